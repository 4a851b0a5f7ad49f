/*
 * Declares a per-activity injector built on ApplicationComponent, reaching only what that
 * component exposes, plus the activity and its context from ActivityModule.
 */
package com.ixsafen.admin.blazeandroid.dagger.components;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.dagger.modules.ActivityModule;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {ActivityModule.class}, dependencies = {ApplicationComponent.class})
public interface ActivityComponent {
        void inject(Activity activity);
}
