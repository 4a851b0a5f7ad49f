/*
 * Holds one key of a remote as key number, name and IR data, read from or written to JSON by Gson
 * under the snake_case keys named in @SerializedName.
 */
package com.ixsafen.admin.blazeandroid.remotes.model;

import com.google.gson.annotations.SerializedName;

public class RemoteData {

    @SerializedName("key_number")
    private String keyNumber;

    @SerializedName("key_name")
    private String keyName;

    @SerializedName("key_irdata")
    private String keyIrdata;

    public String getKeyNumber() {
        return keyNumber;
    }

    public void setKeyNumber(String keyNumber) {
        this.keyNumber = keyNumber;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyIrdata() {
        return keyIrdata;
    }

    public void setKeyIrdata(String keyIrdata) {
        this.keyIrdata = keyIrdata;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; with number 5 and nothing else set the result is
        // RemoteData{key_number = '5',key_name = 'null',key_irdata = 'null'}.
        return "RemoteData{" +
                "key_number = '" + keyNumber + '\'' +
                ",key_name = '" + keyName + '\'' +
                ",key_irdata = '" + keyIrdata + '\'' +
                "}";
    }
}
