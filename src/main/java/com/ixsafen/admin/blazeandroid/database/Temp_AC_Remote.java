package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The type Temp ac remote.
 */
public class Temp_AC_Remote {

    /**
     * The type Ac api response.
     */
    public static class AC_API_RESPONSE
    {
        /**
         * The constant UNIQUE_ID.
         */
        public final static String UNIQUE_ID = "unique_primary_key";
        /**
         * The constant KEY_ID.
         */
        public final static String KEY_ID = "key_id";
        /**
         * The constant IR_DATA.
         */
        public final static String IR_DATA = "irdata";
        /**
         * The constant ST_POWER.
         */
        public final static String ST_POWER = "st_power";
        /**
         * The constant ST_MODE.
         */
        public final static String ST_MODE = "st_mode";
        /**
         * The constant ST_TEMP.
         */
        public final static String ST_TEMP = "st_temp";
        /**
         * The constant ST_FAN.
         */
        public final static String ST_FAN = "st_fan";
        /**
         * The constant ST_SWING.
         */
        public final static String ST_SWING = "st_swing";
        /**
         * The constant CODE_VALUE.
         */
        public final static String CODE_VALUE = "code_value";
    }

    /**
     * Get remotec remote api response key columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getRemotecRemoteAPIResponseKeyColumns()
    {
        // Unlike the device lists, this one has no "device_b_one_id" entry. Rows are keyed by
        // UNIQUE_ID instead.
        ArrayList<String> columns = new ArrayList<>();
        // The part after the comma is a full column definition, not only a type name.
        // "unique_primary_key,integer primary key AUTOINCREMENT" makes this column an
        // auto-numbered primary key.
        columns.add(AC_API_RESPONSE.UNIQUE_ID + ",integer primary key AUTOINCREMENT");
        columns.add(AC_API_RESPONSE.KEY_ID + ",text");
        // IR data and every state field after it are text.
        columns.add(AC_API_RESPONSE.IR_DATA + ",text");
        columns.add(AC_API_RESPONSE.ST_POWER + ",text");
        columns.add(AC_API_RESPONSE.ST_MODE + ",text");
        columns.add(AC_API_RESPONSE.ST_TEMP + ",text");
        columns.add(AC_API_RESPONSE.ST_FAN + ",text");
        columns.add(AC_API_RESPONSE.ST_SWING + ",text");
        columns.add(AC_API_RESPONSE.CODE_VALUE + ",text");
        return columns;
    }
}
