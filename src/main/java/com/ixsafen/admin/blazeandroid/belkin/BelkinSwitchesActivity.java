/*
 * Shows and controls one Wemo switch or outlet. It loads the stored record for bOneId from the
 * table chosen by device type, then shows on/off and the last event time. It registers itself with
 * the base class as state listener, hands over the device UDN and starts a search. A reported
 * state for that UDN stops the search, updates the screen on the UI thread, saves name, status and
 * timestamp locally, and posts the status to the server. Tapping the image toggles the device only
 * while connected to home; network changes show or dismiss an alert.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belkin.wemo.localsdk.WeMoDevice;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBSwitchesAndSockets;
import com.ixsafen.admin.blazeandroid.interfaces.NetworkStateListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusWemoSocketSwitchRequest;
import com.ixsafen.admin.blazeandroid.model.WemoLoadSwitch;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.ixsafen.admin.blazeandroid.utility.NetworkChangeListener;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class BelkinSwitchesActivity extends BelkinWemoBaseActivity implements BelkinStateListener, NetworkStateListener {
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    private MessageAlertDialog messageAlertDialog;
    private SimpleDateFormat formatter;

    private String udn;
    private DBSwitchesAndSockets dbSwitchesAndSockets;

    private WemoLoadSwitch wemoLoadSwitch;
    private NetworkChangeListener networkChangeListener;

    /**
     * These texts are both the stored status values and the UI keys; updateUI treats anything
     * other than SWITCH_ON as off.
     */
    private final String SWITCH_ON = "SWITCH TURNED ON";
    private final String SWITCH_OFF = "SWITCH TURNED OFF";

    /**
     * Written in onStateChanged before the Runnable is posted, then read when that Runnable runs.
     */
    String switchStatusText = "";


    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so network callbacks arrive only
        // while the screen is in front.
        if (networkChangeListener != null) {
            networkChangeListener.register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeListener != null) {
            networkChangeListener.unRegister();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belkin_switches_status);
        ButterKnife.bind(this);
        networkChangeListener = new NetworkChangeListener();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(typeface, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        if (getIntent().getExtras() != null) {
            deviceid = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
            deviceName = getIntent().getExtras().getString("devicename", "");
            roomName = getIntent().getExtras().getString("roomName", "");
            // The lines below dereference connectedDeviceModel without a check, so the intent must
            // carry this extra.
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }
        txtSensorStatus.setTypeface(typeface, Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtDeviceLocation.setTypeface(typeface);
        txtDeviceLocation.setText(connectedDeviceModel.getmRoomName());
        txtTitle.setText(connectedDeviceModel.getDeviceName());
        // The device type comes from the model, not the intent. Both switches below need it
        // non-null.
        deviceType = connectedDeviceModel.getDeviceType();

        messageAlertDialog = new MessageAlertDialog(this);
        formatter = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)", Locale.getDefault());
        dbSwitchesAndSockets = new DBSwitchesAndSockets();
        // Each known id reads its own table by bOneId. An unknown id leaves wemoLoadSwitch null,
        // so an empty record is used.
        switch (deviceType) {
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
                wemoLoadSwitch = dbSwitchesAndSockets.getWemoInsightSwitchInfo(bOneId);
                break;
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
                wemoLoadSwitch = dbSwitchesAndSockets.getWemoSwitchOutletInfo(bOneId);
                break;
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                wemoLoadSwitch = dbSwitchesAndSockets.getWemoLoadSwitchInfo(bOneId);
                break;
        }
        String status = null;
        if (wemoLoadSwitch != null) {
            status = wemoLoadSwitch.getSwitchstatus();
        } else {
            wemoLoadSwitch = new WemoLoadSwitch();
        }
        udn = wemoLoadSwitch.getUdn();
        // No record, or a record without a status, is shown as off.
        updateUI(status == null ? SWITCH_OFF : status);
        // Search results from the base class come back through onStateChanged and are matched
        // there against udn.
        setListener(this);
        setDeviceUdn(udn);
        init();
        startSearch(1000, -1);
    }


    /**
     * List refreshes are deliberately ignored on this screen.
     */
    @Override
    public void refreshListener(ArrayList<WeMoDevice> arr) {

    }


    @OnClick(R.id.imgDeviceStatus)
    public void onSocketClickListener(View view) {
        // Without a home connection the tap only shows the access-denied alert, and its CLOSE
        // button ends the screen.
        if (!isConnectedToHome) {
            showNotConnectedToHomeAlert();
            return;
        }
        toggleState(udn);
    }

    private void showNotConnectedToHomeAlert() {
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.access_denied));
        messageAlertDialog.setOkButtonListener("CLOSE", view -> finish());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    public void onStateChanged(WeMoDevice device) {
        // Ignores null devices and states, other UDNs, and any state other than "1" or "0".
        // Example: state "1" for our UDN sets SWITCH_ON, turns the image on, and saves and posts
        // the status.
        if (device == null || device.getState() == null)
            return;
        else {

            Loggers.error("State is==" + device.getState());
            if (!udn.equals(device.getUDN()))
                return;
            // isDeviceFound is an inherited flag; once the target device reports, the search is
            // stopped.
            isDeviceFound = true;
            stopSearch();
            if (device.getState().equals("1")) {
                switchStatusText = SWITCH_ON;

            } else if (device.getState().equals("0")) {
                switchStatusText = SWITCH_OFF;

            } else {
                return;
            }

            // The UI change is posted to the main thread because this callback is not assumed to
            // run on it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUI(switchStatusText);
                }
            });

            wemoLoadSwitch.setName(device.getFriendlyName());
            wemoLoadSwitch.setSwitchstatus(switchStatusText);
            Date now = new Date();
            // The timestamp uses month/day/year followed by the 24-hour time in parentheses, in
            // the default locale.
            String time = formatter.format(now);
            wemoLoadSwitch.setLastStatusTimestamp(time);
            setStatus(bOneId);

        }

    }

    /**
     * Any status other than SWITCH_ON is drawn as off. The time label changes only when a
     * timestamp is stored; otherwise the previous text stays.
     */
    private void updateUI(String status) {
        if (status.equals(SWITCH_ON)) {
            deviceImg.setImageResource(R.drawable.bg_image_on);
            txtSensorStatus.setText(R.string.turned_on);

        } else {
            deviceImg.setImageResource(R.drawable.bg_image_off);
            txtSensorStatus.setText(R.string.turned_off);
        }
        String lastEventTime = wemoLoadSwitch.getLastStatusTimestamp();
        if (lastEventTime != null) {
            String timeText = getResources().getString(R.string.str_last_event_occured) + lastEventTime;
            txtEventTime.setText(timeText);

        }
    }

    /**
     * Saves the whole record to the table chosen by deviceType, keyed by the bOneId field, then
     * sends only the status to the server under bondId. The only caller passes bOneId, so both
     * keys match.
     */
    private void setStatus(String bondId) {
        switch (deviceType) {
            case "873c23ab-1b6f-4386-9403-1e9fac35fdfa":
                dbSwitchesAndSockets.insertWemoInSightSwitchInfo(bOneId, wemoLoadSwitch);
                break;
            case "d9a7323b-1a32-40af-8404-c4c5f5a57f5c":
                dbSwitchesAndSockets.insertWemoSwitchOutletInfo(bOneId, wemoLoadSwitch);
                break;
            case "4daaab6c-6d7a-4cce-b85a-7516b28e83c4":
                dbSwitchesAndSockets.insertWemoLoadSwitchInfo(bOneId, wemoLoadSwitch);
                break;
        }

        BOneServiceApi api = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        // Only the status is copied, so the request body carries no name, UDN or timestamp.
        WemoLoadSwitch switchData = new WemoLoadSwitch();
        switchData.setSwitchstatus(wemoLoadSwitch.getSwitchstatus());

        // The request starts from the default post fields, converted to JSON text and parsed into
        // the request type, before the device id and body are set.
        SetStatusWemoSocketSwitchRequest request = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusWemoSocketSwitchRequest.class);
        request.setDeviceBOneId(bondId);
        request.setReqObject(switchData);

        // The call runs asynchronously. Success and failure are only logged, and the local
        // database has already been updated either way.
        api.setWemoSocketSwitchStatus(request).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                Loggers.error("onResponse==ok==" + new JsonPosts().inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse==fail");
            }
        });
    }

    @OnClick(R.id.imgSettings)
    public void onSettingButtonClicked(View view) {
        // Passes the click on to the base class's no-argument handler.
        onSettingButtonClicked();
    }

    @Override
    public void onNetworkChange(int status, String ssid) {
        // Uses the isConnectedToHome flag, not the status and ssid arguments, to decide whether to
        // show or dismiss the alert.
        if (!isConnectedToHome) {
            showNotConnectedToHomeAlert();
        } else {
            messageAlertDialog.dismissAlert();
        }
    }
}
