/*
 * Lists the devices that can be picked as an output of an action, then passes the chosen output
 * back to its caller. onCreate reads the Intent extras (output type and sub-type, room, trigger
 * device, outputs already chosen) and builds the list through getDevicebySubCat, which reads those
 * same fields. Tapping a row opens ActionOutputDetailsActivity for a result. When that returns
 * RESULT_OK, the returned "outputDevice" is relayed unchanged as this screen's own result and the
 * screen finishes.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.ActionDeviceAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;

import java.util.ArrayList;

public class ActionOutputDevicesActivity extends FontActivity {
    /**
     * This request code is the only one onActivityResult accepts. It has the same value as the one
     * in ActionOutputTypesActivity.
     */
    private static final int OUTPUT_ADD = 12453;
    @BindView(R.id.lvOutputDevices)
    ListView lvOutputDevices;
    @BindView(R.id.tvNoDevices)
    TextView tvNoDevices;
    String outputSubType, outputType, roomname;
    /**
     * This field is replaced with a fresh list on each getDevicebySubCat call, and that call
     * returns it.
     */
    ArrayList<ConnectedDeviceModel> myConnectedDeviceModels = null;
    private Typeface font;
    private ActionInputDevice actionInputDevice;
    private ArrayList<ActionOutputDevice> actionOutputDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_output_devices);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The caller must supply these extras. outputType, roomname and actionOutputDevices are
        // dereferenced below without null checks.
        if (getIntent().getExtras() != null) {
            outputType = getIntent().getExtras().getString("outputType");
            outputSubType = getIntent().getExtras().getString("outputSubType");
            roomname = getIntent().getExtras().getString("roomname");
            actionInputDevice = (ActionInputDevice) getIntent().getExtras().getSerializable("actionInputDevice");
            actionOutputDevices = (ArrayList<ActionOutputDevice>) getIntent().getExtras().getSerializable("actionOutputDevices");
        }
        // Type "01" takes its title from the sub-type entry of the name map, and every other type
        // from its type entry. A missing key gives a null title.
        if (outputType.equalsIgnoreCase("01")) {
            txtTitle.setText(new CategoryConstants().getOutputTYpeName().get(outputSubType));
        } else {
            txtTitle.setText(new CategoryConstants().getOutputTYpeName().get(outputType));
        }

        // This call must come after the extras are read, because the filtering uses
        // actionOutputDevices, roomname, outputSubType and actionInputDevice.
        final ArrayList<ConnectedDeviceModel> connectedDeviceModels = getDevicebySubCat(outputSubType);
        if (connectedDeviceModels.size() > 0) {
            ActionDeviceAdapter actionDeviceAdapter = new ActionDeviceAdapter(ActionOutputDevicesActivity.this, connectedDeviceModels, outputType, "output");
            lvOutputDevices.setAdapter(actionDeviceAdapter);
        } else {
            lvOutputDevices.setVisibility(View.GONE);
            tvNoDevices.setVisibility(View.VISIBLE);
        }
        lvOutputDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActionOutputDevicesActivity.this, ActionOutputDetailsActivity.class);
                intent.putExtra("outputType", outputType);
                // The "position" extra is the number of outputs already chosen, sent as text; with
                // two chosen outputs it is "2".
                intent.putExtra("position", actionOutputDevices.size() + "");
                intent.putExtra("connectedDeviceModel", connectedDeviceModels.get(position));
                startActivityForResult(intent, OUTPUT_ADD);
            }
        });
    }

    /**
     * Builds the candidate list from the cursor of devices in the selected hub with the given
     * sub-category. Rows are kept by room and by whether they were already chosen. For a
     * non-master hub, the list is cut to the ids allotted to the stored user. Finally, the trigger
     * input device is dropped.
     */
    public ArrayList<ConnectedDeviceModel> getDevicebySubCat(String subcat) {
        myConnectedDeviceModels = new ArrayList<>();
        Cursor clgetinputdevices = bOneDBHelper.getDevicesBySubcat(Hub.getSelectedHubId(), subcat);
        // Rows are walked by count after moveToFirst, so an empty cursor skips the loop and the
        // method returns an empty list.
        clgetinputdevices.moveToFirst();
        for (int i = 0; i < clgetinputdevices.getCount(); i++) {
            ConnectedDeviceModel connectedDeviceModel = new ConnectedDeviceModel();
            connectedDeviceModel.setmBOneId(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_b_one_id")));
            connectedDeviceModel.setDeviceName(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_name")));
            connectedDeviceModel.setDeviceType(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_type")));
            connectedDeviceModel.setmRoomName(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("room_name")));
            connectedDeviceModel.setNodeId(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_model")));
            connectedDeviceModel.setDeviceId(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_id")));
            connectedDeviceModel.setRadioType(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_radio_type")));
            connectedDeviceModel.setDevicecat(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_category")));
            connectedDeviceModel.setDeviceSubCat(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("device_sub_category")));
            connectedDeviceModel.setSecurityMode(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("security_mode")));
            connectedDeviceModel.setHub_id(clgetinputdevices.getString(clgetinputdevices.getColumnIndex("hub_id")));

            // When outputs already exist and the sub-type is not "06", any device whose b-one id
            // matches an existing output is skipped. In both branches, the room "MyHome" accepts
            // every room; any other room name must match the device's room, ignoring case.
            if (actionOutputDevices.size() > 0 && !outputSubType.equalsIgnoreCase("06")) {
                ArrayList<String> temp = new ArrayList<String>();
                for (int k = 0; k < actionOutputDevices.size(); k++) {
                    temp.add(actionOutputDevices.get(k).getBoneId());
                }
                if (!temp.contains(connectedDeviceModel.getmBOneId())) {
                    if (!roomname.equalsIgnoreCase("MyHome")) {
                        if (connectedDeviceModel.getmRoomName().equalsIgnoreCase(roomname)) {
                            myConnectedDeviceModels.add(connectedDeviceModel);
                        }
                    } else {
                        myConnectedDeviceModels.add(connectedDeviceModel);
                    }
                }
            } else {
                if (!roomname.equalsIgnoreCase("MyHome")) {
                    if (connectedDeviceModel.getmRoomName().equalsIgnoreCase(roomname)) {
                        myConnectedDeviceModels.add(connectedDeviceModel);
                    }
                } else {
                    myConnectedDeviceModels.add(connectedDeviceModel);
                }
            }
            clgetinputdevices.moveToNext();
        }
        clgetinputdevices.close();

        ArrayList<ConnectedDeviceModel> deviceModels = new ArrayList<>();

        // For a non-master hub, only devices whose id appears in the user's comma-separated list
        // are kept. Each id is left-padded with zeros to four characters, so "7" becomes "0007"
        // and "42" becomes "0042". An id longer than four characters gets an empty c_id.
        if (!Hub.isMaster()) {
            for (int j = 0; j < myConnectedDeviceModels.size(); j++) {
                String b_one_if = bOneDBHelper.getDevices(sharedPreferences.getString("UserID", ""));
                String[] ids = b_one_if.split(",");
                for (int i = 0; i < ids.length; i++) {
                    String c_id = "";
                    if (ids[i].length() == 1) {
                        c_id = "000" + ids[i];
                    } else if (ids[i].length() == 2) {
                        c_id = "00" + ids[i];
                    } else if (ids[i].length() == 3) {
                        c_id = "0" + ids[i];
                    }
                    if (ids[i].length() == 4) {
                        c_id = ids[i];
                    }
                    // An id that appears twice in the list adds the same device twice.
                    if (myConnectedDeviceModels.get(j).getmBOneId().equalsIgnoreCase(c_id)) {
                        deviceModels.add(myConnectedDeviceModels.get(j));
                    }
                }
            }
            // Both branches leave the list equal to deviceModels, so no match at all empties the
            // list.
            if (deviceModels.size() > 0) {
                myConnectedDeviceModels.clear();
                myConnectedDeviceModels.addAll(deviceModels);
            } else {
                myConnectedDeviceModels.clear();
            }

        }

        // Any device with the same b-one id as the action's input device is removed from the
        // output candidates, compared ignoring case.
        if (actionInputDevice != null && actionInputDevice.getBoneId() != null) {
            for (int j = 0; j < myConnectedDeviceModels.size(); j++) {
                if (actionInputDevice.getBoneId().equalsIgnoreCase(myConnectedDeviceModels.get(j).getmBOneId())) {
                    myConnectedDeviceModels.remove(j);
                }
            }

        }
        return myConnectedDeviceModels;
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for OUTPUT_ADD is forwarded. A cancelled result leaves this
        // screen open.
        if (requestCode == OUTPUT_ADD && resultCode == RESULT_OK) {
            ActionOutputDevice actionOutputDevice = (ActionOutputDevice) data.getSerializableExtra("outputDevice");
            Intent intent = new Intent();
            intent.putExtra("outputDevice", actionOutputDevice);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, simply closes the screen without a
        // result.
        finish();
        return true;
    }
}
