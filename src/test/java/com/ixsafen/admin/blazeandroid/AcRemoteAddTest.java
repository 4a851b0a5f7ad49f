package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixsafen.admin.blazeandroid.remotes.ACRemoteTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.remotec.Remotec;

/** An air conditioner from the IR-code catalogue: its power, warmer and cooler codes tested through the hub, then its whole code set stored on the cloud. */
@RunWith(RobolectricTestRunner.class)
public class AcRemoteAddTest {

    @Test
    public void catalogueAirConditionerCodesReachHubAndCloud() throws Exception {
        Activity main = RulesRun.home("abel@example.org");
        Remotec remotec = Remotec.serve(AppRun.cloud());
        remotec.addAcCodeSet("77", "Acme", "2001", 1, "1,OFF,COOL,25,FAN MID,ON=0000 00A0 0025", "1,ON,COOL,25,FAN MID,ON=0000 00A1 0025",
                "13,ON,COOL,26,FAN MID,ON=0000 00A1 0026", "14,ON,COOL,25,FAN MID,ON=0000 00A2 0025", "14,ON,COOL,24,FAN MID,ON=0000 00A2 0024");

        Activity testing = IrRemoteAddTest.testingScreen(main, remotec, main.getString(R.string.Air_Conditioner));
        assertEquals(ACRemoteTesting.class, testing.getClass());
        // Power on at 25, warmer to 26, cooler back to 25: each the code for the state the key sets.
        String id = IrRemoteAddTest.confirmAndSave(testing, "Hall AC", "0000 00A1 0025", "0000 00A1 0026", "0000 00A2 0025");
        assertTrue(AppRun.waitFor(() -> String.valueOf(MyDevicesRun.cloudStatus(id, "remoteData")).contains("0000 00A2 0024"), 15000));
    }
}
