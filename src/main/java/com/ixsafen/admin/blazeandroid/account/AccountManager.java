/*
 * Logs the user out by sending the stored user, device-token and session ids to the logout API. On
 * a success status it wipes local state and returns to the Welcome screen. A lazily created
 * singleton holds three SharedPreferences stores and the API service taken from the application
 * object. The asynchronous Retrofit callback drives the whole teardown. The caller's listener
 * hears of success before any cleanup runs, and hears of failure on a bad response or a network
 * error.
 */
package com.ixsafen.admin.blazeandroid.account;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.activity.Welcome;
import com.ixsafen.admin.blazeandroid.api.BOneService;
import com.ixsafen.admin.blazeandroid.api.Logout.LogoutRequest;
import com.ixsafen.admin.blazeandroid.api.Logout.LogoutResponse;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.OnCompletionListener;
import com.ixsafen.admin.blazeandroid.nest.Settings;
import com.ixsafen.admin.blazeandroid.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountManager {

    private static AccountManager instance;
    private static final String TAG = "AccountManager";
    private static final String PREFERENCE_KEY_USER_ID = "UserID";
    private static final String PREFERENCE_KEY_APP_DEVICE_TOKEN_ID = "AppDeviceToken";
    private static final String PREFERENCE_KEY_SESSION_ID = "SessionID";
    private static final String PREFERENCE_KEY_IS_APP_FIRST_TIME = "isAppFirstTime";
    private final BOneService service;
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences eco;
    private final SharedPreferences honeywell;

    private AccountManager(Context context) {
        this.context = context;
        sharedPreferences = BOneApplication.get().getmSharedPrefsHelper();
        eco = BOneApplication.get().getEcoPref();
        honeywell = BOneApplication.get().getHoneyWellPref();
        service = BOneApplication.get().getBoneApi();
    }

    /**
     * The context from the first call is kept for the life of the singleton, and contexts passed
     * later are ignored.
     */
    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    public void logout(OnCompletionListener listenerHelper) {

        LogoutRequest logoutReq = new LogoutRequest();
        // Ids that were never stored are sent as empty strings rather than left out.
        logoutReq.setUserId(sharedPreferences.getString(PREFERENCE_KEY_USER_ID, ""));
        logoutReq.setAppDeviceTokenId(sharedPreferences.getString(PREFERENCE_KEY_APP_DEVICE_TOKEN_ID, ""));
        logoutReq.setSessionId(sharedPreferences.getString(PREFERENCE_KEY_SESSION_ID, ""));


        service.userLogout(logoutReq).enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                LogoutResponse logoutResponse = response.body();
                // A missing body or any status other than 1 counts as failure, and nothing local
                // is cleared in that case.
                if (logoutResponse == null || !logoutResponse.getStatus().equals(1)) {
                    listenerHelper.onFailure();
                    return;
                }

                // The listener runs before cleanup, so anything it reads synchronously still sees
                // the old preferences and database.
                listenerHelper.onSuccess();

                // keep the first-time flag across the preference wipe
                boolean isFirstTime = sharedPreferences.getBoolean(PREFERENCE_KEY_IS_APP_FIRST_TIME, true);

                // All three stores are emptied with apply, which updates memory at once and writes
                // to disk in the background.
                sharedPreferences.edit().clear().apply();
                eco.edit().clear().apply();
                honeywell.edit().clear().apply();

                Utils.closeApp(context);

                Settings.logout(context);

                // Notification and database clearing each catch their own exceptions, so a failure
                // in one does not stop the remaining steps.
                try {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    BOneApplication.get().getDbHelper().clearAllData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BOneApplication.logout = true;

                // Written back after the wipe, so a device that had finished first run stays
                // marked that way after logout. A flag that was missing before is restored as
                // true.
                sharedPreferences.edit().putBoolean(PREFERENCE_KEY_IS_APP_FIRST_TIME, isFirstTime).apply();


                Activity activity = BOneApplication.getInstance().getCurrentActivity();

                // With no current activity the wipe still happens but no screen change follows.
                // Otherwise Welcome starts with a cleared history, and finishAffinity closes the
                // current activity and those below it in its task.
                if (activity != null) {
                    Intent intent = new Intent(context, Welcome.class);
                    Utils.setIntentClearHistory(intent);
                    activity.startActivity(intent);
                    activity.finishAffinity();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                // Network or conversion failures arrive here, and no local state is cleared.
                listenerHelper.onFailure();
                Loggers.error(TAG + "error:" + t.getMessage());
            }
        });
    }
}
