/*
 * Declares the singleton injector assembled from AppModule and NetModule, exposing the application
 * context, the Room database and the application object, and member injection for the application,
 * repositories and view models.
 */
package com.ixsafen.admin.blazeandroid.dagger.components;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.room.BoneRoomDB;
import com.ixsafen.admin.blazeandroid.dagger.AppModule;
import com.ixsafen.admin.blazeandroid.dagger.NetModule;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ApplicationContext;
import com.ixsafen.admin.blazeandroid.dagger.repositories.Repository;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component (modules = {
    AppModule.class,
    NetModule.class})
public interface ApplicationComponent {

    // The ApplicationContext qualifier keeps this Context binding apart from the ActivityContext
    // one.
    @ApplicationContext
    Context getContext();

    BoneRoomDB getDbHelper();

    void inject(ViewModel viewModel);

    void inject(Repository repository);

    void inject(BOneApplication application);


    BOneApplication getApplication();
}
