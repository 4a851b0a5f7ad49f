/*
 * Shows the overview screen with the toolbar and texts in the app's default font. Five seconds
 * after creation it hides the info text and restyles the done button. Pressing done opens
 * MainActivity with a "from" extra of "signup" and closes this screen. Any toolbar item, including
 * up, just closes it.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class OverView extends FontActivity {

    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.txtOverviewInfo)
    TextView txtOverviewInfo;
    @BindView(R.id.txtOverviewMessage)
    TextView txtOverviewMessage;
    @BindView(R.id.txtTitleLabel)
    TextView txtTitleLabel;

    /**
     * Delay in milliseconds before the info text is hidden, so 5000 means five seconds after
     * onCreate.
     */
    private final int splashDisplayLength = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitleTextView = (TextView) toolbar.findViewById(R.id.txtTitle);
        mTitleTextView.setText(getResources().getString(R.string.activity_overview_title));
        Typeface robotoMedium = BOneCore.getAppDefaultFont(getApplicationContext());
        mTitleTextView.setTypeface(robotoMedium, Typeface.BOLD);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(0);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        }
        // Binding has to come before the setTypeface calls below, which would hit null fields
        // otherwise.
        ButterKnife.bind(this);
        btnDone.setTypeface(robotoMedium);
        txtOverviewInfo.setTypeface(robotoMedium);
        txtOverviewMessage.setTypeface(robotoMedium);
        txtTitleLabel.setTypeface(robotoMedium);
        // The Handler attaches to the main looper here, so the runnable runs on the UI thread and
        // may touch views directly.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                txtOverviewInfo.setVisibility(View.GONE);
                btnDone.setBackgroundResource(R.drawable.button_border_bg_blue);
            }
        }, splashDisplayLength);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, home included, closes the screen and is reported as handled.
        finish();
        return true;
    }

    @OnClick(R.id.btnDone)
    public void btnDoneClick() {
        Intent intent = new Intent(OverView.this, MainActivity.class);
        intent.putExtra("from", "signup");
        // finish only schedules the close, so the startActivity call that follows still launches
        // MainActivity.
        finish();
        startActivity(intent);
    }
}
