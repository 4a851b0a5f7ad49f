/*
 * Holds a set-status request whose payload is an org.json JSONObject, beside the same session,
 * user, device token, hub, origin and device identifier fields as the sibling request models.
 * Values go in through plain setters and come back through getters; no method here transforms or
 * validates them. The Gson annotations give the JSON key used for each field when the object is
 * serialized.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class SetStatusRequest1 implements Serializable{

    @SerializedName("sessionId")
    @Expose 
    private String sessionId;
    
    /**
     * The setter keeps the caller's instance by reference, so any change the caller makes to that
     * JSONObject afterwards is seen through this request.
     */
    @SerializedName("reqObject")
    @Expose 
    private JSONObject reqObject;
    
    @SerializedName("user_id")
    @Expose 
    private String userId; 
    
    @SerializedName("app_device_token_id") 
    @Expose 
    private String appDeviceTokenId; 
    
    @SerializedName("hub_id")
    @Expose 
    private String hubId; 
    
    /**
     * Boxed so it can be null; Gson leaves null fields out unless serializeNulls is enabled.
     */
    @SerializedName("origin_id")
    @Expose 
    private Integer originId; 
    
    @SerializedName("device_b_one_id")
    @Expose 
    private String deviceBOneId;
    
    /**
     * 
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return The sessionId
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
     * @return The appDeviceTokenId
     */
    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    /**
     * 
     * @param appDeviceTokenId
     *     The appDeviceTokenId
     */
    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    /**
     * 
     * @return The hubId
     */
    public String getHubId() {
        return hubId;
    }

    /**
     * 
     * @param hubId
     *     The hubId
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * 
     * @return The originId
     */
    public Integer getOriginId() {
        return originId;
    }

    /**
     * 
     * @param originId
     *     The originId
     */
    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    /**
     * 
     * @return The b1UniqId
     */
    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    /**
     * 
     * @param deviceBOneId
     *     The b1UniqId
     */
    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

	public JSONObject getReqObject() {
		return reqObject;
	}

	/**
	 * Accepts null, which clears the payload; nothing is copied or parsed.
	 */
	public void setReqObject(JSONObject reqObject) {
		this.reqObject = reqObject;
	}
    
	}
