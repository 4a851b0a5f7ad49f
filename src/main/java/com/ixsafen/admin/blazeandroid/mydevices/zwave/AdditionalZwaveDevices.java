/*
 * Shows instructions for pairing one more Z-Wave device of a chosen model and sends the add
 * command to the hub. onCreate reads category, subcategory, room and model id from the launching
 * intent, then maps the model id to a pairing code and a screen title. Done checks the
 * home-network connection and Wi-Fi, connects the TCP client and sends a command built from the
 * selected hub id and the pairing code. Hub replies arrive in onResponse through the connection
 * listener registered in onStart and onResume. A success reply carries the node id and opens
 * AddZwaveDeviceDetails with the same extras; other recognized replies dismiss the progress dialog
 * and show an alert.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneAddDeviceCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;

public class AdditionalZwaveDevices extends BaseAddDeviceActivity implements BOneTCPClient.ConnectionListener {

    @BindView(R.id.txtInstruction)
    TextView txtInstruction;
    @BindView(R.id.txtSensorPairInfo)
    TextView txtSensorPairInfo;

    @BindView(R.id.btnDone)
    Button btnDone;


    /**
     * categoryMain, deviceSubCat and room are not used on this screen; they are only forwarded to
     * AddZwaveDeviceDetails after a successful pairing.
     */
    private String categoryMain;
    private String deviceSubCat;
    private Room room;

    /**
     * Model id from the intent. It selects the pairing code and title, decides whether the BLE
     * tracker command is sent, and is forwarded as the "model" extra.
     */
    private String deviceType;
    /**
     * Set only in onCreate when the model id matches a case; sendAddCommand passes it to
     * addNewDevice.
     */
    private String addCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_zwave_devices);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.additional_zwave_device));
        txtTitle.setAllCaps(false);

        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(typeface, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without extras all four fields stay null; the first switch below substitutes "" for a
        // null model id.
        if (getIntent().getExtras() != null) {
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
            deviceType = getIntent().getExtras().getString("model", "");
        }

        // Maps the device model id to the pairing code and title used below
        int deviceCode = -1;

        // If the id matches no case, deviceCode stays -1, the second switch runs no branch, the
        // generic title set above remains, and addCode stays null.
        switch (deviceType == null ? "" : deviceType) {
            case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
                deviceCode = 0;
                break;
            case "40c94d2f-9881-41de-b366-bf532c9f324e":
                deviceCode = 1;
                break;
            case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
                deviceCode = 2;
                break;
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
                deviceCode = 3;
                break;
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
                deviceCode = 4;
                break;
            case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
                deviceCode = 5;
                break;
            case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
                deviceCode = 6;
                break;
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
                deviceCode = 7;
                break;
            case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
                deviceCode = 8;
                break;
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
                deviceCode = 9;
                break;
            case "8a4b09c3-1978-468d-a441-763fe8019d83":
                deviceCode = 10;
                break;
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                deviceCode = 11;
                break;
            case "0e7b771b-51d5-4008-a327-a98a650eb763":
                deviceCode = 12;
                break;
            case "2af2fde7-96f0-4414-9625-403341eb3d08":
                deviceCode = 13;
                break;
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
                deviceCode = 14;
                break;
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
                deviceCode = 15;
                break;
            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
                deviceCode = 16;
                break;
        }

        // Several models share a pairing code. Cases 3, 11, 12 and 13 all send the same code, as
        // do cases 0 and 6, and cases 4 and 14, while each case still sets its own title.
        switch (deviceCode) {
            case 0:
                addCode = "00000000000002";
                txtTitle.setText(R.string.additional_zwave_motion_sensor);
                break;
            case 1:
                addCode = "00000000000008";
                txtTitle.setText(R.string.additional_zwave_multi_sensor);
                break;
            case 2:
                addCode = "00000000000001";
                txtTitle.setText(R.string.additional_zwave_door_sensor);
                break;
            case 3:
                addCode = "0000000000000B";
                txtTitle.setText(R.string.additional_zwave_door_lock);
                break;
            case 4:
                addCode = "00000000000006";
                txtTitle.setText(R.string.additional_zwave_switch_dimmers);
                // setTextSize with a plain number is in sp, so this title shows at 14 sp. Case 7
                // does the same.
                txtTitle.setTextSize(14);
                break;
            case 5:
                addCode = "00000000000009";
                txtTitle.setText(R.string.additional_zwave_shock_sensor);
                break;
            case 6:
                addCode = "00000000000002";
                txtTitle.setText(R.string.additional_zwave_smock_sensor);
                break;
            case 7:
                addCode = "0000000000000D";
                txtTitle.setText(R.string.additional_zwave_curtain_controller);
                txtTitle.setTextSize(14);
                break;
            case 8:
                addCode = "00000000000003";
                txtTitle.setText(R.string.additional_zwave_flood_sensor);
                break;
            case 9:
                addCode = "00000000000011";
                txtTitle.setText(R.string.additional_zwave_thermostat);
                break;
            case 10:
                addCode = "00000000000004";
                txtTitle.setText(R.string.additional_zwave_siren);
                break;
            case 11:
                addCode = "0000000000000B";
                txtTitle.setText(R.string.additional_zwave_smart_meter);
                break;
            case 12:
                addCode = "0000000000000B";
                txtTitle.setText(R.string.additional_zwave_button_devices);
                break;
            case 13:
                addCode = "0000000000000B";
                txtTitle.setText(R.string.additional_zwave_range_extender);
                break;
            case 14:
                addCode = "00000000000006";
                txtTitle.setText(R.string.additional_zwave_outlet);
                break;
            case 15:
                //Dimmers
                addCode = "0000000000000E";
                // Cases 15 and 16 set a literal title string instead of a string resource.
                txtTitle.setText("Additional Z-Wave Dimmers");
                break;
            case 16:
                //Dual Load Switches
                addCode = "0000000000000F";
                txtTitle.setText("Additional Z-Wave Dual Load Switches");
                break;
        }

        // The body text and button use the same app font as the title but without bold.
        txtInstruction.setTypeface(typeface);
        txtSensorPairInfo.setTypeface(typeface);

        btnDone.setTypeface(typeface);
    }

    /**
     * Bound to the done button through the view-binding class, which debounces repeated taps.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        // Both checks must pass before anything is sent. Either failure shows the same
        // connection-failed alert.
        if (SuperFragment.isConnectedToHome()) {
            if (BOneCore.isWifiAvailable(getApplicationContext())) {
                sendAddCommand();
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.HUB_NOT_IN_HOME_NETWORK));
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.HUB_NOT_IN_HOME_NETWORK));
        }
    }


    public void sendAddCommand() {
        // connect reports through a callback. Only a return value of 1 goes on to build and send
        // the command; any other value shows the connection-failed alert.
        bOneTCPClient.connect(returnValue -> {
            if (returnValue == 1) {
                // The progress dialog stays up until onResponse receives one of the recognized
                // reply tokens.
                messageProgressDialog.showProgress(getResources().getString(R.string.pairing_device));

                BOneAddDeviceCommands builder = new BOneAddDeviceCommands();
                // The default add command is built first and replaced only for the one model id
                // checked below. That id is not among the onCreate cases, so for it addCode is
                // unset, and the replacement command, which takes only the hub id, is what gets
                // sent.
                ByteBuffer buf = builder.addNewDevice(Hub.getSelectedHubId(), addCode);
                if (deviceType.equals("a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9"))
                    buf = builder.addBLETracker(Hub.getSelectedHubId());

                try {
                    // If send is interrupted, the exception is only printed and no alert is shown.
                    bOneTCPClient.send(buf);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                messageAlertDialog.showAlertMessage(getResources().getString(R.string.connection_failed), getResources().getString(R.string.HUB_NOT_IN_HOME_NETWORK));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the screen returns to the foreground, so hub replies are
        // directed back to this activity, for example after the details screen closes.
        bOneTCPClient.setConnectionListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check appears here but not in onResume, which runs after onStart.
        if (bOneTCPClient != null) {
            bOneTCPClient.setConnectionListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String string) {

    }

    @Override
    public void onResponse(String[] data) {
        // Any exception is printed and ignored. That covers an empty data array and a reply
        // shorter than two characters, which makes substring throw.
        try {
            Loggers.error("Add Device OnResponse==" + data[0]);
            String responseData = data[0];
            // Keeps only the text before the first '#'. For example, "20ZAD12#ab" becomes
            // "20ZAD12".
            if (responseData.contains("#")) {
                responseData = data[0].split("#")[0];
            }
            // The first two characters select the reply type; only type "20" is handled, and any
            // other type is ignored.
            String type = responseData.substring(0, 2);

            // Hub response to the add device command
            if (type.equals("20")) {
                // Tokens are tested in this order and the first match wins. A reply with none of
                // the five tokens leaves the progress dialog showing.
                if (responseData.contains("ZAD")) {
                    //Zwave device added successfully.
                    messageProgressDialog.dismissProgress();

                    // Takes everything after the last "ZAD" as the node id. Tracing "20ZAD12":
                    // lastIndexOf gives 2, so the substring starts at 5 and nodeId is "12".
                    nodeId = responseData.substring(responseData.lastIndexOf("ZAD") + 3, responseData.length());

                    // Forwards the same model, category, subcategory and room, plus the new node
                    // id, so the details screen can name and place the device.
                    Intent intent = new Intent(AdditionalZwaveDevices.this, AddZwaveDeviceDetails.class);
                    intent.putExtra("model", deviceType);
                    intent.putExtra("node_id", nodeId);
                    intent.putExtra("category", categoryMain);
                    intent.putExtra("subcat", deviceSubCat);
                    intent.putExtra("room", room);

                    startActivity(intent);
                } else if (responseData.contains("ZAM")) {
                    //Zwave device mismatched please try again.
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.pairing_mismatch));
                } else if (responseData.contains("ZDL")) {
                    //Device delete successfully
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.device_delete_successfully));
                } else if (responseData.contains("ZTO")) {
                    //Time out
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.time_out), getResources().getString(R.string.add_device_time_out));
                } else if (responseData.contains("ZLC")) {
                    //Maximum limit reach for this zwave device.
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.showAlertMessage(messageDialogTitle, getResources().getString(R.string.max_limit_of_zwave));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }
}
