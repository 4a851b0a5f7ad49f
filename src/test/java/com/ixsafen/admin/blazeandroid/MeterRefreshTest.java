/*
 * Opens a linked two-load meter whose status starts at power 1 on each load. The hub then reports
 * new readings for both loads, and the test taps refresh and waits for the screen to show them.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, refreshing an energy meter's screen asks the hub for the meter's readings and shows them. Run with LOCK=1. */
@RunWith(RobolectricTestRunner.class)
public class MeterRefreshTest {

    @Test
    public void refreshShowsHubReadings() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("rolf@example.org", MeterStatusTest.TWO_LOAD_METER, "Mains",
                MyDevicesRun.state("switch_one_power_now", "1", "switch_two_power_now", "1", "zwave_node_id", "0B"));
        Activity meter = MyDevicesRun.open(dashboard, "0001");
        // The totals asserted below add the two reports: power 150.25 + 49.75 = 200.00 and energy
        // 4.5 + 1.25 = 5.750.
        AppRun.hub().meters().report("0001", 1, 150.25, 4.5);
        AppRun.hub().meters().report("0001", 2, 49.75, 1.25);

        meter.findViewById(R.id.imgRefresh).performClick();

        TextView total = meter.findViewById(R.id.txtTotalPower);
        // Polls on the total, which changes only after the hub's reply is shown.
        assertTrue(AppRun.waitFor(() -> "200.00".equals(total.getText().toString()), 10000));
        assertEquals("150.25", ((TextView) meter.findViewById(R.id.txtPowerOne)).getText().toString());
        assertEquals("5.750", ((TextView) meter.findViewById(R.id.txtTotalEnergy)).getText().toString());
    }
}
