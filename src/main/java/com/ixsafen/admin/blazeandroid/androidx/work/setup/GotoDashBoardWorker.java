/*
 * Final setup step: unless the input marks the hub as not added, it saves the staged hub values
 * into the BoneData preferences and resets the hub's password-check, status and connection flags.
 * create builds the one-time request with the network constraints from ConstraintUtils, attaching
 * the given data only when it is non-null.
 */
package com.ixsafen.admin.blazeandroid.androidx.work.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.hub.HubTempData;

public class GotoDashBoardWorker extends Worker {

    public static OneTimeWorkRequest create(Data data) {
        OneTimeWorkRequest.Builder builder1 = new OneTimeWorkRequest.Builder(GotoDashBoardWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints());
        if (data != null) {
            builder1.setInputData(data);
        }
        return builder1.build();
    }

    @NonNull
    @Override
    public WorkerResult doWork( ) {
        try {
            Loggers.error("goto_dash_temp", HubTempData.getAll());
            // When hub_added is false the job still reports SUCCESS, but it returns before setting
            // output data and writes no preferences.
            if (! getInputData().getBoolean("hub_added", true)) {
                return WorkerResult.SUCCESS;
            }

            SharedPreferences pref = getApplicationContext().getSharedPreferences("BoneData", Context.MODE_PRIVATE);

            // updated_on is put before copyTo so that the saved preferences include the time of
            // this save.
            HubTempData.getInstace().put("updated_on", System.currentTimeMillis());
            HubTempData.getInstace().copyTo(pref);

            Hub.setPwdCheck(true, System.currentTimeMillis());
            Hub.setHubStatus(false);
            Hub.setConnected(false);

            getInputData().getString("from", null);

            // The input is passed on as output, so hub_id and any other keys reach whatever reads
            // this job's result.
            setOutputData(getInputData());
            return WorkerResult.SUCCESS;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return WorkerResult.FAILURE;
    }
}
