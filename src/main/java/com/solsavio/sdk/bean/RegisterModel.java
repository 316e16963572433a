/*
 * Holds a registration result: int ret and error codes, a message, and the identity strings
 * platuserid, sessionid, uname and uid. All are reached through plain accessors, and there is no
 * toString override.
 */
package com.solsavio.sdk.bean;

public class RegisterModel
{
    private int ret;
    private String platuserid;//用户id
    private String sessionid;
    private String uname;
    /**
     * uid and platuserid are separate fields, and nothing here keeps them equal or fills one from
     * the other.
     */
    private String uid;
    /**
     * ret and error both start at 0, so an unset result reads the same as codes explicitly set to
     * 0.
     */
    private int error;
    private String msg;

    public int getError()
    {
        return error;
    }

    public String getMsg()
    {
        return msg;
    }

    public String getPlatuserid()
    {
        return platuserid;
    }

    public int getRet()
    {
        return ret;
    }

    public String getSessionid()
    {
        return sessionid;
    }

    public String getUid()
    {
        return uid;
    }

    public String getUname()
    {
        return uname;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setPlatuserid(String platuserid)
    {
        this.platuserid = platuserid;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public void setSessionid(String sessionid)
    {
        this.sessionid = sessionid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setUname(String uname)
    {
        this.uname = uname;
    }


}
