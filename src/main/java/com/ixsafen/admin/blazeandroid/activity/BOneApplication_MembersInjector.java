/*
 * Member injector for BOneApplication: it holds a DataManager provider and, on injectMembers,
 * writes one provided instance into the public dataManager field.
 */
package com.ixsafen.admin.blazeandroid.activity;

import com.ixsafen.admin.blazeandroid.dagger.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BOneApplication_MembersInjector implements MembersInjector<BOneApplication> {
    private final Provider<DataManager> dataManagerProvider;

    public BOneApplication_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<BOneApplication> create(Provider<DataManager> dataManagerProvider) {
        return new BOneApplication_MembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(BOneApplication instance) {
        // Calls the provider on every injection; whether that yields a new or a shared DataManager
        // depends on the provider's scope.
        injectDataManager(instance, this.dataManagerProvider.get());
    }

    public static void injectDataManager(BOneApplication instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
