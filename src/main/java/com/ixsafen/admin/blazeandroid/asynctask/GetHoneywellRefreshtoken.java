/*
 * Runs a token refresh on a background thread and delivers the result on the main thread.
 * doInBackground posts a refresh_token grant with Basic client credentials, parses the JSON reply,
 * and stores the new access token, the refresh token and the current time in private preferences.
 * On any failure it logs and returns null. onPostExecute passes a non-null token only to a
 * Lyric_Thermostat context, so other callers rely on the stored preferences alone.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.honeywell.Lyric_Thermostat;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Renews the thermostat service's access token with the refresh token, keeps the new tokens and
 * their time in the "honeywellpref" preferences, and hands the access token to Lyric_Thermostat.
 */
public class GetHoneywellRefreshtoken extends AsyncTask<Void, Void, String> {

    /**
     * The context is held for the whole task. It is used for preferences in the background and for
     * the callback check on the main thread.
     */
    private final Context mContext;
    private final String url;
    private final String refreshToken;

    public GetHoneywellRefreshtoken(Context context, String url, String refreshToken) {
        this.mContext = context;
        this.url = url;
        this.refreshToken = refreshToken;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Joins the client id and secret constants as id:secret and sends them Base64-encoded in a
        // Basic Authorization header. NO_WRAP keeps the header on one line.
        String credentials = EcobeeConstants.HONEYWELL_CLIENT_ID + ":" + EcobeeConstants.HONEYWELL_CLIENT_SECRET;
        Request request = new Request.Builder().url(url)
                .header("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP))
                .post(new FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", refreshToken).build())
                .build();
        // Try-with-resources closes the response, and its body, on both the success and the
        // exception path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject token = new JSONObject(response.body().string());
            // getString throws when access_token is missing, for example in an error reply. The
            // catch below then returns null, and no preferences are written.
            String accessToken = token.getString("access_token");
            // If the reply has no new refresh_token, optString falls back to the one passed in.
            // This keeps the stored refresh token usable for the next renewal.
            mContext.getSharedPreferences("honeywellpref", Context.MODE_PRIVATE).edit()
                    .putString("honeywellrefacctoken", accessToken)
                    .putString("honeywellrefreftoken", token.optString("refresh_token", refreshToken))
                    .putString("honeywellexpirestime", String.valueOf(System.currentTimeMillis()))
                    .apply();
            return accessToken;
        } catch (Exception e) {
            Loggers.error("GetHoneywellRefreshtoken", "refresh failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String accessToken) {
        // onPostExecute runs on the main thread, so Lyric_Thermostat.onTokenCame can touch its
        // views. A null token, or any other kind of context, gets no callback.
        if (accessToken != null && mContext instanceof Lyric_Thermostat) {
            ((Lyric_Thermostat) mContext).onTokenCame(accessToken);
        }
    }
}
