/*
 * Gson-mapped part of a hub record that holds a device name and description plus the hub's
 * coordinates. It is reached through Hub.getDefinitionDetails.
 */
package com.ixsafen.admin.blazeandroid.api.GetHubs.GetHubsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefinitionDetails{

        @SerializedName("device_desc")
        @Expose
        private String deviceDesc;

        @SerializedName("device_name")
        @Expose
        private String deviceName;

        /**
         * Double rather than double, so a missing or null "hub_longitude" stays null. Unboxing it
         * into a double would then throw a NullPointerException, so callers should check for null
         * first.
         */
        @SerializedName("hub_longitude")
        @Expose
        private Double hubLongitude;

        /**
         * Latitude follows the same null rule as longitude, and the two are independent, so one
         * can be set while the other is null.
         */
        @SerializedName("hub_latitude")
        @Expose
        private Double hubLatitude;

        public String getDeviceName() {
                return deviceName;
        }

        public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
        }

        public String getDeviceDesc() {
                return deviceDesc;
        }

        public void setDeviceDesc(String deviceDesc) {
                this.deviceDesc = deviceDesc;
        }

        public Double getHubLongitude() {
                return hubLongitude;
        }

        public void setHubLongitude(Double hubLongitude) {
                this.hubLongitude = hubLongitude;
        }

        public Double getHubLatitude() {
                return hubLatitude;
        }

        public void setHubLatitude(Double hubLatitude) {
                this.hubLatitude = hubLatitude;
        }

}
