package com.ixsafen.admin.blazeandroid.hub;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.database.Utils;

/**
 * Static facade over one private `SharedPreferences` file named "BoneData", holding the selected
 * hub's id, name, type, IP, firmware, Wi-Fi credentials, ownership and role, along with connection
 * flags and timestamps. Every accessor goes through a lazily created singleton that opens the file
 * with the application context. Setters use `apply()`, so a later read in the same process sees
 * the new value at once while the disk write happens asynchronously. Several values are derived
 * from the stored firmware string: the revision text, the revision number and the float version.
 * The float version, together with the hub type and a config flag, decides `isMqttEnabled()`,
 * which in turn affects `isConnected()`.
 */
public class Hub {
    public static final String IS_MASTER = "isMaster";
    public static final String PERFERENCE_KEY_SSID_NAME = "ssidName";
    public static final String PERFERENCE_KEY_SSID_PWD = "pwd";
    public static final String PERFERENCE_KEY_SSID_TYPE = "ssid_type";
    public static final String PREFERENCE_KEY_BONE_HUB_ID = "bOneHubId";
    public static final String PREFERENCE_KEY_HUB_FIRMWARE = "HubFirmware";
    public static final String PREFERENCE_KEY_HUB_NAME = "HubName";
    public static final String PREFERENCE_KEY_HUB_STATUS_TIMESTAMP = "HubStatusTimeStamp";
    public static final String PREFERENCE_KEY_HUB_TYPE = "HubType";
    public static final String PREFERENCE_KEY_IS_HUB_ADDED = "IsHubAdded";
    public static final String PREFERENCE_KEY_IS_HUB_CONNECTED = "isHubConnected";
    public static final String PREFERENCE_KEY_THERMOSTAT_TEMP = "thermostattemp";
    public static final String PREFERENCE_UPDATED_ON = "updated_on";
    /**
     * String forms of zero and one, exposed for callers.
     */
    public static final String v0 = "0";
    public static final String v1 = "1";

    private static final String PREFERENCE_KEY_HUB_IP = "HubIP";
    private static final String PREFERENCE_KEY_LOCATION_NAME = "LocationName";
    private static final String PREFERENCE_KEY_OWN_HUB = "OwnHub";
    private static final String PREFERENCE_KEY_PWD_CHECK = "pwdCheck";
    private static final String PREFERENCE_KEY_PWD_CHECK_TIME = "pwdCheckTime";

    private final SharedPreferences pref;

    /**
     * Created on first `getInstance()` call and reused afterwards.
     */
    private static Hub obj;

    private Hub(Context context) {
        pref = context.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    public static Hub getInstance() {
        // Uses the application context from `BOneApplication`, so the preferences outlive any
        // single activity.
        if (obj == null)
            obj = new Hub(BOneApplication.getInstance());
        return obj;
    }

    public static void setSSID(String ssid){
        getInstance().pref.edit().putString(PERFERENCE_KEY_SSID_NAME,ssid).apply();
    }

    public static void setFirmWareVersion(String fw){
        getInstance().pref.edit().putString(PREFERENCE_KEY_HUB_FIRMWARE,fw).apply();
    }

    public static String getHubVersion() {
        String app_version = "0";
        try {
            app_version = getInstance().pref.getString("hub_app_version", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return app_version;
    }

    public static String getSelectedHubId() {
        return getSelectedHubId("");
    }

    public static String getHubName() {
        return getHubName("");
    }

    public static boolean isOwn() {
        // An unset flag counts as owned (defaults to true).
        return getInstance().pref.getBoolean(PREFERENCE_KEY_OWN_HUB, true);
    }

    public static void setName(String name) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_HUB_NAME, name).apply();
    }

    public static void setOwn(boolean ownflag) {
        getInstance().pref.edit().putBoolean(PREFERENCE_KEY_OWN_HUB, ownflag).apply();
    }

    public static boolean getHubStatus() {
        return getInstance().pref.getBoolean(AppConfig.PREFERENCE_KEY_HUB_STATUS, false);
    }

    public static void setHubStatus(boolean status) {
        getInstance().pref.edit().putBoolean(AppConfig.PREFERENCE_KEY_HUB_STATUS, status).apply();
    }

    public static boolean isConnected1() {
        // Reads only the stored flag; unlike `isConnected()`, it ignores MQTT.
        return getInstance().pref.getBoolean(PREFERENCE_KEY_IS_HUB_CONNECTED, true);
    }

    public static boolean isConnected() {
        // Defaults to true when never set, and also reports connected whenever `isMqttEnabled()`
        // holds, regardless of the stored flag.
        return getInstance().pref.getBoolean(PREFERENCE_KEY_IS_HUB_CONNECTED, true) || isMqttEnabled();
    }

    public static void setConnected(boolean flag) {
        getInstance().pref.edit().putBoolean(PREFERENCE_KEY_IS_HUB_CONNECTED, flag).apply();
    }

    public static String getRev() {
        return getFirmwareVersion();
    }

    /**
     * Returns the text after the first lowercase "v" when the firmware string has both a comma and
     * "Rev"; otherwise, including when it is null, returns "01". For example, "2.1,Rev03" splits
     * into "2.1,Re" and "03", giving "03".
     */
    public static String getRevVersion() {
        String firmwareVersion = getFirmwareVersion();
        if (firmwareVersion != null) {
            if (firmwareVersion.contains(",")) {
                if (firmwareVersion.contains("Rev")) {
                    String firmwareSplit[] = firmwareVersion.split("v");
                    int splitlength = firmwareSplit.length;
                    if (splitlength < 2)
                        return "01";
                    else
                        return firmwareSplit[1];
                } else return "01";
            } else return "01";
        } else return "01";
    }

    /**
     * Returns the integer after "Rev" in the second comma-separated part. For example, "2.1,Rev03"
     * gives "03" and then 3. A null string, one without a comma or "Rev", or a parse failure gives
     * 0.
     */
    public static int getRevNumber() {
        String firmWareVersion = getFirmwareVersion();
        if (firmWareVersion != null) {
            if (firmWareVersion.contains(",")) {
                if (firmWareVersion.contains("Rev")) {
                    String firmwareSplit[] = firmWareVersion.split(",");
                    int splitlength = firmwareSplit.length;
                    if (splitlength < 2)
                        return 0;
                    else {
                        int revno = 0;
                        try {
                            revno = Integer.parseInt(firmwareSplit[1].replace("Rev", ""));
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        return revno;
                    }
                } else return 0;
            } else return 0;
        } else return 0;
    }

    public static void setHubId(String bOneHubId) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_BONE_HUB_ID, bOneHubId).apply();
    }

    public static void setIP(String ip) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_HUB_IP, ip).apply();
    }

    public static boolean isMini() {
        // The hub counts as a Mini only when the stored type matches "B.One-Mini" under
        // `Utils.compare`.
        return Utils.compare(getType(), "B.One-Mini");
    }

    public static String getSelectedHubId(String defaultid) {
        return getInstance().pref.getString(PREFERENCE_KEY_BONE_HUB_ID, defaultid);
    }

    public static String getType() {
        String hubtype = getInstance().pref.getString(PREFERENCE_KEY_HUB_TYPE, "");

        // A stored "0001" is rewritten to "B.One" for later reads, but this call still returns
        // "0001".
        if (Utils.compare(hubtype, "0001")) {
            setType("B.One");
            return hubtype;
        } else return hubtype;
    }

    public static void setType(String type) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_HUB_TYPE, type).apply();
    }

    public static String getFirmwareVersion() {
        return getFirmwareVersion(null);
    }

    public static String getFirmwareVersion(String defaultValue) {
        return getInstance().pref.getString(PREFERENCE_KEY_HUB_FIRMWARE, defaultValue);
    }

    public static String getSSID() {
        // Unlike most getters here, this returns null when no SSID has been stored.
        return getInstance().pref.getString(PERFERENCE_KEY_SSID_NAME, null);
    }

    public static String getIP() {
        return getIP("");
    }

    public static String getIP(String defaultValue) {
        return getInstance().pref.getString(PREFERENCE_KEY_HUB_IP, defaultValue);
    }

    public static String getHubName(String defaultvalue) {
        return getInstance().pref.getString(PREFERENCE_KEY_HUB_NAME, defaultvalue);
    }

    public static String getPassword() {
        return getInstance().pref.getString(PERFERENCE_KEY_SSID_PWD, "");
    }

    public static void setPassword(String password) {
        getInstance().pref.edit().putString(PERFERENCE_KEY_SSID_PWD, password).apply();
    }

    public static boolean isMaster() {
        String master = getInstance().pref.getString(IS_MASTER, "");
        // Any value other than "guest", including an unset empty value, counts as master.
        return !Utils.compare(master, "guest");
    }

    public static String getMaster() {
        return getInstance().pref.getString(IS_MASTER, "");
    }

    public static void setMaster(String type) {
        getInstance().pref.edit().putString(IS_MASTER, type).apply();
    }

    public static String getLocationName() {
        return getInstance().pref.getString(PREFERENCE_KEY_LOCATION_NAME, "");
    }

    public static String getTempType() {
        // Defaults to "C" when no temperature unit has been stored.
        return getTempType("C");
    }

    public static void setTempType(String thermostattemp) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_THERMOSTAT_TEMP, thermostattemp).apply();
    }

    public static String getTempType(String defaulttemp) {
        return getInstance().pref.getString(PREFERENCE_KEY_THERMOSTAT_TEMP, defaulttemp);
    }

    public static String getHubStatusTime() {
        return getInstance().pref.getString(PREFERENCE_KEY_HUB_STATUS_TIMESTAMP, "");
    }

    public static void setHubStatusTime(String timeStamp) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_HUB_STATUS_TIMESTAMP, timeStamp).apply();
    }

    public static void setPwdCheck(boolean value, long time) {
        // Writes the flag and its timestamp in a single edit, so they are applied together.
        getInstance().pref.edit().putLong(PREFERENCE_KEY_PWD_CHECK_TIME, time).putBoolean(PREFERENCE_KEY_PWD_CHECK, value).apply();
    }

    public static boolean isPwdCheck() {
        return getInstance().pref.getBoolean(PREFERENCE_KEY_PWD_CHECK, false);
    }

    public static long getPwdCheckTime() {
        // Returns 0 when no check has been recorded.
        return getInstance().pref.getLong(PREFERENCE_KEY_PWD_CHECK_TIME, 0);
    }

    /**
     * True only when the `ApiUrlConfig` flag is on, the hub is a Mini, and the firmware version is
     * at least 2.0. For example, "2.1,Rev03" on a Mini qualifies, while firmware "1.9,Rev05" does
     * not.
     */
    public static boolean isMqttEnabled() {
        boolean enable = (ApiUrlConfig.isMqttEnabled && isMini());
        if (enable) {
            return (ApiUrlConfig.isMqttEnabled && getVer() >= 2.0f);
        } else return false;
    }

    /**
     * Parses the part before the first comma as a float, so "2.1,Rev03" gives 2.1. A null string,
     * one without a comma, or an unparsable prefix gives 1.0.
     */
    public static float getVer() {
        String version = getFirmwareVersion();
        if (version != null && version.contains(",")) {
            try {
                return Float.parseFloat(version.split(",")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1.0f;
    }

    public static boolean getUpdateTimeElapsed() {
        long current = System.currentTimeMillis();
        long last = getInstance().pref.getLong(PREFERENCE_UPDATED_ON, 0);
        // True once more than 140,000 ms (140 s) have passed since the stored `updated_on` time.
        // An unset value reads as 0, so it is true until that key is written.
        return ((current - last) > 140000L);
    }
}
