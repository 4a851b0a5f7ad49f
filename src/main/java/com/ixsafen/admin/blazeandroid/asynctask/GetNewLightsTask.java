/*
 * Asks a bridge at a given IP for its list of lights over HTTP. On a success entry in the reply,
 * it tells the calling activity to check again. The constructor builds the URL and shows a
 * blocking spinner at once, so the task must be created on the UI thread and executed right after.
 * doInBackground sends the request off the main thread. onPostExecute closes the spinner, then
 * either reads the JSON reply or shows a toast when nothing came back.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddNewLighttoBridge;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNewLightsTask extends AsyncTask<Void, Void, String> {
    private final static String TAG = "GET LIGHTS TASK";

    private final static String PROTOCOL = "http:";
    private final static String API = "api";

    /**
     * The URL is held in a static field, so every instance shares it and the most recent
     * constructor call decides it.
     */
    private static String GET_LIGHTS_URL="";
    private AddNewLighttoBridge myDevicesSelectLightsAcivity;
    private String selectedIp;
    private final ProgressDialog progressDialog;
    private String userName;

    public GetNewLightsTask(AddNewLighttoBridge myDevicesSelectLightsAcivity, String userName, String selectedIp) {
        this.myDevicesSelectLightsAcivity = myDevicesSelectLightsAcivity;
        this.userName = userName;
        this.selectedIp = selectedIp;
        this.GET_LIGHTS_URL  = PROTOCOL+"//"+selectedIp+"/"+API+"/"+userName+"/lights";

        progressDialog = new ProgressDialog(myDevicesSelectLightsAcivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait while we check for the lights.........");
        // The spinner cannot be cancelled by the user; only onPostExecute removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        String lightsJson = null;
        URL url = null;
        try {
            url = new URL(GET_LIGHTS_URL);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");

            int httpResult = conn.getResponseCode();
            // Any status other than 200 leaves the result null, the same as a network failure, so
            // onPostExecute shows the error toast.
            if (httpResult == HttpURLConnection.HTTP_OK) {
                lightsJson = Utils.getString(conn.getInputStream());
            }
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: could not reach the bridge", e);
        }
        return lightsJson;
    }

    @Override
    protected void onPostExecute(String results) {
        super.onPostExecute(results);
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (results != null) {
            try {
                Log.d(TAG, "onPostExecute: Lights "+results);
                // The reply must be a JSON array of result objects. A reply that is a single
                // object throws here and is dropped with no toast.
                JSONArray jResAry = new JSONArray(results);
                for (int i = 0; i < jResAry.length(); i++) {
                    JSONObject jsonObject = jResAry.getJSONObject(i);
                    // Each entry holding a success key starts its own checkWithDelay, so two
                    // success entries start two checks.
                    if(jsonObject.has("success")){
                        myDevicesSelectLightsAcivity.checkWithDelay(userName,selectedIp);
                    }
                }
            } catch (JSONException e) {
            }
        } else {
            Toast.makeText(myDevicesSelectLightsAcivity, "Could not reach the bridge. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
