/*
 * Sends a get_status command for one Insteon device by posting JSON with a bearer token to the
 * commands endpoint, on a worker thread. The reply should carry a command id. onPostExecute reads
 * that id and, one second later, starts GetInsteonLatestResponce with the same listener, category,
 * device and token to fetch the command's result.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.os.AsyncTask;
import android.os.Handler;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.mydevices.insteon.InsteonListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInsteonLatestStatus extends AsyncTask<String, String, String> {
    private InsteonListener insteonListner;
    String catagoryId, deviceId;
    String access_token;

    public GetInsteonLatestStatus(InsteonListener insteonListner, String catagoryId, String deviceId, String access_token) {
        this.catagoryId = catagoryId;
        this.deviceId = deviceId;
        this.insteonListner = insteonListner;
        this.access_token = access_token;
        Loggers.error("Insteon :" + this.catagoryId + "   and " + this.deviceId);
    }

    @Override
    protected String doInBackground(String... params) {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpClient httpclient;
        // This client is the one used for the request and is shut down in finally on every path.
        httpclient = new DefaultHttpClient();
        final String url = "https://connect.insteon.com/api/v2/commands";
        HttpPost httppost = new HttpPost(url);
        JSONObject jsonObject = new JSONObject();
        StringEntity jsonParam = null;
        try {
            // With deviceId "abc" the body becomes {"command":"get_status","device_id":"abc"}.
            jsonObject.put("command", "get_status");
            jsonObject.put("device_id", deviceId);
            // The StringEntity constructor can throw UnsupportedEncodingException, which is caught
            // first below.
            jsonParam = new StringEntity(jsonObject.toString());
            httppost.setEntity(jsonParam);
            httppost.setHeader("Content-Type", "application/json");
            httppost.setHeader("Authentication", "APIKey YOUR_INSTEON_API_KEY");
            httppost.setHeader("Authorization", "Bearer " + access_token);


            String result = "";
            // Returned unparsed. Any caught exception returns null, which onPostExecute reports as
            // 101 with "ok".
            result = EntityUtils.toString(httpclient.execute(httppost).getEntity());
            return result;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Loggers.error("InsteonErrorUnsupportedEncoding");
        } catch (ClientProtocolException e) {
            Loggers.error("InsteonErrorClientprotocal");
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Loggers.error("InsteonErrorexecption");
        } catch (JSONException e) {
            e.printStackTrace();
            Loggers.error("InsteonJSONException");
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        Loggers.error("Insteon  repetask  responce" + strResult);

        try {
            // A null result makes this constructor throw NullPointerException, which the second
            // catch turns into the 101 report.
            JSONObject jo = new JSONObject(strResult);

            // The command id is required; a reply without it throws JSONException, and no result
            // poll is scheduled.
            String id = jo.getString("id");

            // Created in onPostExecute on the main thread, so the Handler binds to the main
            // looper, and the delayed Runnable starts the next task from that thread.
            final Handler handler = new Handler();
            final String finalId1 = id;
            // Poll the command result after a short delay
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetInsteonLatestResponce getResponce = new GetInsteonLatestResponce(insteonListner, finalId1, catagoryId, deviceId, access_token);
                    // The thread pool executor lets this request run alongside other AsyncTasks
                    // instead of waiting in the default serial queue.
                    getResponce.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                }
            }, 1000);

        } catch (JSONException e) {
            // Errors are reported at once, and no result poll is started.
            insteonListner.statusLevel(101, "ok");
            Loggers.error("InsteonJSONException");
            e.printStackTrace();
        } catch (NullPointerException e) {
            insteonListner.statusLevel(101, "ok");

            Loggers.error("InsteonNullException");
        }

    }
}
