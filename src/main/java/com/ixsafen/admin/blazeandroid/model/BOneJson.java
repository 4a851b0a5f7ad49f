/*
 * Extends org.json's JSONObject so that its put, putOpt and getter calls no longer throw
 * JSONException. Each override calls the superclass method, prints the stack trace on failure, and
 * returns a fallback instead. Object-returning methods fall back to null, getBoolean to false, and
 * getInt, getLong and getDouble to 0, so a caller cannot tell a missing key from a stored zero or
 * false. The checked exception is dropped only when the call is made through a BOneJson reference;
 * through a JSONObject reference the compiler still requires handling it.
 */
package com.ixsafen.admin.blazeandroid.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BOneJson extends JSONObject {

    @Override
    public JSONObject put(String s, int i) {
        try  {
            return super.put(s, i);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject put(String s, double d) {
        // In org.json, putting NaN or an infinite double throws JSONException, so this returns
        // null rather than the object, and a chained put after it is made on null.
        try {
            return super.put(s, d);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject put(String s, boolean b) {
        try {
            return super.put(s, b);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject put(String name, long value) {
        try {
            return super.put(name, value);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject put(String s, Object o) {
        try {
            return super.put(s, o);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject putOpt(String name, Object value) {
        try {
            return super.putOpt(name, value);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean getBoolean(String s) {
        try {
            return super.getBoolean(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getString(String s) {
        try {
            return super.getString(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For example, getInt("count") on an object without that key prints the trace and returns 0,
     * the same result as a stored 0.
     */
    @Override
    public int getInt(String s) {
        try {
            return super.getInt(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public double getDouble(String s) {
        try {
            return super.getDouble(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getLong(String name) {
        try {
            return super.getLong(name);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public JSONArray getJSONArray(String s) {
        try {
            return super.getJSONArray(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject getJSONObject(String s) {
        try {
            return super.getJSONObject(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Object get(String s) {
        try {
            return super.get(s);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }
}
