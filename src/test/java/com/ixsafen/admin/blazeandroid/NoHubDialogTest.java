/*
 * Logs in a user who has no hub and opens the dashboard as the login does. It waits for the no-hub
 * dialog and checks that its OK button starts AddLocation for a result, with "where" set to
 * "settings".
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.activity.AddLocation;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** A user whose account has no hub is told so on the dashboard and can go on to add one. */
@RunWith(RobolectricTestRunner.class)
public class NoHubDialogTest {

    @Test
    public void dashboardWithoutHubOffersToAddOne() throws Exception {
        // No hub is registered for this user, which is what makes the dashboard show the no-hub
        // dialog.
        OnboardRun.loggedIn("noa@example.org", "noa-pass-1");
        // The "from" extra set to "login" starts the dashboard as it is started right after
        // sign-in.
        Activity dashboard = AppRun.start(new Intent(AppRun.application(), MainActivity.class).putExtra("from", "login"));
        String message = dashboard.getString(R.string.dont_have_hub_message);
        assertTrue(SettingsRun.dialogSays(message, 20000));

        SettingsRun.shown(R.id.txtAlertMessage).findViewById(R.id.btnOk).performClick();
        // AddLocation is started for a result, so it is read from the activity's for-result
        // record.
        Intent next = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(AddLocation.class.getName(), next.getComponent().getClassName());
        assertEquals("settings", next.getStringExtra("where"));
    }
}
