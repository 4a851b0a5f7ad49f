/*
 * Requests an authorization PIN with a plain GET, stores the returned code and PIN in the
 * "ecobeepref" preferences, and gives the PIN to the calling screen. That screen must be an
 * EcobeeLearn2, because onPostExecute casts to it without a check.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLearn2;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import org.json.JSONObject;

public class GetEcobeePinTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Stays null when the answer lacks "ecobeePin" or the request fails, and onPinCame then
	 * receives null.
	 */
	private String ecobeePin;
	private String response = "";
	SharedPreferences sp;
	private Activity mContext;

	public GetEcobeePinTask(Activity context) {
		mContext = context;
		sp = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		getPin();
		return null;
	}

	public void getPin() {
		new BOneHttpsConnection(null);

		String url = "https://api.ecobee.com/authorize?response_type=ecobeePin&client_id=YOUR_ECOBEE_CLIENT_ID&scope=smartWrite";
		Loggers.error(url);

		try {

			response = BOneHttpsConnection.executeHttpGet(url, null, false, null);

			if (response != null) {
				JSONObject jSection = new JSONObject(response);

				// The code is stored together with the PIN; a later token request needs that code.
				if (jSection.has("ecobeePin")) {
					ecobeePin = jSection.getString("ecobeePin");

					SharedPreferences.Editor edit = sp.edit();

					edit.putString("ecobeeprefcode", jSection.getString("code"));
					edit.putString("ecobeeprefpin", jSection.getString("ecobeePin"));

					// commit writes the preferences synchronously, so both values are saved before
					// onPostExecute runs.
					edit.commit();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		((EcobeeLearn2) mContext).onPinCame(ecobeePin);
	}

}
