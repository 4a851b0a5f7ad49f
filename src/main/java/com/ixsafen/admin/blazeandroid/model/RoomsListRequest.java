package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomsListRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("hub_id")
    @Expose
    private String hubId;
    /**
     * An Integer rather than an int, so it can be left null. Gson leaves null fields out of the
     * output unless it is configured to serialize nulls.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @param sessionId The sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @return The appDeviceTokenId
     */
    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    /**
     * @param appDeviceTokenId The app_device_token_id
     */
    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    /**
     * @return The hubId
     */
    public String getHubId() {
        return hubId;
    }

    /**
     * @param hubId The hub_id
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * @return The originId
     */
    public Integer getOriginId() {
        return originId;
    }

    /**
     * @param originId The origin_id
     */
    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

}
