// Stand-in for Cling (not served here): the unique device name (UDN) of a device.
package org.fourthline.cling.model.meta;

/** Identity of a device: its UDN, e.g. "uuid:...". */
public class DeviceIdentity {
    private final String udn;

    public DeviceIdentity(String udn) {
        this.udn = udn;
    }

    public String getUdn() {
        return udn;
    }
}
