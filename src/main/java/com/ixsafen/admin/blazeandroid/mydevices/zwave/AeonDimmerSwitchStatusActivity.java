/*
 * Shows and controls one Z-Wave dimmer switch: its on/off state, dimming level, current power and
 * accumulated energy. Switch and dimming commands go straight to the hub over the inherited TCP
 * client when the hub is connected and the socket connects. Otherwise they go to the cloud as
 * events, and a repeating status poll starts 5 seconds later. Updates arrive either as JSON
 * through updateLatestStatus or as raw socket strings through onResponse; both write into the
 * inherited statusObj, then updateData renders it and updateUI sets the switch image and seek bar.
 * The Boolean kept in the device image's tag is the on/off state that taps and dimming updates
 * read, so updateUI with TAG_SWITCH must run first, as onResume does.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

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
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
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

public class AeonDimmerSwitchStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener,SendEventTaskListener {

    private static final String TAG = AeonDimmerSwitchStatusActivity.class.getSimpleName();
    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtDimmerControlInfo)
    TextView txtDimmerControlInfo;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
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
    @BindView(R.id.seekBarDimmingLevel)
    SeekBar seekBarDimmingLevel;
    private BOneControlCommands bOneControlCommands;
    private MessageProgressDialog progress;
    private MessageAlertDialog alertDialog;
    /**
     * Last position reported by the seek bar while dragging; setDimLevel reads it only when the
     * touch ends.
     */
    private int dimmingLevel;
    /**
     * Three-character, zero-padded level built by setDimLevel and read again inside the
     * asynchronous connect callback.
     */
    private String tmpDimmLevel;
    /**
     * Two-decimal format for power; the pattern has no required integer digit, so 0.5 formats as
     * ".50".
     */
    private DecimalFormat df;
    /**
     * Three-decimal format for energy; like df, it prints values below 1 without a leading zero,
     * e.g. ".250".
     */
    private DecimalFormat Engergydf;
    /**
     * Selector for updateUI's switch-state branch; constant final Strings are needed to be usable
     * as case labels.
     */
    private final String TAG_SWITCH = "UPDATE_SWITCH";
    private final String TAG_DIMMING = "UPDATE_DIMMING";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeon_dimmer_switch_status);
        ButterKnife.bind(this);
        // Set Toolbar title
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);
        // Set custom font
        Typeface appDefaultFont =BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(appDefaultFont, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        progress = new MessageProgressDialog(this);
        df = new DecimalFormat("##.00");
        Engergydf = new DecimalFormat("#####.000");
        alertDialog = new MessageAlertDialog(this);
        // The cancel button is hidden so every alert from this screen acts as a single-button
        // notice.
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity for connection callbacks on the inherited client;
        // onConnectionFailed ignores them, and fallback is decided by the connect status instead.
        bOneTCPClient.setConnectionListener(this);
        // Set font to Header
        txtSocketStatus.setTypeface(appDefaultFont, Typeface.BOLD);
        txtEventTime.setTypeface(appDefaultFont);
        txtDimmerControlInfo.setTypeface(appDefaultFont);
        txtDeviceLocation.setTypeface(appDefaultFont);
        txtEnergy.setTypeface(appDefaultFont, Typeface.BOLD);
        txtPower.setTypeface(appDefaultFont, Typeface.BOLD);
        txtEnergyInfo.setTypeface(appDefaultFont);
        txtPowerInfo.setTypeface(appDefaultFont);
        txtSubTitle.setTypeface(appDefaultFont);
        txtDeviceLocation.setText(roomName);
        // Only releasing the thumb sends a command, so one drag produces one command rather than
        // one per intermediate step.
        seekBarDimmingLevel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                dimmingLevel = i;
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


    /**
     * Converts dimmingLevel into the three-digit text the commands expect: 100 becomes "099", so
     * the sent level tops out at 99; 0 becomes "000"; 7 becomes "007"; 45 becomes "045". It then
     * sends either directly to the hub or to the cloud.
     */
    private void setDimLevel() {
        if (dimmingLevel == 100) {
            tmpDimmLevel = "099";
        } else if (dimmingLevel == 0) {
            tmpDimmLevel = "000";
        } else if (dimmingLevel < 10) {
            tmpDimmLevel = "00" + String.valueOf(dimmingLevel);
        } else {
            tmpDimmLevel = "0" + String.valueOf(dimmingLevel);
        }

        // Without any network nothing is sent and only an alert is shown.
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(new BOneTCPClient.ConnectedListener() {
                    @Override
                    public void connect(int status) {
                        // Status 1 means the socket is usable; any other status falls back to the
                        // cloud event with the same padded level.
                        if (status == 1) {
                            ByteBuffer data = bOneControlCommands.setDimmingLevel(Hub.getSelectedHubId(), boneid, nodeId, tmpDimmLevel);
                            try {
                                bOneTCPClient.send(data);
                            } catch (InterruptedException e) {
                                // An interrupted send is only logged; it does not fall back to the
                                // cloud.
                                e.printStackTrace();
                            }
                        } else {
                            sendEventToCloudForDimming(tmpDimmLevel);
                        }
                    }
                });
            } else {
                sendEventToCloudForDimming(tmpDimmLevel);
            }

        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        // refreshValues is inherited; this handler only routes the refresh icon to it.
        refreshValues();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, ends up closing the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Exact, case-sensitive match; any other status text, or a missing one, counts as off.
        boolean isTurnedON = statusObj.optString("status").equals("SWITCH TURNED ON") ? true : false;
        updateData(statusObj, statusObj.optString("time_stamp"));
        // Sets the image tag that onSwitchClickListener and the TAG_DIMMING branch read back as a
        // Boolean.
        updateUI((isTurnedON ? 1 : 0), TAG_SWITCH);
    }

    /**
     * Renders event time, power, energy and seek bar position from a status object. An empty
     * object returns early and leaves the previous text on screen. optString yields "" for absent
     * keys, which the code treats as zero.
     */
    public void updateData(JSONObject tmpObj, String timeStamp) {
        if (tmpObj.length() == 0) {
            return;
        }

        String lastEventTime = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        // Set last event occurs time
        txtEventTime.setText(lastEventTime);
        String dimmingVal = tmpObj.optString("dimming_level");
        String powerNow = tmpObj.optString("power_now");
        String energySoFar = tmpObj.optString("energy_so_far");
        String status = tmpObj.optString("status");
        if (dimmingVal == null || dimmingVal.length() == 0) {
            // Defaulting to "0" keeps the parseInt below from failing when no dimming level has
            // been reported yet.
            dimmingVal = "0";
        }
        // if dimVal is 0 then set power and energy values to zero
        if (status.equalsIgnoreCase("SWITCH TURNED ON") && ((Integer.parseInt(dimmingVal)) > 0)) {
            Loggers.error(TAG + " " + "powerNow:-:" + powerNow);
            // Power now
            double formatedPower = powerNow.equals("") ? 0 : Double.parseDouble(powerNow);
            // Energy so far
            double formatedEnergy = energySoFar.equals("") ? 0 : Double.parseDouble(energySoFar);
            // Each number is written once and then rewritten with a leading zero if below 1, e.g.
            // power 0.5 gives ".50" then "0.50", and 12.3 stays "12.30".
            txtPower.setText(df.format(formatedPower));
            txtEnergy.setText(Engergydf.format(formatedEnergy));
            if (formatedPower < 1) {
                txtPower.setText("0" + df.format(formatedPower));
            }

            if (formatedEnergy < 1) {
                txtEnergy.setText("0" + Engergydf.format(formatedEnergy));
            }

            if (!dimmingVal.equals("")) {
                // The bar follows the reported level, e.g. "45" moves it to 45.
                seekBarDimmingLevel.setProgress(Integer.parseInt(dimmingVal));
            }
        } else {
            // Power and energy so far for off/ dimming value is zero
            energySoFar = !energySoFar.equals("") ? energySoFar : "0";
            double formatedEnergy = Double.parseDouble(energySoFar);
            String energy1 = Engergydf.format(formatedEnergy);
            // Same leading-zero correction as above, done by inspecting the first character, e.g.
            // ".250" becomes "0.250".
            if (energy1.length() > 0 && energy1.charAt(0) == '.') {
                energy1 = "0" + energy1;
            }
            txtEnergy.setText(energy1);

            // Power now
            txtPower.setText("0.00");
            if (!dimmingVal.equals("")) {
                seekBarDimmingLevel.setProgress(0);
            }
        }
    }

    /**
     * TAG_SWITCH uses val (1 on, otherwise off) to set text, image, tag and whether the bar can be
     * dragged. TAG_DIMMING ignores val and re-derives the bar's enabled state from the stored tag.
     * Any other tag does nothing.
     */
    private void updateUI(int val, String TAG) {
        switch (TAG) {
            case TAG_SWITCH:
                if (val == 1) {
                    txtSocketStatus.setText(getResources().getString(R.string.turned_on));
                    deviceImg.setImageResource(R.drawable.bg_image_on);
                    deviceImg.setTag(true);
                    seekBarDimmingLevel.setEnabled(true);
                } else {
                    txtSocketStatus.setText(getResources().getString(R.string.turned_off));
                    deviceImg.setImageResource(R.drawable.bg_image_off);
                    // Switching off also zeroes power_now in statusObj, so a later updateData from
                    // statusObj shows no power.
                    statusObj.put("power_now", "0.00");
                    deviceImg.setTag(false);
                    seekBarDimmingLevel.setEnabled(false);
                }
                break;
            case TAG_DIMMING:
                // Relies on a TAG_SWITCH update having already stored a Boolean in the tag.
                boolean isON = (Boolean) deviceImg.getTag();
                if (isON) { // Device is switched on
                    seekBarDimmingLevel.setEnabled(true);
                } else { // Device is switched off
                    seekBarDimmingLevel.setEnabled(false);
                }
                break;
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View v) {
        if (Utils.isNetworkAvailable(this)) {
            boolean isON = (Boolean) deviceImg.getTag();
            final String state = (isON) ? "0" : "1";
            final String finalState = state;
            if (Hub.isConnected()) {
                // Same routing as setDimLevel: direct socket command when the connect status is 1,
                // otherwise a cloud event.
                bOneTCPClient.connect(status -> {
                    if (status == 1) {
                        ByteBuffer data = bOneControlCommands.setSwitchEvent(Hub.getSelectedHubId(), boneid, nodeId, finalState);
                        try {
                            bOneTCPClient.send(data);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(isON);
                    }
                });
            } else {
                sendEventToCloud(isON);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }

    }

    /*
      *Send data to Cloud service
     */
    private void sendEventToCloud(Boolean isON) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(AeonDimmerSwitchStatusActivity.this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                new SendEventAsyncTask(AeonDimmerSwitchStatusActivity.this, boneid, (isON) ? "SWITCH TURNED OFF" : "SWITCH TURNED ON", "status").execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AeonDimmerSwitchStatusActivity.this.startRepeatingTask();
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
     * Send values to cloud for dimming
     * dimming_level: 0-99%
     *
     * @param value
     */
    private void sendEventToCloudForDimming(String value) {

        if (BOneConnectivityManager.isInternetConnectionAvailable(AeonDimmerSwitchStatusActivity.this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(5000);
                new SendEventAsyncTask(AeonDimmerSwitchStatusActivity.this, boneid, value, "dimming_level").execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AeonDimmerSwitchStatusActivity.this.startRepeatingTask();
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
    public void updateLatestStatus(JSONObject data, String timeStamp) {
        if (data == null) {
            return;
        }
        if (data.length() == 0) {
            return;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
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
        updateData(statusObj, timeStamp);
        // Set current switch status
        String switchStatus = data.optString("status");
        //Check dimmer value to updateUI
        String dimmerStatus = data.optString("dimming_level");
        if (!switchStatus.isEmpty()) {
            updateUI((switchStatus.equals("SWITCH TURNED ON")) ? 1 : 0, TAG_SWITCH);
        }
        if (!dimmerStatus.isEmpty()) {
            // The computed 0/1 does not matter here, since the TAG_DIMMING branch reads the stored
            // tag instead.
            updateUI((Integer.valueOf(dimmerStatus) > 0) ? 1 : 0, TAG_DIMMING);
        }
    }

    @Override
    public void onCommandSent(ByteBuffer command, String response) {

    }

    @Override
    public void onResponse(String[] dataArray) {
        if (dataArray == null) {
            return;
        }
        try {
            String data = dataArray[0];
            if (data.contains("#")) {
                data = data.split("#")[0];
            }
            // The command sits two characters past the hub id's length: with an 8-character hub id
            // it is characters 10 to 12.
            String command = data.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            if ((command.equalsIgnoreCase("ZST")) || (command.equalsIgnoreCase("ZKR"))
                    || (command.equalsIgnoreCase("ZWR")) || (command.equalsIgnoreCase("ZGI")) || (command.equalsIgnoreCase("ZDC"))) {
                // The device id is the four characters right after the first occurrence of the
                // command text.
                int index = data.indexOf(command) + 3;
                String devId = data.substring(index, index + 4);
                String stsus = data.substring(0, 2);
                if (stsus.equals("20")) {
                    if (devId.equals(boneid)) {
                        switch (command) {
                            case "ZST":
                                // The last character is the state digit: 0 means off, any other
                                // digit means on; the local time is stamped as the event time.
                                int status = Integer.parseInt(data.substring(data.length() - 1));
                                statusObj.put("status", (status == 0) ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                updateUI((status == 0) ? 0 : 1, TAG_SWITCH);
                                break;
                            case "ZWR": //Wattage response
                                // Everything from position 23 up to, but not including, the final
                                // character is stored as text; updateData parses it later.
                                String nowPower = data.substring(23, data.length() - 1);
                                statusObj.put("power_now", nowPower);
                                break;
                            case "ZKR": //Kilowatts response
                                String energyPower = data.substring(23, data.length() - 1);
                                statusObj.put("energy_so_far", energyPower);
                                break;
                            case "ZGI":
                                Loggers.error("Dimmer response==" + "ZGI" + "==" + 0);
                                try {
                                    String powerVal, sEnergyVal;
                                    if (this.categoryid.equalsIgnoreCase("009f84e9-d051-4341-b461-0f94080391ed")) {
                                        // Energy is the 8 hex characters at hub-id length + 55 to
                                        // + 63, divided by 100 for one category id and by 1000 for
                                        // all others; e.g. hex value 1000 gives "1.000" with the
                                        // 1000 divisor.
                                        sEnergyVal = Engergydf.format((float) Utils.hex2decimal(data.substring(Hub.getSelectedHubId().length() + 55, Hub.getSelectedHubId().length() + 63)) / 100);
                                    } else {
                                        sEnergyVal = Engergydf.format((float) Utils.hex2decimal(data.substring(Hub.getSelectedHubId().length() + 55, Hub.getSelectedHubId().length() + 63)) / 1000);
                                    }

                                    statusObj.put("energy_so_far", sEnergyVal);
                                    Loggers.error(TAG + " ZGI power val::" + data.substring(Hub.getSelectedHubId().length() + 47, Hub.getSelectedHubId().length() + 51));
                                    if (this.categoryid.equalsIgnoreCase("009f84e9-d051-4341-b461-0f94080391ed")) {
                                        // Power comes from hex at hub-id length + 47: 4 characters
                                        // divided by 10 for the first category, otherwise 8
                                        // characters divided by 1000 or 10; e.g. 1000 /10 gives
                                        // "100.00". Values below 1 are stored like ".50", which
                                        // Double.parseDouble in updateData still accepts.
                                        powerVal = df.format((float) Utils.hex2decimal(data.substring(Hub.getSelectedHubId().length() + 47, Hub.getSelectedHubId().length() + 51)) / 10);
                                    } else {
                                        if (this.categoryid.equalsIgnoreCase("29fa4e5f-cc49-4ef2-8b73-3613dc7cc190")) {
                                            powerVal = df.format((float) Utils.hex2decimal(data.substring(Hub.getSelectedHubId().length() + 47, Hub.getSelectedHubId().length() + 55)) / 1000);
                                        } else {
                                            powerVal = df.format((float) Utils.hex2decimal(data.substring(Hub.getSelectedHubId().length() + 47, Hub.getSelectedHubId().length() + 55)) / 10);
                                        }
                                    }
                                    statusObj.put("power_now", powerVal);
                                } catch (Exception e) {
                                    // A malformed ZGI reply is only logged; values stored before
                                    // the failing step stay as they are.
                                    e.printStackTrace();
                                }
                                break;
                            case "ZDC": //Dimming level response
                                // If the two characters before the last three are "02", the last
                                // three digits are the level, e.g. "045" gives 45. Any level above
                                // 0 marks the switch on.
                                if (data.substring(data.length() - 5, data.length() - 3).equalsIgnoreCase("02")) {
                                    int dimming_level = Integer.parseInt(data.substring(data.length() - 3));
                                    int isOnVal = (dimming_level > 0) ? 1 : 0;
                                    Loggers.error("Ravi ==" + isOnVal + "dimming==" + dimming_level);
                                    statusObj.put("status", isOnVal == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    statusObj.put("dimming_level", dimming_level);
                                    updateUI(isOnVal, TAG_SWITCH);
                                } else if (data.substring(data.length() - 3, data.length() - 1).equalsIgnoreCase("00")) {
                                    int value = Integer.parseInt(data.substring(data.length() - 1));
                                    statusObj.put("status", (value == 0) ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    updateUI((value == 0) ? 0 : 1, TAG_SWITCH);
                                }
                                statusObj.put("time_stamp", Utils.getTimeStamp());
                                break;
                        }
                        // Every handled reply re-renders from statusObj; ZWR and ZKR leave
                        // time_stamp unchanged, so the shown event time stays the same.
                        updateData(statusObj, statusObj.optString("time_stamp"));
                    }
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onSendEventSuccess(Boolean status, String response) {

    }
}
