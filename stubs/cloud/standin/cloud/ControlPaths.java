// Stand-in for the hub maker's cloud: rooms edited and removed from the phone, the guests a
// master invites to a hub, changes the permissions of and removes again, kept in
// standin.cloud.Cloud's state; with seed and look-up methods for a hub's rooms and devices.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static standin.cloud.DevicePaths.find;
import static standin.cloud.DevicePaths.refused;

/** Paths room/updateRoom, room/deleteRoom, user/inviteGuest, user/updatePermissions, user/getGuestUsers, user/deleteChild. */
public final class ControlPaths {

    private ControlPaths() {
    }

    /** room/updateRoom: new name and description (reqObject) of a room of the hub; the name must stay unique. */
    static JsonObject updateRoom(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            JsonObject req = Cloud.object(body.get("reqObject"));
            if (hub == null) {
                return refused(cloud, body);
            }
            JsonArray rooms = cloud.roomsByHub.getOrDefault(Cloud.str(hub, "hub_id"), new JsonArray());
            JsonObject room = find(rooms, "room_id", Cloud.str(req, "room_id"));
            String name = Cloud.str(req, "room_name").trim();
            if (room == null || name.isEmpty()) {
                return Cloud.reply(0, room == null ? "Room not found" : "Room name is required");
            }
            JsonObject other = find(rooms, "room_name", name);
            if (other != null && other != room) {
                return Cloud.reply(0, "Room Name already exists");
            }
            room.addProperty("room_name", name);
            room.addProperty("room_description", Cloud.str(req, "room_description"));
            for (JsonElement e : cloud.devicesByHub.getOrDefault(Cloud.str(hub, "hub_id"), new JsonArray())) {
                if (Cloud.str(room, "room_id").equals(Cloud.str(e.getAsJsonObject(), "room_id"))) {
                    e.getAsJsonObject().addProperty("room_name", name);
                }
            }
            return Cloud.reply(1, "Room updated successfully");
        }
    }

    /** room/deleteRoom: removes an empty room of the hub (reqObject.room_id). */
    static JsonObject deleteRoom(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return refused(cloud, body);
            }
            String hubId = Cloud.str(hub, "hub_id");
            JsonArray rooms = cloud.roomsByHub.getOrDefault(hubId, new JsonArray());
            JsonObject room = find(rooms, "room_id", Cloud.str(Cloud.object(body.get("reqObject")), "room_id"));
            if (room == null) {
                return Cloud.reply(0, "Room not found");
            }
            if (find(cloud.devicesByHub.getOrDefault(hubId, new JsonArray()), "room_id", Cloud.str(room, "room_id")) != null) {
                return Cloud.reply(0, "Room has devices");
            }
            rooms.remove(room);
            return Cloud.reply(1, "Room deleted successfully");
        }
    }

    /** user/inviteGuest: the master links the account of guestId (an e-mail; made if new) to the hub as a guest. */
    static JsonObject inviteGuest(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.masterHub(body);
            if (hub == null) {
                return cloud.user(body) == null ? refused(cloud, body) : Cloud.reply(0, "Only the master user of this hub can invite guests");
            }
            String email = Cloud.str(body, "guestId").trim().toLowerCase(Locale.ROOT);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Cloud.reply(0, "Email id is not valid");
            }
            String hubId = Cloud.str(hub, "hub_id");
            JsonObject guest = cloud.usersByEmail.get(email);
            if (guest == null) {
                guest = new JsonObject();
                guest.addProperty("user_id", cloud.newId("U"));
                guest.addProperty("email_id", email);
                guest.addProperty("password", "T" + cloud.digits(7));
                guest.addProperty("isMaster", false);
                guest.addProperty("act_enabled", true);
                guest.addProperty("act_authenticated", true);
                guest.addProperty("act_create_date", Cloud.now());
                cloud.usersByEmail.put(email, guest);
                cloud.mail(email, "You are invited to a hub; your temporary password is " + Cloud.str(guest, "password"));
            } else {
                if (cloud.link(Cloud.str(guest, "user_id"), hubId) != null) {
                    return Cloud.reply(0, "User already added to this hub");
                }
                cloud.mail(email, "You are invited to a hub");
            }
            JsonObject permissions = Cloud.object(body.get("permissions"));
            JsonObject link = new JsonObject();
            link.addProperty("user_hub_id", cloud.newId("L"));
            link.addProperty("user_id", Cloud.str(guest, "user_id"));
            link.addProperty("hub_id", hubId);
            link.addProperty("user_type", "guest");
            link.addProperty("parent_id", Cloud.str(cloud.user(body), "user_id"));
            grant(link, permissions);
            link.addProperty("act_enabled", true);
            cloud.links.put(Cloud.str(link, "user_hub_id"), link);
            return Cloud.reply(1, "Guest invited successfully");
        }
    }

    /** user/updatePermissions: the master sets new permissions of a guest (guestId = its user id) of the hub. */
    static JsonObject updatePermissions(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.masterHub(body);
            if (hub == null) {
                return cloud.user(body) == null ? refused(cloud, body) : Cloud.reply(0, "Only the master user of this hub can change permissions");
            }
            JsonObject link = cloud.link(Cloud.str(body, "guestId"), Cloud.str(hub, "hub_id"));
            if (link == null || !"guest".equals(Cloud.str(link, "user_type"))) {
                return Cloud.reply(0, "Guest user not found");
            }
            JsonObject permissions = Cloud.object(body.get("permissions"));
            grant(link, permissions);
            return Cloud.reply(1, "Permissions updated successfully");
        }
    }

    /** The permission flags a guest's link holds ("0" where not given). */
    private static void grant(JsonObject link, JsonObject permissions) {
        for (String permission : new String[]{"device", "music", "remote", "security"}) {
            link.addProperty(permission, Cloud.str(permissions, permission).isEmpty() ? "0" : Cloud.str(permissions, permission));
        }
    }

    /** user/getGuestUsers: the guests of the hub with their permissions. */
    static JsonObject getGuestUsers(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.linkedHub(body);
            if (hub == null) {
                return refused(cloud, body);
            }
            JsonArray users = new JsonArray();
            for (JsonObject link : cloud.links.values()) {
                if (Cloud.str(hub, "hub_id").equals(Cloud.str(link, "hub_id")) && "guest".equals(Cloud.str(link, "user_type"))) {
                    JsonObject user = link.deepCopy();
                    user.addProperty("email_id", cloud.emailOf(Cloud.str(link, "user_id")));
                    users.add(user);
                }
            }
            JsonObject reply = Cloud.reply(1, users.size() > 0 ? "Guest users found" : "No guest users found");
            reply.add("users", users);
            return reply;
        }
    }

    /** user/deleteChild: the master removes a guest (guestId = its user id) from the hub. */
    static JsonObject deleteChild(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject hub = cloud.masterHub(body);
            if (hub == null) {
                return cloud.user(body) == null ? refused(cloud, body) : Cloud.reply(0, "Only the master user of this hub can remove guests");
            }
            JsonObject link = cloud.link(Cloud.str(body, "guestId"), Cloud.str(hub, "hub_id"));
            if (link == null || !"guest".equals(Cloud.str(link, "user_type"))) {
                return Cloud.reply(0, "Guest user not found");
            }
            cloud.links.remove(Cloud.str(link, "user_hub_id"));
            return Cloud.reply(1, "Guest user deleted successfully");
        }
    }

    // ---- seed and look-ups for tests ----

    /** Adds a room to a known hub, as room/addRoom does; returns its room id. */
    public static String seedRoom(Cloud cloud, String hubId, String name) {
        synchronized (cloud) {
            JsonObject room = new JsonObject();
            room.addProperty("room_id", cloud.newId("R"));
            room.addProperty("room_name", name);
            room.addProperty("room_description", "");
            room.addProperty("hub_id", hubId);
            cloud.roomsByHub.computeIfAbsent(hubId, k -> new JsonArray()).add(room);
            return Cloud.str(room, "room_id");
        }
    }

    /** Adds a device to a room of the hub, as device/addDevice does, with its first status (event/SetStatus). */
    public static void seedDevice(Cloud cloud, String hubId, String roomId, String bOneId, String categoryId, String name, JsonObject status) {
        seedDevice(cloud, hubId, roomId, bOneId, categoryId, name, "Z-WAVE", status);
    }

    /** As above, for a device the hub reaches over the given radio ("Z-WAVE", "ZIGBEE", "WIFI", "IR"...). */
    public static void seedDevice(Cloud cloud, String hubId, String roomId, String bOneId, String categoryId, String name, String radio, JsonObject status) {
        synchronized (cloud) {
            JsonObject room = find(cloud.roomsByHub.getOrDefault(hubId, new JsonArray()), "room_id", roomId);
            JsonObject device = new JsonObject();
            device.addProperty("device_id", cloud.newId("D"));
            device.addProperty("device_b_one_id", bOneId);
            device.addProperty("device_name", name);
            device.addProperty("category_id", categoryId);
            device.addProperty("device_radio_type", radio);
            device.addProperty("room_id", roomId);
            device.addProperty("room_name", Cloud.str(room, "room_name"));
            device.addProperty("device_create_date", Cloud.now());
            cloud.devicesByHub.computeIfAbsent(hubId, k -> new JsonArray()).add(device);
            cloud.devicesAdded.merge(hubId, 1, Integer::sum);
            JsonObject stored = status.deepCopy();
            stored.addProperty("hub_id", hubId);
            stored.addProperty("device_b_one_id", bOneId);
            stored.addProperty("device_name", name);
            stored.addProperty("room_name", Cloud.str(room, "room_name"));
            stored.addProperty("timestamp", Cloud.statusTime(categoryId));
            cloud.statuses.put(Cloud.key(hubId, bOneId), stored);
        }
    }

    /** The hub reports to the cloud, as it does every few minutes while powered (event/SetHubStatus). */
    public static void hubReports(Cloud cloud, String hubId) {
        synchronized (cloud) {
            cloud.hubs.get(hubId).addProperty("hub_status", "1");
            cloud.hubs.get(hubId).addProperty("hub_status_date", Cloud.now());
        }
    }

    /** The hub's rooms (room_id, room_name, room_description) as the cloud holds them. */
    public static JsonArray rooms(Cloud cloud, String hubId) {
        synchronized (cloud) {
            return cloud.roomsByHub.getOrDefault(hubId, new JsonArray()).deepCopy();
        }
    }

    /** The hub's devices as the cloud holds them. */
    public static JsonArray devices(Cloud cloud, String hubId) {
        synchronized (cloud) {
            return cloud.devicesByHub.getOrDefault(hubId, new JsonArray()).deepCopy();
        }
    }

    /** The latest status of a device ("0000" = the hub, "ACTY"/"NOTI" = feeds), or null. */
    public static JsonObject status(Cloud cloud, String hubId, String bOneId) {
        synchronized (cloud) {
            JsonObject status = cloud.statuses.get(Cloud.key(hubId, bOneId));
            return status == null ? null : status.deepCopy();
        }
    }

    /** The hub's master invites a guest (user/inviteGuest) and names it in the hub's user list (status "0000"). */
    public static void seedGuest(Cloud cloud, String masterEmail, String password, String hubId, String email, String first, String last) {
        synchronized (cloud) {
            JsonObject body = new JsonObject();
            body.addProperty("email_id", masterEmail);
            body.addProperty("password", password);
            body.addProperty("sessionId", Cloud.str(cloud.login(body), "sessionId"));
            body.addProperty("hub_id", hubId);
            body.addProperty("guestId", email);
            if (!"1".equals(Cloud.str(inviteGuest(cloud, body), "status"))) {
                throw new IllegalStateException("Guest not invited " + email);
            }
            cloud.logout(body);
            seedStatus(cloud, masterEmail, password, hubId, "0000", state(email.replace(".", "_"), first + "," + last + ",Guest"));
        }
    }

    /** A status posted for a device of the hub (event/SetStatus) from a session of the account: a report, a feed entry, a notification. */
    public static void seedStatus(Cloud cloud, String email, String password, String hubId, String bOneId, JsonObject status) {
        synchronized (cloud) {
            JsonObject body = new JsonObject();
            body.addProperty("email_id", email);
            body.addProperty("password", password);
            body.addProperty("sessionId", Cloud.str(cloud.login(body), "sessionId"));
            body.addProperty("hub_id", hubId);
            body.addProperty("device_b_one_id", bOneId);
            body.add("reqObject", status);
            if (!"1".equals(Cloud.str(cloud.setStatus(body), "status"))) {
                throw new IllegalStateException("Status not set for " + bOneId);
            }
            cloud.logout(body);
        }
    }

    private static JsonObject state(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** The links of the hub's guests (user id, permissions) as the cloud holds them. */
    public static JsonArray guestLinks(Cloud cloud, String hubId) {
        synchronized (cloud) {
            JsonArray guests = new JsonArray();
            for (JsonObject link : cloud.links.values()) {
                if (hubId.equals(Cloud.str(link, "hub_id")) && "guest".equals(Cloud.str(link, "user_type"))) {
                    guests.add(link.deepCopy());
                }
            }
            return guests;
        }
    }

    /** The e-mails of the hub's guests. */
    public static JsonArray guestEmails(Cloud cloud, String hubId) {
        synchronized (cloud) {
            JsonArray emails = new JsonArray();
            for (JsonObject link : cloud.links.values()) {
                if (hubId.equals(Cloud.str(link, "hub_id")) && "guest".equals(Cloud.str(link, "user_type"))) {
                    emails.add(cloud.emailOf(Cloud.str(link, "user_id")));
                }
            }
            return emails;
        }
    }
}
