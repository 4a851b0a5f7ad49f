package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.api.getallusers.Device;
import com.ixsafen.admin.blazeandroid.api.getallusers.Guest;
import com.ixsafen.admin.blazeandroid.api.getallusers.Hub1;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubData;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubDef;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserHub;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.model.database.BoneHubM;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import javax.inject.Singleton;

import org.json.JSONArray;

/**
 * Local SQLite store for hubs, rooms, devices and guests. Each method opens the database through
 * DatabaseManager and closes it in a finally block, and most catch and print their own exceptions
 * instead of throwing.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * Shared static list of table names that get the caller's hub_id written into
     * insertDeviceStatus rows.
     */
    public static ArrayList<String> hubIDTables = new ArrayList<String>();


  public void insertRoomData(com.ixsafen.admin.blazeandroid.api.getallusers.Room room, UserHub userHub) {
    long group = 0;
    try {
      SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
      ContentValues contentValues = new ContentValues();
      contentValues.put("room_name", room.getRoomName());
      contentValues.put("hub_id", userHub.getHub().getHubId());
      contentValues.put("room_description", room.getRoomDescription());
      contentValues.put("room_id", room.getRoomId());
      // Rows are added without a duplicate check. The value is the row id, -1 on insert failure,
      // or 0 if an exception came first.
      group = database.insert("Rooms", null, contentValues);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      DatabaseManager.getInstance().closeDatabase();
    }

    Loggers.error("_RA insert room "+group+" "+userHub.getHub().getHubId()+" "+new Gson().toJson(room));
  }



  public void insertMyDevicesInfo(Device device, String hubId) {

    String deviceType = device.getDeviceRadioType();
    com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants categoryConstants = new com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants();
    // An unknown category id gives null for the category and the sub category.
    String categoryNumber = (String) categoryConstants.getCategoryNumber().get(device.getCategoryId());
    categoryConstants = new com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants();
    String subCategory = (String) categoryConstants.getSubCategory().get(device.getCategoryId());
    // These categories are always reached over WiFi
    switch (device.getCategoryId()) {
      case "4d914314-b212-4ab8-bb0a-cef307754321":
      case "ca9c0678-708e-4961-8a95-98b81d4fa580":
      case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
      case "4635c4a6-493b-4d54-86b8-3dfa58339369":
      case "98c05506-14b9-409c-8abd-226170741c40":
      case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
      case "31e1b8db-1a2e-4a00-aece-d932f0bbe151":
        deviceType = "WIFI";
        break;
    }


    ContentValues values = new ContentValues();
    values.put("device_b_one_id", device.getDeviceBOneId());
    values.put("device_id", device.getDeviceId());
    values.put("device_name", device.getDeviceName());
    values.put("room_name", device.getRoomName());
    values.put("device_model", "");
    values.put("category_type", "0");
    // device_type stores the category id. The fixed values below are defaults for a new device.
    values.put("device_type", device.getCategoryId());
    values.put("device_radio_type", deviceType);
    values.put("device_category", categoryNumber);
    values.put("device_sub_category", subCategory);
    values.put("security_mode", "DISARM");
    values.put("hub_id", hubId);
    Loggers.error("_RA_Database", "insertMyDevicesInfo ");
    // The row is written only when isValidDevice accepts the device.
    if (isValidDevice(hubId, device.getDeviceBOneId()))
      insertOrUpdate(hubId, null, device.getDeviceBOneId(), values);

    Loggers.error("_RA_Database", "insert "+hubId+" "+device.getDeviceBOneId()+" "+new Gson().toJson(device));

  }




    public String[] getHubFirmDetails(String hubId) {

        // Returns firmware at index 0 and hub type at index 1. It returns empty strings when there
        // is no row, a column is null, or the query fails. Only the first matching row is read.
        String[] hubDetails = {"", ""};
        Cursor cursor = null;
        try {

            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("BOneHUBDevice", null, "hub_id= ?",
                    new String[]{hubId}, null, null, null);

            if (cursor.moveToFirst()) {
                String firm = cursor.getString(cursor.getColumnIndex("HubFirmware"));
                String type = cursor.getString(cursor.getColumnIndex("HubType"));

                if (type == null) {
                    type = "";
                }

                if (firm == null) {
                    firm = "";
                }


                hubDetails[0] = firm;
                hubDetails[1] = type;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("hub " + hubDetails[0] + " " + hubDetails[1]);
        return hubDetails;
    }

    public void clearHubDetails(String hubId) {
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The deletes run in order. An exception stops the later ones, leaving the rooms or
            // actions in place.
            String delete1 = "DELETE FROM BOneHUBDevice WHERE hub_id=?";
            db.execSQL(delete1, new Object[]{hubId});


            String delete = "DELETE FROM Rooms WHERE hub_id=?";
            db.execSQL(delete, new Object[]{hubId});

            deleteActions(null, hubId);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }



  public void insertBoneHub(String hubId, HubTempData hubreg) {

    if (hubId == null || hubId.length() < 12) {
      Loggers.error("_RA_Database", "updateLatLangDetails hubid empty");
      return;
    }

    ContentValues contentValues = new ContentValues();
    contentValues.put("hub_id", hubId);
    // Missing keys become empty strings, and on update these overwrite the stored values.
    contentValues.put("HubType", hubreg.get("HubType", ""));
    contentValues.put("bone_hub_added_timestamp", hubreg.get("hubInstalationDate", ""));
    // Address and description are both taken from CompleteLocation.
    contentValues.put("hub_address", hubreg.get("CompleteLocation", ""));
    contentValues.put("hub_name", hubreg.get("HubName", ""));
    contentValues.put("hub_description", hubreg.get("CompleteLocation", ""));
    contentValues.put("gps_latitude", hubreg.get("Latitude", ""));
    contentValues.put("gps_longitude", hubreg.get("Longitude", ""));
    contentValues.put("location_name", hubreg.get("LocationName", ""));
    contentValues.put("HubFirmware", hubreg.get("HubFirmware", ""));
    contentValues.put("hub_serve_type", "master");

    insertBOneInfo(hubId, contentValues);
    Loggers.error("_RA_DatabaseinsertBoneHub  ", hubreg);
  }


  public void insertBoneHub(UserHub userHub) {

    Hub1 hub = userHub.getHub();
    HubDef hubDef = userHub.getHubDef();
    HubData hubData = userHub.getHubData();
    // Returns without writing anything if any part of the user hub is missing.
    if (hub == null || hubDef == null || hubData == null) return;

    String hubId = hub.getHubId();

    if (hubId == null || hubId.length() < 12) {
      Loggers.error("_RA_Database", "updateLatLangDetails hubid empty");
      return;
    }

    ContentValues contentValues = new ContentValues();
    contentValues.put("hub_id", hub.getHubId());
    contentValues.put("HubType", hub.getModelNo());
    contentValues.put("hub_name", hubDef.getDeviceName());
    contentValues.put("hub_description", hubDef.getDeviceDesc());
    contentValues.put("gps_latitude", hubDef.getHubLatitude());
    contentValues.put("gps_longitude", hubDef.getHubLongitude());
    contentValues.put("location_name", hubDef.getLocationName());
    contentValues.put("hub_serve_type", hubData.getUserType());

    insertBOneInfo(hubId, contentValues);
    Loggers.error("_RA_Database", "insertBoneHub "+new Gson().toJson(userHub));
  }


  public void insertBOneInfo(String hubname, HubStatus hubStatus, String hubName, String securityType, String enterHubNetworkpassword, HubTempData hubreg) {
    // The parameter hubname holds the hub id. Ids shorter than 12 characters are rejected.
    if (hubname == null || hubname.length() < 12) {
      Loggers.error("_RA_Database", "insertboneinfo hubid empty");
      return;
    }


    ContentValues contentValues = new ContentValues();
    contentValues.put("hub_id", hubname);


    if (hubreg != null) {
      contentValues.put("location_name", hubreg.get("LocationName", ""));
      contentValues.put("hub_address", hubreg.get("CompleteLocation", ""));
      contentValues.put("gps_latitude", hubreg.get("Latitude", ""));
      contentValues.put("gps_longitude", hubreg.get("Longitude", ""));
    }


    // Locale.ENGLISH keeps the digits ASCII. The format is month/day/year, a semicolon, then
    // 24-hour time.
    String timestamp = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.ENGLISH).format(new Date());
    contentValues.put("bone_hub_added_timestamp", timestamp);

    // Null arguments and null status readings are left out, so an update keeps the stored column
    // values.
    if (hubName != null) {
      contentValues.put("bone_connected_network_ssid", hubName);
    }
    if (enterHubNetworkpassword != null) {
      contentValues.put("bone_connected_network_password", enterHubNetworkpassword);
    }
    if (securityType != null) {
      contentValues.put("bone_connected_network_security_type", securityType);
    }
    // hubStatus must not be null.
    if (hubStatus.getMainPowerStatus() != null)
      contentValues.put("main_power_status", hubStatus.getMainPowerStatus());
    if (hubStatus.getMainPowerVoltage() != null)
      contentValues.put("main_power_voltage", hubStatus.getMainPowerVoltage());
    if (hubStatus.getTotalDeviceCurrent() != null)
      contentValues.put("total_device_current", hubStatus.getTotalDeviceCurrent());
    if (hubStatus.getDeviceTemperature() != null)
      contentValues.put("device_temperature", hubStatus.getDeviceTemperature());
    if (hubStatus.getDeviceAmbientLight() != null)
      contentValues.put("device_ambient_light", hubStatus.getDeviceAmbientLight());


    insertBOneInfo(hubname, contentValues);

  }


  /**
   * Upserts the single BOneHUBDevice row for hubId. It writes hub_id into the caller's values
   * before use.
   */
  public void insertBOneInfo(String hubId, ContentValues contentValues) {
    Cursor cursor = null;

    if (contentValues == null) {
      Loggers.error("_RA_Database", "insertBOneInfo ContentValues came empty");
      return;
    }

    try {
      SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
      contentValues.put("hub_id", hubId);
      cursor = sqLiteDatabase.query("BOneHUBDevice", null, "hub_id= ?",
              new String[]{hubId}, null, null, null);

      if (cursor != null && cursor.getCount() > 0) {
        long success = sqLiteDatabase.update("BOneHUBDevice", contentValues, "hub_id= ?", new String[]{hubId});
        Loggers.error("_RA_Database", "update hub " + success + ": " + contentValues.toString());
      } else {
        long success = sqLiteDatabase.insert("BOneHUBDevice", null, contentValues);
        Loggers.error("_RA_Database", "insert hub " + success + ": " + contentValues.toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      DatabaseManager.getInstance().closeDatabase();
      if (cursor != null)
        cursor.close();
    }

  }


  /**
   * Uses the currently selected hub.
   */
  public boolean deleteStatus(String dbTable, String propertyKey) {
    return deleteStatus(dbTable, propertyKey, Hub.getSelectedHubId());
  }


  public boolean deleteStatus(String dbTable, String propertyKey, String hubId) {

    boolean success = true;
    int deleteSuccess = 0;
    ArrayList<BoneHubM> hubList = null;
    try {
      SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
      hubList = getAllHubs1(null);
      // With a single hub the hub filter is not needed
      if (hubList == null || hubList.size() == 1) {
        deleteSuccess = database.delete(dbTable, "device_b_one_id = ?", new String[]{propertyKey});
      } else
        deleteSuccess = database.delete(dbTable, "device_b_one_id = ? and hub_id= ?", new String[]{propertyKey, hubId});


    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      DatabaseManager.getInstance().closeDatabase();
    }
    // Returns false when no rows were deleted, including after an exception.
    if (deleteSuccess <= 0) {
      return false;
    }
    return success;
  }

  public void insertGuestUser(Guest guestList, String hubId, HubData hubData) {
    Cursor cursor = null;
    try {

      SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

      ContentValues values = new ContentValues();

      values.put("hub_id", hubId);
      values.put("user_id", guestList.getUserId());
      values.put("parent_id", hubData.getParentId());
      values.put("email_id", guestList.getEmailId());
      // Both columns hold the same three values joined by commas: security, remote, music.
      values.put("account_deleted", guestList.getSecurity() + "," +
              guestList.getRemote() + "," + guestList.getMusic());
      values.put("account_created", guestList.getSecurity() + "," +
              guestList.getRemote() + "," + guestList.getMusic());
      values.put("devices", guestList.getDevice());
      values.put("relation", "Guest");

      // Guests are matched by user_id alone, so the same user under another hub updates the same
      // row.
      cursor = database.query("GuestUser", null, "user_id= ?",
              new String[]{guestList.getUserId()}, null, null, null);


      if (cursor.moveToFirst()) {
        database.update("GuestUser", values, "user_id= ?", new String[]{guestList.getUserId()});
      } else {
        database.insert("GuestUser", null, values);
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();

      DatabaseManager.getInstance().closeDatabase();
    }
  }


  public boolean insertDeviceStatus(String hubId, String dbTable, String propertyKey, BOneJson props) {
    Loggers.error("_RA_Database", "insertDeviceStatus "+dbTable +" "+ propertyKey + " " + props.toString());
    long success = 0;

    // Empty props return false before the database is opened.
    if (props.length() == 0)
      return false;

    Cursor cursor = null;
    try {
      SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
      ContentValues values = new ContentValues();


      values.put("hub_id", hubId);
      Iterator<String> keys = props.keys();
      Object obj;
      String key = "";
      // This cursor over the whole table is used only to read its column names, so props keys with
      // no matching column are dropped.
      cursor = database.query(dbTable, null, null, null, null, null, null);
      while (keys.hasNext()) {


        key = keys.next();

        // Skip keys that have no column in the table
        if (cursor.getColumnIndex(key) == -1)
          continue;

        obj = props.opt(key);
        // Only Boolean, String, Integer and Double values are stored. Values of any other type,
        // such as Long, are skipped.
        if (obj instanceof Boolean) {
          values.put(key, props.optBoolean(key));
        } else if (obj instanceof String) {
          // The "on" value is stored in PowerOn. It gets here only when the table also has an "on"
          // column, because of the check above.
          if (Utils.compare(key, "on")) {
            values.put("PowerOn", props.optString("on"));
          } else
            values.put(key, props.optString(key));

        } else if (obj instanceof Integer) {
          values.put(key, props.optInt(key));

        } else if (obj instanceof Double) {
          values.put(key, props.optDouble(key));

        } else if (obj instanceof JSONArray) {
          // Arrays are kept only for "xy" in the three Philips Hue tables, stored as JSON text.
          if (Utils.compare(key, "xy")) {
            if (Utils.compare(dbTable, "PhilipsHuelights") || Utils.compare(dbTable, "PhilipsHueGroup") || Utils.compare(dbTable, "PhilipsHueSchedule")) {
              values.put(key, props.optJSONArray(key).toString());
            }
          }
        }

      }

      if (hubIDTables.contains(dbTable))
        values.put("hub_id", hubId);

      cursor.close();
      switch (dbTable) {
        case "RemoteKeys":
          insertRemote(hubId, propertyKey, null, values);
          // Remote keys report true whatever insertRemote does.
          return true;

        case "BeseyeCam":
          DBCameras cameraDatabase = new DBCameras();
          return cameraDatabase.insertBeseyeCameraInfo(hubId, propertyKey, values);

        case "ConnectedDevices":
          return insertOrUpdate(hubId, null, propertyKey, values);

        case "PhilipsHueBridge":
          return insertPhillipsBridge(hubId, propertyKey, values);

        default:
          success = insert(dbTable, propertyKey, hubId, values);
      }

    } catch (Exception ex) {
      Loggers.error("TableName:::" + dbTable + "EX:" + ex.getMessage());
      success = 0;
    } finally {
      DatabaseManager.getInstance().closeDatabase();
      if (cursor != null) {
        cursor.close();
      }
    }

    // Both -1 from a failed insert and 0 from an exception or an update of no rows count as
    // failure.
    if (success <= 0) {
      return false;
    }
    return true;
  }

  public long insert(String dbTable, String propertyKey, String hubId, ContentValues values) {
    long success = 0;
    Cursor cursor = null;
    try {

      String column[] = null;
      String where = "";
      // A null or empty hubId matches on device_b_one_id only and strips hub_id from the caller's
      // values, so the row is stored without a hub.
      if (hubId != null && hubId.length() != 0) {
        where = "device_b_one_id = ? and hub_id= ?";
        column = new String[]{propertyKey, hubId};
      } else {
        column = new String[]{propertyKey};
        values.remove("hub_id");
        where = "device_b_one_id = ?";

      }
      SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
      cursor = database.query(dbTable, new String[]{"device_b_one_id"}, where,
              column, null, null, null);
      // This is an upsert. It returns the number of rows updated, the new row id, -1 from a failed
      // insert, or 0 after an exception.
      if (cursor.moveToFirst()) {
        success = database.update(dbTable, values, where, column);
      } else {
        success = database.insert(dbTable, null, values);
      }
    } catch (Exception e) {
      Loggers.info(e.getMessage());
      success = 0;
      try {
        // Tables without a hub_id column are retried without the hub filter
        if (e.getMessage().contains("no such column")){
          // The retry passes a null hubId, so it matches on device_b_one_id alone and removes
          // hub_id from the same values object. A null exception message throws inside this try
          // and leaves the result at 0.
          success = insert(dbTable, propertyKey, null, values);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    } finally {
      if (cursor != null)
        cursor.close();
      DatabaseManager.getInstance().closeDatabase();
    }
    return success;
  }


}
