/*
 * Gson request body carrying the user, session, device token, hub and origin identifiers plus a
 * free-form reqObject; each field is written under its @SerializedName key.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEmergencyContactRequest {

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
     * Integer so it can stay null when unset; default Gson then omits the origin_id key.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * As a Gson JsonObject, reqObject is written as a nested JSON object rather than a string, and
     * its contents are whatever the caller built. The setter keeps that instance, so edits made to
     * it after setting still reach the serialized output.
     */
    @SerializedName("reqObject")
    @Expose
    private JsonObject reqObject;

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

    public JsonObject getReqObject() {
        return reqObject;
    }

    public void setReqObject(JsonObject reqObject) {
        this.reqObject = reqObject;
    }
}
