// Stand-in for MPAndroidChart (not served here): the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

/** X labels and the bar data sets of a bar chart. */
public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
