// Stand-in for the WeMo local SDK (not served here): a WeMo device found on the LAN, with the name,
// UDN and binary state it last reported.
package com.belkin.wemo.localsdk;

/** A WeMo device: UDN, friendly name, last known state and whether it answered last time. */
public class WeMoDevice {
    private final String udn;
    private final String friendlyName;
    final String controlUrl;
    volatile String state;
    volatile boolean available;

    WeMoDevice(String udn, String friendlyName, String controlUrl, String state) {
        this.udn = udn;
        this.friendlyName = friendlyName;
        this.controlUrl = controlUrl;
        this.state = state;
        this.available = state != null;
    }

    public String getUDN() {
        return udn;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The device's BinaryState text, e.g. "1", "0" or "8|..."; null if never read. */
    public String getState() {
        return state;
    }

    public boolean isAvailable() {
        return available;
    }
}
