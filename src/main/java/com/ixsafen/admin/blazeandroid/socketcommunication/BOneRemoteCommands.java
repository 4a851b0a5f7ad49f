/*
 * Builds infrared remote frames under prefix 10 for pairing, saving and repeating codes and for
 * sending test data. Each frame joins "$", the hub id, an IR code, the fields and the SEMICOLON
 * and COLON delimiters, then "#". The text is encoded with the default charset and logged.
 */
package com.ixsafen.admin.blazeandroid.socketcommunication;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class BOneRemoteCommands {
    public String START_BYTE="$";
    public String END_BYTE="#";
    public String COLON=":";
    public String SEMICOLON=";";

    public BOneRemoteCommands(){
    }


    public ByteBuffer pairRemote(String hubId,String cmnd,String bId){
        Charset charset=Charset.defaultCharset();

        /* to register remote with remote id boneid*/
        ByteBuffer encoded= charset.encode(START_BYTE+"10"+hubId+"IRL"+cmnd+bId+SEMICOLON+END_BYTE);
        // Logging the buffer itself shows its position, limit and capacity, not the frame; the
        // next line logs the text.
        Loggers.error("encoded==="+encoded);
        Loggers.error("pairRemote===" + START_BYTE + "10" + hubId + "IRL" + cmnd+ bId + SEMICOLON + END_BYTE);
        return encoded;
    }

    /* Test code sending*/
    public ByteBuffer testRemote(String hubId,String first){
        // Test frames put the literal "IRCtest;" before the data and a colon before "#", so hub
        // "H" and data "A1" give "$10HIRCtest;A1:#".
        ByteBuffer byteBuffer = Charset.defaultCharset().encode(START_BYTE + "10" + hubId + "IRCtest;" + first + COLON+ END_BYTE);
        Loggers.error("frame of byte" + START_BYTE + "10" + hubId + "IRCtest;" + first + COLON + END_BYTE);
        return byteBuffer;
    }

    public ByteBuffer saveRemote(String hubId, String cmnd, String remoteId, String bId) {
        // bId comes before remoteId, followed by a semicolon, the command and a colon.
        ByteBuffer byteBuffer = Charset.defaultCharset().encode(START_BYTE + "10" + hubId + "IRS" + bId + remoteId + SEMICOLON + cmnd + COLON + END_BYTE);
        Loggers.error("frame of remote saving " + START_BYTE + "10" + hubId + "IRS" + bId + remoteId + SEMICOLON + cmnd + COLON + END_BYTE);
        return byteBuffer;
    }
    //cmnd is the command
    public ByteBuffer repeatRemote(String hubId, String cmnd, String remoteId) {
        // Here remoteId comes before the command, and the frame ends with a semicolon, not a
        // colon.
        ByteBuffer byteBuffer = Charset.defaultCharset().encode(START_BYTE + "10" + hubId + "IRR" + remoteId + cmnd + SEMICOLON + END_BYTE);
        Loggers.error("frame of remote repeating" + START_BYTE + "10" + hubId + "IRR" + remoteId + cmnd + SEMICOLON + END_BYTE);
        return byteBuffer;
    }


    public ByteBuffer repeatIRdataRemote(String hubId, String frameOfbytes) {
        ByteBuffer byteBuffer = Charset.defaultCharset().encode(START_BYTE + "10" + hubId + "IRRtest;" + frameOfbytes + COLON+ END_BYTE);
        Loggers.error("frame of byte" + START_BYTE + "10" + hubId + "IRRtest;" + frameOfbytes + COLON+ END_BYTE);
        return byteBuffer;
    }
}
