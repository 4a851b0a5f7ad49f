package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.myactions.ActionDevicesActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionDuringTimeActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionNameActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionViewActivity;
import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;

import standin.cloud.ControlPaths;

/**
 * The new rule builder: name and room, a quick-action trigger in a daily window, the socket turned
 * on, the thermostat's modes and temperatures and the TV's POWER key as outputs, saved from ActionViewActivity to the hub (CNR), the cloud and the local
 * store and the Actions tab. Nothing in the
 * app starts ActionNameActivity, so the test starts it and hands its result to ActionViewActivity.
 * A thermostat output kept in °F opens to edit in °C to the nearest degree.
 */
@RunWith(RobolectricTestRunner.class)
public class BuilderRuleTest {

    @Test
    public void builtRuleReachesHubCloudAndDatabase() throws Exception {
        Activity main = RulesRun.home("bea@example.org", false, true);
        BleLockTest.stored(RulesRun.THERMOSTAT, "0003", "\"zwave_node_id\":\"0C\"");
        BleLockTest.stored(RulesRun.TV, "0002", "0157 00AC");
        Activity name = AppRun.start(new Intent(main, ActionNameActivity.class));
        ((EditText) name.findViewById(R.id.etActionName)).setText("Heater on");
        ((Spinner) name.findViewById(R.id.spSelectRoom)).setSelection(1);
        name.findViewById(R.id.btnNext).performClick();
        Activity view = AppRun.start(new Intent(main, ActionViewActivity.class).putExtras(shadowOf(name).getResultIntent()));

        view.findViewById(R.id.rlActionTypeValue).performClick();
        pick(view, 2);
        // The daily window: 07:00 to 09:00, every day but Monday (all days start chosen).
        view.findViewById(R.id.rlActionDurationValue).performClick();
        Intent toWindow = shadowOf(view).peekNextStartedActivity();
        Activity window = AppRun.follow(view, 1);
        assertEquals(ActionDuringTimeActivity.class, window.getClass());
        ((CompoundButton) window.findViewById(R.id.scAnyTime)).setChecked(false);
        window.findViewById(R.id.tvMonday).performClick();
        AppRun.idle();
        setTime(window, R.id.tvStartTime, 7);
        setTime(window, R.id.tvEndTime, 9);
        AppRun.idle();
        window.findViewById(R.id.btnDone).performClick();
        back(view, toWindow, window);
        // Opened again, the window is still chosen (not any time), and Done hands it back unchanged.
        view.findViewById(R.id.rlActionDurationValue).performClick();
        toWindow = shadowOf(view).peekNextStartedActivity();
        window = AppRun.follow(view, 1);
        assertFalse(((CompoundButton) window.findViewById(R.id.scAnyTime)).isChecked());
        window.findViewById(R.id.btnDone).performClick();
        back(view, toWindow, window);
        view.findViewById(R.id.llAddMore).performClick();
        Intent toTypes = shadowOf(view).peekNextStartedActivity();
        Activity types = AppRun.follow(view, 1);
        Intent toDevices = click(types, R.id.lvAddDevices, 0);
        Activity devices = AppRun.follow(types, 1);
        Intent toDetails = click(devices, R.id.lvOutputDevices, 0);
        Activity details = AppRun.follow(devices, 1);
        ((CheckBox) details.findViewById(R.id.cbNotApp)).setChecked(true);
        details.findViewById(R.id.btnDone).performClick();
        back(devices, toDetails, details);
        back(types, toDevices, devices);
        back(view, toTypes, types);
        addThermostat(view);
        addTvPower(view);
        view.findViewById(R.id.btnSave).performClick();
        AppRun.follow(view, 1);

        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0004") != null, 15000));
        // Three outputs: the socket on; the thermostat (node 0C) in heat at 70 °F, fan auto, after
        // 01:00 cool at 76 °F, fan on; then an IR key by its number (POWER is 1), no delay, no extender.
        assertTrue(AppRun.hub().rule("0004").startsWith("0302"));
        assertTrue(AppRun.hub().rule("0004").contains("09" + "01" + "70" + "00" + "01" + "00" + "02" + "76" + "01" + "0003" + "0C"));
        assertTrue(AppRun.hub().rule("0004").endsWith("07" + "0" + "01" + "10" + "0000" + "0" + "00" + "000000000000"));
        assertTrue(AppRun.waitFor(() -> !BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).isEmpty(), 15000));
        assertEquals("Heater on", BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getName());
        main.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        AdapterView<?> rules = main.findViewById(R.id.lvActions);
        assertTrue(AppRun.waitFor(() -> rules.getAdapter().getCount() == 1, 10000));
        assertEquals("Heater on", ControlRun.cloudState("0004", "action_name"));
        assertEquals("true", ControlRun.cloudState("0004", "action_status"));
        JsonObject thermostat = ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0004").getAsJsonArray("actionOutputDevices").get(1).getAsJsonObject();
        assertEquals("09 01 70 00 01:00 02 76 01", thermostat.get("cmdType").getAsString() + " " + thermostat.get("beforeDelaySecurityStatus").getAsString()
                + " " + thermostat.get("beforeDelayKeyOption").getAsString() + " " + thermostat.get("beforDelayKeyNumber").getAsString()
                + " " + thermostat.get("delay").getAsString() + " " + thermostat.get("afterDelaySecurityStatus").getAsString()
                + " " + thermostat.get("afterDelayKeyOption").getAsString() + " " + thermostat.get("afterDelayKeyNumber").getAsString());
        JsonObject trigger = ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0004").getAsJsonObject("actionInputDevice");
        assertEquals("07:00-09:00 1,0,1,1,1,1,1", trigger.get("startTime").getAsString() + "-" + trigger.get("endTime").getAsString()
                + " " + trigger.get("daysValue").getAsString());
        assertEquals(AppRun.HUB_ID, trigger.has("hub_id") ? trigger.get("hub_id").getAsString() : null);

        // A thermostat output kept at 75 °F opens to edit in Celsius at 24 (23.9 to the nearest degree).
        ActionOutputDevice heat = new ActionOutputDevice();
        heat.setHubId(AppRun.HUB_ID);
        heat.setBoneId("0003");
        heat.setDevicecategory(RulesRun.THERMOSTAT);
        heat.setCmdType("09");
        heat.setBeforeDelaySecurityStatus("01");
        heat.setBeforeDelayKeyOption("75");
        heat.setBeforDelayKeyNumber("00");
        heat.setDelay("NA");
        Activity edit = AppRun.start(new Intent(main, ActionDevicesActivity.class).putExtra("actionname", "Thermostat")
                .putExtra("roomname", "Hall").putExtra("from", "edit").putExtra("device", heat).putExtra("position", 1));
        EditText setPoint = ReflectionHelpers.getField(edit, "etinittemp");
        assertTrue(MyDevicesRun.await(() -> !setPoint.getText().toString().isEmpty(), 5000));
        assertEquals("24", setPoint.getText().toString());
    }

    /** Picks an hour on the time picker the field opens. */
    private static void setTime(Activity screen, int field, int hour) {
        screen.findViewById(field).performClick();
        TimePickerDialog picker = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof TimePickerDialog) picker = (TimePickerDialog) shown;
        }
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    /**
     * Adds the thermostat as an output: heat (chosen after Auto, which hid the temperature field) at
     * 21 °C with the fan on auto, after an hour cool at
     * 24 °C with the fan on (the home's unit is Celsius; the rule carries them in °F, rounded up).
     */
    private static void addThermostat(Activity view) {
        view.findViewById(R.id.llAddMore).performClick();
        Intent toTypes = shadowOf(view).peekNextStartedActivity();
        Activity types = AppRun.follow(view, 1);
        Intent toDevices = click(types, R.id.lvAddDevices, 7);
        Activity devices = AppRun.follow(types, 1);
        Intent toDetails = click(devices, R.id.lvOutputDevices, 0);
        Activity details = AppRun.follow(devices, 1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rlThermostats).getVisibility());
        ((Spinner) details.findViewById(R.id.tvinitSelectMode)).setSelection(3);
        AppRun.idle();
        ((Spinner) details.findViewById(R.id.tvinitSelectMode)).setSelection(1);
        AppRun.idle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.etinittemp).getVisibility());
        ((EditText) details.findViewById(R.id.etinittemp)).setText("21");
        details.findViewById(R.id.tvinitFanAuto).performClick();
        AppRun.idle();
        setTime(details, R.id.tvThermoEditTime, 1);
        ((Spinner) details.findViewById(R.id.tvendSelectMode)).setSelection(2);
        AppRun.idle();
        ((EditText) details.findViewById(R.id.etendtemp)).setText("24");
        details.findViewById(R.id.btnDone).performClick();
        back(devices, toDetails, details);
        back(types, toDevices, devices);
        back(view, toTypes, types);
    }

    /** Adds the TV's POWER key, picked on its remote, as the rule's second output (an IR key). */
    private static void addTvPower(Activity view) {
        view.findViewById(R.id.llAddMore).performClick();
        Intent toTypes = shadowOf(view).peekNextStartedActivity();
        Activity types = AppRun.follow(view, 1);
        Intent toDevices = click(types, R.id.lvAddDevices, 2);
        Activity devices = AppRun.follow(types, 1);
        Intent toDetails = click(devices, R.id.lvOutputDevices, 0);
        Activity details = AppRun.follow(devices, 1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rlIRKey).getVisibility());
        details.findViewById(R.id.spInitKey).performClick();
        Intent toRemote = shadowOf(details).peekNextStartedActivity();
        Activity remote = AppRun.follow(details, 1);
        assertEquals(CustomTVRemoteActivity.class, remote.getClass());
        remote.findViewById(R.id.tv_power).performClick();
        AppRun.idle();
        back(details, toRemote, remote);
        assertEquals("POWER", ((TextView) details.findViewById(R.id.spInitKey)).getText().toString());
        ((CheckBox) details.findViewById(R.id.cbRemoteNotApp)).setChecked(true);
        details.findViewById(R.id.btnDone).performClick();
        back(devices, toDetails, details);
        back(types, toDevices, devices);
        back(view, toTypes, types);
    }

    /** Opens the list screen the click started, picks a row there and hands its result back. */
    private static void pick(Activity parent, int row) {
        Intent request = shadowOf(parent).peekNextStartedActivity();
        Activity list = AppRun.follow(parent, 1);
        click(list, R.id.lvAddDevices, row);
        back(parent, request, list);
    }

    /** Clicks a list row; returns the intent that the click started, if any. */
    private static Intent click(Activity screen, int list, int row) {
        ListView lv = screen.findViewById(list);
        lv.performItemClick(null, row, row);
        AppRun.idle();
        return shadowOf(screen).peekNextStartedActivity();
    }

    private static void back(Activity parent, Intent request, Activity child) {
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle();
    }
}
