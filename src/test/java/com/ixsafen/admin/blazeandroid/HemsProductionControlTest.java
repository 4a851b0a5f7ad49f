package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.hems.HemsEnergyProductionControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/**
 * HEMS production control: a rule added for a meter with a solar channel, its timer 2 hours, is saved to the cloud with the meter's rules;
 * back before the save, also after the screen was left and came back, asks to save it.
 */
@RunWith(RobolectricTestRunner.class)
public class HemsProductionControlTest {

    @Test
    public void addedRuleSaved() throws Exception {
        Activity settings = EnergyRun.settings("pia@example.org");
        settings.findViewById(R.id.view6).performClick();
        Activity rules = AppRun.follow(settings, 1);
        assertEquals(HemsEnergyProductionControl.class, rules.getClass());

        rules.findViewById(R.id.imgEdit).performClick();
        AppRun.idle();
        // The new rule's timer is 2 hours, shown so in its picker.
        Spinner timer = rules.findViewById(R.id.timeUptoSp);
        assertEquals("2 hours", timer.getSelectedItem());
        // Away and back (the screen locked), back still asks to save the added rule.
        AppRun.leaveAndReturn(rules);
        rules.onBackPressed();
        assertFalse(rules.isFinishing());
        rules.findViewById(R.id.btnSave).performClick();

        assertTrue(AppRun.waitFor(() -> saved() != null, 10000));
        JsonArray saved = saved();
        assertEquals(1, saved.size());
        JsonObject rule = saved.get(0).getAsJsonObject();
        assertEquals("5", rule.get("production_percentage").getAsString());
        assertEquals("1", rule.get("is_active").getAsString());
        assertTrue(rule.get("rule_name").getAsString().startsWith("Rule "));
        assertEquals("2 hours", rule.get("timer_upto").getAsString());
    }

    private static JsonArray saved() {
        try {
            JsonObject status = ControlPaths.status(ControlRun.cloud(), AppRun.HUB_ID, "0009");
            return status != null && status.has("production_switch_information") ? status.getAsJsonArray("production_switch_information") : null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
