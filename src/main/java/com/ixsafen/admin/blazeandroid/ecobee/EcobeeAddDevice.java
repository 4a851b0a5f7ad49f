/*
 * Lets the user pick one thermostat from their linked thermostat account and register it with the
 * hub backend under an existing or new room. onCreate either refreshes the access token first or
 * requests the thermostat list directly. onResponseCame fills two parallel lists, filtered by
 * device type and model, and skips identifiers already in the local thermostat table; the room
 * list and the device count load alongside. Saving validates the form, optionally creates a room,
 * then runs addDevice, setStatus, saveToDB and reset, each step started from the previous step's
 * reply. Chosen indices travel through view tags, and isDeviceAdded decides whether leaving goes
 * through close().
 */
package com.ixsafen.admin.blazeandroid.ecobee;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.asynctask.GetEcobeeDevices;
import com.ixsafen.admin.blazeandroid.asynctask.GetEcobeeTokenTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.model.AddDeviceResponse;
import com.ixsafen.admin.blazeandroid.model.AddRoomRequest;
import com.ixsafen.admin.blazeandroid.model.AddRoomResponse;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.EcobeeThermostat;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;
import com.ixsafen.admin.blazeandroid.model.RoomsListResponse;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects the extra "add_device_type" with one of three type identifiers, and optionally a
 * serializable "room" when opened from a room's screen.
 */
public class EcobeeAddDevice extends FontActivity {
    /**
     * Set in reset once a thermostat has been saved; from then on back and toolbar navigation go
     * through close() instead of a plain finish.
     */
    public boolean isDeviceAdded = false;
    /**
     * Picker text for the thermostat; showDialog writes the chosen name here and stores the chosen
     * index in its tag, which addDeviceToCloud and saveToDB read back.
     */
    @BindView(R.id.spSelDevice)
    EditText spSelDevice;
    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.txtDeviceSelectError)
    TextView txtDeviceSelectError;
    /**
     * Holds an existing room name, either from the intent's room or from the room dialog; the
     * watcher in onCreate clears it whenever etAddLoation gets non-blank text, so only one
     * location field carries a value.
     */
    @BindView(R.id.spExistingLoc)
    EditText spExistingLoc;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    /**
     * Free text for a new room; when non-blank at save time, addRoom creates that room before the
     * device is added.
     */
    @BindView(R.id.etAddLoation)
    EditText etAddLoation;
    @BindView(R.id.btSaveDevice)
    Button btSaveDevice;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Holds the account's access and refresh tokens, code, pin and token time; read in onCreate
     * and copied into every thermostat record built in onResponseCame.
     */
    SharedPreferences sp;
    /**
     * App session values: device token, session id and user id for getDeviceCount, and the hub
     * name used in the room feed message.
     */
    SharedPreferences pref_obj;
    /**
     * Selectable thermostats, appended in step with ecobeeThermostats so that index i in both
     * lists refers to the same thermostat.
     */
    Vector<ConnectedDeviceModel> connectedDeviceModels;
    private ConnectedDeviceModel selectedConnectedDeviceModel;
    /**
     * Identifiers to leave out of the picker: those already in the local thermostat table for this
     * type, plus each one saved while this screen is open.
     */
    ArrayList<String> addedIds;
    ArrayList<EcobeeThermostat> ecobeeThermostats;
    EcobeeThermostat selectedEco;
    /**
     * deviceName copies assignedDeviceName at save for the device feed message; roomName names the
     * room in both feed messages; location is what goes into the local devices table; roomId is
     * sent to the add device call.
     */
    private String deviceName, roomName, assignedDeviceName, locationName, location, roomId, defaultDeviceName;
    /**
     * Server id returned by the add device call, stored with the device in saveToDB.
     */
    private String addedDeviceId;
    private BOneServiceApi bOneServiceApi;
    private JsonPosts jsonPosts;
    private TempPref tempPref;
    /**
     * Category "6", set by each type branch in onCreate and saved in saveToDB; stays null for a
     * type no branch matches.
     */
    private String deviceCat;
    private String[] rooms;
    /**
     * Rooms from getRoomList, null until the first successful reply; addRoom prepends newly
     * created rooms.
     */
    private ArrayList<Room> roomsList;
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Next local device id as a zero-padded string, set by getDeviceCount's reply and used as the
     * device id in addDevice, setStatus and saveToDB.
     */
    private String generateBOneId;
    /**
     * Device type identifier from the intent; it picks the title, image, the model filter in
     * onResponseCame and which rows are read from the local thermostat table.
     */
    String ecobeeDeviceType;
    /**
     * room is the room the screen was opened for, if any; selectedRoom is a room picked in the
     * dialog or created by addRoom, and takes precedence over room in btSaveDeviceClick and close.
     */
    private Room room, selectedRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecobee_add_device);
        ButterKnife.bind(this);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView mTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        Typeface fontFamily = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        mTitle.setTypeface(fontFamily);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        btSaveDevice.setTypeface(fontFamily);
        etDeviceName.setTypeface(fontFamily);
        etAddLoation.setTypeface(fontFamily);
        spSelDevice.setTypeface(fontFamily);
        spExistingLoc.setTypeface(fontFamily);
        txtDeviceInfo.setTypeface(fontFamily);
        txtDeviceNameError.setTypeface(fontFamily);
        txtSpinnerError.setTypeface(fontFamily);
        txtLocationNameError.setTypeface(fontFamily);
        txtDeviceSelectError.setTypeface(fontFamily);
        connectedDeviceModels = new Vector<>();

        sp = getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);

        // The type picks everything below; a passed room pre-fills the existing location field and
        // roomId so the user can save without choosing a room.
        if (getIntent() != null) {
            ecobeeDeviceType = getIntent().getExtras().getString("add_device_type", null);
            room = (Room) getIntent().getExtras().getSerializable("room");

        } else {
            //if extra is not getting, assign the ecobee3 device type
            ecobeeDeviceType = "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8";
        }

        if (room != null) {
            spExistingLoc.setText(room.getRoomName());
            locationName = room.getRoomName();
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }


        // Each known type sets its title string, image and category; the image key is the type
        // string followed by an underscore.
        if (ecobeeDeviceType.equals("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8")) {
            mTitle.setText(getResources().getString(R.string.ecobee3_smart_thermostat));
            BOneCore.setImage("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8" + "_", imageView);
            deviceCat = "6";
        } else if (ecobeeDeviceType.equals("a7c12df5-ee27-4c05-9368-25bd01534cd1")) {
            mTitle.setText(getResources().getString(R.string.ecobee_smart_thermostat));
            BOneCore.setImage("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8" + "_", imageView);
            deviceCat = "6";
        } else if (ecobeeDeviceType.equals("4b9f7f36-6376-4546-a73f-ff2a5d706b2d")) {
            mTitle.setText(getResources().getString(R.string.ecobee_smart_si_thermostat));
            BOneCore.setImage("4b9f7f36-6376-4546-a73f-ff2a5d706b2d" + "_", imageView);
            deviceCat = "6";
        }


        ecobeeThermostats = new ArrayList<>();
        bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        jsonPosts = new JsonPosts();
        addedIds = new ArrayList<>();
        tempPref = new TempPref();
        gson = new Gson();
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);

        // The dialog stays up until the thermostat list reply reaches onResponseCame, or is
        // dismissed at once when there is no connection.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        String tokenTime = sp.getString("ecobeeprefacctokentime", "");
        long now=Calendar.getInstance().getTimeInMillis();
        long diff=now-(Long.parseLong(tokenTime));
        // diff is the age of the stored token in milliseconds; 6000000 ms is 100 minutes, so a
        // token saved 90 minutes ago (5400000 ms) is reused, while one saved 2 hours ago (7200000
        // ms) is refreshed first.
        if (diff >=6000000) {

            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeAddDevice.this)) {
                // Refreshes the access token using the stored refresh token; the task is given
                // this activity, and onTokenCame sends the same thermostat list request as the
                // branch below.
                new GetEcobeeTokenTask(this, "https://api.ecobee.com/token?grant_type=refresh_token&code=",
                        sp.getString("ecobeeprefreftoken", ""), "YOUR_ECOBEE_API_KEY").execute();
            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }

        } else {
            // The selection asks for every thermostat registered to the account, including
            // settings and runtime, which onResponseCame reads for each entry.
            JSONObject selectionObject = new JSONObject();
            try {

                JSONObject selParamObj = new JSONObject();
                selParamObj.put("includeAlerts", "true");
                selParamObj.put("selectionType", "registered");
                selParamObj.put("selectionMatch", "");
                selParamObj.put("includeEvents", "true");
                selParamObj.put("includeSettings", "true");
                selParamObj.put("includeRuntime", "true");
                selectionObject.put("selection", selParamObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BOneConnectivityManager.isInternetConnectionAvailable(EcobeeAddDevice.this)) {
                new GetEcobeeDevices(this, selectionObject).execute();
            } else {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
        }
        // Fetched now so the room dialog has data; until the reply arrives, spExistingLocClick
        // only repeats the request.
        getRoomList();
        // Collects the identifiers (column 0) of thermostats of this type already stored locally,
        // so onResponseCame leaves them out of the picker.
        DBThermostats dbThermostats = new DBThermostats();
        Cursor c = dbThermostats.getEcoThermoIds(ecobeeDeviceType);
        if (c.moveToFirst()) {
            do {
                String deviceBOndId = c.getString(0);
                addedIds.add(deviceBOndId);
            } while (c.moveToNext());
        }
        c.close();

        // A non-blank new room name clears the existing room choice, so a save uses either a new
        // room or an existing one, not both.
        etAddLoation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!etAddLoation.getText().toString().trim().isEmpty()) {
                    spExistingLoc.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loads the device count now so generateBOneId is set before the user saves.
        getDeviceCount();
    }

    @Override
    public void onBackPressed() {
        // After at least one save, leaving goes through close() so the user lands on a device
        // list; otherwise the screen just finishes.
        if (isDeviceAdded) {
            close();
        } else {
            finish();
        }

    }

    @OnClick(R.id.btSaveDevice)
    public void btSaveDeviceClick() {
        // Fields are checked in order: device, name, location. The first empty one is marked red
        // and the save stops there; the text change handlers below clear the marks.
        defaultDeviceName = spSelDevice.getText().toString().trim();
        assignedDeviceName = etDeviceName.getText().toString().trim();
        locationName = spExistingLoc.getText().toString().trim();
        String addRoomName = etAddLoation.getText().toString().trim();


        // Cleared on every attempt; each path below sets it again before the device is written in
        // saveToDB.
        location = null;
        // deviceName is what setActFeed names in the "Device" feed message.
        deviceName = assignedDeviceName;


            /*
            * checking fields before add ecobee
            * */
        if (defaultDeviceName.equals("")) {
            txtDeviceSelectError.setVisibility(View.VISIBLE);
            spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        } else if (assignedDeviceName.equals("")) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        } else if (addRoomName.equals("") && locationName.equals("")) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        }
        // This dialog stays up until setStatus gets its reply or any step in the chain fails.
        messageProgressDialog.showProgress(getResources().getString(R.string.adding_device));

        //this is the add your location edittext field
        if (!addRoomName.equals("")) {
            // A typed new room wins: addRoom creates it, and its success reply sets roomId and
            // calls addDeviceToCloud.
            location = addRoomName;
            addRoom(location, "");
        } else {
            // Validation guarantees locationName is non-empty when addRoomName is empty, so this
            // branch always sets location.
            if (!locationName.equals("")) {
                location = locationName;
                // When the screen was opened for a room, roomId already came from the intent.
                // A room picked in the dialog replaces it.
                if (selectedRoom != null) {
                    roomId = selectedRoom.getRoomId();
                }
            }
            // roomId here comes from the intent's room or the dialog pick and is sent unchanged to
            // addDevice.
            addDeviceToCloud();
        }
    }

    @OnClick(R.id.spSelDevice)
    public void spSelDeviceClick() {
        // The list is empty before the reply arrives, after a non-zero status, or when every
        // thermostat of this type is already added; the alert's OK then leaves the screen through
        // close().
        if (connectedDeviceModels.size() == 0) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_device_found_try_again));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    close();
                }
            });
            return;
        }
        // Names are listed in list order, so the picked dialog index is also the index into
        // connectedDeviceModels and ecobeeThermostats.
        String[] deviceNames = new String[connectedDeviceModels.size()];
        for (int i = 0; i < connectedDeviceModels.size(); i++) {
            deviceNames[i] = connectedDeviceModels.get(i).getDeviceName();
        }
        showDialog(spSelDevice, deviceNames, "devices");
    }

    @OnClick(R.id.spExistingLoc)
    public void spExistingLocClick() {

        // Choosing an existing room first clears any typed new room and resets both location
        // tints.
        etAddLoation.setText("");
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        // Room list not loaded yet or its request failed: the request is sent again and the user
        // has to tap again after it replies.
        if (roomsList == null) {
            getRoomList();
            return;
        }
        // Names are rebuilt from roomsList on each tap in list order, so a room created by addRoom
        // shows first and the dialog index still maps to roomsList.get(item) in showDialog.
        rooms = new String[roomsList.size()];

        int index = 0;
        for (Room room : roomsList) {
            rooms[index] = room.getRoomName();
            index++;
        }

        // An empty room list shows a message instead of an empty dialog.
        if (rooms != null && rooms.length > 0) {
            showDialog(spExistingLoc, rooms, "rooms");
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.havent_add_room));
        }
    }

    @OnTextChanged(R.id.etAddLoation)
    public void onetAddLoationTextChange() {

        // Also runs when code clears this field, so the location errors on both fields are hidden
        // then too.
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }

    @OnTextChanged(R.id.etDeviceName)
    public void onetDeviceNameTextChange() {

        // Hides the name error as soon as the name field changes.
        txtDeviceNameError.setVisibility(View.GONE);
        etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }

    @OnTextChanged(R.id.spSelDevice)
    public void onspSelDeviceChange() {

        // Hides the device error once a thermostat name is written by the picker.
        txtDeviceSelectError.setVisibility(View.GONE);
        spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }

    private void addDeviceToCloud() {
        // The tag holds the picker index; the same index selects both the display model and the
        // full thermostat record, which relies on the two lists staying in step.
        int position = (Integer) findViewById(R.id.spSelDevice).getTag();
        Loggers.error("" + position);
        selectedConnectedDeviceModel = connectedDeviceModels.get(position);
        selectedEco = ecobeeThermostats.get(position);

        // Reached from btSaveDeviceClick for an existing room or from addRoom's success reply for
        // a new one.
        addDevice(ecobeeDeviceType, assignedDeviceName, roomId);
    }

    /*
    * calling api to add device with type,bonedeviceid,devicename,roomid
    * */

    private void addDevice(String deviceType, String deviceName, String roomID) {


        // The request is built by parsing jsonPosts output; generateBOneId must already have been
        // set by getDeviceCount's reply.
        AddDeviceRequest postLogin = gson.fromJson(jsonPosts.addDevicePost(deviceType, generateBOneId, deviceName, roomID), AddDeviceRequest.class);

        bOneServiceApi.addDevice(postLogin).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                // A reply without a body is routed to onFailure, which only closes the progress
                // dialog.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("addDevice==" + response.body().getMessage());
                // Status 1 means the server stored the device: the device feed post and setStatus
                // start together and run independently, and only setStatus continues the chain.
                if (response.body().getStatus() == 1) {
                    addedDeviceId = response.body().getDeviceId();
                    setActFeed("Device");
                    setStatus(generateBOneId);
                } else {
                    // Any other status shows the server's message and ends the chain with the form
                    // still filled, so the user can retry.
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<AddDeviceResponse> call, Throwable t) {

                messageProgressDialog.dismissProgress();
            }
        });
    }

    /*
    * calling api to setStatus with deviceBoneID
    * */

    private void setStatus(String generateBOneId) {
        // Sends the thermostat record to the server under the new local id. The thermostat row is
        // written locally before the request, and saveToDB writes it again after the reply.
        JsonParser parser = new JsonParser();
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(generateBOneId);
        DBThermostats dbThermostats = new DBThermostats();
        // The record gets the picked thermostat's identifier and the user's name for it before
        // being stored and serialized as the request body.
        selectedEco.setDeviceId(selectedConnectedDeviceModel.getDeviceId());
        selectedEco.setDevice_name(assignedDeviceName);
        dbThermostats.insertEcoThemoInfo(generateBOneId, selectedEco);
        // Gson converts the record to a JSON string, and the parser turns it back into a
        // JsonObject for the request.
        setStatusGsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(selectedEco)));


        BOneServiceApi testApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        testApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, including error codes, so every
                // reply leads to the local save and the form reset.
                saveToDB();
                reset();
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure only the dialog closes; the thermostat row written above stays and
                // the form keeps its values.
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /*
    * saving ecobee details with the generated BOne id into data base*/

    private void saveToDB() {
        DBThermostats dbThermostats = new DBThermostats();
        // The picked index is still valid here because reset removes the saved entry only after
        // this method returns.
        int position = (Integer) findViewById(R.id.spSelDevice).getTag();
        selectedConnectedDeviceModel = connectedDeviceModels.get(position);
        // device_name becomes the thermostat's own name, replacing the user-assigned name written
        // in setStatus; the record also gets the local id and type before it is stored again.
        selectedEco.setDevice_name(selectedConnectedDeviceModel.getDeviceName());
        selectedEco.setDeviceId(selectedConnectedDeviceModel.getDeviceId());
        selectedEco.setDeviceBOneId(generateBOneId);
        selectedEco.setType(ecobeeDeviceType);
        dbThermostats.insertEcoThemoInfo(generateBOneId, selectedEco);

        Loggers.error("Selected Hub Id==========" + Hub.getSelectedHubId());
        // Writes the device row: local id, user name, location, thermostat identifier, category
        // from TempPref, type, server id from addDevice, "WIFI", deviceCat, an empty value and the
        // selected hub id.
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, assignedDeviceName, location,
                selectedConnectedDeviceModel.getDeviceId(), tempPref.getStringPref(TempPref.CATEGORTY)
                , ecobeeDeviceType + "",addedDeviceId, "WIFI", deviceCat, "",Hub.getSelectedHubId());

    }

    private void reset() {
        if (selectedConnectedDeviceModel != null) {
            // Adding the identifier to addedIds keeps this thermostat out of the picker if
            // onResponseCame runs again.
            addedIds.add(selectedConnectedDeviceModel.getDeviceId());
            connectedDeviceModels.remove(selectedConnectedDeviceModel);
            // keep the thermostat list aligned with the device list by index
            ecobeeThermostats.remove(selectedEco);
        }
        selectedConnectedDeviceModel = null;
        // Clearing the text leaves the old tag in place, and it may now point at a different
        // entry; validation needs the text, so the user must pick again, which rewrites the tag.
        spSelDevice.getText().clear();
        etDeviceName.getText().clear();
        spExistingLoc.getText().clear();
        etAddLoation.getText().clear();

        // With thermostats left, the count is fetched again so the next save gets an id from the
        // new count; the alert offers another add, and its cancel leaves through close().
        if (connectedDeviceModels.size() > 0) {

            getDeviceCount();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.saved_success_add_another));
            messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View view) {
                    close();
                }
            });
            isDeviceAdded = true;
        } else {
            // Last thermostat saved: with the flag set, onBackPressed calls close().
            isDeviceAdded = true;

            onBackPressed();
        }
    }

    /*Adding new room calling*/

    private void addRoom(final String location, String pos) {
        // On success the new room becomes selectedRoom and roomId, the room feed is posted and
        // addDeviceToCloud continues the save; a bad status or failure ends the chain with the
        // dialog closed.
        AddRoomRequest postLogin = gson.fromJson(jsonPosts.addRoomsPost(location, "none"), AddRoomRequest.class);
        bOneServiceApi.addRoom(postLogin).enqueue(new Callback<AddRoomResponse>() {
            @Override
            public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getRoomId());
                if (response.body().getStatus() == 1) {
                    Room r = new Room();
                    r.setRoomId(response.body().getRoomId());
                    r.setRoomName(location);
                    // roomName is set so both the room and device feed messages name the new room.
                    roomName = location;
                    selectedRoom = r;
                    // Inserting at the front shifts every existing room index up by one. Without a
                    // room list yet, the next getRoomList reply brings it.
                    if (roomsList != null)
                        roomsList.add(0, r);

                    roomId = r.getRoomId();
                    setActFeed("Room");
                    // The device is added only after the room exists, because the add device call
                    // needs the new room id.
                    addDeviceToCloud();
                } else {
                    Loggers.error("addRoom===resp==" + response.body().getStatus() + "===" + response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<AddRoomResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("addRoom===onFailure==");

            }
        });
    }

    public void onResponseCame(String responseMessage) {
        // Dismissed first, so error replies also hide the progress dialog shown in onCreate.
        messageProgressDialog.dismissProgress();
        Loggers.error(responseMessage);

        try {
            // Any parse error, such as a missing field, is caught and printed; entries appended
            // before it stay in the lists.
            JSONObject jObj = new JSONObject(responseMessage);
            JSONObject status = jObj.getJSONObject("status");
            // Only a status code of "0" is processed. Any other code, for example an expired
            // access token, shows the server's message and leaves the device lists empty.
            // Picking a device then shows the "no device found" alert.
            if (status.getString("code").equals("0")) {
                JSONArray devices = jObj.getJSONArray("thermostatList");
                for (int pos = 0; pos < devices.length(); pos++) {
                    JSONObject device = devices.getJSONObject(pos);
                    // The first type keeps only entries whose modelNumber is athenaSmart, ignoring
                    // case; the other two keep siSmart. For all three, identifiers in addedIds are
                    // skipped; for example, an entry with "AthenaSmart" passes the first filter.
                    if (ecobeeDeviceType.equals("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8") && !addedIds.contains(device.getString("identifier"))) {
                        if (device.getString("modelNumber").equalsIgnoreCase("athenaSmart")) {
                            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                            connectedDeviceModel.setDeviceName(device.getString("name"));
                            connectedDeviceModel.setDeviceId(device.getString("identifier"));
                            connectedDeviceModel.setDeviceType(ecobeeDeviceType);
                            connectedDeviceModels.add(connectedDeviceModel);

                            // Each record copies the stored tokens, code and pin, and takes the
                            // values locationName and assignedDeviceName hold when the reply
                            // arrives, not the ones entered later at save.
                            EcobeeThermostat ecobeeThermostat = new EcobeeThermostat();
                            ecobeeThermostat.setAccess_token(sp.getString("ecobeeprefacctoken", ""));
                            ecobeeThermostat.setApi_key("YOUR_ECOBEE_API_KEY");
                            ecobeeThermostat.setRefresh_token(sp.getString("ecobeeprefreftoken", ""));
                            ecobeeThermostat.setEcobeecode(sp.getString("ecobeeprefcode", ""));
                            ecobeeThermostat.setEcobeePin(sp.getString("ecobeeprefpin", ""));
                            ecobeeThermostat.setRoom_name(locationName);
                            ecobeeThermostat.setUser_def_name(assignedDeviceName);

                            ecobeeThermostat.setIdentifier(device.getString("identifier"));
                            ecobeeThermostat.setType(ecobeeDeviceType);
                            ecobeeThermostat.setDeviceId(device.getString("identifier"));
                            ecobeeThermostat.setLastModified(device.getString("lastModified"));
                            ecobeeThermostat.setDevice_name(device.getString("name"));
                            // connected is stored as a boolean; humidity, temperature, setpoints
                            // and mode are kept as strings.
                            ecobeeThermostat.setConnected(device.getJSONObject("runtime").getBoolean("connected"));
                            ecobeeThermostat.setActualHumidity(device.getJSONObject("runtime").getString("actualHumidity"));
                            ecobeeThermostat.setActualTemperature(device.getJSONObject("runtime").getString("actualTemperature"));
                            ecobeeThermostat.setHvacMode(device.getJSONObject("settings").getString("hvacMode"));
                            ecobeeThermostat.setDesiredCool(device.getJSONObject("runtime").getString("desiredCool"));
                            ecobeeThermostat.setDesiredHeat(device.getJSONObject("runtime").getString("desiredHeat"));
                            ecobeeThermostats.add(ecobeeThermostat);
                        }
                    } else if (ecobeeDeviceType.equals("4b9f7f36-6376-4546-a73f-ff2a5d706b2d") && !addedIds.contains(device.getString("identifier"))) {
                        if (device.getString("modelNumber").equalsIgnoreCase("siSmart")) {
                            ConnectedDeviceModel connectedDeviceModel2 = new ConnectedDeviceModel();
                            connectedDeviceModel2.setDeviceName(device.getString("name"));
                            connectedDeviceModel2.setDeviceId(device.getString("identifier"));
                            connectedDeviceModel2.setDeviceType(ecobeeDeviceType);
                            connectedDeviceModels.add(connectedDeviceModel2);

                            EcobeeThermostat ecobeeThermostat2 = new EcobeeThermostat();
                            ecobeeThermostat2.setAccess_token(sp.getString("ecobeeprefacctoken", ""));
                            ecobeeThermostat2.setApi_key("YOUR_ECOBEE_API_KEY");
                            ecobeeThermostat2.setRefresh_token(sp.getString("ecobeeprefreftoken", ""));
                            ecobeeThermostat2.setEcobeecode(sp.getString("ecobeeprefcode", ""));
                            ecobeeThermostat2.setEcobeePin(sp.getString("ecobeeprefpin", ""));
                            ecobeeThermostat2.setRoom_name(locationName);
                            ecobeeThermostat2.setUser_def_name(assignedDeviceName);

                            ecobeeThermostat2.setIdentifier(device.getString("identifier"));
                            ecobeeThermostat2.setType(ecobeeDeviceType);
                            ecobeeThermostat2.setDeviceId(device.getString("identifier"));
                            ecobeeThermostat2.setLastModified(device.getString("lastModified"));
                            ecobeeThermostat2.setDevice_name(device.getString("name"));
                            ecobeeThermostat2.setConnected(device.getJSONObject("runtime").getBoolean("connected"));
                            ecobeeThermostat2.setActualHumidity(device.getJSONObject("runtime").getString("actualHumidity"));
                            ecobeeThermostat2.setActualTemperature(device.getJSONObject("runtime").getString("actualTemperature"));
                            ecobeeThermostat2.setHvacMode(device.getJSONObject("settings").getString("hvacMode"));
                            ecobeeThermostat2.setDesiredCool(device.getJSONObject("runtime").getString("desiredCool"));
                            ecobeeThermostat2.setDesiredHeat(device.getJSONObject("runtime").getString("desiredHeat"));
                            ecobeeThermostats.add(ecobeeThermostat2);
                        }
                    } else if (ecobeeDeviceType.equals("a7c12df5-ee27-4c05-9368-25bd01534cd1") && !addedIds.contains(device.getString("identifier"))) {
                        if (device.getString("modelNumber").equalsIgnoreCase("siSmart")) {
                            ConnectedDeviceModel connectedDeviceModel3 = new ConnectedDeviceModel();
                            connectedDeviceModel3.setDeviceName(device.getString("name"));
                            connectedDeviceModel3.setDeviceId(device.getString("identifier"));
                            connectedDeviceModel3.setDeviceType(ecobeeDeviceType);
                            connectedDeviceModels.add(connectedDeviceModel3);


                            EcobeeThermostat ecobeeThermostat3 = new EcobeeThermostat();
                            ecobeeThermostat3.setAccess_token(sp.getString("ecobeeprefacctoken", ""));
                            ecobeeThermostat3.setApi_key("YOUR_ECOBEE_API_KEY");
                            ecobeeThermostat3.setRefresh_token(sp.getString("ecobeeprefreftoken", ""));
                            ecobeeThermostat3.setEcobeecode(sp.getString("ecobeeprefcode", ""));
                            ecobeeThermostat3.setEcobeePin(sp.getString("ecobeeprefpin", ""));
                            ecobeeThermostat3.setRoom_name(locationName);
                            ecobeeThermostat3.setUser_def_name(assignedDeviceName);

                            ecobeeThermostat3.setIdentifier(device.getString("identifier"));
                            ecobeeThermostat3.setType(ecobeeDeviceType);
                            ecobeeThermostat3.setDeviceId(device.getString("identifier"));
                            ecobeeThermostat3.setLastModified(device.getString("lastModified"));
                            ecobeeThermostat3.setDevice_name(device.getString("name"));
                            ecobeeThermostat3.setConnected(device.getJSONObject("runtime").getBoolean("connected"));
                            ecobeeThermostat3.setActualHumidity(device.getJSONObject("runtime").getString("actualHumidity"));
                            ecobeeThermostat3.setActualTemperature(device.getJSONObject("runtime").getString("actualTemperature"));
                            ecobeeThermostat3.setHvacMode(device.getJSONObject("settings").getString("hvacMode"));
                            ecobeeThermostat3.setDesiredCool(device.getJSONObject("runtime").getString("desiredCool"));
                            ecobeeThermostat3.setDesiredHeat(device.getJSONObject("runtime").getString("desiredHeat"));
                            ecobeeThermostats.add(ecobeeThermostat3);
                        }
                    }
                }
            } else {
                // The server's message is shown and both lists stay as they were.
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), status.getString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onTokenCame(String responseMessage) {

        // Builds the same selection as onCreate and starts the thermostat list request; the
        // progress dialog from onCreate stays up until onResponseCame.
        JSONObject selectionObject = new JSONObject();
        try {

            JSONObject selParamObj = new JSONObject();
            selParamObj.put("includeAlerts", "true");
            selParamObj.put("selectionType", "registered");
            selParamObj.put("selectionMatch", "");
            selParamObj.put("includeEvents", "true");
            selParamObj.put("includeSettings", "true");
            selParamObj.put("includeRuntime", "true");
            selectionObject.put("selection", selParamObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new GetEcobeeDevices(this, selectionObject).execute();
    }

    public void showDialog(final TextView textView, final String[] items, final String type) {
        // Shows the items as a plain list. A "rooms" pick also records roomName, clears the new
        // room text and sets selectedRoom; a "devices" pick only sets the text and tag.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);

        bld.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                String selectedText = items[item];
                textView.setText(selectedText);
                // The tag stores the chosen index. For devices it is read by addDeviceToCloud and
                // saveToDB; a room pick is read from selectedRoom. This is the only place either
                // tag is set.
                textView.setTag(item);


                if (type.equalsIgnoreCase("rooms")) {
                    roomName = selectedText;
                    etAddLoation.setText("");
                    // roomsList.get(item) matches because spExistingLocClick built the items array
                    // from roomsList in the same order just before showing the dialog.
                    selectedRoom = roomsList.get(item);
                }
            }
        });
        AlertDialog alert = bld.create();
        alert.show();
    }

    /**
     * Created in onCreate; it turns jsonPosts output and post defaults into request objects.
     */
    private Gson gson;

    /*
    * getting roomList
    */
    private void getRoomList() {
        // The request is built from the default post fields. A reply replaces roomsList; a failure
        // or missing body leaves it unchanged (null before the first success), which
        // spExistingLocClick handles by asking again.
        RoomsListRequest roomsListRequest = gson.fromJson(PostDefaults.getDefaults().toString(), RoomsListRequest.class);

        bOneServiceApi.getRoomsList(roomsListRequest).enqueue(new Callback<RoomsListResponse>() {
            @Override
            public void onResponse(Call<RoomsListResponse> call, Response<RoomsListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("getRoomList===resp==" + response.message() + "===" + response.body().getMessage());
                RoomsListResponse roomsListResponse = response.body();
                roomsList = (ArrayList<Room>) roomsListResponse.getRooms();
            }

            @Override
            public void onFailure(Call<RoomsListResponse> call, Throwable t) {
                Loggers.error("getRoomList===onFailure==");


            }
        });
    }

    /*calling setActFeed api to add title and message
    * */

    private void setActFeed(String add) {
        // Posts an activity entry under the fixed id "ACTY", titled with the added text plus the
        // kind. For example, "Device" with deviceName "Hall" and roomName "Den" gives 'Hall'
        // followed by the has-been-added-to text and 'Den'. Any other kind gets an empty message.
        JsonParser parser = new JsonParser();
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.added) + ' ' + add);
        String msg = "";
        // The room message names the room and the hub name from preferences; the device message
        // names the device and its room.
        if (add.equalsIgnoreCase("Room")) {
            msg = "'" + roomName + "' " + getResources().getString(R.string.has_been_added_to) + ' ' + pref_obj.getString("HubName", "");
        } else if (add.equalsIgnoreCase("Device")) {
            msg = "'" + deviceName + "' " + getResources().getString(R.string.has_been_added_to) + " '" + roomName + "'";
        }


        actFeed.setMessage(msg);
        // The timestamp comes from Utils at the time of posting.
        actFeed.setTimestamp(Utils.getTimeStamp());

        setStatusGsonRequest.setReqObject((JsonObject) parser.parse(new Gson().toJson(actFeed)));


        BOneServiceApi testApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        testApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed feed post also closes the progress dialog shared with the device steps.
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, leaves the screen: close() after a
        // save, otherwise finish followed by the default handling.
        if (isDeviceAdded) {
            close();
            return true;
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /*
   calling the count API   */

    private void getDeviceCount() {
        // The count request uses the selected hub and the session values from pref_obj, with
        // origin id 1.
        GetDevicesRequest getDevicesRequest = new GetDevicesRequest();
        getDevicesRequest.setOriginId(1);
        getDevicesRequest.setAppDeviceTokenId(pref_obj.getString("AppDeviceToken", ""));
        getDevicesRequest.setSessionId(pref_obj.getString("SessionID", ""));
        getDevicesRequest.setUserId(pref_obj.getString("UserID", ""));
        getDevicesRequest.setHubId(Hub.getSelectedHubId());


        RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevicesRequest).enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }

                if (response.body().getStatus().equals(1)) {

                    Loggers.error("Device count api response status" + response.body().getCount());
                    if (response.body().getCount() != null) {
                        int devicesCount = response.body().getCount();
                        // The next id is the count plus one, zero-padded to four digits: 7 gives
                        // "0008", 41 gives "0042", 998 gives "0999" and 999 gives "1000"; larger
                        // counts are not padded.
                        devicesCount += 1;
                        if (devicesCount < 10) {
                            generateBOneId = "000" + devicesCount;
                        } else if (devicesCount < 100) {
                            generateBOneId = "00" + devicesCount;
                        } else if (devicesCount < 1000) {
                            generateBOneId = "0" + devicesCount;
                        } else if (devicesCount > 999) {
                            generateBOneId = "" + devicesCount;
                        }
                    }
                } else {
                    // A status other than 1, a null count or a failure leaves generateBOneId
                    // unchanged.
                    Loggers.error("Device count api response status" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("error while get devices count api call==" + t.getMessage());
            }
        });

    }

    /*Called when leaving the screen after a device was added */

    public void close() {
        // Also used by the empty-list alert in spSelDeviceClick. When opened for a room, this
        // opens that room's device list, preferring a room picked or created here.
        if (room != null) {
            Intent i = new Intent(EcobeeAddDevice.this, RoomDevicesActivity.class);
            if (selectedRoom != null) {
                i.putExtra("room", selectedRoom);
            } else {
                i.putExtra("room", room);
            }
            startActivity(i);
            finish();
        } else {
            Loggers.error("closing the activity");
            // Without a room, the main screen's device list is opened.
            MainActivity.gotoDevices(this);
        }
    }
}
