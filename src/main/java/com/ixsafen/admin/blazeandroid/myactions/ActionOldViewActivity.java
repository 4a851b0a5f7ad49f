/*
 * Shows one saved automation rule from the local database: its trigger (the input device), its
 * list of output steps, and two switches for enabling the rule and for its notifications. Edits
 * are made in child screens started for a result and merged back in onActivityResult; Save frames
 * a hub command string, sends it over the shared TCP client, and when the hub answers with EDR the
 * rule is pushed to the cloud and the local rows are rewritten. A switch change goes to the hub
 * over TCP when the phone's Wi-Fi name equals the hub's stored SSID; otherwise it goes to the
 * cloud event endpoint, and the status is then fetched again. The fields command, type,
 * setStatusType and fromAndroid carry state from a send to its asynchronous reply in onResponse,
 * so they assume one request is in flight at a time.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utility;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Receives hub replies through ConnectionListener, changes of both switches through
 * OnCheckedChangeListener, and cloud status results through GetLatestStatusListener; all three
 * paths update the same fields and views.
 */
public class ActionOldViewActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener, GetLatestStatusListener {
    @BindView(R.id.swActionEnable)
    Switch swActionEnable;
    @BindView(R.id.llActionEnable)
    LinearLayout llActionEnable;
    @BindView(R.id.swNotifications)
    Switch swNotifications;
    @BindView(R.id.llNotification)
    LinearLayout llNotification;
    @BindView(R.id.tvHeadActionType)
    TextView tvHeadActionType;
    @BindView(R.id.ivEditInputDevice)
    ImageView ivEditInputDevice;
    @BindView(R.id.tvHeadActionType1)
    TextView tvHeadActionType1;
    @BindView(R.id.tvInputTypeTitle)
    TextView tvInputTypeTitle;
    @BindView(R.id.tvInputTypeTitle1)
    TextView tvInputTypeTitle1;
    @BindView(R.id.tvInputTypeTitle1Value1)
    TextView tvInputTypeTitle1Value1;
    @BindView(R.id.llInputTypeTitle1)
    LinearLayout llInputTypeTitle1;
    @BindView(R.id.tvInputTypeTitle2)
    TextView tvInputTypeTitle2;
    @BindView(R.id.tvInputTypeTitle1Value2)
    TextView tvInputTypeTitle1Value2;
    @BindView(R.id.llInputTypeTitle2)
    LinearLayout llInputTypeTitle2;
    @BindView(R.id.lvActivities)
    LinearLayout lvActivities;
    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.textView12)
    TextView textView12;
    /**
     * The rule being shown, taken from the required "action" intent extra; its id is the key for
     * every database call, hub command and cloud request on this screen.
     */
    private Action action;
    /**
     * Connected-device row whose bone id equals the action id; its name and room are passed to
     * every child screen as "actionname" and "roomname".
     */
    private ConnectedDeviceModel connectedDeviceModel;
    private Typeface font;
    /**
     * Request codes for startActivityForResult; onActivityResult only uses them to tell the input
     * edit, output edit and output add results apart.
     */
    private static final int INPUT_EDIT = 0x00003039;
    private static final int OUTPUT_EDIT = 0x0000D431;
    private static final int OUTPUT_ADD = 0x000030A5;
    private ActionOldViewActivity ref;
    /**
     * Shared TCP client instance; this screen registers itself as its connection listener in
     * onCreate and again in onResume.
     */
    private BOneTCPClient bOneTCPClient;
    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Trigger of the rule; replaced when the input editor returns, and written back by
     * updateActionInDB after a successful save.
     */
    private ActionInputDevice actionInputDevice;
    /**
     * Output steps in display order; each row's edit and delete icons look up their device in this
     * list by index when they are tapped.
     */
    private ArrayList<ActionOutputDevice> actionOutputDevices;
    /**
     * Input part of the hub command, either framed locally by frameInputCommand or returned as
     * text by the input editor.
     */
    private String finalInputCommand;
    private String finalOutputCommand;
    /**
     * Complete EDR command of the last save; updateActionInCloud sends it to the cloud as the
     * rule's final command.
     */
    private String finalHubCommand;
    /**
     * Builder form of the input part; when it is set, btnSaveClick uses it in preference to
     * finalInputCommand, and an input edit clears it.
     */
    private StringBuilder actionInputCommand;
    private StringBuilder actionOutputCommand;
    private StringBuilder actionHubCommand;
    /**
     * Set by btnSaveClick and read in the setStatus success callback to decide whether to show the
     * vacation confirmation; cleared there afterwards.
     */
    private boolean saveClicked;
    /**
     * Hub network details from the database; element 0 is compared with the phone's current Wi-Fi
     * name to decide between TCP and cloud.
     */
    private String[] ssidDetails;
    /**
     * Delay in milliseconds after which saveToDB turns a quick action's enable switch back off.
     */
    private final int AFTER_INTERVAL = 5000;
    private String command;
    /**
     * Requested switch value as "true" or "false"; setStatus, saveToDB and updateLatestStatus read
     * it after the reply arrives.
     */
    private String type = "";
    /**
     * Which switch was last changed: "actionstatus", "notifyme", or "" before any change. It picks
     * the field sent by setStatus and SendEventAsyncTask and how updateLatestStatus closes the
     * progress dialog.
     */
    private String setStatusType = "";
    /**
     * Bone ids of output devices dropped from the rule; updateActionInDB deletes their rows when
     * the save completes.
     */
    private ArrayList<String> deletedBonIds = new ArrayList<>();
    /**
     * Set by any edit, add or delete; when true, leaving the screen asks whether to save first.
     */
    private boolean isAnyThingChanged = false;
    /**
     * Set just before every send so onResponse can tell a reply to this screen's own command from
     * a hub message caused elsewhere; each handled reply clears it.
     */
    private boolean fromAndroid = false;
    /**
     * Mode and fan codes compared with the before-delay and after-delay fields of "0A" thermostat
     * outputs in updateOutPutDevices.
     */
    private String heatModeZigBee = "04";
    private String coolModeZigBee = "03";
    private String heatModeZwave = "01";
    private String coolModeZwave = "02";
    private String autoModeZwave = "03";
    private String offMode = "00";
    private String controlType = "02";
    private String loadNumber = "01";
    private String fanAutoZigBee = "05";
    private String fanOnZigBee = "04";
    /**
     * Alpha applied to controls that are disabled while the hub is offline.
     */
    private float disabled = 0.3f;
    /**
     * True when the "from" extra is "security"; switches titles, child-screen extras and messages
     * to the vacation wording.
     */
    private boolean isFromSecurity = false;
    /**
     * When true, btnSaveClick and btnAddAnotherClick skip their network checks, btnSaveClick
     * builds but does not send, and output rows keep their icons enabled.
     */
    private boolean skip = false;

    /**
     * Reads a string of binary digits, adding 2 raised to the position from the right for each
     * '1'; "101" gives 4 + 1 = 5. Any character other than '1' counts as zero. The sum is kept in
     * an int through a double, so a value past Integer.MAX_VALUE saturates there.
     */
    public static int integerfrmbinary(String s) {
        int binVal = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '1') {
                double digit = Math.pow(2.0, s.length() - 1 - i);
                binVal += digit;
            }
        }
        return binVal;
    }

    /**
     * Lowercase hexadecimal with no padding: 10 gives "a" and 255 gives "ff"; negative values give
     * their 32-bit two's-complement form.
     */
    public static String convert(int value) {
        return Integer.toHexString(value);
    }

    /**
     * Builds the screen: binds views, reads the intent, loads the rule with its trigger and
     * outputs from the database, drops outputs whose device no longer exists, draws everything,
     * and only then attaches the switch listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_action_view);
        ref = this;
        ButterKnife.bind(ref);
        // With the hub offline, editing the trigger, adding a step and saving are dimmed and
        // disabled; updateOutPutDevices does the same for each row's icons.
        if (!Hub.getHubStatus()) {
            ivEditInputDevice.setEnabled(false);
            ivEditInputDevice.setClickable(false);
            ivEditInputDevice.setAlpha(disabled);
            btnAddAnother.setEnabled(false);
            btnAddAnother.setClickable(false);
            btnAddAnother.setAlpha(disabled);
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
            btnSave.setAlpha(disabled);
        }

        Loggers.error("ra hub " + Hub.getHubStatus());
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The "from" extra is optional; the "action" extra is read without a check, so this screen
        // has to be started with it.
        String from1 = null;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("from"))
            from1 = getIntent().getExtras().getString("from");
        action = (Action) getIntent().getExtras().getSerializable("action");

        TextView txtTitle = (TextView) toolbar
                .findViewById(R.id.txtTitle);
        if (from1 != null && from1.equalsIgnoreCase("security"))
            isFromSecurity = true;
        else isFromSecurity = false;
        // In security mode the title is the vacation label and the edit icon keeps its layout
        // visibility; otherwise the rule name is shown and the icon is made visible.
        if (isFromSecurity)
            txtTitle.setText(getString(R.string.vacation));
        else {
            ivEditInputDevice.setVisibility(View.VISIBLE);
            txtTitle.setText(action.getName());
        }
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(
                    R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvHeadActionType.setTypeface(font);
        tvHeadActionType1.setTypeface(font);
        tvInputTypeTitle.setTypeface(font);
        tvInputTypeTitle1.setTypeface(font);
        tvInputTypeTitle1Value1.setTypeface(font);
        tvInputTypeTitle2.setTypeface(font);
        tvInputTypeTitle1Value2.setTypeface(font);
        textView11.setTypeface(font);
        textView12.setTypeface(font);
        // The listener is set here and again in onResume, since child screens may take the shared
        // client's listener while they are open.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        alertDialog = new MessageAlertDialog(this);
        // The alert dialog starts with its cancel button hidden; the flows that need a cancel
        // choice make it visible themselves.
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);
        // A time trigger ("01") needs its day selection and a location trigger ("06" or "07")
        // needs its region, because updateInputDevice reads them when drawing.
        actionInputDevice = bOneDBHelper.getInputDevice(Hub.getSelectedHubId(), action.getActionId());
        if (actionInputDevice.cmdType.equalsIgnoreCase("01")) {
            actionInputDevice.setActionDaySelection(bOneDBHelper.getActionDaySelection(Hub.getSelectedHubId(), action.getActionId()));
        } else if (actionInputDevice.cmdType.equalsIgnoreCase("06") || actionInputDevice.cmdType.equalsIgnoreCase("07")) {
            actionInputDevice.setActionRegion(bOneDBHelper.getActionRegion(Hub.getSelectedHubId(), action.getActionId()));
        }
        actionOutputDevices = bOneDBHelper.getOutPutDevices(Hub.getSelectedHubId(), action.getActionId());
        // Light outputs ("02") get their before-delay and after-delay light settings, stored under
        // the tags "input" and "output"; updateActionInDB writes them back with the same tags.
        for (int i = 0; i < actionOutputDevices.size(); i++) {
            String cmd_type = actionOutputDevices.get(i).getCmdType();
            if (cmd_type.equalsIgnoreCase("02")) {
                actionOutputDevices.get(i).setActionsBeforeDelayLights(bOneDBHelper.getOutPutDevicesofLight(Hub.getSelectedHubId(), actionOutputDevices.get(i).getRoutinId(), actionOutputDevices.get(i).getBoneId(), "input"));
                actionOutputDevices.get(i).setActionsAfterDelayLights(bOneDBHelper.getOutPutDevicesofLight(Hub.getSelectedHubId(), actionOutputDevices.get(i).getRoutinId(), actionOutputDevices.get(i).getBoneId(), "output"));
            }
        }
        // Starts the cloud status fetch with a progress dialog; updateLatestStatus later sets both
        // switches from the result and closes it.
        getLatestStatus();
        ArrayList<ActionOutputDevice> deletedDevices = new ArrayList<>();
        ArrayList<ActionOutputDevice> remainedDevices = new ArrayList<>();
        // Each output is kept only if its device still exists in the connected-device table; the
        // bone ids of the rest are remembered so the next save deletes their rows.
        for (int i = 0; i < actionOutputDevices.size(); i++) {
            ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(actionOutputDevices.get(i).getBoneId(), Hub.getSelectedHubId());
            if (connectedDeviceModel == null) {
                deletedDevices.add(actionOutputDevices.get(i));
                deletedBonIds.add(actionOutputDevices.get(i).getBoneId());
            } else remainedDevices.add(actionOutputDevices.get(i));
        }
        actionOutputDevices.clear();
        actionOutputDevices.addAll(remainedDevices);
        // With no output left the rule cannot run, so deleting it is offered: OK resets the dialog
        // buttons, shows a 60-second progress and sends DLR over TCP, and the DLR reply in
        // onResponse calls deleteAction. Cancel only closes the dialog.
        if (actionOutputDevices.size() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.all_devices_deleted_in_action));
            alertDialog.setOkButtonListener(getResources().getString(R.string.delete), view -> {
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
                });
                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view2 -> {
                });
                alertDialog.setCancelButtonVisibility(View.GONE);
                messageProgressDialog.showProgress(getResources().getString(R.string.deleting_action), 60000, getResources().getString(R.string.unable_to_delete));
                // For hub "H1" and action "A7" this gives "$50H1DLRA7#".
                String s = "$50" + Hub.getSelectedHubId() + "DLR" + action.getActionId() + "#";
                bOneTCPClient.connect(success -> {
                    if (success == 1) {
                        sendCommand(Charset.defaultCharset().encode(s));
                    } else {
                        messageProgressDialog.dismissProgress();
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                    }
                });

            });
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> {
                alertDialog.dismissAlert();
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
            });
        } else if (deletedDevices.size() > 0) {
            String deletedDevicesNames = "";
            for (int i = 0; i < deletedDevices.size(); i++)
                deletedDevicesNames = deletedDevicesNames + (i + 1) + ". " + deletedDevices.get(i).getDeviceName() + "\n";
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.following_devices_deleted_in_action) + "\n" + deletedDevicesNames + "\nDo you want to save this action?");
            alertDialog.setOkButtonListener(getResources().getString(R.string.save), view -> {
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
                btnSaveClick();
            });
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> {
                alertDialog.dismissAlert();
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
            });
            btnSave.setVisibility(View.GONE);
        }
        // Looks up the row whose bone id is the action id, the same lookup used for outputs above
        // but keyed by the rule itself.
        connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(action.getActionId(), Hub.getSelectedHubId());
        updateInputDevice();
        updateOutPutDevices();
        // A quick action ("02") always starts with its enable switch off; other rules follow the
        // stored status, where only "true" counts as on.
        if (!actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
            if (action.getActionStatus().equalsIgnoreCase("true")) {
                swActionEnable.setChecked(true);
            } else {
                swActionEnable.setChecked(false);
            }
        } else {
            swActionEnable.setChecked(false);
        }
        if (action.getNotify_me() != null && action.getNotify_me().equalsIgnoreCase("true")) {
            swNotifications.setChecked(true);
        } else {
            swNotifications.setChecked(false);
        }
        ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        // Adding steps is offered only while fewer than five outputs exist; onActivityResult and
        // onDeviceDeleteClicked apply the same limit.
        if (actionOutputDevices.size() < 5) {
            btnAddAnother.setVisibility(View.VISIBLE);
        } else {
            btnAddAnother.setVisibility(View.GONE);
        }
        // Save stays hidden until an edit, add or delete makes it visible.
        btnSave.setVisibility(View.GONE);
        // The listeners are attached after the setChecked calls above, so loading the stored state
        // does not send anything.
        swNotifications.setOnCheckedChangeListener(this);
        swActionEnable.setOnCheckedChangeListener(this);
    }

    /**
     * Shows a 20-second progress and starts GetLatestStatus with this screen as listener; the
     * request id passed alongside is fixed, and the result arrives in updateLatestStatus.
     */
    private void getLatestStatus() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000);
        new GetLatestStatus(ActionOldViewActivity.this, action.getActionId(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563");
    }

    /**
     * Both switches follow one pattern: record which switch changed, then on the hub's own Wi-Fi
     * try TCP, and elsewhere, or when connecting fails, post to the cloud through
     * SendEventAsyncTask. The cloud path needs the hub marked online and internet access; without
     * internet the switch is set back to its previous value.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.swActionEnable:
                setStatusType = "actionstatus";
                String wifiName = Utils.getWifiSSID(ref);
                // Only an exact match of the stored hub SSID with the current Wi-Fi name takes the
                // TCP path; a missing stored SSID always goes to the cloud path.
                if (ssidDetails[0] != null && ssidDetails[0].equals(wifiName)) {
                    // The enable command ends with "1" for on and "0" for off; for hub "H1" and
                    // action "A7", turning it on gives "$50H1ENRA71#".
                    command = "$50" + Hub.getSelectedHubId() + "ENR" + action.getActionId();
                    if (b) {
                        command = command + "1";
                        type = "true";
                    } else {
                        command = command + "0";
                        type = "false";
                    }
                    command = command + "#";
                    // On a connection the command is sent and the switch waits for the ENR reply
                    // in onResponse, which calls setStatus to update the cloud.
                    bOneTCPClient.connect(success -> {
                        if (success == 1) {
                            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000);
                            sendCommand(Charset.defaultCharset().encode(command));
                        } else {
                            // With the hub marked offline nothing is sent and an alert is shown;
                            // the switch keeps the position the user gave it.
                            if (!checkHubStatus()) {
                                messageProgressDialog.dismissProgress();
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                                return;
                            }
                            if (BOneConnectivityManager.isInternetConnectionAvailable(ref)) {
                                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
                                // type must be set before the task starts, since the later status
                                // refresh and any setStatus call compare it with the result.
                                type = b ? "true" : "false";
                                new SendEventAsyncTask(ref, action.getActionId(), b ? "1" : "0").execute();
                            } else {
                                messageProgressDialog.dismissProgress();
                                // Setting the switch back goes through this listener again, now
                                // with the previous value.
                                swActionEnable.setChecked(!b);
                                alertDialog.setCancelButtonVisibility(View.GONE);
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                            }
                        }
                    });
                } else {

                    if (!checkHubStatus()) {
                        messageProgressDialog.dismissProgress();
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                        return;
                    }
                    if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
                        type = b ? "true" : "false";
                        new SendEventAsyncTask(this, action.getActionId(), b ? "1" : "0").execute();
                    } else {
                        messageProgressDialog.dismissProgress();
                        swActionEnable.setChecked(!b);
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                }

                break;
            // Same flow as the enable switch, but the hub command uses RNM and the progress on the
            // TCP path has no timeout argument.
            case R.id.swNotifications:
                setStatusType = "notifyme";
                wifiName = Utils.getWifiSSID(ref);
                if (ssidDetails[0] != null && ssidDetails[0].equals(wifiName)) {
                    command = "$50" + Hub.getSelectedHubId() + "RNM" + action.getActionId();
                    if (b) {
                        command = command + "1";
                        type = "true";
                    } else {
                        command = command + "0";
                        type = "false";
                    }
                    command = command + "#";
                    bOneTCPClient.connect(success -> {
                        if (success == 1) {
                            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                            sendCommand(Charset.defaultCharset().encode(command));
                        } else {
                            if (!checkHubStatus()) {
                                messageProgressDialog.dismissProgress();
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                                return;
                            }
                            if (BOneConnectivityManager.isInternetConnectionAvailable(ref)) {
                                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
                                type = b ? "true" : "false";
                                new SendEventAsyncTask(ref, action.getActionId(), b ? "1" : "0").execute();
                            } else {
                                messageProgressDialog.dismissProgress();
                                swNotifications.setChecked(!b);
                                alertDialog.setCancelButtonVisibility(View.GONE);
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                            }
                        }
                    });
                } else {
                    if (!checkHubStatus()) {
                        messageProgressDialog.dismissProgress();
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                        return;
                    }
                    if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
                        type = b ? "true" : "false";
                        new SendEventAsyncTask(this, action.getActionId(), b ? "1" : "0").execute();
                    } else {
                        messageProgressDialog.dismissProgress();
                        swNotifications.setChecked(!b);
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                    }
                }

                break;
        }
    }

    /**
     * Opens the trigger editor in "edit" mode with the current input device; the result is merged
     * under INPUT_EDIT in onActivityResult. Unlike add and save, no Wi-Fi check is made here.
     */
    @OnClick(R.id.ivEditInputDevice)
    public void ivEditInputDeviceClick() {
        Intent intent = new Intent(this, ActionTypeActivity.class);
        intent.putExtra("actionname", connectedDeviceModel.getDeviceName());
        intent.putExtra("roomname", connectedDeviceModel.getmRoomName());
        intent.putExtra("from", "edit");
        if (isFromSecurity)
            intent.putExtra("from2", "security");
        intent.putExtra("device", actionInputDevice);
        startActivityForResult(intent, INPUT_EDIT);
    }

    /**
     * Adding is allowed when the Wi-Fi name is unknown, no SSID is stored for the hub, or the two
     * match; on another named network an alert is shown instead.
     */
    @OnClick(R.id.btnAddAnother)
    public void btnAddAnotherClick() {
        String wifiName = Utils.getWifiSSID(this);
        String[] ssid = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        if (!skip) {
            if (wifiName == null || ssid[0] == null || ssid[0].equals(wifiName)) {
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.cant_update_actions_outside));
                return;
            }
        }
        Intent intent = new Intent(this, ActionDevicesActivity.class);
        intent.putExtra("actionname", connectedDeviceModel.getDeviceName());
        intent.putExtra("roomname", connectedDeviceModel.getmRoomName());
        intent.putExtra("from", "add");
        if (isFromSecurity)
            intent.putExtra("from2", "security");
        // The current list is passed along with the "add" mode; the chosen device returns under
        // OUTPUT_ADD and is appended with the next serial number.
        intent.putExtra("activities", actionOutputDevices);
        startActivityForResult(intent, OUTPUT_ADD);
    }

    /**
     * Frames and sends the full rule to the hub. The network checks are the same as for adding,
     * plus a general network check, and both are skipped when skip is set.
     */
    @OnClick(R.id.btnSave)
    public void btnSaveClick() {
        String wifiName = Utils.getWifiSSID(this);
        String[] ssid = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        if (!skip) {
            if (wifiName == null || ssid[0] == null || ssid[0].equals(wifiName)) {
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.cant_update_actions_outside));
                return;
            }
            if (Utils.isNetworkAvailable()) {
            } else {
                alertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
                return;
            }
        }
        // The command is "$50", hub id, "EDR", action id, a two-digit output count, the input
        // part, the output part, then "#". With no outputs nothing is built or sent.
        actionHubCommand = new StringBuilder();
        if (actionOutputDevices.size() > 0) {
            actionOutputCommand = new StringBuilder();
            actionHubCommand.append("$");
            actionHubCommand.append("50");
            actionHubCommand.append(Hub.getSelectedHubId());
            actionHubCommand.append("EDR");
            actionHubCommand.append(action.getActionId());
            // The count gets a single leading zero, so three outputs give "03"; the five-output
            // limit keeps it at two digits.
            String size = "" + 0 + actionOutputDevices.size();
            actionHubCommand.append(size);
            // The input part is framed only when none exists; after an input edit the editor's
            // string is already in finalInputCommand.
            if (finalInputCommand == null)
                frameInputCommand();
            // A null output part stops the save here, before any progress dialog is shown.
            String outputs = Command.frameRuleOutputs(this, actionOutputDevices);
            if (outputs == null) return;
            actionOutputCommand.append(outputs);
            finalOutputCommand = outputs;
            // Marks the save so that the setStatus success path can show the vacation
            // confirmation.
            saveClicked = true;
            finalHubCommand = actionHubCommand.toString();
            // If frameInputCommand ran since the last input edit, its builder is used. Otherwise
            // the input part is the command string the input editor returned in onActivityResult.
            if (actionInputCommand != null)
                finalHubCommand += actionInputCommand.toString();
            else finalHubCommand += finalInputCommand;
            finalHubCommand += actionOutputCommand.toString();
            finalHubCommand += "#";
            // Hubs reporting version 1.0 revision 5 refuse commands longer than 1200 characters
            // here, and the rule is not sent.
            if (Hub.getVer() == 1.0f && Hub.getRevNumber() == 5 && finalHubCommand.length() > 1200) {
                alertDialog.setOkButtonListener("OK", null);
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getString(R.string.unable_to_create_rule));
                return;
            }
            // The 60-second progress stays open until the EDR reply arrives in onResponse, which
            // replaces it with the cloud update progress.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 60000);
            Loggers.error("Final Hub Command: " + finalHubCommand);
            // With skip set, the command is only built and logged.
            if (skip) {
                return;
            }
            sendCommand(Charset.defaultCharset().encode(finalHubCommand));
        }
    }

    /**
     * Sets both the builder and its text; btnSaveClick then uses the builder.
     */
    private void frameInputCommand() {
        actionInputCommand = Command.frameInputCommand(actionInputDevice);
        finalInputCommand = actionInputCommand.toString();
        Loggers.error("Final Input Command: " + finalInputCommand);
    }

    /**
     * The hub counts as online unless the first stored status field is "" or "0".
     */
    private boolean checkHubStatus() {
        String[] hub_status = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        boolean status = true;
        if (hub_status[0].equals("") || hub_status[0].equals("0"))
            return false;
        return status;
    }

    /**
     * fromAndroid must be set before the send so the reply is treated as this screen's own. An
     * interrupted send is only printed, and the open progress dialog then closes on its own
     * timeout.
     */
    private void sendCommand(ByteBuffer message) {
        try {
            fromAndroid = true;
            bOneTCPClient.send(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a cloud status result to the switches and database. A null result only closes the
     * progress dialog.
     */
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String requestType) {
        if (jsonObject == null) {
            messageProgressDialog.dismissProgress();
            return;
        }
        try {
            String notify_me = jsonObject.getString("notify_me");
            // Each switch's listener is removed while it is set, so showing the result does not
            // send a new command.
            swNotifications.setOnCheckedChangeListener(null);
            // Both "true" and "1" count as on; the database receives "true" or "false", while the
            // in-memory action gets "1" or "0".
            if (notify_me.equalsIgnoreCase("true") || notify_me.equalsIgnoreCase("1")) {
                bOneDBHelper.updateRoutineNotifyMeStatus(Hub.getSelectedHubId(), action.getActionId(), "true", action);
                swNotifications.setChecked(true);
                action.setNotify_me("1");
            } else {
                bOneDBHelper.updateRoutineNotifyMeStatus(Hub.getSelectedHubId(), action.getActionId(), "false", action);
                swNotifications.setChecked(false);
                action.setNotify_me("0");
            }
            swNotifications.setOnCheckedChangeListener(this);
            String action_status = jsonObject.getString("action_status");
            swActionEnable.setOnCheckedChangeListener(null);
            // A quick action's enable switch is left unchanged, since its stored status is not
            // shown.
            if (!actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                if (action_status.equalsIgnoreCase("true")) {
                    bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), action.getActionId(), "true", action);
                    swActionEnable.setChecked(true);
                } else {
                    bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), action.getActionId(), "false", action);
                    swActionEnable.setChecked(false);
                }
            }
            // The listener is attached again after the switch is set, for a quick action too.
            swActionEnable.setOnCheckedChangeListener(this);
            // The progress dialog closes here for the initial load and for a notification change.
            if (setStatusType.equalsIgnoreCase(""))
                messageProgressDialog.dismissProgress();
            if (setStatusType.equalsIgnoreCase("notifyme"))
                messageProgressDialog.dismissProgress();
            // For an enable change that the cloud confirms, the local status is updated and an
            // enable or disable feed entry is posted; setActFeed closes the dialog when that post
            // finishes. An unchanged status closes it at once.
            if (setStatusType.equalsIgnoreCase("actionstatus")) {
                if (!action.getActionStatus().equalsIgnoreCase(action_status)) {
                    action.setActionStatus(action_status);
                    if (type.equalsIgnoreCase("true")) {
                        setActFeed("enable");
                    } else {
                        setActFeed("disable");
                    }
                } else messageProgressDialog.dismissProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the trigger card from the input command type: a header and up to two label and value
     * rows. A type not listed leaves the views unchanged.
     */
    private void updateInputDevice() {
        switch (actionInputDevice.getCmdType()) {
            case "01":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                llInputTypeTitle2.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Day & Time Selection");
                tvInputTypeTitle1.setText("Selected Days");
                ActionDaySelection actionDaySelection = actionInputDevice.getActionDaySelection();
                String daysCode = actionDaySelection.getDayStatus();
                // The day flags are comma-separated and start at Sunday: "1,0,1,0,0,0,0" builds "
                // sun, tue,", the trailing comma is cut, and the row reads ":  sun, tue".
                String[] dayArray = daysCode.split(",");
                String days = "";
                for (int i = 0; i < dayArray.length; i++) {
                    switch (i) {
                        case 0:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " sun" + ",";
                            }
                            break;
                        case 1:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " mon" + ",";
                            }
                            break;
                        case 2:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " tue" + ",";
                            }
                            break;
                        case 3:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " wed" + ",";
                            }
                            break;
                        case 4:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " thu" + ",";
                            }
                            break;
                        case 5:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " fri" + ",";
                            }
                            break;
                        case 6:
                            if (dayArray[i].equalsIgnoreCase("1")) {
                                days = days + " sat" + ",";
                            }
                            break;
                    }
                }
                // With no day selected the string is empty, substring throws, and the value row
                // keeps its earlier text.
                try {
                    days = days.substring(0, days.length() - 1);
                    tvInputTypeTitle1Value1.setText(": " + days);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tvInputTypeTitle2.setText(getResources().getString(R.string.selected_time));
                tvInputTypeTitle1Value2.setText(": " + actionDaySelection.getTime() + "  (24Hr format)");
                break;
            // A quick action has no condition to show, so both rows are hidden.
            case "02":
                tvInputTypeTitle.setText(getResources().getString(R.string.Quick_action));
                llInputTypeTitle1.setVisibility(View.GONE);
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "03":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Switches - " + actionInputDevice.getDeviceName() + "(" + actionInputDevice.getRoomName() + ")");
                tvInputTypeTitle1.setText(getResources().getString(R.string.select_state));
                tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("1") ? ": On" : ": Off");
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "04":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Sensors - " + actionInputDevice.getDeviceName() + " - " + actionInputDevice.getRoomName());
                tvInputTypeTitle1.setText(getResources().getString(R.string.sensor_state));
                // Two listed categories use the flood wording; one listed category and the empty
                // category use the vibration wording; every other category uses the motion
                // wording. In each case status "1" means detected.
                if (actionInputDevice.getDeviceCategory().equalsIgnoreCase("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1") || actionInputDevice.getDeviceCategory().equalsIgnoreCase("c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f"))
                    tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("1") ? ": Flood Detected" : ": Everything is Ok");
                else if (actionInputDevice.getDeviceCategory().equalsIgnoreCase("ac76c6e9-621d-4d4f-b575-f0964f9c1b1f") || actionInputDevice.getDeviceCategory().equalsIgnoreCase(""))
                    tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("1") ? ": Vibration Detected" : ": Everything is Ok");
                else
                    tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("1") ? ": Motion Detected" : ": Everything is Ok");
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "05":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Open/Close Sensor - " + actionInputDevice.getDeviceName() + " - " + actionInputDevice.getRoomName());
                tvInputTypeTitle1.setText(getResources().getString(R.string.door_state));
                tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("1") ? ": Door Open" : ": Door Close");
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "06":
                tvInputTypeTitle.setText(getResources().getString(R.string.Arriving_location));
                tvInputTypeTitle1.setText(getResources().getString(R.string.selected_radius));
                ActionRegion actionRegion1 = actionInputDevice.getActionRegion();
                // The stored radius is shown with " Meters".
                tvInputTypeTitle1Value1.setText(actionRegion1.getRadius() + " Meters");
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "07":
                tvInputTypeTitle.setText(getResources().getString(R.string.Departing_location));
                tvInputTypeTitle1.setText(getResources().getString(R.string.selected_radius));
                ActionRegion actionRegion2 = actionInputDevice.getActionRegion();
                tvInputTypeTitle1Value1.setText(actionRegion2.getRadius() + " Meters");
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "08":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Multi Sensors - " + actionInputDevice.getDeviceName() + " - " + actionInputDevice.getRoomName());
                tvInputTypeTitle1.setText(getResources().getString(R.string.sensor_state));
                String type = "";
                // The threshold is parsed as an integer in every branch below, so it must hold
                // digits.
                String temperature_level = actionInputDevice.getThreshold();
                temperature_level.replaceFirst("^0+(?!$)", "");
                // Sensor type "00" is temperature, stored in Fahrenheit. It is shown in Celsius
                // when the preference is "C", rounded to the nearest degree: 77 gives 25°C, 64 gives 18°C.
                if (actionInputDevice.getSensorType().equalsIgnoreCase("00")) {
                    type = getResources().getString(R.string.Temperature);
                    if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                        temperature_level = "" + Math.round((Integer.parseInt(temperature_level) - 32) * 5 / 9f) + getResources().getString(R.string.degree_sign) + "C";
                    } else {
                        temperature_level = Integer.parseInt(temperature_level) + getResources().getString(R.string.degree_sign) + "F";
                    }
                } else if (actionInputDevice.getSensorType().equalsIgnoreCase("01")) {
                    type = getResources().getString(R.string.Light_Intensity);
                    temperature_level = Integer.parseInt(temperature_level) + "LUX";
                } else if (actionInputDevice.getSensorType().equalsIgnoreCase("02")) {
                    type = getResources().getString(R.string.humidity);
                    temperature_level = Integer.parseInt(temperature_level) + "%";
                } else if (actionInputDevice.getSensorType().equalsIgnoreCase("03")) {
                    type = getResources().getString(R.string.uv);
                    temperature_level = "" + Integer.parseInt(temperature_level);
                }
                tvInputTypeTitle1Value1.setText(": " + type);
                // Operator "0" shows "<" and any other value ">", giving for example ":  >  25°C".
                String cond_operator = actionInputDevice.getCondOperator().equalsIgnoreCase("0") ? "<" : ">";
                tvInputTypeTitle2.setText(getResources().getString(R.string.condition) + "     ");
                tvInputTypeTitle1Value2.setText(":  " + cond_operator + "  " + temperature_level);
                break;
            case "09":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Trackers - " + actionInputDevice.getDeviceName() + "(" + actionInputDevice.getRoomName() + ")");
                tvInputTypeTitle1.setText(getResources().getString(R.string.sensor_state));
                // Tracker status "1" means out of range, "0" means pressed, and any other value
                // means in range.
                if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1"))
                    tvInputTypeTitle1Value1.setText(": " + getResources().getString(R.string.When_tracker_outofrange));
                else if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("0"))
                    tvInputTypeTitle1Value1.setText(": " + getResources().getString(R.string.When_tracker_pressed));
                else tvInputTypeTitle1Value1.setText(": " + getResources().getString(R.string.When_tracker_inrange));
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "0A":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Universal Sensor - " + actionInputDevice.getDeviceName() + " - " + actionInputDevice.getRoomName());
                tvInputTypeTitle1.setText(getResources().getString(R.string.sensor_state));
                String input = "";
                // Sensor type "1" is input 1 and anything else input 2; status "1" is Open and
                // anything else Close, as in ": Input 2, Close".
                if (actionInputDevice.getSensorType().equalsIgnoreCase("1")) {
                    input = ": Input 1, ";
                } else input = ": Input 2, ";
                String status = "";
                if (actionInputDevice.getDeviceStatus().equalsIgnoreCase("1")) {
                    status = "Open";
                } else status = "Close";
                tvInputTypeTitle1Value1.setText(input + status);
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "0B":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText("Camera - " + actionInputDevice.getDeviceName() + " - " + actionInputDevice.getRoomName());
                tvInputTypeTitle1.setText(getResources().getString(R.string.camera_state));
                // Camera status "1" selects the motion wording and any other value the human
                // wording.
                tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("1") ? ": " + getResources().getString(R.string.When_motion_event_occured) : ": " + getResources().getString(R.string.When_human_event_occured));
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
            case "0C":
                llInputTypeTitle1.setVisibility(View.VISIBLE);
                tvInputTypeTitle.setText(getResources().getString(R.string.door_locks) + " - " + actionInputDevice.getDeviceName() + " - " + actionInputDevice.getRoomName());
                tvInputTypeTitle1.setText(getResources().getString(R.string.lock_state));
                // For locks the test is on "0", which selects the locked wording; any other value
                // selects unlocked.
                tvInputTypeTitle1Value1.setText(actionInputDevice.getDeviceStatus().equalsIgnoreCase("0") ? ": " + getResources().getString(R.string.when_door_locked) : ": " + getResources().getString(R.string.when_door_unlocked));
                llInputTypeTitle2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds every output row from the list. Each row shows the device and room, the
     * before-delay state, the delay, and the after-delay state, or "NA" when the delay is "NA". It
     * runs after every change to the list so positions and views stay in step.
     */
    private void updateOutPutDevices() {
        lvActivities.removeAllViews();
        for (int i = 0; i < actionOutputDevices.size(); i++) {
            final ActionOutputDevice actionOutputDevice = actionOutputDevices.get(i);
            String output_command = actionOutputDevice.getCmdType();
            View v = LayoutInflater.from(ActionOldViewActivity.this).inflate(R.layout.item_action_output_devices, lvActivities, false);
            TextView tvOutputDeviceTitle = (TextView) v.findViewById(R.id.tvOutputDeviceTitle);
            TextView tvOutputDeviceTitle1Value1 = (TextView) v.findViewById(R.id.tvOutputDeviceTitle1Value1);
            TextView tvOutputDeviceTitle1Value2 = (TextView) v.findViewById(R.id.tvOutputDeviceTitle1Value2);
            TextView tvOutputDeviceTitle1Value3 = (TextView) v.findViewById(R.id.tvOutputDeviceTitle1Value3);
            TextView tvOutputDeviceTitle1 = (TextView) v.findViewById(R.id.tvOutputDeviceTitle1);
            TextView tvOutputDeviceTitle2 = (TextView) v.findViewById(R.id.tvOutputDeviceTitle2);
            TextView tvOutputDeviceTitle3 = (TextView) v.findViewById(R.id.tvOutputDeviceTitle3);
            ImageView ivDelete = (ImageView) v.findViewById(R.id.ivDelete);
            ImageView ivEdit = (ImageView) v.findViewById(R.id.ivEdit);
            // Row icons are dimmed only while the hub is offline and skip is false.
            if (!Hub.getHubStatus() && !skip) {
                ivDelete.setEnabled(false);
                ivDelete.setClickable(false);
                ivDelete.setAlpha(disabled);
                ivEdit.setEnabled(false);
                ivEdit.setClickable(false);
                ivEdit.setAlpha(disabled);
            }
            tvOutputDeviceTitle.setTypeface(font);
            tvOutputDeviceTitle1Value1.setTypeface(font);
            tvOutputDeviceTitle1Value2.setTypeface(font);
            tvOutputDeviceTitle1Value3.setTypeface(font);
            tvOutputDeviceTitle1.setTypeface(font);
            tvOutputDeviceTitle2.setTypeface(font);
            tvOutputDeviceTitle3.setTypeface(font);
            tvOutputDeviceTitle.setText(actionOutputDevice.getDeviceName() + " - " + actionOutputDevice.getRoomName());
            // Outputs of this category show their stored before and after status text as it is.
            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                String beforeStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                String afterStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                tvOutputDeviceTitle1Value1.setText(beforeStatus);
                tvOutputDeviceTitle1Value2.setText(": " + actionOutputDevice.getDelay());
                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                    tvOutputDeviceTitle1Value3.setText(": NA");
                else tvOutputDeviceTitle1Value3.setText(afterStatus);
            } else if (output_command.equalsIgnoreCase("0B")) {
                tvOutputDeviceTitle1Value1.setText(actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1") ? ": LOCK" : ": UNLOCK");
                tvOutputDeviceTitle1Value2.setText(": " + actionOutputDevice.getDelay());
                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                    tvOutputDeviceTitle1Value3.setText(": NA");
                else
                    tvOutputDeviceTitle1Value3.setText(actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1") ? ": LOCK" : ": UNLOCK");
            } else if (output_command.equalsIgnoreCase("01") || output_command.equalsIgnoreCase("05") || output_command.equalsIgnoreCase("0C") || output_command.equalsIgnoreCase("06") || output_command.equalsIgnoreCase("08") || output_command.equalsIgnoreCase("0D") || output_command.equalsIgnoreCase("0E")) {

                if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") ||
                        actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") ||
                        actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                    tvOutputDeviceTitle1Value1.setText(actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1") ? ": CLOSE" : ": OPEN");
                } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e") || actionOutputDevice.getDevicecategory().equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")
                        || actionOutputDevice.getDevicecategory().equalsIgnoreCase("b1a1d4b9-3037-4b84-a7db-a409e9771d54") || actionOutputDevice.getDevicecategory().equalsIgnoreCase("d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8")) {
                    tvOutputDeviceTitle1Value1.setText(actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1") ? ": UNLOCK" : ": LOCK");
                } else if (!output_command.equalsIgnoreCase("05") && !output_command.equalsIgnoreCase("0C")) {
                    if (output_command.equalsIgnoreCase("06")) {
                        String beforeDelay = actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1") ? "ON" : "OFF";
                        tvOutputDeviceTitle1Value1.setText(": Switch " + actionOutputDevice.getSelectedSwitch() + " " + beforeDelay);
                    } else
                        tvOutputDeviceTitle1Value1.setText(actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1") ? ": ON" : ": OFF");
                } else {
                    // Dimming is shown only when the status is "1"; "0C" converts its level to a
                    // percentage, while "05" shows the stored level as an integer.
                    if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                        if (output_command.equalsIgnoreCase("0C")) {
                            String beforeDelay = actionOutputDevice.getDimmingLevel();
                            // The level runs from 0 to 254 and is rounded up to a percentage: 127
                            // gives 50 and 200 gives 79 (78.74 rounded up).
                            int b = (int) Math.ceil((Float.parseFloat(beforeDelay) / 254) * 100);
                            beforeDelay = b + "";
                            tvOutputDeviceTitle1Value1.setText(": ON at " + beforeDelay + "%");
                        } else tvOutputDeviceTitle1Value1.setText(": ON, " + Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                    } else {
                        tvOutputDeviceTitle1Value1.setText(": OFF");
                    }
                }

                tvOutputDeviceTitle1Value2.setText(": " + actionOutputDevice.getDelay());
                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                    tvOutputDeviceTitle1Value3.setText(": NA");
                } else {
                    if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") ||
                            actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") ||
                            actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                        tvOutputDeviceTitle1Value3.setText(actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1") ? ": CLOSE" : ": OPEN");
                    } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e") || actionOutputDevice.getDevicecategory().equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")
                            || actionOutputDevice.getDevicecategory().equalsIgnoreCase("b1a1d4b9-3037-4b84-a7db-a409e9771d54") || actionOutputDevice.getDevicecategory().equalsIgnoreCase("d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8")) {
                        tvOutputDeviceTitle1Value3.setText(actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1") ? ": UNLOCK" : ": LOCK");
                    } else if (!output_command.equalsIgnoreCase("05") && !output_command.equalsIgnoreCase("0C")) {
                        if (output_command.equalsIgnoreCase("06")) {
                            String afterDelay = actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1") ? "ON" : "OFF";
                            tvOutputDeviceTitle1Value3.setText(": Switch " + actionOutputDevice.getSelectedSwitch() + " " + afterDelay);
                        } else
                            tvOutputDeviceTitle1Value3.setText(actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1") ? ": ON" : ": OFF");
                    } else {
                        if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                            if (output_command.equalsIgnoreCase("0C")) {
                                String afterDelay = actionOutputDevice.getDimmingLevel();
                                int a = (int) Math.ceil((Float.parseFloat(afterDelay) / 254) * 100);
                                afterDelay = a + "";
                                tvOutputDeviceTitle1Value3.setText(": ON at " + afterDelay + "%");
                            } else tvOutputDeviceTitle1Value3.setText(": ON, " + Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                        } else {
                            tvOutputDeviceTitle1Value3.setText(": OFF");
                        }
                    }
                }
            } else if (output_command.equalsIgnoreCase("02")) {
                // Light outputs ("02") take brightness from the loaded light settings on the same
                // 0–254 scale, so 254 shows "ON at 100%"; an off light shows no level.
                String beforeDelay = actionOutputDevice.getBeforeDelayLightStatus();
                beforeDelay = beforeDelay.equalsIgnoreCase("1") ? "ON" : "OFF";
                String d = "";
                int a = 0;
                int b = 0;
                if (actionOutputDevice.getBeforeDelayLightStatus().equalsIgnoreCase("1")) {
                    a = (int) Math.ceil((Float.parseFloat(actionOutputDevice.getActionsBeforeDelayLights().getBrightness()) / 254) * 100);
                    d = a + "";
                    d = "at " + d + "%";
                    tvOutputDeviceTitle1Value1.setText(": " + beforeDelay + " " + d);
                } else {
                    tvOutputDeviceTitle1Value1.setText(": " + beforeDelay);
                }

                tvOutputDeviceTitle1Value2.setText(": " + actionOutputDevice.getDelay());
                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                    tvOutputDeviceTitle1Value3.setText(": NA");
                else {
                    String afterDelay = actionOutputDevice.getAfterDelayLightStatus();
                    afterDelay = afterDelay.equalsIgnoreCase("1") ? "ON" : "OFF";
                    if (actionOutputDevice.getAfterDelayLightStatus().equalsIgnoreCase("1")) {
                        d = "";
                        b = (int) Math.ceil((Float.parseFloat(actionOutputDevice.getActionsAfterDelayLights().getBrightness()) / 254) * 100);
                        d = b + "";

                        d = "at " + d + "%";
                        tvOutputDeviceTitle1Value3.setText(": " + afterDelay + " " + d);
                    } else
                        tvOutputDeviceTitle1Value3.setText(": " + afterDelay);
                }
            } else if (output_command.equalsIgnoreCase("04") || output_command.equalsIgnoreCase("07")) {
                ArrayList<RemoteKey> keys = new ArrayList<RemoteKey>();
                if (Utils.compare(Hub.getHubVersion(), "1")) {
                    try {
                        keys.clear();
                        String remotes_data = bOneDBHelper.getRemoteData(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());
                        JSONArray results = new JSONArray(remotes_data);
                        Loggers.error(results.toString() + "remotes data");
                        Gson gson = new Gson();
                        // A JSON entry that fails to become a RemoteKey is skipped, so one bad
                        // entry does not hide the others.
                        for (int k = 0; k < results.length(); k++) {
                            try {
                                RemoteKey remoteKey = gson.fromJson(results.getJSONObject(k).toString(), RemoteKey.class);
                                keys.add(remoteKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Loggers.error(keys.size() + "remotes size");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String beforeDelay = "";
                    String afterDelay = "";
                    // Only the first key whose number matches is used; with no match the name
                    // stays "" and the row shows ": ".
                    for (RemoteKey remoteKey : keys) {
                        if (remoteKey.getKey_number() != null && Utils.compare(actionOutputDevice.getBeforDelayKeyNumber(), remoteKey.getKey_number())) {
                            beforeDelay = remoteKey.getKey_name();
                            break;
                        }
                    }
                    for (RemoteKey remoteKey : keys) {
                        if (remoteKey.getKey_number() != null && Utils.compare(actionOutputDevice.getAfterDelayKeyNumber(), remoteKey.getKey_number())) {
                            afterDelay = remoteKey.getKey_name();
                            break;
                        }
                    }
                    // A matched key with no name falls back to the stored key option, and any
                    // missing or power-off text becomes "Power: OFF".
                    if (beforeDelay == null)
                        beforeDelay = actionOutputDevice.getBeforeDelayKeyOption();
                    if (afterDelay == null)
                        afterDelay = actionOutputDevice.getAfterDelayKeyOption();
                    if (beforeDelay == null || beforeDelay.contains("Power: OFF") || beforeDelay.contains("Power:OFF"))
                        beforeDelay = "Power: OFF";
                    if (afterDelay == null || afterDelay.contains("Power: OFF") || afterDelay.contains("Power:OFF"))
                        afterDelay = "Power: OFF";
                    tvOutputDeviceTitle1Value1.setText(String.format(": %s", beforeDelay));
                    tvOutputDeviceTitle1Value2.setText(String.format(": %s", actionOutputDevice.getDelay()));
                    if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                        tvOutputDeviceTitle1Value3.setText(": NA");
                    else
                        tvOutputDeviceTitle1Value3.setText(String.format(": %s", afterDelay));
                } else {
                    tvOutputDeviceTitle1Value1.setText(String.format(": %s", actionOutputDevice.getBeforeDelayKeyOption()));
                    tvOutputDeviceTitle1Value2.setText(String.format(": %s", actionOutputDevice.getDelay()));
                    if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                        tvOutputDeviceTitle1Value3.setText(": NA");
                    else
                        tvOutputDeviceTitle1Value3.setText(String.format(": %s", actionOutputDevice.getAfterDelayKeyOption()));
                }
            }
            else if (output_command.equalsIgnoreCase("0A")) {
                String temp = actionOutputDevice.getBeforeDelaySecurityStatus();
                String temperature = actionOutputDevice.getBeforeDelayKeyOption();
                String fan_speed = actionOutputDevice.getBeforDelayKeyNumber();
                String selectedTemp = "";
                String selectedOperationMode = "";
                String selectedFanSpeed = "";
                String selectedMode1 = "";
                if (temp.equalsIgnoreCase(offMode)) {
                    selectedOperationMode = getString(R.string._off);
                } else if (temp.equalsIgnoreCase(heatModeZigBee)) {
                    selectedOperationMode = getString(R.string.Heat);
                } else if (temp.equalsIgnoreCase(coolModeZigBee)) {
                    selectedOperationMode = getString(R.string.Cool);
                }
                // Off mode shows only the mode; otherwise the value is mode, temperature and fan
                // joined by commas, with the fan left out for the one listed category.
                if (!temp.equalsIgnoreCase(offMode)) {
                    if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                        selectedTemp += temperature;
                    } else {
                        selectedTemp += BOneCore.celsiusToFahrenheit(Double.valueOf(temperature));
                    }
                    if (fan_speed.equalsIgnoreCase(fanAutoZigBee)) {
                        selectedFanSpeed = getString(R.string.fan_auto);
                    } else if (fan_speed.equalsIgnoreCase(fanOnZigBee)) {
                        selectedFanSpeed = getString(R.string.Fan_On);
                    }
                    selectedMode1 = selectedOperationMode + "," + selectedTemp + "," + selectedFanSpeed;
                    if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                        selectedMode1 = selectedOperationMode + "," + selectedTemp;
                    }
                } else {
                    selectedMode1 = selectedOperationMode;
                }
                tvOutputDeviceTitle1Value1.setText(": " + selectedMode1);
                tvOutputDeviceTitle1Value2.setText(": " + actionOutputDevice.getDelay());
                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                    tvOutputDeviceTitle1Value3.setText(": NA");
                else {
                    // The after-delay state uses the same codes, but its fan text is worked out
                    // before the off check, where the before-delay state works it out after.
                    String after_temp = actionOutputDevice.getAfterDelaySecurityStatus();
                    String after_temperature = actionOutputDevice.getAfterDelayKeyOption();
                    String after_fan_speed = actionOutputDevice.getAfterDelayKeyNumber();
                    String after_selectedTemp = "";
                    String after_selectedOperationMode = "";
                    String after_selectedFanSpeed = "";
                    if (after_temp.equalsIgnoreCase(offMode)) {
                        after_selectedOperationMode = getString(R.string._off);
                    } else if (after_temp.equalsIgnoreCase(heatModeZigBee)) {
                        after_selectedOperationMode = getString(R.string.Heat);
                    } else if (after_temp.equalsIgnoreCase(coolModeZigBee)) {
                        after_selectedOperationMode = getString(R.string.Cool);
                    }
                    if (after_fan_speed.equalsIgnoreCase(fanAutoZigBee)) {
                        after_selectedFanSpeed = getString(R.string.fan_auto);
                    } else if (after_fan_speed.equalsIgnoreCase(fanOnZigBee)) {
                        after_selectedFanSpeed = getString(R.string.Fan_On);
                    }
                    if (!after_temp.equalsIgnoreCase(offMode)) {
                        if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                            after_selectedTemp += after_temperature;
                        } else {
                            after_selectedTemp += BOneCore.celsiusToFahrenheit(Double.valueOf(after_temperature));
                        }
                        tvOutputDeviceTitle1Value3.setText(": " + after_selectedOperationMode + "," + after_selectedTemp + "," + after_selectedFanSpeed);
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            tvOutputDeviceTitle1Value3.setText(": " + after_selectedOperationMode + "," + after_selectedTemp);
                        }
                    } else {
                        tvOutputDeviceTitle1Value3.setText(": " + after_selectedOperationMode);
                    }
                }
            } else if (output_command.equalsIgnoreCase("09")) {
                String beforeDelay = actionOutputDevice.getBeforeDelaySecurityStatus();
                String beforeStatus = actionOutputDevice.getBeforeDelayKeyOption();
                String beforeBrightness = actionOutputDevice.getBeforDelayKeyNumber();
                String selectedMode = "";
                String selectedTemp = "";
                String selectedFanSpeed = "";
                String selectedMode1 = "";
                // For this category the temperature is always shown in Celsius and the fan speed
                // is left out.
                boolean isNest = actionOutputDevice.getDevicecategory().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6");
                if (beforeDelay.equalsIgnoreCase("00")) {
                    selectedMode = "Off";
                } else if (beforeDelay.equalsIgnoreCase("01")) {
                    selectedMode = "Heat";
                } else if (beforeDelay.equalsIgnoreCase("02")) {
                    selectedMode = "Cool";
                } else if (beforeDelay.equalsIgnoreCase("03")) {
                    selectedMode = "Auto";
                }
                if (!beforeDelay.equalsIgnoreCase("00")) {
                    // The conversion rounds to the nearest degree, so for example 77 shows as 25.
                    if (isNest || sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                        selectedTemp += "" + Math.round((Integer.parseInt(beforeStatus) - 32) * 5 / 9f);
                    } else {
                        selectedTemp += beforeStatus;
                    }
                    if (beforeBrightness.equalsIgnoreCase("00")) {
                        selectedFanSpeed = "Fan Auto";
                    } else if (beforeBrightness.equalsIgnoreCase("01")) {
                        selectedFanSpeed = "Fan On";
                    }
                    // Auto mode has no single setpoint, so its temperature is dropped: "03" with
                    // fan "00" shows ": Auto,Fan Auto".
                    if (beforeDelay.equalsIgnoreCase("03")) {
                        selectedTemp = "";
                        selectedMode1 = selectedMode + "," + selectedFanSpeed;
                    } else {
                        // For mode "02", stored 72 and fan "01" with the "C" preference: (72 - 32)
                        // × 5 / 9 = 22.2, rounded to 22, giving ": Cool,22,Fan On".
                        selectedMode1 = selectedMode + "," + selectedTemp + (isNest ? "" : "," + selectedFanSpeed);
                    }
                } else {
                    selectedMode1 = selectedMode;
                }
                tvOutputDeviceTitle1Value1.setText(": " + selectedMode1);
                tvOutputDeviceTitle1Value2.setText(": " + actionOutputDevice.getDelay());
                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA"))
                    tvOutputDeviceTitle1Value3.setText(": NA");
                else {
                    String afterDelay = actionOutputDevice.getAfterDelaySecurityStatus();
                    String afterStatus = actionOutputDevice.getAfterDelayKeyOption();
                    String afterBrightness = actionOutputDevice.getAfterDelayKeyNumber();
                    String after_selectedMode = "";
                    String after_selectedTemp = "";
                    String after_selectedFanSpeed = "";
                    if (afterDelay.equalsIgnoreCase("00")) {
                        after_selectedMode = "Off";
                    } else if (afterDelay.equalsIgnoreCase("01")) {
                        after_selectedMode = "Heat";
                    } else if (afterDelay.equalsIgnoreCase("02")) {
                        after_selectedMode = "Cool";
                    } else if (afterDelay.equalsIgnoreCase("03")) {
                        after_selectedMode = "Auto";
                    }
                    if (afterBrightness.equalsIgnoreCase("00")) {
                        after_selectedFanSpeed = "Fan Auto";
                    } else if (afterBrightness.equalsIgnoreCase("01")) {
                        after_selectedFanSpeed = "Fan On";
                    }
                    if (!afterDelay.equalsIgnoreCase("00")) {
                        if (isNest || sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                            after_selectedTemp += "" + Math.round((Integer.parseInt(afterStatus) - 32) * 5 / 9f);
                        } else {
                            after_selectedTemp += afterStatus;
                        }
                        if (afterDelay.equalsIgnoreCase("03")) {
                            tvOutputDeviceTitle1Value3.setText(": " + after_selectedMode + "," + "," + after_selectedFanSpeed);
                        } else {
                            tvOutputDeviceTitle1Value3.setText(": " + after_selectedMode + "," + after_selectedTemp + (isNest ? "" : "," + after_selectedFanSpeed));
                        }
                    } else {
                        tvOutputDeviceTitle1Value3.setText(": " + after_selectedMode);
                    }

                }
            }
            // The index is captured and the device is looked up when the icon is tapped; since
            // every change redraws all rows, the index matches the list.
            final int pos = i;
            ivEdit.setOnClickListener(view -> onDeviceEditClicked(actionOutputDevices.get(pos), pos));
            ivDelete.setOnClickListener(view -> onDeviceDeleteClicked(actionOutputDevices.get(pos), pos));
            lvActivities.addView(v);
        }
    }

    /**
     * Takes the shared client's listener back after a child screen or another screen has replaced
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bOneTCPClient != null)
            bOneTCPClient.setConnectionListener(this);
    }

    /**
     * Handles a hub reply by the command code found in its first element: ENR and RNM update a
     * switch and then the database or cloud, EDR continues a save, and DLR continues a delete. A
     * reply with none of these codes is ignored and fromAndroid is left as it is.
     */
    @Override
    public void onResponse(String[] response) {
        if (response == null)
            return;
        Loggers.error("on response ENR Response" + response[0]);
        String enrResponse = response[0];
        String status;
        String action_id;
        String time_stamp;
        if (enrResponse.contains("ENR")) {
            // The text before the first "#" is split at "ENR"; the last character is the status
            // and the rest the action id, so "...ENRA71#" gives id "A7" and status "1".
            time_stamp = enrResponse.split("#")[0];
            String hub_status_comm = time_stamp.split("ENR")[1];
            action_id = hub_status_comm.substring(0, hub_status_comm.length() - 1);
            status = hub_status_comm.substring(hub_status_comm.length() - 1, hub_status_comm.length());
            // The switch is set only when the reply is for this rule, with its listener removed so
            // that no new command is sent.
            if (action.getActionId().equalsIgnoreCase(action_id)) {
                swActionEnable.setOnCheckedChangeListener(null);
                if (status.equalsIgnoreCase("1")) {
                    swActionEnable.setChecked(true);
                    action.setActionStatus("true");
                } else {
                    swActionEnable.setChecked(false);
                    action.setActionStatus("false");
                }
                swActionEnable.setOnCheckedChangeListener(ActionOldViewActivity.this);
            }
            // A reply that this screen did not ask for only updates the database; a reply to its
            // own command goes on to the cloud through setStatus.
            if (!fromAndroid) {
                // The row written is the one of the action the reply names, which may be another.
                Action named = bOneDBHelper.getSingleAction(Hub.getSelectedHubId(), action_id);
                if (named != null)
                    bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), action_id, status.equalsIgnoreCase("1") ? "true" : "false", named);
                fromAndroid = false;
                return;
            } else {
                fromAndroid = false;
                setStatus(action.getActionId());
            }
        } else if (enrResponse.contains("RNM")) {
            // Same parsing as ENR, split at "RNM"; this path changes only the switch and not the
            // in-memory notify value.
            time_stamp = enrResponse.split("#")[0];
            String[] hubstatus = time_stamp.split("RNM");
            if (hubstatus.length < 1)
                return;
            String hub_status_comm = hubstatus[1];
            action_id = hub_status_comm.substring(0, hub_status_comm.length() - 1);
            status = hub_status_comm.substring(hub_status_comm.length() - 1, hub_status_comm.length());
            if (action.getActionId().equalsIgnoreCase(action_id)) {
                swNotifications.setOnCheckedChangeListener(null);
                if (status.equalsIgnoreCase("1")) {
                    swNotifications.setChecked(true);
                } else {
                    swNotifications.setChecked(false);
                }
                swNotifications.setOnCheckedChangeListener(ActionOldViewActivity.this);
            }
            if (!fromAndroid) {
                Action named = bOneDBHelper.getSingleAction(Hub.getSelectedHubId(), action_id);
                if (named != null)
                    bOneDBHelper.updateRoutineNotifyMeStatus(Hub.getSelectedHubId(), action_id, status.equalsIgnoreCase("1") ? "true" : "false", named);
                fromAndroid = false;
                return;
            } else {
                fromAndroid = false;
                setStatus(action.getActionId());
            }
        } else if (enrResponse.contains("EDR")) {
            if (!fromAndroid) {
                fromAndroid = false;
                return;
            } else {
                fromAndroid = false;
                messageProgressDialog.dismissProgress();
                messageProgressDialog.showProgress(getResources().getString(R.string.updating_action), 20000, "Unable to update the action");
                updateActionInCloud();
                return;
            }
        } else if (enrResponse.contains("DLR")) {
            if (!fromAndroid) {
                fromAndroid = false;
                return;
            } else {
                fromAndroid = false;
                deleteAction();
                return;
            }
        }
    }

    /**
     * Sends the whole rule to the cloud: the default request fields with the action id as device
     * id, and a request object holding name, id, notify value, final hub command, status, trigger
     * and outputs.
     */
    private void updateActionInCloud() {
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(action.getActionId());
        ActionRequestObject actionRequestObject = new ActionRequestObject();
        actionRequestObject.setAction_name(action.getName());
        actionRequestObject.setAction_id(action.getActionId());
        actionRequestObject.setNotify_me(action.getNotify_me());
        actionRequestObject.setFinalCommand(finalHubCommand);
        // A quick action is always sent with status "false"; other rules send their status, or
        // "false" when none is set.
        if (actionInputDevice.getCmdType().equalsIgnoreCase("02"))
            actionRequestObject.setAction_status("false");
        else {
            if (action.getActionStatus() != null)
                actionRequestObject.setAction_status(action.getActionStatus());
            else actionRequestObject.setAction_status("false");
        }
        actionRequestObject.setActionInputDevice(actionInputDevice);
        actionRequestObject.setActionOutputDevices(actionOutputDevices);
        setStatusGsonRequest.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(actionRequestObject)));
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(ActionOldViewActivity.this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        // Retrofit calls onResponse for any HTTP reply, so the feed post and the database rewrite
        // follow whatever the status code; only a transport failure closes the dialog without a
        // message.
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + object.toString());
                setActFeed("action");
                updateActionInDB();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Sends one switch value to the cloud for the given id: action_status as "true" or "false", or
     * notify_me as "1" or "0". With setStatusType "" the request object is empty.
     */
    private void setStatus(String action_id) {
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(action_id);
        JSONObject object = new JSONObject();
        if (setStatusType.equalsIgnoreCase("actionstatus")) {
            try {
                object.put("action_status", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (setStatusType.equalsIgnoreCase("notifyme")) {
            try {
                object.put("notify_me", type.equalsIgnoreCase("true") ? "1" : "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setStatusGsonRequest.setReqObject((JsonObject) jsonParser.parse(object.toString()));
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(ActionOldViewActivity.this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        // On success the dialog closes, an enable or disable feed entry is posted from type,
        // whichever switch changed, and the value is saved locally.
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + object.toString());
                messageProgressDialog.dismissProgress();
                if (type.equalsIgnoreCase("true"))
                    setActFeed("enable");
                else setActFeed("disable");
                saveToDB();
                // The vacation confirmation appears only when a save started this chain;
                // saveClicked is cleared afterwards either way.
                if (isFromSecurity && saveClicked) {
                    MessageAlertDialog messageAlertDialog = new MessageAlertDialog(ref);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.vacation_updated_successfully));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> messageAlertDialog.dismissAlert());
                }
                saveClicked = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Stores the requested value for the switch named by setStatusType.
     */
    public void saveToDB() {
        if (setStatusType.equalsIgnoreCase("actionstatus")) {
            bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), action.getActionId(), "" + type, action);
            // A quick action's switch turns off again AFTER_INTERVAL milliseconds later, with its
            // listener removed so nothing is sent.
            if (actionInputDevice.getCmdType().equalsIgnoreCase("02"))
                new Handler().postDelayed(() -> {
                    swActionEnable.setOnCheckedChangeListener(null);
                    swActionEnable.setChecked(false);
                    swActionEnable.setOnCheckedChangeListener(ref);
                }, AFTER_INTERVAL);

        } else if (setStatusType.equalsIgnoreCase("notifyme"))
            bOneDBHelper.updateRoutineNotifyMeStatus(Hub.getSelectedHubId(), action.getActionId(), "" + type, action);
    }

    /**
     * Rewrites the rule locally after the cloud update: the trigger and its day selection or
     * region, deletion of dropped outputs, then every current output with its light settings. It
     * then closes the progress and shows a message whose OK closes the screen.
     */
    public void updateActionInDB() {
        bOneDBHelper.insertActionInputDeviceInfo(actionInputDevice);
        if (actionInputDevice.getCmdType().equalsIgnoreCase("01")) {
            bOneDBHelper.insertActionDaySelectionInfo(actionInputDevice.getActionDaySelection());
        } else if (actionInputDevice.getCmdType().equalsIgnoreCase("06") || actionInputDevice.getCmdType().equalsIgnoreCase("07")) {
            bOneDBHelper.insertActionRegionInfo(actionInputDevice.getActionRegion());
        }
        if (deletedBonIds.size() > 0) {
            for (int i = 0; i < deletedBonIds.size(); i++) {
                bOneDBHelper.deleteOutputDeviceInfo(action.getActionId(), deletedBonIds.get(i));
            }
        }
        for (int i = 0; i < actionOutputDevices.size(); i++) {
            bOneDBHelper.insertActionOutputDeviceInfo(actionOutputDevices.get(i));
            if (actionOutputDevices.get(i).getCmdType().equalsIgnoreCase("02")) {
                // The tags "input" and "output" match the ones used to load the light settings in
                // onCreate.
                bOneDBHelper.insertActionLightInfo(actionOutputDevices.get(i).getActionsBeforeDelayLights(), "input");
                bOneDBHelper.insertActionLightInfo(actionOutputDevices.get(i).getActionsAfterDelayLights(), "output");
            }
        }
        messageProgressDialog.dismissProgress();
        btnSave.setVisibility(View.GONE);
        if (isFromSecurity)
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.vacation_updated_successfully));
        else
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.action_updated));
        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
            finish();
        });
        alertDialog.setCancelButtonVisibility(View.GONE);
    }

    /**
     * If the device of this row is no longer known, the row can only be removed: OK drops it from
     * the list, records its bone id and shows Save. Otherwise the output editor opens with the
     * device and its position.
     */
    public void onDeviceEditClicked(ActionOutputDevice actionOutputDevice, int pos) {
        ConnectedDeviceModel outputDeviceModel = bOneDBHelper.getConnectedDeviceInfo(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());
        if (outputDeviceModel == null) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.delete_this_action));
            alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
                // The size check keeps remove from running on an empty list.
                if (actionOutputDevices.size() > 0) {
                    actionOutputDevices.remove(pos);
                    updateOutPutDevices();
                    if (actionOutputDevice.getBoneId() != null)
                        deletedBonIds.add(actionOutputDevice.getBoneId());
                    isAnyThingChanged = true;
                    btnSave.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        Intent intent = new Intent(this, ActionDevicesActivity.class);
        intent.putExtra("actionname", connectedDeviceModel.getDeviceName());
        intent.putExtra("roomname", connectedDeviceModel.getmRoomName());
        intent.putExtra("from", "edit");
        if (isFromSecurity)
            intent.putExtra("from2", "security");
        intent.putExtra("device", actionOutputDevice);
        intent.putExtra("position", pos);
        startActivityForResult(intent, OUTPUT_EDIT);
    }

    /**
     * Asks before removing a row, with a message naming the whole rule when it is the last row.
     * Removing the last one deletes the entire rule from the hub with DLR, which onResponse
     * follows with deleteAction.
     */
    public void onDeviceDeleteClicked(ActionOutputDevice actionOutputDevice, int pos) {
        if (actionOutputDevices.size() == 1) {
            if (isFromSecurity)
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.delete_this_device_with_vacation));
            else
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.delete_this_device_with_action));
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.delete_this_device));
        }
        alertDialog.setCancelButtonVisibility(View.VISIBLE);
        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
            alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
            // OK first resets its own listener, so a later plain alert does not run this removal
            // again.
            if (actionOutputDevices.size() > 0) {
                actionOutputDevices.remove(pos);
                updateOutPutDevices();
                if (actionOutputDevice.getBoneId() != null)
                    deletedBonIds.add(actionOutputDevice.getBoneId());
                // The add button comes back once the list is under five again.
                if (actionOutputDevices.size() < 5) {
                    btnAddAnother.setVisibility(View.VISIBLE);
                }
                isAnyThingChanged = true;
                btnSave.setVisibility(View.VISIBLE);
                alertDialog.setCancelButtonVisibility(View.GONE);
                if (actionOutputDevices.size() == 0) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.deleting_action), 60000, getResources().getString(R.string.unable_to_delete));
                    String s = "$50" + Hub.getSelectedHubId() + "DLR" + action.getActionId() + "#";
                    bOneTCPClient.connect(success -> {
                        if (success == 1) {
                            sendCommand(Charset.defaultCharset().encode(s));
                        } else {
                            messageProgressDialog.dismissProgress();
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                        }
                    });
                }
            }
        });
        // Cancel hides the button again and drops this row's OK action; the list is unchanged.
        alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
        });
    }

    /**
     * Any toolbar item, including home, leaves the screen, asking first when there are unsaved
     * changes: Cancel leaves without saving and Save runs btnSaveClick. Returns true so the item
     * counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isAnyThingChanged) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> {
                finish();
            });
            alertDialog.setOkButtonListener("Save", view -> {
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
                btnSaveClick();
            });
        } else finish();
        return true;
    }

    /**
     * Same choice as the toolbar item; without unsaved changes the screen closes at once.
     */
    @Override
    public void onBackPressed() {
        if (isAnyThingChanged) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> {
                finish();
            });
            alertDialog.setOkButtonListener("Save", view -> {
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), null);
                btnSaveClick();
            });
        } else finish();
    }

    /**
     * Not used by this screen; replies are handled in onResponse and connection results in the
     * callbacks passed to connect.
     */
    @Override
    public void onCommandSent(ByteBuffer responseTo, String response) {

    }

    @Override
    public void onConnectionFailed(Exception s) {

    }

    /**
     * Posts an activity-feed entry to the cloud under the fixed device id "ACTY", with title and
     * message picked by type and by security mode. An unknown type sends an empty title and
     * message.
     */
    private void setActFeed(String type) {
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(action.getActionId());
        ActFeed actFeed = new ActFeed();
        String title = "";
        String msg = "";
        // The rule's name, and for a delete its room, come from the device row whose bone id is
        // the action id.
        String actionName = connectedDeviceModel.getDeviceName();
        if (isFromSecurity) {
            String vacation = getString(R.string.vacation_mode);
            title = getString(R.string.vacation_mode);
            if (type.equalsIgnoreCase("enable"))
                msg = "'" + vacation + "' " + getResources().getString(R.string.is_enabled);
            else if (type.equalsIgnoreCase("disable"))
                msg = "'" + vacation + "' " + getResources().getString(R.string.is_disabled);
            else if (type.equalsIgnoreCase("action"))
                msg = "'" + vacation + "' " + getResources().getString(R.string.has_been_updated);
            else if (type.equalsIgnoreCase("delete"))
                msg = "'" + vacation + "' " + getResources().getString(R.string.has_been_reset);
        } else {
            if (type.equalsIgnoreCase("enable")) {
                title = getResources().getString(R.string.action_enabled);
                msg = "'" + actionName + "' " + getResources().getString(R.string.has_been_enabled);
            } else if (type.equalsIgnoreCase("disable")) {
                title = getResources().getString(R.string.action_disabled);
                msg = "'" + actionName + "' " + getResources().getString(R.string.has_been_disabled);
            } else if (type.equalsIgnoreCase("action")) {
                title = getResources().getString(R.string.action_updated_title);
                msg = "'" + actionName + "' " + getResources().getString(R.string.has_been_updated);
            } else if (type.equalsIgnoreCase("delete")) {
                title = getResources().getString(R.string.action_deleted);
                msg = "'" + actionName + "' " + getResources().getString(R.string.has_been_deleted_from) + " " + connectedDeviceModel.getmRoomName();
            }
        }
        actFeed.setTitle(title);
        actFeed.setMessage(msg);
        actFeed.setTimestamp(Utils.getTimeStamp());
        setStatusGsonRequest.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(actFeed)));

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(ActionOldViewActivity.this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + setStatusGsonRequest.getReqObject().get("thermostatId"));
        // Either outcome closes the progress dialog, which is how the enable path in
        // updateLatestStatus and the save path finish their progress.
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                messageProgressDialog.dismissProgress();
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + object.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });

    }

    /**
     * Merges a child screen's result into the rule in memory and shows Save; nothing is stored
     * until Save completes. A result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INPUT_EDIT && resultCode == RESULT_OK) {
            actionInputDevice = null;
            actionInputDevice = (ActionInputDevice) data.getExtras().getSerializable("inputDevice");
            // The edited input command replaces the stored one and becomes the input part of the
            // next save; an input part framed by an earlier save is dropped.
            finalInputCommand = data.getStringExtra("inputCommand");
            actionInputCommand = null;
            // The returned trigger and its day selection or region are tied to this rule's id
            // before being drawn and saved.
            actionInputDevice.setRoutinId(action.getActionId());
            if (actionInputDevice.getCmdType().equalsIgnoreCase("01"))
                actionInputDevice.getActionDaySelection().setRoutinId(action.getActionId());
            if (actionInputDevice.getCmdType().equalsIgnoreCase("06") || actionInputDevice.getCmdType().equalsIgnoreCase("07"))
                actionInputDevice.getActionRegion().setRoutinId(action.getActionId());
            updateInputDevice();
            btnSave.setVisibility(View.VISIBLE);
            isAnyThingChanged = true;
            Loggers.error("input command: " + finalInputCommand);
        } else if (requestCode == OUTPUT_EDIT && resultCode == RESULT_OK) {
            // The position comes back from the editor, defaulting to 0, and the serial number is
            // position + 1, so position 2 gets "3"; the edited device replaces the one at that
            // position.
            int serialNumber = data.getIntExtra("position", 0);
            ActionOutputDevice actionOutputDevice = (ActionOutputDevice) data.getExtras().getSerializable("outputDevice");
            if (actionOutputDevice != null) {
                actionOutputDevice.setRoutinId(action.getActionId());
                if (actionOutputDevice.getCmdType().equalsIgnoreCase("02")) {
                    actionOutputDevice.getActionsAfterDelayLights().setRoutinId(action.getActionId());
                    actionOutputDevice.getActionsBeforeDelayLights().setRoutinId(action.getActionId());
                }
                actionOutputDevice.setSerialNumber("" + (serialNumber + 1));
                actionOutputDevices.remove(serialNumber);
                actionOutputDevices.add(serialNumber, actionOutputDevice);
                updateOutPutDevices();
            }
            isAnyThingChanged = true;
            btnSave.setVisibility(View.VISIBLE);
        } else if (requestCode == OUTPUT_ADD && resultCode == RESULT_OK) {
            ActionOutputDevice actionOutputDevice = (ActionOutputDevice) data.getExtras().getSerializable("outputDevice");
            // A new step gets the last step's serial number plus one, or 0 for an empty list; a
            // last serial of "3" gives "4". The last serial must be numeric.
            int serialNumber = 0;
            if (actionOutputDevices.size() > 0)
                serialNumber = 1 + Integer.parseInt(actionOutputDevices.get(actionOutputDevices.size() - 1).getSerialNumber());
            if (actionOutputDevice != null) {
                actionOutputDevice.setRoutinId(action.getActionId());
                actionOutputDevice.setSerialNumber("" + serialNumber);
                if (actionOutputDevice.getCmdType().equalsIgnoreCase("02")) {
                    actionOutputDevice.getActionsBeforeDelayLights().setRoutinId(action.getActionId());
                    actionOutputDevice.getActionsAfterDelayLights().setRoutinId(action.getActionId());
                }
                actionOutputDevices.add(actionOutputDevice);
                updateOutPutDevices();
            }
            isAnyThingChanged = true;
            // More than four steps hides the add button, keeping the five-step limit.
            if (actionOutputDevices.size() > 4)
                btnAddAnother.setVisibility(View.GONE);
            else btnAddAnother.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes the rule in the cloud, using the device id of the row whose bone id is the action
     * id, and reports the outcome.
     */
    private void deleteAction() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(ActionOldViewActivity.this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(action.getActionId(), Hub.getSelectedHubId());
        JSONObject reqObj = new JSONObject();
        try {
            reqObj.put("device_id", connectedDeviceModel.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = reqObj.toString();
        JsonObject requestObject = (JsonObject) new JsonParser().parse(jsonString);
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(action.getActionId());
        setStatusGsonRequest.setReqObject(requestObject);
        Loggers.error("deleteDevice Request = " + reqObj);
        bOneServiceApi.deleteDevice(setStatusGsonRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                Loggers.error("deleteDevice response: " + object.toString());
                JSONObject onJSON = null;
                try {
                    onJSON = new JSONObject(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The delete feed entry is posted for any HTTP reply; local rows are removed and a
                // success alert shown only when the reply's status is "1".
                setActFeed("delete");
                if (null != onJSON && onJSON.optString("status").equals("1")) {

                    if (isFromSecurity)
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.vacation_delete_successfully));
                    else
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.action_delete_successfully));
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    bOneDBHelper.deleteDeviceData(connectedDeviceModel.getmBOneId(), Hub.getSelectedHubId());
                    bOneDBHelper.deleteActions(action.getActionId(), Hub.getSelectedHubId());

                }
                messageProgressDialog.dismissProgress();

                // OK returns RESULT_OK to the caller and closes this screen.
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View view) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();

            }
        });
    }


    /**
     * Posts a switch change to the cloud event endpoint off the main thread. As an inner class it
     * reads the screen's setStatusType when it runs, and afterwards refreshes the status on the
     * main thread.
     */
    public class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {

        private Context mContext;
        private String mDeviceB1Id, mDeviceStatus;
        private SharedPreferences pref_obj;
        private String response = "";

        public SendEventAsyncTask(Context mContext, String mDeviceB1Id, String mDeviceStatus) {
            this.mContext = mContext;
            this.mDeviceB1Id = mDeviceB1Id;
            this.mDeviceStatus = mDeviceStatus;
            // User id, session id and device token come from the "BoneData" preferences; a missing
            // one is sent as "".
            this.pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the blocking HTTP post on the worker thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            sendEvent();
            return null;
        }

        private void sendEvent() {
            BOneHttpConnection connection = new BOneHttpConnection(mContext);
            String url = Constants.BASE_URL + "event/sendEvent";
            JSONObject object = new JSONObject();
            try {
                object.put("user_id", pref_obj.getString("UserID", ""));
                object.put("sessionId", pref_obj.getString("SessionID", ""));
                object.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
                object.put("origin_id", "1");
                object.put("hub_id", Hub.getSelectedHubId());
                object.put("device_b_one_id", mDeviceB1Id);
                JSONObject reqObject = new JSONObject();
                // routine_status or notify_me carries "1" or "0"; with setStatusType "" the
                // request object is empty.
                if (setStatusType.equalsIgnoreCase("actionstatus"))
                    reqObject.put("routine_status", mDeviceStatus);
                else if (setStatusType.equalsIgnoreCase("notifyme"))
                    reqObject.put("notify_me", mDeviceStatus);
                object.put("reqObject", reqObject);
                // Session id and device token are left out of the log
                Loggers.error("SendEventAsyncTask request=" + reqObject);
                response = connection.httpPost(url, object);
                // An empty reply is not parsed; a reply that is not JSON throws and is caught
                // below.
                if (!response.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(response);
                    Loggers.error("SendEventAsyncTask response=" + jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread after the post and fetches the status again, so
         * updateLatestStatus sets the switches from the cloud result and closes the progress.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            getLatestStatus();
        }
    }
}
