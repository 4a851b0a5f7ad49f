/*
 * Gson request body made of session fields that identify the user, the app and the hub, plus an
 * inner ReqObject holding five readings under capitalised, partly space-separated keys. A caller
 * fills the outer fields and the ReqObject through setters and attaches the ReqObject with
 * setReqObject. Gson then writes the whole tree as JSON, with the readings nested under reqObject.
 * Fields left unset stay null, and under Gson's default settings they are left out of the JSON
 * entirely.
 */
package com.ixsafen.admin.blazeandroid.api.hub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class that wraps the data required to be passed as payload while calling
 * set status API.
 */
public class SetHubStatusRequestBody {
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
     * Kept as an Integer, so it is written as a JSON number; left null, the key is dropped under
     * default Gson settings.
     */
    @SerializedName("origin_id")
    @Expose
    private Integer originId;

    /**
     * Without a ReqObject the body carries no readings at all, because a null value here omits the
     * reqObject key.
     */
    @SerializedName("reqObject")
    @Expose
    private ReqObject reqObject;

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

    /**
     * Non-static inner class, so an instance needs an enclosing body and is created as body.new
     * ReqObject(). Its readings are only sent once it is passed to setReqObject.
     */
    public class ReqObject {
        @SerializedName("MainPowerStatus")
        @Expose
        private String mainPowerStatus;
        @SerializedName("MainPowerVoltage")
        @Expose
        private String mainPowerVoltage;
        @SerializedName("Total Device Current")
        @Expose
        private String totalDeviceCurrent;
        @SerializedName("Device Temperature")
        @Expose
        private String deviceTemperature;
        @SerializedName("Device Ambient Light")
        @Expose
        private String deviceAmbientLight;

        public String getMainPowerStatus() {
            return mainPowerStatus;
        }

        public void setMainPowerStatus(String mainPowerStatus) {
            this.mainPowerStatus = mainPowerStatus;
        }

        public String getMainPowerVoltage() {
            return mainPowerVoltage;
        }

        public void setMainPowerVoltage(String mainPowerVoltage) {
            this.mainPowerVoltage = mainPowerVoltage;
        }

        public String getTotalDeviceCurrent() {
            return totalDeviceCurrent;
        }

        public void setTotalDeviceCurrent(String totalDeviceCurrent) {
            this.totalDeviceCurrent = totalDeviceCurrent;
        }

        public String getDeviceTemperature() {
            return deviceTemperature;
        }

        public void setDeviceTemperature(String deviceTemperature) {
            this.deviceTemperature = deviceTemperature;
        }

        public String getDeviceAmbientLight() {
            return deviceAmbientLight;
        }

        public void setDeviceAmbientLight(String deviceAmbientLight) {
            this.deviceAmbientLight = deviceAmbientLight;
        }
    }
}
