/*
 * Gson request body for a remote call. It carries a device id, the user, session, token, hub and
 * origin fields, and an untyped JsonObject payload, and it is also Serializable.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetRemoteGsonRequest implements Serializable {

    /**
     * The Java field is deviceDeviceId, the JSON key is device_id, and the setter's parameter is
     * named deviceId; all three refer to the same value.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceDeviceId;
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
     * originId is a boxed Integer, so it can be null, and under Gson's defaults a null value does
     * not appear in the JSON.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * The payload is a raw JsonObject, so its shape is whatever the caller assembles; Gson writes
     * it as a nested object under the reqObject key.
     */
    @SerializedName("reqObject")
    @Expose
    private JsonObject reqObject;

    public String getDeviceDeviceId() {
        return deviceDeviceId;
    }

    public void setDeviceDeviceId(String deviceId) {
        this.deviceDeviceId = deviceId;
    }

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
