package com.ixsafen.admin.blazeandroid.myactions;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.AddDeviceRequest;
import com.ixsafen.admin.blazeandroid.model.AddDeviceResponse;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for choosing an action's output devices; it handles hub TCP replies and switch toggles.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {

    int devicesCount = 1;

    String generatedboneid;
    String finalCommand;
    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;
    private String[] inputDevices;
    ArrayList<ActionOutputDevice> actionOutputDevices;
    private ArrayList<ConnectedDeviceModel> myConnectedDeviceModels;
    private ActionDevicesActivity context;
    private String actionname;
    private String actionroom;
    ActionInputDevice actionInputDevice;
    ConnectedDeviceModel outputdevice;
    private BOneTCPClient bOneTCPClient;
    private String roomId;
    private String fromWhere = null ;
    private Gson gson;
    private BOneServiceApi bOneServiceApi;
    private String addedDeviceId;
    private boolean isCommandSent = false ;
    private boolean fromAndroid = false ;
    private int count = 0;
    private JsonPosts jsonPosts;
    private String fromWhereSecurity = null ;
    private int argb;
    private float[] colors;
    float[] initcolors;
    float[] endcolors;
    private String initKey;
    private String initacData;
    private String initacResponse;
    private String endKey;
    private String endacData;
    private String endacResponse;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    @BindView(R.id.sbinitLightLevel)
    SeekBar sbinitLightLevel;
    @BindView(R.id.spEndKey)
    TextView spEndKey;
    @BindView(R.id.spInitKey)
    TextView spInitKey;
    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;
    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;

    /**
     * Rebuilds myConnectedDeviceModels from the selected hub's devices of the given sub-category
     * and returns that same list.
     */
    public ArrayList<ConnectedDeviceModel> getDevicebySubCat( String catdevice )
    {
        myConnectedDeviceModels = new ArrayList<>();
        Cursor c = bOneDBHelper.getDevicesBySubcat(Hub.getSelectedHubId(), catdevice );
        if (c == null)
            return myConnectedDeviceModels;
        // An empty cursor skips the loop and returns an empty list.
        c.moveToFirst();
        for (int cc = 0; cc < c.getCount(); cc++) {

            ConnectedDeviceModel ourProductsData = new ConnectedDeviceModel();
            ourProductsData.setmBOneId(c.getString(c.getColumnIndex( "device_b_one_id" )));
            ourProductsData.setDeviceName(c.getString(c.getColumnIndex( "device_name" )));
            ourProductsData.setDeviceType(c.getString(c.getColumnIndex( "device_type" )));
            ourProductsData.setmRoomName(c.getString(c.getColumnIndex( "room_name" )));
            ourProductsData.setNodeId(c.getString(c.getColumnIndex( "device_model" )));
            ourProductsData.setDeviceId(c.getString(c.getColumnIndex( "device_id" )));
            ourProductsData.setRadioType(c.getString(c.getColumnIndex( "device_radio_type" )));
            ourProductsData.setDevicecat(c.getString(c.getColumnIndex( "device_category" )));
            ourProductsData.setDeviceSubCat(c.getString(c.getColumnIndex( "device_sub_category" )));
            ourProductsData.setSecurityMode(c.getString(c.getColumnIndex( "security_mode" )));
            ourProductsData.setHub_id(c.getString(c.getColumnIndex( "hub_id" )));
            Loggers.error("Actions", "dev:" + ourProductsData.getDeviceType());

            // Devices of this type are never offered as outputs.
            if ("bbf07cc9-c4bb-432d-a1a6-0b585f2d60de".equalsIgnoreCase(ourProductsData.getDeviceType())) {
                c.moveToNext();
                continue;
            }

            // Skip devices already added as outputs, except for Dual Load Switch
            if (actionOutputDevices.size() > 0 && !tvSelectCat.getSelectedItem().toString().equalsIgnoreCase("Dual Load Switch")) {

                ArrayList<String> deviceBoneIds = new ArrayList<>();
                for (int i = 0; i < actionOutputDevices.size(); i++) {

                    deviceBoneIds.add(actionOutputDevices.get(i).getBoneId());
                }

                if ( !deviceBoneIds.contains(ourProductsData.getmBOneId())) {
                    if (!actionroom.equalsIgnoreCase("MyHome")) {
                        if (ourProductsData.getmRoomName().equalsIgnoreCase(actionroom)) {
                            myConnectedDeviceModels.add(ourProductsData);
                        }
                    } else {
                        myConnectedDeviceModels.add(ourProductsData);
                    }
                }
            } else {

                if (!actionroom.equalsIgnoreCase("MyHome")) {
                    if (ourProductsData.getmRoomName().equalsIgnoreCase(actionroom)) {
                        myConnectedDeviceModels.add(ourProductsData);
                    }

                } else {
                    myConnectedDeviceModels.add(ourProductsData);
                }
            }

            c.moveToNext();
        }

        ArrayList<ConnectedDeviceModel> temp = new ArrayList<>();

        // On a non-master hub only devices whose ids appear in the current user's comma-separated
        // device list are kept.
        if (!Hub.isMaster()) {

            for (int i = 0; i < myConnectedDeviceModels.size(); i++) {
                String devices = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
                String DEVICEIDS[] = devices.split(",");
                for (int dd = 0; dd < DEVICEIDS.length; dd++) {
                    // Pad the user's device ids to four digits
                    String objectID = "";
                    if (DEVICEIDS[dd].length() == 1) {
                        objectID = "000" + DEVICEIDS[dd];
                    } else if (DEVICEIDS[dd].length() == 2) {
                        objectID = "00" + DEVICEIDS[dd];
                    } else if (DEVICEIDS[dd].length() == 3) {
                        objectID = "0" + DEVICEIDS[dd];
                    }
                    if (DEVICEIDS[dd].length() == 4) {
                        objectID = DEVICEIDS[dd];
                    }
                    // Ids longer than four characters leave objectID empty, so they never match
                    // here. Example: "7" becomes "0007" and "42" becomes "0042".
                    if (myConnectedDeviceModels.get(i).getmBOneId().equalsIgnoreCase(objectID)) {
                        temp.add(myConnectedDeviceModels.get(i));
                    }
                }

            }

            // Both branches leave the list equal to temp, so a non-master user with no matching
            // ids sees an empty list.
            if (temp.size() > 0) {
                myConnectedDeviceModels.clear();
                myConnectedDeviceModels.addAll(temp);
            } else myConnectedDeviceModels.clear();
        }

        // Drops the action's input device so the same device cannot also be picked as an output.
        if (actionInputDevice!=null && actionInputDevice.getBoneId()!=null){

            for (int j=0;j<myConnectedDeviceModels.size();j++){
                if (actionInputDevice.getBoneId().equalsIgnoreCase(myConnectedDeviceModels.get(j).getmBOneId())){
                    myConnectedDeviceModels.remove(j);
                }
            }
        }
        return myConnectedDeviceModels;
    }

    public void makeDevices( ) {

        if (myConnectedDeviceModels.size() > 0) {
            // Slot 0 holds the prompt, so spinner position i maps to myConnectedDeviceModels.get(i
            // - 1). Example: three devices give an array of four entries.
            inputDevices = new String[ myConnectedDeviceModels.size() + 1 ];
            inputDevices[ 0 ] = getResources().getString(R.string.select_device_action);
            for (int i = 1; i < inputDevices.length; i++) {
                inputDevices[ i ] = myConnectedDeviceModels.get(i - 1).getDeviceName() + " (" + myConnectedDeviceModels.get(i - 1).getmRoomName() + ") ";
            }

        } else {
            inputDevices = new String[ 1 ];
            inputDevices[ 0 ] = getResources().getString(R.string.no_device_found_actions);
            // With nothing left to pick, Next is offered only if at least one output was already
            // added.
            if (actionOutputDevices.size() > 0)
                btnNext.setVisibility(View.VISIBLE);
        }


        SpinnerOldCustomAdapter adapter1 = new SpinnerOldCustomAdapter(context, R.layout.spinner_old_item, inputDevices, 0);
        tvSelectDevice.setAdapter(adapter1);

    }


    private void sendCommand(ByteBuffer buff) {
        try {
            // Set before sending so the hub's reply is recognised in onResponse; an interrupted
            // send is only printed and the flag stays set.
            fromAndroid = true;
            bOneTCPClient.send(buff);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(final String[] response) {
        if (response == null || response.length == 0 || response[ 0 ] == null) {
            return;
        }
        Loggers.error("Actions","on create actions response" + response[ 0 ]);
        if (response[ 0 ].contains("CNR")){

            // A CNR reply is acted on only after this screen has sent a command itself, since
            // sendCommand sets fromAndroid first.
            if ((!fromAndroid)){
                fromAndroid = false ;
                return;
            }
            messageProgressDialog.dismissProgress();
            ArrayList<Room> rooms = bOneDBHelper.getRooms(Hub.getSelectedHubId());
            // Resolves the room id by name; the last match wins, and with no match roomId keeps
            // its earlier value.
            for (int i=0;i<rooms.size();i++){
                if (rooms.get(i).getRoomName().equalsIgnoreCase(actionroom)){
                    roomId = rooms.get(i).getRoomId();
                }
            }

            // The count guard makes addDevice start at most once per screen, even if the hub
            // repeats its CNR reply.
            if (count < 1){
                count++;
                messageProgressDialog.showProgress(getResources().getString(R.string.adding_action), 10*1000);
                addDevice( "91f98abb-7e90-40fa-ae46-8c54c1bbd563",actionname , roomId);
            }



        }

        // Checked separately from CNR, so a reply containing both markers runs both branches.
        if (response[ 0 ].contains("DLR")) {
            // When the server device was created, it is removed through the API first; otherwise
            // the pending finalCommand goes to the hub.
            if (addedDeviceId!=null){
                deleteDevice();
            }else {
                if (finalCommand == null){
                    messageProgressDialog.dismissProgress();
                    return;
                }
                    sendCommand(Charset.defaultCharset().encode(finalCommand));
                isCommandSent = true;
            }
        }
    }

    private void deleteDevice() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(this);
        BOneServiceApi bOneServiceApi = retrofitBuilder.getBuilder().create(BOneServiceApi.class);
        JSONObject addDevice = new JSONObject();
        try {
            addDevice.put("device_id", addedDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = addDevice.toString();
        // The org.json object is reparsed into a Gson JsonObject because the request carries Gson
        // types.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(s);
        // Starts from the default post fields; the deleted device id goes both into the request
        // header and into the request body.
        SetStatusGsonRequest gson = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        gson.setDeviceBOneId(addedDeviceId);
        gson.setReqObject(jsonObject);

        Loggers.error("Actions", "deleteDevice Request = " + addDevice.toString());

        bOneServiceApi.deleteDevice(gson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse( Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a completed call refreshes the count; a failure just closes the progress
                // dialog.
                Loggers.error("Actions", "deleteDevice response: " + new JsonPosts().inputStreamToJson(response).toString());
                getDeviceCount();
            }

            @Override
            public void onFailure( Call<ResponseBody> call, Throwable t) {
                Loggers.error("Actions", "deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers as the TCP listener whenever the screen returns, so hub replies reach
        // onResponse.
        if (bOneTCPClient != null) {
            bOneTCPClient.setConnectionListener(this);
        }

    }


    private void addDevice(String deviceType, String actionName, String roomId) {

        String device = jsonPosts.addDevicePost(deviceType, generatedboneid, actionName, roomId);
        AddDeviceRequest gson = this.gson.fromJson(device, AddDeviceRequest.class);

        bOneServiceApi.addDevice(gson).enqueue(new retrofit2.Callback<AddDeviceResponse>() {
            @Override
            public void onResponse( Call<AddDeviceResponse> call, Response<AddDeviceResponse> response) {
                AddDeviceResponse addDeviceResponse = response.body();
                // A null body changes nothing, so the progress dialog stays until its own timeout.
                if (addDeviceResponse != null) {
                    Loggers.error("Actions", "addDevice==" + addDeviceResponse.getMessage());
                    if (addDeviceResponse.getStatus().intValue() == 1) {
                        // The server's device id is kept so a later DLR reply deletes this device.
                        addedDeviceId = addDeviceResponse.getDeviceId();
                        setStatus(generatedboneid);
                    } else {
                        // The duplicate-id failure retries with the same type, name and room; any
                        // other failure shows the server message and rolls the action back on the
                        // hub.
                        if (addDeviceResponse.getMessage().contains("The device with the given B.One id already exist.")) {
                            addDevice( "91f98abb-7e90-40fa-ae46-8c54c1bbd563",actionname,roomId );
                        } else {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), addDeviceResponse.getMessage());
                            messageProgressDialog.dismissProgress();
                            deleteAction();
                        }
                    }
                }
            }

            @Override
            public void onFailure( Call<AddDeviceResponse> call, Throwable t) {
                messageProgressDialog.dismissProgress();
                deleteAction();
            }
        });
    }

    private void deleteAction() {

        bOneDBHelper.getDeviceIP(Hub.getSelectedHubId());
        // Hub delete command. Example: hub "H1" and bone id "0012" give "$50H1DLR0012#".
        String command = "$50"
                + Hub.getSelectedHubId()
                + "DLR"
                + generatedboneid
                + "#";

        bOneTCPClient.connect(state -> {

            // State 1 is the only one treated as connected; every other state shows the
            // not-connected alert.
            if (1 == state) {

                fromAndroid = true;
                sendCommand(Charset.defaultCharset().encode(command));
            } else {

                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.Not_connected_to_bone_hub));
            }
        });


    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 54321 is the start colour, 12345 the end colour, 65412 the start key and
        // 63214 the end key. Only RESULT_OK with data is handled.
        if (requestCode == 54321 && resultCode == Activity.RESULT_OK && data != null) {
            initcolors = data.getFloatArrayExtra("color");
            // colors always holds the colour picked last, whichever seek bar it belongs to; argb
            // falls back to 0 when the extra is absent.
            colors = data.getFloatArrayExtra("color");
            argb = data.getIntExtra("argb", 0);
            setProgressBarColor(argb, sbinitLightLevel);
        } else if (requestCode == 12345 && resultCode == Activity.RESULT_OK && data != null) {
            endcolors = data.getFloatArrayExtra("color");
            colors = data.getFloatArrayExtra("color");
            argb = data.getIntExtra("argb", 0);
            setProgressBarColor(argb, sbendLightLevel);
        } else if (requestCode == 65412 && resultCode == Activity.RESULT_OK && data != null) {
            initKey = data.getStringExtra("keyNumber");
            String remoteType = bOneDBHelper.getTypeOfRemote(outputdevice.getmBOneId() , Hub.getSelectedHubId());
            // For this device type with any other remote type, the picker's response text is
            // shown, collapsed to "Power: OFF" in either spacing; otherwise the key name is looked
            // up from its number.
            if (outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !remoteType.equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                initacResponse = data.getStringExtra("response");
                initacData = data.getStringExtra("keydata");
                if (initacResponse.contains("Power: OFF") || initacResponse.contains("Power:OFF")) {
                    spInitKey.setText("Power: OFF");
                } else {
                    spInitKey.setText(initacResponse);
                }
            } else {
                String keyNumber = getKeyName(outputdevice.getmBOneId(), initKey);
                spInitKey.setText(keyNumber);
            }
            initacData = data.getStringExtra("keydata");
            Loggers.error("Actions","_RA init ir data " +initacData);
        } else if (requestCode == 63214 && resultCode == Activity.RESULT_OK && data != null) {

            endKey = data.getStringExtra("keyNumber");
            String remoteType = bOneDBHelper.getTypeOfRemote(outputdevice.getmBOneId() ,Hub.getSelectedHubId());

            if (outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !remoteType.equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                endacResponse = data.getStringExtra("response");
                if (endacResponse.contains("Power: OFF") || endacResponse.contains("Power:OFF")) {
                    spEndKey.setText("Power: OFF");
                } else {
                    spEndKey.setText(endacResponse);
                }
            } else {
                String keyNumber = getKeyName(outputdevice.getmBOneId(), endKey);
                spEndKey.setText(keyNumber);
            }

            // The end key reads its IR data from "key_irdata", while the start key reads
            // "keydata"; the picker must supply the matching extra.
            endacData = data.getStringExtra("key_irdata");
            Loggers.error("Actions","_RA end ir data " + endacData);

        }
    }

    private String getKeyName( String mBoneId, String keyNumber) {
        return RulesUtil.Remotes.getNameUsingKey(mBoneId, keyNumber ,Hub.getSelectedHubId());
    }


    public void setProgressBarColor( int color, SeekBar mproSeekbar) {
        // The seek bar's progress drawable must be a LayerDrawable with a ClipDrawable under
        // R.id.progressshape, or the casts throw.
        LayerDrawable layerDrawable = ( LayerDrawable ) mproSeekbar.getProgressDrawable();
        ClipDrawable clipDrawable = ( ClipDrawable ) layerDrawable.findDrawableByLayerId(R.id.progressshape);

        // SRC_IN tints only the filled layer and keeps the shape's own alpha.
        clipDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onBackPressed() {

        // Editing or adding asks to save first; after Save runs btnNextClick, OK is rebound so the
        // next message only dismisses.
        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit")||fromWhere.equalsIgnoreCase("add"))) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes));
            alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                @Override
                public void onCancelClicked( View view) {

                    finish();
                }

            });
            alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked( View view) {

                    btnNextClick();
                    alertDialog.setCancelButtonVisibility(View.GONE);
                    alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked( View view) {

                            alertDialog.dismissAlert();
                        }
                    });
                }
            });
            return;
        }
        else if (fromWhere != null && fromWhere.equalsIgnoreCase("add")){
            if (tvSelectCat.getSelectedItemPosition() != 0 && tvSelectDevice.getSelectedItemPosition() != 0) {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.save_action_changes_for_device));
                alertDialog.setCancelButtonListener(getResources().getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
                    @Override
                    public void onCancelClicked( View view) {

                    }

                });
                alertDialog.setOkButtonListener("Save", new MessageAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onOkClicked( View view) {

                        btnNextClick();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onOkClicked( View view) {

                                alertDialog.dismissAlert();
                            }
                        });
                    }
                });
                return;
            } else finish();
        }

        // Reached only when not editing or adding. With more than one device counted, leaving is
        // confirmed first; a security origin returns to the security screen instead of finishing.
        if (!(devicesCount > 1)) {
            if (fromWhereSecurity != null)
                MainActivity.gotoSecurity(ActionDevicesActivity.this);
            else
                finish();
        } else {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.you_have_added) + " " + actionOutputDevices.size() + " " + getResources().getString(R.string.devices_to_action));
            alertDialog.setCancelButtonVisibility(View.VISIBLE);
            alertDialog.setOkButtonListener(getResources().getString(R.string.yes), view -> {
                alertDialog.dismissAlert();
                // Resets the shared dialog to a single OK button so later alerts do not reuse
                // these handlers.
                alertDialog.setCancelButtonVisibility(View.GONE);

                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
                    alertDialog.dismissAlert();
                });
                if (fromWhereSecurity != null)
                    MainActivity.gotoSecurity(ActionDevicesActivity.this);
                else
                    finish();
            });

            alertDialog.setCancelButtonListener(getResources().getString(R.string.no), view -> {

                alertDialog.setCancelButtonVisibility(View.GONE);
                alertDialog.setOkButtonListener(getResources().getString(R.string.ok), view1 -> {
                    alertDialog.dismissAlert();
                });
                alertDialog.dismissAlert();
            });
        }
    }


}
