/*
 * Gson model of a bridge whose three fields map to id, internalipaddress and macaddress; a LAN
 * scan can fill the same fields through setters. Because it is Serializable, it can be passed
 * between screens in an Intent extra.
 */
package com.ixsafen.admin.blazeandroid.model.LightsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A Hue bridge as the N-UPnP discovery lists it, or as a LAN scan finds it.
 */
public class BridgeModel implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The IP address is kept as text; nothing here validates it.
     */
    @SerializedName("internalipaddress")
    @Expose
    private String internalipaddress;
    @SerializedName("macaddress")
    @Expose
    private String macaddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInternalipaddress() {
        return internalipaddress;
    }

    public void setInternalipaddress(String internalipaddress) {
        this.internalipaddress = internalipaddress;
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }
}
