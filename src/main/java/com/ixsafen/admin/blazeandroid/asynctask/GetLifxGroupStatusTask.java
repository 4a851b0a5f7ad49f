/*
 * Reads the state of all lights on the user's account from the remote lights API with the saved
 * access token, and reports the first light back to the group control screen. A spinner dialog is
 * shown from construction until onPostExecute. onPostExecute tells apart a missing result caused
 * by a 401 from other failures, and clears the stored token in the 401 case.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.LightsModel.LifxModelClass;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifxGroupControl;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class GetLifxGroupStatusTask extends AsyncTask<Void, Void, String> {
    private static final String API = "https://api.lifx.com/v1/lights/all";
    private final ProgressDialog progressDialog;
    String AcessToken;
    /**
     * Starts at 0 and stays 0 if the connection fails before a status is read, so such failures
     * are reported as "Unable to check light status".
     */
    private int responseCode;
    private LifxGroupControl lightControl;
    LifxModelClass[] LightsData;
    ArrayList<LifxModelClass> LightsList = new ArrayList<>();

    /**
     * Builds and shows the dialog at construction, so the task must be created on the UI thread.
     */
    public GetLifxGroupStatusTask(LifxGroupControl lightControl, String lightId, String accessToken) {
        this.lightControl = lightControl;
        this.AcessToken = accessToken;
        this.progressDialog = new ProgressDialog(lightControl);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Checking light status.........");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {

        try {
            URL loginURL = new URL(API);
            HttpURLConnection connection = (HttpURLConnection) loginURL.openConnection();
            connection.setRequestMethod("GET");
            // The token is sent as the Authorization header value exactly as passed in, so the
            // caller must supply the full header form.
            connection.setRequestProperty("Authorization", AcessToken);
            int res = connection.getResponseCode();
            responseCode = res;
            Loggers.error("res code::;" + res);
            // Any status other than 200 returns null; onPostExecute treats only a 401 as a bad token.
            if (res == 200)
                return Utils.getString(connection.getInputStream());
        } catch (MalformedURLException e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

        } catch (IOException e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null result with a 401 status blanks the saved token,
        // so the user must authorize again.
        if (s == null && responseCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
            // Example: a 500 status or an IOException leaves s null with a code other than 401,
            // which gives this message and keeps the token.
            lightControl.reloadMessage("Unable to check light status");
        }
        if (s == null && responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            lightControl.reloadMessage("Invalid Token");
            SharedPreferences sharedPref = lightControl.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("lifxprefaccesstoken", "");
            editor.commit();
        }
        if (s != null) {
            Gson gson = new Gson();
            // The body is a JSON array, and it is copied into LightsList after clearing, so
            // LightsList holds only this response.
            LightsData = gson.fromJson(s, LifxModelClass[].class);
            LightsList.clear();
            for (LifxModelClass lmc : LightsData) {
                LightsList.add(lmc);
            }

            Loggers.error("Comming here to error" + LightsList.size());
            // Only the first light's id, power, hue, brightness and saturation are sent, and an
            // empty array sends no update.
            if (!LightsList.isEmpty())
                lightControl.updateLightStatus(LightsList.get(0).getId(), LightsList.get(0).getPower(), LightsList.get(0).getColor().getHue(), LightsList.get(0).getBrightness(), LightsList.get(0).getColor().getSaturation());

        }
    }
}
