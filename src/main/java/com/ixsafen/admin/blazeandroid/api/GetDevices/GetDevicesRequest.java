/*
 * Gson model for the body of a device-list request for one hub. It carries the caller's user,
 * device token and session identifiers, the hub id, an origin id and an onlyModified flag. Keys
 * come from each SerializedName, and Expose keeps the fields when Gson is built to require that
 * annotation.
 */
package com.ixsafen.admin.blazeandroid.api.GetDevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDevicesRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * Boolean wrapper: if left null, Gson's default settings omit the key, so the JSON carries
     * neither true nor false. Set it explicitly to send a value.
     */
    @SerializedName("onlyModified")
    @Expose
    private Boolean onlyModified;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public Integer getOriginId() {
        return originId;
    }

    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    public Boolean getOnlyModified() {
        return onlyModified;
    }

    public void setOnlyModified(Boolean onlyModified) {
        this.onlyModified = onlyModified;
    }

}
