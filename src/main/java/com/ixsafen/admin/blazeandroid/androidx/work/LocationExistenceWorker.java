/*
 * Checks whether `LocationUpdatesService` is running and, if not, launches `DummyActivity` one
 * second later. The launch is posted to the main thread's looper, and the worker returns SUCCESS
 * as soon as it is scheduled, before the activity actually starts.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.location.DummyActivity;
import com.ixsafen.admin.blazeandroid.location.LocationUpdatesService;

public class LocationExistenceWorker extends Worker {
    public static final String TAG = "loc_life";

    @NonNull
    @Override
    public WorkerResult doWork() {
        try {

            boolean isRunning = BOneCore.isMyServiceRunning(getApplicationContext(),LocationUpdatesService.class);
            Loggers.error("LocationTriggerHelper", "restarted " + !isRunning);
            // A main-looper handler outlives this background worker thread, so the delayed launch
            // still runs after `doWork` returns.
            Handler handler = new Handler(Looper.getMainLooper());
            if(!isRunning){
                handler.postDelayed(() -> {
                    Intent i = new Intent(getApplicationContext(), DummyActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                }, 1000);
            }
            return WorkerResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WorkerResult.FAILURE;
    }
}
