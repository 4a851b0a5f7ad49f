/*
 * Runs a push-to-talk voice screen on top of AlexaBaseActivity: holding the mic records 16 kHz
 * audio and releasing it sends what was captured. A press checks the record-audio permission and
 * the network, starts a RawAudioRecorder and asks alexaManager whether the user is logged in. When
 * the press flag is set, the login callback streams requestBody, which drains the recorder until
 * it stops. Release stops the recorder, shows a spinning processing state and starts a 60-second
 * timer that falls back to the finished state. The recorder field is shared between the UI thread
 * and the streaming writer under the activity's monitor.
 */
package com.ixsafen.admin.blazeandroid.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.navigationmenu.AlexaBaseActivity;
import com.willblaschko.android.alexa.callbacks.AsyncCallback;
import com.willblaschko.android.alexa.requestbody.DataRequestBody;

import ee.ioc.phon.android.speechutils.RawAudioRecorder;

import java.io.IOException;

import okio.BufferedSink;

public class AmazonAlexaActivity extends AlexaBaseActivity {
    private static final String TAG = AmazonAlexaActivity.class.getSimpleName();
    private static final int AUDIO_RATE = 16000;
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1;
    @BindView(R.id.trasprantRl)
    RelativeLayout trasprantRl;
    @BindView(R.id.bgLogoProgress)
    ImageView bgLogoProgress;
    @BindView(R.id.alexaMic)
    ImageView alexaMic;
    @BindView(R.id.status)
    TextView status;
    private RawAudioRecorder recorder;

    /**
     * Set on a press and used up by the login callback, so only a check started from a press sends
     * audio; the check from onStart leaves it false.
     */
    private boolean isMicPressed = false;
    private Animation rotation;
    /**
     * Set by stateProcessing; the timer's onFinish reads it to tell whether the processing state
     * was entered.
     */
    private boolean isStateProcessing = false;
    private CountDownTimer countDownTimer;

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon_alexa);
        ButterKnife.bind(this);

        trasprantRl.setOnClickListener(view -> finish());


        rotation = AnimationUtils.loadAnimation(this, R.anim.rotate_obj);
        // Keeps spinning until a state method clears the animation.
        rotation.setRepeatCount(Animation.INFINITE);

        alexaMic.setOnTouchListener((view, motionEvent) -> {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without permission, the press only asks for it and returns, so nothing is
                    // recorded and the user must press again after granting.
                    if (ContextCompat.checkSelfPermission(AmazonAlexaActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AmazonAlexaActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                        return true;
                    }
                    if (Utils.isNetworkAvailable(AmazonAlexaActivity.this)) {
                        isMicPressed = true;
                        // Recording starts before the login check answers, so the writer that runs
                        // after a successful check finds a live recorder.
                        AmazonAlexaActivity.this.startListening();
                        AmazonAlexaActivity.this.stateListening();
                    } else {
                        status.setText(getResources().getString(R.string.no_internet_alert));
                    }

                    return true;

                case MotionEvent.ACTION_UP:
                    // A null recorder means no recording was started, for example because the
                    // press lacked permission or network, so release only resets to the finished
                    // state.
                    if (recorder != null && Utils.isNetworkAvailable(AmazonAlexaActivity.this)) {

                        // The timer and the processing state are set before stopListening nulls
                        // the recorder, and nulling the recorder ends the writeTo loop on its next
                        // pass.
                        AmazonAlexaActivity.this.startCountDownTimer();
                        AmazonAlexaActivity.this.stateProcessing();
                        AmazonAlexaActivity.this.stopListening();
                    } else {

                        isMicPressed = false;
                        AmazonAlexaActivity.this.stopListening();
                        AmazonAlexaActivity.this.stateFinished();
                    }

                    return true;

                // A cancelled gesture discards the recording and returns to the idle prompt
                // without sending anything.
                case MotionEvent.ACTION_CANCEL:
                    isMicPressed = false;
                    AmazonAlexaActivity.this.stopListening();
                    AmazonAlexaActivity.this.stateFinished();
                    return true;

                default:
                    return false;

            }


        });


    }


    @Override
    public void onStop() {
        super.onStop();

        // Releasing the recorder also ends any running writeTo loop, and cancelling the timer
        // keeps onFinish from touching views after the screen leaves view.
        stopListening();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Check whether we're logged into Alexa
        alexaManager.checkLoggedIn(mLoggedInCheck);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Ask for the audio recording permission at runtime
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // The permission prompt is raised here only when no rationale is due; otherwise the
            // press handler asks instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }

        }
    }


    @Override
    public void startListening() {
        // An existing recorder is reused, but stopListening nulls it, so each press after a stop
        // creates a new one.
        if (recorder == null) {
            recorder = new RawAudioRecorder(AUDIO_RATE);
        }

        recorder.start();
        alexaManager.checkLoggedIn(mLoggedInCheck);
    }

    /**
     * Shared by onStart and startListening. success sends only while a press is pending, and it
     * clears the flag first so a second success cannot send twice.
     */
    private AsyncCallback<Boolean, Throwable> mLoggedInCheck = new AsyncCallback<Boolean, Throwable>() {
        @Override
        public void start() {
            Loggers.error(TAG + ":start");
        }

        @Override
        public void success(Boolean result) {
            Loggers.error(TAG + ":success:-:" + result);
            if (result) {
                if (isMicPressed) {
                    // Logged in

                    isMicPressed = false;

                    try {

                        // requestCallback comes from the base class; an exception thrown by this
                        // call is only logged.
                        alexaManager.sendAudioRequest(requestBody, requestCallback);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        @Override
        public void failure(Throwable error) {
            Loggers.error(TAG + ":failure:-:" + error.getMessage());
        }

        @Override
        public void complete() {
            Loggers.error(TAG + ":mLoggedInCheck complete");
        }
    };

    /**
     * Streams live audio into the request: every 25 ms it takes what the recorder has captured and
     * writes it to the sink, until the recorder is null or pausing.
     */
    private DataRequestBody requestBody = new DataRequestBody() {
        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            while (true) {
                byte[] data;
                // Uses the same monitor as the synchronized stopListening, so the recorder cannot
                // be stopped and released between the null check and consumeRecording.
                synchronized (AmazonAlexaActivity.this) {
                    if (recorder == null || recorder.isPausing()) {
                        break;
                    }
                    data = recorder.consumeRecording();
                }
                if (sink != null) {
                    sink.write(data);
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Releases the recorder when the loop ends because it is pausing; when the recorder is
            // already null, this does nothing.
            stopListening();
        }
    };

    @Override
    protected void stateListening() {
        Loggers.error(TAG + ":State Listening");
        status.setText(R.string.state_listening);
        bgLogoProgress.setImageResource(R.drawable.bg_logo_progress);
        bgLogoProgress.clearAnimation();
    }

    @Override
    protected void stateProcessing() {
        isStateProcessing = true;
        Loggers.error(TAG + ":State Processing");
        status.setText(R.string.state_processing);
        bgLogoProgress.setImageResource(R.drawable.logobg);
        bgLogoProgress.startAnimation(rotation);
    }

    @Override
    protected void stateSpeaking() {

        // Any state reported after processing cancels the 60-second fallback timer; speaking,
        // prompting, finished and none all do this.
        if (countDownTimer != null)
            countDownTimer.cancel();
        Loggers.error(TAG + ":State Speaking");
        status.setText(R.string.state_speaking);
        bgLogoProgress.setImageResource(R.drawable.bg_logo_progress);
        bgLogoProgress.clearAnimation();
    }

    @Override
    protected void statePrompting() {


        if (countDownTimer != null)
            countDownTimer.cancel();
        Loggers.error(TAG + ":State Prompting");
        status.setText(R.string.state_prompting);
        bgLogoProgress.setImageResource(R.drawable.bg_logo_progress);
        bgLogoProgress.clearAnimation();

    }

    @Override
    protected void stateFinished() {

        if (countDownTimer != null)
            countDownTimer.cancel();
        Loggers.error(TAG + ":State Finished");
        if (status != null) {
            bgLogoProgress.setImageResource(R.drawable.bg_logo_progress);
            bgLogoProgress.clearAnimation();
            status.setText(getString(R.string.hold_to_talk_release_to_send));
        }

    }


    @Override
    protected void stateNone() {

        if (countDownTimer != null)
            countDownTimer.cancel();
        Loggers.error(TAG + ":State None");
        bgLogoProgress.setImageResource(R.drawable.bg_logo_progress);
        bgLogoProgress.clearAnimation();
        status.setText(getString(R.string.hold_to_talk_release_to_send));
    }

    /**
     * Synchronized to pair with the block in writeTo, so stop, release and nulling happen as one
     * step; a second call finds null and does nothing.
     */
    private synchronized void stopListening() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
    }

    public void startCountDownTimer() {

        // Cancels any earlier timer so only one fallback is pending at a time.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Runs for 60000 ms with ticks every 10000 ms that do nothing. Example: a release at t = 0
        // with no later state callback leaves the processing view up until t = 60 s, when
        // stateFinished restores the idle prompt.
        countDownTimer = new CountDownTimer(60000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isStateProcessing)
                    stateFinished();
            }
        }.start();
    }
}
