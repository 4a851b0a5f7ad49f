/*
 * Performs a GET against an Insteon cloud API path and hands the reply to whichever of three
 * Insteon screens created the task. The reply is tagged with the request type so the screen knows
 * what it asked for. The type getSensoreState switches to an event-stream read that gathers events
 * until the socket goes quiet. Every other type reads a single reply body. Errors are logged and
 * deliver null to the screen.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.AddInsteonDeviceDeatilsActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonLoginActivity;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonSensoreStatusActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class InsteonExecutionTask extends AsyncTask<String, String, String> {
    private Context context;
    private String access_token;
    /**
     * Appended right after the API base with no separator added, so it must carry its own leading
     * slash.
     */
    private String exceesUrl;
    /**
     * Passed back unchanged with the reply. The value getSensoreState, in any case, also changes
     * how the reply is read.
     */
    private String type;

    public InsteonExecutionTask(Context context, String exceesUrl, String access_token, String type) {

        this.context = context;
        this.exceesUrl = exceesUrl;
        this.access_token = access_token;
        this.type = type;
    }

    @Override
    protected String doInBackground(String... params) {

        HttpClient httpClient = new DefaultHttpClient();
        String url = "https://connect.insteon.com/api/v2" + exceesUrl;

        Loggers.error("InsteonExecuteUrl" + url);

        HttpGet httpGet = new HttpGet(url);

        try {

            if (type.equalsIgnoreCase("getSensoreState")) {

                httpGet.setHeader("Content-Type", "text/event-stream");
                // This 5-second read timeout is set only for the stream case; other requests keep
                // the client's default.
                HttpConnectionParams.setSoTimeout(httpClient.getParams(), 5000);
            } else {
                httpGet.setHeader("Content-Type", "application/json");
            }

            httpGet.setHeader("Authentication", "APIKey YOUR_INSTEON_API_KEY");
            httpGet.setHeader("Authorization", "Bearer " + access_token);


            // The event stream stays open, so its events are kept as they come until it has been
            // quiet for 5 seconds.
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpentity = httpResponse.getEntity();
            if (type.equalsIgnoreCase("getSensoreState")) {
                ByteArrayOutputStream events = new ByteArrayOutputStream();
                try {
                    // The read timeout is treated as the normal end of the stream. Whatever bytes
                    // arrived are decoded as UTF-8, and a stream with no events gives an empty
                    // string rather than null.
                    httpentity.writeTo(events);
                } catch (SocketTimeoutException e) {
                }
                return events.toString("UTF-8");
            }
            // Non-stream replies are returned whatever the status code.
            String responce = EntityUtils.toString(httpentity);
            return responce;
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            Loggers.error("insteon get Hubs UnsupportedEncodingException");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            Loggers.error("insteon get Hubs ClientProtocolException");
        } catch (IOException e) {
            e.printStackTrace();
            Loggers.error("insteon get Hubs IOException");
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        // Reached only after an exception, so the screen receives null.
        return null;
    }

    @Override
    protected void onPostExecute(String responce) {
        super.onPostExecute(responce);

        Loggers.error("insteon get Hubs response" + responce);

        // The checks are exclusive. A context of none of these types gets only the log line.
        if (context instanceof InsteonLoginActivity) {

            ((InsteonLoginActivity) context).onResponse(type, responce);

        } else if (context instanceof AddInsteonDeviceDeatilsActivity) {

            ((AddInsteonDeviceDeatilsActivity) context).onResponse(type, responce);

        } else if (context instanceof InsteonSensoreStatusActivity) {
            // The sensor screen's onResponse declares IOException, which is printed and dropped
            // here.
            try {
                ((InsteonSensoreStatusActivity) context).onResponse(type, responce);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
