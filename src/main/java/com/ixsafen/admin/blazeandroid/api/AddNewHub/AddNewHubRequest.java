/*
 * Gson model for the JSON body of the add-hub call. The caller's user, session and device-token
 * identifiers, the hub id and an origin id sit at the top level, and the hub's own data is nested
 * in a ReqObject under "reqObject". Each field is written under the key in its SerializedName.
 * Expose keeps a field in the output even when Gson is built to skip fields without that
 * annotation.
 */
package com.ixsafen.admin.blazeandroid.api.AddNewHub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNewHubRequest {
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;

    /**
     * Integer, so Gson writes origin_id as a JSON number. If it is left null, Gson's default
     * settings drop the key entirely.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;

    @SerializedName("hub_id")
    @Expose
    private String hubId;

    @SerializedName("reqObject")
    @Expose
    private ReqObject reqObject;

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

    public ReqObject getReqObject() {
        return reqObject;
    }

    public void setReqObject(ReqObject reqObject) {
        this.reqObject = reqObject;
    }

}
