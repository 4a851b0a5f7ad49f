/*
 * Adds a camera from the user's camera-service account to the selected hub as a new device. The
 * screen loads the account's camera list, either directly or after a status fetch that stores
 * tokens, and leaves out cameras already stored locally. The user picks a camera, a name and an
 * existing or new room. On save the chain runs through replies in order: create the room if one
 * was typed, enable the motion trigger, enable the human trigger, create the backend device, post
 * the camera record as its status, then store it locally. A fail-type marker records the step in
 * flight, so a token refresh can repeat it and failure handlers can delete triggers already
 * enabled. getDeviceCount must answer before a camera is picked, because the four-digit id and the
 * trigger ids are built from its count.
 */
package com.ixsafen.admin.blazeandroid.mydevices.cameras;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableHumanEvent;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableMotionEvent;
import com.ixsafen.admin.blazeandroid.asynctask.GetBeseyeDeviceList;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.model.AddDeviceResponse;
import com.ixsafen.admin.blazeandroid.model.AddRoomRequest;
import com.ixsafen.admin.blazeandroid.model.AddRoomResponse;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.RoomsListRequest;
import com.ixsafen.admin.blazeandroid.model.RoomsListResponse;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.model.beseye.BeseyeCamExistRequest;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BeseyeAddDevice extends FontActivity {

    /**
     * spSelDevice and spExistingLoc are edit texts used as pickers. A click opens showDialog,
     * which writes the chosen name and stores the chosen index as the view's tag. checkCamera,
     * addDeviceToCloud and saveToDB read the spSelDevice tag back as a camera index.
     */
    @BindView(R.id.spSelDevice)
    EditText spSelDevice;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.btSaveDevice)
    Button btSaveDevice;
    @BindView(R.id.spExistingLoc)
    EditText spExistingLoc;
    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Text typed here names a new room. When it is non-empty at save time, addRoom creates that
     * room before the camera is added.
     */
    @BindView(R.id.etAddLoation)
    EditText etAddLoation;

    private BOneServiceApi bOneServiceApi;
    private Gson gson;
    private JsonPosts jsonPosts;
    /**
     * deviceType comes from the intent and selects which stored camera ids count as already added.
     * generateBOneId is the four-digit id built in getDeviceCount. motionTriggerId and
     * humanTriggerId are built in showDialog from the backup prefixes and the picked camera id,
     * and are sent as trigger identities.
     */
    private String deviceType, assignedDeviceName, location, defaultDeviceName, generateBOneId, motionTriggerId, humanTriggerId;
    /**
     * Cameras the user can still pick, in dialog order. Positions here match the index stored in
     * the spSelDevice tag, so entries must not be reordered between a pick and the save.
     */
    private Vector<ConnectedDeviceModel> connectedDeviceModels;
    /**
     * Room names for the room dialog. They are rebuilt from roomsList on each click, so position i
     * here is roomsList entry i.
     */
    private String[] rooms;
    /**
     * room comes from the intent and decides where close returns. selectedRoom is set by the room
     * dialog or by addRoom, and it takes precedence over room in checkCamera and close.
     */
    public Room room, selectedRoom;
    /**
     * pref_obj holds session values such as user, session, device token and hub name. sp holds the
     * camera tokens that are read and written throughout this class.
     */
    public SharedPreferences pref_obj, sp;
    /**
     * Set once reset has stored a camera. From then on, back and the toolbar leave through close
     * instead of a plain finish.
     */
    public boolean isDeviceAdded = false;

    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtDeviceSelectError)
    TextView txtDeviceSelectError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    /**
     * addLocation and locationName are the typed new room and the picked room text, read at save.
     * The backup ids are prefixes made in getDeviceCount, kept so that each camera pick builds
     * fresh trigger ids from them.
     */
    private String addLocation, locationName, humanTriggerIdBackUp, motionTriggerIdBackUp;
    /**
     * Camera ids already stored: from the database at start, and from reset after each add.
     * onResponseCame skips these ids.
     */
    private ArrayList<String> addedIds;
    private String fromWhere = null;
    /**
     * Null until getRoomList answers. spExistingLocClick requests the list again while it is still
     * null.
     */
    private ArrayList<Room> roomsList;
    private String roomId;
    /**
     * Backend device id from the last successful addDevice. saveToDB stores it with the camera.
     */
    private String addedDeviceId;
    /**
     * Full camera list from the last reply, including cameras already added. addDeviceToCloud
     * searches it by the picked camera id.
     */
    private ArrayList<BeseyeDevice> beseyeDevices;
    /**
     * The camera being added. The trigger handlers and setStatus fill its fields, and its stored
     * trigger ids build the delete urls used on failure.
     */
    private BeseyeDevice beseyeDevice;
    private ConnectedDeviceModel selectedConnectedDeviceModel;
    private String deviceName;
    /**
     * Names the step in flight: camList, motionadd, humanadd, motiondelete or humandelete.
     * onTokenCame repeats the named step after a refresh, and the status handlers use it to tell
     * an enable reply from a delete reply. It must therefore be set before each request starts.
     */
    private String beseyeFailType = "";
    /**
     * Counts list retries in onResponseCame. The trigger steps set it back to zero before each
     * request.
     */
    private int retryCount = 0;
    private String deviceCat;
    /**
     * Room name used in activity feed messages.
     */
    private String roomName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beseye_add_device);
        // Binds the annotated views and the click and text handlers. Every view field below is
        // used only after this call, so it must come first.
        ButterKnife.bind(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView txtTitle = mToolbar.findViewById(R.id.txtTitle);
        // One regular font from assets is applied to the title and to every field and hint of the
        // form.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");
        txtTitle.setTypeface(font);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The action bar title is blanked because the custom title view inside the toolbar
            // shows the screen name.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Reads the device type and the optional room. deviceType stays null when the extra is
        // absent, and it goes to the stored-id lookup below as it is.
        if (getIntent() != null) {
            deviceType = getIntent().getExtras().getString("add_device_type", null);
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        // from decides how the camera list is loaded. login fetches it at once. learn first asks
        // for the latest status, and updateLatestStatus stores the tokens and then fetches the
        // list. Any other value, or none, starts no list request here.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("from"))
                fromWhere = getIntent().getExtras().getString("from");
        }
        // A room passed in prefills the picked-room field, so locationName is non-empty at save
        // time. Its roomId is used unless the room dialog picks another room.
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

        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);
        sp = getSharedPreferences("ecobeepref", MODE_PRIVATE);
        txtTitle.setText(getResources().getString(R.string.beseye_camera));
        // Shows the image keyed by the same camera type id string that new devices get, followed
        // by an underscore.
        BOneCore.setImage("251b4980-02ca-44f4-8331-219896bf72cf_", imageView);

        // The dialogs and the service api are created before the requests below start, because the
        // reply handlers use them.
        Retrofit retrofit = new RetrofitBuilder(BeseyeAddDevice.this).getBuilder();
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        bOneServiceApi = retrofit.create(BOneServiceApi.class);
        jsonPosts = new JsonPosts();
        addedIds = new ArrayList<>();
        connectedDeviceModels = new Vector<ConnectedDeviceModel>();
        gson = new Gson();

        if (fromWhere != null && fromWhere.equalsIgnoreCase("login")) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            JSONObject requestObject = new JSONObject();
            GetBeseyeDeviceList beseyeDeviceList = new GetBeseyeDeviceList(BeseyeAddDevice.this, requestObject);
            beseyeDeviceList.execute();
        } else if (fromWhere != null && fromWhere.equalsIgnoreCase("learn")) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            GetLatestStatusTask latestStatusTask = new GetLatestStatusTask(BeseyeAddDevice.this, "0000", "");
            latestStatusTask.execute();
        }

        // Ids already stored for this device type are collected, so onResponseCame leaves those
        // cameras out of the pick list.
        DBCameras db = new DBCameras();
        for (String id : db.getBeseyeCamIds(deviceType)) {
            addedIds.add(id);
        }

        // Both requests are asynchronous. The device count must arrive before a camera is picked,
        // since showDialog builds the trigger ids from the prefixes that getDeviceCount sets.
        getRoomList();
        getDeviceCount();
        // Typing a new room name clears the picked room, so at save time normally only one of the
        // two fields is filled, and checkCamera takes the typed one first. Setting this field to
        // empty leaves the picked room alone, which lets showDialog clear it after a room pick.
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

    }

    /**
     * Handles a latest-status reply shaped as {data: {...}}. A missing or blank access token sends
     * the user to login and stops. Otherwise any token fields present are stored in sp and the
     * camera list is requested. A null reply, or one without a data object, skips storing and
     * still requests the list.
     */
    public void updateLatestStatus(String response) {
        if (response != null) {
            try {
                JSONObject jSonObject = new JSONObject(response);
                jSonObject = jSonObject.getJSONObject("data");
                if (jSonObject.has("beseye_access_token")) {
                    // The token is compared with the literal text null as well as with empty,
                    // because org.json reads a JSON null back as the string null.
                    if (jSonObject.getString("beseye_access_token") == null || jSonObject.getString("beseye_access_token").equalsIgnoreCase("null") || jSonObject.getString("beseye_access_token").equalsIgnoreCase("")) {
                        messageProgressDialog.dismissProgress();
                        sp.edit().putString("beseyeaccesstoken", "notoken");
                        // Login is started for a result under code 12345, so that onActivityResult
                        // can restart the status fetch after sign-in.
                        startActivityForResult(new Intent(BeseyeAddDevice.this, BeseyeLogin.class).putExtra("from", "existeduser"), 12345);
                        return;
                    }
                }
                SharedPreferences.Editor editor = sp.edit();
                if (jSonObject.has("beseye_access_token"))
                    editor.putString("beseyeaccesstoken", jSonObject.getString("beseye_access_token"));
                if (jSonObject.has("beseye_refresh_token"))
                    editor.putString("beseyerefreshtoken", jSonObject.getString("beseye_refresh_token"));
                if (jSonObject.has("beseye_expire_in"))
                    editor.putString("beseyeexpirationtime", jSonObject.getString("beseye_expire_in"));
                editor.apply();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after storing tokens, after a parse error and for a null reply. Only the
        // missing-token case above returns earlier.
        JSONObject requestObject = new JSONObject();
        GetBeseyeDeviceList beseyeDeviceList = new GetBeseyeDeviceList(BeseyeAddDevice.this, requestObject);
        beseyeDeviceList.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the login screen is handled. When the stored token is not the
        // notoken marker, the status fetch restarts and updateLatestStatus runs again.
        if (requestCode == 12345) {
            if (resultCode == Activity.RESULT_OK) {

                if (!sp.getString("beseyeaccesstoken", "").equalsIgnoreCase("notoken")) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
                    GetLatestStatusTask latestStatusTask = new GetLatestStatusTask(BeseyeAddDevice.this, "0000", "");
                    latestStatusTask.execute();
                }
            }
        }
    }

    /**
     * Sends the stored refresh token, or an empty string when none is stored. A failure ends the
     * wait with an error, and the interrupted step is not replayed.
     */
    private void getRefreshToken() {
        BeseyeApi.getBeseyeApiInstace().getRefreshToken("refresh_token", EcobeeConstants.BESEYE_CLIENT_ID, EcobeeConstants.BESEYE_CLIENT_SECRET, sp.getString("beseyerefreshtoken", "")).
                enqueue(new Callback<BeseyeTokenResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BeseyeTokenResponse> call, @NonNull Response<BeseyeTokenResponse> response) {
                        // The expiration stored here is the local time of the refresh in
                        // milliseconds, not a lifetime taken from the reply. Tokens are saved with
                        // apply before onTokenCame, which reads them back from preferences to post
                        // them.
                        if (response != null && response.body() != null) {
                            Loggers.error("BESEYE RES==token refreshed");
                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("beseyeaccesstoken", response.body().getAccessToken());
                            edit.putString("beseyerefreshtoken", response.body().getRefreshToken());
                            edit.putString("beseyeexpirationtime", "" + Calendar.getInstance().getTimeInMillis());
                            edit.apply();
                            BeseyeAddDevice.this.onTokenCame();
                        } else {
                            Loggers.error("BESEYE RES==NULL");
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BeseyeTokenResponse> call, @NonNull Throwable t) {
                        Loggers.error("BESEYE RES==NULL" + "==" + t.getMessage());
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
                    }
                });
    }

    /**
     * Posts the new tokens to the hub, then repeats the step named by the fail type: the list
     * fetch, a trigger enable or a trigger delete. With any other value, including the initial
     * empty one, only the tokens are posted.
     */
    private void onTokenCame() {
        setStausForAccesstoken();
        if (beseyeFailType.equalsIgnoreCase("camList")) {
            JSONObject requestObject = new JSONObject();
            GetBeseyeDeviceList beseyeDeviceList = new GetBeseyeDeviceList(BeseyeAddDevice.this, requestObject);
            beseyeDeviceList.execute();
        } else if (beseyeFailType.equalsIgnoreCase("motionadd")) {
            JSONObject requestObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("vcam_id", beseyeDevice.getVcamId());
                requestObject.put("triggerFields", dataObject);
                requestObject.put("trigger_identity", motionTriggerId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rebuilds the request that addDeviceToCloud sent, from the same camera and motion
            // trigger id, and marks the camera's motion flag again.
            retryCount = 0;
            beseyeFailType = "motionadd";
            BeseyeEnableMotionEvent beseyeEnableMotionEvent = new BeseyeEnableMotionEvent(BeseyeAddDevice.this, requestObject, EcobeeConstants.BESEYE_DETECTS_MOTION, "enable");
            beseyeEnableMotionEvent.execute();
            beseyeDevice.setMotion_event_status("1");
        } else if (beseyeFailType.equalsIgnoreCase("humanadd")) {
            // Rebuilds the human-trigger request the same way onMotionStatusChange builds it,
            // storing the trigger id on the camera first.
            beseyeDevice.setHuman_event_trigger_id(humanTriggerId);

            JSONObject requestObject = new JSONObject();
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("vcam_id", beseyeDevice.getVcamId());
                requestObject.put("triggerFields", dataObject);
                requestObject.put("trigger_identity", humanTriggerId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            retryCount = 0;
            beseyeFailType = "humanadd";
            BeseyeEnableHumanEvent beseyeEnableHumanEvent = new BeseyeEnableHumanEvent(BeseyeAddDevice.this, requestObject, EcobeeConstants.BESEYE_DETECTS_HUMAN, "enable");
            beseyeEnableHumanEvent.execute();
            beseyeDevice.setHuman_event_status("1");
        } else if (beseyeFailType.equalsIgnoreCase("motiondelete")) {
            // Each delete url is the base delete url plus the trigger id stored on the camera as a
            // last path segment.
            JSONObject requestObject = new JSONObject();
            beseyeFailType = "motiondelete";
            String deleteMotionUrl = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + beseyeDevice.getMotion_event_trigger_id();
            BeseyeEnableMotionEvent enableMotionEvent = new BeseyeEnableMotionEvent(BeseyeAddDevice.this, requestObject, deleteMotionUrl, "disable");
            enableMotionEvent.execute();
        } else if (beseyeFailType.equalsIgnoreCase("humandelete")) {
            beseyeFailType = "humandelete";
            JSONObject requestObject = new JSONObject();
            String enableHUmanUrl = EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + beseyeDevice.getHuman_event_trigger_id();
            BeseyeEnableHumanEvent enableHumanEvent = new BeseyeEnableHumanEvent(BeseyeAddDevice.this, requestObject, enableHUmanUrl, "disable");
            enableHumanEvent.execute();
        }
    }

    /**
     * Posts the three stored token values as the request object of a status call for device id
     * "0000". Missing values are sent as empty strings. The reply is only logged, and a failure
     * only dismisses the progress dialog. onTokenCame does not wait for this call before repeating
     * its step.
     */
    public void setStausForAccesstoken() {
        SharedPreferences sharedPreferences = getSharedPreferences("ecobeepref", MODE_PRIVATE);
        JSONObject object = new JSONObject();
        try {
            object.put("beseye_access_token", sharedPreferences.getString("beseyeaccesstoken", ""));
            object.put("beseye_refresh_token", sharedPreferences.getString("beseyerefreshtoken", ""));
            object.put("beseye_expire_in", sharedPreferences.getString("beseyeexpirationtime", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = object.toString();
        // The org.json object is reparsed with Gson because the request object field takes a Gson
        // JsonObject.
        JsonElement jsonElement = new JsonParser().parse(jsonString);
        JsonObject SendEvent = (JsonObject) jsonElement;

        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi bOneServicesApi = retrofit.create(BOneServiceApi.class);
        JSONObject defaults = PostDefaults.getDefaults();

        // PostDefaults supplies the common request fields. Gson maps them onto the request class
        // before the device id and payload are set.
        SetStatusGsonRequest setStatusRequest = new Gson().fromJson(defaults.toString(), SetStatusGsonRequest.class);
        setStatusRequest.setDeviceBOneId("0000");
        setStatusRequest.setReqObject(SendEvent);
        Loggers.error("sendSecurityStateEvent req sent");
        bOneServicesApi.setDeviceGsonStatus(setStatusRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JsonPosts json = new JsonPosts();
                JSONObject jsonResponse = json.inputStreamToJson(response);
                Loggers.error("sendSecurityStateEvent response: " + jsonResponse.toString());
                try {
                    new JSONObject(jsonResponse.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }


    /**
     * Parses a camera list reply. A data array becomes camera objects through Gson. An error reply
     * either refreshes tokens (invalid_token, marked camList) or fetches the list again. Starting
     * from retryCount 0, the first three other errors each start a new fetch (count 1, 2, 3), and
     * the fourth shows the error text. A reply with neither key ends in the catch with an empty
     * list.
     */
    public void onResponseCame(String json) {
        // Dismissed first, so a retry or refresh started below runs without the progress dialog.
        messageProgressDialog.dismissProgress();
        ArrayList<BeseyeDevice> beseyeDevices = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("data")) {
                JSONArray ja = jsonObject.getJSONArray("data");
                for (int i = 0; i < ja.length(); i++) {
                    String deviceJson = ja.getJSONObject(i).toString();
                    Gson gson = new Gson();
                    BeseyeDevice beseyeDevice = gson.fromJson(deviceJson, BeseyeDevice.class);
                    beseyeDevices.add(beseyeDevice);
                }

            } else {
                String error = jsonObject.getString("error");
                if (error.equalsIgnoreCase("invalid_token")) {
                    beseyeFailType = "camList";
                    getRefreshToken();
                } else {
                    if (retryCount < 3) {
                        retryCount++;
                        JSONObject requestObject = new JSONObject();
                        GetBeseyeDeviceList beseyeDeviceList = new GetBeseyeDeviceList(BeseyeAddDevice.this, requestObject);
                        beseyeDeviceList.execute();
                    } else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), jsonObject.getString("error"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The field is replaced even after an error. A failed reply therefore leaves an empty list
        // for addDeviceToCloud to search.
        this.beseyeDevices = beseyeDevices;
        for (int i = 0; i < beseyeDevices.size(); i++) {
            BeseyeDevice beseyeDevice = beseyeDevices.get(i);
            // Only cameras not yet stored become pickable. New entries are appended after existing
            // ones, so dialog positions chosen earlier still point at the same cameras. The type
            // id set here is the same string that onHumanStatusChange and saveToDB use.
            if (!addedIds.contains(beseyeDevice.getVcamId())) {
                ConnectedDeviceModel hubModel = new ConnectedDeviceModel();
                hubModel.setDeviceName(beseyeDevice.getName());
                hubModel.setDeviceId(beseyeDevice.getVcamId());
                hubModel.setDeviceType("251b4980-02ca-44f4-8331-219896bf72cf");
                connectedDeviceModels.add(hubModel);
            }
        }
    }

    /**
     * Checks the camera, then the name, then the location, in that order. It stops at the first
     * empty field and tints it red; the text-change handlers below hide each error again. When all
     * three are filled, checkCamera runs.
     */
    @OnClick(R.id.btSaveDevice)
    public void btSaveDeviceClick() {
        defaultDeviceName = spSelDevice.getText().toString().trim();// camera name picked from the list
        assignedDeviceName = etDeviceName.getText().toString().trim(); // device name assigned from user
        locationName = spExistingLoc.getText().toString().trim();
        addLocation = etAddLoation.getText().toString().trim();
        // Cleared so that checkCamera sets it from whichever room field wins.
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

        if (addLocation.equals("") && locationName.equals("")) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            return;
        }

        checkCamera();
    }

    private void checkCamera() {
        JSONObject object = PostDefaults.getDefaults();
        BeseyeCamExistRequest camRequest = gson.fromJson(object.toString(), BeseyeCamExistRequest.class);
        // The tag holds the index that showDialog stored at pick time. It is read as an Integer,
        // so the camera must have been picked through the dialog.
        int m = (Integer) findViewById(R.id.spSelDevice).getTag();
        camRequest.setUnique_cam_id(connectedDeviceModels.get(m).getDeviceId());
        Loggers.error("ra " + gson.toJson(camRequest));
        // The progress dialog stays up across the whole add chain. Each end point of the chain,
        // success or failure, dismisses it.
        messageProgressDialog.showProgress(getResources().getString(R.string.adding_device));

        // A typed room wins over a picked one: addRoom creates it and then calls addDeviceToCloud
        // itself. Otherwise the picked text becomes the location, and roomId keeps the intent's
        // room id unless the dialog chose a room.
        if (!addLocation.equals("")) {
            location = addLocation;
            addRoom(location, "");
        } else {
            if (!locationName.equals("")) {
                location = locationName;
                // A room picked in the dialog replaces the room passed in the intent.
                if (selectedRoom != null) {
                    roomId = selectedRoom.getRoomId();
                }
            }
            addDeviceToCloud();
        }
    }

    /**
     * Starts the add chain. The motion trigger is enabled here, then onMotionStatusChange enables
     * the human trigger. onHumanStatusChange then calls addDevice, and on success setStatus and
     * saveToDB follow. A failure in addDevice or setStatus deletes the motion trigger again, and
     * the reply to that delete deletes the human trigger.
     */
    private void addDeviceToCloud() {
        // Looks up the picked camera by the stored index, then finds its full record by camera id.
        // If ids repeat, the last match is used.
        int offsetPosition = (Integer) findViewById(R.id.spSelDevice).getTag();
        Loggers.error("" + offsetPosition);
        selectedConnectedDeviceModel = connectedDeviceModels.get(offsetPosition);
        boolean found = false;
        for (BeseyeDevice bd : beseyeDevices) {
            if (bd.getVcamId().equals(selectedConnectedDeviceModel.getDeviceId())) {
                beseyeDevice = bd;
                found = true;
            }
        }
        // When the picked camera is not in the last list reply, no request is sent.
        if (!found) {
            Loggers.error("device not found");
            return;
        }
        // addedDeviceId is null on the first add and holds the previous camera's id on later adds.
        // addDevice overwrites it once the backend answers.
        beseyeDevice.setDevice_id(addedDeviceId);
        beseyeDevice.setMotion_event_trigger_id(motionTriggerId);
        // Trigger request body: triggerFields.vcam_id names the camera, and trigger_identity
        // carries the id built in showDialog.
        JSONObject requestObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("vcam_id", beseyeDevice.getVcamId());
            requestObject.put("triggerFields", dataObject);
            requestObject.put("trigger_identity", motionTriggerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Loggers.error("selecte " + offsetPosition + " " + beseyeDevice.getVcamId() + " " + selectedConnectedDeviceModel.getDeviceId());
        // The fail type is set before the task starts, so a token refresh during this request
        // repeats the enable.
        retryCount = 0;
        beseyeFailType = "motionadd";
        BeseyeEnableMotionEvent beseyeEnableMotionEvent = new BeseyeEnableMotionEvent(BeseyeAddDevice.this, requestObject, EcobeeConstants.BESEYE_DETECTS_MOTION, "enable");
        beseyeEnableMotionEvent.execute();
        // Marked as enabled locally right after the request starts, before any reply. The flag is
        // sent later as part of the record in setStatus.
        beseyeDevice.setMotion_event_status("1");
    }

    private void addDevice(String deviceTypeId, String deviceName, String roomid) {
        // Creates the backend record from the type id, the generated four-digit id, the user's
        // name and the current room id.
        AddDeviceRequest addDeviceRequest = gson.fromJson(jsonPosts.addDevicePost(deviceTypeId, generateBOneId, deviceName, roomid), AddDeviceRequest.class);
        Call<AddDeviceResponse> call = bOneServiceApi.addDevice(addDeviceRequest);
        call.enqueue(new Callback<AddDeviceResponse>() {

            @Override
            public void onResponse(@NonNull Call<AddDeviceResponse> call, @NonNull Response<AddDeviceResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                Loggers.error("addDevice==" + response.body().getMessage());
                AddDeviceResponse addDeviceResponse = response.body();
                // Status 1 means the device was created. Its id is kept, and given to the camera,
                // before setStatus, whose success handler stores it through saveToDB.
                if (addDeviceResponse.getStatus() == 1) {
                    addedDeviceId = response.body().getDeviceId();
                    beseyeDevice.setDevice_id(addedDeviceId);
                    setActFeed("Device");
                    setStatus(generateBOneId);
                } else {
                    messageProgressDialog.dismissProgress();
                    JSONObject requestObject = new JSONObject();
                    // Marking the step motiondelete makes onMotionStatusChange skip the human
                    // enable for the delete's reply and take its ReturnCode branch instead.
                    beseyeFailType = "motiondelete";
                    String deleteMotionUrl = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + beseyeDevice.getMotion_event_trigger_id();
                    BeseyeEnableMotionEvent enableMotionEvent = new BeseyeEnableMotionEvent(BeseyeAddDevice.this, requestObject, deleteMotionUrl, "disable");
                    enableMotionEvent.execute();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), addDeviceResponse.getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddDeviceResponse> call, @NonNull Throwable t) {
                // A network failure, or a reply without a body, also deletes the motion trigger
                // (its reply then deletes the human trigger) and shows an error.
                messageProgressDialog.dismissProgress();
                JSONObject requestObject = new JSONObject();
                beseyeFailType = "motiondelete";
                String deleteMotionUrl = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + beseyeDevice.getMotion_event_trigger_id();
                BeseyeEnableMotionEvent enableMotionEvent = new BeseyeEnableMotionEvent(BeseyeAddDevice.this, requestObject, deleteMotionUrl, "disable");
                enableMotionEvent.execute();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
            }
        });
    }

    /**
     * Handles replies to motion-trigger enable and delete requests; the fail type tells which was
     * sent. invalid_token refreshes, and onTokenCame repeats the marked step. A data reply to an
     * enable goes on to the human trigger. A ReturnCode reply, including one to an enable that has
     * no data, starts deleting the human trigger.
     */
    public void onMotionStatusChange(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("error") && jsonObject.getString("error").equalsIgnoreCase("invalid_token")) {
                // The fail type is left unchanged here, so the refresh repeats whichever step was
                // last marked.
                getRefreshToken();
            } else if (jsonObject.has("data") && !beseyeFailType.equalsIgnoreCase("motiondelete")) {
                // The human trigger id is stored on the camera before the request, so a later
                // rollback can build the delete url from it.
                beseyeDevice.setHuman_event_trigger_id(humanTriggerId);
                JSONObject requestObject = new JSONObject();
                JSONObject dataObject = new JSONObject();
                try {
                    dataObject.put("vcam_id", beseyeDevice.getVcamId());
                    requestObject.put("triggerFields", dataObject);
                    requestObject.put("trigger_identity", humanTriggerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                retryCount = 0;
                beseyeFailType = "humanadd";
                BeseyeEnableHumanEvent beseyeEnableHumanEvent = new BeseyeEnableHumanEvent(BeseyeAddDevice.this, requestObject, EcobeeConstants.BESEYE_DETECTS_HUMAN, "enable");
                beseyeEnableHumanEvent.execute();
                beseyeDevice.setHuman_event_status("1");
            } else if (jsonObject.has("ReturnCode")) {
                // Marked humandelete before the delete starts, so onHumanStatusChange does not
                // take its reply as a successful enable.
                beseyeFailType = "humandelete";
                JSONObject requestObject = new JSONObject();
                String enableHUmanUrl = EcobeeConstants.BESEYE_DELETE_HUMAN + "/" + beseyeDevice.getHuman_event_trigger_id();
                BeseyeEnableHumanEvent enableHumanEvent = new BeseyeEnableHumanEvent(BeseyeAddDevice.this, requestObject, enableHUmanUrl, "disable");
                enableHumanEvent.execute();
            }
        } catch (Exception e) {
            // A reply that is not JSON (the service was not reached) ends the wait with an error.
            e.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
        }
    }

    /**
     * Handles replies to human-trigger enable and delete requests. A data reply to an enable
     * creates the backend device through addDevice with the current room id. A ReturnCode reply,
     * or one that cannot be parsed, ends the wait with a retry message. invalid_token refreshes
     * and repeats the marked step.
     */
    public void onHumanStatusChange(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject.has("error") && jsonObject.getString("error").equalsIgnoreCase("invalid_token")) {
                getRefreshToken();
            } else if (jsonObject.has("data") && !beseyeFailType.equalsIgnoreCase("humandelete")) {
                // The type id passed here matches the one given to list entries in onResponseCame
                // and used in saveToDB.
                addDevice("251b4980-02ca-44f4-8331-219896bf72cf", assignedDeviceName, roomId);
            } else if (jsonObject.has("ReturnCode")) {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));

            }
        } catch (Exception e) {
            e.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
        }
    }


    /**
     * Posts the full camera record as the status of the generated device id, with the user's name,
     * the room text and the current tokens filled in. locationName is the picked-room text. It is
     * empty when a new room was typed, because typing clears the picked-room field.
     */
    private void setStatus(String deviceBOneId) {
        JSONObject defaults = PostDefaults.getDefaults();
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusRequest = new Gson().fromJson(defaults.toString(), SetStatusGsonRequest.class);
        setStatusRequest.setDeviceBOneId(deviceBOneId);
        beseyeDevice.setDevice_name(assignedDeviceName);
        beseyeDevice.setRoom_name(locationName);
        // Tokens are copied from preferences at this point, so a refresh earlier in the chain is
        // included.
        beseyeDevice.setAccess_token(sp.getString("beseyeaccesstoken", ""));
        beseyeDevice.setRefresh_token(sp.getString("beseyerefreshtoken", ""));
        beseyeDevice.setExpiresin(sp.getString("beseyeexpirationtime", ""));
        JsonElement jsonElement = jsonParser.parse(new Gson().toJson(beseyeDevice));
        JsonObject ReqObject = (JsonObject) jsonElement;
        setStatusRequest.setReqObject(ReqObject);

        Retrofit retrofit = new RetrofitBuilder(BeseyeAddDevice.this).getBuilder();
        BOneServiceApi bOneServicesApi = retrofit.create(BOneServiceApi.class);

        Call<ResponseBody> call = bOneServicesApi.setDeviceGsonStatus(setStatusRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A refused status, or an error reply, is handled as a failure.
                if (!new JsonPosts().inputStreamToJson(response).optString("status").equals("1")) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // saveToDB runs before reset because reset removes the camera from
                // connectedDeviceModels, while saveToDB reads that list at the index in the tag.
                // After the removal, that index could point at another camera or past the end.
                saveToDB();
                reset();
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                JSONObject requestObject = new JSONObject();
                // Rolls back through the same motiondelete path as a failed addDevice, and shows a
                // retry message.
                beseyeFailType = "motiondelete";
                String deleteMotionUrl = EcobeeConstants.BESEYE_DELETE_MOTION + "/" + beseyeDevice.getMotion_event_trigger_id();
                BeseyeEnableMotionEvent enableMotionEvent = new BeseyeEnableMotionEvent(BeseyeAddDevice.this, requestObject, deleteMotionUrl, "disable");
                enableMotionEvent.execute();
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_try_again));
            }
        });
    }

    /**
     * Stores the camera record under the generated id, then the device row. The row holds the
     * user's name, the location, the camera id, the type id, the backend device id, the literal
     * WIFI, the category and subcategory looked up by type id, and the selected hub.
     */
    private void saveToDB() {
        DBCameras dbCameras = new DBCameras();
        // Reads the picked index again and keeps that model, so reset can remove it afterwards.
        ConnectedDeviceModel hubModel = connectedDeviceModels.get((Integer) findViewById(R.id.spSelDevice).getTag());
        selectedConnectedDeviceModel = hubModel;
        dbCameras.insertBeseyeCameraInfo(generateBOneId, beseyeDevice);
        Loggers.error("Selected Hub Id==========" + Hub.getSelectedHubId());
        CategoryConstants categoryConstants = new CategoryConstants();
        String categoryNum = categoryConstants.getCategoryNumber().get("251b4980-02ca-44f4-8331-219896bf72cf");
        CategoryConstants CategoryConstants = new CategoryConstants();
        String subCategory = CategoryConstants.getSubCategory().get("251b4980-02ca-44f4-8331-219896bf72cf");
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, assignedDeviceName, location, hubModel.getDeviceId(), "0", "251b4980-02ca-44f4-8331-219896bf72cf", addedDeviceId, "WIFI", categoryNum, subCategory, Hub.getSelectedHubId());
    }

    /**
     * Moves the saved camera from the pick list into addedIds so it cannot be picked twice, then
     * clears the form. With cameras left, it refreshes the device count, so the next add gets the
     * next id and trigger prefixes, and it offers another add; cancel closes. With none left,
     * isDeviceAdded is set first, so onBackPressed goes through close.
     */
    private void reset() {
        if (selectedConnectedDeviceModel != null) {
            addedIds.add(selectedConnectedDeviceModel.getDeviceId());
            connectedDeviceModels.remove(selectedConnectedDeviceModel);
        }
        selectedConnectedDeviceModel = null;
        // Clearing these fields fires their text-change handlers, which hide the error hints. The
        // index tag on spSelDevice is left as it was.
        spSelDevice.getText().clear();
        etDeviceName.getText().clear();
        spExistingLoc.getText().clear();
        etAddLoation.getText().clear();
        if (connectedDeviceModels.size() > 0) {
            getDeviceCount();
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.saved_success_add_another));
            messageAlertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked(View v) {
                    close();
                }
            });

            isDeviceAdded = true;
        } else {
            isDeviceAdded = true;
            onBackPressed();
        }
    }

    /**
     * Creates a room named by the typed text. On status 1 it makes that room the selected one,
     * sets roomName and roomId, stores it locally, posts a Room feed entry and continues the add.
     * A refused status shows the server message. A network failure or a reply without a body only
     * dismisses the progress dialog.
     */
    private void addRoom(final String roomname, String locationId) {

        AddRoomRequest addRoomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomname, "none"), AddRoomRequest.class);
        Call<AddRoomResponse> call = bOneServiceApi.addRoom(addRoomRequest);
        call.enqueue(new Callback<AddRoomResponse>() {

            @Override
            public void onResponse(@NonNull Call<AddRoomResponse> call, @NonNull Response<AddRoomResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getRoomId());
                AddRoomResponse addRoomResponse = response.body();
                if (addRoomResponse.getStatus() == 1) {
                    Room room = new Room();
                    room.setRoomId(response.body().getRoomId());
                    room.setRoomName(roomname);
                    roomName = roomname;
                    selectedRoom = room;
                    // The new room is listed first, so positions stored by earlier room picks
                    // shift by one. Without a room list yet, the next getRoomList reply brings it.
                    if (roomsList != null)
                        roomsList.add(0, room);
                    roomId = room.getRoomId();
                    bOneDBHelper.insertRoomData(room);
                    // setActFeed reads roomName, so roomName must be set before this call, as it
                    // is above.
                    setActFeed("Room");
                    // roomId is set before this call, so addDevice at the end of the trigger chain
                    // files the camera under the new room.
                    addDeviceToCloud();

                } else {
                    Loggers.error("addRoom===resp==" + response.body().getStatus() + "===" + response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddRoomResponse> call, @NonNull Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("addRoom===onFailure==");
            }
        });
    }

    /**
     * With no pickable cameras, an alert shows only OK, which leaves the screen through close.
     * Otherwise the dialog lists names in connectedDeviceModels order, so the chosen position
     * indexes that list directly.
     */
    @OnClick(R.id.spSelDevice)
    public void spSelDeviceClick() {
        if (connectedDeviceModels.size() == 0) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_device_found_try_again));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    close();
                }
            });
            return;
        }
        final String items[] = new String[connectedDeviceModels.size()];
        for (int i = 0; i < connectedDeviceModels.size(); i++) {
            ConnectedDeviceModel hubModel = connectedDeviceModels.get(i);
            items[i] = hubModel.getDeviceName();
        }
        showDialog(spSelDevice, items, "devices");
    }

    /**
     * Picking a room discards any typed new room and its red tint. While roomsList is still null,
     * a click only requests the list again, and the user must tap once more after it arrives. An
     * empty list shows a no-rooms message instead of the dialog.
     */
    @OnClick(R.id.spExistingLoc)
    public void spExistingLocClick() {
        etAddLoation.setText("");
        etAddLoation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

        if (roomsList == null) {
            getRoomList();
            return;
        }
        int i = 0;
        rooms = new String[roomsList.size()];
        for (Room room : roomsList) {
            rooms[i] = room.getRoomName();
            i++;
        }

        if (rooms != null && rooms.length > 0) {
            showDialog(spExistingLoc, rooms, "rooms");
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.havent_add_room));
        }
    }

    /**
     * Runs alongside the anonymous watcher added in onCreate, on every change of this field,
     * including the clears in reset, showDialog and spExistingLocClick.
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
     * Shows a list dialog. On a choice it writes the item into the field and stores its position
     * as the view tag. For devices it builds both trigger ids and prefills the name field with the
     * camera name. For rooms it records the room and clears the typed room.
     */
    public void showDialog(final TextView textView, final String[] items, final String type) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selected = items[which];
                textView.setText(selected);
                textView.setTag(which);
                if (type.equalsIgnoreCase("devices")) {
                    // The suffix depends on the base url. For example, motion prefix 0008_H_motion
                    // with camera C gives 0008_H_motion_C_BLAZESTAGE when the url does not contain
                    // prod, and 0008_H_motion_C_BLAZEPROD when it does.
                    if (ApiUrlConfig.BASE_URL.contains("prod")) {
                        humanTriggerId = humanTriggerIdBackUp + "_" + connectedDeviceModels.get(which).getDeviceId() + "_BLAZEPROD";
                        motionTriggerId = motionTriggerIdBackUp + "_" + connectedDeviceModels.get(which).getDeviceId() + "_BLAZEPROD";
                    } else {
                        humanTriggerId = humanTriggerIdBackUp + "_" + connectedDeviceModels.get(which).getDeviceId() + "_BLAZESTAGE";
                        motionTriggerId = motionTriggerIdBackUp + "_" + connectedDeviceModels.get(which).getDeviceId() + "_BLAZESTAGE";
                    }
                    Loggers.error("humanTriggerId===" + humanTriggerId);
                    Loggers.error("motionTriggerId===" + motionTriggerId);
                    // Setting the name fires onetDeviceNameTextChange, which clears any name
                    // error.
                    etDeviceName.setText(selected);
                }
                if (type.equalsIgnoreCase("rooms")) {
                    roomName = selected;
                    // The watcher from onCreate clears the picked room only for non-empty text, so
                    // clearing the typed room here keeps the room name just written.
                    etAddLoation.setText("");
                    // Positions line up because spExistingLocClick built rooms from roomsList, in
                    // order, just before the dialog opened.
                    selectedRoom = roomsList.get(which);
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Loads the room list with the default request fields. Any reply with a body replaces
     * roomsList, even when its status is not 1. A failure or a reply without a body leaves the
     * list unchanged, so it can still be null.
     */
    private void getRoomList() {

        JSONObject defaults = PostDefaults.getDefaults();
        RoomsListRequest roomsRequest = gson.fromJson(defaults.toString(), RoomsListRequest.class);
        Call<RoomsListResponse> call = bOneServiceApi.getRoomsList(roomsRequest);
        call.enqueue(new Callback<RoomsListResponse>() {

            @Override
            public void onResponse(@NonNull Call<RoomsListResponse> call, @NonNull Response<RoomsListResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                Loggers.error("getRoomList===resp==" + response.message() + "===" + response.body().getMessage());
                RoomsListResponse roomResponse = response.body();
                roomsList = (ArrayList<Room>) roomResponse.getRooms();

            }

            @Override
            public void onFailure(@NonNull Call<RoomsListResponse> call, @NonNull Throwable t) {
                Loggers.error("getRoomList===onFailure==");
            }
        });

    }

    /**
     * Every toolbar item, including the up arrow, leaves the screen: through close once a camera
     * was added, otherwise by finish.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isDeviceAdded) {
            close();
            return true;
        } else {
            finish();
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for the hub's device count using the session values from pref_obj. The next id is count
     * plus one, padded to four digits: 7 gives 0008, 41 gives 0042, 998 gives 0999, 1500 gives
     * 1501. Each trigger prefix joins that id, the selected hub id and the kind, e.g.
     * 0008_H_motion. A failed call, a status other than 1 or a null count leaves the previous
     * values.
     */
    private void getDeviceCount() {
        GetDevicesRequest loginRequest = new GetDevicesRequest();
        loginRequest.setOriginId(1);
        loginRequest.setAppDeviceTokenId(pref_obj.getString("AppDeviceToken", ""));
        loginRequest.setSessionId(pref_obj.getString("SessionID", ""));
        loginRequest.setUserId(pref_obj.getString("UserID", ""));
        loginRequest.setHubId(Hub.getSelectedHubId());

        // Uses the shared service instance from RetrofitBuilder rather than the one created in
        // onCreate.
        Call<GetDevicesResponse> deviceCall = RetrofitBuilder.getBoneServiceApiInstance().getDevices(loginRequest);
        deviceCall.enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetDevicesResponse> call, @NonNull Response<GetDevicesResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus().equals(1)) {
                    Loggers.error("Device count api response status" + response.body().getCount());
                    if (response.body().getCount() != null) {
                        int count = response.body().getCount() + 1;
                        if (count < 10) {
                            generateBOneId = "000" + count;
                        } else if (count < 100) {
                            generateBOneId = "00" + count;
                        } else if (count < 1000) {
                            generateBOneId = "0" + count;
                        } else if (count > 999) {
                            generateBOneId = "" + count;
                        }
                        motionTriggerIdBackUp = generateBOneId + "_" + Hub.getSelectedHubId() + "_" + "motion";
                        humanTriggerIdBackUp = generateBOneId + "_" + Hub.getSelectedHubId() + "_" + "human";
                    }
                } else {
                    Loggers.error("Device count api response status" + response.body().getMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetDevicesResponse> call, @NonNull Throwable t) {
                Loggers.error("error while get devices count api call==" + t.getMessage());
            }
        });

    }

    /**
     * Once a camera has been added, back leaves through close, so the caller's device list opens
     * again with the new device. Before that, it only finishes.
     */
    @Override
    public void onBackPressed() {
        if (isDeviceAdded) {
            close();
        } else {
            finish();
        }
    }

    /**
     * A screen started with a room returns to that room's device list, preferring a room picked or
     * created here. Otherwise the main devices screen is shown through MainActivity.gotoDevices.
     * Only the room branch calls finish here.
     */
    public void close() {
        if (room != null) {
            Intent intent = new Intent(this, RoomDevicesActivity.class);
            if (selectedRoom != null) {
                intent.putExtra("room", selectedRoom);
            } else {
                intent.putExtra("room", room);
            }
            startActivity(intent);
            finish();
        } else {
            Loggers.error("closing the activity");
            MainActivity.gotoDevices(this);
        }
    }

    /**
     * Posts an activity feed entry as a status under the fixed id ACTY, with a title made of the
     * type and the added text. Room entries name the room and the hub name from pref_obj. Device
     * entries name the user's device name and roomName. Other types get an empty message. The
     * reply is only logged, and a failure dismisses the progress dialog.
     */
    private void setActFeed(String type) {
        JSONObject defaults = PostDefaults.getDefaults();
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusRequest = new Gson().fromJson(defaults.toString(), SetStatusGsonRequest.class);
        setStatusRequest.setDeviceBOneId("ACTY");

        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(type + " " + getResources().getString(R.string.added));

        String feedMsg = "";
        if (type.equalsIgnoreCase("Room")) {
            feedMsg = "'" + roomName + "' " + getResources().getString(R.string.has_been_added_to) + " " + pref_obj.getString("HubName", "");
        } else if (type.equalsIgnoreCase("Device")) {
            // roomName is set by the room passed in, the room picker or addRoom.
            feedMsg = "'" + deviceName + "' " + getResources().getString(R.string.has_been_added_to) + " '" + roomName + "'";
        }
        actFeed.setMessage(feedMsg);

        actFeed.setTimestamp(Utils.getTimeStamp());

        JsonElement jsonElement = jsonParser.parse(new Gson().toJson(actFeed));
        JsonObject ReqObject = (JsonObject) jsonElement;
        setStatusRequest.setReqObject(ReqObject);
        Retrofit retrofit = new RetrofitBuilder(this).getBuilder();
        BOneServiceApi bOneServicesApi = retrofit.create(BOneServiceApi.class);
        Call<ResponseBody> call = bOneServicesApi.setDeviceGsonStatus(setStatusRequest);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JsonPosts json = new JsonPosts();
                JSONObject jsonObject = json.inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + jsonObject.toString());

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }
}
