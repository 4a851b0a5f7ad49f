// Stand-in for Cling (not served here): a UPnP device as read from its description: identity,
// details and embedded devices.
package org.fourthline.cling.model.meta;

/** A UPnP device with its details and embedded devices. */
public abstract class Device {
    private final DeviceIdentity identity;
    private final DeviceDetails details;
    private final Device[] embeddedDevices;

    protected Device(DeviceIdentity identity, DeviceDetails details, Device[] embeddedDevices) {
        this.identity = identity;
        this.details = details;
        this.embeddedDevices = embeddedDevices;
    }

    public DeviceIdentity getIdentity() {
        return identity;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public Device[] getEmbeddedDevices() {
        return embeddedDevices;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity.getUdn() + " " + details.getFriendlyName();
    }
}
