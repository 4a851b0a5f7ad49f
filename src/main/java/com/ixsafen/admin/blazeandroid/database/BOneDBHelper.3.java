package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes hub rows in BOneHUBDevice, one row per hub_id. Every method opens the database
 * through DatabaseManager and closes it in finally. Errors are printed, not thrown, so callers see
 * null, false or an unchanged row instead.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    // Tables whose rows are tagged with the hub id when device status is inserted
    public static ArrayList<String> hubIDTables=new ArrayList<>();

    /**
     * Upsert for one hub. Only non-null, non-empty values are put, so on update the columns left
     * out keep their stored values.
     */
    public void insertBOneInfo(String hubId, HubStatus hubStatus, String wifiSSID, String hubFirmwareVersion, String hubType) {
        long id = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // All columns are selected because the cursor serves two purposes: it shows whether
            // the row exists and which columns the table has.
            cursor = db.query("BOneHUBDevice", null, "hub_id= ?", new String[]{hubId}, null, null, null);
            ContentValues values = new ContentValues();
            values.put("hub_id", hubId);
            if (wifiSSID != null && !wifiSSID.equalsIgnoreCase(""))
                values.put("bone_connected_network_ssid", wifiSSID);
            if (hubStatus.getMainPowerStatus() != null)
                values.put("main_power_status", hubStatus.getMainPowerStatus());
             if (hubStatus.getMainPowerVoltage() != null)
                 values.put("main_power_voltage", hubStatus.getMainPowerVoltage());
             if (hubStatus.getTotalDeviceCurrent() != null)
                 values.put("total_device_current", hubStatus.getTotalDeviceCurrent());
             if (hubStatus.getDeviceTemperature() != null)
                 values.put("device_temperature", hubStatus.getDeviceTemperature());
             if (hubStatus.getDeviceAmbientLight() != null)
                 values.put("device_ambient_light", hubStatus.getDeviceAmbientLight());
             // HubFirmware and HubType are written only when the table has those columns, so a
             // table without them still accepts the insert or update.
             if (Arrays.asList(cursor.getColumnNames()).contains("HubFirmware") && hubFirmwareVersion != null && !hubFirmwareVersion.equalsIgnoreCase(""))
                 values.put("HubFirmware", hubFirmwareVersion);
             if (Arrays.asList(cursor.getColumnNames()).contains("HubType") && hubType != null && !hubType.equalsIgnoreCase(""))
                 values.put("HubType", hubType);
            // An existing row is updated, otherwise a new row is inserted. id is the affected row
            // count on update or the new row id on insert.
            if (cursor.moveToFirst())
                id = db.update("BOneHUBDevice", values, "hub_id= ?", new String[]{hubId});
            else id = db.insert("BOneHUBDevice", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        // Logs 0 when an exception happened before the write.
        Loggers.error("insertBOneInfo=" + id);
    }

    /**
     * Returns null when the hub has no row or on error. org.json drops a key whose value is null,
     * so columns that are NULL are left out of the object.
     */
    public JSONObject getHubStatusDetails(String hubId) {
         JSONObject details = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("BOneHUBDevice", null, "hub_id= ? ", new String[]{hubId}, null, null, null);
            if (cursor.moveToFirst()) {
                details = new JSONObject();
                // A JSONException here leaves details holding only the keys put before it.
                try {
                    details.put("main_power_status", cursor.getString(cursor.getColumnIndex("main_power_status")));
                    details.put("main_power_voltage", cursor.getString(cursor.getColumnIndex("main_power_voltage")));
                    details.put("total_device_current", cursor.getString(cursor.getColumnIndex("total_device_current")));
                    details.put("device_temperature", cursor.getString(cursor.getColumnIndex("device_temperature")));
                    details.put("device_ambient_light", cursor.getString(cursor.getColumnIndex("device_ambient_light")));
                    details.put("bone_connected_network_ssid", cursor.getString(cursor.getColumnIndex("bone_connected_network_ssid")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return details;
    }

    /**
     * Null when the hub has no row, the column is NULL, or the query fails.
     */
    public String getDeviceIP(String bOneId) {
        String deviceIP = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("BOneHUBDevice", new String[]{"device_ip"}, "hub_id= ? ", new String[]{bOneId}, null, null, null);
            if (cursor.moveToFirst())
                deviceIP = cursor.getString(cursor.getColumnIndex("device_ip"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return deviceIP;
    }

    /**
     * Returns {latitude, longitude}, or null when there is no row. Either element may itself be
     * null.
     */
    public String[] getDeviceLatLang(String bOneId) {
        String[] deviceLatLang = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("BOneHUBDevice", new String[]{"gps_latitude", "gps_longitude"}, "hub_id= ? ", new String[]{bOneId}, null, null, null);
            if (cursor.moveToFirst()) {
                deviceLatLang = new String[2];
                deviceLatLang[0] = cursor.getString(cursor.getColumnIndex("gps_latitude"));
                deviceLatLang[1] = cursor.getString(cursor.getColumnIndex("gps_longitude"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return deviceLatLang;
    }

    /**
     * Only device_ip is set, so an update leaves the other columns alone. An insert creates a row
     * holding just hub_id and device_ip.
     */
    public void updateDeviceIP(String hubId, String ipAddress) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("hub_id", hubId);
            values.put("device_ip", ipAddress);
            cursor = db.query("BOneHUBDevice", null, "hub_id = ?", new String[]{hubId}, null, null, null);
            if (cursor.moveToFirst())
                db.update("BOneHUBDevice", values, "hub_id= ?", new String[]{hubId});
            else db.insert("BOneHUBDevice", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Always returns a two-element array {ssid, password}. Both entries are null when no row
     * exists or the query fails.
     */
    public String[] getSSIDDetails(String hubId) {
        String ssidName = null;
        String ssidPassword = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String[] column = {"bone_connected_network_ssid", "bone_connected_network_password"};
            cursor = db.query("BOneHUBDevice", column, "hub_id= ? ", new String[]{hubId}, null, null, null);
            if (cursor.moveToFirst()) {
                ssidName = cursor.getString(cursor.getColumnIndex("bone_connected_network_ssid"));
                ssidPassword = cursor.getString(cursor.getColumnIndex("bone_connected_network_password"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return new String[]{ssidName, ssidPassword};
    }

    /**
     * The SSID (not the password) goes to the "BoneData" preferences before any database work. The
     * preference is kept even if the database write fails.
     */
    public void updateSSIDDetails(Context context, String hubId, String ssidName, String Password) {
        Cursor cursor = null;
        context.getSharedPreferences("BoneData", 0).edit().putString("ssidName", ssidName).apply();
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("bone_connected_network_ssid", ssidName);
            values.put("bone_connected_network_password", Password);
            values.put("hub_id", hubId);
            cursor = db.query("BOneHUBDevice", null, "hub_id= ?", new String[]{hubId}, null, null, null);
            if (cursor.moveToFirst())
                db.update("BOneHUBDevice", values, "hub_id= ?", new String[]{hubId});

            else db.insert("BOneHUBDevice", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Same upsert as the Context overload, without touching shared preferences.
     */
    public void updateSSIDDetails(String hubId, String ssidName, String Password) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("bone_connected_network_ssid", ssidName);
            values.put("bone_connected_network_password", Password);
            values.put("hub_id", hubId);
            cursor = db.query("BOneHUBDevice", null, "hub_id= ?", new String[]{hubId}, null, null, null);
            if (cursor.moveToFirst())
                db.update("BOneHUBDevice", values, "hub_id= ?", new String[]{hubId});

            else db.insert("BOneHUBDevice", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Upserts only the GPS columns for the hub.
     */
    public void updateLatLangDetails(String bOneId, String latitude, String longitude) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("gps_latitude", latitude);
            values.put("gps_longitude", longitude);
            values.put("hub_id", bOneId);
            cursor = db.query("BOneHUBDevice", null, "hub_id= ?", new String[]{bOneId}, null, null, null);
            if (cursor.moveToFirst())
                db.update("BOneHUBDevice", values, "hub_id= ?", new String[]{bOneId});
            else db.insert("BOneHUBDevice", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Looks up device_type in ConnectedDevices by device_b_one_id. Returns null when no device
     * matches.
     */
    public String getCategoryType(String deviceId) {
        String categoryType = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", new String[]{"device_type"}, "device_b_one_id= ? ", new String[]{deviceId}, null, null, null);
            if (cursor.moveToFirst())
                categoryType = cursor.getString(cursor.getColumnIndex("device_type"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return categoryType;
    }

    /**
     * Tags the row with the currently selected hub.
     */
    public boolean insertDeviceStatus(String tableName, String deviceId, BOneJson data) {
        return insertDeviceStatus(tableName, deviceId, data, Hub.getSelectedHubId());
    }

    /**
     * Each JSON key is copied to the column of the same name. Only Boolean, String, Integer and
     * Double values are kept, so Long, JSONObject and other arrays are skipped. Returns false for
     * empty or null data without opening the database.
     */
    public boolean insertDeviceStatus(String tableName, String deviceId, BOneJson data, String hubId) {
        if (data == null || data.length()==0)
            return false;
        try {
            ContentValues contentValues = new ContentValues();
            for (Iterator<String> iter = data.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object value = data.opt(key);
                // A Boolean "on" stays under the column "on". Only a String "on" is renamed to
                // PowerOn.
                if (value instanceof Boolean) {
                    contentValues.put(key, data.optBoolean(key));
                } else if (value instanceof String) {
                    // the "on" key is stored in the PowerOn column
                    if (key.equals("on")) {
                        contentValues.put("PowerOn", data.optString("on"));
                    } else {
                        contentValues.put(key, data.optString(key));
                    }
                } else if (value instanceof Integer) {
                    contentValues.put(key, data.optInt(key));
                } else if (value instanceof Double) {
                    contentValues.put(key, data.optDouble(key));
                } else if (value instanceof JSONArray && key.equals("xy") && (tableName.equals("PhilipsHuelights") || tableName.equals("PhilipsHueGroup")
                        || tableName.equals("PhilipsHueSchedule"))) {

                    // Hue colour coordinates are stored as JSON text
                    contentValues.put(key, data.optJSONArray(key).toString());
                }

            }
            // hub_id is added only for tables registered in hubIDTables. The hubId argument is
            // still passed to insert for every table.
            if(hubIDTables.contains(tableName))
            {
                contentValues.put("hub_id",hubId);
            }

            // Success means insert returned a positive value.
            return insert(tableName, deviceId, hubId, contentValues) > 0;
        } catch (Exception e) {
            // Any failure while building values or inserting is reported as false.
            e.printStackTrace();
        }
        return false;
    }

}
