/*
 * Walks the master's guest flow through Manage users: the AddNewUser form is filled and passed to
 * save, which goes through AddUserConfirmation. The guest is then reopened, edited in the same
 * form, and reopened again to check the result. Each started intent is peeked before follow
 * consumes it, so back can replay the child's result into its parent against that request. The
 * cloud keeps the guest link and a "0000" state whose key is the guest's address.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.navigationmenu.AddNewUser;
import com.ixsafen.admin.blazeandroid.navigationmenu.AddUserConfirmation;
import com.ixsafen.admin.blazeandroid.navigationmenu.GuestUserViewActivity;
import com.ixsafen.admin.blazeandroid.navigationmenu.ManageUsersList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** The master invites a guest from Manage users: the cloud links the guest to the hub and names it; an invited guest's permissions and devices are edited. */
@RunWith(RobolectricTestRunner.class)
public class GuestInviteTest {

    @Test
    public void invitedGuestIsLinkedNamedAndEdited() throws Exception {
        Activity main = ControlRun.home("hal@example.org");
        main.findViewById(R.id.menullManageUsers).performClick();
        Activity users = AppRun.follow(main, 1);
        assertEquals(ManageUsersList.class, users.getClass());
        users.findViewById(R.id.btnAddUser).performClick();
        // Peeked now because follow consumes the started intent, and save needs it to return the
        // form's result to Manage users.
        Intent toAdd = shadowOf(users).peekNextStartedActivity();
        Activity add = AppRun.follow(users, 1);
        assertEquals(AddNewUser.class, add.getClass());

        ((EditText) add.findViewById(R.id.txtFirstName)).setText("Ida");
        ((EditText) add.findViewById(R.id.txtLastName)).setText("Moss");
        ((EditText) add.findViewById(R.id.txtEmailID)).setText("ida@example.org");
        ((EditText) add.findViewById(R.id.txtConfirmEmail)).setText("ida@example.org");
        ((Switch) add.findViewById(R.id.swSecurity)).setChecked(true);
        // Only one device is allowed at invite, so the stored state below carries a single device
        // id.
        allow(add, "Back door");
        save(add, users, toAdd);

        assertEquals("[\"ida@example.org\"]", ControlPaths.guestEmails(ControlRun.cloud(), AppRun.HUB_ID).toString());
        // The key is the guest's email with its dot turned into an underscore; the value lists
        // first name, last name, role and the allowed device id.
        assertEquals("Ida,Moss,Guest,0002", ControlRun.cloudState("0000", "ida@example_org"));

        // Edited: security taken away, the lamp given as well.
        ((ViewGroup) users.findViewById(R.id.lvUserList)).getChildAt(0).performClick();
        Intent toGuest = shadowOf(users).peekNextStartedActivity();
        Activity guest = openGuest(users);
        // Before the edit, the security section and the assigned-devices header are both visible,
        // matching the switch and device chosen at invite.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llSecurityPer).getVisibility());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.tvassignedDeviceHead).getVisibility());
        guest.findViewById(R.id.imgEdit).performClick();
        Intent toEdit = shadowOf(guest).peekNextStartedActivity();
        Activity edit = AppRun.follow(guest, 1);
        assertEquals(AddNewUser.class, edit.getClass());
        ((Switch) edit.findViewById(R.id.swSecurity)).setChecked(false);
        allow(edit, "Lamp");
        save(edit, guest, toEdit);
        // Saving an edit finishes the guest screen as well, so its result is passed back to Manage
        // users using the intent peeked on the click.
        assertTrue(guest.isFinishing());
        back(users, toGuest, guest);

        // Turning security off in the edit is stored as "0" on the first guest link.
        assertEquals("0", ControlPaths.guestLinks(ControlRun.cloud(), AppRun.HUB_ID).get(0).getAsJsonObject().get("security").getAsString());
        // Compared as sets so field order does not matter; the first device id and the newly
        // allowed one must both be present.
        assertEquals(new HashSet<>(Arrays.asList("Ida", "Moss", "Guest", "0001", "0002")),
                new HashSet<>(Arrays.asList(ControlRun.cloudState("0000", "ida@example_org").split(","))));
        ((ViewGroup) users.findViewById(R.id.lvUserList)).getChildAt(0).performClick();
        Activity shown = openGuest(users);
        // The reopened view hides the security section and lists both allowed devices.
        assertEquals(View.GONE, shown.findViewById(R.id.llSecurityPer).getVisibility());
        List<String> listed = AppRun.texts(shown.findViewById(R.id.lvAssignedDevices));
        assertTrue(listed.toString(), listed.contains("Lamp") && listed.contains("Back door"));
    }

    /** Gives the guest the device of that name. */
    private static void allow(Activity add, String device) {
        // Scans the form's device rows and turns on the switch of each row whose name matches; an
        // unknown name changes nothing.
        ViewGroup devices = add.findViewById(R.id.lldevices);
        for (int i = 0; i < devices.getChildCount(); i++) {
            View row = devices.getChildAt(i);
            if (device.equals(((TextView) row.findViewById(R.id.txtDeviceName)).getText().toString())) {
                ((SwitchCompat) row.findViewById(R.id.switchEnable)).setChecked(true);
            }
        }
    }

    /** Saves the guest, closes the confirmation and hands the result back to the screen that opened the form. */
    private static void save(Activity add, Activity parent, Intent request) {
        add.findViewById(R.id.btnAddUser).performClick();
        // Waits up to 15 s for the form to start its next screen after the cloud replies.
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        // Peeked before follow so the confirmation's result can later be replayed into the form.
        Intent toConfirmation = shadowOf(add).peekNextStartedActivity();
        Activity confirmation = AppRun.follow(add, 1);
        assertEquals(AddUserConfirmation.class, confirmation.getClass());
        confirmation.findViewById(R.id.btnDone).performClick();
        // Results are returned in order: first from the confirmation to the form, then from the
        // form to the screen that opened it, with its original request.
        back(add, toConfirmation, confirmation);
        back(parent, request, add);
    }

    /** The guest's screen that a click on Manage users asked for. */
    private static Activity openGuest(Activity users) {
        Activity guest = AppRun.follow(users, 1);
        assertEquals(GuestUserViewActivity.class, guest.getClass());
        return guest;
    }

    private static void back(Activity parent, Intent request, Activity child) {
        // Hands the child's result code and data to the parent as the reply to that request, then
        // idles so the parent handles it.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRun.idle();
    }
}
