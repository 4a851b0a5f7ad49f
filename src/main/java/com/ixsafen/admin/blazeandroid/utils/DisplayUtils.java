/*
 * Both values come from the context's current display metrics, in pixels, so they reflect the
 * orientation in effect at the time of the call.
 */
package com.ixsafen.admin.blazeandroid.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
