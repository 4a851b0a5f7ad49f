/*
 * Saves and reads Nest and Beseye camera records in a local SQLite database obtained from
 * DatabaseManager. Each path that calls openDatabase also calls closeDatabase in a finally block.
 * Nest cameras go in the DropCam table, keyed by device_b_one_id. Beseye cameras go in BeseyeCam,
 * keyed by hub_id and device_b_one_id and scoped to Hub.getSelectedHubId(). Writes look for an
 * existing row first and then update it or insert a new one. Every Beseye read goes through
 * getAllBeseyeCameraInfo, and caught exceptions are only printed, so callers get null, an empty
 * list or false instead.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.DropCam;

import java.util.ArrayList;

public class DBCameras {

    /*-Nest Camera*/
    public void insertNestCameraInfo(String b1Uniqid, DropCam nestCamera) {
        // Upserts one Nest camera row for b1Uniqid: all of the values are built first, then a
        // lookup decides between update and insert.
        ContentValues values;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = DatabaseManager.getInstance().openDatabase();
            values = new ContentValues();
            values.put("device_b_one_id", b1Uniqid);
            values.put("camera_id", nestCamera.getDeviceId());
            values.put("software_Version", nestCamera.getSoftwareVersion());
            values.put("structure_id", nestCamera.getStructureId());
            values.put("where_id", nestCamera.getWhereId());
            values.put("name", nestCamera.getName());
            values.put("name_long", nestCamera.getNameLong());
            values.put("is_online", nestCamera.isOnline());
            values.put("is_streaming", nestCamera.isStreaming());
            values.put("is_audio_input", nestCamera.isAudioOutput());
            values.put("last_is_online", nestCamera.getLastIsOnline());
            values.put("is_video_history_enabled", nestCamera.isVideo_HistoryEnabled());
            values.put("web_url", nestCamera.getWebUrl());
            values.put("app_url", nestCamera.getAppUrl());
            values.put("has_sound", nestCamera.hasSound());
            values.put("has_motion", nestCamera.hasMotion());
            values.put("start_time", nestCamera.getStartTime());
            values.put("end_time", nestCamera.getEndTime());
            // These three columns are set to empty strings on every call, so an update also clears
            // whatever was stored in them before.
            values.put("image_url", "");
            values.put("notify_me", "");
            values.put("security_mode", "");

            // The token and expiration are written only when both are set. An update without them
            // leaves the stored accessToken and expiration_date untouched, because update changes
            // only the columns present in values.
            if (nestCamera.getToken() != null && nestCamera.getExpiration() != 0) {
                values.put("accessToken", nestCamera.getToken());
                values.put("expiration_date", nestCamera.getExpiration());
            }



            // Only the key column is selected, because this query exists just to test whether a
            // row for b1Uniqid is already there.
            cursor = db.query("DropCam", new String[]{"device_b_one_id"},
                    "device_b_one_id= ?", new String[]{b1Uniqid}, null, null, null);

            // moveToFirst returns true only when the query matched at least one row, which selects
            // the update branch.
            if (cursor.moveToFirst()) {
                // Record is existing.  update existing camera record.
                db.update("DropCam", values, "device_b_one_id= ?", new String[]{b1Uniqid});
            } else {
                // Record is not existing.  insert new camera record.
                db.insert("DropCam", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs even when the query or write threw, so this call's open is matched by a close.
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*Beseye Camera*/
    public ArrayList<String> getBeseyeCamIds(String hubId) {
        ArrayList<String> allCams = new ArrayList<String>();
        // The cameras come from the currently selected hub. The result holds their vcam ids in
        // cursor order and is empty when that hub has no cameras or the hub id is rejected.
        ArrayList<BeseyeDevice> allDevices = getAllBeseyeCameraInfo(Hub.getSelectedHubId(), null);

        for (BeseyeDevice device : allDevices){
            allCams.add(device.getVcamId());
        }

         return allCams;
    }

    /**
     * Upserts a Beseye row from caller-built values and reports whether a row was written. The hub
     * and device ids are added to the same ContentValues object the caller passed in.
     */
    public boolean insertBeseyeCameraInfo(String new_hubId, String new_b1Uniqid, ContentValues values) {
        // The existence check uses the selected hub rather than new_hubId. A null new_b1Uniqid
        // makes it match any camera of that hub.
        ArrayList<BeseyeDevice> existingCameras = getAllBeseyeCameraInfo(Hub.getSelectedHubId(), new_b1Uniqid);

        SQLiteDatabase db = null;
        long newRowId = 0;

        try {
            if (new_hubId != null)
                values.put("hub_id", new_hubId);
            if (new_b1Uniqid != null) {
                values.put("device_b_one_id", new_b1Uniqid);
            }

            // Opened only after the lookup above has finished, because getAllBeseyeCameraInfo
            // opens and closes the database on its own.
            db = DatabaseManager.getInstance().openDatabase();

            // Update the record if it exists, otherwise insert a new beseye camera record.
            if (existingCameras.size() > 0) {
                // update returns the number of rows changed, so in this branch newRowId holds a
                // count, not a row id.
                newRowId = db.update("BeseyeCam", values, "hub_id= ? AND device_b_one_id= ?", new String[]{new_hubId, new_b1Uniqid});
                Loggers.error("_RA_Database", "beseye cam " + new_b1Uniqid + " updated");
            } else {
                // insert returns the new row id, or -1 when the insert fails.
                newRowId = db.insert("BeseyeCam", null, values);
                Loggers.error("_RA_Database", "beseye cam " + new_b1Uniqid + " inserted");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        // True when the update changed at least one row or the insert produced a positive id. For
        // example, a failed insert gives -1 and an exception leaves 0, and both yield false.
        return newRowId > 0;
    }

    /**
     * Copies every BeseyeDevice field into its matching column and upserts the result under the
     * selected hub. A null device is ignored without any write.
     */
    public void insertBeseyeCameraInfo(String b1Uniqid, BeseyeDevice device) {
        if (device == null)
            return;

        ContentValues values = new ContentValues();

        values.put("device_b_one_id", b1Uniqid);
        values.put("device_id", device.getDevice_id());
        values.put("device_name", device.getDevice_name());
        values.put("room_name", device.getRoom_name());
        values.put("access_token", device.getAccess_token());
        values.put("refresh_token", device.getRefresh_token());
        values.put("expiresin", device.getExpiresin());
        values.put("status", device.getStatus());
        values.put("vcam_id", device.getVcamId());
        values.put("motion_event_status", device.getMotion_event_status());
        values.put("human_event_status", device.getHuman_event_status());
        values.put("latest_thumbnail_url", device.getLatestThumbnailUrl());
        values.put("latest_thumbnail_timestamp", device.getLatestThumbnailTimestamp());
        values.put("motion_event_trigger_id", device.getMotion_event_trigger_id());
        values.put("human_event_trigger_id", device.getHuman_event_trigger_id());
        values.put("last_event_trigger_time", device.getLast_event_trigger_time());
        values.put("last_event_trigger_type", device.getLast_event_trigger_type());

        insertBeseyeCameraInfo(Hub.getSelectedHubId(), b1Uniqid, values);
    }

    /**
     * Returns null when no row matches or the query fails. Only the key, camera id, app URL, token
     * and expiration are read back, so the other DropCam fields keep their defaults.
     */
    public DropCam getNestCameraInfo(String b1uniqid) {
        DropCam camera = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("DropCam", null, "device_b_one_id= ?", new String[]{b1uniqid}, null, null, null);

            if (cursor.moveToFirst()) {
                camera = new DropCam();
                camera.setB1Uniqid(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                camera.setDeviceId(cursor.getString(cursor.getColumnIndex("camera_id")));
                camera.setAppUrl(cursor.getString(cursor.getColumnIndex("app_url")));
                camera.setToken(cursor.getString(cursor.getColumnIndex("accessToken")));
                // A NULL expiration_date reads back as 0, which is the same value
                // insertNestCameraInfo treats as having no token.
                camera.setExpiration(cursor.getLong(cursor.getColumnIndex("expiration_date")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return camera;
    }

    /**
     * Returns the first matching camera of the selected hub, or null when there is none.
     */
    public BeseyeDevice getBeseyeCameraInfo(String b1uniqid) {
        BeseyeDevice camera = null;
        ArrayList<BeseyeDevice> cameras = getAllBeseyeCameraInfo(Hub.getSelectedHubId(), b1uniqid);

        if (cameras.size() > 0)
            camera = cameras.get(0);

        return camera;
    }

    /**
     * Builds one BeseyeDevice per BeseyeCam row for hubId, narrowed to a single device when
     * device_b_one_id is not null. It never returns null.
     */
    public ArrayList<BeseyeDevice> getAllBeseyeCameraInfo(String hubId, String device_b_one_id) {

        BeseyeDevice device;
        ArrayList<BeseyeDevice> cameraList = new ArrayList<>();
        Cursor cursor = null;

        // A null hub id, or one shorter than 12 characters, returns the empty list before the
        // database is opened, so no close is needed on this path.
        if (hubId == null || hubId.length() < 12)
            return cameraList;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String selection = "hub_id =?";
            ArrayList<String> argments = new ArrayList<>();
            argments.add(hubId);
            if (device_b_one_id != null) {
                // With a device id, the filter becomes "hub_id =? AND device_b_one_id = ? " and
                // the arguments are [hubId, device_b_one_id], in the same order as the
                // placeholders.
                selection += " AND " + "device_b_one_id" + " = ? ";
                argments.add(device_b_one_id);
            }
            String[] selectionArgs = new String[argments.size()];
            argments.toArray(selectionArgs);
            cursor = db.query("BeseyeCam", null, selection, selectionArgs, null, null, null);
            int count = cursor.getCount();
            if (count > 0) {
                // The cursor is positioned once here and then advanced once per counted row, so
                // the loop visits exactly count rows.
                cursor.moveToFirst();
                for (int i = 0; i < count; i++) {
                    // The per-row try skips a row that fails to map, for example one where
                    // getColumnIndex returns -1, and keeps loading the rest.
                    try {
                        device = new BeseyeDevice();
                        device.setDeviceBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                        device.setDevice_id(cursor.getString(cursor.getColumnIndex("device_id")));
                        device.setDevice_name(cursor.getString(cursor.getColumnIndex("device_name")));
                        device.setRoom_name(cursor.getString(cursor.getColumnIndex("room_name")));
                        device.setAccess_token(cursor.getString(cursor.getColumnIndex("access_token")));
                        device.setRefresh_token(cursor.getString(cursor.getColumnIndex("refresh_token")));
                        device.setExpiresin(cursor.getString(cursor.getColumnIndex("expiresin")));
                        device.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                        device.setVcamId(cursor.getString(cursor.getColumnIndex("vcam_id")));
                        device.setMotion_event_status(cursor.getString(cursor.getColumnIndex("motion_event_status")));
                        device.setHuman_event_status(cursor.getString(cursor.getColumnIndex("human_event_status")));
                        device.setLatestThumbnailUrl(cursor.getString(cursor.getColumnIndex("latest_thumbnail_url")));
                        device.setLatestThumbnailTimestamp(cursor.getString(cursor.getColumnIndex("latest_thumbnail_timestamp")));
                        device.setMotion_event_trigger_id(cursor.getString(cursor.getColumnIndex("motion_event_trigger_id")));
                        device.setHuman_event_trigger_id(cursor.getString(cursor.getColumnIndex("human_event_trigger_id")));
                        device.setLast_event_trigger_time(cursor.getString(cursor.getColumnIndex("last_event_trigger_time")));
                        device.setLast_event_trigger_type(cursor.getString(cursor.getColumnIndex("last_event_trigger_type")));

                        cameraList.add(device);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This advance sits outside the inner try, so the cursor still moves on after
                    // a row fails.
                    cursor.moveToNext();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return cameraList;
    }

    /**
     * Returns true when the selected hub has at least one Beseye camera, not a count.
     */
    public boolean getBeseyeCamCount() {
        ArrayList<BeseyeDevice> allDeviceList = getAllBeseyeCameraInfo(Hub.getSelectedHubId(), null);
        boolean state = allDeviceList.size() > 0 ? true : false;
        return state;
    }

    /**
     * Writes only the motion and human event statuses of the device under the selected hub.
     */
    public void updateCamera(BeseyeDevice device) {
        try {
            // The database is opened here and closed in finally, and that pair wraps the separate
            // open and close done inside insertBeseyeCameraInfo.
            DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("motion_event_status", device.getMotion_event_status());
            values.put("human_event_status", device.getHuman_event_status());
            // When no row exists yet, this inserts a new row that holds only these two statuses
            // plus the hub and device keys.
            insertBeseyeCameraInfo(Hub.getSelectedHubId(), device.getDeviceBOneId(), values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
