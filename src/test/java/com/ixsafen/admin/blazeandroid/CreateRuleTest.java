package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.ControlPaths;

/**
 * A quick-action rule with a socket (Add Another) and the thermostat (Next) as outputs: name and
 * room, trigger, outputs, then hub (CNR), cloud and local store. The thermostat's Auto and then Heat
 * shows the temperature field again; Next with no delay asks for a time; its delay picker starts at
 * 00:00 after a delay set on another output; a delay of minutes alone is sent as 00:MM.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRuleTest {

    @Test
    public void quickActionRuleReachesHubCloudAndDatabase() throws Exception {
        Activity devices = RulesRun.newQuickActionRule("rita@example.org", "Wake up", true);
        RulesRun.firstDeviceOutput(devices, R.id.btnAddAnother);
        AppRun.idle();
        BleLockTest.stored(RulesRun.THERMOSTAT, "0003", "\"zwave_node_id\":\"0C\"");
        ((Spinner) devices.findViewById(R.id.tvSelectCat)).setSelection(3);
        AppRun.idle();
        ((Spinner) devices.findViewById(R.id.tvSelectDevice)).setSelection(1);
        AppRun.idle();
        devices.findViewById(R.id.tvRemoteEditTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.ivhhup).performClick();
        picker.findViewById(R.id.ivmmup).performClick();
        picker.findViewById(R.id.ok_btn).performClick();

        ((Spinner) devices.findViewById(R.id.tvSelectCat)).setSelection(8);
        AppRun.idle();
        ((Spinner) devices.findViewById(R.id.tvSelectDevice)).setSelection(1);
        AppRun.idle();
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

        // The thermostat is device 0003, so the rule is 0004: the socket off, then the thermostat
        // (node 0C) in heat at 70 °F, fan on, after 00:01 cool at 76 °F.
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0004") != null, 15000));
        assertTrue(AppRun.waitFor(() -> !BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).isEmpty(), 15000));
        assertEquals("Wake up", BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getName());
        assertEquals("Wake up", ControlRun.cloudState("0004", "action_name"));
        assertTrue(AppRun.hub().rule("0004").startsWith("0202"));
        assertTrue(AppRun.hub().rule("0004").endsWith("0001" + "09" + "01" + "70" + "01" + "00" + "01" + "02" + "76" + "01" + "0003" + "0C"));
        assertEquals("00:01", ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0004").getAsJsonArray("actionOutputDevices").get(1).getAsJsonObject().get("delay").getAsString());
    }
}
