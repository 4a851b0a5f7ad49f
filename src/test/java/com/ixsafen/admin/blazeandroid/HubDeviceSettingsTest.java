package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.services.MyTCPService;
import com.ixsafen.admin.blazeandroid.socketcommunication.BOneTCPClient;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.Cloud;
import standin.cloud.ControlPaths;
import standin.cloud.SettingsPaths;

/**
 * At home, what the app sets on a device goes to the hub, which keeps it and answers: a door
 * sensor's in-house alarm (Security → in-house settings) and its notify-me (the device's history
 * screen), and a ZigBee bulb's dimming level, kept apart from its on/off state and shown on
 * the slider where it was set after the hub's report. The sensor's screens still open once its
 * cloud status holds the in-house mode.
 */
@RunWith(RobolectricTestRunner.class)
public class HubDeviceSettingsTest {

    static final String BULB = "0c66ae21-f630-4373-ae95-223cd955a6a0";

    @Test
    public void hubKeepsInHouseAlarmNotifyMeAndBulbLevel() throws Exception {
        Cloud cloud = AppRun.cloud().cloud();
        AppRun.cloud().registerUserWithHub("ina@example.org", "secret-7", AppRun.HUB_ID, "Home");
        SettingsPaths.seedHubReport(cloud, AppRun.HUB_ID, "networkSsid", "HomeNet");
        String hall = ControlPaths.seedRoom(cloud, AppRun.HUB_ID, "Hall");
        ControlPaths.seedDevice(cloud, AppRun.HUB_ID, hall, "0002", BULB, "Desk lamp",
                MyDevicesRun.state("status", "BULB TURNED ON", "dimming_level", "100", "zigbee_node_id", "0004"));
        AppRun.hub().zigbee().measure("0002", "00", "1");
        SettingsRun.onWifi("HomeNet");
        Activity main = MyDevicesRun.homeWith("ina@example.org", DoorSensorTest.DOOR_SENSOR, "Back door",
                MyDevicesRun.state("status", "DOOR CLOSED", "notify_me", "0", "zwave_node_id", "07"));
        Robolectric.buildService(MyTCPService.class).create();
        assertTrue(AppRun.waitFor(() -> BOneTCPClient.getInstance().isConnected(), 30000));
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 15000));

        Activity door = MyDevicesRun.open(main, "0001");
        door.findViewById(R.id.imgSettings).performClick();
        Activity history = AppRun.follow(door, 1);
        CompoundButton notifyMe = history.findViewById(R.id.switchNotifyMe);
        assertTrue(AppRun.waitFor(notifyMe::isEnabled, 15000));
        notifyMe.setChecked(true);
        SettingsRun.shown(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().notifyMe("0001")), 10000));
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0001", "notify_me")), 15000));
        assertTrue(notifyMe.isEnabled() && notifyMe.isChecked());
        history.onBackPressed();
        door.onBackPressed();

        Activity bulb = MyDevicesRun.open(main, "0002");
        TextView state = bulb.findViewById(R.id.txtSocketStatus);
        SeekBar slider = bulb.findViewById(R.id.seekBarDimmingLevel);
        assertTrue(AppRun.waitFor(() -> slider.isEnabled(), 15000));
        slider.setProgress(38);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertTrue(AppRun.waitFor(() -> "048".equals(AppRun.hub().zigbee().attribute("0002", "04")), 10000));
        assertTrue(AppRun.waitFor(() -> "048".equals(MyDevicesRun.cloudStatus("0002", "dimming_level")), 15000));
        // The hub's level report reached the screen before the app's job forwarded it to the cloud: the slider stays where it was set.
        AppRun.idle();
        assertEquals(38, slider.getProgress());
        assertEquals("1", AppRun.hub().switchState("0002"));
        assertEquals(bulb.getString(R.string.turned_on), state.getText().toString());
        bulb.onBackPressed();

        main.findViewById(R.id.mainsecuritybtn).performClick();
        AppRun.idle();
        main.findViewById(R.id.imgInHouseSettings).performClick();
        Activity inHouse = AppRun.follow(main, 1);
        ExpandableListView sensors = inHouse.findViewById(R.id.lvConnectedDevices);
        sensors.expandGroup(0);
        AppRun.idle();
        sensors.measure(0, 0);
        sensors.layout(0, 0, 1080, 1920);
        AppRun.idle();
        SwitchCompat alarm = inHouse.getWindow().getDecorView().findViewById(R.id.switchEnable);
        alarm.setChecked(true);
        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().inHouse("0001")), 10000));
        assertTrue(AppRun.waitFor(() -> "ON".equals(MyDevicesRun.cloudStatus("0001", "security_mode")), 15000));
        assertTrue(BOneApplication.get().getDbHelper().getDevicesByRadioType(AppRun.HUB_ID, "Z-WAVE").stream()
                .anyMatch(d -> d.getmBOneId().equals("0001") && "INHOUSE".equals(d.getSecurityMode())));
        assertTrue(alarm.isChecked());
        assertEquals("1", AppRun.hub().inHouse("0001"));
        inHouse.onBackPressed();

        // The history screen stores the sensor's latest status, security_mode now in it, though
        // the sensor's table has no column for it.
        door = MyDevicesRun.open(main, "0001");
        BooleanSupplier fetched = MyDevicesRun.statusFetchesDone();
        door.findViewById(R.id.imgSettings).performClick();
        Activity again = AppRun.follow(door, 1);
        assertTrue(AppRun.waitFor(fetched, 15000));
        CompoundButton notifyMeAgain = again.findViewById(R.id.switchNotifyMe);
        assertTrue(!again.isFinishing() && notifyMeAgain.isChecked());
    }
}
