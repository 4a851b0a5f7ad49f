/*
 * Persists Nest smoke/CO sensor records and Wemo motion sensor records in SQLite, one row per
 * device keyed by its device_b_one_id value, and reads them back into model objects. Each save
 * method builds a ContentValues map, checks the table for that key, then updates or inserts. Each
 * load method queries the same key and copies the first matching row's columns into a new model.
 * Every method borrows the shared database from the DatabaseManager singleton and hands it back in
 * a finally block, so each open is paired with a close. Errors are printed and swallowed, and
 * callers see them only as false or null.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.model.NestSmokeSensor;
import com.ixsafen.admin.blazeandroid.model.WemoMotionSensor;

/**
 * Holds no state of its own; every call goes through the DatabaseManager singleton, so any
 * instance behaves the same.
 */
public class DBSensors
{



    public DBSensors()
    {

    }

    /**
     * Saves the sensor under device_b_one_id and returns true only when a row was changed or
     * created. update yields the affected-row count and insert yields the new row id or -1, so
     * both succeed only above zero. Any exception leaves rowInserted at 0, which gives false.
     */
    public boolean insertNestSmokeCoInfo(String device_b_one_id, NestSmokeSensor nestSensorObj) {
        Cursor c = null;
        long rowInserted = 0;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues initialValues = new ContentValues();

            initialValues.put("device_b_one_id", device_b_one_id);
            initialValues.put("smoke_id", nestSensorObj.getDeviceId());
            initialValues.put("locale", nestSensorObj.getLocale());
            initialValues.put("software_version", nestSensorObj.getSoftwareversion());
            initialValues.put("structure_id", nestSensorObj.getStructureid());
            initialValues.put("name", nestSensorObj.getName());
            initialValues.put("name_long", nestSensorObj.getNamelong());
            initialValues.put("last_connection", nestSensorObj.getLastconnection());
            initialValues.put("is_online", nestSensorObj.getIsonline());
            initialValues.put("battery_health", nestSensorObj.getBatteryHealth());
            initialValues.put("co_alarm_state", nestSensorObj.getCoAlarmState());
            initialValues.put("smoke_alarm_state", nestSensorObj.getSmokeAlarmState());
            initialValues.put("is_manual_test", nestSensorObj.getIsManualTest());
            // last_manual_test, notify_me and security_mode are reset to empty strings on every
            // save, including updates of an existing row.
            initialValues.put("last_manual_test", "");
            initialValues.put("ui_colour_state", nestSensorObj.getUiColorState());
            initialValues.put("where_id", nestSensorObj.getWhereId());
            initialValues.put("notify_me", "");
            initialValues.put("security_mode", "");


            // Token and expiration are written only as a pair. When the token is null or the
            // expiration is 0, both are left out of the map, so an update keeps the values already
            // stored.
            if (nestSensorObj.getToken() != null && nestSensorObj.getExpiration() != 0) {
                initialValues.put("accessToken", nestSensorObj.getToken());
                initialValues.put("expiration_date", nestSensorObj.getExpiration());
            }

            // Update the existing row for this device, otherwise insert a new one
            c = db.query("NestSmokeSensor", new String[]{"device_b_one_id"}, "device_b_one_id= ?", new String[]{device_b_one_id}, null, null, null);
            if (c.moveToFirst()) {

                rowInserted = db.update("NestSmokeSensor", initialValues, "device_b_one_id= ?", new String[]{device_b_one_id});
            } else {

                rowInserted = db.insert("NestSmokeSensor", null, initialValues);
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            // Runs after the cursor is closed, whether the query succeeded or threw, so the
            // openDatabase call above is always matched.
            DatabaseManager.getInstance().closeDatabase();
        }
        return rowInserted > 0 ? true : false;
    }







    /**
     * Returns null when no row matches or the query throws; otherwise it fills a new sensor from
     * the first matching row. locale, software_version, last_connection, last_manual_test,
     * notify_me and security_mode are stored but not read back here.
     */
    public NestSmokeSensor getNestSmokeCoInfo(String device_b_one_id) {
        NestSmokeSensor nestSenSorObj = null;
        Cursor c=null;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            c = db.query("NestSmokeSensor", null, "device_b_one_id= ?", new String[]{device_b_one_id}, null, null, null);
            if (c.moveToFirst()) {

                nestSenSorObj = new NestSmokeSensor();
                int  strB1UniqID= c.getColumnIndex("device_b_one_id");
                nestSenSorObj.setB1UniqID(c.getString(strB1UniqID));
                int  strDeviceId= c.getColumnIndex("smoke_id");
                nestSenSorObj.setDeviceId(c.getString(strDeviceId));
                int  strName= c.getColumnIndex("name");
                nestSenSorObj.setName(c.getString(strName));
                int  strNamelong= c.getColumnIndex("name_long");
                nestSenSorObj.setNamelong(c.getString(strNamelong));
                int  strBatteryHealth= c.getColumnIndex("battery_health");
                nestSenSorObj.setBatteryHealth(c.getString(strBatteryHealth));
                int  strCoAlarmState= c.getColumnIndex("co_alarm_state");
                nestSenSorObj.setCoAlarmState(c.getString(strCoAlarmState));
                int  strSmokeAlarmState= c.getColumnIndex("smoke_alarm_state");
                nestSenSorObj.setSmokeAlarmState(c.getString(strSmokeAlarmState));
                int  strUiColorState= c.getColumnIndex("ui_colour_state");
                nestSenSorObj.setUiColorState(c.getString(strUiColorState));
                int  strStructureId= c.getColumnIndex("structure_id");
                nestSenSorObj.setStructureid(c.getString(strStructureId));
                int  strIsOnline= c.getColumnIndex("is_online");
                // Flags come back as integers, so 1 becomes true and 0 becomes false.
                nestSenSorObj.setIsonline(c.getInt(strIsOnline) > 0);
                nestSenSorObj.setIsManualTest(c.getInt(c.getColumnIndex("is_manual_test")) > 0);
                int  strWhereId= c.getColumnIndex("where_id");
                nestSenSorObj.setWhereId(c.getString(strWhereId));
                // Token and expiration are read back even when the save path left them out for
                // this row.
                int  strToken= c.getColumnIndex("accessToken");
                nestSenSorObj.setToken(c.getString(strToken));
                int  strExpiration= c.getColumnIndex("expiration_date");
                nestSenSorObj.setExpiration(c.getLong(strExpiration));

            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return nestSenSorObj;
    }


    /**
     * Saves a Wemo motion sensor under deviceb1uniqid. It uses the same
     * check-then-update-or-insert steps and the same true/false result rule as
     * insertNestSmokeCoInfo.
     */
    public boolean insertWemoMotionInfo(String deviceb1uniqid, WemoMotionSensor objWemoMotion)
    {
        Cursor c=null;
        long rowInserted = 0;
        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues initialValues = new ContentValues();

            initialValues.put(Sensor.WemoMotionSensorKeys.B1_UNIQ_ID, deviceb1uniqid);
            initialValues.put(Sensor.WemoMotionSensorKeys.DEVICE_NAME, objWemoMotion.getName());
            // Room name, IP address and notify-me are cleared to empty strings on every save; only
            // name, status and timestamp come from the model.
            initialValues.put(Sensor.WemoMotionSensorKeys.ROOM_NAME, "");
            initialValues.put(Sensor.WemoMotionSensorKeys.IP_ADDRESS, "");

            initialValues.put(Sensor.WemoMotionSensorKeys.STATUS, objWemoMotion.getSensorstatus());
            initialValues.put(Sensor.WemoMotionSensorKeys.NOTIFY_ME, "");
            initialValues.put(Sensor.WemoMotionSensorKeys.TIME_STAMP, objWemoMotion.getLastStatusTimestamp());


            // Update the existing row for this device, otherwise insert a new one
            c = db.query("BelkinWemoMotionSensor", new String[]{Sensor.WemoMotionSensorKeys.B1_UNIQ_ID}, Sensor.WemoMotionSensorKeys.B1_UNIQ_ID + "= ?", new String[]{deviceb1uniqid}, null, null, null);
            if (c.moveToFirst()) {

                rowInserted = db.update("BelkinWemoMotionSensor", initialValues, Sensor.WemoMotionSensorKeys.B1_UNIQ_ID + "= ?", new String[]{deviceb1uniqid});
            } else {

                rowInserted = db.insert("BelkinWemoMotionSensor", null, initialValues);
            }


        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return rowInserted > 0 ? true : false;

    }





    /**
     * Returns null when no row matches deviceB1uniqid or an error occurs. The UDN column is read
     * here but never written by insertWemoMotionInfo, so its value does not come from that method.
     */
    public WemoMotionSensor getWemoMotionSensorInfo(String deviceB1uniqid)
    {
        WemoMotionSensor objWemoMotionSenSor= null;
        Cursor c=null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            c = db.query("BelkinWemoMotionSensor", null, Sensor.WemoMotionSensorKeys.B1_UNIQ_ID + "= ?", new String[]{deviceB1uniqid}, null, null, null);
            if (c.moveToFirst())
            {

                objWemoMotionSenSor = new WemoMotionSensor();

                // Columns are found through the same Sensor.WemoMotionSensorKeys constants used
                // when saving, so changing a key changes both the save and the load side.
                objWemoMotionSenSor.setB1UniqId(c.getString(c.getColumnIndex(Sensor.WemoMotionSensorKeys.B1_UNIQ_ID)));
                objWemoMotionSenSor.setUdn(c.getString(c.getColumnIndex(Sensor.WemoMotionSensorKeys.UDN_ID)));
                objWemoMotionSenSor.setName(c.getString(c.getColumnIndex(Sensor.WemoMotionSensorKeys.DEVICE_NAME)));
                objWemoMotionSenSor.setSensorstatus(c.getString(c.getColumnIndex(Sensor.WemoMotionSensorKeys.STATUS)));
                objWemoMotionSenSor.setLastStatusTimestamp(c.getString(c.getColumnIndex(Sensor.WemoMotionSensorKeys.TIME_STAMP)));

            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return objWemoMotionSenSor;
    }
}
