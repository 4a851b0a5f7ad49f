/*
 * Shows and changes the selected hub's security mode (arm, in-house, disarm) and the on/off state
 * of its vacation routine. refresh() runs on every resume: it reads the stored mode and routine
 * from bOneDBHelper, paints the tiles and starts a 3-second loop that starts a GetLatestStatus
 * request with this fragment. Security state handed to updateLatestStatus(JSONObject, String) is
 * stored and painted there. Taps send a command over bOneTCPClient when the phone is on the home
 * network and the hub connects, and otherwise to the cloud; hub replies reach onResponse, which
 * stores the mode, repaints and reports it to the cloud. The fields lastCmd, securityStatus, type,
 * action and the click flags carry state between these paths.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.androidx.work.ActFeedWorker;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SecurityModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.myactions.ActionOldViewActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionTypeActivity;
import com.ixsafen.admin.blazeandroid.mysecurity.ArmSettingsActivity;
import com.ixsafen.admin.blazeandroid.mysecurity.InHouseSettingsActivity;
import com.ixsafen.admin.blazeandroid.mysecurity.OpenDoorSensorsActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * context, sharedPreferences, bOneDBHelper, bOneTCPClient and hubId are not declared here and come
 * from SuperFragment; refresh, onResponse, onConnectionFailed, onCommandSent and
 * updateLatestStatus(JSONObject, String) override members declared above this class.
 */
public class SecurityFragment extends SuperFragment {
    public static final String TAG = "SecurityFragment";
    /**
     * True when the stored online flag of the selected hub is neither empty nor "0". It is set in
     * refresh() and checked before an in-house command and before any command goes to the cloud.
     */
    public boolean hubStatus;
    @BindView(R.id.imgArmSettings)
    ImageView imgArmSettings;
    @BindView(R.id.imgInHouseSettings)
    ImageView imgInHouseSettings;
    @BindView(R.id.imgVocationSettings)
    ImageView imgVocationSettings;
    @BindView(R.id.imgSecurityStatus)
    ImageView imgSecurityStatus;
    /**
     * Last security row read from bOneDBHelper for the selected hub. It is replaced on each
     * refresh, disarm tap and getSecurityStatusFromDB call, and is null when the hub has no stored
     * row.
     */
    private SecurityModel securityModel;
    /**
     * Only cancelled, when a cloud post fails.
     */
    private EmptyProgressDialog pDialog;
    /**
     * Resolved once in onCreate so that selectBackground and changeVocationUi can swap text
     * colours on every repaint.
     */
    private int whiteTextColor, darkTextColor;
    /**
     * Has its cancel button hidden in onCreate and shows the hub-offline, no-internet and
     * no-access notices.
     */
    private MessageAlertDialog alertDialog;
    /**
     * On/off state of the vacation routine as the text "true" or "false". setStatus sends it as
     * action_status and saveToDB stores it, so it must be set before either runs.
     */
    private String type;
    @BindView(R.id.layoutArm)
    RelativeLayout layoutArm;
    @BindView(R.id.layoutDisarm)
    RelativeLayout layoutDisarm;
    @BindView(R.id.layoutInHouse)
    RelativeLayout layoutInHouse;
    @BindView(R.id.txtInHouse)
    TextView txtInHouse;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtDisarm)
    TextView txtDisarm;
    @BindView(R.id.txtArm)
    TextView txtArm;
    @BindView(R.id.txtSetBy)
    TextView txtSetBy;
    @BindView(R.id.layoutVocation)
    RelativeLayout layoutVocation;
    @BindView(R.id.txtVocation)
    TextView txtVocation;
    /**
     * Vacation routine of the hub, loaded in refresh(). Hub ENR replies and cloud replies update
     * its status, and it becomes null when ActionOldViewActivity returns RESULT_OK.
     */
    private Action action;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Arm delay in seconds as a string, read from the "armTime" preference with "010" as default
     * and replaced by ArmSettingsActivity's result. It is parsed as a decimal, so "010" gives 10,
     * which refresh() turns into a 10000 ms wait and which is stored with every mode row.
     */
    private String time;
    /**
     * Used only to look up whether a non-master user may open the vacation settings.
     */
    private String userId;
    /**
     * Name shown on the "set by" line and sent with a confirmed mode. It is refilled from
     * preferences or from cloud replies before use.
     */
    private String userName;
    private String command;
    /**
     * Created in onCreate on the main thread. It runs the polling loop, the delayed restarts and
     * the delayed follow-up requests; onStop clears everything posted to it.
     */
    private Handler mHandler;
    private Runnable mHandlerTask;
    /**
     * Three-letter mode codes. Each is the command sent to the hub and also a value of lastCmd,
     * and onResponse looks for them inside hub replies.
     */
    private final String armCmd = "SAR";
    private final String inHouseCmd = "SIH";
    private final String disArmCmd = "SDR";
    /**
     * Request codes that onActivityResult tells apart.
     */
    private final int ARM_SETTINGS_REQUEST_CODE = 11;
    private final int INHOUSE_SETTINGS_REQUEST_CODE = 22;
    private final int OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_ARM = 33;
    private final int OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_INHOUSE = 44;
    /**
     * "0" for a normal mode and "1" while a siren alert is active, as set from cloud replies. It
     * is parsed with Integer.valueOf for updateUI and stored with each mode row, and a disarm
     * resets it to "0".
     */
    private String securityStatus = "0";

    private Unbinder unbinder;
    /**
     * The same two Drawable instances are set on all four tiles, selected or normal.
     */
    private Drawable normalBackground;
    private Drawable selectedBackground;
    /**
     * Set when the user starts a mode change here. The next confirmed mode, from a local reply or
     * a cloud poll, then posts one activity feed entry and clears the flag.
     */
    private boolean isClicked;
    /**
     * Code of the current mode, or "" until a row or reply has been seen. Click handlers compare
     * it with their own code so that tapping the active mode does nothing.
     */
    private String lastCmd = "";
    /**
     * Poll period in milliseconds.
     */
    private static final int INTERVAL = 3000;
    /**
     * Set when a disarm is sent and cleared when a DISARM reply or poll result arrives. While it
     * is set, cloud poll results are stored but do not repaint the tiles or show the set-by line.
     */
    private boolean isDisarmClicked = false;
    /**
     * Marks a vacation toggle started on this screen and still waiting for confirmation; together
     * with fromAndroid it gates the single vacation feed entry.
     */
    private boolean isVacationclicked;
    /**
     * True when refresh() found at least one Z-WAVE device of type "4". A master user cannot arm
     * or switch to in-house without it.
     */
    private boolean isSecurityDevicesAdded;
    /**
     * Marks that the pending vacation toggle went out over TCP, so that the ENR reply in
     * onResponse posts the feed entry.
     */
    private boolean fromAndroid;
    /**
     * Second alert dialog, used for the missing-vacation notice and the no-network notice in
     * sendSecurityCommand.
     */
    private MessageAlertDialog messageAlertDialog;

    /**
     * Request code for ActionOldViewActivity; RESULT_OK under it clears the vacation routine.
     */
    private static final int ACTION_VIEW = 54;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialogs, colours and backgrounds are built once here and reused by every handler. The
        // view does not exist yet, so nothing here touches bound views.
        messageProgressDialog = new MessageProgressDialog(context);
        pDialog = new EmptyProgressDialog(context);
        messageAlertDialog = new MessageAlertDialog(context);
        alertDialog = new MessageAlertDialog(context);
        alertDialog.setCancelButtonVisibility(View.GONE);
        userId = sharedPreferences.getString("UserID", "");
        time = sharedPreferences.getString("armTime", "010");
        // Records the logged-in state in the shared preferences on each creation.
        sharedPreferences.edit().putBoolean("BoneIsLogin", true).apply();
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.my_security_selected_layout_custom_border);
        normalBackground = ContextCompat.getDrawable(context, R.drawable.my_security_layout_custom_border);
        whiteTextColor = getResources().getColor(R.color.white);
        darkTextColor = getResources().getColor(R.color.description_text_color);

        mHandler = new Handler();
        // Polling body. It starts a cloud status request when internet is available and then
        // always reposts itself INTERVAL ms later, so the loop keeps running while offline and
        // ends only when stopRepeatingTask or onStop removes it.
        mHandlerTask = () -> {
            if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
                getLatestStatusFromCloud();
            }
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = android.view.LayoutInflater.from(getActivity()).inflate(R.layout.fragment_security, container, false);
        // ButterKnife fills the @BindView fields from this view and wires the @OnClick handlers;
        // onDestroyView unbinds them again.
        unbinder = ButterKnife.bind(this, view);

        // Disarmed is painted as a default until onResume's refresh() repaints from the stored
        // row.
        txtStatus.setText(R.string.house_disarm);
        txtArm.setTextColor(whiteTextColor);
        layoutDisarm.setBackground(ContextCompat.getDrawable(context, R.drawable.my_security_selected_layout_custom_border));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the state and restarts polling, balancing the stop in onStop.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the cloud handler checks txtSetBy
        // for null.
        unbinder.unbind();
    }

    /**
     * Re-reads the stored row and maps its category to a mode code, with siren variants mapped to
     * their base mode: for example "ARMSirenAlert" gives "SAR". With no row or an unknown
     * category, lastCmd keeps its previous value, and that value is returned.
     */
    private String getSecurityStatusFromDB() {
        securityModel = bOneDBHelper.getSecurityStatus(Hub.getSelectedHubId());
        if (securityModel != null) {
            securityStatus = securityModel.getSecurityStatus();
            switch (securityModel.getSecurityCategory() == null ? "" : securityModel.getSecurityCategory()) {
                case "ARM":
                case "ARMSirenAlert":
                    lastCmd = armCmd;
                    break;
                case "INHOUSE":
                case "INHOUSESirenAlert":
                    lastCmd = inHouseCmd;
                    break;
                case "DISARM":
                    lastCmd = disArmCmd;
                    break;
            }
        }
        return lastCmd;
    }

    @Override
    public void refresh() {

        // The first entry of the returned array is used as the online flag; empty or "0" counts as
        // offline.
        String[] status = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        if (status[0].equals("") || status[0].equals("0")) {
            hubStatus = false;
        } else {
            hubStatus = true;
        }

        // The vacation tile is repainted from the stored status text, where "true" means enabled.
        // With no routine the tile keeps its current look.
        action = bOneDBHelper.getVactaionAction(hubId);
        if (action != null && action.getActionStatus() != null) {
            type = action.getActionStatus();
            changeVocationUi(action.getActionStatus().equals("true"));
        }
        if (action != null && action.getActionId() != null) {
            // With a routine id, its latest state is fetched. The please-wait progress is shown
            // before the task runs and dismissed after it finishes, and this fragment is passed to
            // the task.
            GetLatestStatusTask task = new GetLatestStatusTask(context, action.getActionId(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563", this) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    messageProgressDialog.showProgress(getString(R.string.please_wait), 10000);
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    messageProgressDialog.dismissProgress();
                }
            };
            task.execute();
        }
        // A null result leaves isSecurityDevicesAdded at its previous value.
        Vector<ConnectedDeviceModel> devices = bOneDBHelper.getSecurityAndZwaveDevices("4", Hub.getSelectedHubId(), "Z-WAVE");
        if (devices != null) {
            isSecurityDevicesAdded = devices.size() > 0;
        }

        securityModel = bOneDBHelper.getSecurityStatus(Hub.getSelectedHubId());

        if (securityModel != null) {
            userName = securityModel.getSecuritySetBy();
            securityStatus = securityModel.getSecurityStatus();

            // The category is first turned into a number and then into a mode code. Both siren
            // variants share their base mode's code, and the siren picture comes from
            // securityStatus: "INHOUSESirenAlert" with status "1" gives val 2, lastCmd "SIH", and
            // updateUI shows the in-house siren image. An unknown category leaves val at -1, and
            // nothing is repainted.
            int val = -1;
            switch (securityModel.getSecurityCategory() == null ? "" : securityModel.getSecurityCategory()) {
                case "ARMSirenAlert":
                    val = 0;
                    break;
                case "INHOUSESirenAlert":
                    val = 2;
                    break;
                case "ARM":
                    val = 1;
                    break;
                case "INHOUSE":
                    val = 3;
                    break;
                case "DISARM":
                    val = 4;
                    break;
            }

            switch (val) {
                case 0:
                case 1:
                    lastCmd = armCmd;
                    updateUI(armCmd, Integer.valueOf(securityStatus));
                    selectBackground(armCmd);
                    break;
                case 2:
                case 3:
                    lastCmd = inHouseCmd;
                    updateUI(inHouseCmd, Integer.valueOf(securityStatus));
                    selectBackground(inHouseCmd);
                    break;
                case 4:
                    lastCmd = disArmCmd;
                    updateUI(disArmCmd, Integer.valueOf(securityStatus));
                    selectBackground(disArmCmd);
                    break;

            }
        }


        // While the app-wide arming countdown runs, the status text shows the countdown instead of
        // the stored mode. Polling then waits for the arm delay, so time "010" gives 10 × 1000 =
        // 10000 ms; otherwise polling starts at once.
        if (BOneApplication.isTimerRunning) {
            if (lastCmd != null) {
                if (lastCmd.equals(armCmd))
                    BOneApplication.setSecurityText("Arming ", txtStatus);
                else if (lastCmd.equals(inHouseCmd))
                    BOneApplication.setSecurityText("In-House in ", txtStatus);
            }

            mHandler.postDelayed(() -> startRepeatingTask(), Integer.valueOf(time) * 1000);
        } else {
            startRepeatingTask();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the loop, then drops every callback on mHandler, including the delayed restarts
        // and the delayed vacation fetch. Requests in the app's request queue tagged with this
        // fragment are cancelled.
        stopRepeatingTask();
        mHandler.removeCallbacksAndMessages(null);
        BOneApplication.getmRequestQueue().cancelAll(this);
    }

    public void startRepeatingTask() {
        // Removing first keeps a single chain of posts. run() then polls at once on the calling
        // thread before reposting.
        stopRepeatingTask();
        mHandlerTask.run();
    }

    public void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
    }

    private int getOpenDoorSensorsCount() {
        // Counts door sensors whose stored status is exactly "DOOR OPEN". An exception for one
        // sensor is logged and that sensor is skipped, so the others are still counted.
        Vector<ConnectedDeviceModel> doorSensors = bOneDBHelper.getConnectedDoorSensors(Hub.getSelectedHubId());
        int count = 0;
        for (ConnectedDeviceModel cd : doorSensors) {
            try {
                String deviceType = cd.getDeviceType();
                String tableName = DBTableNames.getTableName(deviceType);
                BOneJson deviceValues = bOneDBHelper.getDeviceStatus(tableName, cd.getmBOneId());
                if (deviceValues != null) {
                    String status = deviceValues.optString("status");
                    if (status.equals("DOOR OPEN")) {
                        count++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    private void selectBackground(String command) {
        // Highlights exactly one of the arm, in-house and disarm tiles, and shows the white
        // settings icon only on a selected arm or in-house tile. Codes other than the three leave
        // the tiles unchanged.
        switch (command) {
            case "SIH":
                layoutInHouse.setBackground(selectedBackground);
                layoutDisarm.setBackground(normalBackground);
                layoutArm.setBackground(normalBackground);
                imgArmSettings.setImageResource(R.drawable.icon_settings_gray);
                imgInHouseSettings.setImageResource(R.drawable.icon_settings_white);
                txtArm.setTextColor(darkTextColor);
                txtDisarm.setTextColor(darkTextColor);
                txtInHouse.setTextColor(whiteTextColor);
                break;
            case "SDR":
                layoutInHouse.setBackground(normalBackground);
                layoutDisarm.setBackground(selectedBackground);
                layoutArm.setBackground(normalBackground);
                imgArmSettings.setImageResource(R.drawable.icon_settings_gray);
                imgInHouseSettings.setImageResource(R.drawable.icon_settings_gray);
                txtArm.setTextColor(darkTextColor);
                txtDisarm.setTextColor(whiteTextColor);
                txtInHouse.setTextColor(darkTextColor);
                break;
            case "SAR":
                layoutInHouse.setBackground(normalBackground);
                layoutDisarm.setBackground(normalBackground);
                layoutArm.setBackground(selectedBackground);
                imgArmSettings.setImageResource(R.drawable.icon_settings_white);
                imgInHouseSettings.setImageResource(R.drawable.icon_settings_gray);
                txtArm.setTextColor(whiteTextColor);
                txtDisarm.setTextColor(darkTextColor);
                txtInHouse.setTextColor(darkTextColor);
                break;
        }
    }

    @OnClick({R.id.layoutInHouse, R.id.txtInHouse, R.id.imgInHouseClick})
    public void onInHouseClick() {

        // Tapping the mode already stored does nothing; the call also refreshes lastCmd from the
        // database.
        if (getSecurityStatusFromDB().equalsIgnoreCase("SIH"))
            return;

        // An offline hub is rejected before the internet check.
        if (!hubStatus) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getString(R.string.hub_offline));
            return;
        }
        if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
            isClicked = true;
            // Master users need at least one security device, while non-master users go through
            // the same steps without that check. On the home network, open door sensors divert to
            // OpenDoorSensorsActivity, whose answer comes back in onActivityResult; with none
            // open, the command goes out directly.
            if (Hub.isMaster() && isSecurityDevicesAdded) {
                int openDoorSensorsCount = getOpenDoorSensorsCount();
                if (SuperFragment.isConnectedToHome()) {
                    if (openDoorSensorsCount > 0) {
                        Intent intent = new Intent(context, OpenDoorSensorsActivity.class);
                        startActivityForResult(intent, OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_INHOUSE);
                    } else {
                        sendSecurityCommand(inHouseCmd, time);
                    }
                } else {
                    // Off the home network, sendSecurityCommand can only reach the cloud and no
                    // hub reply reaches onResponse, so the tile is highlighted before sending.
                    selectBackground(inHouseCmd);
                    sendSecurityCommand(inHouseCmd, time);
                }
            } else if (!Hub.isMaster()) {
                int openDoorSensorsCount = getOpenDoorSensorsCount();
                if (SuperFragment.isConnectedToHome()) {
                    if (openDoorSensorsCount > 0) {
                        Intent intent = new Intent(context, OpenDoorSensorsActivity.class);
                        startActivityForResult(intent, OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_INHOUSE);
                    } else {
                        sendSecurityCommand(inHouseCmd, time);
                    }
                } else {
                    selectBackground(inHouseCmd);
                    sendSecurityCommand(inHouseCmd, time);
                }
            } else {
                // Reached only for a master user with no security devices.
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_add_security_devices_instruction));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    @OnClick({R.id.layoutArm, R.id.imgMySecurity, R.id.txtArm})
    public void onArmClick() {

        // Same flow as onInHouseClick, except that the hub-offline check happens only on the cloud
        // path, inside sendEventToCloud.
        if (getSecurityStatusFromDB().equalsIgnoreCase("SAR"))
            return;

        if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
            isClicked = true;
            if (Hub.isMaster() && isSecurityDevicesAdded) {
                int openDoorSensorsCount = getOpenDoorSensorsCount();
                if (SuperFragment.isConnectedToHome()) {
                    if (openDoorSensorsCount > 0) {
                        Intent intent = new Intent(context, OpenDoorSensorsActivity.class);
                        startActivityForResult(intent, OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_ARM);
                    } else {
                        sendSecurityCommand(armCmd, time);
                    }
                } else {
                    selectBackground(armCmd);
                    sendSecurityCommand(armCmd, time);
                }
            } else if (!Hub.isMaster()) {
                int openDoorSensorsCount = getOpenDoorSensorsCount();
                if (SuperFragment.isConnectedToHome()) {
                    if (openDoorSensorsCount > 0) {
                        Intent intent = new Intent(context, OpenDoorSensorsActivity.class);
                        startActivityForResult(intent, OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_ARM);
                    } else {
                        sendSecurityCommand(armCmd, time);
                    }
                } else {
                    selectBackground(armCmd);
                    sendSecurityCommand(armCmd, time);
                }
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.add_security_devices));
            }
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    @OnClick({R.id.layoutDisarm, R.id.imgDisarmClick, R.id.txtDisarm})
    public void onDisarmClick() {

        if (getSecurityStatusFromDB().equalsIgnoreCase("SDR"))
            return;

        if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
            // A stored category equal to DISARM, ignoring case, sends without asking. Any other
            // category, or no stored row, asks for the password first through disArmPassDialog.
            securityModel = bOneDBHelper.getSecurityStatus(Hub.getSelectedHubId());
            if (securityModel != null) {
                String securityCategory = securityModel.getSecurityCategory();
                if ("DISARM".equalsIgnoreCase(securityCategory)) {
                    isClicked = true;
                    isDisarmClicked = true;
                    if (SuperFragment.isConnectedToHome())
                        sendSecurityCommand(disArmCmd, time);
                    else {
                        // Off the home network, polling is stopped while the cloud send goes out
                        // and restarted 10000 ms later.
                        selectBackground(disArmCmd);
                        stopRepeatingTask();
                        sendSecurityCommand(disArmCmd, time);
                        mHandler.postDelayed(this::startRepeatingTask, 10000);
                    }
                } else {
                    disArmPassDialog();
                }
            } else {
                disArmPassDialog();
            }

        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    @OnClick(R.id.layoutVocation)
    public void onVocationClick() {
        // Without a stored vacation routine, only an instruction is shown.
        if (!bOneDBHelper.vacationIsThereOrNot(Hub.getSelectedHubId())) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.vocation_mode_in_security));
            return;
        }
        Action action = bOneDBHelper.getVactaionAction(Hub.getSelectedHubId());
        // The progress stays open until updateLatestStatus, setStatus or getLatestVacationStatus
        // dismisses it, or until the hub-offline branch below closes it.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
        if (SuperFragment.isConnectedToHome()) {

            String command;
            // The frame flips the routine: it carries "0" when the stored status is "true" and "1"
            // otherwise. For example, hub "H1", routine "A7" and status "true" give
            // "$50H1ENRA70#". The hub's reply is parsed in onResponse's ENR branch.
            if (action.getActionStatus() != null && action.getActionStatus().equalsIgnoreCase("true")) {
                type = "false";
                command = "$50" + Hub.getSelectedHubId() + "ENR" + action.getActionId() + "0#";
            } else {
                type = "true";
                command = "$50" + Hub.getSelectedHubId() + "ENR" + action.getActionId() + "1#";
            }

            // A callback value of 1 sends over TCP and marks the toggle as local. Any other value
            // falls back to the cloud event when internet is available. type is set on both paths
            // so that setStatus and saveToDB report the new state.
            bOneTCPClient.connect(i -> {
                if (i == 1) {
                    fromAndroid = true;
                    isVacationclicked = true;
                    sendCommand(Charset.defaultCharset().encode(command));
                } else if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
                    String status;
                    if (action.getActionStatus() != null && action.getActionStatus().equalsIgnoreCase("true")) {
                        type = "false";
                        status = "0";
                    } else {
                        type = "true";
                        status = "1";
                    }
                    new SendEventAsyncTask(context, action.getActionId(), status).execute();
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                }
            });

        } else {
            // Off the home network, the hub's stored online flag is checked; an offline hub closes
            // the progress and stops here.
            String[] status = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
            boolean hubStatus;
            if (status[0].equals("") || status[0].equals("0")) {
                hubStatus = false;
            } else {
                hubStatus = true;
            }
            if (!hubStatus) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                messageProgressDialog.dismissProgress();
                return;
            }

            String status1;
            if (action.getActionStatus() != null && action.getActionStatus().equalsIgnoreCase("true")) {
                type = "false";
                status1 = "0";
            } else {
                type = "true";
                status1 = "1";
            }
            // routine_status is sent as "0" or "1"; after the post, SendEventAsyncTask fetches the
            // routine state 5000 ms later.
            new SendEventAsyncTask(context, action.getActionId(), status1).execute();
        }

    }

    /**
     * Applies a cloud reply for the vacation routine and ignores replies without action_status.
     * The first block stores the whole routine: its input device, its day selection only when the
     * input cmd type is "01", and each output device. A parse or store failure is logged and does
     * not stop the second block.
     */
    public void updateLatestStatus(JSONObject jObj) {

        if (jObj != null && jObj.has("action_status")) {

            try {
                Gson g = new Gson();
                // This local action is the parsed reply and is separate from the field action used
                // in the second block.
                ActionRequestObject action = g.fromJson(jObj.toString(), ActionRequestObject.class);
                bOneDBHelper.insertActionInfo(Hub.getSelectedHubId(), action.getAction_name(), action.getAction_id(), action.getAction_status(), action.getNotify_me(), "");
                bOneDBHelper.insertActionInputDeviceInfo(action.getActionInputDevice());
                if (action.getActionInputDevice().getCmdType().equalsIgnoreCase("01"))
                    bOneDBHelper.insertActionDaySelectionInfo(action.getActionInputDevice().getActionDaySelection());
                for (int i = 0; i < action.getActionOutputDevices().size(); i++) {
                    bOneDBHelper.insertActionOutputDeviceInfo(action.getActionOutputDevices().get(i));
                }
                Loggers.error("Action status updated");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // action_status is the new on/off text. isStatusTypeChanged compares it with the
                // stored routine before overwriting, so a vacation feed entry is posted only when
                // a toggle from this screen changed the state and the "isHomeNetwork" preference
                // is false. The progress is dismissed on every path through this block.
                String ctrl_uid = jObj.getString("action_status");
                Loggers.error("ra Vacation status server:" + ctrl_uid + ", local:" + action.getActionStatus() + " hub :" + sharedPreferences.getBoolean("isHomeNetwork", true));

                if (action != null && ctrl_uid != null) {
                    boolean isStatusTypeChanged = !ctrl_uid.equalsIgnoreCase(action.getActionStatus());
                    type = ctrl_uid;
                    action.setActionStatus(type);
                    if (isVacationclicked && isStatusTypeChanged && !sharedPreferences.getBoolean("isHomeNetwork", true)) {
                        isVacationclicked = false;
                        setActFeed(null);
                    }
                    saveToDB();
                    changeVocationUi(type.equalsIgnoreCase("true"));
                }
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                messageProgressDialog.dismissProgress();
            }
        }
    }

    /**
     * Runs 5000 ms after SendEventAsyncTask finishes. With no routine id, no reply will come, so
     * the progress opened by onVocationClick is closed here.
     */
    private void getLatestVacationStatus() {
        Loggers.error("ra getLatestVacationStatus : action id " + (action != null ? action.getActionId() : null));
        if (action != null && action.getActionId() != null) {


            GetLatestStatusTask task = new GetLatestStatusTask(context, action.getActionId(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563", this);
            task.execute();
        } else {
            messageProgressDialog.dismissProgress();
        }

    }

    @OnClick({R.id.imgArmSettings})
    public void onImgArmSettingsClick() {
        // Arm settings need the home network and a master user; the chosen delay comes back in
        // onActivityResult as the "time" extra.
        if (!SuperFragment.isConnectedToHome()) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_connect_to_home_to_perform_this_actions));
            return;
        }
        if (Hub.isMaster())
            startActivityForResult(new Intent(context, ArmSettingsActivity.class), ARM_SETTINGS_REQUEST_CODE);
        else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    /**
     * Same gate as the arm settings; onActivityResult has no branch for this request code.
     */
    @OnClick(R.id.imgInHouseSettings)
    public void onImgInHouseSettingsClick() {
        if (!SuperFragment.isConnectedToHome()) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_connect_to_home_to_perform_this_actions));
            return;
        }
        if (Hub.isMaster())
            startActivityForResult(new Intent(context, InHouseSettingsActivity.class), INHOUSE_SETTINGS_REQUEST_CODE);
        else
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
    }

    @OnClick(R.id.imgVocationSettings)
    public void onImgVocationSettingsClick() {
        // Allowed for the master user, or for a user whose getActionStatusForUser value is "1".
        if (Hub.isMaster() || BOneApplication.get().getDbHelper().getActionStatusForUser(userId).equalsIgnoreCase("1")) {
            if (!SuperFragment.isConnectedToHome()) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_connect_to_home_to_perform_this_actions));
                return;
            }

            // An existing routine opens in ActionOldViewActivity under ACTION_VIEW. Otherwise
            // ActionTypeActivity starts without a result so that a routine can be created.
            if (bOneDBHelper.vacationIsThereOrNot(Hub.getSelectedHubId())) {
                Action action = bOneDBHelper.getVactaionAction(Hub.getSelectedHubId());


                Intent intent = new Intent(context, ActionOldViewActivity.class);
                intent.putExtra("from", "security");
                intent.putExtra("roomname", "MyHome");
                intent.putExtra("action", action);
                startActivityForResult(intent, ACTION_VIEW);
            } else {
                Intent intent = new Intent(context, ActionTypeActivity.class);
                intent.putExtra("from", "security");
                intent.putExtra("roomname", "MyHome");
                startActivity(intent);
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
        }
    }

    /**
     * Uses device id "0000", the same id under which sendSecurityStateEvent and
     * setStatusToSetByName post the security state. This fragment is passed as the receiver.
     */
    private void getLatestStatusFromCloud() {
        new GetLatestStatus(context, "0000", "70a2bbe3-505c-4828-8311-2c2fc3bbc755", this);
    }

    /**
     * Requires network. On the home network it tries the TCP client first and falls back to the
     * cloud when the connect callback gives anything but 1; off the home network it goes to the
     * cloud directly. The TCP frame carries the hub id, the mode code and the arm delay, and the
     * hub's reply is handled in onResponse.
     */
    private void sendSecurityCommand(String command, String time) {
        if (Utils.isNetworkAvailable(context)) {
            if (SuperFragment.isConnectedToHome()) {
                bOneTCPClient.connect(i -> {
                    if (i == 1) {
                        ByteBuffer msg = new BOneControlCommands().securityControls(Hub.getSelectedHubId(), command, time);
                        try {
                            bOneTCPClient.send(msg);
                            Loggers.error("Security Command send==" + Hub.getSelectedHubId() + "==" + command + "==" + time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(command);
                    }
                }, true);
            } else {
                sendEventToCloud(command);
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Sends an already encoded frame; an interrupted send is only logged.
     */
    private void sendCommand(ByteBuffer cmd) {
        try {
            bOneTCPClient.send(cmd);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void sendEventToCloud(String command) {
        // The cloud path refuses an offline hub. Arm and in-house start the app-wide countdown
        // from the arm delay, show it in txtStatus and hide the set-by line. Disarm asks the cloud
        // for the state again after 2000 ms instead of waiting for the next poll. Any other code
        // sends nothing.
        if (!hubStatus) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
            return;
        }
        switch (command) {
            case "SAR":
                sendSecurityStateEvent("0000", "ARM", false);
                txtSetBy.setVisibility(View.GONE);
                BOneApplication.startCountDownTimer(time);
                BOneApplication.setSecurityText("Arming ", txtStatus);
                break;
            case "SIH":
                sendSecurityStateEvent("0000", "INHOUSE", false);
                txtSetBy.setVisibility(View.GONE);
                BOneApplication.startCountDownTimer(time);
                BOneApplication.setSecurityText("In-House in ", txtStatus);
                break;
            case "SDR":
                sendSecurityStateEvent("0000", "DISARM", false);
                mHandler.postDelayed(this::getLatestStatusFromCloud, 2000);
                break;
        }
    }

    /**
     * Posts a mode to the cloud for deviceBOneId. flag true means the hub confirmed the mode
     * locally: the request then also carries a timestamp and the user name and goes through
     * setDeviceGsonStatus. Otherwise only the mode goes through sendEventGson.
     */
    private void sendSecurityStateEvent(String deviceBOneId, String mode, Boolean flag) {
        JSONObject reqObj = new JSONObject();
        try {
            userName = sharedPreferences.getString("userName", "");
            // Commas in the stored user name become spaces, so "A,B" becomes "A B".
            if (userName.contains(",")) {
                userName = userName.replace(",", " ");
            }
            reqObj.put("security_mode", mode);
            if (flag) { // flag-- is response from local network
                reqObj.put("security_timestamp", Utils.getSecurityTimeStamp());
                reqObj.put("security_mode_setby", userName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = reqObj.toString();
        JsonParser parser = new JsonParser();
        JsonObject reqObject = (JsonObject) parser.parse(data);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        BOneServiceApi restService = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        // The request starts from PostDefaults' default fields parsed with Gson; only the device
        // id and the request body are set here.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(deviceBOneId);

        setStatusGsonRequest.setReqObject(reqObject);
        Loggers.error("sendSecurityStateEvent req obj= " + reqObj);

        String securityCategory = "";
        // Any mode other than the three leaves the feed category empty.
        switch (mode) {
            case "ARM":
                securityCategory = "ARM";
                break;
            case "INHOUSE":
                securityCategory = "INHOUSE";
                break;
            case "DISARM":
                securityCategory = "DISARM";
                break;
        }
        Call<ResponseBody> setStatusCall;
        // The database row is written here in every case except a confirmed, user-started change,
        // which only posts the feed entry and clears isClicked; on that path onResponse stores the
        // row itself through setSecurityAlarmState.
        if (flag) {
            if (isClicked) {
                setActFeed(securityCategory);
                isClicked = false;
            } else {
                bOneDBHelper.insertSecurityStatus(Hub.getSelectedHubId(), mode, Integer.parseInt(time), Utils.getTimeStamp(), securityStatus, userName);
            }
            setStatusCall = restService.setDeviceGsonStatus(setStatusGsonRequest);
        } else {
            bOneDBHelper.insertSecurityStatus(Hub.getSelectedHubId(), mode, Integer.parseInt(time), Utils.getTimeStamp(), securityStatus, userName);
            setStatusCall = restService.sendEventGson(setStatusGsonRequest);
        }


        // A successful reply is ignored; a failure only logs and cancels pDialog.
        setStatusCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                pDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * A null mode builds the vacation message: the vacation_mode text in quotes followed by
     * is_enabled when the routine status is "true", or is_disabled otherwise. It returns early if
     * that status is null. Any other mode builds the security message from the mode and userName.
     * The entry goes to ActFeedWorker.send.
     */
    private void setActFeed(String mode) {

        String title;
        String message;

        if (mode == null) {
            String paramValue = getString(R.string.vacation_mode);
            if (action.getActionStatus() == null) {
                Loggers.error("action status came null");
                return;
            }
            title = getResources().getString(R.string.vacation_mode);
            if (action.getActionStatus() != null && action.getActionStatus().equalsIgnoreCase("true"))
                message = "'" + paramValue + "' " + getResources().getString(R.string.is_enabled);
            else
                message = "'" + paramValue + "' " + getResources().getString(R.string.is_disabled);
        } else {
            title = getResources().getString(R.string.security_mode);
            message = getResources().getString(R.string.set_to, mode, userName);
        }

        ActFeedWorker.send(title, message);
    }

    /**
     * Posts only the set-by name for deviceBOneId, with its commas replaced by spaces.
     * updateLatestStatus calls it after the cloud confirms a user-started change; the reply is
     * converted by JsonPosts and logged.
     */
    public void setStatusToSetByName(String deviceBOneId) {
        JSONObject reqObj = new JSONObject();
        try {
            userName = sharedPreferences.getString("userName", "");
            if (userName.contains(",")) {
                userName = userName.replace(",", " ");
            }

            reqObj.put("security_mode_setby", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = reqObj.toString();
        JsonParser parser = new JsonParser();
        JsonObject reqObject = (JsonObject) parser.parse(data);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        BOneServiceApi restService = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(deviceBOneId);

        setStatusGsonRequest.setReqObject(reqObject);

        Call<ResponseBody> setDeviceStatusCall = restService.setDeviceGsonStatus(setStatusGsonRequest);
        setDeviceStatusCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                Loggers.error("sendSecurityStateEvent response: " + jobj.toString());

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                pDialog.cancelProgressDialog();
            }


        });
    }

    /**
     * Maps a mode code to its stored name and writes the row with the current arm delay,
     * securityStatus and userName. Disarm also resets securityStatus to "0", ending a siren state;
     * an unknown code stores an empty mode.
     */
    public void setSecurityAlarmState(String command) {
        String secMode = "";
        switch (command) {

            case armCmd:
                secMode = "ARM";
                break;
            case inHouseCmd:
                secMode = "INHOUSE";
                break;
            case disArmCmd:
                secMode = "DISARM";
                securityStatus = "0";
                break;
        }
        Loggers.error("SECURITY INSERTING ==" + secMode);
        bOneDBHelper.insertSecurityStatus(Hub.getSelectedHubId(), secMode, Integer.parseInt(time), Utils.getTimeStamp(), securityStatus, userName);
    }

    /**
     * Status 1 selects the siren image and the alert text for arm or in-house, while disarm
     * ignores the status. Each case also highlights the matching tile.
     */
    private void updateUI(String command, int status) {

        switch (command) {
            case armCmd:
                if (status == 1) {
                    imgSecurityStatus.setImageResource(R.drawable.bg_arm_siren);
                    txtStatus.setText(getResources().getString(R.string.security_alert));
                } else {
                    imgSecurityStatus.setImageResource(R.drawable.bg_arm_normal);
                    txtStatus.setText(getResources().getString(R.string.house_armed));
                }
                selectBackground(armCmd);
                break;
            case inHouseCmd:
                if (status == 1) {
                    imgSecurityStatus.setImageResource(R.drawable.bg_inhouse_siren);
                    txtStatus.setText(getResources().getString(R.string.security_alert));
                } else {
                    imgSecurityStatus.setImageResource(R.drawable.bg_inhouse_normal);
                    txtStatus.setText(getResources().getString(R.string.house_inhouse_activated));
                }
                selectBackground(inHouseCmd);
                break;
            case disArmCmd:
                imgSecurityStatus.setImageResource(R.drawable.bg_disarm);
                txtStatus.setText(getResources().getString(R.string.house_disarm));
                selectBackground(disArmCmd);
                break;
        }

    }

    /**
     * Shows the disarm confirmation with the stored "Password" preference handed to the dialog;
     * the disarm runs only from the OK listener. That listener pauses polling and marks the disarm
     * as pending, so cloud results do not repaint. It then highlights the disarm tile, sends the
     * command, and restarts polling after 10000 ms.
     */
    private void disArmPassDialog() {
        PasswordDialog passwordDialog = new PasswordDialog(context);
        String pass = sharedPreferences.getString("Password", "");
        passwordDialog.showDialog(getResources().getString(R.string.do_you_want_to_disarm));
        passwordDialog.setDeleteButtonListener(getResources().getString(R.string.disarm), pass, new PasswordDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View v) {
                passwordDialog.dismissAlert();
                isClicked = true;
                stopRepeatingTask();
                isDisarmClicked = true;
                selectBackground(disArmCmd);
                sendSecurityCommand(disArmCmd, time);
                mHandler.postDelayed(() -> startRepeatingTask(), 10000);

            }
        });
    }


    @Override
    public void onConnectionFailed(Exception ex) {

    }

    /**
     * Handles hub replies, with result[0] as the reply text. A reply starting with "40" is a
     * security reply: the countdown is stopped and the first code found among SAR, SIH, SDR and
     * SGS, checked in that order, decides the mode. Other replies that contain ENR carry the
     * vacation state. Any exception, for example from a reply shorter than two characters, is
     * logged and the reply is dropped.
     */
    @Override
    public void onResponse(String[] result) {

        if (result == null)
            return;

        try {
            Loggers.error("Security Command Response==" + result[0]);
            if (result[0].substring(0, 2).equals("40")) {
                BOneApplication.stopCountDownTimer();
                // For arm and in-house, the row is stored, the tile highlighted and the confirmed
                // mode posted with flag true; then the countdown restarts from the arm delay.
                if (result[0].contains("SAR")) {
                    setSecurityAlarmState("SAR");
                    lastCmd = "SAR";
                    selectBackground("SAR");
                    sendSecurityStateEvent("0000", "ARM", true);
                    txtSetBy.setVisibility(View.GONE);
                    BOneApplication.startCountDownTimer(time);
                    BOneApplication.setSecurityText("Arming ", txtStatus);
                } else if (result[0].contains("SIH")) {
                    setSecurityAlarmState("SIH");
                    lastCmd = "SIH";
                    selectBackground("SIH");
                    sendSecurityStateEvent("0000", "INHOUSE", true);
                    txtSetBy.setVisibility(View.GONE);
                    BOneApplication.startCountDownTimer(time);
                    BOneApplication.setSecurityText("In-House in ", txtStatus);
                } else if (result[0].contains("SDR")) {
                    // Disarm clears the pending flag and repaints at once; no countdown is
                    // started.
                    lastCmd = "SDR";
                    isDisarmClicked = false;
                    selectBackground("SDR");
                    sendSecurityStateEvent("0000", "DISARM", true);
                    setSecurityAlarmState("SDR");
                    updateUI("SDR", Integer.valueOf(securityStatus));

                } else if (result[0].contains("SGS")) {
                    // Only the part before the first "#" is read, so "...SGS1#" gives "1", which
                    // is arm. Values other than 0, 1 and 2 change nothing.
                    String deviceResponse = result[0];
                    if (deviceResponse.contains("#")) {
                        deviceResponse = deviceResponse.split("#")[0];
                    }
                    // the last character carries the security mode
                    String secStatus = deviceResponse.substring(deviceResponse.length() - 1);
                    switch (secStatus) {
                        case "0":
                            setSecurityAlarmState("SDR");
                            lastCmd = "SDR";
                            updateUI("SDR", Integer.valueOf(securityStatus));
                            break;
                        case "1":
                            setSecurityAlarmState("SAR");
                            lastCmd = "SAR";
                            updateUI("SAR", Integer.valueOf(securityStatus));
                            break;
                        case "2":
                            setSecurityAlarmState("SIH");
                            lastCmd = "SIH";
                            updateUI("SIH", Integer.valueOf(securityStatus));
                            break;
                    }
                }


            } else if (result[0].contains("ENR")) {

                // The text after ENR and before "#" is the routine id followed by one status
                // digit, the format onVocationClick sends: "$50H1ENRA71#" gives id "A7" and status
                // "1". A reply for another routine is ignored. A match updates action and type,
                // posts the feed entry only for a toggle sent over TCP from this screen, and
                // pushes the new state to the cloud through setStatus.
                String[] split = result[0].split("#")[0].split("ENR");
                if (split.length > 1) {

                    String actionId = split[1].substring(0, split[1].length() - 1);
                    String status = split[1].substring(split[1].length() - 1, split[1].length());

                    if (actionId.equalsIgnoreCase(action.getActionId())) {
                        if (status.equalsIgnoreCase("1")) {
                            action.setActionStatus("true");
                        } else {
                            action.setActionStatus("false");
                        }
                        type = action.getActionStatus();

                        // track user action
                        if (fromAndroid) {
                            fromAndroid = false;
                            if (isVacationclicked) {
                                isVacationclicked = false;
                                setActFeed(null);
                            }
                        }
                        if (action.getActionId() != null) {
                            setStatus(action.getActionId());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCommandSent(ByteBuffer cmd, String sentCommand) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent changes nothing for any of these codes.
        if (requestCode == ARM_SETTINGS_REQUEST_CODE && data != null) {
            time = data.getStringExtra("time");
        }
        if (requestCode == OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_ARM && data != null) {
            // A missing "flag" extra counts as true, so the command is still sent.
            if (data.getBooleanExtra("flag", true)) {
                selectBackground(armCmd);
                sendSecurityCommand(armCmd, time);
            }
        }
        if (requestCode == OPEN_DOOR_SENSOR_ACTIVITY_REQUEST_FROM_INHOUSE && data != null) {
            if (data.getBooleanExtra("flag", true)) {
                selectBackground(inHouseCmd);
                sendSecurityCommand(inHouseCmd, time);
            }
        }
        // RESULT_OK from the routine view clears the routine, after which the vacation tile shows
        // as disabled.
        if (requestCode == ACTION_VIEW && resultCode == Activity.RESULT_OK) {
            action = null;
            changeVocationUi(false);
        }
    }

    @Override
    public void updateLatestStatus(JSONObject responseObject, String timeStamp) {

        // The one-argument overload handles any vacation part first. Then Boolean, String, Integer
        // and Double values are copied into a BOneJson, and values of any other type are dropped.
        // A null or empty object, or one without security_device_category, stops early.
        updateLatestStatus(responseObject);

        // update security device record in DB
        BOneJson deviceStatus = new BOneJson();
        if (responseObject == null) {
            return;
        }
        if (responseObject.length() == 0) {
            return;
        }
        Iterator<String> keys = responseObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object obj = responseObject.opt(key);
            if (obj instanceof Boolean)
                deviceStatus.put(key, responseObject.optBoolean(key));
            else if (obj instanceof String)
                deviceStatus.put(key, responseObject.optString(key));
            else if (obj instanceof Integer)
                deviceStatus.put(key, responseObject.optInt(key));
            else if (obj instanceof Double)
                deviceStatus.put(key, responseObject.optDouble(key));
        }

        userName = deviceStatus.optString("security_mode_setby");

        String securityDeviceCategory = deviceStatus.optString("security_device_category", "");
        String hubId = deviceStatus.optString("hub_id", "");
        // Missing fields get defaults: a device time of "10", and the timeStamp argument as the
        // time stamp.
        String securityDeviceTime = deviceStatus.optString("security_device_time", "10");
        String receivedTimeStamp = deviceStatus.optString("security_time", timeStamp);

        if (securityDeviceCategory.equals(""))
            return;

        String securityDeviceMode = "";
        // Plain modes reset securityStatus to "0". Siren categories set it to "1" and keep the
        // base mode code but leave securityDeviceMode empty, so a feed entry for them carries an
        // empty mode. A DISARM result also clears the pending disarm.
        switch (securityDeviceCategory) {
            case "DISARM":
                securityDeviceMode = "DISARM";
                securityStatus = "0";
                lastCmd = "SDR";
                isDisarmClicked = false;
                break;
            case "ARM":
                securityDeviceMode = "ARM";
                securityStatus = "0";
                lastCmd = "SAR";
                break;
            case "INHOUSE":
                securityDeviceMode = "INHOUSE";
                securityStatus = "0";
                lastCmd = "SIH";
                break;
            case "ARMSirenAlert":
                securityStatus = "1";
                lastCmd = "SAR";
                break;
            case "INHOUSESirenAlert":
                securityStatus = "1";
                lastCmd = "SIH";
                break;
        }

        // A user-started change is reported once: a feed entry, then the set-by name posted under
        // "0000".
        if (isClicked) {
            isClicked = false;
            setActFeed(securityDeviceMode);
            setStatusToSetByName("0000");
        }
        String formatedTimeStamp = Utils.getSecurityTimestampToNormal(receivedTimeStamp);
        // The row keeps the received category, siren variants included, so that refresh() can
        // later show the siren state.
        bOneDBHelper.insertSecurityStatus(hubId, securityDeviceCategory, Integer.parseInt(securityDeviceTime), formatedTimeStamp, securityStatus, userName);

        if (lastCmd == null)
            return;

        // While the countdown runs or a disarm is pending, the row is only stored and the set-by
        // line hidden, so the countdown text and the disarm highlight are not overwritten.
        if (!(BOneApplication.isTimerRunning || isDisarmClicked)) {

            if (txtSetBy != null)
                txtSetBy.setVisibility(View.VISIBLE);

            try {

                // The formatted time stamp needs at least two space-separated parts, and
                // parentheses are removed from the second, so "(abc)" becomes "abc". With too few
                // parts the lookup throws and the line keeps its old text, but the tiles are still
                // repainted below.
                String[] dateTime = formatedTimeStamp.split(" ");

                if (dateTime[1].contains("("))
                    dateTime[1] = dateTime[1].replace("(", "");
                if (dateTime[1].contains(")"))
                    dateTime[1] = dateTime[1].replace(")", "");

                // An empty name from the cloud falls back to the stored user name, with commas
                // replaced by spaces.
                if (userName == null || userName.isEmpty()) {
                    userName = sharedPreferences.getString("userName", "");
                    if (userName.contains(",")) {
                        userName = userName.replace(",", " ");
                    }
                }


                if (txtSetBy != null)
                    txtSetBy.setText(getString(R.string.by, userName, dateTime[0], dateTime[1]));


            } catch (Exception e) {
                e.printStackTrace();
            }

            updateUI(lastCmd, Integer.valueOf(securityStatus));

        } else {
            if (txtSetBy != null)
                txtSetBy.setVisibility(View.GONE);
        }
    }

    /**
     * Posts type as the routine's action_status under its id. On success, the routine is saved and
     * the tile repainted from type before the progress closes; on failure, only the progress
     * closes.
     */
    private void setStatus(String deviceB1Id) {
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(deviceB1Id);
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("action_status", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObject reqObject = (JsonObject) parser.parse(reqObj.toString());

        setStatusGsonRequest.setReqObject(reqObject);

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        BOneServiceApi restService = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Call<ResponseBody> setDeviceStatusCall = restService.setDeviceGsonStatus(setStatusGsonRequest);
        setDeviceStatusCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                Loggers.error("ra onResponse==ok==" + jobj.toString());
                saveToDB();
                changeVocationUi(type.equals("true"));
                messageProgressDialog.dismissProgress();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    public void saveToDB() {
        // Writes type as the routine's status, which requires action to be non-null.
        bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), action.getActionId(), type, action);
        Loggers.error("ra " + action.getActionId() + " " + type);
    }


    private void changeVocationUi(boolean selected) {
        // Selected means enabled; invalidate() asks the tile to redraw with its new look.
        if (selected) {
            layoutVocation.setBackground(selectedBackground);
            imgVocationSettings.setImageResource(R.drawable.icon_settings_white);
            txtVocation.setTextColor(whiteTextColor);
        } else {
            layoutVocation.setBackground(normalBackground);
            imgVocationSettings.setImageResource(R.drawable.icon_settings_gray);
            txtVocation.setTextColor(darkTextColor);
        }
        layoutVocation.invalidate();
    }


    /**
     * Sends the vacation on/off value as routine_status through a plain HTTP post to BASE_URL +
     * "event/sendEvent", off the main thread. When it finishes, onPostExecute marks the toggle as
     * pending and schedules getLatestVacationStatus on mHandler 5000 ms later.
     */
    private class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {

        // Tags (Key values) returned by json
        private static final String TAG_STATUS = "status";
        private static final String TAG_MESSAGE = "message";

        private String response = "";
        private Context mContext;
        // To handle the session values
        private SharedPreferences pref_obj;
        // To check the status and message
        private String status = "";
        private String message = "";
        private String mDeviceB1Id;
        private String mDeviceStatus;

        public SendEventAsyncTask(Context context, String deviceB1Id, String deviceStatus) {
            mContext = context;
            mDeviceB1Id = deviceB1Id;
            mDeviceStatus = deviceStatus;
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so pref_obj is ready
            // when sendEvent reads it.
            super.onPreExecute();
            // To handle the session values
            pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendEvent();
            return null;
        }

        private void sendEvent() {
            BOneHttpConnection mHttpCon = new BOneHttpConnection(mContext);
            String url = Constants.BASE_URL + "event/sendEvent";

            JSONObject jsonObject = new JSONObject();
            try {
                // Session values come from the "BoneData" preferences. The hub id is read when the
                // post is built, not when the task was created.
                jsonObject.put("user_id", pref_obj.getString("UserID", ""));
                jsonObject.put("sessionId", pref_obj.getString("SessionID", ""));
                jsonObject.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
                jsonObject.put("origin_id", "1");
                jsonObject.put("hub_id", Hub.getSelectedHubId());
                jsonObject.put("device_b_one_id", mDeviceB1Id);

                JSONObject externalObjectReqObj = new JSONObject();
                externalObjectReqObj.put("routine_status", mDeviceStatus);

                jsonObject.put("reqObject", externalObjectReqObj);

                // An empty response is not logged; a non-empty response that is not JSON throws
                // and is caught below.
                response = mHttpCon.httpPost(url, jsonObject);

                if (!response.isEmpty()) {
                    Loggers.error("ra SendEventAsyncTask response=" + new JSONObject(response));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Loggers.error("ra SendEventAsyncTask postExecute");
            // Runs on the main thread after the post, whatever its outcome.
            isVacationclicked = true;
            mHandler.postDelayed(() -> getLatestVacationStatus(), 5000);
        }
    }
}
