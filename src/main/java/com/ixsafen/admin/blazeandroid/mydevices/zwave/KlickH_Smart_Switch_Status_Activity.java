/*
 * Shows and controls a two-load in-wall switch. onResume draws the two toggles from the cached
 * status object. A click sends an on or off command over the hub's TCP socket, and the new state
 * comes back as a raw socket reply in onResponse or as a pushed status map in updateLatestStatus.
 * Both paths write into the shared statusObj and call updateUI, which keeps each toggle's checked
 * state and its Boolean tag in step. The click handlers read the tag, not the checked state, to
 * pick the command, so the tag must be set before any click.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class KlickH_Smart_Switch_Status_Activity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    /**
     * These load identifiers go into control commands and serve as case labels in updateUI. Being
     * final with literal values makes them compile-time constants, which a string switch requires.
     */
    private final String loadSwitchOne = "01";
    private final String loadSwitchTwo = "02";

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.kclick_switch_One)
    ToggleButton kclickHSwitchOne;
    @BindView(R.id.kclick_switch_two)
    ToggleButton kclickHSwitchTwo;

    @BindView(R.id.kclick_switch_fanControl)
    ToggleButton kclickHSwitchFanControl;

    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    MessageAlertDialog alertDialog;
    /**
     * Builds the binary control frames that onSwitchClickListener sends.
     */
    private BOneControlCommands bOneControlCommands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klickh_smart_switch);
        // Binding must follow setContentView, since it looks the annotated views up in the layout
        // just set.
        ButterKnife.bind(this);

        //Initializing toolbar.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtToolbarTitle = (TextView) myToolbar.findViewById(R.id.txtTitle);

        txtToolbarTitle.setAllCaps(false);
        txtToolbarTitle.setText(devicename);
        Typeface appFont = BOneCore.getAppDefaultFont(getApplicationContext());
        txtToolbarTitle.setTypeface(appFont, Typeface.BOLD);

        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        alertDialog = new MessageAlertDialog(KlickH_Smart_Switch_Status_Activity.this);
        bOneControlCommands = new BOneControlCommands();
        // Registers this screen so that raw socket replies reach onResponse.
        bOneTCPClient.setConnectionListener(this);
        txtSocketStatus.setTypeface(appFont, Typeface.BOLD);
        txtEventTime.setTypeface(appFont);
        txtDeviceLocation.setTypeface(appFont);
        txtSubTitle.setTypeface(appFont);
        txtDeviceLocation.setText(roomName);
    }


    /**
     * Handling Back button
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Every menu item closes the screen, not only the home arrow.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads stay off when categoryid matches no case, so an unknown category shows two
        // off toggles.
        boolean isSocketOnOne = false, isSocketOnTwo = false;
        switch (categoryid) {
            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                // A load counts as on only for the exact text SWITCH TURNED ON. A missing key
                // gives an empty string, which reads as off.
                isSocketOnOne = statusObj.optString("switch_one_status").equals("SWITCH TURNED ON");
                isSocketOnTwo = statusObj.optString("switch_two_status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;

        }

        // Tags are set here, before any click can happen, so the click handlers find a Boolean.
        // Unboxing a null tag would throw.
        kclickHSwitchOne.setTag(isSocketOnOne);
        kclickHSwitchTwo.setTag(isSocketOnTwo);
        updateUI(isSocketOnOne ? 1 : 0, loadSwitchOne);
        updateUI(isSocketOnTwo ? 1 : 0, loadSwitchTwo);
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    /**
     * Updating the status for switch tiles.
     *
     * @param statusObj
     * @param lastUpdatedTime
     */
    public void updateData(JSONObject statusObj, String lastUpdatedTime) {
        // An empty status map leaves the event time text unchanged.
        if (statusObj.length() == 0) {
            return;
        }
        // The time string is appended as is, so an empty one shows the label alone.
        String switchLastOccurredMesg = getResources().getString(R.string.str_last_event_occured) + lastUpdatedTime;
        txtEventTime.setText(switchLastOccurredMesg);

        switch (categoryid) {
            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                String kClickHPowerNowDataWattMsg = statusObj.optString("power_now") + " " + getResources().getString(R.string.watt);
                String kClickHEnergySoFarDataKwhMsg = statusObj.optString("energy_so_far") + " " + getResources().getString(R.string.kwh);
                break;
        }
    }

    /**
     * Updating the UI based on the status of the device.
     *
     * @param socketStatus
     * @param loadSwitch
     */
    private void updateUI(int socketStatus, String loadSwitch) {

        // Each call re-enables and fully shows both toggles, whichever load it updates.
        kclickHSwitchOne.setEnabled(true);
        kclickHSwitchOne.setAlpha(1.0f);


        kclickHSwitchTwo.setEnabled(true);
        kclickHSwitchTwo.setAlpha(1.0f);
        switch (loadSwitch) {
            case loadSwitchOne:
                // Any nonzero status counts as on. The tag is kept equal to the checked state
                // because the click handlers read it.
                if (socketStatus != 0) {
                    kclickHSwitchOne.setChecked(true);
                    kclickHSwitchOne.setTag(true);
                } else {
                    kclickHSwitchOne.setChecked(false);
                    kclickHSwitchOne.setTag(false);
                }
                break;
            case loadSwitchTwo:
                if (socketStatus != 0) {
                    kclickHSwitchTwo.setChecked(true);
                    kclickHSwitchTwo.setTag(true);
                } else {
                    kclickHSwitchTwo.setChecked(false);
                    kclickHSwitchTwo.setTag(false);
                }
                break;
        }
    }

    @OnClick(R.id.kclick_switch_One)
    public void onSwitchOneClick() {
        // Sends the opposite of the stored state: a tag of true sends 0 to turn the load off, and
        // false sends 1. The toggle's own flip on click does not change the tag; that waits for a
        // reply.
        onSwitchClickListener(loadSwitchOne, (boolean) kclickHSwitchOne.getTag() ? "0" : "1");
    }

    @OnClick(R.id.kclick_switch_two)
    public void onSwitchTwoClick() {
        onSwitchClickListener(loadSwitchTwo, (boolean) kclickHSwitchTwo.getTag() ? "0" : "1");
    }

    public void onSwitchClickListener(String loadSwitch, final String switchState) {

        // The checks run in order: network, then the home connection flag, then a live socket.
        // Each failure ends with a message, and no command is sent.
        if (Utils.isNetworkAvailable(KlickH_Smart_Switch_Status_Activity.this)) {
            if (isConnectedToHome) {
                bOneTCPClient.connect(isSocketConnectedInterface -> {
                    // The connect callback reports 1 for a connected socket. Any other value is
                    // treated as not connected.
                    if (isSocketConnectedInterface == 1) {
                        // The frame carries the hub id, the device's bone id, its node id, the
                        // load (01 or 02) and the target state (0 or 1).
                        ByteBuffer switchMultiLevelControlCommand = bOneControlCommands.inWallSwitchControll(Hub.getSelectedHubId(), KlickH_Smart_Switch_Status_Activity.this.boneid, nodeId, loadSwitch, switchState);
                        Loggers.error("Command is==" + switchMultiLevelControlCommand.toString());
                        try {
                            bOneTCPClient.send(switchMultiLevelControlCommand);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Not connected", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "Not connected", Toast.LENGTH_SHORT).show();
            }

        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Status updating method to handle the device events.
     *
     * @param updatedData
     * @param updatedTime
     */
    @Override
    public void updateLatestStatus(JSONObject updatedData, String updatedTime) {
        Loggers.error("updateLatestStatus listener called.");
        // An empty update changes nothing, not even the event time.
        if (updatedData.length() == 0) {
            return;
        }
        Iterator<String> statusIterator = updatedData.keys();
        while (statusIterator.hasNext()) {
            String status = statusIterator.next();
            Object statusValue = updatedData.opt(status);
            // Values are copied by type. Keys whose values are none of these four types, such as
            // longs or nested objects, are not copied into statusObj.
            if (statusValue instanceof Boolean) {
                statusObj.put(status, updatedData.optBoolean(status));
            } else if (statusValue instanceof String) {
                statusObj.put(status, updatedData.optString(status));
            } else if (statusValue instanceof Integer) {
                statusObj.put(status, updatedData.optInt(status));
            } else if (statusValue instanceof Double) {
                statusObj.put(status, updatedData.optDouble(status));
            }
        }
        // The merged map, not just this update, drives the event time text.
        updateData(statusObj, updatedTime);

        // Pairs each status key with the load it updates, so both loads go through the same checks
        // below.
        String[][] loadStatusKeys = {{"switch_one_status", loadSwitchOne}, {"switch_two_status", loadSwitchTwo}};
        for (String[] loadStatusKey : loadStatusKeys) {
            String buttonStateMsg = "";
            switch (categoryid) {
                case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                    // Reads from the update, not the merged map, so only loads named in this
                    // update are redrawn.
                    buttonStateMsg = updatedData.optString(loadStatusKey[0]);
                    break;
            }
            if (!buttonStateMsg.isEmpty()) {
                // With no pending send event, the state is applied at once. With one pending, only
                // the state recorded by onSendEventSuccess is applied, and its two keys are then
                // removed. For example, a pending SWITCH TURNED ON with an update of SWITCH TURNED
                // OFF is skipped. A null sendEventstatusObj applies nothing.
                if (sendEventstatusObj != null && sendEventstatusObj.length() == 0) {
                    updateUI(buttonStateMsg.equals("SWITCH TURNED ON") ? 1 : 0, loadStatusKey[1]);
                } else if (sendEventstatusObj != null && sendEventstatusObj.length() != 0) {
                    if (sendEventstatusObj.optBoolean("IS_SEND_EVENT_SUCCESS") && sendEventstatusObj.optString("SEND_EVENT_STATUS").equals(buttonStateMsg)) {
                        sendEventstatusObj.remove("IS_SEND_EVENT_SUCCESS");
                        sendEventstatusObj.remove("SEND_EVENT_STATUS");
                        updateUI(buttonStateMsg.equals("SWITCH TURNED ON") ? 1 : 0, loadStatusKey[1]);
                    }
                }
            }
        }
    }

    /**
     * Socket response method to updating the status on UI.
     *
     * @param responseStatus
     */

    @Override
    public void onResponse(String[] responseStatus) {
        if (responseStatus == null) {
            return;
        }
        try {
            // Only the first string is read, and anything after its first # is dropped.
            String response = responseStatus[0];
            if (response.contains("#")) {
                response = response.split("#")[0];
            }
            // The command class is the three characters after the two-character prefix and the hub
            // id. With a 2-character hub id this is substring(4, 7).
            String commandClass = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            Loggers.error("Aeon in wall response==" + response + "==" + commandClass);
            if (commandClass == null) {
                return;
            }
            // The four characters after the command class are the bone id. indexOf finds the first
            // occurrence of the class text.
            String boneid4Response = response.substring(response.indexOf(commandClass) + 3, response.indexOf(commandClass) + 7);
            // Only replies that start with 20 and are addressed to this device's bone id are used;
            // all others are ignored.
            if (response.substring(0, 2).equals("20") && boneid4Response.equals(boneid)) {
                switch (categoryid) {
                    case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                        String buttonStateMsg;
                        switch (commandClass) {
                            case "ZDC":
                                //For on/off status of buttons.
                                String switchButtonNumber = response.substring(response.length() - 5, response.length() - 3);
                                if (switchButtonNumber.equalsIgnoreCase("01")) {
                                    String buttonName = response.substring(response.length() - 3, response.length() - 1);
                                    if (buttonName.equalsIgnoreCase("01")) {
                                        // A non-digit last character throws NumberFormatException,
                                        // which the outer catch swallows, so this button's state
                                        // stays unchanged.
                                        int buttonOneStatus = Integer.parseInt(response.substring(response.length() - 1));
                                        buttonStateMsg = buttonOneStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON";
                                        statusObj.put("switch_one_status", buttonStateMsg);
                                        updateUI(buttonOneStatus, loadSwitchOne);
                                    } else if (buttonName.equalsIgnoreCase("02")) {
                                        int buttonTwoStatus = Integer.parseInt(response.substring(response.length() - 1));
                                        buttonStateMsg = buttonTwoStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON";
                                        statusObj.put("switch_two_status", buttonStateMsg);
                                        updateUI(buttonTwoStatus, loadSwitchTwo);
                                    }
                                    // The time stamp is refreshed for any 01 group, even when the
                                    // button number is neither 01 nor 02.
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                }
                                break;
                            case "ZWR":
                                //For wattage information i.e, power now.
                                statusObj.put("power_now", response.substring(response.indexOf(commandClass) + 7 + deviceid.length()));
                                break;
                            case "ZKR":
                                //For energy information i.e, energy spent by the switch.
                                statusObj.put("energy_so_far", response.substring(response.indexOf(commandClass) + 7 + deviceid.length()));
                                break;
                        }
                        // ZWR and ZKR replies keep the last stored time stamp; only ZDC refreshes
                        // it.
                        String lastUpdated = statusObj.optString("time_stamp");
                        updateData(statusObj, lastUpdated);
                        break;
                }
            }
        } catch (Exception ex) {
            // A short or malformed reply that makes a substring call go out of range ends here,
            // and the remaining steps are skipped.
            ex.printStackTrace();
        }
    }

    @Override
    public void onCommandSent(ByteBuffer commands, String response) {

    }

    @Override
    public void onConnectionFailed(Exception exception) {

    }

    @Override
    public void onSendEventSuccess(Boolean isSendEventSuccess, String sendEventStatus) {
        Loggers.error("onSendEventSuccess status:" + sendEventStatus);
        Loggers.error("onSendEventSuccess isSendEventSuccess:" + isSendEventSuccess);
        // Records the confirmed state only when the success flag is true and sendEventstatusObj
        // holds exactly one entry. Adding the two keys makes three entries, and updateLatestStatus
        // removes them after a match, which brings it back to one.
        if (sendEventstatusObj != null && sendEventstatusObj.length() == 1 && isSendEventSuccess) {
            try {
                sendEventstatusObj.put("SEND_EVENT_STATUS", sendEventStatus);
                sendEventstatusObj.put("IS_SEND_EVENT_SUCCESS", isSendEventSuccess);
                Loggers.error("onSendEventSuccess JSON:" + sendEventstatusObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
