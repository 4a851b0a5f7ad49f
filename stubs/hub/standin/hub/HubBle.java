// Stand-in for the hub's BLE radio side, part of the hub stand-in (a device): the app addresses a
// paired BLE device (lock, tracker, MicroBot) by its MAC in "80" frames, and the hub answers with
// the b.one id it gave the device and the device's new state. No radio runs: what a device does
// (locked, ringing, arm down...) is kept here, and its signal and battery are set from outside.
package standin.hub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** State of the BLE devices the hub has paired, by MAC. */
public class HubBle {

    private final HubDevices devices;
    /** Per MAC: "lock" (0 locked, 1 open), "ring" (find value), "arm" (0 pushed, 1 pulled), "mode", "depth", "rssi", "battery". */
    private final Map<String, Map<String, String>> state = new ConcurrentHashMap<>();

    HubBle(HubDevices devices) {
        this.devices = devices;
    }

    /** A device paired before (its b.one id known to the hub), in reach with a signal and battery. */
    public void place(String bOneId, String mac, int rssi, int battery) {
        devices.included.put(mac, bOneId + ":");
        values(mac).put("rssi", String.format("%03d", rssi));
        values(mac).put("battery", String.format("%03d", battery));
    }

    /** The BLE radio is reset (BRS): no device keeps a state. */
    void reset() {
        state.clear();
    }

    /** A value the device holds ("lock", "ring", "arm", "mode", "depth"), or null. */
    public String get(String mac, String key) {
        return values(mac).get(key);
    }

    /**
     * BDC<MAC><type><data> controls a device: locks ("02", "03") take 0 lock / 1 unlock and answer
     * the state with "R"; a MicroBot ("05") takes C<n>.. press (0 push, 1 pull, 2 toggle, 3 timed
     * press), M<n>0 mode (answered with "M"), B<ddd> depth; trackers ("01", "04") take the find or
     * stop value and echo it. BGR<MAC> answers signal and battery. Null for an unknown device.
     */
    String answer(String head, String rest) {
        if (rest.length() < 15) {
            return null;
        }
        String cmd = rest.substring(0, 3);
        String mac = rest.substring(3, 15);
        String label = devices.device(mac);
        if (label == null || label.isEmpty()) {
            return null;
        }
        String bOneId = label.substring(0, label.indexOf(':'));
        Map<String, String> values = values(mac);
        if (cmd.equals("BGR")) {
            return values.containsKey("rssi") ? head + "BGR" + bOneId + values.get("rssi") + values.get("battery") + "#" : head + "BOR" + bOneId + "#";
        }
        if (!cmd.equals("BDC") || rest.length() < 18) {
            return null;
        }
        String type = rest.substring(15, 17);
        String data = rest.substring(17);
        String reply = head + "BDC" + bOneId + type;
        switch (type) {
            case "02":
            case "03":
                values.put("lock", data);
                return reply + data + "R#";
            case "05":
                if (data.startsWith("M")) {
                    values.put("mode", data.substring(1, 2));
                    return reply + data.charAt(1) + "M#";
                }
                if (data.startsWith("B")) {
                    values.put("depth", data.substring(1));
                    return reply + data + "#";
                }
                String arm = values.getOrDefault("arm", "0");
                switch (data.charAt(1)) {
                    case '0':
                    case '1':
                        arm = data.substring(1, 2);
                        break;
                    case '2':
                        arm = arm.equals("0") ? "1" : "0";
                        break;
                    default:
                        break;
                }
                values.put("arm", arm);
                values.put("press", data.substring(1));
                return reply + arm + "R#";
            default:
                values.put("ring", data);
                return reply + data + "#";
        }
    }

    private Map<String, String> values(String mac) {
        return state.computeIfAbsent(mac, m -> new ConcurrentHashMap<>());
    }
}
