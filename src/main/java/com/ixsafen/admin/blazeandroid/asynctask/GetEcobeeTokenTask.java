/*
 * Exchanges an authorization code for tokens with a POST, saves the access token, the refresh
 * token and the time it was saved in the "ecobeepref" preferences, and returns the access token to
 * the calling activity. The request URL is built by plain concatenation, so the url passed in must
 * end where the code value begins. Any caller other than the three listed activities gets no
 * callback.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeAddDevice;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeLoginActivity;
import com.ixsafen.admin.blazeandroid.ecobee.EcobeeThermostatActivity;
import com.ixsafen.admin.blazeandroid.utility.BOneHttpsConnection;

import java.util.Calendar;

import org.json.JSONObject;

public class GetEcobeeTokenTask extends AsyncTask<Void, Void, Void> {
	private String accessToken;
	private String response = "";
	private String url;
	private String code;
	private String apikey;
	SharedPreferences sp;
	private Activity mContext;

	/**
	 * url is expected to be the token endpoint up to the point where the code goes; code and
	 * apikey are appended to it as is.
	 */
	public GetEcobeeTokenTask(Activity context, String url,String code,String apikey) {
		mContext = context;
		this.code = code;
		this.apikey = apikey;
		this.url = url;
		
		sp = context.getSharedPreferences("ecobeepref", Context.MODE_PRIVATE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		getToken();
		return null;
	}

	public void getToken() {
		new BOneHttpsConnection(null);

		// For example, "...&code=" with code "xyz" and apikey "k" gives
		// "...&code=xyz&client_id=k".
		String tokenUrl = url + code + "&client_id=" + apikey;
		Loggers.error(url);

		try {

			response = BOneHttpsConnection.executeHttpPost(tokenUrl, null, false, null, false);

			if (!response.isEmpty()) {
				JSONObject jSection = new JSONObject(response);

				if (jSection.has("access_token")) {
					accessToken = jSection.getString("access_token");

					SharedPreferences.Editor edit = sp.edit();

					edit.putString("ecobeeprefacctoken", jSection.getString("access_token"));
					edit.putString("ecobeeprefreftoken", jSection.getString("refresh_token"));
					// The save time is stored as milliseconds in decimal text, so a reader must
					// parse it back into a long to work out the token's age.
					edit.putString("ecobeeprefacctokentime", Calendar.getInstance().getTimeInMillis() + "");

					// apply saves the preferences asynchronously, which the callback does not wait
					// for; it gets the token directly from the field.
					edit.apply();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// accessToken is null here when the answer had no access_token or the request failed.
		if (mContext instanceof EcobeeLoginActivity) {
			((EcobeeLoginActivity) mContext).onTokenCame(accessToken);
		} else if (mContext instanceof EcobeeAddDevice) {
			((EcobeeAddDevice) mContext).onTokenCame(accessToken);
		} else if (mContext instanceof EcobeeThermostatActivity) {
			((EcobeeThermostatActivity) mContext).onTokenCame(accessToken);
		}

	}

}
