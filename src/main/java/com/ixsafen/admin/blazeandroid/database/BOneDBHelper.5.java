package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.SecurityModel;
import com.ixsafen.admin.blazeandroid.myactions.ActionDaySelection;
import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionRegion;
import javax.inject.Singleton;

/**
 * Every method opens the database through DatabaseManager and calls closeDatabase in finally, so
 * each open is matched even when an exception is thrown. Exceptions are printed and swallowed, so
 * callers get false, null or nothing instead of an exception.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * Insert or update the security status of a hub
     * @param hubId hub the status belongs to
     * @param securityCategory security device category
     * @param securityTime security device time
     */
    public void insertSecurityStatus(String hubId, String securityCategory, int securityTime, String timeStamp, String securityStatus, String setBy) {
        // Holds either the affected-row count from update or the row id from insert. It stays 0 if
        // an exception is thrown before either call.
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("device_b_one_id", "0000");
            values.put("hub_id", hubId);
            values.put("security_device_category", securityCategory);
            values.put("security_device_time", securityTime);

            values.put("security_time", timeStamp);
            values.put("security_status", securityStatus);
            values.put("security_mode_setby", setBy);

            // The status row is keyed by the fixed device_b_one_id "0000" plus hubId. Checking for
            // it first and then updating or inserting keeps one such row per hub.
            c = db.query("SecurityEvents", new String[]{"device_b_one_id"}, "device_b_one_id= ? and hub_id= ?",
                    new String[]{"0000", hubId}, null, null, null);
            // moveToFirst is false for an empty result, which sends the write to insert.
            if (c.moveToFirst()) {
                l = db.update("SecurityEvents", values, "device_b_one_id= ? and hub_id=?",
                        new String[]{"0000", hubId});
            } else {
                l = db.insert("SecurityEvents", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("securitystatus: insert " + l);
        getSecurityStatus(Hub.getSelectedHubId());
    }

    /**
     * Get latest security status for the given hub
     * @param hubId hub to look up
     */

    public SecurityModel getSecurityStatus(String hubId) {
        Cursor cursor = null;
        // Stays null when no row matches hubId or the query throws.
        SecurityModel securityModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("SecurityEvents", null, "device_b_one_id= ? AND hub_id= ?",
                    new String[]{"0000", hubId}, null, null, null);

            if (cursor != null) {
                Loggers.error("security len "+cursor.getCount());
                if (cursor.moveToFirst()) {
                    securityModel = new SecurityModel();
                    // If getColumnIndex returns -1 for a missing column, the getter throws. The
                    // catch then returns the model created above with its fields unset, not null.
                    String securityCategory = cursor.getString(cursor.getColumnIndex("security_device_category"));
                    int securityTime = cursor.getInt(cursor.getColumnIndex("security_device_time"));
                    String timeStamp = cursor.getString(cursor.getColumnIndex("security_time"));
                    String hubID = cursor.getString(cursor.getColumnIndex("hub_id"));
                    String status = cursor.getString(cursor.getColumnIndex("security_status"));
                    String setBy = cursor.getString(cursor.getColumnIndex("security_mode_setby"));

                    securityModel.setSecurityCategory(securityCategory);
                    securityModel.setSecurityTime(securityTime);
                    securityModel.setTimeStamp(timeStamp);
                    securityModel.setHubId(hubID);
                    securityModel.setSecurityStatus(status);
                    securityModel.setSecuritySetBy(setBy);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return securityModel;
    }


    /**
     * Always inserts, with no check for an existing row. Whether a repeated device id fails or
     * duplicates depends on the table's constraints.
     */
    public boolean insertMyDevicesInfo(String deviceBOneId,
                                       String deviceName, String roomName, String deviceModel,
                                       String categoryType, String deviceType, String deviceId,
                                       String deviceRadioType, String deviceCategory,
                                       String deviceSubCategory, String hubId) {
        long l = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("device_b_one_id", deviceBOneId);
            values.put("device_id", deviceId);
            values.put("device_name", deviceName);
            values.put("room_name", roomName);
            values.put("device_model", deviceModel);
            values.put("category_type", categoryType);
            values.put("device_type", deviceType);
            values.put("device_radio_type", deviceRadioType);
            values.put("device_category", deviceCategory);
            values.put("device_sub_category", deviceSubCategory);
            // New devices start with security mode "DISARM".
            values.put("security_mode", "DISARM");
            values.put("hub_id", hubId);

            l = db.insert("ConnectedDevices", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("_RA_Database", "insert device " + hubId + " " + deviceBOneId + " " + deviceName);
        // insert returns -1 on failure, so only a real row id counts as success. An exception
        // leaves l at 0 and also yields false.
        return l > 0;
    }


    public void insertActionInfo(String hubId, String actionName, String routineId, String actionStatus,
                                 String notifyMe, String finalCommand) {
        ContentValues values = new ContentValues();
        values.put("hub_id", hubId);
        values.put("action_name", actionName);
        values.put("action_id", routineId);
        values.put("action_status", actionStatus);
        values.put("notify_me", notifyMe);
        values.put("enabled", "T");
        // A null command is stored as an empty string.
        values.put("Final_Command", finalCommand == null ? "" : finalCommand);
        insertOrUpdateActions(hubId, routineId, values);
    }


    /**
     * The row values carry the action's name from the Action object together with the new enabled
     * flag.
     */
    public void updateActionEnabled(String hubId, String routineId, String enabledStatus, Action action) {
        ContentValues values = new ContentValues();
        values.put("hub_id", hubId);
        values.put("action_name", action.getName());
        values.put("action_id", routineId);
        values.put("enabled", enabledStatus);
        insertOrUpdateActions(hubId, routineId, values);
    }

    /**
     * Only Final_Command is passed on. No other column is set in these values.
     */
    public void updateActionCommand(String hubId, String routineId, String finalCommand) {
        ContentValues values = new ContentValues();
        values.put("Final_Command", finalCommand);
        insertOrUpdateActions(hubId, routineId, values);
    }


    /**
     * Changes only rows that already exist for this hub and action. It inserts nothing when none
     * match, and every matching row gets the same times and days.
     */
    public void updateDuringTime(String hubId, String routineId, String startTime,
                                 String endTime, String daysValue) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("startTime", startTime);
            values.put("endTime", endTime);
            values.put("daysValue", daysValue);
            db.update("InputDevices", values, "hub_id= ? and action_id= ?",
                    new String[]{hubId, routineId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Upserts the input device of an action. It returns true only when a row was written.
     */
    public boolean insertActionInputDeviceInfo(ActionInputDevice actionInputDevice) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionInputDevice.getRoutinId());
            values.put("device_b_one_id", actionInputDevice.getBoneId());
            values.put("hub_id", actionInputDevice.getHubId());
            values.put("deviceName", actionInputDevice.getDeviceName());
            values.put("deviceCategory", actionInputDevice.getDeviceCategory());
            values.put("room_name", actionInputDevice.getRoomName());
            values.put("condOperator", actionInputDevice.getCondOperator());
            values.put("cmdType", actionInputDevice.getCmdType());
            values.put("sensorType", actionInputDevice.getSensorType());
            values.put("threshold", actionInputDevice.getThreshold());
            values.put("deviceStatus", actionInputDevice.getDeviceStatus());
            // Null start time, end time and days are stored as empty strings rather than SQL NULL.
            values.put("startTime", actionInputDevice.getStartTime() == null ? "" : actionInputDevice.getStartTime());
            values.put("endTime", actionInputDevice.getEndTime() == null ? "" : actionInputDevice.getEndTime());
            values.put("daysValue", actionInputDevice.getDaysValue() == null ? "" : actionInputDevice.getDaysValue());

            // Matching uses action_id alone, not hub_id. An action therefore has a single
            // input-device row, and an update rewrites every column, including hub_id.
            c = db.query("InputDevices", new String[]{"action_id"}, "action_id= ? ",
                    new String[]{actionInputDevice.getRoutinId()}, null, null, null);
            if (c.moveToFirst()) {
                l = db.update("InputDevices", values, "action_id= ? ",
                        new String[]{actionInputDevice.getRoutinId()});
            } else {
                l = db.insert("InputDevices", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // Returns true when the update changed at least one row or the insert returned a row id.
        // It returns false if insert gave -1, update matched nothing, or an exception was caught.
        return l > 0;
    }

    /**
     * Upserts the day selection of an action. It returns true only when a row was written.
     */
    public boolean insertActionDaySelectionInfo(ActionDaySelection actionDaySelection) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionDaySelection.getRoutinId());
            values.put("hub_id", actionDaySelection.getHubId());
            values.put("dayStatus", actionDaySelection.getDayStatus());
            values.put("time", actionDaySelection.getTime());
            values.put("repeat", actionDaySelection.getRepeat());

            // Like input devices, day selection is matched on action_id alone, giving one row per
            // action.
            c = db.query("DaySelection", new String[]{"action_id"}, "action_id= ? ",
                    new String[]{actionDaySelection.getRoutinId()}, null, null, null);
            if (c.moveToFirst()) {
                l = db.update("DaySelection", values, "action_id= ? ",
                        new String[]{actionDaySelection.getRoutinId()});
            } else {
                l = db.insert("DaySelection", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();

        }
        return l > 0;
    }


    /**
     * Upserts the region of an action. It returns true only when a row was written.
     */
    public boolean insertActionRegionInfo(ActionRegion actionRegion) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionRegion.getRoutinId());
            values.put("hub_id", actionRegion.getHubId());
            values.put("latitude", actionRegion.getLattitude());
            values.put("longitude", actionRegion.getLongitude());
            values.put("address", actionRegion.getAddress());
            values.put("isComing", actionRegion.getIsComing());
            values.put("radius", actionRegion.getRadius());

            // Region is also matched on action_id alone, giving one row per action.
            c = db.query("Region", new String[]{"action_id"}, "action_id= ? ",
                    new String[]{actionRegion.getRoutinId()}, null, null, null);
            if (c.moveToFirst()) {
                l = db.update("Region", values, "action_id= ? ",
                        new String[]{actionRegion.getRoutinId()});
            } else {
                l = db.insert("Region", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();

        }
        return l > 0;
    }


    /**
     * Upserts one output device of an action. The match key depends on whether a device id is
     * present and on the device category.
     */
    public boolean insertActionOutputDeviceInfo(ActionOutputDevice actionOutputDevice) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionOutputDevice.getRoutinId());
            values.put("device_b_one_id", actionOutputDevice.getBoneId());
            values.put("hub_id", actionOutputDevice.getHubId());
            values.put("deviceName", actionOutputDevice.getDeviceName());
            values.put("room_name", actionOutputDevice.getRoomName());
            values.put("devicecategory", actionOutputDevice.getDevicecategory());
            values.put("cmdType", actionOutputDevice.getCmdType());
            values.put("delay", actionOutputDevice.getDelay());
            values.put("serialNumber", actionOutputDevice.getSerialNumber());
            values.put("dimminglevel", actionOutputDevice.getDimmingLevel());
            values.put("selectedSwitch", actionOutputDevice.getSelectedSwitch());
            values.put("afterDelaySecurityStatus", actionOutputDevice.getAfterDelaySecurityStatus());
            values.put("beforeDelaySecurityStatus", actionOutputDevice.getBeforeDelaySecurityStatus());

            values.put("afterDelayLightStatus", actionOutputDevice.getAfterDelayLightStatus());
            values.put("beforeDelayLightStatus", actionOutputDevice.getBeforeDelayLightStatus());
            values.put("afterDelayKeyNumber", actionOutputDevice.getAfterDelayKeyNumber());
            values.put("beforDelayKeyNumber", actionOutputDevice.getAfterDelayKeyOption());
            values.put("afterDelayKeyOption", actionOutputDevice.getBeforDelayKeyNumber());
            values.put("beforeDelayKeyOption", actionOutputDevice.getBeforeDelayKeyOption());

            if (actionOutputDevice.getBoneId() == null) {
                // Without a device id there is nothing to match, so always insert a new row
                l = db.insert("OutputDevices", null, values);
            } else {

                // A null device category throws here. The catch swallows it and the method returns
                // false without writing anything.
                if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e620bee-1785-43ac-bd63-a81c4ce64e91")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("d0d3d4a6-17e3-4970-abe2-74dfba36d191")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("eef605c0-c346-4444-8268-905ba849604b")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("a8adb6aa-0051-454b-8c43-06a240f16110")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("48b3b167-bac9-4f22-8a8d-87777b3ef7af")) {
                    // These categories are matched by serial number as well
                    c = db.query("OutputDevices", new String[]{"action_id"},
                            "action_id= ? and device_b_one_id = ? and serialNumber = ? ",
                            new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId(),
                                    actionOutputDevice.getSerialNumber()}, null, null, null);
                    if (c.moveToFirst()) {
                        l = db.update("OutputDevices", values,
                                "action_id= ? and device_b_one_id = ? and serialNumber = ? ",
                                new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId(),
                                actionOutputDevice.getSerialNumber()});
                    } else {
                        l = db.insert("OutputDevices", null, values);
                    }
                } else {
                    // For every other category an action holds at most one row per device,
                    // whatever the serial number.
                    c = db.query("OutputDevices", new String[]{"action_id"},
                            "action_id= ? and device_b_one_id = ?",
                            new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId()}, null, null, null);
                    if (c.moveToFirst()) {
                        l = db.update("OutputDevices", values,
                                "action_id= ? and device_b_one_id = ?",
                                new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId()});
                    } else {
                        l = db.insert("OutputDevices", null, values);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is only created in the branches above. It stays null on the
            // null-device-id path, so the check is required.
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }


    /**
     * Deletes every row for this action and device, across all serial numbers and all hubs.
     */
    public void deleteOutputDeviceInfo(String routineId, String boneId) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("OutputDevices", "action_id= ? and device_b_one_id = ?",
                    new String[]{routineId, boneId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();

        }
    }

}
