/*
 * Carries one thermostat's identity, account credentials, current readings and hold window as
 * Gson-mapped fields, with one getter and one setter per field and no other logic. Gson fills it
 * through the implicit no-arg constructor, matching each field to the key named in
 * @SerializedName. Every field carries @Expose, so a Gson built to require that annotation still
 * reads all of them. Unlike the camera and motion sensor models, this class is not Parcelable, so
 * passing it between Android components needs another form, such as its JSON.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EcobeeThermostat {

    /**
     * This is the only key renamed in this class: device_b_one_id fills deviceBOneId. Every other
     * key matches its field name exactly, including mixed case such as lastModified and
     * sw_Version, and Gson compares keys case-sensitively.
     */
    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;
    @SerializedName("device_name")
    @Expose
    private String device_name;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("room_name")
    @Expose
    private String room_name;


    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }


    @SerializedName("lastModified")
    @Expose
    private String lastModified;


    /**
     * api_key, ecobeePin, ecobeecode, access_token and refresh_token are stored as plain strings
     * on the object, so anything that serializes the whole object, Gson output included, carries
     * them along.
     */
    @SerializedName("api_key")
    @Expose
    private String api_key;
    @SerializedName("ecobeePin")
    @Expose
    private String ecobeePin;
    @SerializedName("ecobeecode")
    @Expose
    private String ecobeecode;
    @SerializedName("access_token")
    @Expose
    private String access_token;
    @SerializedName("refresh_token")
    @Expose
    private String refresh_token;

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getEcobeePin() {
        return ecobeePin;
    }

    public void setEcobeePin(String ecobeePin) {
        this.ecobeePin = ecobeePin;
    }

    public String getEcobeecode() {
        return ecobeecode;
    }

    public void setEcobeecode(String ecobeecode) {
        this.ecobeecode = ecobeecode;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }


    @SerializedName("sw_Version")
    @Expose
    private String sw_Version;
    @SerializedName("identifier")
    @Expose
    private String identifier;
    /**
     * notify_me and connected stay false when their keys are absent from the JSON.
     */
    @SerializedName("notify_me")
    @Expose
    private boolean notify_me;
    @SerializedName("connected")
    @Expose
    private boolean connected;

    /**
     * Setpoints, humidity and temperature are held as strings. Gson's string handling also accepts
     * a JSON number here and keeps its text, so 72 arrives as the string 72, and callers must
     * parse it before comparing.
     */
    @SerializedName("desiredHeat")
    @Expose
    private String desiredHeat;
    @SerializedName("desiredCool")
    @Expose
    private String desiredCool;
    @SerializedName("actualHumidity")
    @Expose
    private String actualHumidity;
    @SerializedName("actualTemperature")
    @Expose
    private String actualTemperature;
    @SerializedName("hvacMode")
    @Expose
    private String hvacMode;
    @SerializedName("sensorId")
    @Expose
    private String sensorId;
    /**
     * Holds whatever the type key carries; this class enforces no set of allowed values.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("coolHoldTemp")
    @Expose
    private String coolHoldTemp;
    @SerializedName("heatHoldTemp")
    @Expose
    private String heatHoldTemp;
    @SerializedName("fan")
    @Expose
    private String fan;

    /**
     * The hold window is split into separate date and time strings, and nothing here combines or
     * validates them; setting startTime, for example, leaves startDate unchanged.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("holdClimateRef")
    @Expose
    private String holdClimateRef;

    @SerializedName("user_def_name")
    @Expose
    private String user_def_name;


    public String getSw_Version() {
        return sw_Version;
    }

    public void setSw_Version(String sw_Version) {
        this.sw_Version = sw_Version;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isNotify_me() {
        return notify_me;
    }

    public void setNotify_me(boolean notify_me) {
        this.notify_me = notify_me;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }


    public String getDesiredHeat() {
        return desiredHeat;
    }

    public void setDesiredHeat(String desiredHeat) {
        this.desiredHeat = desiredHeat;
    }

    public String getDesiredCool() {
        return desiredCool;
    }

    public void setDesiredCool(String desiredCool) {
        this.desiredCool = desiredCool;
    }

    public String getActualHumidity() {
        return actualHumidity;
    }

    public void setActualHumidity(String actualHumidity) {
        this.actualHumidity = actualHumidity;
    }

    public String getActualTemperature() {
        return actualTemperature;
    }

    public void setActualTemperature(String actualTemperature) {
        this.actualTemperature = actualTemperature;
    }

    public String getHvacMode() {
        return hvacMode;
    }

    public void setHvacMode(String hvacMode) {
        this.hvacMode = hvacMode;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoolHoldTemp() {
        return coolHoldTemp;
    }

    public void setCoolHoldTemp(String coolHoldTemp) {
        this.coolHoldTemp = coolHoldTemp;
    }

    public String getHeatHoldTemp() {
        return heatHoldTemp;
    }

    public void setHeatHoldTemp(String heatHoldTemp) {
        this.heatHoldTemp = heatHoldTemp;
    }

    public String getFan() {
        return fan;
    }

    public void setFan(String fan) {
        this.fan = fan;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHoldClimateRef() {
        return holdClimateRef;
    }

    public void setHoldClimateRef(String holdClimateRef) {
        this.holdClimateRef = holdClimateRef;
    }

    public String getUser_def_name() {
        return user_def_name;
    }

    public void setUser_def_name(String user_def_name) {
        this.user_def_name = user_def_name;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }
}
