// Stand-in for the home-automation hub (a device): answers UDP discovery and speaks the app's
// TCP frames "$<group><hub id><command>...#", keeping its own state (security mode, switch
// states, master user, rules) so that replies follow what the app sent before.
package standin.hub;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The hub on 127.0.0.1: TCP frames on tcpPort, discovery on udpPort, a keep-alive every few seconds. */
public class HubServer {

    /** The hub sends this on every link so the app's 30 s no-data watchdog stays quiet. */
    static final String PING = "LINK>PING#";
    static final long PING_MILLIS = 5000;
    private static final String SEP = "   ";

    private final String hubId;
    private final ServerSocket tcp;
    private final DatagramSocket udp;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    /** Pushed text not yet a whole frame (a test may split one report over two pushes). */
    private final StringBuilder pushed = new StringBuilder();
    private final String installDate = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(new Date());
    /** Manufacturing date and firmware version the identify reply gives, see made. */
    private volatile String madeOn = "01/01/2018";
    private volatile String version = "1.0";
    private volatile boolean running = true;

    /** Security mode: 0 disarmed, 1 armed, 2 in-house (the digit an SGS reply ends with). */
    private volatile int securityMode;
    /** Switch state per device b.one id: "0" off, "1" on. */
    private final Map<String, String> switches = new ConcurrentHashMap<>();
    /** Rule (action) enabled flag per action id. */
    private final Map<String, String> rules = new ConcurrentHashMap<>();
    /** Rules the app created, edited or deleted (CNR/EDR/DLR/RNM), see HubRules. */
    private final HubRules hubRules = new HubRules();
    /** IR key codes stored on the hub and the codes it fired ("$10" frames), see HubIr. */
    private final HubIr hubIr = new HubIr();
    /** IR codes the hub's receiver picked up, for the app's learn frames, see HubIrLearn. */
    private final HubIrLearn irLearn = new HubIrLearn();
    /** Master user fields from the last "$02" frame (email, password, phone, user id, location, lon, lat). */
    private volatile String[] masterUser;
    private volatile String timeZone = "";
    private final HubSettings settings = new HubSettings();
    private final HubWifi wifi = new HubWifi();
    /** Devices on the hub's radios and those waiting to join, see HubDevices. */
    private final HubDevices devices = new HubDevices(switches);
    /** Module firmware images ("$25" frames) and the synced Z-Wave node table, see HubMaintenance. */
    private final HubMaintenance maintenance = new HubMaintenance();
    /** Paired BLE devices' states, see HubBle. */
    private final HubBle ble = new HubBle(devices);
    /** ZigBee loads' readings and report settings, see HubZigbee. */
    private final HubZigbee zigbee = new HubZigbee(switches);
    /** Energy meters' readings, see HubMeters. */
    private final HubMeters meters = new HubMeters();

    /** Binds TCP and UDP on 127.0.0.1 or -Dstandin.bind (a port of 0 picks a free one). */
    public HubServer(String hubId, int tcpPort, int udpPort) throws IOException {
        this.hubId = hubId;
        tcp = new ServerSocket();
        tcp.bind(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), tcpPort));
        udp = new DatagramSocket(new InetSocketAddress(System.getProperty("standin.bind", "127.0.0.1"), udpPort));
    }

    public HubServer start() {
        thread("hub-tcp", this::acceptLoop);
        thread("hub-udp", this::discoveryLoop);
        thread("hub-ping", this::pingLoop);
        return this;
    }

    public void stop() {
        running = false;
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients) {
            closeQuietly(s);
        }
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    /** The security mode digit the hub holds (0 disarmed, 1 armed, 2 in-house). */
    public int securityMode() {
        return securityMode;
    }

    /** The hub's emergency numbers, SIM slot and resets. */
    public HubSettings settings() {
        return settings;
    }

    /** The master user e-mail the app last sent to the hub, or null. */
    public String masterEmail() {
        String[] user = masterUser;
        return user == null ? null : user[0];
    }

    /** The master user password the app last sent to the hub, or null. */
    public String masterPassword() {
        String[] user = masterUser;
        return user == null ? null : user[1];
    }

    /** Sends a frame unasked on every open link, as the hub does when a device reports; the hub keeps the reported state as it keeps what a control sets. */
    public void push(String frame) {
        synchronized (pushed) {
            pushed.append(frame);
            for (String report : frames(pushed)) {
                answer(report);
            }
        }
        for (Socket s : clients) {
            send(s, frame);
        }
    }

    /** The rule the hub holds under a 4-digit id (the frame text after the id), or null. */
    public String rule(String id) {
        return hubRules.rules.get(id);
    }

    /** The enabled flag ("1"/"0") of a rule, as last set by ENR, or null. */
    public String ruleEnabled(String id) {
        return rules.get(id);
    }

    /** A remote pointed at the hub sends this IR code; the hub's next learn frame takes it. */
    public void irSeen(String code) {
        irLearn.seen(code);
    }

    /** The IR codes the hub has fired, oldest first. */
    public List<String> irFired() {
        return hubIr.fired;
    }

    /** The notify-me flag ("1"/"0") of a rule, as last set by RNM, or null. */
    public String ruleNotify(String id) {
        return hubRules.notify.get(id);
    }

    /** Seeds a rule as if the app had created it (frame text after the id). */
    public void addRule(String id, String frame) {
        hubRules.rules.put(id, frame);
    }

    /** The hub's manufacturing date (MM/dd/yyyy) and the firmware version it runs, as a test gives them. */
    public void made(String date, String firmwareVersion) {
        madeOn = date;
        version = firmwareVersion;
    }

    /** The hub's Wi-Fi radio: the networks in its reach and the one it joined. */
    public HubWifi wifi() {
        return wifi;
    }

    /** Puts a Z-Wave device (identity code), ZigBee device (model id) in pairing mode; the hub's next include takes it. */
    public void pairingZwave(String code) {
        devices.waitingZwave.put(code, "");
    }

    public void pairingZigbee(String modelId) {
        devices.waitingZigbee.put(modelId, "");
    }

    /** Puts a BLE device of a type ("01" tracker, "11" lock, "21" MicroBot...) with its MAC in reach and pairing mode. */
    public void pairingBle(String type, String mac) {
        devices.waitingBle.put(type, mac);
    }

    /** The "b.one id:room-name" label the app gave the device at a node id, "" if unnamed, null if not included. */
    public String includedDevice(String node) {
        return devices.device(node);
    }

    /** A level the app set on a device with ZDC (parameter "0102" load 2's on/off, "02" dim level, "03" curtain...), or null. */
    public String level(String bOneId, String parameter) {
        return devices.levels.get(bOneId + "/" + parameter);
    }

    /** Whether a sensor sounds the alarm in in-house mode ("1" yes, "0" no), as the app last set it, or null. */
    public String inHouse(String bOneId) {
        return devices.inHouse.get(bOneId);
    }

    /** A device's notify-me flag ("1" on, "0" off), as the app last set it at home, or null. */
    public String notifyMe(String bOneId) {
        return devices.notifyMe.get(bOneId);
    }

    /** A device included and named before (a Z-Wave node id or BLE MAC, its b.one id and "room-name" label), as if the app had added it. */
    public void included(String node, String bOneId, String label) {
        devices.included.put(node, bOneId + ":" + label);
    }

    /** A switch's state as the hub holds it ("1" on, "0" off), or null if never set. */
    public String switchState(String bOneId) {
        return switches.get(bOneId);
    }

    /** The paired BLE devices (locks, trackers, MicroBots). */
    public HubBle ble() {
        return ble;
    }

    /** The energy meters' readings. */
    public HubMeters meters() {
        return meters;
    }

    /** The ZigBee devices' readings and report settings. */
    public HubZigbee zigbee() {
        return zigbee;
    }

    /** The hub's module firmware loader and Z-Wave node table. */
    public HubMaintenance maintenance() {
        return maintenance;
    }

    /** Whether the app holds a link to the hub. */
    public boolean linked() {
        return !clients.isEmpty();
    }

    private void discoveryLoop() {
        byte[] buffer = new byte[255];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (text.contains("$B.One$")) {
                    byte[] reply = ("BONE:" + hubId).getBytes(StandardCharsets.UTF_8);
                    udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = tcp.accept();
                clients.add(socket);
                thread("hub-link", () -> serve(socket));
            } catch (IOException e) {
                if (running) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void pingLoop() {
        while (running) {
            try {
                Thread.sleep(PING_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            for (Socket s : clients) {
                send(s, PING);
            }
        }
    }

    /** Reads the link, cuts it into "$...#" frames and answers each. */
    private void serve(Socket socket) {
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[3000];
        try (InputStream in = socket.getInputStream()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                pending.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                for (String frame : frames(pending)) {
                    String reply = answer(frame);
                    if (reply != null) {
                        send(socket, reply);
                    }
                }
            }
        } catch (IOException ignored) {
            // link closed by the app
        } finally {
            clients.remove(socket);
            closeQuietly(socket);
        }
    }

    /** Cuts the whole "$...#" frames, without "$" and "#", off the front of pending; a partial frame stays. */
    private static List<String> frames(StringBuilder pending) {
        List<String> frames = new ArrayList<>();
        int start;
        int end;
        while ((start = pending.indexOf("$")) >= 0 && (end = pending.indexOf("#", start)) > start) {
            frames.add(pending.substring(start + 1, end));
            pending.delete(0, end + 1);
        }
        return frames;
    }

    /**
     * One frame without its "$" and "#": a two-digit group, this hub's id, then the command.
     * Returns the reply frame, or null when the hub sends none (or the frame is for another hub).
     */
    String answer(String frame) {
        if (frame.length() < 2 + hubId.length() || !frame.startsWith(hubId, 2)) {
            return null;
        }
        String group = frame.substring(0, 2);
        String rest = frame.substring(2 + hubId.length());
        String head = "$" + group + hubId;
        switch (group) {
            case "01": // identify: model, manufacturing date, firmware version, install date
                return head + SEP + "0001" + SEP + madeOn + SEP + version + SEP + installDate + "#";
            case "02": { // master user details, fields after the hub id, 3 spaces apart
                String[] fields = rest.replaceFirst("^" + SEP, "").split(SEP, -1);
                if (fields.length < 7) {
                    return head + "0#";
                }
                masterUser = fields;
                return head + "1#";
            }
            case "03":
                return wifi.scan(head);
            case "04":
                return wifi.join(head, rest);
            case "10":
                return rest.startsWith("IRL") ? irLearn.answer(head, rest) : hubIr.answer(head, rest);
            case "20": {
                if (rest.startsWith("ZSY")) {
                    return maintenance.sync(head, rest);
                }
                if (rest.equals("ZDL")) {
                    return maintenance.exclude(head);
                }
                if (rest.equals("ZRD")) {
                    maintenance.forgetNodes();
                    return devices.reset(head, rest);
                }
                String meter = meters.info(head, rest);
                if (meter != null) {
                    return meter;
                }
                String paired = devices.zwave(head, rest);
                return paired != null ? paired : zwave(head, rest);
            }
            case "60": {
                String paired = devices.zigbee(head, rest);
                return paired != null ? paired : zigbee.answer(head, rest);
            }
            case "80": {
                if (rest.equals("BRS")) {
                    ble.reset();
                    return devices.reset(head, rest);
                }
                String paired = devices.ble(head, rest);
                return paired != null ? paired : ble.answer(head, rest);
            }
            case "25":
                return maintenance.answer(head, rest);
            case "30":
                return rest.startsWith("SRB") ? maintenance.updateFirmware() : settings.system(head, rest);
            case "40":
                return rest.startsWith("SEC") || rest.startsWith("SIM") ? settings.security(head, rest) : security(head, rest);
            case "50":
                return rules(head, rest);
            default:
                return null;
        }
    }

    /** ZON/ZOF set a switch, ZGS reads it; each answers "ZST<b.one id><node><state>". A pushed ZST report sets it, unanswered. */
    private String zwave(String head, String rest) {
        if (rest.length() < 7) {
            return null;
        }
        String cmd = rest.substring(0, 3);
        String bOneId = rest.substring(3, 7);
        String node = rest.substring(7);
        switch (cmd) {
            case "ZON":
                switches.put(bOneId, "1");
                break;
            case "ZOF":
                switches.put(bOneId, "0");
                break;
            case "ZGS":
                break;
            case "ZST":
                switches.put(bOneId, node.substring(node.length() - 1));
                return null;
            default:
                return null;
        }
        return head + "ZST" + bOneId + node + switches.getOrDefault(bOneId, "0") + "#";
    }

    /** SAR/SIH/SDR (+ exit delay) set the mode and are echoed; SGS answers with the mode digit. */
    private String security(String head, String rest) {
        if (rest.startsWith("SGS")) {
            return head + "SGS" + securityMode + "#";
        }
        String cmd = rest.length() >= 3 ? rest.substring(0, 3) : rest;
        switch (cmd) {
            case "SDR":
                securityMode = 0;
                break;
            case "SAR":
                securityMode = 1;
                break;
            case "SIH":
                securityMode = 2;
                break;
            default:
                return null;
        }
        return head + cmd + "#";
    }

    /** GMT<zone> sets the hub's time zone (no reply); ENR<action id><0|1> sets a rule and is echoed; RSR removes every rule and is echoed. */
    private String rules(String head, String rest) {
        if (rest.startsWith("GMT")) {
            timeZone = rest.substring(3);
            return null;
        }
        if (rest.equals("RSR")) {
            rules.clear();
            hubRules.rules.clear();
            hubRules.notify.clear();
            return head + "RSR#";
        }
        if (rest.startsWith("ENR") && rest.length() > 4) {
            String actionId = rest.substring(3, rest.length() - 1);
            String flag = rest.substring(rest.length() - 1);
            rules.put(actionId, flag);
            return head + "ENR" + actionId + flag + "#";
        }
        return hubRules.answer(head, rest);
    }

    private void send(Socket socket, String text) {
        try {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            clients.remove(socket);
            closeQuietly(socket);
        }
    }

    private static void thread(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    /** Usage: HubServer [hubId] [tcpPort] [udpPort] — defaults BONE00000001, 5000, 5001 (AppConfig.TCP_PORT/UDP_PORT). */
    public static void main(String[] args) throws Exception {
        String hubId = args.length > 0 ? args[0] : "BONE00000001";
        int tcpPort = args.length > 1 ? Integer.parseInt(args[1]) : 5000;
        int udpPort = args.length > 2 ? Integer.parseInt(args[2]) : 5001;
        HubServer hub = new HubServer(hubId, tcpPort, udpPort).start();
        System.out.println("Stand-in hub " + hubId + " on 127.0.0.1 tcp " + hub.tcpPort() + " udp " + hub.udpPort());
        Thread.currentThread().join();
    }
}
