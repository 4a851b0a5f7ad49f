/*
 * Runs the add-device flow for the selected hub. On start it loads that hub's rooms and asks the
 * server for the device count, which becomes the next zero-padded id. Its methods can create a
 * room and then register a device there through Retrofit. After a successful add, the flow moves
 * to setDeviceStatusMethod or setLightsStatusMethod: these write the first status to the local
 * database, post it to the server and report through an optional AddDeviceListener. State passes
 * between steps in public fields (roomId, roomName, deviceName, nodeId and the shared requestObj),
 * which subclasses must fill before the status step. For three category ids, a 90-second timer
 * shows a timeout dialog whose OK leads to close().
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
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
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses gather user input and call one of the addRoom or addDevice variants. The Retrofit
 * callbacks here chain the remaining requests, so the subclass sees only the final result, through
 * its listener or an alert dialog.
 */
public class BaseAddDeviceActivity extends FontActivity {

    public EditText addNewLocationET;
    public BOneServiceApi bOneServiceApi;
    /**
     * Rooms of the selected hub. showDialog indexes this list with the tapped position, so its
     * items array must follow the same order. addRoom puts newly created rooms at index 0.
     */
    public ArrayList<Room> mRoomsArrayList;
    /**
     * One request body shared by every status call on this activity. Keys put by subclasses or
     * earlier calls stay in it; the category switch adds or removes only the keys it names.
     */
    public BOneJson requestObj;
    public Gson gson;
    /**
     * Optional. When it is null, the add methods end in an alert or in silence instead of calling
     * addDeviceStatus.
     */
    private AddDeviceListener addDeviceListener;
    public JsonPosts jsonPosts;
    public SharedPreferences pref_obj;
    /**
     * categoryId comes from the "model" intent extra. It picks the local table name, whether the
     * timer runs, and which status keys are sent.
     */
    public String categoryId, type, categoryMain, deviceSubCat;
    public BOneTCPClient bOneTCPClient;
    /**
     * nodeId is written into the status body as zwave_node_id, zigbee_node_id or mac_id, depending
     * on category. extenderId and extenderIp are sent for one category only.
     */
    public String nodeId, extenderId, extenderIp;
    public boolean isConnectedToHome;
    public String[] rooms;
    /**
     * generateBOneId is filled asynchronously by the count response and stays null until it
     * arrives. addedDeviceId holds the server id from the last successful add, and deleteDevice
     * sends it.
     */
    public String deviceName, roomName, roomId, addedDeviceId, generateBOneId,ssIdName="";
    public String messageDialogTitle;
    /**
     * room is not assigned in this class. close() opens the rooms screen only when a subclass has
     * set it, and it prefers selectedRoom, which the picker and both room-add methods update.
     */
    public Room room, selectedRoom;
    public Object object;
    public MessageAlertDialog messageAlertDialog;
    public MessageProgressDialog messageProgressDialog;
    /**
     * Created only for the timed categories; close() cancels it.
     */
    public CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If extras exist but lack "model", categoryId becomes an empty string.
        if (getIntent().getExtras() != null) {
            categoryId = getIntent().getExtras().getString("model", "");

        }

        // The same "BoneData" preferences supply HubName to setActFeed.
        pref_obj = BaseAddDeviceActivity.this.getSharedPreferences("BoneData", MODE_PRIVATE);
        // Both dialogs are bound to this activity and are reused by every callback below to show
        // results and close progress.
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        // The TCP client is a shared singleton obtained here, not created per activity.
        bOneTCPClient = BOneTCPClient.getInstance();

        // Service used by the add and room calls. The status, feed and delete methods build their
        // own.
        bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        requestObj = new BOneJson();
        gson = new Gson();
        jsonPosts = new JsonPosts();

        // getRooms may return null. That case is replaced just below by an empty list, so the
        // picker and the duplicate-name search always have a list to read.
        mRoomsArrayList = bOneDBHelper.getRooms(Hub.getSelectedHubId());

        if (mRoomsArrayList == null) {
            mRoomsArrayList = new ArrayList<>();
        }
        Loggers.error("hub_id" + Hub.getSelectedHubId());
        // Title used by the alerts raised in the add and room callbacks.
        messageDialogTitle = getResources().getString(R.string.app_name);

        //get device count
        getDeviceCount();

        //adding timer to ensure if the device gets paired within the timeout period
        if (categoryId.equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e") ||
                categoryId.equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")
                || categoryId.equalsIgnoreCase("594655b5-16a7-428c-9855-64532a4d9975")) {
            // Only these three ids start the timer; close() checks the same three before
            // cancelling it.
            startCountDownTimerrr();
        }


    }

    //get device count
    public void getDeviceCount() {
        // Queues the count request on the shared Volley queue. The new id arrives later in
        // generateBOneId, so code must not read that field right after this returns.
        JsonObjectRequest addDeviceReq = getCount();
        // Ten-second initial timeout with at most one retry.
        addDeviceReq.setRetryPolicy(new DefaultRetryPolicy(10000,
                1,
                1.0f));

        BOneApplication.getmRequestQueue().add(addDeviceReq);
    }

    //get the devices count
    private JsonObjectRequest getCount() {
        SharedPreferences pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);
        // The body is only the default request fields from PostDefaults, posted to
        // hub/getDevicesCount. Request errors are ignored by the empty error listener.
        String url = Constants.BASE_URL + "hub/getDevicesCount";
        JSONObject jsonObject = new JSONObject();
        JSONObject defaultReq = PostDefaults.getDefaults();
        return new JsonObjectRequest(Request.Method.POST, url, defaultReq,
                response -> {
                    try {

                        // Without a count field, generateBOneId keeps its previous value.
                        if (response.has("count")) {
                            // The count arrives as a string. A non-numeric value throws
                            // NumberFormatException, which the catch below swallows, so the id
                            // stays unchanged.
                            int count = Integer.parseInt(response.getString("count"));
                            count = count + 1;

                            // Pads the next number to at least four digits. A count of 41 becomes
                            // 42 and then "0042"; 999 becomes "1000"; 12345 becomes "12346" with
                            // no padding.
                            if (count < 10) {
                                //add 3 zeros
                                generateBOneId = "000" + count;
                            } else if (count < 100) {
                                //add 2 zeros
                                generateBOneId = "00" + count;
                            } else if (count < 1000) {
                                //add 1 zero
                                generateBOneId = "0" + count;
                            } else if (count > 999) {
                                //do not add anything
                                generateBOneId = "" + count;
                            }
                            Loggers.error("BONE_ID==" + generateBOneId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                },
                error -> {

                }
        );
    }

    /**
     * Must be set before an add request completes for its callbacks to see the listener.
     */
    public void setAddDeviceListener(AddDeviceListener addDeviceListener) {
        this.addDeviceListener = addDeviceListener;
    }

    /**
     * Posts an activity-feed entry through the same set-status endpoint used for devices, with the
     * fixed id "ACTY" in place of a device id. For type "Room" with roomName Kitchen and HubName
     * Home, the message is 'Kitchen' then the has_been_added_to text then Home. For "Device" it
     * quotes deviceName and roomName. Any other type sends an empty message. The title is the
     * added string plus the type.
     */
    private void setActFeed(String type) {
        String reqString = PostDefaults.getDefaults().toString();
        JsonParser jsonParser = new JsonParser();
        Gson gson = new Gson();
        JsonObject jsonObject;
        SetStatusGsonRequest setStatusRequestObj = gson.fromJson(reqString, SetStatusGsonRequest.class);
        setStatusRequestObj.setDeviceBOneId("ACTY");

        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.added) + " " + type);
        String msg = "";
        if (type.equalsIgnoreCase("Room")) {
            msg = "'" + roomName + "' " + getResources().getString(R.string.has_been_added_to) + " " + pref_obj.getString("HubName", "");
        } else if (type.equalsIgnoreCase("Device")) {
            msg = "'" + deviceName + "' " + getResources().getString(R.string.has_been_added_to) + " '" + roomName + "'";
        }
        actFeed.setMessage(msg);
        actFeed.setTimestamp(Utils.getTimeStamp());
        // Gson serialises the ActFeed and parses it back into a JsonObject so it can be nested as
        // the request object.
        jsonObject = (JsonObject) jsonParser.parse(new Gson().toJson(actFeed));
        setStatusRequestObj.setReqObject(jsonObject);

        RetrofitBuilder routerBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = null;
        bOneServiceApi = routerBuilder.getBuilder().create(BOneServiceApi.class);
        // Reads thermostatId from the feed body only for the log line; an entry built here has no
        // such field set.
        Loggers.error("onRequest==device Id==" + setStatusRequestObj.getReqObject().get("thermostatId"));
        // The response is only logged. The feed does not change the add flow, except that a
        // network failure closes the progress dialog.
        bOneServiceApi.setDeviceGsonStatus(setStatusRequestObj).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + jsonObject.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Registers a device under roomId. On status 1 it stores the returned id in addedDeviceId. For
     * the four ids in the first check it reports straight to the listener; otherwise it posts a
     * device feed entry and the initial status. On any other status it shows the server message. A
     * missing body or a network failure only closes the progress dialog.
     */
    public void addDevice(String bOneDeviceID, String categoryId, String devName, String roomId) {
        // The feed message and the status body read the deviceName field, not the parameter, so it
        // is stored before the request.
        this.deviceName = devName;
        AddDeviceRequest addDeviceRequest = gson.fromJson(jsonPosts.addDevicePost(categoryId, bOneDeviceID, devName, roomId), AddDeviceRequest.class);
        bOneServiceApi.addDevice(addDeviceRequest).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                // Retrofit gives a null body for non-2xx replies. The user then sees the dialog
                // close with no message.
                if (response.body() == null) {
                    Loggers.error("addDevice ==" + response.message());
                    messageProgressDialog.dismissProgress();
                    return;
                }
                Loggers.error("addDevice ==" + response.body().getMessage());
                if (response.body().getStatus() == 1) {
                    addedDeviceId = response.body().getDeviceId();
                    Loggers.error("addedDeviceId" + addedDeviceId);
                    // This check tests the categoryId parameter and needs a listener. Without a
                    // listener, these four ids fall through to the feed and status path.
                    if (addDeviceListener != null && (categoryId.equals("d5c6ec14-881a-4d1a-b38d-7139bebeeaa7") || categoryId.equals("9fe678b2-8463-4ac0-9b40-2381ac9e228c") || categoryId.equals("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") || categoryId.equals("aa47925c-ba21-4960-b105-de1b67223293"))) {
                        addDeviceListener.addDeviceStatus(response.body().getStatus() == 1);
                    } else {
                        setActFeed("Device");
                        // The lights-or-status choice reads the activity's categoryId field, not
                        // the parameter. If the two differ, the paths chosen here and in the check
                        // above can disagree.
                        String currentCategoryId = BaseAddDeviceActivity.this.categoryId;
                        if (currentCategoryId.equals("4d914314-b212-4ab8-bb0a-cef307754321") || currentCategoryId.equals("36bcaaa5-342e-4209-ad49-542bec9e3f38") || currentCategoryId.equals("ca9c0678-708e-4961-8a95-98b81d4fa580") || currentCategoryId.equals("98c05506-14b9-409c-8abd-226170741c40") || currentCategoryId.equals("64e1465b-2509-4a39-9a53-bbbd14869aaa")
                                || currentCategoryId.equals("e857fda2-3d8b-4d01-a158-150b30fa0ecb") || currentCategoryId.equals("78eec792-fe66-41c7-be0f-ff1e958d4b46") || currentCategoryId.equals("e1ce15b4-e580-4388-8bf9-6f6504f1c43a") || currentCategoryId.equals("2a276e95-0003-434b-ac68-142b8ee0100c")
                                || currentCategoryId.equals("31e1b8db-1a2e-4a00-aece-d932f0bbe151") || currentCategoryId.equalsIgnoreCase("0fedfb8b-b410-4278-9dd3-057a4834b768") || currentCategoryId.equalsIgnoreCase("af28faf1-ca9f-4c56-b4d3-d197a80d427b")) {
                            // These ids send requestObj as it already stands, without the
                            // per-category keys that setDeviceStatusMethod would set.
                            setLightsStatusMethod(bOneDeviceID);
                        } else {
                            setDeviceStatusMethod(bOneDeviceID);
                        }
                    }

                } else {

                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<AddDeviceResponse> call, Throwable t) {
                Loggers.error("addDevice==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Same endpoint as addDevice, but the body also carries the key count and protocol. On success
     * it always posts a device feed entry, then either reports to the listener or shows the server
     * message itself; it never posts an initial status. deviceName is not updated here, so the
     * feed uses whatever the field already holds.
     */
    public void addDeviceForRemote(String bOneDeviceID, String categoryId, String devName, String roomId, Integer keys_count, String protocol) {
        AddDeviceRequest addDeviceRequest = gson.fromJson(jsonPosts.addDevicePostForRemotes(categoryId, bOneDeviceID, devName, roomId, keys_count, protocol), AddDeviceRequest.class);
        bOneServiceApi.addDevice(addDeviceRequest).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                if (response.body() == null) {
                    Loggers.error("addDevice ==" + response.message());
                    messageProgressDialog.dismissProgress();
                    return;
                }
                Loggers.error("addDevice For Remotes==" + response.body().getMessage() + response.message());
                if (response.body().getStatus() == 1) {
                    addedDeviceId = response.body().getDeviceId();
                    Loggers.error("addedDeviceId==" + addedDeviceId);
                    setActFeed("Device");
                    if (addDeviceListener != null) {
                        addDeviceListener.addDeviceStatus(response.body().getStatus() == 1);
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    }

                } else {

                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<AddDeviceResponse> call, Throwable t) {
                Loggers.error("addDevice==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Same flow as addDeviceForRemote, with the body from addDevicePostForLinkeyLockDirect. Note
     * the parameter order: roomId comes before categoryId, unlike the other add methods.
     */
    public void addDeviceForLinkeyDirect(String bOneDeviceID, String roomId, String categoryId, String devName, String protocol) {
        AddDeviceRequest addDeviceRequest = gson.fromJson(jsonPosts.addDevicePostForLinkeyLockDirect(bOneDeviceID, roomId, categoryId, devName, protocol), AddDeviceRequest.class);
        bOneServiceApi.addDevice(addDeviceRequest).enqueue(new Callback<AddDeviceResponse>() {
            @Override
            public void onResponse(Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                if (response.body() == null) {
                    Loggers.error("addDevice ==" + response.message());
                    messageProgressDialog.dismissProgress();
                    return;
                }
                Loggers.error("addDevice For LinkeyDirect==" + response.body().getMessage() + response.message());
                if (response.body().getStatus() == 1) {
                    addedDeviceId = response.body().getDeviceId();
                    Loggers.error("addedDeviceId==" + addedDeviceId);
                    setActFeed("Device");
                    if (addDeviceListener != null) {
                        addDeviceListener.addDeviceStatus(response.body().getStatus() == 1);
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    }

                } else {

                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    messageProgressDialog.dismissProgress();
                }
            }

            @Override
            public void onFailure(Call<AddDeviceResponse> call, Throwable t) {
                Loggers.error("addDevice==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Stores and posts the first status of a newly added device. It fills the shared requestObj
     * with node id, name, room and notify_me, and adjusts keys per category. It then inserts the
     * row into the table DBTableNames gives for categoryId and sends the same object to the
     * server. The listener gets true only when the reply's status reads "1". On false, an alert's
     * OK refreshes the count, deletes the device on the server and finishes the activity.
     */
    public void setDeviceStatusMethod(String b_one_id) {
        //for each category set the initial values in the local DB and on the server for the first add
        String dbTableName = DBTableNames.getTableName(categoryId);
        // These four puts run before the switch so each case only has to remove or replace what it
        // does not want. Any key a case adds stays in requestObj for later calls on this activity.
        requestObj.put("zwave_node_id", nodeId);
        requestObj.put("device_name", deviceName);
        requestObj.put("room_name", roomName);
        requestObj.put("notify_me", "0");

        // A switch on String compares with equals, so these ids match case-sensitively, unlike the
        // equalsIgnoreCase checks in onCreate and close. An id not listed keeps just the four
        // default keys.
        switch (categoryId) {
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
            case "8a4b09c3-1978-468d-a441-763fe8019d83": {
                // For these ids, notify_me is replaced by alarm_when_arm set to ON.
                requestObj.put("alarm_when_arm", "ON");
                requestObj.remove("notify_me");
                break;
            }
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
            case "44758949-cf68-43dd-98db-c51584780933":
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
            case "161aa826-9e0d-4a98-9e77-0a4369000982": {
                requestObj.remove("notify_me");
                break;
            }
            case "009f84e9-d051-4341-b461-0f94080391ed":
            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110": {
                requestObj.remove("notify_me");
                // Starts with a 60 Min report frequency and a zero energy total. The next case
                // sets exactly the same keys.
                requestObj.put("report_frequency", "60 Min");
                requestObj.put("energy_so_far", "0.000");
                break;
            }
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91": {
                requestObj.remove("notify_me");
                requestObj.put("report_frequency", "60 Min");
                requestObj.put("energy_so_far", "0.000");
                break;
            }
            case "a36675f4-6d61-4766-9d6b-b84927994319":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef": {
                // Same energy defaults as the two cases above, but notify_me is kept here.
                requestObj.put("report_frequency", "60 Min");
                requestObj.put("energy_so_far", "0.000");
                break;
            }
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
            case "01592953-5fd4-4836-af6a-6c615f1dff9f": {
                requestObj.put("report_frequency", "60 Min");
                requestObj.put("report_change_of_humidity", "5 %");
                // The temperature threshold joins 1, the degree_sign string resource and C, so its
                // text depends on that resource.
                requestObj.put("report_change_of_temperature", "1 " + getString(R.string.degree_sign) + "C");
                requestObj.put("report_change_of_lux", "60 LUX");
                break;
            }
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109": {
                // This single id gets separate lux and temperature frequencies instead of
                // report_frequency, and keeps notify_me.
                requestObj.put("report_frequency_of_lux", "60 Min");
                requestObj.put("report_frequency_of_temp", "60 Min");
                requestObj.put("report_change_of_temperature", "1 " + getString(R.string.degree_sign) + "C");
                requestObj.put("report_change_of_lux", "60 LUX");
                break;
            }
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d": {
                //two switches
                requestObj.remove("notify_me");
                // One zero energy total per switch. The report frequency here is written "30
                // Minutes", not in the "60 Min" form used by the cases above.
                requestObj.put("switch_one_energy_so_far", "0.000");
                requestObj.put("switch_two_energy_so_far", "0.000");
                requestObj.put("report_frequency", "30 Minutes");
                break;
            }
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5": {
                //three switches
                requestObj.remove("notify_me");
                requestObj.put("switch_one_energy_so_far", "0.000");
                requestObj.put("switch_two_energy_so_far", "0.000");
                requestObj.put("switch_three_energy_so_far", "0.000");
                requestObj.put("report_frequency", "30 Minutes");
                break;
            }
            case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
            case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
            case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d": {
                requestObj.put("energy_so_far", "0.000");
                // The same nodeId moves from zwave_node_id to zigbee_node_id, and the energy total
                // starts at zero.
                if (requestObj.has("zwave_node_id")) {
                    requestObj.remove("zwave_node_id");
                }
                requestObj.put("zigbee_node_id", nodeId);
                break;
            }
            case "3ffcf00a-a76e-4446-85a9-250eb806efec":
            case "5a364249-675b-4a8f-b3be-5e8d94112f56":
            case "f45afd43-bd3e-4cda-831a-e6b988460254":
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
            case "e77961fa-0dbc-477f-835a-182bfa379520": {
                //Zigbee devices use the zigbee node id
                if (requestObj.has("zwave_node_id")) {
                    requestObj.remove("zwave_node_id");
                }
                // Same key swap as the case above, without an energy total; notify_me is kept.
                requestObj.put("zigbee_node_id", nodeId);
                break;
            }
            case "16608d9b-418e-43c0-9e9b-4cc9766a567f": {
                if (requestObj.has("zwave_node_id")) {
                    requestObj.remove("zwave_node_id");
                }
                if (requestObj.has("notify_me")) {
                    requestObj.remove("notify_me");
                }
                // The extender category drops both zwave_node_id and notify_me. It sends
                // extenderId and extenderIp, and repeats room_name along with room_id.
                requestObj.put("extender_id", extenderId);
                requestObj.put("ip_address", extenderIp);
                requestObj.put("room_name", roomName);
                requestObj.put("room_id", roomId);
                break;

            }
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
            case "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4":
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
            case "594655b5-16a7-428c-9855-64532a4d9975": {
                //these devices are identified by their MAC address
                if (requestObj.has("zwave_node_id")) {
                    requestObj.remove("zwave_node_id");
                }
                // nodeId is sent as mac_id for these ids. Three of them are also the timed
                // categories started in onCreate.
                requestObj.put("mac_id", nodeId);
                break;
            }
        }
        // Added after the switch, so the B-One id is present in both the local row and the server
        // body whatever the category.
        requestObj.put("device_b_one_id", b_one_id);
        // The local row is written before any server reply, so it exists even when the post fails.
        bOneDBHelper.insertDeviceStatus(dbTableName, b_one_id, requestObj);
        String reqStatus = requestObj.toString();
        // requestObj is turned into text and parsed into a Gson JsonObject because
        // SetStatusGsonRequest carries a Gson tree.
        JsonObject status = (JsonObject) new JsonParser().parse(reqStatus);
        RetrofitBuilder routerBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = routerBuilder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(b_one_id);
        setStatusGsonRequest.setReqObject(status);
        Loggers.error("setDeviceStatusMethod req obj= " + requestObj);
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                // The reply is converted to JSON, back to text, and parsed again with org.json. A
                // parse failure leaves jsonObject null, and the listener is then not called.
                String reqStatus = jsonPosts.inputStreamToJson(response).toString();

                Loggers.error("setDeviceStatus: " + reqStatus);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(reqStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The progress dialog closes before the result is reported, whether or not a
                // listener exists.
                messageProgressDialog.dismissProgress();
                if (addDeviceListener != null && jsonObject!=null) {
                    // optString returns the field as text, so a numeric 1 and a string "1" both
                    // succeed. A missing field gives an empty string and counts as failure.
                    Boolean success = jsonObject.optString("status").equals("1");

                    addDeviceListener.addDeviceStatus(success);

                    if(!success){
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name)
                                ,getResources().getString(R.string.could_not_add_device_error));
                        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                messageAlertDialog.dismissAlert();

                                // finish() runs straight after the count and delete requests are
                                // queued, and those requests complete on their own.
                                getDeviceCount();
                                deleteDevice();
                                finish();
                            }
                        });

                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the dialog; the local row written above stays.
                Loggers.error("setDeviceStatus==fail");

                messageProgressDialog.dismissProgress();

            }
        });
    }
    /**
     * Puts addedDeviceId into the body as device_id and sends generateBOneId as the B-One id, so
     * both come from the current add flow. The reply is ignored; only a failure is logged and
     * closes the progress dialog.
     */
    private void deleteDevice(){
        RetrofitBuilder routerBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = routerBuilder.getBuilder().create(BOneServiceApi.class);


        JSONObject deleteReqJson = new JSONObject();
        try {
            deleteReqJson.put("device_id",addedDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String reqStatus = deleteReqJson.toString();
        JsonObject status = (JsonObject) new JsonParser().parse(reqStatus);

        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(generateBOneId);
        setStatusGsonRequest.setReqObject(status);
        Loggers.error("deleteDevice Request = " + deleteReqJson);
        bOneServiceApi.deleteDevice(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();

            }
        });

    }

    /**
     * Shorter form of setDeviceStatusMethod. It adds only device_b_one_id to whatever requestObj
     * already holds, writes the local row first, and posts the same object. The listener gets the
     * status comparison directly, with no failure alert and no server delete.
     */
    public void setLightsStatusMethod(String b_one_id) {
        String dbTableName = DBTableNames.getTableName(categoryId);
        requestObj.put("device_b_one_id", b_one_id);
        bOneDBHelper.insertDeviceStatus(dbTableName, b_one_id, requestObj);
        String reqStatus = requestObj.toString();

        Loggers.error(reqStatus);

        JsonObject status = (JsonObject) new JsonParser().parse(reqStatus);

        RetrofitBuilder routerBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = routerBuilder.getBuilder().create(BOneServiceApi.class);
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(b_one_id);
        setStatusGsonRequest.setReqObject(status);
        Loggers.error("setDeviceStatusMethod req obj= " + requestObj);
        bOneServiceApi.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                String reqStatus = jsonPosts.inputStreamToJson(response).toString();

                Loggers.error("setDeviceStatus: " + reqStatus);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(reqStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // As in setDeviceStatusMethod, progress closes before the listener runs, and a
                // null parse result skips the listener.
                messageProgressDialog.dismissProgress();
                if (addDeviceListener != null && jsonObject!=null) {

                    addDeviceListener.addDeviceStatus(jsonObject.optString("status").equals("1"));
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
     * Creates a room, then adds the device into it. On success the new room becomes selectedRoom,
     * goes to the front of mRoomsArrayList and into the local database, and a room feed entry is
     * posted before addDevice runs. If the server reports a duplicate name, the cached list is
     * searched by exact name and the device goes into the matching room. With no match, the server
     * message is shown.
     */
    public void addRoom(String deviceBOneID, String categoryId, String deviceName, String roomNameText, String type) {
        AddRoomRequest addRoomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomNameText, type), AddRoomRequest.class);
        bOneServiceApi.addRoom(addRoomRequest).enqueue(new Callback<AddRoomResponse>() {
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
                    room.setRoomName(roomNameText);
                    room.setHub_id(Hub.getSelectedHubId());

                    selectedRoom = room;

                    if (mRoomsArrayList != null) {
                        mRoomsArrayList.add(0, room);

                    } else {
                        mRoomsArrayList = new ArrayList<>();
                        mRoomsArrayList.add(0, room);
                    }
                    roomId = response.body().getRoomId();
                    roomName = roomNameText;
                    bOneDBHelper.insertRoomData(room);
                    setActFeed("Room");
                    addDevice(deviceBOneID, categoryId, deviceName, roomId);

                } else if (response.body().getMessage().contains("Room Name already exists")) {
                    // Names are compared with equals, so a cached name that differs only in case
                    // does not match.
                    for (Room room : mRoomsArrayList) {
                        if (room.getRoomName().equals(roomNameText)) {
                            roomId = room.getRoomId();
                            roomName = roomNameText;
                            selectedRoom = room;
                            addDevice(deviceBOneID, categoryId, deviceName, roomId);
                            return;

                        }
                    }
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());

                } else {

                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    // In the generic error branch, the cancel button is hidden after the alert is
                    // shown.
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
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
     * Same as addRoom, but the room is created with type "none" and the flow continues with
     * addDeviceForRemote, always using the fixed protocol string "Infrared".
     */
    public void addRoomForRemote(String deviceBOneID, String categoryId, String deviceName, String roomNameText, int keys_count, String protocol) {
        AddRoomRequest addRoomRequest = gson.fromJson(jsonPosts.addRoomsPost(roomNameText, "none"), AddRoomRequest.class);
        bOneServiceApi.addRoom(addRoomRequest).enqueue(new Callback<AddRoomResponse>() {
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
                    room.setRoomName(roomNameText);
                    room.setHub_id(Hub.getSelectedHubId());

                    selectedRoom = room;

                    if (mRoomsArrayList != null) {
                        mRoomsArrayList.add(0, room);

                    } else {
                        mRoomsArrayList = new ArrayList<>();
                        mRoomsArrayList.add(0, room);
                    }
                    roomId = response.body().getRoomId();
                    roomName = roomNameText;
                    bOneDBHelper.insertRoomData(room);
                    setActFeed("Room");
                    addDeviceForRemote(deviceBOneID, categoryId, deviceName, roomId, keys_count, "Infrared");

                } else if (response.body().getMessage().contains("Room Name already exists")) {
                    for (Room room : mRoomsArrayList) {
                        if (room.getRoomName().equals(roomNameText)) {
                            roomId = room.getRoomId();
                            roomName = roomNameText;
                            selectedRoom = room;
                            addDeviceForRemote(deviceBOneID, categoryId, deviceName, roomId, keys_count, "Infrared");
                            return;

                        }
                    }
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());

                } else {

                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, response.body().getMessage());
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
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
     * Shows items in a list dialog. On a tap, the text and index tag go to textView, and the room
     * at the same index in mRoomsArrayList becomes the selection. items must therefore be built
     * from that list in the same order. roomName takes the displayed text, not the Room object's
     * own name.
     */
    public void showDialog(final TextView textView, final String[] items) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(BaseAddDeviceActivity.this);
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                final String selectedText = items[item];
                textView.setText(selectedText);
                textView.setTag(item);
                selectedRoom = mRoomsArrayList.get(item);
                roomId = mRoomsArrayList.get(item).getRoomId();
                roomName = selectedText;
            }
        });

        //Create alert dialog object via builder
        AlertDialog alertDialogObject = dialogBuilder.create();

        //Show the dialog
        alertDialogObject.show();

    }

    /**
     * Leaves the add flow: stops the pairing timer, closes the progress dialog, then opens the
     * rooms screen when room is set, otherwise the devices screen.
     */
    public void close() {
        // Stops the pairing timer so its timeout dialog does not appear after leaving; the timer
        // is cancelled here for the three timed categories.
        if (categoryId.equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e") || categoryId.equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16") || categoryId.equalsIgnoreCase("594655b5-16a7-428c-9855-64532a4d9975")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        Loggers.error("closing the activity");
        messageProgressDialog.dismissProgress();
        // selectedRoom wins over room, so the rooms screen opens on the room picked or created
        // here.
        if (room != null) {
            MainActivity.gotoRooms(this, selectedRoom != null ? selectedRoom : room);

        } else {
            Loggers.error("closing the activity");
            MainActivity.gotoDevices(BaseAddDeviceActivity.this);
        }
    }

    /**
     * Interval equals total time (90000 ms), so onTick does nothing and only onFinish matters, 90
     * seconds after start. Each call assigns a new timer to countDownTimer, and that is the one
     * close() can cancel.
     */
    public void startCountDownTimerrr() {
        countDownTimer = new CountDownTimer(90000, 90000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The timeout alert has only an OK button. Its handler runs close(), which cancels
                // the already-finished timer and navigates away.
                messageAlertDialog.showAlertMessage(getString(R.string.ble_timeout),
                        getString(R.string.ble_addition_timeout));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                    close();
                });

            }
        }.start();
    }
}
