package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubDef;
import com.ixsafen.admin.blazeandroid.model.DeviceDfn;
import com.ixsafen.admin.blazeandroid.model.GuestUser;
import com.ixsafen.admin.blazeandroid.model.MasterUser;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.Rooms;
import java.util.ArrayList;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {

    public void insertMasterUser(MasterUser masterUser) {
        ContentValues values_log = new ContentValues();
        values_log.put("user_id", masterUser.getUser_id());
        values_log.put("user_name", masterUser.getUser_name());
        values_log.put("alt_phone_no", masterUser.getAlt_phone_no());
        values_log.put("old_password1", masterUser.getOld_password1());
        values_log.put("old_password2", masterUser.getOld_password2());
        values_log.put("security_question1", masterUser.getSecurity_question1());
        values_log.put("security_answer1", masterUser.getSecurity_answer1());
        values_log.put("security_question2", masterUser.getSecurity_question2());
        values_log.put("security_answer2", masterUser.getSecurity_answer2());
        values_log.put("act_create_date", masterUser.getAct_create_date());
        values_log.put("act_delete_date", masterUser.getAct_delete_date());
        values_log.put("act_authenticated", masterUser.getAct_authenticated());
        values_log.put("authentication_code", masterUser.getAuthentication_code());
        values_log.put("isMaster", masterUser.isMaster());
        values_log.put("email_id", masterUser.getEmail_id());
        values_log.put("password", masterUser.getPassword());
        values_log.put("phone_no", masterUser.getPhone_no());
        values_log.put("act_enabled", masterUser.getAct_enabled());
        values_log.put("music", masterUser.isMusic());
        values_log.put("remote", masterUser.isRemote());
        values_log.put("security", masterUser.isSecurity());
        values_log.put("devices", masterUser.isDevices());
        values_log.put("customer_pin", masterUser.getCustomer_pin());

        updateMaster(masterUser.getUser_id(),values_log);
    }

    public String getMasterCustomerPin(String userId) {
        String customer_pin = "1";
        ArrayList<MasterUser> masterUserList = getUsers(userId);
        if(masterUserList.size()>0){
            customer_pin = masterUserList.get(0).getCustomer_pin();
        }
        return customer_pin;
    }

    public String getDevices(String userId) {
        String devices = "1";
        ArrayList<MasterUser> masterUserList = getUsers(userId);
        if(masterUserList.size()>0){
            devices = masterUserList.get(0).isDevices();
        }
        return devices;
    }

    public String getUserMail(String user_id) {
        String email_id = null;
        ArrayList<MasterUser> masterUserList = getUsers(user_id);
        if(masterUserList.size()>0){
            email_id = masterUserList.get(0).getEmail_id();
        }
        return email_id;
    }

    public String getUserAuthenticated(String user_id) {
        String status = null;
        ArrayList<MasterUser> masterUserList = getUsers(user_id);
        if(masterUserList.size()>0){
            status = masterUserList.get(0).getAct_authenticated();
        }
        return status;
    }

    public String getMasterUserName(String user_id) {
        String master_user_name = "1";
        ArrayList<MasterUser> masterUserList = getUsers(user_id);
        if(masterUserList.size()>0){
            master_user_name = masterUserList.get(0).getUser_name();
        }
        return master_user_name;
    }

    public String getMasterMobile(String user_id) {
        String master_mobile = null;
        ArrayList<MasterUser> masterUserList = getUsers(user_id);
        if(masterUserList.size()>0){
            master_mobile = masterUserList.get(0).isMusic();
        }
        return master_mobile;
    }

    public String getAccCreated(String user_id) {
        String status = null;
        ArrayList<MasterUser> masterUserList = getUsers(user_id);
        if(masterUserList.size()>0){
            status = masterUserList.get(0).getAct_create_date();
        }
        return status;
    }

    public void updateDevices(String userId, String isDevices) {
        ContentValues values_log = new ContentValues();

        values_log.put("devices", isDevices);
        updateMaster(userId,values_log);
    }

    public void updateDevicesForGuest(String to_user_id, String isDevices) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values_log = new ContentValues();

            values_log.put("devices", isDevices);
            db.update("GuestUser", values_log, "user_id = ?", new String[]{to_user_id});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public void updateUserName(String userId, String user_name1) {
        ContentValues values_log = new ContentValues();

        values_log.put("user_name", user_name1);
        updateMaster(userId,values_log);

    }

    public void updateUserNameForGuest(String to_user_id, String first_name, String last_name) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values_log = new ContentValues();

            values_log.put("firstname", first_name);
            values_log.put("lastname", last_name);
            db.update("GuestUser", values_log, "user_id = ?", new String[]{to_user_id});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public void updateUserMobile(String userId, String user_mobile) {
        ContentValues values_log = new ContentValues();

        values_log.put("phone_no", user_mobile);
        updateMaster(userId,values_log);


    }

    public void updateHubIds(String userId, ArrayList<String> hubIds) {

        JSONObject jsonBone = new JSONObject();

        try {
            jsonBone.put("bone_ids", new JSONArray(hubIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ContentValues values_log = new ContentValues();

        values_log.put("bone_ids", jsonBone.toString());
        updateMaster(userId,values_log);

    }

    public ArrayList<HubDef> getAllHubDefs() {
        ArrayList<HubDef> defList = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase salesdb = DatabaseManager.getInstance().openDatabase();
            cursor = salesdb.query("BOneHUBDevice", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                defList = new ArrayList<HubDef>();
                do {
                    try {
                        HubDef hubDef = new HubDef();
                        hubDef.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));

                        defList.add(hubDef);
                        hubDef.setHubLatitude(cursor.getDouble(cursor.getColumnIndex("gps_latitude")));
                        hubDef.setHubLongitude(cursor.getDouble(cursor.getColumnIndex("gps_longitude")));
                        hubDef.setDeviceName(cursor.getString(cursor.getColumnIndex("hub_name")));
                        hubDef.setDeviceDesc(cursor.getString(cursor.getColumnIndex("hub_description")));
                        hubDef.setLocationName(cursor.getString(cursor.getColumnIndex("location_name")));
                        hubDef.setHubAppVersion(cursor.getString(cursor.getColumnIndex("hub_app_version")));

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
        return defList;
    }

    //This method is used to insert hub Devices into the DeviceDefn table
    public void insertHubDeviceDefDetails(DeviceDfn deviceDfn) {
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("hub_id", deviceDfn.getId());
            contentValues.put("device_name", deviceDfn.getDevice_name());
            contentValues.put("device_desc", deviceDfn.getDevice_desc());
            contentValues.put("hub_longitude", deviceDfn.getHub_longitude());
            contentValues.put("hub_latitude", deviceDfn.getHub_latitude());
            contentValues.put("DeviceCategory", deviceDfn.getDeviceCategory());
            c = db.query("DeviceDefn", null, "hub_id= ?", new String[]{deviceDfn.getId()}, null, null, null);

            if (c.moveToFirst()) {

                db.update("DeviceDefn", contentValues, "hub_id= ?", new String[]{deviceDfn.getId()});
            } else {
                db.insert("DeviceDefn", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public void insertGuestUser(GuestUser guestUser) {
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("firstname", guestUser.getFirstName());
            contentValues.put("lastname", guestUser.getLastName());
            contentValues.put("hub_id", guestUser.getHub_id());
            contentValues.put("user_id", guestUser.getUser_id());
            contentValues.put("parent_id", guestUser.getParent_id());
            contentValues.put("email_id", guestUser.getEmail_id());
            contentValues.put("account_created", guestUser.getAccount_created());
            contentValues.put("account_deleted", guestUser.getAccount_deleted());
            contentValues.put("devices", guestUser.getDevices());
            contentValues.put("relation", guestUser.getRelation());

            c = db.query("GuestUser", null, "user_id= ?", new String[]{guestUser.getUser_id()}, null, null, null);

            if (c.moveToFirst()) {

                db.update("GuestUser", contentValues, "user_id= ?", new String[]{guestUser.getUser_id()});
            } else {
                db.insert("GuestUser", null, contentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //This method is used to retrieve all Guest users based on hubId
    public ArrayList<GuestUser> getAllGuestUsers(String hubId) {
        ArrayList<GuestUser> guestUserArrayList = new ArrayList<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase salesdb = DatabaseManager.getInstance().openDatabase();
            cursor = salesdb.query("GuestUser", null, "hub_id= ?", new String[]{hubId}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    GuestUser guestUser = new GuestUser();
                    guestUser.setFirstName(cursor.getString(cursor.getColumnIndex("firstname")));
                    guestUser.setLastName(cursor.getString(cursor.getColumnIndex("lastname")));
                    guestUser.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    guestUser.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
                    guestUser.setEmail_id(cursor.getString(cursor.getColumnIndex("email_id")));
                    guestUser.setParent_id(cursor.getString(cursor.getColumnIndex("parent_id")));
                    guestUser.setAccount_created(cursor.getString(cursor.getColumnIndex("account_created")));
                    guestUser.setAccount_deleted(cursor.getString(cursor.getColumnIndex("account_deleted")));
                    guestUser.setDevices(cursor.getString(cursor.getColumnIndex("devices")));
                    guestUser.setRelation(cursor.getString(cursor.getColumnIndex("relation")));
                    guestUserArrayList.add(guestUser);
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
        return guestUserArrayList;
    }

    //This method used to delete the selected GuestUser based on user_id
    public void deleteGuestUser(String guestUserId) {
        try {
            SQLiteDatabase salesdb = DatabaseManager.getInstance().openDatabase();
            salesdb.delete("GuestUser", "user_id = ?", new String[]{guestUserId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    //This method helps to update permissions for guest user based on user_id
    public void updateGuestUserPermissions(String guestUserId, String musicPermission, String remotePermission, String devicePermission) {
        ContentValues values = new ContentValues();

        values.put("music", musicPermission);
        values.put("remote", remotePermission);
        values.put("security", devicePermission);
        updateMaster(guestUserId, values);

    }

    public String getSecurityStatusForUser(String user_id) {
        String status = "1";
        ArrayList<MasterUser> masterUserList = getUsers(user_id);
        if(masterUserList.size()>0){
            status = masterUserList.get(0).isSecurity();
        }
        return status;
    }

    public String getActionStatusForUser(String userId) {
        String status = "1";
        ArrayList<MasterUser> masterUserList = getUsers(userId);
        if(masterUserList.size()>0){
            status = masterUserList.get(0).isRemote();
        }
        return status;
    }

    public String getActionCraeteStatusForUser(String userId) {
        String status = "1";
        ArrayList<MasterUser> masterUserList = getUsers(userId);
        if(masterUserList.size()>0){
            status = masterUserList.get(0).isMusic();
        }
        return status;
    }

    public boolean insertRoomData(Rooms rooms) {
        Cursor cursor = null;
        long l = 0;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("room_name", rooms.getRoom_name());
            values.put("room_count", rooms.getRoom_count());
            values.put("room_id", rooms.getRoom_id());
            values.put("hub_id", rooms.getHub_id());
            values.put("create_date", rooms.getCreated_date());

            cursor = database.query("Rooms", null, "room_id= ?", new String[]{rooms.getRoom_id()}, null, null, null);
            if (cursor.moveToFirst()) {
                l = database.update("Rooms", values, "room_id= ?", new String[]{rooms.getRoom_id()});
            } else {
                l = database.insert("Rooms", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }


    public boolean insertRoomData(Room room) {
        long l = 0;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("room_name", room.getRoomName());
            values.put("hub_id", room.getHub_id());
            values.put("room_description", room.getRoomDesc());
            values.put("room_id", room.getRoomId());
            l = database.insert("Rooms", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }

    public boolean deleteDeviceData(String deviceBOneUuid, String hubId) {
        int l = 0;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            l = database.delete("ConnectedDevices", "device_b_one_id = ? AND hub_id = ? ", new String[]{deviceBOneUuid, hubId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }


    public boolean deleteRoomeData(String roomId) {
        int l = 0;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            l = database.delete("Rooms", "room_id = ?", new String[]{roomId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }

    public boolean updateRoomData(Room room) {
        Cursor cursor = null;
        long l = 0;
        try {
            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("room_name", room.getRoomName());
            values.put("room_description", room.getRoomDesc());
            cursor = database.query("Rooms", null, "room_id = ?", new String[]{room.getRoomId()}, null, null, null);
            if (cursor.moveToFirst()) {
                l = database.update("Rooms", values, "room_id  = ?", new String[]{room.getRoomId()});
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }

}
