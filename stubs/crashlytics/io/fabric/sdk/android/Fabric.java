// Stand-in for Fabric (not served here): starts the given kits and logs them with android.util.Log;
// nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/** Starts reporting kits for the app. */
public class Fabric {
    private static Fabric singleton;

    private Fabric() {
    }

    /** Starts each kit once, with the application context, and returns the shared instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        }
        return singleton;
    }
}
