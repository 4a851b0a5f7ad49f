/*
 * Shows a screen with a toolbar and two choice buttons, styled with the app's default font. Yes
 * opens WPSRouter and No opens WiFiNetworkList. ButterKnife fills the four view fields through
 * BOneVerified_ViewBinding and wires the two click handlers.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class BOneVerified extends FontActivity {
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnNo)
    Button btnNo;
    @BindView(R.id.txtPageTitle)
    Button txtPageTitle;
    @BindView(R.id.txtInfo)
    Button txtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bon_verified);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView tvTitle = (TextView)toolbar.findViewById(R.id.txtTitle);
        // The font is fetched once and reused for the toolbar title and all four bound views.
        Typeface tf = BOneCore.getAppDefaultFont(getApplicationContext());
        tvTitle.setText(getResources().getString(R.string.activity_bone_verified_title));
        tvTitle.setTypeface(tf, Typeface.BOLD);
        setSupportActionBar(toolbar);
        // The support action bar can be null. Its own title is blanked so only the custom txtTitle
        // text shows, with the back drawable as the up indicator.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Binding must come after setContentView, because the lookups search the layout inflated
        // there. The typeface calls below need the fields filled.
        ButterKnife.bind(this);
        btnNo.setTypeface(tf);
        btnYes.setTypeface(tf);
        txtPageTitle.setTypeface(tf);
        txtInfo.setTypeface(tf);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, is reported as handled, and nothing else is
        // done.
        return true;
    }


    @OnClick(R.id.btnYes)
    public void btnYesClick(){
        // The next screen is started without finishing this one, so Back returns here; the No
        // handler behaves the same way.
        Intent intent = new Intent(BOneVerified.this, WPSRouter.class);
        startActivity(intent);
    }
    @OnClick(R.id.btnNo)
    public void btnNoClick(){
        Intent intent = new Intent(BOneVerified.this, WiFiNetworkList.class);
        startActivity(intent);
    }

}
