package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.interfaces.SendEventTaskListener;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one event for a device through the cloud (event/sendEvent) with reqObject {key: value},
 * and tells the listener whether the cloud answered status 1, handing back the value sent.
 */
public class SendEventAsyncTask extends AsyncTask<Void, Void, String> {

    private final Context mContext;
    private final SendEventTaskListener listener;
    private final String mDeviceB1Id;
    private final String value;
    private final JSONObject reqObject;

    /** The listener is the context itself when it implements SendEventTaskListener. */
    public SendEventAsyncTask(Context context, String mDeviceB1Id, String value, String key) {
        this(context, context instanceof SendEventTaskListener ? (SendEventTaskListener) context : null, mDeviceB1Id, value, key);
    }

    public SendEventAsyncTask(Context context, SendEventTaskListener listener, String mDeviceB1Id, String value, String key) {
        this(context, listener, mDeviceB1Id, value, pair(new JSONObject(), key, value));
    }

    protected SendEventAsyncTask(Context context, SendEventTaskListener listener, String mDeviceB1Id, String value, JSONObject reqObject) {
        this.mContext = context;
        this.listener = listener;
        this.mDeviceB1Id = mDeviceB1Id;
        this.value = value;
        this.reqObject = reqObject;
    }

    protected static JSONObject pair(JSONObject object, String key, String value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /** The cloud path the request goes to. */
    protected String path() {
        return "event/sendEvent";
    }

    @Override
    protected String doInBackground(Void... params) {
        JSONObject request = PostDefaults.getDefaults();
        try {
            request.put("device_b_one_id", mDeviceB1Id);
            request.put("reqObject", reqObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String response = new BOneHttpConnection(mContext).httpPost(Constants.BASE_URL + path(), request);
        Loggers.error(getClass().getSimpleName() + " response=" + response);
        return response;
    }

    /** The reply's "status" as text, or "" when the reply is empty or not JSON. */
    protected static String status(String response) {
        try {
            return new JSONObject(response).optString("status");
        } catch (JSONException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (listener != null) {
            listener.onSendEventSuccess(status(response).equals("1"), value);
        }
    }
}
