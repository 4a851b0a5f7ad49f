// Stand-in for the hub maker's cloud: the hub settings paths (hub name and location, emergency
// contacts, removing a hub from its master), kept in standin.cloud.Cloud's state.
package standin.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/** Hub settings paths of the stand-in cloud. */
public final class SettingsPaths {

    private static final String[] CONTACT_FIELDS = {"emergency_name", "emergency_phone", "emergency_email"};

    private SettingsPaths() {
    }

    /** hub/UpdateHubFullDetails: the master's new hub name, description and place (reqObject.definitionDetails). */
    static JsonObject updateHubFullDetails(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.masterHub(body);
            JsonObject req = Cloud.object(body.get("reqObject"));
            if (hub == null || req == null || !req.has("definitionDetails")) {
                return Cloud.reply(0, hub == null ? "Hub not found" : "Hub details are required");
            }
            JsonObject def = req.getAsJsonObject("definitionDetails");
            for (String key : new String[]{"device_name", "device_desc", "hub_longitude", "hub_latitude"}) {
                if (def.has(key)) {
                    hub.getAsJsonObject("hubDef").add(key, def.get(key));
                }
            }
            return Cloud.reply(1, "Hub updated successfully");
        }
    }

    /** hub/addHubContactDetails: a new emergency contact of the hub (reqObject). */
    static JsonObject addContact(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.masterHub(body);
            JsonObject req = Cloud.object(body.get("reqObject"));
            if (hub == null || req == null || Cloud.str(req, "emergency_phone").isEmpty()) {
                return Cloud.reply(0, hub == null ? "Hub not found" : "Contact details are required");
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("hub_contact_id", cloud.newId("C"));
            contact.addProperty("hub_id", Cloud.str(hub, "hub_id"));
            for (String key : CONTACT_FIELDS) {
                contact.addProperty(key, Cloud.str(req, key));
            }
            hub.getAsJsonArray("contacts").add(contact);
            return Cloud.reply(1, "Contact added successfully");
        }
    }

    /** hub/updateHubContactDetails: changes the contact hub_contact_id (an e-mail of "0" marks it deleted). */
    static JsonObject updateContact(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.masterHub(body);
            JsonObject req = Cloud.object(body.get("reqObject"));
            JsonObject contact = hub == null ? null : contact(hub, Cloud.str(body, "hub_contact_id"));
            if (contact == null || req == null) {
                return Cloud.reply(0, hub == null ? "Hub not found" : "Contact not found");
            }
            for (String key : CONTACT_FIELDS) {
                if (req.has(key)) {
                    contact.addProperty(key, Cloud.str(req, key));
                }
            }
            return Cloud.reply(1, "Contact updated successfully");
        }
    }

    /** hub/getHubContactDetails: the hub's emergency contacts (resObject.hubDetails). */
    static JsonObject getContacts(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return Cloud.reply(cloud.user(body) == null ? Cloud.STATUS_SESSION : Cloud.STATUS_NO_HUB, "Hub not found");
            }
            JsonObject res = new JsonObject();
            res.add("hubDetails", hub.getAsJsonArray("contacts").deepCopy());
            JsonObject reply = Cloud.reply(1, "Contacts found");
            reply.add("resObject", res);
            return reply;
        }
    }

    /** user/deleteMasterUserHub: with the code user/sendOTPToMasterUser mailed, the hub and all its links go. */
    static JsonObject deleteMasterUserHub(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject user = cloud.user(body);
            JsonObject link = user == null ? null : cloud.link(Cloud.str(user, "user_id"), Cloud.str(body, "hub_id"));
            if (link == null || !"master".equals(Cloud.str(link, "user_type"))) {
                return Cloud.reply(user == null ? Cloud.STATUS_SESSION : 0, "Only the master user of this hub can remove it");
            }
            if (Cloud.str(link, "otp").isEmpty() || !Cloud.str(link, "otp").equals(Cloud.str(body, "otp"))) {
                return Cloud.reply(0, "Invalid OTP");
            }
            String hubId = Cloud.str(link, "hub_id");
            cloud.hubs.remove(hubId);
            cloud.links.values().removeIf(l -> hubId.equals(Cloud.str(l, "hub_id")));
            cloud.statuses.keySet().removeIf(k -> k.startsWith(hubId + "/"));
            return Cloud.reply(1, "Hub removed successfully");
        }
    }

    /** Test look-up: the hub's name, or null when the cloud holds no such hub. */
    public static String hubName(Cloud cloud, String hubId) {
        synchronized (cloud) {
            JsonObject hub = cloud.hubs.get(hubId);
            return hub == null ? null : Cloud.str(hub.getAsJsonObject("hubDef"), "device_name");
        }
    }

    /** Test look-up: the hub's contacts as "name/phone/email", or null when the cloud holds no such hub. */
    public static java.util.List<String> contacts(Cloud cloud, String hubId) {
        synchronized (cloud) {
            JsonObject hub = cloud.hubs.get(hubId);
            if (hub == null) {
                return null;
            }
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonElement c : hub.getAsJsonArray("contacts")) {
                JsonObject o = c.getAsJsonObject();
                out.add(Cloud.str(o, "emergency_name") + "/" + Cloud.str(o, "emergency_phone") + "/" + Cloud.str(o, "emergency_email"));
            }
            return out;
        }
    }

    /** Test look-up: one field of a device's latest status ("0000" = the hub), or null. */
    public static String status(Cloud cloud, String hubId, String device, String key) {
        synchronized (cloud) {
            JsonObject status = cloud.statuses.get(hubId + "/" + device);
            return status == null || !status.has(key) ? null : Cloud.str(status, key);
        }
    }

    /** Seed: what the hub itself reports through event/SetHubStatus (e.g. networkSsid), and when. */
    public static void seedHubReport(Cloud cloud, String hubId, String key, String value) {
        synchronized (cloud) {
            JsonObject hub = cloud.hubs.get(hubId);
            hub.getAsJsonObject("nameValuePairs").addProperty(key, value);
            hub.addProperty("hub_status", "1");
            hub.addProperty("hub_status_date", Cloud.now());
        }
    }

    /** Seed: a status field as another phone sets it through event/SetStatus. */
    public static void seedStatus(Cloud cloud, String hubId, String device, String key, String value) {
        synchronized (cloud) {
            JsonObject status = cloud.statuses.computeIfAbsent(hubId + "/" + device, k -> new JsonObject());
            status.addProperty(key, value);
            status.addProperty("hub_id", hubId);
            status.addProperty("device_b_one_id", device);
        }
    }

    private static JsonObject contact(JsonObject hub, String contactId) {
        for (JsonElement c : hub.getAsJsonArray("contacts")) {
            if (contactId.equals(Cloud.str(c.getAsJsonObject(), "hub_contact_id"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }
}
