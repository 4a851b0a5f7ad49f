// Stand-in for the Nest cloud (developer-api.nest.com, api.home.nest.com), a service that commands
// devices: sign-in codes, access tokens and their revocation, and one home's data tree (structure,
// thermostats, smoke/CO alarms) whose writable fields the app sets, kept in memory.
package standin.nest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;
import static standin.cloud.ServiceRequests.read;

/** The Nest REST API and its OAuth token endpoints as the app and its Nest SDK call them, on the cloud front. */
public final class NestService {

    private static final List<String> MODES = Arrays.asList("heat", "cool", "heat-cool", "eco", "off");

    private final JsonObject data = new JsonParser().parse("{\"devices\":{\"thermostats\":{},\"smoke_co_alarms\":{},\"cameras\":{}},\"structures\":{}}").getAsJsonObject();
    private final Set<String> codes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();

    private NestService() {
    }

    /** Serves the stand-in on the cloud's front as developer-api.nest.com and api.home.nest.com. */
    public static NestService serve(CloudServer front) {
        NestService service = new NestService();
        front.serve("developer-api.nest.com", service::handle);
        front.serve("api.home.nest.com", service::handle);
        return service;
    }

    /** A home (structure) of the account. */
    public synchronized void addStructure(String id, String name, String away) {
        JsonObject s = new JsonObject();
        s.addProperty("structure_id", id);
        s.addProperty("name", name);
        s.addProperty("away", away);
        data.getAsJsonObject("structures").add(id, s);
    }

    /** A thermostat of the home (temperatures in degrees Celsius; Fahrenheit follows). */
    public synchronized void addThermostat(String id, String name, String structureId, String mode, double ambientC, double targetC) {
        JsonObject t = new JsonObject();
        t.addProperty("device_id", id);
        t.addProperty("name", name);
        t.addProperty("name_long", name + " Thermostat");
        t.addProperty("structure_id", structureId);
        t.addProperty("is_online", true);
        t.addProperty("can_cool", true);
        t.addProperty("can_heat", true);
        t.addProperty("has_fan", true);
        t.addProperty("fan_timer_active", false);
        t.addProperty("humidity", 40);
        t.addProperty("temperature_scale", "C");
        t.addProperty("hvac_mode", mode);
        t.addProperty("last_connection", "2018-05-01T10:00:00.000Z");
        t.addProperty("ambient_temperature_c", ambientC);
        t.addProperty("ambient_temperature_f", Math.round(ambientC * 9 / 5 + 32));
        setTarget(t, "target_temperature_c", targetC);
        setTarget(t, "target_temperature_low_c", targetC - 2);
        setTarget(t, "target_temperature_high_c", targetC + 2);
        setTarget(t, "away_temperature_low_c", 10);
        setTarget(t, "away_temperature_high_c", 30);
        data.getAsJsonObject("devices").getAsJsonObject("thermostats").add(id, t);
    }

    /** A Nest Protect of the home. */
    public synchronized void addSmokeAlarm(String id, String name, String structureId, String smoke, String co, String battery) {
        JsonObject a = new JsonObject();
        a.addProperty("device_id", id);
        a.addProperty("name", name);
        a.addProperty("name_long", name + " Nest Protect");
        a.addProperty("structure_id", structureId);
        a.addProperty("is_online", true);
        a.addProperty("smoke_alarm_state", smoke);
        a.addProperty("co_alarm_state", co);
        a.addProperty("battery_health", battery);
        a.addProperty("ui_color_state", "ok".equals(smoke) && "ok".equals(co) ? "green" : "red");
        a.addProperty("last_connection", "2018-05-01T10:00:00.000Z");
        data.getAsJsonObject("devices").getAsJsonObject("smoke_co_alarms").add(id, a);
    }

    /** The code Nest's sign-in page hands to the app's redirect once the user has allowed access. */
    public synchronized String allow() {
        String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        codes.add(code);
        return code;
    }

    /** An access token of the account, as one an earlier sign-in left. */
    public synchronized String issueToken() {
        String token = "c." + UUID.randomUUID();
        tokens.add(token);
        return token;
    }

    public synchronized boolean tokenValid(String token) {
        return tokens.contains(token);
    }

    /** A field of a thermostat, or of a structure when the id names one. */
    public synchronized String field(String id, String key) {
        JsonObject o = data.getAsJsonObject("devices").getAsJsonObject("thermostats").getAsJsonObject(id);
        if (o == null) o = data.getAsJsonObject("structures").getAsJsonObject(id);
        return o.get(key).getAsString();
    }

    private static void setTarget(JsonObject t, String keyC, double c) {
        t.addProperty(keyC, c);
        t.addProperty(keyC.substring(0, keyC.length() - 1) + "f", Math.round(c * 9 / 5 + 32));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        int code = 200;
        JsonElement reply;
        synchronized (this) {
            if (host.equals("api.home.nest.com") && path.equals("/oauth2/access_token") && method.equals("POST")) {
                Map<String, String> form = form(body);
                // Only grant_type and code are checked, and a code works once because remove
                // deletes it; the client_id and client_secret that Nest's token endpoint requires
                // are ignored here.
                if ("authorization_code".equals(form.get("grant_type")) && codes.remove(form.get("code"))) {
                    JsonObject token = new JsonObject();
                    token.addProperty("access_token", issueToken());
                    token.addProperty("expires_in", 315360000L);
                    reply = token;
                } else {
                    code = 400;
                    reply = message("oauth2 authorization code not found");
                }
            } else if (host.equals("api.home.nest.com") && path.startsWith("/oauth2/access_tokens/") && method.equals("DELETE")) {
                code = tokens.remove(path.substring("/oauth2/access_tokens/".length())) ? 204 : 404;
                reply = null;
            } else if (host.equals("developer-api.nest.com") && !(auth.startsWith("Bearer ") && tokens.contains(auth.substring(7)))) {
                code = 401;
                reply = message("unauthorized");
            } else if (host.equals("developer-api.nest.com") && method.equals("GET") && path.equals("/")) {
                reply = data.deepCopy();
            } else if (host.equals("developer-api.nest.com") && method.equals("PUT")) {
                reply = write(path, new JsonParser().parse(body).getAsJsonObject());
                if (reply.getAsJsonObject().has("error")) code = 400;
            } else {
                code = 404;
                reply = message("not found " + path);
            }
        }
        System.out.println("nest: " + method + " " + host + path + " -> " + code);
        byte[] bytes = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Writes the fields of a PUT to /devices/thermostats/{id} or /structures/{id}. */
    private JsonObject write(String path, JsonObject fields) {
        String[] parts = path.replaceAll("^/|/$", "").split("/");
        JsonObject target = parts.length == 3 && parts[0].equals("devices") ? data.getAsJsonObject("devices").getAsJsonObject(parts[1]).getAsJsonObject(parts[2])
                : parts.length == 2 && parts[0].equals("structures") ? data.getAsJsonObject("structures").getAsJsonObject(parts[1]) : null;
        if (target == null) return error("Not writable: " + path);
        // Any key other than the checked ones is stored as sent, read-only fields included; the
        // real Nest API refuses writes to fields it does not document as writable.
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            String key = e.getKey();
            if (key.equals("hvac_mode") && !MODES.contains(e.getValue().getAsString())) return error("Invalid hvac_mode");
            if (key.equals("away") && !Arrays.asList("home", "away").contains(e.getValue().getAsString())) return error("Invalid away");
            if (key.startsWith("target_temperature") && "off".equals(target.get("hvac_mode").getAsString())) return error("Cannot change target temperature while mode is off");
            if (key.startsWith("target_temperature") && key.endsWith("_c")) setTarget(target, key, e.getValue().getAsDouble());
            else if (key.startsWith("target_temperature") && key.endsWith("_f")) setTarget(target, key.substring(0, key.length() - 1) + "c", (e.getValue().getAsDouble() - 32) * 5 / 9);
            else target.add(key, e.getValue());
        }
        return fields;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject error(String text) {
        JsonObject o = message(text);
        o.addProperty("error", text);
        return o;
    }
}
