// Stand-in for MPAndroidChart (not served here): turns a drawn value into its label.
package com.github.mikephil.charting.utils;

/** Formats the values that a chart writes beside its points and bars. */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
