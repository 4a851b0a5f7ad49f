// Stand-in for AlexaAndroid (not served here): the outcome of an Amazon sign-in.
package com.willblaschko.android.alexa.callbacks;

/** Outcome of AlexaManager.logIn. */
public interface AuthorizationCallback {
    void onCancel();

    void onSuccess();

    void onError(Exception error);
}
