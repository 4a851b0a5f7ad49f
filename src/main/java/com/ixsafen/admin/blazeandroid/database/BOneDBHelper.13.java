package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import java.util.ArrayList;
import javax.inject.Singleton;

import org.json.JSONArray;

/**
 * Every method here gets its database from DatabaseManager and calls closeDatabase in finally, so
 * the close runs on every path, including a throw from the query or the write. Exceptions are
 * caught and printed, and the method then returns its starting value (null, 0 or nothing). A
 * caller sees an error the same way as an empty result.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper{



    /**
     * Returns the rooms of one hub, or null when the hub has no rows or the read throws. It never
     * returns an empty list. Rows with a null room_name are dropped.
     */
    public ArrayList<Room> getRooms(String hub_id) {

        ArrayList<Room> rooms = null;
        Room room = null;

        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            // NOCASE sorts names without regard to case, so "attic" and "Attic" sort together,
            // before "Kitchen".
            String orderBy = "room_name COLLATE NOCASE ASC";
            cursor = database.query("Rooms", null, "hub_id = ?",
                    new String[]{hub_id}, null, null, orderBy, null);
            if (cursor.moveToFirst()) {

                rooms = new ArrayList<>();

                do {

                    room = new Room();

                    int id = cursor.getColumnIndex("room_id");
                    String room_id = cursor.getString(id);
                    room.setRoomId(room_id);


                    int name = cursor.getColumnIndex("room_name");
                    String roomName = cursor.getString(name);

                    // The MyHome search below calls equalsIgnoreCase on each room name, so only
                    // rooms with a name are added.
                    if (roomName != null) {
                        room.setRoomName(roomName);
                        rooms.add(room);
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

        //Changing position of myHome Room
        if (rooms !=null){

            // The first room named MyHome, in any case, is moved to the front, and the rest keep
            // their alphabetical order. For example, Attic, Kitchen, myhome becomes myhome, Attic,
            // Kitchen. With no such room the order is unchanged.
            ArrayList<Room> rooms1 = new ArrayList<>();

            for (int i = 0; i<rooms.size();i++){

                if (rooms.get(i).getRoomName().equalsIgnoreCase("MyHome")){
                    rooms1.add(rooms.get(i));
                    rooms.remove(i);
                    // Stopping here moves only one MyHome, and the removal cannot shift an index
                    // the loop still has to visit.
                    break;
                }
            }
            rooms1.addAll(rooms);
            return rooms1;
        }else
            return rooms;
    }

    /**
     * Matches the hub and the name exactly as given; the filter sets no NOCASE collation. Returns
     * null when nothing matches or the read throws.
     */
    public Room getRoomByRoomName( String hub_id, String roomName) {

        Room room = null;
        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            String selection = "hub_id = ? AND room_name = ?";

            cursor = database.query("Rooms", null, selection, new String[]{hub_id, roomName}, null, null, null, null);

            if (cursor.moveToFirst()) {

                // one Room object is filled by every matching row
                room = new Room();

                do {

                    new Room();

                    // When several rows match, each pass overwrites the same fields, so the last
                    // row read wins. A null name keeps the earlier one.
                    int id = cursor.getColumnIndex("room_id");
                    String room_id = cursor.getString(id);
                    room.setRoomId(room_id);


                    int name = cursor.getColumnIndex("room_name");
                    String room_name = cursor.getString(name);

                    if (room_name != null) {
                        room.setRoomName(room_name);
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

        return room;
    }


    /**
     * Upserts the AC last status, keyed by device and hub only, not type_remote. The update
     * therefore reaches every RemoteKeys row of that pair. Only device_b_one_id and
     * last_status_ac_remote are written.
     */
    public void insert_ac_remote_last_status(String device_b_one_id, String hub_id,String last_status){
        Loggers.error("insert RemoteKey Entry");
        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();
            values.put("device_b_one_id",device_b_one_id);
            values.put("last_status_ac_remote",last_status);


            String selection = "device_b_one_id= ? AND hub_id= ?";


            cursor = database.query("RemoteKeys", null, selection,
                    new String[]{ device_b_one_id,hub_id}, null,
                    null, null);


            if (cursor.moveToFirst()) { //exists

                database.update("RemoteKeys", values, selection,
                        new String[]{device_b_one_id,hub_id});


            } else {


                database.insert("RemoteKeys", null, values);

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
     * Returns last_status_ac_remote from the last matching row read. It returns null when there is
     * no row, when the column is null, or when the read throws.
     */
    public String getLatestACstatus(String device_b_one_id, String hub_id){

        String StatusList=null;
        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            cursor = database.query("RemoteKeys", null, "device_b_one_id= ? and hub_id= ? ", new String[]{
                    device_b_one_id, hub_id}, null, null, null);
            if (cursor.moveToFirst()) {

                do {

                    int index = cursor.getColumnIndex("last_status_ac_remote");
                    StatusList = cursor.getString(index);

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
        return StatusList;

    }


    /**
     * Upserts a row keyed by device, hub and type_remote. The listed columns of a matching row are
     * overwritten, and columns not listed stay as they are.
     */
    public void insertfullRemote(String device_b_one_id, String hub_id, String remoteType, JSONArray remoteData , String extenderID){
        Loggers.error("insert RemoteKey Entry");
        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();
            values.put("device_b_one_id",device_b_one_id);
            values.put("hub_id",hub_id);
            values.put("type_remote",remoteType);
            // A null remoteData throws here, before the query, so nothing is written.
            values.put("remoteData",remoteData.toString());
            values.put("extender_id",extenderID);

            String selection = "device_b_one_id= ? AND hub_id= ? AND type_remote= ?";


            cursor = database.query("RemoteKeys", null, selection,
                    new String[]{device_b_one_id,hub_id,remoteType}, null,
                    null, null);


            if (cursor.moveToFirst()) { //exists

                database.update("RemoteKeys", values, selection,
                        new String[]{device_b_one_id,hub_id,remoteType});


            } else {

                database.insert("RemoteKeys", null, values);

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
     * Returns the number of updated rows when a row for this device and hub exists. Otherwise it
     * returns the new row id from insert, which is -1 if the insert fails. It returns 0 when an
     * exception is caught.
     */
    public long insertSetStatusObject(String device_b_one_id, String hub_ID, StatusWattwatchersObject statusWattwatchersObject){
        Loggers.error("insert RemoteKey Entry");
        Cursor cursor = null;
        long insertedRow = 0;
        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();

            values.put("device_b_one_id",device_b_one_id);
            values.put("hub_id",hub_ID);
            values.put("serial_number", statusWattwatchersObject.getSerial_number());
            values.put("device_name", statusWattwatchersObject.getDevice_name());
            values.put("auditor_type", statusWattwatchersObject.getAuditor_type());
            values.put("channel1", statusWattwatchersObject.getChannel1());
            values.put("channel2", statusWattwatchersObject.getChannel2());
            values.put("channel3", statusWattwatchersObject.getChannel3());
            values.put("channel1_type", statusWattwatchersObject.getChannel1_type());
            values.put("channel2_type", statusWattwatchersObject.getChannel2_type());
            values.put("channel3_type", statusWattwatchersObject.getChannel3_type());

            values.put("energy_billDate", statusWattwatchersObject.getEnergy_billDate());

            // Channels 4 to 6 and their types are written only for Auditor6M. For other types they
            // are left out of the values, so an update keeps whatever those columns held. A null
            // auditor type throws here, and the method returns 0.
            if(statusWattwatchersObject.getAuditor_type().equals("Auditor6M")){
                values.put("channel4", statusWattwatchersObject.getChannel4());
                values.put("channel5", statusWattwatchersObject.getChannel5());
                values.put("channel6", statusWattwatchersObject.getChannel6());
            }

            if(statusWattwatchersObject.getAuditor_type().equals("Auditor6M")){
                values.put("channel4_type", statusWattwatchersObject.getChannel4_type());
                values.put("channel5_type", statusWattwatchersObject.getChannel5_type());
                values.put("channel6_type", statusWattwatchersObject.getChannel6_type());
            }

            values.put("switch1", statusWattwatchersObject.getSwitch1());
            values.put("switch2", statusWattwatchersObject.getSwitch2());
            values.put("switch3", statusWattwatchersObject.getSwitch3());

            String selection = "device_b_one_id= ? AND hub_id= ?";


            cursor = database.query("WattwatchersKeys", null, selection,
                    new String[]{device_b_one_id,hub_ID}, null,
                    null, null);


            if (cursor.moveToFirst()) { //exists

                insertedRow = database.update("WattwatchersKeys", values, selection,
                        new String[]{device_b_one_id,hub_ID});


            } else {

                insertedRow = database.insert("WattwatchersKeys", null, values);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return insertedRow;
    }


    /**
     * Uses the same upsert key as the other RemoteKeys writers: device, hub and type_remote. This
     * variant takes remoteData as a ready string and does not touch extender_id, so an update
     * keeps the stored extender.
     */
    public void insertfullACRemote(String device_b_one_id, String hub_id, String remoteType, String remoteData , String lastStatusACRemote, String current_mode, String previous_mode, String tempAuto, String tempCool, String tempDry, String tempFan, String tempHeat){

        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();
            values.put("device_b_one_id",device_b_one_id);
            values.put("hub_id",hub_id);
            values.put("type_remote",remoteType);
            values.put("remoteData",remoteData);
            values.put("last_status_ac_remote",lastStatusACRemote);
            values.put("current_mode",current_mode);
            values.put("previous_mode",previous_mode);
            values.put("temp_auto",tempAuto);
            values.put("temp_cool",tempCool);
            values.put("temp_heat",tempHeat);
            values.put("temp_fan",tempFan);
            values.put("temp_dry",tempDry);

            String selection = "device_b_one_id= ? AND hub_id= ? AND type_remote= ?";


            cursor = database.query("RemoteKeys", null, selection,
                    new String[]{device_b_one_id,hub_id,remoteType}, null,
                    null, null);


            if (cursor.moveToFirst()) { //exists

                database.update("RemoteKeys", values, selection,
                        new String[]{device_b_one_id,hub_id,remoteType});


            } else {

                database.insert("RemoteKeys", null, values);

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
     * Writes the full row, with the extender and the per-mode temperatures. remoteData is stored
     * as its JSON text.
     */
    public void insertfullACRemote(String device_b_one_id, String hub_id, String remoteType, JSONArray remoteData , String lastStatusACRemote, String extenderID, String current_mode, String previous_mode, String tempAuto, String tempCool, String tempDry, String tempFan, String tempHeat){
        Loggers.error("insert RemoteKey Entry");
        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();
            values.put("device_b_one_id",device_b_one_id);
            values.put("hub_id",hub_id);
            values.put("type_remote",remoteType);
            values.put("remoteData",remoteData.toString());
            values.put("last_status_ac_remote",lastStatusACRemote);
            values.put("extender_id",extenderID);
            values.put("current_mode",current_mode);
            values.put("previous_mode",previous_mode);
            values.put("temp_auto",tempAuto);
            values.put("temp_cool",tempCool);
            values.put("temp_dry",tempDry);
            values.put("temp_fan",tempFan);
            values.put("temp_heat",tempHeat);

            String selection = "device_b_one_id= ? AND hub_id= ? AND type_remote= ?";


            cursor = database.query("RemoteKeys", null, selection,
                    new String[]{device_b_one_id,hub_id,remoteType}, null,
                    null, null);


            if (cursor.moveToFirst()) { //exists

                database.update("RemoteKeys", values, selection,
                        new String[]{device_b_one_id,hub_id,remoteType});


            } else {

                database.insert("RemoteKeys", null, values);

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
     * Leaves the mode and temperature columns out, so an update keeps whatever a fuller write
     * stored there.
     */
    public void insertfullACRemote(String device_b_one_id, String hub_id, String remoteType, JSONArray remoteData , String lastStatusACRemote, String extenderID){
        Loggers.error("insert RemoteKey Entry");
        Cursor cursor = null;

        try {

            SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();

            ContentValues values = new ContentValues();
            values.put("device_b_one_id",device_b_one_id);
            values.put("hub_id",hub_id);
            values.put("type_remote",remoteType);
            values.put("remoteData",remoteData.toString());
            values.put("last_status_ac_remote",lastStatusACRemote);
            values.put("extender_id",extenderID);

            String selection = "device_b_one_id= ? AND hub_id= ? AND type_remote= ?";


            cursor = database.query("RemoteKeys", null, selection,
                    new String[]{device_b_one_id,hub_id,remoteType}, null,
                    null, null);


            if (cursor.moveToFirst()) { //exists

                database.update("RemoteKeys", values, selection,
                        new String[]{device_b_one_id,hub_id,remoteType});


            } else {

                database.insert("RemoteKeys", null, values);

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

}
