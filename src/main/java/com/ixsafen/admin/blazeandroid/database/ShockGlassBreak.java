/*
 * Builds the database column lists for two shock sensor kinds as "name,type" strings, each paired
 * with a nested class holding its column names. Both builders return a new list of the same ten
 * text columns in the same order, starting with device_b_one_id and zwave_node_id and ending with
 * time_stamp. In both key classes TIME_STAMP is the one field that is not final.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 *Update here all the Shock and Glass break sensor columns which have to be added to the database table
 */
public class ShockGlassBreak {
    // Get Vision shock sensor columns
    public static ArrayList<String>getVisionShockSensorColumns(){
        // The list is new on each call and its entries keep this order: identity, node id, status,
        // names, readings, notify, then timestamp.
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(VisionShockSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(VisionShockSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(VisionShockSensorKeys.STATUS + ",text");
        columns.add(VisionShockSensorKeys.DEVICE_NAME + ",text");
        columns.add(VisionShockSensorKeys.ROOM_NAME + ",text");
        columns.add(VisionShockSensorKeys.TEMPERATURE_F + ",text");
        columns.add(VisionShockSensorKeys.LIGHT_INTENSITY + ",text");
        columns.add(VisionShockSensorKeys.BATTERY_STATUS + ",text");
        columns.add(VisionShockSensorKeys.NOTIFY_ME + ",text");
        columns.add(VisionShockSensorKeys.TIME_STAMP + ",text");
        return columns;
    }
    //sub class for the keys which is going to be used for vision shock sensors
    public static class VisionShockSensorKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String STATUS = "status";
        public static final String TEMPERATURE_F = "temperature_F";
        public static final String LIGHT_INTENSITY = "light_intensity";
        public static final String BATTERY_STATUS = "battery_status";
        public static final String NOTIFY_ME = "notify_me";
        /**
         * TIME_STAMP is static but not final, unlike the other keys in this class, so reassigning
         * it changes the column that getVisionShockSensorColumns adds last.
         */
        public static String TIME_STAMP = "time_stamp";

    }

    // Get ecolink shock sensor columns
    public static ArrayList<String>getEcolinkShockSensorColumns(){
        // Every name matches the Vision list, so the two tables have identical schemas; a change
        // to one key class does not carry over to the other.
        final ArrayList<String> columns = new ArrayList<>();
        columns.add(EcolinkShockSensorKeys.B1_UNIQ_ID + ",text");
        columns.add(EcolinkShockSensorKeys.ZWAVE_NODE_ID + ",text");
        columns.add(EcolinkShockSensorKeys.STATUS + ",text");
        columns.add(EcolinkShockSensorKeys.DEVICE_NAME + ",text");
        columns.add(EcolinkShockSensorKeys.ROOM_NAME + ",text");
        columns.add(EcolinkShockSensorKeys.TEMPERATURE_F + ",text");
        columns.add(EcolinkShockSensorKeys.LIGHT_INTENSITY + ",text");
        columns.add(EcolinkShockSensorKeys.BATTERY_STATUS + ",text");
        columns.add(EcolinkShockSensorKeys.NOTIFY_ME + ",text");
        columns.add(EcolinkShockSensorKeys.TIME_STAMP + ",text");
        return columns;
    }
    //sub class for the keys which is going to be used for ecolink shock sensors
    public static class EcolinkShockSensorKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String STATUS = "status";
        public static final String TEMPERATURE_F = "temperature_F";
        public static final String LIGHT_INTENSITY = "light_intensity";
        public static final String BATTERY_STATUS = "battery_status";
        public static final String NOTIFY_ME = "notify_me";
        /**
         * As in the Vision class, only TIME_STAMP can be reassigned at run time.
         */
        public static String TIME_STAMP = "time_stamp";

    }
}
