package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.api.getallusers.Hub1;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubContacts;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubData;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubDef;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ixsafen.admin.blazeandroid.model.SonosSpeakers;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.inject.Singleton;

/**
 * Local-database reads and upserts for hubs, devices, locks and contacts. Every method pairs
 * openDatabase with closeDatabase in its finally block except getInsteonDeatils.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    /**
     * Returns null when no row has this device_b_one_id or when the read throws. Only the first
     * matching row is used.
     */
    public SonosSpeakers getSonosInfo(String tableName, String deviceBOneId) {

        SonosSpeakers speakers = null;

        Cursor cursor2 = null;
        try {
            cursor2 = DatabaseManager.getInstance().openDatabase().query(tableName,
                    null, "device_b_one_id= ?", new String[]{
                            deviceBOneId}, null, null, null);
            if (cursor2.moveToFirst()) {
                speakers = new SonosSpeakers();
                speakers.setName(cursor2.getString(cursor2.getColumnIndex("device_name")));
                speakers.setConnectionStatus(cursor2.getString(cursor2.getColumnIndex("connection_status")));
                speakers.setControlNavigation(cursor2.getString(cursor2.getColumnIndex("control_navigation")));
                speakers.setDeviceModelNumber(cursor2.getString(cursor2.getColumnIndex("device_model_number")));
                speakers.setIpaddress(cursor2.getString(cursor2.getColumnIndex("ip_address")));
                speakers.setLocationName(cursor2.getString(cursor2.getColumnIndex("room_name")));
                speakers.setNotifyMe(cursor2.getString(cursor2.getColumnIndex("notify_me")));
                speakers.setStatus(cursor2.getString(cursor2.getColumnIndex("status")));
                speakers.setVolume(cursor2.getString(cursor2.getColumnIndex("volume_level")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return speakers;
    }
    /**
     * Collects ids from the lights, groups and schedules tables, in that order. Duplicates are
     * kept. If a query throws, the ids gathered so far are still returned.
     */
    public ArrayList<String> getPhilipsBoneIds(String macAddress) {

        ArrayList<String> deviceBOneIds = new ArrayList<String>();
        Cursor cursor1 = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor1 = db.query("PhilipsHuelights",
                    null, "mac_address= ?", new String[]{
                            macAddress}, null, null, null, null);
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    do {
                        String deviceBOneId = cursor1.getString(cursor1.getColumnIndex("device_b_one_id"));
                        deviceBOneIds.add(deviceBOneId);
                    } while (cursor1.moveToNext());
                }
                // Closed here because the variable is reassigned next. The finally block only
                // closes the last cursor it holds.
                cursor1.close();
            }
            cursor1 = db.query("PhilipsHueGroup",
                    null, "mac_address= ?", new String[]{
                            macAddress}, null, null, null, null);
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    do {
                        String deviceBOneId = cursor1.getString(cursor1.getColumnIndex("device_b_one_id"));
                        deviceBOneIds.add(deviceBOneId);
                    } while (cursor1.moveToNext());
                }
                cursor1.close();
            }
            cursor1= db.query("PhilipsHueSchedule",
                    null, "mac_address= ?", new String[]{
                            macAddress}, null, null, null, null);
            // This last cursor is left for the finally block to close.
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    do {
                        String deviceBOneId = cursor1.getString(cursor1.getColumnIndex("device_b_one_id"));
                        deviceBOneIds.add(deviceBOneId);
                    } while (cursor1.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor1!=null){
                cursor1.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return deviceBOneIds;
    }
    /**
     * Switch devices come first, then thermostats. On an exception the partial list is returned.
     */
    public ArrayList<String> getInsteonDeviceBoneIds(String insteonHubId) {

        ArrayList<String> deviceBOneIds = new ArrayList<String>();

        Cursor cursor1 = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor1 = db.query("InsteonSwitchDevices",
                    null, "insteon_hub_id= ?", new String[]{
                            insteonHubId}, null, null, null, null);
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    do {
                        String deviceBOneId = cursor1.getString(cursor1.getColumnIndex("device_b_one_id"));
                        deviceBOneIds.add(deviceBOneId);
                    } while (cursor1.moveToNext());
                }
                // Closed before reuse, for the same reason as in getPhilipsBoneIds.
                cursor1.close();
            }

            cursor1 = db.query("InsteonThermostate",
                    null, "insteon_hub_id= ?", new String[]{
                            insteonHubId}, null, null, null, null);
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    do {
                        String deviceBOneId = cursor1.getString(cursor1.getColumnIndex("device_b_one_id"));
                        deviceBOneIds.add(deviceBOneId);
                    } while (cursor1.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor1!=null){cursor1.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return deviceBOneIds;
    }

    /**
     * Neither the cursor nor the database is closed here, so the caller holds both.
     */
    public Cursor getInsteonDeatils(String deviceBOneId, String tableName) {

        return DatabaseManager.getInstance().openDatabase().query(tableName,
                null, "device_b_one_id= ?", new String[]{
                        deviceBOneId}, null, null, null);

    }

    /**
     * The argument is matched against the houseId column. Returns null when no row matches or the
     * read fails.
     */
    public String getInsteonAccessToken(String userEmailId) {

        String accessToken = null;
        Cursor cursor2 = null;
        try {
            cursor2 = DatabaseManager.getInstance().openDatabase().query("InsteonHub",
                    null, "houseId= ?", new String[]{
                            userEmailId}, null, null, null);
            if (cursor2.moveToFirst()) {
                accessToken = cursor2.getString(cursor2.getColumnIndex("access_token"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return accessToken;
    }

    /**
     * Always returns a Key object, never null. With no matching row it stays empty and admin is
     * not set. If a column is missing, getColumnIndex gives -1 and the read throws, so the Key
     * comes back partly filled.
     */
    public Key getBoneLockKeyDeatils(String deviceBOneId) {

        Key lockKeyScripts = new Key() ;
        Cursor cursor2 = null;
        try {
            cursor2 = DatabaseManager.getInstance().openDatabase().query("BoneLocks",
                    null, "device_b_one_id= ?", new String[]{
                            deviceBOneId}, null, null, null);
            if (cursor2.moveToFirst()) {
                lockKeyScripts.setKeyId(cursor2.getInt(cursor2.getColumnIndex("keyId")));
                lockKeyScripts.setAdminPs(cursor2.getString(cursor2.getColumnIndex("adminPwd")));
                lockKeyScripts.setKeyStatus(cursor2.getString(cursor2.getColumnIndex("keyStatus")));
                lockKeyScripts.setLockName(cursor2.getString(cursor2.getColumnIndex("lockName")));
                lockKeyScripts.setLockAlias(cursor2.getString(cursor2.getColumnIndex("lockAlias")));
                lockKeyScripts.setUnlockKey(cursor2.getString(cursor2.getColumnIndex("lockKey")));
                lockKeyScripts.setLockMac(cursor2.getString(cursor2.getColumnIndex("lockMac")));
                lockKeyScripts.setLockFlagPos(cursor2.getInt(cursor2.getColumnIndex("lockFlagPos")));
                lockKeyScripts.setAesKeystr(cursor2.getString(cursor2.getColumnIndex("aesKeyStr")));
                lockKeyScripts.setLockVersion(cursor2.getString(cursor2.getColumnIndex("notify_me")));
                lockKeyScripts.setLockId(cursor2.getInt(cursor2.getColumnIndex("lockId")));
                lockKeyScripts.setAdminKeyboardPwd(cursor2.getString(cursor2.getColumnIndex("noKeyPwd")));
                lockKeyScripts.setDeletePwd(cursor2.getString(cursor2.getColumnIndex("deletePwd")));
                lockKeyScripts.setTimezoneRawOffset(cursor2.getInt(cursor2.getColumnIndex("timezoneRawOffset")));
                lockKeyScripts.setSpecialValue(cursor2.getInt(cursor2.getColumnIndex("specialValue")));
                lockKeyScripts.setPwdInfo(cursor2.getString(cursor2.getColumnIndex("pwdInfo")));
                // Admin is set only when a row was found.
                lockKeyScripts.setAdmin(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return lockKeyScripts;
    }

    /**
     * Returns null when no row matches. Otherwise it holds only battery and auto-lock fields.
     */
    public BOneJson getBoneLockDeatils(String deviceBOneId) {

        BOneJson lockKeyScripts = null;
        Cursor cursor2 = null;
        try {
            cursor2 = DatabaseManager.getInstance().openDatabase().query("BoneLocks",
                    null, "device_b_one_id= ?", new String[]{
                            deviceBOneId}, null, null, null);
            if (cursor2.moveToFirst()) {
                lockKeyScripts = new BOneJson();
                lockKeyScripts.put("electricQuantity", cursor2.getInt(cursor2.getColumnIndex("electricQuantity")));
                lockKeyScripts.put("autoLockStatus", cursor2.getInt(cursor2.getColumnIndex("autoLockStatus")));
                lockKeyScripts.put("autoTime", cursor2.getInt(cursor2.getColumnIndex("autoTime")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return lockKeyScripts;
    }

    /**
     * Upserts the hub row keyed by hub_id. Location fields come from firebaseHubDef. App version
     * and status date come from hubs.
     */
    public void updateLatLangDetails(Hub1 hubs, HubDef firebaseHubDef){
        long insFlag = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The query runs before the values are built so its column names can be checked even
            // when no row matches.
            cursor = db.query("BOneHUBDevice",null, "hub_id= ?",
                    new String[]{firebaseHubDef.getHubId()},
                    null, null, null);
            List<String> columns= Arrays.asList(cursor.getColumnNames());

            ContentValues initialLatLngValues = new ContentValues();
            initialLatLngValues.put("gps_latitude", firebaseHubDef.getHubLatitude());
            initialLatLngValues.put("gps_longitude", firebaseHubDef.getHubLongitude());
            initialLatLngValues.put("hub_id",firebaseHubDef.getHubId());
            initialLatLngValues.put("location_name",firebaseHubDef.getLocationName());
            // Optional columns are only written where the table has them
            if (columns.contains("hub_name")){
                initialLatLngValues.put("hub_name",firebaseHubDef.getDeviceName());
            }
            if (columns.contains("hub_description")) {
                initialLatLngValues.put("hub_description", firebaseHubDef.getDeviceDesc());
            }
            if (columns.contains("hub_app_version")) {
                initialLatLngValues.put("hub_app_version", hubs.getHubAppVersion());
            }
            if (columns.contains("hub_status_date")) {
                initialLatLngValues.put("hub_status_date", hubs.getHubStatusDate());
            }

            // An existing row is updated in place, so each hub_id keeps a single row.
            if (cursor.moveToFirst()) {
                insFlag = db.update("BOneHUBDevice", initialLatLngValues, "hub_id= ?",
                        new String[]{firebaseHubDef.getHubId()});
            } else {
                insFlag = db.insert("BOneHUBDevice", null,
                        initialLatLngValues);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // insFlag is the updated row count or the new row id. It is -1 if the insert fails and
        // stays 0 if an exception was caught.
        Loggers.error("_RA hub location "+insFlag);
    }

    /**
     * Writes only the music, remote and security fields, keyed by the user id.
     */
    public void updateGuestUserPermissions(HubData hubData){
        ContentValues contentValues = new ContentValues();
        contentValues.put("music",hubData.getMusic());
        contentValues.put("remote",hubData.getRemote());
        contentValues.put("security",hubData.getSecurity());
        updateMaster(hubData.getUserId(),contentValues);
    }

    /**
     * Upserts by emergency_contact_id. If getEmergencyName has no comma, reading name[1] throws
     * before any query runs. The catch then logs it and nothing is written. A null email makes
     * toLowerCase throw with the same result.
     */
    public void insertEmergencyContacts(HubContacts dbContacts){
        long insFlag = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Name is stored as "first,last"
            String[] name = dbContacts.getEmergencyName().split(",");

            ContentValues initialValues = new ContentValues();
            initialValues.put("emergency_firstname",name[0]);
            initialValues.put("emergency_latname",name[1]);
            initialValues.put("emergency_mobile",dbContacts.getEmergencyPhone());
            // The email is stored lower-cased.
            initialValues.put("emergency_email_id",dbContacts.getEmergencyEmail().toLowerCase());
            initialValues.put("emergency_hub_id",dbContacts.getHubId());
            initialValues.put("emergency_contact_id",dbContacts.getHubContactId());

            cursor = db.query("EmergencyContact",null, "emergency_contact_id= ?",
                    new String[]{dbContacts.getHubContactId()},
                    null, null, null);

            // A matching contact id is updated. Otherwise a new row is inserted.
            if (cursor.moveToFirst()) {
                insFlag = db.update("EmergencyContact", initialValues, "emergency_contact_id= ?",
                        new String[]{dbContacts.getHubContactId()});
            } else {
                insFlag = db.insert("EmergencyContact", null,
                        initialValues);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // insFlag has the same meaning as in updateLatLangDetails.
        Loggers.error("_RA hub emergency "+insFlag+" "+new Gson().toJson(dbContacts));
    }

    /**
     * Only phone_no is written, taken from the contact's emergency phone and keyed by the hub
     * user's id.
     */
    public void updateUserMobile(HubData hubData,HubContacts dbContacts){
        ContentValues contentValues = new ContentValues();
        contentValues.put("phone_no",dbContacts.getEmergencyPhone());
        updateMaster(hubData.getUserId(),contentValues);
    }

}
