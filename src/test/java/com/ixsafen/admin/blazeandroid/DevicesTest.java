/*
 * Opens the devices tab of a signed-in home and waits for its category list. It taps the Lamp row,
 * follows the one activity that starts, and expects the Aeon in-wall switch screen with the device
 * name on it.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.mydevices.zwave.AeonInWallSwitchStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The devices tab lists the home's devices by category; tapping one opens its control screen. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {

    @Test
    public void deviceOpensItsControlScreen() throws Exception {
        Activity main = ControlRun.home("max@example.org");
        main.findViewById(R.id.mainDevicesbtn).performClick();
        AppRun.idle();
        ListView categories = main.findViewById(R.id.lvDevices);
        assertTrue(AppRun.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0, 10000));

        ControlRun.device(categories, "Lamp").performClick();
        // LoginTest.nextScreenAsked is polled until it holds before AppRun.follow, so the started
        // activity is there to be followed.
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 5000));
        Activity control = AppRun.follow(main, 1);
        AppRun.report(control);
        assertEquals(AeonInWallSwitchStatusActivity.class, control.getClass());
        assertTrue(ControlRun.says(control).contains("Lamp"));
    }
}
