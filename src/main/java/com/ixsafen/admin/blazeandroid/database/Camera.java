/*
 * Defines the column layouts of two camera tables. Each nested key class holds the column-name
 * constants for one table. The matching static method turns them into a new list of name and type
 * strings joined by a comma, in the order they are added. The list built from the second key class
 * is all text and ends with a hub_id column that has no constant. The first method's list mixes
 * text, tinyint and real types.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class Camera {

    /**
     * Column names for the table built by the second method below; all seventeen are added as
     * text.
     */
    public static class BeseyeCamKeys {
        /**
         * Both camera key classes, like the curtain and Wi-Fi IR tables, name the first device
         * column device_b_one_id.
         */
        public static final String B1_UNIQ_ID = "device_b_one_id";
        /**
         * DEVICE_ID maps to device_id here but to camera_id in the other key class, so each table
         * needs the constant from its own class.
         */
        public static final String DEVICE_ID = "device_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String ACC_TOKEN = "access_token";
        public static final String REF_TOKEN = "refresh_token";
        public static final String EXPIRES_IN = "expiresin";
        public static final String STATUS = "status";
        public static final String VCAMID = "vcam_id";
        public static final String MOTION_EVENT_STATUS = "motion_event_status";
        public static final String HUMAN_EVENT_STATUS = "human_event_status";
        public static final String LATEST_IMAGE_URL = "latest_thumbnail_url";
        public static final String LATEST_URL_TIMESTAMP = "latest_thumbnail_timestamp";
        public static final String MOTION_TRIGGER_ID = "motion_event_trigger_id";
        public static final String HUMAN_TRIGGER_ID = "human_event_trigger_id";
        public static final String LAST_EVENT_TIME = "last_event_trigger_time";
        public static final String LAST_EVENT_TYPE = "last_event_trigger_type";
    }

    /**
     * Column names for the table built by the first method below; each of the twenty-seven keys is
     * added once, in declaration order.
     */
    public static class DropCamKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String DEVICE_ID = "camera_id";
        public static final String DEVICE_NAME = "device_name";
        public static final String ROOM_NAME = "room_name";
        public static final String SOFTWARE_VERSION = "software_Version";
        public static final String STRUCTURE_ID = "structure_id";
        public static final String WHERE_ID = "where_id";
        public static final String NAME = "name";
        public static final String NAME_LONG = "name_long";
        public static final String IS_ONLINE = "is_online";
        public static final String IS_STREAMING = "is_streaming";
        public static final String IS_AUDIO_INPUT = "is_audio_input";
        public static final String LAST_IS_ONLINE = "last_is_online";
        public static final String IS_VIDEO_HISTORY_ENABLED = "is_video_history_enabled";
        public static final String WEB_URL = "web_url";
        public static final String APP_URL = "app_url";
        public static final String LAST_EVENT = "last_event";
        public static final String HAS_SOUND = "has_sound";
        public static final String HAS_MOTION = "has_motion";
        public static final String START_TIME = "start_time";
        public static final String END_TIME = "end_time";
        public static final String IMAGE_URL = "image_url";
        public static final String NOTIFY_ME = "notify_me";
        public static final String SECURITY_MODE = "security_mode";
        public static final String AUTH_CODE = "auth_code";
        /**
         * This one is camelCase accessToken, while ACC_TOKEN in the other key class is
         * access_token.
         */
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String EXPIRATION_DATE = "expiration_date";
    }

    /*     Table Columns names         */
    public static ArrayList<String> getDropCamColumns() {
        ArrayList<String> listDropCamColumns = new ArrayList<>();
        listDropCamColumns.add(DropCamKeys.B1_UNIQ_ID + ",text");
        listDropCamColumns.add(DropCamKeys.DEVICE_ID + ",text");
        listDropCamColumns.add(DropCamKeys.DEVICE_NAME + ",text");
        listDropCamColumns.add(DropCamKeys.ROOM_NAME + ",text");
        listDropCamColumns.add(DropCamKeys.SOFTWARE_VERSION + ",text");
        listDropCamColumns.add(DropCamKeys.STRUCTURE_ID + ",text");
        listDropCamColumns.add(DropCamKeys.WHERE_ID + ",text");
        listDropCamColumns.add(DropCamKeys.NAME + ",text");
        listDropCamColumns.add(DropCamKeys.NAME_LONG + ",text");
        listDropCamColumns.add(DropCamKeys.IS_ONLINE + ",tinyint");
        listDropCamColumns.add(DropCamKeys.IS_STREAMING + ",tinyint");
        listDropCamColumns.add(DropCamKeys.IS_AUDIO_INPUT + ",tinyint");
        // Typed text, even though is_online is tinyint.
        listDropCamColumns.add(DropCamKeys.LAST_IS_ONLINE + ",text");
        listDropCamColumns.add(DropCamKeys.IS_VIDEO_HISTORY_ENABLED + ",tinyint");
        listDropCamColumns.add(DropCamKeys.WEB_URL + ",text");
        listDropCamColumns.add(DropCamKeys.APP_URL + ",text");
        listDropCamColumns.add(DropCamKeys.LAST_EVENT + ",text");
        listDropCamColumns.add(DropCamKeys.HAS_SOUND + ",tinyint");
        listDropCamColumns.add(DropCamKeys.HAS_MOTION + ",tinyint");
        listDropCamColumns.add(DropCamKeys.START_TIME + ",text");
        listDropCamColumns.add(DropCamKeys.END_TIME + ",text");
        listDropCamColumns.add(DropCamKeys.IMAGE_URL + ",text");
        listDropCamColumns.add(DropCamKeys.NOTIFY_ME + ",tinyint");
        listDropCamColumns.add(DropCamKeys.SECURITY_MODE + ",text");
        listDropCamColumns.add(DropCamKeys.AUTH_CODE + ",text");
        listDropCamColumns.add(DropCamKeys.ACCESS_TOKEN + ",text");
        // The only real-typed column in either camera table.
        listDropCamColumns.add(DropCamKeys.EXPIRATION_DATE + ",real");
        return listDropCamColumns;
    }

    /**
     * Builds a new list on each call: the seventeen key columns as text in declaration order, then
     * hub_id, for eighteen entries.
     */
    public static ArrayList<String> getBeseyeCamColumns() {
        ArrayList<String> listBeseyeCamColumns = new ArrayList<>();
        listBeseyeCamColumns.add(BeseyeCamKeys.B1_UNIQ_ID + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.DEVICE_ID + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.DEVICE_NAME + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.ROOM_NAME + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.ACC_TOKEN + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.REF_TOKEN + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.EXPIRES_IN + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.STATUS + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.VCAMID + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.MOTION_EVENT_STATUS + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.HUMAN_EVENT_STATUS + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.LATEST_IMAGE_URL + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.LATEST_URL_TIMESTAMP + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.MOTION_TRIGGER_ID + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.HUMAN_TRIGGER_ID + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.LAST_EVENT_TIME + ",text");
        listBeseyeCamColumns.add(BeseyeCamKeys.LAST_EVENT_TYPE + ",text");
        // hub_id has no constant in the key class, so code that refers to this column has to use
        // the literal.
        listBeseyeCamColumns.add("hub_id,text");
        return listBeseyeCamColumns;
    }

}
