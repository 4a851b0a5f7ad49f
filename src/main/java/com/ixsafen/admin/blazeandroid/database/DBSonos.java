/*
 * Stores and loads a Sonos speaker record in the Sonos table, one row per device_b_one_id.
 * insertSonosInfo writes only the id, location name and IP address, checking for an existing row
 * to choose between update and insert. getSonosInfo reads nine columns back into a SonosSpeakers.
 * Both borrow the database from the DatabaseManager singleton and release it in finally, printing
 * and swallowing any exception.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.SonosSpeakers;

public class  DBSonos {



    public DBSonos() {

    }


    /**
     * Returns true when the update touched at least one row or the insert produced a row id. A
     * failed insert (-1), a zero-row update or any exception gives false. Columns not in the map
     * keep their values when an existing row is updated.
     */
    public boolean insertSonosInfo(String deviceb1uniqid, SonosSpeakers objsonosSpeaker)
    {

        Cursor c=null;
        long rowInserted = 0;
        try
        {
            SQLiteDatabase db=DatabaseManager.getInstance().openDatabase();

            ContentValues initialValues = new ContentValues();

            initialValues.put("device_b_one_id", deviceb1uniqid);
            initialValues.put("location_name", objsonosSpeaker.getLocationName());
            initialValues.put("ipaddress", objsonosSpeaker.getIpaddress());

            // Update the existing row for this device, otherwise insert a new one
            c = db.query("Sonos", new String[]{"device_b_one_id"}, "device_b_one_id= ?", new String[]{deviceb1uniqid}, null, null, null);
            if (c.moveToFirst()) {

                rowInserted = db.update("Sonos", initialValues, "device_b_one_id= ?", new String[]{deviceb1uniqid});
            } else {

                rowInserted = db.insert("Sonos", null, initialValues);
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // Logs the raw result after the database is released: the affected-row count on update,
        // the new row id or -1 on insert, or 0 after an exception.
        Loggers.error("insertSonosInfo==="+rowInserted);

        return  rowInserted > 0 ? true : false;
    }





    /**
     * Returns null when no row matches or the query fails. Of the nine columns read, only
     * ipaddress and location_name are written by insertSonosInfo; the rest hold whatever else the
     * row contains.
     */
    public SonosSpeakers getSonosInfo(String deviceB1uniqid)
    {

        SonosSpeakers objSonosSpeaker = null;
        Cursor c=null;
        try
        {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            c = db.query("Sonos", null, "device_b_one_id= ?", new String[]{deviceB1uniqid}, null, null, null);
            if (c.moveToFirst())
            {

                objSonosSpeaker = new SonosSpeakers();

                objSonosSpeaker.setName(c.getString(c.getColumnIndex("name")));
                objSonosSpeaker.setConnectionStatus(c.getString(c.getColumnIndex("connection_status")));
                objSonosSpeaker.setControlNavigation(c.getString(c.getColumnIndex("control_navigation")));
                objSonosSpeaker.setDeviceStatus(c.getString(c.getColumnIndex("device_status")));
                objSonosSpeaker.setIpaddress(c.getString(c.getColumnIndex("ipaddress")));
                objSonosSpeaker.setLocationName(c.getString(c.getColumnIndex("location_name")));
                objSonosSpeaker.setNotifyMe(c.getString(c.getColumnIndex("notify_me")));
                objSonosSpeaker.setSecurityMode(c.getString(c.getColumnIndex("security_mode")));
                objSonosSpeaker.setVolume(c.getString(c.getColumnIndex("volume")));


            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(c != null)
            {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return objSonosSpeaker;

    }




}
