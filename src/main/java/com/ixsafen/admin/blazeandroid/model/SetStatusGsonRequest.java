/*
 * Holds the body of a set-status call that Gson turns into JSON: session, user, device token, hub,
 * origin and device identifiers, plus a free-form reqObject payload kept as a Gson JsonObject.
 * Callers fill the fields through the setters, where the payload can be given ready-made, as JSON
 * text or as an org.json JSONObject, and then serialize the whole object under the keys in the
 * @SerializedName annotations.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

public class SetStatusGsonRequest implements Serializable {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("reqObject")
    @Expose
    private JsonObject reqObject;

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
     * Boxed Integer so the value can stay null; with Gson's default settings a null field is left
     * out of the JSON.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;

    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * @return The sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @param sessionId The sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @return The appDeviceTokenId
     */
    public String getAppDeviceTokenId() {
        return appDeviceTokenId;
    }

    /**
     * @param appDeviceTokenId The appDeviceTokenId
     */
    public void setAppDeviceTokenId(String appDeviceTokenId) {
        this.appDeviceTokenId = appDeviceTokenId;
    }

    /**
     * @return The hubId
     */
    public String getHubId() {
        return hubId;
    }

    /**
     * @param hubId The hubId
     */
    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    /**
     * @return The originId
     */
    public Integer getOriginId() {
        return originId;
    }

    /**
     * @param originId The originId
     */
    public void setOriginId(Integer originId) {
        this.originId = originId;
    }

    /**
     * @return The b1UniqId
     */
    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    /**
     * @param deviceBOneId The b1UniqId
     */
    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public JsonObject getReqObject() {
        return reqObject;
    }

    public void setReqObject(JsonObject reqObject) {
        this.reqObject = reqObject;
    }

    /**
     * Parses JSON text into the payload. If the parser throws, or the text is not a JSON object,
     * the exception is caught and printed and reqObject keeps its previous value; for example
     * "[1,2]" parses to a JsonArray, fails the cast, and leaves the field unchanged.
     */
    public void setReqObject(String bodyData){
        JsonParser parser = new JsonParser();
        try {
            this.reqObject = (JsonObject) parser.parse(bodyData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through the JSONObject's text form, so the stored JsonObject is a separate parsed tree
     * and later edits to bodyData do not reach it; a null argument throws inside the try and is
     * likewise caught, leaving reqObject as it was.
     */
    public void setReqObject(JSONObject bodyData){
        JsonParser parser = new JsonParser();
        try {
            this.reqObject = (JsonObject) parser.parse(bodyData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
