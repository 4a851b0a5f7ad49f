/*
 * Drives a quick-action rule's output screen with its category and device spinners. It first
 * checks the labels a dual-load switch shows, then picks an IR television whose key code is
 * already stored. The key picker then asks for the TV remote as an activity for result. The test
 * runs that remote, hands its result back by hand and waits until the hub holds rule 0004 with the
 * picked key's code.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.remotes.CustomTVRemoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A rule's output is a TV key: the key picker shows "Select a key", the TV remote opens to pick one, and its choice comes back to the rule screen and on to the hub. The home's two-load switch (0003, so the rule is 0004), looked at first, shows switch 1's words beside both its switches. */
@RunWith(RobolectricTestRunner.class)
public class IrKeyForRuleTest {

    /**
     * Picks the first item whose trimmed text starts with the given prefix, then idles the main
     * looper so the selection listeners run before the next step. If no item matches, the test
     * fails rather than going on with the previous selection.
     */
    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).trim().startsWith(text)) {
                spinner.setSelection(i);
                AppRun.idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    @Test
    public void pickedTvKeyBecomesTheRuleOutput() throws Exception {
        Activity devices = RulesRun.newQuickActionRule("pia@example.org", "Movie", false, false, true);
        RulesRun.ruleIdCounted(devices);
        select(devices.findViewById(R.id.tvSelectCat), "Dual Load");
        select(devices.findViewById(R.id.tvSelectDevice), "Hall switch");
        // Both the initial and the end status views must read switch 1's own turn-on and turn-off
        // strings.
        assertEquals(devices.getString(R.string.switch_1_turn_on) + ", " + devices.getString(R.string.switch_1_turn_off),
                ((TextView) devices.findViewById(R.id.tvSwitch1initStatus)).getText() + ", " + ((TextView) devices.findViewById(R.id.tvSwitch1endStatus)).getText());
        // Stores the TV's code for device 0002 before IR is chosen. The rule sent to the hub at
        // the end is expected to carry this code.
        BleLockTest.stored(RulesRun.TV, "0002", "0157 00AC");
        select(devices.findViewById(R.id.tvSelectCat), "IR");
        select(devices.findViewById(R.id.tvSelectDevice), "Television");
        ((CheckBox) devices.findViewById(R.id.cbRemoteNotApp)).setChecked(true);
        assertEquals(devices.getString(R.string.select_key), ((TextView) devices.findViewById(R.id.spInitKey)).getText().toString());

        devices.findViewById(R.id.spInitKey).performClick();
        // Robolectric only records an activity started for result. The test starts the recorded
        // intent itself and later passes its result back with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(devices).getNextStartedActivityForResult();
        assertEquals(CustomTVRemoteActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity remote = AppRun.start(asked.intent);
        remote.findViewById(R.id.tv_power).performClick();
        AppRun.idle();
        // A key tap finishes the remote, which makes its result code and intent readable.
        assertTrue(remote.isFinishing());
        shadowOf(devices).receiveResult(asked.intent, shadowOf(remote).getResultCode(), shadowOf(remote).getResultIntent());
        AppRun.idle();
        assertEquals("POWER", ((TextView) devices.findViewById(R.id.spInitKey)).getText().toString());

        devices.findViewById(R.id.btnNext).performClick();
        // Saving reaches the hub asynchronously, so the test polls until the rule exists.
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0004") != null, 15000));
        assertTrue(AppRun.hub().rule("0004").contains("0000 006D 0022 0002 0157 00AC"));
    }
}
