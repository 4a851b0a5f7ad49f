/*
 * Holds one hub's descriptive and status record as plain string fields, each tied to a named
 * column by @ColumnInfo, with a getter and setter per field. Values go in and out unchanged: no
 * method parses, validates, trims or copies anything, so numbers, flags, timestamps and
 * credentials are all text in whatever format the caller stored. The column names, not the Java
 * field names, fix the storage layout, so a field can be renamed in Java while its column stays
 * the same.
 */
package com.ixsafen.admin.blazeandroid.androidx.room.models;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.PrimaryKey;

public class User {

    /**
     * Key column, using the same column name hub_id as Test1, so a hub's record here and its
     * room_test row can be matched on this value.
     */
    @PrimaryKey
    @ColumnInfo(name = "hub_id")
    private String hub_id;
    @ColumnInfo(name = "location_name")
    private String location_name;
    /**
     * Latitude and longitude are kept as text, so neither a number format nor a range such as -90
     * to 90 is enforced, and any caller doing arithmetic must parse them and handle a parse
     * failure.
     */
    @ColumnInfo(name = "gps_latitude")
    private String gps_latitude;
    @ColumnInfo(name = "gps_longitude")
    private String gps_longitude;
    /**
     * Stored as text, so a code with leading zeros such as 012345 keeps them, which a numeric type
     * would drop.
     */
    @ColumnInfo(name = "pincode_location")
    private String pincode_location;
    /**
     * Timestamps are kept as text with no format imposed here, so comparing or sorting them
     * depends on every writer using the same layout.
     */
    @ColumnInfo(name = "bone_hub_added_timestamp")
    private String bone_hub_added_timestamp;
    @ColumnInfo(name = "bone_hub_deleted_timestamp")
    private String bone_hub_deleted_timestamp;
    @ColumnInfo(name = "bone_connected_network_ssid")
    private String bone_connected_network_ssid;
    @ColumnInfo(name = "bone_connected_network_password")
    private String bone_connected_network_password;
    /**
     * Status and sensor readings start here; all are strings, so 12.5, an empty string and null
     * are equally accepted, and unit and scale are left to whoever writes and reads them.
     */
    @ColumnInfo(name = "device_status")
    private String device_status;
    @ColumnInfo(name = "main_power_status")
    private String main_power_status;
    @ColumnInfo(name = "main_power_voltage")
    private String main_power_voltage;
    @ColumnInfo(name = "total_device_current")
    private String total_device_current;
    @ColumnInfo(name = "device_temperature")
    private String device_temperature;
    @ColumnInfo(name = "device_ambient_light")
    private String device_ambient_light;
    @ColumnInfo(name = "last_started_time")
    private String last_started_time;
    /**
     * Charger status and charging current are separate columns, and nothing here requires them to
     * agree.
     */
    @ColumnInfo(name = "q1_charger_status")
    private String q1_charger_status;
    @ColumnInfo(name = "q1_charging_current")
    private String q1_charging_current;
    /**
     * Wi-Fi and GSM signal strengths are separate strings, so their scales need not match and
     * neither is range-checked.
     */
    @ColumnInfo(name = "wifi_signal_strength")
    private String wifi_signal_strength;
    /**
     * Flag held as text rather than boolean, so any string is accepted and callers decide which
     * values count as set.
     */
    @ColumnInfo(name = "link_status_flag")
    private String link_status_flag;
    @ColumnInfo(name = "gsm_status")
    private String gsm_status;
    @ColumnInfo(name = "gprs_nw_provider")
    private String gprs_nw_provider;
    @ColumnInfo(name = "gsm_signal_strength")
    private String gsm_signal_strength;
    /**
     * Address held as text, so either IPv4 or IPv6 notation fits and neither is validated.
     */
    @ColumnInfo(name = "device_ip")
    private String device_ip;
    @ColumnInfo(name = "hub_app_version")
    private String hub_app_version;
    @ColumnInfo(name = "hub_status_date")
    private String hub_status_date;
    @ColumnInfo(name = "hub_name")
    private String hub_name;
    @ColumnInfo(name = "hub_description")
    private String hub_description;
    @ColumnInfo(name = "HubFirmware")
    private String HubFirmware;
    @ColumnInfo(name ="HubType")
    private String HubType;
    @ColumnInfo(name = "is_mqtt_enabled")
    private String is_mqtt_enabled;
    /**
     * Token and expiration values are text; the expiration is never compared with a clock here, so
     * deciding whether a token is stale is left to callers.
     */
    @ColumnInfo(name = "beseyeaccesstoken")
    private String beseyeaccesstoken;
    @ColumnInfo(name = "beseyerefreshtoken")
    private String beseyerefreshtoken;
    @ColumnInfo(name = "beseyeexpirationtime")
    private String beseyeexpirationtime;


    /**
     * Each getter returns the field exactly as stored, including null when it was never set.
     */
    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getGps_latitude() {
        return gps_latitude;
    }

    public void setGps_latitude(String gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public String getGps_longitude() {
        return gps_longitude;
    }

    public void setGps_longitude(String gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public String getPincode_location() {
        return pincode_location;
    }

    public void setPincode_location(String pincode_location) {
        this.pincode_location = pincode_location;
    }

    public String getBone_hub_added_timestamp() {
        return bone_hub_added_timestamp;
    }

    public void setBone_hub_added_timestamp(String bone_hub_added_timestamp) {
        this.bone_hub_added_timestamp = bone_hub_added_timestamp;
    }

    public String getBone_hub_deleted_timestamp() {
        return bone_hub_deleted_timestamp;
    }

    public void setBone_hub_deleted_timestamp(String bone_hub_deleted_timestamp) {
        this.bone_hub_deleted_timestamp = bone_hub_deleted_timestamp;
    }

    public String getBone_connected_network_ssid() {
        return bone_connected_network_ssid;
    }

    public void setBone_connected_network_ssid(String bone_connected_network_ssid) {
        this.bone_connected_network_ssid = bone_connected_network_ssid;
    }

    public String getBone_connected_network_password() {
        return bone_connected_network_password;
    }

    public void setBone_connected_network_password(String bone_connected_network_password) {
        this.bone_connected_network_password = bone_connected_network_password;
    }

    public String getMain_power_status() {
        return main_power_status;
    }

    public void setMain_power_status(String main_power_status) {
        this.main_power_status = main_power_status;
    }

    public String getMain_power_voltage() {
        return main_power_voltage;
    }

    public void setMain_power_voltage(String main_power_voltage) {
        this.main_power_voltage = main_power_voltage;
    }

    public String getTotal_device_current() {
        return total_device_current;
    }

    public void setTotal_device_current(String total_device_current) {
        this.total_device_current = total_device_current;
    }

    public String getDevice_temperature() {
        return device_temperature;
    }

    public void setDevice_temperature(String device_temperature) {
        this.device_temperature = device_temperature;
    }

    public String getDevice_ambient_light() {
        return device_ambient_light;
    }

    public void setDevice_ambient_light(String device_ambient_light) {
        this.device_ambient_light = device_ambient_light;
    }

    public String getLast_started_time() {
        return last_started_time;
    }

    public void setLast_started_time(String last_started_time) {
        this.last_started_time = last_started_time;
    }

    public String getDevice_status() {
        return device_status;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    public String getQ1_charger_status() {
        return q1_charger_status;
    }

    public void setQ1_charger_status(String q1_charger_status) {
        this.q1_charger_status = q1_charger_status;
    }

    public String getQ1_charging_current() {
        return q1_charging_current;
    }

    public void setQ1_charging_current(String q1_charging_current) {
        this.q1_charging_current = q1_charging_current;
    }

    public String getWifi_signal_strength() {
        return wifi_signal_strength;
    }

    public void setWifi_signal_strength(String wifi_signal_strength) {
        this.wifi_signal_strength = wifi_signal_strength;
    }

    public String getLink_status_flag() {
        return link_status_flag;
    }

    public void setLink_status_flag(String link_status_flag) {
        this.link_status_flag = link_status_flag;
    }

    public String getGsm_status() {
        return gsm_status;
    }

    public void setGsm_status(String gsm_status) {
        this.gsm_status = gsm_status;
    }

    public String getGprs_nw_provider() {
        return gprs_nw_provider;
    }

    public void setGprs_nw_provider(String gprs_nw_provider) {
        this.gprs_nw_provider = gprs_nw_provider;
    }

    public String getGsm_signal_strength() {
        return gsm_signal_strength;
    }

    public void setGsm_signal_strength(String gsm_signal_strength) {
        this.gsm_signal_strength = gsm_signal_strength;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public String getHub_app_version() {
        return hub_app_version;
    }

    public void setHub_app_version(String hub_app_version) {
        this.hub_app_version = hub_app_version;
    }

    public String getHub_status_date() {
        return hub_status_date;
    }

    public void setHub_status_date(String hub_status_date) {
        this.hub_status_date = hub_status_date;
    }

    public String getHub_name() {
        return hub_name;
    }

    public void setHub_name(String hub_name) {
        this.hub_name = hub_name;
    }

    public String getHub_description() {
        return hub_description;
    }

    public void setHub_description(String hub_description) {
        this.hub_description = hub_description;
    }

    public String getHubFirmware() {
        return HubFirmware;
    }

    /**
     * The parameter is lower-case hubFirmware, so the bare name HubFirmware refers to the field;
     * giving the parameter the field's exact name would make this line assign the parameter to
     * itself and leave the field unchanged.
     */
    public void setHubFirmware(String hubFirmware) {
        HubFirmware = hubFirmware;
    }

    public String getHubType() {
        return HubType;
    }

    /**
     * Same case-based naming as setHubFirmware: hubType is the parameter and HubType the field.
     */
    public void setHubType(String hubType) {
        HubType = hubType;
    }

    /**
     * Returns text, not a boolean, so a caller must compare it with whatever value writers used.
     */
    public String getIs_mqtt_enabled() {
        return is_mqtt_enabled;
    }

    public void setIs_mqtt_enabled(String is_mqtt_enabled) {
        this.is_mqtt_enabled = is_mqtt_enabled;
    }

    public String getBeseyeaccesstoken() {
        return beseyeaccesstoken;
    }

    public void setBeseyeaccesstoken(String beseyeaccesstoken) {
        this.beseyeaccesstoken = beseyeaccesstoken;
    }

    public String getBeseyerefreshtoken() {
        return beseyerefreshtoken;
    }

    public void setBeseyerefreshtoken(String beseyerefreshtoken) {
        this.beseyerefreshtoken = beseyerefreshtoken;
    }

    /**
     * Comes back as stored text; nothing converts it to a time value.
     */
    public String getBeseyeexpirationtime() {
        return beseyeexpirationtime;
    }

    public void setBeseyeexpirationtime(String beseyeexpirationtime) {
        this.beseyeexpirationtime = beseyeexpirationtime;
    }
}
