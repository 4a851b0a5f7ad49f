package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.myactions.ActionOldViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.DevicePaths;

/** The rule's own screen, opened from its tile's settings: turning "notify me" on reaches the hub (RNM) and the cloud; away from the hub's Wi-Fi, turning it off reaches the cloud; the hub's later unasked RNM moves the switch and writes nothing to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class RuleNotifyTest {

    @Test
    public void notifyMeSwitchReachesHubAndCloud() throws Exception {
        Activity rule = RulesRun.openRule("nina@example.org");
        assertEquals(ActionOldViewActivity.class, rule.getClass());

        ((CompoundButton) rule.findViewById(R.id.swNotifications)).setChecked(true);
        assertTrue(AppRun.waitFor(() -> "1".equals(ControlRun.cloudState("0003", "notify_me")), 15000));
        assertEquals("1", AppRun.hub().ruleNotify("0003"));

        // Away from the hub's Wi-Fi the change goes through the cloud.
        SettingsRun.onWifi("Cafe");
        ((CompoundButton) rule.findViewById(R.id.swNotifications)).setChecked(false);
        assertTrue(AppRun.waitFor(() -> "0".equals(ControlRun.cloudState("0003", "notify_me")), 15000));

        // Another phone turns it on (once this screen has read the rule back): the hub's unasked RNM moves the switch, and this screen posts nothing of its own.
        assertTrue(AppRun.waitFor(() -> "false".equals(BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getNotify_me()), 15000));
        // The hub's RNM for another rule leaves this rule's row alone.
        AppRun.hub().push("$50" + AppRun.HUB_ID + "RNM00091#");
        assertFalse(AppRun.waitFor(() -> "true".equals(BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getNotify_me()), 3000));
        DevicePaths.seedStatus(ControlRun.cloud(), AppRun.HUB_ID, "0003", ControlRun.state("notify_me", "1"));
        AppRun.hub().push("$50" + AppRun.HUB_ID + "RNM00031#");
        assertTrue(AppRun.waitFor(() -> ((CompoundButton) rule.findViewById(R.id.swNotifications)).isChecked(), 15000));
        assertFalse(AppRun.waitFor(() -> "0".equals(ControlRun.cloudState("0003", "notify_me")), 3000));
    }
}
