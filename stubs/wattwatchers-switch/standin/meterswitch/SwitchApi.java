// Stand-in for the energy meter's switch service (switch.vizigrid.com/v1, a service that commands
// devices): password sign-in for a bearer token, then each meter's three relay switches read and set.
package standin.meterswitch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.read;

/** switch.vizigrid.com served on the stand-in cloud's front: POST /v1/auth, GET and PUT /v1/devices/SERIAL. */
public class SwitchApi {

    private static final String[] SWITCHES = {"switch_1", "switch_2", "switch_3"};
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Each meter's owner and switch states. */
    private final Map<String, String> owners = new HashMap<>();
    private final Map<String, JsonObject> switches = new HashMap<>();

    /** Serves the host on the cloud's front. */
    public static SwitchApi serve(CloudServer front) {
        SwitchApi api = new SwitchApi();
        front.serve("switch.vizigrid.com", api::handle);
        return api;
    }

    /** An account of the service. */
    public synchronized void account(String user, String password) {
        passwords.put(user, password);
    }

    /** A meter of the account, its switches all off. */
    public synchronized void meter(String user, String serial) {
        owners.put(serial, user);
        JsonObject state = new JsonObject();
        for (String s : SWITCHES) state.addProperty(s, 0);
        switches.put(serial, state);
    }

    /** A switch's state (1 on, 0 off) as the meter holds it. */
    public synchronized int state(String serial, int number) {
        return switches.get(serial).get(SWITCHES[number - 1]).getAsInt();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String body = read(exchange.getRequestBody());
        int code = 200;
        JsonObject reply;
        synchronized (this) {
            String serial = path.replaceFirst("^/v1/devices/", "");
            String user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""));
            if (path.equals("/v1/auth") && method.equals("POST")) {
                JsonObject login = object(body);
                String name = login == null || !login.has("username") ? "" : login.get("username").getAsString();
                if (login != null && login.has("password") && login.get("password").getAsString().equals(passwords.get(name))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, name);
                    reply = new JsonObject();
                    reply.addProperty("token", token);
                } else {
                    code = 401;
                    reply = error("Invalid username or password");
                }
            } else if (user == null) {
                code = 401;
                reply = error("Unauthorized");
            } else if (!path.startsWith("/v1/devices/") || !user.equals(owners.get(serial))) {
                code = 404;
                reply = error("No such device");
            } else if (method.equals("GET")) {
                reply = switches.get(serial).deepCopy();
            } else if (method.equals("PUT")) {
                JsonObject set = object(body);
                JsonObject state = switches.get(serial);
                for (String s : SWITCHES) {
                    if (set != null && set.has(s) && (set.get(s).getAsInt() == 0 || set.get(s).getAsInt() == 1)) {
                        state.addProperty(s, set.get(s).getAsInt());
                    }
                }
                reply = state.deepCopy();
            } else {
                code = 405;
                reply = error("Method not allowed");
            }
        }
        System.out.println("switch: " + method + " " + path + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject object(String body) {
        try {
            JsonElement e = new JsonParser().parse(body);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }
}
