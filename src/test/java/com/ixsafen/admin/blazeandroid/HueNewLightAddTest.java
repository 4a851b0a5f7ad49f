/*
 * Drives the add flow for a light new to a bridge the home already stores. A test bridge starts
 * with one stored lamp and one light that is only in reach. The test walks from the model list
 * through bridge selection to the add screen, waits out the bridge's search, then picks the found
 * light and a room and saves. The checks follow the result to the cloud: a device with the light
 * category, and then, once its status is written, the bridge's id for the found light. The search
 * wait is shared with the sensor add test through waitOutSearch.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddNewLighttoBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.hue.HueBridge;

/** A new light for a stored bridge: the bridge searches, the app offers only the light it has not stored and registers it. */
@RunWith(RobolectricTestRunner.class)
public class HueNewLightAddTest {

    @Test
    public void searchedLightIsRegistered() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), HueGroupAddTest.MAC);
        String lamp = bridge.light("Hue color lamp 1", true, 200);
        // Only the lamp is handed to the home below, so this light is the one the bridge's search
        // should turn up, as light "2".
        bridge.lightInReach("Hue color lamp 2");
        Activity dashboard = HueGroupAddTest.homeWithBridge("hnew@example.org", bridge, bridge.pairedUser(), lamp);
        Activity models = AppRun.start(new Intent(dashboard, AddDevicesSubModelActivity.class).putExtra("model", "20190"));
        MyDevicesRun.tapRow(models, R.id.lvThermoListCat, "Philips Hue New Lights");
        Activity select = AppRun.follow(models, 1);
        select.findViewById(R.id.spincombridge).performClick();
        // The bridge's row is labelled by its address followed by its MAC in parentheses, so the
        // label is built from the same values the bridge started with.
        LifxLightAddTest.pick(bridge.address() + "(" + HueGroupAddTest.MAC + ")");
        select.findViewById(R.id.btn_select_bridge).performClick();
        Activity add = AppRun.follow(select, 1);
        assertEquals(AddNewLighttoBridge.class, add.getClass());

        // The app gives the bridge a minute to search before it reads the lights.
        assertTrue(AppRun.waitFor(() -> bridge.lightState("2") != null, 10000));
        HueSensorAddTest.waitOutSearch(add);
        add.findViewById(R.id.SpinBridgeLights).performClick();
        // One entry, because the stored lamp is left out and only the searched light is offered.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        LifxLightAddTest.pick("Hue color lamp 2");
        assertEquals("Hue color lamp 2", ((TextView) add.findViewById(R.id.BridgeDeviceName)).getText().toString());
        add.findViewById(R.id.spinBridgeRoom).performClick();
        LifxLightAddTest.pick("Hall");
        add.findViewById(R.id.btnAddBridgeLight).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Hue color lamp 2"), 15000));
        JsonObject device = MyDevicesRun.cloudDevices().get(4).getAsJsonObject();
        assertEquals(HueLightControlTest.HUE_LIGHT, device.get("category_id").getAsString());
        String bOneId = device.get("device_b_one_id").getAsString();
        // Status is written after the device itself and is polled on its own; luminaireuniqueid
        // must hold the bridge's id for the found light.
        assertTrue(AppRun.waitFor(() -> "2".equals(MyDevicesRun.cloudStatus(bOneId, "luminaireuniqueid")), 10000));
    }
}
