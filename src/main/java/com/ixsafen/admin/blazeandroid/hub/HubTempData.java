/*
 * Holds temporary values needed while adding a hub in a private SharedPreferences file named
 * "temp_hub", reached through one lazily created instance. Callers write flags and values through
 * put, the named boolean setters or addAll, and read them back with the typed get overloads.
 * copyTo later moves every stored entry into another SharedPreferences and then empties this
 * store.
 */
package com.ixsafen.admin.blazeandroid.hub;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.database.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HubTempData {

	//in this we store the data which can be required for while adding hub or any other time.

	private static HubTempData obj;
	private final SharedPreferences pref;
	private HubTempData(){
		pref = BOneApplication.getInstance().getSharedPreferences("temp_hub",Context.MODE_PRIVATE);
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards, so every
	 * caller shares one preferences file.
	 */
	public  static HubTempData getInstace(){
		if(obj == null){
			obj = new HubTempData();
		}

		return obj;
	}

	public static Map<String,?> getAll(){
		return getInstace().pref.getAll();
	}

	public void setOwn(boolean is){
		put("OwnHub",is);
	}

	public void setActAuthenticated(boolean value){
		put("Authenticated",value);
	}

	public void setSignup(boolean is){
		put("isSignUp", is);
	}

	public void set0000deviceAdded(boolean is) {
		put("isOOOODeviceAdded",is);
	}

	public void setIsHubAdded(boolean b) {
		put("IsHubAdded",b);
	}

	public boolean isHubAdded(){
		return pref.getBoolean("IsHubAdded", false);
	}
	/**
	 * Only String, Boolean and Long values are written; null and any other type, such as Integer,
	 * return without storing anything.
	 */
	public void put(String roomToken, Object value) {
		if(value == null){
			return;
		}

		if(value instanceof String){
			pref.edit().putString(roomToken,(String)value).apply();
		}else if(value instanceof Boolean){
			pref.edit().putBoolean(roomToken,(boolean)value).apply();
		}
		else if(value instanceof Long){
			pref.edit().putLong(roomToken,(Long)value).apply();
		}
	}

	public String get(String key,String defaultValue) {
		return pref.getString(key,defaultValue);
	}

	/**
	 * A key stored as a String makes getBoolean throw ClassCastException, so the fallback reads
	 * the string, checks it against "true" with Utils.compare and rewrites the key as a boolean;
	 * later reads then succeed directly.
	 */
	public boolean get(String key,boolean defaultValue) {
		try{
			return pref.getBoolean(key,defaultValue);
		}catch (ClassCastException e){
			e.printStackTrace();
			try{
				// value was stored as a string; convert it to a boolean entry
				String value = pref.getString(key,"");
				boolean achieveValue =  Utils.compare(value,"true");
				pref.edit().remove(key).putBoolean(key,achieveValue).apply();
				return achieveValue;
			}catch (Exception ex){
				ex.printStackTrace();
				return false;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return false;
	}

	public void clear() {
		pref.edit().clear().apply();
	}

	/**
	 * All entries go into one editor that is applied once, so entries put before an exception are
	 * still saved; unsupported types are skipped.
	 */
	public void addAll(HashMap<String, Object> stringObjectHashMap) {
		SharedPreferences.Editor editor = pref.edit();
		try{
			Iterator<String> iterator = stringObjectHashMap.keySet().iterator();

			while (iterator.hasNext()){
				String key = iterator.next();
				Object value = stringObjectHashMap.get(key);
				if(value instanceof String){
					editor.putString(key,(String)value);
				}else if(value instanceof Boolean){
					editor.putBoolean(key,(Boolean)value);
				}else if(value instanceof Long){
					editor.putLong(key,(Long)value);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		editor.apply();
	}

	/**
	 * Only String, Boolean and Long entries are copied, but clear() afterwards removes every
	 * entry, copied or not.
	 */
	public void copyTo(SharedPreferences sharedPreferences) {
		try{
			SharedPreferences.Editor editor = sharedPreferences.edit();


			Map<String,?> all = pref.getAll();
			for(String key:all.keySet()){
				Object value = all.get(key);
				try{
					if(value instanceof String){
						editor.putString(key,(String)value);
					}else if(value instanceof Boolean){
						editor.putBoolean(key,(Boolean)value);
					}else if(value instanceof Long){
						editor.putLong(key,(Long)value);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

			editor.apply();
			clear();
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
