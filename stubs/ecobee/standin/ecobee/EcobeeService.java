// Stand-in for the ecobee thermostat cloud (api.ecobee.com), a service that commands devices: PIN
// authorization, tokens, and the account's thermostats with their mode and holds, kept in memory.
package standin.ecobee;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;
import static standin.cloud.ServiceRequests.read;

/** The ecobee API as the app calls it: /authorize, /token and /1/thermostat, on the cloud front. */
public final class EcobeeService {

    /** Thermostats of the one account, by identifier. */
    private final Map<String, JsonObject> thermostats = new LinkedHashMap<>();
    /** PIN authorization codes and whether the user has entered their PIN at ecobee. */
    private final Map<String, String> pinByCode = new HashMap<>();
    private final Map<String, Boolean> authorized = new HashMap<>();
    private final Map<String, Boolean> accessTokens = new HashMap<>();
    private final Map<String, Boolean> refreshTokens = new HashMap<>();

    private EcobeeService() {
    }

    /** Serves the stand-in on the cloud's front as api.ecobee.com. */
    public static EcobeeService serve(CloudServer front) {
        EcobeeService service = new EcobeeService();
        front.serve("api.ecobee.com", service::handle);
        return service;
    }

    /** A thermostat of the account (temperatures in tenths of a degree Fahrenheit). */
    public synchronized void addThermostat(String identifier, String name, String modelNumber, String hvacMode,
                                           int actual, int heat, int cool) {
        JsonObject t = new JsonObject();
        t.addProperty("identifier", identifier);
        t.addProperty("name", name);
        t.addProperty("modelNumber", modelNumber);
        t.addProperty("lastModified", "2018-05-01 10:00:00");
        JsonObject runtime = new JsonObject();
        runtime.addProperty("connected", true);
        runtime.addProperty("actualTemperature", actual);
        // The humidity is fixed at 40 here, whereas ecobee reports what the thermostat measures.
        runtime.addProperty("actualHumidity", 40);
        runtime.addProperty("desiredHeat", heat);
        runtime.addProperty("desiredCool", cool);
        t.add("runtime", runtime);
        JsonObject settings = new JsonObject();
        settings.addProperty("hvacMode", hvacMode);
        t.add("settings", settings);
        thermostats.put(identifier, t);
    }

    /** What the user does on ecobee's web portal: enters the PIN the app showed. */
    public synchronized boolean enterPin(String pin) {
        for (Map.Entry<String, String> e : pinByCode.entrySet()) {
            if (e.getValue().equals(pin)) {
                authorized.put(e.getKey(), true);
                return true;
            }
        }
        return false;
    }

    /** A refresh token the account holds, as one left by an earlier sign-in. */
    public synchronized String issueRefreshToken() {
        String token = UUID.randomUUID().toString();
        refreshTokens.put(token, true);
        return token;
    }

    public synchronized String hvacMode(String identifier) {
        return thermostats.get(identifier).getAsJsonObject("settings").get("hvacMode").getAsString();
    }

    public synchronized int desired(String identifier, String which) {
        return thermostats.get(identifier).getAsJsonObject("runtime").get(which).getAsInt();
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The client_id query parameter is ignored on every path in this stub, whereas ecobee
        // requires the app's API key on /authorize and /token.
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        int code = 200;
        JsonObject reply;
        synchronized (this) {
            if (path.equals("/authorize") && "ecobeePin".equals(query.get("response_type"))) {
                String authCode = UUID.randomUUID().toString().replace("-", "");
                String pin = authCode.substring(0, 4).toUpperCase();
                pinByCode.put(authCode, pin);
                reply = new JsonObject();
                reply.addProperty("ecobeePin", pin);
                reply.addProperty("code", authCode);
                reply.addProperty("scope", query.get("scope"));
                // The PIN and its code never expire in this stub, even though expires_in says 900
                // seconds; ecobee stops accepting them after that time.
                reply.addProperty("expires_in", 900);
                reply.addProperty("interval", 30);
            } else if (path.equals("/token")) {
                String grant = query.get("grant_type");
                String given = query.getOrDefault("code", "");
                boolean ok = "ecobeePin".equals(grant) ? authorized.remove(given) != null
                        : "refresh_token".equals(grant) && refreshTokens.remove(given) != null;
                if (ok) {
                    pinByCode.remove(given);
                    reply = tokens();
                } else {
                    code = 401;
                    reply = new JsonObject();
                    reply.addProperty("error", "ecobeePin".equals(grant) && pinByCode.containsKey(given) ? "authorization_pending" : "invalid_grant");
                }
            } else if (path.equals("/1/thermostat")) {
                if (!auth.startsWith("Bearer ") || !accessTokens.containsKey(auth.substring(7))) {
                    code = 500;
                    reply = status(14, "Authentication token has expired. Refresh your tokens.");
                } else if (exchange.getRequestMethod().equals("GET")) {
                    reply = list(new JsonParser().parse(query.getOrDefault("json", "{}")).getAsJsonObject().getAsJsonObject("selection"));
                } else {
                    reply = update(new JsonParser().parse(body).getAsJsonObject());
                }
            } else {
                code = 404;
                reply = status(3, "Not found " + path);
            }
        }
        System.out.println("ecobee: " + exchange.getRequestMethod() + " " + path + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject tokens() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, true);
        refreshTokens.put(refresh, true);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", access);
        reply.addProperty("token_type", "Bearer");
        // Access and refresh tokens stay valid for as long as this stub runs, even though
        // expires_in reports about an hour; ecobee rejects an expired access token with status 14.
        reply.addProperty("expires_in", 3599);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("scope", "smartWrite");
        return reply;
    }

    /** The thermostats the selection names: every registered one, or those whose ids it lists. */
    private JsonObject list(JsonObject selection) {
        JsonArray found = new JsonArray();
        for (JsonObject t : selected(selection)) found.add(t.deepCopy());
        JsonObject reply = status(0, "");
        reply.add("thermostatList", found);
        return reply;
    }

    /** Applies a settings write (thermostat.settings) or setHold functions to the selected thermostats. */
    private JsonObject update(JsonObject request) {
        Iterable<JsonObject> targets = selected(request.getAsJsonObject("selection"));
        if (!targets.iterator().hasNext()) return status(6, "Selection matched no thermostat");
        for (JsonObject t : targets) {
            if (request.has("thermostat") && request.getAsJsonObject("thermostat").has("settings")) {
                for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("thermostat").getAsJsonObject("settings").entrySet()) {
                    t.getAsJsonObject("settings").add(e.getKey(), e.getValue());
                }
            }
            if (request.has("functions")) {
                for (JsonElement f : request.getAsJsonArray("functions")) {
                    JsonObject params = f.getAsJsonObject().getAsJsonObject("params");
                    // Only setHold takes effect in this stub; any other function type, such as
                    // resumeProgram, which ecobee accepts, gets status 4 here.
                    if (!"setHold".equals(f.getAsJsonObject().get("type").getAsString())) return status(4, "Unknown function");
                    if (params.has("heatHoldTemp")) t.getAsJsonObject("runtime").addProperty("desiredHeat", Math.round(params.get("heatHoldTemp").getAsDouble()));
                    if (params.has("coolHoldTemp")) t.getAsJsonObject("runtime").addProperty("desiredCool", Math.round(params.get("coolHoldTemp").getAsDouble()));
                }
            }
        }
        return status(0, "");
    }

    private java.util.List<JsonObject> selected(JsonObject selection) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        String type = selection == null || !selection.has("selectionType") ? "" : selection.get("selectionType").getAsString();
        String match = selection == null || !selection.has("selectionMatch") ? "" : selection.get("selectionMatch").getAsString();
        for (JsonObject t : thermostats.values()) {
            if (type.equals("registered") || (type.equals("thermostats") && java.util.Arrays.asList(match.split(",")).contains(t.get("identifier").getAsString()))) {
                out.add(t);
            }
        }
        return out;
    }

    private static JsonObject status(int code, String message) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        return reply;
    }
}
