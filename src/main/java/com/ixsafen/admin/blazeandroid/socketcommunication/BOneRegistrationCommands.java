/*
 * Builds registration frames for identification, user details, Wi-Fi scan and join, reset and
 * refresh. Each frame is "$" plus a two-digit code, the payload and "#", encoded with the default
 * charset. sendUserDetails and scanWifi are static, and the other methods need an instance.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class BOneRegistrationCommands {
    public static final String START_BYTE="$";
    public static final String END_BYTE="#";

    public  ByteBuffer identificationCode(String cmd){
        return     Charset.defaultCharset().encode(START_BYTE+"01"+cmd+END_BYTE);
    }

    public static  ByteBuffer sendUserDetails(String name, String building, String street, String city, String state, String zip, String mobile_number, String email_id) {
        // Fields are separated by three spaces each, in the order of the parameters.
        return Charset.defaultCharset().encode(START_BYTE+"02"+name+"   "+building+"   "+street+"   "+city+"   "+state+"   "+zip+"   "+mobile_number+"   "+email_id+END_BYTE);
    }

    public static ByteBuffer scanWifi(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"03"+hubId+END_BYTE);
    }

    public ByteBuffer connectToNetwork(String hubId, String ssid, String password) {
        // This frame ends with the literal ";#" rather than END_BYTE, and puts a colon between
        // ssid and password.
        return Charset.defaultCharset().encode(START_BYTE+"04"+hubId+ssid+":"+password+";#");
    }

    public ByteBuffer resetBOne(String bOneId) {
        return Charset.defaultCharset().encode(START_BYTE+"30"+bOneId+"SRB"+END_BYTE);
    }

    public ByteBuffer refreshBoneHub(String hubId) {
        return Charset.defaultCharset().encode(START_BYTE+"30"+hubId+"SRT;"+END_BYTE);
    }
}
