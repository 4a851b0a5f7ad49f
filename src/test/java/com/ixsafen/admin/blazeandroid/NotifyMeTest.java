/*
 * Goes from the dashboard to a door sensor's screen and on to its settings, turns notify-me on and
 * confirms it. It then checks the cloud's record for device "0001".
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Away from home, turning on a sensor's notify-me in its settings and confirming sends the setting through the cloud (event/sendEvent). */
@RunWith(RobolectricTestRunner.class)
public class NotifyMeTest {

    @Test
    public void confirmedNotifyMeReachesCloud() throws Exception {
        Activity dashboard = MyDevicesRun.homeWith("nina@example.org", DoorSensorTest.DOOR_SENSOR, "Back door",
                MyDevicesRun.state("status", "DOOR CLOSED", "notify_me", "0", "zwave_node_id", "07"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        screen.findViewById(R.id.imgSettings).performClick();
        Activity settings = AppRun.follow(screen, 1);

        ((CompoundButton) settings.findViewById(R.id.switchNotifyMe)).setChecked(true);
        Dialog confirm = SettingsRun.shown(R.id.btnOk);
        confirm.findViewById(R.id.btnOk).performClick();

        // The seeded state starts with notify_me at "0", so reading "1" from the cloud shows that
        // the confirm click sent the change. The change arrives asynchronously, hence the polling
        // for up to 10000 ms.
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0001", "notify_me")), 10000));
    }
}
