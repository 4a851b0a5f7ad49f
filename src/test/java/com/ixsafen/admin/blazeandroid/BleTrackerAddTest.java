/*
 * Sets up a linked home holding one switch, opens the add screen for the tracker model, has the
 * hub report a BLE device, then names and saves it on the details screen; the checks read the
 * cloud's device list, what the hub was told to include and the MAC in the cloud status.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDeviceDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pairing a BLE tracker through the hub: the hub finds it by type (BAD), the app names it by its MAC and registers it. */
@RunWith(RobolectricTestRunner.class)
public class BleTrackerAddTest {

    static final String TRACKER = "a5e9d7c2-ac83-4189-bcaf-7ff185e3f1b9";

    @Test
    public void foundTrackerIsRegisteredWithItsMac() throws Exception {
        // The switch takes id 0001, so the tracker registered later is expected as 0002.
        Activity dashboard = MyDevicesRun.linkedHomeWith("ble@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        Intent add = new Intent(dashboard, AddZwaveDevice.class);
        add.putExtra("category", "8");
        add.putExtra("subcat", "8");
        add.putExtra("model", TRACKER);
        Activity pairing = AppRun.start(add);

        // The hub is set to report the device before Done starts pairing.
        AppRun.hub().pairingBle("01", "C4A1B2C3D4E5");
        pairing.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity details = AppRun.follow(pairing, 1);
        assertEquals(AddZwaveDeviceDetails.class, details.getClass());
        ((EditText) details.findViewById(R.id.txtDeviceName)).setText("Keys");
        ((EditText) details.findViewById(R.id.txtLocationName)).setText("Hall");
        MyDevicesRun.idCounted(details);
        details.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Keys"), 20000));
        // The hub records the inclusion as the id, then location and name joined by a dash: 0002,
        // Hall and Keys give 0002:Hall-Keys.
        assertEquals("0002:Hall-Keys", AppRun.hub().includedDevice("C4A1B2C3D4E5"));
        // The MAC reported while pairing ends up as the new device's mac_id in the cloud status.
        assertTrue(AppRun.waitFor(() -> "C4A1B2C3D4E5".equals(MyDevicesRun.cloudStatus("0002", "mac_id")), 10000));
    }
}
