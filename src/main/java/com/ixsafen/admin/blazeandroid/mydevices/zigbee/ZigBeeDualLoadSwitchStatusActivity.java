/*
 * Shows and toggles the two loads of a ZigBee dual load switch. On resume it reads both switch
 * states from the inherited statusObj. Later updates come two ways: updateLatestStatus merges
 * polled JSON into statusObj, and onResponse parses raw hub socket replies into the same
 * switch_one_status, switch_two_status and time_stamp keys. Both paths end in updateUI, which sets
 * each switch's label, image and Boolean tag. The click handlers read that tag to pick the
 * opposite state, then send it over the hub TCP client or, failing that, as a cloud event followed
 * by startRepeatingTask.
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
import com.ixsafen.admin.blazeandroid.core.Loggers;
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

import org.json.JSONObject;

/**
 * This activity is responsible for displaying the status of the ZigBee Dual Load Switch.
 */

public class ZigBeeDualLoadSwitchStatusActivity extends BaseStatusActivity
        implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    @BindView(R.id.imgSwitchTwoStatus)
    ImageView imgSwitchTwoStatus;

    @BindView(R.id.imgSwitchOneStatus)
    ImageView imgSwitchOneStatus;

    @BindView(R.id.txtSwitchTwoStatus)
    TextView txtSwitchTwoStatus;

    @BindView(R.id.txtSwitchOneStatus)
    TextView txtSwitchOneStatus;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;

    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    /**
     * Switch ids used as updateUI keys and as the first two characters of the state command.
     * Because they are final fields set to constant strings, they can serve as case labels in
     * updateUI.
     */
    private final String loadSwitchOne = "01";
    private final String loadSwitchTwo = "02";
    /**
     * Command suffix built by onSwitchClickListener and read later inside the TCP connect
     * callback, so it holds whatever the most recent click set when that callback runs.
     */
    private String stateString;
    private MessageAlertDialog alertDialog;


    private BOneControlCommands bOneControlCommands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zigbee_dual_switch);
        // Must run after setContentView so the annotated views exist; every @BindView field is
        // null before this call.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);

        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        alertDialog = new MessageAlertDialog(this);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity as the shared TCP client's connection listener, so hub replies
        // and connection events reach this screen.
        bOneTCPClient.setConnectionListener(this);

        txtSwitchTwoStatus.setTypeface(font, Typeface.BOLD);
        txtSwitchOneStatus.setTypeface(font, Typeface.BOLD);
        txtEventTime.setTypeface(font);
        txtDeviceLocation.setTypeface(font);
        txtSubTitle.setTypeface(font);
        txtDeviceLocation.setText(roomName);
        pDialog.showProgressDialog(5000);

    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        // Queries switch one now and switch two 1500 ms later. The Handler is created on the UI
        // thread, so the delayed query also runs there.
        pDialog.showProgressDialog(3000);
        getZigbeeDeviceInfo(loadSwitchOne, "00");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getZigbeeDeviceInfo(loadSwitchTwo, "00");
            }
        }, 1500);

    }


    /**
     * Every menu item, including the home-as-up arrow set in onCreate, closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both flags default to false, so any other category shows both loads as off without
        // reading statusObj.
        boolean isDualLoadSwitch = false;
        boolean switchOneOn = false;
        boolean switchTwoOn = false;
        // Only the single listed category id counts as a dual load switch; the same check repeats
        // in updateData, updateLatestStatus and onResponse.
        switch (categoryid) {
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                isDualLoadSwitch = true;
                break;
        }

        if (isDualLoadSwitch) {

            // A status counts as on only when it equals "SWITCH TURNED ON" exactly; a missing key
            // gives "" and reads as off.
            switchOneOn = statusObj.optString("switch_one_status").equals("SWITCH TURNED ON");
            switchTwoOn = statusObj.optString("switch_two_status").equals("SWITCH TURNED ON");
            updateData(statusObj, statusObj.optString("time_stamp"));
        }

        // Tags are set before any click can arrive, which the Boolean casts in onSwitchOneClick
        // and onSwitchTwoClick rely on.
        imgSwitchOneStatus.setTag(switchOneOn);
        imgSwitchTwoStatus.setTag(switchTwoOn);
        updateUI(switchOneOn ? 1 : 0, loadSwitchOne);
        updateUI(switchTwoOn ? 1 : 0, loadSwitchTwo);

    }

    /**
     * Shows the time stamp after the last-event label. An empty statusObj leaves the label
     * unchanged.
     */
    public void updateData(JSONObject statusObj, String timeStamp) {
        if (statusObj.length() == 0) {
            return;
        }

        String strLastEvent = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(strLastEvent);
        boolean isAC = false;
        switch (categoryid) {
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                isAC = true;
                break;
        }

        if (isAC) {
            statusObj.optString("power_now");
            statusObj.optString("energy_so_far");
        }

    }

    /**
     * Only 0 is shown as off; any other value shows on. An unknown switch id changes nothing.
     */
    private void updateUI(int value, String loadSwitch) {

        // The string switch compares with equals. Example: onResponse passing pressState 5 with
        // loadSwitchOne shows switch one as on.
        switch (loadSwitch) {
            case loadSwitchOne: {
                if (value != 0) {
                    txtSwitchOneStatus.setText(R.string.switch_one_on);
                    imgSwitchOneStatus.setImageResource(R.drawable.bg_image_on_small);
                    imgSwitchOneStatus.setTag(true);
                } else {
                    txtSwitchOneStatus.setText(R.string.switch_one_off);
                    imgSwitchOneStatus.setImageResource(R.drawable.bg_image_off_small);
                    imgSwitchOneStatus.setTag(false);
                }
            }
            break;

            case loadSwitchTwo: {
                if (value != 0) {
                    txtSwitchTwoStatus.setText(R.string.switch_two_on);
                    imgSwitchTwoStatus.setImageResource(R.drawable.bg_image_on_small);
                    imgSwitchTwoStatus.setTag(true);
                } else {
                    txtSwitchTwoStatus.setText(R.string.switch_two_off);
                    imgSwitchTwoStatus.setImageResource(R.drawable.bg_image_off_small);
                    imgSwitchTwoStatus.setTag(false);
                }
            }
            break;
        }

    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
       onSettingButtonClicked();
    }

    @OnClick(R.id.imgSwitchOneStatus)
    public void onSwitchOneClick() {
        // The tag holds the state last shown. Casting it to Boolean and unboxing fails if no tag
        // was ever set.
        onSwitchClickListener(loadSwitchOne, (Boolean) imgSwitchOneStatus.getTag());
    }

    @OnClick(R.id.imgSwitchTwoStatus)
    public void onSwitchTwoClick() {
        onSwitchClickListener(loadSwitchTwo, (Boolean) imgSwitchTwoStatus.getTag());
    }

    /**
     * stateString is the switch id followed by the opposite of the current state: switch one on
     * gives "010", off gives "011". An id other than the two constants leaves stateString
     * unchanged.
     */
    public void onSwitchClickListener(String switchId, boolean isSwitchOn) {
        if (switchId.equals(loadSwitchOne)) {
            stateString = isSwitchOn ? "010" : "011";
        } else if (switchId.equals(loadSwitchTwo)) {
            stateString = isSwitchOn ? "020" : "021";
        }

        // Without network only an alert is shown; nothing is sent or queued.
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                // The TCP path is tried first when the hub reports connected. A connect result
                // other than 1 falls back to the cloud event.
                bOneTCPClient.connect(connected -> {

                    if (connected == 1) {

                        // The command carries the selected hub id, this device's boneid and
                        // nodeId, a fixed "01", and stateString as read when the callback runs.
                        ByteBuffer commandByte = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(),
                                boneid, nodeId, "01", stateString);

                        try {
                            bOneTCPClient.send(commandByte);
                        } catch (InterruptedException e) {
                            // An interrupted send is only logged and has no cloud fallback. The
                            // labels change only when a hub reply reaches onResponse.
                            e.printStackTrace();
                        }

                    } else {
                        sendEventToCloud(switchId, isSwitchOn);
                    }
                });

            } else {
                sendEventToCloud(switchId, isSwitchOn);
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Needs both internet and an online hub; if either is missing, an alert is shown instead. The
     * event text is the opposite of isSwitchOn, so it requests the toggle, and an unknown switchId
     * sends an empty statusKey. This method does not change the labels; they move only when
     * updateLatestStatus or onResponse reports the new state.
     */
    private void sendEventToCloud(String switchId, Boolean isSwitchOn) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);

                String statusKey = "";
                if (switchId.equalsIgnoreCase(loadSwitchOne)) {
                    statusKey = "switch_one_status";
                } else if (switchId.equalsIgnoreCase(loadSwitchTwo)) {
                    statusKey = "switch_two_status";
                }

                new SendEventAsyncTask(this, boneid, isSwitchOn ? "SWITCH TURNED OFF" : "SWITCH TURNED ON", statusKey)
                        .execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 5000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));

        }
    }

    /**
     * Null or empty results are ignored. Each Boolean, String, Integer or Double value is copied
     * into statusObj, overwriting that key. Other value types, such as Long, nested objects or
     * arrays, are skipped.
     */
    @Override
    public void updateLatestStatus(JSONObject obj, String updatedTime) {
        if (obj == null) {
            return;
        }
        if (obj.length() == 0) {
            return;
        }

        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object objValue = obj.opt(key);
            if (objValue instanceof Boolean) {
                statusObj.put(key, obj.optBoolean(key));
                continue;
            }
            if (objValue instanceof String) {
                statusObj.put(key, obj.optString(key));
                continue;
            }
            if (objValue instanceof Integer) {
                statusObj.put(key, obj.optInt(key));
                continue;
            }
            if (objValue instanceof Double) {
                statusObj.put(key, obj.optDouble(key));
            }
        }
        // updateData gets the merged statusObj but the caller's updatedTime, not statusObj's
        // time_stamp.
        updateData(statusObj, updatedTime);

        // Labels change only for keys present in this update, read from obj rather than the merged
        // statusObj, so a partial update leaves the other switch as shown. Any non-empty value
        // other than "SWITCH TURNED ON" shows off.
        String loadSwitchOneStatus = "";
        String loadSwitchTwoStatus = "";


        boolean isACDevice = false;
        switch (categoryid) {

            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                isACDevice = true;
                break;
        }

        if (isACDevice) {
            loadSwitchOneStatus = obj.optString("switch_one_status");
            loadSwitchTwoStatus = obj.optString("switch_two_status");
        }

        if (!loadSwitchOneStatus.isEmpty()) {
            updateUI(loadSwitchOneStatus.equals("SWITCH TURNED ON") ? 1 : 0, loadSwitchOne);
        }

        if (!loadSwitchTwoStatus.isEmpty()) {
            updateUI(loadSwitchTwoStatus.equals("SWITCH TURNED ON") ? 1 : 0, loadSwitchTwo);
        }

    }

    /**
     * Defers to the interface's default failed behaviour; nothing on screen changes here.
     */
    @Override
    public void failed(JSONObject obj) {
        GetLatestStatusListener.super.failed(obj);
    }


    /**
     * Parses a raw hub reply using only the text before the first '#' in response[0]; other array
     * elements are ignored. With H as the selected hub id's length, the command code is at
     * characters H+2 to H+5, the app id at H+5 to H+9, and the payload starts at H+13. A reply is
     * applied only if it starts with "60", its app id matches boneid, and it contains no "E01".
     * Example with H = 8: command 10-12, app id 13-16, payload from 21.
     */
    @Override
    public void onResponse(String[] response) {
        if (response == null) {
            return;
        }

        // A reply too short for its header throws an index error, which the outer catch only logs.
        try {
            String stringData = "";
            if (response[0].contains("#")) {
                String[] responseArray = response[0].split("#");
                stringData = responseArray[0];
            } else {
                stringData = response[0];
            }

            String commandCode = stringData.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            Loggers.error("Response of switch==" + stringData + "==" + commandCode);
            if (commandCode == null) {
                return;
            }
            // Any reply containing "E01" anywhere, not only in a field, is dropped before the app
            // id is read.
            if (stringData.contains("E01")) {
                return;
            }
            // The app id is the 4 characters after the command code. Only
            // replies whose app id equals boneid are applied to this screen.
            String appId = stringData.substring(Hub.getSelectedHubId().length() + 5, Hub.getSelectedHubId().length() + 9);
            String codeSub = stringData.substring(0, 2);
            if (codeSub.equals("60") && appId.equals(boneid)) {
                // Payload starts after the header fields
                int id = Hub.getSelectedHubId().length() + 2 + 3 + 4 + 4;
                int pressState;

                // A malformed payload is caught here and logged. Keys already written to statusObj
                // before the failure remain.
                try {
                    boolean isDualLoadSwitch = false;
                    switch (categoryid) {
                        case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                            isDualLoadSwitch = true;
                            break;
                    }
                    if (isDualLoadSwitch) {
                        switch (commandCode) {

                            // Layout at id: a flag that must be "01", a two-character switch id
                            // "01" or "02", then the rest of the string as a decimal state, where
                            // 0 means off. Example with H = 8: flag 21-22, switch 23-24, state
                            // from 25, so "0101" followed by "1" turns switch one on. Other flags
                            // or ids change nothing.
                            case "004":
                            {
                                String responseFlag = stringData.substring(id, id + 2);

                                id = id + 2;

                                if (responseFlag.equals("01")) {
                                    responseFlag = stringData.substring(id, id + 2);
                                    id = id + 2;
                                    if (responseFlag.equals("01")) {
                                        // Everything after the switch id is parsed, so trailing
                                        // non-digits throw NumberFormatException and the update is
                                        // dropped.
                                        pressState = Integer.parseInt(stringData.substring(id, stringData.length()));
                                        statusObj.put("switch_one_status", pressState == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        updateUI(pressState, loadSwitchOne);
                                    } else if (responseFlag.equals("02")) {
                                        pressState = Integer.parseInt(stringData.substring(id, stringData.length()));
                                        statusObj.put("switch_two_status", pressState == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        updateUI(pressState, loadSwitchTwo);
                                    }
                                }

                            }
                            break;

                            // Reading starts one character after id. In mode "01", a two-character
                            // status sits at +2 and its value starts at +4. In mode "02", the
                            // status is also at +2 but the value starts at +6. Example with H = 8:
                            // startBatch 22, mode 22-23, status 24-25, value from 26 or from 28.
                            case "005": {
                                int startBatch = id + 1;

                                String currentNightLightMode = stringData.substring(startBatch, startBatch + 2);

                                if (currentNightLightMode.equals("01")) {
                                    startBatch += 2;
                                    String lightModestatus = stringData.substring(startBatch, startBatch + 2);

                                    startBatch += 2;
                                    int nightLightModeStatus;
                                    // 0 - switch state, 1 - power, 2 - energy
                                    switch (lightModestatus) {
                                        case "00": {
                                            nightLightModeStatus = 0;
                                        }
                                        break;
                                        case "02": {
                                            nightLightModeStatus = 1;
                                        }
                                        break;
                                        case "03": {
                                            nightLightModeStatus = 2;
                                        }
                                        break;
                                        // Any other status, including "01", maps to -1, matches no
                                        // case below, and stores nothing.
                                        default:
                                            nightLightModeStatus = -1;
                                    }

                                    switch (nightLightModeStatus) {
                                        case 0: {
                                            int nightLightMode = Integer.parseInt(stringData.substring(startBatch, stringData.length()));
                                            statusObj.put("switch_one_status", nightLightMode == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            updateUI(nightLightMode, loadSwitchOne);
                                        }
                                        break;

                                        case 1: {
                                            // Power and energy are stored as raw strings without
                                            // parsing and leave the switch labels untouched.
                                            String AvgPowerNow = stringData.substring(startBatch, stringData.length());
                                            statusObj.put("power_now", AvgPowerNow);
                                        }
                                        break;

                                        case 2: {
                                            String AvgEnergySoFar = stringData.substring(startBatch, stringData.length());
                                            statusObj.put("energy_so_far", AvgEnergySoFar);
                                        }
                                        break;
                                    }
                                } else if (currentNightLightMode.equals("02")) {
                                    // In mode "02" only status "00" is handled; it sets switch two
                                    // from the value two characters past the status.
                                    String secondLightModeStatus = stringData.substring(startBatch + 2, startBatch + 4);
                                    int secondLightModeStatusTag;
                                    switch (secondLightModeStatus) {
                                        case "00": {
                                            secondLightModeStatusTag = 0;
                                        }
                                        break;

                                        default:
                                            secondLightModeStatusTag = -1;
                                    }

                                    switch (secondLightModeStatusTag) {
                                        case 0: {
                                            startBatch += 6;
                                            int nightLightMode = Integer.parseInt(stringData.substring(startBatch, stringData.length()));

                                            statusObj.put("switch_two_status", nightLightMode == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            updateUI(nightLightMode, loadSwitchTwo);
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        }

                        // Runs after either command code, or an unknown one, so the event label
                        // shows statusObj's time_stamp even when nothing was updated.
                        updateData(statusObj, statusObj.optString("time_stamp"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so a failed connection produces no message on this screen.
     */
    @Override
    public void onConnectionFailed(Exception ex) {

    }

    /**
     * Left empty; errors reported for a sent command are not shown.
     */
    @Override
    public void onCommandSent(ByteBuffer command, String responseError) {

    }

    /**
     * Left empty; after a cloud send, the screen refreshes through startRepeatingTask rather than
     * this callback.
     */
    @Override
    public void onSendEventSuccess(Boolean eventSent, String from) {

    }
}
