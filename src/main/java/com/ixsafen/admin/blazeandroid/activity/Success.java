package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;

/** Sign-up step after the account is verified (AddLocationName): says so, and Next goes on to the hub's Wi-Fi setup. */
public class Success extends FontActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        current = PAGES.NO_LOGIN;

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.success_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        findViewById(R.id.btnNext).setOnClickListener(v ->
                startActivity(new Intent(this, AirplaneModeAndWifiSetup.class)));
    }
}
