package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import standin.meterswitch.SwitchApi;

/** On an auditor's status screen the user turns switch 1 on: the meter's switch service ends with it on, the others left as they were,
 * and the screen, reading it back, shows it on and reports it to the cloud; back on the screen later, a second tap turns it off. */
@RunWith(ApacheHttpRunner.class)
public class WattwatchersSwitchTest {

    @Test
    public void tapTurnsSwitchOn() throws Exception {
        SwitchApi switches = SwitchApi.serve(AppRun.cloud());
        switches.account("YOUR_USERNAME", "YOUR_PASSWORD");
        switches.meter("YOUR_USERNAME", EnergyRun.SERIAL);
        Activity dashboard = MyDevicesRun.homeWith("pia@example.org", EnergyRun.AUDITOR, "Meter", EnergyRun.auditor());
        Activity status = MyDevicesRun.open(dashboard, "0001");

        TextView one = status.findViewById(R.id.switchOne);
        assertTrue(AppRun.waitFor(() -> one.getTag() != null && status.findViewById(R.id.switchThree).getTag() != null, 15000));
        assertEquals(status.getString(R.string.OFF_text), one.getText().toString());
        one.performClick();
        RemotesRun.inDialog(R.id.btnOk);

        assertTrue(AppRun.waitFor(() -> switches.state(EnergyRun.SERIAL, 1) == 1, 15000));
        assertEquals(0, switches.state(EnergyRun.SERIAL, 2));
        assertEquals(0, switches.state(EnergyRun.SERIAL, 3));
        // The screen reads the switches back 30 s after the change and reports the new state to the cloud.
        assertTrue(AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return status.getString(R.string.ON_text).equals(one.getText().toString());
        }, 15000));
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0001", "switch1_status")), 15000));

        // Back on the screen, which redraws the switches from the stored row, a second tap turns switch 1 off.
        AppRun.leaveAndReturn(status);
        one.performClick();
        RemotesRun.inDialog(R.id.btnOk);
        assertTrue(AppRun.waitFor(() -> switches.state(EnergyRun.SERIAL, 1) == 0, 15000));

        // A switch confirmed on a reopened screen before its switch states are read must not crash the screen.
        MyDevicesRun.open(dashboard, "0001").findViewById(R.id.switchOne).performClick();
        RemotesRun.inDialog(R.id.btnOk);
    }
}
