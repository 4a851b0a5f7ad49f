package com.ixsafen.admin.blazeandroid.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixsafen.admin.blazeandroid.account.AccountManager;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.model.WifiNetworkModel;
import com.ixsafen.admin.blazeandroid.myactions.Actions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import javax.inject.Singleton;

/**
 * BOneDBHelper manages the database tables and their reading and writing operations
 * onCreate:- Creates the tables in the database
 * deletealltables:- Drops all tables in the database. Used while clearing data
 * onUpgrade:- In case of db upgrade requested
 * onDowngrade:-In case of Db downgrade requested
 *
 */

@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {


    /**
     * Called by SQLiteOpenHelper inside a transaction when the database file is first created. An
     * exception from any execSQL rolls back every table created so far. clear() also calls this to
     * rebuild after a reset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Loggers.error("_RA_Database", "oncreate");
        db.execSQL(Utils.getQueryString("PhilipsHueBridge", Lights.getPHBColumns()));
        db.execSQL(Utils.getQueryString("PhilipsHuelights", Lights.getPHLColumns()));
        db.execSQL(Utils.getQueryString("PhilipsHueGroup", Lights.getPHGColumns()));
        db.execSQL(Utils.getQueryString("philipshuescenes", Lights.getPHScenesColumns()));
        db.execSQL(Utils.getQueryString("PhilipsHueSchedule", Lights.getPHScheduleColumns()));
        db.execSQL(Utils.getQueryString("LIFXLights", Lights.getLLightsColumns()));
        db.execSQL(Utils.getQueryString("LIFXGroup", Lights.getLGroupColumns()));
        db.execSQL(Utils.getQueryString("DropCam", Camera.getDropCamColumns()));
        db.execSQL(Utils.getQueryString("BeseyeCam", Camera.getBeseyeCamColumns()));
        db.execSQL(Utils.getQueryString("Sonos", Music.getSonosColumns()));
        db.execSQL(Utils.getQueryString("nest_thermostat", Thermostat.getNestThermostatColumns()));
        db.execSQL(Utils.getQueryString("ecobee_thermostat", Thermostat.getEcoThermostatColumns()));
        db.execSQL(Utils.getQueryString("ZigBeeThermostat", Thermostat.getZigBeeThermostatColumns()));
        db.execSQL(Utils.getQueryString("ZwaveTheromstat", Thermostat.getZwaveThermostatColumns()));
        db.execSQL(Utils.getQueryString("DanfossTheromstat", Thermostat.getDanfossThermostatColumns()));
        db.execSQL(Utils.getQueryString("AeonLabsZwaveRangeExtender", Extenders.getAeonLabsZwaveRangeExtender()));
        db.execSQL(Utils.getQueryString("Chamberlain", GarageDoorOpener.getChamberlainColumns()));
        db.execSQL(Utils.getQueryString("NestSmokeSensor", Sensor.getNestSmokeSensorColumns()));
        db.execSQL(Utils.getQueryString("FirstAlertSmokeDetectorZSmoke", Sensor.getFirstAlertSmokeDetectorZSmokeColumns()));
        db.execSQL(Utils.getQueryString("FirstAlertSmokeDetectorAndCarbonMonoxideAlarmZCOMBO", Sensor.getFirstAlertSmokeDetectorCoAlarmColumns()));
        db.execSQL(Utils.getQueryString("DoorSensors", Sensor.getDoorSensorColumns()));
        db.execSQL(Utils.getQueryString("UniversalSensors", Sensor.getUniversalSensorColumns()));
        db.execSQL(Utils.getQueryString("honeywelllyricthermostat", Thermostat.getHoneyWellLyricThermostatColumns()));
        db.execSQL(Utils.getQueryString("BelkinWemoMotionSensor", Sensor.getWemoMotionSensorColumns()));
        db.execSQL(Utils.getQueryString("MotionSensors", Sensor.getMotionSensorColumns()));
        db.execSQL(Utils.getQueryString("FibaroMotionSensor", Sensor.getFibaroMotionSensorColumns()));
        db.execSQL(Utils.getQueryString("FibaroFloodSensor", Sensor.getFibaroFloodSensorColumns()));
        db.execSQL(Utils.getQueryString("AeonMultiSensors", Sensor.getAeonMultiSensorsColumns()));

        db.execSQL(Utils.getQueryString("VissionShockSensor",
                ShockGlassBreak.getVisionShockSensorColumns()));
        db.execSQL(Utils.getQueryString("EcolinkShockSensor",
                ShockGlassBreak.getEcolinkShockSensorColumns()));

        db.execSQL(Utils.getQueryString("AeontecSinglePhase", SmartMeter.getAeontecSinglePhaseColumns()));
        db.execSQL(Utils.getQueryString("AeontecThreePhase", SmartMeter.getAeontecThreePhaseColumns()));
        db.execSQL(Utils.getQueryString("Sirens", Siren.getSirenColumns()));
        db.execSQL(Utils.getQueryString("KlickhSwitchBoardController", SwitchesAndSockets.getKlickhSwitchBoardColumns()));
        db.execSQL(Utils.getQueryString("GEInWallToggleOnOrOffSwitch", SwitchesAndSockets.getGEInWallToggleOnOrOffSwitchColumns()));
        db.execSQL(Utils.getQueryString("GEInWallPaddleOnOrOffSwitch", SwitchesAndSockets.getGEInWallPaddleSwitchColumns()));
        db.execSQL(Utils.getQueryString("GEInWallSmartSwitchZigbee", SwitchesAndSockets.getGeinwallSmartSwitchZigbeeColumns()));
        db.execSQL(Utils.getQueryString("ZigbeeDimmers", SwitchesAndSockets.getZigBeeDimmersColumns()));
        db.execSQL(Utils.getQueryString("GEInWallOutlet", SwitchesAndSockets.getGEInWalloutletColumns()));

        db.execSQL(Utils.getQueryString("GEOutdoorLightingControl", SwitchesAndSockets.getGEInOutDoorLightingControlColumns()));
        db.execSQL(Utils.getQueryString("CreeConnectedBulb", Lights.getZigBeeBlubColumns()));
        db.execSQL(Utils.getQueryString("SmartSwitches", SwitchesAndSockets.getSmartSwitchKeysColumns()));

        db.execSQL(Utils.getQueryString("WemoInsightSwitch", SwitchesAndSockets.getBelkinWemoInSightSwitchColumns()));
        db.execSQL(Utils.getQueryString("BelkinWemoSwitchOutlet", SwitchesAndSockets.getBelkinWemoSwitchOutletColumns()));
        db.execSQL(Utils.getQueryString("BelkinWemoLoadSwitch", SwitchesAndSockets.getBelkinWemoLoadSwitchColumns()));


        db.execSQL(Utils.getQueryString("KlickhAcCurtainController", SwitchesAndSockets.getKlickhAcCurtainColumns()));
        db.execSQL(Utils.getQueryString("SmartenitMeteringDualLoadController", SwitchesAndSockets.getSmartenitMeteringDualLoadControllerColumns()));
        db.execSQL(Utils.getQueryString("SmartenitMeteringSingleLoadController", SwitchesAndSockets.getSmartenitMeteringSingleLoadControllerColumns()));

        db.execSQL(Utils.getQueryString("FibaroDimmerTwo", SwitchesAndSockets.getFibaroDimmerTwoColumns()));
        db.execSQL(Utils.getQueryString("FibaroRollerShutterTwo", CurtainControllers.getFibaroRollerShutterColumns()));
        db.execSQL(Utils.getQueryString("FibaroDoubleSwitchTwo", SwitchesAndSockets.getFibaroDoubleSwitchTwoColumns()));

        db.execSQL(Utils.getQueryString("BLEBasicTracker", Trackers.getBLEBasicTrackersColumns()));

        db.execSQL(Utils.getQueryString("BOneVideoDoorBell", VidDoorBell.getBoneDoorBellColumns()));
        db.execSQL(Utils.getQueryString("YaleKeyFreeTouchscreenDeadboltYRD240", Locks.getYaleKeyFreeTouchScreenDeadboltColumns()));
        db.execSQL(Utils.getQueryString("YalePushButtonDeadboltYRD210ZW", Locks.getYalePushButtonDeadboltColumns()));
        db.execSQL(Utils.getQueryString("YaleTouchscreenDeadboltYRD220ZW", Locks.getYaleTouchScreenDeadboltColumns()));

        db.execSQL(Utils.getQueryString("BOneHUBDevice", BoneHub.getBOneHubColumns()));

        db.execSQL(Utils.getQueryString("MasterUser", DBKeys.getMasterUserCOlumns()));
        db.execSQL(Utils.getQueryString("GuestUser", DBKeys.getGuestUserColumns()));
        db.execSQL(Utils.getQueryString("DeviceDefn", DBKeys.getDeviceDFNColumns()));
        db.execSQL(Utils.getQueryString("Rooms", DBKeys.getRoomColumns()));
        db.execSQL(Utils.getQueryString("SecurityEvents",
                DBKeys.getSecurityCategoryColumns()));

        db.execSQL(Utils.getQueryString("Dimmers", SwitchesAndSockets.getDimmerColumns()));

        db.execSQL(Utils.getQueryString("FibaroRGBWController", SwitchesAndSockets.getFibaroRGBWControllerColumns()));
        db.execSQL(Utils.getQueryString("AeonCurtainController", CurtainControllers.getAEONCurtainControllersColumns()));
        db.execSQL(Utils.getQueryString("KlickhAcCurtainController", CurtainControllers.getKlickhACCurtainControllersColumns()));

        db.execSQL(Utils.getQueryString("AeonInWallSwitch", SwitchesAndSockets.getAeoninwallswitchColumns()));
        db.execSQL(Utils.getQueryString("AeonLoadController", SwitchesAndSockets.getAeonloadControllerColumns()));

        db.execSQL(Utils.getQueryString("AeonTecTwoPhaseMeter", SwitchesAndSockets.getAeonTecTwoPhaseMeterColumns()));
        db.execSQL(Utils.getQueryString("AeonTecThreePhaseMeter", SwitchesAndSockets.getAeonTecThreePhaseMeterColumns()));

        db.execSQL(Utils.getQueryString("SonosPlayOne",
                Music.getSonosPlayOneColumns()));
        db.execSQL(Utils.getQueryString("SonosPlayThree",
                Music.getSonosPlayThreeColumns()));
        db.execSQL(Utils.getQueryString("SonosPlayFive",
                Music.getSonosPlayFiveColumns()));
        db.execSQL(Utils.getQueryString("SonosPlayBar",
                Music.getSonosPlayBarColumns()));

        db.execSQL(Utils.getQueryString("ConnectedDevices", DBKeys.getConnectedDeviceColumns()));
        db.execSQL(Utils.getQueryString("RemoteKeys", Remotes.getRemoteKeyColumns()));

        //Key Tables of WattWatcher starts
        db.execSQL(Utils.getQueryString("WattwatchersKeys", DBkeysWattwatchers.getWattwachersColomns()));
        db.execSQL(Utils.getQueryString("WattwatchersProdKeys", DBkeysWattwatchers.getWattWatcherProdColomns()));
        //Key Tables of WattWatcher ends here

        db.execSQL(Utils.getQueryString("EmergencyContact", DBKeys.getEmergencyContactColumns()));

        //Action Tables
        db.execSQL(Utils.getQueryString("Actions", Actions.getActionKeyColoumns()));
        db.execSQL(Utils.getQueryString("InputDevices", Actions.getActionInputDevicesKeyColoumns()));
        db.execSQL(Utils.getQueryString("DaySelection", Actions.getActionDaySelectionKeyColoumns()));
        db.execSQL(Utils.getQueryString("Region", Actions.getActionRegionKeyColoumns()));
        db.execSQL(Utils.getQueryString("OutputDevices", Actions.getActionOutputDevicesKeyColoumns()));
        db.execSQL(Utils.getQueryString("AfterDelayLights", Actions.getActionAfterDelayLightsKeyColoumns()));
        db.execSQL(Utils.getQueryString("BeforeDelayLights", Actions.getActionBeforeDelayLightsKeyColoumns()));
        db.execSQL(Utils.getQueryString("TempACRemote", Temp_AC_Remote.getRemotecRemoteAPIResponseKeyColumns()));

        db.execSQL(Utils.getQueryString("HubOnlineStatus", DBKeys.getHubOnlineStatusColumns()));

        //Insteon Tables
        db.execSQL(Utils.getQueryString("InsteonHub", DBInsteon.getInsteonHubColoms()));
        db.execSQL(Utils.getQueryString("InsteonSensorDevices", DBInsteon.getInsteonSensorColoms()));
        db.execSQL(Utils.getQueryString("InsteonThermostate", DBInsteon.getInsteonThermostateColoms()));
        db.execSQL(Utils.getQueryString("InsteonSwitchDevices", DBInsteon.getInsteonOnOffSwitchColoms()));

        db.execSQL(Utils.getQueryString("BlazeWifiIrExtender", BlazeWifiIR.getBlazeWiFiIRColumns()));
        // Locks
        db.execSQL(Utils.getQueryString("BLELocks", Locks.getBLELockColumns()));
        db.execSQL(Utils.getQueryString("BoneLocks", Locks.getBoneLockColumns()));
        db.execSQL(Utils.getQueryString("BLEMicroBotPush", DBMicroBot.getMicroBotColumns()));
    }

    /**
     * delete all tables
     */
    public void deletealltables() {
        List<String> strings = new ArrayList<String>();
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // Table names are read from sqlite_master rather than from a fixed list, so tables
            // created only on older schemas are dropped too.
            c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            while (c.moveToNext()) {
                try {
                    strings.add(c.getString(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every name is collected before any DROP, so the cursor is not read while the schema
            // changes. Each drop has its own try so that one table SQLite refuses to drop, such as
            // an internal sqlite_ table, does not stop the rest.
            for (String namae : strings) {
                try {
                    String query = "DROP TABLE IF EXISTS " + namae;
                    Loggers.error("_RA_Database", query);
                    db.execSQL(query);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }

            // Runs on every path, including when openDatabase or the query throws, so each
            // openDatabase is matched by a closeDatabase.
            DatabaseManager.getInstance().closeDatabase();
        }

        // The count is the number of tables found, not the number dropped successfully.
        Loggers.error("_RA_Database", "deletealltables " + strings.size());
    }


    /**
     * Deletes the database file
     * @param context context used to delete the database
     */
    public void deleteDatabase(Context context) {
        try {
            // Context.deleteDatabase removes the named file and its journal files. Nothing is
            // recreated here; the schema comes back only when a helper next opens a database and
            // onCreate runs.
            context.deleteDatabase("BOne.db");
            Loggers.error("_RA_Database", "database deleted successfully");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every table but keeps the schema, unlike deletealltables. The table list is read the
     * same way, from sqlite_master.
     */
    public void clearAllData() {
        List<String> strings = new ArrayList<String>();

        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();

            c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

            while (c.moveToNext()) {
                try {
                    strings.add(c.getString(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            for (String namae : strings) {

                try {
                    String query = "DELETE FROM " + namae;
                    // A null where clause deletes every row. The query string above is only built
                    // for the log line and is never executed.
                    db.delete(namae, null, null);
                    Loggers.error("_RA_Database", query);
                } catch (Exception e) {
                    e.printStackTrace();
                    Loggers.error("_RA_Database", "error:" + e.getMessage());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (c != null) {
                c.close();
            }

            DatabaseManager.getInstance().closeDatabase();
        }

        // Counts tables found, not tables emptied; a failed delete is logged inside the loop and
        // does not change this number.
        Loggers.error("_RA_Database", "deletealltables " + strings.size());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Loggers.error("_RA_Database", "Upgrade oldVersion-" + oldVersion + " newVersion:-:" + newVersion);
        // Logging out comes first and the schema reset runs from the callback. Both onSuccess and
        // onFailure call clear, so local tables are rebuilt whether or not the logout succeeds.
        AccountManager.getInstance(BOneApplication.getInstance()).logout(new OnCompletionListener() {
            @Override
            public void onSuccess() {
                clear(db);
            }

            @Override
            public void onFailure() {
                clear(db);
            }
        });
        Loggers.error("_RA_Database", "Upgrade oldVersion-" + oldVersion + " newVersion:-:" + newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Same as onUpgrade: the tables are rebuilt from the current definitions after logout, on
        // success or failure alike, so no row survives a version change in either direction.
        AccountManager.getInstance(BOneApplication.getInstance()).logout(new OnCompletionListener() {
            @Override
            public void onSuccess() {
                clear(db);
            }

            @Override
            public void onFailure() {
                clear(db);
            }
        });
    }

    /**
     * Drops every table and then recreates the schema on the connection the framework passed in.
     * Each stage has its own try, so a failure while dropping still lets onCreate run.
     */
    private void clear(SQLiteDatabase db) {
        try {
            deletealltables();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            DatabaseManager.getInstance().clear();
            // Recreates the tables through the same path as a fresh install, so a table added to
            // onCreate is picked up here too.
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or updates the single BOneHUBDevice row keyed by hub_id. The instance parameter is
     * not read; values are taken from HubTempData.getInstace(), and a missing key falls back to
     * "".
     */
    public void insertBOneInfo(String hudId, HubStatus hubStatus, WifiNetworkModel selectedWifiNetwork, String password, HubTempData instance) {
        Cursor c = null;
        long result = 0;
        SQLiteDatabase db = null;
        try {
            db = (DatabaseManager.getInstance().openDatabase());
            // With a null projection the cursor carries every column of the table, so
            // getColumnNames below reports the real schema even when no row matches.
            c = db.query("BOneHUBDevice", null,
                    "hub_id= ?", new String[]{hudId}, null, null, null);
            ContentValues initialValues = new ContentValues();
            // Only the column names are used here. Whether a row exists is decided later by
            // moveToFirst.
            List<String> columnnames = Arrays.asList(c.getColumnNames());
            initialValues.put("hub_id", hudId);
            initialValues.put("location_name", HubTempData.getInstace().get("LocationName", ""));
            initialValues.put("gps_latitude", HubTempData.getInstace().get("Latitude", ""));
            initialValues.put("gps_longitude", HubTempData.getInstace().get("Longitude", ""));
            // The pattern gives month/day/year, a semicolon, then 24-hour time. Locale.ENGLISH
            // keeps the digits and separators the same whatever the device locale is.
            initialValues.put("bone_hub_added_timestamp",
                    new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.ENGLISH).format(new Date()));
            initialValues.put("bone_connected_network_ssid", selectedWifiNetwork.getWifiName());
            initialValues.put("bone_connected_network_password", password);
            initialValues.put("bone_connected_network_security_type", selectedWifiNetwork.getWifiSecurityType());
            initialValues.put("main_power_status", hubStatus.getMainPowerStatus());
            initialValues.put("main_power_voltage", hubStatus.getMainPowerVoltage());
            initialValues.put("total_device_current", hubStatus.getTotalDeviceCurrent());
            initialValues.put("device_temperature", hubStatus.getDeviceTemperature());
            initialValues.put("device_ambient_light", hubStatus.getDeviceAmbientLight());
            // hub_name and hub_description are written only if the table has those columns, so the
            // same insert works against a table created without them.
            if (columnnames.contains("hub_name")) {
                initialValues.put("hub_name", HubTempData.getInstace().get("HubName", ""));
            }
            if (columnnames.contains("hub_description")) {
                // The description is filled from the LocationName value, the same value written to
                // location_name above.
                initialValues.put("hub_description", HubTempData.getInstace().get("LocationName", ""));
            }
            // A matching row leads to an update of that row. Otherwise a new row is inserted, so
            // repeated calls for one hub_id do not add rows.
            if (c.moveToFirst()) {
                result = db.update("BOneHUBDevice", initialValues, "hub_id= ?", new String[]{hudId});
            } else {
                result = db.insert("BOneHUBDevice", null, initialValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // After this, result is 0 on an exception, the count of updated rows on update, and
            // the new row id on insert (-1 if the insert fails). A null hubStatus or
            // selectedWifiNetwork ends up here as an exception.
            result = 0;
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("insertBOneInfo=" + result);
    }


}
