// Stand-in for Cling (not served here): the manufacturer named in a device description.
package org.fourthline.cling.model.meta;

/** Manufacturer of a device. */
public class ManufacturerDetails {
    private final String manufacturer;

    public ManufacturerDetails(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
