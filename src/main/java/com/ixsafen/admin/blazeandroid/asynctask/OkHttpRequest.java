/*
 * Adds every map entry to one form body and posts it with a single client that all calls share. It
 * returns the body text, or "" when there is no body. Network failures reach the caller as
 * IOException rather than being caught.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form-encoded POSTs over OkHttp; returns the reply body, error replies included.
 */
public class OkHttpRequest {

    private static final OkHttpClient client = new OkHttpClient();

    public static String sendPost(String url, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }
}
