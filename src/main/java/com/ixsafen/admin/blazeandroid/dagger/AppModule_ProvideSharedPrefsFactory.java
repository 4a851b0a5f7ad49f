/*
 * Dagger factory for SharedPreferences. get() and provideInstance both go through
 * proxyProvideSharedPrefs to the module's provideSharedPrefs, and create() wraps a module in a new
 * factory.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the "BoneData" preferences binding. Each get() asks the module again.
 */
public final class AppModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public AppModule_ProvideSharedPrefsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return proxyProvideSharedPrefs(module);
  }

  public static AppModule_ProvideSharedPrefsFactory create(AppModule module) {
    return new AppModule_ProvideSharedPrefsFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPrefs(AppModule instance) {
    // A null from the module throws a NullPointerException carrying this message, never returning
    // a null binding.
    return Preconditions.checkNotNull(instance.provideSharedPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
