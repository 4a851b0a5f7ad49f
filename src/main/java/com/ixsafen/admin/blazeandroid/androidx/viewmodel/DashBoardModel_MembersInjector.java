/*
 * Sets DashBoardModel's repo field from a Provider: injectMembers asks the provider for a
 * Repository on each call and passes it to injectRepo, which writes the package-private field
 * directly, so this class must stay in the model's package.
 */
package com.ixsafen.admin.blazeandroid.androidx.viewmodel;

import com.ixsafen.admin.blazeandroid.dagger.repositories.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashBoardModel_MembersInjector implements MembersInjector<DashBoardModel> {
    private final Provider<Repository> repoProvider;

    public DashBoardModel_MembersInjector(Provider<Repository> repoProvider) {  this.repoProvider = repoProvider; }

    public static MembersInjector<DashBoardModel> create(Provider<Repository> repoProvider) {
        return new DashBoardModel_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(DashBoardModel instance) {
    injectRepo(instance, repoProvider.get());
    }

    public static void injectRepo(DashBoardModel instance, Repository repo) {
        instance.repo = repo;
    }

}
