/*
 * Sends messages to android.util.Log at error, debug, info or verbose level under the tag "BOne";
 * error also accepts a caller's tag. ENABLE_LOGGERS is public and mutable, so it can be switched
 * at run time.
 */
package com.ixsafen.admin.blazeandroid.core;

import android.util.Log;

/**
 * App-wide logging over android.util.Log; nothing is written while ENABLE_LOGGERS is false.
 */
public class Loggers {

    private static final String TAG = "BOne";
    public static boolean ENABLE_LOGGERS = true;

    public static boolean isEnableDebug() {
        return ENABLE_LOGGERS;
    }

    public static void error(Object message) {
        error(TAG, message);
    }

    public static void error(String tag, Object message) {
        // String.valueOf turns a null message into "null" instead of throwing.
        if (ENABLE_LOGGERS) Log.e(tag, String.valueOf(message));
    }

    public static void debug(Object message) {
        if (ENABLE_LOGGERS) Log.d(TAG, String.valueOf(message));
    }

    public static void info(Object message) {
        if (ENABLE_LOGGERS) Log.i(TAG, String.valueOf(message));
    }

    public static void verbose(Object message) {
        if (ENABLE_LOGGERS) Log.v(TAG, String.valueOf(message));
    }
}
