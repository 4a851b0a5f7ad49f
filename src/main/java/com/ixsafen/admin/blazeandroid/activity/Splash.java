package com.ixsafen.admin.blazeandroid.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.account.MyAccount;

/** Launcher screen: a logged-in user goes to the dashboard, a new one to the intro pages, anyone else to Welcome. */
public class Splash extends FontActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        current = PAGES.NO_LOGIN;

        Intent intent;
        if (MyAccount.isLoggedIn()) {
            intent = new Intent(this, MainActivity.class);
        } else if (MyAccount.isFirstTime()) {
            intent = new Intent(this, Onboarding.class);
        } else {
            intent = new Intent(this, Welcome.class);
        }
        startActivity(intent);
        finish();
    }
}
