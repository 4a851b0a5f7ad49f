// Stand-in for Fabric (not served here): a kit that Fabric.with starts with the app's context.
package io.fabric.sdk.android;

import android.content.Context;

/** A reporting kit started by {@link Fabric#with}. */
public abstract class Kit {
    /** Starts the kit for the given application context. */
    protected abstract void onStart(Context context);
}
