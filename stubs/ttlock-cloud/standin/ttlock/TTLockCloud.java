// Stand-in for the door-lock maker's cloud (api.ttlock.com), served on the stand-in cloud's HTTPS
// front: user accounts, OAuth tokens, the locks registered by their admins, and the keypad
// passcodes it hands out, kept in memory. Form posts in, JSON out; a failed call carries errcode.
package standin.ttlock;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.cloud.CloudServer;

import static standin.cloud.ServiceRequests.form;
import static standin.cloud.ServiceRequests.read;

/** The lock cloud's paths as the app posts them: user/register, oauth2/token, lock/init, key/syncData, keyboardPwd/get, lock/resetKeyboardPwd, user/delete. */
public final class TTLockCloud {

    /** Prefix the cloud puts before an app's user names. */
    static final String USER_PREFIX = "bone_";
    private static final String OK = "none error message or means yes";

    /** Accounts: full user name to md5 password, and to open id. */
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> openIds = new HashMap<>();
    /** Tokens: access and refresh token to the user name. */
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** Locks by lock id: what the admin registered, the owner, the keypad passcodes handed out. */
    private final Map<Integer, JsonObject> locks = new LinkedHashMap<>();
    private final Map<Integer, List<JsonObject>> passcodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1001;

    private TTLockCloud() {
    }

    /** Serves the stand-in on the cloud's front as api.ttlock.com. */
    public static TTLockCloud serve(CloudServer front) {
        TTLockCloud cloud = new TTLockCloud();
        front.serve("api.ttlock.com", cloud::handle);
        return cloud;
    }

    /** An account made earlier through user/register, with its tokens; returns the access token. */
    public synchronized String seedAccount(String username, String md5Password) {
        JsonObject tokens = issue(register(username, md5Password));
        return tokens.get("access_token").getAsString();
    }

    /** The refresh token that belongs with an access token. */
    public synchronized String refreshTokenOf(String accessToken) {
        for (Map.Entry<String, String> e : refreshTokens.entrySet()) {
            if (e.getValue().equals(accessTokens.get(accessToken))) return e.getKey();
        }
        return null;
    }

    /** The open id of the account holding the token. */
    public synchronized int openIdOf(String accessToken) {
        return openIds.get(accessTokens.get(accessToken));
    }

    /** A lock as lock/init registers it, with its battery; returns the lock id. */
    public synchronized int seedLock(String accessToken, String lockMac, String lockName, int electricQuantity) {
        Map<String, String> form = new HashMap<>();
        form.put("accessToken", accessToken);
        form.put("lockMac", lockMac);
        form.put("lockName", lockName);
        JsonObject reply = lockInit(form);
        locks.get(reply.get("lockId").getAsInt()).addProperty("electricQuantity", electricQuantity);
        return reply.get("lockId").getAsInt();
    }

    /** The lock registered with that address, or null. */
    public synchronized JsonObject lock(String lockMac) {
        for (JsonObject lock : locks.values()) {
            if (lockMac.equals(lock.get("lockMac").getAsString())) return lock.deepCopy();
        }
        return null;
    }

    /** The keypad passcodes handed out for a lock (keyboardPwd, keyboardPwdType, startDate, endDate). */
    public synchronized List<JsonObject> passcodes(int lockId) {
        return new ArrayList<>(passcodes.getOrDefault(lockId, new ArrayList<>()));
    }

    /** Whether a user name has an account. */
    public synchronized boolean hasUser(String username) {
        return passwords.containsKey(username);
    }

    private synchronized JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/v3/user/register": {
                if (form.get("clientId") == null || form.get("password") == null || form.get("username") == null) {
                    return error(-3, "missing client, username or password");
                }
                String username = USER_PREFIX + form.get("username");
                if (passwords.containsKey(username)) return error(30003, "user already exists");
                register(form.get("username"), form.get("password"));
                JsonObject reply = new JsonObject();
                reply.addProperty("username", username);
                return reply;
            }
            case "/v3/user/delete": {
                String username = form.getOrDefault("username", "");
                if (passwords.remove(username) == null) return error(30001, "user not found");
                accessTokens.values().removeIf(username::equals);
                refreshTokens.values().removeIf(username::equals);
                return error(0, OK);
            }
            case "/oauth2/token": {
                String username;
                if ("password".equals(form.get("grant_type"))) {
                    username = form.getOrDefault("username", "");
                    if (!form.getOrDefault("password", "").equals(passwords.get(username))) {
                        return error(10007, "invalid username or password");
                    }
                } else if ("refresh_token".equals(form.get("grant_type"))) {
                    username = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
                    if (username == null) return error(10003, "invalid refresh token");
                    accessTokens.values().removeIf(username::equals);
                } else {
                    return error(-3, "unsupported grant type");
                }
                return issue(username);
            }
            case "/v3/lock/init": {
                if (user(form) == null) return error(10003, "invalid token");
                if (form.getOrDefault("lockMac", "").isEmpty()) return error(-3, "lockMac is required");
                return lockInit(form);
            }
            case "/v3/key/syncData": {
                String username = user(form);
                if (username == null) return error(10003, "invalid token");
                JsonArray keys = new JsonArray();
                for (JsonObject lock : locks.values()) {
                    if (username.equals(lock.get("owner").getAsString())) {
                        JsonObject key = lock.deepCopy();
                        key.remove("owner");
                        keys.add(key);
                    }
                }
                JsonObject reply = new JsonObject();
                reply.add("keyList", keys);
                reply.addProperty("lastUpdateDate", System.currentTimeMillis());
                return reply;
            }
            case "/v3/keyboardPwd/get": {
                JsonObject lock = ownLock(form);
                if (lock == null) return error(user(form) == null ? 10003 : -1003, user(form) == null ? "invalid token" : "lock not found");
                int type = Integer.parseInt(form.getOrDefault("keyboardPwdType", "0"));
                if (type < 1 || type > 4) return error(-3, "unknown passcode type");
                JsonObject code = new JsonObject();
                code.addProperty("keyboardPwd", digits(type == 2 || type == 4 ? 7 : 9));
                code.addProperty("keyboardPwdId", nextId++);
                code.addProperty("keyboardPwdType", type);
                code.addProperty("startDate", Long.parseLong(form.getOrDefault("startDate", "0")));
                code.addProperty("endDate", Long.parseLong(form.getOrDefault("endDate", "0")));
                passcodes.computeIfAbsent(lock.get("lockId").getAsInt(), k -> new ArrayList<>()).add(code);
                JsonObject reply = new JsonObject();
                reply.addProperty("keyboardPwd", code.get("keyboardPwd").getAsString());
                reply.addProperty("keyboardPwdId", code.get("keyboardPwdId").getAsInt());
                return reply;
            }
            case "/v3/lock/resetKeyboardPwd": {
                JsonObject lock = ownLock(form);
                if (lock == null) return error(user(form) == null ? 10003 : -1003, user(form) == null ? "invalid token" : "lock not found");
                if (form.getOrDefault("pwdInfo", "").isEmpty()) return error(-3, "pwdInfo is required");
                lock.addProperty("pwdInfo", form.get("pwdInfo"));
                lock.addProperty("timestamp", Long.parseLong(form.getOrDefault("timestamp", "0")));
                passcodes.remove(lock.get("lockId").getAsInt());
                return error(0, OK);
            }
            default:
                return error(-4, "unknown path " + path);
        }
    }

    private String register(String name, String md5Password) {
        String username = USER_PREFIX + name;
        passwords.put(username, md5Password);
        openIds.put(username, nextId++);
        return username;
    }

    private JsonObject issue(String username) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, username);
        refreshTokens.put(refresh, username);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", access);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("openid", openIds.get(username));
        reply.addProperty("scope", "user,key,room");
        // The reply gives expires_in as a lifetime in seconds, but nothing here ever checks it: a
        // token stays valid until user/delete drops it or a refresh_token grant replaces it. Under
        // OAuth 2.0, expires_in is the access token's lifetime, after which the token is no longer
        // accepted.
        reply.addProperty("expires_in", 7776000);
        return reply;
    }

    private JsonObject lockInit(Map<String, String> form) {
        JsonObject lock = new JsonObject();
        int lockId = nextId++;
        int keyId = nextId++;
        lock.addProperty("lockId", lockId);
        lock.addProperty("keyId", keyId);
        lock.addProperty("owner", user(form));
        for (String field : new String[]{"lockName", "lockAlias", "lockMac", "lockKey", "aesKeyStr", "lockVersion", "adminPwd", "pwdInfo"}) {
            lock.addProperty(field, form.getOrDefault(field, ""));
        }
        lock.addProperty("timestamp", Long.parseLong(form.getOrDefault("timestamp", "0")));
        lock.addProperty("electricQuantity", Integer.parseInt(form.getOrDefault("electricQuantity", "0")));
        locks.put(lockId, lock);
        JsonObject reply = new JsonObject();
        reply.addProperty("lockId", lockId);
        reply.addProperty("keyId", keyId);
        return reply;
    }

    private String user(Map<String, String> form) {
        return accessTokens.get(form.getOrDefault("accessToken", ""));
    }

    private JsonObject ownLock(Map<String, String> form) {
        String username = user(form);
        JsonObject lock = locks.get(Integer.parseInt(form.getOrDefault("lockId", "0")));
        return username != null && lock != null && username.equals(lock.get("owner").getAsString()) ? lock : null;
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        reply.addProperty("description", message);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(read(exchange.getRequestBody()));
        String path = exchange.getRequestURI().getPath();
        JsonObject reply = answer(path, form);
        System.out.println("ttlock: " + path + " -> " + (reply.has("errcode") ? reply.get("errmsg").getAsString() : "ok"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
