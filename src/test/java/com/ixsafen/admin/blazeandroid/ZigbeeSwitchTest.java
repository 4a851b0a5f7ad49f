/*
 * Seeds a home with a metering switch and loads three readings into the hub's ZigBee model before
 * the device screen opens. It then checks that the screen shows power and energy, that the status
 * tap turns the hub's switch off, and that the config tap sets up reporting on the hub.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home a ZigBee metering switch shows the power and energy the hub reads from it, switches off through the hub, and sets up its on/off reports there. */
@RunWith(RobolectricTestRunner.class)
public class ZigbeeSwitchTest {

    static final String METERING_SWITCH = "2b3f2f4f-0365-4066-9d20-403011d39a1d";

    @Test
    public void readingsSwitchAndReportsGoThroughHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("zsw@example.org", METERING_SWITCH, "Heater",
                MyDevicesRun.state("status", "SWITCH TURNED ON", "zigbee_node_id", "0003"));
        // The readings are placed on the hub before the screen opens, so its first read can find
        // them; 12.5 and 3.250 come back as text unchanged.
        AppRun.hub().zigbee().measure("0001", "00", "1");
        AppRun.hub().zigbee().measure("0001", "02", "12.5");
        AppRun.hub().zigbee().measure("0001", "03", "3.250");
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView power = screen.findViewById(R.id.txtPower);
        TextView energy = screen.findViewById(R.id.txtEnergy);
        assertTrue(MyDevicesRun.await(() -> "12.5".equals(power.getText().toString()) && "3.250".equals(energy.getText().toString()), 15000));

        screen.findViewById(R.id.imgDeviceStatus).performClick();
        assertTrue(AppRun.waitFor(() -> "0".equals(AppRun.hub().switchState("0001")), 10000));
        TextView state = screen.findViewById(R.id.txtSocketStatus);
        assertTrue(AppRun.waitFor(() -> screen.getString(R.string.turned_off).equals(state.getText().toString()), 10000));
        // Once the switch is off the screen shows power as 0.00, not the earlier 12.5 reading.
        assertEquals("0.00", power.getText().toString());

        screen.findViewById(R.id.txtConfig).performClick();
        assertTrue(AppRun.waitFor(() -> "0006".equals(AppRun.hub().zigbee().reporting("0001", "01")), 10000));
    }
}
