/*
 * Builds text commands for the Wi-Fi IR extender framed by START_BYTE and END_BYTE, encoded with
 * the platform default charset into buffers ready for BOneTCPClientAdditional.send. Fields are
 * joined with no separators; for example, refreshBoneHub("X1") yields "$30X1SRT;#".
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class BlazeWiFiIrExtenderCommands {
    public String START_BYTE = "$";
    public String END_BYTE = "#";

    public BlazeWiFiIrExtenderCommands() {
    }

    public ByteBuffer sendBoneIDToExtender(String boneIP, String wifiIrID, String isRealTime) {
        String getCommand = START_BYTE + "70" + boneIP + "WIS" + wifiIrID + isRealTime + END_BYTE;
        return Charset.defaultCharset().encode(getCommand);
    }

    public ByteBuffer addExtenderToBoneHub(String boneIP, String wifiIrID, String ip, String port, String isRealTime) {
        String getCommand = START_BYTE + "70" + boneIP + "WIR" + wifiIrID + ip + port + isRealTime + END_BYTE;
        return Charset.defaultCharset().encode(getCommand);
    }

    public ByteBuffer refreshBoneHub(String wifiIrID) {
        String getCommand = START_BYTE + "30" + wifiIrID + "SRT;" + END_BYTE;
        return Charset.defaultCharset().encode(getCommand);
    }
}
