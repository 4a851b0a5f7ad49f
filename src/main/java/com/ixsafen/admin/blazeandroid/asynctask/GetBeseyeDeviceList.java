/*
 * Posts a JSON request for the camera list, using the access token saved in the "ecobeepref"
 * preferences, and hands the raw answer to the calling activity on the UI thread. Only
 * BeseyeAddDevice and BeseyeCamerActivity receive the answer; for any other activity the result is
 * dropped.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeConstants;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeAddDevice;
import com.ixsafen.admin.blazeandroid.mydevices.cameras.BeseyeCamerActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import org.json.JSONObject;

public class GetBeseyeDeviceList extends AsyncTask<Void, Void, Void> {
	JSONObject js;
	/**
	 * Starts empty, so the callback receives an empty string when the request throws before this
	 * is assigned.
	 */
	private String response = "";
	SharedPreferences sp;
	private Activity mContext;

	public GetBeseyeDeviceList(Activity context, JSONObject js) {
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
		new BOneHttpsConnection("beseye");

		String url = EcobeeConstants.BESEYE_CAMERA_LIST;
		Loggers.error(url);

		try {

			// The token falls back to an empty string when none has been saved yet.
			String tokan = sp.getString("beseyeaccesstoken", "");

			response = BOneHttpsConnection.executeHttpPost(url, js, true, tokan, true);

			if(response != null){
				Loggers.error("Beseye Device List Response == "+response);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// The two type checks are independent, so each activity type receives the callback that
		// matches it.
		if (mContext instanceof BeseyeAddDevice) {
			((BeseyeAddDevice) mContext).onResponseCame(response);
		}
		if (mContext instanceof BeseyeCamerActivity) {
			((BeseyeCamerActivity) mContext).onResponseCame(response);
		}
	}

}
