/*
 * Shows and controls an RGBW light controller node: five sliders set red, green, blue, white and
 * master dimming levels, a switch turns it on or off, and text fields show power, energy and the
 * last event time. Slider releases go through setColorLevel and switch changes through
 * onSwitchClickListener. Both send a binary command over the local TCP client when the connect
 * callback returns 1, and otherwise hand a JSON key and value to SendEventAsyncTask. Incoming data
 * arrives either as a JSON status through updateLatestStatus or as a raw text frame through
 * onResponse. Both merge values into the shared statusObj and then call updateData, which redraws
 * the controls from it with the switch listener detached, so a redraw never sends a switch
 * command.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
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

/**
 * Implements the status, connection, send-event, slider and switch listener interfaces itself, so
 * one instance receives all of these callbacks; boneid, nodeId, statusObj, bOneTCPClient, pDialog
 * and the repeating-task methods are inherited.
 */
public class FibaroRGBWControllerStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Startup progress dialog, shown in onCreate and dismissed by the first non-empty status in
     * updateLatestStatus.
     */
    private MessageProgressDialog progress;
    /**
     * df formats power with two decimals and Engergydf formats energy with three; both patterns
     * print no digit before the point below 1, which updateData adds back.
     */
    private DecimalFormat df, Engergydf;
    /**
     * Single-button alert for no network or an offline hub; onCreate hides its cancel button.
     */
    private MessageAlertDialog alertDialog;
    /**
     * Builds the binary TCP command buffers for switch, color and dimming changes.
     */
    private BOneControlCommands bOneControlCommands;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.seekBarBlueLevel)
    SeekBar seekBarBlueLevel;
    @BindView(R.id.seekBarRedLevel)
    SeekBar seekBarRedLevel;
    @BindView(R.id.seekBarGreenLevel)
    SeekBar seekBarGreenLevel;
    @BindView(R.id.seekBarWhiteLevel)
    SeekBar seekBarWhiteLevel;
    @BindView(R.id.seekBarDimmingLevel)
    SeekBar seekBarDimmingLevel;
    @BindView(R.id.switchOnOFF)
    SwitchCompat switchOnOFF;
    @BindView(R.id.txtEnergy)
    TextView txtEnergy;
    @BindView(R.id.txtPower)
    TextView txtPower;
    @BindView(R.id.txtEnergyInfo)
    TextView txtEnergyInfo;
    @BindView(R.id.txtPowerInfo)
    TextView txtPowerInfo;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    private int dimmingLevel;
    /**
     * Three-digit level built by setColorLevel; the TCP callback and the cloud fallback both read
     * this field, so they use the value from the most recent setColorLevel call.
     */
    private String tmpDimmLevel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fibaro_rgbw_controller_status);
        // Binding must run before any @BindView field below is touched.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);

        txtTitle.setText(devicename);
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = new MessageProgressDialog(this);
        progress.showProgress(getString(R.string.please_wait), 5000);
        df = new DecimalFormat("#####.00");
        Engergydf = new DecimalFormat("#####.000");
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers for connection callbacks; onConnectionFailed is empty, so a failure shows
        // nothing on this screen.
        bOneTCPClient.setConnectionListener(this);
        txtEventTime.setTypeface(tf);
        txtDeviceLocation.setTypeface(tf);
        txtEnergy.setTypeface(tf, Typeface.BOLD);
        txtPower.setTypeface(tf, Typeface.BOLD);
        txtEnergyInfo.setTypeface(tf);
        txtPowerInfo.setTypeface(tf);
        txtSubTitle.setTypeface(tf, Typeface.BOLD);
        txtDeviceLocation.setText(roomName);
        seekBarBlueLevel.setOnSeekBarChangeListener(this);
        seekBarRedLevel.setOnSeekBarChangeListener(this);
        seekBarWhiteLevel.setOnSeekBarChangeListener(this);
        seekBarGreenLevel.setOnSeekBarChangeListener(this);
        seekBarDimmingLevel.setOnSeekBarChangeListener(this);
        switchOnOFF.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        refreshValues();
    }

    /**
     * Turns a 0 to 100 slider position into a three-digit level and sends it for one channel, or
     * for master dimming when colorCode is empty. Worked values: 100 gives "099", 0 gives "000", 5
     * gives "005", 42 gives "042". The local path needs network, a home connection and a connect
     * result of 1. Every other outcome except no network goes to sendEventToCloudForColor with the
     * same code and level.
     */
    private void setColorLevel(String colorCode, int level) {
        if (level == 100) {
            tmpDimmLevel = "099";
        } else if (level == 0) {
            tmpDimmLevel = "000";
        } else if (level < 10) {
            tmpDimmLevel = "00" + String.valueOf(level);
        } else {
            tmpDimmLevel = "0" + String.valueOf(level);
        }

        if (Utils.isNetworkAvailable(this)) {
            if (SuperFragment.isConnectedToHome()) {

                // The lambda runs when connect reports back and reads tmpDimmLevel at that moment.
                bOneTCPClient.connect(isConnected -> {

                    if (isConnected == 1) {
                        ByteBuffer byteBuffer;
                        ByteBuffer byteBuffer2 = bOneControlCommands.setColorLevel(Hub.getSelectedHubId(), boneid, nodeId, colorCode, tmpDimmLevel);

                        // An empty color code means the master dimming level is being changed
                        if (colorCode.isEmpty()) {
                            byteBuffer = bOneControlCommands.setDimmingLevel(Hub.getSelectedHubId(), boneid, nodeId, tmpDimmLevel);
                        } else {
                            byteBuffer = byteBuffer2;
                        }

                        // An interrupted send is only printed; no cloud fallback is tried in that
                        // case.
                        try {
                            bOneTCPClient.send(byteBuffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any connect result other than 1 falls back to the cloud with the same
                        // code and level.
                        sendEventToCloudForColor(colorCode, tmpDimmLevel);
                    }
                });
            } else {
                sendEventToCloudForColor(colorCode, tmpDimmLevel);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }


    /**
     * Any menu item, including the toolbar up arrow, closes the screen; returning true marks the
     * item handled.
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
        // Redraws from statusObj each time the screen returns, using its stored time_stamp as the
        // event time.
        updateData(statusObj, statusObj.optString("time_stamp"));
    }

    /**
     * Redraws all controls from jsonObject, and an empty object leaves the screen as it was. Only
     * a status equal to "SWITCH TURNED ON", ignoring case, counts as on. Any other value,
     * including a missing one, takes the off branch, which zeroes and disables every slider.
     */
    @SuppressLint("SetTextI18n")
    public void updateData(final JSONObject jsonObject, String curTime) {

        if (jsonObject.length() == 0)
            return;

        String dateTime = getResources().getString(R.string.str_last_event_occured) + curTime;
        txtEventTime.setText(dateTime);
        int whiteValue, blueValue, redValue, greenValue;
        String brightness = jsonObject.optString("brightness_level");
        String curPower = jsonObject.optString("power_now");
        String energy = jsonObject.optString("energy_so_far");
        String status = jsonObject.optString("status");
        // optString turns a number into its text, so channel values stored as ints and as
        // three-digit strings by onResponse both parse here; for example "045" gives 45, and a
        // missing key gives 0.
        redValue = (jsonObject.has("red_value")) ? Integer.valueOf(jsonObject.optString("red_value")) : 0;
        greenValue = (jsonObject.has("green_value")) ? Integer.valueOf(jsonObject.optString("green_value")) : 0;
        blueValue = (jsonObject.has("blue_value")) ? Integer.valueOf(jsonObject.optString("blue_value")) : 0;
        whiteValue = (jsonObject.has("white_value")) ? Integer.valueOf(jsonObject.optString("white_value")) : 0;

        // Listeners are removed so the setProgress calls below don't reach onProgressChanged; they
        // are reattached at the end.
        seekBarBlueLevel.setOnSeekBarChangeListener(null);
        seekBarRedLevel.setOnSeekBarChangeListener(null);
        seekBarWhiteLevel.setOnSeekBarChangeListener(null);
        seekBarGreenLevel.setOnSeekBarChangeListener(null);

        if (status.equalsIgnoreCase("SWITCH TURNED ON")) {
            // Without detaching, setChecked would call onCheckedChanged and send a switch command
            // back to the device.
            switchOnOFF.setOnCheckedChangeListener(null);
            switchOnOFF.setChecked(true);

            // An empty power or energy string counts as 0.
            double power = (curPower.equals("")) ? 0 : Double.parseDouble(curPower);
            double energyValue = energy.equals("") ? 0 : Double.parseDouble(energy);
            txtPower.setText(df.format(power));
            txtEnergy.setText(Engergydf.format(energyValue));

            // The patterns print 0.5 as ".50" and 0 as ".00", so values below 1 get a leading "0":
            // power 0.5 shows "0.50", and energy 0.25 shows "0.250".
            if (power < 1)
                txtPower.setText("0" + df.format(power));

            if (energyValue < 1)
                txtEnergy.setText("0" + Engergydf.format(energyValue));

            // An empty brightness leaves the dimming slider where it was.
            if (!brightness.equals("")) {
                seekBarDimmingLevel.setProgress(Integer.parseInt(brightness));
            }
            seekBarBlueLevel.setEnabled(true);
            seekBarRedLevel.setEnabled(true);
            seekBarGreenLevel.setEnabled(true);
            seekBarWhiteLevel.setEnabled(true);
            seekBarDimmingLevel.setEnabled(true);
            seekBarBlueLevel.setProgress(blueValue);
            seekBarRedLevel.setProgress(redValue);
            seekBarGreenLevel.setProgress(greenValue);
            seekBarWhiteLevel.setProgress(whiteValue);


        } else {

            switchOnOFF.setOnCheckedChangeListener(null);
            switchOnOFF.setChecked(false);

            // Fixed zero texts match the two- and three-decimal formats used in the on branch.
            txtPower.setText("0.00");
            txtEnergy.setText("0.000");
            seekBarBlueLevel.setEnabled(false);
            seekBarRedLevel.setEnabled(false);
            seekBarGreenLevel.setEnabled(false);
            seekBarWhiteLevel.setEnabled(false);
            seekBarDimmingLevel.setEnabled(false);
            seekBarBlueLevel.setProgress(0);
            seekBarRedLevel.setProgress(0);
            seekBarGreenLevel.setProgress(0);
            seekBarWhiteLevel.setProgress(0);
            seekBarDimmingLevel.setProgress(0);
        }
        // Reattaches the switch and the four color sliders removed above; the dimming slider keeps
        // its listener throughout, so its setProgress calls still reach onProgressChanged.
        switchOnOFF.setOnCheckedChangeListener(this);
        seekBarBlueLevel.setOnSeekBarChangeListener(this);
        seekBarRedLevel.setOnSeekBarChangeListener(this);
        seekBarWhiteLevel.setOnSeekBarChangeListener(this);
        seekBarGreenLevel.setOnSeekBarChangeListener(this);

    }

    @OnClick(R.id.imgSetting)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    /**
     * Takes the inverse of the new switch state, so true means the switch was just turned off. The
     * local command code is then "0" for off and "1" for on, and sendEventToCloud maps the same
     * flag to "SWITCH TURNED OFF" or "SWITCH TURNED ON". The local route here depends on
     * Hub.isConnected, while setColorLevel checks SuperFragment.isConnectedToHome.
     */
    private void onSwitchClickListener(boolean isChecked) {
        if (Utils.isNetworkAvailable(this)) {
            String commandCode = isChecked ? "0" : "1";
            if (Hub.isConnected()) {


                bOneTCPClient.connect(isConnected -> {

                    if (isConnected == 1) {
                        ByteBuffer buffer = bOneControlCommands.setSwitchEvent(Hub.getSelectedHubId(), boneid, nodeId, commandCode);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A connect result other than 1 falls back to the cloud with the same
                        // flag.
                        sendEventToCloud(isChecked);
                    }
                });
            } else {
                sendEventToCloud(isChecked);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }

    }

    /**
     * Sends the switch state as the "status" value through SendEventAsyncTask only when the
     * internet check passes and the hub reports online; otherwise it shows a hub-offline or
     * no-internet alert.
     */
    private void sendEventToCloud(Boolean isChecked) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {

            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                String commandCodes = isChecked ? "SWITCH TURNED OFF" : "SWITCH TURNED ON";


                new SendEventAsyncTask(FibaroRGBWControllerStatusActivity.this, boneid, commandCodes, "status").execute();
                // Pauses the inherited repeating task and posts its restart for 5000 ms later; the
                // restart is scheduled however the send turns out.
                stopRepeatingTask();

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

    /**
     * Maps the channel code from onStopTrackingTouch to the JSON key updateData reads: "02"
     * through "05" become red_value, green_value, blue_value and white_value, and "" becomes
     * brightness_level. Any other code is sent unchanged. keyValue is the three-digit level, so
     * releasing red at 42 sends red_value with "042".
     */
    private void sendEventToCloudForColor(String key, String keyValue) {
        if (key.equalsIgnoreCase("02")) {
            key = "red_value";
        } else if (key.equalsIgnoreCase("03")) {
            key = "green_value";
        } else if (key.equalsIgnoreCase("04")) {
            key = "blue_value";
        } else if (key.equalsIgnoreCase("05")) {
            key = "white_value";
        } else if (key.equalsIgnoreCase("")) {
            key = "brightness_level";
        }

        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {

            if (Hub.getHubStatus()) {
                // Uses a 3000 ms progress dialog, against 4000 ms for switch events; polling is
                // paused and restarted after 5000 ms as in sendEventToCloud.
                pDialog.showProgressDialog(3000);
                new SendEventAsyncTask(FibaroRGBWControllerStatusActivity.this, boneid, keyValue, key).execute();
                stopRepeatingTask();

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

    /**
     * Left empty, so a failed connection produces no message from this screen.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Merges each key of a non-empty status into statusObj, overwriting older values, then redraws
     * with createdDate as the event time. Only Boolean, String, Integer and Double values are
     * copied. Other value types, such as Long, nested objects, arrays or JSON null, are skipped
     * and the old entry stays. A null or empty status returns before the startup progress is
     * dismissed.
     */
    @Override
    public void updateLatestStatus(JSONObject latestStatusList, String createdDate) {
        if (latestStatusList == null)
            return;
        if (latestStatusList.length() == 0)
            return;

        progress.dismissProgress();
        Iterator<String> iter = latestStatusList.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = latestStatusList.opt(key);
            if (value instanceof Boolean) {
                statusObj.put(key, latestStatusList.optBoolean(key));

            } else if (value instanceof String) {
                statusObj.put(key, latestStatusList.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, latestStatusList.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, latestStatusList.optDouble(key));
            }
        }
        updateData(statusObj, createdDate);
    }

    @Override
    public void failed(JSONObject latestStatusList) {
        GetLatestStatusListener.super.failed(latestStatusList);
    }

    @Override
    public void onCommandSent(ByteBuffer cmdsent, String statusStr) {

    }

    /**
     * Parses a raw text frame from the TCP client. The first two characters are the event code,
     * and the device type is the three characters at an offset of the selected hub id's length
     * plus two. Only event "20" for one of five types is applied, and only when the four
     * characters after the type equal boneid. Any parse error, such as a frame too short for a
     * substring or non-digit level text, is caught and printed. Values already put for that frame
     * stay in statusObj, but updateData isn't called.
     */
    @Override
    public void onResponse(final String[] result) {
        if (result == null)
            return;
        try {
            Loggers.error("RGB==" + result[0]);

            String response = result[0];
            // Only the text before the first '#' is parsed: "ABC#DEF" keeps "ABC".
            if (response.contains("#"))
                response = response.split("#")[0];

            Loggers.error("RGB== Result==" + response);
            String deviceType = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);


            if (deviceType.equalsIgnoreCase("ZST")
                    || deviceType.equalsIgnoreCase("ZKR")
                    || deviceType.equalsIgnoreCase("ZWR")
                    || deviceType.equalsIgnoreCase("ZGI")
                    || deviceType.equalsIgnoreCase("ZDC")) {


                // The sensor id is the four characters right after the first occurrence of the
                // type code in the frame.
                String sensor_id = response.substring(response.indexOf(deviceType) + 3, response.indexOf(deviceType) + 7);
                String event = response.substring(0, 2);


                if (event.equals("20")) {


                    if (sensor_id.equals(boneid)) {
                        // ZST passes the type check but has no case here, so such a frame only
                        // redraws from the current statusObj.
                        switch (deviceType) {
                            case "ZKR":
                                // Energy and power take the text from index 23 up to, but not
                                // including, the last character, stored as a string that
                                // updateData parses as a double.
                                String energy = response.substring(23, response.length() - 1);
                                statusObj.put("energy_so_far", energy);

                                break;

                            case "ZWR":

                                String power = response.substring(23, response.length() - 1);
                                statusObj.put("power_now", power);

                                break;

                            case "ZDC":

                                // Single-channel report: the frame ends with "06", a two-digit
                                // channel code and a three-digit decimal level. A frame ending
                                // "0602128" sets red_value to 128; an unknown channel code changes
                                // no color but still refreshes time_stamp.
                                if (response.substring(response.length() - 7, response.length() - 5).equalsIgnoreCase("06")) {

                                    if (response.substring(response.length() - 5, response.length() - 3).equalsIgnoreCase("02")) {
                                        int red = Integer.parseInt(response.substring(response.length() -3));
                                        statusObj.put("red_value", red);
                                    } else if (response.substring(response.length() - 5, response.length() - 3).equalsIgnoreCase("03")) {
                                        int green = Integer.parseInt(response.substring(response.length() - 3));
                                        statusObj.put("green_value", green);

                                    } else if (response.substring(response.length() - 5, response.length() - 3).equalsIgnoreCase("04")) {
                                        int blue = Integer.parseInt(response.substring(response.length() - 3));
                                        statusObj.put("blue_value", blue);

                                    } else if (response.substring(response.length() - 5, response.length() - 3).equalsIgnoreCase("05")) {
                                        int white = Integer.parseInt(response.substring(response.length() - 3));
                                        statusObj.put("white_value", white);
                                    }
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                } else {

                                    // Combined report: "06" and "10" sit 16 characters from the
                                    // end, followed by three-digit red, green and blue, and the
                                    // last three characters are not read. These colors are stored
                                    // as strings, which updateData parses the same way as ints.
                                    if (response.substring(response.length() - 16, response.length() - 14).equalsIgnoreCase("06")) {

                                        if (response.substring(response.length() - 14, response.length() - 12).equalsIgnoreCase("10")) {

                                            try {
                                                statusObj.put("red_value", response.substring(response.length() - 12, response.length() - 9));
                                                statusObj.put("green_value", response.substring(response.length() - 9, response.length() - 6));
                                                statusObj.put("blue_value", response.substring(response.length() - 6, response.length() - 3));
                                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                    } else {

                                        // Brightness report: a frame ending "02045" gives level
                                        // 45, and any level above 0 also marks the switch on.
                                        if (response.substring(response.length() - 5, response.length() - 3).equalsIgnoreCase("02")) {
                                            int brightness_level = Integer.parseInt(response.substring(response.length() - 3));

                                            boolean is_switch_on = brightness_level > 0;
                                            statusObj.put("status", is_switch_on ? "SWITCH TURNED ON" : "SWITCH TURNED OFF");
                                            statusObj.put("brightness_level", brightness_level);
                                            statusObj.put("time_stamp", Utils.getTimeStamp());

                                        } else if (response.substring(response.length() - 3, response.length() - 1).equalsIgnoreCase("00")) {
                                            int statusOnOff = Integer.parseInt(response.substring(response.length() -1));
                                            statusObj.put("status", (statusOnOff == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON"));
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                        }
                                    }
                                }
                                break;

                            case "ZGI":

                                // On/off comes from two hex digits at the hub-id-length offset
                                // plus 19, and any non-zero value means on. The colors below use
                                // fixed absolute positions 75 to 82 rather than hub-id offsets, so
                                // the frame must be at least 83 characters long; "FF" gives 255.
                                String str = response.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21);
                                Loggers.error("hexa " + Utils.hex2decimal(str));
                                boolean isON = Utils.hex2decimal(str) != 0;
                                statusObj.put("status", isON ? "SWITCH TURNED ON" : "SWITCH TURNED OFF");

                                // Each color channel is a two-digit hex value
                                int red = Utils.hex2decimal(response.substring(75, 77));
                                statusObj.put("red_value", red);

                                int green = Utils.hex2decimal(response.substring(77, 79));
                                statusObj.put("green_value", green);

                                int blue = Utils.hex2decimal(response.substring(79, 81));
                                statusObj.put("blue_value", blue);

                                int white = Utils.hex2decimal(response.substring(81, 83));
                                statusObj.put("white_value", white);

                                break;
                        }
                        // Redraws for a matching device and event "20", using whatever time_stamp
                        // statusObj holds; ZKR and ZWR frames don't refresh it.
                        updateData(statusObj, statusObj.optString("time_stamp"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendEventSuccess(Boolean success, String message) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One field is shared by all five sliders. The value sent on release is the released
        // slider's own progress.
        dimmingLevel = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Fires only when the user lifts a finger, so a drag sends one command rather than one per
     * step. Red, green, blue and white map to codes "02" to "05". The dimming slider hits the
     * default branch and keeps "", which setColorLevel treats as the master dimming level.
     * Releasing red at 42 calls setColorLevel("02", 42).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String key = "";

        switch (seekBar.getId()) {
            case R.id.seekBarRedLevel:
                key = "02";
                break;
            case R.id.seekBarGreenLevel:
                key = "03";
                break;
            case R.id.seekBarBlueLevel:
                key = "04";
                break;
            case R.id.seekBarWhiteLevel:
                key = "05";
                break;
            default:
                break;
        }

        setColorLevel(key, seekBar.getProgress());

    }

    /**
     * Passes the inverse of isChecked: turning the switch on gives false, which
     * onSwitchClickListener sends as code "1" locally or "SWITCH TURNED ON" to the cloud.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onSwitchClickListener(!isChecked);
    }

}
