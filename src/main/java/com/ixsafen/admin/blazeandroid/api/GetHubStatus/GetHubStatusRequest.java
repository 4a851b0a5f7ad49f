/*
 * Gson-mapped body for a hub status request: the caller fills the fields through the setters, and
 * Gson writes each one under its @SerializedName key. All fields are wrapper or String types, so
 * any field the caller never sets stays null.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHubStatusRequest {

    /**
     * Boolean rather than boolean, so an unset flag is null instead of false. With Gson's default
     * settings, null fields are left out of the JSON entirely.
     */
    @SerializedName("onlyModified")
    @Expose
    private Boolean onlyModified;
    /**
     * An Integer, so it can also be left null. Its JSON key is "origin_id", while the class uses
     * the camel-case name.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("user_id")
    @Expose
    private String userId;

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
