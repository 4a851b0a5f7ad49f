/*
 * Posts a password-grant form to the Insteon token endpoint off the main thread and passes the
 * returned access_token to DBInsteon.updateAccessToken, whose boolean becomes the result. The
 * two-argument constructor leaves the context null, so that run saves the token without reporting
 * back. Otherwise onPostExecute hands the context "true" or "false" as text.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonListener;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs in to the Insteon cloud again with the stored account, saves the new access token with
 * DBInsteon.updateAccessToken, and then calls status() on a context that is an InsteonListener.
 */
public class InsteonLoginAsync extends AsyncTask<Void, Void, Boolean> {

    private final Context mContext;
    private final String userName;
    private final String password;

    public InsteonLoginAsync(String userName, String password) {
        this(null, userName, password);
    }

    public InsteonLoginAsync(Context context, String userName, String password) {
        this.mContext = context;
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Request request = new Request.Builder().url(Constants.INSTEON_MAIN_URL + "/oauth2/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", userName)
                        .add("password", password).add("client_id", Constants.INSTEON_API_KEY).build())
                .build();
        // Each run builds its own OkHttpClient, and try-with-resources closes the reply even when
        // reading or parsing it throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return DBInsteon.updateAccessToken(new JSONObject(response.body().string()).getString("access_token"));
        } catch (Exception e) {
            Loggers.error("InsteonLoginAsync", "login failed: " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // A null context fails instanceof, so no callback is made.
        if (mContext instanceof InsteonListener) {
            ((InsteonListener) mContext).status(String.valueOf(success));
        }
    }
}
