// Stand-in for the TTLock BLE SDK (not served here): a lock seen over Bluetooth, with the address,
// name and advertised flags that the app reads; parcelable so it can travel in a broadcast.
package com.ttlock.bl.sdk.scanner;

import android.os.Parcel;
import android.os.Parcelable;

/** A Bluetooth lock: address, name, setting-mode and touch flags, battery level. */
public class ExtendedBluetoothDevice implements Parcelable {
    private final String address;
    private final String name;
    private final boolean settingMode;
    private final boolean touch;
    private final int batteryCapacity;

    public ExtendedBluetoothDevice(String address, String name, boolean settingMode, boolean touch, int batteryCapacity) {
        this.address = address;
        this.name = name;
        this.settingMode = settingMode;
        this.touch = touch;
        this.batteryCapacity = batteryCapacity;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isSettingMode() {
        return settingMode;
    }

    public boolean isTouch() {
        return touch;
    }

    public int getBatteryCapacity() {
        return batteryCapacity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(name);
        dest.writeInt(settingMode ? 1 : 0);
        dest.writeInt(touch ? 1 : 0);
        dest.writeInt(batteryCapacity);
    }

    public static final Creator<ExtendedBluetoothDevice> CREATOR = new Creator<ExtendedBluetoothDevice>() {
        @Override
        public ExtendedBluetoothDevice createFromParcel(Parcel in) {
            return new ExtendedBluetoothDevice(in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1, in.readInt());
        }

        @Override
        public ExtendedBluetoothDevice[] newArray(int size) {
            return new ExtendedBluetoothDevice[size];
        }
    };
}
