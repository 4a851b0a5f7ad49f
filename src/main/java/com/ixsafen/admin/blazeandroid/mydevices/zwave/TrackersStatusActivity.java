/*
 * Shows the live state of one BLE tracker (proximity level, signal value, battery and key press)
 * and lets the user start or stop a repeating find command through the hub. onCreate reads the
 * device from the launching intent. onResume paints the screen from the inherited statusObj and
 * then requests a fresh status from the hub over TCP. Hub payloads arrive in onResponse and JSON
 * status arrives in updateLatestStatus. Both merge fields into statusObj, map rssi to a level for
 * updateUI and then redraw through updateData. The find loop reposts itself on handler and is
 * cancelled by stopFind, which also runs in onStop and onDestroy.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.SendTemperatureEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * deviceid, categoryid, roomName, connectedDeviceModel, nodeId, tableName, statusObj, boneid,
 * pDialog and bOneTCPClient are not declared here and are inherited from BaseStatusActivity.
 */
public class TrackersStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, SendEventTaskListener {

    /**
     * These three values are matched against the "status" field, so they must equal the text
     * written into statusObj by updateLatestStatus and onResponse, including the space in "OUT OF
     * REACH".
     */
    private final String FAR = "FAR";
    private final String NEAR = "NEAR";
    private final String OUT_OF_REACH = "OUT OF REACH";
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtRssiStatus)
    TextView txtRssiStatus;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtBattery)
    TextView txtBatteryStatus;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatteryInfo;
    @BindView(R.id.txtRssiInfo)
    TextView txtRssiInfo;
    @BindView(R.id.btnFind)
    ImageView btnFind;
    @BindView(R.id.btnStop)
    ImageView btnStop;
    private MessageAlertDialog alertDialog;
    private String deviceType;
    private EmptyProgressDialog emptyProgressDialog;
    /**
     * handler and runnable are shared by onFindClick and stopFind; runnable is replaced on every
     * find press, and stopFind removes only the current instance.
     */
    public Handler handler;
    public Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackers_status);

        // Binding must come after setContentView so the views exist; it fills every @BindView
        // field and attaches the click and touch handlers below.
        ButterKnife.bind(TrackersStatusActivity.this);
        alertDialog = new MessageAlertDialog(TrackersStatusActivity.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);

        Typeface selectedFont = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(selectedFont, Typeface.BOLD);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Without extras the fields keep their inherited values, but connectedDeviceModel is
        // dereferenced a few lines later, so the launching intent must supply it.
        if (getIntent().getExtras() != null) {

            deviceid = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            roomName = getIntent().getExtras().getString("roomName", "");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");

        }

        emptyProgressDialog = new EmptyProgressDialog(TrackersStatusActivity.this);
        handler = new Handler();

        txtSensorStatus.setTypeface(selectedFont, Typeface.BOLD);
        txtEventTime.setTypeface(selectedFont);
        txtDeviceLocation.setTypeface(selectedFont);
        txtRssiStatus.setTypeface(selectedFont, Typeface.BOLD);
        txtSubTitle.setTypeface(selectedFont);
        txtBatteryInfo.setTypeface(selectedFont);
        txtBatteryStatus.setTypeface(selectedFont, Typeface.BOLD);
        txtRssiInfo.setTypeface(selectedFont);

        txtDeviceLocation.setText(connectedDeviceModel.getmRoomName());
        txtTitle.setText(connectedDeviceModel.getDeviceName());

        deviceType = connectedDeviceModel.getDeviceType();

        // The 5000 ms progress dialog is cancelled early in onResponse once a hub reply for this
        // device arrives.
        if (!deviceType.isEmpty()) {

            tableName = DBTableNames.getTableName(deviceType);
            emptyProgressDialog.showProgressDialog(5000);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // status stays empty for any other category, so no case below matches and updateUI is not
        // called; nodeId is also only read here for that category.
        String status = "";
        switch (categoryid) {
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                status = statusObj.optString("status");
                nodeId = statusObj.optString("mac_id");

        }

        switch (status) {

            case NEAR:
                updateUI(0);
                break;

            case FAR:
                updateUI(1);
                break;

            case OUT_OF_REACH:
                updateUI(2);
                break;
        }

        updateData(statusObj, statusObj.getString("time_stamp"));

        getTrackerStatusFromHub();
    }

    /**
     * connect reports its result to the callback; only status 1 builds and sends the
     * tracker-status request for the selected hub and nodeId, and any other status sends nothing
     * and shows no message.
     */
    private void getTrackerStatusFromHub() {

        bOneTCPClient.connect(connecteStatus -> {

            if (connecteStatus == 1) {
                BOneAddDeviceCommands bOneAddDeviceCommands = new BOneAddDeviceCommands();
                ByteBuffer bleTrackerStatusPayload = bOneAddDeviceCommands.getBLETrackerStatus(Hub.getSelectedHubId(), nodeId);

                try {

                    bOneTCPClient.send(bleTrackerStatusPayload);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * The entityType/entityValue pairs used are ("01","2") to start and ("01","0") to stop for the
     * tracker category, and ("04","4") and ("04","3") otherwise; they go to controlBLELocks
     * unchanged.
     */
    private void findBLEDevice(final String entityType, final String entityValue) {

        bOneTCPClient.connect(connectedStatus -> {
            if (connectedStatus == 1) {

                BOneControlCommands controlCommands = new BOneControlCommands();
                ByteBuffer controlPayload = controlCommands.controlBLELocks(Hub.getSelectedHubId(), nodeId, entityType, entityValue);
                try {
                    bOneTCPClient.send(controlPayload);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An empty nodeId returns silently. Otherwise a connected hub is asked directly over TCP, and
     * if the hub is not connected the request goes to the cloud.
     */
    private void getTrackerStatus() {

        if (nodeId.isEmpty()) {
            return;
        }

        if (Hub.isConnected()) {

            getTrackerStatusFromHub();
        } else {

            sendEventToCloud();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, not only the home arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    /**
     * optString returns an empty string for a missing rssi and Integer.valueOf then throws. The
     * catch at the end then skips the event time, battery and image updates as well.
     */
    public void updateData(JSONObject trackerObj, String timestamp) {

        try {
            String lastEventOccured = getResources().getString(R.string.str_last_event_occured) + timestamp;

            int rssiStr = Integer.valueOf(trackerObj.optString("rssi"));

            txtRssiStatus.setText(rssiStr + "");
            txtEventTime.setText(lastEventOccured);

            String battery = trackerObj.optString("battery_status");
            // Battery text rules: an empty value shows "- -"; 250 and above shows the low-battery
            // text; 101 to 249 is clamped to "100" plus the percent sign (for example "180" shows
            // 100%); anything else shows the rounded value with the percent sign.
            if (battery.isEmpty()) {
                txtBatteryStatus.setText("- -");
            } else if (trackerObj.has("battery_status")) {
                int batteryPercentage = BOneCore.intRound(Float.valueOf(battery));

                if (batteryPercentage >= 250) {
                    txtBatteryStatus.setText(getResources().getString(R.string.
                            battery_low));
                } else if (batteryPercentage > 100) {
                    txtBatteryStatus.setText("100" + getResources().getString(R.string.percent_sign));
                } else {
                    txtBatteryStatus.setText(batteryPercentage + getResources().getString(R.string.percent_sign));
                }

            } else {
                txtBatteryStatus.setText("- -");
            }

            // This part reads statusObj, not the trackerObj argument. A key_status of "1" shows
            // the clicked image in place of the proximity image.
            if (statusObj.has("key_status")) {

                if (statusObj.getString("key_status").equalsIgnoreCase("1")) {
                    deviceImg.setImageResource(R.drawable.bg_tracker_clicked);
                } else {

                    String buttonstatus = statusObj.optString("status");

                    switch (buttonstatus) {

                        case NEAR:
                            deviceImg.setImageResource(R.drawable.bg_tracker_near);
                            break;

                        case FAR:
                            deviceImg.setImageResource(R.drawable.bg_tracker_far);
                            break;

                        case OUT_OF_REACH:
                            deviceImg.setImageResource(R.drawable.bg_tracker_outofreach);
                            break;
                    }

                }
            }

        } catch (Exception e) {

            Loggers.error("Exception" + e);
        }

    }

    /**
     * 0 is near, 1 is far and 2 is out of reach; any other value leaves the image and text
     * unchanged.
     */
    private void updateUI(int status) {

        switch (status) {
            case 0:

                deviceImg.setImageResource(R.drawable.bg_tracker_near);
                txtSensorStatus.setText(R.string.near);
                break;
            case 1:
                deviceImg.setImageResource(R.drawable.bg_tracker_far);

                txtSensorStatus.setText(R.string.far);
                break;
            case 2:
                deviceImg.setImageResource(R.drawable.bg_tracker_outofreach);

                txtSensorStatus.setText(R.string.out_of_reach);
                break;

        }
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {

        getTrackerStatus();
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    /**
     * The handler runs for every touch event (down, move, up), not once per tap. Alpha dims only
     * on ACTION_DOWN, and the stop command is sent on each event. Returning true consumes the
     * events so the rest of the gesture keeps arriving here.
     */
    @OnTouch(R.id.btnStop)
    public boolean onStopClick(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            btnStop.setAlpha(0.5f);

        } else {

            btnStop.setAlpha(1.0f);

        }

        // Find and stop work only through a connected hub; with no connection the user gets a
        // single-button alert instead.
        if (!Hub.isConnected()) {

            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.tracker_find_message_out_of_home));
            return true;
        }

        stopFind();

        return true;
    }

    /**
     * Removing the pending repost first stops the find loop from sending again after the stop
     * command. Because onStop and onDestroy call this, leaving the screen always sends a stop
     * command, even if find was never pressed.
     */
    private void stopFind() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (categoryid.equalsIgnoreCase("a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9")) {
            findBLEDevice("01", "0");
        } else {
            findBLEDevice("04", "3");
        }
    }

    /**
     * Like onStopClick, this runs for each touch event, so every event of a gesture cancels the
     * current loop and starts a new one that sends immediately.
     */
    @OnTouch(R.id.btnFind)
    public boolean onFindClick(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            btnFind.setAlpha(0.5f);

        } else {

            btnFind.setAlpha(1.0f);

        }

        if (!Hub.isConnected()) {

            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.tracker_find_message_out_of_home));
            return true;
        }

        // Cancelling before replacing runnable keeps a single loop running; otherwise the old
        // lambda would keep reposting itself under a reference that stopFind no longer holds.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Re-sends the find command every 8 seconds until stopFind() is called
        runnable = () -> {

            if (categoryid.equalsIgnoreCase("a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9")) {
                findBLEDevice("01", "2");
            } else {
                findBLEDevice("04", "4");
            }


            handler.postDelayed(runnable, 8000);
        };

        // The first find command goes out at once; later ones follow at 8000 ms intervals.
        runnable.run();

        return true;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopFind opens a TCP connection and sends a stop command while the activity is being
        // torn down.
        stopFind();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopFind();
    }

    @Override
    public void onSendEventSuccess(Boolean responseObject, String trackerId) {

    }

    /**
     * The request is sent only when Hub.getHubStatus() is true, behind a 3000 ms progress dialog.
     * The task gets this activity as its listener along with boneid, the "rssi"/"TRUE" pair and
     * the "mac_id"/nodeId pair.
     */
    private void sendEventToCloud() {

        if (Hub.getHubStatus()) {

            pDialog.showProgressDialog(3000);

            SendTemperatureEventAsyncTask sendTemperatureEventAsyncTask = new SendTemperatureEventAsyncTask(TrackersStatusActivity.this, boneid, "rssi", "TRUE", "mac_id", nodeId);
            sendTemperatureEventAsyncTask.execute();
        } else {

            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));

        }
    }

    @Override
    public void updateLatestStatus(JSONObject responseObject, String timestamp) {

        if (responseObject == null) {
            return;
        }
        if (responseObject.length() == 0) {

            return;
        }
        Iterator<String> iterator = responseObject.keys();

        while (iterator.hasNext()) {
            String key = iterator.next();

            Object object = responseObject.opt(key);

            if (object instanceof Boolean) {


                statusObj.put(key, responseObject.optBoolean(key));

            } else if (object instanceof String) {
                statusObj.put(key, responseObject.optString(key));
            } else if (object instanceof Integer) {
                statusObj.put(key, responseObject.optInt(key));
            } else if (object instanceof Double) {
                statusObj.put(key, responseObject.optDouble(key));
            }

        }

        String rssi = "";


        // rssi is only taken for the tracker category; for others it stays empty and no level is
        // set.
        switch (categoryid) {
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                responseObject.optString("status");
                rssi = responseObject.optString("rssi");
                break;
        }

        // rssi below 70 is NEAR, 70 to 100 is FAR, and above 100 is OUT OF REACH. An rssi
        // that is not an integer throws from parseInt.
        if (rssi != null && !rssi.isEmpty()) {

            // Worked example: rssi "85" is 70 or more and at most 100, so the screen shows far and
            // statusObj gets "FAR"; "120" gives out of reach.
            int intRssi = Integer.parseInt(rssi);

            if (intRssi < 70) {
                updateUI(0);
                statusObj.put("status", "NEAR");

            } else if (intRssi >= 70 && intRssi <= 100) {
                updateUI(1);
                statusObj.put("status", "FAR");

            } else if (intRssi > 100) {
                updateUI(2);
                statusObj.put("status", "OUT OF REACH");

            }
        }

        updateData(statusObj, timestamp);
    }

    @Override
    public void failed(JSONObject errorObject) {
        GetLatestStatusListener.super.failed(errorObject);
    }

    /**
     * payloadString[0] is cut at the first '#'. The three-character code follows a two-character
     * prefix and the hub id. With a hub id of length 4, the code is at indices 6 to 8 and the
     * four-character device id at indices 9 to 12.
     */
    @Override
    public void onResponse(String[] payloadString) {
        super.onResponse(payloadString);
        if (payloadString == null) {
            return;
        }

        // Any exception, such as a payload too short for these substrings or a non-numeric rssi,
        // ends processing without changing the screen.
        try {

            String payloadObj = payloadString[0];
            if (payloadObj.contains("#")) {
                String[] splitData = payloadObj.split("#");
                payloadObj = splitData[0];
            }
            String truncodedString = payloadObj.substring(2 + Hub.getSelectedHubId().length(), 5 + Hub.getSelectedHubId().length());
            Loggers.error("Tracker==" + payloadObj);
            switch (truncodedString) {

                case "BOR":
                case "BGR":
                case "BSW":
                case "BDC":
                    String BOneId = payloadObj.substring(2 + 3 + Hub.getSelectedHubId().length(), 2 + 7 + Hub.getSelectedHubId().length());


                    // Only replies with prefix "80" whose device id equals boneid are used; all
                    // others are ignored, and the progress dialog stays up.
                    if (payloadObj.substring(0, 2).equals("80") && BOneId.equals(boneid)) {

                        emptyProgressDialog.cancelProgressDialog();

                        switch (categoryid) {
                            case "594655b5-16a7-428c-9855-64532a4d9975":
                            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                                switch (truncodedString) {
                                    case "BGR":
                                        // rssi is the three characters ending three before the
                                        // end, and battery is the last three. A payload ending
                                        // "085100" gives rssi 85, which maps to FAR with status 1,
                                        // and battery "100".
                                        int rssi = Integer.parseInt(payloadObj.substring(payloadObj.length() - 6, payloadObj.length() - 3));
                                        // status starts at 0 so the rssi below 70 branch needs no
                                        // assignment to show near.
                                        int status = 0;


                                        if (rssi < 70) {

                                            statusObj.put("status", "NEAR");
                                        } else if (rssi >= 70 && rssi <= 100) {
                                            statusObj.put("status", "FAR");
                                            status = 1;
                                        } else if (rssi > 100) {
                                            statusObj.put("status", "OUT OF REACH");
                                            status = 2;
                                        }


                                        statusObj.put("battery_status", payloadObj.substring(payloadObj.length() - 3, payloadObj.length()));
                                        statusObj.put("rssi", rssi);
                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                        updateUI(status);
                                        break;
                                    case "BOR":

                                        // This code forces out of reach and stores rssi as 255 so
                                        // updateData still has a numeric value to show.
                                        statusObj.put("status", "OUT OF REACH");
                                        statusObj.put("rssi", "255");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                        updateUI(2);
                                        break;
                                    case "BDC":
                                    case "BSW":
                                        // The last character becomes key_status; updateData shows
                                        // the clicked image when it is "1".
                                        statusObj.put("key_status", payloadObj.substring(payloadObj.length() - 1));
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        break;
                                }

                                // Runs for every handled code in both categories, after statusObj
                                // has been updated.
                                updateData(statusObj, statusObj.optString("time_stamp"));
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception in){

        }
    }

}
