package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.hems.HemsActivity;

import java.util.Calendar;

import standin.cloud.ControlPaths;
import standin.wattwatchers.WattwatchersApi;

/** A home with a six-channel energy auditor (b.one id 0009), logged in; HEMS opened from the drawer. */
final class EnergyRun {

    static final String AUDITOR = EnergyEntryTest.WATT_WATCHERS;
    static final String SERIAL = "DB12345678901";

    private EnergyRun() {
    }

    /** The auditor's status as its add flow stores it: channels 1-3 consumption, 4 production, 3 switches. */
    static JsonObject auditor(String... more) {
        JsonObject status = ControlRun.state("serial_number", SERIAL, "auditor_type", "Auditor6M",
                "channel1", "Kitchen", "channel2", "Pool pump", "channel3", "Heater", "channel4", "Solar", "channel5", "Spare", "channel6", "Spare 2",
                "channel1_type", "0", "channel2_type", "0", "channel3_type", "0", "channel4_type", "1", "channel5_type", "0", "channel6_type", "0",
                "switch1", "Pump", "switch2", "Heater", "switch3", "Lights");
        JsonObject extra = ControlRun.state(more);
        for (String key : extra.keySet()) status.add(key, extra.get(key));
        return status;
    }

    /** Logs in to a home with the auditor in the given status and returns the dashboard. */
    static Activity home(String email, JsonObject status) throws Exception {
        Activity main = ControlRun.home(email, () -> ControlPaths.seedDevice(ControlRun.cloud(), AppRun.HUB_ID,
                ControlPaths.rooms(ControlRun.cloud(), AppRun.HUB_ID).get(1).getAsJsonObject().get("room_id").getAsString(),
                "0009", AUDITOR, "Meter", "WIFI", status));
        // HEMS reads the meter's status row, which the login's GetLatestStatusWorker stores.
        BleLockTest.stored(AUDITOR, "0009", "auditor_type");
        return main;
    }

    /** Opens HEMS from the drawer of the dashboard. */
    static Activity hems(Activity main) {
        main.findViewById(R.id.menullHEMS).performClick();
        Activity hems = AppRun.follow(main, 1);
        assertEquals(HemsActivity.class, hems.getClass());
        return hems;
    }

    /** Logs in to a home with the auditor in its usual status, opens HEMS and then its settings. */
    static Activity settings(String email) throws Exception {
        Activity hems = hems(home(email, auditor()));
        hems.findViewById(R.id.imgSettings).performClick();
        return AppRun.follow(hems, 1);
    }

    /** The meter maker's data API, serving the auditor to the key the app sends. */
    static WattwatchersApi meter() throws Exception {
        if (meter == null) {
            meter = WattwatchersApi.serve(AppRun.cloud());
            meter.grant("YOUR_API_KEY", SERIAL);
        }
        return meter;
    }

    private static WattwatchersApi meter;

    /** Today's local midnight in seconds, where the live view's readings start. */
    static long midnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    static String cloudState(String key) {
        return ControlRun.cloudState("0009", key);
    }
}
