/*
 * Lists the devices of one subcategory on the selected hub so the user can pick one as an action's
 * input, then hands that pick back to the screen that opened this one. onCreate reads the input
 * type, subtype, room and the action's chosen output devices from the intent extras, and builds
 * the list with getDevicebySubCat. It shows either that list or the empty-state text. Tapping a
 * row opens ActionInputDetailsActivity for that device. When it returns RESULT_OK,
 * onActivityResult passes its "inputDevice" extra on as this activity's own result and finishes.
 * getDevicebySubCat needs roomname and actionOutputDevices to be set from the extras first.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.app.Activity;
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

public class ActionInputDevicesActivity extends FontActivity {

    /**
     * Set from the intent extras in onCreate; they stay null when the intent carries no extras.
     */
    String inputType,sensorTYpe,roomname;
    /**
     * Request code for the details screen; onActivityResult ignores results with any other code.
     */
    private static final int INPUT_ADD = 43125;
    private Typeface font;
    @BindView(R.id.lvInputDevices)
    ListView lvInputDevices;
    @BindView(R.id.tvNoDevices)
    TextView tvNoDevices;
    private ActionDeviceAdapter actionDeviceAdapter;
    /**
     * Replaced by a new list on each call to getDevicebySubCat, which returns this same object.
     */
    ArrayList<ConnectedDeviceModel> myConnectedDeviceModels = null;
    /**
     * Devices already chosen as outputs of the action; getDevicebySubCat removes any device whose
     * b-one id matches one of these.
     */
    private ArrayList<ActionOutputDevice> actionOutputDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_input_devices);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        toolbarTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // These extras must be read before the getDevicebySubCat call below, because its room and
        // output-device filters read roomname and actionOutputDevices.
        if (getIntent().getExtras() != null) {
            inputType = getIntent().getExtras().getString("inputtype");
            sensorTYpe = getIntent().getExtras().getString("inputsubtype");
            roomname = getIntent().getExtras().getString("roomname");
            actionOutputDevices = (ArrayList<ActionOutputDevice>) getIntent().getExtras().getSerializable("actionOutputDevices");
        }

        // The toolbar title is looked up by the input type key in the CategoryConstants name map.
        toolbarTitle.setText(new CategoryConstants().getInputTYpeName().get(inputType));
        // Kept final so the click listener indexes the same list the adapter shows, which keeps
        // list positions and model indices in step.
        final ArrayList<ConnectedDeviceModel> connectedDeviceModels = getDevicebySubCat(sensorTYpe);
        if (connectedDeviceModels.size() > 0) {
            actionDeviceAdapter = new ActionDeviceAdapter(ActionInputDevicesActivity.this, connectedDeviceModels,inputType,"input");
            lvInputDevices.setAdapter(actionDeviceAdapter);
        } else {
            lvInputDevices.setVisibility(View.GONE);
            tvNoDevices.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when the list is hidden, so an empty result just leaves
        // nothing to tap.
        lvInputDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(ActionInputDevicesActivity.this, ActionInputDetailsActivity.class);
                in.putExtra("inputtype", inputType);
                in.putExtra("connectedDeviceModel", connectedDeviceModels.get(position));
                // The outcome of the details screen arrives in onActivityResult under INPUT_ADD.
                startActivityForResult(in, INPUT_ADD);
            }
        });
    }

    /**
     * Builds the candidate list in three passes. It reads the cursor rows for the selected hub and
     * subcategory and keeps them by room. It then limits them to the user's permitted devices when
     * this is not the master hub user. Last, it drops devices already used as action outputs.
     */
    public ArrayList<ConnectedDeviceModel> getDevicebySubCat(String sensorsubtype) {
        myConnectedDeviceModels = new ArrayList<>();
        Cursor cursor = bOneDBHelper.getDevicesBySubcat(Hub.getSelectedHubId(), sensorsubtype);
        // moveToFirst plus getCount iterations of moveToNext walks every row once; an empty cursor
        // gives zero iterations.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            ConnectedDeviceModel connectedDevice = new ConnectedDeviceModel();
            connectedDevice.setmBOneId(cursor.getString(cursor.getColumnIndex("device_b_one_id")));
            connectedDevice.setDeviceName(cursor.getString(cursor.getColumnIndex("device_name")));
            connectedDevice.setDeviceType(cursor.getString(cursor.getColumnIndex("device_type")));
            connectedDevice.setmRoomName(cursor.getString(cursor.getColumnIndex("room_name")));
            connectedDevice.setNodeId(cursor.getString(cursor.getColumnIndex("device_model")));
            connectedDevice.setDeviceId(cursor.getString(cursor.getColumnIndex("device_id")));
            connectedDevice.setRadioType(cursor.getString(cursor.getColumnIndex("device_radio_type")));
            connectedDevice.setDevicecat(cursor.getString(cursor.getColumnIndex("device_category")));
            connectedDevice.setDeviceSubCat(cursor.getString(cursor.getColumnIndex("device_sub_category")));
            connectedDevice.setSecurityMode(cursor.getString(cursor.getColumnIndex("security_mode")));
            connectedDevice.setHub_id(cursor.getString(cursor.getColumnIndex("hub_id")));
            // A room name of "MyHome" (any case) keeps every device; otherwise a device is kept
            // only if its room_name equals roomname ignoring case. roomname must be non-null here.
            if (roomname.equalsIgnoreCase("MyHome")) {
                    myConnectedDeviceModels.add(connectedDevice);
            }else {
                if (connectedDevice.getmRoomName().equalsIgnoreCase(roomname))
                    myConnectedDeviceModels.add(connectedDevice);
            }
            cursor.moveToNext();
        }
        cursor.close();
        // Collects the devices whose b-one id appears in the user's permitted device id list.
        ArrayList<ConnectedDeviceModel> tempFilltered = new ArrayList<>();
        if (!Hub.isMaster()) {
            for (int i = 0; i < myConnectedDeviceModels.size(); i++) {
                // The user id and its comma-separated device id string come from sharedPreferences
                // and bOneDBHelper; they are re-read for each device although they do not depend
                // on i.
                String userId = sharedPreferences.getString("UserID", "");
                String deviceIds = bOneDBHelper.getDevices(userId);
                String[] deviceIdArr = deviceIds.split(",");
                for (int f = 0; f < deviceIdArr.length; f++) {
                    String id = "";
                    // Ids of one to three characters are left-padded with zeros to four, e.g. "7"
                    // becomes "0007" and "123" becomes "0123"; a four-character id is compared as
                    // is.
                    if (deviceIdArr[f].length() == 1) {
                        id = "000" + deviceIdArr[f];
                    } else if (deviceIdArr[f].length() == 2) {
                        id = "00" + deviceIdArr[f];
                    } else if (deviceIdArr[f].length() == 3) {
                        id = "0" + deviceIdArr[f];
                    }
                    if (deviceIdArr[f].length() == 4) {
                        id = deviceIdArr[f];
                    }
                    // If the same id occurs more than once in the id string, the device is added
                    // once per occurrence.
                    if (myConnectedDeviceModels.get(i).getmBOneId().equalsIgnoreCase(id)) {
                        tempFilltered.add(myConnectedDeviceModels.get(i));
                    }
                }
            }
            // Both branches clear the list, so when no device matched, a non-master user sees an
            // empty list.
            if (tempFilltered.size() > 0) {
                myConnectedDeviceModels.clear();
                myConnectedDeviceModels.addAll(tempFilltered);
            } else {
                myConnectedDeviceModels.clear();
            }
        }
        // Compares b-one ids ignoring case against every chosen output device.
        if (actionOutputDevices!=null && actionOutputDevices.size() > 0){
            for (int i = 0; i < actionOutputDevices.size(); i++) {
                for (int f = 0; f < myConnectedDeviceModels.size(); f++) {
                    if(actionOutputDevices.get(i).getBoneId().equalsIgnoreCase(myConnectedDeviceModels.get(f).getmBOneId())){
                        myConnectedDeviceModels.remove(f);
                    }
                }
            }
        }
        // Returns the field itself, not a copy.
        return myConnectedDeviceModels;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INPUT_ADD) {
            // On RESULT_OK the data intent is expected to carry the "inputDevice" extra.
            if (resultCode == Activity.RESULT_OK) {
                ActionInputDevice inputDevice = (ActionInputDevice) data.getSerializableExtra("inputDevice");
                Intent i = new Intent();
                i.putExtra("inputDevice", inputDevice);
                // The chosen input is passed upward unchanged under the same key.
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }

    /**
     * Every menu item, including the home-as-up arrow, finishes with no result set, so the caller
     * sees a cancel.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Keeps the default back behaviour, which finishes without setting a result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
