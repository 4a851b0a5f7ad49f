/*
 * Builds the request body for a device status change: callers fill the session, user, hub, device,
 * origin and token fields through setters and attach a SetDeviceStatusReqObject, which Gson nests
 * under the "reqObject" key. Under Gson's default settings, fields still null are left out of the
 * JSON.
 */
package com.ixsafen.admin.blazeandroid.api.SetDeviceStatus.SetDeviceStatusRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetDeviceStatusRequest {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("user_id")
    @Expose
    private String userId;


    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;

    @SerializedName("reqObject")
    @Expose
    private SetDeviceStatusReqObject reqObject;


    @SerializedName("hub_id")
    @Expose
    private String hubId;
    /**
     * This is an Integer wrapper, so an unset origin stays null and, under Gson's defaults, is
     * dropped from the JSON rather than sent as 0.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;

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

    /**
     * Declared after the accessors above but mapped like the other fields, because Gson takes the
     * key from the annotation, not from where the field sits.
     */
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;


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


    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public SetDeviceStatusReqObject getReqObject() {
        return reqObject;
    }

    public void setReqObject(SetDeviceStatusReqObject reqObject) {
        this.reqObject = reqObject;
    }

}
