/*
 * Shows live power and energy readings for a meter with three loads, plus their totals, all driven
 * by the statusObj held by the base activity. Values reach statusObj in three ways: onResume
 * re-renders what is already stored, updateLatestStatus merges a fresh JSON status into it, and
 * onResponse parses raw socket frames (ZPR, ZER and ZGI codes) and writes the per-load keys. Each
 * of these ends in updateData, which reads the six per-load keys, sums them into totals, truncates
 * the fraction digits and writes all eight value TextViews. Only the single category id in the
 * switches is handled; for any other category the value views are set to empty text.
 */
package com.ixsafen.admin.blazeandroid.mydevices.zwave;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneControlCommands;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONObject;

public class ThreePhaseMeterStatusActivity extends BaseStatusActivity implements GetLatestStatusListener, BOneTCPClient.ConnectionListener, SendEventTaskListener {

    @BindView(R.id.txtPowerOne)
    TextView txtPowerOne;
    @BindView(R.id.txtEnergyOne)
    TextView txtEnergyOne;
    @BindView(R.id.txtPowerTwo)
    TextView txtPowerTwo;
    @BindView(R.id.txtEnergyTwo)
    TextView txtEnergyTwo;
    @BindView(R.id.txtPowerThree)
    TextView txtPowerThree;
    @BindView(R.id.txtEnergyThree)
    TextView txtEnergyThree;
    @BindView(R.id.txtTotalEnergy)
    TextView txtTotalEnergy;
    @BindView(R.id.txtTotalPower)
    TextView txtTotalPower;
    @BindView(R.id.txtEventTime)
    TextView txtEventTime;
    @BindView(R.id.txtSensorLocation)
    TextView txtDeviceLocation;
    @BindView(R.id.txtSubTitle)
    TextView txtSubTitle;

    /**
     * Load selectors compared, ignoring case, against a one-character string cut from ZPR and ZER
     * frames in onResponse.
     */
    private String loadSwitchOne = "01";
    private String loadSwitchTwo = "02";
    private String loadSwitchTree = "03";
    private BOneControlCommands bOneControlCommands;
    /**
     * Formatters for ZGI values after dividing by 1000: df gives two fraction digits and energyDf
     * gives three, for example 1.5 becomes "1.50" and "1.500".
     */
    private DecimalFormat df, energyDf;
    private MessageAlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_phase_meter);
        // Binding has to happen right after setContentView, before any of the bound TextViews is
        // touched below or in updateData.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        txtTitle.setText(devicename);
        Typeface boldTypeface=BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(boldTypeface, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        df = new DecimalFormat("######.00");
        energyDf = new DecimalFormat("######.000");

        alertDialog = new MessageAlertDialog(this);
        bOneControlCommands = new BOneControlCommands();

        // Registers this activity so that frames from the base class's socket client arrive in
        // onResponse.
        bOneTCPClient.setConnectionListener(this);

        txtPowerOne.setTypeface(boldTypeface, Typeface.BOLD);
        txtPowerTwo.setTypeface(boldTypeface, Typeface.BOLD);
        txtEnergyOne.setTypeface(boldTypeface, Typeface.BOLD);
        txtEnergyTwo.setTypeface(boldTypeface, Typeface.BOLD);
        txtTotalEnergy.setTypeface(boldTypeface, Typeface.BOLD);
        txtTotalPower.setTypeface(boldTypeface, Typeface.BOLD);
        txtTotalEnergy.setTypeface(boldTypeface, Typeface.BOLD);
        txtPowerThree.setTypeface(boldTypeface, Typeface.BOLD);
        txtEnergyThree.setTypeface(boldTypeface, Typeface.BOLD);
        txtSubTitle.setTypeface(boldTypeface);
        txtDeviceLocation.setTypeface(boldTypeface);

        txtDeviceLocation.setText(roomName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders the stored status each time the screen returns to the foreground, using the
        // status's own saved time_stamp so values received while paused are shown.
        updateData(statusObj, statusObj.optString("time_stamp"));
    }

    /**
     * Reads the six per-load keys from the given status, builds total power and total energy by
     * summing them, truncates every value to two fraction digits and writes all value views plus
     * the event time.
     */
    public void updateData(JSONObject statusObj, String timeStamp) {

        if (statusObj == null) return;
        // The event-time label is the resource string with the timestamp appended directly, with
        // no separator added here.
        String txt = getResources().getString(R.string.str_last_event_occured)+timeStamp;
        txtEventTime.setText(txt);

        String current_power = "", currentEnergy = "";
        String energy_so_far = "";
        String power_now = "";
        String currentPowerLoad = "";
        String currentEnergyLoad = "";
        String threePoweNow = "";
        String currentthereePowerLoad = "";

        // Only this one category id fills the values; for any other category every local stays ""
        // and the views below are cleared.
        switch (categoryid) {

            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                currentPowerLoad = statusObj.optString("switch_one_power_now");
                currentEnergyLoad = statusObj.optString("switch_one_energy_so_far");
                power_now = statusObj.optString("switch_two_power_now");
                energy_so_far = statusObj.optString("switch_two_energy_so_far");
               // threePoweNow holds the third load's energy and currentthereePowerLoad its power,
               // matching where they are displayed below.
               threePoweNow=statusObj.optString("switch_three_energy_so_far");
               currentthereePowerLoad=statusObj.optString("switch_three_power_now");
               try{
                   // A missing key gives "" from optString, which makes parseDouble throw; the
                   // outer catch then leaves both totals empty and the per-load values
                   // unformatted. Example: 1.5 + 2.25 + 0.125 sums to 3.875, stored as "3.875".
                   currentEnergy=""+(Double.parseDouble(currentEnergyLoad)+Double.parseDouble(energy_so_far)+Double.parseDouble(threePoweNow));
                   try {
                       current_power = "" + (Double.parseDouble(currentPowerLoad) + Double.parseDouble(power_now) + Double.parseDouble
                               (currentthereePowerLoad));
                       // keep two fraction digits
                       if (currentEnergy.contains(".")) {
                           // Cuts, not rounds, to two fraction digits: "3.875" becomes "3.87". A
                           // one-digit fraction such as "3.5" makes substring throw, and the
                           // enclosing catch skips every later truncation, so those values show as
                           // received.
                           String eng[] = currentEnergy.split("\\.");
                           currentEnergy = eng[0] + "." + eng[1].substring(0, 2);
                       }
                       try {
                           if (current_power.contains(".")) {
                               String eng[] = current_power.split("\\.");
                               current_power = eng[0] + "." + eng[1].substring(0, 2);
                           }
                           try {
                               if (currentPowerLoad.contains(".")) {

                                   String eng[] = currentPowerLoad.split("\\.");
                                   currentPowerLoad = eng[0] + "." + eng[1].substring(0, 2);
                               }
                               if (power_now.contains(".")) {

                                   String eng[] = power_now.split("\\.");
                                   power_now = eng[0] + "." + eng[1].substring(0, 2);
                               }

                               if (currentthereePowerLoad.contains(".")) {

                                   String eng[] = currentthereePowerLoad.split("\\.");
                                   currentthereePowerLoad = eng[0] + "." + eng[1].substring(0, 2);
                               }

                               if (currentEnergyLoad.contains(".")) {

                                   String eng[] = currentEnergyLoad.split("\\.");
                                   currentEnergyLoad = eng[0] + "." + eng[1].substring(0, 2);
                               }
                               if (energy_so_far.contains(".")) {

                                   String eng[] = energy_so_far.split("\\.");
                                   energy_so_far = eng[0] + "." + eng[1].substring(0, 2);
                               }

                               if (threePoweNow.contains(".")) {

                                   String eng[] = threePoweNow.split("\\.");
                                   threePoweNow = eng[0] + "." + eng[1].substring(0, 2);
                               }
                           } catch (Exception e) {

                           }
                       } catch (Exception e) {
                       }
                   }catch (Exception e){

                   }
                }catch (Exception e){
               }


                break;
        }

        // Runs whether or not parsing succeeded, so the views show whatever each local held when
        // the try blocks stopped.
        txtPowerOne.setText(currentPowerLoad);
        txtEnergyOne.setText(currentEnergyLoad);
        txtPowerTwo.setText(power_now);
        txtEnergyTwo.setText(energy_so_far);
        txtPowerThree.setText(currentthereePowerLoad);
        txtEnergyThree.setText(threePoweNow);
        txtTotalPower.setText(current_power);
        txtTotalEnergy.setText(currentEnergy);

    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        // Delegates to the settings handling in the base activity.
        onSettingButtonClicked();
    }

    @Override
    public void updateLatestStatus(JSONObject statusObj, String timeStamp) {

        if (statusObj == null) return;
        // Merges the incoming status into the stored one key by key, overwriting matching keys.
        // Only Boolean, String, Integer and Double values are copied; any other value type, such
        // as Long, nested objects or arrays, is skipped.
        Iterator<String> iterator = statusObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object val = statusObj.opt(key);
            if (val instanceof Boolean)
                this.statusObj.put(key, statusObj.optBoolean(key));
            else if (val instanceof String)
                this.statusObj.put(key, statusObj.optString(key));
            else if (val instanceof Integer)
                this.statusObj.put(key, statusObj.optInt(key));
            else if (val instanceof Double)
                this.statusObj.put(key, statusObj.optDouble(key));
        }

        // Renders with the timestamp passed in, not with the time_stamp stored in statusObj.
        updateData(this.statusObj, timeStamp);
    }

    @Override
    public void onCommandSent(ByteBuffer byteBuffer, String commandid) {


    }

    @Override
    public void onSendEventSuccess(Boolean latestStatus, String timeStamp) {


    }


    @Override
    public void onResponse(String[] response) {
        // Only the first element of the response array is examined.
        if (response == null) return;


        try {
            String resp = response[0];
            // Everything from the first '#' onward is dropped before any offsets are taken.
            if (resp.contains("#")) {
                resp = resp.split("#")[0];
            }
            // The three-character command code sits right after the hub id plus two characters.
            // With a hub id of length 8, it is characters 10 to 12.
            String res = resp.substring(Hub.getSelectedHubId().length()+2, Hub.getSelectedHubId().length()+5);
            Loggers.error("meter response=="+resp+"=="+res);
            if (res == null) return;
            // The four characters starting three after the first occurrence of the code are
            // compared with this device's boneid below.
            String responseBoneId = resp.substring(resp.indexOf(res) + 3, resp.indexOf(res) + 7);

            // Frames are processed only when they start with "20" and are addressed to this
            // device. Anything else, or any frame too short for these substrings, falls through to
            // the catch at the end, which only prints the stack trace.
            if (resp.substring(0, 2).equals("20")) {
                if(responseBoneId.equals(boneid)) {
                    switch (categoryid) {
                        case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                            switch (res) {
                                case "ZPR":// power meter response
                                    // The text after the first "ZPR" has the load selector at
                                    // index 6 and the reading from index 7 onward.
                                    String power = resp.split("ZPR")[1];
                                    String loadSwitch = "" + power.charAt(6);
                                    if (loadSwitch.equalsIgnoreCase(loadSwitchOne)) {
                                        statusObj.put("switch_one_power_now", power.substring(7));
                                    } else if (loadSwitch.equalsIgnoreCase(loadSwitchTwo)) {
                                        statusObj.put("switch_two_power_now", power.substring(7));
                                    } else if (loadSwitch.equalsIgnoreCase(loadSwitchTree)) {
                                        // For the third load the start is computed relative to the
                                        // code's position inside the remainder plus the length of
                                        // deviceid. If "ZPR" does not occur in the remainder,
                                        // indexOf returns -1 and the reading starts at 6 +
                                        // deviceid length.
                                        String tempPower = power.substring(power.indexOf(res) + 7 + deviceid.length());
                                        statusObj.put("switch_three_power_now", tempPower);
                                    }
                                    // Refreshes time_stamp so the render below shows the time of
                                    // this reading.
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "ZER":// energy meter response
                                    // Same layout as ZPR, but it fills the energy keys.
                                    String energy = resp.split("ZER")[1];
                                    loadSwitch = "" + energy.charAt(6);
                                    if (loadSwitch.equalsIgnoreCase(loadSwitchOne)) {
                                        statusObj.put("switch_one_energy_so_far", energy.substring(7));
                                    } else if (loadSwitch.equalsIgnoreCase(loadSwitchTwo)) {
                                        statusObj.put("switch_two_energy_so_far", energy.substring(7));
                                    } else if (loadSwitch.equalsIgnoreCase(loadSwitchTree)) {
                                        String tempEnergy = energy.substring(energy.indexOf(res) + 7 + deviceid.length());
                                        statusObj.put("switch_three_energy_so_far", tempEnergy);
                                    }
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "ZGI":
                                    // ZGI carries all six readings as hex fields at fixed offsets
                                    // from the hub id length: 6 characters each for loads one and
                                    // two, and 8 for load three. Each field is converted to
                                    // decimal and divided by 1000. If one step throws, the keys
                                    // already put stay updated and the render below still runs.
                                    try {
                                        //energy meter response
                                        String energyLoadOne = resp.substring(Hub.getSelectedHubId().length()+73, Hub.getSelectedHubId().length()+79);
                                        String eng_one = energyDf.format(Utils.hex2decimal(energyLoadOne) / 1000f);
                                        if (eng_one.equals(".00")) eng_one = "00";
                                        statusObj.put("switch_one_energy_so_far", eng_one);

                                        //power meter response
                                        String powerLoadOne = resp.substring(Hub.getSelectedHubId().length()+65, Hub.getSelectedHubId().length()+71);
                                        // A zero reading formats as ".00" because the pattern has
                                        // no required integer digit, so it is replaced with "00".
                                        String power_one = df.format(Utils.hex2decimal(powerLoadOne) / 1000f);
                                        if (power_one.equals(".00")) power_one = "00";
                                        statusObj.put("switch_one_power_now", power_one);

                                        //energy meter response
                                        String energyLoadTwo = resp.substring(Hub.getSelectedHubId().length()+89, Hub.getSelectedHubId().length()+95);
                                        String eng_two = energyDf.format(Utils.hex2decimal(energyLoadTwo) / 1000f);
                                        if (eng_two.equals(".00")) eng_two = "00";
                                        statusObj.put("switch_two_energy_so_far", eng_two);

                                        //power meter response
                                        String powerLoadTwo = resp.substring(Hub.getSelectedHubId().length()+81, Hub.getSelectedHubId().length()+87);
                                        String power_two = df.format(Utils.hex2decimal(powerLoadTwo) / 1000f);
                                        if (power_two.equals(".00")) power_two = "00";
                                        statusObj.put("switch_two_power_now", power_two);


                                        //threephase
                                        String energyLoadTree = resp.substring(Hub.getSelectedHubId().length()+55, Hub.getSelectedHubId().length()+63);
                                        // The third load's energy uses the two-digit df, while
                                        // loads one and two use the three-digit energyDf.
                                        String eng_three = df.format(Utils.hex2decimal(energyLoadTree) / 1000f);
                                        if (eng_three.equals(".00")) eng_three = "00";
                                        statusObj.put("switch_three_energy_so_far", eng_three);

                                        String powerLoadTree = resp.substring(Hub.getSelectedHubId().length()+47, Hub.getSelectedHubId().length()+55);
                                        String power_three = df.format(Utils.hex2decimal(powerLoadTree) / 1000f);
                                        if (power_three.equals(".00")) power_three = "00";
                                        statusObj.put("switch_three_power_now", power_three);


                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    break;
                            }
                            // Re-renders for every code in this category, including unrecognised
                            // ones. ZGI does not touch time_stamp, so it shows the previously
                            // stored time.
                            updateData(statusObj, statusObj.optString("time_stamp"));
                            break;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(Exception e) {

    }

    @Override
    public void failed(JSONObject error) {
        // Forwards to the default implementation declared in GetLatestStatusListener.
        GetLatestStatusListener.super.failed(error);
    }
}
