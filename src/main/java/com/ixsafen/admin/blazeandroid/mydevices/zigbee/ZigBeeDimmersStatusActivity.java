/*
 * Shows a ZigBee dimmer's on/off state and dimming level, and lets the user toggle it or drag a
 * bar from 0 to 254 to set its level. A user action goes over a direct TCP link to the hub when
 * the hub reports connected and the link opens with result 1. Otherwise it goes to the cloud as an
 * event through SendEventAsyncTask. Status comes in two ways: as JSON merged into the shared
 * statusObj by updateLatestStatus, and as raw hub frames parsed by onResponse. Both paths write
 * statusObj and then redraw through updateData and updateUI, and every later method relies on
 * onCreate having bound the views.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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

public class ZigBeeDimmersStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    @BindView(R.id.seekBarDimmingLevel)
    SeekBar seekBarDimmingLevel;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtDimmerControlInfo)
    TextView txtDimmerControlInfo;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;

    /**
     * Last progress of the bar, from 0 to 254, whether it came from a drag or from updateData
     * calling setProgress; setDimLevel sends this value.
     */
    private int dimmingLevel;
    /**
     * Three-digit text form of dimmingLevel, kept as a field because the TCP callback and the
     * cloud fallback both read it.
     */
    private  String tmpDimmLevel;
    private MessageAlertDialog alertDialog;
    private BOneControlCommands bOneControlCommands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zigbee_bulb_switches);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTvTitle = toolbar.findViewById(R.id.txtTitle);
        mTvTitle.setAllCaps(false);
        mTvTitle.setText(this.devicename);
        Typeface Champagne_n_LimousinesBold = BOneCore.getAppDefaultFont(getApplicationContext());
        mTvTitle.setTypeface(Champagne_n_LimousinesBold, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        alertDialog = new MessageAlertDialog(ZigBeeDimmersStatusActivity.this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity with the TCP client so the client's callbacks, including hub
        // frames for onResponse, reach it.
        bOneTCPClient.setConnectionListener(this);

        txtSocketStatus.setTypeface(Champagne_n_LimousinesBold, Typeface.BOLD);
        txtEventTime.setTypeface(Champagne_n_LimousinesBold);
        txtDimmerControlInfo.setTypeface(Champagne_n_LimousinesBold);
        txtDeviceLocation.setTypeface(Champagne_n_LimousinesBold);
        txtDeviceLocation.setText(roomName);

        txtSubTitle.setTypeface(Champagne_n_LimousinesBold);

        // With a top value of 254, every level fits in the three digits that setDimLevel pads to.
        seekBarDimmingLevel.setMax(254);
        seekBarDimmingLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // This also runs when updateData sets progress from code, so dimmingLevel follows
                // reported levels as well as drags.
                dimmingLevel = i;
                seekBarDimmingLevel.setProgress(i);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level is sent only once, when the finger lifts, not for each step of the
                // drag.
                setDimLevel();
            }
        });

        pDialog.showProgressDialog(5000);

    }

    private void setDimLevel() {

        // Zero-pad the dimming level to three digits
        if(dimmingLevel >= 100){
            tmpDimmLevel = dimmingLevel + "";
        }
        else if (dimmingLevel == 0){
            tmpDimmLevel = "000";
        }else if (dimmingLevel < 10){
            tmpDimmLevel = "00" +String.valueOf(dimmingLevel);
        }else {
            tmpDimmLevel = "0"+ String.valueOf(dimmingLevel);
        }

        // The padded level is appended to a fixed prefix, so level 45 gives "0A01045" and level
        // 200 gives "0A01200".
        String command = "0A01"+tmpDimmLevel;
        if (Utils.isNetworkAvailable(ZigBeeDimmersStatusActivity.this)) {
            if (Hub.isConnected()) {
                // The link is opened on demand, and any result other than 1 falls back to the
                // cloud path with the same padded level.
                bOneTCPClient.connect(result -> {
                    if (result == 1) {
                        // The "03" argument goes with level commands, while the on/off toggle
                        // passes "01".
                        ByteBuffer b = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, "03",command);
                        try {
                            bOneTCPClient.send(b);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloudForDimming(tmpDimmLevel);
                    }
                });
            } else {
                sendEventToCloudForDimming(tmpDimmLevel);

            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Any toolbar item, including the back arrow, closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This exact, case-sensitive match decides the on/off picture, while updateData compares
        // the same text ignoring case.
        boolean switchState = statusObj.optString("status").equals("BULB TURNED ON");
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(switchState ? 1 : 0);
    }

    public void updateData(JSONObject obj, String time_stamp) {
        // An empty status object leaves every widget as it is, including the event time.
        if (obj.length() == 0)
            return;

        txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + time_stamp);
        String dimmingLevel = obj.optString("dimming_level");
        String strStatus = obj.optString("status");

        try {
            if (strStatus.equalsIgnoreCase("BULB TURNED ON")) {
                if (!dimmingLevel.equals("")) {
                    // A non-numeric level throws before setEnabled runs, and the empty catch below
                    // leaves the bar unchanged.
                    seekBarDimmingLevel.setProgress(Integer.parseInt(dimmingLevel));
                    seekBarDimmingLevel.setEnabled(true);

                }
            } else {
                // Any status other than on resets the bar to 0 and locks it, which also sets
                // dimmingLevel to 0 through the listener.
                seekBarDimmingLevel.setProgress(0);
                seekBarDimmingLevel.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }


    /**
     * The Boolean tag is the on/off state that onSwitchClickListener reads back. Any status other
     * than 0 shows on.
     */
    private void updateUI(int status) {
        if (status != 0) {
            txtSocketStatus.setText(getResources().getString(R.string.turned_on));
            deviceImg.setImageResource(R.drawable.bg_image_on);
            deviceImg.setTag(true);

        } else {
            txtSocketStatus.setText(getResources().getString(R.string.turned_off));
            deviceImg.setImageResource(R.drawable.bg_image_off);

            deviceImg.setTag(false);
        }
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick(){
        pDialog.showProgressDialog(3000);
        // Asks for two attributes of cluster "0A", the second 1500 after the first; onResponse
        // handles the replies.
        getZigbeeDeviceInfo("0A","00");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getZigbeeDeviceInfo("0A","0405");
            }
        },1500);
    }


    @OnClick(R.id.imgSettings)
    public void onSettingsClick(){
        onSettingButtonClicked();
    }


    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View v) {
        if (Utils.isNetworkAvailable(ZigBeeDimmersStatusActivity.this)) {
            // The tag set by updateUI holds the current state, so an on device is sent "0A0" and
            // an off device "0A1".
            boolean isOn = (boolean) deviceImg.getTag();
            String command = (isOn) ? "0A0" : "0A1";
            if (Hub.isConnected()) {
                bOneTCPClient.connect(result -> {
                    if (result == 1) {
                        ByteBuffer b = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, "01", command);
                        try {
                            bOneTCPClient.send(b);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(isOn);
                    }
                });
            } else {
                sendEventToCloud(isOn);

            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * isOn is the state before the click, so the event carries the opposite text: true sends "BULB
     * TURNED OFF".
     */
    private void sendEventToCloud(Boolean isOn) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(3000);
                SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(ZigBeeDimmersStatusActivity.this, boneid, isOn ? "BULB TURNED OFF" : "BULB TURNED ON", "status");
                sendEventAsyncTask.execute();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Starts the repeating task 5000 after the event is queued.
                        startRepeatingTask();
                    }
                }, 5000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));

            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    private void sendEventToCloudForDimming(String strDimmLevel) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                // The padded level text, such as "045", is sent as the "dimming_level" field
                // instead of a status string.
                SendEventAsyncTask sendEventAsyncTask = new SendEventAsyncTask(ZigBeeDimmersStatusActivity.this, boneid, strDimmLevel, "dimming_level");
                sendEventAsyncTask.execute();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 5000);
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
    public void updateLatestStatus(JSONObject object, String timestamp) {
        if (object == null) return;
        if (object.length() == 0) return;

        // Only Boolean, String, Integer and Double values are copied into statusObj; values of
        // other types, such as nested objects, are skipped.
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object type = object.opt(key);
            if (type instanceof Boolean) {
                boolean value = object.optBoolean(key);
                statusObj.put(key, value);
            } else if (type instanceof String) {
                String value = object.optString(key);
                statusObj.put(key, value);
            } else if (type instanceof Integer) {
                int value = object.optInt(key);
                statusObj.put(key, value);
            } else if (type instanceof Double) {
                double value = object.optDouble(key);
                statusObj.put(key, value);
            }
        }
        // Redraws from the merged statusObj, so fields missing from this update keep their earlier
        // values.
        updateData(statusObj, timestamp);

        String switchStatus = object.optString("status");
        String dimmingLevel = object.optString("dimming_level");
        if (!switchStatus.isEmpty()) {
            int status = switchStatus.equals("BULB TURNED ON") ? 1 : 0;
            // The picture changes only when this update carries a status; a status other than
            // "BULB TURNED ON" shows off.
            updateUI(status);
        }

        if (!dimmingLevel.isEmpty()) {
            // A level such as "045" parses to 45, which is above 0, so status becomes on. This is
            // written after updateData and so shows at the next redraw.
            String devicestatus = Integer.parseInt(dimmingLevel) > 0 ? "BULB TURNED ON" : "BULB TURNED OFF";
            statusObj.put("status", devicestatus);
        }

    }

    @Override
    public void onCommandSent(ByteBuffer response, String message) {

    }

    @Override
    public void onConnectionFailed(Exception exception) {

    }

    @Override
    public void onResponse(String[] params) {
        if (params == null) return;
        String messageId;
        String responseFrameHeader;
        String zigbeeDeviceId;
        try {
            Loggers.error("BULB==" + params[0]);
            responseFrameHeader = params[0];

            // Anything after the first '#' is dropped before the offsets below are applied.
            if (responseFrameHeader.contains("#")) {
                responseFrameHeader = responseFrameHeader.split("#")[0];
            }
            // The message id is the three characters after the hub id and a two-character prefix:
            // with an 8-character hub id, it is characters 10 to 12.
            messageId = responseFrameHeader.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            if (messageId == null) return;
            // A frame containing "E01" anywhere is ignored.
            if (responseFrameHeader.contains("E01")) return;
            zigbeeDeviceId = "";

            if (responseFrameHeader.substring(0, 2).equals("60")) {
                try {
                    // For frames starting with "60", the device id is the next four characters,
                    // which are 13 to 16 for an 8-character hub id.
                    zigbeeDeviceId = responseFrameHeader.substring(Hub.getSelectedHubId().length() + 5, Hub.getSelectedHubId().length() + 9);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Frames for other devices, or with other prefixes, are parsed up to here and then
            // dropped.
            if(responseFrameHeader.substring(0, 2).equals("60") && zigbeeDeviceId.equals(boneid)){
                String response = responseFrameHeader;
                // Offset past hub id, frame prefix, message id, node id and device id
                int headerlen = Hub.getSelectedHubId().length();
                headerlen = headerlen + 2;

                headerlen = headerlen + 3 + 4;

                // For an 8-character hub id, headerlen is 17 and zigbeeDeviceIdlen is 21.
                int zigbeeDeviceIdlen = headerlen + 4;
                switch (messageId) {
                    case "004": {
                        // Message "004" carries the on/off state as the last character of the
                        // frame.
                        int status = Integer.parseInt(response.substring(response.length() - 1));
                        String deviceStatus = status == 0 ? "BULB TURNED OFF" : "BULB TURNED ON";
                        statusObj.put("status", deviceStatus);
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        updateUI(status);
                        break;
                    }
                    case "005": {
                        String attributeId;
                        int attrIdOffset = zigbeeDeviceIdlen + 1;
                        // For an 8-character hub id, attrIdOffset is 22, so the attribute id is
                        // characters 22 and 23.
                        attributeId = response.substring(attrIdOffset, attrIdOffset + 2);
                        if (attributeId.equals("0A")) {
                            // The two += run left to right, so this reads characters 24 and 25 and
                            // leaves attrIdOffset at 26, where the value starts.
                            switch (response.substring(attrIdOffset+=2, attrIdOffset += 2)) {
                                case "00": {
                                    int status = Integer.parseInt(response.substring(attrIdOffset, response.length()));
                                    String deviceStatus = status == 0 ? "BULB TURNED OFF" : "BULB TURNED ON";
                                    statusObj.put("status", deviceStatus);
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    updateUI(status);

                                    if(status != 0){
                                        // Once the device reports on, this asks for the level,
                                        // whose reply lands in the "04" case.
                                        getZigbeeDeviceInfo("0A","04");
                                    }

                                    break;
                                }
                                case "04": {
                                    // The last three characters are the level, so a frame ending
                                    // in "128" stores "128".
                                    String dimmingLevel = response.substring(response.length()-3);
                                    statusObj.put("dimming_level",dimmingLevel);
                                    break;
                                }
                                default:
                                    break;
                            }

                        }
                        break;
                    }
                    default:
                        break;
                }

                // Both message cases redraw from statusObj here; any parse error above is
                // swallowed silently and skips this redraw.
                updateData(statusObj, statusObj.optString("time_stamp"));
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onSendEventSuccess(Boolean response, String data) {

    }
}
