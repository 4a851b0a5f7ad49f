// Stand-in for the hub's rule ("action") store, part of the hub stand-in (a device): keeps each
// rule the app creates (CNR), edits (EDR) or deletes (DLR) with "$50" frames and its notify-me
// flag (RNM), and answers each frame as the app reads the reply.
package standin.hub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Rules by their 4-digit id: the frame text after the id (output count, trigger, outputs). */
final class HubRules {

    final Map<String, String> rules = new ConcurrentHashMap<>();
    final Map<String, String> notify = new ConcurrentHashMap<>();

    /** The reply to a rule frame (rest = command after the hub id), or null when the hub sends none. */
    String answer(String head, String rest) {
        if (rest.length() < 7) {
            return null;
        }
        String cmd = rest.substring(0, 3);
        String id = rest.substring(3, 7);
        switch (cmd) {
            case "CNR":
                rules.put(id, rest.substring(7));
                return head + "CNR" + id + "#";
            case "EDR":
                if (rules.replace(id, rest.substring(7)) == null) {
                    return null;
                }
                return head + "EDR" + id + "#";
            case "DLR":
                return rules.remove(id) == null ? null : head + "DLR" + id + "#";
            case "RNM": // RNM<id><0|1>
                if (!rules.containsKey(id) || rest.length() != 8) {
                    return null;
                }
                notify.put(id, rest.substring(7));
                return head + rest + "#";
            default:
                return null;
        }
    }
}
