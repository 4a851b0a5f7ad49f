/*
 * Holds the same identifiers as the request bodies (hub, user, origin, session, token) plus a
 * device id and a nested ReqObject, under the JSON keys set by @SerializedName. Its fields carry
 * no @Expose, so a Gson instance built to require that annotation would skip all seven. toString
 * lists every field.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import com.google.gson.annotations.SerializedName;

public class TResponse{

	@SerializedName("hub_id")
	private String hubId;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("device_b_one_id")
	private String deviceBOneId;

	@SerializedName("reqObject")
	private ReqObject reqObject;

	/**
	 * A String here, whereas the request classes hold origin_id as Integer; Gson's String adapter
	 * also accepts a JSON number, storing 2 as "2".
	 */
	@SerializedName("origin_id")
	private String originId;

	@SerializedName("sessionId")
	private String sessionId;

	@SerializedName("app_device_token_id")
	private String appDeviceTokenId;

	public String getHubId(){
		return hubId;
	}

	public void setHubId(String hubId) {
		this.hubId = hubId;
	}

	public String getUserId(){
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceBOneId(){
		return deviceBOneId;
	}

	public void setDeviceBOneId(String deviceBOneId) {
		this.deviceBOneId = deviceBOneId;
	}

	public ReqObject getReqObject(){
		return reqObject;
	}

	public void setReqObject(ReqObject reqObject) {
		this.reqObject = reqObject;
	}

	public String getOriginId(){
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public String getSessionId(){
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getAppDeviceTokenId(){
		return appDeviceTokenId;
	}

	public void setAppDeviceTokenId(String appDeviceTokenId) {
		this.appDeviceTokenId = appDeviceTokenId;
	}

	@Override
 	public String toString(){
		// The reqObject part shows whatever ReqObject.toString returns, or null when unset,
		// wrapped in quotes like the other fields.
		return 
			"TResponse{" + 
			"hub_id = '" + hubId + '\'' + 
			",user_id = '" + userId + '\'' + 
			",device_b_one_id = '" + deviceBOneId + '\'' + 
			",reqObject = '" + reqObject + '\'' + 
			",origin_id = '" + originId + '\'' + 
			",sessionId = '" + sessionId + '\'' + 
			",app_device_token_id = '" + appDeviceTokenId + '\'' + 
			"}";
		}
}
