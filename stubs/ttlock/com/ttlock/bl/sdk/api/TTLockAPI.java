// Stand-in for the TTLock BLE SDK (not served here): this stand-in speaks no lock protocol, so a
// scan reports no lock, a connection attempt ends in onDeviceDisconnected after a timeout (at once
// when Bluetooth is off or missing), and each command answers its callback with an error.
package com.ttlock.bl.sdk.api;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/** Entry point for scanning, connecting to and commanding Bluetooth locks. */
public class TTLockAPI {
    private static final String TAG = "TTLockAPI";
    /** How long a connection attempt waits for a lock before it reports the disconnection. */
    static final long CONNECT_TIMEOUT_MS = 10000;

    private final TTLockCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTLockAPI(Context context, TTLockCallback callback) {
        this.callback = callback;
    }

    private static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    private Error notConnected() {
        return bluetoothOn() ? Error.LOCK_NOT_CONNECTED : Error.BLUETOOTH_OFF;
    }

    /** Asks the user to switch Bluetooth on when the adapter is there but off. */
    public void requestBleEnable(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    public void startBleService(Context context) {
        Log.d(TAG, "BLE service started for " + context.getClass().getSimpleName());
    }

    /** Drops pending connection timeouts. */
    public void stopBleService(Context context) {
        handler.removeCallbacksAndMessages(null);
    }

    /** Reports no lock: no lock advertisement can be recognised without the lock protocol. */
    public void startBTDeviceScan() {
        Log.d(TAG, "scan: bluetooth " + (bluetoothOn() ? "on" : "off") + ", no lock found");
    }

    public boolean isConnected(String lockMac) {
        // No connection to a lock is ever made here.
        return false;
    }

    public void connect(String lockMac) {
        connect(new ExtendedBluetoothDevice(lockMac, null, false, false, 0));
    }

    /** No lock answers, so the attempt ends in onDeviceDisconnected. */
    public void connect(final ExtendedBluetoothDevice device) {
        handler.postDelayed(() -> callback.onDeviceDisconnected(device), bluetoothOn() ? CONNECT_TIMEOUT_MS : 0);
    }

    public void addAdministrator(final ExtendedBluetoothDevice device) {
        final Error error = notConnected();
        handler.post(() -> callback.onAddAdministrator(device, null, null, null, null, null, null, 0, null, 0, null, null, null, error));
    }

    public void unlockByAdministrator(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                      String unlockKey, int lockFlagPos, long date, String aesKey, long timezoneOffset) {
        final Error error = notConnected();
        handler.post(() -> callback.onUnlock(device, uid, 0, 0, error));
    }

    public void lock(final ExtendedBluetoothDevice device, int uid, String lockVersion, long startDate, long endDate,
                     String unlockKey, int lockFlagPos, long date, String aesKey, long timezoneOffset) {
        final Error error = notConnected();
        handler.post(() -> callback.onLock(device, uid, 0, 0, 0, error));
    }

    public void modifyAutoLockTime(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                   String unlockKey, int lockFlagPos, final int seconds, String aesKey) {
        final Error error = notConnected();
        handler.post(() -> callback.onModifyAutoLockTime(device, 0, seconds, error));
    }

    public void getOperateLog(final ExtendedBluetoothDevice device, String lockVersion, String aesKey, long timezoneOffset) {
        final Error error = notConnected();
        handler.post(() -> callback.onGetOperateLog(device, null, error));
    }

    public void resetLock(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                          String unlockKey, int lockFlagPos, String aesKey) {
        final Error error = notConnected();
        handler.post(() -> callback.onResetLock(device, error));
    }

    public void resetKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                      String unlockKey, int lockFlagPos, String aesKey) {
        final Error error = notConnected();
        handler.post(() -> callback.onResetKeyboardPassword(device, null, 0, error));
    }

    public void addPeriodKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                          String unlockKey, int lockFlagPos, final String password, final long startDate,
                                          final long endDate, String aesKey, long timezoneOffset) {
        final Error error = notConnected();
        handler.post(() -> callback.onAddKeyboardPassword(device, 0, password, startDate, endDate, error));
    }

    public void deleteOneKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                          String unlockKey, int lockFlagPos, int passwordType, final String password, String aesKey) {
        final Error error = notConnected();
        handler.post(() -> callback.onDeleteOneKeyboardPassword(device, 0, password, error));
    }
}
