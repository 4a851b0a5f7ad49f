/*
 * Resets the hub's emergency numbers from the settings screen after the password prompt, then
 * checks the hub fake holds no contacts.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, the master resets the hub's emergency numbers after giving the account password. */
@RunWith(RobolectricTestRunner.class)
public class HubResetContactsTest {

    @Test
    public void hubForgetsItsEmergencyNumbers() throws Exception {
        Activity settings = SettingsRun.settingsAtHome("wipe@example.org", AppRun.HUB_ID, "Home");
        // Primes the hub's security settings over its raw message format before the reset, so the
        // final empty count is measured against a seeded state.
        AppRun.hub().settings().security("$40" + AppRun.HUB_ID, "SEC5550100;5550111;;;;;;;");

        settings.findViewById(R.id.tvResetContacts).performClick();
        SettingsRun.confirmPassword();

        // The success dialog marks the end of the exchange; the hub's contacts are read only after
        // it appears.
        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.contacts_reset_successful), 10000));
        assertEquals(0, AppRun.hub().settings().contacts().length);
    }
}
