/*
 * Stores the Nest access token and its expiry in the private "AccessToken" SharedPreferences file
 * and reads them back as a NestToken; logout clears that file.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.utils.Utils;
import com.caltanix.sdk.NestToken;

public class Settings {
    public static final String TOKEN_KEY = "token";
    public static final String EXPIRATION_KEY = "expiration";

    public static void saveAuthToken(Context context, NestToken nestToken) {
        // Both values go in one edit, which apply commits together and writes to disk
        // asynchronously.
        getPrefs(context).edit().putString(TOKEN_KEY, nestToken.getToken()).putLong(EXPIRATION_KEY, nestToken.getExpiresIn()).apply();
    }

    /**
     * Same as above for a token and expiry given as raw values; the expiry is stored as given,
     * with no conversion.
     */
    public static void saveAuthToken(Context context, String token, long expires_in) {
        getPrefs(context).edit().putString(TOKEN_KEY, token).putLong(EXPIRATION_KEY, expires_in).apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("AccessToken", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getTempPrefs(Context context) {
        return context.getSharedPreferences("tempSettings", Context.MODE_PRIVATE);
    }

    public static NestToken loadAuthToken(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String token = prefs.getString(TOKEN_KEY, null);
        // -1 marks a missing expiry, so a stored expiry of exactly -1 also reads back as no token.
        long expirationMillis = prefs.getLong(EXPIRATION_KEY, -1);

        NestToken nestToken = null;
        // A token is returned only when both keys are present; callers treat null as no linked
        // account.
        if (token != null && expirationMillis != -1) {
            nestToken = new NestToken(token, expirationMillis);
        }

        return nestToken;
    }

    public static void logout(Context context) {
        // Clears every key in the AccessToken file, not just the two above, before calling
        // Utils.closeApp.
        getPrefs(context).edit().clear().apply();
        Utils.closeApp(context);
    }

}
