/*
 * Builds control and status frames for devices behind a hub: security, sockets and switches,
 * alarms, dimming, colour, curtains, thermostats, room names, power refresh, Zigbee and BLE locks.
 * Each frame is "$", a two-digit prefix, the hub id, a command code and fields, then "#",
 * concatenated as text and encoded with the default charset. Several methods delegate to
 * socketControl or armAlarm. The ZDC methods share one layout and differ in a two-digit parameter
 * code. The class keeps no state apart from the two delimiter fields.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

public class BOneControlCommands {

    public String START_BYTE="$";
    public String END_BYTE="#";

    public BOneControlCommands(){}

    public ByteBuffer securityControls(String hubId,String cmd,String extra){
        // A null extra is replaced by the empty string, so the text "null" never enters the frame
        // from it; any other null argument is written as "null".
        return Charset.defaultCharset().encode(START_BYTE+"40"+hubId+cmd+(extra==null ?"":extra)+END_BYTE);
    }


    public ByteBuffer securityStatus(String hubId,String cmnd){
        // The frame is fixed apart from hubId: "$40<hubId>SGS;#".
        return  Charset.defaultCharset().encode(START_BYTE+"40"+hubId+"SGS"+";"+END_BYTE);
    }

    public ByteBuffer sirenControl(String hubId,String deviceId,String type,String level){
        // There is no command code: deviceId, type and level follow the hub id directly.
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+deviceId+type+level+END_BYTE);
    }

    public ByteBuffer socketControl(String hubId,String deviceId, String boneId,String level){
        Charset charset = Charset.defaultCharset();
        Loggers.error("Command is=="+START_BYTE+"20"+hubId+deviceId+boneId+level+END_BYTE);
        return charset.encode(START_BYTE+"20"+hubId+deviceId+boneId+level+END_BYTE);
    }


    public ByteBuffer switchControl(String hubId, String deviceId, String boneID, String level) {
        // Delegates, so a switch frame is byte-for-byte the same as a socket frame built from the
        // same arguments.
        return socketControl(hubId,deviceId,boneID,level);
    }
    public ByteBuffer getCurrentDeviceStatus(String hubId,String deviceId, String boneId,String level){
        // This also returns the socketControl frame unchanged.
        return socketControl(hubId,deviceId,boneId,level);

    }


    public ByteBuffer notifyMeControl(String hubId, String cmd, String boneId, String emailId) {
        return Charset.defaultCharset()
                .encode(START_BYTE+"20"+hubId+"SNM"+boneId+emailId+cmd+END_BYTE);
    }

    public ByteBuffer bleNotifyMeControl(String hubId, String indicatorOnOff, String boneId, String emailId) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BNM"+boneId+emailId+indicatorOnOff+END_BYTE);
    }

    public ByteBuffer armAlarm(String hubId, String commandCode, String boneId, String deviceId, int power) {

        // power is an int written in decimal with no padding, so 7 becomes "7".
        return Charset.defaultCharset().encode(
                START_BYTE+"20"+hubId+commandCode+boneId+deviceId+""+power+END_BYTE);
    }

    public ByteBuffer inHouseAlarm(String hubId, String commandCode, String boneId,
                                   String deviceId, int power) {
        // The frame ends with deviceId then power.
        return  armAlarm(hubId,commandCode,boneId,deviceId,power);
    }

    public ByteBuffer setColorLevel(String hubId, String boneId, String nodeId, String dimmlevel,
                                    String color) {
        Charset charset = Charset.defaultCharset();
        // arr only feeds the log line below; the frame is built separately, so editing arr does
        // not change what is returned.
        String[] arr ={
                "startByte:" + START_BYTE ,"ZwaveCode:20",
                "HubId:"+ hubId,
                "cmd:ZDC",
                "boneId:" + boneId,
                "nodeId:"+ nodeId + "zwaveParameter:06dep,DimmLevel:" + dimmlevel + "," + color,
                "EndByte:" + END_BYTE
        };
        Loggers.error("RGB colorLevelCMD:-:"+START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"06"+dimmlevel +color+END_BYTE +" arr::"+ Arrays.toString(arr)) ;
        // The ZDC layout is boneId, nodeId, parameter code 06, then dimmlevel and color with no
        // separator. Hub "H", boneId "B1", nodeId "N2", level "50" and color "FF0000" give
        // "$20HZDCB1N20650FF0000#".
        return charset.encode(START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"06"+dimmlevel +color +END_BYTE );
    }

    public ByteBuffer setDimmingLevel(String hubId, String boneId, String nodeId, String dimmlevel) {

        String[] arr ={
                "startByte:" + START_BYTE ,"ZwaveCode:20",
                "HubId:"+ hubId,
                "cmd:ZDC",
                "boneId:" + boneId,
                "nodeId:"+ nodeId + "zwaveParameter:02DimmLevel:" + dimmlevel,
                "EndByte:" + END_BYTE
        };

        Loggers.error("RGB dimmLevelCMD:-:"+START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"02"+dimmlevel +END_BYTE+" arr::"+Arrays.toString(arr)) ;
        // Parameter code 02 is used here; setSwitchEvent uses 00, inWallSwitchControll 01,
        // curtainControll 03, zwaveReportChangeCommand 05 and setColorLevel 06.
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"02"+dimmlevel +END_BYTE );
    }

    public ByteBuffer setSwitchEvent(String hubId, String boneId, String nodeId, String dimmlevel) {

        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"00"+dimmlevel +END_BYTE );
    }

    public ByteBuffer curtainControll(String hubId, String boneId, String nodeId, String s) {

        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"03"+s +END_BYTE );
    }
    public ByteBuffer inWallSwitchControll(String hubId, String boneId, String nodeId, String dimmlevel,String channel) {
        // channel comes after dimmlevel, at the very end of the frame.
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZDC"+boneId+nodeId+"01"+dimmlevel +channel +END_BYTE ) ;
    }
    public ByteBuffer updateRoomName(String hubId, String boneId, String room) {
        // The room is separated from boneId by a colon and closed by a semicolon before "#".
        return Charset.defaultCharset().encode(START_BYTE+"40"+hubId+"ERN"+boneId + ":" +room +";"+END_BYTE);
    }

    public ByteBuffer refreshValues(String hubId, String device_code, String boneId) {
        // refreshValues and refreshPower differ only in the code, ZMR here and ZMG below.
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZMR"+device_code+boneId+END_BYTE );
    }
    public ByteBuffer refreshPower(String hubId, String device_code, String boneId) {
        return Charset.defaultCharset().encode(START_BYTE+"20"+hubId+"ZMG"+device_code+boneId+END_BYTE );
    }

    /*
    ZigBee Commands Start
     */


    // ZigBee Control commands for bulbs Strip and Switch
    public  ByteBuffer ZigBeeSwitchControl(String id,String cmnd,String bId,String ln,String pl){
        Charset charset=Charset.defaultCharset();
        Loggers.error("BULB=="+START_BYTE+"60"+id+"==CMD==004==BID=="+cmnd+"==NID=="+bId +"==CT=="+ln+"==PL=="+pl+END_BYTE);
        // The Zigbee frames use prefix 60 and a numeric sub-code instead of letters: 004 here, 005
        // and 007 below. The log labels do not line up one to one with the frame fields.
        return  charset.encode(START_BYTE+"60"+id+"004"+cmnd+bId+ln+pl+END_BYTE);
    }

    public  ByteBuffer ZigBeeSwitchAllInfo(String id,String cmd,String bId,String ln,String pl,String cm){
        Charset charset=Charset.defaultCharset();
        Loggers.error("Thermostat response=="+"CMD=="+START_BYTE+"60"+id+"==CMD==005==BID=="+cmd+"==NID=="+bId +"==DT=="+ln+"==LN=="+pl+ "==RT=="+cm+END_BYTE);
        return  charset.encode(START_BYTE+"60"+id+"005"+cmd+bId+ln+pl+cm+END_BYTE);
    }

    public  ByteBuffer ZigBeeReportsConfiguration(String id,String cmd,String bId,String ln,String cm){
        Charset charset=Charset.defaultCharset();
        Loggers.error("Thermostat response==CMD=="+START_BYTE+"60"+id+"==CMD==007==BID=="+cmd+"==CLUSTERID=="+ln+"==NID=="+bId +"==LN=="+cm+END_BYTE);
        // The frame order is cmd, bId, ln, cm, while the log prints ln before bId.
        return  charset.encode(START_BYTE+"60"+id+"007"+cmd+bId+ln+cm+END_BYTE);
    }

    /*
    ZigBeeCommands End
     */

    public  ByteBuffer ZwaveThermostatControl(String id,String cmd,String bId,String p1,String p2){
        Charset charset=Charset.defaultCharset();
        Loggers.error("Zwave Thermostat response===="+"CMD=="+START_BYTE+"20"+id+"ZDC"+cmd+bId+p1+p2+END_BYTE);
        // Unlike the other ZDC methods, no parameter code is added; cmd and bId are followed
        // directly by p1 and p2.
        return  charset.encode(START_BYTE+"20"+id+"ZDC"+cmd+bId+p1+p2+END_BYTE);
    }

    public  ByteBuffer zwaveReportChangeCommand(String id,String boneId,String nodeId,String ln){
        Charset charset=Charset.defaultCharset();
        String[] arr={
                "startByte:" + START_BYTE,
                "ZwaveCode:20",
                "HubId:"+id,
                "cmd:ZDC",
                "boneId:"+boneId,
                "nodeId:"+nodeId+"zwaveParameter:05"+"reportData:"+ln,
                "EndByte:" + END_BYTE
        };
        Loggers.error("Freqqqq:-:"+START_BYTE+"20"+id+"ZDC"+boneId+nodeId+"05" +ln + END_BYTE+"{{{arr:"+ Arrays.toString(arr)+"}}}");
        return  charset.encode(START_BYTE+"20"+id+"ZDC"+boneId+nodeId+"05" +ln+END_BYTE);
    }

    public ByteBuffer controlBLELocks(String hubId, String boneId, String type, String dimcontrols) {
        // controllBLELocks below builds the same BDC layout under different parameter names.
        return Charset.defaultCharset().encode(START_BYTE + "80" + hubId + "BDC" + boneId + type + dimcontrols + END_BYTE);
    }
    public ByteBuffer getBleDeviceStatus(String hubId, String boneId, String deviceType, String margs) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+hubId+"BGS"+boneId+deviceType+margs+END_BYTE);
    }

    public ByteBuffer controllBLELocks(String s, String boneID, String cmnd, String value) {
        return Charset.defaultCharset().encode(START_BYTE+"80"+s+"BDC"+boneID+cmnd+value+END_BYTE);
    }
}
