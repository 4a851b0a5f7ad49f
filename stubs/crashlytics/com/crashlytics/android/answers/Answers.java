// Stand-in for Crashlytics Answers (not served here): event reporting that writes each event to
// android.util.Log instead of sending it to an analytics service.
package com.crashlytics.android.answers;

import android.util.Log;

/** Logs custom events. */
public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /** Writes the event's name and attributes to the log. */
    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
