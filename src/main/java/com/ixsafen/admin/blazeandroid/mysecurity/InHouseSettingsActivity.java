/*
 * Shows the selected hub's Z-Wave security devices, grouped by subcategory name, and lets the user
 * switch each device's in-house security mode. onCreate loads the devices from the local database,
 * fills in each one's security mode and node id from its stored status, then groups and sorts them
 * for the expandable list. A switch toggle goes from onSecurityModeChanged to setSecurityState,
 * which sends a command to the hub over the shared TCP client and waits with a progress dialog and
 * timer. The hub's reply arrives in onResponse, which updates the database and adapter and then
 * posts the new status to the server through setDeviceStatus.
 */
package com.ixsafen.admin.blazeandroid.mysecurity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.MySecurityDevicesAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.InHouseConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InHouseSettingsActivity extends FontActivity implements
        SecurityModeChangeListener, BOneTCPClient.ConnectionListener {
    /**
     * Device whose switch was last toggled, later replaced by the model that adapter.changeState
     * returns; setDeviceStatus and updateStatusIntoDB read it.
     */
    private ConnectedDeviceModel connectedDeviceModel;
    private BOneTCPClient bOneTCPClient;
    private MessageAlertDialog alertDialog;
    /**
     * Sixty-second timeout started in setSecurityState and cancelled by a hub reply or by
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Switch whose change is in flight; setSecurityState copies it so the timeout and failure
     * paths can reset it.
     */
    private CompoundButton compoundBtn;
    private MessageProgressDialog messageProgressDialog;
    /**
     * Static, so it is shared by every instance of this activity; sendSecurityStateEvent sends its
     * toString form.
     */
    private static final Set<String> securityBoneIds = new HashSet<String>();
    private int isFirst;
    private int deviceCount;
    /**
     * Set by setDeviceStatus just before updateStatusIntoDB, which writes statusObj into this
     * table.
     */
    private String tableName;
    private BOneJson statusObj;
    private BOneAddDeviceCommands bOneAddDeviceCommands;
    private BOneControlCommands bOneControlCommands;
    private MySecurityDevicesAdapter adapter;
    private String deviceBoneId;
    @BindView(R.id.lvConnectedDevices) ExpandableListView lvConnectedDevices;
    @BindView(R.id.txtAddDeviceInfo) TextView txtAddDeviceInfo;

    /**
     * Result code passed to setResult on both the back button and the toolbar exit.
     */
    private final int INHOUSE_SETTINGS_REQUEST_CODE = 22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_house_settings);
        ButterKnife.bind(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitle.setText(R.string.inhouse);
        mTitle.setTypeface(typeface, Typeface.BOLD);
        txtAddDeviceInfo.setTypeface(typeface);
        mTitle.setAllCaps(false);
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        bOneTCPClient = BOneTCPClient.getInstance();
        alertDialog = new MessageAlertDialog(this);
        bOneAddDeviceCommands = new BOneAddDeviceCommands();
        bOneControlCommands = new BOneControlCommands();
        messageProgressDialog = new MessageProgressDialog(this);

        //Z - Wave configured devices
        Vector<ConnectedDeviceModel >connectedDeviceModels = bOneDBHelper.getSecurityAndZwaveDevices("4",
                Hub.getSelectedHubId(), "Z-WAVE");
        ArrayList<InHouseConnectedDeviceModel >connectedDeviceModels21 = new ArrayList<InHouseConnectedDeviceModel >();
        boolean noGroupMatched = true;
        for (ConnectedDeviceModel connectedDeviceModel: connectedDeviceModels) {
            // Devices with no stored subcategory get one looked up by device type, so the
            // comparisons and grouping below have a key.
            if (connectedDeviceModel.getDeviceSubCat() == null)
                connectedDeviceModel.setDeviceSubCat(CategoryConstants.getSubCategory().get(connectedDeviceModel.getDeviceType()));
            // For this subcategory, both the in-house alarm flag and the node id come from the
            // stored status; a device with no stored status is skipped and never listed.
            if (Utils.compare(connectedDeviceModel.getDeviceSubCat(), "3453f4fb-7f6b-42e2-9272-20e9c81eae48")) {
                String tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
                BOneJson obj = bOneDBHelper.getDeviceStatus(tableName, connectedDeviceModel.getmBOneId());
                if (obj != null) {
                    if (obj.has("alarm_when_inhouse"))
                        connectedDeviceModel.setSecurityMode(obj.optString("alarm_when_inhouse"));

                    if (obj.has("zwave_node_id"))
                        connectedDeviceModel.setNodeId(obj.optString("zwave_node_id"));
                } else
                    continue;
            } else if (Utils.compare(connectedDeviceModel.getNodeId(), "")) {
                String tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
                BOneJson obj = bOneDBHelper.getDeviceStatus(tableName, connectedDeviceModel.getmBOneId());
                if (obj != null) {
                    if (obj.has("zwave_node_id"))
                        connectedDeviceModel.setNodeId(obj.optString("zwave_node_id"));
                } else
                    continue;
            }

            // A device with no known mode is shown as OFF rather than null.
            if (connectedDeviceModel.getSecurityMode() == null)
                connectedDeviceModel.setSecurityMode("OFF");

            // Groups devices by the display name of their subcategory, not by the id. Subcategory
            // ids that map to the same name share one group. noGroupMatched ends true only when no
            // existing group matched, and only then is a new group added.
            if (connectedDeviceModels21.size() != 0) {
                for (int i = 0; i < connectedDeviceModels21.size(); i++) {
                    CategoryConstants category = new CategoryConstants();
                    HashMap hmap = category.getSubCategoryName();
                    String name = (String)hmap.get(connectedDeviceModel.getDeviceSubCat());
                    if (Utils.compare(connectedDeviceModels21.get(i).getDeviceSubCategory(),name)) {
                        connectedDeviceModels21.get(i).getConnectedDeviceModels().add(connectedDeviceModel);
                        noGroupMatched = false;
                        break;
                    } else {
                        noGroupMatched = true;
                    }
                }
                if (noGroupMatched) {
                    InHouseConnectedDeviceModel inHouseConnectedDeviceModel = new InHouseConnectedDeviceModel();
                    CategoryConstants category = new CategoryConstants();
                    HashMap hmap = category.getSubCategoryName();
                    String name = (String)hmap.get(connectedDeviceModel.getDeviceSubCat());
                    inHouseConnectedDeviceModel.setDeviceSubCategory(name);
                    inHouseConnectedDeviceModel.getConnectedDeviceModels().add(connectedDeviceModel);
                    connectedDeviceModels21.add(inHouseConnectedDeviceModel);
                }
            } else {
                InHouseConnectedDeviceModel inHouseConnectedDeviceModel = new InHouseConnectedDeviceModel();
                CategoryConstants category = new CategoryConstants();
                HashMap hmap = category.getSubCategoryName();
                String name = (String)hmap.get(connectedDeviceModel.getDeviceSubCat());
                inHouseConnectedDeviceModel.setDeviceSubCategory(name);
                inHouseConnectedDeviceModel.getConnectedDeviceModels().add(connectedDeviceModel);
                connectedDeviceModels21.add(inHouseConnectedDeviceModel);

            }
        }
        // Orders groups by name, ignoring case, with unnamed groups first.
        Collections.sort(connectedDeviceModels21,new CustomComparator());

        // An empty result shows the hint text instead of the list, and no adapter is created.
        if (connectedDeviceModels21.size() == 0) {
            txtAddDeviceInfo.setVisibility(View.VISIBLE);
            lvConnectedDevices.setVisibility(View.GONE);
        } else {
            txtAddDeviceInfo.setVisibility(View.GONE);
            lvConnectedDevices.setVisibility(View.VISIBLE);
            adapter =  new MySecurityDevicesAdapter(this, connectedDeviceModels21,this);
            lvConnectedDevices.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    // Sends the security mode of the given device to the server
    private void sendSecurityStateEvent(String deviceBoneId, Boolean setStatus) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("security_mode", securityBoneIds.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = obj.toString();
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonString);
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        BOneServiceApi apiInterface = retrofitBuilder.getBuilder().create(BOneServiceApi.class);

        Gson gson = new Gson();
        // The request starts from the common default fields, then gets the target device and the
        // body.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(deviceBoneId);
        setStatusGsonRequest.setReqObject(jsonObject);

        Loggers.error("sendSecurityStateEvent req obj= " + obj);

        Call<ResponseBody> caller = setStatus ? apiInterface.setDeviceGsonStatus(setStatusGsonRequest)
                : apiInterface.sendEventGson(setStatusGsonRequest);
        caller.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jP = new JsonPosts();
                String res = jP.inputStreamToJson(response).toString();
                Loggers.error("sendSecurityStateEvent response: " + res);
                try {
                    Loggers.error("sendSecurityStateEvent" + new JSONObject(res).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
            }
        });
    }

    @Override
    public void onSecurityModeChanged(CompoundButton buttonView, boolean isChecked) {
        Loggers.error("TAG===" + buttonView.isShown());
        // Changes on a switch that is not on screen are ignored.
        if (buttonView.isShown()) {
            // Without a hub connection the switch is forced off and the user is alerted.
            if (isConnectedToHome) {
                String state = isChecked ? "1" : "0";
                connectedDeviceModel = (ConnectedDeviceModel) buttonView.getTag();
                this.compoundBtn = buttonView;
                if (BOneConnectivityManager.isInternetConnectionAvailable(this))
                    setSecurityState(connectedDeviceModel, state);
                else {
                    // With no internet the switch is flipped back, so the UI still matches the
                    // device's real state.
                    buttonView.setChecked(!isChecked);
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.showAlertMessage(getString(R.string.app_name),
                            getString(R.string.no_internet_alert));
                }
            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.Not_connected_to_bone_hub));
                buttonView.setChecked(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set only while the activity is resumed, so hub replies that come while
        // it is paused never reach onResponse.
        bOneTCPClient.setConnectionListener(this);
    }

    @Override
    protected void onPause() {
        bOneTCPClient.setConnectionListener(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from touching the switch and dialog after the activity is
        // gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, ends the activity with the same result.
        super.onOptionsItemSelected(item);
        setResult(INHOUSE_SETTINGS_REQUEST_CODE, new Intent());
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(INHOUSE_SETTINGS_REQUEST_CODE, new Intent());
        finish();
    }
    /**
     * Posts the confirmed mode ("ON" or "OFF") for connectedDeviceModel to the server; the
     * response body is ignored and failures are only logged.
     */
    private  void setDeviceStatus(String state)
    {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        final BOneServiceApi apiInterface = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        statusObj = new BOneJson();
        // For this subcategory the full stored status is updated and saved locally before posting;
        // if no status is stored, nothing is sent.
        if (Utils.compare(connectedDeviceModel.getDeviceSubCat(), "3453f4fb-7f6b-42e2-9272-20e9c81eae48")) {
            tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
            statusObj = bOneDBHelper.getDeviceStatus(tableName, connectedDeviceModel.getmBOneId());
            if(statusObj==null)
                return;
            statusObj.put("alarm_when_inhouse", state);
            updateStatusIntoDB();
        }
        else
        {
            // Other devices post only a one-key object holding security_mode.
            statusObj.put("security_mode", state);
        }

        String jsonString = statusObj.toString();
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonString);

        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(connectedDeviceModel.getmBOneId());
        setStatusGsonRequest.setReqObject(jsonObject);

        Call<ResponseBody> caller = apiInterface.setDeviceGsonStatus(setStatusGsonRequest);
        caller.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("AsyncJobs onResponse==fail");
            }
        });

    }
    /**
     * Depends on tableName, statusObj and connectedDeviceModel having been set by setDeviceStatus
     * first.
     */
    public void updateStatusIntoDB() {
        bOneDBHelper.insertDeviceStatus(tableName, connectedDeviceModel.getmBOneId(),
                statusObj);
    }

    private void setSecurityState(final ConnectedDeviceModel connectedDeviceModel, final String state) {
        // Captured now because compoundBtn may change if the user toggles another switch before
        // the connect callback runs.
        final CompoundButton button = compoundBtn;

        bOneTCPClient.connect(result -> {
            // A result of 1 proceeds with sending; any other value reverts the switch and alerts.
            if (result == 1) {
                messageProgressDialog.showProgress(
                        getResources().getString(R.string.please_wait));
                if (timer != null) timer.cancel();
                // After 60 seconds with no matching reply, the switch is turned off and the
                // progress dialog closed.
                timer = new CountDownTimer(60000, 60000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        button.setChecked(false);
                        messageProgressDialog.dismissProgress();
                    }
                };
                timer.start();
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait),
                        6000,
                        getResources().getString(R.string.change_security_state));

                //Send Alarm to device

                ByteBuffer buffer;
                // Devices of this subcategory use the in-house alarm command with the SEI code and
                // a numeric state; all others use the Z-Wave security-state command with the state
                // string.
                if (Utils.compare(connectedDeviceModel.getDeviceSubCat(), "3453f4fb-7f6b-42e2-9272-20e9c81eae48"))
                    buffer = bOneControlCommands.inHouseAlarm(Hub.getSelectedHubId(), "SEI", connectedDeviceModel.getmBOneId(),
                            connectedDeviceModel.getNodeId(), Integer.valueOf(state));
                else
                    buffer = bOneAddDeviceCommands.saveZWaveSecurityState(Hub.getSelectedHubId(),
                            connectedDeviceModel.getmBOneId(), connectedDeviceModel.getNodeId(), state);

                try {
                    bOneTCPClient.send(buffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Reverts to the state before the toggle: a requested "1" unchecks the switch, "0"
                // checks it.
                button.setChecked(!Utils.compare(state, "1"));
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                        getResources().getString(R.string.Not_connected_to_bone_hub));
            }
        });
    }

    @Override
    public void onResponse(String[] message1) {
        if (message1 == null) {
            return;
        }
        // Only the first message is used, and anything from the first "#" onward is dropped.
        String message = message1[0];
        Loggers.error("ZSS: " + message);
        if (message.contains("#"))
        {
            message = message.split("#")[0];
            Loggers.error("ZSS #: " + message);
        }
        try {
            // The three-character command follows the hub id plus two leading characters; with an
            // 8-character hub id it is characters 10 to 12.
            String cmd = message.substring(Hub.getSelectedHubId().length()+2,
                    Hub.getSelectedHubId().length() + 5);

            if (Utils.compare(cmd,"SEI") || Utils.compare(cmd,"SEA")||Utils.compare(cmd,"ZSS")) {
                // The device id is the four characters right after the command, and the new state
                // is the message's last character.
                String deviceId = message.substring(message.indexOf(cmd) + 3, message.indexOf(cmd) + 7);
                    // Only a reply whose raw text starts with "20" closes the progress dialog and
                    // cancels the timer, followed by handling of SEI and ZSS.
                    if (Utils.compare(message1[0].substring(0, 2), "20")) {
                        messageProgressDialog.dismissProgress();
                        if (timer != null) timer.cancel();
                        switch (cmd) {
                            case "SEI":
                                int state = Integer.parseInt(message.substring(message.length() - 1));
                                // State 1 is stored in the device table as INHOUSE and any other
                                // value as DISARM, while the server gets ON or OFF.
                                String str = state == 1 ? "INHOUSE" : "DISARM";
                                bOneDBHelper.updateConnectedDeviceSecurityMode(deviceId, Hub.getSelectedHubId(), str);
                                connectedDeviceModel = adapter.changeState(deviceId, state);
                                setDeviceStatus(state ==1?"ON":"OFF");
                                break;
                            case "ZSS":
                                state = Integer.parseInt(message.substring(message.length() - 1));
                                str = state == 1 ? "INHOUSE" : "DISARM";
                                bOneDBHelper.updateConnectedDeviceSecurityMode(deviceId, Hub.getSelectedHubId(), str);

                                connectedDeviceModel = adapter.changeState(deviceId, state);
                                setDeviceStatus(state ==1?"ON":"OFF");
                                break;
                        }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommandSent(ByteBuffer buffer, String command) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    public class CustomComparator implements Comparator<InHouseConnectedDeviceModel> {

        @Override
        public int compare(InHouseConnectedDeviceModel lhs, InHouseConnectedDeviceModel rhs) {
            // Null names sort before all others, and two nulls are equal; non-null names compare
            // ignoring case.
            if (lhs.getDeviceSubCategory() == null)
                return rhs.getDeviceSubCategory() == null ? 0 : -1;
            if (rhs.getDeviceSubCategory() == null)
                return 1;
            return lhs.getDeviceSubCategory().compareToIgnoreCase(rhs.getDeviceSubCategory());
        }
    }
}
