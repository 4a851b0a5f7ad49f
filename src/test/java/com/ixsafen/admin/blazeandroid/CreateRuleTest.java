package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        RulesRun.firstDeviceOutput(devices);

        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0003") != null, 15000));
        assertTrue(AppRun.waitFor(() -> !BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).isEmpty(), 15000));
        assertEquals("Wake up", BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getName());
        assertEquals("Wake up", ControlRun.cloudState("0003", "action_name"));
        assertTrue(AppRun.hub().rule("0003").startsWith("0102"));
        assertTrue(AppRun.hub().rule("0003").endsWith("0001"));
    }
}
