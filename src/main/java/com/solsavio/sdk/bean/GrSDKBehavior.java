/*
 * Mutable record of string fields plus one int action id, filled through fluent setters that each
 * return the same instance so a caller can build it in one chained expression. Only getDid
 * substitutes a value on read, turning an unset did into an empty string; every other string
 * getter returns null for a field never set, and getSdk_action_id returns 0. toString reads the
 * fields directly, so did prints as null there even though getDid would give an empty string.
 */
package com.solsavio.sdk.bean;

public class GrSDKBehavior {
    private String agent_id;
    private String app_version;
    private String channel_id;
    private String cpu_count;
    private String cpu_max_frequency;
    private String cpu_name;
    private String device_brand;
    private String device_id;
    private String device_model;
    private String did;
    private String disk_size;
    private String ext;
    private String game_id;
    private String memory;
    private String network;
    private String oaid;
    private String remain_disk_size;
    private String remain_memory;
    private String resolution;
    /**
     * The only primitive field; it defaults to 0, so an instance never given an action id cannot
     * be told apart from one given 0.
     */
    private int sdk_action_id;
    private String site_id;
    private String system_version;
    private String uid;
    private String user_name;

    /**
     * Fluent setter under a short name instead of setDid; it stores the argument as given,
     * including null, which only getDid later masks.
     */
    public GrSDKBehavior did(String did) {
        this.did = did;
        return this;
    }

    public String getAgent_id() {
        return this.agent_id;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public String getCpu_count() {
        return this.cpu_count;
    }

    public String getCpu_max_frequency() {
        return this.cpu_max_frequency;
    }

    public String getCpu_name() {
        return this.cpu_name;
    }

    public String getDevice_brand() {
        return this.device_brand;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public String getDevice_model() {
        return this.device_model;
    }

    /**
     * Null becomes an empty string, so callers that concatenate or compare did need no null check;
     * an empty string set on purpose reads the same way, so the two cases cannot be told apart
     * here.
     */
    public String getDid() {
        return this.did == null ? "" : this.did;
    }

    public String getDisk_size() {
        return this.disk_size;
    }

    public String getExt() {
        return this.ext;
    }

    public String getGame_id() {
        return this.game_id;
    }

    public String getMemory() {
        return this.memory;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getRemain_disk_size() {
        return this.remain_disk_size;
    }

    public String getRemain_memory() {
        return this.remain_memory;
    }

    public String getResolution() {
        return this.resolution;
    }

    public int getSdk_action_id() {
        return this.sdk_action_id;
    }

    public String getSite_id() {
        return this.site_id;
    }

    public String getSystem_version() {
        return this.system_version;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUser_name() {
        return this.user_name;
    }

    /**
     * Fluent setter for the int action id, named without the set prefix like did; repeated calls
     * overwrite, and the last value wins.
     */
    public GrSDKBehavior sdkActionId(int sdk_action_id) {
        this.sdk_action_id = sdk_action_id;
        return this;
    }

    /**
     * Each set method from here on stores its argument unchanged, including null or empty text,
     * and returns this; none trims or validates, and numeric data such as cpu_count or memory is
     * held as text, so any parsing is left to whoever reads it.
     */
    public GrSDKBehavior setAgent_id(String agent_id) {
        this.agent_id = agent_id;
        return this;
    }

    public GrSDKBehavior setApp_version(String app_version) {
        this.app_version = app_version;
        return this;
    }

    public GrSDKBehavior setChannel_id(String channel_id) {
        this.channel_id = channel_id;
        return this;
    }

    public GrSDKBehavior setCpu_count(String cpu_count) {
        this.cpu_count = cpu_count;
        return this;
    }

    public GrSDKBehavior setCpu_max_frequency(String cpu_max_frequency) {
        this.cpu_max_frequency = cpu_max_frequency;
        return this;
    }

    public GrSDKBehavior setCpu_name(String cpu_name) {
        this.cpu_name = cpu_name;
        return this;
    }

    public GrSDKBehavior setDevice_brand(String device_brand) {
        this.device_brand = device_brand;
        return this;
    }

    public GrSDKBehavior setDevice_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public GrSDKBehavior setDevice_model(String device_model) {
        this.device_model = device_model;
        return this;
    }

    public GrSDKBehavior setDisk_size(String disk_size) {
        this.disk_size = disk_size;
        return this;
    }

    public GrSDKBehavior setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public GrSDKBehavior setGame_id(String game_id) {
        this.game_id = game_id;
        return this;
    }

    public GrSDKBehavior setMemory(String memory) {
        this.memory = memory;
        return this;
    }

    public GrSDKBehavior setNetwork(String network) {
        this.network = network;
        return this;
    }

    public GrSDKBehavior setOaid(String oaid) {
        this.oaid = oaid;
        return this;
    }

    public GrSDKBehavior setRemain_disk_size(String remain_disk_size) {
        this.remain_disk_size = remain_disk_size;
        return this;
    }

    public GrSDKBehavior setRemain_memory(String remain_memory) {
        this.remain_memory = remain_memory;
        return this;
    }

    public GrSDKBehavior setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    public GrSDKBehavior setSite_id(String site_id) {
        this.site_id = site_id;
        return this;
    }

    public GrSDKBehavior setSystem_version(String system_version) {
        this.system_version = system_version;
        return this;
    }

    public GrSDKBehavior setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public GrSDKBehavior setUser_name(String user_name) {
        this.user_name = user_name;
        return this;
    }

    /**
     * Field order here differs from declaration order, starting at uid and ending at
     * sdk_action_id; string fields are wrapped in single quotes and the int is not. For example, a
     * fresh instance with only uid set to 7 prints uid='7' and then user_name='null', with the
     * null shown inside the quotes.
     */
    public String toString() {
        return "GrSDKBehavior{uid='" + this.uid + '\'' + ", user_name='" + this.user_name + '\'' + ", device_id='" + this.device_id + '\'' + ", channel_id='" + this.channel_id + '\'' + ", game_id='" + this.game_id + '\'' + ", agent_id='" + this.agent_id + '\'' + ", site_id='" + this.site_id + '\'' + ", device_brand='" + this.device_brand + '\'' + ", device_model='" + this.device_model + '\'' + ", system_version='" + this.system_version + '\'' + ", network='" + this.network + '\'' + ", app_version='" + this.app_version + '\'' + ", oaid='" + this.oaid + '\'' + ", memory='" + this.memory + '\'' + ", remain_memory='" + this.remain_memory + '\'' + ", cpu_name='" + this.cpu_name + '\'' + ", cpu_count='" + this.cpu_count + '\'' + ", cpu_max_frequency='" + this.cpu_max_frequency + '\'' + ", disk_size='" + this.disk_size + '\'' + ", remain_disk_size='" + this.remain_disk_size + '\'' + ", resolution='" + this.resolution + '\'' + ", did='" + this.did + '\'' + ", ext='" + this.ext + '\'' + ", sdk_action_id=" + this.sdk_action_id + '}';
    }
}
