// Stand-in for Cling (not served here): a device hosted by this app (none are, here).
package org.fourthline.cling.model.meta;

/** A device served by this process. */
public class LocalDevice extends Device {
    public LocalDevice(DeviceIdentity identity, DeviceDetails details, LocalDevice[] embeddedDevices) {
        super(identity, details, embeddedDevices);
    }
}
