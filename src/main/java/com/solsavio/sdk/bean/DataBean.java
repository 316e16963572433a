/*
 * Read-only title and content. Both stay null unless filled from outside.
 */
package com.solsavio.sdk.bean;

/**
 * One message of MsgBean.
 */
public class DataBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
