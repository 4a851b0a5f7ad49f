/*
 * Shows live readings for a meter with two loads: power and energy for load one and load two, plus
 * their sums. Every reading is kept in the inherited statusObj. updateLatestStatus merges a
 * fetched status into it, and onResponse writes values parsed from raw hub replies, which arrive
 * through the connection listener registered in onCreate. onResume redraws whatever statusObj
 * already holds. All of these paths end in updateData, which reads the four switch_* keys and
 * formats them into the views. Only the four category ids listed in the switches get parsed
 * values.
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

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLatestStatusListener;
import com.ixsafen.admin.blazeandroid.mydevices.BaseStatusActivity;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Serves as GetLatestStatusListener for fetched status and as ConnectionListener for raw hub
 * replies; of the connection callbacks only onResponse does any work.
 */
public class TwoPhaseMeterStatusActivity extends BaseStatusActivity implements GetLatestStatusListener,
        BOneTCPClient.ConnectionListener {

    /**
     * df gives power two decimals and energyDf gives energy three; neither pattern requires an
     * integer digit, so values below 1 lose their leading zero, which updateData puts back.
     */
    private DecimalFormat df, energyDf;

    @BindView(R.id.txtPowerOne)
    TextView txtPowerOne;
    @BindView(R.id.txtEnergyOne)
    TextView txtEnergyOne;
    @BindView(R.id.txtPowerTwo)
    TextView txtPowerTwo;
    @BindView(R.id.txtEnergyTwo)
    TextView txtEnergyTwo;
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
    @BindView(R.id.txtPowerOneInfo)
    TextView txtPowerOneInfo;
    @BindView(R.id.txtPowerTwoInfo)
    TextView txtPowerTwoInfo;
    @BindView(R.id.txtPowerInfo)
    TextView txtPowerInfo;
    @BindView(R.id.txtEnergyTwoInfo)
    TextView txtEnergyTwoInfo;
    @BindView(R.id.txtEnergyOneInfo)
    TextView txtEnergyOneInfo;
    @BindView(R.id.txtEnergyInfo)
    TextView txtEnergyInfo;

    // load identifiers reported in the meter replies
    private String loadSwitchOne = "1";
    /**
     * Both ids are matched case-insensitively against the single character at index 6 of the text
     * after ZPR or ZER in onResponse.
     */
    private String loadSwitchTwo = "2";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_phase_meter);
        // Must follow setContentView so the @BindView ids resolve in the inflated layout before
        // the views are styled below.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txtTitle = toolbar.findViewById(R.id.txtTitle);

        txtTitle.setAllCaps(false);

        txtTitle.setText(devicename);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is blanked so only the custom txtTitle, showing devicename,
            // appears.
            getSupportActionBar().setTitle("");

            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // For example, 1234.5 becomes "1234.50" under df and "1234.500" under energyDf.
        df = new DecimalFormat("######.00");
        energyDf = new DecimalFormat("######.000");

        // From here on, hub replies reach onResponse on this activity.
        bOneTCPClient.setConnectionListener(this);

        txtPowerOne.setTypeface(font, Typeface.BOLD);
        txtPowerTwo.setTypeface(font, Typeface.BOLD);
        txtEnergyOne.setTypeface(font, Typeface.BOLD);
        txtEnergyTwo.setTypeface(font, Typeface.BOLD);
        txtTotalEnergy.setTypeface(font, Typeface.BOLD);
        txtTotalPower.setTypeface(font, Typeface.BOLD);
        txtEventTime.setTypeface(font);
        txtSubTitle.setTypeface(font);
        txtPowerTwoInfo.setTypeface(font);
        txtPowerOneInfo.setTypeface(font);
        txtPowerInfo.setTypeface(font);
        txtEnergyInfo.setTypeface(font);
        txtEnergyOneInfo.setTypeface(font);
        txtEnergyTwoInfo.setTypeface(font);
        txtDeviceLocation.setTypeface(font);

        txtDeviceLocation.setText(roomName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, the home-as-up arrow included, closes the screen whatever the superclass
        // returns.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the readings already held, so the screen is filled without a new request;
        // other categories skip this redraw.
        switch (categoryid) {
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                updateData(statusObj, statusObj.optString("time_stamp"));
                break;
        }
    }

    @OnClick(R.id.imgRefresh)
    public void onRefreshClick() {
        getDeviceLatestStatusFromHub();
    }

    public void updateData(JSONObject status, String timeStamp) {
        // An empty status leaves every view unchanged, the event time included.
        if (status.length() == 0) {
            return;
        }

        String time = getResources().getString(R.string.str_last_event_occured) + timeStamp;
        txtEventTime.setText(time);

        double powerOne = 0, powerTwo = 0, totalPower = 0, energyOne = 0, energyTwo = 0, totalEnergy = 0;

        switch (categoryid) {
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":

                // optString returns "" for an absent key, so a missing reading stays 0; a
                // non-numeric string makes Double.parseDouble throw NumberFormatException out of
                // this method.
                String powerSwitchOne = status.optString("switch_one_power_now");
                String energySwitchOne = status.optString("switch_one_energy_so_far");

                String powerSwitchTwo = status.optString("switch_two_power_now");
                String energySwitchTwo = status.optString("switch_two_energy_so_far");


                if (!powerSwitchOne.equals("")) {
                    powerOne = Double.parseDouble(powerSwitchOne);
                }

                if (!powerSwitchTwo.equals("")) {
                    powerTwo = Double.parseDouble(powerSwitchTwo);
                }

                if (!energySwitchOne.equals("")) {
                    energyOne = Double.parseDouble(energySwitchOne);
                }

                if (!energySwitchTwo.equals("")) {
                    energyTwo = Double.parseDouble(energySwitchTwo);
                }

                // Totals are plain sums of the two loads, e.g. 12.5 + 3.25 gives 15.75, shown as
                // "15.75".
                totalPower = powerOne + powerTwo;
                totalEnergy = energyOne + energyTwo;
                break;

        }
        txtPowerOne.setText(df.format(powerOne));
        txtEnergyOne.setText(energyDf.format(energyOne));
        txtTotalPower.setText(df.format((totalPower)));
        txtTotalEnergy.setText(energyDf.format(totalEnergy));
        txtPowerTwo.setText(df.format(powerTwo));
        txtEnergyTwo.setText(energyDf.format(energyTwo));


        // With these patterns 0.5 formats as ".50", so prefixing "0" shows "0.50"; a zero reading
        // likewise becomes "0.00" for power or "0.000" for energy.
        if (powerOne < 1) {
            txtPowerOne.setText("0" + df.format(powerOne));
        }

        if (energyOne < 1) {
            txtEnergyOne.setText("0" + energyDf.format(energyOne));
        }

        if (powerTwo < 1) {
            txtPowerTwo.setText("0" + df.format(powerTwo));
        }

        if (energyTwo < 1) {
            txtEnergyTwo.setText("0" + energyDf.format(energyTwo));
        }


        if (totalPower < 1) {
            txtTotalPower.setText("0" + df.format((totalPower)));
        }


        if (totalEnergy < 1) {
            txtTotalEnergy.setText("0" + energyDf.format(totalEnergy));
        }
    }

    @OnClick(R.id.imgSettings)
    public void onSettingsClick() {
        onSettingButtonClicked();
    }

    @Override
    public void updateLatestStatus(JSONObject status, String timeStamp) {
        if (status == null || status.length() == 0) {
            return;
        }

        // Only Boolean, String, Integer and Double values are copied; values of any other type are
        // skipped, and keys not present in status keep their old values in statusObj.
        Iterator<String> sIterator = status.keys();

        while (sIterator.hasNext()) {
            String key = sIterator.next();

            Object o = status.opt(key);
            if (o instanceof Boolean) {
                statusObj.put(key, status.optBoolean(key));
            } else if (o instanceof String) {
                statusObj.put(key, status.optString(key));
            } else if (o instanceof Integer) {
                statusObj.put(key, status.optInt(key));
            } else if (o instanceof Double) {
                statusObj.put(key, status.optDouble(key));
            }
        }

        // Written after the merge, so it replaces any time_stamp key that came in status.
        statusObj.put("time_stamp", timeStamp);
        updateData(statusObj, timeStamp);
    }

    @Override
    public void onCommandSent(ByteBuffer commandSent, String responseCplt) {
        //not required
    }

    @Override
    public void onConnectionFailed(Exception e) {
        // do nothing, not required
    }

    @Override
    public void onResponse(String[] replyLines) {
        // Only the first reply line is parsed.
        if (replyLines == null) return;

        try {
            String reply = replyLines[0];

            // Text after the first '#' is dropped before any offsets are taken.
            if (reply.contains("#")) {
                reply = reply.split("#")[0];
            }

            // The three-character type starts two characters past the hub id length; with a
            // 4-character hub id it is reply.substring(6, 9).
            String type = reply.substring(Hub.getSelectedHubId().length() + 2, Hub.getSelectedHubId().length() + 5);

            if (type == null) {
                return;
            }

            if (type.equalsIgnoreCase("ZDC") || type.equalsIgnoreCase("ZPR")
                || type.equalsIgnoreCase("ZGI") || type.equalsIgnoreCase("ZER")) {
                // The four characters right after the type are compared with boneid, so replies
                // for other devices are ignored.
                String device = reply.substring(reply.indexOf(type) + 3, reply.indexOf(type) + 7);

                if (!device.equals(boneid)) {
                    return;
                }
            } else {
                return;
            }

            // Other categories parse nothing here and do not redraw.
            switch (categoryid) {
                case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
                case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
                case "062f4571-e0e0-4584-8a87-fdaa81ad930d":
                case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5":
                    switch (type) {
                        case "ZPR":
                            // data is the text after the first "ZPR"; its character at index 6
                            // picks the load and the rest from index 7 is stored as the power
                            // string, e.g. a character '2' followed by "45.5" sets
                            // switch_two_power_now to "45.5".
                            String data = reply.split("ZPR")[1];
                            String theWhichSwitchOn = "" + data.charAt(6);

                            if (theWhichSwitchOn.equalsIgnoreCase(loadSwitchOne)) {
                                statusObj.put("switch_one_power_now", data.substring(7));
                            } else if (theWhichSwitchOn.equalsIgnoreCase(loadSwitchTwo)) {
                                statusObj.put("switch_two_power_now", data.substring(7));
                            }
                            // Parsed values get the local time from Utils.getTimeStamp, and this
                            // value is what updateData shows as the last event.
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            break;
                        case "ZER":
                            // reply now holds only the text after "ZER".
                            reply = reply.split("ZER")[1];
                            theWhichSwitchOn = "" + reply.charAt(6);

                            if (theWhichSwitchOn.equalsIgnoreCase(loadSwitchOne)) {
                                statusObj.put("switch_one_energy_so_far", reply.substring(7));
                            } else if (theWhichSwitchOn.equalsIgnoreCase(loadSwitchTwo)) {
                                statusObj.put("switch_two_energy_so_far", reply.substring(7));
                            }
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            break;
                        case "ZGI":
                            try {
                                // All four readings are six-character slices at fixed offsets past
                                // the hub id length; with a 4-character hub id, load one energy is
                                // reply.substring(77, 83), load one power (69, 75), load two power
                                // (85, 91) and load two energy (93, 99).
                                int i = 0;
					/* Parsing data to obtain Energy for Switch 1 */
                                String d = reply.substring(i + 21 + Hub.getSelectedHubId().length() + 52,
                                        i + 27 + Hub.getSelectedHubId().length() + 52);
                                // The slice goes through Utils.hex2decimal, is divided by 1000 and
                                // formatted; a result of 1500 is stored as "1.500", while the
                                // power slices give "1.50" under df.
                                String energySoFar = energyDf.format((float) Utils.hex2decimal(d) / 1000);

                                if (energySoFar.equals(".00")) {
                                    energySoFar = "00";
                                }

                                statusObj.put("switch_one_energy_so_far", energySoFar);
                                //Parsing data to obtain Power for Switch 1
                                d = reply.substring(
                                        i + 21 + Hub.getSelectedHubId().length() + 44, i + 27 + Hub.getSelectedHubId().length() + 44);
                                String powerNow = df.format((float) Utils.hex2decimal(d) / 1000);

                                if (powerNow.equals(".00")) {
                                    powerNow = "00";
                                }

                                statusObj.put("switch_one_power_now", powerNow);

                                //Parsing data to obtain Energy for Switch 2
                                d = reply.substring(i + 45 + Hub.getSelectedHubId().length() + 44,
                                        i + 51 + Hub.getSelectedHubId().length() + 44);

                                energySoFar = energyDf.format((float) Utils.hex2decimal(d) / 1000);

                                if (energySoFar.equals(".00")) {
                                    energySoFar = "00";
                                }

                                statusObj.put("switch_two_energy_so_far", energySoFar);
                                //Parsing data to obtain Power for Switch 2
                                d = reply.substring(
                                        i + 37 + Hub.getSelectedHubId().length() + 44, i + 43 + Hub.getSelectedHubId().length() + 44);
                                powerNow = df.format((float) Utils.hex2decimal(d) / 1000);

                                if (powerNow.equals(".00")) {
                                    powerNow = "00";
                                }

                                statusObj.put("switch_two_power_now", powerNow);

                            } catch (Exception e1) {
                                // Caught here so readings stored before a bad slice are kept and
                                // updateData below still runs.
                                e1.printStackTrace();
                            }
                            break;
                    }
                    // Reached for ZDC too, which stores nothing, so that case only redraws.
                    updateData(statusObj, statusObj.optString("time_stamp"));
                    break;
            }
        } catch (Exception e) {
            // Replies shorter than the offsets used above throw StringIndexOutOfBoundsException,
            // and an empty array throws ArrayIndexOutOfBoundsException; both end here and leave
            // the views unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void failed(JSONObject command) {
        // Hands the failed command on to the interface's default handling.
        GetLatestStatusListener.super.failed(command);
    }
}
