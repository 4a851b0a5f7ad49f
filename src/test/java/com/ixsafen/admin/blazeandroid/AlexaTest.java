package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;

import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.navigationmenu.AmazonAlexaLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning Alexa voice on asks for an Amazon sign-in; refused, Alexa stays off. */
@RunWith(RobolectricTestRunner.class)
public class AlexaTest {

    @Test
    public void alexaStaysOffWhenSignInIsRefused() throws Exception {
        Activity main = ControlRun.home("quin@example.org");
        main.findViewById(R.id.menullvoiceAct).performClick();
        Activity alexa = AppRun.follow(main, 1);
        assertEquals(AmazonAlexaLoginActivity.class, alexa.getClass());

        ((SwitchCompat) alexa.findViewById(R.id.switchAlexaBtn)).setChecked(true);
        AppRun.idle();
        assertFalse(LoginTest.boneData().getBoolean(AppConfig.IS_ALEXA_ENABLED, true));
    }
}
