package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stores an energy meter's settings or switch states in the cloud (event/SetStatus) and hands the
 * reply's status ("1" when stored, "" on failure) and the caller's request code to the listener.
 */
public class SendWattWatcherEventAsyncTask extends SendEventAsyncTask {

    /** Told the cloud's status for the request with the given code. */
    public interface WattWatcherTaskListener {
        void onSendEventSuccess(String status, int requestCode);
    }

    private final WattWatcherTaskListener listener;
    private final int requestCode;

    public SendWattWatcherEventAsyncTask(Context context, WattWatcherTaskListener listener, JSONObject reqObject, String mDeviceB1Id) {
        this(context, listener, reqObject, mDeviceB1Id, 0);
    }

    public SendWattWatcherEventAsyncTask(Context context, WattWatcherTaskListener listener, JSONObject reqObject, String mDeviceB1Id, int requestCode) {
        super(context, null, mDeviceB1Id, null, reqObject);
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    protected String path() {
        return "event/SetStatus";
    }

    @Override
    protected void onPostExecute(String response) {
        if (listener != null) {
            listener.onSendEventSuccess(status(response), requestCode);
        }
    }
}
