package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.honeywell.HoneywellService;

/** An added Honeywell Lyric thermostat's screen: the app renews its Honeywell token, shows the thermostat, and a tap on Cool switches its mode at Honeywell. */
// ChangeSetPoint posts with Apache HttpClient: the served one, as for Insteon's tasks.
@RunWith(ApacheHttpRunner.class)
public class LyricThermostatTest {

    static final String LYRIC = "bbead365-a312-46c2-bf3f-8a4f2e213c13";

    @Test
    public void coolTapSetsModeAtHoneywell() throws Exception {
        HoneywellService honeywell = HoneywellService.serve(AppRun.cloud());
        honeywell.addThermostat("4711", "LCC-00D02DB6C1A2", "Heat", 72, 68, 77);
        // The cloud keeps the Honeywell tokens of the added thermostat in its status; the login hands them to the app.
        Activity dashboard = MyDevicesRun.homeWith("lyric@example.org", LYRIC, "Den",
                MyDevicesRun.state("deviceId", "LCC-00D02DB6C1A2", "locationID", "4711", "connected", "true", "api_key", "key",
                        "access_token", "old", "refresh_token", honeywell.issueRefreshToken(), "expiresin", "0"));
        assertTrue(AppRun.waitFor(() -> !AppRun.application().getSharedPreferences("honeywellpref", Context.MODE_PRIVATE).getString("honeywellrefreftoken", "").isEmpty()
                && new DBThermostats().getHWLyricthermoInfo("0001") != null, 15000));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView target = screen.findViewById(R.id.tvMainTemp);
        // 68 F heat setpoint, shown in Celsius: 20.
        assertTrue(AppRun.waitFor(() -> target.getText().toString().startsWith("20"), 15000));
        assertEquals("22\u00B0C", ((TextView) screen.findViewById(R.id.tvCurTemp)).getText().toString());

        screen.findViewById(R.id.tvCool).performClick();
        assertTrue(AppRun.waitFor(() -> "Cool".equals(honeywell.value("4711", "LCC-00D02DB6C1A2", "mode")), 10000));
        // 77 F cool setpoint: 25 C.
        assertTrue(AppRun.waitFor(() -> target.getText().toString().startsWith("25"), 15000));

        // Off here, then Heat set at the thermostat itself: the next poll shows the heat setpoint with its arrows.
        AppRun.idle();
        screen.findViewById(R.id.tvOff).performClick();
        assertTrue(AppRun.waitFor(() -> "OFF".equals(target.getText().toString()), 15000));
        honeywell.addThermostat("4711", "LCC-00D02DB6C1A2", "Heat", 72, 68, 77);
        assertTrue(MyDevicesRun.await(() -> target.getText().toString().startsWith("20"), 15000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivRightArrow).getVisibility());
    }
}
