/*
 * Discovers WeMo devices on the local network through the WeMo local SDK, switches them on or off,
 * and registers a chosen device, creating or reusing a room first, with the backend. Adding runs
 * addRoom, then addDevice, which first calls getDeviceCount to derive generateBOneId and then
 * posts the device; after that come setActFeed and setDeviceStatus, which stores an initial status
 * locally, sends it to the server and finally calls belkinListener.reset. These steps share public
 * fields (deviceName, roomId, roomName, deviceType, connectedDeviceModel, tableName) that the
 * caller must set before an add starts. Discovery needs init first; startSearch then calls
 * refreshList on a timer until isDeviceFound is true, and onNotify rebuilds the device list and
 * passes it to the BelkinStateListener.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.belkin.wemo.localsdk.WeMoDevice;
import com.belkin.wemo.localsdk.WeMoSDKContext;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Sensor;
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
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.MyDevicesDeviceHistoryActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BelkinWemoBaseActivity extends FontActivity implements WeMoSDKContext.NotificationListener {
    /**
     * UDN of the device whose state onNotify re-reads and reports after every notification; set
     * through setDeviceUdn, and null means no device is reported.
     */
    String currentUdn;
    public MessageProgressDialog messageProgressDialog;
    public MessageAlertDialog messageAlertDialog;
    public String messageDialogTitle;
    public Gson gson;
    public JsonPosts jsonPosts;
    public BOneServiceApi bOneServiceApi;

    /**
     * Read on every startSearch timer tick; once it is true, the next tick cancels the search
     * task.
     */
    public boolean isDeviceFound;

    /**
     * Each startSearch creates a new Timer into this field, so stopSearch cancels only the most
     * recently started one.
     */
    Timer timer;

    /**
     * Assigned only in init, so init must run before refreshList, toggleState, onNotify or
     * onDestroy, all of which use it.
     */
    private WeMoSDKContext mWeMoSDKContext;

    /**
     * Device list handed to the state listener; refreshList clears it and onNotify refills it.
     */
    private ArrayList<WeMoDevice> wemoDevices;

    public ArrayList<Room> mRoomsArrayList;
    /**
     * Room names in the same order as mRoomsArrayList, filled once in onCreate.
     */
    public String[] roomItems;

    public ConnectedDeviceModel connectedDeviceModel;

    private BelkinStateListener belkinStateListener;
    private SharedPreferences pref_obj;

    private WeMoDevice currentWeMoDevice;
    /**
     * Local database table that setDeviceStatus writes the initial status into and reads back
     * from.
     */
    public String tableName;

    public BOneJson requestObj;

    public String roomName;

    /**
     * Zero-padded device number built by getDeviceCount; it stays null until a count answer with
     * status 1 and a count arrives.
     */
    public String generateBOneId;

    /** The category of an add, from its device count request until the answer posts it; else null. */
    private String addWaitsForCount;

    public String categoryid;

    public String roomId;

    public String deviceName;

    public String bOneId;
    /**
     * Category passed by addDeviceToCloud, and the value setDeviceStatus switches on to choose the
     * initial status keys.
     */
    public String deviceType = "";

    /**
     * Receives saveToDB once the device is added and reset once its status is saved; the reset
     * call is skipped while this is null.
     */
    private BelkinListener belkinListener = null;
    public String deviceid;
    private static final int HISTORY_REQUEST_CODE = 3343;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        requestObj = new BOneJson();
        messageDialogTitle = getResources().getString(R.string.app_name);
        gson = new Gson();
        jsonPosts = new JsonPosts();

        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);

        // Rooms come from the local database for the selected hub; a null result becomes an empty
        // list, so the sizing below and the later add in addRoom still work.
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
        if (mRoomsArrayList == null) {
            mRoomsArrayList = new ArrayList<Room>();
        }
        roomItems = new String[mRoomsArrayList.size()];
        for (int m = 0; m < mRoomsArrayList.size(); m++) {
            roomItems[m] = mRoomsArrayList.get(m).getRoomName();
        }


        // This starts the asynchronous lookup that fills generateBOneId; addDevice asks again
        // before each add.
        getDeviceCount();
    }

    public void init() {
        // Uses the application context, so the SDK context is not tied to this activity instance;
        // onNotify is registered as its listener.
        mWeMoSDKContext = new WeMoSDKContext(getApplicationContext());
        mWeMoSDKContext.addNotificationListener(this);
        wemoDevices = new ArrayList<WeMoDevice>();
    }

    public void setBelkinListener(BelkinListener belkinListener) {
        this.belkinListener = belkinListener;
    }

    /**
     * Builds the request from the session values in the "BoneData" preferences (missing keys are
     * sent as empty strings) and the selected hub, then asks for the device count asynchronously.
     * Each outcome, whether a null body, a status other than 1, a null count or a failure, ends by
     * calling addDevice if an add is waiting, so a waiting add is not left stuck.
     */
    public void getDeviceCount() {

        GetDevicesRequest getDevicesRequest = new GetDevicesRequest();
        getDevicesRequest.setOriginId(1);
        getDevicesRequest.setAppDeviceTokenId(pref_obj.getString("AppDeviceToken", ""));
        getDevicesRequest.setSessionId(pref_obj.getString("SessionID", ""));
        getDevicesRequest.setUserId(pref_obj.getString("UserID", ""));
        getDevicesRequest.setHubId(Hub.getSelectedHubId());


        RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevicesRequest).enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {

                // A null body, as on an HTTP error, leaves generateBOneId as it was.
                if (response.body() == null) {
                    Loggers.error("Device count api response code" + response.code());
                    if (addWaitsForCount != null) addDevice(addWaitsForCount, deviceName, roomId);
                    return;
                }
                if (response.body().getStatus().equals(1)) {
                    // A null count leaves generateBOneId unchanged, while a waiting add still goes
                    // ahead below.
                    if (response.body().getCount() != null) {
                        int devicecount = response.body().getCount();
                        devicecount = devicecount + 1;
                        if (devicecount < 10) {
                            // The count from the server plus one is left-padded with zeros to at
                            // least four digits: a count of 8 gives "0009", 41 gives "0042", and
                            // 999 gives "1000". The value is set only when this response arrives,
                            // so a waiting add is posted below, once it is set.
                            generateBOneId = "000" + devicecount;
                        } else if (devicecount < 100) {
                            generateBOneId = "00" + devicecount;
                        } else if (devicecount < 1000) {
                            generateBOneId = "0" + devicecount;
                        } else if (devicecount > 999) {
                            generateBOneId = "" + devicecount;
                        }
                    }
                } else {
                    Loggers.error("Device count api response status" + response.body().getMessage());
                }
                // A waiting add is posted now, with the id just derived or, failing that, the one
                // held before.
                if (addWaitsForCount != null) addDevice(addWaitsForCount, deviceName, roomId);
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("error while get devices count api call==" + t.getMessage());
                if (addWaitsForCount != null) addDevice(addWaitsForCount, deviceName, roomId);
            }
        });
    }

    /**
     * The task runs once at once and then every delay milliseconds. A retrycount of -1 means no
     * limit; otherwise refreshList runs only while retryCount1 is below retrycount. For example,
     * with retrycount 3 the first three ticks without a found device refresh, and later ticks only
     * count. The task keeps running until a device is found or stopSearch is called.
     */
    public void startSearch(long delay, final int retrycount) {

        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (isDeviceFound) {
                    // This cancels only this task; the Timer object itself is cancelled in
                    // stopSearch.
                    cancel();
                    Loggers.error("Search==Device found");
                } else {
                    if (retrycount == -1 || retryCount1 < retrycount) {
                        Loggers.error("Search==Start Searching Device");
                        refreshList();
                    }
                    retryCount1++;
                }
            }
        }, 0, delay);
    }

    /**
     * startSearch does not reset it, so ticks keep counting across every search started on this
     * activity.
     */
    int retryCount1 = 0;

    /**
     * Safe to call before any search has started, because of the null check.
     */
    public void stopSearch() {
        Loggers.error("Search==Stop Searching Device");
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Posts an activity-feed entry under the fixed device id "ACTY", titled with the "added"
     * string plus the type. The request starts from PostDefaults, so it carries the same default
     * fields as other status posts.
     */
    private void setActFeed(String type) {
        JsonParser parser = new JsonParser();
        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.added) + " " + type);
        String msg = "";
        // Only "Room" and "Device" build a message; any other type sends an empty message.
        if (type.equalsIgnoreCase("Room")) {
            msg = roomName + " " + getResources().getString(R.string.has_been_added_to) + " " + pref_obj.getString("HubName", "");
        } else if (type.equalsIgnoreCase("Device")) {
            msg = deviceName + " " + getResources().getString(R.string.has_been_added_to) + " '" + roomName + "'";
        }

        actFeed.setMessage(msg);
        actFeed.setTimestamp(Utils.getTimeStamp());
        // The ActFeed bean goes through Gson to a JsonObject tree, because setReqObject takes a
        // Gson tree.
        JsonObject requestObject = (JsonObject) parser.parse(new Gson().toJson(actFeed));
        setStatusGsonRequest.setReqObject(requestObject);

        BOneServiceApi service = new RetrofitBuilder(BelkinWemoBaseActivity.this).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + setStatusGsonRequest.getReqObject().get("thermostatId"));
        Call<ResponseBody> call = service.setDeviceGsonStatus(setStatusGsonRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + jsonObject.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure dismisses the progress dialog; a success is only logged, and the
                // dialog stays open for the steps that follow.
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });

    }

    /**
     * The zip code argument is not sent; the room is posted with "none".
     */
    public void addRoom(final String roomName, String Zipcode) {
        AddRoomRequest addRoomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomName, "none"), AddRoomRequest.class);
        bOneServiceApi.addRoom(addRoomRequest).enqueue(new Callback<AddRoomResponse>() {
            @Override
            public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response) {

                if (response.body() == null) {
                    messageProgressDialog.dismissProgress();
                    Loggers.error("addRoom===resp==" + response.code());
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getMessage());
                if (response.body().getStatus() == 1) {
                    Room room = new Room();
                    room.setRoomId(response.body().getRoomId());
                    room.setRoomName(roomName);
                    room.setHub_id(Hub.getSelectedHubId());
                    // The new room goes to the front of the in-memory list and into the local
                    // database; roomItems is not rebuilt here.
                    mRoomsArrayList.add(0, room);
                    roomId = response.body().getRoomId();
                    BelkinWemoBaseActivity.this.roomName = roomName;

                    bOneDBHelper.insertRoomData(room);

                    setActFeed("Room");



                    // roomId and this.roomName were set just above, because addDeviceToCloud and
                    // setActFeed read those fields.
                    addDeviceToCloud();

                } else {
                    // A duplicate name is detected only by this text in the server message. The
                    // room with the same name is then looked up in the local list, and if none
                    // matches, the loop ends without any request.
                    if (response.body().getMessage().contains("Room Name already exists")) {
                        // Reuse the existing room with the same name
                        for (Room room : mRoomsArrayList) {
                            if (room.getRoomName().equals(roomName)) {
                                roomId = room.getRoomId();
                                BelkinWemoBaseActivity.this.roomName = roomName;
                                addDevice(categoryid, deviceName, roomId);
                                break;
                            }
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddRoomResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("addRoom===onFailure==");

            }
        });
    }

    public void addDeviceToCloud() {
        addDevice(deviceType, deviceName, roomId);
    }

    /**
     * The first call only asks for the device count. Its answer calls back here with the same
     * category, and the post below then uses the id derived from it, so a device added meanwhile
     * (by another phone) is not numbered again.
     */
    private void addDevice(String categoryId, String deviceName, String roomId) {
        // On the second pass, the callbacks in getDeviceCount pass the deviceName and roomId
        // fields, not the first call's arguments. Both shown callers already pass those fields, so
        // the values match.
        if (addWaitsForCount == null) {
            addWaitsForCount = categoryId;
            getDeviceCount();
            return;
        }
        // Cleared before posting, so a later count answer, such as the lookup started in onCreate,
        // does not post the device a second time.
        addWaitsForCount = null;
        AddDeviceRequest addDeviceRequest = gson.fromJson(jsonPosts.addDevicePost(categoryId, generateBOneId, deviceName, roomId), AddDeviceRequest.class);
        bOneServiceApi.addDevice(addDeviceRequest).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                if (response.body() == null) {
                    messageProgressDialog.dismissProgress();
                    Loggers.error("addDevice==" + response.code());
                    return;
                }
                Loggers.error("addDevice==" + response.body().getMessage());


                // On status 1 the feed entry is posted, the listener saves the server's device id,
                // and setDeviceStatus stores the status under the derived id. The progress dialog
                // stays open until setDeviceStatus gets an answer.
                if (response.body().getStatus() == 1) {
                    setActFeed("Device");
                    belkinListener.saveToDB(response.body().getDeviceId());
                    setDeviceStatus(generateBOneId, deviceType);
                } else {
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<AddDeviceResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Builds the initial status, saves it to tableName, reads it back, and posts it to the server.
     * requestObj is a field, so it still holds the object read back on the previous call, with any
     * keys that this call does not overwrite.
     */
    public void setDeviceStatus(String generateBOneId, String deviceCategoryId) {


        Date date = new Date();
        // The timestamp is month/day/year, then a semicolon, then 24-hour time, formatted in the
        // device's default locale.
        String str = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.getDefault()).format(date);

        requestObj.put("device_b_one_id", generateBOneId);

        // Initial status depends on the device category
        switch (deviceCategoryId) {
            case "486aee67-5808-4077-b2d6-7604515c3859":
                requestObj.put(Sensor.WemoMotionSensorKeys.STATUS, "EVERTHING IS OK");
                requestObj.put(Sensor.WemoMotionSensorKeys.B1_UNIQ_ID, generateBOneId);
                requestObj.put(Sensor.WemoMotionSensorKeys.DEVICE_NAME, this.deviceName);
                requestObj.put(Sensor.WemoMotionSensorKeys.UDN_ID, connectedDeviceModel.getDeviceId());
                requestObj.put(Sensor.WemoMotionSensorKeys.ROOM_NAME, this.roomName);
                requestObj.put(Sensor.WemoMotionSensorKeys.TIME_STAMP, str);
                requestObj.put(Sensor.WemoMotionSensorKeys.IP_ADDRESS, connectedDeviceModel.getDeviceId());
                break;
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                requestObj.put("status", "SWITCH TURNED OFF");
                requestObj.put("device_b_one_id", generateBOneId);
                requestObj.put("udn_id", connectedDeviceModel.getDeviceId());
                requestObj.put("device_name", this.deviceName);
                requestObj.put("time_stamp", str);
                requestObj.put("ip_address", connectedDeviceModel.getDeviceId());
                break;

        }

        // The status is written and then read back, so the object posted to the server is the
        // database's version of the row.
        bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, requestObj);

        requestObj = bOneDBHelper.getDeviceStatusJsonFromDB(tableName, generateBOneId);

        String req_str = requestObj.toString();
        // The org.json object is turned into a Gson JsonObject through its string form, because
        // SetStatusGsonRequest holds a Gson tree.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(req_str);
        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(generateBOneId);
        setStatusGsonRequest.setReqObject(jsonObject);

        Loggers.error("setDeviceStatusMethod req obj= " + requestObj);
        Call<ResponseBody> call = bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                String responseStr = jsonObject.toString();
                Loggers.error("setDeviceStatus: " + responseStr);

                // The dialog is dismissed on every answer, before the status is checked.
                messageProgressDialog.dismissProgress();

                try {
                    JSONObject obj = new JSONObject(responseStr);
                    // optString turns a numeric status 1 into "1", so both a number and a string
                    // status match here.
                    if (obj.optString("status").equals("1")) {
                        if (belkinListener != null)
                            belkinListener.reset();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("setDeviceStatus==fail");
                messageProgressDialog.dismissProgress();
            }
        });

    }

    @Override
    public void onNotify(String s, String s1) {
        Loggers.error("onNotify==" + s1 + "===" + s);
        // "refresh" rebuilds the list from every UDN the SDK reports, keeping only available
        // devices. It relies on refreshList having cleared wemoDevices beforehand; otherwise
        // entries would repeat.
        if (s.equals("refresh")) {
            for (String string : mWeMoSDKContext.getListOfWeMoDevicesOnLAN()) {
                WeMoDevice weMoDeviceByUDN = mWeMoSDKContext.getWeMoDeviceByUDN(string);
                if (weMoDeviceByUDN != null && weMoDeviceByUDN.isAvailable()) {
                    wemoDevices.add(weMoDeviceByUDN);
                    Loggers.error("onNotify==refresh " + weMoDeviceByUDN.getFriendlyName() + "==uid==" + weMoDeviceByUDN.getUDN());
                }
            }
            belkinStateListener.refreshListener(wemoDevices);
        } else if (s.equals("add")) {
            WeMoDevice weMoDeviceByUDN = mWeMoSDKContext.getWeMoDeviceByUDN(s1);
            wemoDevices.add(weMoDeviceByUDN);
            belkinStateListener.refreshListener(wemoDevices);
        }
        // This runs after every notification, of any kind, so the device being shown gets its
        // fresh state.
        if (currentUdn != null) {
            currentWeMoDevice = mWeMoSDKContext.getWeMoDeviceByUDN(currentUdn);
            belkinStateListener.onStateChanged(currentWeMoDevice);
        }
    }

    public void toggleState(String udn) {
        currentWeMoDevice = mWeMoSDKContext.getWeMoDeviceByUDN(udn);
        if (currentWeMoDevice == null) {
            return;
        }

        String currentState = currentWeMoDevice.getState();
        // Only the part before the first '|' counts: a state of "8|..." gives "8" and switches to
        // "0", while "0" switches to "1".
        currentState = currentState.split("\\|")[0];
        // States "1" and "8" count as on, so they switch to off
        if (currentState != null && (currentState.equals("1") || currentState.equals("8"))) {
            currentState = "0";
        } else {
            currentState = "1";
        }
        mWeMoSDKContext.setDeviceState(currentState, udn);
    }

    public void setListener(BelkinStateListener belkinStateListener) {
        this.belkinStateListener = belkinStateListener;
    }

    public void setDeviceUdn(String udn) {
        currentUdn = udn;
    }

    /**
     * Clearing first lets the following "refresh" notification rebuild the list without
     * duplicates.
     */
    public void refreshList() {
        if (wemoDevices != null) {
            wemoDevices.clear();
        }
        mWeMoSDKContext.refreshListOfWeMoDevicesOnLAN();
    }

    /**
     * Opens the history screen with the current device's ids, name and model; its result comes
     * back with HISTORY_REQUEST_CODE.
     */
    public void onSettingButtonClicked() {

        Intent intent = new Intent(this, MyDevicesDeviceHistoryActivity.class);
        intent.putExtra("bOneId", bOneId);
        intent.putExtra("devicename", deviceName);
        intent.putExtra("DeviceId", deviceid);
        intent.putExtra("CategoryId", categoryid);
        intent.putExtra("connectedDeviceModel", connectedDeviceModel);
        startActivityForResult(intent, HISTORY_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        // The search timer and the SDK context are both stopped; mWeMoSDKContext.stop requires
        // that init ran earlier.
        super.onDestroy();
        stopSearch();
        mWeMoSDKContext.stop();
    }
}
