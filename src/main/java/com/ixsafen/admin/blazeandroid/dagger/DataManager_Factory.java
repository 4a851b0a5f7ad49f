/*
 * Builds a DataManager from six providers in two stages. The constructor receives the context, the
 * database helper and the three preferences stores; the BOneService is then set through
 * DataManager_MembersInjector. Each get() asks every provider anew and creates a new DataManager,
 * so any sharing depends on the providers passed to create().
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BOneDBHelper> helperProvider;

  /**
   * The three SharedPreferences providers are told apart only by position. create() and
   * newDataManager expect them in the order general, eco, honeywell; swapping two would still
   * compile but would give DataManager the wrong store.
   */
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<SharedPreferences> eProvider;

  private final Provider<SharedPreferences> hProvider;

  private final Provider<BOneService> boneApiProvider;

  public DataManager_Factory(
      Provider<Context> contextProvider,
      Provider<BOneDBHelper> helperProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<SharedPreferences> eProvider,
      Provider<SharedPreferences> hProvider,
      Provider<BOneService> boneApiProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.prefProvider = prefProvider;
    this.eProvider = eProvider;
    this.hProvider = hProvider;
    this.boneApiProvider = boneApiProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(contextProvider, helperProvider, prefProvider, eProvider, hProvider, boneApiProvider);
  }

  public static DataManager provideInstance(
      Provider<Context> contextProvider,
      Provider<BOneDBHelper> helperProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<SharedPreferences> eProvider,
      Provider<SharedPreferences> hProvider,
      Provider<BOneService> boneApiProvider) {
    // Constructor arguments are resolved first and the service afterwards, so DataManager's
    // constructor must not rely on boneApi, which is still null at that point.
    DataManager instance =
        newDataManager(contextProvider.get(), helperProvider.get(), prefProvider.get(), eProvider.get(), hProvider.get());
    DataManager_MembersInjector.injectSetBoneApi(instance, boneApiProvider.get());
    return instance;
  }

  public static DataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<BOneDBHelper> helperProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<SharedPreferences> eProvider,
      Provider<SharedPreferences> hProvider,
      Provider<BOneService> boneApiProvider) {
    return new DataManager_Factory(
        contextProvider,
        helperProvider,
        prefProvider,
        eProvider,
        hProvider,
        boneApiProvider);
  }

  /**
   * Builds the object with its constructor dependencies only, so a caller that uses this directly
   * must inject the service separately.
   */
  public static DataManager newDataManager(
      Context context,
      BOneDBHelper helper,
      SharedPreferences prefDb,
      SharedPreferences ecoPref,
      SharedPreferences honeyWellPref) {
    return new DataManager(context, helper, prefDb, ecoPref, honeyWellPref);
  }
}
