/*
 * Builds the text frames that describe a rule's trigger and its output actions, reading device
 * rows, node ids and remote keys from the app database through BOneApplication's DB helper.
 * frameInputCommand turns one trigger into a string. frameRuleOutputs writes most output types
 * inline and hands the IR types "04" and "07", and one device category, to doDevice.
 * frameOutputCommand sends every output through doDevice and ends the frame with "#". doDevice and
 * the IR branch of frameRuleOutputs read the hub version and selected hub id from Hub, so that
 * state must be set first, and a null from doDevice makes the whole output frame null so no
 * partial frame is returned.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.Context;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBCameras;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utility;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.BeseyeDevice;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and constants, so frames are built with no instance state; all
 * per-rule data travels in the device objects passed in.
 */
public class Command {

    private static final String TAG = "Actions";
    private static String loadNumber = "01", controlType = "02", offMode = "00", coolModeZigBee = "03", heatModeZigBee = "04";
    private static String coolModeZwave = "02", autoModeZwave = "03", heatModeZwave = "01";


    /**
     * Reads binString as an unsigned base-2 number, most significant character first; each '1' at
     * index i adds 2^(length-1-i) and any other character counts as 0. For example "0101" gives 4
     * + 1 = 5, and an empty string gives 0. The sum is a double cast to int, so values above
     * Integer.MAX_VALUE clamp to it.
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
     * Sends each output device through doDevice in list order, joins the entries and closes the
     * frame with "#". Each device's serial number is overwritten with its list index, so the
     * caller's objects change. Any entry that comes back null or empty makes the whole method
     * return null, and an empty list also gives null rather than a bare "#".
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

            // doDevice gives an empty string for any cmdType other than "0F", "04" and "07", so
            // one such device in the list is enough to drop the whole frame.
            if (deviceCommand == null || deviceCommand.length() == 0) {
                return null;
            }

            // append to full command
            command.append(deviceCommand);
        }


        // Only reached with an empty list, since each loop pass either appends a non-empty entry
        // or returns.
        if (command.length() == 0) {
            return null;
        } else {
            command.append("#");
        }

        return command.toString();
    }

    /**
     * Loads the stored remote keys for Key_Option on hub_Mac as a JSON array and returns the
     * key_irdata of the first entry whose key_number matches boneId. Gives null when no entry
     * matches, when the data is not a JSON array, or when the matching entry lacks key_irdata,
     * because getString then throws and the catch leaves key_val null.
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

    /**
     * Entry point for building a single device entry; the position 0 only shows up in the log line
     * written before returning.
     */
    static String doDevice(Context context, ActionOutputDevice actionOutputDevice) {
        return doDevice(0, context, actionOutputDevice);
    }

    /**
     * Builds one output entry for cmdType "0F", "04" or "07"; any other cmdType leaves the builder
     * empty and returns "", and so does "0F" on a hub whose version is "0". Every exception in the
     * body, such as a null cmdType reaching the switch, a null status or a delay text without ':',
     * is caught and turned into null. Callers therefore see a built entry, "" or null.
     */
    private static String doDevice(int outDevicePos, Context context, ActionOutputDevice actionOutputDevice) {

        StringBuilder commandBuilder = new StringBuilder();

        Loggers.error("out" + new Gson().toJson(actionOutputDevice));

        try {
            String cmdType = actionOutputDevice.getCmdType();

            String selectedHubMacId;
            context.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
            // The value stored in selectedHubMacId is the hub version; the branches below only
            // compare it with "0" through Utils.compare.
            selectedHubMacId = Hub.getHubVersion();


            switch (cmdType) {

                // Frame for "0F": "0F", before state, optional before key, the two delay fields,
                // after state, optional after key, then the device mac_id. With before status
                // "PULL" and delay "NA" the head is "0F" + "1" + "00" + "00" + "0", i.e.
                // "0F100000", followed by the mac.
                case "0F":

                    if (!Utils.compare(selectedHubMacId, "0")) {
                        String beforeDelaySensorStatus, afterDelaySensorStatus, sensorBeforeDelay, sensorAfterDelay, beforeDelayKey, afterDelayKey;
                        String[] beforeDelay = new String[]{"00", "00"};
                        beforeDelaySensorStatus = actionOutputDevice.getBeforeDelaySecurityStatus();
                        afterDelaySensorStatus = actionOutputDevice.getAfterDelaySecurityStatus();
                        afterDelayKey = "";
                        beforeDelayKey = "";
                        // Defaults: before state "1" when the status matches none of the three
                        // patterns, and after state "0" with an empty key, which are kept when the
                        // delay is "NA".
                        sensorBeforeDelay = "1";
                        sensorAfterDelay = "0";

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
                        // The delay text is split on ':' into the two fields used later, e.g.
                        // "01:30" gives "01" and "30". The after state and key are only read when
                        // a delay is set; with "NA" they keep their defaults.
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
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


                        // The device row is found through the table for its category; when the row
                        // or its mac_id is missing, the inner catch sets the mac to "" instead of
                        // failing the entry.
                        JSONObject jsonObject = BOneApplication.get().getDbHelper().getDeviceStatus(DBTableNames.getTableName(actionOutputDevice.getDevicecategory()), actionOutputDevice.getBoneId());

                        String macId;
                        try {
                            macId = jsonObject.getString("mac_id");
                        } catch (Exception e) {
                            macId = "";
                            e.printStackTrace();
                        }
                        commandBuilder.append("0F");
                        commandBuilder.append(sensorBeforeDelay);
                        commandBuilder.append(beforeDelayKey);
                        commandBuilder.append(beforeDelay[0]);
                        commandBuilder.append(beforeDelay[1]);
                        commandBuilder.append(sensorAfterDelay);
                        commandBuilder.append(afterDelayKey);
                        commandBuilder.append(macId);

                    } else {
                        // Nothing is appended here, so the entry is "" and both frameOutputCommand
                        // and frameRuleOutputs return null for the rule.
                        Loggers.error("0 version not having this microbot");
                    }

                    break;

                // Both IR cmdTypes share one path. On a hub whose version is not "0" the entry is
                // "07", a flag, start key byte count, start key, delay, a flag, end key byte
                // count, end key and a 12-character extender mac; on version "0" one of two
                // shorter forms is chosen from the stored device info.
                case "04":
                case "07":

                    if (!Utils.compare(selectedHubMacId, "0")) {
                        String initKey, endKey, startCode, endCode, extender_ir_control;

                        // When reached through frameRuleOutputs these keys are set on the device
                        // just before the call; frameOutputCommand passes whatever the device
                        // already holds.
                        initKey = actionOutputDevice.getInitKey();
                        endKey = actionOutputDevice.getEndKey();

                        initKey = initKey == null ? "" : initKey;
                        endKey = endKey == null ? "" : endKey;

                        // An odd-length key gets a trailing "0" so that length / 2 counts whole
                        // bytes: "1A2B3" becomes "1A2B30", 3 bytes, and the count "03".
                        if ((initKey.length() % 2) != 0) {
                            initKey = initKey + "0";
                        }

                        if ((endKey.length() % 2) != 0) {
                            endKey = endKey + "0";
                        }


                        // The byte count is lowercase hex of at least two digits: 20 bytes gives
                        // "14" and 5 bytes gives "05".
                        startCode = convert((initKey.length() / 2));
                        endCode = convert((endKey.length() / 2));

                        String[] beforeDelay = new String[]{"00", "00"};
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            beforeDelay = actionOutputDevice.getDelay().split(":");
                        } else {
                            endKey = "";
                            endCode = convert(0);
                        }


                        // An extender id found for this bone and hub sets the control flag to "1";
                        // otherwise the flag is "0" and twelve zeros take the place of the
                        // extender mac at the end of the entry.
                        String extender_mac_id = BOneApplication.get().getDbHelper().getExtenderId(actionOutputDevice.getBoneId(), actionOutputDevice.getHubId());

                        if (extender_mac_id != null && !extender_mac_id.isEmpty()) {
                            extender_ir_control = "1";
                        } else {
                            extender_ir_control = "0";
                        }

                        if (!extender_ir_control.equalsIgnoreCase("1") && !extender_ir_control.equalsIgnoreCase("3"))
                            extender_mac_id = "000000000000";

                        Loggers.error("_RA mac " + extender_mac_id);

                        // The entry always starts with "07", even when cmdType is "04".
                        commandBuilder.append("07");


                        // A key marked custom in the stored remote keys swaps the flag to "2"
                        // without an extender and "3" with one. The start step checks the
                        // before-delay key number and the end step the after-delay key number, so
                        // each step is judged on its own.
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
                        // With init key "1A2B30", delay "00:05", end key "FF", no extender and no
                        // custom keys, the entry is "07" "0" "03" "1A2B30" "00" "05" "0" "01" "FF"
                        // "000000000000".
                        commandBuilder.append(extender_mac_id);

                    } else {

                        // Version "0" hubs: the delay defaults to "00" and "00", and neither form
                        // below carries an extender flag or mac.
                        String[] beforeDelay = new String[]{"00", "00"};
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            beforeDelay = actionOutputDevice.getDelay().split(":");
                        }
                        String extender_mac_id = BOneApplication.get().getDbHelper().getExtenderId(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());

                        if (extender_mac_id != null && !extender_mac_id.isEmpty()) {

                        }
                        // The connected device's type and sub-category choose the form; a null
                        // record makes getDeviceType throw, which the outer catch turns into null.
                        ConnectedDeviceModel deviceData = BOneApplication.get().getDbHelper().getConnectedDeviceInfo(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());
                        // For this type, outside the excluded sub-category, the IR data itself is
                        // sent: "07", start byte count, start data, delay, end byte count and end
                        // data, with no flags or mac. When getIRData finds no matching key it
                        // gives "00", so the start count becomes "01".
                        if (deviceData.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !deviceData.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                            commandBuilder.append("07");
                            String initKey = RulesUtil.Remotes.getIRData(actionOutputDevice.getBeforeDelayKeyOption(), actionOutputDevice)[1],
                                    endKey = "", initCode = "00", endCode = "00";


                            // Without a delay the end data stays "" and its count "00".
                            if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                // The end key is looked up with the after-delay option.
                                endKey = RulesUtil.Remotes.getIRData(actionOutputDevice.getAfterDelayKeyOption(), actionOutputDevice)[1];
                                endCode = convert((endKey.length() / 2));
                            }
                            // This data is not padded, so the count is length / 2 rounded down: 5
                            // characters give "02". A key stored without IR data makes length()
                            // throw, and the entry becomes null.
                            initCode = convert((initKey.length() / 2)).toUpperCase();

                            commandBuilder.append(initCode);
                            commandBuilder.append(initKey);
                            commandBuilder.append(beforeDelay[0]);
                            commandBuilder.append(beforeDelay[1]);
                            commandBuilder.append(endCode.toUpperCase());
                            commandBuilder.append(endKey);
                            break;
                        } else {
                            // Other devices refer to stored keys rather than IR data: cmdType,
                            // boneId and before key number, ";", delay, boneId and after key
                            // number, ";". The original cmdType is kept here, so "04" stays "04".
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

            // Reached on any failure above, so the entry is null; frameOutputCommand and
            // frameRuleOutputs both drop the whole frame on null.
            e.printStackTrace();
            return null;
        }

        Loggers.error("dev :" + outDevicePos + " " + commandBuilder.toString());
        return commandBuilder.toString();
    }


    /**
     * Gives lowercase hex padded to at least two digits, e.g. 10 gives "0a".
     */
    private static String convert(int length) {
        String loadCode;
        loadCode = convertIntegertoHex(length);
        // Only a single digit is padded; 256 and above give three or more digits, e.g. 256 gives
        // "100".
        if (loadCode.length() < 2) loadCode = "0" + loadCode;
        return loadCode;

    }

    /**
     * Integer.toHexString writes lowercase digits with no leading zeros and reads negative values
     * as unsigned 32-bit, so -1 gives "ffffffff".
     */
    private static String convertIntegertoHex(int value) {
        String hexvalue;
        hexvalue = Integer.toHexString(value);
        return hexvalue;

    }


    /**
     * Builds the input (trigger) part of a rule frame (EDR of an edited rule, CNR of a new one)
     * from actionInputDevice. Each case starts with the two-character cmdType. Types "02", "06"
     * and "07" carry nothing else.
     */
    static StringBuilder frameInputCommand(ActionInputDevice actionInputDevice) {
        BOneDBHelper bOneDBHelper = BOneApplication.get().getDbHelper();
        StringBuilder actionInputCommand = new StringBuilder();
        // A null cmdType throws NullPointerException from the switch, which this method does not
        // catch; an unknown cmdType returns an empty builder.
        switch (actionInputDevice.getCmdType()) {
            case "01":
                actionInputCommand.append(actionInputDevice.getCmdType());
                // Day selection is a comma list of at least seven "0"/"1" fields. The first three,
                // after a leading "0", form a 4-bit number of at most 7, and the last four one
                // from 0 to 15; each is written as one character. For "1,0,1,0,1,1,0" day1 is
                // "0101" = 5 and day2 is "0110" = 6, so "56" follows the "01". Fewer than seven
                // fields throw ArrayIndexOutOfBoundsException.
                String status = actionInputDevice.getActionDaySelection().getDayStatus();
                String[] dayStatus = status.split(",");
                String day1 = "0" + dayStatus[0] + dayStatus[1] + dayStatus[2];
                String day2 = dayStatus[3] + dayStatus[4] + dayStatus[5] + dayStatus[6];
                day1 = "" + integerfrmbinary(day1);
                day2 = "" + integerfrmbinary(day2);
                // Values 10 to 15 become the hex digits A to F so day2 is always a single
                // character; day1 cannot exceed 7 and needs no such mapping.
                if (day2.equalsIgnoreCase("15")) day2 = "F";
                else if (day2.equalsIgnoreCase("14")) day2 = "E";
                else if (day2.equalsIgnoreCase("13")) day2 = "D";
                else if (day2.equalsIgnoreCase("12")) day2 = "C";
                else if (day2.equalsIgnoreCase("11")) day2 = "B";
                else if (day2.equalsIgnoreCase("10")) day2 = "A";
                actionInputCommand.append(day1).append(day2);
                // The time is split on ':' and the first two parts are copied as text, so "07:30"
                // gives "0730" and the example above becomes "01560730"; a time without ':'
                // throws.
                String[] time = actionInputDevice.getActionDaySelection().getTime().split(":");
                String hours = time[0];
                String mins = time[1];
                actionInputCommand.append(hours).append(mins);
                Loggers.error(actionInputCommand.toString());
                break;
            case "02":
                actionInputCommand.append(actionInputDevice.getCmdType());
                break;
            // Types "03", "04" and "05" share one layout: status, boneId, then the node id looked
            // up in the category's table.
            case "03":
                actionInputCommand.append(actionInputDevice.getCmdType());
                String table_name = DBTableNames.getTableName(actionInputDevice.getDeviceCategory());
                String selectedSwitch = bOneDBHelper.getDeviceNodeid(table_name, actionInputDevice.getBoneId());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getBoneId());
                actionInputCommand.append(selectedSwitch);
                break;
            case "04":
                actionInputCommand.append(actionInputDevice.getCmdType());
                table_name = DBTableNames.getTableName(actionInputDevice.getDeviceCategory());
                selectedSwitch = bOneDBHelper.getDeviceNodeid(table_name, actionInputDevice.getBoneId());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getBoneId());
                actionInputCommand.append(selectedSwitch);
                break;
            case "05":
                actionInputCommand.append(actionInputDevice.getCmdType());
                table_name = DBTableNames.getTableName(actionInputDevice.getDeviceCategory());
                selectedSwitch = bOneDBHelper.getDeviceNodeid(table_name, actionInputDevice.getBoneId());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getBoneId());
                actionInputCommand.append(selectedSwitch);
                break;
            case "06":
                actionInputCommand.append(actionInputDevice.getCmdType());
                break;
            case "07":
                actionInputCommand.append(actionInputDevice.getCmdType());
                break;
            case "08":
                actionInputCommand.append(actionInputDevice.getCmdType());
                table_name = DBTableNames.getTableName(actionInputDevice.getDeviceCategory());
                selectedSwitch = bOneDBHelper.getDeviceNodeid(table_name, actionInputDevice.getBoneId());
                // Type "08" writes a fixed status "1" in place of the device status, then boneId,
                // node id, sensor type, operator and threshold.
                actionInputCommand.append("1");
                actionInputCommand.append(actionInputDevice.getBoneId());
                actionInputCommand.append(selectedSwitch);
                actionInputCommand.append(actionInputDevice.getSensorType());
                actionInputCommand.append(actionInputDevice.getCondOperator());
                actionInputCommand.append(actionInputDevice.getThreshold());
                break;
            case "09":
                // Types "09" and "0B" carry status and boneId only, with no node lookup.
                actionInputCommand.append(actionInputDevice.getCmdType());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getBoneId());
                break;
            // Type "0A" is the "03" layout followed by the sensor type.
            case "0A":
                actionInputCommand.append(actionInputDevice.getCmdType());
                table_name = DBTableNames.getTableName(actionInputDevice.getDeviceCategory());
                selectedSwitch = bOneDBHelper.getDeviceNodeid(table_name, actionInputDevice.getBoneId());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getBoneId());
                actionInputCommand.append(selectedSwitch);
                actionInputCommand.append(actionInputDevice.getSensorType());
                break;
            case "0B":
                actionInputCommand.append(actionInputDevice.getCmdType());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getBoneId());
                break;
            // Type "0C" puts the device mac_id between status and boneId; a missing row or mac_id
            // leaves the mac as "" and the frame is still built.
            case "0C":
                actionInputCommand.append(actionInputDevice.getCmdType());
                table_name = DBTableNames.getTableName(actionInputDevice.getDeviceCategory());
                JSONObject macObj = bOneDBHelper.getDeviceStatus(table_name, actionInputDevice.getBoneId());
                String macId = "";
                try {
                    macId = macObj.getString("mac_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Loggers.error("macId" + macId);
                Loggers.error("status" + actionInputDevice.getDeviceStatus());
                actionInputCommand.append(actionInputDevice.getDeviceStatus());
                actionInputCommand.append(macId);
                actionInputCommand.append(actionInputDevice.getBoneId());
                break;
        }
        return actionInputCommand;
    }

    /**
     * Builds the output part of a rule frame (EDR of an edited rule, CNR of a new one), one entry
     * per device in list order, without the closing "#". Returns null when an entry built by
     * doDevice comes out empty or holding "null", so that nothing is sent.
     */
    static String frameRuleOutputs(Context context, ArrayList<ActionOutputDevice> actionOutputDevices) {
        BOneDBHelper bOneDBHelper = BOneApplication.get().getDbHelper();
        StringBuilder actionOutputCommand = new StringBuilder();
        // Scratch text for the delay fields, as in the save it was taken from.
        String size = "";
            // Entries are appended in list order; a cmdType that matches no case adds nothing and
            // the loop goes on, and an empty list returns "" rather than null.
            for (int k = 0; k < actionOutputDevices.size(); k++) {
                ActionOutputDevice actionOutputDevice = actionOutputDevices.get(k);
                String cmd_type = actionOutputDevice.getCmdType();
                String size1 = "";
                // A null cmdType throws NullPointerException here and leaves the method, since
                // nothing in this loop catches it.
                switch (cmd_type) {
                    case "0F":
                    case "01":
                    case "08":
                        // This category is built wholly by doDevice. doDevice only builds "0F",
                        // "04" and "07", so with cmdType "01" or "08" it returns "" and this
                        // method returns null.
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("74401bbf-8a60-4dff-9362-394fd2e67c16")) {
                            String data = Command.doDevice(context, actionOutputDevice);
                            // The "null" test catches fields that were null when appended, since
                            // StringBuilder writes a null String as the text "null".
                            if (data != null && data.length() != 0 && !data.contains("null"))
                                actionOutputCommand.append(data);
                            else {
                                Loggers.error("please check your actions details");
                                return null;
                            }
                            break;
                        } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5") ||
                                actionOutputDevice.getDevicecategory().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59") ||
                                actionOutputDevice.getDevicecategory().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                            // These three categories are always written as "08" and the next two
                            // as "0C", whatever cmdType they came with; every other category keeps
                            // its own cmdType.
                            cmd_type = "08";
                            actionOutputCommand.append(cmd_type);
                            actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                        } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("fa215b76-402c-4241-a030-84c5a1cd3d9e")) {
                            cmd_type = "0C";
                            actionOutputCommand.append(cmd_type);
                            actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                        } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e")) {
                            cmd_type = "0C";
                            actionOutputCommand.append(cmd_type);
                            actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                        } else {
                            actionOutputCommand.append(actionOutputDevice.getCmdType());
                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") ||
                                    actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") ||
                                    actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                                actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                            } else {
                                actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                            }
                        }
                        // For cmdType "01", a plain category, before state "1" and delay "NA" the
                        // head is "01" "1" "00" "00" "0", then boneId and node id.
                        if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            size = "00";
                            size1 = "00";
                            actionOutputCommand.append(size);
                            actionOutputCommand.append(size1);
                            actionOutputCommand.append("0");
                        } else {
                            // The delay text must contain ':'; without it splitDelay[1] throws out
                            // of the method, as nothing here catches it.
                            size = actionOutputDevice.getDelay();
                            String[] splitDelay = size.split(":");
                            actionOutputCommand.append(splitDelay[0]);
                            actionOutputCommand.append(splitDelay[1]);
                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("99696901-b87d-4f13-9d22-ee29704ff752") ||
                                    actionOutputDevice.getDevicecategory().equalsIgnoreCase("9e545ebd-692e-4588-af09-1fe760d5d3f2") ||
                                    actionOutputDevice.getDevicecategory().equalsIgnoreCase("e2d1eb68-0307-409d-b43e-0db11e92c774")) {
                                actionOutputCommand.append(actionOutputDevice.getAfterDelaySecurityStatus());
                            } else {
                                actionOutputCommand.append(actionOutputDevice.getAfterDelaySecurityStatus());
                            }

                        }
                        // The tail depends on the category: the first two add boneId, node id and
                        // "01", then "01" or "FF"; the next adds boneId, node id, "08" and "01";
                        // the mac category adds only its mac_id; every other category adds boneId
                        // and node id.
                        String tab_name = DBTableNames.getTableName(actionOutputDevice.getDevicecategory());
                        String selectedSwitch;
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5") ||
                                actionOutputDevice.getDevicecategory().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59")) {
                            selectedSwitch = bOneDBHelper.getDeviceNodeid(tab_name, actionOutputDevice.getBoneId());
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(selectedSwitch);
                            if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("ebea4217-f821-4da7-80e9-c467bafa8bb5")) {
                                actionOutputCommand.append("01");
                                actionOutputCommand.append("01");
                            } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("d26ccadd-2b4c-472b-b315-b1e42cfe5a59")) {
                                actionOutputCommand.append("01");
                                actionOutputCommand.append("FF");
                            }
                        } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("2b3f2f4f-0365-4066-9d20-403011d39a1d")) {
                            selectedSwitch = bOneDBHelper.getDeviceNodeid(tab_name, actionOutputDevice.getBoneId());
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(selectedSwitch);
                            actionOutputCommand.append("08");
                            actionOutputCommand.append("01");
                        } else if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("7c076a49-43d7-4e26-a66f-a4b73142d06e")) {
                            // A null row or missing mac_id throws inside the try and leaves the
                            // mac as "" without failing the entry.
                            JSONObject macObj = bOneDBHelper.getDeviceStatus(tab_name, actionOutputDevice.getBoneId());
                            String macId = "";
                            try {
                                macId = macObj.getString("mac_id");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            actionOutputCommand.append(macId);
                        } else {
                            selectedSwitch = bOneDBHelper.getDeviceNodeid(tab_name, actionOutputDevice.getBoneId());
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(selectedSwitch);
                        }
                        break;
                    case "07":
                    case "04":
                        // On hubs whose version is not "0" the init and end keys must be stored on
                        // the device before doDevice runs, since its "04"/"07" branch reads them
                        // from there; this changes the caller's object.
                        if (!Utils.compare(Hub.getHubVersion(), "0")) {
                            ConnectedDeviceModel connectedDeviceModel = bOneDBHelper.getConnectedDeviceInfo(actionOutputDevice.getBoneId(), Hub.getSelectedHubId());
                            // For this device type, unless it has the excluded sub-category, the
                            // init key is the second element of the IR data looked up from the
                            // before-delay key option. The end key is "00" when there is no delay,
                            // else it is looked up the same way from the after-delay key option.
                            // Other devices use their stored key numbers.
                            if (connectedDeviceModel.getDeviceType().equalsIgnoreCase("a6f4d4c9-e326-4105-bb7c-152d368cdc5d") && !connectedDeviceModel.getDeviceSubCat().equalsIgnoreCase("fa4c465b-b694-4eb1-8b98-d47d4a3145cf")) {
                                String hubHexCode1;
                                String[] bone1IRData = RulesUtil.Remotes.getIRData(actionOutputDevice.getBeforeDelayKeyOption(), actionOutputDevice);
                                hubHexCode1 = bone1IRData[1];
                                String buttonCode = actionOutputDevice.getDelay().equalsIgnoreCase("NA") ? "00" : RulesUtil.Remotes.getIRData(actionOutputDevice.getAfterDelayKeyOption(), actionOutputDevice)[1];
                                actionOutputDevice.setInitKey(hubHexCode1);
                                actionOutputDevice.setEndKey(buttonCode);
                            } else {
                                // Other devices send their stored key numbers as the keys;
                                // doDevice then pads an odd-length number with "0" and counts its
                                // bytes.
                                actionOutputDevice.setInitKey(actionOutputDevice.getBeforDelayKeyNumber());
                                actionOutputDevice.setEndKey(actionOutputDevice.getAfterDelayKeyNumber());
                            }
                            String data = Command.doDevice(context, actionOutputDevice);
                            if (data != null && data.length() != 0 && !data.contains("null"))
                                actionOutputCommand.append(data);
                            else {
                                Loggers.error("please check your actions details");
                                return null;
                            }
                        } else {
                            // On version "0" hubs doDevice reads the connected device info itself,
                            // so no keys are set here.
                            String data = Command.doDevice(context, actionOutputDevice);
                            if (data != null && data.length() != 0 && !data.contains("null"))
                                actionOutputCommand.append(data);
                            else {
                                Loggers.error("please check your actions details");
                                return null;
                            }
                        }
                        break;
                    // Type "06": the delay is split on ':' or set to "00" and "00", and the node
                    // id is read from the category's table. One category is rewritten as "08" and
                    // ends with a fixed "01" and the before state with a leading "0"; the rest
                    // keep "06" and carry the selected switch right after the cmdType.
                    case "06":
                        String sec1 = "";
                        String sec2 = "";
                        String tab_name3 = "";
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            String delay = actionOutputDevice.getDelay();
                            String[] sec = delay.split(":");
                            sec1 = sec[0];
                            sec2 = sec[1];

                        } else {
                            sec1 = "00";
                            sec2 = "00";
                        }
                        tab_name3 = DBTableNames.getTableName(actionOutputDevice.getDevicecategory());
                        String tab_name4 = bOneDBHelper.getDeviceNodeid(tab_name3, actionOutputDevice.getBoneId());
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("d0d3d4a6-17e3-4970-abe2-74dfba36d191")) {
                            actionOutputCommand.append("08");
                            actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                            actionOutputCommand.append(sec1);
                            actionOutputCommand.append(sec2);
                            actionOutputCommand.append(actionOutputDevice.getAfterDelaySecurityStatus());
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(tab_name4);
                            actionOutputCommand.append("01");
                            actionOutputCommand.append("0" + actionOutputDevice.getBeforeDelaySecurityStatus());
                        } else {
                            actionOutputCommand.append(actionOutputDevice.getCmdType());
                            actionOutputCommand.append(actionOutputDevice.getSelectedSwitch());
                            actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                            actionOutputCommand.append(sec1);
                            actionOutputCommand.append(sec2);
                            actionOutputCommand.append(actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("NA") ? "0" : actionOutputDevice.getAfterDelaySecurityStatus());
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(tab_name4);
                        }
                        break;
                    // Type "02" sends a light request: "02", the device ip_address, ":", an API
                    // path, ":", the before-delay JSON body, the two delay fields, the after-delay
                    // JSON body and boneId. The row from the category's table supplies ip_address,
                    // username, ids and the current bri and xy; a null row makes getString throw
                    // outside any try, so the exception leaves this method.
                    case "02":
                        actionOutputCommand.append(actionOutputDevice.getCmdType());
                        String apiPath = "";
                        BOneJson deviceStatus = bOneDBHelper.getDeviceStatus(DBTableNames.getTableName(actionOutputDevice.getDevicecategory()), actionOutputDevice.getBoneId());
                        String[] delayValues;
                        if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            delayValues = new String[]{"00", "00"};
                        } else {
                            delayValues = actionOutputDevice.getDelay().split(":");
                        }
                        // These six categories address a single light by luminaireuniqueid under
                        // /lights/.../state; the others address a group by uniqueid under
                        // /groups/.../action.
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("36bcaaa5-342e-4209-ad49-542bec9e3f38")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("78eec792-fe66-41c7-be0f-ff1e958d4b46")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("31e1b8db-1a2e-4a00-aece-d932f0bbe151")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("388ffdd5-a043-4041-9155-957a19bc2e77")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("e1ce15b4-e580-4388-8bf9-6f6504f1c43a")) {
                            apiPath = "/api/" + deviceStatus.getString("username") + "/lights/" + deviceStatus.getString("luminaireuniqueid") + "/state";
                        } else {
                            apiPath = "/api/" + deviceStatus.getString("username") + "/groups/" + deviceStatus.getString("uniqueid") + "/action";
                        }
                        JSONObject before = new JSONObject();
                        try {
                            // With the before light status "1" the body takes the chosen
                            // brightness and colour; otherwise "on" is false and bri and xy are
                            // copied from the stored row. A failure part-way keeps the keys
                            // already put, since the catch only logs.
                            before.put("on", actionOutputDevice.getBeforeDelayLightStatus().equals("1") ? true : false);
                            if (actionOutputDevice.getBeforeDelayLightStatus().equals("1")) {
                                before.put("bri", Integer.parseInt(actionOutputDevice.getActionsBeforeDelayLights().getBrightness()));
                                JSONArray xy = new JSONArray();
                                // The colour text is split on ','; a leading "[" and trailing "]"
                                // are stripped, so "[0.3,0.4]" gives the array [0.3, 0.4]. A text
                                // with no second part throws and is caught below.
                                String converted = actionOutputDevice.getActionsBeforeDelayLights().getXy();
                                String[] xysplit = converted.split(",");
                                if (xysplit.length > 0) {
                                    String ax = "0";
                                    if (xysplit[0].startsWith("[") && xysplit[0].length() > 1) {
                                        ax = xysplit[0].substring(1);
                                    }
                                    if (ax != null && ax.length() > 0) {
                                        try {
                                            xy.put(Double.parseDouble(ax));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        xy.put(Double.parseDouble("0"));
                                    }
                                    if (xysplit[1].endsWith("]")) {
                                        String ax1 = xysplit[1].substring(0, xysplit[1].length() - 1);
                                        xy.put(Double.parseDouble(ax1));
                                    } else xy.put(Double.parseDouble(xysplit[1]));
                                }
                                // This category gets a colour temperature "ct", computed from the
                                // xy pair by Utility, instead of "xy".
                                if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c"))
                                    before.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                else before.put("xy", xy);
                            } else {
                                before.put("bri", Integer.parseInt(deviceStatus.getString("bri")));
                                JSONArray xy = new JSONArray(deviceStatus.getString("xy"));
                                if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c"))
                                    before.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                else before.put("xy", xy);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        actionOutputCommand.append(deviceStatus.getString("ip_address"));
                        actionOutputCommand.append(":");
                        actionOutputCommand.append(apiPath);
                        actionOutputCommand.append(":");
                        // append(Object) writes the body's JSON text directly into the frame,
                        // between the path and the delay fields.
                        actionOutputCommand.append(before);
                        actionOutputCommand.append(delayValues[0]);
                        actionOutputCommand.append(delayValues[1]);
                        JSONObject after = new JSONObject();
                        try {
                            // The after body follows the before body with the after-delay
                            // settings; with no delay but after status "1", the colour comes from
                            // the stored xy. Only JSONException is caught here, so a brightness or
                            // xy text that does not parse as a number throws out of this method.
                            after.put("on", actionOutputDevice.getAfterDelayLightStatus().equals("1") ? true : false);
                            if (actionOutputDevice.getAfterDelayLightStatus().equals("1")) {
                                after.put("bri", Integer.parseInt(actionOutputDevice.getActionsAfterDelayLights().getBrightness()));
                                if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                                    after.put("xy", new JSONArray(deviceStatus.getString("xy")));
                                } else {
                                    JSONArray xy = new JSONArray();
                                    String converted = actionOutputDevice.getActionsAfterDelayLights().getXy();
                                    String[] xysplit = converted.split(",");
                                    if (xysplit[0].startsWith("["))
                                        xy.put(Double.parseDouble(xysplit[0].substring(1)));
                                    else xy.put(Double.parseDouble(xysplit[0]));
                                    if (xysplit[1].endsWith("]")) {
                                        String ax1 = xysplit[1].substring(0, xysplit[1].length() - 1);
                                        xy.put(Double.parseDouble(ax1));
                                    } else xy.put(Double.parseDouble(xysplit[1]));
                                    if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c"))
                                        after.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                    else after.put("xy", xy);
                                }
                            } else {
                                after.put("bri", Integer.parseInt(deviceStatus.getString("bri")));
                                JSONArray xy = new JSONArray(deviceStatus.getString("xy"));
                                if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("2a276e95-0003-434b-ac68-142b8ee0100c"))
                                    after.put("ct", Utility.xyToTemperature(Utility.fillData(xy)));
                                else after.put("xy", xy);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        actionOutputCommand.append(after);
                        actionOutputCommand.append(actionOutputDevice.getBoneId());
                        break;
                    // Types "0A" and "09": cmdType, before state, before key option and number,
                    // the delay fields, after state, after key option and number, boneId and node
                    // id, with "02" and "01" added for two categories. An "NA" after state is
                    // written here as the two characters "00".
                    case "0A":
                    case "09":
                        actionOutputCommand.append(actionOutputDevice.getCmdType());
                        actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                        actionOutputCommand.append(actionOutputDevice.getBeforeDelayKeyOption());
                        actionOutputCommand.append(actionOutputDevice.getBeforDelayKeyNumber());
                        if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            size = "00";
                            size1 = "00";
                            actionOutputCommand.append(size);
                            actionOutputCommand.append(size1);
                        } else {
                            String[] splitDelay = actionOutputDevice.getDelay().split(":");
                            actionOutputCommand.append(splitDelay[0]);
                            actionOutputCommand.append(splitDelay[1]);
                        }
                        String afterDelaySecurityStatus = actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("NA") ? "00" : actionOutputDevice.getAfterDelaySecurityStatus();
                        actionOutputCommand.append(afterDelaySecurityStatus);
                        actionOutputCommand.append(actionOutputDevice.getAfterDelayKeyOption());
                        actionOutputCommand.append(actionOutputDevice.getAfterDelayKeyNumber());
                        String tab_name1 = DBTableNames.getTableName(actionOutputDevice.getDevicecategory());
                        String selectedSwitch1 = bOneDBHelper.getDeviceNodeid(tab_name1, actionOutputDevice.getBoneId());
                        actionOutputCommand.append(actionOutputDevice.getBoneId());
                        actionOutputCommand.append(selectedSwitch1);
                        if (actionOutputDevice.getDevicecategory().equalsIgnoreCase("e77961fa-0dbc-477f-835a-182bfa379520")
                                || actionOutputDevice.getDevicecategory().equalsIgnoreCase("f45afd43-bd3e-4cda-831a-e6b988460254")) {
                            actionOutputCommand.append("02");
                            actionOutputCommand.append("01");
                        }
                        break;
                    // Type "0B": with no delay "0000" and an after state of "0" follow the before
                    // state, otherwise the delay fields and the stored after state. With before
                    // "1" and delay "NA" the head is "0B" "1" "00" "00" "0", then boneId and node
                    // id.
                    case "0B":
                        actionOutputCommand.append(cmd_type);
                        String after_cmd_type = actionOutputDevice.getBeforeDelaySecurityStatus();
                        actionOutputCommand.append(after_cmd_type);
                        if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            size = "00";
                            size1 = "00";
                            actionOutputCommand.append(size);
                            actionOutputCommand.append(size1);
                            actionOutputCommand.append("0");
                        } else {
                            size = actionOutputDevice.getDelay();
                            String[] splitDelay = size.split(":");
                            actionOutputCommand.append(splitDelay[0]);
                            actionOutputCommand.append(splitDelay[1]);
                            after_cmd_type = actionOutputDevice.getAfterDelaySecurityStatus();
                            actionOutputCommand.append(after_cmd_type);
                        }
                        tab_name = DBTableNames.getTableName(actionOutputDevice.getDevicecategory());
                        selectedSwitch = bOneDBHelper.getDeviceNodeid(tab_name, actionOutputDevice.getBoneId());
                        actionOutputCommand.append(actionOutputDevice.getBoneId());
                        actionOutputCommand.append(selectedSwitch);
                        break;
                    // Types "0C" and "05": levels are three-character fields, so a dimming level
                    // of "5" becomes "005", "42" becomes "042" and three or more characters pass
                    // unchanged; an off state sends "000". The same getDimmingLevel value serves
                    // both the before and after steps.
                    case "0C":
                    case "05":
                        String after_delay = "";
                        String before_delay = "";
                        if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            size = "00";
                            size1 = "00";
                        } else {
                            size = actionOutputDevice.getDelay();
                            String[] splitDelay = size.split(":");
                            size = splitDelay[0];
                            size1 = splitDelay[1];
                        }
                        actionOutputCommand.append(actionOutputDevice.getCmdType());
                        tab_name = DBTableNames.getTableName(actionOutputDevice.getDevicecategory());
                        selectedSwitch = bOneDBHelper.getDeviceNodeid(tab_name, actionOutputDevice.getBoneId());
                        if (actionOutputDevice.getBeforeDelaySecurityStatus().equalsIgnoreCase("1")) {
                            before_delay = actionOutputDevice.getDimmingLevel();
                            before_delay = "" + before_delay;
                            if (before_delay.length() == 1)
                                before_delay = "00" + before_delay;
                            else if (before_delay.length() == 2)
                                before_delay = "0" + before_delay;
                            else if (before_delay.length() == 3)
                                before_delay = "" + before_delay;
                            else before_delay = "" + before_delay;
                            actionOutputCommand.append(before_delay);
                            actionOutputCommand.append(size);
                            actionOutputCommand.append(size1);
                        } else {
                            before_delay = "000";
                            actionOutputCommand.append(before_delay);
                            actionOutputCommand.append(size);
                            actionOutputCommand.append(size1);
                        }
                        // Without a delay the after level is always "000". For "05" with before
                        // "1", level "42", delay "00:10" and after "0" the entry is "05" "042"
                        // "00" "10" "000", then boneId and node id.
                        if (actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            after_delay = "000";
                            actionOutputCommand.append(after_delay);
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(selectedSwitch);
                        } else {
                            if (actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("1")) {
                                after_delay = actionOutputDevice.getDimmingLevel();
                                after_delay = "" + after_delay;
                                if (after_delay.length() == 1)
                                    after_delay = "00" + after_delay;
                                else if (after_delay.length() == 2)
                                    after_delay = "0" + after_delay;
                                else if (after_delay.length() == 3)
                                    after_delay = "" + after_delay;
                                else after_delay = "" + after_delay;
                            } else {
                                after_delay = "000";
                            }
                            actionOutputCommand.append(after_delay);
                            actionOutputCommand.append(actionOutputDevice.getBoneId());
                            actionOutputCommand.append(selectedSwitch);
                        }
                        // Only "0C" gets the extra "05" and "0A" after the node id.
                        if (actionOutputDevice.getCmdType().equalsIgnoreCase("0C")) {
                            actionOutputCommand.append("05");
                            actionOutputCommand.append("0A");
                        }
                        break;
                    // Type "0D": cmdType, before state, the delay fields or "00" "00", after state
                    // ("0" when "NA"), boneId and the camera's vcam id read through DBCameras; a
                    // null camera record makes getVcamId throw out of this method.
                    case "0D":
                        String sec111 = "";
                        String sec211 = "";
                        if (!actionOutputDevice.getDelay().equalsIgnoreCase("NA")) {
                            String delay = actionOutputDevice.getDelay();
                            String[] sec = delay.split(":");
                            sec111 = sec[0];
                            sec211 = sec[1];
                        } else {
                            sec111 = "00";
                            sec211 = "00";
                        }
                        actionOutputCommand.append(actionOutputDevice.getCmdType());
                        actionOutputCommand.append(actionOutputDevice.getBeforeDelaySecurityStatus());
                        actionOutputCommand.append(sec111);
                        actionOutputCommand.append(sec211);
                        actionOutputCommand.append(actionOutputDevice.getAfterDelaySecurityStatus().equalsIgnoreCase("NA") ? "0" : actionOutputDevice.getAfterDelaySecurityStatus());
                        actionOutputCommand.append(actionOutputDevice.getBoneId());
                        BeseyeDevice beseyeDevice = new DBCameras().getBeseyeCameraInfo(actionOutputDevice.getBoneId());
                        actionOutputCommand.append(beseyeDevice.getVcamId());
                        break;
                }
            }
        return actionOutputCommand.toString();
    }
}
