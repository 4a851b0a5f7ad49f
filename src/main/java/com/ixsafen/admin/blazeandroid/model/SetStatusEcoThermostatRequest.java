/*
 * Gson request body that sends a thermostat status change. It carries the usual user, session, app
 * token, hub and origin fields, a device_b_one_id, and an EcobeeThermostat object as reqObject.
 * The nested object's JSON shape comes from how Gson handles EcobeeThermostat, not from this
 * class, which only places it under the reqObject key.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetStatusEcoThermostatRequest {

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
     * Using Integer allows null here. Gson omits null fields by default, so an unset origin id is
     * absent from the JSON rather than sent as 0.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * The device id is sent as device_b_one_id, the same key that SetHubStatusRequest uses for its
     * deviceBOneId.
     */
    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;
    /**
     * This is the typed payload. A null reqObject is omitted under default Gson settings, so the
     * request then carries only the other fields.
     */
    @SerializedName("reqObject")
    @Expose
    private EcobeeThermostat reqObject;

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

    /**
     * 
     * @return
     *     The deviceBOneId
     */
    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    /**
     * 
     * @param deviceBOneId
     *     The device_b_one_id
     */
    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    /**
     * 
     * @return
     *     The reqObject
     */
    public EcobeeThermostat getReqObject() {
        return reqObject;
    }

    /**
     * 
     * @param reqObject
     *     The reqObject
     */
    public void setReqObject(EcobeeThermostat reqObject) {
        this.reqObject = reqObject;
    }

}
