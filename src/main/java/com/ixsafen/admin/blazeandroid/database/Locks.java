/*
 * Defines column names and "name,type" lists for the lock tables. Nested key classes hold the
 * names, and each static getter joins them with a type word into a fresh ArrayList. Unlike the
 * light lists, no getter here adds a hub_id entry. Each list instead begins with
 * "device_b_one_id,text" and includes "room_name,text". The three Yale key classes hold identical
 * strings and their getters add them in the same order, so the three lists are equal entry for
 * entry.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * The class has no instance state; every nested class and method is static.
 */
public class Locks {

    // Yale door lock column keys
    public static class YaleTouchScreenDeadboltKeys {

        /**
         * Unlike BLELockKeys and bOneLockKeys, these fields are not final. The getter therefore
         * reads whatever value each field holds when it is called, not a constant fixed at compile
         * time.
         */
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String STATUS = "status";
        public static String PASSWORD = "password";
        public static String BATTERY_STATUS = "battery_status";
        /**
         * notify_me is tinyint in all three Yale lists, while getBLELockColumns and
         * getBoneLockColumns store it as text.
         */
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
    }

    // Yale Push Button door lock column keys
    public static class YalePushButtonDeadboltKeys {

        /**
         * Same strings as YaleTouchScreenDeadboltKeys, and likewise not final, so
         * getYalePushButtonDeadboltColumns reads the current values at call time.
         */
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String STATUS = "status";
        public static String PASSWORD = "password";
        public static String BATTERY_STATUS = "battery_status";
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
    }

    // Yale Key Free Touch Screen door lock column keys
    public static class YaleKeyFreeTouchScreenDeadboltKeys {

        /**
         * Same strings as the other two Yale classes, and likewise not final.
         */
        public static String DEVICE_NAME = "device_name";
        public static String ROOM_NAME = "room_name";
        public static String B1_UNIQ_ID = "device_b_one_id";
        public static String STATUS = "status";
        public static String PASSWORD = "password";
        public static String BATTERY_STATUS = "battery_status";
        public static String NOTIFY_ME = "notify_me";
        public static String TIME_STAMP = "time_stamp";
        public static String ZWAVE_NODE_ID = "zwave_node_id";
    }

    /**
     * BLE lock table names. The table carries device_uuid, mac_id and a zwave_node_id column, all
     * text in getBLELockColumns.
     */
    public static class BLELockKeys {

        public static final String DEVICE_UUID = "device_uuid";
        public static final String DEVICE_NAME = "device_name";
        public static final String ZWAVE_NODE_ID = "zwave_node_id";
        public static final String ROOM_NAME = "room_name";
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String STATUS = "status";
        public static final String MAC_ID = "mac_id";
        public static final String BATTERY_STATUS = "battery_status";
        public static final String NOTIFY_ME = "notify_me";
        public static final String TIME_STAMP = "time_stamp";
    }

    /**
     * Names for the table built by getBoneLockColumns. Apart from the shared device_name,
     * room_name, device_b_one_id, status and notify_me, the names are lock-specific, camelCase for
     * multi-word ones such as lockMac and aesKeyStr. This class uses "timestamp" where every other
     * lock class uses "time_stamp".
     */
    public static class bOneLockKeys {

        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String STATUS = "status";
        public static final String NOTIFY_ME = "notify_me";
        public static final String KEY_ID = "keyId";
        public static final String USER_TYPE = "userType";
        public static final String LOCK_ID = "lockId";
        public static final String KEYSTAUS = "keyStatus";
        public static final String LOCK_NAME = "lockName";
        public static final String LOCK_ALIAS = "lockAlias";
        public static final String LOCK_KEY = "lockKey";
        public static final String LOCK_MAC = "lockMac";
        public static final String LOCK_FLAG_POS = "lockFlagPos";
        public static final String ELECTRIC_QUANTITY = "electricQuantity";
        public static final String AES_KEY_STR = "aesKeyStr";
        public static final String LOCK_VERTION = "lockVersion";
        public static final String AUTO_LOCK_STATUS = "autoLockStatus";
        public static final String AUTO_TIME = "autoTime";
        public static final String PERIPHERAL_UUID_STR = "peripheralUUIDStr";
        public static final String ADMIN_PWD = "adminPwd";
        public static final String NO_KEY_PWD = "noKeyPwd";
        public static final String DELETE_PWD = "deletePwd";
        public static final String USERNAME = "username";
        public static final String TIME_ZONE_RAW_OFFSET = "timezoneRawOffset";
        public static final String SPECIAL_VALUE = "specialValue";
        public static final String PWD_INFO = "pwdInfo";
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * Returns a new 9-entry list on each call. Order: device_b_one_id, device_name, room_name,
     * zwave_node_id, status, password, battery_status, notify_me, time_stamp.
     */
    public static ArrayList<String> getYaleTouchScreenDeadboltColumns() {

        ArrayList<String> columns =new ArrayList<>();
        columns.add(Locks.YaleTouchScreenDeadboltKeys.B1_UNIQ_ID + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.DEVICE_NAME + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.ROOM_NAME + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.ZWAVE_NODE_ID + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.STATUS + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.PASSWORD + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.BATTERY_STATUS + ",text" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.NOTIFY_ME + ",tinyint" );
        columns.add(Locks.YaleTouchScreenDeadboltKeys.TIME_STAMP + ",text" );
        return columns;
    }

    /**
     * Returns the same 9 entries in the same order as getYaleTouchScreenDeadboltColumns, built
     * from the push-button class's fields.
     */
    public static ArrayList<String> getYalePushButtonDeadboltColumns() {

        ArrayList<String> columns =new ArrayList<>();
        columns.add(Locks.YalePushButtonDeadboltKeys.B1_UNIQ_ID + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.DEVICE_NAME + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.ROOM_NAME + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.ZWAVE_NODE_ID + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.STATUS + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.PASSWORD + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.BATTERY_STATUS + ",text" );
        columns.add(Locks.YalePushButtonDeadboltKeys.NOTIFY_ME + ",tinyint" );
        columns.add(Locks.YalePushButtonDeadboltKeys.TIME_STAMP + ",text" );
        return columns;
    }

    /**
     * Returns the same 9 entries in the same order as the other two Yale getters.
     */
    public static ArrayList<String> getYaleKeyFreeTouchScreenDeadboltColumns() {

        ArrayList<String> columns =new ArrayList<>();
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.B1_UNIQ_ID + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.DEVICE_NAME + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ROOM_NAME + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.ZWAVE_NODE_ID + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.PASSWORD + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS + ",text" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.NOTIFY_ME + ",tinyint" );
        columns.add(Locks.YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP + ",text" );
        return columns;
    }

    /**
     * Returns 10 entries, all text, with zwave_node_id third and time_stamp last.
     */
    public static ArrayList<String> getBLELockColumns() {

        ArrayList<String> columns =new ArrayList<>();
        columns.add(Locks.BLELockKeys.B1_UNIQ_ID + ",text" );
        columns.add(Locks.BLELockKeys.DEVICE_NAME + ",text" );
        columns.add(Locks.BLELockKeys.ZWAVE_NODE_ID + ",text" );
        columns.add(Locks.BLELockKeys.ROOM_NAME + ",text" );
        columns.add(Locks.BLELockKeys.DEVICE_UUID + ",text" );
        columns.add(Locks.BLELockKeys.STATUS + ",text" );
        columns.add(Locks.BLELockKeys.MAC_ID + ",text" );
        columns.add(Locks.BLELockKeys.BATTERY_STATUS + ",text" );
        columns.add(Locks.BLELockKeys.NOTIFY_ME + ",text" );
        columns.add(Locks.BLELockKeys.TIME_STAMP + ",text" );
        return columns;
    }

    /**
     * Returns 28 entries, one per bOneLockKeys name. keyId, lockId, lockFlagPos, electricQuantity
     * and timezoneRawOffset are integer, and every other column is text.
     */
    public static ArrayList<String> getBoneLockColumns() {

        ArrayList<String> columns =new ArrayList<>();
        columns.add(Locks.bOneLockKeys.B1_UNIQ_ID + ",text" );
        columns.add(Locks.bOneLockKeys.DEVICE_NAME + ",text" );
        columns.add(Locks.bOneLockKeys.ROOM_NAME + ",text" );
        columns.add(Locks.bOneLockKeys.KEY_ID + ",integer" );
        columns.add(Locks.bOneLockKeys.USER_TYPE + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_ID + ",integer" );
        columns.add(Locks.bOneLockKeys.KEYSTAUS + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_NAME + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_ALIAS + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_KEY + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_MAC + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_FLAG_POS + ",integer" );
        columns.add(Locks.bOneLockKeys.ELECTRIC_QUANTITY + ",integer" );
        columns.add(Locks.bOneLockKeys.AES_KEY_STR + ",text" );
        columns.add(Locks.bOneLockKeys.LOCK_VERTION + ",text" );
        columns.add(Locks.bOneLockKeys.AUTO_LOCK_STATUS + ",text" );
        columns.add(Locks.bOneLockKeys.AUTO_TIME + ",text" );
        columns.add(Locks.bOneLockKeys.STATUS + ",text" );
        columns.add(Locks.bOneLockKeys.PERIPHERAL_UUID_STR + ",text" );
        columns.add(Locks.bOneLockKeys.ADMIN_PWD + ",text" );
        columns.add(Locks.bOneLockKeys.NO_KEY_PWD + ",text" );
        columns.add(Locks.bOneLockKeys.DELETE_PWD + ",text" );
        columns.add(Locks.bOneLockKeys.USERNAME + ",text" );
        // timezoneRawOffset is an integer column, so the offset it holds is a whole number.
        columns.add(Locks.bOneLockKeys.TIME_ZONE_RAW_OFFSET + ",integer" );
        columns.add(Locks.bOneLockKeys.SPECIAL_VALUE + ",text" );
        columns.add(Locks.bOneLockKeys.PWD_INFO + ",text" );
        columns.add(Locks.bOneLockKeys.TIMESTAMP + ",text" );
        // notify_me comes last here, after timestamp, whereas the Yale and BLE lists place the
        // time-stamp column last.
        columns.add(Locks.bOneLockKeys.NOTIFY_ME + ",text" );
        return columns;
    }
}
