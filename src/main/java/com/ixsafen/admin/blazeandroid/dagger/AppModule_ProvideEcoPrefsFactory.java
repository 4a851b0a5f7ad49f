/*
 * Exposes AppModule.provideEcoPrefs as a Factory<SharedPreferences> for the store named
 * "EcoPrefs". get() delegates through provideInstance to the static proxy, which calls the module
 * and rejects a null result. The module reference is fixed at construction, and each call opens
 * the preferences again.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEcoPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideEcoPrefsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideEcoPrefs(module);
  }

  public static AppModule_ProvideEcoPrefsFactory create(AppModule module) {
    return new AppModule_ProvideEcoPrefsFactory(module);
  }

  public static SharedPreferences proxyProvideEcoPrefs(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideEcoPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
