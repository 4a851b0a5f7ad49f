// Stand-in for the TTLock BLE SDK (not served here): it speaks to the locks placed in range
// (StandInLock) instead of radios. A scan reports them, a connection to one answers
// onDeviceConnected, each command is checked and done by that lock and answered on its callback,
// and the lock then drops the link. A lock out of range, or Bluetooth off, ends a connection
// attempt in onDeviceDisconnected after a timeout (at once when Bluetooth is off or missing).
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
    /** How long a lock keeps the link after its answer. */
    static final long LINK_IDLE_MS = 2000;
    /** The protocol a lock reports when it takes an admin. */
    static final String LOCK_VERSION = "{\"protocolType\":5,\"protocolVersion\":3,\"scene\":2,\"groupId\":1,\"orgId\":1}";

    private final TTLockCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The lock this API holds a link to, or null. */
    private StandInLock connected;

    public TTLockAPI(Context context, TTLockCallback callback) {
        this.callback = callback;
    }

    private static boolean bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The lock a command goes to: the given device's when linked to it, else the linked one. */
    private StandInLock target(ExtendedBluetoothDevice device) {
        StandInLock lock = connected;
        return lock != null && (device == null || lock.mac.equals(device.getAddress())) ? lock : null;
    }

    private Error outcome(StandInLock lock, boolean allowed) {
        if (lock == null) return bluetoothOn() ? Error.LOCK_NOT_CONNECTED : Error.BLUETOOTH_OFF;
        return allowed ? Error.SUCCESS : Error.KEY_REFUSED;
    }

    private static ExtendedBluetoothDevice device(StandInLock lock) {
        return new ExtendedBluetoothDevice(lock.mac, lock.name, lock.inSettingMode(), false, lock.battery);
    }

    /** Answers on the main looper; the lock drops the link a moment later. */
    private void answer(StandInLock lock, Runnable callbackCall) {
        handler.post(callbackCall);
        if (lock != null) {
            handler.postDelayed(() -> {
                if (connected == lock) {
                    connected = null;
                    callback.onDeviceDisconnected(device(lock));
                }
            }, LINK_IDLE_MS);
        }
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

    /** Drops pending answers and the link. */
    public void stopBleService(Context context) {
        handler.removeCallbacksAndMessages(null);
        connected = null;
    }

    /** Reports each lock in range once, with Bluetooth on. */
    public void startBTDeviceScan() {
        if (!bluetoothOn()) return;
        for (StandInLock lock : StandInLock.IN_RANGE.values()) {
            final ExtendedBluetoothDevice found = device(lock);
            handler.post(() -> callback.onFoundDevice(found));
        }
    }

    public boolean isConnected(String lockMac) {
        StandInLock lock = connected;
        return lock != null && lock.mac.equals(lockMac);
    }

    public void connect(String lockMac) {
        StandInLock lock = lockMac == null ? null : StandInLock.IN_RANGE.get(lockMac);
        connect(lock != null ? device(lock) : new ExtendedBluetoothDevice(lockMac, null, false, false, 0));
    }

    /** Links to the lock when it is in range; else the attempt ends in onDeviceDisconnected. */
    public void connect(final ExtendedBluetoothDevice device) {
        final StandInLock lock = device.getAddress() == null ? null : StandInLock.IN_RANGE.get(device.getAddress());
        if (lock != null && bluetoothOn()) {
            handler.post(() -> {
                connected = lock;
                callback.onDeviceConnected(device(lock));
            });
        } else {
            handler.postDelayed(() -> callback.onDeviceDisconnected(device), bluetoothOn() ? CONNECT_TIMEOUT_MS : 0);
        }
    }

    /** A lock in setting mode takes this phone as its admin and hands over its keys. */
    public void addAdministrator(final ExtendedBluetoothDevice device) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.inSettingMode());
        if (error == Error.SUCCESS) lock.addAdmin();
        answer(lock, () -> {
            if (error != Error.SUCCESS) {
                callback.onAddAdministrator(device, null, null, null, null, null, null, 0, null, 0, null, null, null, error);
                return;
            }
            callback.onAddAdministrator(device(lock), LOCK_VERSION, lock.adminPs, lock.unlockKey, lock.adminPs.substring(0, 7),
                    lock.unlockKey.substring(0, 7), lock.pwdInfo, lock.pwdTimestamp, lock.aesKey, 0, "", "1.0", "1.0", error);
        });
    }

    public void unlockByAdministrator(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                      String unlockKey, int lockFlagPos, long date, String aesKey, long timezoneOffset) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.admin(adminPs, unlockKey));
        if (error == Error.SUCCESS) {
            lock.locked = false;
            lock.record(1, null);
        }
        answer(lock, () -> callback.onUnlock(device, uid, lock != null ? lock.battery : 0, 0, error));
    }

    public void lock(final ExtendedBluetoothDevice device, int uid, String lockVersion, long startDate, long endDate,
                     String unlockKey, int lockFlagPos, long date, String aesKey, long timezoneOffset) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.user(unlockKey, aesKey));
        if (error == Error.SUCCESS) {
            lock.locked = true;
            lock.record(2, null);
        }
        answer(lock, () -> callback.onLock(device, uid, lock != null ? lock.battery : 0, 0, 0, error));
    }

    public void modifyAutoLockTime(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                   String unlockKey, int lockFlagPos, final int seconds, String aesKey) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.admin(adminPs, unlockKey));
        if (error == Error.SUCCESS) lock.autoLockSeconds = seconds;
        answer(lock, () -> callback.onModifyAutoLockTime(device, 0, seconds, error));
    }

    /** The lock's records since the last read, as a JSON array (recordType, operateDate, password). */
    public void getOperateLog(final ExtendedBluetoothDevice device, String lockVersion, String aesKey, long timezoneOffset) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.aesKey != null && lock.aesKey.equals(aesKey));
        final String log = error == Error.SUCCESS ? lock.takeLog() : null;
        answer(lock, () -> callback.onGetOperateLog(device, log, error));
    }

    public void resetLock(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                          String unlockKey, int lockFlagPos, String aesKey) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.admin(adminPs, unlockKey));
        if (error == Error.SUCCESS) lock.reset();
        answer(lock, () -> callback.onResetLock(device, error));
    }

    public void resetKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                      String unlockKey, int lockFlagPos, String aesKey) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.admin(adminPs, unlockKey));
        if (error == Error.SUCCESS) lock.resetPasscodes();
        final String pwdInfo = error == Error.SUCCESS ? lock.pwdInfo : null;
        final long timestamp = error == Error.SUCCESS ? lock.pwdTimestamp : 0;
        answer(lock, () -> callback.onResetKeyboardPassword(device, pwdInfo, timestamp, error));
    }

    public void addPeriodKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                          String unlockKey, int lockFlagPos, final String password, final long startDate,
                                          final long endDate, String aesKey, long timezoneOffset) {
        final StandInLock lock = target(device);
        Error error;
        if (lock == null) {
            error = outcome(null, false);
        } else {
            synchronized (lock) {
                // The keypad takes 4 to 9 digits, and a code the lock holds already is refused.
                error = outcome(lock, lock.admin(adminPs, unlockKey) && password != null && password.matches("\\d{4,9}")
                        && !lock.passcodes.containsKey(password));
                if (error == Error.SUCCESS) lock.passcodes.put(password, new long[]{startDate, endDate});
            }
        }
        final Error result = error;
        answer(lock, () -> callback.onAddKeyboardPassword(device, 0, password, startDate, endDate, result));
    }

    public void deleteOneKeyboardPassword(final ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                          String unlockKey, int lockFlagPos, int passwordType, final String password, String aesKey) {
        final StandInLock lock = target(device);
        final Error error = outcome(lock, lock != null && lock.admin(adminPs, unlockKey));
        if (error == Error.SUCCESS) {
            synchronized (lock) {
                lock.passcodes.remove(password);
            }
        }
        answer(lock, () -> callback.onDeleteOneKeyboardPassword(device, 0, password, error));
    }
}
