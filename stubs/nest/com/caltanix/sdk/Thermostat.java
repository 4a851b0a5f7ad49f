// Stand-in for the Nest SDK (not served here): a thermostat as last read from the service's devices/thermostats data.
package com.caltanix.sdk;

import org.json.JSONObject;

/** A Nest thermostat. */
public class Thermostat extends NestObject {
    public Thermostat(JSONObject json) {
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

    public long getHumidity() {
        return json.optLong("humidity");
    }

    public boolean getCanCool() {
        return json.optBoolean("can_cool");
    }

    public boolean getCanHeat() {
        return json.optBoolean("can_heat");
    }

    public boolean getHasFan() {
        return json.optBoolean("has_fan");
    }

    public boolean getHasLeaf() {
        return json.optBoolean("has_leaf");
    }

    public String getHvacMode() {
        return string("hvac_mode");
    }

    public double getTargetTemperatureC() {
        return json.optDouble("target_temperature_c", 0);
    }

    public long getTargetTemperatureF() {
        return json.optLong("target_temperature_f");
    }

    public double getTargetTemperatureLowC() {
        return json.optDouble("target_temperature_low_c", 0);
    }

    public long getTargetTemperatureLowF() {
        return json.optLong("target_temperature_low_f");
    }

    public double getTargetTemperatureHighC() {
        return json.optDouble("target_temperature_high_c", 0);
    }

    public long getTargetTemperatureHighF() {
        return json.optLong("target_temperature_high_f");
    }

    public double getAmbientTemperatureC() {
        return json.optDouble("ambient_temperature_c", 0);
    }

    public long getAmbientTemperatureF() {
        return json.optLong("ambient_temperature_f");
    }

    public double getAwayTemperatureLowC() {
        return json.optDouble("away_temperature_low_c", 0);
    }

    public long getAwayTemperatureLowF() {
        return json.optLong("away_temperature_low_f");
    }

    public double getAwayTemperatureHighC() {
        return json.optDouble("away_temperature_high_c", 0);
    }

    public long getAwayTemperatureHighF() {
        return json.optLong("away_temperature_high_f");
    }

    public boolean getFanTimerActive() {
        return json.optBoolean("fan_timer_active");
    }

    public String getFanTimerTimeout() {
        return string("fan_timer_timeout");
    }

    public String getTemperatureScale() {
        return string("temperature_scale");
    }

    public boolean isUsingEmergencyHeat() {
        return json.optBoolean("is_using_emergency_heat");
    }

    public String getStructureId() {
        return string("structure_id");
    }

    public String getLastConnection() {
        return string("last_connection");
    }
}
