/*
 * Taps the vacation tile on the main screen's security tab and waits for the cloud to mark routine
 * 0008 as on.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From away, the vacation tile of the security tab switches the hub's vacation routine on through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class VacationTest {

    @Test
    public void vacationRoutineIsSwitchedOnThroughTheCloud() throws Exception {
        Activity main = ControlRun.home("wes@example.org", () -> ControlRun.seedRoutine("0008", "VACATION--FIXED"));
        // The tile is tapped only once the hub is online and the local database knows of a
        // vacation routine for this hub.
        assertTrue(AppRun.waitFor(() -> ControlRun.hubOnline()
                && com.ixsafen.admin.blazeandroid.activity.BOneApplication.get().getDbHelper().vacationIsThereOrNot(AppRun.HUB_ID), 15000));
        main.findViewById(R.id.mainsecuritybtn).performClick();
        AppRun.idle();

        main.findViewById(R.id.layoutVocation).performClick();
        assertTrue(AppRun.waitFor(() -> "1".equals(ControlRun.cloudState("0008", "routine_status")), 10000));
    }
}
