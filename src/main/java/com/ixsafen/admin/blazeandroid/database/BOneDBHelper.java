package com.ixsafen.admin.blazeandroid.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ApplicationContext;
import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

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

}
