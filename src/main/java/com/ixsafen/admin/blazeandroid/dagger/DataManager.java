/*
 * Holds the data sources the rest of the app reaches through one object: a database helper, three
 * named SharedPreferences stores and the network service. Dagger fills the constructor arguments
 * first and calls setBoneApi afterwards, so boneApi stays null until member injection has run. The
 * context parameter is accepted but not kept.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.dagger.qualifiers.ApplicationContext;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class DataManager{

    private SharedPreferences mSharedPrefsHelper;
    private final BOneDBHelper dbHelper;
    private final SharedPreferences ecoPref;
    private final SharedPreferences honeyWellPref;
    private BOneService boneApi;

    @Inject
    public DataManager(@ApplicationContext Context context, BOneDBHelper dbHelper,
                       @Named("SharedPrefs") SharedPreferences sharedPrefsHelper,
                       @Named("EcoPrefs") SharedPreferences ecoPref,
                       @Named("HoneyWellPrefs") SharedPreferences honeyWellPref) {
        this.mSharedPrefsHelper = sharedPrefsHelper;
        this.ecoPref = ecoPref;
        this.honeyWellPref = honeyWellPref;
        this.dbHelper = dbHelper;
    }

    public SharedPreferences getmSharedPrefsHelper() {
        return mSharedPrefsHelper;
    }

    /**
     * Falls back to BOneDBHelper.getInstance() when no helper was injected. The field itself is
     * never reassigned, so the fallback is looked up again on every such call.
     */
    public BOneDBHelper getDbHelper() {
        BOneDBHelper helper = this.dbHelper;
        if (helper == null)
            helper = BOneDBHelper.getInstance();
        return helper;
    }

    public SharedPreferences getEcoPref() {
        return ecoPref;
    }

    public SharedPreferences getHoneyWellPref() {
        return honeyWellPref;
    }

    public BOneService getBoneApi() {
        return boneApi;
    }

    @Inject
    public void setBoneApi(BOneService boneApi) {
        this.boneApi = boneApi;
    }
}
