/*
 * Reads one light's state from a bridge at a given host over plain HTTP and passes the JSON to the
 * light control screen. The constructor builds the URL from the host, user name and light id and
 * shows a progress message. doInBackground returns the body only on a 200 status, and
 * onPostExecute either asks the screen to reload or passes it the parsed object.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LightControl;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GetLightStatusTask extends AsyncTask<Void, Void, String> {

    private static final String TAG = GetLightStatusTask.class.getSimpleName();
    private static final String API = "api";
    private static final String PROTOCOL = "http:";

    private static String GET_LIGHTS_URL = "";
    private MessageProgressDialog messageProgressDialog;

    @SuppressLint("StaticFieldLeak")
    private LightControl lightControl;

    public GetLightStatusTask(LightControl lightControl, String host, String userName, String lightId) {
        // The URL joins the protocol, host, the api segment, the user name, lights and the light
        // id with slashes. It is kept in a static field that doInBackground reads.
        GET_LIGHTS_URL = PROTOCOL + "//" + host + "/" + API + "/" + userName + "/lights/" + lightId;
        Loggers.error("my url ::::" + GET_LIGHTS_URL);
        this.lightControl = lightControl;

        this.messageProgressDialog = new MessageProgressDialog(lightControl);
        messageProgressDialog.showProgress("Checking light status.........", 10000);

    }

    @Override
    protected String doInBackground(Void... params) {

        try {

            HttpURLConnection connection = (HttpURLConnection) new URL(GET_LIGHTS_URL).openConnection();
            connection.setRequestMethod("GET");

            if (connection.getResponseCode() == 200)
                return Utils.getString(connection.getInputStream());
        } catch (Exception e) {

            // doInBackground runs off the UI thread, so the dismissal is posted to the activity's
            // UI thread. onPostExecute dismisses it again afterwards.
            lightControl.runOnUiThread(() -> messageProgressDialog.dismissProgress());
            Loggers.error(TAG + " Exception:-:" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        messageProgressDialog.dismissProgress();

        // Both a non-200 status and an exception produce null, and they get the same reload
        // prompt.
        if (s == null) {
            lightControl.reloadMessage();
        }

        if (s != null) {

            try {
                JSONObject object = new JSONObject(s);
                lightControl.updateLightStatus(object);
            } catch (Exception e) {
                Loggers.error(TAG + " JSONException:-:" + e.getMessage());
            }
        }
    }
}
