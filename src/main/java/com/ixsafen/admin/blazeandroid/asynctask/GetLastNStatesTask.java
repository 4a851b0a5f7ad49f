/*
 * Fetches a device's recent state history from the server on a background thread and hands it to
 * the calling screen as a list of DeviceHistory rows. The constructor casts the Context to
 * GetLastNStatesListener, so the caller must implement it. onPreExecute shows a progress dialog
 * and loads the "BoneData" preferences, which getLastNStates then reads for the session fields of
 * the POST body. getLastNStates fills the shared fields status, message and mLastNStatesArray, and
 * onPostExecute reads them on the UI thread to either deliver the list or show the server message.
 * The type string picks the requested count and which of four parsing branches runs.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.BOneCore;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.model.ConnectedDeviceModel;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLastNStatesTask extends AsyncTask<Void,Void, Void>
{
	private Context mContext;
	private String mDeviceB1Id;
	private EmptyProgressDialog emptyProgressDialog;
	private SharedPreferences pref_obj;
	private ArrayList<DeviceHistory> mLastNStatesArray;
	/**
	 * Month-day-year format in the device's default zone, used for rows in the default and GRAPH
	 * branches; the ACTY and NOTI branches use the locale-aware dateFormat instead.
	 */
	SimpleDateFormat user_dateFormat = new SimpleDateFormat("MM-dd-yyyy");
	private static final String TAG_MESSAGE = "message";
	private static final String TAG_DATA = "data";
	JSONArray data;
	SimpleDateFormat  datetimeformat;
	SimpleDateFormat timeFormat;
	GetLastNStatesListener lastNStatesListener;
	/**
	 * Stays empty if the POST returns nothing, in which case no parsing happens, status stays ""
	 * and onPostExecute only dismisses the dialog.
	 */
	private String response = "";
	DateFormat dateFormat;
	/**
	 * Only "1" and "0" make onPostExecute act; the initial "" and any other value leave the screen
	 * unchanged.
	 */
	private String status = "";
	/**
	 * Empty when built with the two-argument constructor, which selects the default per-key
	 * parsing branch; comparisons use equalsIgnoreCase, so "graph" and "GRAPH" behave alike.
	 */
	String type="";
	private String message = "";

	private static final String TAG_STATUS = "status";
	private static final String TAG_TIME_STAMP = "timestamp";
	private MessageAlertDialog alertDialog;

	public GetLastNStatesTask(Context context, String deviceB1Id)
	{
		mContext = context;
		// Throws ClassCastException at construction if the context does not implement
		// GetLastNStatesListener.
		lastNStatesListener = (GetLastNStatesListener) mContext;
		mDeviceB1Id = deviceB1Id;
		// Server timestamps carry a literal Z and are parsed as GMT below, so the Date holds the
		// correct instant.
		datetimeformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
		this.timeFormat = new SimpleDateFormat("HH:mm:ss");
		datetimeformat.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The display formats use the device's default zone, so a GMT instant from the server is
		// shown as local wall-clock time.
		dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		timeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		alertDialog=new MessageAlertDialog(mContext);
	}
	public GetLastNStatesTask(Context context, String deviceB1Id,String type)
	{
		mContext = context;
		lastNStatesListener = (GetLastNStatesListener) mContext;
		mDeviceB1Id = deviceB1Id;
		this.type=type;
		datetimeformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat = android.text.format.DateFormat.getDateFormat(context.getApplicationContext());
		this.timeFormat = new SimpleDateFormat("HH:mm:ss");
		datetimeformat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		timeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
		alertDialog=new MessageAlertDialog(mContext);
	}
	protected void onPreExecute()
	{
		super.onPreExecute();
		emptyProgressDialog = new EmptyProgressDialog(mContext);
		emptyProgressDialog.showProgressDialog();
		// Must run before doInBackground, since getLastNStates reads the session values from
		// pref_obj.
		pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
	}
	
	protected Void doInBackground(Void... params) 
	{
		getLastNStates();
		return null;
	}

	private void getLastNStates() {

		BOneHttpConnection jParser = new BOneHttpConnection(mContext);
		String url = Constants.BASE_URL + "event" + "/" + "getLastNStates";
		String count="";
		JSONObject json = new JSONObject();
		JSONObject jsonObject;
		try {
			json.put("user_id", pref_obj.getString("UserID", ""));
			json.put("sessionId", pref_obj.getString("SessionID", ""));
			json.put("app_device_token_id", pref_obj.getString("AppDeviceToken", ""));
			json.put("origin_id", "1");
			json.put("hub_id", Hub.getSelectedHubId());
			json.put("device_b_one_id", mDeviceB1Id);
			// Requested row count by type: "" asks for 100, "GRAPH" for 1000, and "ACTY", "NOTI"
			// or any other value for 500.
			if(type.equalsIgnoreCase(""))
				count="100";
			else
				if(type.equalsIgnoreCase("GRAPH"))
					count="1000";
				else
					count="500";
			json.put("count", count);
			json.put("onlyModified", true);

			Loggers.error("getlastnstates: json: " + json.toString());
			response = jParser.httpPost(url, json);
			Loggers.error("getlastnstates: response: " + response);

			if (!response.isEmpty()) {
				JSONObject jsnobject = new JSONObject(response);

				// This branch guards with has() for status and data, so missing keys leave the
				// defaults; the other branches call getString directly, where a missing key throws
				// and is caught at the end with status still "".
				if(type.equalsIgnoreCase("")) {
					if (jsnobject.has(TAG_STATUS)) {
						status = jsnobject.getString(TAG_STATUS);
						if (status.equals("1")) {
							if (jsnobject.has(TAG_DATA)) {
								data = jsnobject.getJSONArray(TAG_DATA);
								mLastNStatesArray = new ArrayList<DeviceHistory>();
								// One server record can yield several rows: each key that is not
								// in the metadata list below becomes its own DeviceHistory entry
								// sharing the record's timestamp.
								for (int i = 0; i < data.length(); i++) {
									JSONObject c = data.getJSONObject(i);
									Iterator<?> keys = c.keys();
									while (keys.hasNext()) {
										String key = (String) keys.next();
										// metadata keys are skipped, only state keys become history entries
										if (key.equals("timestamp")) {
										} else if (key.equals("device_name")){
										} else if (key.equals("room_name")){
										} else if (key.equals("zwave_node_id")){
										}
										else if (key.equals("_id")) {
										}
										else if (key.equals("time_stamp")) {
										}
										else if (key.equals("device_b_one_id")) {
										}
										else if (key.equals("device_id")) {
										}
										else if (key.equals("user_id")) {
										}
										else if (key.equals("modified_by")) {
										}
										else if (key.equals("hub_id")) {
										}
										else if (key.equals("sensorstatus")) {
										}
										else if (key.equals("udn")) {
										}
										else if (key.equals("name")){
										}
										else if (key.equals("deviceName")){
										}
										else if (key.equals("ipAddress")){
										}
										else if (key.equals("ip_address")){
										}
										else if (key.equals("mac_address")){
										}
										else if (key.equals("last_status_timestamp")){
										}
										else if (key.equals("mtn_snsr_status")){
										}
										else if (key.equals("device_status")){
										}
										else if (key.equals("securityMode")){
										}
										else if (key.equals("sensor_status")){
										}
										else if (key.equals("roomName")){
										}
										else if (key.equals("device_uuid")){
										}
										else if (key.equals("mac_id")){
										}
										else if (key.equals("door_snsr_status")){

										}
										else if (key.equals("batt_status")){
										}
										else {

											DeviceHistory deviceHistory = new DeviceHistory();
											jsonObject = c;

											// Every state row reads the record's "timestamp"
											// field; if it is missing or malformed the exception
											// ends the whole parse, and because status is already
											// "1" the listener still receives the rows added so
											// far.
											Date date = datetimeformat.parse(jsonObject.getString(TAG_TIME_STAMP));
											deviceHistory.setDate(user_dateFormat.format(date));
											deviceHistory.setTime(timeFormat.format(date));

											deviceHistory.setTitle(key);
											deviceHistory.setStatus(jsonObject.getString(key));
											// power_now is kept exactly as the server sent it.
											if (key.equals("power_now")) {

											} else if (key.equals("notify_me")) {
												// notify_me maps "1" to ON and "0" to OFF; any other
												// value passes through unchanged.
												if (deviceHistory.getStatus().equals("1")) {
													deviceHistory.setStatus("ON");
												} else if (deviceHistory.getStatus().equals("0")) {
													deviceHistory.setStatus("OFF");
												}
											} else if (key.equals("temperature_F")) {

												// temperature_F is formatted to one decimal place:
												// with the unit preference at "F", "72" becomes
												// "72.0" plus the degree sign and F, otherwise it is
												// converted and suffixed with C. A non-numeric value
												// is caught here and the raw string stays.
												String str = deviceHistory.getStatus();

												try {
													DecimalFormat df = new DecimalFormat("###.0");
													// The "thermostattemp" preference defaults to "F";
													// any other stored value is treated as Celsius
													// display.
													String tempUnit = pref_obj.getString("thermostattemp", "F");
													if (!tempUnit.equals("F")) {
														str = df.format(BOneCore.convertFahrenheitToCelsius(Float.valueOf(str)));
														deviceHistory.setStatus(str);
														deviceHistory.setStatus(str + mContext.getResources().getString(R.string.degree_sign) + "C");
													} else {
														str = df.format(Float.valueOf(str));
														deviceHistory.setStatus(str);
														deviceHistory.setStatus(str + mContext.getResources().getString(R.string.degree_sign) + "F");
													}
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
											if (key.equals("battery_status")) {
												// Float.valueOf is not caught locally, so a
												// non-numeric battery value aborts the parse. A
												// rounded level at or above 250 shows "Battery Low";
												// anything lower shows as a percentage, e.g. 80
												// becomes "80 %".
												int chargeLevel = BOneCore.intRound(Float.valueOf(deviceHistory.getStatus()));
												if (chargeLevel >= 250) {
													deviceHistory.setStatus("Battery Low");
												} else if (chargeLevel > 100) {
													deviceHistory.setStatus(chargeLevel + " %");
												} else {

													deviceHistory.setStatus(chargeLevel + " %");
												}
											}
											if (key.equals("light_intensity")) {
												// Rounded to a whole number and suffixed, so a light
												// reading becomes e.g. "120 Lux".
												deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(deviceHistory.getStatus())) + " Lux");
											}

											if (key.equals("humidity")) {
												deviceHistory.setStatus(BOneCore.intRound(Float.valueOf(deviceHistory.getStatus())) + " %");
											}

											if (key.equals("set_temperature")
													|| key.equals("current_temperature")) {
												String tempUnit = pref_obj.getString("thermostattemp", "F");

												// The device type from the local database decides
												// how the raw thermostat value is decoded; if the
												// device is not found or its type matches none of
												// the three checks, the status stays raw.
												ConnectedDeviceModel connectedDeviceModel = BOneApplication.get().getDbHelper().getDeviceDetailsByBoneID(mDeviceB1Id);
												if (connectedDeviceModel != null) {
													if (connectedDeviceModel.getDeviceType().equals("f45afd43-bd3e-4cda-831a-e6b988460254")) {
														String data = deviceHistory.getStatus();
														try {
															// This device type sends digits with an implied
															// decimal point: "235" becomes "23.5" in Celsius.
															// For F display the converted number is cut to four
															// characters, so a string like "74.30001" shows as
															// "74.3".
															data = data.substring(0, 2) + "." + data.substring(2, 3);
															if (tempUnit.equals("F")) {
																data = String.valueOf(BOneCore.celsiusToFahrenheit(Double.valueOf(data)));
																if (data.length() > 4) {
																	data = data.substring(0, 4);
																}
																data = data + mContext.getResources().getString(R.string.degree_sign) + "F";
															} else {
																data = data + mContext.getResources().getString(R.string.degree_sign) + "C";
															}
															deviceHistory.setStatus(data);
														} catch (Exception e) {
															e.printStackTrace();
														}
													} else if (connectedDeviceModel.getDeviceType().equals("247e38e0-d15a-48ba-9b19-919c86c27f33")) {
														String data = deviceHistory.getStatus();

														try {
															if (data.contains(".")) {
																// These types send Fahrenheit; the fractional part
																// is dropped by splitting on the dot, so "72.5"
																// becomes "72" before conversion or suffixing.
																data = data.split("\\.")[0];
															}
															if (!tempUnit.equals("F")) {
																data = BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(data))) + mContext.getResources().getString(R.string.degree_sign) + "C";
															} else {
																data = data + mContext.getResources().getString(R.string.degree_sign) + "F";
															}
															deviceHistory.setStatus(data);
														} catch (Exception e) {
															e.printStackTrace();
														}
													} else if (connectedDeviceModel.getDeviceType().equals("91ca8478-05eb-4a64-9f01-820968c0bd53")) {
														String data = deviceHistory.getStatus();

														try {
															if (data.contains(".")) {
																data = data.split("\\.")[0];
															}
															if (!tempUnit.equals("F")) {
																data = BOneCore.round(BOneCore.convertFahrenheitToCelsius(Float.valueOf(data))) + mContext.getResources().getString(R.string.degree_sign) + "C";
															} else {
																data = data + mContext.getResources().getString(R.string.degree_sign) + "F";
															}
															deviceHistory.setStatus(data);
														} catch (Exception e) {
															e.printStackTrace();
														}
													} else if (connectedDeviceModel.getDeviceType().equals("af9a26be-7e7a-4053-af74-6af57f611fe6")) {
														String data = deviceHistory.getStatus();

														try {
															// This type sends Celsius, so the fraction is
															// dropped and the value is converted only when the
															// display unit is F, the reverse of the two branches
															// above.
															if (data.contains(".")) {
																data = data.split("\\.")[0];
															}
															if (!tempUnit.equals("F")) {
																data = data + mContext.getResources().getString(R.string.degree_sign) + "C";
															} else {
																data = BOneCore.round(BOneCore.celsiusToFahrenheit(Double.parseDouble(data))) + mContext.getResources().getString(R.string.degree_sign) + "F";
															}
															deviceHistory.setStatus(data);
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												}
											}
											Loggers.error("ADDING==" + deviceHistory.getDate());
											mLastNStatesArray.add(deviceHistory);
										}
									}
								}
							}
						}
					}
				}
				else if(type.equalsIgnoreCase("ACTY")){

					// Activity records map one-to-one to rows, with title and message taken
					// straight from each record.
					status=jsnobject.getString(TAG_STATUS);
					if(status.equalsIgnoreCase("1")){
						mLastNStatesArray=new ArrayList<DeviceHistory>();
						JSONArray jsonArray=jsnobject.getJSONArray(TAG_DATA);

						for(int i=0;i<jsonArray.length();i++){
							JSONObject jsonObject1=jsonArray.getJSONObject(i);
							DeviceHistory deviceHistory = new DeviceHistory();
							Date date = datetimeformat.parse(jsonObject1.getString(TAG_TIME_STAMP));
							deviceHistory.setDate(dateFormat.format(date));

							// Time follows the device's 24-hour setting; in 12-hour mode it is
							// lowercased, e.g. "03:15:00 pm".
							if (android.text.format.DateFormat.is24HourFormat(mContext)) {
								deviceHistory.setTime(timeFormat.format(date));
							} else {
								String time = new SimpleDateFormat("hh:mm:ss a").format(date).toLowerCase();
								deviceHistory.setTime(time);
							}
							deviceHistory.setTitle(jsonObject1.getString("title"));
							deviceHistory.setStatus(jsonObject1.getString("message"));
							mLastNStatesArray.add(deviceHistory);
						}


					}
				}
				else if(type.equalsIgnoreCase("NOTI")){

					status=jsnobject.getString(TAG_STATUS);
					if(status.equalsIgnoreCase("1")){
						mLastNStatesArray=new ArrayList<DeviceHistory>();
						JSONArray jsonArray=jsnobject.getJSONArray(TAG_DATA);

						for(int i=0;i<jsonArray.length();i++){
							JSONObject jsonObject1=jsonArray.getJSONObject(i);
							DeviceHistory deviceHistory = new DeviceHistory();
							Date date = datetimeformat.parse(jsonObject1.getString(TAG_TIME_STAMP));
							deviceHistory.setDate(dateFormat.format(date));

							if (android.text.format.DateFormat.is24HourFormat(mContext)) {
								deviceHistory.setTime(timeFormat.format(date));
							} else {
								String time = new SimpleDateFormat("hh:mm:ss a").format(date).toLowerCase();
								deviceHistory.setTime(time);
							}
							// Notification rows use the record's b_one_id as the title; status is
							// optional and becomes "" when absent.
							deviceHistory.setTitle(jsonObject1.getString("b_one_id"));
							if(jsonObject1.has("status"))
							deviceHistory.setStatus(jsonObject1.getString("status"));
							else
								deviceHistory.setStatus("");
							mLastNStatesArray.add(deviceHistory);
						}

					}
				}
				else if(type.equalsIgnoreCase("GRAPH")){
					// The list is built whenever data is present, whatever the status value, and
					// unlike the default branch every key, timestamp and metadata included,
					// becomes a row.
					status=jsnobject.getString(TAG_STATUS);
					if(jsnobject.has(TAG_DATA)) {
						JSONArray jsonArray=jsnobject.getJSONArray(TAG_DATA);
						mLastNStatesArray = new ArrayList<DeviceHistory>();
						for(int j=0;j<jsonArray.length();j++){
							JSONObject c=jsonArray.getJSONObject(j);
							Iterator<?> keys = c.keys();
							while (keys.hasNext()) {
								String key = (String) keys.next();
								DeviceHistory deviceHistory = new DeviceHistory();
								jsonObject = c;
								Date date = datetimeformat.parse(jsonObject.getString(TAG_TIME_STAMP));
								deviceHistory.setDate(user_dateFormat.format(date));
								deviceHistory.setTime(timeFormat.format(date));
								deviceHistory.setTitle(key);
								deviceHistory.setStatus(jsonObject.getString(key));

								mLastNStatesArray.add(deviceHistory);
							}
						}


					}

				}
				// Read for every type; onPostExecute shows it only when status is "0".
				if (jsnobject.has(TAG_MESSAGE)) {
					message = jsnobject.getString(TAG_MESSAGE);
				}
			}

		} catch (Exception e) {
			// Network and JSON failures land here and leave the shared fields as they were when
			// the exception hit.
			Loggers.error("ERROR==LATEST==STATUS==" + e.getMessage());
			e.printStackTrace();
		}
	}

	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);

		// The dialog is dismissed first so it closes whatever the outcome.
		emptyProgressDialog.cancelProgressDialog();
		if (status.equals("1")) {
			// The list can be null here, e.g. when the default or GRAPH branch sees status "1" but
			// the response has no data key.
			lastNStatesListener.updateLastNStates(mLastNStatesArray);
		} else if (status.equals("0")) {
			// Hides the cancel button so the alert shows a single action with the server's
			// message.
			alertDialog.setCancelButtonVisibility(View.GONE);
			alertDialog.showAlertMessage(mContext.getResources().getString(R.string.app_name),message);

		}

	}

}
