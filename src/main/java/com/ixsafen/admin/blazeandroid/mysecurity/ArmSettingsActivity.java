/*
 * Shows one radio button per allowed arm delay and preselects the stored one. On save it writes
 * the choice back as a zero-padded three-digit string and returns it to the caller. The stored
 * string and the radio button ids line up through the delay itself: each button's id is its delay
 * in seconds, so parsing "030" gives 30, the id that gets checked.
 */
package com.ixsafen.admin.blazeandroid.mysecurity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;

import java.util.Locale;

/**
 * Arm settings: picks the delay in seconds before arming takes effect, stores it as "armTime"
 * (three digits, as the hub's security frame takes it) and returns it to SecurityFragment as "time".
 */
public class ArmSettingsActivity extends FontActivity {

    /**
     * Delays in seconds; each value also serves as its radio button's view id, so values must stay
     * positive and unique.
     */
    private static final int[] DELAYS = {10, 30, 60, 90, 120};

    private RadioGroup rgArmTime;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.arm_settings_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sharedPreferences = mDataManager.getmSharedPrefsHelper();
        // Falls back to "010", i.e. 10 seconds, when nothing is stored; a stored value that is not
        // numeric makes parseInt throw.
        int current = Integer.parseInt(sharedPreferences.getString("armTime", "010"));
        rgArmTime = findViewById(R.id.rgArmTime);
        for (int delay : DELAYS) {
            RadioButton button = new RadioButton(this);
            button.setId(delay);
            button.setText(getString(R.string.arm_settings_seconds, delay));
            rgArmTime.addView(button);
        }
        rgArmTime.check(current);

        findViewById(R.id.btnSave).setOnClickListener(v -> {
            // With no button checked the id is -1, so the stored delay is kept; 90 becomes "090"
            // and 120 stays "120".
            String time = String.format(Locale.US, "%03d", rgArmTime.getCheckedRadioButtonId() > 0 ? rgArmTime.getCheckedRadioButtonId() : current);
            sharedPreferences.edit().putString("armTime", time).apply();
            setResult(RESULT_OK, new Intent().putExtra("time", time));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, just closes the screen without saving or setting
        // a result.
        finish();
        return true;
    }
}
