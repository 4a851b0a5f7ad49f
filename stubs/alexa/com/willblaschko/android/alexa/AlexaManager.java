// Stand-in for AlexaAndroid (not served here): Login with Amazon and the Alexa voice service are not
// rebuilt. Sign-in reports an error, the login check answers from the stored token (none unless
// one was stored), and a voice request fails with "not logged in" or "service not available".
package com.willblaschko.android.alexa;

import android.content.Context;

import com.willblaschko.android.alexa.callbacks.AsyncCallback;
import com.willblaschko.android.alexa.callbacks.AuthorizationCallback;
import com.willblaschko.android.alexa.requestbody.DataRequestBody;
import com.willblaschko.android.alexa.utility.Util;

/** Entry point for Amazon sign-in and voice requests. */
public class AlexaManager {
    private static AlexaManager instance;
    private final Context context;
    private final String productId;

    private AlexaManager(Context context, String productId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.productId = productId;
    }

    public static synchronized AlexaManager getInstance(Context context, String productId) {
        if (instance == null || !instance.productId.equals(productId)) {
            instance = new AlexaManager(context, productId);
        }
        return instance;
    }

    private boolean isLoggedIn() {
        return Util.getPreferences(context).getString(Util.KEY_ACCESS_TOKEN, null) != null;
    }

    /** Amazon sign-in is not available here, so it always ends in onError. */
    public void logIn(AuthorizationCallback callback) {
        callback.onError(new Exception("Login with Amazon is not available for product " + productId));
    }

    /** Answers whether an access token is stored. */
    public void checkLoggedIn(AsyncCallback<Boolean, Throwable> callback) {
        callback.start();
        callback.success(isLoggedIn());
        callback.complete();
    }

    /** Sends recorded audio; fails when not signed in, and otherwise because no voice service is reachable. */
    public void sendAudioRequest(DataRequestBody requestBody, AsyncCallback<?, ? super Exception> callback) {
        callback.start();
        callback.failure(new Exception(isLoggedIn() ? "Alexa voice service is not available" : "Not logged in"));
        callback.complete();
    }
}
