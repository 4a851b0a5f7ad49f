/*
 * Runs the screen that pairs one device with the selected hub. onCreate uses the categoryId held
 * by the base activity to pick a layout, toolbar title, image, pairing text and a pairing code
 * string. Pressing Done leads down one of three paths: hand off to AddLinkeyLockDirect, ask for a
 * MAC ID and verify it over HTTP with Volley, or open a TCP connection and send a pairing command
 * built by BOneAddDeviceCommands. Hub replies arrive in onResponse, which reads the reply markers
 * and either opens AddZwaveDeviceDetails with the new node id or shows a message. The addCode and
 * macId fields carry state from onCreate and the MAC dialog into the later send and reply
 * handling. This activity must be the TCP client's connection listener for any of those replies to
 * arrive.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * Receives hub replies in onResponse as the TCP client's ConnectionListener, and also implements
 * AddDeviceListener for the base class. categoryId, categoryMain, deviceSubCat, room,
 * bOneTCPClient, messageProgressDialog and messageDialogTitle are inherited from
 * BaseAddDeviceActivity.
 */
public class AddZwaveDevice extends BaseAddDeviceActivity implements BOneTCPClient.ConnectionListener, AddDeviceListener {

    /**
     * Pairing code passed to addNewDevice in sendAddCommand. onCreate sets it per category: to a
     * code string, to an empty string, or not at all, in which case it stays null. For the five
     * categories that sendAddCommand switches to addBLEDevices, its value is not what gets sent.
     */
    private String addCode;

    /**
     * One alert dialog, created in onCreate with its cancel button hidden, reused for every error,
     * timeout and result message on this screen.
     */
    private MessageAlertDialog messageAlertDialog;
    /**
     * nodeId is parsed from a ZAD reply in onResponse. macId is the trimmed text typed into the
     * MAC dialog; it is used for HTTP verification and, as macId plus "0", as the node id for the
     * category that asks for it.
     */
    private String nodeId, macId;
    /**
     * Builds the ByteBuffer frames sent to the hub; it is created in onCreate and used only in
     * sendAddCommand.
     */
    private BOneAddDeviceCommands bOneAddDeviceCommands;
    /**
     * App default font loaded in onCreate and applied again to the MAC dialog's views, so onCreate
     * must have run before macIdAlertDialog.
     */
    private Typeface font;

    /**
     * Bound by ButterKnife.bind in onCreate from whichever of the three layouts was set last; it
     * is null before that call.
     */
    @BindView(R.id.imgDevice)
    ImageView imgDevice;

    @BindView(R.id.btnDone)
    Button btnDone;

    /**
     * Shows the per-device pairing instructions; cases that never set its text keep whatever text
     * the layout defines.
     */
    @BindView(R.id.txtSensorPairInfo)
    TextView txtSensorInfo;

    /**
     * Builds the screen in a fixed order: choose the layout, bind views, style the toolbar,
     * register listeners, read intent extras, then fill in the title, image, text and addCode for
     * the category. Both layout checks and the string switch dereference categoryId, so it must
     * already be non-null when this runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default layout; the two checks below may replace it. The lock and thermostat ID sets do
        // not overlap, so at most one replacement happens.
        setContentView(R.layout.activity_add_device);

        /**
         * Lock categories use the lock layout.
         */
        if (categoryId.equalsIgnoreCase("210a50a9-602e-48c8-883f-7b2c4f7f89b9")
                || categoryId.equalsIgnoreCase("2d24fb6c-293e-48a6-a8c0-68fe8f96f188")
                || categoryId.equalsIgnoreCase("316e8509-0131-4165-98ad-032d19bd3879")
                || categoryId.equalsIgnoreCase("24a4d165-f524-4943-ab99-9a5e9a9bf3f4")
                || categoryId.equalsIgnoreCase("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4")
                || categoryId.equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e")) {
            // Replaces the default layout for these six lock categories before any view is looked
            // up; the comparisons ignore case.
            setContentView(R.layout.activity_add_yale_locks);
        }
        /**
         * Thermostat categories use the thermostat layout.
         */
        if (categoryId.equalsIgnoreCase("247e38e0-d15a-48ba-9b19-919c86c27f33")
                || categoryId.equalsIgnoreCase("91ca8478-05eb-4a64-9f01-820968c0bd53")
                || categoryId.equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
            // Same replacement for the three thermostat categories.
            setContentView(R.layout.activity_add_zigbee_thermostat);
        }

        // Binding must come after the final setContentView, because the @BindView fields and the
        // btnDone click handler attach to the views of whichever layout is current at this point.
        ButterKnife.bind(this);
        // Each of the three layouts must contain a toolbar with a txtTitle child; otherwise
        // findViewById returns null and the next call throws.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtToolbarTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        txtToolbarTitle.setAllCaps(false);

        // The font is kept in a field rather than a local because macIdAlertDialog applies it
        // later to the dialog's views.
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtToolbarTitle.setTypeface(font, Typeface.BOLD);

        setSupportActionBar(mToolbar);
        // The dialog is created once, with its cancel button hidden, and the response handlers
        // reuse it instead of building new alerts.
        messageAlertDialog = new MessageAlertDialog(AddZwaveDevice.this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // The built-in title is cleared so that only the custom txtTitle view shows a title. The
        // home-as-up arrow shows the back icon, and a tap on it reaches onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        btnDone.setTypeface(font);
        txtSensorInfo.setTypeface(font);


        // Registers this activity for add-device callbacks from the base class and as the TCP
        // connection listener, so hub replies land in onResponse. onStart and onResume register it
        // again.
        setAddDeviceListener(this);
        bOneTCPClient.setConnectionListener(this);

        bOneAddDeviceCommands = new BOneAddDeviceCommands();
        // Extras are optional; without them categoryMain, deviceSubCat and room keep their
        // previous values. All three are later forwarded unchanged to the next activity.
        if (getIntent().getExtras() != null) {
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            // room is cast from a Serializable extra, so a value of another type throws
            // ClassCastException here; a missing key gives null.
            room = (Room) getIntent().getExtras().getSerializable("room");
        }

        // op is a local index used only to select a case in the next switch. -1 means the category
        // is not listed, so it falls to default. The numbers do not follow the order of the cases.
        // A string switch compares with equals, so unlike the layout checks above this match is
        // case-sensitive.
        int op = -1;
        switch (categoryId) {
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                op = 0;
                break;
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                op = 1;
                break;
            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                op = 2;
                break;
            case "316e8509-0131-4165-98ad-032d19bd3879":
                op = 3;
                break;
            case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
                op = 4;
                break;
            case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
                op = 5;
                break;
            case "636878eb-f5e3-4937-8888-8601a5e8b550":
                op = 6;
                break;
            case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
                op = 7;
                break;
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109":
                op = 8;
                break;
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
                op = 9;
                break;
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
                op = 10;
                break;
            case "01592953-5fd4-4836-af6a-6c615f1dff9f":
                op = 11;
                break;
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
                op = 12;
                break;
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
                op = 13;
                break;
            case "7e264497-6f68-4444-8615-d6957b0d0528":
                op = 14;
                break;
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
                op = 15;
                break;
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
                op = 16;
                break;
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
                op = 17;
                break;
            case "31d39871-cbae-44a2-863e-08007075213b":
                op = 18;
                break;
            case "3cb071ca-abd4-4c5c-9289-be23a350539c":
                op = 19;
                break;
            case "328f9632-d0b8-4bce-a572-6d9348ddec89":
                op = 20;
                break;
            case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                op = 21;
                break;
            case "aa69aa63-d45e-464c-a553-0f989a8637a5":
                op = 22;
                break;
            case "3f695ece-9b66-40ee-a80f-c9785468428f":
                op = 23;
                break;
            case "64723746-c075-400b-a946-110d8342ce24":
                op = 24;
                break;
            case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
                op = 25;
                break;
            case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
                op = 26;
                break;
            // This category is also in the thermostat layout list; it maps to 73, which sits with
            // the other thermostat cases 71 and 72.
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                op = 73;
                break;
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                op = 31;
                break;
            case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                op = 32;
                break;
            case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
                op = 33;
                break;
            case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                op = 34;
                break;
            case "ce4f6196-afc0-4117-addd-ef5621c10035":
                op = 35;
                break;
            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb":
                op = 36;
                break;
            case "627d64f0-2464-491d-8162-48093f1ea47d":
                op = 27;
                break;
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
                op = 28;
                break;
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
                op = 30;
                break;
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
                op = 37;
                break;
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
                op = 52;
                break;
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
                op = 53;
                break;
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
                op = 54;
                break;
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
                op = 55;
                break;
            case "99696901-b87d-4f13-9d22-ee29704ff752":
                op = 56;
                break;
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
                op = 57;
                break;
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                op = 58;
                break;
            case "a36675f4-6d61-4766-9d6b-b84927994319":
                op = 59;
                break;
            case "fa215b76-402c-4241-a030-84c5a1cd3d9e":
                op = 60;
                break;
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
                op = 61;
                break;
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
                op = 62;
                break;
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                op = 63;
                break;
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                op = 64;
                break;
            case "594655b5-16a7-428c-9855-64532a4d9975":
                op = 65;
                break;
            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                op = 66;
                break;
            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                op = 67;
                break;
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
                op = 68;
                break;
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
                op = 69;
                break;
            case "0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4":
                op = 70;
                break;
            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
                op = 71;
                break;
            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                op = 72;
                break;
            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
                op = 74;
                break;
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
                op = 47;
                break;
            case "009f84e9-d051-4341-b461-0f94080391ed":
                op = 75;
                break;
            case "eef605c0-c346-4444-8268-905ba849604b":
                op = 76;
                break;
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
                op = 77;
                break;
            case "d6065cf9-8161-4501-a400-434a3d8331d2":
                op = 78;
                break;
            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                op = 79;
                break;
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
                op = 50;
                break;
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
                op = 48;
                break;
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
                op = 49;
                break;
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
                op = 51;
                break;
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                op = 41;
                break;
            case "2e517197-d388-4544-abb3-51bee372fd3a":
                op = 38;
                break;
            case "b832c487-cdca-4804-a504-faced9dd97dd":
                op = 40;
                break;
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
                op = 43;
                break;
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
                op = 29;
                break;
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                op = 42;
                break;
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                op = 44;
                break;
            case "f0609d16-e3cc-46ab-87a5-4427563fe47b":
                op = 45;
                break;
            case "44758949-cf68-43dd-98db-c51584780933":
                op = 46;
                break;
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                op = 39;
                break;
        }
        // Each case sets addCode, the toolbar title text and size, the pairing text and the device
        // image. For example, categoryId "5c2657b1-7999-45ae-8d96-72f9e31efa62" maps to op 4,
        // which sets addCode to "00000000000002" and loads the image keyed by that ID plus
        // "_rear_".
        switch (op) {
            // Cases 0, 1 and 3 are three of the lock-layout categories. Each uses an empty
            // addCode, the same image key and no pairing text, so txtSensorInfo keeps its layout
            // text.
            case 0:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.yale_key_free_touch_screem_title));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("210a50a9-602e-48c8-883f-7b2c4f7f89b9", imgDevice);
                break;
            case 1:
                addCode = "";
                BitmapFactory.decodeResource(getResources(), R.drawable.bg_yale_push_button_deadbol);
                txtToolbarTitle.setText(getResources().getString(R.string.yale_push_button_deadbolt_title));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("210a50a9-602e-48c8-883f-7b2c4f7f89b9", imgDevice);
                break;
            // Its addCode is empty because sendAddCommand replaces the command for this category
            // with addBLEDevices type "21".
            case 2:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.micro_bot_push));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("74401bbf-8a60-4dff-9362-394fd2e67c16_rear_", imgDevice);
                txtSensorInfo.setText(getResources().getString(R.string.microbot_push_pair_info));
                break;
            case 3:
                addCode = "";
                BitmapFactory.decodeResource(getResources(), R.drawable.bg_yale_touch_screen_deadbolt);
                txtToolbarTitle.setText(getResources().getString(R.string.yale_touch_screen_deadbolt_title));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("210a50a9-602e-48c8-883f-7b2c4f7f89b9", imgDevice);
                break;
            case 4:
                addCode = "00000000000002";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_motion_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_motion_sensor_pair_info));
                BOneCore.setImage("5c2657b1-7999-45ae-8d96-72f9e31efa62_rear_", imgDevice);
                txtToolbarTitle.setTextSize(14);
                break;
            case 5:
                addCode = "03110002020202";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_motion_sensor2_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_motion_sensor_gen2_pair_info));
                BOneCore.setImage("0cb18591-10cd-410e-aee8-4b56a2b1dc6e_rear_", imgDevice);
                txtToolbarTitle.setTextSize(14);
                break;
            case 6:
                addCode = "014A0001000102";
                txtToolbarTitle.setText(getResources().getString(R.string.ecolink_motion_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("636878eb-f5e3-4937-8888-8601a5e8b550_rear_", imgDevice);
                break;
            // Shares case 6's image key and pairing text but has its own code and a title size of
            // 16 instead of 14.
            case 7:
                addCode = "011F0001000102";
                txtToolbarTitle.setText(getResources().getString(R.string.schlage_motion_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_pair_info));
                txtToolbarTitle.setTextSize(16);
                BOneCore.setImage("636878eb-f5e3-4937-8888-8601a5e8b550_rear_", imgDevice);
                break;
            case 8:
                addCode = "010F080020010A";
                txtToolbarTitle.setText(getResources().getString(R.string.fibaro_motion_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("e04b27e6-c6d3-415d-8e3c-91c6d7e7e109_rear_", imgDevice);
                break;
            case 9:
                addCode = "00860102004A08";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_gen_five_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_five_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("dfe2a838-7a06-4318-873e-11d8608eeebc_rear_", imgDevice);
                break;
            case 10:
                addCode = "00860102006408";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_gen_six_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_six_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("c3d989f4-0080-4ecc-a9be-ae90ba4c0363_rear_", imgDevice);
                break;
            // Cases 11 and 19 show the same pairing text but differ in code, title and image.
            case 11:
                addCode = "03110004020408";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_gen_2_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_gen_six_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("01592953-5fd4-4836-af6a-6c615f1dff9f_rear_", imgDevice);
                break;
            case 12:
                addCode = "00860003001806";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_gen_five_switch_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_five_switch_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("fd516c42-9f4d-411d-aafe-19233dd60c84_rear_", imgDevice);
                break;
            case 13:
                addCode = "00860103006006";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_gen_six_switch_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_six_switch_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("44da5b21-ec96-4669-98a6-2c1e26a8f503_rear_", imgDevice);
                break;
            case 14:
                addCode = "00860103004E05";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_gen_heavy_duty_switch_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_labs_heavy_duty_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("7e264497-6f68-4444-8615-d6957b0d0528_rear_", imgDevice);
                break;
            case 15:
                addCode = "00860003000605";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_smart_switch_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_five_switch_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("30c062e8-11b6-443b-bdb0-5f22ef8603e2_rear_", imgDevice);
                break;
            case 16:
                addCode = "010F0403300018";
                txtToolbarTitle.setText(getResources().getString(R.string.fibaro_single_switch_two));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensore_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case 17:
                addCode = "00860203007405";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_nano_switch));
                txtSensorInfo.setText(getResources().getString(R.string.aeon__Load_Controller_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("b716a488-76b7-4b92-99f5-771699ddd6ef_rear_", imgDevice);
                break;
            case 18:
                addCode = "00000000000001";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_smart_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("31d39871-cbae-44a2-863e-08007075213b_rear_", imgDevice);
                break;
            case 19:
                addCode = "03110001020101";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_smart_sensor_title_gen_2));
                txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_gen_six_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("3cb071ca-abd4-4c5c-9289-be23a350539c_rear_", imgDevice);
                break;
            case 20:
                addCode = "00860002001D01";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_door_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("328f9632-d0b8-4bce-a572-6d9348ddec89_rear_", imgDevice);
                break;
            // Same addCode as case 20. Instead of BOneCore.setImage, it decodes a drawable
            // resource and sets the bitmap on the view directly.
            case 21:
                addCode = "00860002001D01";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_door_sensor_six_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                Bitmap devices = BitmapFactory.decodeResource(getResources(), R.drawable.aeon_door_sensor_rear);
                imgDevice.setImageBitmap(devices);
                break;
            case 22:
                addCode = "010F0700200001";
                txtToolbarTitle.setText(getResources().getString(R.string.fibaro_door_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("aa69aa63-d45e-464c-a553-0f989a8637a5_rear_", imgDevice);
                break;
            case 23:
                addCode = "014A0001000201";
                txtToolbarTitle.setText(getResources().getString(R.string.ecolink_door_window_sensor));
                txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("3f695ece-9b66-40ee-a80f-c9785468428f_rear_", imgDevice);
                break;
            case 24:
                addCode = "014A0001000301";
                txtToolbarTitle.setText(getResources().getString(R.string.ecolink_tilt_sensor));
                txtSensorInfo.setText(getResources().getString(R.string.ecolink_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("64723746-c075-400b-a946-110d8342ce24_rear_", imgDevice);
                break;
            case 25:
                addCode = "00600002000201";
                txtToolbarTitle.setText(getResources().getString(R.string.eversprint_door_window_sensor));
                txtSensorInfo.setText(getResources().getString(R.string.everyspring_door_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5_rear_", imgDevice);
                break;
            // Cases 26 and 27 differ only in their title string; both leave addCode empty and use
            // the same image key.
            case 26:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_labs_recessed_door_sensor_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_labs_z_wave_extender_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("8fe33d7c-bdb7-413f-af1a-add6a28cc218_rear_", imgDevice);
                break;
            case 27:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_labs_recess_door_sensor_gen_five_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_labs_z_wave_extender_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("8fe33d7c-bdb7-413f-af1a-add6a28cc218_rear_", imgDevice);
                break;
            case 28:
                addCode = "00000000000004";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_siren_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_siren_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("da9038a2-10e1-4ac6-8da0-820e7896419c_rear_", imgDevice);
                break;
            case 29:
                addCode = "021F0003008804";
                txtToolbarTitle.setText(getResources().getString(R.string.dome_siren_title));
                txtSensorInfo.setText(getResources().getString(R.string.dome_siren_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("5d612eb9-015e-4df3-9a1a-ab274bf6ec39_rear_", imgDevice);
                break;
            case 30:
                addCode = "00860104005004";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_siren_gen_five_title));
                txtSensorInfo.setText(getResources().getString(R.string.bone_siren_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("4f4e97d2-df37-4fc3-99b0-c94144301051_rear_", imgDevice);
                break;
            case 31:
                addCode = "00840313010B04";
                txtToolbarTitle.setText(getResources().getString(R.string.fortrez_siren_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_five_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("911e426d-5d3f-43ac-a9e7-4d8383bdaf45_", imgDevice);
                break;
            case 32:
                addCode = "01092003030209";
                txtToolbarTitle.setText(getResources().getString(R.string.vision_shock_sensor));
                txtSensorInfo.setText(getResources().getString(R.string.vision_shock_sensor_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ac76c6e9-621d-4d4f-b575-f0964f9c1b1f_", imgDevice);
                break;
            case 33:
                addCode = "010F0B00200103";
                txtToolbarTitle.setText(getResources().getString(R.string.fibaro_flood_sensor));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensore_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("9c6decb3-9a11-4b17-bc7a-b448a4ad70c1_", imgDevice);
                break;
            case 34:
                addCode = "03110003020303";
                txtToolbarTitle.setText(getResources().getString(R.string.bone_flood_sensor_2));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_flood_sensore_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f_rear_", imgDevice);
                break;
            case 35:
                addCode = "01380001000212";
                txtToolbarTitle.setText(getResources().getString(R.string.first_smoke_detector));
                txtSensorInfo.setText(getResources().getString(R.string.first_smoke_detector_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ce4f6196-afc0-4117-addd-ef5621c10035_", imgDevice);
                break;
            case 36:
                addCode = "00860004002505";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_range_extender));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_labs_z_wave_extender_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("811ecc5d-8b05-48c9-9576-30fc663ff7cb_", imgDevice);
                break;
            case 37:
                addCode = "00634952303306";
                txtToolbarTitle.setText(getResources().getString(R.string.gein_wall_toggle_switch));
                txtSensorInfo.setText(getResources().getString(R.string.gein_wall_toggle_switch_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ca4185fa-f94d-4a0b-b270-6632cb5f12c8_", imgDevice);
                break;
            case 38:
                addCode = "010F0402300217";
                txtToolbarTitle.setText(getResources().getString(R.string.fibaro_relay_switch));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_device_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case 39:
                addCode = "010F0402111117";
                txtToolbarTitle.setText(getResources().getString(R.string.fibaro_single_relay));
                txtSensorInfo.setText(getResources().getString(R.string.fibaro_device_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            // Uses the same addCode as case 37 but a different title, pairing text and image.
            case 40:
                addCode = "00634952303306";
                txtToolbarTitle.setText(getResources().getString(R.string.gein_wall_paddle_switch));
                txtSensorInfo.setText(getResources().getString(R.string.gein_wall_paddle_switch_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("2acbecd9-e628-4a55-a18a-dfb09de10248_", imgDevice);
                break;
            case 41:
                addCode = "00634952303106";
                txtToolbarTitle.setText(getResources().getString(R.string.gein_wall_outlet));
                txtSensorInfo.setText(getResources().getString(R.string.gein_wall_outlet_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("4c15b32c-59fb-4be0-91fa-6f06a981d9d0_", imgDevice);
                break;
            case 42:
                addCode = "00634F50303106";
                txtToolbarTitle.setText(getResources().getString(R.string.ge_outdoor_lighting_control));
                txtSensorInfo.setText(getResources().getString(R.string.geoutdoor_lighting_control_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8_", imgDevice);
                break;
            case 43:
                addCode = "00860203006F16";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_labs_nano_dimmer_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_info));
                txtToolbarTitle.setTextSize(16);
                BOneCore.setImage("29fa4e5f-cc49-4ef2-8b73-3613dc7cc190_rear_", imgDevice);
                break;
            case 44:
                addCode = "0086000300130E";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_", imgDevice);
                break;
            // Identical settings to case 13: same addCode, title, pairing text and image.
            case 45:
                addCode = "00860103006006";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_gen_six_switch_title));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_six_switch_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("44da5b21-ec96-4669-98a6-2c1e26a8f503_rear_", imgDevice);
                break;
            case 46:
                addCode = "00860003001B0E";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_Labs_Micro_Dimmer));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Dimmer_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_", imgDevice);
                break;
            case 47:
                addCode = "0086000300110F";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_micro_double_smart_energy_switch));
                txtSensorInfo.setText(getResources().getString(R.string.aeon__Load_Controller_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("a36675f4-6d61-4766-9d6b-b84927994319_rear_", imgDevice);
                break;
            // Cases 48 and 50 leave addCode empty while still showing their own title and pairing
            // text.
            case 48:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.enerwave_In_Wall_Dimmer_ZW500D));
                txtSensorInfo.setText(getResources().getString(R.string.enerwave_In_Wall_Dimmer_ZW500D_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("9d0a60e2-891b-4339-a8dd-af724315e1db_", imgDevice);
                break;
            case 49:
                addCode = "0113445730340E";
                txtToolbarTitle.setText(getResources().getString(R.string.evolve_LRM_AS_Wall_Mount_Dimmer));
                txtSensorInfo.setText(getResources().getString(R.string.evolve_LRM_AS_Wall_Mount_Dimmer_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ca6cdf0a-6d50-4f39-b10b-03be226dc505_", imgDevice);
                break;
            case 50:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.ge_3_Way_Dimmer_Switch_Kit));
                txtSensorInfo.setText(getResources().getString(R.string.ge_3_Way_Dimmer_Switch_Kit_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ca6cdf0a-6d50-4f39-b10b-03be226dc505_", imgDevice);
                break;
            case 51:
                addCode = "0063494430310E";
                txtToolbarTitle.setText(getResources().getString(R.string.ge_In_Wall_Paddl_Dimmer_Switch));
                txtSensorInfo.setText(getResources().getString(R.string.ge_In_Wall_Paddle_Dimmer_Switch_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("2acbecd9-e628-4a55-a18a-dfb09de10248_", imgDevice);
                break;
            case 52:
                addCode = "0063445030300E";
                txtToolbarTitle.setText(getResources().getString(R.string.jasko_wireless_smart_dimmer));
                txtSensorInfo.setText(getResources().getString(R.string.jasko_dimmer_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("2acbecd9-e628-4a55-a18a-dfb09de10248_", imgDevice);
                break;
            case 53:
                addCode = "0063494430330E";
                txtToolbarTitle.setText(getResources().getString(R.string.ge_In_Wall_Toggle_Dimmer_Switch));
                txtSensorInfo.setText(getResources().getString(R.string.ge_In_Wall_Toggle_Dimmer_Switch_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ca4185fa-f94d-4a0b-b270-6632cb5f12c8_", imgDevice);
                break;
            case 54:
                addCode = "001D1B0303340E";
                txtToolbarTitle.setText(getResources().getString(R.string.leviton_Dimmer_DZMX1));
                txtSensorInfo.setText(getResources().getString(R.string.leviton_Dimmer_DZMX1_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("8af4286a-7ab2-4944-b663-59b82b9612e5_", imgDevice);
                break;
            case 55:
                addCode = "0063504430310E";
                txtToolbarTitle.setText(getResources().getString(R.string.ge_PlugIn_Dimmer_Module));
                txtSensorInfo.setText(getResources().getString(R.string.ge_PlugIn_Dimmer_Module_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("2ed9cf20-ac17-466e-9644-8a327e238149_rear_", imgDevice);
                break;
            case 56:
                addCode = "00860003000E0D";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_curtain_controller));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("9e620bee-1785-43ac-bd63-a81c4ce64e91_rear_", imgDevice);
                break;
            // Same addCode as case 56, with its own title, pairing text and image.
            case 57:
                addCode = "00860003000E0D";
                txtToolbarTitle.setText(getResources().getString(R.string.gliderol_curtain_controller));
                txtSensorInfo.setText(getResources().getString(R.string.additional_zwave_device_pair_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("009f84e9-d051-4341-b461-0f94080391ed_", imgDevice);
                break;
            case 58:
                addCode = "";
                txtToolbarTitle.setText(getResources().getString(R.string.klickh_curtain_controller));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Dimmer_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("161aa826-9e0d-4a98-9e77-0a4369000982_rear_", imgDevice);
                break;
            case 59:
                addCode = "00860003001205";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_switch));
                txtSensorInfo.setText(getResources().getString(R.string.aeon_Labs_Micro_Smart_Energy_Switch_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("ce60073d-51a9-4ba4-9fe1-a1e50ae53eac_", imgDevice);
                break;
            case 60:
                addCode = "00840453011116";
                txtToolbarTitle.setText(getResources().getString(R.string.fortez_ZMimolite));
                txtSensorInfo.setText(getResources().getString(R.string.fortez_ZMimolite_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("fa215b76-402c-4241-a030-84c5a1cd3d9e_", imgDevice);
                break;
            case 61:
                addCode = "00860002001C0B";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_Tech_Two_Phase_Meter_second_edi));
                txtSensorInfo.setText(getResources().getString(R.string.aeonTec_Two_Phase_Meter_info));
                txtToolbarTitle.setTextSize(16);
                BOneCore.setImage("f773185f-ee3f-4b6e-9e21-5d59a7f98907_", imgDevice);
                break;
            case 62:
                addCode = "0086000200090B";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_Tech_Two_Phase_Meter));
                txtSensorInfo.setText(getResources().getString(R.string.aeonTec_Two_Phase_Meter_info));
                txtToolbarTitle.setTextSize(16);
                BOneCore.setImage("f773185f-ee3f-4b6e-9e21-5d59a7f98907_", imgDevice);
                break;
            case 63:
                // Same addCode as case 61, but with a different title, pairing text, title size
                // and image.
                addCode = "00860002001C0B";
                txtToolbarTitle.setText(getResources().getString(R.string.aeon_Tech_Three_Phase_Meter));
                txtSensorInfo.setText(getResources().getString(R.string.aeonTec_Three_Phase_Meter_info));
                txtToolbarTitle.setTextSize(14);
                BOneCore.setImage("a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5_", imgDevice);
                break;
            // Cases 64 to 67 set no addCode, so it stays null. For these categories sendAddCommand
            // replaces the addNewDevice frame with addBLEDevices types "01", "03", "12" and "11"
            // respectively. Their title and text use resource IDs directly rather than looked-up
            // strings.
            case 64:
                txtToolbarTitle.setText(R.string.ble_basic_tracker);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.ble_tracker_pair_info);
                BOneCore.setImage("a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9_rear_", imgDevice);
                break;
            case 65:
                txtToolbarTitle.setText(R.string.nut_find_two_tracker);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.nut_find_two_tracker_pair_info);
                BOneCore.setImage("594655b5-16a7-428c-9855-64532a4d9975_rear_", imgDevice);
                break;
            // This category also triggers the MAC ID dialog in btnDoneClick instead of going
            // straight to sendAddCommand.
            case 66:
                txtToolbarTitle.setText(R.string.ninja_ble_lock);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.ninja_ble_lock_pair_info);
                BOneCore.setImage("24a4d165-f524-4943-ab99-9a5e9a9bf3f4_rear_", imgDevice);
                break;
            case 67:
                txtToolbarTitle.setText(R.string.linky_ble_lock);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.linkey_ble_lock_pair_info);
                BOneCore.setImage("7c076a49-43d7-4e26-a66f-a4b73142d06e_rear_", imgDevice);
                break;
            case 68:
                addCode = "00900001000107";
                txtToolbarTitle.setText(R.string.kwikset_zwave_lock);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.kwikset_zwave_lock_pair_info);
                BOneCore.setImage("b1a1d4b9-3037-4b84-a7db-a409e9771d54_rear_", imgDevice);
                break;
            case 69:
                addCode = "01290001000007";
                txtToolbarTitle.setText(R.string.yale_zwave_lock);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.kwikset_zwave_lock_pair_info);
                BOneCore.setImage("d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8_rear_", imgDevice);
                break;
            // Never sends a hub command, because btnDoneClick sends this category to
            // AddLinkeyLockDirect first. It reuses case 67's image key.
            case 70:
                txtToolbarTitle.setText(R.string.linky_ble_lock_direct);
                txtToolbarTitle.setTextSize(16);
                txtSensorInfo.setText(R.string.linkey_ble_direct_lock_pair_info);
                BOneCore.setImage("7c076a49-43d7-4e26-a66f-a4b73142d06e_rear_", imgDevice);
                break;
            // Cases 71 to 73 are the categories that onCreate gave the thermostat layout.
            case 71:
                addCode = "00986401010710";
                txtToolbarTitle.setText(R.string.ct_100_thermostat);
                txtToolbarTitle.setTextSize(14);
                txtSensorInfo.setText(R.string.ct_100_thermostat_pair_info);
                BOneCore.setImage("91ca8478-05eb-4a64-9f01-820968c0bd53_", imgDevice);
                break;
            case 72:
                addCode = "00020005000420";
                txtToolbarTitle.setText(R.string.danfoss_living_connect_thermostat);
                txtToolbarTitle.setTextSize(14);
                txtSensorInfo.setText(R.string.danfoss_living_connect_thermostat_pair_info);
                BOneCore.setImage("af9a26be-7e7a-4053-af74-6af57f611fe6_rear_", imgDevice);
                break;
            case 73:
                addCode = "00390011000111";
                txtToolbarTitle.setText(R.string.honey_well_thermostat);
                txtToolbarTitle.setTextSize(14);
                txtSensorInfo.setText(R.string.honey_thermostat_pair_info);
                BOneCore.setImage("247e38e0-d15a-48ba-9b19-919c86c27f33_", imgDevice);
                break;
            // Cases 74 to 76 and 78 reuse the image key of cases 16, 38 and 39, each with its own
            // code and title.
            case 74:
                addCode = "010F030230000D";
                txtToolbarTitle.setTextSize(16);
                txtToolbarTitle.setText(getString(R.string.fibaro_roller_shutter_two));
                txtSensorInfo.setText(R.string.fibaro_device_pair_info);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case 75:
                addCode = "010F3000090015";
                txtToolbarTitle.setTextSize(16);
                txtToolbarTitle.setText(getString(R.string.fibaro_dimmer_two));
                txtSensorInfo.setText(R.string.fibaro_device_pair_info);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case 76:
                addCode = "010F0203300013";
                txtToolbarTitle.setTextSize(16);
                txtToolbarTitle.setText(getString(R.string.fibaro_double_switch_two));
                txtSensorInfo.setText(R.string.fibaro_device_pair_info);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case 77:
                addCode = "0086020300840F";
                txtToolbarTitle.setTextSize(16);
                txtToolbarTitle.setText(getString(R.string.aeon_dual_nano_switch));
                txtSensorInfo.setText(R.string.aeon__Load_Controller_info);
                BOneCore.setImage("a8adb6aa-0051-454b-8c43-06a240f16110_rear_", imgDevice);
                break;
            case 78:
                addCode = "010F3000090014";
                txtToolbarTitle.setTextSize(16);
                txtToolbarTitle.setText(getString(R.string.fibaro_rgbw_controller));
                txtSensorInfo.setText(R.string.fibaro_device_pair_info);
                BOneCore.setImage("e2d1eb68-0307-409d-b43e-0db11e92c774_", imgDevice);
                break;
            case 79:
                addCode = "010F0501300219";
                txtToolbarTitle.setTextSize(16);
                txtToolbarTitle.setText(getString(R.string.fibaro_universal_sensor));
                txtSensorInfo.setText(R.string.fibaro_universal_sensor_pair_info);
                BOneCore.setImage("23bda1bc-31db-4b96-9300-932a2bd8b758_rear_", imgDevice);
                break;
            // An unlisted category leaves addCode null and keeps the title, image and pairing text
            // that the layout defines.
            default:
                break;
        }
    }

    // Option item on click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's back arrow, closes this screen; the item is never
        // inspected.
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        // Registers this activity as the connection listener again each time it comes to the
        // foreground, so replies after returning from another screen still reach onResponse.
        super.onResume();
        bOneTCPClient.setConnectionListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unlike onCreate and onResume, this call is guarded against a null client.
        if (bOneTCPClient != null)
            bOneTCPClient.setConnectionListener(AddZwaveDevice.this);
    }

    /**
     * Chooses one of three add paths from categoryId. The direct-lock check runs first, so that
     * category needs no home network connection.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        if (categoryId.equals("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4")) {
            // Forwards model, subcat, category and room under the same keys that the hub path
            // later passes to AddZwaveDeviceDetails, but without a node_id.
            Intent intent = new Intent(this, AddLinkeyLockDirect.class);
            intent.putExtra("model", categoryId);
            intent.putExtra("subcat", deviceSubCat);
            intent.putExtra("category", categoryMain);
            intent.putExtra("room", room);
            startActivity(intent);
            // The early return keeps the hub path below from also running for this category.
            return;
        }
        // Adding through the hub is allowed only when SuperFragment reports a home network
        // connection; otherwise an alert is shown and nothing is sent.
        if (SuperFragment.isConnectedToHome()) {
            if (categoryId.equalsIgnoreCase("24a4d165-f524-4943-ab99-9a5e9a9bf3f4")) {
                // This category needs a MAC ID that is checked over HTTP before the device details
                // screen opens.
                macIdAlertDialog();
            } else {
                sendAddCommand();
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.please_connect_to_home_network_to_add_device));
        }
    }

    /**
     * Shows a dialog that collects a MAC ID and starts server verification. It reuses the
     * delete-device layout: the password field becomes the MAC field, the checkbox is hidden and
     * the delete button is relabelled as continue.
     */
    private void macIdAlertDialog() {

        final Dialog dialog = new Dialog(AddZwaveDevice.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_device);

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        final EditText password = (EditText) dialog.findViewById(R.id.delete_device_userpass);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.dialog_connect_hub_checkbox);
        final Button deleteButton = (Button) dialog.findViewById(R.id.delete_device_del_btn);
        Button cancelButton = (Button) dialog.findViewById(R.id.delete_device_cancel_btn);
        // Makes the window background transparent so that only the layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // HideReturnsTransformationMethod shows the typed characters as plain text, so the entry
        // is not masked even though the reused field was meant for a password.
        password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        password.setTypeface(font);
        deleteButton.setTypeface(font);
        cancelButton.setTypeface(font);
        checkBox.setVisibility(View.GONE);
        deleteButton.setText(getString(R.string.str_continue));
        dialogTitle.setText(getString(R.string.provide_mac_id));
        password.setHint(R.string.please_enter_mac_id);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the trimmed entry in the macId field before verification, because
                // getVerified's success path and onResponse both build the node id from it. An
                // empty entry is still sent.
                macId = password.getText().toString().trim();
                getLockVerified(macId);
                // The dialog closes right after the request is queued; the progress dialog shown
                // by getVerified covers the wait.
                dialog.dismiss();
            }
        });

        // Cancelling only closes the dialog; macId and any earlier request are left as they were.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Sends the lock serial to the server for verification.
     *
     * @param serial
     */
    private void getLockVerified(String serial) {
        // Building the request also shows the progress dialog, so that dialog is already up when
        // the request is queued.
        JsonObjectRequest jsObjRequest = getVerified(serial);
        // Caching is off, so each press of continue queries the server again.
        jsObjRequest.setShouldCache(false);
        // Volley's DefaultRetryPolicy here sets a 10000 ms timeout, one retry and a backoff
        // multiplier of 1.0. The retry therefore waits up to 20000 ms, about 30 s in the worst
        // case before the error listener runs.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f));
        // Queued on the app-wide request queue from BOneApplication; the result arrives in the
        // listeners built by getVerified.
        BOneApplication.getmRequestQueue().add(jsObjRequest);
    }

    /**
     * Builds the lock verification request.
     *
     * @param macId
     */
    private JsonObjectRequest getVerified(String macId) {
        // Shows progress as a side effect of building the request; both the success and the error
        // listener dismiss it.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        String url = Constants.BASE_URL + "event/ninjaLock";
        JSONObject jsonBody = new JSONObject();
        try {
            // The body starts as the app's default POST fields from PostDefaults and then gains
            // the token and the serial. If any step throws, the error is logged and the request
            // still goes out with whatever was built.
            jsonBody = PostDefaults.getDefaults();
            jsonBody.put("api_token", "YOUR_API_TOKEN");
            jsonBody.put("serial", macId);
        } catch (Exception e) {
            Loggers.error("Exception" + e);
        }
        return new JsonObjectRequest(Request.Method.POST, url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Progress is closed before the body is examined, so it closes even if
                        // parsing throws below.
                        messageProgressDialog.dismissProgress();
                        try {
                            // Only a response carrying code 0 counts as verified; a missing code
                            // or any other value shows the wrong-MAC alert. Example: entry "AB12"
                            // with code 0 opens AddZwaveDeviceDetails with node_id "AB120".
                            if (response.has("code")) {
                                if (response.getInt("code") == 0) {
                                    Intent intent = new Intent(AddZwaveDevice.this, AddZwaveDeviceDetails.class);
                                    intent.putExtra("model", categoryId);
                                    // macId here is the method parameter, which shadows the field
                                    // but holds the same value because getLockVerified is passed
                                    // the field.
                                    intent.putExtra("node_id", macId + "0");
                                    intent.putExtra("category", categoryMain);
                                    intent.putExtra("subcat", deviceSubCat);
                                    intent.putExtra("room", room);
                                    // This activity is not finished after starting the details
                                    // screen, so it stays on the back stack.
                                    startActivity(intent);

                                } else {
                                    // The cancel button is hidden again before each alert, keeping
                                    // the reused dialog in its single-button form.
                                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_enter_correct_mac_id));
                                }
                            } else {
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.please_enter_correct_mac_id));
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or timeout errors only close the progress dialog; no message is shown to
                // the user.
                messageProgressDialog.dismissProgress();
            }
        });
    }


    /**
     * Connects to the hub and, once connected, sends the pairing command for this category. The
     * progress dialog is given 60000 ms and a failure callback that shows the timeout alert, and
     * onResponse closes it when a reply arrives.
     */
    public void sendAddCommand() {
        bOneTCPClient.connect(status -> {
            // Status 1 is the only value treated as connected; any other value shows the
            // cannot-add-outside alert and nothing is sent.
            if (status == 1) {
                messageProgressDialog.showProgress(getResources().getString(R.string.pairing_device), 60000,
                        new MessageProgressDialog.OnFailureListener() {
                            @Override
                            public void onFailed() {
                                showExitAlertDialog();
                            }
                        });
                // Default frame built from the selected hub ID and addCode; the switch below
                // replaces it for five categories.
                ByteBuffer buff = bOneAddDeviceCommands.addNewDevice(Hub.getSelectedHubId(), addCode);

                // Same op-index pattern as in onCreate but with its own numbering. These five
                // categories are paired with addBLEDevices and a two-character type string instead
                // of addCode.
                int op = -1;
                switch (categoryId) {
                    case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                        op = 0;
                        break;
                    case "594655b5-16a7-428c-9855-64532a4d9975":
                        op = 1;
                        break;
                    case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                        op = 2;
                        break;
                    case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                        op = 3;
                        break;
                    case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                        op = 4;
                        break;
                }
                switch (op) {
                    case 0:
                        buff = bOneAddDeviceCommands.addBLEDevices(Hub.getSelectedHubId(), "01");
                        break;
                    case 1:
                        buff = bOneAddDeviceCommands.addBLEDevices(Hub.getSelectedHubId(), "03");
                        break;
                    case 2:
                        buff = bOneAddDeviceCommands.addBLEDevices(Hub.getSelectedHubId(), "12");
                        break;
                    case 3:
                        buff = bOneAddDeviceCommands.addBLEDevices(Hub.getSelectedHubId(), "11");
                        break;
                    case 4://micro bot pair
                        buff = bOneAddDeviceCommands.addBLEDevices(Hub.getSelectedHubId(), "21");
                        break;
                }

                try {
                    // send can throw InterruptedException; it is printed, and the progress dialog
                    // stays open.
                    bOneTCPClient.send(buff);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.netWork_notification),
                        getResources().getString(R.string.cant_add_device_outside));
            }
        });
    }

    /**
     * Required by AddDeviceListener; this screen takes no action here and gets its results through
     * onResponse.
     */
    @Override
    public void addDeviceStatus(boolean isAdded) {

    }

    /**
     * Called from the progress dialog's failure callback and from the ZTO and BTO replies, so all
     * three show the same timeout message.
     */
    public void showExitAlertDialog() {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.time_out),
                getResources().getString(R.string.add_device_time_out));
    }

    /**
     * Required by ConnectionListener; nothing is done after a command is sent.
     */
    @Override
    public void onCommandSent(ByteBuffer bf, String cmd) {

    }

    /**
     * Required by ConnectionListener; no action is taken here, and a connect result other than 1
     * is handled in sendAddCommand's status callback.
     */
    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Parses the first string of a hub reply. Text from the first '#' on is dropped, and the first
     * two characters pick the reply family: "20" is checked for ZAD, ZAM, ZDL, ZTO and ZLC, and
     * "80" for BAD, BTO and BLC. Each handled outcome closes the progress dialog first. Any
     * exception, such as an empty array or a reply shorter than two characters, is caught and
     * printed.
     */
    @Override
    public void onResponse(String[] response) {
        try {
            Loggers.error("Add Device OnResponse==" + response[0]);
            String resp = response[0];
            if (resp.contains("#")) {
                // Example: "20xxZAD12#7" becomes "20xxZAD12".
                resp = resp.split("#")[0];
            }
            // Replies starting with anything other than "20" or "80" fall through with no effect.
            String cmdType = resp.substring(0, 2);
            if (cmdType.equals("20")) {
                if (resp.contains("ZAD")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // The node id is everything after the last ZAD; for "20xxZAD12" it is "12".
                    // The markers are checked in order, so a reply that contains both ZAD and
                    // another marker is treated as added.
                    nodeId = resp.substring(resp.lastIndexOf("ZAD") + 3, resp.length());
                    //Ninja lock uses the entered MAC id as node id
                    if (categoryId.equalsIgnoreCase("24a4d165-f524-4943-ab99-9a5e9a9bf3f4")) {
                        // For this category the hub's node id is ignored and macId plus "0" is
                        // used, the same id that getVerified's success path passes on.
                        nodeId = macId + "0";
                    }
                    Intent intent = new Intent(AddZwaveDevice.this, AddZwaveDeviceDetails.class);
                    intent.putExtra("model", categoryId);
                    intent.putExtra("node_id", nodeId);
                    intent.putExtra("category", categoryMain);
                    intent.putExtra("subcat", deviceSubCat);
                    intent.putExtra("room", room);
                    // As in the verification path, this activity stays open beneath the details
                    // screen.
                    startActivity(intent);
                } else if (resp.contains("ZAM")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // ZAM shows the pairing-mismatch message under the base class's
                    // messageDialogTitle.
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.pairing_mismatch));
                } else if (resp.contains("ZDL")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // ZDL shows the device-deleted message under the same title.
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.device_delete_successfully));
                } else if (resp.contains("ZTO")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // ZTO gives the same timeout alert as the progress dialog's failure callback.
                    showExitAlertDialog();
                } else if (resp.contains("ZLC")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // ZLC reports that the hub has reached its device limit.
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.reached_max_zwave_devices));
                }
            } else if (cmdType.equals("80")) {
                // In "80" replies, BAD marks a paired device whose address follows the marker.
                if (resp.contains("BAD")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // split keeps the text between the first and second BAD, so for
                    // "80xxBADAABBCC" macAddr[1] is "AABBCC". If nothing follows BAD, split drops
                    // the trailing empty string and macAddr[1] throws, and the outer catch absorbs
                    // the exception.
                    String[] macAddr = resp.split("BAD");
                    String macAddress = macAddr[1];
                    Loggers.error("Add Device macid==" + macAddress);
                    //Check for Ninja lock
                    if (categoryId.equalsIgnoreCase("24a4d165-f524-4943-ab99-9a5e9a9bf3f4")) {
                        // Same override as the ZAD branch: this category uses macId plus "0"
                        // instead of the reported address.
                        macAddress = macId + "0";
                    }
                    Intent intent = new Intent(AddZwaveDevice.this, AddZwaveDeviceDetails.class);
                    intent.putExtra("model", categoryId);
                    // The address is passed under the node_id key, so the details screen receives
                    // it in the same slot as a ZAD node id.
                    intent.putExtra("node_id", macAddress);
                    intent.putExtra("category", categoryMain);
                    intent.putExtra("subcat", deviceSubCat);
                    intent.putExtra("room", room);
                    startActivity(intent);
                } else if (resp.contains("BTO")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // BTO gives the same timeout alert as ZTO.
                    showExitAlertDialog();
                } else if (resp.contains("BLC")) {
                    if (messageProgressDialog.isShowing()) {
                        messageProgressDialog.dismissProgress();
                    }
                    // BLC reports that the BLE device limit has been reached.
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.max_limit_of_ble));
                }
            }
        } catch (Exception e) {
            // A parsing error is printed and the reply is otherwise ignored; the progress dialog
            // stays as it was unless a branch had already closed it.
            e.printStackTrace();
        }
    }

}
