/*
 * Places two codes in the simulated lock and seeds the hub cloud's Customized list with the same
 * two. It then opens the row for 135790 and deletes it from the detail screen. The lock must
 * refuse the deleted code and still accept the other. The cloud list must lose 135790 and keep
 * 975310.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsafen.admin.blazeandroid.mydevices.doorlocks.BoneShowPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.cloud.ControlPaths;
import standin.cloud.DevicePaths;

/** Deleting one shared passcode: the lock forgets it over Bluetooth (it no longer opens) and the hub's cloud drops it from the list. */
@RunWith(RobolectricTestRunner.class)
public class LockPasscodeDeleteTest {

    /**
     * A missing status gives "" and a missing field gives "null", so neither code appears until
     * the list is read.
     */
    private static String customized() {
        JsonObject status = ControlPaths.status(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001");
        return status == null ? "" : String.valueOf(status.get("Customized"));
    }

    @Test
    public void deletedCodeLeavesLockAndList() throws Exception {
        Activity screen = LockRun.openLock("delete@example.org");
        // The windows are left at zero; only the codes matter to the lock's enterPasscode checks
        // here.
        LockRun.lock.passcodes.put("135790", new long[]{0, 0});
        LockRun.lock.passcodes.put("975310", new long[]{0, 0});
        // The four arrays are parallel: index 0 of name, password, times and types together
        // describe Guest's 135790, and index 1 describes Nanny's 975310.
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", new JsonParser().parse("{\"Customized\":{\"name\":[\"Guest\",\"Nanny\"],"
                + "\"password\":[\"135790\",\"975310\"],\"times\":[\"2026-12-16 06:00~2026-12-16 07:00\",\"2026-12-16 06:00~2026-12-16 07:00\"],\"types\":[\"0\",\"0\"]}}").getAsJsonObject());
        Activity custom = LockRun.passcodePage(screen, "Customized");
        ViewGroup rows = custom.findViewById(R.id.layoutHistoryItems);
        assertTrue(AppRun.waitFor(() -> rows.getChildCount() == 2, 10000));
        // Only the row whose texts include 135790 is opened, so the delete targets that code.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRun.texts(rows.getChildAt(i)).contains("135790")) rows.getChildAt(i).findViewById(R.id.rl_showInfo).performClick();
        }
        Activity show = AppRun.follow(custom, 1);
        assertEquals(BoneShowPasswordActivity.class, show.getClass());
        // The screen shows no sign of it: wait until it holds the group it rebuilds after a delete.
        List<String> loaded = ReflectionHelpers.getField(show, "passwordList");
        // The list must hold both codes before Delete is pressed, or the delete would run on a
        // half-loaded screen.
        assertTrue(AppRun.waitFor(() -> loaded.size() == 2, 10000));

        show.findViewById(R.id.btnDeletepasscode).performClick();

        assertTrue(LockRun.alertSays("Deleted successfully"));
        // The deleted code no longer opens the lock while the other still does, so only one entry
        // was removed.
        assertFalse(LockRun.lock.enterPasscode("135790"));
        assertTrue(LockRun.lock.enterPasscode("975310"));
        assertTrue(AppRun.waitFor(() -> !customized().contains("135790"), 10000));
        assertTrue(customized().contains("975310"));
    }
}
