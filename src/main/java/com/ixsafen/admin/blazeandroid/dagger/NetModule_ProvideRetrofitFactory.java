/*
 * Adapts NetModule.provideRetrofit to Dagger's Factory interface. get() resolves the OkHttpClient
 * and Gson providers and passes both to the module, and the static proxy checks the result for
 * null. The client provider is resolved on every call, so building a Retrofit this way also builds
 * a client unless that provider is scoped to return one shared instance.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideInstance(
      NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return proxyProvideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(
      NetModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /**
   * Static so component code can call the module directly with values it already holds, without
   * creating a factory.
   */
  public static Retrofit proxyProvideRetrofit(
      NetModule instance,
      OkHttpClient client,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideRetrofit(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
