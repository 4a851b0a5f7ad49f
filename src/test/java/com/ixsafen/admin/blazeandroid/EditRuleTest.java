package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Editing a rule's trigger on its own screen: Save sends the new rule to the hub (EDR) and then to the cloud. */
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
