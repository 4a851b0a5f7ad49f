/*
 * Holds a BOneService and a BOneServiceApi, both handed in through an @Inject constructor so that
 * Dagger can build the object from its graph.
 */
package com.ixsafen.admin.blazeandroid.dagger.repositories;

import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;

import javax.inject.Inject;

public class Repository {
    private final BOneService service;
    private final BOneServiceApi api;

    @Inject
    public Repository(BOneService service, BOneServiceApi api) {
        this.service = service;
        this.api = api;
    }
}
