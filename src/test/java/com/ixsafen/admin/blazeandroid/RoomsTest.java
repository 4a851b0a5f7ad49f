package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.myrooms.AddNewRoomActivity;
import com.ixsafen.admin.blazeandroid.myrooms.RoomDevicesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** A new room made from the rooms tab is added in the cloud and opens as an empty room. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    @Test
    public void newRoomIsAddedInTheCloudAndOpens() throws Exception {
        Activity main = ControlRun.home("fay@example.org");
        main.findViewById(R.id.mainRoomsbtn).performClick();
        AppRun.idle();
        main.findViewById(R.id.btnAddFab).performClick();
        Activity add = AppRun.follow(main, 1);
        assertEquals(AddNewRoomActivity.class, add.getClass());

        ((EditText) add.findViewById(R.id.txtRoomName)).setText("Garage");
        add.findViewById(R.id.btnDone).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity room = AppRun.follow(add, 1);
        AppRun.report(room);

        assertEquals(RoomDevicesActivity.class, room.getClass());
        assertTrue(ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).toString().contains("\"Garage\""));
    }
}
