/*
 * Holds the shared state and cloud calls for lock-adding screens; a subclass fills the device
 * fields and key, and registers the listener. onCreate builds the Retrofit service, loads the
 * selected hub's rooms into a list and a parallel name array, and starts a device-count request
 * that sets generateBOneId. addDeviceToCloud posts the device under the current generateBOneId. On
 * success it tells the listener the cloud device id and calls setDeviceStatus, which stores the
 * lock's status locally, posts it, and then posts an activity-feed entry. A refused add triggers
 * one retry through the count request, and addRoom creates or reuses a room and always reports
 * back to the listener with "newRoom".
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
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
import com.ixsafen.admin.blazeandroid.model.Key;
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
import retrofit2.Response;
import retrofit2.Retrofit;

public class TTLockBaseActivity extends BaseActivity
{
    public MessageAlertDialog messageAlertDialog;
    /**
     * deviceType starts as "" so that setDeviceStatus has a non-null value to switch on when a
     * subclass sets nothing.
     */
    public String deviceName, roomName, roomId, deviceType = "", tableName, categoryMain, deviceSubCat, strnewLocation, strExisitingLocaton, messageDialogTitle, generateBOneId;
    /**
     * Must be set before addDevice succeeds: setDeviceStatus reads most of its status fields from
     * this key.
     */
    public Key key;
    public BOneJson requestObj;
    public ArrayList<Room> mRoomsArrayList;
    public BOneServiceApi bOneServiceApi;
    public String[] roomItems;
    public JsonPosts jsonPosts;
    public Gson gson;
    public SonosDeviceInfo sonosDeviceInfo;
    public SharedPreferences pref_obj;
    private Handler handler = new Handler();
    /**
     * Counts refused adds. The count callback retries the add only when this is exactly 1.
     */
    int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Retrofit builder = new RetrofitBuilder(this).getBuilder();
        bOneServiceApi = builder.create(BOneServiceApi.class);
        bOneServiceApi = builder.create(BOneServiceApi.class);
        requestObj = new BOneJson();
        messageDialogTitle = getResources().getString(R.string.app_name);
        gson = new Gson();
        jsonPosts = new JsonPosts();
        pref_obj = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        // A null room list is replaced by an empty one, so roomItems can be sized and filled by
        // index, with roomItems[i] being the name of mRoomsArrayList.get(i).
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());
        sonosDeviceInfo = new SonosDeviceInfo();
        if (mRoomsArrayList == null)
        {
            mRoomsArrayList = new ArrayList<>();
        }
        roomItems = new String[mRoomsArrayList.size()];

        for (int i = 0; i < mRoomsArrayList.size(); i++)
        {
            roomItems[i] = mRoomsArrayList.get(i).getRoomName();
        }
        messageAlertDialog = new MessageAlertDialog(this);
        // The count request is asynchronous. addDevice reads generateBOneId at the moment it
        // builds its request, so it posts whatever the last finished count call produced.
        getDeviceCount();
    }

    public void addDeviceToCloud()
    {
        // Sends the fields as they stand now, so a room chosen through addRoom must finish before
        // this call to be included.
        addDevice(deviceType,
                deviceName,
                roomId);
    }

    public void addRoom(final String roomName, String roomPickerId)
    {
        // The request is built by parsing the JSON text from addRoomsPost into an AddRoomRequest
        // with Gson.
        AddRoomRequest request = gson.fromJson(jsonPosts.addRoomsPost(roomName, "none"), AddRoomRequest.class);
        bOneServiceApi.addRoom(request).enqueue(new retrofit2.Callback<AddRoomResponse>()
        {
            @Override
            public void onResponse(Call<AddRoomResponse> call, Response<AddRoomResponse> response)
            {
                // An error response with no body is handled like an error status.
                if (response.body() == null)
                {
                    Loggers.error("addRoom===resp==" + response.message());
                    lockListner.onStatusSuccess("newRoom");
                    return;
                }
                Loggers.error("addRoom===resp==" + response.message() + "===" + response.body().getMessage());
                // On status 1 the new room joins the in-memory list (roomItems is not rebuilt),
                // becomes the current room, is posted to the activity feed and is saved locally.
                if (response.body().getStatus() == 1)
                {
                    Room room = new Room();
                    room.setRoomId(response.body().getRoomId());
                    room.setRoomName(roomName);
                    room.setHub_id(Hub.getSelectedHubId());
                    mRoomsArrayList.add(room);
                    roomId = response.body().getRoomId();
                    TTLockBaseActivity.this.roomName = roomName;
                    setActFeed("Room");
                    bOneDBHelper.insertRoomData(room);
                }
                else
                {
                    // For a duplicate name, the existing room with exactly that name supplies
                    // roomId. If no such room is in the list, roomId keeps its earlier value.
                    if (response.body().getMessage().contains("Room Name already exists"))
                    {
                        for (Room mRoom : mRoomsArrayList)
                        {
                            if (mRoom.getRoomName().equals(roomName))
                            {
                                roomId = mRoom.getRoomId();
                                TTLockBaseActivity.this.roomName = roomName;
                                break;
                            }
                        }
                    }
                }
                // Reached after success and after any error status. A network failure makes the
                // same call.
                lockListner.onStatusSuccess("newRoom");
            }

            @Override
            public void onFailure(Call<AddRoomResponse> call, Throwable t)
            {
                Loggers.error("addRoom===onFailure==");
                lockListner.onStatusSuccess("newRoom");
            }
        });
    }

     //........  GET DEVICE COUNT API CALL FROM HERE

    public void getDeviceCount()
    {
        // Fills the request from stored session values; a missing preference is sent as "".
        GetDevicesRequest getDevices = new GetDevicesRequest();
        getDevices.setOriginId(1);
        getDevices.setAppDeviceTokenId(pref_obj.getString("AppDeviceToken", ""));
        getDevices.setSessionId(pref_obj.getString("SessionID", ""));
        getDevices.setUserId(pref_obj.getString("UserID", ""));
        getDevices.setHubId(Hub.getSelectedHubId());
        // Uses the shared static service rather than this activity's bOneServiceApi.
        RetrofitBuilder.getBoneServiceApiInstance().getDevices(getDevices).enqueue(new retrofit2.Callback<GetDevicesResponse>()
        {
            @Override
            public void onResponse(Call<GetDevicesResponse> call, Response<GetDevicesResponse> response)
            {
                // A response with no body leaves generateBOneId unchanged.
                if (response.body() == null)
                {
                    Loggers.error("Device count api response " + response.message());
                    return;
                }
                if (response.body().getStatus().equals(1))
                {
                    Loggers.error("Device count api response status" + response.body().getCount());
                    // A null count leaves generateBOneId as it was. For example, a count of 7
                    // gives "0008"; the width is a minimum, so a count of 12345 gives "12346".
                    if (response.body().getCount() != null)
                    {
                        // Next id is the device count plus one, zero-padded to four digits
                        generateBOneId = String.format(Locale.US, "%04d", response.body().getCount() + 1);
                        Loggers.error("Count===" + response.body().getCount() + "==" + generateBOneId);
                        // An add is started from here only for the one retry after a refused add
                        // (count 1); count then moves past 1, so later count calls add nothing.
                        if(count==1) { count++; addDevice(deviceType,deviceName,roomId); }
                    }
                }
                else
                    Loggers.error("Device count api response status" + response.body().getMessage());
            }

            @Override
            public void onFailure(Call<GetDevicesResponse> call, Throwable t)
            {
                Loggers.error("error while get devices count api call==" + t.getMessage());
            }
        });
    }

    //.............. FOLLOWING METHOD IS USED TO ADD DEVICE IN THE CLOUD AFTER ADDING BY Third Party

    private void addDevice(String deviceType, String deviceName, String roomId)
    {
        // This starts a second, asynchronous count request, so it cannot change the id used in the
        // request built next; it only refreshes generateBOneId for later calls.
        getDeviceCount();
        AddDeviceRequest request = gson.fromJson(jsonPosts.addDevicePost(deviceType, generateBOneId, deviceName, roomId), AddDeviceRequest.class);
        // Holds on to the id that was actually sent, because count responses arriving while this
        // add is in flight can overwrite generateBOneId.
        final String addedBOneId = generateBOneId;
        bOneServiceApi.addDevice(request).enqueue(new retrofit2.Callback<AddDeviceResponse>()
        {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response)
            {
                // A response with no body is neither reported to the listener nor retried.
                if (response.body() == null)
                {
                    Loggers.error("addDevice==" + response.message());
                    return;
                }
                Loggers.error("addDevice==" + response.body().getMessage());
                if (response.body().getStatus() == 1)
                {
                    // The field is reset before the listener runs because the subclass's saveToDB
                    // and then setDeviceStatus both read generateBOneId.
                    generateBOneId = addedBOneId;
                    lockListner.onStatusSuccess(response.body().getDeviceId());
                    setDeviceStatus(generateBOneId, TTLockBaseActivity.this.deviceType);
                } else {
                    // First refusal: count goes from 0 to 1, and the count response sets it to 2
                    // and calls addDevice again. A second refusal makes it 3, and no further retry
                    // follows.
                    count++;
                    getDeviceCount();
                }
            }

            // A network failure is not reported to the listener and is not retried.
            @Override public void onFailure(Call<AddDeviceResponse> call, Throwable t) { }
        });
    }

    //.............. FOLLOWING METHOD IS USED TO SET FIELD STATUS AFTER ADDING DEVICE IN THE CLOUD

    public void setDeviceStatus(String deviceBOneId, String deviceType)
    {
        // Builds the device's status object, stores it in the local table named by tableName,
        // reads it back, and posts that copy to the cloud.
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss", Locale.getDefault());
        String mTimeStamp = Utils.getTimeStampforlock();
        // Set before the switch so that the id is present for every device type, including types
        // without a case.
        requestObj.put("device_b_one_id", deviceBOneId);

        // requestObj is a field that is reassigned from the database below, so entries from an
        // earlier call stay in it unless a case overwrites them.
        switch (deviceType)
        {
            // Only this model value gets the lock fields; any other value is stored and sent with
            // just the id added.
            case "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de":
                String lockVersion_getJSON = key.getLockVersion();
                JSONObject jsonVersionObject;
                String lockversion_temp = "";
                try
                {
                    // Joins five fields of the key's version JSON with dots. For example,
                    // protocolType 5, protocolVersion 3, scene 2, groupId 1 and orgId 1 give
                    // "5.3.2.1.1". If parsing fails or a field is missing, lockVersion is sent as
                    // "".
                    jsonVersionObject = new JSONObject(lockVersion_getJSON);
                    String mprotocoltype = jsonVersionObject.getString("protocolType");
                    String mprotocolversion = jsonVersionObject.getString("protocolVersion");
                    String mscene = jsonVersionObject.getString("scene");
                    String mgroupid = jsonVersionObject.getString("groupId");
                    String morgid = jsonVersionObject.getString("orgId");
                    lockversion_temp = mprotocoltype + "." + mprotocolversion + "." + mscene + "." + mgroupid + "." + morgid;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                requestObj.put("device_b_one_id", deviceBOneId);
                requestObj.put("device_name", deviceName);
                requestObj.put("room_name", roomName);
                requestObj.put("keyId", key.getKeyId());
                requestObj.put("userType", "110301");
                requestObj.put("lockId", key.getLockId());
                requestObj.put("keyStatus", key.getKeyStatus());
                requestObj.put("lockName", key.getLockName());
                requestObj.put("lockAlias", key.getLockAlias());
                requestObj.put("lockKey", key.getUnlockKey());
                requestObj.put("lockMac", key.getLockMac());
                requestObj.put("lockFlagPos", key.getLockFlagPos());
                requestObj.put("electricQuantity", 0);
                requestObj.put("aesKeyStr", key.getAesKeystr());

                requestObj.put("lockVersion", lockversion_temp);
                requestObj.put("autoLockStatus", key.getStartDate());
                requestObj.put("autoTime", key.getEndDate());
                requestObj.put("status", 0);
                requestObj.put("peripheralUUIDStr", "");
                requestObj.put("adminPwd", key.getAdminPs());
                requestObj.put("noKeyPwd", 0);
                requestObj.put("deletePwd", key.getDeletePwd());
                requestObj.put("username", "");
                requestObj.put("timezoneRawOffset", key.getTimezoneRawOffset());
                requestObj.put("specialValue", key.getSpecialValue());
                requestObj.put("pwdInfo", key.getPwdInfo());
                requestObj.put("timestamp", mTimeStamp);
                // notify_me carries the raw version JSON text, not the dotted form.
                requestObj.put("notify_me", key.getLockVersion());
                break;
        }

        Loggers.error("sonos==" + tableName + "," + deviceBOneId);
        // Reading the row back means that what is sent matches what was stored, and requestObj
        // afterwards holds the stored copy.
        bOneDBHelper.insertDeviceStatus(tableName, deviceBOneId, requestObj);
        requestObj = bOneDBHelper.getDeviceStatusJsonFromDB(tableName, deviceBOneId);
        JsonParser parser = new JsonParser();
        // The stored object's text is parsed again into a Gson JsonObject; the cast expects a JSON
        // object at the top level.
        JsonObject reqObject = (JsonObject) parser.parse(requestObj.toString());
        // The request starts from the defaults in PostDefaults, and then the device id and payload
        // are set on it.
        SetStatusGsonRequest request = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);

                request.setDeviceBOneId(deviceBOneId);
                request.setReqObject(reqObject);
                Loggers.error("setDeviceStatusMethod device= " + deviceBOneId);

                bOneServiceApi.setDeviceGsonStatus(request).enqueue(new retrofit2.Callback<ResponseBody>()
                {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                    {
                        // The feed entry is posted only when the response text parses as JSON;
                        // otherwise the response is only logged.
                        String strFeedBackResponse = new JsonPosts().inputStreamToJson(response).toString();
                        Loggers.error("setDeviceStatus: " + strFeedBackResponse);
                        JSONObject jsonObject;
                        try
                        {
                            jsonObject = new JSONObject(strFeedBackResponse);
                            setActFeed("Device");
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t)
                    {
                        Loggers.error("setDeviceStatus==fail");
                    }
                });
    }

    //.............. FOLLOWING METHOD IS used to add device or room into Act Feed

    private void setActFeed(String itemType)
    {
        // Builds an activity-feed entry and posts it under the device id "ACTY". The title is the
        // added string plus the item type.
        JsonParser parser = new JsonParser();
        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);

                request.setDeviceBOneId("ACTY");
                ActFeed actFeedObj = new ActFeed();
                actFeedObj.setTitle(getResources().getString(R.string.added) + " " + itemType);
                String msg = "";
                // A room entry names roomName and the stored hub name. A device entry names
                // deviceName and roomName in single quotes. Any other type gets an empty message.
                if (itemType.equalsIgnoreCase("Room"))
                {
                    msg = roomName + " " + getResources().getString(R.string.has_been_added_to) + " " + pref_obj.getString("HubName", "");
                }
                else if (itemType.equalsIgnoreCase("Device"))
                {
                    msg = deviceName + " " + getResources().getString(R.string.has_been_added_to) + " " + "'" + roomName + "'";
                }

                actFeedObj.setMessage(msg);
                actFeedObj.setTimestamp(Utils.getTimeStamp());
                // The entry is turned into JSON text with Gson and then parsed back into a
                // JsonObject for the request payload.
                String requestObj = new Gson().toJson(actFeedObj);
                JsonObject jsonObject = (JsonObject) parser.parse(requestObj);
                request.setReqObject(jsonObject);

                // Builds a new service instance for each call instead of using bOneServiceApi.
                RetrofitBuilder builder = new RetrofitBuilder(this);
                BOneServiceApi service = builder.getBuilder().create(BOneServiceApi.class);

                Loggers.error("onRequest==device Id==" + request.getReqObject().get("thermostatId"));

                service.setDeviceGsonStatus(request).enqueue(new retrofit2.Callback<ResponseBody>()
                {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
                    {
                        String strFeedBackResponse = new JsonPosts().inputStreamToJson(response).toString();
                        Loggers.error("onResponse==ok==" + strFeedBackResponse);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t)
                    {
                        // On a network failure the progress dialog is dismissed; a successful
                        // response is only logged.
                        messageProgressDialog.dismissProgress();
                        Loggers.error("onResponse==fail");
                    }
                });
    }

    //.............. FOLLOWING METHOD IS USED TO SEND THE GIVEN STATUS OBJECT TO THE CLOUD UNDER DEVICE ID 0000
    public static void setStatusaccesToken(JSONObject jsonObject, Context context)
    {
        // Static, so it can be used without an activity; the context is used only to build the
        // Retrofit service. The object's text is parsed into a Gson JsonObject, and the outcome is
        // only logged, never returned.
        String requesetObj_fromDB = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject reqObject = (JsonObject) parser.parse(requesetObj_fromDB);
        RetrofitBuilder builder = new RetrofitBuilder(context);
        BOneServiceApi service = builder.getBuilder().create(BOneServiceApi.class);
        // The defaults from PostDefaults form the base of the request before the id and payload
        // are set.
        SetStatusGsonRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId("0000");
        request.setReqObject(reqObject);
        Loggers.error("sendSecurityStateEvent request sent");

        service.setDeviceGsonStatus(request).enqueue(new retrofit2.Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
            {
                String strFeedBackResponse = new JsonPosts().inputStreamToJson(response).toString();
                Loggers.error("sendSecurityStateEvent response: " + strFeedBackResponse);

                JSONObject jsonObject;
                try
                {
                    jsonObject = new JSONObject(strFeedBackResponse);

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                Loggers.error("sendSecurityStateEvent==fail");
            }
        });

    }
}
