package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.mydevices.CategoryConstants;
import com.ixsafen.admin.blazeandroid.remotes.AddRemoteLatestActivity;
import com.ixsafen.admin.blazeandroid.remotes.BrandsList;
import com.ixsafen.admin.blazeandroid.remotes.DifferentRemoteList;
import com.ixsafen.admin.blazeandroid.remotes.RemoteTesting;
import com.ixsafen.admin.blazeandroid.remotes.SelectIRReaterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.remotec.Remotec;

/** A TV remote from the IR-code catalogue: type, brand, blaster, three test keys answered Yes, then named and stored on hub, cloud and phone. */
@RunWith(RobolectricTestRunner.class)
public class IrRemoteAddTest {

    /**
     * On the testing screen: fires each key through the hub, sees its code reach the hub and says
     * Yes; then names the remote and saves it. Returns its id once the cloud holds it.
     */
    static String confirmAndSave(Activity testing, String deviceName, String... codes) {
        for (String code : codes) {
            assertTrue(AppRun.waitFor(IrRemoteAddTest::quiet, 20000));
            testing.findViewById(R.id.remote_button_check).performClick();
            assertTrue(RemotesRun.fired(code));
            testing.findViewById(R.id.btnYes).performClick();
        }
        assertTrue(AppRun.waitFor(() -> shadowOf(AppRun.application()).peekNextStartedActivity() != null, 20000));
        Activity name = AppRun.follow(testing, 1);
        assertEquals(AddRemoteLatestActivity.class, name.getClass());
        ((EditText) name.findViewById(R.id.txtDeviceName)).setText(deviceName);
        MyDevicesRun.idCounted(name);
        name.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> MyDevicesRun.cloudDevices().toString().contains(deviceName), 15000));
        return RemotesRun.bOneIdOf(deviceName);
    }

    @Test
    public void catalogueCodeSetBecomesAStoredRemote() throws Exception {
        Activity main = RulesRun.home("rita@example.org");
        Remotec remotec = Remotec.serve(AppRun.cloud());
        remotec.addCodeSet("1", "77", "Acme", "1001", 1, "POWER=0000 0001", "VOL UP=0000 0002", "CH UP=0000 0003", "MUTE=0000 0004");

        Activity testing = testingScreen(main, remotec, main.getString(R.string.Television));
        assertEquals(RemoteTesting.class, testing.getClass());
        // Each of the three test keys: the user fires it through the hub, sees the TV answer and says Yes.
        String id = confirmAndSave(testing, "Living TV", "0000 0001", "0000 0002", "0000 0003");
        assertTrue(AppRun.waitFor(() -> String.valueOf(MyDevicesRun.cloudStatus(id, "remoteData")).contains("0000 0004"), 15000));
        assertTrue(BOneApplication.get().getDbHelper().getRemoteData(id, AppRun.HUB_ID).contains("0000 0002"));
    }

    /** From Remotes → search the cloud, the device type, the catalogue's brand and the blaster: the screen that tests its code sets. */
    static Activity testingScreen(Activity main, Remotec remotec, String deviceType) throws Exception {
        Activity list = AppRun.start(new Intent(main, DifferentRemoteList.class).putExtra("type", "Search From Bone Cloud")
                .putExtra("cat", CategoryConstants.REMOTES)
                .putExtra("room", BOneApplication.get().getDbHelper().getRoomByRoomName(AppRun.HUB_ID, "Hall")));
        MyDevicesRun.tapRow(list, R.id.devices_listview, deviceType);
        Activity brands = AppRun.follow(list, 1);
        assertEquals(BrandsList.class, brands.getClass());
        assertTrue(MyDevicesRun.await(() -> MyDevicesRun.says(brands).contains("Acme"), 20000));
        assertTrue(remotec.registered("BA" + AppRun.HUB_ID));
        MyDevicesRun.tapRow(brands, R.id.brands_listview, "Acme");
        Activity blaster = AppRun.follow(brands, 1);
        assertEquals(SelectIRReaterActivity.class, blaster.getClass());
        blaster.findViewById(R.id.btnNext).performClick();
        return AppRun.follow(blaster, 1);
    }

    /** No dialog (the catalogue wait spinner) is up. */
    static boolean quiet() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }
}
