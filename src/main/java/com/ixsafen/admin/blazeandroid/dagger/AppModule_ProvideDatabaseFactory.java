/*
 * Exposes AppModule.provideDatabase to Dagger as a Factory<BoneRoomDB>. get() passes through
 * provideInstance to the static proxy, which calls the module and throws a NullPointerException if
 * the result is null. Nothing is cached here, so each call reaches BoneRoomDB.get again.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.androidx.room.BoneRoomDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDatabaseFactory implements Factory<BoneRoomDB> {
  private final AppModule module;

  public AppModule_ProvideDatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BoneRoomDB get() {
    return provideInstance(module);
  }

  public static BoneRoomDB provideInstance(AppModule module) {
    return proxyProvideDatabase(module);
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module) {
    return new AppModule_ProvideDatabaseFactory(module);
  }

  public static BoneRoomDB proxyProvideDatabase(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
