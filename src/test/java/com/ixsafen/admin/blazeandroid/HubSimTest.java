package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At home, the settings screen asks the hub over its link whether its SIM card works. */
@RunWith(RobolectricTestRunner.class)
public class HubSimTest {

    @Test
    public void simCheckShowsWhatTheHubReports() throws Exception {
        Activity settings = SettingsRun.settingsAtHome("sim@example.org", AppRun.HUB_ID, "Home");
        AppRun.hub().settings().sim("2");

        settings.findViewById(R.id.txtCheck).performClick();

        assertTrue(SettingsRun.dialogSays(settings.getString(R.string.sim_does_not_work), 10000));
    }
}
