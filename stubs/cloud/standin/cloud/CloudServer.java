// Stand-in for the hub maker's cloud (its HTTPS front): serves the app's cloud paths over TLS
// with the certificate the app trusts (res/raw/main_crtfile), answering from standin.cloud.Cloud.
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** HTTPS server of the stand-in cloud on 127.0.0.1:port (or -Dstandin.bind); paths as the app posts them. */
public class CloudServer {

    /** Key pair and certificate for the cloud's host names, the other makers' host names (stubs/hosts) and localhost. */
    public static final String KEYSTORE = "stubs/cloud/cloud.p12";
    public static final String KEYSTORE_PASSWORD = "changeit";

    private final Cloud cloud = new Cloud();
    private final Map<String, Function<JsonObject, JsonObject>> paths = new HashMap<>();
    private final Map<String, HttpHandler> services = new ConcurrentHashMap<>();
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public CloudServer(int port) throws Exception {
        this(port, new File(KEYSTORE));
    }

    public CloudServer(int port, File keystore) throws Exception {
        paths.put("user/register", cloud::register);
        paths.put("user/authenticate", cloud::authenticate);
        paths.put("user/login", cloud::login);
        paths.put("user/logout", cloud::logout);
        paths.put("user/forgotPassword", cloud::forgotPassword);
        paths.put("user/sendOTPToMasterUser", cloud::sendOtpToMaster);
        paths.put("hub/addNewHublatest", cloud::addNewHub);
        paths.put("hub/getHubs", cloud::getHubs);
        paths.put("hub/getAllUserDetailsNew", cloud::getAllUserDetails);
        paths.put("hub/getHubState", cloud::getHubState);
        paths.put("hub/UpdateHub", cloud::updateHub);
        paths.put("event/getHubStatus", cloud::getHubStatus);
        paths.put("event/SetHubStatus", cloud::setHubStatus);
        paths.put("event/SetStatus", cloud::setStatus);
        paths.put("event/getLatestStatus", cloud::getLatestStatus);
        paths.put("commons/getCountries", body -> cloud.getCountries());
        paths.put("user/changePassword", body -> AccountPaths.changePassword(cloud, body));
        paths.put("hub/getDevicesCount", body -> DevicePaths.getDevicesCount(cloud, body));
        paths.put("room/addRoom", body -> DevicePaths.addRoom(cloud, body));
        paths.put("device/addDevice", body -> DevicePaths.addDevice(cloud, body));
        paths.put("device/deleteDevice", body -> DevicePaths.deleteDevice(cloud, body));
        paths.put("event/sendEvent", body -> DevicePaths.sendEvent(cloud, body));
        paths.put("event/getLastNStates", body -> DevicePaths.getLastNStates(cloud, body));
        paths.put("hub/UpdateHubFullDetails", body -> SettingsPaths.updateHubFullDetails(cloud, body));
        paths.put("hub/addHubContactDetails", body -> SettingsPaths.addContact(cloud, body));
        paths.put("hub/updateHubContactDetails", body -> SettingsPaths.updateContact(cloud, body));
        paths.put("hub/getHubContactDetails", body -> SettingsPaths.getContacts(cloud, body));
        paths.put("user/deleteMasterUserHub", body -> SettingsPaths.deleteMasterUserHub(cloud, body));
        paths.put("room/updateRoom", body -> ControlPaths.updateRoom(cloud, body));
        paths.put("room/deleteRoom", body -> ControlPaths.deleteRoom(cloud, body));
        paths.put("room/getRoomList", body -> ThermostatPaths.getRoomList(cloud, body));
        paths.put("user/inviteGuest", body -> ControlPaths.inviteGuest(cloud, body));
        paths.put("user/updatePermissions", body -> ControlPaths.updatePermissions(cloud, body));
        paths.put("user/getGuestUsers", body -> ControlPaths.getGuestUsers(cloud, body));
        paths.put("user/deleteChild", body -> ControlPaths.deleteChild(cloud, body));
        paths.put("device/isWattWatcherExist", body -> EnergyPaths.isWattWatcherExist(cloud, body));
        paths.put("event/getEnergyValues", body -> EnergyPaths.getEnergyValues(cloud, body));
        paths.put("event/ninjaLock", body -> LockPaths.ninjaLock(cloud, body));

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, KEYSTORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public CloudServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The port the server listens on (useful when started on port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The state behind the paths, for tests that seed or check it. */
    public Cloud cloud() {
        return cloud;
    }

    /** Seeds an account with a hub through the register path; see {@link Cloud#registerUserWithHub}. */
    public String registerUserWithHub(String email, String password, String hubId, String hubName) {
        return cloud.registerUserWithHub(email, password, hubId, hubName);
    }

    /**
     * Serves another maker's host name (its stand-in) on this front, since every name resolves to
     * this address and port 443 is taken here: requests whose Host is that name go to the handler.
     * A null handler gives the name back to the cloud's own paths.
     */
    public void serve(String host, HttpHandler handler) {
        if (handler == null) {
            services.remove(host);
        } else {
            services.put(host, handler);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            HttpHandler service = services.get(String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", ""));
            if (service != null) {
                service.handle(exchange);
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            Function<JsonObject, JsonObject> handler = paths.get(path);
            JsonObject reply;
            int code = 200;
            if (handler == null) {
                code = 404;
                reply = Cloud.reply(0, "Unknown path " + path);
            } else {
                reply = handler.apply(body(exchange.getRequestBody()));
            }
            System.out.println("cloud: " + exchange.getRequestMethod() + " /" + path + " -> " + reply.get("status"));
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The posted JSON object; an empty or non-JSON body reads as an empty object. */
    private static JsonObject body(InputStream in) throws IOException {
        String text = ServiceRequests.read(in);
        try {
            JsonElement e = new JsonParser().parse(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            return new JsonObject();
        }
    }

    /** Usage: CloudServer [port] [keystore] — port defaults to 443, keystore to stubs/cloud/cloud.p12. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        File keystore = new File(args.length > 1 ? args[1] : KEYSTORE);
        CloudServer server = new CloudServer(port, keystore).start();
        System.out.println("Stand-in cloud listening on https://127.0.0.1:" + server.port() + "/");
    }
}
