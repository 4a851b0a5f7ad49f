// Stand-in for the TTLock BLE SDK (not served here): the outcome that each lock callback carries.
package com.ttlock.bl.sdk.entity;

/** Outcome of a lock command; its name is what the app compares ("SUCCESS"). */
public enum Error {
    SUCCESS("success"),
    BLUETOOTH_OFF("Bluetooth is off or missing"),
    LOCK_NOT_CONNECTED("no lock is connected"),
    KEY_REFUSED("the lock refused the key");

    private final String errorMsg;

    Error(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
