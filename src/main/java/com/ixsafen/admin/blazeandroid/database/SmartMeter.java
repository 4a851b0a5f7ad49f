package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The type Smart meter.
 */
public class SmartMeter {

    /**
     * The type Aeontec single phase keys.
     */
    static class AeontecSinglePhaseKeys
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant NAME.
         */
        public final static String NAME = "name";
        /**
         * The constant ROOM_NAME.
         */
        public final static String ROOM_NAME = "roomname";
        /**
         * The constant ZWNID.
         */
        public final static String ZWNID = "zwnid";
        /**
         * The constant AC_VOLTAGE.
         */
        public final static String AC_VOLTAGE = "ac_voltage";
        /**
         * The constant AC_CURRENT.
         */
        public final static String AC_CURRENT = "ac_current";
        /**
         * The constant KWH.
         */
        public final static String KWH = "kwh";
        /**
         * The constant WATT.
         */
        public final static String WATT = "watt";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant SECURITY_MODE.
         */
        public final static String SECURITY_MODE = "security_mode";
    }

    /**
     * The type Aeontec three phase keys.
     */
    static class AeontecThreePhaseKeys
    {
        /**
         * The constant B1_UNIQ_ID.
         */
        public final static String B1_UNIQ_ID = "device_b_one_id";
        /**
         * The constant NAME.
         */
        public final static String NAME = "name";
        /**
         * The constant ROOMNAME.
         */
        public final static String ROOMNAME = "roomname";
        /**
         * The constant ZWNID.
         */
        public final static String ZWNID = "zwnid";
        /**
         * The constant LAST_CONNECTION.
         */
        public final static String LAST_CONNECTION = "last_connection";
        /**
         * The constant AC_VOLTAGE1.
         */
        public final static String AC_VOLTAGE1 = "ac_voltage1";
        /**
         * The constant AC_VOLTAGE2.
         */
        public final static String AC_VOLTAGE2 = "ac_voltage2";
        /**
         * The constant AC_VOLTAGE3.
         */
        public final static String AC_VOLTAGE3 = "ac_voltage3";
        /**
         * The constant AC_CURRENT1.
         */
        public final static String AC_CURRENT1 = "ac_current1";
        /**
         * The constant AC_CURRENT2.
         */
        public final static String AC_CURRENT2 = "ac_current2";
        /**
         * The constant AC_CURRENT3.
         */
        public final static String AC_CURRENT3 = "ac_current3";
        /**
         * The constant KWH.
         */
        public final static String KWH = "kwh";
        /**
         * The constant WATT.
         */
        public final static String WATT = "watt";
        /**
         * The constant NOTIFY_ME.
         */
        public final static String NOTIFY_ME = "notify_me";
        /**
         * The constant SECURITY_MODE.
         */
        public final static String SECURITY_MODE = "security_mode";

    }

    /**
     * Get aeontec single phase columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getAeontecSinglePhaseColumns()
    {
        // Each entry is a key, a comma and a column type, for example "device_b_one_id,text". A
        // new list is built on every call, so a caller can change the list it gets without
        // affecting the next caller.
        ArrayList<String> columns = new ArrayList<>();
        // The device key comes first in both meter lists. It is the same "device_b_one_id" string
        // used by every device list in this package.
        columns.add(AeontecSinglePhaseKeys.B1_UNIQ_ID + ",text");
        columns.add(AeontecSinglePhaseKeys.NAME + ",text");
        columns.add(AeontecSinglePhaseKeys.ROOM_NAME + ",text");
        columns.add(AeontecSinglePhaseKeys.ZWNID + ",text");
        columns.add(AeontecSinglePhaseKeys.AC_VOLTAGE + ",text");
        columns.add(AeontecSinglePhaseKeys.AC_CURRENT + ",text");
        columns.add(AeontecSinglePhaseKeys.KWH + ",text");
        columns.add(AeontecSinglePhaseKeys.WATT + ",text");
        // NOTIFY_ME is the only tinyint column here. All the other columns are text, so voltage,
        // current, kWh and watt readings are kept as strings.
        columns.add(AeontecSinglePhaseKeys.NOTIFY_ME + ",tinyint");
        columns.add(AeontecSinglePhaseKeys.SECURITY_MODE + ",text");
        return columns;
    }

    /**
     * Get aeontec three phase columns array list.
     *
     * @return the array list
     */
    public static ArrayList<String> getAeontecThreePhaseColumns()
    {
        // Three-phase keeps the single-phase layout with two changes: it adds LAST_CONNECTION
        // after ZWNID, and it splits voltage and current into three numbered entries each.
        ArrayList<String> columns = new ArrayList<>();
        columns.add(AeontecThreePhaseKeys.B1_UNIQ_ID + ",text");
        columns.add(AeontecThreePhaseKeys.NAME + ",text");
        // ROOMNAME here and ROOM_NAME in the single-phase keys both hold "roomname", so both lists
        // produce the same column name.
        columns.add(AeontecThreePhaseKeys.ROOMNAME + ",text");
        columns.add(AeontecThreePhaseKeys.ZWNID + ",text");
        // LAST_CONNECTION is text, so any time value is stored as a string.
        columns.add(AeontecThreePhaseKeys.LAST_CONNECTION  + ",text");
        columns.add(AeontecThreePhaseKeys.AC_VOLTAGE1 + ",text");
        columns.add(AeontecThreePhaseKeys.AC_VOLTAGE2 + ",text");
        columns.add(AeontecThreePhaseKeys.AC_VOLTAGE3 + ",text");
        columns.add(AeontecThreePhaseKeys.AC_CURRENT1 + ",text");
        columns.add(AeontecThreePhaseKeys.AC_CURRENT2 + ",text");
        columns.add(AeontecThreePhaseKeys.AC_CURRENT3 + ",text");
        columns.add(AeontecThreePhaseKeys.KWH + ",text");
        columns.add(AeontecThreePhaseKeys.WATT + ",text");
        // As in the single-phase list, NOTIFY_ME is the only tinyint entry.
        columns.add(AeontecThreePhaseKeys.NOTIFY_ME + ",tinyint");
        columns.add(AeontecThreePhaseKeys.SECURITY_MODE + ",text");
        return columns;
    }

}
