package com.ixsafen.admin.blazeandroid.database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import java.util.ArrayList;
import java.util.Vector;
import javax.inject.Singleton;

/**
 * Reads rows of the ConnectedDevices table. Every query opens the database through DatabaseManager
 * and releases it in a finally block. Any failure is printed, and the method returns whatever rows
 * were read up to that point.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * Returns the devices on one hub that use one radio type. Rows with the excluded device_type
     * are dropped after the query runs, not in the WHERE clause. The result is empty, never null,
     * when nothing matches or the query fails.
     */
    public Vector<ConnectedDeviceModel> getDevicesByRadioType(String mHubId, String radioType) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<ConnectedDeviceModel>();
        try {
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // A null column list selects every column, so each getColumnIndex call below resolves
            // by name.
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_radio_type = ? AND hub_id=? ",
                    new String[]{radioType, mHubId}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    String deviceType = cursor.getString(cursor
                            .getColumnIndex("device_type"));
                    // devices of this type are left out of the result
                    if (!deviceType.equals("811ecc5d-8b05-48c9-9576-30fc663ff7cb")) {
                        ConnectedDeviceModel device = new ConnectedDeviceModel();
                        device.setmBOneId(cursor.getString(cursor
                                .getColumnIndex("device_b_one_id")));
                        device.setDeviceId(cursor.getString(cursor
                                .getColumnIndex("device_id")));

                        device.setDeviceName(cursor.getString(cursor
                                .getColumnIndex("device_name")));
                        device.setRadioType(cursor.getString(cursor
                                .getColumnIndex("device_radio_type")));
                        device.setDevicecat(cursor.getString(cursor
                                .getColumnIndex("device_category")));
                        device.setmRoomName(cursor.getString(cursor
                                .getColumnIndex("room_name")));

                        device.setHub_id(cursor.getString(cursor
                                .getColumnIndex("hub_id")));
                        device.setDeviceType(cursor.getString(cursor
                                .getColumnIndex("device_type")));
                        device.setNodeId(cursor.getString(cursor
                                .getColumnIndex("device_model")));
                        device.setDeviceSubCat(cursor.getString(cursor
                                .getColumnIndex("device_sub_category")));
                        device.setSecurityMode(cursor.getString(cursor
                                .getColumnIndex("security_mode")));
                        connectedDevices.add(device);
                    }
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (cursor != null)
                cursor.close();
        }
        return connectedDevices;

    }

    /*
     * Function to fetch all the door sensor devices
     */
    public Vector<ConnectedDeviceModel> getConnectedDoorSensors(String mHubId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<ConnectedDeviceModel>();
        try {
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // The sub-category id is fixed here, so only hub_id varies between calls.
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_sub_category = ? AND hub_id=?",
                    new String[]{"e79428eb-8f73-415d-a817-df598850a31b", mHubId}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel device = new ConnectedDeviceModel();
                    device.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    device.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));

                    device.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    device.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    device.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));
                    device.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));

                    device.setHub_id(cursor.getString(cursor
                            .getColumnIndex("hub_id")));
                    device.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    device.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));
                    device.setDeviceSubCat(cursor.getString(cursor
                            .getColumnIndex("device_sub_category")));
                    device.setSecurityMode(cursor.getString(cursor
                            .getColumnIndex("security_mode")));

                    connectedDevices.add(device);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (cursor != null)
                cursor.close();
        }
        return connectedDevices;

    }


    public Vector<ConnectedDeviceModel> getConnectedSirens(String mHubId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<ConnectedDeviceModel>();
        try {

            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // This uses the same row mapping as the door-sensor query and differs only in the
            // fixed sub-category id.
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_sub_category = ? AND hub_id=?",
                    new String[]{"3453f4fb-7f6b-42e2-9272-20e9c81eae48", mHubId}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel device = new ConnectedDeviceModel();
                    device.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    device.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));

                    device.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    device.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    device.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));
                    device.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));

                    device.setHub_id(cursor.getString(cursor
                            .getColumnIndex("hub_id")));
                    device.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    device.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));
                    device.setDeviceSubCat(cursor.getString(cursor
                            .getColumnIndex("device_sub_category")));
                    device.setSecurityMode(cursor.getString(cursor
                            .getColumnIndex("security_mode")));

                    connectedDevices.add(device);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (cursor != null)
                cursor.close();
        }
        return connectedDevices;

    }

    /**
     * Returns the devices whose rows match the category and type clause below. They are sorted by
     * room and then by name, ignoring case, and rooms named "MyHome" are moved ahead of the rest.
     */
    public Vector<ConnectedDeviceModel> getSwitchAndDimmerDevices(String mHubId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<>();
        Vector<ConnectedDeviceModel> myHomeDevices = new Vector<>();
        try {

            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_category = ? OR device_category = ? AND device_type != ? AND hub_id=? ",
                    new String[]{"2", "1", "4d914314-b212-4ab8-bb0a-cef307754321", mHubId},
                    null, null, "room_name COLLATE NOCASE ASC, device_name COLLATE NOCASE ASC ");
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel device = new ConnectedDeviceModel();
                    device.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    device.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));

                    device.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    device.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    device.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));
                    device.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));

                    device.setHub_id(cursor.getString(cursor
                            .getColumnIndex("hub_id")));
                    device.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    device.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));
                    device.setDeviceSubCat(cursor.getString(cursor
                            .getColumnIndex("device_sub_category")));

                    device.setSecurityMode(cursor.getString(cursor
                            .getColumnIndex("security_mode")));


                    // The room name is compared without case, so "myhome" also goes to the front
                    // group. Each group keeps the SQL sort order. For example, sorted rows
                    // Attic/x, Kitchen/lamp, MyHome/fan come back as MyHome/fan, Attic/x,
                    // Kitchen/lamp.
                    if (device.getmRoomName().equalsIgnoreCase("MyHome"))
                        myHomeDevices.add(device);
                    else
                        connectedDevices.add(device);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (cursor != null)
                cursor.close();
        }

        // devices in "MyHome" come first
        if (connectedDevices.size() > 0) {
            myHomeDevices.addAll(connectedDevices);
        }
        return myHomeDevices;

    }

    /**
     * Returns only the device_model values of matching rows, ordered by room name.
     */
    public ArrayList<String> getAddedDevices(String mHubId, String category) {
        Cursor cursor = null;
        ArrayList<String> connectedDevices = new ArrayList<String>();
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", new String[]{"device_model"},
                    "device_id= ? AND device_type= ?", new String[]{category}, null, null,
                    "room_name ASC");
            if (cursor.moveToFirst()) {
                do {
                    // Index 0 is the only projected column, device_model.
                    String deviceName = cursor.getString(0);
                    connectedDevices.add(deviceName);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database is released through DatabaseManager.
            DatabaseManager.getInstance().closeDatabase();
        }
        return connectedDevices;
    }

    /**
     * Returns the devices on a hub that have one exact device_type. Only the columns copied below
     * are filled in. Sub-category, hub id and security mode are not set on these models.
     */
    public ArrayList<ConnectedDeviceModel> getMyDevicesInfo(String hubId, String type) {
        Cursor cursor = null;
        ArrayList<ConnectedDeviceModel> connectedDevices = new ArrayList<>();
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "hub_id= ? and device_type = ?", new String[]{hubId, type}, null, null, null);

            // The null check means a missing cursor gives an empty list instead of an exception.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel dev = new ConnectedDeviceModel();
                    dev.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    dev.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    dev.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    dev.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));
                    dev.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));

                    dev.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));
                    dev.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    dev.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));

                    connectedDevices.add(dev);

                } while (cursor.moveToNext());
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return connectedDevices;
    }

    /**
     * The list is grouped by category and then sorted by name within each group, ignoring case.
     */
    public ArrayList<ConnectedDeviceModel> getAllDevicesInfo(String hubId) {
        return getAllDevices(hubId, "device_category ASC, device_name COLLATE NOCASE ASC");

    }

    /**
     * Sorts by device name only, ignoring case.
     */
    public ArrayList<ConnectedDeviceModel> getAllDevices(String hubID) {
        return getAllDevices(hubID, "device_name COLLATE NOCASE ASC");
    }

    /**
     * The criteria string is passed as the ORDER BY clause exactly as written. Callers pass a
     * fixed column list, and null means no ordering. A null or empty hub id is logged and gives an
     * empty list, and the database is never opened in that case.
     */
    public ArrayList<ConnectedDeviceModel> getAllDevices(String projhubID, String criteria) {
        ArrayList<ConnectedDeviceModel> allDevices = new ArrayList<>();
        if (projhubID == null || projhubID.isEmpty()) {
            Loggers.error("_RA_Database", "hub id empty getAllDevices");
            return allDevices;
        }
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().openDatabase().
                    query("ConnectedDevices", null,
                            "hub_id= ?", new String[]{projhubID}, null, null, criteria);
            if (cursor.moveToFirst()) {
                do {
                    // A row that fails to map is skipped, and the remaining rows still load.
                    try {
                        allDevices.add(loadDeviceFromCursor(cursor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return allDevices;
    }


    /**
     * Maps the current cursor row without moving the cursor. If a named column is absent from the
     * cursor, getColumnIndex returns -1 and getString throws. In getAllDevices that skips only
     * this row. Security mode is not read here.
     */
    private ConnectedDeviceModel loadDeviceFromCursor(Cursor cursor) {
        ConnectedDeviceModel connectedDevice = new ConnectedDeviceModel();
        connectedDevice.setmBOneId(cursor.getString
                (cursor.getColumnIndex("device_b_one_id")));

        connectedDevice.setDeviceName(cursor.getString
                (cursor.getColumnIndex("device_name")));

        String devType = cursor.getString(cursor.getColumnIndex("device_type"));
        connectedDevice.setDeviceType(devType);

        connectedDevice.setmRoomName(cursor.getString(
                cursor.getColumnIndex("room_name")));

        connectedDevice.setNodeId(cursor.getString
                (cursor.getColumnIndex("device_model")));

        connectedDevice.setDeviceId(cursor.getString
                (cursor.getColumnIndex("device_id")));

        connectedDevice.setRadioType(cursor.getString
                (cursor.getColumnIndex("device_radio_type")));

        connectedDevice.setDevicecat(cursor.getString
                (cursor.getColumnIndex("device_category")));

        connectedDevice.setDeviceSubCat(cursor.getString
                (cursor.getColumnIndex("device_sub_category")));

        // The image is chosen by device_type. A type with no entry in the category map gets 0, so
        // callers see 0 as "no image".
        Integer drawable = (Integer) CategoryConstants.getCategoryDrawables().get(devType);

        connectedDevice.setImageResourceId(drawable == null ? 0 : drawable);

        connectedDevice.setHub_id(cursor.getString
                (cursor.getColumnIndex("hub_id")));

        return connectedDevice;
    }


}
