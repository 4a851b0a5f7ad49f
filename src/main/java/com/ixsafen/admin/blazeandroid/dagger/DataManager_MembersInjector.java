/*
 * Performs the member-injection step for DataManager by passing a BOneService to its setBoneApi
 * method. injectMembers pulls a fresh value from the provider each time. The static
 * injectSetBoneApi lets DataManager_Factory apply the same step to an object it has just built.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import com.ixsafen.admin.blazeandroid.api.BOneService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
  private final Provider<BOneService> boneApiProvider;

  public DataManager_MembersInjector(Provider<BOneService> boneApiProvider) {
    this.boneApiProvider = boneApiProvider;
  }

  public static MembersInjector<DataManager> create(Provider<BOneService> boneApiProvider) {
    return new DataManager_MembersInjector(boneApiProvider);
  }

  @Override
  public void injectMembers(DataManager instance) {
    injectSetBoneApi(instance, boneApiProvider.get());
  }

  public static void injectSetBoneApi(DataManager instance, BOneService boneApi) {
    instance.setBoneApi(boneApi);
  }
}
