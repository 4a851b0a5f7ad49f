/*
 * Shows a ZigBee switch's on/off state, current power and cumulative energy, and lets the user
 * toggle, refresh or configure the device. The values live in the inherited statusObj JSON.
 * Commands go straight to the hub over the TCP socket when Hub.isConnected() is true; otherwise
 * they go as cloud events through SendEventAsyncTask, provided the internet and hub-status checks
 * pass. Replies arrive two ways: updateLatestStatus merges polled JSON into statusObj, and
 * onResponse parses raw socket payloads. Both paths end in updateData and updateUI. The categoryid
 * selects load numbers, state strings and report ids, and deviceImg's tag holds the current on/off
 * boolean that the toggle handler reads.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the status, socket-connection and send-event listener interfaces so that a single
 * activity receives polled status, raw socket replies and cloud send results.
 */
public class GeZigBeeSwitchStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener{

    /**
     * One dialog, with its cancel button hidden, is reused for every hub-offline and no-internet
     * message on this screen.
     */
    private MessageAlertDialog alertDialog;

    /**
     * Builds the ByteBuffer frames that onSwitchClickListener writes to bOneTCPClient.
     */
    private BOneControlCommands bOneControlCommands;

    /**
     * variable for getting load number
     */
    private String loadNumber;

    /**
     * variable for getting OP state
     */
    private String stateString;

    /**
     * variable for getting power report
     */
    private String powerRI = "";

    /**
     * variable for getting energy report
     */
    private String energyRI = "";

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;

    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;

    @BindView(R.id.txtPower)
    TextView txtPower;

    @BindView(R.id.txtEnergy)
    TextView txtEnergy;

    @BindView(R.id.txtConfig)
    TextView txtConfig;

    @BindView(R.id.txtEnergyInfo)
    TextView txtEnergyInfo;

    @BindView(R.id.txtPowerInfo)
    TextView txtPowerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_switch_status);
        // Must run after setContentView and before any @BindView field is touched; every
        // setTypeface/setText call below depends on it.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);
        Typeface titleTf = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(titleTf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title is blanked because the custom txtTitle view inside the
            // toolbar already shows devicename.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity with the shared socket client, so its listener callbacks below
        // receive connection events for this screen.
        bOneTCPClient.setConnectionListener(this); // Socket connection check
        txtSocketStatus.setTypeface(titleTf, Typeface.BOLD);
        txtEventTime.setTypeface(titleTf);
        txtDeviceLocation.setTypeface(titleTf);
        txtDeviceLocation.setText(roomName);
        txtPower.setTypeface(titleTf);
        txtEnergy.setTypeface(titleTf);
        txtConfig.setTypeface(titleTf);
        txtSubTitle.setTypeface(titleTf);
        txtPowerInfo.setTypeface(titleTf, Typeface.BOLD);
        txtEnergyInfo.setTypeface(titleTf, Typeface.BOLD);
        // The progress dialog is opened with a 5000 timeout and is not dismissed anywhere in this
        // class.
        pDialog.showProgressDialog(5000);
    }

    /**
     * Back button event
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home arrow, closes the screen, because finish() runs
        // unconditionally.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays 0 (off) for any categoryid outside the three listed, and in that case updateData
        // is not called either.
        int switchState = 0;

        switch (categoryid) {
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                // Only the exact text "SWITCH TURNED ON" counts as on; a missing key gives "" from
                // optString and therefore shows off.
                switchState = statusObj.optString("status").equals("SWITCH TURNED ON") ? 1 : 0;
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                if (statusObj.optString("status").equals("SWITCH TURNED ON")) {
                    switchState = 1;
                    updateData(statusObj, statusObj.optString("time_stamp"));
                } else {
                    switchState = 0;
                    updateData(statusObj, statusObj.optString("time_stamp"));
                }
                break;
        }

        // The tag is written before updateUI, which writes the same value again;
        // onSwitchClickListener casts it to Boolean, so it must be set before the first click.
        deviceImg.setTag(switchState == 1);
        updateUI(switchState);
    }

    /**
     * Update switch data
     */
    public void updateData(JSONObject statusObj, String timeStamp) {

        // An empty object leaves the previous event time, power and energy texts untouched.
        if (statusObj.length() == 0)
            return;

        // The timestamp is appended directly to the localized prefix, with no separator added
        // here.
        String text = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(text);
        String powerNow = "";
        String energySoFar = "";
        // All three categories read the same two keys; any other categoryid leaves both strings
        // empty, which blanks the power and energy fields.
        switch (categoryid) {
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                powerNow = statusObj.optString("power_now");
                energySoFar = statusObj.optString("energy_so_far");
                break;
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                powerNow = statusObj.optString("power_now");
                energySoFar = statusObj.optString("energy_so_far");
                break;
        }

        txtPower.setText(powerNow);
        txtEnergy.setText(energySoFar);
        // An off status forces the power display to "0.00", whatever power_now holds in statusObj.
        if (statusObj.optString("status").equals("SWITCH TURNED OFF"))
            txtPower.setText("0.00");
    }

    /**
     * 0 shows off; any other value shows on.
     */
    private void updateUI(int switchState) {
        // Any non-zero value shows on. For example, the report parser may pass a parsed value of
        // 2, which displays as on.
        if (switchState != 0) {
            txtSocketStatus.setText(getResources().getString(R.string.turned_on));
            deviceImg.setImageResource(R.drawable.bg_image_on);
            // Keeping the tag in step with the image is what lets the next tap send the opposite
            // state.
            deviceImg.setTag(true);
        } else {
            txtSocketStatus.setText(getResources().getString(R.string.turned_off));
            deviceImg.setImageResource(R.drawable.bg_image_off);
            // Off also overwrites the power text, so a later updateData can put a stored power_now
            // back unless status is "SWITCH TURNED OFF".
            txtPower.setText("0.00");
            deviceImg.setTag(false);
        }
    }

    /**
     * Configuration button click event
     */
    @OnClick(R.id.txtConfig)
    public void onConfigClick() {

        // One category uses load "FF" and the other two use "01"; an unlisted categoryid keeps
        // whatever loadNumber held from an earlier click.
        switch (categoryid) {
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                loadNumber = "FF";
                break;
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                loadNumber = "01";
                break;
        }

        // The socket path sends the load number with op "0006". The cloud path ignores loadNumber
        // and sends op "0006" with event type "set_config".
        if (Hub.isConnected()) {
            pDialog.showProgressDialog(10000);
            configurationZigbeeDevice(loadNumber, "0006");
        } else {
            sendConfigEventToCloud("set_config", "0006");
        }

    }

    /**
     * Refresh button click event
     */
    @OnClick(R.id.btnRefresh)
    public void onRefreshClick() {

        // Each category gets its own pair of power and energy report ids; an unlisted categoryid
        // keeps the previous values, and the fields start as "".
        switch (categoryid) {
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                loadNumber = "FF";
                powerRI = "0202";
                energyRI = "0302";
                break;
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                loadNumber = "01";
                powerRI = "0211";
                energyRI = "0311";
                break;
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                loadNumber = "01";
                powerRI = "0201";
                energyRI = "0301";
                break;
        }

        // Three socket requests go out at 0, 1500 and 3000 after the click: basic state first,
        // then power, then energy, all inside the 5000 progress window.
        if (Hub.isConnected()) {
            pDialog.showProgressDialog(5000);
            getZigbeeDeviceInfo(loadNumber, "00"); // Get basic set information
            new Handler().postDelayed(() -> {
                getZigbeeDeviceInfo(loadNumber, powerRI); // Get power information from zigbee device
            }, 1500);
            new Handler().postDelayed(() -> {
                getZigbeeDeviceInfo(loadNumber, energyRI); // Get energy information from zigbee device
            }, 3000);
        } else {
            // The cloud fallback ignores loadNumber and the report ids and instead sends two
            // generic report events 1000 apart.
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(3000);
                new SendEventAsyncTask(this, boneid, "TRUE", "meter_power_report").execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new SendEventAsyncTask(GeZigBeeSwitchStatusActivity.this, boneid, "TRUE", "meter_energy_report").execute();
                    }
                }, 1000);
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            }
        }
    }

    @OnClick(R.id.btnSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    /**
     * Switch on/off click event
     */
    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View v) {
        // Only Utils.isNetworkAvailable gates the tap here; the cloud path then checks
        // connectivity again with BOneConnectivityManager.
        if (Utils.isNetworkAvailable(this)) {
            // val is the current state, true meaning on. Each state string ends in the requested
            // state, so on ("true") yields "...0" and off yields "...1".
            boolean val = (Boolean) deviceImg.getTag();

            switch (categoryid) {
                case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                    loadNumber = "01";
                    // Here the category prefix "FF" goes into stateString while loadNumber is
                    // still "01", unlike onConfigClick and onRefreshClick, which use "FF" as the
                    // load.
                    stateString = val ? "FF0" : "FF1";
                    break;
                case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                    loadNumber = "01";
                    stateString = val ? "010" : "011";
                    break;
            }

            if (Hub.isConnected()) {
                // The connect callback gets an int result. Only 1 sends the frame over the socket;
                // any other value falls back to the cloud event with the same val.
                bOneTCPClient.connect(result -> {
                    // 1 means the socket connection succeeded
                    if (result == 1) {
                        ByteBuffer byteBuffer = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, loadNumber, stateString);
                        try {
                            // An InterruptedException during the send is only printed and does not
                            // trigger the cloud fallback.
                            bOneTCPClient.send(byteBuffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(val);
                    }
                });
            } else {
                sendEventToCloud(val);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Send command through internet
     */
    private void sendConfigEventToCloud(String type, String op) {
        // Internet is checked before hub status, so with neither available the user sees only the
        // no-internet message.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(9000);
                new SendEventAsyncTask(this, boneid, op, type).execute();
                // stopRepeatingTask is called right after the event is queued, and
                // startRepeatingTask is scheduled 8000 later, just before the 9000 progress dialog
                // times out.
                stopRepeatingTask();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 8000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Send command through internet
     */
    private void sendEventToCloud(Boolean val) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                // The event carries the opposite of the current state: val true sends "SWITCH
                // TURNED OFF" and false sends "SWITCH TURNED ON".
                new SendEventAsyncTask(this, boneid, val ? "SWITCH TURNED OFF" : "SWITCH TURNED ON", "status").execute();
                // Schedules startRepeatingTask 5000 later, after the 4000 progress dialog, without
                // a matching stopRepeatingTask call in this method.
                new Handler().postDelayed(this::startRepeatingTask, 5000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    @Override
    public void updateLatestStatus(JSONObject status, String timeStamp) {
        if (status == null)
            return;

        if (status.length() == 0)
            return;

        // Copies the incoming keys over statusObj while keeping keys the update lacks. Only
        // Boolean, String, Integer and Double values are copied, so Long, nested JSON and
        // JSONObject.NULL entries are skipped.
        try {
            for (Iterator<String> iter = status.keys(); iter.hasNext(); ) {
                String key = iter.next();
                Object object = status.opt(key);
                if (object instanceof Boolean) {
                    statusObj.put(key, status.optBoolean(key));
                } else if (object instanceof String) {
                    statusObj.put(key, status.optString(key));
                } else if (object instanceof Integer) {
                    statusObj.put(key, status.optInt(key));
                } else if (object instanceof Double) {
                    statusObj.put(key, status.optDouble(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the caller's timeStamp for the event-time text rather than any time_stamp key in
        // statusObj.
        updateData(statusObj, timeStamp);
        String switchOp = "";
        switch (categoryid) {
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                // Reads from the incoming status, not the merged statusObj, so an update without
                // "status" leaves the on/off display as it was.
                switchOp = status.optString("status");
                break;
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                switchOp = status.optString("status");
                break;
        }

        // An empty status skips updateUI; any non-empty text other than "SWITCH TURNED ON", such
        // as "SWITCH TURNED OFF", shows off.
        if (!switchOp.isEmpty())
            updateUI(switchOp.equals("SWITCH TURNED ON") ? 1 : 0);
    }

    @Override
    public void onResponse(String[] payloads) {
        if (payloads == null)
            return;

        String response;
        String procedureCode;
        String sourceBOneId;
        try {
            // Only the first payload is parsed, and any text after the first '#' is dropped.
            response = payloads[0];

            if (response.contains("#")) {
                response = response.split("#")[0];
            }

            // The procedure code is the three characters after a two-character prefix and the hub
            // id. With an 8-character hub id, that is characters 10 to 12.
            procedureCode = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

            if (procedureCode == null) return;

            // A response containing "E01" anywhere is ignored, even if those characters fall
            // inside an id or a value.
            if (response.contains("E01")) {
                return;
            }

            sourceBOneId = "";

            if (response.substring(0, 2).equals("60")) {
                try {
                    // The sender id is the four characters after the procedure code. It stays
                    // empty for any response not starting with "60", so such a response never
                    // passes the boneid check below.
                    sourceBOneId = response.substring(Hub.getSelectedHubId().length() + 5, Hub.getSelectedHubId().length() + 9);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Only responses with prefix "60" whose sender id equals this screen's boneid are
            // applied; replies for other devices on the same socket are dropped.
            if (response.substring(0, 2).equals("60") && sourceBOneId.equals(boneid)) {

                // Offset of the report header: the 2-character prefix, the hub id, the 3-character
                // procedure code, the 4-character sender id and 4 more characters. With an
                // 8-character hub id this gives 21.
                int powerEnergyLength = Hub.getSelectedHubId().length() + 2 + 3 + 4 + 4;

                switch (categoryid) {
                    case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                    case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                        switch (procedureCode) {
                            case "004":
                                // Procedure "004" carries the state in its last character; a
                                // non-digit there throws and is swallowed by the outer catch.
                                int switchOp = Integer.parseInt(response.substring(response.length() - 1));
                                statusObj.put("status", switchOp == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                updateUI(switchOp);
                                break;
                            case "005":
                                // For these categories, characters L+1 to L+2 must read "01" or
                                // the report type is "" and nothing is stored. With L = 21,
                                // characters 22–23 are checked, 24–25 give the type and the value
                                // runs from 26 to the end.
                                String reportType = response.substring(powerEnergyLength + 1, powerEnergyLength + 3).equals("01") ? response.substring(powerEnergyLength + 3, powerEnergyLength + 5) : "";
                                switch (reportType) {
                                    case "00":
                                        // The whole tail is parsed as an int, so "0001" means off
                                        // and any non-zero value, such as "0001" read as 1, means
                                        // on.
                                        int switchOp1 = Integer.parseInt(response.substring(powerEnergyLength + 5, response.length()));
                                        statusObj.put("status", switchOp1 == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        updateUI(switchOp1);
                                        break;
                                    case "02":
                                        // Power and energy are stored as the raw tail text with no
                                        // unit conversion, and updateData later shows them as-is.
                                        statusObj.put("power_now", response.substring(powerEnergyLength + 5, response.length()));
                                        break;
                                    case "03":
                                        statusObj.put("energy_so_far", response.substring(powerEnergyLength + 5, response.length()));
                                        break;
                                }
                                break;
                        }
                        // Runs for every procedure code from this device, including unmatched
                        // ones, so the texts are refreshed from statusObj each time.
                        updateData(statusObj, statusObj.optString("time_stamp"));
                        break;
                    case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                        switch (procedureCode) {
                            case "004":
                                int switchOp = Integer.parseInt(response.substring(response.length() - 1));
                                statusObj.put("status", switchOp == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                updateUI(switchOp);
                                break;
                            case "005":
                                // This category skips the "01" check: substring(L+1,
                                // L+5).substring(2) yields characters L+3 to L+4, the same
                                // position as the other branch's report type.
                                String reportType = response.substring(powerEnergyLength + 1, powerEnergyLength + 5).substring(2);
                                switch (reportType) {
                                    case "00":
                                        int switchOp1 = Integer.parseInt(response.substring(powerEnergyLength + 5, response.length()));
                                        statusObj.put("status", switchOp1 == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        updateUI(switchOp1);
                                        break;
                                    case "02":
                                        statusObj.put("power_now", response.substring(powerEnergyLength + 5, response.length()));
                                        break;
                                    case "03":
                                        statusObj.put("energy_so_far", response.substring(powerEnergyLength + 5, response.length()));
                                        break;
                                }
                                break;
                        }
                        // Shares the other branch's refresh step; any exception from parsing or
                        // put() ends the method silently in the empty catch below.
                        updateData(statusObj, statusObj.optString("time_stamp"));
                        break;
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * The outcome of every SendEventAsyncTask started here is ignored; the screen reflects changes
     * only through status updates and socket replies.
     */
    @Override
    public void onSendEventSuccess(Boolean success, String message) {

    }

    @Override
    public void failed(JSONObject error) {
        // Delegates to the interface's default handling of a failed status fetch.
        GetLatestStatusListener.super.failed(error);
    }

    /**
     * Connection failures are not handled here; onSwitchClickListener relies on the connect
     * callback's result code for its fallback instead.
     */
    @Override
    public void onConnectionFailed(Exception connectionFailedCause) {

    }

    /**
     * No action after a frame is sent; the state change shows only once a matching "004" or "005"
     * reply reaches onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String type) {

    }
}
