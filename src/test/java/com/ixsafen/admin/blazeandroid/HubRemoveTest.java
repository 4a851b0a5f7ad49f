package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.activity.EnterOTP;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.cloud.SettingsPaths;

/**
 * At home, the master resets the hub and removes it from the account: after the password,
 * the cloud mails a one-time code, the hub is reset over its link and, with the code, the cloud
 * drops the hub; the app returns to the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class HubRemoveTest {

    @Test
    public void resetHubWithMailedCodeRemovesIt() throws Exception {
        Activity settings = SettingsRun.settingsAtHome("reset@example.org", AppRun.HUB_ID, "Home");

        settings.findViewById(R.id.tvResetHub).performClick();
        SettingsRun.confirmPassword();
        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 20000));
        Activity otp = AppRun.follow(settings, 1);
        assertEquals(EnterOTP.class, otp.getClass());
        List<String> mails = AppRun.cloud().cloud().mailsTo("reset@example.org");
        String code = mails.get(mails.size() - 1).replaceAll("\\D", "");
        ((EditText) otp.findViewById(R.id.txtOtp)).setText(code);
        otp.findViewById(R.id.btnNext).performClick();
        Activity resetting = AppRun.follow(otp, 1);

        assertTrue(AppRun.waitFor(LoginTest::nextScreenAsked, 30000));
        assertEquals(MainActivity.class, AppRun.follow(resetting, 1).getClass());
        assertEquals(1, AppRun.hub().settings().factoryResets());
        assertNull(SettingsPaths.hubName(AppRun.cloud().cloud(), AppRun.HUB_ID));
    }
}
