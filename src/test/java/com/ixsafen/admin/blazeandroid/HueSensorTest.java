package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.hue.HueBridge;

/** At home an enabled Hue motion sensor opens on after login and is disabled on the bridge from its screen; the new state goes to the cloud. Run with LOCK=1. */
@RunWith(RobolectricTestRunner.class)
public class HueSensorTest {

    static final String HUE_MOTION = "0fedfb8b-b410-4278-9dd3-057a4834b768";

    @Test
    public void enabledSensorOpensOnAndTapDisablesItOnBridge() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), HueGroupAddTest.MAC);
        String sensorId = bridge.sensor("Hue motion sensor 1", "ZLLPresence", true);
        Activity screen = HueLightControlTest.openFromDevices(MyDevicesRun.linkedHomeWith("hsensor@example.org", HUE_MOTION, "Hall motion",
                MyDevicesRun.state("ip_address", bridge.address(), "username", bridge.pairedUser(), "luminaireuniqueid", sensorId,
                        "powerOn", "1", "device_name", "Hall motion", "room_name", "Kitchen")), "Hall motion");
        CompoundButton onOff = screen.findViewById(R.id.psensoreSwitch);
        // The login's status sync keeps the cloud's powerOn, which the screen opens on.
        assertTrue(onOff.isChecked());
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
        // The screen's read of the sensor at resume shows no progress; it runs before the tap's request and stores the bridge's "on" first.

        onOff.performClick();

        assertTrue(AppRun.waitFor(() -> !bridge.sensorConfig(sensorId).get("on").getAsBoolean(), 10000));
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "powerOn")), 10000));
    }
}
