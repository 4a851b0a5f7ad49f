/*
 * Builds a home with one closed curtain, opens its screen, taps Open, and then waits for two
 * things in order: the hub holding level 01 under marker 03 for device 0001, and the screen
 * reading open.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, Open on a closed curtain goes to the hub (ZDC ... 03 01) and the hub's report shows it open. */
@RunWith(RobolectricTestRunner.class)
public class CurtainTest {

    static final String CURTAIN = "6521905b-a7fc-47c4-a968-3951f62319a0";

    @Test
    public void openCommandReachesHubAndScreenShowsOpen() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("cur@example.org", CURTAIN, "Blinds",
                MyDevicesRun.state("status", "CLOSE", "zwave_node_id", "08"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        // Waiting for the closed text before the tap makes the later open check show a change, not
        // the starting state.
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.curtain_close)), 15000));

        screen.findViewById(R.id.txtOpen).performClick();

        assertTrue(AppRun.waitFor(() -> "01".equals(AppRun.hub().level("0001", "03")), 10000));
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(screen).contains(screen.getString(R.string.curtain_open)), 10000));
    }
}
