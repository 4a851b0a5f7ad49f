package com.ixsafen.admin.blazeandroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ApplicationContext;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import com.google.gson.Gson;
import com.ixsafen.admin.blazeandroid.account.AccountManager;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.api.getallusers.Device;
import com.ixsafen.admin.blazeandroid.api.getallusers.Guest;
import com.ixsafen.admin.blazeandroid.api.getallusers.Hub1;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubContacts;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubData;
import com.ixsafen.admin.blazeandroid.api.getallusers.HubDef;
import com.ixsafen.admin.blazeandroid.api.getallusers.UserHub;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hems.ProdControlModel;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;
import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.BOneHubMaster;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceDfn;
import com.ixsafen.admin.blazeandroid.model.EmergencyContact;
import com.ixsafen.admin.blazeandroid.model.GuestUser;
import com.ixsafen.admin.blazeandroid.model.HubStatus;
import com.ixsafen.admin.blazeandroid.model.InsteonHub;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ixsafen.admin.blazeandroid.model.MasterUser;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueSchedules;
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.Rooms;
import com.ixsafen.admin.blazeandroid.model.SecurityModel;
import com.ixsafen.admin.blazeandroid.model.SonosSpeakers;
import com.ixsafen.admin.blazeandroid.model.StatusWattwatchersObject;
import com.ixsafen.admin.blazeandroid.model.WifiNetworkModel;
import com.ixsafen.admin.blazeandroid.model.database.BoneHubM;
import com.ixsafen.admin.blazeandroid.myactions.ActionDaySelection;
import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionRegion;
import com.ixsafen.admin.blazeandroid.myactions.Actions;
import com.ixsafen.admin.blazeandroid.myactions.ActionsAfterDelayLights;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLite helper for the app database. Holds the table and database name constants and the
 * list of tables that carry a hub identifier.
 */
@Singleton
public class BOneDBHelper extends SQLiteOpenHelper {
    public static final String TAG = "_RA_Database";

    /**
     * Each value is the table name stored in existing database files, so change a value only
     * together with a migration. Otherwise queries look for a table that existing installs do not
     * have.
     */
    public static final String TABLE_TEST = "room_test";

    public static final String TABLE_INSTEON_HUB = "InsteonHub";
    public static final String TABLE_INSTEON_SWITCH_DEVICES = "InsteonSwitchDevices";
    public static final String TABLE_INSTEON_SENSOR_DEVICES = "InsteonSensorDevices";
    /**
     * The exact spelling of these values must stay as it is, because it is what existing databases
     * already contain.
     */
    public static final String TABLE_INSTEON_THERMOSTAT_DEVICES = "InsteonThermostate";
    public static final String TABLE_ZWAVE_THERMOSTAT = "ZwaveTheromstat";
    public static final String TABLE_ZIGBEE_THERMOSTAT = "ZigBeeThermostat";
    public static final String TABLE_NEST_THERMOSTAT = "nest_thermostat";
    public static final String TABLE_ECOBEE_THERMOSTAT = "ecobee_thermostat";
    public static final String TABLE_DANFOSS_THERMOSTAT = "DanfossTheromstat";
    public static final String TABLE_HONEYWELL_LYRIC_THERMOSTAT = "honeywelllyricthermostat";
    public static final String TABLE_LIFX_LIGHTS = "LIFXLights";
    public static final String TABLE_LIFX_GROUP = "LIFXGroup";
    public static final String TABLE_NAME_PHILIPS_HUE_BRIDGE = "PhilipsHueBridge";
    public static final String TABLE_NAME_PHILIPS_HUE_LIGHTS = "PhilipsHuelights";
    public static final String TABLE_NAME_PHILIPS_HUE_GROUPS = "PhilipsHueGroup";
    public static final String TABLE_NAME_PHILIPS_HUE_SCHEDULES = "PhilipsHueSchedule";
    public static final String TABLE_NAME_PHILIPS_HUE_SCENES = "philipshuescenes";

    public static final String TABLE_CONNECTEDDEVICES = "ConnectedDevices";

    public static final String TABLE_SECURITY_EVENTS = "SecurityEvents";
    public static final String TABLE_DEVICE_DEFN = "DeviceDefn";

    public static final String TABLE_BLE_MICROBOT_PUSH = "BLEMicroBotPush";
    public static final String TABLE_BLE_LOCKS = "BLELocks";
    public static final String TABLE_Bone_LOCKS = "BoneLocks";
    public static final String TABLE_BLE_BASIC_TRACKER = "BLEBasicTracker";
    public static final String TABLE_INPUT_DEVICES = "InputDevices";
    public static final String TABLE_OUTPUT_DEVICES = "OutputDevices";

    public static final String TABLE_AEON_MULTI_SENSORS = "AeonMultiSensors";
    public static final String TABLE_YALE_PUSH_BUTTON_DEADBOLT = "YalePushButtonDeadboltYRD210ZW";
    public static final String TABLE_YALE_TOUCH_SCREEN_DEADBOLT = "YaleTouchscreenDeadboltYRD220ZW";
    public static final String TABLE_YALE_KEY_FREE_TOUCH_SCREEN_DEADBOLT = "YaleKeyFreeTouchscreenDeadboltYRD240";


    public static final String TABLE_REGION = "Region";

    public static final String TABLE_SMART_SWITCH = "SmartSwitches";

    public static final String TABLE_DAY_SELECTION = "DaySelection";
    public static final String TABLE_ACTIONS = "Actions";

    public static final String TABLE_ROOMS = "Rooms";

    public static final String TABLE_EMERGENCYCONTACT = "EmergencyContact";
    public static final String TABLE_MASTER_USER = "MasterUser";
    public static final String TABLE_GUESTUSER = "GuestUser";
    public static final String TABLE_MOTION_SENSOR = "MotionSensors";
    public static final String TABLE_DIMMER = "Dimmers";
    public static final String TABLE_UNIVERSAL_SENSOR = "UniversalSensors";
    public static final String TABLE_SIREN = "Sirens";
    public static final String TABLE_AEON_TEC_THREE_PHASE_METER = "AeonTecThreePhaseMeter";
    public static final String TABLE_AEON_TEC_TWO_PHASE_METER = "AeonTecTwoPhaseMeter";
    public static final String TABLE_AEON_LABS_Z_WAVE_RANGE_EXTENDER = "AeonLabsZwaveRangeExtender";
    public static final String TABLE_AEON_IN_WALL_SWITCH = "AeonInWallSwitch";
    public static final String TABLE_AEONTEC_SINGLE_PHASE = "AeontecSinglePhase";
    public static final String TABLE_AEONTEC_THREE_PHASE = "AeontecThreePhase";
    public static final String TABLE_DOOR_SENSOR = "DoorSensors";
    public static final String TABLE_SMARTENIT_METERING_SINGLE_LOAD_CONTROLLER = "SmartenitMeteringSingleLoadController";
    public static final String TABLE_SMARTENIT_METERING_DUAL_LOAD_CONTROLLER = "SmartenitMeteringDualLoadController";
    public static final String TABLE_BONE_HUB = "BOneHUBDevice";
    public static final String TABLE_AEON_LOAD_CONTROLLER = "AeonLoadController";
    public static final String TABLE_BONE_VIDEO_DOOR_BELL = "BOneVideoDoorBell";
    public static final String TABLE_WATT_WATCHERS_KEYS = "WattwatchersKeys";
    public static final String TABLE_WATT_WATCHERS_PROD_KEYS = "WattwatchersProdKeys";
    public static final String TABLE_SONOS = "Sonos";
    public static final String TABLE_SONOS_PLAY_ONE = "SonosPlayOne";
    public static final String TABLE_SONOS_PLAY_THREE = "SonosPlayThree";
    public static final String TABLE_SONOS_PLAY_FIVE = "SonosPlayFive";
    public static final String TABLE_SONOS_PLAY_BAR = "SonosPlayBar";
    public static final String TABLE_CHAMBERLAIN = "Chamberlain";

    public static final String TABLE_FIBARO_DIMMER_TWO = "FibaroDimmerTwo";
    public static final String TABLE_FIBARO_ROLLER_SHUTTER_TWO = "FibaroRollerShutterTwo";
    public static final String TABLE_FIBARO_MOTION_SENSOR = "FibaroMotionSensor";
    public static final String TABLE_FIBARO_FLOOD_SENSOR = "FibaroFloodSensor";
    public static final String TABLE_FIBARO_RGBW_CONTROLLER = "FibaroRGBWController";
    public static final String TABLE_FIBARO_DOUBLE_SWITCH_TWO = "FibaroDoubleSwitchTwo";
    public static final String TABLE_BONE_FLOOD_SENSO_GEN_6 = "BOneFloodSensorGen6";

    public static final String TABLE_WEMO_MOTION_SENSOR = "BelkinWemoMotionSensor";
    public static final String TABLE_BELKIN_WEMO_INSIGHT_SWITCH = "WemoInsightSwitch";
    public static final String TABLE_BELKIN_WEMO_SWITCH_OUTLET = "BelkinWemoSwitchOutlet";
    public static final String TABLE_BELKIN_WEMO_LOAD_SWITCH = "BelkinWemoLoadSwitch";

    public static final String TABLE_AEON_CURTAIN_CONTROLLER = "AeonCurtainController";

    public static final String TABLE_ZIGBEE_DIMMERS = "ZigbeeDimmers";
    public static final String TABLE_FIRST_ALERT_SMOKE_AND_CO_ALARM = "FirstAlertSmokeDetectorAndCarbonMonoxideAlarmZCOMBO";
    public static final String TABLE_FIRST_SMOKE_ALERT = "FirstAlertSmokeDetectorZSmoke";
    public static final String TABLE_REMOTE_KEYS = "RemoteKeys";

    public static final String TABLE_TEMP_AC_REMOTE = "TempACRemote";

    public static final String TABLE_GEINWALL_SMART_SWITCH_ZIGBEE = "GEInWallSmartSwitchZigbee";
    public static final String TABLE_GEINWALL_TOGGLE_ON_OR_OFF_SWITCH = "GEInWallToggleOnOrOffSwitch";
    public static final String TABLE_GEINWALL_PADDLE_SWITCH = "GEInWallPaddleOnOrOffSwitch";
    public static final String TABLE_GEINWALL_OUTLET = "GEInWallOutlet";
    public static final String TABLE_BLAZE_WIFI_IR_EXTENDER = "BlazeWifiIrExtender";
    public static final String TABLE_BESEYECAM = "BeseyeCam";
    public static final String TABLE_HUB_ONLINE_STATUS = "HubOnlineStatus";
    public static final String TABLE_GEOUTDOOR_LIGHT_CONTROL = "GEOutdoorLightingControl";
    public static final String TABLE_DROPCAM = "DropCam";
    public static final String TABLE_CREE_CONNECTED_BULB = "CreeConnectedBulb";
    public static final String TABLE_NEST_SMOKE_SENSOR = "NestSmokeSensor";

    public static final String TABLE_VISION_SHOCK_SENSOR = "VissionShockSensor";
    // shock sensor
    public static final String TABLE_ECOLINK_SHOCK_SENSOR = "EcolinkShockSensor";

    public static final String TABLE_KLICKH_SWITCH_BOARD_CONTROLLER = "KlickhSwitchBoardController";
    public static final String TABLE_KLICKH_AC_CURTAIN_CONTROLLER = "KlickhAcCurtainController";

    public static final String AFTER_DELAY_LIGHTS = "AfterDelayLights";
    public static final String BEFORE_DELAY_LIGHTS = "BeforeDelayLights";

    /**
     * Filled once by the static block when the class loads. It is public and mutable, so any
     * caller can change its contents for the rest of the process. Lookups such as contains()
     * compare the exact strings.
     *
     * Tables whose rows are tagged with the hub id when device status is inserted
     *
     * Tables listed here get the selected hub's id written to hub_id on insert. The list is
     * static, so it is shared by every instance.
     *
     * Shared static list of table names that get the caller's hub_id written into
     * insertDeviceStatus rows.
     */
    public static ArrayList<String> hubIDTables = new ArrayList<String>();

    static {
        try {
            hubIDTables.clear();
            // A table that carries a hub identifier must be added here, since this list is the
            // only record of which tables do. Tables like TABLE_BONE_HUB that are not added are
            // not part of the set.
            hubIDTables.add(TABLE_NAME_PHILIPS_HUE_BRIDGE);
            hubIDTables.add(TABLE_NAME_PHILIPS_HUE_LIGHTS);
            hubIDTables.add(TABLE_NAME_PHILIPS_HUE_GROUPS);
            hubIDTables.add(TABLE_NAME_PHILIPS_HUE_SCENES);
            hubIDTables.add(TABLE_NAME_PHILIPS_HUE_SCHEDULES);
            hubIDTables.add(TABLE_SMART_SWITCH);
            hubIDTables.add(TABLE_AEON_CURTAIN_CONTROLLER);
            hubIDTables.add(TABLE_FIBARO_RGBW_CONTROLLER);
            hubIDTables.add(TABLE_AEON_MULTI_SENSORS);
            hubIDTables.add(TABLE_AEON_IN_WALL_SWITCH);
            hubIDTables.add(TABLE_DIMMER);
            hubIDTables.add(TABLE_SIREN);
            hubIDTables.add(TABLE_DOOR_SENSOR);
            // Both the key table and the prod key table carry the hub identifier, so they are
            // listed separately.
            hubIDTables.add(TABLE_WATT_WATCHERS_KEYS);
            hubIDTables.add(TABLE_WATT_WATCHERS_PROD_KEYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SQLiteOpenHelper compares this number with the version stored in an existing database file
     * when it opens it, and runs the upgrade path when the stored one is lower. Raise it with
     * every schema change, since an unchanged number means existing installs keep their old
     * tables. Lowering it below an installed version makes opening the database fail by default.
     */
    public static final int DATABASE_VERSION = 7;
    /**
     * File name of the database in app storage. Changing it opens a new, empty database and leaves
     * the old file and its data unreferenced.
     */
    public static final String DATABASE_NAME = "BOne.db";

    @Inject
    public BOneDBHelper(@ApplicationContext Context context) {
        // Passing null for the cursor factory uses the default SQLite cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This does not construct a helper. It returns whatever DatabaseManager.getDB() hands back.
     */
    public static BOneDBHelper getInstance() {
        return DatabaseManager.getDB();
    }

    /*
     * BOneDBHelper manages the database tables and their reading and writing operations
     * onCreate:- Creates the tables in the database
     * deletealltables:- Drops all tables in the database. Used while clearing data
     * onUpgrade:- In case of db upgrade requested
     * onDowngrade:-In case of Db downgrade requested
     *
     */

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

    /*
     * Reads and writes hub rows in BOneHUBDevice, one row per hub_id. Every method opens the database
     * through DatabaseManager and closes it in finally. Errors are printed, not thrown, so callers see
     * null, false or an unchanged row instead.
     */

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
        context.getSharedPreferences("BoneData", Context.MODE_PRIVATE).edit().putString("ssidName", ssidName).apply();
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

    /*
     * Reads and writes device rows. Each method opens the database through DatabaseManager and closes
     * it in a finally block. Errors are printed and swallowed, so callers see false, null, an empty
     * list or an empty string rather than an exception.
     */

    /**
     * Inserts the device status held in the JSON object into the given table.
     *
     * @return true if a row was inserted
     */
    public boolean insertDeviceStatus(String table, String columnId, JSONObject jsonObject) {
        long count = 0;
        boolean isSuccess = false;

        if (jsonObject == null || jsonObject.length() == 0) {
            return isSuccess;
        }

        // Removes the key from the caller's own object, not from a copy, before the columns are
        // built.
        if (Utils.compare(table, "WattwatchersKeys") && jsonObject.has("production_switch_information")) {
            jsonObject.remove("production_switch_information");
        }

        try {
            DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            Iterator<String> jsonKeys = jsonObject.keys();
            while (jsonKeys.hasNext()) {
                String key = jsonKeys.next();
                Object value = jsonObject.opt(key);
                // Only Boolean, String, Integer, Double and the xy array are stored. Long values,
                // nested objects and JSONObject.NULL are skipped without any error.
                if (value instanceof Boolean) {
                    contentValues.put(key, jsonObject.optBoolean(key));
                } else if (value instanceof String) {
                    // the "on" key is stored in the PowerOn column
                    if (key.equals("on")) {
                        contentValues.put("PowerOn", jsonObject.optString("on"));
                    } else {
                        contentValues.put(key, jsonObject.optString(key));
                    }
                } else if (value instanceof Integer) {
                    contentValues.put(key, jsonObject.optInt(key));
                } else if (value instanceof Double) {
                    contentValues.put(key, jsonObject.optDouble(key));
                } else if (value instanceof JSONArray) {
                    // The xy array is stored as its JSON text only for the three Hue tables.
                    // getDeviceStatus parses it back into an array for the same three tables.
                    if (key.equals("xy") && (table.equals("PhilipsHuelights") || table.equals("PhilipsHueGroup") || table.equals("PhilipsHueSchedule"))) {
                        contentValues.put(key, jsonObject.optJSONArray(key).toString());
                    }
                }
            }
            // Because ContentValues.put replaces an existing key, this overrides any hub_id that
            // came in the JSON.
            if (hubIDTables.contains(table)) {
                contentValues.put("hub_id", Hub.getSelectedHubId(null));
            }
            count = insert(table, columnId, Hub.getSelectedHubId(null), contentValues);
        } catch (Exception ex) {
            ex.printStackTrace();
            count = 0;
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        // Only a positive result from insert counts as success. An exception earlier forces count
        // to 0, so the method returns false.
        if (count > 0) {
            isSuccess = true;
        }
        return isSuccess;
    }

    public void insertWattWatchersProdKeys(JSONObject jsonObject) {

        if (jsonObject == null || jsonObject.length() == 0) {
            return;
        }
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            Iterator<String> jsonKeys = jsonObject.keys();
            while (jsonKeys.hasNext()) {
                // A failure on one key only skips that key. The remaining keys are still inserted.
                try {

                    String key = jsonKeys.next();
                    Object value = jsonObject.opt(key);
                    if (value instanceof Boolean) {
                        contentValues.put(key, jsonObject.optBoolean(key));
                    } else if (value instanceof String) {
                        contentValues.put(key, jsonObject.optString(key));
                    } else if (value instanceof Integer) {
                        contentValues.put(key, jsonObject.optInt(key));
                    } else if (value instanceof Double) {
                        contentValues.put(key, jsonObject.optDouble(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, and
            // that result is ignored here. The log line runs either way.
            db.insert("WattwatchersProdKeys", null, contentValues);
            Loggers.error("insertWattWatcherProdKeysStatus.......=WattwatchersProdKeys==" + contentValues);

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

    }

    public ArrayList<ProdControlModel> getWattWatchersProdKeys(String boneId, String
            hubId, String serialNumber) {
        ArrayList<ProdControlModel> arrayList = new ArrayList<>();
        // Any null argument returns an empty list without opening the database.
        if (boneId == null || hubId == null || serialNumber == null) {
            return arrayList;
        }
        Cursor cursor = null;
        // All three values must match exactly. The hub id is not taken from the selected hub.
        String where = "device_b_one_id = ? AND hub_id = ? AND serial_number = ?";
        String[] whereArguments = new String[]{boneId, hubId, serialNumber};
        try {
            cursor = DatabaseManager.getInstance().openDatabase().query("WattwatchersProdKeys", null, where, whereArguments, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    ProdControlModel prodControlModel = new ProdControlModel();
                    prodControlModel.setRuleName(cursor.getString(cursor.getColumnIndex("rule_name")));
                    prodControlModel.setProdPercentage(cursor.getString(cursor.getColumnIndex("production_percentage")));
                    prodControlModel.setTimeCondition(cursor.getString(cursor.getColumnIndex("time_condition")));
                    prodControlModel.setTimer(cursor.getString(cursor.getColumnIndex("time")));
                    prodControlModel.setLocalTime(cursor.getString(cursor.getColumnIndex("local_time")));
                    prodControlModel.setControlType(cursor.getString(cursor.getColumnIndex("control_type")));
                    // The column name is spelled as it stands in the table and must match it
                    // exactly.
                    prodControlModel.setCommandType(cursor.getString(cursor.getColumnIndex("comand_type")));
                    prodControlModel.setTimerUpto(cursor.getString(cursor.getColumnIndex("timer_upto")));
                    prodControlModel.setIsActive(cursor.getString(cursor.getColumnIndex("is_active")));
                    prodControlModel.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    prodControlModel.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                    prodControlModel.setSerialNo(cursor.getString(cursor.getColumnIndex("serial_number")));
                    prodControlModel.setUniqueKey(cursor.getString(cursor.getColumnIndex("unique_id")));
                    arrayList.add(prodControlModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return arrayList;
    }

    /**
     * Removes every row but keeps the table. Only SQLException is caught here.
     */
    public void deleteWattWatcherProdTable() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            String deleteTableQuery = "delete from WattwatchersProdKeys";
            db.execSQL(deleteTableQuery);
        } catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Returns null when no row matches or the query fails.
     */
    public String getExtenderId(String bOneDeviceId, String hubId) {
        String extenderId = null;
        Cursor extenderIdCursor = null;
        String whereExtender = "device_b_one_id= ? and hub_id= ? ";
        String[] whereArgsExtender = new String[]{bOneDeviceId, hubId};
        try {
            extenderIdCursor = DatabaseManager.getInstance().openDatabase().query("RemoteKeys", null, whereExtender, whereArgsExtender, null, null, null);
            // the last matching row wins
            if (extenderIdCursor.moveToFirst()) {
                do {
                    extenderId = extenderIdCursor.getString(extenderIdCursor.getColumnIndex("extender_id"));

                } while (extenderIdCursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (extenderIdCursor != null) {
                extenderIdCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return extenderId;
    }

    /**
     * Reads the stored status of a device from the given table.
     *
     * @return the status, or null if no row matches
     */
    public BOneJson getDeviceStatus(String tableName, String bOneDeviceId) {
        BOneJson statusObj = null;
        Cursor tableCursor = null;
        ArrayList<String> tableColumnsList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The table name is concatenated into the statement, so it must be a real table name.
            // An unknown table gives no type rows and no data.
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            Loggers.error("_RA_DatabasetableCursor:-:" + tableName + " :" + cursor.getCount());
            int nameIndex = cursor.getColumnIndexOrThrow("type");
            // Types are collected in declaration order. Index i below lines up with cursor column
            // i only because the query passes a null projection, which returns every column in
            // that same order.
            while (cursor.moveToNext()) {
                tableColumnsList.add(cursor.getString(nameIndex));
            }
            cursor.close();
            //get the devices based on bone id and table name
            String selection = "device_b_one_id = ?";
            String[] selectionArgs = new String[]{bOneDeviceId};
            tableCursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
            // Only the first matching row is read, even when several rows share the device id.
            if (tableCursor.moveToFirst()) {
                statusObj = new BOneJson();
                for (int i = 0; i < tableCursor.getColumnCount(); i++) {
                    String columnName = tableCursor.getColumnName(i);
                    tableCursor.getColumnIndex(columnName);
                    try {
                        // Only the types text, tinyint, integer and real are read (SQLite reports
                        // TEXT, INTEGER and REAL upper-cased). Columns declared any other way, such
                        // as boolean, are left out of the result.
                        if (tableColumnsList.get(i).equalsIgnoreCase("text")) {
                            String _data = tableCursor.getString(tableCursor.getColumnIndex(columnName));
                            // A null text column is skipped, so its key is absent from the result
                            // rather than empty.
                            if (_data == null)
                                continue;
                            if (columnName.equals("xy")) {
                                // An xy column is parsed back into an array only for the three Hue
                                // tables. In any other table it is dropped.
                                if (tableName.equals("PhilipsHuelights") || tableName.equals("PhilipsHueGroup") || tableName.equals("PhilipsHueSchedule")) {
                                    statusObj.put(columnName, new JSONArray(_data));
                                }
                            } else {
                                // The isOn column is returned under the "on" key, and powerOn under both.
                                if (columnName.equals("powerOn"))
                                    statusObj.put("on", _data);
                                if (columnName.equals("isOn"))
                                    statusObj.put("on", _data);
                                else
                                    statusObj.put(columnName, _data);
                            }
                        } else if (tableColumnsList.get(i).equals("tinyint")) {
                            // Any positive value is true. A null column reads as 0, so it becomes
                            // false.
                            boolean _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName)) > 0;
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equalsIgnoreCase("integer")) {
                            int _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equalsIgnoreCase("real")) {
                            // Read as float, so a stored double loses precision.
                            float _data = tableCursor.getFloat(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (tableCursor != null) {
                tableCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("getDeviceStatus==tablename==" + tableName + " status_obj" + statusObj);
        return statusObj;
    }

    /**
     * Reads the Z-Wave or Zigbee node id of a device from the given table.
     *
     * @return the node id, or an empty string if none is stored
     */
    public String getDeviceNodeid(String tableName, String bOneDeviceId) {
        Cursor tableCursor = null;
        String zwave_nodeId = "";
        ArrayList<String> tableColumnsList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            int nameIndex = cursor.getColumnIndexOrThrow("type");
            while (cursor.moveToNext()) {
                tableColumnsList.add(cursor.getString(nameIndex));
            }
            cursor.close();
            //get the devices based on bone id and table name
            String selection = "device_b_one_id = ?";
            String[] selectionArgs = new String[]{bOneDeviceId};
            tableCursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
            if (tableCursor.moveToFirst()) {
                for (int i = 0; i < tableCursor.getColumnCount(); i++) {
                    String columnName = tableCursor.getColumnName(i);
                    tableCursor.getColumnIndexOrThrow(columnName);
                    try {
                        if (tableColumnsList.get(i).equalsIgnoreCase("text")) {
                            String _data = tableCursor.getString(tableCursor.getColumnIndex(columnName));
                            if (_data == null)
                                continue;
                            // If a row holds both node ids, the column declared later in the table
                            // wins. The result stays empty when neither is set or no row matches.
                            if (columnName.equals("zwave_node_id"))
                                zwave_nodeId = _data;

                            if (columnName.equals("zigbee_node_id"))
                                zwave_nodeId = _data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (tableCursor != null) {
                tableCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return zwave_nodeId;
    }

    /**
     * Reads the stored status of a device from the given table; null text columns become empty strings.
     *
     * @return the status, or null if no row matches
     */
    public BOneJson getDeviceStatusJsonFromDB(String tableName, String bOneDeviceId) {
        BOneJson statusObj = null;
        Cursor tableCursor = null;
        ArrayList<String> tableColumnsList = new ArrayList<>();

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);

            int nameIndex = cursor.getColumnIndexOrThrow("type");
            while (cursor.moveToNext()) {
                tableColumnsList.add(cursor.getString(nameIndex));
            }
            cursor.close();
            //get the devices based on bone id and table name
            String selection = "device_b_one_id = ?";
            String[] selectionArgs = new String[]{bOneDeviceId};
            tableCursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
            if (tableCursor.moveToFirst()) {
                statusObj = new BOneJson();
                for (int i = 0; i < tableCursor.getColumnCount(); i++) {
                    String columnName = tableCursor.getColumnName(i);
                    int columnIndex = tableCursor.getColumnIndexOrThrow(columnName);
                    // Logs every column's raw value as text, whatever its declared type.
                    Loggers.error("typeIdx=" + tableCursor.getString(columnIndex));

                    try {
                        if (tableColumnsList.get(i).equalsIgnoreCase("text")) {
                            String _data = tableCursor.getString(tableCursor.getColumnIndex(columnName));
                            if (columnName.equals("xy")) {
                                if (tableName.equals("PhilipsHuelights") || tableName.equals("PhilipsHueGroup") || tableName.equals("PhilipsHueSchedule")) {
                                    statusObj.put(columnName, new JSONArray(_data));
                                }
                            } else {
                                if (columnName.equals("isOn"))
                                    columnName = "on";
                                // Unlike getDeviceStatus, a null text column still yields its key,
                                // with an empty string as the value.
                                if (_data == null)
                                    _data = "";
                                statusObj.put(columnName, _data);
                            }
                        } else if (tableColumnsList.get(i).equals("tinyint")) {
                            boolean _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName)) > 0;
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equalsIgnoreCase("integer")) {
                            int _data = tableCursor.getInt(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        } else if (tableColumnsList.get(i).equalsIgnoreCase("real")) {
                            float _data = tableCursor.getFloat(tableCursor.getColumnIndex(columnName));
                            statusObj.put(columnName, _data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (tableCursor != null) {
                tableCursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("getDeviceStatus==" + statusObj);
        return statusObj;
    }

    /*
     * Every method opens the database through DatabaseManager and calls closeDatabase in finally, so
     * each open is matched even when an exception is thrown. Exceptions are printed and swallowed, so
     * callers get false, null or nothing instead of an exception.
     */

    /**
     * Insert or update the security status of a hub
     * @param hubId hub the status belongs to
     * @param securityCategory security device category
     * @param securityTime security device time
     */
    public void insertSecurityStatus(String hubId, String securityCategory, int securityTime, String timeStamp, String securityStatus, String setBy) {
        // Holds either the affected-row count from update or the row id from insert. It stays 0 if
        // an exception is thrown before either call.
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("device_b_one_id", "0000");
            values.put("hub_id", hubId);
            values.put("security_device_category", securityCategory);
            values.put("security_device_time", securityTime);

            values.put("security_time", timeStamp);
            values.put("security_status", securityStatus);
            values.put("security_mode_setby", setBy);

            // The status row is keyed by the fixed device_b_one_id "0000" plus hubId. Checking for
            // it first and then updating or inserting keeps one such row per hub.
            c = db.query("SecurityEvents", new String[]{"device_b_one_id"}, "device_b_one_id= ? and hub_id= ?",
                    new String[]{"0000", hubId}, null, null, null);
            // moveToFirst is false for an empty result, which sends the write to insert.
            if (c.moveToFirst()) {
                l = db.update("SecurityEvents", values, "device_b_one_id= ? and hub_id=?",
                        new String[]{"0000", hubId});
            } else {
                l = db.insert("SecurityEvents", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("securitystatus: insert " + l);
        getSecurityStatus(Hub.getSelectedHubId());
    }

    /**
     * Get latest security status for the given hub
     * @param hubId hub to look up
     */

    public SecurityModel getSecurityStatus(String hubId) {
        Cursor cursor = null;
        // Stays null when no row matches hubId or the query throws.
        SecurityModel securityModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("SecurityEvents", null, "device_b_one_id= ? AND hub_id= ?",
                    new String[]{"0000", hubId}, null, null, null);

            if (cursor != null) {
                Loggers.error("security len "+cursor.getCount());
                if (cursor.moveToFirst()) {
                    securityModel = new SecurityModel();
                    // If getColumnIndex returns -1 for a missing column, the getter throws. The
                    // catch then returns the model created above with its fields unset, not null.
                    String securityCategory = cursor.getString(cursor.getColumnIndex("security_device_category"));
                    int securityTime = cursor.getInt(cursor.getColumnIndex("security_device_time"));
                    String timeStamp = cursor.getString(cursor.getColumnIndex("security_time"));
                    String hubID = cursor.getString(cursor.getColumnIndex("hub_id"));
                    String status = cursor.getString(cursor.getColumnIndex("security_status"));
                    String setBy = cursor.getString(cursor.getColumnIndex("security_mode_setby"));

                    securityModel.setSecurityCategory(securityCategory);
                    securityModel.setSecurityTime(securityTime);
                    securityModel.setTimeStamp(timeStamp);
                    securityModel.setHubId(hubID);
                    securityModel.setSecurityStatus(status);
                    securityModel.setSecuritySetBy(setBy);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return securityModel;
    }


    /**
     * Always inserts, with no check for an existing row. Whether a repeated device id fails or
     * duplicates depends on the table's constraints.
     */
    public boolean insertMyDevicesInfo(String deviceBOneId,
                                       String deviceName, String roomName, String deviceModel,
                                       String categoryType, String deviceType, String deviceId,
                                       String deviceRadioType, String deviceCategory,
                                       String deviceSubCategory, String hubId) {
        long l = 0;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("device_b_one_id", deviceBOneId);
            values.put("device_id", deviceId);
            values.put("device_name", deviceName);
            values.put("room_name", roomName);
            values.put("device_model", deviceModel);
            values.put("category_type", categoryType);
            values.put("device_type", deviceType);
            values.put("device_radio_type", deviceRadioType);
            values.put("device_category", deviceCategory);
            values.put("device_sub_category", deviceSubCategory);
            // New devices start with security mode "DISARM".
            values.put("security_mode", "DISARM");
            values.put("hub_id", hubId);

            l = db.insert("ConnectedDevices", null, values);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        Loggers.error("_RA_Database", "insert device " + hubId + " " + deviceBOneId + " " + deviceName);
        // insert returns -1 on failure, so only a real row id counts as success. An exception
        // leaves l at 0 and also yields false.
        return l > 0;
    }


    public void insertActionInfo(String hubId, String actionName, String routineId, String actionStatus,
                                 String notifyMe, String finalCommand) {
        ContentValues values = new ContentValues();
        values.put("hub_id", hubId);
        values.put("action_name", actionName);
        values.put("action_id", routineId);
        values.put("action_status", actionStatus);
        values.put("notify_me", notifyMe);
        values.put("enabled", "T");
        // A null command is stored as an empty string.
        values.put("Final_Command", finalCommand == null ? "" : finalCommand);
        insertOrUpdateActions(hubId, routineId, values);
    }


    /**
     * The row values carry the action's name from the Action object together with the new enabled
     * flag.
     */
    public void updateActionEnabled(String hubId, String routineId, String enabledStatus, Action action) {
        ContentValues values = new ContentValues();
        values.put("hub_id", hubId);
        values.put("action_name", action.getName());
        values.put("action_id", routineId);
        values.put("enabled", enabledStatus);
        insertOrUpdateActions(hubId, routineId, values);
    }

    /**
     * Only Final_Command is passed on. No other column is set in these values.
     */
    public void updateActionCommand(String hubId, String routineId, String finalCommand) {
        ContentValues values = new ContentValues();
        values.put("Final_Command", finalCommand);
        insertOrUpdateActions(hubId, routineId, values);
    }


    /**
     * Changes only rows that already exist for this hub and action. It inserts nothing when none
     * match, and every matching row gets the same times and days.
     */
    public void updateDuringTime(String hubId, String routineId, String startTime,
                                 String endTime, String daysValue) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("startTime", startTime);
            values.put("endTime", endTime);
            values.put("daysValue", daysValue);
            db.update("InputDevices", values, "hub_id= ? and action_id= ?",
                    new String[]{hubId, routineId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Upserts the input device of an action. It returns true only when a row was written.
     */
    public boolean insertActionInputDeviceInfo(ActionInputDevice actionInputDevice) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionInputDevice.getRoutinId());
            values.put("device_b_one_id", actionInputDevice.getBoneId());
            values.put("hub_id", actionInputDevice.getHubId());
            values.put("deviceName", actionInputDevice.getDeviceName());
            values.put("deviceCategory", actionInputDevice.getDeviceCategory());
            values.put("room_name", actionInputDevice.getRoomName());
            values.put("condOperator", actionInputDevice.getCondOperator());
            values.put("cmdType", actionInputDevice.getCmdType());
            values.put("sensorType", actionInputDevice.getSensorType());
            values.put("threshold", actionInputDevice.getThreshold());
            values.put("deviceStatus", actionInputDevice.getDeviceStatus());
            // Null start time, end time and days are stored as empty strings rather than SQL NULL.
            values.put("startTime", actionInputDevice.getStartTime() == null ? "" : actionInputDevice.getStartTime());
            values.put("endTime", actionInputDevice.getEndTime() == null ? "" : actionInputDevice.getEndTime());
            values.put("daysValue", actionInputDevice.getDaysValue() == null ? "" : actionInputDevice.getDaysValue());

            // Matching uses action_id alone, not hub_id. An action therefore has a single
            // input-device row, and an update rewrites every column, including hub_id.
            c = db.query("InputDevices", new String[]{"action_id"}, "action_id= ? ",
                    new String[]{actionInputDevice.getRoutinId()}, null, null, null);
            if (c.moveToFirst()) {
                l = db.update("InputDevices", values, "action_id= ? ",
                        new String[]{actionInputDevice.getRoutinId()});
            } else {
                l = db.insert("InputDevices", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // Returns true when the update changed at least one row or the insert returned a row id.
        // It returns false if insert gave -1, update matched nothing, or an exception was caught.
        return l > 0;
    }

    /**
     * Upserts the day selection of an action. It returns true only when a row was written.
     */
    public boolean insertActionDaySelectionInfo(ActionDaySelection actionDaySelection) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionDaySelection.getRoutinId());
            values.put("hub_id", actionDaySelection.getHubId());
            values.put("dayStatus", actionDaySelection.getDayStatus());
            values.put("time", actionDaySelection.getTime());
            values.put("repeat", actionDaySelection.getRepeat());

            // Like input devices, day selection is matched on action_id alone, giving one row per
            // action.
            c = db.query("DaySelection", new String[]{"action_id"}, "action_id= ? ",
                    new String[]{actionDaySelection.getRoutinId()}, null, null, null);
            if (c.moveToFirst()) {
                l = db.update("DaySelection", values, "action_id= ? ",
                        new String[]{actionDaySelection.getRoutinId()});
            } else {
                l = db.insert("DaySelection", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();

        }
        return l > 0;
    }


    /**
     * Upserts the region of an action. It returns true only when a row was written.
     */
    public boolean insertActionRegionInfo(ActionRegion actionRegion) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionRegion.getRoutinId());
            values.put("hub_id", actionRegion.getHubId());
            values.put("latitude", actionRegion.getLattitude());
            values.put("longitude", actionRegion.getLongitude());
            values.put("address", actionRegion.getAddress());
            values.put("isComing", actionRegion.getIsComing());
            values.put("radius", actionRegion.getRadius());

            // Region is also matched on action_id alone, giving one row per action.
            c = db.query("Region", new String[]{"action_id"}, "action_id= ? ",
                    new String[]{actionRegion.getRoutinId()}, null, null, null);
            if (c.moveToFirst()) {
                l = db.update("Region", values, "action_id= ? ",
                        new String[]{actionRegion.getRoutinId()});
            } else {
                l = db.insert("Region", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();

        }
        return l > 0;
    }


    /**
     * Upserts one output device of an action. The match key depends on whether a device id is
     * present and on the device category.
     */
    public boolean insertActionOutputDeviceInfo(ActionOutputDevice actionOutputDevice) {
        long l = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("action_id", actionOutputDevice.getRoutinId());
            values.put("device_b_one_id", actionOutputDevice.getBoneId());
            values.put("hub_id", actionOutputDevice.getHubId());
            values.put("deviceName", actionOutputDevice.getDeviceName());
            values.put("room_name", actionOutputDevice.getRoomName());
            values.put("devicecategory", actionOutputDevice.getDevicecategory());
            values.put("cmdType", actionOutputDevice.getCmdType());
            values.put("delay", actionOutputDevice.getDelay());
            values.put("serialNumber", actionOutputDevice.getSerialNumber());
            values.put("dimminglevel", actionOutputDevice.getDimmingLevel());
            values.put("selectedSwitch", actionOutputDevice.getSelectedSwitch());
            values.put("afterDelaySecurityStatus", actionOutputDevice.getAfterDelaySecurityStatus());
            values.put("beforeDelaySecurityStatus", actionOutputDevice.getBeforeDelaySecurityStatus());

            values.put("afterDelayLightStatus", actionOutputDevice.getAfterDelayLightStatus());
            values.put("beforeDelayLightStatus", actionOutputDevice.getBeforeDelayLightStatus());
            values.put("afterDelayKeyNumber", actionOutputDevice.getAfterDelayKeyNumber());
            values.put("beforDelayKeyNumber", actionOutputDevice.getAfterDelayKeyOption());
            values.put("afterDelayKeyOption", actionOutputDevice.getBeforDelayKeyNumber());
            values.put("beforeDelayKeyOption", actionOutputDevice.getBeforeDelayKeyOption());

            if (actionOutputDevice.getBoneId() == null) {
                // Without a device id there is nothing to match, so always insert a new row
                l = db.insert("OutputDevices", null, values);
            } else {

                // A null device category throws here. The catch swallows it and the method returns
                // false without writing anything.
                if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e620bee-1785-43ac-bd63-a81c4ce64e91")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("d0d3d4a6-17e3-4970-abe2-74dfba36d191")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("eef605c0-c346-4444-8268-905ba849604b")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("a8adb6aa-0051-454b-8c43-06a240f16110")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("48b3b167-bac9-4f22-8a8d-87777b3ef7af")) {
                    // These categories are matched by serial number as well
                    c = db.query("OutputDevices", new String[]{"action_id"},
                            "action_id= ? and device_b_one_id = ? and serialNumber = ? ",
                            new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId(),
                                    actionOutputDevice.getSerialNumber()}, null, null, null);
                    if (c.moveToFirst()) {
                        l = db.update("OutputDevices", values,
                                "action_id= ? and device_b_one_id = ? and serialNumber = ? ",
                                new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId(),
                                actionOutputDevice.getSerialNumber()});
                    } else {
                        l = db.insert("OutputDevices", null, values);
                    }
                } else {
                    // For every other category an action holds at most one row per device,
                    // whatever the serial number.
                    c = db.query("OutputDevices", new String[]{"action_id"},
                            "action_id= ? and device_b_one_id = ?",
                            new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId()}, null, null, null);
                    if (c.moveToFirst()) {
                        l = db.update("OutputDevices", values,
                                "action_id= ? and device_b_one_id = ?",
                                new String[]{actionOutputDevice.getRoutinId(), actionOutputDevice.getBoneId()});
                    } else {
                        l = db.insert("OutputDevices", null, values);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is only created in the branches above. It stays null on the
            // null-device-id path, so the check is required.
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return l > 0;
    }


    /**
     * Deletes every row for this action and device, across all serial numbers and all hubs.
     */
    public void deleteOutputDeviceInfo(String routineId, String boneId) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("OutputDevices", "action_id= ? and device_b_one_id = ?",
                    new String[]{routineId, boneId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();

        }
    }

    public boolean insertActionLightInfo(ActionsAfterDelayLights lightsObj, String type) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // Creating content values
            ContentValues values = new ContentValues();
            values.put("action_id", lightsObj.getRoutinId());
            values.put("device_b_one_id", lightsObj.getDevice_b_one_id());
            values.put("hub_id", lightsObj.getHubId());
            values.put("userName", lightsObj.getUserName());
            values.put("groupId", lightsObj.getGroupId());

            values.put("ipAddress", lightsObj.getIpAddress());
            values.put("lightId", lightsObj.getLightId());
            values.put("lightOrGroup", lightsObj.getLightOrGroup());
            values.put("brightness", lightsObj.getBrightness());
            values.put("xy", lightsObj.getXy());

            long result = 0;

             // The match ignores case. Any other value, including an empty string, selects
             // AfterDelayLights. A null type throws here and ends as a false return.
             if(type.equalsIgnoreCase("input")){

                // True when a device id is present. Only then can an existing row be matched,
                // because the lookup keys on both action_id and device_b_one_id.
                boolean afterDelayIdNull = lightsObj.getDevice_b_one_id() != null;

                if (afterDelayIdNull) {
                    // Upsert by existence check. A row for this routine and device is updated in
                    // place, otherwise a new row is inserted. The cursor is kept outside the
                    // branch so the finally block can close it.
                    cursor = db.query("BeforeDelayLights", new String[]{"action_id"}, "action_id= ?  and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()}, null, null, null);
                    if (cursor.moveToFirst()) {
                        // Updating row
                        result = db.update("BeforeDelayLights", values, "action_id= ?  and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()});



                    } else {
                        result = db.insert("BeforeDelayLights", null, values);
                    }
                } else {
                    // Without a device id there is nothing to match on, so every such call adds
                    // another row.
                    result = db.insert("BeforeDelayLights", null, values);

                }
            } else {
                // Any type other than "input" goes to the after-delay table

                boolean afterDelayIdNull = lightsObj.getDevice_b_one_id() != null;

                if (afterDelayIdNull) {
                    cursor = db.query("AfterDelayLights", new String[]{"action_id"}, "action_id= ? and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()}, null, null, null);
                    if (cursor.moveToFirst()) {
                        // Updating row
                        result = db.update("AfterDelayLights", values, "action_id= ? and device_b_one_id = ?", new String[]{lightsObj.getRoutinId(), lightsObj.getDevice_b_one_id()});

                    } else {
                        result = db.insert("AfterDelayLights", null, values);
                    }
                } else {
                    result = db.insert("AfterDelayLights", null, values);

                }

            }

            // For an update, result is the number of rows changed. For an insert, it is the new
            // row id, or -1 on failure. So a value above zero means one row was written.
            return result > 0;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            // Every openDatabase call is paired with closeDatabase here, even when the body
            // throws.
            DatabaseManager.getInstance().closeDatabase();
        }

        // Reached only when an exception was caught. Failures are reported as false rather than
        // rethrown.
        return false;
    }

    /**
     * Writes the routine's name and new status for the hub and routine through
     * insertOrUpdateActions. selectedRoutin must be non-null, since its name is read before
     * anything is stored.
     */
    public void updateRoutineStatus(String hub_id, String action_id, String routineStatus, Action selectedRoutin){
        ContentValues values = new ContentValues();
        values.put("hub_id", hub_id);
        values.put("action_name", selectedRoutin.getName());
        values.put("action_id", action_id);
        values.put("action_status", routineStatus);

        insertOrUpdateActions(hub_id, action_id, values);
    }

    /**
     * Same as updateRoutineStatus but sets notify_me instead of action_status. selectedRoutin must
     * be non-null.
     */
    public void updateRoutineNotifyMeStatus(String hub_id, String action_id, String notifyMeStatus, Action selectedRoutin){
        ContentValues values = new ContentValues();
        values.put("hub_id", hub_id);
        values.put("action_name", selectedRoutin.getName());
        values.put("action_id", action_id);
        values.put("notify_me", notifyMeStatus);

        insertOrUpdateActions(hub_id, action_id, values);
    }


    /**
     * The vacation action is recognised only by its name, VACATION--FIXED. The scan stops at the
     * first match.
     */
    public boolean vacationIsThereOrNot(String hubID){
        boolean isThere = false;
        ArrayList<Action> allActions = getActions(hubID, null);
        for (Action actionsCurso : allActions) {
            if(Utils.compare(actionsCurso.getName(), "VACATION--FIXED")){
                isThere = true;
                break;
            }
        }
        return isThere;
    }

    /**
     * Every action of the hub except the vacation one, kept in the order getActions returns them.
     */
    public ArrayList<Action> getAllRoutines(String hubID) {

        ArrayList<Action> actions = new ArrayList<>();
        ArrayList<Action> all = getActions(hubID, null);

        for (Action actionsCurso : all) {
            if(!Utils.compare(actionsCurso.getName(), "VACATION--FIXED")){
                actions.add(actionsCurso);
            }
        }

        return actions;
    }

    /**
     * Returns the first result, or null when getActions returns an empty list.
     */
    public Action getSingleAction(String hubID, String actionId){
        ArrayList<Action> actions = getActions(hubID, actionId);

        if(actions.size() > 0){
            return actions.get(0);
        }else {
            return null;
        }
    }

    /**
     * When no vacation action exists this returns a fresh empty Action, never null. Callers cannot
     * test for null to detect absence.
     */
    public Action getVactaionAction(String hubID){
        Action action = new Action();

        ArrayList<Action> all = getActions(hubID, null);

        for (Action actionsCurso : all) {
            if(Utils.compare(actionsCurso.getName(), "VACATION--FIXED")){
                action =  actionsCurso;
                break;
            }
        }

        return action;
    }

    /**
     * Reads only the first row matching the hub and routine, or returns null when there is none.
     * The object is created before its fields are read. If reading a field throws, the exception
     * is caught and the partly filled object is still returned.
     */
    public ActionInputDevice getInputDevice(String hub_id, String action_id){
        ActionInputDevice inputDeviceObj = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("InputDevices", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);

            if (cursor.moveToFirst()) {
                inputDeviceObj = new ActionInputDevice();
                inputDeviceObj.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                inputDeviceObj.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                inputDeviceObj.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                inputDeviceObj.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
                inputDeviceObj.setDeviceCategory(cursor.getString(cursor.getColumnIndex("deviceCategory")));
                inputDeviceObj.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                inputDeviceObj.setCondOperator(cursor.getString(cursor.getColumnIndex("condOperator")));
                inputDeviceObj.setCmdType(cursor.getString(cursor.getColumnIndex("cmdType")));
                inputDeviceObj.setSensorType(cursor.getString(cursor.getColumnIndex("sensorType")));
                inputDeviceObj.setThreshold(cursor.getString(cursor.getColumnIndex("threshold")));
                inputDeviceObj.setDeviceStatus(cursor.getString(cursor.getColumnIndex("deviceStatus")));
                inputDeviceObj.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
                inputDeviceObj.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
                inputDeviceObj.setDaysValue(cursor.getString(cursor.getColumnIndex("daysValue")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return inputDeviceObj;
    }
    
    /**
     * Only the first matching row is read. Returns null when the routine has no day selection for
     * this hub.
     */
    public ActionDaySelection getActionDaySelection(String hub_id, String action_id) {

        ActionDaySelection actionDaySelection = null;
        Cursor cursor = null;

        try {

            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("DaySelection", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);

            if (cursor.moveToFirst()) {
                actionDaySelection = new ActionDaySelection();
                actionDaySelection.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                actionDaySelection.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                actionDaySelection.setDayStatus(cursor.getString(cursor.getColumnIndex("dayStatus")));
                actionDaySelection.setTime(cursor.getString(cursor.getColumnIndex("time")));
                actionDaySelection.setRepeat(cursor.getString(cursor.getColumnIndex("repeat")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return actionDaySelection;
    }

    /**
     * Only the first matching row is read. Returns null when there is no region row. Location
     * values are passed on as strings exactly as stored.
     */
    public ActionRegion getActionRegion(String hub_id, String action_id) {
        ActionRegion actionRegion = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("Region", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);

            if (cursor.moveToFirst()) {
                actionRegion = new ActionRegion();
                actionRegion.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                actionRegion.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                actionRegion.setLattitude(cursor.getString(cursor.getColumnIndex("latitude")));
                actionRegion.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                actionRegion.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                actionRegion.setIsComing(cursor.getString(cursor.getColumnIndex("isComing")));
                actionRegion.setRadius(cursor.getString(cursor.getColumnIndex("radius")));
            }

            } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return actionRegion;
    }
   
    /**
     * Collects every output device row for the hub and routine. The list is empty when there are
     * none or when the query fails.
     */
    public ArrayList<ActionOutputDevice> getOutPutDevices(String hub_id, String action_id) {
        ArrayList<ActionOutputDevice> actionOutputDeviceList = new ArrayList<>();
        ActionOutputDevice actionOutputDeviceObj;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("OutputDevices", null, "hub_id= ? AND action_id= ?", new String[]{hub_id, action_id}, null, null, null);



            if (cursor.moveToFirst()) {
                do {
                    actionOutputDeviceObj = new ActionOutputDevice();
                    actionOutputDeviceObj.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                    actionOutputDeviceObj.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    actionOutputDeviceObj.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                    actionOutputDeviceObj.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
                    actionOutputDeviceObj.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    actionOutputDeviceObj.setDevicecategory(cursor.getString(cursor.getColumnIndex("devicecategory")));
                    actionOutputDeviceObj.setCmdType(cursor.getString(cursor.getColumnIndex("cmdType")));
                    actionOutputDeviceObj.setDelay(cursor.getString(cursor.getColumnIndex("delay")));
                    actionOutputDeviceObj.setSelectedSwitch(cursor.getString(cursor.getColumnIndex("selectedSwitch")));
                    actionOutputDeviceObj.setSerialNumber(cursor.getString(cursor.getColumnIndex("serialNumber")));
                    actionOutputDeviceObj.setDimmingLevel(cursor.getString(cursor.getColumnIndex("dimminglevel")));
                    actionOutputDeviceObj.setAfterDelaySecurityStatus(cursor.getString(cursor.getColumnIndex("afterDelaySecurityStatus")));
                    actionOutputDeviceObj.setBeforeDelaySecurityStatus(cursor.getString(cursor.getColumnIndex("beforeDelaySecurityStatus")));
                    actionOutputDeviceObj.setAfterDelayLightStatus(cursor.getString(cursor.getColumnIndex("afterDelayLightStatus")));
                    actionOutputDeviceObj.setBeforeDelayLightStatus(cursor.getString(cursor.getColumnIndex("beforeDelayLightStatus")));
                    actionOutputDeviceObj.setAfterDelayKeyNumber(cursor.getString(cursor.getColumnIndex("afterDelayKeyNumber")));
                    actionOutputDeviceObj.setBeforDelayKeyNumber(cursor.getString(cursor.getColumnIndex("afterDelayKeyOption")));
                    actionOutputDeviceObj.setAfterDelayKeyOption(cursor.getString(cursor.getColumnIndex("beforDelayKeyNumber")));
                    actionOutputDeviceObj.setBeforeDelayKeyOption(cursor.getString(cursor.getColumnIndex("beforeDelayKeyOption")));

                    // Each object is added only after all its fields are read. An exception
                    // partway through therefore leaves only fully read earlier rows in the list.
                    actionOutputDeviceList.add(actionOutputDeviceObj);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return actionOutputDeviceList;
    }

    /**
     * type picks the table in the same way as insertActionLightInfo: "input", ignoring case, reads
     * BeforeDelayLights and anything else reads AfterDelayLights. Returns null when no row matches
     * all three keys.
     */
    public ActionsAfterDelayLights getOutPutDevicesofLight(String hubId, String actionId, String deviceId, String type) {
        ActionsAfterDelayLights inputDeviceObj = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            if(type.equalsIgnoreCase("input")){
                cursor = db.query("BeforeDelayLights", null, "hub_id= ? AND action_id= ? AND device_b_one_id = ? ", new String[]{hubId, actionId, deviceId}, null, null, null);

            }else {
                cursor = db.query("AfterDelayLights", null, "hub_id= ? AND action_id= ? AND device_b_one_id = ? ", new String[]{hubId, actionId, deviceId}, null, null, null);

            }

            if (cursor.moveToFirst()) {
                // Only the first matching row is used, even if several rows share these keys.
                inputDeviceObj = new ActionsAfterDelayLights();
                inputDeviceObj.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
                inputDeviceObj.setDevice_b_one_id(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                inputDeviceObj.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
                inputDeviceObj.setUserName(cursor.getString(cursor.getColumnIndex("userName")));
                inputDeviceObj.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));

                inputDeviceObj.setIpAddress(cursor.getString(cursor.getColumnIndex("ipAddress")));
                inputDeviceObj.setLightId(cursor.getString(cursor.getColumnIndex("lightId")));
                inputDeviceObj.setLightOrGroup(cursor.getString(cursor.getColumnIndex("lightOrGroup")));
                inputDeviceObj.setBrightness(cursor.getString(cursor.getColumnIndex("brightness")));
                inputDeviceObj.setXy(cursor.getString(cursor.getColumnIndex("xy")));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return inputDeviceObj;
    }

    /**
     * A null where clause removes every row in ConnectedDevices.
     */
    public void deleteConnectedDevices() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("ConnectedDevices", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * A null where clause removes every row in Rooms.
     */
    public void deleteConnectedRooms() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("Rooms", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*
     * Every query here opens the database through DatabaseManager and catches all exceptions, so
     * callers never see a failure. They get the method's default value instead: null, false or true,
     * or a list holding only the rows read before the failure.
     */

    /**
     * Returns the first row matching both the device id and the hub id, or null when no row
     * matches or the read fails. The node id is read from the device_model column.
     */
    public ConnectedDeviceModel getConnectedDeviceInfo(String deviceBoneId, String hubId) {

        Cursor cur = null;
        ConnectedDeviceModel connectedDeviceModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null,
                    "device_b_one_id = ? AND hub_id= ?",
                    new String[]{deviceBoneId, hubId},
                    null,
                    null,
                    null);

            if (cur.moveToFirst()) {
                connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                connectedDeviceModel.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                connectedDeviceModel.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                connectedDeviceModel.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                connectedDeviceModel.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                connectedDeviceModel.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                connectedDeviceModel.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                connectedDeviceModel.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                connectedDeviceModel.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                connectedDeviceModel.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                connectedDeviceModel.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (cur != null) {
                cur.close();
            }
        }
        return connectedDeviceModel;
    }

    /**
     * The hub id has no effect; the answer comes only from Hub.isMaster().
     */
    public boolean getIsHubMasterOrGuest(String hubId) {
        return Hub.isMaster();
    }

    /**
     * Scans every row of the given table and matches uuid without regard to case. The table must
     * have a uuid column; if it lacks one, the read throws and the result is false. An empty table
     * also gives false. The scan does not stop at the first match, but once true the value stays
     * true.
     */
    public Boolean getUUId(String tableName, String uUId) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        String deviceBoneId = null;
        Boolean value = false;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query(tableName, null, null,
                    null, null, null, null);
            if (cur.moveToFirst()) {
                do {

                    deviceBoneId = cur.getString(cur.getColumnIndex("uuid"));
                    Loggers.error("morgan table" + cur.getString(cur.getColumnIndex("uuid")));
                    if (uUId.equalsIgnoreCase(deviceBoneId)) {
                        value = true;
                    }

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cur != null) {
                cur.close();
            }
        }
        return value;
    }

    /**
     * The result is inverted: true means no row has this account_device_id, and false means at
     * least one does. If the query fails, the default of true is returned.
     */
    public boolean getInsteonIds(String tableName, String uUId) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        boolean value = true;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query(tableName, null,
                    "account_device_id= ?",
                    new String[]{uUId},
                    null,
                    null,
                    null);
            if (cur.getCount() > 0) {
                value = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return value;
    }

    /**
     * True as soon as any row matches room, type and hub. The sort order has no bearing on the
     * result.
     */
    public boolean isWifiIrExtenderExists(String roomName, String hubId, String deviceType) {
        SQLiteDatabase db = null;
        Cursor cur = null;
        boolean value = false;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null,
                    "room_name = ? AND device_type = ? AND hub_id= ?",
                    new String[]{roomName, deviceType, hubId},
                    null, null, "device_name COLLATE NOCASE ASC", null);
            if (cur.moveToFirst()) {
                value = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failed query counts as "no extender".
            value = false;
        } finally {
            if (cur != null) {
                cur.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return value;

    }

    /**
     * Rows whose device_type is NULL are also dropped here, because SQL "!=" against NULL is never
     * true.
     */
    public Vector<ConnectedDeviceModel> getConnectedDevicesByRoom(String roomName, String hubId) {
        Vector<ConnectedDeviceModel> connectedDeviceModel = new Vector<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null,
                    "room_name = ? AND device_type != ? AND hub_id= ?",
                    new String[]{roomName, "91f98abb-7e90-40fa-ae46-8c54c1bbd563", hubId},
                    null, null,
                    "device_name COLLATE NOCASE ASC", null);

            if (cur.moveToFirst()) {
                do {
                    ConnectedDeviceModel model = new ConnectedDeviceModel();
                    model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                    model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                    model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                    model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                    model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                    model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                    model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                    model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                    model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                    model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                    model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));


                    connectedDeviceModel.add(model);

                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cur != null) {
                cur.close();
            }

        }
        return connectedDeviceModel;
    }

    /**
     * Only the three listed device types can pass the OR clause, so every row returned has a
     * non-null device_type.
     */
    public ArrayList<ConnectedDeviceModel> getNestConnectedDevices(String hubId) {
        ArrayList<ConnectedDeviceModel> connectedDevices = new ArrayList<>();
        Cursor cur = null;
        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("ConnectedDevices",
                    null, "device_type != ? AND hub_id = ? AND (device_type = ? OR device_type = ? OR device_type = ? )",
                    new String[]{"91f98abb-7e90-40fa-ae46-8c54c1bbd563", hubId, "5e7deee6-91f9-418c-a98a-877d336c5762",
                            "31371104-46ee-4b0c-b2a6-fcbf9ff25672", "85c0b392-266f-48d2-85a6-f2921ab6d1c4"},
                    null, null,
                    "device_name COLLATE NOCASE ASC", null);
            if (cur.moveToFirst()) {
                do {
                    ConnectedDeviceModel model = new ConnectedDeviceModel();
                    model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                    model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                    model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                    model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                    model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                    model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                    model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                    model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                    model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                    model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                    model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));
                    // devices of this type are left out of the result
                    if (!model.getDeviceType().equalsIgnoreCase("4d914314-b212-4ab8-bb0a-cef307754321")) {
                        connectedDevices.add(model);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cur != null) {
                cur.close();
            }

        }

        return connectedDevices;
    }

    /**
     * The hub filter applies only to the Actions subquery. A device row is kept when its
     * device_b_one_id matches an action id of that hub, whatever the device row's own hub_id is.
     */
    public Vector<ConnectedDeviceModel> getConnectedActionsByRoom(String roomName, String hubId) {
        Vector<ConnectedDeviceModel> connectedDeviceModel = new Vector<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        Loggers.error("room name before:" + roomName);
        try {
            db = DatabaseManager.getInstance().openDatabase();
            String query = "SELECT * FROM ConnectedDevices WHERE room_name = ?"
                    + " AND device_b_one_id IN ( SELECT action_id FROM Actions WHERE hub_id = ?"
                    + " AND action_name != 'VACATION--FIXED' ) ORDER BY device_name COLLATE NOCASE ASC";
            cur = db.rawQuery(query, new String[]{roomName, hubId});

            if (cur.moveToFirst()) {
                do {
                    ConnectedDeviceModel model = new ConnectedDeviceModel();
                    model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                    model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                    model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                    model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                    model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                    model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                    model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                    model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                    model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                    model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                    model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));
                    // A row with a NULL device_type throws here. The catch then returns only the
                    // rows added before it.
                    if (!model.getDeviceType().equalsIgnoreCase("4d914314-b212-4ab8-bb0a-cef307754321")) {
                        connectedDeviceModel.add(model);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cur != null) {
                cur.close();
            }

        }
        return connectedDeviceModel;
    }

    public Vector<ConnectedDeviceModel> getSecurityAndZwaveDevices(String deviceCategory
            , String hubId, String radioType) {
        Vector<ConnectedDeviceModel> connectedDeviceModel = new Vector<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // This overload has no limit argument, and the ordering is the same case-insensitive
            // name sort used above.
            cur = db.query("ConnectedDevices",
                    null,
                    "device_category = ? AND hub_id=? AND device_radio_type=? AND device_type!=?",
                    new String[]{deviceCategory, hubId, radioType, "fa215b76-402c-4241-a030-84c5a1cd3d9e"},
                    null, null,
                    "device_name COLLATE NOCASE ASC");

            if (cur.moveToFirst()) {
                do {
                    // This second type is excluded in Java rather than in SQL. The comparison is
                    // case-sensitive, unlike the equalsIgnoreCase checks in the other methods.
                    if (!cur.getString(cur.getColumnIndex("device_type")).equals("811ecc5d-8b05-48c9-9576-30fc663ff7cb")) {
                        ConnectedDeviceModel model = new ConnectedDeviceModel();
                        model.setmBOneId(cur.getString(cur.getColumnIndex("device_b_one_id")));
                        model.setDeviceId(cur.getString(cur.getColumnIndex("device_id")));
                        model.setDeviceName(cur.getString(cur.getColumnIndex("device_name")));
                        model.setRadioType(cur.getString(cur.getColumnIndex("device_radio_type")));
                        model.setDevicecat(cur.getString(cur.getColumnIndex("device_category")));
                        model.setmRoomName(cur.getString(cur.getColumnIndex("room_name")));
                        model.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
                        model.setDeviceType(cur.getString(cur.getColumnIndex("device_type")));
                        model.setNodeId(cur.getString(cur.getColumnIndex("device_model")));
                        model.setDeviceSubCat(cur.getString(cur.getColumnIndex("device_sub_category")));
                        model.setSecurityMode(cur.getString(cur.getColumnIndex("security_mode")));

                        connectedDeviceModel.add(model);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cur != null) {
                cur.close();
            }
        }
        return connectedDeviceModel;
    }

    /*
     * Reads rows of the ConnectedDevices table. Every query opens the database through DatabaseManager
     * and releases it in a finally block. Any failure is printed, and the method returns whatever rows
     * were read up to that point.
     */

    /**
     * Returns the devices on one hub that use one radio type. Rows with the excluded device_type
     * are dropped after the query runs, not in the WHERE clause. The result is empty, never null,
     * when nothing matches or the query fails.
     */
    public Vector<ConnectedDeviceModel> getDevicesByRadioType(String mHubId, String radioType) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<ConnectedDeviceModel>();
        try {
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // A null column list selects every column, so each getColumnIndex call below resolves
            // by name.
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_radio_type = ? AND hub_id=? ",
                    new String[]{radioType, mHubId}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    String deviceType = cursor.getString(cursor
                            .getColumnIndex("device_type"));
                    // devices of this type are left out of the result
                    if (!deviceType.equals("811ecc5d-8b05-48c9-9576-30fc663ff7cb")) {
                        ConnectedDeviceModel device = new ConnectedDeviceModel();
                        device.setmBOneId(cursor.getString(cursor
                                .getColumnIndex("device_b_one_id")));
                        device.setDeviceId(cursor.getString(cursor
                                .getColumnIndex("device_id")));

                        device.setDeviceName(cursor.getString(cursor
                                .getColumnIndex("device_name")));
                        device.setRadioType(cursor.getString(cursor
                                .getColumnIndex("device_radio_type")));
                        device.setDevicecat(cursor.getString(cursor
                                .getColumnIndex("device_category")));
                        device.setmRoomName(cursor.getString(cursor
                                .getColumnIndex("room_name")));

                        device.setHub_id(cursor.getString(cursor
                                .getColumnIndex("hub_id")));
                        device.setDeviceType(cursor.getString(cursor
                                .getColumnIndex("device_type")));
                        device.setNodeId(cursor.getString(cursor
                                .getColumnIndex("device_model")));
                        device.setDeviceSubCat(cursor.getString(cursor
                                .getColumnIndex("device_sub_category")));
                        device.setSecurityMode(cursor.getString(cursor
                                .getColumnIndex("security_mode")));
                        connectedDevices.add(device);
                    }
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cursor != null)
                cursor.close();
        }
        return connectedDevices;

    }

    /*
     * Function to fetch all the door sensor devices
     */
    public Vector<ConnectedDeviceModel> getConnectedDoorSensors(String mHubId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<ConnectedDeviceModel>();
        try {
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // The sub-category id is fixed here, so only hub_id varies between calls.
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_sub_category = ? AND hub_id=?",
                    new String[]{"e79428eb-8f73-415d-a817-df598850a31b", mHubId}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel device = new ConnectedDeviceModel();
                    device.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    device.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));

                    device.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    device.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    device.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));
                    device.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));

                    device.setHub_id(cursor.getString(cursor
                            .getColumnIndex("hub_id")));
                    device.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    device.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));
                    device.setDeviceSubCat(cursor.getString(cursor
                            .getColumnIndex("device_sub_category")));
                    device.setSecurityMode(cursor.getString(cursor
                            .getColumnIndex("security_mode")));

                    connectedDevices.add(device);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cursor != null)
                cursor.close();
        }
        return connectedDevices;

    }


    public Vector<ConnectedDeviceModel> getConnectedSirens(String mHubId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<ConnectedDeviceModel>();
        try {

            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // This uses the same row mapping as the door-sensor query and differs only in the
            // fixed sub-category id.
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_sub_category = ? AND hub_id=?",
                    new String[]{"3453f4fb-7f6b-42e2-9272-20e9c81eae48", mHubId}, null, null, null);

            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel device = new ConnectedDeviceModel();
                    device.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    device.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));

                    device.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    device.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    device.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));
                    device.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));

                    device.setHub_id(cursor.getString(cursor
                            .getColumnIndex("hub_id")));
                    device.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    device.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));
                    device.setDeviceSubCat(cursor.getString(cursor
                            .getColumnIndex("device_sub_category")));
                    device.setSecurityMode(cursor.getString(cursor
                            .getColumnIndex("security_mode")));

                    connectedDevices.add(device);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (sqLiteDatabase != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cursor != null)
                cursor.close();
        }
        return connectedDevices;

    }

    /**
     * Returns the devices whose rows match the category and type clause below. They are sorted by
     * room and then by name, ignoring case, and rooms named "MyHome" are moved ahead of the rest.
     */
    public Vector<ConnectedDeviceModel> getSwitchAndDimmerDevices(String mHubId) {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        Vector<ConnectedDeviceModel> connectedDevices = new Vector<>();
        Vector<ConnectedDeviceModel> myHomeDevices = new Vector<>();
        try {

            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "(device_category = ? OR device_category = ?) AND device_type != ? AND hub_id=? ",
                    new String[]{"2", "1", "4d914314-b212-4ab8-bb0a-cef307754321", mHubId},
                    null, null, "room_name COLLATE NOCASE ASC, device_name COLLATE NOCASE ASC ");
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel device = new ConnectedDeviceModel();
                    device.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    device.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));

                    device.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    device.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    device.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));
                    device.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));

                    device.setHub_id(cursor.getString(cursor
                            .getColumnIndex("hub_id")));
                    device.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    device.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));
                    device.setDeviceSubCat(cursor.getString(cursor
                            .getColumnIndex("device_sub_category")));

                    device.setSecurityMode(cursor.getString(cursor
                            .getColumnIndex("security_mode")));


                    // The room name is compared without case, so "myhome" also goes to the front
                    // group. Each group keeps the SQL sort order. For example, sorted rows
                    // Attic/x, Kitchen/lamp, MyHome/fan come back as MyHome/fan, Attic/x,
                    // Kitchen/lamp.
                    if (device.getmRoomName().equalsIgnoreCase("MyHome"))
                        myHomeDevices.add(device);
                    else
                        connectedDevices.add(device);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (sqLiteDatabase != null) {
                DatabaseManager.getInstance().closeDatabase();
            }
            if (cursor != null)
                cursor.close();
        }

        // devices in "MyHome" come first
        if (connectedDevices.size() > 0) {
            myHomeDevices.addAll(connectedDevices);
        }
        return myHomeDevices;

    }

    /**
     * Returns only the device_model values of matching rows, ordered by room name.
     */
    public ArrayList<String> getAddedDevices(String mHubId, String category) {
        Cursor cursor = null;
        ArrayList<String> connectedDevices = new ArrayList<String>();
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", new String[]{"device_model"},
                    "hub_id= ? AND device_type= ?", new String[]{mHubId, category}, null, null,
                    "room_name ASC");
            if (cursor.moveToFirst()) {
                do {
                    // Index 0 is the only projected column, device_model.
                    String deviceName = cursor.getString(0);
                    connectedDevices.add(deviceName);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database is released through DatabaseManager.
            DatabaseManager.getInstance().closeDatabase();
        }
        return connectedDevices;
    }

    /**
     * Returns the devices on a hub that have one exact device_type. Only the columns copied below
     * are filled in. Sub-category, hub id and security mode are not set on these models.
     */
    public ArrayList<ConnectedDeviceModel> getMyDevicesInfo(String hubId, String type) {
        Cursor cursor = null;
        ArrayList<ConnectedDeviceModel> connectedDevices = new ArrayList<>();
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "hub_id= ? and device_type = ?", new String[]{hubId, type}, null, null, null);

            // The null check means a missing cursor gives an empty list instead of an exception.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel dev = new ConnectedDeviceModel();
                    dev.setmBOneId(cursor.getString(cursor
                            .getColumnIndex("device_b_one_id")));
                    dev.setDeviceName(cursor.getString(cursor
                            .getColumnIndex("device_name")));
                    dev.setDeviceType(cursor.getString(cursor
                            .getColumnIndex("device_type")));
                    dev.setmRoomName(cursor.getString(cursor
                            .getColumnIndex("room_name")));
                    dev.setNodeId(cursor.getString(cursor
                            .getColumnIndex("device_model")));

                    dev.setDeviceId(cursor.getString(cursor
                            .getColumnIndex("device_id")));
                    dev.setRadioType(cursor.getString(cursor
                            .getColumnIndex("device_radio_type")));
                    dev.setDevicecat(cursor.getString(cursor
                            .getColumnIndex("device_category")));

                    connectedDevices.add(dev);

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
        return connectedDevices;
    }

    /**
     * The list is grouped by category and then sorted by name within each group, ignoring case.
     */
    public ArrayList<ConnectedDeviceModel> getAllDevicesInfo(String hubId) {
        return getAllDevices(hubId, "device_category ASC, device_name COLLATE NOCASE ASC");

    }

    /**
     * Sorts by device name only, ignoring case.
     */
    public ArrayList<ConnectedDeviceModel> getAllDevices(String hubID) {
        return getAllDevices(hubID, "device_name COLLATE NOCASE ASC");
    }

    /**
     * The criteria string is passed as the ORDER BY clause exactly as written. Callers pass a
     * fixed column list, and null means no ordering. A null or empty hub id is logged and gives an
     * empty list, and the database is never opened in that case.
     */
    public ArrayList<ConnectedDeviceModel> getAllDevices(String projhubID, String criteria) {
        ArrayList<ConnectedDeviceModel> allDevices = new ArrayList<>();
        if (projhubID == null || projhubID.isEmpty()) {
            Loggers.error("_RA_Database", "hub id empty getAllDevices");
            return allDevices;
        }
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().openDatabase().
                    query("ConnectedDevices", null,
                            "hub_id= ?", new String[]{projhubID}, null, null, criteria);
            if (cursor.moveToFirst()) {
                do {
                    // A row that fails to map is skipped, and the remaining rows still load.
                    try {
                        allDevices.add(loadDeviceFromCursor(cursor));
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

        return allDevices;
    }


    /**
     * Maps the current cursor row without moving the cursor. If a named column is absent from the
     * cursor, getColumnIndex returns -1 and getString throws. In getAllDevices that skips only
     * this row. Security mode is not read here.
     */
    private ConnectedDeviceModel loadDeviceFromCursor(Cursor cursor) {
        ConnectedDeviceModel connectedDevice = new ConnectedDeviceModel();
        connectedDevice.setmBOneId(cursor.getString
                (cursor.getColumnIndex("device_b_one_id")));

        connectedDevice.setDeviceName(cursor.getString
                (cursor.getColumnIndex("device_name")));

        String devType = cursor.getString(cursor.getColumnIndex("device_type"));
        connectedDevice.setDeviceType(devType);

        connectedDevice.setmRoomName(cursor.getString(
                cursor.getColumnIndex("room_name")));

        connectedDevice.setNodeId(cursor.getString
                (cursor.getColumnIndex("device_model")));

        connectedDevice.setDeviceId(cursor.getString
                (cursor.getColumnIndex("device_id")));

        connectedDevice.setRadioType(cursor.getString
                (cursor.getColumnIndex("device_radio_type")));

        connectedDevice.setDevicecat(cursor.getString
                (cursor.getColumnIndex("device_category")));

        connectedDevice.setDeviceSubCat(cursor.getString
                (cursor.getColumnIndex("device_sub_category")));

        // The image is chosen by device_type. A type with no entry in the category map gets 0, so
        // callers see 0 as "no image".
        Integer drawable = CategoryConstants.getCategoryDrawables().get(devType);

        connectedDevice.setImageResourceId(drawable == null ? 0 : drawable);

        connectedDevice.setHub_id(cursor.getString
                (cursor.getColumnIndex("hub_id")));

        return connectedDevice;
    }

    /*
     * Query helper for the ConnectedDevices table, scoped per hub. Most methods pair openDatabase with
     * closeDatabase in a finally block and catch every exception, returning an empty or partial result
     * instead of throwing.
     */

    /**
     * Returns the hub's devices minus the two excluded device types, with rooms named MyHome (any
     * case) ahead of the rest.
     */
    public Vector<ConnectedDeviceModel> getAllDevicesOnly(String hubId) {
        Vector<ConnectedDeviceModel> myHome = new Vector<>();
        Vector<ConnectedDeviceModel> others = new Vector<>();
        String security_type;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // The first excluded type is exactly what getAllActions selects, so the two methods
            // split the hub's rows between them. Neither returns the second excluded type.
            cursor = db.query("ConnectedDevices", null, "hub_id= ? AND device_type != ? AND device_type != ? ", new String[]{hubId, "91f98abb-7e90-40fa-ae46-8c54c1bbd563", "4d914314-b212-4ab8-bb0a-cef307754321"}, null, null, "room_name COLLATE NOCASE ASC, device_name COLLATE NOCASE ASC ");
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                    connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                    connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                    connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    connectedDeviceModel.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                    connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                    connectedDeviceModel.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
                    security_type = cursor.getString(cursor.getColumnIndex("security_mode"));
                    connectedDeviceModel.setSecurityMode(security_type);
                    // A null room_name throws here. The outer catch ends the scan, and the rows
                    // read up to that point are still merged and returned.
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase("MyHome")) {
                        myHome.add(connectedDeviceModel);
                    } else {
                        others.add(connectedDeviceModel);
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Balances the openDatabase call even when the query or a row read fails.
            DatabaseManager.getInstance().closeDatabase();
        }

        // The query sorts by room, then name, ignoring case. Taking MyHome first keeps that order
        // within each group. For example, rooms Attic, MyHome and Zoo come back as MyHome, Attic,
        // Zoo.
        if (others.size() > 0) {
            myHome.addAll(others);
        }

        return myHome;
    }




    /**
     * Returns the hub's devices whose ids appear as action ids in the Actions table. Ordering and
     * row mapping match getAllDevicesOnly.
     */
    public Vector<ConnectedDeviceModel> getActionsOnly(String hubId) {
        Vector<ConnectedDeviceModel> myHome = new Vector<>();
        Vector<ConnectedDeviceModel> others = new Vector<>();
        String security_type;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Only the subquery filters on hub_id. Rows with the literal action name
            // VACATION--FIXED are left out.
            cursor = db.rawQuery("SELECT * FROM ConnectedDevices WHERE "
            + "device_b_one_id IN ( SELECT action_id FROM "
                    + "Actions WHERE hub_id = ? AND "
                    + "action_name != 'VACATION--FIXED' ) ORDER BY room_name"
                    + " COLLATE NOCASE ASC, device_name"
                    + " COLLATE NOCASE ASC ", new String[]{hubId});
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                    connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                    connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                    connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    connectedDeviceModel.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                    connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                    connectedDeviceModel.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
                    security_type = cursor.getString(cursor.getColumnIndex("security_mode"));
                    connectedDeviceModel.setSecurityMode(security_type);
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase("MyHome")) {
                        myHome.add(connectedDeviceModel);
                    } else {
                        others.add(connectedDeviceModel);
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        if (others.size() > 0) {
            myHome.addAll(others);
        }

        return myHome;
    }

    /**
     * Returns only the hub's rows of the one device type that getAllDevicesOnly excludes, ordered
     * with MyHome first.
     */
    public Vector<ConnectedDeviceModel> getAllActions(String hubId) {
        Vector<ConnectedDeviceModel> myHome = new Vector<>();
        Vector<ConnectedDeviceModel> others = new Vector<>();
        String security_type;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? AND device_type = ?", new String[]{hubId, "91f98abb-7e90-40fa-ae46-8c54c1bbd563"}, null, null, "room_name COLLATE NOCASE ASC, device_name COLLATE NOCASE ASC ");
            if (cursor.moveToFirst()) {
                do {
                    ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                    connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                    connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                    connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                    connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                    connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                    connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                    connectedDeviceModel.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
                    connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                    connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                    connectedDeviceModel.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
                    security_type = cursor.getString(cursor.getColumnIndex("security_mode"));
                    connectedDeviceModel.setSecurityMode(security_type);
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase("MyHome")) {
                        myHome.add(connectedDeviceModel);
                    } else {
                        others.add(connectedDeviceModel);
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        if (others.size() > 0) {
            myHome.addAll(others);
        }

        return myHome;
    }



    /**
     * Returns the number of the hub's rows, excluding only the second type that getAllDevicesOnly
     * leaves out. Rows of the action type are counted. Returns 0 if the query fails.
     */
    public int getAllDevicesInfoCount(String mHubId) {
        int count = 0;
        StringBuilder macroName = new StringBuilder();
        Cursor cursor = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            cursor = db.query("ConnectedDevices", new String[]{"hub_id", "device_name"}, "hub_id= ? AND device_type!= ?", new String[]{mHubId, "4d914314-b212-4ab8-bb0a-cef307754321"}, null, null, null);
            count = cursor.getCount();
            // Builds a log line of hubId-name pairs. For example, two rows give "h1-Lamp,h1-Fan,".
            // The per-row catch lets a bad row drop out of the log without changing the count.
            for (int i = 0; i < count; i++) {
                try {
                    cursor.moveToPosition(i);
                    macroName.append(cursor.getString(cursor.getColumnIndex("hub_id")));
                    macroName.append("-");
                    macroName.append(cursor.getString(cursor.getColumnIndex("device_name")));
                    macroName.append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // Logged even when the query failed, in which case the text is empty.
        Loggers.error("_RA_Database", macroName.toString());
        return count;
    }




    /**
     * Returns a live cursor that the caller must close. This method never calls closeDatabase.
     * Returns null if the query throws.
     */
    public Cursor getDevicesBySubcat(String mHubId, String subCatId) {
        Cursor cursorCon = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // Two subcategory ids each also pull in rows of one paired subcategory id. The numeric
            // id and all others match a single subcategory.
            if (subCatId.equalsIgnoreCase("61b90350-4eed-4120-8d60-c5e2e92a8756")) {
                return db.query("ConnectedDevices", null, "hub_id= ? and (device_sub_category = ? OR device_sub_category = ?) ", new String[]{mHubId, subCatId, "f97ccb93-9b9a-4a8a-9f58-52cd13019cb7"}, null, null, "device_name ASC");
            } else if (subCatId.equalsIgnoreCase("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                return db.query("ConnectedDevices", null, "hub_id= ? and (device_sub_category = ? OR device_sub_category = ?) ", new String[]{mHubId, subCatId, "fa4c465b-b694-4eb1-8b98-d47d4a3145cf"}, null, null, "device_name ASC");
            } else if (subCatId.equalsIgnoreCase("20190")) {
                return db.query("ConnectedDevices", null, "hub_id= ? and device_sub_category = ? ", new String[]{mHubId, subCatId}, null, null, "device_name ASC");
            } else {
                String count_query = "SELECT * FROM ConnectedDevices WHERE hub_id= ? and "
                        + "device_sub_category = ?";
                // Extra query whose row count is only logged. The cursor actually returned is the
                // query below.
                Cursor mCount = db.rawQuery(count_query, new String[]{mHubId, subCatId});
                Loggers.error("_RA_Database", count_query+" "+mCount.getCount());
                mCount.close();
                return db.query("ConnectedDevices", null, "hub_id= ? and device_sub_category = ? ", new String[]{mHubId, subCatId}, null, null, "device_name ASC");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursorCon;
    }

    /**
     * Despite the parameter name, categoryId is matched against the device_type column. Only the
     * identity, room, model and category fields are filled. Hub id, subcategory and security mode
     * stay unset.
     */
    public Vector<ConnectedDeviceModel> getDevicesByCategoryId(String mHubId, String categoryId) {
        Vector<ConnectedDeviceModel> listOfDevices = new Vector<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? and device_type = ? ", new String[]{mHubId, categoryId}, null, null, "device_name ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();

                        connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                        connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                        connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                        connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                        connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                        connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                        connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                        connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                        listOfDevices.add(connectedDeviceModel);

                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return listOfDevices;
    }

    /**
     * Returns the first row whose device_name equals the given name exactly, or null when there is
     * none or the query fails. Because every match shares the same name, the ORDER BY does not
     * decide which duplicate is returned.
     */
    public ConnectedDeviceModel getIrExtenderByName(String mHubId, String mIRextenderName) {
        Cursor cursor = null;
        ConnectedDeviceModel connectedDeviceModel = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? and device_name = ? ", new String[]{mHubId, mIRextenderName}, null, null, "device_name ASC");
            if (cursor != null && cursor.moveToFirst()) {
                connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                connectedDeviceModel.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
                connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return connectedDeviceModel;
    }


    /**
     * Returns the Z-Wave devices of the given hub, with node ids looked up per device type.
     */
    public ArrayList<ConnectedDeviceModel> getZWaveDevices(String mHubId) {
        ArrayList<ConnectedDeviceModel> listOfDevices = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("ConnectedDevices", null, "hub_id= ? AND device_radio_type= ?", new String[]{mHubId, "Z-WAVE"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // The per-row catch skips only the device whose lookup fails, so the
                        // remaining Z-Wave devices are still returned.
                        try {
                            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                            String mBonedId = cursor.getString(cursor.getColumnIndex("device_b_one_id"));
                            connectedDeviceModel.setmBOneId(mBonedId);
                            connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                            String mDeviceType = cursor.getString(cursor.getColumnIndex("device_type"));
                            connectedDeviceModel.setDeviceType(mDeviceType);
                            connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                            connectedDeviceModel.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
                            connectedDeviceModel.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
                            connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                            // Unlike the other methods, the node id here does not come from the
                            // device_model column. It is read from the table chosen by device
                            // type, while the outer cursor is still open.
                            String mTableName = DBTableNames.getTableName(mDeviceType);
                            String mNodeId = getDeviceNodeid(mTableName, mBonedId);
                            connectedDeviceModel.setNodeId(mNodeId);
                            listOfDevices.add(connectedDeviceModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return listOfDevices;
    }

    /*
     * Every query method opens the shared database through DatabaseManager and calls closeDatabase in
     * its finally block, so each open has exactly one close even when the query throws. Keep that
     * pairing in new methods. Errors are printed and swallowed, so callers get the default result
     * instead of an exception.
     */

    // get device room name based on device id
    public String getDeviceRoomName(String bone_device_id) {
        // Stays null when no row matches or the query fails.
        String room_name = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            // Rows are sorted by room_name, so when one id appears in several rows the
            // alphabetically first room name is returned.
            cursor = sqLiteDatabase.query("ConnectedDevices", new String[]{"room_name"}, "device_b_one_id" + "= ?",
                    new String[]{bone_device_id}, null, null,
                    "room_name" + " " + "ASC");
            if (cursor.moveToNext())
                room_name = cursor.getString(cursor.getColumnIndex("room_name"));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The cursor is closed before the database handle is released.
            DatabaseManager.getInstance().closeDatabase();
        }
        return room_name;


    }

    /**
     * Returns null when no device row has this id. Only the first matching row is read.
     */
    public ConnectedDeviceModel getDeviceDetailsByBoneID(String deviceID) {
        ConnectedDeviceModel connectedDeviceModel = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("ConnectedDevices", null,
                    "device_b_one_id" + "= ?", new String[]{deviceID}, null, null, null, null);
            if (cursor.moveToNext()) {
                connectedDeviceModel = new ConnectedDeviceModel();
                connectedDeviceModel.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
                connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
                connectedDeviceModel.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
                connectedDeviceModel.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                connectedDeviceModel.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
                connectedDeviceModel.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return connectedDeviceModel;
    }

    /**
     * updates the security mode of a connected device for the given hub.
     *
     * @param device_id id of the device to update
     * @param hub_id    id of the hub the device belongs to
     * @param value     the new security mode
     */

    public void updateConnectedDeviceSecurityMode(String device_id,
                                         String hub_id, String value) {
        Cursor cursor = null;
        try {
            // No row is ever inserted here. The update runs only when a row already matches both
            // the device id and the hub id.
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("security_mode", value);
            // hub_id is written with the same value the where clause requires, so this update
            // never changes it. Only security_mode actually changes.
            values.put("hub_id",hub_id);
            cursor = sqLiteDatabase.query("ConnectedDevices", new String[]{"device_b_one_id"}, "device_b_one_id" + "  = ? AND "+ "hub_id" +"= ?", new String[]{device_id,hub_id}, null,
                    null, null);
            if (cursor.moveToFirst()) {
                sqLiteDatabase.update("ConnectedDevices", values, "device_b_one_id" + "  = ? AND "+ "hub_id" +"= ?", new String[]{device_id, hub_id});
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
     * Looks up by ip_address, whatever the parameter name suggests.
     */
    public String getUserName(String device_id) {
        Cursor cursor = null;
        String user_name = null;
        try {

            String selectQuery = "select username from PhilipsHueBridge where ip_address = ? ";

            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{device_id});

            if (cursor != null && cursor.moveToFirst()) {
                // Each row overwrites the previous one, so when several bridges share one address
                // the last row's username is returned. It stays null when none match.
                do {
                    user_name = cursor.getString(cursor.getColumnIndex("username"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null)
                cursor.close();

            DatabaseManager.getInstance().closeDatabase();
        }

        System.out.println(user_name + " USERNAME");
        return user_name;
    }

    /**
     * Getting Philips Hue bridges stored for the given device id
     *
     * @param mac the device id to look up
     * @return the bridges found
     */
    public ArrayList<PhilipsHueBridge> getPhilipsHueBridgesmac(String mac) {
        // The returned list is empty, never null, when nothing matches or the query fails.
        ArrayList<PhilipsHueBridge> philipsHueBridges = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("PhilipsHueBridge", null,
                    "device_b_one_id" + "= ?", new String[]{mac}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    philipsHueBridges.add(loadPhillipsBridgeFromCursor(cursor));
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
        return philipsHueBridges;
    }

    /**
     * An InsteonHub object is always returned. Its houseId is left unset when no row matches, and
     * it comes from the last row when several do.
     */
    public InsteonHub getInsteonHubId(String id) {
        InsteonHub insteon = new InsteonHub();
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("InsteonHub", null,
                    "device_b_one_id" + "= ?", new String[]{id}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    insteon.setHouseId(cursor.getString(cursor.getColumnIndex("houseId")));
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
        return insteon;
    }

    /**
     * Rewrites every light row that holds old_ip, and nothing changes if none do. Bridge and group
     * rows are handled separately by replaceIpInBridge and replaceIpInGroups.
     */
    public void replaceIpInLights(String new_ip, String old_ip) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("ip_address", new_ip);
            sqLiteDatabase.update("PhilipsHuelights", values, "ip_address" + "=?", new String[]{old_ip});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*update ip in philips hue bridge*/
    public void replaceIpInBridge(String new_ip, String old_ip) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("ip_address", new_ip);
            sqLiteDatabase.update("PhilipsHueBridge", values, "ip_address" + "=?", new String[]{old_ip});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*update ip in philips hue groups*/
    public void replaceIpInGroups(String new_ip, String old_ip) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("ip_address", new_ip);
            sqLiteDatabase.update("PhilipsHueGroup", values, "ip_address" + "=?", new String[]{old_ip});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Adds one entry per matching row, taken from the luminaireuniqueid column. The list is empty
     * when the address has no lights or the query fails.
     */
    public ArrayList<String> getLightsForIp(String device_id) {
        ArrayList<String> allLights = new ArrayList<>();
        Cursor cursor = null;

        try {

            String selectQuery = "select * from PhilipsHuelights where ip_address = ? ";

            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{device_id});

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String light_accessory_id = cursor.getString(cursor.getColumnIndex("luminaireuniqueid"));
                    allLights.add(light_accessory_id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null)
                cursor.close();

            DatabaseManager.getInstance().closeDatabase();
        }
        return allLights;
    }

    /**
     * checks whether a lifx light with the given id is stored
     *
     * @param id the id of the light
     * @return boolean light exists or not
     */

    public boolean getLifxData(String id) {

        Cursor cursor = null;
        boolean lightExist = false;
        try {

            final SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("LIFXLights", null, "light_id= ? ", new String[]{id}, null, null, null);
                // Only whether a row exists is checked, and the row contents are not read. A
                // failed query reports false.
                if (cursor.getCount() > 0) {
                    lightExist = true;
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightExist;
    }

    /**
     * checks whether a lifx group with the given group id is stored.
     *
     * @param groupId the id of the group
     * @return boolean group exists or not
     */
    public boolean getLifxGroupData(String groupId) {

        boolean groupExists = false;
        Cursor cursor = null;
        try {

            final String selectQuery = "SELECT * FROM  LIFXGroup where group_id = ? ";

            final SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{groupId});

                // Only whether a row exists is checked. A failed query reports false.
                if (cursor.getCount() > 0) {
                    groupExists = true;

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupExists;
    }

    /**
     * table_name goes into the SQL as a table name, which cannot be bound like the id argument. It
     * must name a table that has device_b_one_id and uuid columns.
     */
    public String getboneUUid(String table_name, String device_id) {
        Loggers.error("DB" + table_name);
        // An empty string, not null, is returned when no row matches or the query fails. When
        // several rows match, the uuid from the last row is kept.
        String uuid = "";
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query(table_name, new String[]{"uuid"}, "device_b_one_id" + "= ?",
                    new String[]{device_id}, null, null,
                    null);

            Loggers.error("jordanCursor" + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Loggers.error("jordanCursor" + cursor.getString(cursor.getColumnIndex("uuid")) + ",,,,," + uuid);
                    uuid = cursor.getString(cursor.getColumnIndex("uuid"));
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

        return uuid;
    }

    /*
     * Read-only queries over the Philips Hue tables, plus one update. Each method pairs
     * DatabaseManager.openDatabase with closeDatabase in its finally block. Exceptions are printed and
     * swallowed, so callers get an empty list, a null or a partial result instead of an error.
     */

    public ArrayList<String> getAllLightsForIp(String ip_address) {
        ArrayList<String> lightName = new ArrayList<>();
        String query = "";

        query = "select * from PhilipsHuelights where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            // No matching ip_address yields an empty list, never null.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // getColumnIndex gives -1 for a missing column and getString(-1) throws. The
                    // catch then returns whatever names were added before the failure.
                    lightName.add(cursor.getString(cursor.getColumnIndex("device_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightName;
    }

    public ArrayList<String> getAllLightsRooms(String ip_address) {
        ArrayList<String> lightName = new ArrayList<>();

        String query = "";

        query = "select * from PhilipsHuelights where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Same row order as getAllLightsForIp, so the two lists can be read side by
                    // side as long as the table does not change between the calls.
                    lightName.add(cursor.getString(cursor.getColumnIndex("room_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightName;
    }

    public ArrayList<String> getAllLightsBoneids(String ip_address) {
        ArrayList<String> lightIds = new ArrayList<>();
        String lightIds2 = "";

        String query = "";

        query = "select * from PhilipsHuelights where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                // Each row calls getAllLightsCatagoryIds, which runs its own
                // openDatabase/closeDatabase pair while this cursor is still open, so the pairs
                // nest.
                do {
                    lightIds2 = cursor.getString(cursor.getColumnIndex("device_b_one_id"));
                    lightIds2 = getAllLightsCatagoryIds(lightIds2);
                    // The added value is the device type from ConnectedDevices, not the id. It is
                    // null when no connected device has that id, so the list can hold nulls and
                    // stays aligned with the rows of PhilipsHuelights.
                    lightIds.add(lightIds2);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightIds;
    }

    // Returns the device type of the last matching connected device, or null if none.
    public String getAllLightsCatagoryIds(String ids) {
        String lightId = null;

        String query = "";

        query = "select * from ConnectedDevices where device_b_one_id = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ids});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    lightId = cursor.getString(cursor.getColumnIndex("device_type"));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightId;
    }

    public ArrayList<String> getAllGroupsForIp(String ip_address) {
        ArrayList<String> groupName = new ArrayList<>();

        String query = "";

        query = "select * from PhilipsHueGroup where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    groupName.add(cursor.getString(cursor.getColumnIndex("device_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupName;
    }

    public ArrayList<String> getAllGroupsRooms(String ip_address) {
        ArrayList<String> groupName = new ArrayList<>();

        String query = "";

        query = "select * from PhilipsHueGroup where ip_address = ? ";

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.rawQuery(query, new String[]{ip_address});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Same row order as getAllGroupsForIp, so the two lists can be read side by
                    // side as long as the table does not change between the calls.
                    groupName.add(cursor.getString(cursor.getColumnIndex("room_name")));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupName;
    }

    public PhilipsHueSchedules getPhilipsHueScheduleInfo(String boneId) {
        PhilipsHueSchedules scheduleModel = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

            cursor = sqLiteDatabase.query("PhilipsHueSchedule", null, "device_b_one_id=?", new String[]{boneId}, null, null, null);
            // Only the first matching schedule is used. The result is null when nothing matches or
            // reading a column fails.
            if (cursor.moveToFirst()) {
                scheduleModel = new PhilipsHueSchedules();

                scheduleModel.setName(cursor.getString(cursor.getColumnIndex("device_name")));
                scheduleModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                scheduleModel.setTime(cursor.getString(cursor.getColumnIndex("time")));
                scheduleModel.setLocaltime(cursor.getString(cursor.getColumnIndex("localtime")));
                scheduleModel.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
                scheduleModel.setSelectedLightName(cursor.getString(cursor.getColumnIndex("lightGroupName")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return scheduleModel;
    }

    public PhilipsHueBridge getPhilipsHueBridgeInfo(String boneId) {
        PhilipsHueBridge bridgeModel = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

            cursor = sqLiteDatabase.query("PhilipsHueBridge", null, "device_b_one_id=?", new String[]{boneId}, null, null, null);
            // The result is null when no bridge row has this device_b_one_id.
            if (cursor.moveToFirst())
                bridgeModel = loadPhillipsBridgeFromCursor(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return bridgeModel;
    }

    public void replaceIpInSchedules(String newAddress, String oldAddress) {
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("ip_address", newAddress);
            sqLiteDatabase.update("PhilipsHueSchedule", contentValues,
                    "ip_address=?", new String[]{oldAddress});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public String getLightNo(String lightname) {
        String lightNo = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

            cursor = sqLiteDatabase.query("PhilipsHuelights", new String[] {"luminaireuniqueid"}, "device_name=?", new String[]{lightname}, null, null, null);
            // Lookup is by display name, so if several lights share a name the first row returned
            // wins. The result is null when nothing matches.
            if (cursor.moveToFirst()) {
                lightNo = cursor.getString(cursor.getColumnIndex("luminaireuniqueid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return lightNo;
    }

    public String[] getPhilipsURLDetails(String productCode, String boneId) {
        String tableName = DBTableNames.getTableName(productCode);
        String[] projection = null;

        // A product code not listed here leaves projection null, so the query returns every
        // column. A null productCode makes the switch throw NullPointerException, which is outside
        // the try and reaches the caller.
        switch (productCode) {
            case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
                projection = new String[]{"ip_address", "username", "luminaireuniqueid"};
                break;
            case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                projection = new String[]{"ip_address", "username", "uniqueid"};
                break;
            case "98c05506-14b9-409c-8abd-226170741c40":
                projection = new String[]{"ip_address", "username", "scheduleId"};
                break;
            case "4d914314-b212-4ab8-bb0a-cef307754321":
                projection = new String[]{"ip_address", "username", "replacesbridgeid"};
                break;
        }

        Cursor cursor = null;
        // Always three slots. They stay null when no row matches boneId, and only the first
        // matching row is read.
        String[] phillipsDetails = new String[3];
        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query(tableName, projection, "device_b_one_id=?", new String[]{boneId}, null, null, null);

            if (cursor.moveToFirst()) {
                // With no projection the three values are read by position (columns 0, 1 and 2 of
                // the table), not by name.
                phillipsDetails[0] = cursor.getString((projection != null) ? cursor.getColumnIndex(projection[0]) : 0);
                phillipsDetails[1] = cursor.getString((projection != null) ? cursor.getColumnIndex(projection[1]) : 1);
                phillipsDetails[2] = cursor.getString((projection != null) ? cursor.getColumnIndex(projection[2]) : 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return phillipsDetails;
    }

    public String getGroupId(String groupname) {
        String groupnoId = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            cursor = sqLiteDatabase.query("PhilipsHueGroup", new String[] {"uniqueid"}, "device_name=?", new String[]{groupname}, null, null, null);
            // Lookup is by display name, so the first group with that name wins. The result is
            // null when nothing matches.
            if (cursor.moveToFirst()) {
                groupnoId = cursor.getString(cursor.getColumnIndex("uniqueid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return groupnoId;
    }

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
            master_mobile = masterUserList.get(0).getPhone_no();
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

    /*
     * Every method here gets its database from DatabaseManager and calls closeDatabase in finally, so
     * the close runs on every path, including a throw from the query or the write. Exceptions are
     * caught and printed, and the method then returns its starting value (null, 0 or nothing). A
     * caller sees an error the same way as an empty result.
     */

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

    /*
     * Every method pairs openDatabase with closeDatabase in a finally block. Errors are printed and
     * swallowed, so callers get null, 0, false or an empty list instead of an exception.
     */

    public void insertACResponse(ArrayList key_ids, ArrayList irdatas, ArrayList power,
                                 ArrayList mode, ArrayList temp,
                                 ArrayList fan, ArrayList swing) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // One ContentValues is reused for every row. This works because each pass puts all
            // seven keys again and overwrites the previous row's values.
            ContentValues values = new ContentValues();
            // All seven lists must be at least as long as key_ids. A shorter list or a null
            // element throws inside the loop, and the exception is caught. There is no
            // transaction, so rows inserted before the failure stay in the table.
            for (int i = 0; i < key_ids.size(); i++) {
                String keyid = key_ids.get(i).toString();
                String irdata = irdatas.get(i).toString();
                String pow = power.get(i).toString();
                String mod = mode.get(i).toString();
                String tmp = temp.get(i).toString();
                String f = fan.get(i).toString();
                String sw = swing.get(i).toString();
                values.put("key_id", keyid);
                values.put("irdata", irdata);
                values.put("st_power", pow);
                values.put("st_mode", mod);
                values.put("st_temp", tmp);
                values.put("st_fan", f);
                values.put("st_swing", sw);
                db.insert("TempACRemote", null, values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public String getACPowerIRdata(String keyid, String mod, String tmp) {
        SQLiteDatabase db;
        Cursor cursor = null;
        String powerIR = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("TempACRemote", null, "key_id" + "= ?" + " AND " + "st_mode" + "= ?" + " AND " + "st_temp" + "= ? ", new String[]{keyid, mod, tmp}, null, null, null);
            if (cursor.moveToFirst()) {
                // Only the first matching row is used. The result is null when nothing matches or
                // the query fails.
                powerIR = cursor.getString(cursor.getColumnIndex("irdata"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return powerIR;
    }

    public void deleteACTempTable() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete("TempACRemote", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public int getRowsCount() {
        int records = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            // All rows are fetched just to count them. The count is 0 on error.
            c = db.query("TempACRemote", null, null, null, null, null, null);
            records = c.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return records;
    }


    public int getRowsCountWattWatchers() {
        int records = 0;
        Cursor c = null;
        // Opened outside the try: a failure here propagates to the caller
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            c = db.query("WattwatchersKeys", null, null, null, null, null, null);
            records = c.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return records;
    }


    //Emergency contacts
    public boolean insertEmergencyContacts(EmergencyContact loginDetails) {
        SQLiteDatabase db;
        Cursor cursor = null;
        long flag = 0;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("emergency_firstname", loginDetails.getFirstname());
            values.put("emergency_latname", loginDetails.getLastname());
            values.put("emergency_mobile", loginDetails.getMobile());
            values.put("emergency_parent_id", loginDetails.getParentId());
            // The email is lowercased here, and getMasterEmergencyContact lowercases its argument
            // too, so lookups ignore case. A null email throws here, nothing is written, and the
            // method returns false.
            values.put("emergency_email_id", loginDetails.getEmailId().toLowerCase());
            values.put("emergency_hub_id", loginDetails.getHubid());
            values.put("emergency_contact_id", loginDetails.getContactId());
            // This is an upsert keyed by emergency_contact_id: the row is updated if one exists,
            // otherwise a new row is inserted.
            cursor = db.query("EmergencyContact", null, "emergency_contact_id" + "= ?", new String[]{loginDetails.getContactId()}, null, null, null);
            if (cursor.moveToFirst()) {
                flag = db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{loginDetails.getContactId()});
            } else {
                flag = db.insert("EmergencyContact", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        // update returns the number of rows changed and insert returns the new row id or -1, so
        // any value above 0 means a row was written.
        return flag > 0;
    }

    /**
     * Marks the contact as deleted by setting its email id to "0".
     */
    public void deleteEmergencyContacts(String contactId) {
        SQLiteDatabase db;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            // "0" is the deleted marker. getEmergencyContacts excludes it and
            // getEmergencyDeletedContacts selects it.
            values.put("emergency_email_id", "0");
            db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{contactId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public EmergencyContact getMasterEmergencyContact(String hubID, String email) {
        SQLiteDatabase db;
        Cursor cursor = null;
        EmergencyContact master = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("EmergencyContact", null, "emergency_hub_id" + " = ?" + " AND " + "emergency_email_id" + "= ? ", new String[]{hubID, email.toLowerCase()}, null, null, null);
            if (cursor.moveToFirst()) {
                // Each pass replaces master, so when several rows match, the last row read is
                // returned. The result is null when nothing matches or the query fails.
                do {
                    master = new EmergencyContact();
                    master.setFirstname(cursor.getString(cursor.getColumnIndex("emergency_firstname")));
                    master.setLastname(cursor.getString(cursor.getColumnIndex("emergency_latname")));
                    master.setMobile(cursor.getString(cursor.getColumnIndex("emergency_mobile")));
                    master.setParentId(cursor.getString(cursor.getColumnIndex("emergency_parent_id")));
                    master.setEmailId(cursor.getString(cursor.getColumnIndex("emergency_email_id")));
                    master.setHubid(cursor.getString(cursor.getColumnIndex("emergency_hub_id")));
                    master.setContactId(cursor.getString(cursor.getColumnIndex("emergency_contact_id")));
                } while (cursor.moveToNext());
            } else {
                master = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return master;
    }

    public ArrayList<EmergencyContact> getEmergencyContacts(String hubID) {
        SQLiteDatabase db;
        Cursor cursor = null;
        ArrayList<EmergencyContact> hubDetailsList = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // Rows are sorted by email in descending order. The result is never null and is empty
            // when nothing matches or an error occurs.
            cursor = db.query("EmergencyContact", null, "emergency_hub_id" + " = ?" + " AND " + "emergency_email_id" + " != ?", new String[]{hubID, "0"}, null, null, "emergency_email_id" + " " + "DESC");
            if (cursor.moveToFirst()) {
                do {
                    EmergencyContact master = new EmergencyContact();
                    master.setFirstname(cursor.getString(cursor.getColumnIndex("emergency_firstname")));
                    master.setLastname(cursor.getString(cursor.getColumnIndex("emergency_latname")));
                    master.setMobile(cursor.getString(cursor.getColumnIndex("emergency_mobile")));
                    master.setParentId(cursor.getString(cursor.getColumnIndex("emergency_parent_id")));
                    master.setEmailId(cursor.getString(cursor.getColumnIndex("emergency_email_id")));
                    master.setHubid(cursor.getString(cursor.getColumnIndex("emergency_hub_id")));
                    master.setContactId(cursor.getString(cursor.getColumnIndex("emergency_contact_id")));
                    hubDetailsList.add(master);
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
        return hubDetailsList;
    }

    public boolean isDeviceExists(String deviceId, String hubID) {
        SQLiteDatabase db;
        Cursor cursor = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            // deviceId is matched against the device_type column, not a device id column.
            // Returning from inside the try still runs the finally block, which closes the cursor
            // and the database.
            cursor = db.query("ConnectedDevices", null, "device_type" + " = ?" + " AND " + "hub_id" + "= ?", new String[]{deviceId, hubID}, null, null, null);
            if (cursor.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return false;
    }

    public EmergencyContact getEmergencyDeletedContacts(String hubID) {
        SQLiteDatabase db;
        Cursor cursor = null;
        ArrayList<EmergencyContact> hubDetailsList = new ArrayList<>();
        try {
            db = DatabaseManager.getInstance().openDatabase();
            cursor = db.query("EmergencyContact", null, "emergency_hub_id" + " = ?" + " AND " + "emergency_email_id" + " = ?", new String[]{hubID, "0"}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    EmergencyContact master = new EmergencyContact();
                    master.setFirstname(cursor.getString(cursor.getColumnIndex("emergency_firstname")));
                    master.setLastname(cursor.getString(cursor.getColumnIndex("emergency_latname")));
                    master.setMobile(cursor.getString(cursor.getColumnIndex("emergency_mobile")));
                    master.setParentId(cursor.getString(cursor.getColumnIndex("emergency_parent_id")));
                    master.setEmailId(cursor.getString(cursor.getColumnIndex("emergency_email_id")));
                    master.setHubid(cursor.getString(cursor.getColumnIndex("emergency_hub_id")));
                    master.setContactId(cursor.getString(cursor.getColumnIndex("emergency_contact_id")));
                    hubDetailsList.add(master);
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
        // hubDetailsList is always non-null here. Only the first deleted contact for the hub is
        // returned, in whatever order SQLite yields the rows.
        if (hubDetailsList != null && hubDetailsList.size() > 0) {
            return hubDetailsList.get(0);
        } else {
            return null;
        }
    }

    public void updateEmergencyContact(String contactId, String firstname, String lastname, String mobile) {
        SQLiteDatabase db;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("emergency_firstname", firstname);
            values.put("emergency_latname", lastname);
            values.put("emergency_mobile", mobile);
            db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{contactId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Restores a deleted contact; the name is given as "firstname,lastname".
     */
    public void updateEmergencyDeletedContact(String contactId, String mobile, String contact) {
        // The split runs outside the try, so a null contact throws to the caller. Input without a
        // comma, such as "Ann", fails at name[1] inside the try, and no update happens. For
        // "Ann,Lee,Jr" the first name is "Ann", the last name is "Lee", and "Jr" is dropped.
        String[] name = contact.split(",");
        SQLiteDatabase db;
        try {
            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("emergency_firstname", name[0]);
            values.put("emergency_latname", name[1]);
            values.put("emergency_mobile", mobile);
            // The value "1" is only a placeholder that differs from the deleted marker "0", so the
            // restored contact is listed by getEmergencyContacts again. The real email is not
            // restored.
            values.put("emergency_email_id", "1");
            db.update("EmergencyContact", values, "emergency_contact_id" + "= ?", new String[]{contactId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public void updateDeviceSecurityMode(String apikey, String bone_id, String security_mode) {
        SQLiteDatabase db;
        Cursor cursor = null;
        try {

            db = DatabaseManager.getInstance().openDatabase();
            ContentValues values = new ContentValues();
            values.put("security_mode", security_mode);
            // A row is changed only when a device with this bone_id already exists. No row is ever
            // inserted.
            cursor = db.query("ConnectedDevices", new String[]{"device_b_one_id"}, "device_b_one_id" + " " + " = ?", new String[]{bone_id}, null, null, null);
            if (cursor.moveToFirst()) {
                db.update("ConnectedDevices", values, "device_b_one_id" + " " + " = ?", new String[]{bone_id});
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

    public void deleteAllRowsFromTable(String tablename) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete(tablename, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public void deleteAllRowsFromTable(String table, String hubId) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            db.delete(table, "hub_id=?", new String[]{hubId});
        } catch (SQLiteException e) {
            try {
                Loggers.info(e.getMessage());
                // Tables without a hub_id column are cleared completely
                if (e.getMessage().contains("no such column")) {
                    // The nested call opens and closes the database on its own. The outer finally
                    // block still closes it once more afterwards.
                    deleteAllRowsFromTable(table);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /*
     * Every method opens the database through DatabaseManager and closes it in its finally block, so
     * each open is paired with one close. Exceptions are printed and swallowed, so callers get the
     * default result (null, empty or unset values) instead of an error.
     */

    public void insertHubOnlineStatus(String HubID, String HubStatus,String time_stamp) {

        SQLiteDatabase mDb = null;

        Cursor cursor = null;
        ContentValues values = null;
        try {
            mDb = DatabaseManager.getInstance().openDatabase();
            values = new ContentValues();
            values.put("hub_status", HubStatus);
            values.put("hub_id", HubID);
            // This looks up an existing row first, so each hub_id keeps one row: update when
            // found, insert otherwise.
            cursor = mDb.query("HubOnlineStatus", new String[]{"hub_id"}, "hub_id" + "= ?", new String[]{HubID}, null, null, null);

            if (cursor.moveToFirst()) {
                // an existing row only gets a new time stamp when the hub is online
                if (HubStatus.equals("1"))
                    values.put("time_stamp", time_stamp);


                // Status and id are always overwritten. When the status is not "1", the stored
                // time stamp stays as it was.
                mDb.update("HubOnlineStatus", values, "hub_id" + "=?", new String[]{HubID});
            } else {
                // A new row always gets a time stamp, even when the hub is offline.
                values.put("time_stamp", time_stamp);
                mDb.insert("HubOnlineStatus", null, values);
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


    public String[] getHubOnlineStatus(String HubID) {

        // Index 0 holds the status and index 1 the time stamp. Both stay "" when no row matches or
        // the read fails.
        String[] result = new String[]{"", ""};

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("HubOnlineStatus", null, "hub_id" + "= ?", new String[]{HubID}, null, null, null);

            if (cursor.moveToFirst()) {

                result[0] = cursor.getString(cursor.getColumnIndex("hub_status"));
                result[1] = cursor.getString(cursor.getColumnIndex("time_stamp"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return result;
    }


    /**
     * Copies every column of the first matching extender row into a BOneJson as a string. Returns
     * null when no row matches.
     */
    public BOneJson getExtenderDataById(String extenderId) {
        Cursor cursor = null;
        BOneJson bOneObject = null;

        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("BlazeWifiIrExtender", null, "extender_id" + "= ? ", new String[]{extenderId}, null, null, null);

            if (cursor.moveToFirst()) {
                bOneObject = new BOneJson();
                for (int index = 0; index < cursor.getColumnCount(); index++) {
                    String key = cursor.getColumnName(index);
                    // A column that cannot be put is skipped, and the remaining columns are still
                    // copied.
                    try {
                        bOneObject.put(key, cursor.getString(cursor.getColumnIndex(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return bOneObject;
    }


    /**
     * Returns the first remote from getAllRemotes, or null when the list is empty.
     */
    public Remote_data getRemoteDataObj(String remoteId, String hubId,
                                        String icon_remote_type) {
        Remote_data remote_data = null;

        ArrayList<Remote_data> data = getAllRemotes(hubId, remoteId, icon_remote_type);

        if (data.size() > 0) {
            remote_data = data.get(0);
        }
        return remote_data;
    }


    /**
     * Copies the first RemoteKeys row matching both ids into a BOneJson, column by column. Returns
     * null when nothing matches.
     */
    public BOneJson getRemoteCompleteData(String remoteId, String hubId) {
        Cursor cursor = null;
        BOneJson remote_data = null;

        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? ", new String[]{remoteId, hubId}, null, null, null);

            if (cursor.moveToFirst()) {
                remote_data = new BOneJson();
                for (int index = 0; index < cursor.getColumnCount(); index++) {
                    String key = cursor.getColumnName(index);
                    try {
                        remote_data.put(key, cursor.getString(cursor.getColumnIndex(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }


        return remote_data;
    }


    public String getRemoteData(String remoteID, String hubID, String type) {

        String remoteData = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? and " + "type_remote" + "= ?", new String[]{remoteID, hubID, type}, null, null, null);

            // the last matching row wins
            if (cursor.moveToFirst()) {
                do {
                    remoteData = cursor.getString(cursor.getColumnIndex("remoteData"));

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
        return remoteData;

    }


    public String getRemoteData1(String remoteID, String hubID) {

        String remoteData = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ?", new String[]{remoteID, hubID}, null, null, null);

            // The last matching row wins. Returns null when no row matches.
            if (cursor.moveToFirst()) {
                do {
                    remoteData = cursor.getString(cursor.getColumnIndex("remoteData"));

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // a failed read yields no data at all
            remoteData = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return remoteData;
    }

    public String[] getRemotetypeAndData(String remoteCode, String hubId) {

        // Both entries stay null when no row matches. Only the first row is read, so this can
        // differ from getRemoteData, which keeps the last.
        String[] typeAndData = new String[2];
        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? ", new String[]{remoteCode, hubId},

                    null, null, null);

            if (cursor.moveToFirst()) {
                // Index 0 is type_remote and index 1 is remoteData.
                typeAndData[0] = cursor.getString(cursor.getColumnIndex("type_remote"));
                typeAndData[1] = cursor.getString(cursor.getColumnIndex("remoteData"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return typeAndData;
    }

    public String getRemoteData(String remoteID, String hubID) {

        String remoteData = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? ", new String[]{remoteID, hubID}, null, null, null);

            // The last matching row's remoteData is returned. Returns null when no row matches.
            if (cursor.moveToFirst()) {
                do {
                    remoteData = cursor.getString(cursor.getColumnIndex("remoteData"));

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

        return remoteData;
    }


    /**
     * Despite the name, only the first matching row's remoteData string is returned, or null when
     * none matches.
     */
    public String getAllPairedJsonObjects(String remoteID, String hubId, String remote_type) {
        String jsonObject = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase mDb = DatabaseManager.getInstance().openDatabase();
            cursor = mDb.query("RemoteKeys", null, "device_b_one_id" + "= ? and " + "hub_id" + "= ? and " + "type_remote" + "= ?", new String[]{remoteID, hubId, remote_type}, null, null, null);

            if (cursor.moveToFirst()) {
                jsonObject = cursor.getString(cursor.getColumnIndex("remoteData"));

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return jsonObject;
    }

    /*
     * Local-database reads and upserts for hubs, devices, locks and contacts. Every method pairs
     * openDatabase with closeDatabase in its finally block except getInsteonDeatils.
     */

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

    /*
     * Local SQLite store for hubs, rooms, devices and guests. Each method opens the database through
     * DatabaseManager and closes it in a finally block, and most catch and print their own exceptions
     * instead of throwing.
     */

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
    String categoryNumber = categoryConstants.getCategoryNumber().get(device.getCategoryId());
    categoryConstants = new com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants();
    String subCategory = categoryConstants.getSubCategory().get(device.getCategoryId());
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

        // Skip keys that have no column in the table; "on" goes to the powerOn column
        if (cursor.getColumnIndex(Utils.compare(key, "on") ? "powerOn" : key) == -1)
          continue;

        obj = props.opt(key);
        // Only Boolean, String, Integer and Double values are stored. Values of any other type,
        // such as Long, are skipped.
        if (obj instanceof Boolean) {
          values.put(key, props.optBoolean(key));
        } else if (obj instanceof String) {
          // The "on" value is stored in PowerOn. It gets here only when the table has a powerOn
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
        // Tables without a hub_id column are retried without the hub filter; the retry names no
        // hub_id, so another missing column fails it once and is not retried.
        if (e.getMessage().contains("no such column: hub_id")){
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

    /*
     * Each public method opens the database through DatabaseManager and closes it in a finally block,
     * so every open is paired with a close even when the query throws.
     */

    /**
     * The action is always stored as enabled ("T"). Failures are logged and swallowed, so the
     * caller cannot tell whether the write happened.
     */
    public void insertActionInfo(String hubId, ActionRequestObject actionRequest) {
        try {
            ContentValues values = new ContentValues();
            values.put("hub_id", hubId);
            values.put("action_name", actionRequest.getAction_name());
            values.put("action_id", actionRequest.getAction_id());
            values.put("action_status", actionRequest.getAction_status());
            values.put("notify_me", actionRequest.getNotify_me());
            values.put("enabled", "T");
            values.put("Final_Command", actionRequest.getFinalCommand());
            // A null or empty order id leaves the column out of the values entirely.
            if (actionRequest.getOrder_id() != null && actionRequest.getOrder_id().length() > 0) {
                values.put("order_id", actionRequest.getOrder_id());
            }

            insertOrUpdateActions(hubId, actionRequest.getAction_id(), values);
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("_RA insertActionInfo ex:" + e.getMessage());
        }
    }

    /**
     * A hub id counts as valid only when it is non-null and at least 12 characters long.
     */
    private boolean isValidHubId(String hubId) {
        if (hubId != null && hubId.length() >= 12) {
            return true;
        } else {
            Loggers.error("_RA_Database", hubId + "is not a Valid Hub ");
            return false;
        }
    }

    /**
     * Needs a hub id that passes the same length rule as isValidHubId plus a non-empty bOneId.
     */
    private boolean isValidDevice(String hubId, String bOneId) {
        if (hubId != null && hubId.length() >= 12 && bOneId != null && bOneId.length() != 0) {
            return true;
        } else {
            Loggers.error("_RA_Database", "is not a Valid Device " + hubId + " " + bOneId);
            return false;
        }

    }

    /**
     * Updates the RemoteKeys row matching the given hub, device and remote type, or inserts one if
     * none matches. A null argument drops its condition, so with all three null the lookup and the
     * update span the whole table.
     */
    public void insertRemote(String hubId, String bOneId, String remoteType, ContentValues values) {
        SQLiteDatabase db = null;
        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();
        if (hubId != null) {
            whereClause = whereClause + "hub_id =? ";
            whereParams.add(hubId);
            // Key columns go into the values as well as the filter, so an inserted row can be
            // found again by the same arguments.
            values.put("hub_id", hubId);
        }

        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";

            whereClause = whereClause + "device_b_one_id =? ";
            whereParams.add(bOneId);
            values.put("device_b_one_id", bOneId);
        }

        if (remoteType != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";

            whereClause = whereClause + "type_remote =? ";
            whereParams.add(remoteType);
            values.put("type_remote", remoteType);
        }

        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }

        try {
            db = DatabaseManager.getInstance().openDatabase();

            //If this remote is already present then update it else insert it
            ArrayList<Remote_data> list = getAllRemotes(hubId, bOneId, remoteType);
            if (list.size() > 0) {
                long id = db.update("RemoteKeys", values, whereCls, whereArgs);
                Loggers.error("_RA_Database","remote update "+id);
            }
            else {
                long id = db.insert("RemoteKeys", null, values);
                Loggers.error("_RA_Database","remote insert "+id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }


    public ArrayList<Remote_data> getAllRemotes(String hubId, String bOneId, String remoteType) {
        return getAllRemotes(hubId, bOneId, remoteType, null);
    }

    // isRemoteEnabled is not used as a filter
    public ArrayList<Remote_data> getAllRemotes(String hubId, String bOneId, String remoteType, String isRemoteEnabled) {
        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();
        if (hubId != null) {
            whereClause = whereClause + "hub_id =? ";
            whereParams.add(hubId);
        }
        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause = whereClause + "device_b_one_id =? ";
            whereParams.add(bOneId);
        }
        if (remoteType != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause = whereClause + "type_remote =? ";
            whereParams.add(remoteType);
        }
        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }

        ArrayList<Remote_data> remoteList = new ArrayList<>();
        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            c = db.query("RemoteKeys", null, whereCls, whereArgs, null, null, null);
            if (c != null) {
                c.getCount();
                if (c.moveToFirst()) {
                    do {
                        try {
                            Remote_data remote = loadRemotesFromCursor(c);
                            if (remote != null)
                                remoteList.add(remote);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (c.moveToNext());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (c != null)
                c.close();
        }
        return remoteList;
    }

    /**
     * Returns the object even if reading a column throws, so fields after the failing column stay
     * unset.
     */
    private Remote_data loadRemotesFromCursor(Cursor cursor) {
        Remote_data remote_data = new Remote_data();
        try {
            remote_data.setBone_id(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
            remote_data.setType_remote(cursor.getString(cursor.getColumnIndex("type_remote")));
            remote_data.setRemoteData(cursor.getString(cursor.getColumnIndex("remoteData")));
            remote_data.setLast_status_ac_remote(cursor.getString(cursor.getColumnIndex("last_status_ac_remote")));
            remote_data.setPrevious_mode(cursor.getString(cursor.getColumnIndex("previous_mode")));
            remote_data.setCurrent_mode(cursor.getString(cursor.getColumnIndex("current_mode")));
            remote_data.setTemp_heat(cursor.getString(cursor.getColumnIndex("temp_heat")));
            remote_data.setTemp_auto(cursor.getString(cursor.getColumnIndex("temp_auto")));
            remote_data.setTemp_fan(cursor.getString(cursor.getColumnIndex("temp_fan")));
            remote_data.setTemp_dry(cursor.getString(cursor.getColumnIndex("temp_dry")));
            remote_data.setTemp_cool(cursor.getString(cursor.getColumnIndex("temp_cool")));
            remote_data.setColour_scale(cursor.getString(cursor.getColumnIndex("colour_scale")));
            remote_data.setColour_max(cursor.getString(cursor.getColumnIndex("colour_max")));
            remote_data.setColour_min(cursor.getString(cursor.getColumnIndex("colour_min")));
            remote_data.setBright_max(cursor.getString(cursor.getColumnIndex("bright_max")));
            remote_data.setBright_min(cursor.getString(cursor.getColumnIndex("bright_min")));
            remote_data.setCurrent_colour(cursor.getString(cursor.getColumnIndex("current_colour")));
            remote_data.setCurrent_bright(cursor.getString(cursor.getColumnIndex("current_bright")));
            remote_data.setExtender_id(cursor.getString(cursor.getColumnIndex("extender_id")));
            remote_data.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return remote_data;
    }


    /**
     * Arguments come in the reverse order of getAllRemotes. Only the first match is used; with
     * bOneId null that is the type of any remote on the hub.
     */
    public String getTypeOfRemote(String bOneId, String hubId) {
        ArrayList<Remote_data> remote = getAllRemotes(hubId, bOneId, null);
        if (remote.size() > 0) {
            return remote.get(0).getType_remote();
        } else {
            return null;
        }
    }

    /**
     * Writes a bridge row for the hub and device given, updating if one exists and inserting
     * otherwise. Returns true only when a row id or an updated row count above zero comes back.
     */
    private boolean insertPhillipsBridge(String hubId, String bOneId, ContentValues values) {
        return insertPhillipsBridge(hubId, bOneId, null, values);
    }

    /**
     * Returns false without touching the database unless hubId has at least 12 characters and
     * bOneId is non-empty.
     */
    private boolean insertPhillipsBridge(String hubId, String bOneId, String ipAddress, ContentValues values) {
        boolean success = false;


        if (!isValidDevice(hubId, bOneId)) {
            Loggers.error("_RA_Database", "insertOrUpdate device not valid '" + hubId + "' '" + bOneId + "' ");
            Loggers.error("_RA_Database", "insertOrUpdate data " + values.toString());
            return false;
        }

        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();
        if (hubId != null) {
            whereClause += "hub_id = ? ";
            whereParams.add(hubId);
        }
        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause += "device_b_one_id = ? ";
            whereParams.add(bOneId);
        }
        // An ipAddress narrows only the update below, while the existence check matches on hub and
        // device alone. A stored bridge with a different address is then neither updated nor
        // inserted, and false is returned.
        if (ipAddress != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause += "ip_address = ? ";
            whereParams.add(ipAddress);
        }

        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }


        SQLiteDatabase db = null;
        try {
            db = DatabaseManager.getInstance().openDatabase();

            // Keys are copied into the values so an inserted row carries the same hub and device
            // it was looked up by.
            if(hubId != null)
                values.put("hub_id",hubId);

            if(bOneId != null)
                values.put("device_b_one_id",bOneId);

            if (getPhilipsHueBridges(hubId, bOneId).size() > 0) {
                long id = db.update("PhilipsHueBridge", values, whereCls, whereArgs);
                Loggers.error("_RA_Database","update phillips bridge "+id+" "+values.toString());
                // update returns the number of rows changed and insert returns the new row id or
                // -1, so "> 0" covers both.
                success = (id > 0);
            } else {
                long id = db.insert("PhilipsHueBridge", null, values);
                Loggers.error("_RA_Database","insert phillips bridge "+id+" "+values.toString());
                success = (id > 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("_RA_Database","insert phillips exception"+e.getMessage());
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        return success;
    }

    public ArrayList<PhilipsHueBridge> getPhilipsHueBridges() {
        String hubId = Hub.getSelectedHubId(null);
        return getPhilipsHueBridges(hubId, null);
    }

    public ArrayList<PhilipsHueBridge> getPhilipsHueBridges(String hubId, String bOneId) {
        return getPhilipsHueBridges(hubId, bOneId, null);
    }

    // ipAddress is not used as a filter
    public ArrayList<PhilipsHueBridge> getPhilipsHueBridges(String hubId, String bOneId, String ipAddress) {
        ArrayList<PhilipsHueBridge> philpsHueBridgeList = new ArrayList<>();
        String whereClause = "";
        ArrayList<String> whereParams = new ArrayList<>();

        if (hubId != null) {
            whereClause += "hub_id = ? ";
            whereParams.add(hubId);
        }
        if (bOneId != null) {
            if (whereParams.size() > 0)
                whereClause += " AND ";
            whereClause += "device_b_one_id = ? ";
            whereParams.add(bOneId);
        }
        String whereCls = null;
        String[] whereArgs = null;
        if (whereParams.size() > 0) {
            whereArgs = new String[whereParams.size()];
            whereParams.toArray(whereArgs);
            whereCls = whereClause;
        }

        Cursor cur = null;

        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            cur = db.query("PhilipsHueBridge", null, whereCls, whereArgs, null, null, null);

            if (cur != null && cur.moveToFirst()) {
                do {
                    try {
                        PhilipsHueBridge bridge = loadPhillipsBridgeFromCursor(cur);
                        philpsHueBridgeList.add(bridge);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } while (cur.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
            if (cur != null)
                cur.close();
        }

        return philpsHueBridgeList;
    }

    private PhilipsHueBridge loadPhillipsBridgeFromCursor(Cursor cursor) {
        PhilipsHueBridge philipsHueBridge = new PhilipsHueBridge();
        try {
            philipsHueBridge.setName(cursor.getString(cursor.getColumnIndex("device_name")));
            philipsHueBridge.setUsername(cursor.getString(cursor.getColumnIndex("username")));
            philipsHueBridge.setBridgeId(cursor.getString(cursor.getColumnIndex("replacesbridgeid")));
            philipsHueBridge.setApiversion(cursor.getString(cursor.getColumnIndex("apiversion")));
            // Integer flag columns read as true only when the value is exactly 1; 0, NULL or any
            // other number gives false.
            philipsHueBridge.setDhcp(cursor.getInt(cursor.getColumnIndex("dhcp")) == 1);
            philipsHueBridge.setZigbeechannel(cursor.getInt(cursor.getColumnIndex("zigbeechannel")));
            philipsHueBridge.setMac(cursor.getString(cursor.getColumnIndex("mac_address")));
            philipsHueBridge.setNetmask(cursor.getString(cursor.getColumnIndex("netmask")));
            philipsHueBridge.setGateway(cursor.getString(cursor.getColumnIndex("gateway")));
            philipsHueBridge.setUTC(cursor.getString(cursor.getColumnIndex("UTC")));
            philipsHueBridge.setLocaltime(cursor.getString(cursor.getColumnIndex("localtime")));
            philipsHueBridge.setTimezone(cursor.getString(cursor.getColumnIndex("timezone")));
            philipsHueBridge.setSwversion(cursor.getString(cursor.getColumnIndex("swversion")));
            philipsHueBridge.setLinkbutton(cursor.getInt(cursor.getColumnIndex("linkbutton")) == 1);
            philipsHueBridge.setProxyaddress(cursor.getString(cursor.getColumnIndex("proxyaddress")));
            philipsHueBridge.setProxyport(cursor.getInt(cursor.getColumnIndex("proxyport")));
            philipsHueBridge.setPortalServices(cursor.getInt(cursor.getColumnIndex("portalservices")) == 1);
            philipsHueBridge.setFactorynew(cursor.getInt(cursor.getColumnIndex("factorynew")) == 1);
            philipsHueBridge.setIpaddress(cursor.getString(cursor.getColumnIndex("ip_address")));
            philipsHueBridge.setWhitelist(cursor.getString(cursor.getColumnIndex("whitelist")));
            philipsHueBridge.setReplacesbridgeId(cursor.getString(cursor.getColumnIndex("bridgeid")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return philipsHueBridge;
    }


    /**
     * An input device without a routine id is tied to this action by taking the action id before
     * it is stored.
     */
    public void insertActionInputDeviceInfo(ActionRequestObject actionRequest) {
        ActionInputDevice inputDevice = actionRequest.getActionInputDevice();
        if (inputDevice != null) {
            if (inputDevice.getRoutinId() == null || inputDevice.getRoutinId().length() == 0)
                inputDevice.setRoutinId(actionRequest.getAction_id());
            BOneApplication.get().getDbHelper().insertActionInputDeviceInfo(inputDevice);
        }

    }

    //Delete records from Table
    public void deleteAllRowsFromTable1(String hub_id, String table) {
        deleteAllRowsFromTable(hub_id, table);
    }

    /**
     * A null hubId cannot be bound as a query argument; the resulting exception is caught and an
     * empty list is returned.
     */
    public ArrayList<ActionInputDevice> getAllLocationActions(String hubId) {
        ArrayList<ActionInputDevice> locActions = new ArrayList<>();

        Cursor c = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
            c = db.query("InputDevices", null, "hub_id= ? ", new String[]{hubId}, null, null, null);
            if (c.moveToFirst()) {
                do {
                    ActionInputDevice inputDevice = loadInputFromCursor(c);
                    if(inputDevice != null) {
                        // command types "06" and "07" are the location actions
                        if(Utils.compare(inputDevice.getCmdType(),"06") ||
                                Utils.compare(inputDevice.getCmdType(),"07")) {
                            locActions.add(inputDevice);
                        }
                    }
                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(c!=null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }

        return locActions;
    }

    /**
     * Returns null only if the object itself cannot be created; a column failure returns a partly
     * filled device.
     */
    private ActionInputDevice loadInputFromCursor(Cursor cursor) {
        ActionInputDevice inputDevice = null;
        try {
            inputDevice = new ActionInputDevice();
            inputDevice.setRoutinId(cursor.getString(cursor.getColumnIndex("action_id")));
            inputDevice.setBoneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
            inputDevice.setHubId(cursor.getString(cursor.getColumnIndex("hub_id")));
            inputDevice.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
            inputDevice.setDeviceCategory(cursor.getString(cursor.getColumnIndex("deviceCategory")));
            inputDevice.setRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
            inputDevice.setCondOperator(cursor.getString(cursor.getColumnIndex("condOperator")));
            inputDevice.setCmdType(cursor.getString(cursor.getColumnIndex("cmdType")));
            inputDevice.setSensorType(cursor.getString(cursor.getColumnIndex("sensorType")));
            inputDevice.setThreshold(cursor.getString(cursor.getColumnIndex("threshold")));
            inputDevice.setDeviceStatus(cursor.getString(cursor.getColumnIndex("deviceStatus")));

            // When the connected-device lookup returns a record, its device name replaces the one
            // stored with the action, so renamed devices show their current name.
            if(inputDevice.getBoneId() != null) {
                ConnectedDeviceModel deviceModel = getConnectedDeviceInfo(inputDevice.getBoneId(),inputDevice.getHubId());
                if(deviceModel != null) {
                    inputDevice.setDeviceName(deviceModel.getDeviceName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputDevice;
    }

	/**
	 * Reads hubs from BOneHUBDevice, optionally only the one with forHubId, and returns at most
	 * one entry per hub_id. Rows whose hub_id is null or shorter than 12 characters are left out.
	 */
	public ArrayList<BoneHubM> getAllHubs1(String forHubId) {
		HashMap<String, BoneHubM> hubs = new HashMap<String, BoneHubM>();
		Cursor cur = null;
		try {
			SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
			if (forHubId == null) {
				cur = database.query("BOneHUBDevice", null, null, null, null, null, "hub_name COLLATE NOCASE ASC");
			} else {
				cur = database.query("BOneHUBDevice", null, "hub_id= ? ", new String[] {forHubId}, null, null,
						"hub_name COLLATE NOCASE ASC");
			}

			if (cur.moveToFirst()) {
				do {
					// A bad row is logged and skipped, and the loop goes on with the next row.
					try {
						BoneHubM hub = new BoneHubM();
						hub.setHub_id(cur.getString(cur.getColumnIndex("hub_id")));
						//skip records without a valid hub id
						if (hub.getHub_id() == null || hub.getHub_id().length() < 12) {
							throw new Exception("Hub id came empty '" + hub.getHub_id() + "'");
						}
						hub.setHub_User_type(cur.getString(cur.getColumnIndex("hub_serve_type")));
						// The hub is in the map before its other columns are read, so a failure on
						// a later column keeps it with only its id and user type set. A repeated
						// hub_id replaces the earlier row.
						hubs.put(hub.getHub_id(), hub);
						hub.setHub_name(cur.getString(cur.getColumnIndex("hub_name")));
						hub.setHub_description(cur.getString(cur.getColumnIndex("hub_description")));
						hub.setLocation_name(cur.getString(cur.getColumnIndex("location_name")));
						hub.setGps_latitude(cur.getString(cur.getColumnIndex("gps_latitude")));
						hub.setGps_longitude(cur.getString(cur.getColumnIndex("gps_longitude")));
						hub.setSsid(cur.getString(cur.getColumnIndex("bone_connected_network_ssid")));
						hub.setDevice_ip(cur.getString(cur.getColumnIndex("device_ip")));
						hub.setHubType(cur.getString(cur.getColumnIndex("HubType")));
						hub.setI2cCurrVersion(cur.getString(cur.getColumnIndex("i2c_version")));
						hub.setUartCuurVersion(cur.getString(cur.getColumnIndex("uart_version")));
						hub.setHubFirmware(cur.getString(cur.getColumnIndex("HubFirmware")));
						hub.setMain_power_status(cur.getString(cur.getColumnIndex("main_power_status")));
						hub.setMain_power_voltage(cur.getString(cur.getColumnIndex("main_power_voltage")));
						hub.setQ1_charging_current(cur.getString(cur.getColumnIndex("total_device_current")));
						hub.setDevice_temperature(cur.getString(cur.getColumnIndex("device_temperature")));
						hub.setDevice_ambient_light(cur.getString(cur.getColumnIndex("device_ambient_light")));
						hub.setHub_address(cur.getString(cur.getColumnIndex("hub_address")));
						hub.setHubAppVersion(cur.getString(cur.getColumnIndex("hub_app_version")));
					} catch (Exception ex) {
						ex.printStackTrace();
						Loggers.error("_RA_Database", "exception " + ex.getMessage());
					}
				} while (cur.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
			if (cur != null) {
				cur.close();
			}
		}

		// Order from the query is lost in the HashMap, so the list is sorted again here.
		ArrayList<BoneHubM> returnValue = new ArrayList<BoneHubM>(hubs.values());
		//hubs without a name come first
		Collections.sort(returnValue, (first, second) -> {
			if (first.getHub_name() == null) {
				return -1;
			}
			if (second.getHub_name() == null) {
				return 1;
			}
			return first.getHub_name().compareToIgnoreCase(second.getHub_name());
		});
		return returnValue;
	}
	 
	 private boolean insertOrUpdate(String hub_id, String device_id, String device_b_one_id, ContentValues values)  {	    
    	// A row is written only with a hub id of at least 12 characters and at least one of
    	// device_id or device_b_one_id. Otherwise nothing is written and the result is false.
    	if (hub_id == null || hub_id.length() < 12 || (device_id == null && device_b_one_id == null)) {
    		//record invalid
    		Loggers.error("_RA_Database", "insertOrUpdate device not valid '"+hub_id+"' '"+device_id+"' ");
    		Loggers.error("_RA_Database", "insertOrUpdate data "+values.toString());
    		return false;
    	}
    	Cursor cur = null; 
    	long result = 0;
	    try {
	    	SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
	    
	    	// The ids go into the caller's values so that an insert stores the key columns. The
	    	// caller's ContentValues is changed in place.
	    	values.put("hub_id", hub_id);
	    	if (device_id != null) values.put("device_id", device_id);
	    	if (device_b_one_id != null) values.put("device_b_one_id", device_b_one_id);
		    
	    	try {
		    	//log devices of this category
		    	String category = values.getAsString("device_category");
		    	if (Utils.compare(category, "a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
		    		Loggers.error("_RA_Database", "cat "+category);
		    	}
	    	} catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
	    	
	        try {
	    		//remove any null field
	        	ArrayList<String> emptyFields = new ArrayList<String>();
	        	ArrayList<String> keys = new ArrayList<String>(values.keySet());
			    for (String key: keys) {
			    	if (values.get(key) == null) {
			    		emptyFields.add(key);
			    	}
			    }
			    if (emptyFields.size() > 0) {
			    	Loggers.error("_RA_Database", "empty fields "+values.getAsString("device_name"));
			    }
			    for (String key: emptyFields) {
			    	values.remove(key);
			    }
	    	} catch (Exception ex) {
	    		ex.printStackTrace();
	    	}
		    
	    	String whereClause = "hub_id = ? "; String[] whereValues = new String[] {hub_id};	    		    	    
	    	
	    	// The lookup matches every id that was given. With both ids, a row that has only the
	    	// same device_id is not found, and a new row is inserted.
	    	if ((device_b_one_id != null) && (device_id != null)) {
	    		//use both id
	    		whereClause = whereClause  + " AND device_b_one_id = ? AND device_id = ?";
	    		whereValues = new String[] {hub_id, device_b_one_id, device_id};
	    	}
	    	else if ((device_b_one_id != null)) {
	    		//add device b one id
	    		whereClause = whereClause  + " AND device_b_one_id = ? ";
	    		whereValues = new String[] {hub_id, device_b_one_id};
	    	} else if ((device_id != null) ) {
	    		//add device id
	    		whereClause = whereClause  + " AND device_id = ? ";
	    		whereValues = new String[] {hub_id, device_id};
	    	}
	    	
	    	cur = db.query("ConnectedDevices", null, whereClause, whereValues, null, null, null);   
	    	
    		if (cur.moveToFirst()) {
    			//update if record already exists
    			result = db.update("ConnectedDevices", values, whereClause, whereValues);
    			Loggers.error("_RA_Database", "update device "+values.toString());
    		 } else {
    			//insert if record not found
        		result = db.insert("ConnectedDevices", null, values);
    		   Loggers.error("_RA_Database", "insert device "+values.toString());
    	 	}
    	} catch (Exception ex) {
    		//exception while updating or inserting a record
    		ex.printStackTrace();
    		Loggers.error("_RA_Database", "insertOrUpdate exception"+ex.getMessage());
    	} finally {
    	    	DatabaseManager.getInstance().closeDatabase();
    	    	if (cur != null){
    	  	        cur.close();
    	  	    }
    		} 
    	 // Update returns the number of changed rows and insert returns the new row id, or -1 on
    	 // failure. So true means at least one row was touched. An exception also gives false.
    	 return result > 0; 
	 }

	private void updateMaster(String user, ContentValues cv){
		 SQLiteDatabase db = null;

		 long rowCount = 0;
		 try {
			 db = DatabaseManager.getInstance().openDatabase();
			 // getUsers opens and closes the database itself, inside this method's own open and
			 // close.
			 ArrayList<MasterUser> masterUsers = getUsers(user);
			 if(masterUsers.size() > 0) {
				 rowCount = db.update("MasterUser", cv, "user_id= ?",  new String[] {user});
			 } else {
				 // On insert user_id is added to cv, so the row is found by the next lookup.
				 cv.put("user_id", user);
				 rowCount = db.insert("MasterUser", null, cv);
			 }
			 
			 Loggers.error("_RA_Database", "master "+rowCount);
		 }  catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 DatabaseManager.getInstance().closeDatabase();
		 }
	 }
	 
	 /**
	  * Returns an empty list when no row matches or the query fails.
	  */
	 private ArrayList<MasterUser> getUsers(String filterUser){
		 ArrayList<MasterUser> returnValue = new ArrayList<MasterUser>();

		 SQLiteDatabase database = null;
		 Cursor cur = null; 
		 try {
		    database = DatabaseManager.getInstance().openDatabase();
		    
		    cur = database.query("MasterUser", null, "user_id= ? ", new String[] {filterUser}, null, null, null);
		    
		    try {
				if (cur.moveToFirst()) {
					do {
						MasterUser user = loadUserFromCursor(cur);
						if (user != null) returnValue.add(user);
					} while (cur.moveToNext());
				}
		    } finally {
		    	if (cur != null) cur.close();
		    }
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 } finally {
    		DatabaseManager.getInstance().closeDatabase();
    	}
		 return returnValue;
	 }
	 
	 private MasterUser loadUserFromCursor(Cursor cur){
		 MasterUser value = null;
		 // The object exists before any column is read, so a failing column yields a partly filled
		 // user rather than null.
		 try {
			 value = new MasterUser();
			 value.setUser_id(cur.getString(cur.getColumnIndex("user_id")));
			 value.setUser_name(cur.getString(cur.getColumnIndex("user_name")));
			 value.setEmail_id(cur.getString(cur.getColumnIndex("email_id")));
			 value.setPassword(cur.getString(cur.getColumnIndex("password")));
			 value.setPhone_no(cur.getString(cur.getColumnIndex("phone_no")));
			 value.setAct_enabled(cur.getString(cur.getColumnIndex("act_enabled")));
			 value.setOld_password1(cur.getString(cur.getColumnIndex("old_password1")));
			 value.setOld_password2(cur.getString(cur.getColumnIndex("old_password2")));
			 value.setAlt_phone_no(cur.getString(cur.getColumnIndex("alt_phone_no")));
			 value.setSecurity_question1(cur.getString(cur.getColumnIndex("security_question1")));
			 value.setSecurity_answer1(cur.getString(cur.getColumnIndex("security_answer1")));
			 value.setSecurity_question2(cur.getString(cur.getColumnIndex("security_question2")));
			 value.setSecurity_answer2(cur.getString(cur.getColumnIndex("security_answer2")));
			 value.setAct_create_date(cur.getString(cur.getColumnIndex("act_create_date")));
			 value.setAct_delete_date(cur.getString(cur.getColumnIndex("act_delete_date")));
			 value.setAct_authenticated(cur.getString(cur.getColumnIndex("act_authenticated")));

			 // isMaster counts as true only when the stored text is exactly "1"; null or any other
			 // value gives false.
			 boolean master = Utils.compare(cur.getString(cur.getColumnIndex("isMaster")), "1");
			 value.setMaster(master);

			 value.setMusic(cur.getString(cur.getColumnIndex("music")));
			 value.setRemote(cur.getString(cur.getColumnIndex("remote")));
			 value.setSecurity(cur.getString(cur.getColumnIndex("security")));
			 value.setDevices(cur.getString(cur.getColumnIndex("devices")));
			 value.setCustomer_pin(cur.getString(cur.getColumnIndex("customer_pin")));
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 }
		 return value;
	 }
	 
	 public void insertOrUpdateActions(String hub_id, String action_id, ContentValues cv){
		 SQLiteDatabase db = null;

		 try {
			 db = DatabaseManager.getInstance().openDatabase();
			 
			 cv.put("hub_id", hub_id);
			 cv.put("action_id", action_id);

			 long rowCount = 0;
			 // The null ids have already been put into cv, but with either id null nothing is
			 // written.
			 if (hub_id == null || action_id == null) {
			 	Loggers.error("_RA_Database", "hubId or actionid came null");
			 } else {
				 // With both ids set, getActions matches on both, so at most the rows of this hub
				 // and action are counted.
				 ArrayList<Action> actions = getActions(hub_id, action_id);
				 if(actions.size() > 0) {
					 rowCount = db.update("Actions", cv, "action_id= ? and hub_id= ?",  new String[] {action_id, hub_id});
				 } else {
					 rowCount = db.insert("Actions", null, cv);
				 }
				 Loggers.error("_RA_Database", "insert actions "+rowCount);
			 }
		 }  catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 DatabaseManager.getInstance().closeDatabase();
		 }
	 }
	 
	 public ArrayList<Action> getActions(String forHubId, String actionId){
		 ArrayList<Action> returnValue = new ArrayList<Action>();

		 SQLiteDatabase database = null;
		 Cursor cur = null; 
		 try {
		    database = DatabaseManager.getInstance().openDatabase();
		    // A null argument drops its condition. With both null the query has no where clause
		    // and returns every action, sorted by name without case.
		    String whereClause = "";
		    String[] whereValues = null;
		    ArrayList<String> filters = new ArrayList<String>();

		    //conditionally build the where clause
		    if (forHubId != null) {
		    	whereClause = "hub_id= ?";
		    	filters.add(forHubId);
		    }

		    if (actionId != null) {
		    	if(filters.size() > 0) {
		    		whereClause = whereClause + " AND ";
		    	}

		    	whereClause = whereClause + "action_id= ?";
		    	filters.add(actionId);
		    }

    		if (filters.size() > 0) {
    			whereValues = new String[filters.size()];
    			filters.toArray(whereValues);
    		} else {
    			whereClause = null;
    			whereValues = null;
    		}
		    
		    cur = database.query("Actions", null, whereClause, whereValues, null, null, "action_name COLLATE NOCASE ASC");
		    
		    try {
				if (cur.moveToFirst()) {
					do {
						Action action = loadActionFromCursor(cur);
						if (action != null) returnValue.add(action);
					} while (cur.moveToNext());
				}
		    } finally {
		    	if (cur != null) cur.close();
		    }
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 } finally {
    		DatabaseManager.getInstance().closeDatabase();
    	}
		 return returnValue;
	 }
	 
	 private Action loadActionFromCursor(Cursor cur){
		 Action value = null;
		 // The object exists before any column is read, so a failing column yields a partly filled
		 // action rather than null.
		 try {
			 value = new Action();
			 value.setHubId(cur.getString(cur.getColumnIndex("hub_id")));
			 value.setActionId(cur.getString(cur.getColumnIndex("action_id")));
			 value.setActionStatus(cur.getString(cur.getColumnIndex("action_status")));
			 value.setEnabled(cur.getString(cur.getColumnIndex("enabled")));
			 value.setName(cur.getString(cur.getColumnIndex("action_name")));
			 value.setNotify_me(cur.getString(cur.getColumnIndex("notify_me")));
		 } catch (Exception ex) {
			 ex.printStackTrace();
		 }
		 return value;
	 }

	/**
	 * Removes the rows of an action from each listed table. With both arguments null every row of
	 * all seven tables is deleted.
	 */
	public void deleteActions(String forAction, String forHub) {
		String[] tables = new String[] {"Actions", "OutputDevices", "InputDevices", "DaySelection", "Region",
				"AfterDelayLights", "BeforeDelayLights"};
		try {
			String whereClause = "";
			String[] whereValues = null;
			ArrayList<String> filters = new ArrayList<String>();

			if (forHub != null) {
				whereClause = "hub_id= ?";
				filters.add(forHub);
			}

			if (forAction != null) {
		    	if(filters.size() > 0) {
		    		whereClause = whereClause + " AND ";
		    	}

		    	whereClause = whereClause + "action_id= ?";
		    	filters.add(forAction);
		    }

			if (filters.size() > 0) {
				whereValues = new String[filters.size()];
				filters.toArray(whereValues);
			} else {
				whereClause = null;
				whereValues = null;
			}

			SQLiteDatabase database = DatabaseManager.getInstance().openDatabase();
			for(String table : tables) {
				// Each table is deleted on its own, so a failure on one table does not stop the
				// rest.
				try {
					database.delete(table, whereClause, whereValues);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().closeDatabase();
		}
	}

	public void insertBoneHubMaster(final UserHub hub) {
	}

	public void insertBoneHubMaster(final BOneHubMaster bOneHubMaster) {
	}
	  
	public void updateAddHubStatusBoneHubMaster(final String hub_id, final boolean actEnabled) {
	}
}
