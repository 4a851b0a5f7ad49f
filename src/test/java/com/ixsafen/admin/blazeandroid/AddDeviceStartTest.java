/*
 * Robolectric test that opens the dashboard's devices tab and refreshes its fragment as a guest
 * and then as master. It then checks that the add button is visible and opens the category
 * catalogue with a non-empty list that includes the security category.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.dashboard.DevicesFragment;
import com.ixsafen.admin.blazeandroid.dashboard.SuperFragment;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The devices tab's add button opens the catalogue of device categories. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceStartTest {

    @Test
    public void addButtonOpensTheCategoryCatalogue() throws Exception {
        Activity main = ControlRun.home("ola@example.org");
        main.findViewById(R.id.mainDevicesbtn).performClick();
        // Lets the tab switch finish so the devices fragment can be found by its tag below.
        AppRun.idle();
        SuperFragment devices = (SuperFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(DevicesFragment.TAG);
        // The guest refresh runs first and the master refresh second, so the fragment ends in the
        // master state that the visibility check depends on.
        Hub.setMaster("guest");
        devices.refresh();
        Hub.setMaster("master");
        devices.refresh();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddFab).getVisibility());
        main.findViewById(R.id.btnAddFab).performClick();
        Activity add = AppRun.follow(main, 1);
        AppRun.report(add);

        assertEquals(AddDevicesMainActivity.class, add.getClass());
        ListView categories = add.findViewById(R.id.lvAddDevices);
        // A count above zero only shows the adapter is filled; the next line looks for one named
        // category in it.
        assertTrue(categories.getAdapter().getCount() > 0);
        ControlRun.item(categories, "Security and Safety");
    }
}
