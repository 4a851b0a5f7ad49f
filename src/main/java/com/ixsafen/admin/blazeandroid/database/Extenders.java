/*
 * Declares the column names for a Z-Wave range extender device and builds its column list as
 * "name,text" strings, one per field, all typed text.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class Extenders {
    public static class AeonLabsZwaveRangeExtender {
        /**
         * These fields are not final, so the list holds whatever values they have when
         * getAeonLabsZwaveRangeExtender runs.
         */
        public static String B1_UNIQ_ID = "device_b_one_id" ;
        public static String ZWAVE_NODE_ID = "zwave_node_id" ;
        public static String DEVICE_NAME = "device_name" ;
        public static String ROOM_NAME = "room_name" ;
        public static String STATUS = "status" ;
        public static String NOTIFY_ME = "notify_me" ;
        public static String POWER_NOW = "power_now" ;
        public static String ENERGY_SO_FAR = "energy_so_far" ;
        public static String TIME_STAMP = "time_stamp" ;
    }


    /**
     * Returns a new list on every call. Column order follows the add calls, not field order:
     * ZWAVE_NODE_ID, declared second, lands at index 3 as "zwave_node_id,text".
     */
    public static ArrayList<String> getAeonLabsZwaveRangeExtender(){
        ArrayList<String> zwaveRangeExtenderLists = new ArrayList<String>();
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.B1_UNIQ_ID+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.DEVICE_NAME+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.ROOM_NAME+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.ZWAVE_NODE_ID+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.STATUS+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.POWER_NOW+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.ENERGY_SO_FAR+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.NOTIFY_ME+","+"text");
        zwaveRangeExtenderLists.add(AeonLabsZwaveRangeExtender.TIME_STAMP+","+"text");
        return zwaveRangeExtenderLists;
    }

}
