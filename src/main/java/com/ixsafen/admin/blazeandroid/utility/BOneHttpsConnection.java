/*
 * The three public helpers convert JSONObject bodies to strings and pass the token only when
 * withToken is true, then all go through send. BOneHttpConnection also calls send, with the cloud
 * socket factory. send opens the connection, sets the headers, writes any body and reads the whole
 * reply, whatever the status. An error status without a body surfaces as an IOException.
 */
package com.ixsafen.admin.blazeandroid.utility;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * HTTPS requests to other makers' services (cameras, thermostats), with an optional bearer token.
 * Each returns the reply body, error replies included.
 */
public class BOneHttpsConnection {

    /**
     * The same 60 s limit applies to connecting and to each read; exceeding either throws
     * SocketTimeoutException, which is an IOException.
     */
    private static final int TIMEOUT_MS = 60000;
    private String tag;

    public BOneHttpsConnection(String tag) {
        this.tag = tag;
    }

    public static String executeHttpPost(String url, JSONObject body, boolean withToken, String token, boolean isJson) throws IOException {
        // POST and DELETE pass a null factory, so they use the platform's default TLS trust.
        return send("POST", url, body == null ? null : body.toString(), isJson, withToken ? token : null, null);
    }

    public static String executeHttpDelete(String url, JSONObject body, boolean withToken, String token, boolean isJson) throws IOException {
        return send("DELETE", url, body == null ? null : body.toString(), isJson, withToken ? token : null, null);
    }

    /** The parameters, when given, are appended to the url as URL-encoded JSON. */
    public static String executeHttpGet(String url, JSONObject params, boolean withToken, String token) throws IOException {
        // The encoded JSON is appended with no separator, so the caller's url must supply any "?"
        // or "name=". For example, {"a":1} becomes %7B%22a%22%3A1%7D.
        if (params != null) url = url + URLEncoder.encode(params.toString(), "UTF-8");
        return send("GET", url, null, false, withToken ? token : null, null);
    }

    /**
     * Sends one request and returns the reply body; an error status with no body throws. The
     * socket factory, when given, replaces the default TLS trust.
     */
    static String send(String method, String url, String body, boolean isJson, String token, SSLSocketFactory sslFactory) throws IOException {
        Loggers.error("BOneHttps", method + " " + url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Only HTTPS connections take the factory; for a plain http url it is ignored.
            if (sslFactory != null && connection instanceof HttpsURLConnection)
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslFactory);
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            if (isJson) connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
            if (body != null) {
                // Output must be enabled before getOutputStream. Requests without a body skip this
                // step and send no content.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Reading the code sends the request. Below 400 the reply comes from the input stream;
            // at 400 or above it comes from the error stream, so the caller gets the error body
            // instead of an exception.
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream returns null when the error reply has no body, which is the one
            // status case that throws.
            if (in == null) throw new IOException("HTTP " + code + " from " + url);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                // Copies 8192 bytes at a time until read returns -1.
                for (int n; (n = in.read(buffer)) != -1; ) reply.write(buffer, 0, n);
            } finally {
                in.close();
            }
            // Decoded as UTF-8 regardless of any charset the server declares.
            return reply.toString("UTF-8");
        } finally {
            // Runs even when reading throws.
            connection.disconnect();
        }
    }
}
