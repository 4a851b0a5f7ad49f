/*
 * Lets the user unlink a Nest account from the selected hub. On create it reads the hub's Nest
 * devices from the local database and the saved token, then shows either the device list or a
 * message. The remove button starts a background task that sends an HTTP DELETE for the saved
 * token. Back on the UI thread it clears the saved token and walks the device list, deleting each
 * device on the server and then locally, one after another. The shared devices list and the count
 * index carry that walk across asynchronous callbacks, and the activity finishes with RESULT_OK
 * once the last device is gone.
 */
package com.ixsafen.admin.blazeandroid.nest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.adapters.NestDevicesAdapter;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NestRemoveActivity extends FontActivity {
    @BindView(R.id.lvNestDevices)
    ListView lvNestDevices;
    @BindView(R.id.tvHeadActionType)
    TextView tvHeadActionType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btRemoveNest)
    Button btRemoveNest;
    Typeface font;
    private MessageAlertDialog alertDialog;
    private MessageProgressDialog messageProgressDialog;
    private NestDevicesAdapter nestDevicesAdapter;
    /**
     * Index of the next device to delete in devices; it only advances in the delete callback, so
     * it also counts how many deletions have completed.
     */
    private int count = 0;
    /**
     * Nest devices for the selected hub, loaded once in onCreate and walked in order by
     * removeDevices and deleteDevice.
     */
    ArrayList<ConnectedDeviceModel> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nest_remove);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        font = BOneCore.getAppDefaultFont(getApplicationContext());
        txtTitle.setTypeface(font,Typeface.BOLD);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ButterKnife.bind(this);
        alertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        devices = new ArrayList<>();
        devices.clear();
        //Get nest device list from db
        devices = bOneDBHelper.getNestConnectedDevices(Hub.getSelectedHubId());
        Loggers.error("Devices Count: " + devices.size());
        // loadAuthToken returns null unless both the token and its expiry are stored, so null here
        // means no linked Nest account, and the list, header and remove button are all hidden.
        if (Settings.loadAuthToken(this) != null) {
            if (devices.size() != 0) {
                nestDevicesAdapter = new NestDevicesAdapter(this, devices);
                lvNestDevices.setAdapter(nestDevicesAdapter);
            } else {
                // With a token but no devices, the list and header are hidden but the remove
                // button stays, so the token can still be revoked.
                lvNestDevices.setVisibility(View.GONE);
                tvHeadActionType.setVisibility(View.GONE);
                tvTitle.setText(getResources().getString(R.string.dont_have_any_devices_but_account));
            }

        } else {
            lvNestDevices.setVisibility(View.GONE);
            tvHeadActionType.setVisibility(View.GONE);
            btRemoveNest.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.dont_have_any_nest_account));
        }
    }

    @OnClick(R.id.btRemoveNest)
    public void btRemoveNestClick() {
        if (Settings.loadAuthToken(this) != null) {
            // The progress dialog opened here is closed by the removal walk when it finishes or
            // fails, or by the task's connection-error path.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // revoke the nest access token, then delete the nest devices
            new RemoveNestAsymcTask().execute();
        } else {
            alertDialog.setCancelButtonVisibility(View.GONE);
            alertDialog.showAlertMessage(getResources().getString(R.string.app_name), getResources().getString(R.string.dont_have_any_nest_account));
        }
    }

    /**
     * Starts the walk at devices[count]; with count 0 this deletes the first device, and
     * deleteDevice's callback chains the rest. With an empty list it ends at once with RESULT_OK.
     */
    private void removeDevices() {
        if (devices.size() != 0) {
            Loggers.error("removing " + count + "device" + devices.get(count).getDeviceId());
            deleteDevice(devices.get(count));
        } else {
            Loggers.error("removing completed");
            messageProgressDialog.dismissProgress();
            lvNestDevices.setVisibility(View.GONE);
            btRemoveNest.setVisibility(View.GONE);
            Intent intent=new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Deletes one device on the server and, once a reply arrives, removes its rows locally and
     * starts the next, so requests run strictly one at a time in list order. Example with 3
     * devices: count goes 0→1→2→3 across three replies, and at 3 the walk finishes.
     */
    private void deleteDevice(final ConnectedDeviceModel connectedDeviceModel) {
        RetrofitBuilder builder = new RetrofitBuilder(this);
        Retrofit mRetrofit = builder.getBuilder();
        BOneServiceApi hubsApi = mRetrofit.create(BOneServiceApi.class);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is {"device_id": <device id>}, turned into a Gson JsonObject by reparsing
            // its text so it can be set on the Gson request model.
            jsonObject.put("device_id", connectedDeviceModel.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strArray = jsonObject.toString();
        JsonParser parser = new JsonParser();
        JsonObject jobject = (JsonObject) parser.parse(strArray);
        Gson gson = new Gson();
        // The common POST fields from PostDefaults are deserialized into the request model, then
        // the device's BOne id and the body are filled in.
        JSONObject jsonPostReq = PostDefaults.getDefaults();
        SetStatusGsonRequest dataRequest = gson.fromJson(jsonPostReq.toString(), SetStatusGsonRequest.class);
        dataRequest.setDeviceBOneId(connectedDeviceModel.getmBOneId());
        dataRequest.setReqObject(jobject);
        Loggers.error("deleteDevice Request = " + jsonObject);
        hubsApi.deleteDevice(dataRequest).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, whatever its status code, so the
                // local rows are removed whenever the server answered.
                bOneDBHelper.deleteDeviceData(connectedDeviceModel.getmBOneId(), Hub.getSelectedHubId());
                // The status row lives in a table chosen from the device type.
                bOneDBHelper.deleteStatus(DBTableNames.getTableName(connectedDeviceModel.getDeviceType()), connectedDeviceModel.getmBOneId());
                count++;
                if (count < devices.size()) {
                    Loggers.error("removing " + count + "device");
                    deleteDevice(devices.get(count));
                } else {
                    Loggers.error("removing completed");
                    messageProgressDialog.dismissProgress();
                    // Clearing the list and notifying the adapter empties the shown list before
                    // the activity finishes.
                    devices.clear();
                    nestDevicesAdapter.notifyDataSetChanged();
                    lvNestDevices.setVisibility(View.GONE);
                    btRemoveNest.setVisibility(View.GONE);
                    Intent intent=new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the walk stops here: the dialog closes, count keeps its
                // value, and devices not yet reached stay in the database.
                Loggers.error("deleteDevice onResponse==fail");
                messageProgressDialog.dismissProgress();
            }
        });
    }

    /**
     * Any options item, including the home-as-up arrow, finishes with RESULT_CANCELED, while back
     * finishes with RESULT_OK.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent=new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Runs the token revoke off the UI thread because HttpURLConnection blocks; the UI and removal
     * work is posted back with runOnUiThread.
     */
    class RemoveNestAsymcTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            try {
                // The saved token goes in the path of a DELETE on the Nest access-token endpoint;
                // the click handler checked for a non-null token just before starting this task.
                String url = "https://api.home.nest.com/oauth2/access_tokens/" + Settings.loadAuthToken(NestRemoveActivity.this).getToken();
                // Logs a placeholder so the token itself stays out of the log.
                Loggers.error("Url for nest removal: https://api.home.nest.com/oauth2/access_tokens/<token>");
                URL object = new URL(url);
                urlConnection = (HttpURLConnection) object.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("DELETE");
                // getResponseCode sends the request; the code is only logged, so the token is
                // cleared and devices removed for any status the server returns.
                int responseCode = urlConnection.getResponseCode();
                String responseMsg = urlConnection.getResponseMessage();
                Loggers.error("responseCode code: " + responseCode + responseMsg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The saved token prefs are cleared before the device walk starts.
                        Settings.logout(NestRemoveActivity.this);
                        removeDevices();
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // On a connection error the token is kept and the user is told.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messageProgressDialog.dismissProgress();
                        alertDialog.setCancelButtonVisibility(View.GONE);
                        alertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.no_internet_alert));
                    }
                });
            } finally {
                // Releases the connection on each path, including after an IOException.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return null;
        }
    }
}
