/*
 * Adds an infrared remote to the selected hub, or to an extender when the "is_bone_ext" extra is
 * set, using extras passed in by the previous screen. onCreate turns the category display name
 * into a category id, an image key and a key count. btSaveDeviceClick checks internet, Wi‑Fi
 * network, device name and hub reachability before asking the base class to add the device. The
 * outcome arrives through addDeviceStatus, which leads to saveToDB: local database rows plus a
 * cloud status post, with a separate default-state path for one type when subcat is "0". A
 * key-by-key TCP chain is also present: savingRemotekeys sends one saveRemote command per key in
 * jArray, and the reply handlers either move to the next key or resend the current one, with a
 * 30-second timer that reports failure if no reply arrives.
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
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own AddDeviceListener and as the listener for both TCP client singletons, so the add
 * result and the hub replies all come back into this activity.
 */
public class AddRemoteLatestActivity extends BaseAddDeviceActivity
        implements AddDeviceListener, BOneTCPClient.ConnectionListener,  BOneTCPClientAdditional.ConnectionListener{

    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtDeviceName)
    EditText txtDeviceName;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtLocationName)
    EditText txtLocationName;
    @BindView(R.id.txtExistingLocation)
    EditText txtExistingLocation;
    @BindView(R.id.imgDevice)
    ImageView imgDevice;
    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;
    @BindView(R.id.btnDone)
    Button done;
    /**
     * type is the remote type id and response is the raw JSON array of keys from the "jsonObject"
     * extra. Both are later parsed or sent to the cloud unchanged.
     */
    String type, model_name, subcat, response;
    private String[] items;
    private BOneTCPClient bOneTCPClient;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    private BOneDBHelper bOneDBHelper;
    /**
     * Read from the "bOneHubId" shared preference. Only the AC path stores rows under this id; the
     * other paths use Hub.getSelectedHubId().
     */
    private String hubId;
    boolean statusofHub;
    private CountDownTimer countDownTimer;
    ByteBuffer byteBuffer;
    private BOneRemoteCommands bOneRemoteCommands;
    private String bOneIP;
    private boolean isBoneExt;
    /**
     * Holds the latest hub reply once a reply arrives. The handlers test it for the current key's
     * IR data and the "IRS" marker.
     */
    String savedIRdataResponse = "saveMyRemote";
    String key_irdata,key_number_code, key_name;
    /**
     * Filled from response in saveToDB or in the AC callback. savingRemotekeys reads it by index,
     * so it must be parsed before the key chain runs.
     */
    JSONArray jArray;
    /**
     * Set per category in onCreate and passed to the add calls. It stays 0 when the display name
     * matches no known category.
     */
    int keyCount = 0;
    /**
     * Index of the next jArray entry for the key chain, and the count compared with the size of
     * the "KEY_ITEMS" extra.
     */
    int count_keylistitems;
    ArrayList<RemoteKey> key_items;
    private String deviceType = "";
    private String extBoneId;
    Typeface font;
    TempPref tempPref;
    /**
     * Text from the new-room field. A non-empty value makes addingDevice_or_Room create a room
     * instead of using roomId.
     */
    private String newLocation = "";
    String latest_status_response;
    /**
     * Defaults to "" so that extender_id in the cloud JSON and the extender argument of the
     * database inserts are never absent.
     */
    private String extId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote_device);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_title = toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        tv_title.setTypeface(font,Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);

        bOneRemoteCommands = new BOneRemoteCommands();

        // Both clients are shared singletons, and their listener is replaced by this activity.
        // onPause clears it again when the activity finishes.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        bOneTCPClientAdditional.setConnectionListener(this);

        tempPref = new TempPref();

        txtDeviceName.setTypeface(font, Typeface.NORMAL);
        txtDeviceInfo.setTypeface(font, Typeface.NORMAL);
        done.setTypeface(font,Typeface.BOLD);

        // Without extras none of these fields are set, and type, subcat and the room stay null.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            subcat = getIntent().getExtras().getString("subcat");
            deviceType = getIntent().getExtras().getString("subcat_name");
            room = (Room) getIntent().getExtras().getSerializable("room");
            model_name = getIntent().getExtras().getString("model_name");
            response = getIntent().getExtras().getString("jsonObject");
            isBoneExt = getIntent().getExtras().getBoolean("is_bone_ext");
            // An empty default is used here. For a hub-side remote it is replaced by the hub
            // address read from the database a few lines below.
            bOneIP = getIntent().getExtras().getString("ip_address", "");
            extBoneId = getIntent().getExtras().getString("ext_bone_id");
            extId = getIntent().getExtras().getString("ext_id","");
            tv_title.setText(deviceType);

            txtExistingLocation.setTypeface(font, Typeface.NORMAL);
            txtLocationName.setTypeface(font, Typeface.NORMAL);
            sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
            // For this one type id the title also shows the model name, e.g. a device type "TV"
            // with model "X1" gives "TV-X1".
            if (type != null && type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
                tv_title.setText(deviceType + "-" + model_name);
            }

            // The room passed in seeds roomId and roomName. The lookups below overwrite them
            // whenever they find a room.
            if (room != null) {
                roomId = room.getRoomId();
                roomName = room.getRoomName();
                txtExistingLocation.setText(room.getRoomName());
            }

            bOneDBHelper = BOneDBHelper.getInstance();
            hubId = sharedPreferences.getString("bOneHubId", "");
            // For an extender, the room comes from the extender's own status row, looked up by
            // extBoneId. Otherwise it comes from the room named "MyHome" on the selected hub, and
            // the hub IP is loaded for TCP.
            if (isBoneExt){
                BOneJson jsonObject = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName("16608d9b-418e-43c0-9e9b-4cc9766a567f"), extBoneId);
                if (jsonObject != null) {
                    roomId = jsonObject.getString("room_id");
                    roomName = jsonObject.getString("room_name");
                }
            }else {
                bOneIP = bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
                Room room = bOneDBHelper.getRoomByRoomName(Hub.getSelectedHubId(), "MyHome");
                if (room != null) {
                    roomName = room.getRoomName();
                    roomId = room.getRoomId();
                }
            }

            // Replaces the localized display name with the category id. It loads the image whose
            // key is that id plus "_", and fixes the key count; for example, Television gives
            // keyCount 50. With no match, deviceType keeps the display name and keyCount stays 0.
            if (deviceType != null) {
                if(deviceType.equalsIgnoreCase(getResources().getString(R.string.Television))){
                    deviceType = "d5c6ec14-881a-4d1a-b38d-7139bebeeaa7";
                    BOneCore.setImage("d5c6ec14-881a-4d1a-b38d-7139bebeeaa7_",imgDevice);
                    keyCount = 50;
                    Loggers.error("categoryId after changing name"+deviceType);
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Disc_Player))){
                    BOneCore.setImage("c9df1ead-e06f-4b02-87a4-decc993ec589_",imgDevice);
                    deviceType="c9df1ead-e06f-4b02-87a4-decc993ec589";
                    keyCount = 37;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Projector))){
                     deviceType = "aa47925c-ba21-4960-b105-de1b67223293";
                    BOneCore.setImage("aa47925c-ba21-4960-b105-de1b67223293_",imgDevice);
                    keyCount = 25;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.DTH_Satellite_Receiver_Cable))){
                    deviceType = "9fe678b2-8463-4ac0-9b40-2381ac9e228c";
                    BOneCore.setImage("9fe678b2-8463-4ac0-9b40-2381ac9e228c_",imgDevice);
                    keyCount = 44;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Air_Conditioner))){
                     deviceType = "a6f4d4c9-e326-4105-bb7c-152d368cdc5d";
                    BOneCore.setImage("a6f4d4c9-e326-4105-bb7c-152d368cdc5d_",imgDevice);
                    keyCount = 10;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Sound_Bar))){
                    deviceType = "b48b63b9-806b-480e-84d4-32d42996c6e1";
                    BOneCore.setImage("b48b63b9-806b-480e-84d4-32d42996c6e1_",imgDevice);
                    keyCount = 14;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Media_Box))){
                    deviceType = "5ad6c717-cda6-45db-9216-9707ea258fe2";
                    BOneCore.setImage("5ad6c717-cda6-45db-9216-9707ea258fe2_",imgDevice);
                    keyCount = 31;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Audio_Amplifier))){
                    deviceType = "7edb7e80-cf69-40ce-a63b-408cd4380e70";
                    BOneCore.setImage("7edb7e80-cf69-40ce-a63b-408cd4380e70_",imgDevice);
                    keyCount = 42;
                }else if (deviceType.equalsIgnoreCase(getResources().getString(R.string.Custom_Remote))){
                    deviceType = "fa4c465b-b694-4eb1-8b98-d47d4a3145cf";
                    BOneCore.setImage("fa4c465b-b694-4eb1-8b98-d47d4a3145cf_",imgDevice);
                    keyCount = 10;
                }
            }

        }

        // Registers this activity so that the add result reaches addDeviceStatus.
        setAddDeviceListener(this);
        // The room names are copied in the same order as mRoomsArrayList, so index i picked in the
        // dialog maps straight back to mRoomsArrayList.get(i).
        items = new String[mRoomsArrayList.size()];
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            items[i] = mRoomsArrayList.get(i).getRoomName();

        }

        // Both location inputs are hidden, so the room chosen in onCreate is used unless the
        // fields are shown again elsewhere.
        txtExistingLocation.setVisibility(View.GONE);
        txtLocationName.setVisibility(View.GONE);
        // getString with a default still returns null when the key is present with a null value.
        // This turns that case into "".
        if (extId == null){
            extId = "";
        }

    }

    /**
     * Runs the checks in order: network available, then the phone's Wi‑Fi SSID against the hub's
     * stored SSID, then the device name, then hub reachability. Only when all pass does it show
     * progress and start the add.
     */
    @OnClick(R.id.btnDone)
    public void btSaveDeviceClick() {
        deviceName = txtDeviceName.getText().toString().trim();
        newLocation = txtLocationName.getText().toString().trim();

        //validating wifi
        String[] ssidDetails = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        String wifissid = Utils.getWifiSSID(AddRemoteLatestActivity.this);
        // The internet check comes first, so its alert wins over the off-network alert. The SSID
        // details are already loaded at this point.
        if (!Utils.isNetworkAvailable(AddRemoteLatestActivity.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        }
        // Adding is allowed only from the hub's own Wi‑Fi network. A null stored SSID counts as a
        // mismatch.
        if (ssidDetails[0] != null && ssidDetails[0].equals(wifissid)) {
            if (validate()) {
                if (checkHubStatus()) {
                    messageProgressDialog.showProgress(getResources().getString(R.string.please_wait_adding_remote_to_hub));
                    addingDevice_or_Room();
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed),getResources().getString(R.string.hub_offline));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }

            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.cant_add_device_outside));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
        }
    }

    /**
     * Clears the error state that validate sets, as soon as the user edits the name.
     */
    @OnTextChanged(R.id.txtDeviceName)
    public void ontxtDevinceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Typing a new room name blanks the existing-room text, so the form does not show both choices
     * at once.
     */
    @OnTextChanged(R.id.txtLocationName)
    public void ontxtLocationNameTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        txtExistingLocation.setText("");
        txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        txtExistingLocation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Opens the room picker when rooms exist; otherwise it shows the no-rooms message.
     */
    @OnClick(R.id.txtExistingLocation)
    public void txtExistingLocationClick() {
        if (items != null && items.length > 0) {
            showRoomsDialog(txtExistingLocation, items);
            Loggers.error("items====" + items);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.room_not_added_yet));
        }
    }

    /**
     * Choosing a room stores its id and name for the add call. The view tag keeps the chosen
     * index.
     */
    private void showRoomsDialog(final TextView view, final String[] rooms) {
        new AlertDialog.Builder(this)
                .setItems(rooms, (dialogInterface, i) -> {
                    // Clearing the new-room field first matters. Its text-change handler blanks
                    // txtExistingLocation, so doing this after setText would erase the chosen
                    // name.
                    txtLocationName.setText("");
                    String room = rooms[i];
                    view.setTypeface(font, Typeface.NORMAL);
                    view.setText(room);
                    view.setTag(i);

                    roomId = mRoomsArrayList.get(i).getRoomId();
                    roomName = room;
                }).create().show();
    }

    /**
     * Checks only that the device name is non-empty; the room is not checked here. A failure shows
     * the error text and tints the field red until the next edit.
     */
    private boolean validate() {

        boolean isValid = true;
        if (deviceName.isEmpty()) {
            isValid = false;
            txtDeviceNameError.setVisibility(View.VISIBLE);
            txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
        }

        return isValid;
    }

    /**
     * Saving proceeds only when the add callback reports success.
     */
    @Override
    public void addDeviceStatus(boolean addStatus) {
       if (addStatus) {
           saveToDB();
       } else {
           // On failure only the progress is removed. No message is shown from here.
           messageProgressDialog.dismissProgress();
       }
    }

    /**
     * When subcat is "0" and type is the id compared here, storage is left to updateACStatus,
     * which writes rows only after the cloud accepts the default AC state. Every other case writes
     * rows first and then posts to the cloud.
     */
    private void saveToDB(){
        if (subcat.equals("0")&&type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")){
            updateACStatus();
        }else {
            bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, model_name,
                    tempPref.getStringPref(TempPref.CATEGORTY), ""+deviceType, addedDeviceId, "IR", "3", type, Hub.getSelectedHubId());
            // Only this type stores the parsed key list. Other types get an empty key array. If
            // parsing fails, the remote row is skipped, but the cloud update still runs.
            if (type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")){
                try {
                    jArray = new JSONArray(response);
                    bOneDBHelper.insertfullRemote(generateBOneId,Hub.getSelectedHubId(),type,jArray,extId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                bOneDBHelper.insertfullRemote(generateBOneId,Hub.getSelectedHubId(),type,new JSONArray(),extId);
            }
            updateStatusToCloud();
        }

    }

    /**
     * Builds a request from PostDefaults with the raw key JSON, a fixed starting state, mode "5",
     * previous mode "1" and default temperatures. It posts this to the cloud and stores the AC
     * rows only after a successful HTTP reply.
     */
    private void updateACStatus(){
        JsonParser parser = new JsonParser();
        RetrofitBuilder builder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = builder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setRemoteGsonRequest=new Gson().fromJson((PostDefaults.getDefaults()).toString(), SetStatusGsonRequest.class);
        setRemoteGsonRequest.setDeviceBOneId(generateBOneId);
        Remote_data remote_data = new Remote_data();
        remote_data.setRemoteData(response);

        // The same status string and the same literal mode and temperature values are passed to
        // insertfullACRemote in the callback. Changing one side means changing both.
        latest_status_response = "1,1,0,18,2,ON";
        remote_data.setLast_status_ac_remote(latest_status_response);
        remote_data.setCurrent_mode("5");
        remote_data.setPrevious_mode("1");
        remote_data.setTemp_cool("25");
        remote_data.setTemp_heat("20");
        remote_data.setTemp_auto("25");
        remote_data.setTemp_dry("25");
        remote_data.setTemp_fan("25");

        remote_data.setType_remote(type);

        try {
            // Converts the Gson-serialized Remote_data to an org.json object so extender_id can be
            // added. If this throws, the request is sent without the request object set.
            JSONObject jsonObject = new JSONObject(new Gson().toJson(remote_data));
            jsonObject.put("extender_id",extId);
            setRemoteGsonRequest.setReqObject(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Loggers.error("setRemoteGsonRequest : " + new Gson().toJson(setRemoteGsonRequest));
        Call<ResponseBody> responseBodyCall = bOneServiceApi.setDeviceGsonStatus(setRemoteGsonRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-2xx reply shows the retry message and stores nothing.
                if (!response.isSuccessful()) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.unable_to_add_remote_please_try_again));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    return;
                }
                // Both branches store the same rows and close. A successful reply with no body is
                // treated the same as one with a body.
                if (response.body() == null) {
                    try {
                        // The outer class is named because the callback parameter called response
                        // hides the field that holds the key JSON. If the JSON does not parse, no
                        // rows are written and the progress stays on screen.
                        jArray = new JSONArray(AddRemoteLatestActivity.this.response);
                        bOneDBHelper.insertfullACRemote(generateBOneId,hubId,type,jArray, latest_status_response, extId
                                ,"5","1","25","25","25","25","20");
                        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, model_name,
                                tempPref.getStringPref(TempPref.CATEGORTY), ""+deviceType, addedDeviceId, "IR", "3", type, hubId);
                        messageProgressDialog.dismissProgress();
                        close();
                    }catch (JSONException e){
                        Loggers.error("Exception"+e);
                    }

                } else {
                    // Logs the body before storing. The stored rows are the same as in the
                    // empty-body branch.
                    Loggers.error("response1" + new JsonPosts().inputStreamToJson(response).toString());
                    try {
                        jArray = new JSONArray(AddRemoteLatestActivity.this.response);
                        bOneDBHelper.insertfullACRemote(generateBOneId,hubId,type,jArray, latest_status_response, extId
                        ,"5","1","25","25","25","25","20");
                        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, model_name,
                                tempPref.getStringPref(TempPref.CATEGORTY), ""+deviceType, addedDeviceId, "IR", "3", type, hubId);
                        messageProgressDialog.dismissProgress();
                        close();
                    }catch (JSONException e){
                        Loggers.error("Exception"+e);
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the progress is cleared and an alert shown; nothing is stored for this path.
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.unable_to_add_remote_please_try_again));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the remote data and type to the cloud. The key JSON is sent only for the type compared
     * here; "[]" is sent otherwise. Any reply, whatever its HTTP code, leads to a hub check before
     * closing.
     */
    private void updateStatusToCloud() {

        RetrofitBuilder builder = new RetrofitBuilder(this);
        JsonParser parser = new JsonParser();
        BOneServiceApi bOneServiceApi = builder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setRemoteGsonRequest = new Gson().fromJson((PostDefaults.getDefaults()).toString(), SetStatusGsonRequest.class);
        setRemoteGsonRequest.setDeviceBOneId(generateBOneId);
        Remote_data remote_data = new Remote_data();
        if (type.equals("4d71e5dd-2e87-4e13-8640-0be9cdefbbfd")) {
            remote_data.setRemoteData(response);
        }else {
            remote_data.setRemoteData("[]");
        }
        remote_data.setType_remote(type);

        // Uses Gson's JsonObject here, unlike the AC path, to add extender_id to the serialized
        // data.
        JsonObject jo = (JsonObject) parser.parse(new Gson().toJson(remote_data));
        jo.addProperty("extender_id", extId);
        setRemoteGsonRequest.setReqObject(jo);
        Loggers.error("setRemoteGsonRequest : " + new Gson().toJson(setRemoteGsonRequest));
        Call<ResponseBody> responseBodyCall = bOneServiceApi.setDeviceGsonStatus(setRemoteGsonRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On this branch the OK button both dismisses the alert and finishes the
                    // activity.
                    if (response == null) {
                        messageAlertDialog.showAlertMessage("", getResources().getString(R.string.TIME_OUT_ERROR));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), v -> {
                            messageAlertDialog.dismissAlert();
                            finish();
                        });

                    } else {

                        Loggers.error("response1" + new JsonPosts().inputStreamToJson(response).toString());
                        // The rows were already written in saveToDB. This check only decides
                        // between closing and showing the hub-offline alert.
                        if (checkHubStatus()) {
                            messageProgressDialog.dismissProgress();
                            close();
                        } else {
                            messageProgressDialog.dismissProgress();
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed),getResources().getString(R.string.hub_offline));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.unable_to_add_remote_please_try_again));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
    }


    /**
     * A non-empty new room name adds the remote together with a new room. Otherwise it is added to
     * roomId. Both calls pass the same key count and "Infrared".
     */
    private void addingDevice_or_Room(){
        if (!newLocation.isEmpty()) {
           addRoomForRemote(generateBOneId, deviceType, deviceName, newLocation, keyCount, "Infrared");
        } else {
            txtLocationName.setHint("Assign New Room");
            Loggers.error("roomId"+generateBOneId+ deviceType+deviceName+ roomId+ "50");
            addDeviceForRemote(generateBOneId, deviceType, deviceName, roomId, keyCount, "Infrared");
        }
    }

    /**
     * Sends one command buffer to the hub or extender and starts the 30-second reply timer. It
     * stops early with an alert when there is no internet, or when the stored hub online status is
     * "" or "0".
     */
    private void sendCommand(ByteBuffer byteBuffer) {
        boolean netWorkConnection;
        String[] hubOnlineStatus = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        if (hubOnlineStatus[0].equals("") || hubOnlineStatus[0].equals("0")) {
            netWorkConnection = false;
        } else {
            netWorkConnection = true;
        }
        if (!Utils.isNetworkAvailable(AddRemoteLatestActivity.this)) {
            messageAlertDialog.showAlertMessage("", getResources().getString(R.string.NO_INTERNET_ALERT));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            return;
        } else {
            if (!netWorkConnection) {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification), getResources().getString(R.string.hub_offline));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                return;
            }

        }
        // A hub-side remote uses the main client on port 5001. An extender uses the additional
        // client with AppConfig.TCP_PORT and extId.
        if (!isBoneExt){
            bOneTCPClient.connect(bOneIP, 5001, isConnected -> {
                if (isConnected == 1) {
                    try {
                        bOneTCPClient.send(byteBuffer);
                        // The timer starts only after a successful send. The reply handlers cancel
                        // it.
                        startCountDownTimer();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification),getResources().getString(R.string.not_connected_to_hub));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            });
        }else {
            bOneTCPClientAdditional.connect(bOneIP, AppConfig.TCP_PORT, extId, isConnected -> {
                if (isConnected == 1) {
                    try {
                        bOneTCPClientAdditional.send(byteBuffer);
                        startCountDownTimer();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification),getResources().getString(R.string.not_connected_to_hub));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Connects with the main client on port 5001, even for an extender, and returns the
     * statusofHub field. The connect callback sets that field to true on isConnected == 1; on
     * failure it sets false and shows the not-connected alert.
     */
    private boolean checkHubStatus(){
        bOneTCPClient.connect(bOneIP, 5001, isConnected -> {
            if (isConnected == 1) {
                statusofHub = true;
            }else{
                statusofHub = false;
                messageProgressDialog.dismissProgress();
                messageAlertDialog.showAlertMessage("", getResources().getString(R.string.not_connected_to_hub));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        });
        return statusofHub;
    }

    /**
     * Cancels the reply timer so its failure alert cannot appear while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) countDownTimer.cancel();
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        if (messageProgressDialog != null) {
            messageProgressDialog.dismissProgress();
        }
        // Marks the result as cancelled for the calling screen.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Clears the listeners only when finishing, because the singleton clients would otherwise keep
     * calling back into a dead activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            bOneTCPClient.setConnectionListener(null);
            bOneTCPClientAdditional.setConnectionListener(null);
        }
    }

    /**
     * Any menu item, including the home arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * No action is taken for these events. Send errors appear through the connect callbacks and
     * the reply timer.
     */
    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String response) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void onTcpCommandSent(ByteBuffer byteBuffer, String response) {

    }

    /**
     * Only the first element of the reply array is used. A reply containing both the current key's
     * IR data and "IRS" moves on to the next key; any other reply rebuilds and resends the same
     * key. If key_irdata is still null, contains throws, and the exception is logged and
     * swallowed.
     */
    @Override
    public void onResponse(String[] responseArr) {
        if (responseArr == null) return;
        if (countDownTimer != null) countDownTimer.cancel();
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        try {
            savedIRdataResponse = responseArr[0];
            if (savedIRdataResponse.contains(key_irdata) && savedIRdataResponse.contains("IRS")) {
                count_keylistitems++;
                savingRemotekeys();
            }else {
                // For an extender the buffer is rebuilt with extId in place of the hub id, so only
                // the second buffer is sent.
                byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                if (isBoneExt) {
                    byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                }
                sendCommand(byteBuffer);
            }

        } catch (Exception e) {
            Loggers.error("Exception E"+e);
        }
    }

    /**
     * Same handling as onResponse, for replies that arrive as a single string.
     */
    @Override
    public void onTcpResponse(String response) {
        if (response == null) return;
        if (countDownTimer != null) countDownTimer.cancel();
        if (messageAlertDialog.isShowing()) {
            messageAlertDialog.dismissAlert();
        }
        try {
            savedIRdataResponse = response;
            if (savedIRdataResponse.contains(key_irdata) && savedIRdataResponse.contains("IRS")) {
                count_keylistitems++;
                savingRemotekeys();
            }else {
                byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                if (isBoneExt) {
                    byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                }
                sendCommand(byteBuffer);
            }

        } catch (Exception e) {
            Loggers.error("Exception E"+e);
        }
    }

    /**
     * The tick interval equals the full 30-second length, so there is a single window. If no reply
     * cancels it, it clears progress and shows the retry message.
     */
    public void startCountDownTimer(){
        countDownTimer = new CountDownTimer(30000L, 30000L) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    messageAlertDialog.showAlertMessage("", getResources().getString(R.string.unable_to_add_remote_please_try_again));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Reads "KEY_ITEMS" again on each call and uses its size as the stop count. Reaching it runs
     * addingDevice_or_Room. Example: size 3 with entry 1 lacking key_irdata: entry 0 is sent; an
     * IRS reply makes the index 1, which is skipped; entry 2 is sent; the next IRS reply makes it
     * 3, which ends the chain.
     */
    public void savingRemotekeys(){
        key_items = (ArrayList<RemoteKey>) getIntent().getExtras().getSerializable("KEY_ITEMS");
        if (key_items!=null && count_keylistitems == key_items.size()) {
            addingDevice_or_Room();
        }else {
            try {
                // Entries without key_irdata, or with a null IR data or key number, are skipped by
                // recursing with the next index.
                if (jArray.getJSONObject(count_keylistitems).has("key_irdata")){
                    key_irdata = jArray.getJSONObject(count_keylistitems).getString("key_irdata");
                    key_number_code = jArray.getJSONObject(count_keylistitems).getString("key_number");
                    key_name = jArray.getJSONObject(count_keylistitems).getString("key_name");
                    Loggers.error("key_irdata at saving remote keys======"+key_irdata);
                    Loggers.error("key_number_code at saving remote keys======"+key_number_code);
                    Loggers.error("key_name at saving remote keys======"+key_name);
                    if (key_number_code != null && key_irdata != null) {
                        byteBuffer = bOneRemoteCommands.saveRemote(Hub.getSelectedHubId(), key_irdata, key_number_code, generateBOneId);
                        if (isBoneExt) {
                            byteBuffer = bOneRemoteCommands.saveRemote(extId, key_irdata, key_number_code, generateBOneId);
                        }
                        sendCommand(byteBuffer);
                    }else {
                        count_keylistitems++;
                        savingRemotekeys();
                    }
                }else {
                    count_keylistitems++;
                    savingRemotekeys();
                }

            } catch (Exception e) {
                messageProgressDialog.dismissProgress();
                Loggers.error("Exception===" + e);
            }
        }


    }
}
