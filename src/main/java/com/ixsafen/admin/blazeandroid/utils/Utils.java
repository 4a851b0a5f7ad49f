/*
 * Holds static helpers for app-level actions. They disconnect the TCP client on exit, and copy a
 * database file to a B.One folder in private storage. They also keep a location-updates flag in
 * the default SharedPreferences, pick the login activity based on a config flag, and add
 * back-stack-clearing flags to an intent. None of the helpers keeps any state besides the stored
 * preference.
 */
package com.ixsafen.admin.blazeandroid.utils;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ixsafen.admin.blazeandroid.activity.Login;
import com.ixsafen.admin.blazeandroid.activity.LoginWithCustomerIdActivity;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility methods.
 */

public class Utils {




    public static void closeApp(Context mContext) {
        // Does nothing when no client instance exists. The kill flag is set before disconnect
        // runs.
        if (BOneTCPClient.getInstance() != null) {
            BOneTCPClient.isKilled = true;
            BOneTCPClient.getInstance().disconnect(mContext);
        }
    }


    /**
     * Copies the database file to the B.One folder in the app's private files directory.
     */

    public static void copyDatabase(Context mContext, String DB_NAME) {
        String DATABASE_FOLDER_NAME = "B.One";
        // getDatabasePath gives the file's expected location, so the existence check below decides
        // whether there is anything to copy.
        String path = mContext.getDatabasePath(DB_NAME).getPath();
        File currentFile = new File(path);
        Loggers.error("Coping Database Path:-:" + path);
        Loggers.error("Coping Database Path exists:-:" + currentFile.exists());
        // If the database file is missing, the method returns without copying or reporting
        // anything.
        if (currentFile.exists()) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // The folder is in the app's private files directory. The mkdir result is ignored. If
                // the folder cannot be created, opening the output throws and is caught below.
                File sd = new File(mContext.getFilesDir(), DATABASE_FOLDER_NAME);
                if (!sd.exists()) {
                    sd.mkdir();
                }
                // FileOutputStream truncates any earlier copy, so each call overwrites the
                // previous backup.
                outputStream = new FileOutputStream(sd.getAbsolutePath() + "/" + DB_NAME);
                inputStream = new FileInputStream(path);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at the end of the file, which ends the loop. Each pass writes
                // only the bytes actually read.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }
                outputStream.flush();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The stored value is found by this exact string, so changing it would lose previously saved
     * state.
     */
    static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";

    /**
     * Returns true if requesting location updates, otherwise returns false.
     *
     * @param context The {@link Context}.
     */
    public static boolean requestingLocationUpdates(Context context) {
        // Returns false when the flag has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    /**
     * Stores the location updates state in SharedPreferences.
     *
     * @param requestingLocationUpdates The location updates state.
     */
    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
                .apply();
    }


    public static Intent getLogin(Context context) {
        // LOGIN_WITH_WEB selects the customer-id login screen. Otherwise the standard login screen
        // is used.
        if (ApiUrlConfig.LOGIN_WITH_WEB) {
            return new Intent(context, LoginWithCustomerIdActivity.class);
        } else {
            return new Intent(context, Login.class);
        }
    }

    public static void setIntentClearHistory(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK takes effect only when NEW_TASK is also set, and this method does not add
        // NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
