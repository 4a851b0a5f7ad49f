package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.insteon.InsteonCloud;

/** An Insteon switch's screen reads the switch's level from the Insteon account; a tap switches it on there and posts the new state with the account's house. */
@RunWith(ApacheHttpRunner.class)
public class InsteonSwitchTest {

    @Test
    public void tapSwitchesInsteonSwitchOn() throws Exception {
        InsteonCloud insteon = InsteonRun.insteon();
        String house = insteon.account("jon@example.org", "lamp-pass");
        String porch = insteon.device("jon@example.org", "Porch", 33, 0);
        String insteonId = insteon.state(porch, "InsteonID");
        Activity dashboard = MyDevicesRun.homeWith("jon@example.org", InsteonRun.SWITCH, "Porch",
                MyDevicesRun.state("status", "", "dimming_level", "100", "account_device_id", porch, "insteon_device_id", insteonId));
        InsteonRun.signIn(InsteonRun.SWITCH, "jon@example.org", "lamp-pass").finish();

        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView state = screen.findViewById(R.id.txtSensorStatus);
        // The stored level says on; the switch itself reports off.
        assertTrue(MyDevicesRun.await(() -> screen.getString(R.string.turned_off).equals(state.getText().toString()), 15000));
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "dimming_level")), 15000));
        screen.findViewById(R.id.imgDeviceStatus).performClick();

        assertTrue(AppRun.waitFor(() -> "100".equals(insteon.state(porch, "level")), 15000));
        assertEquals(screen.getString(R.string.turned_on), state.getText().toString());
        assertTrue(AppRun.waitFor(() -> "100".equals(MyDevicesRun.cloudStatus("0001", "dimming_level")), 15000));
        // The posted state names the signed-in account's house, the id the energy screen looks the account up by.
        assertEquals(house, MyDevicesRun.cloudStatus("0001", "insteon_hub_id"));
        // It keeps the switch's own Insteon id, not the account's device id.
        assertEquals(insteonId, MyDevicesRun.cloudStatus("0001", "insteon_device_id"));

        // Back on the dashboard, the energy menu's device list switches it off from its row.
        AppRun.back(screen);
        dashboard.findViewById(R.id.menullEnergyMgmt).performClick();
        Activity list = AppRun.follow(dashboard, 1);
        CompoundButton row = DeviceStatusListTest.shownRow(list.findViewById(R.id.lvSwitchAndDimmer), "Porch").findViewById(R.id.switchDeviceStatus);
        row.performClick();
        assertTrue(AppRun.waitFor(() -> "0".equals(insteon.state(porch, "level")), 15000));
    }
}
