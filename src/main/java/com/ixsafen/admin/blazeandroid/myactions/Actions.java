/*
 * Names the database columns for saved actions and their parts: the action itself, its input
 * devices, day schedule, location region, output devices, and the light settings applied after and
 * before a delay. Each nested class holds the key strings for one table. The getXxxKeyColoumns
 * methods turn those keys into lists of "name,type" strings, in a fixed order. getActionKeys gives
 * the main table's names alone, in the same order as its column list. Every list adds a "hub_id"
 * column from a literal rather than a constant.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import java.util.ArrayList;

public class Actions {

    //Actions Database.
    public static class ACTIONS_KEYS {
        /**
         * Main action table keys; the other tables repeat "action_id" so their rows can be matched
         * to an action.
         */
        public static final String ACTION_ID = "action_id", ACTION_NAME = "action_name", ACTION_STATUS = "action_status",
        NOTIFY_ME = "notify_me",ENABLED = "enabled";
        /**
         * The only key in this class stored as longtext; see getActionKeyColoumns.
         */
        public static final String FINAL_COMMAND="Final_Command";
    }

    //Input Devices Data.
    public static class ACTIONS_INPUT_DEVICES_KEYS {

        /**
         * Input device keys: device identity, the condition (operator, sensor type, threshold,
         * status) and a time window with days. All are stored as text.
         */
        public static final String B1_UNIQ_ID = "device_b_one_id", ACTION_ID = "action_id", DEVICE_NAME = "deviceName",
                ROOM_NAME = "room_name" , DEVICE_CATEGORY = "deviceCategory", COND_OPERATOR = "condOperator"
                , ACTION_CMD_TYPE = "cmdType", SENSOR_TYPE = "sensorType" , THRESHOLD = "threshold", DEVICE_STATUS = "deviceStatus",
                START_TIME = "startTime", END_TIME = "endTime", DAYS_VALUE = "daysValue";

    }

    //Day Selection details.
    public static class ACTIONS_DAY_SELECTION_KEYS{
        /**
         * Day and time schedule keys for an action.
         */
        public static final String ACTION_ID = "action_id", DAYS_STATUS = "dayStatus", TIME = "time", REPEAT = "repeat";
    }

    //Location Region Action details.
    public static class ACTIONS_REGION_KEYS{

        /**
         * Region keys. Latitude, longitude and radius are text columns too, so readers must parse
         * the numbers themselves.
         */
        public static final String ACTION_ID = "action_id", LATITUDE = "latitude", LONGITUDE = "longitude",
                ADDRESS = "address", IS_COMING = "isComing", RADIUS = "radius";
    }

    //Output Devices Data.
    public static class ACTIONS_OUTPUT_DEVICES_KEYS{

        /**
         * Output device keys. ACTION_HUB_ID is a column of its own, "action_hub_id", listed next
         * to the separate "hub_id" column.
         */
        public static final String ACTION_HUB_ID = "action_hub_id", ACTION_ID = "action_id", B1_UNIQ_ID = "device_b_one_id",
                DEVICE_NAME = "deviceName", ROOM_NAME = "room_name", DEVICE_CATEGORY = "devicecategory", ACTION_CMD_TYPE = "cmdType", DELAY = "delay";

        //sub keys.

        public static final String SERIAL_NUMBER = "serialNumber", DIMMING_LEVEL = "dimminglevel", SELECTED_SWITCH = "selectedSwitch",
                AFTER_DELAY_SECURITY = "afterDelaySecurityStatus", BEFORE_DELAY_SECURITY = "beforeDelaySecurityStatus", AFTER_DELAY_LIGHT_STATUS
                = "afterDelayLightStatus", BEFORE_DELAY_LIGHT_STATUS = "beforeDelayLightStatus",
                AFTER_DELAY_KEY_REMOTE_NUMBER = "afterDelayKeyNumber", AFTER_DELAY_KEY_REMOTE_OPTION = "beforDelayKeyNumber"
                , BEFORE_DELAY_KEY_REMOTE_NUMBER = "afterDelayKeyOption",BEFORE_DELAY_KEY_REMOTE_OPTION = "beforeDelayKeyOption";


    }

    //Actions Lights.
    public static class ACTIONS_AFTER_DELAY_LIGHTS_KEYS{

        /**
         * Same key strings as ACTIONS_BEFORE_DELAY_LIGHTS_KEYS, so the two light tables share an
         * identical column set.
         */
        public static final String ACTION_ID = "action_id", B1_UNIQ_ID = "device_b_one_id", USER_NAME = "userName",
                GROUP_ID = "groupId", IP_ADDRESS = "ipAddress", LIGHT_GROUP_TYPE = "lightOrGroup", BRIGHTNESS = "brightness",
        LIGHT_ID = "lightId" , XY = "xy";

    }

    public static class ACTIONS_BEFORE_DELAY_LIGHTS_KEYS{

        public static final String ACTION_ID = "action_id", B1_UNIQ_ID = "device_b_one_id", USER_NAME = "userName",
                GROUP_ID = "groupId", IP_ADDRESS = "ipAddress", LIGHT_GROUP_TYPE = "lightOrGroup", BRIGHTNESS = "brightness",
                LIGHT_ID = "lightId" , XY = "xy";
    }


    /**
     * Each entry is a column name, a comma and a type, for example "action_name,text". There are
     * eight columns: final_command-style Final_Command and order_id are longtext, the rest text.
     * hub_id and order_id have no constant in ACTIONS_KEYS.
     */
    public static ArrayList<String> getActionKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add("hub_id" + ",text");
        al.add(ACTIONS_KEYS.ACTION_NAME + ",text");
        al.add(ACTIONS_KEYS.ACTION_ID +",text");
        al.add(ACTIONS_KEYS.ACTION_STATUS +",text");
        al.add(ACTIONS_KEYS.NOTIFY_ME + ",text");
        al.add(ACTIONS_KEYS.ENABLED + ",text");
        al.add(ACTIONS_KEYS.FINAL_COMMAND+",longtext");
        al.add("order_id" + ",longtext");
        return al;
    }

    /**
     * Returns the same eight names as getActionKeyColoumns, in the same order and without types,
     * so entry i here matches entry i there. Add or reorder columns in both methods together.
     */
    public static ArrayList<String> getActionKeys() {
        ArrayList<String> al = new ArrayList<>();
        al.add("hub_id");
        al.add(ACTIONS_KEYS.ACTION_NAME);
        al.add(ACTIONS_KEYS.ACTION_ID);
        al.add(ACTIONS_KEYS.ACTION_STATUS);
        al.add(ACTIONS_KEYS.NOTIFY_ME);
        al.add(ACTIONS_KEYS.ENABLED);
        al.add(ACTIONS_KEYS.FINAL_COMMAND);
        al.add("order_id");
        return al;
    }

    /**
     * Fourteen text columns; hub_id is third, after the action and device ids.
     */
    public static ArrayList<String> getActionInputDevicesKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add(ACTIONS_INPUT_DEVICES_KEYS.ACTION_ID + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.B1_UNIQ_ID +",text");
        al.add("hub_id" + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.DEVICE_NAME +",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.DEVICE_CATEGORY +",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.ROOM_NAME + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.COND_OPERATOR + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.ACTION_CMD_TYPE + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.SENSOR_TYPE + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.THRESHOLD + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.DEVICE_STATUS + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.START_TIME + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.END_TIME + ",text");
        al.add(ACTIONS_INPUT_DEVICES_KEYS.DAYS_VALUE + ",text");
        return al;
    }

    /**
     * Five text columns: the action id, hub_id, then the three schedule keys.
     */
    public static ArrayList<String> getActionDaySelectionKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add(ACTIONS_DAY_SELECTION_KEYS.ACTION_ID + ",text");
        al.add("hub_id" + ",text");
        al.add(ACTIONS_DAY_SELECTION_KEYS.DAYS_STATUS +",text");
        al.add(ACTIONS_DAY_SELECTION_KEYS.TIME +",text");
        al.add(ACTIONS_DAY_SELECTION_KEYS.REPEAT +",text");
        return al;
    }

    /**
     * Seven text columns: the action id, hub_id, then the five region keys.
     */
    public static ArrayList<String> getActionRegionKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add(ACTIONS_REGION_KEYS.ACTION_ID + ",text");
        al.add("hub_id" + ",text");
        al.add(ACTIONS_REGION_KEYS.LATITUDE +",text");
        al.add(ACTIONS_REGION_KEYS.LONGITUDE +",text");
        al.add(ACTIONS_REGION_KEYS.ADDRESS +",text");
        al.add(ACTIONS_REGION_KEYS.IS_COMING +",text");
        al.add(ACTIONS_REGION_KEYS.RADIUS +",text");
        return al;
    }

    /**
     * Twenty text columns: nine base columns, including both action_hub_id and hub_id, then the
     * eleven sub keys.
     */
    public static ArrayList<String> getActionOutputDevicesKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.ACTION_HUB_ID + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.ACTION_ID + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.B1_UNIQ_ID +",text");
        al.add("hub_id" + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.DEVICE_NAME +",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.ROOM_NAME + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.DEVICE_CATEGORY + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.ACTION_CMD_TYPE + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.DELAY + ",text");

        // The sub-key columns, each after/before-delay setting as a separate column.
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.SERIAL_NUMBER + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.DIMMING_LEVEL + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.SELECTED_SWITCH + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.AFTER_DELAY_SECURITY + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.BEFORE_DELAY_SECURITY + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.AFTER_DELAY_LIGHT_STATUS + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.BEFORE_DELAY_LIGHT_STATUS + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.AFTER_DELAY_KEY_REMOTE_NUMBER + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.AFTER_DELAY_KEY_REMOTE_OPTION + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.BEFORE_DELAY_KEY_REMOTE_NUMBER + ",text");
        al.add(ACTIONS_OUTPUT_DEVICES_KEYS.BEFORE_DELAY_KEY_REMOTE_OPTION + ",text");

        return al;
    }

    /**
     * Ten text columns. lightId comes before lightOrGroup here, an order that differs from the key
     * declaration.
     */
    public static ArrayList<String> getActionAfterDelayLightsKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.ACTION_ID + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.B1_UNIQ_ID +",text");
        al.add("hub_id" +",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.USER_NAME + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.GROUP_ID + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.IP_ADDRESS + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.LIGHT_ID + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.LIGHT_GROUP_TYPE + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.BRIGHTNESS + ",text");
        al.add(ACTIONS_AFTER_DELAY_LIGHTS_KEYS.XY + ",text");
        return al;
    }

    /**
     * Built from the before-delay keys, but since those strings match the after-delay ones, this
     * list equals getActionAfterDelayLightsKeyColoumns element for element.
     */
    public static ArrayList<String> getActionBeforeDelayLightsKeyColoumns() {
        ArrayList<String> al = new ArrayList<>();
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.ACTION_ID + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.B1_UNIQ_ID +",text");
        al.add("hub_id" +",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.USER_NAME + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.GROUP_ID + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.IP_ADDRESS + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.LIGHT_ID + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.LIGHT_GROUP_TYPE + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.BRIGHTNESS + ",text");
        al.add(ACTIONS_BEFORE_DELAY_LIGHTS_KEYS.XY + ",text");
        return al;
    }
}
