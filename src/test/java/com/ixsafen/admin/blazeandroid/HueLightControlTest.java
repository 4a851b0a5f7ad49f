package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.hue.HueBridge;

/** At home a Hue light's screen opens on its stored state, then shows what the bridge reports without sending it back, and switches the light on the bridge; the new state goes to the cloud. Run with LOCK=1. */
@RunWith(RobolectricTestRunner.class)
public class HueLightControlTest {

    static final String HUE_LIGHT = "36bcaaa5-342e-4209-ad49-542bec9e3f38";

    /**
     * Android hands the sticky connectivity broadcast to a screen's receiver after the screen has
     * resumed; Robolectric hands it inside registerReceiver, before the screen has read its stored
     * status. The broadcast is sent again, as Android would deliver it.
     */
    static void networkSeen() {
        AppRun.application().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
    }

    /** Opens a device's screen by a tap on its tile in the devices tab, which hands on the bridges it found. */
    static Activity openFromDevices(Activity main, String name) {
        main.findViewById(R.id.mainDevicesbtn).performClick();
        AppRun.idle();
        ListView categories = main.findViewById(R.id.lvDevices);
        assertTrue(AppRun.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0, 10000));
        ControlRun.device(categories, name).performClick();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 5000));
        Activity screen = AppRun.follow(main, 1);
        networkSeen();
        return screen;
    }

    /** Opens the screen while the test holds the bridge, so it answers nothing: the screen shows the stored state, on at 77. */
    static Activity openOnStoredState(HueBridge bridge, Activity main, String name) {
        synchronized (bridge) {
            Activity screen = openFromDevices(main, name);
            assertTrue(((CompoundButton) screen.findViewById(R.id.onoff)).isChecked());
            assertEquals(77, ((SeekBar) screen.findViewById(R.id.sblightcontrol)).getProgress());
            return screen;
        }
    }

    @Test
    public void screenOpensOnStoredStateThenFollowsBridgeAndSwitchesLightOff() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), "001788FFFE4A1B2C");
        String lightId = bridge.light("Hue color lamp 1", false, 200);
        JsonObject state = MyDevicesRun.state("ip_address", bridge.address(), "username", bridge.pairedUser(), "luminaireuniqueid", lightId,
                "mac_address", "001788FFFE4A1B2C", "on", "1", "bri", "77", "device_name", "Sofa light", "room_name", "Kitchen");
        Activity main = MyDevicesRun.linkedHomeWith("huel@example.org", HUE_LIGHT, "Sofa light", state);
        Activity screen = openOnStoredState(bridge, main, "Sofa light");
        CompoundButton onOff = screen.findViewById(R.id.onoff);
        SeekBar bar = screen.findViewById(R.id.sblightcontrol);
        // The bridge answers the screen's read: off. Before the screen takes the answer in, another app switches the light on.
        Thread.sleep(1000);
        bridge.switchLight(lightId, true);
        // The screen shows what it read and sends nothing back: a switch sent would hold it disabled until its reply.
        assertTrue(AppRun.waitFor(() -> !onOff.isChecked() && onOff.isEnabled(), 10000));
        assertTrue(bridge.lightState(lightId).get("on").getAsBoolean());
        // On the next network change it reads the bridge again and follows it.
        networkSeen();
        assertTrue(AppRun.waitFor(() -> bar.getProgress() == 200, 10000));
        assertTrue(onOff.isChecked());

        assertTrue(AppRun.waitFor(onOff::isEnabled, 10000));
        onOff.performClick();

        assertTrue(AppRun.waitFor(() -> !bridge.lightState(lightId).get("on").getAsBoolean(), 10000));
        assertTrue(AppRun.waitFor(() -> "0".equals(MyDevicesRun.cloudStatus("0001", "on")), 10000));
        assertFalse(onOff.isChecked());
    }
}
