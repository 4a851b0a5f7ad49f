// Stand-in for the hub's own Wi-Fi radio (part of the hub device stand-in): the networks in its
// reach, which a test sets as the air around a real hub would be, answer the "$03" scan, and
// "$04" joins one of them when its password fits.
package standin.hub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Networks the hub can see ({ssid: [security code, password]}) and the one it has joined. */
public class HubWifi {

    private final Map<String, String[]> inReach = new ConcurrentHashMap<>();
    private volatile String joined;

    /** A network in the hub's reach; security code 0 open, 1 WEP, 2 WPA, 3 WPA/WPA2. */
    public void addNetwork(String ssid, int securityCode, String password) {
        inReach.put(ssid, new String[]{String.valueOf(securityCode), password});
    }

    /** The home network the hub has joined, or null. */
    public String joined() {
        return joined;
    }

    /** "$03": the networks in reach as "ssid:code;" entries, after three spaces. */
    String scan(String head) {
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String[]> e : inReach.entrySet()) {
            list.append(e.getKey()).append(':').append(e.getValue()[0]).append(';');
        }
        return head + "   " + list + "#";
    }

    /** "$04<ssid>:<password>;": joins the network if in reach and the password fits (open takes any); 1 joined, 0 not. */
    String join(String head, String rest) {
        int colon = rest.indexOf(':');
        String ssid = colon < 0 ? rest : rest.substring(0, colon);
        String password = colon < 0 ? "" : rest.substring(colon + 1).replaceFirst(";$", "");
        String[] network = inReach.get(ssid);
        if (network == null || (!"0".equals(network[0]) && !network[1].equals(password))) {
            return head + "0#";
        }
        joined = ssid;
        return head + "1#";
    }
}
