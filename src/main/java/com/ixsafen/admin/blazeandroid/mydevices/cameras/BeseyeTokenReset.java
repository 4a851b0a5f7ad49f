/*
 * A background task that deletes each device's motion and human event triggers on the camera
 * service using the stored access token. doInBackground calls deleteToken once per trigger. On an
 * "invalid_token" reply, getRefreshToken stores new tokens and calls deleteToken again for the
 * same trigger. On ReturnCode 0, the matching event status becomes "0" on the device, in DBCameras
 * and on the backend through setStaus. The type field tells deleteToken and getRefreshToken which
 * trigger is in progress, and the static backup collects the devices processed and the latest
 * tokens.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BeseyeTokenReset extends AsyncTask<String, String, String> {
    private static final int MOTION = 0;
    private static final int HUMAN = 1;
    /**
     * Static and replaced by each constructor call, so it reflects the most recently created task
     * and is shared by all instances.
     */
    public static Backup backup;
    private final ProgressDialog dialog;
    private final ArrayList<BeseyeDevice> devices;
    private final SharedPreferences sp;
    private Context context;
    /**
     * Set to MOTION or HUMAN before each deleteToken call. Both the status branch and the refresh
     * retry read it, so the retry targets the same trigger.
     */
    private int type;

    public BeseyeTokenReset(Context context, ArrayList<BeseyeDevice> devices) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait..");
        this.devices = devices;
        sp = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        backup = new Backup();
    }

    @Override
    protected void onPreExecute() {
        dialog.show();
    }


    @Override
    protected void onPostExecute(String result) {

        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected String doInBackground(String... key) {

        // Any exception, including an interrupted sleep, ends the loop. The remaining devices are
        // then skipped, and the task still returns null.
        try {
            long start = 0, sleepTime, prev, end;
            Gson gson = new Gson();
            start = System.currentTimeMillis();
            int i = 0;
            for (BeseyeDevice device : devices) {
                if (backup != null) {
                    // Every device is added to backup before its deletes run, whether or not they
                    // succeed.
                    backup.urls.add(device);
                }
                Loggers.error("ra besey_" + (i++) + " :" + gson.toJson(device));
                JSONObject accessBody = new JSONObject();
                String url1 = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + device.getMotion_event_trigger_id();
                type = MOTION;
                deleteToken(device, accessBody, url1);
                prev = start;
                // Trace: if the motion delete took 300 ms since start, the thread sleeps 300 ms.
                // Because end is taken before that sleep, the second interval covers the 300 ms
                // sleep plus the human delete time. For example, a 200 ms human delete gives a 500
                // ms sleep. The sleep only happens when the interval is under 1000 ms.
                end = System.currentTimeMillis();
                sleepTime = end - prev;
                if (sleepTime < 1000) Thread.sleep(sleepTime);
                Loggers.error("ra sleep time " + sleepTime);
                accessBody = new JSONObject();
                String url2 = EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + device.getHuman_event_trigger_id();
                type = HUMAN;
                deleteToken(device, accessBody, url2);
                // start is taken before the following sleep, so the next device's first interval
                // also includes that sleep.
                start = System.currentTimeMillis();
                prev = end;
                sleepTime = start - prev;
                if (sleepTime < 1000) Thread.sleep(sleepTime);
                Loggers.error("ra sleep time for next dev " + sleepTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void deleteToken(BeseyeDevice device, JSONObject accessBody, String url1) {
        // The instance is built with "beseye" and then discarded. The delete itself goes through
        // the static executeHttpDelete.
        new BOneHttpsConnection("beseye");
        Loggers.error(url1);

        String accessToken;
        try {
            // The token is read fresh on each call, so the retry after a refresh sends the new
            // token.
            accessToken = sp.getString("beseyeaccesstoken", "");
            if (backup != null) backup.access = accessToken;
            // A null reply is only logged, and that trigger is not retried.
            String response = BOneHttpsConnection.executeHttpDelete(url1, accessBody, true, accessToken, true);
            if (response != null) {
                Loggers.error("ra Beseye Response == " + response);
                JSONObject jsonObject = new JSONObject(response);
                // An expired access token is refreshed and the delete retried
                if (jsonObject.has("error") && jsonObject.getString("error").equalsIgnoreCase("invalid_token")) {
                    getRefreshToken(device);
                } else {
                    DBCameras dbCameras = new DBCameras();
                    // Only ReturnCode 0 changes status. The database update runs right away, while
                    // the backend post in setStaus is asynchronous.
                    if (jsonObject.has("ReturnCode") && jsonObject.getInt("ReturnCode") == 0) {
                        if (type == MOTION) {
                            device.setMotion_event_status("0");
                            setStaus(device.getDeviceBOneId(),"motion_event_status", "0");
                        } else {
                            device.setHuman_event_status("0");
                            setStaus(device.getDeviceBOneId(), "human_event_status", "0");
                        }
                        dbCameras.updateCamera(device);
                    }
                }
            } else {
                Loggers.error("ra response came null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs a form body carrying the refresh token and client credentials. On HTTP 200 it parses a
     * BeseyeTokenResponse, saves both tokens and the refresh time, updates backup and the device,
     * and retries the delete for the current type. Any other status has its error body logged with
     * no retry. JSON or Gson errors are not IOExceptions, so they propagate to deleteToken's
     * catch.
     */
    private void getRefreshToken(BeseyeDevice device) {
        final URL url;
        HttpURLConnection urlConnection = null;
        try {
            url = new URL(EcobeeConstants.BESEYE_BASE_URL + "/oauth/oauth/token");

            urlConnection = (HttpURLConnection) url
                    .openConnection();
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setReadTimeout(2 * 60000);
            // Each timeout is 2 × 60000 = 120000 ms, or two minutes.
            urlConnection.setConnectTimeout(2 * 60000);


            OutputStreamWriter writer = new OutputStreamWriter(urlConnection.getOutputStream());

            writer.write("grant_type=refresh_token&client_id=" + EcobeeConstants.BESEYE_CLIENT_ID + "&client_secret=" + EcobeeConstants.BESEYE_CLIENT_SECRET + "&refresh_token=" + sp.getString("beseyerefreshtoken", ""));

            writer.flush();
            writer.close();
            // getOutputStream already opened the connection, so this call has no further effect.
            urlConnection.connect();
            BufferedReader reader = null;
            StringBuilder sb = new StringBuilder();
            String line = null;
            Loggers.error("ra " + urlConnection.getResponseCode());
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream()));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                Loggers.error("ra token refreshed");
                BeseyeTokenResponse response = new Gson().fromJson(sb.toString(), BeseyeTokenResponse.class);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("beseyeaccesstoken", response.getAccessToken());
                editor.putString("beseyerefreshtoken", response.getRefreshToken());
                editor.putString("beseyeexpirationtime", "" + Calendar.getInstance().getTimeInMillis());
                editor.apply();
                if (backup != null) {
                    backup.access = response.getAccessToken();
                    backup.refresh = response.getRefreshToken();
                }
                // apply() updates the in-memory preferences at once, so these reads return the
                // tokens just stored.
                device.setAccess_token(sp.getString("beseyeaccesstoken", ""));
                device.setRefresh_token(sp.getString("beseyerefreshtoken", ""));
                device.setExpiresin(sp.getString("beseyeexpirationtime", ""));
                if (type == MOTION)
                    deleteToken(device, new JSONObject(), EcobeeConstants.BESEYE_DELETE_MOTION + "/" + device.getMotion_event_trigger_id());
                else
                    deleteToken(device, new JSONObject(), EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + device.getHuman_event_trigger_id());
            } else {
                reader = new BufferedReader(
                        new InputStreamReader(urlConnection.getErrorStream()));
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                Loggers.error("ra error1:" + sb.toString());


            }
        } catch (IOException e) {
            e.printStackTrace();
            Loggers.error("ra error2:" + e.getMessage());

        } finally {
            // Runs on every path, but only after the nested deleteToken retry returns, so the
            // connection stays open during that retry.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Wraps a single key/value pair in the default request for the given device id and posts it
     * asynchronously. The reply is only logged, and no local state changes here.
     */
    public void setStaus(String deviceId, String key, String value) {
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strReq = reqObj.toString();
        JsonObject reqObject = (JsonObject) new JsonParser().parse(strReq);
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        BOneServiceApi baseService = retrofit.create(BOneServiceApi.class);

        SetStatusGsonRequest setStatusJsonRequest_s = new Gson()
                .fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusJsonRequest_s.setDeviceBOneId(deviceId);
        setStatusJsonRequest_s.setReqObject(reqObject);

        Loggers.error("sendSecurityStateEvent req obj= " + reqObj);
        Call<ResponseBody> setDeviceStatus = baseService.setDeviceGsonStatus(setStatusJsonRequest_s);
        setDeviceStatus.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jPost = new JsonPosts();
                String res = jPost.inputStreamToJson(response).toString();
                Loggers.error("ra sendSecurityStateEvent response: " + res);

                try {
                    // Parses the reply only to see whether it is JSON. The object is discarded,
                    // and a parse error is just printed.
                    new JSONObject(res);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("ra sendSecurityStateEvent==fail");

            }
        });
    }


    /**
     * An inner class holding the devices attempted and the last access and refresh tokens used or
     * obtained, all in public mutable fields.
     */
    public class Backup {
        public ArrayList<BeseyeDevice> urls;
        public String refresh, access;

        public Backup() {
            this.urls = new ArrayList<>();
        }
    }
}
