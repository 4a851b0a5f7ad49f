/*
 * Dagger factory for Repository. create wraps two providers, and get forwards them to
 * provideInstance, which asks each provider for a value on every call and passes both to the
 * constructor, so every get builds a new Repository. newRepository skips the providers and builds
 * one directly from values the caller already has.
 */
package com.ixsafen.admin.blazeandroid.dagger.repositories;

import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Repository_Factory implements Factory<Repository> {
    private final Provider<BOneService> serviceProvider;
    private final Provider<BOneServiceApi> apiProvider;

    public Repository_Factory(Provider<BOneService> serviceProvider, Provider<BOneServiceApi> apiProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public Repository get() {
        return provideInstance(serviceProvider, apiProvider);
    }

    public static Repository provideInstance(Provider<BOneService> serviceProvider, Provider<BOneServiceApi> apiProvider) {
        return new Repository(serviceProvider.get(), apiProvider.get());
    }

    public static Repository_Factory create(Provider<BOneService> serviceProvider, Provider<BOneServiceApi> apiProvider) {
        return new Repository_Factory(serviceProvider, apiProvider);
    }

    public static Repository newRepository(BOneService service, BOneServiceApi api) {
        return new Repository(service, api);
    }
}
