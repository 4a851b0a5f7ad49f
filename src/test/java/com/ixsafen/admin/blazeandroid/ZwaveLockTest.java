/*
 * Seeds a lock reported as UNLOCKED, opens its screen and checks the unlocked text. It then taps
 * the status icon and waits for the hub's switch state of device 0001 to become 1 and for the text
 * to turn to locked.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, a tap on an unlocked Z-Wave lock locks it on the hub (ZON) and the hub's report shows it locked. */
@RunWith(RobolectricTestRunner.class)
public class ZwaveLockTest {

    static final String LOCK = "b1a1d4b9-3037-4b84-a7db-a409e9771d54";

    @Test
    public void tapLocksUnlockedLockOnHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("lock@example.org", LOCK, "Front door",
                MyDevicesRun.state("password", "UNLOCKED", "zwave_node_id", "09", "battery_status", "80"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView state = screen.findViewById(R.id.txtSensorStatus);
        // Checked before the tap, so the later locked text can only come from the tap.
        assertEquals(screen.getString(R.string.unlocked), state.getText().toString());
        AppRun.hub().push("$20" + AppRun.HUB_ID + "#");

        screen.findViewById(R.id.imgDeviceStatus).performClick();

        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().switchState("0001")), 10000));
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.locked).equals(state.getText().toString()), 10000));
    }
}
