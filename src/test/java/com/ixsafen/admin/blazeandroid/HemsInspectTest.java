/*
 * Opens HEMS for a meter whose daily-usage status starts off, goes to the inspect screen, turns
 * the daily switch on and sends 15 from the keyboard. The cloud must then hold the limit and a
 * status of on.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.hems.HemsInspectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HEMS inspect: turning the daily threshold on and sending a value from the keyboard stores it in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class HemsInspectTest {

    @Test
    public void dailyThresholdSentFromKeyboard() throws Exception {
        // Starting from "0" shows that the later "1" comes from the tap on the switch.
        Activity hems = EnergyRun.hems(EnergyRun.home("ivan@example.org", EnergyRun.auditor("daily_usage_status", "0")));
        hems.findViewById(R.id.imgInspect).performClick();
        Activity inspect = AppRun.follow(hems, 1);
        assertEquals(HemsInspectActivity.class, inspect.getClass());

        TextView daily = inspect.findViewById(R.id.dailySwitch);
        // Pressed state is held around the click, as in a real touch.
        daily.setPressed(true);
        daily.performClick();
        daily.setPressed(false);
        EditText value = inspect.findViewById(R.id.dailyUsageEt);
        value.setText("15");
        // The value is submitted through the keyboard's send action, not a button.
        value.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertTrue(AppRun.waitFor(() -> "15".equals(EnergyRun.cloudState("daily_usage")), 10000));
        assertEquals("1", EnergyRun.cloudState("daily_usage_status"));
    }
}
