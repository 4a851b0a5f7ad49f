// Stand-in for the Nest SDK (not served here): holds the access token and hands the callers'
// requests on to the Nest REST service (read the data tree, write one field). Each write reports to
// its Callback; data read after sign-in or a write goes to the registered listeners. Without a
// token or a reachable service, the callbacks get a NestException.
package com.caltanix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Entry point to the Nest service: token, sign-in, listeners and the thermostat/structure setters. */
public class NestAPI {
    static final String API_URL = "https://developer-api.nest.com";
    static final String AUTH_URL = "https://home.nest.com/login/oauth2?client_id=%s&state=%s";
    static final String TOKEN_URL = "https://api.home.nest.com/oauth2/access_token";

    /** Receives the current list of one kind of Nest object. */
    public interface UpdateListener<T> {
        void onUpdate(ArrayList<T> items);
    }

    private static Context appContext;
    private static NestAPI instance;

    public final ThermostatSetter thermostats = new ThermostatSetter();
    public final StructureSetter structures = new StructureSetter();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UpdateListener<Thermostat>> thermostatListeners = new CopyOnWriteArrayList<>();
    private final List<UpdateListener<SmokeCOAlarm>> smokeListeners = new CopyOnWriteArrayList<>();
    private final List<UpdateListener<Camera>> cameraListeners = new CopyOnWriteArrayList<>();
    private final List<UpdateListener<Structure>> structureListeners = new CopyOnWriteArrayList<>();
    private volatile NestToken token;
    private volatile JSONObject lastData;
    private String clientId;
    private String clientSecret;
    private String redirectUrl;

    public static void setAndroidContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized NestAPI getInstance(Context context) {
        if (appContext == null) {
            setAndroidContext(context);
        }
        if (instance == null) {
            instance = new NestAPI();
        }
        return instance;
    }

    /** Sets the client id, secret and redirect URL that the sign-in uses. */
    public void setConfig(String clientId, String clientSecret, String redirectUrl) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.redirectUrl = redirectUrl;
    }

    /** Opens the Nest sign-in page; its result carries the token (see getAccessTokenFromIntent). */
    public void launchAuthFlow(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NestAuthActivity.class)
                .putExtra(NestAuthActivity.KEY_CLIENT_ID, clientId)
                .putExtra(NestAuthActivity.KEY_CLIENT_SECRET, clientSecret)
                .putExtra(NestAuthActivity.KEY_REDIRECT_URL, redirectUrl), requestCode);
    }

    /** The token that the sign-in page returned, or null when it returned none. */
    public static NestToken getAccessTokenFromIntent(Intent intent) {
        String value = intent == null ? null : intent.getStringExtra(NestAuthActivity.KEY_ACCESS_TOKEN);
        return value == null ? null : new NestToken(value, intent.getLongExtra(NestAuthActivity.KEY_EXPIRES_IN, 0));
    }

    /** Uses the token and reads the data tree with it: onSuccess and the listeners get the data, or onFailure says why not. */
    public void authWithToken(NestToken token, final Callback callback) {
        this.token = token;
        lastData = null;
        executor.execute(() -> {
            try {
                publish(new JSONObject(request("GET", API_URL + "/", null)));
                handler.post(callback::onSuccess);
            } catch (NestException e) {
                handler.post(() -> callback.onFailure(e));
            } catch (JSONException e) {
                handler.post(() -> callback.onFailure(error(e)));
            }
        });
    }

    public void addThermostatListener(UpdateListener<Thermostat> listener) {
        thermostatListeners.add(listener);
        publishTo(lastData);
    }

    public void addSmokeCOAlarmListener(UpdateListener<SmokeCOAlarm> listener) {
        smokeListeners.add(listener);
        publishTo(lastData);
    }

    public void addCameraListener(UpdateListener<Camera> listener) {
        cameraListeners.add(listener);
        publishTo(lastData);
    }

    public void addStructureListener(UpdateListener<Structure> listener) {
        structureListeners.add(listener);
        publishTo(lastData);
    }

    public void removeAllListeners() {
        thermostatListeners.clear();
        smokeListeners.clear();
        cameraListeners.clear();
        structureListeners.clear();
    }

    private void publish(JSONObject data) {
        lastData = data;
        publishTo(data);
    }

    /** Hands the objects in data to the listeners of each kind, on the main thread. */
    private void publishTo(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject devices = data.optJSONObject("devices");
        final ArrayList<Thermostat> thermostatList = new ArrayList<>();
        final ArrayList<SmokeCOAlarm> smokeList = new ArrayList<>();
        final ArrayList<Camera> cameraList = new ArrayList<>();
        final ArrayList<Structure> structureList = new ArrayList<>();
        for (JSONObject o : children(devices == null ? null : devices.optJSONObject("thermostats"))) {
            thermostatList.add(new Thermostat(o));
        }
        for (JSONObject o : children(devices == null ? null : devices.optJSONObject("smoke_co_alarms"))) {
            smokeList.add(new SmokeCOAlarm(o));
        }
        for (JSONObject o : children(devices == null ? null : devices.optJSONObject("cameras"))) {
            cameraList.add(new Camera(o));
        }
        for (JSONObject o : children(data.optJSONObject("structures"))) {
            structureList.add(new Structure(o));
        }
        handler.post(() -> {
            for (UpdateListener<Thermostat> l : thermostatListeners) l.onUpdate(thermostatList);
            for (UpdateListener<SmokeCOAlarm> l : smokeListeners) l.onUpdate(smokeList);
            for (UpdateListener<Camera> l : cameraListeners) l.onUpdate(cameraList);
            for (UpdateListener<Structure> l : structureListeners) l.onUpdate(structureList);
        });
    }

    private static List<JSONObject> children(JSONObject parent) {
        List<JSONObject> list = new ArrayList<>();
        if (parent != null) {
            for (Iterator<String> keys = parent.keys(); keys.hasNext(); ) {
                JSONObject child = parent.optJSONObject(keys.next());
                if (child != null) {
                    list.add(child);
                }
            }
        }
        return list;
    }

    /** Writes one field of the object at path, then reads the data tree again for the listeners. */
    private void write(final String path, final String field, final Object value, final Callback callback) {
        executor.execute(() -> {
            try {
                request("PUT", API_URL + path, new JSONObject().put(field, value).toString());
                handler.post(callback::onSuccess);
                // In this stub, listeners hear of the service's data only from this re-read after
                // a write and from the read in authWithToken. The Nest SDK instead keeps a
                // streaming connection and updates listeners whenever the data changes on the
                // service.
                publish(new JSONObject(request("GET", API_URL + "/", null)));
            } catch (NestException e) {
                handler.post(() -> callback.onFailure(e));
            } catch (JSONException e) {
                handler.post(() -> callback.onFailure(error(e)));
            }
        });
    }

    /** Sends a request with the token; returns the reply body, or throws with the service's error body. */
    private String request(String method, String url, String json) throws NestException {
        NestToken current = token;
        if (current == null) {
            throw new NestException("{\"message\":\"Not signed in to Nest\"}");
        }
        return http(method, url, "Bearer " + current.getToken(), "application/json", json);
    }

    static String http(String method, String url, String authorization, String contentType, String body) throws NestException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            String reply = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
            if (code >= 400) {
                throw new NestException(reply.isEmpty() ? "{\"message\":\"HTTP " + code + "\"}" : reply);
            }
            return reply;
        } catch (IOException e) {
            throw error(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
        }
        return new String(text.toByteArray(), StandardCharsets.UTF_8);
    }

    private static NestException error(Exception cause) {
        try {
            return new NestException(new JSONObject().put("message", String.valueOf(cause)).toString());
        } catch (JSONException e) {
            return new NestException(String.valueOf(cause));
        }
    }

    /** Writes thermostat fields. */
    public class ThermostatSetter {
        private String path(String thermostatId) {
            return "/devices/thermostats/" + thermostatId;
        }

        public void setFanTimerActive(String thermostatId, boolean active, Callback callback) {
            write(path(thermostatId), "fan_timer_active", active, callback);
        }

        public void setTargetTemperatureF(String thermostatId, long temperature, Callback callback) {
            write(path(thermostatId), "target_temperature_f", temperature, callback);
        }

        public void setTargetTemperatureC(String thermostatId, double temperature, Callback callback) {
            write(path(thermostatId), "target_temperature_c", temperature, callback);
        }

        public void setTargetTemperatureLowF(String thermostatId, long temperature, Callback callback) {
            write(path(thermostatId), "target_temperature_low_f", temperature, callback);
        }

        public void setTargetTemperatureLowC(String thermostatId, double temperature, Callback callback) {
            write(path(thermostatId), "target_temperature_low_c", temperature, callback);
        }

        public void setTargetTemperatureHighF(String thermostatId, long temperature, Callback callback) {
            write(path(thermostatId), "target_temperature_high_f", temperature, callback);
        }

        public void setTargetTemperatureHighC(String thermostatId, double temperature, Callback callback) {
            write(path(thermostatId), "target_temperature_high_c", temperature, callback);
        }

        public void setHVACMode(String thermostatId, String mode, Callback callback) {
            write(path(thermostatId), "hvac_mode", mode, callback);
        }
    }

    /** Writes structure fields. */
    public class StructureSetter {
        public void setAway(String structureId, String away, Callback callback) {
            write("/structures/" + structureId, "away", away, callback);
        }
    }
}
