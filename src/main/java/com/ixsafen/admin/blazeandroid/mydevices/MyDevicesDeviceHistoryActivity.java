/*
 * Shows a device's recent state changes as a list of date, time, field and status rows, and lets
 * the user change the device's notify-me flag, report frequencies, change thresholds and auto-off
 * timer. onCreate reads the device identity from the intent extras, loads the cached status from
 * bOneDBHelper into resultJson, shows only the setting rows that apply to the category, and posts
 * a request for the last 100 states, which updateData turns into rows. A setting change is sent
 * two ways: a hex payload over the shared BOneTCPClient to the hub, and a status update or event
 * through the Retrofit BOneServiceApi, with resultJson and the database kept in step. The
 * notify-me switch goes through a confirmation dialog and stays disabled until a hub reply in
 * onResponse or a delayed cloud read in getDeviceNotifyMeLatestStatus sets it again through
 * updateUI.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.energymanagement.EnergyPriceBarChartActivity;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.SetStatusRequest;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.YaleDoorLocksStatusActivity;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * ****************************************************************
 * MyDevicesDeviceHistoryActivity class is used for displaying Historical data of the device
 * such as date and time of device usage.
 * *****************************************************************
 */

public class MyDevicesDeviceHistoryActivity extends FontActivity implements GetLastNStatesListener,
        BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener, GetLatestStatusListener {

    @BindView(R.id.txtHistoryTitle)
    TextView txtHistoryTitle;
    @BindView(R.id.txtNotifyMe)
    TextView txtNotifyMe;
    @BindView(R.id.txtFreq)
    TextView txtFreq;
    /**
     * Used as a picker rather than a typed field: a tap runs onFreqClick, which opens a list
     * dialog and writes the chosen label back here.
     */
    @BindView(R.id.txtFreqValue)
    EditText txtFreqValue;
    /**
     * Container that updateData empties and refills with one inflated row per history entry, so a
     * refresh replaces the shown rows instead of appending to them.
     */
    @BindView(R.id.layoutHistoryItems)
    LinearLayout layoutHistoryItems;
    /**
     * The listener is attached only after the initial setChecked in onCreate, and updateUI
     * detaches it while setting a value, so programmatic changes never reach onCheckedChanged and
     * only user toggles open the confirmation dialog.
     */
    @BindView(R.id.switchNotifyMe)
    SwitchCompat notifyMeSwitch;
    @BindView(R.id.txtGraph)
    TextView txtGraph;
    /**
     * This and the other setting rows below are hidden in onCreate and then shown per category by
     * updateDeviceStatus.
     */
    @BindView(R.id.layoutFreq)
    LinearLayout layoutFreq;
    @BindView(R.id.layoutTemp)
    LinearLayout layoutTemp;
    @BindView(R.id.layoutLux)
    LinearLayout layoutLux;
    @BindView(R.id.txtTempFreq)
    TextView txtTemp;
    @BindView(R.id.txtLuxFreq)
    TextView txtLux;
    @BindView(R.id.txtHumidityFreq)
    TextView txtHumidity;
    @BindView(R.id.txtTempValue)
    EditText txtTempValue;
    @BindView(R.id.txtLuxValue)
    EditText txtLuxValue;
    @BindView(R.id.txtTempInterval)
    TextView txtTempInterval;
    @BindView(R.id.txtTempIntervalValue)
    EditText txtTempIntervalValue;
    @BindView(R.id.txtLuxInterval)
    TextView txtLuxInterval;
    @BindView(R.id.txtLuxIntervalValue)
    EditText txtLuxIntervalValue;

    @BindView(R.id.txtHumidityValue)
    EditText txtHumidityValue;

    @BindView(R.id.layoutLuxFreq)
    LinearLayout layoutLuxFreq;
    @BindView(R.id.layoutTempFreq)
    LinearLayout layoutTempFreq;
    @BindView(R.id.layoutHumidity)
    LinearLayout layoutHumidity;
    /**
     * Made visible by updateDeviceStatus for a single category; onCreate does not hide it, so
     * until then its visibility comes from the layout file.
     */
    @BindView(R.id.layoutAutoTimer)
    LinearLayout layoutAutoTimer;
    /**
     * Auto-off entry: a watcher keeps the text at one decimal place, and the keyboard send action
     * pushes the value to the hub and the server.
     */
    @BindView(R.id.etAutoOff)
    EditText etAutoOff;

    /**
     * Single-button alert reused for errors and notices; its cancel button is hidden right after
     * construction.
     */
    private MessageAlertDialog alertDialog;
    /**
     * Progress indicator shown around network work; the Retrofit and Volley callbacks cancel it
     * when their answer arrives.
     */
    private EmptyProgressDialog pDialog;
    private BOneControlCommands bOneControlCommands;
    /**
     * Command chosen inside the showDialog item handler and read later in the TCP connect
     * callback; it is a field because the switch assigns it on several paths, which a lambda could
     * not capture from a local.
     */
    private ByteBuffer cmd;
    /**
     * Shared client from BOneTCPClient.getInstance(); this activity registers itself as its
     * ConnectionListener, so hub replies arrive in onResponse.
     */
    private BOneTCPClient bOneTCPClient;
    /**
     * From the DeviceId extra; passed as the node in TCP commands and sent as mac_id for some
     * categories in setDeviceStatusMethod.
     */
    private String nodeId;
    private String devicename;
    /**
     * From the CategoryId extra; selects the database table, the visible settings and the
     * per-category text in updateData. The string switches on it throw NullPointerException if it
     * is null, so callers must supply it.
     */
    private String categoryId;
    /**
     * From the bOneId extra; names the device in database rows, server requests and TCP commands,
     * and onResponse compares it with the four characters after SNM or BNM.
     */
    private String bOneId;
    private String messageDialogTitle;
    /**
     * Rows currently on screen; updateData and updateLastNStates replace its whole content rather
     * than merging.
     */
    private ArrayList<DeviceHistory> historyArrayList;
    private String tableName;
    /**
     * In-memory device status loaded from the database; each setting change writes its new label
     * here and then stores the whole object again with insertDeviceStatus.
     */
    private BOneJson resultJson;
    private Typeface font;
    /**
     * The BoneData preferences: they supply UserID, SessionID and AppDeviceToken for the history
     * request and the thermostattemp scale, where any value other than F selects Celsius.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Confirmation dialog built by showAlertDialog; each call replaces the reference with a new
     * dialog.
     */
    private Dialog dialog;
    private ConnectedDeviceModel connectedDeviceModel;

    /**
     * Sets up the screen in an order the later steps depend on: views are bound before use,
     * resultJson is loaded before updateDeviceStatus reads it, the optional rows are hidden before
     * updateDeviceStatus reveals some, and the switch gets its stored state before its listener is
     * attached. The history request starts here, while onResume separately asks GetLatestStatus
     * for the current status.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_history);

        ButterKnife.bind(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        // One font is applied to the toolbar title and to every label and value field below.
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);


        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Each extra falls back to an empty string when absent; if there are no extras at all the
        // ids stay null.
        if (getIntent().getExtras() != null) {
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            nodeId = getIntent().getExtras().getString("DeviceId", "");
            categoryId = getIntent().getExtras().getString("CategoryId", "");
            // May be null; the radio-type check below runs only when a model was passed.
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }

        txtTitle.setText(devicename);

        txtHistoryTitle.setTypeface(font);
        txtNotifyMe.setTypeface(font);
        txtGraph.setTypeface(font);
        txtFreq.setTypeface(font);
        txtFreqValue.setTypeface(font);
        txtTemp.setTypeface(font);
        txtTempValue.setTypeface(font);
        txtLux.setTypeface(font);
        txtLuxValue.setTypeface(font);

        txtHumidity.setTypeface(font);


        txtLuxInterval.setTypeface(font);
        txtLuxIntervalValue.setTypeface(font);

        txtTempInterval.setTypeface(font);
        txtTempIntervalValue.setTypeface(font);

        txtHumidityValue.setTypeface(font);

        // The cancel button is hidden once here, but several call sites hide it again before
        // showing a message.
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        pDialog = new EmptyProgressDialog(this);

        // get tablename corresponding to categoryid
        tableName = DBTableNames.getTableName(categoryId);

        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);

        // When the database has no row for this device, a new BOneJson holding only
        // device_b_one_id is used, so the later reads and writes have an object to work on.
        resultJson = bOneDBHelper.getDeviceStatus(tableName, bOneId);

        if (resultJson == null) {
            resultJson = new BOneJson();
            resultJson.put("device_b_one_id", bOneId);
        }

        Loggers.error("statusfromdb: " + resultJson.toString());

        if (resultJson != null) {

            // notify_me counts as on for "ON", "1" or "true" in any case; any other value,
            // including a missing key, leaves the switch off.
            Boolean notifyMeToggle = false;
            if (resultJson.optString("notify_me").equals("ON") || resultJson.optString("notify_me").equals("1")
                    || resultJson.optString("notify_me").equalsIgnoreCase("true")) {
                notifyMeToggle = true;
            }

            // Set before the checked-change listener is attached near the end of onCreate, so
            // restoring the stored state does not open the confirmation dialog.
            notifyMeSwitch.setChecked(notifyMeToggle);
        }

        historyArrayList = new ArrayList<>();

        // Only the history request depends on connectivity; with no connection the alert is shown
        // and the list stays empty until a refresh succeeds.
        if (BOneConnectivityManager.isInternetConnectionAvailable(MyDevicesDeviceHistoryActivity.this)) {

            getLatestStatus();

        } else {

            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

        // Devices whose radio type is neither Z-WAVE nor BLE lose the notify-me controls entirely;
        // the switch is also disabled so it cannot be toggled while hidden.
        if (connectedDeviceModel != null) {
            if (!connectedDeviceModel.getRadioType().equals("Z-WAVE") && !connectedDeviceModel.getRadioType().equals("BLE")) {
                notifyMeSwitch.setVisibility(View.GONE);
                findViewById(R.id.txtNotifyMe).setVisibility(View.GONE);
                notifyMeSwitch.setEnabled(false);
                txtNotifyMe.setVisibility(View.GONE);
            }
        }


        // Every optional row starts hidden; updateDeviceStatus, called next, turns on the rows the
        // category uses, so it has to run after these lines.
        txtGraph.setVisibility(View.GONE);
        layoutFreq.setVisibility(View.GONE);
        layoutTemp.setVisibility(View.GONE);
        layoutLux.setVisibility(View.GONE);
        layoutLuxFreq.setVisibility(View.GONE);
        layoutTempFreq.setVisibility(View.GONE);
        layoutHumidity.setVisibility(View.GONE);

        updateDeviceStatus();

        messageDialogTitle = getResources().getString(R.string.app_name);
        bOneControlCommands = new BOneControlCommands();
        // Setting the listener on the shared client routes its replies to this activity's
        // onResponse.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        // Attached only after the stored state has been applied, so that first setChecked stays
        // silent.
        notifyMeSwitch.setOnCheckedChangeListener(this);


        // Keeps the auto-off text as a number with one decimal place by stripping every dot and
        // putting one back before the last digit. Typing 12 gives 1.2, and typing 5 after 1.2
        // gives 125, then 12.5. Text shorter than two characters is left alone.
        TextWatcher autoOffWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (!BOneCore.isStringNotEmpty(string) || string.length() < 2) return;
                string = string.replace(".", "");
                // The watcher removes itself before setText and adds itself back afterwards;
                // otherwise setText would call afterTextChanged again from inside itself.
                etAutoOff.removeTextChangedListener(this);
                string = addLetter('.', string.length() - 1, string.toCharArray());

                // Deleting the last digit of 0.5 leaves "0.", which becomes "0", then ".0" after
                // insertion, and a leading zero turns that into 0.0.
                if (string.length() == 2) {
                    string = "0" + string;
                } else if (string.length() == 1) {
                    string = "0.0";
                }
                etAutoOff.setText(string);
                etAutoOff.setSelection(string.length());
                etAutoOff.addTextChangedListener(this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int
                    before, int count) {

            }

        };
        // The watcher is attached on focus or tap, not in onCreate, so text set from code (as in
        // updateLatestStatus) is reformatted only after the user has focused or tapped the field.
        etAutoOff.setOnFocusChangeListener((view, b) -> {
            if (b) {
                etAutoOff.addTextChangedListener(autoOffWatcher);
            }
        });
        etAutoOff.setOnClickListener(view -> {
            etAutoOff.addTextChangedListener(autoOffWatcher);
        });
        // Pressing the send key sends the auto-off value; any other editor action does nothing
        // here.
        etAutoOff.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {

                // Requires both the home connection and a connected hub; otherwise only the
                // network alert appears and nothing is sent.
                if (BOneCore.isConnectedToHome() && Hub.isConnected()) {

                    bOneTCPClient.connect(status -> {

                        // A status of 1 from connect means the socket is ready; any other status
                        // shows the same home-network alert as the outer check.
                        if (status == 1) {
                            String value = view.getText().toString().trim();
                            Float valueFloat;
                            try {
                                // Text that is not a number is dropped silently with no alert.
                                valueFloat = Float.parseFloat(value);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // The value is sent in tenths, so 6553 becomes 65530, hex fffa, the
                            // largest value that fits the four hex digits of the payload. For
                            // example 12.5 becomes 125, hex 7d, padded below to 007d.
                            if (valueFloat <= 6553) {
                                String valueHex = Integer.toHexString((int) (valueFloat * 10));
                                // Pads the hex to four digits; 7d becomes 007d and 3e8 becomes
                                // 03e8.
                                switch (valueHex.length()) {
                                    case 0:
                                        valueHex = "0000";
                                        break;
                                    case 1:
                                        valueHex = "000" + valueHex;
                                        break;
                                    case 2:
                                        valueHex = "00" + valueHex;
                                        break;
                                    case 3:
                                        valueHex = "0" + valueHex;
                                        break;
                                    default:
                                        break;
                                }

                                // The payload is "040" followed by the four hex digits, so 12.5
                                // gives 040007d.
                                ByteBuffer autoOffCmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId,
                                        "040" + valueHex);
                                try {
                                    bOneTCPClient.send(autoOffCmd);

                                    Utils.hideSoftKeyboard(MyDevicesDeviceHistoryActivity.this);
                                    // After the hub command, the typed text (not the hex) is also
                                    // sent to the server under auto_off; the endpoint depends on
                                    // isConnectedToHome.
                                    setDeviceStatusMethodOrSendEvent(bOneId, "auto_off", value);


                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                String title = getString(R.string.app_name);
                                String message = "Value cannot be more than 6553";

                                alertDialog.showAlertMessage(title, message);
                            }

                        } else {
                            String title = getString(R.string.netWork_notification);
                            String message = getString(R.string.please_connect_to_home_to_perform_this_actions);
                            alertDialog.showAlertMessage(title, message);
                        }

                    });
                } else {
                    String title = getString(R.string.netWork_notification);
                    String message = getString(R.string.please_connect_to_home_to_perform_this_actions);
                    alertDialog.showAlertMessage(title, message);
                }
            }
            // Returns false, so the action is not reported as consumed.
            return false;
        });
    }

    /**
     * Shows the setting rows that apply to categoryId and fills them from resultJson; categories
     * that are not listed keep the state onCreate left. Apart from hiding layoutFreq for the first
     * category, it only turns rows on, so it depends on onCreate having hidden them first. It runs
     * again from updateLatestStatus after a fresh status is stored, which refreshes the shown
     * values.
     */
    private void updateDeviceStatus() {
        switch (categoryId) {
            // This category gets neither the frequency row nor the notify-me controls.
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                layoutFreq.setVisibility(View.GONE);
                notifyMeSwitch.setVisibility(View.GONE);
                txtNotifyMe.setVisibility(View.GONE);
                break;
            // These categories show the report frequency row with the stored label and hide
            // notify-me.
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
                layoutFreq.setVisibility(View.VISIBLE);
                notifyMeSwitch.setVisibility(View.GONE);
                txtNotifyMe.setVisibility(View.GONE);
                txtFreqValue.setText(resultJson.getString("report_frequency"));
                break;
            // These categories show no setting rows and hide notify-me; four of them also get a
            // not-applicable alert in onCheckedChanged.
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":

            case "8a4b09c3-1978-468d-a441-763fe8019d83":

            case "91ca8478-05eb-4a64-9f01-820968c0bd53":

            case "af9a26be-7e7a-4053-af74-6af57f611fe6":

            case "247e38e0-d15a-48ba-9b19-919c86c27f33":

            case "2acbecd9-e628-4a55-a18a-dfb09de10248":

            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":

            case "8af4286a-7ab2-4944-b663-59b82b9612e5":

            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":

            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":

            case "2ed9cf20-ac17-466e-9644-8a327e238149":

            case "44758949-cf68-43dd-98db-c51584780933":

            case "80db49e9-08da-450e-bd70-725e9ddeeee7":

            case "99696901-b87d-4f13-9d22-ee29704ff752":

            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":

            case "e2d1eb68-0307-409d-b43e-0db11e92c774":

            case "251b4980-02ca-44f4-8331-219896bf72cf":

                notifyMeSwitch.setVisibility(View.GONE);
                txtNotifyMe.setVisibility(View.GONE);

                break;

            // These categories show the report frequency row and keep notify-me visible.
            case "a36675f4-6d61-4766-9d6b-b84927994319":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":

            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
                layoutFreq.setVisibility(View.VISIBLE);
                txtFreqValue.setText(resultJson.getString("report_frequency"));
                break;
            // These categories show all four shared settings: frequency, temperature change, lux
            // change and humidity change. The humidity and temperature handlers in showDialog pad
            // their hex in a special way for exactly these ids.
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
            case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                layoutFreq.setVisibility(View.VISIBLE);
                layoutTemp.setVisibility(View.VISIBLE);
                layoutLux.setVisibility(View.VISIBLE);
                layoutHumidity.setVisibility(View.VISIBLE);
                txtTempValue.setText(resultJson.getString("report_change_of_temperature"));
                txtHumidityValue.setText(resultJson.getString("report_change_of_humidity"));
                txtLuxValue.setText(resultJson.getString("report_change_of_lux"));
                txtFreqValue.setText(resultJson.getString("report_frequency"));
                break;
            // This category uses separate temperature and lux reporting intervals instead of one
            // frequency, plus the temperature and lux change thresholds.
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                layoutTemp.setVisibility(View.VISIBLE);
                layoutLux.setVisibility(View.VISIBLE);
                layoutLuxFreq.setVisibility(View.VISIBLE);
                layoutTempFreq.setVisibility(View.VISIBLE);
                txtTempIntervalValue.setText(resultJson.getString("report_frequency_of_temp"));
                txtLuxIntervalValue.setText(resultJson.getString("report_frequency_of_lux"));
                txtTempValue.setText(resultJson.getString("report_change_of_temperature"));
                txtLuxValue.setText(resultJson.getString("report_change_of_lux"));
                break;

            // All four hide notify-me, and all but the first also show the report frequency row.
            case "d6065cf9-8161-4501-a400-434a3d8331d2":
            case "009f84e9-d051-4341-b461-0f94080391ed":
            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
                notifyMeSwitch.setVisibility(View.GONE);
                txtNotifyMe.setVisibility(View.GONE);
                if (!categoryId.equalsIgnoreCase("d6065cf9-8161-4501-a400-434a3d8331d2")) {
                    layoutFreq.setVisibility(View.VISIBLE);
                    txtFreqValue.setText(resultJson.getString("report_frequency"));
                }
                break;

            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                notifyMeSwitch.setVisibility(View.GONE);
                txtNotifyMe.setVisibility(View.GONE);
                break;

            // Only this category shows the auto-off timer row.
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                layoutAutoTimer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs after onCreate and on every return to the screen; the latest status arrives through
     * updateLatestStatus, since this activity is passed as the GetLatestStatusListener. It is
     * skipped with no alert when the network is down.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Utils.isNetworkAvailable(MyDevicesDeviceHistoryActivity.this)) {

            new GetLatestStatus(MyDevicesDeviceHistoryActivity.this, bOneId, categoryId, this);

        }
    }

    /**
     * Returns the text with insertChar placed before index position, which must lie between 0 and
     * the length; addLetter('.', 2, "125".toCharArray()) gives "12.5".
     */
    public String addLetter(char insertChar, int position,
                            char[] string) {
        return new StringBuilder(new String(string)).insert(position, insertChar).toString();
    }


    /* ************************************************************
            Used for configuring freq
    *************************************************************** */
    @OnClick(R.id.txtFreqValue)
    public void onFreqClick() {

        // showDialog reads the number before the space and turns it into seconds, so every entry
        // must keep the "N Min" shape; the index of "120 Min" (4) also selects its padding.
        final String[] list = {"5 Min", "15 Min", "30 Min", "60 Min", "120 Min"};

        showDialog(txtFreqValue, list);
    }

    /* ************************************************************
           Used for configuring temp interval
   *************************************************************** */
    @OnClick(R.id.txtTempIntervalValue)
    public void onTempIntervalClick() {

        // Same list and index rules as the frequency picker; the chosen value is sent with the
        // temperature interval payload.
        final String[] list = {"5 Min", "15 Min", "30 Min", "60 Min", "120 Min"};

        showDialog(txtTempIntervalValue, list);
    }

    /*************************************************************
               Used for configuring lux interval
     ***************************************************************/
    @OnClick(R.id.txtLuxIntervalValue)
    public void onLuxIntervalClick() {

        // Same list and index rules as the frequency picker; the chosen value is sent with the lux
        // interval payload.
        final String[] list = {"5 Min", "15 Min", "30 Min", "60 Min", "120 Min"};

        showDialog(txtLuxIntervalValue, list);
    }

    /*************************************************************
               Used for configuring humidity
     ***************************************************************/
    @OnClick(R.id.txtHumidityValue)
    public void onHumidityClick() {

        // showDialog parses the number before the space, so entries must keep the "N %" shape.
        final String[] list = {"1 %", "2 %", "3 %", "4 %", "5 %"};

        showDialog(txtHumidityValue, list);
    }

    /*************************************************************
               Used for configuring lux change
     ***************************************************************/

    @OnClick(R.id.txtLuxValue)
    public void onLuxClick() {

        // showDialog parses the number before the space; 200 is hex c8, so every entry fits in two
        // hex digits.
        final String[] list = {"20 LUX", "40 LUX", "60 LUX", "80 LUX", "100 LUX", "120 LUX",
                "140 LUX", "160 LUX", "180 LUX", "200 LUX"};

        showDialog(txtLuxValue, list);

    }

    /*************************************************************
               Used for configuring temperature change
     ***************************************************************/

    @OnClick(R.id.txtTempValue)
    public void onTempClick() {

        // Entries are "N °C" labels; only the number before the space is parsed.
        final String[] list = {"1 " + getString(R.string.degree_sign) + "C", "2 " + getString(R.string.degree_sign) + "C",
                "3 " + getString(R.string.degree_sign) + "C", "4 " + getString(R.string.degree_sign) + "C",
                "5 " + getString(R.string.degree_sign) + "C"};

        showDialog(txtTempValue, list);
    }

    /**
     * Opens a list picker for one setting field, and on a pick writes the label into the field,
     * builds the matching hub command, sends the value to the server, stores resultJson in the
     * database and finally sends the command over TCP. Which command is built depends on the
     * field's id, so a new caller must pass one of the six ids handled in the switch.
     */
    private void showDialog(final EditText edt, final String[] list) {

        // The picker opens only while isConnectedToHome is set; otherwise the user just gets the
        // connect-to-home alert.
        if (isConnectedToHome) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MyDevicesDeviceHistoryActivity.this);

            // Everything below runs when an item is tapped; i is the position of the tapped label
            // in list.
            builder.setItems(list, (dialog, i) -> {

                String value = list[i];
                edt.setText(value);

                // Each case builds a different payload prefix: 000 frequency, 020 temperature
                // interval, 010 lux interval, 031 humidity change, 021 temperature change, 01100
                // lux change.
                switch (edt.getId()) {

                    case R.id.txtFreqValue:

                        if (value != null) {
                            /** Setting report frequency */

                            String freqInMin = value.split(" ")[0];
                            // Minutes times 60; for example 5 becomes 300 and 120 becomes 7200.
                            int freqInMiliSecond = (Integer.parseInt(freqInMin)) * 60;
                            String minInHex = Integer.toHexString(freqInMiliSecond);

                            String freq;

                            // With "5 Min", 300 is hex 12c, freq becomes 0000012c, and the payload
                            // below becomes 0000000012c.
                            if (i != 4)
                                freq = "00000" + Integer.toHexString(freqInMiliSecond);
                            else
                                freq = "0000" + minInHex;
                            cmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId, "000" + freq);

                            // The ternary sends the label such as "5 Min" while isConnectedToHome
                            // is set and the hex payload otherwise.
                            setDeviceStatusMethodOrSendEvent(bOneId, "report_frequency",
                                    isConnectedToHome ? value : "000" + freq);

                            // resultJson keeps the label, not the hex, which is what
                            // updateDeviceStatus writes back into the field.
                            resultJson.put("report_frequency", value);

                        }
                        break;

                    case R.id.txtTempIntervalValue:

                        if (value != null) {
                            /** Setting frequency for temperature interval */

                            String freqInMin = value.split(" ")[0];
                            int freqInMiliSecond = (Integer.parseInt(freqInMin)) * 60;
                            String minInHex = Integer.toHexString(freqInMiliSecond);

                            String freq;

                            // Every choice except "120 Min" (hex "1c20") gets five zeros, and that
                            // one gets four, so "120 Min" gives "00001c20". The temperature
                            // interval payload starts with "020".
                            if (i != 4)
                                freq = "00000" + Integer.toHexString(freqInMiliSecond);
                            else
                                freq = "0000" + minInHex;
                            cmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId, "020" + freq);


                            setDeviceStatusMethodOrSendEvent(bOneId, "report_frequency_of_temp",
                                    isConnectedToHome ? value : "020" + freq);

                            resultJson.put("report_frequency_of_temp", value);

                        }
                        break;

                    case R.id.txtLuxIntervalValue:

                        if (value != null) {
                            /** Setting frequency for lux interval */

                            String freqInMin = value.split(" ")[0];
                            int freqInMiliSecond = (Integer.parseInt(freqInMin)) * 60;
                            String minInHex = Integer.toHexString(freqInMiliSecond);

                            String freq;

                            if (i != 4)
                                freq = "00000" + Integer.toHexString(freqInMiliSecond);
                            else
                                freq = "0000" + minInHex;
                            // For "30 Min": 1800 is hex 708, freq becomes 00000708 and the payload
                            // is 01000000708.
                            cmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId, "010" + freq);


                            setDeviceStatusMethodOrSendEvent(bOneId, "report_frequency_of_lux",
                                    isConnectedToHome ? value : "010" + freq);

                            resultJson.put("report_frequency_of_lux", value);

                        }
                        break;

                    case R.id.txtHumidityValue:

                        if (value != null) {
                            /** Setting humidity change value */

                            String AutoOff = value.split(" ")[0];
                            // For "3 %" the hex is 3; the switch below turns it into 0300 for
                            // three categories and 0003 for one, and leaves it as 3 for any other,
                            // giving payloads 0310300, 0310003 or 0313.
                            String hex = Integer.toHexString(Integer.parseInt(AutoOff));

                            switch (categoryId) {
                                case "dfe2a838-7a06-4318-873e-11d8608eeebc":
                                case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
                                case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                                    hex = "0" + hex + "00";
                                    break;

                                case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                                    hex = "000" + hex;
                                    break;
                                default:
                                    break;
                            }
                            // cmd is only built here; it is sent after the database write at the
                            // end of the handler.
                            cmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId, "031" + hex);


                            setDeviceStatusMethodOrSendEvent(bOneId, "report_change_of_humidity",
                                    isConnectedToHome ? value : "031" + hex);

                            resultJson.put("report_change_of_humidity", value);

                        }
                        break;

                    case R.id.txtTempValue:

                        if (value != null) {
                            /** Setting Temperature Value */

                            String AutoOff = value.split(" ")[0];
                            // Same padding rules as humidity with prefix 021; "2 °C" gives
                            // 0210200, 0210002 or 0212 depending on the category.
                            String hex = Integer.toHexString(Integer.parseInt(AutoOff));

                            switch (categoryId) {
                                case "dfe2a838-7a06-4318-873e-11d8608eeebc":
                                case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
                                case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                                    hex = "0" + hex + "00";
                                    break;

                                case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                                    hex = "000" + hex;
                                    break;
                                default:
                                    break;
                            }
                            cmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId, "021" + hex);

                            setDeviceStatusMethodOrSendEvent(bOneId, "report_change_of_temperature",
                                    isConnectedToHome ? value : "021" + hex);

                            resultJson.put("report_change_of_temperature", value);

                        }
                        break;

                    case R.id.txtLuxValue:

                        if (value != null) {
                            /** Setting LUX Value */
                            String AutoOff = value.split(" ")[0];
                            String hex = Integer.toHexString(Integer.parseInt(AutoOff));


                            // The lux hex is not padded, so "100 LUX" (hex 64) gives 0110064 and
                            // "20 LUX" (hex 14) gives 0110014.
                            cmd = bOneControlCommands.zwaveReportChangeCommand(Hub.getSelectedHubId(), bOneId, nodeId, "01100" + hex);
                            setDeviceStatusMethodOrSendEvent(bOneId, "report_change_of_lux",
                                    isConnectedToHome ? value : "01100" + hex);

                            resultJson.put("report_change_of_lux", value);


                        }
                        break;
                }

                // The whole resultJson is stored after every pick, before the TCP attempt and
                // whether or not it succeeds.
                bOneDBHelper.insertDeviceStatus(tableName, bOneId, resultJson);

                // The command is sent only when connect reports status 1; on any other status
                // nothing is sent and no alert is shown, though the server update above has
                // already gone out.
                bOneTCPClient.connect(status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClient.send(cmd);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            });
            builder.create().show();
        } else {

            // Shown instead of the picker when isConnectedToHome is not set.
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.please_connect_to_home_to_perform_this_actions));
        }
    }

    /* ************************************************************
         Getting Last 100 Status records from backend server
   *************************************************************** */
    private void getLatestStatus() {

        // Builds the last-100-states POST and queues it on the application's shared Volley queue;
        // the reply is handled by the listeners inside getLastNStat.
        JsonObjectRequest request = getLastNStat();
        int socketTimeout = 10000; // 10 seconds
        // Volley's DefaultRetryPolicy takes the timeout, the retry count and the backoff
        // multiplier, so a failed attempt is retried once with the same 10-second timeout.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        BOneApplication.getmRequestQueue().add(request);
    }

    private JsonObjectRequest getLastNStat() {

        // Posts to the event/getLastNStates path under Constants.BASE_URL.
        String url = Constants.BASE_URL +  "event/getLastNStates";

        JSONObject jsonObject = new JSONObject();
        try {
            // Session values from BoneData; a missing key is sent as an empty string.
            jsonObject.put("user_id", sharedPreferences.getString("UserID", ""));
            jsonObject.put("sessionId", sharedPreferences.getString("SessionID", ""));
            jsonObject.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            jsonObject.put("origin_id", "1");

            jsonObject.put("hub_id", Hub.getSelectedHubId());
            jsonObject.put("device_b_one_id", bOneId);

            // count is sent as the string "100", and onlyModified asks for changed states only.
            jsonObject.put("count", "100");
            jsonObject.put("onlyModified", true);

            // Shows the progress dialog with a 30000 value and a runnable that, when the dialog
            // invokes it, shows the "Unable to retrieve status" alert.
            pDialog.showProgressDialog(30000, new Runnable() {

                @Override

                public void run() {

                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getString(R.string.app_name), "Unable to retrieve status");

                }
            });

        } catch (Exception ex) {
            Loggers.error("Exception" + ex);
        }
        Loggers.error("HISTORY REQ==" + bOneId);
        // Send data to server
        return new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {

            pDialog.cancelProgressDialog();
            updateData(response.toString());

        }, error -> {

            Loggers.error("error " + error.getMessage());

        });
    }

    /**
     * Parses the getLastNStates reply into DeviceHistory rows and draws them. Each record's keys
     * outside a fixed ignore list become one row each, dated from the record's timestamp, with the
     * value turned into display text by key and category; some keys are dropped for certain values
     * or categories. A status other than "1" shows the server message and leaves the current rows
     * as they are.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateData(String response) {

        // The date is shown as MM-dd-yyyy in the device's default time zone, the time as HH:mm:ss,
        // also in the default zone.
        SimpleDateFormat originalFormat = new SimpleDateFormat("MM-dd-yyyy");
        SimpleDateFormat serverdate_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        final DateFormat timeFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());

        SimpleDateFormat istTimeFormat = new SimpleDateFormat("HH:mm:ss");
        // The server's timestamp ends in a literal Z, so it is parsed as GMT and then shown in
        // local time.
        serverdate_format.setTimeZone(TimeZone.getTimeZone("GMT"));
        timeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault()
                .getID()));
        istTimeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault()
                .getID()));

        // Stays null unless the reply has status "1" and a data array; null means the shown rows
        // are left alone.
        ArrayList<DeviceHistory> tempArrayList = null;
        try {

            JSONObject jsonObject = new JSONObject(response);

            //check if the response has a status
            if (jsonObject.has("status")) {

                //status other than 1 shows the server message
                if (jsonObject.getString("status").equals("1")) {

                    //check if data object exist
                    if (jsonObject.has("data")) {

                        // getJSONArray throws if data is not an array, and the catch at the end
                        // skips the redraw.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        tempArrayList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            // jsonObject now points at one record; the outer reply is no longer
                            // needed once the data array is in hand.
                            jsonObject = jsonArray.getJSONObject(i);
                            Loggers.error("_RA hist " + jsonObject.toString());

                            // A record with three state fields gives three rows that share the
                            // same date and time.
                            Iterator<String> iterator = jsonObject.keys();

                            while (iterator.hasNext()) {

                                String keyName = iterator.next();

                                // Identity, location, session and bookkeeping fields are not
                                // states and never become rows; the list is an exact match except
                                // for the last six keys, which ignore case.
                                if (keyName.equals("timestamp") || keyName.equals("device_name") || keyName.equals("room_name")
                                        || keyName.equals("zwave_node_id") || keyName.equals("_id")
                                        || keyName.equals("time_stamp")
                                        || keyName.equals("device_b_one_id") || keyName.equals("device_id")
                                        || keyName.equals("user_id") || keyName.equals("modified_by")
                                        || keyName.equals("hub_id") || keyName.equals("sensorstatus")
                                        || keyName.equals("udn") || keyName.equals("name") || keyName.equals("deviceName")
                                        || keyName.equals("ipAddress") || keyName.equals("ip_address") || keyName.equals("mac_address")
                                        || keyName.equals("last_status_timestamp") || keyName.equals("mtn_snsr_status")
                                        || keyName.equals("device_status") || keyName.equals("securityMode")
                                        || keyName.equals("sensor_status") || keyName.equals("roomName")
                                        || keyName.equals("device_uuid") || keyName.equals("mac_id") || keyName.equals("door_snsr_status")
                                        || keyName.equals("batt_status") || keyName.equals("zigbee_node_id") || keyName.equals("insteon_hub_id")
                                        || keyName.equals("account_device_id") || keyName.equals("insteon_device_id")
                                        || keyName.equals("device_model_number") || keyName.equals("desiredCool")
                                        || keyName.equals("desiredHeat") || keyName.equals("access_token")
                                        || keyName.equals("expiresin") || keyName.equals("human_event_status")
                                        || keyName.equals("human_event_trigger_id") || keyName.equals("latest_thumbnail_url")
                                        || keyName.equals("motion_event_status") || keyName.equals("motion_event_trigger_id")
                                        || keyName.equals("refresh_token") || keyName.equals("vcam_id")
                                        || keyName.equals("timestamp") || keyName.equals("latest_thumbnail_timestamp")
                                        || keyName.equals("security_mode")
                                        || keyName.equals("security_timestamp")
                                        || keyName.equalsIgnoreCase("origin_id")
                                        || keyName.equalsIgnoreCase("device_record_count")
                                        || keyName.equalsIgnoreCase("is_responsive")
                                        || keyName.equalsIgnoreCase("type_remote")
                                        || keyName.equalsIgnoreCase("remoteData")
                                        || keyName.equalsIgnoreCase("last_status_ac_remote")) {
                                    // ignore

                                } else {

                                    DeviceHistory deviceHistory = new DeviceHistory();

                                    // Every shown key needs its record's "timestamp"; if it is
                                    // missing or does not match the format, the exception ends all
                                    // parsing, but rows gathered so far are still drawn below.
                                    Date date = serverdate_format.parse(jsonObject.getString("timestamp"));
                                    String historyDate = originalFormat.format(date);
                                    deviceHistory.setDate(historyDate);

                                    String time = istTimeFormat.format(date);
                                    deviceHistory.setTime(time);

                                    deviceHistory.setTitle(keyName);
                                    deviceHistory.setStatus(jsonObject.getString(keyName));

                                    // For this key the row's date and time come from
                                    // latest_thumbnail_timestamp, read as seconds and multiplied
                                    // by 1000, instead of from timestamp; the title becomes the
                                    // event-status label and motion or human become their detected
                                    // texts.
                                    if (keyName.equalsIgnoreCase("last_event_trigger_type")) {
                                        String field = "latest_thumbnail_timestamp";
                                        Calendar c = Calendar.getInstance();
                                        c.setTimeInMillis(Long.parseLong(jsonObject.getString(field)) * 1000);
                                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                        String apiTime = dateFormat.format(c.getTime());

                                        String[] data = apiTime.split(" ");
                                        deviceHistory.setDate(data[0]);
                                        deviceHistory.setTime(data[1]);
                                        Loggers.error("_RA " + jsonObject.getString("timestamp") + "," + date.toString() + "," + deviceHistory.getDate() + "," + deviceHistory.getTime());
                                        deviceHistory.setTitle(getResources().getString(R.string.event_status));

                                        if (jsonObject.getString(keyName).equalsIgnoreCase("motion")) {
                                            deviceHistory.setStatus(getResources().getString(R.string.motion_detected));
                                        } else if (jsonObject.getString(keyName).equalsIgnoreCase("human")) {
                                            deviceHistory.setStatus(getResources().getString(R.string.human_detected));
                                        }
                                    }
                                    // key_status produces a row only for "1"; any other value
                                    // skips the row through continue, which moves to the record's
                                    // next key.
                                    if (keyName.equalsIgnoreCase("key_status")) {
                                        if (deviceHistory.getStatus().equals("1")) {
                                            deviceHistory.setStatus("KEY EVENT OCCURRED");
                                        } else {
                                            continue;
                                        }
                                    }

                                    // The raw "status" value is rewritten only for the two
                                    // categories below; other categories show it unchanged.
                                    if (keyName.equals("status")) {

                                        switch (categoryId) {
                                            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                                                if (deviceHistory.getStatus().equalsIgnoreCase("0")) {
                                                    deviceHistory.setStatus(getString(R.string.pushed));
                                                } else if (deviceHistory.getStatus().equalsIgnoreCase("1")) {
                                                    deviceHistory.setStatus(getString(R.string.pulled));
                                                } else if (deviceHistory.getStatus().equalsIgnoreCase("9")) {
                                                    deviceHistory.setStatus(getResources().getString(R.string.out_of_range));
                                                } else if (deviceHistory.getStatus().equalsIgnoreCase("LOCK") ||
                                                        deviceHistory.getStatus().equalsIgnoreCase("UNLOCK")) {
                                                    // LOCK and UNLOCK statuses are left out of the list
                                                    // for this category.
                                                    continue;
                                                }
                                                break;
                                            case "251b4980-02ca-44f4-8331-219896bf72cf":
                                                // A text status of more than one character is on
                                                // only for exactly "SWITCH TURNED ON"; a single
                                                // character is on only for "1", and every other
                                                // value reads as off.
                                                if (deviceHistory.getStatus() != null && deviceHistory.getStatus().length() > 1) {
                                                    if (deviceHistory.getStatus().equalsIgnoreCase("SWITCH TURNED ON")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.camera_turn_on));
                                                    } else {
                                                        deviceHistory.setStatus(getResources().getString(R.string.camera_turn_off));
                                                    }
                                                } else {
                                                    if (deviceHistory.getStatus().equalsIgnoreCase("1")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.camera_turn_on));
                                                    } else {
                                                        deviceHistory.setStatus(getResources().getString(R.string.camera_turn_off));
                                                    }
                                                }
                                                break;
                                        }

                                    }
                                    // device_range produces an out-of-range row only for "1"; any
                                    // other value is skipped.
                                    if (keyName.equalsIgnoreCase("device_range")) {
                                        if (deviceHistory.getStatus().equals("1")) {
                                            deviceHistory.setStatus(getResources().getString(R.string.out_of_range));
                                        } else {
                                            continue;
                                        }
                                    }
                                    // For one category the raw level is divided by 2.5 and capped
                                    // at 100: 200 shows as 80, 255 would be 102 and shows as 100.
                                    // A non-integer value keeps the raw text.
                                    if (keyName.equalsIgnoreCase("dimming_level")) {
                                        if (categoryId.equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                            try {
                                                int value = (int) ((Integer.valueOf(jsonObject.getString(keyName))) / 2.5);
                                                if (value > 100) {
                                                    value = 100;
                                                }
                                                deviceHistory.setStatus("" + value);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    // Values other than 1 or 0 pass through unchanged.
                                    if (keyName.equals("notify_me")) {

                                        if (deviceHistory.getStatus().equals("1")) {

                                            deviceHistory.setStatus("ON");

                                        } else if (deviceHistory.getStatus().equals("0")) {

                                            deviceHistory.setStatus("OFF");

                                        }

                                    }
                                    // The value is stored in Fahrenheit; with the F scale 72 shows
                                    // as 72.0°F, and with any other scale it is converted and
                                    // shown with °C. On a parse failure the raw text stays.
                                    if (keyName.equals("temperature_F")) {
                                        String tempFormat = "###.0";

                                        DecimalFormat df = new DecimalFormat(tempFormat);

                                        String mTempScale = sharedPreferences.getString("thermostattemp", "F");

                                        float f_temp;
                                        String finalTemp = deviceHistory.getStatus();

                                        if (!mTempScale.equals("F")) {
                                            try {
                                                double value = BOneCore.convertFahrenheitToCelsius(Float.valueOf(finalTemp));
                                                finalTemp = df.format(value) + getResources().getString(R.string.degree_sign) + "C";
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            try {
                                                f_temp = Float.valueOf(finalTemp);
                                                finalTemp = df.format(f_temp) + getResources().getString(R.string.degree_sign) + "F";
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        deviceHistory.setStatus(finalTemp);


                                    }

                                    // 250 and above reads as Battery Low, 101 to 249 is capped at
                                    // 100 %, and lower values show as their rounded number, so 87
                                    // shows as 87 %.
                                    if (keyName.equals("battery_status")) {

                                        int batt_status = BOneCore.intRound(Float.valueOf(deviceHistory.getStatus()));
                                        if (batt_status >= 250) {
                                            deviceHistory.setStatus("Battery Low");
                                        } else if (batt_status > 100) {
                                            deviceHistory.setStatus("100 %");
                                        } else {
                                            deviceHistory.setStatus(batt_status + " %");
                                        }
                                    }
                                    if (keyName.equals("light_intensity")) {
                                        deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(deviceHistory.getStatus())) + " Lux");
                                    }
                                    if (keyName.equals("humidity")) {
                                        deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(deviceHistory.getStatus())) + " %");
                                    }

                                    // The fraction is cut off before any conversion, so 71.8 shows
                                    // as 71°F on the F scale.
                                    if (keyName.equals("outside_temperature")) {
                                        String tScale = sharedPreferences.getString("thermostattemp", "F");
                                        String temperature = deviceHistory.getStatus();

                                        try {
                                            if (temperature.contains(".")) {
                                                String[] temp = temperature.split("\\.");
                                                temperature = temp[0];
                                            }
                                            if (!tScale.equals("F")) {
                                                double alertThreshold = BOneCore.convertFahrenheitToCelsius(Float.valueOf(temperature));
                                                temperature = BOneCore.round(alertThreshold) + "";
                                                temperature += getResources().getString(R.string.degree_sign) + "C";
                                            } else {
                                                temperature += getResources().getString(R.string.degree_sign) + "F";
                                            }

                                            deviceHistory.setStatus(temperature);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The decoding depends on the device type in the database, not
                                    // on categoryId; if the device is not found the value is shown
                                    // raw.
                                    if (keyName.equals("set_temperature") || keyName.equals("current_temperature")) {

                                        String tScale = sharedPreferences.getString("thermostattemp", "F");

                                        ConnectedDeviceModel selectedRoomModel = bOneDBHelper.getDeviceDetailsByBoneID(bOneId);
                                        if (selectedRoomModel != null) {
                                            switch (selectedRoomModel.getDeviceType()) {
                                                case "f45afd43-bd3e-4cda-831a-e6b988460254":
                                                case "e77961fa-0dbc-477f-835a-182bfa379520":

                                                    String temperature = deviceHistory.getStatus();
                                                    try {
                                                        // A value such as 235 becomes 23.5, read as Celsius;
                                                        // on the F scale the converted number is cut to four
                                                        // characters, so 74.30001 would become 74.3 before
                                                        // the unit is added.
                                                        temperature = temperature.substring(0, 2) + "." + temperature.substring(2, 3);

                                                        if (tScale.equals("F")) {
                                                            temperature = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(temperature)));

                                                            if (temperature.length() > 4) {
                                                                temperature = temperature.substring(0, 4);
                                                            }

                                                            temperature += getResources().getString(R.string.degree_sign) + "F";
                                                        } else {
                                                            temperature += getResources().getString(R.string.degree_sign) + "C";
                                                        }

                                                        deviceHistory.setStatus(temperature);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    break;
                                                case "37050231-6c40-432f-af96-239f2abd9499":

                                                    String temp = deviceHistory.getStatus();
                                                    try {
                                                        // The character at index 2 is skipped, so 23.5 (or
                                                        // 23,5) becomes 23.5; values shorter than four
                                                        // characters throw and keep the raw text.
                                                        temp = temp.substring(0, 2) + "." + temp.substring(3, 4);

                                                        if (tScale.equals("F")) {
                                                            temp = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(temp)));

                                                            if (temp.length() > 4) {
                                                                temp = temp.substring(0, 4);
                                                            }

                                                            temp += getResources().getString(R.string.degree_sign) + "F";
                                                        } else {
                                                            temp += getResources().getString(R.string.degree_sign) + "C";
                                                        }

                                                        deviceHistory.setStatus(temp);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    break;
                                                case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                                                case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                                                    String temped = deviceHistory.getStatus();
                                                    try {
                                                        // Here the value is Fahrenheit with its fraction cut
                                                        // off, the reverse of the next case, which starts
                                                        // from Celsius.
                                                        if (temped.contains(".")) {
                                                            String[] parts = temped.split("\\.");
                                                            temped = parts[0];
                                                        }
                                                        if (!tScale.equals("F")) {
                                                            double alertThresholdValue = BOneCore.convertFahrenheitToCelsius(Float.valueOf(temped));
                                                            temped = BOneCore.round(alertThresholdValue) + "";
                                                            temped += getResources().getString(R.string.degree_sign) + "C";
                                                        } else {
                                                            temped += getResources().getString(R.string.degree_sign) + "F";
                                                        }

                                                        deviceHistory.setStatus(temped);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                                                    // value is reported in Celsius
                                                    String tempCelsius = deviceHistory.getStatus();
                                                    try {
                                                        if (tempCelsius.contains(".")) {
                                                            String[] parts = tempCelsius.split("\\.");
                                                            tempCelsius = parts[0];
                                                        }
                                                        if (!tScale.equals("F")) {
                                                            tempCelsius += getResources().getString(R.string.degree_sign) + "C";
                                                        } else {
                                                            tempCelsius = BOneCore.round(BOneCore.celsiusToFahrenheit(Float.valueOf(tempCelsius))) + "";
                                                            tempCelsius += getResources().getString(R.string.degree_sign) + "F";
                                                        }

                                                        deviceHistory.setStatus(tempCelsius);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                // Codes 1 (or OPEN) to 5 name how it was opened, and
                                                // any other value, including 0, is shown as locked.
                                                case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                                                    if (deviceHistory.getStatus().equalsIgnoreCase("OPEN") || deviceHistory.getStatus().equalsIgnoreCase("1")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.open_by_app));
                                                    } else if (deviceHistory.getStatus().equalsIgnoreCase("2")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.open_by_button_press));
                                                    } else if (deviceHistory.getStatus().equalsIgnoreCase("3")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.open_by_key));
                                                    } else if (deviceHistory.getStatus().equalsIgnoreCase("4")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.open_by_master_pin));
                                                    } else if (deviceHistory.getStatus().equalsIgnoreCase("5")) {
                                                        deviceHistory.setStatus(getResources().getString(R.string.open_by_user_pin));
                                                    } else {
                                                        deviceHistory.setStatus(getResources().getString(R.string.locked));
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                    // Only one category maps mode 0, 1 and 2 to names; other
                                    // values and categories show the raw text.
                                    if (keyName.equalsIgnoreCase("mode")) {

                                        if (categoryId.equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                                            switch (deviceHistory.getStatus()) {
                                                case "0":
                                                    deviceHistory.setStatus("Normal");
                                                    break;
                                                case "1":
                                                    deviceHistory.setStatus("Toggle");
                                                    break;
                                                case "2":
                                                    deviceHistory.setStatus("Inverse");
                                                    break;
                                            }
                                        }
                                    }
                                    // Only the first two characters of the alarm code are passed
                                    // to the lock status text lookup; a shorter value throws and
                                    // ends the parsing.
                                    if (keyName.equalsIgnoreCase("alarm_type")) {
                                        if (categoryId.equalsIgnoreCase("d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8")
                                                || categoryId.equalsIgnoreCase("b1a1d4b9-3037-4b84-a7db-a409e9771d54")) {
                                            String status = jsonObject.getString(keyName);
                                            status = YaleDoorLocksStatusActivity.returnAlaramText(status.substring(0, 2));
                                            deviceHistory.setStatus(status);
                                        }
                                    }

                                    // These four categories never show dimming_level or fan_mode
                                    // rows; the check runs after all rewriting, just before the
                                    // add.
                                    if (categoryId.equalsIgnoreCase("025575f0-aafd-413c-87a6-f50bf5fc2634") ||
                                            categoryId.equalsIgnoreCase("c456296e-68ea-480c-85f6-7a4272afcb54") ||
                                            categoryId.equalsIgnoreCase("5c6cef29-af31-4dc2-be38-5c16849fac25") ||
                                            categoryId.equalsIgnoreCase("37050231-6c40-432f-af96-239f2abd9499")) {

                                        if (keyName.equalsIgnoreCase("dimming_level")
                                                || keyName.equalsIgnoreCase("fan_mode")) {

                                            continue;
                                        }
                                    }

                                    Loggers.error("ADDING==" + deviceHistory.getDate());
                                    tempArrayList.add(deviceHistory);
                                }
                            }
                        }
                    }
                } else {
                    // The server's message field is shown as is; a reply without status skips both
                    // branches and changes nothing.
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getString(R.string.app_name), jsonObject.getString("message"));
                }
            }
        } catch (Exception exception) {

            // Parsing stops at the first failure; any rows collected before it are still drawn.
            exception.printStackTrace();
        }

        // Both branches below leave historyArrayList holding exactly the new rows.
        if (tempArrayList != null) {

            // clear if previous data exists
            if (historyArrayList.size() == 0) {

                historyArrayList.addAll(tempArrayList);
            } else {

                historyArrayList.clear();
                historyArrayList.addAll(tempArrayList);
            }

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Old rows are removed first so a refresh does not duplicate entries.
            layoutHistoryItems.removeAllViews();


            for (DeviceHistory deviceHistory : historyArrayList) {

                // inflate a row for each history entry
                View convertView = layoutInflater.inflate(R.layout.list_item_device_history, null, false);

                TextView txtDate = convertView.findViewById(R.id.history_item_date);
                TextView txtTime = convertView.findViewById(R.id.history_item_time);
                TextView txtTitle = convertView.findViewById(R.id.history_item_title);
                TextView txtStatus = convertView.findViewById(R.id.history_item_status);

                txtDate.setTypeface(font);
                txtTime.setTypeface(font);
                txtTitle.setTypeface(font);
                txtStatus.setTypeface(font);

                txtDate.setText(deviceHistory.getDate());
                txtTime.setText(deviceHistory.getTime());
                txtTitle.setText(deviceHistory.getTitle());
                txtStatus.setText(deviceHistory.getStatus());

                layoutHistoryItems.addView(convertView);

            }
        }
    }


    /*******************************************************
            GRAPH VIEW TO DISPLAY THE USAGE OF DEVICES
     ********************************************************/


    @OnClick(R.id.txtGraph)
    public void onTextGraphClick() {

        // Opens the chart screen with the same device id, model and category.
        startActivity(new Intent(this, EnergyPriceBarChartActivity.class)
                .putExtra("bOneId", bOneId)
                .putExtra("connectedDeviceModel", connectedDeviceModel)
                .putExtra("categoryId", categoryId));
    }

    /******************************************************
        REFRESH BUTTON TO RELOAD LAST N STAT
     *********************************************************/

    @OnClick(R.id.btnRefresh)
    public void onRefreshButtonClick() {

        // Sends the same last-100 request again; its reply replaces the list.
        getLatestStatus();
    }

    /********************************************************
                UPDATE UI FOR NOTIFY ME OPTION
     *********************************************************/
    public void updateUI(final Boolean isChecked) {

        // Re-enables the switch, which showAlertDialog disables while a change is in flight; the
        // listener is removed during setChecked so this update does not open another confirmation
        // dialog.
        notifyMeSwitch.setEnabled(true);

        notifyMeSwitch.setOnCheckedChangeListener(null);
        notifyMeSwitch.setChecked(isChecked);
        notifyMeSwitch.setOnCheckedChangeListener(this);

    }

    /********************************************************
               INTENT , UPDATE NOTIFYME STATUS IN PREVIOUS SCREEN
     *********************************************************/
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        // Any menu item, including the home arrow, finishes the screen and hands the current
        // notify_me value back to the caller.
        Intent returnIntent = new Intent();

        returnIntent.putExtra("NOTIFYME", resultJson.optString("notify_me"));

        setResult(RESULT_OK, returnIntent);
        finish();


        return true;
    }

    @Override
    public void onBackPressed() {

        // Back returns the same NOTIFYME result as the toolbar, so the previous screen sees the
        // latest flag either way.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("NOTIFYME", resultJson.optString("notify_me"));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Replaces the stored rows but does not redraw layoutHistoryItems; only updateData builds the
     * visible rows.
     */
    @Override
    public void updateLastNStates(ArrayList<DeviceHistory> tempArrayList) {

        // clear if previous data exists
        if (historyArrayList.size() == 0) {

            historyArrayList.addAll(tempArrayList);
        } else {

            historyArrayList.clear();
            historyArrayList.addAll(tempArrayList);
        }
    }

    /**
     * No work is done when a command has been sent; results arrive through onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer command, String ipAddress) {

    }

    /**
     * Connection failures are not reported on this screen.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Handles replies from the shared TCP client and reacts only to notify-me reports for this
     * device. Text after the first # is dropped, the four characters after SNM or BNM must equal
     * bOneId, and the prefix must be 20 for SNM or 80 for BNM. On a match the switch, resultJson
     * and the database take the new value, and the server is updated through
     * setDeviceStatusMethod.
     */
    @Override
    public void onResponse(String[] response) {

        // A null reply is ignored; only the first element is read.
        if (response == null) return;
        try {

            String res = response[0];
            Loggers.error("resss " + res);

            if (res.contains("#")) {

                res = res.split("#")[0];
            }

            if (res.contains("SNM")) {
                // Takes the four characters right after SNM, so for 20SNM12341 the id is 1234; a
                // reply ending earlier throws and is caught below.
                String nodeBOneId = res.substring(res.indexOf("SNM") + 3, res.indexOf("SNM") + 7);

                // SNM replies count only when they start with 20; other prefixes are ignored.
                if (res.substring(0, 2).equals("20")) {

                    if (res.contains("SNM")) {

                        if (nodeBOneId.equals(bOneId)) {
                            pDialog.showProgressDialog();
                            // last character holds the notify me value
                            int notifyMeValue = Integer.parseInt(res.substring(res.length() - 1));

                            // Any digit other than 0 turns the switch on; a non-digit last
                            // character throws and is caught below.
                            Boolean isChecked = notifyMeValue != 0;

                            updateUI(isChecked);

                            resultJson.put("notify_me", notifyMeValue == 1 ? "1" : "0");
                            resultJson.put("device_b_one_id", nodeBOneId);

                            // Stored under the id from the reply, which equals bOneId at this
                            // point.
                            bOneDBHelper.insertDeviceStatus(tableName, nodeBOneId, resultJson);

                            // Passing true sends a status update, not an event, and the callback
                            // cancels the progress dialog shown just above.
                            setDeviceStatusMethod(nodeBOneId, isChecked, true);

                        }
                    }
                }
            } else if (res.contains("BNM")) {

                // Same layout as the SNM case: four id characters after BNM and the last character
                // as the value.
                String nodeBOneId = res.substring(res.indexOf("BNM") + 3, res.indexOf("BNM") + 7);

                // BNM replies count only when they start with 80.
                if (res.substring(0, 2).equals("80")) {

                    if (res.contains("BNM")) {

                        if (nodeBOneId.equals(bOneId)) {
                            pDialog.showProgressDialog();
                            // last character holds the notify me value
                            int notifyMeValue = Integer.parseInt(res.substring(res.length() - 1));

                            Boolean isChecked = notifyMeValue != 0;

                            updateUI(isChecked);

                            resultJson.put("notify_me", notifyMeValue == 1 ? "1" : "0");
                            resultJson.put("device_b_one_id", nodeBOneId);

                            bOneDBHelper.insertDeviceStatus(tableName, nodeBOneId, resultJson);

                            setDeviceStatusMethod(nodeBOneId, isChecked, true);

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************Method to set a device status field or send it as an event ********************/

    public void setDeviceStatusMethodOrSendEvent(String deviceId, String apiField, String status) {

        // Sends one status field for a device: the field name and value form the request object
        // inside the common request defaults. The dialog shown here is cancelled in both callbacks
        // below.
        pDialog.showProgressDialog();

        JSONObject requestJsonObject = new JSONObject();
        try {
            // A JSONObject put with a non-null name does not fail, so the request carries apiField
            // even if the catch is never reached.
            requestJsonObject.put(apiField, status);

        } catch (Exception ex) {

            ex.printStackTrace();
        }


        String reqObjStr = requestJsonObject.toString();
        // The org.json object is turned into a Gson JsonObject because SetStatusGsonRequest holds
        // its body as Gson types.
        JsonObject reqObj = (JsonObject) new JsonParser().parse(reqObjStr);

        BOneServiceApi mService = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        // Starts from the common PostDefaults fields, then sets the device id and body.
        SetStatusGsonRequest setStatusRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);

        setStatusRequest.setDeviceBOneId(deviceId);
        setStatusRequest.setReqObject(reqObj);

        Loggers.error("setDeviceStatusMethod req obj= " + requestJsonObject);

        // isConnectedToHome is read when the call is made: set means a status update, clear means
        // an event.
        Call<ResponseBody> call = isConnectedToHome ?
                mService.setDeviceGsonStatus(setStatusRequest) :
                mService.sendEventGson(setStatusRequest);

        // The response body is only logged; a failed result does not revert the field or
        // resultJson.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                pDialog.cancelProgressDialog();
                Loggers.error("setDeviceStatus: " + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setDeviceStatus==fail");
                pDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Sends a notify-me change to the server, adding mac_id for five categories. With
     * connectedHome true it posts a status update and ends by cancelling the progress dialog. With
     * false it posts an event and, on a status of "1", reads the device's notify_me back 10
     * seconds later in getDeviceNotifyMeLatestStatus, which updates the switch and the database.
     */
    public void setDeviceStatusMethod(final String bOneId, final Boolean status, final Boolean connectedHome) {

        final JSONObject requestJsonObject = new JSONObject();
        try {

            // The flag is sent as "1" or "0", the same form onResponse stores.
            String finalStatus = status ? "1" : "0";

            requestJsonObject.put("notify_me", finalStatus);

            // These five categories also need mac_id, which is filled from nodeId.
            switch (categoryId) {

                case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                case "594655b5-16a7-428c-9855-64532a4d9975":
                    requestJsonObject.put("mac_id", nodeId);
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String reqObj = requestJsonObject.toString();
        JsonObject reqObjStr = (JsonObject) new JsonParser().parse(reqObj);

        BOneServiceApi mService = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setStatusRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);

        setStatusRequest.setDeviceBOneId(bOneId);
        setStatusRequest.setReqObject(reqObjStr);

        Loggers.error("setDeviceStatusMethod req obj= " + requestJsonObject);

        // Unlike setDeviceStatusMethodOrSendEvent, the endpoint follows the connectedHome
        // argument, not the isConnectedToHome field.
        Call<ResponseBody> call = connectedHome ?
                mService.setDeviceGsonStatus(setStatusRequest) :
                mService.sendEventGson(setStatusRequest);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str = new JsonPosts().inputStreamToJson(response).toString();
                JSONObject responseJson = null;
                Loggers.error("setDeviceStatus: " + str);

                try {
                    responseJson = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A body that is not JSON, or a status other than "1", just cancels the dialog and
                // leaves the switch disabled.
                if (responseJson != null && responseJson.optString("status").equals("1")) {

                    if (!connectedHome) {

                        Loggers.error("responseJson" + responseJson.toString());
                        // fetch the confirmed notify me state after a delay
                        Runnable runnable = () -> {
                            getDeviceNotifyMeLatestStatus(bOneId);
                        };
                        // Retrofit delivers this callback on the Android main thread, so the
                        // Handler posts there; the read runs 10000 ms later and pDialog stays up
                        // until its callback cancels it.
                        Handler handler = new Handler();
                        int delay = 10000; //miliseconds

                        handler.postDelayed(runnable, delay);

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
     * Reads the device's latest status from the server and, when data holds notify_me, applies it
     * to the switch through updateUI and stores it in resultJson and the database. It is the step
     * that ends the event path started by setDeviceStatusMethod.
     */
    public void getDeviceNotifyMeLatestStatus(String bOneID) {

        BOneServiceApi mService = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        SetStatusRequest setRequestResponse = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusRequest.class);
        setRequestResponse.setDeviceBOneId(bOneID);

        Call<ResponseBody> call = mService.getLatestStatus(setRequestResponse);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String str = new JsonPosts().inputStreamToJson(response).toString();
                JSONObject responseJson = null;
                Loggers.error("getDeviceNotifyMeLatestStatus response: " + str);

                try {
                    responseJson = new JSONObject(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is cancelled as soon as a body arrives, whatever its status.
                pDialog.cancelProgressDialog();
                if (responseJson != null && responseJson.optString("status").equals("1")) {


                    Loggers.error("getDeviceNotifyMeLatestStatus" + responseJson.toString());

                    if (responseJson.has("data")) {

                        try {

                            JSONObject jsonObject = responseJson.getJSONObject("data");
                            // When data has no notify_me, this getString throws, and the catch
                            // below ends the update with no change to the switch or the database.
                            Loggers.error("getDeviceNotifyMeLatestStatus notifyme" + jsonObject.getString("notify_me"));

                            if (jsonObject.has("notify_me")) {

                                //update UI with notify_me
                                Boolean isChecked = !jsonObject.getString("notify_me").equals("1") ? false : true;
                                // Only exactly "1" turns the switch on; updateUI also re-enables
                                // it.
                                updateUI(isChecked);
                                // update the response in device status database

                                try {
                                    resultJson.put("notify_me", jsonObject.getString("notify_me"));
                                    resultJson.put("device_b_one_id", bOneID);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The whole resultJson is written, not just notify_me.
                                bOneDBHelper.insertDeviceStatus(tableName, bOneID, resultJson);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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

    /**
     * Shows a non-cancelable confirmation whose only button applies the new notify-me state. Away
     * from home the change goes to the server as an event. At home it goes to the hub over TCP and
     * falls back to the event path if the socket cannot connect. The switch is disabled first and
     * stays disabled until updateUI runs.
     */
    public void showAlertDialog(String title, String message, final CompoundButton compoundButton, final boolean status) {

        dialog = new Dialog(MyDevicesDeviceHistoryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alert_layout);
        // Not cancelable and with the cancel button hidden, so the dialog closes only through OK,
        // which always starts a change.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txtMessage = dialog.findViewById(R.id.txtAlertMessage);
        TextView txtTitle = dialog.findViewById(R.id.txtAlertTitle);
        // set the custom dialog components
        txtTitle.setText(title);

        // text
        txtMessage.setText(message);
        // button
        Button btnOK, btnCancel;
        btnOK = dialog.findViewById(R.id.btnOk);
        btnCancel = dialog.findViewById(R.id.btnCancel);

        btnOK.setText(getString(R.string.ok));

        // Hidden, so its dismiss listener further down is never reached from the screen.
        btnCancel.setVisibility(View.GONE);

        btnOK.setOnClickListener(v -> {

            dialog.dismiss();

            // Away from home the change goes to the server as an event, followed by the delayed
            // read-back in setDeviceStatusMethod.
            if (!isConnectedToHome) {

                compoundButton.setEnabled(false);
                pDialog.showProgressDialog();

                setDeviceStatusMethod(bOneId, status, false);

            } else {

                // At home the hub is told directly; its SNM or BNM reply then reaches onResponse,
                // which updates the switch and the server.
                bOneTCPClient.connect(status1 -> {

                    if (status1 == 1) {

                        compoundButton.setEnabled(false);

                        ByteBuffer notifyMeCmd = bOneControlCommands.notifyMeControl(Hub.getSelectedHubId(),
                                status ? "1" : "0", bOneId, nodeId);

                        // This category uses the BLE form of the notify-me command instead of the
                        // default one.
                        if (categoryId.equals("a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9")) {

                            notifyMeCmd = bOneControlCommands.bleNotifyMeControl(Hub.getSelectedHubId(),
                                    status ? "1" : "0", bOneId, nodeId);
                        }

                        try {
                            bOneTCPClient.send(notifyMeCmd);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {

                        // If the socket cannot connect, the event path is used when the network is
                        // up; otherwise only the no-internet alert appears and the switch keeps
                        // its new position, still enabled.
                        if (Utils.isNetworkAvailable(this)) {

                            compoundButton.setEnabled(false);
                            pDialog.showProgressDialog();
                            setDeviceStatusMethod(bOneId, status, false);

                        } else {

                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
                        }
                    }
                });
            }

        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    /*******************************************************************
                      HANDLING SWITCH ONCHANGE
     *******************************************************************/

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {

        // Reached only from user toggles, since every programmatic setChecked runs without the
        // listener attached.
        Loggers.error("onCheckedChanged state==" + state);

        // For these four categories only the not-applicable alert appears; no request is sent and
        // the switch is not reset.
        if (categoryId.equals("da9038a2-10e1-4ac6-8da0-820e7896419c") ||
                categoryId.equals("5d612eb9-015e-4df3-9a1a-ab274bf6ec39") ||
                categoryId.equals("4f4e97d2-df37-4fc3-99b0-c94144301051") ||
                categoryId.equals("911e426d-5d3f-43ac-a9e7-4d8383bdaf45")) {

            alertDialog.showAlertMessage(messageDialogTitle,
                    getResources().getString(R.string.not_applicable));

        } else {
            // The dialog texts depend on the new state, which showAlertDialog passes on as the
            // value to send.
            if (!state) {

                showAlertDialog(getResources().getString(R.string.push_noti_turn_off_title),
                        getResources().getString(R.string.push_noti_turn_off_msg)
                        , compoundButton, false);
            } else {

                showAlertDialog(getResources().getString(R.string.push_noti_turn_on_title),
                        getResources().getString(R.string.push_noti_turn_on_msg)
                        , compoundButton, true);
            }
        }
    }

    /**
     * Receives the current status from GetLatestStatus. A non-empty status is stored, then
     * resultJson is reloaded from the database and the settings are drawn again, so fields show
     * the newest labels. An auto_off value is also copied into its field.
     */
    @Override
    public void updateLatestStatus(JSONObject status, String deviceBOneId) {
        if (status != null && status.length() > 0) {

            // Uses the same table as tableName, since categoryId does not change after onCreate;
            // if the insert fails resultJson keeps its old content.
            if (bOneDBHelper.insertDeviceStatus(DBTableNames.getTableName(categoryId), bOneId, status)) {
                resultJson = bOneDBHelper.getDeviceStatus(tableName, bOneId);
                updateDeviceStatus();
            }

            // Setting this text runs the auto-off watcher only if focus or a tap has attached it
            // earlier.
            if (status.has("auto_off")) {
                etAutoOff.setText(status.optString("auto_off"));
            }
        }
    }
}
