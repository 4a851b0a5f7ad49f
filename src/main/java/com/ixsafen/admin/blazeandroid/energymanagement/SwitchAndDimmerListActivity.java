/*
 * Shows the switch and dimmer devices of the selected hub with their stored status, lets the user
 * toggle each one, and keeps a notify-me switch and radius. onCreate restores the notify switch
 * and radius from the "BoneData" preferences, asks for the latest status and calls updateData.
 * updateData filters devices from the local database, queues further status fetches and fills the
 * adapter. Toggles come back through onDeviceStateChanged, which picks a send path by device type
 * id: a hub event, a wrapped HTTP message, a Volley command or a PUT to a light's cloud state.
 * Results return through updateLatestStatus or the light tasks, are written by updateStatusIntoDB
 * and pushed to the adapter; categoryIdValue, bOneId, statusObj and AccessToken are shared fields
 * that each new toggle or fetch overwrites.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.SwitchAndDimmerListAdapter;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventPhilipsAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Serves as the toggle listener for the list rows and as the result listener for the status and
 * event tasks. Its OnCheckedChangeListener role applies only to switchNotifyMe, and that listener
 * is attached in updateLatestStatus, not in onCreate.
 */
public class        SwitchAndDimmerListActivity extends FontActivity implements DeviceStateChangeListener,
        SendEventTaskListener, GetLatestStatusListener, SendEventPhilipsAsyncTask.PhilipsEventListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.lvSwitchAndDimmer)
    ListView listView;

    /**
     * Bound to the edit icon. onDoneClick swaps its image between the edit and check drawables as
     * the radius field is unlocked and locked.
     */
    @BindView(R.id.imgEdit)
    ImageView imgDone;

    /**
     * Starts from the stored "isNotiOn" flag. Until updateLatestStatus attaches the check
     * listener, flipping it changes nothing that is stored.
     */
    @BindView(R.id.switchNotifyMe)
    SwitchCompat switchNotifyMe;

    /**
     * Holds the radius as text. It starts at the stored "radiusValue", or "200" when none is
     * stored, and is saved only when onDoneClick can parse it to 200 or more.
     */
    @BindView(R.id.txtRadiusValue)
    TextView txtRadiusValue;

    @BindView(R.id.txtRadius)
    TextView txtRadius;

    /**
     * Shown with a 3000 or 5000 timeout before each send so the user sees that a request is
     * running.
     */
    private EmptyProgressDialog pDialog;
    private SwitchAndDimmerListAdapter adapter;
    /**
     * Key under which updateData writes each device's type id into its status object, so
     * onDeviceStateChanged can read the type back from the row's tag.
     */
    private final String categoryIdKey = "categoryId";
    /**
     * Type id of the last toggled device. A tag without categoryId leaves the previous value in
     * place, and the delayed status refresh reads whatever value is here when it runs.
     */
    private String categoryIdValue = "categoryIdValue";
    /**
     * Last light URL built by SetLightState or GetLightState. Both tasks keep their own copy for
     * the actual request.
     */
    private String LIGHT_NAME_URL = "";
    /**
     * Row object for the light being read or set. Both light tasks capture it in a field
     * initializer, so it must be assigned before the task is constructed.
     */
    private BOneJson statusObj;
    /**
     * Used as the Authorization header value by both light tasks. It is read when doInBackground
     * runs, so a later assignment changes the token used by a task that was already created.
     */
    private String AccessToken;
    private SharedPreferences sharedPreferences;
    private MessageAlertDialog alertDialog;
    /**
     * Id of the last toggled device. The send tasks use it, and so does the status refresh that
     * runs five seconds later.
     */
    private String bOneId;
    /**
     * True while the icon shows the edit drawable; each accepted tap on the icon flips it.
     */
    private boolean isEdit = true;
    /**
     * Volley queue shared by the command post and the single status poll that follows it.
     */
    RequestQueue mRequestQueue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_and_dimmer_list);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.txtTitle);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        tvTitle.setTypeface(typeface, Typeface.BOLD);
        tvTitle.setText(getString(R.string.device_status_small));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Clears the action bar title so only the bold custom title view is shown.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pDialog = new EmptyProgressDialog(SwitchAndDimmerListActivity.this);
        alertDialog = new MessageAlertDialog(SwitchAndDimmerListActivity.this);
        // These preferences hold "isNotiOn", "radiusValue" and "isNotiSent" for this screen.
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        boolean isNotiOn = sharedPreferences.getBoolean("isNotiOn", false);
        switchNotifyMe.setChecked(isNotiOn);
        txtRadius.setTypeface(typeface);
        txtRadiusValue.setTypeface(typeface);
        txtRadiusValue.setText(sharedPreferences.getString("radiusValue", "200"));
        // Asks for status with the fixed id "0000" and a fixed type id. Any reply that arrives in
        // updateLatestStatus has its all-devices notify keys pulled out into the switch and
        // radius.
        if (BOneConnectivityManager.isInternetConnectionAvailable(
                SwitchAndDimmerListActivity.this))
            new GetLatestStatusTask(SwitchAndDimmerListActivity.this, "0000", "70a2bbe3-505c-4828-8311-2c2fc3bbc755").execute();
        else {
            // With no connection, only an OK button is shown. updateData still runs below, so the
            // list is filled from stored status alone.
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
        updateData();
    }

    /**
     * Shows the done icon, enables the value field and resets the "isNotiSent" flag to false.
     */
    @OnClick(R.id.txtRadius)
    public void onRadiusClick() {
        imgDone.setVisibility(View.VISIBLE);
        txtRadiusValue.setEnabled(true);
        sharedPreferences.edit().putBoolean("isNotiSent", false).apply();
    }

    /**
     * Accepts only radii of 200 or more, and text that does not parse counts as 0. For example,
     * "150" shows the radius error and leaves isEdit unchanged, while "250" flips isEdit and saves
     * "250".
     */
    @OnClick(R.id.imgEdit)
    public void onDoneClick() {
        String radiusValue = txtRadiusValue.getText().toString().trim();
        double radius;
        try {
            radius = Double.parseDouble(radiusValue);
        } catch (NumberFormatException e) {
            radius = 0;
        }
        // Each accepted tap alternates between the editable check-icon state and the locked
        // edit-icon state. The trimmed text is saved on both taps.
        if (radius >= 200.00) {
            if (isEdit) {
                imgDone.setImageResource(R.drawable.check_icon_gray);
                isEdit = false;
                txtRadiusValue.setEnabled(true);
                txtRadiusValue.setFocusable(true);
            } else {
                isEdit = true;
                imgDone.setImageResource(R.drawable.edit_icon_gray);
                txtRadiusValue.setEnabled(false);
            }
            sharedPreferences.edit().putString("radiusValue", txtRadiusValue.getText().toString().trim()).apply();
        } else {
            // Builds a separate dialog here instead of reusing the alertDialog field.
            MessageAlertDialog alertDialog = new MessageAlertDialog(SwitchAndDimmerListActivity.this);
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.radius_error));
        }
    }

    /**
     * Starts one status fetch for the given device id and type id, passing this activity to the
     * task.
     */
    private void getLatestStatus(String bOneId, String categoryId) {
        new GetLatestStatusTask(SwitchAndDimmerListActivity.this, bOneId, categoryId).execute();
    }

    /**
     * Builds the list rows from stored status. Only switch and dimmer devices of the selected hub
     * are considered; a non-master hub further limits them to ids listed by getDevices, while a
     * master hub keeps all of them.
     */
    private void updateData() {
        Vector<ConnectedDeviceModel> sensorDevices = bOneDBHelper.getSwitchAndDimmerDevices(Hub.getSelectedHubId());
        Vector<ConnectedDeviceModel> devices = new Vector<>();
        if (!Hub.isMaster()) {
            // For each candidate, the comma list is read and padded again. A device is added once
            // per matching entry, so an id listed twice produces two rows.
            for (int i = 0; i < sensorDevices.size(); i++) {
                String getDeviceStr = bOneDBHelper.getDevices(Hub.getSelectedHubId());
                String[] arr = getDeviceStr.split(",");
                for (int j = 0; j < arr.length; j++) {
                    // device ids are compared as four-digit, zero-padded values
                    String subDeviceId = "";
                    // For example, "7" becomes "0007", "42" becomes "0042" and "123" becomes
                    // "0123". Four-character entries are used as they are.
                    if (arr[j].length() == 1)
                        subDeviceId = "000" + arr[j];
                    else if (arr[j].length() == 2)
                        subDeviceId = "00" + arr[j];
                    else if (arr[j].length() == 3)
                        subDeviceId = "0" + arr[j];
                    if (arr[j].length() == 4)
                        subDeviceId = arr[j];
                    // Ids match without regard to case, so "00ab" matches "00AB".
                    if (sensorDevices.get(i).getmBOneId().equalsIgnoreCase(subDeviceId))
                        devices.add(sensorDevices.get(i));
                }
            }
        } else {
            // A master hub shows every switch and dimmer device without filtering.
            devices.clear();
            devices.addAll(sensorDevices);
        }
        Vector<BOneJson> vecDeviceStatusData = new Vector<>();

        if (devices.size() > 0) {
            for (ConnectedDeviceModel deviceModel : devices) {
                // Devices whose type id is in this list get no row and no fetch.
                if (!deviceModel.getDeviceType().equalsIgnoreCase("873c23ab-1b6f-4386-9403-1e9fac35fdfa") &&
                        !deviceModel.getDeviceType().equalsIgnoreCase("4daaab6c-6d7a-4cce-b85a-7516b28e83c4") &&
                        !deviceModel.getDeviceType().equalsIgnoreCase("4daaab6c-6d7a-4cce-b85a-7516b28e83c4")
                        && !deviceModel.getDeviceType().equalsIgnoreCase("caec0c08-89cd-4882-9e84-1a7537e34e1f")
                        && !deviceModel.getDeviceType().equalsIgnoreCase("d9a7323b-1a32-40af-8404-c4c5f5a57f5c")
                        && !deviceModel.getDeviceType().equalsIgnoreCase("af28faf1-ca9f-4c56-b4d3-d197a80d427b")
                        && !deviceModel.getDeviceType().equalsIgnoreCase("0fedfb8b-b410-4278-9dd3-057a4834b768")) {
                    // Category "1" devices take their row from stored status and fetch only when
                    // nothing is stored. Other categories always fetch when online and also add
                    // any stored row.
                    if (deviceModel.getDevicecat().equals("1")) {
                        String tableName;
                        // Devices of this single type id get neither a row nor a fetch.
                        if (!deviceModel.getDeviceType().equals("98c05506-14b9-409c-8abd-226170741c40")) {
                            tableName = DBTableNames.getTableName(deviceModel.getDeviceType());
                            BOneJson configDataObj = bOneDBHelper.getDeviceStatus(tableName, deviceModel.getmBOneId());
                            // A stored status becomes a row tagged with its type id. With nothing
                            // stored, a fetch is queued instead and no row is added here.
                            if (configDataObj != null) {
                                configDataObj.put(categoryIdKey, deviceModel.getDeviceType());
                                vecDeviceStatusData.add(configDataObj);

                                // For these two types the light's power is also read from the
                                // cloud. statusObj, AccessToken and LIGHT_NAME_URL are shared
                                // fields, so each such device overwrites them; GetLightState keeps
                                // its own status object and URL. "light_ids" takes precedence over "light_id"
                                // when both are present.
                                if (deviceModel.getDeviceType().equalsIgnoreCase("64e1465b-2509-4a39-9a53-bbbd14869aaa")
                                        || deviceModel.getDeviceType().equalsIgnoreCase("e857fda2-3d8b-4d01-a158-150b30fa0ecb")) {
                                    statusObj = new BOneJson();
                                    statusObj.put("device_b_one_id", deviceModel.getmBOneId());
                                    AccessToken = configDataObj.getString("accesstoken");
                                    String sendId = configDataObj.optString("light_id");
                                    if (configDataObj.has("light_ids"))
                                        sendId = configDataObj.optString("light_ids");
                                    if (BOneConnectivityManager.isInternetConnectionAvailable(
                                            SwitchAndDimmerListActivity.this))
                                        new GetLightState(sendId).execute();
                                }
                            } else {
                                if (BOneConnectivityManager.isInternetConnectionAvailable(
                                        SwitchAndDimmerListActivity.this))
                                    getLatestStatus(deviceModel.getmBOneId(), deviceModel.getDeviceType());
                            }
                        }
                    } else {
                        // Devices of sub-category "20230" are left out. For the rest, the fetch
                        // and the stored-row lookup are independent, so a row can appear even
                        // while offline.
                        if (!"20230".equals(deviceModel.getDeviceSubCat())) {
                            if (BOneConnectivityManager.isInternetConnectionAvailable(
                                    SwitchAndDimmerListActivity.this))
                                getLatestStatus(deviceModel.getmBOneId(), deviceModel.getDeviceType());
                            String tableName = DBTableNames.getTableName(deviceModel.getDeviceType());
                            BOneJson configDataObj = bOneDBHelper.getDeviceStatus(tableName, deviceModel.getmBOneId());
                            if (configDataObj != null) {
                                configDataObj.put(categoryIdKey, deviceModel.getDeviceType());
                                vecDeviceStatusData.add(configDataObj);
                            }
                        }
                    }
                }
            }
        }

        // The adapter is rebuilt on every call and receives this activity for its callbacks.
        // setData then replaces the rows with the ones collected above.
        adapter = new SwitchAndDimmerListAdapter(this, this);
        adapter.setData(vecDeviceStatusData);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any menu item, including the home arrow, closes the screen after the base handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * Reads the device from the toggle's tag and routes by its type id and by which of the two
     * switches moved. Types with a dedicated path return early; the rest reach sendEventToCloud
     * with a key and the row's current value.
     */
    @Override
    public void onDeviceStateChanged(CompoundButton buttonView, boolean isOn) {

        if (BOneConnectivityManager.isInternetConnectionAvailable(
                SwitchAndDimmerListActivity.this)) {
            // Only toggles on a visible view are acted on. Others are ignored without putting the
            // switch back.
            if (buttonView.isShown()) {
                BOneJson currDevice = (BOneJson) buttonView.getTag();
                // Both values stay in fields after this call because the delayed status refresh
                // reads them five seconds later.
                if (currDevice.has(categoryIdKey))
                    categoryIdValue = currDevice.getString(categoryIdKey);

                if (currDevice.has("device_b_one_id"))
                    bOneId = currDevice.getString("device_b_one_id");

                String key = "";
                String value = "";
                if (buttonView.getId() == R.id.switchDeviceStatus) {
                    switch (categoryIdValue) {
                        // This type uses the group action path (isSwitch true), and the next two
                        // use the per-light state path. Without "powerOn" in the row they fall
                        // through to the generic path below.
                        case "ca9c0678-708e-4961-8a95-98b81d4fa580":
                            if (currDevice.has("powerOn")) {
                                sendEventForSwitch(currDevice, isOn, true);
                                return;
                            }
                            break;
                        case "36bcaaa5-342e-4209-ad49-542bec9e3f38":
                        case "78eec792-fe66-41c7-be0f-ff1e958d4b46":
                            if (currDevice.has("powerOn")) {
                                sendEventForSwitch(currDevice, isOn, false);
                                return;
                            }
                            break;
                        // This type reads "light_ids" and the next reads "light_id". statusObj is
                        // set before SetLightState is built because the task captures it at
                        // construction.
                        case "e857fda2-3d8b-4d01-a158-150b30fa0ecb":
                            if (currDevice.has("accesstoken"))
                                AccessToken = currDevice.getString("accesstoken");
                            if (currDevice.has("light_ids")) {
                                String lightId = currDevice.optString("light_ids");
                                pDialog.showProgressDialog(3000);
                                statusObj = new BOneJson();
                                statusObj.put("device_b_one_id", currDevice.getString("device_b_one_id"));
                                new SetLightState(lightId, isOn ? "on" : "off").execute();
                                return;
                            }
                            break;
                        case "64e1465b-2509-4a39-9a53-bbbd14869aaa":
                            if (currDevice.has("accesstoken"))
                                AccessToken = currDevice.getString("accesstoken");
                            if (currDevice.has("light_id")) {
                                String lightId = currDevice.optString("light_id");
                                pDialog.showProgressDialog(3000);
                                statusObj = new BOneJson();
                                statusObj.put("device_b_one_id", currDevice.getString("device_b_one_id"));
                                new SetLightState(lightId, isOn ? "on" : "off").execute();
                                return;
                            }
                            break;
                        // Multi-switch types pick the first channel's key and current value for
                        // the first switch.
                        case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                        case "eef605c0-c346-4444-8268-905ba849604b":
                        case "a8adb6aa-0051-454b-8c43-06a240f16110":
                        case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                            if (currDevice.has("switch_one_status")) {
                                key = "switch_one_status";
                                value = currDevice.getString("switch_one_status");
                            }
                            break;
                        // These types send a direct command in which isOn becomes "on" or "off".
                        case "c456296e-68ea-480c-85f6-7a4272afcb54":
                        case "5c6cef29-af31-4dc2-be38-5c16849fac25":
                        case "025575f0-aafd-413c-87a6-f50bf5fc2634":
                            if (currDevice.has("status")) {
                                sendEventForInsteon(currDevice, isOn);
                                return;
                            }
                            break;
                        default:
                            if (currDevice.has("status")) {
                                key = "status";
                                value = currDevice.getString("status");
                            }
                            break;
                    }
                } else if (buttonView.getId() == R.id.switchDeviceStatusTwo) {
                    switch (categoryIdValue) {
                        case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                        case "eef605c0-c346-4444-8268-905ba849604b":
                        case "a8adb6aa-0051-454b-8c43-06a240f16110":
                        case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                            if (currDevice.has("switch_two_status")) {
                                key = "switch_two_status";
                                value = currDevice.getString("switch_two_status");
                            }
                            break;
                    }
                }

                // Runs after both switch blocks. Any row holding "status" sends key "status",
                // replacing a channel key chosen above; for example, a row with both
                // "switch_two_status" and "status" sends "status".
                if (currDevice.has("status")) {
                    key = "status";
                    value = currDevice.getString("status");
                }
                sendEventToCloud(currDevice, key, value);
            }
        } else {
            // With no connection, the toggle is set back to its previous position before the alert
            // is shown.
            buttonView.setChecked(!isOn);
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Reads the first entry of the stored hub status. An empty or "0" entry counts as offline, and
     * any other value counts as online.
     */
    private boolean isHubOnline() {
        String[] hubStatus = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        return !hubStatus[0].equals("") && !hubStatus[0].equals("0");
    }

    /**
     * Builds a message with http_body {"on": isOn}, http_host from "ip_address" and http_URI, then
     * hands it to the wrapped-HTTP event task under bOneId. For example, username "u" with
     * isSwitch true and uniqueid "3" gives "/api/u/groups/3/action".
     */
    private void sendEventForSwitch(BOneJson configData, boolean isOn, boolean isSwitch) {
        String username = "";
        String host = "";
        String URI = "";

        if (configData.has("username"))
            username = configData.getString("username");

        if (configData.has("ip_address"))
            host = configData.getString("ip_address");

        // For the per-light path with lightNo present and luminaireuniqueid "L1", this yields
        // "/api/u/lights/L1/state".
        URI = "/api/" + username + "/lights/" + (configData.has("lightNo") ? configData.getString("luminaireuniqueid") : URI) + "/state";
        // The group path replaces the per-light URI entirely.
        if (isSwitch)
            URI = "/api/" + username + "/groups/" + configData.getString("uniqueid") + "/action";

        JSONObject message = new JSONObject();

        try {
            JSONObject httpPost = new JSONObject();
            httpPost.put("on", isOn);
            String sBody = httpPost.toString();
            // The body is nested as a JSON object rather than as a string.
            message.put("http_body", new JSONObject(sBody));
            message.put("http_host", host);
            message.put("http_URI", URI);

        } catch (Exception e) {
            // A JSON error is only logged, and the message is still sent with whatever fields were
            // set.
            Loggers.error(e.getMessage());
        }
        // When the hub is online, the message is sent and status is read again after five seconds.
        // That read uses bOneId and categoryIdValue as they stand at that moment.
        if (isHubOnline()) {
            pDialog.showProgressDialog(5000);
            new SendEventPhilipsAsyncTask(SwitchAndDimmerListActivity.this, SwitchAndDimmerListActivity.this,
                    bOneId, 1, message.toString()).execute();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    new GetLatestStatusTask(SwitchAndDimmerListActivity.this, bOneId, categoryIdValue).execute();
                }
            }, 5000);
        } else {
            // When the hub is offline, the row's "powerOn" flips between "on" and "off" and the
            // row is handed to the adapter, then the alert is shown.
            if (configData.has("powerOn")) {
                configData.put("powerOn", (configData.getString("powerOn").equals("on") ? "off" : "on"));
            }
            adapter.changeState(configData);
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Posts a command for the row's account_device_id, with "on" or "off" taken from the isSwitch
     * flag. It uses the access token the database holds for the row's hub id.
     */
    private void sendEventForInsteon(final BOneJson bOneJson, boolean isSwitch) {
        String insteonHubId = bOneJson.getString("insteon_hub_id");
        final String accessToken = bOneDBHelper.getInsteonAccessToken(insteonHubId);
        String status = isSwitch ? "on" : "off";
        // The request queue is created on first use and reused afterwards.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(SwitchAndDimmerListActivity.this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("command", status);
        params.put("device_id", bOneJson.getString("account_device_id"));

        String URL = "https://connect.insteon.com/api/v2/commands";
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, URL, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Loggers.error("onResponse" + response.toString());
                        try {
                            // The reply's "id" names the command, and its outcome is polled once,
                            // one second later.
                            final String commandId = response.getString("id");
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    getInsteonStatus(bOneJson, accessToken, commandId);
                                }
                            }, 1000);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the row keeps whatever the toggle shows.
                Loggers.error("onResponse error :" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("authentication", "APIKey YOUR_INSTEON_API_KEY");
                headers.put("authorization", "Bearer " + accessToken);
                return headers;
            }
        };

        mRequestQueue.add(stringRequest);
    }

    /**
     * Polls one command once, and only a "succeeded" status changes anything. An "on" command sets
     * level "100" and the on string, while any other command sets "0" and the off string, in both
     * the row and a separate object sent to setStatus.
     */
    private void getInsteonStatus(final BOneJson bOneJson, final String accessToken, String commandId) {
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(SwitchAndDimmerListActivity.this);
        final JSONObject jsonObject = new JSONObject();
        String url = "https://connect.insteon.com/api/v2/commands/" + commandId;
        Map<String, String> params = new HashMap<String, String>();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Loggers.error("onResponse" + response.toString());
                        try {
                            String status = response.getString("status");
                            JSONObject commandObject = response.getJSONObject("command");
                            String command = commandObject.getString("command");
                            String deviceId = commandObject.getString("device_id");

                            if (status.equalsIgnoreCase("succeeded")) {
                                if (command.equalsIgnoreCase("on")) {
                                    bOneJson.put("dimming_level", "100");
                                    bOneJson.put("status", getResources().getString(R.string.switch_turn_on));
                                    jsonObject.put("dimming_level", "100");
                                    jsonObject.put("status", getResources().getString(R.string.switch_turn_on));
                                } else {
                                    bOneJson.put("dimming_level", "0");
                                    bOneJson.put("status", getResources().getString(R.string.switch_turn_off));
                                    jsonObject.put("dimming_level", "0");
                                    jsonObject.put("status", getResources().getString(R.string.switch_turn_off));
                                }
                                // status_obj refers to the same object as bOneJson, so removing
                                // categoryId here also removes it from the row passed in.
                                BOneJson status_obj = bOneJson;
                                if (status_obj.has(categoryIdKey))
                                    status_obj.remove(categoryIdKey);
                                // The server receives only the level and status, while the
                                // database receives the whole row under the fixed table name.
                                setStatus(bOneJson.getString("device_b_one_id"), jsonObject);
                                bOneDBHelper.insertDeviceStatus("InsteonSwitchDevices", bOneJson.getString("device_b_one_id"), status_obj);
                            }
                        } catch (JSONException e) {
                            // A reply missing any of the read keys ends the handler with no
                            // update.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loggers.error("onResponse error :" + error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("authentication", "APIKey YOUR_INSTEON_API_KEY");
                headers.put("authorization", "Bearer " + accessToken);
                return headers;
            }
        };

        mRequestQueue.add(jsonObjectRequest);
    }

    /**
     * PUTs {"power": state, "duration": 5} to the light's state URL. On a 200 or 207 reply, it
     * reads the light back five seconds later.
     */
    private class SetLightState extends AsyncTask<Void, Void, String> {
        private String uri;
        private String data;
        String result;
        private String PROTOCOL = "https://api.lifx.com/v1/lights/";
        private String state;
        private String lightNo;
        /**
         * Captured at construction, so later writes to statusObj do not change which row this task
         * updates.
         */
        private final BOneJson targetObj = statusObj;

        public SetLightState(String lightNo, String state) {
            this.state = state;
            this.lightNo = lightNo;
            // For example, lightNo "abc" gives uri "abc/state".
            uri = lightNo + "/state";
            // doInBackground builds the URL from this task's own uri, since GetLightState also
            // writes the outer LIGHT_NAME_URL field.
            LIGHT_NAME_URL = PROTOCOL + uri;
        }

        @Override
        protected String doInBackground(Void... params) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("power", state);
                jsonObject.put("duration", 5);
                data = jsonObject.toString();
                URL url = new URL(PROTOCOL + uri);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("PUT");
                // AccessToken is sent exactly as stored, with nothing added in front of it.
                urlConnection.setRequestProperty("Authorization", AccessToken);
                urlConnection.setRequestProperty("Content-Type", "application/json");
                OutputStream outputStream = urlConnection.getOutputStream();
                DataOutputStream settingOutputstream = new DataOutputStream(outputStream);
                settingOutputstream.write(data.getBytes());
                settingOutputstream.flush();
                settingOutputstream.close();
                int responseCode = urlConnection.getResponseCode();
                Loggers.error("on off data" + responseCode);
                // Any other response code leaves result null, the same as an IO or JSON error, and
                // onPostExecute then does nothing.
                if (responseCode == 200 || responseCode == 207)
                    result = "success";
                return result;
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response != null && response.equalsIgnoreCase("success")) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Puts the captured row back into statusObj before GetLightState is built,
                        // because that task captures statusObj at construction and other toggles
                        // may have changed it in the meantime.
                        statusObj = targetObj;
                        new GetLightState(lightNo).execute();
                    }
                }, 5000);
            }
        }
    }

    /**
     * When the hub is online, sends key and value for bOneId and reads status again after five
     * seconds. When it is offline, flips each of the three status keys present between the on and
     * off strings, hands the row to the adapter and warns that the hub is offline.
     */
    private void sendEventToCloud(BOneJson currDevice, String key, String value) {
        if (isHubOnline()) {
            pDialog.showProgressDialog(5000);
            new SendEventAsyncTask(SwitchAndDimmerListActivity.this, bOneId, value,
                    key).execute();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    new GetLatestStatusTask(SwitchAndDimmerListActivity.this, bOneId, categoryIdValue).execute();
                }
            }, 5000);
        } else {
            // Only "SWITCH TURNED ON", compared without regard to case, becomes "SWITCH TURNED
            // OFF". Any other text, such as "OFF", becomes "SWITCH TURNED ON".
            if (currDevice.has("status"))
                currDevice.put("status", currDevice.getString("status").equalsIgnoreCase("SWITCH TURNED ON") ?
                        "SWITCH TURNED OFF" : "SWITCH TURNED ON");

            if (currDevice.has("switch_one_status"))
                currDevice.put("switch_one_status", currDevice.getString("switch_one_status").equalsIgnoreCase("SWITCH TURNED ON") ?
                        "SWITCH TURNED OFF" : "SWITCH TURNED ON");

            if (currDevice.has("switch_two_status"))
                currDevice.put("switch_two_status", currDevice.getString("switch_two_status").equalsIgnoreCase("SWITCH TURNED ON") ?
                        "SWITCH TURNED OFF" : "SWITCH TURNED ON");

            alertDialog.setCancelButtonVisibility(View.GONE);
            adapter.changeState(currDevice);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }

    /**
     * The event result is not used here; rows refresh through the delayed status fetch scheduled
     * at send time.
     */
    @Override
    public void onSendEventSuccess(Boolean isSuccess, String message) {

    }

    /**
     * The outcome of the wrapped-HTTP event is not used here; the delayed fetch scheduled in
     * sendEventForSwitch refreshes the row.
     */
    @Override
    public void eventStatus(int messageType, boolean isSuccess) {

    }

    /**
     * Copies the reply's Boolean, String, Integer and Double values into a BOneJson, so values of
     * other types, such as nested objects, arrays or Long, are dropped. The two all-devices notify
     * keys are moved into preferences and the UI, and the rest goes to updateStatusIntoDB.
     */
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String categoryId) {
        // A null or empty reply leaves everything unchanged.
        if (null == jsonObject)
            return;

        if (jsonObject.length() == 0)
            return;

        Iterator<String> it = jsonObject.keys();
        BOneJson boneJson = new BOneJson();

        while (it.hasNext()) {
            String key = it.next();

            Object value = jsonObject.opt(key);
            if (value instanceof Boolean)
                boneJson.put(key, jsonObject.optBoolean(key));
            else if (value instanceof String)
                boneJson.put(key, jsonObject.optString(key));
            else if (value instanceof Integer)
                boneJson.put(key, jsonObject.optInt(key));
            else if (value instanceof Double)
                boneJson.put(key, jsonObject.optDouble(key));

            // The reply's radius replaces both the stored and the shown value and is kept out of
            // the device status.
            if (key.equalsIgnoreCase("all_devices_notify_me_radius")) {
                sharedPreferences.edit().putString("radiusValue", boneJson.optString(key)).apply();
                txtRadiusValue.setText(boneJson.optString(key));
                boneJson.remove(key);
            }
            // Only "ON", in any case, turns notify on; any other value turns it off. The listener
            // is attached after setChecked, so the first reply does not trigger onCheckedChanged,
            // but later replies do.
            if (key.equalsIgnoreCase("all_devices_notify_me")) {
                sharedPreferences.edit().putBoolean("isNotiOn", boneJson.optString(key).equalsIgnoreCase("ON")).apply();
                switchNotifyMe.setChecked(boneJson.optString(key).equalsIgnoreCase("ON"));
                switchNotifyMe.setOnCheckedChangeListener(this);
                boneJson.remove(key);
            }
        }
        // Runs even when the reply held only the notify keys.
        updateStatusIntoDB(boneJson);
    }

    /**
     * Looks the device up by its device_b_one_id and drops the status when the id is unknown. For
     * a known device, the status is stored in the table for its type and passed to the adapter.
     */
    private void updateStatusIntoDB(BOneJson statusObj) {
        ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(statusObj.getString("device_b_one_id"));
        if (null != connectedDeviceModel) {
            String tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
            bOneDBHelper.insertDeviceStatus(tableName, connectedDeviceModel.getmBOneId(), statusObj);
            adapter.changeState(statusObj);
        }
    }

    /**
     * Converts the org.json object to a Gson JsonObject by parsing its text again, wraps it in a
     * request built from PostDefaults for the given device, and sends it asynchronously with
     * Retrofit.
     */
    public void setStatus(String deviceBOneId, JSONObject jsonObject) {
        // Shown with a 3000 timeout. Only the failure path cancels the dialog explicitly.
        pDialog.showProgressDialog(3000);
        JSONObject inputObj = new JSONObject();
        inputObj = jsonObject;
        String reqStr = inputObj.toString();
        JsonParser jsonParser = new JsonParser();
        JsonObject reqObject = (JsonObject) jsonParser.parse(reqStr);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(SwitchAndDimmerListActivity.this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        // Default request fields come from the PostDefaults JSON, after which the device id and
        // payload are set on top.
        SetStatusGsonRequest gsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        gsonRequest.setDeviceBOneId(deviceBOneId);
        gsonRequest.setReqObject(reqObject);
        Loggers.error("sendSecurityStateEvent req obj= " + jsonObject);
        Call<ResponseBody> data = bOneServiceApi.setDeviceGsonStatus(gsonRequest);
        data.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // The reply is converted and logged, and nothing else is done with it.
                JsonPosts per = new JsonPosts();
                JSONObject jsonObj = per.inputStreamToJson(response);
                Loggers.error("sendSecurityStateEvent response: " + jsonObj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(jsonObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                Loggers.error("sendSecurityStateEvent==fail");
                pDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Stores the new state under "isNotiOn". Nothing is sent to the server from here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switchNotifyMe.setChecked(isChecked);
        sharedPreferences.edit().putBoolean("isNotiOn", isChecked).apply();
    }

    /**
     * Passes the failure to the interface's default handling.
     */
    @Override
    public void failed(JSONObject jsonObject) {
        GetLatestStatusListener.super.failed(jsonObject);
    }

    /**
     * GETs the light's current state. When the first element of the reply array has "power", that
     * value goes into the captured row and the row is passed to updateStatusIntoDB.
     */
    private class GetLightState extends AsyncTask<Void, Void, String> {
        private String PROTOCOL = "https://api.lifx.com/v1/lights/";
        private final BOneJson targetObj = statusObj;
        /**
         * Keeps its own copy of the URL, so a later task that rewrites LIGHT_NAME_URL does not
         * change this request.
         */
        private final String lightUrl;

        public GetLightState(String lightId) {
            LIGHT_NAME_URL = PROTOCOL + lightId;
            lightUrl = LIGHT_NAME_URL;
        }

        @Override
        protected String doInBackground(Void... urls) {
            int responseCode;
            try {
                URL url = new URL(lightUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Authorization", AccessToken);
                responseCode = urlConnection.getResponseCode();
                // Any other code, or an IO error, returns null. The parse in onPostExecute then
                // throws, and the catch there only logs it.
                if (responseCode == 200 || responseCode == 207) {
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in));
                    StringBuffer buffer = new StringBuffer();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    reader.close();
                    return buffer.toString();

                } else {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // The reply is parsed as a JSON array, and only its first entry is read.
                JSONArray jsonMainNode = new JSONArray(response);
                JSONObject jsonObject = jsonMainNode.getJSONObject(0);
                Loggers.error(jsonObject.toString());
                if (jsonObject.has("power")) {
                    // The status object captured when this task was created carries the device id.
                    targetObj.put("power", jsonObject.getString("power"));
                    updateStatusIntoDB(targetObj);
                }
            } catch (Exception e) {
                Loggers.error(e.getMessage());
            }
        }
    }
}
