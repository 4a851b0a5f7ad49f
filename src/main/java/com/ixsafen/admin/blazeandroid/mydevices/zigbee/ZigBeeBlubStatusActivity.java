/*
 * Shows and controls a ZigBee dimmable light, rendering its on/off state and dimming level from
 * the inherited statusObj and sending switch and dim commands. A command goes over the hub's TCP
 * client when the hub is connected and the socket opens with status 1. Otherwise it falls back to
 * an event posted through SendEventAsyncTask, and the inherited repeating task is started five
 * seconds later. Updates return through updateLatestStatus for cloud status and through onResponse
 * for raw hub frames; both merge into statusObj and refresh the screen through updateData and
 * updateUI. The on/off state that a tap toggles is read back from the device image's tag, which
 * updateUI sets.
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

public class ZigBeeBlubStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtDimmerControlInfo)
    TextView txtDimmerControlInfo;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.seekBarDimmingLevel)
    SeekBar seekBarDimmingLevel;
    /**
     * Builds the byte frames sent to the hub for both switch and dim commands.
     */
    private BOneControlCommands bOneControlCommands;
    /**
     * Level from the seek bar, which is progress plus 10, so it ranges from 10 to 254. It stays 0
     * until the bar first reports a change.
     */
    private int dimmingLevel;
    /**
     * dimmingLevel as a zero-padded three-character string, for example 50 becomes "050". It is
     * reused by the cloud fallback inside the connect callback.
     */
    private String tmpDimmLevel;
    private MessageAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zigbee_bulb_switches);

        // Must follow setContentView, because binding looks up the views in the content that was
        // just set.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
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
        alertDialog = new MessageAlertDialog(ZigBeeBlubStatusActivity.this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity as the connection listener so hub frames reach onResponse.
        bOneTCPClient.setConnectionListener(this);

        txtSocketStatus.setTypeface(font, Typeface.BOLD);
        txtEventTime.setTypeface(font);
        txtDimmerControlInfo.setTypeface(font);
        txtDeviceLocation.setTypeface(font);
        txtDeviceLocation.setText(roomName);
        txtSubTitle.setTypeface(font);
        // A max of 244 with the +10 offset in onProgressChanged gives levels 10 to 254. Progress 0
        // maps to level 10, never to 0.
        seekBarDimmingLevel.setMax(90 + 154);
        seekBarDimmingLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                dimmingLevel = i + 10;
                seekBarDimmingLevel.setProgress(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends only when the finger lifts, so one drag produces one command rather than
                // one per progress step.
                setDimLevel();
            }
        });
        pDialog.showProgressDialog(5000);
    }

    private void setDimLevel() {
        // Pads the level to three digits: 5 gives "005", 50 gives "050" and 200 stays "200". A
        // level of 0 occurs only if the bar is released before any progress change.
        if (dimmingLevel >= 100) {
            tmpDimmLevel = dimmingLevel + "";
        } else if (dimmingLevel == 0) {
            tmpDimmLevel = "000";
        } else if (dimmingLevel < 10) {
            tmpDimmLevel = "00" + String.valueOf(dimmingLevel);
        } else {
            tmpDimmLevel = "0" + String.valueOf(dimmingLevel);
        }
        // For a level of 50 the payload is "0A01050".
        final String powerBitsValue = "0A01" + tmpDimmLevel;
        if (Utils.isNetworkAvailable(ZigBeeBlubStatusActivity.this)) {
            if (Hub.isConnected()) {
                // Status 1 means the socket opened. Any other status sends the same padded level
                // through the cloud path instead.
                bOneTCPClient.connect(status -> {
                    if (status == 1) {
                        // The dim path passes "03" here, while on/off switching in
                        // onSwitchClickListener passes "01".
                        ByteBuffer zigBeeSwitchControl = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, "03", powerBitsValue);
                        try {
                            bOneTCPClient.send(zigBeeSwitchControl);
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
        // Every menu item, including the home arrow, closes the screen.
        ZigBeeBlubStatusActivity.this.finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is an exact, case-sensitive match, so any other text, including a missing status,
        // counts as off.
        int status = statusObj.optString("status").equals("BULB TURNED ON") ? 1 : 0;
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(status);
    }

    /**
     * Refreshes the event time and seek bar from a status object; an empty object leaves the
     * screen unchanged. When the bulb is on and a level is present, progress is set to the level
     * minus 10, the inverse of onProgressChanged, so "050" gives progress 40. When the bulb is
     * off, the bar is reset to 0 and disabled. A level that fails to parse is silently dropped by
     * the empty catch.
     */
    public void updateData(JSONObject eventObj, String timestamp) {
        if (eventObj.length() == 0)
            return;

        String lastEventOccurred = getResources().getString(R.string.str_last_event_occured) + timestamp;
        txtEventTime.setText(lastEventOccurred);

        String dimmingLevel = eventObj.optString("dimming_level");
        String status = eventObj.optString("status");

        try {
            if (status.equalsIgnoreCase("BULB TURNED ON")) {
                if (!dimmingLevel.equals("")) {
                    seekBarDimmingLevel.setProgress(Integer.parseInt(dimmingLevel) - 10);
                    seekBarDimmingLevel.setEnabled(true);
                }
            } else {
                seekBarDimmingLevel.setProgress(0);
                seekBarDimmingLevel.setEnabled(false);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Any non-zero status shows the bulb as on. The Boolean tag stored on deviceImg is the state
     * that onSwitchClickListener toggles, so this must run before the first tap.
     */
    private void updateUI(final int status) {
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
    public void onRefreshClick() {
        pDialog.showProgressDialog(3000);
        // Asks first for on/off with device type "00", which the "005" branch of onResponse reads.
        // About 1.5 s later it asks with "0405".
        getZigbeeDeviceInfo("0A", "00");

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getZigbeeDeviceInfo("0A", "0405");
            }
        }, 1500);
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(final View view) {
        if (Utils.isNetworkAvailable(ZigBeeBlubStatusActivity.this)) {
            String powerOn = "";
            // Unboxing fails if updateUI has not yet set the tag.
            final boolean status = (Boolean) deviceImg.getTag();
            // Sends the opposite of the current state: a bulb shown as on sends "0A0", and one
            // shown as off sends "0A1".
            if (status) {
                powerOn = "0A0";
            } else {
                powerOn = "0A1";
            }

            if (Hub.isConnected()) {
                final String finalPowerOn = powerOn;
                bOneTCPClient.connect(status1 -> {
                    if (status1 == 1) {
                        ByteBuffer zigBeeSwitchControl = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, "01", finalPowerOn);
                        try {
                            bOneTCPClient.send(zigBeeSwitchControl);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Passes the current state unchanged, because sendEventToCloud inverts it
                        // into the requested event.
                        sendEventToCloud(status);
                    }
                });
            } else {
                sendEventToCloud(status);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Posts the opposite of status as a "status" event, so true (currently on) sends "BULB TURNED
     * OFF". Internet and hub status are checked again here, each with its own alert. Five seconds
     * after posting, the inherited repeating task is started.
     */
    private void sendEventToCloud(final Boolean status) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(3000);
                new SendEventAsyncTask(this, boneid, status ? "BULB TURNED OFF" : "BULB TURNED ON", "status").execute();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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

    /**
     * Follows the same flow as sendEventToCloud, but posts the padded level string under the
     * "dimming_level" key and shows the progress dialog for 4 s.
     */
    private void sendEventToCloudForDimming(final String dimmingLevel) {

        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                new SendEventAsyncTask(this, boneid, dimmingLevel, "dimming_level").execute();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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

    /**
     * Merges cloud status into statusObj, copying only Boolean, String, Integer and Double values;
     * other value types, such as nested objects, are skipped. The screen is then refreshed from
     * the merged object, so keys missing from obj keep their earlier values.
     */
    @Override
    public void updateLatestStatus(JSONObject obj, String eventtime) {
        if (obj == null)
            return;

        if (obj.length() == 0)
            return;

        Iterator<String> i = obj.keys();
        String key = null;
        while (i.hasNext()) {
            key = i.next();
            if (obj.opt(key) instanceof Boolean) {
                statusObj.put(key, obj.optBoolean(key));
            } else if (obj.opt(key) instanceof String) {
                statusObj.put(key, obj.optString(key));
            } else if (obj.opt(key) instanceof Integer) {
                statusObj.put(key, obj.optInt(key));
            } else if (obj.opt(key) instanceof Double) {
                statusObj.put(key, obj.optDouble(key));
            }
        }
        updateData(statusObj, eventtime);
        String status = obj.optString("status");
        String dimmingLevel = obj.optString("dimming_level");
        // The switch display changes only when the update carries a status.
        if (!status.isEmpty()) {
            int power = 0;
            if (status.equals("BULB TURNED ON")) {
                power = 1;
            }
            updateUI(power);
        }
        // This runs after updateData, so the derived status affects the next read of statusObj,
        // such as onResume, and not the refresh just done. A level of "000" marks the bulb off.
        if (!dimmingLevel.isEmpty()) {
            statusObj.put("status", Integer.parseInt(dimmingLevel) > 0 ? "BULB TURNED ON" : "BULB TURNED OFF");
        }
    }

    @Override
    public void onCommandSent(ByteBuffer buffer, String event) {
    }

//*************************************************************Socket Connection Response****************************************************
    @Override
    public void onConnectionFailed(Exception ex) {
    }

    /**
     * Parses one hub frame made of a 2-character prefix, the hub id, a 3-character command type, a
     * 4-character device id, a 4-character node id and then the payload. Only frames with prefix
     * "60" whose device id equals boneid are applied. Any frame containing "E01" is dropped, and
     * text after the first '#' is discarded. Parse errors are caught and printed rather than
     * rethrown.
     */
    @Override
    public void onResponse(String arrRes[]) {
        if (arrRes == null)
            return;
        try {
            Loggers.error("BULB=="+arrRes[0]);
            String bOneStatusResponse = arrRes[0];
            if (bOneStatusResponse.contains("#")) {
                String[] split = arrRes[0].split("#");
                bOneStatusResponse = split[0];
            }

            // With a 6-character hub id, the command type is characters 8 to 10.
            String commandType = bOneStatusResponse.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

            if (commandType == null)
                return;
            if (bOneStatusResponse.contains("E01"))
                return;

            String deviceid = "";
            try {
                // The device id follows the command type; with a 6-character hub id it is
                // characters 11 to 14.
                if (bOneStatusResponse.substring(0, 2).equals("60")) {
                    deviceid = bOneStatusResponse.substring(Hub.getSelectedHubId().length() + 5, Hub.getSelectedHubId().length() + 9);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (bOneStatusResponse.substring(0, 2).equals("60") && deviceid.equals(boneid)) {
                    // payload starts after prefix, hub id, command type, device id and node id
                    int startIndex = Hub.getSelectedHubId().length() + 2 + 3 + 4 + 4, status;
                    String ZigBeeSmartDeviceTypes, ZigBeeDeviceType;
                    switch (commandType) {
                        case "004": {
                            // Only the last character carries the state: '0' means off and any
                            // other digit means on.
                            final int switchStatus = Integer.parseInt(bOneStatusResponse.substring(bOneStatusResponse.length() - 1));
                            statusObj.put("status", switchStatus == 0 ? "BULB TURNED OFF" : "BULB TURNED ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            // The view change is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateUI(switchStatus);
                                }
                            });
                            break;
                        }
                        case "005":
                            // Skips one payload character, then reads a 2-character device class
                            // and a 2-character device type, advancing startIndex past each. With
                            // a 6-character hub id these sit at indexes 20 to 21 and 22 to 23.
                            startIndex += 1;
                            ZigBeeSmartDeviceTypes = bOneStatusResponse.substring(startIndex, (startIndex = startIndex + 2));
                            if (ZigBeeSmartDeviceTypes.equals("0A")) {
                                ZigBeeDeviceType = bOneStatusResponse.substring(startIndex, (startIndex = startIndex + 2));
                                switch (ZigBeeDeviceType) {
                                    case "00":
                                        // Everything after the device type is the on/off value. A
                                        // non-zero value also triggers a dimming level query,
                                        // which comes back through case "04".
                                        status = Integer.parseInt(bOneStatusResponse.substring(startIndex, bOneStatusResponse.length()));
                                        statusObj.put("status", status == 0 ? "BULB TURNED OFF" : "BULB TURNED ON");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        updateUI(status);
                                        if (status!=0) {
                                            getZigbeeDeviceInfo("0A", "04");
                                        }
                                        break;
                                    case "04":
                                        // The last three characters are stored as they are,
                                        // keeping the padded form such as "050" that updateData
                                        // parses.
                                        String dimmLevel = bOneStatusResponse.substring(bOneStatusResponse.length()-3);
                                        statusObj.put("dimming_level", dimmLevel);
                                        break;
                                }
                            }
                            break;
                    }
                    // Runs for every matching frame, including command types not handled by the
                    // switch above.
                    updateData(statusObj,statusObj.optString("time_stamp"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failed(JSONObject results) {
        // Hands failures to the interface's default handling.
        GetLatestStatusListener.super.failed(results);
    }
    @Override
    public void onSendEventSuccess(Boolean status, String jsonObject) {}
}
