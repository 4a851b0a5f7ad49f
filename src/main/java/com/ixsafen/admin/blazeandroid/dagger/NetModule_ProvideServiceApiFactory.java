/*
 * Adapts NetModule.provideServiceApi to Dagger's Factory interface. Each get() resolves a Retrofit
 * from its provider and asks the module to create the BOneServiceApi interface from it; the static
 * proxy throws if the module returns null. This factory serves the unqualified binding, while the
 * @Named("web") variant comes from NetModule.provideWeb.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideServiceApiFactory implements Factory<BOneServiceApi> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideServiceApiFactory(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BOneServiceApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static BOneServiceApi provideInstance(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideServiceApi(module, retrofitProvider.get());
  }

  public static NetModule_ProvideServiceApiFactory create(
      NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideServiceApiFactory(module, retrofitProvider);
  }

  public static BOneServiceApi proxyProvideServiceApi(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideServiceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
