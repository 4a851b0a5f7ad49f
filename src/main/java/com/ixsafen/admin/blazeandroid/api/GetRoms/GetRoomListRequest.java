/*
 * Gson-mapped body for a room list request. It carries the same identifying fields as
 * GetHubStatusRequest, minus the onlyModified flag. The caller sets each value through the
 * setters, and Gson writes it under its @SerializedName key.
 */
package com.ixsafen.admin.blazeandroid.api.GetRoms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRoomListRequest {

    /**
     * An Integer wrapper, so an origin the caller never sets stays null. With Gson's default
     * settings it is then left out of the JSON.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

}
