/*
 * Holds light state values as strings, plus an xy string array, in package-private fields with no
 * accessors.
 */
package com.ixsafen.admin.blazeandroid.model.LightsModel;

import java.io.Serializable;

public class LightState implements Serializable {

        String On;
        String bri;
        String hue;
        String sat;
        String[] xy;
        String ct;
        String alert;
        String effect;
        String colormode;
        String reachable;

}
