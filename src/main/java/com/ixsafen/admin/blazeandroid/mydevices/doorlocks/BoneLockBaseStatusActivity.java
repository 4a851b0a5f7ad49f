/*
 * Base for the lock screens: it reads the device's identifiers from the launching intent, loads
 * the lock's stored key and may refresh the lock's cloud session details. onCreate fills the
 * public fields and localKey, then starts GetLatestStatusTask only when a numeric expiry is stored
 * under "bonelockExpiry" and the network is available. updateLatestStatus takes a JSON reply and,
 * when its status is 1, sets lockOpenId and saves the id, the tokens and the expiry to the
 * "BoneData" preferences, including the expiry that onCreate checks. The two updateStatusToCloud
 * methods post a lock status object to the server asynchronously and only log the reply.
 */
package com.ixsafen.admin.blazeandroid.mydevices.doorlocks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.asynctask.GetLatestStatusTask;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.database.Utils;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoneLockBaseStatusActivity extends BaseActivity {
    /**
     * The public fields are filled from intent extras in onCreate and read by subclasses, as
     * BoneAutolockActivity does with boneid and devicename.
     */
    public ConnectedDeviceModel connectedDeviceModel;
    public String roomName;
    public String deviceid;
    public String categoryid;
    public String tableName;
    public String boneid;
    public String devicename;
    /**
     * Editor for the "BoneData" preferences, created in onCreate; updateLatestStatus writes
     * through it.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the application context if mContext is still unset when this runs.
        if (mContext == null)
            mContext = (BOneApplication.getInstance()).getApplicationContext();
        // A missing extra falls back to "", but with no extras bundle at all these fields stay
        // null.
        if (getIntent().getExtras() != null) {
            deviceid = getIntent().getExtras().getString("deviceId", "");
            categoryid = getIntent().getExtras().getString("categoryid", "");
            boneid = getIntent().getExtras().getString("bOneId", "");
            devicename = getIntent().getExtras().getString("devicename", "");
            roomName = getIntent().getExtras().getString("roomName", "");
            connectedDeviceModel = (ConnectedDeviceModel) getIntent().getExtras().getSerializable("connectedDeviceModel");
        }

        // Only roomName is guarded here; the other fields can still be null.
        if (roomName == null)
            roomName = "";

        if (categoryid != null) {
            // The table name is derived only when a category id is present.
            tableName = DBTableNames.getTableName(categoryid);
        }

        // The key is loaded with boneid even when that is "" or null, before any refresh starts.
        localKey = bOneDBHelper.getBoneLockKeyDeatils(boneid);
        sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        try {
            // Throws when no valid expiry is stored, which skips the status refresh
            Long.parseLong(sharedPreferences.getString("bonelockExpiry", ""));
            if (Utils.isNetworkAvailable(mContext)) {
                GetLatestStatusTask getLatestStatusTask = new GetLatestStatusTask(BoneLockBaseStatusActivity.this, "0000", "");
                getLatestStatusTask.execute();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a reply such as {"status":1,"data":{...}}; any other status changes nothing. The open
     * id arrives as a string and is parsed to an int, both for lockOpenId and for storage.
     */
    public void updateLatestStatus(String responseString) {
        Loggers.error("ttLatestresponce");
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.getInt("status") == 1) {
                lockOpenId = Integer.parseInt(jsonObject.getJSONObject("data").getString("boneLockopenid"));
                editor.putInt("boneLockopenid", Integer.parseInt(jsonObject.getJSONObject("data").getString("boneLockopenid")));
                editor.putString("boneLockAccessToken", jsonObject.getJSONObject("data").getString("boneLockAccessToken"));
                editor.putString("boneLockRefreshToken", jsonObject.getJSONObject("data").getString("boneLockRefreshToken"));
                editor.putString("bonelockExpiry", jsonObject.getJSONObject("data").getString("boneLockExpireIn"));
                // commit writes synchronously, so the stored expiry is in place before this method
                // returns.
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends currentObject as this lock's status. The JSON text is reparsed as a Gson tree, wrapped
     * in a request built from PostDefaults with boneid set, and queued. The call returns at once,
     * and the reply is only logged.
     */
    public void updateStatusToCloud(JSONObject currentObject) {
        String boneStatusJsonString = currentObject.toString();

        // The cast holds because a JSONObject's text is always a JSON object.
        JsonObject statObject = (JsonObject) new JsonParser().parse(boneStatusJsonString);

        BOneServiceApi boneServiceApi = new RetrofitBuilder(this).getBuilder().create(BOneServiceApi.class);

        // The request's default fields come from deserializing PostDefaults into the request type,
        // before the id and status are set.
        SetStatusGsonRequest setStatusGsonRequest = new Gson().fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);

        setStatusGsonRequest.setDeviceBOneId(boneid);

        setStatusGsonRequest.setReqObject(statObject);

        Call<ResponseBody> setGsonStatusCall = boneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);

        setGsonStatusCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject setStatusResponse = new JsonPosts().inputStreamToJson(response);
                Loggers.error("ttsetStatusresponse: " + setStatusResponse.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the same request as the instance method, for callers without an instance: the context
     * and lock id are passed in, and a failed call logs its message.
     */
    public static void updateStatusToCloud(Context context, JSONObject currentObject, String boneid) {

        String boneStatusJsonString = currentObject.toString();

        JsonObject statObject = (JsonObject) new JsonParser().parse(boneStatusJsonString);

        BOneServiceApi boneServiceApi = new RetrofitBuilder(context)
                .getBuilder()
                .create(BOneServiceApi.class);

        SetStatusGsonRequest setStatusGsonRequest = new Gson()
                .fromJson(PostDefaults.getDefaults().toString(), SetStatusGsonRequest.class);

        setStatusGsonRequest.setDeviceBOneId(boneid);

        setStatusGsonRequest.setReqObject(statObject);

        Call<ResponseBody> setGsonStatusCall = boneServiceApi.setDeviceGsonStatus(setStatusGsonRequest);

        setGsonStatusCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject setStatusResponse = new JsonPosts().inputStreamToJson(response);
                Loggers.error("ttsetStatusresponse: " + setStatusResponse.toString());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("BLBSA onFailure:-:" + t.getMessage());
            }
        });
    }
}
