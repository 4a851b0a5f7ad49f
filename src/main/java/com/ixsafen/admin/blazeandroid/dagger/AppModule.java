/*
 * Supplies application-wide objects to the Dagger graph from the single BOneApplication the module
 * holds: the application itself, its context, a singleton Room database, and three private
 * SharedPreferences stores, each selected by its own @Named qualifier. The no-argument constructor
 * reads BOneApplication.getInstance(), so it must run only after that instance exists.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.room.BoneRoomDB;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ApplicationContext;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private BOneApplication mApplication;

    public AppModule() {
        this(BOneApplication.getInstance());
    }

    public AppModule(BOneApplication application) {
        mApplication = application;
    }

    @Singleton
    @Provides
    BOneApplication providesApplication() {
        return mApplication;
    }

    @ApplicationContext
    @Provides
    Context provideContext() {
        return mApplication;
    }

    @Singleton
    @Provides
    public BoneRoomDB provideDatabase(){
        return BoneRoomDB.get(mApplication);
    }

    @Provides
    @Named("SharedPrefs")
    SharedPreferences provideSharedPrefs() {
        return mApplication.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("EcoPrefs")
    SharedPreferences provideEcoPrefs() {
        return mApplication.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("HoneyWellPrefs")
    SharedPreferences provideHoneyWellPrefs() {
        return mApplication.getSharedPreferences("honeywellpref", Context.MODE_PRIVATE);
    }
}
