/*
 * Reads the state of one light from the remote lights API and passes its power, color, brightness
 * and color ability to the single-light control screen. The light id is appended to the base path
 * in the constructor, which also shows a spinner that onPostExecute dismisses. doInBackground
 * records whether a failed request was a network problem or a 401, and onPostExecute then shows a
 * message and, on 401, clears the saved token.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.LightsModel.LifxModelClass;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifXLightControl;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetLifxLightStatusTask extends AsyncTask<Void, Void, String> {
    private static final String API = "https://api.lifx.com/v1/lights/";
    /**
     * Static, so the constructor's value is shared by every instance, and doInBackground reads
     * whatever was set last.
     */
    private static String GET_LIGHTS_URL = "";

    private final ProgressDialog progressDialog;
    String AcessToken;
    private LifXLightControl lightControl;
    LifxModelClass[] LightsData;
    ArrayList<LifxModelClass> LightsList = new ArrayList<>();
    /**
     * Stays false on a 401, which onPostExecute takes as an invalid token. A 500 status or an
     * IOException sets it true.
     */
    private boolean networkError;

    public GetLifxLightStatusTask(LifXLightControl lightControl, String lightId, String accessToken) {
        this.lightControl = lightControl;
        this.AcessToken = accessToken;
        GET_LIGHTS_URL = API + lightId;
        Loggers.error("url plz " + GET_LIGHTS_URL);
        this.progressDialog = new ProgressDialog(lightControl);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Checking light status.........");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(Void... params) {
        try {

            URL loginURL = new URL(GET_LIGHTS_URL);
            HttpURLConnection connection = (HttpURLConnection) loginURL.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Authorization", AcessToken);

            int res = connection.getResponseCode();

            Loggers.error("res code::;" + res);
            if (res == 200)
                return Utils.getString(connection.getInputStream());
            // Reached only for non-200 statuses. For example, 404 gives true and 401 gives false.
            networkError = res != HttpURLConnection.HTTP_UNAUTHORIZED;
        } catch (IOException e) {
            networkError = true;
            Loggers.error("lifx status request failed::;" + e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Loggers.error("res errop code::;" + s);
        // A null result from a 401 response blanks the saved token, so the next use must authorize again.
        if (s == null && networkError) {
            lightControl.reloadMessage("Unable to reach the light");
        } else if (s == null) {
            lightControl.reloadMessage("Invalid Token");
            SharedPreferences sharedPref = lightControl.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("lifxprefaccesstoken", "");
            editor.commit();
        }
        if (s != null) {
            Gson gson = new Gson();
            // The endpoint returns an array even for one light, and only its first element is
            // used, including the product's color capability flag.
            LightsData = gson.fromJson(s, LifxModelClass[].class);
            LightsList.clear();
            for (LifxModelClass lmc : LightsData) {
                LightsList.add(lmc);
            }
            lightControl.updateLightStatus(LightsList.get(0).getPower(), LightsList.get(0).getColor().getHue(), LightsList.get(0).getBrightness(), LightsList.get(0).getColor().getSaturation(), LightsList.get(0).getProduct().getCapablities().getHas_color());


        }
    }
}
