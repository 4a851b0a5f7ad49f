/*
 * Displays the privacy policy screen, with every text and the toolbar title in the app's default
 * font. Tapping the support text starts the email intent that BOneCore builds, and any toolbar
 * item closes the screen.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class PrivacyPolicy extends FontActivity {

    @BindView(R.id.txtPrivacyPolicy)
    TextView txtPrivacyPolicy;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtSupport)
    TextView txtSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // Marks this screen with the inherited PAGES.NO_LOGIN value before binding views.
        current = PAGES.NO_LOGIN;
        // Binding runs after setContentView because ButterKnife searches the window's views, and
        // the four text fields must be set before the typeface calls below.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitleTextView = (TextView) toolbar.findViewById(R.id.txtTitle);
        mTitleTextView.setText(getResources().getString(R.string.activity_privacy_policy_title));
        Typeface robotoMedium = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitleTextView.setTypeface(robotoMedium, Typeface.BOLD);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the back arrow setup is skipped rather than
        // crashing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        txtDesc.setTypeface(robotoMedium);
        txtDate.setTypeface(robotoMedium);
        txtPrivacyPolicy.setTypeface(robotoMedium);
        txtSupport.setTypeface(robotoMedium);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the back arrow included, closes the screen.
        finish();
        return true;
    }

    @OnClick(R.id.txtSupport)
    public void onSupportClick() {
        startActivity(BOneCore.getEmailIntentInstance(PrivacyPolicy.this));
    }
}
