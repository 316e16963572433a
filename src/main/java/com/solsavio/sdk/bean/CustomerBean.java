/*
 * Data holder with getters only, and nothing in the class assigns the fields. Each value keeps its
 * default, 0 or null, unless it is filled from outside. A missing xyx_info therefore reads as
 * null.
 */
package com.solsavio.sdk.bean;

/**
 * Customer-service contacts; xyx_info holds the mini-game entry.
 */
public class CustomerBean {
    private int ret;
    private String phonenum;
    private String contact_url;
    private String qq_url;
    private int state;
    private MiniGameBean xyx_info;

    public int getRet() {
        return ret;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getContact_url() {
        return contact_url;
    }

    public String getQq_url() {
        return qq_url;
    }

    public int getState() {
        return state;
    }

    public MiniGameBean getXyx_info() {
        return xyx_info;
    }
}
