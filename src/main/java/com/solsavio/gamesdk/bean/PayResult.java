/*
 * Holds the payment parameters for a WeChat order, including mini program fields, as independent
 * getter and setter pairs, with the fields declared after the accessors. No toString is declared,
 * so printing an instance, as RechargeWebJavaBean.toString does, gives Object's class name and
 * hash code rather than the field values.
 */
package com.solsavio.gamesdk.bean;

/**
 * 支付结果对象
 * <Br/>
 */

public class PayResult {
    public String getAppId() {
        return appId;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getMini_appid() {
        return mini_appid;
    }

    public String getMini_program_id() {
        return mini_program_id;
    }

    public int getMini_programtype() {
        return mini_programtype;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPrepay_id() {
        return prepay_id;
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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setMini_appid(String mini_appid) {
        this.mini_appid = mini_appid;
    }

    public void setMini_program_id(String mini_program_id) {
        this.mini_program_id = mini_program_id;
    }

    public void setMini_programtype(int mini_programtype) {
        this.mini_programtype = mini_programtype;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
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

    /**
     * appId and app_id are separate fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private String appId, app_id;
    private String nonceStr;
    private String notify_url;
    private String packageValue;
    private String partnerId;
    private String paySign;
    /**
     * The same holds for prepayId and prepay_id: two distinct values that are never copied into
     * each other.
     */
    private String prepayId, prepay_id;
    private String timeStamp;
    private String token_id, services;
    // 微信小程序支付
    private String mini_appid, mini_program_id, original_id;
    /**
     * Stays 0 when never set, like the field of the same name in RechargeWebJavaBean, which is a
     * separate value.
     */
    private int mini_programtype;
}
