/*
 * Binds AppViewModelFactory as the ViewModelProvider.Factory and contributes DashBoardModel, keyed
 * by its class via ViewModelKey, to the injected map of ViewModel bindings.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ixsafen.admin.blazeandroid.androidx.viewmodel.DashBoardModel;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ViewModelKey;
import com.ixsafen.admin.blazeandroid.dagger.repositories.AppViewModelFactory;

import dagger.Binds;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class ViewModelModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(AppViewModelFactory factory);

    @Binds
    @IntoMap
    @ViewModelKey(DashBoardModel.class)
    abstract ViewModel userViewModel(DashBoardModel userViewModel);

    // This will make your ViewModel class available in the Map dependency
}
