package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.interfaces.UpdateResponseRemotecAPI;
import com.ixsafen.admin.blazeandroid.remotes.BaseRemote;
import com.ixsafen.admin.blazeandroid.remotes.BrandsList;
import com.ixsafen.admin.blazeandroid.remotes.DifferentRemoteList;

import org.json.JSONObject;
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

        // A key's code asked for while the registration is not noted waits for it and is then asked for that key.
        AppRun.application().getSharedPreferences("BoneData", Context.MODE_PRIVATE).edit().remove("is_pa_key_registered").commit();
        BaseRemote screen = (BaseRemote) again;
        JSONObject[] code = new JSONObject[1];
        screen.setAPISuccessResponse(new UpdateResponseRemotecAPI() {
            @Override
            public void updatedresponseRemote(JSONObject response) {
                code[0] = response;
            }

            @Override
            public void failedresponseRemote() {
            }

            @Override
            public void updateCustomRemoteUI(String boneId) {
            }

            @Override
            public void finishMethod() {
            }
        });
        screen.RemoteAPICall(screen, "501", "US", "1", "77", "1001", "1");
        assertTrue(MyDevicesRun.await(() -> code[0] != null && code[0].toString().contains("0000 0001"), 20000));

        // A time sync whose time server can't be reached ends, so the next one is made again in place of the no-internet alert.
        screen.RemoteAPICall(screen, "3", "US", "1", "0", "0");
        AppRun.waitFor(() -> false, 1000);
        screen.RemoteAPICall(screen, "3", "US", "1", "0", "0");
        assertFalse(screen.messageAlertDialog.isShowing());
    }
}
