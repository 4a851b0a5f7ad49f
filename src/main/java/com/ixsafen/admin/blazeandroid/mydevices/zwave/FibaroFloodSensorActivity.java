/*
 * Shows a flood sensor's state, battery level and last event time, all kept in statusObj and
 * refreshed from two feeds: merged JSON updates in updateLatestStatus and raw hub messages in
 * onResponse. Both feeds write into statusObj first. Then updateUI redraws the flood image and
 * text, and updateData redraws the time and battery. onResume draws from whatever statusObj holds
 * at that point. For sensors not flagged isBoneFloodSensor, a flood display goes back to the
 * normal view after five seconds through a Timer, which onDestroy cancels.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Sensor;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class FibaroFloodSensorActivity extends BaseStatusActivity implements GetLatestStatusListener {

    private static final String TAG = FibaroFloodSensorActivity.class.getSimpleName() + ":-:";
    @BindView(R.id.imgDeviceStatus)
    ImageView deviceImg;

    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtBattery)
    TextView txtBatteryStatus;
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatterInfo;

    /**
     * Holds the one pending reset, or null when none is scheduled; updateUI cancels any old timer
     * before starting a new one, so at most one is alive.
     */
    private Timer timer;
    /**
     * Read from the intent in onCreate, which runs before the first updateUI in onResume. When
     * true, a flood display stays until a new status arrives instead of being reset by the timer.
     */
    boolean isBoneFloodSensor=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fibaro_flood_sensor);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(devicename);
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(typeface, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        txtSensorStatus.setTypeface(typeface, Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtBatteryStatus.setTypeface(typeface, Typeface.BOLD);
        txtSensorLocation.setTypeface(typeface);
        txtSubTitle.setTypeface(typeface);
        txtBatterInfo.setTypeface(typeface);

        txtSensorLocation.setText(roomName);

        isBoneFloodSensor = getIntent().getBooleanExtra("isBoneFloodSensor",false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the time stamp cached in statusObj; a missing key gives an empty string, so the
        // label then shows only its prefix.
        updateData(statusObj,statusObj.optString(Sensor.FibaroFloodSensorKeys.TIME_STAMP));

        // Only EVERYTHING IS OK, in any letter case, maps to 0. Any other value selects the flood
        // view, including an empty one when no status is stored, and for a non-Bone sensor this
        // also starts the reset timer.
        updateUI(statusObj.optString(Sensor.FibaroFloodSensorKeys.STATUS).equalsIgnoreCase("EVERYTHING IS OK")?0:1);


    }

    @Override
    protected void onDestroy() {
        // Stops a pending reset so its task does not post updateUI onto an activity being
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home-as-up arrow, closes the screen.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }
    @OnClick(R.id.imgSettings)
    public void onSettingsClick()
    {
        onSettingButtonClicked();
    }
    /**
     * When battery_status is present and non-empty it must parse as a number, because
     * Float.valueOf throws NumberFormatException otherwise.
     */
    public void updateData(JSONObject jsonObject,String timeStamp)
    {
        String txtStatus = jsonObject.optString(Sensor.FibaroFloodSensorKeys.STATUS);

        String txtTime = timeStamp;
        txtEventTime.setText(getResources().getString(R.string.str_last_event_occured) + txtTime);

        if (jsonObject.optString("battery_status").isEmpty())
            txtBatteryStatus.setText("- -");
        else {
            if (jsonObject.has("battery_status")) {
                int batterStatus = BOneCore.intRound(Float.valueOf(jsonObject.optString("battery_status")));
                // After rounding by BOneCore.intRound, readings of 250 or more show the
                // low-battery text, 101 to 249 are capped at 100, and lower values are shown as
                // they are. For example, 120 is shown as 100 followed by the percent sign.
                if (batterStatus >= 250)
                    txtBatteryStatus.setText(getResources().getString(R.string.battery_low));

                else if (batterStatus > 100)
                    txtBatteryStatus.setText(100 + getResources().getString(R.string.percent_sign));
                else
                    txtBatteryStatus.setText(batterStatus + getResources().getString(R.string.percent_sign));
            } else
                txtBatteryStatus.setText("- -");

        }
        // For a flood, computes the seconds since timeStamp: it parses timeStamp as MM/dd/yy
        // HH:mm:ss and subtracts it from Utils.getTimeStamp() parsed through dateFormat. A stamp
        // 90 seconds before now gives 90, and the result only goes to the log.
        if (txtStatus.equals("FLOOD DETECTED")) {
            long triggeredTimeStamp = 0;

            try {
                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");

                java.util.Date dt = format.parse(timeStamp);

                triggeredTimeStamp = (dateFormat.parse(Utils.getTimeStamp()).getTime() - dt.getTime()) / 1000;
                Loggers.error("flood sensor triggeredTimeStamp==" + triggeredTimeStamp+"=="+txtStatus);


            } catch (ParseException e) {
                // A time stamp in another format, or an empty one, lands here, and the elapsed
                // time is logged as 0.
                e.printStackTrace();

                Loggers.error("flood sensor triggeredTimeStamp" + "=e=" + triggeredTimeStamp);

            }
        }
    }

    private void updateUI(int status) {
        // Any earlier reset is cancelled first, so each new flood report restarts the five-second
        // window and a no-flood report stops it.
        if(!isBoneFloodSensor)
            cancelTimer();
        if (status == 1) {
            deviceImg.setImageResource(R.drawable.flooddetected);
            txtSensorStatus.setText("FLOOD DETECTED");
            if(!isBoneFloodSensor)
                startTimer();
        } else {
            deviceImg.setImageResource(R.drawable.noflood);
            txtSensorStatus.setText("EVERYTHING IS OK");
        }
    }

    // Resets the flood state shown on screen after five seconds
    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's own thread, so the reset is posted to the UI
                // thread before any view is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI(0);
                    }
                });
            }
        };
        // One-shot schedule: the task runs once after 5000 ms and does not repeat.
        timer.schedule(timerTask, 5000L);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets later calls see that no reset is pending.
            timer = null;
        }
    }
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String triggeredTime) {
        // An empty update changes nothing, not even the time label.
        if (jsonObject.length() == 0)
            return;
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object o = jsonObject.opt(key);

            // Copies each key into statusObj, overwriting older values. Values of any other type,
            // such as Long, nested objects or JSON null, are skipped.
            if (o instanceof Boolean)
                statusObj.put(key, jsonObject.optBoolean(key));
            else if (o instanceof String)
                statusObj.put(key, jsonObject.optString(key));
            else if (o instanceof Integer)
                statusObj.put(key, jsonObject.optInt(key));
            else if (o instanceof Double)
                statusObj.put(key, jsonObject.optDouble(key));


        }

        String status = jsonObject.optString(Sensor.FibaroFloodSensorKeys.STATUS);
        // An update without a status keeps the current image and text, but the time and battery
        // are still refreshed below.
        if (!status.isEmpty())
            updateUI(status.equals("FLOOD DETECTED") ? 1 : 0);

        updateData(statusObj, triggeredTime);

    }


    @Override
    public void onResponse(String[] response) {

        if(response==null)
            return;
        // Only the first string is read, and everything from the first # onward is dropped.
        String valuesInString = response[0];

        if (valuesInString.contains("#")) {
            String[] msg_arr = valuesInString.split("#");
            valuesInString = msg_arr[0];
        }


        // A message too short to hold the type code or the device id is ignored.
        if (valuesInString.length() < Hub.getSelectedHubId().length() + 5) return;
        // Messages are read as 20, then the selected hub id, a three-letter type and a
        // four-character device id. For example, with hub id H1 (length 2), the message
        // 20H1ZST00121 gives type ZST from index 4 to 7 and device id 0012 from 7 to 11.
        String boneType = valuesInString.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

        String deviceID = "";
        if (boneType == null)
            return;


        // Only ZST, ZBR and ZGI messages are handled. The device id is taken right after the first
        // occurrence of the type text, and a message too short to hold it is ignored.
        if (boneType.equalsIgnoreCase("ZST")||boneType.equalsIgnoreCase("ZBR")||boneType.equalsIgnoreCase("ZGI")) {
            int index = 0;
            index = valuesInString.indexOf(boneType);
            if (valuesInString.length() < index + 7) return;

            String deviceIDArr = valuesInString.substring(index + 3, index + 7);

            deviceID = deviceIDArr;

            // Acts only on messages that start with 20 and name this screen's device, boneid.
            if (valuesInString.substring(0, 2).equals("20") && deviceID.equals(boneid)) {

                if (boneType.contains("ZST")) {
                    // The last character must be a digit, or parseInt throws. 0 means no flood and
                    // any other digit means flood, so 20H1ZST00121 reports a flood, and the event
                    // time is set to now.
                    int status = Integer.parseInt(valuesInString.substring(valuesInString.length() - 1));

                    statusObj.put(Sensor.FibaroFloodSensorKeys.STATUS, status == 0 ? "EVERYTHING IS OK" : "FLOOD DETECTED");
                    statusObj.put(Sensor.FibaroFloodSensorKeys.TIME_STAMP, Utils.getTimeStamp());
                    final int finalStatus1 = status;
                    // updateUI touches views, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            updateUI(finalStatus1);

                        }
                    });





                } else if (boneType.contains("ZBR")) {

                    // The battery text runs from fixed index 23 up to, but not including, the last
                    // character, whatever the hub id length, and is stored as a string.
                    String batteryStatus = valuesInString.substring(23, valuesInString.length() - 1);
                    statusObj.put(Sensor.FibaroFloodSensorKeys.BATTERY_STATUS, batteryStatus);

                } else if(boneType.equals("ZGI"))
                {
                    int status = 0;
                    // The two hex characters at hub id length + 19 decide the state: FF (255)
                    // means flood and any other value means no flood. The battery comes from hex
                    // characters 45 and 46 and is stored as an int, which updateData reads back
                    // through optString.
                    if (Utils.hex2decimal(valuesInString.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21)) == 255)
                        status = 1;
                    statusObj.put(Sensor.FibaroFloodSensorKeys.STATUS, status == 0 ? "EVERYTHING IS OK" : "FLOOD DETECTED");
                    int battVal = Utils.hex2decimal(valuesInString.substring(45, 47));
                    statusObj.put(Sensor.FibaroFloodSensorKeys.BATTERY_STATUS, battVal);

                    final int finalStatus = status;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            updateUI(finalStatus);

                        }
                    });
                }


                // Redraws the time and battery for every handled type, using the stored time
                // stamp, which only ZST messages renew.
                updateData(statusObj,statusObj.optString(Sensor.FibaroFloodSensorKeys.TIME_STAMP));


            }


        }


    }

    @Override
    public void failed(JSONObject jsonObject) {
        // Defers to the interface's default failure handling.
        GetLatestStatusListener.super.failed(jsonObject);
    }
}
