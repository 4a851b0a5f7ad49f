package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixsafen.admin.blazeandroid.model.ActionInputDevice;
import com.ixsafen.admin.blazeandroid.myactions.ActionDevicesActivity;
import com.ixsafen.admin.blazeandroid.myactions.ActionOutputDevice;
import com.ixsafen.admin.blazeandroid.remotes.AC_remoteLatest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A catalogue AC, off with COOL at 25 kept: power sends the IR row for ON/COOL/25, plus the row for 26, and the cloud keeps the new state; a rule that turns it on and after a minute off carries both rows' codes. */
@RunWith(RobolectricTestRunner.class)
public class AcRemoteTest {

    private static String row(String key, String ir, String power, String temp) {
        return "{\"key_number\":\"" + key + "\",\"key_irdata\":\"" + ir + "\",\"mode\":\"COOL\",\"temp\":\"" + temp
                + "\",\"fan\":\"FAN MID\",\"power\":\"" + power + "\",\"swing\":\"ON\"}";
    }

    @Test
    public void powerAndWarmerSendTheMatchingStateCodes() throws Exception {
        JsonObject status = RemotesRun.remote(RemotesRun.CATALOGUE, "[" + row("1", "0000 00C1 0019", "OFF", "25") + ","
                + row("2", "0000 00C1 0025", "ON", "25") + "," + row("13", "0000 00C1 0026", "ON", "26") + "]");
        status.addProperty("last_status_ac_remote", "0,0,2,25,2,ON");
        status.addProperty("current_mode", "5");
        status.addProperty("previous_mode", "1");
        status.addProperty("temp_cool", "25");
        Activity ac = RemotesRun.open("omar@example.org", RemotesRun.AC, "Bedroom AC", status);
        assertEquals(AC_remoteLatest.class, ac.getClass());
        // The screen asks the cloud for the remote's state behind a progress dialog; a reply after the power press would undo it.
        assertTrue(AppRun.waitFor(InsteonRun::idle, 15000));

        ac.findViewById(R.id.tv_power).performClick();
        assertTrue(RemotesRun.fired("0000 00C1 0025"));
        // Each key's state goes up on its own call; the power's must land before the warmer one's.
        assertTrue(AppRun.waitFor(() -> "1".equals(MyDevicesRun.cloudStatus("0004", "current_mode")), 15000));
        ac.findViewById(R.id.temp_plus).performClick();
        assertTrue(RemotesRun.fired("0000 00C1 0026"));
        assertTrue(AppRun.waitFor(() -> "26".equals(MyDevicesRun.cloudStatus("0004", "temp_cool")), 10000));
        assertEquals("1", MyDevicesRun.cloudStatus("0004", "current_mode"));

        // A rule from the builder: the AC on (COOL, 25), then after 00:01 off. The hub gets the ON row's code before the delay and the OFF row's after it.
        ActionInputDevice trigger = new ActionInputDevice();
        trigger.setHubId(AppRun.HUB_ID);
        trigger.setCmdType("02");
        ActionOutputDevice output = new ActionOutputDevice();
        output.setHubId(AppRun.HUB_ID);
        output.setBoneId("0004");
        output.setDevicecategory(RemotesRun.AC);
        output.setCmdType("07");
        output.setDelay("00:01");
        output.setBeforeDelayKeyOption("p:ON,t:25,m:COOL,f:FAN MID");
        output.setAfterDelayKeyOption("p:OFF,t:25,m:COOL,f:FAN MID");
        ArrayList<ActionOutputDevice> outputs = new ArrayList<>();
        outputs.add(output);
        AppRun.start(new Intent(ac, ActionDevicesActivity.class).putExtra("actionname", "Cool off").putExtra("roomname", "Den")
                .putExtra("actionInputDevice", trigger).putExtra("actionOutputDevices", outputs));
        assertTrue(AppRun.waitFor(() -> AppRun.hub().rule("0005") != null, 15000));
        assertTrue(AppRun.hub().rule("0005"), AppRun.hub().rule("0005").contains("0000 00C1 0025" + "0001") && AppRun.hub().rule("0005").contains("0000 00C1 0019"));
    }
}
