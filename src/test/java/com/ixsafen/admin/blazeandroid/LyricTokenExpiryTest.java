package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.database.DBThermostats;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.honeywell.HoneywellService;

/** A Lyric change refused for an expired Honeywell token: the app renews the token and sends the same change again, once. */
// ChangeSetPoint posts with Apache HttpClient: the served one, as for Insteon's tasks.
@RunWith(ApacheHttpRunner.class)
public class LyricTokenExpiryTest {

    @Test
    public void refusedChangeIsResentWithRenewedToken() throws Exception {
        HoneywellService honeywell = HoneywellService.serve(AppRun.cloud());
        honeywell.addThermostat("4711", "LCC-00D02DB6C1A2", "Heat", 72, 68, 77);
        Activity dashboard = MyDevicesRun.homeWith("expiry@example.org", LyricThermostatTest.LYRIC, "Den",
                MyDevicesRun.state("deviceId", "LCC-00D02DB6C1A2", "locationID", "4711", "connected", "true", "api_key", "key",
                        "access_token", "old", "refresh_token", honeywell.issueRefreshToken(), "expiresin", "0"));
        assertTrue(AppRun.waitFor(() -> !AppRun.application().getSharedPreferences("honeywellpref", Context.MODE_PRIVATE).getString("honeywellrefreftoken", "").isEmpty()
                && new DBThermostats().getHWLyricthermoInfo("0001") != null, 15000));
        Activity screen = MyDevicesRun.open(dashboard, "0001");
        TextView target = screen.findViewById(R.id.tvMainTemp);
        assertTrue(AppRun.waitFor(() -> target.getText().toString().startsWith("20"), 15000));

        honeywell.expireAccessTokens();
        screen.findViewById(R.id.tvCool).performClick();
        assertTrue(AppRun.waitFor(() -> "Cool".equals(honeywell.value("4711", "LCC-00D02DB6C1A2", "mode")), 15000));

        // One tap on the up arrow: 77 F to 78 F, sent again once the token is renewed.
        assertTrue(AppRun.waitFor(() -> target.getText().toString().startsWith("25"), 15000));
        honeywell.expireAccessTokens();
        screen.findViewById(R.id.ivRightArrow).performClick();
        assertTrue(AppRun.waitFor(() -> !"77".equals(honeywell.value("4711", "LCC-00D02DB6C1A2", "coolSetpoint")), 15000));
        assertEquals("78", honeywell.value("4711", "LCC-00D02DB6C1A2", "coolSetpoint"));
    }
}
