/*
 * Shows one room's devices and actions in a grid, and lets the user open, toggle or delete them.
 * The room arrives as an intent extra, and updateData reads the matching rows from the local
 * database; every path that changes state ends by calling it again, so the grid follows the
 * database. Toggling or deleting an action sends a text command to the hub over the shared TCP
 * client when the phone is on the hub's Wi-Fi, and otherwise goes through the cloud. Hub replies
 * come back through onResponse, where fromAndroid tells this device's own replies apart from the
 * others. Deleting a device runs type-specific steps first, such as deleting a bridge's child
 * devices or disabling camera event triggers with a token refresh when the token is rejected, and
 * most paths finish in deleteDevice.
 */
package com.ixsafen.admin.blazeandroid.myrooms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.adapters.GridViewAdapter;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableHumanEvent;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableMotionEvent;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.ParseLatestStatusJson;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.Action;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ActionRequestObject;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.myactions.ActionOldViewActivity;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesMainActivity;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.mydevices.DeviceSelectionListener;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeApi;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLogin;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeTokenResponse;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.DeleteZwaveDeviceActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as three listeners at once: the grid adapter reports taps and long presses through
 * DeviceSelectionListener, the TCP client delivers hub replies through ConnectionListener, and
 * status lookups report back through GetLatestStatusListener. All of them land on this one
 * instance and share its fields.
 */
public class RoomDevicesActivity extends FontActivity implements DeviceSelectionListener, BOneTCPClient.ConnectionListener, GetLatestStatusListener {

    @BindView(R.id.imgRoomImage)
    ImageView roomImage;
    @BindView(R.id.lvDevices)
    GridView lvDevices;
    /**
     * Room object for details
     */
    private Room room;
    @BindView(R.id.btnAddFab)
    FloatingActionButton btnAddFab;
    /**
     * Singleton client shared across the app. Its single listener is pointed at this activity in
     * onCreate and again in onResume, because another screen may have taken it while this one was
     * in the background.
     */
    private BOneTCPClient bOneTCPClient;
    /**
     * Hub command text for the current action toggle, built in performingActionClick and read
     * later inside the connect callback.
     */
    private String command;
    /**
     * Target action status as the string "true" or "false", chosen in performingActionClick.
     * setStatus, saveToDB and the feed posts reuse it, so it must be set before any of them run.
     */
    private String type;
    /**
     * Opened on the same "BoneData" preferences file as sharedPreferences; deleteDevices reads the
     * login fields from this one.
     */
    private SharedPreferences pref_obj;
    private OpenDeviceActivity openDeviceActivity;
    private MessageAlertDialog alertDialog;
    private final String messageDialogTitle = "B.One";
    /**
     * Bridge list handed to OpenDeviceActivity when a non-action device is opened.
     */
    public ArrayList<BridgeModel> listOfBridge = new ArrayList<>();
    /**
     * Action last tapped in the grid. The hub reply handler, setStatus, saveToDB and
     * updateLatestStatus all read it, and saveToDB does nothing while it is null.
     */
    private Action clickedAction;
    /**
     * Device picked by a long press. The delete dialog, deleteDevice, the camera steps and the
     * delete feed message all read it, so it must be set before deleteDeviceAlertDialog runs.
     */
    private ConnectedDeviceModel deleteDeviceModel;
    private MessageProgressDialog messageProgressDialog;
    private SharedPreferences sharedPreferences;
    /**
     * Action being deleted. It is set in the password dialog's action branch and read by
     * deleteAction once the hub answers with a DLR reply.
     */
    private Action deletedAction;
    @BindView(R.id.txtRoomInfo)
    TextView txtRoomInfo;
    /**
     * Which camera trigger ("motion" or "human") failed with invalid_token, so that onTokenCame
     * knows which disable request to repeat after the refresh.
     */
    private String beseyeDeleteType = "";
    /**
     * fromAndroid is raised just before this device sends a hub command and cleared by the next
     * matching reply in onResponse, which separates answers to this device's own DLR or ENR
     * commands from other DLR or ENR messages. skipAPi makes removePhilipsFromBridge skip its
     * bridge call.
     */
    private boolean fromAndroid = false, skipAPi = true;

    /**
     * Binds the views and wires the dialogs and the TCP listener, then reads the room and draws
     * the grid from the database. When the network is up, it asks the server for the latest status
     * of every routine on the selected hub, so the grid can be refreshed from those answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_devices);
        ButterKnife.bind(this);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.activity_add_room_title));
        txtTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        final ImageView edit = toolbar.findViewById(R.id.imgEdit);
        openDeviceActivity = new OpenDeviceActivity();
        alertDialog = new MessageAlertDialog(RoomDevicesActivity.this);
        // The shared alert dialog starts with its cancel button hidden. One bridge-delete prompt
        // shows the button and hides it again afterwards.
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(RoomDevicesActivity.this);
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(RoomDevicesActivity.this);
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        // Callers are expected to pass the room as a serializable "room" extra; loadImage,
        // updateData and the add and edit buttons all read it.
        if (getIntent().getExtras() != null)
            room = (Room) getIntent().getExtras().getSerializable("room");
        if (room != null)
            txtTitle.setText(room.getRoomName());
        // Only the master account may edit the room or add devices, so both controls are hidden
        // for other users.
        if (!Hub.isMaster()) {
            edit.setVisibility(View.GONE);
            btnAddFab.setVisibility(View.GONE);
        }
        // The picture and the grid both come from local data, before any network call is made.
        loadImage();
        updateData();
        // Each routine gets its own POST to event/getLatestStatus. The listener built in
        // fetchResponse writes each response to the database and redraws the grid, so several
        // redraws can follow one another.
        if (Utils.isNetworkAvailable()) {
            ArrayList<Action> actionArrayList = bOneDBHelper.getAllRoutines(Hub.getSelectedHubId());
            if (actionArrayList != null && actionArrayList.size() != 0) {
                for (int count = 0; count < actionArrayList.size(); count++) {
                    // The second argument is the device type string that this class treats as an
                    // action; onDeviceSelected and deleteDeviceAlertDialog compare against the
                    // same string to tell actions from devices.
                    JsonObjectRequest eventRequest = fetchResponse(actionArrayList.get(count).getActionId(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563");
                    // Each attempt times out after 10 s, with Volley's default retry count and
                    // backoff multiplier.
                    eventRequest.setRetryPolicy(new DefaultRetryPolicy(
                            (int) TimeUnit.SECONDS.toMillis(10),
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    Objects.requireNonNull(BOneApplication.getmRequestQueue()).add(eventRequest);
                }
            }
        }
        // sp holds the camera token preferences ("ecobeepref") that updateLatestStatus(String)
        // reads and writes. It is assigned last, so nothing earlier in onCreate may use it.
        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);

    }

    /**
     * Looks for "<image path><room id>.jpg". A missing or unreadable file falls into the catch and
     * shows the default room background. onResume calls it again, so a picture changed on another
     * screen shows on return.
     */
    private void loadImage() {
        try {
            String filePath = BOneCore.getImagePath() + room.getRoomId() + ".jpg";
            FileInputStream fis = new FileInputStream(new File(filePath));
            Bitmap b = BitmapFactory.decodeStream(fis);
            fis.close();
            roomImage.setImageBitmap(b);
        } catch (Exception e) {
            e.printStackTrace();
            roomImage.setImageDrawable(getResources().getDrawable(R.drawable.bg_default_room));
        }
    }

    /**
     * Returns null when the file cannot be opened or decoded; the roomImage parameter is not read.
     */
    public Bitmap getImageBitmap(String path, String roomImage) {
        FileInputStream fis;
        Bitmap b = null;
        try {
            fis = new FileInputStream(new File(path));

            b = BitmapFactory.decodeStream(fis);

            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Rebuilds the grid from the database each time it runs. Action rows for the room come first,
     * then device rows, and a new adapter replaces the old one instead of updating it. Every
     * change in this class calls it, many of them from network callbacks.
     */
    private void updateData() {
        Vector<ConnectedDeviceModel> deviceModels = new Vector<>();
        // Both lists are looked up by the room's name together with the selected hub id.
        Vector<ConnectedDeviceModel> connectedActionsByItsRoomName = bOneDBHelper.getConnectedActionsByRoom(room.getRoomName(), Hub.getSelectedHubId());
        Vector<ConnectedDeviceModel> allConnectedDevicesByItsRoomName = bOneDBHelper.getConnectedDevicesByRoom(room.getRoomName(), Hub.getSelectedHubId());
        if (room != null) {
            if (!room.getRoomName().equals("")) {
                deviceModels.clear();

                // A non-master user sees only the devices listed for their user id; the master
                // sees every row for the room.
                if (!Hub.isMaster()) {
                    String deviceBOneIds = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
                    // The user's ids are split on commas. An empty string splits to one empty
                    // element, which gets no padding and so matches only an empty id.
                    String deviceBOneId[] = deviceBOneIds.split(",");
                    Vector<ConnectedDeviceModel> vectorOfAction = new Vector<>();
                    for (String anABOneId : deviceBOneId) {
                        String one = "";

                        // Ids are left-padded with zeros to four characters before matching: "7"
                        // becomes "0007" and "42" becomes "0042". An id longer than four
                        // characters leaves one as an empty string.
                        if (anABOneId.length() == 1)
                            one = "000" + anABOneId;
                        else if (anABOneId.length() == 2)
                            one = "00" + anABOneId;
                        else if (anABOneId.length() == 3)
                            one = "0" + anABOneId;

                        if (anABOneId.length() == 4)
                            one = anABOneId;

                        // One scan of the room's actions for each user id, compared ignoring case.
                        // A duplicate id in the user's list adds the same action twice.
                        for (int count = 0; count < connectedActionsByItsRoomName.size(); count++) {
                            if (one.equalsIgnoreCase(connectedActionsByItsRoomName.get(count).getmBOneId())) {
                                vectorOfAction.add(connectedActionsByItsRoomName.get(count));
                            }
                        }
                    }
                    // CustomComparator sorts by device name ignoring case, so for non-master users
                    // the actions and the devices are each in alphabetical order.
                    Collections.sort(vectorOfAction, new CustomComparator());

                    // Same padding and matching as above, applied to the device rows.
                    Vector<ConnectedDeviceModel> vectorOfDevice = new Vector<>();
                    for (String anABOneId : deviceBOneId) {
                        String one = "";

                        if (anABOneId.length() == 1)
                            one = "000" + anABOneId;
                        else if (anABOneId.length() == 2)
                            one = "00" + anABOneId;
                        else if (anABOneId.length() == 3)
                            one = "0" + anABOneId;

                        if (anABOneId.length() == 4)
                            one = anABOneId;

                        for (int count = 0; count < allConnectedDevicesByItsRoomName.size(); count++) {
                            if (one.equalsIgnoreCase(allConnectedDevicesByItsRoomName.get(count).getmBOneId())) {
                                vectorOfDevice.add(allConnectedDevicesByItsRoomName.get(count));
                            }
                        }
                    }

                    Collections.sort(vectorOfDevice, new CustomComparator());
                    // Actions go before devices in the combined list.
                    deviceModels.addAll(vectorOfAction);
                    deviceModels.addAll(vectorOfDevice);

                } else {
                    // Master rows keep the order the database returned, unsorted.
                    deviceModels.addAll(connectedActionsByItsRoomName);
                    deviceModels.addAll(allConnectedDevicesByItsRoomName);
                }
            }
        }

        // Each model gets its icon from the category map by device type; an unknown type gets 0,
        // which is passed to the adapter as it is.
        if (deviceModels.size() > 0) {
            HashMap<String, Integer> alldevices = new CategoryConstants().getCategoryDrawables();
            for (ConnectedDeviceModel model : deviceModels) {
                Integer resourceId = alldevices.get(model.getDeviceType());
                model.setImageResourceId(resourceId != null ? resourceId : 0);
            }
            lvDevices.setVisibility(View.VISIBLE);
            txtRoomInfo.setVisibility(View.GONE);
            // The adapter receives this activity twice: as the context and as the listener that
            // gets taps and long presses.
            GridViewAdapter viewAdapter = new GridViewAdapter(RoomDevicesActivity.this, RoomDevicesActivity.this);
            viewAdapter.setData(deviceModels);
            lvDevices.setAdapter(viewAdapter);
        } else {
            // With nothing to show, the grid is hidden and the empty-room text appears instead.
            lvDevices.setVisibility(View.GONE);
            txtRoomInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a Volley POST to event/getLatestStatus for one action id, but does not queue it; the
     * caller sets the retry policy and adds it to the queue. On success the response's "data" is
     * parsed into an action object and written into the action tables, then the grid is redrawn.
     * Failures are only logged.
     */
    @SuppressLint("SimpleDateFormat")
    private JsonObjectRequest fetchResponse(final String device_b_one_id, final String deviceType) {
        String URL_SUFFIX = "event/getLatestStatus";
        String POST_URL = Constants.BASE_URL + URL_SUFFIX;

        // Session fields come from the "BoneData" preferences; missing values go out as empty
        // strings.
        Map<String, String> params1 = new HashMap<>();
        params1.put("user_id", sharedPreferences.getString("UserID", ""));
        params1.put("sessionId", sharedPreferences.getString("SessionID", ""));
        params1.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
        params1.put("origin_id", "1");
        params1.put("hub_id", Hub.getSelectedHubId());
        params1.put("device_b_one_id", device_b_one_id);

        final JSONObject jsonRequest = new JSONObject(params1);
        return new JsonObjectRequest(com.android.volley.Request.Method.POST, POST_URL, jsonRequest, response -> {
            Loggers.error("onResponse" + response.toString());
            try {
                // A response without "data" or "timestamp" throws JSONException, which the outer
                // catch logs, and the database stays unchanged.
                JSONObject data_obj = response.getJSONObject("data");
                ParseLatestStatusJson parseLatestStatusJson = new ParseLatestStatusJson();
                String time = data_obj.getString("timestamp");
                // reformat the server timestamp and convert it from UTC to local time
                try {
                    // The timestamp is parsed with the two-digit-year pattern and printed again
                    // with a four-digit year. That text is read back as UTC and printed in the
                    // device's zone, so 14:30:00 becomes 16:30:00 on a device two hours ahead of
                    // UTC. If the first parse fails, the raw server string is passed on.
                    SimpleDateFormat serverFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
                    SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)");
                    time = displayFormat.format(serverFormat.parse(time));
                    displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date utcDate = displayFormat.parse(time);
                    displayFormat.setTimeZone(TimeZone.getDefault());
                    time = displayFormat.format(utcDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null result from the parser means there is no action data, and nothing is
                // stored.
                JSONObject json_action_obj = parseLatestStatusJson.parse(data_obj, deviceType, time);
                if (json_action_obj != null) {
                    Gson json_converter = new Gson();
                    ActionRequestObject action_object = json_converter.fromJson(json_action_obj.toString(), ActionRequestObject.class);
                    ActionInputDevice actionInputDevice = action_object.getActionInputDevice();
                    // Rows are written only when the action has an input device. The action header
                    // row goes first, then the input device, then the type-specific extras.
                    if (actionInputDevice != null) {
                        bOneDBHelper.insertActionInfo(Hub.getSelectedHubId(), action_object.getAction_name(), action_object.getAction_id(), action_object.getAction_status(), action_object.getNotify_me(), action_object.getFinalCommand());

                        bOneDBHelper.insertActionInputDeviceInfo(actionInputDevice);

                        // Command type "01" also carries a day selection, and types "06" and "07"
                        // a region; each is stored in its own table.
                        if (actionInputDevice.getCmdType().equalsIgnoreCase("01")) {
                            bOneDBHelper.insertActionDaySelectionInfo(actionInputDevice.getActionDaySelection());
                        }
                        if (actionInputDevice.getCmdType().equalsIgnoreCase("06") || actionInputDevice.getCmdType().equalsIgnoreCase("07")) {
                            bOneDBHelper.insertActionRegionInfo(actionInputDevice.getActionRegion());
                        }
                        // Every output device is stored. Outputs of type "02" also store their
                        // light lists twice: the before-delay list tagged "input" and the
                        // after-delay list tagged "output".
                        for (int j = 0; j < action_object.getActionOutputDevices().size(); j++) {
                            bOneDBHelper.insertActionOutputDeviceInfo(action_object.getActionOutputDevices().get(j));
                            if (action_object.getActionOutputDevices().get(j).getCmdType().equalsIgnoreCase("02")) {
                                bOneDBHelper.insertActionLightInfo(action_object.getActionOutputDevices().get(j).getActionsBeforeDelayLights(), "input");
                                bOneDBHelper.insertActionLightInfo(action_object.getActionOutputDevices().get(j).getActionsAfterDelayLights(), "output");
                            }
                        }
                        Loggers.error("Action status updated");
                        // The grid is redrawn once for each routine whose status was stored.
                        updateData();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Loggers.error("onResponse" + error.toString()));
    }

    /**
     * Listener callback that receives a status result for the clicked action. If the server's
     * action_status differs from clickedAction's status, the toggle took effect: the new status is
     * saved and an enable or disable feed entry is posted, and that post dismisses the progress
     * dialog. If the statuses match, or the data is missing or bad, only the progress dialog is
     * dismissed.
     */
    @Override
    public void updateLatestStatus(JSONObject json_data, String deviceType) {
        if (json_data != null) {
            try {
                String action_status = json_data.getString("action_status");
                // Until saveToDB runs, clickedAction keeps the status it had when tapped, or
                // "false" if it had none. For example, an old "false" against a server "true"
                // means the enable succeeded.
                if (!clickedAction.getActionStatus().equalsIgnoreCase(action_status)) {
                    saveToDB();

                    // type was set when the toggle started, so it names the direction that was
                    // requested.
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
     * Opens the add-devices screen with this room preset; the button is hidden for non-master
     * users.
     */
    @OnClick(R.id.btnAddFab)
    public void btnAddRoomClick() {
        Intent intent = new Intent(this, AddDevicesMainActivity.class);
        intent.putExtra("room", room);
        startActivity(intent);
    }

    /**
     * Opens the room editor with the same room object.
     */
    @OnClick(R.id.imgEdit)
    public void onEditClick() {
        startActivity(new Intent(this, AddNewRoomActivity.class).putExtra("room", room));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes back the TCP client's single listener slot, which another screen may have claimed
        // meanwhile, then reloads the room picture.
        bOneTCPClient.setConnectionListener(this);
        loadImage();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Cancels Volley requests tagged with this activity when it leaves the foreground; a
            // failure here is only logged.
            Objects.requireNonNull(BOneApplication.getmRequestQueue()).cancelAll(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Any toolbar item, including the home arrow, returns to the rooms list and is reported as
        // handled.
        MainActivity.gotoRooms(this);
        return true;
    }

    @Override
    public void onDeviceSelected(ConnectedDeviceModel connectedDeviceModel) {
        // Devices open their own screens through OpenDeviceActivity. An entry of the action type
        // is instead loaded from the database and toggled.
        if (!connectedDeviceModel.getDeviceType().equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {
            openDeviceActivity.openActivity(this, connectedDeviceModel, isConnectedToHome, listOfBridge);
        } else {
            // clickedAction is kept on the field because the hub and cloud replies that finish the
            // toggle read it later.
            clickedAction = bOneDBHelper.getSingleAction(Hub.getSelectedHubId(), connectedDeviceModel.getmBOneId());
            performingActionClick(clickedAction);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the rooms list is opened explicitly.
        MainActivity.gotoRooms(this);
    }

    /**
     * Looks up the action by the model's id and opens the action viewer for it with request code
     * 1.
     */
    public void onSettingsClicked(ConnectedDeviceModel connectedDeviceModel) {
        Action action = bOneDBHelper.getSingleAction(Hub.getSelectedHubId(), connectedDeviceModel.getmBOneId());
        Intent intent = new Intent(this, ActionOldViewActivity.class);
        intent.putExtra("action", action);
        startActivityForResult(intent, 1);
    }

    /**
     * A long press starts deletion. Two bridge types first show a warning and continue only after
     * Continue; every other model goes straight to the password prompt.
     */
    @Override
    public void onLongPressDeviceSelected(ConnectedDeviceModel connectedDeviceModel) {
        // The body runs on the UI thread whichever thread invokes this callback.
        runOnUiThread(() -> {

            if (connectedDeviceModel.getDeviceType().equals("4637a95a-0240-4b6e-a50e-1c16040ffe1e")) {
                Loggers.error("Insteon delete Device type" + connectedDeviceModel.getDeviceType());
                MessageAlertDialog alertDialog = new MessageAlertDialog(this);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Deleting your Insteon Bridge will delete all your Insteon devices");
                // This branch uses its own dialog instance, and its cancel listener is empty, so
                // Cancel does nothing further here.
                alertDialog.setOkButtonListener(getResources().getString(R.string.CONTINUE), view -> {
                    deleteDeviceModel = connectedDeviceModel;
                    bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
                    deleteDeviceAlertDialog();
                });
                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> {
                });
            } else if (connectedDeviceModel.getDeviceType().equalsIgnoreCase("4d914314-b212-4ab8-bb0a-cef307754321")) {
                // This branch reuses the shared dialog. It shows the cancel button for this prompt
                // and hides it again on either answer, keeping the hidden default for later
                // messages.
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.deleting_philips_bridge));
                alertDialog.setCancelButtonVisibility(View.VISIBLE);
                alertDialog.setOkButtonListener(getResources().getString(R.string.CONTINUE), new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked(View v) {
                        deleteDeviceModel = connectedDeviceModel;
                        bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
                        deleteDeviceAlertDialog();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                    }
                });

                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked(View v) {
                        alertDialog.setCancelButtonVisibility(View.GONE);
                    }
                });
            } else {
                // Other devices and actions go directly to the password-protected delete dialog.
                deleteDeviceModel = connectedDeviceModel;
                deleteDeviceAlertDialog();
            }
        });
    }


    /**
     * Toggles an action. When the phone's Wi-Fi SSID equals the SSID stored for the hub, an ENR
     * command goes to the hub over TCP and the reply arrives in onResponse. Otherwise, with
     * internet, the cloud sendEvent task starts and getLatestStatus confirms the result; with no
     * internet an alert is shown.
     */
    private void performingActionClick(Action clickedAction) {

        ActionInputDevice actionInputDevice = bOneDBHelper.getInputDevice(Hub.getSelectedHubId(), clickedAction.getActionId());
        String SSID = Utils.getWifiSSID(RoomDevicesActivity.this);
        // ssidDetails[0] holds the hub's Wi-Fi name; a null entry selects the cloud path.
        String ssidDetails[] = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        // A missing status counts as disabled, so the first tap on such an action enables it.
        if (clickedAction.getActionStatus() == null) {
            clickedAction.setActionStatus("false");
        }
        if (ssidDetails[0] != null && ssidDetails[0].equals(SSID)) {
            // A progress dialog with a 20000 ms timeout covers the wait for the hub reply.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
            // Input command type "02" is never toggled off: it always sends enable, with "1" as
            // the final digit.
            if (actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                type = "true";
                // The command is "$", "50", hub id, "ENR", action id, then "1" to enable or "0" to
                // disable, closed by "#". For hub "0A1B" and action "0012", enabling gives
                // "$500A1BENR00121#".
                command = String.format("%s%s%s%s%s", "$", "50", Hub.getSelectedHubId(), "ENR", clickedAction.getActionId()) + "1" + "#";
            } else {
                // A status other than "true" or "false" (any case) leaves command and type as they
                // were after the previous tap.
                if (clickedAction.getActionStatus().equalsIgnoreCase("true")) {
                    type = "false";
                    command = String.format("%s%s%s%s%s", "$", "50", Hub.getSelectedHubId(), "ENR", clickedAction.getActionId()) + "0" + "#";
                } else if (clickedAction.getActionStatus().equalsIgnoreCase("false")) {
                    type = "true";
                    command = String.format("%s%s%s%s%s", "$", "50", Hub.getSelectedHubId(), "ENR", clickedAction.getActionId()) + "1" + "#";
                }
            }
            // connect reports status 1 on success. fromAndroid is raised just before sending, so
            // onResponse treats the next ENR reply as the answer to this command.
            bOneTCPClient.connect(status -> {
                if (status == 1) {
                    fromAndroid = true;
                    final ByteBuffer byteBufferCommand = Charset.defaultCharset().encode(command);
                    sendCommand(byteBufferCommand);
                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                }
            });
        } else {
            // Off the hub's network the toggle goes to the cloud, and each branch makes the same
            // choice of "1" or "0" as the TCP branch.
            if (BOneConnectivityManager.isInternetConnectionAvailable(RoomDevicesActivity.this)) {
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 20000, "");
                if (actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
                    type = "true";
                    // The send task runs in the background while getLatestStatus schedules its own
                    // status read; the two are not chained.
                    new SendEventAsyncTask(RoomDevicesActivity.this, clickedAction.getActionId(), "1").execute();
                    getLatestStatus();
                } else {
                    if (clickedAction.getActionStatus().equalsIgnoreCase("true")) {
                        type = "false";
                        new SendEventAsyncTask(RoomDevicesActivity.this, clickedAction.getActionId(), "0").execute();
                        getLatestStatus();
                    } else if (clickedAction.getActionStatus().equalsIgnoreCase("false")) {
                        type = "true";
                        new SendEventAsyncTask(RoomDevicesActivity.this, clickedAction.getActionId(), "1").execute();
                        getLatestStatus();
                    }
                }

            } else {
                // Hides cancel before the no-internet alert appears on the shared dialog.
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        }
    }

    /**
     * Confirms a cloud toggle. For input types other than "02", the status is read back after 5000
     * ms by GetLatestStatusTask, with this activity as its listener. For "02", the requested
     * status is saved and the feed entry posted at once, without a read.
     */
    public void getLatestStatus() {
        ActionInputDevice actionInputDevice = bOneDBHelper.getInputDevice(Hub.getSelectedHubId(), clickedAction.getActionId());

        if (!actionInputDevice.getCmdType().equalsIgnoreCase("02")) {
            // The delay gives the background sendEvent post time to reach the server before its
            // status is read back.
            new Handler().postDelayed(() -> new GetLatestStatusTask(RoomDevicesActivity.this, clickedAction.getActionId(), "91f98abb-7e90-40fa-ae46-8c54c1bbd563").execute(), 5000);
        } else {
            saveToDB();
            if (type.equalsIgnoreCase("true")) {
                setActFeed("enable", clickedAction);

            } else {

                setActFeed("disable", clickedAction);
            }
        }
    }

    /**
     * Sends on the shared client; an interrupt during the send is logged and the command is not
     * retried.
     */
    private void sendCommand(ByteBuffer message) {
        try {
            bOneTCPClient.send(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a response that carries camera tokens under "data". An empty or literal "null"
     * access token stores "notoken", dismisses the progress and opens BeseyeLogin with request
     * code 12345, ending this delete attempt. Otherwise any tokens present are stored and the
     * motion trigger of the camera being deleted is disabled. A null or unparsable result skips
     * the storing but still goes on to the disable step.
     */
    public void updateLatestStatus(String result) {
        JSONObject beseyeResponseObject;
        try {
            if (result != null) {
                beseyeResponseObject = new JSONObject(result).getJSONObject("data");
                if (beseyeResponseObject.has("beseye_access_token")) {
                    String beseyeAccessToken = beseyeResponseObject.getString("beseye_access_token");
                    if (beseyeAccessToken == null || beseyeAccessToken.equalsIgnoreCase("null") || beseyeAccessToken.equalsIgnoreCase("")) {
                        messageProgressDialog.dismissProgress();
                        // ask the user for beseye credentials
                        sp.edit().putString("beseyeaccesstoken", "notoken").apply();
                        startActivityForResult(new Intent(RoomDevicesActivity.this, BeseyeLogin.class).putExtra("from", "existeduser"), 12345);
                        return;
                    }
                }
                // store the beseye access token, refresh token and expiry
                SharedPreferences.Editor editor = sp.edit();
                // Each key is copied only when present, so fields missing from the response keep
                // their earlier values.
                if (beseyeResponseObject.has("beseye_access_token"))
                    editor.putString("beseyeaccesstoken", beseyeResponseObject.getString("beseye_access_token"));
                if (beseyeResponseObject.has("beseye_refresh_token"))
                    editor.putString("beseyerefreshtoken", beseyeResponseObject.getString("beseye_refresh_token"));
                if (beseyeResponseObject.has("beseye_expire_in"))
                    editor.putString("beseyeexpirationtime", beseyeResponseObject.getString("beseye_expire_in"));
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // deleteDeviceModel must be set by now. Its camera row is found by b-one id, and the
        // motion trigger id is appended to the delete-motion URL after a "/".
        DBCameras dbCameras = new DBCameras();
        BeseyeDevice camera = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());

        JSONObject object = new JSONObject();

        String url = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + camera.getMotion_event_trigger_id();
        // The empty JSON body and the "disable" flag go to BeseyeEnableMotionEvent, which runs
        // asynchronously.
        new BeseyeEnableMotionEvent(RoomDevicesActivity.this, object, url, "disable").execute();

    }

    /**
     * Sends the backend delete for deleteDeviceModel. It then, without waiting for the server,
     * posts a delete feed entry, removes the device's rows and status from the local database and
     * redraws the grid. The success alert appears only if the server answers with status "1"; the
     * progress dialog is dismissed on any answer or failure.
     */
    private void deleteDevice() {
        // A one-element array lets the anonymous callback read the message that is assigned after
        // the call is queued.
        final String[] message = new String[1];
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        retrofit2.Retrofit retrofitInstance = retrofitBuilder.getBuilder();
        BOneServiceApi service = retrofitInstance.create(BOneServiceApi.class);
        JSONObject object = new JSONObject();
        try {
            // The device id goes in reqObject, while the model's b-one id is set on the request
            // envelope below.
            object.put("device_id", deleteDeviceModel.getDeviceId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = object.toString();
        JsonObject data_object = (JsonObject) new JsonParser().parse(jsonString);

        Gson defaultGson = new Gson();
        // PostDefaults supplies the common envelope, read into SetStatusGsonRequest before the
        // fields for this call are set.
        String jsonString_1 = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest statusGsonRequest = defaultGson.fromJson(jsonString_1, SetStatusGsonRequest.class);
        statusGsonRequest.setDeviceBOneId(deleteDeviceModel.getmBOneId());
        statusGsonRequest.setReqObject(data_object);
        Loggers.error("deleteDevice Request = " + object);
        Call<ResponseBody> call = service.deleteDevice(statusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPostsObj = new JsonPosts();
                JSONObject jsonObject = jsonPostsObj.inputStreamToJson(response);
                Loggers.error("deleteDevice response: " + jsonObject.toString());
                JSONObject json_resp = null;
                try {
                    json_resp = new JSONObject(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (json_resp != null && json_resp.optString("status").equals("1")) {
                    alertDialog.showAlertMessage(messageDialogTitle, message[0]);
                }
                messageProgressDialog.dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });
        setActFeed("deleteDevice", null);
        message[0] = getResources().getString(R.string.device_delete_successfully);
        // DBTableNames maps the device type to its status table, so the status row is removed from
        // the right table.
        String db_table_name = DBTableNames.getTableName(deleteDeviceModel.getDeviceType());
        bOneDBHelper.deleteDeviceData(deleteDeviceModel.getmBOneId(), Hub.getSelectedHubId());
        bOneDBHelper.deleteStatus(db_table_name, deleteDeviceModel.getmBOneId());
        updateData();
    }

    /**
     * Handles a trigger result string. An "invalid_token" error records "motion" and refreshes the
     * token, so that onTokenCame repeats the motion step. Any other parsable result goes on to
     * disable the human trigger of deleteDeviceModel's camera.
     */
    public void onMotionStatusChange(String result) {
        JSONObject beseyeTokenResponseObject;
        try {
            beseyeTokenResponseObject = new JSONObject(result);
            // A result that is not JSON throws; the exception is only logged, and the sequence
            // stops there.
            if (beseyeTokenResponseObject.has("error") && beseyeTokenResponseObject.getString("error").equalsIgnoreCase("invalid_token")) {
                beseyeDeleteType = "motion";
                getRefreshToken();
            } else {
                DBCameras dbCameras = new DBCameras();
                BeseyeDevice camera = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());

                JSONObject object = new JSONObject();

                // The human trigger id is appended to the delete-human URL after a "/", and the
                // request is sent with an empty body and the "disable" flag.
                String url = EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + camera.getHuman_event_trigger_id();

                new BeseyeEnableHumanEvent(RoomDevicesActivity.this, object, url, "disable").execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check for the human-trigger result. beseyeDeleteType is set to "human" before the
     * check, and any parsable result without the invalid_token error goes on to deleteDevice.
     */
    public void onHumanStatusChange(String result) {
        JSONObject beseyeTokenResponseObject;
        try {
            beseyeTokenResponseObject = new JSONObject(result);
            beseyeDeleteType = "human";
            if (beseyeTokenResponseObject.has("error") && beseyeTokenResponseObject.getString("error").equalsIgnoreCase("invalid_token")) {
                getRefreshToken();
            } else {
                deleteDevice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Token preferences ("ecobeepref"), assigned at the end of onCreate.
     */
    SharedPreferences sp;

    /**
     * Asks for a new token with the refresh-token grant, the client id and secret constants and
     * the stored refresh token (empty if none). When a body arrives, the new tokens are saved and
     * onTokenCame retries the failed step. A missing body or a failure is only logged.
     */
    private void getRefreshToken() {
        // This local sp hides the field but opens the same "ecobeepref" file.
        SharedPreferences sp = RoomDevicesActivity.this.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);

        BeseyeApi.BeseyeService apiInstace = BeseyeApi.getBeseyeApiInstace();
        Call<BeseyeTokenResponse> refreshTokenResponseCall = apiInstace.getRefreshToken("refresh_token", EcobeeConstants.BESEYE_CLIENT_ID, EcobeeConstants.BESEYE_CLIENT_SECRET, sp.getString("beseyerefreshtoken", ""));
        refreshTokenResponseCall.enqueue(new retrofit2.Callback<BeseyeTokenResponse>() {
            @Override
            public void onResponse(Call<BeseyeTokenResponse> call, Response<BeseyeTokenResponse> response) {
                if (response != null && response.body() != null) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("beseyeaccesstoken", Objects.requireNonNull(response.body()).getAccessToken());
                    editor.putString("beseyerefreshtoken", Objects.requireNonNull(response.body()).getRefreshToken());
                    // Expiry is stored as the current time in epoch milliseconds, not as a
                    // lifetime taken from the response.
                    editor.putString("beseyeexpirationtime", "" + Calendar.getInstance().getTimeInMillis());
                    editor.apply();
                    onTokenCame();
                } else
                    Loggers.error("BESEYE" + " RES==NULL");
            }

            @Override
            public void onFailure(Call<BeseyeTokenResponse> call, Throwable t) {
                Loggers.error("BESEYE" + " RES==NULL==" + t.getMessage());
            }
        });
    }

    /**
     * Pushes the refreshed tokens to the backend, then repeats the trigger-disable step named by
     * beseyeDeleteType. An empty type does only the push.
     */
    private void onTokenCame() {
        setStausForAccesstoken();
        if (beseyeDeleteType.equalsIgnoreCase("motion")) {
            DBCameras dbCameras = new DBCameras();
            BeseyeDevice camera = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());
            JSONObject object = new JSONObject();

            String url = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + camera.getMotion_event_trigger_id();
            new BeseyeEnableMotionEvent(RoomDevicesActivity.this, object, url, "disable").execute();
        } else if (beseyeDeleteType.equalsIgnoreCase("human")) {
            DBCameras dbCameras = new DBCameras();
            BeseyeDevice camera = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());
            JSONObject object = new JSONObject();

            String url = EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + camera.getHuman_event_trigger_id();
            new BeseyeEnableHumanEvent(RoomDevicesActivity.this, object, url, "disable").execute();
        }
    }

    /**
     * Sends the stored access token, refresh token and expiry to the backend as a status update;
     * missing values go as empty strings. The answer dismisses the progress dialog and is only
     * logged.
     */
    public void setStausForAccesstoken() {
        SharedPreferences sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);

        JSONObject object = new JSONObject();
        try {
            object.put("beseye_access_token", sp.getString("beseyeaccesstoken", ""));
            object.put("beseye_refresh_token", sp.getString("beseyerefreshtoken", ""));
            object.put("beseye_expire_in", sp.getString("beseyeexpirationtime", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = object.toString();
        JsonObject data_object = (JsonObject) new JsonParser().parse(jsonString);

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(RoomDevicesActivity.this);
        retrofit2.Retrofit retrofitInstance = retrofitBuilder.getBuilder();

        BOneServiceApi service = retrofitInstance.create(BOneServiceApi.class);

        Gson defaultGsonUtility = new Gson();
        String jsonString_1 = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest statusGsonRequest = defaultGsonUtility.fromJson(jsonString_1, SetStatusGsonRequest.class);
        // Uses b-one id "0000" rather than a device's id, the same value the camera delete branch
        // passes to GetLatestStatusTask.
        statusGsonRequest.setDeviceBOneId("0000");
        statusGsonRequest.setReqObject(data_object);
        Loggers.error("sendSecurityStateEvent req sent");
        Call<ResponseBody> call = service.setDeviceGsonStatus(statusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                messageProgressDialog.dismissProgress();
                JsonPosts jsonPostsObj = new JsonPosts();
                JSONObject jsonObject = jsonPostsObj.inputStreamToJson(response);
                Loggers.error("sendSecurityStateEvent response: " + jsonObject.toString());
                JSONObject json_resp = null;
                try {
                    json_resp = new JSONObject(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /*for action*/
    private void deleteAction() {
        // Deletes deletedAction from the backend after the hub has answered DLR. The action's grid
        // row supplies the device id, and the action id goes in as the b-one id. The feed entry is
        // posted on any server answer, but local rows are removed and the grid redrawn only on
        // status "1".
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(RoomDevicesActivity.this);
        retrofit2.Retrofit retrofitInstance = retrofitBuilder.getBuilder();
        BOneServiceApi service = retrofitInstance.create(BOneServiceApi.class);
        // The grid row is looked up by action id, so the action must have a connected-device row.
        ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(deletedAction.getActionId(), Hub.getSelectedHubId());
        JSONObject object = new JSONObject();
        try {
            object.put("device_id", connectedDeviceInfo.getDeviceId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = object.toString();
        JsonObject data_object = (JsonObject) new JsonParser().parse(jsonString);

        Gson defaultGsonUtility = new Gson();
        String jsonString_1 = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest statusGsonRequest = defaultGsonUtility.fromJson(jsonString_1, SetStatusGsonRequest.class);
        statusGsonRequest.setDeviceBOneId(deletedAction.getActionId());
        statusGsonRequest.setReqObject(data_object);
        Loggers.error("deleteDevice Request = " + object);
        Call<ResponseBody> call = service.deleteDevice(statusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPostsObj = new JsonPosts();
                JSONObject jsonObject = jsonPostsObj.inputStreamToJson(response);
                Loggers.error("deleteDevice response: " + jsonObject.toString());
                JSONObject json_resp = null;
                try {
                    json_resp = new JSONObject(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The feed entry is posted before the status check, so a refused delete still
                // produces one.
                setActFeed("deleteAction", deletedAction);

                if (json_resp != null && json_resp.optString("status").equals("1")) {
                    alertDialog.showAlertMessage("", getResources().getString(R.string.action_delete_successfully));
                    bOneDBHelper.deleteDeviceData(connectedDeviceInfo.getmBOneId(), Hub.getSelectedHubId());
                    bOneDBHelper.deleteActions(deletedAction.getActionId(), Hub.getSelectedHubId());
                    updateData();
                }
                messageProgressDialog.dismissProgress();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Asks for the password before deleting deleteDeviceModel. Actions are deleted by sending a
     * DLR command to the hub, and the rest of that work happens when the reply reaches onResponse.
     * Devices are handled by radio type and device type: Z-WAVE hands off to its own screen,
     * bridge types delete their children first, one type starts GetLatestStatusTask with id
     * "0000", and anything else calls deleteDevice.
     */
    private void deleteDeviceAlertDialog() {
        //need to open the password dialogue box if users wants to delete
        final PasswordDialog dialog = new PasswordDialog(this);
        // The stored login password is passed to the dialog together with the delete listener.
        String userPassword = sharedPreferences.getString("Password", "");
        dialog.showDialog(getResources().getString(R.string.do_you_want_to_delete));
        dialog.setDeleteButtonListener(getResources().getString(R.string.delete), userPassword, view -> {
            dialog.dismissAlert();
            Loggers.error("device type:" + deleteDeviceModel.getDeviceType());
            if (!deleteDeviceModel.getDeviceType().equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563")) {

                // A 60000 ms progress dialog with an unable-to-delete message covers the whole
                // device delete chain.
                messageProgressDialog.showProgress(getResources().getString(R.string.deleting_device), 60000, getResources().getString(R.string.unable_to_delete));

                // Z-WAVE removal runs in DeleteZwaveDeviceActivity, which receives the room and
                // the model; this screen finishes.
                if (deleteDeviceModel.getRadioType().equals("Z-WAVE")) {
                    messageProgressDialog.dismissProgress();
                    Intent intent = new Intent(this, DeleteZwaveDeviceActivity.class);
                    intent.putExtra("room", room);
                    intent.putExtra("deleteDeviceModel", deleteDeviceModel);
                    startActivity(intent);
                    finish();
                } else {
                    /*user wants to delete the device*/
                    if (deleteDeviceModel.getDeviceType().equals("36bcaaa5-342e-4209-ad49-542bec9e3f38")) {
                        // Three types share removePhilipsFromBridge, which always ends in
                        // deleteDevice.
                        removePhilipsFromBridge(deleteDeviceModel);
                    } else if (deleteDeviceModel.getDeviceType().equals("ca9c0678-708e-4961-8a95-98b81d4fa580")) {
                        removePhilipsFromBridge(deleteDeviceModel);
                    } else if (deleteDeviceModel.getDeviceType().equals("98c05506-14b9-409c-8abd-226170741c40")) {
                        removePhilipsFromBridge(deleteDeviceModel);
                    } else if (deleteDeviceModel.getDeviceType().equals("4d914314-b212-4ab8-bb0a-cef307754321")) {
                        //Now fetch all light under that bridge
                        ArrayList<PhilipsHueBridge> philipsHueBridges = bOneDBHelper.getPhilipsHueBridgesmac(deleteDeviceModel.getmBOneId());
                        // When a bridge row is found, each child device under its bridge id gets
                        // its own Volley delete, and the bridge itself then goes through
                        // removePhilipsFromBridge. With no row, only the bridge is deleted.
                        if (philipsHueBridges.size() > 0) {
                            String bridgeId = philipsHueBridges.get(0).getBridgeId();
                            //get all phillips boneIds from internal db
                            ArrayList<String> boneIds = bOneDBHelper.getPhilipsBoneIds(bridgeId);
                            for (int i = 0; i < boneIds.size(); i++) {
                                Loggers.error("DeletePhilipslight : " + deleteDeviceModel.getDeviceName());
                                ConnectedDeviceModel deviceModel = bOneDBHelper.getConnectedDeviceInfo(boneIds.get(i), deleteDeviceModel.getHub_id());
                                // Each child delete removes its own local rows and redraws the
                                // grid when it succeeds, separately from the bridge delete.
                                JsonObjectRequest request = deleteDevices(deviceModel.getmBOneId(), deviceModel.getDeviceId());
                                request.setRetryPolicy(new DefaultRetryPolicy(
                                        (int) TimeUnit.SECONDS.toMillis(10),
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                Objects.requireNonNull(BOneApplication.getmRequestQueue()).add(request);
                            }
                        }
                        removePhilipsFromBridge(deleteDeviceModel);
                    } else if (deleteDeviceModel.getDeviceType().equals("4637a95a-0240-4b6e-a50e-1c16040ffe1e")) {
                        // The bridge's house id selects its child devices, and each is deleted by
                        // its own Volley request. Both named tables are then emptied of every row,
                        // and the bridge is deleted with deleteDevice without waiting for the
                        // child requests.
                        String houseId = bOneDBHelper.getInsteonHubId(deleteDeviceModel.getmBOneId()).getHouseId();
                        ArrayList<String> boneids = bOneDBHelper.getInsteonDeviceBoneIds(houseId);
                        if (boneids.size() > 0) {
                            for (int i = 0; i < boneids.size(); i++) {
                                ConnectedDeviceModel deviceModel = bOneDBHelper.getConnectedDeviceInfo(boneids.get(i), deleteDeviceModel.getHub_id());
                                JsonObjectRequest request = deleteDevices(deviceModel.getmBOneId(), deviceModel.getDeviceId());
                                //Adding request to request queue
                                request.setRetryPolicy(new DefaultRetryPolicy(
                                        (int) TimeUnit.SECONDS.toMillis(10),
                                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                Objects.requireNonNull(BOneApplication.getmRequestQueue()).add(request);
                            }
                        }
                        //delete all devices from table
                        bOneDBHelper.deleteAllRowsFromTable("InsteonSwitchDevices");
                        bOneDBHelper.deleteAllRowsFromTable("InsteonThermostate");
                        deleteDevice();
                    } else if (deleteDeviceModel.getDeviceType().equals("251b4980-02ca-44f4-8331-219896bf72cf")) {
                        // This type only starts GetLatestStatusTask with id "0000" and an empty
                        // device type, passing this activity.
                        String hubid = "0000";
                        new GetLatestStatusTask(RoomDevicesActivity.this, hubid, "").execute();
                    } else {
                        deleteDevice();
                    }
                }
            } else {
                // Actions take the hub path: DLR is sent as "$", "50", hub id, "DLR", action id,
                // "#". For hub "0A1B" and action "0012" that gives "$500A1BDLR0012#".
                deletedAction = bOneDBHelper.getSingleAction(Hub.getSelectedHubId(), deleteDeviceModel.getmBOneId());
                messageProgressDialog.showProgress(getResources().getString(R.string.deleting_action), 60000, getResources().getString(R.string.unable_to_delete));
                bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());

                String command = (String.format("%s%s%s%s%s", "$", "50", Hub.getSelectedHubId(), "DLR", deletedAction.getActionId()) + "#");

                bOneTCPClient.connect(status -> {
                    if (status == 1) {
                        // fromAndroid marks the next DLR reply as this device's own, so onResponse
                        // calls deleteAction instead of parsing an id out of it.
                        fromAndroid = true;
                        final ByteBuffer byteBufferCommand = Charset.defaultCharset().encode(command);
                        sendCommand(byteBufferCommand);
                    } else {
                        messageProgressDialog.dismissProgress();
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
                    }
                });

            }

        });
    }

    /**
     * Ends in deleteDevice whether the bridge call succeeds or fails; while skipAPi is true, the
     * bridge call is skipped entirely.
     */
    private void removePhilipsFromBridge(ConnectedDeviceModel deviceModel) {
        if (skipAPi) {
            deleteDevice();
            return;
        }
        /*getting bridge details*/
        String philipsURLDetails[] = bOneDBHelper.getPhilipsURLDetails(deviceModel.getDeviceType(), deviceModel.getmBOneId());

        String url = "http://" + philipsURLDetails[0] + "/" + "api/" + philipsURLDetails[1] + "/";
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(RoomDevicesActivity.this);
        retrofit2.Retrofit retrofitInstance = retrofitBuilder.getBuilder();
        BOneServiceApi service = retrofitInstance.create(BOneServiceApi.class);
        String deviceType = deleteDeviceModel.getDeviceType();
        String firstPart = null;
        if (deviceType.endsWith("36bcaaa5-342e-4209-ad49-542bec9e3f38")) {
            firstPart = "lights";
        } else if (deviceType.endsWith("ca9c0678-708e-4961-8a95-98b81d4fa580")) {
            firstPart = "groups";
        } else if (deviceType.endsWith("98c05506-14b9-409c-8abd-226170741c40")) {
            firstPart = "schedules";
        }
        url = url + firstPart + "/" + philipsURLDetails[2];
        Call<ResponseBody> call = service.deletePhilipsDevice(url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("removePhilipsFromBridge response: " + new JsonPosts().inputStreamToJson(response));
                deleteDevice();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail" + t.getClass().getCanonicalName());
                deleteDevice();
            }
        });
    }

    /**
     * Receives hub replies from the TCP client. A DLR or ENR reply while fromAndroid is raised
     * continues this device's command through deleteAction or the cloud status update. Any other
     * DLR or ENR reply carries an action id, which is parsed out and applied to the local database
     * before the grid is redrawn. Parsing errors are only logged.
     */
    @Override
    public void onResponse(String[] response) {
        // Only response[0] is read; a null array is ignored.
        if (response == null)
            return;
        Loggers.error("on response DLR Response" + response[0]);
        try {
            // DLR is tested first, so a reply that contains both markers is treated as a delete.
            if (response[0].contains("DLR")) {
                if (fromAndroid) {
                    fromAndroid = false;
                    deleteAction();
                } else {
                    // For "$500A1BDLR0012#", the text before "#" splits on "DLR" into "$500A1B"
                    // and "0012", giving action id "0012".
                    String str = response[0];
                    String array[] = str.split("#");
                    String deviceData = array[0];
                    String array1[] = deviceData.split("DLR");
                    String actionId = array1[1];
                    bOneDBHelper.deleteDeviceData(actionId, Hub.getSelectedHubId());
                    bOneDBHelper.deleteActions(actionId, Hub.getSelectedHubId());
                    updateData();
                }
            } else if (response[0].contains("ENR")) {
                if (fromAndroid) {
                    fromAndroid = false;
// update status after getting response from our Hub
                    messageProgressDialog.dismissProgress();
                    // The send progress is replaced by a 30000 ms update progress while setStatus
                    // writes the new status to the cloud.
                    messageProgressDialog.showProgress(getResources().getString(R.string.updating_action), 30000, "");
                    setStatus(clickedAction.getActionId());
                } else {
                    String str = response[0];
                    String array[] = str.split("#");
                    String deviceData = array[0];
                    String array1[] = deviceData.split("ENR");
                    // For "$500A1BENR00121#", the part after "ENR" is "00121". All but its last
                    // character, "0012", is the action id, and the last character, "1", is the new
                    // status; "1" maps to "true" and anything else to "false".
                    String actionId = array1[1].substring(0, array1[1].length() - 1);
                    String action_status_str = array1[1].substring(array1[1].length() - 1, array1[1].length());

                    Action action = bOneDBHelper.getSingleAction(Hub.getSelectedHubId(), actionId);
                    // An action that is not in the local database is ignored.
                    if (action != null) {

                        if (action_status_str.equalsIgnoreCase("1")) {
                            action.setActionStatus("true");
                        } else {
                            action.setActionStatus("false");
                        }
                        String status = "false";
                        if (action_status_str.equalsIgnoreCase("1")) {
                            status = "true";
                        }
                        bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), actionId, status, action);
                        updateData();

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

// this function is for cloud

    private void setStatus(String action_id) {
        // Writes action_status = type for the given action to the cloud. On any server answer it
        // dismisses the progress, saves the status locally and posts the enable or disable feed
        // entry. On failure it only dismisses the progress, so the local status stays as it was.
        JsonParser jsonParser = new JsonParser();
        Gson defaultGsonUtility = new Gson();
        String jsonString_1 = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest statusGsonRequest = defaultGsonUtility.fromJson(jsonString_1, SetStatusGsonRequest.class);
        statusGsonRequest.setDeviceBOneId(action_id);
        JSONObject object = new JSONObject();

        try {
            object.put("action_status", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String statusText = "action_status," + type;
        String jsonString = object.toString();

        JsonObject jsonObject = (JsonObject) jsonParser.parse(jsonString);
        statusGsonRequest.setReqObject(jsonObject);

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(RoomDevicesActivity.this);
        retrofit2.Retrofit retrofitInstance = retrofitBuilder.getBuilder();

        BOneServiceApi service = retrofitInstance.create(BOneServiceApi.class);

        Call<ResponseBody> call = service.setDeviceGsonStatus(statusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
                messageProgressDialog.dismissProgress();
                saveToDB();
                if (type.equalsIgnoreCase("true")) {
                    setActFeed("enable", clickedAction);
                } else {
                    setActFeed("disable", clickedAction);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();

                Loggers.error("onResponse==fail");
            }
        });

    }

    /**
     * Stores type as the clicked action's status and redraws the grid; does nothing until an
     * action has been tapped.
     */
    public void saveToDB() {
        if (clickedAction != null) {
            bOneDBHelper.updateRoutineStatus(Hub.getSelectedHubId(), clickedAction.getActionId(), "" + type, clickedAction);
            updateData();
        }
    }

    /**
     * Posts one activity-feed entry, with the envelope's b-one id set to "ACTY". The act string
     * picks the title and message: "deleteDevice" uses deleteDeviceModel, while "deleteAction",
     * "enable" and "disable" look up the action's grid row by its id, so action must be non-null
     * for those. An unknown act posts an empty title and message.
     */
    private void setActFeed(String act, Action action) {
        JsonParser jsonParser = new JsonParser();
        Gson defaultGsonUtility = new Gson();
        String jsonString_1 = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest statusGsonRequest = defaultGsonUtility.fromJson(jsonString_1, SetStatusGsonRequest.class);
        statusGsonRequest.setDeviceBOneId("ACTY");

        String title = "";
        String msg = "";
        ActFeed feed = new ActFeed();
        if (act.equalsIgnoreCase("deleteDevice")) {
            title = getResources().getString(R.string.delete_device);
            msg = "'" + deleteDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_deleted_from) + " '" +
                    deleteDeviceModel.getmRoomName() + "'";
        } else if (act.equalsIgnoreCase("deleteAction")) {

            ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(action.getActionId());
            title = getResources().getString(R.string.action_deleted);
            msg = "'" + connectedDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_deleted_from) + " '" +
                    connectedDeviceModel.getmRoomName() + "'";
        } else if (act.equalsIgnoreCase("enable")) {
            ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(action.getActionId());
            title = getResources().getString(R.string.action_enabled);
            msg = "'" + connectedDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_enabled);

        } else if (act.equalsIgnoreCase("disable")) {
            ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getDeviceDetailsByBoneID(action.getActionId());
            title = getResources().getString(R.string.action_disabled);
            msg = "'" + connectedDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_disabled);

        }

        feed.setTitle(title);
        feed.setMessage(msg);
        // The timestamp comes from Utils on this device, not from the server.
        feed.setTimestamp(Utils.getTimeStamp());
        Gson defaultGson = new Gson();
        String temp = defaultGson.toJson(feed);
        JsonObject jsonObject = (JsonObject) jsonParser.parse(temp);
        statusGsonRequest.setReqObject(jsonObject);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(RoomDevicesActivity.this);
        retrofit2.Retrofit retrofitInstance = retrofitBuilder.getBuilder();

        BOneServiceApi service = retrofitInstance.create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + statusGsonRequest.getReqObject().get("thermostatId"));
        Call<ResponseBody> call = service.setDeviceGsonStatus(statusGsonRequest);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
                // Either outcome dismisses the progress dialog, which ends the wait started by the
                // calling flow.
                messageProgressDialog.dismissProgress();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();

                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Builds a Volley delete for one child device, but does not queue it; it uses the "BoneData"
     * session fields and puts deviceId in reqObject. On status "1" the child's rows and status are
     * removed and the grid redrawn. Other answers and errors are only logged.
     */
    private JsonObjectRequest deleteDevices(String boneId, String deviceId) {
        String URL_SUFFIX = "device/deleteDevice";
        String POST_URL = Constants.BASE_URL + URL_SUFFIX;
        final String boneid = boneId;
        // The child's model is read before the request goes out, so its device type is still
        // available to pick the status table after its row is deleted.
        final ConnectedDeviceModel childModel = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
        /*creating request head part*/
        JSONObject REQ_1 = new JSONObject();
        try {
            REQ_1.put("user_id", pref_obj.getString("UserID", ""));
            REQ_1.put("sessionId", pref_obj.getString("SessionID", ""));
            REQ_1.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            REQ_1.put("origin_id", "1");
            REQ_1.put("hub_id", Hub.getSelectedHubId());
            REQ_1.put("device_b_one_id", boneId);
            JSONObject REQOBJECT = new JSONObject();
            REQOBJECT.put("device_id", deviceId);
            REQ_1.put("reqObject", REQOBJECT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Loggers.error("Delete device req for device:" + boneId);
        return new JsonObjectRequest(com.android.volley.Request.Method.POST, POST_URL, REQ_1, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Loggers.error("onResponse" + response.toString());
                try {
                    String status = response.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        bOneDBHelper.deleteDeviceData(boneid, Hub.getSelectedHubId());
                        String db_table_name = DBTableNames.getTableName(childModel.getDeviceType());
                        bOneDBHelper.deleteStatus(db_table_name, boneid);
                        updateData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Loggers.error("onResponse" + error.toString());
            }
        });
    }

    /**
     * Leaves a failed status lookup to the interface's default handling.
     */
    @Override
    public void failed(JSONObject error_res) {
        GetLatestStatusListener.super.failed(error_res);
    }

    /**
     * Nothing is done here; the connect callbacks above show an alert when status is not 1.
     */
    @Override
    public void onConnectionFailed(Exception ex) {

    }

    /**
     * Nothing is done on send completion; the outcome is handled when the hub reply reaches
     * onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer message, String commandSentStatus) {
    }

    /**
     * Orders models by device name ignoring case; both names must be non-null.
     */
    public class CustomComparator implements Comparator<ConnectedDeviceModel> {
        @Override
        public int compare(ConnectedDeviceModel connectedDeviceModel_1, ConnectedDeviceModel connectedDeviceModel_2) {
            return connectedDeviceModel_1.getDeviceName().compareToIgnoreCase(connectedDeviceModel_2.getDeviceName());
        }
    }

    /**
     * Posts a routine status event to event/sendEvent on a background thread. The result is only
     * logged; confirmation comes from a separate status read.
     */
    public class SendEventAsyncTask extends AsyncTask<Void, Void, Void> {


        private static final String TAG_STATUS = "status";
        private static final String TAG_MESSAGE = "message";
        private Context mContext;
        private String mDeviceB1Id, mDeviceStatus, response = "";
        private SharedPreferences pref_obj;

        /**
         * eventId is the action id, and eventState is "1" to enable or "0" to disable.
         */
        public SendEventAsyncTask(Context ctx, String eventId, String eventState) {
            mContext = ctx;
            mDeviceB1Id = eventId;
            mDeviceStatus = eventState;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The preferences are opened in onPreExecute, on the UI thread, before doInBackground
            // reads the session fields.
            pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            sendEvent();
            return null;
        }

        private void sendEvent() {

            BOneHttpConnection bOneHttpConnection = new BOneHttpConnection(mContext);
            String URL_SUFFIX = "event/sendEvent";
            String POST_URL = Constants.BASE_URL + URL_SUFFIX;

            try {
                /*creating request head part*/
                JSONObject REQ_1 = new JSONObject();
                REQ_1.put("user_id", pref_obj.getString("UserID", ""));
                REQ_1.put("sessionId", pref_obj.getString("SessionID", ""));
                REQ_1.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
                REQ_1.put("origin_id", "1");
                REQ_1.put("hub_id", Hub.getSelectedHubId());
                REQ_1.put("device_b_one_id", mDeviceB1Id);

                /*creating reqobject */
                JSONObject REQ_2 = new JSONObject();
                // The status goes in reqObject as routine_status, while the envelope carries the
                // session fields, the hub and the action id.
                REQ_2.put("routine_status", mDeviceStatus);
                REQ_1.put("reqObject", REQ_2);

                Loggers.error("SendEventAsyncTask request for device=" + mDeviceB1Id);
                response = bOneHttpConnection.httpPost(POST_URL, REQ_1);
                // An empty response is not parsed. A non-JSON response throws JSONException, which
                // is caught and logged the same way as a failure to build the request.
                if (!response.isEmpty()) {
                    Loggers.error("SendEventAsyncTask response=" + new JSONObject(response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }


}
