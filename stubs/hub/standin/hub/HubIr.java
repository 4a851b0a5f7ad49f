// Stand-in for the hub's IR blaster, part of the hub stand-in (a device): keeps the key codes the
// app stores on it ("$10" IRS, echoed as the app waits for) and records every code it is told to
// fire (IRR by stored key, IRCtest/IRRtest with the raw code). Learning a key from a real remote
// (IRL) is the IR receiver's part, see HubIrLearn.
package standin.hub;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stored codes by remote b.one id + key number, and the codes fired, oldest first. */
final class HubIr {

    final Map<String, String> keys = new ConcurrentHashMap<>();
    final List<String> fired = new CopyOnWriteArrayList<>();

    /** The reply to an IR frame (rest = command after the hub id), or null when the hub sends none. */
    String answer(String head, String rest) {
        int semicolon = rest.indexOf(';');
        if (semicolon < 3) {
            return null;
        }
        String cmd = rest.substring(0, 3);
        String key = rest.substring(3, semicolon);
        String code = rest.endsWith(":") ? rest.substring(semicolon + 1, rest.length() - 1) : "";
        if ((cmd.equals("IRC") || cmd.equals("IRR")) && key.equals("test") && !code.isEmpty()) {
            fired.add(code);
        } else if (cmd.equals("IRR") && keys.containsKey(key)) {
            fired.add(keys.get(key));
        } else if (cmd.equals("IRS") && !code.isEmpty()) {
            keys.put(key, code);
            return head + rest + "#";
        }
        return null;
    }
}
