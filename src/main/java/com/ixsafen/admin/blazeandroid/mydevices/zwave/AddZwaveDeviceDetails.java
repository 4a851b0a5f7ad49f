/*
 * Finishes adding a paired device. It shows the model's title and picture, takes a device name and
 * either an existing or a new room, then asks the hub over TCP to record the device's location.
 * onCreate reads the model, node id, category and optional room from the intent extras and builds
 * the room list. The Done button validates the form, shows a progress dialog, connects the shared
 * TCP client and sends a location command built from the room and device names. Hub replies arrive
 * in onResponse, where a success code leads to addDevice or addRoom in the base activity. When the
 * base reports success through addDeviceStatus, saveToDB writes the device and its starting status
 * to the local database, and the screen closes.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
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

/**
 * Listens for two things at once: replies from the TCP client (onResponse) and the result of the
 * base activity's add calls (addDeviceStatus). onCreate registers it for both, so both callbacks
 * come back to this same object and share its fields.
 */
public class AddZwaveDeviceDetails extends BaseAddDeviceActivity implements BOneTCPClient.ConnectionListener, AddDeviceListener {

    @BindView(R.id.imgDevice)
    ImageView imgDevice;
    @BindView(R.id.txtDeviceName)
    EditText txtDeviceName;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.txtLocationName)
    EditText txtLocationName;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;
    @BindView(R.id.txtExistingLocation)
    EditText txtExistingLocation;
    @BindView(R.id.btnDone)
    Button btnDone;


    /**
     * Alert with an OK button only, because onCreate hides its cancel button. It shows the
     * no-rooms message, the pairing and BLE timeouts, and the busy reply.
     */
    private MessageAlertDialog messageAlertDialog;

    /**
     * The shared client returned by BOneTCPClient.getInstance(). onCreate makes this activity its
     * connection listener, so onResponse receives the replies to the command sent in
     * connectTCPClientAndAddDevice.
     */
    private BOneTCPClient bOneTCPClient;
    /**
     * Builds the ByteBuffer for the location command. The command is sent only after the TCP
     * connection is up.
     */
    private BOneAddDeviceCommands bOneAddDeviceCommands;

    /**
     * Model id from the "model" extra. If no extras arrive it stays "", so no table or
     * sub-category is looked up and no title case in onCreate matches.
     */
    private String deviceType = "";
    /**
     * The trimmed room name typed by the user, set by validate. Empty means an existing room was
     * chosen; onResponse uses this to pick addDevice over addRoom.
     */
    private String newLocation;
    /**
     * Radio type written to the device row by saveToDB. Only the BLE model cases in onCreate set
     * it to "BLE"; every other model keeps "Z-WAVE".
     */
    private String radioType = "Z-WAVE";
    /**
     * Status table for this model, looked up from DBTableNames in onCreate. saveToDB writes the
     * first status row into it, so it stays null when deviceType is empty.
     */
    private String tableName;

    /**
     * Room names in the same order as mRoomsArrayList. Because the order matches, an index chosen
     * in showDialog picks the right Room from that list.
     */
    private String[] items;

    /**
     * Counts the "ZSN" replies handled since the last Done tap. Only a reply that finds it at 0
     * starts the add; btnDoneClick sets it back to 0.
     */
    private int responsecount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sensor_details);
        // Binding must follow setContentView; otherwise the @BindView fields and the click and
        // text-change handlers would find no views.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) toolbar.findViewById(R.id.txtTitle);
        toolbar_title.setAllCaps(false);

        // One font from BOneCore is used for the title, the three edit fields, the error labels
        // and the Done button, so the screen looks the same throughout.
        Typeface typeFace = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbar_title.setTypeface(typeFace, Typeface.BOLD);

        txtExistingLocation.setTypeface(typeFace);
        txtDeviceName.setTypeface(typeFace);
        txtLocationName.setTypeface(typeFace);
        txtDeviceNameError.setTypeface(typeFace);
        txtSpinnerError.setTypeface(typeFace);
        txtLocationNameError.setTypeface(typeFace);
        btnDone.setTypeface(typeFace);

        setSupportActionBar(toolbar);
        // Clearing the action bar title leaves txtTitle in the toolbar as the only visible
        // heading. The switch below fills it for each model.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");

        // The alert is built once here and reused by the click handler and by onResponse.
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);

        //model id and nodeId are passed in the intent extras
        if (getIntent().getExtras() != null) {
            // Each string extra falls back to "" when it is missing. nodeId, categoryMain,
            // deviceSubCat and room are base-activity fields; the later add calls and saveToDB
            // read them.
            deviceType = getIntent().getExtras().getString("model", "");
            nodeId = getIntent().getExtras().getString("node_id", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }
        if (!deviceType.isEmpty()) {
            // The table and type are resolved only for a known model. An empty deviceType leaves
            // tableName and type unset.
            tableName = DBTableNames.getTableName(deviceType);
            new CategoryConstants();
            // type comes from the sub-category map keyed by model id. When the map has no entry,
            // the "subcat" extra is used instead: a model missing from the map with subcat "X"
            // gets type "X".
            type = CategoryConstants.getSubCategory().get(deviceType);
            if (type == null)
                type = deviceSubCat;
        }

        //room is optional; when present it is preselected as the existing location
        if (room != null) {
            // A preselected room fills the text field and sets roomName and roomId. Done can then
            // succeed without opening the room dialog, and addDevice receives this roomId.
            txtExistingLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }

        // The listener is registered before any command is sent, so replies to the Done command
        // reach onResponse.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        // Routes the base activity's add result back to addDeviceStatus on this object.
        setAddDeviceListener(this);
        bOneAddDeviceCommands = new BOneAddDeviceCommands();

        // Base-class preferences, opened in private mode under the name "BoneData".
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);

        LocationSpinnerGroup headerGroup = new LocationSpinnerGroup();
        headerGroup.setRoomId("0");
        headerGroup.setRoomName("Assign Existing Room");

        // Sets the toolbar title, its text size and the device image for the model id. A model
        // with no case leaves the title and image at their layout defaults. The BLE cases also
        // switch radioType.
        switch (deviceType) {
            //motion
            case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
                toolbar_title.setText(getResources().getString(R.string.bone_motion_sensor_title));
                toolbar_title.setTextSize(16);
                // BOneCore.setImage takes a key made of a model id plus a suffix such as "_front_"
                // and draws that image into imgDevice.
                BOneCore.setImage("5c2657b1-7999-45ae-8d96-72f9e31efa62_front_", imgDevice);
                break;
            case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
                toolbar_title.setText(getResources().getString(R.string.bone_motion_sensor2_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("0cb18591-10cd-410e-aee8-4b56a2b1dc6e_front_", imgDevice);
                break;
            case "636878eb-f5e3-4937-8888-8601a5e8b550":
                toolbar_title.setText(getResources().getString(R.string.ecolink_motion_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("636878eb-f5e3-4937-8888-8601a5e8b550_front_", imgDevice);
                break;
            case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
                toolbar_title.setText(getResources().getString(R.string.schlage_motion_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("636878eb-f5e3-4937-8888-8601a5e8b550_front_", imgDevice);
                break;
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                toolbar_title.setText(getResources().getString(R.string.fibaro_motion_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("e04b27e6-c6d3-415d-8e3c-91c6d7e7e109_front_", imgDevice);
                break;
            //generation five
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
                toolbar_title.setText(getResources().getString(R.string.aeon_gen_five_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("dfe2a838-7a06-4318-873e-11d8608eeebc_front_", imgDevice);
                break;

            //generation six
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
                toolbar_title.setText(getResources().getString(R.string.aeon_gen_six_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("c3d989f4-0080-4ecc-a9be-ae90ba4c0363_front_", imgDevice);
                break;

            //bone gen 2 sensor
            case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                toolbar_title.setText(getResources().getString(R.string.bone_gen_2_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("01592953-5fd4-4836-af6a-6c615f1dff9f_front_", imgDevice);
                break;

            //aeon five
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
                toolbar_title.setText(getResources().getString(R.string.aeon_gen_five_switch_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("fd516c42-9f4d-411d-aafe-19233dd60c84_front_", imgDevice);
                break;

            //heavy duty switch
            case "7e264497-6f68-4444-8615-d6957b0d0528":
                toolbar_title.setText(getResources().getString(R.string.aeon_gen_heavy_duty_switch_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("7e264497-6f68-4444-8615-d6957b0d0528_front_", imgDevice);
                break;

            //aeon six
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
                toolbar_title.setText(getResources().getString(R.string.aeon_gen_six_switch_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("44da5b21-ec96-4669-98a6-2c1e26a8f503_front_", imgDevice);
                break;

            //aeon smart switch
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
                toolbar_title.setText(getResources().getString(R.string.aeon_smart_switch_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("30c062e8-11b6-443b-bdb0-5f22ef8603e2_front_", imgDevice);
                break;
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
                toolbar_title.setText(getResources().getString(R.string.fibaro_single_switch_two));
                toolbar_title.setTextSize(14);
                // This key has no "_front_" part, and the next two cases use the same key, so all
                // three models show one image.
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case "2e517197-d388-4544-abb3-51bee372fd3a":
                toolbar_title.setText(getResources().getString(R.string.fibaro_relay_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                toolbar_title.setText(getResources().getString(R.string.fibaro_single_relay));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case "eef605c0-c346-4444-8268-905ba849604b":
                toolbar_title.setText(getResources().getString(R.string.fibaro_double_switch_two));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_front_", imgDevice);
                break;
            case "009f84e9-d051-4341-b461-0f94080391ed":
                toolbar_title.setText(getResources().getString(R.string.fibaro_dimmer_two));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_front_", imgDevice);
                break;
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
                toolbar_title.setText(getResources().getString(R.string.fibaro_roller_shutter_two));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_front_", imgDevice);
                break;


            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
                toolbar_title.setText(getResources().getString(R.string.aeon_nano_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("b716a488-76b7-4b92-99f5-771699ddd6ef_front_", imgDevice);
                break;
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
                toolbar_title.setText(getResources().getString(R.string.aeon_dual_nano_switch));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("a8adb6aa-0051-454b-8c43-06a240f16110_front_", imgDevice);
                break;

            case "31d39871-cbae-44a2-863e-08007075213b":
                toolbar_title.setText(getResources().getString(R.string.bone_smart_sensor_title));
                toolbar_title.setTextSize(18);
                BOneCore.setImage("31d39871-cbae-44a2-863e-08007075213b_front_", imgDevice);
                break;
            case "3cb071ca-abd4-4c5c-9289-be23a350539c":
                toolbar_title.setText(getResources().getString(R.string.bone_smart_sensor_title_gen_2));
                toolbar_title.setTextSize(18);
                BOneCore.setImage("3cb071ca-abd4-4c5c-9289-be23a350539c_front_", imgDevice);
                break;

            //door sensors
            case "328f9632-d0b8-4bce-a572-6d9348ddec89":
                toolbar_title.setText(getResources().getString(R.string.aeon_door_sensor_title));
                BOneCore.setImage("328f9632-d0b8-4bce-a572-6d9348ddec89_front_", imgDevice);
                toolbar_title.setTextSize(16);
                break;
            case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                toolbar_title.setText(getResources().getString(R.string.aeon_door_sensor_six_title));
                toolbar_title.setTextSize(16);
                // This model does not use a setImage key; its picture is decoded from a bundled
                // drawable into a Bitmap and set directly.
                Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.aeon_door_sensor_front);
                imgDevice.setImageBitmap(bm);
                break;
            case "aa69aa63-d45e-464c-a553-0f989a8637a5":
                toolbar_title.setText(getResources().getString(R.string.fibaro_door_sensor_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("aa69aa63-d45e-464c-a553-0f989a8637a5_front_", imgDevice);
                break;
            case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
                toolbar_title.setText(getResources().getString(R.string.aeon_labs_recessed_door_sensor_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("8fe33d7c-bdb7-413f-af1a-add6a28cc218_front_", imgDevice);
                break;
            case "627d64f0-2464-491d-8162-48093f1ea47d":
                toolbar_title.setText(getResources().getString(R.string.aeon_labs_recess_door_sensor_gen_five_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("8fe33d7c-bdb7-413f-af1a-add6a28cc218_front_", imgDevice);
                break;
            case "64723746-c075-400b-a946-110d8342ce24":
                toolbar_title.setText(getResources().getString(R.string.ecolink_tilt_sensor));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("64723746-c075-400b-a946-110d8342ce24_front_", imgDevice);
                break;
            case "3f695ece-9b66-40ee-a80f-c9785468428f":
                toolbar_title.setText(getResources().getString(R.string.ecolink_door_window_sensor));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("3f695ece-9b66-40ee-a80f-c9785468428f_front_", imgDevice);
                break;
            case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
                toolbar_title.setText(getResources().getString(R.string.eversprint_door_window_sensor));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5_front_", imgDevice);
                break;
            case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                toolbar_title.setText(getResources().getString(R.string.vision_shock_sensor));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ac76c6e9-621d-4d4f-b575-f0964f9c1b1f_front_", imgDevice);
                break;
            //sirens
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
                toolbar_title.setText(getResources().getString(R.string.bone_siren_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("da9038a2-10e1-4ac6-8da0-820e7896419c_front_", imgDevice);
                break;
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
                toolbar_title.setText(getResources().getString(R.string.dome_siren_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("5d612eb9-015e-4df3-9a1a-ab274bf6ec39_front_", imgDevice);
                break;
            //aeon siren gen five
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
                toolbar_title.setText(getResources().getString(R.string.aeon_siren_gen_five_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("4f4e97d2-df37-4fc3-99b0-c94144301051_front_", imgDevice);
                break;
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                toolbar_title.setText(getResources().getString(R.string.fortrez_siren_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("911e426d-5d3f-43ac-a9e7-4d8383bdaf45_front_", imgDevice);
                break;

            //flood sensors
            case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
                toolbar_title.setText(getResources().getString(R.string.fibaro_flood_sensor));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1_front_", imgDevice);
                break;
            case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                toolbar_title.setText(getResources().getString(R.string.bone_flood_sensor_2));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f_front_", imgDevice);
                break;
            //smoke detector
            case "6c30d9ee-0120-422b-9219-5a0c9a7c8160":
                toolbar_title.setText(getResources().getString(R.string.first_smoke_detector));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1_front_", imgDevice);
                break;
            //range extender
            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb":
                toolbar_title.setText(getResources().getString(R.string.aeon_range_extender));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("811ecc5d-8b05-48c9-9576-30fc663ff7cb_front_", imgDevice);
                break;
            //gein wall outlet
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                toolbar_title.setText(getResources().getString(R.string.gein_wall_outlet));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("4c15b32c-59fb-4be0-91fa-6f06a981d9d0_front_", imgDevice);
                break;
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                toolbar_title.setText(getResources().getString(R.string.gein_wall_toggle_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ee635ec0-d2b1-4896-8d1b-0eb9910b10c5_front_", imgDevice);
                break;
            case "b832c487-cdca-4804-a504-faced9dd97dd":
                toolbar_title.setText(getResources().getString(R.string.gein_wall_paddle_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d_front_", imgDevice);
                break;
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
                toolbar_title.setText(getResources().getString(R.string.ge_In_Wall_Paddl_Dimmer_Switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d_front_", imgDevice);
                break;
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
                toolbar_title.setText(getResources().getString(R.string.jasko_wireless_smart_dimmer));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d_front_", imgDevice);
                break;
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                toolbar_title.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_front_", imgDevice);
                break;
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
                toolbar_title.setText(getResources().getString(R.string.evolve_LRM_AS_Wall_Mount_Dimmer));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ca6cdf0a-6d50-4f39-b10b-03be226dc505_front_", imgDevice);
                break;
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
                // setText is given the resource id directly; TextView resolves it to the same text
                // that getString would return.
                toolbar_title.setText(R.string.enerwave_In_Wall_Dimmer_ZW500D);
                toolbar_title.setTextSize(16);
                BOneCore.setImage("9d0a60e2-891b-4339-a8dd-af724315e1db_front_", imgDevice);
                break;
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
                toolbar_title.setText(getResources().getString(R.string.ge_3_Way_Dimmer_Switch_Kit));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("b3c9dc51-376b-4efb-9802-4425c610d497_front_", imgDevice);
                break;
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                toolbar_title.setText(getResources().getString(R.string.ge_outdoor_lighting_control));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8_front_", imgDevice);
                break;
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
                toolbar_title.setText(getResources().getString(R.string.gein_wall_toggle_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ee635ec0-d2b1-4896-8d1b-0eb9910b10c5_front_", imgDevice);
                break;
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
                toolbar_title.setText(getResources().getString(R.string.ge_PlugIn_Dimmer_Module));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149_front_", imgDevice);
                break;
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
                toolbar_title.setText(getResources().getString(R.string.leviton_Dimmer_DZMX1));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("8af4286a-7ab2-4944-b663-59b82b9612e5_front_", imgDevice);
                break;
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                toolbar_title.setText(getResources().getString(R.string.klickh_curtain_controller));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("161aa826-9e0d-4a98-9e77-0a4369000982_front_", imgDevice);
                break;
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
                toolbar_title.setText(getResources().getString(R.string.aeon_labs_nano_dimmer_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("29fa4e5f-cc49-4ef2-8b73-3613dc7cc190_front_", imgDevice);
                break;
            case "44758949-cf68-43dd-98db-c51584780933":
                toolbar_title.setText(getResources().getString(R.string.aeon_Labs_Micro_Dimmer));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_front_", imgDevice);
                break;
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                toolbar_title.setText(getResources().getString(R.string.aeon_micro_double_smart_energy_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("a36675f4-6d61-4766-9d6b-b84927994319_front_", imgDevice);
                break;
            case "a36675f4-6d61-4766-9d6b-b84927994319":
                toolbar_title.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_switch));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_front_", imgDevice);
                break;
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                toolbar_title.setText(getResources().getString(R.string.fortez_ZMimolite));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("fa215b76-402c-4241-a030-84c5a1cd3d9e_front_", imgDevice);
                break;
            case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
                toolbar_title.setText(getResources().getString(R.string.aeon__Load_Controller));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("44da5b21-ec96-4669-98a6-2c1e26a8f503_rear_", imgDevice);
                break;
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                toolbar_title.setText(getResources().getString(R.string.yale_key_free_touch_screem_title));
                toolbar_title.setTextSize(14);
                BOneCore.setImage("210a50a9-602e-48c8-883f-7b2c4f7f89b9_", imgDevice);
                break;
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                toolbar_title.setText(getResources().getString(R.string.yale_push_button_deadbolt_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("2d24fb6c-293e-48a6-a8c0-68fe8f96f188_", imgDevice);
                break;
            case "316e8509-0131-4165-98ad-032d19bd3879":
                toolbar_title.setText(getResources().getString(R.string.yale_touch_screen_deadbolt_title));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("316e8509-0131-4165-98ad-032d19bd3879_", imgDevice);
                break;
            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                toolbar_title.setText(getResources().getString(R.string.klickh_Switch_Board_Controller));
                toolbar_title.setTextSize(14);
                // Like the other bundled-drawable case, this picture is decoded from resources
                // instead of looked up through BOneCore.setImage.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.klickhswitchboardcontrollerthumb);
                imgDevice.setImageBitmap(bitmap);
                break;
            case "99696901-b87d-4f13-9d22-ee29704ff752":
                toolbar_title.setText(getResources().getString(R.string.aeon_curtain_controller));
                toolbar_title.setTextSize(16);
                BOneCore.setImage("9e620bee-1785-43ac-bd63-a81c4ce64e91_front_", imgDevice);
                break;
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
                toolbar_title.setText(getResources().getString(R.string.aeon_Tech_Two_Phase_Meter));
                toolbar_title.setTextSize(14);
                // The image key is built from a local copy of the model id plus "_front_", giving
                // the same key as the literal form used in the earlier cases.
                String bn1 = "f773185f-ee3f-4b6e-9e21-5d59a7f98907";
                BOneCore.setImage(bn1 + "_front_", imgDevice);
                break;
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
                toolbar_title.setText(getResources().getString(R.string.aeon_Tech_Two_Phase_Meter_second_edi));
                toolbar_title.setTextSize(14);
                // This local variable is declared inside this case. All cases of a switch share
                // one scope, so later cases can assign base64, but each must assign it before
                // reading it, as they all do.
                String base64 = "f773185f-ee3f-4b6e-9e21-5d59a7f98907";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                toolbar_title.setText(getResources().getString(R.string.aeon_Tech_Three_Phase_Meter));
                toolbar_title.setTextSize(14);
                base64 = "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                // This model, like four others below, sets radioType to "BLE". It also gets its
                // own BLE location command in connectTCPClientAndAddDevice and a mac_id entry in
                // saveToDB.
                radioType = "BLE";
                toolbar_title.setText(R.string.ble_basic_tracker);
                toolbar_title.setTextSize(14);
                base64 = "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "594655b5-16a7-428c-9855-64532a4d9975":
                radioType = "BLE";
                toolbar_title.setText(R.string.nut_find_two_tracker);
                toolbar_title.setTextSize(16);
                base64 = "594655b5-16a7-428c-9855-64532a4d9975";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                radioType = "BLE";
                toolbar_title.setText(R.string.linky_ble_lock);
                toolbar_title.setTextSize(16);
                base64 = "7c076a49-43d7-4e26-a66f-a4b73142d06e";
                BOneCore.setImage(base64 + "_rear_", imgDevice);
                break;
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                radioType = "BLE";
                toolbar_title.setText(getResources().getString(R.string.micro_bot_push));
                toolbar_title.setTextSize(16);
                base64 = "74401bbf-8a60-4dff-9362-394fd2e67c16";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                radioType = "BLE";
                toolbar_title.setText(R.string.ninja_ble_lock);
                toolbar_title.setTextSize(16);
                base64 = "24a4d165-f524-4943-ab99-9a5e9a9bf3f4";
                BOneCore.setImage(base64 + "_rear_", imgDevice);
                break;
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                // Sets radioType to "Z-WAVE" explicitly, which is already the field's starting
                // value, so the stored radio type does not change.
                radioType = "Z-WAVE";
                toolbar_title.setText(R.string.kwikset_zwave_lock);
                toolbar_title.setTextSize(16);
                base64 = "b1a1d4b9-3037-4b84-a7db-a409e9771d54";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                radioType = "Z-WAVE";
                toolbar_title.setText(R.string.yale_zwave_lock);
                toolbar_title.setTextSize(16);
                base64 = "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                toolbar_title.setText(R.string.ct_100_thermostat);
                toolbar_title.setTextSize(14);
                base64 = "91ca8478-05eb-4a64-9f01-820968c0bd53";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                toolbar_title.setText(R.string.danfoss_living_connect_thermostat);
                toolbar_title.setTextSize(14);
                base64 = "af9a26be-7e7a-4053-af74-6af57f611fe6";
                BOneCore.setImage(base64 + "_front_", imgDevice);
                break;
            case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
                // This case and most of the cases after it set no text size, so the title keeps
                // the size from the layout. They share one image key ending in "_".
                toolbar_title.setText(R.string.additional_zwave_motion_sensor);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "40c94d2f-9881-41de-b366-bf532c9f324e":
                toolbar_title.setText(R.string.additional_zwave_multi_sensor);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
                toolbar_title.setText(R.string.additional_zwave_door_sensor);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                toolbar_title.setText(R.string.additional_zwave_door_lock);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
                toolbar_title.setText(R.string.additional_zwave_switch_dimmers);
                toolbar_title.setTextSize(14);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;

            case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
                toolbar_title.setText(R.string.additional_zwave_shock_sensor);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;

            case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
                toolbar_title.setText(R.string.additional_zwave_smock_sensor);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
                toolbar_title.setText(R.string.additional_zwave_curtain_controller);
                toolbar_title.setTextSize(14);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
                toolbar_title.setText(R.string.additional_zwave_flood_sensor);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                toolbar_title.setText(R.string.additional_zwave_thermostat);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "8a4b09c3-1978-468d-a441-763fe8019d83":
                toolbar_title.setText(R.string.additional_zwave_siren);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                toolbar_title.setText(R.string.additional_zwave_smart_meter);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "0e7b771b-51d5-4008-a327-a98a650eb763":
                toolbar_title.setText(R.string.additional_zwave_button_devices);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "2af2fde7-96f0-4414-9625-403341eb3d08":
                toolbar_title.setText(R.string.additional_zwave_range_extender);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                toolbar_title.setText(R.string.additional_zwave_outlet);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                toolbar_title.setText(R.string.additional_zwave_dimmers);
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
                // The title is a fixed English string, not a string resource, so it is not
                // translated.
                toolbar_title.setText("Dual Load Switches");
                base64 = "009f84e9-d051-4341-b461-0f94080391ed";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                toolbar_title.setText(R.string.honey_well_thermostat);
                toolbar_title.setTextSize(16);
                base64 = "247e38e0-d15a-48ba-9b19-919c86c27f33";
                BOneCore.setImage(base64 + "_", imgDevice);
                break;
            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                toolbar_title.setTextSize(16);
                toolbar_title.setText(getString(R.string.fibaro_universal_sensor));
                BOneCore.setImage("23bda1bc-31db-4b96-9300-932a2bd8b758_front_", imgDevice);
                break;
            case "d6065cf9-8161-4501-a400-434a3d8331d2":
                toolbar_title.setTextSize(16);
                toolbar_title.setText(getString(R.string.fibaro_rgbw_controller));
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_front_", imgDevice);
                break;


        }

        // Room names are copied once, after the layout is set up. An empty mRoomsArrayList gives
        // an empty array, and tapping the existing-location field then shows the no-rooms alert
        // instead of a picker.
        items = new String[mRoomsArrayList.size()];
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            items[i] = mRoomsArrayList.get(i).getRoomName();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's home arrow, closes the screen. Returning true
        // marks the item as handled. With back disabled, this is the way to leave.
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    /**
     * The command is built inside the connection callback, not beforehand. It therefore reads
     * roomName, deviceName and nodeId after validate has set them, and it is sent only once the
     * server is connected.
     */
    private void connectTCPClientAndAddDevice() {
        bOneTCPClient.connect(new BOneTCPClient.ServerConnectionListener() {
            @Override
            public void onTCPServerConnected(BOneTCPClient client) {
                // Default location command for every non-BLE model. The label joins the room and
                // device names with a dash: roomName "Kitchen" and deviceName "Lamp" give
                // "Kitchen-Lamp".
                ByteBuffer buffer = bOneAddDeviceCommands.addLocationName(Hub.getSelectedHubId(), generateBOneId, nodeId, roomName + "-" + deviceName);

                // The five BLE models replace the default buffer with the BLE form of the command.
                // Each passes its own two-digit code along with the same hub id, BOne id, node id
                // and label. Any other model keeps the buffer from above.
                switch (deviceType) {
                    case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                        buffer = bOneAddDeviceCommands.addLocationOfBLEDevices(Hub.getSelectedHubId(), generateBOneId, nodeId, "01", roomName + "-" + deviceName);
                        break;
                    case "594655b5-16a7-428c-9855-64532a4d9975":
                        buffer = bOneAddDeviceCommands.addLocationOfBLEDevices(Hub.getSelectedHubId(), generateBOneId, nodeId, "03", roomName + "-" + deviceName);
                        break;
                    case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                        buffer = bOneAddDeviceCommands.addLocationOfBLEDevices(Hub.getSelectedHubId(), generateBOneId, nodeId, "12", roomName + "-" + deviceName);
                        break;
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                        buffer = bOneAddDeviceCommands.addLocationOfBLEDevices(Hub.getSelectedHubId(), generateBOneId, nodeId, "11", roomName + "-" + deviceName);
                        break;
                    case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                        buffer = bOneAddDeviceCommands.addLocationOfBLEDevices(Hub.getSelectedHubId(), generateBOneId, nodeId, "21", roomName + "-" + deviceName);
                        break;
                }

                try {
                    // An InterruptedException is only printed. No alert is shown here and the
                    // progress dialog stays open, so the only feedback is whatever the progress
                    // dialog does on its own timeout.
                    bOneTCPClient.send(buffer);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.txtExistingLocation)
    public void txtExistingLocationClick() {
        // Clearing the typed room fires ontxtLocationNameTextChange. That handler also empties
        // txtExistingLocation and hides the location errors; the dialog choice then fills the
        // field again.
        txtLocationName.setText("");
        // The picker opens only when at least one room name exists; otherwise the alert explains
        // that the hub has no rooms.
        if (items != null && items.length > 0)
            showDialog(txtExistingLocation, items);
        else
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_room_added_to_hub));
    }

    /**
     * Reads and trims the form, marks each failed field in red, and settles roomName. Both checks
     * always run, so an empty device name and a missing room are flagged together. It returns true
     * only when a device name exists and at least one room source is filled.
     */
    private boolean validate() {
        boolean flag = true;
        // deviceName is a base field; the TCP command and saveToDB read it later. Surrounding
        // spaces are dropped, so "  Lamp " becomes "Lamp" and a name of only spaces counts as
        // empty.
        deviceName = txtDeviceName.getText().toString().trim();
        String existingRoomName = txtExistingLocation.getText().toString().trim();
        newLocation = txtLocationName.getText().toString().trim();
        // roomName starts as the typed room; the two checks below may replace it.
        roomName = newLocation;

        if (deviceName.isEmpty()) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            flag = false;
        }

        // The room check fails only when both the typed name and the picked room are empty. Either
        // one alone is enough.
        if (newLocation.isEmpty() && existingRoomName.isEmpty()) {
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            txtExistingLocation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            flag = false;
        }

        // A typed room wins over a picked one because its assignment comes last. With picked
        // "Hall" and typed "", roomName is "Hall"; with picked "" and typed "Attic", it is
        // "Attic".
        if (!existingRoomName.isEmpty()) {
            roomName = existingRoomName;
        }

        if (!newLocation.isEmpty()) {
            roomName = newLocation;
        }

        return flag;
    }

    @OnTextChanged(R.id.txtDeviceName)
    public void ontxtDevinceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        // Typing in the name field clears its error label and resets the red underline to the
        // normal text color.
        txtDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
    }

    @OnTextChanged(R.id.txtLocationName)
    public void ontxtLocationNameTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        txtLocationName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        // Typing a new room empties the picked room, so the two room sources never hold values at
        // the same time. Because of this, onResponse can rely on newLocation to choose between
        // addRoom and addDevice.
        txtExistingLocation.setText("");
    }

    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        // Nothing is sent unless validate passes, which ensures deviceName and roomName are set
        // before the callback reads them.
        if (validate()) {
            // The progress dialog gets the wait text, the value 60000 and the timeout text.
            // onResponse dismisses it on a ZAM or ZTO reply.
            messageProgressDialog.showProgress(getResources().getString(R.string.wait_adding_device), 60000, getResources().getString(R.string.add_device_time_out));
            // Resetting the counter lets the first "ZSN" reply to this tap start the add, even if
            // an earlier tap already handled one.
            responsecount = 0;
            connectTCPClientAndAddDevice();
        }
    }

    /**
     * Fills requestObj with model-specific fields, inserts the device row, then adds the name,
     * room and timestamp and inserts the status row into tableName. Called only from
     * addDeviceStatus when the add succeeded.
     */
    private void saveToDB() {
        TempPref tempPref = new TempPref();
        switch (deviceType) {
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
            case "594655b5-16a7-428c-9855-64532a4d9975":
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
            // These four BLE models are saved by MAC address rather than node id. Any
            // zwave_node_id key already present is removed, and notify_me is set to "1".
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                if (requestObj.has("zwave_node_id"))
                    requestObj.remove("zwave_node_id");
                requestObj.put("notify_me", "1");
                requestObj.put("mac_id", nodeId);
                break;
            // This BLE model gets only mac_id: no notify_me and no removal of zwave_node_id.
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                requestObj.put("mac_id", nodeId);
                break;
            // Thermostat models start with mode "OFF" and "00" for their temperature fields. The
            // second thermostat case also gets modified_set_temperature and battery_status.
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                requestObj.put("zwave_node_id", nodeId);
                requestObj.put("set_mode", "OFF");
                requestObj.put("set_temperature", "00");
                requestObj.put("current_temperature", "00");
                break;
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                requestObj.put("zwave_node_id", nodeId);
                requestObj.put("set_mode", "OFF");
                requestObj.put("set_temperature", "00");
                requestObj.put("modified_set_temperature", "00");
                requestObj.put("current_temperature", "00");
                requestObj.put("battery_status", "00");
                break;
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                requestObj.put("zwave_node_id", nodeId);
                requestObj.put("set_mode", "OFF");
                requestObj.put("set_temperature", "00");
                requestObj.put("current_temperature", "00");
                break;
            default:
                // Every model without a case of its own is saved with its node id under
                // zwave_node_id.
                requestObj.put("zwave_node_id", nodeId);
                break;
        }

        // The device row combines the category stored in TempPref, the model id, addedDeviceId,
        // radioType, categoryMain, the type resolved in onCreate and the selected hub id.
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, nodeId, tempPref.getStringPref(TempPref.CATEGORTY), deviceType + "", addedDeviceId, radioType, categoryMain, type, Hub.getSelectedHubId());

        // These three keys are added for every model after its specific fields, so each status row
        // carries the name, room and save time.
        requestObj.put("device_name", deviceName);
        requestObj.put("room_name", roomName);
        requestObj.put("time_stamp", Utils.getTimeStamp());

        if (requestObj != null && requestObj.length() > 0)
            bOneDBHelper.insertDeviceStatus(tableName, generateBOneId, requestObj);
    }

    @Override
    public void onConnectionFailed(Exception ex) {

    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String message) {

    }

    /**
     * A true result saves the device and then calls close. A false result does nothing here.
     */
    @Override
    public void addDeviceStatus(boolean isAdded) {
        if (isAdded) {
            saveToDB();
            close();
        }
    }

    /**
     * Handles hub replies; only commands[0] is examined. Its first two characters choose which
     * reply codes are checked, and a substring match on the code picks the action.
     */
    @Override
    public void onResponse(String[] commands) {
        try {
            // Prefix "20" replies are checked for ZSN, ZAM and ZTO; prefix "80" replies for BSN,
            // BMB and BTO; any other prefix is ignored. An empty array or a reply shorter than two
            // characters throws, and the catch below swallows it.
            if (commands[0].substring(0, 2).equals("20")) {
                Loggers.error("Add Device Response==" + commands[0]);
                if (commands[0].contains("ZSN")) {
                    // This guard lets only the first "ZSN" reply of each Done tap start addDevice
                    // or addRoom; btnDoneClick resets responsecount.
                    if (responsecount == 0) {
                        responsecount++;
                        // An empty typed room means an existing room was picked, so addDevice uses
                        // roomId. Otherwise addRoom is called with the new room's name.
                        if (newLocation.isEmpty())
                            addDevice(generateBOneId, deviceType, deviceName, roomId);
                        else
                            addRoom(generateBOneId, deviceType, deviceName, newLocation, "");
                    }
                } else if (commands[0].contains("ZAM")) {
                    // ZAM closes the progress dialog and logs the reply. It shows no alert and
                    // saves nothing.
                    if (messageProgressDialog != null)
                        messageProgressDialog.dismissProgress();
                    Loggers.error("ZAM");
                } else if (commands[0].contains("ZTO")) {
                    // ZTO closes the progress dialog and shows the pairing timeout alert under
                    // messageDialogTitle.
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.pairing_timeout));
                }
            } else if (commands[0].substring(0, 2).equals("80")) {
                if (commands[0].contains("BSN")) {
                    // BSN makes the same choice between addDevice and addRoom as the ZSN branch.
                    if (newLocation.isEmpty())
                        addDevice(generateBOneId, deviceType, deviceName, roomId);
                    else
                        addRoom(generateBOneId, deviceType, deviceName, newLocation, "");
                } else if (commands[0].contains("BMB")) {
                    // BMB stops the base activity's countdown timer, if one exists, and shows the
                    // BLE busy alert.
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    messageAlertDialog.showAlertMessage("", getString(R.string.ble_busy));
                } else if (commands[0].contains("BTO")) {
                    // BTO stops the countdown timer, if one exists, and shows the add-device
                    // timeout alert.
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.time_out), getResources().getString(R.string.add_device_time_out));
                }
            }
        } catch (Exception e) {
            // Any exception while reading or acting on the reply is printed and the reply is
            // dropped.
            e.printStackTrace();
        }
    }

    /**
     * Shows the room names as a plain list. A tap writes the name into the given field and sets
     * selectedRoom, roomId and roomName. The index is used directly on mRoomsArrayList, so items
     * must still match that list's order.
     */
    public void showDialog(EditText number, final String[] items) {
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedItem = items[which];
                number.setText(selectedItem);
                // which indexes both arrays; with items ["Hall","Attic"], tapping index 1 selects
                // the second Room in mRoomsArrayList.
                selectedRoom = mRoomsArrayList.get(which);
                //roomId is used by the addDevice service call
                roomId = mRoomsArrayList.get(which).getRoomId();
                // roomName is set here so it is ready before Done; validate reads the field again
                // and may replace it with a typed room.
                roomName = selectedItem;
                Loggers.error("room id is==" + roomId);
            }
        }).create().show();
    }
}
