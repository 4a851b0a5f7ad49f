package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionDaySelection;
import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionRegion;
import com.ixsafen.admin.blazeandroid.myactions.ActionsAfterDelayLights;
import java.util.ArrayList;
import javax.inject.Singleton;

@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    public boolean insertActionLightInfo(ActionsAfterDelayLights lightsObj, String type) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Creating content values
            ContentValues values = new ContentValues();
            values.put("action_id", lightsObj.getRoutinId());
            values.put("device_b_one_id", lightsObj.getDevice_b_one_id());
            values.put("hub_id", lightsObj.getHubId());
            values.put("userName", lightsObj.getUserName());
            values.put("groupId", lightsObj.getGroupId());

            values.put("ipAddress", lightsObj.getIpAddress());
            values.put("lightId", lightsObj.getLightId());
            values.put("lightOrGroup", lightsObj.getLightOrGroup());
            values.put("brightness", lightsObj.getBrightness());
            values.put("xy", lightsObj.getXy());

            long result = 0;

             // The match ignores case. Any other value, including an empty string, selects
             // AfterDelayLights. A null type throws here and ends as a false return.
             if(type.equalsIgnoreCase("input")){

                // True when a device id is present. Only then can an existing row be matched,
                // because the lookup keys on both action_id and device_b_one_id.
                boolean afterDelayIdNull = lightsObj.getDevice_b_one_id() != null;

                if (afterDelayIdNull) {
                    // Upsert by existence check. A row for this routine and device is updated in
                    // place, otherwise a new row is inserted. The cursor is kept outside the
                    // branch so the finally block can close it.
                    cursor = db.query("BeforeDelayLights", new String[]{"action_id"}, "action_id= ?  and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()}, null, null, null);
                    if (cursor.moveToFirst()) {
                        // Updating row
                        result = db.update("BeforeDelayLights", values, "action_id= ?  and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()});



                    } else {
                        result = db.insert("BeforeDelayLights", null, values);
                    }
                } else {
                    // Without a device id there is nothing to match on, so every such call adds
                    // another row.
                    result = db.insert("BeforeDelayLights", null, values);

                }
            } else {
                // Any type other than "input" goes to the after-delay table

                boolean afterDelayIdNull = lightsObj.getDevice_b_one_id() != null;

                if (afterDelayIdNull) {
                    cursor = db.query("AfterDelayLights", new String[]{"action_id"}, "action_id= ? and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()}, null, null, null);
                    if (cursor.moveToFirst()) {
                        // Updating row
                        result = db.update("AfterDelayLights", values, "action_id= ? and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()});

                    } else {
                        result = db.insert("AfterDelayLights", null, values);
                    }
                } else {
                    result = db.insert("AfterDelayLights", null, values);

                }

            }

            // For an update, result is the number of rows changed. For an insert, it is the new
            // row id, or -1 on failure. So a value above zero means one row was written.
            return result > 0;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            // Every openDatabase call is paired with closeDatabase here, even when the body
            // throws.
            DatabaseManager.getInstance().closeDatabase();
        }

        // Reached only when an exception was caught. Failures are reported as false rather than
        // rethrown.
        return false;
    }

    /**
     * Writes the routine's name and new status for the hub and routine through
     * insertOrUpdateActions. selectedRoutin must be non-null, since its name is read before
     * anything is stored.
     */
    public void updateRoutineStatus(String hub_id, String action_id, String routineStatus, Action selectedRoutin){
        ContentValues values = new ContentValues();
        values.put("hub_id", hub_id);
        values.put("action_name", selectedRoutin.getName());
        values.put("action_id", action_id);
        values.put("action_status", routineStatus);

        insertOrUpdateActions(hub_id, action_id, values);
    }

    /**
     * Same as updateRoutineStatus but sets notify_me instead of action_status. selectedRoutin must
     * be non-null.
     */
    public void updateRoutineNotifyMeStatus(String hub_id, String action_id, String notifyMeStatus, Action selectedRoutin){
        ContentValues values = new ContentValues();
        values.put("hub_id", hub_id);
        values.put("action_name", selectedRoutin.getName());
        values.put("action_id", action_id);
        values.put("notify_me", notifyMeStatus);

        insertOrUpdateActions(hub_id, action_id, values);
    }


    /**
     * The vacation action is recognised only by its name, VACATION--FIXED. The scan stops at the
     * first match.
     */
    public boolean vacationIsThereOrNot(String hubID){
        boolean isThere = false;
        ArrayList<Action> allActions = getActions(hubID, null);
        for (Action actionsCurso : allActions) {
            if(Utils.compare(actionsCurso.getName(), "VACATION--FIXED")){
                isThere = true;
                break;
            }
        }
        return isThere;
    }

    /**
     * Every action of the hub except the vacation one, kept in the order getActions returns them.
     */
    public ArrayList<Action> getAllRoutines(String hubID) {

        ArrayList<Action> actions = new ArrayList<>();
        ArrayList<Action> all = getActions(hubID, null);

        for (Action actionsCurso : all) {
            if(!Utils.compare(actionsCurso.getName(), "VACATION--FIXED")){
                actions.add(actionsCurso);
            }
        }

        return actions;
    }

    /**
     * Returns the first result, or null when getActions returns an empty list.
     */
    public Action getSingleAction(String hubID, String actionId){
        ArrayList<Action> actions = getActions(hubID, actionId);

        if(actions.size() > 0){
            return actions.get(0);
        }else {
            return null;
        }
    }

    /**
     * When no vacation action exists this returns a fresh empty Action, never null. Callers cannot
     * test for null to detect absence.
     */
    public Action getVactaionAction(String hubID){
        Action action = new Action();

        ArrayList<Action> all = getActions(hubID, null);

        for (Action actionsCurso : all) {
            if(Utils.compare(actionsCurso.getName(), "VACATION--FIXED")){
                action =  actionsCurso;
                break;
            }
        }

        return action;
    }

    /**
     * Reads only the first row matching the hub and routine, or returns null when there is none.
     * The object is created before its fields are read. If reading a field throws, the exception
     * is caught and the partly filled object is still returned.
     */
    public ActionInputDevice getInputDevice(String hub_id, String action_id){
        ActionInputDevice inputDeviceObj = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("InputDevices", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);

            if (cursor.moveToFirst()) {
                inputDeviceObj = new ActionInputDevice();
                inputDeviceObj.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                inputDeviceObj.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                inputDeviceObj.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                inputDeviceObj.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
                inputDeviceObj.setDeviceCategory(cursor.getString(cursor.getColumnIndex("deviceCategory")));
                inputDeviceObj.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                inputDeviceObj.setCondOperator(cursor.getString(cursor.getColumnIndex("condOperator")));
                inputDeviceObj.setCmdType(cursor.getString(cursor.getColumnIndex("cmdType")));
                inputDeviceObj.setSensorType(cursor.getString(cursor.getColumnIndex("sensorType")));
                inputDeviceObj.setThreshold(cursor.getString(cursor.getColumnIndex("threshold")));
                inputDeviceObj.setDeviceStatus(cursor.getString(cursor.getColumnIndex("deviceStatus")));
                inputDeviceObj.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
                inputDeviceObj.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
                inputDeviceObj.setDaysValue(cursor.getString(cursor.getColumnIndex("daysValue")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return inputDeviceObj;
    }
    
    /**
     * Only the first matching row is read. Returns null when the routine has no day selection for
     * this hub.
     */
    public ActionDaySelection getActionDaySelection(String hub_id, String action_id) {

        ActionDaySelection actionDaySelection = null;
        Cursor cursor = null;

        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("DaySelection", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);

            if (cursor.moveToFirst()) {
                actionDaySelection = new ActionDaySelection();
                actionDaySelection.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                actionDaySelection.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                actionDaySelection.setDayStatus(cursor.getString(cursor.getColumnIndex("dayStatus")));
                actionDaySelection.setTime(cursor.getString(cursor.getColumnIndex("time")));
                actionDaySelection.setRepeat(cursor.getString(cursor.getColumnIndex("repeat")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return actionDaySelection;
    }

    /**
     * Only the first matching row is read. Returns null when there is no region row. Location
     * values are passed on as strings exactly as stored.
     */
    public ActionRegion getActionRegion(String hub_id, String action_id) {
        ActionRegion actionRegion = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("Region", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);

            if (cursor.moveToFirst()) {
                actionRegion = new ActionRegion();
                actionRegion.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                actionRegion.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                actionRegion.setLattitude(cursor.getString(cursor.getColumnIndex("latitude")));
                actionRegion.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                actionRegion.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                actionRegion.setIsComing(cursor.getString(cursor.getColumnIndex("isComing")));
                actionRegion.setRadius(cursor.getString(cursor.getColumnIndex("radius")));
            }

            } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return actionRegion;
    }
   
    /**
     * Collects every output device row for the hub and routine. The list is empty when there are
     * none or when the query fails.
     */
    public ArrayList<ActionOutputDevice> getOutPutDevices(String hub_id, String action_id) {
        ArrayList<ActionOutputDevice> actionOutputDeviceList = new ArrayList<>();
        ActionOutputDevice actionOutputDeviceObj;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("OutputDevices", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);



            if (cursor.moveToFirst()) {
                do {
                    actionOutputDeviceObj = new ActionOutputDevice();
                    actionOutputDeviceObj.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                    actionOutputDeviceObj.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    actionOutputDeviceObj.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                    actionOutputDeviceObj.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
                    actionOutputDeviceObj.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    actionOutputDeviceObj.setDevicecategory(cursor.getString(cursor.getColumnIndex("devicecategory")));
                    actionOutputDeviceObj.setCmdType(cursor.getString(cursor.getColumnIndex("cmdType")));
                    actionOutputDeviceObj.setDelay(cursor.getString(cursor.getColumnIndex("delay")));
                    actionOutputDeviceObj.setSelectedSwitch(cursor.getString(cursor.getColumnIndex("selectedSwitch")));
                    actionOutputDeviceObj.setSerialNumber(cursor.getString(cursor.getColumnIndex("serialNumber")));
                    actionOutputDeviceObj.setDimmingLevel(cursor.getString(cursor.getColumnIndex("dimminglevel")));
                    actionOutputDeviceObj.setAfterDelaySecurityStatus(cursor.getString(cursor.getColumnIndex("afterDelaySecurityStatus")));
                    actionOutputDeviceObj.setBeforeDelaySecurityStatus(cursor.getString(cursor.getColumnIndex("beforeDelaySecurityStatus")));
                    actionOutputDeviceObj.setAfterDelayLightStatus(cursor.getString(cursor.getColumnIndex("afterDelayLightStatus")));
                    actionOutputDeviceObj.setBeforeDelayLightStatus(cursor.getString(cursor.getColumnIndex("beforeDelayLightStatus")));
                    actionOutputDeviceObj.setAfterDelayKeyNumber(cursor.getString(cursor.getColumnIndex("afterDelayKeyNumber")));
                    actionOutputDeviceObj.setBeforDelayKeyNumber(cursor.getString(cursor.getColumnIndex("afterDelayKeyOption")));
                    actionOutputDeviceObj.setAfterDelayKeyOption(cursor.getString(cursor.getColumnIndex("beforDelayKeyNumber")));
                    actionOutputDeviceObj.setBeforeDelayKeyOption(cursor.getString(cursor.getColumnIndex("beforeDelayKeyOption")));

                    // Each object is added only after all its fields are read. An exception
                    // partway through therefore leaves only fully read earlier rows in the list.
                    actionOutputDeviceList.add(actionOutputDeviceObj);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return actionOutputDeviceList;
    }

    /**
     * type picks the table in the same way as insertActionLightInfo: "input", ignoring case, reads
     * BeforeDelayLights and anything else reads AfterDelayLights. Returns null when no row matches
     * all three keys.
     */
    public ActionsAfterDelayLights getOutPutDevicesofLight(String hubId, String actionId, String deviceId, String type) {
        ActionsAfterDelayLights inputDeviceObj = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            if(type.equalsIgnoreCase("input")){
                cursor = db.query("BeforeDelayLights", null, "hub_id= ? AND action_id= ? AND device_b_one_id = ? ", new String[]{hubId, actionId, deviceId}, null, null, null);

            }else {
                cursor = db.query("AfterDelayLights", null, "hub_id= ? AND action_id= ? AND device_b_one_id = ? ", new String[]{hubId, actionId, deviceId}, null, null, null);

            }

            if (cursor.moveToFirst()) {
                // Only the first matching row is used, even if several rows share these keys.
                inputDeviceObj = new ActionsAfterDelayLights();
                inputDeviceObj.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                inputDeviceObj.setDevice_b_one_id(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                inputDeviceObj.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                inputDeviceObj.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                inputDeviceObj.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));

                inputDeviceObj.setIpAddress(cursor.getString(cursor.getColumnIndex("ipAddress")));
                inputDeviceObj.setLightId(cursor.getString(cursor.getColumnIndex("lightId")));
                inputDeviceObj.setLightOrGroup(cursor.getString(cursor.getColumnIndex("lightOrGroup")));
                inputDeviceObj.setBrightness(cursor.getString(cursor.getColumnIndex("brightness")));
                inputDeviceObj.setXy(cursor.getString(cursor.getColumnIndex("xy")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return inputDeviceObj;
    }

    /**
     * A null where clause removes every row in ConnectedDevices.
     */
    public void deleteConnectedDevices() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("ConnectedDevices", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * A null where clause removes every row in Rooms.
     */
    public void deleteConnectedRooms() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("Rooms", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
    
}
