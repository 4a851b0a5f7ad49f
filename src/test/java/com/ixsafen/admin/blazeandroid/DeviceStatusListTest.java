package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.ixsafen.admin.blazeandroid.energymanagement.SwitchAndDimmerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** Energy management's device status list: a hub switch toggled on in its row is switched through the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceStatusListTest {

    @Test
    public void switchRowTurnsSwitchOn() throws Exception {
        Activity main = ControlRun.home("lena@example.org", () -> ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID,
                ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(1).getAsJsonObject().get("room_id").getAsString(),
                "0006", MyDevicesRun.GE_SWITCH, "Heater", ControlRun.state("status", "SWITCH TURNED OFF")));
        main.findViewById(R.id.menullEnergyMgmt).performClick();
        Activity list = AppRun.follow(main, 1);
        assertEquals(SwitchAndDimmerListActivity.class, list.getClass());
        AppRun.report(list);

        ListView rows = list.findViewById(R.id.lvSwitchAndDimmer);
        CompoundButton heater = shownRow(rows, "Heater").findViewById(R.id.switchDeviceStatus);
        // A tap while the hub is not yet known online takes the offline path (HubStatusWorker stores it after login).
        assertTrue(AppRun.waitFor(ControlRun::hubOnline, 15000));
        heater.performClick();

        assertTrue(ControlRun.cloudState("0006", "status"), AppRun.waitFor(() -> "SWITCH TURNED ON".equals(ControlRun.cloudState("0006", "status")), 10000));
    }

    /** The row the list shows for the item with the text. */
    static View shownRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("No shown row " + text + " among " + list.getChildCount());
    }
}
