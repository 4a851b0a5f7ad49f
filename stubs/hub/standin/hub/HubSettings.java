// Stand-in for the home-automation hub (a device): its settings frames — the eight emergency
// numbers it dials ("40" SEC), its SIM slot ("40" SIM) and the resets of group "30".
package standin.hub;

import java.util.Arrays;

/** Emergency numbers, SIM state and resets of the stand-in hub. */
public class HubSettings {

    /** The numbers the hub dials on an alarm, eight slots, "" when empty. */
    private final String[] contacts = new String[8];
    /** The SIM slot as the hub reports it: "0" no card, "1" card works, "2" card does not work. */
    private volatile String sim = "0";
    /** How many times the hub was reset to factory state (SRT). */
    private volatile int factoryResets;

    HubSettings() {
        Arrays.fill(contacts, "");
    }

    /** SEC stores the eight numbers and is echoed; SIM answers with the slot's state. Else null. */
    public synchronized String security(String head, String rest) {
        if (rest.startsWith("SEC")) {
            String[] given = rest.substring(3).split(";", -1);
            for (int i = 0; i < contacts.length; i++) {
                contacts[i] = i < given.length ? given[i] : "";
            }
            return head + "SEC#";
        }
        if (rest.startsWith("SIM")) {
            return head + "SIM" + sim + "#";
        }
        return null;
    }

    /** Group 30: SRC clears the numbers, SRT resets the hub to its factory state; each is echoed. */
    synchronized String system(String head, String rest) {
        if (rest.startsWith("SRC") || rest.startsWith("SRT")) {
            Arrays.fill(contacts, "");
            if (rest.startsWith("SRT")) {
                factoryResets++;
            }
            return head + rest.substring(0, 3) + "#";
        }
        return null;
    }

    /** The emergency numbers the hub holds, empty slots left out. */
    public synchronized String[] contacts() {
        return Arrays.stream(contacts).filter(c -> !c.isEmpty()).toArray(String[]::new);
    }

    /** Puts a card in the SIM slot: "1" works, "2" does not work, "0" none. */
    public void sim(String state) {
        sim = state;
    }

    public int factoryResets() {
        return factoryResets;
    }
}
