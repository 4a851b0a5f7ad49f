/*
 * Builds the siren table's column list as "name,type" strings, all typed text, with the column
 * names kept in the nested Sirens class. Each call returns a new list of twelve columns.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * Update here all the siren column names which you want to add to the database
 */
public class Siren {


    public static ArrayList<String>getSirenColumns(){
        final ArrayList<String> columns = new ArrayList<>();
        // "hub_id" and "time_stamp" are written as literals; the time_stamp literal equals
        // Sirens.TIME_STAMP, so changing one without the other makes the two names differ.
        columns.add("hub_id" + ",text");
        columns.add(Sirens.B1_UNIQ_ID + ",text");
        columns.add(Sirens.DEVICE_NAME + ",text");
        columns.add(Sirens.ROOM_NAME + ",text");
        columns.add(Sirens.ZWAVE_NODE_ID + ",text");
        columns.add(Sirens.STATUS + ",text");
        columns.add("time_stamp" + ",text");
        columns.add(Sirens.SIREN_SOUND_INTENSITY + ",text");
        columns.add(Sirens.ALARM_WHEN_AREMED + ",text");
        columns.add(Sirens.ALARM_WHEN_INHOUSE + ",text");
        columns.add(Sirens.BATTERY_STATUS + ",text");
        columns.add(Sirens.NOTIFY_ME + ",text");

        return columns;
    }


    public static class Sirens {

        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String STATUS = "status";
        public static final String TIME_STAMP = "time_stamp";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String BATTERY_STATUS = "battery_status";
        public static final String NOTIFY_ME = "notify_me";
        public static final String SIREN_SOUND_INTENSITY = "siren_sound_intensity";
        /**
         * The column string is "alarm_when_arm", while the constant name ends in AREMED.
         */
        public static final String ALARM_WHEN_AREMED = "alarm_when_arm";
        public static final String ALARM_WHEN_INHOUSE = "alarm_when_inhouse";
    }
}
