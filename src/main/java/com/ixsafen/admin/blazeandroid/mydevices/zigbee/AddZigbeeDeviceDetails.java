/*
 * Screen where the user names a Zigbee device whose model id, node id, category and optional room
 * arrive in the launch intent, and picks an existing room or types a new one. onCreate fills the
 * per-model title, image and model code and builds the room-name list for the chooser.
 * btnDoneClick checks the input, then connects the shared TCP client and sends a location command
 * to the selected hub. onResponse reads the hub's reply code and registers the device, into the
 * chosen room or a new one. addDeviceStatus then writes the local database rows and closes the
 * screen. roomName, roomId, deviceName and newLocation carry the user's choices between these
 * steps.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.LocationSpinnerGroup;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class AddZigbeeDeviceDetails extends BaseAddDeviceActivity implements BOneTCPClient.ConnectionListener, AddDeviceListener {
    @BindView(R.id.txtExistingLocation)
    EditText txtExistingLocation;
    @BindView(R.id.txtDeviceName)
    EditText txtDeviceName;
    @BindView(R.id.txtLocationName)
    EditText txtLocationName;
    @BindView(R.id.imgDevice)
    ImageView imgDevice;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    /**
     * Starts as "" so the isEmpty check and the model switch work when the intent has no extras.
     */
    private String deviceType = "";
    private String tableName;
    private MessageAlertDialog messageAlertDialog;
    private BOneTCPClient bOneTCPClient;
    private BOneAddDeviceCommands bOneAddDeviceCommands;
    private String newLocation;
    private String mId;
    /**
     * Room names in the same order as mRoomsArrayList, so an index picked in the chooser also
     * selects the matching room object.
     */
    private String items[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sensor_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        title.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()),Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        ButterKnife.bind(this);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            deviceType = getIntent().getExtras().getString("model", "");
            nodeId = getIntent().getExtras().getString("node_id", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        //table name for insert device data in db
        if (!deviceType.isEmpty()) {
            tableName = DBTableNames.getTableName(deviceType);
            new CategoryConstants();
            type = CategoryConstants.getSubCategory().get(deviceType);
            if (type == null) {
                type = deviceSubCat;
            }
        }
        // A room passed in the intent preselects it, so the user can finish without opening the
        // chooser.
        if (room != null) {
            txtExistingLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        // The client is a shared instance, and this screen registers as its connection listener.
        // setAddDeviceListener routes registration results to addDeviceStatus.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        setAddDeviceListener(this);
        bOneAddDeviceCommands = new BOneAddDeviceCommands();
        getSharedPreferences("BoneData", MODE_PRIVATE);
        LocationSpinnerGroup locationSpinnerGroup = new LocationSpinnerGroup();
        locationSpinnerGroup.setRoomId("0");
        locationSpinnerGroup.setRoomName("Assign Existing Room");
        /**
         * switch to set title, model id and image based on device model
         */
        switch (deviceType) {
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5": {
                mId = "53435383536";
                title.setText(getResources().getString(R.string.geinwall_smart_switch));
                title.setTextSize(16);
                BOneCore.setImage("ebea4217-f821-4da7-80e9-c467bafa8bb5_front_", imgDevice);
            }
            break;
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191": {
                mId = "95A424D4C4333302D31";
                title.setText(getResources().getString(R.string.smartenit_dual_load_title));
                title.setTextSize(16);
                BOneCore.setImage("d0d3d4a6-17e3-4970-abe2-74dfba36d191_front_", imgDevice);
            }
            break;
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59": {
                mId = "75A424D4C433135";
                title.setText(getResources().getString(R.string.smartenit_single_load_title));
                title.setTextSize(16);
                BOneCore.setImage("d26ccadd-2b4c-472b-b315-b1e42cfe5a59_front_", imgDevice);
            }
            break;
            case "f45afd43-bd3e-4cda-831a-e6b988460254": {
                mId = "C413137333052545F48413132";
                title.setText(getResources().getString(R.string.fidure_thermostat_title));
                title.setTextSize(18);
                BOneCore.setImage("f45afd43-bd3e-4cda-831a-e6b988460254_front_", imgDevice);
            }
            break;
            case "0c66ae21-f630-4373-ae95-223cd955a6a0": {
                mId = "0436F6E6E656374656420412D313920363057204571756976616C656E74202020";
                title.setText(getResources().getString(R.string.cree_connected_buld_title));
                title.setTextSize(18);
                BOneCore.setImage("0c66ae21-f630-4373-ae95-223cd955a6a0_front_", imgDevice);
            }
            break;
            case "e77961fa-0dbc-477f-835a-182bfa379520": {
                mId = "733313537313030";
                title.setText(getResources().getString(R.string.centralite_pearl_thermostat_title));
                title.setTextSize(16);
                BOneCore.setImage("e77961fa-0dbc-477f-835a-182bfa379520_front_", imgDevice);
            }
            break;
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d": {
                mId = "D343235373035302D525A484143";
                title.setText(getResources().getString(R.string.centralite_third_serices_switch_title));
                title.setTextSize(16);
                BOneCore.setImage("2b3f2f4f-0365-4066-9d20-403011d39a1d_front_", imgDevice);
            }
            break;
        }
        // With no rooms this array is empty, and tapping the existing-location field then shows
        // the no-room alert.
        items = new String[mRoomsArrayList.size()];
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            items[i] = mRoomsArrayList.get(i).getRoomName();
        }

    }

    @OnClick(R.id.txtExistingLocation)
    public void txtExistingLocationClick() {
        // Clearing the new-location text fires ontxtLocationNameTextChange, which also clears the
        // existing-location field. The chooser then fills it again.
        txtLocationName.setText("");
        if (items != null && items.length > 0) {
            showDialog(txtExistingLocation, items);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_room_added_to_hub));
        }
    }

    private void connectTCPClientAndAddDevice() {
        bOneTCPClient.connect(newStatus -> {
            // Only status 1 counts as connected. The label sent is room and device name joined by
            // a dash, e.g. "Kitchen" and "Lamp" give "Kitchen-Lamp". If the send is interrupted it
            // is only logged, and the progress dialog stays up until its timeout.
            if (newStatus == 1) {
                ByteBuffer byteBuffer = bOneAddDeviceCommands.addLocationToZigBeeDevice(
                        Hub.getSelectedHubId(),
                        generateBOneId,
                        nodeId,
                        "" + roomName + "-" + deviceName);
                try {
                    bOneTCPClient.send(byteBuffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.not_connected_to_hub));
            }
        });
    }

    /**
     * Flags an empty device name, or an empty pair of location fields, and returns false then.
     * roomName is set even when validation fails. A typed new location overrides an existing one
     * because it is assigned last.
     */
    private boolean validate() {
        boolean validate = true;
        String existingLocation = "";
        deviceName = txtDeviceName.getText().toString().trim();
        existingLocation = txtExistingLocation.getText().toString().trim();
        newLocation = txtLocationName.getText().toString().trim();
        if (deviceName.isEmpty()) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            validate = false;
        }
        if (newLocation.isEmpty() && existingLocation.isEmpty()) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            txtExistingLocation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            validate = false;
        }
        if (!existingLocation.isEmpty()) {
            roomName = existingLocation;
        }
        if (!newLocation.isEmpty()) {
            roomName = newLocation;
        }
        return validate;
    }


    @OnTextChanged(R.id.txtDeviceName)
    public void ontxtDevinceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Typing a new room name clears the existing-room field, so the user ends up with only one of
     * the two location choices.
     */
    @OnTextChanged(R.id.txtLocationName)
    public void ontxtLocationNameTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        txtExistingLocation.setText("");
    }

    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        // The progress dialog times out after 60000 ms (one minute) with the add-timeout message
        // if no hub reply dismisses it first.
        if (validate()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.wait_adding_device),
                    60000,
                    getResources().getString(R.string.add_device_time_out));
            connectTCPClientAndAddDevice();
        }

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }


    /**
     * Builds the extra status fields for each model before the inserts. The switch and bulb models
     * get cluster 0006. Both thermostat models get cluster 0201, their model code and OFF for
     * every mode field. Other models get no model fields. The device row goes into the my-devices
     * table first, then a status row with name, room and timestamp goes into the model's table.
     */
    private void saveToDB() {
        TempPref pref = new TempPref();
        switch (deviceType) {
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                requestObj.put("zigbee_node_id", nodeId);
                requestObj.put("cluster_id", "0006");
                break;
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                requestObj.put("zigbee_node_id", nodeId);
                requestObj.put("cluster_id", "0006");
                break;
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                requestObj.put("zigbee_node_id",nodeId);
                requestObj.put("cluster_id","0006");
                break;
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                requestObj.put("zigbee_node_id",nodeId);
                requestObj.put("cluster_id","0006");

                break;

            case "f45afd43-bd3e-4cda-831a-e6b988460254":
            case "e77961fa-0dbc-477f-835a-182bfa379520":
                requestObj.put("zigbee_node_id",nodeId);
                requestObj.put("model_id",mId);
                requestObj.put("cluster_id","0201");
                requestObj.put("set_mode","OFF");
                requestObj.put("thermostat_status","OFF");
                requestObj.put("current_mode","OFF");
                break;

            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                requestObj.put("zigbee_node_id",nodeId);
                requestObj.put("cluster_id","0006");
                break;

        }

        bOneDBHelper.insertMyDevicesInfo(generateBOneId,
                deviceName,
                roomName,
                nodeId,
                pref.getStringPref(TempPref.CATEGORTY),
                deviceType + "",
                addedDeviceId,
                "ZIGBEE",
                categoryMain,
                type,
                Hub.getSelectedHubId()
        );

        requestObj.put("device_name", deviceName);
        requestObj.put("room_name", roomName);
        requestObj.put("time_stamp", Utils.getTimeStamp());

        if (requestObj != null && requestObj.length() > 0) {
            bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, requestObj);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCommandSent(ByteBuffer buffer, String response) {

    }

    @Override
    public void addDeviceStatus(boolean status) {
        if (status) {
            saveToDB();
            close();
        }
    }

    @Override
    public void onResponse(String response[]) {
        try {
            String finalResponse = response[0];
            String temp = finalResponse;
            if (finalResponse.contains("#")) {
                temp = response[0].split("#")[0];
            }

            String code = temp.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            //check device added or not
            if (response[0].substring(0, 2).equals("60")) {
                if (code.equals("002")) {
                    // An empty new location means the device joins the chosen room by roomId.
                    // Otherwise addRoom registers it under the new room name.
                    if (newLocation.isEmpty()) {
                        addDevice(generateBOneId,
                                deviceType,
                                deviceName,
                                roomId
                        );
                    } else {
                        addRoom(generateBOneId,
                                deviceType,
                                deviceName,
                                newLocation,
                                ""
                        );
                    }
                } else if (code.equals("E01")) {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.time_out), getResources().getString(R.string.add_device_time_out));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the room names. The tapped index picks the matching entry of mRoomsArrayList and sets
     * selectedRoom, roomId and roomName from it.
     */
    private void showDialog(final EditText txtView, final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String selectedText = items[item];
                txtView.setText(selectedText);
                selectedRoom = mRoomsArrayList.get(item);
                roomId = mRoomsArrayList.get(item).getRoomId();
                roomName = selectedText;
                Loggers.error("room id is==" + roomId);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }
}
