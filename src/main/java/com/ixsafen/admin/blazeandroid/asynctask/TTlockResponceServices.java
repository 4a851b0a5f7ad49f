package com.ixsafen.admin.blazeandroid.asynctask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Key;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Calls of the door-lock maker's cloud (user accounts, OAuth tokens, lock registration, keys and
 * keypad codes). Each posts a form and returns the JSON reply, or "" when the call fails; run them
 * off the main thread.
 */
public class TTlockResponceServices {

    private static final String URL = "https://api.ttlock.com";
    private static final String CLIENT_ID = "YOUR_TTLOCK_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_TTLOCK_CLIENT_SECRET";
    private static final String REDIRECT_URI = "http://www.smarthome.example/ttlock";
    private static OkHttpClient client;

    /** Creates the cloud user; the reply carries the full "username". */
    public static String register(String username, String password) {
        return post("/v3/user/register", app().add("username", username).add("password", md5(password)));
    }

    /** Signs the user in; the reply carries access_token, refresh_token, openid, scope, expires_in. */
    public static String auth(String username, String password) {
        return post("/oauth2/token", oauth().add("grant_type", "password").add("username", username)
                .add("password", md5(password)));
    }

    /** Trades the refresh token for new tokens, in the same reply as auth. */
    public static String getAccessToken(String refreshToken) {
        return post("/oauth2/token", oauth().add("grant_type", "refresh_token").add("refresh_token", refreshToken));
    }

    public static String deleteUser(String username) {
        return post("/v3/user/delete", app().add("username", username));
    }

    /** Registers a lock just paired as admin; the reply carries its lockId and keyId. */
    public static String lockInit(Key key) {
        return post("/v3/lock/init", user(key.getAccessToken())
                .add("lockName", key.getLockName())
                .add("lockAlias", key.getLockName())
                .add("lockMac", key.getLockMac())
                .add("lockKey", key.getUnlockKey())
                .add("lockFlagPos", String.valueOf(key.getLockFlagPos()))
                .add("aesKeyStr", key.getAesKeystr())
                .add("lockVersion", key.getLockVersion())
                .add("adminPwd", key.getAdminPs())
                .add("noKeyPwd", text(key.getAdminKeyboardPwd()))
                .add("deletePwd", text(key.getDeletePwd()))
                .add("pwdInfo", text(key.getPwdInfo()))
                .add("timestamp", String.valueOf(key.getTimestamp()))
                .add("specialValue", String.valueOf(key.getSpecialValue()))
                .add("timezoneRawOffset", String.valueOf(key.getTimezoneRawOffset()))
                .add("modelNumber", text(key.getModelNumber()))
                .add("hardwareRevision", text(key.getHardwareRevision()))
                .add("firmwareRevision", text(key.getFirmwareRevision())));
    }

    /** Stores the keypad codes the lock generated after a reset; errmsg tells the outcome. */
    public static String resetKeyboardPwd(Key key, String accessToken) {
        return post("/v3/lock/resetKeyboardPwd", user(accessToken).add("lockId", String.valueOf(key.getLockId()))
                .add("pwdInfo", text(key.getPwdInfo())).add("timestamp", String.valueOf(key.getTimestamp())));
    }

    /** The user's keys changed since lastUpdateDate (0 for all), as "keyList". */
    public static String syncData(long lastUpdateDate, String accessToken) {
        return post("/v3/key/syncData", user(accessToken).add("lastUpdateDate", String.valueOf(lastUpdateDate)));
    }

    /** Gets a keypad code of the given type and validity; the reply carries "keyboardPwd". */
    public static String getPemenentPassword(String accessToken, int lockId, int keyboardPwdVersion, int keyboardPwdType,
                                             long startDate, long endDate, long date) {
        return post("/v3/keyboardPwd/get", user(accessToken).add("lockId", String.valueOf(lockId))
                .add("keyboardPwdVersion", String.valueOf(keyboardPwdVersion))
                .add("keyboardPwdType", String.valueOf(keyboardPwdType))
                .add("startDate", String.valueOf(startDate)).add("endDate", String.valueOf(endDate)));
    }

    private static FormBody.Builder app() {
        return new FormBody.Builder().add("clientId", CLIENT_ID).add("clientSecret", CLIENT_SECRET);
    }

    private static FormBody.Builder oauth() {
        return new FormBody.Builder().add("client_id", CLIENT_ID).add("client_secret", CLIENT_SECRET)
                .add("redirect_uri", REDIRECT_URI);
    }

    private static FormBody.Builder user(String accessToken) {
        return new FormBody.Builder().add("clientId", CLIENT_ID).add("accessToken", text(accessToken));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text(value).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    /** Every call carries the request time as "date". */
    private static String post(String path, FormBody.Builder form) {
        if (client == null) client = new OkHttpClient();
        Request request = new Request.Builder().url(URL + path)
                .post(form.add("date", String.valueOf(System.currentTimeMillis())).build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            Loggers.error("TTlockResponceServices", path + " failed: " + e);
            return "";
        }
    }
}
