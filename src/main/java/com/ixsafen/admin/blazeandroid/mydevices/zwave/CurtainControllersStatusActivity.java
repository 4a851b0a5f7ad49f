/*
 * Runs a status screen for a curtain-style device: it shows the current open or closed state, the
 * room and the last event time, and it sends open, stop and close commands. Commands go over the
 * hub's TCP client when the hub is connected, and otherwise through sendEventToCloud, which posts
 * the event as a "status" value. State reaches the screen by three paths: updateLatestStatus (a
 * JSON status), onResponse (a hex frame from the hub) and onResume (the cached statusObj). All
 * three store into or read from the shared statusObj and then call updateUI and updateData. For
 * the category shown with garage-door images, the stop button is hidden, and each open or close is
 * followed by an automatic stop after two seconds.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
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

public class CurtainControllersStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, SendEventTaskListener {

    private MessageAlertDialog alertDialog;

    /**
     * Two-character command codes sent to the device; selectBg also uses them to pick which button
     * to highlight. They are final fields with constant initialisers, so they can serve as switch
     * case labels.
     */
    private final String curtainOpen = "01";
    private final String curtainStop = "00";
    private final String curtainClose = "02";

    private BOneControlCommands bOneControlCommands;

    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtOpen)
    TextView txtOpen;
    @BindView(R.id.txtStop)
    TextView txtStop;
    @BindView(R.id.txtClose)
    TextView txtClose;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    CountDownTimer countDownTimer;
    /**
     * selectedBackground marks the highlighted button; normalBackground clears the highlight from
     * the other two.
     */
    private Drawable selectedBackground;
    private Drawable normalBackground;

    /**
     * Status words used in statusObj and in cloud events; sendEventToCloud maps the command codes
     * to these, for example "02" becomes "CLOSE".
     */
    private final String OPENED = "OPEN";
    private final String STOPPED = "STOP";
    private final String CLOSED = "CLOSE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_controlles);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);

        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // This category is drawn with garage-door images in updateUI and gets an automatic stop in
        // curtainControl, so its manual stop button is removed.
        if (categoryid.equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")) {
            txtStop.setVisibility(View.GONE);
        }
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity for hub responses, which arrive through onResponse.
        bOneTCPClient.setConnectionListener(this);
        // Set fonts
        txtSensorStatus.setTypeface(tf, Typeface.BOLD);
        txtEventTime.setTypeface(tf);
        txtDeviceLocation.setTypeface(tf);
        txtOpen.setTypeface(tf);
        txtStop.setTypeface(tf);
        txtClose.setTypeface(tf);
        txtSubTitle.setTypeface(tf);
        txtDeviceLocation.setText(roomName);

        selectedBackground = getResources().getDrawable(R.drawable.siren_textview_custom_border);
        // An empty drawable that paints nothing, so setting it as a background removes the
        // highlight border.
        normalBackground = new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {

            }

            @Override
            public void setAlpha(int i) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
    }

    /**
     * Highlights exactly one of the three buttons and clears the other two. A status that matches
     * none of the codes changes nothing.
     */
    private void selectBg(String status) {
        switch (status) {
            case curtainOpen:
                txtOpen.setBackground(selectedBackground);
                txtStop.setBackground(normalBackground);
                txtClose.setBackground(normalBackground);

                break;
            case curtainStop:
                txtStop.setBackground(selectedBackground);
                txtOpen.setBackground(normalBackground);
                txtClose.setBackground(normalBackground);

                break;
            case curtainClose:
                txtClose.setBackground(selectedBackground);
                txtStop.setBackground(normalBackground);
                txtOpen.setBackground(normalBackground);

                break;
        }
    }

    /**
     * Merges the given status into statusObj and then refreshes the screen. Only Boolean, String,
     * Integer and Double values are copied; values of other types, such as nested objects or
     * longs, are skipped. A null or empty result returns before anything changes, including the
     * event time.
     */
    @Override
    public void updateLatestStatus(JSONObject result, String timeStamp) {
        if (result == null) return;
        if (result.length() == 0) return;

        Iterator<?> keys = result.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = result.opt(key);
            if (value instanceof Boolean) {
                statusObj.put(key, result.optBoolean(key));
            } else if (value instanceof String) {
                statusObj.put(key, result.optString(key));
            } else if (value instanceof Integer) {
                statusObj.put(key, result.optInt(key));
            } else if (value instanceof Double) {
                statusObj.put(key, result.optDouble(key));
            }
        }

        // For the five listed categories, "OPEN" gives mode 1 and "CLOSE" gives mode 2. Any other
        // text, such as "STOP", leaves mode at 0, which updateUI ignores. For other categories
        // status stays empty, so the image is not touched, but the time is still shown.
        String status = "";
        int mode = 0;
        switch (categoryid) {
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                status = result.optString("status");
                switch (result.optString("status")) {
                    case OPENED:
                        mode = 1;
                        break;

                    case CLOSED:
                        mode = 2;
                        break;

                }
                break;

        }
        if (!status.isEmpty()) {
            updateUI(mode);
        }
        updateData(timeStamp);
    }


    @OnClick(R.id.txtOpen)
    public void onOpenClick() {
        // The highlight is set before the command is sent, so it appears even if sending fails or
        // no network is available.
        selectBg(curtainOpen);
        curtainControl(curtainOpen);

    }

    @OnClick(R.id.txtStop)
    public void onStopClick() {
        // Unlike open and close, stop does not change the highlight here.
        curtainControl(curtainStop);

    }

    @OnClick(R.id.txtClose)
    public void onCloseClick() {
        selectBg(curtainClose);
        curtainControl(curtainClose);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the screen from the cached statusObj, so a state received while the activity
        // was paused is shown again. STOPPED and unknown values leave mode at 0, so updateUI
        // changes nothing.
        int mode = 0;
        switch (categoryid) {
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                String status = statusObj.optString("status");
                switch (status) {
                    case OPENED:
                        mode = 1;
                        break;

                    case STOPPED:

                        break;

                    case CLOSED:
                        mode = 2;
                        break;
                }
                // The event time is restored only for the listed categories.
                updateData(statusObj.optString("time_stamp"));

                break;
        }
        updateUI(mode);
    }

    /**
     * Send Curtain control cmd to device
     */
    private void curtainControl(String data) {
        // Without a network, only an alert is shown and no command or timer starts. Inside the TCP
        // connect callback, a status other than 1 or a send exception falls back to the cloud
        // path.
        if (Utils.isNetworkAvailable(CurtainControllersStatusActivity.this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(status -> {
                    if (status == 1) {

                        ByteBuffer byteBuffer = bOneControlCommands.curtainControll(Hub.getSelectedHubId(), boneid, nodeId, data);
                        try {
                            bOneTCPClient.send(byteBuffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendEventToCloud(data);
                        }

                    } else {
                        sendEventToCloud(data);
                    }
                });
            } else {
                sendEventToCloud(data);
            }

            // Garage doors get an automatic stop after open/close
            if (data.equalsIgnoreCase(curtainOpen) || data.equalsIgnoreCase(curtainClose)) {
                // The timer starts once the send has been issued, whatever its outcome. Its stop
                // command is "00", which fails this open/close check, so the stop does not start
                // another timer.
                if (categoryid.equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2"))
                    startCountDownTimer();
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }

    }

    /**
     * Change updateUI
     *
     * @param status 1 for open, 2 for close
     */
    private void updateUI(int status) {
        // Mode 1 shows the open image, text and highlight, and mode 2 shows the closed ones. The
        // category chooses garage-door or curtain resources. Any other mode, including 0, leaves
        // the view unchanged.
        switch (status) {
            case 1:
                if (categoryid.equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")) {
                    deviceImg.setImageResource(R.drawable.garage_door_open);
                    txtSensorStatus.setText(getResources().getString(R.string.open));
                } else {
                    deviceImg.setImageResource(R.drawable.curtainopened);
                    txtSensorStatus.setText(getResources().getString(R.string.curtain_open));
                }
                selectBg(curtainOpen);
                break;

            case 2:
                if (categoryid.equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")) {
                    deviceImg.setImageResource(R.drawable.garage_door_close);
                    txtSensorStatus.setText(getResources().getString(R.string.close));
                } else {
                    deviceImg.setImageResource(R.drawable.curtainclosed);
                    txtSensorStatus.setText(getResources().getString(R.string.curtain_close));
                }
                selectBg(curtainClose);

                break;


        }
    }

    /**
     * Show the last event time
     */
    public void updateData(String dateTime) {
        // The time string is appended as given, so an empty time_stamp shows just the label.
        String eventOccured = getResources().getString(R.string.str_last_event_occured) + dateTime;
        txtEventTime.setText(eventOccured);
    }

    /**
     * If Hub is Offline sending event to cloud
     */
    private void sendEventToCloud(String status) {
        // Maps the command code to its status word; an unknown code sends an empty status. The
        // progress dialog is shown for 3000 ms, then again for 4000 ms when the hub status is
        // true. Five seconds after the event task starts, startRepeatingTask is posted on a new
        // Handler.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            pDialog.showProgressDialog(3000);
            String curtainStatus = "";
            switch (status) {
                case curtainOpen:
                    curtainStatus = OPENED;
                    break;

                case curtainClose:
                    curtainStatus = CLOSED;
                    break;

                case curtainStop:
                    curtainStatus = STOPPED;
                    break;

            }
            if (Hub.getHubStatus()) {
                pDialog.showProgressDialog(4000);
                new SendEventAsyncTask(this, boneid, curtainStatus, "status").execute();
                new Handler().postDelayed(this::startRepeatingTask, 5 * 1000);
            } else {
                // The hub is reported offline here even though the internet is reachable, and
                // nothing is sent.
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    @Override
    public void onSendEventSuccess(Boolean success, String response) {

    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void onResponse(String[] response) {
        if (null == response) {
            return;
        }

        // Parses a hub frame such as <2 chars><hub id>ZDC<4-char bone id>...<2 chars><2 chars>.
        // The separator is read at offset hubId.length()+2, so with a 6-character hub id it spans
        // chars 8 to 10. The frame is used only when it starts with "20" and its bone id matches
        // this device. Short or malformed frames throw in substring and are caught below.
        try {
            String hexaString = response[0];
            // Only the text before the first '#' is parsed.
            if (hexaString.contains("#")) {
                hexaString = hexaString.split("#")[0];
            }
            String seperator = hexaString.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            if (seperator.equalsIgnoreCase("ZDC")) {
                String deviceBoneId = hexaString.substring(hexaString.indexOf(seperator) + 3, hexaString.indexOf(seperator) + 7);
                if (hexaString.substring(0, 2).equals("20") && deviceBoneId.equals(boneid)) {
                    switch (categoryid) {
                        case "99696901-b87d-4f13-9d22-ee29704ff752":
                        case "e2d1eb68-0307-409d-b43e-0db11e92c774":
                        case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
                        case "6521905b-a7fc-47c4-a968-3951f62319a0":
                        case "161aa826-9e0d-4a98-9e77-0a4369000982":
                            if (seperator.equals("ZDC")
                                    && hexaString.substring(hexaString.length() - 4, hexaString.length() - 2).equalsIgnoreCase("03")) {
                                int status = -1;
                                String type = hexaString.substring(hexaString.length() - 2);
                                switch (type) {
                                    case "01":  // Open
                                        status = 0;
                                        break;

                                    case "02":  // Close
                                        status = 1;
                                        break;
                                }
                                switch (status) {
                                    case 0: // Open
                                        statusObj.put("status", "OPEN");
                                        break;

                                    case 1:  // Close
                                        statusObj.put("status", "CLOSE");
                                        break;

                                }
                                updateUI(Integer.parseInt(type));
                                statusObj.put("time_stamp", Utils.getTimeStamp());
                            }
                            updateData(statusObj.optString("time_stamp"));
                            break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountDownTimer() {
        // Fires once after 2000 ms; the 1000 ms ticks do nothing.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                curtainControl(curtainStop);
            }
        }.start();
    }
}
