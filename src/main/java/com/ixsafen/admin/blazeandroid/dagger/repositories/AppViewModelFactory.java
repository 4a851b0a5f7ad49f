/*
 * Hands the ViewModelProvider each ViewModel built by the provider the injected map holds under
 * its exact class, with one factory shared per component.
 */
package com.ixsafen.admin.blazeandroid.dagger.repositories;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Creates ViewModels from the providers bound by class in ViewModelModule.
 */
@Singleton
public class AppViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    @Inject
    public AppViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Lookup is by exact class, so a subclass of a bound ViewModel finds no provider and fails
        // below.
        Provider<ViewModel> creator = creators.get(modelClass);
        if (creator == null) throw new IllegalArgumentException("unknown model class " + modelClass);
        // The unchecked cast holds because each provider is filed under the class of what it
        // builds; every call asks the provider again.
        return (T) creator.get();
    }
}
