/*
 * Queues and runs a one-off background job that posts a title, a message and an optional hub id to
 * the server's event/SetStatus endpoint. Each send builds its request through create, which packs
 * the values into the job's input Data and attaches the network constraints from ConstraintUtils,
 * then enqueues it with WorkManager. When the job runs, doWork reads the same three keys back,
 * wraps them into the default post body and sends it, so the key names must stay identical in
 * create and doWork.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;
import com.google.gson.JsonObject;

import java.util.UUID;

public class ActFeedWorker extends Worker {

    /**
     * The id lets callers observe the queued job; if building or enqueueing throws, the exception
     * is printed and null is returned, so callers must cope with a null id.
     */
    public static UUID send(String hubId, String title, String message) {
        try {
            OneTimeWorkRequest request = create(hubId, title, message);
            WorkManager.getInstance().enqueue(request);
            return request.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static OneTimeWorkRequest create(String hubId, String title, String message) {
        Data.Builder builder = new Data.Builder()
                .putString("title", title)
                .putString("message", message);

        // hubId may be null here; doWork reads "hub_id" with a null default and adds it to the
        // body only when a value comes back.
        builder.putString("hub_id", hubId);

        return new OneTimeWorkRequest.Builder(ActFeedWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setInputData(builder.build())
                .build();

    }

    /**
     * Sends without a hub id, so the posted body carries no "hub_id" property.
     */
    public static UUID send(String title, String message) {
        return send(null, title, message);
    }

    @NonNull
    @Override
    public WorkerResult doWork() {
        try {
            String title = getInputData().getString("title", null);
            String message = getInputData().getString("message", null);
            String hubId = getInputData().getString("hub_id", null);

            JsonObject jsonObject = PostDefaults.getGsonDefaults();
            // The device id field is always this fixed value for these posts, whatever hub is
            // given.
            jsonObject.addProperty("device_b_one_id", "ACTY");
            if (hubId != null) {
                jsonObject.addProperty("hub_id", hubId);
            }

            JsonObject requestObj = new JsonObject();
            requestObj.addProperty("title", title);
            requestObj.addProperty("message", message);
            // The timestamp is taken when the job runs, not when send was called, so a job held
            // back by the network constraint carries its run time.
            requestObj.addProperty("timestamp", Utils.getTimeStamp());

            jsonObject.add("reqObject", requestObj);

            // Only a thrown exception leads to FAILURE; any returned response string, whatever its
            // content, ends in SUCCESS after being logged.
            String response = new BOneHttpConnection(getClass().getSimpleName()).httpPost(Constants.BASE_URL + "event/SetStatus", jsonObject.toString());

            Loggers.error("actfeed", response + "");

            return WorkerResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.error("actfeed", e.getMessage() + "");
            return WorkerResult.FAILURE;
        }
    }
}
