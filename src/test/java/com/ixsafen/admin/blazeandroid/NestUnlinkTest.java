/*
 * Seeds a Nest thermostat whose cloud status carries a token issued by the Nest service, and waits
 * until the login stores that token on the phone. It opens the Nest removal screen, checks that it
 * lists the one Nest device, and taps remove. It then checks four results: the token is revoked at
 * Nest, it is cleared on the phone, and the device is gone from both the cloud and the local
 * database.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.nest.NestRemoveActivity;
import com.ixsafen.admin.blazeandroid.nest.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.nest.NestService;

/** Unlinking the Nest account from the hub settings: the token is revoked at Nest and every Nest device of the hub is deleted. */
@RunWith(RobolectricTestRunner.class)
public class NestUnlinkTest {

    @Test
    public void unlinkRevokesTokenAndDeletesNestDevices() throws Exception {
        NestService nest = NestService.serve(AppRun.cloud());
        String token = nest.issueToken();
        Activity dashboard = MyDevicesRun.homeWith("unlink@example.org", NestThermostatTest.NEST_THERMOSTAT, "Hall nest",
                MyDevicesRun.state("thermostatId", "T1", "access_Token", token, "expiration_date", "315360000"));
        // The removal screen is opened only after this wait, so a stored token exists for it to
        // revoke.
        assertTrue(AppRun.waitFor(() -> Settings.loadAuthToken(AppRun.application()) != null, 15000));
        // As the hub settings' "remove Nest" opens it.
        Activity screen = AppRun.start(new Intent(dashboard, NestRemoveActivity.class));
        ListView list = screen.findViewById(R.id.lvNestDevices);
        // Only the seeded thermostat is on the hub, so the list has exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppRun.texts(list.getAdapter().getView(0, null, list)).contains("Hall nest"));

        screen.findViewById(R.id.btRemoveNest).performClick();
        // The screen finishes once removal is done, so the checks below run after all of its
        // calls.
        assertTrue(AppRun.waitFor(screen::isFinishing, 15000));
        assertFalse(nest.tokenValid(token));
        assertNull(Settings.loadAuthToken(AppRun.application()));
        assertFalse(MyDevicesRun.cloudDevices().toString().contains("Hall nest"));
        // A null model means the local database no longer has device 0001.
        assertNull(MyDevicesRun.model("0001"));
    }
}
