// Stand-in for the Nest SDK (not served here): a smoke and CO alarm as last read from the service's devices/smoke_co_alarms data.
package com.caltanix.sdk;

import org.json.JSONObject;

/** A Nest smoke and CO alarm. */
public class SmokeCOAlarm extends NestObject {
    public SmokeCOAlarm(JSONObject json) {
        super(json);
    }

    public String getDeviceId() {
        return string("device_id");
    }

    public String getName() {
        return string("name");
    }

    public String getNameLong() {
        return string("name_long");
    }

    public String getBatteryHealth() {
        return string("battery_health");
    }

    public String getCOAlarmState() {
        return string("co_alarm_state");
    }

    public String getSmokeAlarmState() {
        return string("smoke_alarm_state");
    }

    public String getUIColorState() {
        return string("ui_color_state");
    }

    public String getStructureId() {
        return string("structure_id");
    }

    public String getLastConnection() {
        return string("last_connection");
    }
}
