/*
 * Holds the fields of a login result: status codes, session and user identity, verification and
 * display settings, two URLs, server and role details, and phone data. Each field has one getter
 * and one setter that store and return the value unchanged, with no checks or conversions. Int
 * fields start at 0 and String fields start at null until their setters run. toString lists every
 * field in declaration order.
 */
package com.solsavio.sdk.bean;

public class LoginReturn
{

    /**
     * ret and error are separate int codes, and each reads 0 when never set. An unset object
     * therefore cannot be told apart from one whose codes were set to 0.
     */
    private int ret;
    private String sessionid;
    private String uname;
    private String uid;
    private String fcm;
    /**
     * bindPhone and phone_number are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String bindPhone;
    private int error;
    private String msg;
    /**
     * check_verified, hidewindow and act_code_state are ints, unlike most fields here. Each starts
     * at 0, which looks the same as an explicitly stored zero.
     */
    private int check_verified;
    private String red_packet_url;
    private String h5_sdk_url;
    /**
     * Server and role identifiers are kept as strings, so any numeric use needs parsing by the
     * caller. A non-numeric value would then fail at that point, not here.
     */
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    /**
     * level and zhuansheng_lv are also strings, so comparing them as text puts "10" before "9".
     * Parse them to numbers before ordering them.
     */
    private String level;
    private String zhuansheng_lv;
    private int hidewindow;
    private int act_code_state;
    private String phone_number;

    /**
     * Each getter below returns its field exactly as last set. For strings this is the same
     * reference, and for ints it is 0 if the setter never ran.
     */
    public int getAct_code_state()
    {
        return act_code_state;
    }

    public String getBindPhone()
    {
        return bindPhone;
    }

    public int getCheck_verified()
    {
        return check_verified;
    }

    public int getError()
    {
        return error;
    }

    public String getFcm()
    {
        return fcm;
    }

    public String getH5_sdk_url()
    {
        return h5_sdk_url;
    }

    public int getHidewindow()
    {
        return hidewindow;
    }

    public String getLevel()
    {
        return level;
    }

    public String getMsg()
    {
        return msg;
    }

    public String getPhone_number()
    {
        return phone_number;
    }

    public String getRed_packet_url()
    {
        return red_packet_url;
    }

    public int getRet()
    {
        return ret;
    }

    public String getRole_id()
    {
        return role_id;
    }

    public String getRole_name()
    {
        return role_name;
    }

    public String getServer_id()
    {
        return server_id;
    }

    public String getServer_name()
    {
        return server_name;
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

    public String getZhuansheng_lv()
    {
        return zhuansheng_lv;
    }

    public void setAct_code_state(int act_code_state)
    {
        this.act_code_state = act_code_state;
    }

    public void setBindPhone(String bindPhone)
    {
        this.bindPhone = bindPhone;
    }

    public void setCheck_verified(int check_verified)
    {
        this.check_verified = check_verified;
    }

    public void setError(int error)
    {
        this.error = error;
    }

    public void setFcm(String fcm)
    {
        this.fcm = fcm;
    }

    public void setH5_sdk_url(String h5_sdk_url)
    {
        this.h5_sdk_url = h5_sdk_url;
    }

    public void setHidewindow(int hidewindow)
    {
        this.hidewindow = hidewindow;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setPhone_number(String phone_number)
    {
        this.phone_number = phone_number;
    }

    public void setRed_packet_url(String red_packet_url)
    {
        this.red_packet_url = red_packet_url;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public void setRole_id(String role_id)
    {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name)
    {
        this.role_name = role_name;
    }

    public void setServer_id(String server_id)
    {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name)
    {
        this.server_name = server_name;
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

    public void setZhuansheng_lv(String zhuansheng_lv)
    {
        this.zhuansheng_lv = zhuansheng_lv;
    }

    @Override
    public String toString()
    {
        // Covers all twenty fields in declaration order. Null strings print as null inside the
        // quotes, for example "uname='null'".
        return "LoginReturn{" +
                "ret=" + ret +
                ", sessionid='" + sessionid + '\'' +
                ", uname='" + uname + '\'' +
                ", uid='" + uid + '\'' +
                ", fcm='" + fcm + '\'' +
                ", bindPhone='" + bindPhone + '\'' +
                ", error=" + error +
                ", msg='" + msg + '\'' +
                ", check_verified=" + check_verified +
                ", red_packet_url='" + red_packet_url + '\'' +
                ", h5_sdk_url='" + h5_sdk_url + '\'' +
                ", server_id='" + server_id + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_name='" + role_name + '\'' +
                ", level='" + level + '\'' +
                ", zhuansheng_lv='" + zhuansheng_lv + '\'' +
                ", hidewindow=" + hidewindow +
                ", act_code_state=" + act_code_state +
                ", phone_number=" + phone_number +
                '}';
    }
}
