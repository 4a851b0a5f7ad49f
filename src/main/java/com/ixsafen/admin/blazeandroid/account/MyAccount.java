/*
 * Keeps the user's profile fields, session identifiers, login flags and three token strings in the
 * private BoneData SharedPreferences file, reached through static accessors. Every accessor goes
 * through a lazily created singleton, so the first call builds it from the application instance.
 * String values read back as empty when absent. The four boolean flags fall back to converting
 * values saved as strings into real booleans and rewrite them in place. getAll exports the listed
 * keys into a map.
 */
package com.ixsafen.admin.blazeandroid.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.Utils;

import java.util.HashMap;
import java.util.Map;

public class MyAccount {

    /**
     * These strings are the stored entry names. Renaming one leaves values saved under the old
     * name unreachable.
     */
    private static final String PREFERENCE_KEY_USER_ID = "UserID";
    private static final String PREFERENCE_KEY_EMAIL_ID = "EmailID";
    private static final String PREFERENCE_KEY_APP_DEVICE_TOKEN_ID = "AppDeviceToken";
    private static final String PREFERENCE_KEY_SESSION_ID = "SessionID";
    private static final String PREFERENCE_KEY_PHONE_NUM = "PhoneNum";
    private static final String PREFERENCE_KEY_PASSWORD="Password";
    private static final String PREFERENCE_KEY_GENDER="gender";
    private static final String PREFERENCE_KEY_DATE="dob";
    private static final String PREFERENCE_KEY_USER_NAME="userName";
    private static final String PREFERENCE_KEY_AUTHENTICATED = "Authenticated";
    private static final String PREFERENCE_KEY_BONE_IS_LOGIN = "BoneIsLogin";
    private static final String PREFERENCE_KEY_IS_APP_FIRST_TIME = "isAppFirstTime";
    private static final String PREFERENCE_KEY_IS_SIGNUP = "isSignUp";
    private static final String BESEYE_ACCESS_TOKEN = "beseyeaccesstoken";
    private static final String BESEYE_REF_TOKEN = "beseyerefreshtoken";
    private static final String BESEYE_EXP_IN = "beseyeexpirationtime";

    private static MyAccount instance;
    private final SharedPreferences pref;

    /**
     * Lists all 16 keys defined above and fixes which entries getAll exports. A new key must be
     * added here to appear in that map.
     */
    private String[] keys = {PREFERENCE_KEY_USER_ID,
                            PREFERENCE_KEY_EMAIL_ID,
                            PREFERENCE_KEY_APP_DEVICE_TOKEN_ID,
                            PREFERENCE_KEY_DATE,
                            PREFERENCE_KEY_GENDER,
                            PREFERENCE_KEY_USER_NAME,
                            PREFERENCE_KEY_PHONE_NUM,
                            PREFERENCE_KEY_SESSION_ID,
                            PREFERENCE_KEY_PASSWORD,
                            PREFERENCE_KEY_AUTHENTICATED,
                            PREFERENCE_KEY_BONE_IS_LOGIN,
                            PREFERENCE_KEY_IS_APP_FIRST_TIME,
                            PREFERENCE_KEY_IS_SIGNUP,
                            BESEYE_ACCESS_TOKEN,
                            BESEYE_REF_TOKEN,
                            BESEYE_EXP_IN};


    /**
     * Opens the BoneData file in private mode, which makes it readable only by this app.
     */
    public MyAccount(BOneApplication application) {
        pref = application.getSharedPreferences("BoneData",
                Context.MODE_PRIVATE);
    }

    /**
     * Passes BOneApplication.getInstance() to the constructor, which calls getSharedPreferences on
     * it. That instance must therefore be non-null by the first accessor call.
     */
    public static MyAccount getInstance() {
        if (instance == null) {
            instance = new MyAccount(BOneApplication.getInstance());
        }
        return instance;
    }

    /**
     * Each string getter returns "" when the key was never written, so an unset value reads as
     * empty rather than null.
     */
    public static String getUserId() {
        return getInstance().pref.getString(PREFERENCE_KEY_USER_ID, "");
    }

    /**
     * Setters use apply, so getters see the new value at once while the disk write happens later.
     * Passing null removes the key, and later reads then give "".
     */
    public static void setUserId(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_USER_ID, id).apply();
    }

    public static String getMail() {
        return getInstance().pref.getString(PREFERENCE_KEY_EMAIL_ID, "");
    }

    public static void setMail(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_EMAIL_ID, id).apply();
    }

    public static String getAppDeviceTokenId() {
        return getInstance().pref.getString(PREFERENCE_KEY_APP_DEVICE_TOKEN_ID, "");
    }

    public static void setAppDeviceTokenId(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_APP_DEVICE_TOKEN_ID, id).apply();
    }

    public static String getSessionId() {
        return getInstance().pref.getString(PREFERENCE_KEY_SESSION_ID, "");
    }

    public static void setSessionId(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_SESSION_ID, id).apply();
    }

    public static String getPhone() {
        return getInstance().pref.getString(PREFERENCE_KEY_PHONE_NUM, "");
    }

    public static void setPhone(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_PHONE_NUM, id).apply();
    }

    public static String getUserName() {
        return getInstance().pref.getString(PREFERENCE_KEY_USER_NAME, "");
    }

    public static void setUserName(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_USER_NAME, id).apply();
    }

    public static String getPassword() {
        return getInstance().pref.getString(PREFERENCE_KEY_PASSWORD, "");
    }

    public static void setPassword(String id) {
        getInstance().pref.edit().putString(PREFERENCE_KEY_PASSWORD, id).apply();
    }

    public static String getGender(){
        return getInstance().pref.getString(PREFERENCE_KEY_GENDER, "");

    }

    public static void setGender(String id){
        getInstance().pref.edit().putString(PREFERENCE_KEY_GENDER, id).apply();
    }

    public static String getDOB(){
        return getInstance().pref.getString(PREFERENCE_KEY_DATE, "");
    }

    public static void setDOB(String id){
        getInstance().pref.edit().putString(PREFERENCE_KEY_DATE, id).apply();
    }

    /**
     * Copies the listed keys from a snapshot of all stored entries into a new map. A key that was
     * never written is still present, with a null value, so the map has 16 entries. If an
     * exception stops the loop, the partly filled map is returned.
     */
    public static HashMap<String, Object> getAll() {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            Map<String, ?> prefsMap = getInstance().pref.getAll();
            for (String key : getInstance().keys) {
                Object o = prefsMap.get(key);
                hashMap.put(key, o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    // Older versions stored these flags as strings; migrate them to booleans on read failure.
    public static boolean isAuthenticated() {
        try {
            // getBoolean throws a ClassCastException when the stored value is a String, which
            // sends such entries into the catch block.
            return getInstance().pref.getBoolean(PREFERENCE_KEY_AUTHENTICATED, false);
        } catch (Exception e) {
            String string = getInstance().pref.getString(PREFERENCE_KEY_AUTHENTICATED, "false");
            // Removes the key and writes it back as a boolean in one edit, so later reads succeed
            // on the first path. The value written is the result of Utils.compare against "true",
            // which is also what this call returns.
            getInstance().pref.edit().remove(PREFERENCE_KEY_AUTHENTICATED).putBoolean(PREFERENCE_KEY_AUTHENTICATED, Utils.compare(string, "true")).apply();
            e.printStackTrace();
            return Utils.compare(string, "true");
        }
    }

    /**
     * The catch path repeats the write after removing the key, replacing any old value in the same
     * edit.
     */
    public static void setAuthenticated(boolean value) {
        try {
            getInstance().pref.edit().putBoolean(PREFERENCE_KEY_AUTHENTICATED, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
            getInstance().pref.edit().remove(PREFERENCE_KEY_AUTHENTICATED).putBoolean(PREFERENCE_KEY_AUTHENTICATED, value).apply();
        }
    }

    /**
     * Uses the same string-to-boolean conversion as isAuthenticated, for the BoneIsLogin key, and
     * defaults to false.
     */
    public static boolean isLoggedIn() {
        try{
            return getInstance().pref.getBoolean(PREFERENCE_KEY_BONE_IS_LOGIN, false);
        } catch (Exception e) {
            String string = getInstance().pref.getString(PREFERENCE_KEY_BONE_IS_LOGIN, "false");
            getInstance().pref.edit().remove(PREFERENCE_KEY_BONE_IS_LOGIN).putBoolean(PREFERENCE_KEY_BONE_IS_LOGIN, Utils.compare(string, "true")).apply();
            e.printStackTrace();
            return Utils.compare(string, "true");
        }

    }

    public static void setLoggedIn(boolean value) {
        try {
            getInstance().pref.edit().putBoolean(PREFERENCE_KEY_BONE_IS_LOGIN, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
            getInstance().pref.edit().remove(PREFERENCE_KEY_BONE_IS_LOGIN).putBoolean(PREFERENCE_KEY_BONE_IS_LOGIN, value).apply();
        }
    }

    /**
     * Unlike the other flags, an absent value reads as true on both the boolean path and the
     * string fallback, so a fresh install counts as first time.
     */
    public static boolean isFirstTime() {
        try {
            return getInstance().pref.getBoolean(PREFERENCE_KEY_IS_APP_FIRST_TIME, true);
        } catch (Exception e) {
            e.printStackTrace();
            boolean value = Utils.compare(getInstance().pref.getString(PREFERENCE_KEY_IS_APP_FIRST_TIME, "true"), "true");
            getInstance().pref.edit().remove(PREFERENCE_KEY_IS_APP_FIRST_TIME).putBoolean(PREFERENCE_KEY_IS_APP_FIRST_TIME, value).apply();
            return value;
        }
    }

    public static void setFirstTime(boolean value) {
        try {
            getInstance().pref.edit().putBoolean(PREFERENCE_KEY_IS_APP_FIRST_TIME, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
            getInstance().pref.edit().remove(PREFERENCE_KEY_IS_APP_FIRST_TIME).putBoolean(PREFERENCE_KEY_IS_APP_FIRST_TIME, value).apply();
        }
    }

    /**
     * Reads and converts the isSignUp key the same way as isAuthenticated, and defaults to false.
     */
    public static boolean isSignedIn() {
        try {
            return getInstance().pref.getBoolean(PREFERENCE_KEY_IS_SIGNUP, false);
        } catch (Exception e) {
            String string = getInstance().pref.getString(PREFERENCE_KEY_IS_SIGNUP, "false");
            getInstance().pref.edit().remove(PREFERENCE_KEY_IS_SIGNUP).putBoolean(PREFERENCE_KEY_IS_SIGNUP, Utils.compare(string, "true")).apply();
            e.printStackTrace();
            return Utils.compare(string, "true");
        }
    }

    public static void setSignedIn(boolean value) {
        try {
            getInstance().pref.edit().putBoolean(PREFERENCE_KEY_IS_SIGNUP, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
            getInstance().pref.edit().remove(PREFERENCE_KEY_IS_SIGNUP).putBoolean(PREFERENCE_KEY_IS_SIGNUP, value).apply();
        }
    }

    //----------Beseye Token---------------------//

    public static String getBeseyeAccessToken() {
        return getInstance().pref.getString(BESEYE_ACCESS_TOKEN, "");
    }

    /**
     * Token values, including the expiry, are stored as the strings given. Nothing here parses or
     * checks them.
     */
    public static void setBeseyeAccessToken(String id) {
        getInstance().pref.edit().putString(BESEYE_ACCESS_TOKEN, id).apply();
    }

    public static String getBeseyeRefToken() {
        return getInstance().pref.getString(BESEYE_REF_TOKEN, "");
    }

    public static String getBeseyeExpIn() {
        return getInstance().pref.getString(BESEYE_EXP_IN, "");
    }

    /**
     * Writes the key that getBeseyeRefToken reads, and setBeseyeTokenExpiry likewise pairs with
     * getBeseyeExpIn. Each setter and its getter have different names but share a key.
     */
    public static void setBeseyeRefreshToken(String id) {
        getInstance().pref.edit().putString(BESEYE_REF_TOKEN, id).apply();
    }

    public static void setBeseyeTokenExpiry(String id) {
        getInstance().pref.edit().putString(BESEYE_EXP_IN, id).apply();
    }
}
