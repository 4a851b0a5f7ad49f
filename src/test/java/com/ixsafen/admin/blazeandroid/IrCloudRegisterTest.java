package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.remotes.BrandsList;
import com.ixsafen.admin.blazeandroid.remotes.DifferentRemoteList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.remotec.Remotec;

/** Once the hub is in use, the app registers its account with the IR-code catalogue and notes it in the cloud; later catalogue calls are signed with it. */
@RunWith(RobolectricTestRunner.class)
public class IrCloudRegisterTest {

    @Test
    public void hubAccountIsRegisteredOnceAndSignsCatalogueCalls() throws Exception {
        Remotec remotec = Remotec.serve(AppRun.cloud());
        remotec.addCodeSet("1", "77", "Acme", "1001", 1, "POWER=0000 0001");
        Activity main = RulesRun.home("uma@example.org");
        assertTrue(AppRun.waitFor(() -> remotec.registered("BA" + AppRun.HUB_ID), 20000));
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0000", "is_pa_key_registered")), 15000));

        Activity kinds = AppRun.start(new Intent(main, DifferentRemoteList.class).putExtra("type", "Search From Bone Cloud"));
        MyDevicesRun.tapRow(kinds, R.id.devices_listview, "Television");
        Activity brands = AppRun.follow(kinds, 1);
        assertEquals(BrandsList.class, brands.getClass());
        assertTrue(MyDevicesRun.await(() -> MyDevicesRun.says(brands).contains("Acme"), 20000));

        // With the registration not noted on the phone, the brand request waits for it and is then sent.
        AppRun.application().getSharedPreferences("BoneData", Context.MODE_PRIVATE).edit().remove("is_pa_key_registered").commit();
        MyDevicesRun.tapRow(kinds, R.id.devices_listview, "Television");
        Activity again = AppRun.follow(kinds, 1);
        assertTrue(MyDevicesRun.await(() -> MyDevicesRun.says(again).contains("Acme"), 20000));
    }
}
