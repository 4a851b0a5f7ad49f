/*
 * Sends GET requests to caller-supplied URLs through one static Volley queue, and passes each
 * response body to the listener together with the caller's pos. The pos lets the caller match
 * out-of-order responses to its requests. When the network check fails no request is made, and on
 * an error the response is only logged, so in both cases the listener is never called.
 */
package com.ixsafen.admin.blazeandroid.wattwatchers;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.Utils;

import java.util.HashMap;
import java.util.Map;

public class GetLongEnergyData {

    private Context mContext;
    private DataReceivedListener listener;
    private static final String TAG = GetLongEnergyData.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and created once.
     */
    private static RequestQueue sRequestQueue;

    public interface DataReceivedListener {
        void onResponse(String response, int pos);
    }

    public GetLongEnergyData(Context context, DataReceivedListener dataReceivedListener) {
        this.mContext = context;
        this.listener = dataReceivedListener;
    }

    public void requestDataFromServer(final int pos, final String url) {
        if (Utils.isNetworkAvailable(mContext)) {
            StringRequest stringRequest;
            // One queue is shared by all requests.
            if (sRequestQueue == null) {
                // Built from the application context, so the shared queue does not hold onto the
                // Context passed to the first instance.
                sRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            RequestQueue requestQueue = sRequestQueue;
            stringRequest = new StringRequest(com.android.volley.Request.Method.GET, url, response -> {
                Loggers.error(TAG + "HEMS URL:-:" + url);
                Loggers.error(TAG + " response:-:" + response);
                listener.onResponse(response, pos);
            }, error -> Loggers.error(TAG + " onErrorResponse:-:" + error.getMessage())) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/json");
                    params.put("Authorization", "Bearer YOUR_API_KEY");
                    return params;
                }
            };
            // 10-second timeout, one retry and a backoff multiplier of 1.0, so the retry also
            // waits 10 seconds.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
            requestQueue.add(stringRequest);
        }
    }
}
