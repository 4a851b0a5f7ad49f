/*
 * Holds the app's shared settings as static fields: server API paths, outside cloud endpoints,
 * device type codes, limits, delays and timeouts. It also holds two lookups that map a device type
 * code to its button labels and to its button drawable resource ids. Most fields are final. The
 * cloud URL, the active credential set and the key delays are plain static fields that any code
 * can reassign. The static block at the end runs once, when the class loads, and picks the staging
 * or production credential set from REMOTEC_CLOUD_URL.
 */
package com.ixsafen.admin.blazeandroid.utility;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and the class keeps no instance state, so its values are shared by the
 * whole process.
 */
public class Constants {

    /**
     * Server root taken from ApiUrlConfig; the path constants below hold no scheme or host, only
     * area/action segments such as user/login.
     */
    public static final String BASE_URL = ApiUrlConfig.BASE_URL;

    // API Path
    public static final String USER_LOGIN = "user/login";
    public static final String USER_REGISTER = "user/register";
    public static final String USER_FORGOT_PASSWORD = "user/forgotPassword";
    public static final String USER_CHANGE_PASSWORD = "user/changePassword";
    public static final String USER_GET_PERMISSIONS = "user/getPermissions";
    public static final String USER_UPDATE_PERMISSIONS = "user/updatePermissions";
    public static final String USER_GET_GUEST_USERS = "user/getGuestUsers";
    public static final String USER_INVITE_GUEST = "user/inviteGuest";
    /**
     * These three carry USER_ names but point into the hub area of the server, like the hub
     * constants below.
     */
    public static final String USER_ADD_HUB_CONTACT_DETAILS = "hub/addHubContactDetails";
    public static final String USER_UPDATE_HUB_CONTACT_DETAILS = "hub/updateHubContactDetails";
    public static final String USER_GET_HUB_CONTACT_DETAILS = "hub/getHubContactDetails";
    public static final String USER_DELETE_CHILD = "user/deleteChild";
    public static final String USER_AUTHENTICATE = "user/authenticate";
    public static final String USER_LOGOUT = "user/logout";
    public static final String USER_DUMMY_HUB = "hub/addDemoHUbId";

    /**
     * Hub-area paths; some actions start with a capital letter, such as UpdateHub and
     * UpdateHubFullDetails, while most start lower case.
     */
    public static final String HUB_GET_DEVICE_COUNT = "hub/getDevicesCount";
    public static final String HUB_CONNECT_HUB = "hub/connectHub";
    public static final String ADD_NEW_HUB = "hub/addNewHublatest";
    public static final String UPDATE_HUB = "hub/UpdateHub";
    public static final String GET_HUB_STATE = "hub/getHubState";
    public static final String COMMONS_COUNTRIES = "commons/getCountries";
    public static final String UPDATE_HUB_FULL_DETAILS = "hub/UpdateHubFullDetails";
    public static final String HUB_GET_ALL_USER_DETAILS = "hub/getAllUserDetails";
    public static final String CHECK_BESEYE = "device/isDeviceExists";

    public static final String HUB_ADD_HUB_DEF_DETAILS = "hub/addHubDefDetails";
    public static final String HUB_ADD_HUB = "hub/addHub";
    public static final String HUB_GET_ALL_USER_DETAILS_NEW = "hub/getAllUserDetailsNew";
    public static final String DEVICE_WATTWATCHERS_EXIST = "/device/isWattWatcherExist";
    public static final String HUB_GET_HUBS = "hub/getHubs";

    /**
     * Room-area paths; DELETE_ROOM, declared among the device paths, belongs to the same area.
     */
    public static final String ROOM_ADD_ROOM = "room/addRoom";
    public static final String ROOM_GET_ROOM_LIST = "room/getRoomList";
    public static final String UPDATE_ROOM = "room/updateRoom";

    public static final String DEVICE_ADD_DEVICE = "device/addDevice";
    public static final String DEVICE_GET_DEVICES = "device/getDevices";
    /**
     * Holds the same string as USER_UPDATE_PERMISSIONS, so both names reach one path; they are
     * separate constants, so editing one leaves the other as it was.
     */
    public static final String DEVICE_SET_REMOTEKEY = "user/updatePermissions";
    public static final String GET_REMOTE_KEY = "device/getRemoteKeys";
    public static final String UPDATE_REMOTE_KEY = "device/updateRemoteKey";
    public static final String DELETE_ROOM = "room/deleteRoom";
    public static final String DELETE_DEVICE = "device/deleteDevice";
    public static final String SET_REMOTE_KEY = "device/setRemoteKey";

    /**
     * Event-area paths; the set actions SetHubStatus and SetStatus start with a capital letter
     * while the get actions do not.
     */
    public static final String EVENT_SEND_EVENT = "event/sendEvent";
    public static final String EVENT_SET_HUB_STATUS = "event/SetHubStatus";
    public static final String EVENT_GET_HUB_STATUS = "event/getHubStatus";
    public static final String EVENT_SET_STATUS = "event/SetStatus";
    public static final String EVENT_GET_LATEST_STATUS = "event/getLatestStatus";
    public static final String EVENT_GET_LAST_N_STATES = "event/getLastNStates";
    public static final String GET_ENERGY_VALUES = "event/getEnergyValues";
    public static final String NINJA_LOCK_VERIFY_URL = "event/ninjaLock";
    public static final String ONLINE_OFFLINE_URL = "event/fetchHubOnOff";

    /**
     * Absolute URLs for outside cloud services, unlike the relative paths above.
     */
    public static final String INSTEON_MAIN_URL =  "https://connect.insteon.com/api/v2";
    public static final String INSTEON_API_KEY = "YOUR_INSTEON_API_KEY";

    /**
     * Three candidate cloud endpoints; the static block at the end treats only the two TESTING
     * ones as staging, so NEW_PROD or any other value selects the production credential set.
     */
    public static final String REMOTEC_CLOUD_URL_NEW_PROD = "https://212.remoteble.com/c1/call.php";
    public static final String REMOTEC_CLOUD_URL_NEW_TESTING = "https://166.remoteble.com/c1/call.php";
    public static final String REMOTEC_CLOUD_URL_OLD_TESTING = "https://195.remoteble.com/c1/call.php";

    /* DEVICE TYPES */
    public static final String TV = "1";
    /**
     * The device type codes, TV above included, are string keys for both lookup methods below;
     * lookups match by string equality, so "01" or " 1" finds nothing.
     */
    public static final String DVD = "5";
    public static final String PROJECTOR = "36";
    public static final String DTH = "12";
    public static final String SOUNDBAR = "72";
    public static final String MEDIA_BOX = "11";
    public static final String AUD = "6";


    /* PRODUCTION CREDENTIALS */
    public static final String PREF_PING_TIME = "ping";
    public static final String PREF_TCP = "tcp";
    /**
     * Active cloud endpoint. It is not final, but the credentials are chosen from it only once, in
     * the static block at class load, so reassigning it later leaves the credential fields below
     * unchanged.
     */
    public static String REMOTEC_CLOUD_URL = REMOTEC_CLOUD_URL_NEW_PROD;
    /**
     * Active credential set: null at declaration and filled by the static block; each field is
     * public and non-final, so other code can still overwrite it on its own.
     */
    public static String REMOTEC_USERNAME;
    public static String REMOTEC_PASSWORD;
    public static String REMOTEC_CUSTOMER_CODE;
    public static String REMOTEC_PROJECT_CODE;
    public static String REMOTEC_PREFIX ;
    public static String REMOTEC_PA_KEY;

    /**
     * Production set, copied into the active fields when REMOTEC_CLOUD_URL matches neither testing
     * URL, which is the case for its declared value.
     */
    public static final String REMOTEC_USERNAME_PROD = "user1@remote-account.example";
    public static final String REMOTEC_PASSWORD_PROD = "YOUR_REMOTEC_PASSWORD_PROD";
    public static final String REMOTEC_CUSTOMER_CODE_PROD = "YOUR_REMOTEC_CUSTOMER_CODE_PROD";
    public static final String REMOTEC_PROJECT_CODE_PROD = "YOUR_REMOTEC_PROJECT_CODE_PROD";
    public static final String REMOTEC_PREFIX_PROD = "YOUR_REMOTEC_PREFIX_PROD";
    public static final String REMOTEC_PA_KEY_PROD = "YOUR_REMOTEC_PA_KEY_PROD";

    /* STAGING CREDENTIALS */
    public static final String REMOTEC_USERNAME_STAGE = "user2@remote-account.example";
    /**
     * Staging set, headed by the username above, copied in only when REMOTEC_CLOUD_URL equals one
     * of the two testing URLs.
     */
    public static final String REMOTEC_PASSWORD_STAGE = "YOUR_REMOTEC_PASSWORD_STAGE";
    public static final String REMOTEC_CUSTOMER_CODE_STAGE = "YOUR_REMOTEC_CUSTOMER_CODE_STAGE";
    public static final String REMOTEC_PROJECT_CODE_STAGE = "YOUR_REMOTEC_PROJECT_CODE_STAGE";
    public static final String REMOTEC_PREFIX_STAGE = "REMOTEBLE_CLOUD_166_";
    public static final String REMOTEC_PA_KEY_STAGE = "YOUR_REMOTEC_PA_KEY_STAGE";

    /* Max number of states to get from server */
    public static final String N_STATES_COUNT = "500";
    /**
     * These counts, N_STATES_COUNT above included, are kept as strings, so code that needs a
     * number must parse them first.
     */
    public static final String N_STATES_COUNT_DEVICE = "100";
    public static final String N_STATES_COUNT_GRAPH = "1000";
    public static final String N_STATES_COUNT_WATT_WATCHER = "500";

    /**
     * Non-final delays: a value assigned at runtime is seen by every later reader in the process,
     * and nothing in this class restores the declared value.
     */
    public static long REMOTE_IR_KEY_DELAY = 1500;
    public static long REMOTE_IR_KEY_DELAY_LONG_PRESS= 500;
    public static long REMOTE_IR_KEY_DELAY_OUTSIDE_NETWORK= 1500;
    public static long REMOTEC_TEST_NO_MODEL_DELAY= 2000;

    public static final float VIEW_ENABLE = 1.0f;
    public static final float VIEW_DISABLE = 0.5f;
    public static final String US_REGION = "US";
    public static final String GLOBAL_REGION = "GLOBAL";

    public static final String SERVICE_UUID = "cf9f0001-71dd-4320-b8f6-d1a70d028296";
    public static final String READ_OR_WRITE_UUID = "cf9f0002-71dd-4320-b8f6-d1a70d028296";
    public static final String NOTIFY_UUID = "cf9f0003-71dd-4320-b8f6-d1a70d028296";
    public static final String DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    public static final int MAX_SSID_LENGTH = 32;
    public static final int MAX_SSID_LENGTH0 = 30;
    public static final int MAX_SSID_PWD_LENGTH = 64;
    public static final int MAX_SSID_PWD_LENGTH0 = 20;
    public static final String FTP_USERNAME = "ftp_files@files-host.example";
    public static final String FTP_PASS = "YOUR_FTP_PASSWORD";
    public static final String FTP_HOST = "files-host.example";
    public static final int TIME_OUT_PAIRING_DELETING = 60000;
    public static final int TIME_OUT_WAITING_FOR_SERVER_RESPONSE = 60000;
    public static final int TIME_OUT_REMOTE_KEY_PAIRING = 60000;


    /**
     * Both storage bases end with a slash, so a relative object name can follow them directly.
     */
    public static final String IMAGE_BASE_URL = "https://s3.amazonaws.com/bone-app-img-store/and-img/";
    public static final String FIREBASE_BASE_URI = "gs://your-firebase-project.appspot.com/";
    public static final String ORIGIN_ID = "1";
    public static final String PRODUCT_DSN = "YOUR_PRODUCT_DSN";
    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";

    /* SOCKET TV */
    public static final String[] TV_ARRAY = {"POWER", "VOL UP", "CH UP"};
    /**
     * The label arrays, TV_ARRAY above included, hold three buttons each; the references are final
     * but the elements are not, so a write into an array changes it for every later lookup.
     */
    public static final String[] DVD_ARRAY = {"POWER", "PLAY", "EJECT"};
    public static final String[] PROJECTOR_ARRAY = {"POWER", "INPUT", "ASPECT"};
    public static final String[] DTH_ARRAY = {"POWER", "INPUT", "INFO"};
    public static final String[] SOUNDBAR_ARRAY = {"POWER", "MUTE", "INPUT"};
    public static final String[] MEDIA_BOX_ARRAY = {"POWER", "MENU", "INFO"};
    public static final String[] AUD_ARRAAY = {"POWER", "VOL UP", "VOL DOWN"};

    /**
     * Builds a fresh map of the seven device type codes on every call and returns the entry for
     * deviceid, which is the shared array itself, not a copy. An unknown code, or null, yields
     * null. Example: "36" gives POWER, INPUT, ASPECT; "2" gives null.
     */
    public static String[] getButtonArray(String deviceid) {

        Map<String, String[]> buttonMapForRemotec = new HashMap<>();
        buttonMapForRemotec.put(TV, TV_ARRAY);
        buttonMapForRemotec.put(DVD, DVD_ARRAY);
        buttonMapForRemotec.put(PROJECTOR, PROJECTOR_ARRAY);
        buttonMapForRemotec.put(DTH, DTH_ARRAY);
        buttonMapForRemotec.put(SOUNDBAR, SOUNDBAR_ARRAY);
        buttonMapForRemotec.put(MEDIA_BOX, MEDIA_BOX_ARRAY);
        buttonMapForRemotec.put(AUD, AUD_ARRAAY);

        return buttonMapForRemotec.get(deviceid);
    }

    /**
     * Drawable resource id arrays, one per device type code, each with three entries like the
     * matching label array; as with the labels, their contents stay writable.
     */
    public static final Integer[] TV_drawable = {R.drawable.tv_power,
            R.drawable.volume_plus,
            R.drawable.channelup};

    public static final Integer[] DVD_drawable = {R.drawable.dvd_test,
            R.drawable.play_grey_background,
            R.drawable.eject__grey_background};

    public static final Integer[] PROJECTOR_drawable = {R.drawable.tv_power,
            R.drawable.input_grey_background,
            R.drawable.aspect_grey_background};

    public static final Integer[] DTH_drawable = {R.drawable.dth_test,
            R.drawable.input_grey_background,
            R.drawable.info_grey_background};

    public static final Integer[] SOUNDBAR_drawable = {R.drawable.tv_power,
            R.drawable.mute_greybackground,
            R.drawable.input_grey_background};

    public static final Integer[] MEDIA_BOX_drawable = {R.drawable.tv_power,
            R.drawable.menu_greybackground,
            R.drawable.info_grey_background};

    public static final Integer[] AUD_drawable = {R.drawable.tv_power,
            R.drawable.volume_plus,
            R.drawable.volume_down_grey};

    /**
     * Same lookup over the drawable arrays; both methods use the same seven keys, so a code that
     * finds labels also finds drawables, and any other code gives null in both.
     */
    public static Integer[] getButtonDrawableArray(String deviceid) {

        Map<String, Integer[]> buttonMapForRemotec = new HashMap<>();
        buttonMapForRemotec.put(TV, TV_drawable);
        buttonMapForRemotec.put(DVD, DVD_drawable);
        buttonMapForRemotec.put(PROJECTOR, PROJECTOR_drawable);
        buttonMapForRemotec.put(DTH, DTH_drawable);
        buttonMapForRemotec.put(SOUNDBAR, SOUNDBAR_drawable);
        buttonMapForRemotec.put(MEDIA_BOX, MEDIA_BOX_drawable);
        buttonMapForRemotec.put(AUD, AUD_drawable);

        return buttonMapForRemotec.get(deviceid);
    }

    static {
        // Static initializers run in textual order, so REMOTEC_CLOUD_URL already holds its
        // declared value here. The test is exact string equality against the two testing
        // constants; with the declared NEW_PROD value, the else branch copies the production set.
        if(REMOTEC_CLOUD_URL.equals(Constants.REMOTEC_CLOUD_URL_OLD_TESTING) || REMOTEC_CLOUD_URL.equals(Constants.REMOTEC_CLOUD_URL_NEW_TESTING)){
            REMOTEC_USERNAME = REMOTEC_USERNAME_STAGE;
            REMOTEC_PASSWORD = REMOTEC_PASSWORD_STAGE;
            REMOTEC_CUSTOMER_CODE = REMOTEC_CUSTOMER_CODE_STAGE;
            REMOTEC_PROJECT_CODE = REMOTEC_PROJECT_CODE_STAGE;
            REMOTEC_PREFIX = REMOTEC_PREFIX_STAGE;
            REMOTEC_PA_KEY = REMOTEC_PA_KEY_STAGE;
        }else{

            REMOTEC_USERNAME = REMOTEC_USERNAME_PROD;
            REMOTEC_PASSWORD = REMOTEC_PASSWORD_PROD;
            REMOTEC_CUSTOMER_CODE = REMOTEC_CUSTOMER_CODE_PROD;
            REMOTEC_PROJECT_CODE = REMOTEC_PROJECT_CODE_PROD;
            REMOTEC_PREFIX = REMOTEC_PREFIX_PROD;
            REMOTEC_PA_KEY = REMOTEC_PA_KEY_PROD;
        }
    }
}
