/*
 * Builds the column definitions for the database tables of each sensor kind, as lists of
 * "name,type" strings, one list builder per kind next to a nested class that holds that kind's
 * column names. Each builder creates a new ArrayList on every call and adds entries in a fixed
 * order, so the list order is the column order a caller sees. Most kinds share the same names,
 * such as "device_b_one_id", "device_name" and "room_name", and almost every column is typed text;
 * only the Nest list also uses tinyint and real. In several key classes the fields are not final,
 * so assigning one at run time changes the name that later builder calls emit.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 *Update here all the Sensor columns which have to be added to the database table
 */
public class Sensor {

    /**
     * Returns eight text columns in the order added, for example "device_b_one_id,text" first and
     * "notify_me,text" last; every call yields a new list, so callers can change it without
     * affecting later calls.
     */
    public static ArrayList<String>getUniversalSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        // Each entry is the column name and its SQL type joined by a comma with no spaces, so a
        // name containing a comma would break that pairing.
        columns.add(UniversalSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(UniversalSensorKeys.DEVICE_NAME + ",text");
        columns.add(UniversalSensorKeys.ROOM_NAME + ",text");
        columns.add(UniversalSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(UniversalSensorKeys.INPUT_ONE_STATUS + ",text");
        columns.add(UniversalSensorKeys.INPUT_TWO_STATUS + ",text");
        columns.add(UniversalSensorKeys.TIME_STAMP + ",text");
        columns.add(UniversalSensorKeys.NOTIFY_ME + ",text");
        return columns;
    }

    //sub class for the keys which is going to be used for sensors
    public static class UniversalSensorKeys {
        /**
         * These are final constants, so unlike most key classes below their values cannot be
         * reassigned at run time.
         */
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String INPUT_ONE_STATUS = "input_one_status";
        public static final String INPUT_TWO_STATUS = "input_two_status";
        public static final String TIME_STAMP = "time_stamp";
        public static final String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns eleven text columns for door sensors: the same identity and room columns as the
     * universal list, plus status, temperature, light, battery, notify and timestamp.
     */
    public static ArrayList<String>getDoorSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        // "hub_id" is written as a literal because DoorSensorKeys has no constant for it; code
        // that needs this column name must repeat the string.
        columns.add("hub_id" + ",text");
        columns.add(DoorSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(DoorSensorKeys.DEVICE_NAME + ",text");
        columns.add(DoorSensorKeys.ROOM_NAME + ",text");
        columns.add(DoorSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(DoorSensorKeys.STATUS + ",text");
        columns.add(DoorSensorKeys.TEMPERATURE_F + ",text");
        columns.add(DoorSensorKeys.LIGHT_INTENSITY + ",text");
        columns.add(DoorSensorKeys.BATTERY_STATUS + ",text");
        columns.add(DoorSensorKeys.NOTIFY_ME + ",text");
        columns.add(DoorSensorKeys.TIME_STAMP + ",text");
        return columns;
    }

    //sub class for the keys which is going to be used for sensors
    public static class DoorSensorKeys {
        /**
         * These fields are static but not final, so any code can reassign them, and the next call
         * to getDoorSensorColumns will use the new name.
         */
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        public static String STATUS = "status";
        public static String TEMPERATURE_F = "temperature_F";
        public static String LIGHT_INTENSITY = "light_intensity";
        public static String BATTERY_STATUS = "battery_status";
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
    }
    /**
     * Returns nine text columns for flood sensors; it is the door list without hub_id and
     * light_intensity.
     */
    public static ArrayList<String>getFibaroFloodSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(FibaroFloodSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(FibaroFloodSensorKeys.DEVICE_NAME + ",text");
        columns.add(FibaroFloodSensorKeys.ROOM_NAME + ",text");
        columns.add(FibaroFloodSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(FibaroFloodSensorKeys.STATUS + ",text");
        columns.add(FibaroFloodSensorKeys.TEMPERATURE_F + ",text");
        columns.add(FibaroFloodSensorKeys.BATTERY_STATUS + ",text");
        columns.add(FibaroFloodSensorKeys.NOTIFY_ME + ",text");
        columns.add(FibaroFloodSensorKeys.TIME_STAMP + ",text");
        return columns;
    }

    //sub class for the keys which is going to be used for flood sensors
    public static class FibaroFloodSensorKeys {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        public static String STATUS = "status";
        public static String TEMPERATURE_F = "temperature_F";
        public static String BATTERY_STATUS = "battery_status";
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
    }

    /**
     * Returns nine text columns; it differs from the smoke and CO alarm list only in the column
     * name its smoke status key holds.
     */
    public static ArrayList<String>getFirstAlertSmokeDetectorZSmokeColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(FirstAlertSmokeDetectorZSmokekeys.B1_UNIQ_ID + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.DEVICE_NAME + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.ROOM_NAME + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.ZWAVE_NODE_ID + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.SMOKE_SENSOR_STATUS + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.CO_SENSOR_STATUS + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.BATTERY_STATUS + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.NOTIFY_ME + ",text");
        columns.add(FirstAlertSmokeDetectorZSmokekeys.TIME_STAMP + ",text");
        return columns;

    }

    //sub class for the keys which is only going to be used for First alert Smoke detector Zsmoke sensors
    public static class FirstAlertSmokeDetectorZSmokekeys {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        /**
         * Here the smoke status column is named "smoke_sensor_status", while the same field in
         * FirstAlertSmokeDetectorAndCOAlarmkeys holds "status".
         */
        public static String SMOKE_SENSOR_STATUS = "smoke_sensor_status";
        public static String CO_SENSOR_STATUS = "co_sensor_status";
        public static String BATTERY_STATUS = "battery_status";
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
    }

    /**
     * Returns nine text columns in the same order as getFirstAlertSmokeDetectorZSmokeColumns; the
     * smoke status entry becomes "status,text" because of the key value below.
     */
    public static ArrayList<String>getFirstAlertSmokeDetectorCoAlarmColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.B1_UNIQ_ID + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.DEVICE_NAME + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.ROOM_NAME + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.ZWAVE_NODE_ID + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.CO_SENSOR_STATUS + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.NOTIFY_ME + ",text");
        columns.add(FirstAlertSmokeDetectorAndCOAlarmkeys.TIME_STAMP + ",text");
        return columns;

    }

    //sub class for the keys which is only going to be used for  First alert Smoke detector and CO alarm
    public static class FirstAlertSmokeDetectorAndCOAlarmkeys {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        /**
         * The field name says smoke sensor status but the column is the generic "status", so code
         * that reads this table by SMOKE_SENSOR_STATUS reads "status".
         */
        public static String SMOKE_SENSOR_STATUS = "status";
        public static String CO_SENSOR_STATUS = "co_sensor_status";
        public static String BATTERY_STATUS = "battery_status";
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
    }
    //SENSORS get columns

    public static ArrayList<String>getMotionSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(MotionSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(MotionSensorKeys.DEVICE_NAME + ",text");
        columns.add(MotionSensorKeys.ROOM_NAME + ",text");
        columns.add(MotionSensorKeys.STATUS + ",text");
        columns.add(MotionSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(MotionSensorKeys.TIME_STAMP + ",text");
        columns.add(MotionSensorKeys.BATTERY_STATUS + ",text");
        columns.add(MotionSensorKeys.TEMPERATURE_F + ",text");
        columns.add(MotionSensorKeys.LIGHT_INTENSITY + ",text");
        columns.add(MotionSensorKeys.HUMIDITY + ",text");
        columns.add(MotionSensorKeys.NOTIFY_ME + ",text");
        return columns;
    }

    //sub class for the keys which is going to be used for device
    public static class MotionSensorKeys {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String STATUS = "status";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        public static String TIME_STAMP = "time_stamp";
        public static String BATTERY_STATUS = "battery_status";
        public static String TEMPERATURE_F = "temperature_F";
        public static String LIGHT_INTENSITY = "light_intensity";
        public static String HUMIDITY = "humidity";
        public static String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns fifteen text columns: the eleven motion columns in a different order, then four
     * report-setting columns.
     */
    public static ArrayList<String>getFibaroMotionSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(FibaroMotionSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(FibaroMotionSensorKeys.DEVICE_NAME + ",text");
        columns.add(FibaroMotionSensorKeys.ROOM_NAME + ",text");
        columns.add(FibaroMotionSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(FibaroMotionSensorKeys.TIME_STAMP + ",text");
        columns.add(FibaroMotionSensorKeys.STATUS + ",text");
        columns.add(FibaroMotionSensorKeys.TEMPERATURE_F + ",text");
        columns.add(FibaroMotionSensorKeys.LIGHT_INTENSITY + ",text");
        columns.add(FibaroMotionSensorKeys.BATTERY_STATUS + ",text");
        columns.add(FibaroMotionSensorKeys.HUMIDITY + ",text");
        columns.add(FibaroMotionSensorKeys.NOTIFY_ME + ",text");
        // report settings of the fibaro motion sensor
        columns.add(FibaroMotionSensorKeys.REPORT_FREQUENCY_OF_LUX + ",text");
        // The lux and temperature report frequencies are kept as separate columns here, while the
        // Aeon list stores a single report_frequency.
        columns.add(FibaroMotionSensorKeys.REPORT_FREQUENCY_OF_TEMP + ",text");
        columns.add(FibaroMotionSensorKeys.REPORT_CHANGE_OF_LUX + ",text");
        columns.add(FibaroMotionSensorKeys.REPORT_CHANGE_OF_TEMP + ",text");
        return columns;
    }

    //sub class for the keys which is going to be used
    public static class FibaroMotionSensorKeys {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        public static String STATUS = "status";
        public static String TIME_STAMP = "time_stamp";
        public static String BATTERY_STATUS = "battery_status";
        public static String TEMPERATURE_F = "temperature_F";
        public static String LIGHT_INTENSITY = "light_intensity";
        public static String HUMIDITY = "humidity";
        public static String NOTIFY_ME = "notify_me";
        // report settings of the fibaro motion sensor
        public static final String REPORT_FREQUENCY_OF_LUX = "report_frequency_of_lux";
        public static final String REPORT_FREQUENCY_OF_TEMP = "report_frequency_of_temp";
        public static final String REPORT_CHANGE_OF_LUX = "report_change_of_lux";
        /**
         * The column is spelled out as "report_change_of_temperature" even though the constant
         * ends in TEMP; the Aeon class uses the same string.
         */
        public static final String REPORT_CHANGE_OF_TEMP = "report_change_of_temperature";

    }
    /**
     * Returns thirteen text columns; it has no zwave_node_id and instead stores udn_id, ip_address
     * and mac_address after status.
     */
    public static ArrayList<String>getWemoMotionSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(WemoMotionSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(WemoMotionSensorKeys.DEVICE_NAME + ",text");
        columns.add(WemoMotionSensorKeys.ROOM_NAME + ",text");
        columns.add(WemoMotionSensorKeys.STATUS + ",text");
        columns.add(WemoMotionSensorKeys.UDN_ID + ",text");
        columns.add(WemoMotionSensorKeys.IP_ADDRESS + ",text");
        columns.add(WemoMotionSensorKeys.MAC_ADDRESS + ",text");
        columns.add(WemoMotionSensorKeys.TIME_STAMP + ",text");
        columns.add(WemoMotionSensorKeys.BATTERY_STATUS + ",text");
        columns.add(WemoMotionSensorKeys.TEMPERATURE_F + ",text");
        columns.add(WemoMotionSensorKeys.LIGHT_INTENSITY + ",text");
        columns.add(WemoMotionSensorKeys.HUMIDITY + ",text");
        columns.add(WemoMotionSensorKeys.NOTIFY_ME + ",text");
        return columns;
    }

    //sub class for the keys which is going to be used
    public static class WemoMotionSensorKeys {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String STATUS = "status";
        public static String UDN_ID = "udn_id";
        public static String IP_ADDRESS = "ip_address";
        public static String MAC_ADDRESS = "mac_address";
        public static String TIME_STAMP = "time_stamp";
        public static String BATTERY_STATUS = "battery_status";
        public static String TEMPERATURE_F = "temperature_F";
        public static String LIGHT_INTENSITY = "light_intensity";
        public static String HUMIDITY = "humidity";
        public static String NOTIFY_ME = "notify_me";
    }

    /**
     * Returns seventeen text columns: hub_id, the shared device and reading columns, then report
     * frequency, three report-change thresholds and uv_level.
     */
    public static ArrayList<String> getAeonMultiSensorsColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        // Like the door and siren lists, hub_id is a literal because AeonMultiSensors declares no
        // constant for it.
        columns.add("hub_id" + ",text");
        columns.add(AeonMultiSensors.B1_UNIQ_ID + ",text");
        columns.add(AeonMultiSensors.DEVICE_NAME + ",text");
        columns.add(AeonMultiSensors.ROOM_NAME + ",text");
        columns.add(AeonMultiSensors.ZWAVE_NODE_ID + ",text");
        columns.add(AeonMultiSensors.TIME_STAMP + ",text");
        columns.add(AeonMultiSensors.STATUS + ",text");
        columns.add(AeonMultiSensors.TEMPERATURE_F + ",text");
        columns.add(AeonMultiSensors.LIGHT_INTENSITY + ",text");
        columns.add(AeonMultiSensors.HUMIDITY + ",text");
        columns.add(AeonMultiSensors.BATTERY_STATUS + ",text");
        columns.add(AeonMultiSensors.NOTIFY_ME + ",text");
        columns.add(AeonMultiSensors.REPORT_FREQUENCY +",text");
        columns.add(AeonMultiSensors.REPORT_CHANGE_OF_HUMIDITY +",text");
        columns.add(AeonMultiSensors.REPORT_CHANGE_OF_LUX +",text");
        columns.add(AeonMultiSensors.REPORT_CHANGE_OF_TEMP +",text");
        columns.add(AeonMultiSensors.UV_LEVEL +",text");
        return columns;
    }

    //sub class for the keys which is going to be used
    public static class AeonMultiSensors {
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
        public static String STATUS = "status";
        public static String TIME_STAMP = "time_stamp";
        public static String BATTERY_STATUS = "battery_status";
        public static String TEMPERATURE_F = "temperature_F";
        public static String LIGHT_INTENSITY = "light_intensity";
        public static String HUMIDITY = "humidity";
        public static String NOTIFY_ME = "notify_me";
        public static final String REPORT_FREQUENCY = "report_frequency";
        public static final String REPORT_CHANGE_OF_HUMIDITY = "report_change_of_humidity";
        public static final String REPORT_CHANGE_OF_LUX = "report_change_of_lux";
        public static final String REPORT_CHANGE_OF_TEMP = "report_change_of_temperature";
        public static final String UV_LEVEL = "uv_level";

    }

    /**
     * Returns twenty-six columns in the order added; unlike every other list here it mixes types,
     * with text for most, tinyint for is_online, is_manual_test and notify_me, and real for
     * expiration_date and auth_code.
     */
    public static ArrayList<String> getNestSmokeSensorColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_B1_UNIQ_ID+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_IP_ADDRESS+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_MAC_ADDRESS+ ",text");
        columns.add(NestSmokeSensorKeys.DEVICE_NAME+ ",text");
        columns.add(NestSmokeSensorKeys.ROOM_NAME+ ",text");
        columns.add(NestSmokeSensorKeys.TIME_STAMP+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_DEVICE_ID+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_LOCALE+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_SOFTWARE_VERSION+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_STRUCURE_ID+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_NAME+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_NAME_LONG+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_LAST_CONNECTION+ ",text");
        // is_online is stored as tinyint rather than text, so values written here are expected in
        // numeric form.
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_IS_ONLINE+ ",tinyint");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_BATTERY_HEALTH+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_CO_ALARM_STATE+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_SMOKE_ALARM_STATE+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_IS_MANUAL_TEST+ ",tinyint");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_LAST_MANUAL_TEST+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_UI_COLOR_STATE+ ",text");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_WHERE_ID+ ",text");
        // notify_me is tinyint in this table but text in every other sensor table above, so the
        // same key name has a different column type per table.
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_NOTIFY_ME+ ",tinyint");
        columns.add(NestSmokeSensorKeys.NEST_SMOKE_SENSOR_SECURITY_MODE+ ",text");
        columns.add(NestSmokeSensorKeys.ACCESS_TOKEN+ ",text");
        // expiration_date and auth_code are both typed real, not text.
        columns.add(NestSmokeSensorKeys.EXPIRATION_DATE+ ",real");
        columns.add(NestSmokeSensorKeys.AUTH_CODE+ ",real");
        return columns;
    }

    //sub class for the keys which is going to be used
    public static class NestSmokeSensorKeys {
        /**
         * The NEST_ prefix appears only on the constant name; the column string is the shared
         * "device_b_one_id".
         */
        public final static String NEST_SMOKE_SENSOR_B1_UNIQ_ID= "device_b_one_id";
        public final static String NEST_IP_ADDRESS = "ip_address";
        public final static String NEST_MAC_ADDRESS = "mac_address";
        public final static String DEVICE_NAME = "device_name";
        public final static String ROOM_NAME = "room_name";
        public final static String TIME_STAMP = "time_stamp";
        public final static String NEST_SMOKE_SENSOR_DEVICE_ID = "smoke_id";
        public final static String NEST_SMOKE_SENSOR_LOCALE = "locale";
        public final static String NEST_SMOKE_SENSOR_SOFTWARE_VERSION = "software_version";
        public final static String NEST_SMOKE_SENSOR_STRUCURE_ID = "structure_id";
        public final static String NEST_SMOKE_SENSOR_NAME = "name";
        public final static String NEST_SMOKE_SENSOR_NAME_LONG = "name_long";
        public final static String NEST_SMOKE_SENSOR_LAST_CONNECTION = "last_connection";
        public final static String NEST_SMOKE_SENSOR_IS_ONLINE = "is_online";
        public final static String NEST_SMOKE_SENSOR_BATTERY_HEALTH = "battery_health";
        public final static String NEST_SMOKE_SENSOR_CO_ALARM_STATE = "co_alarm_state";
        public final static String NEST_SMOKE_SENSOR_SMOKE_ALARM_STATE = "smoke_alarm_state";
        public final static String NEST_SMOKE_SENSOR_IS_MANUAL_TEST = "is_manual_test";
        public final static String NEST_SMOKE_SENSOR_LAST_MANUAL_TEST = "last_manual_test";
        /**
         * The column is spelled "ui_colour_state", while the constant name uses COLOR.
         */
        public final static String NEST_SMOKE_SENSOR_UI_COLOR_STATE = "ui_colour_state";
        public final static String NEST_SMOKE_SENSOR_WHERE_ID = "where_id";
        public final static String NEST_SMOKE_SENSOR_NOTIFY_ME = "notify_me";
        public final static String NEST_SMOKE_SENSOR_SECURITY_MODE = "security_mode";
        /**
         * "accessToken" is camelCase, unlike the snake_case names of the other columns.
         */
        public final static String ACCESS_TOKEN = "accessToken";
        public final static String EXPIRATION_DATE = "expiration_date";
        public final static String AUTH_CODE = "auth_code";


    }

}
