/*
 * Adapts NetModule.provideLogger to Dagger's Factory interface. get() delegates through
 * provideInstance to the static proxy, which calls the module and rejects a null result with a
 * NullPointerException. No instance is cached here, so each get() builds a new interceptor.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideLoggerFactory implements Factory<HttpLoggingInterceptor> {
  private final NetModule module;

  public NetModule_ProvideLoggerFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module);
  }

  public static HttpLoggingInterceptor provideInstance(NetModule module) {
    return proxyProvideLogger(module);
  }

  public static NetModule_ProvideLoggerFactory create(NetModule module) {
    return new NetModule_ProvideLoggerFactory(module);
  }

  public static HttpLoggingInterceptor proxyProvideLogger(NetModule instance) {
    return Preconditions.checkNotNull(instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
