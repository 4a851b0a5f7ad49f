package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Editing a rule's trigger on its own screen: Save sends the new rule to the hub (EDR) and then to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class EditRuleTest {

    @Test
    public void newTriggerIsSavedOnHubAndCloud() throws Exception {
        Activity main = RulesRun.home("eli@example.org", true);
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).size() == 1, 15000));
        main.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        AdapterView<?> rules = main.findViewById(R.id.lvActions);
        assertTrue(AppRun.waitFor(() -> rules.getAdapter().getCount() == 1, 10000));
        View tile = rules.getAdapter().getView(0, null, rules);
        tile.findViewById(R.id.ivSettings).performClick();
        Activity rule = AppRun.follow(main, 1);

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
