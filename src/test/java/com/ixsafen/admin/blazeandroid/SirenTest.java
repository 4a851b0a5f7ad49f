package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Long-pressing the dashboard logo (panic) sounds, from away through the cloud, the sirens set to sound on alarm (those with a node id). */
@RunWith(RobolectricTestRunner.class)
public class SirenTest {

    @Test
    public void panicSoundsTheAlarmSirenOnly() throws Exception {
        Activity main = ControlRun.home("tim@example.org", () -> {
            String hall = ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(1).getAsJsonObject().get("room_id").getAsString();
            // Listed first and set to sound, but with no node id yet: skipped, the later sirens still sound.
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, hall, "0003", ControlRun.SIREN, "New siren",
                    ControlRun.state("alarm_when_arm", "ON", "zwave_node_id", "", "status", "SIREN OFF"));
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, hall, "0004", ControlRun.SIREN, "Hall siren",
                    ControlRun.state("alarm_when_arm", "ON", "zwave_node_id", "7", "status", "SIREN OFF"));
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, hall, "0006", ControlRun.SIREN, "Quiet siren",
                    ControlRun.state("alarm_when_arm", "OFF", "zwave_node_id", "8", "status", "SIREN OFF"));
        });
        assertTrue(AppRun.waitFor(() -> ControlRun.hubOnline() && BOneApplication.get().getDbHelper().getDeviceStatus("Sirens", "0004").has("alarm_when_arm")
                && BOneApplication.get().getDbHelper().getDeviceStatus("Sirens", "0003").has("alarm_when_arm"), 15000));

        assertTrue(main.findViewById(R.id.imgLogo).performLongClick());
        assertTrue(AppRun.waitFor(() -> "SIREN ON".equals(ControlRun.cloudState("0004", "status")), 10000));
        assertEquals("SIREN OFF", ControlRun.cloudState("0006", "status"));
    }
}
