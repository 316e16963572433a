package com.solsavio.sdk.bean;

/**
 * History account entry: u is the account, p its password.
 */
public class LoginBean {
    /**
     * p has no setter. RegisterBean inherits both fields unchanged.
     */
    private String u;
    private String p;

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getP() {
        return p;
    }
}
