/*
 * Shows the WPS setup screen with a back arrow on the toolbar. Next opens HomeScreen, and the back
 * arrow closes this screen to return to the previous step.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;

/** Hub setup on a WPS router (BOneVerified, Yes): asks for the router's WPS button, then Next goes to HomeScreen, which adds the hub. */
public class WPSRouter extends FontActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wps_router);
        current = PAGES.NO_LOGIN;

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.wps_router_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The support action bar's own title is blanked because the title text is drawn by
            // txtTitle inside the custom toolbar layout.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        findViewById(R.id.btnNext).setOnClickListener(v -> startActivity(new Intent(this, HomeScreen.class)));
    }

    /**
     * Finishes on every selected item, whatever its id, so the home-as-up arrow set above acts as
     * plain back navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
