/*
 * Defines the column names of the video doorbell table and pairs each with its SQL type as
 * "name,type" strings, the shape getQueryString splits on the comma to build the create-table
 * statement.
 */
package com.ixsafen.admin.blazeandroid.database;

import java.util.ArrayList;

public class VidDoorBell {

    /**
     * Column names shared by the table definition below; the package-private nesting keeps them
     * within this package.
     */
    static class BOneVideoDoorBellKeys {
        public static final String B1_UNIQ_ID = "device_b_one_id";
        public static final String NAME = "name";
        public static final String ROOMNAME = "roomname";
        public static final String IPADDRESS = "ipaddress";
        public static final String LAST_BELL_RING_TIME = "last_bellringtime";
        public static final String MTN_SNSR_STATUS = "mtn_snsr_status";
        public static final String IS_STREAMING = "is_streaming";
        public static final String IS_AUDIO_INPUT = "is_audio_input";
        public static final String IS_VIDEO_RECORD_ENABLED = "is_video_record_enabled";
        public static final String LOCK_ACTION = "lock_action";
        public static final String NOTIFY_ME = "notify_me";
        public static final String SECURITY_MODE = "security_mode";
    }


    /**
     * Returns a new list on each call in a fixed order, which becomes the column order of the
     * table; flag columns use tinyint and the rest text.
     */
    public static ArrayList<String> getBoneDoorBellColumns() {
        ArrayList<String> columns = new ArrayList<>();
        columns.add(BOneVideoDoorBellKeys.B1_UNIQ_ID + ",text");
        columns.add(BOneVideoDoorBellKeys.NAME + ",text");
        columns.add(BOneVideoDoorBellKeys.ROOMNAME + ",text");
        columns.add(BOneVideoDoorBellKeys.IPADDRESS + ",text");
        columns.add(BOneVideoDoorBellKeys.LAST_BELL_RING_TIME + ",text");
        columns.add(BOneVideoDoorBellKeys.MTN_SNSR_STATUS + ",text");
        columns.add(BOneVideoDoorBellKeys.IS_STREAMING + ",tinyint");
        columns.add(BOneVideoDoorBellKeys.IS_AUDIO_INPUT + ",tinyint");
        columns.add(BOneVideoDoorBellKeys.IS_VIDEO_RECORD_ENABLED + ",tinyint");
        columns.add(BOneVideoDoorBellKeys.LOCK_ACTION + ",text");
        columns.add(BOneVideoDoorBellKeys.NOTIFY_ME + ",tinyint");
        columns.add(BOneVideoDoorBellKeys.SECURITY_MODE + ",text");
        return columns;
    }
}
