/*
 * Implements ApplicationComponent by wiring module factories into providers once, in initialize,
 * then serving provision and injection calls from them. The Builder supplies AppModule and
 * NetModule, defaulting each to a new instance, and the constructor runs initialize before the
 * component is returned. Providers wrapped by DoubleCheck create their object on first get and
 * hand back that same object afterwards; the context and preference factories stay unwrapped and
 * call the module on every get. Network objects chain logger and context into OkHttpClient, then
 * with Gson into Retrofit, then into BOneService, which DataManager combines with the database
 * helper and preferences.
 */
package com.ixsafen.admin.blazeandroid.dagger.components;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication_MembersInjector;
import com.ixsafen.admin.blazeandroid.androidx.room.BoneRoomDB;
import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.dagger.AppModule;
import com.ixsafen.admin.blazeandroid.dagger.AppModule_ProvideContextFactory;
import com.ixsafen.admin.blazeandroid.dagger.AppModule_ProvideDatabaseFactory;
import com.ixsafen.admin.blazeandroid.dagger.AppModule_ProvideEcoPrefsFactory;
import com.ixsafen.admin.blazeandroid.dagger.AppModule_ProvideHoneyWellPrefsFactory;
import com.ixsafen.admin.blazeandroid.dagger.AppModule_ProvideSharedPrefsFactory;
import com.ixsafen.admin.blazeandroid.dagger.AppModule_ProvidesApplicationFactory;
import com.ixsafen.admin.blazeandroid.dagger.DataManager;
import com.ixsafen.admin.blazeandroid.dagger.DataManager_Factory;
import com.ixsafen.admin.blazeandroid.dagger.NetModule;
import com.ixsafen.admin.blazeandroid.dagger.NetModule_ProvideGsonFactory;
import com.ixsafen.admin.blazeandroid.dagger.NetModule_ProvideLoggerFactory;
import com.ixsafen.admin.blazeandroid.dagger.NetModule_ProvideOkHttpClientFactory;
import com.ixsafen.admin.blazeandroid.dagger.NetModule_ProvideRetrofitFactory;
import com.ixsafen.admin.blazeandroid.dagger.NetModule_ProvideServiceFactory;
import com.ixsafen.admin.blazeandroid.dagger.repositories.Repository;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper_Factory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<BOneDBHelper> bOneDBHelperProvider;

  private Provider<HttpLoggingInterceptor> provideLoggerProvider;

  /**
   * Kept as the bare factory, not DoubleCheck, so each get calls AppModule again.
   */
  private AppModule_ProvideContextFactory provideContextProvider;

  private AppModule_ProvideSharedPrefsFactory provideSharedPrefsProvider;

  /**
   * Kept only so getContext can call the module directly.
   */
  private AppModule appModule;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private AppModule_ProvideEcoPrefsFactory provideEcoPrefsProvider;

  private AppModule_ProvideHoneyWellPrefsFactory provideHoneyWellPrefsProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BOneService> provideServiceProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<BoneRoomDB> provideDatabaseProvider;

  private Provider<BOneApplication> providesApplicationProvider;

  /**
   * Construction is private; components come only from the Builder, which guarantees both modules
   * are non-null before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new instance of this component passing all required module instances via the builder. This is equivalent to
   * {@code DaggerApplicationComponent.builder().build()}.
   */
  public static ApplicationComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters: each factory captures the provider fields passed to create at that moment, so
    // a provider must be assigned before any line that hands it on; moving the DataManager line up
    // would pass null providers.
    this.provideContextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    // The helper is built lazily from the context on first get, once for the component's life.
    this.bOneDBHelperProvider =
        DoubleCheck.provider(BOneDBHelper_Factory.create(provideContextProvider));
    this.provideSharedPrefsProvider = AppModule_ProvideSharedPrefsFactory.create(builder.appModule);
    this.provideEcoPrefsProvider = AppModule_ProvideEcoPrefsFactory.create(builder.appModule);
    this.provideHoneyWellPrefsProvider =
        AppModule_ProvideHoneyWellPrefsFactory.create(builder.appModule);
    this.provideLoggerProvider =
        DoubleCheck.provider(NetModule_ProvideLoggerFactory.create(builder.netModule));
    // Needs the context and logger providers assigned above; nothing is built here, only on the
    // first get down the chain.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule, provideContextProvider, provideLoggerProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonProvider));
    this.provideServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideServiceFactory.create(builder.netModule, provideRetrofitProvider));
    // DataManager is the root of this chain: its first get pulls the helper, preferences and
    // BOneService, which in turn creates Retrofit, OkHttpClient, Gson and the logger.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(
                provideContextProvider,
                bOneDBHelperProvider,
                provideSharedPrefsProvider,
                provideEcoPrefsProvider,
                provideHoneyWellPrefsProvider,
                provideServiceProvider));
    this.appModule = builder.appModule;
    this.providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.provideDatabaseProvider =
        DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(builder.appModule));
  }

  @Override
  public void inject(BOneApplication application) {
    injectBOneApplication(application);
  }

  @Override
  public Context getContext() {
    // Not cached: each call asks AppModule for the context anew.
    return AppModule_ProvideContextFactory.proxyProvideContext(appModule);
  }

  @Override
  public BOneApplication getApplication() {
    return providesApplicationProvider.get();
  }

  @Override
  public BoneRoomDB getDbHelper() {
    // Built on first call and reused afterwards.
    return provideDatabaseProvider.get();
  }

  private BOneApplication injectBOneApplication(BOneApplication instance) {
    // Only DataManager is set on the application; calling this forces the whole DataManager chain
    // to be created if it hasn't been.
    BOneApplication_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Unset modules fall back to their no-argument constructors; a module set through the
      // setters below is kept as given.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws NullPointerException here, so null never reaches build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }

  @Override
  public void inject(ViewModel arg0) {
    // Nothing is injected here.
  }

  @Override
  public void inject(Repository arg0) {
    // Nothing is injected here.
  }
}
