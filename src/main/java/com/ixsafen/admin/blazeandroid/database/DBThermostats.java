/*
 * Stores and loads thermostat records in the app's SQLite database through the shared
 * DatabaseManager, using the nest_thermostat, ecobee_thermostat and honeywelllyricthermostat
 * tables, and checks the NestSmokeSensor and DropCam tables for rows. Each insert method turns a
 * model into ContentValues and upserts it keyed on device_b_one_id. Each of the three info readers
 * copies the first matching row into a new model. Every method that opens the database inside a
 * try calls DatabaseManager.closeDatabase() in finally, and catches and prints any error, so
 * callers see failure only as false or null. The methods that return a Cursor open the database
 * and pass the still-open cursor to the caller.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.EcobeeThermostat;
import com.ixsafen.admin.blazeandroid.model.HW_Lyrics_Model;
import com.ixsafen.admin.blazeandroid.model.NestThermostat;

/**
 * Has no fields, so instances carry no state between calls; each method gets its own database
 * handle from DatabaseManager.
 */
public class DBThermostats {


    /*
     * This method to insert Thermostat data .......
     */
    public boolean insertNestThemoInfo(String deviceid, NestThermostat nestmodel) {

        SQLiteDatabase sqlDatabase;
        // result ends as the number of rows changed by the update, the row id from the insert (-1
        // if the insert fails), or 0 if something throws first, so the method returns true only
        // for a positive count or row id.
        long result = 0;
        Cursor cur = null;
        try {
            sqlDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues syncCV = new ContentValues();
            // device_b_one_id is both a stored column and the key the upsert below looks up;
            // thermostatId keeps the device id taken from the model.
            syncCV.put("device_b_one_id", deviceid);
            syncCV.put("thermostatId", nestmodel.getDeviceID());
            syncCV.put("locale", nestmodel.getLocale());
            syncCV.put("software_Version", nestmodel.getSoftwareVersion());
            syncCV.put("Structure_id", nestmodel.getStructureId());
            syncCV.put("name", nestmodel.getName());
            syncCV.put("name_long", nestmodel.getNameLong());
            syncCV.put("last_connection", nestmodel.getLastConnection());
            // getNetsThermoInfo reads these flag columns back with getInt(...) > 0, so a flag
            // comes back true only if SQLite holds it as a nonzero number.
            syncCV.put("is_online", nestmodel.getIsOnline());
            syncCV.put("can_cool", nestmodel.getCanCool());
            syncCV.put("can_heat", nestmodel.getCanHeat());
            syncCV.put("is_using_emergency_heat", nestmodel.getIsUsingEmergencyHeat());
            syncCV.put("has_fan", nestmodel.getHasFan());
            syncCV.put("fan_timer_active", nestmodel.getFanTimerActive());
            syncCV.put("fan_timer_timeout", nestmodel.getFanTimerTimeout());
            syncCV.put("has_leaf", nestmodel.getHasLeaf());
            syncCV.put("temperature_scale", nestmodel.getTemperatureScale());
            // Each temperature is stored in both scales; getNetsThermoInfo reads the _f columns
            // with getLong and the _c columns with getDouble.
            syncCV.put("target_temperature_f", nestmodel.getTargetTemperatureF());
            syncCV.put("target_temperature_c", nestmodel.getTargetTemperatureC());
            syncCV.put("target_temperature_high_f", nestmodel.getTargetTemperatureHighF());
            syncCV.put("target_temperature_high_c", nestmodel.getTargetTemperatureHighC());
            syncCV.put("target_temperature_low_f", nestmodel.getTargetTemperatureLowF());
            syncCV.put("target_temperature_low_c", nestmodel.getTargetTemperatureLowC());
            syncCV.put("away_temperature_high_f", nestmodel.getAwayTemperatureHighF());
            syncCV.put("away_temperature_high_c", nestmodel.getAwayTemperatureHighC());
            syncCV.put("away_temperature_low_c", nestmodel.getAwayTemperatureLowC());
            syncCV.put("away_temperature_low_f", nestmodel.getAwayTemperatureLowF());
            syncCV.put("ambient_temperature_f", nestmodel.getAmbientTemperatureF());
            syncCV.put("ambient_temperature_c", nestmodel.getAmbientTemperatureC());
            syncCV.put("humidity", nestmodel.getHumidity());
            syncCV.put("hvac_mode", nestmodel.getHvacMode());
            syncCV.put("hvac_state", nestmodel.getHvacState());
            syncCV.put("eco_temperature_high_f", nestmodel.getEcoTemperatureHighF());
            syncCV.put("eco_temperature_high_c", nestmodel.getEcoTemperatureHighC());
            syncCV.put("eco_temperature_low_f", nestmodel.getEcoTemperatureLowF());
            syncCV.put("eco_temperature_low_c", nestmodel.getEcoTemperatureLowC());

            // The token pair is written only when the model has a token. When it has none, an
            // update keeps the access_Token and expiration_date already stored, and a new insert
            // leaves those columns out of the row.
            if (nestmodel.getToken() != null) {
                syncCV.put("access_Token", nestmodel.getToken());
                syncCV.put("expiration_date", nestmodel.getExpiration());
            }
            syncCV.put("where_id", nestmodel.getWhereId());
            // These four columns are set to empty strings on every call, so an update replaces
            // whatever they held before.
            syncCV.put("notify_me", "");
            syncCV.put("security_mode", "");
            syncCV.put("iFTTT", "");
            syncCV.put("then_do", "");

            // Only the key column is fetched, because the cursor is used just to learn whether a
            // row for deviceid already exists.
            cur = sqlDatabase.query("nest_thermostat", new String[]{"device_b_one_id"},
                    "device_b_one_id= ?", new String[]{deviceid}, null, null, null);
            if (cur.moveToFirst()) {
                //if record is already present just update else insert it
                result = sqlDatabase.update("nest_thermostat", syncCV, "device_b_one_id= ?", new String[]{deviceid});
            } else {
                // insert returns the new row id, or -1 if SQLite rejects the row; -1 makes the
                // method return false.
                result = sqlDatabase.insert("nest_thermostat", null, syncCV);
            }
        } catch (Exception e) {
            // If anything before the write throws, result is still 0 and the caller gets false.
            e.printStackTrace();

        } finally {

            // The cursor is closed first, then the handle from openDatabase is released.
            if (cur != null) {
                cur.close();
                cur = null;
            }
            // Runs even when openDatabase or the query threw, so each call reaches closeDatabase
            // once.
            DatabaseManager.getInstance().closeDatabase();

        }
        // Logs the raw value: a changed-row count after an update, a row id or -1 after an insert,
        // or 0 after an exception.
        Loggers.error("insertNestThemoInfo===" + result);
        return result > 0;
    }

    /**
     * Upserts into ecobee_thermostat keyed on device_b_one_id, in the same order as
     * insertNestThemoInfo. Every column, tokens included, is written every time, so a null from
     * the model clears the stored value on update.
     */
    public boolean insertEcoThemoInfo(String deviceid, EcobeeThermostat ecomodel) {

        SQLiteDatabase sqlDatabase;
        long result = 0;
        Cursor cur = null;
        try {
            sqlDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("device_b_one_id", deviceid);
            cv.put("device_name", ecomodel.getDevice_name());
            cv.put("deviceId",ecomodel.getDeviceId());
            cv.put("room_name", ecomodel.getRoom_name());
            cv.put("api_key", ecomodel.getApi_key());
            cv.put("ecobeePin", ecomodel.getEcobeePin());
            cv.put("ecobeecode", ecomodel.getEcobeecode());
            cv.put("access_token", ecomodel.getAccess_token());
            cv.put("refresh_token", ecomodel.getRefresh_token());
            cv.put("software_Version", ecomodel.getSw_Version());
            cv.put("lastModified", ecomodel.getLastModified());
            cv.put("identifier",ecomodel.getIdentifier());
            // getEcoThermoInfo reads connected back as getInt(...) > 0 and does not read
            // notify_me.
            cv.put("connected", ecomodel.isConnected());
            cv.put("actualHumidity", ecomodel.getActualHumidity());
            cv.put("actualTemperature", ecomodel.getActualTemperature());
            cv.put("hvacMode",ecomodel.getHvacMode());
            cv.put("type", ecomodel.getType());
            cv.put("coolHoldTemp", ecomodel.getCoolHoldTemp());
            cv.put("heatHoldTemp", ecomodel.getHeatHoldTemp());
            cv.put("fan", ecomodel.getFan());
            cv.put("startDate",ecomodel.getStartDate());
            cv.put("startTime",ecomodel.getStartTime());
            cv.put("endDate",ecomodel.getEndDate());
            cv.put("endTime", ecomodel.getEndTime());
            cv.put("holdClimateRef",ecomodel.getHoldClimateRef());
            cv.put("user_def_name",ecomodel.getUser_def_name());
            cv.put("sensorId", ecomodel.getSensorId());
            cv.put("notify_me",ecomodel.isNotify_me());
            cv.put("desiredHeat",ecomodel.getDesiredHeat());
            cv.put("desiredCool",ecomodel.getDesiredCool());

            // Only device_b_one_id decides between update and insert; the model's deviceId has no
            // part in that choice.
            cur = sqlDatabase.query("ecobee_thermostat", new String[]{"device_b_one_id"},
                    "device_b_one_id= ?", new String[]{deviceid}, null, null, null);
            if (cur.moveToFirst()) {
                //if record is already present just update else insert it
                result = sqlDatabase.update("ecobee_thermostat", cv, "device_b_one_id= ?", new String[]{deviceid});
            } else {
                result = sqlDatabase.insert("ecobee_thermostat", null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            if (cur != null) {
                cur.close();
                cur = null;
            }
            DatabaseManager.getInstance().closeDatabase();

        }
        // Logs 0 when the write threw, otherwise the changed-row count or the new row id.
        Loggers.error("insertEcoThemoInfo===" + result);
        return result > 0;
    }





    /*
         * This method to get whole info from database Thermostat data .......
         */
    public NestThermostat getNetsThermoInfo(String DeviceBOneId) {
        // Returns null when no row matches DeviceBOneId or the query throws; if several rows
        // match, only the first is read.
        SQLiteDatabase db;
        NestThermostat item = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // A null column list fetches every column, which getColumnIndex then finds by name. A
            // name missing from the table gives -1, and the read that follows throws.
            cur = db.query("nest_thermostat", null, "device_b_one_id= ?",
                    new String[]{DeviceBOneId}, null, null, null);
            if (cur.moveToFirst()) {
                // The object is created before any column is read, so if a read throws partway,
                // the catch below returns a partly filled object rather than null.
                item = new NestThermostat();
                // Only some columns written by insertNestThemoInfo are copied back. locale,
                // software_Version, last_connection, humidity, hvac_state, where_id, the high/low
                // targets and the away temperatures are not set on the returned object.
                item.setDeviceBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                item.setName(cur.getString(cur.getColumnIndex("name")));
                // Any nonzero integer maps to true; a NULL reads as 0 and maps to false.
                item.setIsOnline(cur.getInt(cur.getColumnIndex("is_online")) > 0);
                item.setDeviceID(cur.getString(cur.getColumnIndex("thermostatId")));
                item.setNameLong(cur.getString(cur.getColumnIndex("name_long")));
                item.setCanCool(cur.getInt(cur.getColumnIndex("can_cool")) > 0);
                item.setCanHeat(cur.getInt(cur.getColumnIndex("can_heat")) > 0);
                item.setHasFan(cur.getInt(cur.getColumnIndex("has_fan")) > 0);
                item.setHasLeaf(cur.getInt(cur.getColumnIndex("has_leaf")) > 0);
                item.setHvacMode(cur.getString(cur.getColumnIndex("hvac_mode")));
                item.setTargetTemperatureC(cur.getDouble(cur.getColumnIndex("target_temperature_c")));
                // getLong drops the fraction of a stored real, so 71.5 reads back as 71. The
                // Celsius columns keep theirs through getDouble.
                item.setTargetTemperatureF(cur.getLong(cur.getColumnIndex("target_temperature_f")));
                item.setAmbientTemperatureC(cur.getDouble(cur.getColumnIndex("ambient_temperature_c")));
                item.setAmbientTemperatureF(cur.getLong(cur.getColumnIndex("ambient_temperature_f")));
                item.setFanTimerActive(cur.getInt(cur.getColumnIndex("fan_timer_active")) > 0);
                item.setFanTimerTimeout(cur.getString(cur.getColumnIndex("fan_timer_timeout")));
                item.setTemperatureScale(cur.getString(cur.getColumnIndex("temperature_scale")));
                item.setIsUsingEmergencyHeat(cur.getInt(cur.getColumnIndex("is_using_emergency_heat")) > 0);
                item.setStructureId(cur.getString(cur.getColumnIndex("Structure_id")));
                // A NULL access_Token comes back as null and a NULL expiration_date as 0.
                item.setToken(cur.getString(cur.getColumnIndex("access_Token")));
                item.setExpiration(cur.getLong(cur.getColumnIndex("expiration_date")));
                item.setEcoTemperatureHighF(cur.getLong(cur.getColumnIndex("eco_temperature_high_f")));
                item.setEcoTemperatureHighC(cur.getDouble(cur.getColumnIndex("eco_temperature_high_c")));
                item.setEcoTemperatureLowF(cur.getLong(cur.getColumnIndex("eco_temperature_low_f")));
                item.setEcoTemperatureLowC(cur.getDouble(cur.getColumnIndex("eco_temperature_low_c")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return item;
    }

    public EcobeeThermostat getEcoThermoInfo(String DeviceBOneId) {
        // Reads the first ecobee_thermostat row for DeviceBOneId into a new model. Returns null
        // when no row matches or the query throws; a throw after creation returns a partly filled
        // model.
        SQLiteDatabase db;
        EcobeeThermostat item = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ecobee_thermostat", null, "device_b_one_id= ?",
                    new String[]{DeviceBOneId}, null, null, null);
            if (cur.moveToFirst()) {
                item = new EcobeeThermostat();
                item.setDeviceBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                item.setDevice_name(cur.getString(cur.getColumnIndex("device_name")));
                item.setDeviceId(cur.getString(cur.getColumnIndex("deviceId")));
                item.setRoom_name(cur.getString(cur.getColumnIndex("room_name")));
                item.setLastModified(cur.getString(cur.getColumnIndex("lastModified")));
                item.setApi_key(cur.getString(cur.getColumnIndex("api_key")));
                item.setEcobeePin(cur.getString(cur.getColumnIndex("ecobeePin")));
                item.setEcobeecode(cur.getString(cur.getColumnIndex("ecobeecode")));
                item.setAccess_token(cur.getString(cur.getColumnIndex("access_token")));
                item.setRefresh_token(cur.getString(cur.getColumnIndex("refresh_token")));
                item.setSw_Version(cur.getString(cur.getColumnIndex("software_Version")));
                item.setIdentifier(cur.getString(cur.getColumnIndex("identifier")));
                // The flag is stored as an integer, so a NULL connected column reads as 0 and
                // becomes false.
                item.setConnected(cur.getInt(cur.getColumnIndex("connected")) > 0);
                // Humidity, temperature and hold values stay as the stored strings, with no number
                // parsing or unit conversion.
                item.setActualHumidity(cur.getString(cur.getColumnIndex("actualHumidity")));
                item.setActualTemperature(cur.getString(cur.getColumnIndex("actualTemperature")));
                item.setHvacMode(cur.getString(cur.getColumnIndex("hvacMode")));
                item.setType(cur.getString(cur.getColumnIndex("type")));
                item.setCoolHoldTemp(cur.getString(cur.getColumnIndex("coolHoldTemp")));
                item.setHeatHoldTemp(cur.getString(cur.getColumnIndex("heatHoldTemp")));
                item.setFan(cur.getString(cur.getColumnIndex("fan")));
                item.setStartDate(cur.getString(cur.getColumnIndex("startDate")));
                item.setStartTime(cur.getString(cur.getColumnIndex("startTime")));
                item.setEndDate(cur.getString(cur.getColumnIndex("endDate")));
                item.setEndTime(cur.getString(cur.getColumnIndex("endTime")));
                item.setHoldClimateRef(cur.getString(cur.getColumnIndex("holdClimateRef")));
                item.setUser_def_name(cur.getString(cur.getColumnIndex("user_def_name")));
                item.setSensorId(cur.getString(cur.getColumnIndex("sensorId")));
                // desiredCool and desiredHeat are read in the reverse of the order
                // insertEcoThemoInfo writes them; the order does not matter because each is looked
                // up by name.
                item.setDesiredCool(cur.getString(cur.getColumnIndex("desiredCool")));
                item.setDesiredHeat(cur.getString(cur.getColumnIndex("desiredHeat")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return item;
    }

    public HW_Lyrics_Model getHWLyricthermoInfo(String DeviceBOneId) {
        // Logs the lookup key before the database is opened, so it appears even when no row is
        // found.
        Loggers.error(" b one id  " + DeviceBOneId);
        SQLiteDatabase db;
        HW_Lyrics_Model item = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();

            // Reads the same table insertHoneywellLyric writes, using the same device_b_one_id
            // key. Returns null when nothing matches, and a partly filled model if a read throws
            // after creation.
            cur = db.query("honeywelllyricthermostat", null, "device_b_one_id= ?",
                    new String[]{DeviceBOneId}, null, null, null);
            if (cur.moveToFirst()) {
                item = new HW_Lyrics_Model();
                item.setDeviceBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                item.setDevice_name(cur.getString(cur.getColumnIndex("device_name")));
                item.setDeviceId(cur.getString(cur.getColumnIndex("deviceId")));
                item.setRoom_name(cur.getString(cur.getColumnIndex("room_name")));
                item.setApi_key(cur.getString(cur.getColumnIndex("api_key")));
                item.setAccess_token(cur.getString(cur.getColumnIndex("access_token")));
                item.setRefresh_token(cur.getString(cur.getColumnIndex("refresh_token")));
                item.setExpiresin(cur.getString(cur.getColumnIndex("expiresin")));
                item.setLocationID(cur.getString(cur.getColumnIndex("locationID")));
                // connected is read as a string here, not as the integer flag used in
                // getEcoThermoInfo.
                item.setConnected(cur.getString(cur.getColumnIndex("connected")));
                item.setIndoorHumidity(cur.getString(cur.getColumnIndex("indoorHumidity")));
                item.setIndoorTemperature(cur.getString(cur.getColumnIndex("indoorTemperature")));
                item.setOutdoorTemperature(cur.getString(cur.getColumnIndex("outdoorTemperature")));
                item.setHvacMode(cur.getString(cur.getColumnIndex("hvacMode")));
                item.setEndsIn(cur.getString(cur.getColumnIndex("endsIn")));
                item.setAutoChangeoverActive(cur.getString(cur.getColumnIndex("autoChangeoverActive")));
                // The fan column holds the fan mode that insertHoneywellLyric writes from
                // getFanmode.
                item.setFanmode(cur.getString(cur.getColumnIndex("fan")));
                item.setType(cur.getString(cur.getColumnIndex("type")));
                item.setIdentifier(cur.getString(cur.getColumnIndex("identifier")));
                item.setIsUpgrading(cur.getString(cur.getColumnIndex("isUpgrading")));
                item.setMacID(cur.getString(cur.getColumnIndex("macID")));
                item.setThermostatVersion(cur.getString(cur.getColumnIndex("thermostatVersion")));
                item.setMinHeatSetpoint(cur.getString(cur.getColumnIndex("min_heat_setPoint")));
                item.setMaxHeatSetpoint(cur.getString(cur.getColumnIndex("max_heat_setpoint")));
                item.setMinCoolSetpoint(cur.getString(cur.getColumnIndex("min_cool_setpoint")));
                item.setMaxCoolSetpoint(cur.getString(cur.getColumnIndex("max_cool_setpoint")));
                item.setHeatSetpoint(cur.getString(cur.getColumnIndex("heatsetpoint")));
                item.setCoolSetpoint(cur.getString(cur.getColumnIndex("coolsetpoint")));
                // The column named active is copied into the smart-away flag.
                item.setSmartAway_active(cur.getString(cur.getColumnIndex("active")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return item;
    }

    /**
     * Returns an open cursor over the deviceId of every honeywelllyricthermostat row whose type
     * equals device_type, empty when none match. The caller must close it. No closeDatabase call
     * is paired with the open here.
     */
    public Cursor gethoneywellThermoIds(String device_type) {
        SQLiteDatabase db;
        Cursor cur = null;
        db = DatabaseManager.getInstance().openDatabase();
        cur = db.query("honeywelllyricthermostat", new String[]{"deviceId"}, "type= ?",
                new String[]{device_type}, null, null, null);

        return cur;
    }

    /**
     * Same pattern as gethoneywellThermoIds on ecobee_thermostat: an open cursor of deviceId
     * values for rows of the given type, which the caller must close.
     */
    public Cursor getEcoThermoIds(String device_type) {
        SQLiteDatabase db;
        Cursor cur = null;
        db = DatabaseManager.getInstance().openDatabase();
        cur = db.query("ecobee_thermostat", new String[]{"deviceId"}, "type= ?",
                new String[]{device_type}, null, null, null);
        return cur;
    }

    /**
     * Runs the same query as gethoneywellThermoIds, so either name returns the same rows in an
     * open cursor for the caller to close.
     */
    public Cursor getHoneywellThermoIds(String device_type) {
        SQLiteDatabase db;
        Cursor cur = null;
        db = DatabaseManager.getInstance().openDatabase();
        cur = db.query("honeywelllyricthermostat", new String[]{"deviceId"}, "type= ?",
                new String[]{device_type}, null, null, null);
        return cur;
    }


    /**
     * Returns an open cursor with the deviceId stored for one device_b_one_id, empty when that id
     * has no ecobee_thermostat row; the caller must close it.
     */
    public Cursor getEcoDeviceId(String deviceid) {
        SQLiteDatabase db;
        Cursor cur = null;
        db = DatabaseManager.getInstance().openDatabase();
        cur = db.query("ecobee_thermostat", new String[]{"deviceId"}, "device_b_one_id= ?",
                new String[]{deviceid}, null, null, null);
        return cur;
    }


    /*
     * Returns the ids of all stored Nest devices of the given type, or null for an unknown type.
     */
    public Cursor getNestThermoIds(String device_type) {
        // The database is opened before the type is checked, so it is opened even when no branch
        // matches and null is returned.
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor cur = null;
        // device_type must be non-null because equalsIgnoreCase is called on it. The match ignores
        // case, so upper- and lower-case hex letters pick the same branch. Each branch reads every
        // row of one table, returning thermostatId, smoke_id or camera_id.
        if (device_type.equalsIgnoreCase("5e7deee6-91f9-418c-a98a-877d336c5762"))
            cur = db.query("nest_thermostat", new String[]{"thermostatId"}, null, null, null, null, null);
        else if (device_type.equalsIgnoreCase("31371104-46ee-4b0c-b2a6-fcbf9ff25672"))
            cur = db.query("NestSmokeSensor", new String[]{"smoke_id"}, null, null, null, null, null);

        else if (device_type.equalsIgnoreCase("85c0b392-266f-48d2-85a6-f2921ab6d1c4"))
            cur = db.query("DropCam", new String[]{"camera_id"}, null, null, null, null, null);

        // Whoever receives a non-null cursor owns it and must close it.
        return cur;
    }



    /**
     * Upserts a honeywelllyricthermostat row keyed on DeviceBOneId, querying first and then
     * updating or inserting as in insertNestThemoInfo. Every column is written every time, so
     * nulls from the model clear stored values on update.
     */
    public boolean insertHoneywellLyric(String DeviceBOneId, HW_Lyrics_Model hwmodel) {

        SQLiteDatabase db;
        // res ends as the changed-row count, the new row id, -1 for a rejected insert, or 0 if
        // something threw, and only a positive value makes the method return true.
        long res = 0;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
//        get and prepare thermostat values;
            ContentValues c1 = new ContentValues();
            c1.put("device_b_one_id", DeviceBOneId);
            c1.put("device_name", hwmodel.getDevice_name());
            c1.put("deviceId", hwmodel.getDeviceId());
            c1.put("room_name", hwmodel.getRoom_name());
            c1.put("api_key", hwmodel.getApi_key());
            c1.put("access_token", hwmodel.getAccess_token());
            c1.put("refresh_token", hwmodel.getRefresh_token());
            c1.put("expiresin", hwmodel.getExpiresin());
            c1.put("locationID", hwmodel.getLocationID());
            c1.put("connected", hwmodel.getConnected());
            c1.put("indoorHumidity", hwmodel.getIndoorHumidity());
            c1.put("indoorTemperature", hwmodel.getIndoorTemperature());
            c1.put("outdoorTemperature", hwmodel.getOutdoorTemperature());
            c1.put("hvacMode", hwmodel.getHvacMode());
            c1.put("endsIn", hwmodel.getEndsIn());
            c1.put("autoChangeoverActive", hwmodel.getAutoChangeoverActive());
            c1.put("type", hwmodel.getType());
            c1.put("identifier", hwmodel.getIdentifier());
            c1.put("userdefinedname", hwmodel.getUser_defined_name());
            c1.put("isUpgrading", hwmodel.getIsUpgrading());
            c1.put("macID", hwmodel.getMacID());
            c1.put("thermostatVersion", hwmodel.getThermostatVersion());
            c1.put("fan", hwmodel.getFanmode());
            c1.put("units", hwmodel.getUnits());
            c1.put("min_heat_setPoint", hwmodel.getMinHeatSetpoint());
            c1.put("max_heat_setpoint", hwmodel.getMaxHeatSetpoint());
            c1.put("min_cool_setpoint", hwmodel.getMinCoolSetpoint());
            c1.put("max_cool_setpoint", hwmodel.getMaxCoolSetpoint());
            c1.put("heatsetpoint", hwmodel.getHeatSetpoint());
            c1.put("coolsetpoint", hwmodel.getCoolSetpoint());
            // Only device_b_one_id decides between update and insert; deviceId and identifier are
            // just stored.
            cur = db.query("honeywelllyricthermostat", new String[]{"device_b_one_id"}, "device_b_one_id= ?", new String[]{DeviceBOneId}, null, null, null);

            if (cur.moveToFirst()) {
                // if record is already present just update else insert it
                res = db.update("honeywelllyricthermostat", c1, "device_b_one_id= ?", new String[]{DeviceBOneId});
            } else {
                res = db.insert("honeywelllyricthermostat", null, c1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
                cur = null;
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("insertEcoThemoInfo===" + res);
        return res > 0;
    }


    /**
     * Returns true when ecobee_thermostat holds at least one row. It queries the whole table, uses
     * only the row count, and returns false if anything throws.
     */
    public boolean getEcoDevicesCount() {
        SQLiteDatabase db;
        int cur = 0;
        boolean res = false;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ecobee_thermostat", null, null,
                    null, null, null, null);

            // A count of 0 leaves res false; any positive count, such as 3, sets it true.
            cur = cursor.getCount();
            if (cur > 0) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            // Called after the cursor is closed, including when the query threw.
            DatabaseManager.getInstance().closeDatabase();
        }
        return res;
    }

    /**
     * Same row-presence check as getEcoDevicesCount, run on nest_thermostat: true for one or more
     * rows, false for none or on an exception.
     */
    public boolean getNestThermoDevicesCount() {
        SQLiteDatabase db;
        int cur = 0;
        boolean res = false;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("nest_thermostat", null, null,
                    null, null, null, null);

            cur = cursor.getCount();
            if (cur > 0) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            DatabaseManager.getInstance().closeDatabase();
        }
        return res;
    }

    /**
     * Same row-presence check, run on NestSmokeSensor, the table getNestThermoIds reads smoke_id
     * from.
     */
    public boolean getNestSmokeDevicesCount() {
        SQLiteDatabase db;
        int cur = 0;
        boolean res = false;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("NestSmokeSensor", null, null,
                    null, null, null, null);

            cur = cursor.getCount();
            if (cur > 0) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            DatabaseManager.getInstance().closeDatabase();
        }
        return res;
    }


    /**
     * Same row-presence check, run on DropCam, the table getNestThermoIds reads camera_id from;
     * the database handle is released in finally as in the other checks.
     */
    public boolean getNestCameraDevicesCount() {
        SQLiteDatabase db;
        int cur = 0;
        boolean res = false;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("DropCam", null, null,
                    null, null, null, null);

            cur = cursor.getCount();
            if (cur > 0) {
                res = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            DatabaseManager.getInstance().closeDatabase();
        }
        return res;
    }
}
