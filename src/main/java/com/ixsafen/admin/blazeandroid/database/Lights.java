/*
 * Defines the column names and column lists for the light tables. Nested key classes hold the
 * string names. Each static getter joins those names with a type word into a fresh ArrayList of
 * "name,type" entries, so a key string and its list entry change together. Every getter in this
 * class starts its list with the literal "hub_id,text", which no key class defines, and every list
 * also contains "device_b_one_id,text" and "room_name,text". Several key classes reuse the same
 * strings, and the type words used are text, tinyint, integer and real.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The class has no instance state: every field, nested class and method is static, so callers
 * reach them as Lights.X without an instance.
 */
public class Lights {

    // Philip Hue Bridge Db column Keys
    public static class PHBKeys {

        /**
         * Bridge table names, all 24 of which getPHBColumns adds. There, dhcp, factorynew,
         * linkbutton and portalservices are tinyint, proxyport is integer and every other name is
         * text.
         */
        public static final String PHB_DEVICE_UNIQ_ID = "device_b_one_id";
        public static final String  PHB_API_VERSION = "apiversion";
        public static final String PHB_DHCP = "dhcp";
        public static final String  PHB_FACTORY_NEW = "factorynew";
        public static final String  PHB_GATEWAY = "gateway";
        public static final String  PHB_IP_ADDRESS = "ip_address";
        public static final String  PHB_LINK_BUTTON = "linkbutton";
        public static final String  PHB_LOCALTIME = "localtime";
        public static final String  PHB_MAC_ADDRESS = "mac_address";
        public static final String PHB_BRIDGEID = "replacesbridgeid";
        public static final String PHB_NAME = "device_name";
        public static final String PHB_NETMASK = "netmask";
        public static final String PHB_PORTAL_SERVICES = "portalservices";
        public static final String PHB_ZIG_BEE_CHANNEL = "zigbeechannel";
        public static final String PHB_USERNAME = "username";
        public static final String PHB_WHITELIST = "whitelist";
        /**
         * This is the only upper-case string in the file, so any code that compares these names
         * must match the case exactly.
         */
        public static final String PHB_UTC = "UTC";
        public static final String PHB_TIMEZONE = "timezone";
        public static final String PHB_SW_VERSION = "swversion";
        public static final String PHB_SW_UPDATE = "swupdate";
        public static final String PHB_REPLACES_BRIDGE_ID = "bridgeid";
        public static final String PHB_PROXY_PORT = "proxyport";
        public static final String PHB_PROXY_ADDRESS = "proxyaddress";
        public static final String PHB_LOCATION_NAME = "room_name";
    }

    /**
     * Light table names used by getPHLColumns. The strings "device_b_one_id", "ip_address",
     * "username" and "mac_address" are the same as in PHBKeys, so the same column name appears in
     * both the bridge list and the light list.
     */
    public static class PHLKeys {

        public static final String PHL_LIMINAIRE_UNIQUE_ID = "lightNo";
        public static final String PHL_LIGHT_NO = "luminaireuniqueid";
        /**
         * powerOn and on are distinct strings. getPHLColumns adds powerOn as a text column.
         */
        public static final String PHL_ON = "powerOn";
        public static final String PHL_ON_IOS = "on";
        public static final String PHL_COLOR_MODE = "colormode";
        /**
         * The names ending in _inc are columns separate from bri, ct, sat, xy and hue. In
         * getPHLColumns, bri_inc is tinyint, xy_inc is real, and ct_inc, hue_inc and sat_inc are
         * integer.
         */
        public static final String PHL_SAT_INC = "sat_inc";
        public static final String PHL_CT_INC = "ct_inc";
        public static final String PHL_BRI_INC = "bri_inc";
        public static final String PHL_XY_INC = "xy_inc";
        public static final String PHL_HUE_INC = "hue_inc";
        public static final String PHL_BRI = "bri";
        public static final String PHL_CT = "ct";
        public static final String PHL_SAT = "sat";
        /**
         * xy and xy_as_str are both text in getPHLColumns, while getPHScenesColumns types the
         * scene xy column as real.
         */
        public static final String PHL_XY = "xy";
        public static final String PHL_HUE = "hue";
        public static final String PHL_ALERT = "alert";
        public static final String PHL_EFFECT = "effect";
        public static final String PHL_TRANSITION_TIME = "transitiontime";
        public static final String PHL_MAC_ADDRESS = "mac_address";
        public static final String PHL_POINT_SYMBOL = "pointsymbol";
        public static final String PHL_IP_ADDRESS = "ip_address";
        public static final String PHL_B1_UNIQ_ID = "device_b_one_id";
        public static final String PHL_REACHABLE = "reachable";
        public static final String PHL_USER_NAME = "username";
        public static final String PHL_XY_AS_STRING = "xy_as_str";
        public static final String PHL_UNIQ_ID = "uniqueid";
        public static final String PHL_STATE = "state";
        public static final String PHL_NAME = "device_name";
        public static final String PHL_TYPE = "type";
        public static final String PHL_MODEL_ID = "model_id";
        public static final String PHL_SW_VERSION = "swversion";
        public static final String PHL_ROOM_NAME = "room_name";
        public static final String PHL_MANUFACTURER_NAME = "manufacturername";
    }

    /**
     * Group table names used by getPHGColumns. Most strings match PHLKeys values such as "bri",
     * "powerOn" and "uniqueid". Only "scene", "groupID", "action", "lights" and "xy_string" are
     * new here.
     */
    public static class PHGKeys {

        public static final String PHG_IP_ADDRESS = "ip_address";
        public static final String PHG_B1_UNIQ_ID = "device_b_one_id";
        public static final String PHG_USER_NAME = "username";
        public static final String PHG_ON_IOS = "on";
        public static final String PHG_BRI_INC = "bri_inc";
        public static final String PHG_XY_INC = "xy_inc";
        public static final String PHG_HUE_INC = "hue_inc";
        public static final String PHG_SAT_INC = "sat_inc";
        public static final String PHG_CT_INC = "ct_inc";
        public static final String PHG_SCENE = "scene";
        public static final String PHG_UNIQ_ID = "groupID";
        public static final String PHG_GROUPID = "uniqueid";
        public static final String PHG_ACTION = "action";
        public static final String PHG_LIGHTS = "lights";
        public static final String PHG_TYPE = "type";
        public static final String PHG_MODEL_ID = "model_id";
        public static final String PHG_BRI = "bri";
        public static final String PHG_HUE = "hue";
        public static final String PHG_SAT = "sat";
        public static final String PHG_XY = "xy";
        public static final String PHG_CT = "ct";
        public static final String PHG_EFFECT = "effect";
        public static final String PHG_ALERT = "alert";
        public static final String PHG_NAME = "device_name";
        public static final String PHG_ROOM_NAME = "room_name";
        public static final String PHG_TRANSITION_TIME = "transitiontime";
        public static final String PHG_XYSTRING = "xy_string";
        public static final String PHG_ON = "powerOn";
        public static final String PHG_MAC_ADDRESS = "mac_address";
    }

    /**
     * Scene table names. Unlike the light and group classes, this class uses "ipaddress" with no
     * underscore and "name" rather than "device_name". Code written against the light or group
     * strings will therefore not match these two scene columns.
     */
    public static class PHScenesKeys {

        public static final String PHSC_NAME = "name";
        public static final String PHSC_ON = "isOn";
        public static final String PHSC_TRANSITION_TIME = "transitiontime";
        public static final String PHSC_IP_ADDRESS = "ipaddress";
        public static final String PHSC_USER_NAME = "username";
        public static final String PHSC_B1_UNIQ_ID = "device_b_one_id";
        public static final String PHSC_ROOM_NAME = "room_name";
        /**
         * totlightscount is integer and lightids is text in getPHScenesColumns, so the set of
         * light ids is held as one string.
         */
        public static final String PHSC_TOT_LIGHTS_COUNT = "totlightscount";
        public static final String PHSC_LIGHT_IDS = "lightids";
        public static final String PHSC_BRI = "bri";
        public static final String PHSC_HUE = "hue";
        public static final String PHSC_SAT = "sat";
        public static final String PHSC_XY = "xy";
        public static final String PHSC_CT = "ct";
        public static final String PHSC_EFFECT = "effect";
    }

    /**
     * Schedule table names. getPHScheduleColumns types every one as text except autodelete, which
     * is tinyint.
     */
    public static class PHSchedulesKeys {

        public static final String PHS_NAME = "device_name";
        public static final String PHS_AUTO_DELETE = "autodelete";
        public static final String PHS_COMMAND = "command";
        public static final String PHS_DESCRIPTION = "description";
        public static final String PHS_LOCALTIME = "localtime";
        public static final String PHS_TIME = "time";
        public static final String PHS_STATUS = "status";
        public static final String PHS_ROOM_NAME = "room_name";
        public static final String PHS_IP_ADDRESS = "ip_address";
        public static final String PHS_USER_NAME = "username";
        public static final String PHS_B1_UNIQ_ID = "device_b_one_id";
        public static final String PHS_SCHEDULEID = "scheduleId";
        public static final String PHS_ADDRESS = "address";
        public static final String PHS_ON = "powerOn";
        public static final String PHS_SELECTED_LIGHT_NAME = "lightGroupName";
        public static final String PHS_MAC_ADDRESS = "mac_address";
    }

    /**
     * Names for the light table built by getLLightsColumns. There, brightness is real, hue,
     * saturation and kelvin are integer, and connected, power and both has_ flags are text.
     */
    public static class LIFXlightKeys {

        public static final String LL_LABLE = "label";
        public static final String LL_LIGHT_ID = "light_id";
        public static final String LL_UUID = "uuid";
        public static final String LL_GROUP_ID = "group_id";
        public static final String LL_CONNECTED = "connected";
        public static final String LL_MANUFACTURER_NAME = "company";
        public static final String LL_POWER = "power";
        public static final String LL_BRIGHTNESS = "brightness";
        public static final String LL_HUE = "hue";
        public static final String LL_SAT = "saturation";
        public static final String LL_KELVIN = "kelvin";
        public static final String LL_HASCOLOR = "has_color";
        public static final String LL_HASCOLORVARIABLE= "has_variable_color_temp";
        public static final String LL_ROOM_NAME = "room_name";
        public static final String LL_USER_LIGHT_NAME = "device_name";
        public static final String LL_B1_UNIQ_ID = "device_b_one_id";
        public static final String LL_ACCESS_TOKEN = "accesstoken";
    }

    /**
     * Names for the group table built by getLGroupColumns. Fourteen of the sixteen strings equal
     * LIFXlightKeys values; the other two are "lable" and "light_ids", the second storing the
     * member lights as one text column.
     */
    public static class LIFXGroupKeys {

        public static final String LG_GROUP_ID = "group_id";
        public static final String LG_CONNECTED = "connected";
        public static final String LG_MANUFACTURER_NAME = "company";
        public static final String LG_POWER = "power";
        public static final String LG_BRIGHTNESS = "brightness";
        public static final String LG_HUE = "hue";
        public static final String LG_SAT = "saturation";
        public static final String LG_KELVIN = "kelvin";
        public static final String LG_HASCOLOR = "has_color";
        public static final String LG_HASCOLORVARIABLE= "has_variable_color_temp";
        public static final String LG_ROOM_NAME = "room_name";
        public static final String LG_USER_LIGHT_NAME = "device_name";
        public static final String LG_B1_UNIQ_ID = "device_b_one_id";
        public static final String LG_ACCESS_TOKEN = "accesstoken";
        public static final String LG_LABLE = "lable";
        public static final String LG_LIGHTIDS = "light_ids";
    }

    /**
     * Names for the table built by getZigBeeBlubColumns. Every column there is text, including
     * dimming_level and time_stamp, so any dimming level is written and read as a string.
     */
    public static class ZigBeeBlub {

        public static final String DEVICE_ZIGBEE_NODE_ID = "zigbee_node_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String STATUS = "status";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP = "time_stamp";
        public static final String CLUSTER_ID = "cluster_id";
        public static final String DIMMING_LEVEL = "dimming_level";
    }

    /**
     * Builds a new list on each call, so a caller may add or remove entries without changing what
     * later calls return. The result has 25 entries, with "hub_id,text" first and "room_name,text"
     * last. For example, PHB_DHCP + ",tinyint" yields "dhcp,tinyint", where the part before the
     * comma is the key string.
     */
    public static ArrayList<String> getPHBColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(PHBKeys.PHB_DEVICE_UNIQ_ID + ",text" );
        columns.add(PHBKeys.PHB_API_VERSION+",text");
        columns.add(PHBKeys.PHB_DHCP+",tinyint");
        columns.add(PHBKeys.PHB_FACTORY_NEW+",tinyint");
        columns.add(PHBKeys.PHB_GATEWAY+",text");
        columns.add(PHBKeys.PHB_IP_ADDRESS+",text");
        columns.add(PHBKeys.PHB_LINK_BUTTON+",tinyint");
        columns.add(PHBKeys.PHB_LOCALTIME+",text");
        columns.add(PHBKeys.PHB_MAC_ADDRESS+",text");
        columns.add(PHBKeys.PHB_BRIDGEID+",text");
        columns.add(PHBKeys.PHB_NAME + ",text" );
        columns.add(PHBKeys.PHB_NETMASK+",text");
        columns.add(PHBKeys.PHB_PORTAL_SERVICES+",tinyint");
        columns.add(PHBKeys.PHB_ZIG_BEE_CHANNEL+",text");
        columns.add(PHBKeys.PHB_USERNAME+",text");
        columns.add(PHBKeys.PHB_WHITELIST+",text");
        columns.add(PHBKeys.PHB_UTC+",text");
        columns.add(PHBKeys.PHB_TIMEZONE+",text");
        columns.add(PHBKeys.PHB_SW_VERSION+",text");
        columns.add(PHBKeys.PHB_SW_UPDATE+",text");
        columns.add(PHBKeys.PHB_REPLACES_BRIDGE_ID+",text");
        // proxyport is the only integer column in the bridge list. Every other non-text bridge
        // column is tinyint.
        columns.add(PHBKeys.PHB_PROXY_PORT+",integer");
        columns.add(PHBKeys.PHB_PROXY_ADDRESS+",text");
        columns.add(PHBKeys.PHB_LOCATION_NAME + ",text");

        return columns;
    }

    /**
     * Returns 33 entries in the order added, which differs from the field order in PHLKeys. A
     * column's position in this list therefore cannot be read off the key class.
     */
    public static ArrayList<String> getPHLColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(PHLKeys.PHL_B1_UNIQ_ID + ",text" );
        columns.add(PHLKeys.PHL_ALERT+",text");
        columns.add(PHLKeys.PHL_BRI+",integer");
        columns.add(PHLKeys.PHL_BRI_INC+",tinyint");
        columns.add(PHLKeys.PHL_COLOR_MODE+",text");
        columns.add(PHLKeys.PHL_CT+",integer");
        columns.add(PHLKeys.PHL_CT_INC+",integer");
        columns.add(PHLKeys.PHL_EFFECT+",text");
        columns.add(PHLKeys.PHL_HUE+",integer");
        columns.add(PHLKeys.PHL_HUE_INC+",integer");
        columns.add(PHLKeys.PHL_IP_ADDRESS + ",text");
        columns.add(PHLKeys.PHL_LIMINAIRE_UNIQUE_ID + ",tinyint");
        columns.add(PHLKeys.PHL_XY_INC+",real");
        columns.add(PHLKeys.PHL_XY+",text");
        columns.add(PHLKeys.PHL_XY_AS_STRING + ",text");
        columns.add(PHLKeys.PHL_USER_NAME + ",text");
        columns.add(PHLKeys.PHL_NAME + ",text" );
        columns.add(PHLKeys.PHL_LIGHT_NO + ",text");
        columns.add(PHLKeys.PHL_ROOM_NAME + ",text" );
        // state and reachable are tinyint columns, while powerOn further down is text.
        columns.add(PHLKeys.PHL_STATE+",tinyint");
        columns.add(PHLKeys.PHL_TYPE +",text");
        columns.add(PHLKeys.PHL_MODEL_ID+",text");
        columns.add(PHLKeys.PHL_UNIQ_ID+",text");
        columns.add(PHLKeys.PHL_SW_VERSION+",text");
        columns.add(PHLKeys.PHL_POINT_SYMBOL + ",text");
        // powerOn is text rather than tinyint, so the power value is stored as a string even
        // though state and reachable use tinyint.
        columns.add(PHLKeys.PHL_ON+",text");
        // sat is real in this list but integer in getPHGColumns and getPHScenesColumns, while
        // sat_inc on the next line is integer.
        columns.add(PHLKeys.PHL_SAT+",real");
        columns.add(PHLKeys.PHL_SAT_INC+",integer");
        columns.add(PHLKeys.PHL_REACHABLE + ",tinyint");
        columns.add(PHLKeys.PHL_TRANSITION_TIME+",integer");
        columns.add(PHLKeys.PHL_MANUFACTURER_NAME+",text");
        columns.add(PHLKeys.PHL_MAC_ADDRESS + ",text");

        return columns;
    }

    /**
     * Returns 29 entries, with hub_id first and mac_address last. Every xy-related column is text
     * except xy_inc, which is real.
     */
    public static ArrayList<String> getPHGColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(PHGKeys.PHG_B1_UNIQ_ID + ",text" );
        columns.add(PHGKeys.PHG_IP_ADDRESS+",text");
        columns.add(PHGKeys.PHG_USER_NAME+",text");
        columns.add(PHGKeys.PHG_NAME+",text");
        columns.add(PHGKeys.PHG_ON+",text");
        columns.add(PHGKeys.PHG_ROOM_NAME+",text");
        // action and lights are text columns, so whatever each holds is kept as a single string
        // per row.
        columns.add(PHGKeys.PHG_ACTION+",text");
        columns.add(PHGKeys.PHG_LIGHTS+",text");
        columns.add(PHGKeys.PHG_TYPE+",text");
        columns.add(PHGKeys.PHG_MODEL_ID+",text");
        columns.add(PHGKeys.PHG_UNIQ_ID+",text");
        columns.add(PHGKeys.PHG_BRI+",integer");
        columns.add(PHGKeys.PHG_HUE+",integer");
        columns.add(PHGKeys.PHG_SAT+",integer");
        columns.add(PHGKeys.PHG_XY+",text");
        columns.add(PHGKeys.PHG_CT+",integer");
        columns.add(PHGKeys.PHG_EFFECT+",text");
        columns.add(PHGKeys.PHG_ALERT+",text");
        columns.add(PHGKeys.PHG_TRANSITION_TIME+",integer");
        // bri_inc is integer here, although getPHLColumns types the same name as tinyint.
        columns.add(PHGKeys.PHG_BRI_INC+",integer");
        columns.add(PHGKeys.PHG_XY_INC+",real");
        columns.add(PHGKeys.PHG_XYSTRING+",text");
        columns.add(PHGKeys.PHG_SAT_INC+",integer");
        columns.add(PHGKeys.PHG_HUE_INC+",integer");
        columns.add(PHGKeys.PHG_CT_INC+",integer");
        columns.add(PHGKeys.PHG_SCENE+",text");
        columns.add(PHGKeys.PHG_GROUPID+",text");
        columns.add(PHGKeys.PHG_MAC_ADDRESS+",text");
        return columns;
    }

    /**
     * Returns 17 entries. The Lights. prefix resolves to the same nested class as the unqualified
     * names used in the getters above, so the prefix does not change the strings.
     */
    public static ArrayList<String> getPHScheduleColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(Lights.PHSchedulesKeys.PHS_AUTO_DELETE + ",tinyint" );
        columns.add(Lights.PHSchedulesKeys.PHS_IP_ADDRESS + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_B1_UNIQ_ID + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_COMMAND + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_DESCRIPTION + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_LOCALTIME + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_NAME + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_ROOM_NAME + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_STATUS + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_TIME + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_USER_NAME + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_ADDRESS + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_ON + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_SCHEDULEID + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_SELECTED_LIGHT_NAME + ",text" );
        columns.add(Lights.PHSchedulesKeys.PHS_MAC_ADDRESS + ",text");

        return columns;
    }

    /**
     * Returns 18 entries: hub_id followed by every LIFXlightKeys name, with device_b_one_id second
     * and accesstoken last.
     */
    public static ArrayList<String> getLLightsColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(Lights.LIFXlightKeys.LL_B1_UNIQ_ID + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_LABLE + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_LIGHT_ID + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_UUID + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_GROUP_ID + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_CONNECTED + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_MANUFACTURER_NAME + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_POWER + ",text" );
        // brightness is the only real column in this list, while hue, saturation and kelvin below
        // are integer.
        columns.add(Lights.LIFXlightKeys.LL_BRIGHTNESS + ",real" );
        columns.add(Lights.LIFXlightKeys.LL_HUE + ",integer" );
        columns.add(Lights.LIFXlightKeys.LL_SAT + ",integer" );
        columns.add(Lights.LIFXlightKeys.LL_KELVIN + ",integer" );
        columns.add(Lights.LIFXlightKeys.LL_HASCOLOR + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_HASCOLORVARIABLE + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_ROOM_NAME + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_USER_LIGHT_NAME + ",text" );
        columns.add(Lights.LIFXlightKeys.LL_ACCESS_TOKEN + ",text" );

        return columns;
    }

    /**
     * Returns 17 entries: hub_id followed by every LIFXGroupKeys name. The lable and light_ids
     * entries come just before accesstoken, which is last.
     */
    public static ArrayList<String> getLGroupColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(Lights.LIFXGroupKeys.LG_B1_UNIQ_ID + ",text" );

        columns.add(Lights.LIFXGroupKeys.LG_GROUP_ID + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_CONNECTED + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_MANUFACTURER_NAME + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_POWER + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_BRIGHTNESS + ",real" );
        columns.add(Lights.LIFXGroupKeys.LG_HUE + ",integer" );
        columns.add(Lights.LIFXGroupKeys.LG_SAT + ",integer" );
        columns.add(Lights.LIFXGroupKeys.LG_KELVIN + ",integer" );
        columns.add(Lights.LIFXGroupKeys.LG_HASCOLOR + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_HASCOLORVARIABLE + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_ROOM_NAME + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_USER_LIGHT_NAME + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_LABLE + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_LIGHTIDS + ",text" );
        columns.add(Lights.LIFXGroupKeys.LG_ACCESS_TOKEN + ",text" );
        return columns;
    }

    /**
     * Returns 16 entries. isOn is tinyint here, whereas the light and group lists store powerOn as
     * text.
     */
    public static ArrayList<String> getPHScenesColumns() {
        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(Lights.PHScenesKeys.PHSC_B1_UNIQ_ID + ",text" );

        columns.add(Lights.PHScenesKeys.PHSC_ROOM_NAME + ",text" );
        columns.add(Lights.PHScenesKeys.PHSC_IP_ADDRESS + ",text" );
        columns.add(Lights.PHScenesKeys.PHSC_USER_NAME + ",text" );
        columns.add(Lights.PHScenesKeys.PHSC_NAME + ",text" );
        columns.add(Lights.PHScenesKeys.PHSC_TOT_LIGHTS_COUNT + ",integer" );
        columns.add(Lights.PHScenesKeys.PHSC_LIGHT_IDS + ",text" );
        columns.add(Lights.PHScenesKeys.PHSC_ON + ",tinyint" );
        columns.add(Lights.PHScenesKeys.PHSC_BRI + ",integer" );
        columns.add(Lights.PHScenesKeys.PHSC_HUE + ",integer" );
        columns.add(Lights.PHScenesKeys.PHSC_SAT + ",integer" );
        // xy is a real column here, whereas getPHLColumns and getPHGColumns keep xy as text.
        columns.add(Lights.PHScenesKeys.PHSC_XY + ",real" );
        columns.add(Lights.PHScenesKeys.PHSC_CT + ",integer" );
        columns.add(Lights.PHScenesKeys.PHSC_EFFECT + ",text" );
        columns.add(Lights.PHScenesKeys.PHSC_TRANSITION_TIME + ",integer" );
        return columns;
    }

    /**
     * Returns 10 entries, all text. The last line names ZigBeeBlub without the Lights. prefix, but
     * it refers to the same nested class.
     */
    public static ArrayList<String> getZigBeeBlubColumns() {

        ArrayList<String> columns =new ArrayList<String>();
        columns.add("hub_id,text");
        columns.add(Lights.ZigBeeBlub.B1_UNIQ_ID + ",text" );
        columns.add(Lights.ZigBeeBlub.DEVICE_NAME + ",text" );
        columns.add(Lights.ZigBeeBlub.ROOM_NAME + ",text" );
        columns.add(Lights.ZigBeeBlub.DEVICE_ZIGBEE_NODE_ID + ",text" );
        columns.add(Lights.ZigBeeBlub.STATUS + ",text" );
        columns.add(Lights.ZigBeeBlub.TIME_STAMP + ",text" );
        columns.add(Lights.ZigBeeBlub.NOTIFY_ME + ",text" );
        columns.add(Lights.ZigBeeBlub.DIMMING_LEVEL + ",text" );
        columns.add(ZigBeeBlub.CLUSTER_ID + ",text");

        return columns;
    }
}
