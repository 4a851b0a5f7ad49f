/*
 * Fetches a device's recent state history from the server on a background thread and hands it to
 * the launching screen as a list of DeviceHistory rows. The constructor ties the task to its
 * Context, which must also implement GetLastNStatesListener. onPreExecute shows a progress dialog
 * and loads the saved session preferences that getLastNStates reads, so the task has to be started
 * through execute. getLastNStates posts the request and fills status, message and the row list.
 * onPostExecute then runs on the UI thread, closes the dialog, and either delivers the rows or
 * shows the server message.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.ixsafen.admin.blazeandroid.Components.EmptyProgressDialog;
import com.ixsafen.admin.blazeandroid.Components.MessageAlertDialog;
import com.ixsafen.admin.blazeandroid.R;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetLastNStatesListener;
import com.ixsafen.admin.blazeandroid.model.DeviceHistory;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpConnection;
import com.ixsafen.admin.blazeandroid.utility.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetLastNStatesWattwatchers extends AsyncTask<Void, Void, Void> {

	private static final String TAG_STATUS = "status";
	private static final String TAG_MESSAGE = "message";

	private static final String TAG_DATA = "data";
	private static final String TAG_TIME_STAMP = "timestamp";

	private Context mContext;
	private EmptyProgressDialog emptyProgressDialog;
	private MessageAlertDialog alertDialog;
	private String mDeviceB1Id;


	private String response = "";
	private String status = "";
	private String message = "";
	/**
	 * Labels placed in front of switch status text. A null value or the not-applicable string
	 * makes UtilsStringCheck reject them, and the two-argument constructor leaves all three null.
	 */
	String sw1;
	String sw2;
	String sw3;
	private SharedPreferences pref_obj;

	private ArrayList<DeviceHistory> mLastNStatesArray;
	GetLastNStatesListener lastNStatesListener = null;
	SimpleDateFormat datetimeformat;
	DateFormat dateFormat;
	SimpleDateFormat timeFormat;
	/**
	 * Row dates are written as month-day-year in the device's default zone. datetimeformat reads
	 * the server timestamp and timeFormat writes the time of day.
	 */
	SimpleDateFormat user_dateFormat = new SimpleDateFormat(
			"MM-dd-yyyy");
	JSONArray data;
	/**
	 * Stays empty with the short constructor. "GRAPH", in any letter case, asks for 1000 records
	 * and keeps raw values. Any other non-empty value sends a 500-record request but builds no
	 * rows.
	 */
	String type= "";

	public GetLastNStatesWattwatchers(Context context, String mDeviceB1Id) {
		this.mContext = context;
		// The cast throws ClassCastException when the Context does not implement
		// GetLastNStatesListener, so only such screens can start this task.
		lastNStatesListener = (GetLastNStatesListener) context;
		this.mDeviceB1Id = mDeviceB1Id;
		datetimeformat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat = android.text.format.DateFormat.getDateFormat(mContext.getApplicationContext());
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		// The pattern treats the trailing 'Z' as a plain letter, so this GMT zone is what makes
		// server times read as UTC. timeFormat then shifts them to device time:
		// "...T13:05:00.000Z" on a device two hours ahead of UTC gives "15:05:00".
		datetimeformat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone
				.getDefault().getID()));
		timeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone
				.getDefault().getID()));
		alertDialog = new MessageAlertDialog(mContext);
	}

	public GetLastNStatesWattwatchers(Context context, String mDeviceB1Id, String type, String sw1, String sw2, String sw3) {
		this.mContext = context;
		lastNStatesListener = (GetLastNStatesListener) context;
		this.mDeviceB1Id = mDeviceB1Id;
		this.type = type;
		datetimeformat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		dateFormat = android.text.format.DateFormat.getDateFormat(mContext.getApplicationContext());
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		datetimeformat.setTimeZone(TimeZone.getTimeZone("GMT"));
		dateFormat.setTimeZone(TimeZone.getTimeZone(TimeZone
				.getDefault().getID()));
		timeFormat.setTimeZone(TimeZone.getTimeZone(TimeZone
				.getDefault().getID()));
		alertDialog = new MessageAlertDialog(mContext);

		this.sw1=sw1;
		this.sw2=sw2;
		this.sw3=sw3;


	}

	protected void onPreExecute() {
		super.onPreExecute();
		emptyProgressDialog = new EmptyProgressDialog(mContext);
		emptyProgressDialog.showProgressDialog();
		// pref_obj is set here, before doInBackground reads it. Without this step getLastNStates
		// would throw inside its try on a null pref_obj and leave status empty.
		this.pref_obj = mContext.getSharedPreferences("BoneData", Context.MODE_PRIVATE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		getLastNStates();
		return null;
	}

	private void getLastNStates() {
		BOneHttpConnection connection;
		connection = new BOneHttpConnection(mContext);
		String service_url = Constants.BASE_URL + "event/getLastNStates";
		JSONObject mObject = new JSONObject();
		try {
			// Missing preferences are sent as empty strings rather than failing locally, so the
			// server alone decides whether the session is valid.
			mObject.put("user_id", this.pref_obj.getString("UserID", ""));
			mObject.put("sessionId", this.pref_obj.getString("SessionID", ""));
			mObject.put("app_device_token_id", this.pref_obj.getString("AppDeviceToken", ""));
			mObject.put("origin_id", "1");
			mObject.put("hub_id", Hub.getSelectedHubId());
			mObject.put("device_b_one_id", mDeviceB1Id);
			if(type.equalsIgnoreCase(""))
				mObject.put("count", "500");
			else if(type.equalsIgnoreCase("GRAPH"))
				mObject.put("count", "1000");
			else
				mObject.put("count", "500");
			mObject.put("onlyModified", true);

			// The POST runs on the background thread. An empty response leaves status "", so
			// onPostExecute does nothing beyond closing the dialog.
			response = connection.httpPost(service_url, mObject);
			if (!response.isEmpty()) {
				JSONObject json = new JSONObject(response);
				// Rows are built only when type is empty or "GRAPH". For any other type, status
				// stays "" and onPostExecute only closes the progress dialog.
				if(type.equalsIgnoreCase("") || type.equalsIgnoreCase("GRAPH")) {
					if ((json.has(TAG_STATUS))) {
						status = json.getString(TAG_STATUS);
						if (status.equals("1")) {
							if ((json.has(TAG_DATA))) {
								data = json.getJSONArray(TAG_DATA);
								mLastNStatesArray = new ArrayList<DeviceHistory>();
								for (int i = 0; i < data.length(); i++) {
									JSONObject individualObject = data.getJSONObject(i);
									// Every key of a record, including "timestamp" itself, is a
									// candidate row. A record with a timestamp and two status keys
									// yields up to three rows, all stamped with the same date and
									// time.
									for (Iterator<String> iter = individualObject.keys(); iter.hasNext(); ) {
										String key = iter.next();
										// The try is per key, so a missing or unparseable
										// timestamp drops only that key's row. The loop then
										// continues with the next key and record.
										try {
											DeviceHistory mDeviceHistory = new DeviceHistory();

											Date date = datetimeformat.parse(individualObject.getString(TAG_TIME_STAMP));

											mDeviceHistory.setDate(user_dateFormat.format(date));
											mDeviceHistory.setTitle(key);
											mDeviceHistory.setStatus(individualObject.getString(key));

											mDeviceHistory.setTime(timeFormat.format(date));
											// GRAPH keeps every key with its raw value, as GetLastNStatesTask does.
											if (type.equalsIgnoreCase("GRAPH")) {
												mLastNStatesArray.add(mDeviceHistory);
												continue;
											}


											// Each known key turns its raw value into readable
											// on/off text. Only "1" counts as on; any other value
											// is treated as off.
											switch (key) {

												case "hems_status":
													if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
														mDeviceHistory.setStatus(mContext.getResources().getString(R.string.energy_manager_on)+" "+mContext.getResources().getString(R.string.turned_on_audior));
													else
														mDeviceHistory.setStatus(mContext.getResources().getString(R.string.energy_manager_off)+" "+mContext.getResources().getString(R.string.turned_off_audior));
													break;

												case "switch1_status":
													// When the switch label is unusable, the status
													// becomes the not-applicable text, and the check
													// further down drops it, so rows for unnamed
													// switches never reach the list.
													if (UtilsStringCheck(sw1)){
														if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
															mDeviceHistory.setStatus(sw1+" is "+mContext.getResources().getString(R.string.turned_on_audior));
														else
															mDeviceHistory.setStatus(sw1+" is "+mContext.getResources().getString(R.string.turned_off_audior));
													}else {
														mDeviceHistory.setStatus(mContext.getResources().getString(R.string.not_applicable_auditor));
													}
													break;

												case "switch2_status":
													if (UtilsStringCheck(sw2)){
														if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
															mDeviceHistory.setStatus(sw2+" is "+mContext.getResources().getString(R.string.turned_on_audior));
														else
															mDeviceHistory.setStatus(sw2+" is "+mContext.getResources().getString(R.string.turned_off_audior));
													}else {
														mDeviceHistory.setStatus(mContext.getResources().getString(R.string.not_applicable_auditor));
													}
													break;

												case "switch3_status":
													if (UtilsStringCheck(sw3)) {
														if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
															mDeviceHistory.setStatus(sw3+" is "+mContext.getResources().getString(R.string.turned_on_audior));
														else
															mDeviceHistory.setStatus(sw3+" is "+mContext.getResources().getString(R.string.turned_off_audior));
													}else {
														mDeviceHistory.setStatus(mContext.getResources().getString(R.string.not_applicable_auditor));
													}
													break;

												case "daily_usage_status":
													if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
														mDeviceHistory.setStatus("Daily Usage Alert is "+mContext.getResources().getString(R.string.turned_on_audior));
													else
														mDeviceHistory.setStatus("Daily Usage Alert is "+mContext.getResources().getString(R.string.turned_off_audior));
													break;

												case "weekly_usage_status":
													if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
														mDeviceHistory.setStatus("Weekly Usage Alert is "+mContext.getResources().getString(R.string.turned_on_audior));
													else
														mDeviceHistory.setStatus("Weekly Usage Alert is "+ mContext.getResources().getString(R.string.turned_off_audior));
													break;

												case "monthly_usage_status":
													if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
														mDeviceHistory.setStatus("Monthly Usage Alert is "+mContext.getResources().getString(R.string.turned_on_audior));
													else
														mDeviceHistory.setStatus("Monthly Usage Alert is "+mContext.getResources().getString(R.string.turned_off_audior));
													break;

												case "switch1_daily_control_status":
													if (UtilsStringCheck(sw1)) {
														if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
															mDeviceHistory.setStatus(sw1+" Daily Control Alert is "+mContext.getResources().getString(R.string.turned_on_audior));
														else
															mDeviceHistory.setStatus(sw1+" Daily Control Alert is "+mContext.getResources().getString(R.string.turned_off_audior));
													}
													break;

												case "switch2_daily_control_status":
													if (UtilsStringCheck(sw2)) {
														if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
															mDeviceHistory.setStatus(sw2+" Daily Control Alert is "+mContext.getResources().getString(R.string.turned_on_audior));
														else
															mDeviceHistory.setStatus(sw2+" Daily Control Alert is "+mContext.getResources().getString(R.string.turned_off_audior));
													}
													break;

												case "switch3_daily_control_status":
													if (UtilsStringCheck(sw3)) {
														if (mDeviceHistory.getStatus().equalsIgnoreCase("1"))
															mDeviceHistory.setStatus(sw3+" Daily Control Status is "+mContext.getResources().getString(R.string.turned_on_audior));
														else
															mDeviceHistory.setStatus(sw3+" Daily Control Status is "+mContext.getResources().getString(R.string.turned_off_audior));
													}
													break;

												// Unknown keys, "timestamp" among them, are blanked
												// in all four fields so that the emptiness check
												// below rejects them.
												default:
													mDeviceHistory.setDate("");
													mDeviceHistory.setTitle("");
													mDeviceHistory.setStatus("");
													mDeviceHistory.setTime("");
													break;

											}

											Loggers.error("ADDING=="+mDeviceHistory.getDate());

											// Known keys always get a date and time set, so in
											// practice this check excludes only the keys blanked
											// by the default case.
											if (!mDeviceHistory.getTitle().equals("") ||
													!mDeviceHistory.getStatus().equals("") ||
													!mDeviceHistory.getDate().equals("") ||
													!mDeviceHistory.getTime().equals("")) {

												if(!mDeviceHistory.getStatus().equals(mContext.getResources().getString(R.string.not_applicable_auditor))){
													// Every added row gets the title "status" in place
													// of its key name, so the listener sees only the
													// built status text.
													mDeviceHistory.setTitle(TAG_STATUS);
													mLastNStatesArray.add(mDeviceHistory);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
						}
					}

				}

				// The message is read whatever the type or status, so it is ready for the alert
				// that onPostExecute shows when status is "0".
				if ((json.has(TAG_MESSAGE))) {
					message = json.getString(TAG_MESSAGE);
				}
			}
		} catch (Exception e) {
			Loggers.error("ERROR==LATEST==STATUS==" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only for a non-null label that differs from the localized not-applicable
	 * string; for example, null gives false.
	 */
	private boolean UtilsStringCheck(String s){
		return s != null && !s.equals(mContext.getResources().getString(R.string.not_applicable_auditor));
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		emptyProgressDialog.cancelProgressDialog();
		// Status "1" delivers the list, which is still null if the response had status "1" but no
		// data key. Status "0" shows the server message with the cancel button hidden. Any other
		// value, including "" after a network or parse failure, only closes the dialog.
		if (status.equals("1")) {
			lastNStatesListener.updateLastNStates(mLastNStatesArray);
		} else if (status.equals("0")) {
			alertDialog.setCancelButtonVisibility(View.GONE);
			alertDialog.showAlertMessage(
					mContext.getResources().getString(
							R.string.app_name), message);
		}
	}
}
