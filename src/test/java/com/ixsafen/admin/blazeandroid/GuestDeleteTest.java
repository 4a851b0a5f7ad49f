/*
 * Registers a master with a hub, seeds one guest, Joe Park, in the cloud, logs in and opens Manage
 * users. Tapping the guest, then Delete, then confirming with the master's password must close the
 * guest screen and leave the hub with no guest emails.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixsafen.admin.blazeandroid.navigationmenu.GuestUserViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** The hub's guests are listed by name; a guest is removed, after the account password, from the hub in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class GuestDeleteTest {

    @Test
    public void guestIsListedAndRemovedWithThePassword() throws Exception {
        // This password must match the one given to confirmPassword below, because deletion is
        // confirmed with it.
        AppRun.cloud().registerUserWithHub("ivy@example.org", "secret-9", AppRun.HUB_ID, "Home");
        ControlPaths.seedGuest(ControlRun.cloud(), "ivy@example.org", "secret-9", AppRun.HUB_ID, "joe@example.org", "Joe", "Park");
        Activity main = ControlRun.login("ivy@example.org");
        main.findViewById(R.id.menullManageUsers).performClick();
        Activity users = AppRun.follow(main, 1);
        ViewGroup list = users.findViewById(R.id.lvUserList);
        // The list fills from the cloud asynchronously, so the test waits for the guest's full
        // name before tapping row 0.
        assertTrue(AppRun.waitFor(() -> ControlRun.says(users).contains("Joe Park"), 10000));

        list.getChildAt(0).performClick();
        Activity guest = AppRun.follow(users, 1);
        assertEquals(GuestUserViewActivity.class, guest.getClass());
        guest.findViewById(R.id.btnDelete).performClick();
        AppRun.idle();
        // The delete button opens a password prompt, which is answered here.
        ControlRun.confirmPassword("secret-9");

        assertTrue(AppRun.waitFor(guest::isFinishing, 10000));
        // An empty JSON array means no guest email is still linked to the hub.
        assertEquals("[]", ControlPaths.guestEmails(ControlRun.cloud(), AppRun.HUB_ID).toString());
    }
}
