package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.insteon.InsteonCloud;

/** An Insteon thermostat's screen shows the thermostat's own mode; heat mode and a warmer heat point are sent to it and posted. */
@RunWith(ApacheHttpRunner.class)
public class InsteonThermostatTest {

    static final String THERMOSTAT = "37050231-6c40-432f-af96-239f2abd9499";

    @Test
    public void heatModeAndWarmerSetPointReachThermostat() throws Exception {
        InsteonCloud insteon = InsteonRun.insteon();
        insteon.account("kim@example.org", "heat-pass");
        String hall = insteon.device("kim@example.org", "Hall", 27, 0);
        Activity dashboard = MyDevicesRun.homeWith("kim@example.org", THERMOSTAT, "Hall", MyDevicesRun.state("current_mode", "auto",
                "fan_mode", "fan_auto", "desiredHeat", "20", "desiredCool", "24", "humidity", "40", "current_temperature", "21.50", "account_device_id", hall));
        InsteonRun.signIn(THERMOSTAT, "kim@example.org", "heat-pass").finish();

        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView shown = screen.findViewById(R.id.tvMainTemp);
        // The dashboard set Celsius as the thermostats' unit (MainActivity).
        // Stored as auto; the thermostat itself reports off.
        assertTrue(MyDevicesRun.await(() -> screen.getString(R.string.off).equals(shown.getText().toString()), 15000));
        screen.findViewById(R.id.tvHeat).performClick();
        assertTrue(AppRun.waitFor(() -> "heat".equals(insteon.state(hall, "mode")), 15000));
        // A status read sent before the change may still come back: let the screen's 2 s poll read the new mode.
        MyDevicesRun.await(() -> false, 4000);
        assertTrue(MyDevicesRun.await(() -> "20°C".equals(shown.getText().toString()), 15000));
        screen.findViewById(R.id.ivRightArrow).performClick();

        assertTrue(AppRun.waitFor(() -> "21".equals(insteon.state(hall, "heat_point")), 15000));
        assertTrue(MyDevicesRun.await(() -> "21°C".equals(shown.getText().toString()), 10000));
        assertTrue(AppRun.waitFor(() -> "21".equals(MyDevicesRun.cloudStatus("0001", "desiredHeat")), 15000));
        assertEquals("heat", MyDevicesRun.cloudStatus("0001", "current_mode"));
    }
}
