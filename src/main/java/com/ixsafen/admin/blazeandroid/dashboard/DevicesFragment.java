/*
 * Shows the selected hub's devices, grouped into category sections, and handles deleting them.
 * refresh loads devices from the local database into a VerticalListViewAdapter, filtering them for
 * non-master users. It also starts a one-time bridge discovery, and the result is handed to the
 * device screen when a device is tapped. A long press by a master opens a password dialog, and the
 * delete path then depends on device category, radio type and device type: some devices go
 * straight to the server through deleteDevice, some first remove linked lights or devices, some
 * open a separate screen, and one camera type first disables its motion and human triggers. The
 * device being deleted is held in deleteDeviceModel, and beseyeDeleteType records which trigger
 * step to repeat after a token refresh.
 */
package com.ixsafen.admin.blazeandroid.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.PasswordDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.adapters.VerticalListViewAdapter;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableHumanEvent;
import com.ixsafen.admin.blazeandroid.asynctask.BeseyeEnableMotionEvent;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.DBThermostats;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.OnBeseyeControlListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DevicePerRoom;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.model.PhilipsHueBridge;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesMainActivity;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.mydevices.DeviceSelectionListener;
import com.ixsafen.admin.blazeandroid.mydevices.OpenDeviceActivity;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeApi;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeLogin;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeTokenResponse;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.DeleteZwaveDeviceActivity;
import com.ixsafen.admin.blazeandroid.nest.Settings;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;
import java.util.Vector;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DevicesFragment extends SuperFragment implements BOneTCPClientAdditional.ConnectionListener, DeviceSelectionListener,OnBeseyeControlListener {
    public static final String TAG = DevicesFragment.class.getSimpleName();
    /**
     * Used as the alert title when reporting delete results and hub state.
     */
    public String messageDialogTitle;
    @BindView(R.id.lvDevices)
    public ListView mListView;
    @BindView(R.id.btnAddFab)
    public View btnAddFab;
    @BindView(R.id.txtAddDeviceInfo)
    public TextView txtAddDeviceInfo;
    SharedPreferences sp;
    /**
     * Set during an IR delete: true when the hub's stored online status is neither empty nor "0".
     */
    public boolean hubStatus;
    /**
     * Rebuilt on each updateData call, with one entry per run of adjacent devices sharing a
     * category code.
     */
    ArrayList<DevicePerRoom> roomsArrayList;
    /**
     * Kept so onStop can cancel a discovery that is still running.
     */
    FindBridgeTask findBridgeTask;
    /**
     * Last parsed discovery response; listOfBridge holds the same entries as a list.
     */
    BridgeModel[] BridgeData;
    private final String KEY_RECYCLER_STATE = "recycler_state";
    private MessageProgressDialog messageProgressDialog;
    private Unbinder unbinder;
    private MessageAlertDialog alertDialog;
    private VerticalListViewAdapter mVerticalListviewAdapter;
    /**
     * Device chosen for deletion. It is set before deleteDeviceAlertDialog and read by every later
     * step, including asynchronous callbacks, so a new long press replaces it for any step still
     * pending.
     */
    private ConnectedDeviceModel deleteDeviceModel;
    /**
     * Filled in onPause and applied by restoreListState, so the list keeps its scroll position
     * across pause and resume.
     */
    private Bundle mBundleRecyclerViewState;
    private OpenDeviceActivity openDeviceActivity;
    /**
     * When both are set and they differ, deleteDevice reports a mismatch message instead of
     * success and then clears both.
     */
    private String deleteBOneId, expectedBOneId;
    /**
     * Queried by FindBridgeTask; a 200 response body is parsed as a JSON array of BridgeModel.
     */
    private static final String FIND_BRIDGE_URL = "https://www.meethue.com/api/nupnp";
    /**
     * Discovered bridges. The list stays empty until FindBridgeTask succeeds, and refresh starts
     * discovery again for as long as it stays empty.
     */
    public ArrayList<BridgeModel> listOfBridge = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here and reused by every alert and progress step, so each caller resets
        // button visibility and listeners before showing them.
        alertDialog = new MessageAlertDialog(context);
        alertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(context);
        openDeviceActivity = new OpenDeviceActivity();
        // Camera and ecobee tokens share this preference file.
        sp = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_devices, container, false);
        // ButterKnife's unbind in onDestroyView nulls the bound fields, which is why refresh and
        // updateData check them for null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the shared TCP client each time it is shown; the TCP
        // callbacks below do nothing.
        BOneTCPClientAdditional.getInstance().setConnectionListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the list's scroll position so it can be restored after refresh creates a new
        // adapter.
        mBundleRecyclerViewState = new Bundle();
        Parcelable listState = mListView.onSaveInstanceState();
        mBundleRecyclerViewState.putParcelable(KEY_RECYCLER_STATE, listState);
    }

    @Override
    public void refresh() {
        try {
            // Non-master accounts cannot add devices, so the add button is hidden. A master gets it
            // back, as the view stays when the user switches hubs.
            if(!Hub.isMaster()){
                if(btnAddFab!=null){
                    btnAddFab.setVisibility(View.GONE);
                }
            } else if(btnAddFab!=null){
                btnAddFab.setVisibility(View.VISIBLE);
            }
            // Bridge discovery needs internet. Without it an alert is shown, but the device list
            // is still built from the local database.
            if (BOneConnectivityManager.isInternetConnectionAvailable(context)) {
                // get only once.
                if(listOfBridge.size()==0){
                    findBridgeTask = new FindBridgeTask();
                    findBridgeTask.execute();

                }
            } else {
                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            }
            // If the selected hub has at least one stored device, the list is shown with a fresh
            // adapter; otherwise the add-device hint replaces it.
            if (openAddDevices()) {
                if (txtAddDeviceInfo != null) {
                    txtAddDeviceInfo.setVisibility(View.GONE);
                }
                mVerticalListviewAdapter = new VerticalListViewAdapter(context, this);
                if (mListView != null) {
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setAdapter(mVerticalListviewAdapter);
                }
                restoreListState();
                updateData();
            } else {
                if (txtAddDeviceInfo != null) {
                    txtAddDeviceInfo.setVisibility(View.VISIBLE);
                }
                if (mListView != null) {
                    mListView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreListState() {
        // Nothing is restored before the first onPause has saved a state.
        if (mBundleRecyclerViewState != null) {
            Parcelable listState = mBundleRecyclerViewState.getParcelable(KEY_RECYCLER_STATE);
            if (mListView != null) {
                mListView.onRestoreInstanceState(listState);
            }
        }
    }

    @Override
    public void onStop() {
        try {
            Loggers.error("On Stop");
            // Cancelling means onPostExecute is not delivered after the fragment stops; passing
            // true also interrupts the worker thread.
            if (findBridgeTask != null) {
                findBridgeTask.cancel(true);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @OnClick(R.id.btnAddFab)
    public void onFabClick() {
        startActivity(new Intent(context, AddDevicesMainActivity.class));
    }

    /**
     * Last step of the camera trigger chain. An invalid_token error starts a token refresh that
     * repeats this human step; any other reply, including other errors, goes on to deleteDevice.
     */
    @Override
    public void onHumanEventOccured(String response) {
        try{
            JSONObject obj = new JSONObject(response);
            // Set before the check so that a refresh started here repeats the human step.
            beseyeDeleteType = "human";
            if(obj.has("error")&&obj.getString("error").equalsIgnoreCase("invalid_token")){
                getRefreshToken();

            }else{
                deleteDevice();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * First reply of the chain. An invalid token refreshes the token and repeats the motion step;
     * otherwise the camera's human trigger is disabled next, so the order is motion, then human,
     * then deleteDevice.
     */
    @Override
    public void onMotionEventOccured(String response) {
        try{
            JSONObject obj = new JSONObject(response);
            if(obj.has("error")&&obj.getString("error").equalsIgnoreCase("invalid_token")){
                beseyeDeleteType = "motion";
                getRefreshToken();

            }else{
                // The trigger id comes from the local camera record for deleteDeviceModel, and the
                // URL is the delete endpoint plus "/" and that id.
                DBCameras dbCameras = new DBCameras();
                BeseyeDevice beseyeDevice = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());
                JSONObject object = new JSONObject();
                String url = EcobeeConstants.BESEYE_DELETE_HUMAN+"/"+beseyeDevice.getHuman_event_trigger_id();
                new BeseyeEnableHumanEvent(context, object, url, "disable", this).execute();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when the selected hub has at least one stored device, counted before any type or
     * permission filtering.
     */
    public boolean openAddDevices() {
        ArrayList<ConnectedDeviceModel> connectedDeviceModels = bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId());
        return connectedDeviceModels.size() != 0;
    }

    /**
     * Rebuilds the grouped list from the database. Devices of two types are dropped, non-master
     * users see only devices in their allowed list, and adjacent devices with the same category
     * code become one section titled through CategoryConstants.
     */
    public void updateData() {
        ArrayList<ConnectedDeviceModel> connectedDeviceModels = bOneDBHelper.getAllDevicesInfo(Hub.getSelectedHubId());
        Vector<ConnectedDeviceModel> vectorDevicesPerRoom = new Vector<>();
        roomsArrayList = new ArrayList<>();
        for (ConnectedDeviceModel connectedDeviceModel : connectedDeviceModels) {
            String deviceType = connectedDeviceModel.getDeviceType();
            // Devices of these two types are never listed.
            if (deviceType.equalsIgnoreCase("91f98abb-7e90-40fa-ae46-8c54c1bbd563") || deviceType.equalsIgnoreCase("2babb541-2e8f-48bd-af31-a14270092833")) {

            } else {
                if (!Hub.isMaster()) {
                    // The allowed list is a comma-separated string of ids stored for the current
                    // user, and it is read again for each device.
                    String alloweddevices = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
                    String[] devicecommavalues = alloweddevices.split(",");
                    String currentBoneId;
                    // Allowed ids are padded to four digits before comparing with the device's B.One id
                    for (String sDeviceCommaValue : devicecommavalues) {
                        currentBoneId = "";
                        // Example: "7" becomes "0007" and "123" becomes "0123". A value longer
                        // than four characters leaves currentBoneId empty.
                        if (sDeviceCommaValue.length() == 1) {
                            currentBoneId = "000" + sDeviceCommaValue;
                        } else if (sDeviceCommaValue.length() == 2) {
                            currentBoneId = "00" + sDeviceCommaValue;
                        } else if (sDeviceCommaValue.length() == 3) {
                            currentBoneId = "0" + sDeviceCommaValue;
                        }
                        if (sDeviceCommaValue.length() == 4) {
                            currentBoneId = sDeviceCommaValue;
                        }
                        if (Utils.compare(connectedDeviceModel.getmBOneId(), currentBoneId)) {
                            vectorDevicesPerRoom.add(connectedDeviceModel);
                        }
                    }
                } else {
                    // Masters see every device that passed the type check above.
                    vectorDevicesPerRoom.add(connectedDeviceModel);
                }
            }
        }
        // Sections are formed only from adjacent entries. For example, category codes 1, 1, 4, 1
        // in query order give three sections: 1, then 4, then 1 again.
        String prevRoomName = null;
        Vector<ConnectedDeviceModel> vectorForRoomDevices = null;
        for (int i = 0; i < vectorDevicesPerRoom.size(); i++) {
            String roomName = vectorDevicesPerRoom.get(i).getDevicecat();
            if (prevRoomName == null || !(prevRoomName.equals(roomName))) {
                vectorForRoomDevices = new Vector<>();
                DevicePerRoom sDevicePerRoom = new DevicePerRoom();
                // The stored category code is replaced by its display name for the title, while
                // prevRoomName keeps the raw code for the next comparison.
                roomName = new CategoryConstants().getCategoryName().get(roomName);
                sDevicePerRoom.setRoomName(roomName);
                sDevicePerRoom.setConnectedDeviceModels(vectorForRoomDevices);
                roomsArrayList.add(sDevicePerRoom);
                prevRoomName = vectorDevicesPerRoom.get(i).getDevicecat();
            }
            vectorForRoomDevices.add(vectorDevicesPerRoom.get(i));
            prevRoomName = vectorDevicesPerRoom.get(i).getDevicecat();
        }
        // Visibility uses the unfiltered device count, so a non-master with no allowed devices
        // sees an empty list rather than the hint.
        if (connectedDeviceModels.size() > 0) {
            if (txtAddDeviceInfo != null) {
                txtAddDeviceInfo.setVisibility(View.GONE);
            }
            // A new adapter is created here as well, so the saved scroll state is applied again
            // before the data is set.
            mVerticalListviewAdapter = new VerticalListViewAdapter(context, this);
            if (mListView != null) {
                mListView.setVisibility(View.VISIBLE);
                mListView.setAdapter(mVerticalListviewAdapter);
                restoreListState();
            }
            mVerticalListviewAdapter.setData(roomsArrayList);
            mVerticalListviewAdapter.notifyDataSetChanged();
        } else {
            if (txtAddDeviceInfo != null) {
                txtAddDeviceInfo.setVisibility(View.VISIBLE);
            }
            if (mListView != null) {
                mListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDeviceSelected(ConnectedDeviceModel deviceModel) {
        // The current bridge list is passed along, so a tap before discovery finishes hands over
        // an empty list.
        openDeviceActivity.openActivity(context, deviceModel, BOneCore.isConnectedToHome(), listOfBridge);
    }

    /**
     * Only masters can delete; for anyone else a long press does nothing. Three device types get
     * their own prompt before the delete dialog, or in place of it.
     */
    @Override
    public void onLongPressDeviceSelected(ConnectedDeviceModel deviceModel) {
        // Runs on the UI thread because it shows dialogs; requireNonNull throws if the fragment is
        // detached.
        Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
            if (Hub.isMaster()) {
                // For this type, deleteDeviceAlertDialog also deletes every light linked to the
                // bridge, so the user is warned and must press Continue.
                if (deviceModel.getDeviceType().equalsIgnoreCase("4d914314-b212-4ab8-bb0a-cef307754321")) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.deleting_philips_bridge));
                    alertDialog.setCancelButtonVisibility(View.VISIBLE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.CONTINUE), view -> {
                        deleteDeviceModel = deviceModel;
                        deleteDeviceAlertDialog();
                        // The shared dialog's cancel button is hidden again after either choice,
                        // because other alerts reuse the dialog without one.
                        alertDialog.setCancelButtonVisibility(View.GONE);
                    });
                    alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), view -> alertDialog.setCancelButtonVisibility(View.GONE));
                } else if (deviceModel.getDeviceType().equals("4637a95a-0240-4b6e-a50e-1c16040ffe1e")) {
                    Loggers.error("Insteon delete Device type" + deviceModel.getDeviceType());
                    // A separate dialog is used here, so the shared alertDialog's buttons are left
                    // untouched.
                    MessageAlertDialog alertDialog1 = new MessageAlertDialog(context);
                    alertDialog1.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.lock_delete_info));
                    alertDialog1.setOkButtonListener(getResources().getString(R.string.CONTINUE), view -> {
                        deleteDeviceModel = deviceModel;
                        deleteDeviceAlertDialog();
                    });
                    alertDialog1.setCancelButtonListener(getResources().getString(R.string.cancel), null);
                } else if (deviceModel.getDeviceType().equals("bbf07cc9-c4bb-432d-a1a6-0b585f2d60de")) {
                    // Devices of this type cannot be deleted from here; only an OK button that
                    // closes the alert is offered.
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.locked_deletetext));
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> alertDialog.dismissAlert());
                    alertDialog.setCancelButtonVisibility(View.GONE);
                } else {
                    deleteDeviceModel = deviceModel;
                    bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
                    deleteDeviceAlertDialog();
                }

            }
        });
    }

    /**
     * Exchanges the stored refresh token for new tokens using the refresh_token grant. On success
     * the tokens and the refresh time are saved and onTokenCame continues the pending trigger
     * step. A null body or a failure is only logged, and the delete stops there.
     */
    private void getRefreshToken() {

        SharedPreferences spff = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        Call<BeseyeTokenResponse> call = BeseyeApi.getBeseyeApiInstace().getRefreshToken("refresh_token",
                EcobeeConstants.BESEYE_CLIENT_ID, EcobeeConstants.BESEYE_CLIENT_SECRET, spff.getString("beseyerefreshtoken", ""));
        call.enqueue(new Callback<BeseyeTokenResponse>() {
            @Override
            public void onResponse(Call<BeseyeTokenResponse> call, Response<BeseyeTokenResponse> response) {
                if (response != null && response.body() != null) {
                    SharedPreferences.Editor e = spff.edit();
                    e.putString("beseyeaccesstoken", response.body().getAccessToken());
                    e.putString("beseyerefreshtoken", response.body().getRefreshToken());
                    // Records when the refresh happened, in milliseconds since the epoch, not when
                    // the token expires.
                    e.putString("beseyeexpirationtime", Calendar.getInstance().getTimeInMillis() + "");
                    e.apply();
                    onTokenCame();
                } else {
                    Loggers.error("BESEYE RES==NULL");
                }
            }

            @Override
            public void onFailure(Call<BeseyeTokenResponse> call, Throwable t) {
                Loggers.error("BESEYE RES==NULL==" + t.getMessage());
            }
        });

    }
    /**
     * Sends the new tokens to the server, then repeats whichever trigger step beseyeDeleteType
     * names. With any other value only the token upload happens.
     */
    private void onTokenCame() {
        setStausForAccesstoken();
        if(beseyeDeleteType.equalsIgnoreCase("motion")){
            DBCameras dbCameras = new DBCameras();

            BeseyeDevice beseyeDevice = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());
            JSONObject object = new JSONObject();
            String url = EcobeeConstants.BESEYE_DELETE_MOTION+"/"+beseyeDevice.getMotion_event_trigger_id();
            new BeseyeEnableMotionEvent(context, object, url, "disable", this).execute();
        }else if(beseyeDeleteType.equalsIgnoreCase("human")){
            DBCameras dbCameras = new DBCameras();
            BeseyeDevice beseyeDevice = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());
            JSONObject object = new JSONObject();
            String url = EcobeeConstants.BESEYE_DELETE_HUMAN+"/"+beseyeDevice.getHuman_event_trigger_id();
            new BeseyeEnableHumanEvent(context, object, url, "disable", this).execute();
        }

    }

    /**
     * Holds "motion" or "human" to tell onTokenCame which step to repeat; it is empty until a
     * trigger reply needs a refresh.
     */
    String beseyeDeleteType = "";
    /**
     * Sends the stored camera tokens to the server as a status update under the id "0000". Missing
     * preferences are sent as empty strings.
     */
    public void setStausForAccesstoken(){
        SharedPreferences spff = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
        JSONObject reqObject = new JSONObject();
        try{
            reqObject.put("beseye_access_token",spff.getString("beseyeaccesstoken",""));
            reqObject.put("beseye_refresh_token",spff.getString("beseyerefreshtoken",""));
            reqObject.put("beseye_expire_in",spff.getString("beseyeexpirationtime",""));
        }catch(JSONException e){
            e.printStackTrace();
        }
        // The org.json object is parsed again into a Gson JsonObject because setReqObject takes
        // Gson's type.
        String gensonformate = reqObject.toString();
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonOb = (JsonObject) jsonParser.parse(gensonformate);
        BOneServiceApi serviceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        // Common request fields come from PostDefaults and are copied into the request through a
        // JSON round trip.
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("0000");
        setStatusGsonRequest.setReqObject(jsonOb);
        Loggers.error("sendSecurityStateEvent req obj= "+reqObject.names());
        Call<ResponseBody> call = serviceApi.setDeviceGsonStatus(setStatusGsonRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is closed whatever the response status is.
                messageProgressDialog.dismissProgress();
                Loggers.error("sendSecurityStateEvent response: " + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendSecurityStateEvent==fail");
                messageProgressDialog.dismissProgress();
            }
        });

    }
    /**
     * Posts an activity-feed entry under the id "ACTY" for deleteDeviceModel. For example, the
     * message reads 'Lamp', then the has_been_deleted_from text, then 'Kitchen'. The response is
     * only logged.
     */
    private void setActFeed(String roomName) {
        JsonParser jsonParser = new JsonParser();
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");
        ActFeed feed = new ActFeed();
        feed.setTitle(getResources().getString(R.string.device_deleted));
        feed.setMessage("'" + deleteDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_deleted_from)+ " '" + deleteDeviceModel.getmRoomName() + "'");
        feed.setTimestamp(Utils.getTimeStamp());
        // The ActFeed is serialized by Gson and parsed back into a JsonObject for the request
        // body.
        setStatusGsonRequest.setReqObject((JsonObject) jsonParser.parse(new Gson().toJson(feed)));
        BOneServiceApi serviceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + setStatusGsonRequest.getReqObject().get("thermostatId"));
        Call<ResponseBody> call = serviceApi.setDeviceGsonStatus(setStatusGsonRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }
    /**
     * Shows a delete prompt and hands the stored account password to the dialog's delete button.
     * On delete it shows a progress dialog with the value 60000 and a failure text, then picks the
     * delete path from deleteDeviceModel. The checks run in order and the first match decides: for
     * example, a Z-WAVE, BLE or ZIGBEE radio is handled before any later device-type check.
     */
    private void deleteDeviceAlertDialog() {
        PasswordDialog passwordDialog = new PasswordDialog(context);
        String password = sharedPreferences.getString("Password", "");
        passwordDialog.showDialog(getResources().getString(R.string.do_you_want_to_delete));
        passwordDialog.setDeleteButtonListener(getResources().getString(R.string.delete), password, view -> {
            passwordDialog.dismissAlert();
            messageProgressDialog.showProgress(getResources().getString(R.string.deleting_device), 60000, getResources().getString(R.string.unable_to_delete));
            // Category "4" with this type skips every other check and goes straight to the server
            // delete.
            if (deleteDeviceModel.getDevicecat() != null && deleteDeviceModel.getDevicecat().equals("4") && deleteDeviceModel.getDeviceType().equalsIgnoreCase("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4")) {
                deleteDevice();
            } else if (deleteDeviceModel.getRadioType().equalsIgnoreCase("Z-WAVE") || deleteDeviceModel.getRadioType().equalsIgnoreCase("BLE") || deleteDeviceModel.getRadioType().equalsIgnoreCase("ZIGBEE")) {
                messageProgressDialog.dismissProgress();
                // Within that group, category "1" devices, except one type, go through
                // removePhilipsFromBridge instead.
                if (deleteDeviceModel.getDevicecat() != null && deleteDeviceModel.getDevicecat().equals("1") && !deleteDeviceModel.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                    removePhilipsFromBridge(deleteDeviceModel);
                    passwordDialog.dismissAlert();
                    return;
                }
                Intent intent = new Intent(context, DeleteZwaveDeviceActivity.class);
                // The whole model is sent as an Intent extra, so ConnectedDeviceModel must stay
                // serializable or parcelable.
                intent.putExtra("deleteDeviceModel", deleteDeviceModel);
                startActivity(intent);
            } else if (deleteDeviceModel.getDeviceType().equals("16608d9b-418e-43c0-9e9b-4cc9766a567f")) {
                DBTableNames.getTableName(deleteDeviceModel.getDeviceType());
                deleteDevice();
            } else if (deleteDeviceModel.getDeviceType().equals("36bcaaa5-342e-4209-ad49-542bec9e3f38")) {
                // This type and the next two map to the lights, groups and schedules paths in
                // removePhilipsFromBridge.
                removePhilipsFromBridge(deleteDeviceModel);

            } else if (deleteDeviceModel.getDeviceType().equals("ca9c0678-708e-4961-8a95-98b81d4fa580")) {
                removePhilipsFromBridge(deleteDeviceModel);
            } else if (deleteDeviceModel.getDeviceType().equals("98c05506-14b9-409c-8abd-226170741c40")) {
                removePhilipsFromBridge(deleteDeviceModel);
            } else if (deleteDeviceModel.getDeviceType().equals("4d914314-b212-4ab8-bb0a-cef307754321")) {
                // Delete every light registered under this bridge before the bridge itself
                PhilipsHueBridge hueBridge = bOneDBHelper.getPhilipsHueBridgeInfo(deleteDeviceModel.getmBOneId());
                // Each linked light gets its own Volley request with a 10000 ms timeout per try
                // and the default retries. A failure for one light is logged and the loop
                // continues.
                ArrayList<String> arrayList = bOneDBHelper.getPhilipsBoneIds(hueBridge.getBridgeId());
                for (int i = 0; i < arrayList.size(); i++) {
                    try {
                        Loggers.error("DeletePhilipslight : ", deleteDeviceModel);

                        JsonObjectRequest request = deleteDevices(bOneDBHelper.getConnectedDeviceInfo(arrayList.get(i), deleteDeviceModel.getHub_id()));
                        DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                        request.setRetryPolicy(policy);
                        BOneApplication.getmRequestQueue().add(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The bridge itself is then removed without waiting for the light requests, which
                // finish on their own.
                removePhilipsFromBridge(deleteDeviceModel);
            } else if (deleteDeviceModel.getDeviceType().equals("4637a95a-0240-4b6e-a50e-1c16040ffe1e")) {
                // Every device sharing this device's house id is deleted on the server. The two
                // tables are then emptied completely, not just the rows for this house.
                String houseId = bOneDBHelper.getInsteonHubId(deleteDeviceModel.getmBOneId()).getHouseId();
                ArrayList<String> DeviceBoneIds = bOneDBHelper.getInsteonDeviceBoneIds(houseId);
                for (int i = 0; i < DeviceBoneIds.size(); i++) {
                    JsonObjectRequest request = deleteDevices(bOneDBHelper.getConnectedDeviceInfo(DeviceBoneIds.get(i), deleteDeviceModel.getHub_id()));
                    DefaultRetryPolicy policy = new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    request.setRetryPolicy(policy);
                    BOneApplication.getmRequestQueue().add(request);
                }

                bOneDBHelper.deleteAllRowsFromTable("InsteonSwitchDevices");
                bOneDBHelper.deleteAllRowsFromTable("InsteonThermostate");

                deleteDevice();

            } else if (deleteDeviceModel.getRadioType().equals("IR")) {
                // IR devices are deleted only when the phone has a network, is at home and the hub
                // is online. Each failed condition closes the progress dialog and shows the
                // reason.
                if (Utils.isNetworkAvailable(context)) {
                    if (BOneCore.isConnectedToHome()) {
                        String[] onlineStatus = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
                        // Example: a stored status of "1" counts as online, while "" or "0" counts
                        // as offline.
                        hubStatus = (!onlineStatus[0].equals("") && !onlineStatus[0].equals("0"));
                        if (hubStatus) {
                            deleteDevice();
                        } else {
                            messageProgressDialog.dismissProgress();
                            alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.hub_offline));
                            alertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    } else {
                        messageProgressDialog.dismissProgress();
                        alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.delete_device_from_outside));
                    }
                } else {
                    messageProgressDialog.dismissProgress();
                    alertDialog.showAlertMessage(getResources().getString(R.string.no_netWork), getResources().getString(R.string.NO_INTERNET_ALERT));
                    alertDialog.setCancelButtonVisibility(View.GONE);
                }

            } else if (deleteDeviceModel.getDeviceType().equals("251b4980-02ca-44f4-8331-219896bf72cf")) {
                // This camera type first fetches the latest status for "0000", with this fragment
                // passed to the task; updateLatestStatus takes such a reply and starts disabling
                // the camera's triggers.
                new GetLatestStatusTask(context, "0000", "", DevicesFragment.this).execute();
            } else
                deleteDevice();

        });
    }

    /**
     * Sends the delete request for deleteDeviceModel. Without waiting for the reply, it then
     * removes the device locally, posts the activity-feed entry, clears stored tokens or logs out
     * when the last device of certain types is gone, and redraws the list. The reply only decides
     * whether a result alert is shown.
     */
    private void deleteDevice() {
        // A one-element array lets the callback read the message, which is chosen below after the
        // request has been enqueued.
        final String[] message = new String[1];
        BOneServiceApi serviceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        JSONObject reqObject = new JSONObject();
        try {
            // The body carries only the device id; mBOneId goes in the request envelope.
            reqObject.put("device_id", deleteDeviceModel.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String gensonformate = reqObject.toString();
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonOb = (JsonObject) jsonParser.parse(gensonformate);
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(deleteDeviceModel.getmBOneId());
        setStatusGsonRequest.setReqObject(jsonOb);
        Loggers.error("deleteDevice Request = " + reqObject);
        Call<ResponseBody> call = serviceApi.deleteDevice(setStatusGsonRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String output = new JsonPosts().inputStreamToJson(response).toString();
                    Loggers.error("deleteDevice response: " + output);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(output);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    alertDialog.setOkButtonListener(getString(R.string.ok), null);
                    if (jsonObject != null) {
                        // Only a status of "1" clears isProdExists and shows the result alert; any
                        // other reply just closes the progress dialog.
                        if (jsonObject.optString("status").equals("1")) {
                            sharedPreferences.edit().putBoolean("isProdExists", false).apply();
                            alertDialog.showAlertMessage(messageDialogTitle, message[0]);
                        }
                    }
                    messageProgressDialog.dismissProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });

        // Example: with deleteBOneId "0012" and expectedBOneId "0015", the message names the
        // device and the room stored for "0012". Both ids are then cleared so the next delete
        // starts fresh.
        if (deleteBOneId != null && expectedBOneId != null && deleteDeviceModel != null && !deleteBOneId.equals(expectedBOneId)) {
            message[0] = "Delete Mismatch - You have deleted " + deleteDeviceModel.getDeviceName() + " in " + bOneDBHelper.getDeviceRoomName(deleteBOneId);
            deleteBOneId = null;
            expectedBOneId = null;
        } else {
            message[0] = getResources().getString(R.string.device_delete_successfully);
        }
        // For this type and the next, the plain success text is used even after a mismatch.
        if (deleteDeviceModel.getDeviceType().equals("98c05506-14b9-409c-8abd-226170741c40")) {
            message[0] = getResources().getString(R.string.device_delete_successfully);
        }
        if (deleteDeviceModel.getDeviceType().equals("ca9c0678-708e-4961-8a95-98b81d4fa580")) {
            message[0] = getResources().getString(R.string.device_delete_successfully);
        }
        setActFeed(deleteDeviceModel.getmRoomName());
        // The table name is looked up from the type, then the device row and its status rows in
        // that table are removed by mBOneId.
        String tableName = DBTableNames.getTableName(deleteDeviceModel.getDeviceType());
        bOneDBHelper.deleteDeviceData(deleteDeviceModel.getmBOneId(), Hub.getSelectedHubId());
        bOneDBHelper.deleteStatus(tableName, deleteDeviceModel.getmBOneId());
        // When no device of these two types remains, the three stored token values for them are
        // blanked.
        if(deleteDeviceModel.getDeviceType().equalsIgnoreCase("8b6c0530-e1ff-4cc0-bf6b-1e16961138b8")||deleteDeviceModel.getDeviceType().equalsIgnoreCase("4b9f7f36-6376-4546-a73f-ff2a5d706b2d")){
            DBThermostats dbThermostats = new DBThermostats();
            boolean isEcoDevices = dbThermostats.getEcoDevicesCount();
            if(!isEcoDevices){
                SharedPreferences spEco = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = spEco.edit();
                e.putString("ecobeeprefacctoken", "");
                e.putString("ecobeeprefreftoken", "");
                e.putString("ecobeeprefacctokentime", "");
                e.apply();
            }
        }
        // When none of the three device counts checked below remains, Settings.logout is called.
        if(deleteDeviceModel.getDeviceType().equalsIgnoreCase("85c0b392-266f-48d2-85a6-f2921ab6d1c4")||deleteDeviceModel.getDeviceType().equalsIgnoreCase("31371104-46ee-4b0c-b2a6-fcbf9ff25672")||deleteDeviceModel.getDeviceType().equalsIgnoreCase("5e7deee6-91f9-418c-a98a-877d336c5762")){
            DBThermostats dbThermostats = new DBThermostats();
            boolean isFirst = dbThermostats.getNestCameraDevicesCount();
            boolean isSecond = dbThermostats.getNestSmokeDevicesCount();
            boolean isThird = dbThermostats.getNestThermoDevicesCount();
            if(!isFirst&&!isSecond&&!isThird){
                Settings.logout(context);
            }
        }
        updateData();
    }

    /**
     * Stores camera tokens from the reply's data object, then starts the trigger chain by
     * disabling the motion trigger for deleteDeviceModel. A null reply or a parse error skips the
     * storing but still starts the chain.
     */
    public void updateLatestStatus(String Response){
        if(Response!=null ){
            try{
                JSONObject obj = new JSONObject(Response);
                JSONObject objX = obj.getJSONObject("data");
                if(objX.has("beseye_access_token")){
                    // A token of "null" or an empty token means the user must sign in again. The
                    // progress dialog closes, "notoken" is stored, and the login screen opens with
                    // request code 65412, which ends this delete.
                    if(objX.getString("beseye_access_token")==null||objX.getString("beseye_access_token").equalsIgnoreCase("null")||objX.getString("beseye_access_token").equalsIgnoreCase("")){
                        messageProgressDialog.dismissProgress();
                        sp.edit().putString("beseyeaccesstoken","notoken").apply();
                        Intent ini = new Intent(context, BeseyeLogin.class);
                        ini.putExtra("from","existeduser");
                        startActivityForResult(ini, 65412);
                        return;
                    }
                }
                // Only keys present in the reply overwrite stored values; absent keys keep their
                // old preference.
                SharedPreferences.Editor e = sp.edit();
                if(objX.has("beseye_access_token"))
                    e.putString("beseyeaccesstoken",objX.getString("beseye_access_token"));
                if(objX.has("beseye_refresh_token"))
                    e.putString("beseyerefreshtoken",objX.getString("beseye_refresh_token"));
                if(objX.has("beseye_expire_in"))
                    e.putString("beseyeexpirationtime",objX.getString("beseye_expire_in"));
                e.apply();
            }catch(Exception e){e.printStackTrace();}
        }
        DBCameras dbCameras = new DBCameras();
        BeseyeDevice beseyeDevice = dbCameras.getBeseyeCameraInfo(deleteDeviceModel.getmBOneId());
        JSONObject object = new JSONObject();
        String url = EcobeeConstants.BESEYE_DELETE_MOTION+"/"+beseyeDevice.getMotion_event_trigger_id();
        new BeseyeEnableMotionEvent(context, object, url, "disable", this).execute();
    }

    private void removePhilipsFromBridge(ConnectedDeviceModel deviceModel) {
        // While skipAPi is true, its initial value, the bridge call is skipped and only the server
        // delete runs.
        if (skipAPi) {
            deleteDevice();
            return;
        }
        // The segment is chosen from deleteDeviceModel's type while the stored values come from
        // the argument; every caller here passes deleteDeviceModel.
        String deviceType = deleteDeviceModel.getDeviceType();
        String urlendpoint = null;
        String[] philipvalues = bOneDBHelper.getPhilipsURLDetails(deviceModel.getDeviceType(), deviceModel.getmBOneId());
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(context).getBuilder().create(BOneServiceApi.class);
        if (deviceType.endsWith("36bcaaa5-342e-4209-ad49-542bec9e3f38")) {
            urlendpoint = "lights";
        } else if (deviceType.endsWith("ca9c0678-708e-4961-8a95-98b81d4fa580")) {
            urlendpoint = "groups";
        } else if (deviceType.endsWith("98c05506-14b9-409c-8abd-226170741c40")) {
            urlendpoint = "schedules";
        }
        String Url = "http://" + philipvalues[0] + "/api/" + philipvalues[1] + "/" + urlendpoint + "/" + philipvalues[2];
        Call<ResponseBody> responseBodyCall = bOneServiceApi.deletePhilipsDevice(Url);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Loggers.error("removePhilipsFromBridge response: " + new JsonPosts().inputStreamToJson(response));
                deleteDevice();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("deleteDevice onResponse==fail" + t.getClass().getCanonicalName());
                deleteDevice();
            }
        });
    }

    /**
     * Reloads the list when the activity started with request code 12345 returns; other codes,
     * including the login's 65412, are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345) {
            updateData();
        }
    }


    /**
     * Required by the TCP connection listener; this screen ignores these events.
     */
    @Override
    public void onResponse(String[] response) {
    }

    @Override
    public void onCommandSent(ByteBuffer bb, String command) {
    }

    /**
     * Builds, but does not queue, a Volley POST (method 1) to device/deleteDevice for one linked
     * device, with session fields taken from preferences. On status "1" the device's local rows
     * are removed and the list is redrawn; errors are only logged.
     */
    private JsonObjectRequest deleteDevices(final ConnectedDeviceModel connectedDeviceModel) {
        String url = Constants.BASE_URL + "device/deleteDevice";

        JSONObject object = new JSONObject();
        try {
            object.put("user_id", sharedPreferences.getString("UserID", ""));
            object.put("sessionId", sharedPreferences.getString("SessionID", ""));
            object.put("app_device_token_id", sharedPreferences.getString("AppDeviceToken", ""));
            object.put("origin_id", "1");
            object.put("hub_id", Hub.getSelectedHubId());
            object.put("device_b_one_id", connectedDeviceModel.getmBOneId());
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("device_id", connectedDeviceModel.getDeviceId());
            object.put("reqObject", deviceObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Loggers.error("Delete device req obj:" + object.optString("device_b_one_id"));
        return new JsonObjectRequest(1, url, object, response -> {
            Loggers.error("onResponse" + response.toString());
            try {
                if (response.getString("status").equalsIgnoreCase("1")) {
                    bOneDBHelper.deleteDeviceData(connectedDeviceModel.getmBOneId(), Hub.getSelectedHubId());
                    String tableName = DBTableNames.getTableName(connectedDeviceModel.getDeviceType());
                    bOneDBHelper.deleteStatus(tableName, connectedDeviceModel.getmBOneId());
                    updateData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Loggers.error("onResponse" + error.toString()));
    }

    /**
     * Also required by the connection listener; failures and TCP replies are not handled here.
     */
    @Override
    public void onTcpResponse(String response) {
    }

    @Override
    public void onTcpCommandSent(ByteBuffer bb, String command) {
    }

    @Override
    public void onConnectionFailed(Exception connectCreationFailedException) {
    }

    /**
     * Read by removePhilipsFromBridge; while it is true, the bridge call is bypassed.
     */
    boolean skipAPi = true;
    /**
     * Fetches the bridge discovery list off the UI thread, then replaces listOfBridge with it on
     * the UI thread.
     */
    public class FindBridgeTask extends AsyncTask<Void, Integer, String> {
        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(FIND_BRIDGE_URL);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                int responseCode = connection.getResponseCode();
                Log.d(TAG, "doInBackground: response code " + responseCode);
                // Only a 200 reply returns a body. Other codes and IO errors return null, and the
                // connection is closed in every case.
                if (responseCode == 200) {
                    return Utils.getString(connection.getInputStream());
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A null result leaves listOfBridge as it was, so an empty list makes the next refresh
            // try again.
            if (response != null) {
                Gson gson = new Gson();
                BridgeData = gson.fromJson(response, BridgeModel[].class);
                // Clearing before addAll replaces the list rather than appending to it, so a
                // repeated discovery does not duplicate bridges.
                listOfBridge.clear();
                Collections.addAll(listOfBridge, BridgeData);
                Loggers.error("my ffff" + listOfBridge.size());
            }
        }
    }

}
