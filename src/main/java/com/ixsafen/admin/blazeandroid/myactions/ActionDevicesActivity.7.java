package com.ixsafen.admin.blazeandroid.myactions;

import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.SpinnerOldCustomAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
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
 * Lets the user add up to four output devices to an action. Each device gets a command string
 * appended to coomad and a matching ActionOutputDevice entry.
 */
public class ActionDevicesActivity extends FontActivity implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {
    /**
     * One entry per added device, in the same order as the commands appended to coomad.
     */
    ArrayList<ActionOutputDevice> actionOutputDevices;
    private MessageAlertDialog alertDialog;
    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;
    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;
    @BindView(R.id.rlDeviceOptions)
    RelativeLayout rlDeviceOptions;

    @BindView(R.id.llinitThermParams)
    LinearLayout llinitThermParams;
    @BindView(R.id.etinittemp)
    EditText etinittemp;
    @BindView(R.id.tvinitFanOn)
    TextView tvinitFanOn;
    @BindView(R.id.tvinitFanAuto)
    TextView tvinitFanAuto;
    @BindView(R.id.tvinitSelectMode)
    Spinner tvinitSelectMode;

    @BindView(R.id.llendThermParams)
    LinearLayout llendThermParams;
    @BindView(R.id.etendtemp)
    EditText etendtemp;
    @BindView(R.id.tvendFanOn)
    TextView tvendFanOn;
    @BindView(R.id.tvendFanAuto)
    TextView tvendFanAuto;
    @BindView(R.id.tvendSelectMode)
    Spinner tvendSelectMode;
    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;
    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;
    @BindView(R.id.cbThermoNotApp)
    CheckBox cbThermoNotApp;
    @BindView(R.id.tvSelectSwitch)
    Spinner tvSelectSwitch;
    @BindView(R.id.btnAddAnother)
    Button btnAddAnother;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvEditTime)
    TextView tvEditTime;
    @BindView(R.id.tvLightEditTime)
    TextView tvLightEditTime;
    @BindView(R.id.tvDimmingEditTime)
    TextView tvDimmingEditTime;
    @BindView(R.id.tvThermoEditTime)
    TextView tvThermoEditTime;
    @BindView(R.id.tvSwitchEditTime)
    TextView tvSwitchEditTime;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;
    @BindView(R.id.tvHeadDeviceOptions)
    TextView tvHeadDeviceOptions;
    @BindView(R.id.tvDeviceOptions)
    TextView tvDeviceOptions;
    @BindView(R.id.sbinitDimmingLevel)
    SeekBar sbinitDimmingLevel;
    @BindView(R.id.sbendDimmingLevel)
    SeekBar sbendDimmingLevel;
    @BindView(R.id.sbinitLightLevel)
    SeekBar sbinitLightLevel;
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    @BindView(R.id.scDeviceinitStatus)
    SwitchCompat scDeviceinitStatus;
    @BindView(R.id.scDeviceendStatus)
    SwitchCompat scDeviceendStatus;
    @BindView(R.id.scDimmerinitStatus)
    SwitchCompat scDimmerinitStatus;
    @BindView(R.id.scDimmerendStatus)
    SwitchCompat scDimmerendStatus;
    @BindView(R.id.scLightinitStatus)
    SwitchCompat scLightinitStatus;
    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;
    @BindView(R.id.scSwitch1initStatus)
    SwitchCompat scSwitch1initStatus;
    @BindView(R.id.scSwitch1endStatus)
    SwitchCompat scSwitch1endStatus;
    @BindView(R.id.spInitKey)
    TextView spInitKey;
    @BindView(R.id.spEndKey)
    TextView spEndKey;
    private String[] inputDevices;
    private ActionDevicesActivity context;
    private String devicetype;
    private String initKey;
    private String endKey;
    private String initacData, initacResponse;
    private String endacData, endacResponse;
    /**
     * Null means no colour has been picked yet. The first two entries are sent as the xy pair.
     */
    float[] initcolors;
    float[] endcolors;
    /**
     * Each added device appends its command here in add order. This method never clears it, so it
     * holds the commands of every device added so far.
     */
    StringBuffer coomad;
    /**
     * Compared against the thermostat modes in the "0A" branch. It is the only mode there that
     * needs no temperature.
     */
    private String offMode = "00";
    /**
     * controlType and loadNumber are appended after the node id in every "0A" command.
     */
    private String controlType = "02";
    private String loadNumber = "01";
    private String selectedinitMode, selectedendMode;
    private String selectedinitFan, selectedendFan;
    /**
     * The switch number written right after the type code in "06" commands.
     */
    private String selectedSwitch = "1";
    private boolean isCommandSent = false;
    /**
     * The highlight and dimmed colours for the fan labels. The form reset highlights On and dims
     * Auto.
     */
    private String selectedColor = "#1BBED4";
    private String normalColor = "#9b9fab";

    /**
     * Validates the form for the selected device type, then builds and appends that device's
     * command and record. On success it resets the form for the next device. A validation failure
     * shows an alert and returns, leaving the form and devicesCount as they were.
     */
    @OnClick(R.id.btnAddAnother)
    public void btnAddAnotherClick() {
        // Position 0 of each spinner is the placeholder entry, so it counts as no selection.
        if (tvSelectCat.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_select_category));
        } else if (tvSelectDevice.getSelectedItemPosition() == 0) {
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_device));
        } else {
            // curtain motor levels are sent shifted by 10
            int dimpre = 0;
            // The shift is added to whichever level goes into the command. The level stored on the
            // ActionOutputDevice further down stays unshifted.
            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                dimpre = 10;
            }
            // devicesCount starts at 1, so serial numbers run 1 to 4 and at most four devices can
            // be added.
            if (devicesCount < 5) {

                // Cleared for every device that is added.
                isCommandSent = false;
                // Forcing "05" routes this type through the dimming branch. That branch then sends
                // and stores "0C" as the type code, not "05".
                if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                    devicetype = "05";
                }
                // devicetype holds the two-character command type code
                switch (devicetype) {
                    case "01": {
                        // Text that still contains the duration string means no delay was picked.
                        // That is accepted only when the delay is marked not applicable.
                        if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        // The delay text must be in hh:mm form, split into hours and minutes. When
                        // the delay does not apply, "00" "00" stands in so the command keeps its
                        // fixed width.
                        String[] slist = new String[2];
                        if (!cbNotApp.isChecked()) {
                            String str = tvEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        String beforeDelay;
                        String afterDelay;
                        // For all other types a checked switch sends "1". For the three types
                        // listed here the digits are flipped, and the flipped digits are also what
                        // gets stored as the before and after status.
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") && !outputdevice.getDeviceType().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") && !outputdevice.getDeviceType().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                            if (scDeviceinitStatus.isChecked()) {
                                beforeDelay = "1";
                            } else {
                                beforeDelay = "0";
                            }

                            if (scDeviceendStatus.isChecked()) {
                                afterDelay = "1";
                            } else {
                                afterDelay = "0";
                            }
                        } else {
                            // these device types use inverted status values
                            if (scDeviceinitStatus.isChecked()) {
                                beforeDelay = "0";
                            } else {
                                beforeDelay = "1";
                            }

                            if (scDeviceendStatus.isChecked()) {
                                afterDelay = "0";
                            } else {
                                afterDelay = "1";
                            }
                        }
                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        // These three types are sent with "08" as the type code, followed by a
                        // two-part suffix after the node id. The stored cmdType is still
                        // devicetype.
                        if (!outputdevice.getDeviceType().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5") && !outputdevice.getDeviceType().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59") && !outputdevice.getDeviceType().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                            // Layout is type, before status, hh, mm, after status, bone id, node
                            // id. For example, type "01", on, delay 00:15, off gives "01" "1" "00"
                            // "15" "0", which is "01100150", followed by the ids.
                            coomad.append(devicetype).append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd);
                        } else if (outputdevice.getDeviceType().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5")) {
                            coomad.append("08").append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd)
                                    .append("01").append("01");
                        } else if (outputdevice.getDeviceType().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                            coomad.append("08").append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd)
                                    .append("08").append("01");
                        } else if (outputdevice.getDeviceType().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59")) {
                            coomad.append("08").append(beforeDelay).
                                    append(slist[0]).append(slist[1])
                                    .append(afterDelay)
                                    .append(outputdevice.getmBOneId()).append(ecFd)
                                    .append("01").append("FF");
                        }

                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbNotApp.isChecked()) {
                            aod.setDelay(tvEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(afterDelay);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        // The serial number is the count before this add is taken, so entries are
                        // numbered in the order they were added.
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelaySecurityStatus(beforeDelay);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        Loggers.error("Actions", coomad.toString());
                        tvEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        // Restores the defaults for the next device: the delay applies, the before
                        // status is on and the after status is off.
                        cbNotApp.setChecked(false);
                        scDeviceinitStatus.setChecked(true);
                        scDeviceendStatus.setChecked(false);
                        break;
                    }
                    case "02": {
                        if (tvLightEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbLightNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        boolean validationFlag = true;

                        if (scLightinitStatus.isChecked()) {
                            if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                // A colour must be picked for a light that is switched on. The
                                // e1ce15b4 type is exempt, because its xy comes from the stored
                                // device status. The end colour is only checked when the delay
                                // applies.
                                if (initcolors == null) {
                                    validationFlag = false;
                                }
                            }
                        }
                        if (scLightendStatus.isChecked()) {
                            if (!cbLightNotApp.isChecked()) {
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    if (endcolors == null) {
                                        validationFlag = false;
                                    }
                                }
                            }
                        }
                        if (!validationFlag) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_color_for_light));
                            return;
                        }
                        // Missing colours become {0, 0} so the later indexing of initcolors and
                        // endcolors cannot hit a null array. This covers the case where the light
                        // is off, or where the type takes its xy from the stored status.
                        if (initcolors == null) {
                            initcolors = new float[]{0, 0};
                        }
                        if (endcolors == null) {
                            endcolors = new float[]{0, 0};
                        }
                        String[] slist = new String[2];
                        if (!cbLightNotApp.isChecked()) {
                            String str = tvLightEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }
                        String tableName = DBTableNames.getTableName(outputdevice.getDeviceType());
                        BOneJson associatedDeviceJson = bOneDBHelper.getDeviceStatus(tableName, outputdevice.getmBOneId());
                        String postUrl;
                        // These three types address a single light by luminaireuniqueid through
                        // the /lights/.../state path. Every other light type addresses a group by
                        // uniqueid through /groups/.../action.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151")) {
                            postUrl = "/api/" + associatedDeviceJson.getString("username") + "/lights/" + associatedDeviceJson.getString("luminaireuniqueid") + "/state";
                        } else {
                            postUrl = "/api/" + associatedDeviceJson.getString("username") + "/groups/" + associatedDeviceJson.getString("uniqueid") + "/action";
                        }

                        JSONObject lightsActionBody = new JSONObject();
                        try {
                            lightsActionBody.put("on", scLightinitStatus.isChecked());
                            if (scLightinitStatus.isChecked()) {
                                lightsActionBody.put("bri", "" + sbinitLightLevel.getProgress());
                                JSONArray xyArray = new JSONArray();
                                if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                    xyArray.put(initcolors[0]);
                                    xyArray.put(initcolors[1]);
                                } else {
                                    xyArray = new JSONArray(associatedDeviceJson.getString("xy"));
                                }
                                lightsActionBody.put("xy", xyArray);

                            } else {
                                // When the light is to be off, the body still carries the current
                                // bri and xy from the stored status, so those values are never
                                // left out of the body.
                                lightsActionBody.put("bri", associatedDeviceJson.getString("bri"));
                                lightsActionBody.put("xy", new JSONArray(associatedDeviceJson.getString("xy")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Layout is type, ip address, ":", post path, ":", before-delay JSON, hh,
                        // mm. The after-delay JSON and the bone id follow below.
                        coomad.append(devicetype).
                                append(associatedDeviceJson.getString("ip_address")).append(":")
                                .append(postUrl).append(":")
                                .append(lightsActionBody)
                                .append(slist[0]).append(slist[1]);

                        JSONObject lightsAfterDelayActionBody = new JSONObject();
                        try {
                            lightsAfterDelayActionBody.put("on", scLightendStatus.isChecked());

                            if (scLightendStatus.isChecked()) {
                                lightsAfterDelayActionBody.put("bri", "" + sbendLightLevel.getProgress());
                                // When the delay does not apply but the end switch is on, the
                                // stored xy is reused instead of endcolors.
                                if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {
                                    lightsAfterDelayActionBody.put("xy", new JSONArray(associatedDeviceJson.getString("xy")));
                                } else {
                                    JSONArray xyArrayLazyLoading = new JSONArray();
                                    if (!outputdevice.getDeviceType().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                                        xyArrayLazyLoading.put(endcolors[0]);
                                        xyArrayLazyLoading.put(endcolors[1]);
                                    } else {
                                        xyArrayLazyLoading = new JSONArray(associatedDeviceJson.getString("xy"));
                                    }
                                    lightsAfterDelayActionBody.put("xy", xyArrayLazyLoading);
                                }
                            } else {
                                lightsAfterDelayActionBody.put("bri", associatedDeviceJson.getString("bri"));
                                lightsAfterDelayActionBody.put("xy", new JSONArray(associatedDeviceJson.getString("xy")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        coomad.append(lightsAfterDelayActionBody)
                                .append(outputdevice.getmBOneId());

                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbLightNotApp.isChecked()) {
                            aod.setDelay(tvLightEditTime.getText().toString());
                            aod.setAfterDelayLightStatus(scLightendStatus.isChecked() ? "1" : "0");
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelayLightStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelayLightStatus(scLightinitStatus.isChecked() ? "1" : "0");

                        ActionsAfterDelayLights actionsBeforeDelayLights = new ActionsAfterDelayLights();
                        actionsBeforeDelayLights.setHubId(Hub.getSelectedHubId());
                        actionsBeforeDelayLights.setDevice_b_one_id(outputdevice.getmBOneId());
                        actionsBeforeDelayLights.setIpAddress(associatedDeviceJson.getString("ip_address"));
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151")) {
                            actionsBeforeDelayLights.setLightId(associatedDeviceJson.getString("luminaireuniqueid"));
                            actionsBeforeDelayLights.setLightOrGroup("light");
                            actionsBeforeDelayLights.setUserName(associatedDeviceJson.getString("username"));
                        } else {
                            actionsBeforeDelayLights.setGroupId(associatedDeviceJson.getString("uniqueid"));
                            actionsBeforeDelayLights.setUserName(associatedDeviceJson.getString("username"));
                            actionsBeforeDelayLights.setLightOrGroup("group");
                        }
                        if (scLightinitStatus.isChecked()) {
                            actionsBeforeDelayLights.setBrightness("" + sbinitLightLevel.getProgress());
                            actionsBeforeDelayLights.setXy("[" + initcolors[0] + "," + initcolors[1] + "]");
                        } else {
                            actionsBeforeDelayLights.setBrightness(associatedDeviceJson.getString("bri"));
                            actionsBeforeDelayLights.setXy(associatedDeviceJson.getString("xy"));
                        }
                        ActionsAfterDelayLights actionsAfterDelayLights = new ActionsAfterDelayLights();
                        actionsAfterDelayLights.setHubId(Hub.getSelectedHubId());
                        actionsAfterDelayLights.setDevice_b_one_id(outputdevice.getmBOneId());
                        actionsAfterDelayLights.setIpAddress(associatedDeviceJson.getString("ip_address"));
                        if (outputdevice.getDeviceType().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38") || outputdevice.getDeviceType().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46") || outputdevice.getDeviceType().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151")) {
                            actionsAfterDelayLights.setLightId(associatedDeviceJson.getString("luminaireuniqueid"));
                            actionsAfterDelayLights.setLightOrGroup("light");
                            actionsAfterDelayLights.setUserName(associatedDeviceJson.getString("username"));
                        } else {
                            actionsAfterDelayLights.setGroupId(associatedDeviceJson.getString("uniqueid"));
                            actionsAfterDelayLights.setLightOrGroup("group");
                            actionsAfterDelayLights.setUserName(associatedDeviceJson.getString("username"));
                        }

                        if (scLightendStatus.isChecked()) {
                            actionsAfterDelayLights.setBrightness("" + sbendLightLevel.getProgress());
                            if (cbLightNotApp.isChecked() && scLightendStatus.isChecked()) {
                                actionsAfterDelayLights.setXy(associatedDeviceJson.getString("xy"));
                            } else {
                                actionsAfterDelayLights.setXy("[" + endcolors[0] + "," + endcolors[1] + "]");
                            }
                        } else {
                            actionsAfterDelayLights.setBrightness(associatedDeviceJson.getString("bri"));
                            actionsAfterDelayLights.setXy(associatedDeviceJson.getString("xy"));
                        }
                        aod.setActionsBeforeDelayLights(actionsBeforeDelayLights);
                        aod.setActionsAfterDelayLights(actionsAfterDelayLights);
                        actionOutputDevices.add(aod);
                        tvLightEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbLightNotApp.setChecked(false);
                        // Light entries reset to full level. Dimmer entries reset to 50 further
                        // down.
                        sbinitLightLevel.setProgress(100);
                        sbendLightLevel.setProgress(100);
                        scLightinitStatus.setChecked(true);
                        scLightendStatus.setChecked(false);
                        // Clearing the colours makes the next light entry pick its own colours.
                        // Otherwise the validation above would pass on the previous selection.
                        initcolors = null;
                        endcolors = null;
                        break;
                    }
                    case "07":
                    case "04": {
                        // A before-delay key is always required. The after-delay key is only
                        // required when the delay applies.
                        if (initKey == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key));
                            return;
                        }
                        if (tvRemoteEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbRemoteNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        if (!cbRemoteNotApp.isChecked() && endKey == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_remote_key_after_setting));
                            return;
                        }

                        if (!outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                            frameRemoteCommand();
                        } else {
                            // For the a6f4d4c9 type, only the fa4c465b sub-category goes through
                            // frameRemoteCommand. Every other sub-category is built through
                            // Command.doDevice from the ActionOutputDevice below.
                            if (outputdevice.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf") && outputdevice.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                                frameRemoteCommand();
                            } else {
                                ActionOutputDevice aod = new ActionOutputDevice();
                                aod.setHubId(Hub.getSelectedHubId());
                                aod.setBoneId(outputdevice.getmBOneId());
                                aod.setDeviceName(outputdevice.getDeviceName());
                                aod.setRoomName(outputdevice.getmRoomName());
                                aod.setDevicecategory(outputdevice.getDeviceType());
                                // This path always stores "07" as the command type, even when
                                // devicetype is "04".
                                aod.setCmdType("07");
                                aod.setSerialNumber("" + devicesCount);
                                aod.setBeforeDelayKeyOption(initacResponse);
                                aod.setBeforDelayKeyNumber("" + initKey);

                                if (!cbRemoteNotApp.isChecked()) {
                                    aod.setDelay(tvRemoteEditTime.getText().toString());
                                    String afterDelayKeyOption = endacResponse;
                                    aod.setAfterDelayKeyNumber("" + endKey);
                                } else {
                                    aod.setDelay("NA");
                                    aod.setAfterDelayKeyNumber("NA");
                                }
                                actionOutputDevices.add(aod);

                                // The init and end key data are set on aod before it is passed to
                                // Command.doDevice.
                                aod.setInitKey(initacData);
                                aod.setEndKey(endacData);

                                String acCommand = Command.doDevice(this, aod);
                                // Rejects a null or empty result, and also any result containing
                                // the literal text "null" anywhere. In that case nothing is
                                // appended to coomad.
                                if (acCommand == null || acCommand.length() == 0 || acCommand.contains("null")) {
                                    Loggers.error("Actions", "please check your actions details");
                                    return;
                                }
                                coomad.append(acCommand);
                            }
                        }

                        tvRemoteEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbRemoteNotApp.setChecked(false);
                        initKey = null;
                        endKey = null;
                        spInitKey.setText(getResources().getString(R.string.select_key));
                        spEndKey.setText(getResources().getString(R.string.select_key));
                        break;
                    }
                    case "05": {
                        if (tvDimmingEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbDimmingNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        String[] slist = new String[2];
                        if (!cbDimmingNotApp.isChecked()) {
                            String str = tvDimmingEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }
                        String doorNodeId = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());

                        String beforeDelay;
                        if (scDimmerinitStatus.isChecked()) {
                            beforeDelay = "1";
                        } else {
                            beforeDelay = "0";
                        }
                        String afterDelay;
                        if (scDimmerendStatus.isChecked()) {
                            afterDelay = "1";
                        } else {
                            afterDelay = "0";
                        }
                        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            coomad.append("0C");
                        } else {
                            coomad.append(devicetype);
                        }
                        // Only one level reaches the command. When the before-delay switch is on,
                        // the init level fills the first slot and "000" fills the after slot, so
                        // the end level is dropped. The end level is sent only when the before
                        // switch is off and the after switch is on.
                        if (beforeDelay.equalsIgnoreCase("1")) {
                            // The level is zero-padded to three digits. For example, progress 5
                            // gives "005", and progress 45 with dimpre 10 gives "055". A shifted
                            // level of 110 stays "110".
                            String dimmingLevel = "" + (sbinitDimmingLevel.getProgress() + dimpre);
                            int length = dimmingLevel.length();
                            if (length == 1) {
                                dimmingLevel = "00" + dimmingLevel;
                            } else if (length == 2) {
                                dimmingLevel = "0" + dimmingLevel;
                            }
                            // Commands for this type carry the extra "05" "0A" pair after the node
                            // id. Other dimmers end at the node id.
                            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                coomad.append(dimmingLevel)
                                        .append(slist[0]).append(slist[1])
                                        .append("000")
                                        .append(outputdevice.getmBOneId()).append(doorNodeId).append("05").append("0A");
                            } else {
                                coomad.append(dimmingLevel)
                                        .append(slist[0]).append(slist[1])
                                        .append("000")
                                        .append(outputdevice.getmBOneId()).append(doorNodeId);
                            }
                        } else if (afterDelay.equalsIgnoreCase("1")) {
                            String dimmingLevel = "" + (sbendDimmingLevel.getProgress() + dimpre);
                            int length = dimmingLevel.length();
                            if (length == 1) {
                                dimmingLevel = "00" + dimmingLevel;
                            } else if (length == 2) {
                                dimmingLevel = "0" + dimmingLevel;
                            }
                            if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                                coomad.append("000")
                                        .append(slist[0]).append(slist[1])
                                        .append(dimmingLevel)
                                        .append(outputdevice.getmBOneId()).append(doorNodeId).append("05").append("0A");
                            } else {
                                coomad.append("000")
                                        .append(slist[0]).append(slist[1])
                                        .append(dimmingLevel)
                                        .append(outputdevice.getmBOneId()).append(doorNodeId);
                            }

                        }
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());

                        if (outputdevice.getDeviceType().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            aod.setCmdType("0C");
                        } else {
                            aod.setCmdType(devicetype);
                        }
                        aod.setBoneId(outputdevice.getmBOneId());
                        if (!cbDimmingNotApp.isChecked()) {
                            aod.setDelay(tvDimmingEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(afterDelay);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelaySecurityStatus(beforeDelay);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        if (beforeDelay.equalsIgnoreCase("1")) {
                            // The stored level is the raw seek bar progress without dimpre, so it
                            // can differ from the digits in the command by 10.
                            aod.setDimmingLevel("" + sbinitDimmingLevel.getProgress());
                        } else {
                            aod.setDimmingLevel("" + sbendDimmingLevel.getProgress());
                        }

                        actionOutputDevices.add(aod);
                        Loggers.error("Actions", coomad.toString());
                        tvDimmingEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbDimmingNotApp.setChecked(false);
                        scDimmerinitStatus.setChecked(true);
                        scDimmerendStatus.setChecked(false);
                        sbinitDimmingLevel.setProgress(50);
                        sbendDimmingLevel.setProgress(50);
                        break;
                    }
                    case "06": {
                        if (tvSwitchEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbSwitchNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        String[] slist = new String[2];
                        if (!cbSwitchNotApp.isChecked()) {
                            String str = tvSwitchEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        String dys1, dys2;
                        if (scSwitch1initStatus.isChecked()) {
                            dys1 = "1";
                        } else {
                            dys1 = "0";
                        }

                        if (scSwitch1endStatus.isChecked()) {
                            dys2 = "1";
                        } else {
                            dys2 = "0";
                        }

                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        // Layout is type, switch number, before status, hh, mm, after status, bone
                        // id, node id. For example, type "06", switch "1", on, delay 01:30, off
                        // gives "061101300", followed by the ids.
                        coomad.append(devicetype).append(selectedSwitch).append(dys1).
                                append(slist[0]).append(slist[1])
                                .append(dys2)
                                .append(outputdevice.getmBOneId()).append(ecFd);
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbSwitchNotApp.isChecked()) {
                            aod.setDelay(tvSwitchEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(dys2);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setSelectedSwitch(selectedSwitch);
                        aod.setBeforeDelaySecurityStatus(dys1);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        Loggers.error("Actions", coomad.toString());
                        tvSwitchEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbSwitchNotApp.setChecked(false);
                        scSwitch1initStatus.setChecked(true);
                        scSwitch1endStatus.setChecked(false);
                        tvSelectSwitch.setSelection(0);
                        break;
                    }
                    case "09": {
                        if (selectedinitMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                            return;
                        }
                        // Modes "00" and "03" take no temperature. Every other mode needs one
                        // entered.
                        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03") && etinittemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String intialtemp = etinittemp.getText().toString();

                        if (!selectedinitMode.equalsIgnoreCase("00") && !selectedinitMode.equalsIgnoreCase("03")) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                // parseInt accepts whole numbers only, so any other text in the
                                // field throws NumberFormatException at this point. The accepted
                                // range is 18 to 30 with the C preference and 64 to 86 otherwise,
                                // both inclusive.
                                if (Integer.parseInt(intialtemp) < 18 || Integer.parseInt(intialtemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (Integer.parseInt(intialtemp) < 64 || Integer.parseInt(intialtemp) > 86) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return; // temperature range is 64F to 86F
                            }
                        }

                        if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) && etendtemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String endTemp = etendtemp.getText().toString();

                        if (!cbThermoNotApp.isChecked() && (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03"))) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (!selectedendMode.equalsIgnoreCase("00") && !selectedendMode.equalsIgnoreCase("03")) {
                                if (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 64F to 86F
                                }
                            }
                        }

                        String[] slist = new String[2];
                        if (!cbThermoNotApp.isChecked()) {
                            String str = tvThermoEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        coomad.append(devicetype).append(selectedinitMode);
                        String initFhrenheint = "00";
                        if ((!selectedinitMode.equalsIgnoreCase("00")) && (!selectedinitMode.equalsIgnoreCase("03"))) {

                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                float celsius = Float.parseFloat(etinittemp.getText().toString().trim());
                                float fahrenheit = convertCelsiusToFahrenheit(celsius);
                                // The temperature is sent in Fahrenheit, rounded up to a whole
                                // degree with Math.ceil. For example, a converted 69.8 is sent as
                                // "70". When the preference is not C, the entered text is sent as
                                // it is.
                                initFhrenheint = "" + (int) Math.ceil(fahrenheit);
                            } else {
                                initFhrenheint = etinittemp.getText().toString().trim();
                            }
                        }
                        // Layout is type, init mode, init temperature, init fan, hh, mm, end mode.
                        // The end temperature and fan follow.
                        coomad.append(initFhrenheint).append(selectedinitFan)
                                .append(slist[0]).append(slist[1])
                                .append(selectedendMode);
                        String endFhrenheint = "00";

                        // When the delay does not apply, or the end mode is "00" or "03", the end
                        // temperature and fan go out as "00" "00".
                        if (cbThermoNotApp.isChecked() || selectedendMode.equalsIgnoreCase("00") || selectedendMode.equalsIgnoreCase("03")) {
                            coomad.append(endFhrenheint).append("00");
                        } else {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                float celsius = Float.parseFloat(etendtemp.getText().toString().trim());
                                float fahrenheit = convertCelsiusToFahrenheit(celsius);
                                endFhrenheint = "" + (int) Math.ceil(fahrenheit);
                            } else {
                                endFhrenheint = etendtemp.getText().toString().trim();
                            }
                            coomad.append(endFhrenheint).append(selectedendFan);
                        }


                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        coomad.append(outputdevice.getmBOneId()).append(ecFd);
                        Loggers.error("Actions", "Thermo command:" + coomad.toString());
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        aod.setBeforeDelaySecurityStatus(selectedinitMode);
                        aod.setBeforeDelayKeyOption(initFhrenheint);
                        aod.setBeforDelayKeyNumber(selectedinitFan);

                        if (!cbThermoNotApp.isChecked()) {
                            aod.setDelay(tvThermoEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(selectedendMode);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setAfterDelayKeyOption(endFhrenheint);
                        aod.setAfterDelayKeyNumber(selectedendFan);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        tvinitSelectMode.setSelection(0);
                        llinitThermParams.setVisibility(View.GONE);
                        etinittemp.setText("");
                        tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                        tvThermoEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbThermoNotApp.setChecked(false);
                        tvendSelectMode.setSelection(0);
                        llendThermParams.setVisibility(View.GONE);
                        etendtemp.setText("");
                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                        break;
                    }
                    case "0A": {
                        if (selectedinitMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_init_key));
                            return;
                        }
                        // This command type skips the temperature only for offMode ("00"), not for
                        // "03".
                        if (!selectedinitMode.equalsIgnoreCase(offMode) && etinittemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String intialtemp = etinittemp.getText().toString();

                        if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(intialtemp) < 18 || Integer.parseInt(intialtemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (Integer.parseInt(intialtemp) < 64 || Integer.parseInt(intialtemp) > 86) {
                                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                return; // temperature range is 64F to 86F
                            }
                        }

                        if (tvThermoEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbThermoNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && selectedendMode == null) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_thermo_end_key));
                            return;
                        }
                        if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode) && etendtemp.getText().toString().isEmpty()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_temparature));
                            return;
                        }
                        String endTemp = etendtemp.getText().toString();

                        if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                if (Integer.parseInt(endTemp) < 18 || Integer.parseInt(endTemp) > 30) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 18C to 30C
                                }
                            } else if (!selectedendMode.equalsIgnoreCase(offMode) && !selectedendMode.equalsIgnoreCase("03")) {
                                if (Integer.parseInt(endTemp) < 64 || Integer.parseInt(endTemp) > 86) {
                                    alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.please_enter_value_within_range));
                                    return; // temperature range is 64F to 86F
                                }
                            }
                        }

                        String[] slist = new String[2];
                        if (!cbThermoNotApp.isChecked()) {
                            String str = tvThermoEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }

                        coomad.append(devicetype).append(selectedinitMode);
                        String initFhrenheint = "00";
                        if (!selectedinitMode.equalsIgnoreCase(offMode)) {
                            if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                initFhrenheint = etinittemp.getText().toString().trim();
                            } else {
                                initFhrenheint = "" + (int) Math.ceil(BOneCore.celsiusToFahrenheit(Double.valueOf(etinittemp.getText().toString().trim())));
                            }
                        }
                        coomad.append(initFhrenheint).append(selectedinitFan)
                                .append(slist[0]).append(slist[1])
                                .append(selectedendMode);
                        String endFhrenheint = "00";
                        // Only these two types carry an end temperature and fan. For all others,
                        // the command goes straight from the end mode to the bone id.
                        if (outputdevice.getDeviceType().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520") || outputdevice.getDeviceType().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            if (!cbThermoNotApp.isChecked() && !selectedendMode.equalsIgnoreCase(offMode)) {
                                if (sharedPreferences.getString("thermostattemp", "").equalsIgnoreCase("C")) {
                                    endFhrenheint = etendtemp.getText().toString().trim();
                                } else {
                                    endFhrenheint = "" + (int) Math.ceil(BOneCore.celsiusToFahrenheit(Double.valueOf(etendtemp.getText().toString().trim())));
                                }
                                coomad.append(endFhrenheint).append(selectedendFan);
                            } else {
                                // With no end temperature to send, these types get "00" for the
                                // temperature and "02" for the fan.
                                coomad.append("00").append("02");
                            }
                        }

                        String ecFd = bOneDBHelper.getDeviceNodeid(DBTableNames.getTableName(outputdevice.getDeviceType()), outputdevice.getmBOneId());
                        coomad.append(outputdevice.getmBOneId()).append(ecFd);
                        // Every "0A" command ends with controlType then loadNumber after the node
                        // id. For example, with the defaults the tail is "0201".
                        coomad.append(controlType).append(loadNumber);
                        Loggers.error("Actions", "Thermo command:" + coomad.toString());
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        aod.setBeforeDelaySecurityStatus(selectedinitMode);
                        aod.setBeforeDelayKeyOption(initFhrenheint);
                        aod.setBeforDelayKeyNumber(selectedinitFan);

                        if (!cbThermoNotApp.isChecked()) {
                            aod.setDelay(tvThermoEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(selectedendMode);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setAfterDelayKeyOption(endFhrenheint);
                        aod.setAfterDelayKeyNumber(selectedendFan);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        tvinitSelectMode.setSelection(0);
                        llinitThermParams.setVisibility(View.GONE);
                        etinittemp.setText("");
                        tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                        tvThermoEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbThermoNotApp.setChecked(false);
                        tvendSelectMode.setSelection(0);
                        llendThermParams.setVisibility(View.GONE);
                        etendtemp.setText("");
                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                        break;
                    }
                    case "0D": {
                        if (tvEditTime.getText().toString().contains(getResources().getString(R.string.duration)) && !cbNotApp.isChecked()) {
                            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.select_time));
                            return;
                        }
                        String dys1, dys2;
                        if (scDeviceinitStatus.isChecked()) {
                            dys1 = "1";
                        } else {
                            dys1 = "0";
                        }

                        if (scDeviceendStatus.isChecked()) {
                            dys2 = "1";
                        } else {
                            dys2 = "0";
                        }
                        String[] slist = new String[2];
                        if (!cbNotApp.isChecked()) {
                            String str = tvEditTime.getText().toString();
                            slist = str.split(":");
                        } else {
                            slist[0] = "00";
                            slist[1] = "00";
                        }
                        DBCameras dbCameras = new DBCameras();
                        // Cameras are addressed by the vcam id from DBCameras, not by a node id
                        // from the device tables.
                        BeseyeDevice beseyeCameraInfo = dbCameras.getBeseyeCameraInfo(outputdevice.getmBOneId());

                        // Layout is type, before status, hh, mm, after status, bone id, vcam id.
                        coomad.append(devicetype).append(dys1).
                                append(slist[0]).append(slist[1])
                                .append(dys2)
                                .append(outputdevice.getmBOneId()).append(beseyeCameraInfo.getVcamId());
                        ActionOutputDevice aod = new ActionOutputDevice();
                        aod.setHubId(Hub.getSelectedHubId());
                        aod.setBoneId(outputdevice.getmBOneId());
                        aod.setDeviceName(outputdevice.getDeviceName());
                        aod.setRoomName(outputdevice.getmRoomName());
                        aod.setDevicecategory(outputdevice.getDeviceType());
                        aod.setCmdType(devicetype);
                        if (!cbNotApp.isChecked()) {
                            aod.setDelay(tvEditTime.getText().toString());
                            aod.setAfterDelaySecurityStatus(dys2);
                        } else {
                            aod.setDelay("NA");
                            aod.setAfterDelaySecurityStatus("NA");
                        }
                        aod.setSerialNumber("" + devicesCount);
                        aod.setBeforeDelaySecurityStatus(dys1);
                        aod.setActionsBeforeDelayLights(null);
                        aod.setActionsAfterDelayLights(null);
                        actionOutputDevices.add(aod);
                        tvEditTime.setText(getResources().getString(R.string.duration_hh_mm));
                        cbNotApp.setChecked(false);
                        scDeviceinitStatus.setChecked(true);
                        scDeviceendStatus.setChecked(false);
                        break;
                    }
                    default:
                        break;
                }

                Loggers.error("Actions", coomad.toString());

                // Clears the category and hides the device options so that only Next is offered
                // until another device is chosen.
                selectDeviceCategory(ALL_OUTPUT.NONE);
                tvSelectDevice.setSelection(0);
                rlDeviceOptions.removeAllViews();
                tvHeadDeviceOptions.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                btnAddAnother.setVisibility(View.GONE);
                tvDeviceOptions.setVisibility(View.GONE);
                rlDeviceOptions.setVisibility(View.GONE);
                // The device spinner is reduced to its single placeholder entry, so a category has
                // to be chosen again before the next device.
                inputDevices = new String[1];
                inputDevices[0] = getResources().getString(R.string.select_device_action);
                SpinnerOldCustomAdapter spinnerAdapter = new SpinnerOldCustomAdapter(context,
                        R.layout.spinner_old_item, inputDevices, 0);
                tvSelectDevice.setAdapter(spinnerAdapter);
                hhCount = 0;
                mmCount = 1;
                // Reached after every handled devicetype. The early returns above skip both the
                // form reset and this increment.
                devicesCount++;

            } else {
                alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.exceeded_max_devices));

            }
        }
    }


    /**
     * devicesCount is both the next serial number and the limit counter. hhCount and mmCount are
     * reset after each device is added.
     */
    int hhCount = 0, mmCount = 0, devicesCount = 1;

    ConnectedDeviceModel outputdevice;

}
