/*
 * Exchanges an OAuth authorization code, with the client id and secret, for an access token
 * through an HTTPS POST of form fields. All the work runs in doInBackground, and a non-empty
 * response is passed straight to the calling authorization screen.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.lights.LifxAuthorization;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import java.util.HashMap;

import org.json.JSONObject;

public class GetLifxTokenTask extends AsyncTask<Void, Void, Void> {

    private String response = "";
    private Activity mContext;
    /**
     * The request uses the authorization_code grant, so the code must be the one just returned by
     * the authorization step.
     */
    private static String GET_URL = "https://cloud.lifx.com/oauth/token/";
    private String clientcode;
    private String clientid;
    private String clientscrete;

    public GetLifxTokenTask(Activity con, String code, String id, String screte) {
        this.mContext = con;
        this.clientcode = code;
        this.clientid = id;
        this.clientscrete = screte;
    }

    @Override
    protected Void doInBackground(Void... params) {
        getToken();
        return null;
    }

    public void getToken() {
        new BOneHttpsConnection("Lifx");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("client_id", clientid);
            jsonObj.put("client_secret", clientscrete);
            jsonObj.put("code", clientcode);
            jsonObj.put("grant_type", "authorization_code");

            HashMap<String, String> param = new HashMap<>();
            param.put("client_id", clientid);
            param.put("client_secret", clientscrete);
            param.put("code", clientcode);
            param.put("grant_type", "authorization_code");

            // The parameters go as form fields through OkHttpRequest. The JSON object built above
            // is not what is sent.
            response = OkHttpRequest.sendPost(GET_URL, param);
            if (!response.isEmpty())

            {
                ((LifxAuthorization) mContext).onTokenCame(response);
            } else {
                Loggers.debug("my responce error" + response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
