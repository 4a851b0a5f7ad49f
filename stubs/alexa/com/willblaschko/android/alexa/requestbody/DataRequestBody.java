// Stand-in for AlexaAndroid (not served here): the audio body of a voice request; the caller
// writes the recorded audio into the sink.
package com.willblaschko.android.alexa.requestbody;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Request body that streams raw audio written by the caller. */
public abstract class DataRequestBody extends RequestBody {
    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }
}
