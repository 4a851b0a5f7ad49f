package com.ixsafen.admin.blazeandroid.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import java.util.ArrayList;
import java.util.Vector;
import javax.inject.Singleton;

/**
 * Every query here opens the database through DatabaseManager and catches all exceptions, so
 * callers never see a failure. They get the method's default value instead: null, false or true,
 * or a list holding only the rows read before the failure.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper{

    /**
     * Returns the first row matching both the device id and the hub id, or null when no row
     * matches or the read fails. The node id is read from the device_model column.
     */
    public ConnectedDeviceModel getConnectedDeviceInfo(String deviceBoneId, String hubId) {

        Cursor cur = null;
        ConnectedDeviceModel connectedDeviceModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null,
                    "device_b_one_id = ? AND hub_id= ?",
                    new String[]{deviceBoneId, hubId},
                    null,
                    null,
                    null);

            if (cur.moveToFirst()) {
                connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                connectedDeviceModel.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                connectedDeviceModel.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                connectedDeviceModel.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                connectedDeviceModel.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                connectedDeviceModel.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                connectedDeviceModel.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                connectedDeviceModel.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                connectedDeviceModel.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                connectedDeviceModel.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                connectedDeviceModel.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (cur != null) {
                cur.close();
            }
        }
        return connectedDeviceModel;
    }

    /**
     * The hub id has no effect; the answer comes only from Hub.isMaster().
     */
    public boolean getIsHubMasterOrGuest(String hubId) {
        return Hub.isMaster();
    }

    /**
     * Scans every row of the given table and matches uuid without regard to case. The table must
     * have a uuid column; if it lacks one, the read throws and the result is false. An empty table
     * also gives false. The scan does not stop at the first match, but once true the value stays
     * true.
     */
    public Boolean getUUId(String tableName, String uUId) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        String deviceBoneId = null;
        Boolean value = false;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query(tableName, null, null,
                    null, null, null, null);
            if (cur.moveToFirst()) {
                do {

                    deviceBoneId = cur.getString(cur.getColumnIndex("uuid"));
                    Loggers.error("morgan table" + cur.getString(cur.getColumnIndex("uuid")));
                    if (uUId.equalsIgnoreCase(deviceBoneId)) {
                        value = true;
                    }

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }
        }
        return value;
    }

    /**
     * The result is inverted: true means no row has this account_device_id, and false means at
     * least one does. If the query fails, the default of true is returned.
     */
    public boolean getInsteonIds(String tableName, String uUId) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        boolean value = true;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query(tableName, null,
                    "account_device_id= ?",
                    new String[]{uUId},
                    null,
                    null,
                    null);
            if (cur.getCount() > 0) {
                value = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return value;
    }

    /**
     * True as soon as any row matches room, type and hub. The sort order has no bearing on the
     * result.
     */
    public boolean isWifiIrExtenderExists(String roomName, String hubId, String deviceType) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        boolean value = false;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null,
                    "room_name = ? AND device_type = ? AND hub_id= ?",
                    new String[]{roomName, deviceType, hubId},
                    null, null, "device_name COLLATE NOCASE ASC", null);
            if (cur.moveToFirst()) {
                value = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failed query counts as "no extender".
            value = false;
        } finally {
            if (cur != null) {
                cur.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return value;

    }

    /**
     * Rows whose device_type is NULL are also dropped here, because SQL "!=" against NULL is never
     * true.
     */
    public Vector<ConnectedDeviceModel> getConnectedDevicesByRoom(String roomName, String hubId) {
        Vector<ConnectedDeviceModel> connectedDeviceModel = new Vector<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null,
                    "room_name = ? AND device_type != ? AND hub_id= ?",
                    new String[]{roomName, "91f98abb-7e90-40fa-ae46-8c54c1bbd563", hubId},
                    null, null,
                    "device_name COLLATE NOCASE ASC", null);

            if (cur.moveToFirst()) {
                do {
                    ConnectedDeviceModel model = new ConnectedDeviceModel();
                    model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                    model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                    model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                    model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                    model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                    model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                    model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                    model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                    model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                    model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                    model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));


                    connectedDeviceModel.add(model);

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }

        }
        return connectedDeviceModel;
    }

    /**
     * Only the three listed device types can pass the OR clause, so every row returned has a
     * non-null device_type.
     */
    public ArrayList<ConnectedDeviceModel> getNestConnectedDevices(String hubId) {
        ArrayList<ConnectedDeviceModel> connectedDevices = new ArrayList<>();
        Cursor cur = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null, "device_type != ? AND hub_id = ? AND (device_type = ? OR device_type = ? OR device_type = ? )",
                    new String[]{"91f98abb-7e90-40fa-ae46-8c54c1bbd563", hubId, "5e7deee6-91f9-418c-a98a-877d336c5762",
                            "31371104-46ee-4b0c-b2a6-fcbf9ff25672", "85c0b392-266f-48d2-85a6-f2921ab6d1c4"},
                    null, null,
                    "device_name COLLATE NOCASE ASC", null);
            if (cur.moveToFirst()) {
                do {
                    ConnectedDeviceModel model = new ConnectedDeviceModel();
                    model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                    model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                    model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                    model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                    model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                    model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                    model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                    model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                    model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                    model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                    model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));
                    // devices of this type are left out of the result
                    if (!model.getDeviceType().equalsIgnoreCase("4d914314-b212-4ab8-bb0a-cef307754321")) {
                        connectedDevices.add(model);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }

        }

        return connectedDevices;
    }

    /**
     * The hub filter applies only to the Actions subquery. A device row is kept when its
     * device_b_one_id matches an action id of that hub, whatever the device row's own hub_id is.
     */
    public Vector<ConnectedDeviceModel> getConnectedActionsByRoom(String roomName, String hubId) {
        Vector<ConnectedDeviceModel> connectedDeviceModel = new Vector<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        Loggers.error("room name before:" + roomName);
        try {
            db = DatabaseManager.getInstance().openDatabase();
            String query = "SELECT * FROM ConnectedDevices WHERE room_name = ?"
                    + " AND device_b_one_id IN ( SELECT action_id FROM Actions WHERE hub_id = ?"
                    + " AND action_name != 'VACATION--FIXED' ) ORDER BY device_name COLLATE NOCASE ASC";
            cur = db.rawQuery(query, new String[]{roomName, hubId});

            if (cur.moveToFirst()) {
                do {
                    ConnectedDeviceModel model = new ConnectedDeviceModel();
                    model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                    model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                    model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                    model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                    model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                    model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                    model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                    model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                    model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                    model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                    model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));
                    // A row with a NULL device_type throws here. The catch then returns only the
                    // rows added before it.
                    if (!model.getDeviceType().equalsIgnoreCase("4d914314-b212-4ab8-bb0a-cef307754321")) {
                        connectedDeviceModel.add(model);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }

        }
        return connectedDeviceModel;
    }

    public Vector<ConnectedDeviceModel> getSecurityAndZwaveDevices(String deviceCategory
            , String hubId, String radioType) {
        Vector<ConnectedDeviceModel> connectedDeviceModel = new Vector<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // This overload has no limit argument, and the ordering is the same case-insensitive
            // name sort used above.
            cur = db.query("ConnectedDevices",
                    null,
                    "device_category = ? AND hub_id=? AND device_radio_type=? AND device_type!=?",
                    new String[]{deviceCategory, hubId, radioType, "fa215b76-402c-4241-a030-84c5a1cd3d9e"},
                    null, null,
                    "device_name COLLATE NOCASE ASC");

            if (cur.moveToFirst()) {
                do {
                    // This second type is excluded in Java rather than in SQL. The comparison is
                    // case-sensitive, unlike the equalsIgnoreCase checks in the other methods.
                    if (!cur.getString(cur.getColumnIndex("device_type")).equals("811ecc5d-8b05-48c9-9576-30fc663ff7cb")) {
                        ConnectedDeviceModel model = new ConnectedDeviceModel();
                        model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                        model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                        model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                        model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                        model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                        model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                        model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                        model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                        model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                        model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                        model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));

                        connectedDeviceModel.add(model);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            if (cur != null) {
                cur.close();
            }
        }
        return connectedDeviceModel;
    }
}
