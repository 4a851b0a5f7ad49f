/*
 * Sends a JSON thermostat change as a POST to a remote thermostat endpoint on a background thread,
 * then reacts on the UI thread according to the HTTP status it got back. The bearer token for the
 * request and the refresh token used after a 401 both come from a private shared-preferences file
 * opened in the constructor. A 401 starts a GetHoneywellRefreshtoken task instead of reporting a
 * result. A 200 is reported to the owning Lyric_Thermostat screen together with the mode that was
 * requested.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.honeywell.Lyric_Thermostat;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ChangeSetPoint extends AsyncTask<Void, Void, Void> {
    /**
     * Stays 0 when the request throws before a status is read, so neither branch in onPostExecute
     * acts on a failed request.
     */
    int responseCode = 0;
    SharedPreferences sp;
    JSONObject jsonObject;
    private Activity mContext;
    String mode;
    String deviceId, locationId;

    public ChangeSetPoint(Activity context, JSONObject jsonObject, String mode, String deviceId, String locationId) {
        this.mContext = context;
        this.jsonObject = jsonObject;
        this.mode = mode;
        this.deviceId = deviceId;
        this.locationId = locationId;

        // The preferences are opened here so that both the background request and onPostExecute
        // can read tokens from them.
        sp = mContext.getSharedPreferences("honeywellpref", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... params) {

        changeData();
        return null;
    }

    /**
     * Builds the device URL from deviceId and locationId, posts jsonObject, and stores the status
     * in responseCode. It does network I/O, so it must run off the main thread, as it does when
     * called from doInBackground.
     */
    public void changeData() {

        HttpClient client = new DefaultHttpClient();
        String url = "https://api.honeywell.com/v2/devices/thermostats/" + deviceId + "?apikey=HONEYWELL_API_KEY&locationId=" + locationId;
        HttpPost request = new HttpPost(url);
        StringEntity params = null;
        try {
            params = new StringEntity(jsonObject.toString());
            Loggers.error("jsonObject"+jsonObject.toString());
            request.setEntity(params);
            request.setHeader("Content-Type", "application/json");
            request.setHeader("Authorization", "Bearer " + sp.getString("honeywellrefacctoken", ""));
            HttpResponse response = client.execute(request);
            // The body is read fully but not used; only the status code matters to the caller.
            String responseString = EntityUtils.toString(response.getEntity());
            responseCode = response.getStatusLine().getStatusCode();
            Loggers.error("responseString" + response.getStatusLine().getStatusCode());

        } catch (final Exception e) {
            Loggers.error("Exception" + e);
        } finally {
            // Runs after both success and failure so the client's connections are released either
            // way.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // A 401 means the stored access token was rejected. The refresh task is given the stored
        // refresh token, and the setpoint change is not retried here.
        if(responseCode==401)
        {
            String refreshtoken = sp.getString("honeywellrefreftoken","");

            GetHoneywellRefreshtoken getHoneywellRefreshtoken = new GetHoneywellRefreshtoken(mContext, "https://api.honeywell.com/oauth2/token?",refreshtoken);
            getHoneywellRefreshtoken.execute();
        }
       else  if (mContext instanceof Lyric_Thermostat) {
            // Only 200 is reported; any other status, or 0 after an exception, is silently
            // dropped.
            if (responseCode == 200) {
                ((Lyric_Thermostat) mContext).onModechange(responseCode, mode);
            }

        }


    }

}
