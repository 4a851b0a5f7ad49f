/*
 * Shows the model's image from the launch extras. On Next it opens the app named by LYRIC_PACKAGE,
 * falling back to that app's store page when it is not installed. ButterKnife binds the annotated
 * views and the Next handler once the layout is set.
 */
package com.ixsafen.admin.blazeandroid.honeywell;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

/**
 * Setup page of a Honeywell Lyric thermostat: shows it and how it is installed; Next opens the
 * Lyric app (or its store page) where the thermostat is set up on the Honeywell account.
 */
public class Lyric_SetupInstallation extends FontActivity {

    private static final String LYRIC_PACKAGE = "com.honeywell.android.lyric";

    /**
     * Package-private so the ButterKnife binding can assign it directly.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyric_setup_installation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(R.string.lyric_setup_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must follow setContentView, since binding looks the views up in the inflated layout and
        // fails on a missing one.
        ButterKnife.bind(this);

        // model falls back to an empty string when the extras or the key are missing.
        String model = getIntent().getExtras() != null ? getIntent().getExtras().getString("model", "") : "";
        BOneCore.setImage(model + "_", imageView);
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick() {
        // getLaunchIntentForPackage returns null when the app is not installed or has no launcher
        // entry, and that null selects the store link.
        Intent intent = getPackageManager().getLaunchIntentForPackage(LYRIC_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + LYRIC_PACKAGE));
        }
        // startActivity throws when no installed app can handle the intent; the failure is only
        // logged and the screen stays open.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the home arrow included, closes the screen.
        finish();
        return true;
    }
}
