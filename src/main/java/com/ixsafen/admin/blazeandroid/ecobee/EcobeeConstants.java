package com.ixsafen.admin.blazeandroid.ecobee;

/**
 * Hosts, paths and client credentials of the thermostat and camera services the app signs in to.
 * The keys are placeholders to be filled with the app's own registration.
 */
public class EcobeeConstants {

    /** Camera service host, with no trailing slash (the token path is appended with "/"). */
    public static final String BESEYE_BASE_URL = "https://api.beseye.com";
    public static final String BESEYE_CLIENT_ID = "YOUR_BESEYE_CLIENT_ID";
    public static final String BESEYE_CLIENT_SECRET = "YOUR_BESEYE_CLIENT_SECRET";
    /** Authorization page; its redirect carries "authorize?code=" back to BeseyeLogin. */
    public static final String BESEYE_LOGIN_URL = BESEYE_BASE_URL + "/oauth/oauth/authorize?response_type=code&client_id="
            + BESEYE_CLIENT_ID + "&redirect_uri=http://www.smarthome.example/beseye/authorize";
    public static final String BESEYE_CAMERA_LIST = BESEYE_BASE_URL + "/api/v1/cameras";
    public static final String BESEYE_CAMERA_ON = BESEYE_BASE_URL + "/api/v1/camera/on";
    public static final String BESEYE_CAMERA_OFF = BESEYE_BASE_URL + "/api/v1/camera/off";
    public static final String BESEYE_DETECTS_MOTION = BESEYE_BASE_URL + "/api/v1/triggers/motion";
    public static final String BESEYE_DETECTS_HUMAN = BESEYE_BASE_URL + "/api/v1/triggers/human";
    /** A trigger is removed at these paths followed by "/" and its trigger id. */
    public static final String BESEYE_DELETE_MOTION = BESEYE_DETECTS_MOTION;
    public static final String BESEYE_DELETE_HUMAN = BESEYE_DETECTS_HUMAN;

    public static final String HONEYWELL_CLIENT_ID = "YOUR_HONEYWELL_API_KEY";
    public static final String HONEYWELL_CLIENT_SECRET = "YOUR_HONEYWELL_API_SECRET";
}
