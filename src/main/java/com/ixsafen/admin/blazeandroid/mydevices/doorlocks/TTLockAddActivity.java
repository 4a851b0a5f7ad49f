/*
 * Adds a Bluetooth lock found by a scan to the user's devices. onCreate reads the model, category,
 * room and name from the launch extras and registers this activity as the lock listener. onStart
 * enables Bluetooth, starts the lock service and scans, and onDestroy stops the service. A key
 * that has a MAC address is kept in the inherited key field and passed to the inherited cloud add.
 * The success callback then writes the device to the local database and shows an alert whose OK
 * button opens the devices screen.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.Key;
import com.ixsafen.admin.blazeandroid.sharedpreferences.TempPref;

public class TTLockAddActivity extends TTLockBaseActivity implements LockListner
{
    /**
     * Hides the public base-class field of the same name: code in this class uses this dialog, and
     * base-class code uses its own.
     */
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    private TempPref tempPref;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tt_lock);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        title.setAllCaps(false);
        mContext = this;
        title.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        this.setSupportActionBar(toolbar);
        // Must run before any cloud call, because the base class's callbacks report to the
        // registered listener.
        setLockListner(this);

        if (this.getSupportActionBar() != null)
        {
            this.getSupportActionBar().setTitle("");
            this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without extras these fields keep their inherited values, and deviceType stays empty.
        if (getIntent().getExtras() != null)
        {
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain = getIntent().getExtras().getString("category", "");
            deviceSubCat = getIntent().getExtras().getString("subcat", "");
            accessToken = getIntent().getExtras().getString("accessToken", "");
            deviceName = getIntent().getExtras().getString("deviceName", "");
            roomId = getIntent().getExtras().getString("roomId", "");
            roomName = getIntent().getExtras().getString("roomName", "");
        }
        title.setText(deviceName);
        // setDeviceStatus stores the lock's status rows under this table name.
        tableName = "BoneLocks";
        tempPref = new TempPref();
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        sharedPreferences = getSharedPreferences("BoneData", Context.MODE_PRIVATE);
        // The stored token replaces the one read from the extras; when none has been stored, the
        // one from the extras is kept.
        accessToken = sharedPreferences.getString("boneLockAccessToken", accessToken);

    }
    @Override
    protected void onStart()
    {
        super.onStart();
        init();
    }
    private void init()
    {
        // init runs on every onStart, so coming back to the activity repeats the enable request,
        // the service start and the scan. The scan starts only when requestPermission returns true
        // for coarse location.
        mTTLockAPI.requestBleEnable(this);
        mTTLockAPI.startBleService(this);
        if(requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION)){
            mTTLockAPI.startBTDeviceScan();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mTTLockAPI.stopBleService(this);
    }

    @Override
    public void onStatusSuccess(String deviceBOneId)
    {
        // save to db
        saveToDB(deviceBOneId);
        // The dialog is dismissed only when it is visible. addRoom also reports through this
        // callback, passing "newRoom" as the id.
        if(messageProgressDialog.isShowing()) messageProgressDialog.dismissProgress();
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Device Added successfully");
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), view -> {
            MainActivity.gotoDevices(this);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, including the home-up arrow, closes the activity.
        finish();
        return true;
    }

    @Override
    public void onKeySuccess(Key item)
    {
        Loggers.error("ttResponce of lock Key"+item.getLockId());
        // A key without a MAC only shows the wait dialog; it is not stored and nothing is added. A
        // key with a MAC becomes the shared key that setDeviceStatus and saveToDB read, and then
        // the cloud add starts.
        if(item.getLockMac() == null){
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        }else{
            key = item;
            addDeviceToCloud();
        }
    }


    public void startprogrsss() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
    }

    public void addingstart() {
    }

    public void saveToDB(String BOneId) {

        // The arguments are positional: generateBOneId (which the base class resets to the id just
        // added), the lock id as text, the category kept in TempPref, the id passed in, and the
        // selected hub.
        bOneDBHelper.insertMyDevicesInfo(
                generateBOneId,
                deviceName,
                roomName,
                "" + key.getLockId(),
                tempPref.getStringPref(TempPref.CATEGORTY),
                deviceType,
                BOneId,
                "BLE",
                categoryMain,
                deviceSubCat,
                Hub.getSelectedHubId());
    }
}
