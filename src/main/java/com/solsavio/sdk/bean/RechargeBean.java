package com.solsavio.sdk.bean;

/**
 * Holds a recharge result: an int ret, a message, an order id, a pay URL, a pay way and a referer
 * URL. It is filled either by the six-argument constructor or by setters after the no-argument
 * constructor.
 */
public class RechargeBean
{

    /**
     * ret : 1
     * msg :
     * orderid :
     * pay_url :
     * pay_way :
     * referer_url :
     */

    private int ret;
    /**
     * When the no-argument constructor is used, these five strings start as null and ret starts at
     * 0.
     */
    private String msg;
    private String orderid;
    private String pay_url;
    private String pay_way;
    private String referer_url;


    public RechargeBean()
    {
    }

    /**
     * Arguments are assigned in declaration order. Five of them are Strings, so swapping two (for
     * example orderid and pay_url) still compiles and stores each value in the wrong field.
     */
    public RechargeBean(int ret, String msg, String orderid, String pay_url, String pay_way, String referer_url)
    {
        this.ret = ret;
        this.msg = msg;
        this.orderid = orderid;
        this.pay_url = pay_url;
        this.pay_way = pay_way;
        this.referer_url = referer_url;
    }

    /**
     * Each accessor below reads or writes one field directly, with no copying, trimming or null
     * check.
     */
    public String getMsg()
    {
        return msg;
    }

    public String getOrderid()
    {
        return orderid;
    }

    public String getPay_url()
    {
        return pay_url;
    }

    public String getPay_way()
    {
        return pay_way;
    }

    public String getReferer_url()
    {
        return referer_url;
    }

    public int getRet()
    {
        return ret;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setOrderid(String orderid)
    {
        this.orderid = orderid;
    }

    public void setPay_url(String pay_url)
    {
        this.pay_url = pay_url;
    }

    public void setPay_way(String pay_way)
    {
        this.pay_way = pay_way;
    }

    public void setReferer_url(String referer_url)
    {
        this.referer_url = referer_url;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    @Override
    public String toString()
    {
        // The label is "RechargeWebJavaBean" and values are unquoted. An empty msg therefore shows
        // as "msg=, " and a null one as "msg=null".
        return "RechargeWebJavaBean [ret=" + ret + ", msg=" + msg + ", orderid=" + orderid + ", pay_url=" + pay_url + ", pay_way=" + pay_way + ", referer_url=" + referer_url + "]";
    }

}
