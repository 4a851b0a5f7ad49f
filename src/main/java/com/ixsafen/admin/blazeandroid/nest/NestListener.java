/*
 * Callbacks for registering listeners and receiving updated lists of structures, cameras,
 * thermostats and smoke/CO alarms from the caltanix SDK.
 */
package com.ixsafen.admin.blazeandroid.nest;

import com.caltanix.sdk.Camera;
import com.caltanix.sdk.SmokeCOAlarm;
import com.caltanix.sdk.Structure;
import com.caltanix.sdk.Thermostat;

import java.util.ArrayList;

public interface NestListener {

    void addListeners();

    void onStructureUpdated(ArrayList<Structure> structure);

    void onCamerasUpdated(ArrayList<Camera> cameras);

    void onThermostatInfoUpdated(ArrayList<Thermostat> thermostatInfo);

    void onSmokeCOInfoUpdated(ArrayList<SmokeCOAlarm> smokeCOAlarmInfo);
}
