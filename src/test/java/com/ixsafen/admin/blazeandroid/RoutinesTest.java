package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
    }
}
