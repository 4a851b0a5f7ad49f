/*
 * Registers a new device on the selected hub through a single POST while a modal spinner blocks
 * the screen. onPreExecute shows the non-cancelable dialog and opens the preferences.
 * doInBackground builds the payload and reads the status field of the reply. onPostExecute
 * dismisses the dialog and reports the outcome to the OnDeviceAddListener. Success means a status
 * value of 1 in the reply; an empty or non-JSON reply reaches the listener as false.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ProgressBar;

import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewDeviceAsyncTask extends AsyncTask<Void, Void, Void> {

    private static final String TAG_STATUS = "status";
    private static final String TAG_MESSAGE = "message";

    private Context mContext;
    /**
     * Required, because onPostExecute calls it unconditionally; a null listener throws there.
     */
    private final OnDeviceAddListener listener;
    private String mBoneId;
    private String mCategoryId;
    private String mDeviceName;
    private String mRoomId;
    /**
     * Zero means the device has no key count, which leaves both key_count and protocol out of the
     * payload.
     */
    private int mKeyCount;

    private String response = "";
    /**
     * Stays empty unless the reply parses and contains a status key, and an empty status counts as
     * failure.
     */
    private String status = "";
    private Dialog pDialog;
    private SharedPreferences pref_obj;

    public AddNewDeviceAsyncTask(Context context, String categoryId, String roomId, String deviceName, String boneId,
                                 int keyCount, OnDeviceAddListener l) {
        mContext = context;
        mBoneId = boneId;
        mCategoryId = categoryId;
        mDeviceName = deviceName;
        mRoomId = roomId;
        mKeyCount = keyCount;
        listener = l;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built on mContext, and showing a Dialog requires an Activity context, so
        // an application context will not do here.
        pDialog = new Dialog(mContext);
        pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog.getWindow().getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        ProgressBar pd = new ProgressBar(mContext);
        pDialog.setContentView(pd);
        // Not cancelable, so the user stays blocked until onPostExecute dismisses the dialog.
        pDialog.setCancelable(false);
        pDialog.show();
        pref_obj = mContext.getSharedPreferences("BoneData",
                Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        addDevice();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The isShowing check skips dismiss if the dialog is no longer on screen.
        if (pDialog.isShowing())
            pDialog.dismiss();
        // Example: a reply whose status is the number 1 or the string 1 gives status "1", because
        // getString turns a number into text, so true is passed; a status of 0 or no status key
        // passes false.
        listener.onDeviceAdded(status.equals("1"));
    }

    private void addDevice() {
        BOneHttpConnection connection = new BOneHttpConnection(mContext);
        String url = Constants.BASE_URL + "device/addDevice";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", pref_obj.getString("UserID", ""));
            jsonObject.put("sessionId", pref_obj.getString("SessionID", ""));
            jsonObject.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
            jsonObject.put("origin_id", "1");
            jsonObject.put("hub_id", Hub.getSelectedHubId());

            // Device properties go into the top-level payload
            jsonObject.put("category_id", mCategoryId);
            jsonObject.put("device_b_one_id", mBoneId);
            jsonObject.put("device_name", mDeviceName);
            jsonObject.put("room_id", mRoomId);
            // Only devices with keys send key_count, and protocol goes along as an empty string in
            // that case.
            if (mKeyCount != 0) {
                jsonObject.put("key_count", mKeyCount);
                jsonObject.put("protocol", "");
            }

            response = connection.httpPost(url, jsonObject);
            // An empty reply skips parsing and leaves status empty; a non-JSON reply throws a
            // JSONException, which is caught below, with the same result.
            if (!response.isEmpty()) {
                JSONObject jobj = new JSONObject(response);
                if (jobj.has(TAG_STATUS)) {
                    status = jobj.getString(TAG_STATUS);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface OnDeviceAddListener {
        void onDeviceAdded(boolean isDeviceAdded);
    }
}
