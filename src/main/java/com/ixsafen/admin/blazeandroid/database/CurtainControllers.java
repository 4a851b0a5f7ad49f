/*
 * Defines column lists for three curtain-controller tables. The two nested key classes declare the
 * same nine column names. Each static method returns a new list of name and type strings joined by
 * a comma, all typed text. Only the first method puts a hub_id column in front. The third method
 * reuses the second key class, so its list is identical to the second method's.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class CurtainControllers {
    /**
     * Holds the same names as the key class below, one for one; changing one class without the
     * other makes the tables' columns differ.
     */
    public static class AEONCurtainControllersKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String STATUS = "status";
        /**
         * Power and energy readings are declared text like every other column here, not a numeric
         * type.
         */
        public static final String POWER_NOW = "power_now";
        public static final String ENERGY_SO_FAR = "energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP = "time_stamp";
    }

    /**
     * Public constants that the second and third methods both build from.
     */
    public static class KlickhACCurtainControllersKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String STATUS = "status";
        public static final String POWER_NOW = "power_now";
        public static final String ENERGY_SO_FAR = "energy_so_far";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP = "time_stamp";
    }

    /*     Table Columns names         */
    public static ArrayList<String> getAEONCurtainControllersColumns() {
        ArrayList<String> listAEONCurtianContColumns = new ArrayList<>();
        listAEONCurtianContColumns.add("hub_id" + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.B1_UNIQ_ID + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.DEVICE_NAME + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.ROOM_NAME + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.ZWAVE_NODE_ID + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.STATUS + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.POWER_NOW + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.ENERGY_SO_FAR + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.NOTIFY_ME + ",text");
        listAEONCurtianContColumns.add(AEONCurtainControllersKeys.TIME_STAMP + ",text");
        return listAEONCurtianContColumns;
    }

    /**
     * Returns nine entries and, unlike the method above, no hub_id.
     */
    public static ArrayList<String> getKlickhACCurtainControllersColumns() {
        ArrayList<String> listKlickhACCurtainColumns = new ArrayList<>();
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.B1_UNIQ_ID + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.DEVICE_NAME + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.ROOM_NAME + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.ZWAVE_NODE_ID + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.STATUS + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.POWER_NOW + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.ENERGY_SO_FAR + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.NOTIFY_ME + ",text");
        listKlickhACCurtainColumns.add(KlickhACCurtainControllersKeys.TIME_STAMP + ",text");
        return listKlickhACCurtainColumns;
    }

    /**
     * Built from the second key class, so its nine entries exactly match the method above; any
     * change to that key class changes both tables.
     */
    public static ArrayList<String> getFibaroRollerShutterColumns() {
        ArrayList<String> listFirabroRollCurtainColumns = new ArrayList<>();
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.B1_UNIQ_ID + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.DEVICE_NAME + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.ROOM_NAME + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.ZWAVE_NODE_ID + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.STATUS + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.POWER_NOW + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.ENERGY_SO_FAR + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.NOTIFY_ME + ",text");
        listFirabroRollCurtainColumns.add(KlickhACCurtainControllersKeys.TIME_STAMP + ",text");
        return listFirabroRollCurtainColumns;
    }
}
