// Stand-in for AlexaAndroid (not served here): the callback that AlexaManager's calls report through.
package com.willblaschko.android.alexa.callbacks;

/** Reports the start, the result or error, and the end of one call. */
public interface AsyncCallback<D, E extends Throwable> {
    void start();

    void success(D result);

    void failure(E error);

    void complete();
}
