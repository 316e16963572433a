/*
 * Plain mutable holder for six int values and one String ret, each behind a matching getter and
 * setter with no validation, defaults or derived values; an unset int reads as 0 and an unset ret
 * reads as null.
 */
package com.solsavio.sdk.bean;

/**
 * The setters return void, unlike the chained setters of GrSDKBehavior and GrUserExtraData, so
 * calls on this type cannot be chained.
 */
public class GrPayTypeInfo {
    private int alipay_way;
    private int hide_alipay;
    private int hide_union_pay;
    private int hide_wx;
    private int isalipay;
    private int ratio;
    private String ret;

    public int getAlipay_way() {
        return this.alipay_way;
    }

    public int getHide_alipay() {
        return this.hide_alipay;
    }

    public int getHide_union_pay() {
        return this.hide_union_pay;
    }

    public int getHide_wx() {
        return this.hide_wx;
    }

    public int getIsalipay() {
        return this.isalipay;
    }

    public int getRatio() {
        return this.ratio;
    }

    public String getRet() {
        return this.ret;
    }

    public void setAlipay_way(int alipay_way) {
        this.alipay_way = alipay_way;
    }

    public void setHide_alipay(int hide_alipay) {
        this.hide_alipay = hide_alipay;
    }

    public void setHide_union_pay(int hide_union_pay) {
        this.hide_union_pay = hide_union_pay;
    }

    public void setHide_wx(int hide_wx) {
        this.hide_wx = hide_wx;
    }

    public void setIsalipay(int isalipay) {
        this.isalipay = isalipay;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
