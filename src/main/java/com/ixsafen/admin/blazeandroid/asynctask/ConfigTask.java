/*
 * Fetches a bridge's configuration over plain HTTP from /api/<userName>/config and, on the UI
 * thread, hands the parsed JSON object to BridgeSwitchOn.addBridge. Network errors are logged and
 * turn into a null result, which skips the callback.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.BridgeSwitchOn;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigTask extends AsyncTask<Void, Void, String> {
    private final BridgeSwitchOn myDevicesAddLightsAcivity;
    private String selectedIp;
    private String userName;
    private static final String TAG = "CONFIGTASK";

    /**
     * The fourth argument is accepted but never stored or used.
     */
    public ConfigTask(BridgeSwitchOn myDevicesAddLightsAcivity, String ip, String userName,String s) {
        this.myDevicesAddLightsAcivity = myDevicesAddLightsAcivity;
        this.selectedIp = ip;
        this.userName=userName;
    }

    @Override
    protected String doInBackground(Void... params) {
        String GET_URL="http://" + selectedIp + "/api/"+userName+"/config";
        try {
            URL url=new URL(GET_URL);
            HttpURLConnection httpURLConnection=(HttpURLConnection)url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            InputStream inputStream=httpURLConnection.getInputStream();
            // The raw body is returned unparsed, and JSON parsing happens in onPostExecute on the
            // UI thread.
            return Utils.getString(inputStream);

        } catch (MalformedURLException e) {
            Loggers.error("error in getting bridge details:" + e.getMessage());
        } catch (IOException e) {
            Loggers.error("error in getting bridge details io exception:" + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A null result means the request failed in doInBackground; a body that is not a JSON
        // object is only printed, and addBridge is not called.
        if (s!= null)
        {
            Log.d(TAG, "onPostExecute: "+s);
            try {
                JSONObject jsonObject=new JSONObject(s);

                myDevicesAddLightsAcivity.addBridge(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }



        }
    }
}
