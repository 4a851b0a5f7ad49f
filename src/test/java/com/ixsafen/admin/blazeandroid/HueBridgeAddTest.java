package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddBridgeLightsDetails;
import com.ixsafen.admin.blazeandroid.mydevices.lights.BridgeSwitchOn;
import com.ixsafen.admin.blazeandroid.mydevices.lights.SelectPhilpsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.ControlPaths;
import standin.hue.HueBridge;

/** Adding a Hue bridge: discovery lists it, the app waits for its link button, then registers it and goes on to its lights. */
@RunWith(RobolectricTestRunner.class)
public class HueBridgeAddTest {

    @Test
    public void bridgeIsPairedByLinkButtonAndRegistered() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), "001788FFFE4A1B2C");
        bridge.light("Hue color lamp 1", true, 200);
        AppRun.cloud().registerUserWithHub("hue@example.org", "secret-9", AppRun.HUB_ID, "Home");
        // BridgeSwitchOn registers the bridge in the home's room named MyHome.
        ControlPaths.seedRoom(AppRun.cloud().cloud(), AppRun.HUB_ID, "MyHome");
        Activity dashboard = ControlRun.login("hue@example.org");
        Activity models = AppRun.start(new Intent(dashboard, AddDevicesSubModelActivity.class).putExtra("model", "20190"));
        MyDevicesRun.tapRow(models, R.id.lvThermoListCat, "Philips Hue Bridge");
        Activity search = AppRun.follow(models, 1);
        search.findViewById(R.id.serchbridgebtn).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 10000));
        Activity select = AppRun.follow(search, 1);
        assertEquals(SelectPhilpsBridge.class, select.getClass());

        MyDevicesRun.tapRow(select, R.id.bridgelist, bridge.address());
        Activity left = AppRun.follow(select, 1);
        // The user goes back before pressing the button, then picks the bridge again: the screen left asks no more.
        AppRun.back(left);
        MyDevicesRun.tapRow(select, R.id.bridgelist, bridge.address());
        Activity link = AppRun.follow(select, 1);
        assertEquals(BridgeSwitchOn.class, link.getClass());
        // The bridge refuses a user until its button is pressed; the screen keeps asking.
        assertFalse(MyDevicesRun.await(() -> link.findViewById(R.id.nextbridgeon).isEnabled(), 3000));
        bridge.pressLinkButton();
        assertTrue(MyDevicesRun.await(() -> link.findViewById(R.id.nextbridgeon).isEnabled(), 10000));
        assertFalse(MyDevicesRun.await(() -> ReflectionHelpers.getField(left, "Username") != null, 4000));
        link.findViewById(R.id.nextbridgeon).performClick();

        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 20000));
        Activity lights = AppRun.follow(link, 1);
        assertEquals(AddBridgeLightsDetails.class, lights.getClass());
        assertEquals("PhilipsHueBridge", MyDevicesRun.cloudDevices().get(0).getAsJsonObject().get("device_name").getAsString());
        String bOneId = MyDevicesRun.cloudDevices().get(0).getAsJsonObject().get("device_b_one_id").getAsString();
        assertEquals(bridge.address(), MyDevicesRun.cloudStatus(bOneId, "ip_address"));
        assertTrue(BOneApplication.get().getDbHelper().getUserName(bridge.address()) != null);

        // The bridge's light, whose status the cloud refuses: the wait ends with the error, on the same screen.
        assertTrue(AppRun.waitFor(() -> ReflectionHelpers.getField(lights, "lights") != null, 10000));
        lights.findViewById(R.id.SpinBridgeLights).performClick();
        LifxLightAddTest.pick("Hue color lamp 1");
        lights.findViewById(R.id.spinBridgeRoom).performClick();
        LifxLightAddTest.pick("MyHome");
        MyDevicesRun.idCounted(lights);
        LifxLightAddTest.refuseStatus();
        lights.findViewById(R.id.btnAddBridgeLight).performClick();
        assertTrue(AppRun.waitFor(() -> LifxLightAddTest.refusalShown(lights), 10000));
    }
}
