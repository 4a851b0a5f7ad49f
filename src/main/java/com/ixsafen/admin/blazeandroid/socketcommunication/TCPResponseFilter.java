/*
 * Turns a raw socket reply into a device status record and stores it. parseData reads the
 * three-character command code and the four-character device id at fixed offsets after the echoed
 * TCP command prefix. getRequestObj looks up the device's category type in the database. By
 * category and command, it copies characters at fixed positions of the reply into a BOneJson of
 * status keys. updateStatusTable then inserts that JSON into the table chosen for the category. No
 * record is stored when the prefix is null, the category is unknown, or no key was put. parseData
 * and updateStatusTable are static synchronized and share the class lock, so parse-and-insert
 * calls through parseData run one at a time.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Extenders;
import com.ixsafen.admin.blazeandroid.database.Locks;
import com.ixsafen.admin.blazeandroid.database.Sensor;
import com.ixsafen.admin.blazeandroid.database.ShockGlassBreak;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.RequestObject;

import org.json.JSONException;

/**
 * Class to parse the socket received response and
 * update the device status table
 */
public class TCPResponseFilter {

    /**
     * Handles one reply and returns the record that was passed to updateStatusTable, or null. It
     * returns null at once when mTCPCmd is null. Otherwise data must be non-null and long enough
     * for the offsets below, or substring throws StringIndexOutOfBoundsException. A null result
     * after that means getRequestObj found no category or no status value, and nothing was
     * written.
     */
    public static synchronized RequestObject parseData(String mTCPCmd, String data) throws JSONException {

        // Database helper from the application singleton, used for the category lookups.
        BOneDBHelper mDBHelper = BOneApplication.get().getDbHelper();
        String cmd = null;
        RequestObject requestObj = null;
        String intId;
        // Becomes the length of the echoed command prefix; the command code is located relative to
        // it.
        int index = 0;

        // A null prefix gives no offset to read from, so nothing is parsed or stored.
        if (mTCPCmd != null)
            index = mTCPCmd.length();
        else
            return null;


        // The command code is the three characters starting two past the prefix. With a
        // four-character prefix, index is 4, and cmd is data.substring(6, 9), for example "ZST".
        cmd = data.substring(index + 2, index + 5);
        // The id is the four characters right after the first occurrence of cmd in data. For data
        // "CMD1::ZST1234...", indexOf("ZST") is 6, so intId is substring(9, 13), "1234". If the
        // same three characters occur earlier in data, the id is read after that earlier
        // occurrence instead.
        intId = data.substring(data.indexOf(cmd) + 3, data.indexOf(cmd) + 7);

        mDBHelper.getCategoryType(intId);

        // getRequestObj looks the category up again itself. It returns null for an unknown
        // category or when no status key applies to this command.
        requestObj = getRequestObj(cmd, intId, data);
        // Only a record with at least one status key reaches the database.
        if(requestObj!=null)
            updateStatusTable(requestObj);

        return requestObj;

    }


    /**
     * Builds the status record for one reply. It looks up bOneId's category, takes the table name
     * for it, and lets the category and the command code decide which characters of data become
     * which status keys. From parseData, cmdParam is a three-character code such as "ZST", "ZBR",
     * "ZDC", "BDC", "004" or "005". It returns null for an unknown category or when nothing was
     * put. Otherwise the record carries the id, the table name and the JSON.
     */
    public static RequestObject getRequestObj(String cmdParam, String bOneId, String data) {
        RequestObject requestObject = new RequestObject();
        BOneJson statusObj = new BOneJson();
        // A device without a stored category has no table and no parse rule, so the method stops
        // here with null.
        String catType = BOneApplication.get().getDbHelper().getCategoryType(bOneId);
        if (catType == null)
            return null;
        // Table that updateStatusTable later writes into, chosen from the category alone.
        String tableName = DBTableNames.getTableName(catType);
        // tempStatus holds the parsed last digit, or a derived 0/1, in branches that pick a label
        // from it. temp1 holds a cut-out battery or power value before it is put.
        int tempStatus = 0;
        String temp, temp1 = null;
        // Only the text before the first '#' is parsed, so "...ZST1#rest" becomes "...ZST1". Every
        // offset below, including those counted from the end, is taken on temp, not on data.
        if (data.contains("#")) {
            String[] separatedString = data.split("#");
            temp = separatedString[0];
        } else
            temp = data;


        // Each list of case labels groups category types that share one parse rule. A category not
        // listed puts nothing, which leads to a null result. Many rules read a status digit from
        // the last character of temp: 0 picks the first label and any other digit the second. A
        // non-digit there makes Integer.parseInt throw NumberFormatException out of this method.
        switch (catType) {
            case "ce4f6196-afc0-4117-addd-ef5621c10035":
                // equals is used here while later groups use contains. For a three-character code
                // both match only "ZST" itself.
                if (cmdParam.equals("ZST")) {
                    // A reply ending in "0" gives tempStatus 0 and "EVERYTHING IS OK"; ending in
                    // "1" gives "SMOKE DETECTED".
                    tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.SMOKE_SENSOR_STATUS, tempStatus == 0 ? "EVERYTHING IS OK" : "SMOKE DETECTED");
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.TIME_STAMP, Utils.getTimeStamp());
                } else if (cmdParam.equals("ZBR")) {
                    // The battery value skips the first 23 characters and drops the last one. For
                    // a 30-character temp this keeps characters 23 to 28, six in all. A temp of
                    // exactly 24 characters gives an empty value, and a shorter one makes
                    // substring throw.
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put(Sensor.FirstAlertSmokeDetectorAndCOAlarmkeys.BATTERY_STATUS, temp1);
                }
                break;

            // These categories share one rule. ZST reports motion, ZAL reports tamper state, and
            // ZBR reports battery, all under plain string keys.
            case "c4f39b04-0032-4632-ae1e-9eb2d95eed3d":
            case "5c2657b1-7999-45ae-8d96-72f9e31efa62":
            case "0cb18591-10cd-410e-aee8-4b56a2b1dc6e":
            case "94d3ec27-c6cc-40b4-843a-cdce9a1c189b":
            case "636878eb-f5e3-4937-8888-8601a5e8b550":
                if (cmdParam.contains("ZST")) {
                    // The last character is compared as text with "0", so a non-digit there gives
                    // "MOTION DETECTED" instead of throwing.
                    statusObj.put("status", (temp.substring(temp.length() - 1).equals("0")) ? "EVERYTHING IS OK" : "MOTION DETECTED");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (cmdParam.contains("ZAL")) {
                    statusObj.put("status", (temp.substring(temp.length() - 1).equals("0")) ? "DEVICE FIXED" : "DEVICE TAMPERED");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    statusObj.put("battery_status", temp.substring(23, temp.length() - 1));
                }
                break;

            // In these categories, energy (ZER) and power (ZPR) replies carry a channel digit,
            // while ZKR and ZWR carry totals. Any other code puts nothing.
            case "f9097b0b-4fc9-44dd-b808-fe1a555bda22":
            case "f773185f-ee3f-4b6e-9e21-5d59a7f98907":
            case "062f4571-e0e0-4584-8a87-fdaa81ad930d": {
                switch (cmdParam) {
                    case "ZER":
                        // Takes the text after the first "ZER" in temp; temp must contain "ZER" or
                        // index 1 is out of range. In that rest, character 6 is the channel and
                        // the value starts at character 7. For a rest of "xxxxxx112.5", the
                        // channel is "1" and switch_one_energy_so_far becomes "12.5".
                        String[] separatedString = temp.split("ZER");
                        String s = separatedString[1];
                        String channelNo = s.charAt(6) + "";
                        if (channelNo.equalsIgnoreCase("1"))
                            statusObj.put("switch_one_energy_so_far", s.substring(7));
                        else if (channelNo.equalsIgnoreCase("2"))
                            statusObj.put("switch_two_energy_so_far", s.substring(7));
                        // The time stamp is put even when the channel is neither 1 nor 2, so such
                        // a reply still yields a record holding only time_stamp.
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZPR":
                        // Same layout as ZER: the rest after the first "ZPR", the channel at index
                        // 6, the power from index 7.
                        String[] wallSwtPower = temp.split("ZPR");
                        String temp2 = wallSwtPower[1];
                        String channelNumber = temp2.charAt(6) + "";
                        if (channelNumber.equalsIgnoreCase("1"))
                            statusObj.put("switch_one_power_now", temp2.substring(7));
                        else if (channelNumber.equalsIgnoreCase("2"))
                            statusObj.put("switch_two_power_now", temp2.substring(7));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZKR":
                        // Totals run from character 7 of temp to its end. The offset is counted
                        // from the start of the frame, not from the command code.
                        statusObj.put("total_energy_so_far", temp.substring(7));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZWR":
                        statusObj.put("total_power_now", temp.substring(7));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                }
            }
            break;

            // Uses the same ZER/ZPR layout as the group above, with a third channel. ZST and ZGN
            // put only a time stamp, so those replies store a record with no status value.
            case "a0975b2b-cbc5-47ff-81df-2c2b01bc8fe5": {
                switch (cmdParam) {
                    case "ZST":
                    case "ZGN":
                        // ZST and ZGN fall through to the same statement, and this case reads
                        // nothing from temp.
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZER":
                        String[] separatedString = temp.split("ZER");
                        String s = separatedString[1];
                        String channelNo = s.charAt(6) + "";
                        if (channelNo.equalsIgnoreCase("1"))
                            statusObj.put("switch_one_energy_so_far", s.substring(7));
                        else if (channelNo.equalsIgnoreCase("2"))
                            statusObj.put("switch_two_energy_so_far", s.substring(7));
                        else if (channelNo.equalsIgnoreCase("3"))
                            statusObj.put("switch_three_energy_so_far", s.substring(7));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZPR":
                        String[] aeotecWallSwtPower = temp.split("ZPR");
                        String temp2 = aeotecWallSwtPower[1];
                        String channelNumber = temp2.charAt(6) + "";
                        if (channelNumber.equalsIgnoreCase("1"))
                            statusObj.put("switch_one_power_now", temp2.substring(7));
                        else if (channelNumber.equalsIgnoreCase("2"))
                            statusObj.put("switch_two_power_now", temp2.substring(7));
                        else if (channelNumber.equalsIgnoreCase("3"))
                            statusObj.put("switch_three_power_now", temp2.substring(7));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                }
            }
            break;

            // ZST gives an on/off label and ZBR a power value from the 23-character offset. ZDC
            // frames with "01" five to three characters from the end carry a per-load state.
            case "4d6cb562-1f6b-4cfb-8f46-5e3b878f3126":
                if (cmdParam.contains("ZST")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                } else if (cmdParam.contains("ZDC") && temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("01")) {
                    // A load's reply as its screen reads it: "01", the load ("01" or "02"), its state.
                    statusObj.put(temp.substring(temp.length() - 3, temp.length() - 1).equals("01") ? "switch_one_status" : "switch_two_status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                break;

            // ZST and ZGN give the siren label from the last digit. ZBR gives the battery value
            // from the 23-character offset.
            case "8a4b09c3-1978-468d-a441-763fe8019d83":
            case "da9038a2-10e1-4ac6-8da0-820e7896419c":
            case "5d612eb9-015e-4df3-9a1a-ab274bf6ec39":
            case "4f4e97d2-df37-4fc3-99b0-c94144301051":
            case "911e426d-5d3f-43ac-a9e7-4d8383bdaf45":
                if (cmdParam.contains("ZST") || cmdParam.contains("ZGN")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SIREN OFF" : "SIREN ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put("battery_status", temp1);
                }
                break;

            // Matches the code exactly. ZST gives door open/closed, ZBR gives battery, and ZAL
            // gives tamper state. Any other code puts nothing, and the result is null.
            case "aa69aa63-d45e-464c-a553-0f989a8637a5":
            case "328f9632-d0b8-4bce-a572-6d9348ddec89":
            case "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5":
            case "11cd3c08-e75a-4a12-b2c2-8f83af285547":
            case "31d39871-cbae-44a2-863e-08007075213b":
            case "3cb071ca-abd4-4c5c-9289-be23a350539c":
            case "8fe33d7c-bdb7-413f-af1a-add6a28cc218":
            case "627d64f0-2464-491d-8162-48093f1ea47d":
            case "64723746-c075-400b-a946-110d8342ce24":
            case "3f695ece-9b66-40ee-a80f-c9785468428f":
            case "7643a31c-e4f9-4b34-a646-c9a9125487c9":
                // This inner break only leaves the command switch; the break after it leaves the
                // category switch.
                switch (cmdParam) {
                    case "ZST":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "DOOR CLOSED" : "DOOR OPEN");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZBR":
                        statusObj.put("battery_status", temp.substring(23, temp.length() - 1));
                        break;
                    case "ZAL":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "DEVICE FIXED" : "DEVICE TAMPERED");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                }
                break;

            // ZGN and ZST both give an on/off label from the last character, with "0" meaning off.
            // ZKR gives energy and ZWR gives power, both from the 23-character offset.
            case "a36675f4-6d61-4766-9d6b-b84927994319":
            case "30c062e8-11b6-443b-bdb0-5f22ef8603e2":
            case "fcfaec1b-c013-41c3-82ff-a4d403210278":
            case "b716a488-76b7-4b92-99f5-771699ddd6ef":
            case "7e264497-6f68-4444-8615-d6957b0d0528":
            case "8bf6b3b5-4c31-4cb6-b91d-91c823a99978":
            case "44da5b21-ec96-4669-98a6-2c1e26a8f503":
            case "fd516c42-9f4d-411d-aafe-19233dd60c84":
                switch (cmdParam) {
                    case "ZGN":
                    case "ZST":
                        if (temp.substring(temp.length() - 1).equals("0")) {
                            statusObj.put("status", "SWITCH TURNED OFF");
                            // An off report also puts power_now "0.00" for every category in this
                            // list except the one named here.
                            if (!catType.equalsIgnoreCase("b716a488-76b7-4b92-99f5-771699ddd6ef"))
                                statusObj.put("power_now", "0.00");
                        }else
                            statusObj.put("status", "SWITCH TURNED ON");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        // Logs the built record through Loggers.error whenever an on/off report is
                        // parsed, not only on failure.
                        Loggers.error("TCPResponseFilter AEON_SMART_SWITCH_GEN_6:-:"+statusObj);
                        break;
                    case "ZKR":
                        // Energy and power keep characters 23 up to the last one, exclusive.
                        statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                        break;
                    case "ZWR":
                        statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                        break;
                }
            break;

            // ZST gives motion and ZAL gives tamper state. ZTR, ZLR, ZHR and ZUR give readings
            // placed after the command code. ZBR gives battery and ZVR gives vibration. Only ZAL
            // puts a time stamp here.
            case "40c94d2f-9881-41de-b366-bf532c9f324e":
            case "dfe2a838-7a06-4318-873e-11d8608eeebc":
            case "c3d989f4-0080-4ecc-a9be-ae90ba4c0363":
            case "01592953-5fd4-4836-af6a-6c615f1dff9f": {
                switch (cmdParam) {
                    case "ZST":
                        tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                        statusObj.put("status", tempStatus == 0 ? "EVERYTHING IS OK" : "MOTION DETECTED");
                        break;
                    case "ZTR":
                        // The reading starts nine characters after the start of the command code,
                        // six after its end, and runs to the end of temp. With "ZTR" at index 20
                        // it is temp.substring(29).
                        statusObj.put("temperature_F", temp.substring(temp.indexOf(cmdParam) + 9));
                        break;
                    case "ZLR":
                        statusObj.put("light_intensity", temp.substring(temp.indexOf(cmdParam) + 9));
                        break;
                    case "ZHR":
                        statusObj.put("humidity", temp.substring(temp.indexOf(cmdParam) + 9));
                        break;
                    case "ZBR":
                        temp1 = temp.substring(23, temp.length() - 1);
                        statusObj.put("battery_status", temp1);
                        break;
                    case "ZUR":
                        statusObj.put("uv_level", temp.substring(temp.indexOf(cmdParam) + 9));
                        break;
                    case "ZVR":
                        // The last character is compared with "1". Only "1" means vibration; any
                        // other character, digit or not, gives "EVERYTHING IS OK" without a parse.
                        statusObj.put("status", temp.substring(temp.length() - 1).equals("1") ? "VIBRATION DETECTED" : "EVERYTHING IS OK");
                        break;
                    case "ZAL":
                        tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                        statusObj.put("status", tempStatus == 0 ? "DEVICE FIXED" : "DEVICE TAMPERED");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                }
            }
            break;

            // Same layout as the group above for ZST, ZTR, ZLR and ZBR, but the keys come from the
            // constants in Sensor. Other codes put nothing.
            case "e04b27e6-c6d3-415d-8e3c-91c6d7e7e109": {
                switch (cmdParam) {
                    case "ZST":
                        tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                        statusObj.put(Sensor.FibaroMotionSensorKeys.STATUS, tempStatus == 0 ? "EVERYTHING IS OK" : "MOTION DETECTED");
                        break;
                    case "ZTR":
                        statusObj.put(Sensor.FibaroMotionSensorKeys.TEMPERATURE_F, temp.substring(temp.indexOf(cmdParam) + 9));
                        break;
                    case "ZLR":
                        statusObj.put(Sensor.FibaroMotionSensorKeys.LIGHT_INTENSITY, temp.substring(temp.indexOf(cmdParam) + 9));
                        break;
                    case "ZBR":
                        temp1 = temp.substring(23, temp.length() - 1);
                        statusObj.put(Sensor.FibaroMotionSensorKeys.BATTERY_STATUS, temp1);
                        break;
                }
            }
            break;

            // ZST gives flood or OK from the last digit plus a time stamp; ZBR gives battery. Keys
            // come from the constants in Sensor.
            case "c15415d8-dea1-45c5-a7f4-1812836c6dea":
            case "9c6decb3-9a11-4b17-bc7a-b448a4ad70c1":
            case "c9351ed7-2f1b-4ddb-ad91-1dbb3c61b57f":
                if (cmdParam.contains("ZST")) {
                    tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                    statusObj.put(Sensor.FibaroFloodSensorKeys.STATUS, tempStatus == 0 ? "EVERYTHING IS OK" : "FLOOD DETECTED");
                    statusObj.put(Sensor.FibaroFloodSensorKeys.TIME_STAMP, Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put(Sensor.FibaroFloodSensorKeys.BATTERY_STATUS, temp1);
                }
                break;

            // ZST gives vibration or OK from the last digit; ZBR gives battery. The time stamp key
            // comes from the constants in ShockGlassBreak.
            case "a7a89629-dc8c-4386-9a28-b4d59244e82b":
            case "ac76c6e9-621d-4d4f-b575-f0964f9c1b1f":
                if (cmdParam.contains("ZST")) {
                    tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                    statusObj.put("status", tempStatus == 0 ? "EVERYTHING IS OK" : "VIBRATION DETECTED");
                    statusObj.put(ShockGlassBreak.VisionShockSensorKeys.TIME_STAMP, Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put("battery_status", temp1);
                }
                break;

            case "":
                if (cmdParam.contains("ZST")) {
                    tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                    statusObj.put("status", tempStatus == 0 ? "EVERYTHING IS OK" : "VIBRATION DETECTED");
                    statusObj.put(ShockGlassBreak.EcolinkShockSensorKeys.TIME_STAMP, Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put("battery_status", temp1);
                }
                break;

            // Same smoke rule as the first group, with the key constants of another class nested
            // in Sensor and contains instead of equals.
            case "5a55d8e2-2062-40d7-8b62-2f98f11a5107":
            case "6c30d9ee-0120-422b-9219-5a0c9a7c8160":
                if (cmdParam.contains("ZST")) {
                    tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                    statusObj.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.SMOKE_SENSOR_STATUS, tempStatus == 0 ? "EVERYTHING IS OK" : "SMOKE DETECTED");
                    statusObj.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.TIME_STAMP, Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.BATTERY_STATUS, temp1);
                }
                break;

            // ZST and ZBR both put into the POWER_NOW key. ZST stores the on/off text, and ZBR
            // stores the value cut at the 23-character offset.
            case "2af2fde7-96f0-4414-9625-403341eb3d08":
            case "811ecc5d-8b05-48c9-9576-30fc663ff7cb":
                if (cmdParam.contains("ZST")) {
                    tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                    statusObj.put(Extenders.AeonLabsZwaveRangeExtender.POWER_NOW, tempStatus == 0 ? "EXTENDER TURNED OFF" : "EXTENDER TURNED ON");
                    statusObj.put(Sensor.FirstAlertSmokeDetectorZSmokekeys.TIME_STAMP, Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    temp1 = temp.substring(23, temp.length() - 1);
                    statusObj.put(Extenders.AeonLabsZwaveRangeExtender.POWER_NOW, temp1);
                }
                break;

            // Only ZST is handled here; every other code leads to a null result.
            case "ee635ec0-d2b1-4896-8d1b-0eb9910b10c5":
            case "2e517197-d388-4544-abb3-51bee372fd3a":
            case "f97ff12f-d584-451a-9966-6cd5e7f6d2fd":
                if (cmdParam.contains("ZST")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                break;

            // ZBR keeps the text from nine characters past "ZBR" through the last character.
            // Unlike the 23-character rule, the final character is kept.
            case "b832c487-cdca-4804-a504-faced9dd97dd":
            case "b3c9dc51-376b-4efb-9802-4425c610d497":
            case "d2c0af4b-d370-493a-8b70-bf68864c7f19":
                if (cmdParam.contains("ZST")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR")) {
                    statusObj.put("power_now", temp.substring(temp.indexOf("ZBR") + 9, temp.length()));
                }
                break;

            // Exact-code rule: ZST gives on/off plus a time stamp, while ZKR and ZWR give energy
            // and power from the 23-character offset.
            case "c1dca0f8-d865-4e8a-b2fc-4bd53171b7a8":
                switch (cmdParam) {
                    case "ZST":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZKR":
                        statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                        break;
                    case "ZWR":
                        statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                        break;
                }
                break;

            // Same as the rule above, with ZGN treated like ZST.
            case "3fd0c0c5-b0e5-4a9f-ab9a-016bf83b7eb0":
            case "4c15b32c-59fb-4be0-91fa-6f06a981d9d0":
                switch (cmdParam) {
                    case "ZST":
                    case "ZGN":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "ZKR":
                        statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                        break;
                    case "ZWR":
                        statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                        break;
                }
                break;

            // A ZDC frame with "02" five to three characters from the end carries a level in its
            // last three digits. A tail of "02050" gives level 50 and "SWITCH TURNED ON", while
            // "02000" gives level 0 and "SWITCH TURNED OFF".
            case "29fa4e5f-cc49-4ef2-8b73-3613dc7cc190":
            case "009f84e9-d051-4341-b461-0f94080391ed":
            case "ce60073d-51a9-4ba4-9fe1-a1e50ae53eac":
                if (cmdParam.contains("ZDC") && temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("02")) {
                    int brightnessValueInt = Integer.parseInt(temp.substring(temp.length() - 3));
                    int tempStatus1 = brightnessValueInt > 0 ? 1 : 0;
                    if (tempStatus1 == 0) {
                        statusObj.put("status", "SWITCH TURNED OFF");
                        // An off level also zeroes power_now; the level itself is stored as an
                        // int.
                        statusObj.put("power_now", "0.00");
                    } else
                        statusObj.put("status", "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                    statusObj.put("dimming_level", brightnessValueInt);
                }
                // These are separate ifs, but a three-character code can contain only one of ZDC,
                // ZKR or ZWR, so at most one applies.
                if (cmdParam.contains("ZKR"))
                    statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                if (cmdParam.contains("ZWR"))
                    statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                break;

            // ZST gives on/off. ZDC frames carry one colour channel, three colours at once, or a
            // brightness level, told apart by markers counted from the end. ZKR and ZWR give
            // energy and power.
            case "d6065cf9-8161-4501-a400-434a3d8331d2":
                if (cmdParam.contains("ZST")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                if (cmdParam.contains("ZDC")) {
                    // Single-channel form: "06" seven to five characters from the end, then a
                    // channel code, then a three-digit value. A tail of "0603255" stores
                    // green_value 255. Codes 02, 03, 04 and 05 map to red, green, blue and white.
                    if (temp.substring(temp.length() - 7, temp.length() - 5).equalsIgnoreCase("06")) {
                        if (temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("02")) {
                            int red_value = Integer.parseInt(temp.substring(temp.length() -3));
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            statusObj.put("red_value", red_value);

                        } else if (temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("03")) {
                            int green_value = Integer.parseInt(temp.substring(temp.length() -3));
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            statusObj.put("green_value", green_value);

                        } else if (temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("04")) {
                            int blue_value = Integer.parseInt(temp.substring(temp.length() -3));
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            statusObj.put("blue_value", blue_value);

                        } else if (temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("05")) {
                            int white_value = Integer.parseInt(temp.substring(temp.length() -3));
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            statusObj.put("white_value", white_value);

                        }
                    } else if (temp.substring(temp.length() - 16, temp.length() - 14).equalsIgnoreCase("06")) {
                            if (temp.substring(temp.length() - 14, temp.length() - 12).equalsIgnoreCase("10")) {
                                try {
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    statusObj.put("red_value", temp.substring(temp.length() - 12, temp.length() - 9));
                                    statusObj.put("green_value", temp.substring(temp.length() - 9, temp.length() - 6));
                                    statusObj.put("blue_value", temp.substring(temp.length() - 6, temp.length() - 3));
                                }catch (Exception e){}
                        }
                    } else {
                        // Otherwise "02" before the last three digits marks a brightness level.
                        // Above 0 it means on, and the level is stored under brightness_level.
                        if (temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("02")) {
                            int dimmingLevel1 = Integer.parseInt(temp.substring(temp.length() - 3));
                            tempStatus = dimmingLevel1 > 0 ? 1 : 0;
                            statusObj.put("status", tempStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            statusObj.put("brightness_level", dimmingLevel1);
                        }
                    }
                }

                if (cmdParam.contains("ZKR")) {
                    statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                }
                if (cmdParam.contains("ZWR")) {
                    statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                }
                break;

            // Same ZDC level rule as the earlier dimming group, but an off level does not zero
            // power_now. ZKR and ZWR are read as before.
            case "80db49e9-08da-450e-bd70-725e9ddeeee7":
            case "44758949-cf68-43dd-98db-c51584780933":
                if (cmdParam.contains("ZDC") && temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("02")) {
                    int brightnessValueInt = Integer.parseInt(temp.substring(temp.length() - 3));
                    int tempStatus1 = brightnessValueInt > 0 ? 1 : 0;
                    statusObj.put("status", tempStatus1 == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                    statusObj.put("dimming_level", brightnessValueInt);
                }
                if (cmdParam.contains("ZKR"))
                    statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                if (cmdParam.contains("ZWR"))
                    statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                break;

            // ZST gives on/off; ZBR gives power from nine characters past "ZBR" to the end of
            // temp.
            case "9d0a60e2-891b-4339-a8dd-af724315e1db":
                if (cmdParam.contains("ZST")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                } else if (cmdParam.contains("ZBR"))
                    statusObj.put("power_now", temp.substring(temp.indexOf("ZBR") + 9, temp.length()));
                break;

            // ZST gives on/off with a time stamp. ZKR and ZWR give energy and power. A ZDC level
            // frame gives status and dimming_level but no time stamp.
            case "ca6cdf0a-6d50-4f39-b10b-03be226dc505":
            case "c9104a1f-9459-41e1-a4c3-67a1f7dc6c0d":
            case "2acbecd9-e628-4a55-a18a-dfb09de10248":
            case "ca4185fa-f94d-4a0b-b270-6632cb5f12c8":
            case "8af4286a-7ab2-4944-b663-59b82b9612e5":
            case "2ed9cf20-ac17-466e-9644-8a327e238149":
                if (cmdParam.contains("ZST")) {
                    statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                if (cmdParam.contains("ZKR")) {
                    statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                }
                if (cmdParam.contains("ZWR")) {
                    statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                }
                if (cmdParam.contains("ZDC") && temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("02")) {
                    int dimmingLevel = Integer.parseInt(temp.substring(temp.length() - 3));
                    tempStatus = dimmingLevel > 0 ? 1 : 0;
                    Loggers.error("Alex ==" + tempStatus + "dimming==" + dimmingLevel);
                    statusObj.put("status", tempStatus == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("dimming_level", dimmingLevel);
                }
                break;

            case "e2d1eb68-0307-409d-b43e-0db11e92c774":
            case "6521905b-a7fc-47c4-a968-3951f62319a0":
            case "99696901-b87d-4f13-9d22-ee29704ff752":
            case "9e545ebd-692e-4588-af09-1fe760d5d3f2":
            case "161aa826-9e0d-4a98-9e77-0a4369000982":
                // This test looks for "ZDC" in temp rather than in cmdParam and expects "03" four
                // to two characters from the end; the character between that code and the last one
                // is not read. A tail of "0301" gives "OPEN" and "0302" gives "CLOSE". Any other
                // last digit puts only time_stamp, which still yields a record.
                if (temp.contains("ZDC") && temp.substring(temp.length() - 4, temp.length() - 2).equalsIgnoreCase("03")) {
                    switch (temp.substring(temp.length() - 1)) {
                        case "1":
                            statusObj.put("status", "OPEN");
                            break;
                        case "2":
                            statusObj.put("status", "CLOSE");
                            break;
                    }
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                break;

            case "48b3b167-bac9-4f22-8a8d-87777b3ef7af":
            case "9e620bee-1785-43ac-bd63-a81c4ce64e91":
            case "eef605c0-c346-4444-8268-905ba849604b":
            case "a8adb6aa-0051-454b-8c43-06a240f16110":
                // Two-load rule. When the load code is neither "01" nor "02", only time_stamp is
                // put. ZKR and ZWR give energy and power as in other groups.
                if (cmdParam.contains("ZDC") && temp.substring(temp.length() - 5, temp.length() - 3).equalsIgnoreCase("01")) {
                    String resultKeys = temp.substring(temp.length() - 3, temp.length() - 1);
                    if (resultKeys.equalsIgnoreCase("01"))
                        statusObj.put("switch_one_status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    else if (resultKeys.equalsIgnoreCase("02"))
                        statusObj.put("switch_two_status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                if (cmdParam.contains("ZKR")) {
                    statusObj.put("energy_so_far", temp.substring(23, temp.length() - 1));
                }
                if (cmdParam.contains("ZWR")) {
                    statusObj.put("power_now", temp.substring(23, temp.length() - 1));
                }
                break;

            // ZST gives "UNLOCKED" for 0 and "LOCKED" for any other digit, and ZBR gives battery.
            // ZAT stores the last four characters of temp as alarm_type.
            case "b1a1d4b9-3037-4b84-a7db-a409e9771d54":
            case "d8e0d183-2cbe-4b4d-9dbf-b5c34d104ea8":
            case "4c9e82ed-f3eb-4152-a5db-51d02d112663":
            case "210a50a9-602e-48c8-883f-7b2c4f7f89b9":
                switch (cmdParam) {
                    case "ZST":
                        tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                        statusObj.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.STATUS, tempStatus == 0 ? "UNLOCKED" : "LOCKED");
                        statusObj.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                        break;
                    case "ZBR":
                        temp1 = temp.substring(23, temp.length() - 1);
                        statusObj.put(Locks.YaleKeyFreeTouchScreenDeadboltKeys.BATTERY_STATUS, temp1);
                        break;
                    case "ZAT":
                        statusObj.put("alarm_type", temp.substring(temp.length() - 4));
                        break;
                }
                break;

            // Same ZST and ZBR lock rule as above, using this class's own key constants; no ZAT
            // handling.
            case "2d24fb6c-293e-48a6-a8c0-68fe8f96f188":
                switch (cmdParam) {
                    case "ZST":
                        tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                        statusObj.put(Locks.YalePushButtonDeadboltKeys.STATUS, tempStatus == 0 ? "UNLOCKED" : "LOCKED");
                        statusObj.put(Locks.YalePushButtonDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                        break;
                    case "ZBR":
                        temp1 = temp.substring(23, temp.length() - 1);
                        statusObj.put(Locks.YalePushButtonDeadboltKeys.BATTERY_STATUS, temp1);
                        break;
                }
                break;

            // Same ZST and ZBR lock rule again with another set of key constants.
            case "316e8509-0131-4165-98ad-032d19bd3879":
                switch (cmdParam) {
                    case "ZST":
                        tempStatus = Integer.parseInt(temp.substring(temp.length() - 1));
                        statusObj.put(Locks.YaleTouchScreenDeadboltKeys.STATUS, tempStatus == 0 ? "UNLOCKED" : "LOCKED");
                        statusObj.put(Locks.YaleTouchScreenDeadboltKeys.TIME_STAMP, Utils.getTimeStamp());
                        break;
                    case "ZBR":
                        temp1 = temp.substring(23, temp.length() - 1);
                        statusObj.put(Locks.YaleTouchScreenDeadboltKeys.BATTERY_STATUS, temp1);
                        break;
                }
                break;

            case "23bda1bc-31db-4b96-9300-932a2bd8b758":
                // Needs "07" four to two characters from the end. The next character picks the
                // input and the last one its state. A tail of "0721" gives input_two_status
                // "OPEN", and "0710" gives input_one_status "CLOSE".
                if (cmdParam.contains("ZDC") && temp.substring(temp.length() - 4, temp.length() - 2).equalsIgnoreCase("07")) {
                    String resultKeys = temp.substring(temp.length() - 2, temp.length() - 1);
                    if (resultKeys.equalsIgnoreCase("1"))
                        statusObj.put("input_one_status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "CLOSE" : "OPEN");
                    else if (resultKeys.equalsIgnoreCase("2"))
                        statusObj.put("input_two_status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "CLOSE" : "OPEN");
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                }
                break;

            case "594655b5-16a7-428c-9855-64532a4d9975":
            case "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9":
                switch (cmdParam) {
                    case "BGR":
                        // The three characters six to three from the end form an integer reading.
                        // It is stored as the raw text under rssi and mapped to a range: below 70
                        // NEAR, 70 to 100 FAR, above 100 OUT OF REACH. A tail of "085097" gives
                        // rssi "085", status "FAR" and battery_status "097".
                        int rssi = Integer.parseInt(temp.substring(temp.length() - 6, temp.length() - 3));
                        statusObj.put("rssi", temp.substring(temp.length() - 6, temp.length() - 3));
                        if (rssi < 70)
                            statusObj.put("status", "NEAR");
                        else if (rssi >= 70 && rssi <= 100)
                            statusObj.put("status", "FAR");
                        else if (rssi > 100)
                            statusObj.put("status", "OUT OF REACH");
                        statusObj.put("battery_status", temp.substring(temp.length() - 3, temp.length()));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "BSW":
                        // The last character is stored as given, without mapping to a label.
                        statusObj.put("key_status", temp.substring(temp.length() - 1));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                }
                break;

            case "7c076a49-43d7-4e26-a66f-a4b73142d06e":
                // Stores the last character of temp as status, unmapped.
                if (cmdParam.equals("BDC")) {
                    String state = temp.substring(temp.length() - 1);
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                    statusObj.put("status", state);
                }
                break;

            case "74401bbf-8a60-4dff-9362-394fd2e67c16":
                if (cmdParam.equals("BDC")) {
                    // Reads the second-to-last character. "9" sets device_range to 1; any other
                    // character is stored as status, so a tail of "31" stores status "3". No time
                    // stamp is put.
                    String lastTwo = temp.substring(temp.length() - 2);
                    String rangeValue = lastTwo.substring(0, lastTwo.length() - 1);
                    if (rangeValue.equalsIgnoreCase("9"))
                        statusObj.put("device_range", 1);
                    else
                        statusObj.put("status", rangeValue);
                }
                break;

            case "24a4d165-f524-4943-ab99-9a5e9a9bf3f4":
                if (cmdParam.equals("BDC")) {
                    // Only "0" gives "LOCK"; every other last character gives "UNLOCK".
                    String lockState = temp.substring(temp.length() - 1);
                    statusObj.put("time_stamp", Utils.getTimeStamp());
                    if (lockState.equals("0"))
                        statusObj.put("status", "LOCK");
                    else
                        statusObj.put("status", "UNLOCK");
                }
                break;

            // These categories use numeric codes. "004" gives on/off from the last digit. "005"
            // needs "0A" at characters 26 and 27, then a sub-code at 28 and 29.
            case "0c66ae21-f630-4373-ae95-223cd955a6a0":
                switch (cmdParam) {
                    case "004":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "BULB TURNED OFF" : "BULB TURNED ON");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "005":
                        // In a "005" frame, characters 26-27 form a group code and 28-29 a
                        // sub-code, and the value starts at 30. Sub-code "00" parses the whole
                        // rest as the on/off state. Sub-code "04" stores the last three characters
                        // as a dimming_level string.
                        if (temp.substring(26, 28).equals("0A")) {
                            switch (temp.substring(28, 30)) {
                                case "00":
                                    statusObj.put("status", Integer.parseInt(temp.substring(30, temp.length())) == 0 ? "BULB TURNED OFF" : "BULB TURNED ON");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "04":
                                    statusObj.put("dimming_level", temp.substring(temp.length() - 3));
                                    break;
                            }
                        }
                        break;
                }
                break;

            // Same "004"/"005" layout with group "01". Sub-code "00" gives on/off, while "02" and
            // "03" store power and energy as the raw text from character 30.
            case "2b3f2f4f-0365-4066-9d20-403011d39a1d":
            case "ebea4217-f821-4da7-80e9-c467bafa8bb5":
                switch (cmdParam) {
                    case "004":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "005":
                        if (temp.substring(26, 28).equals("01")) {
                            switch (temp.substring(28, 30)) {
                                case "00":
                                    statusObj.put("status", Integer.parseInt(temp.substring(30, temp.length())) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "02":
                                    statusObj.put("power_now", temp.substring(30, temp.length()));
                                    break;
                                case "03":
                                    statusObj.put("energy_so_far", temp.substring(30, temp.length()));
                                    break;
                            }
                        }
                        break;
                }
                break;

            // Two-load rule over "004" and "005" frames. The load is named by a code, and the
            // state is the rest of temp parsed as an integer.
            case "d0d3d4a6-17e3-4970-abe2-74dfba36d191":
                if (cmdParam.equals("004") || cmdParam.equals("005")) {
                    // These "004" frames put the group at characters 25-26 and the load at 27-28,
                    // with the state from 29; each offset is one lower than in the 005 layout
                    // below.
                    if (cmdParam.equals("004") && temp.substring(25, 27).equals("01")) {
                        if (temp.substring(27, 29).equals("01")) {
                            statusObj.put("switch_one_status", Integer.parseInt(temp.substring(29, temp.length())) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                        } else if (temp.substring(27, 29).equals("02")) {
                            statusObj.put("switch_two_status", Integer.parseInt(temp.substring(29, temp.length())) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                        }
                    }
                    // evaluated for both "004" and "005"
                    if (temp.substring(26, 28).equals("01")) {
                        if (temp.substring(28, 30).equals("00")) {
                            statusObj.put("switch_one_status", Integer.parseInt(temp.substring(30, temp.length())) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                        }
                    } else if (temp.substring(26, 28).equals("02")) {
                        if (temp.substring(28, 30).equals("00")) {
                            statusObj.put("switch_two_status", Integer.parseInt(temp.substring(30, temp.length())) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                        }
                    }
                }
                break;

            // "004" gives on/off from the last digit. "005" does not check a group code and goes
            // straight to the sub-code at 28-29.
            case "d26ccadd-2b4c-472b-b315-b1e42cfe5a59":
                switch (cmdParam) {
                    case "004":
                        statusObj.put("status", Integer.parseInt(temp.substring(temp.length() - 1)) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                    case "005":
                        switch (temp.substring(28, 30)) {
                            case "00":
                                // The state is parsed from character 32, two past the sub-code,
                                // while power and energy start right after it at 30. No time stamp
                                // is put for "005" here.
                                statusObj.put("status", Integer.parseInt(temp.substring(32, temp.length())) == 0 ? "SWITCH TURNED OFF" : "SWITCH TURNED ON");
                                break;
                            case "02":
                                statusObj.put("power_now", temp.substring(30, temp.length()));
                                break;
                            case "03":
                                statusObj.put("energy_so_far", temp.substring(30, temp.length()));
                                break;
                        }
                        break;
                }
                break;

            // Mode, temperature and fan status. "004" frames carry mode and fan at offsets 25 to
            // 28; "005" frames carry mode, temperatures and fan behind a header at 26 to 29.
            case "e77961fa-0dbc-477f-835a-182bfa379520":
            case "f45afd43-bd3e-4cda-831a-e6b988460254": {
                switch (cmdParam) {
                    case "004":
                        // In 004 frames, last digits 0, 1, 3 and 4 record OFF, AUTO, COOL and
                        // HEAT, as the 005 branch below does. Other digits put nothing.
                        if (temp.substring(25, 27).equals("02")) {
                            // After group "02", the sub-code at 27-28 is "01" for mode and "03"
                            // for fan. For fan, a last digit of 4 gives "ON" and 5 gives "AUTO";
                            // other digits put nothing.
                            if (temp.substring(27, 29).equals("01")) {

                                switch (temp.substring(temp.length() - 1)) {
                                    case "1":
                                        statusObj.put("set_mode", "AUTO");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        break;
                                    case "3":
                                        statusObj.put("set_mode", "COOL");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        break;
                                    case "4":
                                        statusObj.put("set_mode", "HEAT");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        break;
                                    case "0":
                                        statusObj.put("set_mode", "OFF");
                                        statusObj.put("time_stamp", Utils.getTimeStamp());
                                        break;
                                }

                            } else if (temp.substring(27, 29).equals("03")) {
                                switch (temp.substring(temp.length() - 1)) {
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
                    case "005":
                        // Needs "01" at 26-27 and "07" at 28-29; the sub-code at 30-31 then picks
                        // mode, temperature or fan.
                        if (temp.substring(26, 28).equals("01") && temp.substring(28, 30).equals("07")) {
                            switch (temp.substring(30, 32)) {
                                case "01":
                                    // The whole rest from character 32 must be a single digit. A
                                    // longer rest such as "01" matches no case and puts nothing.
                                    switch (temp.substring(32, temp.length())) {
                                        case "1":
                                            statusObj.put("set_mode", "AUTO");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                        case "3":
                                            statusObj.put("set_mode", "COOL");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                        case "4":
                                            statusObj.put("set_mode", "HEAT");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                        case "0":
                                            statusObj.put("set_mode", "OFF");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                    }
                                    break;
                                case "02":
                                    // Character 32 tells which temperature follows from 33: "0"
                                    // for current, "1" or "2" for set. If characters 30 onward
                                    // read "02172", set_temperature becomes "72".
                                    switch (temp.substring(32, 33)) {
                                        case "0":
                                            statusObj.put("current_temperature", temp.substring(33, temp.length()));
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;

                                        case "1":
                                            statusObj.put("set_temperature", temp.substring(33, temp.length()));
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;


                                        case "2":
                                            statusObj.put("set_temperature", temp.substring(33, temp.length()));
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                    }
                                    break;
                                case "03":

                                    switch (temp.substring(temp.length() - 1)) {
                                        case "4":
                                            statusObj.put("fan_mode", "ON");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                        case "5":
                                            statusObj.put("fan_mode", "AUTO");
                                            statusObj.put("time_stamp", Utils.getTimeStamp());
                                            break;
                                    }
                                    break;
                            }
                        }
                        break;
                }
            }
            break;

            case "91ca8478-05eb-4a64-9f01-820968c0bd53":
            case "7e7bee24-7c3f-4d40-ae57-a29958ad5738":
            case "247e38e0-d15a-48ba-9b19-919c86c27f33":
                // Needs exactly "ZDC" and "04" at characters 23-24. The sub-code at 25-26 then
                // picks mode, fan, set temperature or current temperature.
                if (cmdParam.equals("ZDC") && temp.substring(23, 25).equalsIgnoreCase("04")) {
                    switch (temp.substring(25, 27)) {
                        case "00":
                            // The mode comes from the last two characters: 00 OFF, 01 HEAT, 02
                            // COOL, 03 AUTO. Any other pair leaves statusObj empty, so the method
                            // returns null.
                            switch (temp.substring(temp.length() - 2)) {
                                case "00":
                                    statusObj.put("set_mode", "OFF");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "01":
                                    statusObj.put("set_mode", "HEAT");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "02":
                                    statusObj.put("set_mode", "COOL");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                case "03":
                                    statusObj.put("set_mode", "AUTO");
                                    statusObj.put("time_stamp", Utils.getTimeStamp());
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "01":
                            // Only "00" gives AUTO; any other last pair gives ON.
                            String modeValueFanMode = temp.substring(temp.length() - 2);
                            if (modeValueFanMode.equals("00"))
                                statusObj.put("fan_mode", "AUTO");
                            else
                                statusObj.put("fan_mode", "ON");

                            statusObj.put("time_stamp", Utils.getTimeStamp());
                            break;
                        case "02":
                            // Set temperature is the two characters at 30-31 and current
                            // temperature the two at 28-29. Neither adds a time stamp.
                            statusObj.put("set_temperature", temp.substring(30, 32));
                            break;
                        case "03":
                            statusObj.put("current_temperature", temp.substring(28, 30));
                            break;
                    }
                }
                break;

            case "af9a26be-7e7a-4053-af74-6af57f611fe6":
                // The branch starts from a fresh BOneJson, so only keys put below go into the
                // record.
                statusObj = new BOneJson();
                switch (cmdParam) {
                    case "ZDC":
                        // A ZDC frame with "04" at 23-24 stores the four characters at 30-33 as
                        // set_temperature. The sub-code at 25-26 is only logged.
                        if (temp.substring(23, 25).equalsIgnoreCase("04")) {
                            Loggers.error("statusObjDanfosson Zwave Thermostat response==" + temp.substring(25, 27));
                            statusObj.put("set_temperature", temp.substring(30, 34));
                            statusObj.put("time_stamp", Utils.getTimeStamp());
                        }
                        break;
                    case "ZBR":
                        // Battery from the 23-character offset, here together with a time stamp.
                        statusObj.put("battery_status", temp.substring(23, temp.length() - 1));
                        statusObj.put("time_stamp", Utils.getTimeStamp());
                        break;
                }
                break;
        }
        // A record with no keys is dropped, and parseData then skips the insert and returns null.
        // Any single put, even a lone time_stamp, makes the record count.
        if (statusObj == null || statusObj.length() == 0)
            return null;
        // The id, table and JSON set here are exactly what updateStatusTable passes to
        // insertDeviceStatus.
        requestObject.setbOneId(bOneId);
        requestObject.setTableName(tableName);
        requestObject.setRequestObj(statusObj);
        return requestObject;
    }

    /**
     * Inserts one record through insertDeviceStatus, passing the table name, device id and status
     * JSON in that order. The insert runs while the log message is being built, so removing the
     * Loggers.error call would also drop the insert. Its return value is only logged. The method
     * holds the same class lock as parseData.
     */
    public synchronized static void updateStatusTable(RequestObject requestObject) {
        Loggers.error("parseData insert" + BOneApplication.get().getDbHelper().insertDeviceStatus(requestObject.getTableName(),requestObject.getbOneId(), requestObject.getRequestObj()));
    }
}
