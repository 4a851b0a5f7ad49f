/*
 * Shows and controls one Z-Wave dimmer or power switch. The seek bar sets a dimming level, tapping
 * the device image toggles the device, and the refresh button asks for the latest state. Each
 * command goes to the hub over the TCP client when Hub.isConnected() and the connect callback
 * reports 1; otherwise it goes to the cloud through SendEventAsyncTask. Replies arrive as hub
 * frames in onResponse or as JSON in updateLatestStatus. Both merge into the inherited statusObj
 * and then redraw through updateData and updateUI. The tag on deviceImg holds the shown on/off
 * state that the toggle reads, so updateUI (run from onResume) must have set it before any tap.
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
import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONObject;

public class DimmerSwitchStatusActivity extends BaseStatusActivity implements GetLatestStatusListener,
        BOneTCPClient.ConnectionListener, SendEventTaskListener {


    /**
     * Last value reported by the seek bar; setDimLevel turns it into the three-character level
     * string that is actually sent.
     */
    private int dimmingLevel;
    /**
     * Created in onCreate with the pattern "###.00". It formats the energy and power readings in
     * onResponse to two decimals without a forced integer digit, so 0.5 prints as ".50" and 1.234
     * as "1.23".
     */
    private DecimalFormat df;

    /**
     * One dialog is reused for every no-internet and hub-offline message on this screen, and its
     * cancel button is hidden in onCreate.
     */
    private MessageAlertDialog alertDialog;
    /**
     * Builds the ByteBuffer frames for dimming, switch events and switch control that are written
     * to the hub over bOneTCPClient.
     */
    private BOneControlCommands bOneControlCommands;

    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtDimmerControlInfo)
    TextView txtDimmerControlInfo;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    /**
     * Zero-padded level string last built by setDimLevel. The lambda and the cloud fallback read
     * it after the method has set it.
     */
    private String tmpDimmLevel;

    @BindView(R.id.seekBarDimmingLevel)
    SeekBar seekBarDimmingLevel;

    /**
     * Status poll started after a power-socket toggle. It is kept in a field so that a later
     * toggle can cancel the running poll before starting a new one.
     */
    private CountDownTimer dimmSwitchLoopTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimmer_switches);
        // setContentView must run before this bind so the @BindView fields can be found in the
        // inflated layout; every later use of those fields depends on it.
        ButterKnife.bind(this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        // devicename, roomName, bOneTCPClient, statusObj, boneid, nodeId, categoryid and pDialog
        // are inherited, not declared here.
        txtTitle.setText(devicename);
        
        Typeface semiBold = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(semiBold, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The bar's own title is blanked so only the custom txtTitle in the toolbar shows the
            // device name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        df = new DecimalFormat("###.00");

        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);

        bOneControlCommands = new BOneControlCommands();
        // Registers this activity as the TCP client's connection listener; the ConnectionListener
        // callbacks are implemented further down.
        bOneTCPClient.setConnectionListener(this);

        //set custom type faces
        txtSocketStatus.setTypeface(semiBold, Typeface.BOLD);
        txtEventTime.setTypeface(semiBold);
        txtDimmerControlInfo.setTypeface(semiBold);
        txtDeviceLocation.setTypeface(semiBold);
        txtDeviceLocation.setText(roomName);
        txtSubTitle.setTypeface(semiBold);


        //Seekbar to capture the user's respected dimming level for the device
        seekBarDimmingLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // This runs on every move of the thumb, so only the stored level changes here. The
                // command is sent once, on release, from onStopTrackingTouch.
                dimmingLevel = progress;
                seekBarDimmingLevel.setProgress(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                setDimLevel();
            }
        });

    }

    private void setDimLevel() {

        // Pads the level to three characters: 100 becomes "099", 0 becomes "000", 7 becomes "007"
        // and 42 becomes "042". The last branch assumes two digits, which holds for any level from
        // 10 to 99.
        if (dimmingLevel == 100) {
            tmpDimmLevel = "099";
        } else if (dimmingLevel == 0) {
            tmpDimmLevel = "000";
        } else if (dimmingLevel < 10) {
            tmpDimmLevel = "00" + String.valueOf(dimmingLevel);
        } else {
            tmpDimmLevel = "0" + String.valueOf(dimmingLevel);
        }
        // Without a network only the alert is shown and no level is sent. With one, the local hub
        // path is tried first and the cloud is used when the hub is not connected.
        if (Utils.isNetworkAvailable(this)) {

            if (Hub.isConnected()) {

                //check for socket connection, if not connected. establish socket connection
                bOneTCPClient.connect(success -> {
                    // The connect callback passes an int. Only 1 sends the frame locally; any
                    // other value sends the same level string to the cloud instead.
                    if (success == 1) {
                        ByteBuffer dimmControlCommand = bOneControlCommands.setDimmingLevel(Hub.getSelectedHubId(),
                                boneid, nodeId, tmpDimmLevel);
                        try {

                            bOneTCPClient.send(dimmControlCommand);
                        } catch (InterruptedException e) {
                            // An InterruptedException from send is only printed, and no cloud
                            // fallback runs in that case.
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloudForDimming(tmpDimmLevel);
                    }
                });
            }else{
                sendEventToCloudForDimming(tmpDimmLevel);
            }

        } else {

            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Any menu item, including the home-as-up arrow enabled in onCreate, closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact text "SWITCH TURNED ON" counts as on. A missing or different status shows
        // the device as off.
        boolean deviceStatus = statusObj.optString("status").equals("SWITCH TURNED ON");
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(deviceStatus ? 1 : 0);
    }

    /**
     * Fills the event time and the seek bar from a status object; an empty object changes nothing.
     * The label is the str_last_event_occured text followed directly by updatedDateTime.
     */
    public void updateData(JSONObject dataObj, String updatedDateTime) {
        if (dataObj.length() == 0)
            return;


        String eventTimeText = getResources().getString(R.string.str_last_event_occured) + updatedDateTime;
        txtEventTime.setText(eventTimeText);

        // optString gives "" when the key is absent, so the bar keeps its position. A value that
        // is not an integer makes parseInt throw NumberFormatException.
        String dimmingLevel = dataObj.optString("dimming_level");
        if (!dimmingLevel.equals(""))
            seekBarDimmingLevel.setProgress(Integer.parseInt(dimmingLevel));

    }

    /*
    *updating the UI for connected devices
     */
    private void updateUI(int status) {
        // The tag on deviceImg records the shown state, and onSwitchClickListener reads it to pick
        // the toggle direction, so both branches must set it. Any status other than 0 shows on.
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
        // Refresh asks the hub directly when Hub.isConnected() is true and otherwise requests a
        // meter report through the cloud; both methods are inherited.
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

    //turns the dimmer plugin or power socket on and off from this screen
    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View view) {

        // Only this one category id takes the dimmer branch. Every other category, including the
        // other ids accepted in onResponse, takes the power-socket branch.
        if (categoryid.equalsIgnoreCase("44758949-cf68-43dd-98db-c51584780933")) {
            //Code for Dimmer Plugins
            if (Utils.isNetworkAvailable(this)) {

                // The command is the inverse of the shown state: a device shown on sends "0", and
                // one shown off sends "1".
                boolean isOpen = (Boolean) deviceImg.getTag();
                String dimmVal;
                dimmVal = (!isOpen) ? "1" : "0";

                //verify whether HUB is available and connected to the local area network or not
                if (Hub.isConnected()) {
                    //check for socket connection is already established or not
                    // if not create socket connection to HUB

                    bOneTCPClient.connect(success -> {

                        if (success == 1) {
                            ByteBuffer dimmerCommands = bOneControlCommands.setSwitchEvent(Hub.getSelectedHubId(),
                                    boneid, nodeId, dimmVal);
                            try {

                                bOneTCPClient.send(dimmerCommands);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The cloud fallback receives the shown state itself, and
                            // sendEventToCloud does the inversion.
                            sendEventToCloud(isOpen);
                        }
                    });
                } else {
                    sendEventToCloud(isOpen);
                }
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.NO_INTERNET_ALERT));
            }
        }
        else {
            //Code for Power Sockets
            if (Utils.isNetworkAvailable(this)) {

                boolean isOpen = (Boolean) deviceImg.getTag();
                String switchCommand;
                // Power sockets use text commands: shown on sends "ZOF", shown off sends "ZON". No
                // poll is started on this path when the cloud fallback is used.
                switchCommand = (isOpen) ? "ZOF" : "ZON";

                //verify whether HUB is available and connected to the local area network or not
                if (Hub.isConnected()) {
                    //check for socket connection is already established or not
                    // if not create socket connection to HUB

                    bOneTCPClient.connect(success -> {
                        if (success == 1) {
                            ByteBuffer setSwitchCommands = bOneControlCommands.switchControl(Hub.getSelectedHubId(),
                                    switchCommand, boneid, nodeId);
                            try {

                                bOneTCPClient.send(setSwitchCommands);
                                // Cancelling first stops two polls from running side by side after
                                // quick repeated taps.
                                if (dimmSwitchLoopTimer != null)
                                    dimmSwitchLoopTimer.cancel();

                                // CountDownTimer(6000, 1500) calls onTick once at start and then
                                // about every 1.5 s until 6 s have passed, which gives roughly
                                // four status requests. Each tick chooses hub or cloud from
                                // Hub.isConnected() at that moment, and onFinish does nothing.
                                dimmSwitchLoopTimer = new CountDownTimer(6000, 1500) {

                                    @Override
                                    public void onTick(long l) {

                                        if (Hub.isConnected()){
                                            getDimmerLatestStatusFromHub();
                                        }else{
                                            sendEventToCloudForMeterReport();
                                        }

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                dimmSwitchLoopTimer.start();

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            sendEventToCloud(isOpen);
                        }
                    });
                } else {
                    sendEventToCloud(isOpen);
                }
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.NO_INTERNET_ALERT));
            }
        }
    }


    /*
    *
    * this method is used to send the switch event to the cloud
     */
    private void sendEventToCloud(Boolean booleanEvent) {

        // Sends the opposite of the shown state as a "status" event: true (shown on) sends "SWITCH
        // TURNED OFF" and false sends "SWITCH TURNED ON". It needs internet and
        // Hub.getHubStatus(); otherwise only an alert is shown.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {

            //verify whether the HUB is offline or online
            if (Hub.getHubStatus()) {

                pDialog.showProgressDialog();
                // The same event is sent now and again 6000 ms later, when the progress dialog
                // opened here is closed. The inherited startRepeatingTask runs at 8000 ms, after
                // both sends.
                new SendEventAsyncTask(this, boneid, (booleanEvent) ?
                        "SWITCH TURNED OFF" : "SWITCH TURNED ON", "status").execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pDialog.cancelProgressDialog();
                        new SendEventAsyncTask(DimmerSwitchStatusActivity.this, boneid, (booleanEvent) ?
                                "SWITCH TURNED OFF" : "SWITCH TURNED ON"
                                , "status").execute();
                    }
                }, 6000);

                //start Updating the cloud data after 8 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startRepeatingTask();
                    }
                }, 8000);
            } else {

                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name),
                    getString(R.string.no_internet_alert));
        }
    }

    private void sendEventToCloudForDimming(String dimmingLevel) {

        // Follows the same steps as sendEventToCloud: send now, send again and close the dialog at
        // 6000 ms, start repeating at 8000 ms. The event here is the padded level string under the
        // "dimming_level" key, for example "042".
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {

            //verify whether the HUB is offline or online
            if (Hub.getHubStatus()) {

                pDialog.showProgressDialog();
                new SendEventAsyncTask(this, boneid, dimmingLevel, "dimming_level").execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pDialog.cancelProgressDialog();
                        new SendEventAsyncTask(DimmerSwitchStatusActivity.this, boneid, dimmingLevel, "dimming_level").execute();
                    }
                }, 6000);

                //start Updating the cloud data after 8 seconds
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startRepeatingTask();
                    }
                }, 8000);
            } else {

                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name),
                    getString(R.string.no_internet_alert));
        }
    }

    @Override
    public void updateLatestStatus(JSONObject data, String updatedDateTime) {
        // Null or empty data leaves both statusObj and the screen unchanged.
        if (data == null)
            return;

        if (data.length() == 0)
            return;


        // Copies each key into statusObj with its type kept. Values that are not Boolean, String,
        // Integer or Double, such as a Long or a nested object, are skipped, and keys missing from
        // data keep their old values.
        Iterator<?> keys = data.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = data.opt(key);
            if (value instanceof Boolean) {
                statusObj.put(key, data.optBoolean(key));
            } else if (value instanceof String) {
                statusObj.put(key, data.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, data.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, data.optDouble(key));
            }
        }

        // Redraws from the merged object, so the time label and seek bar reflect old and new
        // fields together.
        updateData(statusObj, updatedDateTime);

        String devicecurrentstatus = data.optString("status");
        String dimmingLevel = data.optString("dimming_level");
        // Status is applied first and the dimming level second, so when both are present the level
        // decides. For example, "SWITCH TURNED ON" with dimming_level "0" ends shown off, and
        // statusObj's status is rewritten to "SWITCH TURNED OFF".
        if (!devicecurrentstatus.isEmpty()) {
            boolean deviceStatus = devicecurrentstatus.equals("SWITCH TURNED ON");
            updateUI(deviceStatus ? 1 : 0);

        }
        if (!dimmingLevel.isEmpty()) {
            //change the UI based on dimming value
            updateUI((Integer.parseInt(dimmingLevel) > 0) ? 1 : 0);
            statusObj.put("status", (Integer.parseInt(dimmingLevel) > 0) ? "SWITCH TURNED ON" :
                    "SWITCH TURNED OFF");
        }
    }

    @Override
    public void failed(JSONObject result) {
        // Hands the failure to the interface's default method.
        GetLatestStatusListener.super.failed(result);
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onCommandSent(ByteBuffer command, String event) {

    }


    @Override
    public void onResponse(String[] response) {

        // Only response[0] is parsed, and anything after its first '#' is dropped.
        if (response == null)
            return;

        int status = 0;
        try {

            String tempRes = response[0];
            if (tempRes.contains("#")) {
                String[] tempSplit = tempRes.split("#");
                tempRes = tempSplit[0];
            }

            // The three-character key code starts two characters after the length of the hub id.
            // For a hub id of length 8 it is characters 10 to 12 of the frame.
            String keyCode = tempRes.substring(Hub.getSelectedHubId().length() + 2,
                    Hub.getSelectedHubId().length() + 5);
            Loggers.error("Dimmer response==" + tempRes + "==" + keyCode);

            if (keyCode == null)
                return;


            String deviceCode;
            int zModel;
            if (keyCode.equalsIgnoreCase("ZST") || keyCode.equalsIgnoreCase("ZKR") || keyCode.equalsIgnoreCase("ZWR") || keyCode.equalsIgnoreCase("ZGI") || keyCode.equalsIgnoreCase("ZDC")) {
                // The device code is the four characters right after the key code. Nothing changes
                // unless it equals boneid.
                deviceCode = tempRes.substring(tempRes.indexOf(keyCode) + 3,
                        tempRes.indexOf(keyCode) + 7);
                // Only frames whose first two characters are "20" are acted on; others are
                // ignored.
                switch (tempRes.substring(0, 2)) {
                    case "20":
                        if (deviceCode.equals(boneid)) {

                            // Only these category ids are handled. Any other category skips the
                            // whole block, including the redraw below.
                            switch (categoryid) {
                                case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                                case "9d0a60e2-891b-4339-a8dd-af724315e1db":
                                case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
                                case "b3c9dc51-376b-4efb-9802-4425c610d497":
                                case "2acbecd9-e628-4a55-a18a-dfb09de10248":
                                case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
                                case "8af4286a-7ab2-4944-b663-59b82b9612e5":
                                case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
                                case "2ed9cf20-ac17-466e-9644-8a327e238149":
                                case "44758949-cf68-43dd-98db-c51584780933":
                                    // Maps the key code to a model number for the next switch. The
                                    // -1 default is unreachable because the outer check admits
                                    // only these five codes.
                                    switch (keyCode) {
                                        case "ZST":
                                            zModel = 0;
                                            break;
                                        case "ZKR":
                                            zModel = 1;
                                            break;
                                        case "ZWR":
                                            zModel = 2;
                                            break;
                                        case "ZDC":
                                            zModel = 3;
                                            break;
                                        case "ZGI":
                                            zModel = 4;
                                            break;
                                        default:

                                            zModel = -1;
                                            break;
                                    }
                                    switch (zModel) {
                                        case 0:
                                            // ZST frames end in one power digit: 0 means off and
                                            // any other digit means on. The digit is passed
                                            // straight to updateUI.
                                            int powerState = Integer.parseInt(tempRes.substring(tempRes.length() - 1));
                                            statusObj.put("status", powerState == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            updateUI(powerState);
                                            break;
                                        case 1:
                                            // ZKR and ZWR store the raw text after the key code,
                                            // plus 7 characters, plus the length of deviceid, as a
                                            // string without parsing.
                                            statusObj.put("energy_so_far", tempRes.substring(tempRes.indexOf(keyCode) + 7 + deviceid.length()));
                                            break;
                                        case 2:
                                            statusObj.put("power_now", tempRes.substring(tempRes.indexOf(keyCode) + 7 + deviceid.length()));
                                            break;
                                        case 3:

                                            // Updates only when the two characters before the last
                                            // three are "02". The last three decimal digits are
                                            // the level, e.g. "...02042" -> 42, on. Without "02",
                                            // the shown state is left as it is.
                                            if (tempRes.substring(tempRes.length() - 5, tempRes.length() - 3).equalsIgnoreCase("02")) {
                                                int temp = Integer.parseInt(tempRes.substring(tempRes.length() - 3));
                                                status = temp > 0 ? 1 : 0;
                                                Loggers.error("Casey ==" + status + "dimming==" + temp);
                                                statusObj.put("status", status == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                                statusObj.put("dimming_level", temp);
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                                updateUI(status);
                                            }

                                            break;
                                        case 4: {
                                            // Same "02" marker, but here the level is two hex
                                            // characters, e.g. "2A" -> 42. Without it only the
                                            // readings below are stored.
                                            String deviceStatus = tempRes.substring(tempRes.length() - 5, tempRes.length() - 3);
                                            int dimmVal;
                                            String deviceEnergySoFar;
                                            String devicePowerNow;
                                            if (deviceStatus.equalsIgnoreCase("02")) {
                                                dimmVal = Utils.hex2decimal(tempRes.substring(tempRes.length() - 8, tempRes.length() - 6));
                                                status = (dimmVal > 0) ? 1 : 0;
                                                statusObj.put("status", status == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                                statusObj.put("dimming_level", dimmVal);
                                                updateUI(status);
                                            }
                                            // Energy is 8 hex characters at offset 39 + hub id
                                            // length + 16, divided by 1000. Power is 8 hex
                                            // characters at offset 39 + hub id length + 8, divided
                                            // by 10. For example, "000004D2" (1234) gives energy
                                            // "1.23" or power "123.40". These readings are stored
                                            // even without the "02" marker.
                                            deviceEnergySoFar = String.valueOf(df.format
                                                    ((float) Utils.hex2decimal(tempRes.substring(39 + Hub.getSelectedHubId().length() + 16,
                                                            39 + Hub.getSelectedHubId().length() + 16 + 8)) / 1000));
                                            statusObj.put("energy_so_far", deviceEnergySoFar);

                                            devicePowerNow = String.valueOf(df.format
                                                    ((float) Utils.hex2decimal(tempRes.substring(39 + Hub.getSelectedHubId().length() + 8,
                                                            39 + Hub.getSelectedHubId().length() + 8 + 8)) / 10));

                                            statusObj.put("power_now", devicePowerNow);

                                            break;
                                        }
                                    }

                                    // Redraws after any handled model. ZKR, ZWR and ZGI do not set
                                    // time_stamp, so the label keeps the previous time.
                                    updateData(statusObj, statusObj.optString("time_stamp"));

                                    break;
                            }
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            // Any parse failure, such as a frame too short for the fixed offsets or non-numeric
            // digits, is printed, and the frame is dropped.
            ex.printStackTrace();
        }
    }

    @Override
    public void onSendEventSuccess(Boolean success, String eventName) {

    }
}
