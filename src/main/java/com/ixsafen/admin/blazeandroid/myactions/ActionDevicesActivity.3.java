package com.ixsafen.admin.blazeandroid.myactions;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import org.json.JSONArray;
import org.json.JSONException;

public class ActionDevicesActivity extends FontActivity
        implements BOneTCPClient.ConnectionListener, CompoundButton.OnCheckedChangeListener {

    /**
     * x/y colour pairs for the start and end light states. Element 2 is always 0.
     */
    float[] initcolors;
    float[] endcolors;
    private int argb;
    private Handler handler;
    ActionOutputDevice actionOutputDevice;

    private String initKey, endKey;
    private String[] inputDevices;

    private String initacResponse, initacData, endacResponse, endacData;
    /**
     * Thermostat codes for the "0A" command type, compared case-insensitively against the stored
     * mode and fan strings.
     */
    private String heatModeZigBee = "04";
    private String coolModeZigBee = "03";
    private String offMode = "00";
    private String fanAutoZigBee = "05";
    private String fanOnZigBee = "04";

    private String selectedinitFan, selectedendFan, selectedinitMode, selectedendMode;
    /**
     * Text colours that mark the selected fan option versus the unselected one.
     */
    private String selectedColor = "#1BBED4";
    private String normalColor = "#9b9fab";

    @BindView(R.id.tvSelectCat)
    Spinner tvSelectCat;

    @BindView(R.id.tvSelectDevice)
    Spinner tvSelectDevice;

    @BindView(R.id.scDeviceendStatus)
    SwitchCompat scDeviceendStatus;

    @BindView(R.id.scDeviceinitStatus)
    SwitchCompat scDeviceinitStatus;

    @BindView(R.id.cbLightNotApp)
    CheckBox cbLightNotApp;
    @BindView(R.id.cbDimmingNotApp)
    CheckBox cbDimmingNotApp;
    @BindView(R.id.cbNotApp)
    CheckBox cbNotApp;
    @BindView(R.id.cbRemoteNotApp)
    CheckBox cbRemoteNotApp;
    @BindView(R.id.cbSwitchNotApp)
    CheckBox cbSwitchNotApp;
    @BindView(R.id.cbThermoNotApp)
    CheckBox cbThermoNotApp;
    @BindView(R.id.scLightinitStatus)
    SwitchCompat scLightinitStatus;

    @BindView(R.id.scLightendStatus)
    SwitchCompat scLightendStatus;

    @BindView(R.id.scDimmerinitStatus)
    SwitchCompat scDimmerinitStatus;
    @BindView(R.id.scDimmerendStatus)
    SwitchCompat scDimmerendStatus;

    @BindView(R.id.scSwitch1initStatus)
    SwitchCompat scSwitch1initStatus;
    @BindView(R.id.scSwitch1endStatus)
    SwitchCompat scSwitch1endStatus;

    @BindView(R.id.etinittemp)
    EditText etinittemp;

    @BindView(R.id.etendtemp)
    EditText etendtemp;

    @BindView(R.id.spInitKey)
    TextView spInitKey;

    @BindView(R.id.spEndKey)
    TextView spEndKey;

    @BindView(R.id.tvinitSelectMode)
    Spinner tvinitSelectMode;
    @BindView(R.id.tvendSelectMode)
    Spinner tvendSelectMode;

    @BindView(R.id.tvEditTime)
    TextView tvEditTime;
    @BindView(R.id.tvLightEditTime)
    TextView tvLightEditTime;
    @BindView(R.id.tvDimmingEditTime)
    TextView tvDimmingEditTime;
    @BindView(R.id.tvSwitchEditTime)
    TextView tvSwitchEditTime;
    @BindView(R.id.tvThermoEditTime)
    TextView tvThermoEditTime;
    @BindView(R.id.tvRemoteEditTime)
    TextView tvRemoteEditTime;

    @BindView(R.id.sbinitDimmingLevel)
    SeekBar sbinitDimmingLevel;
    @BindView(R.id.sbendDimmingLevel)
    SeekBar sbendDimmingLevel;
    @BindView(R.id.sbinitLightLevel)
    SeekBar sbinitLightLevel;
    @BindView(R.id.sbendLightLevel)
    SeekBar sbendLightLevel;
    private float[] colors;
    @BindView(R.id.tvSelectSwitch)
    Spinner tvSelectSwitch;

    @BindView(R.id.layoutFanModeInit)
    LinearLayout layoutFanModeInit;

    @BindView(R.id.layoutFanModeEnd)
    LinearLayout layoutFanModeEnd;

    @BindView(R.id.tvinitFanAuto)
    TextView tvinitFanAuto;
    @BindView(R.id.tvendFanAuto)
    TextView tvendFanAuto;

    @BindView(R.id.tvinitFanOn)
    TextView tvinitFanOn;

    @BindView(R.id.tvendFanOn)
    TextView tvendFanOn;

    /**
     * Categories offered in the category spinner. The private field holds the display label, for
     * example "Socket/Switch". Enum.name() still returns the constant identifier, such as
     * "Socket_Switch".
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
     * Fills the form from actionOutputDevice so an existing action can be edited. cmdType picks
     * the category and the widgets to fill. Device-specific values are applied from Handler
     * callbacks one or two seconds later, so they land after the category and device spinners have
     * been set.
     */
    private void updateDevice() {
        // The category is fixed while editing. A different category would not match the stored
        // command data.
        tvSelectCat.setEnabled(false);
        tvSelectCat.setClickable(false);

        String boneId = actionOutputDevice.getBoneId();
        String cmdType = actionOutputDevice.getCmdType();
        switch (cmdType) {

            // The category is selected only when boneId is present, so a null boneId leaves this
            // form with no category set.
            case "0B":
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    selectDeviceCategory(ALL_OUTPUT.DoorLocks);
                    // Waits one second so that inputDevices holds the entries for the selected
                    // category before it is scanned. If the list is not ready by then, no device
                    // is selected.
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            // Entries are matched on "name (room) " including the trailing space,
                            // ignoring case. For example, a device "Lock" in room "Hall" must
                            // appear as "Lock (Hall) ". With no match, the spinner keeps its
                            // current selection.
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }

                        // "1" checks the switch; any other value leaves it unchecked.
                        if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                            scDeviceinitStatus.setChecked(true);
                        } else {
                            scDeviceinitStatus.setChecked(false);
                        }

                        // "NA" as the delay means the action has no after-delay step. The Not
                        // Applicable box is checked and the end state is left as is.
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scDeviceendStatus.setChecked(true);
                            } else {
                                scDeviceendStatus.setChecked(false);
                            }
                            cbNotApp.setChecked(false);
                            tvEditTime.setText(actionOutputDevice.getDelay());
                        } else {
                            cbNotApp.setChecked(true);
                            tvEditTime.setText("NA");
                        }
                    }, 1000);
                }
                break;
            case "02":
            case "0C":
                // Both "02" and "0C" map to Lights. This category, alone among the cases, decides
                // between the dimmer and colour-light widgets from getDevicecategory.
                selectDeviceCategory(ALL_OUTPUT.Lights);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("0c66ae21-f630-4373-ae95-223cd955a6a0")) {
                            // A second one-second delay, two seconds after the call in total, lets
                            // the device selection settle before the dimmer values are applied.
                            handler.postDelayed(() -> {

                                if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                                    scDimmerinitStatus.setChecked(true);
                                    // setMax must come before setProgress because SeekBar clamps
                                    // progress to the current max. A stored level of 200 set
                                    // against a max of 99 would show as 99.
                                    sbinitDimmingLevel.setMax(244);
                                    // Integer.parseInt throws NumberFormatException if the stored
                                    // level is not an integer string.
                                    sbinitDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                                } else {
                                    scDimmerinitStatus.setChecked(false);
                                }
                                if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                    if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                        scDimmerendStatus.setChecked(true);
                                        sbendDimmingLevel.setMax(244);
                                        // Both the start and end seek bars take the same single
                                        // value from getDimmingLevel.
                                        sbendDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                                    }
                                    cbDimmingNotApp.setChecked(false);
                                    tvDimmingEditTime.setText(actionOutputDevice.getDelay());
                                } else {
                                    cbDimmingNotApp.setChecked(true);
                                    tvDimmingEditTime.setText("NA");
                                }

                            }, 1000);
                        } else {
                            if (actionOutputDevice.getBeforeDelayLightStatus().equalsIgnoreCase("1")) {
                                // A fresh array per light state. Only indices 0 and 1 (x and y)
                                // are filled; index 2 stays 0.
                                colors = new float[3];
                                scLightinitStatus.setChecked(true);
                                ActionsAfterDelayLights actionsBeforeDelayLights = actionOutputDevice.getActionsBeforeDelayLights();
                                String xy = actionsBeforeDelayLights.getXy();
                                JSONArray jsonArray = null;
                                try {
                                    // An unparseable xy string is logged and leaves jsonArray
                                    // null, which falls through to white.
                                    jsonArray = new JSONArray(xy);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (jsonArray == null || jsonArray.length() == 0) {
                                    // Missing or empty xy colours the bar opaque white.
                                    argb = Color.argb(255, 255, 255, 255);
                                } else {
                                    try {
                                        colors[0] = Float.parseFloat(jsonArray.getString(0));
                                        colors[1] = Float.parseFloat(jsonArray.getString(1));

                                        // Colour comes from the x/y pair with the third argument
                                        // fixed at 1. Brightness is shown separately on the seek
                                        // bar below.
                                        int[] rgb = Utils.xyToRGB(Float.parseFloat(jsonArray.getString(0)), Float.parseFloat(jsonArray.getString(1)), 1);

                                        argb = Color.argb(255, rgb[0], rgb[1], rgb[2]);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // initcolors refers to this same array, not a copy.
                                initcolors = colors;

                                setProgressBarColor(argb, sbinitLightLevel);

                                // brightness must be an integer string or parseInt throws.
                                sbinitLightLevel.setProgress(Integer.parseInt(actionsBeforeDelayLights.brightness));
                            } else {
                                scLightinitStatus.setChecked(false);
                            }
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                if (actionOutputDevice.getAfterDelayLightStatus().equalsIgnoreCase("1")) {
                                    scLightendStatus.setChecked(true);
                                    // A new array is required here. Reusing the previous one would
                                    // make endcolors and initcolors the same object, and writing
                                    // the end colour would overwrite the start colour.
                                    colors = new float[3];
                                    ActionsAfterDelayLights actionsAfterDelayLights = actionOutputDevice.getActionsAfterDelayLights();
                                    String xyVal = actionsAfterDelayLights.getXy();
                                    JSONArray jsonArrayy = null;
                                    try {
                                        jsonArrayy = new JSONArray(xyVal);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (jsonArrayy == null || jsonArrayy.length() == 0) {
                                        argb = Color.argb(255, 255, 255, 255);
                                    } else {
                                        try {
                                            colors[0] = Float.parseFloat(jsonArrayy.getString(0));
                                            colors[1] = Float.parseFloat(jsonArrayy.getString(1));

                                            int[] rgb = Utils.xyToRGB(Float.parseFloat(jsonArrayy.getString(0)), Float.parseFloat(jsonArrayy.getString(1)), 1);

                                            argb = Color.argb(255, rgb[0], rgb[1], rgb[2]);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }


                                    // endcolors is set only when the end light state is on;
                                    // otherwise it keeps its previous value.
                                    endcolors = colors;

                                    setProgressBarColor(argb, sbendLightLevel);

                                    sbendLightLevel.setProgress(Integer.parseInt(actionsAfterDelayLights.brightness));
                                } else {
                                    scLightendStatus.setChecked(false);
                                }
                                cbLightNotApp.setChecked(false);
                                tvLightEditTime.setText(actionOutputDevice.getDelay());
                            } else {
                                cbLightNotApp.setChecked(true);
                                tvLightEditTime.setText("NA");
                            }
                        }
                    }, 1000);
                }
                break;
            case "07":
            case "04":
                // "07" and "04" both map to IR_Key. Three layouts follow, chosen by the connected
                // device's type and subcategory.
                selectDeviceCategory(ALL_OUTPUT.IR_Key);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        if (connectedDeviceInfo.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") &&
                                connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                            // The stored option text is shown first and replaced by the key's name
                            // when getKeyName finds one for this bone and key number.
                            spInitKey.setText(actionOutputDevice.getBeforeDelayKeyOption());
                            initKey = actionOutputDevice.getBeforDelayKeyNumber();
                            String keyName = getKeyName(actionOutputDevice.getBoneId(), initKey);
                            if (keyName != null) {
                                spInitKey.setText(keyName);
                            }

                            if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                spEndKey.setText("NA");
                                tvRemoteEditTime.setText("NA");
                                // With no after-delay step the end key is recorded as "00".
                                endKey = "00";
                                cbRemoteNotApp.setChecked(true);
                            } else {
                                spEndKey.setText(actionOutputDevice.getAfterDelayKeyOption());
                                tvRemoteEditTime.setText(actionOutputDevice.getDelay());
                                endKey = actionOutputDevice.getAfterDelayKeyNumber();
                                cbRemoteNotApp.setChecked(false);
                                String keyName1 = getKeyName(actionOutputDevice.getBoneId(), endKey);
                                if (keyName1 != null) {
                                    spEndKey.setText(keyName1);
                                }
                            }
                        } else if (!connectedDeviceInfo.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d")) {
                            initKey = actionOutputDevice.getBeforDelayKeyNumber();
                            spInitKey.setText(actionOutputDevice.getBeforeDelayKeyOption());
                            String keyName = getKeyName(actionOutputDevice.getBoneId(), initKey);
                            if (keyName != null) {
                                spInitKey.setText(keyName);
                            }

                            if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                spEndKey.setText("NA");
                                tvRemoteEditTime.setText("NA");
                                endKey = "00";
                                cbRemoteNotApp.setChecked(true);
                            } else {
                                endKey = actionOutputDevice.getAfterDelayKeyNumber();
                                spEndKey.setText(actionOutputDevice.getAfterDelayKeyOption());
                                tvRemoteEditTime.setText(actionOutputDevice.getDelay());
                                cbRemoteNotApp.setChecked(false);
                                String keyName1 = getKeyName(actionOutputDevice.getBoneId(), endKey);
                                if (keyName1 != null) {
                                    spEndKey.setText(keyName1);
                                }
                            }

                        } else {

                            // This branch covers the remaining case: the type tested above with
                            // any other subcategory. Here the stored option is a full response
                            // string instead of a key label.
                            initacResponse = actionOutputDevice.getBeforeDelayKeyOption();
                            initKey = actionOutputDevice.getBeforDelayKeyNumber();
                            // Both spellings, with and without the space, are shown as "Power:
                            // OFF".
                            if (initacResponse.contains("Power: OFF") || initacResponse.contains("Power:OFF")) {
                                spInitKey.setText("Power: OFF");
                            } else {
                                spInitKey.setText(initacResponse);
                            }

                            // getIRData returns a pair: index 0 replaces the key number read on
                            // the previous line, and index 1 is the IR data.
                            String[] strings3 = RulesUtil.Remotes.getIRData(initacResponse, actionOutputDevice);
                            initKey = strings3[0];
                            initacData = strings3[1];

                            if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                spEndKey.setText("NA");
                                tvRemoteEditTime.setText("NA");
                                cbRemoteNotApp.setChecked(true);
                                // With no after-delay step the end response is "NA" and its data
                                // "00". endKey is not touched in this branch.
                                endacResponse = "NA";
                                endacData = "00";
                            } else {
                                endacResponse = actionOutputDevice.getAfterDelayKeyOption();
                                endKey = actionOutputDevice.getAfterDelayKeyNumber();

                                if (endacResponse.contains("Power: OFF") || endacResponse.contains("Power:OFF")) {
                                    spEndKey.setText("Power: OFF");
                                } else {
                                    spEndKey.setText(endacResponse);
                                }
                                cbRemoteNotApp.setChecked(false);

                                String[] strings = RulesUtil.Remotes.getIRData(endacResponse, actionOutputDevice);
                                endKey = strings[0];
                                endacData = strings[1];
                            }
                            // Runs for both outcomes, so "NA" is written again when there is no
                            // delay.
                            tvRemoteEditTime.setText(actionOutputDevice.getDelay());
                        }
                    }, 1000);
                }
                break;
            case "08":
            case "0D":
            case "0F":
            // "08", "0D", "0F" and "01" share one layout. The category comes from the device
            // subcategory, not from cmdType.
            case "01":

                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    // "20200" and the following id both map to Socket/Switch. A subcategory
                    // matching none of these ids selects no category, and the device lookup below
                    // then scans whatever inputDevices holds.
                    if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("20200") || connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                        selectDeviceCategory(ALL_OUTPUT.Socket_Switch);
                    } else if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("20230")) {
                        selectDeviceCategory(ALL_OUTPUT.Curtain_Controller);
                    } else if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("3453f4fb-7f6b-42e2-9272-20e9c81eae48")) {
                        selectDeviceCategory(ALL_OUTPUT.Sirens);
                    } else if (connectedDeviceInfo.getDeviceSubCat().equalsIgnoreCase("0aa815a0-6670-42d2-96ee-328a91601962")) {
                        selectDeviceCategory(ALL_OUTPUT.Cameras);
                    }
                    handler.postDelayed(() -> {

                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }

                        // these categories store an inverted status ("0" means on)
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                            // Under the inverted status, "0" checks the switch and every other
                            // value unchecks it.
                            if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("0")) {
                                scDeviceinitStatus.setChecked(true);
                            } else {
                                scDeviceinitStatus.setChecked(false);
                            }
                        } else {
                            if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scDeviceinitStatus.setChecked(true);
                            } else {
                                scDeviceinitStatus.setChecked(false);
                            }
                        }

                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {

                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752")
                                    || actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2")
                                    || actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                                if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("0")) {
                                    scDeviceendStatus.setChecked(true);
                                } else {
                                    scDeviceendStatus.setChecked(false);
                                }
                            } else {
                                if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                    scDeviceendStatus.setChecked(true);
                                } else {
                                    scDeviceendStatus.setChecked(false);
                                }
                            }
                            cbNotApp.setChecked(false);
                            tvEditTime.setText(actionOutputDevice.getDelay());
                        } else {
                            cbNotApp.setChecked(true);
                            tvEditTime.setText("NA");
                        }
                    }, 1000);
                }
                break;
            case "05":
                // In-wall dimmers use a 0–99 range. The light dimmer above uses 0–244.
                selectDeviceCategory(ALL_OUTPUT.Inwall_Dimmer_Switch);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        // Two seconds after the call, the same as the light dimmer path, so the
                        // device selection is applied first.
                        handler.postDelayed(() -> {

                            if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scDimmerinitStatus.setChecked(true);
                                // setMax must come before setProgress so the stored level is not
                                // clamped to an older max.
                                sbinitDimmingLevel.setMax(99);
                                sbinitDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                            } else {
                                scDimmerinitStatus.setChecked(false);
                            }
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                    scDimmerendStatus.setChecked(true);
                                    sbendDimmingLevel.setMax(99);
                                    sbendDimmingLevel.setProgress(Integer.parseInt(actionOutputDevice.getDimmingLevel()));
                                }
                                cbDimmingNotApp.setChecked(false);
                                tvDimmingEditTime.setText(actionOutputDevice.getDelay());
                            } else {
                                cbDimmingNotApp.setChecked(true);
                                tvDimmingEditTime.setText("NA");
                            }

                        }, 1000);
                    }, 1000);
                }
                break;
            case "06":
                // The switch spinner index is zero-based: "1" selects the first entry, and any
                // other value selects the second.
                selectDeviceCategory(ALL_OUTPUT.Dual_Load_Switch);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }

                        if (actionOutputDevice.getSelectedSwitch().equalsIgnoreCase("1")) {
                            tvSelectSwitch.setSelection(0);
                        } else {
                            tvSelectSwitch.setSelection(1);
                        }

                        if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                            scSwitch1initStatus.setChecked(true);
                        } else {
                            scSwitch1initStatus.setChecked(false);
                        }
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                scSwitch1endStatus.setChecked(true);
                            } else {
                                scSwitch1endStatus.setChecked(false);
                            }
                            cbSwitchNotApp.setChecked(false);
                            tvSwitchEditTime.setText(actionOutputDevice.getDelay());
                        } else {
                            cbSwitchNotApp.setChecked(true);
                            tvSwitchEditTime.setText("NA");
                        }

                    }, 1000);
                }
                break;
            case "0A":
                // "0A" thermostats use the ZigBee codes held in the fields: "00" off, "04" heat,
                // "03" cool, with "05" and "04" for fan auto and fan on.
                selectDeviceCategory(ALL_OUTPUT.Thermostats);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        // Mode, temperature and fan are applied two seconds after the call, after
                        // the device selection.
                        handler.postDelayed(() -> {
                            String beforeDelaySecurityStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                            String beforeDelayKeyOption = actionOutputDevice.getBeforeDelayKeyOption();
                            String beforDelayKeyNumber = actionOutputDevice.getBeforDelayKeyNumber();

                            selectedinitFan = beforDelayKeyNumber;
                            // The raw codes are kept so they can be reused if the action is saved
                            // without changes.
                            selectedinitMode = beforeDelaySecurityStatus;

                            // Mode spinner positions: off → 4, heat → 1, cool → 2. An unrecognised
                            // start mode leaves the spinner where it was, while an unrecognised
                            // end mode below resets it to 0.
                            if (beforeDelaySecurityStatus.equalsIgnoreCase(offMode)) {
                                tvinitSelectMode.setSelection(4);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase(heatModeZigBee)) {
                                tvinitSelectMode.setSelection(1);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase(coolModeZigBee)) {
                                tvinitSelectMode.setSelection(2);
                            }

                            // Temperatures are stored in Celsius here. They are shown unchanged
                            // when the "thermostattemp" preference is "C" (the default) and
                            // converted otherwise.
                            if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                etinittemp.setText(beforeDelayKeyOption);
                            } else {
                                // Double.valueOf throws NumberFormatException if the stored option
                                // is not numeric.
                                etinittemp.setText("" + BOneCore.celsiusToFahrenheit(Double.valueOf(beforeDelayKeyOption)));
                            }

                            // Devices of this category have no fan-mode choice, so the row is
                            // hidden.
                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                                layoutFanModeInit.setVisibility(View.GONE);
                            }

                            // The chosen fan option is drawn in selectedColor and the other in
                            // normalColor. An unknown code leaves both colours unchanged.
                            if (beforDelayKeyNumber.equalsIgnoreCase(fanAutoZigBee)) {
                                tvinitFanAuto.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanOn.setTextColor(Color.parseColor(normalColor));
                            } else if (beforDelayKeyNumber.equalsIgnoreCase(fanOnZigBee)) {
                                tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                            }
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                cbThermoNotApp.setChecked(false);
                                tvThermoEditTime.setText(actionOutputDevice.getDelay());
                                String afterDelaySecurityStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                                String afterDelayKeyOption = actionOutputDevice.getAfterDelayKeyOption();
                                String afterDelayKeyNumber = actionOutputDevice.getAfterDelayKeyNumber();

                                selectedendFan = afterDelayKeyNumber;
                                selectedendMode = afterDelaySecurityStatus;

                                if (afterDelaySecurityStatus.equalsIgnoreCase(offMode)) {
                                    tvendSelectMode.setSelection(4);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase(heatModeZigBee)) {
                                    tvendSelectMode.setSelection(1);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase(coolModeZigBee)) {
                                    tvendSelectMode.setSelection(2);
                                } else {
                                    tvendSelectMode.setSelection(0);
                                }

                                // With the end mode off, no end temperature or fan is shown.
                                if (!afterDelaySecurityStatus.equalsIgnoreCase(offMode)) {
                                    if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                        etendtemp.setText(afterDelayKeyOption);
                                    } else {
                                        etendtemp.setText("" + BOneCore.celsiusToFahrenheit(Double.valueOf(afterDelayKeyOption)));
                                    }

                                    if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                                        layoutFanModeEnd.setVisibility(View.GONE);
                                    }

                                    if (afterDelayKeyNumber.equalsIgnoreCase(fanAutoZigBee)) {
                                        tvendFanAuto.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanOn.setTextColor(Color.parseColor(normalColor));
                                    } else if (afterDelayKeyNumber.equalsIgnoreCase(fanOnZigBee)) {
                                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                                    }
                                }
                            } else {
                                cbThermoNotApp.setChecked(true);
                                tvThermoEditTime.setText("NA");
                            }
                        }, 1000);
                    }, 1000);
                }
                break;
            case "09":
                // "09" thermostats use a second code set: "00" off → 4, "01" → 1, "02" → 2, "03" →
                // 3. Fan codes are "00" auto and "01" on.
                selectDeviceCategory(ALL_OUTPUT.Thermostats);
                if (boneId != null) {
                    tvSelectDevice.setClickable(false);
                    tvSelectDevice.setEnabled(false);
                    ConnectedDeviceModel connectedDeviceInfo = bOneDBHelper.getConnectedDeviceInfo(boneId, Hub.getSelectedHubId());
                    handler.postDelayed(() -> {
                        for (int i1 = 0; i1 < inputDevices.length; i1++) {
                            if (inputDevices[i1].equalsIgnoreCase(connectedDeviceInfo.getDeviceName() + " (" + connectedDeviceInfo.getmRoomName() + ") ")) {
                                tvSelectDevice.setSelection(i1);
                                break;
                            }
                        }
                        handler.postDelayed(() -> {
                            String beforeDelaySecurityStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                            String beforeDelayKeyOption = actionOutputDevice.getBeforeDelayKeyOption();

                            selectedinitFan = actionOutputDevice.getBeforDelayKeyNumber();
                            selectedinitMode = beforeDelaySecurityStatus;

                            if (beforeDelaySecurityStatus.equalsIgnoreCase("00")) {
                                tvinitSelectMode.setSelection(4);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase("01")) {
                                tvinitSelectMode.setSelection(1);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase("02")) {
                                tvinitSelectMode.setSelection(2);
                            } else if (beforeDelaySecurityStatus.equalsIgnoreCase("03")) {
                                tvinitSelectMode.setSelection(3);
                            }


                            // Temperatures are stored in Fahrenheit here, the reverse of "0A", and
                            // are converted when the preference is "C".
                            if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                // parseInt throws if the stored temperature has a decimal point or
                                // is not a number.
                                int tempPassed = Integer.parseInt(beforeDelayKeyOption);
                                int finalTemp = tempPassed - 32;
                                finalTemp = finalTemp * 5;
                                // Integer division truncates toward zero, so Math.ceil below has
                                // no effect. For example, 75 gives (75−32)×5 = 215, and 215/9 =
                                // 23, not 23.9. A value of 30 gives −10/9 = −1.
                                int finalCelsius = (finalTemp / 9);
                                etinittemp.setText((int) Math.ceil(finalCelsius) + "");
                            } else {
                                etinittemp.setText(beforeDelayKeyOption);
                            }

                            if (selectedinitFan.equalsIgnoreCase("00")) {
                                tvinitFanAuto.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanOn.setTextColor(Color.parseColor(normalColor));
                            } else if (selectedinitFan.equalsIgnoreCase("01")) {
                                tvinitFanOn.setTextColor(Color.parseColor(selectedColor));
                                tvinitFanAuto.setTextColor(Color.parseColor(normalColor));
                            }

                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                cbThermoNotApp.setChecked(false);
                                tvThermoEditTime.setText(actionOutputDevice.getDelay());
                                String afterDelaySecurityStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                                String afterDelayKeyOption = actionOutputDevice.getAfterDelayKeyOption();

                                selectedendFan = actionOutputDevice.getAfterDelayKeyNumber();
                                selectedendMode = afterDelaySecurityStatus;

                                if (afterDelaySecurityStatus.equalsIgnoreCase("00")) {
                                    tvendSelectMode.setSelection(4);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase("01")) {
                                    tvendSelectMode.setSelection(1);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase("02")) {
                                    tvendSelectMode.setSelection(2);
                                } else if (afterDelaySecurityStatus.equalsIgnoreCase("03")) {
                                    tvendSelectMode.setSelection(3);
                                } else {
                                    tvendSelectMode.setSelection(0);
                                }

                                // With the end mode off ("00"), no end temperature or fan is
                                // shown.
                                if (!afterDelaySecurityStatus.equalsIgnoreCase("00")) {
                                    if (sharedPreferences.getString("thermostattemp", "C").equalsIgnoreCase("C")) {
                                        // Same truncating conversion as the start temperature. For
                                        // example, 68 gives 36×5/9 = 20.
                                        int tempPassed = Integer.parseInt(afterDelayKeyOption);

                                        int finalTemp = tempPassed - 32;
                                        finalTemp = finalTemp * 5;
                                        int finalCelsius = (finalTemp / 9);

                                        etendtemp.setText((int) Math.ceil(finalCelsius) + "");

                                    } else {
                                        etendtemp.setText(afterDelayKeyOption);
                                    }

                                    if (selectedendFan.equalsIgnoreCase("00")) {
                                        tvendFanAuto.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanOn.setTextColor(Color.parseColor(normalColor));
                                    } else if (selectedendFan.equalsIgnoreCase("01")) {
                                        tvendFanOn.setTextColor(Color.parseColor(selectedColor));
                                        tvendFanAuto.setTextColor(Color.parseColor(normalColor));
                                    }
                                }
                            } else {
                                cbThermoNotApp.setChecked(true);
                                tvThermoEditTime.setText("NA");
                            }
                        }, 1000);

                    }, 1000);
                }
                break;
            // An unknown cmdType fills nothing, but the category spinner has already been
            // disabled.
            default:

                break;
        }
    }
}
