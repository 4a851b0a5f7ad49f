// Stand-in for the hub's device radios (Z-Wave, ZigBee, BLE), part of the hub stand-in (a device):
// a device that is put in pairing mode joins when the app asks the hub to include one of its kind,
// gets a node id (or its MAC), then the b.one id and "room-name" label the app sends; exclusion
// removes it. No radio runs: pairing mode is set from outside (a test), as a user presses a button.
package standin.hub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The included devices and those waiting to join, per radio. */
final class HubDevices {

    /** Waiting to join: Z-Wave by identity code, ZigBee by model id, BLE by type code (value: its 12-digit MAC). */
    final Map<String, String> waitingZwave = new ConcurrentHashMap<>();
    final Map<String, String> waitingZigbee = new ConcurrentHashMap<>();
    final Map<String, String> waitingBle = new ConcurrentHashMap<>();
    /** Included devices by node id (Z-Wave, ZigBee) or MAC (BLE): "" until the app names them, then "b.one id:label". */
    final Map<String, String> included = new ConcurrentHashMap<>();
    /** Levels the app set per b.one id and parameter (ZDC), e.g. "0001/02" -> "042", "0001/0102" -> "1" (load 2 on); on/off goes to the hub's switch states. */
    final Map<String, String> levels = new ConcurrentHashMap<>();
    /** Per b.one id: whether a sensor sounds in in-house mode (ZSS/SEI, "1" yes) and its notify-me flag (SNM/BNM, "1" on). */
    final Map<String, String> inHouse = new ConcurrentHashMap<>();
    final Map<String, String> notifyMe = new ConcurrentHashMap<>();
    private final Map<String, String> switches;
    private int nextNode = 2;

    HubDevices(Map<String, String> switches) {
        this.switches = switches;
    }

    /**
     * Z-Wave frames: ZAD<code> include, ZSN<b.one id><node><label> name, ZDC control, ZDL<b.one id>
     * exclude, ZSS<b.one id><node>2<0|1> / SEI<b.one id><node><0|1> in-house alarm and
     * SNM<b.one id><node><0|1> notify-me (kept and echoed, the setting last). Null when not one of these.
     */
    String zwave(String head, String rest) {
        if ((rest.startsWith("ZSS") || rest.startsWith("SEI") || rest.startsWith("SNM")) && rest.length() > 7) {
            (rest.startsWith("SNM") ? notifyMe : inHouse).put(rest.substring(3, 7), rest.substring(rest.length() - 1));
            return head + rest + "#";
        }
        if (rest.startsWith("ZAD")) {
            String code = rest.substring(3);
            if (waitingZwave.isEmpty()) {
                return head + "ZTO#";
            }
            if (!code.isEmpty() && waitingZwave.remove(code) == null) {
                return head + "ZAM#";
            }
            if (code.isEmpty()) {
                waitingZwave.remove(waitingZwave.keySet().iterator().next());
            }
            String node = String.format("%02X", nextNode++);
            included.put(node, "");
            return head + "ZAD" + node + "#";
        }
        if (rest.startsWith("ZSN") && rest.length() >= 9) {
            String bOneId = rest.substring(3, 7);
            String node = rest.substring(7, 9);
            if (!included.containsKey(node)) {
                return null;
            }
            included.put(node, bOneId + ":" + rest.substring(9));
            return head + "ZSN" + bOneId + "#";
        }
        if (rest.startsWith("ZDC") && rest.length() > 11) {
            // ZDC<b.one id><node><parameter><value>: 00 on/off, 01<load> a two-load switch's load on/off
            // (kept per load), 02 dim level (000-099), others kept as sent.
            String bOneId = rest.substring(3, 7);
            String node = rest.substring(7, 9);
            String parameter = rest.substring(9, rest.startsWith("01", 9) ? 13 : 11);
            String value = rest.substring(9 + parameter.length());
            levels.put(bOneId + "/" + parameter, value);
            if ("00".equals(parameter)) {
                switches.put(bOneId, value);
                return head + "ZST" + bOneId + node + value + "#";
            }
            if ("02".equals(parameter)) {
                switches.put(bOneId, Integer.parseInt(value) > 0 ? "1" : "0");
            }
            return head + rest + "#";
        }
        if (rest.startsWith("ZDL")) {
            String bOneId = rest.substring(3);
            included.values().removeIf(v -> v.startsWith(bOneId + ":"));
            return head + "ZDL" + bOneId + "#";
        }
        return null;
    }

    /** ZigBee frames: 001<model id>;<type>;<end point> include, 002<b.one id><node><label>; name. */
    String zigbee(String head, String rest) {
        if (rest.startsWith("001")) {
            String model = rest.substring(3).split(";", -1)[0];
            if (waitingZigbee.isEmpty()) {
                return head + "E01#";
            }
            if (!model.isEmpty() && waitingZigbee.remove(model) == null) {
                return head + "E02#";
            }
            if (model.isEmpty()) {
                waitingZigbee.remove(waitingZigbee.keySet().iterator().next());
            }
            String node = String.format("%04X", nextNode++);
            included.put(node, "");
            return head + "001" + node + "#";
        }
        if (rest.startsWith("002") && rest.length() >= 11) {
            String bOneId = rest.substring(3, 7);
            String node = rest.substring(7, 11);
            if (!included.containsKey(node)) {
                return null;
            }
            included.put(node, bOneId + ":" + rest.substring(11).replaceAll(";$", ""));
            return head + "002" + bOneId + "#";
        }
        return null;
    }

    /** BLE frames: BAD<type> find one, BSN<b.one id><MAC><type><label>; name, BDL<b.one id> remove, BNM<b.one id><MAC><0|1> notify-me (kept and echoed). */
    String ble(String head, String rest) {
        if (rest.startsWith("BNM") && rest.length() > 7) {
            notifyMe.put(rest.substring(3, 7), rest.substring(rest.length() - 1));
            return head + rest + "#";
        }
        if (rest.startsWith("BAD") && rest.length() >= 5) {
            String mac = waitingBle.remove(rest.substring(3, 5));
            if (mac == null) {
                return head + "BTO#";
            }
            included.put(mac, "");
            return head + "BAD" + mac + "#";
        }
        if (rest.startsWith("BSN") && rest.length() >= 21) {
            String bOneId = rest.substring(3, 7);
            String mac = rest.substring(7, 19);
            // A Ninja lock (type 12) is never found by BAD: it joins by the serial the cloud checked.
            if (!included.containsKey(mac) && !"12".equals(rest.substring(19, 21))) {
                return null;
            }
            included.put(mac, bOneId + ":" + rest.substring(21).replaceAll(";$", ""));
            return head + "BSN" + bOneId + "#";
        }
        if (rest.startsWith("BDL")) {
            String bOneId = rest.substring(3);
            included.values().removeIf(v -> v.startsWith(bOneId + ":"));
            return head + "BDL" + bOneId + "#";
        }
        return null;
    }

    /**
     * ZRD (Z-Wave) and BRS (BLE) reset a radio: each device included on it leaves the hub with its
     * switch state, levels and settings; echoed. Z-Wave node ids are 2 hex digits (ZigBee's 4),
     * BLE devices go by their 12-digit MAC.
     */
    String reset(String head, String cmd) {
        int keyLength = cmd.equals("ZRD") ? 2 : 12;
        included.entrySet().removeIf(device -> {
            if (device.getKey().length() != keyLength) {
                return false;
            }
            String bOneId = device.getValue().contains(":") ? device.getValue().substring(0, device.getValue().indexOf(':')) : "";
            switches.remove(bOneId);
            levels.keySet().removeIf(k -> k.startsWith(bOneId + "/"));
            inHouse.remove(bOneId);
            notifyMe.remove(bOneId);
            return true;
        });
        return head + cmd + "#";
    }

    /** The "b.one id:label" the app gave the device included under a node id or MAC, "" if unnamed, null if none. */
    String device(String node) {
        return included.get(node);
    }
}
