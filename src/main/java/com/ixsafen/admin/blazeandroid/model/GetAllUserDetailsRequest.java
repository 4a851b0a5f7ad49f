/*
 * Gson body with the four session fields under user_id, sessionId, app_device_token_id and
 * origin_id, the same keys PostDefaults builds minus hub_id. It has setters only; a field never
 * set stays null and, with Gson's default settings, is left out of the JSON.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of hub/getAllUserDetailsNew: the session fields.
 */
public class GetAllUserDetailsRequest {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("app_device_token_id")
    @Expose
    private String appDeviceTokenId;
    @SerializedName("origin_id")
    @Expose
    private String originId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }
}
