// Stand-in for the hub maker's cloud: what a hub reports about itself (its Wi-Fi network) and
// devices removed from another phone, kept in standin.cloud.Cloud's state.
package standin.cloud;

import com.google.gson.JsonArray;

/** Hub reports and devices of the stand-in cloud, for the data and integration jobs. */
public final class IntegrationsPaths {

    private IntegrationsPaths() {
    }

    /** Records the Wi-Fi network the hub reports it is on (its event/SetHubStatus networkSsid). */
    public static void hubOnNetwork(Cloud cloud, String hubId, String ssid) {
        synchronized (cloud) {
            cloud.hubs.get(hubId).getAsJsonObject("nameValuePairs").addProperty("networkSsid", ssid);
        }
    }

    /** Forgets a device of the hub, as removing it from another phone does (device/deleteDevice). */
    public static void removeDevice(Cloud cloud, String hubId, String bOneId) {
        synchronized (cloud) {
            JsonArray devices = cloud.devicesByHub.getOrDefault(hubId, new JsonArray());
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (bOneId.equals(Cloud.str(devices.get(i).getAsJsonObject(), "device_b_one_id"))) {
                    devices.remove(i);
                }
            }
            cloud.statuses.remove(Cloud.key(hubId, bOneId));
        }
    }
}
