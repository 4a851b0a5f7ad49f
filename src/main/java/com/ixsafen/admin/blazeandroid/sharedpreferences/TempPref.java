/*
 * Reads and writes strings in a private SharedPreferences file named by TEMP_PREF_NAME, opened
 * through the application context on every call; a read of a missing key returns null.
 */
package com.ixsafen.admin.blazeandroid.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

public class TempPref {
    public static String TEMP_PREF_NAME="Temp_pref";
    public static String CATEGORTY="cat";

    Context context;
    public TempPref(){
        context= BOneApplication.getAppContext();
    }
    public SharedPreferences getInstance() {
        return context.getSharedPreferences(TEMP_PREF_NAME, Context.MODE_PRIVATE);
    }
    public void putStringPref(String key,String value){
        // commit blocks until the value is written, so a call on the main thread waits for
        // storage.
        getInstance().edit().putString(key,value).commit();
    }
    public String  getStringPref(String key){
        return getInstance().getString(key,null);
    }

}
