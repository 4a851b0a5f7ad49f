package com.ixsafen.admin.blazeandroid.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import java.util.ArrayList;
import java.util.Vector;
import javax.inject.Singleton;

/**
 * Query helper for the ConnectedDevices table, scoped per hub. Most methods pair openDatabase with
 * closeDatabase in a finally block and catch every exception, returning an empty or partial result
 * instead of throwing.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * Returns the hub's devices minus the two excluded device types, with rooms named MyHome (any
     * case) ahead of the rest.
     */
    public Vector<ConnectedDeviceModel> getAllDevicesOnly(String hubId) {
        Vector<ConnectedDeviceModel> myHome = new Vector<>();
        Vector<ConnectedDeviceModel> others = new Vector<>();
        String security_type;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The first excluded type is exactly what getAllActions selects, so the two methods
            // split the hub's rows between them. Neither returns the second excluded type.
            cursor = db.query("ConnectedDevices", null, "hub_id= ? AND device_type != ? AND device_type != ? ", new String[]{hubId, "91f98abb-7e90-40fa-ae46-8c54c1bbd563", "4d914314-b212-4ab8-bb0a-cef307754321"}, null, null, "room_name COLLATE NOCASE ASC, device_name COLLATE NOCASE ASC ");
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                    connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                    connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                    connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    connectedDeviceModel.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                    connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                    connectedDeviceModel.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
                    security_type = cursor.getString(cursor.getColumnIndex("security_mode"));
                    connectedDeviceModel.setSecurityMode(security_type);
                    // A null room_name throws here. The outer catch ends the scan, and the rows
                    // read up to that point are still merged and returned.
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase("MyHome")) {
                        myHome.add(connectedDeviceModel);
                    } else {
                        others.add(connectedDeviceModel);
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Balances the openDatabase call even when the query or a row read fails.
            DatabaseManager.getInstance().closeDatabase();
        }

        // The query sorts by room, then name, ignoring case. Taking MyHome first keeps that order
        // within each group. For example, rooms Attic, MyHome and Zoo come back as MyHome, Attic,
        // Zoo.
        if (others.size() > 0) {
            myHome.addAll(others);
        }

        return myHome;
    }




    /**
     * Returns the hub's devices whose ids appear as action ids in the Actions table. Ordering and
     * row mapping match getAllDevicesOnly.
     */
    public Vector<ConnectedDeviceModel> getActionsOnly(String hubId) {
        Vector<ConnectedDeviceModel> myHome = new Vector<>();
        Vector<ConnectedDeviceModel> others = new Vector<>();
        String security_type;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Only the subquery filters on hub_id. Rows with the literal action name
            // VACATION--FIXED are left out.
            cursor = db.rawQuery("SELECT * FROM ConnectedDevices WHERE "
            + "device_b_one_id IN ( SELECT action_id FROM "
                    + "Actions WHERE hub_id = ? AND "
                    + "action_name != 'VACATION--FIXED' ) ORDER BY room_name"
                    + " COLLATE NOCASE ASC, device_name"
                    + " COLLATE NOCASE ASC ", new String[]{hubId});
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                    connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                    connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                    connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    connectedDeviceModel.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                    connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                    connectedDeviceModel.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
                    security_type = cursor.getString(cursor.getColumnIndex("security_mode"));
                    connectedDeviceModel.setSecurityMode(security_type);
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase("MyHome")) {
                        myHome.add(connectedDeviceModel);
                    } else {
                        others.add(connectedDeviceModel);
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        if (others.size() > 0) {
            myHome.addAll(others);
        }

        return myHome;
    }

    /**
     * Returns only the hub's rows of the one device type that getAllDevicesOnly excludes, ordered
     * with MyHome first.
     */
    public Vector<ConnectedDeviceModel> getAllActions(String hubId) {
        Vector<ConnectedDeviceModel> myHome = new Vector<>();
        Vector<ConnectedDeviceModel> others = new Vector<>();
        String security_type;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? AND device_type = ?", new String[]{hubId, "91f98abb-7e90-40fa-ae46-8c54c1bbd563"}, null, null, "room_name COLLATE NOCASE ASC, device_name COLLATE NOCASE ASC ");
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                    connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                    connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                    connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    connectedDeviceModel.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                    connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                    connectedDeviceModel.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
                    security_type = cursor.getString(cursor.getColumnIndex("security_mode"));
                    connectedDeviceModel.setSecurityMode(security_type);
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase("MyHome")) {
                        myHome.add(connectedDeviceModel);
                    } else {
                        others.add(connectedDeviceModel);
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        if (others.size() > 0) {
            myHome.addAll(others);
        }

        return myHome;
    }



    /**
     * Returns the number of the hub's rows, excluding only the second type that getAllDevicesOnly
     * leaves out. Rows of the action type are counted. Returns 0 if the query fails.
     */
    public int getAllDevicesInfoCount(String mHubId) {
        int count = 0;
        StringBuilder macroName = new StringBuilder();
        Cursor cursor = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            cursor = db.query("ConnectedDevices", new String[]{"hub_id", "device_name"}, "hub_id= ? AND device_type!= ?", new String[]{mHubId, "4d914314-b212-4ab8-bb0a-cef307754321"}, null, null, null);
            count = cursor.getCount();
            // Builds a log line of hubId-name pairs. For example, two rows give "h1-Lamp,h1-Fan,".
            // The per-row catch lets a bad row drop out of the log without changing the count.
            for (int i = 0; i < count; i++) {
                try {
                    cursor.moveToPosition(i);
                    macroName.append(cursor.getString(cursor.getColumnIndex("hub_id")));
                    macroName.append("-");
                    macroName.append(cursor.getString(cursor.getColumnIndex("device_name")));
                    macroName.append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Logged even when the query failed, in which case the text is empty.
        Loggers.error("_RA_Database", macroName.toString());
        return count;
    }




    /**
     * Returns a live cursor that the caller must close. This method never calls closeDatabase.
     * Returns null if the query throws.
     */
    public Cursor getDevicesBySubcat(String mHubId, String subCatId) {
        Cursor cursorCon = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Two subcategory ids each also pull in rows of one paired subcategory id. The numeric
            // id and all others match a single subcategory.
            if (subCatId.equalsIgnoreCase("61b90350-4eed-4120-8d60-c5e2e92a8756")) {
                return db.query("ConnectedDevices", null, "hub_id= ? and device_sub_category = ? OR device_sub_category = ? ", new String[]{mHubId, subCatId, "f97ccb93-9b9a-4a8a-9f58-52cd13019cb7"}, null, null, "device_name ASC");
            } else if (subCatId.equalsIgnoreCase("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                return db.query("ConnectedDevices", null, "hub_id= ? and device_sub_category = ? OR device_sub_category = ? ", new String[]{mHubId, subCatId, "fa4c465b-b694-4eb1-8b98-d47d4a3145cf"}, null, null, "device_name ASC");
            } else if (subCatId.equalsIgnoreCase("20190")) {
                return db.query("ConnectedDevices", null, "hub_id= ? and device_sub_category = ? ", new String[]{mHubId, subCatId}, null, null, "device_name ASC");
            } else {
                String count_query = "SELECT * FROM ConnectedDevices WHERE hub_id= ? and "
                        + "device_sub_category = ?";
                // Extra query whose row count is only logged. The cursor actually returned is the
                // query below.
                Cursor mCount = db.rawQuery(count_query, new String[]{mHubId, subCatId});
                Loggers.error("_RA_Database", count_query+" "+mCount.getCount());
                return db.query("ConnectedDevices", null, "hub_id= ? and device_sub_category = ? ", new String[]{mHubId, subCatId}, null, null, "device_name ASC");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursorCon;
    }

    /**
     * Despite the parameter name, categoryId is matched against the device_type column. Only the
     * identity, room, model and category fields are filled. Hub id, subcategory and security mode
     * stay unset.
     */
    public Vector<ConnectedDeviceModel> getDevicesByCategoryId(String mHubId, String categoryId) {
        Vector<ConnectedDeviceModel> listOfDevices = new Vector<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? and device_type = ? ", new String[]{mHubId, categoryId}, null, null, "device_name ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();

                        connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                        connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                        connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                        connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                        connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                        connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                        connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                        connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                        listOfDevices.add(connectedDeviceModel);

                    }
                    while (cursor.moveToNext());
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
        return listOfDevices;
    }

    /**
     * Returns the first row whose device_name equals the given name exactly, or null when there is
     * none or the query fails. Because every match shares the same name, the ORDER BY does not
     * decide which duplicate is returned.
     */
    public ConnectedDeviceModel getIrExtenderByName(String mHubId, String mIRextenderName) {
        Cursor cursor = null;
        ConnectedDeviceModel connectedDeviceModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? and device_name = ? ", new String[]{mHubId, mIRextenderName}, null, null, "device_name ASC");
            if (cursor != null && cursor.moveToFirst()) {
                connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return connectedDeviceModel;
    }


    /**
     * Returns the Z-Wave devices of the given hub, with node ids looked up per device type.
     */
    public ArrayList<ConnectedDeviceModel> getZWaveDevices(String mHubId) {
        ArrayList<ConnectedDeviceModel> listOfDevices = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? AND device_radio_type= ?", new String[]{mHubId, "Z-WAVE"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // The per-row catch skips only the device whose lookup fails, so the
                        // remaining Z-Wave devices are still returned.
                        try {
                            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                            String mBonedId = cursor.getString(cursor.getColumnIndex("device_b_one_id"));
                            connectedDeviceModel.setmBOneId(mBonedId);
                            connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                            String mDeviceType = cursor.getString(cursor.getColumnIndex("device_type"));
                            connectedDeviceModel.setDeviceType(mDeviceType);
                            connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                            connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                            connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                            connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                            // Unlike the other methods, the node id here does not come from the
                            // device_model column. It is read from the table chosen by device
                            // type, while the outer cursor is still open.
                            String mTableName = DBTableNames.getTableName(mDeviceType);
                            String mNodeId = getDeviceNodeid(mTableName, mBonedId);
                            connectedDeviceModel.setNodeId(mNodeId);
                            listOfDevices.add(connectedDeviceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    while (cursor.moveToNext());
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
        return listOfDevices;
    }

}
