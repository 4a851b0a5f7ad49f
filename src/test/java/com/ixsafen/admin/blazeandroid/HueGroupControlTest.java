package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.hue.HueBridge;

/** At home a Hue group's screen opens on its stored state, then shows what the bridge reports and switches all its lights on the bridge, but reading the bridge switches none; the new state goes to the cloud. Run with LOCK=1. */
@RunWith(RobolectricTestRunner.class)
public class HueGroupControlTest {

    static final String HUE_GROUP = "ca9c0678-708e-4961-8a95-98b81d4fa580";

    @Test
    public void screenOpensOnStoredStateThenFollowsBridgeAndSwitchesGroupOff() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), "001788FFFE4A1B2C");
        String lamp = bridge.light("Hue color lamp 1", true, 200);
        String strip = bridge.light("Hue lightstrip", true, 120);
        String groupId = bridge.lightGroup("Living", lamp, strip);
        JsonObject state = MyDevicesRun.state("ip_address", bridge.address(), "username", bridge.pairedUser(), "uniqueid", groupId,
                "mac_address", "001788FFFE4A1B2C", "on", "1", "bri", "77", "device_name", "Living", "room_name", "Kitchen");
        Activity main = MyDevicesRun.linkedHomeWith("hueg@example.org", HUE_GROUP, "Living", state);
        Activity screen = HueLightControlTest.openOnStoredState(bridge, main, "Living");
        CompoundButton onOff = screen.findViewById(R.id.onoff);
        SeekBar bar = screen.findViewById(R.id.sblightcontrol);
        // Then it follows the group's brightness on the bridge.
        assertTrue(AppRun.waitFor(() -> bar.getProgress() == bridge.group(groupId).getAsJsonObject("action").get("bri").getAsInt(), 10000));
        assertTrue(onOff.isChecked());

        assertTrue(AppRun.waitFor(onOff::isEnabled, 10000));
        onOff.performClick();

        assertTrue(AppRun.waitFor(() -> !bridge.lightState(lamp).get("on").getAsBoolean(), 10000));
        assertFalse(bridge.lightState(strip).get("on").getAsBoolean());
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "on")), 10000));
        assertFalse(onOff.isChecked());

        // Back on, one light is switched off elsewhere: the screen reads the bridge again and sends nothing back.
        onOff.performClick();
        assertTrue(AppRun.waitFor(() -> onOff.isEnabled() && bridge.lightState(strip).get("on").getAsBoolean(), 10000));
        bridge.switchLight(strip, false);
        HueLightControlTest.networkSeen();
        assertTrue(AppRun.waitFor(() -> !onOff.isChecked() && onOff.isEnabled(), 10000));
        assertTrue(bar.getProgress() == 0 && !bar.isEnabled());
        assertTrue(bridge.lightState(lamp).get("on").getAsBoolean());
    }
}
