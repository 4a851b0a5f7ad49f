package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** On the rules tab at home: a tap turns a rule off on the hub (ENR) and in the cloud; a long press with the password deletes it (DLR) everywhere. */
@RunWith(RobolectricTestRunner.class)
public class EnableAndDeleteRuleTest {

    @Test
    public void tapDisablesAndLongPressDeletesTheRule() throws Exception {
        Activity main = RulesRun.home("dora@example.org", true);
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).size() == 1, 15000));
        main.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        AdapterView<?> rules = main.findViewById(R.id.lvActions);
        assertTrue(AppRun.waitFor(() -> rules.getAdapter().getCount() == 1, 10000));
        View tile = rules.getAdapter().getView(0, null, rules);

        tile.performClick();
        assertTrue(AppRun.waitFor(() -> "false".equals(ControlRun.cloudState("0003", "action_status")), 15000));
        assertEquals("0", AppRun.hub().ruleEnabled("0003"));
        // The cloud's reply saves the rule's row again; it must come before the delete removes the row.
        assertTrue(AppRun.waitFor(() -> "false".equals(BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).get(0).getActionStatus()), 15000));

        tile.performLongClick();
        assertTrue(AppRun.waitFor(() -> SettingsRun.shown(R.id.delete_device_userpass) != null, 5000));
        Dialog password = SettingsRun.shown(R.id.delete_device_userpass);
        ((EditText) password.findViewById(R.id.delete_device_userpass)).setText("secret-9");
        password.findViewById(R.id.delete_device_del_btn).performClick();
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getAllRoutines(AppRun.HUB_ID).isEmpty(), 15000));
        assertNull(AppRun.hub().rule("0003"));
        assertEquals(2, ControlPaths.devices(ControlRun.cloud(), AppRun.HUB_ID).size());
    }
}
