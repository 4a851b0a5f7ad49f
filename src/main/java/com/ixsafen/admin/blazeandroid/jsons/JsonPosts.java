/*
 * Builds request bodies as JSON text. Each body starts from PostDefaults' object, gets its own
 * keys through a helper that logs and skips a failing put, and is then serialized. The device
 * bodies share one builder for category_id, device_b_one_id, device_name and room_id; remotes and
 * direct locks add key_count and protocol. inputStreamToJson turns a retrofit reply into JSON and
 * returns an empty object instead of throwing.
 */
package com.ixsafen.admin.blazeandroid.jsons;

import com.ixsafen.admin.blazeandroid.core.Loggers;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Response;

/**
 * Builds the cloud's add-device and add-room request bodies, and reads raw cloud replies as JSON.
 */
public class JsonPosts {

    public String addDevicePost(String categoryId, String bOneId, String deviceName, String roomId) {
        return devicePost(categoryId, bOneId, deviceName, roomId).toString();
    }

    public String addDevicePostForRemotes(String categoryId, String bOneId, String deviceName, String roomId, Integer keyCount, String protocol) {
        JSONObject post = devicePost(categoryId, bOneId, deviceName, roomId);
        // A null keyCount or protocol leaves its key out, since org.json removes a key put with a
        // null value.
        put(post, "key_count", keyCount);
        put(post, "protocol", protocol);
        return post.toString();
    }

    public String addDevicePostForLinkeyLockDirect(String bOneId, String roomId, String categoryId, String deviceName, String protocol) {
        JSONObject post = devicePost(categoryId, bOneId, deviceName, roomId);
        put(post, "protocol", protocol);
        return post.toString();
    }

    public String addRoomsPost(String roomName, String roomDescription) {
        JSONObject post = PostDefaults.getDefaults();
        put(post, "room_name", roomName);
        put(post, "room_description", roomDescription);
        return post.toString();
    }

    /**
     * The reply's body, or its error body, as JSON; empty when there is none or it is not JSON. The
     * body is left unread, so the same reply can be read again.
     */
    public JSONObject inputStreamToJson(Response<ResponseBody> response) {
        try {
            // A failed reply is read from its error body, so the server's error messages come back
            // as JSON too.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            if (body != null) {
                BufferedSource source = body.source();
                // Requesting Long.MAX_VALUE bytes pulls the whole body into the source's buffer;
                // reading a clone of that buffer leaves the buffered bytes in place.
                source.request(Long.MAX_VALUE);
                // A JSON array or non-JSON text throws here and ends as the empty object.
                return new JSONObject(source.buffer().clone().readUtf8());
            }
        } catch (Exception e) {
            Loggers.error("JsonPosts", "reply is not JSON: " + e.getMessage());
        }
        return new JSONObject();
    }

    private JSONObject devicePost(String categoryId, String bOneId, String deviceName, String roomId) {
        JSONObject post = PostDefaults.getDefaults();
        put(post, "category_id", categoryId);
        put(post, "device_b_one_id", bOneId);
        put(post, "device_name", deviceName);
        put(post, "room_id", roomId);
        return post;
    }

    /**
     * A JSONException is only logged, so a bad value leaves the body without that key.
     */
    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
