/*
 * Shows and edits the settings of a push-bot device: a press mode picked from a three-item dialog
 * and a depth percentage set with a seek bar. On each resume the latest status is fetched from the
 * cloud, and updateLatestStatus merges it into statusObj, sets deviceInrange and refreshes the
 * mode button, percent label and seek bar. User changes go through sendRequest, which sends a
 * command over the hub's TCP client when the hub is connected and otherwise falls back to
 * sendEventToCloud. Hub replies arrive in onResponse, which updates mode, range and status, or
 * closes the screen after a delete notice.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.SendTemperatureEventAsyncTask;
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

public class MicroBotDeviceSettingsActivity extends BaseStatusActivity implements GetLatestStatusListener, SeekBar.OnSeekBarChangeListener,SendEventTaskListener {

    @BindView(R.id.modeBtn)
    Button modeBtn;
    @BindView(R.id.percentTv)
    TextView percentTv;
    @BindView(R.id.depthSB)
    SeekBar depthSB;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;

    /**
     * Labels for the mode button; the dialog lists them in this order, so dialog index 0, 1 and 2
     * pick Normal, Inverse and Toggle.
     */
    private static final String NORMAL = "Normal";
    private static final String INVERSE = "Inverse";
    private static final String TOGGLE = "Toggle";
    private BOneControlCommands bOneControlCommands;

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;
    /**
     * Starts false, so sendRequest shows the out-of-range alert until a status arrives; it is set
     * false by a device_range of "OPEN" or a hub reply carrying code 9.
     */
    private boolean deviceInrange;
    /**
     * Set by the first out-of-range status, so the alert only shows if the re-poll five seconds
     * later also reports out of range.
     */
    private boolean isScndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_bot_device_settings);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView toolbarTitle = toolbar.findViewById(R.id.txtTitle);
        toolbarTitle.setAllCaps(false);
        toolbarTitle.setText(getString(R.string.dev_settings));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imgSettings.setVisibility(View.INVISIBLE);
        bOneTCPClient.setConnectionListener(this);
        alertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        bOneControlCommands = new BOneControlCommands();
        // The activity receives the seek bar events; the depth is sent only when a drag ends, in
        // onStopTrackingTouch.
        depthSB.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status is fetched again every time the screen comes back to the foreground, not only on
        // creation.
        getLatestStatusFromCloud();
    }

    @OnClick(R.id.modeBtn)
    public void onModeClicked() {
        String[] items = {NORMAL, INVERSE, TOGGLE};
        showBotPressDialog(items);
    }

    private void showBotPressDialog(final String[] items) {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The label changes at once, before any reply; a later status or hub
                        // response can overwrite it through updateUI.
                        modeBtn.setText(items[which]);
                        // Dialog order and device codes differ: index 1 (Inverse) sends "M20" and
                        // "2", index 2 (Toggle) sends "M10" and "1", which matches the codes
                        // updateUI maps back.
                        switch (which) {
                            case 0:
                                sendRequest("M00", "0");
                                break;
                            case 1:
                                sendRequest("M20", "2");
                                break;

                            case 2:
                                sendRequest("M10", "1");
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * data is the command for the hub, cloudSendData the value for the cloud event; a depth change
     * passes the same "B" string as both.
     */
    private void sendRequest(String data, String cloudSendData) {
        if (Utils.isNetworkAvailable(this)) {
            if (deviceInrange) {
                if (Hub.isConnected()) {
                    // connect reports through the callback; only result 1 sends over TCP, and any
                    // other result falls back to the cloud with cloudSendData.
                    bOneTCPClient.connect(i -> {
                        if (i == 1) {
                            // The buffer is built from the selected hub id, this device's nodeId,
                            // the fixed code "05" and the command string.
                            ByteBuffer buffer = bOneControlCommands.controllBLELocks(Hub.getSelectedHubId(), nodeId, "05", data);
                            try {
                                bOneTCPClient.send(buffer);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            sendEventToCloud(cloudSendData);
                        }
                    });
                } else {
                    sendEventToCloud(cloudSendData);
                }
            } else {
                alertDialog.showAlertMessage("", getString(R.string.out_of_range));
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                    alertDialog.dismissAlert();
                });
                alertDialog.setCancelButtonVisibility(View.GONE);
            }

        } else {
            messageProgressDialog.dismissProgress();
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please check your internet connection and try again.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home-up arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    private void sendEventToCloud(String data) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {

                String deviceType = "mode";
                // A "B" marks a depth value: "B042" is sent as type calibration with data "042";
                // any other value, such as "2", is sent as type mode.
                if (data.contains("B")) {
                    deviceType = "calibration";
                    if (data.contains("B")) {
                        data = data.replace("B", "");
                    }

                } else {
                    deviceType = "mode";
                }

                new SendTemperatureEventAsyncTask(this, boneid,deviceType,data,"mac_id",nodeId).execute();

                // Three seconds after the event is sent, startRepeatingTask is posted on the
                // calling thread's Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 3000);
            } else {
                // With the hub reported offline nothing is sent and only an alert is shown.
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));

            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            messageProgressDialog.dismissProgress();
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    /**
     * Builds GetLatestStatus with this activity as its listener, so results come back through
     * updateLatestStatus or failed; with no network nothing is requested.
     */
    private void getLatestStatusFromCloud() {
        if (Utils.isNetworkAvailable(this))
            new GetLatestStatus(this, boneid, categoryid);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String type) {
        // A null or empty reply returns before the progress dialog is dismissed.
        if (jsonObject == null)
            return;
        if (jsonObject.length() == 0)
            return;

        // Copies each boolean, string, int or double value into statusObj, replacing older values
        // under the same key; values of other types, such as longs, nested objects or null, are
        // skipped.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.opt(key);
            if (value instanceof Boolean) {
                statusObj.put(key, jsonObject.optBoolean(key));
            } else if (value instanceof String) {
                statusObj.put(key, jsonObject.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, jsonObject.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, jsonObject.optDouble(key));
            }
        }
        if (statusObj.has("device_range")) {
            // Only the exact value "OPEN" counts as out of range; anything else is in range.
            deviceInrange = !statusObj.optString("device_range").equals("OPEN");
            if (!deviceInrange) {

                if (isScndTime) {
                    alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.dev_out_of_range));
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                        alertDialog.dismissAlert();
                    });
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    isScndTime = false;
                } else {
                    // First out-of-range report: poll again in five seconds instead of alerting,
                    // and alert only if that reply is also "OPEN".
                    new Handler().postDelayed(this::getLatestStatusFromCloud, 5000);
                    isScndTime = true;
                }
            } else {
                isScndTime = false;
            }
        } else {
            // A status without device_range is treated as in range.
            deviceInrange = true;
        }
        if (statusObj.has("calibration")) {

            String calibration = statusObj.optString("calibration");
            // Strips leading zeros from a three-character value: "007" becomes "7", "042" becomes
            // "42"; "100" is kept, and anything not starting with '0' shows as "0".
            if (!calibration.equalsIgnoreCase("100")) {
                if (calibration.charAt(0) == '0' && calibration.charAt(1) == '0') {
                    calibration = String.valueOf(calibration.charAt(2));

                } else if (calibration.charAt(0) == '0' && calibration.charAt(1) != '0') {
                    calibration = String.valueOf(calibration.charAt(1)) + String.valueOf(calibration.charAt(2));
                } else {
                    calibration = "0";
                }
            }
            percentTv.setText(calibration + getString(R.string.percent_sign));
            // The seek bar uses the raw string, so "042" gives 42; setProgress also fires
            // onProgressChanged, which rewrites the label and dimmingLevel.
            int calibrat = Integer.parseInt(statusObj.optString("calibration"));
            depthSB.setProgress(calibrat);

        }

        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        // The mode code goes through updateUI, the same mapping used for hub replies.
        if (statusObj.has("mode")) {
            String mode = statusObj.optString("mode");
            updateUI(mode);
        }


    }

    /**
     * Maps the device code to a label: "0" Normal, "1" Toggle, "2" Inverse; any other code leaves
     * the button text as it is.
     */
    private void updateUI(String mode) {
        switch (mode) {
            case "0":
                modeBtn.setText(NORMAL);
                break;
            case "1":
                modeBtn.setText(TOGGLE);
                break;
            case "2":
                modeBtn.setText(INVERSE);
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Runs for user drags and for setProgress in updateLatestStatus, so dimmingLevel holds the
        // bar's last value either way.
        percentTv.setText(progress + getString(R.string.percent_sign));
        dimmingLevel = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    /**
     * Last seek bar value, read when a drag ends.
     */
    int dimmingLevel;
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Pads the level to three digits: 0 gives "000", 7 gives "007", 42 gives "042", 100 gives
        // "100"; a value outside 0 to 100 leaves it empty and nothing is sent.
        String dimmingcode = "";

        if (dimmingLevel==0) {
            dimmingcode = "000";
        }else if(dimmingLevel<10){
            dimmingcode = "00"+dimmingLevel;
        }else if(dimmingLevel<100){
            dimmingcode = "0"+dimmingLevel;
        }else if(dimmingLevel==100){
            dimmingcode = "100";
        }

        if (!dimmingcode.isEmpty()) {
            // The same "B" string goes to the hub and to the cloud; sendEventToCloud strips the
            // "B" and sends it as a calibration value.
            String val = "B" + dimmingcode;
            sendRequest(val, val);
        }
    }

    /**
     * Handles a hub reply; only the first element is read, and any text after a "#" is dropped.
     */
    @Override
    public void onResponse(String[] reponse) {
        if (reponse == null) {
            return;
        }
        try {
            String bleResponse = reponse[0];
            if (bleResponse.contains("#")) {
                String[] array = bleResponse.split("#");
                bleResponse = array[0];
            }
            // The command type is the three characters after the hub id plus two leading
            // characters; with an 8-character hub id, that is characters 10 to 12.
            String commandType = bleResponse.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            Loggers.error("RESPONSE OF LOCK==" + bleResponse + "==" + commandType);

            if (commandType.equalsIgnoreCase("BDC") || commandType.equalsIgnoreCase("BND")) {
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }

                String commandlength = commandType;
                // The device id starts right after the command type and is four characters long
                // (the type's length of 3, plus 1).
                String bLeDeviceIdStr = bleResponse.substring(bleResponse.indexOf(commandlength) + 3, (bleResponse.indexOf(commandlength) + 3) + commandlength.length() + 1);
                String status = bleResponse.substring(0, 2);

                // The reply is used only when its first two characters are "80" and the device id
                // matches boneid.
                if (status.equals("80") && bLeDeviceIdStr.equals(boneid)) {
                    switch (commandType) {
                        case "BDC":
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            // the last character tells which kind of value the response carries
                            String overridLength = bleResponse.substring(bleResponse.length() - 1);
                            switch (overridLength) {
                                case "R":
                                    // In a reply ending in "5R" the character before the marker is
                                    // the value: "9" marks the device out of range, any other
                                    // value is stored under "status".
                                    String result = bleResponse.substring(bleResponse.length() - 2);
                                    String commandStatus = result.substring(0, result.length() - 1);
                                    if (commandStatus.equalsIgnoreCase("9")) {
                                        deviceInrange = false;
                                    } else {
                                        deviceInrange = true;
                                        statusObj.put("status", commandStatus);

                                    }

                                    break;

                                case "M":
                                    // A reply ending in "1M" gives mode "1", shown as Toggle.
                                    String stat = bleResponse.substring(bleResponse.length() - 2);
                                    String mode = stat.substring(0, stat.length() - 1);
                                    updateUI(mode);

                                    break;

                            }


                            break;

                        case "BND":
                            alertDialog.setCancelButtonVisibility(View.GONE);
                            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.delete_ble_device));
                            // After a delete notice, pressing OK closes the screen.
                            alertDialog.setOkButtonListener(getString(R.string.ok), view -> finish());
                            break;
                    }
                }

            }
        } catch (Exception e) {
            // Short or malformed replies throw index errors here; they are logged and the reply is
            // ignored.
            Loggers.error("ba ex " + e.getMessage());
        }
    }

    @Override
    public void failed(JSONObject failure) {
        // Failures are passed on to the interface's default handling.
        GetLatestStatusListener.super.failed(failure);
    }

    @Override
    public void onSendEventSuccess(Boolean data, String eventName) {

    }
}
