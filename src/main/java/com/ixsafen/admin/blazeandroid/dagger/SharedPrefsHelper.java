/*
 * Wraps one injected SharedPreferences with typed put and get overloads keyed by string and a
 * delete by key; the static type of the value or default picks which preference type is written or
 * read.
 */
package com.ixsafen.admin.blazeandroid.dagger;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPrefsHelper {
    public static String PREF_KEY_ACCESS_TOKEN = "access-token";
    private SharedPreferences mSharedPreferences;

    @Inject
    public SharedPrefsHelper(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    public void put(String key, String value) {
        // Each put opens its own editor and calls apply, so memory updates at once while the disk
        // write runs in the background.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        mSharedPreferences.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public String get(String s, String defaultValue) {
        return mSharedPreferences.getString(s, defaultValue);
    }

    public Integer get(String s, int defaultValue) {
        // A key stored under another type makes these typed reads throw ClassCastException.
        return mSharedPreferences.getInt(s, defaultValue);
    }

    public Float get(String s, float defaultValue) {
        return mSharedPreferences.getFloat(s, defaultValue);
    }

    public Boolean get(String s, boolean defaultValue) {
        return mSharedPreferences.getBoolean(s, defaultValue);
    }

    public void deleteSavedData(String k) {
        mSharedPreferences.edit().remove(k).apply();
    }
}
