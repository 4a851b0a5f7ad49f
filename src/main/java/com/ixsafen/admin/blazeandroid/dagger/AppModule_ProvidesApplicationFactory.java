/*
 * Exposes AppModule.providesApplication as a Factory<BOneApplication>. Every get() returns the
 * application the module was built with, and the static proxy checks it for null. If
 * BOneApplication.getInstance() returned null when the no-argument AppModule constructor ran, the
 * failure appears here at injection time.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesApplicationFactory implements Factory<BOneApplication> {
  private final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BOneApplication get() {
    return provideInstance(module);
  }

  public static BOneApplication provideInstance(AppModule module) {
    return proxyProvidesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static BOneApplication proxyProvidesApplication(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
