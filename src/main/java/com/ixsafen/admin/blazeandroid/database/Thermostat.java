/*
 * Declares the column keys that six thermostat families use for their stored records, and one
 * static method per family that turns those keys into an ordered list of "key,type" strings. Each
 * nested class holds only string constants. Each getter reads from its own nested class and
 * appends a comma and a type name (text, tinyint or integer) to each key's value. The column name
 * is therefore the constant's value, not its Java name: SMART_AWAY_ACTIVE yields "active,text".
 * The getters share no state and build a new ArrayList on every call, so they can be called in any
 * order, and a caller can change a returned list without affecting later calls.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The type Thermostat.
 */
public class Thermostat {

    /**
     * The type Nest thermostat.
     */
    public static class NestThermostat
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant NEST_DEVICE_ID.
         */
        public final static String NEST_DEVICE_ID = "thermostatId";
        /**
         * The constant DEVICE_NAME.
         */
        public final static String DEVICE_NAME = "device_name";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "room_name";
        /**
         * The constant LOCALE.
         */
        public final static String LOCALE = "locale";
        /**
         * The constant SOFTWARE_VERSION.
         */
        public final static String SOFTWARE_VERSION = "software_Version";
        /**
         * The constant STRUCURE_ID.
         */
        public final static String STRUCURE_ID = "Structure_id";
        /**
         * The constant NAME.
         */
        public final static String NAME = "name";
        /**
         * The constant NAME_LONG.
         */
        public final static String NAME_LONG = "name_long";
        /**
         * The constant LAST_CONNECTION.
         */
        public final static String LAST_CONNECTION = "last_connection";
        /**
         * The constant IS_ONLINE.
         */
        public final static String IS_ONLINE = "is_online";
        /**
         * The constant CAN_COOL.
         */
        public final static String CAN_COOL = "can_cool";
        /**
         * The constant CAN_HEAT.
         */
        public final static String CAN_HEAT = "can_heat";
        /**
         * The constant IS_USING_EMERGENCY_HEAT.
         */
        public final static String IS_USING_EMERGENCY_HEAT = "is_using_emergency_heat";
        /**
         * The constant HAS_FAN.
         */
        public final static String HAS_FAN = "has_fan";
        /**
         * The constant FAN_TIMER_ACTIVE.
         */
        public final static String FAN_TIMER_ACTIVE = "fan_timer_active";
        /**
         * The constant FAN_TIMER_TIMEOUT.
         */
        public final static String FAN_TIMER_TIMEOUT = "fan_timer_timeout";
        /**
         * The constant HAS_LEAF.
         */
        public final static String HAS_LEAF = "has_leaf";
        /**
         * The constant TEMPERATURE_SCALE.
         */
        public final static String TEMPERATURE_SCALE = "temperature_scale";
        /**
         * The constant TARGET_TEMPERATURE_F.
         */
        public  final static String TARGET_TEMPERATURE_F = "target_temperature_f";
        /**
         * The constant TARGET_TEMPERATURE_C.
         */
        public  final static String TARGET_TEMPERATURE_C = "target_temperature_c";
        /**
         * The constant TARGET_TEMPERATURE_HIGH_F.
         */
        public  final static String TARGET_TEMPERATURE_HIGH_F = "target_temperature_high_f";
        /**
         * The constant TARGET_TEMPERATURE_HIGH_C.
         */
        public  final static String TARGET_TEMPERATURE_HIGH_C = "target_temperature_high_c";
        /**
         * The constant TARGET_TEMPERATURE_LOW_F.
         */
        public  final static String TARGET_TEMPERATURE_LOW_F = "target_temperature_low_f";
        /**
         * The constant TARGET_TEMPERATURE_LOW_C.
         */
        public  final static String TARGET_TEMPERATURE_LOW_C = "target_temperature_low_c";
        /**
         * The constant AWAY_TEMPERATURE_HIGH_F.
         */
        public  final static String AWAY_TEMPERATURE_HIGH_F = "away_temperature_high_f";
        /**
         * The constant AWAY_TEMPERATURE_HIGH_C.
         */
        public  final static String AWAY_TEMPERATURE_HIGH_C = "away_temperature_high_c";
        /**
         * The constant AWAY_TEMPERATURE_LOW_C.
         */
        public  final static String AWAY_TEMPERATURE_LOW_C = "away_temperature_low_c";
        /**
         * The constant AWAY_TEMPERAURE_LOW_F.
         */
        public  final static String AWAY_TEMPERAURE_LOW_F = "away_temperature_low_f";
        /**
         * The constant AMBIENT_TEMPERATURE_F.
         */
        public  final static String AMBIENT_TEMPERATURE_F = "ambient_temperature_f";
        /**
         * The constant AMBIENT_TEMPERATURE_C.
         */
        public  final static String AMBIENT_TEMPERATURE_C = "ambient_temperature_c";
        /**
         * The constant HUMIDITY.
         */
        public  final static String HUMIDITY = "humidity";
        /**
         * The constant HVAC_MODE.
         */
        public  final static String HVAC_MODE = "hvac_mode";
        /**
         * The constant ACCESS_TOKEN.
         */
        public final static String ACCESS_TOKEN = "access_Token";
        /**
         * The constant WHERE_ID.
         */
        public final static String WHERE_ID = "where_id";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant SECURITY_MODE.
         */
        public final static String SECURITY_MODE = "security_mode";
        /**
         * The constant IFTTT.
         */
        public final static String IFTTT = "iFTTT";
        /**
         * The constant THEN_DO.
         */
        public final static String THEN_DO = "then_do";
        /**
         * The constant HVAC_STATE.
         */
        public final static String HVAC_STATE = "hvac_state";
        /**
         * The constant AUTH_CODE.
         */
        public final static String AUTH_CODE = "auth_code";
        /**
         * The constant EXPIRATION_DATE.
         */
        public final static String EXPIRATION_DATE = "expiration_date";
        /**
         * The constant ECO_TEMP_HIGH_F.
         */
        public final static String ECO_TEMP_HIGH_F = "eco_temperature_high_f";
        /**
         * The constant ECO_TEMP_HIGH_C.
         */
        public final static String ECO_TEMP_HIGH_C = "eco_temperature_high_c";
        /**
         * The constant ECO_TEMP_LOW_F.
         */
        public final static String ECO_TEMP_LOW_F = "eco_temperature_low_f";
        /**
         * The constant ECO_TEMP_LOW_C.
         */
        public final static String ECO_TEMP_LOW_C = "eco_temperature_low_c";

    }

    /**
     * The type Ecobee thermostat.
     */
    public static class EcobeeThermostat
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant DEVICE_NAME.
         */
        public final static String DEVICE_NAME = "device_name";
        /**
         * The constant DEVICE_ID.
         */
        public final static String DEVICE_ID = "deviceId";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "room_name";
        /**
         * The constant API_KEY.
         */
        public final static String API_KEY = "api_key";
        /**
         * The constant ECO_PIN.
         */
        public final static String ECO_PIN = "ecobeePin";
        /**
         * The constant ECO_CODE.
         */
        public final static String ECO_CODE = "ecobeecode";
        /**
         * The constant ECO_ACC_TOKEN.
         */
        public final static String ECO_ACC_TOKEN = "access_token";
        /**
         * The constant ECO_REF_TOKEN.
         */
        public final static String ECO_REF_TOKEN = "refresh_token";
        /**
         * The constant SW_VERSION.
         */
        public final static String SW_VERSION = "software_Version";
        /**
         * The constant LAST_MODIFIED.
         */
        public final static String LAST_MODIFIED = "lastModified";
        /**
         * The constant IDENTIFIER.
         */
        public final static String IDENTIFIER = "identifier";
        /**
         * The constant IS_CONNECTED.
         */
        public final static String IS_CONNECTED = "connected";
        /**
         * The constant ACTUAL_HUMIDITY.
         */
        public final static String ACTUAL_HUMIDITY = "actualHumidity";
        /**
         * The constant ACTUAL_TEMP.
         */
        public final static String ACTUAL_TEMP = "actualTemperature";
        /**
         * The constant HVAC_MODE.
         */
        public final static String HVAC_MODE = "hvacMode";
        /**
         * The constant TYPE.
         */
        public final static String TYPE = "type";
        /**
         * The constant COOL_HOLD_TEMP.
         */
        public final static String COOL_HOLD_TEMP = "coolHoldTemp";
        /**
         * The constant HEAT_HOLD_TEMP.
         */
        public final static String HEAT_HOLD_TEMP = "heatHoldTemp";
        /**
         * The constant FAN.
         */
        public final static String FAN = "fan";
        /**
         * The constant START_DATE.
         */
        public final static String START_DATE = "startDate";
        /**
         * The constant START_TIME.
         */
        public final static String START_TIME = "startTime";
        /**
         * The constant END_DATE.
         */
        public final static String END_DATE = "endDate";
        /**
         * The constant END_TIME.
         */
        public final static String END_TIME = "endTime";
        /**
         * The constant HOLD_CIMATE_REF.
         */
        public final static String HOLD_CIMATE_REF = "holdClimateRef";
        /**
         * The constant USER_DEF_NAME.
         */
        public final static String USER_DEF_NAME = "user_def_name";
        /**
         * The constant SENSOR_ID.
         */
        public final static String SENSOR_ID = "sensorId";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant DESIRED_HEAT.
         */
        public final static String DESIRED_HEAT = "desiredHeat";
        /**
         * The constant DESIRED_COOL.
         */
        public final static String DESIRED_COOL = "desiredCool";
    }

    /**
     * The type Zigbee thermostat.
     */
    public static class ZigbeeThermostat
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant DEVICE_NAME.
         */
        public final static String DEVICE_NAME = "device_name";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "room_name";
        /**
         * The constant ZIGBEE_NODE_ID.
         */
        public final static String ZIGBEE_NODE_ID = "zigbee_node_id";
        /**
         * The constant THERMOSTAT_STATUS.
         */
        public final static String THERMOSTAT_STATUS = "thermostat_status";
        /**
         * The constant TIME_STAMP.
         */
        public final static String TIME_STAMP = "time_stamp";
        /**
         * The constant CURRENT_MODE.
         */
        public final static String  CURRENT_MODE= "current_mode";
        /**
         * The constant CURRENT_TEMPERATURE.
         */
        public final static String CURRENT_TEMPERATURE = "current_temperature";
        /**
         * The constant SET_TEMPERATURE.
         */
        public final static String SET_TEMPERATURE = "set_temperature";
        /**
         * The constant SET_MODE.
         */
        public final static String SET_MODE = "set_mode";
        /**
         * The constant FAN_MODE.
         */
        public final static String FAN_MODE = "fan_mode";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant MODEL_ID.
         */
        public final static String MODEL_ID = "model_id";
        /**
         * The constant CLUSTER_ID.
         */
        public final static String CLUSTER_ID = "cluster_id";
        /**
         * The constant OUTSIDE_TEMP.
         */
        public final static String OUTSIDE_TEMP = "outside_temperature";
    }

    /**
     * The type Zwave thermostat.
     */
    public static class ZwaveThermostat
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant DEVICE_NAME.
         */
        public final static String DEVICE_NAME = "device_name";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "room_name";
        /**
         * The constant ZWAVE_NODE_ID.
         */
        public final static String ZWAVE_NODE_ID = "zwave_node_id";
        /**
         * The constant THERMOSTAT_STATUS.
         */
        public final static String THERMOSTAT_STATUS = "thermostat_status";
        /**
         * The constant TIME_STAMP.
         */
        public final static String TIME_STAMP = "time_stamp";
        /**
         * The constant CURRENT_MODE.
         */
        public final static String  CURRENT_MODE= "current_mode";
        /**
         * The constant CURRENT_TEMPERATURE.
         */
        public final static String CURRENT_TEMPERATURE = "current_temperature";
        /**
         * The constant SET_TEMPERATURE.
         */
        public final static String SET_TEMPERATURE = "set_temperature";
        /**
         * The constant SET_MODE.
         */
        public final static String SET_MODE = "set_mode";
        /**
         * The constant FAN_MODE.
         */
        public final static String FAN_MODE = "fan_mode";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant OUTSIDE_TEMP.
         */
        public final static String OUTSIDE_TEMP = "outside_temperature";
    }

    /**
     * The type Danfoss thermostat.
     */
    public static class DanfossThermostat
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant DEVICE_NAME.
         */
        public final static String DEVICE_NAME = "device_name";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "room_name";
        /**
         * The constant ZWAVE_NODE_ID.
         */
        public final static String ZWAVE_NODE_ID = "zwave_node_id";
        /**
         * The constant THERMOSTAT_STATUS.
         */
        public final static String THERMOSTAT_STATUS = "thermostat_status";
        /**
         * The constant TIME_STAMP.
         */
        public final static String TIME_STAMP = "time_stamp";
        /**
         * The constant CURRENT_MODE.
         */
        public final static String  CURRENT_MODE= "current_mode";
        /**
         * The constant CURRENT_TEMPERATURE.
         */
        public final static String CURRENT_TEMPERATURE = "current_temperature";
        /**
         * The constant SET_TEMPERATURE.
         */
        public final static String SET_TEMPERATURE = "set_temperature";
        /**
         * The constant MODIFIED_SET_TEMPERATURE.
         */
        public final static String MODIFIED_SET_TEMPERATURE = "modified_set_temperature";
        /**
         * The constant SET_MODE.
         */
        public final static String SET_MODE = "set_mode";
        /**
         * The constant FAN_MODE.
         */
        public final static String FAN_MODE = "fan_mode";
        /**
         * The constant OUTSIDE_TEMP.
         */
        public final static String OUTSIDE_TEMP = "outside_temperature";
        /**
         * The constant BATTERY_STATUS.
         */
        public final static String BATTERY_STATUS = "battery_status";
    }

    /**
     * The type Honey well lyric thermostat.
     */
    public static class HoneyWellLyricThermostat
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant DEVICE_NAME.
         */
        public final static String DEVICE_NAME = "device_name";
        /**
         * The constant DEVICE_ID.
         */
        public final static String DEVICE_ID = "deviceId";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "room_name";
        /**
         * The constant API_KEY.
         */
        public final static String API_KEY = "api_key";
        /**
         * The constant ACESS_TOKEN.
         */
        public final static String ACESS_TOKEN = "access_token";
        /**
         * The constant REFRESH_TOKEN.
         */
        public final static String REFRESH_TOKEN = "refresh_token";
        /**
         * The constant ExpiresIN.
         */
        public final static String ExpiresIN = "expiresin";
        /**
         * The constant LOCATION_ID.
         */
        public final static String LOCATION_ID = "locationID";
        /**
         * The constant IS_CONNECTED.
         */
        public final static String IS_CONNECTED = "connected";
        /**
         * The constant INDOOR_HUMIDITY.
         */
        public final static String INDOOR_HUMIDITY = "indoorHumidity";
        /**
         * The constant INDOOR_TEMPERATURE.
         */
        public final static String INDOOR_TEMPERATURE = "indoorTemperature";
        /**
         * The constant OUTDOOR_TEMPERATURE.
         */
        public final static String OUTDOOR_TEMPERATURE = "outdoorTemperature";
        /**
         * The constant HVAC_MODE.
         */
        public final static String HVAC_MODE = "hvacMode";
        /**
         * The constant EndsIn.
         */
        public final static String EndsIn = "endsIn";
        /**
         * The constant AUTO_CHANGEOVER_ACTIVE.
         */
        public final static String AUTO_CHANGEOVER_ACTIVE = "autoChangeoverActive";
        /**
         * The constant FANMode.
         */
        public final static String FANMode = "fan";
        /**
         * The constant TYPE.
         */
        public final static String TYPE = "type";
        /**
         * The constant IDENTIFIER.
         */
        public final static String IDENTIFIER = "identifier";
        /**
         * The constant HOLD_CIMATE_REF.
         */
        public final static String HOLD_CIMATE_REF = "holdClimateRef";
        /**
         * The constant USERDEFIEND_NAME.
         */
        public final static String USERDEFIEND_NAME = "userdefinedname";
        /**
         * The constant IsUpgrading.
         */
        public final static String IsUpgrading = "isUpgrading";
        /**
         * The constant MacID.
         */
        public final static String MacID = "macID";
        /**
         * The constant ThermostatVersion.
         */
        public final static String ThermostatVersion = "thermostatVersion";
        /**
         * The constant MIN_HEAT_SET_POINT.
         */
        public final static String MIN_HEAT_SET_POINT = "min_heat_setPoint";
        /**
         * The constant MAX_HEAT_SET_POINT.
         */
        public final static String MAX_HEAT_SET_POINT = "max_heat_setpoint";
        /**
         * The constant MIN_COOL_SET_POINT.
         */
        public final static String MIN_COOL_SET_POINT = "min_cool_setpoint";
        /**
         * The constant MAX_COOL_SET_POINT.
         */
        public final static String MAX_COOL_SET_POINT = "max_cool_setpoint";
        /**
         * The constant HEAT_SETPOINT.
         */
        public final static String HEAT_SETPOINT = "heatsetpoint";
        /**
         * The constant COOL_SET_POINT.
         */
        public final static String COOL_SET_POINT = "coolsetpoint";
        /**
         * The constant SMART_AWAY_ACTIVE.
         */
        public final static String SMART_AWAY_ACTIVE = "active";
        /**
         * The constant UNITS.
         */
        public final static String UNITS = "units";
    }

    /**
     * Get nest thermostat columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getNestThermostatColumns()
    {
        // Builds the Nest list of 46 entries. Their order is the order of the add calls below, so
        // a key's position in the returned list is its index here, counting from 0 at
        // device_b_one_id.
        ArrayList<String> columns = new ArrayList<>();
        // The key "device_b_one_id" is the first entry of all six lists in this class, so every
        // thermostat family shares the same leading key.
        columns.add(NestThermostat.B1_UNIQ_ID + ",text");
        // NEST_DEVICE_ID contributes the mixed-case value "thermostatId", so this entry reads
        // "thermostatId,text". The exact case of each value becomes the key.
        columns.add(NestThermostat.NEST_DEVICE_ID + ",text");
        columns.add(NestThermostat.DEVICE_NAME + ",text");
        columns.add(NestThermostat.ROOM_NAME + ",text");
        columns.add(NestThermostat.LOCALE + ",text");
        columns.add(NestThermostat.SOFTWARE_VERSION + ",text");
        columns.add(NestThermostat.STRUCURE_ID + ",text");
        // NAME ("name") and DEVICE_NAME ("device_name") are separate keys, so this list carries
        // both of them, plus name_long, as distinct text entries.
        columns.add(NestThermostat.NAME + ",text");
        columns.add(NestThermostat.NAME_LONG + ",text");
        columns.add(NestThermostat.LAST_CONNECTION + ",text");
        // Six consecutive keys, from is_online through fan_timer_active (indices 10 to 15), take
        // the tinyint type. fan_timer_timeout, directly after them, returns to text.
        columns.add(NestThermostat.IS_ONLINE + ",tinyint");
        columns.add(NestThermostat.CAN_COOL + ",tinyint");
        columns.add(NestThermostat.CAN_HEAT + ",tinyint");
        columns.add(NestThermostat.IS_USING_EMERGENCY_HEAT + ",tinyint");
        columns.add(NestThermostat.HAS_FAN + ",tinyint");
        columns.add(NestThermostat.FAN_TIMER_ACTIVE + ",tinyint");
        columns.add(NestThermostat.FAN_TIMER_TIMEOUT + ",text");
        columns.add(NestThermostat.HAS_LEAF + ",tinyint");
        // temperature_scale, at index 18, stays text, while every temperature value from the next
        // entry onward uses integer.
        columns.add(NestThermostat.TEMPERATURE_SCALE + ",text");
        // The target block adds six integer entries at indices 19 to 24, in _f-then-_c pairs
        // ordered plain, high, low.
        columns.add(NestThermostat.TARGET_TEMPERATURE_F + ",integer");
        columns.add(NestThermostat.TARGET_TEMPERATURE_C + ",integer");
        columns.add(NestThermostat.TARGET_TEMPERATURE_HIGH_F + ",integer");
        columns.add(NestThermostat.TARGET_TEMPERATURE_HIGH_C + ",integer");
        columns.add(NestThermostat.TARGET_TEMPERATURE_LOW_F + ",integer");
        columns.add(NestThermostat.TARGET_TEMPERATURE_LOW_C + ",integer");

        // The away block lists high before low. Its high pair keeps the _f-then-_c order used by
        // the target block.
        columns.add(NestThermostat.AWAY_TEMPERATURE_HIGH_F + ",integer");
        columns.add(NestThermostat.AWAY_TEMPERATURE_HIGH_C + ",integer");
        // In the away low pair the _c entry comes first: index 27 holds away_temperature_low_c and
        // index 28 holds away_temperature_low_f, the reverse of every other pair in this list.
        columns.add(NestThermostat.AWAY_TEMPERATURE_LOW_C + ",integer");
        columns.add(NestThermostat.AWAY_TEMPERAURE_LOW_F + ",integer");

        // Ambient readings and humidity keep the integer type, so indices 29 to 31 are integer as
        // well, while hvac_mode at 32 goes back to text.
        columns.add(NestThermostat.AMBIENT_TEMPERATURE_F + ",integer");
        columns.add(NestThermostat.AMBIENT_TEMPERATURE_C + ",integer");
        columns.add(NestThermostat.HUMIDITY + ",integer");
        columns.add(NestThermostat.HVAC_MODE + ",text");
        // The value "access_Token" has an uppercase T. That spelling is the key, so it does not
        // equal the lowercase "access_token" used by the Ecobee and Honeywell lists.
        columns.add(NestThermostat.ACCESS_TOKEN + ",text");
        columns.add(NestThermostat.WHERE_ID + ",text");
        // notify_me is tinyint here, at index 35. The Ecobee, Zigbee and Zwave lists in this class
        // type the same key as text.
        columns.add(NestThermostat.NOTIFY_ME + ",tinyint");
        columns.add(NestThermostat.SECURITY_MODE + ",text");
        // iFTTT and then_do, at indices 37 and 38, are tinyint. The hvac_state, auth_code and
        // expiration_date entries after them are text.
        columns.add(NestThermostat.IFTTT + ",tinyint");
        columns.add(NestThermostat.THEN_DO + ",tinyint");
        columns.add(NestThermostat.HVAC_STATE + ",text");
        columns.add(NestThermostat.AUTH_CODE + ",text");
        columns.add(NestThermostat.EXPIRATION_DATE + ",text");
        // The four eco entries close the list as integer columns at indices 42 to 45. A key
        // appended after them would take index 46.
        columns.add(NestThermostat.ECO_TEMP_HIGH_F + ",integer");
        columns.add(NestThermostat.ECO_TEMP_HIGH_C + ",integer");
        columns.add(NestThermostat.ECO_TEMP_LOW_F + ",integer");
        columns.add(NestThermostat.ECO_TEMP_LOW_C + ",integer");

        // Hands back a list of 46 strings that this method keeps no reference to.
        return columns;
    }

    /**
     * Get eco thermostat columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getEcoThermostatColumns()
    {
        // Builds the Ecobee list of 30 entries, one for each constant of EcobeeThermostat, in the
        // order the class declares them.
        ArrayList<String> columns = new ArrayList<>();
        // All 30 entries use the text type. Humidity, temperature and the "connected" key are
        // therefore typed as strings here, not as integer or tinyint as in the Nest list.
        columns.add(EcobeeThermostat.B1_UNIQ_ID + ",text");
        columns.add(EcobeeThermostat.DEVICE_NAME + ",text");
        columns.add(EcobeeThermostat.DEVICE_ID + ",text");
        columns.add(EcobeeThermostat.ROOM_NAME + ",text");
        columns.add(EcobeeThermostat.API_KEY + ",text");
        // ECO_PIN and ECO_CODE yield "ecobeePin" and "ecobeecode", which differ in case. Each key
        // string is used exactly as written in its constant.
        columns.add(EcobeeThermostat.ECO_PIN + ",text");
        columns.add(EcobeeThermostat.ECO_CODE + ",text");
        // The token keys "access_token" and "refresh_token" are all lowercase. The Honeywell list
        // reuses these two exact strings, while the Nest list spells its token key differently.
        columns.add(EcobeeThermostat.ECO_ACC_TOKEN + ",text");
        columns.add(EcobeeThermostat.ECO_REF_TOKEN + ",text");
        columns.add(EcobeeThermostat.SW_VERSION + ",text");
        columns.add(EcobeeThermostat.LAST_MODIFIED + ",text");
        columns.add(EcobeeThermostat.IDENTIFIER + ",text");
        // IS_CONNECTED yields the key "connected", not "is_connected". Honeywell's IS_CONNECTED
        // yields the same string.
        columns.add(EcobeeThermostat.IS_CONNECTED + ",text");
        columns.add(EcobeeThermostat.ACTUAL_HUMIDITY + ",text");
        columns.add(EcobeeThermostat.ACTUAL_TEMP + ",text");
        columns.add(EcobeeThermostat.HVAC_MODE + ",text");
        columns.add(EcobeeThermostat.TYPE + ",text");
        columns.add(EcobeeThermostat.COOL_HOLD_TEMP + ",text");
        columns.add(EcobeeThermostat.HEAT_HOLD_TEMP + ",text");
        columns.add(EcobeeThermostat.FAN + ",text");
        // Start and end values are kept as four separate keys, with date and time apart, at
        // indices 20 to 23.
        columns.add(EcobeeThermostat.START_DATE + ",text");
        columns.add(EcobeeThermostat.START_TIME + ",text");
        columns.add(EcobeeThermostat.END_DATE + ",text");
        columns.add(EcobeeThermostat.END_TIME + ",text");
        columns.add(EcobeeThermostat.HOLD_CIMATE_REF + ",text");
        columns.add(EcobeeThermostat.USER_DEF_NAME + ",text");
        columns.add(EcobeeThermostat.SENSOR_ID + ",text");
        columns.add(EcobeeThermostat.NOTIFY_ME + ",text");
        // desiredHeat and desiredCool end the list at indices 28 and 29, after notify_me at 27.
        columns.add(EcobeeThermostat.DESIRED_HEAT + ",text");
        columns.add(EcobeeThermostat.DESIRED_COOL + ",text");

        // Returns a fresh list of 30 text entries.
        return columns;
    }

    /**
     * Get zig bee thermostat columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getZigBeeThermostatColumns()
    {
        // Builds the Zigbee list of 15 text entries in the declaration order of ZigbeeThermostat.
        // Its first 12 entries match the Zwave list one for one, except for the node key.
        ArrayList<String> columns = new ArrayList<>();
        columns.add(ZigbeeThermostat.B1_UNIQ_ID + ",text");
        columns.add(ZigbeeThermostat.DEVICE_NAME + ",text");
        columns.add(ZigbeeThermostat.ROOM_NAME + ",text");
        // The node key "zigbee_node_id" is at index 3, the same position that "zwave_node_id"
        // holds in the Zwave and Danfoss lists.
        columns.add(ZigbeeThermostat.ZIGBEE_NODE_ID + ",text");
        columns.add(ZigbeeThermostat.THERMOSTAT_STATUS + ",text");
        // time_stamp is text in this list, while SwitchandRelay's relay columns type the same
        // "time_stamp" key as tinyint.
        columns.add(ZigbeeThermostat.TIME_STAMP + ",text");
        columns.add(ZigbeeThermostat.CURRENT_MODE + ",text");
        columns.add(ZigbeeThermostat.CURRENT_TEMPERATURE + ",text");
        columns.add(ZigbeeThermostat.SET_TEMPERATURE + ",text");
        columns.add(ZigbeeThermostat.SET_MODE + ",text");
        columns.add(ZigbeeThermostat.FAN_MODE + ",text");
        columns.add(ZigbeeThermostat.NOTIFY_ME + ",text");
        // model_id and cluster_id, at indices 12 and 13, are the two entries the Zwave list lacks.
        // outside_temperature follows them, so it is at index 14 here but at index 12 in the Zwave
        // list.
        columns.add(ZigbeeThermostat.MODEL_ID + ",text");
        columns.add(ZigbeeThermostat.CLUSTER_ID + ",text");
        columns.add(ZigbeeThermostat.OUTSIDE_TEMP + ",text");
        // Returns a fresh list of 15 entries.
        return columns;
    }

    /**
     * Get zwave thermostat columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getZwaveThermostatColumns()
    {
        // Builds the Zwave list of 13 text entries, one for each constant of ZwaveThermostat, in
        // declaration order.
        ArrayList<String> columns = new ArrayList<>();
        columns.add(ZwaveThermostat.B1_UNIQ_ID + ",text");
        columns.add(ZwaveThermostat.DEVICE_NAME + ",text");
        columns.add(ZwaveThermostat.ROOM_NAME + ",text");
        columns.add(ZwaveThermostat.ZWAVE_NODE_ID + ",text");
        columns.add(ZwaveThermostat.THERMOSTAT_STATUS + ",text");
        columns.add(ZwaveThermostat.TIME_STAMP + ",text");
        columns.add(ZwaveThermostat.CURRENT_MODE + ",text");
        columns.add(ZwaveThermostat.CURRENT_TEMPERATURE + ",text");
        columns.add(ZwaveThermostat.SET_TEMPERATURE + ",text");
        columns.add(ZwaveThermostat.SET_MODE + ",text");
        columns.add(ZwaveThermostat.FAN_MODE + ",text");
        // notify_me at index 11 is the last entry this list shares by position with the Zigbee
        // list. The Danfoss list begins the same way but has no notify_me entry.
        columns.add(ZwaveThermostat.NOTIFY_ME + ",text");
        columns.add(ZwaveThermostat.OUTSIDE_TEMP + ",text");
        // Returns a fresh list of 13 entries.
        return columns;

    }

    /**
     * Get danfoss thermostat columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getDanfossThermostatColumns()
    {
        // Builds the Danfoss list of 14 text entries. Its first nine entries, from device_b_one_id
        // through set_temperature, match the Zwave list key for key and type for type.
        ArrayList<String> columns = new ArrayList<>();
        columns.add(DanfossThermostat.B1_UNIQ_ID + ",text");
        columns.add(DanfossThermostat.DEVICE_NAME + ",text");
        columns.add(DanfossThermostat.ROOM_NAME + ",text");
        columns.add(DanfossThermostat.ZWAVE_NODE_ID + ",text");
        columns.add(DanfossThermostat.THERMOSTAT_STATUS + ",text");
        columns.add(DanfossThermostat.TIME_STAMP + ",text");
        columns.add(DanfossThermostat.CURRENT_MODE + ",text");
        columns.add(DanfossThermostat.CURRENT_TEMPERATURE + ",text");
        columns.add(DanfossThermostat.SET_TEMPERATURE + ",text");
        // modified_set_temperature is inserted at index 9, right after set_temperature. That
        // pushes set_mode and fan_mode to indices 10 and 11, one place later than their 9 and 10
        // in the Zwave list.
        columns.add(DanfossThermostat.MODIFIED_SET_TEMPERATURE + ",text");
        columns.add(DanfossThermostat.SET_MODE + ",text");
        columns.add(DanfossThermostat.FAN_MODE + ",text");
        // outside_temperature at index 12 is followed by battery_status at 13, the last entry.
        columns.add(DanfossThermostat.OUTSIDE_TEMP + ",text");
        columns.add(DanfossThermostat.BATTERY_STATUS + ",text");
        // Returns a fresh list of 14 entries.
        return columns;
    }

    /**
     * Get honey well lyric thermostat columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getHoneyWellLyricThermostatColumns()
    {
        // Builds the Honeywell list of 31 text entries, taken in the order
        // HoneyWellLyricThermostat declares them.
        ArrayList<String> columns = new ArrayList<>();
        columns.add(HoneyWellLyricThermostat.B1_UNIQ_ID + ",text");
        columns.add(HoneyWellLyricThermostat.DEVICE_NAME + ",text");
        columns.add(HoneyWellLyricThermostat.DEVICE_ID + ",text");
        columns.add(HoneyWellLyricThermostat.ROOM_NAME + ",text");
        columns.add(HoneyWellLyricThermostat.API_KEY + ",text");
        // ACESS_TOKEN contributes "access_token". Together with refresh_token and expiresin after
        // it, the token values are all typed text.
        columns.add(HoneyWellLyricThermostat.ACESS_TOKEN + ",text");
        columns.add(HoneyWellLyricThermostat.REFRESH_TOKEN + ",text");
        // ExpiresIN yields the all-lowercase key "expiresin", while LOCATION_ID yields the
        // mixed-case "locationID". Each key is used exactly as spelt in its constant.
        columns.add(HoneyWellLyricThermostat.ExpiresIN + ",text");
        columns.add(HoneyWellLyricThermostat.LOCATION_ID + ",text");
        // connected, indoorHumidity, indoorTemperature and outdoorTemperature take indices 9 to
        // 12, all as text.
        columns.add(HoneyWellLyricThermostat.IS_CONNECTED + ",text");
        columns.add(HoneyWellLyricThermostat.INDOOR_HUMIDITY + ",text");
        columns.add(HoneyWellLyricThermostat.INDOOR_TEMPERATURE + ",text");
        columns.add(HoneyWellLyricThermostat.OUTDOOR_TEMPERATURE + ",text");
        columns.add(HoneyWellLyricThermostat.HVAC_MODE + ",text");
        columns.add(HoneyWellLyricThermostat.EndsIn + ",text");
        columns.add(HoneyWellLyricThermostat.AUTO_CHANGEOVER_ACTIVE + ",text");
        // FANMode adds the key "fan" at index 16, the same string the Ecobee list uses for its FAN
        // constant.
        columns.add(HoneyWellLyricThermostat.FANMode + ",text");
        columns.add(HoneyWellLyricThermostat.TYPE + ",text");
        columns.add(HoneyWellLyricThermostat.IDENTIFIER + ",text");
        columns.add(HoneyWellLyricThermostat.USERDEFIEND_NAME + ",text");
        columns.add(HoneyWellLyricThermostat.IsUpgrading + ",text");
        columns.add(HoneyWellLyricThermostat.MacID + ",text");
        columns.add(HoneyWellLyricThermostat.ThermostatVersion + ",text");
        // The four setpoint limits take indices 23 to 26, keeping each key's own spelling:
        // "min_heat_setPoint" has an uppercase P, and the other three are all lowercase.
        columns.add(HoneyWellLyricThermostat.MIN_HEAT_SET_POINT + ",text");
        columns.add(HoneyWellLyricThermostat.MAX_HEAT_SET_POINT + ",text");
        columns.add(HoneyWellLyricThermostat.MIN_COOL_SET_POINT + ",text");
        columns.add(HoneyWellLyricThermostat.MAX_COOL_SET_POINT + ",text");
        columns.add(HoneyWellLyricThermostat.HEAT_SETPOINT + ",text");
        columns.add(HoneyWellLyricThermostat.COOL_SET_POINT + ",text");
        // SMART_AWAY_ACTIVE adds the bare key "active" at index 29, so the stored key does not
        // contain the constant's longer name. units follows at 30.
        columns.add(HoneyWellLyricThermostat.SMART_AWAY_ACTIVE + ",text");
        columns.add(HoneyWellLyricThermostat.UNITS + ",text");
        // Returns a fresh list of 31 entries.
        return columns;
    }

}
