package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard counts the home's devices and rooms that the login brought down from the cloud, and tells since when security is in its mode,
 * also after arming and disarming away from home (the hub's report the security tab polls carries the new mode's time, and the open tab shows it).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void dashboardCountsTheHomesDevicesAndRooms() throws Exception {
        Activity dashboard = ControlRun.home("dee@example.org");
        assertTrue(AppRun.waitFor(() -> ControlRun.says(dashboard).contains("2 " + dashboard.getString(R.string.devices_active)), 15000));
        AppRun.report(dashboard);
        assertTrue(ControlRun.says(dashboard).contains("2 Rooms active"));
        // The security tile tells since when the hub is disarmed: the time the cloud gave with the mode, MM/dd/yyyy (HH:mm:ss).
        String disarmedAt = Pattern.quote(dashboard.getString(R.string.disarmed) + " " + dashboard.getString(R.string.at) + " ");
        assertTrue(AppRun.waitFor(() -> tile(dashboard).matches(disarmedAt + "\\d\\d/\\d\\d/\\d{4} \\(\\d\\d:\\d\\d:\\d\\d\\)"), 15000));

        // Away from home: arming goes through the cloud; after its countdown the tab's poll shows who set it and when.
        assertTrue(AppRun.waitFor(ControlRun::hubOnline, 15000));
        long armed = System.currentTimeMillis() / 1000 * 1000;
        TextView setBy = securityTab(dashboard);
        dashboard.findViewById(R.id.layoutArm).performClick();
        assertTrue(MyDevicesRun.await(() -> setBy.isShown() && setBy.getText().length() > 0, 40000));
        assertTrue(setBy.getText() + " is before the arming", shown(setBy.getText().toString()) >= armed);
        dashboard.findViewById(R.id.mainDashboardbtn).performClick();
        assertTrue(AppRun.waitFor(() -> tile(dashboard).startsWith(dashboard.getString(R.string.armed) + " "), 15000));
        assertTrue(tile(dashboard) + " is before the arming", shown(tile(dashboard)) >= armed);

        long disarmed = System.currentTimeMillis() / 1000 * 1000;
        TextView disarmSetBy = securityTab(dashboard);
        dashboard.findViewById(R.id.layoutDisarm).performClick();
        ControlRun.confirmPassword("secret-9");
        // The tab's poll after the disarm has come back once it has sent the mode's feed entry.
        assertTrue(MyDevicesRun.await(() -> ControlRun.cloudState("ACTY", "message").contains("DISARM"), 30000));
        // The open tab shows the disarm from its poll, with who set it and when.
        TextView status = dashboard.findViewById(R.id.txtStatus);
        assertTrue(status.getText() + "", MyDevicesRun.await(() -> status.getText().toString().equals(dashboard.getString(R.string.house_disarm)) && disarmSetBy.isShown(), 15000));
        assertTrue(disarmSetBy.getText() + " is before the disarming", shown(disarmSetBy.getText().toString()) >= disarmed);
        dashboard.findViewById(R.id.mainDashboardbtn).performClick();
        assertTrue(AppRun.waitFor(() -> tile(dashboard).startsWith(dashboard.getString(R.string.disarmed) + " "), 15000));
        assertTrue(tile(dashboard) + " is before the disarming", shown(tile(dashboard)) >= disarmed);
    }

    private static String tile(Activity dashboard) {
        TextView security = dashboard.findViewById(R.id.txtMySecurityStatus);
        return security == null ? "" : security.getText().toString();
    }

    /** Opens the security tab and waits for its first poll of the hub's report ("Set by ... on ... at ..."). */
    private static TextView securityTab(Activity main) {
        main.findViewById(R.id.mainsecuritybtn).performClick();
        AppRun.idle();
        TextView setBy = main.findViewById(R.id.txtSetBy);
        assertTrue(MyDevicesRun.await(() -> setBy.getText().length() > 0, 15000));
        return setBy;
    }

    /** The time a text shows, MM/dd/yyyy then HH:mm:ss. */
    private static long shown(String text) throws Exception {
        Matcher m = Pattern.compile("(\\d\\d/\\d\\d/\\d{4})\\D+(\\d\\d:\\d\\d:\\d\\d)").matcher(text);
        assertTrue(text, m.find());
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(m.group(1) + " " + m.group(2)).getTime();
    }
}
