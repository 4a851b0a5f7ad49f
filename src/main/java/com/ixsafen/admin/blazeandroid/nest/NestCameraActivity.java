/*
 * Reads the camera record stored under bOneId and signs in to Nest with that record's saved token
 * and expiry. Once sign-in succeeds, the base class calls addListeners, which registers only the
 * camera listener. Each camera update whose device id matches the record copies the name, online
 * and streaming flags and both URLs into the record, saves it back and refreshes the status text.
 * The live-view button opens the record's app URL. The listener is cleared on destroy, so later
 * updates reach nothing.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.caltanix.sdk.Camera;
import com.caltanix.sdk.SmokeCOAlarm;
import com.caltanix.sdk.Structure;
import com.caltanix.sdk.Thermostat;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.model.DropCam;

import java.util.ArrayList;

/** Nest camera screen: shows whether the camera is online and streaming, and opens its live view. */
public class NestCameraActivity extends NestBaseActivity implements NestListener {

    private TextView tvCameraStatus;
    private DropCam nestCamera;
    private String bOneId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest_camera);
        String devicename = "";
        if (getIntent().getExtras() != null) {
            // Without extras, bOneId stays null and devicename stays "", so the toolbar title is
            // blank.
            bOneId = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(devicename);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvCameraStatus = findViewById(R.id.tvCameraStatus);
        Button btnLiveView = findViewById(R.id.btnLiveView);
        // Does nothing until the record has a non-empty app URL; camera updates can fill or
        // replace that URL while the screen is open.
        btnLiveView.setOnClickListener(v -> {
            if (nestCamera != null && nestCamera.getAppUrl() != null && !nestCamera.getAppUrl().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nestCamera.getAppUrl())));
            }
        });

        // The listener must be set before initNestApi, because the sign-in success callback calls
        // addListeners only when a listener is present. Without a stored record there is no
        // sign-in, and the status text is never set.
        nestCamera = new DBCameras().getNestCameraInfo(bOneId);
        setNestListener(this);
        if (nestCamera != null) {
            initNestApi(nestCamera.getToken(), nestCamera.getExpiration());
        }
    }

    @Override
    public void addListeners() {
        addCameraListener();
    }

    @Override
    public void onCamerasUpdated(ArrayList<Camera> cameras) {
        for (Camera camera : cameras) {
            // Updates carry every camera on the account, so only the one whose device id equals
            // the stored record's is applied.
            if (nestCamera != null && camera.getDeviceId().equals(nestCamera.getDeviceId())) {
                nestCamera.setName(camera.getName());
                nestCamera.setIsOnline(camera.isOnline());
                nestCamera.setIsStreaming(camera.isStreaming());
                nestCamera.setWebUrl(camera.getWebUrl());
                nestCamera.setAppUrl(camera.getAppUrl());
                // Writing the record back on each matching update means the next open starts from
                // the latest URLs and flags, with the same token.
                new DBCameras().insertNestCameraInfo(bOneId, nestCamera);
                // Offline takes precedence: online false shows offline whatever streaming says;
                // online and streaming shows streaming; online and not streaming shows not
                // streaming.
                tvCameraStatus.setText(!camera.isOnline() ? R.string.nest_camera_offline
                        : camera.isStreaming() ? R.string.nest_camera_streaming : R.string.nest_camera_not_streaming);
            }
        }
    }

    /**
     * Left empty because addListeners registers only the camera listener, so these other updates
     * are not requested.
     */
    @Override
    public void onStructureUpdated(ArrayList<Structure> structure) {
    }

    @Override
    public void onThermostatInfoUpdated(ArrayList<Thermostat> thermostatInfo) {
    }

    @Override
    public void onSmokeCOInfoUpdated(ArrayList<SmokeCOAlarm> smokeCOAlarmInfo) {
    }

    /**
     * Any menu item, including the home/up arrow set in onCreate, just finishes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // The base class's callbacks check for a null listener, so updates that arrive after this
        // point are dropped.
        setNestListener(null);
        super.onDestroy();
    }
}
