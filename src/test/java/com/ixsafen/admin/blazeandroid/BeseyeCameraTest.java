/*
 * Seeds an account on the Beseye service, the hub's token status and one camera device, then opens
 * that camera's screen from the dashboard. Turning human detection on is checked as a trigger
 * registered on the service and a posted status of 1. Turning the camera off is checked as status
 * 0 on both the service and the cloud, after which the screen disables the detection switch.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.beseye.BeseyeCloud;
import standin.cloud.ControlPaths;

/** A Beseye camera's screen turns human detection on (a trigger on the service) and the camera off; both reach the service and are posted. */
@RunWith(RobolectricTestRunner.class)
public class BeseyeCameraTest {

    /**
     * Device type id of a Beseye camera, shared with the add and reset tests as the "model" and
     * "add_device_type" extra and the seeded type.
     */
    static final String BESEYE = "251b4980-02ca-44f4-8331-219896bf72cf";

    @Test
    public void humanDetectionOnThenCameraOff() throws Exception {
        BeseyeCloud beseye = BeseyeCloud.serve(AppRun.cloud());
        beseye.camera("lea@example.org", "vc-7", "Front cam", "1");
        String[] tokens = beseye.tokens("lea@example.org");
        AppRun.cloud().registerUserWithHub("lea@example.org", "secret-7", AppRun.HUB_ID, "Home");
        ControlPaths.seedStatus(MyDevicesRun.cloud(), "lea@example.org", "secret-7", AppRun.HUB_ID, "0000", MyDevicesRun.state("beseye_access_token", tokens[0],
                "beseye_refresh_token", tokens[1], "beseye_expire_in", String.valueOf(System.currentTimeMillis())));
        Activity dashboard = MyDevicesRun.homeWith("lea@example.org", BESEYE, "Front cam", MyDevicesRun.state("vcam_id", "vc-7", "status", "1",
                "motion_event_status", "0", "human_event_status", "0", "motion_event_trigger_id", "vc-7_motion_BLAZESTAGE",
                "human_event_trigger_id", "vc-7_human_BLAZESTAGE", "latest_thumbnail_timestamp", "0"));

        Activity screen = MyDevicesRun.open(dashboard, "0001");
        SwitchCompat camera = screen.findViewById(R.id.scCameraStatus);
        SwitchCompat human = screen.findViewById(R.id.scHumanStatus);
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));
        assertTrue(camera.isChecked());
        human.performClick();
        // The human trigger id is the one seeded in the device state, so the service must map
        // exactly that id to vc-7.
        assertTrue(AppRun.waitFor(() -> "vc-7".equals(beseye.trigger("human", "vc-7_human_BLAZESTAGE")), 15000));
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0001", "human_event_status")), 15000));
        // The first change is left to settle before the camera switch is tapped.
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));

        camera.performClick();
        assertTrue(AppRun.waitFor(() -> "0".equals(beseye.status("vc-7")), 15000));
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "status")), 15000));
        // The screen's next read of the posted state greys the detection switches out.
        assertTrue(MyDevicesRun.await(() -> !human.isEnabled(), 15000));
        // Turning the camera off leaves the posted human_event_status at 1 rather than clearing
        // it.
        assertEquals("1", MyDevicesRun.cloudStatus("0001", "human_event_status"));
    }
}
