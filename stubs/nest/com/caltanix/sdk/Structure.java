// Stand-in for the Nest SDK (not served here): a home (structure) as last read from the service's structures data.
package com.caltanix.sdk;

import org.json.JSONObject;

/** A Nest structure (home) and its away state. */
public class Structure extends NestObject {
    public Structure(JSONObject json) {
        super(json);
    }

    public String getStructureId() {
        return string("structure_id");
    }

    public String getAway() {
        return string("away");
    }
}
