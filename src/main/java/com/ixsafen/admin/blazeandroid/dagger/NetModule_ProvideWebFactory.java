/*
 * Supplies BOneServiceApi to the injector by delegating to NetModule.provideWeb; create builds the
 * factory, and get and the static helpers all end in that call.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideWebFactory implements Factory<BOneServiceApi> {
    private final NetModule module;

    public NetModule_ProvideWebFactory(NetModule module) {
        this.module = module;
    }

    @Override
    public BOneServiceApi get() {
        // No caching here: every get calls the module again.
        return provideInstance(module);
    }

    public static BOneServiceApi provideInstance(NetModule module) {
        return proxyProvideWeb(module);
    }

    public static NetModule_ProvideWebFactory create(NetModule module) {
        return new NetModule_ProvideWebFactory(module);
    }

    public static BOneServiceApi proxyProvideWeb(NetModule instance) {
        // A null from provideWeb throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.provideWeb(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
