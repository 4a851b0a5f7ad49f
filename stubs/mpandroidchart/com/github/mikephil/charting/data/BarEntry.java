// Stand-in for MPAndroidChart (not served here): one bar of a bar data set.
package com.github.mikephil.charting.data;

/** One bar's value and the index of its x label. */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
