// Stand-in for the Nest SDK (not served here): the outcome of one request to the Nest service.
package com.caltanix.sdk;

/** Told whether a Nest request succeeded. */
public interface Callback {
    void onSuccess();

    void onFailure(NestException exception);
}
