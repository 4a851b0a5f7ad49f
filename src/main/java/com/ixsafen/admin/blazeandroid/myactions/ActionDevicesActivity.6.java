package com.ixsafen.admin.blazeandroid.myactions;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utility;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one output-device action: a before-delay state, an optional delay and an after-delay
 * state. Each is turned into a hub command frame appended to coomad, and recorded as an
 * ActionOutputDevice for the list or for the calling screen.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    @BindView(R.id.sbendDimmingLevel)
    SeekBar sbendDimmingLevel;
    @BindView(R.id.sbinitLightLevel)
    SeekBar sbinitLightLevel;
    @BindView(R.id.sbinitDimmingLevel)
    SeekBar sbinitDimmingLevel;
    @BindView(R.id.scDeviceinitStatus)
    SwitchCompat scDeviceinitStatus;
    @BindView(R.id.scDeviceendStatus)
    SwitchCompat scDeviceendStatus;
    @BindView(R.id.scDimmerinitStatus)
    SwitchCompat scDimmerinitStatus;
    @BindView(R.id.scDimmerendStatus)
    SwitchCompat scDimmerendStatus;
    @BindView(R.id.init_pull)
    SwitchCompat init_pull;
    @BindView(R.id.scLightinitStatus)
    SwitchCompat scLightinitStatus;
    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;
    @BindView(R.id.scSwitch1initStatus)
    SwitchCompat scSwitch1initStatus;
    @BindView(R.id.scSwitch1endStatus)
    SwitchCompat scSwitch1endStatus;

    @BindView(R.id.etinittemp)
    EditText etinittemp;
    @BindView(R.id.etendtemp)
    EditText etendtemp;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.cbThermoNotApp)
    CheckBox cbThermoNotApp;
    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.cbMicroNotApp)
    CheckBox cbMicroNotApp;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;

    @BindView(R.id.init_press_time)
    AppCompatSpinner initPressTime;
    @BindView(R.id.end_press_time)
    AppCompatSpinner endPressTime;
    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;
    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;
    @BindView(R.id.tvDimmingEditTime)
    TextView tvDimmingEditTime;
    @BindView(R.id.tvEditTime)
    TextView tvEditTime;
    @BindView(R.id.tvLightEditTime)
    TextView tvLightEditTime;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;
    @BindView(R.id.tvSwitchEditTime)
    TextView tvSwitchEditTime;
    @BindView(R.id.tvThermoEditTime)
    TextView tvThermoEditTime;
    @BindView(R.id.tv_microbot)
    TextView tv_microbot;

    /**
     * These hold whichever before- and after-delay switch was picked. Their tag ("0", "1" or "3")
     * selects push, pull or timed press.
     */
    SwitchCompat initMicro;
    SwitchCompat endMicro;
    /**
     * The x,y colour pairs picked for the light. They stay null until a colour is chosen.
     */
    float[] initcolors;
    float[] endcolors;
    private MessageAlertDialog alertDialog;
    private String devicetype;
    private String initKey, endKey;
    private String selectedinitMode, selectedendMode;
    private String selectedinitFan, selectedendFan;
    ArrayList<ActionOutputDevice> actionOutputDevices;
    /**
     * Each device's frame is appended here, and this class never clears it. sendCommand receives
     * everything built so far.
     */
    StringBuffer coomad;
    ConnectedDeviceModel outputdevice;
    /**
     * The serial number given to the device being built. Above 1 it also means a device was
     * already added, and above 5 it is refused.
     */
    int devicesCount = 1;

    /**
     * "00" doubles as the off mode for "0A" thermostats and as the fan value sent for isBeevo
     * devices.
     */
    private String offMode = "00";
    private String initacResponse, endacResponse, initacData, endacData;
    /**
     * These are appended as the last two fields of every "0A" frame.
     */
    private String controlType = "02";
    private String loadNumber = "01";
    /**
     * Sent as a single digit in the generic switch frame, and as "0" plus the digit in the "08"
     * form.
     */
    private String selectedSwitch = "1";
    private int position;
    /**
     * null means the activity sends the command itself. "edit" or "add" mean it returns the built
     * device to the caller instead.
     */
    private String fromWhere = null;
    private boolean isCommandSent = false;


    /**
     * Validates the form for the selected device type, appends its frame to coomad, and then
     * either returns the device or sends. Every guard that fails shows an alert and returns before
     * anything is appended.
     */
    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // The network is only required when fromWhere is null. In the "edit" and "add" flows this
        // activity hands its result back to the caller instead of sending anything itself.
        if (fromWhere == null && !com.ixsafen.admin.blazeandroid.database.Utils.isNetworkAvailable()) {
            alertDialog.showAlertMessage(getString(R.string.app_name), getResources().getString(R.string.no_internet_alert));
            return;
        }
        // Once isCommandSent is set, each further tap only calls sendCommand again. It skips every
        // validation and adds no new device to coomad or actionOutputDevices.
        if (isCommandSent) {
            sendCommand();
            return;
        }
        // With at least one device already added (devicesCount above 1), leaving the device
        // spinner on its first entry means "finish". The accumulated command is sent and no new
        // device is added. This check has to run before the category and device checks, or they
        // would block that tap with a "select" alert.
        if (tvSelectDevice.getSelectedItemPosition() == 0 && devicesCount > 1) {
            sendCommand();
            return;
        }
        // The category has to be picked before the device; both use position 0 as "nothing
        // chosen".
        if (tvSelectCat.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_category));
            return;
        }

        if (tvSelectDevice.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_device));
            return;
        }
        // offset added to the dimming level of the colour light
        int dimmingOffset = 0;
        // This is computed before the device-count check, but only the "05" dimming branch reads
        // it. There a slider level of 45 becomes 55 and is sent as "055".
        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
            dimmingOffset = 10;
        }
        // More than five devices are refused before any frame is appended, so coomad is left as it
        // was.
        if (devicesCount > 5) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.exceeded_max_devices));
            return;
        }
        // This type is forced into the "05" branch whatever devicetype held. That branch then
        // writes "0C" in place of devicetype, both at the front of the frame and as the stored
        // command type.
        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
            devicetype = "05";
        }
        // devicetype selects the frame layout. Each case appends to the same coomad, so frames for
        // successive devices are concatenated.
        switch (devicetype) {
            case "02":
                // A label that still contains the duration placeholder text means no delay was
                // picked. This only matters when the "not applicable" box is clear.
                if (tvLightEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbLightNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    // This type takes its colour from the stored "xy" in every path below, so it
                    // needs no picked colour.
                    if (scLightinitStatus.isChecked() && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a") && initcolors == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_color_for_light));
                    } else if (scLightendStatus.isChecked() && !cbLightNotApp.isChecked() && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a") && endcolors == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_color_for_light));
                    } else {
                        // Null colour arrays become {0, 0} so the indexing below cannot fail. On
                        // this pass the zeros never reach a payload, because every path that would
                        // read them was stopped by the null checks just above.
                        if (initcolors == null) {
                            initcolors = new float[]{0f, 0f};
                        }
                        if (endcolors == null) {
                            endcolors = new float[]{0f, 0f};
                        }
                        // The delay label is split on ":" and its first two parts are used as two
                        // text fields. For example, "00:15" gives "00" and "15", appended as
                        // "0015". A "not applicable" delay sends "00" and "00".
                        String time[] = new String[2];
                        if (!cbLightNotApp.isChecked()) {
                            time = tvLightEditTime.getText().toString().split(":");
                        } else {
                            time[0] = "00";
                            time[1] = "00";
                        }
                        // The stored status row supplies username, the light or group id,
                        // ip_address, bri and xy for both the URL and the payloads.
                        String table_name = com.ixsafen.admin.blazeandroid.database.DBTableNames.getTableName(outputdevice.getDeviceType());
                        BOneJson bOneJson = bOneDBHelper.getDeviceStatus(table_name, outputdevice.getmBOneId());
                        String url;
                        // These six types are addressed as a single light
                        // (".../lights/<luminaireuniqueid>/state"); all others are addressed as a
                        // group (".../groups/<uniqueid>/action"). The same list appears negated at
                        // the two ActionsAfterDelayLights blocks below, so all three must change
                        // together.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") || outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") || outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") || outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            url = "/api/" + bOneJson.getString("username") + "/lights/" + bOneJson.getString("luminaireuniqueid") + "/state";
                        } else {
                            url = "/api/" + bOneJson.getString("username") + "/groups/" + bOneJson.getString("uniqueid") + "/action";
                        }
                        String init_message;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // "on" is always written. When a state is off, brightness and colour
                            // are copied from the stored status, so the payload keeps the current
                            // values.
                            jsonObject.put("on", scLightinitStatus.isChecked());
                            if (scLightinitStatus.isChecked()) {
                                jsonObject.put("bri", sbinitLightLevel.getProgress());

                                JSONArray xy = new JSONArray();
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    xy.put(initcolors[0]);//x
                                    xy.put(initcolors[1]);//y
                                } else {
                                    // This type always uses its stored "xy" and ignores
                                    // initcolors.
                                    xy = new JSONArray(bOneJson.getString("xy"));
                                }
                                // This type receives a "ct" value computed from the xy pair
                                // instead of "xy" itself. The same split repeats in every payload
                                // below.
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    jsonObject.put("xy", xy);
                                } else {
                                    jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                }
                            } else {
                                jsonObject.put("bri", Integer.valueOf(bOneJson.getString("bri")));

                                JSONArray xy = new JSONArray(bOneJson.getString("xy"));
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    jsonObject.put("xy", xy);
                                } else {
                                    jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        init_message = jsonObject.toString();
                        // The light frame is devicetype, ip_address, ":", url, ":", the before
                        // JSON, the two time fields, the after JSON, then mBOneId. The JSON
                        // payloads hold colons of their own, so only the two colons added here
                        // mark fixed field boundaries.
                        coomad.append(devicetype);
                        coomad.append(bOneJson.getString("ip_address")).append(":");
                        coomad.append(url).append(":");
                        coomad.append(init_message);
                        coomad.append(time[0]).append(time[1]);
                        String finalmessage;
                        jsonObject = new JSONObject();
                        try {
                            jsonObject.put("on", scLightendStatus.isChecked());
                            if (scLightendStatus.isChecked()) {
                                jsonObject.put("bri", sbendLightLevel.getProgress());
                                // With the delay marked not applicable, endcolors was never
                                // required. A lit end state therefore reuses the stored "xy"
                                // instead of the zero placeholder.
                                if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {

                                    JSONArray xy = new JSONArray(bOneJson.getString("xy"));
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                        jsonObject.put("xy", xy);
                                    } else {
                                        jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                    }
                                } else {
                                    JSONArray xy = new JSONArray();
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                        xy.put(endcolors[0]);//x
                                        xy.put(endcolors[1]);//y
                                    } else {
                                        xy = new JSONArray(bOneJson.getString("xy"));
                                    }
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                        jsonObject.put("xy", xy);
                                    } else {
                                        jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                    }
                                }
                            } else {
                                jsonObject.put("bri", Integer.valueOf(bOneJson.getString("bri")));


                                JSONArray xy = new JSONArray(bOneJson.getString("xy"));
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")) {
                                    jsonObject.put("xy", xy);
                                } else {
                                    jsonObject.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        finalmessage = jsonObject.toString();
                        // mBOneId closes the light frame, directly after the after-delay JSON with
                        // no separator.
                        coomad.append(finalmessage).append(outputdevice.getmBOneId());

                        ActionOutputDevice actionDevice = new ActionOutputDevice();
                        actionDevice.setHubId(Hub.getSelectedHubId());
                        actionDevice.setBoneId(outputdevice.getmBOneId());
                        actionDevice.setDeviceName(outputdevice.getDeviceName());
                        actionDevice.setRoomName(outputdevice.getmRoomName());
                        actionDevice.setDevicecategory(outputdevice.getDeviceType());
                        actionDevice.setCmdType(devicetype);
                        // "NA" marks both the delay and the after-delay state as unused. Every
                        // branch stores this marker when its "not applicable" box is checked.
                        if (!cbLightNotApp.isChecked()) {
                            actionDevice.setDelay(tvLightEditTime.getText().toString());
                            actionDevice.setAfterDelayLightStatus(scLightendStatus.isChecked() ? "1" : "0");
                        } else {
                            actionDevice.setDelay("NA");
                            actionDevice.setAfterDelayLightStatus("NA");
                        }
                        // The serial number is devicesCount at the time of this tap, stored as
                        // text. Every branch does the same.
                        actionDevice.setSerialNumber("" + devicesCount);
                        actionDevice.setBeforeDelayLightStatus(scLightinitStatus.isChecked() ? "1" : "0");


                        // This records the before-delay state sent in the JSON above. Brightness
                        // is stored as text and a picked colour as "[x,y]".
                        ActionsAfterDelayLights actionsLights = new ActionsAfterDelayLights();
                        actionsLights.setHubId(Hub.getSelectedHubId());
                        actionsLights.setDevice_b_one_id(outputdevice.getmBOneId());
                        actionsLights.setIpAddress(bOneJson.getString("ip_address"));
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") && !outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") && !outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") && !outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") && !outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            actionsLights.setGroupId(bOneJson.getString("uniqueid"));
                            actionsLights.setLightOrGroup("group");
                            actionsLights.setUserName(bOneJson.getString("username"));
                        } else {
                            actionsLights.setLightId(bOneJson.getString("luminaireuniqueid"));
                            actionsLights.setLightOrGroup("light");
                            actionsLights.setUserName(bOneJson.getString("username"));
                        }

                        if (scLightinitStatus.isChecked()) {
                            actionsLights.setBrightness("" + sbinitLightLevel.getProgress());
                            if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                actionsLights.setXy("[" + initcolors[0] + "," + initcolors[1] + "]");
                            } else {
                                actionsLights.setXy(bOneJson.getString("xy"));
                            }
                        } else {
                            actionsLights.setBrightness(bOneJson.getString("bri"));
                            actionsLights.setXy(bOneJson.getString("xy"));
                        }

                        // This records the after-delay state and follows the same colour rules as
                        // the after-delay JSON.
                        ActionsAfterDelayLights actionsAfterDelayLights = new ActionsAfterDelayLights();
                        actionsAfterDelayLights.setHubId(Hub.getSelectedHubId());
                        actionsAfterDelayLights.setDevice_b_one_id(outputdevice.getmBOneId());
                        actionsAfterDelayLights.setIpAddress(bOneJson.getString("ip_address"));
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") && !outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") && !outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151") && !outputdevice.getDeviceType().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c") && !outputdevice.getDeviceType().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77") && !outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            actionsAfterDelayLights.setGroupId(bOneJson.getString("uniqueid"));
                            actionsAfterDelayLights.setLightOrGroup("group");
                            actionsAfterDelayLights.setUserName(bOneJson.getString("username"));
                        } else {
                            actionsAfterDelayLights.setLightId(bOneJson.getString("luminaireuniqueid"));
                            actionsAfterDelayLights.setLightOrGroup("light");
                            actionsAfterDelayLights.setUserName(bOneJson.getString("username"));
                        }
                        if (scLightendStatus.isChecked()) {
                            actionsAfterDelayLights.setBrightness("" + sbendLightLevel.getProgress());
                            if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {
                                actionsAfterDelayLights.setXy(bOneJson.getString("xy"));
                            } else {
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    actionsAfterDelayLights.setXy("[" + endcolors[0] + "," + endcolors[1] + "]");
                                } else {
                                    actionsAfterDelayLights.setXy(bOneJson.getString("xy"));
                                }

                            }
                        } else {
                            actionsAfterDelayLights.setBrightness(bOneJson.getString("bri"));
                            actionsAfterDelayLights.setXy(bOneJson.getString("xy"));
                        }
                        actionDevice.setActionsBeforeDelayLights(actionsLights);
                        actionDevice.setActionsAfterDelayLights(actionsAfterDelayLights);
                        // In the "edit" and "add" flows, the built device is returned to the
                        // caller under "outputDevice", with "position" added only for "edit", and
                        // the activity finishes without sending. Otherwise the device joins
                        // actionOutputDevices and the command is sent. Every branch below repeats
                        // this rule.
                        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                            Intent intent = new Intent();
                            intent.putExtra("outputDevice", actionDevice);
                            if (fromWhere.equalsIgnoreCase("edit")) {
                                intent.putExtra("position", position);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            actionOutputDevices.add(actionDevice);
                            sendCommand();
                        }
                    }
                }
                break;
            case "05":
                if (tvDimmingEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbDimmingNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbDimmingNotApp.isChecked()) {
                        time = tvDimmingEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    // The node id is read from the device's own table, which is chosen by its
                    // device type.
                    String nodeID = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    String initstatus = scDimmerinitStatus.isChecked() ? "1" : "0";
                    String endstatus = scDimmerendStatus.isChecked() ? "1" : "0";
                    String data;
                    if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                        coomad.append("0C");
                    } else {
                        coomad.append(devicetype);
                    }

                    // Only one level slot carries a value. If the before-delay state is on, the
                    // frame is level, time, "000". Otherwise, when the after-delay state is on, it
                    // is "000", time, level. For example, init on at 45 with a 00:15 delay gives
                    // "0450015000".
                    if (initstatus.equalsIgnoreCase("1")) {
                        data = "" + (sbinitDimmingLevel.getProgress() + dimmingOffset);
                        // The level is zero-padded to three digits so the slots after it keep
                        // their positions. 7 becomes "007", 45 becomes "045", and 100 stays "100".
                        // With the offset of 10, a progress of 95 is sent as "105".
                        if (data.length() == 1) {
                            data = "00" + data;
                        } else if (data.length() == 2) {
                            data = "0" + data;
                        }
                        // This type adds "05" and "0A" after the node id. Other dimmers end at the
                        // node id.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            coomad.append(data).append(time[0]).append(time[1]).append("000").append(outputdevice.getmBOneId()).append(nodeID).append("05").append("0A");
                        } else {
                            coomad.append(data).append(time[0]).append(time[1]).append("000").append(outputdevice.getmBOneId()).append(nodeID);
                        }
                    } else {
                        if (endstatus.equalsIgnoreCase("1")) {
                            data = "" + (sbendDimmingLevel.getProgress() + dimmingOffset);
                            if (data.length() == 1) {
                                data = "00" + data;
                            } else if (data.length() == 2) {
                                data = "0" + data;
                            }

                            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                coomad.append("000").append(time[0]).append(time[1]).append(data).append(outputdevice.getmBOneId()).append(nodeID).append("05").append("0A");
                            } else {
                                coomad.append("000").append(time[0]).append(time[1]).append(data).append(outputdevice.getmBOneId()).append(nodeID);
                            }
                        }
                    }

                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                        actionDevice.setCmdType("0C");
                    } else {
                        actionDevice.setCmdType(devicetype);
                    }


                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    if (!cbDimmingNotApp.isChecked()) {
                        actionDevice.setDelay(tvDimmingEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setBeforeDelaySecurityStatus(initstatus);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    // The stored dimming level is the raw slider progress, without dimmingOffset,
                    // even though the frame carries the offset value.
                    if (initstatus.equalsIgnoreCase("1")) {
                        actionDevice.setDimmingLevel("" + sbinitDimmingLevel.getProgress());
                    } else {
                        actionDevice.setDimmingLevel("" + sbendDimmingLevel.getProgress());
                    }
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        sendCommand();
                    }
                }
                break;
            case "06":
                if (tvSwitchEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbSwitchNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbSwitchNotApp.isChecked()) {
                        time = tvSwitchEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String intistatus = scSwitch1initStatus.isChecked() ? "1" : "0";
                    String endstatus = scSwitch1endStatus.isChecked() ? "1" : "0";
                    String nodeID = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    // This type uses the "08" prefix, with no switch digit after it. The selected
                    // switch moves to the end, zero-padded after "01": switch "1" gives "...0101".
                    // Other switches send devicetype and then the single switch digit.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("d0d3d4a6-17e3-4970-abe2-74dfba36d191")) {
                        coomad.append("08").append(intistatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId())
                                .append(nodeID).append("01").append("0" + selectedSwitch);
                    } else {
                        coomad.append(devicetype).append(selectedSwitch).append(intistatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeID);

                    }

                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    if (!cbSwitchNotApp.isChecked()) {
                        actionDevice.setDelay(tvSwitchEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);

                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setSelectedSwitch(selectedSwitch);

                    actionDevice.setBeforeDelaySecurityStatus(intistatus);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        sendCommand();
                    }
                }
                break;
            case "0F":
                if (tv_microbot.getText().toString().contains(getResources().getString(R.string.duration)) && !cbMicroNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {


                    String initpull = "PULL";
                    String initpress = "PRESS-";
                    String endpress = "PRESS-";
                    String endpull = "";

                    // If no before-delay switch was picked, init_pull is used, so getTag() below
                    // is not called on null.
                    if (initMicro == null) {
                        initMicro = init_pull;
                    }
                    // The tag on the chosen switch selects the action: "1" gives PULL, "0" gives
                    // PUSH, and "3" gives a timed press. A press needs a press-time spinner
                    // position other than 0. Any other tag leaves the default "PULL".
                    String init_sel = (String) initMicro.getTag();
                    // "0" is only a placeholder. end_sel is read only when the delay applies, and
                    // it is then replaced by endMicro's tag.
                    String end_sel = "0";
                    if (init_sel.equalsIgnoreCase("3") && initPressTime.getSelectedItemPosition() == 0) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please Set Press Time");
                        return;
                    }
                    if (!cbMicroNotApp.isChecked()) {
                        end_sel = (String) endMicro.getTag();
                        if (end_sel.equalsIgnoreCase("3") && endPressTime.getSelectedItemPosition() == 0) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Please Set Press Time");
                            return;
                        }
                    }
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);

                    if (init_sel.equalsIgnoreCase("1")) {
                        initpull = "PULL";
                    } else if (init_sel.equalsIgnoreCase("0")) {
                        initpull = "PUSH";
                    } else if (init_sel.equalsIgnoreCase("3")) {
                        // The spinner position is used directly as the number of seconds. Position
                        // 3 gives "PRESS-Press Time:3 Sec".
                        initpull = initpress + "Press Time:" + initPressTime.getSelectedItemPosition() + " Sec";
                    }

                    actionDevice.setBeforeDelaySecurityStatus(initpull);
                    actionDevice.setCmdType("0F");
                    if (!cbMicroNotApp.isChecked()) {
                        actionDevice.setDelay(tv_microbot.getText().toString());
                        if (end_sel.equalsIgnoreCase("1")) {
                            endpull = "PULL";
                        } else if (end_sel.equalsIgnoreCase("0")) {
                            endpull = "PUSH";
                        } else if (end_sel.equalsIgnoreCase("3")) {
                            endpull = endpress + "Press Time:" + endPressTime.getSelectedItemPosition() + " Sec";
                        }

                        actionDevice.setAfterDelaySecurityStatus(endpull);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    // Command.doDevice builds the whole frame from actionDevice. A null or empty
                    // result, or any frame containing the text "null", is refused. In that case it
                    // is only logged, nothing is appended or sent, and the screen stays open.
                    String commandFrame = Command.doDevice(this, actionDevice);
                    if (commandFrame != null && commandFrame.length() != 0 && !commandFrame.contains("null")) {

                        coomad.append(commandFrame);
                        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                            Intent intent = new Intent();
                            intent.putExtra("outputDevice", actionDevice);
                            if (fromWhere.equalsIgnoreCase("edit")) {
                                intent.putExtra("position", position);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            actionOutputDevices.add(actionDevice);
                            sendCommand();
                        }
                    } else {
                        Loggers.error("Actions", "please check your actions details");
                    }
                }
                break;
            case "01":
                if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbNotApp.isChecked()) {
                        time = tvEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String initstatus, endstatus;
                    // these device types use the inverted status
                    if (outputdevice.getDeviceType().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") || outputdevice.getDeviceType().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") || outputdevice.getDeviceType().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                        // On these types a switched-on control is sent as "0", and the stored
                        // before and after statuses use the same inverted values.
                        initstatus = scDeviceinitStatus.isChecked() ? "0" : "1";
                        endstatus = scDeviceendStatus.isChecked() ? "0" : "1";

                    } else {
                        initstatus = scDeviceinitStatus.isChecked() ? "1" : "0";
                        endstatus = scDeviceendStatus.isChecked() ? "1" : "0";


                    }

                    String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    // These three types use the "08" prefix and two extra trailing fields after
                    // the node id. All other "01" devices end at the node id.
                    if (outputdevice.getDeviceType().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5")) {
                        coomad.append("08").append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId).append("01").append("01");
                    } else if (outputdevice.getDeviceType().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                        coomad.append("08").append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId).append("08").append("01");
                    } else if (outputdevice.getDeviceType().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59")) {
                        coomad.append("08").append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId).append("01").append("FF");
                    } else {
                        coomad.append(devicetype).append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId);
                    }
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);
                    actionDevice.setBeforeDelaySecurityStatus(initstatus);
                    if (!cbNotApp.isChecked()) {
                        actionDevice.setDelay(tvEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }


                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        // The accumulated frame is written to the log at error level before it is
                        // sent.
                        Loggers.error("Actions", coomad.toString());
                        sendCommand();
                    }
                }
                break;
            case "0B":
                if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbNotApp.isChecked()) {
                        time = tvEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String initstatus = scDeviceinitStatus.isChecked() ? "1" : "0";
                    String endstatus = scDeviceendStatus.isChecked() ? "1" : "0";
                    String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                    coomad.append(devicetype).append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(nodeId);
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);
                    if (!cbNotApp.isChecked()) {
                        actionDevice.setDelay(tvEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setBeforeDelaySecurityStatus(initstatus);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        actionOutputDevices.add(actionDevice);
                        Loggers.error("Actions", coomad.toString());
                        sendCommand();
                    }
                }
                break;

            case "09":
                // isBeevo changes four things: the accepted range (4 to 28), two-digit zero
                // padding, offMode in the fan slots, and the "01"/"00" flag in the end-mode slot.
                boolean isBeevo = outputdevice.getDeviceType().equalsIgnoreCase("af9a26be-7e7a-4053-af74-6af57f611fe6");

                if (selectedinitMode == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                } else {


                    // Modes "00" and "03" carry no temperature. Any other mode must have one typed
                    // in.
                    if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03") && etinittemp.getText().toString().isEmpty()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                    } else {
                        String initTemp = etinittemp.getText().toString();

                        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03")) {
                            if (isBeevo) {
                                // The accepted ranges are 4 to 28 for isBeevo, 18 to 30 when the
                                // "thermostattemp" preference is "C", and 64 to 86 otherwise. A
                                // value outside the range shows an alert and nothing is appended.
                                if (Integer.parseInt(initTemp) < 4 || Integer.parseInt(initTemp) > 28) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return;
                                }
                            } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(initTemp) < 18 || Integer.parseInt(initTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return;
                                }
                            } else if (Integer.parseInt(initTemp) < 64 || Integer.parseInt(initTemp) > 86) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return;
                            }
                        }

                        if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                        } else {

                            // End-state checks run only when the delay applies. With "not
                            // applicable" checked, a null selectedendMode is allowed through.
                            if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                            } else if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03") && etendtemp.getText().toString().isEmpty()) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            } else {
                                String endTemp = etendtemp.getText().toString();
                                if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) {
                                    if (isBeevo) {
                                        if (Integer.parseInt(endTemp) < 4 || Integer.parseInt(endTemp) > 28) {

                                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                            return;

                                        }

                                    } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                        if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                            return;
                                        }
                                    } else if (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03"))
                                        if (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86) {
                                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                            return;
                                        }

                                }
                                String time[] = new String[2];
                                if (!cbThermoNotApp.isChecked()) {
                                    time = tvThermoEditTime.getText().toString().split(":");
                                } else {
                                    time[0] = "00";
                                    time[1] = "00";
                                }
                                // The "09" frame is devicetype, init mode, init temperature, fan,
                                // time, end mode or flag, end temperature, end fan, mBOneId, node
                                // id.
                                coomad.append(devicetype).append(selectedinitMode);
                                String initTempSent = "00";
                                if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03")) {
                                    if (isBeevo) {
                                        int intTempValue = Integer.parseInt(etinittemp.getText().toString().trim());
                                        // Values below 10 are padded to two digits. 5 is sent as
                                        // "05".
                                        if (intTempValue < 10) {
                                            initTempSent = "0" + intTempValue;
                                        } else {
                                            initTempSent = String.valueOf(intTempValue);
                                        }
                                    } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                        // A Celsius entry is converted and then rounded up with
                                        // Math.ceil, so a converted 69.8 is sent as 70.
                                        initTempSent = "" + (int) Math.ceil(convertCelsiusToFahrenheit(Float.parseFloat(etinittemp.getText().toString().trim())));
                                    } else {
                                        initTempSent = etinittemp.getText().toString().trim();
                                    }
                                }
                                // For isBeevo devices, the fan slot always carries offMode ("00").
                                // The end-mode slot carries "01" when the after-delay part applies
                                // and "00" when it does not, instead of selectedendMode.
                                coomad.append(initTempSent).append(isBeevo ? offMode : selectedinitFan).append(time[0]).append(time[1]).append(isBeevo ? (!cbThermoNotApp.isChecked() ? "01" : "00") : selectedendMode);

                                String endtemp = "00";
                                if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) {
                                    if (isBeevo) {
                                        int intTempValue = Integer.parseInt(etendtemp.getText().toString().trim());
                                        if (intTempValue < 10) {
                                            endtemp = "0" + intTempValue;
                                        } else {
                                            endtemp = String.valueOf(intTempValue);
                                        }
                                    } else if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                        endtemp = "" + (int) Math.ceil(convertCelsiusToFahrenheit(Float.parseFloat(etendtemp.getText().toString().trim())));
                                    } else {
                                        endtemp = etendtemp.getText().toString().trim();
                                    }
                                    coomad.append(endtemp).append(isBeevo ? offMode : selectedendFan);
                                } else {
                                    // When the delay does not apply, or the end mode is "00" or
                                    // "03", the end-temperature and end-fan slots are filled with
                                    // "00" and "00". This keeps the id and node id that follow in
                                    // the same place.
                                    coomad.append("00").append("00");
                                }
                                String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                                coomad.append(outputdevice.getmBOneId()).append(nodeId);
                                Loggers.error("Actions", "Thermo command:" + coomad.toString());

                                ActionOutputDevice actionDevice = new ActionOutputDevice();
                                actionDevice.setHubId(Hub.getSelectedHubId());
                                actionDevice.setBoneId(outputdevice.getmBOneId());
                                actionDevice.setDeviceName(outputdevice.getDeviceName());
                                actionDevice.setRoomName(outputdevice.getmRoomName());
                                actionDevice.setDevicecategory(outputdevice.getDeviceType());
                                actionDevice.setCmdType(devicetype);
                                actionDevice.setBeforeDelaySecurityStatus(selectedinitMode);
                                // The stored key options hold the temperature as it was sent,
                                // after padding or conversion, not as it was typed.
                                actionDevice.setBeforeDelayKeyOption(initTempSent);
                                actionDevice.setBeforDelayKeyNumber(selectedinitFan);
                                if (!cbThermoNotApp.isChecked()) {
                                    actionDevice.setDelay(tvThermoEditTime.getText().toString());
                                    actionDevice.setAfterDelaySecurityStatus(selectedendMode);
                                } else {
                                    actionDevice.setDelay("NA");
                                    actionDevice.setAfterDelaySecurityStatus("NA");
                                }
                                actionDevice.setSerialNumber("" + devicesCount);
                                actionDevice.setAfterDelayKeyOption(endtemp);
                                actionDevice.setAfterDelayKeyNumber(selectedendFan);
                                actionDevice.setActionsBeforeDelayLights(null);
                                actionDevice.setActionsAfterDelayLights(null);
                                if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                    Intent intent = new Intent();
                                    intent.putExtra("outputDevice", actionDevice);
                                    if (fromWhere.equalsIgnoreCase("edit")) {
                                        intent.putExtra("position", position);
                                    }
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    actionOutputDevices.add(actionDevice);
                                    sendCommand();
                                }
                            }
                        }
                    }
                }
                break;
            case "0A":
                // Here only offMode ("00") skips the temperature. Unlike "09", mode "03" still
                // needs one.
                if (selectedinitMode == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                } else if (!selectedinitMode.equalsIgnoreCase(offMode) && etinittemp.getText().toString().isEmpty()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                } else {
                    String initTemp = etinittemp.getText().toString();
                    if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                        if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                            if (Integer.parseInt(initTemp) < 18 || Integer.parseInt(initTemp) > 30) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return;
                            }
                        } else if (Integer.parseInt(initTemp) < 64 || Integer.parseInt(initTemp) > 86) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                            return;
                        }
                    }
                    if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                    } else if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                    } else if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode) && etendtemp.getText().toString().isEmpty()) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                    } else {
                        String endTemp = etendtemp.getText().toString();
                        if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return;
                                }
                            } else if (!selectedendMode.equalsIgnoreCase(offMode) && !selectedendMode.equalsIgnoreCase("03") && (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86)) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return;
                            }
                        }
                        String time[] = new String[2];
                        if (!cbThermoNotApp.isChecked()) {
                            time = tvThermoEditTime.getText().toString().split(":");
                        } else {
                            time[0] = "00";
                            time[1] = "00";
                        }
                        // The "0A" frame is devicetype, init mode, init temperature, fan, time,
                        // end mode, optional end slots, mBOneId, node id, controlType, loadNumber.
                        coomad.append(devicetype).append(selectedinitMode);
                        String initTempSent = "00";
                        if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                initTempSent = etinittemp.getText().toString().trim();
                            } else {
                                initTempSent = "" + (int) Math.ceil(BOneCore.celsiusToFahrenheit(Double.valueOf(etinittemp.getText().toString().trim())));
                            }
                        }
                        coomad.append(initTempSent).append(selectedinitFan).append(time[0]).append(time[1]).append(selectedendMode);
                        String endtemp = "00";
                        // Only these two device types carry end-temperature and end-fan slots in
                        // the "0A" frame. When there is no end state, the placeholders are "00"
                        // and "02". Every other type goes straight from the end mode to the id.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520") || outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                                if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                    endtemp = etendtemp.getText().toString().trim();
                                } else {
                                    endtemp = "" + (int) Math.ceil(BOneCore.celsiusToFahrenheit(Double.valueOf(etendtemp.getText().toString().trim())));
                                }
                                coomad.append(endtemp).append(selectedendFan);
                            } else {
                                coomad.append("00").append("02");
                            }
                        }
                        String nodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        coomad.append(outputdevice.getmBOneId()).append(nodeId);
                        // The "0A" frame always ends with controlType ("02") and then loadNumber
                        // ("01"), after the node id.
                        coomad.append(controlType).append(loadNumber);
                        Loggers.error("Actions", "Thermo command:" + coomad.toString());

                        ActionOutputDevice actionDevice = new ActionOutputDevice();
                        actionDevice.setHubId(Hub.getSelectedHubId());
                        actionDevice.setBoneId(outputdevice.getmBOneId());
                        actionDevice.setDeviceName(outputdevice.getDeviceName());
                        actionDevice.setRoomName(outputdevice.getmRoomName());
                        actionDevice.setDevicecategory(outputdevice.getDeviceType());
                        actionDevice.setCmdType(devicetype);
                        actionDevice.setBeforeDelaySecurityStatus(selectedinitMode);
                        actionDevice.setBeforeDelayKeyOption(initTempSent);
                        actionDevice.setBeforDelayKeyNumber(selectedinitFan);
                        if (!cbThermoNotApp.isChecked()) {
                            actionDevice.setDelay(tvThermoEditTime.getText().toString());
                            actionDevice.setAfterDelaySecurityStatus(selectedendMode);
                        } else {
                            actionDevice.setDelay("NA");
                            actionDevice.setAfterDelaySecurityStatus("NA");
                        }
                        actionDevice.setSerialNumber("" + devicesCount);
                        actionDevice.setAfterDelayKeyOption(endtemp);
                        actionDevice.setAfterDelayKeyNumber(selectedendFan);
                        actionDevice.setActionsBeforeDelayLights(null);
                        actionDevice.setActionsAfterDelayLights(null);
                        if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                            Intent intent = new Intent();
                            intent.putExtra("outputDevice", actionDevice);
                            if (fromWhere.equalsIgnoreCase("edit")) {
                                intent.putExtra("position", position);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            actionOutputDevices.add(actionDevice);
                            sendCommand();
                        }
                    }
                }
                break;
            case "0D":
                if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    String time[] = new String[2];
                    if (!cbNotApp.isChecked()) {
                        time = tvEditTime.getText().toString().split(":");
                    } else {
                        time[0] = "00";
                        time[1] = "00";
                    }
                    String initstatus = scDeviceinitStatus.isChecked() ? "1" : "0";
                    String endstatus = scDeviceendStatus.isChecked() ? "1" : "0";
                    // Cameras take their trailing id from the stored camera record's vcam id
                    // instead of a node id.
                    BeseyeDevice beseyeDevice = new DBCameras().getBeseyeCameraInfo(outputdevice.getmBOneId());
                    // Same field order as the other on/off frames: devicetype, before status,
                    // time, after status, mBOneId, then the camera id.
                    coomad.append(devicetype).append(initstatus).append(time[0]).append(time[1]).append(endstatus).append(outputdevice.getmBOneId()).append(beseyeDevice.getVcamId());
                    ActionOutputDevice actionDevice = new ActionOutputDevice();
                    actionDevice.setHubId(Hub.getSelectedHubId());
                    actionDevice.setBoneId(outputdevice.getmBOneId());
                    actionDevice.setDeviceName(outputdevice.getDeviceName());
                    actionDevice.setRoomName(outputdevice.getmRoomName());
                    actionDevice.setDevicecategory(outputdevice.getDeviceType());
                    actionDevice.setCmdType(devicetype);
                    if (!cbNotApp.isChecked()) {
                        actionDevice.setDelay(tvEditTime.getText().toString());
                        actionDevice.setAfterDelaySecurityStatus(endstatus);
                    } else {
                        actionDevice.setDelay("NA");
                        actionDevice.setAfterDelaySecurityStatus("NA");
                    }
                    actionDevice.setSerialNumber("" + devicesCount);
                    actionDevice.setBeforeDelaySecurityStatus(initstatus);
                    actionDevice.setActionsBeforeDelayLights(null);
                    actionDevice.setActionsAfterDelayLights(null);
                    if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                        Intent intent = new Intent();
                        intent.putExtra("outputDevice", actionDevice);
                        if (fromWhere.equalsIgnoreCase("edit")) {
                            intent.putExtra("position", position);
                        }
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The frame is logged before sending, as in the "01" and "0B" branches.
                        actionOutputDevices.add(actionDevice);
                        Loggers.error("Actions", coomad.toString());
                        sendCommand();
                    }
                }
                break;
            case "04":
            case "07":
                // A before-delay key is always required. An after-delay key is required only when
                // the delay applies.
                if (initKey == null) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key));
                } else if (tvRemoteEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbRemoteNotApp.isChecked()) {
                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                } else {
                    if (!cbRemoteNotApp.isChecked() && endKey == null) {
                        alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key_after_setting));
                    } else {

                        // Every remote type except this one is framed by frameRemoteCommand. This
                        // type is also framed that way when its sub-category matches the one
                        // below. Otherwise it is built by Command.doDevice as a "07" command.
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                            frameRemoteCommand();
                            // sendCommand runs here only outside the "edit" and "add" flows.
                            if (fromWhere == null || !(fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                sendCommand();
                            }
                        } else {
                            if (outputdevice.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf") && outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                                frameRemoteCommand();
                                if (fromWhere == null || !(fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                    sendCommand();
                                }
                                // The break leaves the switch, so this sub-category never reaches
                                // the Command.doDevice path below.
                                break;
                            }
                            ActionOutputDevice actionDevice = new ActionOutputDevice();
                            actionDevice.setHubId(Hub.getSelectedHubId());
                            actionDevice.setBoneId(outputdevice.getmBOneId());
                            actionDevice.setDeviceName(outputdevice.getDeviceName());
                            actionDevice.setRoomName(outputdevice.getmRoomName());
                            actionDevice.setDevicecategory(outputdevice.getDeviceType());
                            // The command type is stored as "07" even when devicetype was "04".
                            actionDevice.setCmdType("07");
                            actionDevice.setSerialNumber("" + devicesCount);
                            actionDevice.setBeforeDelayKeyOption(initacResponse);
                            actionDevice.setBeforDelayKeyNumber(initKey);


                            if (!cbRemoteNotApp.isChecked()) {
                                actionDevice.setDelay(tvRemoteEditTime.getText().toString());
                                actionDevice.setAfterDelayKeyOption(endacResponse);
                                actionDevice.setAfterDelayKeyNumber(endKey);
                            } else {
                                actionDevice.setDelay("NA");
                                actionDevice.setAfterDelayKeyOption("NA");
                                actionDevice.setAfterDelayKeyNumber("NA");
                            }
                            actionDevice.setInitKey(initacData);
                            actionDevice.setEndKey(endacData);
                            // The remote frame is built from actionDevice, including the stored
                            // key data and responses. If the delay is not applicable, the
                            // after-delay key fields are "NA".
                            String commamdFrame = Command.doDevice(this, actionDevice);
                            if (commamdFrame != null && commamdFrame.length() != 0 && !commamdFrame.contains("null")) {
                                coomad.append(commamdFrame);
                                if (fromWhere != null && (fromWhere.equalsIgnoreCase("edit") || fromWhere.equalsIgnoreCase("add"))) {
                                    Intent intent = new Intent();
                                    intent.putExtra("outputDevice", actionDevice);
                                    if (fromWhere.equalsIgnoreCase("edit")) {
                                        intent.putExtra("position", position);
                                    }
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    actionOutputDevices.add(actionDevice);
                                    sendCommand();
                                }

                            } else {
                                Loggers.error("Actions", "please check your actions details");
                            }
                        }
                    }
                }
                break;
            // An unrecognised device type adds nothing and only sends what coomad already holds.
            default:
                sendCommand();
                break;
        }
    }
}
