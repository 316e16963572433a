/*
 * Holds a user's id and account name, an int state and a nested GrPayParams object, all stored and
 * returned unchanged by plain getters and setters with no checks.
 */
package com.solsavio.sdk.bean;

public class GrUserPayParams
{
    private GrPayParams payParams;
    private String uid;//用户 ID
    private String user_name;//用户账号
    /**
     * Starts at 0 until setState runs, and nothing in this class limits its range.
     */
    private int state;

    public GrPayParams getPayParams()
    {
        return payParams;
    }

    public int getState()
    {
        return state;
    }

    public String getUid()
    {
        return uid;
    }

    public String getUser_name()
    {
        return user_name;
    }

    public void setPayParams(GrPayParams payParams)
    {
        this.payParams = payParams;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setUser_name(String user_name)
    {
        this.user_name = user_name;
    }

    @Override
    public String toString()
    {
        // Built by string concatenation, so a null field prints as "null" and payParams prints
        // through its own toString.
        return "GrUserPayParams{" +
                "payParams=" + payParams +
                ", uid='" + uid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", state=" + state +
                '}';
    }
}
