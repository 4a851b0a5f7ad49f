/*
 * Registers a Hue group built from two lights of a bridge already stored in the cloud, and checks
 * the bridge fake's group and the cloud device. homeWithBridge seeds the bridge and its lights in
 * the first room and logs in. groupOfBoth fills the group screen the same way each time. A second
 * pass first rewrites the bridge's stored address in the local database, checks the bridge is
 * offered again at its current address, and then has the cloud refuse the new group's status to
 * show the error on the same screen.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.AddDevicesSubModelActivity;
import com.ixsafen.admin.blazeandroid.mydevices.lights.AddGroupDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;
import standin.hue.HueBridge;

/** A Hue group made of two lights of a stored bridge: the bridge creates it and the app registers it as a device. */
@RunWith(RobolectricTestRunner.class)
public class HueGroupAddTest {

    /**
     * The same value serves as the bridge fake's id, as the bridge's replacesbridgeid, as each
     * light's mac_address and inside the spinner label "address(MAC)".
     */
    static final String MAC = "001788FFFE4A1B2C";
    /**
     * The device type id under which the bridge is seeded and whose status table is read
     * afterwards.
     */
    static final String BRIDGE = "4d914314-b212-4ab8-bb0a-cef307754321";

    /** Seeds the stored bridge and its lights in the cloud (as earlier adds left them) and logs in. */
    static Activity homeWithBridge(String email, HueBridge bridge, String user, String... lights) throws Exception {
        // Devices are seeded in the callback given to ControlRun.home, so they are in the cloud
        // before the login that loads them.
        Activity dashboard = ControlRun.home(email, () -> {
            String room = ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(0).getAsJsonObject().get("room_id").getAsString();
            ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, room, "0003", BRIDGE, "PhilipsHueBridge", "WIFI",
                    ControlRun.state("ip_address", bridge.address(), "username", user, "replacesbridgeid", MAC, "mac_address", "00:17:88:4a:1b:2c",
                            "apiversion", "1.24.0", "device_name", "PhilipsHueBridge"));
            for (int i = 0; i < lights.length; i++) {
                // The ids run on from the bridge's "0003", so the first light is "0004" and the
                // second "0005".
                String bOneId = "000" + (4 + i);
                ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID, room, bOneId, HueLightControlTest.HUE_LIGHT, "Hue " + lights[i], "WIFI",
                        ControlRun.state("ip_address", bridge.address(), "username", user, "luminaireuniqueid", lights[i], "mac_address", MAC,
                                "on", "1", "bri", "200", "device_name", "Hue " + lights[i], "room_name", "Kitchen"));
            }
        });
        // The bridge list and the bridge's lights are read from their status rows, which the login's GetLatestStatusWorker stores.
        BleLockTest.stored(BRIDGE, "0003", "username");
        // The same id formula as the seeding loop, so each wait targets the row of a seeded light.
        for (int i = 0; i < lights.length; i++) {
            BleLockTest.stored(HueLightControlTest.HUE_LIGHT, "000" + (4 + i), "luminaireuniqueid");
        }
        return dashboard;
    }

    @Test
    public void twoStoredLightsBecomeAGroup() throws Exception {
        HueBridge bridge = HueBridge.start(AppRun.cloud(), MAC);
        // The values returned by light() are the bridge's light ids, which are seeded as
        // luminaireuniqueid and later expected as the group's members.
        String lamp = bridge.light("Hue color lamp 1", true, 200);
        String strip = bridge.light("Hue lightstrip", true, 120);
        Activity dashboard = homeWithBridge("hgroup@example.org", bridge, bridge.pairedUser(), lamp, strip);
        Activity models = AppRun.start(new Intent(dashboard, AddDevicesSubModelActivity.class).putExtra("model", "20190"));
        MyDevicesRun.tapRow(models, R.id.lvThermoListCat, "Philips Hue Groups");
        Activity select = AppRun.follow(models, 1);
        select.findViewById(R.id.spincombridge).performClick();
        // The spinner shows each bridge as its address followed by the MAC in brackets.
        LifxLightAddTest.pick(bridge.address() + "(" + MAC + ")");
        select.findViewById(R.id.btn_select_bridge).performClick();
        Activity add = AppRun.follow(select, 1);
        assertEquals(AddGroupDetails.class, add.getClass());

        groupOfBoth(add, "Living");
        add.findViewById(R.id.groupdone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Living"), 15000));
        JsonObject group = bridge.group("1");
        String members = group.getAsJsonArray("lights").toString();
        // The member order is not fixed, so either order passes; the message carries the actual
        // list.
        assertTrue(members, members.equals("[\"" + lamp + "\",\"" + strip + "\"]") || members.equals("[\"" + strip + "\",\"" + lamp + "\"]"));
        String bOneId = MyDevicesRun.cloudDevices().get(5).getAsJsonObject().get("device_b_one_id").getAsString();
        // The group's uniqueid status is the id the bridge gave the group, the same "1" read from
        // bridge.group above.
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus(bOneId, "uniqueid")), 10000));

        // Stored at the address it had before, the bridge is found and offered at its new one.
        BOneApplication.get().getDbHelper().replaceIpInBridge("192.0.2.7", bridge.address());
        Activity models2 = AppRun.start(new Intent(dashboard, AddDevicesSubModelActivity.class).putExtra("model", "20190"));
        MyDevicesRun.tapRow(models2, R.id.lvThermoListCat, "Philips Hue Groups");
        Activity select2 = AppRun.follow(models2, 1);
        // The lookup by current address only succeeds once the stored address has been updated
        // from the old one, and that has to happen before the bridge is picked.
        assertTrue(AppRun.waitFor(() -> BOneApplication.get().getDbHelper().getUserName(bridge.address()) != null, 10000));
        select2.findViewById(R.id.spincombridge).performClick();
        LifxLightAddTest.pick(bridge.address() + "(" + MAC + ")");
        select2.findViewById(R.id.btn_select_bridge).performClick();
        Activity add2 = AppRun.follow(select2, 1);
        assertEquals(AddGroupDetails.class, add2.getClass());

        // A second group whose status the cloud refuses: the wait ends with the error, on the same screen.
        groupOfBoth(add2, "Den");
        // idCounted and refuseStatus set up the refusal before done is pressed, so the group
        // request itself meets it.
        MyDevicesRun.idCounted(add2);
        LifxLightAddTest.refuseStatus();
        add2.findViewById(R.id.groupdone).performClick();
        assertTrue(AppRun.waitFor(() -> LifxLightAddTest.refusalShown(add2), 15000));
    }

    /** On the group screen: both of the bridge's lights picked, the group named, and its room Hall. */
    private static void groupOfBoth(Activity add, String name) {
        ListView lights = add.findViewById(R.id.lightlist);
        // The rows fill in asynchronously, so exactly two are awaited for up to five seconds
        // before any is tapped.
        assertTrue(AppRun.waitFor(() -> lights.getChildCount() == 2, 5000));
        for (int i = 0; i < 2; i++) {
            // getChildAt reaches only rows the ListView has laid out; with two rows both are on
            // screen, so each radio can be ticked in turn.
            lights.getChildAt(i).findViewById(R.id.imgRadio).performClick();
        }
        ((EditText) add.findViewById(R.id.txtGroupName)).setText(name);
        add.findViewById(R.id.spinExtLoc).performClick();
        LifxLightAddTest.pick("Hall");
    }
}
