package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddNewLighttoBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.hue.HueBridge;

/** A motion sensor paired to a stored bridge: the app offers only the bridge's motion sensors not yet stored and registers the one picked. */
@RunWith(RobolectricTestRunner.class)
public class HueSensorAddTest {

    @Test
    public void pickedMotionSensorIsRegistered() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), HueGroupAddTest.MAC);
        bridge.sensor("Hue dimmer switch 1", "ZLLSwitch", true);
        String motion = bridge.sensor("Hue motion sensor 1", "ZLLPresence", true);
        // Stored lights of the bridge, numbered apart from its sensors: light 2 is not sensor 2.
        String lamp = bridge.light("Hue color lamp 1", true, 200);
        String strip = bridge.light("Hue lightstrip", true, 120);
        assertEquals(motion, strip);
        Activity dashboard = HueGroupAddTest.homeWithBridge("hsensoradd@example.org", bridge, bridge.pairedUser(), lamp, strip);
        Activity models = AppRun.start(new Intent(dashboard, AddDevicesSubModelActivity.class).putExtra("model", "20190"));
        MyDevicesRun.tapRow(models, R.id.lvThermoListCat, "Philips Motion Sensor");
        Activity select = AppRun.follow(models, 1);
        select.findViewById(R.id.spincombridge).performClick();
        LifxLightAddTest.pick(bridge.address() + "(" + HueGroupAddTest.MAC + ")");
        select.findViewById(R.id.btn_select_bridge).performClick();
        Activity add = AppRun.follow(select, 1);
        assertEquals(AddNewLighttoBridge.class, add.getClass());

        // After the bridge's search the app waits a minute before it reads the sensors.
        waitOutSearch(add);
        add.findViewById(R.id.SpinBridgeLights).performClick();
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        LifxLightAddTest.pick("Hue motion sensor 1");
        add.findViewById(R.id.spinBridgeRoom).performClick();
        LifxLightAddTest.pick("Hall");
        MyDevicesRun.idCounted(add);
        add.findViewById(R.id.btnAddBridgeLight).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Hue motion sensor 1"), 15000));
        JsonObject device = null;
        for (JsonElement d : MyDevicesRun.cloudDevices()) {
            if (d.toString().contains("Hue motion sensor 1")) device = d.getAsJsonObject();
        }
        assertEquals(HueSensorTest.HUE_MOTION, device.get("category_id").getAsString());
        String bOneId = device.get("device_b_one_id").getAsString();
        assertTrue(AppRun.waitFor(() -> motion.equals(MyDevicesRun.cloudStatus(bOneId, "luminaireuniqueid")), 10000));
    }

    /** Waits for the minute the add screen gives the bridge's search (its wait message shows when the minute is posted), runs it, and waits until the screen has read the bridge. */
    static void waitOutSearch(Activity add) {
        String waiting = add.getString(R.string.may_take_few_seconds);
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()
                && waiting.equals(String.valueOf(shadowOf((ProgressDialog) d).getMessage()))), 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
    }
}
