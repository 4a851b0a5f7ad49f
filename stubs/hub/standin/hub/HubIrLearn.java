// Stand-in for the hub's IR receiver, part of the hub stand-in (a device): codes a remote sends
// at the hub wait here until the app asks the hub to learn a key ("$10" IRL); the hub then
// answers KLS with the code, or KLF when no code came in.
package standin.hub;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** IR codes the receiver picked up, oldest first, each learned once. */
final class HubIrLearn {

    private final Queue<String> seen = new ConcurrentLinkedQueue<>();

    void seen(String code) {
        seen.add(code);
    }

    /**
     * The reply to "IRL<remote b.one id><key number>;..." (rest = command after the hub id): KLS or
     * KLF, the 4-digit b.one id, the key number in a two-digit field (key 6 as "06"), then the code,
     * so the code starts at the same place for every key number.
     */
    String answer(String head, String rest) {
        int semicolon = rest.indexOf(';');
        if (semicolon < 8) {
            return null;
        }
        String number = "0" + rest.substring(7, semicolon);
        String key = rest.substring(3, 7) + number.substring(number.length() - 2);
        String code = seen.poll();
        return code == null ? head + "KLF" + key + "#" : head + "KLS" + key + code + "#";
    }
}
