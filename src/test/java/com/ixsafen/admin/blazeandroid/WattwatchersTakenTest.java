/*
 * Seeds a second account with its own hub, room and an auditor carrying the shared test serial,
 * then, as another user, opens the auditor guide screen directly and submits that same serial. The
 * test waits for a dialog saying the meter belongs to another account and checks that no further
 * screen was started.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixsafen.admin.blazeandroid.wattwatchers.GuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.ControlPaths;

/** Adding an auditor that another account's hub already holds is refused, and the add goes no further. */
@RunWith(RobolectricTestRunner.class)
public class WattwatchersTakenTest {

    @Test
    public void auditorOfAnotherHomeRefused() throws Exception {
        EnergyRun.meter();
        AppRun.cloud().registerUserWithHub("olaf@example.org", "secret-2", "BONE00000002", "Cabin");
        String cabin = ControlPaths.seedRoom(ControlRun.cloud(), "BONE00000002", "Cabin");
        // Uses the same serial and auditor state the second user will enter, so the meter is
        // already held elsewhere.
        ControlPaths.seedDevice(ControlRun.cloud(), "BONE00000002", cabin, "0001", EnergyRun.AUDITOR, "Meter", "WIFI", EnergyRun.auditor());
        Activity dashboard = ControlRun.home("gina@example.org");
        // Starts the guide with the extras the brand list would pass, an empty room included.
        Activity guide = AppRun.start(new Intent(dashboard, GuidePage.class).putExtra("category", "7").putExtra("room", "")
                .putExtra("model", EnergyRun.AUDITOR).putExtra("type", EnergyRun.AUDITOR).putExtra("auditType", "Auditor6M"));

        ((EditText) guide.findViewById(R.id.device_name)).setText("Meter");
        ((EditText) guide.findViewById(R.id.serial_number)).setText(EnergyRun.SERIAL);
        ((EditText) guide.findViewById(R.id.re_enter_serial_number)).setText(EnergyRun.SERIAL);
        // Done is tapped only after any dialog raised while the fields were filled has closed.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 10000));
        guide.findViewById(R.id.btnDone).performClick();

        assertTrue(AppRun.waitFor(() -> SettingsRun.dialogTexts().stream().anyMatch(t -> t.contains("already associated with some other")), 10000));
        // Consumes the next started activity, if any; null means the refusal kept the flow on the
        // guide.
        assertNull(org.robolectric.Shadows.shadowOf(AppRun.application()).getNextStartedActivity());
    }
}
