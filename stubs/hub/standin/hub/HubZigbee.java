// Stand-in for the hub's ZigBee radio side, part of the hub stand-in (a device): the "60" frames
// that switch a paired ZigBee load (004), read its attributes (005) and set up its reports (007).
// No radio runs: a load's on/off state is the hub's switch state, its other attributes (power,
// energy...) are set from outside as the device would measure them.
package standin.hub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Attributes and report settings of the ZigBee devices, by b.one id. */
public class HubZigbee {

    private final Map<String, String> switches;
    /** Attribute values per "b.one id/attribute" (e.g. "0001/02" power), as the device reports them. */
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    /** Clusters the app asked reports of, per "b.one id/load". */
    private final Map<String, String> reports = new ConcurrentHashMap<>();

    HubZigbee(Map<String, String> switches) {
        this.switches = switches;
    }

    /** Sets a reading of a device (attribute "00" on/off, "02" power, "03" energy...), as it measures it. */
    public void measure(String bOneId, String attribute, String value) {
        if ("00".equals(attribute)) {
            switches.put(bOneId, value);
        } else {
            attributes.put(bOneId + "/" + attribute, value);
        }
    }

    /** A reading or setting the device holds (e.g. "07022" heat set point), or null. */
    public String attribute(String bOneId, String attribute) {
        return attributes.get(bOneId + "/" + attribute);
    }

    /** The cluster the app set reports up for on a device's load, or null. */
    public String reporting(String bOneId, String load) {
        return reports.get(bOneId + "/" + load);
    }

    /**
     * 004<b.one id><node><control><command> switches a load (the last digit, 0 off, 1 on) and is
     * echoed; with control 02 it writes a thermostat attribute (command 01<attribute><value>:
     * 01 system mode, 03 fan mode, 02<1 cool | 2 heat><set point>), a mode or fan answered as
     * 02<attribute><value>, a set point with its report; with control 03 it sets a bulb's level
     * (command <load>01<level>, kept as attribute "04"), answered with its level report.
     * 005<b.one id><node>0<load><attribute..> answers the attribute the device has that the
     * request names ("00" on/off). 007<b.one id><node><cluster><load> sets up reports and is
     * echoed. Null when not one of these.
     */
    String answer(String head, String rest) {
        if (rest.length() < 11) {
            return null;
        }
        String cmd = rest.substring(0, 3);
        String bOneId = rest.substring(3, 7);
        String node = rest.substring(7, 11);
        String tail = rest.substring(11);
        switch (cmd) {
            case "004": {
                String command = tail.length() > 2 ? tail.substring(2) : "";
                if (tail.startsWith("02") && command.startsWith("01") && command.length() >= 5) {
                    String attribute = command.substring(2, 4);
                    if ("02".equals(attribute)) {
                        String key = "0702" + command.charAt(4);
                        attributes.put(bOneId + "/" + key, command.substring(5));
                        return head + "005" + bOneId + node + "001" + key + command.substring(5) + "#";
                    }
                    attributes.put(bOneId + "/07" + attribute, command.substring(4));
                    return head + "004" + bOneId + node + "02" + attribute + command.substring(4) + "#";
                } else if (tail.startsWith("03") && command.length() > 4) {
                    // A bulb's level, kept apart from its on/off state and answered with its level report.
                    String level = command.substring(4);
                    attributes.put(bOneId + "/04", level);
                    return head + "005" + bOneId + node + "0" + command.substring(0, 2) + "04" + level + "#";
                } else if (!tail.isEmpty()) {
                    switches.put(bOneId, tail.substring(tail.length() - 1));
                }
                return head + "004" + bOneId + node + tail + "#";
            }
            case "005": {
                if (tail.length() < 5) {
                    return null;
                }
                String load = tail.substring(1, 3);
                String asked = tail.substring(3);
                String key = null;
                for (String k : attributes.keySet()) {
                    String attribute = k.substring(k.indexOf('/') + 1);
                    if (k.startsWith(bOneId + "/") && asked.startsWith(attribute) && (key == null || attribute.length() > key.length())) {
                        key = attribute;
                    }
                }
                if (asked.startsWith("00")) {
                    key = "00";
                }
                String value = "00".equals(key) ? switches.getOrDefault(bOneId, "0") : attributes.get(bOneId + "/" + key);
                return value == null ? null : head + "005" + bOneId + node + "0" + load + key + value + "#";
            }
            case "007": {
                if (tail.length() < 6) {
                    return null;
                }
                reports.put(bOneId + "/" + tail.substring(4, 6), tail.substring(0, 4));
                return head + "007" + bOneId + node + tail + "#";
            }
            default:
                return null;
        }
    }
}
