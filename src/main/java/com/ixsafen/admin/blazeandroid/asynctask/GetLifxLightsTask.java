/*
 * Lists the lights on the user's account from the remote lights API for either the add-light or
 * the add-group screen. The constructor used decides which screen is stored and whether isGroup is
 * set, and so which screen onPostExecute calls back. The response is either a JSON error object,
 * which is shown to the user and may clear the saved token, or a light list, which is handed on
 * unparsed.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLight;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLightGroup;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLifxLightsTask extends AsyncTask<Void, Void, String> {

    private final ProgressDialog progressDialog;
    private static final String API = "https://api.lifx.com/v1/lights/all";
    private AddLifxLight myDevicesAddLifx;
    private String AcessToken;
    private AddLifxLightGroup myDeviceAddLifxGroup;
    /**
     * False for the add-light constructor, so the group screen field, which that constructor
     * leaves null, is never reached in that case.
     */
    private boolean isGroup;

    public GetLifxLightsTask(AddLifxLight myDevicesAddLifx, String accessToken) {

        this.myDevicesAddLifx = myDevicesAddLifx;
        this.AcessToken = accessToken;
        this.progressDialog = new ProgressDialog(myDevicesAddLifx);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait while we check for the Lights.........");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public GetLifxLightsTask(AddLifxLightGroup addLightsAcivity, String accessToken, boolean isgroup) {

        this.myDeviceAddLifxGroup = addLightsAcivity;
        this.AcessToken = accessToken;
        this.isGroup = isgroup;
        this.progressDialog = new ProgressDialog(addLightsAcivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please wait while we check for the Groups.........");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(API).openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Authorization", AcessToken);

            // A non-200 status returns the error body; an IOException, or a non-200 status with no
            // body, returns null, and the screen then only loses its dialog.
            if (connection.getResponseCode() == 200)
                return Utils.getString(connection.getInputStream());
            else if (connection.getErrorStream() != null)
                return Utils.getString(connection.getErrorStream());
        } catch (IOException e) {
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (s != null) {

            try {
                // an object with an "error" field means the request failed; a light list is not an object
                JSONObject object = new JSONObject(s);
                // getString throws JSONException when there is no "error" key, so a JSON object
                // without one is also sent to the catch below as a light list.
                String error = object.getString("error");
                Loggers.error("error came" + error);
                if (isGroup) {
                    // The comparison ignores case, so any casing of "Invalid token" clears the
                    // stored token before the alert is shown.
                    if (error.equalsIgnoreCase("Invalid token")) {
                        SharedPreferences sharedPref = myDeviceAddLifxGroup.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("lifxprefaccesstoken", "");
                        editor.commit();
                    }
                    myDeviceAddLifxGroup.showAlert(error, 1);
                } else {
                    if (error.equalsIgnoreCase("Invalid token")) {
                        SharedPreferences sharedPref = myDevicesAddLifx.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("lifxprefaccesstoken", "");
                        editor.commit();
                    }
                    myDevicesAddLifx.showAlert(error, 1);
                }
            } catch (JSONException e) {
                if (isGroup) {
                    // The raw body is passed on unchanged, and the screen is left to parse the
                    // light list itself.
                    myDeviceAddLifxGroup.UploadLight(s);
                } else {
                    myDevicesAddLifx.UploadLight(s);
                }
            }
        }
    }
}
