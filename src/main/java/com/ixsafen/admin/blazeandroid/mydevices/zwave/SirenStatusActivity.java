/*
 * Shows one siren's state and lets the user switch the siren and its two alarm options, sending
 * each command either straight to the hub over TCP or to the cloud. State is kept in the inherited
 * statusObj. onResume, updateLatestStatus and onResponse all write into it and then redraw through
 * updateData (event time, switches, battery) and updateUI (image, caption and tag). Taps on the
 * image and on the switches build command buffers with BOneControlCommands. Hub replies come back
 * through onResponse, which parses the command code from fixed offsets and updates statusObj
 * before redrawing.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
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
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONObject;

public class SirenStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, CompoundButton.OnCheckedChangeListener, SendEventTaskListener {

    /**
     * Its tag holds the Boolean siren state set by updateUI, which onClick reads to choose the
     * toggle command.
     */
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSirenStatus)
    TextView txtSirenStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSirenLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.switchArmed)
    SwitchCompat switchAlarmArmed;
    @BindView(R.id.switchInHouse)
    SwitchCompat switchAlarmInHouse;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtInHouseInfo)
    TextView txtInHouseInfo;
    @BindView(R.id.txtArmedInfo)
    TextView txtArmedInfo;
    @BindView(R.id.txtBattery)
    TextView txtBatterStatus;
    /**
     * key and keyValue hold the statusObj field and its "ON"/"OFF" value for the switch changed
     * most recently.
     */
    private String key, keyValue;
    private MessageAlertDialog alertDialog;
    private BOneControlCommands bOneControlCommands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on the inherited category id. This same id check in updateData
        // decides how an empty battery value is shown.
        if(categoryid.equalsIgnoreCase("5d612eb9-015e-4df3-9a1a-ab274bf6ec39"))
            setContentView(R.layout.activity_dome_siren_status);
        else
            setContentView(R.layout.activity_siren_status);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        // Hub replies to commands sent through bOneTCPClient come back to this activity, in
        // onResponse.
        bOneTCPClient.setConnectionListener(this);
        txtSirenStatus.setTypeface(font, Typeface.BOLD);
        txtEventTime.setTypeface(font);
        txtDeviceLocation.setTypeface(font);
        txtSubTitle.setTypeface(font);
        txtArmedInfo.setTypeface(font);
        txtInHouseInfo.setTypeface(font);

        txtDeviceLocation.setText(roomName);
        // Polling starts here only on the home connection. On the cloud path, sendEventToCloud
        // starts it after a delay.
        if(isConnectedToHome) {
            startRepeatingTask();
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing from statusObj on each resume sets the image tag before any tap on the image
        // can read it.
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(statusObj.optString("status").equals("SIREN ON") ? 1 : 0);
    }

    /**
     * Redraws the event time, both alarm switches and the battery text from the given object.
     * Callers pass a time_stamp value or the status text from a listener.
     */
    public void updateData(JSONObject statusObj, String time_stamp) {
        String eventOccured = getResources().getString(R.string.str_last_event_occured) + time_stamp;
        txtEventTime.setText(eventOccured);
        switchAlarmArmed.setEnabled(true);
        switchAlarmInHouse.setEnabled(true);

        // detach listeners so setting the state programmatically doesn't send commands
        switchAlarmArmed.setOnCheckedChangeListener(null);
        switchAlarmInHouse.setOnCheckedChangeListener(null);

        // An absent key gives an empty string, which leaves the switch unchecked. Only the exact
        // value "ON" checks it.
        String when_arm = statusObj.optString("alarm_when_arm");
        String when_inhouse = statusObj.optString("alarm_when_inhouse");
        if (when_arm != null)
            switchAlarmArmed.setChecked(when_arm.equals("ON"));
        if (when_inhouse != null)
            switchAlarmInHouse.setChecked(when_inhouse.equals("ON"));
        switchAlarmArmed.setOnCheckedChangeListener(this);
        switchAlarmInHouse.setOnCheckedChangeListener(this);

        // For this category an empty battery_status shows dashes. This avoids passing an empty
        // string to Float.valueOf.
        if(categoryid.equalsIgnoreCase("5d612eb9-015e-4df3-9a1a-ab274bf6ec39")
                && statusObj.optString("battery_status").isEmpty())
        {
            txtBatterStatus.setText("- -");
        } else {
            if (statusObj.has("battery_status")) {
                // Values are rounded by BOneCore.intRound. Rounded values of 250 or more show the
                // low-battery text, values from 100 to 249 are capped at "100", and lower values
                // are shown as the rounded number. For example, 255 reads as low, 120 as 100 and
                // 42 as 42.
                int battValue = BOneCore.intRound(Float.valueOf(statusObj.optString("battery_status")));
                if (battValue >= 250) {
                    txtBatterStatus.setText(getResources().getString(R.string.battery_low));
                } else if (battValue >= 100) {
                    txtBatterStatus.setText("100" + getResources().getString(R.string.percent_sign));
                } else {
                    txtBatterStatus.setText(battValue + getResources().getString(R.string.percent_sign));
                }
            } else
                txtBatterStatus.setText("- -");
        }

    }

    @OnClick(R.id.imgDeviceStatus)
    public void onClick(View v) {
        if (Utils.isNetworkAvailable(SirenStatusActivity.this)) {
            // The tag is the state last drawn by updateUI. A true tag sends the "ZOF" code,
            // otherwise "ZON".
            final Boolean isSirenOn = (Boolean) deviceImg.getTag();
            if(Hub.isConnected()) {
                // The lambda parameter shadows the field. The value 1 means the TCP link to the
                // home hub came up, and any other value falls back to the cloud path.
                bOneTCPClient.connect(isConnectedToHome -> {
                    if(isConnectedToHome == 1) {
                        ByteBuffer buffer = bOneControlCommands.sirenControl(Hub.getSelectedHubId(), isSirenOn ? "ZOF" : "ZON", boneid, nodeId);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        sendEventToCloud(isSirenOn);
                    }
                });
            } else {
                sendEventToCloud(isSirenOn);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Asks the cloud to set the opposite of the drawn state. An offline hub or no internet shows
     * an alert instead.
     */
    private void sendEventToCloud(Boolean isSirenOn) {
        if (Hub.getHubStatus()) {
            if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                // The progress dialog is given 4000 ms, and polling restarts 5000 ms after the
                // event is queued, so the next status read comes after the dialog is gone.
                pDialog.showProgressDialog(4000);
                new SendEventAsyncTask(this, boneid, isSirenOn ? "SIREN OFF" : "SIREN ON", "status").execute();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 5000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }

    /**
     * A state of 1 draws the siren as on, and every other value draws it as off. The tag is kept
     * in step with the image.
     */
    private void updateUI(int state) {
        if (state == 1) {
            deviceImg.setImageResource(R.drawable.bg_siren_on);
            txtSirenStatus.setText(getResources().getString(R.string.turned_on));
            deviceImg.setTag(true);
        } else {
            deviceImg.setImageResource(R.drawable.bg_siren_off);
            txtSirenStatus.setText(getResources().getString(R.string.turned_off));
            deviceImg.setTag(false);
        }
    }

    @Override
    public void updateLatestStatus(JSONObject statusObj1, String status) {

        // A null or empty update leaves the screen as it is.
        if (statusObj1 == null) {
            return;
        }
        if (statusObj1.length() == 0) {
            return;
        }
        Iterator<String> keys = statusObj1.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object object = statusObj1.opt(key);
            // Only Boolean, String, Integer and Double values are copied. Values of any other
            // type, such as Long or nested objects, are skipped.
            if (object instanceof Boolean) {
                statusObj.put(key, statusObj1.optBoolean(key));
            } else if (object instanceof String) {
                statusObj.put(key, statusObj1.optString(key));
            } else if (object instanceof Integer) {
                statusObj.put(key, statusObj1.optInt(key));
            } else if (object instanceof Double) {
                statusObj.put(key, statusObj1.optDouble(key));
            }
        }

        String switch_status = statusObj.optString("status");
        // Without a status text the switches and image are not redrawn, even if other fields
        // changed.
        if (!switch_status.isEmpty()) {
            updateData(statusObj, status);
            updateUI(switch_status.equals("SIREN ON") ? 1 : 0);
        }
    }

    @Override
    public void failed(JSONObject statusObj) {
        GetLatestStatusListener.super.failed(statusObj);
    }

    @Override
    public void onCommandSent(ByteBuffer buffer, String controlCommand) {

    }

    @Override
    public void onConnectionFailed(Exception ex) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ByteBuffer buffer = null;
        // Cleared first so that a view id outside the two switch cases leaves both key and buffer
        // null.
        key = null;
        switch (buttonView.getId()) {
            case R.id.switchArmed:
                buffer = bOneControlCommands.armAlarm(Hub.getSelectedHubId(), "SEA", boneid, deviceid, isChecked ? 1 : 0);
                keyValue = isChecked ? "ON" : "OFF";
                key = "alarm_when_arm";
                break;
            case R.id.switchInHouse:
                buffer = bOneControlCommands.inHouseAlarm(Hub.getSelectedHubId(), "SEI", boneid, deviceid, isChecked ? 1 : 0);
                keyValue = isChecked ? "ON" : "OFF";
                key = "alarm_when_inhouse";
                break;
        }

        // Away from home, the change goes to the cloud. statusObj is updated right away and the
        // switch is disabled, so it cannot be toggled again while the request runs.
        if (!isConnectedToHome) {
            if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                buttonView.setEnabled(false);
                pDialog.showProgressDialog(3000);
                statusObj.put(key, keyValue);
                new SendEventAsyncTask(this, boneid, keyValue, key).execute();
                if(buttonView.getId() == R.id.switchInHouse) {
                    // Turning the in-house alarm on stores the security mode "INHOUSE" locally,
                    // and turning it off stores "DISARM".
                    bOneDBHelper.updateConnectedDeviceSecurityMode(connectedDeviceModel.getmBOneId(), Hub.getSelectedHubId(), isChecked ? "INHOUSE" : "DISARM");
                }
                return;
            } else {
                // After this alert, control still goes on to the TCP attempt below.
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
            }
        }

        // Copied into a local variable that stays the same, so the lambda can capture the buffer.
        ByteBuffer finalBuffer = buffer;
        bOneTCPClient.connect(isConnectedToHome -> {
            if(isConnectedToHome == 1) {
                // The switch stays disabled until the hub's SEA or SEI reply re-enables it in
                // onResponse.
                buttonView.setEnabled(false);
                try {
                    bOneTCPClient.send(finalBuffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onSendEventSuccess(Boolean success, String jsonStausObj) {

    }

    /**
     * Parses a hub reply and updates statusObj and the views. Any parse error is caught and
     * printed, and the screen is left unchanged.
     */
    @Override
    public void onResponse(String[] hexValue) {
        if (hexValue == null)
            return;

        try {
            String response = hexValue[0];
            Loggers.error("Siren Response=="+ hexValue[0]) ;
            // Anything from the first '#' onward is dropped before the fixed offsets are applied.
            if (response.contains("#"))
                response = response.split("#")[0];
            // the three-letter command code follows the hub id
            String command = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            int value = 0;
            if (command.equalsIgnoreCase("ZST") || command.equalsIgnoreCase("ZBR") || command.equalsIgnoreCase("ZGI")
                    || command.equalsIgnoreCase("SEA") || command.equalsIgnoreCase("SEI") || command.equalsIgnoreCase("ZGN")) {
                // The four characters right after the command must match this device's boneid.
                // Together with the "20" prefix check, this filters out replies meant for other
                // devices or other kinds of message.
                String bOneid1 = response.substring(response.indexOf(command)+3, response.indexOf(command)+7);
                if (response.substring(0, 2).equals("20") && bOneid1.equals(boneid)) {
                    switch (command) {
                        case "ZST":
                        case "ZGN":
                            // The last character of the reply is read as a digit. 0 means off and
                            // any other digit means on.
                            value = Integer.parseInt(response.substring(response.length() - 1));
                            statusObj.put("status", value == 0 ? "SIREN OFF" : "SIREN ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            updateUI(value);
                            break;
                        case "SEA":
                            value = Integer.parseInt(response.substring(response.length()-1));
                            statusObj.put("alarm_when_arm", value == 1 ? "ON" : "OFF");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            switchAlarmArmed.setEnabled(true);
                            // updateStatusToCloud is given the field isConnectedToHome, not a
                            // lambda value.
                            updateStatusToCloud(isConnectedToHome);
                            break;
                        case "SEI":
                            value = Integer.parseInt(response.substring(response.length()-1));
                            statusObj.put("alarm_when_inhouse", value == 1 ? "ON" : "OFF");
                            switchAlarmInHouse.setEnabled(true);
                            updateStatusToCloud(isConnectedToHome);
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            bOneDBHelper.updateConnectedDeviceSecurityMode(connectedDeviceModel.getmBOneId(), Hub.getSelectedHubId(), value == 1 ? "INHOUSE" : "DISARM");
                            break;
                        case "ZGI":
                            // 255 in the switch byte means the siren is on
                            value = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length()+21));
                            value = value == 255 ? 1 : 0;
                            statusObj.put("status", value == 0 ? "SIREN OFF" : "SIREN ON");

                            // The two alarm flags are hex bytes taken 12 and 10 characters from
                            // the end of the reply. Only the value 1 reads as "ON".
                            int alarm_when_arm = Utils.hex2decimal(response.substring(response.length()-12, response.length()-10));
                            int alarm_when_inhouse = Utils.hex2decimal(response.substring(response.length()-10, response.length()-8));
                            statusObj.put("alarm_when_arm", alarm_when_arm == 1 ? "ON" : "OFF");
                            statusObj.put("alarm_when_inhouse", alarm_when_inhouse == 1 ? "ON" : "OFF");
                            updateUI(value);
                            break;
                        case "ZBR":
                            // The battery text uses a fixed start index of 23 rather than the hub
                            // id length, and it drops the final character.
                            String battValue = response.substring(23, response.length()-1);
                            statusObj.put("battery_status", battValue);
                            break;
                    }
                    // getString throws if time_stamp was never set. The catch below then skips the
                    // redraw, so a ZBR reply arriving before any time stamp exists does not update
                    // the battery text.
                    updateData(statusObj, statusObj.getString("time_stamp"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
