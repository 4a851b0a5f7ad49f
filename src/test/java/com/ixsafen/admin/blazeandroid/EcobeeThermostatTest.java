package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ecobee.EcobeeService;

/** An added ecobee thermostat's screen: the app refreshes its ecobee token, shows the thermostat, a tap on Cool switches its mode at ecobee, the up arrow raises the set point shown by one degree, in Auto a drag of the range bar sends both holds, and the screen keeps reading the thermostat after the user leaves the app and returns. */
@RunWith(RobolectricTestRunner.class)
public class EcobeeThermostatTest {

    @Test
    public void coolTapSetsModeArrowRaisesSetPointAndAutoRangeSetsHoldsAtEcobee() throws Exception {
        EcobeeService ecobee = EcobeeService.serve(AppRun.cloud());
        ecobee.addThermostat("311019854321", "Hallway", "athenaSmart", "heat", 720, 680, 752);
        // The cloud keeps the ecobee tokens of the added thermostat in its status; the login hands them to the app.
        Activity dashboard = MyDevicesRun.homeWith("therm@example.org", EcobeeAddTest.ECOBEE3, "Hall heat",
                MyDevicesRun.state("deviceId", "311019854321", "identifier", "311019854321", "hvacMode", "heat", "connected", "true",
                        "api_key", "key", "ecobeecode", "code", "ecobeePin", "AB12", "access_token", "old", "refresh_token", ecobee.issueRefreshToken()));
        assertTrue(AppRun.waitFor(() -> !AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).getString("ecobeeprefreftoken", "").isEmpty(), 15000));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView target = screen.findViewById(R.id.tvMainTemp);
        // 68.0 F heat hold, shown in Celsius: 20.
        assertTrue(AppRun.waitFor(() -> target.getText().toString().startsWith("20"), 15000));
        assertEquals("22\u00B0C", ((TextView) screen.findViewById(R.id.tvCurTemp)).getText().toString());

        screen.findViewById(R.id.tvCool).performClick();
        assertTrue(AppRun.waitFor(() -> "cool".equals(ecobee.hvacMode("311019854321")), 10000));
        // The screen's next read of the thermostat shows the 75.2 F cool hold (as the app sends 24 C): 24. One step up sends 25 C, 77.0 F.
        assertTrue(MyDevicesRun.await(() -> target.getText().toString().startsWith("24"), 15000));
        screen.findViewById(R.id.ivRightArrow).performClick();
        assertTrue(AppRun.waitFor(() -> ecobee.desired("311019854321", "desiredCool") == 770, 15000));

        screen.findViewById(R.id.tvAuto).performClick();
        RangeSeekBar range = screen.findViewById(R.id.seekbar);
        assertTrue(AppRun.waitFor(() -> "auto".equals(ecobee.hvacMode("311019854321")) && range.getVisibility() == View.VISIBLE, 10000));
        // The cool thumb dragged to 30 C and let go: the bar hands its listener both thumbs, as on the touch's end.
        range.setSelectedMaxValue(30);
        Field listener = RangeSeekBar.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((RangeSeekBar.OnRangeSeekBarChangeListener) listener.get(range)).onRangeSeekBarValuesChanged(range, range.getSelectedMinValue(), range.getSelectedMaxValue());
        // 20 C heat, 30 C cool: 68 F and 86 F.
        assertTrue(AppRun.waitFor(() -> ecobee.desired("311019854321", "desiredCool") == 860, 15000));
        assertEquals(680, ecobee.desired("311019854321", "desiredHeat"));

        // The user leaves the app and comes back; the thermostat is set to heat at 70.0 F meanwhile: the screen's reads go on and show it (21 C).
        AppRun.leaveAndReturn(screen);
        ecobee.addThermostat("311019854321", "Hallway", "athenaSmart", "heat", 720, 700, 860);
        assertTrue(MyDevicesRun.await(() -> target.getText().toString().startsWith("21"), 30000));

        // Opened again within the hour, with an access token that ecobee no longer takes: its wait ends and ecobee's answer shows.
        AppRun.application().getSharedPreferences("ecobeepref", Context.MODE_PRIVATE).edit().putString("ecobeeprefacctoken", "expired").commit();
        MyDevicesRun.open(dashboard, "0001");
        assertTrue(AppRun.waitFor(() -> SettingsRun.dialogTexts().contains("Authentication token has expired. Refresh your tokens.")
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()), 15000));
    }
}
