/*
 * Shows the live state of one smoke and carbon-monoxide alarm and keeps a local and a server copy
 * of it. onCreate reads the ids from the intent extras and loads the cached NestSmokeSensor from
 * DBSensors. When a cached record exists, it starts the remote API with the record's token and
 * expiration and draws the cached values. addListeners subscribes to alarm updates, and each
 * onSmokeCOInfoUpdated picks the alarm whose device id matches, copies its fields into the shared
 * nestSmokeSensor and redraws through updateUI; if nothing matches, it offers to delete the
 * device. onStop writes nestSmokeSensor back to the database and posts it to the server.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBSensors;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.NestSmokeSensor;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusNestSmokeSensorRequest;
import com.ixsafen.admin.blazeandroid.mydevices.MyDevicesDeviceHistoryActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.caltanix.sdk.Camera;
import com.caltanix.sdk.SmokeCOAlarm;
import com.caltanix.sdk.Structure;
import com.caltanix.sdk.Thermostat;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements NestListener so device lists can be delivered here; only the smoke/CO callback does
 * any work, while the camera, structure and thermostat callbacks are empty.
 */
public class NestProtectActivity extends NestBaseActivity implements NestListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSensorStatus)
    TextView tvSensorStatus;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.tvBattery)
    TextView tvBattery;
    @BindView(R.id.tvlastmodified)
    TextView tvlastmodified;
    @BindView(R.id.tvlastmodifiedtitle)
    TextView tvlastmodifiedtitle;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.ivSensorStatus)
    ImageView ivSensorStatus;

    /**
     * Ids from the launching intent; each defaults to an empty string when its extra is absent,
     * and stays null when the intent carries no extras at all.
     */
    private String deviceId;
    private String categoryid;
    private String bOneId, devicename;
    private DBSensors dbSensors;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Single shared model: filled from the database in onCreate, overwritten by each update
     * callback, read by updateUI, and saved and posted in onStop.
     */
    NestSmokeSensor nestSmokeSensor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest_protect);
        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);

        Typeface tf_regular = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(tf_regular);

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout; the typeface calls below would hit null fields if they ran before it.
        ButterKnife.bind(this);

        tvTitle.setTypeface(tf_regular);
        tvSensorStatus.setTypeface(tf_regular);
        tvlastmodified.setTypeface(tf_regular);
        tvBattery.setTypeface(tf_regular);
        tvlastmodifiedtitle.setTypeface(tf_regular);
        textView3.setTypeface(tf_regular);
        textView8.setTypeface(tf_regular);

        ImageView imgSettings = (ImageView) mToolbar.findViewById(R.id.imgSettings);
        imgSettings.setVisibility(View.GONE);
        imgSettings.setOnClickListener(v -> {

            Intent intent = new Intent(NestProtectActivity.this, MyDevicesDeviceHistoryActivity.class);
            intent.putExtra("bOneId", bOneId);
            intent.putExtra("devicename", devicename);
            intent.putExtra("NotifyMe", false);
            intent.putExtra("DeviceId", deviceId);
            intent.putExtra("CategoryId", categoryid);
            startActivity(intent);

        });

        dbSensors = new DBSensors();
        // Cached state is keyed by bOneId; a null result means nothing has been stored for this
        // device yet.
        nestSmokeSensor = dbSensors.getNestSmokeCoInfo(bOneId);

        // Registered before initNestApi runs below, so that updates started by the API can reach
        // this activity.
        setNestListener(this);
        messageAlertDialog = new MessageAlertDialog(NestProtectActivity.this);
        if (nestSmokeSensor != null) {
            initNestApi(nestSmokeSensor.getToken(), nestSmokeSensor.getExpiration());
            // A stored name is taken as the sign that the cache holds device data worth drawing;
            // otherwise the screen waits for the first update.
            if (nestSmokeSensor.getName() != null) {
                updateUI();
            }
        } else {
            // An empty model gives the rest of the lifecycle a non-null object to work on; the API
            // is not started in this case.
            nestSmokeSensor = new NestSmokeSensor();
        }
    }

    @Override
    public void addListeners() {
        addSmokeListener();
    }

    @Override
    public void onSmokeCOInfoUpdated(ArrayList<SmokeCOAlarm> smokeCOAlarms) {
        SmokeCOAlarm smokeCOAlarm = null;
        for (int i = 0; i < smokeCOAlarms.size(); i++) {
            if (nestSmokeSensor.getDeviceId().equalsIgnoreCase(smokeCOAlarms.get(i).getDeviceId()))
                smokeCOAlarm = smokeCOAlarms.get(i);
        }
        // No match means the device is missing from the received list, so the user gets only a
        // delete choice (cancel is hidden), which removes it through deleteDevice.
        if (smokeCOAlarm == null) {
            Loggers.error("device deleted");
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.nest_delete_device));
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.delete), view -> {
                messageProgressDialog.showProgress(getResources().getString(R.string.deleting_device));
                // The id sent for deletion is read from the local connected-device record for this
                // bOneId and the selected hub, not from the remote alarm id.
                deleteDevice(bOneDBHelper.getConnectedDeviceInfo(bOneId, Hub.getSelectedHubId()).getDeviceId());
            });

            return;
        }
        try {
            // The alarm's string form is parsed as JSON to read the fields not taken through
            // getters: online flag, manual-test flag, where id and software version. optBoolean
            // yields false and optString an empty string when a key is absent.
            JSONObject jsonObject = new JSONObject(smokeCOAlarm.toString());
            nestSmokeSensor.setDeviceId(smokeCOAlarm.getDeviceId());
            nestSmokeSensor.setName(smokeCOAlarm.getName());
            nestSmokeSensor.setNamelong(smokeCOAlarm.getNameLong());
            nestSmokeSensor.setBatteryHealth(smokeCOAlarm.getBatteryHealth());
            nestSmokeSensor.setCoAlarmState(smokeCOAlarm.getCOAlarmState());
            nestSmokeSensor.setSmokeAlarmState(smokeCOAlarm.getSmokeAlarmState());
            nestSmokeSensor.setUiColorState(smokeCOAlarm.getUIColorState());
            nestSmokeSensor.setStructureid(smokeCOAlarm.getStructureId());
            nestSmokeSensor.setIsonline(jsonObject.optBoolean("is_online"));
            nestSmokeSensor.setIsManualTest(jsonObject.optBoolean("is_manual_test_active"));
            nestSmokeSensor.setWhereId(jsonObject.optString("where_id"));
            nestSmokeSensor.setLastconnection(smokeCOAlarm.getLastConnection());
            nestSmokeSensor.setSoftwareversion(jsonObject.optString("software_version"));
            updateUI();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to remove the device. The request is built from the default post fields,
     * tagged with this screen's bOneId, and carries device_id in its request object. Local data is
     * cleared only after the server confirms and the user taps OK.
     */
    private void deleteDevice(String deviceIdToDelete) {
        BOneServiceApi serviceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("device_id", deviceIdToDelete);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The defaults are written to a string and read back as the request type, so every shared
        // default field is copied into the new request.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(bOneId);
        setStatusGsonRequest.setReqObject(jsonObject1);
        Loggers.error("deleteDevice Request = " + jsonObject1);
        Call<ResponseBody> responseBodyCall = serviceApi.deleteDevice(setStatusGsonRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                Loggers.error("deleteDevice response: " + jsonObject.toString());
                JSONObject jsonObjectResponse = null;
                try {
                    // Reparsed from its string form; jsonObjectResponse stays null if that fails,
                    // and the status check below then treats the call as not deleted.
                    jsonObjectResponse = new JSONObject(jsonObject.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Status "1" is the only value treated as success; any other status just closes
                // the progress dialog without a message.
                if (jsonObjectResponse != null && jsonObjectResponse.optString("status").equals("1")) {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.device_delete_successfully));
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                        // The device record and its category's status row are both removed before
                        // returning to the device list; categoryid selects the status table.
                        bOneDBHelper.deleteDeviceData(bOneId, Hub.getSelectedHubId());
                        bOneDBHelper.deleteStatus(DBTableNames.getTableName(categoryid), bOneId);
                        MainActivity.gotoDevices(NestProtectActivity.this, true);
                    });

                }
                // Runs for every response, success or not, so the progress dialog shown before the
                // call is always closed.
                messageProgressDialog.dismissProgress();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    @Override
    public void onCamerasUpdated(ArrayList<Camera> cameras) {

    }

    @Override
    public void onStructureUpdated(ArrayList<Structure> structure) {
    }

    @Override
    public void onThermostatInfoUpdated(ArrayList<Thermostat> thermostat) {
    }

    /**
     * Draws nestSmokeSensor on screen: the room name from the database, the current time as last
     * modified, a battery label, and a combined smoke/CO state with an icon. It also closes any
     * progress dialog, since this is where loading ends.
     */
    private void updateUI() {
        messageProgressDialog.dismissProgress();
        tvTitle.setText(bOneDBHelper.getDeviceRoomName(bOneId));
        // The time shown is the moment of the redraw, not the device's last connection time.
        tvlastmodified.setText("" + Utils.getTimeStamp());
        String coAlarmState = nestSmokeSensor.getCoAlarmState();
        String smokeAlarmState = nestSmokeSensor.getSmokeAlarmState();
        // A missing smoke state becomes empty, so it matches none of the cases below and the
        // status line keeps its previous text and icon.
        if (smokeAlarmState == null) {
            smokeAlarmState = "";
        }
        String batteryState = nestSmokeSensor.getBatteryHealth();
        String uiColorState = nestSmokeSensor.getUiColorState();

        Loggers.error("coAlarmState=" + coAlarmState + "=" + "smokeAlarmState=" + smokeAlarmState + "=" + "batteryState=" + batteryState + "=" + "uicolor=" + uiColorState);

        // Any battery value other than ok, ignoring case, shows the red LOW BATTERY label.
        if (batteryState.equalsIgnoreCase("ok")) {
            tvBattery.setText("OK");
            tvBattery.setTextColor(Color.parseColor("#516F7A"));
        } else {
            tvBattery.setText("LOW BATTERY");
            tvBattery.setTextColor(Color.parseColor("#FA3736"));
        }

        // The branches map the (co, smoke) pair of ok, warning and emergency to a text and an
        // icon. One emergency with one warning, or both emergency, shows the combined detect text.
        // Any other value, such as an empty state, leaves the icon and text unchanged.
        if (coAlarmState.equalsIgnoreCase("ok") && smokeAlarmState.equalsIgnoreCase("ok")) {
            ivSensorStatus.setBackgroundResource(R.drawable.nosmokeicon);
            tvSensorStatus.setText("EVERYTHING IS OK");
        } else if (coAlarmState.equalsIgnoreCase("ok") && smokeAlarmState.equalsIgnoreCase("warning") || coAlarmState.equalsIgnoreCase("warning") && smokeAlarmState.equalsIgnoreCase("ok")) {
            ivSensorStatus.setBackgroundResource(R.drawable.smokewarnicon);
            if (coAlarmState.equalsIgnoreCase("ok") && smokeAlarmState.equalsIgnoreCase("warning")) {
                tvSensorStatus.setText("SMOKE WARNING");
            } else {
                tvSensorStatus.setText("CO WARNING");
            }
        } else if (coAlarmState.equalsIgnoreCase("warning") && smokeAlarmState.equalsIgnoreCase("warning")) {
            ivSensorStatus.setBackgroundResource(R.drawable.smokewarnicon);
            tvSensorStatus.setText("SMOKE & CO WARNING");
        } else if (coAlarmState.equalsIgnoreCase("ok") && smokeAlarmState.equalsIgnoreCase("emergency") || coAlarmState.equalsIgnoreCase("emergency") && smokeAlarmState.equalsIgnoreCase("ok")) {
            ivSensorStatus.setBackgroundResource(R.drawable.smokeicon);
            if (coAlarmState.equalsIgnoreCase("ok") && smokeAlarmState.equalsIgnoreCase("emergency")) {
                tvSensorStatus.setText("SMOKE DETECT");
            } else {
                tvSensorStatus.setText("CO DETECT");
            }
        } else if (coAlarmState.equalsIgnoreCase("warning") && smokeAlarmState.equalsIgnoreCase("emergency") || coAlarmState.equalsIgnoreCase("emergency") && smokeAlarmState.equalsIgnoreCase("warning")) {
            ivSensorStatus.setBackgroundResource(R.drawable.smokeicon);
            tvSensorStatus.setText("SMOKE & CO DETECT");
        } else if (coAlarmState.equalsIgnoreCase("emergency") && smokeAlarmState.equalsIgnoreCase("emergency")) {
            ivSensorStatus.setBackgroundResource(R.drawable.smokeicon);
            tvSensorStatus.setText("SMOKE & CO DETECT");
        }
    }

    /**
     * Posts the whole nestSmokeSensor model to the server under the given id, which shadows the
     * deviceId field; onStop passes bOneId. The reply is only logged, and a failure is not
     * retried.
     */
    private void setStatus(String deviceId) {
        BOneServiceApi serviceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        SetStatusNestSmokeSensorRequest setStatusNestThermostatRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusNestSmokeSensorRequest.class);
        setStatusNestThermostatRequest.setDeviceBOneId(deviceId);
        setStatusNestThermostatRequest.setReqObject(nestSmokeSensor);

        Call<ResponseBody> responseBodyCall = serviceApi.setNestSmokeCoStatus(setStatusNestThermostatRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + jsonObject.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving and posting happen on every stop, so the last values received reach both the
        // database and the server.
        dbSensors.insertNestSmokeCoInfo(bOneId, nestSmokeSensor);
        setStatus(bOneId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that updates arriving after destruction are no longer delivered to this
        // activity.
        setNestListener(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow set in onCreate, just closes the screen.
        finish();
        return true;
    }
}
