/*
 * Fetches the current outside temperature for the selected hub's stored location from the
 * OpenWeatherMap weather endpoint. It passes the temperature to the creating context. The request
 * is built and queued inside the constructor, so creating an instance is the whole call. The value
 * only reaches a context that implements GetOutsideTempListener, and errors produce no callback.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixsafen.admin.blazeandroid.activity.BOneApplication;
import com.ixsafen.admin.blazeandroid.core.Loggers;
import com.ixsafen.admin.blazeandroid.hub.Hub;
import com.ixsafen.admin.blazeandroid.interfaces.GetOutsideTempListener;
import com.ixsafen.admin.blazeandroid.jsons.PostDefaults;

import org.json.JSONObject;

public class GetOutSideTemp {
    private Context context;
    private GetOutsideTempListener getOutsideTempListener;

    public GetOutSideTemp(Context con) {

        this.context = con;

        // Other contexts still send the request, but the reply is parsed and then discarded.
        if (context instanceof GetOutsideTempListener) {
            getOutsideTempListener = (GetOutsideTempListener) context;
        }
        JsonObjectRequest jsonObjectRequest = getStatus();
        // Caching is off so each call asks the service again. Each attempt gets a 10-second
        // timeout, with Volley's default retry count and backoff.
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        BOneApplication.getmRequestQueue().add(jsonObjectRequest);
    }

    private JsonObjectRequest getStatus() {
        SharedPreferences sp = context.getSharedPreferences("BoneData", context.MODE_PRIVATE);
        // The hub's stored coordinates come back as an array of latitude then longitude, each
        // trimmed before it goes into the query.
        String[] latLng = BOneApplication.get().getDbHelper().
                getDeviceLatLang(Hub.getSelectedHubId());

        // For example, latitude 12.9 and longitude 77.6 give a query of lat=12.9&lon=77.6 followed
        // by the appid parameter.
        String url = "http://api.openweathermap.org/data/2.5/weather" +
                "?" + "lat" + "=" + latLng[0].trim() +
                "&" + "lon" + "=" + latLng[1].trim() +
                "&" + "appid" + "=" + "YOUR_OPENWEATHERMAP_APP_ID";
        Loggers.error("URL===" + url);
        JSONObject jsonParam = new JSONObject();
        // PostDefaults supplies the object passed as the request body for this GET.
        JSONObject jsonObject = PostDefaults.getDefaults();

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            if (response.has("main")) {
                                // The main section is re-read from its string form. Its temp value
                                // is forwarded as a string exactly as the service returned it,
                                // with no unit conversion.
                                JSONObject jsonObjectMain = new JSONObject(response.getString("main"));
                                if (jsonObjectMain.has("temp")) {
                                    String currentTemp = jsonObjectMain.getString("temp");
                                    if (getOutsideTempListener != null) {
                                        getOutsideTempListener.getOutsideCurrentTemp(currentTemp);
                                    }

                                }

                            }


                        } catch (Exception e) {
                            // A parse error is printed and the listener is not called.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, so the listener never learns that a request failed.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        return jsonRequest;
    }
}
