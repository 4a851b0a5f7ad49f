package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.model.Room;
import com.ixsafen.admin.blazeandroid.myactions.ActionDevicesActivity;
import com.ixsafen.admin.blazeandroid.mydevices.zwave.MicroBotDeviceSettingsActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.ControlPaths;

/** At home, Pull on a MicroBot moves its arm through the hub and the screen shows it pulled, a 6-second press reaches it as such; its settings set the press mode and depth on it; a rule with it as output reaches the hub as pull, then push after a delay, also after a failed id request and under the next id when the cloud says its id is taken; one the cloud refuses otherwise is taken off the hub. */
@RunWith(RobolectricTestRunner.class)
public class MicroBotTest {

    static final String MICROBOT = "74401bbf-8a60-4dff-9362-394fd2e67c16";
    static final String MAC = "D1D2D3D4D5D6";

    @Test
    public void pullMovesArmAndSettingsReachBot() throws Exception {
        Activity dashboard = MyDevicesRun.linkedHomeWith("bot@example.org", MICROBOT, "Coffee bot",
                MyDevicesRun.state("status", "0", "mac_id", MAC, "mode", "0", "calibration", "030", "battery_status", "70"));
        AppRun.hub().ble().place("0001", MAC, 40, 70);
        Activity screen = BleLockTest.openStored(dashboard, MICROBOT, MAC);
        ImageView arm = screen.findViewById(R.id.imgDeviceStatus);

        screen.findViewById(R.id.llPull).performClick();
        assertTrue(AppRun.waitFor(() -> "1".equals(AppRun.hub().ble().get(MAC, "arm")), 15000));
        assertTrue(AppRun.waitFor(() -> shadowOf(arm.getDrawable()).getCreatedFromResId() == R.drawable.ic_device_pull, 10000));
        // Left and come back to, the screen shows the arm pulled as stored.
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(screen);
        in.callActivityOnStop(screen);
        in.callActivityOnStart(screen);
        in.callActivityOnResume(screen);
        assertEquals(R.drawable.ic_device_pull, shadowOf(arm.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.llPress).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 6, 6);
        assertTrue(AppRun.waitFor(() -> "36".equals(AppRun.hub().ble().get(MAC, "press")), 15000));

        screen.findViewById(R.id.imgCalibration).performClick();
        Activity settings = AppRun.follow(screen, 1);
        assertEquals(MicroBotDeviceSettingsActivity.class, settings.getClass());
        TextView depth = settings.findViewById(R.id.percentTv);
        assertTrue(AppRun.waitFor(() -> ("30" + settings.getString(R.string.percent_sign)).equals(depth.getText().toString()), 15000));
        settings.findViewById(R.id.modeBtn).performClick();
        AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
        modes.getListView().performItemClick(null, 1, 1);
        assertTrue(AppRun.waitFor(() -> "2".equals(AppRun.hub().ble().get(MAC, "mode")), 10000));
        SeekBar slider = settings.findViewById(R.id.depthSB);
        slider.setProgress(45);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        assertTrue(AppRun.waitFor(() -> "045".equals(AppRun.hub().ble().get(MAC, "depth")), 10000));
        // A rule with the bot as output: pull (its panel starts on it), then push after 00:01; Next frames 0F 1 00 01 0 and the MAC to the hub.
        // Its first device-count request fails (an empty reply): it is asked again a second later, not at once, and the id comes.
        AtomicInteger asked = new AtomicInteger();
        AppRun.cloud().serve("prod.hub-service.example", exchange -> { if (exchange.getRequestURI().getPath().endsWith("getDevicesCount")) asked.incrementAndGet(); exchange.sendResponseHeaders(200, -1); exchange.close(); });
        Activity rule = AppRun.start(new Intent(dashboard, ActionDevicesActivity.class).putExtra("actiontype", "02").putExtra("actionname", "Coffee").putExtra("roomname", "Kitchen"));
        assertFalse(AppRun.waitFor(() -> asked.get() > 1, 2000));
        AppRun.cloud().serve("prod.hub-service.example", null);
        assertTrue(MyDevicesRun.await(() -> ReflectionHelpers.getField(rule, "generatedboneid") != null, 15000));
        RulesRun.firstDeviceOf(rule, 1);
        // Pull picked after the delay, then Not applicable ticked and cleared: no after-delay state is left, so Next asks for one.
        rule.findViewById(R.id.end_pull).performClick();
        AppRun.idle();
        ((CheckBox) rule.findViewById(R.id.cbMicroNotApp)).setChecked(true);
        ((CheckBox) rule.findViewById(R.id.cbMicroNotApp)).setChecked(false);
        rule.findViewById(R.id.tv_microbot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ivmmup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        AppRun.idle();
        rule.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please Set End State"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        AppRun.idle();
        rule.findViewById(R.id.end_push).performClick();
        AppRun.idle();
        // Another phone takes id 0002 in the cloud: the cloud refuses it, so the rule moves to 0003 on the hub and is added under it.
        ControlPaths.seedDevice(MyDevicesRun.cloud(), AppRun.HUB_ID, "", "0002", "3", "Porch light", new JsonObject());
        rule.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.waitFor(() -> "Coffee".equals(ControlRun.cloudState("0003", "action_name")) && AppRun.hub().rule("0002") == null, 15000));
        assertTrue(AppRun.hub().rule("0003"), AppRun.hub().rule("0003").endsWith("0F" + "1" + "00" + "01" + "0" + MAC));
        // A rule (0004) in Kitchen, which this phone holds under an id the cloud no longer has: the cloud refuses it, and the hub is left without it.
        Room kitchen = BOneApplication.get().getDbHelper().getRoomByRoomName(AppRun.HUB_ID, "Kitchen");
        BOneApplication.get().getDbHelper().deleteRoomeData(kitchen.getRoomId());
        kitchen.setRoomId("R-gone");
        kitchen.setHub_id(AppRun.HUB_ID);
        BOneApplication.get().getDbHelper().insertRoomData(kitchen);
        Activity tea = AppRun.start(new Intent(dashboard, ActionDevicesActivity.class).putExtra("actiontype", "02").putExtra("actionname", "Tea").putExtra("roomname", "Kitchen"));
        RulesRun.ruleIdCounted(tea);
        RulesRun.firstDeviceOf(tea, 1);
        ((CheckBox) tea.findViewById(R.id.cbMicroNotApp)).setChecked(true);
        tea.findViewById(R.id.btnNext).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Room not found"), 15000));
        assertFalse(AppRun.waitFor(() -> AppRun.hub().rule("0004") != null, 3000));
    }
}
