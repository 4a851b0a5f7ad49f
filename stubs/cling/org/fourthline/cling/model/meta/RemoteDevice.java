// Stand-in for Cling (not served here): a device found on the network.
package org.fourthline.cling.model.meta;

/** A device described by another host on the network. */
public class RemoteDevice extends Device {
    public RemoteDevice(DeviceIdentity identity, DeviceDetails details, RemoteDevice[] embeddedDevices) {
        super(identity, details, embeddedDevices);
    }
}
