/*
 * Gson-mapped body for logging in with a customer PIN instead of an email and password. It carries
 * a PIN, a device token and a device type, each bound to a snake_case JSON key, and the plain
 * accessors let the caller fill it before it is serialized.
 */
package com.ixsafen.admin.blazeandroid.api.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginWithCustomerIdRequest {

        /**
         * A String, so any leading zeros in the PIN are kept as sent. An unset PIN stays null.
         */
        @SerializedName("customer_pin")
        @Expose
        private String customerPin;
        @SerializedName("app_device_token_id")
        @Expose
        private String appDeviceTokenId;
        @SerializedName("device_type")
        @Expose
        private String deviceType;

        public String getCustomerPin() {
                return customerPin;
        }

        public void setCustomerPin(String customerPin) {
                this.customerPin = customerPin;
        }

        public String getAppDeviceTokenId() {
                return appDeviceTokenId;
        }

        public void setAppDeviceTokenId(String appDeviceTokenId) {
                this.appDeviceTokenId = appDeviceTokenId;
        }

        public String getDeviceType() {
                return deviceType;
        }

        public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
        }

}
