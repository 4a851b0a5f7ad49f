package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetails;
import com.ixsafen.admin.blazeandroid.navigationmenu.AccountDetailsEdit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Cloud;
import standin.cloud.SettingsPaths;

/** The account screen shows the master's profile; editing the name and phone saves it to the hub's contact in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void masterEditsNameAndPhone() throws Exception {
        Activity dashboard = LoginTest.dashboardOf("gus@example.org", "gus-pass", "BONE00000007", "Barn");
        dashboard.findViewById(R.id.menullMyAccount).performClick();
        Activity account = AppRun.follow(dashboard, 1);
        assertEquals(AccountDetails.class, account.getClass());
        AppRun.report(account);
        assertEquals("gus@example.org", text(account, R.id.txtEmailID));
        assertEquals("Test", text(account, R.id.txtFirstName));
        assertEquals("5550100", text(account, R.id.txtPhoneNumber));

        account.findViewById(R.id.imgEdit).performClick();
        Activity edit = AppRun.follow(account, 1);
        assertEquals(AccountDetailsEdit.class, edit.getClass());
        ((EditText) edit.findViewById(R.id.txtFirstName)).setText("Gus");
        ((EditText) edit.findViewById(R.id.txtPhoneNumber)).setText("5550177");
        AppRun.idle();
        edit.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(edit::isFinishing, 20000));
        assertEquals("Gus,User", LoginTest.boneData().getString("userName", ""));
        Cloud cloud = AppRun.cloud().cloud();
        assertEquals("[Gus,User/+1-5550177/gus@example.org]", SettingsPaths.contacts(cloud, "BONE00000007").toString());
        assertEquals("5550177:::::::", SettingsPaths.status(cloud, "BONE00000007", "0000", "emergency_contacts"));
        assertEquals("Gus,User,,", SettingsPaths.status(cloud, "BONE00000007", "0000", "gus@example_org"));
    }
}
