/*
 * Defines the hub table. BOneHubKeys holds column-name constants, and getBOneHubColumns builds the
 * table's columns as name and type strings joined by a comma. The list mixes key constants with
 * literal names for columns that have no constant. Every column is text except the link status
 * flag, which is tinyint.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class BoneHub {

    /**
     * Public column-name constants. Some stored names differ from their constant names, for
     * example the QI_ keys map to names starting with q1_, so code should take the strings from
     * these constants rather than derive them.
     */
    public static class BOneHubKeys {
        public static final String BONE_HUB_ID = "hub_id";
        public static final String LOCATION_NAME = "location_name";
        public static final String GPS_LATITUDE = "gps_latitude";
        public static final String GPS_LONGITUDE = "gps_longitude";
        public static final String PINCODE_LOCATION = "pincode_location";
        public static final String BONE_HUB_ADDED_TIMESTAMP = "bone_hub_added_timestamp";
        public static final String BONE_HUB_DELETED_TIMESTAMP = "bone_hub_deleted_timestamp";
        public static final String BONE_CONNECTED_NETWORK_SSID = "bone_connected_network_ssid";
        public static final String BONE_CONNECTED_NETWORK_SECURITY_TYPE = "bone_connected_network_security_type";
        public static final String BONE_CONNECTED_NETWORK_PASSWORD = "bone_connected_network_password";
        public static final String MAIN_POWER_STATUS = "main_power_status";
        public static final String MAIN_POWER_VOLTAGE = "main_power_voltage";
        public static final String TOTAL_DEVICE_CURRENT = "total_device_current";
        public static final String DEVICE_TEMPERATURE = "device_temperature";
        public static final String DEVICE_AMBIENT_LIGHT = "device_ambient_light";
        public static final String LAST_STARTED_TIME = "last_started_time";
        public static final String DEVICE_STATUS = "device_status";
        public static final String QI_CHARGER_STATUS = "q1_charger_status";
        public static final String QI_CHARGING_CURRENT = "q1_charging_current";
        public static final String WIFI_SIGNAL_STRENGTH = "wifi_signal_strength";
        public static final String LINK_STATUS_FLAG = "link_status_flag";
        public static final String GSM_STATUS = "gsm_status";
        public static final String GPRS_NW_PROVIDER = "gprs_nw_provider";
        public static final String GSM_SIGNAL_STRENGTH = "gsm_signal_strength";
        public static final String DEVICE_IP = "device_ip";
        public static final String HUB_NAME = "hub_name";
        public static final String HUB_DESC = "hub_description";
        public static final String HUB_APP_VERSION = "hub_app_version";
        public static final String HUB_STATUS_DATE = "hub_status_date";
        /**
         * These two keep mixed-case names, unlike the lower-case names around them, so they should
         * be taken from the constants rather than retyped.
         */
        public static final String HUB_FIRMWARE_VERSION = "HubFirmware";
        public static final String HUB_TYPE = "HubType";
        /**
         * None of these three token keys is among the columns that getBOneHubColumns emits.
         */
        public static final String BESEYE_ACCESS_TOKEN = "beseyeaccesstoken";
        public static final String BESEYE_REF_TOKEN = "beseyerefreshtoken";
        public static final String BESEYE_EXP_IN = "beseyeexpirationtime";
        public static final String IS_MQTT_ENABLED = "is_mqtt_enabled";

    }

    /**
     * Builds a new list on every call, so a caller can change its copy without affecting later
     * calls. Entries keep the add order, so the first entry is hub_id,text.
     */
    public static ArrayList<String> getBOneHubColumns() {
        ArrayList<String> listHubColumns = new ArrayList<>();
        listHubColumns.add(BOneHubKeys.BONE_HUB_ID + ",text");
        listHubColumns.add(BOneHubKeys.LOCATION_NAME + ",text");
        listHubColumns.add(BOneHubKeys.GPS_LATITUDE + ",text");
        listHubColumns.add(BOneHubKeys.GPS_LONGITUDE + ",text");
        listHubColumns.add(BOneHubKeys.PINCODE_LOCATION + ",text");
        listHubColumns.add(BOneHubKeys.BONE_HUB_ADDED_TIMESTAMP + ",text");
        listHubColumns.add(BOneHubKeys.BONE_HUB_DELETED_TIMESTAMP + ",text");
        listHubColumns.add(BOneHubKeys.BONE_CONNECTED_NETWORK_SSID + ",text");
        listHubColumns.add(BOneHubKeys.BONE_CONNECTED_NETWORK_SECURITY_TYPE + ",text");
        listHubColumns.add(BOneHubKeys.BONE_CONNECTED_NETWORK_PASSWORD + ",text");
        listHubColumns.add(BOneHubKeys.MAIN_POWER_STATUS + ",text");
        listHubColumns.add(BOneHubKeys.MAIN_POWER_VOLTAGE + ",text");
        listHubColumns.add(BOneHubKeys.TOTAL_DEVICE_CURRENT + ",text");
        listHubColumns.add(BOneHubKeys.DEVICE_TEMPERATURE + ",text");
        listHubColumns.add(BOneHubKeys.DEVICE_AMBIENT_LIGHT + ",text");
        listHubColumns.add(BOneHubKeys.LAST_STARTED_TIME + ",text");
        listHubColumns.add(BOneHubKeys.DEVICE_STATUS + ",text");
        listHubColumns.add(BOneHubKeys.QI_CHARGER_STATUS + ",text");
        listHubColumns.add(BOneHubKeys.QI_CHARGING_CURRENT + ",text");
        listHubColumns.add(BOneHubKeys.WIFI_SIGNAL_STRENGTH + ",text");
        // The only column in this table that is not typed text.
        listHubColumns.add(BOneHubKeys.LINK_STATUS_FLAG + ",tinyint");
        listHubColumns.add(BOneHubKeys.GSM_STATUS + ",text");
        listHubColumns.add(BOneHubKeys.GPRS_NW_PROVIDER + ",text");
        listHubColumns.add(BOneHubKeys.GSM_SIGNAL_STRENGTH + ",text");
        listHubColumns.add(BOneHubKeys.DEVICE_IP + ",text");
        listHubColumns.add(BOneHubKeys.HUB_NAME + ",text");
        listHubColumns.add(BOneHubKeys.HUB_DESC + ",text");
        listHubColumns.add(BOneHubKeys.HUB_APP_VERSION + ",text");
        listHubColumns.add(BOneHubKeys.HUB_STATUS_DATE + ",text");
        listHubColumns.add(BOneHubKeys.HUB_FIRMWARE_VERSION + ",text");
        listHubColumns.add(BOneHubKeys.HUB_TYPE + ",text");
        // The next seven names are string literals with no constant in BOneHubKeys, so code that
        // refers to them has to repeat these exact strings.
        listHubColumns.add("hub_address" + ",text");
        listHubColumns.add("security_mode" + ",text");
        listHubColumns.add("billDate" + ",text");
        listHubColumns.add("energy_price" + ",text");
        listHubColumns.add("i2c_version" + ",text");
        listHubColumns.add("uart_version" + ",text");
        listHubColumns.add("hub_serve_type" + ",text");
        // The MQTT flag is declared text, not tinyint like the link status flag.
        listHubColumns.add(BOneHubKeys.IS_MQTT_ENABLED + ",text");
        return listHubColumns;
    }
}
