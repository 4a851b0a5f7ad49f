/*
 * Declares the column names for a garage door opener and builds its column list as "name,type"
 * strings, with one integer-affinity column among text columns.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class GarageDoorOpener {

    /**
     * Package-private, so these constants can be reached only from this package;
     * getChamberlainColumns is the public way to get the names.
     */
    static class ChamberlainKeys {

        public  static final String B1_UNIQ_ID = "device_b_one_id";
        public  static final String NAME = "name";
        public  static final String ROOMNAME = "roomname";
        public  static final String IP_ADDRESS = "ipaddress";
        public  static final String LAST_CONNECTION = "last_connection";
        public  static final String STATE = "state";
        public  static final String TIME_OF_DEVICE_ACTION = "time_of_device_action";
        public  static final String BATT_STATUS = "batt_status";
        public  static final String NOTIFY_ME = "notify_me";
        public  static final String SECURITY_MODE = "security_mode";

    }
    /**
     * Returns a new list on every call, ordered by the add calls below.
     */
    public static ArrayList<String> getChamberlainColumns() {

        ArrayList<String> chamberlain_columns = new ArrayList<String>();
        chamberlain_columns.add(ChamberlainKeys.B1_UNIQ_ID+","+"text");
        chamberlain_columns.add(ChamberlainKeys.NAME+","+"text");
        chamberlain_columns.add(ChamberlainKeys.ROOMNAME+","+"text");
        chamberlain_columns.add(ChamberlainKeys.IP_ADDRESS+","+"text");
        chamberlain_columns.add(ChamberlainKeys.LAST_CONNECTION+","+"text");
        // The only column not typed text. The tinyint type gives the state column INTEGER affinity
        // in SQLite, so values stored there compare as numbers; the entry reads "state,tinyint".
        chamberlain_columns.add(ChamberlainKeys.STATE+","+"tinyint");
        chamberlain_columns.add(ChamberlainKeys.TIME_OF_DEVICE_ACTION+","+"text");
        chamberlain_columns.add(ChamberlainKeys.BATT_STATUS+","+"text");
        chamberlain_columns.add(ChamberlainKeys.NOTIFY_ME+","+"text");
        chamberlain_columns.add(ChamberlainKeys.SECURITY_MODE+","+"text");

        return chamberlain_columns;
    }

}
