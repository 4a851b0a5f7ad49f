/*
 * Adapts NetModule.provideOkHttpClient to Dagger's Factory interface, holding the module plus
 * providers for the application context and the logging interceptor. On each get(),
 * provideInstance resolves both providers and passes the values to the static proxy, which calls
 * the module and throws if it returns null.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggerProvider;

  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider, loggerProvider);
  }

  public static OkHttpClient provideInstance(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    // The interceptor comes from its own provider, so whether the client shares it with other
    // consumers depends on how that provider is scoped.
    return proxyProvideOkHttpClient(module, contextProvider.get(), loggerProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggerProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, contextProvider, loggerProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
      NetModule instance,
      Context context,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
