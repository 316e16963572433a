/*
 * Mutable record tagged by an int dataType, with six public constants giving the values a caller
 * can pass to setDataType. The constructor seeds some text fields with the nothing or zero text
 * instead of null, while others stay null, and every setter except setRealmCreateTime returns this
 * for chaining. No setter checks dataType against the constants or validates any other value.
 */
package com.solsavio.sdk.bean;

public class GrUserExtraData {
    /**
     * The constants are listed alphabetically, not by value; their values run from 1 to 6 with no
     * gaps, and dataType is never initialised, so a fresh instance holds 0, which matches none of
     * them.
     */
    public static final int TYPE_COIN_ARRIVAL = 6;
    public static final int TYPE_CREATE_ROLE = 2;
    public static final int TYPE_ENTER_GAME = 3;
    public static final int TYPE_EXIT_GAME = 5;
    public static final int TYPE_LEVEL_UP = 4;
    public static final int TYPE_SELECT_SERVER = 1;
    /**
     * Read only by the constructor, as the starting text for gender, profession,
     * professionrolename and guildrolename.
     */
    private final String nothing = "无";
    /**
     * Starting text for guildLevel, moneyNum and serverID, which therefore read "0" rather than
     * null until set.
     */
    private final String zero = "0";
    private int dataType;
    private String gender;
    private String guildId;
    private String guildLeader;
    private String guildLevel;
    private String guildName;
    private int guildroleid;
    private String guildrolename;
    /**
     * money is an int while moneyNum holds text and starts as the zero text; the two are
     * independent, and nothing keeps them in step.
     */
    private int money;
    private String moneyNum;
    private String orderId;
    /**
     * power is a long, while the other numeric role values here are ints.
     */
    private long power;
    private String profession;
    private int professionid;
    private int professionroleid;
    private String professionrolename;
    private long realmCreateTime;
    private String reincarnationDesc;
    private int reincarnationLevel;
    private String roleID;
    private String roleLevel;
    private String roleName;
    private long roleCreateTime;
    private String serverID;
    private String serverName;
    private int vip;

    /**
     * The assignments of null and 0 match the field defaults; the starting values that differ are
     * the nothing text for four name fields and the zero text for three others. dataType,
     * reincarnationDesc and reincarnationLevel are not touched, so they start as 0, null and 0.
     */
    public GrUserExtraData() {
        this.gender = nothing;
        this.profession = nothing;
        this.guildName = null;
        this.roleName = null;
        this.serverName = null;
        this.guildId = null;
        this.roleLevel = null;
        this.guildLevel = zero;
        this.moneyNum = zero;
        this.orderId = null;
        this.serverID = zero;
        this.roleID = null;
        this.roleCreateTime = 0;
        this.realmCreateTime = 0;
        this.guildLeader = null;
        this.money = 0;
        this.professionroleid = 0;
        this.professionrolename = nothing;
        this.professionid = 0;
        this.power = 0;
        this.vip = 0;
        this.guildroleid = 0;
        this.guildrolename = nothing;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getGender() {
        return this.gender;
    }

    public String getGuildId() {
        return this.guildId;
    }

    public String getGuildLeader() {
        return this.guildLeader;
    }

    public String getGuildLevel() {
        return this.guildLevel;
    }

    public String getGuildName() {
        return this.guildName;
    }

    public int getGuildroleid() {
        return this.guildroleid;
    }

    public String getGuildrolename() {
        return this.guildrolename;
    }

    public int getMoney() {
        return this.money;
    }

    public String getMoneyNum() {
        return this.moneyNum;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public long getPower() {
        return this.power;
    }

    public String getProfession() {
        return this.profession;
    }

    public int getProfessionid() {
        return this.professionid;
    }

    public int getProfessionroleid() {
        return this.professionroleid;
    }

    public String getProfessionrolename() {
        return this.professionrolename;
    }

    public long getRealmCreateTime() {
        return this.realmCreateTime;
    }

    public String getReincarnationDesc() {
        return this.reincarnationDesc;
    }

    public int getReincarnationLevel() {
        return this.reincarnationLevel;
    }

    public long getRoleCreateTime() {
        return this.roleCreateTime;
    }

    public String getRoleID() {
        return this.roleID;
    }

    public String getRoleLevel() {
        return this.roleLevel;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getServerID() {
        return this.serverID;
    }

    public String getServerName() {
        return this.serverName;
    }

    public int getVip() {
        return this.vip;
    }

    /**
     * Accepts any int, not only the TYPE_ constants; no range check is made.
     */
    public GrUserExtraData setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    /**
     * Chained setters store the argument as given; passing null replaces the nothing or zero
     * default with null instead of restoring it.
     */
    public GrUserExtraData setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public GrUserExtraData setGuildId(String guildId) {
        this.guildId = guildId;
        return this;
    }

    public GrUserExtraData setGuildLeader(String guildLeader) {
        this.guildLeader = guildLeader;
        return this;
    }

    public GrUserExtraData setGuildLevel(String guildLevel) {
        this.guildLevel = guildLevel;
        return this;
    }

    public GrUserExtraData setGuildName(String guildName) {
        this.guildName = guildName;
        return this;
    }

    public GrUserExtraData setGuildroleid(int guildroleid) {
        this.guildroleid = guildroleid;
        return this;
    }

    public GrUserExtraData setGuildrolename(String guildrolename) {
        this.guildrolename = guildrolename;
        return this;
    }

    public GrUserExtraData setMoney(int money) {
        this.money = money;
        return this;
    }

    public GrUserExtraData setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
        return this;
    }

    public GrUserExtraData setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public GrUserExtraData setPower(long power) {
        this.power = power;
        return this;
    }

    public GrUserExtraData setProfession(String profession) {
        this.profession = profession;
        return this;
    }

    public GrUserExtraData setProfessionid(int professionid) {
        this.professionid = professionid;
        return this;
    }

    public GrUserExtraData setProfessionroleid(int professionroleid) {
        this.professionroleid = professionroleid;
        return this;
    }

    public GrUserExtraData setProfessionrolename(String professionrolename) {
        this.professionrolename = professionrolename;
        return this;
    }

    /**
     * Unlike its neighbours this returns void, so in a chain such as
     * setRoleID(x).setRealmCreateTime(t) it can only come last, and nothing can follow it.
     */
    public void setRealmCreateTime(long realmCreateTime) {
        this.realmCreateTime = realmCreateTime;
    }

    public GrUserExtraData setReincarnationDesc(String reincarnationDesc) {
        this.reincarnationDesc = reincarnationDesc;
        return this;
    }

    public GrUserExtraData setReincarnationLevel(int reincarnationLevel) {
        this.reincarnationLevel = reincarnationLevel;
        return this;
    }

    /**
     * roleCreateTime and realmCreateTime are longs that start at 0; no unit or clock is applied,
     * and whatever the caller passes is stored.
     */
    public GrUserExtraData setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
        return this;
    }

    public GrUserExtraData setRoleID(String roleID) {
        this.roleID = roleID;
        return this;
    }

    public GrUserExtraData setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public GrUserExtraData setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public GrUserExtraData setServerID(String serverID) {
        this.serverID = serverID;
        return this;
    }

    public GrUserExtraData setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public GrUserExtraData setVip(int vip) {
        this.vip = vip;
        return this;
    }

    /**
     * The label reads GRUserExtraData rather than the class name, and the fields follow neither
     * declaration nor setter order; strings print without quotes, so a null and the text null look
     * the same, and reincarnationDesc and reincarnationLevel are not included.
     */
    public String toString() {
        return "GRUserExtraData [dataType=" + this.dataType + ", roleID=" + this.roleID + ", roleName=" + this.roleName + ", roleLevel=" + this.roleLevel + ", roleCreateTime=" + this.roleCreateTime + ", realmCreateTime=" + this.realmCreateTime + ", serverID=" + this.serverID + ", serverName=" + this.serverName + ", orderId=" + this.orderId + ", money=" + this.money + ", moneyNum=" + this.moneyNum + ", guildId=" + this.guildId + ", guildName=" + this.guildName + ", guildLevel=" + this.guildLevel + ", guildLeader=" + this.guildLeader + ", professionid=" + this.professionid + ", profession=" + this.profession + ", gender=" + this.gender + ", professionroleid=" + this.professionroleid + ", professionrolename=" + this.professionrolename + ", power=" + this.power + ", vip=" + this.vip + ", guildroleid=" + this.guildroleid + ", guildrolename=" + this.guildrolename + "]";
    }
}
