/*
 * Covers one thermostat screen from display through control to rules. Hub attributes are seeded in
 * hundredths of a degree, as the asserts pair 2050 with 20.5°C and 2100 with 21.0°C. Mode and fan
 * buttons are checked through their background drawables. The last part builds a quick-action rule
 * through three screens and reads the rule the hub stores.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home a ZigBee thermostat shows the mode and set point the hub reads from it, + writes a set point half a degree higher to it, and Cool (sent on to the cloud) then Fan On keep both shown; a rule's heat set point typed in °F reaches the hub in °C. */
@RunWith(RobolectricTestRunner.class)
public class ZigbeeThermostatTest {

    static final String ZIGBEE_THERMOSTAT = "e77961fa-0dbc-477f-835a-182bfa379520";

    @Test
    public void plusWritesHeatSetPointThroughHub() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("zth@example.org", ZIGBEE_THERMOSTAT, "Lounge thermostat",
                MyDevicesRun.state("set_mode", "OFF", "current_temperature", "1900", "zigbee_node_id", "0004"));
        // The unit preference is set to Celsius before the screen opens, so the texts end in °C.
        LoginTest.boneData().edit().putString("thermostattemp", "C").commit();
        AppRun.hub().zigbee().measure("0001", "0701", "4");
        AppRun.hub().zigbee().measure("0001", "07020", "2050");
        AppRun.hub().zigbee().measure("0001", "07022", "2100");
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView setPoint = screen.findViewById(R.id.tvMainTemp);
        TextView current = screen.findViewById(R.id.txtCurTemp);
        // The current temperature must show 20.5°C from the hub attribute, not the 1900 seeded in
        // the cloud state.
        assertTrue(MyDevicesRun.await(() -> "21.0°C".equals(setPoint.getText().toString()) && "20.5°C".equals(current.getText().toString()), 15000));

        screen.findViewById(R.id.btnPlus).performClick();

        // 2100 plus a 0.5 step is 2150 in hundredths.
        assertTrue(AppRun.waitFor(() -> "2150".equals(AppRun.hub().zigbee().attribute("0001", "07022")), 10000));
        assertTrue(AppRun.waitFor(() -> "21.5°C".equals(setPoint.getText().toString()), 10000));

        View cool = screen.findViewById(R.id.btnCool);
        View fanOn = screen.findViewById(R.id.btnFanOn);
        cool.performClick();
        assertTrue(MyDevicesRun.await(() -> shows(cool, R.drawable.icon_cool_selected), 10000));
        assertTrue(AppRun.waitFor(() -> "COOL".equals(MyDevicesRun.cloudStatus("0001", "set_mode")), 10000));
        fanOn.performClick();
        assertTrue(AppRun.waitFor(() -> "4".equals(AppRun.hub().zigbee().attribute("0001", "0703")), 10000));
        // Polling the opposite for 3000 and expecting false checks that neither Cool nor Fan On
        // loses its selected look after the Fan On tap.
        assertFalse(MyDevicesRun.await(() -> !shows(cool, R.drawable.icon_cool_selected) || !shows(fanOn, R.drawable.icon_fan_on_selected), 3000));

        // A quick-action rule that heats it to 68 °F (the home's unit now Fahrenheit) carries 20 °C, as the thermostat takes it.
        LoginTest.boneData().edit().putString("thermostattemp", "F").commit();
        dashboard.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        dashboard.findViewById(R.id.btnAddFab).performClick();
        // follow(dashboard, 1) takes the naming screen the add button asked for; each later follow
        // does the same from the screen before.
        Activity naming = AppRun.follow(dashboard, 1);
        ((EditText) naming.findViewById(R.id.etActionName)).setText("Warm up");
        ((Spinner) naming.findViewById(R.id.spSelectRoom)).setSelection(1);
        naming.findViewById(R.id.btnNext).performClick();
        Activity type = AppRun.follow(naming, 1);
        ((Spinner) type.findViewById(R.id.tvSelectAction)).setSelection(4);
        AppRun.idle();
        type.findViewById(R.id.btnNext).performClick();
        Activity devices = AppRun.follow(type, 1);
        RulesRun.ruleIdCounted(devices);
        RulesRun.firstDeviceOf(devices, 8);
        ((Spinner) devices.findViewById(R.id.tvinitSelectMode)).setSelection(1);
        AppRun.idle();
        ((EditText) devices.findViewById(R.id.etinittemp)).setText("68");
        ((CheckBox) devices.findViewById(R.id.cbThermoNotApp)).setChecked(true);
        devices.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0002") != null, 15000));
        // The message argument prints the whole stored rule when the fragment is missing.
        assertTrue(AppRun.hub().rule("0002"), AppRun.hub().rule("0002").contains("0A" + "04" + "20"));
    }

    /**
     * Compares the resource id Robolectric recorded when the view's background was created with
     * the expected one, so only a background made from that drawable resource counts as shown.
     */
    private static boolean shows(View view, int drawable) {
        return shadowOf(view.getBackground()).getCreatedFromResId() == drawable;
    }
}
