/*
 * Lets the user add a lock that is reached straight over Bluetooth LE. While Bluetooth is on it
 * scans for devices that advertise the exact name "LinkeyV1", then has the user pick one, name it
 * and choose or type a room. On save, validate() fills the shared name, room and location fields,
 * and then an add request goes to the base activity. The result returns through addDeviceStatus,
 * which writes the local row and closes the screen. A Bluetooth state receiver tracks
 * isBluetoothOn and restarts the scan or shows an alert whenever the adapter turns on or off.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.AddDeviceListener;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.Device;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.mydevices.BaseAddDeviceActivity;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;

import java.util.Arrays;
import java.util.Vector;

public class AddLinkeyLockDirect extends BaseAddDeviceActivity implements AddDeviceListener {

    /**
     * Serves two purposes: scan results are kept only when their advertised name equals it
     * exactly, and showDialog strips it plus one space from the chosen label to recover the
     * address.
     */
    private static final String LINKEY_VI = "LinkeyV1";


    private static final String TAG = AddLinkeyLockDirect.class.getSimpleName();




    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.txtDeviceInfo)
    TextView txtDeviceInfo;
    @BindView(R.id.spSelDevice)
    EditText spSelDevice;
    @BindView(R.id.txtDeviceSelectError)
    TextView txtDeviceSelectError;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;
    @BindView(R.id.txtDeviceNameError)
    TextView txtDeviceNameError;
    @BindView(R.id.spExistingLoc)
    EditText spExistingLoc;
    @BindView(R.id.txtSpinnerLocationError)
    TextView txtSpinnerLocationError;
    @BindView(R.id.etAddLoation)
    EditText etAddLocation;
    @BindView(R.id.txtLocationNameError)
    TextView txtLocationNameError;
    @BindView(R.id.btSaveDevice)
    Button btSaveDevice;


    /**
     * Static, so the last activity to run onCreate with a BluetoothManager sets it. onDestroy
     * checks it for null before stopping the scan.
     */
    public static BluetoothAdapter bleAdapter;
    /**
     * Set in onCreate and then by mReceiver. TURNING_ON counts as off and TURNING_OFF counts as
     * on, so the flag changes only when the adapter reaches a final state.
     */
    private boolean isBluetoothOn;
    /**
     * Filled by bleScanCallback and read by spSelDeviceClick. Duplicates are skipped through
     * contains, which uses ConnectedDeviceModel's equals.
     */
    private Vector<ConnectedDeviceModel> connectedDeviceModels;
    private ConnectedDeviceModel selectedConnectedDeviceModel;

    private String defaultDeviceName;
    private String assignedDeviceName;
    private String locationName;
    /**
     * Room names in the same order as mRoomsArrayList, so a dialog index maps straight back to a
     * room id.
     */
    private String[] items;
    private String newLocation;
    private String radioType;
    private String deviceType = "";
    /**
     * Stays empty until a device is picked in showDialog. saveToDB writes it as the device's
     * address.
     */
    private String deviceMacId = "";
    String tableName;
    String type;
    Typeface font;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_beseye_add_device);
        ButterKnife.bind(this);

        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) mToolbar.findViewById(R.id.txtTitle);
        txtTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtTitle.setText(getResources().getString(R.string.linky_ble_lock_direct));
        // Loads the device image into imageView through BOneCore using a fixed image key.
        BOneCore.setImage("7c076a49-43d7-4e26-a66f-a4b73142d06e_rear_", imageView);
        newLocation = "";

		/*setup bluetooth stuff*/
        //Register BroadcastReceiver
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered before the first scan so that later adapter state changes reach mReceiver.
        // onDestroy unregisters it.
        registerReceiver(mReceiver, filter);

        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bleAdapter = bluetoothManager.getAdapter();
            isBluetoothOn = bleAdapter.isEnabled();
            Loggers.error(TAG + ": isBluetoothOn :-:" + isBluetoothOn);
            // The message is shown only when Bluetooth is off. When it is on, this starts the LE
            // scan instead.
            startServiceBasedOnBluetoothState(getString(R.string.bluetooth_notification));
        } else {
            isBluetoothOn = false;
            Loggers.error(TAG + ": Bluetooth Manager null");
            // With no BluetoothManager the flag stays false, so the alert appears, and its OK
            // button finishes the activity.
            startServiceBasedOnBluetoothState(getString(R.string.no_bluetooth_option));
        }
        connectedDeviceModels = new Vector<>();
        selectedConnectedDeviceModel = new ConnectedDeviceModel();
        radioType = "BLE";

        setAddDeviceListener(this);

        // Reads the extras "model", "subcat", "room" and "category". A missing string extra falls
        // back to "", so the isEmpty checks below never meet null.
        if (getIntent().getExtras() != null) {
            deviceType = getIntent().getExtras().getString("model", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
            categoryMain = getIntent().getExtras().getString("category", "");
        }
        if (!deviceType.isEmpty()) {
            tableName = DBTableNames.getTableName(deviceType);
            // Looks up the subcategory for the model. When the map has no entry, the "subcat"
            // extra is used.
            type = new CategoryConstants().getSubCategory().get(deviceType);
            if (type == null) {
                type = deviceSubCat;
            }

        }
        // When a room was passed in, it is preselected and its name and id fill the base fields.
        // Without one, roomId stays whatever the base class holds until a room is picked.
        if (room != null) {
            spExistingLoc.setText(room.getRoomName());
            roomName = room.getRoomName();
            roomId = room.getRoomId();
        }
        // Built once here, so rooms added later are missing from the picker until the activity is
        // recreated.
        items = new String[mRoomsArrayList.size()];
        for (int i = 0; i < mRoomsArrayList.size(); i++) {
            items[i] = mRoomsArrayList.get(i).getRoomName();
        }
    }


    /**
     * Starts or stops with the same callback object, which the stop call needs so it can match the
     * running scan.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void scanLeDevice(final boolean enable) {
        if (enable) {
            bleAdapter.startLeScan(bleScanCallback);
        } else {
            bleAdapter.stopLeScan(bleScanCallback);
        }
    }

    //region-----BLE
    private BluetoothAdapter.LeScanCallback bleScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    Device bleDevice = new Device();
                    bleDevice.setDevice_address(device.getAddress());
                    bleDevice.setDevice_name(device.getName());

                    // The null check comes first because an advertised name can be null. Example:
                    // a device named "LinkeyV1" at AA:BB:CC:DD:EE:FF becomes a model with deviceId
                    // AA:BB:CC:DD:EE:FF. A device named "Linkey" is ignored.
                    if (device.getName() != null && device.getName().equals(LINKEY_VI)) {
                        ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
                        connectedDeviceModel.setDeviceName(LINKEY_VI);
                        connectedDeviceModel.setDeviceId(device.getAddress());
                        // Every matching device gets this same fixed device type string.
                        connectedDeviceModel.setDeviceType("0b6f37a5-4d71-4501-b9cf-6dfd7ce9f4b4");
                        if (!connectedDeviceModels.contains(connectedDeviceModel)) {
                            connectedDeviceModels.add(connectedDeviceModel);
                        }
                    }
                }
            };

    @OnClick(R.id.spExistingLoc)
    public void txtExistingLocationClick() {
        // When no rooms exist, an alert is shown instead of an empty picker.
        if (items != null && items.length > 0) {
            showRoomsDialog(spExistingLoc, items);
            Loggers.error("items====" + Arrays.toString(items));
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.room_not_added_yet));
        }
    }

    /*Invoke this function when selecting a room option*/
    private void showRoomsDialog(final TextView textView, final String[] items) {
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, final int item) {
                        // The picked index is used both for the label and for mRoomsArrayList,
                        // which relies on items being built in the same order in onCreate.
                        final String value = items[item];
                        textView.setTypeface(font, Typeface.NORMAL);
                        textView.setText(value);
                        textView.setTag(item);
                        roomId = mRoomsArrayList.get(item).getRoomId();
                        roomName = value;
                    }
                })
                .create().show();
    }

    @OnClick(R.id.btSaveDevice)
    public void btnDoneClick() {
        // validate() must run first because it sets deviceName, newLocation and roomName, which
        // are used below.
        if (validate()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.adding_device));
            // An empty new location means the existing roomId is used. Otherwise addRoomForRemote
            // sends the typed location as a new room. Either way the outcome arrives in
            // addDeviceStatus, through the listener set in onCreate.
            if (newLocation.isEmpty()) {
                addDeviceForLinkeyDirect(generateBOneId, roomId, deviceType, deviceName, deviceMacId);
            } else {
                addRoomForRemote(generateBOneId, deviceType, deviceName, newLocation, 0, null);
            }
        }
    }
    @OnTextChanged(R.id.etAddLoation)
    public void onetAddLoationTextChange() {
        // Typing a new location clears both location errors and the red tint on both location
        // fields, because validate flags them together.
        txtLocationNameError.setVisibility(View.GONE);
        txtSpinnerLocationError.setVisibility(View.GONE);
        etAddLocation.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);
        spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }


    @OnTextChanged(R.id.etDeviceName)
    public void onetDeviceNameTextChange() {
        txtDeviceNameError.setVisibility(View.GONE);
        etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }

    @OnTextChanged(R.id.spSelDevice)
    public void onspSelDeviceChange() {
        txtDeviceSelectError.setVisibility(View.GONE);
        spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.app_text_color), PorterDuff.Mode.SRC_ATOP);

    }

    /**
     * Only a successful result saves and closes. On failure the screen stays open with its current
     * input.
     */
    @Override
    public void addDeviceStatus(boolean pairingStatus) {
        if (pairingStatus) {
            saveToDB();
        }
    }

    /**
     * Reads all four fields into state and marks every empty required field, without stopping at
     * the first one. Example: a device is picked, the name is blank, the room is "Kitchen" and the
     * new location is blank. The name field turns red, and the method returns false.
     */
    public boolean validate() {
        boolean valid = true;
        defaultDeviceName = spSelDevice.getText().toString().trim();
        assignedDeviceName = etDeviceName.getText().toString().trim();
        locationName = spExistingLoc.getText().toString().trim();
        newLocation = etAddLocation.getText().toString().trim();
        deviceName = assignedDeviceName;
        // An empty device selection shows txtDeviceSelectError and tints spSelDevice red.
        if (defaultDeviceName.equals("")) {
            txtDeviceNameError.setText("Select A device");
            txtDeviceSelectError.setVisibility(View.VISIBLE);

            spSelDevice.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;

        }
        if (assignedDeviceName.equals("")) {
            txtDeviceNameError.setText("Select A device");
            txtDeviceNameError.setVisibility(View.VISIBLE);


            etDeviceName.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;

        }

        // A location error is raised only when both the existing room and the new location are
        // empty. Either one on its own is enough.
        if (newLocation.equals("") && locationName.equals("")) {
            txtLocationNameError.setVisibility(View.VISIBLE);

            etAddLocation.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            spExistingLoc.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            valid = false;
        }
        // A typed location overrides any room picked from the list as the name stored in the
        // database.
        if(!newLocation.isEmpty())
            roomName = newLocation;

        return valid;
    }

    private void saveToDB() {
        final TempPref tempPref = new TempPref();
        // Writes the row with the selected hub id, the category from TempPref, radioType "BLE" and
        // the type that onCreate worked out.
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, deviceMacId, tempPref.getStringPref(TempPref.CATEGORTY), deviceType + "", "", radioType, categoryMain, type, Hub.getSelectedHubId());
        if (!deviceType.isEmpty()) {
            tableName = DBTableNames.getTableName(deviceType);
            type = new CategoryConstants().getSubCategory().get(deviceType);
            if (type == null) {
                type = deviceSubCat;
            }

        }
        // Closes the screen once the row is written.
        close();
    }

    @OnClick(R.id.spSelDevice)
    public void spSelDeviceClick() {
        // When the scan has found nothing yet, the alert's OK button closes the whole screen
        // instead of offering an empty list.
        if (connectedDeviceModels.size() == 0) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_device_found_try_again));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    close();
                }
            });
            return;
        } else {

            String[] connectedDeviceArray = new String[connectedDeviceModels.size()];
            for (int i = 0; i < connectedDeviceArray.length; i++) {
                // Labels have the form "<name> <address>", for example "LinkeyV1
                // AA:BB:CC:DD:EE:FF".
                connectedDeviceArray[i] = connectedDeviceModels.get(i).getDeviceName() + " " + connectedDeviceModels.get(i).getDeviceId();
            }
            showDialog(spSelDevice, connectedDeviceArray);

        }
    }

    /**
     * Overrides the base picker. The chosen label fills both the device field and the name field,
     * so the name field already holds a value that passes validate.
     */
    @Override
    public void showDialog(final TextView textView, final String[] items) {
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, final int value) {
                        String item = items[value];
                        textView.setText(item);
                        textView.setTag(value);
                        etDeviceName.setText(item);
                        // Removing the "LinkeyV1 " prefix leaves the address. For example,
                        // "LinkeyV1 AA:BB:CC:DD:EE:FF" becomes "AA:BB:CC:DD:EE:FF".
                        deviceMacId = item.replace(LINKEY_VI+" ","");

                    }
                })
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scan is stopped only when an adapter was obtained.
        if (bleAdapter != null) {
            scanLeDevice(false);
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the failure is caught and only logged.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            // Finishes the activity for any menu item, including the home-as-up arrow.
            finish();

        return super.onOptionsItemSelected(item);
    }

    private void startServiceBasedOnBluetoothState(String strMessage) {
        // Scan when Bluetooth is on, otherwise show the given message
        if (isBluetoothOn) {
            // Any Bluetooth-off alert still on screen is dismissed before scanning starts.
            if (messageAlertDialog.isShowing())
                messageAlertDialog.dismissAlert();
            scanLeDevice(true);
        } else {
            messageAlertDialog.showAlertMessage("B.One", strMessage);
        }
        // The OK listener is set on every call, whichever branch ran. It finishes the activity
        // only while Bluetooth is still off.
        messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                if (!isBluetoothOn) {
                    finish();

                }
            }
        });

    }
    //endregion

    //region---Broadcast Receiver
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Reacts only to ACTION_STATE_CHANGED. When the extra is missing, the state falls back to
        // ERROR, which lands in the default branch and does nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (state) {
                    // Turning off shows the Bluetooth alert again, and its OK button then finishes
                    // the activity.
                    case BluetoothAdapter.STATE_OFF:
                        isBluetoothOn = false;
                        startServiceBasedOnBluetoothState(getString(R.string.bluetooth_notification));
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        isBluetoothOn = false;
                        break;
                    // The empty message is never shown, because isBluetoothOn is true by this
                    // point, so the call dismisses any alert and starts a new scan.
                    case BluetoothAdapter.STATE_ON:
                        isBluetoothOn = true;
                        startServiceBasedOnBluetoothState("");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        isBluetoothOn = true;
                        break;
                    default:
                        break;
                }
            }
        }
    };
    //endregion


}
