package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.ControlPaths;

/**
 * A quick-action rule with a socket, a dimmer and a white-ambience Hue lamp (Add Another) and the thermostat (Next) as outputs:
 * name and room, trigger, outputs, then hub (CNR), cloud and local store. The dimmer's panel opens
 * turning it on before the delay, so its level reaches hub and cloud. The thermostat's Auto and then Heat
 * shows the temperature field again; Next with no delay asks for a time; its delay picker starts at
 * 00:00 after a delay set on another output; a delay of minutes alone is sent as 00:MM. The lamp added
 * by Add Another is framed as a single light with an integer brightness and a colour temperature
 * ("ct") in place of "xy", as Next frames it; its bar at the far end is 254, shown as 100% on the
 * rule's own screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateRuleTest {

    @Test
    public void quickActionRuleReachesHubCloudAndDatabase() throws Exception {
        Activity devices = RulesRun.newQuickActionRule("rita@example.org", "Wake up", true, true);
        RulesRun.firstDeviceOutput(devices, R.id.btnAddAnother);
        AppRun.idle();
        BleLockTest.stored(RulesRun.THERMOSTAT, "0003", "\"zwave_node_id\":\"0C\"");
        BleLockTest.stored(RulesRun.DIMMER, "0004", "\"zwave_node_id\":\"0D\"");
        // The dimmer as its panel first shows (turn on at its level, then off), with a delay of 00:02.
        RulesRun.firstDeviceOf(devices, 5);
        devices.findViewById(R.id.tvDimmingEditTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ivmmup).performClick();
        picker.findViewById(R.id.ivmmup).performClick();
        picker.findViewById(R.id.ok_btn).performClick();
        AppRun.idle();
        devices.findViewById(R.id.btnAddAnother).performClick();
        AppRun.idle();
        // The ambience Hue lamp on in the white at the middle of its picker, its bar at the far end,
        // no delay, then Add Another.
        RulesRun.firstDeviceOf(devices, 2);
        devices.findViewById(R.id.ivinitSelectColor).performClick();
        Activity colours = AppRun.follow(devices, 1);
        View wheel = colours.findViewById(R.id.colorpalatte);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        colours.findViewById(R.id.btnDone).performClick();
        AppRun.idle();
        shadowOf(devices).receiveResult(colours.getIntent(), Activity.RESULT_OK, shadowOf(colours).getResultIntent());
        SeekBar bar = devices.findViewById(R.id.sbinitLightLevel);
        bar.setProgress(bar.getMax());
        ((CheckBox) devices.findViewById(R.id.cbLightNotApp)).setChecked(true);
        devices.findViewById(R.id.btnAddAnother).performClick();
        AppRun.idle();
        RulesRun.firstDeviceOf(devices, 3);
        devices.findViewById(R.id.tvRemoteEditTime).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ivhhup).performClick();
        picker.findViewById(R.id.ivmmup).performClick();
        picker.findViewById(R.id.ok_btn).performClick();

        RulesRun.firstDeviceOf(devices, 8);
        ((Spinner) devices.findViewById(R.id.tvinitSelectMode)).setSelection(3);
        AppRun.idle();
        ((Spinner) devices.findViewById(R.id.tvinitSelectMode)).setSelection(1);
        AppRun.idle();
        assertEquals(View.VISIBLE, devices.findViewById(R.id.etinittemp).getVisibility());
        ((EditText) devices.findViewById(R.id.etinittemp)).setText("21");
        devices.findViewById(R.id.btnNext).performClick();
        AppRun.idle();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(devices.getString(R.string.select_time)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // After Add Another, after a delay of 01:01 set on the TV remote it replaced, and after Cancel,
        // the thermostat's empty field starts where the picker shows: a tap on each up gives 01:01.
        devices.findViewById(R.id.tvThermoEditTime).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ivhhup).performClick();
        picker.findViewById(R.id.ivmmup).performClick();
        assertEquals("01", ((TextView) picker.findViewById(R.id.tvHours)).getText().toString());
        assertEquals("01", ((TextView) picker.findViewById(R.id.tvMinutes)).getText().toString());
        picker.findViewById(R.id.cancel_btn).performClick();
        AppRun.idle();
        devices.findViewById(R.id.tvThermoEditTime).performClick();
        picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ivmmup).performClick();
        picker.findViewById(R.id.ok_btn).performClick();
        assertEquals("00:01", ((TextView) devices.findViewById(R.id.tvThermoEditTime)).getText().toString());
        ((Spinner) devices.findViewById(R.id.tvendSelectMode)).setSelection(2);
        AppRun.idle();
        ((EditText) devices.findViewById(R.id.etendtemp)).setText("24");
        devices.findViewById(R.id.btnNext).performClick();

        // The lamp is device 0005, so the rule is 0006: the socket off, the dimmer turned on at 50
        // with 000 after 00:02 (node 0D), the lamp (a single light) on at its bar's end in the picked
        // white, then off (the stored xy), both bodies as a colour temperature; then the
        // thermostat (node 0C) in heat at 70 °F, fan on, after 00:01 cool at 76 °F.
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0006") != null, 15000));
        assertTrue(AppRun.waitFor(() -> !BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).isEmpty(), 15000));
        assertEquals("Wake up", BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getName());
        assertEquals("Wake up", ControlRun.cloudState("0006", "action_name"));
        String rule = AppRun.hub().rule("0006");
        assertTrue(rule.startsWith("0402"));
        assertTrue(rule, rule.endsWith("0001" + "05" + "050" + "00" + "02" + "000" + "0004" + "0D"
                + "02" + "10.0.0.40:/api/hue/lights/3/state:{\"on\":true,\"bri\":254,\"ct\":154}" + "0000" + "{\"on\":false,\"bri\":77,\"ct\":129}" + "0005"
                + "09" + "01" + "70" + "01" + "00" + "01" + "02" + "76" + "01" + "0003" + "0C"));
        JsonArray outputs = ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0006").getAsJsonArray("actionOutputDevices");
        JsonObject dimmer = outputs.get(1).getAsJsonObject();
        assertEquals("50 00:02 1 0", dimmer.get("dimmingLevel").getAsString() + " " + dimmer.get("delay").getAsString() + " "
                + dimmer.get("beforeDelaySecurityStatus").getAsString() + " " + dimmer.get("afterDelaySecurityStatus").getAsString());
        JsonObject lamp = outputs.get(2).getAsJsonObject().getAsJsonObject("actionsBeforeDelayLights");
        assertEquals("light 254", lamp.get("lightOrGroup").getAsString() + " " + lamp.get("brightness").getAsString());
        assertEquals("00:01", outputs.get(3).getAsJsonObject().get("delay").getAsString());
        SettingsRun.onWifi("Cafe");
        BooleanSupplier fetched = MyDevicesRun.statusFetchesDone();
        Activity ruleScreen = RulesRun.openRule(AppRun.follow(devices, 1));
        assertTrue(AppRun.texts(ruleScreen.getWindow().getDecorView()).contains(": ON at 100%"));
        // Once its status has loaded, the quick action's enable switch still sends the action (away from the hub's Wi-Fi, through the cloud).
        assertTrue(AppRun.waitFor(fetched, 15000));
        ((CompoundButton) ruleScreen.findViewById(R.id.swActionEnable)).setChecked(true);
        assertTrue(AppRun.waitFor(() -> "1".equals(ControlRun.cloudState("0006", "routine_status")), 15000));
    }
}
