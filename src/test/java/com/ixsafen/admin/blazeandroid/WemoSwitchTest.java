package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.wemo.WemoDeviceServer;

/** At home a tap on a WeMo switch's screen switches the device on the LAN (UPnP SOAP); the new state is stored and posted. */
@RunWith(RobolectricTestRunner.class)
public class WemoSwitchTest {

    static final String WEMO_SWITCH = "d9a7323b-1a32-40af-8404-c4c5f5a57f5c";

    @Test
    public void tapSwitchesWemoOnAndReportsIt() throws Exception {
        String udn = "uuid:Socket-1_0-221517K0101769";
        WemoDeviceServer wemo = new WemoDeviceServer(udn, "WeMo Switch", "0").start();
        Activity dashboard = MyDevicesRun.linkedHomeWith("gil@example.org", WEMO_SWITCH, "Desk lamp",
                MyDevicesRun.state("udn_id", udn, "status", "SWITCH TURNED OFF"));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView state = screen.findViewById(R.id.txtSensorStatus);
        assertEquals(screen.getString(R.string.turned_off), state.getText().toString());

        // The screen searches the LAN and stores what the switch reports of itself.
        assertTrue(AppRun.waitFor(() -> "WeMo Switch".equals(HubStatusPushTest.stored("BelkinWemoSwitchOutlet", "0001", "device_name")), 20000));
        screen.findViewById(R.id.imgDeviceStatus).performClick();

        assertTrue(AppRun.waitFor(() -> "1".equals(wemo.state()), 20000));
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.turned_on).equals(state.getText().toString()), 10000));
        assertTrue(AppRun.waitFor(() -> "SWITCH TURNED ON".equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));
        assertEquals("SWITCH TURNED ON", HubStatusPushTest.stored("BelkinWemoSwitchOutlet", "0001", "status"));
    }
}
