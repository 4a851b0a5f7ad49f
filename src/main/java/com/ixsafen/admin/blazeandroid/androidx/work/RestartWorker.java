/*
 * Waits five seconds on the worker thread and then starts `DummyActivity` in a new task from the
 * application context. Any throwable, including an interruption during the wait, is swallowed
 * silently and gives FAILURE.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.content.Intent;
import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.location.DummyActivity;

public class RestartWorker extends Worker {
    @NonNull
    @Override
    public WorkerResult doWork() {
        Loggers.error("RestartWorker_LocationTriggerHelper","task removed");
        try {
            // Blocks this background worker thread for the full five seconds before the launch.
            Thread.sleep(5000);
            Loggers.error("RestartWorker_LocationTriggerHelper","app started after 5 sec");
            Intent intent = new Intent(getApplicationContext(), DummyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            return WorkerResult.SUCCESS;
        } catch (Throwable e) {
        }
        return WorkerResult.FAILURE;
    }
}
