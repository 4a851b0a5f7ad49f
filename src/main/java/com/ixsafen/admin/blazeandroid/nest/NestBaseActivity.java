package com.ixsafen.admin.blazeandroid.nest;

import android.content.Intent;
import android.os.Bundle;

import com.caltanix.sdk.Callback;
import com.caltanix.sdk.NestAPI;
import com.caltanix.sdk.NestException;
import com.caltanix.sdk.NestToken;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.activity.MainActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.model.Room;

/**
 * Base of the Nest screens: signs in to Nest with a stored token (or the Nest sign-in screen when
 * there is none) and hands thermostat, smoke/CO, camera and structure updates to the screen's
 * NestListener.
 */
public class NestBaseActivity extends FontActivity {

    private static final int NEST_AUTH_REQUEST_CODE = 4711;
    /** The app's Nest client; the keys are placeholders to be filled with the app's own registration. */
    private static final String NEST_CLIENT_ID = "YOUR_NEST_CLIENT_ID";
    private static final String NEST_CLIENT_SECRET = "YOUR_NEST_CLIENT_SECRET";
    private static final String NEST_REDIRECT_URL = "http://www.smarthome.example/nest/authorize";

    protected NestAPI mNestApi;
    private NestListener nestListener;
    protected MessageProgressDialog messageProgressDialog;
    /** The room the screen was opened for, and the one picked on it. */
    protected Room room, selectedRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNestApi = NestAPI.getInstance(getApplicationContext());
        mNestApi.setConfig(NEST_CLIENT_ID, NEST_CLIENT_SECRET, NEST_REDIRECT_URL);
        messageProgressDialog = new MessageProgressDialog(this);
    }

    /** Leaves the screen for the room it was opened from, else for the device list. */
    public void close() {
        messageProgressDialog.dismissProgress();
        if (room != null) {
            MainActivity.gotoRooms(this, selectedRoom != null ? selectedRoom : room);
        } else {
            MainActivity.gotoDevices(this);
        }
    }

    public void setNestListener(NestListener nestListener) {
        this.nestListener = nestListener;
    }

    /**
     * Signs in with the token Settings holds; without one the Nest sign-in screen opens first.
     */
    public void initNestApi() {
        NestToken token = Settings.loadAuthToken(this);
        if (token == null) {
            mNestApi.launchAuthFlow(this, NEST_AUTH_REQUEST_CODE);
        } else {
            initNestApi(token.getToken(), token.getExpiresIn());
        }
    }

    /**
     * Signs in with the given token; once signed in the listener registers what it wants to hear.
     */
    public void initNestApi(String token, long expiration) {
        mNestApi.authWithToken(new NestToken(token, expiration), new Callback() {
            @Override
            public void onSuccess() {
                if (nestListener != null) {
                    nestListener.addListeners();
                }
            }

            @Override
            public void onFailure(NestException exception) {
                Loggers.error("Nest sign-in failed: " + exception.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NEST_AUTH_REQUEST_CODE) {
            NestToken token = resultCode == RESULT_OK ? NestAPI.getAccessTokenFromIntent(data) : null;
            if (token != null) {
                Settings.saveAuthToken(this, token);
                initNestApi(token.getToken(), token.getExpiresIn());
            } else {
                Loggers.error("Nest sign-in was not completed");
            }
        }
    }

    public void addThermoListener() {
        mNestApi.addThermostatListener(thermostats -> {
            if (nestListener != null) nestListener.onThermostatInfoUpdated(thermostats);
        });
    }

    public void addSmokeListener() {
        mNestApi.addSmokeCOAlarmListener(alarms -> {
            if (nestListener != null) nestListener.onSmokeCOInfoUpdated(alarms);
        });
    }

    public void addCameraListener() {
        mNestApi.addCameraListener(cameras -> {
            if (nestListener != null) nestListener.onCamerasUpdated(cameras);
        });
    }

    public void addStructureListener() {
        mNestApi.addStructureListener(structures -> {
            if (nestListener != null) nestListener.onStructureUpdated(structures);
        });
    }

    public void removeListeners() {
        mNestApi.removeAllListeners();
    }
}
