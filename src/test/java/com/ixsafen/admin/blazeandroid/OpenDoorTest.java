/*
 * Adds one open door sensor ("0007", "Front door") to a room of the hub and waits until the app's
 * local database holds its status. It then starts the open-door list directly, expects exactly
 * that one row, and checks that Continue finishes the screen with a true "flag" result.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mysecurity.OpenDoorSensorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Before arming at home, the doors left open are listed; Continue arms anyway. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {

    @Test
    public void openDoorsAreListedAndContinueArms() throws Exception {
        // get(1) picks the second room the cloud lists for the hub, so the hub needs at least two
        // rooms. The device is added from the callback passed to home.
        ControlRun.home("uma@example.org", () -> ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID,
                ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(1).getAsJsonObject().get("room_id").getAsString(),
                "0007", ControlRun.DOOR, "Front door", ControlRun.state("status", "DOOR OPEN")));
        // The list screen is started only after a "DoorSensors" row for "0007" has a status. That
        // way the row is already in the app's database before the screen starts.
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getDeviceStatus("DoorSensors", "0007").has("status"), 15000));

        Activity doors = AppRun.start(new Intent(AppRun.application(), OpenDoorSensorsActivity.class));
        ListView list = doors.findViewById(R.id.lvOpenDoorSensors);
        assertEquals(1, list.getAdapter().getCount());
        ControlRun.item(list, "Front door");

        doors.findViewById(R.id.btnContinue).performClick();
        assertTrue(doors.isFinishing());
        // The extra defaults to false here, so true can only come from the screen setting "flag"
        // on its result.
        assertTrue(shadowOf(doors).getResultIntent().getBooleanExtra("flag", false));
    }
}
