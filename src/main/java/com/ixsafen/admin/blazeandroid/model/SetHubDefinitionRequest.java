/*
 * Request body that Gson turns into JSON for a hub definition call. It carries the user, session,
 * app device token, hub and origin ids, plus a free-form reqObject. Each @SerializedName fixes the
 * JSON key, so renaming a Java field does not change the name sent over the wire, but editing the
 * annotation does.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetHubDefinitionRequest {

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
     * originId is an Integer rather than an int, so it can stay null. Under Gson's default
     * settings a null field is left out of the output rather than written as null.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * Because reqObject is a Gson JsonObject, whatever tree the caller builds is embedded as a
     * nested object under the reqObject key, with no typed model behind it.
     */
    @SerializedName("reqObject")
    @Expose
    private JsonObject reqObject;

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 
     * @param sessionId
     *     The sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 
     * @return
     *     The appDeviceTokenId
     */
    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    /**
     * 
     * @param appDeviceTokenId
     *     The app_device_token_id
     */
    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    /**
     * 
     * @return
     *     The hubId
     */
    public String getHubId() {
        return hubId;
    }

    /**
     * 
     * @param hubId
     *     The hub_id
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * 
     * @return
     *     The originId
     */
    public Integer getOriginId() {
        return originId;
    }

    /**
     * 
     * @param originId
     *     The origin_id
     */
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
