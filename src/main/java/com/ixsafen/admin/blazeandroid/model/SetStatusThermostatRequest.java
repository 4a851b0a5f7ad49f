package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status request with a NestThermostat as reqObject, which Gson nests using that class's key
 * names. The other keys repeat the shared envelope; sessionId alone is camelCase.
 */
public class SetStatusThermostatRequest {

	@SerializedName("sessionId")
	@Expose
	private String sessionId;
	@SerializedName("reqObject")
	@Expose
	private NestThermostat reqObject;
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
	 * Integer rather than int, so an unset origin is null and Gson's default settings omit the
	 * key.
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
	 *            The userId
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
	 *            The sessionId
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
	 *            The appDeviceTokenId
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
	 *            The hubId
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
	 *            The originId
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
	 *            The b1UniqId
	 */
	public void setDeviceBOneId(String deviceBOneId) {
		this.deviceBOneId = deviceBOneId;
	}

	public NestThermostat getReqObject() {
		return reqObject;
	}

	public void setReqObject(NestThermostat reqObject) {
		this.reqObject = reqObject;
	}
	
	}
