/*
 * Shows a sensor's on/off switch and keeps it in step with the bridge, the local database and the
 * server. onResume reads the IP, username and sensor id from the inherited statusObj, sets the
 * switch from "powerOn" and starts GetLightStatus, which reads config.on from the bridge. Toggling
 * the switch runs LightState, which PUTs {"on": state} straight to the bridge when
 * isConnectedToHome is true, or else wraps the request and relays it through the hub via
 * sendEvent. A confirmed result goes through updateStatus, which stores powerOn in the local
 * database and sends it to the server with setStatus.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventPhilipsAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens to the switch itself and receives eventStatus callbacks from the hub relay task.
 */
public class PhillipsSensoreActivity extends BaseStatusActivity implements CompoundButton.OnCheckedChangeListener, SendEventPhilipsAsyncTask.PhilipsEventListener {

    public MessageAlertDialog messageAlertDialog;
    Typeface font;
    SwitchCompat lightOnOff;
    @BindView(R.id.tvTitle)
    TextView roomName;
    private String PROTOCOL = "http:";
    /**
     * Holds the URL of the most recently constructed LightState or GetLightStatus; each task keeps
     * its own copy for doInBackground.
     */
    private String LIGHT_NAME_URL = "";
    /**
     * This field and the next three are refreshed from statusObj on each onResume and passed into
     * every task.
     */
    private String ip;
    private String rname;
    private String uname;
    private String lightno;
    private SharedPreferences pref_obj;
    private MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_philips_sensor);
        ButterKnife.bind(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        roomName.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().getExtras() != null) {
            getIntent().getBundleExtra("BridgeListKey");
            rname = getIntent().getExtras().getString("roomName");
            roomName.setText(rname);
            roomName.setTypeface(font);
        }
        lightOnOff = (SwitchCompat) findViewById(R.id.psensoreSwitch);
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // optString gives an empty string for a missing key, and that empty text goes into the
        // request URLs.
        ip = statusObj.optString("ip_address");
        uname = statusObj.optString("username");
        lightno = statusObj.optString("luminaireuniqueid");
        // Only "1" (in any case) means on; any other value, including a missing key, unchecks the
        // switch.
        if (statusObj.optString("powerOn").equalsIgnoreCase("1")) {
            lightOnOff.setChecked(true);
        } else {
            lightOnOff.setChecked(false);
        }

        // The listener is attached after setChecked, so on the first resume setting the switch
        // from stored status sends no request.
        lightOnOff.setOnCheckedChangeListener(this);
        // The bridge state is fetched again on each resume.
        new GetLightStatus(ip, uname, lightno).execute();
    }

    /**
     * Writes powerOn as the number 0 or 1 into the local "PhilipsHuelights" record, and as the
     * string "0" or "1" to the server.
     */
    private void updateStatus(boolean isChecked) {
        JSONObject obj = new JSONObject();
        try {
            if (!isChecked) {
                obj.put("powerOn", 0);
                setStatus(boneid, "powerOn", "0");
            } else {
                obj.put("powerOn", 1);
                setStatus(boneid, "powerOn", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bOneDBHelper.insertDeviceStatus("PhilipsHuelights", boneid, obj);
        Loggers.error("Philips Status Updated :" + isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends on=true and unchecked sends on=false. Without connectivity the switch is
        // put back and an alert is shown; no request is sent.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (isChecked) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                LightState gl = new LightState(ip, uname, lightno, true);
                gl.execute();
            } else {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                LightState gl = new LightState(ip, uname, lightno, false);
                gl.execute();
            }
        } else {
            // The listener is detached while the switch is reverted, so the revert does not
            // re-enter this method.
            lightOnOff.setOnCheckedChangeListener(null);
            lightOnOff.setChecked(!isChecked);
            lightOnOff.setOnCheckedChangeListener(this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * Called from LightState's background thread, so the work is posted to the UI thread; any open
     * progress dialog is replaced by the "applying change" message, which eventStatus dismisses
     * later.
     */
    public void sendEvent(final int actionCode, final JSONObject body) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
                messageProgressDialog.showProgress(getResources().getString(R.string.applying_cheange));
                SendEventPhilipsAsyncTask task = new SendEventPhilipsAsyncTask(PhillipsSensoreActivity.this, PhillipsSensoreActivity.this, boneid, actionCode, body.toString());
                task.execute();
            }
        });
    }

    /**
     * status and isSwitchedON are not used; the relay path only closes the dialog and does not
     * call updateStatus.
     */
    @Override
    public void eventStatus(int status, boolean isSwitchedON) {
        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
    }

    /**
     * Sends the on/off change to the sensor's config; the bridge reply drives updateStatus only on
     * the direct path.
     */
    private class LightState extends AsyncTask<Void, Void, String> {

        String ip;
        String uri;
        String url;
        boolean sentToHub;
        private String data;
        private boolean state;
        /**
         * Passed as the action code when the request is relayed through the hub.
         */
        int action = 1;

        public LightState(String ip, String uname, String no, Boolean state) {
            this.state = state;
            this.ip = ip;
            uri = "/api/" + uname + "/sensors/" + no + "/config";
            url = PROTOCOL + "//" + ip + uri;
            LIGHT_NAME_URL = url;
            Loggers.error(LIGHT_NAME_URL);
        }
        /**
         * This form leaves state false, so a task built with it would send on=false.
         */
        public LightState(String ip, String uname, String no) {
            this.ip = ip;
            uri = "/api/" + uname + "/sensors/" + no + "/config";
            url = PROTOCOL + "//" + ip + uri;
            LIGHT_NAME_URL = url;
            Loggers.error("Philips" + LIGHT_NAME_URL);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                JSONObject postBody = new JSONObject();
                postBody.put("on", state);
                data = postBody.toString();
                // The inherited isConnectedToHome flag chooses between a direct PUT on the local
                // network and a relay through the hub.
                if (isConnectedToHome) {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        con.setRequestMethod("PUT");
                        con.setDoOutput(true);
                /* Start of Buffer with dataOutputStream*/
                        OutputStream out = con.getOutputStream();
                        DataOutputStream dost = new DataOutputStream(out);
                        try {
                            dost.write(data.getBytes());
                            dost.flush();
                        } finally {
                            dost.close();
                        }
/* End of Buffer with dataOutputStream*/
                        int resCode = con.getResponseCode();
                        if (resCode == HttpURLConnection.HTTP_OK) {
                            String jsonAsStr = Utils.getString(con.getInputStream());
                            return jsonAsStr;
                        }
                    } finally {
                        con.disconnect();
                    }
                } else
                {
                    // The hub receives the same body as a JSON object, plus the host and the path
                    // without the host, so it can repeat the PUT itself.
                    JSONObject json = new JSONObject();
                    json.put("http_body", new JSONObject(data));
                    json.put("http_host", ip);
                    json.put("http_URI", uri);

                    // sentToHub keeps onPostExecute from closing the dialog; this path returns
                    // null, so updateStatus is not called here.
                    if (Hub.getHubStatus()) {
                        sentToHub = true;
                        sendEvent(action, json);
                    } else {
                        // The alert runs on the UI thread because doInBackground does not;
                        // pressing OK closes the screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (messageProgressDialog.isShowing()) {
                                    messageProgressDialog.dismissProgress();
                                }
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                                    @Override
                                    public void onOkClicked(View view) {
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("PhilipsSensore", "onPostExecute: Result " + s);
            // In the hub case the dialog stays open until eventStatus closes it.
            if(!sentToHub && messageProgressDialog.isShowing())
            {
                messageProgressDialog.dismissProgress();
            }
            try {

                if (s != null) {
                    // Only the first element is checked for "success"; an empty array or a reply
                    // that is not an array throws and is caught below.
                    JSONArray array = new JSONArray(s);
                    JSONObject obj = array.getJSONObject(0);
                    boolean successVal = obj.has("success");
                    if (successVal)
                        updateStatus(state);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /*Get Status of the light*/
    private class GetLightStatus extends AsyncTask<Void, Void, String> {

        String ip;
        String uri;
        private String data;
        int action = 1;
        private boolean state;
        String url;

        public GetLightStatus(String ip, String uname, String no) {
            this.state = state;
            this.ip = ip;
            // No "/config" suffix: this reads the whole sensor record, whose "config" object holds
            // "on".
            uri = "/api/" + uname + "/sensors/" + no;
            url = PROTOCOL + "//" + ip + uri;
            LIGHT_NAME_URL = url;
            Loggers.error("philips" + LIGHT_NAME_URL);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Away from home no request is made, so the result is null and only the dialog is
                // closed.
                if (isConnectedToHome) {
                    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        con.setRequestMethod("GET");
                        int resCode = con.getResponseCode();
                        if (resCode == HttpURLConnection.HTTP_OK) {
                            String jsonAsStr = Utils.getString(con.getInputStream());
                            return jsonAsStr;
                        }
                    } finally {
                        con.disconnect();
                    }
                }
            } catch (IOException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("PhilipsSensore", "onPostExecute: Result " + s);
            if(messageProgressDialog.isShowing())
            {
                messageProgressDialog.dismissProgress();
            }
            try {

                if (s != null) {
                    // Any reply that parses is written back through updateStatus, so each resume
                    // sends the bridge state to the server and the database even when it has not
                    // changed.
                    JSONObject object = new JSONObject(s);
                    JSONObject obj = object.getJSONObject("config");
                    Boolean stat = obj.getBoolean("on");
                    updateStatus(stat);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one key/value pair for a device to the server through Retrofit, for example bId with
     * {"powerOn":"1"}.
     */
    public void setStatus(String bId, String key, String status) {
        pDialog.showProgressDialog(3000);
        JSONObject statusObj = new JSONObject();
        try {
            statusObj.put(key, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyStr = statusObj.toString();

        // The org.json object is turned into a Gson JsonObject through its string form, because
        // the request model holds a Gson object.
        JsonObject reqObject = (JsonObject) new JsonParser().parse(bodyStr);

        BOneServiceApi bOneService = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        // The request starts as a copy of the PostDefaults fields; the device id and the status
        // object are then set on it.
        SetStatusGsonRequest setStatusRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusRequest.setDeviceBOneId(bId);
        setStatusRequest.setReqObject(reqObject);
        Loggers.error("sendSecurityStateEvent req obj= " + statusObj);
        Call<ResponseBody> call = bOneService.setDeviceGsonStatus(setStatusRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject;
                // The reply is parsed but not used beyond the log line.
                String responseBody = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("sendSecurityStateEvent response: " + responseBody);
                try {
                    jsonObject = new JSONObject(responseBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                // The progress dialog is cancelled only here, on failure.
                pDialog.cancelProgressDialog();
            }
        });
    }
}
