/*
 * Holds the four fixed string names used to label device radio types.
 */
package com.ixsafen.admin.blazeandroid.asynctask;

public class RadioTypeConstants {

    public static final String IR = "IR";

    public static final String ZIGBEE = "ZIGBEE";

    public static final String Z_WAVE = "Z-WAVE";

    public static final String WIFI = "WIFI";
}
