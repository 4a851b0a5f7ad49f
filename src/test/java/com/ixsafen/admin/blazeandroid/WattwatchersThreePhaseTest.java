package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.wattwatchers.WattWatchersThreeView;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.meterswitch.SwitchApi;

/** A three-phase auditor opens on its screen: before any meter reading has come the user flips the kW/PF view both ways,
 * then turns switch 1 on and the meter's switch service ends with it on. */
@RunWith(ApacheHttpRunner.class)
public class WattwatchersThreePhaseTest {

    @Test
    public void toggleAndSwitchOn() throws Exception {
        SwitchApi switches = SwitchApi.serve(AppRun.cloud());
        switches.account("YOUR_USERNAME", "YOUR_PASSWORD");
        switches.meter("YOUR_USERNAME", EnergyRun.SERIAL);
        Activity dashboard = MyDevicesRun.homeWith("tess@example.org", EnergyRun.AUDITOR, "Meter", EnergyRun.auditor("auditor_type", "Auditor3M"));
        Activity three = MyDevicesRun.open(dashboard, "0001");
        assertEquals(WattWatchersThreeView.class, three.getClass());

        // The screen reads its switches only once the token task hands it the token: until then the tags stay unset.
        TextView one = three.findViewById(R.id.switchOne);
        assertTrue(AppRun.waitFor(() -> one.getTag() != null && three.findViewById(R.id.switchThree).getTag() != null, 15000));

        // No meter reading is stored yet: the first tap turns to power factor (channel names above), the second back to kWh, neither crashes.
        three.findViewById(R.id.imgKwPf).performClick();
        AppRun.idle();
        assertEquals("Kitchen", ((TextView) three.findViewById(R.id.LtxtKWOne)).getText().toString());
        three.findViewById(R.id.imgKwPf).performClick();
        AppRun.idle();

        one.performClick();
        RemotesRun.inDialog(R.id.btnOk);
        assertTrue(AppRun.waitFor(() -> switches.state(EnergyRun.SERIAL, 1) == 1, 15000));
    }
}
