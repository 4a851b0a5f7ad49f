/*
 * Pairs a hub-relayed BLE lock through the Z-Wave add screens on a hub whose TCP link is up. A
 * serial typed into the pairing dialog is checked against serials the cloud knows. An unknown
 * serial shows an error and asks for no next screen; a known one leads to the details screen,
 * where a name and room are entered and saved. The cloud then lists the lock under b.one id 0002
 * with a MAC built from the serial, and the hub records it as included.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDeviceDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.LockPaths;

/** Pairing a hub-relayed BLE lock by its serial: the cloud refuses an unknown serial, a known one is registered with the serial as its MAC. */
@RunWith(RobolectricTestRunner.class)
public class NinjaLockAddTest {

    /**
     * Model category id that the add screen receives for the lock.
     */
    static final String NINJA_LOCK = "24a4d165-f524-4943-ab99-9a5e9a9bf3f4";

    /**
     * Opens the serial dialog with Done, types into its field and confirms; used for both the
     * refused and the accepted serial.
     */
    static void typeSerial(Activity pairing, String serial) {
        pairing.findViewById(R.id.btnDone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.delete_device_userpass)).setText(serial);
        dialog.findViewById(R.id.delete_device_del_btn).performClick();
    }

    @Test
    public void knownSerialIsRegisteredUnknownRefused() throws Exception {
        // The linked variant is needed because the lock is added through the hub's TCP link; the
        // seeded switch takes id 0001.
        Activity dashboard = MyDevicesRun.linkedHomeWith("ninja@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        // Only this serial is known to the cloud.
        LockPaths.seedLockSerial(MyDevicesRun.cloud(), "A1B2C3D4E5F");
        Intent add = new Intent(dashboard, AddZwaveDevice.class);
        add.putExtra("category", "5");
        add.putExtra("subcat", "5");
        add.putExtra("model", NINJA_LOCK);
        Activity pairing = AppRun.start(add);

        // This serial was never seeded, so the cloud refuses it.
        typeSerial(pairing, "FFFFFFFFFFF");
        assertTrue(ForgotPasswordTest.says(pairing.getString(R.string.please_enter_correct_mac_id)));
        // A refused serial must not move the flow on to another screen.
        assertFalse(LoginTest.nextScreenAsked());

        typeSerial(pairing, "A1B2C3D4E5F");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        Activity details = AppRun.follow(pairing, 1);
        assertEquals(AddZwaveDeviceDetails.class, details.getClass());
        ((EditText) details.findViewById(R.id.txtDeviceName)).setText("Front lock");
        ((EditText) details.findViewById(R.id.txtLocationName)).setText("Hall");
        // Saving needs the b.one id that only the device-count reply sets.
        MyDevicesRun.idCounted(details);
        details.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Front lock"), 20000));
        // The stored MAC is the 11-character serial with a 0 appended: A1B2C3D4E5F becomes
        // A1B2C3D4E5F0.
        assertTrue(AppRun.waitFor(() -> "A1B2C3D4E5F0".equals(MyDevicesRun.cloudStatus("0002", "mac_id")), 10000));
        // The hub's entry for the MAC reads as id, then room and name: 0002:Hall-Front lock.
        assertEquals("0002:Hall-Front lock", AppRun.hub().includedDevice("A1B2C3D4E5F0"));
    }
}
