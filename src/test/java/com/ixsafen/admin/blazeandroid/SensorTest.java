/*
 * Checks that the motion sensor's screen changes in response to reports pushed from the hub over
 * the local link, not from the cloud. The sensor is seeded with an OK status, and its screen must
 * show that first. Then a motion report and a tampering report are pushed in turn, and the screen
 * text is awaited after each one.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home a motion sensor's screen follows the hub's own reports: motion (ZST ... 1), then tampering (ZAL ... 1). */
@RunWith(RobolectricTestRunner.class)
public class SensorTest {

    static final String MOTION_SENSOR = "c4f39b04-0032-4632-ae1e-9eb2d95eed3d";

    @Test
    public void hubReportsShowMotionAndTamper() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("pir@example.org", MOTION_SENSOR, "Hall motion",
                MyDevicesRun.state("status", "EVERYTHING IS OK", "battery_status", "90", "zwave_node_id", "0B"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        // The seeded status has to show before any report is pushed, so each later wait can only
        // pass because of the push that comes before it.
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.everything_is_ok)), 5000));

        // A bare report for the hub goes first, ahead of the device reports.
        AppRun.hub().push("$20" + AppRun.HUB_ID + "#");
        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST00010B1#");
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.motion_detected)), 10000));
        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZAL00010B1#");
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.device_tampered)), 10000));
    }
}
