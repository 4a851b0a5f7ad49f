package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.database.BOneDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hub that another account already registered is refused by the cloud at the end of setup: the
 * user is told so, nothing of the hub is stored on the phone, and OK opens the dashboard as logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTakenTest {

    @Test
    public void hubOfAnotherAccountIsRefusedAndNotStored() throws Exception {
        AppRun.cloud().registerUserWithHub("owner@example.org", "owner-pass", AppRun.HUB_ID, "Their hub");
        OnboardRun.giveHubHomeWifi("sam@example.org", "My hub");
        String message = AppRun.application().getString(R.string.hub_already_exists_with_other);
        assertTrue(SettingsRun.dialogSays(message, 60000));
        assertNull(BOneDBHelper.getInstance().getSSIDDetails(AppRun.HUB_ID)[0]);

        SettingsRun.shown(R.id.txtAlertMessage).findViewById(R.id.btnOk).performClick();
        Intent main = null;
        for (Intent next; (next = shadowOf(AppRun.application()).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) main = next;
        }
        assertEquals("loggedin", main.getStringExtra("from"));
    }
}
