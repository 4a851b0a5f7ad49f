/*
 * Shows the selected hub's routines in a grid and lets the user enable, disable, edit or delete
 * them. The list comes from the local database, filtered by user and by whether the routine has an
 * input device. A toggle goes to the hub over TCP as an ENR command when the phone is on the hub's
 * saved Wi-Fi, and to the cloud event service otherwise. Hub replies arrive in onResponse, which
 * pushes the new status to the cloud and then saves it locally. A delete sends DLR and makes the
 * cloud call only after the hub echoes it. The fields clickedAction, type, actionInputDevice,
 * deletedAction and fromAndroid carry state from the tap to these later asynchronous callbacks.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.adapters.ActionGridViewAdapter;
import com.ixsafen.admin.blazeandroid.androidx.work.ActFeedWorker;
import com.ixsafen.admin.blazeandroid.androidx.work.GetLatestStatusRuleWorker;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.myactions.ActionOldNameActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionOldViewActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionSelectionListener;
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
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter is given this fragment as its listener, so grid taps, long presses and settings
 * clicks come back through the overrides below. Hub socket replies are handled in onResponse.
 */
@SuppressLint("SimpleDateFormat")
public class ActionsFragment extends SuperFragment implements ActionSelectionListener {

    public static final String TAG = "ActionsFragment";

    @BindView(R.id.btnAddFab)
    View btnAddFab;

    @BindView(R.id.txtAddRoomInfo)
    TextView txtAddRoomInfo;

    @BindView(R.id.lvActions)
    GridView lvActions;

    private Unbinder unbinder;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog alertDialog;

    /**
     * The adapter holds finalactions itself, so the list is changed in place and then
     * notifyDataSetChanged is called. Assigning a new list to the field would disconnect it from
     * the grid.
     */
    ActionGridViewAdapter adapter;

    ArrayList<Action> finalactions = new ArrayList<>();


    /**
     * Filled by refresh from the database for the selected hub. Element 0 is compared with the
     * current Wi-Fi SSID to pick the local TCP path or the cloud path.
     */
    String[] ssidDetails;
    boolean skip = false;
    /**
     * Read once in onCreate from the "UserID" preference, or empty when it is absent. It is used
     * for the create-permission check and for the user's device list.
     */
    private String userid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialogs are built once and reused by every callback, so only one progress dialog is
        // ever in play.
        messageProgressDialog = new MessageProgressDialog(context);
        alertDialog = new MessageAlertDialog(context);
        // Alerts from this fragment show a single button.
        alertDialog.setCancelButtonVisibility(View.GONE);
        userid = sharedPreferences.getString("UserID", "");

        // The adapter is created before any view exists and is reattached in onCreateView, so it
        // outlives a view being recreated.
        adapter = new ActionGridViewAdapter(context, this, finalactions);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_actions, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        lvActions.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Calling refresh on every resume reloads the list after returning from the add or edit
        // screens.
        refresh();
    }

    @Override
    public void refresh() {
        // A non-master user whose create status is "0" has the add button hidden. Otherwise it is
        // shown.
        if (!Hub.isMaster() && bOneDBHelper.getActionCraeteStatusForUser(userid).equalsIgnoreCase("0"))
            btnAddFab.setVisibility(View.GONE);
        else
            btnAddFab.setVisibility(View.VISIBLE);

        // Must run before any tap, because onActionSelected reads ssidDetails[0].
        ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());

        // Send the local time zone to the hub when it is connected
        if (Hub.isConnected()) {
            // Built as "$50", then the hub id, "GMT", the local zone string and a closing "#". For
            // a hub id "12" it starts "$5012GMT" and ends with "#".
            String timeZoneCommand = "$50" + Hub.getSelectedHubId() + "GMT" + Utils.getLocalTimeZone() + "#";
            // connect reports back asynchronously, and the command is sent only on
            // STATE_CONNECTED. On any other status it is dropped without notice.
            bOneTCPClient.connect(status -> {
                if (status == BOneTCPClient.STATE_CONNECTED) {
                    ByteBuffer command = Charset.defaultCharset().encode(timeZoneCommand);
                    sendCommand(command);
                }
            });
        }

        // The list reloads right away and does not wait for the time-zone send.
        updateData();
        if(Utils.isNetworkAvailable())
        {
            // With a network, a worker is queued to fetch the latest status of every routine of
            // the hub. It uses the unfiltered list, not the user's visible subset.
            ArrayList<Action> actionArrayList = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId());
            GetLatestStatusRuleWorker.send(actionArrayList);
        }

    }

    // update data from local db and populate the adapter
    private void updateData() {

        // Clearing and notifying first keeps the grid from showing stale rows while the list is
        // rebuilt.
        finalactions.clear();
        adapter.notifyDataSetChanged();
        ArrayList<Action> data = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId());
        if (!Hub.isMaster()) {
            ArrayList<Action> actions = bOneDBHelper.getActions(Hub.getSelectedHubId(), null);

            ArrayList<String> acts = new ArrayList<>();

            String[] items = (bOneDBHelper.getDevices(userid)).split(",");

            for (Action action : actions) {
                for (String ac : items) {
                    // pad the id to four digits
                    String valuesToAppend = "";
                    // Ids are padded to four characters before comparing: "7" becomes "0007", "42"
                    // becomes "0042" and "123" becomes "0123". Any other length leaves
                    // valuesToAppend as set below or empty.
                    if (ac.length() == 1) {
                        valuesToAppend = "000" + ac;
                    } else if (ac.length() == 2) {
                        valuesToAppend = "00" + ac;
                    } else if (ac.length() == 3) {
                        valuesToAppend = "0" + ac;
                    }

                    if (ac.length() == 4)
                        valuesToAppend = ac;
                    // The comparison ignores case, so "000a" and "000A" count as the same id.
                    if (valuesToAppend.equalsIgnoreCase(action.getActionId())) {
                        acts.add(valuesToAppend);
                    }
                }
            }

            // A routine is added at most once, even when its id repeats in the user's device list.
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < acts.size(); j++) {
                    if (data.get(i).getActionId().equalsIgnoreCase(acts.get(j))) {
                        finalactions.add(data.get(i));
                        break;
                    }
                }
            }
        } else {
            finalactions.clear();
            finalactions.addAll(data);
        }

        // Routines are first collected and then removed in one step, because removing them while
        // iterating finalactions would break the loop.
        ArrayList<Action> Actions = new ArrayList<>();
        for (Action action : finalactions) {
            ActionInputDevice actionInputDevice = bOneDBHelper.getInputDevice(Hub.getSelectedHubId(), action.getActionId());
            if (actionInputDevice == null) {
                Actions.add(action);
            }
        }

        finalactions.removeAll(Actions);

        // With an empty list, the hint text replaces the grid. That branch needs no notify,
        // because the cleared list was already pushed to the adapter at the start.
        if (finalactions != null && finalactions.size() != 0) {
            txtAddRoomInfo.setVisibility(View.GONE);
            lvActions.setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();
        } else {
            lvActions.setVisibility(View.GONE);
            txtAddRoomInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnAddFab)
    public void btnAddRoomClick() {
        // Adding is refused unless the phone is on the home network.
        if (!isConnectedToHome() && !skip) {

            alertDialog.showAlertMessage(getResources().getString(R.string.connection_failed),
                    getResources().getString(R.string.cant_add_actions_outside));
            return;
        }

        // The count covers every routine of the hub, not just those visible to this user.
        ArrayList<Action> actions = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId());

        // For example, 8 existing routines open the name screen, while 9 or more show the limit
        // alert.
        if(actions.size()<9)
        {
            Intent intent = new Intent(context, ActionOldNameActivity.class);
            startActivity(intent);
        }else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),ActionsFragment.this.getResources().getString(R.string.you_can_only_create_20_actions));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from onSettingsClicked. Both codes reload the list, and any other
        // code is ignored.
        if (requestCode == 1) {
            updateData();
        } else if (requestCode == 12345) {
            updateData();
        }
    }

    /**
     * Set on each tap and read again in onResponse's ENR branch, so it belongs to the latest
     * tapped routine.
     */
    private ActionInputDevice actionInputDevice = null;

    /**
     * clickedAction and type stay set after a tap for the replies that follow. type holds the
     * target state as "true" or "false", and a second tap before the reply overwrites both.
     */
    private Action clickedAction;
    private String command;
    private String type;

    /**
     * Works out the target state and sends it by one of three routes. On the saved home Wi-Fi it
     * uses the hub socket, and falls back to the cloud if the socket fails but the internet is up.
     * Away from home it uses the cloud only if the database marks the hub online. Command type
     * "02" always enables, and other types flip the current status.
     */
    @Override
    public void onActionSelected(Action action) {

        clickedAction = action;

        actionInputDevice = bOneDBHelper.getInputDevice(Hub.getSelectedHubId(), clickedAction.getActionId());

        final String currentSSID = Utils.getWifiSSID(context);

        // A missing status counts as "false", so the first tap enables the routine.
        if (action.getActionStatus() == null)
            action.setActionStatus("false");

        if (ssidDetails[0] != null && ssidDetails[0].equals(currentSSID)) {
            // If no reply comes within 20 seconds, the timeout redraws the grid from the list,
            // whose status has not changed yet.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000,
                    () -> {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    });

            // For example, hub "12", action "0007" and current status "true" give "$5012ENR00070#"
            // with type "false". A status that is neither "true" nor "false" leaves command and
            // type as they were from the last tap.
            if (actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                type = "true";
                command = "$50" + Hub.getSelectedHubId() + "ENR" + clickedAction.getActionId() + "1#";
            } else {
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    type = "false";
                    command = "$50" + Hub.getSelectedHubId() + "ENR" + clickedAction.getActionId() + "0#";
                } else if (action.getActionStatus().equalsIgnoreCase("false")) {
                    type = "true";
                    command = "$50" + Hub.getSelectedHubId() + "ENR" + clickedAction.getActionId() + "1#";
                }
            }

            bOneTCPClient.connect(status -> {
                if (status == BOneTCPClient.STATE_CONNECTED) {
                    // Setting this just before sending lets onResponse treat the next ENR reply as
                    // the answer to this tap.
                    fromAndroid = true;
                    ByteBuffer command = Charset.defaultCharset().encode(this.command);
                    sendCommand(command);
                } else if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
                    if (actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                        type = "true";
                        new SendEventAsyncTask(context,
                                clickedAction.getActionId(),
                                "1").execute();
                        getLatestStatus();
                    } else {
                        if (action.getActionStatus().equalsIgnoreCase("true")) {
                            type = "false";
                            new SendEventAsyncTask(context,
                                    clickedAction.getActionId(),
                                    "0").execute();
                            getLatestStatus();
                        } else if (action.getActionStatus().equalsIgnoreCase("false")) {
                            type = "true";
                            new SendEventAsyncTask(context,
                                    clickedAction.getActionId(),
                                    "1").execute();
                            getLatestStatus();
                        }
                    }
                } else {
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.no_internet_alert));
                }
            });
        } else {
            String[] hubStatus = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());

            // An empty or "0" first field means offline. In that case the tap is undone by
            // redrawing the grid and nothing is sent.
            boolean is_online = hubStatus[0].equals("") || hubStatus[0].equals("0") ? false : true;

            if (!is_online) {


                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.hub_offline));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // The cloud path uses the same 20-second wait, with an empty timeout message.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");

            if (actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                type = "true";
                new SendEventAsyncTask(context,
                        clickedAction.getActionId(),
                        "1").execute();
                getLatestStatus();
            } else {
                if (action.getActionStatus().equalsIgnoreCase("true")) {
                    type = "false";
                    new SendEventAsyncTask(context,
                            clickedAction.getActionId(),
                            "0").execute();
                    getLatestStatus();
                } else if (action.getActionStatus().equalsIgnoreCase("false")) {
                    type = "true";
                    new SendEventAsyncTask(context,
                            clickedAction.getActionId(),
                            "1").execute();
                    getLatestStatus();
                }
            }
        }
    }


    /**
     * Finishes a cloud-side toggle. Command type "02" needs no confirmation, so the state is saved
     * and the feed posted right away. Other types wait 5 seconds and then run GetLatestStatusTask
     * with this fragment as listener, and updateLatestStatus handles the returned status.
     */
    public void getLatestStatus() {

        ActionInputDevice inputDevice = bOneDBHelper.getInputDevice(Hub.getSelectedHubId(), clickedAction.getActionId());

        if (inputDevice.getCmdType().equalsIgnoreCase("02")) {
            saveToDB();
            if (type.equalsIgnoreCase("true")) {
                setActFeed("enable", clickedAction);
            } else {
                setActFeed("disable", clickedAction);
            }
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> new GetLatestStatusTask(context,
                    clickedAction.getActionId(),
                    "91f98abb-7e90-40fa-ae46-8c54c1bbd563",
                    ActionsFragment.this).execute(), 5000);
        }
    }

    /**
     * Socket replies are handled in onResponse, so nothing happens here.
     */
    @Override
    public void onCommandSent(@NonNull ByteBuffer command, String response) {
    }

    /**
     * Opens the editor in edit mode with the tapped Action. Request code 1 makes onActivityResult
     * reload the list afterwards.
     */
    @Override
    public void onSettingsClicked(Action action) {

        Intent intent = new Intent(context, ActionOldViewActivity.class);
        intent.putExtra("fromWhere", "edit");
        intent.putExtra("action", action);
        startActivityForResult(intent, 1);

    }

    /**
     * Remembered from the long press for the DLR reply and for deleteDevice.
     */
    private Action deletedAction;

    /**
     * Only a master on the home network reaches the delete dialog. A non-master's long press at
     * home does nothing.
     */
    @Override
    public void onLongPressActionSelected(Action action) {
        if (isConnectedToHome()) {
            if (Hub.isMaster()) {
                deletedAction = action;
                deleteDeviceAlertDialog();
            }
        } else
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.deleteactions_outside));
    }

    /**
     * Links an outgoing ENR or DLR command to its reply. When it is false, onResponse treats a
     * reply as a change made elsewhere and only updates local data.
     */
    private boolean fromAndroid = false;

    /**
     * Asks for the stored account password before deleting. On confirm it shows a 60-second
     * progress dialog and sends DLR, e.g. "$5012DLR0007#" for hub "12" and action "0007". The
     * cloud delete waits for the hub to echo DLR.
     */
    private void deleteDeviceAlertDialog() {

        PasswordDialog dialog = new PasswordDialog(context);
        String password = sharedPreferences.getString("Password", "");

        dialog.showDialog(getResources().getString(R.string.do_you_want_to_delete));

        dialog.setDeleteButtonListener(getResources().getString(R.string.delete), password, view -> {
            dialog.dismissAlert();
            messageProgressDialog.showProgress(getResources().getString(R.string.deleting_action), 60000, getResources().getString(R.string.unable_to_delete));
            String command = "$50" + Hub.getSelectedHubId() + "DLR" + deletedAction.getActionId() + "#";
            bOneTCPClient.connect(status -> {
                if (status == BOneTCPClient.STATE_CONNECTED) {
                    fromAndroid = true;
                    sendCommand(Charset.defaultCharset().encode(command));
                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.Not_connected_to_bone_hub));
                }
            });
        });

    }

    /**
     * An InterruptedException is printed and swallowed. No reply then arrives, and the open
     * progress dialog ends on its timeout.
     */
    private void sendCommand(@NonNull ByteBuffer command) {
        try {
            bOneTCPClient.send(command);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the device in the cloud after the hub has confirmed DLR. The local database and list
     * change only when the reply status is "1". The delete feed is posted only in that case.
     */
    private void deleteDevice() {
        BOneServiceApi service = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);

        // The action id is looked up in the connected-device table to get the device_id for the
        // request body.
        ConnectedDeviceModel deviceModel = bOneDBHelper.getConnectedDeviceInfo(deletedAction.getActionId(), Hub.getSelectedHubId());

        JSONObject jrequestobject = new JSONObject();
        try {
            jrequestobject.put("device_id", deviceModel.getDeviceId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String body = jrequestobject.toString();
        JsonObject reqObject = (JsonObject) new JsonParser().parse(body);
        // The request starts from the PostDefaults JSON, then gets the action's B-One id and the
        // body object. setStatus uses the same pattern.
        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(deletedAction.getActionId());
        request.setReqObject(reqObject);

        Loggers.error("deleteDevice Request = "+jrequestobject);
        service.deleteDevice(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call,
                                   @NonNull Response<ResponseBody> response) {
                String result = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("deleteDevice response: " + result);

                JSONObject jsonobject = null;
                try {
                    jsonobject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // optString returns "" for a missing key, so only an explicit "1" status counts as
                // success.
                if (jsonobject != null && jsonobject.optString("status") != null && jsonobject.optString("status").equals("1")) {
                    setActFeed("delete", deletedAction);
                    alertDialog.showAlertMessage("", getResources().getString(R.string.action_delete_successfully));
                    alertDialog.setCancelButtonVisibility(View.GONE);

                    bOneDBHelper.deleteDeviceData(deviceModel.getmBOneId(), Hub.getSelectedHubId());
                    bOneDBHelper.deleteActions(deletedAction.getActionId(),Hub.getSelectedHubId());

                    // Stepping i back after a removal checks the item that moved into that slot.
                    // Without it, two matching rows in a row would leave the second behind.
                    for (int i = 0; i < finalactions.size(); i++) {
                        if (deletedAction.getActionId().equalsIgnoreCase(finalactions.get(i).getActionId())) {
                            finalactions.remove(i);
                            i--;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

                // Dismissed whatever the status, so a failed cloud delete ends quietly with local
                // data unchanged.
                messageProgressDialog.dismissProgress();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Sorts a hub reply by the first command tag it contains, checked in order DLR, ENR, ACT, and
     * only response[0] is read. Any exception while parsing is caught and printed, so a malformed
     * reply changes nothing further.
     */
    @Override
    public void onResponse(String[] response) {
        if (response == null)
            return;

        Loggers.error("on response DLR Response" + response[0]);

        try {
            if (response[0].contains("DLR")) {
                // A matching DLR after this app's own command starts the cloud delete. Any other
                // DLR is a delete made elsewhere, and it is only removed locally.
                if (fromAndroid && deletedAction != null && response[0].contains("DLR" + deletedAction.getActionId())) {
                    fromAndroid = false;
                    deleteDevice();
                } else {
                    String alldata[] = response[0].split("#");

                    // For example, "$5012DLR0007#" splits on "#" to "$5012DLR0007", then on "DLR"
                    // to ["$5012", "0007"], giving id "0007".
                    String data[] = alldata[0].split("DLR");

                    bOneDBHelper.deleteDeviceData(data[1], Hub.getSelectedHubId());
                    bOneDBHelper.deleteActions(data[1],Hub.getSelectedHubId());

                    for (int i = 0; i < finalactions.size(); i++) {
                        if (data[1].equalsIgnoreCase(finalactions.get(i).getActionId())) {
                            finalactions.remove(i);
                            i--;
                        }
                    }

                    adapter.notifyDataSetChanged();
                }

            } else if (response[0].contains("ENR")) {
                // Own ENR reply: the 20-second wait ends. Type "02" just redraws the grid, and
                // other types show a 30-second updating dialog while setStatus records the change
                // in the cloud.
                if (fromAndroid) {
                    fromAndroid = false;
                    messageProgressDialog.dismissProgress();

                    if (actionInputDevice.getCmdType().equalsIgnoreCase("02"))
                        adapter.notifyDataSetChanged();
                    else
                        messageProgressDialog.showProgress(getResources().getString(R.string.updating_action), 30000, "");

                    setStatus(clickedAction.getActionId());
                } else {
                    String alldata[] = response[0].split("#");
                    String cmd[] = alldata[0].split("ENR");
                    if (cmd.length > 1) {
                        String data = cmd[1];
                        // The last character is the status and the rest is the id. For example,
                        // "ENR00071#" gives data "00071", id "0007" and status "1", which means
                        // "true". Any other status character means "false".
                        String actionId = data.substring(0, data.length() - 1);
                        String status = data.substring(data.length() - 1, data.length());
                        for (int i = 0; i < finalactions.size(); i++) {
                            if (actionId.equalsIgnoreCase(finalactions.get(i).getActionId())) {
                                if (status.equalsIgnoreCase("1")) {
                                    finalactions.get(i).setActionStatus("true");
                                } else {
                                    finalactions.get(i).setActionStatus("false");
                                }
                                // The database is updated once for each matching row in the
                                // visible list, so a routine not shown to this user is not updated
                                // here.
                                bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), actionId,
                                        "" + (status.equalsIgnoreCase("1") ? "true" : "false"), finalactions.get(i));
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (response[0].contains("ACT")) {
                messageProgressDialog.dismissProgress();
                String alldata[] = response[0].split("#");

                // The last two characters before "#" are read as the hub's routine count. For
                // example, "…05#" gives 5, which opens the name screen, while 10 or more shows the
                // limit alert. Non-digits throw and are caught below.
                String hubcounttate = alldata[0].substring(alldata[0].length() - 2, alldata[0].length());
                Loggers.error("hub count state " + hubcounttate);
                int hubctcount = 0;
                if (hubcounttate.length() > 0) {
                    hubctcount = Integer.parseInt(hubcounttate);
                }
                if (hubctcount < 10) {
                    Intent intent = new Intent(context, ActionOldNameActivity.class);
                    startActivity(intent);

                } else {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name),ActionsFragment.this.getResources().getString(R.string.you_can_only_create_20_actions));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends action_status equal to type to the cloud for the given B-One id. On any HTTP response
     * it saves locally and posts the feed, whose observer closes the progress dialog. On failure
     * it only closes the dialog and leaves the local status as it was.
     */
    private void setStatus(String boneId) {

        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(boneId);

        String body = "action_status," + type;

        JSONObject jrequestobject = new JSONObject();
        try {
            jrequestobject.put("action_status", type);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        JsonObject reqObject = (JsonObject) jsonParser.parse(jrequestobject.toString());
        request.setReqObject(reqObject);

        BOneServiceApi service = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);

        service.setDeviceGsonStatus(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());

                saveToDB();
                if (type.equalsIgnoreCase("true")) {
                    setActFeed("enable", clickedAction);
                } else {
                    setActFeed("disable", clickedAction);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Writes type to the database and to every list row with the clicked id, then redraws. It does
     * nothing before any tap.
     */
    public void saveToDB() {
        if (clickedAction != null) {
            bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), clickedAction.getActionId(), type + "", clickedAction);
            for (int i = 0; i < finalactions.size(); i++) {
                if (clickedAction.getActionId().equalsIgnoreCase(finalactions.get(i).getActionId())) {
                    if (type.equalsIgnoreCase("true")) {
                        finalactions.get(i).setActionStatus("true");
                    } else {
                        finalactions.get(i).setActionStatus("false");
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Cancels queued requests tagged with this fragment. Any error here is printed and
            // ignored.
            BOneApplication.getmRequestQueue().cancelAll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues an activity-feed entry naming the device and, for deletes, its room. The first status
     * change of that work closes the progress dialog, and the observer then removes itself so it
     * runs once. An unknown device returns early without closing the dialog, and the parameter
     * type hides the field of the same name.
     */
    private void setActFeed(String type, Action action) {
        String title = "";
        String message = "";

        ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(action.getActionId());

        if (connectedDeviceModel == null)
            return;

        if (type.equalsIgnoreCase("delete")) {
            title = getResources().getString(R.string.action_deleted);
            message = "'" + connectedDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_deleted_from) + " '" + connectedDeviceModel.getmRoomName() + "'";
        } else if (type.equalsIgnoreCase("enable")) {
            title = getResources().getString(R.string.action_enabled);
            message = "'" + connectedDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_enabled);
        } else if (type.equalsIgnoreCase("disable")) {
            title = getResources().getString(R.string.action_disabled);
            message = "'" + connectedDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_disabled);
        }

        UUID workId = ActFeedWorker.send(Hub.getSelectedHubId(), title, message);

        LiveData<WorkStatus> statusLiveData = WorkManager.getInstance().getStatusById(workId);

        // When the fragment is detached there is no observer, and the dialog stays open until its
        // timeout.
        if (getActivity() != null)
            statusLiveData.observe(getActivity(), new Observer<WorkStatus>() {
                @Override
                public void onChanged(@Nullable WorkStatus status) {
                    messageProgressDialog.dismissProgress();
                    statusLiveData.removeObserver(this);
                }
            });
    }

    /**
     * Compares the cloud's action_status with the status the clicked routine had before the tap. A
     * difference means the change took effect, so it is saved and posted. An equal value, a null
     * response or a parse error only closes the progress dialog.
     */
    @Override
    public void updateLatestStatus(JSONObject response, String account) {

        if (response != null) {
            try {

                String actionstatus = response.getString("action_status");
                if (!clickedAction.getActionStatus().equalsIgnoreCase(actionstatus)) {
                    saveToDB();
                    if (type.equalsIgnoreCase("true")) {
                        setActFeed("enable", clickedAction);
                    } else {
                        setActFeed("disable", clickedAction);
                    }

                } else {
                    messageProgressDialog.dismissProgress();
                }
            } catch (Exception e) {
                messageProgressDialog.dismissProgress();
                e.printStackTrace();
            }
        } else {
            messageProgressDialog.dismissProgress();
        }
    }

    /**
     * Posts the routine status to the cloud event endpoint off the main thread. As an inner class
     * it reads the outer fragment's sharedPreferences for user, session and device token. The
     * reply is only logged and is never passed back to the fragment.
     */
    public class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        private String mDeviceB1Id;
        private String mDeviceStatus;

        private String response = "";

        public SendEventAsyncTask(Context context,
                                  String deviceB1Id,
                                  String deviceStatus) {
            mContext = context;
            mDeviceB1Id = deviceB1Id;
            mDeviceStatus = deviceStatus;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            sendEvent();
            return null;
        }

        private void sendEvent() {

            BOneHttpConnection connection = new BOneHttpConnection(mContext);
            String url = Constants.BASE_URL + "event/sendEvent";
            JSONObject jrequestobject = new JSONObject();
            try {
                jrequestobject.put("user_id", sharedPreferences.getString("UserID", ""));
                jrequestobject.put("sessionId", sharedPreferences.getString("SessionID", ""));
                jrequestobject.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
                jrequestobject.put("origin_id", "1");
                jrequestobject.put("hub_id", Hub.getSelectedHubId());
                jrequestobject.put("device_b_one_id", mDeviceB1Id);

                // reqObject starts
                JSONObject jreqObject = new JSONObject();
                // mDeviceStatus is the "1" or "0" chosen in onActionSelected.
                jreqObject.put("routine_status", mDeviceStatus);
                //reqObject end

                jrequestobject.put("reqObject", jreqObject);
                Loggers.error("SendEventAsyncTask request device_b_one_id=" + mDeviceB1Id + " reqObject=" + jreqObject);
                // An empty reply is skipped. A reply that is not JSON throws JSONException, which
                // is caught and printed.
                response = connection.httpPost(url, jrequestobject);
                if (!response.isEmpty()) {
                    jrequestobject = new JSONObject(response);
                    Loggers.error("SendEventAsyncTask response=" + jrequestobject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
