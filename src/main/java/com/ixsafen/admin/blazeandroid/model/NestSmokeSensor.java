/*
 * Holds the state reported for one smoke sensor as a Gson data object. Each field's
 * @SerializedName gives its exact JSON key, and Gson reads and writes the fields directly by
 * reflection, so the getters and setters serve only Java callers; JSON keys with no matching field
 * are ignored on read. Every field is marked @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still includes all of them. Nothing is validated, and each
 * setter overwrites exactly one field.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-arg one runs and every field starts as null,
 * false or 0 until Gson or a setter fills it.
 */
public class NestSmokeSensor {

    @SerializedName("ip_address")
    @Expose
    private String ip_address;

    @SerializedName("mac_address")
    @Expose
    private String mac_address;

    @SerializedName("device_name")
    @Expose
    private String device_name;

    @SerializedName("room_name")
    @Expose
    private String room_name;

    /**
     * Kept as the raw JSON string; nothing here parses it into a time value.
     */
    @SerializedName("time_stamp")
    @Expose
    private String time_stamp;

    /**
     * The field name is capitalised, but Gson goes by the annotation, so the JSON key stays
     * "auth_code" whatever the Java field is called.
     */
    @SerializedName("auth_code")
    @Expose
    private String AuthCode;

    @SerializedName("device_b_one_id")
    @Expose
    private String b1UniqID;

    @SerializedName("locale")
    @Expose
    private String locale;

    @SerializedName("software_version")
    @Expose
    private String softwareversion;

    @SerializedName("structure_id")
    @Expose
    private String structureid;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("namelong")
    @Expose
    private String namelong;

    @SerializedName("last_connection")
    @Expose
    private String lastconnection;
    /**
     * Boxed Boolean, so a payload without "is_online" leaves this null rather than false, and
     * callers must check for null before unboxing.
     */
    @SerializedName("is_online")
    @Expose
    private Boolean isonline;
    /**
     * The battery and alarm states are plain strings with no set of allowed values enforced, so
     * any text from the payload is stored as is.
     */
    @SerializedName("battery_health")
    @Expose
    private String batteryHealth;
    @SerializedName("co_alarm_state")
    @Expose
    private String coAlarmState;
    @SerializedName("smoke_alarm_state")
    @Expose
    private String smokeAlarmState;
    /**
     * Primitive boolean, unlike isonline and notifyme: a missing "is_manual_test" key leaves it
     * false, so absence cannot be told apart from an explicit false.
     */
    @SerializedName("is_manual_test")
    @Expose
    private boolean isManualTest;
    @SerializedName("last_manual_test")
    @Expose
    private String lastManualTest;
    /**
     * Boxed like isonline, so it is null when "notify_me" is absent.
     */
    @SerializedName("notify_me")
    @Expose
    private Boolean notifyme;
    @SerializedName("where_id")
    @Expose
    private String whereId;
    @SerializedName("ui_color_state")
    @Expose
    private String uiColorState;
    @SerializedName("security_mode")
    @Expose
    private String securityMode;
    /**
     * The JSON key is "accessToken" in camel case, unlike the snake_case keys around it. Gson
     * matches keys exactly, so only that spelling fills this field.
     */
    @SerializedName("accessToken")
    @Expose
    private String token;
    /**
     * Primitive long, 0 when "expiration_date" is absent. Gson reads it as a whole number, so
     * 3600.0 is stored as 3600 but a fractional value such as 3600.5 makes parsing fail.
     */
    @SerializedName("expiration_date")
    @Expose
    private long expiration;
    /**
     * Filled from "smoke_id"; NestThermostat fills its own deviceId from "thermostatId" instead.
     */
    @SerializedName("smoke_id")
    @Expose
    private String deviceId;

    /**
     * isManualTest/setManualTest and getIsManualTest/setIsManualTest all read and write this one
     * field, so a value set through either pair is seen by both.
     */
    public boolean isManualTest() {
        return isManualTest;
    }

    public void setManualTest(boolean manualTest) {
        isManualTest = manualTest;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String authCode) {
        AuthCode = authCode;
    }

    public String getB1UniqID() {
        return b1UniqID;
    }

    public void setB1UniqID(String b1UniqID) {
        this.b1UniqID = b1UniqID;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getSoftwareversion() {
        return softwareversion;
    }

    public void setSoftwareversion(String softwareversion) {
        this.softwareversion = softwareversion;
    }

    public String getStructureid() {
        return structureid;
    }

    public void setStructureid(String structureid) {
        this.structureid = structureid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamelong() {
        return namelong;
    }

    public void setNamelong(String namelong) {
        this.namelong = namelong;
    }

    public String getLastconnection() {
        return lastconnection;
    }

    public void setLastconnection(String lastconnection) {
        this.lastconnection = lastconnection;
    }

    public Boolean getIsonline() {
        return isonline;
    }

    public void setIsonline(Boolean isonline) {
        this.isonline = isonline;
    }

    public String getBatteryHealth() {
        return batteryHealth;
    }

    public void setBatteryHealth(String batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public String getCoAlarmState() {
        return coAlarmState;
    }

    public void setCoAlarmState(String coAlarmState) {
        this.coAlarmState = coAlarmState;
    }

    public String getSmokeAlarmState() {
        return smokeAlarmState;
    }

    public void setSmokeAlarmState(String smokeAlarmState) {
        this.smokeAlarmState = smokeAlarmState;
    }

    /**
     * Returns the same field as isManualTest(); the two stay in step because they share storage,
     * not because anything copies the value.
     */
    public boolean getIsManualTest() {
        return isManualTest;
    }

    public void setIsManualTest(boolean isManualTest) {
        this.isManualTest = isManualTest;
    }

    public String getLastManualTest() {
        return lastManualTest;
    }

    public void setLastManualTest(String lastManualTest) {
        this.lastManualTest = lastManualTest;
    }

    public Boolean getNotifyme() {
        return notifyme;
    }

    public void setNotifyme(Boolean notifyme) {
        this.notifyme = notifyme;
    }

    public String getWhereId() {
        return whereId;
    }

    public void setWhereId(String whereId) {
        this.whereId = whereId;
    }

    public String getUiColorState() {
        return uiColorState;
    }

    public void setUiColorState(String uiColorState) {
        this.uiColorState = uiColorState;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns 0 when the payload had no expiration_date, so a zero here cannot be told apart from
     * an explicit 0.
     */
    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
