package com.ixsafen.admin.blazeandroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HW_Lyrics_Model {

    /**
     * The JSON key, the field and the accessors all keep this exact spelling. Gson matches on the
     * annotation value, so renaming the field does not change the key.
     */
    @Expose
    @SerializedName("Thermostaname")
    private String Thermostaname;
    @Expose
    @SerializedName("macID")
    private String macID;
    @Expose
    @SerializedName("thermostatVersion")
    private String thermostatVersion;
    /**
     * Bound to the JSON key "categoryId", not "deviceType". Changing the annotation changes what
     * is read and written, while renaming the field does not.
     */
    @Expose
    @SerializedName("categoryId")
    private String deviceType;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("isUpgrading")
    private String isUpgrading;
    @Expose
    @SerializedName("autoChangeoverActive")
    private String autoChangeoverActive;
    @Expose
    @SerializedName("expiresin")
    private String expiresin;
    @Expose
    @SerializedName("units")
    private String units;
    @Expose
    @SerializedName("indoorHumidity")
    private String indoorHumidity;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * The JSON key has no underscores, unlike the Java field name.
     */
    @Expose
    @SerializedName("userdefinedname")
    private String user_defined_name;
    @Expose
    @SerializedName("endsIn")
    private String endsIn;
    /**
     * The JSON key is "smartAwayactive", which differs in case and punctuation from the field.
     */
    @Expose
    @SerializedName("smartAwayactive")
    private String smartAway_active;
    @Expose
    @SerializedName("device_name")
    private String device_name;
    @Expose
    @SerializedName("maxCoolSetpoint")
    private String maxCoolSetpoint;
    @Expose
    @SerializedName("room_name")
    private String room_name;
    @Expose
    @SerializedName("locationID")
    private String locationID;
    /**
     * Gson matches keys case-sensitively, so "hvacMode" here and "hvacmode" below fill two
     * separate fields.
     */
    @Expose
    @SerializedName("hvacMode")
    private String hvacMode;
    @Expose
    @SerializedName("indoorTemperature")
    private String indoorTemperature;
    @Expose
    @SerializedName("outdoorTemperature")
    private String outdoorTemperature;
    @Expose
    @SerializedName("fanmode")
    private String fanmode;
    @Expose
    @SerializedName("heatSetpoint")
    private String heatSetpoint;
    @Expose
    @SerializedName("coolSetpoint")
    private String coolSetpoint;
    @Expose
    @SerializedName("minHeatSetpoint")
    private String minHeatSetpoint;
    /**
     * Receives only the lowercase "hvacmode" key. A payload carrying just one of the two spellings
     * leaves the other field null.
     */
    @Expose
    @SerializedName("hvacmode")
    private String hvacmode;
    @Expose
    @SerializedName("heatCoolMode")
    private String heatCoolMode;
    @Expose
    @SerializedName("maxHeatSetpoint")
    private String maxHeatSetpoint;
    @Expose
    @SerializedName("minCoolSetpoint")
    private String minCoolSetpoint;
    /**
     * These credentials are exposed like every other field, so they are included whenever this
     * object is serialized with Gson.
     */
    @Expose
    @SerializedName("api_key")
    private String api_key;
    @Expose
    @SerializedName("access_token")
    private String access_token;
    @Expose
    @SerializedName("refresh_token")
    private String refresh_token;
    @Expose
    @SerializedName("sw_Version")
    private String sw_Version;
    @Expose
    @SerializedName("identifier")
    private String identifier;
    @Expose
    @SerializedName("connected")
    private String connected;
    /**
     * The snake-case JSON key "device_b_one_id" maps onto this camel-case field.
     */
    @Expose
    @SerializedName("device_b_one_id")
    private String deviceBOneId;
    @Expose
    @SerializedName(value = "isAlive", alternate = {"isAlive "})
    private String isAlive;
    @Expose
    @SerializedName("lastModified")
    private String lastModified;

    /**
     * @return The connected
     */
    public String getConnected() {
        // Returned as the raw string from the payload, and no boolean conversion happens here.
        return connected;
    }

    /**
     * @param connected The connected
     */
    public void setConnected(String connected) {
        this.connected = connected;
    }

    /**
     * @return The Thermostaname
     */
    public String getThermostaname() {
        return Thermostaname;
    }

    /**
     * @param Thermostaname The Thermostaname
     */
    public void setThermostaname(String Thermostaname) {
        this.Thermostaname = Thermostaname;
    }

    /**
     * @return The macID
     */
    public String getMacID() {
        return macID;
    }

    /**
     * @param macID The macID
     */
    public void setMacID(String macID) {
        this.macID = macID;
    }

    /**
     * @return The thermostatVersion
     */
    public String getThermostatVersion() {
        return thermostatVersion;
    }

    /**
     * @param thermostatVersion The thermostatVersion
     */
    public void setThermostatVersion(String thermostatVersion) {
        this.thermostatVersion = thermostatVersion;
    }

    /**
     * @return The deviceType
     */
    public String getDeviceType() {
        // Holds the value of "categoryId".
        return deviceType;
    }

    /**
     * @param deviceType The deviceType
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return The isUpgrading
     */
    public String getIsUpgrading() {
        return isUpgrading;
    }

    /**
     * @param isUpgrading The isUpgrading
     */
    public void setIsUpgrading(String isUpgrading) {
        this.isUpgrading = isUpgrading;
    }

    /**
     * @return The autoChangeoverActive
     */
    public String getAutoChangeoverActive() {
        return autoChangeoverActive;
    }

    /**
     * @param autoChangeoverActive The autoChangeoverActive
     */
    public void setAutoChangeoverActive(String autoChangeoverActive) {
        this.autoChangeoverActive = autoChangeoverActive;
    }

    /**
     * @return The expiresin
     */
    public String getExpiresin() {
        return expiresin;
    }

    /**
     * @param expiresin The expiresin
     */
    public void setExpiresin(String expiresin) {
        this.expiresin = expiresin;
    }

    /**
     * @return The units
     */
    public String getUnits() {
        return units;
    }

    /**
     * @param units The units
     */
    public void setUnits(String units) {
        this.units = units;
    }

    /**
     * @return The indoorHumidity
     */
    public String getIndoorHumidity() {
        return indoorHumidity;
    }

    /**
     * @param indoorHumidity The indoorHumidity
     */
    public void setIndoorHumidity(String indoorHumidity) {
        this.indoorHumidity = indoorHumidity;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The user_defined_name
     */
    public String getUser_defined_name() {
        return user_defined_name;
    }

    /**
     * @param user_defined_name The userdefinedname
     */
    public void setUser_defined_name(String user_defined_name) {
        this.user_defined_name = user_defined_name;
    }

    /**
     * @return The endsIn
     */
    public String getEndsIn() {
        return endsIn;
    }

    /**
     * @param endsIn The endsIn
     */
    public void setEndsIn(String endsIn) {
        this.endsIn = endsIn;
    }

    /**
     * @return The smartAway_active
     */
    public String getSmartAway_active() {
        return smartAway_active;
    }

    /**
     * @param smartAway_active The smartAwayactive
     */
    public void setSmartAway_active(String smartAway_active) {
        this.smartAway_active = smartAway_active;
    }


    /**
     * @return The maxCoolSetpoint
     */
    public String getMaxCoolSetpoint() {
        return maxCoolSetpoint;
    }

    /**
     * @param maxCoolSetpoint The maxCoolSetpoint
     */
    public void setMaxCoolSetpoint(String maxCoolSetpoint) {
        this.maxCoolSetpoint = maxCoolSetpoint;
    }


    /**
     * @return The locationID
     */
    public String getLocationID() {
        return locationID;
    }

    /**
     * @param locationID The locationID
     */
    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    /**
     * @return The hvacMode
     */
    public String getHvacMode() {
        return hvacMode;
    }

    /**
     * @param hvacMode The hvacMode
     */
    public void setHvacMode(String hvacMode) {
        this.hvacMode = hvacMode;
    }

    /**
     * @return The indoorTemperature
     */
    public String getIndoorTemperature() {
        return indoorTemperature;
    }

    /**
     * @param indoorTemperature The indoorTemperature
     */
    public void setIndoorTemperature(String indoorTemperature) {
        this.indoorTemperature = indoorTemperature;
    }

    /**
     * @return The outdoorTemperature
     */
    public String getOutdoorTemperature() {
        return outdoorTemperature;
    }

    /**
     * @param outdoorTemperature The outdoorTemperature
     */
    public void setOutdoorTemperature(String outdoorTemperature) {
        this.outdoorTemperature = outdoorTemperature;
    }

    /**
     * @return The fanmode
     */
    public String getFanmode() {
        return fanmode;
    }

    /**
     * @param fanmode The fanmode
     */
    public void setFanmode(String fanmode) {
        this.fanmode = fanmode;
    }

    /**
     * @return The heatSetpoint
     */
    public String getHeatSetpoint() {
        return heatSetpoint;
    }

    /**
     * @param heatSetpoint The heatSetpoint
     */
    public void setHeatSetpoint(String heatSetpoint) {
        this.heatSetpoint = heatSetpoint;
    }

    /**
     * @return The coolSetpoint
     */
    public String getCoolSetpoint() {
        return coolSetpoint;
    }

    /**
     * @param coolSetpoint The coolSetpoint
     */
    public void setCoolSetpoint(String coolSetpoint) {
        this.coolSetpoint = coolSetpoint;
    }

    /**
     * @return The minHeatSetpoint
     */
    public String getMinHeatSetpoint() {
        return minHeatSetpoint;
    }

    /**
     * @param minHeatSetpoint The minHeatSetpoint
     */
    public void setMinHeatSetpoint(String minHeatSetpoint) {
        this.minHeatSetpoint = minHeatSetpoint;
    }


    /**
     * @return The heatCoolMode
     */
    public String getHeatCoolMode() {
        return heatCoolMode;
    }

    /**
     * @param heatCoolMode The heatCoolMode
     */
    public void setHeatCoolMode(String heatCoolMode) {
        this.heatCoolMode = heatCoolMode;
    }

    /**
     * @return The maxHeatSetpoint
     */
    public String getMaxHeatSetpoint() {
        return maxHeatSetpoint;
    }

    /**
     * @param maxHeatSetpoint The maxHeatSetpoint
     */
    public void setMaxHeatSetpoint(String maxHeatSetpoint) {
        this.maxHeatSetpoint = maxHeatSetpoint;
    }

    /**
     * @return The minCoolSetpoint
     */
    public String getMinCoolSetpoint() {
        return minCoolSetpoint;
    }

    /**
     * @param minCoolSetpoint The minCoolSetpoint
     */
    public void setMinCoolSetpoint(String minCoolSetpoint) {
        this.minCoolSetpoint = minCoolSetpoint;
    }

    /**
     * @return The api_key
     */
    public String getApi_key() {
        return api_key;
    }

    /**
     * @param api_key The api_key
     */
    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    /**
     * @return The access_token
     */
    public String getAccess_token() {
        return access_token;
    }

    /**
     * @param access_token The access_token
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * @return The refresh_token
     */
    public String getRefresh_token() {
        return refresh_token;
    }

    /**
     * @param refresh_token The refresh_token
     */
    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    /**
     * @return The sw_Version
     */
    public String getSw_Version() {
        return sw_Version;
    }

    /**
     * @param sw_Version The sw_Version
     */
    public void setSw_Version(String sw_Version) {
        this.sw_Version = sw_Version;
    }

    /**
     * @return The identifier
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * @param identifier The identifier
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * @return The deviceBOneId
     */
    public String getDeviceBOneId() {
        return deviceBOneId;
    }

    /**
     * @param deviceBOneId The device_b_one_id
     */
    public void setDeviceBOneId(String deviceBOneId) {
        this.deviceBOneId = deviceBOneId;
    }

    /**
     * @return The device_name
     */
    public String getDevice_name() {
        return device_name;
    }

    /**
     * @param device_name The device_name
     */
    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * @return The deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId The deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return The room_name
     */
    public String getRoom_name() {
        return room_name;
    }

    /**
     * @param room_name The room_name
     */
    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    /**
     * @return The lastModified
     */
    public String getLastModified() {
        return lastModified;
    }

    /**
     * @param lastModified The lastModified
     */
    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

}
