/*
 * Checks that two drawer rows on the home screen start the energy management list and the HEMS
 * screen, with one meter seeded into the home beforehand.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.energymanagement.SwitchAndDimmerListActivity;
import com.ixsafen.admin.blazeandroid.hems.HemsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.ControlPaths;

/** The drawer opens energy management, and HEMS once the home has an energy meter. */
@RunWith(RobolectricTestRunner.class)
public class EnergyEntryTest {

    static final String WATT_WATCHERS = "78ef41eb-dea8-4210-b6b0-dd2e81a42831";

    @Test
    public void drawerOpensEnergyManagementAndHems() throws Exception {
        // The seeded meter, 0009, sits in the second room of the cloud's room list, carries the
        // WATT_WATCHERS category and reports status ON.
        Activity main = ControlRun.home("ray@example.org", () -> ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID,
                ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(1).getAsJsonObject().get("room_id").getAsString(),
                "0009", WATT_WATCHERS, "Meter", "WIFI", ControlRun.state("status", "ON")));

        // Each drawer tap is checked through the one activity it starts, taken with AppRun.follow.
        main.findViewById(R.id.menullEnergyMgmt).performClick();
        assertEquals(SwitchAndDimmerListActivity.class, AppRun.follow(main, 1).getClass());
        main.findViewById(R.id.menullHEMS).performClick();
        Activity hems = AppRun.follow(main, 1);
        AppRun.report(hems);
        assertEquals(HemsActivity.class, hems.getClass());
    }
}
