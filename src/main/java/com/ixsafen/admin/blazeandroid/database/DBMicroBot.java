/*
 * Defines the keys of one device record and a static builder that lists them as "name,type"
 * strings, reusing the type keywords imported from DBKeys. MicroBotKeys supplies the names, and
 * getMicroBotColumns pairs each one with a type in a fixed order, creating a new list on every
 * call.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

import static com.ixsafen.admin.blazeandroid.database.DBKeys.BOOL_TYPE;
import static com.ixsafen.admin.blazeandroid.database.DBKeys.TEXT_TYPE;

public class DBMicroBot {

    /**
     * Several values coincide with DBKeys constants; for example, B1_UNIQ_ID and
     * DBKeys.DEVICE_B_ONE_ID are both "device_b_one_id".
     */
    public static class MicroBotKeys {
        public static final String B1_UNIQ_ID   = "device_b_one_id";
        public static final String DEVICE_NAME  = "device_name";
        public static final String ROOM_NAME    = "room_name";
        public static final String BATTERY_STATUS = "battery_status";
        public static final String CALIBRATION  = "calibration";
        public static final String MAC_ID       = "mac_id";
        public static final String MODE         = "mode";
        public static final String STATUS       = "status";
        public static final String NOTIFY_ME    = "notify_me";
        public static final String TIME_STAMP   = "time_stamp";
        public static final String DEVICE_RANGE = "device_range";

    }

    /**
     * Returns eleven entries in declaration order, the first being "device_b_one_id,text".
     */
    public static ArrayList<String> getMicroBotColumns() {
        ArrayList<String> microBotColumns = new ArrayList<>();
        microBotColumns.add(MicroBotKeys.B1_UNIQ_ID       +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.DEVICE_NAME      +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.ROOM_NAME        +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.BATTERY_STATUS   +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.CALIBRATION      +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.MAC_ID           +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.MODE             +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.STATUS           +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.NOTIFY_ME        +","+ TEXT_TYPE);
        microBotColumns.add(MicroBotKeys.TIME_STAMP       +","+ BOOL_TYPE);
        microBotColumns.add(MicroBotKeys.DEVICE_RANGE     +","+ TEXT_TYPE);
        return microBotColumns;
    }
}
