/*
 * Defines the string keys used as stored field and table column names, grouped into nested static
 * classes per table, plus static methods that turn each group into a column list. Every list entry
 * joins a column name and a type keyword with a comma, for example "user_id,text", in the fixed
 * order of the add calls. The builders read the nested-class constants and the type keywords
 * declared at the top of the class. Everything is a compile-time string constant, and each builder
 * makes a new list, so the methods have no shared state and can be called in any order.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

/**
 * Every member is static, so keys are read as DBKeys.NAME or DBKeys.GROUP.NAME without an
 * instance. Renaming a constant leaves its string unchanged, but changing a value changes the key
 * seen by every user of that constant.
 */
public class DBKeys {

    /**
     * The builders below append these type keywords after the comma. They use INTEGER_TYPE,
     * TEXT_TYPE, BOOL_TYPE and FLOAT_TYPE, so editing one of those changes the type of every
     * column built with it.
     */
    public static final String INTEGER_TYPE = "integer";
    public static final String TEXT_TYPE = "text";
    public static final String LONG_TEXT_TYPE = "longtext";
    public static final String BOOL_TYPE = "tinyint";
    public static final String FLOAT_TYPE = "real";
    /**
     * Holds a full column definition, a type plus primary-key and AUTOINCREMENT clauses, rather
     * than a bare type keyword like the constants above it.
     */
    public static final String AUTO_INCREMENT = "integer primary key AUTOINCREMENT";

    /**
     * Values in this block are camelCase, unlike the snake_case block that starts at NOTIFY_ME.
     * Any match is made on the string value, not on the constant name.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String PWD_INFO = "pwdInfo";
    public static final String LOCK_ID = "lockId";
    public static final String LOCK_KEY = "lockKey";
    public static final String LOCK_FLAG_POS = "lockFlagPos";
    public static final String AES_KEY_STR = "aesKeyStr";
    public static final String LOCK_MAC = "lockMac";
    public static final String LOCK_NAME = "lockName";
    public static final String LOCK_VERTION = "lockVersion";
    public static final String ADMIN_PWD = "adminPwd";
    public static final String NO_KEY_PWD = "noKeyPwd";
    public static final String DELETE_PWD = "deletePwd";
    /**
     * Has the same value as TIME_STAMP_IN_CLOUD further down, so both name the key "timestamp".
     * The snake_case TIME_STAMP is a separate key, "time_stamp".
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String AUTO_TIME = "autoTime";
    public static final String DATA = "data";
    public static final String AUTO_LOCK_STATUS = "autoLockStatus";
    public static final String ELECTRIC_QUANTITY = "electricQuantity";
    public static final String PERIPHERAL_UUID_STR = "peripheralUUIDStr";
    public static final String LOCK_ALIAS = "lockAlias";
    public static final String RSSI = "rssi";
    public static final String TIME_ZONE_RAW_OFFSET = "timezoneRawOffset";
    public static final String USER_TYPE = "userType";
    /**
     * KEYSTAUS holds camelCase "keyStatus", while KEY_STATUS further down holds "key_status", so
     * the two are distinct keys.
     */
    public static final String KEYSTAUS = "keyStatus";
    public static final String KEY_ID = "keyId";
    public static final String BILL_DATE = "billDate";
    public static final String LAST_MODIFIED = "lastModified";
    public static final String SPECIAL_VALUE = "specialValue";

    /**
     * From here the values are snake_case. Several of them, such as hub_id, device_name and
     * room_name, appear again inside the nested table classes with identical strings.
     */
    public static final String NOTIFY_ME = "notify_me";
    public static final String ALL_DEVICES_NOTIFY_ME = "all_devices_notify_me";
    public static final String ALL_DEVICE_NOTIFY_ME_RADIUS = "all_devices_notify_me_radius";
    public static final String STATUS = "status";
    public static final String CURRENT_TEMPERATURE = "current_temperature";
    public static final String SET_TEMPERATURE = "set_temperature";
    public static final String MODIFIED_SET_TEMPERATURE = "modified_set_temperature";
    public static final String DEVICE_UUID = "device_uuid";
    public static final String SET_MODE = "set_mode";
    public static final String SET_CONFIG = "set_config";
    public static final String FAN_MODE = "fan_mode";
    public static final String BRIGHTNESS_LEVEL = "brightness_level";
    public static final String RED_VALUE = "red_value";
    public static final String BLUE_VALUE = "blue_value";
    public static final String GREEN_VALUE = "green_value";
    public static final String WHITE_VALUE = "white_value";
    public static final String SECURITY_TIMESTATMP = "security_timestamp";
    public static final String DEVICE_NAME = "device_name";
    public static final String ROOM_ID = "room_id";
    public static final String ROOM_NAME = "room_name";
    public static final String BATTERY_STATUS = "battery_status";
    public static final String MODE = "mode";
    public static final String TIME_STAMP = "time_stamp";
    public static final String DEVICE_RANGE = "device_range";
    public static final String HUB_ID = "hub_id";
    public static final String HUB_ADDRESS = "hub_address";
    /**
     * Its value equals TIMESTAMP above, not TIME_STAMP just before it, so it names the
     * camelCase-block key "timestamp".
     */
    public static final String TIME_STAMP_IN_CLOUD = "timestamp";
    public static final String VOLUME_LEVEL = "volume_level";
    public static final String DIMMING_LEVEL = "dimming_level";
    /**
     * ALARM_WHEN_AREMED and ALARM_WHEN_ARM hold the same string "alarm_when_arm", so either
     * constant names one key.
     */
    public static final String ALARM_WHEN_AREMED = "alarm_when_arm";
    public static final String ALARM_WHEN_ARM = "alarm_when_arm";
    public static final String ALARM_WHEN_INHOUSE = "alarm_when_inhouse";
    public static final String HEMS_STATUS = "hems_status";
    public static final String EXTENDER_ID = "extender_id";
    public static final String MAC_ADDRESS = "mac_address";
    public static final String MAC_ID = "mac_id";
    public static final String MODEL_ID = "model_id";
    public static final String CATEGORY_ID = "category_id";
    public static final String I2C_VERSION = "i2c_version";
    public static final String UART_VERSION = "uart_version";
    /**
     * The value mixes cases as "network_SSID"; it is the only key in this block with capital
     * letters.
     */
    public static final String NETWORK_SSID = "network_SSID";
    public static final String CONNECTION_STATUS = "connection_status";
    public static final String HUB_SERVE_TYPE = "hub_serve_type";
    public static final String INSTEON_HUB_ID = "insteon_hub_id";
    public static final String INPUT_ONE_STATUS = "input_one_status";
    public static final String INPUT_TWO_STATUS = "input_two_status";
    public static final String HUMIDITY = "humidity";
    public static final String INSTEON_DEVICE_ID = "insteon_device_id";
    public static final String CLUSTER_ID = "cluster_id";
    public static final String ORDER_ID = "order_id";
    public static final String DEVICE_ZIGBEE_NODE_ID = "zigbee_node_id";
    public static final String DEVICE_ZWAVE_NODE_ID = "zwave_node_id";
    public static final String KEY_STATUS = "key_status";
    public static final String OUTSIDE_TEMP = "outside_temperature";
    public static final String LIGHT_INTENSITY = "light_intensity";
    public static final String POWER_NOW = "power_now";
    public static final String ENERGY_SO_FAR = "energy_so_far";
    public static final String ENERGY_PRICE = "energy_price";
    public static final String USER_NAME = "user_name";
    /**
     * USERNAME ("username") and USER_NAME ("user_name") are different keys, so the one chosen must
     * match the stored data.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String UUID = "uuid";
    public static final String ACCOUNT_DEVICE_ID = "account_device_id";
    public static final String DATE_TIME = "datetime";
    public static final String REPORT_FREQUENCY = "report_frequency";
    public static final String REPORT_CHANGE_OF_TEMP = "report_change_of_temperature";
    public static final String REPORT_FREQUENCY_OF_TEMP = "report_frequency_of_temp";
    public static final String REPORT_CHANGE_OF_LUX = "report_change_of_lux";
    public static final String REPORT_FREQUENCY_OF_LUX = "report_frequency_of_lux";
    public static final String REPORT_CHANGE_OF_HUMIDITY = "report_change_of_humidity";

    public static final String SCHEDULES = "schedules";
    public static final String CURRENT_MODE = "current_mode";

    public static final String SWITCH_TOTAL_POWER = "total_power_now";
    public static final String SWITCH_TOTAL_ENERGY= "total_energy_so_far"; // total energy
    /**
     * SWITCH1 to SWITCH3 hold "switch1" to "switch3", and SWITCH_1 to SWITCH_3 hold "switch_1" to
     * "switch_3". The two triples are separate keys.
     */
    public static final String SWITCH1= "switch1";
    public static final String SWITCH2 = "switch2";
    public static final String SWITCH3 = "switch3";
    public static final String SWITCH_1 = "switch_1";
    public static final String SWITCH_2 = "switch_2";
    public static final String SWITCH_3 = "switch_3";
    public static final String SIREN_SOUND_INTENSITY = "siren_sound_intensity";
    public static final String VIBRATION = "vibration";
    public static final String CALIBRATION = "calibration";
    public static final String UV_LEVEL = "uv_level";
    public static final String SWITCH_ONE_STATUS= "switch_one_status";
    public static final String SWITCH_TWO_STATUS= "switch_two_status";
    public static final String SWITCH_ONE_TOTAL_ENERGY= "switch_one_total_energy";
    public static final String SWITCH_TWO_TOTAL_ENERGY= "switch_two_total_energy";
    public static final String SWITCH_ONE_POWER_NOW= "switch_one_power_now";
    public static final String SWITCH_TWO_POWER_NOW= "switch_two_power_now";
    public static final String IP_ADDRESS = "ip_address";
    public static final String TEMPERATURE_F = "temperature_F";

    public static final String DEVICE_B_ONE_ID  = "device_b_one_id";
    /**
     * Package-private, unlike its neighbours, so only code in the database package can reach it.
     * Its value "user_id" equals MASTER_USER.USER_ID and GUEST_USER.USER_ID.
     */
    static final String USER_ID  = "user_id";
    public static final String DEVICE_MODEL_NUMBER  = "device_model_number";
    public static final String AUTO_OFF  = "auto_off";

    /**
     * A separate key from SWITCH_ONE_TOTAL_ENERGY ("switch_one_total_energy"), even though both
     * carry a total-energy label.
     */
    public static final String SWITCH_ONE_ENERGY_SO_FAR = "switch_one_energy_so_far"; // total energy

    public static final String SWITCH_TWO_ENERGY_SO_FAR = "switch_two_energy_so_far"; // total energy

    public static final String SWITCH_THREE_POWER_NOW       = "switch_three_power_now";
    public static final String SWITCH_THREE_ENERGY_SO_FAR   = "switch_three_energy_so_far";

    public static final String DAILY_USAGE_STATUS           = "daily_usage_status";
    public static final String WEEKLY_USAGE_STATUS          = "weekly_usage_status";
    public static final String MONTHLY_USAGE_STATUS         = "monthly_usage_status";

    /**
     * Switches 1 to 3 each get the same four keys, which differ only in the switchN prefix of the
     * value; for example, SWITCH_2_AUTO_OFF is "switch2_auto_off_status".
     */
    public static final String SWITCH_1_AUTO_OFF                = "switch1_auto_off_status";
    public static final String SWITCH_1_DAILY_CONTROL_STATUS    = "switch1_daily_control_status";
    public static final String SWITCH_1_DAILY_CONTROL_ON_TIME   = "switch1_daily_control_on_time";
    public static final String SWITCH_1_DAILY_CONTROL_OFF_TIME  = "switch1_daily_control_off_time";

    public static final String SWITCH_2_AUTO_OFF                = "switch2_auto_off_status";
    public static final String SWITCH_2_DAILY_CONTROL_STATUS    = "switch2_daily_control_status";
    public static final String SWITCH_2_DAILY_CONTROL_ON_TIME   = "switch2_daily_control_on_time";
    public static final String SWITCH_2_DAILY_CONTROL_OFF_TIME  = "switch2_daily_control_off_time";

    public static final String SWITCH_3_AUTO_OFF                = "switch3_auto_off_status";
    public static final String SWITCH_3_DAILY_CONTROL_STATUS    = "switch3_daily_control_status";
    public static final String SWITCH_3_DAILY_CONTROL_ON_TIME   = "switch3_daily_control_on_time";
    public static final String SWITCH_3_DAILY_CONTROL_OFF_TIME  = "switch3_daily_control_off_time";

    public static final String SECURITY_MODE  = "security_mode";
    /**
     * Same value, "security_mode_setby", as SECURITY_CATEGORY.SECURTIY_MODE_SET_BY.
     */
    public static final String SECURITY_MODE_SET_BY  = "security_mode_setby";
    public static final String THERMOSTAT_STATUS  = "thermostat_status";

    public static final String CONTROL_NAVIGATION = "control_navigation";

    public static final String NODE_SETSTATUS = "node_setstatus";

    /**
     * Package-private keys read by getDeviceDFNColumns, so they are visible only inside the
     * database package.
     */
    static class DEVICE_DEFN {
        static final String ID              = "id";
        static final String DEVICE_CATEGORY = "DeviceCategory";
        static final String DEVICE_NAME     = "device_name";
        static final String DEVICE_DESC     = "device_desc";
        static final String HUB_LATITUDE    = "hub_latitude";
        static final String HUB_LONGITUDE   = "hub_longitude";
        static final String HUB_ID          = "hub_id";

    }
    /**
     * Public, unlike DEVICE_DEFN, so code outside the package can name room keys directly.
     * getRoomColumns builds its list from these six values.
     */
    public static class ROOMS {
        public static final String ROOM_ID  = "room_id";
        public static final String ROOM_NAME = "room_name";
        public static final String ROOM_DESCRIPTION = "room_description";
        public static final String HUB_ID   = "hub_id";
        public static final String ROOM_COUNT = "room_count";
        /**
         * The constant is named for a created date, but the key string is "create_date".
         */
        public static final String ROOM_CREATED_DATE = "create_date";

    }
    /**
     * Package-private keys that getRemoteColumns draws on.
     */
    static class REMOTE {
        static final String KEY_NUMBER  = "key_number";
        static final String KEY_COUNT   = "key_count";
        static final String KEY_OPTION  = "key_option";
        static final String KEY_STATE   = "key_state";
        static final String KEY_DATA    = "key_data";
        static final String KEY_DESC    = "key_desc";
        static final String KEY_TYPE    = "key_type";

    }
    static class EMERGENCY_CONTACT {
        static final String EMERGENCY_FNAME  = "emergency_firstname";
        static final String EMERGENCY_LNAME = "emergency_latname";
        static final String EMERGENCY_MOBILE = "emergency_mobile";
        static final String EMERGENCY_PARENT_ID = "emergency_parent_id";
        static final String EMERGENCY_EMAIL_ID = "emergency_email_id";
        static final String EMERGENCY_HUB_ID = "emergency_hub_id";
        static final String EMERGENCY_CONTACT_ID = "emergency_contact_id";
    }

    /**
     * Several of these values equal top-level constants. For example, B1_UNIQ_ID equals
     * DEVICE_B_ONE_ID ("device_b_one_id"), and SECURITY_MODE equals the top-level SECURITY_MODE.
     */
    public static class CONNECTED_DEVICES{
        public static final String B1_UNIQ_ID       = "device_b_one_id";
        public static final String CATEGORY_TYPE    = "category_type";
        public static final String DEVICE_ID        = "device_id";
        public static final String DEVICE_MAKE      = "device_make";
        public static final String DEVICE_MODEL     = "device_model";
        public static final String DEVICE_RADIO_TYPE= "device_radio_type";
        public static final String DEVICE_NAME      = "device_name";
        public static final String DEVICE_CREATE_DATE = "device_create_date";
        public static final String ROOM_NAME        = "room_name";
        public static final String DEVICE_DELETE_DATE = "device_delete_date";
        public static final String HUB_ID           = "hub_id";
        public static final String DEVICE_STATE     = "device_state";
        public static final String PROTOCOL         = "protocol";
        public static final String DEVICE_TYPE      = "device_type";
        public static final String DEVICE_CAT       = "device_category";
        public static final String DEVICE_SUB_CAT = "device_sub_category";
        public static final String SECURITY_MODE    = "security_mode";
    }

    /**
     * Keys of the master user record. The constant HUB_IDS is stored under the string "bone_ids".
     */
    public static class MASTER_USER {
        public static final String USER_ID  = "user_id";
        public static final String USER_NAME = "user_name";
        public static final String ALT_PHONE_NO = "alt_phone_no";
        public static final String OLD_PASSWORD1 = "old_password1";
        public static final String OLD_PASSWORD2 = "old_password2";
        public static final String SECURITY_QUESTION1 = "security_question1";
        public static final String SECURITY_ANSWER1 = "security_answer1";
        public static final String SECURITY_QUESTION2 = "security_question2";
        public static final String SECURITY_ANSWER2 = "security_answer2";
        public static final String ACT_CREATE_DATE = "act_create_date";
        public static final String ACT_DELETE_DATE = "act_delete_date";
        public static final String ACT_AUTHENTICATED = "act_authenticated";
        public static final String AUTHENTICATION_CODE = "authentication_code";
        public static final String IS_MASTER = "isMaster";
        public static final String EMAIL_ID = "email_id";
        public static final String PASSWORD = "password";
        public static final String PHONE_NO = "phone_no";
        public static final String ACT_ENABLED = "act_enabled";
        public static final String MUSIC = "music";
        public static final String REMOTE = "remote";
        public static final String SECURITY = "security";
        public static final String DEVICES = "devices";
        public static final String HUB_IDS = "bone_ids";
        public static final String CUSTOMER_PIN = "customer_pin";
    }

    /**
     * Builds a new list on every call, so a caller can add or remove entries without affecting
     * later calls. It returns 24 entries, user_id first and customer_pin last. IS_MASTER, MUSIC,
     * REMOTE, SECURITY and DEVICES use BOOL_TYPE, so IS_MASTER yields "isMaster,tinyint"; all
     * other entries use TEXT_TYPE.
     */
    public static ArrayList<String> getMasterUserCOlumns() {
        ArrayList<String> masterUserTableColumns = new ArrayList<>();
        masterUserTableColumns.add(DBKeys.MASTER_USER.USER_ID           +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.USER_NAME         +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.ALT_PHONE_NO      +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.OLD_PASSWORD1     +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.OLD_PASSWORD2     +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.SECURITY_QUESTION1+","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.SECURITY_ANSWER1  +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.SECURITY_QUESTION2+","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.SECURITY_ANSWER2  +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.ACT_CREATE_DATE   +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.ACT_DELETE_DATE   +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.ACT_AUTHENTICATED +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.AUTHENTICATION_CODE+","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.IS_MASTER         +","+ BOOL_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.EMAIL_ID          +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.PASSWORD          +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.PHONE_NO          +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.ACT_ENABLED       +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.MUSIC             +","+ BOOL_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.REMOTE            +","+ BOOL_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.SECURITY          +","+ BOOL_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.DEVICES           +","+ BOOL_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.HUB_IDS           +","+TEXT_TYPE);
        masterUserTableColumns.add(DBKeys.MASTER_USER.CUSTOMER_PIN      +","+TEXT_TYPE);

        return masterUserTableColumns;
    }

    /**
     * Package-private guest-user keys. USER_ID, EMAIL_ID and DEVICES share their values
     * ("user_id", "email_id", "devices") with MASTER_USER.
     */
    static class GUEST_USER {
        static final String USER_ID = "user_id";
        static final String FIRSTNAME    = "firstname";
        static final String LASTNAME = "lastname";
        static final String HUB_ID   = "hub_id";
        static final String PARENT_ID = "parent_id";
        static final String EMAIL_ID = "email_id";
        static final String ACC_CREATED = "account_created";
        static final String ACC_DELETED = "account_deleted";
        static final String DEVICES = "devices";
        static final String RELATION = "relation";
    }

    /**
     * Returns ten text entries in an order that differs from the field order above: firstname
     * comes first and user_id fourth, and callers receive exactly this order.
     */
    public static ArrayList<String> getGuestUserColumns() {
        ArrayList<String> columnList = new ArrayList<>();
        columnList.add(DBKeys.GUEST_USER.FIRSTNAME+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.LASTNAME+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.HUB_ID+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.USER_ID+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.PARENT_ID+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.EMAIL_ID+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.ACC_CREATED+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.ACC_DELETED+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.DEVICES+","+TEXT_TYPE);
        columnList.add(DBKeys.GUEST_USER.RELATION+","+TEXT_TYPE);
        return columnList;
    }

    /**
     * Returns seven entries with ID last. HUB_LATITUDE and HUB_LONGITUDE take FLOAT_TYPE, giving
     * "hub_latitude,real", and the rest are text.
     */
    public static ArrayList<String> getDeviceDFNColumns() {
        ArrayList<String> deviceDFNColumns = new ArrayList<>();
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.HUB_ID+","+TEXT_TYPE);
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.DEVICE_CATEGORY+","+TEXT_TYPE);
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.DEVICE_NAME+","+TEXT_TYPE);
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.DEVICE_DESC+","+TEXT_TYPE);
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.HUB_LATITUDE+","+FLOAT_TYPE);
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.HUB_LONGITUDE+","+FLOAT_TYPE);
        deviceDFNColumns.add(DBKeys.DEVICE_DEFN.ID+","+TEXT_TYPE);

        return deviceDFNColumns;

    }

    /**
     * Six entries. Only ROOM_COUNT is numeric, producing "room_count,integer".
     */
    public static ArrayList<String> getRoomColumns() {

        ArrayList<String> columnList = new ArrayList<>();
        columnList.add(DBKeys.ROOMS.ROOM_ID+","+TEXT_TYPE);
        columnList.add(DBKeys.ROOMS.ROOM_NAME+","+TEXT_TYPE);
        columnList.add(DBKeys.ROOMS.ROOM_COUNT+","+ INTEGER_TYPE);
        columnList.add(DBKeys.ROOMS.ROOM_DESCRIPTION+","+TEXT_TYPE);
        columnList.add(DBKeys.ROOMS.ROOM_CREATED_DATE+","+TEXT_TYPE);
        columnList.add(DBKeys.ROOMS.HUB_ID+","+TEXT_TYPE);

        return columnList;
    }

    /**
     * Seventeen text entries, one per CONNECTED_DEVICES constant. DEVICE_NAME is added before
     * DEVICE_MODEL, the reverse of their declaration order.
     */
    public static ArrayList<String> getConnectedDeviceColumns() {
        ArrayList<String> connectedDevicesColumns = new ArrayList<>();
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.B1_UNIQ_ID         +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.CATEGORY_TYPE      +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_ID          +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_MAKE        +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_NAME        +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_MODEL       +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_RADIO_TYPE  +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_CREATE_DATE +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.ROOM_NAME          +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_DELETE_DATE +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.HUB_ID             +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_STATE       +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.PROTOCOL           +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_TYPE        +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_CAT         +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.DEVICE_SUB_CAT     +","+ TEXT_TYPE);
        connectedDevicesColumns.add(DBKeys.CONNECTED_DEVICES.SECURITY_MODE      +","+ TEXT_TYPE);
        return connectedDevicesColumns;

    }

    /**
     * Six entries: KEY_NUMBER and KEY_COUNT as integer, KEY_STATE as tinyint, and KEY_OPTION,
     * KEY_DATA and KEY_DESC as text.
     */
    public static ArrayList<String> getRemoteColumns() {
        ArrayList<String> remoteColumns = new ArrayList<>();
        remoteColumns.add(DBKeys.REMOTE.KEY_NUMBER +","+ INTEGER_TYPE);
        remoteColumns.add(DBKeys.REMOTE.KEY_COUNT +","+ INTEGER_TYPE);
        remoteColumns.add(DBKeys.REMOTE.KEY_OPTION +","+ TEXT_TYPE);
        remoteColumns.add(DBKeys.REMOTE.KEY_STATE +","+ BOOL_TYPE);
        remoteColumns.add(DBKeys.REMOTE.KEY_DATA +","+ TEXT_TYPE);
        remoteColumns.add(DBKeys.REMOTE.KEY_DESC +","+ TEXT_TYPE);
        return remoteColumns;
    }

    /**
     * Seven text entries, one per EMERGENCY_CONTACT constant, in declaration order.
     */
    public static ArrayList<String> getEmergencyContactColumns() {
        ArrayList<String> emergencyContactColumns = new ArrayList<>();
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_FNAME            +","+ TEXT_TYPE);
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_LNAME            +","+ TEXT_TYPE);
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_MOBILE           +","+ TEXT_TYPE);
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_PARENT_ID        +","+ TEXT_TYPE);
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_EMAIL_ID         +","+ TEXT_TYPE);
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_HUB_ID           +","+ TEXT_TYPE);
        emergencyContactColumns.add(DBKeys.EMERGENCY_CONTACT.EMERGENCY_CONTACT_ID       +","+ TEXT_TYPE);
        return emergencyContactColumns;
    }

    /**
     * Refers to SECURITY_CATEGORY before its declaration, which Java allows for nested classes. Of
     * the seven entries, SECURITY_DEVICE_TIME is the only integer column, and TIME_STAMP here
     * produces "security_time,text".
     */
    public static ArrayList<String> getSecurityCategoryColumns() {
        ArrayList<String> securityCategoriesColumnList = new ArrayList<>();
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.DEVICE_B_ONE_ID             +","+ TEXT_TYPE);
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.SECURITY_DEVICE_CATEGORY    +","+ TEXT_TYPE);
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.SECURITY_DEVICE_TIME        +","+ INTEGER_TYPE);
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.TIME_STAMP                  +","+ TEXT_TYPE);
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.HUB_ID                      +","+ TEXT_TYPE);
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.SECURITY_STATUS             +","+ TEXT_TYPE);
        securityCategoriesColumnList.add(DBKeys.SECURITY_CATEGORY.SECURTIY_MODE_SET_BY        +","+ TEXT_TYPE);
        return securityCategoriesColumnList;
    }

    public static class SECURITY_CATEGORY {

        public  static final String DEVICE_B_ONE_ID             = "device_b_one_id";
        public  static final String SECURITY_DEVICE_CATEGORY    = "security_device_category";
        public  static final String SECURITY_DEVICE_TIME        = "security_device_time";
        /**
         * Named TIME_STAMP like constants in other groups but valued "security_time", whereas
         * HubOnlineStatus.TIME_STAMP and the top-level TIME_STAMP use "time_stamp".
         */
        public  static final String TIME_STAMP                  = "security_time";
        public  static final String HUB_ID                      = "hub_id";
        public  static final String SECURITY_STATUS             = "security_status";
        public  static final String SECURTIY_MODE_SET_BY        = "security_mode_setby";
    }

    /**
     * The spaces around "," in the source are outside the string literals, so the first entry is
     * "hub_id,text". There are three text entries in all.
     */
    public static ArrayList<String> getHubOnlineStatusColumns() {
        ArrayList<String> hubOnlineStatusColumns = new ArrayList<>();
        hubOnlineStatusColumns.add(HubOnlineStatus.HUB_ID      + "," + TEXT_TYPE);
        hubOnlineStatusColumns.add(HubOnlineStatus.HUB_STATUS  + "," + TEXT_TYPE);
        hubOnlineStatusColumns.add(HubOnlineStatus.TIME_STAMP  + "," + TEXT_TYPE);
        return hubOnlineStatusColumns;
    }

    /**
     * Public keys for hub online status. HUB_ID shares "hub_id" with ROOMS, CONNECTED_DEVICES and
     * SECURITY_CATEGORY.
     */
    public static class HubOnlineStatus {
        public static final String HUB_ID = "hub_id";
        public static final String HUB_STATUS = "hub_status";
        public static final String TIME_STAMP = "time_stamp";
    }
}
