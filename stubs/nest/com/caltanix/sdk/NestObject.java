// Stand-in for the Nest SDK (not served here): one object of the Nest data tree, read from the JSON
// the service returned; toString gives that JSON back.
package com.caltanix.sdk;

import org.json.JSONObject;

/** Base of the Nest data objects: wraps the object's JSON. */
abstract class NestObject {
    final JSONObject json;

    NestObject(JSONObject json) {
        this.json = json;
    }

    String string(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
