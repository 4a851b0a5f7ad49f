/*
 * Adapts NetModule.provideService to Dagger's Factory interface, holding the module and a Retrofit
 * provider. Each get() resolves a Retrofit and lets the module create the BOneService interface on
 * it. The static proxy throws a NullPointerException with a fixed message if the module returns
 * null, and nothing is cached between calls.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.api.BOneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideServiceFactory implements Factory<BOneService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideServiceFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BOneService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static BOneService provideInstance(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideService(module, retrofitProvider.get());
  }

  public static NetModule_ProvideServiceFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideServiceFactory(module, retrofitProvider);
  }

  public static BOneService proxyProvideService(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
