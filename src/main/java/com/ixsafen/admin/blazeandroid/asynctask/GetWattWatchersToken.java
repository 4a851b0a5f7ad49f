/*
 * Logs in to the token endpoint at the given URL with a fixed JSON username and password. It
 * stores the returned token in the token preferences and hands it to the launching activity.
 * doInBackground runs getToken off the main thread. The token travels through the responseString
 * field to onPostExecute, which calls onTokenCame if the activity is one of three known types. On
 * any failure the stored token is left as it was and null is delivered.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hems.HemsInspectActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;
import com.ixsafen.admin.blazeandroid.wattwatchers.GetLongEnergyData;
import com.ixsafen.admin.blazeandroid.wattwatchers.WattWatchersThreeView;
import com.ixsafen.admin.blazeandroid.wattwatchers.WattwatchersStatusActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class GetWattWatchersToken extends AsyncTask<Void, Void, Void> {
    private String response = "";
    private Activity mContext;
    private String url;
    private GetLongEnergyData.DataReceivedListener listener;
    private int responseCode;
    /**
     * Holds the token from the last getToken call. It stays null when the request or parsing
     * fails, and that null is what the activity receives.
     */
    String responseString = null;
    SharedPreferences sp;

    public GetWattWatchersToken(Activity context, String url) {
        this.mContext = context;
        this.url = url;

        // The preferences are opened on the calling thread, so getToken can write to them later
        // from the background.
        sp = context.getSharedPreferences("token", Context.MODE_PRIVATE);

    }

    @Override
    protected Void doInBackground(Void... params) {
        getToken();
        return null;
    }

    public String getToken() {
        BOneHttpsConnection httpsConnection = new BOneHttpsConnection(null);

        Loggers.error(url);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", "YOUR_USERNAME");
            jsonObject.put("password", "YOUR_PASSWORD");

            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {

                StringEntity jsonStrEntity = new StringEntity(jsonObject.toString());

                httpPost.setEntity(jsonStrEntity);
                httpPost.setHeader("Content-Type", "application/json");
                HttpResponse httpResponse = httpClient.execute(httpPost);

                HttpEntity httpentity = httpResponse.getEntity();

                String body = EntityUtils.toString(httpentity);

                // The body must be a JSON object with a token key. A non-JSON body or a missing
                // key throws, is logged, and leaves responseString null.
                JSONObject jobjectssession = new JSONObject(body);
                responseString = jobjectssession.getString("token");

                if (responseString != null) {
                    // apply writes to disk asynchronously, but later reads of the same preferences
                    // already see the new token in memory.
                    sp.edit().putString("token", responseString).apply();
                }

            } catch (Exception e) {
                Loggers.error("Exception" + e);
            } finally {
                // Runs on both success and failure, releasing the client's connections.
                httpClient.getConnectionManager().shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Three independent checks; any other activity gets no callback.
        if (mContext instanceof WattwatchersStatusActivity) {
            ((WattwatchersStatusActivity) mContext).onTokenCame(responseString);
        }

        if (mContext instanceof WattWatchersThreeView) {
            ((WattWatchersThreeView) mContext).onTokenCame(responseString);
        }

        if (mContext instanceof HemsInspectActivity) {
            ((HemsInspectActivity)mContext).onTokenCame(responseString);


        }
    }
}
