// Stand-in for the hub maker's cloud: the paths and look-ups of hub maintenance and background
// jobs (hub reports, firmware records), kept in the Cloud's state.
package standin.cloud;

import com.google.gson.JsonObject;

/** Hub maintenance paths of the stand-in cloud and their test look-ups. */
public final class MaintenancePaths {

    private MaintenancePaths() {
    }

    /** Test look-up: one field of what the hub reported through event/SetHubStatus (e.g. networkSsid), or null. */
    public static String hubReport(Cloud cloud, String hubId, String key) {
        synchronized (cloud) {
            JsonObject hub = cloud.hubs.get(hubId);
            JsonObject report = hub == null ? null : hub.getAsJsonObject("nameValuePairs");
            return report == null || !report.has(key) ? null : Cloud.str(report, key);
        }
    }

    /** Seed: the model the hub gave at its setup (e.g. "B.One Elite"), as event/getHubStatus gives it. */
    public static void seedHubModel(Cloud cloud, String hubId, String model) {
        synchronized (cloud) {
            cloud.hubs.get(hubId).addProperty("model_no", model);
        }
    }

    /** Seed: the firmware version the hub reports (e.g. "2.1,Rev08"), as event/getHubStatus gives it. */
    public static void seedHubFirmware(Cloud cloud, String hubId, String version) {
        synchronized (cloud) {
            cloud.hubs.get(hubId).addProperty("software_version", version);
        }
    }
}
