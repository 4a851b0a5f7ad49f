package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the app cuts the hub's link into frames: a frame split over two reads is joined, two frames
 * in one read are both taken, and a report for a device the app doesn't hold is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class HubFramesTest {

    @Test
    public void splitAndJoinedFramesAreParsedAndUnknownDevicesDropped() throws Exception {
        MyDevicesRun.linkedHomeWith("eve@example.org", HubStatusPushTest.DOOR_SENSOR, "Back door", MyDevicesRun.state("status", "DOOR CLOSED"));
        assertTrue(AppRun.waitFor(() -> "DOOR CLOSED".equals(HubStatusPushTest.stored("DoorSensors", "0001", "status")), 15000));

        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST00");
        Thread.sleep(500);
        AppRun.hub().push("01011#");
        assertTrue(AppRun.waitFor(() -> "DOOR OPEN".equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));

        AppRun.hub().push("$20" + AppRun.HUB_ID + "ZST0009011#$20" + AppRun.HUB_ID + "ZST0001010#");
        assertTrue(AppRun.waitFor(() -> "DOOR CLOSED".equals(MyDevicesRun.cloudStatus("0001", "status")), 10000));
        assertTrue(AppRun.waitFor(() -> "DOOR CLOSED".equals(HubStatusPushTest.stored("DoorSensors", "0001", "status")), 5000));
        assertNull(MyDevicesRun.cloudStatus("0009", "status"));
        assertNull(HubStatusPushTest.stored("DoorSensors", "0009", "status"));
    }
}
