/*
 * Stores and reads values in a private SharedPreferences file named by BONE_PREF_NAME, fetched
 * through the application context on each call. Writes use commit, which writes to storage before
 * returning. Reading a missing key gives null for strings and 0 for ints.
 */
package com.ixsafen.admin.blazeandroid.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

public class BOnePref {
    public static String BONE_ID="generatedBoneId";
    public static String BONE_PREF_NAME="BOne_pref";
    Context context;

    public BOnePref(){
        context= BOneApplication.getAppContext();
    }
    public SharedPreferences getInstance() {
        return context.getSharedPreferences(BONE_PREF_NAME, Context.MODE_PRIVATE);
    }
    public void putStringPref(String key,String value){
        getInstance().edit().putString(key,value).commit();
    }
    public String  getStringPref(String key){
        return getInstance().getString(key,null);
    }
    public void putIntPref(String key,int value){
        getInstance().edit().putInt(key,value).commit();
    }
    public int getIntPref(String key){return getInstance().getInt(key,0);}

}
