package com.ixsafen.admin.blazeandroid.navigationmenu;

import android.os.Bundle;

import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.willblaschko.android.alexa.AlexaManager;
import com.willblaschko.android.alexa.callbacks.AsyncCallback;

/** Base of the Alexa screens: holds the AlexaManager and turns a voice request's progress into state calls. */
public class AlexaBaseActivity extends FontActivity {

    protected AlexaManager alexaManager;

    /** Reports a sent voice request: speaking while the reply plays, finished at the end, none on failure. */
    protected AsyncCallback<Object, Exception> requestCallback = new AsyncCallback<Object, Exception>() {
        @Override
        public void start() {
        }

        @Override
        public void success(Object result) {
            stateSpeaking();
        }

        @Override
        public void failure(Exception error) {
            Loggers.error("Alexa request failed: " + error.getMessage());
            stateNone();
        }

        @Override
        public void complete() {
            stateFinished();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alexaManager = AlexaManager.getInstance(this, Constants.PRODUCT_ID);
    }

    protected void startListening() {
    }

    protected void stateListening() {
    }

    protected void stateProcessing() {
    }

    protected void stateSpeaking() {
    }

    protected void statePrompting() {
    }

    protected void stateFinished() {
    }

    protected void stateNone() {
    }
}
