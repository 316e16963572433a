package com.solsavio.sdk.bean;

/**
 * Generic reply: ret 1 means success, msg is the text to show.
 */
public class CommenHttpResult {
    /**
     * Both fields are read-only here; this class has no setters.
     */
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
