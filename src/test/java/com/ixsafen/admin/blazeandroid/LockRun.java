package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;

import com.google.gson.JsonObject;
import com.ttlock.bl.sdk.api.StandInLock;

import org.robolectric.shadows.ShadowDialog;

import standin.cloud.DevicePaths;
import standin.ttlock.TTLockCloud;

/** A B.One lock added earlier: paired with its admin keys, registered in the lock cloud and the hub's cloud, and its screen opened from the dashboard. */
final class LockRun {

    static final String BONE_LOCK = "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de";
    static final String MAC = "C4:11:22:33:44:55";
    static TTLockCloud lockCloud;
    static StandInLock lock;
    /** The lock-cloud access token seeded for the hub. */
    static String access;

    private LockRun() {
    }

    /** The phone's Bluetooth is on and the app may scan (coarse location granted). */
    static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Seeds the lock "Front door" (b.one id 0001, battery 0 in the hub's cloud, 80 in the lock cloud), logs in and opens its screen. */
    static Activity openLock(String email) throws Exception {
        return openLock(email, System.currentTimeMillis());
    }

    /** Like openLock, with the lock-cloud tokens the hub's cloud holds issued at regTime (epoch ms). */
    static Activity openLock(String email, long regTime) throws Exception {
        lockCloud = TTLockCloud.serve(AppRun.cloud());
        bluetoothOn();
        lock = StandInLock.placePaired(MAC, "B1_c41122", 80, "1234567890", "0987654321", "00112233445566778899aabbccddeeff");
        access = lockCloud.seedAccount(AppRun.HUB_ID, "5ebe2294ecd0e0f08eab7690d2a6ee69");
        int lockId = lockCloud.seedLock(access, MAC, "B1_c41122", 80);
        JsonObject state = MyDevicesRun.state("lockMac", MAC, "adminPwd", "1234567890", "lockKey", "0987654321",
                "aesKeyStr", "00112233445566778899aabbccddeeff", "lockId", String.valueOf(lockId), "keyId", "1",
                "lockFlagPos", "0", "electricQuantity", "0", "timezoneRawOffset", "0", "specialValue", "0",
                "lockVersion", "5.3.2.1.1", "notify_me", "", "autoLockStatus", "0", "autoTime", "0", "status", "0");
        Activity dashboard = MyDevicesRun.homeWith(email, BONE_LOCK, "Front door", state);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("boneLockAccessToken", access);
        tokens.addProperty("boneLockRefreshToken", lockCloud.refreshTokenOf(access));
        tokens.addProperty("boneLockopenid", String.valueOf(lockCloud.openIdOf(access)));
        tokens.addProperty("boneLockExpireIn", "7776000");
        tokens.addProperty("boneLockRegTime", regTime);
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0000", tokens);
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        assertTrue(AppRun.waitFor(() -> LoginTest.boneData().getString("boneLockAccessToken", null) != null, 10000));
        return screen;
    }

    /** From the lock's screen, opens passcode sharing and there the page of the given kind ("One-time", "Timed", "Customized"). */
    static Activity passcodePage(Activity screen, String kind) {
        screen.findViewById(R.id.pin_share).performClick();
        Activity sharing = AppRun.follow(screen, 1);
        MyDevicesRun.tapRow(sharing, R.id.lvLockItems, kind);
        return AppRun.follow(sharing, 1);
    }

    /** Waits for a dialog on show that says the text; true when one comes. */
    static boolean alertSays(String text) {
        return MyDevicesRun.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).toString().contains(text)) return true;
            }
            return false;
        }, 10000);
    }
}
