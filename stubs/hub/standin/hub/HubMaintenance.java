// Stand-in for the home-automation hub (a device): its maintenance frames — the module firmware
// loader, group "25" (the IR (UART, "0") and ZigBee (I2C, "1") images sent in chunks ("BSL") and
// installed on "UC1"/"UC2"), its own firmware update ("30" SRB), the Z-Wave node table the app
// syncs ("20" ZSY) and general Z-Wave exclusion ("20" ZDL alone).
package standin.hub;

import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

/** Firmware the hub receives and installs, its Z-Wave node table and general exclusion. */
public class HubMaintenance {

    /** The image being received per module ("0" UART, "1" I2C) and whether its last chunk came. */
    private final Map<String, StringBuilder> receiving = new ConcurrentHashMap<>();
    private final Map<String, Boolean> complete = new ConcurrentHashMap<>();
    private final Map<String, String> installed = new ConcurrentHashMap<>();
    /** How many times the app asked the hub to update its own firmware ("30" SRB). */
    private volatile int firmwareUpdates;
    /** Devices whose exclusion button a user has pressed (by node id), oldest first, and those the hub excluded. */
    private final Deque<String> pressed = new ConcurrentLinkedDeque<>();
    private final List<String> excluded = new CopyOnWriteArrayList<>();
    /** Z-Wave node id per b.one id, as the app last synced them. */
    private final Map<String, String> nodes = new ConcurrentHashMap<>();

    /**
     * "BSL<module><index><length, 4 hex><data>": index 0 starts an image, 1 adds to it, 2 ends it;
     * each chunk is acknowledged with "BSL<module><index>". "UC1"/"UC2" install the complete UART/I2C
     * image and are echoed; with no complete image the hub answers nothing.
     */
    synchronized String answer(String head, String rest) {
        if (rest.startsWith("BSL") && rest.length() >= 9) {
            String module = rest.substring(3, 4);
            String index = rest.substring(4, 5);
            if (index.equals("0")) {
                receiving.put(module, new StringBuilder());
                complete.put(module, false);
            }
            StringBuilder image = receiving.get(module);
            if (image == null) {
                return null;
            }
            image.append(rest.substring(9));
            complete.put(module, index.equals("2"));
            return head + "BSL" + module + index + "#";
        }
        if (rest.equals("UC1") || rest.equals("UC2")) {
            String module = rest.equals("UC1") ? "0" : "1";
            if (!complete.getOrDefault(module, false)) {
                return null;
            }
            installed.put(module, receiving.remove(module).toString());
            complete.remove(module);
            return head + rest + "#";
        }
        return null;
    }

    /** "SRB": the hub starts updating its own firmware (it answers nothing and reports to the cloud when done). */
    String updateFirmware() {
        firmwareUpdates++;
        return null;
    }

    /** A user presses the exclusion button of the Z-Wave device at this node (as at a real device). */
    public void pressExclusionButton(String node) {
        pressed.add(node);
    }

    /** "ZDL" alone, general exclusion: the hub removes the device whose button was pressed ("ZDL"), else times out ("ZTO"). */
    String exclude(String head) {
        String node = pressed.poll();
        if (node == null) {
            return head + "ZTO#";
        }
        excluded.add(node);
        return head + "ZDL#";
    }

    /** The nodes the hub removed by general exclusion, oldest first. */
    public List<String> excluded() {
        return excluded;
    }

    /** How many times the hub was asked to update its firmware. */
    public int firmwareUpdates() {
        return firmwareUpdates;
    }

    /**
     * "ZSY<count, 2 digits><b.one id, 4><node, 2>...": the hub takes the table when it holds as many
     * pairs as counted and answers "ZSY<count>", else it answers "ZSYE".
     */
    synchronized String sync(String head, String rest) {
        String pairs = rest.length() >= 5 ? rest.substring(5) : "";
        int count;
        try {
            count = Integer.parseInt(rest.substring(3, 5));
        } catch (RuntimeException e) {
            return head + "ZSYE#";
        }
        if (pairs.length() != count * 6) {
            return head + "ZSYE#";
        }
        nodes.clear();
        for (int i = 0; i < pairs.length(); i += 6) {
            nodes.put(pairs.substring(i, i + 4), pairs.substring(i + 4, i + 6));
        }
        return head + "ZSY" + rest.substring(3, 5) + "#";
    }

    /** The Z-Wave radio is reset (ZRD): the hub holds no node ids. */
    void forgetNodes() {
        nodes.clear();
    }

    /** The Z-Wave node id the hub holds for a b.one id since the last sync, or null. */
    public String node(String bOneId) {
        return nodes.get(bOneId);
    }

    /** The image installed on a module ("0" UART/IR, "1" I2C/ZigBee), chunks joined, or null. */
    public String installed(String module) {
        return installed.get(module);
    }
}
