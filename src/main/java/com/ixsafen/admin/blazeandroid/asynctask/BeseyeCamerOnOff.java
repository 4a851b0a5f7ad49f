/*
 * Posts a JSON body built by the caller to a URL given by the caller, using an access token stored
 * in preferences, then passes the raw reply to BeseyeCamerActivity. The token is read from
 * preferences when the POST runs in the background, but the preferences object is opened in the
 * constructor.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeCamerActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import org.json.JSONObject;

public class BeseyeCamerOnOff extends AsyncTask<Void, Void, Void> {
    SharedPreferences sp;
    JSONObject js;
    private Activity mContext;
    private String response = "";
    private String url;

    public BeseyeCamerOnOff(Activity mContext, JSONObject js, String url) {
        this.mContext = mContext;
        this.js = js;
        this.url = url;
        // Preferences are opened here rather than in onPreExecute, so they are ready as soon as
        // the task is constructed.
        sp = mContext.getSharedPreferences("ecobeepref",
                Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        EnableEvent();
        return null;
    }

    public void EnableEvent() {
        BOneHttpsConnection httpCon = new BOneHttpsConnection("beseye");
        Loggers.error(url);
        try {
            // A missing token is sent as an empty string, and the request still goes out.
            String accesstoken = sp.getString("beseyeaccesstoken", "");
            response = httpCon.executeHttpPost(url, js, true, accesstoken, true);
            if (response != null) {
                Loggers.error("Beseye Device List Response == " + response);
            }
        } catch (Exception e) {

            // Failures are only printed, so response keeps its earlier value, which is the empty
            // string if the post threw.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Only BeseyeCamerActivity receives the result; with any other Activity the reply is
        // dropped.
        if (mContext instanceof BeseyeCamerActivity) {
            ((BeseyeCamerActivity) mContext).onCameraStatusChange(response);
        }


    }
}
