/*
 * Mutable holder for one command: the key's name, number and IR data, an enable flag that defaults
 * to false, and the command bytes as a ByteBuffer.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import java.nio.ByteBuffer;

public class SendCommand {


    private String keyName;
    private String Irdata;
    private String keyNumber;
    private boolean enable;
    /**
     * Stored by reference; relative reads through any holder move the position that all holders
     * see, while duplicate() gives an independent position.
     */
    private ByteBuffer command;

    public ByteBuffer getCommand() {
        return command;
    }

    public void setCommand(ByteBuffer command) {
        this.command = command;
    }

    public String getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(String keyNumber) {
        this.keyNumber = keyNumber;
    }

    public String getIrdata() {
        return Irdata;
    }

    public void setIrdata(String irdata) {
        Irdata = irdata;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
