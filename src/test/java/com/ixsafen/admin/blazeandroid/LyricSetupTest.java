package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsafen.admin.blazeandroid.honeywell.Lyric_SetupInstallation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Adding a Honeywell Lyric thermostat: its setup page sends the user to the Lyric app, here its store page since the phone lacks it. */
@RunWith(RobolectricTestRunner.class)
public class LyricSetupTest {

    @Test
    public void nextOpensLyricAppStorePage() {
        Intent setup = new Intent(AppRun.application(), Lyric_SetupInstallation.class);
        setup.putExtra("model", LyricThermostatTest.LYRIC);
        Activity screen = AppRun.start(setup);
        screen.findViewById(R.id.btnNext).performClick();

        Intent next = shadowOf(AppRun.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.honeywell.android.lyric", next.getDataString());
    }
}
