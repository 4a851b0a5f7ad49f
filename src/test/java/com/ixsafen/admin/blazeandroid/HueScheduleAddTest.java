/*
 * Drives the schedule add flow against a test bridge that holds one stored lamp, switched off.
 * From the model list it selects the bridge, picks the lamp, sets 07:30 with the time picker,
 * names the schedule, marks weekdays, sets the action to on, picks a room and saves. It then
 * checks both ends. On the bridge, schedule 1 must carry a command addressed to that lamp's state,
 * with on true and a weekday time. In the cloud, the new device's status must hold the bridge's
 * schedule id and the paired user.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddBridgeScheduleDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.hue.HueBridge;

/** A weekday schedule that turns a stored Hue light on at 07:30: the bridge keeps it and the app registers it as a device. */
@RunWith(RobolectricTestRunner.class)
public class HueScheduleAddTest {

    @Test
    public void weekdayScheduleIsSetOnBridge() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), HueGroupAddTest.MAC);
        String lamp = bridge.light("Hue color lamp 1", false, 200);
        String user = bridge.pairedUser();
        Activity dashboard = HueGroupAddTest.homeWithBridge("hsched@example.org", bridge, user, lamp);
        Activity models = AppRun.start(new Intent(dashboard, AddDevicesSubModelActivity.class).putExtra("model", "20190"));
        MyDevicesRun.tapRow(models, R.id.lvThermoListCat, "Philips Hue Schedules");
        Activity select = AppRun.follow(models, 1);
        select.findViewById(R.id.spincombridge).performClick();
        LifxLightAddTest.pick(bridge.address() + "(" + HueGroupAddTest.MAC + ")");
        select.findViewById(R.id.btn_select_bridge).performClick();
        Activity add = AppRun.follow(select, 1);
        assertEquals(AddBridgeScheduleDetails.class, add.getClass());

        add.findViewById(R.id.lightschlist).performClick();
        // The lamp's row reads "Hue", its bridge id, and its stored room in parentheses.
        LifxLightAddTest.pick("Hue " + lamp + "(Kitchen)");
        add.findViewById(R.id.txtSchTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is set on the dialog and confirmed with its positive button, so the screen
        // takes it in through its own listener.
        time.updateTime(7, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) add.findViewById(R.id.enter_schedule_name)).setText("Wake up");
        add.findViewById(R.id.btnweekdays).performClick();
        // One tap on the toggle makes the schedule switch the lamp on, which the body check below
        // expects.
        add.findViewById(R.id.SchdulONOFF).performClick();
        add.findViewById(R.id.spinnerextloc).performClick();
        LifxLightAddTest.pick("Hall");
        add.findViewById(R.id.saveScheduleButton).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Wake up"), 15000));
        JsonObject command = bridge.schedule("1").getAsJsonObject("command");
        assertEquals("/api/" + user + "/lights/" + lamp + "/state", command.get("address").getAsString());
        assertTrue(command.getAsJsonObject("body").get("on").getAsBoolean());
        // Only the start of the time string is compared, which leaves room for anything the app
        // appends after the time.
        assertTrue(bridge.schedule("1").get("time").getAsString().startsWith("W124/T07:30"));
        String bOneId = MyDevicesRun.cloudDevices().get(4).getAsJsonObject().get("device_b_one_id").getAsString();
        // The schedule id reaches the device's status after the device row appears, so it is
        // polled.
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus(bOneId, "scheduleId")), 10000));
        assertEquals(user, MyDevicesRun.cloudStatus(bOneId, "username"));
    }
}
