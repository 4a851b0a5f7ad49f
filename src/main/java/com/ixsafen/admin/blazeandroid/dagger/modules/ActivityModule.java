/*
 * Holds the activity it is constructed with and provides it both as Activity and as an
 * ActivityContext-qualified Context.
 */
package com.ixsafen.admin.blazeandroid.dagger.modules;

import android.app.Activity;
import android.content.Context;

import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ActivityContext;

import dagger.Provides;

@dagger.Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Same object as provideActivity returns, typed as Context.
     */
    @ActivityContext
    @Provides
    Context provideContext(){
        return mActivity;
    }

    @Provides
    Activity provideActivity(){
        return mActivity;
    }

}
