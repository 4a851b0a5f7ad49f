// Stand-in for the hub maker's cloud (its state and rules): a plain replacement that keeps what
// the app posts (accounts, codes, sessions, hubs, contacts, statuses) and answers from it.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Accounts, sessions, hubs and device statuses of the stand-in cloud, one method per path. */
public class Cloud {

    /** Status the app reads as "session no longer valid" (MainActivity logs the user out). */
    static final int STATUS_SESSION = 3;
    /** Status the app reads as "no such hub for this account" (MainActivity offers to add one). */
    static final int STATUS_NO_HUB = 0;
    /** Status the app reads as "account de-activated in this hub". */
    static final int STATUS_DEACTIVATED = 2;

    private static final String MODEL_NO = "0001";

    private final SecureRandom random = new SecureRandom();
    final Map<String, JsonObject> usersByEmail = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    final Map<String, JsonObject> hubs = new LinkedHashMap<>();
    /** Hub of each hub-user link, keyed by user_hub_id; the value is the link (hubData). */
    final Map<String, JsonObject> links = new LinkedHashMap<>();
    /** Latest status per hub and device b.one id ("0000" is the hub's own record). */
    final Map<String, JsonObject> statuses = new HashMap<>();
    /** Devices of each hub id, in the form hub/getAllUserDetailsNew lists them. */
    final Map<String, JsonArray> devicesByHub = new HashMap<>();
    /** Rooms of each hub id, devices ever added per hub id, status history per hub/device (DevicePaths). */
    final Map<String, JsonArray> roomsByHub = new HashMap<>();
    final Map<String, Integer> devicesAdded = new HashMap<>();
    /** Per hub/device: each status report that changed a key, whole, with its time (DevicePaths.record). */
    final Map<String, List<JsonObject>> history = new HashMap<>();
    /** Serial numbers of the BLE locks the lock maker has made, that event/ninjaLock verifies (LockPaths). */
    final java.util.Set<String> lockSerials = new java.util.HashSet<>();
    /** Mails the cloud has sent, per address (codes, temporary passwords). */
    private final Map<String, List<String>> mails = new HashMap<>();
    private int nextId = 1;

    // ---- user/* ----

    /** user/register: a new account gets a code by mail; an unconfirmed one gets a new code. */
    public synchronized JsonObject register(JsonObject body) {
        String email = str(body, "email_id").toLowerCase(Locale.ROOT);
        String password = str(body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            return reply(0, "Email id and password are required");
        }
        JsonObject user = usersByEmail.get(email);
        if (user != null && user.get("act_authenticated").getAsBoolean()) {
            return reply(0, "Email id is already registered");
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", newId("U"));
            user.addProperty("email_id", email);
            user.addProperty("customer_pin", digits(8));
            user.addProperty("isMaster", true);
            user.addProperty("act_enabled", true);
            user.addProperty("act_authenticated", false);
            user.addProperty("act_create_date", now());
            usersByEmail.put(email, user);
        }
        user.addProperty("password", password);
        user.addProperty("first_name", str(body, "first_name"));
        user.addProperty("last_name", str(body, "last_name"));
        user.addProperty("phone_no", str(body, "number"));
        String code = digits(6);
        user.addProperty("authentication_code", code);
        mail(email, "Your authentication code is " + code);
        JsonObject reply = reply(1, "Authentication code has been sent to your email id");
        reply.addProperty("sessionId", newSession(user));
        reply.add("user", user.deepCopy());
        return reply;
    }

    /** user/authenticate: confirms the account with the code that register mailed. */
    public synchronized JsonObject authenticate(JsonObject body) {
        JsonObject user = usersByEmail.get(str(body, "email_id").toLowerCase(Locale.ROOT));
        if (user == null) {
            return reply(0, "Email id is not registered");
        }
        if (user.get("act_authenticated").getAsBoolean()) {
            return reply(0, "Account is already authenticated");
        }
        if (!str(user, "authentication_code").equals(str(body, "authentication_code"))) {
            return reply(0, "Invalid authentication code");
        }
        user.addProperty("act_authenticated", true);
        user.add("authentication_code", null);
        JsonObject reply = reply(1, "Account authenticated");
        reply.addProperty("sessionId", newSession(user));
        JsonObject out = user.deepCopy();
        out.addProperty("user_name", str(user, "first_name") + "," + str(user, "last_name"));
        reply.add("user", out);
        return reply;
    }

    /** user/login: e-mail and password; an unconfirmed master still gets its code to confirm. */
    public synchronized JsonObject login(JsonObject body) {
        JsonObject user = usersByEmail.get(str(body, "email_id").toLowerCase(Locale.ROOT));
        if (user == null || !str(user, "password").equals(str(body, "password"))) {
            return reply(0, "Invalid email id or password");
        }
        if (!user.get("act_enabled").getAsBoolean()) {
            return reply(0, "Your account has been disabled");
        }
        JsonObject reply = reply(1, "Login successful");
        reply.addProperty("sessionId", newSession(user));
        reply.add("user", user.deepCopy());
        return reply;
    }

    /** user/logout: ends the session named in the body. */
    public synchronized JsonObject logout(JsonObject body) {
        if (user(body) == null) {
            return reply(0, "Invalid session");
        }
        sessions.remove(str(body, "sessionId"));
        return reply(1, "Logged out successfully");
    }

    /** user/forgotPassword: mails a temporary password, which replaces the old one. */
    public synchronized JsonObject forgotPassword(JsonObject body) {
        JsonObject user = usersByEmail.get(str(body, "email_id").toLowerCase(Locale.ROOT));
        if (user == null) {
            return reply(0, "Email id is not registered");
        }
        String temporary = "T" + digits(7);
        user.addProperty("old_password1", str(user, "password"));
        user.addProperty("password", temporary);
        mail(str(user, "email_id"), "Your temporary password is " + temporary);
        return reply(1, "A temporary password has been sent to your email id");
    }

    /** user/sendOTPToMasterUser: a code for the master of the hub, to confirm a hub reset. */
    public synchronized JsonObject sendOtpToMaster(JsonObject body) {
        JsonObject user = user(body);
        if (user == null) {
            return reply(STATUS_SESSION, "Your session has expired, please login again");
        }
        JsonObject link = link(str(user, "user_id"), str(body, "hub_id"));
        if (link == null || !"master".equals(str(link, "user_type"))) {
            return reply(0, "Only the master user of this hub can ask for a code");
        }
        String otp = digits(6);
        mail(str(user, "email_id"), "Your one-time password is " + otp);
        link.addProperty("otp", otp);
        JsonObject reply = reply(1, "OTP has been sent to your email id");
        reply.addProperty("otp", otp);
        return reply;
    }

    // ---- hub/* ----

    /** hub/addNewHublatest: adds the hub (reqObject: hubDetails, definitionDetails, emergencyDetails) with the caller as its master. */
    public synchronized JsonObject addNewHub(JsonObject body) {
        JsonObject user = user(body);
        if (user == null) {
            return reply(STATUS_SESSION, "Your session has expired, please login again");
        }
        String hubId = str(body, "hub_id");
        JsonObject req = object(body.get("reqObject"));
        if (hubId.isEmpty() || req == null) {
            return reply(0, "Hub id and hub details are required");
        }
        if (hubs.containsKey(hubId)) {
            return reply(0, "Hub is already registered");
        }
        JsonObject details = orEmpty(object(req.get("hubDetails")));
        JsonObject hub = new JsonObject();
        hub.addProperty("id", newId("H"));
        hub.addProperty("hub_id", hubId);
        hub.addProperty("model_no", str(details, "model_no").isEmpty() ? MODEL_NO : str(details, "model_no"));
        hub.addProperty("password", "");
        hub.addProperty("date_of_mfg", str(details, "date_of_mfg"));
        hub.addProperty("software_version", str(details, "software_version"));
        hub.addProperty("software_install_date", str(details, "software_install_date"));
        hub.addProperty("hub_install_date", now());
        hub.addProperty("hub_status", "1");
        hub.addProperty("hub_status_date", now());
        hub.addProperty("hub_app_version", "1");
        JsonObject def = orEmpty(object(req.get("definitionDetails")));
        def.addProperty("hub_id", hubId);
        hub.add("hubDef", def);
        JsonArray contacts = new JsonArray();
        JsonElement given = req.get("emergencyDetails");
        if (given != null && given.isJsonArray()) {
            for (JsonElement c : given.getAsJsonArray()) {
                JsonObject contact = c.getAsJsonObject().deepCopy();
                contact.addProperty("hub_contact_id", newId("C"));
                contact.addProperty("hub_id", hubId);
                contacts.add(contact);
            }
        }
        hub.add("contacts", contacts);
        hub.add("nameValuePairs", new JsonObject());
        hubs.put(hubId, hub);
        JsonObject link = new JsonObject();
        link.addProperty("user_hub_id", newId("L"));
        link.addProperty("user_id", str(user, "user_id"));
        link.addProperty("hub_id", hubId);
        link.addProperty("user_type", "master");
        link.add("parent_id", null);
        for (String permission : new String[]{"device", "music", "remote", "security"}) {
            link.addProperty(permission, "1");
        }
        link.addProperty("act_enabled", true);
        links.put(str(link, "user_hub_id"), link);
        JsonObject reply = reply(1, "Hub added successfully");
        JsonObject userData = new JsonObject();
        // Each list comes as an array of arrays (one inner array per hub), as the app reads it.
        JsonArray contactLists = new JsonArray();
        contactLists.add(contacts.deepCopy());
        userData.add("hubContacts", contactLists);
        userData.add("rooms", new JsonArray());
        userData.add("devices", new JsonArray());
        reply.add("userData", userData);
        return reply;
    }

    /** hub/getHubs: the caller's hubs with their definition, details and contacts. */
    public synchronized JsonObject getHubs(JsonObject body) {
        JsonObject user = user(body);
        if (user == null) {
            return reply(STATUS_SESSION, "Your session has expired, please login again");
        }
        JsonArray list = new JsonArray();
        for (JsonObject link : linksOf(str(user, "user_id"))) {
            JsonObject hub = hubs.get(str(link, "hub_id"));
            JsonObject entry = link.deepCopy();
            JsonObject def = hub.getAsJsonObject("hubDef");
            JsonObject definition = new JsonObject();
            for (String key : new String[]{"device_name", "device_desc", "hub_longitude", "hub_latitude"}) {
                definition.add(key, def.get(key));
            }
            entry.add("definitionDetails", definition);
            JsonObject details = new JsonObject();
            for (String key : new String[]{"model_no", "date_of_mfg", "software_version", "software_install_date", "hub_install_date"}) {
                details.add(key, hub.get(key));
            }
            entry.add("hubDetails", details);
            entry.add("contacts", hub.get("contacts").deepCopy());
            list.add(entry);
        }
        JsonObject reply = reply(1, list.size() > 0 ? "Hubs found" : "No hubs found");
        JsonObject resObject = new JsonObject();
        resObject.add("hubs", list);
        reply.add("resObject", resObject);
        return reply;
    }

    /** hub/getAllUserDetailsNew: per hub of the caller (or the one hub_id) its hub, definition, contact, link, devices and guests. */
    public synchronized JsonObject getAllUserDetails(JsonObject body) {
        JsonObject user = user(body);
        if (user == null) {
            return reply(STATUS_SESSION, "Your session has expired, please login again");
        }
        String only = str(body, "hub_id");
        JsonArray data = new JsonArray();
        for (JsonObject link : linksOf(str(user, "user_id"))) {
            String hubId = str(link, "hub_id");
            if (!only.isEmpty() && !only.equals(hubId)) {
                continue;
            }
            JsonObject hub = hubs.get(hubId);
            JsonObject hub1 = hub.deepCopy();
            for (String key : new String[]{"hubDef", "contacts", "nameValuePairs"}) {
                hub1.remove(key);
            }
            JsonObject def = hub.getAsJsonObject("hubDef").deepCopy();
            def.add("hub_app_version", hub.get("hub_app_version"));
            JsonObject userHub = new JsonObject();
            userHub.add("hub", hub1);
            userHub.add("hubDef", def);
            JsonArray contacts = hub.getAsJsonArray("contacts");
            userHub.add("hubContacts", contacts.size() > 0 ? contacts.get(0).deepCopy() : null);
            userHub.add("hubData", link.deepCopy());
            JsonObject datum = new JsonObject();
            datum.add("userHub", userHub);
            datum.add("rooms", roomsByHub.getOrDefault(hubId, new JsonArray()).deepCopy());
            datum.add("devices", devicesByHub.getOrDefault(hubId, new JsonArray()).deepCopy());
            JsonArray guests = new JsonArray();
            for (JsonObject other : links.values()) {
                if (hubId.equals(str(other, "hub_id")) && "guest".equals(str(other, "user_type"))) {
                    JsonObject guest = other.deepCopy();
                    guest.addProperty("email_id", emailOf(str(other, "user_id")));
                    guests.add(guest);
                }
            }
            datum.add("guest", guests);
            data.add(datum);
        }
        JsonObject reply = reply(1, data.size() > 0 ? "User details found" : "No hubs found");
        reply.add("userData", data);
        return reply;
    }

    /** hub/getHubState: when the selected hub last reported, and its status. */
    public synchronized JsonObject getHubState(JsonObject body) {
        JsonObject user = user(body);
        if (user == null) {
            return reply(STATUS_SESSION, "Your session has expired, please login again");
        }
        JsonObject link = link(str(user, "user_id"), str(body, "hub_id"));
        if (link == null) {
            return reply(STATUS_NO_HUB, "Hub not found");
        }
        JsonObject hub = hubs.get(str(link, "hub_id"));
        JsonObject state = new JsonObject();
        for (String key : new String[]{"hub_id", "hub_status", "hub_status_date", "hub_app_version"}) {
            state.add(key, hub.get(key));
        }
        JsonArray data = new JsonArray();
        data.add(state);
        JsonObject reply = reply(1, "Hub state found");
        reply.add("data", data);
        return reply;
    }

    /** hub/UpdateHub: stores the hub password (reqObject.password) the master sent to the hub. */
    public synchronized JsonObject updateHub(JsonObject body) {
        JsonObject hub = masterHub(body);
        if (hub == null) {
            return reply(0, "Hub not found");
        }
        JsonObject req = object(body.get("reqObject"));
        if (req == null || !req.has("password")) {
            return reply(0, "Password is required");
        }
        hub.addProperty("password", str(req, "password"));
        return reply(1, "Hub updated successfully");
    }

    // ---- event/* ----

    /** event/getHubStatus: the hub's last report (power, SSID, version, model, location). */
    public synchronized JsonObject getHubStatus(JsonObject body) {
        JsonObject user = user(body);
        if (user == null) {
            return reply(STATUS_SESSION, "Your session has expired, please login again");
        }
        JsonObject link = link(str(user, "user_id"), str(body, "hub_id"));
        if (link == null) {
            return reply(STATUS_NO_HUB, "Hub not found");
        }
        if (!link.get("act_enabled").getAsBoolean()) {
            return reply(STATUS_DEACTIVATED, "Your account has been de-activated in this hub");
        }
        JsonObject hub = hubs.get(str(link, "hub_id"));
        JsonObject report = hub.getAsJsonObject("nameValuePairs").deepCopy();
        JsonObject def = hub.getAsJsonObject("hubDef");
        JsonObject pairs = new JsonObject();
        pairs.add("hub_longitude", def.get("hub_longitude"));
        pairs.add("hub_latitude", def.get("hub_latitude"));
        report.add("nameValuePairs", pairs);
        report.add("version", hub.get("software_version"));
        report.add("hubModelNumber", hub.get("model_no"));
        report.add("hub_id", hub.get("hub_id"));
        JsonArray data = new JsonArray();
        data.add(report);
        JsonObject reply = reply(1, "Hub status found");
        reply.add("data", data);
        return reply;
    }

    /** event/SetHubStatus: the hub's report (reqObject, e.g. networkSsid) and its time. */
    public synchronized JsonObject setHubStatus(JsonObject body) {
        JsonObject hub = linkedHub(body);
        JsonObject req = object(body.get("reqObject"));
        if (hub == null || req == null) {
            return reply(0, hub == null ? "Hub not found" : "Status is required");
        }
        merge(hub.getAsJsonObject("nameValuePairs"), req);
        hub.addProperty("hub_status", "1");
        hub.addProperty("hub_status_date", now());
        return reply(1, "Hub status updated");
    }

    /** event/SetStatus: merges reqObject into the device's latest status ("0000" = the hub). */
    public synchronized JsonObject setStatus(JsonObject body) {
        JsonObject hub = linkedHub(body);
        JsonObject req = object(body.get("reqObject"));
        String device = str(body, "device_b_one_id");
        if (hub == null || req == null || device.isEmpty()) {
            return reply(0, hub == null ? "Hub not found" : "Device and status are required");
        }
        JsonObject status = statuses.computeIfAbsent(key(str(hub, "hub_id"), device), k -> new JsonObject());
        DevicePaths.record(this, key(str(hub, "hub_id"), device), status, req);
        merge(status, req);
        status.addProperty("hub_id", str(hub, "hub_id"));
        status.addProperty("device_b_one_id", device);
        status.addProperty("timestamp", statusTime(str(DevicePaths.find(devicesByHub.getOrDefault(str(hub, "hub_id"), new JsonArray()), "device_b_one_id", device), "category_id")));
        return reply(1, "Status updated successfully");
    }

    /** event/getLatestStatus: the device's latest status as stored by event/SetStatus. */
    public synchronized JsonObject getLatestStatus(JsonObject body) {
        JsonObject hub = linkedHub(body);
        if (hub == null) {
            return reply(user(body) == null ? STATUS_SESSION : STATUS_NO_HUB, user(body) == null ? "Your session has expired, please login again" : "Hub not found");
        }
        JsonObject status = statuses.get(key(str(hub, "hub_id"), str(body, "device_b_one_id")));
        if (status == null) {
            return reply(0, "No status found for this device");
        }
        JsonObject data = status.deepCopy();
        JsonObject reply = reply(1, "Latest status found");
        reply.add("data", data);
        return reply;
    }

    // ---- commons/* ----

    /** commons/getCountries: the countries the sign-up screen offers, with calling codes. */
    public JsonObject getCountries() {
        JsonArray countries = new JsonArray();
        String[][] list = {{"India", "+91"}, {"United Kingdom", "+44"}, {"United States", "+1"}};
        for (String[] c : list) {
            JsonObject country = new JsonObject();
            country.addProperty("name", c[0]);
            country.addProperty("countryCallingCodes", c[1]);
            countries.add(country);
        }
        JsonObject reply = reply(1, "Countries found");
        reply.add("countries", countries);
        return reply;
    }

    // ---- test-facing seed and look-ups ----

    /**
     * Registers and confirms an account and adds a hub to it, through the same paths the app
     * takes (register, authenticate, hub/addNewHublatest, event/SetStatus DISARM with its time). Returns the user id.
     */
    public synchronized String registerUserWithHub(String email, String password, String hubId, String hubName) {
        JsonObject body = new JsonObject();
        body.addProperty("email_id", email);
        body.addProperty("password", password);
        body.addProperty("number", "+1-5550100");
        body.addProperty("first_name", "Test");
        body.addProperty("last_name", "User");
        JsonObject registered = register(body);
        check(registered);
        body.addProperty("authentication_code", str(registered.getAsJsonObject("user"), "authentication_code"));
        JsonObject session = check(authenticate(body));
        String userId = str(session.getAsJsonObject("user"), "user_id");
        JsonObject add = new JsonObject();
        add.addProperty("user_id", userId);
        add.addProperty("sessionId", str(session, "sessionId"));
        add.addProperty("hub_id", hubId);
        JsonObject req = new JsonObject();
        JsonObject def = new JsonObject();
        def.addProperty("device_name", hubName);
        def.addProperty("device_desc", "Home");
        def.addProperty("location_name", "Home");
        def.addProperty("hub_longitude", 0.0);
        def.addProperty("hub_latitude", 0.0);
        req.add("definitionDetails", def);
        JsonObject details = new JsonObject();
        details.addProperty("model_no", MODEL_NO);
        details.addProperty("software_version", "1.0");
        req.add("hubDetails", details);
        JsonArray contacts = new JsonArray();
        JsonObject contact = new JsonObject();
        contact.addProperty("emergency_name", "Test,User");
        contact.addProperty("emergency_phone", "+1-5550100");
        contact.addProperty("emergency_email", email);
        contacts.add(contact);
        req.add("emergencyDetails", contacts);
        add.add("reqObject", req);
        check(addNewHub(add));
        JsonObject security = new JsonObject();
        security.addProperty("security_mode", "DISARM");
        security.addProperty("security_mode_setby", "Test User");
        // The time the hub's setup set the mode, in the phone's clock and the form the app writes it.
        security.addProperty("security_timestamp", securityTime());
        add.addProperty("device_b_one_id", "0000");
        add.add("reqObject", security);
        check(setStatus(add));
        sessions.remove(str(session, "sessionId"));
        return userId;
    }

    /** The mails the cloud sent to an address, oldest first (codes, temporary passwords). */
    public synchronized List<String> mailsTo(String email) {
        return new ArrayList<>(mails.getOrDefault(email.toLowerCase(Locale.ROOT), new ArrayList<>()));
    }

    /** Whether a session id is currently valid (a test can check that logout ended it). */
    public synchronized boolean isSession(String sessionId) {
        return sessions.containsKey(sessionId);
    }

    // ---- helpers ----

    JsonObject user(JsonObject body) {
        String userId = sessions.get(str(body, "sessionId"));
        if (userId == null || (!str(body, "user_id").isEmpty() && !userId.equals(str(body, "user_id")))) {
            return null;
        }
        for (JsonObject user : usersByEmail.values()) {
            if (userId.equals(str(user, "user_id"))) {
                return user;
            }
        }
        return null;
    }

    /** The hub named in the body, if the session's user is linked to it. */
    JsonObject linkedHub(JsonObject body) {
        JsonObject user = user(body);
        JsonObject link = user == null ? null : link(str(user, "user_id"), str(body, "hub_id"));
        return link == null ? null : hubs.get(str(link, "hub_id"));
    }

    JsonObject masterHub(JsonObject body) {
        JsonObject user = user(body);
        JsonObject link = user == null ? null : link(str(user, "user_id"), str(body, "hub_id"));
        return link == null || !"master".equals(str(link, "user_type")) ? null : hubs.get(str(link, "hub_id"));
    }

    JsonObject link(String userId, String hubId) {
        for (JsonObject link : links.values()) {
            if (userId.equals(str(link, "user_id")) && hubId.equals(str(link, "hub_id"))) {
                return link;
            }
        }
        return null;
    }

    private List<JsonObject> linksOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject link : links.values()) {
            if (userId.equals(str(link, "user_id"))) {
                list.add(link);
            }
        }
        return list;
    }

    String emailOf(String userId) {
        for (JsonObject user : usersByEmail.values()) {
            if (userId.equals(str(user, "user_id"))) {
                return str(user, "email_id");
            }
        }
        return "";
    }

    private String newSession(JsonObject user) {
        String id = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(id, str(user, "user_id"));
        return id;
    }

    void mail(String email, String text) {
        mails.computeIfAbsent(email, k -> new ArrayList<>()).add(text);
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static String key(String hubId, String device) {
        return hubId + "/" + device;
    }

    /** The server time the app parses, "MM/dd/yy HH:mm:ss" in UTC. */
    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A device's status time: a lock's (category bbf07cc9-...) in the phone's clock and the form its screen reads, "dd/MM/yyyy HH:mm:ss"; any other's now(). */
    static String statusTime(String categoryId) {
        return "bbf07cc9-c4bb-432d-a1a6-0b585f2d60de".equals(categoryId) ? new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date()) : now();
    }

    /** The time a security mode was set, in the phone's clock and the form the app writes it. */
    static String securityTime() {
        return new SimpleDateFormat("E MMM dd HH:mm:ss yyyy", Locale.ENGLISH).format(new Date());
    }

    static JsonObject reply(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject check(JsonObject reply) {
        if (reply.get("status").getAsInt() != 1) {
            throw new IllegalStateException(str(reply, "message"));
        }
        return reply;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** reqObject comes as an object or as JSON text; anything else is null. */
    static JsonObject object(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject().deepCopy();
        }
        try {
            JsonElement parsed = new JsonParser().parse(e.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
    }
}
