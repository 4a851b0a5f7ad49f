package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The type Trackers.
 */
public class Trackers {

    /**
     * The type Ble basic tracker keys.
     */
    public static class BLEBasicTrackerKeys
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
         * The constant DEVICE_UUID.
         */
        public final static String DEVICE_UUID = "device_uuid";
        /**
         * The constant STATUS.
         */
        public final static String STATUS = "status";
        /**
         * The constant MAC_ID.
         */
        public final static String MAC_ID = "mac_id";
        /**
         * The constant RSSI.
         */
        public final static String RSSI = "rssi";
        /**
         * The constant BATTERY_STATUS.
         */
        public final static String BATTERY_STATUS = "battery_status";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant TIME_STAMP.
         */
        public final static String TIME_STAMP = "time_stamp";
        /**
         * The constant KEY_STATUS.
         */
        public final static String KEY_STATUS = "key_status";
    }

    /**
     * Get ble basic trackers columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getBLEBasicTrackersColumns()
    {
        // Entries are "key,type" strings, for example "mac_id,text". Every column is text,
        // including RSSI, battery status and NOTIFY_ME, so numeric readings are stored as strings.
        // A new list is returned on each call.
        ArrayList<String> columns = new ArrayList<>();
        // The device key is the same "device_b_one_id" used by the other device lists.
        columns.add(BLEBasicTrackerKeys.B1_UNIQ_ID + ",text");
        columns.add(BLEBasicTrackerKeys.DEVICE_NAME + ",text");
        columns.add(BLEBasicTrackerKeys.ROOM_NAME + ",text");
        columns.add(BLEBasicTrackerKeys.DEVICE_UUID + ",text");
        columns.add(BLEBasicTrackerKeys.STATUS + ",text");
        columns.add(BLEBasicTrackerKeys.MAC_ID + ",text");
        columns.add(BLEBasicTrackerKeys.RSSI + ",text");
        columns.add(BLEBasicTrackerKeys.BATTERY_STATUS + ",text");
        columns.add(BLEBasicTrackerKeys.NOTIFY_ME + ",text");
        columns.add(BLEBasicTrackerKeys.TIME_STAMP + ",text");
        // KEY_STATUS is added last, after TIME_STAMP, and is a separate column from STATUS.
        columns.add(BLEBasicTrackerKeys.KEY_STATUS + ",text");

        return columns;
    }
}
