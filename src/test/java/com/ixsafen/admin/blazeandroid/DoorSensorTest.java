/*
 * Builds a home with a door sensor at 0001 that reports open with 80 percent battery, and checks
 * the screen shows both. It then seeds a closed status in the cloud and waits up to 20 seconds for
 * the screen to follow.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** Away from home a door sensor's screen shows its last reported state and battery, and follows the cloud's next report. */
@RunWith(RobolectricTestRunner.class)
public class DoorSensorTest {

    static final String DOOR_SENSOR = "e26d1ae2-bcd4-4c91-b5b9-503d0ce58be5";

    @Test
    public void screenShowsReportedStateAndFollowsCloud() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("dora@example.org", DOOR_SENSOR, "Back door",
                MyDevicesRun.state("status", "DOOR OPEN", "battery_status", "80", "zwave_node_id", "07"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.door_open)), 10000));
        // The battery text is read right after the state text appears, with no wait of its own,
        // and must be the number joined to the percent-sign string.
        assertTrue(MyDevicesRun.says(screen).contains("80" + screen.getString(R.string.percent_sign)));

        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", MyDevicesRun.state("status", "DOOR CLOSED"));

        assertTrue(MyDevicesRun.await(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.door_close)), 20000));
    }
}
