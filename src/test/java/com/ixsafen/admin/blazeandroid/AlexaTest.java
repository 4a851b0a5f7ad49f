/*
 * Robolectric test of the Alexa voice flow. It switches Alexa on from the Amazon login screen and
 * returns to the dashboard. It then feeds the shadow recorder a known byte stream and presses and
 * releases the Alexa mic. Three pieces of shared state tie the checks together: the heard counter
 * tracks how many bytes the microphone has supplied, a text watcher logs each status text in
 * order, and an output stream collects every byte played. The test then checks the status sequence
 * and that the played bytes match the stream from its first byte.
 */
package com.ixsafen.admin.blazeandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixsafen.admin.blazeandroid.activity.AmazonAlexaActivity;
import com.ixsafen.admin.blazeandroid.config.AppConfig;
import com.ixsafen.admin.blazeandroid.navigationmenu.AmazonAlexaLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Alexa voice switched on with an Amazon sign-in; the dashboard's Alexa button, hold to talk, release: the reply (what was said) plays. */
@RunWith(RobolectricTestRunner.class)
public class AlexaTest {

    /** The voice the microphone hears: sample byte i of a known stream. */
    private static byte voice(int i) {
        // Repeats every 97 bytes: byte 100, for example, is 100 % 97 = 3, so the played reply can
        // be checked position by position.
        return (byte) (i % 97);
    }

    @Test
    public void holdToTalkPlaysTheReply() throws Exception {
        Activity main = ControlRun.home("quin@example.org");
        main.findViewById(R.id.menullvoiceAct).performClick();
        Activity login = AppRun.follow(main, 1);
        assertEquals(AmazonAlexaLoginActivity.class, login.getClass());
        ((SwitchCompat) login.findViewById(R.id.switchAlexaBtn)).setChecked(true);
        AppRun.idle();
        // The switch must already be stored in the BoneData preferences before the screen is left.
        assertTrue(LoginTest.boneData().getBoolean(AppConfig.IS_ALEXA_ENABLED, false));
        login.onBackPressed();
        AppRun.leaveAndReturn(main);

        // Recording is only reached once the record-audio permission is granted.
        shadowOf(AppRun.application()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AtomicInteger heard = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Each read fills exactly the size asked and advances the shared counter, so heard
                // always equals the total bytes handed out.
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = voice(heard.getAndIncrement());
                }
                return sizeInBytes;
            }
        });
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Appends each buffer written to any audio track, in write order.
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> played.write(audioData, 0, audioData.length));

        main.findViewById(R.id.fabAlexa).performClick();
        Activity alexa = AppRun.follow(main, 1);
        assertEquals(AmazonAlexaActivity.class, alexa.getClass());
        List<String> states = new ArrayList<>();
        ((TextView) alexa.findViewById(R.id.status)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Logs the whole status text after each change, so states keeps every status in
                // order, repeats included.
                states.add(text.toString());
            }
        });
        View mic = alexa.findViewById(R.id.alexaMic);
        // A down event at time 0 and point (0,0) is enough for the mic's touch handling to start
        // listening.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held while the microphone hears three of the recorder's reads (0.2 s of speech).
        assertTrue(AppRun.waitFor(() -> heard.get() >= 9600, 15000));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        String finished = alexa.getString(R.string.hold_to_talk_release_to_send);
        // The release-to-send text marks the end of a turn; the exact list below also rules out
        // extra or skipped states.
        assertTrue(AppRun.waitFor(() -> states.contains(finished), 15000));
        assertEquals(Arrays.asList(alexa.getString(R.string.state_listening), alexa.getString(R.string.state_processing),
                alexa.getString(R.string.state_speaking), finished), states);
        byte[] reply = played.toByteArray();
        assertTrue(reply.length > 0);
        // Only as many bytes as were played are compared, each against the stream value at the
        // same offset, so the reply must match what was heard from byte 0 onward.
        for (int i = 0; i < reply.length; i++) {
            assertEquals(voice(i), reply[i]);
        }
    }
}
