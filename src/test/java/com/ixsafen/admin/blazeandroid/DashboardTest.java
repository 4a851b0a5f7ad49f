package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard counts the home's devices and rooms that the login brought down from the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardCountsTheHomesDevicesAndRooms() throws Exception {
        Activity dashboard = ControlRun.home("dee@example.org");
        assertTrue(AppRun.waitFor(() -> ControlRun.says(dashboard).contains("2 " + dashboard.getString(R.string.devices_active)), 15000));
        AppRun.report(dashboard);
        assertTrue(ControlRun.says(dashboard).contains("2 Rooms active"));
    }
}
