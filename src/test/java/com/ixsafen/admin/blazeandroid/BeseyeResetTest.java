/*
 * Seeds a Beseye camera whose motion and human triggers are registered on the service, an expired
 * access token in the hub's status, and a user registered with HUB, then logs in and follows the
 * app to the main screen. Opening the main settings with request code 54321 starts the reset. The
 * test then waits for both triggers to leave the service and for the device's posted and stored
 * statuses to turn to 0.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.settings.MainSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.beseye.BeseyeCloud;
import standin.cloud.ControlPaths;

/**
 * After a hub reset (its code confirmed) on a hub the user does not own, the Beseye camera's motion and human
 * triggers are removed from the service, with the expired access token refreshed first, and marked off.
 */
@RunWith(RobolectricTestRunner.class)
public class BeseyeResetTest {

    static final String HUB = "XX0000000007";

    @Test
    public void resetRemovesCameraTriggers() throws Exception {
        BeseyeCloud beseye = BeseyeCloud.serve(AppRun.cloud());
        beseye.camera("ola@example.org", "vc-5", "Hall cam", "1");
        beseye.watch("motion", "m-5", "vc-5");
        beseye.watch("human", "h-5", "vc-5");
        String[] tokens = beseye.tokens("ola@example.org");
        // tokens[0] is marked expired on the service yet seeded below unchanged, so removing the
        // triggers needs a refresh first.
        beseye.expire(tokens[0]);
        AppRun.cloud().registerUserWithHub("ola@example.org", "secret-7", HUB, "Cabin");
        String hall = ControlPaths.seedRoom(MyDevicesRun.cloud(), HUB, "Hall");
        ControlPaths.seedDevice(MyDevicesRun.cloud(), HUB, hall, "0001", BeseyeCameraTest.BESEYE, "Hall cam", MyDevicesRun.state("vcam_id", "vc-5",
                "status", "1", "motion_event_status", "1", "human_event_status", "1", "motion_event_trigger_id", "m-5", "human_event_trigger_id", "h-5"));
        ControlPaths.seedStatus(MyDevicesRun.cloud(), "ola@example.org", "secret-7", HUB, "0000", MyDevicesRun.state("beseye_access_token", tokens[0],
                "beseye_refresh_token", tokens[1], "beseye_expire_in", String.valueOf(System.currentTimeMillis())));
        Activity login = LoginTest.logIn("ola@example.org", "secret-7");
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 15000));
        assertEquals(MainActivity.class, AppRun.follow(login, 3).getClass());
        // Waiting for the access token to reach the ecobeepref preferences makes the reset start
        // only once the app holds the tokens.
        assertTrue(AppRun.waitFor(() -> tokens[0].equals(AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE)
                .getString("beseyeaccesstoken", "")), 15000));

        AppRun.start(new Intent(AppRun.application(), MainSettingsActivity.class).putExtra("requestCode", 54321));

        // Removal is checked on the service: trigger returns null once an id no longer maps to a
        // camera.
        assertTrue(AppRun.waitFor(() -> beseye.trigger("human", "h-5") == null, 20000));
        assertNull(beseye.trigger("motion", "m-5"));
        assertTrue(AppRun.waitFor(() -> "0".equals(status().get("human_event_status").getAsString()), 10000));
        // Each trigger's state is posted on its own call (BeseyeTokenReset.setStaus), so the motion one may land after the human one.
        assertTrue(AppRun.waitFor(() -> "0".equals(status().get("motion_event_status").getAsString()), 10000));
        // Only the human field of the hub-side row is checked.
        assertTrue(AppRun.waitFor(() -> "0".equals(HubStatusPushTest.stored("BeseyeCam", "0001", "human_event_status")), 10000));
    }

    /**
     * Reads device 0001's posted status under HUB afresh on each call, so a waitFor polling it
     * sees later posts.
     */
    private static JsonObject status() {
        return ControlPaths.status(MyDevicesRun.cloud(), HUB, "0001");
    }
}
