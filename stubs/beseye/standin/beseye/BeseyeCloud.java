// Stand-in for the Beseye camera service (a service that commands devices; its sign-in page is
// not rebuilt): OAuth codes and tokens, the account's cameras with their on/off state, and the
// motion and human detection triggers set on them.
package standin.beseye;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;
import static standin.cloud.ServiceRequests.read;

/** api.beseye.com served on the stand-in cloud's front. */
public class BeseyeCloud {

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Cameras by vcam id, each with its owner. */
    private final Map<String, JsonObject> cameras = new LinkedHashMap<>();
    /** Triggers by kind ("motion", "human") and trigger id: the vcam id each watches. */
    private final Map<String, String> triggers = new LinkedHashMap<>();

    /** Serves the Beseye host on the cloud's front. */
    public static BeseyeCloud serve(CloudServer front) {
        BeseyeCloud beseye = new BeseyeCloud();
        front.serve("api.beseye.com", beseye::handle);
        return beseye;
    }

    /** The user signs in on the service's page and allows the app: the code its redirect carries. */
    public synchronized String authorize(String user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, user);
        return code;
    }

    /** Tokens issued to the app for the user, as a sign-in gives them: {access, refresh}. */
    public synchronized String[] tokens(String user) {
        JsonObject t = issue(user);
        return new String[]{t.get("access_token").getAsString(), t.get("refresh_token").getAsString()};
    }

    /** The access token stops being accepted, as one does when it expires. */
    public synchronized void expire(String accessToken) {
        accessTokens.remove(accessToken);
    }

    /** A camera of the user's account, on ("1") or off ("0"). */
    public synchronized void camera(String user, String vcamId, String name, String status) {
        JsonObject c = new JsonObject();
        c.addProperty("vcam_id", vcamId);
        c.addProperty("name", name);
        c.addProperty("status", status);
        c.addProperty("latest_thumbnail_url", "https://api.beseye.com/thumbnail/" + vcamId);
        c.addProperty("latest_thumbnail_timestamp", String.valueOf(System.currentTimeMillis()));
        c.addProperty("owner", user);
        cameras.put(vcamId, c);
    }

    /** The camera's on/off state as the service holds it. */
    public synchronized String status(String vcamId) {
        return cameras.get(vcamId).get("status").getAsString();
    }

    /** A trigger of the kind ("motion", "human") set on the camera, as an earlier add of it set it. */
    public synchronized void watch(String kind, String triggerId, String vcamId) {
        triggers.put(kind + "/" + triggerId, vcamId);
    }

    /** The vcam id a trigger of the kind watches, or null when there is none. */
    public synchronized String trigger(String kind, String triggerId) {
        return triggers.get(kind + "/" + triggerId);
    }

    private JsonObject issue(String user) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", access);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("token_type", "bearer");
        reply.addProperty("expires_in", 3600);
        return reply;
    }

    /** Answers one request as the service does (a test may pass it on, to cut the phone's network between). */
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String method = exchange.getRequestMethod();
        String body = read(exchange.getRequestBody());
        if (path.startsWith("/thumbnail/")) {
            thumbnail(exchange, cameras.containsKey(path.substring("/thumbnail/".length())));
            return;
        }
        int code = 200;
        JsonObject reply;
        synchronized (this) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String user = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
            if (path.equals("/oauth/oauth/token")) {
                Map<String, String> form = form(body);
                String owner = "authorization_code".equals(form.get("grant_type")) ? codes.remove(String.valueOf(form.get("code")))
                        : "refresh_token".equals(form.get("grant_type")) ? refreshTokens.get(String.valueOf(form.get("refresh_token"))) : null;
                if (owner != null) {
                    reply = issue(owner);
                } else {
                    code = 400;
                    reply = error("invalid_grant");
                }
            } else if (user == null) {
                code = 401;
                reply = error("invalid_token");
            } else if (path.equals("/api/v1/cameras")) {
                JsonArray list = new JsonArray();
                for (JsonObject c : cameras.values()) {
                    if (c.get("owner").getAsString().equals(user)) {
                        JsonObject row = c.deepCopy();
                        row.remove("owner");
                        list.add(row);
                    }
                }
                reply = new JsonObject();
                reply.add("data", list);
            } else if (path.startsWith("/api/v1/camera/") && "POST".equals(method)) {
                JsonObject c = own(user, field(body, "actionFields"));
                String to = path.endsWith("/on") ? "1" : path.endsWith("/off") ? "0" : null;
                if (c == null || to == null) {
                    code = 404;
                    reply = errors("set cam status fail: unknown camera");
                } else {
                    c.addProperty("status", to);
                    reply = new JsonObject();
                    reply.addProperty("vcam_id", c.get("vcam_id").getAsString());
                    reply.addProperty("status", to);
                }
            } else if (path.matches("/api/v1/triggers/(motion|human)") && "POST".equals(method)) {
                JsonObject c = own(user, field(body, "triggerFields"));
                JsonObject request = new JsonParser().parse(body).getAsJsonObject();
                if (c == null || !request.has("trigger_identity")) {
                    code = 400;
                    reply = errors("unknown camera or trigger identity");
                } else {
                    String id = request.get("trigger_identity").getAsString();
                    triggers.put(path.substring("/api/v1/triggers/".length()) + "/" + id, c.get("vcam_id").getAsString());
                    reply = data(id);
                }
            } else if (path.matches("/api/v1/triggers/(motion|human)/.+") && "DELETE".equals(method)) {
                String key = path.substring("/api/v1/triggers/".length());
                String vcam = triggers.get(key);
                if (vcam == null || own(user, vcam) == null) {
                    code = 404;
                    reply = errors("unknown trigger");
                } else {
                    triggers.remove(key);
                    reply = data(key.substring(key.indexOf('/') + 1));
                }
            } else {
                code = 404;
                reply = errors("not found");
            }
        }
        System.out.println("beseye: " + method + " " + path + " -> " + code);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The camera's latest picture (a signed link of the service): a small grey image. */
    private synchronized void thumbnail(HttpExchange exchange, boolean known) throws IOException {
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x707070));
        g.fillRect(0, 0, 32, 18);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The camera named by the vcam id in the body's field (or given as is), when the user owns it. */
    private JsonObject own(String user, String vcamId) {
        JsonObject c = vcamId == null ? null : cameras.get(vcamId);
        return c != null && c.get("owner").getAsString().equals(user) ? c : null;
    }

    private static String field(String body, String name) {
        try {
            return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject(name).get("vcam_id").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject data(String triggerId) {
        JsonObject trigger = new JsonObject();
        trigger.addProperty("id", triggerId);
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", 0);
        o.add("data", trigger);
        return o;
    }

    private static JsonObject error(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }

    private static JsonObject errors(String message) {
        JsonObject m = new JsonObject();
        m.addProperty("message", message);
        JsonArray list = new JsonArray();
        list.add(m);
        JsonObject o = new JsonObject();
        o.addProperty("ReturnCode", 1);
        o.add("errors", list);
        return o;
    }
}
