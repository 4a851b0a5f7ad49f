/*
 * Shows and controls one on/off switch device. onResume paints the state held in the inherited
 * statusObj. A tap on the device image toggles the switch over the hub's TCP socket, or through a
 * cloud event when the hub is not connected locally or the socket connection fails. Socket replies
 * arrive in onResponse and status pulls arrive in updateLatestStatus; both merge into statusObj
 * and redraw through updateUI and updateData. The displayed on/off state lives in the device
 * image's tag, which onSwitchClickListener reads to choose the opposite command. One category is
 * handled as a momentary unlock: it always shows unlock, hides settings and refresh, and sends on
 * and then off two seconds apart.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class GESwitchStatusActivity extends BaseStatusActivity implements GetLatestStatusListener,
        BOneTCPClient.ConnectionListener, SendEventTaskListener {

    private MessageAlertDialog alertDialog;
    private BOneControlCommands bOneControlCommands;
    /**
     * Polls status for a few seconds after a toggle; it is kept in a field so that a new toggle
     * can cancel the earlier poll rather than start a second one beside it.
     */
    private CountDownTimer dimmSwitchLoopTimer;

    @BindView(R.id.imgDeviceStatus) ImageView deviceImg;
    @BindView(R.id.txtSocketStatus) TextView txtSocketStatus;
    @BindView(R.id.txtEventTime) TextView txtEventTime;
    @BindView(R.id.txtSensorLocation) TextView txtDeviceLocation;
    @BindView(R.id.txtSubTitle) TextView txtSubTitle;
    @BindView(R.id.imgSettings) ImageView imgSettings;
    @BindView(R.id.imgRefresh) ImageView imgRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gein_wall_toggle_switch);
        // Fills the @BindView fields and wires the @OnClick handlers through
        // GESwitchStatusActivity_ViewBinding. Every use of those views must come after this call,
        // or they are still null.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = toolbar.findViewById(R.id.txtTitle);
        titleTextView.setAllCaps(false);
        titleTextView.setText(devicename);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        titleTextView.setTypeface(typeface, Typeface.BOLD);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The system title is blanked because the toolbar's own txtTitle already shows the
            // device name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        alertDialog = new MessageAlertDialog(this);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity as the listener of the inherited socket client.
        bOneTCPClient.setConnectionListener(this);
        txtSocketStatus.setTypeface(typeface, Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtDeviceLocation.setTypeface(typeface);
        txtSubTitle.setTypeface(typeface);

        txtDeviceLocation.setText(roomName);

        // This category has no settings or refresh action, so both icons are removed from the
        // layout.
        if(categoryid.equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")){
            imgSettings.setVisibility(View.GONE);
            imgRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * callback method for Back button
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item closes the screen, not only the home arrow. The result of the super call
        // is ignored, and true marks the event as handled.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts as off, so a status other than exactly "SWITCH TURNED ON" shows as off. All five
        // cases run the same code; a categoryid outside them skips updateData and leaves the event
        // time text unchanged.
        boolean isOn = false;
        switch (categoryid) {
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                isOn = statusObj.optString("status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
            case "2e517197-d388-4544-abb3-51bee372fd3a":
                isOn = statusObj.optString("status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                isOn = statusObj.optString("status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
            case "b832c487-cdca-4804-a504-faced9dd97dd":
                isOn = statusObj.optString("status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                isOn = statusObj.optString("status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
        }


        // Seeds the tag with a Boolean so that the cast in onSwitchClickListener always succeeds;
        // updateUI then sets the tag again to match the drawn state.
        deviceImg.setTag(isOn ? true : false);

        updateUI(isOn ? 1 : 0);
    }

    /**
     * Show the time of the last event
     *
     * @param mObject - current node's status
     */
    public void updateData(JSONObject mObject, String deviceTimestamp) {
        // An empty object means no status is known yet, so the previous event-time text stays on
        // screen.
        if (mObject.length() == 0) {
            return;
        }
        // The label and timestamp are joined with no separator, so any spacing must already be in
        // the string resource.
        String timeStamp = getResources().getString(R.string.str_last_event_occured) + deviceTimestamp;
        txtEventTime.setText(timeStamp);

    }

    /**
     * Update UI of the device based on the status
     *
     * @param status 1 when the device is on
     */
    private void updateUI(int status) {
        // The lock category ignores status: it always shows unlock and sets the tag to true.
        if (categoryid.equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")) {
            txtSocketStatus.setText(getResources().getString(R.string.unlock));
            deviceImg.setImageResource(R.drawable.bg_door_unlock);
            deviceImg.setTag(true);
        } else {
            if (status == 1) {
                //Device is ON
                txtSocketStatus.setText(getResources().getString(R.string.turned_on));
                deviceImg.setImageResource(R.drawable.bg_image_on);
                deviceImg.setTag(true);
            } else {
                //Device is OFF
                txtSocketStatus.setText(getResources().getString(R.string.turned_off));
                deviceImg.setImageResource(R.drawable.bg_image_off);
                deviceImg.setTag(false);
            }
        }


    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        // A local hub connection selects a direct status pull; otherwise the request goes through
        // the cloud. Both methods are inherited from BaseStatusActivity.
        if (Hub.isConnected()) {
            getDimmerLatestStatusFromHub();
        } else {
            sendEventToCloudForMeterReport();
        }


    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View view) {

        // Without network access, nothing is sent on either path and only an alert is shown.
        if (!Utils.isNetworkAvailable(this)) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
            return;
        }

        // The tag holds the current state. true means on, so the command sent is the opposite:
        // true sends "ZOF" and false sends "ZON".
        final boolean switchStatusBool = (Boolean) deviceImg.getTag();
        if (Hub.isConnected()) {
            // The callback receives 1 when the socket connected. Any other value falls back to the
            // cloud path with the same state.
            bOneTCPClient.connect(connectionStatus -> {
                // The dialog is shown on both outcomes; onResponse cancels it when a socket reply
                // arrives.
                pDialog.showProgressDialog(5000);
                if (connectionStatus == 1) {
                    Loggers.error("onSwitchClickListener==" + switchStatusBool + "==" + boneid + "==" + nodeId);
                    if (categoryid.equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")) {
                        //Send ZON now and ZOF two seconds later
                        txtSocketStatus.setText(getResources().getString(R.string.unlocking));
                        // Sends a pulse: "ZON" now and "ZOF" 2000 ms later on a Handler bound to
                        // the current thread's looper. The tag is not consulted, so every tap
                        // unlocks whatever state is shown. The label returns to unlock only if the
                        // second send does not throw.
                        ByteBuffer byteBuffer = bOneControlCommands.switchControl(Hub.getSelectedHubId(), "ZON", boneid, nodeId);
                        try {
                            bOneTCPClient.send(byteBuffer);
                            new Handler().postDelayed(() -> {
                                ByteBuffer byteBuffer2 = bOneControlCommands.switchControl(Hub.getSelectedHubId(), "ZOF", boneid, nodeId);
                                try {
                                    bOneTCPClient.send(byteBuffer2);
                                    txtSocketStatus.setText(getResources().getString(R.string.unlock));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }, 2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ByteBuffer byteBuffer = bOneControlCommands.switchControl(Hub.getSelectedHubId(), switchStatusBool ? "ZOF" : "ZON", boneid, nodeId);
                        Loggers.error("Command is==" + byteBuffer.toString());
                        try {
                            bOneTCPClient.send(byteBuffer);
                            // For the two categories excluded here no polling starts, and the
                            // shown state changes only when a reply reaches onResponse or
                            // updateLatestStatus.
                            if (!categoryid.equalsIgnoreCase("2e517197-d388-4544-abb3-51bee372fd3a") &&
                                    !categoryid.equalsIgnoreCase("f97ff12f-d584-451a-9966-6cd5e7f6d2fd")) {
                                // Cancels a still-running poll so that repeated taps do not run
                                // overlapping timers.
                                if (dimmSwitchLoopTimer != null) {
                                    dimmSwitchLoopTimer.cancel();
                                }
                                // A 6000 ms span with a 1500 ms interval: CountDownTimer ticks at
                                // once and then about every 1.5 s, giving about four status pulls.
                                // onFinish does nothing.
                                dimmSwitchLoopTimer = new CountDownTimer(6000, 1500) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                        if (Hub.isConnected()) {
                                            getDimmerLatestStatusFromHub();
                                        } else {
                                            sendEventToCloudForMeterReport();
                                        }


                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };
                                dimmSwitchLoopTimer.start();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The socket connection did not succeed, so the toggle is sent as a cloud
                    // event instead.
                    sendEventToCloud(switchStatusBool);
                }
            });
        } else {
            sendEventToCloud(switchStatusBool);
        }
    }

    /**
     * Needs both an internet connection and the hub online (Hub.getHubStatus); otherwise it shows
     * a single-button alert and sends nothing. The event text is the opposite of the current
     * state. The lock category sends "SWITCH TURNED ON" and, 2000 ms later, "SWITCH TURNED OFF".
     * Polling through the inherited startRepeatingTask begins 5000 ms after the send.
     */
    private void sendEventToCloud(Boolean switchStatusBool) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(3000);
                if (categoryid.equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")) {
                    txtSocketStatus.setText(getResources().getString(R.string.unlocking));
                }

                if (categoryid.equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")) {
                    new SendEventAsyncTask(GESwitchStatusActivity.this, boneid, "SWITCH TURNED ON", "status").execute();
                    new Handler().postDelayed(() -> {
                        new SendEventAsyncTask(GESwitchStatusActivity.this, boneid, "SWITCH TURNED OFF", "status").execute();
                        txtSocketStatus.setText(getResources().getString(R.string.unlock));
                    }, 2000);
                } else {
                    // For example, switchStatusBool true (currently on) sends "SWITCH TURNED OFF",
                    // and false sends "SWITCH TURNED ON".
                    new SendEventAsyncTask(GESwitchStatusActivity.this, boneid, switchStatusBool ? "SWITCH TURNED OFF" : "SWITCH TURNED ON", "status").execute();

                }

                pDialog.showProgressDialog(4000);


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
    public void updateLatestStatus(JSONObject jsonObj, String deviceTimestamp) {
        // An empty update is ignored; statusObj and the screen stay as they were.
        if (jsonObj.length() == 0) {
            return;
        }
        // Removes auto_off from the caller's object before the merge, so that key never overwrites
        // statusObj.
        if (jsonObj.has("auto_off")) {
            jsonObj.remove("auto_off");
        }
        // Copies key by key into statusObj, only for Boolean, String, Integer and Double values.
        // Any other type, such as Long, a nested object or an array, is skipped and keeps its old
        // value.
        Iterator<String> itr = jsonObj.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object object = jsonObj.opt(key);
            if (object instanceof Boolean) {
                statusObj.put(key, jsonObj.optBoolean(key));
            } else if (object instanceof String) {
                statusObj.put(key, jsonObj.optString(key));
            } else if (object instanceof Integer) {
                statusObj.put(key, jsonObj.optInt(key));
            } else if (object instanceof Double) {
                statusObj.put(key, jsonObj.optDouble(key));
            }
        }
        updateData(statusObj, deviceTimestamp);
        String status = "";
        // The status is read from the incoming jsonObj, not from the merged statusObj. An update
        // without a status key, or for the lock category or an unlisted category, leaves status
        // empty and the switch image is not redrawn.
        switch (categoryid) {
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                status = jsonObj.optString("status");
                break;
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
            case "2e517197-d388-4544-abb3-51bee372fd3a":
                status = jsonObj.optString("status");
                break;
            case "b832c487-cdca-4804-a504-faced9dd97dd":
                status = jsonObj.optString("status");
                break;
        }
        // "SWITCH TURNED ON" maps to 1; any other non-empty text, for example "SWITCH TURNED OFF",
        // maps to 0.
        if (!status.isEmpty())
            updateUI(status.equals("SWITCH TURNED ON") ? 1 : 0);
    }

    @Override
    public void failed(JSONObject message) {
        // Delegates to the interface's default implementation.
        GetLatestStatusListener.super.failed(message);
    }

    @Override
    public void onResponse(String[] message) {
        try {
            // Cancelled on every reply, including a null reply or one for another device.
            pDialog.cancelProgressDialog();
            if (message == null)
                return;
            String response = message[0];
            // Keeps only the text before the first '#'.
            if (response.contains("#")) {
                response = response.split("#")[0];
            }
            // Parsed layout: two leading characters, then the hub id, then a 3-character command.
            // For example, with hub id "H1" (length 2) and reply "20H1ZSTB0011", startIndex is 4
            // and command is substring(4, 7) = "ZST".
            int startIndex = Hub.getSelectedHubId().length() + 2;
            String command = response.substring(startIndex, Hub.getSelectedHubId().length() + 5);
            Loggers.error("RESPONSE OF SOCKET==" + response + "==" + command);
            String bId = "";
            // Only replies starting with "20" carry a device id: the 4 characters after the
            // command, "B001" in the example. Any other reply leaves bId empty and is dropped.
            if (response.substring(0, 2).equals("20")) {
                bId = response.substring(response.indexOf(command) + 3, response.indexOf(command) + 7);
            }
            try {
                // Replies for other devices, and every reply in the lock or unlisted categories,
                // change nothing.
                if (response.substring(0, 2).equals("20") && bId.equals(boneid)) {
                    switch (categoryid) {
                        case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                            switch (command) {
                                case "ZST":
                                    // The last character is the state: "0" means off and any other
                                    // digit means on, so "1" in the example shows on. A non-digit
                                    // throws NumberFormatException, which the catch below logs.
                                    int switchStatus = Integer.parseInt(response.substring(response.length() - 1));
                                    statusObj.put("status", switchStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    updateUI(switchStatus == 0 ? 0 : 1);
                                    break;
                            }
                            // Runs for every matching "20" reply in this category, not only ZST,
                            // and redraws the event time from statusObj.
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;
                        case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                        case "2e517197-d388-4544-abb3-51bee372fd3a":
                            switch (command) {
                                case "ZST":
                                    int switchStatus = Integer.parseInt(response.substring(response.length() - 1));
                                    statusObj.put("status", switchStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    updateUI(switchStatus == 0 ? 0 : 1);
                                    break;
                            }
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;
                        case "b832c487-cdca-4804-a504-faced9dd97dd":
                            switch (command) {
                                case "ZST":
                                    int switchStatus = Integer.parseInt(response.substring(response.length() - 1));
                                    statusObj.put("status", switchStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    updateUI(switchStatus == 0 ? 0 : 1);
                                    break;
                            }
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;
                    }


                }
            } catch (Exception e) {
                Loggers.error("Error while formatting response of ZigBee switch==" + e.getMessage());
            }


        } catch (Exception e) {
            // Catches failures from parsing the header, for example a reply shorter than the hub
            // id length plus 5, which makes substring throw.
            e.printStackTrace();
        }
    }


    /**
     * Connection failures cause no UI change here; the connect callback in onSwitchClickListener
     * already falls back to the cloud path.
     */
    @Override
    public void onConnectionFailed(Exception error) {

    }

    /**
     * Nothing is done per sent command; state changes come from onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String command) {

    }


    /**
     * The cloud send result is not used; the shown state changes through polling and
     * updateLatestStatus.
     */
    @Override
    public void onSendEventSuccess(Boolean status, String statusMessage) {


    }

}
