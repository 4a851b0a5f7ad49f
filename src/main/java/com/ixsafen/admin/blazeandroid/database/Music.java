/*
 * Defines the column names and column types for Sonos speaker records, with one group of string
 * constants per device kind and a builder for each kind's columns. Each builder creates a fresh
 * list of "name,type" strings, such as "volume_level,text", in the order of its add calls. The
 * One, Three, Five and Bar groups use the same eleven names with identical values. The plain Sonos
 * group has ten columns, and several of its names differ. No state is kept: the constants never
 * change and every call returns a new list.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class Music {

    /**
     * Keys for the general Sonos record. Several differ from the Play groups for the same field:
     * "name" versus "device_name", "location_name" versus "room_name", "volume" versus
     * "volume_level" and "device_status" versus "status".
     */
    public static class SonosKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String NAME = "name";
        public static final String LOCATION_NAME = "location_name";
        /**
         * This value is "ipaddress" with no underscore, while the Play groups use "ip_address", so
         * a key from one group will not match a column built from another.
         */
        public static final String IP_ADDRESS = "ipaddress";
        public static final String CONNECTION_STATUS = "connection_status";
        public static final String DEVICE_STATUS = "device_status";
        public static final String CONTROL_NAVIGATION = "control_navigation";
        public static final String VOLUME = "volume";
        public static final String NOTIFY_ME = "notify_me";
        /**
         * Only this group has a security mode column, and it has no model number or uuid column.
         */
        public static final String SECURITY_MODE = "security_mode";

    }

    /**
     * The values match SonosPlayThreeKeys, SonosPlayFiveKeys and SonosPlayBarKeys exactly.
     * Renaming a key here changes only the list from getSonosPlayOneColumns unless the other
     * groups are edited as well.
     */
    public static class SonosPlayOneKeys {
        /**
         * "device_b_one_id" is the first column in every list built in this file. Remotes uses the
         * same value for its own B1_UNIQ_ID.
         */
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String IP_ADDRESS = "ip_address";
        public static final String CONNECTION_STATUS = "connection_status";
        public static final String STATUS = "status";
        public static final String CONTROL_NAVIGATION = "control_navigation";
        public static final String VOLUME_LEVEL = "volume_level";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DEVICE_MODEL_NUMBER = "device_model_number";
        public static final String UUID = "uuid";

    }

    /**
     * Only getSonosPlayThreeColumns reads this class, so an edit here affects that list alone,
     * even though the values equal SonosPlayOneKeys.
     */
    public static class SonosPlayThreeKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String IP_ADDRESS = "ip_address";
        public static final String CONNECTION_STATUS = "connection_status";
        public static final String STATUS = "status";
        public static final String CONTROL_NAVIGATION = "control_navigation";
        public static final String VOLUME_LEVEL = "volume_level";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DEVICE_MODEL_NUMBER = "device_model_number";
        public static final String UUID = "uuid";

    }

    /**
     * Only getSonosPlayFiveColumns reads this class. Its values are identical to the other Play
     * groups.
     */
    public static class SonosPlayFiveKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String IP_ADDRESS = "ip_address";
        public static final String CONNECTION_STATUS = "connection_status";
        public static final String STATUS = "status";
        public static final String CONTROL_NAVIGATION = "control_navigation";
        public static final String VOLUME_LEVEL = "volume_level";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DEVICE_MODEL_NUMBER = "device_model_number";
        public static final String UUID = "uuid";

    }

    /**
     * Only getSonosPlayBarColumns reads this class. Its values are identical to the other Play
     * groups.
     */
    public static class SonosPlayBarKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String IP_ADDRESS = "ip_address";
        public static final String CONNECTION_STATUS = "connection_status";
        public static final String STATUS = "status";
        public static final String CONTROL_NAVIGATION = "control_navigation";
        public static final String VOLUME_LEVEL = "volume_level";
        public static final String NOTIFY_ME = "notify_me";
        public static final String DEVICE_MODEL_NUMBER = "device_model_number";
        public static final String UUID = "uuid";

    }

    /**
     * Builds a new list of ten "name,type" entries in the order added; the fourth entry, for
     * example, is "ipaddress,text". Each call makes its own ArrayList, so a caller that adds or
     * removes entries does not change what later calls return.
     */
    public static ArrayList<String> getSonosColumns() {
        ArrayList<String> list_SonosColumn = new ArrayList<String>();
        list_SonosColumn.add(SonosKeys.B1_UNIQ_ID + "," + "text");
        list_SonosColumn.add(SonosKeys.NAME + "," + "text");
        list_SonosColumn.add(SonosKeys.LOCATION_NAME + "," + "text");
        list_SonosColumn.add(SonosKeys.IP_ADDRESS + "," + "text");
        list_SonosColumn.add(SonosKeys.CONNECTION_STATUS + "," + "text");
        list_SonosColumn.add(SonosKeys.DEVICE_STATUS + "," + "text");
        list_SonosColumn.add(SonosKeys.CONTROL_NAVIGATION + "," + "text");
        list_SonosColumn.add(SonosKeys.VOLUME + "," + "text");
        // The notify flag is the only column typed "tinyint". Every other column in this list is
        // "text", so volume and status values are held as strings.
        list_SonosColumn.add(SonosKeys.NOTIFY_ME + "," + "tinyint");
        list_SonosColumn.add(SonosKeys.SECURITY_MODE + "," + "text");

        return list_SonosColumn;
    }



    /**
     * Returns eleven entries: the first nine in the Play layout, then the model number, then
     * "uuid", in the order of the add calls.
     */
    public static ArrayList<String> getSonosPlayOneColumns() {
        ArrayList<String> list_SonosOneColumn = new ArrayList<String>();
        list_SonosOneColumn.add(SonosPlayOneKeys.B1_UNIQ_ID + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.DEVICE_NAME + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.ROOM_NAME + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.IP_ADDRESS + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.CONNECTION_STATUS + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.STATUS + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.CONTROL_NAVIGATION + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.VOLUME_LEVEL + "," + "text");
        // As in every list in this file, notify_me is the one "tinyint" column.
        list_SonosOneColumn.add(SonosPlayOneKeys.NOTIFY_ME + "," + "tinyint");
        list_SonosOneColumn.add(SonosPlayOneKeys.DEVICE_MODEL_NUMBER + "," + "text");
        list_SonosOneColumn.add(SonosPlayOneKeys.UUID + " , " + "text");

        return list_SonosOneColumn;
    }

    /**
     * Produces the same eleven strings, in the same order, as getSonosPlayOneColumns, because the
     * keys it reads have identical values.
     */
    public static ArrayList<String> getSonosPlayThreeColumns() {
        ArrayList<String> list_SonosThreeColumn = new ArrayList<String>();
        list_SonosThreeColumn.add(SonosPlayThreeKeys.B1_UNIQ_ID + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.DEVICE_NAME + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.ROOM_NAME + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.IP_ADDRESS + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.CONNECTION_STATUS + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.STATUS + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.CONTROL_NAVIGATION + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.VOLUME_LEVEL + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.NOTIFY_ME + "," + "tinyint");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.DEVICE_MODEL_NUMBER + "," + "text");
        list_SonosThreeColumn.add(SonosPlayThreeKeys.UUID + " , " + "text");

        return list_SonosThreeColumn;
    }

    /**
     * Gives the same eleven entries as the other Play builders, built from SonosPlayFiveKeys.
     */
    public static ArrayList<String> getSonosPlayFiveColumns() {
        ArrayList<String> sonosFiveColumns = new ArrayList<String>();
        sonosFiveColumns.add(SonosPlayFiveKeys.B1_UNIQ_ID + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.DEVICE_NAME + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.ROOM_NAME + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.IP_ADDRESS + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.CONNECTION_STATUS + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.STATUS + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.CONTROL_NAVIGATION + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.VOLUME_LEVEL + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.NOTIFY_ME + "," + "tinyint");
        sonosFiveColumns.add(SonosPlayFiveKeys.DEVICE_MODEL_NUMBER + "," + "text");
        sonosFiveColumns.add(SonosPlayFiveKeys.UUID + " , " + "text");

         return  sonosFiveColumns;
      }

    /**
     * Gives the same eleven entries as the other Play builders, built from SonosPlayBarKeys; the
     * last entry is the uuid column.
     */
    public static ArrayList<String> getSonosPlayBarColumns() {
        ArrayList<String> sonosBarColumns = new ArrayList<String>();
        sonosBarColumns.add(SonosPlayBarKeys.B1_UNIQ_ID + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.DEVICE_NAME + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.ROOM_NAME + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.IP_ADDRESS + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.CONNECTION_STATUS + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.STATUS + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.CONTROL_NAVIGATION + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.VOLUME_LEVEL + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.NOTIFY_ME + "," + "tinyint");
        sonosBarColumns.add(SonosPlayBarKeys.DEVICE_MODEL_NUMBER + "," + "text");
        sonosBarColumns.add(SonosPlayBarKeys.UUID + " , " + "text");

        return  sonosBarColumns;
    }
}
