/*
 * Shows and toggles the on/off state of one outlet device, for the three category ids listed in
 * the switches. onResume renders the cached statusObj, and deviceImg's tag holds the current state
 * as a Boolean that both the switch tap and onResponse read. A tap sends ZON or ZOF over the TCP
 * client when a hub is connected, then polls for status for a few seconds; otherwise it posts an
 * inverse status event to the cloud and starts repeating status requests. Fresh state comes back
 * through updateLatestStatus as JSON or through onResponse as a raw socket string, and both merge
 * into statusObj before redrawing.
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

/**
 * Of the six listener callbacks, only updateLatestStatus and onResponse change anything; failed
 * defers to the interface default and the other three do nothing.
 */
public class GeOutLetStatusActivity extends BaseStatusActivity implements GetLatestStatusListener,
        BOneTCPClient.ConnectionListener, SendEventTaskListener {

    /**
     * Builds the ByteBuffer commands written to bOneTCPClient; it is created in onCreate, before
     * any tap can use it.
     */
    private BOneControlCommands bOneControlCommands;
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSocketStatus)
    TextView txtSocketStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    private MessageAlertDialog alertDialog;
    /**
     * Kept as a field so a new tap can cancel a poll that is still running before starting
     * another.
     */
    private CountDownTimer dimmSwitchLoopTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gein_wall_outlets);
        // Must follow setContentView, because the @BindView fields stay null until the layout
        // exists.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.txtTitle);
        tvTitle.setAllCaps(false);
        tvTitle.setText(devicename);
        final Typeface myFont = BOneCore.getAppDefaultFont(getApplicationContext());
        tvTitle.setTypeface(myFont, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // An empty built-in title leaves only the custom txtTitle visible.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        alertDialog = new MessageAlertDialog(this);
        bOneControlCommands = new BOneControlCommands();

        // Registers this activity with the shared TCP client so its connection callbacks land
        // here.
        bOneTCPClient.setConnectionListener(this);
        txtSocketStatus.setTypeface(myFont, Typeface.BOLD);
        txtEventTime.setTypeface(myFont);
        txtDeviceLocation.setTypeface(myFont);
        txtSubTitle.setTypeface(myFont);
        txtDeviceLocation.setText(roomName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Stays 0 for any other category, so those devices always render as off.
        int buttonOn = 0;
        // Outlet device categories handled by this screen
        switch (categoryid) {
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                String status = statusObj.optString("status");
                // Only the exact text "SWITCH TURNED ON" counts as on; a missing key gives an
                // empty string and therefore off.
                buttonOn = status.equals("SWITCH TURNED ON") ? 1 : 0;
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
            default:
                break;
        }
        // Setting the tag here guarantees the (boolean) cast in the click handler and onResponse
        // finds a value.
        deviceImg.setTag(buttonOn == 1);
        updateUI(buttonOn);
    }

    /**
     * Does nothing for an empty model; otherwise appends timeStamp directly after the localized
     * label, with no separator added here.
     */
    public void updateData(JSONObject model, String timeStamp) {
        if (model.length() == 0)
            return;
        String time = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(time);
    }

    /**
     * A value of 1 means on and any other value means off; the tag is kept in step with the image
     * shown.
     */
    private void updateUI(int isTrigger) {
        if (isTrigger == 1) {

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
        // Queries the hub directly when one is connected, otherwise asks the cloud for a report.
        if (Hub.isConnected())
            getDimmerLatestStatusFromHub();
        else
            sendEventToCloudForMeterReport();
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }


    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View view) {
        if (Utils.isNetworkAvailable(this)) {
            // The command is the opposite of this current state: ZOF when on, ZON when off.
            boolean isSwitchOn = (boolean) deviceImg.getTag();
            if (Hub.isConnected()) {
                // The callback gets 1 on a successful connection; any other value falls back to
                // the cloud path below.
                bOneTCPClient.connect((isConnected) -> {
                    if (isConnected == 1) {
                        Loggers.error("onSwitchClickListener==" + isSwitchOn + "==" + boneid + "==" + nodeId);
                        ByteBuffer command = bOneControlCommands.switchControl(Hub.getSelectedHubId(), isSwitchOn ? "ZOF" : "ZON", boneid, nodeId);
                        Loggers.error("Command is==" + command.toString());
                        try {
                            bOneTCPClient.send(command);
                            // Cancelling first keeps two quick taps from running overlapping
                            // polls.
                            if (dimmSwitchLoopTimer != null) {
                                dimmSwitchLoopTimer.cancel();
                            }
                            // Runs for 6000 ms with ticks about every 1500 ms, each tick asking
                            // for status through the hub or the cloud.
                            dimmSwitchLoopTimer = new CountDownTimer(6000, 1500) {
                                @Override
                                public void onTick(long l) {
                                    if (Hub.isConnected())
                                        getDimmerLatestStatusFromHub();
                                    else
                                        sendEventToCloudForMeterReport();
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
                        sendEventToCloud(isSwitchOn);
                    }
                });

            } else
                sendEventToCloud(isSwitchOn);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }


    /**
     * Checks internet first, then whether the hub is online; each failure shows its own alert with
     * the cancel button hidden.
     */
    private void sendEventToCloud(Boolean isSwitchOn) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                // The progress dialog lasts 4000 ms, and repeating polling starts at 5000 ms,
                // after the dialog has gone.
                pDialog.showProgressDialog(4000);
                // The event carries the inverse of the current state, so a true isSwitchOn sends
                // "SWITCH TURNED OFF".
                new SendEventAsyncTask(this, boneid, isSwitchOn ? "SWITCH TURNED OFF" : "SWITCH TURNED ON", "status").execute();
                new Handler().postDelayed(new Runnable() {
                    @Override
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
    public void updateLatestStatus(JSONObject response, String time) {
        String value;
        // A null or empty response leaves statusObj and the screen unchanged.
        if (response == null)
            return;
        if (response.length() == 0)
            return;
        Iterator<String> keys = response.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object obj = response.opt(key);

            // Only Boolean, String, Integer and Double values are copied; nested objects, arrays
            // and other number types are skipped.
            if (obj instanceof Boolean)
                statusObj.put(key, response.optBoolean(key));
            else if (obj instanceof String)
                statusObj.put(key, response.optString(key));
            else if (obj instanceof Integer)
                statusObj.put(key, response.optInt(key));
            else if (obj instanceof Double)
                statusObj.put(key, response.optDouble(key));
        }

        updateData(statusObj, time);
        int statusValue = 0;
        value = "";
        switch (categoryid) {
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                value = response.optString("status");
                break;
            default:
                break;
        }

        // An empty value, from another category or a missing status key, leaves the current
        // display untouched.
        if (!value.isEmpty()) {
            statusValue = value.equals("SWITCH TURNED ON") ? 1 : 0;
            updateUI(statusValue);
        }

    }

    @Override
    public void failed(JSONObject message) {
        GetLatestStatusListener.super.failed(message);
    }

    @Override
    public void onResponse(String[] message) {
        if (message == null)
            return;

        try {


            // Only the first message is read, and anything from its first '#' onward is dropped.
            String response = message[0];
            if (response.contains("#"))
                response = message[0].split("#")[0];


            // Three-letter command code follows the hub id and a two-character prefix
            String str = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            Loggers.error("RESPONSE OF SOCKET==" + response + "==" + str);
            if (str == null)
                return;
            // Only these four codes go further, and of them only ZST changes the state.
            if (!str.equalsIgnoreCase("ZST") && !str.equalsIgnoreCase("ZKR") && !str.equalsIgnoreCase("ZWR") && !str.equalsIgnoreCase("ZGI"))
                return;
            // The four characters right after the first occurrence of the code are compared to
            // boneid, and the reply must also begin with "20".
            String bId = response.substring(response.indexOf(str) + 3, response.indexOf(str) + 7);
            if (!response.substring(0, 2).equals("20") || !bId.equals(boneid)) {
                return;
            }
            // Starts from the displayed state, so the non-ZST codes just redraw what is already
            // shown.
            int selectedStatus = (boolean) deviceImg.getTag() ? 1 : 0;
            switch (categoryid) {
                case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                    switch (str) {
                        case "ZST":
                            // The last character decides the state: "0" means off and any other
                            // digit means on; a non-digit throws NumberFormatException.
                            selectedStatus = Integer.parseInt(response.substring(response.length() - 1)) == 0 ? 0 : 1;
                            statusObj.put("status", (selectedStatus == 0) ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                            // The reply carries no time, so the local timestamp is recorded
                            // instead.
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            updateUI(selectedStatus);


                            break;
                        default:
                            break;
                    }
                    updateData(statusObj, statusObj.optString("time_stamp"));


                    break;
                default:
                    break;
            }

            updateUI(selectedStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendEventSuccess(Boolean success, String eventName) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onCommandSent(ByteBuffer response, String eventName) {

    }
}
