/*
 * Shows a support screen with four buttons, each set in the app's default font. One button opens
 * SyncsWithActivity flagged to show FAQ content. One starts an email intent built by BOneCore, and
 * two open the phone dialer with a number filled in. The toolbar's custom title gets the same font
 * in bold, and the action bar's own title is blanked so only that text shows. ButterKnife.bind
 * attaches the views and click handlers, so the button fields stay null until it runs in onCreate.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class SupportActivity extends FontActivity {

    @BindView(R.id.btFAQ)
    Button btFAQ;
    @BindView(R.id.btEmailSupport)
    Button btEmailSupport;
    @BindView(R.id.btCallUs)
    Button btCallUs;
    @BindView(R.id.btCallAus)
    Button btCallAus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle =(TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getResources().getString(R.string.str_support));
        Typeface nTypeface = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(nTypeface,Typeface.BOLD);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the title and back-arrow setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run after setContentView, because binding looks the buttons up in the content; the
        // setTypeface calls below depend on the fields it fills.
        ButterKnife.bind(this);

        btFAQ.setTypeface(nTypeface);
        btEmailSupport.setTypeface(nTypeface);
        btCallUs.setTypeface(nTypeface);
        btCallAus.setTypeface(nTypeface);

    }

    @OnClick(R.id.btFAQ)
    public void btFAQClick(){
        Intent ii=new Intent(SupportActivity.this,SyncsWithActivity.class);
        // The isFAQ extra makes SyncsWithActivity change its title and load its FAQ page instead
        // of its default one.
        ii.putExtra("isFAQ",true);
        startActivityForResult(ii, 5);
    }

    @OnClick(R.id.btEmailSupport)
    public void btEmailSupportClick(){
        Intent ii =BOneCore.getEmailIntentInstance(SupportActivity.this);
        startActivity(ii);
    }

    @OnClick(R.id.btCallUs)
    public void btCallUsClick(){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent ii = new Intent(Intent.ACTION_DIAL);
        ii.setData(Uri.parse("tel:1-555-010-0199"));
        startActivity(ii);
    }

    @OnClick(R.id.btCallAus)
    public void btCallAusClick(){
        Intent ii = new Intent(Intent.ACTION_DIAL);
        ii.setData(Uri.parse("tel:1555010200"));
        startActivity(ii);
    }

    /**
     * Any selected menu item, including the home-as-up arrow set in onCreate, closes this screen
     * and is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

                finish();
        return true;
    }
}
