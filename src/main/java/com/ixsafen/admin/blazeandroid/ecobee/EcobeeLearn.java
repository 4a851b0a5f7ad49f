/*
 * Reads the model and room from its launch extras, shows the model's image, and on Next forwards
 * both to the following screen. The model goes out under the key add_device_type rather than
 * model.
 */
package com.ixsafen.admin.blazeandroid.ecobee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.model.Room;

/**
 * First step of adding an ecobee thermostat: with an ecobee token already stored it goes straight
 * to EcobeeAddDevice, otherwise to EcobeeLearn2 to link the ecobee account.
 */
public class EcobeeLearn extends FontActivity {

    private String model;
    private Room room;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecobee_learn);
        if (getIntent().getExtras() != null) {
            // Without extras both fields stay null; with extras but no model key, the empty
            // default is used.
            model = getIntent().getExtras().getString("model", "");
            room = (Room) getIntent().getExtras().getSerializable("room");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.ecobee_learn_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        BOneCore.setImage(model + "_", (ImageView) findViewById(R.id.imageView));

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // Read at click time, so a token time saved after this screen opened still counts; a
            // missing or empty value means not linked.
            boolean linked = !getSharedPreferences("ecobeepref", MODE_PRIVATE).getString("ecobeeprefacctokentime", "").isEmpty();
            Intent intent = new Intent(this, linked ? EcobeeAddDevice.class : EcobeeLearn2.class);
            intent.putExtra("add_device_type", model);
            intent.putExtra("room", room);
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the home arrow included, closes the screen.
        finish();
        return true;
    }
}
