/*
 * Shows an introductory screen for adding a music device and forwards the chosen model to the next
 * step. onCreate reads the model, category and subcategory extras and applies the app font to the
 * toolbar and labels. For the one recognised model id, it swaps in that model's image, info text
 * and title; any other model leaves the raw model string as the title. The Next button passes the
 * same three extras unchanged to SonosAppLoginActivity.
 */
package com.ixsafen.admin.blazeandroid.mymusic;

import android.content.Intent;
import android.graphics.Typeface;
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

public class AddMusicDeviceActivity extends FontActivity {
    /**
     * deviceType defaults to an empty string, so the switch below never receives null when the
     * intent has no extras; categoryMain and deviceSubCat stay null in that case and are forwarded
     * as null extras.
     */
    private String deviceType = "",categoryMain,deviceSubCat;
    @BindView(R.id.btnNext) Button btnNext;
    @BindView(R.id.textView5) TextView textView5;
    @BindView(R.id.imageView) ImageView deviceImg;
    @BindView(R.id.textView4) TextView tvsetupandinstal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_music_device);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setAllCaps(false);
        Typeface font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font, Typeface.BOLD);
        setSupportActionBar(toolbar);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout and are used further down in onCreate.
        ButterKnife.bind(this);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if(getIntent().getExtras()!=null) {
            deviceType = getIntent().getExtras().getString("model", "");
            categoryMain =  getIntent().getExtras().getString("category", "");
            deviceSubCat =  getIntent().getExtras().getString("subcat", "");
        }
        // Set first as a fallback; the matching case below overwrites it with a string resource.
        txtTitle.setText(deviceType);
        switch (deviceType) {
            case "bda8a44b-2586-47b4-9a73-0e60b5c2a8ca":
                BOneCore.setImage("bda8a44b-2586-47b4-9a73-0e60b5c2a8ca_", deviceImg);
                textView5.setText(R.string.sonos_paly_one_device_info);
                txtTitle.setText(R.string.sonos_play_one);
                break;

            default:
                break;
        }
        btnNext.setTypeface(font);
        textView5.setTypeface(font);
        tvsetupandinstal.setTypeface(font);
    }
    @OnClick(R.id.btnNext)
    public void onBtnClick(){
        Intent intent = new Intent(AddMusicDeviceActivity.this, SonosAppLoginActivity.class);
        intent.putExtra("model", deviceType);
        intent.putExtra("category", categoryMain);
        intent.putExtra("subcat", deviceSubCat);
        startActivity(intent);
    }
    /**
     * Every menu item, including the home-as-up arrow, closes the screen; the superclass result is
     * ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }
}
