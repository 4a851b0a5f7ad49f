/*
 * Request body for setting a hub status, sent as JSON through Gson. It carries the usual user,
 * session, token, hub and origin fields, a device_b_one_id string, and a typed
 * setHubStatusReqObject under reqObject. It also implements Serializable, so the object can go
 * through Java serialization as well.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetHubStatusRequest implements Serializable
{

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
     * This is a boxed Integer, so the value may be absent; with Gson's default settings a null
     * field is left out of the JSON.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;
    /**
     * deviceBOneId is sent under the key device_b_one_id. Because the Java name and the JSON key
     * differ, search by the key when matching server fields.
     */
    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;
    /**
     * Unlike SetHubDefinitionRequest, the payload here is a typed setHubStatusReqObject, so its
     * JSON shape comes from that class. A null value is left out under default Gson settings.
     */
    @SerializedName("reqObject")
    @Expose
    private setHubStatusReqObject reqObject;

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

    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public setHubStatusReqObject getReqObject() {
        return reqObject;
    }

    public void setReqObject(setHubStatusReqObject reqObject) {
        this.reqObject = reqObject;
    }
}
