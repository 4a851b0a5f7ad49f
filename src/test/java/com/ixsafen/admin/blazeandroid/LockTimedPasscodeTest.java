/*
 * Drives the Timed passcode page of a paired lock. It seeds one earlier timed code in the hub's
 * cloud status and checks that the page lists it exactly once, then generates a new code named
 * "Plumber". The test compares what the lock cloud recorded (type 3, a window of 3600000 ms) with
 * the text shown. It then waits for the hub's cloud status to carry both the new code and the name
 * while the earlier code still occurs once.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.cloud.ControlPaths;
import standin.cloud.DevicePaths;

/** A timed passcode for the next hour: the lock cloud hands it out for that window, the screen shows it, and the hub's cloud lists it. */
@RunWith(RobolectricTestRunner.class)
public class LockTimedPasscodeTest {

    /**
     * Reads device 0001's status from the hub's cloud on every call, so polling lambdas see later
     * writes; no status gives "", a missing "Timed" key gives "null", and either way the contains
     * checks stay false until the entry arrives.
     */
    private static String timed() {
        JsonObject status = ControlPaths.status(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001");
        return status == null ? "" : String.valueOf(status.get("Timed"));
    }

    @Test
    public void timedCodeForNextHour() throws Exception {
        Activity screen = LockRun.openLock("timed@example.org");
        // A timed code given out earlier is listed once and kept once.
        JsonObject earlier = new JsonObject();
        // The entry holds parallel arrays with one slot per code: name, password, time window and
        // type "3".
        earlier.add("Timed", new com.google.gson.JsonParser().parse("{\"name\":[\"Nanny\"],\"password\":[\"24681357\"],\"times\":[\"2026-01-01 10:00~2026-01-01 11:00\"],\"types\":[\"3\"]}"));
        DevicePaths.seedStatus(MyDevicesRun.cloud(), AppRun.HUB_ID, "0001", earlier);
        Activity timed = LockRun.passcodePage(screen, "Timed");
        assertTrue(AppRun.waitFor(() -> MyDevicesRun.says(timed).contains("24681357"), 10000));
        // This condition never holds, so the call just lets two seconds of background work run and
        // a late duplicate render of the earlier code would be counted below.
        AppRun.waitFor(() -> false, 2000);
        assertEquals(1, AppRun.texts(timed.getWindow().getDecorView()).stream().filter("24681357"::equals).count());

        ((EditText) timed.findViewById(R.id.ed_lock_person_name)).setText("Plumber");
        timed.findViewById(R.id.btnGenerate).performClick();

        TextView shown = timed.findViewById(R.id.edt_permenent_pass);
        assertTrue(AppRun.waitFor(() -> shown.getText().length() > 0, 10000));
        // Exactly one handed-out code shows that the seeded code lives only in the hub's cloud,
        // not in the lock cloud.
        List<JsonObject> handedOut = LockRun.lockCloud.passcodes(LockRun.lockCloud.lock(LockRun.MAC).get("lockId").getAsInt());
        assertEquals(1, handedOut.size());
        JsonObject code = handedOut.get(0);
        assertEquals(3, code.get("keyboardPwdType").getAsInt());
        // One hour: 60 × 60 × 1000 = 3600000 ms.
        assertEquals(3600000, code.get("endDate").getAsLong() - code.get("startDate").getAsLong());
        assertEquals(code.get("keyboardPwd").getAsString(), shown.getText().toString());
        assertTrue(AppRun.waitFor(() -> timed().contains(shown.getText().toString()) && timed().contains("Plumber"), 10000));
        // A limit of -1 keeps trailing empty pieces, so pieces minus one counts occurrences;
        // "x24681357" splits into 2 pieces, which gives 1.
        assertEquals(timed(), 1, timed().split("24681357", -1).length - 1);
    }
}
