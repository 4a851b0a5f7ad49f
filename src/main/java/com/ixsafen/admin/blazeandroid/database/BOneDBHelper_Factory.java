/*
 * Dagger factory that makes BOneDBHelper instances from a Context provider. Both get and
 * provideInstance read the provider and build a new helper on every call.
 */
package com.ixsafen.admin.blazeandroid.database;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BOneDBHelper_Factory implements Factory<BOneDBHelper> {
     private final Provider<Context> contextProvider;

    public BOneDBHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BOneDBHelper get() {
        return provideInstance(contextProvider);
    }

    public static BOneDBHelper provideInstance(Provider<Context> contextProvider) {
        return new BOneDBHelper(contextProvider.get());
    }

    /**
     * create wraps a provider for the graph, while newBOneDBHelper skips the provider and builds
     * from the context it is given.
     */
    public static BOneDBHelper_Factory create(Provider<Context> contextProvider) {
        return new BOneDBHelper_Factory(contextProvider);
    }

    /**
     * Proxies {@link BOneDBHelper#BOneDBHelper(Context)}.
     */
    public static BOneDBHelper newBOneDBHelper(Context context) {
        return new BOneDBHelper(context);
    }
}
