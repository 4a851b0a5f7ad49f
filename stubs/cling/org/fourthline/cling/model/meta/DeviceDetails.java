// Stand-in for Cling (not served here): the names a device description gives.
package org.fourthline.cling.model.meta;

/** Friendly name, manufacturer, model and serial number of a device. */
public class DeviceDetails {
    /**
     * This stub keeps four fields; Cling's DeviceDetails holds more, such as the presentation URI
     * and UPC.
     */
    private final String friendlyName;
    private final ManufacturerDetails manufacturerDetails;
    private final ModelDetails modelDetails;
    private final String serialNumber;

    public DeviceDetails(String friendlyName, ManufacturerDetails manufacturerDetails, ModelDetails modelDetails, String serialNumber) {
        this.friendlyName = friendlyName;
        this.manufacturerDetails = manufacturerDetails;
        this.modelDetails = modelDetails;
        this.serialNumber = serialNumber;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public ManufacturerDetails getManufacturerDetails() {
        return manufacturerDetails;
    }

    public ModelDetails getModelDetails() {
        return modelDetails;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String toString() {
        return friendlyName + ", " + manufacturerDetails.getManufacturer() + ", " + modelDetails.getModelName() + ", " + serialNumber;
    }
}
