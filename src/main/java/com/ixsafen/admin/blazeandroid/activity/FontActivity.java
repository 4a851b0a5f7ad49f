package com.ixsafen.admin.blazeandroid.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixsafen.admin.blazeandroid.dagger.DataManager;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.hub.Hub;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's activities: Calligraphy fonts, the shared DataManager, database and "BoneData"
 * preferences, whether the hub is reachable on the home network, and the kind of page on screen.
 */
public class FontActivity extends AppCompatActivity {

    public enum PAGES {NORMAL, DASHBOARD, NO_LOGIN}

    public static PAGES current = PAGES.NORMAL;

    public DataManager mDataManager;
    public BOneDBHelper bOneDBHelper;
    public SharedPreferences sharedPreferences;
    public boolean isConnectedToHome;
    public boolean isInSignup;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataManager = BOneApplication.get();
        bOneDBHelper = mDataManager.getDbHelper();
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        isConnectedToHome = Hub.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isConnectedToHome = Hub.isConnected();
    }

    /**
     * Told every few seconds by the hub link check whether the hub or its home network is in reach.
     */
    public void showAlert(boolean isConnected) {
        isConnectedToHome = isConnected && Hub.isConnected();
    }
}
