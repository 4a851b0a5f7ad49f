// Stand-in for MPAndroidChart (not served here): a bar series.
package com.github.mikephil.charting.data;

import java.util.List;

/** A series drawn as bars; the bar space is the part of each slot left empty, in percent. */
public class BarDataSet extends DataSet<BarEntry> {
    private float mBarSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }

    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }
}
