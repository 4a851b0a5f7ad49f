/*
 * Lazily creates a single GlideRequests under the class lock. It is built on the application
 * context, with a Lifecycle that starts each listener immediately and never stops it, and with an
 * empty set of child request managers. As a result, no screen's lifecycle pauses or clears its
 * requests.
 */
package com.ixsafen.admin.blazeandroid.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;
import java.util.Set;

/**
 * Entry to Glide that hands out the application-wide GlideRequests, which live as long as the app.
 */
public final class GlideApp {

    private static GlideRequests requests;

    private GlideApp() {
    }

    @NonNull
    public static synchronized GlideRequests with(@NonNull Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (requests == null) {
            Context app = context.getApplicationContext();
            requests = new GlideRequests(Glide.get(app), new Lifecycle() {
                @Override
                public void addListener(@NonNull LifecycleListener listener) {
                    // Starting each listener as soon as it is added keeps requests running with no
                    // host lifecycle.
                    listener.onStart();
                }

                @Override
                public void removeListener(@NonNull LifecycleListener listener) {
                }
            }, () -> Collections.<RequestManager>emptySet(), app);
        }
        return requests;
    }
}
