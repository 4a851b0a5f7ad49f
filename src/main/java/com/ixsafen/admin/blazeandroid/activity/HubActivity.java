/*
 * Asks whether the user owns a hub, stores the answer as the boolean preference "OwnHub", and
 * continues to sign-up or login. The "isSingIn" extra read in onCreate decides which: false or
 * absent opens SignUp, true opens Login. Both buttons share this routing and differ only in the
 * value they store.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.BOneCore;

public class HubActivity extends FontActivity
{
    /**
     * Defaults to false, so an intent without extras leads to SignUp.
     */
    Boolean isSignIn = false;
    SharedPreferences sharedPreferences;
    @BindView(R.id.btnYes)
    Button btnYes;
    @BindView(R.id.btnNo)
    Button btnNo;
    @BindView(R.id.txtInfo)
    TextView txtInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub);
        current = PAGES.NO_LOGIN;
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setElevation(0.0f);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        }
        ButterKnife.bind(this);

        // Fonts are set after ButterKnife.bind because the bound fields are null before it.
        Typeface typeface = BOneCore.getAppDefaultFont(getApplicationContext());
        btnYes.setTypeface(typeface);
        btnNo.setTypeface(typeface);
        txtInfo.setTypeface(typeface);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            isSignIn = bundle.getBoolean("isSingIn");
        }

        // The same "BoneData" preferences file that HomeScreen reads.
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Any menu item, including the home arrow, closes the screen.
        finish();
        return true;
    }

    @OnClick(R.id.btnYes)
    public void btnYesClick()
    {
        // apply writes in the background; this activity is not finished, so Back from the next
        // screen returns here.
        sharedPreferences.edit().putBoolean("OwnHub", true).apply();
        if (!isSignIn)
        {
            startActivity(new Intent(HubActivity.this, SignUp.class));
        } else
        {
            startActivity(new Intent(HubActivity.this, Login.class));
        }

    }

    @OnClick(R.id.btnNo)
    public void btnNoClick()
    {
        sharedPreferences.edit().putBoolean("OwnHub", false).apply();
        if (!isSignIn)
        {
            startActivity(new Intent(HubActivity.this, SignUp.class));
        } else
        {
            startActivity(new Intent(HubActivity.this, Login.class));
        }
    }

}
