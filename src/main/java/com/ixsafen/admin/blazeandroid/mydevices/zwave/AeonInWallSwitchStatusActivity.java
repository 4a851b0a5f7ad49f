/*
 * Shows and controls the two switched loads of one in-wall device: each load's on/off state, its
 * power and energy readings, and the time of the last event. All state lives in the inherited
 * statusObj JSON. onResume draws from it, and updateLatestStatus (pushed status) and onResponse
 * (hub TCP replies) merge new values into it before redrawing through updateData and updateUI.
 * Tapping a switch image reads the image's Boolean tag as the current state and asks for the
 * opposite state, over the hub TCP link when Hub.isConnected() and otherwise through the cloud
 * event task. The image tags must hold a Boolean before any tap, and onResume makes sure of that.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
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
import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONObject;

public class AeonInWallSwitchStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    private static final String TAG = "AeonInWallSwitchStatusActivity";

    @BindView(R.id.txtSwitchOneStatus)
    TextView txtSwitchOneStatus;

    @BindView(R.id.txtSwitchTwoStatus)
    TextView txtSwitchTwoStatus;

    @BindView(R.id.imgSwitchOneStatus)
    ImageView imgSwitchOneStatus;

    @BindView(R.id.imgSwitchTwoStatus)
    ImageView imgSwitchTwoStatus;

    @BindView(R.id.txtConfig)
    TextView txtConfig;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtPower)
    TextView txtPower;

    @BindView(R.id.txtEnergy)
    TextView txtEnergy;

    @BindView(R.id.txtEnergyInfo)
    TextView txtEnergyInfo;

    @BindView(R.id.txtPowerInfo)
    TextView txtPowerInfo;

    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;

    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;


    /**
     * Reused for the no-internet and hub-offline messages. Its cancel button is hidden, so it
     * shows a single button.
     */
    private MessageAlertDialog alertDialog;

    /**
     * df keeps two decimals for power and energyDf keeps three for energy. Both are used only for
     * values below 1, where the pattern gives no integer digit and a "0" is put in front by hand.
     */
    private DecimalFormat df;
    private DecimalFormat energyDf;

    private BOneControlCommands bOneControlCommands;

    /**
     * Load identifiers sent in hub commands and used as switch labels in updateUI. They can be
     * case labels because they are final fields set from literals.
     */
    private final String loadSwitchOne = "01";
    private final String loadSwitchTwo = "02";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeon_inwall_switch);
        ButterKnife.bind(this);
        final Toolbar toolbar = findViewById(R.id.toolbar);

        final TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);
        final Typeface tyf = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(tyf, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        df = new DecimalFormat("#####.00");
        energyDf = new DecimalFormat("#####.000");
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity as the connection listener, so hub replies arrive in onResponse.
        bOneTCPClient.setConnectionListener(this);
        txtSwitchTwoStatus.setTypeface(tyf, Typeface.BOLD);
        txtSwitchOneStatus.setTypeface(tyf, Typeface.BOLD);
        txtEventTime.setTypeface(tyf);
        txtEnergy.setTypeface(tyf);
        txtPower.setTypeface(tyf);
        txtEnergyInfo.setTypeface(tyf);
        txtPowerInfo.setTypeface(tyf);
        txtDeviceLocation.setTypeface(tyf);
        txtSubTitle.setTypeface(tyf);
        txtDeviceLocation.setText(roomName);

        txtConfig.setVisibility(View.GONE);
        //check device

        if (categoryid.equalsIgnoreCase("eef605c0-c346-4444-8268-905ba849604b")) {
            txtPowerInfo.setText(getString(R.string.sw1_power_now));
            txtEnergyInfo.setText(getString(R.string.sw1_energy_so_far));
        }
    }

    @OnClick(R.id.txtRefresh)
    public void onRefreshClick() {
        refreshValues();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-up arrow, simply closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both loads default to off, so a category not listed below shows both switches off.
        boolean loadoneStatus = false, loadTwoStatus = false;

        switch (categoryid) {


            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                // Only an exact, case-sensitive "SWITCH TURNED ON" counts as on. A missing key
                // gives "" from optString and therefore counts as off.
                loadoneStatus = statusObj.optString("switch_one_status").equals("SWITCH TURNED ON");
                loadTwoStatus = statusObj.optString("switch_two_status").equals("SWITCH TURNED ON");
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
        }

        // Tags are set before the first tap, because the click handlers unbox them as Boolean.
        // updateUI then sets the same tags again to match what it displays.
        imgSwitchOneStatus.setTag(loadoneStatus);
        imgSwitchTwoStatus.setTag(loadTwoStatus);
        System.out.println("load on Resume");
        updateUI(loadoneStatus ? 1 : 0, loadSwitchOne);
        updateUI(loadTwoStatus ? 1 : 0, loadSwitchTwo);
    }


    @SuppressLint("SetTextI18n")
    public void updateData(JSONObject msgObj, String time_stamp) {
        // An empty status object leaves every view as it was, including the event time.
        if (msgObj.length() == 0) return;
        String timeStamp = getResources().getString(R.string.str_last_event_occured) + time_stamp;
        txtEventTime.setText(timeStamp);
        String power = "", energy = "";
        switch (categoryid) {


            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                power = msgObj.optString("power_now");
                energy = msgObj.optString("energy_so_far");
                break;
        }

        // A bare ".00" is normalized to "0.00", so the displayed text and the parsed value agree.
        if (power.equals(".00")) power = "0.00";
        if (energy.equals(".00")) energy = "0.00";
        // An empty string counts as zero. Text that is not a number throws NumberFormatException
        // out of this method to its caller.
        double powerVal = power.equals("") ? 0 : Double.parseDouble(power);
        double energyVal = energy.equals("") ? 0 : Double.parseDouble(energy);
        txtPower.setText(power);
        txtEnergy.setText(energy);

        // Example: power "0.5" parses to 0.5, df gives ".50", and the view shows "0.50". Energy
        // 0.25 becomes ".250" and is shown as "0.250". Values of 1 or more keep the raw text set
        // just above.
        if (powerVal < 1) txtPower.setText("0" + df.format(powerVal));
        if (energyVal < 1) txtEnergy.setText("0" + energyDf.format(energyVal));

        // For this category, power shows "0.00" whenever both switches report off, whatever power
        // value was received. Otherwise the same below-1 formatting rule applies.
        if (categoryid.equalsIgnoreCase("9e620bee-1785-43ac-bd63-a81c4ce64e91")) {
            if (msgObj.optString("switch_one_status").equalsIgnoreCase("SWITCH TURNED OFF") && msgObj.optString("switch_two_status").equalsIgnoreCase("SWITCH TURNED OFF"))
                txtPower.setText("0.00");
            else {
                if (powerVal < 1) txtPower.setText("0" + df.format(powerVal));
                else txtPower.setText(power);
            }
        }
    }

    /**
     * loadNumber "01" or "02" picks the switch. Any status other than 0 is shown as on, and the
     * tag always follows the displayed state.
     */
    private void updateUI(int switchStatus, String loadNumber) {
        switch (loadNumber) {
            case loadSwitchOne:
                System.out.println("load switch 1 :" + switchStatus);
                if (switchStatus != 0) {
                    txtSwitchOneStatus.setText(R.string.switch_one_on);
                    imgSwitchOneStatus.setImageResource(R.drawable.bg_image_on_small);
                    imgSwitchOneStatus.setTag(true);
                } else {
                    txtSwitchOneStatus.setText(R.string.switch_one_off);
                    imgSwitchOneStatus.setImageResource(R.drawable.bg_image_off_small);
                    imgSwitchOneStatus.setTag(false);
                }
                break;
            case loadSwitchTwo:
                System.out.println("load switch 2 :" + switchStatus);
                if (switchStatus != 0) {
                    txtSwitchTwoStatus.setText(R.string.switch_two_on);
                    imgSwitchTwoStatus.setImageResource(R.drawable.bg_image_on_small);
                    imgSwitchTwoStatus.setTag(true);
                } else {
                    txtSwitchTwoStatus.setText(R.string.switch_two_off);
                    imgSwitchTwoStatus.setImageResource(R.drawable.bg_image_off_small);
                    imgSwitchTwoStatus.setTag(false);
                }
                break;
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @OnClick(R.id.imgSwitchOneStatus)
    public void onSwitchOneClick() {
        // The tag holds the state currently shown, and onSwitchClickListener requests its
        // opposite.
        onSwitchClickListener(loadSwitchOne, (Boolean) imgSwitchOneStatus.getTag());
    }

    @OnClick(R.id.imgSwitchTwoStatus)
    public void onSwitchTwoClick() {
        onSwitchClickListener(loadSwitchTwo, (Boolean) imgSwitchTwoStatus.getTag());
    }

    public void onSwitchClickListener(final String loadNumber, final boolean loadStatus) {
        // The command value inverts the shown state: "0" turns a load off when it shows on, and
        // "1" turns it on when it shows off.
        final String value = loadStatus ? "0" : "1";
        // Without any network, nothing is sent and only the alert appears.
        if (!Utils.isNetworkAvailable(this)) {//the device is not connected
            alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
                    this.getResources().getString(R.string.NO_INTERNET_ALERT));
            return;
        }
        if (Hub.isConnected()) {//if the device connected to local network
            // connect reports 1 when the TCP link to the hub is up. Any other value sends the same
            // request through the cloud instead, so one tap leads to exactly one path.
            bOneTCPClient.connect(val -> {
                if (val == 1) {//TCP is connected i.e can communicate to hub
                    // The command is built from the selected hub id, the device's boneid and
                    // nodeId, the load number, and the inverted value.
                    final ByteBuffer bb = bOneControlCommands.inWallSwitchControll(Hub.getSelectedHubId(), boneid, nodeId, loadNumber, value);
                    try {
                        bOneTCPClient.send(bb);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {//Cant connect to hub, send command to cloud
                    sendEventToCloud(loadNumber, loadStatus);
                }
            });
        } else {
            sendEventToCloud(loadNumber, loadStatus);
        }
    }


    /**
     * Cloud path. It needs both internet and an online hub. Otherwise it shows the matching alert
     * and sends nothing.
     */
    private void sendEventToCloud(String loadNumber, Boolean loadStatus) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);

                // que is the status key the cloud event updates. A loadNumber other than the two
                // constants leaves it empty.
                String que = "";
                if (loadNumber.equalsIgnoreCase(loadSwitchOne))
                    que = "switch_one_status";
                else if (loadNumber.equalsIgnoreCase(loadSwitchTwo))
                    que = "switch_two_status";

                // Example: a load currently off (loadStatus false) requests "SWITCH TURNED ON",
                // and a load currently on requests "SWITCH TURNED OFF".
                String switch_state = !loadStatus ? "SWITCH TURNED ON" : "SWITCH TURNED OFF";

                new SendEventAsyncTask(this, boneid, switch_state, que).execute();
                // Five seconds after the event task is launched, the inherited startRepeatingTask
                // runs on this thread's Handler.
                new Handler().postDelayed(this::startRepeatingTask, 5000);

            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(this.getResources().getString(R.string.app_name),
                        this.getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }

    }

    @Override
    public void updateLatestStatus(JSONObject msgObj, String time_stamp) {
        if (msgObj.length() == 0) return;
        // Merges the pushed message into statusObj key by key, overwriting existing values. Only
        // Boolean, String, Integer and Double values are copied; other value types, such as nested
        // objects or arrays, are skipped.
        Iterator<String> keys = msgObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object val = msgObj.opt(key);
            if (val instanceof Boolean)
                statusObj.put(key, msgObj.optBoolean(key));
            else if (val instanceof String)
                statusObj.put(key, msgObj.optString(key));
            else if (val instanceof Integer)
                statusObj.put(key, msgObj.optInt(key));
            else if (val instanceof Double)
                statusObj.put(key, msgObj.optDouble(key));
        }

        // Redraws from the merged state rather than from msgObj, so power or energy not carried in
        // this message keep their stored values.
        updateData(statusObj, time_stamp);

        String loadonestatus = "", loadTwoStatus = "";

        switch (categoryid) {
            case "eef605c0-c346-4444-8268-905ba849604b":
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                // The switch states come from the incoming message only. An empty string means the
                // key was absent, and that switch's view and tag are left untouched.
                loadonestatus = msgObj.optString("switch_one_status");
                loadTwoStatus = msgObj.optString("switch_two_status");
                break;
        }
        System.out.println("load updatelatest status ");
        if (!loadonestatus.isEmpty()) updateUI(loadonestatus.equals("SWITCH TURNED ON") ? 1 : 0, loadSwitchOne);

        if (!loadTwoStatus.isEmpty()) updateUI(loadTwoStatus.equals("SWITCH TURNED ON") ? 1 : 0, loadSwitchTwo);
    }


    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onCommandSent(ByteBuffer command, String reply) {

    }

    @Override
    public void onResponse(String[] replyQueue) {
        // A null queue is ignored. Any malformed reply is caught by the handler at the end of the
        // method.
        if (replyQueue == null) return;
        try {
            // Only the first reply in the queue is parsed; any later entries are ignored.
            String aa = replyQueue[0];//only first result is valuable
            Loggers.error(TAG + " nuts result:" + aa);
            // Example: "ABC#DEF" keeps "ABC", so anything after the first '#' is dropped.
            if (aa.contains("#")) aa = aa.split("#")[0];//if delimeter present get left hand side of it
            // Reply layout: two leading characters, the selected hub id, then a three-letter reply
            // code. Example: with a hub id of length 4, the code is aa.substring(6, 9).
            String aeonReply = aa.substring(2 + Hub.getSelectedHubId().length(), 5 + Hub.getSelectedHubId().length());//command code follows the hub id
            if (aeonReply.equalsIgnoreCase("ZDC") || aeonReply.equalsIgnoreCase("ZGN") ||
                    aeonReply.equalsIgnoreCase("ZKR") || aeonReply.equalsIgnoreCase("ZWR") ||
                    aeonReply.equalsIgnoreCase("ZGI")) {

                // The four characters after the reply code are the node id. A reply is handled
                // only when it starts with "20" and that node id equals boneid; any other reply is
                // silently ignored.
                final String NodeId = aa.substring(aa.indexOf(aeonReply) + 3, aa.indexOf(aeonReply) + 7);
                if (aa.substring(0, 2).equals("20") && NodeId.equals(boneid)) {

                    switch (categoryid) {

                        //For All Aeon Devices

                        case "eef605c0-c346-4444-8268-905ba849604b":
                        case "a8adb6aa-0051-454b-8c43-06a240f16110":
                        case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
                        case "9e620bee-1785-43ac-bd63-a81c4ce64e91":

                        switch (aeonReply) {
                            case "ZWR"://Power Consumed
                                // The value runs from index 23 up to, but not including, the last
                                // character, and is stored as text in statusObj.
                                String loadkwh = aa.substring(23, aa.length() - 1);
                                statusObj.put("power_now", loadkwh);
                                break;
                            case "ZKR"://Energy Consumed
                                String loadPrMW = aa.substring(23, aa.length() - 1);
                                statusObj.put("energy_so_far", loadPrMW);
                                break;


                            case "ZDC": //Single Status Change
                            case "ZGN":
                                // The last five characters are the switch number (2 characters),
                                // the type (2 characters) and a one-digit status. Example: a reply
                                // ending "01021" gives switchNumber "01", type "02" and status 1,
                                // so switch two is shown on.
                                String switchNumber = aa.substring(aa.length() - 5, aa.length() - 3);
                                if (switchNumber.equalsIgnoreCase("01")) {
                                    String type = aa.substring(aa.length() - 3, aa.length() - 1);

                                    Loggers.error("load response " + type);
                                    if (type.equalsIgnoreCase("01")) {
                                        // A non-digit last character throws NumberFormatException,
                                        // which the outer catch only logs.
                                        int loadStatus = Integer.parseInt(aa.substring(aa.length() - 1));
                                        Loggers.error(TAG + "nuts2 ZDC:-: loadNumber:" + type + " :" + loadStatus);
                                        statusObj.put("switch_one_status", loadStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                        updateUI(loadStatus, loadSwitchOne);
                                    } else if (type.equalsIgnoreCase("02")) {
                                        int loadStatus = Integer.parseInt(aa.substring(aa.length() - 1));
                                        Loggers.error(TAG + "nuts2 ZDC:-: loadNumber:" + type + " :" + loadStatus);

                                        statusObj.put("switch_two_status", loadStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                        updateUI(loadStatus, loadSwitchTwo);
                                    }

                                    // The time stamp is refreshed on the device side for any ZDC
                                    // or ZGN reply whose switch number is "01", even when the type
                                    // matches neither load.
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                }
                                break;
                            case "ZGI":
                                String hexAeonDeviceMessage = aa;
                                Loggers.error(TAG + "nuts2:-:" + hexAeonDeviceMessage);

                                Loggers.error("RESP :" + hexAeonDeviceMessage.substring(113, 115) + " " + hexAeonDeviceMessage.substring(112, 114));
                                // ZGI carries hex pairs at fixed offsets. A value of 255 means on
                                // and anything else means off. This branch updates statusObj, the
                                // power and energy text, and the switch images.
                                int switch_one_byte = Utils.hex2decimal(hexAeonDeviceMessage.substring(113, 115)) == 255 ? 1 : 0;
                                statusObj.put("switch_one_status", switch_one_byte == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                updateUI(switch_one_byte, loadSwitchOne);

                                int switch_two_byte = Utils.hex2decimal(hexAeonDeviceMessage.substring(112, 114)) == 255 ? 1 : 0;
                                Loggers.error(TAG + "nuts2:-:" + switch_two_byte);
                                statusObj.put("switch_two_status", switch_two_byte == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                updateUI(switch_two_byte, loadSwitchTwo);


                                break;
                            default:
                                break;
                        }
                        // After any accepted reply code, power, energy and event time are redrawn
                        // from statusObj using its stored time stamp.
                        updateData(statusObj, statusObj.optString("time_stamp"));
                        break;

                }
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a reply shorter than the fixed offsets or a bad hex or
            // digit, is logged and swallowed. Updates applied before the failure stay in place.
            Loggers.error("Aeon in wall response==Error==" + e);
            e.printStackTrace();
        }
    }

    /**
     * The cloud send result is ignored. The progress dialog and the delayed task started in
     * sendEventToCloud run either way.
     */
    @Override
    public void onSendEventSuccess(Boolean validResult, String failureResponse) {

    }

    @Override
    public void failed(JSONObject response) {
        // Delegates to the listener interface's default failure handling; this screen adds nothing
        // of its own.
        GetLatestStatusListener.super.failed(response);
    }
}
