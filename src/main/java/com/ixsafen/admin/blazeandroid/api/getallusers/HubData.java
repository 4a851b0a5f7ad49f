/*
 * Maps the link between a user and a hub from JSON through Gson: the link's own id, the user and
 * hub ids, the user type, the parent id, four access fields and the account-enabled flag. The
 * accessors only read and write the fields.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubData {


    @SerializedName("user_hub_id")
    @Expose
    private String userHubId;
    @SerializedName("user_id")
    @Expose
    private String userId;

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

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * hub_id and user_type are declared below their accessors; Gson binds by the annotation key,
     * so their position has no effect.
     */
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Stays null when "parent_id" is absent or JSON null, so check it before comparing it with a
     * user id.
     */
    @SerializedName("parent_id")
    @Expose
    private String parentId;


    /**
     * The four access fields are Strings kept as received; no allowed values are enforced, and
     * comparisons with String.equals are case-sensitive.
     */
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("music")
    @Expose
    private String music;
    @SerializedName("remote")
    @Expose
    private String remote;
    @SerializedName("security")
    @Expose
    private String security;

    /**
     * This is a Boolean wrapper, so a missing "act_enabled" yields null, and unboxing that to
     * boolean throws a NullPointerException.
     */
    @SerializedName("act_enabled")
    @Expose
    private Boolean actEnabled;
    public String getUserHubId() {
        return userHubId;
    }

    public void setUserHubId(String userHubId) {
        this.userHubId = userHubId;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }


    public Boolean getActEnabled() {
        return actEnabled;
    }

    public void setActEnabled(Boolean actEnabled) {
        this.actEnabled = actEnabled;
    }

}
