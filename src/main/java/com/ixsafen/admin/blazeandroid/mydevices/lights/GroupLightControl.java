/*
 * Shows one light group's on/off state, brightness and colour, and sends the user's changes to the
 * group's bridge. onResume copies the group's address, user, id and names out of the inherited
 * statusObj, and loadLastState draws the switch, slider and slider colour from it. The switch, the
 * slider release and a tap on the colour palette each start a LightState task. That task either
 * sends a PUT straight to the bridge or wraps the request as an event through sendEvent, which is
 * answered by eventStatus and updateLatestStatus. statusObj is the shared state for all of these:
 * handlers write to it before or after each request, and updateStatus sends it to the cloud on
 * stop and after every LightState finishes. reloadMessage matches the group's Mac against known
 * bridges and, when the bridge's address has changed, rewrites the stored address and asks for the
 * group's status again.
 */
package com.ixsafen.admin.blazeandroid.mydevices.lights;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.GetGroupStatusTask;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventPhilipsAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.model.LightsModel.BridgeModel;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceDiscoveryInterface;
import com.ixsafen.admin.blazeandroid.sonos.SonosDeviceInfo;
import com.ixsafen.admin.blazeandroid.sonos.SonosIPScanner;
import com.ixsafen.admin.blazeandroid.utility.BOneConnectivityManager;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to control light groups
 */
@SuppressLint("ClickableViewAccessibility")
public class GroupLightControl extends BaseStatusActivity implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener, GetLatestStatusListener, SendEventPhilipsAsyncTask.PhilipsEventListener, SonosDeviceDiscoveryInterface {

    /**
     * Tag used by the Log.d calls in this activity and in LightState.
     */
    private static final String TAG = "GROUP CONTROL";
    private TextView lightNameText;
    private SwitchCompat onOffButton;
    private SeekBar seekBar;
    /**
     * Slider progress when the current drag began; a failed brightness request puts the slider
     * back to this value, both in LightState.onPostExecute and in eventStatus.
     */
    private int lastSeek;

    /**
     * Copied from statusObj on every onResume; ip can later be replaced by reloadMessage with a
     * bridge's new internal address.
     */
    private String ip, uname, groupId, groupname, roomname;
    private boolean isOn;
    /**
     * bri is kept even while the group is off, so turning the switch on restores the last
     * brightness; argb is the colour painted on the slider's filled part.
     */
    private int bri, argb;
    private ImageView colorImage;

    private SonosIPScanner sonosIPScanner;

    private BOneDBHelper dbInstance;
    /**
     * Each LightState constructor overwrites LIGHT_NAME_URL with PROTOCOL, host and path, and
     * doInBackground opens that field's URL.
     */
    private String PROTOCOL = "http:";
    private String LIGHT_NAME_URL = "";
    private SharedPreferences pref_obj;
    Typeface font;

    /**
     * Action code of the last event reported to eventStatus; onNetworkChange sets 0 for a full
     * refresh, and updateLatestStatus sets -1 once an expected state is confirmed, after which it
     * ignores updates.
     */
    public int action;

    private MessageProgressDialog messageProgressDialog;

    MessageAlertDialog messageAlertDialog;
    String Mac;
    TextView txtTitle;
    /**
     * Known bridges, first taken from the launching intent and then grown by
     * onPhilipsDeviceDescovey; entries are matched to this group by comparing their id with Mac.
     */
    ArrayList<BridgeModel> PhpBridgeData = new ArrayList<>();

    String NewIpAddress;
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pushes the final statusObj to the cloud each time the screen stops, so changes made here
        // are saved even if no request completed.
        updateStatus();

        // An IllegalArgumentException from stopping is caught so that clear still runs.
        if (sonosIPScanner != null) {
            try {
                sonosIPScanner.stopScanner();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            sonosIPScanner.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Setting the layout to the class
        setContentView(R.layout.activity_lightcontrol);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTitle              = (TextView)toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //Handling all the ids
        seekBar = (SeekBar) findViewById(R.id.sblightcontrol);
        onOffButton = (SwitchCompat) findViewById(R.id.onoff);
        lightNameText = (TextView) findViewById(R.id.lightNameControlText);
        colorImage = (ImageView) findViewById(R.id.colorPallete);

        //Attaching Listener to onOff
        onOffButton.setOnCheckedChangeListener(this);
            //Attaching listener to SeekBar
        seekBar.setOnSeekBarChangeListener(this);

        //Get Db Helper
        dbInstance = BOneApplication.get().getDbHelper();
        lightNameText.setTypeface(font);
        messageProgressDialog = new MessageProgressDialog(GroupLightControl.this);

        if (this.getIntent().getExtras() != null) {
            // The list is replaced by the serialized list stored under "BridgeListdata" in the
            // "BridgeListKey" bundle; clear runs on the old list before the replacement.
            Bundle getBundle = this.getIntent().getBundleExtra("BridgeListKey");
            PhpBridgeData.clear();
            PhpBridgeData = (ArrayList<BridgeModel>) getBundle.getSerializable("BridgeListdata");
            if (PhpBridgeData != null) {

                Loggers.error("my data to come:" + PhpBridgeData.size());
            }
        }
        // Holds the "OwnHub" flag that onNetworkChange checks.
        pref_obj = getSharedPreferences("BoneData", MODE_PRIVATE);

        //Alert dialogue to show error
        messageAlertDialog = new MessageAlertDialog(GroupLightControl.this);

    }

    /**
     * Every menu item, including the home-up arrow set in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        //fetching data from jsonObject to local variables
        ip = statusObj.optString("ip_address");
        uname = statusObj.optString("username");
        groupId = statusObj.optString("uniqueid");
        groupname = statusObj.optString("device_name");
        roomname = statusObj.optString("room_name");
        Mac = statusObj.optString("mac_address");
        lightNameText.setText(roomname);
        txtTitle.setText(groupname);
        txtTitle.setTypeface(font);
        lightNameText.setTypeface(font);
        Loggers.error("on resume check info " + ip + uname + groupname + groupId);
        loadLastState();
    }

    /**
     * Draws statusObj onto the widgets: "on" must be the string "1" to count as on; the slider
     * shows "bri" and is enabled only when on, and the palette takes touches only when on. The
     * colour comes from the "xy" array converted to RGB, or white when the array is missing or
     * empty. Listeners are detached for the duration, so setting the widgets does not send
     * requests back to the bridge. For example, on "0" and bri 120 give an unchecked switch and a
     * disabled slider at 0, while bri stays 120.
     */
    private void loadLastState() {
        // Using an exception because jsonArray can throw error
        JSONArray jsonArray = null;

        //Jsonarray of xy received from peripheral
        try {
            // A missing "xy" gives an empty string, the constructor throws, and jsonArray stays
            // null, which selects white below.
            jsonArray = new JSONArray(statusObj.optString("xy"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        //Disabling the listeners while refreshing the seekBar to prevent from endless loop
        seekBar.setOnSeekBarChangeListener(null);
        onOffButton.setOnCheckedChangeListener(null);
        //Fetching on boolean from the jsonObject
        isOn = statusObj.optString("on").equals("1");
        onOffButton.setChecked(isOn);
        //fetching the bri if light is on else 0
        seekBar.setProgress(isOn ? statusObj.optInt("bri") : 0);
        //Enabling according to light state
        seekBar.setEnabled(isOn);
        //Attaching listeners according to light state
        colorImage.setOnTouchListener(isOn ? this : null);
        //Bri of light
        bri = statusObj.optInt("bri");

        //checking if the array is null and values are non zero and finding the argb and setting into progressbar
        if (jsonArray == null || jsonArray.length() == 0) {
            argb = Color.argb(255, 255, 255, 255);
        } else {
            try {
                //xy to rgb conversion
                int a[] = Utils.xyToRGB(Float.parseFloat(jsonArray.getString(0)), Float.parseFloat(jsonArray.getString(1)), 1);
                argb = Color.argb(255, a[0], a[1], a[2]);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        setProgressBarColor(argb);
        //Attaching the listeners again after refresh is finished
        seekBar.setOnSeekBarChangeListener(this);
        onOffButton.setOnCheckedChangeListener(this);
    }

    /**
     * When away from home and the stored "OwnHub" flag is explicitly false (it defaults to true),
     * the user is told control is unavailable and the screen closes on OK. Otherwise the group's
     * status is fetched directly when Hub.isConnected(), or action is set to 0 so the next
     * updateLatestStatus redraws everything.
     */
    @Override
    public void onNetworkChange(int conectivity, String name) {
        super.onNetworkChange(conectivity,name);
        if (!isConnectedToHome && pref_obj.getBoolean("OwnHub", true)!=true) {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.out_side_light_control_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    finish();
                }
            });


        } else {
            if (Hub.isConnected()) {
                GetGroupStatusTask getGroupStatusTask = new GetGroupStatusTask(GroupLightControl.this, ip, uname, groupId);
                getGroupStatusTask.execute();

            } else {
                action = 0;
            }

        }

    }

    /**
     * For the bridge whose id equals Mac ignoring case, a differing internal address is written
     * into the bridge, light, group and schedule tables, ip takes the new value, and
     * GetGroupStatusTask runs against it; a matching address does nothing. With no known bridges,
     * a scan starts and the same matching runs after a three-second wait.
     */
    public void reloadMessage() {
        if (PhpBridgeData.size()>0)
        {
            for (int j=0;j<PhpBridgeData.size();j++)
            {
                Loggers.error("mac is; "+Mac);
                Loggers.error("bridge mac is"+PhpBridgeData.get(j).getId());
                if (PhpBridgeData.get(j).getId().equalsIgnoreCase(Mac))
                {
                    if (!PhpBridgeData.get(j).getInternalipaddress().equals(ip))
                    {
                        NewIpAddress=PhpBridgeData.get(j).getInternalipaddress();
                        Loggers.error("Comming here .....");
                        // Each replace call receives the new address first and the old one second,
                        // so ip must still hold the old value here; it is updated only after all
                        // four tables.
                        dbInstance.replaceIpInBridge(NewIpAddress,ip);
                        dbInstance.replaceIpInLights(NewIpAddress,ip);
                        dbInstance.replaceIpInGroups(NewIpAddress,ip);
                        dbInstance.replaceIpInSchedules(NewIpAddress,ip);
                        ip=NewIpAddress;
                        GetGroupStatusTask getGroupStatusTask = new GetGroupStatusTask(GroupLightControl.this, ip, uname, groupId);
                        getGroupStatusTask.execute();
                    }
                }
            }

        }else {
            // Sets the OK action before any alert is shown; the alert raised after the scan wait
            // then closes the screen.
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    finish();

                }
            });
            // A previous scanner has its listener removed and is stopped before a new one is
            // created.
            if (sonosIPScanner!=null)
            {
                sonosIPScanner.removeListener();
                sonosIPScanner.stopScanner();
            }

            sonosIPScanner = new SonosIPScanner(this);
            sonosIPScanner.initScan();
            sonosIPScanner.startScanner(null);
            // No progress dialog or timer is started for a screen that is already finishing.
            if (!isFinishing())
            {

                messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));

                //delay for 3 sec
                final Timer timer = new Timer();
                // The Timer thread runs the task once after 3000 ms and cancels itself, then moves
                // the work to the UI thread because dialogs and database-driven restarts touch
                // views.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        runOnUiThread(() -> {
                            // The screen may have closed during the wait, in which case nothing is
                            // shown.
                            if (isFinishing())
                                return;
                            // Bridges found by onPhilipsDeviceDescovey during the wait are in the
                            // list now; if none arrived, an "unable to find bridge" alert is shown
                            // instead.
                            if (PhpBridgeData.size()!=0) {
                                if (messageProgressDialog.isShowing())
                                    messageProgressDialog.dismissProgress();

                                for (int j=0;j<PhpBridgeData.size();j++)
                                {
                                    Loggers.error("mac is; "+Mac);
                                    Loggers.error("bridge mac is"+PhpBridgeData.get(j).getId());
                                    if (PhpBridgeData.get(j).getId().equalsIgnoreCase(Mac))
                                    {
                                        if (!PhpBridgeData.get(j).getInternalipaddress().equals(ip))
                                        {
                                            NewIpAddress=PhpBridgeData.get(j).getInternalipaddress();
                                            Loggers.error("Comming here .....");
                                            dbInstance.replaceIpInBridge(NewIpAddress,ip);
                                            dbInstance.replaceIpInLights(NewIpAddress,ip);
                                            dbInstance.replaceIpInGroups(NewIpAddress,ip);
                                            dbInstance.replaceIpInSchedules(NewIpAddress,ip);
                                            ip=NewIpAddress;
                                            GetGroupStatusTask getGroupStatusTask = new GetGroupStatusTask(GroupLightControl.this, ip, uname, groupId);
                                            getGroupStatusTask.execute();


                                        }
                                    }
                                }


                            } else {
                                if (messageProgressDialog.isShowing())
                                    messageProgressDialog.dismissProgress();
                                messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.unable_to_find_bridge));
                                messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                                    @Override
                                    public void onOkClicked(View view) {
                                        finish();

                                    }
                                });

                            }

                        });

                    }
                }, 3000);
            }
        }

    }


    /**
     * Shows an alert that the group was deleted and closes the screen on OK;
     * LightState.onPostExecute calls it when an on/off reply cannot be read.
     */
    public void GroupNotAvilable() {


        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.your_philips_group_deleted));
        messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onOkClicked(View view) {
                finish();

            }
        });
    }

    @Override
    public void failed(JSONObject jsonObject) {
        GetLatestStatusListener.super.failed(jsonObject);
    }

    /**
     * @param jsonObject Status of the lights
     */
    public void updateGroupStatus(JSONObject jsonObject) {
        Loggers.error("update lights " + jsonObject);
        try {
            //Getting the Data of the light
            //Populating the data to local variables from the jsonObject
            jsonObject = jsonObject.getJSONObject("state");
            isOn = jsonObject.getBoolean("all_on");
            //refreshing onOff button
            onOffButton.setOnCheckedChangeListener(null);
            onOffButton.setChecked(isOn);
            onOffButton.setOnCheckedChangeListener(this);
            bri = jsonObject.getInt("bri");
            //refreshing the seekBar
            if (isOn)
                seekBar.setProgress(bri);
            //setting color
            JSONArray jsonArray = jsonObject.getJSONArray("xy");

            //populating that data into main jsonObject
            statusObj.put("xy", jsonArray);
            statusObj.put("bri", bri);
            statusObj.put("on", isOn ? "1" : "0");
            // The cached names are written back so that loadLastState and updateStatus keep them.
            statusObj.put("room_name", roomname);
            statusObj.put("device_name", groupname);
            loadLastState();
        } catch (JSONException je) {
            Log.d(TAG, "updateLightStatus: " + je.getMessage());
        }
    }

    /**
     * Runs only with an internet connection; the switch is disabled until the LightState started
     * here reaches onPostExecute. Turning on restores the slider to bri and enables the slider and
     * palette; turning off zeroes and disables the slider and removes the touch and seek
     * listeners. Without a connection, the switch is flipped back with its listener detached and
     * an alert is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            onOffButton.setEnabled(false);
            // passing the onOff parameter status as on and off
            statusObj.put("on", (b ? "1" : "0"));

            if (b) {
                LightState lightState = new LightState(ip, uname, groupId, true);
                lightState.execute();
                seekBar.setProgress(bri);
                seekBar.setEnabled(true);
                colorImage.setOnTouchListener(this);
                // Reattached because the off branch detaches it.
                seekBar.setOnSeekBarChangeListener(this);
            } else {
                LightState lightState = new LightState(ip, uname, groupId, false);
                lightState.execute();
                seekBar.setProgress(0);
                seekBar.setEnabled(false);
                colorImage.setOnTouchListener(null);
                seekBar.setOnSeekBarChangeListener(null);

            }
        } else {
            onOffButton.setOnCheckedChangeListener(null);
            onOffButton.setChecked(!b);
            onOffButton.setOnCheckedChangeListener(this);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }

    }

    /**
     * Copies ip (which may have been replaced by reloadMessage), the group id and the names into
     * statusObj, then sends statusObj to the cloud with isConnectedToHome; it runs on stop and at
     * the end of every LightState.
     */
    private void updateStatus() {

        statusObj.put("ip_address", ip);
        statusObj.put("uniqueid", groupId);

        statusObj.put("room_name", roomname);
        statusObj.put("device_name", groupname);

        updateStatusToCloud(isConnectedToHome);
    }


    /**
     * One request to the group's action path /api/<username>/groups/<id>/action; action is 1 for
     * on/off, 2 for brightness and 3 for colour. progressState picks the body: null sends
     * {"on":state}, "hue" sends {"xy":[x,y]}, and any other value sends {"bri":bri}.
     */
    @SuppressLint("StaticFieldLeak")
    private class LightState extends AsyncTask<Void, Void, String> {

        int action;
        String ip;
        String uri;
        private float[] colorsfloat;
        private String progressState = null;
        private boolean state;
        private String data;
        private boolean failed;

        LightState(String hostname, String username, String deviceId, int brightness, String progressState) {
            action = 2;
            ip = hostname;
            uri = "/api/" + username + "/groups/" + deviceId + "/action";
            this.progressState = progressState;
            LIGHT_NAME_URL = PROTOCOL + "//" + hostname + uri;
            System.out.println("URL " + LIGHT_NAME_URL);


        }

        /**
         * On/off form; progressState stays null, which selects the {"on":state} body and the reply
         * check in onPostExecute.
         */
        LightState(String hostname, String username, String deviceId, boolean on) {
            action = 1;
            state = on;
            ip = hostname;
            uri = "/api/" + username + "/groups/" + deviceId + "/action";


            LIGHT_NAME_URL = PROTOCOL + "//" + hostname + uri;
            System.out.println("URL " + LIGHT_NAME_URL);

        }

        /**
         * Colour form; only the first two entries of xyArray go into the body.
         */
        LightState(String hostname, String username, String deviceId, float[] xyArray, String progressState) {
            action = 3;

            ip = hostname;
            uri = "/api/" + username + "/groups/" + deviceId + "/action";
            this.colorsfloat = xyArray;
            this.progressState = progressState;

            LIGHT_NAME_URL = PROTOCOL + "//" + hostname + uri;
            System.out.println("URL " + LIGHT_NAME_URL);

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                Loggers.error("PROGRESS STATE " + progressState);

                if (progressState != null) {
                    Loggers.error("PROGRESS STATE " + progressState);
                    if (progressState.equals("hue")) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(colorsfloat[0]);
                        jsonArray.put(colorsfloat[1]);
                        JSONObject jsonRoot = new JSONObject();
                        jsonRoot.put("xy", jsonArray);
                        data = jsonRoot.toString();
                    } else {
                        System.out.println("DATA HUE else " + data);
                        JSONObject jsonRoot = new JSONObject();
                        // Uses the activity's bri field, which onStopTrackingTouch sets before
                        // creating this task.
                        jsonRoot.put("bri", bri);
                        data = jsonRoot.toString();

                    }
                } else {
                    JSONObject jsonRoot = new JSONObject();
                    jsonRoot.put("on", state);
                    data = jsonRoot.toString();
                }
                if (Hub.isConnected()) {
                    URL url = new URL(LIGHT_NAME_URL);
                    Loggers.error("lightStateUrl" + LIGHT_NAME_URL);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    try {
                        urlConnection.setRequestMethod("PUT");
                        urlConnection.setDoOutput(true);
                        OutputStream out = urlConnection.getOutputStream();
                        DataOutputStream wr = new DataOutputStream(out);
                        try {
                            wr.write(data.getBytes());
                            wr.flush();
                        } finally {
                            // Closing in finally releases the stream even if the write throws; the
                            // outer finally always disconnects.
                            wr.close();
                        }
                        int responseCode = urlConnection.getResponseCode();
                        Log.d(TAG, "doInBackground: response code " + responseCode);

                        if (responseCode == HttpURLConnection.HTTP_OK) {

                            return Utils.getString(urlConnection.getInputStream());
                        }
                    } finally {
                        urlConnection.disconnect();
                    }

                } else {
                    JSONObject jsonObject = new JSONObject();

                    // The body is embedded as a JSON object, not as a string, under "http_body".
                    jsonObject.put("http_body", new JSONObject(data));

                    jsonObject.put("http_host", ip);
                    jsonObject.put("http_URI", uri);
                    if (Hub.getHubStatus()){
                        sendEvent(action, jsonObject);
                    } else {
                        // doInBackground runs off the UI thread, so the alert is posted to it.
                        runOnUiThread(() -> {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),getResources().getString(R.string.hub_offline));
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.PositiveButtonListener() {
                                @Override
                                public void onOkClicked(View view) {
                                    finish();
                                }
                            });
                        });
                    }
                }


            } catch (Exception me) {
                System.out.println(me.getMessage() + " exception mss");
                failed = true;

            }
            return null;
        }

        @Override
        protected void onPostExecute(String responseStr) {
            super.onPostExecute(responseStr);

            onOffButton.setEnabled(true);
            Log.d(TAG, "onPostExecute: Result " + responseStr);
            if (progressState == null && responseStr != null) {
                try {
                    JSONArray ja_data = new JSONArray(responseStr);
                    System.out.println("Changing checked state");

                    for (int i = 0; i < ja_data.length(); i++) {
                        JSONObject jsonObject = ja_data.getJSONObject(i);
                        JSONObject jsonObject_responce = jsonObject.getJSONObject("success");
                        onOffButton.setOnCheckedChangeListener(null);
                        // With groupId "3", the key read is "/groups/3/action/on".
                        onOffButton.setChecked(jsonObject_responce.getBoolean("/groups/" + groupId + "/action/on"));
                        onOffButton.setOnCheckedChangeListener(GroupLightControl.this);
                    }
                }catch (Exception e)
                {
                    Log.d(TAG, "onPostExecute: "+ e.getMessage());
                    GroupNotAvilable();
                }
            }
            if (failed) {
                // The request did not reach the bridge, so the switch and slider return to their
                // previous values.
                if (action == 1) {
                    // The stored value is the opposite of what was requested: a request to turn on
                    // (state true) stores "0".
                    statusObj.put("on", state ? "0" : "1");
                } else if (action == 2) {
                    // A colour request has no branch here; its xy stays in statusObj.
                    bri = lastSeek;
                    statusObj.put("bri", bri);
                }
                loadLastState();
                Toast.makeText(GroupLightControl.this, "No Network", Toast.LENGTH_LONG).show();
            }
            // Runs after every request, failed or not, so the cloud copy follows statusObj.
            updateStatus();

            // Repaints with argb, which onTouch may have just changed.
            setProgressBarColor(argb);

        }
    }

    /**
     * Nothing is sent while dragging; the request goes out when the drag ends.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Saved for rolling back if the brightness request fails.
        lastSeek = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With a connection, the released progress becomes bri and is sent; a release at 0 stores
        // and sends bri 1 instead, so bri never goes below 1 through the slider. Without a
        // connection only an alert is shown, and bri and statusObj keep their earlier values while
        // the slider stays where it was released.
        if (BOneConnectivityManager.isInternetConnectionAvailable(this)) {
            if (seekBar.getProgress() == 0) {
                bri=1;
                statusObj.put("bri", bri);
                LightState lightState = new LightState(ip, uname, groupId, 1, "brightness");
                lightState.execute();
            } else {
                bri=seekBar.getProgress();
                statusObj.put("bri", bri);
                LightState lightState = new LightState(ip, uname, groupId, seekBar.getProgress(), "brightness");
                lightState.execute();
            }
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
        }
    }

    /**
     * Acts only on ACTION_UP: the palette image is copied to a bitmap, the touch point is clamped
     * into it, and that pixel's colour is converted to CIE xy, saved in statusObj and sent.
     * Returning true for every event keeps the palette consuming the whole gesture. For example,
     * with a 300-pixel-wide bitmap, x = -5 becomes 0 and x = 300 becomes 299.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                Loggers.error("ACTION UP");
                colorImage.setDrawingCacheEnabled(true);

                // The cache is copied before it is disabled, because disabling the drawing cache
                // discards it.
                Bitmap hotspots = Bitmap.createBitmap(colorImage.getDrawingCache());

                colorImage.setDrawingCacheEnabled(false);
                int x1 = (int) event.getX();
                int y1 = (int) event.getY();
                if (y1 < 0) {
                    y1 = 0;
                }
                if (x1 < 0) {
                    x1 = 0;
                }
                if (x1 >= hotspots.getWidth()) {
                    x1 = hotspots.getWidth() - 1;
                }
                if (y1 >= hotspots.getHeight()) {
                    y1 = hotspots.getHeight() - 1;
                }
                int pixel = hotspots.getPixel(x1, y1);

                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                // A black or transparent pixel has no chromaticity, so no colour is sent for it.
                if (r + g + b == 0) {
                    break;
                }
                // Set before the request so that onPostExecute paints the slider in the picked
                // colour.
                argb = Color.argb(255, r, g, b);
                // RGB to CIE xy conversion
                float[] colorsfloat = new float[3];
                // The weights map 0–255 RGB to XYZ; only the ratios matter for x and y, so the
                // 0–255 scale cancels. White (255,255,255) gives X+Y+Z = 255 × 3.03933, x ≈
                // 0.3127, y ≈ 0.3290. Black, which would make X+Y+Z zero, is skipped above.
                float X = 0.649926f * r + 0.103455f * g + 0.197109f * b;
                float Y = 0.234327f * r + 0.743075f * g + 0.022598f * b;
                float Z = 0.0000000f * r + 0.053077f * g + 1.035763f * b;

                float x = X / (X + Y + Z);
                float y = Y / (X + Y + Z);

                // Only x and y are filled; the third slot stays 0 and is not sent.
                colorsfloat[0] = x;
                colorsfloat[1] = y;
                System.out.println(colorsfloat[0] + " VVVVVVVVVVV " + colorsfloat[1]);

                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(colorsfloat[0]);
                    jsonArray.put(colorsfloat[1]);

                    // Stored before the request and not restored if it fails.
                    statusObj.put("xy", jsonArray);
                } catch (JSONException je) {
                    je.printStackTrace();
                }
                if (Utils.isNetworkAvailable(this)) {
                    LightState lightState =
                            new LightState(ip, uname, groupId, colorsfloat, "hue");

                    lightState.execute();

                } else {
                    Toast.makeText(this, "No Network", Toast.LENGTH_LONG).show();
                }

                break;
        }
        return true;

    }

    /**
     * Tints only the filled part of the slider; the progress drawable must be a LayerDrawable with
     * a ClipDrawable under R.id.progressshape, otherwise the cast or the setColorFilter call
     * throws.
     */
    public void setProgressBarColor(int argb) {
        LayerDrawable l = (LayerDrawable) seekBar.getProgressDrawable();
        // set color according to id
        ClipDrawable d1 = (ClipDrawable) l.findDrawableByLayerId(R.id.progressshape);
        d1.setColorFilter(argb, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Reacts according to action: -1 ignores the update. 0 redraws the switch, slider and palette
     * from the update and stores its on and bri, leaving action at 0 so later updates redraw too.
     * 1 and 2 wait until the update's "on" or "bri" equals the value in statusObj, then set -1.
     * Any other code sets -1 at once. A missing key makes getString or getInt throw, which is
     * caught and printed, and action is left unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String deviceId) {

        if (action == -1)
            return;
        try {
            switch (action){
                case 0:
                    // This local isOn shadows the field, so the field keeps its earlier value.
                    boolean isOn = jsonObject.optString("on","0").equals("1");
                    onOffButton.setOnCheckedChangeListener(null);
                    onOffButton.setChecked(isOn);
                    onOffButton.setOnCheckedChangeListener(this);
                    seekBar.setOnSeekBarChangeListener(null);
                    seekBar.setProgress(isOn ? jsonObject.optInt("bri") : 0);
                    seekBar.setEnabled(isOn);
                    seekBar.setOnSeekBarChangeListener(this);
                    colorImage.setOnTouchListener(isOn ? this : null);
                    statusObj.put("on", (isOn ? "1" : "0"));
                    statusObj.put("bri", jsonObject.optInt("bri"));

                    if (messageAlertDialog.isShowing())
                        messageProgressDialog.dismissProgress();

                    return;

                case 1:

                    // For example, statusObj on "1" and an update with on "0" do not match, so
                    // action stays 1 and the next update is checked again.
                    Loggers.error("updateLatestStatus=1="+statusObj.getString("on") + "=" + jsonObject.getString("on"));
                    if (statusObj.getString("on").equals(jsonObject.getString("on"))) {
                        if (messageAlertDialog.isShowing())
                            messageProgressDialog.dismissProgress();

                        action = -1;


                    }
                    break;
                case 2:
                    Loggers.error("updateLatestStatus=2="+statusObj.getInt("bri")+ "==" + jsonObject.getInt("bri"));
                    if(statusObj.getInt("bri") == jsonObject.getInt("bri")) {

                        if (messageAlertDialog.isShowing())
                            messageProgressDialog.dismissProgress();

                        action = -1;

                    }
                    break;
                default:
                    Loggers.error("updateLatestStatus=3=default");
                    if (messageAlertDialog.isShowing())
                        messageProgressDialog.dismissProgress();

                    action = -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the event's action code for updateLatestStatus. When the event failed, an on/off
     * event flips the switch back and a brightness event puts the slider back to lastSeek, both
     * with listeners detached; other codes revert nothing. The progress dialog is dismissed in
     * every case.
     */
    @Override
    public void eventStatus(int action, boolean status) {
        this.action = action;
        if (!status) {
            switch (action) {
                case 1:
                    onOffButton.setOnCheckedChangeListener(null);
                    onOffButton.setChecked(!onOffButton.isChecked());
                    onOffButton.setOnCheckedChangeListener(this);
                    break;

                case 2:
                    seekBar.setOnSeekBarChangeListener(null);
                    seekBar.setProgress(lastSeek);
                    seekBar.setOnSeekBarChangeListener(this);
                    break;
            }
        }

        messageProgressDialog.dismissProgress();
    }


    /**
     * Devices reported as SonosDeviceInfo are ignored on this screen.
     */
    @Override
    public void onDeviceDiscovered(SonosDeviceInfo model) {

    }

    /**
     * Looping from the end lets remove(i) run without skipping entries; for example, list [A, B]
     * and a model whose id equals A's ignoring case becomes [B, model].
     */
    @Override
    public void onPhilipsDeviceDescovey(BridgeModel model) {
        // Every found bridge is kept; a bridge found again replaces its earlier entry.
        for (int i = PhpBridgeData.size() - 1; i >= 0; i--)
            if (PhpBridgeData.get(i).getId().equalsIgnoreCase(model.getId()))
                PhpBridgeData.remove(i);
        PhpBridgeData.add(model);
    }

    /**
     * Called from LightState's worker thread, so the progress dialog and the event task start on
     * the UI thread. The task receives the inherited boneid, the action code and the body as a
     * string, with this activity passed as both context and listener.
     */
    public void sendEvent(int action, JSONObject body) {
        runOnUiThread(() -> {

            messageProgressDialog.showProgress(getResources().getString(R.string.applying_cheange));
            SendEventPhilipsAsyncTask sendEventPhilipsAsyncTask = new SendEventPhilipsAsyncTask(GroupLightControl.this, GroupLightControl.this, boneid, action, body.toString());
            sendEventPhilipsAsyncTask.execute();
        });
    }
}
