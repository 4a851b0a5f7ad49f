// Stand-in for MPAndroidChart (not served here): easing curves for the chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Easing curves that a chart animation can run on. */
public class Easing {

    /** The named easing curves. */
    public enum EasingOption {
        EaseInOutQuart
    }

    /** Returns the interpolator of the given curve. */
    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        if (option == EasingOption.EaseInOutQuart) {
            return t -> t < 0.5f ? 8f * t * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 4) / 2f;
        }
        return t -> t;
    }
}
