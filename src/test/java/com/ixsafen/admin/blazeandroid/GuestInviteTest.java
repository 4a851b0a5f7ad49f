package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.navigationmenu.AddNewUser;
import com.ixsafen.admin.blazeandroid.navigationmenu.AddUserConfirmation;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** The master invites a guest from Manage users: the cloud links the guest to the hub and names it. */
@RunWith(RobolectricTestRunner.class)
public class GuestInviteTest {

    @Test
    public void invitedGuestIsLinkedToTheHubAndNamed() throws Exception {
        Activity main = ControlRun.home("hal@example.org");
        main.findViewById(R.id.menullManageUsers).performClick();
        Activity users = AppRun.follow(main, 1);
        assertEquals(ManageUsersList.class, users.getClass());
        users.findViewById(R.id.btnAddUser).performClick();
        Activity add = AppRun.follow(users, 1);
        assertEquals(AddNewUser.class, add.getClass());

        ((EditText) add.findViewById(R.id.txtFirstName)).setText("Ida");
        ((EditText) add.findViewById(R.id.txtLastName)).setText("Moss");
        ((EditText) add.findViewById(R.id.txtEmailID)).setText("ida@example.org");
        ((EditText) add.findViewById(R.id.txtConfirmEmail)).setText("ida@example.org");
        add.findViewById(R.id.btnAddUser).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        assertEquals(AddUserConfirmation.class, AppRun.follow(add, 1).getClass());

        assertEquals("[\"ida@example.org\"]", ControlPaths.guestEmails(ControlRun.cloud(), AppRun.HUB_ID).toString());
        assertEquals("Ida,Moss,Guest", ControlRun.cloudState("0000", "ida@example_org"));
    }
}
