/*
 * Shows the current state of a Bluetooth lock and sends lock or unlock commands, either directly
 * through the hub's TCP connection or as a cloud event. onCreate builds the screen and the shared
 * waiting dialog, and onResume reads statusObj to show the last known state and, for one category,
 * asks the hub for a fresh one. change is where lock, unlock and image taps end up. It picks the
 * hub path or sendEventToCloud based on network, hub connection and device_range. Replies come
 * back through onResponse for hub messages and updateLatestStatus for polled data; both update
 * statusObj and call updateUI, which sets the text, image and tag that later taps read.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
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

import org.json.JSONException;
import org.json.JSONObject;

public class BLELocksStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtBattery)
    TextView txtBattery;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatteryInfo;
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDeviceStatus;
    @BindView(R.id.btnKeypad)
    Button btnKeypad;
    @BindView(R.id.layoutKeypad)
    RelativeLayout layoutKeypad;
    @BindView(R.id.layoutBattery)
    RelativeLayout layoutBattery;
    @BindView(R.id.layoutStatus)
    RelativeLayout layoutStatus;
    MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;
    /**
     * True when the last status had device_range "OPEN"; while true, change refuses to send and
     * reports a lost connection.
     */
    boolean device_range;
    private BOneControlCommands bOneControlCommands;
    /**
     * True while the keypad is hidden; each keypad button tap flips it.
     */
    private boolean isKeypadOpen=true;
    private TextView status;
    /**
     * Small untitled, non-cancelable dialog shown while a command is pending; its tvStatus text is
     * set by change.
     */
    private Dialog dialog;
    /**
     * Posted by show so the waiting dialog closes even if no reply ever arrives.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blelocks);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        Typeface defaultNormalFont = BOneCore.getAppDefaultFont(getApplicationContext());
        title.setTypeface(defaultNormalFont, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Built once here and reused by show and dismiss; because it is not cancelable, only
        // dismiss or the timeout closes it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(R.layout.empty_progress);
        dialog.setCancelable(false);
        status = (TextView) dialog.findViewById(R.id.tvStatus);


        // Hub replies for this screen arrive through onResponse once this listener is set.
        bOneTCPClient.setConnectionListener(this);
        alertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        // Stays up until updateUI or a hub reply dismisses it.
        messageProgressDialog.showProgress("Please wait");
        bOneControlCommands = new BOneControlCommands();
        txtBattery.setTypeface(defaultNormalFont);

        txtBatteryInfo.setTypeface(defaultNormalFont);
        txtEventTime.setTypeface(defaultNormalFont);
        txtSensorStatus.setTypeface(defaultNormalFont);
        txtSensorLocation.setTypeface(defaultNormalFont);
        // For this category the battery row is hidden; the same id also chooses the command
        // variant in change, onResume and sendEventToCloud.
        if (categoryid.equals("7c076a49-43d7-4e26-a66f-a4b73142d06e")) {
            layoutBattery.setVisibility(View.GONE);
        }
        txtSensorLocation.setText(roomName);
        title.setText(devicename);
        startRepeatingTask();
    }

    @OnClick(R.id.btnKeypad)
    public void onKeypadClick() {
        // Keypad and status layouts swap visibility, and the button label shows the action the
        // next tap will take.
        if (isKeypadOpen) {
            isKeypadOpen = false;
            btnKeypad.setText(getString(R.string.close));
            layoutKeypad.setVisibility(View.VISIBLE);
            layoutStatus.setVisibility(View.GONE);
        } else {
            isKeypadOpen = true;
            btnKeypad.setText(getString(R.string.keypad));
            layoutKeypad.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @OnClick(R.id.txtLock)
    public void ontxtLock() {
        change(true);
    }

    @OnClick(R.id.txtUnlock)
    public void ontxtUnlock() {
        change(false);
    }

    @OnClick(R.id.imgDeviceStatus)
    public void onSwitchClickListener(View view) {
        // The tag is false while shown locked and true while unlocked, so a tap asks for the
        // opposite state. It is set only when a lock state is shown, so a tap before that does
        // nothing.
        Object tag = imgDeviceStatus.getTag();
        if (tag == null) {
            return;
        }
        change((Boolean) tag);
    }

    /**
     * status true asks to lock and false to unlock; that boolean becomes "0" for lock or "1" for
     * unlock in the hub command.
     */
    private void change(boolean status) {
        // With no network nothing is sent; both the progress and waiting dialogs are closed and an
        // alert is shown instead.
        if (Utils.isNetworkAvailable(this)) {
            this.status.setText(status?"Locking":"Unlocking");
            this.show();
            if (Hub.isConnected()) {
                // With the hub connected but the lock out of range, the waiting dialog just shown
                // is closed at once and only an alert appears.
                if (device_range) {
                    dismiss();
                    alertDialog.showAlertMessage("", "Your Linkey Connection Lost");
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                        alertDialog.dismissAlert();
                    });
                    alertDialog.setCancelButtonVisibility(View.GONE);
                } else {
                    // The command is built inside the connect callback, so it is sent only after
                    // the hub reports the outcome of connecting.
                    bOneTCPClient.connect(new BOneTCPClient.HubConnectionListener() {
                        @Override
                        public void onHubConnected(int error) {
                            // 1 means the hub connection is up
                            if (error == 1) {
                                ByteBuffer data = null;
                                // Only two category ids give a command, and they differ only in
                                // the type code ("03" or "02"); any other category leaves data
                                // null when it reaches send.
                                switch (categoryid) {
                                    case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                                        data = bOneControlCommands.controllBLELocks(Hub.getSelectedHubId(), nodeId, "03", status ? "0" : "1");
                                        break;
                                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                                        data = bOneControlCommands.controllBLELocks(Hub.getSelectedHubId(), nodeId, "02", status ? "0" : "1");
                                        break;
                                }

                                try {
                                    // On success the waiting dialog stays open until onResponse
                                    // handles a matching reply or the 20000 ms timer fires.
                                    bOneTCPClient.send(data);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    dismiss();
                                }
                            } else {
                                // If the hub link cannot be opened, the same request goes out as a
                                // cloud event instead.
                                sendEventToCloud(status);
                            }
                        }
                    });
                }
            }
            else {
                // No hub connection at all also falls back to the cloud path.
                sendEventToCloud(status);
            }
        } else {
            messageProgressDialog.dismissProgress();
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Does nothing if the dialog is already showing, so repeated calls neither stack dialogs nor
     * restart the timer.
     */
    private void show() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                // Auto-closes after 20000 ms when no response arrives; showing it again restarts
                // that timer.
                mHandler.removeCallbacks(dismissTask);
                mHandler.postDelayed(dismissTask, 20000);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Safe to call when nothing is showing; both the timeout task and every reply path rely on
     * that.
     */
    private void dismiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * Cloud fallback, used when the hub cannot be reached over TCP; it needs internet and a hub
     * reported online by Hub.getHubStatus.
     */
    private void sendEventToCloud(Boolean status) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (Hub.getHubStatus()) {
                txtSensorStatus.setText(getString(status ? R.string.locking : R.string.unlocking));
                show();
                SendTemperatureEventAsyncTask task;
                // The value sent depends on category: for this id lock gives "0" and unlock "1",
                // for others lock gives "2" and unlock "3", keyed by the lock's mac_id in nodeId.
                if(categoryid.equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e")) {
                     task = new SendTemperatureEventAsyncTask(this, boneid, "status", (status ? "0" : "1"), "mac_id", nodeId);
                    task.execute();
                } else {
                     task = new SendTemperatureEventAsyncTask(this, boneid, "status", (status ? "2" : "3"), "mac_id", nodeId);
                    task.execute();
                }
                // startRepeatingTask is called again at 3000, 6000 and 9000 ms after sending, so
                // the new state shown by updateLatestStatus can arrive within about 9 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 3000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 6000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startRepeatingTask();
                    }
                }, 9000);

            } else {
                // Hub offline: the waiting dialog opened by change is closed and nothing is sent.
                dismiss();
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            messageProgressDialog.dismissProgress();
            dismiss();
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Any menu item, including the toolbar back arrow, closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only "OPEN" maps to 1 (unlocked); any other value, or a missing key, is shown as locked.
        int onoff = statusObj.optString("status").equals("OPEN") ? 1 : 0;
        // As in updateLatestStatus, only "OPEN" means the connection is lost; a missing key gives
        // false.
        device_range = statusObj.optString("device_range").equals("OPEN");
        // nodeId must be set here before any command is built, because change and the hub status
        // query both send it as the device address.
        nodeId=statusObj.optString("mac_id");
        updateData(statusObj, statusObj.optString("time_stamp"));
        updateUI(onoff, device_range);
        // Only this category queries the hub for live status on resume; the reply is handled in
        // onResponse, and a failed connection is ignored.
        if(categoryid.equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e")) {
            bOneTCPClient.connect(new BOneTCPClient.HubConnectionListener() {
                @Override
                public void onHubConnected(int error) {
                    if (error == 1) {
                        ByteBuffer data;
                        data = bOneControlCommands.getBleDeviceStatus(Hub.getSelectedHubId(), nodeId, "02", "3");
                        try {
                            bOneTCPClient.send(data);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    public void updateData(JSONObject statusObj, String timestamp) {
        // An empty status object leaves the last event text as it was.
        if (statusObj.length() == 0) {
            return;
        }
        // For example a timestamp "10:30" gives the last event string, a space, then "10:30".
        String str_last_event = this.getResources().getString(R.string.str_last_event_occured) + " " + timestamp;
        txtEventTime.setText(str_last_event);
    }


    /**
     * onoff 0 shows locked, any other value unlocked; lost takes priority and leaves the image tag
     * unchanged, so a tap then requests the last known opposite state.
     */
    private void updateUI(int onoff, boolean lost) {
        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        if (lost) {
            txtSensorStatus.setText(getResources().getString(R.string.connection_lost));
            txtSensorStatus.setTextColor(getResources().getColor(R.color.img_color_connection_lost));
            imgDeviceStatus.setImageResource(R.drawable.connectionlost);
        } else {
            if (onoff == 0) {
                txtSensorStatus.setText(getResources().getString(R.string.locked));
                imgDeviceStatus.setImageResource(R.drawable.bg_door_lock);
                // The tag records the state on screen; onSwitchClickListener passes it to change
                // as the requested action.
                imgDeviceStatus.setTag(false);

            } else {
                txtSensorStatus.setText(getResources().getString(R.string.unlocked));
                imgDeviceStatus.setImageResource(R.drawable.bg_door_unlock);
                imgDeviceStatus.setTag(true);


            }
        }
        // Closes the waiting dialog, so any status update also ends a pending command wait.
        dismiss();
    }

    @Override
    public void updateLatestStatus(JSONObject latestdata, String timeStamp) {
        // Null or empty updates change nothing, including the dialogs.
        if (latestdata == null) {
            return;
        }
        if (latestdata.length() == 0) {
            return;
        }
        // Merges the update into statusObj key by key, so keys the update omits keep their older
        // values.
        Iterator<String> sIterator = latestdata.keys();
        try {
            while (sIterator.hasNext()) {
                String key = sIterator.next();
                Object object = latestdata.opt(key);
                // Only Boolean, String, Integer and Double values are copied; longs, nested
                // objects, arrays and JSON null are skipped.
                if (object instanceof Boolean) {
                    statusObj.put(key, latestdata.optBoolean(key));
                } else if (object instanceof String) {
                    statusObj.put(key, latestdata.optString(key));
                } else if (object instanceof Integer) {
                    statusObj.put(key, latestdata.optInt(key));
                } else if (object instanceof Double) {
                    statusObj.put(key, latestdata.optDouble(key));
                }
            }
        } catch (Exception e) {
            // An exception stops the merge, but the keys copied so far stay and the screen is
            // still refreshed below.
            e.printStackTrace();
        }

        // Here only "CLOSE" means locked; any other value, or a missing status, shows unlocked,
        // unlike onResume where only "OPEN" shows unlocked.
        int onoff = statusObj.optString("status").equals("CLOSE") ? 0 : 1;
        device_range = statusObj.optString("device_range").equals("OPEN");
        if (messageProgressDialog.isShowing()) {
            messageProgressDialog.dismissProgress();
        }
        updateUI(onoff, device_range);
        updateData(statusObj, timeStamp);
    }

    @Override
    public void onResponse(String[] ba) {
        // Only the first string of the response array is parsed.
        if (ba == null) {
            return;
        }
        try {
            String hex = ba[0];
            // Anything from the first "#" on is dropped, so only the leading message is read.
            if (hex.contains("#")) {
                String[] sp = hex.split("#");
                hex = sp[0];
            }

            // The three-letter command follows the hub id plus two characters; with a 4-character
            // hub id it is characters 6 to 8.
            String cmd = hex.substring(Hub.getSelectedHubId().length()
                    + 2, Hub.getSelectedHubId().length() + 5);
            Loggers.error("RESPONSE OF LOCK==" + hex + "==" + cmd);
            // Other commands are ignored and leave the waiting dialog as it is.
            if (cmd.equalsIgnoreCase("BDC") || cmd.equalsIgnoreCase("ZGI") || cmd.equalsIgnoreCase("BTO")) {
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
                // The four characters right after the command are compared with boneid, so replies
                // for other devices are skipped.
                String dnid = hex.substring(hex.indexOf(cmd) + 3,
                        hex.indexOf(cmd) + 7);
                // A reply must also start with "80" to be acted on.
                if (hex.substring(0, 2).equals("80") && dnid.equals(boneid)) {
                    if (cmd.equals("BDC")) {
                        // The state digit is the second-last character; for a message ending in
                        // "01" status_obj is "0", shown as locked.
                        String status = hex.substring(hex.length() - 2);
                        String status_obj = status.substring(0, status.length() - 1);
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        // "9" means the lock connection is lost
                        if (status_obj.equals("9")) {
                            // For "9" updateUI gets lost = true, so the stored status and the
                            // image tag keep their previous values.
                            updateUI(Integer.valueOf(status_obj), true);
                            updateData(statusObj, statusObj.getString("time_stamp"));
                            return;
                        } else {
                            // Only "0" is locked; any other digit is stored as "OPEN" and shown
                            // unlocked.
                            if (status_obj.equals("0")) {
                                statusObj.put("status", "CLOSE");
                                txtSensorStatus.setText(getResources().getString(R.string.locked));
                                imgDeviceStatus.setImageResource(R.drawable.bg_door_lock);
                                imgDeviceStatus.setTag(false);
                            } else {
                                statusObj.put("status", "OPEN");
                                txtSensorStatus.setText(getResources().getString(R.string.unlocked));
                                imgDeviceStatus.setImageResource(R.drawable.bg_door_unlock);
                                imgDeviceStatus.setTag(true);
                            }
                            // A non-digit here makes Integer.valueOf throw, which the catch below
                            // logs after statusObj was already updated.
                            updateUI(Integer.valueOf(status_obj), false);
                            updateData(statusObj, statusObj.getString("time_stamp"));
                        }
                    } else if (cmd.equals("BTO")) {
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.showAlertMessage(getResources().getString(R.string.time_out), getResources().getString(R.string.add_device_time_out));
                    }
                    // Runs for any matching reply, so a time-out also ends the wait.
                    dismiss();
                }
            }
        } catch (Exception e) {
            // Short or malformed messages throw on substring and end here, which also closes the
            // waiting dialog.
            Loggers.error("ra ex " + e.getMessage());
            dismiss();
        }
    }


    /**
     * Connection failures are not reported here; a pending wait ends only by the 20000 ms timeout.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String cmd) {

    }


    @Override
    public void onSendEventSuccess(Boolean isSuccess, String responseMessage) {

    }

    /**
     * Defers to the listener interface's default handling of a failed status request.
     */
    @Override
    public void failed(JSONObject jsonObject) {
        GetLatestStatusListener.super.failed(jsonObject);
    }


}
