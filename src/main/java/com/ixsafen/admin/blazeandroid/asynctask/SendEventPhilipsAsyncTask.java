package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a light request (http_host, http_URI, http_body) as an event, for the hub to pass on to
 * the bridge, and reports the event id and whether the cloud took it.
 */
public class SendEventPhilipsAsyncTask extends SendEventAsyncTask {

    /** Told how a light event ended. */
    public interface PhilipsEventListener {
        void eventStatus(int eventId, boolean isSuccess);
    }

    private final PhilipsEventListener listener;
    private final int eventId;

    public SendEventPhilipsAsyncTask(Context context, PhilipsEventListener listener, String mDeviceB1Id, int eventId, String body) {
        super(context, null, mDeviceB1Id, body, toJson(body));
        this.listener = listener;
        this.eventId = eventId;
    }

    private static JSONObject toJson(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (listener != null) {
            listener.eventStatus(eventId, status(response).equals("1"));
        }
    }
}
