/*
 * Holds a recharge order reply: a status code, message, order id, pay URL, pay way, referer URL,
 * QR code, mini program type, a raw result_ipay string and a nested PayResult. A no-argument
 * constructor creates an empty instance, and a full constructor sets all ten fields at once.
 */
package com.solsavio.gamesdk.bean;

public class RechargeWebJavaBean {

    private int ret;
    private String msg;
    private String orderid;
    private String pay_url;
    /**
     * Nested payment parameters; null until setResult or the full constructor supplies them.
     */
    private PayResult result;
    private String result_ipay;
    private String pay_way;
    private String referer_url;
    private int mini_programtype;
    private String qrcode;

    public int getMini_programtype() {
        return mini_programtype;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getReferer_url() {
        return referer_url;
    }

    public PayResult getResult() {
        return result;
    }

    public String getResult_ipay() {
        return result_ipay;
    }

    public int getRet() {
        return ret;
    }

    public void setMini_programtype(int mini_programtype) {
        this.mini_programtype = mini_programtype;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setReferer_url(String referer_url) {
        this.referer_url = referer_url;
    }

    public void setResult(PayResult result) {
        this.result = result;
    }

    public void setResult_ipay(String result_ipay) {
        this.result_ipay = result_ipay;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Parameter order differs from field order: result_ipay comes after mini_programtype and just
     * before qrcode, so positional calls must follow this list, not the field list.
     */
    public RechargeWebJavaBean(int ret, String msg, String orderid, String pay_url, PayResult result, String pay_way, String referer_url, int mini_programtype, String result_ipay, String qrcode) {
        this.ret = ret;
        this.msg = msg;
        this.orderid = orderid;
        this.pay_url = pay_url;
        this.result = result;
        this.pay_way = pay_way;
        this.referer_url = referer_url;
        this.mini_programtype = mini_programtype;
        this.result_ipay = result_ipay;
        this.qrcode = qrcode;
    }

    /**
     * Leaves ret and mini_programtype at 0 and every reference field null.
     */
    public RechargeWebJavaBean() {

    }

    @Override
    public String toString() {
        // result is printed through PayResult's inherited Object.toString, so the nested payment
        // values do not appear in this text.
        return "RechargeWebJavaBean [ret=" + ret + ", msg=" + msg + ", orderid=" + orderid + ", pay_url=" + pay_url + ", result=" + result + ", result_ipay=" + result_ipay + ", pay_way=" + pay_way + ", referer_url=" + referer_url + ", mini_programtype=" + mini_programtype + ", qrcode=" + qrcode + "]";
    }
}
