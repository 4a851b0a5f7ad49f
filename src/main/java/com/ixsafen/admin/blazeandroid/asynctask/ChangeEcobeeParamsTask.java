/*
 * Posts a JSON body built by the caller to a fixed thermostat endpoint, using an access token from
 * preferences. It then returns the raw reply, together with the caller's change type, to
 * EcobeeThermostatActivity.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeThermostatActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import org.json.JSONObject;

public class ChangeEcobeeParamsTask extends AsyncTask<Void, Void, Void> {

    SharedPreferences sp;
    /**
     * Never sent to the server; it is handed back in onPostExecute so the activity can tell which
     * change the reply belongs to.
     */
    String changetype;
    JSONObject js;
    private Activity mContext;
    private String response = "";

    public ChangeEcobeeParamsTask(Activity mContext, JSONObject js, String changetype) {
        this.mContext = mContext;
        this.js = js;
        this.changetype = changetype;
        sp = mContext.getSharedPreferences("ecobeepref",
                Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        changeData();
        return null;
    }

    public void changeData() {
        BOneHttpsConnection httpCon = new BOneHttpsConnection(null);
        Loggers.error("https://api.ecobee.com/1/thermostat?format=json");
        try {
            // Uses a different preference key from the camera tasks, although it reads the same
            // preferences file.
            String accestoken = sp.getString("ecobeeprefacctoken", "");
            response = httpCon.executeHttpPost("https://api.ecobee.com/1/thermostat?format=json", js, true, accestoken, true);
            // Parsing here only serves logging: response is assigned before it, so a reply that is
            // not JSON still reaches onChange as raw text once the exception is caught.
            if (!response.isEmpty()) {
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.has("status")) {
                    Loggers.error(responseObj.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only EcobeeThermostatActivity is notified; with any other Activity the result is
        // dropped.
        if (mContext instanceof EcobeeThermostatActivity) {
            ((EcobeeThermostatActivity) mContext).onChange(response, changetype);
        }
    }
}
