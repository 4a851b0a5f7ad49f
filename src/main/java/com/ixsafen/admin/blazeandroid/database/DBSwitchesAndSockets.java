/*
 * Stores and reads one row per device for three kinds of switch, each kind in its own SQLite table
 * (WemoInsightSwitch, BelkinWemoSwitchOutlet, BelkinWemoLoadSwitch), keyed by the device_b_one_id
 * string. Each write method copies a WemoLoadSwitch into ContentValues, checks whether a row with
 * that id already exists, then updates it or inserts a new one. Each read method selects the row
 * by id and fills a fresh WemoLoadSwitch from five of its columns. Every method opens the database
 * through the DatabaseManager singleton and calls closeDatabase in a finally block. Exceptions are
 * printed and swallowed, so the boolean writers return false and the readers return null.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.model.WemoLoadSwitch;

/**
 * Holds no fields; all state lives in the database, so instances are interchangeable.
 */
public class DBSwitchesAndSockets {

    /**
     * Upsert into WemoInsightSwitch; the only writer that also stores mac_address. Returns true
     * when the update changed at least one row or the insert produced a row id above zero.
     */
    public boolean insertWemoInSightSwitchInfo(String b1uniqId,WemoLoadSwitch wemoLoadSwitch ){
        // Holds either the update's row count or the insert's row id; it stays 0 when an exception
        // hits before either call, which yields false.
        long res = 0;


        Cursor mCursor = null;
        SQLiteDatabase database = null;
        try{
            database = DatabaseManager.getInstance().openDatabase();
            ContentValues initialValues = new ContentValues();

            initialValues.put("device_b_one_id", b1uniqId);
            initialValues.put("device_name", wemoLoadSwitch.getName());
            initialValues.put("room_name", wemoLoadSwitch.getRoomname());
            initialValues.put("ip_address", wemoLoadSwitch.getIpaddress());
            initialValues.put("mac_address", wemoLoadSwitch.getMacAddress());
            initialValues.put("status", wemoLoadSwitch.getSwitchstatus());
            initialValues.put("energy_so_far", wemoLoadSwitch.getEnergySoFar());
            initialValues.put("power_now", wemoLoadSwitch.getPowerNow());
            initialValues.put("notify_me", wemoLoadSwitch.getNotifyMe());
            initialValues.put("udn_id", wemoLoadSwitch.getUdn());
            initialValues.put("time_stamp", wemoLoadSwitch.getLastStatusTimestamp());

            // Projects only the id column because this query just tests for existence; the id is
            // passed as a bound argument rather than concatenated into the SQL.
            mCursor =  database.query("WemoInsightSwitch", new String[] {
                            "device_b_one_id" }, "device_b_one_id= ?",
                    new String[] {b1uniqId}, null, null, null);

            // A row exists, so every row matching the id is rewritten; with two duplicate rows res
            // becomes 2 and the method still returns true.
            if (mCursor.moveToFirst())
            {
                res = database.update("WemoInsightSwitch", initialValues, "device_b_one_id= ?",
                        new String[] {b1uniqId});
            }
            else {
                // SQLiteDatabase.insert returns -1 on failure, so a failed insert leaves res
                // negative and the method returns false.
                res = database.insert("WemoInsightSwitch", null,initialValues);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            // The cursor is closed before the database is released, and only if the query got far
            // enough to create it.
            if (mCursor != null) {
                mCursor.close();
            }
            // Runs on every path, including after a caught exception, so each call ends by handing
            // its database use back to DatabaseManager.
            DatabaseManager.getInstance().closeDatabase();
        }

        return res > 0 ? true : false;

    }


    /**
     * Same upsert as the insight writer but against BelkinWemoSwitchOutlet, and mac_address is not
     * written.
     */
    public boolean insertWemoSwitchOutletInfo(String b1uniqId,WemoLoadSwitch wemoLoadSwitch ){
        long res = 0;


        SQLiteDatabase database = null;
        Cursor mCursor = null;
        try{

            database = DatabaseManager.getInstance().openDatabase();
            ContentValues initialValues = new ContentValues();

            initialValues.put("device_b_one_id", b1uniqId);
            initialValues.put("device_name", wemoLoadSwitch.getName());
            initialValues.put("room_name", wemoLoadSwitch.getRoomname());
            initialValues.put("ip_address", wemoLoadSwitch.getIpaddress());
            initialValues.put("status", wemoLoadSwitch.getSwitchstatus());
            initialValues.put("energy_so_far", wemoLoadSwitch.getEnergySoFar());
            initialValues.put("power_now", wemoLoadSwitch.getPowerNow());
            initialValues.put("notify_me", wemoLoadSwitch.getNotifyMe());
            initialValues.put("udn_id", wemoLoadSwitch.getUdn());
            initialValues.put("time_stamp", wemoLoadSwitch.getLastStatusTimestamp());

            // Existence check on the id alone; which columns are fetched does not matter here.
            mCursor =  database.query("BelkinWemoSwitchOutlet", new String[] {
                            "device_b_one_id" }, "device_b_one_id= ?",
                    new String[] {b1uniqId}, null, null, null);

            if (mCursor.moveToFirst())
            {
                // Update count of 0 or more, or on the insert branch a row id or -1, both feed the
                // res > 0 test below.
                res = database.update("BelkinWemoSwitchOutlet", initialValues, "device_b_one_id= ?",
                        new String[] {b1uniqId});
            }
            else {
                res = database.insert("BelkinWemoSwitchOutlet", null,initialValues);

            }

        }catch (Exception e){
            e.printStackTrace();
        }finally{
            if (mCursor != null) {
                mCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return res > 0 ? true : false;
    }

    /**
     * Same upsert against BelkinWemoLoadSwitch, but the update and insert results are discarded,
     * so callers cannot tell whether the write succeeded.
     */
    public void insertWemoLoadSwitchInfo(String b1uniqId,WemoLoadSwitch wemoLoadSwitch  ){
        SQLiteDatabase database = null;
        Cursor mCursor = null;
        try{

            database = DatabaseManager.getInstance().openDatabase();
            ContentValues initialValues = new ContentValues();

            initialValues.put("device_b_one_id", b1uniqId);
            initialValues.put("device_name", wemoLoadSwitch.getName());
            initialValues.put("room_name", wemoLoadSwitch.getRoomname());
            initialValues.put("ip_address", wemoLoadSwitch.getIpaddress());
            initialValues.put("status", wemoLoadSwitch.getSwitchstatus());
            initialValues.put("energy_so_far", wemoLoadSwitch.getEnergySoFar());
            initialValues.put("power_now", wemoLoadSwitch.getPowerNow());
            initialValues.put("notify_me", wemoLoadSwitch.getNotifyMe());
            initialValues.put("udn_id", wemoLoadSwitch.getUdn());
            initialValues.put("time_stamp", wemoLoadSwitch.getLastStatusTimestamp());


            mCursor =  database.query("BelkinWemoLoadSwitch", new String[] {
                            "device_b_one_id" }, "device_b_one_id= ?",
                    new String[] {b1uniqId}, null, null, null);

            // An existing row means update; otherwise a new row is inserted with the same values.
            if (mCursor.moveToFirst())
            {
                database.update("BelkinWemoLoadSwitch", initialValues, "device_b_one_id= ?",
                        new String[] {b1uniqId});
            }
            else {
                database.insert("BelkinWemoLoadSwitch", null,initialValues);

            }


        }catch (Exception e){
            // A failure here is only printed, and the method still returns normally.
            e.printStackTrace();
        }finally{
            if (mCursor != null) {
                mCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Function is to get the switch info of insight switch
     * @param switchId
     */
    public WemoLoadSwitch getWemoInsightSwitchInfo(String switchId){
        // Returns null both when no row has this id and when any exception is caught.
        SQLiteDatabase database = null;
        WemoLoadSwitch currentWemoLoadSwitch = null;
        Cursor mCursor = null;

        try{


            database = DatabaseManager.getInstance().openDatabase();

            // A null projection fetches all columns, which the getColumnIndex lookups below rely
            // on.
            mCursor = database.query("WemoInsightSwitch", null, "device_b_one_id= ?", new String[]{switchId}, null, null, null);


            // Only the first matching row is read, even if several share the id.
            if (mCursor.moveToFirst()) {
                currentWemoLoadSwitch = new WemoLoadSwitch();
                currentWemoLoadSwitch.setB1UniqId(mCursor.getString(mCursor.getColumnIndex("device_b_one_id")));
                currentWemoLoadSwitch.setUdn(mCursor.getString(mCursor.getColumnIndex("udn_id")));
                currentWemoLoadSwitch.setName(mCursor.getString(mCursor.getColumnIndex("device_name")));
                currentWemoLoadSwitch.setLastStatusTimestamp(mCursor.getString(mCursor.getColumnIndex("time_stamp")));
                // room_name, ip_address, energy_so_far, power_now and notify_me are stored by the
                // writers but never read back here, so those fields keep whatever defaults
                // WemoLoadSwitch sets.
                currentWemoLoadSwitch.setSwitchstatus(mCursor.getString(mCursor.getColumnIndex("status")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (mCursor != null) {
                mCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return currentWemoLoadSwitch;

    }

    /**
     * Function is to get the switch info of load switch
     * @param switchId
     */
    public WemoLoadSwitch getWemoLoadSwitchInfo(String switchId){
        // Same lookup as the insight reader, against the BelkinWemoLoadSwitch table.
        SQLiteDatabase database = null;
        WemoLoadSwitch currentWemoLoadSwitch = null;
        Cursor mCursor = null;
        try{


            database = DatabaseManager.getInstance().openDatabase();

            // Selects every column for the given id from the load switch table.
            mCursor = database.query("BelkinWemoLoadSwitch", null, "device_b_one_id= ?", new String[]{switchId}, null, null, null);

            // No matching row leaves the result null.
            if (mCursor.moveToFirst()) {
                currentWemoLoadSwitch = new WemoLoadSwitch();
                currentWemoLoadSwitch.setB1UniqId(mCursor.getString(mCursor.getColumnIndex("device_b_one_id")));
                currentWemoLoadSwitch.setUdn(mCursor.getString(mCursor.getColumnIndex("udn_id")));
                currentWemoLoadSwitch.setName(mCursor.getString(mCursor.getColumnIndex("device_name")));
                currentWemoLoadSwitch.setLastStatusTimestamp(mCursor.getString(mCursor.getColumnIndex("time_stamp")));
                currentWemoLoadSwitch.setSwitchstatus(mCursor.getString(mCursor.getColumnIndex("status")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (mCursor != null) {
                mCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return currentWemoLoadSwitch;

    }

    /**
     * Function is to get the switch info of switch outlet
     * @param switchId
     */
    public WemoLoadSwitch getWemoSwitchOutletInfo(String switchId){
        // Same lookup as the other readers, against the BelkinWemoSwitchOutlet table.
        SQLiteDatabase database = null;
        WemoLoadSwitch currentWemoLoadSwitch = null;
        Cursor mCursor = null;
        try{


            database = DatabaseManager.getInstance().openDatabase();

            // Selects every column so the five getColumnIndex lookups find their columns.
            mCursor = database.query("BelkinWemoSwitchOutlet", null, "device_b_one_id= ?", new String[]{switchId}, null, null, null);

            // Fills the same five fields as the other readers; mac_address is not read.
            if (mCursor.moveToFirst()) {
                currentWemoLoadSwitch = new WemoLoadSwitch();
                currentWemoLoadSwitch.setB1UniqId(mCursor.getString(mCursor.getColumnIndex("device_b_one_id")));
                currentWemoLoadSwitch.setUdn(mCursor.getString(mCursor.getColumnIndex("udn_id")));
                currentWemoLoadSwitch.setName(mCursor.getString(mCursor.getColumnIndex("device_name")));
                currentWemoLoadSwitch.setLastStatusTimestamp(mCursor.getString(mCursor.getColumnIndex("time_stamp")));
                currentWemoLoadSwitch.setSwitchstatus(mCursor.getString(mCursor.getColumnIndex("status")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (mCursor != null) {
                mCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        // A caller must check for null before using the returned switch.
        return currentWemoLoadSwitch;
    }

}
