/*
 * Shows the status of a bot device that can push, pull, toggle or press for a chosen number of
 * seconds, and sends those commands either straight to the hub over TCP or to the cloud as a
 * status event. onResume draws the stored status and asks the cloud for the latest one, whose
 * answer arrives in updateLatestStatus. A command issued while the device is not known to be in
 * range is parked in arrStr, and updateLatestStatus replays it once range is confirmed. Hub frames
 * arrive in onResponse, which updates the image and the range flag. statusObj, nodeId,
 * deviceInRange, reCheckDevRange and isScndTime are shared by all these paths.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.SendTemperatureEventAsyncTask;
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

public class MicroBotpushStatusActivity extends BaseStatusActivity implements GetLatestStatusListener,
        BOneTCPClient.ConnectionListener, SendEventTaskListener
{
    /**
     * Flags used only as switch keys in onBotClicked to pick the command pair.
     */
    private static final String PULL = "PULL";
    private static final String PUSH = "PUSH";
    private static final String TOGGLE = "TOGGLE";
    @BindView(R.id.txtDeviceTitle) TextView txtDeviceTitle;
    @BindView(R.id.imgDeviceStatus) ImageView imgDeviceStatus;
    @BindView(R.id.llPush) LinearLayout llPush;
    @BindView(R.id.llPull) LinearLayout llPull;
    @BindView(R.id.llPress) LinearLayout llPress;
    @BindView(R.id.llToggle) LinearLayout llToggle;
    @BindView(R.id.txtBattery) TextView txtBattery;
    @BindView(R.id.txtEventTime) TextView txtEventTime;
    @BindView(R.id.imgCalibration) ImageView imgCalibration;
    private BOneControlCommands bOneControlCommands;
    private MessageAlertDialog alertDialog;
    public MessageProgressDialog messageProgressDialog;
    /**
     * Set when a command is held back for a fresh status check; updateLatestStatus clears it after
     * replaying or rejecting that command.
     */
    private boolean reCheckDevRange;
    /**
     * Starts false, so a command sent before any status reply is deferred through
     * getLatestStatusFromCloud instead of going out at once.
     */
    private boolean deviceInRange;
    /**
     * Holds the deferred {cmd, sendCmd} pair for replay from updateLatestStatus; null when nothing
     * is pending.
     */
    private String arrStr[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before ButterKnife.bind, because binding looks up views by id in
        // it.
        setContentView(R.layout.activty_microbot_push);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        title.setText(devicename);
        txtDeviceTitle.setText(roomName);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Registers this activity as the ConnectionListener of the TCP client, which is not
        // declared in this class.
        bOneTCPClient.setConnectionListener(this);
        alertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        bOneControlCommands = new BOneControlCommands();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a status of exactly "1" (pulled) shows the pull image (1); any other value, including
        // a missing one, shows the push image (0).
        boolean isOpen = statusObj.optString("status").equals("1");
        // The mac_id becomes the node id for both the TCP command and the cloud event.
        nodeId = statusObj.optString("mac_id");
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(isOpen? 1:0);
        // The spinner timeout is 20 s when a network is available and 6 s otherwise;
        // updateLatestStatus dismisses it earlier when a reply arrives.
        getLatestStatusFromCloud();

        if(Utils.isNetworkAvailable(this)) {
            messageProgressDialog.showProgress(getString(R.string.please_wait), 20000);
        }else {
            messageProgressDialog.showProgress(getString(R.string.please_wait), 6000);
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        this.onSettingButtonClicked();
    }

    @OnClick(R.id.imgCalibration)
    public void onCalibrationClicked() {
        // Opens the settings screen for this bot and passes the identity fields it needs.
        Intent intent = new Intent(this, MicroBotDeviceSettingsActivity.class);
        intent.putExtra("categoryid", connectedDeviceModel.getDeviceType());
        intent.putExtra("bOneId", boneid);
        intent.putExtra("deviceId", connectedDeviceModel.getNodeId());
        intent.putExtra("devicename", devicename);
        intent.putExtra("phdevicename", connectedDeviceModel.getDeviceName());
        intent.putExtra("connectedDeviceModel", connectedDeviceModel);
        intent.putExtra("roomName", connectedDeviceModel.getmRoomName());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, closes this screen.
        super.onOptionsItemSelected(item);
        this.finish();
        return true;
    }

    @OnClick(R.id.llPush)
    void onLlPushClick() {
        onBotClicked(PUSH);
    }

    @OnClick(R.id.llPull)
    void onLlPullClick() {
        onBotClicked(PULL);
    }

    @OnClick(R.id.llPress)
    void onLlPressClick() {
        // Ten entries, "0 sec" to "9 sec"; an entry's index equals its seconds, which
        // showBotPressDialog relies on.
        String[] options = new String[10];
        for (int i = 0; i < 10; i++) {
            options[i] = String.valueOf(i) + " " + getString(R.string.sec);
        }
        showBotPressDialog(options);
    }

    @OnClick(R.id.llToggle)
    void onLlToggleClick() {
        onBotClicked(TOGGLE);
    }

    /**
     * Maps a flag to a hub command ("C" plus a two-digit code) and the matching cloud status
     * value: PULL gives "C10"/"1", PUSH "C00"/"0", TOGGLE "C20"/"2".
     */
    private void onBotClicked(String flag) {
        String cmd = "";
        String sendCmd = "";
        switch (flag) {
            case PULL:
                // 10 command for pull
                cmd = "C10";
                sendCmd = "1";
                break;

            case PUSH:
                // 00 command for push
                cmd = "C00";
                sendCmd = "0";
                break;

            case TOGGLE:
                // 20 command for toggle
                cmd = "C20";
                sendCmd = "2";
                break;
        }
        sendRequest(cmd, sendCmd);
    }

    public void showBotPressDialog(String[] options) {
        // The tapped item index is used directly as the seconds digit.
        new AlertDialog.Builder(this).setItems(options, (di, i) -> {
            // With i = 5, cmd becomes "C35" and sendCmd "35".
            String s = String.valueOf(i);
            String sendCmd = "3" + s; //indicates press is done for 'i' seconds
            String cmd = "C3" + s;
            sendRequest(cmd, sendCmd);
        }).create().show();
    }

    /**
     * Routing: with no network, an alert is shown; if range is unconfirmed, the command is parked
     * and a status check starts; if the hub is connected, the command goes over TCP; otherwise it
     * goes to the cloud.
     */
    private void sendRequest(String cmd, String sendCmd) {
        boolean isInternetAvailable = Utils.isNetworkAvailable(this);
        if (isInternetAvailable) {
            if(!deviceInRange){
                reCheckDevRange=true;
                arrStr =new String[]{cmd, sendCmd};
                getLatestStatusFromCloud();
            } else if (Hub.isConnected()) {
                // A connect status of 1 means the socket is usable; any other status falls back to
                // the cloud event with the same command.
                bOneTCPClient.connect(status -> {
                    if (status == 1) {

                        messageProgressDialog.showProgress(getString(R.string.please_wait), 10000);

                        // Built from the selected hub id, the node id, the fixed "05" and cmd such
                        // as "C10".
                        ByteBuffer curtainCommand = bOneControlCommands.controllBLELocks(
                                Hub.getSelectedHubId(), nodeId, "05", cmd);
                        try {
                            bOneTCPClient.send(curtainCommand);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(sendCmd);
                    }
                });
            } else {
                sendEventToCloud(sendCmd);
            }
        } else {
            if(messageProgressDialog.isShowing()){
                messageProgressDialog.dismissProgress();
            }
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please check your internet connection and try again.");
        }
    }

    /**
     * Checks connectivity again and needs the hub to report online before it posts the
     * status/mac_id pair. After 3 s it starts startRepeatingTask, which is not declared here,
     * presumably to pick up the resulting state.
     */
    private void sendEventToCloud(String sendCmd) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                messageProgressDialog.showProgress(getString(R.string.please_wait), 5 * 1000);
                SendTemperatureEventAsyncTask sendTemperatureEventAsyncTask = new SendTemperatureEventAsyncTask(this,
                        boneid, "status", sendCmd, "mac_id", nodeId);
                sendTemperatureEventAsyncTask.execute();
                new Handler().postDelayed(this::startRepeatingTask, 3000);
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            if(messageProgressDialog.isShowing()){
                messageProgressDialog.dismissProgress();
            }
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    @Override
    public void onResponse(final String[] response) {
        // A null response is ignored.
        if (response == null)
            return;
        try {
            String responseMessage = response[0];
            // Only the text before the first '#' is parsed.
            if (responseMessage.contains("#")) {
                String str[] = responseMessage.split("#");
                responseMessage = str[0];
            }
            String Hubid = Hub.getSelectedHubId();
            // The three-character code follows a two-character prefix and the hub id. With a
            // 4-character hub id this is substring(6, 9), right after the "80" prefix and the id.
            String command = responseMessage.substring(Hubid.length() + 2, Hubid.length() + 5);
            Loggers.error("RESPONSE OF LOCK==" + responseMessage + "==" + command);
            if (command.equalsIgnoreCase("BDC") || command.equalsIgnoreCase("BND")) {
                // Takes the four characters after the code, which must equal boneid. The frame
                // must also start with "80" before it is acted on.
                String id = responseMessage.substring(
                        responseMessage.indexOf(command) + 3, responseMessage.indexOf(command) + 7);
                if (responseMessage.substring(0, 2).equals("80") && id.equals(boneid)) {
                    switch (command) {
                        case "BDC":
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            updateData(statusObj, Utils.getTimeStamp()); //to force update time
                            // The status digit is the second-to-last character. For a frame ending
                            // in "10", num becomes "1".
                            String num = responseMessage.substring(responseMessage.length() - 2);
                            num = num.substring(0, num.length() - 1);
                            // "9" marks the device as out of range and leaves the stored status
                            // unchanged. updateUI(9) matches no case, so the image stays as it
                            // was.
                            if(num.equalsIgnoreCase("9")){
                                deviceInRange = false;
                            }else {
                                deviceInRange = true;
                                statusObj.put("status", num);
                            }

                            updateUI(Integer.parseInt(num));
                            if(messageProgressDialog.isShowing()){
                                messageProgressDialog.dismissProgress();
                            }
                            break;
                        case "BND":
                            // BND shows a deletion notice, and OK closes this screen.
                            alertDialog.setCancelButtonVisibility(View.GONE);
                            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.delete_ble_device));
                            alertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                            break;
                    }
                } // end of if(responseMessage.substring(0, 2).equals("80") && id.equals(boneid))
            }
        } catch (Exception e) {
            Loggers.error("ba ex " + e.getMessage());
        }
    }

    private void getLatestStatusFromCloud() {
        if (Utils.isNetworkAvailable(this)) {
            // Passes this activity as the listener, so a reply is delivered to updateLatestStatus
            // or failed.
            new GetLatestStatus(this, boneid, categoryid);
        } else {
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }
    /**
     * True while the single 5 s out-of-range retry is pending. The next out-of-range reply then
     * shows the alert and resets it to false.
     */
    private boolean isScndTime;
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String timestamp) {
        if (jsonObject == null)
            return;
        if (jsonObject.length() == 0)
            return;
        //update values to previous JSONObject
        Iterator<String> keys = jsonObject.keys();
        // Merges the reply into statusObj. Only Boolean, String, Integer and Double values are
        // copied; other types and keys missing from the reply keep their old values.
        while(keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if(value instanceof Boolean){
                statusObj.put(key, jsonObject.optBoolean(key));
            }else if(value instanceof String){
                statusObj.put(key, jsonObject.optString(key));
            }else if(value instanceof Integer) {
                statusObj.put(key, jsonObject.optInt(key));
            }else if(value instanceof Double){
                statusObj.put(key, jsonObject.optDouble(key));
            }
        }

        boolean isOpen = statusObj.optString("status").equals("1");

        // A missing device_range counts as in range. A value of "OPEN" counts as out of range.
        if(!statusObj.has("device_range")){
            deviceInRange=true;
            messageProgressDialog.dismissProgress();
        }else {
            deviceInRange = !statusObj.optString("device_range").equals("OPEN");
            if(!deviceInRange){
                // First out-of-range reply: schedule one more check in 5 s. Second consecutive
                // one: show the alert and stop.
                if(isScndTime) {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.dev_out_of_range));
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok),
                            view -> alertDialog.dismissAlert());
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    isScndTime =false;
                }else {
                    new Handler().postDelayed(this::getLatestStatusFromCloud, 5000);
                    isScndTime =true;
                }
            }else {
                messageProgressDialog.dismissProgress();
            }
        }

        // The stored command is replayed at most once, and is kept while a range retry is pending.
        // arrStr is cleared afterwards, so a later status does not resend it.
        if(reCheckDevRange && (deviceInRange || !isScndTime)) {
            reCheckDevRange = false;
            // The replayed sendRequest now sees deviceInRange true and goes straight to the hub or
            // the cloud.
            if (deviceInRange) {
                messageProgressDialog.showProgress(getString(R.string.please_wait), 6000);
                sendRequest(arrStr[0], arrStr[1]);
            } else {
                alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.dev_out_of_range));
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok),
                        view -> alertDialog.dismissAlert());
                alertDialog.setCancelButtonVisibility(View.GONE);
            }
            arrStr = null;
        }

        // The image follows the merged status, so "1" shows pull and anything else shows push.
        updateUI(isOpen? 1: 0);
        updateData(statusObj, timestamp);

    }

    @Override
    public void failed(JSONObject jsonObject) {
        // Delegates to the listener interface's default failure handling.
        GetLatestStatusListener.super.failed(jsonObject);
    }

    @SuppressLint("SetTextI18n")
    public void updateData(JSONObject statusObj, String timestamp) {
        // An empty status object leaves all views unchanged.
        if (statusObj.length() == 0)
            return;
        String updatedTimeStamp = timestamp;
        // A timestamp of "true" is replaced by the current time from Utils.getTimeStamp.
        if (updatedTimeStamp != null && updatedTimeStamp.equalsIgnoreCase("true"))
            updatedTimeStamp = Utils.getTimeStamp();
        String strLastEvent = getResources().getString(R.string.str_last_event_occured) + " " + updatedTimeStamp;

        txtEventTime.setText(strLastEvent);
        String strBat = statusObj.optString("battery_status");
        if (strBat.isEmpty()) {
            txtBattery.setText("- -");
        } else {
            if (statusObj.has("battery_status") ) {
                // After BOneCore.intRound, 250 or more shows the low-battery text, 101 to 249 is
                // capped at "100%", and lower values show as-is. For example, 120 shows "100%".
                int b = BOneCore.intRound(Float.valueOf(strBat));
                if (b>= 250) {
                    txtBattery.setText(getResources().getString(R.string.battery_low));
                } else if (b> 100) {
                    txtBattery.setText("100" + getResources().getString(R.string.percent_sign));
                } else {
                    txtBattery.setText(b + getResources().getString(R.string.percent_sign));
                }
            } else {
                txtBattery.setText("- -");
            }
        }

    }
    /**
     * Only 0 (push) and 1 (pull) change the image; 2, 9 or any other value leaves it alone.
     */
    private void updateUI(int status) {
        switch (status) {
            case 0:
                imgDeviceStatus.setImageResource(R.drawable.ic_device_push);
                break;
            case 1:
                imgDeviceStatus.setImageResource(R.drawable.ic_device_pull);
                break;
        }
    }

    @Override
    public void onSendEventSuccess(Boolean isSuccess, String sendEventResponse) {

    }
}
