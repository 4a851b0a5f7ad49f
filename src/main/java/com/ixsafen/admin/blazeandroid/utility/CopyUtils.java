/*
 * Merges values from a request object into an existing status object, only for keys the status
 * already has, so its key set never grows; newStatus is changed in place and the same instance is
 * returned.
 */
package com.ixsafen.admin.blazeandroid.utility;

import com.ixsafen.admin.blazeandroid.model.RequestObject;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CopyUtils {

    //Copies the values of the request object into newStatus for every key that newStatus already has
    public static JSONObject copyStatus(RequestObject requestObject, JSONObject newStatus) {
        // With no request or no request JSON, newStatus comes back untouched; a null newStatus
        // with request data throws NullPointerException at has.
        if (requestObject == null || requestObject.getRequestObj() == null) {
            return newStatus;
        }
        JSONObject updatedRequestObj = requestObject.getRequestObj();
        Iterator<String> iterator = updatedRequestObj.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = updatedRequestObj.opt(key);                  // Used opt it will not throw exception
            if (!newStatus.has(key))continue;
            try {
                // Only Boolean, String, Integer and Double values are copied; a Long, nested
                // object or array, or JSONObject.NULL is skipped and the old value stays.
                if (value instanceof Boolean) {
                    newStatus.put(key, updatedRequestObj.getBoolean(key));
                } else if (value instanceof String) {
                    newStatus.put(key, updatedRequestObj.getString(key));
                } else if (value instanceof Integer) {
                    newStatus.put(key, updatedRequestObj.getInt(key));
                } else if (value instanceof Double) {
                    newStatus.put(key, updatedRequestObj.getDouble(key));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return newStatus;
    }
}
