/*
 * Holds the same identifier set as the brands-and-models request plus a nested ReqObject,
 * serialized by Gson under the keys given in @SerializedName. The nested object becomes a JSON
 * object under "reqObject", built from ReqObject's own fields; if it is never set, default Gson
 * leaves the key out. @Expose only matters when the Gson instance is built to exclude fields
 * lacking it, and all six fields here carry it.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IRRemotesDataRequest implements Serializable {

    @SerializedName("hub_id")
    @Expose
    private String hubId;
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * Stored by reference, so changes made to the ReqObject after setting still show when the
     * request is serialized.
     */
    @SerializedName("reqObject")
    @Expose
    private ReqObject reqObject;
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

    public ReqObject getReqObject() {
        return reqObject;
    }

    public void setReqObject(ReqObject reqObject) {
        this.reqObject = reqObject;
    }

}
