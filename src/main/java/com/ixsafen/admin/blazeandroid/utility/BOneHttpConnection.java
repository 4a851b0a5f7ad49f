package com.ixsafen.admin.blazeandroid.utility;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;

import org.json.JSONObject;

import java.io.IOException;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * JSON requests to the hub cloud over the app's pinned certificate; each returns the reply body.
 */
public class BOneHttpConnection {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient okHttpClient;
    private String tag;

    public BOneHttpConnection() {
        this("BOneHttpConnection");
    }

    public BOneHttpConnection(Context context) {
        this();
    }

    public BOneHttpConnection(String tag) {
        this.tag = tag;
    }

    /** Returns the reply, or "" when the request fails. */
    public String httpPost(String url, JSONObject body) {
        return httpPost(url, body == null ? null : body.toString());
    }

    /** Returns the reply, or "" when the request fails. */
    public String httpPost(String url, String body) {
        try {
            return httpPost1(url, body);
        } catch (IOException e) {
            Loggers.error(tag, "POST " + url + " failed: " + e);
            return "";
        }
    }

    public String httpPost1(String url, String body) throws IOException {
        return BOneHttpsConnection.send("POST", url, body, true, null, cloudSsl());
    }

    /** Returns the reply, or "" when the request fails. */
    public String httpGet(String url) {
        try {
            return BOneHttpsConnection.send("GET", url, null, false, null, cloudSsl());
        } catch (IOException e) {
            Loggers.error(tag, "GET " + url + " failed: " + e);
            return "";
        }
    }

    /** Posts JSON to another maker's service with OkHttp and the default trust. */
    public String okHttpPost(String url, String body) throws IOException {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
        try (Response response = okHttpClient.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : "";
        }
    }

    private static SSLSocketFactory cloudSsl() {
        return BOneApplication.getInstance() != null ? BOneApplication.getInstance().getSSL() : null;
    }
}
