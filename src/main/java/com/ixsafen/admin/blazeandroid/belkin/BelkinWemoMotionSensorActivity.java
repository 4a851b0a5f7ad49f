/*
 * Shows one motion sensor's state on screen and keeps it in step with the device found on the
 * local network. onCreate reads the launching extras, draws the last status stored in the local
 * database, then registers this screen as the state listener with the sensor's UDN and starts a
 * search through the base activity. Each matching state callback in onStateChanged turns the first
 * state field into a status string and stamps the time. It then saves the sensor locally, posts it
 * to the server through setStatus, and redraws through updateUI on the UI thread. The
 * wemoMotionSensor record is shared by the stored path and the live path, and network changes
 * decide whether an access alert covers the screen.
 */
package com.ixsafen.admin.blazeandroid.belkin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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
import com.ixsafen.admin.blazeandroid.database.DBSensors;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.interfaces.NetworkStateListener;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusWemoMotionSensorRequest;
import com.ixsafen.admin.blazeandroid.model.WemoMotionSensor;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces so the base search code and NetworkChangeListener can call
 * back into this screen.
 */
public class BelkinWemoMotionSensorActivity extends BelkinWemoBaseActivity implements BelkinStateListener,NetworkStateListener {


    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;

    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;

    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;

    /**
     * These two strings are what is stored in the sensor record and compared in updateUI; any
     * value other than MOTION_DETECTED is drawn as no motion.
     */
    private final String MOTION_DETECTED = "MOTION DETECTED";
    private final String MOTION_NONE = "EVERYTHING IS OK";
    /**
     * Built in onCreate; it gives month/day/year followed by 24-hour time in parentheses, used for
     * the last-event stamp.
     */
    private SimpleDateFormat formatter;
    /**
     * Shared record: loaded from the database in onCreate or created empty, then updated by every
     * matching state callback and sent to both stores.
     */
    private WemoMotionSensor wemoMotionSensor;
    /**
     * UDN taken from the stored record; state callbacks from any other device are ignored by
     * comparing against it.
     */
    private String udn;
    private DBSensors dbSensors;
    private MessageAlertDialog messageAlertDialog;
    private NetworkChangeListener networkChangeListener;


    /**
     * Listens for network changes only while the screen is in front, paired with the unregister in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(networkChangeListener != null)
            networkChangeListener.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(networkChangeListener != null)
            networkChangeListener.unRegister();
    }

    /**
     * Order matters here: views are bound before typefaces and texts are set, extras are read
     * before connectedDeviceModel is used, and the stored record and udn are loaded before the
     * listener, UDN and search are handed to the base activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belkin_wemo_motion_sensor);
        ButterKnife.bind(this);
        networkChangeListener=new NetworkChangeListener();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtToolbarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtToolbarTitle.setAllCaps(false);
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        txtToolbarTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("");
            ab.setHomeAsUpIndicator(R.drawable.back);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Without extras, the inherited fields keep whatever values they already hold.
        if(getIntent().getExtras()!=null) {
            deviceid = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            bOneId = getIntent().getExtras().getString("bOneId", "");
            deviceName = getIntent().getExtras().getString("devicename", "");
            roomName = getIntent().getExtras().getString("roomName", "");
            connectedDeviceModel=(ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }
        txtSensorStatus.setTypeface(tf, Typeface.BOLD);
        txtEventTime.setTypeface(tf);
        txtDeviceLocation.setTypeface(tf);
        // connectedDeviceModel must be non-null by this point; its room and name fill the location
        // label and the toolbar title.
        txtDeviceLocation.setText(connectedDeviceModel.getmRoomName());
        txtToolbarTitle.setText(connectedDeviceModel.getDeviceName());
        deviceType=connectedDeviceModel.getDeviceType();
        // An empty device type falls back to a fixed device-type key, so a table name is always
        // looked up.
        if(!deviceType.isEmpty())
        tableName= DBTableNames.getTableName(deviceType);
        else
        tableName= DBTableNames.getTableName("486aee67-5808-4077-b2d6-7604515c3859");
        messageAlertDialog=new MessageAlertDialog(this);
        formatter = new SimpleDateFormat("MM/dd/yyyy (HH:mm:ss)", Locale.ENGLISH);
        // fetch from local database
        dbSensors=new DBSensors();
        // The stored record is keyed by bOneId; when none exists, an empty sensor is used and the
        // screen starts in the no-motion state.
        wemoMotionSensor=dbSensors.getWemoMotionSensorInfo(bOneId);
        String sensorStatus=null;
        if(wemoMotionSensor!=null)
            sensorStatus=wemoMotionSensor.getSensorstatus();
        else
        wemoMotionSensor=new WemoMotionSensor();
        udn=wemoMotionSensor.getUdn();
        // Example: with no stored status the screen shows no motion, and because the new record
        // has no timestamp, the event time text is left untouched.
        updateUI(sensorStatus!=null?sensorStatus:MOTION_NONE);
        setListener(this);
        setDeviceUdn(udn);
        init();
        // The search starts only after the listener and UDN are set, so the first callbacks can be
        // matched.
        startSearch(1000, -1);

    }

    /**
     * Handles a state report from the search; a null device or null state is dropped before the
     * split.
     */
    @Override
    public void onStateChanged(WeMoDevice device) {
        if(device == null || device.getState() == null) return;
        // the first field of the state string is the motion flag
        String state = device.getState().split("\\|")[0];

        // Only the sensor whose UDN was loaded in onCreate is accepted, and once it answers, the
        // search is stopped.
        if(!udn.equals(device.getUDN())) return;
        isDeviceFound=true;
        stopSearch();
        final String sensorStatus;
        // Example: a state string whose first field is 1 gives MOTION_DETECTED, while 0 or any
        // other first field gives MOTION_NONE.
        if(state.equals("1")) {
            sensorStatus = MOTION_DETECTED;
        }
        else {
            sensorStatus = MOTION_NONE;
        }
        wemoMotionSensor.setName(device.getFriendlyName());
        wemoMotionSensor.setSensorstatus(sensorStatus);
        // The timestamp is the time this callback ran, not a time reported by the device.
        Date now = new Date();
        String dateTime = formatter.format(now);
        wemoMotionSensor.setLastStatusTimestamp(dateTime);
        //update to remote database
        setStatus(bOneId);
        // Views are changed only on the UI thread, so the redraw is posted; sensorStatus is final
        // so the Runnable can capture it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI(sensorStatus);
            }
        });

    }

    /**
     * Picks the image and text by exact string match, then appends the stored timestamp to the
     * last-event prefix; a null timestamp leaves the previous event text in place.
     */
    private void updateUI(String sensorStatus) {
        if(sensorStatus.equals(MOTION_DETECTED)) {
            deviceImg.setImageResource(R.drawable.bg_motion_detect);
            txtSensorStatus.setText(R.string.motion_detected);
        }
        else {
            deviceImg.setImageResource(R.drawable.bg_no_motion);
            txtSensorStatus.setText(R.string.no_motion);
        }

        String dateTime = wemoMotionSensor.getLastStatusTimestamp();
        if(dateTime != null) {
            String event=getResources().getString(R.string.str_last_event_occured);
            String txt=event+dateTime;
            txtEventTime.setText(txt);
        }
    }

    /**
     * Saves the record locally first, then sends it to the server without blocking. The request
     * starts from the default post fields parsed from the PostDefaults JSON, then gets the device
     * id and the sensor record. The local write uses the field bOneId while the request uses the
     * parameter; the only caller passes the field, so both hold the same value.
     */
    private void setStatus(String bOneId) {
        dbSensors.insertWemoMotionInfo(this.bOneId,wemoMotionSensor);
        BOneServiceApi bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);
        Gson gson = new Gson();
        SetStatusWemoMotionSensorRequest setStatusWemoMotionSensorRequest = gson.fromJson(PostDefaults.getDefaults().toString(), SetStatusWemoMotionSensorRequest.class);
        setStatusWemoMotionSensorRequest.setDeviceBOneId(bOneId);
        setStatusWemoMotionSensorRequest.setReqObject(wemoMotionSensor);
        Call<ResponseBody> call = bOneServiceApi.setWemoMotionSensorStatus(setStatusWemoMotionSensorRequest);
        // Both callbacks only log, so a failed upload leaves the local copy as the only updated
        // store.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts=new JsonPosts();
                Loggers.error("onResponse=="+"ok=="+jsonPosts.inputStreamToJson(response).toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("onResponse=="+"fail");

            }
        });
    }

    /**
     * Device list refreshes are not used by this screen.
     */
    @Override
    public void refreshListener(ArrayList<WeMoDevice> weMoDevices) {

    }


    /**
     * Any menu item, including the home-as-up arrow, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);
        finish();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The settings click is wired by the view binding and handled entirely by the base activity.
     */
    @OnClick(R.id.imgSettings)
    public void onSettingButtonClicked(View view) {
        super.onSettingButtonClicked();
    }
    /**
     * Shows the access-denied alert; pressing CLOSE finishes the activity.
     */
    private void showNotConnectedToHomeAlert(){
        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.access_denied));
        messageAlertDialog.setOkButtonListener("CLOSE", new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View v) {
                finish();
            }
        });

    }

    /**
     * Ignores resultCode and type and decides only from the inherited isConnectedToHome flag: it
     * shows the alert when off the home network and otherwise dismisses it.
     */
    @Override
    public void onNetworkChange(int resultCode, String type) {
        if(!isConnectedToHome)
            showNotConnectedToHomeAlert();
        else
            messageAlertDialog.dismissAlert();
    }
}
