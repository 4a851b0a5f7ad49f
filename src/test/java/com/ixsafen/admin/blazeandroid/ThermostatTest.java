package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.mydevices.ThermostatSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.weather.WeatherService;

/** With Celsius chosen in the thermostat settings, a Z-Wave thermostat away from home shows its set point and the outside temperature in °C, + raises the set point and Auto sets the mode through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class ThermostatTest {

    static final String ZWAVE_THERMOSTAT = "91ca8478-05eb-4a64-9f01-820968c0bd53";
    static final String ECOBEE = "8b6c0530-e1ff-4cc0-bf6b-1e16961138b8";

    @Test
    public void celsiusSetPointAndOutsideTemperature() throws Exception {
        WeatherService weather = WeatherService.start();
        try {
            // The screen shows 295.15 as 22.0°C (295.15 − 273.15) and posts it to the cloud as
            // 71.6 (22.0 × 9/5 + 32).
            weather.measure(0.0, 0.0, 295.15);
            Activity dashboard = MyDevicesRun.homeWith("therm@example.org", ZWAVE_THERMOSTAT, "Hall thermostat",
                    MyDevicesRun.state("set_mode", "HEAT", "set_temperature", "70", "current_temperature", "68",
                            "fan_mode", "AUTO", "zwave_node_id", "0C"));
            Intent unit = new Intent(dashboard, ThermostatSettingsActivity.class);
            // The Celsius choice is made under this other category id, yet the assertions below
            // require it to govern the Z-Wave thermostat's screen too.
            unit.putExtra("CategoryId", ECOBEE);
            AppRun.start(unit).findViewById(R.id.tvCel).performClick();

            Activity screen = MyDevicesRun.open(dashboard, "0001");
            TextView setPoint = screen.findViewById(R.id.tvMainTemp);
            TextView outside = screen.findViewById(R.id.txtOutTemp);
            // The stored set point 70 is shown as (70 − 32) × 5/9 = 21.11, rounded to 21.1°C.
            assertTrue(AppRun.waitFor(() -> "21.1°C".equals(setPoint.getText().toString()), 5000));
            assertTrue(AppRun.waitFor(() -> "22.0°C".equals(outside.getText().toString()), 15000));
            assertTrue(AppRun.waitFor(() -> "71.6".equals(MyDevicesRun.cloudStatus("0001", "outside_temperature")), 10000));

            screen.findViewById(R.id.ivRightArrow).performClick();
            // The cloud keeps Fahrenheit: + raises 70 to 71, which the screen then shows as (71 −
            // 32) × 5/9 = 21.67, or 21.7°C.
            assertTrue(AppRun.waitFor(() -> "71".equals(MyDevicesRun.cloudStatus("0001", "set_temperature")), 15000));
            assertTrue(MyDevicesRun.await(() -> "21.7°C".equals(setPoint.getText().toString()), 20000));

            screen.findViewById(R.id.btnAuto).performClick();
            assertTrue(AppRun.waitFor(() -> "AUTO".equals(MyDevicesRun.cloudStatus("0001", "set_mode")), 15000));
        } finally {
            // Runs even when an assertion fails, so the weather service does not outlive the test.
            weather.stop();
        }
    }
}
