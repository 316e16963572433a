/*
 * Plain holder of one purchase. The game sets the order, product, server and role fields before
 * paying. The setters of moneyNum, roleCreateTime, power, profession and roleSex return this and
 * can be chained. The other setters return void, so any chain must end before one of them.
 */
package com.solsavio.sdk.bean;

/**
 * 游戏下单参数；hide* 与 discount、paid_amount 由下单结果填入。
 */
public class GrPayParams {

    /**
     * The game's own order id, kept apart from the orderId that GrPayInfo returns. MainActivity
     * builds it as cp followed by the time.
     */
    private String orderID;
    /**
     * An int amount, so fractional values cannot be expressed. MainActivity sets 6 for its sample
     * purchase.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Quantity defaults to 0 if the caller never sets it.
     */
    private int buyNum;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vip;
    /**
     * moneyNum is text while price is an int. They are stored separately, and nothing here keeps
     * them consistent.
     */
    private String moneyNum;
    private long roleCreateTime;
    private long power;
    private String profession;
    private int roleSex;
    /**
     * Text with the same name as the extension field of GrPayInfo.
     */
    private String extension;
    /**
     * Strings, matching the text returned by GrPayInfo.getDiscount and getPaidAmount, so they can
     * be copied across without conversion.
     */
    private String discount;
    private String paid_amount;
    /**
     * These flags and aliPayWay are ints that read as 0 until they are set.
     */
    private int hideAlipay;
    private int hideWx;
    private int hideUpmp;
    private int aliPayWay;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    /**
     * Returns this so the call can be chained, unlike the void setters above.
     */
    public GrPayParams setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
        return this;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public GrPayParams setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public long getPower() {
        return power;
    }

    public GrPayParams setPower(long power) {
        this.power = power;
        return this;
    }

    public String getProfession() {
        return profession;
    }

    public GrPayParams setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public int getRoleSex() {
        return roleSex;
    }

    public GrPayParams setRoleSex(int roleSex) {
        this.roleSex = roleSex;
        return this;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(String paid_amount) {
        this.paid_amount = paid_amount;
    }

    public int getHideAlipay() {
        return hideAlipay;
    }

    public void setHideAlipay(int hideAlipay) {
        this.hideAlipay = hideAlipay;
    }

    public int getHideWx() {
        return hideWx;
    }

    public void setHideWx(int hideWx) {
        this.hideWx = hideWx;
    }

    public int getHideUpmp() {
        return hideUpmp;
    }

    public void setHideUpmp(int hideUpmp) {
        this.hideUpmp = hideUpmp;
    }

    public int getAliPayWay() {
        return aliPayWay;
    }

    public void setAliPayWay(int aliPayWay) {
        this.aliPayWay = aliPayWay;
    }
}
