package com.ixsafen.admin.blazeandroid.interfaces;

import org.json.JSONObject;

/**
 * Receives the result of setting a device's state.
 */
public interface SetEventListener {
    void onResult(boolean isSuccess, JSONObject obj);
}
