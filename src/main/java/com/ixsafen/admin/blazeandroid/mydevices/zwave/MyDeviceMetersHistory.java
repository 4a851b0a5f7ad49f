/*
 * Shows a device's recent state changes fetched from a web service, and passes a notify-me toggle
 * either to the hub over a local TCP connection or through the web service. onCreate reads the
 * intent extras, loads the device's cached status row into resultJson, binds the list to its
 * adapter and requests history when online. getLastNStat posts the request, and updateData turns
 * each displayable key of each returned entry into a DeviceHistory row, with the time in the local
 * zone and the value formatted for its key. Notify-me changes run from onCheckedChanged through
 * the TCP onResponse or setDeviceStatusMethod, and each path that gets a new value stores it in
 * resultJson and the local database. Leaving the screen returns the cached notify_me value to the
 * caller as the activity result.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.DeviceHistoryListViewAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.energymanagement.EnergyPriceBarChartActivity;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the receiver for the history listener, for TCP client replies and for a switch's
 * checked-state changes, so all three feed the same list, cache and progress dialog.
 */
public class MyDeviceMetersHistory extends FontActivity implements GetLastNStatesListener, BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Backing list of the adapter; it is refilled in place with clear and addAll so the adapter
     * keeps seeing the same instance.
     */
    ArrayList<DeviceHistory> historyArrayList;
    public String messageDialogTitle;
    MessageAlertDialog alertDialog;
    private EmptyProgressDialog pDialog;
    private ListView mListView;
    private DeviceHistoryListViewAdapter mHistoryAdapter;
    /**
     * Filled from intent extras, with "" when an extra is absent; they stay null when the intent
     * has no extras at all.
     */
    private String devicename, bOneId, categoryId, nodeId;
    private BOneControlCommands bOneControlCommands;
    private ConnectedDeviceModel connectedDeviceModel;
    public static final int INTERVAL = 5000;
    private BOneTCPClient bOneTCPClient;
    /**
     * Chooses the notify-me path in onCheckedChanged: false sends through the web service, true
     * tries the hub over TCP first.
     */
    private boolean isConnectedToHome;
    private SharedPreferences pref_obj;
    @BindView(R.id.txtHistoryTitle)
    TextView txtHistoryTitle;
    /**
     * Cached status row for this device; notify_me is written into it, saved back to the database
     * and returned to the caller on exit.
     */
    public BOneJson resultJson;
    /**
     * Database table for this device's category; both reads and writes of resultJson use it.
     */
    public String tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meters_history);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.txtTitle);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Each key is read separately; the device model comes as a Serializable and is only passed
        // on to the chart screen.
        if (getIntent().getExtras() != null) {
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            nodeId = getIntent().getExtras().getString("DeviceId", "");
            categoryId = getIntent().getExtras().getString("CategoryId", "");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }
        textView.setText(devicename);
        txtHistoryTitle.setTypeface(font);
        alertDialog = new MessageAlertDialog(this);
        pDialog = new EmptyProgressDialog(this);
        tableName = DBTableNames.getTableName(categoryId);

        // When no cached row exists, a new object is started with just the device id so later puts
        // and inserts still carry the id.
        resultJson = bOneDBHelper.getDeviceStatus(tableName, bOneId);
        if (resultJson == null) {
            resultJson = new BOneJson();
            resultJson.put("device_b_one_id", bOneId);
        }

        // Initializing views
        mListView = (ListView) findViewById(R.id.history_listView_id);

        // Creating Empty List
        historyArrayList = new ArrayList<>();

        // Setting the Adapter to ListView
        mHistoryAdapter = new DeviceHistoryListViewAdapter(this, historyArrayList);
        // The adapter holds historyArrayList itself, which is why every update mutates that list
        // instead of replacing it.
        mListView.setAdapter(mHistoryAdapter);

        messageDialogTitle = getResources().getString(R.string.app_name);

        // Request the device's recent history when online
        if (BOneConnectivityManager.isInternetConnectionAvailable(this))
            getLatestStatus();
        else
            alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.no_internet_alert));

        // updateData reads pref_obj; it is set here after the request is queued, which works
        // because Volley delivers the response on the main thread only after onCreate has
        // returned.
        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        bOneControlCommands = new BOneControlCommands();
        // The client is a shared instance; the listener is set here and in onResume and cleared in
        // onPause, so only the visible screen receives hub replies.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
    }

    /**
     * Uses a 10-second timeout with Volley's default retry count and backoff, then queues the
     * request on the application's shared queue.
     */
    private void getLatestStatus() {
        JsonObjectRequest req = getLastNStat();
        req.setRetryPolicy(new DefaultRetryPolicy(
                10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(req);
    }

    /**
     * Builds the body from the common defaults plus the device id, a count of "100" sent as text
     * and onlyModified true. An exception while building is only logged and the request is still
     * returned. The progress dialog shown here is dismissed by either listener below.
     */
    private JsonObjectRequest getLastNStat() {
        String url = Constants.BASE_URL + "event/getLastNStates";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = PostDefaults.getDefaults();
            jsonObject.put("device_b_one_id", bOneId);
            jsonObject.put("count", "100");
            jsonObject.put("onlyModified", true);
            pDialog.showProgressDialog();
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }

        // On success the raw JSON text goes to updateData; on error only the dialog is dismissed
        // and the list keeps its current rows.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.cancelProgressDialog();
                updateData(response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                pDialog.cancelProgressDialog();
            }
        });
        return request;
    }

    /**
     * Parses the history response, skips bookkeeping keys and formats the remaining values into the history list.
     */
    private void updateData(String responseJson) {
        String date, time;
        // The date format has no zone set, so it uses the device's default zone, the same zone the
        // time format gets below.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateFormat locale = android.text.format.DateFormat.getDateFormat(getApplicationContext());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Server timestamps are read as GMT and shown in local time; for example 14:30:00 GMT
        // becomes 16:30:00 on a device two hours ahead of GMT.
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        locale.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        timeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        // Stays null unless the reply has status "1" and a data array, so any other reply leaves
        // the list untouched; an empty data array yields an empty list that clears the shown rows.
        ArrayList<DeviceHistory> temmpDeviceHistoryArrayList = null;
        try {
            JSONObject mProductJson = new JSONObject(responseJson);
            if (mProductJson.has("status")) {
                // The status is compared as text; a numeric 1 also matches because getString turns
                // it into "1".
                if (mProductJson.getString("status").equals("1") && mProductJson.has("data")) {
                    JSONArray productSearchArray = mProductJson.getJSONArray("data");
                    temmpDeviceHistoryArrayList = new ArrayList<>();
                    // Every displayable key of an entry becomes its own row, so an entry with
                    // three such keys gives three rows with the same date and time.
                    for (int i = 0; i < productSearchArray.length(); i++) {
                        JSONObject jsonObj = productSearchArray.getJSONObject(i);
                        Iterator<?> keys = jsonObj.keys();
                        while (keys.hasNext()) {
                            String title = (String) keys.next();
                            // Identifier, naming, address and bookkeeping keys are skipped; any
                            // other key, including ones not handled below, is shown with its raw
                            // value.
                            if (!title.equals("timestamp") && !title.equals("device_name") && !title.equals("room_name") && !title.equals("zwave_node_id")
                                    && !title.equals("_id") && !title.equals("time_stamp") && !title.equals("device_b_one_id")
                                    && !title.equals("device_id") && !title.equals("user_id") && !title.equals("modified_by")
                                    && !title.equals("hub_id") && !title.equals("sensorstatus") && !title.equals("udn")
                                    && !title.equals("name") && !title.equals("deviceName") && !title.equals("ipAddress")
                                    && !title.equals("ip_address") && !title.equals("mac_address") && !title.equals("last_status_timestamp")
                                    && !title.equals("mtn_snsr_status") && !title.equals("device_status") && !title.equals("securityMode")
                                    && !title.equals("sensor_status") && !title.equals("roomName") && !title.equals("device_uuid")
                                    && !title.equals("mac_id") && !title.equals("door_snsr_status") && !title.equals("batt_status") && !title.equals("zigbee_node_id")) {
                                DeviceHistory deviceHistory = new DeviceHistory();
                                // Each row reparses the entry's "timestamp"; a missing or
                                // malformed one throws and ends the whole parse in the outer
                                // catch.
                                Date dt = isoDateFormat.parse(jsonObj.getString("timestamp"));
                                date = dateFormat.format(dt);
                                time = timeFormat.format(dt);
                                deviceHistory.setDate(date);
                                deviceHistory.setTime(time);
                                deviceHistory.setTitle(title);
                                // The raw value is stored first; the checks below replace it
                                // according to the key, and unmatched keys keep it.
                                deviceHistory.setStatus(jsonObj.getString(title));
                                if (title.equals("status")) {
                                    // For this one category, "SWITCH TURNED ON" in any case
                                    // becomes "BULB TURNED ON" and every other status becomes
                                    // "BULB TURNED OFF".
                                    if (categoryId.equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                        if (deviceHistory.getStatus().equalsIgnoreCase("SWITCH TURNED ON")) {
                                            deviceHistory.setStatus("BULB TURNED ON");
                                        } else {
                                            deviceHistory.setStatus("BULB TURNED OFF");
                                        }
                                    }
                                }
                                if (title.equals("notify_me")) {
                                    // Only "1" and "0" are mapped; any other value is shown
                                    // unchanged.
                                    if (deviceHistory.getStatus().equals("1")) {
                                        deviceHistory.setStatus("ON");
                                    } else if (deviceHistory.getStatus().equals("0")) {
                                        deviceHistory.setStatus("OFF");
                                    }
                                }
                                if (title.equals("temperature_F")) {
                                    DecimalFormat df = new DecimalFormat("###.0");
                                    // Any unit preference other than "F", which is also the
                                    // default, switches the display to Celsius.
                                    String sTemp = pref_obj.getString("thermostattemp", "F");
                                    String desiredTemperature = deviceHistory.getStatus();

                                    // With the "###.0" pattern a Fahrenheit value of 72 shows as
                                    // "72.0" followed by the degree sign and F. If parsing fails
                                    // the raw value is kept with no unit.
                                    try {
                                        if (!sTemp.equals("F")) {
                                            desiredTemperature = df.format(BOneCore.convertFahrenheitToCelsius(Float.parseFloat(desiredTemperature)));
                                            desiredTemperature = desiredTemperature + getResources().getString(R.string.degree_sign) + "C";
                                        } else {
                                            desiredTemperature = df.format(Float.parseFloat(desiredTemperature));
                                            desiredTemperature = desiredTemperature + getResources().getString(R.string.degree_sign) + "F";
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    deviceHistory.setStatus(desiredTemperature);

                                }
                                if (title.equals("battery_status")) {
                                    // This parse is not inside a try, so a non-numeric battery
                                    // value throws out of the whole loop. Rounded values of 250 or
                                    // more show "Battery Low"; the rest show the rounded number
                                    // with " %".
                                    int roundbattery = BOneCore.intRound(Float.valueOf(deviceHistory.getStatus()));
                                    if (roundbattery >= 250) {
                                        deviceHistory.setStatus("Battery Low");
                                    } else if (roundbattery <= 100) {
                                        deviceHistory.setStatus(roundbattery + " %");
                                    } else {
                                        deviceHistory.setStatus(roundbattery + " %");
                                    }
                                }
                                if (title.equals("light_intensity")) {
                                    // As with battery, a non-numeric value here or for humidity
                                    // ends the parse of all remaining entries.
                                    deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(deviceHistory.getStatus())) + " Lux");
                                }
                                if (title.equals("humidity")) {
                                    deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(deviceHistory.getStatus())) + " %");
                                }
                                if (title.equals("set_temperature") || title.equals("current_temperature")) {
                                    String sTemp = pref_obj.getString("thermostattemp", "F");
                                    // Device details are read from the database for each matching
                                    // row, and the device type picks how the value is decoded.
                                    ConnectedDeviceModel mDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(bOneId);
                                    // Without device details the raw value is kept
                                    if (mDeviceModel != null) {
                                        // This type sends Celsius digits with an implied decimal:
                                        // "215" becomes "21.5", shown as "21.5" plus the degree
                                        // sign and C, or converted when the preference is F.
                                        // Values shorter than three characters throw inside the
                                        // try and keep their raw text.
                                        if (mDeviceModel.getDeviceType().equals("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                                            String desiredTemperature = deviceHistory.getStatus();
                                            try {
                                                String temp = desiredTemperature.substring(0, 2) + "." + desiredTemperature.substring(2, 3);
                                                if (sTemp.equals("F")) {
                                                    double temperature = BOneCore.celsiusToFahrenheit(Double.valueOf(temp));
                                                    temp = String.valueOf(temperature);
                                                    // This rounds to one decimal, so "70.70000000000001"
                                                    // becomes "70.7" and values of 100 or more keep
                                                    // their decimal: "100.4" stays "100.4".
                                                    temp = new DecimalFormat("###.0").format(temperature);
                                                    temp = temp + getResources().getString(R.string.degree_sign) + "F";
                                                } else {
                                                    temp = temp + getResources().getString(R.string.degree_sign) + "C";
                                                }
                                                deviceHistory.setStatus(temp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (mDeviceModel.getDeviceType().equals("247e38e0-d15a-48ba-9b19-919c86c27f33")) {
                                            try {
                                                String desired_temp = deviceHistory.getStatus();
                                                String splitString = null;
                                                if (desired_temp.contains(".")) {
                                                    splitString = desired_temp.split("\\.")[0];
                                                    desired_temp = splitString;
                                                }
                                                if (!sTemp.equals("F")) {
                                                    desired_temp = BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(desired_temp))) + getResources().getString(R.string.degree_sign) + "C";
                                                } else {
                                                    desired_temp = desired_temp + getResources().getString(R.string.degree_sign) + "F";
                                                }
                                                deviceHistory.setStatus(desired_temp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else if (mDeviceModel.getDeviceType().equals("91ca8478-05eb-4a64-9f01-820968c0bd53")) {
                                            try {
                                                String desired_temp = deviceHistory.getStatus();
                                                String splitString = null;
                                                if (desired_temp.contains(".")) {
                                                    splitString = desired_temp.split("\\.")[0];
                                                    desired_temp = splitString;
                                                }
                                                if (!sTemp.equals("F")) {
                                                    desired_temp = BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(desired_temp))) + getResources().getString(R.string.degree_sign) + "C";
                                                } else {
                                                    desired_temp = desired_temp + getResources().getString(R.string.degree_sign) + "F";
                                                }
                                                deviceHistory.setStatus(desired_temp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (mDeviceModel.getDeviceType().equals("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                                            try {
                                                String desired_temp = deviceHistory.getStatus();
                                                String splitString = null;
                                                if (desired_temp.contains(".")) {
                                                    splitString = desired_temp.split("\\.")[0];
                                                    desired_temp = splitString;
                                                }
                                                if (!sTemp.equals("F")) {

                                                    desired_temp = desired_temp + getResources().getString(R.string.degree_sign) + "C";
                                                } else {

                                                    desired_temp = (BOneCore.round(BOneCore.celsiusToFahrenheit(Float.valueOf(desired_temp)))) + getResources().getString(R.string.degree_sign) + "F";
                                                }


                                                deviceHistory.setStatus(desired_temp);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }


                                }
                                Loggers.error("ADDING==" + deviceHistory.getDate());
                                temmpDeviceHistoryArrayList.add(deviceHistory);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Entries parsed before the failure are still shown
        }
        // Both branches leave historyArrayList holding exactly the new rows; notifyDataSetChanged
        // then redraws the list.
        if (temmpDeviceHistoryArrayList != null) {
            if (historyArrayList.size() == 0) {
                historyArrayList.addAll(temmpDeviceHistoryArrayList);
            } else {
                historyArrayList.clear();
                historyArrayList.addAll(temmpDeviceHistoryArrayList);
            }
            mHistoryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the chart screen for the same device, passing the id, the device model and the
     * category.
     */
    @OnClick(R.id.txtGraph)
    public void onTextGraphClick() {
        Intent energyChartIntent = new Intent(MyDeviceMetersHistory.this, EnergyPriceBarChartActivity.class);
        energyChartIntent.putExtra("bOneId", bOneId);
        energyChartIntent.putExtra("connectedDeviceModel", connectedDeviceModel);
        energyChartIntent.putExtra("categoryId", categoryId);
        startActivity(energyChartIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers as the TCP listener, since onPause clears it.
        bOneTCPClient.setConnectionListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bOneTCPClient.setConnectionListener(null);
    }

    /**
     * Re-sends the same history request; its response replaces the rows in place.
     */
    @OnClick(R.id.refresh_button_id)
    public void onRefreshButtonClick() {
        getLatestStatus();
    }


    /**
     * Every menu item, including the home-up arrow, returns the cached notify_me value and closes;
     * optString gives "" when the key is absent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent();
        intent.putExtra("NOTIFYME", resultJson.optString("notify_me"));
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }


    /**
     * Back returns the same result as the up arrow so the caller sees the latest notify_me either
     * way.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("NOTIFYME",resultJson.optString("notify_me"));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> arrayList) {
        if (historyArrayList.size() == 0) {
            historyArrayList.addAll(arrayList);
        } else {
            historyArrayList.clear();
            historyArrayList.addAll(arrayList);
        }
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(String[] result) {
        if (result == null)
            return;
        boolean isNotifyMe = false;
        try {
            String hexResponse = result[0];
            Loggers.error("historynotifymeresult: " + hexResponse);
            if (hexResponse.contains("#")) {
                String data = hexResponse.split("#")[0];
                hexResponse = data;
                Loggers.error("historynotifymeresult #: " + hexResponse);
            }
            if (hexResponse.contains("SNM")) {
                String boneId = hexResponse.substring(hexResponse.indexOf("SNM") + 3, hexResponse.indexOf("SNM") + 7);
                Loggers.error("historynotifymeresult:boneid" + boneId);
                if (hexResponse.subSequence(0, 2).equals("20")) {
                    if (hexResponse.contains("SNM")) {
                        // Only replies for this screen's device are applied; the id is a
                        // four-character slice, so it matches only a four-character bOneId.
                        if (boneId.equals(bOneId)) {
                            // This dialog is dismissed by the callback of setDeviceStatusMethod
                            // started below.
                            pDialog.showProgressDialog();
                            String data = hexResponse.substring(hexResponse.length() - 1);
                            // A non-digit last character throws NumberFormatException and nothing
                            // is stored.
                            int notifyMe = Integer.parseInt(data);
                            resultJson.put("notify_me", Integer.toString(notifyMe));
                            resultJson.put("device_b_one_id", boneId);
                            // The new value is saved before the server call so the local cache and
                            // the returned result already reflect the hub's state.
                            bOneDBHelper.insertDeviceStatus(tableName, boneId, resultJson);
                            String value = bOneDBHelper.getDeviceStatus(tableName, boneId).toString();
                            Loggers.error("statusfromdb tcp response: " + value);
                            isNotifyMe = (notifyMe == 0) ? false : true;
                            // Passing true reports the change the hub already made, so success
                            // just dismisses the dialog with no follow-up read.
                            setDeviceStatusMethod(boneId, isNotifyMe, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommandSent(ByteBuffer result, String deviceType) {

    }

    @Override
    public void onConnectionFailed(Exception ex) {
    }

    /**
     * Builds the body {"notify_me": "1" or "0"}, converts it from org.json to a Gson object via
     * its text, and wraps it in a request made from the common defaults plus the device id. status
     * and isLocal are unboxed, so neither may be null.
     */
    public void setDeviceStatusMethod(final String bOneId, final Boolean status, final Boolean isLocal) {
        BOneServiceApi service;
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("notify_me", status ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String gsonString = reqObj.toString();
        JsonObject reqGsonObject = (JsonObject) new JsonParser().parse(gsonString);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        service = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Gson defaults = new Gson();
        final SetStatusGsonRequest statusRequest = defaults.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        statusRequest.setDeviceBOneId(bOneId);
        statusRequest.setReqObject(reqGsonObject);
        Loggers.error("setDeviceStatusMethod req obj= " + reqObj);
        Call<ResponseBody> response;
        // The local path reports a change already made on the hub; the remote path sends an event
        // and later reads the result back.
        if (isLocal) {
            response = service.setDeviceGsonStatus(statusRequest);
        } else {
            response = service.sendEventGson(statusRequest);
        }
        response.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                String responseString = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("setDeviceStatus: " + responseString);
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A reply that is not valid JSON ends the operation by dismissing the dialog.
                if (responseJson == null) {
                    pDialog.cancelProgressDialog();
                    return;
                }
                Loggers.error("responseJson" + responseJson.toString());
                if (responseJson.optString("status").equals("1")) {
                    // After a successful remote event the dialog stays open for 10 seconds, then
                    // getDeviceNotifyMeLatestStatus reads the value back and dismisses it.
                    // Retrofit's callbacks run on the main thread, so this Handler posts to the
                    // main looper.
                    if (!isLocal) {

                        Runnable getLatestStatusRunnble = new Runnable() {
                            @Override
                            public void run() {
                                getDeviceNotifyMeLatestStatus(bOneId);
                            }
                        };
                        new Handler().postDelayed(getLatestStatusRunnble, 10000L);
                    } else {
                        pDialog.cancelProgressDialog();
                    }
                } else {
                    pDialog.cancelProgressDialog();
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setDeviceStatus==fail");
                pDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Fetches the device's latest status and dismisses the dialog as soon as any reply arrives; a
     * parsed notify_me value is copied into resultJson and saved to the database.
     */
    public void getDeviceNotifyMeLatestStatus(final String bOneId) {
        BOneServiceApi service;
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        service = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Gson defaults = new Gson();
        final SetStatusRequest statusRequest = defaults.fromJson(PostDefaults.getDefaults().toString(), SetStatusRequest.class);
        statusRequest.setDeviceBOneId(bOneId);
        Call<ResponseBody> response = service.getLatestStatus(statusRequest);
        response.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                String responseString = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("getDeviceNotifyMeLatestStatus response: " + responseString);
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pDialog.cancelProgressDialog();
                if (responseJson == null)
                    return;
                Loggers.error("getDeviceNotifyMeLatestStatus" + responseJson.toString());
                // The reply must have status "1" and a data object; otherwise the cached value is
                // left as it was.
                if (responseJson.optString("status").equals("1") && responseJson.has("data")) {
                    try {
                        JSONObject dataObj = responseJson.getJSONObject("data");
                        Loggers.error("getDeviceNotifyMeLatestStatus notifyme" + dataObj.getString("notify_me"));
                        if (dataObj.has("notify_me")) {
                            Boolean notifyme = false;
                            if (dataObj.getString("notify_me").equals("1")) {
                                notifyme = true;
                            }
                            try {
                                // Stored as the server's text, so the result returned to the
                                // caller is whatever string the server sent.
                                resultJson.put("notify_me", dataObj.getString("notify_me"));
                                resultJson.put("device_b_one_id", bOneId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            bOneDBHelper.insertDeviceStatus(tableName, bOneId, resultJson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("getDeviceNotifyMeLatestStatus==fail");
                pDialog.cancelProgressDialog();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked)
            alertDialog.showAlertMessage(getResources().getString(R.string.push_noti_turn_off_title), getResources().getString(R.string.push_noti_turn_off_msg));
        else
            alertDialog.showAlertMessage(getResources().getString(R.string.push_noti_turn_on_title), getResources().getString(R.string.push_noti_turn_on_msg));
        // Away from home the switch is disabled and the change goes to the web service as an
        // event, which later reads the value back.
        if (!isConnectedToHome) {
            compoundButton.setEnabled(false);
            pDialog.showProgressDialog();
            setDeviceStatusMethod(bOneId, isChecked, false);

        } else {

            // At home the TCP client connects first; a result of 1 means connected, and any other
            // result falls back to the web service when a network is available.
            bOneTCPClient.connect(result -> {
                //Success
                if (result == 1) {
                    compoundButton.setEnabled(false);
                    // The command carries the selected hub id, "1" or "0", the device id and the
                    // node id; the hub's reply comes back through onResponse.
                    ByteBuffer bytedata = bOneControlCommands.notifyMeControl(Hub.getSelectedHubId(), isChecked == true ? "1" : "0", bOneId, nodeId);
                    Loggers.error("Command sending to hub" + bytedata.toString());
                    try {
                        // A send interrupted while waiting is only logged; the switch stays
                        // disabled and no server call is made.
                        bOneTCPClient.send(bytedata);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (Utils.isNetworkAvailable(this)) {
                        compoundButton.setEnabled(false);
                        pDialog.showProgressDialog();
                        setDeviceStatusMethod(bOneId, isChecked, false);
                    } else {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
                    }
                }
            });
        }
    }
}
