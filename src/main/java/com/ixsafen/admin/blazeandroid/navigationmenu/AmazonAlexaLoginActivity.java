/*
 * Lets the user sign in to or out of Amazon through alexaManager and turn Alexa voice on or off
 * with a switch. The choice is stored as a boolean under AppConfig.IS_ALEXA_ENABLED in the private
 * "BoneData" preferences. mIsLoggedIn caches the sign-in state: mLoggedInCheck refreshes it on
 * every onStart and after logout, and authorizationCallback updates it after each login attempt.
 * While signed in, the switch only stores the choice; while signed out, turning it on starts a
 * login instead. A cancelled or failed login, or a check that finds no sign-in, forces the switch
 * off.
 */
package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.willblaschko.android.alexa.callbacks.AsyncCallback;
import com.willblaschko.android.alexa.callbacks.AuthorizationCallback;
import com.willblaschko.android.alexa.utility.Util;

public class AmazonAlexaLoginActivity extends AlexaBaseActivity implements SwitchCompat.OnCheckedChangeListener {

    private static final String TAG = "AmazonAlexaLoginActivity";
    @BindView(R.id.switchAlexaBtn)
    SwitchCompat switchAlexaBtn;
    @BindView(R.id.loginWithAmazon)
    Button loginWithAmazon;
    @BindView(R.id.logoutFromAmazon)
    Button logoutFromAmazon;
    /**
     * Set only when a login is started from the switch, so that onSuccess also turns the switch on
     * and stores true. A login from the button leaves it false, so that success there leaves the
     * switch alone.
     */
    private boolean isFromSwitch = false;
    /**
     * Starts false until the first check returns. onCheckedChanged reads it to choose between
     * storing the toggle and starting a login.
     */
    private boolean mIsLoggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_alexa_login);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mToolBarTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        mToolBarTitle.setText(getResources().getString(R.string.str_alexa));
        mToolBarTitle.setTypeface(BOneCore.getAppDefaultFont(getApplicationContext()), Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ButterKnife.bind(this);
        // Any exception from logIn is caught and printed, so the click cannot crash the screen.
        // The outcome arrives later through authorizationCallback.
        loginWithAmazon.setOnClickListener(v -> {
            try {
                alexaManager.logIn(authorizationCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        logoutFromAmazon.setOnClickListener(v -> {
            // Clears the whole preferences file from Util.getPreferences, not just one key, then
            // asks for a fresh login check.
            Util.getPreferences(AmazonAlexaLoginActivity.this).edit().clear().apply();
            alexaManager.checkLoggedIn(mLoggedInCheck);
            mIsLoggedIn = false;
        });

        boolean isAlexaVoiceTurnedOn = getSharedPreferences("BoneData",MODE_PRIVATE).getBoolean(AppConfig.IS_ALEXA_ENABLED,false);
        // The saved state is applied before the listener is attached, so restoring it does not run
        // onCheckedChanged and start a login or a write.
        switchAlexaBtn.setChecked(isAlexaVoiceTurnedOn);
        switchAlexaBtn.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checked each time the screen becomes visible, so the switch reflects a sign-out that
        // happened while it was hidden.
        alexaManager.checkLoggedIn(mLoggedInCheck);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // After going back, control still falls through to the superclass handler.
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Signed in: both on and off are stored. Signed out: only turning on reacts, by starting a
        // login, and turning off stores nothing.
        if(mIsLoggedIn) {
            getSharedPreferences("BoneData",MODE_PRIVATE).edit().putBoolean(AppConfig.IS_ALEXA_ENABLED,isChecked).apply();
        }
        else {
            if(isChecked){
                isFromSwitch = true;
                try {
                    alexaManager.logIn(authorizationCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private AuthorizationCallback authorizationCallback = new AuthorizationCallback(){

        @Override
        public void onCancel() {
            mIsLoggedIn = false;
            isFromSwitch = false;
            // The change goes through runOnUiThread so the switch is set on the UI thread. Turning
            // it off runs onCheckedChanged with mIsLoggedIn already false and isChecked false,
            // which does nothing.
            runOnUiThread(() -> switchAlexaBtn.setChecked(false));
            Loggers.error(TAG+":alexaManager.logIn"+" onCancel()");

        }

        @Override
        public void onSuccess() {
            // This must be set before setChecked below. Otherwise the listener would see a
            // signed-out state and start a second login instead of storing true.
            mIsLoggedIn = true;
            Loggers.error(TAG+":alexaManager.logIn"+" onSuccess()");
            if(isFromSwitch){
                isFromSwitch = false;
                // This fires onCheckedChanged, which already stores true because mIsLoggedIn is
                // set. The put that follows writes the same value again.
                switchAlexaBtn.setChecked(true);
                getSharedPreferences("BoneData",MODE_PRIVATE).edit()
                        .putBoolean(AppConfig.IS_ALEXA_ENABLED,true).apply();
            }
        }

        @Override
        public void onError(Exception error) {
            mIsLoggedIn = false;
            isFromSwitch = false;
            runOnUiThread(() -> switchAlexaBtn.setChecked(false));
            Loggers.error(TAG+":alexaManager.logIn"+" error:-:"+error.getMessage());
        }
    };

    @Override
    protected void startListening() {
    }

    @Override
    protected void stateNone() {
    }

    @Override
    protected void stateProcessing() {
    }

    @Override
    protected void stateFinished() {
    }

    @Override
    protected void stateListening() {
    }

    private AsyncCallback<Boolean, Throwable> mLoggedInCheck = new AsyncCallback<Boolean, Throwable>() {
        @Override
        public void start() {
            Loggers.error(TAG+":start");
        }

        @Override
        public void success(Boolean result) {
            // A false result forces the switch off and stores false. A true result leaves both the
            // switch and the stored value as they were.
            mIsLoggedIn = result;
            if(!result) {
                runOnUiThread(() -> switchAlexaBtn.setChecked(false));
                getSharedPreferences("BoneData", MODE_PRIVATE).edit()
                        .putBoolean(AppConfig.IS_ALEXA_ENABLED, result).apply();
            }
        }

        @Override
        public void failure(Throwable error) {
            // A failed check is treated the same as being signed out.
            runOnUiThread(() -> switchAlexaBtn.setChecked(false));
            mIsLoggedIn = false;
            getSharedPreferences("BoneData",MODE_PRIVATE).edit()
                    .putBoolean(AppConfig.IS_ALEXA_ENABLED,false).apply();
            Loggers.error(TAG+":failure:-:"+error.getMessage());

        }

        @Override
        public void complete() {
            Loggers.error(TAG+":mLoggedInCheck"+" complete");
        }
    };

    @Override
    protected void statePrompting() {
    }

    @Override
    protected void stateSpeaking() {

    }
}
