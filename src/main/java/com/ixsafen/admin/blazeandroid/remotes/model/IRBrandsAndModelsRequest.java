/*
 * Mutable request body carrying hub, origin, session, device token and user identifiers. Gson maps
 * each field to the JSON key given in @SerializedName. Callers fill it with setters and hand it to
 * a serializer, and nothing is validated. Any field left unset stays null, and Gson's default
 * configuration leaves null fields out of the output.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IRBrandsAndModelsRequest implements Serializable {

    @SerializedName("hub_id")
    @Expose
    private String hubId;
    /**
     * Boxed Integer, so it can be absent; Gson writes it as a JSON number, so 2 becomes
     * "origin_id":2.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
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

}
