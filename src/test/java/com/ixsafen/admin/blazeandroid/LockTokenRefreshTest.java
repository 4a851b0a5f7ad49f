package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lock-cloud tokens older than the app's refresh span are traded for new ones when the lock screen opens; the hub's cloud and the app keep the new pair. */
@RunWith(RobolectricTestRunner.class)
public class LockTokenRefreshTest {

    @Test
    public void staleTokensAreRefreshed() throws Exception {
        long elevenDaysAgo = System.currentTimeMillis() - 11L * 24 * 3600 * 1000;
        LockRun.openLock("refresh@example.org", elevenDaysAgo);
        assertTrue(AppRun.waitFor(() -> !LockRun.access.equals(MyDevicesRun.cloudStatus("0000", "boneLockAccessToken")), 10000));
        String renewed = MyDevicesRun.cloudStatus("0000", "boneLockAccessToken");
        assertTrue(AppRun.waitFor(() -> renewed.equals(LoginTest.boneData().getString("boneLockAccessToken", null)), 10000));
        assertEquals(LockRun.lockCloud.refreshTokenOf(renewed), LoginTest.boneData().getString("boneLockRefreshToken", null));
        assertNotEquals(String.valueOf(elevenDaysAgo), MyDevicesRun.cloudStatus("0000", "boneLockRegTime"));
    }
}
