/*
 * Shows the state of one thermostat device and lets the user change its system mode, setpoint, fan
 * mode and configuration. Each user action is sent as a ZigBee control packet over the hub's TCP
 * socket when the hub is connected and the socket opens; otherwise it is posted as a cloud event
 * through an async task. Hub replies arrive in onResponse and cloud status arrives in
 * updateLatestStatus. Both write into the inherited statusObj, after which updateData renders the
 * temperatures and updateUI sets the mode-specific controls. The setpoint arrows read
 * set_temperature back from statusObj, so they only produce a command once some status has filled
 * it.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zigbee;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.asynctask.GetOutSideTemp;
import com.ixsafen.admin.blazeandroid.asynctask.SendEventAsyncTask;
import com.ixsafen.admin.blazeandroid.asynctask.SendTemperatureEventAsyncTask;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.GetOutsideTempListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Listens to the TCP client, to event-sending tasks, to latest-status lookups and to the
 * outside-temperature fetch. devicename, roomName, categoryid, statusObj, tempType, boneid,
 * nodeId, pDialog, isConnectedToHome and bOneTCPClient are inherited, not declared here.
 */
public class ZigbeeThermostatStatusActivity extends BaseStatusActivity implements BOneTCPClient.ConnectionListener, SendEventTaskListener, GetLatestStatusListener, GetOutsideTempListener {

    @BindView(R.id.tvMainTemp)
    TextView tvMainTemp;

    @BindView(R.id.txtCurTempInfo)
    TextView txtCurTempInfo;

    @BindView(R.id.txtOutTemp)
    TextView txtOutTemp;

    @BindView(R.id.txtOutTempInfo)
    TextView txtOutTempInfo;


    @BindView(R.id.txtEventTime)
    TextView txtEventTime;

    @BindView(R.id.txtCurTemp)
    TextView txtCurTemp;

    @BindView(R.id.txtSetTemp)
    TextView txtSetTemp;

    @BindView(R.id.btnCool)
    ImageView btnCool;

    @BindView(R.id.btnHeat)
    ImageView btnHeat;

    @BindView(R.id.btnPlus)
    ImageView btnPlus;

    @BindView(R.id.btnPower)
    ImageView btnPower;


    @BindView(R.id.btnMinus)
    ImageView btnMinus;

    @BindView(R.id.btnFanOn)
    ImageView btnFanOn;

    @BindView(R.id.btnFanAuto)
    ImageView btnFanAuto;

    @BindView(R.id.ivTempState)
    ImageView ivTempState;

    @BindView(R.id.llTempState)
    LinearLayout llTempState;

    @BindView(R.id.layoutFan)
    RelativeLayout fanLayout;

    @BindView(R.id.txtSensorLocation)
    TextView txtSensorLocation;

    @BindView(R.id.txtConfig)
    TextView txtConfig;

    /**
     * Control type passed with every ZigBeeSwitchControl packet built in this class, whether the
     * command is for mode, fan or setpoint.
     */
    private final String controlType = "02";
    private final String loadNumber = "01";
    /**
     * Single-button alert used for the no-network and hub-offline messages; onCreate hides its
     * cancel button.
     */
    private MessageAlertDialog messageAlertDialog;
    private BOneControlCommands bOneControlCommands;
    /**
     * Separate from the inherited pDialog. It is opened for up to 30 s by the setpoint arrows and
     * closed either by an early return there or when onResponse receives a temperature report.
     */
    private EmptyProgressDialog emptyProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zigbee_thermostat);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView tvWindowsHeader = (TextView) toolbar.findViewById(R.id.txtTitle);
        tvWindowsHeader.setText(devicename);
        Typeface typeFace = BOneCore.getAppDefaultFont(getApplicationContext());
        tvWindowsHeader.setTypeface(typeFace);

        setSupportActionBar(toolbar);
        tvWindowsHeader.setText(devicename);
        messageAlertDialog = new MessageAlertDialog(this);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        bOneControlCommands = new BOneControlCommands();
        // Registers this activity with the shared TCP client before any button can send through
        // it.
        bOneTCPClient.setConnectionListener(this);
        emptyProgressDialog = new EmptyProgressDialog(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tvMainTemp.setTypeface(typeFace, Typeface.BOLD);
        txtCurTemp.setTypeface(typeFace, Typeface.BOLD);
        txtCurTempInfo.setTypeface(typeFace, Typeface.BOLD);
        txtOutTemp.setTypeface(typeFace, Typeface.BOLD);
        txtOutTempInfo.setTypeface(typeFace, Typeface.BOLD);

        txtConfig.setTypeface(typeFace);

        txtEventTime.setTypeface(typeFace);
        txtSetTemp.setTypeface(typeFace, Typeface.BOLD);
        // Starts in an OFF look with no plus/minus buttons, so the setpoint cannot be nudged
        // before a real mode is known. The 5 s progress dialog covers the wait for the first
        // status.
        ivTempState.setVisibility(View.INVISIBLE);
        llTempState.setVisibility(View.INVISIBLE);
        tvMainTemp.setVisibility(View.VISIBLE);
        tvMainTemp.setText(R.string.off);
        txtCurTemp.setText("");
        btnPlus.setVisibility(View.GONE);
        btnMinus.setVisibility(View.GONE);
        pDialog.showProgressDialog(5000);

        txtOutTemp.setTypeface(typeFace, Typeface.BOLD);
        txtOutTempInfo.setTypeface(typeFace);
        txtCurTemp.setTypeface(typeFace, Typeface.BOLD);

        txtSensorLocation.setTypeface(typeFace);
        txtSensorLocation.setText(roomName);

        // The fan row is hidden only for the f45afd43 category; every other category shows it. The
        // same id selects the first parser branch in onResponse and the only branch in onResume.
        if (categoryid.equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
            fanLayout.setVisibility(View.GONE);
        } else {
            fanLayout.setVisibility(View.VISIBLE);
        }

        // Constructed with this activity as its listener; the result comes back through
        // getOutsideCurrentTemp.
        new GetOutSideTemp(this);

    }

    /**
     * Raises the setpoint by one step and sends it. set_temperature holds three digits with an
     * implied decimal point, so "220" means 22.0. Example in Celsius mode: "220" becomes 22.0,
     * then 22.5, then the string "22.5", then "225", padded to "2250"; in COOL the command is "01"
     * + "021" + "2250".
     */
    @OnClick(R.id.ivRightArrow)
    public void ivRightArrowClick() {
        // The dialog is shown only when isConnectedToHome, but the early returns below cancel it
        // either way.
        if (isConnectedToHome) {
            emptyProgressDialog.showProgressDialog(30000);
        }

        String mode = "";
        String temp = "";
        // An empty value, or one shorter than three characters, makes substring throw, and the
        // catch below abandons the click without sending anything.
        String curTemp = statusObj.optString("set_temperature");

        try {
            // The first two characters become the whole part and the third becomes the tenth; any
            // characters after the third are ignored.
            String tempval = curTemp.substring(0, 2) + "." + curTemp.substring(2, 3);

            // In non-Celsius mode the first sum is discarded and 0.25 is added to the same base
            // instead, so "222" gives 22.45.
            double tempInt = Double.parseDouble(tempval) + 0.5;
            if (!tempType.equalsIgnoreCase("C"))
                tempInt = Double.parseDouble(tempval) + 0.25;
            // Values under 10 get a leading zero so the digit string keeps two integer digits: 9.5
            // becomes "09.5" and later "0950". Results above 30 are refused and nothing is sent.
            if (tempInt < 10) {
                temp = "0" + tempInt;
            } else if (tempInt > 30) {
                emptyProgressDialog.cancelProgressDialog();
                return;
            } else {
                temp = tempInt + "";
            }
        } catch (Exception e) {
            emptyProgressDialog.cancelProgressDialog();
            return;
        }
        // Any mode other than COOL or HEAT leaves mode empty, so the command is just "01" followed
        // by the digits.
        if (statusObj.optString("set_mode").equalsIgnoreCase("COOL")) {
            mode = "021";
        } else if (statusObj.optString("set_mode").equalsIgnoreCase("HEAT")) {
            mode = "022";
        }

        String ftemp = "";
        if (!tempType.equalsIgnoreCase("C")) {
            ftemp = "" + BOneCore.celsiusToFahrenheit(Double.valueOf(temp));

            if (ftemp.length() > 4)
                ftemp = ftemp.substring(0, 4);
        }

        // Drops the decimal point: "22.25" becomes "2225" and "22.5" becomes "225". A double
        // concatenated into a string in this range always contains a point, so this branch runs
        // for every value that reaches it.
        try {
            if (temp.contains(".")) {
                String[] split1 = temp.split("\\.");
                temp = split1[0] + split1[1];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Pads three-digit results to four, so "225" becomes "2250"; four-digit quarter-step
        // results such as "2225" pass unchanged.
        if (temp.length() < 4) {
            temp = temp + "0";
        }
        // The same digit string goes into the hub packet and, when the hub path is unavailable,
        // becomes the set_temperature cloud value, sent alongside the current set_mode.
        onTemperatureControl("01" + mode + temp, "set_mode", statusObj.optString("set_mode"), "set_temperature", "" + temp);
    }

    /**
     * Mirror of ivRightArrowClick that lowers the setpoint by 0.5 in Celsius mode or 0.25
     * otherwise. There is no upper cap here. The lower limits are 14 while in COOL and 7 in any
     * mode, and a result below either closes the dialog and sends nothing.
     */
    @OnClick(R.id.ivLeftArrow)
    public void ivLeftArrowClick() {
        if (isConnectedToHome) {
            emptyProgressDialog.showProgressDialog(30000);
        }

        String mode = "";
        String temp = "";
        String curTemp = statusObj.optString("set_temperature");

        try {
            String tempval = curTemp.substring(0, 2) + "." + curTemp.substring(2, 3);

            double tempInt = Double.parseDouble(tempval) - 0.5;

            if (!tempType.equalsIgnoreCase("C"))
                tempInt = Double.parseDouble(tempval) - 0.25;

            // The COOL floor is checked first. For example, in COOL "140" gives 13.5, which is
            // below 14, so the click is dropped.
            if (statusObj.optString("set_mode").equalsIgnoreCase("COOL")) {
                if (tempInt < 14) {
                    emptyProgressDialog.cancelProgressDialog();
                    return;
                }
            }

            // Between 7 and 10 the value gets a leading zero, so 8.5 becomes "08.5" and finally
            // "0850".
            if (tempInt < 10) {
                if (tempInt < 7) {
                    emptyProgressDialog.cancelProgressDialog();
                    return;
                }
                temp = "0" + tempInt;
            } else {
                temp = tempInt + "";
            }
        } catch (Exception e) {
            emptyProgressDialog.cancelProgressDialog();
            return;
        }
        if (statusObj.optString("set_mode").equalsIgnoreCase("COOL")) {
            mode = "021";
        } else if (statusObj.optString("set_mode").equalsIgnoreCase("HEAT")) {
            mode = "022";
        }

        String ftemp = "";
        if (!tempType.equalsIgnoreCase("C")) {
            ftemp = "" + BOneCore.celsiusToFahrenheit(Double.valueOf(temp));

            if (ftemp.length() > 4)
                ftemp = ftemp.substring(0, 4);
        }

        try {
            if (temp.contains(".")) {
                String[] split1 = temp.split("\\.");
                temp = split1[0] + split1[1];
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (temp.length() < 4) {
            temp = temp + "0";
        }
        onTemperatureControl("01" + mode + temp, "set_mode", statusObj.optString("set_mode"), "set_temperature", "" + temp);
    }

    /**
     * The three mode buttons share onClickListener. Each passes the hub command digits and the
     * set_mode value used for the cloud fallback. The screen is not changed here; it follows the
     * reply in onResponse or the next status.
     */
    @OnClick(R.id.tvOff)
    public void tvOffClick() {
        onClickListener("01010", "set_mode", "OFF");
    }

    @OnClick(R.id.tvCool)
    public void tvCoolClick() {
        onClickListener("01013", "set_mode", "COOL");
    }

    @OnClick(R.id.tvHeat)
    public void tvHeatClick() {
        onClickListener("01014", "set_mode", "HEAT");
    }

    /**
     * The fan icons switch to the chosen state before the command is sent, so the screen shows the
     * selection whether or not sending succeeds.
     */
    @OnClick(R.id.tvFanAuto)
    public void onTvFanAutoClick() {
        btnFanAuto.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_auto_selected));
        btnFanOn.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_on_disable));
        // Only the e77961fa category gets hub command digits. Every other category passes an empty
        // command string, while the cloud fallback still carries fan_mode AUTO.
        onClickListener(categoryid.equals("e77961fa-0dbc-477f-835a-182bfa379520") ? "01035" : "", "fan_mode", "AUTO");
    }

    @OnClick(R.id.tvFanOn)
    public void onTvFanOnClick() {
        btnFanAuto.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_auto_disable));
        btnFanOn.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_on_selected));
        onClickListener(categoryid.equals("e77961fa-0dbc-477f-835a-182bfa379520") ? "01034" : "", "fan_mode", "ON");
    }

    /**
     * With the hub connected, sends the configuration command, holds the progress dialog for 15 s,
     * then asks the device for information with the "07020" code. Without a hub connection it
     * posts a set_config cloud event instead, which sendEventToCloud covers with a 12 s dialog.
     */
    @OnClick(R.id.txtConfig)
    public void onConfigClick() {
        if (Hub.isConnected()) {
            pDialog.showProgressDialog();
            configurationZigbeeDevice("01", "0201");

            // The no-argument Handler posts to the looper of the thread running this click
            // handler. The dialog is cancelled before the follow-up request is issued.
            new Handler().postDelayed(() -> {
                pDialog.cancelProgressDialog();
                getZigbeeDeviceInfo("01", "07020");
            }, 15000);
        } else {
            sendEventToCloud("set_config", "0201");
        }
    }

    @OnClick(R.id.btnRight)
    public void onSettingsTopClick() {
        onSettingButtonClicked();
    }

    /**
     * Sends a mode or fan command, checking three cases in order. With no network it shows an
     * alert and sends nothing. With a connected hub whose socket opens, it sends the binary ZigBee
     * packet. Otherwise it falls back to a cloud event with eventName and eventValue.
     */
    private void onClickListener(String controlCommand, String eventName, String eventValue) {
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(socketOpenStatus -> {
                    // A status of 1 is the only value treated as an open socket; any other value
                    // takes the cloud path from inside the callback.
                    if (socketOpenStatus == 1) {
                        ByteBuffer buffer = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, controlType, controlCommand);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendEventToCloud(eventName, eventValue);
                    }
                });
            } else {
                sendEventToCloud(eventName, eventValue);
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Same routing as onClickListener, but the cloud fallback carries two pairs: the current mode
     * under eventName and the new setpoint digits under thermostatEventName.
     */
    private void onTemperatureControl(String controlCommand, String eventName, String eventValue, String thermostatEventName, String thermostatTemperatureValue) {
        if (Utils.isNetworkAvailable(this)) {
            if (Hub.isConnected()) {
                bOneTCPClient.connect(socketOpenStatus -> {
                    if (socketOpenStatus == 1) {
                        ByteBuffer buffer = bOneControlCommands.ZigBeeSwitchControl(Hub.getSelectedHubId(), boneid, nodeId, controlType, controlCommand);
                        try {
                            bOneTCPClient.send(buffer);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        sendTemperatureEventToCloud(eventName, eventValue, thermostatEventName, thermostatTemperatureValue);
                    }
                });
            } else {
                sendTemperatureEventToCloud(eventName, eventValue, thermostatEventName, thermostatTemperatureValue);
            }
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.NO_INTERNET_ALERT));
        }
    }

    /**
     * Anything other than exactly "ON" selects the AUTO icon, including the empty string returned
     * when fan_mode is missing.
     */
    private void updateFanMode(String fanState) {
        if (fanState.equals("ON")) {
            btnFanOn.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_on_selected));
            btnFanAuto.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_auto_disable));
        } else {
            btnFanOn.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_on_disable));
            btnFanAuto.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_auto_selected));
        }
    }

    /**
     * Renders temperatures from a status object whose set_temperature and current_temperature are
     * three-digit strings, read as two digits, a point and one digit. In OFF mode only the current
     * and outside readings are shown. Otherwise the setpoint is rounded to a half step for the
     * main text and the fan icons are refreshed. A parse failure, such as a missing or short
     * field, is caught, and whatever was already displayed from that point on stays.
     */
    private void updateData(BOneJson jsonObject, String timestamp) {
        if (jsonObject == null) return;
        // The timestamp line is written before the try, so it updates even when the temperature
        // fields cannot be parsed.
        txtEventTime.setText(getString(R.string.last_event_occurred) + timestamp);
        try {
            // Any status that reaches this point closes the inherited progress dialog, including
            // the 5 s one opened in onCreate.
            pDialog.cancelProgressDialog();
            if (jsonObject.optString("set_mode").equalsIgnoreCase("OFF")) {
                tvMainTemp.setText(R.string.off);
                String ctemp = jsonObject.optString("current_temperature");
                ctemp = ctemp.substring(0, 2) + "." + ctemp.substring(2, 3);
                String curTemp;
                String outTemp;
                // outside_temperature is stored by getOutsideCurrentTemp from the
                // celsiusToFahrenheit result. The F branch shows it as is, while the C branch
                // passes it back through convertFahrenheitToCelsius and round.
                if (tempType.equals("F")) {
                    outTemp = jsonObject.optString("outside_temperature") + getResources().getString(R.string.degree_sign) + "F";
                    curTemp = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(ctemp)));
                    // The converted value is cut to four characters, not rounded, so a result such
                    // as 72.05 is shown as "72.0".
                    if (curTemp.length() > 4)
                        curTemp = curTemp.substring(0, 4);
                    curTemp = curTemp + getResources().getString(R.string.degree_sign) + "F";
                    txtCurTemp.setText(curTemp);
                } else {
                    curTemp = ctemp + getResources().getString(R.string.degree_sign) + "C";
                    txtCurTemp.setText(curTemp);
                    outTemp = jsonObject.optString("outside_temperature");
                    outTemp = String.valueOf(BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(outTemp)))) + getResources().getString(R.string.degree_sign) + "C";
                }
                txtOutTemp.setText(outTemp);
            } else {
                // Rounds the setpoint for display. A last digit of 0 keeps ".0", 1 to 5 become
                // ".5", and 6 to 9 go up to the next whole degree. For example, "220" gives 22.0,
                // "223" and "225" give 22.5, and "227" gives 23.0.
                String temp = jsonObject.optString("set_temperature");
                String ctemp = jsonObject.optString("current_temperature");
                int xh = Integer.parseInt(temp.substring(2, 3));
                if (xh <= 5) {
                    temp = temp.substring(0, 2) + ".5";
                }
                // For a last digit of 0, this replaces the ".5" just written above, so this check
                // must stay after the xh <= 5 one.
                if (xh == 0) {
                    temp = temp.substring(0, 2) + ".0";
                } else if (xh > 5) {
                    temp = (Integer.parseInt(temp.substring(0, 2)) + 1) + ".0";
                }
                ctemp = ctemp.substring(0, 2) + "." + ctemp.substring(2, 3);
                String curTemp;
                // In F mode the setpoint is converted from its raw digits and cut to four
                // characters. It is then rounded by its last character with the same 0 / 1-5 / 6-9
                // rule, using the first two characters as the whole part. "72.5" stays "72.5" and
                // "71.6" becomes "72.0".
                if (tempType.equals("F")) {
                    String temfahp = jsonObject.optString("set_temperature");
                    temfahp = temfahp.substring(0, 2) + "." + temfahp.substring(2, 3);
                    temfahp = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(temfahp)));
                    ctemp = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(ctemp)));
                    if (temfahp.length() > 4)
                        temfahp = temfahp.substring(0, 4);
                    if (ctemp.length() > 4)
                        ctemp = ctemp.substring(0, 4);

                    Loggers.error("Thermostat response==before far==" + temfahp);

                    xh = Integer.parseInt(temfahp.substring(temfahp.length() - 1));
                    if (xh <= 5) {
                        temfahp = temfahp.substring(0, 2) + ".5";
                    }
                    if (xh == 0) {
                        temfahp = temfahp.substring(0, 2) + ".0";
                    } else if (xh > 5) {
                        temfahp = (Integer.parseInt(temfahp.substring(0, 2)) + 1) + ".0";
                    }

                    Loggers.error("Thermostat response==after far==" + temfahp);

                    curTemp = temfahp + getResources().getString(R.string.degree_sign) + "F";
                    ctemp = ctemp + getResources().getString(R.string.degree_sign) + "F";
                } else {
                    curTemp = temp + getResources().getString(R.string.degree_sign) + "C";
                    ctemp = ctemp + getResources().getString(R.string.degree_sign) + "C";
                }

                tvMainTemp.setText(curTemp);
                txtCurTemp.setText(ctemp);
                if (ctemp.equalsIgnoreCase("")) {
                    txtCurTemp.setText("");
                }

                // The mode test reads statusObj rather than the jsonObject argument; every caller
                // in this class passes statusObj, so both are the same object. AUTO replaces the
                // setpoint text with the auto label.
                if (statusObj.optString("set_mode").equalsIgnoreCase("AUTO")) {
                    tvMainTemp.setText(R.string.auto);
                }

                updateFanMode(jsonObject.optString("fan_mode"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Switches the controls to match a mode code: "0" off, "1" auto, "3" cool, "4" heat. Any other
     * string, including the empty one onResume can pass, changes nothing. Only cool and heat show
     * the setpoint and the plus/minus buttons, in the primary colour or the heat colour
     * respectively.
     */
    private void updateUI(String status) {
        switch (status) {
            case "0": //off
                ivTempState.setVisibility(View.INVISIBLE);
                llTempState.setVisibility(View.INVISIBLE);
                tvMainTemp.setVisibility(View.VISIBLE);
                tvMainTemp.setText(R.string.off);

                btnPlus.setVisibility(View.GONE);
                btnMinus.setVisibility(View.GONE);
                txtSetTemp.setVisibility(View.GONE);


                btnHeat.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_heat_disable));
                btnCool.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_cool_disable));
                btnFanAuto.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_auto_disable));
                btnFanOn.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_fan_on_disable));

                tvMainTemp.setTextColor(ContextCompat.getColor(ZigbeeThermostatStatusActivity.this, R.color.appPrimaryColor));
                break;
            // Auto hides the setpoint controls but keeps the previous button icons and text
            // colour.
            case "1":
                ivTempState.setVisibility(View.INVISIBLE);
                llTempState.setVisibility(View.INVISIBLE);
                txtSetTemp.setVisibility(View.GONE);
                btnPlus.setVisibility(View.GONE);
                btnMinus.setVisibility(View.GONE);
                tvMainTemp.setVisibility(View.VISIBLE);
                tvMainTemp.setText(R.string.auto);

                break;
            case "3": //cooling icon
                ivTempState.setVisibility(View.VISIBLE);
                llTempState.setVisibility(View.GONE);
                ivTempState.setImageResource(R.drawable.coolicon);
                tvMainTemp.setVisibility(View.VISIBLE);
                txtSetTemp.setVisibility(View.VISIBLE);
                btnPlus.setVisibility(View.VISIBLE);
                btnMinus.setVisibility(View.VISIBLE);

                txtSetTemp.setTextColor(ContextCompat.getColor(ZigbeeThermostatStatusActivity.this, R.color.appPrimaryColor));
                tvMainTemp.setTextColor(ContextCompat.getColor(ZigbeeThermostatStatusActivity.this, R.color.appPrimaryColor));

                btnHeat.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_heat_disable));
                btnCool.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_cool_selected));
                btnPlus.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_temp_plus));
                btnMinus.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_temp_minus));
                break;
            case "4": //heating icon
                ivTempState.setVisibility(View.VISIBLE);
                llTempState.setVisibility(View.GONE);
                ivTempState.setImageResource(R.drawable.heaticon);
                tvMainTemp.setVisibility(View.VISIBLE);
                txtSetTemp.setVisibility(View.VISIBLE);
                btnPlus.setVisibility(View.VISIBLE);
                btnMinus.setVisibility(View.VISIBLE);

                txtSetTemp.setTextColor(ContextCompat.getColor(ZigbeeThermostatStatusActivity.this, R.color.thermostat_heat_color));
                tvMainTemp.setTextColor(ContextCompat.getColor(ZigbeeThermostatStatusActivity.this, R.color.thermostat_heat_color));

                btnHeat.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_heat_selected));
                btnCool.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_cool_disable));
                btnPlus.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_temp_plus_heat));
                btnMinus.setBackground(ContextCompat.getDrawable(ZigbeeThermostatStatusActivity.this, R.drawable.icon_temp_minus_heat));
                break;
        }
    }


    /**
     * Cloud path for setpoint changes, gated on the hub's status rather than on the socket. The
     * inherited repeating task is stopped while the event is posted and restarted 4 s later by a
     * Handler. If the hub status check fails, only the hub-offline alert is shown.
     */
    private void sendTemperatureEventToCloud(String eventName, String eventValue, String thermostatEventName, String thermostatTemperatureValue) {
        if (Hub.getHubStatus()) {
            pDialog.showProgressDialog(5000);
            new SendTemperatureEventAsyncTask(this, boneid, eventName, eventValue, thermostatEventName, thermostatTemperatureValue).execute();
            stopRepeatingTask();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRepeatingTask();
                }
            }, 4000);
        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }

    /**
     * Cloud path for mode, fan and configuration events. Configuration gets a 12 s progress dialog
     * and everything else 5 s. As in sendTemperatureEventToCloud, the repeating task is paused for
     * 4 s around the post.
     */
    private void sendEventToCloud(String eventName, String eventData) {
        if (Hub.getHubStatus()) {
            if (eventName.equalsIgnoreCase("set_config")) {
                pDialog.showProgressDialog(12000);
            } else {
                pDialog.showProgressDialog(5000);
            }
            new SendEventAsyncTask(this, boneid, eventData, eventName).execute();
            stopRepeatingTask();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRepeatingTask();
                }
            }, 4000);

        } else {
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.hub_offline));
        }
    }




    /**
     * Every menu item, including the home-as-up arrow set in onCreate, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * No action after a packet leaves; the display changes only when a reply or status arrives.
     */
    @Override
    public void onCommandSent(ByteBuffer buffer, String packet) {

    }

    /**
     * Parses a text reply from the hub and updates statusObj, reading fields by character index
     * with L as the selected hub id's length. The two-character prefix sits at 0 and the hub id
     * from 2. A three-character command code follows at L+2, a four-character node address at L+5,
     * and the payload starts at L+13. Only replies with prefix "60" whose node address equals
     * boneid are used, and the display is then refreshed even if no payload field was recognised.
     */
    @Override
    public void onResponse(String[] data) {
        // Only the first element of data is read.
        if (data[0] == null) return;
        String response = data[0];
        // Text from the first '#' on is dropped, so "60...#extra" is parsed as "60...".
        if (response.contains("#")) {
            String split[] = response.split("#");
            response = split[0];
        }
        if (response == null)
            return;

        // With L = 8 the command code is characters 10 to 12.
        String commandCode = response.substring(2 + Hub.getSelectedHubId().length(), 5 + Hub.getSelectedHubId().length());
        Loggers.error("Thermostat response==" + response + "==" + commandCode);

        if (commandCode == null) return;
        // A reply containing "E01" anywhere, or with command code "003", ends processing before
        // statusObj or the screen is touched.
        if (response.contains("E01")) return;

        if (commandCode.equalsIgnoreCase("003")) {
            return;
        }

        try {

            // With L = 8 the node address is characters 13 to 16. A reply too short for any
            // substring inside this try lands in the catch and changes nothing.
            String nodeAddress = response.substring(5 + Hub.getSelectedHubId().length(), 9 + Hub.getSelectedHubId().length());

            String exStartCount = response.substring(0, 2);

            if (exStartCount.equals("60")) {
                if (nodeAddress.equals(boneid)) {

                    // With L = 8 this is 21, so the four characters from 17 to 20 are skipped
                    // before the payload.
                    int startCount = 2 + Hub.getSelectedHubId().length() + 3 + 4 + 4;// index just past the packet header

                    // Only the two category ids below are parsed. For any other category no field
                    // changes, but updateData still runs.
                    switch (categoryid) {
                        case "f45afd43-bd3e-4cda-831a-e6b988460254":

                            switch (commandCode) {

                                // Command 004: the payload must start with "02", and "01" must
                                // follow at startCount+2. The mode is then the reply's final
                                // character, however long the reply is. With a payload "0201…3",
                                // COOL is stored and updateUI("3") switches to the cool controls.
                                case "004":
                                    exStartCount = response.substring(startCount, startCount + 2);
                                    if (exStartCount.equals("02")) {
                                        startCount += 4;
                                        exStartCount = response.substring(startCount - 2, startCount);
                                        if (exStartCount.equals("01")) {
                                            exStartCount = response.substring(response.length() - 1);
                                            switch (exStartCount) {
                                                case "0":
                                                    statusObj.put("set_mode", "OFF");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    break;
                                                case "1":
                                                    statusObj.put("set_mode", "AUTO");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    break;
                                                case "3":
                                                    statusObj.put("set_mode", "COOL");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    // Entering COOL or HEAT also asks the device for a
                                                    // further report, using each mode's own code
                                                    // ("07021" or "07022").
                                                    getZigbeeDeviceInfo("01", "07021");
                                                    break;
                                                case "4":
                                                    statusObj.put("set_mode", "HEAT");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    getZigbeeDeviceInfo("01", "07022");
                                                    break;
                                            }

                                            // updateUI receives the same character, so an unknown
                                            // code stores nothing and changes no controls.
                                            updateUI(exStartCount);
                                        }
                                    }

                                    break;

                                // Command 005 skips one character, then expects "01" and then
                                // "07"; the next two characters select the field, and the value
                                // runs to the end of the reply. With startCount 21 (L = 8), "01"
                                // is at 22–23, "07" at 24–25, the selector at 26–27, and the value
                                // starts at 28.
                                case "005"://thermostat
                                    startCount += 1;
                                    exStartCount = response.substring(startCount, startCount + 2);
                                    if (exStartCount.equals("01")) {
                                        startCount += 2;
                                        exStartCount = response.substring(startCount, startCount + 2);
                                        if (exStartCount.equals("07")) {
                                            startCount += 2;
                                            exStartCount = response.substring(startCount, startCount + 2);
                                            if (exStartCount.equals("01")) {//system mode
                                                // The system-mode value must be the whole remainder.
                                                // A remainder longer than one character matches no
                                                // case, and updateUI ignores it too.
                                                exStartCount = response.substring(startCount + 2, response.length());
                                                switch (exStartCount) {
                                                    case "0":
                                                        statusObj.put("set_mode", "OFF");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                    case "1":
                                                        statusObj.put("set_mode", "AUTO");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                    case "3":
                                                        statusObj.put("set_mode", "COOL");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        getZigbeeDeviceInfo("01", "07021");
                                                        break;
                                                    case "4":
                                                        statusObj.put("set_mode", "HEAT");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        getZigbeeDeviceInfo("01", "07022");
                                                        break;
                                                }

                                                updateUI(response.substring(startCount + 2, response.length()));
                                            } else if (exStartCount.equals("02")) {//temperatures
                                                // Any temperature report closes the 30 s dialog
                                                // opened by the setpoint arrows, whichever field it
                                                // carries.
                                                emptyProgressDialog.cancelProgressDialog();
                                                startCount += 2;
                                                // One character picks the field: 0 is the current
                                                // temperature, while 1 and 2 both store
                                                // set_temperature. The rest of the reply is stored
                                                // unchanged as a string, such as "225", which
                                                // updateData later reads as 22.5.
                                                exStartCount = response.substring(startCount, startCount + 1);

                                                switch (exStartCount) {
                                                    case "1"://set temperature
                                                        exStartCount = response.substring(startCount + 1, response.length());
                                                        statusObj.put("set_temperature", exStartCount);
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                                        break;
                                                    case "2"://set temperature
                                                        exStartCount = response.substring(startCount + 1, response.length());
                                                        statusObj.put("set_temperature", exStartCount);
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                                        break;
                                                    case "0"://current temp
                                                        exStartCount = response.substring(startCount + 1, response.length());
                                                        statusObj.put("current_temperature", exStartCount);
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                                        break;
                                                }


                                            }
                                        }
                                    }

                                    break;
                                // Command 007 is accepted but changes nothing.
                                case "007":


                                    break;
                            }
                            break;


                        // Same layout as the f45afd43 branch, plus fan mode. In command 004 a
                        // second field "03", and in command 005 a selector "03", carry the fan
                        // state, with 4 stored as ON and 5 as AUTO. These are the same final
                        // digits as the "01034" and "01035" codes sent by the fan buttons.
                        case "e77961fa-0dbc-477f-835a-182bfa379520":

                            switch (commandCode) {

                                case "004":
                                    exStartCount = response.substring(startCount, startCount + 2);
                                    if (exStartCount.equals("02")) {
                                        startCount += 4;
                                        exStartCount = response.substring(startCount - 2, startCount);
                                        if (exStartCount.equals("01")) {
                                            exStartCount = response.substring(response.length() - 1);
                                            switch (exStartCount) {
                                                case "0":
                                                    statusObj.put("set_mode", "OFF");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    break;
                                                case "1":
                                                    statusObj.put("set_mode", "AUTO");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    break;
                                                case "3":
                                                    statusObj.put("set_mode", "COOL");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    getZigbeeDeviceInfo("01", "07021");
                                                    break;
                                                case "4":
                                                    statusObj.put("set_mode", "HEAT");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    getZigbeeDeviceInfo("01", "07022");
                                                    break;
                                            }

                                            updateUI(exStartCount);
                                        } else if (exStartCount.equals("03")) {
                                            exStartCount = response.substring(response.length() - 1);
                                            switch (exStartCount) {
                                                case "4":
                                                    statusObj.put("fan_mode", "ON");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    break;
                                                case "5":
                                                    statusObj.put("fan_mode", "AUTO");
                                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                                    break;
                                            }
                                        }
                                    }

                                    break;

                                case "005"://thermostat
                                    startCount += 1;
                                    exStartCount = response.substring(startCount, startCount + 2);
                                    if (exStartCount.equals("01")) {
                                        startCount += 2;
                                        exStartCount = response.substring(startCount, startCount + 2);
                                        if (exStartCount.equals("07")) {
                                            startCount += 2;
                                            exStartCount = response.substring(startCount, startCount + 2);
                                            if (exStartCount.equals("01")) {//system mode
                                                exStartCount = response.substring(startCount + 2, response.length());
                                                switch (exStartCount) {
                                                    case "0":
                                                        statusObj.put("set_mode", "OFF");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                    case "1":
                                                        statusObj.put("set_mode", "AUTO");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                    case "3":
                                                        statusObj.put("set_mode", "COOL");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        getZigbeeDeviceInfo("01", "07021");
                                                        break;
                                                    case "4":
                                                        statusObj.put("set_mode", "HEAT");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        getZigbeeDeviceInfo("01", "07022");
                                                        break;
                                                }

                                                updateUI(response.substring(startCount + 2, response.length()));
                                            } else if (exStartCount.equals("02")) {//temperatures
                                                emptyProgressDialog.cancelProgressDialog();
                                                startCount += 2;
                                                exStartCount = response.substring(startCount, startCount + 1);
                                                switch (exStartCount) {
                                                    case "1"://set temperature
                                                        exStartCount = response.substring(startCount + 1, response.length());
                                                        statusObj.put("set_temperature", exStartCount);
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                                        break;
                                                    case "2"://set temperature
                                                        exStartCount = response.substring(startCount + 1, response.length());
                                                        statusObj.put("set_temperature", exStartCount);
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());

                                                        break;
                                                    case "0"://current temp
                                                        exStartCount = response.substring(startCount + 1, response.length());
                                                        statusObj.put("current_temperature", exStartCount);
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                }


                                            } else if (exStartCount.equals("03")) {//fan mode
                                                exStartCount = response.substring(startCount + 2, response.length());
                                                switch (exStartCount) {
                                                    case "4":
                                                        statusObj.put("fan_mode", "ON");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                    case "5":
                                                        statusObj.put("fan_mode", "AUTO");
                                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                                        break;
                                                }
                                            }
                                        }
                                    }

                                    break;
                                case "007":


                                    break;
                            }
                            break;

                    }

                    // Runs for every matched reply, re-rendering from the accumulated statusObj
                    // with its stored time_stamp.
                    updateData(statusObj, statusObj.optString("time_stamp"));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges a cloud status into statusObj key by key, then renders it. Only Boolean, String,
     * Integer and Double values are copied, so other value types such as Long, nested objects or
     * arrays are skipped. Keys absent from the new status keep their old values.
     */
    @Override
    public void updateLatestStatus(JSONObject jsonObject, String time) {
        Loggers.error("STATUS OF THERM==" + jsonObject);
        if (jsonObject == null) return;
        // An empty object returns before anything is rendered, so it does not close the progress
        // dialog.
        if (jsonObject.length() == 0) return;
        Iterator<?> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object object = jsonObject.opt(key);
            if (object instanceof Boolean) {
                statusObj.put(key, jsonObject.optBoolean(key));
            } else if (object instanceof String) {
                statusObj.put(key, jsonObject.optString(key));
            } else if (object instanceof Integer) {
                statusObj.put(key, jsonObject.optInt(key));
            } else if (object instanceof Double) {
                statusObj.put(key, jsonObject.optDouble(key));
            }
        }

        // set_mode is read after the merge, so a newly received mode replaces an older one.
        String mode = statusObj.optString("set_mode");
        updateData(statusObj, time);

        // AUTO and any unknown mode fall to default and leave the controls as they are; onResponse
        // and onResume are the paths that can pass "1".
        if (mode != null) {
            mode = mode.toUpperCase();
            switch (mode) {
                case "OFF":
                    updateUI("0");
                    break;
                case "HEAT":
                    updateUI("4");
                    break;
                case "COOL":
                    updateUI("3");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-renders from statusObj on every resume, but only the f45afd43 category computes a mode
     * code here. For other categories mode stays empty and updateUI("") changes nothing, so their
     * controls keep whatever state they had.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String mode = "";

        switch (categoryid) {
            case "f45afd43-bd3e-4cda-831a-e6b988460254":
                updateData(statusObj, statusObj.optString("time_stamp"));

                // Matching is case-sensitive here, unlike updateLatestStatus, which upper-cases
                // the mode first; a lowercase "cool" leaves mode empty.
                switch (statusObj.optString("set_mode")) {
                    case "OFF":
                        mode = "0";
                        break;
                    case "AUTO":
                        mode = "1";
                        break;
                    case "COOL":
                        mode = "3";
                        break;
                    case "HEAT":
                        mode = "4";
                        break;
                }
                break;
            default:
                break;
        }
        updateUI(mode);
    }

    /**
     * Receives the outside temperature, subtracts 273.15 to get Celsius, and shows it in the
     * user's unit. Both numbers are cut to one decimal by string splitting, not rounded: "300"
     * gives about 26.850006, shown as 26.8. The value stored in statusObj and passed to
     * setStatusOutsideTemp is always the one from celsiusToFahrenheit, whichever unit is
     * displayed.
     */
    @Override
    public void getOutsideCurrentTemp(String temperature) {
        Loggers.error("TEMP====" + temperature);
        try {
            float floatValue = Float.valueOf(temperature);
            String curTempC = String.valueOf(floatValue - 273.15f);
            if (curTempC.contains(".")) {
                String filter[] = curTempC.split("\\.");
                curTempC = filter[0] + "." + filter[1].substring(0, 1);
            }
            String temp = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(curTempC)));
            if (temp.contains(".")) {
                String filter[] = temp.split("\\.");
                temp = filter[0] + "." + filter[1].substring(0, 1);
            }
            // The Celsius text is written first; in F mode it is overwritten straight away by the
            // next branch.
            if (!curTempC.isEmpty()) {
                txtOutTemp.setText(curTempC + getResources().getString(R.string.degree_sign) + "C");
            }
            if (tempType.equals("F")) {
                txtOutTemp.setText(temp + getResources().getString(R.string.degree_sign) + "F");
            }
            // Stored in this form because updateData's F branch shows it directly and its C branch
            // converts it back.
            statusObj.put("outside_temperature", temp);
            setStatusOutsideTemp(boneid, temp);
        } catch (Exception ex) {
        }
    }

    /**
     * Delegates to the interface's default handling; no screen change happens here.
     */
    @Override
    public void failed(JSONObject jsonObject) {
        GetLatestStatusListener.super.failed(jsonObject);
    }

    /**
     * A socket failure produces no message here. A command sent through connect goes to the cloud
     * only when the connect callback reports a status other than 1.
     */
    @Override
    public void onConnectionFailed(Exception ex) {

    }

    /**
     * Results of SendEventAsyncTask are not used here; the display changes only through the status
     * and reply callbacks.
     */
    @Override
    public void onSendEventSuccess(Boolean isSuccess, String message) {

    }
}
