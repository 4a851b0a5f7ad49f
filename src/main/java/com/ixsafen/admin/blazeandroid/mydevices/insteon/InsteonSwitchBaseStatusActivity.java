/*
 * Base screen for Insteon devices. It reads a device's identifiers from the launching intent,
 * loads the device's last stored status from the local database into insteonDeviceInfo, and later
 * sends that status to the backend. onCreate fills the shared state in a fixed order: intent
 * extras, hub details, the table name from the category id, then the stored status. Only after
 * that does it create the request object, Gson, the Retrofit service and the progress dialog, so
 * setDeviceStatus must not run before onCreate finishes. The category id chooses both which
 * columns are read and which keys are sent. InsteonGetStatus posts a command for the same device
 * to a separate endpoint with Volley instead of Retrofit.
 */
package com.ixsafen.admin.blazeandroid.mydevices.insteon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixsafen.admin.blazeandroid.Components.MessageProgressDialog;
import com.ixsafen.admin.blazeandroid.activity.FontActivity;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.database.DBInsteon;
import com.ixsafen.admin.blazeandroid.database.DBTableNames;
import com.ixsafen.admin.blazeandroid.jsons.JsonPosts;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;
import com.ixsafen.admin.blazeandroid.model.BOneJson;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.InsteonHub;
import com.ixsafen.admin.blazeandroid.model.SetStatusGsonRequest;
import com.ixsafen.admin.blazeandroid.mydevices.MyDevicesDeviceHistoryActivity;
import com.ixsafen.admin.blazeandroid.retrofit.BOneServiceApi;
import com.ixsafen.admin.blazeandroid.retrofit.RetrofitBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class InsteonSwitchBaseStatusActivity extends FontActivity {
	public String deviceId, boneId, tableName, catogoryId;
	public InsteonDeviceInfo insteonDeviceInfo;
	/**
	 * Holds the cursor from getLastDeviceStatus, and stays null when the category id matches none
	 * of its cases.
	 */
	private Cursor cursor;
	public InsteonHub insteonHub;
	public ConnectedDeviceModel connectedDeviceModel;
	public String devicename, roomName;
	public BOneJson requestObj;
	public Gson gson;
	private BOneServiceApi bOneServiceApi;
	public SharedPreferences sharedPreferences;
	private MessageProgressDialog messageProgressDialog;
	RequestQueue mRequestQueue = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		insteonHub = new InsteonHub();
		sharedPreferences = getSharedPreferences("BoneData", MODE_PRIVATE);

		// Each extra defaults to an empty string when absent, so whenever extras exist the ids are
		// empty rather than null.
		if (getIntent().getExtras() != null) {
			deviceId = getIntent().getExtras().getString("deviceId", "");
			catogoryId = getIntent().getExtras().getString("categoryid", "");
			boneId = getIntent().getExtras().getString("bOneId", "");
			devicename = getIntent().getExtras().getString("devicename", "");
			roomName = getIntent().getExtras().getString("roomName", "");

			connectedDeviceModel = (ConnectedDeviceModel) getIntent()
					.getExtras().getSerializable("connectedDeviceModel");
		}
		insteonDeviceInfo = new InsteonDeviceInfo();

		insteonHub = DBInsteon.getUserDeatils();
		// An empty category id leaves tableName null, and that null is then passed as is to both
		// database queries.
		if (!catogoryId.isEmpty()) {
			tableName = DBTableNames.getTableName(catogoryId);
		}
		Cursor cursor = bOneDBHelper.getInsteonDeatils(boneId, tableName);

		// Must run after boneId and tableName are set, because it queries with both.
		getLastDeviceStatus();
		// The local cursor and the field filled by getLastDeviceStatus are both closed here. The
		// values already copied into insteonDeviceInfo stay, and the field may be null when no
		// category case matched.
		cursor.close();
		if (this.cursor != null) {
			this.cursor.close();
		}
		// setDeviceStatus uses every object created from here on, so it can only be called once
		// onCreate has reached this point.
		requestObj = new BOneJson();
		gson = new Gson();
		bOneServiceApi = new RetrofitBuilder(this).getBuilder().create(
				BOneServiceApi.class);
		messageProgressDialog = new MessageProgressDialog(this);
	}

	/**
	 * Picks a column set by category id. Three groups run the same last-status query but copy
	 * different columns, and an unknown id reads nothing. Each row overwrites the same fields of
	 * insteonDeviceInfo, so with several rows the last row's values remain.
	 */
	private void getLastDeviceStatus() {
		switch (catogoryId) {
		case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
		case "5a2de310-5489-4d12-ba79-8b4d2e782664":
		case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
		case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
			cursor = DBInsteon.getDeviceLastStatus(boneId, tableName);
			if (cursor.moveToFirst()) {
				do {
					insteonDeviceInfo.setInsteonId(cursor.getString(cursor
							.getColumnIndex("insteon_device_id")));
					insteonDeviceInfo.setHouseId(cursor.getString(cursor
							.getColumnIndex("insteon_hub_id")));
					insteonDeviceInfo.setDevicename(cursor.getString(cursor
							.getColumnIndex("device_name")));
					insteonDeviceInfo.setStatus(cursor.getString(cursor
							.getColumnIndex("status")));
					insteonDeviceInfo.setDeviceid(cursor.getString(cursor
							.getColumnIndex("account_device_id")));
				} while (cursor.moveToNext());
			}
			break;
		// This group also reads time_stamp and an integer dimming_level.
		case "c456296e-68ea-480c-85f6-7a4272afcb54":
		case "5c6cef29-af31-4dc2-be38-5c16849fac25":
		case "025575f0-aafd-413c-87a6-f50bf5fc2634":
			cursor = DBInsteon.getDeviceLastStatus(boneId, tableName);
			if (cursor.moveToFirst()) {
				do {

					insteonDeviceInfo.setInsteonId(cursor.getString(cursor
							.getColumnIndex("insteon_device_id")));
					insteonDeviceInfo.setHouseId(cursor.getString(cursor
							.getColumnIndex("insteon_hub_id")));
					insteonDeviceInfo.setDevicename(cursor.getString(cursor
							.getColumnIndex("device_name")));
					insteonDeviceInfo.setStatus(cursor.getString(cursor
							.getColumnIndex("status")));
					insteonDeviceInfo.setTimestamp(cursor.getString(cursor
							.getColumnIndex("time_stamp")));
					insteonDeviceInfo
							.setDimlevel(cursor
									.getInt(cursor
											.getColumnIndex("dimming_level")));
					insteonDeviceInfo.setDeviceid(cursor.getString(cursor
							.getColumnIndex("account_device_id")));
				} while (cursor.moveToNext());
			}
			break;
		// A single category reads climate columns (temperature, mode, humidity, fan and the cool
		// and heat points) instead of a status column.
		case "37050231-6c40-432f-af96-239f2abd9499":
			cursor = DBInsteon.getDeviceLastStatus(boneId, tableName);
			if (cursor.moveToFirst()) {
				do {
					insteonDeviceInfo.setInsteonId(cursor.getString(cursor
							.getColumnIndex("insteon_device_id")));
					insteonDeviceInfo.setHouseId(cursor.getString(cursor
							.getColumnIndex("insteon_hub_id")));
					insteonDeviceInfo
							.setDevicename(cursor
									.getString(cursor
											.getColumnIndex("device_name")));
					insteonDeviceInfo
							.setDeviceid(cursor
									.getString(cursor
											.getColumnIndex("account_device_id")));
					insteonDeviceInfo
							.setTemparature(cursor.getString(cursor
									.getColumnIndex("current_temperature")));
					insteonDeviceInfo.setMode(cursor.getString(cursor
							.getColumnIndex("current_mode")));
					insteonDeviceInfo.setHumidity(cursor.getString(cursor
							.getColumnIndex("humidity")));
					insteonDeviceInfo.setFan(cursor.getString(cursor
							.getColumnIndex("fan_mode")));
					insteonDeviceInfo.setCoolPoint(cursor.getString(cursor
							.getColumnIndex("desiredCool")));
					insteonDeviceInfo.setTimestamp(cursor.getString(cursor
							.getColumnIndex("time_stamp")));
					insteonDeviceInfo.setHeatPoint(cursor.getString(cursor
							.getColumnIndex("desiredHeat")));
				} while (cursor.moveToNext());

			}
			break;
		}
	}

	/**
	 * Builds the status payload from insteonDeviceInfo for the given category, wraps it in a
	 * request seeded from PostDefaults, and posts it through Retrofit. The call returns at once
	 * and the reply arrives in the callback. requestObj is the activity's field, so each call
	 * writes into the same object.
	 */
	public void setDeviceStatus(String device_id, String catogoryId) {
		Date date = new Date();
		// The timestamp text is month/day/year, a semicolon, then the 24-hour time, formatted in
		// the device's default locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"MM/dd/yyyy;HH:mm:ss", Locale.getDefault());
		String date1 = dateFormat.format(date);
		// Set before the switch, so even a category matching no case still sends the device id.
		requestObj.put("device_b_one_id", device_id);
		switch (catogoryId) {
		case "cd7c14f3-a496-4d8c-80f3-88732fca350d":
		case "1ffa5c27-8f92-4326-865b-57ee32fefe50":
		case "5a2de310-5489-4d12-ba79-8b4d2e782664":
		case "2b25c9f6-bcf5-42f5-8bf6-90d57f5c0aa3":
			requestObj.put("device_b_one_id", device_id);
			requestObj.put("room_name", roomName);
			requestObj.put("device_name", insteonDeviceInfo.getDevicename());
			requestObj.put("status", insteonDeviceInfo.getststus());
			requestObj.put("insteon_device_id", insteonDeviceInfo.getInsteonId());
			requestObj.put("ip_address", "192.168.9.104");
			requestObj.put("insteon_hub_id", insteonHub.getHouseId());
			requestObj.put("account_device_id", insteonDeviceInfo.getDeviceid());
			requestObj.put(DBInsteon.InsteonSensorKeys.TIME_STAMP, date1);
			requestObj.put("device_model_number", catogoryId);
			break;
		case "c456296e-68ea-480c-85f6-7a4272afcb54":
		case "5c6cef29-af31-4dc2-be38-5c16849fac25":
		case "025575f0-aafd-413c-87a6-f50bf5fc2634":
			requestObj.put("device_b_one_id", device_id);
			requestObj.put("status", insteonDeviceInfo.getststus());
			requestObj.put("room_name", roomName);
			requestObj.put("device_name", insteonDeviceInfo.getDevicename());
			requestObj.put("dimming_level", insteonDeviceInfo.getDimlevel());
			requestObj.put("hub_id", "");
			requestObj.put("insteon_device_id", insteonDeviceInfo.getInsteonId());
			requestObj.put("insteon_hub_id", insteonHub.getHouseId());
			requestObj.put("account_device_id", insteonDeviceInfo.getDeviceid());
			requestObj.put(DBInsteon.InsteonOnOFFSwitchKeys.TIME_STAMP, date1);
			requestObj.put("device_model_number", catogoryId);
			break;
		case "37050231-6c40-432f-af96-239f2abd9499":
			// The stored humidity may carry a trailing "%" that the server does not expect
			if (insteonDeviceInfo.getHumidity().contains("%")) {
				Loggers.error("Insteon thermostate contains % cahr ");
				// Drops the last character, for example "45%" becomes "45". The trimmed value is
				// also written back into insteonDeviceInfo.
				insteonDeviceInfo.setHumidity(insteonDeviceInfo.getHumidity()
						.substring(0,
								insteonDeviceInfo.getHumidity().length() - 1));
			}
			requestObj.put("device_b_one_id", device_id);
			requestObj.put("device_name", insteonDeviceInfo.getDevicename());
			requestObj.put("room_name", roomName);
			requestObj.put("humidity", insteonDeviceInfo.getHumidity());
			requestObj.put("current_temperature",
					insteonDeviceInfo.getTemparature());
			requestObj.put("desiredCool", insteonDeviceInfo.getCoolPoint());
			requestObj.put("desiredHeat", insteonDeviceInfo.getHeatPoint());
			requestObj.put("account_device_id",
					insteonDeviceInfo.getDeviceid());
			requestObj.put("fan_mode", insteonDeviceInfo.getFan());
			requestObj.put("current_mode", insteonDeviceInfo.getMode());
			requestObj.put("insteon_device_id", insteonDeviceInfo.getInsteonId());
			requestObj.put("insteon_hub_id", insteonHub.getHouseId());
			requestObj.put("device_model_number", catogoryId);
			requestObj.put(DBInsteon.InsteonOnOFFSwitchKeys.TIME_STAMP, date1);
			break;
		}

		// A key spelled time_stamp, if present, is removed before serialising, so it is not sent
		// under that name.
		if (requestObj.has("time_stamp")) {
			requestObj.remove("time_stamp");
		}
		// The payload is turned into text and parsed again as a Gson JsonObject, so it can sit
		// inside the Gson-built request beside the fields from PostDefaults.
		String jsonString = requestObj.toString();
		JsonObject object = (JsonObject) new JsonParser().parse(jsonString);
		SetStatusGsonRequest setStatusGsonRequest = gson.fromJson(
				PostDefaults.getDefaults().toString(),
				SetStatusGsonRequest.class);
		setStatusGsonRequest.setDeviceBOneId(device_id);
		setStatusGsonRequest.setReqObject(object);
		Loggers.error("setDeviceStatusMethod req obj= " + requestObj);

		retrofit2.Call<ResponseBody> call = bOneServiceApi
				.setDeviceGsonStatus(setStatusGsonRequest);
		call.enqueue(new retrofit2.Callback<ResponseBody>() {
			@Override
			public void onResponse(retrofit2.Call<ResponseBody> call,
					Response<ResponseBody> response) {
				// The body is converted to JSON text through JsonPosts and logged. The progress
				// dialog is dismissed on both success and failure.
				String returnJson = new JsonPosts().inputStreamToJson(response).toString();
				Loggers.error("setDeviceStatus: " + returnJson);
				messageProgressDialog.dismissProgress();
				try {
					if (messageProgressDialog.isShowing()) {
						messageProgressDialog.dismissProgress();
					}
					// Parsing only checks that the reply is JSON. The result is discarded, and a
					// parse error is just printed.
					new JSONObject(returnJson);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
				Loggers.error("setDeviceStatus==fail");
				messageProgressDialog.dismissProgress();
			}
		});
	}

	/**
	 * Opens the device history screen for this device, forwarding the identifiers and the device
	 * model received in onCreate.
	 */
	public void onSettingButtonClicked() {
		Intent intent = new Intent(InsteonSwitchBaseStatusActivity.this,
				MyDevicesDeviceHistoryActivity.class);
		intent.putExtra("bOneId", boneId);
		intent.putExtra("devicename", devicename);
		intent.putExtra("DeviceId", deviceId);
		intent.putExtra("CategoryId", catogoryId);
		intent.putExtra("connectedDeviceModel", connectedDeviceModel);
		startActivity(intent);
	}

	/**
	 * Sends one command for this device's account id straight to the hub's command endpoint.
	 * Volley delivers the reply on the main thread, where it is only logged. The request queue
	 * is created on the first call and reused afterwards.
	 */
	public void InsteonGetStatus(String cmdType) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(InsteonSwitchBaseStatusActivity.this);
		}
		Map<String, String> jsonParams = new HashMap<String, String>();
		jsonParams.put("command", cmdType);
		// The device is addressed by the account device id loaded from the database, not by the
		// Insteon id.
		jsonParams.put("device_id", insteonDeviceInfo.getDeviceid());
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST,
				"https://connect.insteon.com/api/v2/commands",
				new JSONObject(jsonParams),
				new com.android.volley.Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Loggers.error("onResponse" + response.toString());
					}
				}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Loggers.error("onResponse error :"+error.toString());
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("authentication", "APIKey YOUR_INSTEON_API_KEY");
				headers.put("authorization", "Bearer " + insteonHub.getAccess_token());
				return headers;
			}
		};
		mRequestQueue.add(jsonObjectRequest);
	}

}
