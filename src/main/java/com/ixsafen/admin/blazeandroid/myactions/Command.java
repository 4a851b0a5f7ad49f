package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the command text for a rule's output devices: one segment per device, in list order,
 * closed by a single "#".
 */
public class Command {

    private static final String TAG = "Actions";
    private static String loadNumber = "01", controlType = "02", offMode = "00", coolModeZigBee = "03", heatModeZigBee = "04";
    private static String coolModeZwave = "02", autoModeZwave = "03", heatModeZwave = "01";


    /**
     * Reads the string as a binary number, most significant digit first. Any character other than
     * '1' counts as 0, so "1011" gives 8+0+2+1 = 11 and "" gives 0. Past 31 digits the double
     * exceeds int range and the cast saturates at Integer.MAX_VALUE.
     */
    public static int integerfrmbinary(String binString) {
        double dbleResult = 0;
        for (int iLen = 0; iLen < binString.length(); iLen++) {
            if (binString.charAt(iLen) == '1')
                dbleResult += java.lang.Math.pow((double) 2, (double) (binString.length() - 1 - iLen));
        }

        return (int) dbleResult;

    }


    /**
     * Overwrites each device's serial number with its list index, so the caller's objects are
     * changed. Returns null if any device fails or the list is empty, so a partial command is
     * never returned.
     */
    public static String frameOutputCommand(Context context, ArrayList<ActionOutputDevice> listOutputDevice) {

        StringBuilder command = new StringBuilder();
        Loggers.error("_RA output :" + new Gson().toJson(listOutputDevice));
        for (int i = 0; i < listOutputDevice.size(); i++) {

            ActionOutputDevice actionOutputDevice = listOutputDevice.get(i);
            actionOutputDevice.setSerialNumber(String.valueOf(i));

            actionOutputDevice.getDevicecategory();

            // get command for device
            String deviceCommand = doDevice(i, context, actionOutputDevice);

            // A null or empty segment from one device aborts the whole command.
            if (deviceCommand == null || deviceCommand.length() == 0) {
                return null;
            }

            // append to full command
            command.append(deviceCommand);
        }


        // An empty list yields null rather than a lone "#".
        if (command.length() == 0) {
            return null;
        } else {
            command.append("#");
        }

        return command.toString();
    }

    /**
     * Returns key_irdata from the first entry whose key_number equals boneId. Returns null when
     * nothing matches or the stored data does not parse as a JSON array.
     */
    private static String getIrData(String Key_Option, String hub_Mac, String boneId) {
        String requiredData, key_val = null;
        requiredData = BOneApplication.get().getDbHelper().getRemoteData1(Key_Option, hub_Mac);
        try {
            JSONArray jsonArray = new JSONArray(requiredData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("key_number") && Utils.compare(boneId, jsonObject.getString("key_number"))) {
                    key_val = jsonObject.getString("key_irdata");
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key_val;
    }

    static String doDevice(Context context, ActionOutputDevice actionOutputDevice) {
        return doDevice(0, context, actionOutputDevice);
    }

    /**
     * Returns one device's segment, or null on any exception. A null cmdType makes the switch
     * throw, so it also returns null. An unhandled cmdType yields "", which frameOutputCommand
     * treats as a failure.
     */
    private static String doDevice(int outDevicePos, Context context, ActionOutputDevice actionOutputDevice) {

        StringBuilder commandBuilder = new StringBuilder();

        Loggers.error("out" + new Gson().toJson(actionOutputDevice));

        try {
            String cmdType = actionOutputDevice.getCmdType();

            String selectedHubMacId;
            context.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
            selectedHubMacId = Hub.getHubVersion();


            switch (cmdType) {

                // On hub version "0" this case appends nothing, so the whole frame becomes null.
                case "0F":

                    if (!Utils.compare(selectedHubMacId, "0")) {
                        String beforeDelaySensorStatus, afterDelaySensorStatus, sensorBeforeDelay, sensorAfterDelay, beforeDelayKey, afterDelayKey;
                        // With delay "NA" both delay fields are sent as "00".
                        String[] beforeDelay = new String[]{"00", "00"};
                        beforeDelaySensorStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                        afterDelaySensorStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                        afterDelayKey = "";
                        beforeDelayKey = "";
                        sensorBeforeDelay = "1";
                        sensorAfterDelay = "0";

                        // A status is either a label containing PULL/PUSH/PRESS or the bare code
                        // 1/0/3. Anything else keeps the default "1". For PRESS the key is the
                        // text after the first ':' up to the next space, e.g. "PRESS:A1 x" gives
                        // "A1". With no ':' the key stays "".
                        if (beforeDelaySensorStatus.contains("PULL") || beforeDelaySensorStatus.equalsIgnoreCase("1")) {
                            sensorBeforeDelay = "1";
                        } else if (beforeDelaySensorStatus.contains("PUSH") || beforeDelaySensorStatus.equalsIgnoreCase("0")) {
                            sensorBeforeDelay = "0";
                        } else if (beforeDelaySensorStatus.contains("PRESS") || beforeDelaySensorStatus.equalsIgnoreCase("3")) {
                            sensorBeforeDelay = "3";
                            try {
                                beforeDelayKey = beforeDelaySensorStatus.split(":")[1].split(" ")[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The after-delay status is read only when a delay is set. Otherwise it
                        // stays "0" with no key.
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            // The delay must split into at least two ':' fields. With fewer, the
                            // append below throws, and the device returns null.
                            beforeDelay = actionOutputDevice.getDelay().split(":");

                            if (afterDelaySensorStatus.contains("PULL") || afterDelaySensorStatus.equalsIgnoreCase("1")) {
                                sensorAfterDelay = "1";
                            } else if (afterDelaySensorStatus.contains("PUSH") || afterDelaySensorStatus.equalsIgnoreCase("0")) {
                                sensorAfterDelay = "0";
                            } else if (afterDelaySensorStatus.contains("PRESS") || afterDelaySensorStatus.equalsIgnoreCase("3")) {
                                sensorAfterDelay = "3";
                                try {
                                    afterDelayKey = afterDelaySensorStatus.split(":")[1].split(" ")[0];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        JSONObject jsonObject = BOneApplication.get().getDbHelper().getDeviceStatus(DBTableNames.getTableName(actionOutputDevice.getDevicecategory()), actionOutputDevice.getBoneId());

                        String macId;
                        try {
                            // A missing record or mac_id sends an empty MAC instead of failing the
                            // device.
                            macId = jsonObject.getString("mac_id");
                        } catch (Exception e) {
                            macId = "";
                            e.printStackTrace();
                        }
                        // Field order: type, before status, before key, two delay fields, after
                        // status, after key, MAC.
                        commandBuilder.append("0F");
                        commandBuilder.append(sensorBeforeDelay);
                        commandBuilder.append(beforeDelayKey);
                        commandBuilder.append(beforeDelay[0]);
                        commandBuilder.append(beforeDelay[1]);
                        commandBuilder.append(sensorAfterDelay);
                        commandBuilder.append(afterDelayKey);
                        commandBuilder.append(macId);

                    } else {
                        Loggers.error("0 version not having this microbot");
                    }

                    break;

                case "04":
                case "07":

                    if (!Utils.compare(selectedHubMacId, "0")) {
                        String initKey, endKey, startCode, endCode, extender_ir_control;

                        initKey = actionOutputDevice.getInitKey();
                        endKey = actionOutputDevice.getEndKey();

                        initKey = initKey == null ? "" : initKey;
                        endKey = endKey == null ? "" : endKey;

                        // Keys are padded to even length so length/2 is a whole byte count, e.g.
                        // "ABC" becomes "ABC0", which is 2 bytes.
                        if ((initKey.length() % 2) != 0) {
                            initKey = initKey + "0";
                        }

                        if ((endKey.length() % 2) != 0) {
                            endKey = endKey + "0";
                        }


                        // The byte count is lowercase hex with no padding: 20 bytes gives "14".
                        // Below 16 it is a single digit, and the appends further down then write
                        // "00" instead.
                        startCode = convert((initKey.length() / 2));
                        endCode = convert((endKey.length() / 2));

                        String[] beforeDelay = new String[]{"00", "00"};
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            beforeDelay = actionOutputDevice.getDelay().split(":");
                        } else {
                            endKey = "";
                        }


                        String extender_mac_id = BOneApplication.get().getDbHelper().getExtenderId(actionOutputDevice.getBoneId(), actionOutputDevice.getHubId());

                        if (extender_mac_id != null && !extender_mac_id.isEmpty()) {
                            extender_ir_control = "1";
                        } else {
                            extender_ir_control = "0";
                        }

                        // The flag here is only "0" or "1", so with no extender the MAC is always
                        // twelve zeros.
                        if (!extender_ir_control.equalsIgnoreCase("1") && !extender_ir_control.equalsIgnoreCase("3"))
                            extender_mac_id = "000000000000";

                        Loggers.error("_RA mac " + extender_mac_id);

                        commandBuilder.append("07");


                        // A custom key shifts the mode digit: 0 becomes 2 and 1 becomes 3. The
                        // same rule applies to the end key below.
                        if (RulesUtil.Remotes.isCustomKey(actionOutputDevice.getBoneId(), actionOutputDevice.getHubId(), actionOutputDevice.getBeforDelayKeyNumber())) {
                            commandBuilder.append(Utils.compare(extender_ir_control, "0") ? "2" : "3");
                        } else {
                            commandBuilder.append(extender_ir_control);
                        }

                        //Start IR-Key Length
                        commandBuilder.append((startCode != null && startCode.length() > 1) ? startCode.toUpperCase() : "00");
                        //Start IR-key Data
                        commandBuilder.append(initKey);
                        //Before delay
                        commandBuilder.append(beforeDelay[0]);
                        commandBuilder.append(beforeDelay[1]);


                        if (RulesUtil.Remotes.isCustomKey(actionOutputDevice.getBoneId(), actionOutputDevice.getHubId(), actionOutputDevice.getAfterDelayKeyNumber())) {
                            commandBuilder.append(Utils.compare(extender_ir_control, "0") ? "2" : "3");
                        } else {
                            commandBuilder.append(extender_ir_control);
                        }

                        //End IR-Key Length
                        commandBuilder.append((endCode != null && endCode.length() > 1) ? endCode.toUpperCase() : "00");
                        //End IR-key Data
                        commandBuilder.append(endKey);
                        commandBuilder.append(extender_mac_id);

                    } else {

                        // Layout for hub version "0".
                        String[] beforeDelay = new String[]{"00", "00"};
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            beforeDelay = actionOutputDevice.getDelay().split(":");
                        }
                        String extender_mac_id = BOneApplication.get().getDbHelper().getExtenderId(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());

                        if (extender_mac_id != null && !extender_mac_id.isEmpty()) {

                        }
                        ConnectedDeviceModel deviceData = BOneApplication.get().getDbHelper().getConnectedDeviceInfo(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());
                        // Only this device type/subcategory pair sends raw IR data. Every other
                        // device sends key numbers, each ended by ';'.
                        if (deviceData.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !deviceData.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                            commandBuilder.append("07");
                            // getIRData returns "00" when no stored key matches, so a
                            // two-character key with length "01" is sent.
                            String initKey = RulesUtil.Remotes.getIRData(actionOutputDevice.getBeforeDelayKeyOption(), actionOutputDevice)[1],
                                    endKey = "", initCode = "00", endCode = "00";


                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                // The end key is looked up with the before-delay option, the same
                                // lookup as the start key.
                                endKey = RulesUtil.Remotes.getIRData(actionOutputDevice.getBeforeDelayKeyOption(), actionOutputDevice)[1];
                                endCode = convert((endKey.length() / 2));
                            }
                            initCode = convert((initKey.length() / 2)).toUpperCase();

                            commandBuilder.append(initCode);
                            commandBuilder.append(initKey);
                            commandBuilder.append(beforeDelay[0]);
                            commandBuilder.append(beforeDelay[1]);
                            commandBuilder.append(endCode.toUpperCase());
                            commandBuilder.append(endKey);
                            break;
                        } else {
                            commandBuilder.append(actionOutputDevice.getCmdType());
                            commandBuilder.append(actionOutputDevice.getBoneId());
                            commandBuilder.append(actionOutputDevice.getBeforDelayKeyNumber());
                            commandBuilder.append(";");
                            commandBuilder.append(beforeDelay[0]);
                            commandBuilder.append(beforeDelay[1]);
                            commandBuilder.append(actionOutputDevice.getBoneId());
                            commandBuilder.append(actionOutputDevice.getAfterDelayKeyNumber());
                            commandBuilder.append(";");
                            break;
                        }

                    }

                    break;

            }

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }

        Loggers.error("dev :" + outDevicePos + " " + commandBuilder.toString());
        return commandBuilder.toString();
    }


    /**
     * Gives lowercase hex with no leading zeros, e.g. 10 gives "a".
     */
    private static String convert(int length) {
        String loadCode;
        loadCode = convertIntegertoHex(length);
        return loadCode;

    }

    private static String convertIntegertoHex(int value) {
        String hexvalue;
        hexvalue = Integer.toHexString(value);
        return hexvalue;

    }

}
