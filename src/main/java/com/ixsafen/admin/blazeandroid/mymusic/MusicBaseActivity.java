/*
 * Base activity for screens that add a music device. It loads the hub's rooms, builds the service
 * clients and runs the add as a chain of asynchronous calls. addRoom, or addDeviceToCloud
 * directly, leads to addDevice, which refetches the device count, posts the device, then hands off
 * to the listener and setDeviceStatus. setActFeed posts feed entries along the way. The chain
 * reads shared fields such as deviceType, deviceName, roomId, roomName, tableName and
 * sonosDeviceInfo. The dialogs and the listener are not created here, so a subclass must set all
 * of these first.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesRequest;
import com.ixsafen.admin.blazeandroid.api.GetDevices.GetDevicesResponse;
import com.ixsafen.admin.blazeandroid.core.Loggers;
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
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MusicBaseActivity extends FontActivity {

    public SonosDeviceInfo sonosDeviceInfo;
    public String roomName;
    public String roomId;
    public String deviceName;
    public String deviceType = "";
    public Gson gson;
    public JsonPosts jsonPosts;
    public String messageDialogTitle;
    public BOneJson requestObj;
    public BOneServiceApi bOneServiceApi;
    public MessageAlertDialog messageAlertDialog;
    public MessageProgressDialog messageProgressDialog;
    /**
     * Four-digit id for the next device, derived in getDeviceCount; null until a count arrives.
     */
    public String generateBOneId;
    public String strExisitingLocaton;
    public String strnewLocation;
    public String categoryMain;
    public String deviceSubCat;
    public String tableName;
    /**
     * Room names in the same order as mRoomsArrayList, built once in onCreate; rooms added later
     * go only into the list.
     */
    public String [] roomItems;
    public ArrayList<Room> mRoomsArrayList;
    public SharedPreferences pref_obj;

    /**
     * Set through setMusicListner before an add; the success path calls saveToDB on it directly.
     */
    private MusicListner musicListner = null;

    /** True from an add's device count request until its answer posts the add. */
    private boolean addWaitsForCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(MusicBaseActivity.this);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        bOneServiceApi = retrofit.create(BOneServiceApi.class);

        bOneServiceApi = retrofit.create(BOneServiceApi.class);
        requestObj = new BOneJson();

        messageDialogTitle = getResources().getString(R.string.app_name);

        gson = new Gson();
        jsonPosts = new JsonPosts();
        // Assigned before getDeviceCount runs below, which reads the token, session and user ids
        // from it.
        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

        sonosDeviceInfo = new SonosDeviceInfo();

        // A null room list becomes empty so roomItems and the room loop in addRoom can still run.
        if (mRoomsArrayList == null) {
            mRoomsArrayList = new ArrayList<>();
        }
        roomItems = new String[mRoomsArrayList.size()];

        // Collect the room names
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            roomItems[i] = mRoomsArrayList.get(i).getRoomName();
        }

        // Fetched early. generateBOneId stays null until the response arrives; addDevice asks
        // again before each add.
        getDeviceCount();
    }


    /**
     * Reads the deviceType, deviceName and roomId fields, so they must be set first.
     */
    public void addDeviceToCloud() {
        addDevice(deviceType, deviceName, roomId);
    }

    public void setMusicListner (MusicListner listner){
        musicListner = listner;
    }

    /**
     * On success the room is added to the list and the DB, a feed entry is posted, and the device
     * is added. A "name already exists" reply reuses the local room of that exact name. If none
     * matches, or the room is refused otherwise, the server message is shown. An error reply with
     * no body or a failed request only closes the progress dialog.
     */
    public void addRoom( final String roomName, String SensorType) {
        String addRoomPost = jsonPosts.addRoomsPost(roomName, "none");

        AddRoomRequest addRoomRequest = gson.fromJson(addRoomPost, AddRoomRequest.class);
        Call<AddRoomResponse> addDeviceRequestCall = bOneServiceApi.addRoom(addRoomRequest);
        addDeviceRequestCall.enqueue(new Callback<AddRoomResponse>() {
            @Override
            public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response) {
                if (response.body() == null) {
                    Loggers.error("addRoom===resp==" + response.message());
                    messageProgressDialog.dismissProgress();
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getMessage());

                if (response.body().getStatus() == 1) {
                    Room room = new Room();
                    room.setRoomId(response.body().getRoomId());
                    room.setRoomName(roomName);
                    room.setHub_id(Hub.getSelectedHubId());

                    mRoomsArrayList.add(room);

                    // Both fields are set before setActFeed and addDeviceToCloud, because both
                    // read them rather than taking arguments.
                    roomId = response.body().getRoomId();
                    MusicBaseActivity.this.roomName = roomName;

                    setActFeed("Room");
                    bOneDBHelper.insertRoomData(room);
                    addDeviceToCloud();

                } else if (response.body().getMessage().contains("Room Name already exists")) {

                    // Exact, case-sensitive name match. The first match wins and the add continues
                    // with that room's id.
                    for (Room room : mRoomsArrayList)
                        if (room.getRoomName().equals(roomName)){
                            roomId = room.getRoomId();
                            MusicBaseActivity.this.roomName = roomName;

                            addDevice(deviceType, deviceName, roomId);
                            return;
                        }
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());

                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddRoomResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("addRoom===onFailure==");
            }
        });
    }

    /**
     * Derives generateBOneId as count+1, zero-padded to four digits. Count 7 gives "0008", count 9
     * gives "0010", and count 123 gives "0124".
     */
    public void getDeviceCount(){
        GetDevicesRequest devicesRequestPost = new GetDevicesRequest();
        devicesRequestPost.setOriginId(1);
        // Missing preference values fall back to empty strings.
        devicesRequestPost.setAppDeviceTokenId(pref_obj.getString("AppDeviceToken",""));
        devicesRequestPost.setSessionId(pref_obj.getString("SessionID",""));
        devicesRequestPost.setUserId(pref_obj.getString("UserID",""));
        devicesRequestPost.setHubId(Hub.getSelectedHubId());

        // Uses the shared static service instance, not this activity's bOneServiceApi field.
        BOneServiceApi boneServiceApiInstance = RetrofitBuilder.getBoneServiceApiInstance();

        Call<GetDevicesResponse> checkDeviceCountRequestApi = boneServiceApiInstance.getDevices(devicesRequestPost);
        checkDeviceCountRequestApi.enqueue(new Callback<GetDevicesResponse>() {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response) {
                if (response.body() == null) {
                    Loggers.error("Device count api response " + response.message());
                    // With no body, a waiting add still goes ahead with whatever generateBOneId
                    // holds, null if no count ever arrived.
                    if (addWaitsForCount) addDevice(deviceType, deviceName, roomId);
                    return;
                }
                if (response.body().getStatus().equals(1)){
                    Loggers.error("Device count api response status"+response.body().getCount());
                    // A null count leaves generateBOneId unchanged.
                    if(response.body().getCount()!=null){
                        // %04d pads only up to four digits; count 9999 gives "10000".
                        generateBOneId= String.format(Locale.US, "%04d", response.body().getCount()+1);
                        Loggers.error("Count==="+response.body().getCount()+"=="+generateBOneId);
                    }
                }else Loggers.error("Device count api response status"+response.body().getMessage());
                // A waiting add is posted now, with the id just derived or, failing that, the one
                // held before.
                if (addWaitsForCount) addDevice(deviceType, deviceName, roomId);
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t) {
                Loggers.error("error while get devices count api call=="+t.getMessage());
                // A failed count request also releases a waiting add, so the chain always reaches
                // the post.
                if (addWaitsForCount) addDevice(deviceType, deviceName, roomId);
            }
        });
    }

    /**
     * The first call only asks for the device count. Its answer calls back here with the same
     * fields, and the post below then uses the id derived from it, so a device added meanwhile
     * (here or by another phone) is not numbered again.
     */
    private void addDevice(String category, final String THISIsTheDeviceName, final String roomId) {

        // First call: mark the add as waiting and fetch the count; getDeviceCount's callback
        // re-enters here with the flag set.
        if (!addWaitsForCount) {
            addWaitsForCount = true;
            getDeviceCount();
            return;
        }
        // Cleared before posting so the next add starts with a fresh count.
        addWaitsForCount = false;

        String addDevicePost = jsonPosts.addDevicePost(category, generateBOneId, THISIsTheDeviceName, roomId);
        // Captured because another count response can overwrite generateBOneId before this reply
        // arrives.
        final String addedBOneId = generateBOneId;

        AddDeviceRequest addDeviceRequest = gson.fromJson(addDevicePost, AddDeviceRequest.class);
        Call<AddDeviceResponse> addDeviceRequestCall = bOneServiceApi.addDevice(addDeviceRequest);
        addDeviceRequestCall.enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                if (response.body() == null) {
                    messageProgressDialog.dismissProgress();
                    return;
                }
                Loggers.error("addDevice==" + response.body().getMessage());

                if (response.body().getStatus() == 1) {
                    // Restores the id actually posted, so setDeviceStatus stores and posts the
                    // status under the same id.
                    generateBOneId = addedBOneId;
                    musicListner.saveToDB(response.body().getDeviceId());

                    setDeviceStatus(generateBOneId, deviceType);

                } else {
                    // Any status other than 1 shows the server message; a failed request only
                    // closes the dialog.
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
     * Writes the status record to the database under tableName and deviceId, reads it back, and
     * posts it wrapped in the default request.
     */
    public void setDeviceStatus(final String deviceId,String deviceType) {

        Date c = new Date();
        SimpleDateFormat cdf = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.getDefault());
        String formattedDate = cdf.format(c);

        // Every type gets its id. Only the one type in the switch adds the player fields, from the
        // deviceName and roomName fields and sonosDeviceInfo.
        requestObj.put("device_b_one_id", deviceId);

        switch (deviceType) {
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":

                requestObj.put("device_b_one_id", deviceId);
                requestObj.put("device_name", deviceName);
                requestObj.put("connection_status", null);
                requestObj.put("room_name", roomName);
                requestObj.put("status", "PLAY");
                requestObj.put("control_navigation", 0);
                requestObj.put("ip_address", sonosDeviceInfo.getDeviceIP());
                requestObj.put("volume_level", 0);
                requestObj.put("notify_me", 0);

                requestObj.put("device_model_number", sonosDeviceInfo.getDeviceUUID());
                requestObj.put("uuid", sonosDeviceInfo.getDeviceUUID());
        }

        Loggers.error("sonos=="+tableName+","+deviceId+","+requestObj);
        bOneDBHelper.insertDeviceStatus(tableName, deviceId, requestObj);
        // requestObj is replaced by the record read back, so the post carries what the database
        // holds, and later calls put into this object.
        requestObj = bOneDBHelper.getDeviceStatusJsonFromDB(tableName, deviceId);

        String reqBody = requestObj.toString();

        // Reparsed from text into a Gson JsonObject because the request takes Gson types.
        JsonParser p = new JsonParser();
        JsonObject o = (JsonObject) p.parse(reqBody);

        String rawJson = PostDefaults.getDefaults().toString();

        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(rawJson, SetStatusGsonRequest.class);

        setStatusGsonRequest.setDeviceBOneId(deviceId);
        setStatusGsonRequest.setReqObject(o);

        Loggers.error("setDeviceStatusMethod req obj= " + requestObj);
        Call<ResponseBody> responseBodyCall = bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                String jsonResponse = jsonPosts.inputStreamToJson(response).toString();
                Loggers.error("setDeviceStatus: " + jsonResponse);
                // The progress dialog closes on any reply, before the body is checked.
                messageProgressDialog.dismissProgress();

                try {
                    // A body that is not JSON throws here and skips both the feed entry and reset.
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // The feed entry is posted for any JSON body, whatever its status.
                    setActFeed("Device");
                    // optString turns a numeric 1 into "1", so a numeric or string status both
                    // match; a missing status gives "" and no reset.
                    if (jsonObject.optString("status").equals("1") && musicListner != null)
                        musicListner.reset();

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


    /**
     * Posts an activity-feed entry through the same status endpoint, using the fixed device id
     * ACTY.
     */
    private void setActFeed(String added) {

        JsonParser p = new JsonParser();
        Gson gson = new Gson();
        String rawJson = PostDefaults.getDefaults().toString();
        SetStatusGsonRequest request = gson.fromJson(rawJson, SetStatusGsonRequest.class);

        request.setDeviceBOneId("ACTY");
        ActFeed act = new ActFeed();
        act.setTitle(getResources().getString(R.string.added) + " " + added);

        String msg = "";
        // Room uses the roomName field and the HubName preference, and Device uses deviceName and
        // roomName. Any other value sends an empty message. For roomName Kitchen the room message
        // is Kitchen, the has_been_added_to text, then the hub name.
        if (added.equalsIgnoreCase("Room")) {
            msg =roomName + " "+ getResources().getString(R.string.has_been_added_to)+ " "+ pref_obj.getString("HubName", "");
        } else if (added.equalsIgnoreCase("Device")) {
            msg = deviceName + " " + getResources().getString(R.string.has_been_added_to) + " '" + roomName + "'";
        }
        act.setMessage(msg);

        act.setTimestamp(Utils.getTimeStamp());

        gson = new Gson();
        String s = gson.toJson(act);
        JsonObject o = (JsonObject) p.parse(s);
        request.setReqObject(o);

        // Builds its own service client instead of using the field.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(MusicBaseActivity.this);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        BOneServiceApi bOneServiceApi = retrofit.create(BOneServiceApi.class);

        Loggers.error("onRequest==device Id==" + request.getReqObject().get("thermostatId"));

        Call<ResponseBody> call = bOneServiceApi.setDeviceGsonStatus(request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                String jsonResponse = jsonPosts.inputStreamToJson(response).toString();
                Loggers.error("onResponse==ok==" + jsonResponse);
            }

            // Only the failure path closes the progress dialog; a reply is just logged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }
}
