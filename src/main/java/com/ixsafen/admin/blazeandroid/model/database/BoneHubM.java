/*
 * Holds one hub's configuration, location, power, network and status readings as a mutable bean
 * with a getter and setter per field. Every field is a String, including numeric readings such as
 * voltage, temperature, coordinates and price, so any parsing or unit handling falls to the code
 * that reads them. There is no constructor, so a new instance starts with all fields null, and
 * each getter returns null until its setter runs.
 */
package com.ixsafen.admin.blazeandroid.model.database;

public class BoneHubM
{
    private String hub_name;
    private String hub_description;
    private String hub_address;
    private String model_no;
    /**
     * Wi-Fi settings: ssid, network_security_type and ssid_password are kept side by side as plain
     * strings, with no format or length check.
     */
    private String ssid;
    private String network_security_type;
    private String ssid_password;
    /**
     * Price is text too, so compare or add values only after parsing them, since string order puts
     * "10" before "9".
     */
    private String price;
    /**
     * The two firmware version strings have their own accessors; uartCuurVersion keeps that
     * spelling in both getUartCuurVersion and setUartCuurVersion, so callers must use it.
     */
    private String i2cCurrVersion;
    private String uartCuurVersion;
    private String hub_serve_type;
    private String hubAppVersion;




    private String link_status_flag;
    private String location_name;
    /**
     * Latitude and longitude are strings, so a value such as "12.97" must go through
     * Double.parseDouble before any distance math, and a null or empty value makes that call
     * throw.
     */
    private String gps_latitude;
    private String gps_longitude;
    private String pincode_location;
    /**
     * Added and deleted timestamps are stored exactly as given; the class neither checks nor
     * converts their format, so ordering them needs parsing first.
     */
    private String added_timestamp;
    private String deleted_timestamp;
    /**
     * Power readings such as main_power_voltage and the charger fields hold numbers as text, so an
     * unset reading is null, not 0.
     */
    private String main_power_status;
    private String main_power_voltage;
    private String device_temperature;
    private String device_ambient_light;
    private String last_started_time;
    private String device_status;
    private String q1_charger_status;
    private String q1_charging_current;
    /**
     * Radio readings for Wi-Fi and GSM are also strings, and nothing here limits their range.
     */
    private String wifi_signal_strength;
    private String gsm_status;
    private String gprs_nw_provider;
    private String gsm_signal_strength;
    private String device_ip;
    private String hub_status_date;
    private String total_device_current;
    private String energyBillingDate;

    /**
     * The accessors for hubFirmware come before the field itself; Java allows a field to be
     * declared anywhere in the class body, so this order has no effect.
     */
    public String getHubFirmware() {
        return hubFirmware;
    }

    public void setHubFirmware(String hubFirmware) {
        this.hubFirmware = hubFirmware;
    }

    private String hubFirmware;


    /**
     * hubType follows the same pattern: accessors first, with the field declared just after them.
     */
    public String getHubType() {
        return hubType;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    private String hubType;


    /**
     * The class does not check hub_id for null or duplicates, so any uniqueness must be kept by
     * the code that creates these objects.
     */
    public String getHub_id() {
        return hub_id;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    private String hub_id;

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

    public String getAdded_timestamp() {
        return added_timestamp;
    }

    public void setAdded_timestamp(String added_timestamp) {

        this.added_timestamp = added_timestamp;
    }

    public String getDeleted_timestamp() {
        return deleted_timestamp;
    }

    public void setDeleted_timestamp(String deleted_timestamp) {
        this.deleted_timestamp = deleted_timestamp;
    }

    public String getModel_no() {
        return model_no;
    }

    public void setModel_no(String model_no) {
        this.model_no = model_no;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getNetwork_security_type() {
        return network_security_type;
    }

    public void setNetwork_security_type(String network_security_type) {
        this.network_security_type = network_security_type;
    }

    public String getSsid_password() {
        return ssid_password;
    }

    public void setSsid_password(String ssid_password) {
        this.ssid_password = ssid_password;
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

    /**
     * Returns the stored text as it is; no total over devices is computed here.
     */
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

    public String getHub_address() {
        return hub_address;
    }

    public void setHub_address(String hub_address) {
        this.hub_address = hub_address;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getI2cCurrVersion() {
        return i2cCurrVersion;
    }

    public void setI2cCurrVersion(String i2cCurrVersion) {
        this.i2cCurrVersion = i2cCurrVersion;
    }

    public String getUartCuurVersion() {
        return uartCuurVersion;
    }

    public void setUartCuurVersion(String uartCuurVersion) {
        this.uartCuurVersion = uartCuurVersion;
    }

    /**
     * energyBillingDate is a free-form string with no date check.
     */
    public String getEnergyBillingDate() {
        return energyBillingDate;
    }

    public void setEnergyBillingDate(String energyBillingDate) {
        this.energyBillingDate = energyBillingDate;
    }

    /**
     * Reads hub_serve_type, which only setHub_User_type writes; no setter is named after the
     * field.
     */
    public String getHub_serve_type() {
        return hub_serve_type;
    }

    /**
     * Writes hub_serve_type despite its name, so tools that pair getters and setters by name see
     * getHub_serve_type and setHub_User_type as two separate properties.
     */
    public void setHub_User_type(String hub_serve_type) {
        this.hub_serve_type = hub_serve_type;
    }

    /**
     * hubAppVersion holds the hub application version as text, alongside the two firmware version
     * fields.
     */
    public String getHubAppVersion() {
        return hubAppVersion;
    }

    public void setHubAppVersion(String hubAppVersion) {
        this.hubAppVersion = hubAppVersion;
    }
}
