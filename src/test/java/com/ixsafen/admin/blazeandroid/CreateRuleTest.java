package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quick-action rule that turns a socket on: name and room, trigger, output, then hub (CNR), cloud and local store. */
@RunWith(RobolectricTestRunner.class)
public class CreateRuleTest {

    @Test
    public void quickActionRuleReachesHubCloudAndDatabase() throws Exception {
        Activity devices = RulesRun.newQuickActionRule("rita@example.org", "Wake up");
        ((Spinner) devices.findViewById(R.id.tvSelectCat)).setSelection(1);
        AppRun.idle();
        ((Spinner) devices.findViewById(R.id.tvSelectDevice)).setSelection(1);
        AppRun.idle();
        ((CheckBox) devices.findViewById(R.id.cbNotApp)).setChecked(true);
        devices.findViewById(R.id.btnNext).performClick();

        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003") != null, 15000));
        assertTrue(AppRun.waitFor(() -> !BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).isEmpty(), 15000));
        assertEquals("Wake up", BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getName());
        assertEquals("Wake up", ControlRun.cloudState("0003", "action_name"));
        assertTrue(AppRun.hub().rule("0003").startsWith("0102"));
        assertTrue(AppRun.hub().rule("0003").endsWith("0001"));
    }
}
