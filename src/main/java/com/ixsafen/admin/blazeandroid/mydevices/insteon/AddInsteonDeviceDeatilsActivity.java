/*
 * Lets the user pick one of the hub account's devices of a given model, name it, place it in an
 * existing or new location, and register it with the backend. onCreate reads the stored hub
 * account, refreshes its token when it has expired, and starts three fetches: the room list, the
 * current device count and the hub's device list. Saving runs a chain of asynchronous steps: an
 * optional addRoom, then getDaeviceDeatils, whose answer reaches onResponse and calls addDevice.
 * addDevice asks for the count again before it posts, then calls saveToDB and setDeviceStatus,
 * which posts a feed entry and moves to the device list. The steps hand state to each other
 * largely through fields such as deviceId, roomId, roomName, deviceName and generateBOneId, so
 * each step relies on the earlier ones having set them.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ixsafen.admin.blazeandroid.asynctask.InsteonExecutionTask;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonLoginAsync;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.model.AddDeviceResponse;
import com.ixsafen.admin.blazeandroid.model.AddRoomRequest;
import com.ixsafen.admin.blazeandroid.model.AddRoomResponse;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.InsteonHub;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;
import com.ixsafen.admin.blazeandroid.model.RoomsListResponse;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInsteonDeviceDeatilsActivity extends FontActivity {
    /**
     * Shared converter that turns the JSON strings built by jsonPosts into AddDeviceRequest and
     * AddRoomRequest objects.
     */
    private Gson gson;

    /**
     * Not bound by ButterKnife; onCreate looks it up inside the toolbar, and updateUI writes the
     * subcategory title into it.
     */
    TextView txtTitle;
    @BindView(R.id.btSaveDevice)
    Button btSaveDevice;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    /**
     * Acts as a picker rather than a text field: a click opens the rooms dialog, and showDialog
     * stores the chosen index as this view's tag, which btSaveDeviceClick later uses to index
     * roomsList.
     */
    @BindView(R.id.spExistingLoc)
    EditText spExistingLoc;
    @BindView(R.id.txtDeviceSelectError)
    TextView txtDeviceSelectError;
    /**
     * Acts as a picker for the hub device, and holds the chosen entry in the Name(ID) form built
     * by spSelDeviceClick.
     */
    @BindView(R.id.spSelDevice)
    EditText spSelDevice;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.etAddLoation)
    EditText etAddLoation;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;

    /**
     * Hub devices of this model that pass the local database check in onResponse. It stays empty
     * until the "getAllDevices" answer arrives, and while it is empty a click on the device picker
     * closes the activity.
     */
    List<InsteonDeviceInfo> conncetdDeviceIDs;
    /**
     * Rebuilt on every click of the location picker in roomsList order, so the dialog index is
     * also the roomsList index.
     */
    private String[] rooms;
    /**
     * Four-character, zero-padded id derived in getDeviceCount from the server's count plus one.
     * It is null until a count answer carries a count.
     */
    private String generateBOneId;
    /** True from an add's device count request until its answer posts the add. */
    private boolean addWaitsForCount;
    /**
     * Set only when a device is picked in the dialog, to the text between the parentheses of the
     * entry. btSaveDeviceClick refuses to save while it is null.
     */
    private String deviceId;
    public ArrayList<Room> mRoomsArrayList;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Filled from the "InsteonID" field of the device details answer and written into the initial
     * status object.
     */
    private String insteonId;
    /**
     * Filled from the "HouseID" field of the device details answer and written into the initial
     * status object.
     */
    private String insteonHubId;

    /**
     * Reset on every save attempt, then set from the picked room or from addRoom's answer. It is
     * passed to addDevice as the location argument.
     */
    private String roomId;
    /**
     * Copy of the trimmed typed name. The requests, the local row and the feed message all use
     * this field.
     */
    private String deviceName;
    private String assignedDeviceName;
    /**
     * Set when a room is picked in the dialog or when addRoom resolves a room. saveToDB,
     * setDeviceStatus and setActFeed read it.
     */
    private String roomName;
    private String location;


    private TempPref tempPref;
    /**
     * The "model" extra. It selects tableName and the category numbers, and it is the argument
     * addDevice and setDeviceStatus receive.
     */
    private String deviceType;
    /**
     * Status object that setDeviceStatus fills and then replaces with the copy read back from the
     * database.
     */
    public BOneJson requestObj;
    /**
     * The "BoneData" preferences, which supply the token, session and user ids for the count
     * request and the hub name for the feed message.
     */
    public SharedPreferences pref_obj;
    private BOneServiceApi bOneServiceApi;
    public String messageDialogTitle;
    /**
     * Local status table for this model, taken from DBTableNames. It stays null when the model
     * extra is empty.
     */
    private String tableName;
    private MessageAlertDialog messageAlertDialog;
    private JsonPosts jsonPosts;
    /**
     * The "subcat" extra; updateUI switches on it to choose the image and title.
     */
    private String deviceSubCat;
    Typeface font;
    /**
     * Stored hub account: credentials, access token, expiry and house id. It is read again after a
     * token refresh.
     */
    private InsteonHub insteonHub;
    /**
     * Replaced wholesale by getRoomList's answer and extended by addRoom. The index kept in
     * spExistingLoc's tag points into this list.
     */
    private ArrayList<Room> roomsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insteon_add_device_details);
        // Binding has to follow setContentView so that the annotated views exist when ButterKnife
        // looks them up.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);


        font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

        txtTitle.setTypeface(font);
        gson = new Gson();
        conncetdDeviceIDs = new ArrayList<>();

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent().getExtras() != null) {
            // A missing key falls back to "", which matches no case in updateUI and skips the
            // tableName lookup below.
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            deviceType = getIntent().getExtras().getString("model", "");
        }

        tempPref = new TempPref();
        bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        messageAlertDialog = new MessageAlertDialog(this);

        requestObj = new BOneJson();
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);

        messageDialogTitle = getResources().getString(R.string.app_name);

        messageProgressDialog = new MessageProgressDialog(this);

        jsonPosts = new JsonPosts();

        btSaveDevice.setTypeface(font);
        etDeviceName.setTypeface(font);
        etAddLoation.setTypeface(font);
        spExistingLoc.setTypeface(font);
        txtDeviceInfo.setTypeface(font);
        txtDeviceNameError.setTypeface(font);
        txtSpinnerError.setTypeface(font);
        txtLocationNameError.setTypeface(font);
        txtDeviceSelectError.setTypeface(font);

        // Loaded before the expiry check because timeDiff needs the stored expiry, and the login
        // task needs the stored user name and password.
        insteonHub = DBInsteon.getUserDeatils();

        // When DBInsteon.timeDiff reports the stored token as expired, a login task is started.
        // Once it ends, the hub details are read from the database again and the device list is
        // fetched with the new token; until then the progress dialog stays up.
        boolean tokenExpired = DBInsteon.timeDiff(insteonHub.getExpiresIn());
        if (tokenExpired) {
            InsteonLoginAsync insteonLoginAsync = new InsteonLoginAsync(insteonHub.getUser_name(), insteonHub.getPassword()) {
                @Override
                protected void onPostExecute(Boolean success) {
                    insteonHub = DBInsteon.getUserDeatils();
                    getDevices();
                }
            };
            insteonLoginAsync.execute();
            Loggers.error("Insteon Exparies Acces Token regenerate :");
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        }

        // Runs after the extras are read, since it switches on deviceSubCat.
        updateUI();

        // With an empty model no table is chosen, and tableName stays null for setDeviceStatus.
        if (!deviceType.isEmpty()) {
            tableName = DBTableNames.getTableName(deviceType);
        }

        // The answer arrives later; until it does, roomsList is empty and the location picker
        // shows the no-rooms message.
        getRoomList();

        // This watcher runs alongside the @OnTextChanged handler bound to the same field, so one
        // edit both clears the picked location and hides the location errors.
        etAddLoation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!etAddLoation.getText().toString().trim().isEmpty()) {
                    spExistingLoc.setText(""); // Typing a new location clears the existing-location selection
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Fetched early so that generateBOneId is usually ready, although addDevice asks for the
        // count again before posting.
        getDeviceCount();
        // When the token has expired, getDevices is called from the login task's onPostExecute
        // instead, so the device list is fetched with the new token.
        if (!tokenExpired) getDevices();
    }

    /**
     * Validation runs in order: device name first, then at least one location, then a picked
     * device. A typed new
     * location takes precedence over a picked existing one.
     */
    @OnClick(R.id.btSaveDevice)
    public void btSaveDeviceClick() {
        assignedDeviceName = etDeviceName.getText().toString().trim();
        String selectedLocation = spExistingLoc.getText().toString().trim();
        String addLocation = etAddLoation.getText().toString().trim();
        // Cleared on every attempt so that values from an earlier, abandoned attempt cannot carry
        // over into this one.
        location = null;
        roomId = null;
        deviceName = assignedDeviceName;

        // Only the first failing check shows its error. For example, an empty name with no
        // location shows just the name error until a name is typed.
        if (assignedDeviceName.equals("")) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (addLocation.equals("") && selectedLocation.equals("")) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else if (deviceId == null) {
            txtDeviceSelectError.setVisibility(View.VISIBLE);
            spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            // A typed location wins. addRoom creates the room, or finds it when the server says it
            // already exists, and then continues with getDaeviceDeatils itself.
            if (!addLocation.equals("")) {
                location = addLocation;
                messageProgressDialog.showProgress("Adding Device...");
                addRoom(location, "locationDesc");
            } else if (!selectedLocation.equals("")) {
                location = selectedLocation;
                // roomId was reset above, so this branch always runs. It reads the index that
                // showDialog stored as the tag; picking the third room stored 2, and
                // roomsList.get(2) supplies the id.
                if (roomId == null) {
                    int positions = (Integer) findViewById(R.id.spExistingLoc).getTag();
                    roomId = roomsList.get(positions).getRoomId();
                }
                messageProgressDialog.showProgress("Adding Device...");
                // The details answer comes back to onResponse under the tag "getDeviceDetails" and
                // carries the save on to addDevice.
                getDaeviceDeatils(deviceId);
            }
        }
    }

    @OnClick(R.id.spSelDevice)
    public void spSelDeviceClick() {
        // The list is empty both before the hub's device list arrives and when no device matches.
        // In either case pressing OK closes the activity.
        if (conncetdDeviceIDs.size() == 0) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_device_found_try_again));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    finish();
                }
            });
            return;
        }
        String[] items = new String[conncetdDeviceIDs.size()];
        for (int i = 0; i < conncetdDeviceIDs.size(); i++) {
            // Each entry has the form Name(ID), for example "Porch(1A2B3C)". showDialog parses it
            // back by taking the text between the last '(' and the last ')' as deviceId and the
            // text before the last '(' as the device name.
            items[i] = conncetdDeviceIDs.get(i).getDevicename()+"("+ conncetdDeviceIDs.get(i).getDeviceid()+")";
        }
        showDialog(spSelDevice, items, "devices");
    }

    @OnClick(R.id.spExistingLoc)
    public void spExistingLocClick() {
        // Clearing the field fires the watcher and the @OnTextChanged handler, which hide any
        // location errors before the dialog opens.
        etAddLoation.setText("");

        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        // The names keep roomsList order, so the index the dialog returns maps straight back to
        // the same Room.
        rooms = new String[roomsList.size()];
        int i = 0;
        for (Room room : roomsList) {
            rooms[i] = room.getRoomName();
            i++;
        }
        if (rooms != null && rooms.length > 0) {
            showDialog(spExistingLoc, rooms, "rooms");
        } else {
            // Reached when roomsList is still empty, either because the room list has not arrived
            // yet or because the account has no rooms.
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.havent_add_room));
        }
    }

    /**
     * Runs on every change, including the programmatic clears made when a room is picked, so those
     * clears also reset the red tint on both location fields.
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
     * Shows items in a plain list dialog. The type string decides which fields a pick updates:
     * "rooms" sets roomName, and "devices" sets deviceId and the name field.
     */
    public void showDialog(final TextView textView, final String[] items, final String type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(AddInsteonDeviceDeatilsActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedItem = items[which];
                textView.setText(selectedItem);
                // The tag is the Integer index of the pick. For rooms, btSaveDeviceClick casts it
                // back and looks the room up in roomsList.
                textView.setTag(which);
                if (type.equalsIgnoreCase("rooms")) {
                    roomName = selectedItem;
                    etAddLoation.setText(""); // Picking an existing location clears the new-location field
                } else if (type.equalsIgnoreCase("devices")) {
                    // Using lastIndexOf keeps names that contain parentheses whole. For example,
                    // "Hall (up)(9F)" gives deviceId "9F" and the name "Hall (up)", which the user
                    // may then edit.
                    deviceId = selectedItem.substring(selectedItem.lastIndexOf('(') + 1, selectedItem.lastIndexOf(')'));
                    etDeviceName.setText(selectedItem.substring(0, selectedItem.lastIndexOf('(')));
                }
            }
        });
        builder.create().show();
    }

    private void getRoomList() {
        Gson gson = new Gson();
        // The default post fields are converted through Gson into the typed request that Retrofit
        // sends.
        JSONObject req = PostDefaults.getDefaults();
        RoomsListRequest request = gson.fromJson(req.toString(), RoomsListRequest.class);

        bOneServiceApi.getRoomsList(request).enqueue(new Callback<RoomsListResponse>() {
            @Override
            public void onResponse(Call<RoomsListResponse> call, Response<RoomsListResponse> response) {
                RoomsListResponse roomsResponse = response.body();
                // An empty body, for example from an error status, is logged and ignored, and the
                // current roomsList is kept.
                if (roomsResponse == null) {
                    Loggers.error("getRoomList===resp==" + response.message());
                    return;
                }
                Loggers.error("getRoomList===resp==" + response.message() +"===" + roomsResponse.getMessage());
                // Replaces the list wholesale, which resets any picker index taken from the old
                // list.
                roomsList = (ArrayList<Room>) roomsResponse.getRooms();
            }

            @Override
            public void onFailure(Call<RoomsListResponse> call, Throwable t) {
                Loggers.error("getRoomList===onFailure==");

            }
        });
    }

    /**
     * Sets the header image and title from the subcategory key. A key that matches no case leaves
     * both as they were.
     */
    public void updateUI( ) {
        switch (deviceSubCat) {
            case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
                imageView.setImageResource(R.drawable.insteonhiddensensor);
                txtTitle.setText("Hidden Door Sensor");
                break;
            case "5a2de310-5489-4d12-ba79-8b4d2e782664":
                imageView.setImageResource(R.drawable.insteondoorsensor);
                txtTitle.setText("Open/Close Sensor");
                break;
            case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
                imageView.setImageResource(R.drawable.insteonmotionsensor);
                txtTitle.setText("Wireless Motion Sensor");
                break;
            case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
                imageView.setImageResource(R.drawable.insteonwaterleaksensor);
                txtTitle.setText("Leak Sensor");
                break;
            case "025575f0-aafd-413c-87a6-f50bf5fc2634":
                imageView.setImageResource(R.drawable.insteonswitchrelay);
                txtTitle.setText("Switch Linc On/Off");
                break;
            case "5c6cef29-af31-4dc2-be38-5c16849fac25":
                imageView.setImageResource(R.drawable.insteononoffswitch);
                txtTitle.setText("On/Off OutLet");
                break;
            case "37050231-6c40-432f-af96-239f2abd9499":
                imageView.setImageResource(R.drawable.insteonthermostat);
                txtTitle.setText("Thermostat");

                break;
            case "c456296e-68ea-480c-85f6-7a4272afcb54":
                imageView.setImageResource(R.drawable.insteonkeypad);
                txtTitle.setText("Control keypad");

                break;

        }

    }

    /**
     * Asks the backend for the selected hub's device count and derives generateBOneId from it.
     * When addDevice is waiting, this answer also posts the add.
     */
    private void getDeviceCount() {
        GetDevicesRequest devicesRequest = new GetDevicesRequest();
        devicesRequest.setOriginId(1);
        devicesRequest.setAppDeviceTokenId(pref_obj.getString("AppDeviceToken", ""));
        devicesRequest.setSessionId(pref_obj.getString("SessionID", ""));
        devicesRequest.setUserId(pref_obj.getString("UserID", ""));
        devicesRequest.setHubId(Hub.getSelectedHubId());
        RetrofitBuilder.getBoneServiceApiInstance().getDevices(devicesRequest).enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                if (response.body() == null) {
                    // An empty body is routed to onFailure so that a waiting add still goes ahead.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus().equals(1)) {
                    Loggers.error("Device count api response status" + response.body().getCount());
                    int count = 0;
                    if (response.body().getCount() != null) {
                        count = response.body().getCount();
                        // The next id is the count plus one, padded to four characters: a count of
                        // 7 gives "0008", 42 gives "0043", and 999 gives "1000".
                        count = count + 1;
                        if (count < 10)
                            generateBOneId = "000" + count;
                        else if (count < 100)
                            generateBOneId = "00" + count;
                        else if (count < 1000)
                            generateBOneId = "0" + count;
                        else if (count > 999)
                            generateBOneId = "" + count;
                    }


                } else
                    Loggers.error("Device count api response status" + response.body().getMessage());
                // A waiting add is posted now, with the id just derived or, failing that, the one
                // held before.
                if (addWaitsForCount) addDevice(deviceType, deviceName, roomId);
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("error while get devices count api call==" + t.getMessage());
                // Failure also releases a waiting add so the save does not stall, and the add then
                // uses whichever id was derived before.
                if (addWaitsForCount) addDevice(deviceType, deviceName, roomId);
            }
        });
    }

    /**
     * Shows the progress dialog and requests the house's device list with the current token.
     * onResponse dismisses the dialog when the "getAllDevices" answer arrives.
     */
    private void getDevices() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        InsteonExecutionTask request = new InsteonExecutionTask(AddInsteonDeviceDeatilsActivity.this, "/houses/" + insteonHub.getHouseId() + "/devices", insteonHub.getAccess_token(), "getAllDevices");
        request.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * The first call only asks for the device count. Its answer calls back here with the same
     * fields, and the request below then uses the id derived from it, so a device added meanwhile
     * (here or by another phone) is not numbered again.
     */
    private void addDevice(String deviceType, String deviceName, String locationName) {
        if (!addWaitsForCount) {
            // First phase: the flag is set before the count request so that its callback takes the
            // posting branch below.
            addWaitsForCount = true;
            getDeviceCount();
            return;
        }
        // Cleared before posting, so the next save starts again with a fresh count request.
        addWaitsForCount = false;
        AddDeviceRequest request = gson.fromJson(jsonPosts.addDevicePost(deviceType, generateBOneId, deviceName, locationName), AddDeviceRequest.class);
        // Snapshot of the posted id. A later count answer, such as the one started in onCreate,
        // may overwrite generateBOneId before this answer arrives.
        final String addedBOneId = generateBOneId;

        bOneServiceApi.addDevice(request).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }

                Loggers.error("addDevice==" + response.body().getMessage());

                if (response.body().getStatus() == 1) {
                    // Restores the posted id so that saveToDB and the status both use the id the
                    // server accepted.
                    generateBOneId = addedBOneId;
                    Loggers.error("InteonResponce" + response);
                    saveToDB(response.body().getDeviceId());
                    // The model from the "model" extra is what setDeviceStatus switches on and
                    // stores as device_model_number.
                    setDeviceStatus(generateBOneId, AddInsteonDeviceDeatilsActivity.this.deviceType);
                } else {
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<AddDeviceResponse> call, Throwable t) {
                // A failed add only ends the progress dialog; no message is shown.
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Stores the new device locally under generateBOneId with the chosen name and room, the hub
     * device id, the model, its category number, the subcategory, the selected hub, and the id the
     * backend returned.
     */
    public void saveToDB(String addedDeviceId) {
        Loggers.error("InsteonAddDEviceTotable");

        CategoryConstants categoryConstants = new CategoryConstants();
        String categoryNo = CategoryConstants.getCategoryNumber().get(deviceType);

        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, deviceId, tempPref.getStringPref(TempPref.CATEGORTY), deviceType, addedDeviceId, "WIFI", categoryNo, deviceSubCat, Hub.getSelectedHubId());
    }

    public void onResponse(String requestTag, String responseBody) {
        // Dismissed first for every answer. The "getDeviceDetails" branch shows it again because
        // the chain goes on.
        messageProgressDialog.dismissProgress();

        if (responseBody == null) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.login_failure_message));
        } else if (responseBody.contains("message")) {
            try {
                JSONObject message = new JSONObject(responseBody);
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            if (requestTag.equalsIgnoreCase("getAllDevices")) {
                try {
                    JSONArray jsonArray = new JSONObject(responseBody).getJSONArray("DeviceList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        InsteonDeviceInfo deviceInfo=new InsteonDeviceInfo();
                        // Keeps only entries whose IconID equals the category number mapped for
                        // this model. For example, a mapping of "7" keeps only IconID 7.
                        if (jsonObject.getInt("IconID") == Integer.parseInt(CategoryConstants.getInsteonCategoryNumber().get(deviceType))) {
                            // An entry is also kept only when getInsteonIds returns true for this
                            // model's table and the entry's DeviceID.
                            if (bOneDBHelper.getInsteonIds(DBTableNames.getTableName(deviceType), jsonObject.getString("DeviceID"))) {
                                deviceInfo.setDeviceid(jsonObject.getString("DeviceID"));
                                deviceInfo.setDevicename(jsonObject.getString("DeviceName"));
                                deviceInfo.setIconid(jsonObject.getInt("IconID"));
                                conncetdDeviceIDs.add(deviceInfo);
                            }
                        }
                    }
                } catch (JSONException jsonError) {
                    jsonError.printStackTrace();
                }
            }

            // When a key is missing, the JSONException ends the chain here with the progress
            // dialog already dismissed.
            if (requestTag.equalsIgnoreCase("getDeviceDetails")) {
                try {
                    JSONObject deviceDetails = new JSONObject(responseBody);
                    insteonId = deviceDetails.getString("InsteonID");
                    insteonHubId = deviceDetails.getString("HouseID");
                    // addDevice first requests the count, and the posting happens in that
                    // request's callback.
                    addDevice(deviceType, deviceName, roomId);
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the initial status for the new device, stores it in the model's table, reads it back,
     * and sends that stored copy to the backend. On success it posts the "Device" feed entry and
     * moves to the device list.
     */
    public void setDeviceStatus(String deviceBOneId, String SubCat) {
        Date date = new Date();
        // Local time in the form month/day/year;hour:minute:second on a 24-hour clock.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.getDefault());
        String timestamp = simpleDateFormat.format(date);

        // Set before the switch so that a key matching no case still yields an object that carries
        // the id.
        requestObj.put("device_b_one_id", deviceBOneId);
        switch (SubCat) {
            // The four sensor keys share one shape: status "0", the room and device names, and the
            // hub and account device ids.
            case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
            case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
            case "5a2de310-5489-4d12-ba79-8b4d2e782664":
            case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
                requestObj.put("device_b_one_id", deviceBOneId);
                requestObj.put("room_name", roomName);
                requestObj.put("device_name", deviceName);
                requestObj.put("status", "0");
                requestObj.put("insteon_device_id", insteonId);
                requestObj.put("ip_address", "192.168.9.104");
                requestObj.put("insteon_hub_id", insteonHubId);
                requestObj.put("account_device_id", deviceId);
                requestObj.put(DBInsteon.InsteonSensorKeys.TIME_STAMP, timestamp);
                requestObj.put("device_model_number", SubCat);
                break;


            // The three switch keys add a dimming level of 100 to the status "0" fields.
            case "c456296e-68ea-480c-85f6-7a4272afcb54":
            case "5c6cef29-af31-4dc2-be38-5c16849fac25":
            case "025575f0-aafd-413c-87a6-f50bf5fc2634":
                requestObj.put("device_b_one_id", deviceBOneId);
                requestObj.put("status", "0");
                requestObj.put("room_name", roomName);
                requestObj.put("device_name", deviceName);
                requestObj.put("dimming_level", 100);
                requestObj.put("insteon_device_id", insteonId);
                requestObj.put("insteon_hub_id", insteonHubId);
                requestObj.put("account_device_id", deviceId);
                requestObj.put(DBInsteon.InsteonOnOFFSwitchKeys.TIME_STAMP, timestamp);
                requestObj.put("device_model_number", SubCat);
                break;
            // The thermostat starts with fixed readings and targets and empty fan and current
            // modes until real values are reported.
            case "37050231-6c40-432f-af96-239f2abd9499":
                requestObj.put("device_b_one_id", deviceBOneId);
                requestObj.put("device_name", deviceName);
                requestObj.put("room_name", roomName);
                requestObj.put("humidity", "54");
                requestObj.put("current_temperature", "20");
                requestObj.put("desiredCool", "20");
                requestObj.put("desiredHeat", "20");
                requestObj.put("account_device_id", deviceId);
                requestObj.put("fan_mode", "");
                requestObj.put("current_mode", "");
                requestObj.put("insteon_device_id", insteonId);
                requestObj.put("insteon_hub_id", insteonHubId);
                requestObj.put("time_stamp", timestamp);
                requestObj.put("device_model_number", SubCat);
                break;


        }
        // The insert and read back make the sent object match what the database stored. time_stamp
        // is then removed before sending.
        bOneDBHelper.insertDeviceStatus(tableName,deviceBOneId, requestObj);
        requestObj = bOneDBHelper.getDeviceStatusJsonFromDB(tableName,deviceBOneId);
        if (requestObj.has("time_stamp"))
            requestObj.remove("time_stamp");

        String reqObjToString = requestObj.toString();

        // SetStatusGsonRequest takes a Gson JsonObject, so the org.json object is reparsed through
        // its text.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(reqObjToString);

        Gson gson = new Gson();
        JSONObject req = PostDefaults.getDefaults();
        SetStatusGsonRequest request = gson.fromJson(req.toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(deviceBOneId);
        request.setReqObject(jsonObject);

        Loggers.error("setDeviceStatusMethod req obj= " + requestObj);

        bOneServiceApi.setDeviceGsonStatus(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String secondResponse = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("setDeviceStatus: " + secondResponse);
                messageProgressDialog.dismissProgress();
                // Only a body that parses as JSON leads to the feed entry and the move to the
                // device list; otherwise the user stays on this screen.
                try {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    JSONObject jsonObject = new JSONObject(secondResponse);
                    setActFeed("Device");
                    MainActivity.gotoDevices(AddInsteonDeviceDeatilsActivity.this);
                } catch (JSONException error) {
                    error.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed status post ends the dialog but keeps the local row saved by saveToDB.
                Loggers.error("setDeviceStatus==fail");
                messageProgressDialog.dismissProgress();
            }
        });

    }

    /**
     * Creates a room named roomName. On success, or when the name already exists in roomsList, it
     * sets roomId and roomName and continues with getDaeviceDeatils.
     */
    public void addRoom(final String roomName, String location) {

        AddRoomRequest roomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomName, "none"), AddRoomRequest.class);

        bOneServiceApi.addRoom(roomRequest).enqueue(new Callback<AddRoomResponse>() {
            @Override
            public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response) {
                // An empty body goes through onFailure, which dismisses the dialog and shows the
                // retry message.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getMessage());
                if (response.body().getStatus() == 1) {

                    Room room = new Room();
                    room.setRoomId(response.body().getRoomId());
                    room.setRoomName(roomName);
                    room.setHub_id(Hub.getSelectedHubId());
                    // Appended so that the new room can be picked later on this screen without
                    // reloading the list.
                    roomsList.add(room);
                    roomId = response.body().getRoomId();
                    AddInsteonDeviceDeatilsActivity.this.roomName = roomName;
                    setActFeed("Room");
                    bOneDBHelper.insertRoomData(room);
                    getDaeviceDeatils(deviceId);
                } else if (response.body().getMessage().contains("Room Name already exists")) {
                    for (Room room : roomsList) {
                        if (room.getRoomName().equals(roomName)) {
                            roomId = room.getRoomId();
                            AddInsteonDeviceDeatilsActivity.this.roomName = roomName;
                            getDaeviceDeatils(deviceId);
                            break;
                        }
                    }
                    if (roomId == null) {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddRoomResponse> call, Throwable t) {
                Loggers.error("addRoom===onFailure==");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(messageDialogTitle, "Unable to add the location. Please try again.");

            }
        });
    }

    /**
     * Posts an activity feed entry under the id "ACTY" through the same status endpoint. The
     * answer is only logged, so its failure does not affect the save.
     */
    private void setActFeed(String title) {
        JsonParser parser = new JsonParser();
        String dt = Utils.getTimeStamp();

        Gson gson = new Gson();
        JSONObject req = PostDefaults.getDefaults();
        SetStatusGsonRequest request = gson.fromJson(req.toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("ACTY");
        ActFeed feed = new ActFeed();
        feed.setTitle("Added " + title);

        String msg = "";

        if (title.equalsIgnoreCase("Room")) {
            // For example, roomName "Front" and HubName "Home" give "'Front' has been added to
            // Home".
            msg = "'" + roomName + "' has been added to " + pref_obj.getString("HubName", "");
        } else if (title.equalsIgnoreCase("Device")) {
            // For example, deviceName "Porch" in roomName "Front" gives "'Porch' has been added to
            // 'Front'".
            msg = "'" + deviceName + "' has been added to '" + roomName + "'";
        }



        feed.setMessage(msg);
        feed.setTimestamp(dt);

        JsonObject jsonObject = (JsonObject) parser.parse(new Gson().toJson(feed));

        request.setReqObject(jsonObject);

        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        Loggers.error("onRequest==device Id==" + request.getReqObject().get("thermostatId"));
        bOneServiceApi.setDeviceGsonStatus(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Requests one device's details with the current token. The answer reaches onResponse under
     * the tag "getDeviceDetails".
     */
    private void getDaeviceDeatils(String deviceId) {
        InsteonExecutionTask request = new InsteonExecutionTask(AddInsteonDeviceDeatilsActivity.this, "/devices/" + deviceId, insteonHub.getAccess_token(), "getDeviceDetails");
        request.execute();
    }
}
