package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.hue.HueBridge;

/** At home a Hue group's screen shows what the bridge reports and switches all its lights on the bridge; the new state goes to the cloud. Run with LOCK=1. */
@RunWith(RobolectricTestRunner.class)
public class HueGroupControlTest {

    static final String HUE_GROUP = "ca9c0678-708e-4961-8a95-98b81d4fa580";

    @Test
    public void screenFollowsBridgeAndSwitchesGroupOff() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), "001788FFFE4A1B2C");
        String lamp = bridge.light("Hue color lamp 1", true, 200);
        String strip = bridge.light("Hue lightstrip", true, 120);
        String groupId = bridge.lightGroup("Living", lamp, strip);
        JsonObject state = MyDevicesRun.state("ip_address", bridge.address(), "username", bridge.pairedUser(), "uniqueid", groupId,
                "mac_address", "001788FFFE4A1B2C", "on", "0", "bri", "10", "device_name", "Living", "room_name", "Kitchen");
        Activity screen = HueLightControlTest.openFromDevices(MyDevicesRun.linkedHomeWith("hueg@example.org", HUE_GROUP, "Living", state), "Living");
        CompoundButton onOff = screen.findViewById(R.id.onoff);
        // The stored state says off; the bridge says on.
        assertTrue(AppRun.waitFor(onOff::isChecked, 10000));

        assertTrue(AppRun.waitFor(onOff::isEnabled, 10000));
        onOff.performClick();

        assertTrue(AppRun.waitFor(() -> !bridge.lightState(lamp).get("on").getAsBoolean(), 10000));
        assertFalse(bridge.lightState(strip).get("on").getAsBoolean());
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "on")), 10000));
        assertFalse(onOff.isChecked());
    }
}
