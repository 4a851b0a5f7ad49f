/*
 * Robolectric test that walks the add-device catalogue from a signed-in dashboard by tapping a
 * category row, then a type row, then a model row. It checks that each of the first two taps lands
 * on the brand list and then the model list. The model tap is checked only through the intent it
 * starts: the Z-Wave pairing screen with the model and subcategory extras.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.mydevices.AddDeviceModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesBrandActivity;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesMainActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.AddZwaveDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Add a device: category, then type, then model leads to the model's pairing screen with the model named. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceCatalogueTest {

    @Test
    public void switchModelLeadsToZwavePairing() throws Exception {
        Activity dashboard = LoginTest.dashboardOf("cat@example.org", "secret-1", AppRun.HUB_ID, "Home");
        Activity main = AppRun.start(new Intent(dashboard, AddDevicesMainActivity.class));

        MyDevicesRun.tapRow(main, R.id.lvAddDevices, "Switches and Controls");
        Activity brand = AppRun.follow(main, 1);
        assertEquals(AddDevicesBrandActivity.class, brand.getClass());
        // The brand screen and the model screen both use the lvThermoListCat list id, so the same
        // tap helper works on each by row text.
        MyDevicesRun.tapRow(brand, R.id.lvThermoListCat, "Switches");
        Activity model = AppRun.follow(brand, 1);
        assertEquals(AddDeviceModelActivity.class, model.getClass());
        MyDevicesRun.tapRow(model, R.id.lvThermoListCat, "GE In-Wall Paddle On/Off Switch");

        // The pairing screen is not built here; the test takes the next intent the application
        // recorded as started and checks only its component and extras.
        Intent pairing = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(AddZwaveDevice.class.getName(), pairing.getComponent().getClassName());
        assertEquals(MyDevicesRun.GE_SWITCH, pairing.getStringExtra("model"));
        // The subcategory extra must equal this exact string, as the model screen hands it on.
        assertEquals("20200", pairing.getStringExtra("subcat"));
    }
}
