package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionInputDetailsActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Editing a rule's trigger on its own screen: Save sends the new rule to the hub (EDR) and then to the cloud. A temperature trigger kept in °F opens in °C to the nearest degree. */
@RunWith(RobolectricTestRunner.class)
public class EditRuleTest {

    @Test
    public void newTriggerIsSavedOnHubAndCloud() throws Exception {
        Activity rule = RulesRun.openRule("eli@example.org");

        rule.findViewById(R.id.ivEditInputDevice).performClick();
        Intent asked = shadowOf(AppRun.application()).peekNextStartedActivity();
        Activity type = AppRun.follow(rule, 1);
        ((Spinner) type.findViewById(R.id.tvSelectAction)).setSelection(4);
        AppRun.idle();
        type.findViewById(R.id.btnNext).performClick();
        shadowOf(rule).receiveResult(asked, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        AppRun.idle();
        rule.findViewById(R.id.btnSave).performClick();

        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003").startsWith("0102"), 15000));
        assertTrue(AppRun.waitFor(() -> "02".equals(cloudTrigger()), 15000));

        // A socket trigger picked on edit goes to the hub with the socket code "03".
        AppRun.idle();
        rule.findViewById(R.id.ivEditInputDevice).performClick();
        asked = shadowOf(AppRun.application()).peekNextStartedActivity();
        type = AppRun.follow(rule, 1);
        ((Spinner) type.findViewById(R.id.tvSelectAction)).setSelection(9);
        AppRun.idle();
        ((Spinner) type.findViewById(R.id.tvSelectDevice)).setSelection(1);
        AppRun.idle();
        type.findViewById(R.id.btnNext).performClick();
        shadowOf(rule).receiveResult(asked, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        AppRun.idle();
        rule.findViewById(R.id.btnSave).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003").startsWith("01031"), 15000));

        // A multi sensor trigger above 64 °F, opened to edit in Celsius, shows 18 (17.8 to the nearest degree).
        LoginTest.boneData().edit().putString("thermostattemp", "C").commit();
        ActionInputDevice warm = new ActionInputDevice();
        warm.setHubId(AppRun.HUB_ID);
        warm.setCmdType("08");
        warm.setBoneId("0001");
        warm.setDeviceName("Heater");
        warm.setDeviceStatus("0");
        warm.setSensorType("00");
        warm.setCondOperator("1");
        warm.setThreshold("00064");
        Activity details = AppRun.start(new Intent(rule, ActionInputDetailsActivity.class).putExtra("inputtype", "08")
                .putExtra("type", "edit").putExtra("inputDevice", warm));
        assertEquals("18", ((EditText) details.findViewById(R.id.etValue)).getText().toString());
        // So does the rule screen's trigger editor, which fills the form a second after it opens.
        Activity editor = AppRun.start(new Intent(rule, ActionTypeActivity.class).putExtra("actionname", "Heater")
                .putExtra("roomname", "Hall").putExtra("from", "edit").putExtra("device", warm));
        assertTrue(MyDevicesRun.await(() -> !((EditText) editor.findViewById(R.id.etValue)).getText().toString().isEmpty(), 5000));
        assertEquals("18", ((EditText) editor.findViewById(R.id.etValue)).getText().toString());

        // OK on "updated" closes the screen. On the screen opened again, a save frames the stored trigger; a trigger edited after it is the one the next save sends.
        assertTrue(AppRun.waitFor(() -> "03".equals(BOneApplication.get().getDbHelper().getInputDevice(AppRun.HUB_ID, "0003").getCmdType()), 15000));
        AppRun.idle();
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertTrue(rule.isFinishing());
        Activity again = AppRun.start(rule.getIntent());
        AppRun.hub().addRule("0003", "");
        again.findViewById(R.id.btnSave).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003").startsWith("01031"), 15000));
        assertTrue(SettingsRun.dialogSays(again.getString(R.string.action_updated), 15000));
        again.findViewById(R.id.ivEditInputDevice).performClick();
        asked = shadowOf(AppRun.application()).peekNextStartedActivity();
        type = AppRun.follow(again, 1);
        ((Spinner) type.findViewById(R.id.tvSelectAction)).setSelection(4);
        AppRun.idle();
        type.findViewById(R.id.btnNext).performClick();
        shadowOf(again).receiveResult(asked, shadowOf(type).getResultCode(), shadowOf(type).getResultIntent());
        AppRun.idle();
        again.findViewById(R.id.btnSave).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003").startsWith("0102"), 15000));
        assertTrue(AppRun.waitFor(() -> "02".equals(BOneApplication.get().getDbHelper().getInputDevice(AppRun.HUB_ID, "0003").getCmdType()), 15000));
        AppRun.idle();

        // A row's delete cancelled, then the alert of a save away from the hub's Wi-Fi acknowledged: the row and the rule stay.
        ViewGroup rows = again.findViewById(R.id.lvActivities);
        rows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        SettingsRun.shown(R.id.btnCancel).findViewById(R.id.btnCancel).performClick();
        SettingsRun.onWifi("Cafe");
        again.findViewById(R.id.btnSave).performClick();
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertEquals(1, rows.getChildCount());
        assertFalse(AppRun.waitFor(() -> AppRun.hub().rule("0003") == null, 3000));

        // The rule's own screen, opened on the 64 °F trigger kept for the rule, reads "> 18°C" in Celsius too.
        warm.setRoutinId("0003");
        BOneApplication.get().getDbHelper().insertActionInputDeviceInfo(warm);
        Activity shown = AppRun.start(again.getIntent());
        assertEquals(":  >  18" + shown.getString(R.string.degree_sign) + "C", ((TextView) shown.findViewById(R.id.tvInputTypeTitle1Value2)).getText().toString());
    }

    private static String cloudTrigger() {
        try {
            JsonObject status = ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0003");
            return status.getAsJsonObject("actionInputDevice").get("cmdType").getAsString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
