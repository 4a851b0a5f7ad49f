/*
 * Walks the user through adding a Wi‑Fi IR extender to the selected hub, in stages driven by
 * dialogs and network callbacks. It first asks for the stored Wi‑Fi network's password and sends
 * it to the extender over the additional TCP client. A TCP reply either sends the user to Wi‑Fi
 * settings, or has the main hub client register the extender. After returning from settings on the
 * right network, a UDP search finds the extender's IP. Pressing Done validates the name and room,
 * sends the new id to that IP, and a matching reply adds the device or room; success saves the
 * device locally.
 */
package com.ixsafen.admin.blazeandroid.remotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.LocationSpinnerGroup;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneRegistrationCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClientAdditional;
import com.ixsafen.admin.blazeandroid.socketcommunication.BlazeWiFiIrExtenderCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BlazeWifiIrUDPClient;

import java.nio.ByteBuffer;

/**
 * Listens to both TCP clients and to the add-device result, so replies from either socket and the
 * final outcome all come back into this activity.
 */
public class AddWiFiIrDetails extends BaseAddDeviceActivity implements
        BOneTCPClient.ConnectionListener, AddDeviceListener,
        BOneTCPClientAdditional.ConnectionListener {

    @BindView(R.id.txtDeviceName)
    EditText txtDeviceName;

    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;

    @BindView(R.id.txtExistingLocation)
    EditText txtExistingLocation;

    @BindView(R.id.txtLocationName)
    EditText txtLocationName;

    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;

    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerError;

    @BindView(R.id.imgDevice)
    ImageView imgDevice;

    /**
     * Model key from the launching intent, defaulting to empty; it picks the status table, the
     * subcategory and the branch taken in saveToDB.
     */
    private String deviceType = "";
    private BOneRegistrationCommands bOneRegistrationCommands;
    private BlazeWiFiIrExtenderCommands blazeWiFiIrExtenderCommands;
    private BOneTCPClient bOneTCPClient;
    private BOneTCPClientAdditional bOneTCPClientAdditional;
    private String newLocation;
    private MessageAlertDialog messageAlertDialog;
    private Dialog dialog;
    /**
     * Room names in the same order as mRoomsArrayList, so index i in the picker maps to
     * mRoomsArrayList.get(i); built once in onCreate.
     */
    private String[] items;
    /**
     * SSID stored for the selected hub; it is shown in the dialogs and compared with the phone's
     * current Wi‑Fi after returning from settings.
     */
    private String networkName;
    /**
     * Status table looked up from deviceType; it stays null when no model was passed.
     */
    private String tableName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sensor_details);
        ButterKnife.bind(this);

        object = new AddWiFiIrDetails();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        title.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()),Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        }
        object = new AddWiFiIrDetails();
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);

        // Each extra falls back to an empty string except room and extender_id, which may be null;
        // extenderId is later sent in every extender command.
        if (getIntent().getExtras() != null) {
            deviceType = getIntent().getExtras().getString("model", "");
            nodeId = getIntent().getExtras().getString("node_id", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
            extenderId = getIntent().getExtras().getString("extender_id");
        }

        // With an empty model no table or type is set. A model missing from the subcategory map
        // falls back to the subcat extra.
        if (!deviceType.isEmpty()) {
            tableName = DBTableNames.getTableName(deviceType);

            type = CategoryConstants.getSubCategory().get(deviceType);
            if (type == null)
                type = deviceSubCat;
        }

        // A room passed by the caller preselects the existing location and fills roomName and
        // roomId, so Done can pass without opening the picker.
        if (room != null) {
            txtExistingLocation.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }

        // Both clients come from getInstance, so registering this activity as listener replaces
        // any earlier one; onPause removes it again.
        bOneTCPClient = BOneTCPClient.getInstance();
        bOneTCPClient.setConnectionListener(this);
        bOneTCPClientAdditional = BOneTCPClientAdditional.getInstance();
        bOneTCPClientAdditional.setConnectionListener(this);
        setAddDeviceListener(this);
        bOneRegistrationCommands = new BOneRegistrationCommands();
        blazeWiFiIrExtenderCommands = new BlazeWiFiIrExtenderCommands();
        LocationSpinnerGroup group = new LocationSpinnerGroup();
        group.setRoomId("0");
        group.setRoomName("Assign Existing Room");

        title.setText(getResources().getString(R.string.bone_ir_extender));
        title.setTextSize(16);
        // Image key handed to BOneCore.setImage for the device picture; it is the same string as
        // the deviceType case in saveToDB with a suffix added.
        String rawLogoUrl = "16608d9b-418e-43c0-9e9b-4cc9766a567f_front_";
        BOneCore.setImage(rawLogoUrl, imgDevice);

        // Copies only the names; a room list with zero entries gives an empty array, which makes
        // the location click show the no-room message instead of a picker.
        items = new String[mRoomsArrayList.size()];
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            items[i] = mRoomsArrayList.get(i).getRoomName();

        }

        // Only the first element of the stored SSID details is used; if it is null, networkName
        // stays unset.
        String[] details = bOneDBHelper.getSSIDDetails(Hub.getSelectedHubId());
        if (details[0] != null) {
            networkName = details[0];
        }

        // The password prompt opens straight away, so connecting the extender to Wi‑Fi comes
        // before any name or room entry.
        showPasswordAlertDialog(getResources().getString(R.string.app_name));
    }


    /**
     * Asks the user to join networkName. Its OK button opens system Wi‑Fi settings with request
     * code 0, which onActivityResult handles on return.
     */
    private void showAlert() {
        messageAlertDialog.showAlertMessage(getString(R.string.app_name),
                getResources().getString(R.string.please_connect_your_devices)+" "+networkName+" "+getResources().getString(R.string.wifi_network));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // Replaces any earlier OK listener on the shared message dialog, so OK opens settings
        // until another listener is set.
        messageAlertDialog.setOkButtonListener(getString(R.string.settings_cap),
                new MessageAlertDialog.PositiveButtonListener() {

                    @Override
                    public void onOkClicked(View v) {
                        startActivityForResult(new Intent(
                                        Settings.ACTION_WIFI_SETTINGS), 0);
                    }
                });
    }

    /**
     * Builds the registration command from extenderId, the SSID and the password, then sends it
     * through sendCommand.
     */
    private void connectToNetwork(String ssid, String password) {
        ByteBuffer buffers = bOneRegistrationCommands
                .connectToNetwork(extenderId, ssid, password);
        sendCommand(buffers);

    }

    /**
     * Opens the additional client to the hub's default IP and TCP port, keyed by extenderId, and
     * sends the command only after the connect callback reports success.
     */
    private void sendCommand(final ByteBuffer command) {

        bOneTCPClientAdditional.connect(AppConfig.BONE_HUB_DEFAULT_IP, AppConfig.TCP_PORT, extenderId, new BOneTCPClientAdditional.ConnectedListener() {

            @Override
            public void connect(int connected) {


                // Only 1 counts as connected; any other value shows the add failure alert and
                // drops the command without retrying.
                if (connected == 1) {
                    try {
                        bOneTCPClientAdditional.send(command);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else
                    messageAlertDialog
                            .showAlertMessage(
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.unable_to_add_extender_please_try_again));

            }
        });


    }

    /**
     * Builds the password dialog by hand each time it is called; the message parameter is not used
     * in the body.
     */
    public void showPasswordAlertDialog(String message) {

        dialog = new Dialog(AddWiFiIrDetails.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_connect_hub_to_home_wifi);
        // The dialog can't be dismissed by back or outside touch, and its cancel button is hidden,
        // so Connect with a non-empty password is the only way out.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        TextView title = (TextView) dialog.findViewById(R.id.dialog_hub_home_title_id);
        TextView labelTwo = (TextView) dialog.findViewById(R.id.dialog_hub_home_label_two_id);
        CheckBox showPasswordCheckBox = (CheckBox) dialog.findViewById(R.id.dialog_connect_hub_checkbox);
        final EditText dialogPasswordET = (EditText) dialog.findViewById(R.id.dialog_hub_home_password_id);
        Button connect = (Button) dialog.findViewById(R.id.dialog_hub_home_connect_btn_id);
        Button cancel = (Button) dialog.findViewById(R.id.dialog_hub_home_cancel_btn_id);
        labelTwo.setText("B.One");
        title.setText("Please enter " + networkName + " Password");
        cancel.setVisibility(View.GONE);

        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the dialog open and shows an alert; only non-empty input is
                // trimmed and sent.
                if (dialogPasswordET.getText().toString().isEmpty()) {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                            getResources().getString(R.string.password_can_not_empty));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);

                } else {
                    // The check above tests the untrimmed text, so an input of only spaces passes
                    // it and is sent as an empty password after trim.
                    connectToNetwork(networkName, dialogPasswordET.getText().toString().trim());
                    dialog.dismiss();
                }

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Checked shows the password as plain text; unchecked masks it again.
        showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dialogPasswordET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    dialogPasswordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        dialog.show();
    }


    /**
     * Choosing an existing room clears the new-location field and resets both underlines, so only
     * one of the two location sources is filled at a time.
     */
    @OnClick(R.id.txtExistingLocation)
    public void txtExistingLocationClick() {
        txtLocationName.setText("");
        txtExistingLocation.getBackground().setColorFilter(
                getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
        txtLocationName.getBackground().setColorFilter(
                getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);


        // Items come from the room list loaded in onCreate; a null or empty array shows a message
        // instead of the picker.
        if (items != null && items.length > 0) {
            showDialog(txtExistingLocation, items);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.no_room_added_to_hub));
        }
    }

    /**
     * Returns true only when the location check passes. An empty device name shows its error but
     * does not change the result. It also stores deviceName, newLocation and roomName as a side
     * effect.
     */
    private boolean validate() {
        boolean isValid = false;
        deviceName = txtDeviceName.getText().toString().trim();
        String existingLocation = txtExistingLocation.getText().toString().trim();
        newLocation = txtLocationName.getText().toString().trim();


        if (deviceName.isEmpty()) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            txtDeviceName.getBackground().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
        }

        // When both location fields are empty, the required-location error is shown and both
        // fields are marked red.
        if (newLocation.isEmpty() && existingLocation.isEmpty()) {
            txtLocationNameError.setText(getString(R.string.location_is_required));
            txtSpinnerError.setVisibility(View.VISIBLE);
            txtLocationNameError.setVisibility(View.VISIBLE);
            txtLocationName.getBackground().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
            txtExistingLocation.getBackground().setColorFilter(
                    getResources().getColor(R.color.red),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            // A typed new location takes precedence over the picked one. With new "Kitchen" and
            // existing "Hall", the duplicate check below runs on "Kitchen".
            String temp = "";
            if (!newLocation.isEmpty())
                temp = newLocation;
            else
                temp = existingLocation;

            // Rejects a room that already has an extender of this deviceType on the selected hub.
            if (bOneDBHelper.isWifiIrExtenderExists(temp, Hub.getSelectedHubId(), deviceType)) {
                txtSpinnerError.setVisibility(View.VISIBLE);
                txtSpinnerError.setText(getString(R.string.extender_already_exits_to_this_room));
                txtExistingLocation.getBackground().setColorFilter(
                        getResources().getColor(R.color.red),
                        PorterDuff.Mode.SRC_ATOP);
            } else {

                // A room named MyHome, in any letter case, is refused for this device.
                if (temp.equalsIgnoreCase("MyHome")) {
                    txtSpinnerError.setVisibility(View.VISIBLE);
                    txtSpinnerError.setText(getString(R.string.select_other_room_for_ir));
                    txtExistingLocation.getBackground().setColorFilter(
                            getResources().getColor(R.color.red),
                            PorterDuff.Mode.SRC_ATOP);
                } else {
                    // The only path that sets the result to true; it also clears the spinner error
                    // and restores the existing-location colour.
                    isValid = true;
                    txtSpinnerError.setVisibility(View.GONE);
                    txtExistingLocation.getBackground().setColorFilter(
                            getResources().getColor(R.color.app_text_color),
                            PorterDuff.Mode.SRC_ATOP);
                }
            }

        }

        // The same precedence applies to roomName: the new location overwrites the existing one,
        // so with both filled roomName ends up as the new name.
        if (!existingLocation.isEmpty())
            roomName = existingLocation;

        if (!newLocation.isEmpty())
            roomName = newLocation;

        return isValid;
    }


    /**
     * Typing in the name field hides its error and restores the underline colour.
     */
    @OnTextChanged(R.id.txtDeviceName)
    public void ontxtDevinceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        txtDeviceName.getBackground().setColorFilter(
                getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Typing a new location clears errors and empties the picked room, which keeps the two
     * location sources exclusive.
     */
    @OnTextChanged(R.id.txtLocationName)
    public void ontxtLocationNameTextChange() {
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerError.setVisibility(View.GONE);
        txtLocationName.getBackground().setColorFilter(
                getResources().getColor(R.color.app_text_color),
                PorterDuff.Mode.SRC_ATOP);

        txtExistingLocation.setText("");

    }

    /**
     * Nothing is sent unless validate returns true; the error views then show why.
     */
    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        if (validate())
            sendBoneIdToExtender();
    }

    /**
     * Connects the additional client to extenderIp, which the UDP search sets, and sends the
     * generated id with roomName. The reply arrives in onResponse.
     */
    private void sendBoneIdToExtender() {
        // If the UDP search has not found the extender yet, extenderIp holds whatever the base
        // activity set.
        bOneTCPClientAdditional.connect(extenderIp, AppConfig.TCP_PORT, extenderId, new BOneTCPClientAdditional.ConnectedListener() {
            @Override
            public void connect(int connected) {
                if (connected == 1) {
                    try {
                        bOneTCPClientAdditional.send(blazeWiFiIrExtenderCommands
                                .sendBoneIDToExtender(extenderId,
                                        generateBOneId, roomName));
                    } catch (Exception e) {

                    }
                } else
                    messageAlertDialog
                            .showAlertMessage(
                                    getResources().getString(R.string.app_name),
                                    getResources().getString(R.string.unable_to_add_extender_please_try_again));

            }
        });

    }

    /**
     * Saves the device row and, when requestObj has entries, its status row in tableName. It is
     * called only after the add reports success.
     */
    private void saveToDB() {
        TempPref pref = new TempPref();
        // Only this one model key adds the extender id and IP to the status object; any other
        // model leaves requestObj as the base class set it.
        switch (deviceType) {
            case "16608d9b-418e-43c0-9e9b-4cc9766a567f":
                requestObj.put("extender_id", extenderId);
                requestObj.put("ip_address", extenderIp);
                break;

        }

        // The category comes from TempPref, and the connection type is stored as the fixed string
        // WIFI.
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName,
                roomName, extenderId, pref
                        .getStringPref(TempPref.CATEGORTY), "" + deviceType,
                addedDeviceId, "WIFI", categoryMain, type,Hub.getSelectedHubId());

        // A null or empty requestObj skips the status row, so no empty status is written.
        if (requestObj != null && requestObj.length() > 0)
            bOneDBHelper.insertDeviceStatus(tableName, generateBOneId,
                    requestObj);

    }

    /**
     * Listeners are removed only when the activity is finishing, so replies from the shared
     * clients stop reaching it. A pause that is not followed by finishing keeps them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            bOneTCPClient.setConnectionListener(null);
            bOneTCPClientAdditional.setConnectionListener(null);
        }
    }

    /**
     * Every menu item, including the home-as-up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * A failed add leaves the screen open with nothing saved; success saves locally and then calls
     * close.
     */
    @Override
    public void addDeviceStatus(boolean isSuccessful) {
        if (isSuccessful) {
            saveToDB();
            close();
        }
    }

    /**
     * Runs the UDP lookup on a new thread because getBOneIp runs on the calling thread; failure is
     * sent back to the UI thread before any dialog is shown.
     */
    private void udpConnectionForWifiIr() {
        messageProgressDialog.showProgress(getString(R.string.searching_for_blaze_extender));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looks up the extender by extenderId; a null result means it was not found.
                final String bOneIP = new BlazeWifiIrUDPClient().getBOneIp(extenderId);
                if (bOneIP != null) {
                    messageProgressDialog.dismissProgress();
                    extenderIp = bOneIP;

                } else {

                    // The failure dialog must be built on the UI thread, so it is posted there
                    // together with dismissing the progress.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messageProgressDialog.dismissProgress();
                            showFailureMessage();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The message lists two causes, a wrong password or the network being out of reach. Retry
     * repeats the UDP search and Cancel closes the screen.
     */
    private void showFailureMessage() {
        messageAlertDialog.showAlertMessage(getString(R.string.app_name),
                "B.One is unable to connect to "+networkName+"\n 1. You may have entered wrong password \n 2. "+networkName+" can not be reached.");
        messageAlertDialog.setOkButtonListener(getString(R.string.retry), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View v) {
                udpConnectionForWifiIr();
            }
        });
        messageAlertDialog.setCancelButtonListener(getString(R.string.cancel), new MessageAlertDialog.NegativeButtonListener() {
            @Override
            public void onCancelClicked(View v) {
                finish();
            }
        });
    }

    /**
     * Request code 0 comes from the settings intent opened in showAlert; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // The SSID match ignores case. On a different network the join prompt is shown
                // again, so the user loops until on networkName.
                String wifiName = Utils.getWifiSSID(AddWiFiIrDetails.this);
                if (wifiName.equalsIgnoreCase(networkName)) {
                    // getDeviceCount runs before the UDP search starts on its own thread.
                    getDeviceCount();

                    udpConnectionForWifiIr();
                } else {
                    showAlert();
                }
                break;

        }
    }


    /**
     * Handles the reply to the id sent in sendBoneIdToExtender. result[0] must start with 70 and
     * contain WIR; for example "70…WIR…" adds the device, while anything else is ignored.
     */
    @Override
    public void onResponse(String[] result) {
        try {
            String response = result[0];
            if (response.substring(0, 2).equals("70")) {
                if(response.contains("WIR")){

                    // An empty new location means an existing room was chosen, so the device goes
                    // into roomId; otherwise the room is created together with the device.
                    if (newLocation.isEmpty())
                        addDevice(generateBOneId,
                                deviceType, deviceName, roomId);
                    else
                        addRoom(generateBOneId, deviceType,
                                deviceName, newLocation, "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * No action is taken when a command is sent or a connection fails; errors reach the user only
     * through the connect callbacks and replies.
     */
    @Override
    public void onCommandSent(ByteBuffer command, String data) {

    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    /**
     * Shows the room names as a plain list. Selecting one fills the field and sets selectedRoom,
     * roomId and roomName from the same index.
     */
    private void showDialog(final EditText txtExistingLocation,
                            final String[] items) {

        new AlertDialog.Builder(AddWiFiIrDetails.this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        String selectedLocation = items[item];
                        txtExistingLocation.setText(selectedLocation);

                        // Relies on items and mRoomsArrayList having the same order, which
                        // onCreate gives by building items from that list.
                        selectedRoom = mRoomsArrayList.get(item);
                        roomId = mRoomsArrayList.get(item).getRoomId();
                        roomName = selectedLocation;
                    }

                }).create().show();
    }

    /**
     * The code is read from characters 1 and 2, after one leading character. For example "x04…"
     * shows the Wi‑Fi join prompt, and "x70…WIS…" starts the hub registration. Replies shorter
     * than three characters throw and are only logged.
     */
    @Override
    public void onTcpResponse(String result) {
        try {
            String res = result;

            if (res.substring(1, 3).equals("04"))
                showAlert();
            else if (res.substring(1, 3).equals("70")) {
                // The progress shows for every 70 reply, even one without WIS, in which case
                // nothing further is sent here.
                messageProgressDialog.showProgress(getString(R.string.wait_adding_device));

                if (res.contains("WIS")) {
                    // Registration goes through the main hub client, not the extender client. It
                    // sends the hub id, extenderId, extenderIp, the generated id and roomName, and
                    // only on connected == 1.
                    bOneTCPClient.connect(connected -> {
                        if (connected == 1) {
                            try {
                                bOneTCPClient.send(blazeWiFiIrExtenderCommands.addExtenderToBoneHub(Hub.getSelectedHubId(),extenderId,extenderIp,
                                        generateBOneId, roomName));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTcpCommandSent(ByteBuffer command, String data) {

    }

}
