/*
 * Maps a user's per-hub preference record from JSON through Gson: ids for the record, the user and
 * the hub, a master flag, three id lists, values for mode, device, room and rule, and three
 * notification settings. The accessors only read and write the fields, with no parsing or checks.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPref {

    /**
     * This is a Boolean wrapper, null when "isMaster" is absent, and unboxing a null here throws a
     * NullPointerException.
     */
    @SerializedName("isMaster")
    @Expose
    private Boolean isMaster;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("id")
    @Expose
    private String id;


    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;


    /**
     * The device and rule id lists arrive as single Strings; nothing here splits them, so callers
     * must parse the text into ids themselves.
     */
    @SerializedName("device_id_list")
    @Expose
    private String deviceIdList;
    /**
     * Unlike its siblings, this list is an Object, so Gson gives a String, a list, a Double, a map
     * or null depending on the JSON; test its type before casting.
     */
    @SerializedName("room_id_list")
    @Expose
    private Object roomIdList;
    @SerializedName("rule_id_list")
    @Expose
    private String ruleIdList;
    /**
     * The mode is the raw string from the server; nothing here limits it to a fixed set of values.
     */
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("room")
    @Expose
    private String room;
    @SerializedName("rule")
    @Expose
    private String rule;
    /**
     * The three notification settings are raw strings, so any on or off meaning is decided by the
     * code that reads them.
     */
    @SerializedName("line_notify")
    @Expose
    private String lineNotify;
    @SerializedName("fb_notify")
    @Expose
    private String fbNotify;


    @SerializedName("app_notify")
    @Expose
    private String appNotify;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public Boolean getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(Boolean isMaster) {
        this.isMaster = isMaster;
    }

    public String getDeviceIdList() {
        return deviceIdList;
    }

    public void setDeviceIdList(String deviceIdList) {
        this.deviceIdList = deviceIdList;
    }

    public Object getRoomIdList() {
        return roomIdList;
    }

    public void setRoomIdList(Object roomIdList) {
        this.roomIdList = roomIdList;
    }

    public String getRuleIdList() {
        return ruleIdList;
    }

    public void setRuleIdList(String ruleIdList) {
        this.ruleIdList = ruleIdList;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getLineNotify() {
        return lineNotify;
    }

    public void setLineNotify(String lineNotify) {
        this.lineNotify = lineNotify;
    }

    public String getFbNotify() {
        return fbNotify;
    }

    public void setFbNotify(String fbNotify) {
        this.fbNotify = fbNotify;
    }

    public String getAppNotify() {
        return appNotify;
    }

    public void setAppNotify(String appNotify) {
        this.appNotify = appNotify;
    }
}
