/*
 * Reads the state of one light group from a bridge on the local network with a plain HTTP GET, and
 * passes the parsed JSON to the GroupLightControl screen. The constructor shows a blocking spinner
 * at once, so the task has to be created on the UI thread. onPostExecute closes that spinner and
 * then either asks the screen to reload or hands it the group state.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.mydevices.lights.GroupLightControl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupStatusTask extends AsyncTask<Void, Void, String> {

    private static final String PROTOCOL = "http:";
    private static final String API = "api";

    private static final String TAG = "GET LIGHT STATUS TASK";

    private GroupLightControl lightControl;
    private ProgressDialog progressDialog;
    /**
     * Per instance, so each task reads the URL built by its own constructor.
     */
    private String GET_LIGHTS_URL = "";

    public GetGroupStatusTask(GroupLightControl lightControl, String ip, String user, String id) {
        GET_LIGHTS_URL = PROTOCOL + "//" + ip + "/" + API + "/" + user + "/groups/" + id;
        this.lightControl = lightControl;

        try
        {
            // The dialog cannot be cancelled, so it stays on screen until onPostExecute dismisses
            // it.
            progressDialog = new ProgressDialog(lightControl);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Checking group status.........");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    protected String doInBackground(Void... voids)
    {
        try
        {
            URL url = new URL(GET_LIGHTS_URL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            // Only a 200 response returns a body; any other code, or an IOException, makes the
            // task return null.
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                String result = Utils.getString(connection.getInputStream());
                return result;
            }

        } catch(IOException e) { }

        return null;
    }

    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // A null result tells the screen to reload instead of updating the group.
        if(result == null)
        {
            lightControl.reloadMessage();
        }

        if(result != null)
        {
            // A body that is not valid JSON is ignored, so the screen gets neither an update nor a
            // reload in that case.
            try
            {
                Log.d(TAG, "onPostExecute: Lights " + result);
                JSONObject jsonObject = new JSONObject(result);
                lightControl.updateGroupStatus(jsonObject);
            } catch(JSONException e)
            {

            }
        }
    }

}
