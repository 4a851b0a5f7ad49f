/*
 * Starts the same Z-Wave add screen as the pairing test but never arms the hub. It then presses
 * Done and waits for a dialog holding the add_device_time_out text.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With no device in pairing mode the hub's include times out (ZTO): the app says so and opens no details screen. */
@RunWith(RobolectricTestRunner.class)
public class ZwavePairingTimeoutTest {

    @Test
    public void noDeviceToIncludeShowsTimeout() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("tim@example.org", MyDevicesRun.GE_SWITCH, "Lamp",
                MyDevicesRun.state("status", "SWITCH TURNED OFF", "zwave_node_id", "05"));
        Intent add = new Intent(dashboard, AddZwaveDevice.class);
        add.putExtra("category", "2");
        add.putExtra("subcat", "20200");
        add.putExtra("model", MyDevicesRun.GE_SWITCH);
        Activity pairing = AppRun.start(add);

        // No pairingZwave call comes before this tap, so the hub has no device to include.
        pairing.findViewById(R.id.btnDone).performClick();

        String timeout = pairing.getString(R.string.add_device_time_out);
        assertTrue(AppRun.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && AppRun.texts(shown.getWindow().getDecorView()).contains(timeout);
        }, 10000));
        // No details screen may have been requested, and the cloud must still list only the seeded
        // Lamp, hence a size of 1.
        assertFalse(LoginTest.nextScreenAsked());
        assertEquals(1, MyDevicesRun.cloudDevices().size());
    }
}
