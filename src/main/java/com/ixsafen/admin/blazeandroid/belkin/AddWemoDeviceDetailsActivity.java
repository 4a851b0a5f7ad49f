/*
 * Lets the user pick a Wemo device from a running Wi-Fi search, name it and choose or type a room.
 * onCreate fills the base-class fields deviceType, categoryid and tableName from the "model"
 * extra, wires the pickers and starts the search. refreshListener keeps foundDevices current while
 * pickDevice and pickRoom fill the form. save checks the form, stops the search and calls addRoom
 * for a typed room, or addDeviceToCloud otherwise; the base class then calls saveToDB and reset.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belkin.wemo.localsdk.WeMoDevice;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;

import java.util.ArrayList;

/**
 * Adds a Wemo device found on the home Wi-Fi: pick the device, name it and its room, then it is
 * registered in the cloud with its first status and stored locally (BelkinWemoBaseActivity does the calls).
 */
public class AddWemoDeviceDetailsActivity extends BelkinWemoBaseActivity implements BelkinStateListener, BelkinListener {

    private final ArrayList<WeMoDevice> foundDevices = new ArrayList<>();
    private EditText spSelDevice, etDeviceName, spExistingLoc, etAddLoation;
    private TextView txtDeviceSelectError, txtDeviceNameError, txtLocationNameError;
    private String categoryMain, deviceSubCat;
    private WeMoDevice selectedDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beseye_add_device);
        // Without extras, deviceType keeps its earlier value, and categoryid and tableName are
        // still derived from it.
        if (getIntent().getExtras() != null) {
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
        }
        categoryid = deviceType;
        tableName = DBTableNames.getTableName(deviceType);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.add_wemo_device_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The image name is the model followed by "_".
        BOneCore.setImage(deviceType + "_", (ImageView) findViewById(R.id.imageView));

        spSelDevice = findViewById(R.id.spSelDevice);
        etDeviceName = findViewById(R.id.etDeviceName);
        spExistingLoc = findViewById(R.id.spExistingLoc);
        etAddLoation = findViewById(R.id.etAddLoation);
        txtDeviceSelectError = findViewById(R.id.txtDeviceSelectError);
        txtDeviceNameError = findViewById(R.id.txtDeviceNameError);
        txtLocationNameError = findViewById(R.id.txtLocationNameError);

        spSelDevice.setOnClickListener(v -> pickDevice());
        spExistingLoc.setOnClickListener(v -> pickRoom());
        findViewById(R.id.btSaveDevice).setOnClickListener(v -> save());

        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageProgressDialog = new MessageProgressDialog(this);
        init();
        setListener(this);
        setBelkinListener(this);
        startSearch(5000, 12);
    }

    private void pickDevice() {
        if (foundDevices.isEmpty()) {
            messageAlertDialog.showAlertMessage(messageDialogTitle, getString(R.string.add_wemo_no_devices));
            return;
        }
        String[] names = new String[foundDevices.size()];
        // A snapshot is taken so that a refresh clearing foundDevices while the dialog is open
        // cannot shift the list that "which" indexes. The names are read in the same UI-thread
        // turn, so index i matches in both arrays.
        final ArrayList<WeMoDevice> shownDevices = new ArrayList<>(foundDevices);
        for (int i = 0; i < names.length; i++) {
            names[i] = foundDevices.get(i).getFriendlyName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            selectedDevice = shownDevices.get(which);
            spSelDevice.setText(names[which]);
            // Only a blank name field receives the friendly name, so a name the user already typed
            // is kept.
            if (etDeviceName.getText().toString().trim().isEmpty()) {
                etDeviceName.setText(names[which]);
            }
            txtDeviceSelectError.setVisibility(View.GONE);
        }).create().show();
    }

    private void pickRoom() {
        // This relies on roomItems and mRoomsArrayList being in the same order, since one index
        // gives both the label and the roomId.
        new AlertDialog.Builder(this).setItems(roomItems, (dialog, which) -> {
            spExistingLoc.setText(roomItems[which]);
            // Choosing an existing room clears the new-room text, because save lets a typed room
            // win over a picked one.
            etAddLoation.setText("");
            roomId = mRoomsArrayList.get(which).getRoomId();
            roomName = roomItems[which];
            txtLocationNameError.setVisibility(View.GONE);
        }).create().show();
    }

    private void save() {
        String name = etDeviceName.getText().toString().trim();
        String newLocation = etAddLoation.getText().toString().trim();
        boolean valid = true;
        // Every check runs before returning, so all missing fields show their errors at once.
        if (selectedDevice == null) {
            txtDeviceSelectError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (name.isEmpty()) {
            txtDeviceNameError.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (newLocation.isEmpty() && spExistingLoc.getText().toString().trim().isEmpty()) {
            txtLocationNameError.setVisibility(View.VISIBLE);
            valid = false;
        }
        // With no generated id, save just returns and shows no error.
        if (!valid || generateBOneId == null) {
            return;
        }
        deviceName = name;
        connectedDeviceModel = new ConnectedDeviceModel();
        // The device's UDN is its id here and again in the local row written by saveToDB.
        connectedDeviceModel.setDeviceId(selectedDevice.getUDN());
        connectedDeviceModel.setDeviceName(name);
        stopSearch();
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // A typed room takes precedence. For example, with "Kitchen" picked and "Garage" typed,
        // addRoom is called with "Garage".
        if (!newLocation.isEmpty()) {
            addRoom(newLocation, "");
        } else {
            addDeviceToCloud();
        }
    }

    @Override
    public void refreshListener(ArrayList<WeMoDevice> devices) {
        // The callback may arrive off the UI thread, so the list is rebuilt on the UI thread,
        // where pickDevice reads it.
        runOnUiThread(() -> {
            // Each report replaces the whole list. Null entries and devices equal to one already
            // added are dropped, so a device reported twice gives one entry.
            foundDevices.clear();
            for (WeMoDevice device : devices) {
                if (device != null && !foundDevices.contains(device)) {
                    foundDevices.add(device);
                }
            }
        });
    }

    /**
     * State changes are not used on this screen.
     */
    @Override
    public void onStateChanged(WeMoDevice device) {
    }

    /** Called by the base class once the cloud has registered the device. */
    @Override
    public void saveToDB(String addedDeviceId) {
        // The row stores the selected device's UDN, the category from TempPref, "WIFI" as the
        // connection type and the selected hub id.
        bOneDBHelper.insertMyDevicesInfo(generateBOneId, deviceName, roomName, selectedDevice.getUDN(),
                new TempPref().getStringPref(TempPref.CATEGORTY), deviceType, addedDeviceId, "WIFI",
                categoryMain, deviceSubCat, Hub.getSelectedHubId());
    }

    /** Called by the base class once the first status is stored: back to the devices. */
    @Override
    public void reset() {
        MainActivity.gotoDevices(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, closes the screen without saving.
        finish();
        return true;
    }
}
