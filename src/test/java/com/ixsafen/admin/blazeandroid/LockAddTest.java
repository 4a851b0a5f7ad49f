package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.TTLockAddActivity;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.TTlockregistration;
import com.ttlock.bl.sdk.api.StandInLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.ControlPaths;
import standin.ttlock.TTLockCloud;

/** Adding a B.One lock: the hub gets a lock-cloud account, the phone becomes the lock's admin, and the lock is registered in both clouds. */
@RunWith(RobolectricTestRunner.class)
public class LockAddTest {

    @Test
    public void newLockIsPairedAndRegistered() throws Exception {
        TTLockCloud lockCloud = TTLockCloud.serve(AppRun.cloud());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInLock lock = StandInLock.place("C4:11:22:33:44:55", "B1_c41122", 90);
        Activity dashboard = LoginTest.dashboardOf("lock@example.org", "secret-7", AppRun.HUB_ID, "Home");
        // The hub has had eight devices when the lock's screens count them; a ninth comes while it pairs, so the lock is its tenth.
        ReflectionHelpers.<java.util.Map<String, Integer>>getField(MyDevicesRun.cloud(), "devicesAdded").put(AppRun.HUB_ID, 8);

        Intent add = new Intent(dashboard, TTlockregistration.class);
        add.putExtra("category", "3");
        add.putExtra("subcat", "30300");
        add.putExtra("model", LockRun.BONE_LOCK);
        Activity details = AppRun.start(add);
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudStatus("0000", "boneLockAccessToken") != null, 15000));
        assertTrue(lockCloud.hasUser("bone_" + AppRun.HUB_ID));

        ((EditText) details.findViewById(R.id.etDeviceName)).setText("Front door");
        ((EditText) details.findViewById(R.id.etAddLoation)).setText("Hall");
        details.findViewById(R.id.btSaveDevice).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity pairing = AppRun.follow(details, 1);
        assertEquals(TTLockAddActivity.class, pairing.getClass());
        // The screen asks for location before it scans; the user grants it once the screen holds the new device's id.
        MyDevicesRun.idCounted(pairing);
        // Another phone adds a device under the id the screen holds (0009): the lock's add is refused and made again under the next id.
        ControlPaths.seedDevice(MyDevicesRun.cloud(), AppRun.HUB_ID, ControlPaths.seedRoom(MyDevicesRun.cloud(), AppRun.HUB_ID, "Porch"), "0009", "3", "Porch light", new JsonObject());
        ShadowActivity.PermissionsRequest asked = shadowOf(pairing).getLastRequestedPermission();
        shadowOf(AppRun.application()).grantPermissions(asked.requestedPermissions);
        pairing.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Front door"), 20000));
        JsonObject device = MyDevicesRun.cloudDevices().get(1).getAsJsonObject();
        assertEquals("Hall", device.get("room_name").getAsString());
        assertFalse(lock.inSettingMode());
        JsonObject registered = lockCloud.lock(lock.mac);
        assertEquals(MyDevicesRun.cloudStatus("0000", "boneLockAccessToken"), LoginTest.boneData().getString("boneLockAccessToken", null));
        String bOneId = device.get("device_b_one_id").getAsString();
        assertEquals("0010", bOneId);
        assertTrue(AppRun.waitFor(() -> lock.mac.equals(MyDevicesRun.cloudStatus(bOneId, "lockMac")), 10000));
        assertEquals(registered.get("lockId").getAsString(), MyDevicesRun.cloudStatus(bOneId, "lockId"));
        // The lock was added once: the retry's own count call adds it no more.
        assertEquals(2, MyDevicesRun.cloudDevices().size());
    }
}
