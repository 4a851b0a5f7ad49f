package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;

import org.json.JSONObject;

/**
 * Sends an event whose reqObject holds two pairs, such as a set point and its mode, or a command
 * and the device's mac_id.
 */
public class SendTemperatureEventAsyncTask extends SendEventAsyncTask {

    public SendTemperatureEventAsyncTask(Context context, String mDeviceB1Id, String key, String value, String key2, String value2) {
        super(context, context instanceof SendEventTaskListener ? (SendEventTaskListener) context : null, mDeviceB1Id, value,
                pair(pair(new JSONObject(), key, value), key2, value2));
    }
}
