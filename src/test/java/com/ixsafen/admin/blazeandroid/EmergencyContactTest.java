/*
 * Drives adding an emergency contact from the settings screen at home, then checks it in three
 * places: the numbers the hub dials, the cloud's contact list for the hub and the contacts list on
 * the settings screen.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.settings.AddEmergencyContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.cloud.SettingsPaths;

/**
 * At home, the master adds an emergency contact from the settings screen: the hub gets the
 * numbers it dials, the cloud keeps the contact and the settings list shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    @Test
    public void addedContactReachesHubCloudAndList() throws Exception {
        Activity settings = SettingsRun.settingsAtHome("sos@example.org", AppRun.HUB_ID, "Home");

        // The main looper is idled after the account settings tap so the add-contacts row is
        // tapped only after that tap's work has run.
        settings.findViewById(R.id.tvAccSettings).performClick();
        AppRun.idle();
        settings.findViewById(R.id.llAddEmergContacts).performClick();
        Activity add = AppRun.follow(settings, 1);
        assertEquals(AddEmergencyContact.class, add.getClass());
        ((EditText) add.findViewById(R.id.txtFirstName)).setText("Jo");
        ((EditText) add.findViewById(R.id.txtLastName)).setText("Doe");
        ((TextView) add.findViewById(R.id.txtCountryCode)).setText("+44");
        ((EditText) add.findViewById(R.id.txtPhoneNumber)).setText("5550111");
        add.findViewById(R.id.btnAddConttact).performClick();

        assertTrue(AppRun.waitFor(add::isFinishing, 15000));
        // The hub keeps its earlier number first and gains the new one after it, stored without
        // the country code.
        assertArrayEquals(new String[]{"5550100", "5550111"}, AppRun.hub().settings().contacts());
        assertTrue(SettingsPaths.contacts(AppRun.cloud().cloud(), AppRun.HUB_ID).contains("Jo,Doe/+44-5550111/1"));
        // The add screen has finished, but its result is handed back to settings by hand here, as
        // RESULT_CANCELED with no data, before the list is read.
        org.robolectric.Shadows.shadowOf(settings).receiveResult(
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppRun.texts(settings.findViewById(R.id.lvContacts)).containsAll(Arrays.asList("Jo Doe", "+44-5550111")));
    }
}
