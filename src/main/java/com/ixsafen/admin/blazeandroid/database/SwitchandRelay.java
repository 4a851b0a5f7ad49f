package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The type Switchand relay.
 */
public class SwitchandRelay {

    /**
     * The type Fortez z mimolitekeys.
     */
    public static class FortezZMimolitekeys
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
         * The constant STATUS.
         */
        public final static String STATUS = "status";
        /**
         * The constant TIME_STAMP.
         */
        public final static String TIME_STAMP = "time_stamp";
        /**
         * The constant POWER_NOW.
         */
        public final static String POWER_NOW = "power_now";
        /**
         * The constant ENERGY_SO_FAR.
         */
        public final static String ENERGY_SO_FAR = "energy_so_far";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";

    }

    /**
     * Get fortez z mimolite columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getFortezZMimoliteColumns()
    {
        // Entries are "key,type" strings, for example "status,tinyint". STATUS, TIME_STAMP and
        // NOTIFY_ME are tinyint, and the rest are text.
        ArrayList<String> columns = new ArrayList<>();
        columns.add(FortezZMimolitekeys.B1_UNIQ_ID + ",text");
        columns.add(FortezZMimolitekeys.DEVICE_NAME + ",text");
        // These keys are "room_name" and "zwave_node_id", not the "roomname" and "zwnid" of the
        // smart meter lists. Columns for the same idea therefore differ by device type.
        columns.add(FortezZMimolitekeys.ROOM_NAME + ",text");
        columns.add(FortezZMimolitekeys.ZWAVE_NODE_ID + ",text");
        columns.add(FortezZMimolitekeys.STATUS + ",tinyint");
        columns.add(FortezZMimolitekeys.TIME_STAMP + ",tinyint");
        // Power and energy readings are text, so they are kept as strings.
        columns.add(FortezZMimolitekeys.POWER_NOW + ",text");
        columns.add(FortezZMimolitekeys.ENERGY_SO_FAR + ",text");
        columns.add(FortezZMimolitekeys.NOTIFY_ME + ",tinyint");
        return columns;
    }
}
