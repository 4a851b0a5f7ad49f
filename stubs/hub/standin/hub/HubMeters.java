// Stand-in for the hub's Z-Wave energy meters: each meter's latest power (W) and energy (kWh) per
// load as the meter reported them, answered to the app's ZGI (get info) frame in the info report's
// fixed layout.
package standin.hub;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Energy meters' readings per b.one id and load (1-3), for ZGI<b.one id><node>. */
public class HubMeters {

    /** Slots of the info report after "ZGI": load -> {power start, energy start, width}. */
    private static final int[][] SLOTS = {{63, 71, 6}, {79, 87, 6}, {45, 53, 8}};
    private static final int LENGTH = 93;
    private final Map<String, double[]> readings = new ConcurrentHashMap<>();

    /** The meter reports a load's power now (W) and energy so far (kWh). */
    public void report(String bOneId, int load, double watts, double kWh) {
        double[] r = readings.computeIfAbsent(bOneId, k -> new double[6]);
        r[(load - 1) * 2] = watts;
        r[(load - 1) * 2 + 1] = kWh;
    }

    /** ZGI<b.one id><node>: the meter's readings in thousandths, hex, each in its slot; null when not a meter of the hub. */
    String info(String head, String rest) {
        if (!rest.startsWith("ZGI") || rest.length() < 9) {
            return null;
        }
        double[] r = readings.get(rest.substring(3, 7));
        if (r == null) {
            return null;
        }
        char[] report = new char[LENGTH];
        Arrays.fill(report, '0');
        rest.getChars(0, 9, report, 0);
        for (int load = 0; load < 3; load++) {
            put(report, SLOTS[load][0], SLOTS[load][2], r[load * 2]);
            put(report, SLOTS[load][1], SLOTS[load][2], r[load * 2 + 1]);
        }
        return head + new String(report) + "#";
    }

    private static void put(char[] report, int at, int width, double value) {
        String hex = String.format("%0" + width + "X", Math.round(value * 1000));
        hex.getChars(hex.length() - width, hex.length(), report, at);
    }
}
