/*
 * Shows whether each of a sensor's two inputs is open or closed, and when its last event happened.
 * It keeps the screen in step with the JSON status object statusObj, which it inherits from
 * BaseStatusActivity along with categoryid, devicename, roomName, boneid and bOneTCPClient.
 * onResume reads the stored state, updateLatestStatus merges a pushed JSON update into it, and
 * onResponse parses raw hub frames. updateUI turns a 1/0 status and an input number "1" or "2"
 * into text, an image and a Boolean tag, while updateData writes the event time.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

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

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONObject;

public class UniversalSensorStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    /**
     * Both are constant variables because they are final and set from literals, so updateUI can
     * use them as case labels.
     */
    private final String loadSwitchOne = "1";
    private final String loadSwitchTwo = "2";

    @BindView(R.id.imgSwitchTwoStatus)
    ImageView imgSwitchTwoStatus;
    @BindView(R.id.imgSwitchOneStatus)
    ImageView imgSwitchOneStatus;
    @BindView(R.id.txtSwitchTwoStatus)
    TextView txtSwitchTwoStatus;
    @BindView(R.id.txtSwitchOneStatus)
    TextView txtSwitchOneStatus;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtConfig)
    TextView txtConfig;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;
    /**
     * Built in onCreate with its cancel button hidden.
     */
    private MessageAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_sensor_status);
        // Has to run after setContentView so that the bound views exist; every annotated view
        // field stays null until then.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);

        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(typeface, Typeface.BOLD);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        alertDialog = new MessageAlertDialog(UniversalSensorStatusActivity.this);
        alertDialog.setCancelButtonVisibility(View.GONE);

        // Registers this screen as the connection listener, so that onResponse receives the hub's
        // replies.
        bOneTCPClient.setConnectionListener(this);

        txtSwitchTwoStatus.setTypeface(typeface, Typeface.BOLD);
        txtSwitchOneStatus.setTypeface(typeface, Typeface.BOLD);
        txtEventTime.setTypeface(typeface);
        txtDeviceLocation.setTypeface(typeface);
        txtSubTitle.setTypeface(typeface);

        txtDeviceLocation.setText(roomName);
        txtConfig.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {

        refreshValues();
    }

    /**
     * Any menu item, including the home/up arrow, closes the screen.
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

        // Both default to 0 (closed), so a category that no case matches shows both inputs as
        // closed.
        int switchOneStatus = 0;
        int switchTwoStatus = 0;
        switch (categoryid) {
            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                // optString gives an empty string for a missing key, so a missing value, or
                // anything other than exactly "OPEN", counts as closed.
                switchOneStatus = statusObj.optString("input_one_status").equals("OPEN") ? 1 : 0;
                switchTwoStatus = statusObj.optString("input_two_status").equals("OPEN") ? 1 : 0;
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
        }
        imgSwitchOneStatus.setTag(switchOneStatus == 1);
        imgSwitchTwoStatus.setTag(switchTwoStatus == 1);
        updateUI(switchOneStatus, loadSwitchOne);
        updateUI(switchTwoStatus, loadSwitchTwo);
    }

    @Override
    public void updateLatestStatus(JSONObject object, String timeStamp) {
        // An empty update changes nothing, and the event time is left as it was.
        if (object.length() == 0) {
            return;
        }
        Iterator<String> keys = object.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            Object stat = object.opt(key);
            // Only Boolean, String, Integer and Double values are copied into statusObj. Nested
            // objects, arrays, JSON nulls and other number types are skipped.
            if (stat instanceof Boolean) {
                statusObj.put(key, object.optBoolean(key));
            } else if (stat instanceof String) {
                statusObj.put(key, object.optString(key));
            } else if (stat instanceof Integer) {
                statusObj.put(key, object.optInt(key));
            } else if (stat instanceof Double) {
                statusObj.put(key, object.optDouble(key));
            }
        }
        // The time shown comes from the timeStamp passed in, not from any time_stamp key in
        // statusObj.
        updateData(statusObj, timeStamp);
        String statusOne = "";
        String statusTwo = "";

        // Reads from the incoming update rather than the merged statusObj. An input missing from
        // this update keeps its current display; for example, {"input_one_status":"OPEN"} changes
        // only input one.
        switch (categoryid) {
            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                statusOne = object.optString("input_one_status");
                statusTwo = object.optString("input_two_status");
                break;
        }
        // An empty string means the key was absent, so that input's display is left unchanged.
        if (!statusOne.isEmpty()) {
            boolean onOff = statusOne.equals("OPEN") ? true : false;
            updateUI(onOff ? 1 : 0, "1");
        }
        if (!statusTwo.isEmpty()) {
            boolean onOff = statusTwo.equals("OPEN") ? true : false;
            updateUI(onOff ? 1 : 0, "2");
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }


    /**
     * Only checks whether the object has any keys; the text shown is the label resource with
     * time_stamp appended directly after it.
     */
    public void updateData(JSONObject tempSun, String time_stamp) {
        if (tempSun.length() == 0) {
            return;
        }

        String dateTime = getResources().getString(R.string.str_last_event_occured) + time_stamp;
        txtEventTime.setText(dateTime);
    }

    @Override
    public void failed(JSONObject json) {
        // Passes straight to the interface's default handling.
        GetLatestStatusListener.super.failed(json);
    }


    /**
     * Parses only the first string in the array, and only frames for this device with status code
     * "20" change state.
     */
    @Override
    public void onResponse(String[] hexResponse) {
        if (hexResponse == null) {
            return;
        }
        try {
            String data = hexResponse[0];
            // Everything from the first '#' onward is dropped before the frame is parsed.
            if (data.contains("#")) {
                data = data.split("#")[0];
            }
            String response = data;
            // The product code follows the two-character status code and the hub id
            String productCode = response.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);
            if (productCode == null) {
                return;
            }
            if (productCode.equalsIgnoreCase("ZDC") || productCode.equalsIgnoreCase("ZGI")) {
                // The four characters after the product code are the device id; it has to equal
                // boneid, otherwise the frame belongs to another device and is ignored.
                String id = response.substring(response.indexOf(productCode) + 3, response.indexOf(productCode) + 7);
                String statusCode = response.substring(0, 2);
                if (statusCode.equals("20") && id.equals(boneid)) {
                    switch (productCode) {
                        case "ZDC":
                            // The command is the pair of characters just before the last two. For
                            // example, a frame ending in "0711" gives command "07", input "1" and
                            // state 1, so input one is OPEN; one ending in "0720" gives input two,
                            // CLOSE.
                            String command = response.substring(response.length() - 4, response.length() - 2);
                            switch (command.toUpperCase()) {
                                case "07":
                                    String input = response.substring(response.length() - 2, response.length() - 1);
                                    if (input.equalsIgnoreCase("1")) {
                                        // A state digit of 0 is stored as CLOSE and any other
                                        // digit as OPEN. A non-digit throws, and the catch below
                                        // drops the frame.
                                        int status = Integer.parseInt(response.substring(response.length() - 1));
                                        statusObj.put("input_one_status",status == 0 ? "CLOSE" : "OPEN");
                                        updateUI(status, loadSwitchOne);
                                    } else if (input.equalsIgnoreCase("2")) {
                                        int status = Integer.parseInt(response.substring(response.length() - 1));
                                        statusObj.put("input_two_status",status == 0 ? "CLOSE" : "OPEN");
                                        updateUI(status, loadSwitchTwo);
                                    }
                                    // Set from the device clock for every "07" frame, even when
                                    // the input number is neither 1 nor 2.
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                            }
                            break;
                        case "ZGI":
                            // Input one is open only when the two hex characters at this offset
                            // equal FF. Input two, read further along, is open for any nonzero
                            // value. This branch changes only statusObj; the images and texts pick
                            // it up on the next onResume.
                            int inputOneStatus = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 19, Hub.getSelectedHubId().length() + 21)) == 0xFF ? 1 : 0;
                            statusObj.put("input_one_status",inputOneStatus == 0 ? "CLOSE" : "OPEN");
                            inputOneStatus = Utils.hex2decimal(response.substring(Hub.getSelectedHubId().length() + 100, Hub.getSelectedHubId().length() + 102));
                            statusObj.put("input_two_status",inputOneStatus == 0 ? "CLOSE" : "OPEN");
                            break;
                    }
                    // Runs for every matching ZDC or ZGI frame and uses the stored time_stamp,
                    // which the ZGI branch does not refresh.
                    updateData(statusObj, statusObj.optString("time_stamp"));
                }
            }

        } catch (Exception e) {
            // Any failure, such as a frame too short for one of the substring offsets, is printed
            // and the frame is ignored.
            e.printStackTrace();
        }
    }

    /**
     * A status of 1 means open and any other value means closed. A loadNumber other than "1" or
     * "2" changes nothing. Each image's tag holds the open flag as a Boolean.
     */
    private void updateUI(int status, String loadNumber) {
        switch (loadNumber) {
            case loadSwitchOne:
                if (status == 1) {
                    txtSwitchOneStatus.setText(R.string.input_one_open);
                    imgSwitchOneStatus.setImageResource(R.drawable.bg_image_open_small);
                    imgSwitchOneStatus.setTag(true);
                } else {
                    txtSwitchOneStatus.setText(R.string.input_one_close);
                    imgSwitchOneStatus.setImageResource(R.drawable.bg_image_close_small);
                    imgSwitchOneStatus.setTag(false);
                }
                break;
            case loadSwitchTwo:
                if (status == 1) {
                    txtSwitchTwoStatus.setText(R.string.input_two_open);
                    imgSwitchTwoStatus.setImageResource(R.drawable.bg_image_open_small);
                    imgSwitchTwoStatus.setTag(true);
                } else {
                    txtSwitchTwoStatus.setText(R.string.input_two_close);
                    imgSwitchTwoStatus.setImageResource(R.drawable.bg_image_close_small);
                    imgSwitchTwoStatus.setTag(false);
                }
                break;
        }

    }

    /**
     * Required by SendEventTaskListener; it takes no action on this screen.
     */
    @Override
    public void onSendEventSuccess(Boolean result, String eventName) {

    }

    /**
     * A failed connection is not reported to the user here.
     */
    @Override
    public void onConnectionFailed(Exception exception) {

    }

    /**
     * Sent commands need no follow-up on this screen.
     */
    @Override
    public void onCommandSent(ByteBuffer byteArray, String tcpReceiverPort) {

    }
}
