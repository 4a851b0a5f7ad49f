/*
 * Supplies the column list for the Wi-Fi IR device table. It holds six entries, each a column name
 * and an SQL type joined by a comma, all typed text and kept in the order they are added.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class BlazeWifiIR {
    public static ArrayList<String> getBlazeWiFiIRColumns() {
        ArrayList<String> listIRColumns = new ArrayList<>();
        listIRColumns.add(BlazeWiFiIRKeys.DEVICE_B_ONE_ID + ",text");
        listIRColumns.add(BlazeWiFiIRKeys.DEVICE_NAME + ",text");
        listIRColumns.add(BlazeWiFiIRKeys.ROOM_NAME + ",text");
        listIRColumns.add(BlazeWiFiIRKeys.ROOM_ID + ",text");
        listIRColumns.add(BlazeWiFiIRKeys.IP_ADDRESS + ",text");
        listIRColumns.add(BlazeWiFiIRKeys.EXTENDER_ID + ",text");
        return listIRColumns;
    }

    /**
     * Private, so these names can be reached only through the list that getBlazeWiFiIRColumns
     * returns.
     */
    private static class BlazeWiFiIRKeys {
        private static final String DEVICE_B_ONE_ID ="device_b_one_id";
        private static String DEVICE_NAME = "device_name";
        private static String ROOM_NAME = "room_name";
        private static String ROOM_ID = "room_id";
        private static String IP_ADDRESS = "ip_address";
        private static final String EXTENDER_ID="extender_id";
    }
}
