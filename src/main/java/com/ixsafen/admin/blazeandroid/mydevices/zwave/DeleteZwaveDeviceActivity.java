/*
 * Removes one paired device from the selected hub, then from the server and the local database.
 * onCreate reads the device model and an optional room from the intent. It resolves the device's
 * node id from its stored status and picks an instruction text and a picture for the device type.
 * Pressing Delete checks network, hub connection and hub online state, then connects the shared
 * BOneTCPClient, shows a progress dialog and sends a delete command built for the device's radio
 * type. The hub's reply arrives in onResponse, which calls deleteDevice to remove the device
 * through the REST API and the local tables. A timeout or mismatch reply leads to a prompt
 * offering a forced delete: a direct server delete for non-BLE devices, or a forced BLE command
 * sent back through the hub.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ActFeed;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the BOneTCPClient.ConnectionListener, so hub replies reach onResponse below. onCreate
 * and onResume register this activity and onPause passes null instead, so replies are routed here
 * only between resume and pause.
 */
public class DeleteZwaveDeviceActivity extends FontActivity implements BOneTCPClient.ConnectionListener {

    /**
     * Shared client from BOneTCPClient.getInstance(), assigned only in onCreate and only when a
     * device model came with the intent. The resume and pause hooks check it for null before
     * touching the listener.
     */
    private BOneTCPClient bOneTCPClient;

    @BindView(R.id.imgDevice)
    ImageView imgDevice;

    @BindView(R.id.btnDelete)
    Button btnDelete;

    @BindView(R.id.txtSensorPairInfo)
    TextView txtSensorInfo;

    /**
     * One dialog instance reused for the hub, network, timeout and force-delete alerts. onCreate
     * hides its cancel button, showAlertDialog makes it visible again, and nothing in this class
     * hides it afterwards. Later alerts on this instance therefore keep the cancel button once a
     * timeout prompt has been shown.
     */
    private MessageAlertDialog alertDialog;

    /**
     * Filled with the app name in onCreate and used as the title of the not-connected, no-internet
     * and success alerts.
     */
    public String messageDialogTitle;
    /**
     * The device being deleted, read from the "deleteDeviceModel" extra. onCreate overwrites its
     * node id from the stored status. The hub commands, the REST request, the local deletes and
     * the activity feed message all read from this object.
     */
    private ConnectedDeviceModel deleteDeviceModel;
    /**
     * Type string copied from the model. It selects the instruction text and picture in onCreate,
     * and the command variant and node id suffix in the BLE and ZIGBEE delete paths.
     */
    private String deviceType;
    /**
     * deleteDevice reads this and deleteNewBoneId in place of the model's device id and BOne id,
     * but only when deleteDeviceModel is null.
     */
    private String deleteDeviceId;
    private String deleteNewBoneId;
    /**
     * Progress shown while waiting for the hub. It is dismissed by the timeout and mismatch
     * branches, by the forced BLE path when nothing can be sent, and by both REST callbacks.
     */
    private MessageProgressDialog messageProgressDialog;
    /**
     * Optional room from the intent. After a successful delete, a non-null room returns the user
     * to that room's device list; null sends them to the main devices screen.
     */
    private Room room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_device);
        // Runs after setContentView because the @BindView fields are looked up in the inflated
        // layout; binding earlier would leave imgDevice, btnDelete and txtSensorInfo unset.
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtToolbarTitle = toolbar.findViewById(R.id.txtTitle);
        // The app's default typeface is applied to the toolbar title (bold), the info text and the
        // button so the screen matches the rest of the app.
        Typeface type = BOneCore.getAppDefaultFont(getApplicationContext());

        txtToolbarTitle.setTypeface(type, Typeface.BOLD);
        txtSensorInfo.setTypeface(type);
        btnDelete.setTypeface(type);

        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, hence the guard. The built-in title is cleared so
        // only the custom txtTitle view shows a name, and the up arrow it enables is handled by
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // -1 stands for a type this screen does not know. No case of the second switch matches -1,
        // so for such a type the info text and picture keep whatever the layout defines.
        int deviceTypePositioin = -1;

        Bundle extras = getIntent().getExtras();
        // The extras bundle may be missing. Even when it is present, "room" and
        // "deleteDeviceModel" may each be absent, and getSerializable then yields null for that
        // key.
        if (extras != null) {
            room = (Room) getIntent().getExtras().getSerializable("room");
            deleteDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("deleteDeviceModel");

        }

        // All further setup depends on the model. Without it the screen shows only the layout and
        // an empty toolbar title, and the client, dialogs and listener are left unset.
        if (deleteDeviceModel != null) {
            deviceType = deleteDeviceModel.getDeviceType();
            txtToolbarTitle.setText(deleteDeviceModel.getDeviceName());

            bOneTCPClient = BOneTCPClient.getInstance();

            alertDialog = new MessageAlertDialog(DeleteZwaveDeviceActivity.this);
            alertDialog.setCancelButtonVisibility(View.GONE);

            messageProgressDialog = new MessageProgressDialog(this);

            messageDialogTitle = getResources().getString(R.string.app_name);

            // Registers immediately. onResume, which runs right after onCreate, registers the same
            // activity again, so the double call points at the same listener.
            bOneTCPClient.setConnectionListener(this);

            // The status table is chosen from the device type through DBTableNames, and the row is
            // keyed by the device's BOne id. bOneDBHelper is not declared in this class, so it is
            // inherited from FontActivity or one of its parents.
            String boneType = DBTableNames.getTableName(deleteDeviceModel.getDeviceType());
            BOneJson deviceStatus = bOneDBHelper.getDeviceStatus(boneType, deleteDeviceModel.getmBOneId());
            // When no stored status row exists, the model's node id is left as it arrived in the
            // intent.
            if (deviceStatus != null) {
                String zWaveNodeId = "";
                String _zigBeeNodeId = "", macId = "";
                // The node id is resolved through a fallback chain: zwave_node_id, then
                // zigbee_node_id, then mac_id, with each later key taking precedence when present.
                // For example, a row holding only zwave_node_id "12" gives "12" at every step. A
                // row that also has mac_id "AB" ends with "AB".
                if (deviceStatus.has("zwave_node_id"))
                    zWaveNodeId = deviceStatus.optString("zwave_node_id");

                // With no zigbee_node_id key, the Z-Wave value found above is carried forward, so
                // the next step can still fall back to it.
                if (deviceStatus.has("zigbee_node_id"))
                    _zigBeeNodeId = deviceStatus.optString("zigbee_node_id");
                else
                    _zigBeeNodeId = zWaveNodeId;

                // mac_id wins when present; otherwise the value carried from the previous two
                // steps is used.
                if (deviceStatus.has("mac_id"))
                    macId = deviceStatus.optString("mac_id");
                else
                    macId = _zigBeeNodeId;

                // This overwrites the node id on the model object. The BLE and ZIGBEE delete
                // commands later build their node argument from it.
                deleteDeviceModel.setNodeId(macId);
            }

            // Maps each known type string to a position from 0 to 107, which the next switch uses.
            // Adding a type needs a case in both switches. These positions are local to onCreate,
            // and the delete paths further down use their own separate numbering.
            switch (deviceType) {
                case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
                    deviceTypePositioin = 0;
                    break;
                case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
                    deviceTypePositioin = 1;
                    break;
                case "636878eb-f5e3-4937-8888-8601a5e8b550":
                    deviceTypePositioin = 2;
                    break;
                case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
                    deviceTypePositioin = 3;
                    break;
                case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                    deviceTypePositioin = 4;
                    break;
                case "486aee67-5808-4077-b2d6-7604515c3859":
                    deviceTypePositioin = 5;
                    break;
                case "dfe2a838-7a06-4318-873e-11d8608eeebc":
                    deviceTypePositioin = 6;
                    break;
                case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
                    deviceTypePositioin = 7;
                    break;
                case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                    deviceTypePositioin = 8;
                    break;
                case "fd516c42-9f4d-411d-aafe-19233dd60c84":
                    deviceTypePositioin = 9;
                    break;
                case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
                    deviceTypePositioin = 10;
                    break;
                case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
                    deviceTypePositioin = 11;
                    break;
                case "fcfaec1b-c013-41c3-82ff-a4d403210278":
                    deviceTypePositioin = 12;
                    break;
                case "b716a488-76b7-4b92-99f5-771699ddd6ef":
                    deviceTypePositioin = 13;
                    break;
                case "31d39871-cbae-44a2-863e-08007075213b":
                    deviceTypePositioin = 14;
                    break;
                case "3cb071ca-abd4-4c5c-9289-be23a350539c":
                    deviceTypePositioin = 15;
                    break;
                case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                    deviceTypePositioin = 16;
                    break;
                case "328f9632-d0b8-4bce-a572-6d9348ddec89":
                    deviceTypePositioin = 17;
                    break;
                case "aa69aa63-d45e-464c-a553-0f989a8637a5":
                    deviceTypePositioin = 18;
                    break;
                case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
                    deviceTypePositioin = 19;
                    break;
                case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
                    deviceTypePositioin = 20;
                    break;
                case "627d64f0-2464-491d-8162-48093f1ea47d":
                    deviceTypePositioin = 21;
                    break;
                case "64723746-c075-400b-a946-110d8342ce24":
                    deviceTypePositioin = 22;
                    break;
                case "3f695ece-9b66-40ee-a80f-c9785468428f":
                    deviceTypePositioin = 23;
                    break;
                case "da9038a2-10e1-4ac6-8da0-820e7896419c":
                    deviceTypePositioin = 24;
                    break;
                case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
                    deviceTypePositioin = 25;
                    break;
                case "4f4e97d2-df37-4fc3-99b0-c94144301051":
                    deviceTypePositioin = 26;
                    break;
                case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                    deviceTypePositioin = 27;
                    break;
                case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                    deviceTypePositioin = 28;
                break;
                case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
                    deviceTypePositioin = 29;
                    break;
                case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                    deviceTypePositioin = 30;
                    break;
                case "6c30d9ee-0120-422b-9219-5a0c9a7c8160":
                    deviceTypePositioin = 31;
                    break;
                case "811ecc5d-8b05-48c9-9576-30fc663ff7cb":
                    deviceTypePositioin = 32;
                    break;
                case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                    deviceTypePositioin = 33;
                    break;
                case "2e517197-d388-4544-abb3-51bee372fd3a":
                    deviceTypePositioin = 34;
                    break;
                case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                    deviceTypePositioin = 35;
                    break;
                case "b832c487-cdca-4804-a504-faced9dd97dd":
                    deviceTypePositioin = 36;
                    break;
                case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                    deviceTypePositioin = 37;
                    break;
                case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                    deviceTypePositioin = 38;
                    break;
                case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
                    deviceTypePositioin = 39;
                    break;
                case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                    deviceTypePositioin = 40;
                    break;
                case "44758949-cf68-43dd-98db-c51584780933":
                    deviceTypePositioin = 41;
                    break;
                case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                    deviceTypePositioin = 42;
                    break;
                case "9d0a60e2-891b-4339-a8dd-af724315e1db":
                    deviceTypePositioin = 43;
                    break;
                case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
                    deviceTypePositioin = 44;
                    break;
                case "b3c9dc51-376b-4efb-9802-4425c610d497":
                    deviceTypePositioin = 45;
                    break;
                case "2acbecd9-e628-4a55-a18a-dfb09de10248":
                    deviceTypePositioin = 46;
                    break;
                case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
                    deviceTypePositioin = 47;
                    break;
                case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
                    deviceTypePositioin = 48;
                    break;
                case "8af4286a-7ab2-4944-b663-59b82b9612e5":
                    deviceTypePositioin = 49;
                    break;
                case "2ed9cf20-ac17-466e-9644-8a327e238149":
                    deviceTypePositioin = 50;
                    break;
                case "99696901-b87d-4f13-9d22-ee29704ff752":
                    deviceTypePositioin = 51;
                    break;
                case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
                    deviceTypePositioin = 52;
                    break;
                case "161aa826-9e0d-4a98-9e77-0a4369000982":
                    deviceTypePositioin = 53;
                    break;
                case "a36675f4-6d61-4766-9d6b-b84927994319":
                    deviceTypePositioin = 54;
                    break;
                case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                    deviceTypePositioin = 55;
                    break;
                case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
                    deviceTypePositioin = 56;
                    break;
                case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                    deviceTypePositioin = 57;
                    break;
                case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
                    deviceTypePositioin = 58;
                    break;
                case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
                    deviceTypePositioin = 59;
                    break;
                case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                    deviceTypePositioin = 60;
                    break;
                case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                    deviceTypePositioin = 61;
                    break;
                case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                    deviceTypePositioin = 62;
                    break;
                case "594655b5-16a7-428c-9855-64532a4d9975":
                    deviceTypePositioin = 63;
                    break;
                case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                    deviceTypePositioin = 64;
                    break;
                case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                    deviceTypePositioin = 65;
                    break;
                case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                    deviceTypePositioin = 66;
                    break;
                case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                    deviceTypePositioin = 67;
                    break;
                case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                    deviceTypePositioin = 68;
                    break;
                case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                    deviceTypePositioin = 69;
                    break;
                case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                    deviceTypePositioin = 70;
                    break;
                case "f45afd43-bd3e-4cda-831a-e6b988460254":
                    deviceTypePositioin = 71;
                    break;
                case "e77961fa-0dbc-477f-835a-182bfa379520":
                    deviceTypePositioin = 72;
                    break;
                case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                    deviceTypePositioin = 73;
                    break;
                case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                    deviceTypePositioin = 74;
                    break;
                case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                    deviceTypePositioin = 75;
                    break;
                case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                    deviceTypePositioin = 76;
                    break;
                case "7e264497-6f68-4444-8615-d6957b0d0528":
                    deviceTypePositioin = 77;
                    break;
                case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                    deviceTypePositioin = 78;
                    break;
                case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                    deviceTypePositioin = 79;
                    break;
                case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
                    deviceTypePositioin = 80;
                    break;
                case "40c94d2f-9881-41de-b366-bf532c9f324e":
                    deviceTypePositioin = 81;
                    break;
                case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
                    deviceTypePositioin = 82;
                    break;
                case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                    deviceTypePositioin = 83;
                    break;
                case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
                    deviceTypePositioin = 84;
                    break;

                case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
                    deviceTypePositioin = 85;
                    break;
                case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
                    deviceTypePositioin = 86;
                    break;

                case "6521905b-a7fc-47c4-a968-3951f62319a0":
                    deviceTypePositioin = 87;
                    break;
                case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
                    deviceTypePositioin = 88;
                    break;
                case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                    deviceTypePositioin = 89;
                    break;
                case "8a4b09c3-1978-468d-a441-763fe8019d83":
                    deviceTypePositioin = 90;
                    break;
                case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                    deviceTypePositioin = 91;
                    break;
                case "0e7b771b-51d5-4008-a327-a98a650eb763":
                    deviceTypePositioin = 92;
                    break;
                case "2af2fde7-96f0-4414-9625-403341eb3d08":
                    deviceTypePositioin = 93;
                    break;
                case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                    deviceTypePositioin = 94;
                    break;
                case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                    deviceTypePositioin = 95;
                    break;
                case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
                    deviceTypePositioin = 96;
                    break;
                case "e2d1eb68-0307-409d-b43e-0db11e92c774":
                    deviceTypePositioin = 97;
                    break;
                case "009f84e9-d051-4341-b461-0f94080391ed":
                    deviceTypePositioin = 98;
                    break;
                case "eef605c0-c346-4444-8268-905ba849604b":
                    deviceTypePositioin = 99;
                    break;
                case "a8adb6aa-0051-454b-8c43-06a240f16110":
                    deviceTypePositioin = 100;
                    break;
                case "d6065cf9-8161-4501-a400-434a3d8331d2":
                    deviceTypePositioin = 101;
                    break;
                case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                    deviceTypePositioin = 102;
                    break;
                case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
                    deviceTypePositioin = 103;
                    break;
                case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
                    deviceTypePositioin = 104;
                    break;
                case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
                    deviceTypePositioin = 105;
                    break;
                case "3ffcf00a-a76e-4446-85a9-250eb806efec":
                    deviceTypePositioin = 106;
                    break;
                case "5a364249-675b-4a8f-b3be-5e8d94112f56":
                    deviceTypePositioin = 107;
                    break;
                default:
                    break;
            }

            // Sets the instruction text and the picture for the position found above. Most
            // branches pass BOneCore.setImage a key made of a type string plus "_rear_", "_front_"
            // or "_". Several positions reuse another type's key or share one instruction text.
            switch (deviceTypePositioin) {
                case 0:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_motion_sensor_delete_info));
                    BOneCore.setImage("5c2657b1-7999-45ae-8d96-72f9e31efa62_rear_", imgDevice);
                    break;
                case 1:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_motion_sensor_gen2_delete_info));
                    BOneCore.setImage("0cb18591-10cd-410e-aee8-4b56a2b1dc6e_rear_", imgDevice);
                    break;
                case 2:
                    txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_delete_info));
                    BOneCore.setImage("636878eb-f5e3-4937-8888-8601a5e8b550_rear_", imgDevice);
                    break;
                case 3:
                    txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_delete_info));
                    BOneCore.setImage("636878eb-f5e3-4937-8888-8601a5e8b550_rear_", imgDevice);
                    break;
                case 4:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_sensor_delete_info));
                    BOneCore.setImage("e04b27e6-c6d3-415d-8e3c-91c6d7e7e109_rear_", imgDevice);
                    break;
                case 5:
                    // Position 5 sets only the picture, so the info text stays as the layout
                    // defines it.
                    BOneCore.setImage("5c2657b1-7999-45ae-8d96-72f9e31efa62_rear_", imgDevice);
                    break;
                case 6:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_five_sensor_delete_info));
                    BOneCore.setImage("dfe2a838-7a06-4318-873e-11d8608eeebc_rear_", imgDevice);
                    break;
                case 7:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_six_sensor_delete_info));
                    BOneCore.setImage("c3d989f4-0080-4ecc-a9be-ae90ba4c0363_rear_", imgDevice);
                    break;
                case 8:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_six_sensor_delete_info));
                    BOneCore.setImage("01592953-5fd4-4836-af6a-6c615f1dff9f_rear_", imgDevice);
                    break;
                case 9:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_five_switch_delete_info));
                    BOneCore.setImage("fd516c42-9f4d-411d-aafe-19233dd60c84_rear_", imgDevice);
                    break;
                case 10:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_six_switch_delete_info));
                    BOneCore.setImage("44da5b21-ec96-4669-98a6-2c1e26a8f503_rear_", imgDevice);
                    break;
                case 11:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_five_switch_delete_info));
                    BOneCore.setImage("30c062e8-11b6-443b-bdb0-5f22ef8603e2_rear_", imgDevice);
                    break;
                case 12:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensor_delete_info));
                    BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                    break;

                case 13:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensor_delete_info));
                    BOneCore.setImage("b716a488-76b7-4b92-99f5-771699ddd6ef_front_", imgDevice);
                    break;
                case 14:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_delete_info));
                    BOneCore.setImage("31d39871-cbae-44a2-863e-08007075213b_rear_", imgDevice);
                    break;
                case 15:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_delete_info));
                    BOneCore.setImage("3cb071ca-abd4-4c5c-9289-be23a350539c_rear_", imgDevice);
                    break;
                case 16:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_delete_info));
                    // Position 16 decodes a bundled drawable and sets it directly rather than
                    // going through a BOneCore.setImage key.
                    Bitmap leakBm = BitmapFactory.decodeResource(getResources(), R.drawable.aeon_door_sensor_rear);
                    imgDevice.setImageBitmap(leakBm);
                    break;
                case 17:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_delete_info));
                    BOneCore.setImage("328f9632-d0b8-4bce-a572-6d9348ddec89_rear_", imgDevice);
                    break;
                case 18:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_sensor_delete_info));
                    BOneCore.setImage("aa69aa63-d45e-464c-a553-0f989a8637a5_rear_", imgDevice);
                    break;

                case 19:
                    txtSensorInfo.setText(getResources().getString(R.string.everyspring_door_sensor_delete_info));
                    BOneCore.setImage("e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5_rear_", imgDevice);
                    break;
                case 20:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_delete_info));
                    BOneCore.setImage("8fe33d7c-bdb7-413f-af1a-add6a28cc218_rear_", imgDevice);
                    break;
                case 21:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_delete_info));
                    BOneCore.setImage("8fe33d7c-bdb7-413f-af1a-add6a28cc218_rear_", imgDevice);
                    break;
                case 22:
                    txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_delete_info));
                    BOneCore.setImage("64723746-c075-400b-a946-110d8342ce24_rear_", imgDevice);
                    break;
                case 23:
                    txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_delete_info));
                    BOneCore.setImage("3f695ece-9b66-40ee-a80f-c9785468428f_rear_", imgDevice);
                    break;
                case 24:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_siren_delete_info));
                    BOneCore.setImage("da9038a2-10e1-4ac6-8da0-820e7896419c_rear_", imgDevice);
                    break;
                case 25:
                    txtSensorInfo.setText(getResources().getString(R.string.dome_siren_delete_info));
                    BOneCore.setImage("5d612eb9-015e-4df3-9a1a-ab274bf6ec39_rear_", imgDevice);
                    break;
                case 26:
                    txtSensorInfo.setText(getResources().getString(R.string.bone_siren_delete_info));
                    BOneCore.setImage("4f4e97d2-df37-4fc3-99b0-c94144301051_rear_", imgDevice);
                    break;

                case 27:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_five_sensor_delete_info));
                    BOneCore.setImage("911e426d-5d3f-43ac-a9e7-4d8383bdaf45_rear_", imgDevice);
                    break;
                case 28:
                    txtSensorInfo.setText(getResources().getString(R.string.vision_shock_sensor_delete_info));
                    BOneCore.setImage("ac76c6e9-621d-4d4f-b575-f0964f9c1b1f_", imgDevice);
                    break;
                case 29:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensor_delete_info));
                    BOneCore.setImage("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1_", imgDevice);
                    break;
                case 30:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensor_delete_info));
                    BOneCore.setImage("c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f_rear_", imgDevice);
                    break;
                case 31:
                    txtSensorInfo.setText(getResources().getString(R.string.first_smoke_detector_DELETE_info));
                    BOneCore.setImage("ce4f6196-afc0-4117-addd-ef5621c10035_", imgDevice);
                    break;
                case 32:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_labs_z_wave_extender_delete_info));
                    BOneCore.setImage("811ecc5d-8b05-48c9-9576-30fc663ff7cb_", imgDevice);
                    break;
                case 33:
                    txtSensorInfo.setText(getResources().getString(R.string.gein_wall_toggle_switch_delete_info));
                    BOneCore.setImage("ca4185fa-f94d-4a0b-b270-6632cb5f12c8_", imgDevice);
                    break;

                // Positions 34 and 35 fall through to the same text and picture.
                case 34:
                case 35:
                    txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensor_delete_info));
                    BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                    break;
                case 36:
                    txtSensorInfo.setText(getResources().getString(R.string.gein_wall_paddle_switch_delete_info));
                    BOneCore.setImage("2acbecd9-e628-4a55-a18a-dfb09de10248_", imgDevice);
                    break;
                case 37:
                    txtSensorInfo.setText(getResources().getString(R.string.geoutdoor_lighting_control_delete_info));
                    BOneCore.setImage("c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8_", imgDevice);
                    break;
                case 38:
                    txtSensorInfo.setText(getResources().getString(R.string.gein_wall_outlet_delete_info));
                    BOneCore.setImage("c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8_", imgDevice);
                    break;
                case 39:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_delete_info));
                    // Only position 39 changes the toolbar title size. TextView.setTextSize with a
                    // single float takes scaled pixels, so the title becomes 16sp for this type
                    // only.
                    txtToolbarTitle.setTextSize(16);
                    BOneCore.setImage("29fa4e5f-cc49-4ef2-8b73-3613dc7cc190_rear_", imgDevice);
                    break;
                case 40:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_delete_info));
                    BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_", imgDevice);
                    break;
                case 41:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Dimmer_delete_info));
                    BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_", imgDevice);
                    break;
                case 42:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_In_Wall_Switch_delete_info));
                    BOneCore.setImage("9e620bee-1785-43ac-bd63-a81c4ce64e91_rear_", imgDevice);
                    break;
                case 43:
                    txtSensorInfo.setText(getResources().getString(R.string.enerwave_In_Wall_Dimmer_ZW500D_delete_info));
                    BOneCore.setImage("9d0a60e2-891b-4339-a8dd-af724315e1db_", imgDevice);
                    break;
                case 44:
                    txtSensorInfo.setText(getResources().getString(R.string.evolve_LRM_AS_Wall_Mount_Dimmer_delete_info));
                    BOneCore.setImage("ca6cdf0a-6d50-4f39-b10b-03be226dc505_", imgDevice);
                    break;
                case 45:
                    txtSensorInfo.setText(getResources().getString(R.string.ge_3_Way_Dimmer_Switch_Kit_delete_info));
                    BOneCore.setImage("ca6cdf0a-6d50-4f39-b10b-03be226dc505_", imgDevice);
                    break;
                case 46:
                    txtSensorInfo.setText(getResources().getString(R.string.ge_In_Wall_Paddle_Dimmer_Switch_delete_info));
                    BOneCore.setImage("2acbecd9-e628-4a55-a18a-dfb09de10248_", imgDevice);
                    break;
                case 47:
                    txtSensorInfo.setText(getResources().getString(R.string.jasko_dimmer_delete_info));
                    BOneCore.setImage("2acbecd9-e628-4a55-a18a-dfb09de10248_", imgDevice);
                    break;
                case 48:
                    txtSensorInfo.setText(getResources().getString(R.string.ge_In_Wall_Paddle_Dimmer_Switch_delete_info));
                    BOneCore.setImage("ca4185fa-f94d-4a0b-b270-6632cb5f12c8_", imgDevice);
                    break;
                case 49:
                    txtSensorInfo.setText(getResources().getString(R.string.leviton_Dimmer_DZMX1_delete_info));
                    BOneCore.setImage("8af4286a-7ab2-4944-b663-59b82b9612e5_", imgDevice);
                    break;
                case 50:
                    txtSensorInfo.setText(getResources().getString(R.string.ge_PlugIn_Dimmer_Module_delete_info));
                    BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149_rear_", imgDevice);
                    break;
                case 51:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_delete_info));
                    BOneCore.setImage("9e620bee-1785-43ac-bd63-a81c4ce64e91_rear_", imgDevice);
                    break;
                case 52:
                    txtSensorInfo.setText(getResources().getString(R.string.zwave_device_delete_info));
                    BOneCore.setImage("9e620bee-1785-43ac-bd63-a81c4ce64e91_rear_", imgDevice);
                    break;
                case 53:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_delete_info));
                    BOneCore.setImage("161aa826-9e0d-4a98-9e77-0a4369000982_rear_", imgDevice);
                    break;
                case 54:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Switch_delete_info));
                    BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_", imgDevice);
                    break;
                case 55:
                    txtSensorInfo.setText(getResources().getString(R.string.fortez_ZMimolite_delete_info));
                    BOneCore.setImage("fa215b76-402c-4241-a030-84c5a1cd3d9e_", imgDevice);
                    break;
                case 56:
                    txtSensorInfo.setText(getResources().getString(R.string.aeon__Load_Controller_delete_info));
                    BOneCore.setImage("fa215b76-402c-4241-a030-84c5a1cd3d9e_", imgDevice);
                    break;
                case 57:
                    txtSensorInfo.setText(getResources().getString(R.string.klickh_Switc_Board_Controller_delete_info));
                    BOneCore.setImage("4d6cb562-1f6b-4cfb-8f46-5e3b878f3126_", imgDevice);
                    break;
                // Positions 58 and 59 fall through to the same text and picture.
                case 58:
                case 59:
                    txtSensorInfo.setText(getResources().getString(R.string.aeonTec_Two_Phase_Meter_delete_info));
                    BOneCore.setImage("f773185f-ee3f-4b6e-9e21-5d59a7f98907_", imgDevice);
                    break;
                case 60:
                    txtSensorInfo.setText(getResources().getString(R.string.aeonTec_Three_Phase_Meter_delete_info));
                    BOneCore.setImage("a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5_", imgDevice);
                    break;
                case 61:
                    txtSensorInfo.setText(getResources().getString(R.string.sonos_paly_one_device_info));
                    BOneCore.setImage("bda8a44b-2586-47b4-9a73-0e60b5c2a8ca_", imgDevice);
                    break;
                case 62:
                    // From here several branches pass the string resource id straight to
                    // setText(int), which shows the same text as calling getString first.
                    txtSensorInfo.setText(R.string.ble_tracker_delete_info);
                    BOneCore.setImage("a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9_rear_", imgDevice);
                    break;
                case 63:
                    txtSensorInfo.setText(R.string.nut_find_two_tracker_delete_info);
                    BOneCore.setImage("594655b5-16a7-428c-9855-64532a4d9975_rear_", imgDevice);
                    break;
                case 64:
                    txtSensorInfo.setText(R.string.linkey_ble_lock_delete_info);
                    BOneCore.setImage("7c076a49-43d7-4e26-a66f-a4b73142d06e_rear_", imgDevice);
                    break;
                case 65:
                    txtSensorInfo.setText(R.string.micro_bot_push_delete_info);
                    BOneCore.setImage("74401bbf-8a60-4dff-9362-394fd2e67c16_rear_", imgDevice);
                    break;
                case 66:
                    txtSensorInfo.setText(R.string.ninja_ble_lock_delete_info);
                    BOneCore.setImage("24a4d165-f524-4943-ab99-9a5e9a9bf3f4_rear_", imgDevice);
                    break;
                case 67:
                    txtSensorInfo.setText(R.string.centralite_third_serices_zigbee_delete_info);
                    BOneCore.setImage("2b3f2f4f-0365-4066-9d20-403011d39a1d_rear_", imgDevice);
                    break;
                case 68:
                    txtSensorInfo.setText(R.string.gein_wall_smart_switch_zigbee_delete_info);
                    BOneCore.setImage("ebea4217-f821-4da7-80e9-c467bafa8bb5_", imgDevice);
                    break;
                case 69:
                    txtSensorInfo.setText(R.string.smartenit_single_load_controller_delete_info);
                    BOneCore.setImage("d26ccadd-2b4c-472b-b315-b1e42cfe5a59_rear_", imgDevice);
                    break;
                case 70:
                    txtSensorInfo.setText(R.string.smartenit_dual_load_controller_delete_info);
                    BOneCore.setImage("d0d3d4a6-17e3-4970-abe2-74dfba36d191_rear_", imgDevice);
                    break;
                case 71:
                    txtSensorInfo.setText(R.string.fidure_thermostat_delete_info);
                    BOneCore.setImage("f45afd43-bd3e-4cda-831a-e6b988460254_rear_", imgDevice);
                    break;
                case 72:
                    txtSensorInfo.setText(R.string.centralite_pearl_thermostat_delete_info);
                    BOneCore.setImage("e77961fa-0dbc-477f-835a-182bfa379520_rear_", imgDevice);
                    break;
                case 73:
                    // Position 73 sets the picture before the text; the two calls are independent,
                    // so the order has no effect.
                    BOneCore.setImage("0c66ae21-f630-4373-ae95-223cd955a6a0_rear_",imgDevice);
                    txtSensorInfo.setText(getResources().getString(R.string.cree_buld_delete_info));
                    break;
                case 74:
                    txtSensorInfo.setText(R.string.ct_100_thermostat_delete_info);
                    BOneCore.setImage("91ca8478-05eb-4a64-9f01-820968c0bd53_front_", imgDevice);
                    break;
                case 75:
                    txtSensorInfo.setText(R.string.danfoss_living_connect_thermostat_delete_info);
                    BOneCore.setImage("af9a26be-7e7a-4053-af74-6af57f611fe6_front_", imgDevice);
                    break;
                case 76:
                    txtSensorInfo.setText(R.string.honey_thermostat_delete_info);
                    BOneCore.setImage("247e38e0-d15a-48ba-9b19-919c86c27f33_", imgDevice);
                    break;
                case 77:
                    txtSensorInfo.setText(R.string.aeon_labs_heavy_duty_delete_info);
                    BOneCore.setImage("7e264497-6f68-4444-8615-d6957b0d0528_rear_", imgDevice);
                    break;
                case 78:
                    txtSensorInfo.setText(R.string.kwikset_zwave_lock_delete_info);
                    BOneCore.setImage("b1a1d4b9-3037-4b84-a7db-a409e9771d54_rear_", imgDevice);
                    break;
                case 79:
                    txtSensorInfo.setText(R.string.kwikset_zwave_lock_delete_info);
                    BOneCore.setImage("d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8_rear_", imgDevice);
                    break;
                case 80:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    // Positions 80 to 96 all show the generic delete text and the same bundled
                    // background drawable. Each branch decodes its own copy of the bitmap.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm);
                    break;
                case 81:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm3 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm3);
                    break;
                case 82:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm4 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm4);
                    break;
                case 83:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm5 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm5);
                    break;
                case 84:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm6 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm6);
                    break;
                case 85:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm7 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm7);
                    break;
                case 86:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm8 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm8);
                    break;
                case 87:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm9 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm9);
                    break;
                case 88:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm10 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm10);
                    break;
                case 89:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm11 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm11);
                    break;
                case 90:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm12 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm12);
                    break;
                case 91:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm13 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm13);
                    break;
                case 92:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm14 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm14);
                    break;
                case 93:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm15 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm15);
                    break;
                case 94:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm16 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm16);
                    break;
                case 95:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm17 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm17);
                    break;
                case 96:
                    txtSensorInfo.setText(R.string.zwave_device_delete_info);
                    Bitmap bm18 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_additional_devices);
                    imgDevice.setImageBitmap(bm18);
                    break;
                case 97:
                    // Positions 97 to 101 share one instruction text. All of them except 100 also
                    // share one picture key.
                    txtSensorInfo.setText(R.string.fibaro_device_delete_info);
                    BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                    break;
                case 98:
                    txtSensorInfo.setText(R.string.fibaro_device_delete_info);
                    BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                    break;
                case 99:
                    txtSensorInfo.setText(R.string.fibaro_device_delete_info);
                    BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                    break;
                case 100:
                    txtSensorInfo.setText(R.string.fibaro_device_delete_info);
                    BOneCore.setImage("a8adb6aa-0051-454b-8c43-06a240f16110_front_", imgDevice);
                    break;
                case 101:
                    txtSensorInfo.setText(R.string.fibaro_device_delete_info);
                    BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                    break;
                case 102:
                    txtSensorInfo.setText(R.string.fibaro_universal_sensor_delete_info);
                    BOneCore.setImage("23bda1bc-31db-4b96-9300-932a2bd8b758_rear_", imgDevice);
                    break;
                case 103:
                    txtSensorInfo.setText(getResources().getString(R.string.ge_plugin_smart_dimmer_delete_info));
                    BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149_rear_", imgDevice);
                    break;
                case 104:
                    txtSensorInfo.setText(getResources().getString(R.string.gein_wall_smart_dimmer_zigbee_delete_info));
                    BOneCore.setImage("ebea4217-f821-4da7-80e9-c467bafa8bb5_", imgDevice);
                    break;
                case 105:
                    txtSensorInfo.setText(getResources().getString(R.string.ge_plugin_smart_switch_delete_info));
                    BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149_rear_", imgDevice);
                    break;
                case 106:
                    txtSensorInfo.setText(getResources().getString(R.string.iris_contact_sensor_delete_info));
                    BOneCore.setImage("3ffcf00a-a76e-4446-85a9-250eb806efec_rear_", imgDevice);
                    break;
                case 107:
                    txtSensorInfo.setText(getResources().getString(R.string.iris_motion_sensor_delete_info));
                    BOneCore.setImage("5a364249-675b-4a8f-b3be-5e8d94112f56_rear_", imgDevice);
                    break;
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected menu item finishes the activity, including the up arrow enabled in
        // onCreate, and the event is reported as handled.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity again on return to the foreground. This pairs with onPause,
        // which clears the listener.
        if (bOneTCPClient != null)
            bOneTCPClient.setConnectionListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes null while the activity is paused, so it is no longer the client's listener until
        // onResume registers it again.
        if (bOneTCPClient != null)
            bOneTCPClient.setConnectionListener(null);
    }

    @Override
    protected void onDestroy() {
        // Only the framework call; the listener has already been cleared in onPause.
        super.onDestroy();
    }


    /**
     * Starts a deletion. It expects onCreate to have received a model, because it uses the client,
     * the dialogs and deleteDeviceModel directly. Each failed precondition shows its own alert on
     * the shared dialog and sends nothing. The actual removal continues asynchronously in
     * onResponse once the hub answers.
     */
    @OnClick(R.id.btnDelete)
    public void onDeleteClick() {
        boolean hubIsOnline;
        // Reads the stored online status of the selected hub. A first element of "" or "0" counts
        // as offline and any other value as online; for example, "1" gives hubIsOnline true.
        String[] hubStatus = bOneDBHelper.getHubOnlineStatus(Hub.getSelectedHubId());
        if (hubStatus[0].equals("") || hubStatus[0].equals("0"))
            hubIsOnline = false;
        else
            hubIsOnline = true;
            // The checks run in order: network first, then Hub.isConnected, then the stored online
            // flag. Only when all three pass is a connection attempted.
            if (Utils.isNetworkAvailable(DeleteZwaveDeviceActivity.this)) {
                if (Hub.isConnected()) {
                    if (hubIsOnline) {

                        // Connects asynchronously. The callback treats a result of 1 as connected;
                        // any other value only shows the not-connected alert, and no progress is
                        // shown in that case.
                        bOneTCPClient.connect(connectionResult -> {
                                if (connectionResult == 1) {
                                    // The progress is shown before the command is sent. Its
                                    // failure listener is the path taken when no hub reply ends
                                    // the wait, and the same 60000 value is passed again in
                                    // showAlertDialog's forced path.
                                    messageProgressDialog.showProgress(getResources().getString(R.string.deleting_device), 60000, new MessageProgressDialog.OnFailureListener() {
                                        @Override
                                        public void onFailed() {
                                            // Non-BLE devices get the Yes/No prompt from
                                            // showAlertDialog. Answering Yes skips the hub and
                                            // removes the device through deleteDevice.
                                            if (!deleteDeviceModel.getRadioType().equals("BLE")) {
                                                showAlertDialog("Deletion Timeout..!", "Device deletion time out. Do you want to force delete this device?");
                                            } else {
                                                // BLE devices get the shared dialog instead. OK
                                                // resends a forced BLE command through
                                                // forcelyDeleteBLE, and Cancel only dismisses the
                                                // progress.
                                                alertDialog.showAlertMessage(getString(R.string.deletion_timeout), getResources().getString(R.string.forcely_delete));
                                                alertDialog.setOkButtonListener(getString(R.string.ok), v -> forcelyDeleteBLE());
                                                alertDialog.setCancelButtonListener(getString(R.string.cancel), v -> messageProgressDialog.dismissProgress());
                                            }
                                        }
                                    });
                                    // The Z-Wave style command built from the hub id and BOne id
                                    // is the default. It stays in place for any radio type other
                                    // than BLE or ZIGBEE, and for BLE types the next switch does
                                    // not list.
                                    BOneAddDeviceCommands bOneAddDeviceCommands = new BOneAddDeviceCommands();
                                    ByteBuffer deleteNodeCommand = bOneAddDeviceCommands.deleteZwaveDevice(Hub.getSelectedHubId(), deleteDeviceModel.getmBOneId());

                                    // Radio type is compared by exact string, so "BLE" and
                                    // "ZIGBEE" must match the model's value including case.
                                    if (deleteDeviceModel.getRadioType().equals("BLE")) {
                                        // BLE-only numbering from 0 to 4, independent of the
                                        // positions used in onCreate.
                                        int deviceTypePositioin = -1;
                                        switch (deviceType) {
                                            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                                                deviceTypePositioin = 0;
                                                break;
                                            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                                                deviceTypePositioin = 1;
                                                break;
                                            case "594655b5-16a7-428c-9855-64532a4d9975":
                                                deviceTypePositioin = 2;
                                                break;
                                            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                                                deviceTypePositioin = 3;
                                                break;
                                            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                                                deviceTypePositioin = 4;
                                                break;
                                        }

                                        switch (deviceTypePositioin) {
                                            case 0:
                                            case 1:
                                            case 2:
                                            case 3:
                                                // Positions 0 to 3 send the node id resolved in
                                                // onCreate unchanged.
                                                deleteNodeCommand = bOneAddDeviceCommands.deleteBLETracker(Hub.getSelectedHubId(), deleteDeviceModel.getNodeId());
                                                break;
                                            case 4:
                                                // Position 4 appends "21" to the node id. For
                                                // example, node id "7F3A" is sent as "7F3A21".
                                                deleteNodeCommand = bOneAddDeviceCommands.deleteBLETracker(Hub.getSelectedHubId(), (deleteDeviceModel.getNodeId() + "21"));
                                                break;
                                        }

                                    } else if (deleteDeviceModel.getRadioType().equals("ZIGBEE")) {
                                        // ZIGBEE-only numbering from 0 to 11. Types not listed
                                        // keep -1 and fall to the default branch below.
                                        int deviceTypePositioin = -1;
                                        String nodeId = "";
                                        switch (deviceType) {
                                            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                                                deviceTypePositioin = 0;
                                                break;
                                            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                                                deviceTypePositioin = 1;
                                                break;
                                            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                                                deviceTypePositioin = 2;
                                                break;
                                            case "f45afd43-bd3e-4cda-831a-e6b988460254":
                                                deviceTypePositioin = 3;
                                                break;
                                            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                                                deviceTypePositioin = 4;
                                                break;
                                            case "e77961fa-0dbc-477f-835a-182bfa379520":
                                                deviceTypePositioin = 5;
                                                break;
                                            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
                                                deviceTypePositioin = 6;
                                                break;
                                            case "ff55ea79-f07c-4e02-b0f6-730f8014f818":
                                                deviceTypePositioin = 7;
                                                break;
                                            case "07eb09b1-d94c-4585-b91a-f9ee9a05381e":
                                                deviceTypePositioin = 8;
                                                break;
                                            case "ec8ca42f-d640-4e9b-b01d-82b64907ea18":
                                                deviceTypePositioin = 9;
                                                break;
                                            case "3ffcf00a-a76e-4446-85a9-250eb806efec":
                                                deviceTypePositioin = 10;
                                                break;
                                            case "5a364249-675b-4a8f-b3be-5e8d94112f56":
                                                deviceTypePositioin = 11;
                                                break;
                                        }

                                        // The endpoint suffix appended to the node id depends on the device type.
                                        switch (deviceTypePositioin) {
                                            // For example, a position 0 device with node id "7F3A"
                                            // is addressed as "7F3A01". Positions 1 to 5 use "02"
                                            // to "06", and positions 6 to 11 all use "08".
                                            case 0:
                                                nodeId = deleteDeviceModel.getNodeId() + "01";
                                                break;
                                            case 1:
                                                nodeId = deleteDeviceModel.getNodeId() + "02";
                                                break;
                                            case 2:
                                                nodeId = deleteDeviceModel.getNodeId() + "03";
                                                break;
                                            case 3:
                                                nodeId = deleteDeviceModel.getNodeId() + "04";
                                                break;
                                            case 4:
                                                nodeId = deleteDeviceModel.getNodeId() + "05";
                                                break;
                                            case 5:
                                                nodeId = deleteDeviceModel.getNodeId() + "06";
                                                break;
                                            case 6:
                                                nodeId = deleteDeviceModel.getNodeId() + "08";
                                                break;
                                            case 7:
                                                nodeId = deleteDeviceModel.getNodeId() + "08";
                                                break;
                                            case 8:
                                                nodeId = deleteDeviceModel.getNodeId() + "08";
                                                break;
                                            case 9:
                                                nodeId = deleteDeviceModel.getNodeId() + "08";
                                                break;
                                            case 10:
                                                nodeId = deleteDeviceModel.getNodeId() + "08";
                                                break;
                                            case 11:
                                                nodeId = deleteDeviceModel.getNodeId() + "08";
                                                break;
                                            default:
                                                // Unlisted ZIGBEE types are addressed by the node id
                                                // with nothing appended; the + "" only turns the
                                                // value into a String.
                                                nodeId = deleteDeviceModel.getNodeId() + "";
                                                break;
                                        }
                                        // Unlike the BLE commands, the ZIGBEE command carries both
                                        // the BOne id and the suffixed node id.
                                        deleteNodeCommand = bOneAddDeviceCommands.deleteZigBeeDevice(Hub.getSelectedHubId(), deleteDeviceModel.getmBOneId(), nodeId);
                                    }
                                    // If send is interrupted, only the stack trace is printed. The
                                    // progress stays up and the failure listener above is left to
                                    // end the wait.
                                    try {
                                        bOneTCPClient.send(deleteNodeCommand);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // The connect result was not 1, so nothing is sent. The
                                    // progress was never shown on this branch, so there is nothing
                                    // to dismiss.
                                    alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.Not_connected_to_bone_hub));
                                }
                        });
                    } else {  //Hub is Offline
                        // The stored flag read above marks the hub as offline.
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
                    }
                } else {  //Hub is Not Connected
                    // Hub.isConnected returned false; this message is shown instead of attempting
                    // a connection.
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.delete_device_from_outside));
                }
            } else {  //Network Not Available
                // No network was detected, so no further checks are made.
                alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.NO_INTERNET_ALERT));
            }
    }

    /**
     * Sends a forced BLE delete through a fresh connection. It is reached from the BLE timeout
     * alert's OK button and from showAlertDialog's Yes when the radio is BLE. Its reply is handled
     * by onResponse like a normal delete.
     */
    private void forcelyDeleteBLE() {
        // When the connection result is not 1, nothing is sent and the not-connected alert is shown.
        bOneTCPClient.connect(connectionResult -> {
            // Stays null unless the type matches one of the five BLE cases. A null command means
            // nothing is sent and the progress is dismissed below.
            ByteBuffer deleteCommand = null;
            if (connectionResult == 1) {
                int deviceTypePositioin = -1;
                // Same BLE numbering as in onDeleteClick, but the suffixes differ: this forced
                // command appends "01" where the normal path sent the node id unchanged.
                switch (deviceType) {
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                        deviceTypePositioin = 0;
                        break;
                    case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                        deviceTypePositioin = 1;
                        break;
                    case "594655b5-16a7-428c-9855-64532a4d9975":
                        deviceTypePositioin = 2;
                        break;
                    case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                        deviceTypePositioin = 3;
                        break;
                    case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                        deviceTypePositioin = 4;
                        break;
                }
                BOneAddDeviceCommands bOneAddDeviceCommands = new BOneAddDeviceCommands();
                switch (deviceTypePositioin) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // For example, node id "7F3A" is sent as "7F3A01" for positions 0 to 3.
                        deleteCommand = bOneAddDeviceCommands.deleteForcelyBLE(Hub.getSelectedHubId(), deleteDeviceModel.getNodeId() + "01");
                        break;
                    case 4:
                        // Position 4 keeps the same "21" suffix as the normal BLE delete.
                        deleteCommand = bOneAddDeviceCommands.deleteForcelyBLE(Hub.getSelectedHubId(), deleteDeviceModel.getNodeId() + "21");
                        break;
                }
                try {
                    // An unknown BLE type ends the forced attempt quietly: the progress closes and
                    // no alert is shown.
                    if (deleteCommand != null)
                        bOneTCPClient.send(deleteCommand);
                    else
                        messageProgressDialog.dismissProgress();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // The progress shown by showAlertDialog before calling here is closed before the
                // not-connected alert appears.
                messageProgressDialog.dismissProgress();
                alertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.Not_connected_to_bone_hub));
            }
        });
    }

    /**
     * Posts an activity feed entry saying the device was removed. It is called from the success
     * dialog's OK handler, so it runs only after the server and local deletes. The entry is sent
     * through the same status endpoint, with the device BOne id set to "ACTY".
     */
    private void setActFeed(String name) {
        JsonParser jsonParser = new JsonParser();
        Gson gson = new Gson();
        // The request starts from the PostDefaults JSON parsed into a SetStatusGsonRequest, the
        // same base that deleteDevice uses.
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId("ACTY");

        ActFeed actFeed = new ActFeed();
        actFeed.setTitle(getResources().getString(R.string.device_deleted));
        // The message is built from the model, not from the name parameter. For a device "Hall
        // Sensor" in room "Kitchen" it reads "'Hall Sensor' " followed by the
        // has_been_deleted_from text and " 'Kitchen'".
        actFeed.setMessage("'" + deleteDeviceModel.getDeviceName() + "' " + getResources().getString(R.string.has_been_deleted_from) + " '" + deleteDeviceModel.getmRoomName() + "'");
        actFeed.setTimestamp(Utils.getTimeStamp());

        // The ActFeed is turned into JSON with Gson and parsed back into a JsonObject, because
        // setReqObject takes a Gson tree.
        JsonObject requestJson = (JsonObject) jsonParser.parse(new Gson().toJson(actFeed));
        setStatusGsonRequest.setReqObject(requestJson);

        // A new Retrofit service is created for each call from this activity's context.
        BOneServiceApi api = new RetrofitBuilder(DeleteZwaveDeviceActivity.this).getBuilder().create(BOneServiceApi.class);
        Loggers.error("onRequest==device Id==" + setStatusGsonRequest.getReqObject().get("thermostatId"));
        api.setDeviceGsonStatus(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Whatever the server returns is only logged; the screen has already moved on by
                // this point.
                String result = new JsonPosts().inputStreamToJson(response).toString();

                Loggers.error("onResponse==ok==" + result);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the progress is dismissed and the miss is logged; the feed entry is
                // not retried.
                messageProgressDialog.dismissProgress();
                Loggers.error("onResponse==fail");
            }
        });
    }

    /**
     * Removes the device on the server and, when the reply parses, from the local tables, then
     * confirms with a dialog. It is reached from onResponse when the hub reports a successful
     * delete, and directly from showAlertDialog's Yes for non-BLE devices.
     */
    private void deleteDevice() {
        String boneID = "";
        // A one-element array lets the anonymous callback below write a value declared outside it,
        // since Java only lets inner classes capture effectively final locals.
        final String[] errorMessage = new String[1];

        BOneServiceApi apiService = new RetrofitBuilder(DeleteZwaveDeviceActivity.this).getBuilder().create(BOneServiceApi.class);
        JSONObject requestObject = new JSONObject();
        // put can throw JSONException. In that case the stack trace is printed and the request
        // goes out without a device_id.
        try {
            if (deleteDeviceModel == null) {
                requestObject.put("device_id", deleteDeviceId);
                boneID = deleteNewBoneId;
            } else {
                requestObject.put("device_id", deleteDeviceModel.getDeviceId());
                boneID = deleteDeviceModel.getmBOneId();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The org.json object is serialized and reparsed into a Gson JsonObject, because
        // SetStatusGsonRequest holds Gson trees.
        String requestString = requestObject.toString();
        JsonParser jsonParser = new JsonParser();
        JsonObject requestJson = (JsonObject) jsonParser.parse(requestString);
        Gson gson = new Gson();
        SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);
        setStatusGsonRequest.setDeviceBOneId(boneID);
        setStatusGsonRequest.setReqObject(requestJson);
        Loggers.error("deleteDevice Request = " + requestObject);

        apiService.deleteDevice(setStatusGsonRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Dismissed before the body is examined, so the progress closes whatever the reply
                // contains.
                messageProgressDialog.dismissProgress();

                String result = new JsonPosts().inputStreamToJson(response).toString();
                JSONObject responseObject = null;
                Loggers.error("deleteDevice response: " + result);
                try {
                    responseObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The only test of success is that the response text parses as a JSON object. In
                // that case the device's stored data for the selected hub and its status row in
                // the type's table are both deleted.
                if (responseObject != null) {
                    // The table name comes from the model's type in the same way as in onCreate,
                    // so the status row removed is the one read there.
                    String boneType = DBTableNames.getTableName(deleteDeviceModel.getDeviceType());
                    bOneDBHelper.deleteDeviceData(deleteDeviceModel.getmBOneId(), Hub.getSelectedHubId());
                    bOneDBHelper.deleteStatus(boneType, deleteDeviceModel.getmBOneId());

                    errorMessage[0] = getResources().getString(R.string.device_delete_successfully);
                    // A separate dialog is used here, so the shared alertDialog and its
                    // cancel-button state are not involved in the success message.
                    MessageAlertDialog messageAlertDialog = new MessageAlertDialog(DeleteZwaveDeviceActivity.this);
                    messageAlertDialog.showAlertMessage(messageDialogTitle, errorMessage[0]);
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.setOkButtonListener(null, new MessageAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            // The feed entry is posted when OK is tapped, not when the delete
                            // itself succeeds.
                            setActFeed(deleteDeviceModel.getDeviceName());
                            messageAlertDialog.dismissAlert();
                            // With a room, the user returns to that room's device list and this
                            // activity finishes. Without one, MainActivity.gotoDevices takes over
                            // and this method does not call finish.
                            if (room != null) {
                                Intent intent = new Intent(DeleteZwaveDeviceActivity.this, RoomDevicesActivity.class);
                                intent.putExtra("room", room);
                                startActivity(intent);
                                finish();
                            } else {
                                MainActivity.gotoDevices(DeleteZwaveDeviceActivity.this);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On transport failure the progress closes and only a log line is written. No
                // alert is shown and the local rows are kept.
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Shows a Yes/No prompt on the shared dialog for hub timeouts and for the mismatch reply. In
     * every case Yes starts a forced delete and No leaves the screen. It also makes the shared
     * dialog's cancel button visible for later alerts.
     */
    public void showAlertDialog(String title, String message) {
        alertDialog.showAlertMessage(title, message);
        alertDialog.setCancelButtonVisibility(View.VISIBLE);
        alertDialog.setOkButtonListener(getResources().getString(R.string.yes), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                // The callers have already dismissed the progress, so a new "please wait" progress
                // is shown before the forced path starts.
                alertDialog.dismissAlert();
                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait), 60000);
                // BLE devices go back through the hub with a forced command; all other radio types
                // skip the hub and call the REST delete directly.
                if (deleteDeviceModel.getRadioType().equals("BLE")) {
                    forcelyDeleteBLE();
                } else
                    deleteDevice();
            }
        });

        alertDialog.setCancelButtonListener(getResources().getString(R.string.no), new MessageAlertDialog.NegativeButtonListener() {
            @Override
            public void onCancelClicked(View view) {
                // No does not delete anything. It closes the prompt and opens the main devices
                // screen, and this activity is not finished here.
                alertDialog.dismissAlert();
                MainActivity.gotoDevices(DeleteZwaveDeviceActivity.this);
            }
        });
    }

    /**
     * Nothing happens when a command goes out; outcomes only arrive through onResponse.
     */
    @Override
    public void onCommandSent(ByteBuffer requestCommand, String requestHexString) {

    }

    /**
     * Handles hub replies for the delete. The first two characters of strings[0] pick the reply
     * family ("20", "80" or "60"), and within a family a marker or status code decides between
     * deleteDevice and the timeout prompt. Replies with any other prefix, or without a listed
     * marker or code, are ignored and leave the progress showing.
     */
    @Override
    public void onResponse(String[] strings) {
        try {
            // strings[0] is read here. A null or empty array, or a null first element, ends in the
            // catch below.
            Loggers.error("Delete Device onResponse==" + strings[0]);
            if (strings[0].substring(0, 2).equals("20")) {
                // A ZDL reply is acted on only when a model is present; otherwise nothing happens
                // for it.
                if (strings[0].contains("ZDL") && deleteDeviceModel != null) {
                    // A response too short to hold the status code throws here and skips the deletion.
                    strings[0].substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
                    deleteDevice();
                } else if (strings[0].contains("ZTO")) {
                    messageProgressDialog.dismissProgress();
                    showAlertDialog("Deletion Timeout..!", "Device deletion time out. Do you want to force delete this device?");
                }
            } else if (strings[0].substring(0, 2).equals("80")) {
                // In the "80" family, BDL leads to the server delete and BTO to the timeout
                // prompt.
                if (strings[0].contains("BDL"))
                    deleteDevice();
                else if (strings[0].contains("BTO")) {
                    messageProgressDialog.dismissProgress();
                    showAlertDialog("Deletion Timeout..!", "Device deletion time out. Do you want to force delete this device?");
                }
            } else if (strings[0].substring(0, 2).equals("60")) {

                // The three-character status sits right after the hub id and two more characters.
                // For example, with a hub id of length 8 the status is substring(10, 13).
                String deleteStatus = strings[0].substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
                if (deleteStatus.equals("003")) {        //Deleted Successfully
                    deleteDevice();
                } else if (deleteStatus.equals("E01")) {   //Delete Fail. Timeout
                    messageProgressDialog.dismissProgress();
                    showAlertDialog("Deletion Timeout..!", "Device deletion time out. Do you want to force delete this device?");
                } else if (deleteStatus.equals("E04")) {   //Delete Fail Not matched id
                    messageProgressDialog.dismissProgress();
                    showAlertDialog("Deletion Mismatch..!", "Device deletion mismatch");
                }
            }

        } catch (Exception e) {
            // Any exception, such as a reply shorter than the substring offsets, is printed and
            // swallowed; the progress dialog is left as it is.
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done here; this screen reacts only to the result passed to its connect callbacks.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }
}
