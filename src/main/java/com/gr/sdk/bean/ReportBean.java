/*
 * Holds the fields of one report result with a plain getter and setter for each: a code and
 * message, an order id and an original order id, a pay amount, a next request time and two
 * virtual-report flags.
 */
package com.gr.sdk.bean;

public class ReportBean {

    /**
     * Nothing here validates or links the fields, so a field that was never set reads as 0 or
     * null.
     */
    private int code;
    private String msg;
    private int is_virtual_report_order;
    private String ori_order_id;
    private int pay_amount;
    /**
     * This is the only long field, so a value past the int range survives a set and get unchanged.
     */
    private long next_request_time;
    private int is_virtual_report;
    private String order_id;

    public int getCode() {
        return code;
    }

    public int getIs_virtual_report() {
        return is_virtual_report;
    }

    public int getIs_virtual_report_order() {
        return is_virtual_report_order;
    }

    public String getMsg() {
        return msg;
    }

    public long getNext_request_time() {
        return next_request_time;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOri_order_id() {
        return ori_order_id;
    }

    public int getPay_amount() {
        return pay_amount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIs_virtual_report(int is_virtual_report) {
        this.is_virtual_report = is_virtual_report;
    }

    public void setIs_virtual_report_order(int is_virtual_report_order) {
        this.is_virtual_report_order = is_virtual_report_order;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNext_request_time(long next_request_time) {
        this.next_request_time = next_request_time;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOri_order_id(String ori_order_id) {
        this.ori_order_id = ori_order_id;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }
}
