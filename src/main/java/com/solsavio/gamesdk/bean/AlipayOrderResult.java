/*
 * Plain holder for an Alipay order reply: fifteen private fields, each with a getter and a setter,
 * plus a toString that prints them all.
 */
package com.solsavio.gamesdk.bean;

/**
 * No constructor is declared, so a new instance starts with ret at 0 and every string null until
 * the setters fill them.
 */
public class AlipayOrderResult {
    // 支付宝参数
    private int ret;
    private String msg;
    private String orderid;
    private String pri_k;
    private String notify_url;
    private String partnerid;
    private String selleraccount;
    private String token_id;
    private String services;
    private String timeStamp;
    private String body;
    private String mch_create_ip;
    private String mchId;
    private String nonce_str;
    /**
     * The amount is held as a String exactly as given; nothing here parses or range-checks it.
     */
    private String total_fee;

    /**
     * Accessors keep the fields' own spelling, such as getMch_create_ip and getNonce_str, so
     * renaming a field means renaming its getter and setter too.
     */
    public String getBody() {
        return body;
    }

    public String getMchId() {
        return mchId;
    }

    public String getMch_create_ip() {
        return mch_create_ip;
    }

    public String getMsg() {
        return msg;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPri_k() {
        return pri_k;
    }

    /**
     * Returns 0 when setRet was never called.
     */
    public int getRet() {
        return ret;
    }

    public String getSelleraccount() {
        return selleraccount;
    }

    public String getServices() {
        return services;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public void setMch_create_ip(String mch_create_ip) {
        this.mch_create_ip = mch_create_ip;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPri_k(String pri_k) {
        this.pri_k = pri_k;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setSelleraccount(String selleraccount) {
        this.selleraccount = selleraccount;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    @Override
    public String toString() {
        // Concatenates all fifteen fields in declaration order; a null field prints as the text
        // null and ret prints as a number.
        return "AlipayOrderResult [ret=" + ret + ", msg=" + msg + ", orderid="
                + orderid + ", pri_k=" + pri_k + ", notify_url=" + notify_url
                + ", partnerid=" + partnerid + ", selleraccount="
                + selleraccount + ", token_id=" + token_id + ", services="
                + services + ", timeStamp=" + timeStamp + ", body=" + body
                + ", mch_create_ip=" + mch_create_ip + ", mchId=" + mchId
                + ", nonce_str=" + nonce_str + ", total_fee=" + total_fee + "]";
    }
}
