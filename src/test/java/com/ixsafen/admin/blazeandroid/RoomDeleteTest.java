/*
 * Drives the rooms tab of a logged-in home. A long press on Kitchen must open no password dialog,
 * while a long press on Hall asks for the password. Once that is confirmed, the cloud's room list
 * loses Hall and keeps Kitchen, and the grid shrinks to one tile.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Only an empty room can be deleted, after the account password; the cloud then drops it. */
@RunWith(RobolectricTestRunner.class)
public class RoomDeleteTest {

    @Test
    public void emptyRoomIsDeletedRoomWithDevicesIsKept() throws Exception {
        Activity main = ControlRun.home("gil@example.org");
        main.findViewById(R.id.mainRoomsbtn).performClick();
        AppRun.idle();
        GridView rooms = main.findViewById(R.id.lvRooms);

        ControlRun.item(rooms, "Kitchen").performLongClick();
        AppRun.idle();
        // A null password dialog shows that the Kitchen long press went no further toward a
        // delete.
        assertNull(ControlRun.passwordDialog());

        ControlRun.item(rooms, "Hall").performLongClick();
        AppRun.idle();
        ControlRun.confirmPassword("secret-9");

        assertTrue(AppRun.waitFor(() -> !ControlRun.roomNames().contains("\"Hall\""), 10000));
        // The room names are the failure message, so a failed check shows what the cloud still
        // holds.
        assertTrue(ControlRun.roomNames(), ControlRun.roomNames().contains("\"Kitchen\""));
        assertTrue(AppRun.waitFor(() -> rooms.getAdapter().getCount() == 1, 15000));
        // Kitchen is looked up once more, in the grid that now holds one tile.
        ControlRun.item(rooms, "Kitchen");
    }
}
