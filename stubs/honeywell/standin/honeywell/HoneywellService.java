// Stand-in for Honeywell's thermostat cloud (api.honeywell.com), a service that commands devices:
// refresh-token grants and the account's Lyric thermostats with their mode and setpoints, in memory.
package standin.honeywell;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;
import static standin.cloud.ServiceRequests.read;

/** The Honeywell API as the app calls it: /oauth2/token and /v2/devices/thermostats/{id}, on the cloud front. */
public final class HoneywellService {

    /** Thermostats by "locationId/deviceId". */
    private final Map<String, JsonObject> thermostats = new HashMap<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();

    private HoneywellService() {
    }

    /** Serves the stand-in on the cloud's front as api.honeywell.com. */
    public static HoneywellService serve(CloudServer front) {
        HoneywellService service = new HoneywellService();
        front.serve("api.honeywell.com", service::handle);
        return service;
    }

    /** A thermostat of the account at a location (temperatures in degrees Fahrenheit). */
    public synchronized void addThermostat(String locationId, String deviceId, String mode, int indoor, int heat, int cool) {
        JsonObject t = new JsonObject();
        t.addProperty("deviceID", deviceId);
        t.addProperty("isAlive", true);
        t.addProperty("indoorTemperature", indoor);
        // Outdoor temperature and indoor humidity are fixed values here, where the real service
        // reports measured ones.
        t.addProperty("outdoorTemperature", 60);
        t.addProperty("indoorHumidity", 45);
        JsonObject values = new JsonObject();
        values.addProperty("mode", mode);
        values.addProperty("autoChangeoverActive", false);
        values.addProperty("heatSetpoint", heat);
        values.addProperty("coolSetpoint", cool);
        values.addProperty("heatCoolMode", mode);
        t.add("changeableValues", values);
        thermostats.put(locationId + "/" + deviceId, t);
    }

    /** A refresh token the account holds, as one left by an earlier sign-in. */
    public synchronized String issueRefreshToken() {
        String token = UUID.randomUUID().toString();
        refreshTokens.add(token);
        return token;
    }

    /** The access tokens given so far run out, as they do after ten minutes. */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** A changeable value of a thermostat (mode, heatSetpoint, coolSetpoint...). */
    public synchronized String value(String locationId, String deviceId, String key) {
        return thermostats.get(locationId + "/" + deviceId).getAsJsonObject("changeableValues").get(key).getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        int code = 200;
        JsonObject reply = new JsonObject();
        synchronized (this) {
            if (path.equals("/oauth2/token")) {
                Map<String, String> params = form(body);
                // Only the "Basic " prefix is checked, so any client id and secret pass, unlike
                // the real token endpoint, which rejects wrong client credentials.
                if (auth.startsWith("Basic ") && "refresh_token".equals(params.get("grant_type")) && refreshTokens.remove(params.get("refresh_token"))) {
                    String access = UUID.randomUUID().toString();
                    String refresh = UUID.randomUUID().toString();
                    accessTokens.add(access);
                    refreshTokens.add(refresh);
                    reply.addProperty("access_token", access);
                    reply.addProperty("refresh_token", refresh);
                    reply.addProperty("expires_in", "599");
                } else {
                    code = 401;
                    reply.addProperty("fault", "invalid refresh token");
                }
            } else if (path.startsWith("/v2/devices/thermostats/")) {
                JsonObject t = thermostats.get(query.get("locationId") + "/" + path.substring("/v2/devices/thermostats/".length()));
                if (!auth.startsWith("Bearer ") || !accessTokens.contains(auth.substring(7))) {
                    code = 401;
                    reply.addProperty("fault", "Access token expired");
                } else if (t == null || query.get("apikey") == null) {
                    code = 404;
                    reply.addProperty("message", "Thermostat not found");
                } else if (exchange.getRequestMethod().equals("GET")) {
                    reply = t.deepCopy();
                } else {
                    JsonObject change = new JsonParser().parse(body).getAsJsonObject();
                    if (change.get("coolSetpoint").getAsDouble() < change.get("heatSetpoint").getAsDouble()) {
                        code = 400;
                        reply.addProperty("message", "Cool setpoint can not be lower than heat setpoint");
                    } else {
                        JsonObject values = t.getAsJsonObject("changeableValues");
                        for (String key : new String[]{"mode", "autoChangeoverActive", "heatSetpoint", "coolSetpoint"}) {
                            if (change.has(key)) values.add(key, change.get(key));
                        }
                        values.add("heatCoolMode", values.get("mode"));
                    }
                }
            } else {
                code = 404;
                reply.addProperty("message", "Not found " + path);
            }
        }
        System.out.println("honeywell: " + exchange.getRequestMethod() + " " + path + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
