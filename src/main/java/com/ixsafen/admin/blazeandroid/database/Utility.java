package com.ixsafen.admin.blazeandroid.database;

import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The type Utility.
 */
public class Utility {

    /**
     * The UTC time zone.
     */
    public static final TimeZone utcTZ = TimeZone.getTimeZone("UTC");

    /**
     * To utc long.
     *
     * @param localTimestamp the local timestamp
     * @param tz             the tz
     * @return the long
     */
//Converts client date to UTC date
    public static long toUTC(long localTimestamp, TimeZone tz) {
        return convertTime(localTimestamp, tz, utcTZ);
    }

    /**
     * Convert time long.
     *
     * @param time      the time
     * @param tzInitial the initial time zone
     * @param tzFinal   the final time zone
     * @return the long
     */
    public static long convertTime(long time, TimeZone tzInitial, TimeZone tzFinal) {
        // Both offsets are read at the instant time, so the daylight-saving rules in force then
        // apply. For example, from UTC+5:30 to UTC, 19,800,000 ms is subtracted.
        return time + getTimeZoneOffset(time, tzInitial, tzFinal);
    }

    /**
     * Every branch reduces to tz2's offset minus tz1's offset, in milliseconds.
     */
    private static long getTimeZoneOffset(long time, TimeZone tz1, TimeZone tz2) {
        int initialOffset = tz1.getOffset(time);
        int desiredOffset = tz2.getOffset(time);
        if (initialOffset >= 0) {
            //Initial time zone is with GMT +.
            if (desiredOffset > 0) { //Both the time zones are with GMT + offsets
                return (-1) * ((initialOffset + ((-1) * desiredOffset)));
            } else { //Initial time zone is with GMT + but desired time zone is with GMT -
                return (-1) * ((initialOffset + (Math.abs(desiredOffset))));
            }
        } else {
            //Initial time zone is with GMT -.
            if (desiredOffset <= 0) { //Both the time zones are with GMT - offsets
                return (Math.abs(initialOffset) + (-1) * (Math.abs(desiredOffset)));
            } else { //Initial time zone is with GMT - but desired time zone is with GMT +
                return (Math.abs(initialOffset) + (Math.abs(desiredOffset)));
            }
        }
    }

    /**
     * Xy to temperature int.
     *
     * @param xy the xy
     * @return the int
     */
//converts xyY to temperature
    public static int xyToTemperature(float[] xy) {
        // Only xy[0] and xy[1] are read, so the array must have at least two entries.
        double n = ((xy[0] - 0.3320) / (0.1858 - xy[1]));
        double CCT = 437 * Math.pow(n, 3) + 3601 * Math.pow(n, 2) + 6831 * n + 5517;
        // Mireds are 1,000,000 divided by kelvin. For example, x = 0.3320 gives n = 0 and CCT =
        // 5517 K, which is about 181 mireds.
        return (int) (float) ((1 / CCT) * 1000000); /* In mireds */
    }

    /**
     * Fill data float [ ].
     *
     * @param array the array
     * @return the float [ ]
     */
//parses JSONArray to float array
    public static float[] fillData(JSONArray array) {
        float[] data = new float[array.length()];
        for (int i = 0; i < array.length(); i++) {
            try {
                // If getString throws, the error is logged and that slot stays 0.0. A non-numeric
                // string makes parseFloat throw NumberFormatException, which is not caught here.
                data[i] = Float.parseFloat(array.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
