// Stand-in for the hub maker's cloud: the account paths of the profile screens (change password),
// keeping their state in standin.cloud.Cloud.
package standin.cloud;

import com.google.gson.JsonObject;

/** Account paths of the stand-in cloud, one method per path. */
public final class AccountPaths {

    private AccountPaths() {
    }

    /**
     * user/changePassword: the session's user, with the right current password, gets the new one.
     * Each hub the user is master of is flagged (0000 master_details_to_hub = 0) so that the app
     * sends the new details to the hub.
     */
    static JsonObject changePassword(Cloud cloud, JsonObject body) {
        synchronized (cloud) {
            JsonObject user = cloud.user(body);
            if (user == null) {
                return Cloud.reply(Cloud.STATUS_SESSION, "Your session has expired, please login again");
            }
            String password = Cloud.str(body, "password");
            if (!Cloud.str(user, "password").equals(Cloud.str(body, "currentPassword"))) {
                return Cloud.reply(0, "Current password is incorrect");
            }
            if (password.isEmpty()) {
                return Cloud.reply(0, "New password is required");
            }
            user.addProperty("old_password2", Cloud.str(user, "old_password1"));
            user.addProperty("old_password1", Cloud.str(user, "password"));
            user.addProperty("password", password);
            for (JsonObject link : cloud.links.values()) {
                if (Cloud.str(user, "user_id").equals(Cloud.str(link, "user_id")) && "master".equals(Cloud.str(link, "user_type"))) {
                    String key = Cloud.key(Cloud.str(link, "hub_id"), "0000");
                    cloud.statuses.computeIfAbsent(key, k -> new JsonObject()).addProperty("master_details_to_hub", "0");
                }
            }
            return Cloud.reply(1, "Password changed successfully");
        }
    }

    /** Test look-up: the password the cloud keeps for the hub (hub/UpdateHub), or null. */
    public static String hubPassword(Cloud cloud, String hubId) {
        synchronized (cloud) {
            JsonObject hub = cloud.hubs.get(hubId);
            return hub == null ? null : Cloud.str(hub, "password");
        }
    }
}
