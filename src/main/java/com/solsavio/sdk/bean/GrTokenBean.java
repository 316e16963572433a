/*
 * Mutable result object whose suc flag separates a failure, built from a message alone, from a
 * success, built by either full constructor, both of which set suc to true. The no-argument and
 * message constructors leave suc false and every other field at its default, so setters are then
 * the only way to fill them. The ten-argument constructor leaves red_packet_url through
 * phone_number at null or 0, and neither full constructor sets msg.
 */
package com.solsavio.sdk.bean;

public class GrTokenBean {
    private int act_code_state;
    private String bindPhone;
    private String channelID;
    private int check_verified;
    private String extension;
    private String fcm;
    private String h5_sdk_url;
    private int hidewindow;
    private int isReg;
    private String msg;
    private String passwd;
    private String phone_number;
    private String red_packet_url;
    private String sdkUserID;
    private String sdkUsername;
    /**
     * Starts false so any instance not built by a full constructor reads as a failure until setSuc
     * says otherwise.
     */
    private boolean suc = false;
    private String token;
    /**
     * The only numeric id; sdkUserID beside it is held as text, and the two are stored separately
     * with no check that they agree.
     */
    private int userID;
    private String username;
    private int verified_pop;

    /**
     * Leaves suc false and every field at its default, to be filled through setters.
     */
    public GrTokenBean() {
    }

    /**
     * Failure form: only msg is set, suc stays false, and userID reads 0.
     */
    public GrTokenBean(String msg) {
        this.msg = msg;
    }

    /**
     * Success form taking eighteen values; suc is forced to true whatever the arguments are, and
     * msg is not among them, so it stays null.
     */
    public GrTokenBean(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, String channelID, int check_verified, int verified_pop, int isReg, String red_packet_url, String h5_sdk_url, int hidewindow, int act_code_state, String fcm, String bindPhone, String passwd, String phone_number) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.channelID = channelID;
        this.check_verified = check_verified;
        this.verified_pop = verified_pop;
        this.suc = true;
        this.isReg = isReg;
        this.red_packet_url = red_packet_url;
        this.h5_sdk_url = h5_sdk_url;
        this.hidewindow = hidewindow;
        this.act_code_state = act_code_state;
        this.fcm = fcm;
        this.bindPhone = bindPhone;
        this.passwd = passwd;
        this.phone_number = phone_number;
    }

    /**
     * Ten-argument success form sharing the leading parameter order of the eighteen-argument
     * constructor; the remaining values can only be added afterwards through setters.
     */
    public GrTokenBean(int userID, String sdkUserID, String username, String sdkUsername, String token, String extension, String channelID, int check_verified, int verified_pop, int isReg) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.extension = extension;
        this.channelID = channelID;
        this.check_verified = check_verified;
        this.verified_pop = verified_pop;
        this.suc = true;
        this.isReg = isReg;
    }

    public int getAct_code_state() {
        return this.act_code_state;
    }

    public String getBindPhone() {
        return this.bindPhone;
    }

    public String getChannelID() {
        return this.channelID;
    }

    public int getCheck_verified() {
        return this.check_verified;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getFcm() {
        return this.fcm;
    }

    public String getH5_sdk_url() {
        return this.h5_sdk_url;
    }

    public int getHidewindow() {
        return this.hidewindow;
    }

    public int getIsReg() {
        return this.isReg;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPasswd() {
        return this.passwd;
    }

    public String getPhone_number() {
        return this.phone_number;
    }

    public String getRed_packet_url() {
        return this.red_packet_url;
    }

    public String getSdkUserID() {
        return this.sdkUserID;
    }

    public String getSdkUsername() {
        return this.sdkUsername;
    }

    public String getToken() {
        return this.token;
    }

    public int getUserID() {
        return this.userID;
    }

    public String getUsername() {
        return this.username;
    }

    public int getVerified_pop() {
        return this.verified_pop;
    }

    /**
     * Boolean getter named with the is prefix; it reflects which constructor was used or the last
     * setSuc call.
     */
    public boolean isSuc() {
        return this.suc;
    }

    public void setAct_code_state(int act_code_state) {
        this.act_code_state = act_code_state;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public void setCheck_verified(int check_verified) {
        this.check_verified = check_verified;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFcm(String fcm) {
        this.fcm = fcm;
    }

    public void setH5_sdk_url(String h5_sdk_url) {
        this.h5_sdk_url = h5_sdk_url;
    }

    public void setHidewindow(int hidewindow) {
        this.hidewindow = hidewindow;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setRed_packet_url(String red_packet_url) {
        this.red_packet_url = red_packet_url;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    /**
     * Lets a caller change the outcome after construction, for example marking a message-only
     * instance as a success; no other field changes with it.
     */
    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerified_pop(int verified_pop) {
        this.verified_pop = verified_pop;
    }

    /**
     * Lists suc first and userID unquoted; String fields are single-quoted, so a null prints as
     * 'null', while the int fields appear bare.
     */
    public String toString() {
        return "GrTokenBean{suc=" + this.suc + ", userID=" + this.userID + ", sdkUserID='" + this.sdkUserID + '\'' + ", username='" + this.username + '\'' + ", sdkUsername='" + this.sdkUsername + '\'' + ", token='" + this.token + '\'' + ", channelID='" + this.channelID + '\'' + ", red_packet_url='" + this.red_packet_url + '\'' + ", h5_sdk_url='" + this.h5_sdk_url + '\'' + ", hidewindow=" + this.hidewindow + ", act_code_state=" + this.act_code_state + ", extension='" + this.extension + '\'' + ", check_verified=" + this.check_verified + ", verified_pop=" + this.verified_pop + ", fcm='" + this.fcm + '\'' + ", bindPhone='" + this.bindPhone + '\'' + ", msg='" + this.msg + '\'' + ", passwd='" + this.passwd + '\'' + ", phone_number='" + this.phone_number + '\'' + ", isReg=" + this.isReg + '}';
    }
}
