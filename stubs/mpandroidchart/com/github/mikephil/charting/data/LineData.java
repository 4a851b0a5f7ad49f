// Stand-in for MPAndroidChart (not served here): the data of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

/** X labels and the line data sets of a line chart. */
public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public LineData(String[] xVals, List<LineDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
