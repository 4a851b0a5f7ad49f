package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.GridView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** The routines tab lists the hub's routines; from away, tapping a disabled one asks the hub, through the cloud, to enable it. */
@RunWith(RobolectricTestRunner.class)
public class RoutinesTest {

    @Test
    public void disabledRoutineIsEnabledThroughTheCloud() throws Exception {
        Activity main = ControlRun.home("pam@example.org", () -> ControlRun.seedRoutine("0005", "Night"));
        assertTrue(AppRun.waitFor(ControlRun::hubOnline, 15000));
        // The login's hub check refreshes the tab's fragment when it ends (closing its progress dialog).
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 15000));
        main.findViewById(R.id.mainAssignbtn).performClick();
        AppRun.idle();
        GridView routines = main.findViewById(R.id.lvActions);
        assertTrue(AppRun.waitFor(() -> routines.getAdapter() != null && routines.getAdapter().getCount() == 1, 15000));

        ControlRun.item(routines, "Night").performClick();
        assertTrue(AppRun.waitFor(() -> "1".equals(ControlRun.cloudState("0005", "routine_status")), 10000));

        // In its room the routine has a tile; once the phone no longer has the routine (a sync drops one removed elsewhere), its tile is drawn unbound, and a tap or long press on it must not crash.
        BooleanSupplier fetched = MyDevicesRun.statusFetchesDone();
        main.findViewById(R.id.mainRoomsbtn).performClick();
        AppRun.idle();
        ControlRun.item(main.findViewById(R.id.lvRooms), "Kitchen").performClick();
        Activity room = AppRun.follow(main, 1);
        assertTrue(AppRun.waitFor(fetched, 15000));
        GridView tiles = room.findViewById(R.id.lvDevices);
        assertTrue(AppRun.texts(tiles.getAdapter().getView(0, null, tiles)).contains("Night"));
        BOneApplication.get().getDbHelper().deleteActions("0005", AppRun.HUB_ID);
        View tile = tiles.getAdapter().getView(0, null, tiles);
        tile.performClick();
        tile.performLongClick();
    }
}
