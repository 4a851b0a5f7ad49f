/*
 * Builds the byte frames that register, name, reset and delete devices on a hub, one method per
 * request. Every frame is "$", a two-digit prefix, the hub id, a command code and fields, then
 * "#", joined as plain text and encoded with the platform default charset. Prefix 20 goes with the
 * Z-codes, 60 with the numbered Zigbee requests and 80 with the B-codes, while 25, 30 and 40 serve
 * a few others. Methods keep no state beyond the two delimiter fields.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class BOneAddDeviceCommands {
    /**
     * These are public and not final, so changing either on an instance changes every frame that
     * instance builds afterwards.
     */
    public String START_BYTE="$";
    public String END_BYTE="#";


    public BOneAddDeviceCommands(){
    }
    public  ByteBuffer addNewDevice(String hubId, String cmd) {
        Charset charset = Charset.defaultCharset();
        Loggers.error("addNewDevice code="+cmd);
        // Fields are concatenated with no separator, so hubId "H1" and cmd "05" give
        // "$20H1ZAD05#"; a null argument is written as the text "null".
        return charset.encode(START_BYTE+"20"+hubId+"ZAD"+cmd+END_BYTE);
    }

    public  ByteBuffer addBLEDevices(String hubId,String mWifiCommand){
        //device discovery, communication and control
        return Charset.defaultCharset().encode(START_BYTE + "80" + hubId + "BAD" + mWifiCommand + END_BYTE);
    }

    // Add new Zigbee device
    public  ByteBuffer addNewZigbeeDevice(String hubId,String deviceId,String nodeId,String assumedId ){
        Charset charset=Charset.defaultCharset();
        Loggers.error("Add Device =="+START_BYTE+"60"+hubId+"001"+deviceId+";"+nodeId+";"+assumedId+END_BYTE);
        // Only these three ids are separated by semicolons, so deviceId "D", nodeId "N" and
        // assumedId "A" with hub "H1" give "$60H1001D;N;A#".
        return  charset.encode(START_BYTE+"60"+hubId+"001"+deviceId+";"+nodeId+";"+assumedId+END_BYTE);
    }

    // Add room to newly added zigbee device
    public  ByteBuffer addLocationToZigBeeDevice(String hubId,String deviceId,String location,String room){
        // Unlike addNewZigbeeDevice, the fields here run together and a single semicolon sits just
        // before "#".
        return Charset.defaultCharset().encode(START_BYTE+"60"+hubId+"002"+deviceId+location+room+";"+END_BYTE);
    }

    // delete existing zigbee device
    public  ByteBuffer deleteZigBeeDevice(String hubId,String deviceID,String nodeId){
        Charset charset=Charset.defaultCharset();
        Loggers.error("Delete Device onResponse==CMD=="+START_BYTE+"60"+hubId+"==BID=="+deviceID+"==NID=="+nodeId+END_BYTE);
        // The log above shows labelled fields without the 003 code; the frame that is returned
        // carries 003 between hubId and deviceID.
        return  charset.encode(START_BYTE+"60"+hubId+"003"+deviceID+nodeId+END_BYTE);
    }



    public  ByteBuffer addLocationName(String hubId,String deviceId,String location,String room){
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZSN"+deviceId+location+room+END_BYTE);
    }

    public ByteBuffer deleteZwaveDevice(String hubId, String deviceId) {
        ByteBuffer byteBuffer= Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZDL"+deviceId+END_BYTE);
        // ByteBuffer.toString reports position, limit and capacity, not the encoded text, so this
        // log shows only the buffer's size.
        Loggers.error(""+byteBuffer.toString());
        return byteBuffer;
    }

    public ByteBuffer deleteDevice(String hubId) {
        // Same ZDL frame as deleteZwaveDevice, but with no device id after the code.
        ByteBuffer byteBuffer= Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZDL"+END_BYTE);
        Loggers.error(""+byteBuffer.toString());
        return byteBuffer;
    }


    public ByteBuffer reset(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZRD"+END_BYTE);
    }

    // $40HUB|SEC911;911;911;911;0;0;0;0;#
    public ByteBuffer setEmergencyContacts(String hubId, String[] mcontacts) {
        // mcontacts needs at least eight elements or this throws ArrayIndexOutOfBoundsException;
        // only the first eight are sent, each followed by a semicolon.
        return Charset.defaultCharset().encode(START_BYTE+"40"+hubId+"SEC"+
                mcontacts[0]+";"+mcontacts[1]+";"+mcontacts[2]+";"+mcontacts[3]+";"+mcontacts[4]+";"
                +mcontacts[5]+";"+mcontacts[6]+";"+mcontacts[7]+";"+END_BYTE);
    }

    public ByteBuffer saveZWaveSecurityState(String hubId, String deviceId, String nodeId,String triggerEvent) {
        Charset charset=Charset.defaultCharset();
        Loggers.error("SECURITY COMMAND=="+START_BYTE+"20"+hubId+"ZSS"+deviceId+nodeId+"2"+triggerEvent+ END_BYTE);
        // The literal "2" always sits between nodeId and triggerEvent.
        return charset.encode(START_BYTE+"20"+hubId+"ZSS"+deviceId+nodeId+"2"+triggerEvent+ END_BYTE);

    }


    public ByteBuffer resetContactsHubSsid(String hubId, String ssid) {
        // There is no command code: the ssid follows the hub id directly under prefix 30.
        return Charset.defaultCharset().encode(START_BYTE+"30"+hubId+ssid+END_BYTE);
    }

    public ByteBuffer addBLETracker(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BAD"+END_BYTE);
    }

    public ByteBuffer addLocationOfBLETracker(String hubId, String boneId, String room, String
            area, String location) {
        Charset charset=Charset.defaultCharset();
        Loggers.error("Add Device Add Command=="+START_BYTE+"80"+hubId+"BSN"+boneId+room+area+"-"+location+";"+END_BYTE);
        // The log puts a hyphen between area and location that this frame leaves out, so the log
        // text is not the exact frame.
        return  charset.encode(START_BYTE+"80"+hubId+"BSN"+boneId+room+area+location+";"+END_BYTE);

    }
    // get current status
    public ByteBuffer getBLETrackerStatus(String hubId, String BoneId) {


        Charset charset=Charset.defaultCharset();
        Loggers.error("Tracker=="+ hubId + "==BGR==MACID=="+ BoneId);
        return  charset.encode(START_BYTE + "80" + hubId + "BGR"+BoneId+ END_BYTE);

    }
    public ByteBuffer resetBLEDevice(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BRS"+END_BYTE);
    }

    public ByteBuffer deleteBLETracker(String hubId, String boneID) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BDL"+boneID+END_BYTE);
    }

    public ByteBuffer fintBLEDevice(String hubId, String boneID, String mac) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BFT"+boneID+mac+END_BYTE);
    }

    public ByteBuffer resetZigbee(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"60"+hubId+"999"+END_BYTE);
    }

    /*For Update HUB*/
    public ByteBuffer updateHub(String hubId, String boneID, String index, String parts, String ext) {
        return Charset.defaultCharset().encode(START_BYTE + "25" + hubId + "BSL" + boneID + index + parts + ext+END_BYTE);
    }
    public ByteBuffer afterupdateHub(String hubId, String boneID) {
        // The after-update frame has no command code; boneID follows the hub id directly.
        return Charset.defaultCharset().encode(START_BYTE + "25" + hubId + boneID + END_BYTE);
    }

    public ByteBuffer checkSimAvailability(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"40"+hubId+"SIM"+END_BYTE);
    }

    public ByteBuffer addLocationOfBLEDevices(String hubId, String boneId, String room, String area,
                                              String location) {
        // Produces the same bytes as addLocationOfBLETracker, without logging.
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BSN"+boneId+room+area+location+";"+END_BYTE);
    }


    public ByteBuffer deleteForcelyBLE(String hubId, String boneID) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BFD"+boneID+END_BYTE);
    }

    public ByteBuffer syncZwaveDevices(String hubId, String bID, String value) {
        Charset charset=Charset.defaultCharset();
        Loggers.error("syncZwaveDevices CMD:-:",START_BYTE+"20"+hubId+"ZSY"+bID+value+END_BYTE);
        return charset.encode(START_BYTE+"20"+hubId+"ZSY"+bID+value+END_BYTE);
    }
}
