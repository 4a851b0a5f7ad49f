/*
 * Groups four nested JSON objects for one hub as Gson maps them: the Hub1 record under "hub", the
 * HubData user link under "hubData", and HubDef and HubContacts under their own keys. A missing
 * key leaves that part null, so callers should check each getter's result before use.
 */
package com.ixsafen.admin.blazeandroid.api.getallusers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserHub {
    @SerializedName("hub")
    @Expose
    private Hub1 hub;
    @SerializedName("hubDef")
    @Expose
    private HubDef hubDef;
    @SerializedName("hubContacts")
    @Expose
    private HubContacts hubContacts;
    public Hub1 getHub() {
        return hub;
    }

    public void setHub(Hub1 hub) {
        this.hub = hub;
    }

    public HubDef getHubDef() {
        return hubDef;
    }

    public void setHubDef(HubDef hubDef) {
        this.hubDef = hubDef;
    }

    public HubContacts getHubContacts() {
        return hubContacts;
    }

    public void setHubContacts(HubContacts hubContacts) {
        this.hubContacts = hubContacts;
    }

    public HubData getHubData() {
        return hubData;
    }

    public void setHubData(HubData hubData) {
        this.hubData = hubData;
    }

    @SerializedName("hubData")
    @Expose
    private HubData hubData;


}
