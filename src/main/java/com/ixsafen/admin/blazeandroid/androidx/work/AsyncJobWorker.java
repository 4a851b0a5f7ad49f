/*
 * Forwards a raw message to the server as a status event from a background job. send stores the
 * message under "response" and enqueues a one-time job with network constraints; doWork parses
 * that message with TCPResponseFilter against the currently selected hub and posts the resulting
 * target id and request object to event/SetStatus. The hub is read when the job runs, not when
 * send is called.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.RequestObject;
import com.ixsafen.admin.blazeandroid.socketcommunication.TCPResponseFilter;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONObject;

public class AsyncJobWorker extends Worker {

    /**
     * There is no exception handling here, so any failure while building or enqueueing reaches the
     * caller, and no job id is returned.
     */
    public static void send(String message) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AsyncJobWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setInputData(new Data.Builder().putString("response", message).build())
                .build();

        WorkManager.getInstance().enqueue(request);
    }

    @NonNull
    @Override
    public WorkerResult doWork() {
        try {
            String msg = getInputData().getString("response", null);
            // Filtering and access <RequestObject>.getRequestObj()
            // getting b.one Id to send to particular device.

            RequestObject bOneKey = TCPResponseFilter.parseData(Hub.getSelectedHubId(), msg);
            // A message the filter cannot turn into a RequestObject fails the job, which
            // WorkManager does not retry.
            if (bOneKey == null) return WorkerResult.FAILURE;

            // Any "time_stamp" field is dropped, so the forwarded reqObject never carries it.
            if (bOneKey.getRequestObj().has("time_stamp")) {
                bOneKey.getRequestObj().remove("time_stamp");
            }

            JSONObject postObject;
            String response;
            postObject = PostDefaults.getDefaults();
            postObject.put("device_b_one_id", bOneKey.getbOneId());
            postObject.put("reqObject", bOneKey.getRequestObj());

            // This path posts an org.json body through httpPost1; the response is only logged and
            // does not change the result.
            response = new BOneHttpConnection(getClass().getSimpleName()).httpPost1(Constants.BASE_URL + "event/SetStatus",
                    postObject.toString());

            Loggers.error("Async", response);
            return WorkerResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return WorkerResult.FAILURE;
        }
    }
}
