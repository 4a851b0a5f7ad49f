/*
 * Adapts NetModule.provideRepository to Dagger's Factory interface. Each get() resolves a
 * BOneService and a BOneServiceApi and hands them to the module, which wraps them in a new
 * Repository; a null result fails in the static proxy.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.dagger.repositories.Repository;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final NetModule module;

  private final Provider<BOneService> serviceProvider;

  private final Provider<BOneServiceApi> apiProvider;

  public NetModule_ProvideRepositoryFactory(
      NetModule module,
      Provider<BOneService> serviceProvider,
      Provider<BOneServiceApi> apiProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Repository get() {
    return provideInstance(module, serviceProvider, apiProvider);
  }

  public static Repository provideInstance(
      NetModule module,
      Provider<BOneService> serviceProvider,
      Provider<BOneServiceApi> apiProvider) {
    // Both providers are resolved before the module is called, so a failure while building either
    // service surfaces here rather than inside Repository.
    return proxyProvideRepository(module, serviceProvider.get(), apiProvider.get());
  }

  public static NetModule_ProvideRepositoryFactory create(
      NetModule module,
      Provider<BOneService> serviceProvider,
      Provider<BOneServiceApi> apiProvider) {
    return new NetModule_ProvideRepositoryFactory(module, serviceProvider, apiProvider);
  }

  public static Repository proxyProvideRepository(
      NetModule instance,
      BOneService boneService,
      BOneServiceApi boneServiceApi) {
    return Preconditions.checkNotNull(instance.provideRepository(boneService, boneServiceApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
