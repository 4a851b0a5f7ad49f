package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.InsteonHub;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import java.util.ArrayList;
import javax.inject.Singleton;

/**
 * Every query method opens the shared database through DatabaseManager and calls closeDatabase in
 * its finally block, so each open has exactly one close even when the query throws. Keep that
 * pairing in new methods. Errors are printed and swallowed, so callers get the default result
 * instead of an exception.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    // get device room name based on device id
    public String getDeviceRoomName(String bone_device_id) {
        // Stays null when no row matches or the query fails.
        String room_name = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // Rows are sorted by room_name, so when one id appears in several rows the
            // alphabetically first room name is returned.
            cursor = sqLiteDatabase.query("ConnectedDevices", new String[]{"room_name"}, "device_b_one_id" + "= ?",
                    new String[]{bone_device_id}, null, null,
                    "room_name" + " " + "ASC");
            if (cursor.moveToNext())
                room_name = cursor.getString(cursor.getColumnIndex("room_name"));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database handle is released.
            DatabaseManager.getInstance().closeDatabase();
        }
        return room_name;


    }

    /**
     * Returns null when no device row has this id. Only the first matching row is read.
     */
    public ConnectedDeviceModel getDeviceDetailsByBoneID(String deviceID) {
        ConnectedDeviceModel connectedDeviceModel = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_b_one_id" + "= ?", new String[]{deviceID}, null, null, null, null);
            if (cursor.moveToNext()) {
                connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));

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
     * updates the security mode of a connected device for the given hub.
     *
     * @param device_id id of the device to update
     * @param hub_id    id of the hub the device belongs to
     * @param value     the new security mode
     */

    public void updateConnectedDeviceSecurityMode(String device_id,
                                         String hub_id, String value) {
        Cursor cursor = null;
        try {
            // No row is ever inserted here. The update runs only when a row already matches both
            // the device id and the hub id.
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("security_mode", value);
            // hub_id is written with the same value the where clause requires, so this update
            // never changes it. Only security_mode actually changes.
            values.put("hub_id",hub_id);
            cursor = sqLiteDatabase.query("ConnectedDevices", new String[]{"device_b_one_id"}, "device_b_one_id" + "  = ? AND "+ "hub_id" +"= ?", new String[]{device_id,hub_id}, null,
                    null, null);
            if (cursor.moveToFirst()) {
                sqLiteDatabase.update("ConnectedDevices", values, "device_b_one_id" + "  = ? AND "+ "hub_id" +"= ?", new String[]{device_id, hub_id});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    /**
     * Looks up by ip_address, whatever the parameter name suggests.
     */
    public String getUserName(String device_id) {
        Cursor cursor = null;
        String user_name = null;
        try {

            String selectQuery = "select username from PhilipsHueBridge where ip_address = ? ";

            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{device_id});

            if (cursor != null && cursor.moveToFirst()) {
                // Each row overwrites the previous one, so when several bridges share one address
                // the last row's username is returned. It stays null when none match.
                do {
                    user_name = cursor.getString(cursor.getColumnIndex("username"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null)
                cursor.close();

            DatabaseManager.getInstance().closeDatabase();
        }

        System.out.println(user_name + " USERNAME");
        return user_name;
    }

    /**
     * Getting Philips Hue bridges stored for the given device id
     *
     * @param mac the device id to look up
     * @return the bridges found
     */
    public ArrayList<PhilipsHueBridge> getPhilipsHueBridgesmac(String mac) {
        // The returned list is empty, never null, when nothing matches or the query fails.
        ArrayList<PhilipsHueBridge> philipsHueBridges = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("PhilipsHueBridge", null,
                    "device_b_one_id" + "= ?", new String[]{mac}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    philipsHueBridges.add(loadPhillipsBridgeFromCursor(cursor));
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
        return philipsHueBridges;
    }

    /**
     * An InsteonHub object is always returned. Its houseId is left unset when no row matches, and
     * it comes from the last row when several do.
     */
    public InsteonHub getInsteonHubId(String id) {
        InsteonHub insteon = new InsteonHub();
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("InsteonHub", null,
                    "device_b_one_id" + "= ?", new String[]{id}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    insteon.setHouseId(cursor.getString(cursor.getColumnIndex("houseId")));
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
        return insteon;
    }

    /**
     * Rewrites every light row that holds old_ip, and nothing changes if none do. Bridge and group
     * rows are handled separately by replaceIpInBridge and replaceIpInGroups.
     */
    public void replaceIpInLights(String new_ip, String old_ip) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("ip_address", new_ip);
            sqLiteDatabase.update("PhilipsHuelights", values, "ip_address" + "=?", new String[]{old_ip});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*update ip in philips hue bridge*/
    public void replaceIpInBridge(String new_ip, String old_ip) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("ip_address", new_ip);
            sqLiteDatabase.update("PhilipsHueBridge", values, "ip_address" + "=?", new String[]{old_ip});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*update ip in philips hue groups*/
    public void replaceIpInGroups(String new_ip, String old_ip) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("ip_address", new_ip);
            sqLiteDatabase.update("PhilipsHueGroup", values, "ip_address" + "=?", new String[]{old_ip});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Adds one entry per matching row, taken from the luminaireuniqueid column. The list is empty
     * when the address has no lights or the query fails.
     */
    public ArrayList<String> getLightsForIp(String device_id) {
        ArrayList<String> allLights = new ArrayList<>();
        Cursor cursor = null;

        try {

            String selectQuery = "select * from PhilipsHuelights where ip_address = ? ";

            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{device_id});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String light_accessory_id = cursor.getString(cursor.getColumnIndex("luminaireuniqueid"));
                    allLights.add(light_accessory_id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null)
                cursor.close();

            DatabaseManager.getInstance().closeDatabase();
        }
        return allLights;
    }

    /**
     * checks whether a lifx light with the given id is stored
     *
     * @param id the id of the light
     * @return boolean light exists or not
     */

    public boolean getLifxData(String id) {

        Cursor cursor = null;
        boolean lightExist = false;
        try {

            final SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("LIFXLights", null, "light_id= ? ", new String[]{id}, null, null, null);
                // Only whether a row exists is checked, and the row contents are not read. A
                // failed query reports false.
                if (cursor.getCount() > 0) {
                    lightExist = true;
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightExist;
    }

    /**
     * checks whether a lifx group with the given group id is stored.
     *
     * @param groupId the id of the group
     * @return boolean group exists or not
     */
    public boolean getLifxGroupData(String groupId) {

        boolean groupExists = false;
        Cursor cursor = null;
        try {

            final String selectQuery = "SELECT * FROM  LIFXGroup where group_id = ? ";

            final SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{groupId});

                // Only whether a row exists is checked. A failed query reports false.
                if (cursor.getCount() > 0) {
                    groupExists = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupExists;
    }

    /**
     * table_name goes into the SQL as a table name, which cannot be bound like the id argument. It
     * must name a table that has device_b_one_id and uuid columns.
     */
    public String getboneUUid(String table_name, String device_id) {
        Loggers.error("DB" + table_name);
        // An empty string, not null, is returned when no row matches or the query fails. When
        // several rows match, the uuid from the last row is kept.
        String uuid = "";
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query(table_name, new String[]{"uuid"}, "device_b_one_id" + "= ?",
                    new String[]{device_id}, null, null,
                    null);

            Loggers.error("jordanCursor" + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Loggers.error("jordanCursor" + cursor.getString(cursor.getColumnIndex("uuid")) + ",,,,," + uuid);
                    uuid = cursor.getString(cursor.getColumnIndex("uuid"));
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

        return uuid;
    }

 }
