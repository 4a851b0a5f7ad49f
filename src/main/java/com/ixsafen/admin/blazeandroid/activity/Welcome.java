package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.utils.Utils;

/** Start screen of a logged-out user (also where logout returns): log in, or sign up through HubActivity. */
public class Welcome extends FontActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        current = PAGES.NO_LOGIN;

        findViewById(R.id.btnLogin).setOnClickListener(v -> startActivity(Utils.getLogin(this)));
        findViewById(R.id.btnSignUp).setOnClickListener(v -> startActivity(new Intent(this, HubActivity.class)));
    }
}
