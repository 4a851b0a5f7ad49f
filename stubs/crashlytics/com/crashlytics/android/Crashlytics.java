// Stand-in for Crashlytics (not served here): reports uncaught exceptions to android.util.Log
// instead of a crash service, then hands them on to the handler that was there before.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

/** Crash reporting kit: logs each uncaught exception before the previous handler gets it. */
public class Crashlytics extends Kit {
    private static boolean installed;

    @Override
    protected void onStart(Context context) {
        synchronized (Crashlytics.class) {
            if (installed) {
                return;
            }
            installed = true;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("Crashlytics", "uncaught exception in " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
