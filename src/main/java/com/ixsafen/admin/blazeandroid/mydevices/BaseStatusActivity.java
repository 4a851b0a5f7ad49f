/*
 * Shows one device's status and keeps it in step with the hub and the cloud. onCreate reads the
 * device ids from the intent extras and builds the handler, TCP client, dialogs and polling task.
 * onResume loads statusObj from the local database, works out nodeId from the category id, and
 * sends the first hub requests over the TCP client. When the hub cannot be reached directly, a
 * cloud "meter_report" event is sent and mHandler polls for the latest status up to three times
 * per start, until stopRepeatingTask cancels it. statusObj is written back to the database on
 * every stop and can be pushed to the cloud through Retrofit.
 */
package com.ixsafen.admin.blazeandroid.mydevices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatus;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.NetworkStateListener;
import com.ixsafen.admin.blazeandroid.interfaces.SetEventListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.MyDeviceMetersHistory;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.NetworkChangeListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint({"SimpleDateFormat", "Registered"})
public class BaseStatusActivity extends FontActivity implements BOneTCPClient.ConnectionListener, SetEventListener, NetworkStateListener {

    public static final String KEY_SEND_EVENT_STATUS = "SEND_EVENT_STATUS";
    public static final String KEY_IS_SEND_EVENT_SUCCESS = "IS_SEND_EVENT_SUCCESS";
    // Milliseconds between runs of mHandlerTask; sendEventToCloudForMeterReport also passes it to
    // the progress dialog.
    public static final int INTERVAL = 3000;
    // Both history screens use this request code; onActivityResult only hands the result to super.
    private static final int HISTORY_REQUEST_CODE = 17;
    public final int AFTER_INTERVAL = 5000;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    public EmptyProgressDialog pDialog;
    // Thermostat unit read in onCreate from the "BoneData" preferences key "thermostattemp", "F"
    // when unset.
    public String tempType;
    public JSONObject sendEventstatusObj;
    public BOneTCPClient bOneTCPClient;
    public String boneid, categoryid, devicename;
    // shouldRepeatOnce is read only in onCreate, so it must already be true before onCreate runs
    // to have any effect.
    public boolean hubStatus, shouldRepeatOnce;
    public String deviceid;
    // Comes from the connected model in onCreate and is resolved again by category in onResume;
    // when empty, the two status requests return without sending.
    public String nodeId;
    public String tableName, roomName;
    // Loaded in onResume; updateStatusIntoDB stores it and updateStatusToCloud sends it.
    public BOneJson statusObj;
    public Handler mHandler;
    public Runnable mHandlerTask;
    public ConnectedDeviceModel connectedDeviceModel;
    private BOneControlCommands bOneControlCommands;
    private MessageAlertDialog alertDialog;
    private NetworkChangeListener networkChangeListener;
    // A single instance, so stopRepeatingTask can remove a delayed start posted by
    // sendEventToCloudForMeterReport.
    private final Runnable startPollingRunnable = this::startRepeatingTask;
    // Fetches done in the current polling cycle; startRepeatingTask resets it to 0 and the task
    // fetches only while it is below 3.
    private int count = 0;

    // Sends the request only when the connect callback reports 1; any other result sends nothing.
    // The request is tagged "ZGI" and carries the selected hub, boneid and nodeId.
    public void getDeviceLatestStatusFromHub() {
        if (nodeId.isEmpty()) {
            return;
        }
        bOneTCPClient.connect(result -> {
            if (result == 1) {
                // A fresh command builder is made here rather than using the field.
                BOneControlCommands bOneControlCommands = new BOneControlCommands();
                ByteBuffer buffer = bOneControlCommands.getCurrentDeviceStatus(Hub.getSelectedHubId(), "ZGI", boneid, nodeId);
                try {
                    bOneTCPClient.send(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Same as getDeviceLatestStatusFromHub, except that the request is tagged "ZGS".
    public void getDimmerLatestStatusFromHub() {
        if (nodeId.isEmpty()) {
            return;
        }
        bOneTCPClient.connect(result -> {
            if (result == 1) {
                BOneControlCommands bOneControlCommands = new BOneControlCommands();
                ByteBuffer buffer = bOneControlCommands.getCurrentDeviceStatus(Hub.getSelectedHubId(), "ZGS", boneid, nodeId);
                try {
                    bOneTCPClient.send(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // No nodeId check here; clientid and attrib go into the request after a fixed "0".
    public void getZigbeeDeviceInfo(String clientid,String attrib) {
        bOneTCPClient.connect(result -> {
            if (result == 1) {
                ByteBuffer buffer = bOneControlCommands.ZigBeeSwitchAllInfo(Hub.getSelectedHubId(), boneid, nodeId, "0",clientid,attrib);
                try {
                    bOneTCPClient.send(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Note the argument order: attrib comes before clientid here, the reverse of
    // getZigbeeDeviceInfo.
    public void configurationZigbeeDevice(String clientid,String attrib) {
        bOneTCPClient.connect(result -> {
            if (result == 1) {
                ByteBuffer buffer = bOneControlCommands.ZigBeeReportsConfiguration(Hub.getSelectedHubId(), boneid, nodeId, attrib,clientid);
                try {
                    bOneTCPClient.send(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Three outcomes. With no network, an alert is shown. With the hub connected and a connect
    // result of 1, a refresh command is sent. Otherwise the request falls back to the cloud
    // meter-report event.
    public void refreshValues() {
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(result -> {

                    if (result == 1) {
                        ByteBuffer buffer = bOneControlCommands.refreshValues(Hub.getSelectedHubId(), boneid, nodeId);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        // A failed TCP connect takes the same cloud path as a disconnected hub.
                        sendEventToCloudForMeterReport();
                    }
                });
            } else {
                sendEventToCloudForMeterReport();
            }

        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    // Same flow as refreshValues, but sends the refreshPower command.
    public void refreshPowerValue() {
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(result -> {

                    if (result == 1) {
                        ByteBuffer buffer = bOneControlCommands.refreshPower(Hub.getSelectedHubId(), boneid, nodeId);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        sendEventToCloudForMeterReport();
                    }
                });
            } else {
                sendEventToCloudForMeterReport();
            }

        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    // Only when Hub.getHubStatus() is true. It shows the progress dialog for INTERVAL ms, sends a
    // "meter_report" event with "TRUE", and starts polling 2000 ms later. Fetches then happen at
    // about 2000, 5000 and 8000 ms after the call.
    public void sendEventToCloudForMeterReport() {
        if (Hub.getHubStatus()) {
            pDialog.showProgressDialog(INTERVAL);
            new SendEventAsyncTask(this,boneid, "TRUE", "meter_report").execute();
            mHandler.postDelayed(startPollingRunnable, 2000L);
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras these fields stay null; with extras, any missing key becomes "".
        if (getIntent().getExtras() != null) {
            deviceid = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            boneid = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            roomName = getIntent().getExtras().getString("roomName", "");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }
        networkChangeListener = new NetworkChangeListener();
        // With no model passed, nodeId stays null until onResume resolves it.
        if (connectedDeviceModel != null) {
            nodeId = connectedDeviceModel.getNodeId();
        }
        sendEventstatusObj = new JSONObject();


        if (roomName == null) {
            roomName = "";
        }

        // tableName is set only when a category id was passed; the database calls depend on it.
        if (categoryid != null) {
            tableName = DBTableNames.getTableName(categoryid);
        }

        bOneControlCommands = new BOneControlCommands();
        alertDialog = new MessageAlertDialog(this);
        alertDialog.setCancelButtonVisibility(View.GONE);
        mHandler = new Handler();

        if (shouldRepeatOnce) {
            count = 2;
        }

        // re-posts itself every INTERVAL ms; fetches the latest status at most three times per start
        mHandlerTask = () -> {
            if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
                if (count < 3) {
                    Loggers.error("Loop outside after click: " + count);
                    count++;
                    // The fetch is skipped for this one category, but the loop below still
                    // re-posts.
                    if (!categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                        new GetLatestStatus(this, boneid, categoryid);
                    }
                }
            }
            // This sits outside both checks, so the task keeps re-posting after the third fetch
            // and while offline; only stopRepeatingTask ends it.
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        };

        tempType = getSharedPreferences("BoneData", Context.MODE_PRIVATE).getString("thermostattemp", "F");

        // The client's connection listener is set to this screen in onStart, each time it becomes
        // visible.
        bOneTCPClient = BOneTCPClient.getInstance();
        pDialog = new EmptyProgressDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        bOneTCPClient.setConnectionListener(this);
    }

    // Clears pending callbacks before running the task, so repeated calls never leave two chains
    // posting every INTERVAL. The task runs at once, giving its first fetch immediately.
    public void startRepeatingTask() {

        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            count = 0;
            stopRepeatingTask();
            mHandlerTask.run();
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
        }
    }

    // Removes the running loop and any delayed start that has not fired yet.
    public void stopRepeatingTask() {
        mHandler.removeCallbacks(mHandlerTask);
        mHandler.removeCallbacks(startPollingRunnable);
    }

    @Override
    public void onBackPressed() {
        stopRepeatingTask();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops and statusObj is saved each time the screen leaves view.
        stopRepeatingTask();
        updateStatusIntoDB();

    }

    // Removes "security_mode" from the in-memory object as well, so it stays absent after the
    // save.
    public void updateStatusIntoDB() {
        if (statusObj.has("security_mode")) {
            statusObj.remove("security_mode");
        }
        bOneDBHelper.insertDeviceStatus(tableName, boneid, statusObj);
    }

    // Does nothing at all for the one excluded category, not even the database save. Otherwise it
    // saves first and reaches the network only when sendstatus is true.
    public void updateStatusToCloud(boolean sendstatus) {
        if (categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            return;
        }
        updateStatusIntoDB();
        if (!sendstatus) {
            return;
        }

        BOneServiceApi api = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        // The request starts from the PostDefaults JSON parsed through Gson; the device id and
        // body are set on top.
        final SetStatusGsonRequest request = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(boneid);

        String jsonStr = statusObj.toString();
        Loggers.error("jsonStr:-:" + jsonStr);

        // statusObj is carried into Gson's JsonObject by way of its string form.
        request.setReqObject((JsonObject) new JsonParser().parse(jsonStr));

        Call<ResponseBody> call = api.setDeviceGsonStatus(request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response is parsed only to log it; nothing is updated from it.
                JSONObject responseObj = new JsonPosts().inputStreamToJson(response);
                Loggers.error("onResponse==ok==" + responseObj.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
    }

    // The base listener callbacks do nothing beyond logging.
    @Override
    public void onResponse(String[] response) {
        Loggers.error("Base onResponse");
    }

    @Override
    public void onResult(boolean isSuccess, JSONObject obj) {

    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String command) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    // The "DeviceId" extra holds nodeId, not deviceid.
    public void onSettingMeterButtonClicked() {
        Intent historyIntent = new Intent(this, MyDeviceMetersHistory.class);
        historyIntent.putExtra("bOneId", boneid);
        historyIntent.putExtra("devicename", devicename);
        historyIntent.putExtra("DeviceId", nodeId);
        historyIntent.putExtra("CategoryId", categoryid);
        historyIntent.putExtra("connectedDeviceModel", connectedDeviceModel);
        startActivityForResult(historyIntent, HISTORY_REQUEST_CODE);
    }

    public void onSettingButtonClicked() {
        // Same extras as onSettingMeterButtonClicked, but opens the device history screen.
        Intent historyIntent = new Intent(this, MyDevicesDeviceHistoryActivity.class);
        historyIntent.putExtra("bOneId", boneid);
        historyIntent.putExtra("devicename", devicename);
        historyIntent.putExtra("DeviceId", nodeId);
        historyIntent.putExtra("CategoryId", categoryid);
        historyIntent.putExtra("connectedDeviceModel", connectedDeviceModel);
        startActivityForResult(historyIntent, HISTORY_REQUEST_CODE);
    }

    // Sends a body holding only outside_temperature for the given boneid, which shadows the field.
    // Both callbacks ignore the result.
    public void setStatusOutsideTemp(String boneid, String outside_temperature) {
        final JsonParser parser1 = new JsonParser();
        final Gson gson = new Gson();
        final SetStatusGsonRequest request = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        request.setDeviceBOneId(boneid);

        JSONObject obj = new JSONObject();
        try {
            obj.put("outside_temperature", outside_temperature);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObject object1 = (JsonObject) parser1.parse(obj.toString());
        request.setReqObject(object1);
        final BOneServiceApi api = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Call<ResponseBody> call = api.setDeviceGsonStatus(request);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // code and error are unused. With the hub connected, polling stops. Otherwise polling starts,
    // except for one category.
    @Override
    public void onNetworkChange(int code, String error) {
        if (Hub.isConnected()) {
            stopRepeatingTask();
        } else {
            if (!categoryid.equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                startRepeatingTask();
            }
        }
    }

    @Override
    protected void onResume() {
        // Registration here pairs with unRegister in onPause.
        super.onResume();
        if (networkChangeListener != null) {
            networkChangeListener.register(this);
        }

        // If the lookup throws, statusObj keeps its earlier value, which is null on the first
        // resume.
        try {
            statusObj = bOneDBHelper.getDeviceStatus(tableName, boneid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new object holds only device_b_one_id. Every optString lookup on it yields "". In the
        // default branch a node id already taken from the model is kept.
        if (statusObj == null) {
            statusObj = new BOneJson();
            statusObj.put("device_b_one_id", boneid);
            switch (categoryid) {
                case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                case "594655b5-16a7-428c-9855-64532a4d9975":
                case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                    nodeId = statusObj.optString("mac_id", "");
                    break;
                default:
                    if (nodeId == null) {
                        nodeId = statusObj.optString("zwave_node_id", "");
                    }
                    break;
            }
        }

        // For the first five categories, nodeId is read from "mac_id" and no hub request is sent.
        // The other cases fill an empty nodeId from "zwave_node_id" or "zigbee_node_id", copy it
        // to connectedDeviceModel and query the hub.
        switch (categoryid) {
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
            case "594655b5-16a7-428c-9855-64532a4d9975":
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                nodeId = statusObj.optString("mac_id", "");
                break;
            // These two cases also copy nodeId into deviceid before the "ZGS" request.
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zwave_node_id", "");
                }
                deviceid = nodeId;
                connectedDeviceModel.setNodeId(nodeId);
                getDimmerLatestStatusFromHub();
                break;
            // This case leaves connectedDeviceModel untouched and sends one info request with "0A"
            // and "00".
            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                getZigbeeDeviceInfo("0A","00");
                break;
            // nodeId falls back to "zwave_node_id" and a "ZGS" status request follows; deviceid is
            // not changed.
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
            case "2e517197-d388-4544-abb3-51bee372fd3a":
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
            case "b832c487-cdca-4804-a504-faced9dd97dd":
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
            case "44758949-cf68-43dd-98db-c51584780933":
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "009f84e9-d051-4341-b461-0f94080391ed":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zwave_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getDimmerLatestStatusFromHub();
                break;

            // Three info requests are staggered at 0, 1500 and 3000 ms with attributes "00",
            // "0211" and "0311". Each goes through its own connect callback.
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getZigbeeDeviceInfo("01","00");
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0211"), 1500);
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0311"),3000);
                break;

            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getZigbeeDeviceInfo("01","00");
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0201"), 1500);
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0301"),3000);
                break;

            // Same staggering as the cases above, but every request uses "FF" in place of "01".
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getZigbeeDeviceInfo("FF","00");
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("FF","0202"), 1500);
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("FF","0302"),3000);
                break;


            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getZigbeeDeviceInfo("01","00");
                break;

            // Only two requests here, at 0 and 1500 ms.
            case "f45afd43-bd3e-4cda-831a-e6b988460254":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getZigbeeDeviceInfo("01","07020");
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0701"), 1500);
                break;

            // Three requests at 0, 1500 and 3000 ms; the third repeats the "0701" attribute of the
            // case above.
            case "e77961fa-0dbc-477f-835a-182bfa379520":
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zigbee_node_id", "");
                }
                connectedDeviceModel.setNodeId(nodeId);
                getZigbeeDeviceInfo("01","07020");
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0703"), 1500);
                new Handler().postDelayed(() -> getZigbeeDeviceInfo("01","0701"),3000);
                break;

            // Falls back to "zwave_node_id", sets deviceid, and sends a "ZGI" request for every
            // category except the excluded one.
            default:
                if (nodeId.equals("")) {
                    nodeId = statusObj.optString("zwave_node_id", "");
                }
                deviceid = nodeId;
                connectedDeviceModel.setNodeId(nodeId);
                if (!categoryid.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
                    getDeviceLatestStatusFromHub();
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeListener != null) {
            networkChangeListener.unRegister();
        }
    }
}
