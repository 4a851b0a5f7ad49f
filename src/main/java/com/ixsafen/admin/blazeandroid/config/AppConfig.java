package com.ixsafen.admin.blazeandroid.config;

/**
 * App-wide constants: hub LAN addresses and ports, hub access-point names, preference keys.
 */
public class AppConfig {

    /** The hub's address on its own access point; the system property points runs at this machine. */
    public static final String BONE_HUB_DEFAULT_IP = System.getProperty("bone.hub.default.ip", "192.168.1.1");
    public static final int TCP_PORT = 5000;
    public static final int UDP_PORT = 5001;
    public static final int WIFI_IR_EXT_UDP_PORT = 5002;
    /** Where hub and extender discovery are sent; the system properties point runs at this machine. */
    public static final String BROADCAST_IP = System.getProperty("bone.broadcast.ip", "255.255.255.255");
    public static final int HUB_UDP_PORT = Integer.getInteger("bone.hub.udp.port", UDP_PORT);

    /** Access-point names read "<prefix>(<id>)"; the id is taken from between the brackets. */
    public static final String BONE_HUB_SSID_WITH_BRACKET = "BOne Hub(";
    public static final String BONE_HUB_MINI_SSID_WITH_BRACKET = "BOne Mini(";
    public static final String BONE_WIFI_IR_SSID = "BOne IR(";

    /** Preference keys in "BoneData". */
    public static final String IS_ALEXA_ENABLED = "isAlexaEnabled";
    public static final String PREFERENCE_KEY_HUB_STATUS = "hubStatus";
    public static final String PREFERENCE_KEY_IS_LOCATION_ALLOWED = "isLocationAllowed";
    public static final String PREFS_KEY_IS_DEVICE_TOKEN_EXIST = "isDeviceTokenExist";

    public static final String SUPPORT_EMAIL_ADDRESS = "support@hub-service.example";
    public static final int OTP_LENGTH = 6;
}
