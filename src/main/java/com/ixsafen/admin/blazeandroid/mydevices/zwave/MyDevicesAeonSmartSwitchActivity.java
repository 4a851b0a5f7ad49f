/*
 * Shows one smart switch's on/off state, its power and energy readings, and lets the user toggle
 * it. All device state lives in the inherited statusObj JSON. onResume, updateLatestStatus and
 * onResponse each load or parse values into statusObj, then call updateData for the readings and
 * updateUI for the on/off label and image. The state shown on screen is kept as a Boolean tag on
 * deviceImg: updateUI writes it and onSwitchClickListener reads it to send the opposite command. A
 * toggle goes straight to the hub socket when that connection succeeds, and otherwise is sent as
 * an event through SendEventAsyncTask.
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

public class MyDevicesAeonSmartSwitchActivity extends BaseStatusActivity
        implements GetLatestStatusListener, BOneTCPClient.ConnectionListener,
        SendEventTaskListener {
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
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
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    MessageAlertDialog alertDialog;

    /**
     * df keeps two decimals and engergyDf three. Both patterns print no digit before the point for
     * values under 1, for example 0.5 becomes ".50", which updateData patches.
     */
    private DecimalFormat df, engergyDf;

    private BOneControlCommands bOneControlCommands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevices_aeon_smart_switch);
        // Binding must follow setContentView, because the bound ids exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);

        Typeface boneFont = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(boneFont, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar title is blanked so that only the custom txtTitle inside the toolbar
            // shows the device name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        df = new DecimalFormat("#####.00");
        engergyDf = new DecimalFormat("#####.000");

        alertDialog = new MessageAlertDialog(MyDevicesAeonSmartSwitchActivity.this);
        bOneControlCommands = new BOneControlCommands();

        // Registers this activity as the TCP client's ConnectionListener, which is how hub replies
        // reach onResponse.
        bOneTCPClient.setConnectionListener(this);

        txtSocketStatus.setTypeface(boneFont, Typeface.BOLD);
        txtEventTime.setTypeface(boneFont);
        txtEnergy.setTypeface(boneFont, Typeface.BOLD);
        txtPower.setTypeface(boneFont, Typeface.BOLD);

        txtEnergyInfo.setTypeface(boneFont);
        txtPowerInfo.setTypeface(boneFont);

        txtDeviceLocation.setTypeface(boneFont);
        txtDeviceLocation.setText(roomName);
        txtSubTitle.setTypeface(boneFont);
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        // Only the listed category ids trigger refreshValues; for any other category the refresh
        // tap does nothing.
        switch (categoryid) {
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
            case "a36675f4-6d61-4766-9d6b-b84927994319":
                refreshValues();
                break;

        }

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
        // Only the exact string "SWITCH TURNED ON" counts as on, so a missing or other status
        // shows the switch as off.
        boolean status = statusObj.optString("status").equals("SWITCH TURNED ON");
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(status ? 1 : 0);
    }

    @SuppressLint("SetTextI18n")
    public void updateData(JSONObject deviceStatus, String timeStamp) {

        // An empty status object leaves every view untouched, including the event time.
        if (deviceStatus.length() == 0)
            return;
        String timeStampMsg = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(timeStampMsg);

        String power = deviceStatus.optString("power_now");
        String energy = deviceStatus.optString("energy_so_far");

        // A stored ".00" is turned into "0.00" so that it parses and displays like other values.
        if (power.equals(".00"))
            power = "0.00";
        if (energy.equals(".00"))
            energy = "0.00";

        // An empty string counts as 0, while any other non-numeric text makes Double.parseDouble
        // throw.
        double dPower = power.equals("") ? 0 : Double.parseDouble(power);
        double dEnergy = energy.equals("") ? 0 : Double.parseDouble(energy);

        txtPower.setText(df.format(dPower));
        txtEnergy.setText(engergyDf.format(dEnergy));

        // Adds the leading zero the format leaves out. For example, power 0.5 formats as ".50" and
        // is shown as "0.50", and energy 0.25 becomes "0.250". A value such as 12.3 shows as
        // "12.30" with no prefix.
        if (dPower < 1.0) {
            txtPower.setText("0" + df.format(dPower));
        }
        if (dEnergy < 1.0) {
            txtEnergy.setText("0" + engergyDf.format(dEnergy));
        }
        // An off switch always shows zero power, whatever value is stored.
        if (deviceStatus.optString("status").equals("SWITCH TURNED OFF")) {
            txtPower.setText("0.00");
        }
    }

    /**
     * Only 0 means off; every other value takes the on branch. The Boolean tag records the shown
     * state for the next toggle.
     */
    private void updateUI(int status) {
        if (status != 0) {
            txtSocketStatus.setText(getResources().getString(R.string.turned_on));
            deviceImg.setImageResource(R.drawable.bg_image_on);
            deviceImg.setTag(true);
        } else {
            txtSocketStatus.setText(getResources().getString(R.string.turned_off));
            deviceImg.setImageResource(R.drawable.bg_image_off);
            // Zeroing the stored power_now as well keeps later updateData calls from showing an
            // old reading while the switch is off.
            txtPower.setText("0.00");
            statusObj.put("power_now", "0.00");
            deviceImg.setTag(false);
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    /**
     * Event for Switch Click
     */
    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View view) {

        if (Utils.isNetworkAvailable(MyDevicesAeonSmartSwitchActivity.this)) {
            // The tag holds the state currently shown, so true (on) sends "ZOF" and false sends
            // "ZON". The screen itself changes only when a reply is parsed in onResponse.
            final boolean status = (Boolean) deviceImg.getTag();

            if (Hub.isConnected())
                bOneTCPClient.connect(state -> {
                    // A connect state of 1 sends the command over the socket; any other state
                    // falls back to the cloud path with the same shown state.
                    if (state == 1) {

                        ByteBuffer messageByte =
                                bOneControlCommands.switchControl(Hub.getSelectedHubId(), status ? "ZOF" : "ZON", boneid, nodeId);
                        try {
                            bOneTCPClient.send(messageByte);
                        } catch (InterruptedException e) {
                            // A failed send is only printed, so the screen keeps its old state and
                            // no fallback is tried.
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(status);
                    }
                });
            else sendEventToCloud(status);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }

    }

    /**
     * status is the state currently shown, so the event asks for the opposite: true sends "SWITCH
     * TURNED OFF". The hub status is checked before anything is sent. If the hub is offline or
     * there is no internet, the user gets an alert with no cancel button.
     */
    private void sendEventToCloud(final Boolean status) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(MyDevicesAeonSmartSwitchActivity.this)) {
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                new SendEventAsyncTask(MyDevicesAeonSmartSwitchActivity.this, boneid, status ? "SWITCH TURNED OFF" : "SWITCH TURNED ON", "status").execute();
                Handler handler = new Handler();
                // After 5000 ms the repeating task is started, which gives the hub time to apply
                // the event before status is polled.
                handler.postDelayed(new Runnable() {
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

    @Override
    public void updateLatestStatus(JSONObject lastStatus, String timestamp) {
        // A null or empty status leaves statusObj and the screen unchanged.
        if (lastStatus == null) return;
        if (lastStatus.length() == 0) return;

        // Merges key by key into statusObj, so keys absent from lastStatus keep their old values.
        // Only Boolean, String, Integer and Double values are copied; other types such as Long,
        // nested objects or JSON nulls are skipped.
        for (Iterator<String> it = lastStatus.keys(); it.hasNext(); ) {
            String jsonKey = it.next();
            Object value = lastStatus.opt(jsonKey);
            if (value instanceof Boolean) {
                statusObj.put(jsonKey, lastStatus.optBoolean(jsonKey));
            } else if (value instanceof String) {
                statusObj.put(jsonKey, lastStatus.optString(jsonKey));
            } else if (value instanceof Integer) {
                statusObj.put(jsonKey, lastStatus.optInt(jsonKey));
            } else if (value instanceof Double) {
                statusObj.put(jsonKey, lastStatus.optDouble(jsonKey));
            }
        }
        // The timestamp argument overrides any time_stamp key from the merged status.
        statusObj.put("time_stamp", timestamp);
        updateData(statusObj, timestamp);
        boolean status = statusObj.optString("status").equals("SWITCH TURNED ON");
        updateUI(status ? 1 : 0);
    }

    /**
     * Handles responses received from the hub socket
     */
    @Override
    public void onResponse(String[] values) {
        if (values == null)
            return;
        try {
            // Only the first element is read, and only the text before the first '#'. The frame is
            // two leading characters, then the hub id, then a three-character header. For example,
            // with a six-character hub id the header is characters 8 to 10.
            String response = values[0];
            if (response.contains("#")) {
                response = response.split("#")[0];
            }
            String header = response.substring(2 + Hub.getSelectedHubId().length(),
                    5 + Hub.getSelectedHubId().length());
            Loggers.error("RESPONSE OF SOCKET==" + response + "==" + header);
            if (header == null) return;

            if (header.equalsIgnoreCase("ZST") || header.equalsIgnoreCase("ZKR") || header.equalsIgnoreCase("ZWR")
                    || header.equalsIgnoreCase("ZGN") || header.equalsIgnoreCase("ZGI")) {
                int status;
                String ks = header;

                // The device id is the four characters right after the first occurrence of the
                // header. It must match boneid, and the frame must start with "20", or the reply
                // is ignored.
                String boneID = response.substring(response.indexOf(ks) + 3,
                        response.indexOf(ks) + 7);

                String resFirstByte = response.substring(0, 2);
                if (resFirstByte.equals("20") && boneID.equals(boneid)) {
                    // Replies are handled only for the listed categories. The first group and
                    // category 7e264497 parse headers the same way, except that category fcfaec1b
                    // uses its own divisors in ZGI.
                    switch (categoryid) {
                        case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                        case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
                        case "fcfaec1b-c013-41c3-82ff-a4d403210278":
                        case "b716a488-76b7-4b92-99f5-771699ddd6ef":
                        case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
                        case "fd516c42-9f4d-411d-aafe-19233dd60c84":
                        case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
                        case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
                        case "a36675f4-6d61-4766-9d6b-b84927994319":
                            switch (header) {
                                case "ZGI":
                                    // a value of 255 means the switch is on
                                    String savedStatus = response.substring(Hub.getSelectedHubId().length() + 19,
                                            Hub.getSelectedHubId().length() + 21);
                                    int decimalVal = Utils.hex2decimal(savedStatus);
                                    status = decimalVal == 255 ? 1 : 0;
                                    statusObj.put("status", status == 0 ? "SWITCH TURNED OFF" :
                                            "SWITCH TURNED ON");
                                    try {
                                        String energy;
                                        // For category fcfaec1b, energy is eight hex characters
                                        // divided by 100. For example, "000003E8" = 1000 becomes
                                        // "10.000", where the other categories give "1.000" by
                                        // dividing by 1000.
                                        if (categoryid.equalsIgnoreCase("fcfaec1b-c013-41c3-82ff-a4d403210278")) {
                                            energy = engergyDf.format(Utils.hex2decimal(response.substring(55
                                                    + Hub.getSelectedHubId().length(), 63 + Hub.getSelectedHubId().length())) / 100f);
                                        } else {
                                            energy = engergyDf.format(Utils.hex2decimal(response.substring(55
                                                    + Hub.getSelectedHubId().length(), 63 + Hub.getSelectedHubId().length())) / 1000f);
                                        }
                                        statusObj.put("energy_so_far", energy);
                                        String power;
                                        // For category fcfaec1b, power is four hex characters at
                                        // hub id length + 47 divided by 10, so "00FA" = 250 gives
                                        // "25.00". Other categories read eight characters there
                                        // and divide by 1000.
                                        if (categoryid.equalsIgnoreCase("fcfaec1b-c013-41c3-82ff-a4d403210278")) {
                                            power = df.format(Utils.hex2decimal(response.substring(47
                                                    + Hub.getSelectedHubId().length(), 51 + Hub.getSelectedHubId().length())) / 10f);
                                        } else {
                                            power = df.format(Utils.hex2decimal(response.substring(47
                                                    + Hub.getSelectedHubId().length(), 55 + Hub.getSelectedHubId().length())) / 1000f);
                                        }
                                        statusObj.put("power_now", power);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    updateUI(status);
                                    break;
                                case "ZKR":
                                    // The ZKR and ZWR offset of 23 is fixed and does not depend on
                                    // the hub id length. The text up to the last character is
                                    // stored as a raw string and only formatted later by
                                    // updateData.
                                    String energy = response.substring(23, (response.length() - 1));
                                    statusObj.put("energy_so_far", energy);
                                    break;
                                case "ZWR":
                                    String power = response.substring(23, (response.length() - 1));
                                    statusObj.put("power_now", power);
                                    break;
                                case "ZST":
                                    // The last character is the status digit: 0 means off and any
                                    // other digit means on. A non-digit throws and is caught by
                                    // the outer handler.
                                    status = Integer.parseInt(response.substring(response.length() - 1));
                                    statusObj.put("status", status == 0 ? "SWITCH TURNED OFF" :
                                            "SWITCH TURNED ON");
                                    if (header.equals("ZST"))
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                    updateUI(status);
                                    break;
                            }
                            // Runs after every header in this group, so ZKR and ZWR values appear
                            // on screen even though those cases skip updateUI.
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;
                        case "7e264497-6f68-4444-8615-d6957b0d0528":
                            switch (header) {
                                case "ZGI":
                                    // a value of 255 means the switch is on
                                    String savedStatus = response.substring(Hub.getSelectedHubId().length() + 19,
                                            Hub.getSelectedHubId().length() + 21);
                                    int decimalVal = Utils.hex2decimal(savedStatus);
                                    status = decimalVal == 255 ? 1 : 0;
                                    statusObj.put("status", status == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    try {
                                        String energy, power;
                                        energy = engergyDf.format(Utils.hex2decimal(response.substring(55 + Hub.getSelectedHubId().length(), 63 + Hub.getSelectedHubId().length())) / 1000f);
                                        statusObj.put("energy_so_far", energy);
                                        power = df.format(Utils.hex2decimal(response.substring(47 + Hub.getSelectedHubId().length(), 55 + Hub.getSelectedHubId().length())) / 1000f);
                                        statusObj.put("power_now", power);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    updateUI(status);
                                    break;
                                case "ZKR":
                                    String energy = response.substring(23, (response.length() - 1));
                                    statusObj.put("energy_so_far", energy);
                                    break;
                                case "ZWR":
                                    String power = response.substring(23, (response.length() - 1));
                                    statusObj.put("power_now", power);
                                    break;
                                case "ZST":
                                    status = Integer.parseInt(response.substring(response.length() - 1));
                                    statusObj.put("status", status == 0 ? "SWITCH TURNED OFF" :
                                            "SWITCH TURNED ON");
                                    if (header.equals("ZST"))
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                    updateUI(status);
                                    break;
                            }
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Short or malformed frames throw here and are only printed; any statusObj changes
            // made before the failure stay in place.
            e.printStackTrace();
        }
    }

    @Override
    public void failed(JSONObject resError) {
        // Passes the error to the interface's default handling unchanged.
        GetLatestStatusListener.super.failed(resError);
    }

    /**
     * Sent-command, event-success and connection-failure callbacks are ignored; the screen updates
     * only through onResponse and updateLatestStatus.
     */
    @Override
    public void onCommandSent(ByteBuffer data, String command) {

    }

    @Override
    public void onSendEventSuccess(Boolean result, String eventData) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }
}
