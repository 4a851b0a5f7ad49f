/*
 * Walks the rooms tab of a logged-in home. It refreshes the tab as a guest and then as master,
 * adds room Garage through the add screen, and checks that the cloud lists it. It then deletes
 * Hall with the password and switches to the dashboard at once. Last, it waits for both the cloud
 * and the phone's room table to drop Hall.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.dashboard.RoomsFragment;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.myrooms.AddNewRoomActivity;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/**
 * A new room made from the rooms tab is added in the cloud and opens as an empty room; an empty room deleted there,
 * the user going to another tab before the reply, goes from the cloud and the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    @Test
    public void newRoomIsAddedInTheCloudAndOpens() throws Exception {
        Activity main = ControlRun.home("fay@example.org");
        main.findViewById(R.id.mainRoomsbtn).performClick();
        AppRun.idle();
        SuperFragment rooms = (SuperFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(RoomsFragment.TAG);
        // The devices are reloaded for the stored user id and the fragment is refreshed under the
        // guest flag, then refreshed again as master; the add button's visibility is checked only
        // after the master refresh.
        Hub.setMaster("guest");
        BOneApplication.get().getDbHelper().updateDevices(LoginTest.boneData().getString("UserID", ""), "");
        rooms.refresh();
        Hub.setMaster("master");
        rooms.refresh();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddFab).getVisibility());
        main.findViewById(R.id.btnAddFab).performClick();
        Activity add = AppRun.follow(main, 1);
        assertEquals(AddNewRoomActivity.class, add.getClass());

        ((EditText) add.findViewById(R.id.txtRoomName)).setText("Garage");
        add.findViewById(R.id.btnDone).performClick();
        // Done does not lead straight to the room screen: the test first waits until the next
        // screen has been asked for, then follows it.
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity room = AppRun.follow(add, 1);
        AppRun.report(room);

        assertEquals(RoomDevicesActivity.class, room.getClass());
        // The cloud's rooms are matched by the quoted name inside their JSON text.
        assertTrue(ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).toString().contains("\"Garage\""));

        ControlRun.item(main.findViewById(R.id.lvRooms), "Hall").performLongClick();
        ControlRun.confirmPassword("secret-9");
        // Leaving for the dashboard right after confirming is the case under test, because the
        // delete must still finish with the rooms tab no longer shown.
        main.findViewById(R.id.mainDashboardbtn).performClick();
        assertTrue(AppRun.waitFor(() -> !ControlRun.roomNames().contains("\"Hall\""), 10000));
        // The phone's room table is checked only after the cloud has dropped Hall, so a shorter
        // limit is given.
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getRoomByRoomName(AppRun.HUB_ID, "Hall") == null, 5000));
    }
}
