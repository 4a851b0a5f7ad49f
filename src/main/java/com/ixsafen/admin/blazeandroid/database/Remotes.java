/*
 * Lists the column names of the remote record and returns them either with a ",text" type suffix
 * or without one. Both builders add the same 21 names in the same order, so index n in one list
 * names the same column as index n in the other. Two of those names, "hub_id" and "order_id", are
 * string literals written in the builders rather than constants in REMOTE_USER. Code that reads
 * the record through REMOTE_USER has no constant for those two.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class Remotes {

    /**
     * Each value here is lower case with underscores except KEY_DATA, which is "remoteData".
     */
    public static class REMOTE_USER {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String KEY_TYPE = "type_remote";
        public static final String KEY_DATA = "remoteData";

        /**
         * The last-status, mode and per-mode temperature keys are all typed text by
         * getRemoteKeyColumns, so any temperature is stored as a string.
         */
        public static final String LAST_STATUS_AC_REMOTE = "last_status_ac_remote";
        public static final String PREVIOUS_MODE = "previous_mode";
        public static final String CURRENT_MODE = "current_mode";
        public static final String TEMP_HEAT = "temp_heat";
        public static final String TEMP_AUTO = "temp_auto";
        public static final String TEMP_FAN = "temp_fan";
        public static final String TEMP_DRY = "temp_dry";
        public static final String TEMP_COOL = "temp_cool";

        /**
         * Colour and brightness keys, including their min and max bounds, are also typed text, not
         * numeric.
         */
        public static final String COLOUR_SCALE = "colour_scale";
        public static final String COLOUR_MAX = "colour_max";
        public static final String COLOUR_MIN = "colour_min";
        public static final String BRIGHT_MIN = "bright_min";
        public static final String BRIGHT_MAX = "bright_max";
        public static final String CURRENT_COLOUR = "current_colour";
        public static final String CURRENT_BRIGHT = "current_bright";
        public static final String EXTENDER_ID = "extender_id";
    }


    /**
     * Returns 21 "name,text" entries, for example "temp_cool,text". Every column has the same
     * type, and each call builds a new list.
     */
    public static ArrayList<String> getRemoteKeyColumns() {

        ArrayList<String> list_remote_key = new ArrayList<String>();
        list_remote_key.add(REMOTE_USER.B1_UNIQ_ID + ",text");
        list_remote_key.add(REMOTE_USER.KEY_TYPE + ",text");
        list_remote_key.add(REMOTE_USER.KEY_DATA + ",text");

        // hub_id is added fourth, between the data key and the AC status key, and has no matching
        // REMOTE_USER constant.
        list_remote_key.add("hub_id,text");
        list_remote_key.add(REMOTE_USER.LAST_STATUS_AC_REMOTE + ",text");
        list_remote_key.add(REMOTE_USER.PREVIOUS_MODE + ",text");
        list_remote_key.add(REMOTE_USER.CURRENT_MODE + ",text");
        list_remote_key.add(REMOTE_USER.TEMP_HEAT + ",text");
        list_remote_key.add(REMOTE_USER.TEMP_AUTO + ",text");
        list_remote_key.add(REMOTE_USER.TEMP_FAN + ",text");
        list_remote_key.add(REMOTE_USER.TEMP_DRY + ",text");
        list_remote_key.add(REMOTE_USER.TEMP_COOL + ",text");

        list_remote_key.add(REMOTE_USER.COLOUR_SCALE + ",text");
        list_remote_key.add(REMOTE_USER.COLOUR_MAX + ",text");
        list_remote_key.add(REMOTE_USER.COLOUR_MIN + ",text");
        list_remote_key.add(REMOTE_USER.BRIGHT_MIN + ",text");
        list_remote_key.add(REMOTE_USER.BRIGHT_MAX + ",text");
        list_remote_key.add(REMOTE_USER.CURRENT_COLOUR + ",text");
        list_remote_key.add(REMOTE_USER.CURRENT_BRIGHT + ",text");
        list_remote_key.add(REMOTE_USER.EXTENDER_ID + ",text");
        // order_id is the last entry and, like hub_id, is written as a literal.
        list_remote_key.add("order_id" + ",text");

        return list_remote_key;
    }


    /**
     * Returns the same 21 names as getRemoteKeyColumns, in the same order, without the ",text"
     * suffix. A column added to only one of the two builders breaks that one-to-one match by
     * index.
     */
    public static ArrayList<String> getRemoteKeys() {

        ArrayList<String> list_remote_key = new ArrayList<String>();
        list_remote_key.add(REMOTE_USER.B1_UNIQ_ID);
        list_remote_key.add(REMOTE_USER.KEY_TYPE);
        list_remote_key.add(REMOTE_USER.KEY_DATA);

        // hub_id is fourth here, as "hub_id,text" is fourth in getRemoteKeyColumns.
        list_remote_key.add("hub_id");
        list_remote_key.add(REMOTE_USER.LAST_STATUS_AC_REMOTE);
        list_remote_key.add(REMOTE_USER.PREVIOUS_MODE);
        list_remote_key.add(REMOTE_USER.CURRENT_MODE);
        list_remote_key.add(REMOTE_USER.TEMP_HEAT);
        list_remote_key.add(REMOTE_USER.TEMP_AUTO);
        list_remote_key.add(REMOTE_USER.TEMP_FAN);
        list_remote_key.add(REMOTE_USER.TEMP_DRY);
        list_remote_key.add(REMOTE_USER.TEMP_COOL);

        list_remote_key.add(REMOTE_USER.COLOUR_SCALE);
        list_remote_key.add(REMOTE_USER.COLOUR_MAX);
        list_remote_key.add(REMOTE_USER.COLOUR_MIN);
        list_remote_key.add(REMOTE_USER.BRIGHT_MIN);
        list_remote_key.add(REMOTE_USER.BRIGHT_MAX);
        list_remote_key.add(REMOTE_USER.CURRENT_COLOUR);
        list_remote_key.add(REMOTE_USER.CURRENT_BRIGHT);
        list_remote_key.add(REMOTE_USER.EXTENDER_ID);
        // Last entry here, matching "order_id,text" in getRemoteKeyColumns.
        list_remote_key.add("order_id");

        return list_remote_key;
    }
}
