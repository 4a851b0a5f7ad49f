// Stand-in for the Insteon cloud (a service that commands devices): accounts with a house and its
// devices, password sign-in for a bearer token, commands that set or read a device's state,
// each kept under a command id whose outcome is read back later, and the house's event stream.
package standin.insteon;

import com.google.gson.JsonArray;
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

/** connect.insteon.com/api/v2 served on the stand-in cloud's front. */
public class InsteonCloud {

    private static final String BASE = "/api/v2";
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> houses = new HashMap<>();
    /** Devices by account device id; each holds its house and its state. */
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonObject> commands = new HashMap<>();
    private int nextId = 1;

    /** Serves the Insteon host on the cloud's front. */
    public static InsteonCloud serve(CloudServer front) {
        InsteonCloud insteon = new InsteonCloud();
        front.serve("connect.insteon.com", insteon::handle);
        return insteon;
    }

    /** An account with one house; returns the house id. */
    public synchronized String account(String user, String password) {
        passwords.put(user, password);
        houses.put(user, String.valueOf(100 + houses.size()));
        return houses.get(user);
    }

    /** A device of the account's house with its Insteon icon (kind) id; returns the device id. */
    public synchronized String device(String user, String name, int iconId, int level) {
        String id = String.valueOf(nextId++ + 1000);
        JsonObject d = new JsonObject();
        d.addProperty("DeviceID", id);
        d.addProperty("DeviceName", name);
        d.addProperty("IconID", iconId);
        d.addProperty("HouseID", houses.get(user));
        d.addProperty("InsteonID", Integer.toHexString(0xA10000 + Integer.parseInt(id)).toUpperCase());
        d.addProperty("level", level);
        d.addProperty("mode", "all_off");
        d.addProperty("fan", "fan_auto");
        d.addProperty("unit", "C");
        d.addProperty("cool_point", "24");
        d.addProperty("heat_point", "20");
        d.addProperty("ambient", "21.50");
        d.addProperty("humidity", "40");
        devices.put(id, d);
        return id;
    }

    /** A state field of a device, as the device holds it. */
    public synchronized String state(String deviceId, String key) {
        return devices.get(deviceId).get(key).getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        int code = 200;
        JsonObject reply;
        StringBuilder stream = null;
        synchronized (this) {
            String user = path.equals(BASE + "/oauth2/token") ? null : user(exchange.getRequestHeaders().getFirst("Authorization"));
            if (path.equals(BASE + "/oauth2/token")) {
                Map<String, String> form = form(body);
                String name = form.get("username");
                if (name != null && form.get("password") != null && form.get("password").equals(passwords.get(name))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, name);
                    reply = new JsonObject();
                    reply.addProperty("access_token", token);
                    reply.addProperty("token_type", "Bearer");
                    // The reply says the token lasts 7200 seconds, but this stub never drops a
                    // token, so it stays valid as long as the stub runs. An OAuth server rejects a
                    // token once it has expired.
                    reply.addProperty("expires_in", 7200);
                } else {
                    code = 401;
                    reply = error("Invalid user name or password");
                }
            } else if (user == null) {
                code = 401;
                reply = error("Unauthorized");
            } else if (path.equals(BASE + "/houses")) {
                JsonObject house = new JsonObject();
                house.addProperty("HouseID", houses.get(user));
                // Every house is named "Home" in this stub, whatever the account holds.
                house.addProperty("HouseName", "Home");
                JsonArray list = new JsonArray();
                list.add(house);
                reply = new JsonObject();
                reply.add("HouseList", list);
            } else if (path.equals(BASE + "/houses/" + houses.get(user) + "/devices")) {
                JsonArray list = new JsonArray();
                for (JsonObject d : devices.values()) {
                    if (d.get("HouseID").getAsString().equals(houses.get(user))) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"DeviceID", "DeviceName", "IconID"}) {
                            row.add(key, d.get(key));
                        }
                        list.add(row);
                    }
                }
                reply = new JsonObject();
                reply.add("DeviceList", list);
            } else if (path.equals(BASE + "/houses/" + houses.get(user) + "/Stream")) {
                // The house's event stream: one event a device with its state (a sensor is "on" while its level is above 0).
                stream = new StringBuilder();
                reply = new JsonObject();
                for (JsonObject d : devices.values()) {
                    if (d.get("HouseID").getAsString().equals(houses.get(user))) {
                        JsonObject event = new JsonObject();
                        event.add("device_insteon_id", d.get("InsteonID"));
                        event.addProperty("status", d.get("level").getAsInt() > 0 ? "on" : "off");
                        stream.append("data: ").append(event).append("\n\n");
                    }
                }
            } else if (path.startsWith(BASE + "/devices/") && own(user, path.substring((BASE + "/devices/").length()))) {
                JsonObject d = devices.get(path.substring((BASE + "/devices/").length()));
                reply = new JsonObject();
                for (String key : new String[]{"DeviceID", "DeviceName", "IconID", "HouseID", "InsteonID"}) {
                    reply.add(key, d.get(key));
                }
            } else if (path.equals(BASE + "/commands") && "POST".equals(exchange.getRequestMethod())) {
                reply = command(user, new JsonParser().parse(body).getAsJsonObject());
                code = 202;
            } else if (path.startsWith(BASE + "/commands/") && commands.containsKey(path.substring((BASE + "/commands/").length()))) {
                reply = commands.get(path.substring((BASE + "/commands/").length()));
            } else {
                code = 404;
                reply = error("Not found");
            }
        }
        System.out.println("insteon: " + exchange.getRequestMethod() + " " + path + " -> " + code);
        // The event stream goes out as one fixed-length body with a single event per device, and
        // then the exchange closes. A client therefore sees each state once. A real server-sent
        // event stream stays open and pushes new events as they happen.
        byte[] bytes = (stream != null ? stream.toString() : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", stream != null ? "text/event-stream" : "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs a command on the device at once and keeps its outcome under a new command id. */
    private JsonObject command(String user, JsonObject request) {
        String deviceId = request.has("device_id") ? request.get("device_id").getAsString() : "";
        String name = request.has("command") ? request.get("command").getAsString() : "";
        JsonObject result = new JsonObject();
        result.addProperty("id", String.valueOf(nextId++));
        result.add("command", request);
        JsonObject d = own(user, deviceId) ? devices.get(deviceId) : null;
        JsonObject response = new JsonObject();
        boolean done = d != null;
        if (d == null) {
            done = false;
        } else if (name.equals("on")) {
            d.addProperty("level", request.has("level") ? request.get("level").getAsInt() : 100);
        } else if (name.equals("off")) {
            d.addProperty("level", 0);
        } else if (name.equals("heat") || name.equals("cool") || name.equals("auto") || name.equals("all_off")) {
            d.addProperty("mode", name);
        } else if (name.equals("set_heat_to") || name.equals("set_cool_to")) {
            d.addProperty(name.equals("set_heat_to") ? "heat_point" : "cool_point", request.get("temp").getAsString());
        } else if (name.equals("fan_on") || name.equals("fan_auto")) {
            d.addProperty("fan", name);
        } else if (name.equals("get_status")) {
            if (d.get("IconID").getAsInt() == 27) {
                for (String key : new String[]{"mode", "fan", "unit", "cool_point", "heat_point", "ambient", "humidity"}) {
                    response.add(key, d.get(key));
                }
            } else {
                response.add("level", d.get("level"));
            }
        } else {
            done = false;
        }
        result.addProperty("status", done ? "succeeded" : "failed");
        result.add("response", response);
        commands.put(result.get("id").getAsString(), result);
        return result;
    }

    private boolean own(String user, String deviceId) {
        JsonObject d = devices.get(deviceId);
        return d != null && d.get("HouseID").getAsString().equals(houses.get(user));
    }

    private String user(String authorization) {
        return authorization != null && authorization.startsWith("Bearer ") ? tokens.get(authorization.substring(7)) : null;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }
}
