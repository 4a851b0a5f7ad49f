/*
 * Walks the add flow for a custom remote. The remotes list starts for the Hall room, the Custom
 * Remote row leads to the blaster screen, Next leads to the naming screen, and Done registers the
 * device. The test then waits for the cloud device list to carry both the name and the custom
 * type, and for the naming screen to finish.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteLatestActivity;
import com.ixsafen.admin.blazeandroid.remotes.Custom_remotes_list;
import com.ixsafen.admin.blazeandroid.remotes.SelectIRReaterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A custom remote to learn later: kind, the hub as blaster, a name, then the new device in cloud and phone with no keys yet. */
@RunWith(RobolectricTestRunner.class)
public class CustomRemoteAddTest {

    @Test
    public void namedCustomRemoteIsRegistered() throws Exception {
        Activity main = RulesRun.home("nina@example.org");
        // The room is looked up by name in the app's database for this hub and sent with the
        // intent, next to the list type.
        Activity kinds = AppRun.start(new Intent(main, Custom_remotes_list.class).putExtra("type", "Create My Own Remote")
                .putExtra("room", BOneApplication.get().getDbHelper().getRoomByRoomName(AppRun.HUB_ID, "Hall")));
        MyDevicesRun.tapRow(kinds, R.id.lvAddDevices, "Custom Remote");
        Activity blaster = AppRun.follow(kinds, 1);
        assertEquals(SelectIRReaterActivity.class, blaster.getClass());
        blaster.findViewById(R.id.btnNext).performClick();
        Activity name = AppRun.follow(blaster, 1);
        assertEquals(AddRemoteLatestActivity.class, name.getClass());
        ((EditText) name.findViewById(R.id.txtDeviceName)).setText("Fan Remote");
        MyDevicesRun.idCounted(name);
        name.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains("Fan Remote"), 15000));
        assertTrue(MyDevicesRun.cloudDevices().toString().contains(RemotesRun.CUSTOM));
        assertTrue(AppRun.waitFor(() -> name.isFinishing(), 15000));
        // The new id exists only once the device is registered, so it is found by name after the
        // flow ends. A remote that has learned nothing is stored on the phone as the empty array
        // "[]".
        String id = RemotesRun.bOneIdOf("Fan Remote");
        assertEquals(RemotesRun.CUSTOM, MyDevicesRun.cloudStatus(id, "type_remote"));
        assertEquals("[]", BOneApplication.get().getDbHelper().getRemoteData(id, AppRun.HUB_ID));
    }
}
