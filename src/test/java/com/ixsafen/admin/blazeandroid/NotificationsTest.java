/*
 * Checks the notifications screen end to end. The test opens the home screen for an account and
 * puts a "DOOR OPEN" status for device "0002" into the cloud under the hub's "NOTI" device. It
 * then opens the list from the menu and expects one row built from the device's name, its room and
 * the hub.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.navigationmenu.NotificationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** The hub's notifications (device "NOTI") are listed with the device, its room and the hub. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void notificationNamesTheDeviceItsRoomAndHub() throws Exception {
        Activity main = ControlRun.home("kim@example.org");
        ControlPaths.seedStatus(ControlRun.cloud(), "kim@example.org", "secret-9", AppRun.HUB_ID, "NOTI",
                ControlRun.state("b_one_id", "0002", "status", "DOOR OPEN"));

        main.findViewById(R.id.menullNotifications).performClick();
        Activity notifications = AppRun.follow(main, 1);
        assertEquals(NotificationsActivity.class, notifications.getClass());
        ListView list = notifications.findViewById(R.id.lvNotifications);
        // The list fills after the cloud answers, so the row count is polled for up to 10000 ms. A
        // count of exactly 1 shows that the single status produced a single row.
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        ControlRun.item(list, "Back door \"DOOR OPEN\" in Kitchen of Home");
    }
}
