/*
 * Shows the state of an Insteon flood, door or motion sensor, fetched from the house's Stream
 * endpoint. onCreate sets up the toolbar, paints the clear state and starts an
 * InsteonExecutionTask tagged "getSensoreState"; the refresh icon repeats that request behind a
 * progress dialog. onResponse splits the reply on "data", parses a JSON object from each piece,
 * and hands the status of the piece whose id matches this device to updateUI. updateUI chooses
 * image and text by category, stamps the current time, stores the text in insteonDeviceInfo and
 * calls setDeviceStatus. onDestroy writes the status record to the database.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.InsteonExecutionTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InsteonSensoreStatusActivity extends InsteonSwitchBaseStatusActivity {
    @BindView(R.id.imgDeviceStatus)
    ImageView imgDeviceStatus;
    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;
    @BindView(R.id.txtSensorStatus)
    TextView txtSensorStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.imgRefresh)
    ImageView imgrefresh;
    @BindView(R.id.layoutMyRoutines)
    LinearLayout layoutMyRoutines;
    @BindView(R.id.txtBatteryInfo)
    TextView txtBatteryInfo;

    @OnClick(R.id.imgRefresh)
    public void ImageRefresh() {
        // The dialog is dismissed at the start of onResponse, including when the response is null.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        // Same request as in onCreate; the "getSensoreState" tag is what onResponse matches,
        // ignoring case.
        new InsteonExecutionTask(this, "/houses/" + insteonHub.getHouseId() +
                "/Stream", insteonHub.getAccess_token(), "getSensoreState").execute();
    }

    /**
     * Created in onCreate, so ImageRefresh and onResponse rely on onCreate having run first.
     */
    private MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_status);
        // Binding must follow setContentView because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        Toolbar tooluBar = (Toolbar) findViewById(R.id.toolbar);
        TextView textView = (TextView) tooluBar.findViewById(R.id.txtTitle);
        textView.setAllCaps(false);
        textView.setText(devicename);
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        textView.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(tooluBar);

        // setSupportActionBar must come first so this action bar is the toolbar; its own title is
        // blanked so only txtTitle shows the device name.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        textView.setTypeface(tf);
        messageProgressDialog = new MessageProgressDialog(this);
        txtSensorLocation.setText(roomName);
        layoutMyRoutines.setVisibility(View.GONE);
        // Paints the clear ("off") state before the first response arrives. updateUI does not use
        // the second argument.
        updateUI("off", "timestamp");
        // Initial fetch; the result arrives later through onResponse.
        new InsteonExecutionTask(this, "/houses/" + insteonHub.getHouseId() +
                "/Stream", insteonHub.getAccess_token(), "getSensoreState").execute();
    }

    private void updateUI(String status, String time) {
        // The shown time is when this method runs, not a time taken from the response, so the call
        // in onCreate stamps the moment the screen opens.
        Date c = new Date();
        String timestamp = "LAST EVENT OCCURRED: " + new SimpleDateFormat("MM/dd/yyyy;HH:mm:ss",
                Locale.getDefault()).format(c);
        // A category with no matching case leaves the screen and insteonDeviceInfo unchanged.
        switch (catogoryId) {
            // flood sensor
            case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
                // The match is case-sensitive: any status other than exactly "on", including "off"
                // or "ON", shows the clear state.
                if (status.equals("on")) {
                    imgDeviceStatus.setImageResource(R.drawable.flooddetected);
                    txtSensorStatus.setText(getResources().getString(R.string.flood_detected));
                    txtEventTime.setText(timestamp);
                    insteonDeviceInfo.setStatus(getResources().getString(R.string.flood_detected));
                    setDeviceStatus(boneId, catogoryId);
                } else {
                    imgDeviceStatus.setImageResource(R.drawable.icon_flood);
                    txtSensorStatus.setText(getResources().getString(R.string.everything_is_ok));
                    insteonDeviceInfo.setStatus(getResources().getString(R.string.everything_is_ok));
                    txtEventTime.setText(timestamp);
                    setDeviceStatus(boneId, catogoryId);
                }
                break;
            // door sensors
            case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
            case "5a2de310-5489-4d12-ba79-8b4d2e782664":
                if (status.equals("on")) {
                    imgDeviceStatus.setImageResource(R.drawable.bg_door_open);
                    txtSensorStatus.setText(getResources().getString(R.string.door_open));
                    txtEventTime.setText(timestamp);
                    insteonDeviceInfo.setStatus(getResources().getString(R.string.door_open));
                    setDeviceStatus(boneId, catogoryId);
                } else {
                    imgDeviceStatus.setImageResource(R.drawable.bg_door_close);
                    txtSensorStatus.setText(getResources().getString(R.string.door_close));
                    txtEventTime.setText(timestamp);
                    insteonDeviceInfo.setStatus(getResources().getString(R.string.door_close));
                    setDeviceStatus(boneId, catogoryId);
                }
                break;
            // motion sensor
            case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
                if (status.equals("on")) {
                    imgDeviceStatus.setImageResource(R.drawable.bg_motion_detect);
                    txtSensorStatus.setText(getResources().getString(R.string.motion_detected));
                    txtEventTime.setText(timestamp);
                    insteonDeviceInfo.setStatus(getResources().getString(R.string.motion_detected));
                    setDeviceStatus(boneId, catogoryId);
                } else {
                    imgDeviceStatus.setImageResource(R.drawable.bg_no_motion);
                    txtSensorStatus.setText(getResources().getString(R.string.no_motion));
                    txtEventTime.setText(timestamp);
                    insteonDeviceInfo.setStatus(getResources().getString(R.string.no_motion));
                    setDeviceStatus(boneId, catogoryId);
                }
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, closes the screen.
        finish();
        return true;
    }

    @OnClick(R.id.layoutSensoreButton)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and saves requestObj under boneId in tableName through
        // bOneDBHelper.
        bOneDBHelper.insertDeviceStatus(tableName, boneId, requestObj);
    }

    public void onResponse(String APIType, String response) throws IOException {
        // Dismissed before the null check, so a null response does not leave the dialog showing.
        if (messageProgressDialog.isShowing())
            messageProgressDialog.dismissProgress();
        if (response == null)
            return;
        if (APIType.equalsIgnoreCase("getSensoreState")) {
            // getBytes and the reader in convertStreamToString both use the platform default
            // charset.
            InputStream is = new ByteArrayInputStream(response.getBytes());
            String responseString = convertStreamToString(is);
            // Piece 0 is whatever precedes the first "data", so the loop starts at 1. For "x data
            // {a} data {b}" it visits the two pieces after each "data".
            String[] listarray = responseString.split("data");

            for (int i = 1; i < listarray.length; i++) {
                String string = listarray[i];
                try {
                    // Takes text from one character before the first '{' through the first '}'. A
                    // nested object therefore ends early and fails to parse. If a piece has no
                    // '{', the start is -2 and substring throws. Both exceptions are caught below,
                    // so that piece is skipped.
                    String json = string.substring(string.indexOf('{') - 1,
                            (string.indexOf("}")) + 1);
                    JSONObject jsonObject = new JSONObject(json);
                    // Pieces for other devices are ignored; if several pieces match, the last one
                    // decides what the screen shows.
                    if (jsonObject.getString("device_insteon_id")
                            .equals(insteonDeviceInfo.getInsteonId())) {
                        String status = jsonObject.getString("status");
                        Loggers.error("InsteonSensoreStatus" + status);
                        // getString never returns null, so updateUI's equals call always gets a
                        // string.
                        updateUI(status, "");
                    }
                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String convertStreamToString(InputStream is) {
        // Every line, including the last, is followed by '\n', so the result ends in a newline
        // unless the input is empty.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
