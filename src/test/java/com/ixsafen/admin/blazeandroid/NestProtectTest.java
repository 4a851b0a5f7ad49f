/*
 * Seeds a Nest Protect in the hub's kitchen, with its Nest id and an issued token in its cloud
 * status. It then opens its device screen and checks that the smoke and battery state Nest reports
 * shows there.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBSensors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.nest.NestService;

/** An added Nest Protect's screen shows the smoke/CO and battery state Nest reports for it. */
@RunWith(RobolectricTestRunner.class)
public class NestProtectTest {

    @Test
    public void protectShowsNestSmokeWarningAndLowBattery() throws Exception {
        NestService nest = NestService.serve(AppRun.cloud());
        nest.addStructure("S1", "Home", "home");
        // These Nest states are expected to show below as SMOKE WARNING and LOW BATTERY.
        nest.addSmokeAlarm("P1", "Hallway", "S1", "warning", "ok", "replace");
        Activity dashboard = MyDevicesRun.homeWith("protect@example.org", "31371104-46ee-4b0c-b2a6-fcbf9ff25672", "Hall protect",
                MyDevicesRun.state("smoke_id", "P1", "accessToken", nest.issueToken(), "expiration_date", "315360000"));
        // The screen is opened only once the login has stored the smoke/CO row for 0001.
        assertTrue(AppRun.waitFor(() -> new DBSensors().getNestSmokeCoInfo("0001") != null, 15000));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView status = screen.findViewById(R.id.tvSensorStatus);
        // The status text is set only after Nest replies, so it is awaited; the battery text is
        // read directly once that status is there.
        assertTrue(AppRun.waitFor(() -> "SMOKE WARNING".equals(status.getText().toString()), 15000));
        assertEquals("LOW BATTERY", ((TextView) screen.findViewById(R.id.tvBattery)).getText().toString());
    }
}
