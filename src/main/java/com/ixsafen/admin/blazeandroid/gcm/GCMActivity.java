/*
 * Base activity that gets a Firebase instance-id token and passes it on. registerDevice can first
 * check Play services, then asks Firebase for the token asynchronously. The callback hands it to
 * loadAccount, which subscribes to topics, writes flags to the "BoneData" preferences and calls
 * the listener. A listener must be set through setGCMRegister before the token arrives, and
 * onCreate must have run so the progress dialog exists.
 */
package com.ixsafen.admin.blazeandroid.gcm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.account.MyAccount;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.config.ApiUrlConfig;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

public class GCMActivity extends FontActivity {

  private static final String TAG = "FCM";

  private boolean isReceiverRegistered;

  public MessageProgressDialog messageProgressDialog;

  private GCMRegisterListner gcmRegisterListner;

  /**
   * Every topic here is subscribed on each successful token fetch.
   */
  private static final String[] TOPICS = {"global"};

  /**
   * Request code passed to the Play services error dialog.
   */
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

  public GCMActivity() {
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageProgressDialog = new MessageProgressDialog(this);
  }



  public void registerDevice() {
    // The Play services check runs only when this config flag is set; otherwise the token is
    // requested at once.
    if (ApiUrlConfig.CHECK_PLAY_SERVICES) {
      if (!checkPlayServices()) {
        // The progress dialog is dismissed here because registration stops and no token callback
        // will follow.
        messageProgressDialog.dismissProgress();
        return;
      }
    }

    FirebaseInstanceId.getInstance().getInstanceId()
            .addOnSuccessListener(GCMActivity.this, instanceIdResult -> {
              String newtoken = instanceIdResult.getToken();
              Log.e("newToken",newtoken);
              loadAccount(newtoken);

            });
  }

  /**
   * Preferences written here: the sent-token flag and whether a token exists. The account and
   * listener calls run whether or not subscribing threw.
   */
  private void loadAccount(String deviceTokenId) {
    SharedPreferences pref = getSharedPreferences("BoneData", MODE_PRIVATE);
    try {
      Log.i(TAG, "GCM Registration Token: " + deviceTokenId);

      // Subscribe to topic channels
      subscribeTopics(deviceTokenId);

      // Mark the token as sent
      pref.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, true).apply();
    } catch (Exception e) {
      // A failure while subscribing is logged and recorded as false; the method then goes on.
      Log.d(TAG, "Failed to complete token refresh", e);
      pref.edit().putBoolean(QuickstartPreferences.SENT_TOKEN_TO_SERVER, false).apply();
    }
    MyAccount.setAppDeviceTokenId(deviceTokenId);
    // True for any non-null token, even an empty one.
    pref.edit().putBoolean(AppConfig.PREFS_KEY_IS_DEVICE_TOKEN_EXIST, deviceTokenId != null).apply();
    gcmRegisterListner.GCMToken(deviceTokenId);
  }

  /**
   * The token argument is not used; each subscription goes through the FirebaseMessaging
   * singleton.
   */
  private void subscribeTopics(String token) {
    for (String topic : TOPICS) {
      FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
  }



  public interface GCMRegisterListner {
    void GCMToken(String token);
  }

  public void setGCMRegister(GCMRegisterListner token) {
    this.gcmRegisterListner = token;
  }



  /**
   * Returns true only when Play services reports SUCCESS. A resolvable error shows Google's fix-it
   * dialog, and any other error logs and closes this activity; both return false.
   */
  private boolean checkPlayServices() {
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
    if (resultCode != ConnectionResult.SUCCESS) {
      if (apiAvailability.isUserResolvableError(resultCode)) {
        apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
      } else {
        Loggers.error("This device is not supported.");
        finish();
      }
      return false;
    }
    return true;
  }


}
