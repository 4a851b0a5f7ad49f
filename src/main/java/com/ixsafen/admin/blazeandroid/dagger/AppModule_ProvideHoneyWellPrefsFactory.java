/*
 * Exposes AppModule.provideHoneyWellPrefs as a Factory<SharedPreferences> for the store named
 * "HoneyWellPrefs". Each get() runs through provideInstance into the static proxy, which calls the
 * module and throws if it returns null. create() is the static way to build the factory around a
 * given module.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHoneyWellPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideHoneyWellPrefsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideHoneyWellPrefs(module);
  }

  public static AppModule_ProvideHoneyWellPrefsFactory create(AppModule module) {
    return new AppModule_ProvideHoneyWellPrefsFactory(module);
  }

  public static SharedPreferences proxyProvideHoneyWellPrefs(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHoneyWellPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
