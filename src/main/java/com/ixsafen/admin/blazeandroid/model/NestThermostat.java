/*
 * Holds one thermostat's reported state and settings as a Gson-mapped data object that can also go
 * through Java serialization. Each field's @SerializedName gives its exact JSON key, and all
 * fields are @Expose, so Gson reads and writes the fields directly while the accessors serve only
 * Java code. Each temperature setting is stored twice, Fahrenheit as a whole-number long and
 * Celsius as a double, with no conversion between them. A setter therefore changes one unit only,
 * and the other keeps whatever was last set. Several fields have two accessor pairs that share the
 * same storage.
 */
package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets ObjectOutputStream write the object. Every field is a String, a boxed Boolean
 * or Integer, or a primitive, all of which serialize, so the whole state is carried. No
 * serialVersionUID is declared, so the JVM computes one from the class shape; adding or removing a
 * field makes copies written before the change fail to load.
 */
public class NestThermostat implements Serializable{

    @SerializedName("device_name")
    @Expose
    private String device_name;

    @SerializedName("room_name")
    @Expose
    private String room_name;

    /**
     * Filled from the JSON key "thermostatId"; getDeviceId and getDeviceID both read this one
     * field.
     */
    @SerializedName("thermostatId")
    @Expose
    private String deviceId;

    /**
     * Boxed Boolean, null when "is_online" is absent; getOnline and getIsOnline both return it.
     */
    @SerializedName("is_online")
    @Expose
    private Boolean isOnline;

    @SerializedName("device_b_one_id")
    @Expose
    private String deviceBOneId;

    @SerializedName("locale")
    @Expose
    private String Locale;

    /**
     * The key is "software_Version" with a capital V. Gson matches keys case-sensitively, so a
     * payload using "software_version" leaves this null.
     */
    @SerializedName("software_Version")
    @Expose
    private String SoftwareVersion;

    /**
     * The key starts with a capital S ("Structure_id"). By the same exact-match rule, a payload
     * key "structure_id" is not picked up here.
     */
    @SerializedName("Structure_id")
    @Expose
    private String StructureId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("name_long")
    @Expose
    private String nameLong;

    @SerializedName("last_connection")
    @Expose
    private String LastConnection;

    @SerializedName("can_cool")
    @Expose
    private Boolean canCool;

    @SerializedName("can_heat")
    @Expose
    private Boolean canHeat;

    /**
     * Read and written by both the getUsingEmergencyHeat and the getIsUsingEmergencyHeat accessor
     * pairs.
     */
    @SerializedName("is_using_emergency_heat")
    @Expose
    private Boolean isUsingEmergencyHeat;

    @SerializedName("has_fan")
    @Expose
    private Boolean hasFan;

    @SerializedName("has_leaf")
    @Expose
    private Boolean hasLeaf;

    @SerializedName("fan_timer_active")
    @Expose
    private Boolean fanTimerActive;

    /**
     * Kept as the raw JSON string; nothing here parses it into a time or duration.
     */
    @SerializedName("fan_timer_timeout")
    @Expose
    private String fanTimerTimeout;

    @SerializedName("auth_code")
    @Expose
    private String authCode;

    /**
     * Only recorded; nothing in this class uses it to choose between the _f and _c fields.
     */
    @SerializedName("temperature_scale")
    @Expose
    private String temperatureScale;
    /**
     * Fahrenheit settings are long. Gson accepts 72 or 72.0 and stores 72, but a fractional number
     * such as 72.5 makes parsing throw. The matching _c fields are double and take 22.5 as is.
     */
    @SerializedName("target_temperature_f")
    @Expose
    private long targetTemperatureF;
    /**
     * Never derived from targetTemperatureF. If a payload carries only one unit, the other stays
     * at 0.0 (or at 0 for the F field).
     */
    @SerializedName("target_temperature_c")
    @Expose
    private double targetTemperatureC;
    @SerializedName("target_temperature_high_f")
    @Expose
    private long targetTemperatureHighF;
    @SerializedName("target_temperature_high_c")
    @Expose
    private double targetTemperatureHighC;
    @SerializedName("target_temperature_low_f")
    @Expose
    private long targetTemperatureLowF;
    @SerializedName("target_temperature_low_c")
    @Expose
    private double targetTemperatureLowC;
    /**
     * The away and eco bounds follow the same split of long F and double C. Missing keys leave 0,
     * which cannot be told apart from a real reading of 0 degrees.
     */
    @SerializedName("away_temperature_high_f")
    @Expose
    private long awayTemperatureHighF;
    @SerializedName("away_temperature_high_c")
    @Expose
    private double awayTemperatureHighC;
    @SerializedName("away_temperature_low_f")
    @Expose
    private long awayTemperatureLowF;
    @SerializedName("away_temperature_low_c")
    @Expose
    private double awayTemperatureLowC;
    /**
     * Stored as free text; no set of allowed modes is enforced here.
     */
    @SerializedName("hvac_mode")
    @Expose
    private String hvacMode;
    @SerializedName("ambient_temperature_f")
    @Expose
    private long ambientTemperatureF;
    @SerializedName("ambient_temperature_c")
    @Expose
    private double ambientTemperatureC;

    @SerializedName("eco_temperature_high_c")
    @Expose
    private double ecoTemperatureHighC;

    @SerializedName("eco_temperature_high_f")
    @Expose
    private long ecoTemperatureHighF;

    @SerializedName("eco_temperature_low_f")
    @Expose
    private long ecoTemperatureLowF;

    @SerializedName("eco_temperature_low_c")
    @Expose
    private double ecoTemperatureLowC;

    /**
     * Integer rather than int, so getHumidity returns null when "humidity" is absent, and unboxing
     * that straight to int throws NullPointerException.
     */
    @SerializedName("humidity")
    @Expose
    private Integer humidity;
    @SerializedName("hvac_state")
    @Expose
    private String hvacState;

    @SerializedName("where_id")
    @Expose
    private String whereId;

    @SerializedName("notify_me")
    @Expose
    private Boolean NotifyMe;

    @SerializedName("security_mode")
    @Expose
    private String SecurityMode;
    /**
     * The key must be spelled exactly "iFTTT"; the field is boxed, so it is null when that key is
     * absent.
     */
    @SerializedName("iFTTT")
    @Expose
    private Boolean IFTTT;
    @SerializedName("then_do")
    @Expose
    private String ThenDo;

    /**
     * The key "access_Token" differs from the "accessToken" key used by NestSmokeSensor, so the
     * two classes cannot read a token from the same JSON key.
     */
    @SerializedName("access_Token")
    @Expose
    private String token;

    /**
     * Whole-number long like the Fahrenheit fields, and 0 when "expiration_date" is absent.
     */
    @SerializedName("expiration_date")
    @Expose
    private long expiration;

    /**
     * The eco accessors are plain reads and writes with no range check and no conversion between
     * the C and F values.
     */
    public double getEcoTemperatureHighC() {
        return ecoTemperatureHighC;
    }

    public void setEcoTemperatureHighC(double ecoTemperatureHighC) {
        this.ecoTemperatureHighC = ecoTemperatureHighC;
    }

    public long getEcoTemperatureHighF() {
        return ecoTemperatureHighF;
    }

    public void setEcoTemperatureHighF(long ecoTemperatureHighF) {
        this.ecoTemperatureHighF = ecoTemperatureHighF;
    }

    public long getEcoTemperatureLowF() {
        return ecoTemperatureLowF;
    }

    public void setEcoTemperatureLowF(long ecoTemperatureLowF) {
        this.ecoTemperatureLowF = ecoTemperatureLowF;
    }

    public double getEcoTemperatureLowC() {
        return ecoTemperatureLowC;
    }

    public void setEcoTemperatureLowC(double ecoTemperatureLowC) {
        this.ecoTemperatureLowC = ecoTemperatureLowC;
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

    /**
     * getOnline/setOnline and getIsOnline/setIsOnline both touch isOnline, so a write through one
     * pair is seen by the other.
     */
    public Boolean getOnline() {
        return isOnline;
    }

    public void setOnline(Boolean online) {
        isOnline = online;
    }

    /**
     * Same storage as getIsUsingEmergencyHeat/setIsUsingEmergencyHeat; either pair reads and
     * writes the one field.
     */
    public Boolean getUsingEmergencyHeat() {
        return isUsingEmergencyHeat;
    }

    public void setUsingEmergencyHeat(Boolean usingEmergencyHeat) {
        isUsingEmergencyHeat = usingEmergencyHeat;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    public String getLocale() {
        return Locale;
    }

    /**
     * Writes the String field named Locale, not java.util.Locale, and does not check the value.
     */
    public void setLocale(String locale) {
        Locale = locale;
    }

    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public String getStructureId() {
        return StructureId;
    }

    public void setStructureId(String structureId) {
        StructureId = structureId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLong() {
        return nameLong;
    }

    public void setNameLong(String nameLong) {
        this.nameLong = nameLong;
    }

    public String getLastConnection() {
        return LastConnection;
    }

    public void setLastConnection(String lastConnection) {
        LastConnection = lastConnection;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public Boolean getCanCool() {
        return canCool;
    }

    public void setCanCool(Boolean canCool) {
        this.canCool = canCool;
    }

    public Boolean getCanHeat() {
        return canHeat;
    }

    public void setCanHeat(Boolean canHeat) {
        this.canHeat = canHeat;
    }

    public Boolean getIsUsingEmergencyHeat() {
        return isUsingEmergencyHeat;
    }

    public void setIsUsingEmergencyHeat(Boolean isUsingEmergencyHeat) {
        this.isUsingEmergencyHeat = isUsingEmergencyHeat;
    }

    public Boolean getHasFan() {
        return hasFan;
    }

    public void setHasFan(Boolean hasFan) {
        this.hasFan = hasFan;
    }

    public Boolean getFanTimerActive() {
        return fanTimerActive;
    }

    public void setFanTimerActive(Boolean fanTimerActive) {
        this.fanTimerActive = fanTimerActive;
    }

    public String getFanTimerTimeout() {
        return fanTimerTimeout;
    }

    public void setFanTimerTimeout(String fanTimerTimeout) {
        this.fanTimerTimeout = fanTimerTimeout;
    }

    public Boolean getHasLeaf() {
        return hasLeaf;
    }

    public void setHasLeaf(Boolean hasLeaf) {
        this.hasLeaf = hasLeaf;
    }

    public String getTemperatureScale() {
        return temperatureScale;
    }

    public void setTemperatureScale(String temperatureScale) {
        this.temperatureScale = temperatureScale;
    }

    /**
     * Setting targetTemperatureF does not update targetTemperatureC. Callers that change one unit
     * must also set the other to keep the two consistent.
     */
    public long getTargetTemperatureF() {
        return targetTemperatureF;
    }

    public void setTargetTemperatureF(long targetTemperatureF) {
        this.targetTemperatureF = targetTemperatureF;
    }

    public double getTargetTemperatureC() {
        return targetTemperatureC;
    }

    public void setTargetTemperatureC(double targetTemperatureC) {
        this.targetTemperatureC = targetTemperatureC;
    }

    public long getTargetTemperatureHighF() {
        return targetTemperatureHighF;
    }

    public void setTargetTemperatureHighF(long targetTemperatureHighF) {
        this.targetTemperatureHighF = targetTemperatureHighF;
    }

    public double getTargetTemperatureHighC() {
        return targetTemperatureHighC;
    }

    public void setTargetTemperatureHighC(double targetTemperatureHighC) {
        this.targetTemperatureHighC = targetTemperatureHighC;
    }

    public long getTargetTemperatureLowF() {
        return targetTemperatureLowF;
    }

    public void setTargetTemperatureLowF(long targetTemperatureLowF) {
        this.targetTemperatureLowF = targetTemperatureLowF;
    }

    public double getTargetTemperatureLowC() {
        return targetTemperatureLowC;
    }

    public void setTargetTemperatureLowC(double targetTemperatureLowC) {
        this.targetTemperatureLowC = targetTemperatureLowC;
    }

    public long getAwayTemperatureHighF() {
        return awayTemperatureHighF;
    }

    public void setAwayTemperatureHighF(long awayTemperatureHighF) {
        this.awayTemperatureHighF = awayTemperatureHighF;
    }

    public double getAwayTemperatureHighC() {
        return awayTemperatureHighC;
    }

    public void setAwayTemperatureHighC(double awayTemperatureHighC) {
        this.awayTemperatureHighC = awayTemperatureHighC;
    }

    public long getAwayTemperatureLowF() {
        return awayTemperatureLowF;
    }

    public void setAwayTemperatureLowF(long awayTemperatureLowF) {
        this.awayTemperatureLowF = awayTemperatureLowF;
    }

    public double getAwayTemperatureLowC() {
        return awayTemperatureLowC;
    }

    public void setAwayTemperatureLowC(double awayTemperatureLowC) {
        this.awayTemperatureLowC = awayTemperatureLowC;
    }

    public String getHvacMode() {
        return hvacMode;
    }

    public void setHvacMode(String hvacMode) {
        this.hvacMode = hvacMode;
    }

    public long getAmbientTemperatureF() {
        return ambientTemperatureF;
    }

    public void setAmbientTemperatureF(long ambientTemperatureF) {
        this.ambientTemperatureF = ambientTemperatureF;
    }

    public double getAmbientTemperatureC() {
        return ambientTemperatureC;
    }

    public void setAmbientTemperatureC(double ambientTemperatureC) {
        this.ambientTemperatureC = ambientTemperatureC;
    }

    public Integer getHumidity() {
        return humidity;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public String getHvacState() {
        return hvacState;
    }

    public void setHvacState(String hvacState) {
        this.hvacState = hvacState;
    }

    public String getWhereId() {
        return whereId;
    }

    public void setWhereId(String whereId) {
        this.whereId = whereId;
    }

    public Boolean getNotifyMe() {
        return NotifyMe;
    }

    public void setNotifyMe(Boolean notifyMe) {
        NotifyMe = notifyMe;
    }

    public String getSecurityMode() {
        return SecurityMode;
    }

    public void setSecurityMode(String securityMode) {
        SecurityMode = securityMode;
    }

    public Boolean getIFTTT() {
        return IFTTT;
    }

    public void setIFTTT(Boolean IFTTT) {
        this.IFTTT = IFTTT;
    }

    public String getThenDo() {
        return ThenDo;
    }

    public void setThenDo(String thenDo) {
        ThenDo = thenDo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    /**
     * Returns the same field as getDeviceId(); only the letter case of the method name differs.
     */
    public String getDeviceID() {
        return deviceId;
    }

    /**
     * Writing through setDeviceID replaces the value that getDeviceId returns, and the reverse
     * holds as well.
     */
    public void setDeviceID(String deviceID) {
        this.deviceId = deviceID;
    }
}
