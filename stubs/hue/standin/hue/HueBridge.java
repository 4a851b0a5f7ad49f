// Stand-in for a Hue bridge, a LAN device that commands lights: its local REST API over plain HTTP
// on this machine (address from the setting standin.bind, port 80), link-button pairing, and the
// lights, groups, schedules and sensors it keeps; plus the N-UPnP discovery reply, served on the
// stand-in cloud's front as www.meethue.com, that names this bridge at that address.
package standin.hue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.json;
import static standin.cloud.ServiceRequests.read;

/** One bridge: /api (pairing) and /api/&lt;username&gt;/{config,lights,groups,schedules,sensors}. */
public final class HueBridge {

    /** How long the link button stays open after a press, as on the device. */
    private static final long LINK_MS = 30000;

    private final String id;
    private final String address;
    private final HttpServer server;
    private final Set<String> users = new HashSet<>();
    private final Map<String, JsonObject> lights = new LinkedHashMap<>();
    /** Lights in reach that a search has not found yet. */
    private final Map<String, JsonObject> unpaired = new LinkedHashMap<>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    private final Map<String, JsonObject> schedules = new LinkedHashMap<>();
    private final Map<String, JsonObject> sensors = new LinkedHashMap<>();
    private long linkOpenUntil;

    private HueBridge(String id) throws IOException {
        this.id = id;
        this.address = System.getProperty("standin.bind", "127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(address, 80), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the bridge on this machine and answers the discovery for it on the cloud's front. */
    public static HueBridge start(CloudServer front, String id) throws IOException {
        HueBridge bridge = new HueBridge(id);
        bridge.server.start();
        front.serve("www.meethue.com", bridge::discovery);
        return bridge;
    }

    /** The bridge's address on the LAN. */
    public String address() {
        return address;
    }

    /** What the user does at the bridge: presses its link button. */
    public synchronized void pressLinkButton() {
        linkOpenUntil = System.currentTimeMillis() + LINK_MS;
    }

    /** A user name the bridge has given out, as one left by an earlier pairing. */
    public synchronized String pairedUser() {
        String user = UUID.randomUUID().toString().replace("-", "");
        users.add(user);
        return user;
    }

    /** A light paired to the bridge; returns its id. */
    public synchronized String light(String name, boolean on, int bri) {
        String lightId = String.valueOf(lights.size() + unpaired.size() + 1);
        lights.put(lightId, newLight(name, on, bri));
        return lightId;
    }

    /** What a user does away from the app (the light's own switch, another app): switches one light. */
    public synchronized void switchLight(String lightId, boolean on) {
        lights.get(lightId).getAsJsonObject("state").addProperty("on", on);
    }

    /** A light in reach that the bridge finds on its next search. */
    public synchronized void lightInReach(String name) {
        unpaired.put(String.valueOf(lights.size() + unpaired.size() + 1), newLight(name, false, 254));
    }

    /** A group of the bridge's lights, as one made earlier; returns its id. */
    public synchronized String lightGroup(String name, String... lightIds) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        JsonArray ids = new JsonArray();
        for (String lightId : lightIds) ids.add(lightId);
        body.add("lights", ids);
        return collection(groups, "/groups", "POST", null, null, body).getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("success").get("id").getAsString();
    }

    /** A sensor (type e.g. ZLLPresence, ZLLSwitch) on the bridge, enabled or not; returns its id. */
    public synchronized String sensor(String name, String type, boolean on) {
        JsonObject s = new JsonObject();
        s.addProperty("name", name);
        s.addProperty("type", type);
        s.addProperty("modelid", type.equals("ZLLSwitch") ? "RWL021" : "SML001");
        s.addProperty("manufacturername", "Philips");
        s.addProperty("swversion", "6.1.0.18912");
        s.addProperty("uniqueid", "00:17:88:01:02:" + String.format("%02x", sensors.size() + 1) + ":00:00-02");
        JsonObject config = new JsonObject();
        config.addProperty("on", on);
        config.addProperty("reachable", true);
        config.addProperty("battery", 100);
        s.add("config", config);
        s.add("state", new JsonObject());
        String sensorId = String.valueOf(sensors.size() + 1);
        sensors.put(sensorId, s);
        return sensorId;
    }

    /** A light's state as the bridge holds it, or null. */
    public synchronized JsonObject lightState(String lightId) {
        JsonObject light = lights.get(lightId);
        return light == null ? null : light.getAsJsonObject("state").deepCopy();
    }

    /** A group, schedule or sensor as the bridge holds it, or null. */
    public synchronized JsonObject group(String groupId) {
        return copy(groups.get(groupId));
    }

    public synchronized JsonObject schedule(String scheduleId) {
        return copy(schedules.get(scheduleId));
    }

    public synchronized JsonObject sensorConfig(String sensorId) {
        JsonObject s = sensors.get(sensorId);
        return s == null ? null : s.getAsJsonObject("config").deepCopy();
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private JsonObject newLight(String name, boolean on, int bri) {
        JsonObject state = new JsonObject();
        state.addProperty("on", on);
        state.addProperty("bri", bri);
        JsonArray xy = new JsonArray();
        xy.add(0.3127);
        xy.add(0.329);
        state.add("xy", xy);
        state.addProperty("ct", 366);
        state.addProperty("colormode", "xy");
        state.addProperty("reachable", true);
        JsonObject config = new JsonObject();
        config.addProperty("archetype", "sultanbulb");
        config.addProperty("function", "mixed");
        JsonObject light = new JsonObject();
        light.add("state", state);
        light.add("config", config);
        light.addProperty("type", "Extended color light");
        light.addProperty("name", name);
        light.addProperty("modelid", "LCT015");
        light.addProperty("manufacturername", "Philips");
        light.addProperty("swversion", "1.29.0_r21169");
        light.addProperty("uniqueid", "00:17:88:01:03:" + String.format("%02x", lights.size() + unpaired.size() + 1) + ":00:00-0b");
        return light;
    }

    private void discovery(HttpExchange exchange) throws IOException {
        JsonObject bridge = new JsonObject();
        bridge.addProperty("id", id);
        bridge.addProperty("internalipaddress", address);
        JsonArray all = new JsonArray();
        all.add(bridge);
        send(exchange, all);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/+");
            String method = exchange.getRequestMethod();
            JsonElement body = json(read(exchange.getRequestBody()));
            JsonElement reply;
            synchronized (this) {
                reply = answer(method, path, body);
            }
            System.out.println("hue bridge: " + method + " " + exchange.getRequestURI().getPath() + " -> " + reply);
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    private JsonElement answer(String method, String[] path, JsonElement body) {
        if (path.length == 0 || !path[0].equals("api")) return error(4, "/" + String.join("/", path), "method, " + method + ", not available for resource");
        if (path.length == 1) {
            if (!method.equals("POST") || body == null || !body.isJsonObject() || !body.getAsJsonObject().has("devicetype")) {
                return error(5, "/", "invalid/missing parameters in body");
            }
            if (System.currentTimeMillis() > linkOpenUntil) return error(101, "", "link button not pressed");
            String user = UUID.randomUUID().toString().replace("-", "");
            users.add(user);
            JsonObject success = new JsonObject();
            success.addProperty("username", user);
            return success(success);
        }
        if (!users.contains(path[1])) return error(1, "/", "unauthorized user");
        String resource = path.length > 2 ? path[2] : "";
        String item = path.length > 3 ? path[3] : null;
        String sub = path.length > 4 ? path[4] : null;
        switch (resource) {
            case "config":
                return config(path[1]);
            case "lights":
                return lights(method, item, sub, body);
            case "groups":
                return collection(groups, "/groups", method, item, sub, body);
            case "schedules":
                return collection(schedules, "/schedules", method, item, sub, body);
            case "sensors":
                return collection(sensors, "/sensors", method, item, sub, body);
            default:
                return error(3, "/" + resource, "resource, /" + resource + ", not available");
        }
    }

    private JsonElement config(String user) {
        JsonObject c = new JsonObject();
        c.addProperty("name", "Philips hue");
        c.addProperty("apiversion", "1.24.0");
        c.addProperty("dhcp", true);
        c.addProperty("zigbeechannel", 15);
        c.addProperty("mac", id.substring(0, 6).replaceAll("(..)(?!$)", "$1:") + ":" + id.substring(10).replaceAll("(..)(?!$)", "$1:"));
        c.addProperty("netmask", "255.255.255.0");
        c.addProperty("gateway", address);
        c.addProperty("ipaddress", address);
        c.addProperty("UTC", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).withNano(0).toString());
        c.addProperty("localtime", java.time.LocalDateTime.now().withNano(0).toString());
        c.addProperty("timezone", java.util.TimeZone.getDefault().getID());
        c.addProperty("swversion", "1802201122");
        c.addProperty("linkbutton", System.currentTimeMillis() <= linkOpenUntil);
        c.addProperty("proxyaddress", "none");
        c.addProperty("proxyport", 0);
        c.addProperty("portalservices", false);
        // Only the calling user, named app, is listed here, unlike the real bridge, whose config
        // lists every whitelisted user under the device type it registered with.
        JsonObject whitelist = new JsonObject();
        JsonObject entry = new JsonObject();
        entry.addProperty("name", "app");
        whitelist.add(user, entry);
        c.add("whitelist", whitelist);
        return c;
    }

    private JsonElement lights(String method, String item, String sub, JsonElement body) {
        if (item == null && method.equals("POST")) {
            // A search: lights in reach join the bridge.
            lights.putAll(unpaired);
            unpaired.clear();
            JsonObject success = new JsonObject();
            success.addProperty("/lights", "Searching for new devices");
            return success(success);
        }
        if ("new".equals(item)) {
            // This stub always answers with an empty object, unlike the real bridge, which answers
            // with the lights its last search found plus a lastscan entry.
            return new JsonObject();
        }
        return collection(lights, "/lights", method, item, sub, body);
    }

    /** GET all or one; POST creates; PUT on an item (or its state/action/config) sets the given keys. */
    private JsonElement collection(Map<String, JsonObject> items, String name, String method, String item, String sub, JsonElement body) {
        if (item == null) {
            if (method.equals("GET")) {
                JsonObject all = new JsonObject();
                items.forEach(all::add);
                return all;
            }
            if (method.equals("POST") && body != null && body.isJsonObject() && body.getAsJsonObject().has("name")) {
                String newId = String.valueOf(items.size() + 1);
                while (items.containsKey(newId)) newId = String.valueOf(Integer.parseInt(newId) + 1);
                JsonObject created = body.getAsJsonObject().deepCopy();
                if (name.equals("/groups")) {
                    for (JsonElement light : created.getAsJsonArray("lights")) {
                        if (!lights.containsKey(light.getAsString())) return error(3, "/groups/lights", "resource, /lights/" + light.getAsString() + ", not available");
                    }
                    created.add("action", lights.get(created.getAsJsonArray("lights").get(0).getAsString()).getAsJsonObject("state").deepCopy());
                }
                created.addProperty("status", "enabled");
                items.put(newId, created);
                JsonObject success = new JsonObject();
                success.addProperty("id", newId);
                return success(success);
            }
            return error(5, name, "invalid/missing parameters in body");
        }
        JsonObject found = items.get(item);
        if (found == null) return error(3, name + "/" + item, "resource, " + name + "/" + item + ", not available");
        if (method.equals("GET")) return name.equals("/groups") ? withState(found) : found;
        if (!method.equals("PUT") || body == null || !body.isJsonObject()) return error(5, name + "/" + item, "invalid/missing parameters in body");
        JsonObject target = sub == null ? found : found.getAsJsonObject(sub);
        if (target == null) return error(3, name + "/" + item + "/" + sub, "resource not available");
        JsonArray results = new JsonArray();
        // Every key in the body is stored and reported as a success without any check, unlike the
        // real bridge, which answers an unknown parameter with an error of type 6 and a read-only
        // one with type 8.
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
            target.add(e.getKey(), e.getValue());
            if (name.equals("/groups") && "action".equals(sub)) {
                // A group action reaches every light of the group.
                for (JsonElement light : found.getAsJsonArray("lights")) {
                    JsonObject l = lights.get(light.getAsString());
                    if (l != null) l.getAsJsonObject("state").add(e.getKey(), e.getValue());
                }
            }
            JsonObject success = new JsonObject();
            success.add(name + "/" + item + (sub == null ? "" : "/" + sub) + "/" + e.getKey(), e.getValue());
            JsonObject entry = new JsonObject();
            entry.add("success", success);
            results.add(entry);
        }
        return results;
    }

    /** A group as read: its lights' on states summed up in all_on and any_on, with the bri and xy its action last set. */
    private JsonObject withState(JsonObject group) {
        boolean all = true;
        boolean any = false;
        for (JsonElement light : group.getAsJsonArray("lights")) {
            JsonObject l = lights.get(light.getAsString());
            boolean on = l != null && l.getAsJsonObject("state").get("on").getAsBoolean();
            all &= on;
            any |= on;
        }
        JsonObject state = new JsonObject();
        state.addProperty("all_on", all);
        state.addProperty("any_on", any);
        JsonObject action = group.getAsJsonObject("action");
        state.add("bri", action.get("bri").deepCopy());
        state.add("xy", action.get("xy").deepCopy());
        JsonObject read = group.deepCopy();
        read.add("state", state);
        return read;
    }

    private static JsonArray success(JsonObject success) {
        JsonObject entry = new JsonObject();
        entry.add("success", success);
        JsonArray reply = new JsonArray();
        reply.add(entry);
        return reply;
    }

    private static JsonArray error(int type, String address, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("address", address);
        error.addProperty("description", description);
        JsonObject entry = new JsonObject();
        entry.add("error", error);
        JsonArray reply = new JsonArray();
        reply.add(entry);
        return reply;
    }

    private static void send(HttpExchange exchange, JsonElement reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
