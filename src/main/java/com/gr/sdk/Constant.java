package com.gr.sdk;

/**
 * Config keys of the channel controls.
 */
public class Constant {
    /**
     * Each key string is the same as its field name.
     */
    public static final String GDT_USER_ACTION_SET_ID = "GDT_USER_ACTION_SET_ID";
    public static final String GDT_APP_SECRET_KEY = "GDT_APP_SECRET_KEY";
}
