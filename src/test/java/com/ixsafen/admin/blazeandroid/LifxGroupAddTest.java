package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.AddDeviceModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddLifxLightGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.lifx.LifxCloud;

/** Adding a LIFX group: the groups of the account's lights are offered; the picked one is registered in a room with all its light ids. */
@RunWith(RobolectricTestRunner.class)
public class LifxGroupAddTest {

    @Test
    public void accountGroupIsRegisteredWithItsLights() throws Exception {
        LifxCloud lifx = LifxCloud.serve(AppRun.cloud());
        String desk = lifx.light("Desk", "Study", "on", 0.6, true);
        lifx.light("Porch", "Garden", "off", 1.0, false);
        String shelf = lifx.light("Shelf", "Study", "on", 0.6, true);
        // Desk and Shelf share one group object, so Desk's group id is the expected group_id.
        String groupId = lifx.light(desk).getAsJsonObject("group").get("id").getAsString();
        Activity dashboard = ControlRun.home("lifxgadd@example.org");
        // The token an earlier LIFX sign-in left; with it the models open without signing in again.
        AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).edit().putString("lifxprefaccesstoken", lifx.token()).commit();
        // Opens the model list straight from its category extras instead of going through the
        // add-device screens.
        Activity models = AppRun.start(new Intent(dashboard, AddDeviceModelActivity.class).putExtra("cat", "1").putExtra("subcat", "20170"));
        MyDevicesRun.tapRow(models, R.id.lvThermoListCat, "LIFX Lights");
        Activity lifxModels = AppRun.follow(models, 1);
        MyDevicesRun.tapRow(lifxModels, R.id.lvThermoListCat, "LIFX Group");
        Activity add = AppRun.follow(lifxModels, 1);
        assertEquals(AddLifxLightGroup.class, add.getClass());

        // Waits until no progress dialog is showing, so the group list has loaded before the
        // spinner is tapped.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 10000));
        // A first pick, then the group meant: only the second group's lights count.
        add.findViewById(R.id.spSelDevice).performClick();
        LifxLightAddTest.pick("Garden");
        add.findViewById(R.id.spSelDevice).performClick();
        LifxLightAddTest.pick("Study");
        // The name field takes the picked group's name, so it shows the second pick and not
        // Garden.
        assertEquals("Study", ((TextView) add.findViewById(R.id.etDeviceName)).getText().toString());
        add.findViewById(R.id.spExistingLoc).performClick();
        LifxLightAddTest.pick("Hall");
        MyDevicesRun.idCounted(add);
        add.findViewById(R.id.btSaveDevice).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Study"), 15000));
        // The new group is expected as the third device in the cloud's list.
        JsonObject device = MyDevicesRun.cloudDevices().get(2).getAsJsonObject();
        assertEquals(LifxGroupControlTest.LIFX_GROUP, device.get("category_id").getAsString());
        assertEquals("Hall", device.get("room_name").getAsString());
        String bOneId = device.get("device_b_one_id").getAsString();
        // The ids come in the order the lights were created, Desk then Shelf. The status is polled
        // because it arrives after the device record.
        assertTrue(AppRun.waitFor(() -> (desk + "," + shelf).equals(MyDevicesRun.cloudStatus(bOneId, "light_ids")), 10000));
        assertEquals(groupId, MyDevicesRun.cloudStatus(bOneId, "group_id"));
        // Polls until the phone's database reports data for the group id.
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getLifxGroupData(groupId), 10000));
    }
}
