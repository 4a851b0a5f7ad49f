/*
 * Requests the thermostat list with a GET that sends the given JSON together with the saved access
 * token, and passes the raw answer to the calling activity. The answer is parsed only to log it
 * when it carries a "status" key.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeAddDevice;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeThermostatActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import org.json.JSONObject;

public class GetEcobeeDevices extends AsyncTask<Void, Void, Void> {
	JSONObject js;
	/**
	 * Stays an empty string when the request throws, and is the value the activity then receives.
	 */
	private String response = "";
	SharedPreferences sp;
	private Activity mContext;

	public GetEcobeeDevices(Activity context, JSONObject js) {
		mContext = context;
		this.js = js;
		sp = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		getDevices();
		return null;
	}

	public void getDevices() {
		new BOneHttpsConnection(null);

		String url = "https://api.ecobee.com/1/thermostat?json=";
		Loggers.error(url);

		try {

			String tokan = sp.getString("ecobeeprefacctoken", "");

			response = BOneHttpsConnection.executeHttpGet(url, js, true, tokan);

			if (response != null) {
				// An answer that is not valid JSON throws here and is caught, but response keeps
				// the text, so the activity still gets it.
				JSONObject jSection = new JSONObject(response);

				if (jSection.has("status")) {
					Loggers.error(jSection.toString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Only EcobeeAddDevice and EcobeeThermostatActivity are notified; for any other caller the
		// answer is dropped.
		if (mContext instanceof EcobeeAddDevice) {
			((EcobeeAddDevice) mContext).onResponseCame(response);
		} else if (mContext instanceof EcobeeThermostatActivity) {
			((EcobeeThermostatActivity) mContext).onResponseCame(response);
		}
	}

}
