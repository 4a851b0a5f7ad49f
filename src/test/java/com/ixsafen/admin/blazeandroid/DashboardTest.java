package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard counts the home's devices and rooms that the login brought down from the cloud, and tells since when security is in its mode. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardCountsTheHomesDevicesAndRooms() throws Exception {
        Activity dashboard = ControlRun.home("dee@example.org");
        assertTrue(AppRun.waitFor(() -> ControlRun.says(dashboard).contains("2 " + dashboard.getString(R.string.devices_active)), 15000));
        AppRun.report(dashboard);
        assertTrue(ControlRun.says(dashboard).contains("2 Rooms active"));
        // The security tile tells since when the hub is disarmed: the time the cloud gave with the mode, MM/dd/yyyy (HH:mm:ss).
        TextView security = dashboard.findViewById(R.id.txtMySecurityStatus);
        String disarmedAt = Pattern.quote(dashboard.getString(R.string.disarmed) + " " + dashboard.getString(R.string.at) + " ");
        assertTrue(AppRun.waitFor(() -> security.getText().toString()
                .matches(disarmedAt + "\\d\\d/\\d\\d/\\d{4} \\(\\d\\d:\\d\\d:\\d\\d\\)"), 15000));
    }
}
