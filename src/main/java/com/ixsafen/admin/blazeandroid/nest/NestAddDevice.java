/*
 * Lets the user pick one discovered device of a single type (thermostat, smoke/CO sensor or
 * camera, chosen by the "add_device_type" extra), name it, place it in an existing or new room,
 * and register it with the backend and the local database. onCreate loads the ids already stored,
 * fetches rooms, calls initNestApi, registers this activity as the discovery listener and asks for
 * the device count that yields the next four-digit BOne id. Discovery callbacks fill
 * connectedDeviceModels and a parallel typed list, and the picker's chosen row, kept in the view
 * tag, indexes both. Saving is a chain of callbacks: an optional addRoom, then addDevice, then
 * setActFeed and setStatus, then saveToDB and reset, which offers to add another device.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBSensors;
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
import com.ixsafen.admin.blazeandroid.model.DropCam;
import com.ixsafen.admin.blazeandroid.model.NestSmokeSensor;
import com.ixsafen.admin.blazeandroid.model.NestThermostat;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;
import com.ixsafen.admin.blazeandroid.model.RoomsListResponse;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.caltanix.sdk.Camera;
import com.caltanix.sdk.SmokeCOAlarm;
import com.caltanix.sdk.Structure;
import com.caltanix.sdk.Thermostat;

import java.util.ArrayList;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NestAddDevice extends NestBaseActivity implements NestListener {

    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.spSelDevice)
    EditText spSelDevice;
    //--------------spinner-----------------
    @BindView(R.id.spExistingLoc)
    EditText spExistingLoc;
    @BindView(R.id.etAddLoation)
    EditText etAddLoation;
    @BindView(R.id.btSaveDevice)
    Button btSaveDevice;

    Typeface font;
    /**
     * Devices offered in the picker, rebuilt on each discovery update. Entry i must match entry i
     * of the typed list for the current type, because addDeviceToCloud, saveToDB and reset use one
     * index for both.
     */
    Vector<ConnectedDeviceModel> connectedDeviceModels;
    /**
     * Device type id from the intent. Every type switch in this class compares it against the same
     * three ids, and addDevice and saveToDB also send and store it.
     */
    String nestDeviceType;
    /**
     * Typed details for the three device types. Only the list for nestDeviceType is filled, in the
     * same order as connectedDeviceModels.
     */
    ArrayList<DropCam> nestDropcams;
    ArrayList<NestThermostat> nestThermostats;
    ArrayList<NestSmokeSensor> nestSmokeSensors;
    /**
     * Ids already stored locally, plus each id saved during this session by reset. The discovery
     * callbacks drop any device whose id is listed, so it cannot be offered twice.
     */
    ArrayList<String> addedIds;

    /**
     * Category string set in onCreate from the type: "6" for the thermostat type, "4" for the
     * other two. saveToDB stores it with the device row.
     */
    private String deviceCat;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.txtDeviceSelectError)
    TextView txtDeviceSelectError;

    /**
     * BoneData preferences, read by setActFeed for the hub name.
     */
    public SharedPreferences pref_obj;

    /**
     * Set by reset after a save. Once it is true, back and the toolbar action call close() instead
     * of finish().
     */
    public boolean isDeviceAdded = false;

    /**
     * Four-digit id built by getDeviceCount from the device count. It is null until the count
     * reply arrives and again after each save, and btSaveDeviceClick will not proceed while it is
     * null.
     */
    private String generateBOneId;

    /**
     * Device id returned by the addDevice reply when its status is 1. saveToDB stores it next to
     * the BOne id.
     */
    private String addedDeviceId;
    private String assignedDeviceName;
    private BOneServiceApi bOneServiceApi;
    /**
     * Label of the picked device as shown in spSelDevice, stored as the device's plain name.
     * deviceName holds the name the user typed.
     */
    private String defaultDeviceName;
    private String deviceName;
    private Gson gson;
    private JsonPosts jsonPosts;
    /**
     * Room name stored with the device. btSaveDeviceClick resets it to null and then sets it from
     * whichever location field it uses.
     */
    private String location;
    private MessageAlertDialog messageAlertDialog;
    private String roomId;
    private String roomName;
    /**
     * Room names rebuilt each time the room picker opens, in roomsList order.
     */
    private String[] rooms;
    /**
     * Rooms from getRoomList. It is null until the reply arrives or addRoom creates a room, and
     * the rooms dialog indexes it with the row the user picked.
     */
    private ArrayList<Room> roomsList;
    /**
     * Picker entry being saved. reset uses it to find and remove the matching entries, then clears
     * it.
     */
    private ConnectedDeviceModel selectedConnectedDeviceModel;
    /**
     * Typed object chosen by addDeviceToCloud for the current type. setStatus and saveToDB
     * complete it and store it.
     */
    DropCam selectedDropCam;
    NestSmokeSensor selectedSensor;
    NestThermostat selectedThermostat;
    /**
     * Source of the category value that saveToDB writes into the device row.
     */
    private TempPref tempPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest_add_device);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        connectedDeviceModels = new Vector<>();
        if (getIntent() != null) {
            // The type id and an optional Room come from the intent extras. When a room is given,
            // the location field is prefilled and its name and id are used unless the user picks
            // another room.
            nestDeviceType = getIntent().getExtras().getString("add_device_type", null);
            room = (Room) getIntent().getExtras().getSerializable("room");
        } else {
            nestDeviceType = "5e7deee6-91f9-418c-a98a-877d336c5762";
        }
        if (room != null) {
            spExistingLoc.setText(room.getRoomName());
            location = room.getRoomName();
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        btSaveDevice.setTypeface(font);
        etDeviceName.setTypeface(font);
        etAddLoation.setTypeface(font);
        spSelDevice.setTypeface(font);
        spExistingLoc.setTypeface(font);
        txtDeviceInfo.setTypeface(font);
        txtDeviceNameError.setTypeface(font);
        txtSpinnerError.setTypeface(font);
        txtLocationNameError.setTypeface(font);
        txtDeviceSelectError.setTypeface(font);
        nestThermostats = new ArrayList<>();
        nestSmokeSensors = new ArrayList<>();
        nestDropcams = new ArrayList<>();
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        messageAlertDialog = new MessageAlertDialog(this);
        bOneServiceApi = retrofit.create(BOneServiceApi.class);
        jsonPosts = new JsonPosts();
        addedIds = new ArrayList<>();
        tempPref = new TempPref();
        gson = new Gson();
        // The type id picks the toolbar title, the image key (the type id with a trailing
        // underscore) and deviceCat. An id that matches none of the three leaves deviceCat null
        // and the title unchanged.
        if (nestDeviceType.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {
            txtTitle.setText("Nest Learning Thermostat");
            BOneCore.setImage("5e7deee6-91f9-418c-a98a-877d336c5762_", imageView);
            deviceCat = "6";
        } else if (nestDeviceType.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
            txtTitle.setText("Nest Protect");
            deviceCat = "4";
            BOneCore.setImage("31371104-46ee-4b0c-b2a6-fcbf9ff25672_", imageView);
        } else if (nestDeviceType.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
            txtTitle.setText("Nest Cam");
            BOneCore.setImage("85c0b392-266f-48d2-85a6-f2921ab6d1c4_", imageView);
            deviceCat = "4";
        }
        etDeviceName = (EditText) findViewById(R.id.etDeviceName);
        etAddLoation = (EditText) findViewById(R.id.etAddLoation);

        // Collects column 0 of each returned row into addedIds, so the discovery callbacks can
        // leave out devices that are already stored.
        Cursor cursor = new DBThermostats().getNestThermoIds(nestDeviceType);
        if (cursor.moveToFirst()) {
            do {
                addedIds.add(cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        // Starts the async room fetch, then discovery through initNestApi. It then clears earlier
        // listeners and registers this activity for the discovery callbacks below.
        getRoomList();
        findDevices(null);
        removeListeners();
        setNestListener(this);

        // Typing a non-blank new location clears the existing-location field, so at most one of
        // the two holds text when saving. Picking a room in the dialog clears this field in turn.
        etAddLoation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!etAddLoation.getText().toString().trim().isEmpty()) {
                    spExistingLoc.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Requests the count early, so generateBOneId is usually ready by the time the user taps
        // save.
        getDeviceCount();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After at least one save, close() is used instead of finish().
        if (isDeviceAdded) {
            close();
        } else {
            finish();
        }

    }

    @OnClick(R.id.btSaveDevice)
    public void btSaveDeviceClick() {
        // Checks run in order: device, then name, then location. The first empty field shows its
        // error, turns red and stops the save, and the location check fails only when both
        // location fields are empty. Example: device picked, name "Hall", new location empty and
        // existing location "Kitchen" passes all three checks.
        defaultDeviceName = spSelDevice.getText().toString().trim();
        assignedDeviceName = etDeviceName.getText().toString().trim();
        String existingLocationName = spExistingLoc.getText().toString().trim();
        String addLocationName = etAddLoation.getText().toString().trim();
        // Cleared so that a value from an earlier save cannot carry into this one. It is set again
        // below from the field that is used.
        location = null;
        deviceName = assignedDeviceName;
        if (defaultDeviceName.equals("")) {
            txtDeviceSelectError.setVisibility(View.VISIBLE);
            spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        }
        if (assignedDeviceName.equals("")) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        }
        if (addLocationName.equals("") && existingLocationName.equals("")) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        }
        // The BOne id comes from the device count reply; until it arrives the count is asked again.
        if (generateBOneId == null) {
            getDeviceCount();
            return;
        }
        // The progress dialog stays up until a callback in the chain dismisses it on success, on
        // an error status or on failure.
        messageProgressDialog.showProgress(getResources().getString(R.string.adding_device));
        // A typed new location wins. addRoom creates it and, on success, calls addDeviceToCloud
        // itself. Otherwise the device goes straight to the cloud, with roomId taken from the
        // intent room or the picked room.
        if (!addLocationName.equals("")) {
            location = addLocationName;
            addRoom(addLocationName, "");
        } else {
            if (!existingLocationName.equals("")) {
                location = existingLocationName;
                // A room picked in the dialog, or created by an earlier addRoom, replaces the
                // room passed in.
                if (selectedRoom != null) {
                    roomId = selectedRoom.getRoomId();
                }
            }
            addDeviceToCloud();
        }

    }

    @OnClick(R.id.spSelDevice)
    public void spSelDeviceClick() {
        // When no discovered devices are left, an alert with only an OK button is shown, and OK
        // closes the screen.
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
        // Labels are built in list order, so the dialog row index equals the index into
        // connectedDeviceModels and the typed lists.
        String[] deviceName = new String[connectedDeviceModels.size()];
        for (int i = 0; i < connectedDeviceModels.size(); i++) {
            deviceName[i] = connectedDeviceModels.get(i).getDeviceName();
        }
        showDialog(spSelDevice, deviceName, "devices");
    }

    @OnClick(R.id.spExistingLoc)
    public void spExistingLocClick() {
        // Opening the room picker clears the typed new location and restores the normal tint on
        // both location fields.
        etAddLoation.setText("");
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        // If the rooms have not arrived yet, a new fetch starts and no dialog opens. The user has
        // to tap again after the fetch returns.
        if (roomsList == null) {
            getRoomList();
            return;
        }
        rooms = new String[roomsList.size()];
        int i = 0;
        for (Room r : roomsList) {
            rooms[i] = r.getRoomName();
            i++;
        }
        // An empty room list gets an alert asking the user to add a room, instead of an empty
        // dialog.
        if (rooms != null && rooms.length > 0) {
            showDialog(spExistingLoc, rooms, "rooms");
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.havent_add_room));
        }

    }

    /**
     * Any edit of the new location field hides both location errors and restores both tints,
     * because the empty-location check marks both fields together.
     */
    @OnTextChanged(R.id.etAddLoation)
    public void onetAddLoationTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.etDeviceName)
    public void onetDeviceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.spSelDevice)
    public void onspSelDeviceChange() {
        txtDeviceSelectError.setVisibility(View.GONE);
        spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Only calls initNestApi. onCreate passes null for the View.
     */
    public void findDevices(View v) {
        initNestApi();
    }

    /**
     * Shows a plain list dialog for any TextView. With sType "rooms" it also updates roomName and
     * selectedRoom; with "devices" it only sets the text and the tag.
     */
    public void showDialog(final TextView tv, final String[] items, final String sType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String location = items[i];
                tv.setText(location);
                // The tag stores the chosen index. addDeviceToCloud and saveToDB read the device
                // tag back to index the matching lists.
                tv.setTag(i);
                if (sType.equalsIgnoreCase("rooms")) {
                    roomName = location;
                    etAddLoation.setText("");
                    // selectedRoom follows the picked row. btSaveDeviceClick takes roomId from it.
                    selectedRoom = roomsList.get(i);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void addDeviceToCloud() {
        // The picker stores the chosen row as an Integer tag, and that one index selects both the
        // picker model and the typed object for the current type. Example: row 1 with the
        // thermostat type takes connectedDeviceModels[1] and nestThermostats[1].
        int pos = (int) findViewById(R.id.spSelDevice).getTag();
        Loggers.error("" + pos);
        selectedConnectedDeviceModel = connectedDeviceModels.get(pos);
        if (nestDeviceType.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {
            selectedThermostat = nestThermostats.get(pos);
        } else if (nestDeviceType.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
            selectedSensor = nestSmokeSensors.get(pos);
        } else if (nestDeviceType.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
            selectedDropCam = nestDropcams.get(pos);
        }
        // deviceName is the typed name, and roomId is the room set by btSaveDeviceClick or
        // addRoom.
        addDevice(nestDeviceType, deviceName, roomId);
    }

    private void addDevice(final String deviceIdTags, final String deviceNameTags, final String roomidTags) {
        // The request is made by parsing the JSON from addDevicePost into AddDeviceRequest. It
        // carries the type id, the generated BOne id, the typed name and the room id.
        AddDeviceRequest addDeviceRequest = gson.fromJson(jsonPosts.addDevicePost(deviceIdTags, generateBOneId, deviceNameTags, roomidTags), AddDeviceRequest.class);
        bOneServiceApi.addDevice(addDeviceRequest).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                // A reply with no body ends the chain; the only visible effect is that the
                // progress dialog closes.
                if (response.body() == null) {
                    messageProgressDialog.dismissProgress();
                    return;
                }
                Loggers.error("addDevice==" + response.body().getMessage());
                // Status 1 means the device was created. Its id is kept for saveToDB, a feed entry
                // is sent without waiting for it, and setStatus continues the chain. Any other
                // status shows the server message and stops.
                if (response.body().getStatus() == 1) {
                    addedDeviceId = response.body().getDeviceId();
                    setActFeed("Device");

                    setStatus(generateBOneId);

                } else {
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

    private void setStatus(String bsid) {
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // The request starts from the default post fields and is addressed to the new BOne id. Its
        // request object is the JSON of the typed device filled in below.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(bsid);
        String json = null;

        // The typed object is completed with the picker device id, the typed name, the room, the
        // picked label, the online flag, and the token and expiration from Settings prefs
        // (defaults "" and 0). It is written locally before the request is sent.
        if (nestDeviceType.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {     //Thermostats
            DBThermostats dbThermostats = new DBThermostats();
            SharedPreferences sp = Settings.getPrefs(this);
            selectedThermostat.setDeviceID(selectedConnectedDeviceModel.getDeviceId());
            selectedThermostat.setDevice_name(deviceName);
            selectedThermostat.setRoom_name(location);
            selectedThermostat.setName(defaultDeviceName);
            selectedThermostat.setIsOnline(true);
            selectedThermostat.setNameLong(deviceName + " Thermostat");
            selectedThermostat.setToken(sp.getString("token", ""));
            selectedThermostat.setExpiration(sp.getLong("expiration", 0));
            dbThermostats.insertNestThemoInfo(bsid, selectedThermostat);
            json = new Gson().toJson(selectedThermostat);
        } else if (nestDeviceType.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
            DBSensors dbSensors = new DBSensors();
            SharedPreferences sp = Settings.getPrefs(NestAddDevice.this);
            selectedSensor.setDeviceId(selectedConnectedDeviceModel.getDeviceId());
            selectedSensor.setDevice_name(deviceName);
            selectedSensor.setRoom_name(location);
            selectedSensor.setName(defaultDeviceName);
            selectedSensor.setIsonline(true);
            selectedSensor.setToken(sp.getString("token", ""));
            selectedSensor.setExpiration(sp.getLong("expiration", 0));
            dbSensors.insertNestSmokeCoInfo(bsid, selectedSensor);
            json = new Gson().toJson(selectedSensor);
        } else if (nestDeviceType.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
            DBCameras dbCameras = new DBCameras();
            SharedPreferences sp = Settings.getPrefs(this);
            // The camera record gets the typed name as its name and is given no room or label.
            selectedDropCam.setDeviceId(selectedConnectedDeviceModel.getDeviceId());
            selectedDropCam.setName(deviceName);
            selectedDropCam.setIsOnline(true);
            selectedDropCam.setToken(sp.getString("token", ""));
            selectedDropCam.setExpiration(sp.getLong("expiration", 0));
            dbCameras.insertNestCameraInfo(bsid, selectedDropCam);
            json = new Gson().toJson(selectedDropCam);
        }
        setStatusGsonRequest.setReqObject(json);
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        // Logs the request object's "thermostatId" field whatever the device type.
        Loggers.error("onRequest==device Id==" + setStatusGsonRequest.getReqObject().get("thermostatId"));
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                saveToDB();
                reset();
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    private void setActFeed(String type) {
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        // Sends an activity feed entry through the same status endpoint, addressed to the fixed id
        // "ACTY". Its title is the "added" string plus the type, and its timestamp comes from
        // Utils.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.added) + " " + type);
        String msg = "";
        // For "Room" the message names the room and the hub name stored under "HubName" (empty if
        // it is missing). Any type other than Room or Device leaves the message empty.
        if (type.equalsIgnoreCase("Room")) {
            msg = "'" + roomName + "' " + getResources().getString(R.string.has_been_added_to) + " " + pref_obj.getString("HubName", "");
        } else if (type.equalsIgnoreCase("Device")) {
            // Example: device "Hall" in room "Kitchen" gives "'Hall' <has_been_added_to>
            // 'Kitchen'". roomName is set by the room passed in, a room pick or addRoom.
            msg = "'" + deviceName + "' " + getResources().getString(R.string.has_been_added_to) + " '" + roomName + "'";
        }
        actFeed.setMessage(msg);
        actFeed.setTimestamp(Utils.getTimeStamp());
        String json = new Gson().toJson(actFeed);
        setStatusGsonRequest.setReqObject(json);
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + setStatusGsonRequest.getReqObject().get("thermostatId"));
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success is only logged; nothing in the save chain waits for this request.
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    private void saveToDB() {
        // Fills and stores the selected typed object again under generateBOneId, with the same
        // fields setStatus set, now after the status request has returned.
        if (nestDeviceType.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {     //Thermostats

            DBThermostats dbThermostats = new DBThermostats();
            SharedPreferences sp = Settings.getPrefs(this);
            selectedThermostat.setDeviceID(selectedConnectedDeviceModel.getDeviceId());
            selectedThermostat.setDevice_name(deviceName);
            selectedThermostat.setRoom_name(location);
            selectedThermostat.setName(defaultDeviceName);
            selectedThermostat.setIsOnline(true);
            selectedThermostat.setNameLong(deviceName + " Thermostat");
            selectedThermostat.setToken(sp.getString("token", ""));
            selectedThermostat.setExpiration(sp.getLong("expiration", 0));
            dbThermostats.insertNestThemoInfo(generateBOneId, selectedThermostat);

        } else if (nestDeviceType.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {

            DBSensors dbSensors = new DBSensors();
            SharedPreferences sp = Settings.getPrefs(this);
            selectedSensor.setDeviceId(selectedConnectedDeviceModel.getDeviceId());
            selectedSensor.setDevice_name(deviceName);
            selectedSensor.setRoom_name(location);
            selectedSensor.setName(defaultDeviceName);
            selectedSensor.setIsonline(true);
            selectedSensor.setToken(sp.getString("token", ""));
            selectedSensor.setExpiration(sp.getLong("expiration", 0));
            dbSensors.insertNestSmokeCoInfo(generateBOneId, selectedSensor);
        } else if (nestDeviceType.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {

            DBCameras dbCameras = new DBCameras();
            SharedPreferences sp = Settings.getPrefs(this);
            selectedDropCam.setDeviceId(selectedConnectedDeviceModel.getDeviceId());
            selectedDropCam.setName(deviceName);
            selectedDropCam.setIsOnline(true);
            selectedDropCam.setToken(sp.getString("token", ""));
            selectedDropCam.setExpiration(sp.getLong("expiration", 0));
            dbCameras.insertNestCameraInfo(generateBOneId, selectedDropCam);

        }


        // Reads the picker index from the tag again and writes the general device row. The row
        // holds the BOne id, the typed name, the room, the picker device id, the TempPref
        // category, the type id, the cloud id from addDevice, "WIFI", deviceCat, an empty value
        // and the selected hub id.
        int pos = (int) findViewById(R.id.spSelDevice).getTag();
        selectedConnectedDeviceModel = connectedDeviceModels.get(pos);
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, location, selectedConnectedDeviceModel.getDeviceId(), tempPref.getStringPref(TempPref.CATEGORTY), nestDeviceType + "", addedDeviceId, "WIFI", deviceCat, "", Hub.getSelectedHubId());

    }

    private void reset() {
        // The saved device goes into addedIds so later discovery updates skip it. Its entry is
        // removed from the picker list, and the entry at the same index is removed from each typed
        // list long enough to have one. Example: saving row 1 of three thermostats removes
        // connectedDeviceModels[1] and nestThermostats[1], leaving two aligned entries.
        if (selectedConnectedDeviceModel != null) {
            addedIds.add(selectedConnectedDeviceModel.getDeviceId());
            // indexOf runs before remove, because the position can no longer be found once the
            // entry is gone.
            int pos = connectedDeviceModels.indexOf(selectedConnectedDeviceModel);
            connectedDeviceModels.remove(selectedConnectedDeviceModel);
            if (pos != -1 && pos < nestThermostats.size()) nestThermostats.remove(pos);
            if (pos != -1 && pos < nestSmokeSensors.size()) nestSmokeSensors.remove(pos);
            if (pos != -1 && pos < nestDropcams.size()) nestDropcams.remove(pos);
        }
        selectedConnectedDeviceModel = null;
        spSelDevice.getText().clear();
        etDeviceName.getText().clear();
        spExistingLoc.getText().clear();
        etAddLoation.getText().clear();
        // With devices left, the BOne id is cleared and a new count is requested, since the next
        // device needs the next id. An alert then offers to add another, and its cancel button
        // closes the screen. With none left, the screen goes back at once.
        if (connectedDeviceModels.size() > 0) {
            generateBOneId = null;
            getDeviceCount();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.saved_success_add_another));
            messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View view) {
                    close();
                }
            });
            isDeviceAdded = true;
        } else {
            isDeviceAdded = true;
            onBackPressed();
        }
    }

    private void addRoom(final String roomName, String headerImagePath) {
        // Creates the room with the header image "none".
        AddRoomRequest addRoomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomName, "none"), AddRoomRequest.class);
        bOneServiceApi.addRoom(addRoomRequest).enqueue(new Callback<AddRoomResponse>() {
            @Override
            public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response) {
                // A reply without a body is passed to onFailure with the HTTP code, which closes
                // the progress dialog.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getRoomId());
                // On status 1 the new room becomes the selected room and is put first in
                // roomsList, so the next picker shows it on top. It is stored locally, gets a feed
                // entry, and the device is then sent with its id. Any other status shows the
                // server message and stops.
                if (response.body().getStatus() == 1) {
                    Room room = new Room();
                    room.setRoomId(response.body().getRoomId());
                    room.setRoomName(roomName);
                    room.setHub_id(Hub.getSelectedHubId());
                    // Qualified with NestAddDevice.this because the parameter roomName hides the
                    // field.
                    NestAddDevice.this.roomName = roomName;
                    selectedRoom = room;
                    if (roomsList != null)
                        roomsList.add(0, room);
                    else {
                        roomsList = new ArrayList<>();
                        roomsList.add(0, room);
                    }
                    roomId = response.body().getRoomId();

                    bOneDBHelper.insertRoomData(room);
                    setActFeed("Room");
                    addDeviceToCloud();
                } else {
                    Loggers.error("addRoom===resp==" + response.body().getStatus() + "===" + response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage("", response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddRoomResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("addRoom===onFailure==");
            }
        });
    }

    private void getRoomList() {
        // Posts the default fields and replaces roomsList with the rooms in the reply. A missing
        // body or a failure is only logged and leaves roomsList unchanged, which is null after a
        // failed first call.
        RoomsListRequest roomListReq = gson.fromJson(PostDefaults.getDefaults().toString(), RoomsListRequest.class);
        bOneServiceApi.getRoomsList(roomListReq).enqueue(new Callback<RoomsListResponse>() {
            @Override
            public void onResponse(Call<RoomsListResponse> call, Response<RoomsListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("getRoomList===resp==" + response.message() + "===" + response.body().getMessage());
                RoomsListResponse roomList = response.body();
                roomsList = (ArrayList<Room>) roomList.getRooms();
            }

            @Override
            public void onFailure(Call<RoomsListResponse> call, Throwable t) {
                Loggers.error("getRoomList===onFailure==");
            }
        });
    }

    @Override
    public void addListeners() {
        // Shows the searching progress, passing 45000 and a no-devices message to the dialog, and
        // attaches the discovery listener that matches the type. Each update callback below
        // dismisses it through refreshDeviceList.
        messageProgressDialog.showProgress(getResources().getString(R.string.searching_for_devices), 45000,
                getResources().getString(R.string.no_devices_found));
        if (nestDeviceType.equals("5e7deee6-91f9-418c-a98a-877d336c5762")) {     //Thermostats
            addThermoListener();
        } else if (nestDeviceType.equals("31371104-46ee-4b0c-b2a6-fcbf9ff25672")) {
            addSmokeListener();
        } else if (nestDeviceType.equals("85c0b392-266f-48d2-85a6-f2921ab6d1c4")) {
            addCameraListener();
        }
    }

    @Override
    public void onSmokeCOInfoUpdated(ArrayList<SmokeCOAlarm> smokeCOAlarms) {
        Loggers.error("SmokeSensors Size: " + smokeCOAlarms.size());
        // The picker list and the typed sensor list are rebuilt from each update.
        connectedDeviceModels.clear();
        nestSmokeSensors.clear();
        // Builds one picker model and one NestSmokeSensor for each new device, in the same order.
        // Online state, manual test and where id are read with optBoolean and optString from the
        // JSON form of the alarm's toString, so a missing key gives false or "".
        for (int i = 0; i < smokeCOAlarms.size(); i++) {
            SmokeCOAlarm s = smokeCOAlarms.get(i);
            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
            connectedDeviceModel.setDeviceId(s.getDeviceId());
            // The probe model carries only the device id. Ids already stored for this type
            // (addedIds) are left out of the picker, and no typed sensor object is built for
            // them.
            if (connectedDeviceModels.indexOf(connectedDeviceModel) == -1 && !addedIds.contains(s.getDeviceId())) {
                connectedDeviceModel.setDeviceName(s.getName());
                connectedDeviceModel.setDeviceType(nestDeviceType);
                connectedDeviceModels.add(connectedDeviceModel);
            } else {
                continue;
            }
            NestSmokeSensor nestSmokeSensor = new NestSmokeSensor();
            try {
                JSONObject object = new JSONObject(s.toString());
                nestSmokeSensor.setDeviceId(s.getDeviceId());
                nestSmokeSensor.setName(s.getName());
                nestSmokeSensor.setNamelong(s.getNameLong());
                nestSmokeSensor.setBatteryHealth(s.getBatteryHealth());
                nestSmokeSensor.setCoAlarmState(s.getCOAlarmState());
                nestSmokeSensor.setSmokeAlarmState(s.getSmokeAlarmState());
                nestSmokeSensor.setUiColorState(s.getUIColorState());
                nestSmokeSensor.setStructureid(s.getStructureId());
                nestSmokeSensor.setIsonline(object.optBoolean("is_online"));
                nestSmokeSensor.setIsManualTest(object.optBoolean("is_manual_test_active"));
                nestSmokeSensor.setWhereId(object.optString("where_id"));
                nestSmokeSensor.setLastconnection(s.getLastConnection());
                nestSmokeSensors.add(nestSmokeSensor);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        refreshDeviceList();

    }

    @Override
    public void onThermostatInfoUpdated(ArrayList<Thermostat> thermostats) {
        Loggers.error("Thermostats Size: " + thermostats.size());
        connectedDeviceModels.clear();
        nestThermostats.clear();
        for (int i = 0; i < thermostats.size(); i++) {
            Thermostat t = thermostats.get(i);
            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
            connectedDeviceModel.setDeviceId(t.getDeviceId());
            // indexOf uses ConnectedDeviceModel.equals to find a model already listed in this
            // update. Such repeats, and ids already stored, are skipped before anything is added.
            int index = connectedDeviceModels.indexOf(connectedDeviceModel);
            if (index != -1 || addedIds.contains(t.getDeviceId())) {
                continue;
            }
            connectedDeviceModel.setDeviceName(t.getName());
            connectedDeviceModel.setDeviceType(nestDeviceType);
            connectedDeviceModels.add(connectedDeviceModel);

            try {
                // Most fields come from the SDK getters; only is_online is read from the JSON form
                // of toString. Humidity is cast to int, so any fraction is dropped, for example
                // 45.7 becomes 45.
                JSONObject object = new JSONObject(t.toString());
                NestThermostat nestThermostat = new NestThermostat();
                nestThermostat.setDeviceID(t.getDeviceId());
                nestThermostat.setName(t.getName());
                nestThermostat.setNameLong(t.getNameLong());
                nestThermostat.setHumidity((int) t.getHumidity());
                nestThermostat.setIsOnline(object.optBoolean("is_online"));
                nestThermostat.setCanCool(t.getCanCool());
                nestThermostat.setCanHeat(t.getCanHeat());
                nestThermostat.setHasFan(t.getHasFan());
                nestThermostat.setHasLeaf(t.getHasLeaf());
                nestThermostat.setHvacMode(t.getHvacMode());
                nestThermostat.setTargetTemperatureC(t.getTargetTemperatureC());
                nestThermostat.setTargetTemperatureF(t.getTargetTemperatureF());
                nestThermostat.setAmbientTemperatureC(t.getAmbientTemperatureC());
                nestThermostat.setAmbientTemperatureF(t.getAmbientTemperatureF());
                nestThermostat.setFanTimerActive(t.getFanTimerActive());
                nestThermostat.setFanTimerTimeout(t.getFanTimerTimeout());
                nestThermostat.setTemperatureScale(t.getTemperatureScale());
                nestThermostat.setIsUsingEmergencyHeat(t.isUsingEmergencyHeat());
                nestThermostat.setStructureId(t.getStructureId());
                nestThermostat.setTargetTemperatureLowC(t.getTargetTemperatureLowC());
                nestThermostat.setTargetTemperatureLowF(t.getTargetTemperatureLowF());
                nestThermostat.setTargetTemperatureHighC(t.getTargetTemperatureHighC());
                nestThermostat.setTargetTemperatureHighF(t.getTargetTemperatureHighF());
                nestThermostat.setLastConnection(t.getLastConnection());
                nestThermostats.add(nestThermostat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        refreshDeviceList();
    }

    @Override
    public void onStructureUpdated(ArrayList<Structure> structures) {

    }

    @Override
    public void onCamerasUpdated(@NonNull ArrayList<Camera> cameras) {
        Loggers.error("Cameras Size: " + cameras.size());
        connectedDeviceModels.clear();
        nestDropcams.clear();
        for (int i = 0; i < cameras.size(); i++) {
            Camera c = cameras.get(i);
            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
            connectedDeviceModel.setDeviceId(c.getDeviceId());

            int index = connectedDeviceModels.indexOf(connectedDeviceModel);
            // As in the thermostat path, the DropCam below is added only for cameras put in the
            // picker.
            if (index == -1 && !addedIds.contains(c.getDeviceId())) {
                connectedDeviceModel.setDeviceName(c.getName());
                connectedDeviceModel.setDeviceType(nestDeviceType);
                connectedDeviceModels.add(connectedDeviceModel);
            } else {
                continue;
            }

            // The DropCam keeps only the web and app URLs here. setStatus and saveToDB add the id,
            // name, token and expiration later.
            DropCam dropCam = new DropCam();
            dropCam.setWebUrl(c.getWebUrl());
            dropCam.setAppUrl(c.getAppUrl());
            nestDropcams.add(dropCam);
        }
        refreshDeviceList();
    }

    private void refreshDeviceList() {
        // Only closes the searching progress. The picker reads connectedDeviceModels directly when
        // tapped, so there is no list view to update.
        messageProgressDialog.dismissProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, leaves the screen: close() after a save,
        // finish() otherwise.
        if (isDeviceAdded) {
            close();
            return true;
        }
        finish();
        return super.onOptionsItemSelected(item);

    }

    private void getDeviceCount() {
        // Builds the request from the account's token, session and user ids and the selected hub,
        // with origin id 1. It goes through the shared API instance rather than bOneServiceApi.
        GetDevicesRequest getDevicesRequest = new GetDevicesRequest();
        getDevicesRequest.setOriginId(1);
        getDevicesRequest.setAppDeviceTokenId(MyAccount.getAppDeviceTokenId());
        getDevicesRequest.setSessionId(MyAccount.getSessionId());
        getDevicesRequest.setUserId(MyAccount.getUserId());
        getDevicesRequest.setHubId(Hub.getSelectedHubId());
        RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevicesRequest).enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                // A missing body, a status other than 1, a null count or a failure is only logged
                // and leaves generateBOneId unchanged, so the save button asks again.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus().equals(1)) {
                    Loggers.error("Device count api response status" + response.body().getCount());
                    if (response.body().getCount() != null) {
                        // Next BOne id: device count + 1, zero-padded to four digits
                        int deviceCount = response.body().getCount() + 1;
                        // Examples: count 8 gives 9, stored as "0009"; count 41 gives 42, stored
                        // as "0042"; count 999 gives 1000, stored as "1000"; and a count of 12344
                        // gives "12345" unpadded.
                        if (deviceCount < 10)
                            generateBOneId = "000" + "" + (deviceCount);
                        else if (deviceCount < 100)
                            generateBOneId = "00" + "" + (deviceCount);
                        else if (deviceCount < 1000)
                            generateBOneId = "0" + "" + (deviceCount);
                        else if (deviceCount > 999)
                            generateBOneId = (deviceCount) + "";

                    }
                } else {
                    Loggers.error("Device count api response status" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("error while get devices count api call==" + t.getMessage());
            }
        });
    }
}
