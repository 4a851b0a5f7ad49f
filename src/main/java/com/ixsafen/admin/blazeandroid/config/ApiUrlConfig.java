/*
 * Holds server endpoint paths, CDN base URLs and feature switches, and chooses the server base URL
 * once, when the class loads. The static block first applies the release settings when release is
 * true, which overwrites ENV. Only then does it read ENV to set BASE_URL and isProd, so a release
 * build always resolves to the PROD server.
 */
package com.ixsafen.admin.blazeandroid.config;

import com.ixsafen.admin.blazeandroid.core.Loggers;

public class ApiUrlConfig {

    /**
     * When true, the static block forces the PROD environment whatever ENV was initialised to.
     */
    private static final boolean release = true;
    /**
     * Environment selectors read by the switch in the static block; MINI is a fourth value
     * declared further down.
     */
    private static final int DEV = 0;
    private static final int PROD = 1;
    private static final int MQTT = 2;

    public static final String USER_SEND_OTP = "/user/sendOTPToMasterUser";
    public static final String USER_LOGIN = "/user/loginWebUser";
    public static final String USER_CHANGE_PASSWORD = "/user/changePassword";
    public static final String USER_DELETE_HUB = "/user/deleteMasterUserHub";

    /**
     * Icon instances.
     */
    public static final String icons_base_url = "https://cdn.hub-service.example/androidv1/";
    public static final String icons_remotes_base_url = "https://cdn.hub-service.example/iosv1/";
    private static final int MINI = 3;

    public static final String icon_url_ext = ".png";
    /**
     * Not final: it stays null until the static block sets it, and stays null if ENV matches no
     * case.
     */
    public static String BASE_URL;
    public static final String AUTHENTICATION_URL = "/user/authenticate";
    public static final String REGISTER_URL = "/user/register";
    public static final String LOGIN_URL = "/user/login";
    public static final String LOGOUT_URL = "/user/logout";
    public static boolean isProd;

    public static final String CUSTOMER_ID = "YOUR_CUSTOMER_ID";
    public static final String USER_FORGOT_PASSWORD = "/user/forgotPassword";
    public static boolean isMutliHubEnabled = true;
    public static boolean CHECK_PLAY_SERVICES = true;
    /**
     * Images instances
     */
    public static final String images_base_url = "https://cdn.hub-service.example/androidImgStore/";
    public static boolean isMqttEnabled = false;
    private static int ENV = PROD;
    public static boolean LOGIN_WITH_WEB;

    static {

        // Must come before the switch, because setUpForRelease rewrites ENV and the switch reads
        // it.
        if (release) setUpForRelease();

        switch (ENV) {
            case DEV:
                BASE_URL = "https://stage.hub-service.example:443/";
                isProd = false;
                break;
            case PROD:
                BASE_URL = "https://prod.hub-service.example:443/";
                isProd = true;
                break;
            case MQTT:
                BASE_URL = "https://stage.hub-service.example:443/";
                isProd = true;
                break;
            case MINI:
                BASE_URL = "https://compact.hub-service.example/";
                isProd = true;
                break;
        }
        Loggers.error("App Mode :" + ENV + " " + BASE_URL);
    }

    /**
     * Also clears Loggers.ENABLE_LOGGERS before the App Mode log call in the static block runs.
     */
    private static void setUpForRelease() {
        ENV = PROD;
        LOGIN_WITH_WEB = false;
        CHECK_PLAY_SERVICES = true;
        Loggers.ENABLE_LOGGERS = false;
    }
}
