/*
 * Sends a device status change to event/SetStatus in the background. `create` packs the device id
 * and the request object, as a JSON string, into WorkManager input data with the network
 * constraints. `send` builds such a request and enqueues it. `doWork` rebuilds the body from the
 * default request fields plus `device_b_one_id` and `reqObject`, then posts it and ignores the
 * response.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.support.annotation.NonNull;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.androidx.ConstraintUtils;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONObject;

public class SetStatusWorker extends Worker {
    @NonNull
    @Override
    public WorkerResult doWork() {

        try
        {
            String boneId=getInputData().getString("boneId", null);
            String reqStr=getInputData().getString("reqObject", null);

            // A missing or empty device id fails immediately, before the request object is parsed.
            if(boneId == null || boneId.length() == 0)
                return WorkerResult.FAILURE;

            // If the stored text is not a JSON object, this throws and the result is FAILURE.
            JSONObject reqObject=new JSONObject(reqStr);
            JSONObject defaults= PostDefaults.getDefaults();

            defaults.put("device_b_one_id", boneId);
            defaults.put("reqObject", reqObject);

            String url = Constants.BASE_URL + "event/SetStatus";

            BOneHttpConnection httpConnection = new BOneHttpConnection(this.getClass().getSimpleName());

            // The return value is not used; the work counts as done whenever the call does not
            // throw.
            httpConnection.httpPost1(url, defaults.toString());

            return WorkerResult.SUCCESS;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return WorkerResult.FAILURE;
    }

    /**
     * `jsonObject` must be non-null because its text form is stored. WorkManager input data has a
     * size limit, so a very large object makes `build` throw.
     */
    public static OneTimeWorkRequest create(String boneId,JSONObject jsonObject)
    {
        Data.Builder data= new Data.Builder();
        data.putString("boneId",boneId);
        data.putString("reqObject",jsonObject.toString());
        return new OneTimeWorkRequest.Builder(SetStatusWorker.class)
                .setConstraints(ConstraintUtils.getNetworkConstraints())
                .setInputData(data.build())
                .build();
    }

    /**
     * Each call queues a separate request; calls for the same device are not merged or replaced.
     */
    public static void send(String boneId, JSONObject jsonObject)
    {
        OneTimeWorkRequest work=create(boneId,jsonObject);
        WorkManager.getInstance().enqueue(work);
    }
}
