/*
 * Shows a device's energy readings as a line chart. onCreate sets up the toolbar and views, then
 * passes a JSON states response to updateData, which turns each non-metadata key of each entry
 * into a DeviceHistory with a formatted date, time and status. updateLastNStates reverses those
 * histories and reduces them into a date-to-value map, bOneJsonGraph. For one category it sums two
 * switches; otherwise it takes differences between consecutive energy_so_far readings. It then
 * fills the parallel x and y arrays and maxYValue, and setGraphData configures the LineChart and
 * calls setData to plot them. getLatestStatus and getLastNStat build a Volley POST whose response
 * follows the same updateData path.
 */
package com.ixsafen.admin.blazeandroid.energymanagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceEnergyGraphActivity extends FontActivity implements GetLastNStatesListener {
    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null until that call, so any use
     * must come after it.
     */
    @BindView(R.id.txtPowerNow)
    TextView txtPowerNow;

    @BindView(R.id.txtPowerNowValue)
    TextView txtPowerNowValue;

    @BindView(R.id.txtToday)
    TextView txtToday;

    @BindView(R.id.txtThisWeek)
    TextView txtThisWeek;

    @BindView(R.id.txtThisMonth)
    TextView txtThisMonth;

    @BindView(R.id.txtEnergy)
    TextView txtEnergy;

    @BindView(R.id.txtEnergy1)
    TextView txtEnergy1;

    @BindView(R.id.txtEnergyValue)
    TextView txtEnergyValue;


    @BindView(R.id.txtEnergyValue1)
    TextView txtEnergyValue1;

    @BindView(R.id.txtPrice)
    TextView txtPrice;

    @BindView(R.id.txtPriceText)
    TextView txtPriceText;

    /**
     * Default app font from BOneCore, applied to the title and to the bound text views.
     */
    private Typeface font;
    /**
     * Progress dialog shown while a states request is building and cancelled in both the success
     * and error callbacks.
     */
    private EmptyProgressDialog pDialog;
    /**
     * The "BoneData" preferences, read for session fields in the request body and for the
     * "thermostattemp" unit when formatting temperatures.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Device id taken from the "bOneId" extra; it is sent as device_b_one_id and used to look up
     * the device type for temperatures.
     */
    private String bOneId;
    private LineChart mChart;
    /**
     * Category id from the intent extras. It stays null when the intent carries no extras, and
     * updateLastNStates calls equalsIgnoreCase on it.
     */
    private String categoryId;
    /**
     * Largest plotted value seen so far, used by setGraphData as the left axis maximum. Nothing
     * resets it, so each updateLastNStates call builds on the previous maximum and adds one more
     * unit.
     */
    private double maxYValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_energy_graph);

        // The title TextView is taken from the toolbar by findViewById, so it is usable before
        // ButterKnife.bind runs.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        txtTitle.setText(getString(R.string.device_status_small));
        setSupportActionBar(mToolbar);

        // Must run after setContentView and before the bound views are touched below, or those
        // fields are still null.
        ButterKnife.bind(this);

        // The up arrow uses the back drawable; onOptionsItemSelected closes the screen when it is
        // tapped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ConnectedDeviceModel connectedDeviceModel = null;
        // Missing string extras fall back to an empty string; the device model is only set when
        // the extras are present.
        if (getIntent().getExtras() != null) {
            bOneId = getIntent().getExtras().getString("bOneId", "");
            String deviceName = getIntent().getExtras().getString("devicename", "");
            categoryId = getIntent().getExtras().getString("categoryId", "");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }

        // The device name from the passed model replaces the default title set above.
        if (connectedDeviceModel != null) {
            txtTitle.setText(connectedDeviceModel.getDeviceName());
        }

        txtPowerNow.setTypeface(font, Typeface.BOLD);
        txtPowerNowValue.setTypeface(font, Typeface.BOLD);

        txtEnergy.setTypeface(font, Typeface.BOLD);
        txtEnergy1.setTypeface(font, Typeface.BOLD);
        txtEnergyValue.setTypeface(font, Typeface.BOLD);
        txtEnergyValue1.setTypeface(font, Typeface.BOLD);
        txtPrice.setTypeface(font, Typeface.BOLD);
        txtPriceText.setTypeface(font, Typeface.BOLD);

        txtToday.setTypeface(font);
        txtThisWeek.setTypeface(font);
        txtThisMonth.setTypeface(font);

        // The today, week and month labels are set up with the font but kept hidden.
        txtToday.setVisibility(View.GONE);
        txtThisWeek.setVisibility(View.GONE);
        txtThisMonth.setVisibility(View.GONE);

        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        pDialog = new EmptyProgressDialog(this);

        // check internet connection
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            // A literal states response with the same status/data shape the server returns goes
            // straight through updateData, without a request being queued.
            String stateData = "{\"status\":1,\"message\":\"Required states are retrieved successfully.\",\"data\":[{\"energy_so_far\":\"3.800\",\"timestamp\":\"2017-03-20T05:47:56.663Z\"},{\"energy_so_far\":\"3.000\",\"timestamp\":\"2017-03-19T13:21:01.703Z\"},{\"energy_so_far\":\"2.500\",\"timestamp\":\"2017-03-18T13:21:00.199Z\"},{\"energy_so_far\":\"2.000\",\"timestamp\":\"2017-03-17T12:21:00.635Z\"},{\"energy_so_far\":\"1.800\",\"timestamp\":\"2017-03-16T12:20:59.079Z\"},{\"energy_so_far\":\"1.500\",\"timestamp\":\"2017-03-15T11:21:00.323Z\"},{\"energy_so_far\":\"1.000\",\"timestamp\":\"2017-03-14T11:20:59.031Z\"},{\"energy_so_far\":\"0.800\",\"timestamp\":\"2017-03-13T10:21:01.091Z\"}]}";
            updateData(stateData);
        } else {
            // Without a connection only an alert with the cancel button hidden is shown, and no
            // chart data is built.
            MessageAlertDialog messageAlertDialog = new MessageAlertDialog(this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Parallel arrays of x labels and y values, rebuilt by updateLastNStates and read back to
     * front by setData; the same index in each describes one point.
     */
    private String[] x;
    private String y[];

    /**
     * Queues the states request on the shared Volley queue with a 10 second timeout and the
     * default retry count and backoff.
     */
    private void getLatestStatus() {
        JsonObjectRequest jsonObjectRequest = getLastNStat();
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Builds a POST to event/getLastNStates whose body carries the stored user, session and device
     * token plus the selected hub and this device. It asks for up to 100 states, and onlyModified
     * is true. The progress dialog is shown while the body is built. Both callbacks cancel it, and
     * a successful response goes through updateData.
     */
    private JsonObjectRequest getLastNStat() {
        String url = Constants.BASE_URL + "event/getLastNStates";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", sharedPreferences.getString("UserID", ""));
            jsonObject.put("sessionId", sharedPreferences.getString("SessionID", ""));
            jsonObject.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            jsonObject.put("origin_id", "1");
            jsonObject.put("hub_id", Hub.getSelectedHubId());
            jsonObject.put("device_b_one_id", bOneId);
            jsonObject.put("count", "100");
            jsonObject.put("onlyModified", true);
            pDialog.showProgressDialog();
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }

        return new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                response -> {
                    pDialog.cancelProgressDialog();
                    updateData(response.toString());
                }, error -> {
            pDialog.cancelProgressDialog();
        });
    }

    /**
     * Parses a states response into DeviceHistory rows and hands them to updateLastNStates. A
     * response without "status" returns before anything is updated. A status other than "1", or a
     * missing "data" array, leaves the list null, so updateLastNStates returns at once. Any parse
     * error, including ones thrown later in updateLastNStates, is logged by the outer catch.
     */
    private void updateData(String jsonObjectString) {
        try {
            JSONObject response = new JSONObject(jsonObjectString);
            if (!response.has("status")) {
                return;
            }
            ArrayList<DeviceHistory> deviceReadingHistories = null;
            if (response.getString("status").equals("1")) {
                if (response.has("data")) {
                    JSONArray data = response.getJSONArray("data");
                    deviceReadingHistories = new ArrayList<>();
                    DeviceHistory deviceHistory;
                    // Timestamps are parsed as GMT by actualFormat. The day is written as
                    // MM-dd-yyyy and the time as HH:mm:ss, both in the device's default zone, so a
                    // reading late in the GMT day can fall on a different local date.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
                    SimpleDateFormat actualFormat = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // dateFormat gets a time zone here, but the loop below writes dates and times
                    // with format and hourFormat.
                    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
                    SimpleDateFormat hourFormat = new SimpleDateFormat(
                            "HH:mm:ss");
                    actualFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                    dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
                    hourFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
                    Date currentTime;
                    // Every key of an entry that is not in the metadata list below becomes its own
                    // DeviceHistory, all sharing that entry's timestamp. An entry holding only
                    // energy_so_far and timestamp gives exactly one row titled energy_so_far.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
                        Iterator<String> eventObject = jsonObject.keys();

                        while (eventObject.hasNext()) {
                            String key = eventObject.next();
                            // Metadata and identity keys, including the timestamp itself, are
                            // skipped so that only reading values become rows.
                            if(key.equals("timestamp")||key.equals("device_name")||key.equals("room_name")||key.equals("zwave_node_id")||key.equals("_id")||key.equals("time_stamp")||key.equals("device_b_one_id")||key.equals("device_id")||key.equals("user_id")||key.equals("modified_by")||key.equals("hub_id")||key.equals("sensorstatus")||key.equals("udn")||key.equals("name")||key.equals("deviceName")||key.equals("ipAddress")||key.equals("ip_address")||key.equals("mac_address")||key.equals("last_status_timestamp")||key.equals("mtn_snsr_status")||key.equals("device_status")||key.equals("securityMode")||key.equals("sensor_status")||key.equals("roomName")||key.equals("device_uuid")||key.equals("mac_id")||key.equals("door_snsr_status")||key.equals("batt_status")||key.equals("zigbee_node_id")){
                                continue;
                            }

                            deviceHistory = new DeviceHistory();
                            // A missing or differently formatted "timestamp" throws here, and the
                            // outer catch drops the whole response.
                            currentTime = actualFormat.parse(jsonObject
                                    .getString("timestamp"));
                            deviceHistory.setDate(format.format(currentTime));
                            deviceHistory.setTime(hourFormat
                                    .format(currentTime));

                            deviceHistory.setTitle(key);
                            deviceHistory.setStatus(jsonObject.getString(key));

                            // notify_me values "1" and "0" become ON and OFF; any other value is
                            // kept as sent.
                            if (key.equals("notify_me")) {
                                if(deviceHistory.getStatus().equals("1")){
                                    deviceHistory.setStatus("ON");
                                } else if(deviceHistory.getStatus().equals("0")){
                                    deviceHistory.setStatus("OFF");
                                }
                            }

                            // The value is treated as Fahrenheit and shown with one decimal,
                            // converted to Celsius when the stored unit is not "F". A value that
                            // does not parse keeps its raw text because the catch only prints.
                            if (key.equals("temperature_F")) {
                                DecimalFormat f = new DecimalFormat(
                                        "###.0");
                                String tempUnit = sharedPreferences.getString("thermostattemp", "F");
                                String status = deviceHistory.getStatus();
                                try {
                                    if (tempUnit.equals("F")) {
                                        status = f.format(Float.valueOf(status));
                                        status = status + getResources().getString(R.string.degree_sign) + "F";
                                    } else {
                                        status = f.format(BOneCore.convertFahrenheitToCelsius(Float.valueOf(status)));
                                        status = status + getResources().getString(R.string.degree_sign) + "C";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                deviceHistory.setStatus(status);
                            }

                            String statusValue = deviceHistory.getStatus();

                            // Rounded values of 250 or more show as "Battery Low"; anything lower
                            // is shown as a percent. A non-numeric value throws out to the outer
                            // catch.
                            if (key.equals("battery_status")) {
                                int percentage = BOneCore.intRound(Float.valueOf(statusValue));
                                if (percentage >= 250) {
                                    deviceHistory.setStatus("Battery Low");
                                } else if (percentage > 100) {
                                    deviceHistory.setStatus(percentage + " %");
                                } else {
                                    deviceHistory.setStatus(percentage + " %");
                                }
                            }

                            // Light and humidity readings are rounded to whole numbers with a Lux
                            // or percent suffix.
                            if (key.equals("light_intensity")) {
                                deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(statusValue)) + " Lux");
                            }

                            if (key.equals("humidity")) {
                                deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(statusValue)) + " %");
                            }

                            // Temperature display depends on the stored device type for this
                            // bOneId; if no device is found, or its type matches no branch, the
                            // raw value is kept.
                            if (key.equals("set_temperature") || key.equals("current_temperature")) {
                                String selectedLabel = sharedPreferences.getString("thermostattemp", "F");
                                ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(bOneId);
                                if (connectedDeviceModel != null) {
                                    if (connectedDeviceModel.getDeviceType().equals("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                                        try {
                                            String tempStatus = statusValue;
                                            // The first three digits are read as a Celsius value
                                            // with one implied decimal, so "215" becomes "21.5". A
                                            // value shorter than three characters throws and the
                                            // raw status is kept.
                                            tempStatus = tempStatus.substring(0, 2) + "." + tempStatus.substring(2, 3);
                                            String tempValue = "";
                                            if (selectedLabel.equals("F")) {
                                                tempValue = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(tempStatus)));
                                                // The converted Fahrenheit text is cut to four
                                                // characters, so "70.71" becomes "70.7".
                                                if (tempValue.length() > 4) {
                                                    tempValue = tempValue.substring(0, 4);
                                                }
                                                tempValue = tempValue + getResources().getString(R.string.degree_sign) + "F";
                                            } else {
                                                tempValue = tempStatus;
                                                tempValue = tempValue + getResources().getString(R.string.degree_sign) + "C";
                                            }
                                            deviceHistory.setStatus(tempValue);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (connectedDeviceModel.getDeviceType().equals("247e38e0-d15a-48ba-9b19-919c86c27f33")) {
                                        try {
                                            String tempStatus = statusValue;
                                            // The fractional part is dropped, so "72.5" becomes
                                            // "72". The value is taken as Fahrenheit and converted
                                            // and rounded only when the stored unit is not "F".
                                            if (tempStatus.contains(".")) {
                                                tempStatus = tempStatus.split("\\.")[0];
                                            }
                                            String tempValue = "";
                                            if (selectedLabel.equals("F")) {
                                                tempStatus = tempStatus + getResources().getString(R.string.degree_sign) + "F";
                                                tempValue = tempStatus;
                                            } else {
                                                tempValue = "" + BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(tempStatus))) + getResources().getString(R.string.degree_sign) + "C";
                                            }
                                            deviceHistory.setStatus(tempValue);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (connectedDeviceModel.getDeviceType().equals("91ca8478-05eb-4a64-9f01-820968c0bd53")) {
                                        try {
                                            String tempStatus = statusValue;
                                            if (tempStatus.contains(".")) {
                                                tempStatus = tempStatus.split("\\.")[0];
                                            }
                                            String tempValue = "";
                                            if (selectedLabel.equals("F")) {
                                                tempStatus = tempStatus + getResources().getString(R.string.degree_sign) + "F";
                                                tempValue = tempStatus;
                                            } else {
                                                tempValue = "" + BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(tempStatus))) + getResources().getString(R.string.degree_sign) + "C";
                                            }
                                            deviceHistory.setStatus(tempValue);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (connectedDeviceModel.getDeviceType().equals("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                                        try {
                                            String tempStatus = statusValue;
                                            if (tempStatus.contains(".")) {
                                                tempStatus = tempStatus.split("\\.")[0];
                                            }
                                            String tempValue = "";
                                            if (selectedLabel.equals("F")) {
                                                tempStatus = tempStatus + getResources().getString(R.string.degree_sign) + "F";
                                                tempValue = tempStatus;
                                            } else {
                                                tempValue = "" + BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(tempStatus))) + getResources().getString(R.string.degree_sign) + "C";
                                            }
                                            deviceHistory.setStatus(tempValue);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }

                            // The row is added after all formatting, whichever branches ran.
                            deviceReadingHistories.add(deviceHistory);
                        }
                    }
                }
            }
            // Runs on every parsed response, including ones where the list stayed null.
            updateLastNStates(deviceReadingHistories);
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }
    }

    /**
     * Turns x and y into chart data, reading both arrays from last to first, so the plotted order
     * is the reverse of bOneJsonGraph's key order. Each value gets its position as its x index. A
     * y value that is not a number throws, and the catch leaves the chart without new data.
     */
    private void setData() {
        try {
            ArrayList<String> xVals = new ArrayList<String>();
            for (int i = 0; i < x.length; i++) {
                xVals.add(x[x.length - 1 - i]);
            }

            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int i = 0; i < x.length; i++) {
                yVals.add(new Entry(Float.valueOf(y[y.length - 1 - i]), i));
            }

            LineDataSet set1 = new LineDataSet(yVals, "");
            set1.setFillAlpha(110);
            set1.setFillColor(Color.RED);
            // Zero dash and gap lengths are passed here. The later fill calls override the earlier
            // red fill at alpha 110 with white at alpha 100.
            set1.enableDashedLine(0F, 0F, 0F);
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleSize(5f);
            set1.setFillAlpha(100);
            set1.setFillColor(Color.WHITE);

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            dataSets.add(set1);

            LineData data = new LineData(xVals, dataSets);
            mChart.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the chart view and its axes, then loads the data and starts the animation; it must
     * run after x, y and maxYValue are filled by updateLastNStates.
     */
    private void setGraphData() {
        mChart = (LineChart) findViewById(R.id.layoutChart);
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        mChart.setHighlightEnabled(true);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        // This later call wins, so highlighting ends up off even though it was enabled above.
        mChart.setHighlightEnabled(false);

        // Two dashed limit lines at 130 and -30 are built here, but leftAxis only has its limit
        // lines cleared below and neither is added to it.
        float ll1 = 130f;
        LimitLine llXAxis = new LimitLine(ll1, "Upper Limit");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        llXAxis.setTextSize(10f);

        float ll2 = -30f;
        LimitLine llXAxis2 = new LimitLine(ll2, "Lower Limit");
        llXAxis2.setLineWidth(4f);
        llXAxis2.enableDashedLine(10f, 10f, 0f);
        llXAxis2.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        llXAxis2.setTextSize(10f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The axis runs from 0 to maxYValue, which already includes the extra unit added in
        // updateLastNStates. The double is turned into a float through its string form.
        leftAxis.setAxisMaxValue(Float.valueOf(String.valueOf(maxYValue)));
        leftAxis.setAxisMinValue(0);
        leftAxis.setStartAtZero(false);

        leftAxis.setAxisLineColor(getResources().getColor(R.color.appPrimaryColor));
        leftAxis.setTextColor(getResources().getColor(R.color.white));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setAxisLineColor(getResources().getColor(R.color.appPrimaryColor));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // Data is loaded before animateX so the animation has points to draw.
        setData();

        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Any menu item, including the toolbar up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> lastNStatesArrayList) {
        if(lastNStatesArrayList == null){
            return;
        }

        // The server list runs newest first, so reversing it makes the loops below run oldest
        // first.
        Collections.reverse(lastNStatesArrayList);
        BOneJson bOneJson = new BOneJson();
        BOneJson bOneJsonGraph = new BOneJson();
        String date = lastNStatesArrayList.get(0).getDate();
        double energySoFar = 0.0;
        double previousReading = 0.0;
        String powerNowValue = "0.0";
        // This category combines two switches. For each energy key, only the first value seen (the
        // oldest after the reverse) is kept. Power readings are kept per date under "key$date",
        // and the sums of both switches go into bOneJsonGraph.
        if(categoryId.equalsIgnoreCase("f773185f-ee3f-4b6e-9e21-5d59a7f98907")) {
            for (DeviceHistory deviceHistory : lastNStatesArrayList) {
                if (deviceHistory.getTitle().equalsIgnoreCase("switch_one_energy_so_far")) {
                    if(!bOneJson.has("switch_one_energy_so_far")) {
                        bOneJson.put("switch_one_energy_so_far", deviceHistory.getStatus());
                    }
                }

                if (deviceHistory.getTitle().equalsIgnoreCase("switch_two_energy_so_far")) {
                    if(!bOneJson.has("switch_two_energy_so_far")) {
                        bOneJson.put("switch_two_energy_so_far", deviceHistory.getStatus());
                    }
                }

                if (deviceHistory.getTitle().equalsIgnoreCase("switch_one_power_now")) {
                    if(!bOneJson.has("switch_one_power_now$" + deviceHistory.getDate())) {
                        bOneJson.put("switch_one_power_now$" + deviceHistory.getDate(), deviceHistory.getStatus());
                    }
                }

                if (deviceHistory.getTitle().equalsIgnoreCase("switch_two_power_now")) {
                    if(!bOneJson.has("switch_two_power_now$" + deviceHistory.getDate())) {
                        bOneJson.put("switch_two_power_now$" + deviceHistory.getDate(), deviceHistory.getStatus());
                    }
                }

                // Once both switch totals are present the summed energy_so_far point is rewritten
                // on every later row, but with the same stored values each time.
                if (bOneJson.has("switch_one_energy_so_far") && bOneJson.has("switch_two_energy_so_far")) {
                    double oneEnergy = Double.valueOf(bOneJson.getString("switch_one_energy_so_far"));
                    double twoEnergy = Double.valueOf(bOneJson.getString("switch_two_energy_so_far"));
                    bOneJsonGraph.put("energy_so_far", oneEnergy + twoEnergy);
                    maxYValue = Math.max(maxYValue, oneEnergy + twoEnergy);
                }

                // A date gets a point only when both switches reported power for that date. For
                // example, 1.5 and 2.0 give 3.5 for that date.
                if (bOneJson.has("switch_one_power_now$" + deviceHistory.getDate()) && bOneJson.has("switch_two_power_now$" + deviceHistory.getDate())) {
                    double oneEnergy = Double.valueOf(bOneJson.getString("switch_one_power_now$" + deviceHistory.getDate()));
                    double twoEnergy = Double.valueOf(bOneJson.getString("switch_two_power_now$" + deviceHistory.getDate()));

                    double eValue = oneEnergy + twoEnergy;
                    bOneJsonGraph.put(deviceHistory.getDate(), eValue);
                    maxYValue = Math.max(maxYValue, eValue);

                    // powerNowValue takes the first summed power that does not print as "0.0", so
                    // zero sums let later dates replace it.
                    if((powerNowValue.equalsIgnoreCase("0.0"))){
                        powerNowValue = String.valueOf(eValue);
                    }
                }

                if (deviceHistory.getTitle().equalsIgnoreCase("switch_one_energy_so_far")) {
                    if(!bOneJson.has("YESTERDAY_ONE")) {
                        String yesterday = Utils.getYesterdayTimeStamp();
                        // A yesterday reading is taken only when the row's date string equals the
                        // one from Utils.getYesterdayTimeStamp, so both must use the same format.
                        if (deviceHistory.getDate().equalsIgnoreCase(yesterday)) {
                            bOneJson.put("YESTERDAY_ONE", deviceHistory.getStatus());
                        }
                    }
                }

                if (deviceHistory.getTitle().equalsIgnoreCase("switch_two_energy_so_far")) {
                    if(!bOneJson.has("YESTERDAY_TWO")) {
                        String yesterday = Utils.getYesterdayTimeStamp();
                        if (deviceHistory.getDate().equalsIgnoreCase(yesterday)) {
                            bOneJson.put("YESTERDAY_TWO", deviceHistory.getStatus());
                        }
                    }
                }

                // The YESTERDAY point, the sum of both switches' yesterday readings, exists only
                // when both switches had a reading on that date.
                if (bOneJson.has("YESTERDAY_ONE") && bOneJson.has("YESTERDAY_TWO")) {
                    double oneEnergy = Double.valueOf(bOneJson.getString("YESTERDAY_ONE"));
                    double twoEnergy = Double.valueOf(bOneJson.getString("YESTERDAY_TWO"));
                    bOneJsonGraph.put("YESTERDAY", oneEnergy + twoEnergy);
                    maxYValue = Math.max(maxYValue, oneEnergy + twoEnergy);
                }
            }
        } else {
            // In other categories only energy_so_far rows are plotted, keyed by date. Two readings
            // on the same date leave only the later difference for that date.
            for (DeviceHistory deviceHistory : lastNStatesArrayList) {
                if (deviceHistory.getTitle().equalsIgnoreCase("energy_so_far")) {
                    // After the reverse in updateLastNStates the readings run oldest first, and
                    // each point is the new reading minus the previous reading. Readings 0.8,
                    // 1.0 and 1.5 give the points 0.8, 0.2 and 0.5.
                    double reading = Double.valueOf(deviceHistory.getStatus());
                    energySoFar = reading - previousReading;
                    previousReading = reading;
                    bOneJsonGraph.put(deviceHistory.getDate(), energySoFar);
                    // maxYValue tracks the largest difference, not the largest raw reading.
                    if(maxYValue < energySoFar){
                        maxYValue = energySoFar;
                    }
                }
            }
        }

        // One unit of headroom above the largest value keeps the top point below the axis maximum.
        maxYValue = maxYValue + 1;

        // Both arrays are sized to the number of keys, so each key fills exactly one slot.
        x = new String[bOneJsonGraph.length()];
        y = new String[bOneJsonGraph.length()];

        int i = 0;
        Iterator<String> iterator = bOneJsonGraph.keys();
        while (iterator.hasNext()){
            String key = iterator.next();
            String v = bOneJsonGraph.optString(key);
            // The x label is the second '-' separated field of the key, or the whole key when it
            // has no '-'. For an MM-dd-yyyy date
            // that is the day of the month, so days from different months get the same label.
            String arr[] = key.split("-");
            x[i] = arr.length > 1 ? arr[1] : key;
            // An empty value is plotted as "0.00" so setData can still parse it as a float.
            y[i] = v.isEmpty() ? "0.00" : v;
            i++;
        }

        // Redraws the chart from the new arrays; setGraphData also looks up mChart each time.
        setGraphData();
    }
}
