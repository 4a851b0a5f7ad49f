/*
 * Lists all lights known to a bridge at a given host over plain HTTP for the add-lights screen.
 * The constructor builds the lights URL and shows a spinner, doInBackground fetches the body, and
 * onPostExecute turns the JSON object into an id-to-name map. The screen then gets that map, a
 * fresh key iterator, the user name and the raw object, or a toast when nothing came back.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddBridgeLightsDetails;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLightsTask extends AsyncTask<Void, Void, String> {

    private final ProgressDialog progressDialog;
    private static final String TAG = "GET LIGHTS TASK";
    private static final String API = "api";
    private static final String PROTOCOL = "http:";
    private static String GET_LIGHTS_URL = "";

    private AddBridgeLightsDetails myDevicesAddLightsAcivity;
    private String userName;

    public GetLightsTask(AddBridgeLightsDetails addLightsAcivity, String userName, String host) {

        this.myDevicesAddLightsAcivity = addLightsAcivity;
        this.userName = userName;
        // The URL is the protocol, host, api segment, user name and lights joined with slashes. It
        // is stored statically and read in doInBackground.
        GET_LIGHTS_URL = PROTOCOL + "//" + host + "/" + API + "/" + userName + "/lights";
        this.progressDialog = new ProgressDialog(addLightsAcivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait while we check for the device.........");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {

            HttpURLConnection connection = (HttpURLConnection) new URL(GET_LIGHTS_URL).openConnection();
            connection.setRequestMethod("GET");

            // A non-200 status or an IOException returns null, and the user is told the bridge
            // could not be reached.
            if (connection.getResponseCode() == 200)
                return Utils.getString(connection.getInputStream());
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: failed to read lights from bridge", e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        if (s != null) {

            try {
                Log.d(TAG, "onPostExecute: Lights " + s);
                Loggers.error(s);
                JSONObject object = new JSONObject(s);

                HashMap<String, String> hashMap = getObject(object);
                // object.keys() is called again here, so the screen gets its own iterator rather
                // than the one consumed by getObject.
                myDevicesAddLightsAcivity.updateLights(hashMap, object.keys(), userName, object);
            } catch (JSONException ignored) {

            }
        } else {
            Toast.makeText(myDevicesAddLightsAcivity, "Could not reach the bridge. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    // maps each light id to its name
    private HashMap<String, String> getObject(JSONObject object) throws JSONException {

        HashMap<String, String> hashMap = new HashMap<>();

        Iterator iterator = object.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Example: a body with key 1 named Kitchen and key 2 named Hall gives the map 1 to
            // Kitchen and 2 to Hall. Light ids are the object's own keys, so each appears only
            // once.
            hashMap.put(key, object.getJSONObject(key).getString("name"));
        }

        return hashMap;
    }
}
