/*
 * Walks the user through registering an infrared remote with the selected hub, then stores it
 * locally and on the server. Done checks three things first: the network is up, the phone is on
 * the Wi-Fi whose SSID is stored for the hub, and the device name is filled in. The hub's TCP
 * status is also checked. For the 4d71e5dd type with a non-"0" subcat, it sends each key's IR data
 * to the hub one at a time over TCP and waits for a reply containing "IRS" before moving to the
 * next key. After the last key it asks the base class to add the device or a new room, and a
 * successful addDeviceStatus leads to saveToDB. The key index, the parsed key list, the timeout
 * timer and the room selection are fields shared between the button handler, the TCP reply
 * callbacks and the save steps.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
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

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.RemoteKey;
import com.ixsafen.admin.blazeandroid.model.Remote_data;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRemoteCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens to both TCP clients, so a key reply from either the hub client or the extender client
 * drives the next step of the key-upload loop.
 */
public class AddRemoteActivity extends BaseAddDeviceActivity implements AddDeviceListener, BOneTCPClient.ConnectionListener, BOneTCPClientAdditional.ConnectionListener {

    @BindView(R.id.imgDevice)
    ImageView imgDevice;
    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;
    @BindView(R.id.btnDone)
    Button done;
    @BindView(R.id.txtDeviceName)
    EditText txtDeviceName;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtExistingLocation)
    EditText txtExistingLocation;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtLocationName)
    EditText txtLocationName;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    /**
     * When "0", Done skips the per-key upload and goes straight to the add request. Otherwise the
     * type decides whether keys are uploaded first.
     */
    String subcat;
    ByteBuffer byteBuffer;
    /**
     * Key list parsed from response. Indexed by count_keylistitems during upload and stored in
     * full by saveToDB for the 4d71e5dd type.
     */
    JSONArray jArray;
    /**
     * Values of the key currently being uploaded. They are reused when a reply without "IRS" makes
     * the same key be sent again.
     */
    String key_irdata, key_number_code, key_name;
    private BOneRemoteCommands bOneRemoteCommands;
    private BOneTCPClient bOneTCPClient;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    private BOneDBHelper bOneDBHelper;
    /**
     * Reply timeout for the key being sent. A new timer is started after each send, and every
     * non-null reply cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * type is the remote type identifier from the intent. response is the raw JSON text of the key
     * list from the "jsonObject" extra.
     */
    String type, response;
    Typeface font;
    /**
     * Room names in the same order as mRoomsArrayList, so a dialog index also picks the matching
     * room id.
     */
    private String[] items;
    TempPref tempPref;
    String savedIRdataResponse = "saveMyRemote";
    /**
     * Index of the key being uploaded. It is only ever incremented in this class, so a second
     * press of Done starts reading at the index already reached.
     */
    int count_keylistitems;
    ArrayList<RemoteKey> key_items;
    String model_name;
    /**
     * For an extender this comes from the "ip_address" extra. Otherwise onCreate replaces it with
     * the stored IP of the selected hub.
     */
    private String bOneIP;
    String latest_status_response;

    /**
     * Key count passed to the add request. It stays 0 when the category name matches none of the
     * names in onCreate.
     */
    int keyCount = 0;
    /**
     * Starts as the localized category name from the intent and is replaced in onCreate by a
     * category identifier.
     */
    private String deviceType = "";
    /**
     * Typed new room name. When it is non-empty, addingDevice_or_Room creates a room instead of
     * using roomId.
     */
    private String newLocation = "";
    private boolean isBoneExt;
    /**
     * Id of the extender's own record, used only to look up the room that extender sits in.
     */
    private String extBoneId;
    /**
     * Defaults to "", and that empty value is still sent as extender_id for remotes that are not
     * on an extender.
     */
    private String extId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_remote_device);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView text_view_title = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        text_view_title.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before any @BindView field is touched, because those fields stay null until
        // bind fills them.
        ButterKnife.bind(this);
        bOneRemoteCommands = new BOneRemoteCommands();
        // The same singleton clients are used by checkHubStatus and sendCommand. Setting this
        // activity as listener routes their replies to onTcpResponse and onResponse.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);

        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        bOneTCPClientAdditional.setConnectionListener(this);

        tempPref = new TempPref();

        txtDeviceName.setTypeface(font, Typeface.NORMAL);
        txtDeviceInfo.setTypeface(font, Typeface.NORMAL);
        done.setTypeface(font, Typeface.BOLD);

        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            subcat = getIntent().getExtras().getString("subcat");
            deviceType = getIntent().getExtras().getString("subcat_name");
            room = (Room) getIntent().getExtras().getSerializable("room");

            model_name = getIntent().getExtras().getString("model_name");

            response = getIntent().getExtras().getString("jsonObject");

            isBoneExt = getIntent().getExtras().getBoolean("is_bone_ext");
            // The "" default is kept only for extenders. The non-extender branch below overwrites
            // it.
            bOneIP = getIntent().getExtras().getString("ip_address", "");
            extBoneId = getIntent().getExtras().getString("ext_bone_id");
            extId = getIntent().getExtras().getString("ext_id", "");

            text_view_title.setText(deviceType);

            txtExistingLocation.setTypeface(font, Typeface.NORMAL);
            txtLocationName.setTypeface(font, Typeface.NORMAL);

            if (type != null) {
                // For the 4d71e5dd type the title shows the model too, e.g. "Television-ABC" for
                // category "Television" and model "ABC".
                if (type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                    text_view_title.setText(deviceType + "-" + model_name);
                }
            }

            // Shows the room passed in. The branches below may still change roomId and roomName
            // without updating this text.
            if (room != null) {
                roomId = room.getRoomId();
                roomName = room.getRoomName();
                txtExistingLocation.setText(room.getRoomName());
            }

            bOneDBHelper = BOneDBHelper.getInstance();

            // For an extender, the room of the extender's own record overrides the room extra.
            // The room is replaced only when that room is found. type keeps the value passed in,
            // so btSaveDeviceClick and saveToDB take the remote's own branches.
            if (isBoneExt) {

                BOneJson boneJson = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("16608d9b-418e-43c0-9e9b-4cc9766a567f"), extBoneId);
                if (boneJson != null) {
                    String boneRoomName = boneJson.getString("room_name");
                    Room room = bOneDBHelper.getRoomByRoomName(Hub.getSelectedHubId(), boneRoomName);
                    if (room != null) {
                        roomName = room.getRoomName();
                        roomId = room.getRoomId();
                    }
                }
            } else {
                // Non-extender remotes talk to the hub directly, so its stored IP is used, and the
                // "MyHome" room becomes the default when it exists.
                bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
                Room mainRoom = bOneDBHelper.getRoomByRoomName(Hub.getSelectedHubId(), "MyHome");
                if (mainRoom != null) {
                    roomName = mainRoom.getRoomName();
                    roomId = mainRoom.getRoomId();
                }
            }

            // Compares against localized strings, so the match follows the app's current language.
            // A name that matches nothing leaves deviceType as the display name and keyCount at 0.
            if (deviceType != null) {
                if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Television))) {
                    deviceType = "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7";
                    BOneCore.setImage("d5c6ec14-881a-4d1a-b38d-7139bebeeaa7_", imgDevice);
                    // Each branch also picks the device image, whose key is the category id
                    // followed by "_".
                    keyCount = 50;
                    Loggers.error("categoryId after changing name" + deviceType);
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Disc_Player))) {
                    BOneCore.setImage("c9df1ead-e06f-4b02-87a4-decc993ec589_", imgDevice);
                    deviceType = "c9df1ead-e06f-4b02-87a4-decc993ec589";
                    keyCount = 37;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Projector))) {
                    deviceType = "aa47925c-ba21-4960-b105-de1b67223293";
                    BOneCore.setImage("aa47925c-ba21-4960-b105-de1b67223293_", imgDevice);
                    keyCount = 25;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.DTH_Satellite_Receiver_Cable))) {
                    deviceType = "9fe678b2-8463-4ac0-9b40-2381ac9e228c";
                    BOneCore.setImage("9fe678b2-8463-4ac0-9b40-2381ac9e228c_", imgDevice);
                    keyCount = 44;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Air_Conditioner))) {
                    deviceType = "a6f4d4c9-e326-4105-bb7c-152d368cdc5d";
                    BOneCore.setImage("a6f4d4c9-e326-4105-bb7c-152d368cdc5d_", imgDevice);
                    keyCount = 10;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Sound_Bar))) {
                    deviceType = "b48b63b9-806b-480e-84d4-32d42996c6e1";
                    BOneCore.setImage("b48b63b9-806b-480e-84d4-32d42996c6e1_", imgDevice);
                    keyCount = 14;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Media_Box))) {
                    deviceType = "5ad6c717-cda6-45db-9216-9707ea258fe2";
                    BOneCore.setImage("5ad6c717-cda6-45db-9216-9707ea258fe2_", imgDevice);
                    keyCount = 31;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Audio_Amplifier))) {
                    deviceType = "7edb7e80-cf69-40ce-a63b-408cd4380e70";
                    BOneCore.setImage("7edb7e80-cf69-40ce-a63b-408cd4380e70_", imgDevice);
                    keyCount = 42;
                } else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Custom_Remote))) {
                    deviceType = "fa4c465b-b694-4eb1-8b98-d47d4a3145cf";
                    BOneCore.setImage("fa4c465b-b694-4eb1-8b98-d47d4a3145cf_", imgDevice);
                    keyCount = 10;
                }
            }
        }
        // Registers this activity to receive addDeviceStatus after the base class's add request.
        setAddDeviceListener(this);

        //Rooms List
        items = new String[mRoomsArrayList.size()];
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            items[i] = mRoomsArrayList.get(i).getRoomName();
        }
    }


    // save my devices
    @OnClick(R.id.btnDone)
    public void btSaveDeviceClick() {
        // Trimming makes a whitespace-only name count as empty in validate.
        deviceName = txtDeviceName.getText().toString().trim();
        newLocation = txtLocationName.getText().toString().trim();
        String[] ssidName = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String wifiname = Utils.getWifiSSID(AddRemoteActivity.this);
        if (!Utils.isNetworkAvailable(this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }

        // The null check comes first because equals is called on ssidName[0]. A hub with no stored
        // SSID rejects every attempt.
        if (ssidName[0] == null || !ssidName[0].equals(wifiname)) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.cant_add_device_outside));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }

        // Validation runs only after the network and Wi-Fi checks pass, so an empty name gives no
        // error while those fail.
        if (validate()) {

            // Sets up a TCP connection attempt and returns the current statusofHub. That field
            // starts false and is set by the connect callback.
            if (checkHubStatus()) {
                // Hub version "1" skips key upload for every type and goes straight to the add
                // request.
                if (Hub.getHubVersion().equals("1")) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait_adding_remote_to_hub));
                    addingDevice_or_Room();
                } else {
                    if (!subcat.equals("0")) {
                        if (type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {

                            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait_adding_remote_to_hub));
                            try {
                                // Parsed again on every press, so jArray always matches the
                                // current response extra.
                                jArray = new JSONArray(response);

                                // Reads the entry at count_keylistitems, which is 0 on the first
                                // press. A missing field or an index past the end throws
                                // JSONException, which is only logged.
                                key_irdata = jArray.getJSONObject(count_keylistitems).getString("key_irdata");
                                key_number_code = jArray.getJSONObject(count_keylistitems).getString("key_number");
                                key_name = jArray.getJSONObject(count_keylistitems).getString("key_name");
                                Loggers.error("key_irdata at 0======" + key_irdata);
                                Loggers.error("key_number_code at 0======" + key_number_code);
                                Loggers.error("key_name at 0======" + key_name);

                                // For an extender the command is rebuilt with extId in place of
                                // the hub id. Only the second buffer is sent.
                                byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                                if (isBoneExt) {
                                    byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                                }
                                // Starts the loop that onTcpResponse, onResponse and
                                // savingRemotekeys continue one key at a time.
                                sendCommand(byteBuffer);

                            } catch (JSONException e) {

                                e.printStackTrace();
                                Loggers.error("remote Exceptionn");
                            }
                        } else if (type.equals("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait_adding_remote_to_hub));
                            addingDevice_or_Room();
                        }
                    } else if (subcat.equals("0")) {
                        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait_adding_remote_to_hub));

                        addingDevice_or_Room();
                    }
                }
            } else {
                // The progress dialog may not be showing here. dismissProgress is called so an
                // earlier one does not stay up under the alert.
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.hub_offline));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }
    }

    // checking for device name editText
    @OnTextChanged(R.id.txtDeviceName)
    public void ontxtDevinceNameTextChange() {
        // Typing clears the error state that validate set, including the red underline tint.
        txtDeviceNameError.setVisibility(View.GONE);
        txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    // location name validations
    @OnTextChanged(R.id.txtLocationName)
    public void ontxtLocationNameTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        // A typed new room and a picked existing room exclude each other. Typing blanks the picked
        // room's text.
        txtExistingLocation.setText("");
        txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        txtExistingLocation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }

    // existing spinner
    @OnClick(R.id.txtExistingLocation)
    public void txtExistingLocationClick() {
        // The array is logged by reference, so the log shows the array object, not the room names.
        if (items != null && items.length > 0) {
            showRoomsDialog(txtExistingLocation, items);
            Loggers.error("items====" + items);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.room_not_added_yet));
        }
    }


    private void showRoomsDialog(final TextView textView, String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Clears the typed room name before writing the picked one. Clearing fires
        // ontxtLocationNameTextChange, which blanks txtExistingLocation, so writing first would be
        // erased.
        builder.setItems(items, (dialog, which) -> {
            txtLocationName.setText("");
            String item = items[which];
            textView.setTypeface(font, Typeface.NORMAL);
            textView.setText(item);
            // The tag stores the position so the view remembers which list entry it shows.
            textView.setTag(which);
            // Uses the same index in mRoomsArrayList, which relies on items having been built from
            // that list in the same order.
            roomId = mRoomsArrayList.get(which).getRoomId();

            roomName = item;
        });
        builder.create().show();
    }

    private boolean validate() {

        // Only the device name is checked. A room is not required here, because roomId may already
        // hold a default from onCreate.
        boolean valid = false;
        if (deviceName.isEmpty()) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        } else {
            valid = true;
        }
        return valid;
    }


    /**
     * The local save runs only when the hub reports success.
     */
    @Override
    public void addDeviceStatus(boolean success) {
        if (success) {
            saveToDB();
        } else {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.unable_to_add_remote_please_try_again));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    private void saveToDB() {
        Loggers.error("response====" + response);
        // A subcat of "0" with the 4d71e5dd type skips key upload. Its full key list is sent to
        // the server first and written locally only after the server replies.
        if (subcat.equals("0") && type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
            updateACStatus();
        } else {
            // Every other case writes the device row locally before the server call. A later
            // server failure leaves that row in place.
            bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, model_name, tempPref.getStringPref(TempPref.CATEGORTY), "" + deviceType, addedDeviceId, "IR", "3", type, Hub.getSelectedHubId());
            if (type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                // Only the 4d71e5dd type has parsed keys to store. The other types get an empty
                // key list.
                bOneDBHelper.insertfullRemote(generateBOneId, Hub.getSelectedHubId(), type, jArray, extId);

            } else {
                bOneDBHelper.insertfullRemote(generateBOneId, Hub.getSelectedHubId(), type, new JSONArray(), extId);

            }
            // The server call decides whether the screen closes or shows an alert.
            updateStatusToCloud();

        }
    }

    private void updateACStatus() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        JsonParser parser = new JsonParser();
        BOneServiceApi apiService = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        // The request starts from the shared default fields and then gets this device's id and
        // remote payload.
        SetStatusGsonRequest setRemoteGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setRemoteGsonRequest.setDeviceBOneId(generateBOneId);
        Remote_data remote_data = new Remote_data();
        // Sends the whole key-list JSON text unchanged as the remote data.
        remote_data.setRemoteData(response);
        // A fixed initial status string. The same value is stored locally with the keys in the
        // reply handler.
        latest_status_response = "1,1,0,18,2,ON";
        remote_data.setLast_status_ac_remote(latest_status_response);
        remote_data.setType_remote("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd");

        JsonObject object = (JsonObject) parser.parse(new Gson().toJson(remote_data));
        // Added after serializing Remote_data, so extender_id sits next to its fields in the
        // request object.
        object.addProperty("extender_id", extId);
        setRemoteGsonRequest.setReqObject(object);
        Loggers.error("setRemoteGsonRequest : " + new Gson().toJson(setRemoteGsonRequest));
        apiService.setDeviceGsonStatus(setRemoteGsonRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both branches do the same local insert and close. The reply body only changes
                // what is logged. onFailure dismisses the progress dialog and shows an alert, and
                // the screen stays open.
                if (response.body() != null) {
                    Loggers.error("response1" + new JsonPosts().inputStreamToJson(response).toString());
                    try {
                        // The callback parameter named response hides the activity field, so the
                        // key JSON is reached through AddRemoteActivity.this.response.
                        jArray = new JSONArray(AddRemoteActivity.this.response);
                        bOneDBHelper.insertfullACRemote(generateBOneId, Hub.getSelectedHubId(), type, jArray, latest_status_response, extId);
                        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, model_name, tempPref.getStringPref(TempPref.CATEGORTY), "" + deviceType, addedDeviceId, "IR", "3", type, Hub.getSelectedHubId());

                        messageProgressDialog.dismissProgress();
                        close();

                    } catch (JSONException e) {
                        Loggers.error("Exception" + e);
                    }

                } else {
                    try {
                        jArray = new JSONArray(AddRemoteActivity.this.response);
                        bOneDBHelper.insertfullACRemote(generateBOneId, Hub.getSelectedHubId(), type, jArray, latest_status_response, extId);
                        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, model_name, tempPref.getStringPref(TempPref.CATEGORTY), "" + deviceType, addedDeviceId, "IR", "3", type, Hub.getSelectedHubId());
                        messageProgressDialog.dismissProgress();
                        close();

                    } catch (JSONException e) {
                        Loggers.error("Exception" + e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
    }

    private void updateStatusToCloud() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(AddRemoteActivity.this);
        JsonParser parser = new JsonParser();
        BOneServiceApi apiService = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setRemoteGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setRemoteGsonRequest.setDeviceBOneId(generateBOneId);
        Remote_data remote_data = new Remote_data();
        // Mirrors saveToDB: the 4d71e5dd type sends its key JSON, and other types send an empty
        // JSON array, matching the empty list stored locally.
        if (type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
            remote_data.setRemoteData(response);
        } else {
            remote_data.setRemoteData("[]");
        }
        remote_data.setType_remote(type);

        JsonObject object = (JsonObject) parser.parse(new Gson().toJson(remote_data));
        object.addProperty("extender_id", extId);
        setRemoteGsonRequest.setReqObject(object);
        Loggers.error("setRemoteGsonRequest : " + new Gson().toJson(setRemoteGsonRequest));
        apiService.setDeviceGsonStatus(setRemoteGsonRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.equals(null)) {
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> {
                        messageAlertDialog.dismissAlert();
                        finish();
                    });
                } else {
                    Loggers.error("response1" + new JsonPosts().inputStreamToJson(response).toString());
                    // The server has already accepted the device, and the hub is checked once more
                    // before close. When offline, the screen stays open with an alert.
                    if (checkHubStatus()) {

                        close();
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.hub_offline));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> {
                    messageAlertDialog.dismissAlert();
                    finish();
                });
            }
        });

    }

    private void addingDevice_or_Room() {
        // Both conditions must hold to create a new room. A typed room with a null generateBOneId
        // falls through to adding into roomId.
        if (!newLocation.isEmpty() && generateBOneId != null) {
            addRoomForRemote(generateBOneId, deviceType, deviceName, newLocation, keyCount, "Infrared");

        } else {
            // Sets only the hint text of the empty field. It has no effect on what is sent.
            txtLocationName.setHint("Assign New Room");
            Loggers.error("roomId" + generateBOneId + deviceType + deviceName + roomId + "50");
            // The base class performs the add and reports back through addDeviceStatus.
            addDeviceForRemote(generateBOneId, deviceType, deviceName, roomId, keyCount, "Infrared");
        }


    }

    private void sendCommand(ByteBuffer byteBuffer) {

        // A first status entry that is neither "" nor "0" sets isSpiderCam, and that skips the
        // Hub.isConnected check below. An empty array makes the [0] access throw.
        String[] hubOnlineStatus = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        boolean isSpiderCam = false;

        if (!hubOnlineStatus[0].equals("") && !hubOnlineStatus[0].equals("0"))
            isSpiderCam = true;

        if (Utils.isNetworkAvailable(this)) {
            // Returns without dismissing the progress dialog shown by the caller.
            if (!isSpiderCam && !Hub.isConnected()) {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.hub_offline));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return;
            }

            if (!isBoneExt) {
                // Direct hub connection on fixed port 5001, the same port checkHubStatus uses.
                bOneTCPClient.connect(bOneIP, 5001, status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClient.send(byteBuffer);
                            // The timer starts only after a send succeeds, so a connect failure
                            // shows its own alert instead of the timeout alert.
                            startCountDownTimer();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.not_connected_to_hub));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                });
            } else {
                // Extender connections use the configured TCP port and pass extId to the extender
                // client.
                bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, status -> {
                    if (status == 1) {
                        try {
                            bOneTCPClientAdditional.send(byteBuffer);
                            startCountDownTimer();
                        } catch (InterruptedException e) {
                            // An interrupted send is only printed. No timer is started, so nothing
                            // reports the failure on screen.
                            e.printStackTrace();
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.not_connected_to_hub));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                });
            }

        } else {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    boolean statusofHub;

    private boolean checkHubStatus() {
        // The callback may change statusofHub after this method returns. The value returned is
        // whatever the field holds once connect returns.
        bOneTCPClient.connect(bOneIP, 5001, status -> {
            if (status == 1) {
                statusofHub = true;
            } else {
                statusofHub = false;
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getString(R.string.not_connected_to_hub));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
        return statusofHub;
    }

    /**
     * Kept empty to satisfy the listener interface. Key progress is driven by onTcpResponse and
     * onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer socketResponse, String message) {
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    public void startCountDownTimer() {
        // Equal total and interval give one 30-second wait with no useful ticks. Only onFinish
        // acts.
        countDownTimer = new CountDownTimer(30000, 30000) {

            @Override
            public void onFinish() {

                // Checked first because the progress dialog may already have been dismissed by a
                // connect failure.
                if (messageProgressDialog.isShowing()) {
                    messageProgressDialog.dismissProgress();
                }
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.unable_to_add_remote_please_try_again));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    public void savingRemotekeys() {

        // KEY_ITEMS is read from the intent on every step. Its size sets when the loop stops,
        // while the keys themselves come from jArray.
        key_items = (ArrayList<RemoteKey>) getIntent().getExtras().getSerializable("KEY_ITEMS");

        // Reaching the size, e.g. index 3 with 3 items, ends the upload and makes the add request.
        // With no KEY_ITEMS extra, the loop goes on until jArray runs out.
        if (key_items != null && count_keylistitems == key_items.size()) {
            addingDevice_or_Room();
        } else {


            try {

                // Entries without key_irdata are skipped by moving the index on and recursing. For
                // example, with 3 items where entry 1 has no IR data, entry 0 is sent, entry 1 is
                // skipped and entry 2 is sent next.
                if (jArray.getJSONObject(count_keylistitems).has("key_irdata")) {

                    key_irdata = jArray.getJSONObject(count_keylistitems).getString("key_irdata");
                    key_number_code = jArray.getJSONObject(count_keylistitems).getString("key_number");
                    key_name = jArray.getJSONObject(count_keylistitems).getString("key_name");
                    Loggers.error("key_irdata at saving remote keys======" + key_irdata);
                    Loggers.error("key_number_code at saving remote keys======" + key_number_code);
                    Loggers.error("key_name at saving remote keys======" + key_name);


                    // Both values are needed to build the command. If either is null the entry is
                    // skipped the same way as a missing field.
                    if (key_number_code != null && key_irdata != null) {
                        byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                        if (isBoneExt) {
                            byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                        }
                        sendCommand(byteBuffer);


                    } else {
                        // Skipping recurses once per skipped entry without waiting for any reply.
                        count_keylistitems++;
                        savingRemotekeys();

                    }
                } else {
                    count_keylistitems++;
                    savingRemotekeys();
                }
            } catch (Exception e) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Exception===" + e);

            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timeout from showing its alert after the screen is left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        if (messageProgressDialog != null) {
            messageProgressDialog.dismissProgress();
        }
        // Reports RESULT_CANCELED on every destroy, including after a successful add.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTcpResponse(String response) {

        // A null reply leaves the timer running, so a missing reply still ends in the timeout
        // alert.
        if (response == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        try {

            savedIRdataResponse = response;
            // Moves on only when the reply contains both the current key's IR data and "IRS". Any
            // other reply resends the same key. A null key_irdata makes contains throw, and the
            // catch only logs it.
            if (savedIRdataResponse.contains(key_irdata) && savedIRdataResponse.contains("IRS")) {

                count_keylistitems++;
                savingRemotekeys();

            } else {

                // Rebuilds the command for the current key, with the extender id when on an
                // extender, and sends it again with a fresh timer.
                byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                if (isBoneExt) {
                    byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                }
                sendCommand(byteBuffer);


            }
        } catch (Exception e) {
            Loggers.error("Exception E" + e);


        }
    }

    @Override
    public void onTcpCommandSent(ByteBuffer byteBuffer, String message) {
    }

    @Override
    public void onResponse(String[] socketResponse) {
        Loggers.error("receiving response +------ Executing command -" + count_keylistitems);

        // Like onTcpResponse, a null reply keeps the timer running.
        if (socketResponse == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        try {

            // Only the first element is checked, and only for "IRS". An empty array throws inside
            // the try and is only logged.
            savedIRdataResponse = socketResponse[0];
            if (savedIRdataResponse.contains("IRS")) {

                count_keylistitems++;
                savingRemotekeys();

            } else {

                byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                if (isBoneExt) {
                    byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                }
                sendCommand(byteBuffer);


            }
        } catch (Exception e) {
            Loggers.error("Exception E" + e);


        }
    }
}
