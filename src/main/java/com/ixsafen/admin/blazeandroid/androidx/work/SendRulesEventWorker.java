/*
 * Posts a ready-made event request, passed as a JSON string under the input key "req", to
 * event/sendEvent. The string is parsed first, which rejects text that is not a JSON object and
 * produces the logged form. The server's response is only logged; any completed post yields
 * SUCCESS, while a parse or connection error yields FAILURE.
 */
package com.ixsafen.admin.blazeandroid.androidx.work;

import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONObject;

public class SendRulesEventWorker extends Worker {
    @NonNull
    @Override
    public WorkerResult doWork() {
        String RESTAPI_URL = Constants.BASE_URL + "event/sendEvent";
        String json = this.getInputData().getString("req", null);

        try {
            // The parsed object is used only for this check and the log; the original string is
            // what gets posted.
            JSONObject reqObj = new JSONObject(json);
            Loggers.error("dashboard", "SendEventAsyncTask request=" + reqObj.toString());

            BOneHttpConnection jsonParser = new BOneHttpConnection();
            String strResponse = jsonParser.httpPost(RESTAPI_URL, json);

            Loggers.error("dashboard", "SendEventAsyncTask response=" + strResponse);
            return WorkerResult.SUCCESS;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return WorkerResult.FAILURE;
    }
}
