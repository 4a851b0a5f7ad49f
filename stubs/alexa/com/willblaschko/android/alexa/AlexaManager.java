// Stand-in for AlexaAndroid (not served here): Login with Amazon and the Alexa voice service are not
// rebuilt. Sign-in grants an access token of its own (kept in the library's preferences), the login
// check answers from the stored token, and a voice request reads the recorded audio from its body
// and answers with that audio, played back on the phone's speaker.
package com.willblaschko.android.alexa;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import com.willblaschko.android.alexa.callbacks.AsyncCallback;
import com.willblaschko.android.alexa.callbacks.AuthorizationCallback;
import com.willblaschko.android.alexa.requestbody.DataRequestBody;
import com.willblaschko.android.alexa.utility.Util;

import java.util.UUID;

import okio.Buffer;

/** Entry point for Amazon sign-in and voice requests. */
public class AlexaManager {
    /** The voice requests' audio: 16 kHz, 16-bit mono PCM, as the app records it. */
    private static final int AUDIO_RATE = 16000;
    private static AlexaManager instance;
    private final Context context;
    private final String productId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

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

    /** Signs in: a new access token for this product is stored, then onSuccess. */
    public void logIn(AuthorizationCallback callback) {
        Util.getPreferences(context).edit()
                .putString(Util.KEY_ACCESS_TOKEN, productId + "." + UUID.randomUUID()).apply();
        callback.onSuccess();
    }

    /** Answers whether an access token is stored. */
    public void checkLoggedIn(AsyncCallback<Boolean, Throwable> callback) {
        callback.start();
        callback.success(isLoggedIn());
        callback.complete();
    }

    /**
     * Sends recorded audio on a worker thread: the body is read until the caller ends it, and the
     * reply is that audio, handed to success and played before complete. Not signed in, it fails.
     * The callbacks run on the main thread.
     */
    public void sendAudioRequest(DataRequestBody requestBody, AsyncCallback<? super byte[], ? super Exception> callback) {
        callback.start();
        new Thread(() -> {
            try {
                if (!isLoggedIn()) {
                    throw new Exception("Not logged in");
                }
                Buffer audio = new Buffer();
                requestBody.writeTo(audio);
                byte[] reply = audio.readByteArray();
                mainHandler.post(() -> callback.success(reply));
                play(reply);
            } catch (Exception e) {
                mainHandler.post(() -> callback.failure(e));
            }
            mainHandler.post(callback::complete);
        }, "AlexaVoiceRequest").start();
    }

    /** Plays 16-bit mono PCM to its end. */
    private static void play(byte[] pcm) {
        if (pcm.length == 0) {
            return;
        }
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, AUDIO_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STREAM);
        track.play();
        track.write(pcm, 0, pcm.length);
        track.stop();
        track.release();
    }
}
