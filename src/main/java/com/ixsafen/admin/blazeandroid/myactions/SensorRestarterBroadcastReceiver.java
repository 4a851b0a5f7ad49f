/*
 * Reacts to any broadcast that carries an action by waiting 2000 ms on a Handler and then starting
 * DummyActivity in a new task. A null intent or a null action returns without scheduling anything.
 */
package com.ixsafen.admin.blazeandroid.myactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.location.DummyActivity;

public class SensorRestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Loggers.error(SensorRestarterBroadcastReceiver.class.getSimpleName() + " Service Stops! Oooooooooooooppppssssss!!!!");
        if (intent == null) return;
        String action = intent.getAction();
        if (action == null) return;
        new Handler().postDelayed(() -> {

            Loggers.error("SensorRestarterBroadcastReceiver", action + " after 1 sec");
            Intent intent1 = new Intent(context, DummyActivity.class);
            // The flag is required because a receiver's context is not an Activity.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }, 2000);


    }
}
