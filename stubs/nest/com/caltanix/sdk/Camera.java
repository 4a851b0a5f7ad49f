// Stand-in for the Nest SDK (not served here): a camera as last read from the service's devices/cameras data.
package com.caltanix.sdk;

import org.json.JSONObject;

/** A Nest camera. */
public class Camera extends NestObject {
    public Camera(JSONObject json) {
        super(json);
    }

    public String getDeviceId() {
        return string("device_id");
    }

    public String getName() {
        return string("name");
    }

    public String getWebUrl() {
        return string("web_url");
    }

    public String getAppUrl() {
        return string("app_url");
    }

    public boolean isOnline() {
        return json.optBoolean("is_online");
    }

    public boolean isStreaming() {
        return json.optBoolean("is_streaming");
    }
}
