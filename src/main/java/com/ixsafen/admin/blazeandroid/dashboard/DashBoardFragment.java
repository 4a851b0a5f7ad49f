/*
 * Dashboard screen for the selected hub, showing device, security, room and routine summaries
 * built from database queries and Hub state. Taps on the four tiles are passed to the host
 * activity through OnControlClickedListener as codes 1 to 4, and the security and routine tiles
 * are gated on hub ownership, master status and per-user permission flags. onResume calls refresh,
 * which re-registers LiveData observers; the hubs observer starts a Handler loop that recounts
 * actions every INTERVAL ms, and onPause stops that loop. A long press on the logo switches on
 * armed sirens, either over the local TCP client or as a cloud event. When the hub is connected,
 * onCreateView also sends it a time zone message.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.AmazonAlexaActivity;
import com.ixsafen.admin.blazeandroid.androidx.viewmodel.DashBoardModel;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Vector;

public class DashBoardFragment extends SuperFragment implements SendEventTaskListener {

    /**
     * Delay in milliseconds between runs of the actions-count loop, as passed to postDelayed.
     */
    public static final int INTERVAL = 1000;
    public static final String TAG = "DashBoardFragment";
    private static final String SECURITY_ARM_ALERT = "ARMSirenAlert";
    private static final String SECURITY_ARM = "ARM";
    private static final String SECURITY_DISARM = "DISARM";
    private static final String SECURITY_IN_HOUSE = "INHOUSE";
    private static final String SECURITY_IN_HOUSE_ALERT = "INHOUSESirenAlert";
    @BindView(R.id.txtMyDevices)
    TextView txtMyDevices;
    @BindView(R.id.txtMySecurity)
    TextView txtMySecurity;
    @BindView(R.id.txtMyRooms)
    TextView txtMyRooms;
    @BindView(R.id.txtMyRoutines)
    TextView txtMyRoutines;
    @BindView(R.id.txtMyDevicesStatus)
    TextView txtMyDevicesStatus;
    @BindView(R.id.txtMySecurityStatus)
    TextView txtMySecurityStatus;
    @BindView(R.id.txtMyRoomsStatus)
    TextView txtMyRoomsStatus;
    @BindView(R.id.txtMyRoutinesStatus)
    TextView txtMyRoutinesStatus;
    @BindView(R.id.fabAlexa)
    View fabAlexa;
    private DashBoardModel viewModel;
    private Handler mHandler;
    private Runnable mHandlerTask;
    private Unbinder unbinder;
    /**
     * Host activity, cast in onAttach; it receives the tile codes 1 security, 2 devices, 3 rooms
     * and 4 routines.
     */
    private OnControlClickedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // OnControlClickedListener.
        listener = (OnControlClickedListener) context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the model to this fragment, so the same
        // DashBoardModel survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(DashBoardModel.class);
        mHandler = new Handler();
        // The task re-posts itself, so once started it runs every INTERVAL ms until
        // stopRepeatingTask clears the handler's queue.
        mHandlerTask = () -> {
            updateActionsCount();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        };
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The button hides itself when tapped; refresh shows it again on the next onResume if
        // Alexa is enabled in preferences.
        fabAlexa.setOnClickListener(view1 -> {
            fabAlexa.setVisibility(View.INVISIBLE);
            Intent amazonAlexaIntent = new Intent(getActivity(), AmazonAlexaActivity.class);
            startActivity(amazonAlexaIntent);
        });
        if (Hub.isConnected()) {
            // Message to the hub: "$50", the selected hub id, "GMT", the local time zone, then "#"
            // as terminator.
            String str = "$50" + Hub.getSelectedHubId() + "GMT" + Utils.getLocalTimeZone() + "#";
            bOneTCPClient.connect(status -> {
                // The message is sent only when the connect callback reports STATE_CONNECTED; any
                // other status drops it with no retry.
                if (status == BOneTCPClient.STATE_CONNECTED) {
                    // Encoded with the platform default charset.
                    ByteBuffer buffer = Charset.defaultCharset().encode(str);
                    try {
                        bOneTCPClient.send(buffer);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return view;
    }


    public void stopRepeatingTask() {
        // Passing a null token removes every pending callback and message on this handler, which
        // ends the self-posting loop.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void startRepeatingTask() {
        // Clearing the queue first means repeated starts, one per hubs update, leave only one
        // chain of the task running.
        stopRepeatingTask();
        mHandler.post(mHandlerTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop does not restart directly on resume. It starts again through the hubs observer
        // that refresh registers.
        stopRepeatingTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null again, which is why refresh and the observers
        // null-check them.
        unbinder.unbind();
    }

    @OnClick(R.id.txtMySecurity)
    public void mySecurityOnclick() {
        // Access rule: the hub must be owned. A master always gets through, while other users need
        // the security flag for userId to equal "1", compared case-insensitively. Any other case
        // shows an alert.
        if (Hub.isOwn()) {
            if (Hub.isMaster()) {
                listener.onControlClickFromDashBoard(1);
            } else if (!Hub.isMaster() && bOneDBHelper.getSecurityStatusForUser(userId).equalsIgnoreCase("1")) {
                listener.onControlClickFromDashBoard(1);
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_hub_acess));
        }

    }


    @OnClick(R.id.txtMyDevices)
    public void myDevicesOnclick() {
        listener.onControlClickFromDashBoard(2);
    }

    @OnClick(R.id.txtMyRooms)
    public void myRoomsOnclick() {
        listener.onControlClickFromDashBoard(3);
    }

    @OnClick(R.id.txtMyRoutines)
    public void myRoutinesOnclick() {
        // Same access rule as the security tile, but it checks the per-user action flag and sends
        // code 4.
        if (Hub.isOwn()) {
            if (Hub.isMaster()) {
                listener.onControlClickFromDashBoard(4);
            } else if (!Hub.isMaster() && bOneDBHelper.getActionStatusForUser(userId).equalsIgnoreCase("1")) {
                listener.onControlClickFromDashBoard(4);
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_access_feature));
            }
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_hub_acess));
        }
    }

    /**
     * Long press: for each connected siren whose stored status has alarm_when_arm set to ON and a
     * node id, it sends "ZON" over TCP when the app is connected to the home hub. Otherwise it
     * posts a cloud event, which goes out only if the hub is online.
     */
    @OnLongClick(R.id.imgLogo)
    public boolean onLongClick() {
        boolean online;
        String[] status = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        // The hub counts as online when the first status entry is neither empty nor "0".
        if (!status[0].equals("") && !status[0].equals("0")) {
            online = true;
        } else {
            online = false;
        }
        Vector<ConnectedDeviceModel> sirenList = bOneDBHelper.getConnectedSirens(Hub.getSelectedHubId());
        BOneControlCommands commands = new BOneControlCommands();
        if (sirenList.size() > 0) {
            boolean isThereSiren = false;
            for (ConnectedDeviceModel deviceInfo : sirenList) {
                // A device's status JSON lives in the table chosen by its device type; a siren
                // with no stored status is skipped.
                String table = DBTableNames.getTableName(deviceInfo.getDeviceType());
                BOneJson json = bOneDBHelper.getDeviceStatus(table, deviceInfo.getmBOneId());
                if (json == null) {
                    continue;
                } else {
                    if (json != null && json.has("alarm_when_arm") && json.optString("alarm_when_arm").equalsIgnoreCase("ON")) {
                        if (json.has("zwave_node_id")) {
                            // The node id from the status JSON replaces the one on the model
                            // before the empty check below.
                            deviceInfo.setNodeId(json.optString("zwave_node_id"));
                        }
                        // A matching siren with no node id is skipped, and the later sirens in
                        // the list are still checked.
                        if (deviceInfo.getNodeId().equalsIgnoreCase("")) {
                            continue;
                        }
                        isThereSiren = true;
                        if (BOneCore.isConnectedToHome(Hub.getSelectedHubId())) {
                            // Each matching siren opens its own connect callback, and the command
                            // is built inside it from that siren's id and node id.
                            bOneTCPClient.connect(status1 -> {
                                if (status1 == 1) {
                                    ByteBuffer buffer = commands.sirenControl(Hub.getSelectedHubId(), "ZON", deviceInfo.getmBOneId(), deviceInfo.getNodeId());
                                    try {
                                        bOneTCPClient.send(buffer);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // When not connected to home, sendEventToCloud does nothing unless the
                            // hub was found online above.
                            sendEventToCloud(deviceInfo.getmBOneId(), online);
                        }
                    }
                }
                // This check sits inside the loop, so once one siren has matched, the message is
                // shown again at the end of every later iteration that does not leave early
                // through continue.
                if (isThereSiren) {
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getString(R.string.siren_off_info));
                }

            }

        } else {
            // Shown only when the hub has no connected sirens; sirens that exist but do not match
            // show nothing.
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.no_sirens));
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    private void sendEventToCloud(String mbOneId, boolean online) {
        if (online) {
            // Requests a "SIREN ON" event of kind "status" for the device; the result comes back
            // to onSendEventSuccess, which takes no action.
            SendEventAsyncTask task = new SendEventAsyncTask(getActivity(), this, mbOneId, "SIREN ON", "status");
            task.execute();
        }
    }

    @Override
    public void onSendEventSuccess(Boolean isSuccess, String mbOneId) {

    }

    public interface OnControlClickedListener {
        void onControlClickFromDashBoard(int from);
    }

    @Override
    public void refresh() {
        // Logs the selected hub id at error level each time the dashboard refreshes.
        Loggers.error("Dash " + Hub.getSelectedHubId());

        try {
            boolean isAlexaEnabled = sharedPreferences.getBoolean(AppConfig.IS_ALEXA_ENABLED, false);
            if (fabAlexa != null) {
                if (isAlexaEnabled) {
                    fabAlexa.setVisibility(View.VISIBLE);
                } else {
                    fabAlexa.setVisibility(View.GONE);
                }
            }
            if (viewModel != null) {
                try {
                    // Observers are removed before they are added again, because refresh runs on
                    // every onResume and would otherwise stack duplicate observers.
                    viewModel.getHubs().removeObservers(this);
                    viewModel.getSecurityStatus().removeObservers(this);
                    viewModel.getHubs().observe(this, hubs -> {
                        if (hubs != null && hubs.size() > 0) {
                            // The actions loop starts only when at least one hub exists; a null or
                            // empty list leaves it stopped, as onPause left it.
                            startRepeatingTask();
                        }
                    });
                    viewModel.getSecurityStatus().observe(this, (String s) -> {
                        if (s != null) {
                            // Null-checked because the observer follows the fragment's lifecycle
                            // and can fire after onDestroyView has unbound the view.
                            if (txtMySecurityStatus != null) {
                                txtMySecurityStatus.setText(s);
                            }
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // All three counts share one try, so an exception in one skips the counts after it.
            loadDevicesCount();
            updateActionsCount();
            loadRoomsCount();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void loadRoomsCount() {
        ArrayList rooms = bOneDBHelper.getRooms(Hub.getSelectedHubId());
        // A master with a non-null room list sees its size, for example 3 rooms gives "3 " plus
        // the rooms_active text. A non-master, or a null list, falls back to the per-user count.
        if (Hub.isMaster() && rooms != null) {
            txtMyRoomsStatus.setText(String.valueOf(rooms.size() + " " + getResources().getString(R.string.rooms_active)));
        } else {
            updateRoomCountForGuestuser();
        }

    }

    private void loadDevicesCount() {
        // Queried with the same fixed id string as updateActionsCount and onActivityResult.
        ArrayList<ConnectedDeviceModel> actionsList = bOneDBHelper.getMyDevicesInfo(Hub.getSelectedHubId(),
                "91f98abb-7e90-40fa-ae46-8c54c1bbd563");
        Vector devicesList = bOneDBHelper.getAllDevicesOnly(Hub.getSelectedHubId());

        if (Hub.isMaster()) {
            txtMyDevicesStatus.setText(String.valueOf(devicesList.size() + " " + getResources().getString(R.string.devices_active)));
            // This routines text is provisional. refresh calls updateActionsCount right after, and
            // that overwrites it.
            txtMyRoutinesStatus.setText(String.valueOf(actionsList.size() + " Actions Active"));

        } else {
            updateDevicesCountForGuestuser();
        }


    }


    /**
     * Room count for the per-user path: it collects the room name of every hub device the user may
     * access, then counts distinct names.
     */
    private void updateRoomCountForGuestuser() {
        ArrayList<ConnectedDeviceModel> spinnerDevices = bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId());
        ArrayList<String> rooms = new ArrayList<String>();
        for (ConnectedDeviceModel deviceInfo : spinnerDevices) {

            // A master also reaches this method when the room list was null, and then every
            // device's room is added.
            if (!Hub.isMaster()) {
                // The user's device list is read once per device inside this loop and split on
                // commas.
                String devicesForUser = bOneDBHelper.getDevices(userId);
                String[] devices = devicesForUser.split(",");
                for (String dev : devices) {
                    // Device ids are stored as four digits with leading zeros
                    String tempId = "";
                    // Ids are left-padded with zeros to four characters, so "7" becomes "0007",
                    // "42" becomes "0042" and "123" becomes "0123". A four-character id is kept as
                    // is, and any other length, including the empty entry produced by splitting
                    // "", leaves tempId empty.
                    if (dev.length() == 1) {
                        tempId = "000" + dev;
                    } else if (dev.length() == 2) {
                        tempId = "00" + dev;
                    } else if (dev.length() == 3) {
                        tempId = "0" + dev;
                    }

                    if (dev.length() == 4) {
                        tempId = dev;
                    }
                    if (Utils.compare(deviceInfo.getmBOneId(), tempId)) {
                        rooms.add(deviceInfo.getmRoomName());
                    }
                }

            } else {
                rooms.add(deviceInfo.getmRoomName());
            }
        }
        // Duplicates are removed while first-seen order is kept, so [Kitchen, Kitchen, Hall,
        // Kitchen] yields [Kitchen, Hall] and a count of 2.
        String previous = null;
        ArrayList<String> roomsToAdd = new ArrayList<String>();
        for (int j = 0; j < rooms.size(); j++) {
            String current = rooms.get(j);
            if ((previous == null || !previous.equals(current)) && (!roomsToAdd.contains(current))) {
                roomsToAdd.add(current);
            }
            previous = current;
        }
        // This path uses the fixed label " Rooms Added" rather than the rooms_active resource.
        txtMyRoomsStatus.setText(String.valueOf(roomsToAdd.size() + " Rooms Added"));

    }

    private void updateDevicesCountForGuestuser() {
        Vector<ConnectedDeviceModel> spinnerDevices = bOneDBHelper.getAllDevicesOnly(Hub.getSelectedHubId());
        int count = 0;
        // The user id is read from the "UserID" preference here, whereas the room path uses the
        // userId field.
        String UserId = sharedPreferences.getString("UserID", "");
        String devicesForUser = bOneDBHelper.getDevices(UserId);
        String[] devices = devicesForUser.split(",");
        // Every device is compared with every list entry, so one id listed twice counts twice. For
        // example, list "5,5" with device "0005" gives 2.
        for (int i = 0; i < spinnerDevices.size(); i++) {
            for (String dev : devices) {
                String tempId = "";
                if (dev.length() == 1) {
                    tempId = "000" + dev;
                } else if (dev.length() == 2) {
                    tempId = "00" + dev;
                } else if (dev.length() == 3) {
                    tempId = "0" + dev;
                }
                if (dev.length() == 4) {
                    tempId = dev;
                }
                if (tempId.equalsIgnoreCase(spinnerDevices.get(i).getmBOneId())) {
                    count++;
                }
            }
        }
        txtMyDevicesStatus.setText(String.valueOf(count + " " + getResources().getString(R.string.devices_active)));


    }


    private void updateActionsCount() {
        // The repeating task can fire while the fragment has no activity; returning here avoids
        // calling getResources without a host.
        if (getActivity() == null) {
            return;
        }
        ArrayList<ConnectedDeviceModel> actionsList = bOneDBHelper.getMyDevicesInfo(Hub.getSelectedHubId(),
                "91f98abb-7e90-40fa-ae46-8c54c1bbd563");
        // If the hub is not owned, the hub_required message replaces any count.
        if (Hub.isOwn()) {
            if (actionsList.size() > 0) {
                int count;
                // When a vacation entry exists, one is subtracted, so 5 matching entries give 4.
                if (bOneDBHelper.vacationIsThereOrNot(Hub.getSelectedHubId())) {
                    count = actionsList.size() - 1;

                } else {
                    count = actionsList.size();
                }

                if (Hub.isMaster()) {
                    int routinesCount = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId()).size();
                    // Both branches end up showing routinesCount, because the first one runs only
                    // when count already equals it.
                    if (count == routinesCount) {
                        txtMyRoutinesStatus.setText(String.valueOf(count + " " + getResources().getString(R.string.actions_active)));
                    } else {
                        txtMyRoutinesStatus.setText(String.valueOf(routinesCount + " " + getResources().getString(R.string.actions_active)));
                    }

                } else {
                    updateActionsCountForGuestuser();
                }
            } else {
                // An empty list shows "0" followed by the actions_active text.
                txtMyRoutinesStatus.setText(String.valueOf("0" + " " + getResources().getString(R.string.actions_active)));
            }
        } else {
            txtMyRoutinesStatus.setText(getResources().getString(R.string.hub_required));
        }

    }


    /**
     * Uses the same zero-padded id matching as updateDevicesCountForGuestuser, but against the
     * hub's action list, so duplicate ids in the user's list count more than once.
     */
    private void updateActionsCountForGuestuser() {
        Vector<ConnectedDeviceModel> actionsList = bOneDBHelper.getActionsOnly(Hub.getSelectedHubId());
        int count = 0;
        String UserId = sharedPreferences.getString("UserID", "");
        String devicesForUser = bOneDBHelper.getDevices(UserId);
        String[] devices = devicesForUser.split(",");
        for (int i = 0; i < actionsList.size(); i++) {
            for (String dev : devices) {
                String tempId = "";
                if (dev.length() == 1) {
                    tempId = "000" + dev;
                } else if (dev.length() == 2) {
                    tempId = "00" + dev;
                } else if (dev.length() == 3) {
                    tempId = "0" + dev;
                }
                if (dev.length() == 4) {
                    tempId = dev;
                }
                if (tempId.equalsIgnoreCase(actionsList.get(i).getmBOneId())) {
                    count++;
                }
            }
        }
        txtMyRoutinesStatus.setText(String.valueOf(count + " " + getResources().getString(R.string.actions_active)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12345 refreshes the device count; other results reach only the
        // superclass.
        if (requestCode == 12345) {
            ArrayList<ConnectedDeviceModel> actionsList = bOneDBHelper.getMyDevicesInfo(Hub.getSelectedHubId(),
                    "91f98abb-7e90-40fa-ae46-8c54c1bbd563");
            // Device count is the total device-info count minus the entries from the fixed-id
            // query, for example 10 - 3 = 7.
            int size = bOneDBHelper.getAllDevicesInfoCount(Hub.getSelectedHubId()) - actionsList.size();
            if (Hub.isMaster()) {
                txtMyDevicesStatus.setText(String.valueOf(size + " " + getResources().getString(R.string.devices_active)));

            } else {
                // For non-masters the computed size is ignored and the per-user count is
                // recomputed instead.
                updateDevicesCountForGuestuser();
            }

        }
    }
}
