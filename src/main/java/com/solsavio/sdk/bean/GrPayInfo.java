package com.solsavio.sdk.bean;

/**
 * Reply of the order-id request. ret is text ("1" ok, "0" refused; popup 1 asks for the addiction dialog).
 */
public class GrPayInfo {
    /**
     * ret is text here, unlike the int ret of the other beans; compare it as a string such as "1".
     */
    private String ret;
    private String msg;
    private String orderId;
    private String extension;
    private String discount;
    private String paidAmount;
    /**
     * A missing popup reads 0, so no addiction dialog is requested.
     */
    private int popup;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExtension() {
        return extension;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public int getPopup() {
        return popup;
    }
}
