package com.ixsafen.admin.blazeandroid.myactions;

import android.location.Location;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import java.util.HashMap;
import org.json.JSONObject;

public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;
    @BindView(R.id.init_press_time)
    AppCompatSpinner initPressTime;
    @BindView(R.id.end_press_time)
    AppCompatSpinner endPressTime;
    @BindView(R.id.init_press)
    SwitchCompat init_press;
    @BindView(R.id.init_push)
    SwitchCompat init_push;
    @BindView(R.id.init_pull)
    SwitchCompat init_pull;
    @BindView(R.id.cbMicroNotApp)
    CheckBox cbMicroNotApp;
    @BindView(R.id.tv_microbot)
    TextView tv_microbot;
    SwitchCompat initMicro;
    SwitchCompat endMicro;
    private String actiontype;
    StringBuffer coomad;
    ConnectedDeviceModel inputdevice;
    //-------------------------location
    private String address;
    private String radius;
    private Location location;
    //----------database
    String nodeid;
    String tablename;
    String repeat;
    String time;
    private String lessorgreater;
    private String threshold;
    HashMap<String, String> daysvalues;
    ActionInputDevice actionInputDevice;
    private String selectedInput;

    /**
     * Each constant carries the label text shown for its category. NONE's label is the placeholder
     * text.
     */
    public enum ALL_OUTPUT {
        NONE("Select Category"),
        Socket_Switch("Socket/Switch"),
        Lights("Lights"),
        IR_Key("IR Key"),
        Curtain_Controller("Curtain Controller"),
        Inwall_Dimmer_Switch("Inwall Dimmer Switch"),
        Dual_Load_Switch("Dual Load Switch"),
        Sirens("Sirens"),
        Thermostats("Thermostats"),
        Cameras("Cameras"),
        DoorLocks("Door Locks"),
        Microbot("Microbot");

        private String name;

        ALL_OUTPUT(String name) {
            this.name = name;
        }

    }




    /**
     * Returns the Microbot controls to their starting state: all three modes off, press-time
     * spinners hidden, the not-app box cleared and the duration label restored.
     */
    private void resetMicrobotView()
    {
        init_pull.setChecked(false);
        init_push.setChecked(false);
        init_press.setChecked(false);
        onInitState(init_pull);
        cbMicroNotApp.setChecked(false);
        initPressTime.setVisibility(View.GONE);
        endPressTime.setVisibility(View.GONE);
        tv_microbot.setText(getString(R.string.duration_hh_mm));
        // initMicro is assigned before the pull switch is checked. After this, pull is the only
        // switch this method leaves checked, and endMicro holds nothing.
        initMicro = init_pull;
        endMicro = null;
        initMicro.setChecked(true);
        Loggers.error("Actions","microbot view reset");
    }

    /**
     * Selects the spinner row whose index matches the category's position in OUTPUT. If the
     * category is not found, the current selection stays as it is.
     */
    private void selectDeviceCategory(ALL_OUTPUT category)
    {
        for (int i=0;i<OUTPUT.length;i++)
        {
            // Enum constants are singletons, so comparing references is enough.
            if((category == OUTPUT[i]))
            {
                tvSelectCat.setSelection(i);
                break;
            }
        }
    }

    /**
     * Rebuilds the command from scratch on each call. Every command starts with "$", "50", the
     * selected hub id, "CNR", "RID" and "OPC", followed by the action type. Each case then appends
     * its own fields and creates a new actionInputDevice. An unmatched action type leaves only
     * this prefix and keeps the previous actionInputDevice.
     */
    private void frameInputCommand() {
        coomad = new StringBuffer();
        coomad.append("$");
        coomad.append("50");
        coomad.append(Hub.getSelectedHubId());
        coomad.append("CNR");
        coomad.append("RID");//room id
        coomad.append("OPC");
        coomad.append(actiontype);
        // Each case reads its inputs from the launching intent's extras. A missing extras bundle
        // or a missing "selecteddevice" throws before the command is complete.
        switch (actiontype) {
            case "01":
                daysvalues = (HashMap<String, String>) getIntent().getExtras().get("days");
                time = getIntent().getExtras().getString("time");
                repeat = getIntent().getExtras().getString("repeat");
                // The sun, mon and tue flags sit behind a fixed leading 0, so this first group
                // holds only three day flags. Its result goes into the command unchanged.
                String bin = "0" + daysvalues.get("sun") + daysvalues.get("mon") + daysvalues.get("tue");
                int i = integerfrmbinary(bin);
                // The wed to sat flags make a four-flag group. Its results 10 to 15 are rewritten
                // below as the single letters A to F, so this group always adds one character. For
                // example, a result of 13 is appended as "D".
                String bin1 = daysvalues.get("wed") + daysvalues.get("thu") + daysvalues.get("fri") + daysvalues.get("sat");
                int j = integerfrmbinary(bin1);
                String s = "" + j;
                if (s.equalsIgnoreCase("15")) {
                    s = "F";
                } else if (s.equalsIgnoreCase("14")) {
                    s = "E";
                } else if (s.equalsIgnoreCase("13")) {
                    s = "D";
                } else if (s.equalsIgnoreCase("12")) {
                    s = "C";
                } else if (s.equalsIgnoreCase("11")) {
                    s = "B";
                } else if (s.equalsIgnoreCase("10")) {
                    s = "A";
                }
                coomad.append("" + i + s);//repeated days
                // The time must contain a colon, or reading timeString[1] throws. The hour and
                // minute are appended with the colon removed, so "07:30" adds "0730".
                String[] timeString = time.split(":");
                String hrs = timeString[0];
                String min = timeString[1];
                coomad.append(hrs).append(min);//time for performing action
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);

                ActionDaySelection actionDaySelection = new ActionDaySelection();
                // The same seven flags are stored comma-joined in sun..sat order. A missing key is
                // concatenated as the text "null".
                String dayStatus = daysvalues.get("sun") + "," + daysvalues.get("mon") + "," + daysvalues.get("tue") + "," + daysvalues.get("wed") + "," + daysvalues.get("thu") + "," + daysvalues.get("fri") + "," + daysvalues.get("sat");
                actionDaySelection.setDayStatus(dayStatus);
                actionDaySelection.setHubId(Hub.getSelectedHubId());
                actionDaySelection.setTime(time);
                actionDaySelection.setRepeat(repeat);
                actionInputDevice.setActionDaySelection(actionDaySelection);
                break;
            case "02":
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);
                break;
            case "03":
                String socketState = getIntent().getExtras().getString("socketState");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                // The table is chosen by device type, and the node id is looked up by the device
                // id in that table. The command gets the state, then the device id, then the node
                // id.
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(socketState).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(socketState);
                break;
            case "04":
                String motionStatus = getIntent().getExtras().getString("motiondetected");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(motionStatus).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(motionStatus);
                break;
            case "05":
                String openclose = getIntent().getExtras().getString("openclose");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(openclose).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose);
                break;
            case "06":
                address = getIntent().getExtras().getString("locationAddress");
                radius = getIntent().getExtras().getString("radius");
                // For 06 and 07, nothing is added to the command after the action type. The
                // location data goes only into the ActionRegion record.
                location = (Location) getIntent().getExtras().get("location");
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);

                ActionRegion actionRegion = new ActionRegion();
                actionRegion.setHubId(Hub.getSelectedHubId());
                actionRegion.setLattitude(location.getLatitude()+"");
                actionRegion.setLongitude(location.getLongitude()+"");
                actionRegion.setAddress(address);
                actionRegion.setRadius(radius);
                // "1" here and "0" in case 07 are the only difference between the two location
                // cases.
                actionRegion.setIsComing("1");
                actionInputDevice.setActionRegion(actionRegion);
                break;
            case "07":
                address = getIntent().getExtras().getString("locationAddress");
                radius = getIntent().getExtras().getString("radius");
                location = (Location) getIntent().getExtras().get("location");
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setCmdType(actiontype);

                ActionRegion actionRegion1 = new ActionRegion();
                actionRegion1.setHubId(Hub.getSelectedHubId());
                actionRegion1.setLattitude(location.getLatitude()+"");
                actionRegion1.setLongitude(location.getLongitude()+"");
                actionRegion1.setAddress(address);
                actionRegion1.setRadius(radius);
                actionRegion1.setIsComing("0");
                actionInputDevice.setActionRegion(actionRegion1);
                break;
            case "08":
                String sensortype = getIntent().getExtras().getString("sensortype");
                lessorgreater = getIntent().getExtras().getString("lessorgreater");
                threshold = getIntent().getExtras().getString("threshold");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                // This case always writes "1" before the device id, unlike the other device cases,
                // which write the state taken from the extras. The sensor type and the comparison
                // value follow the node id, ahead of the threshold.
                coomad.append("1").append(inputdevice.getmBOneId()).append(nodeid).append(sensortype).append(lessorgreater);
                // threshold is left-padded with zeros to five characters
                String thres = "00000";
                switch(threshold.length())
                {
                    case 1: thres = "0000"+threshold;
                        break;
                    case 2: thres = "000"+threshold;
                        break;
                    case 3: thres = "00"+threshold;
                        break;
                    case 4: thres = "0"+threshold;
                        break;
                    case 5: thres = threshold;
                        break;
                }
                coomad.append(thres);
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setSensorType(sensortype);
                actionInputDevice.setCondOperator(lessorgreater);
                actionInputDevice.setThreshold(thres);

                break;
            case "09":
                String motionStatus1 = getIntent().getExtras().getString("motiondetected");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                coomad.append(motionStatus1).append(inputdevice.getmBOneId()).append(nodeid);
                Loggers.error("Actions", coomad.toString());
                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(motionStatus1);
                break;
            case "0A":
                String openclose1 = getIntent().getExtras().getString("openclose");

                selectedInput = getIntent().getExtras().getString("selectedinput");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                nodeid = bOneDBHelper.getDeviceNodeid(tablename, inputdevice.getmBOneId());
                // The selected input goes after the node id and is also saved as the sensor type.
                coomad.append(openclose1).append(inputdevice.getmBOneId()).append(nodeid).append(selectedInput);
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose1);
                actionInputDevice.setSensorType(selectedInput);
                break;
            case "0B":
                String openclose2 = getIntent().getExtras().getString("motiondetected");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                // This case does no table lookup, so no node id is appended after the device id.
                // The state comes from the "motiondetected" extra.
                coomad.append(openclose2).append(inputdevice.getmBOneId());
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose2);
                break;
            case "0C":
                String openclose3 = getIntent().getExtras().getString("openclose");
                inputdevice = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("selecteddevice");
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                tablename = DBTableNames.getTableName(inputdevice.getDeviceType());
                // This case reads a "mac_id" field from the stored device status instead of a node
                // id. If that read throws, macIP stays "" and the command carries only the state
                // and the device id.
                JSONObject object = bOneDBHelper.getDeviceStatus(tablename, inputdevice.getmBOneId());
                String macIP = "";
                try {
                    macIP = object.getString("mac_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                coomad.append(openclose3).append(macIP).append(inputdevice.getmBOneId());
                Loggers.error("Actions", coomad.toString());

                actionInputDevice = new ActionInputDevice();
                actionInputDevice.setHubId(Hub.getSelectedHubId());
                actionInputDevice.setBoneId(inputdevice.getmBOneId());
                actionInputDevice.setDeviceName(inputdevice.getDeviceName());
                actionInputDevice.setDeviceCategory(inputdevice.getDeviceType());
                actionInputDevice.setRoomName(inputdevice.getmRoomName());
                actionInputDevice.setCmdType(actiontype);
                actionInputDevice.setDeviceStatus(openclose3);
                break;
        }
    }

}
