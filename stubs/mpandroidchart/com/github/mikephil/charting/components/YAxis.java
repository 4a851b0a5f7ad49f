// Stand-in for MPAndroidChart (not served here): a value axis with its range settings.
package com.github.mikephil.charting.components;

/** A value axis (left or right); a fixed minimum or maximum replaces the data's own. */
public class YAxis extends AxisBase {

    /** Which axis a data set is scaled against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** Whether the labels are drawn outside or inside the chart area. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private Float mAxisMaxValue;
    private Float mAxisMinValue;
    private boolean mStartAtZero = true;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    /** The fixed maximum, or null to follow the data. */
    public Float getAxisMaxValue() {
        return mAxisMaxValue;
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    /** The fixed minimum, or null to follow the data. */
    public Float getAxisMinValue() {
        return mAxisMinValue;
    }

    /** With true the range always holds zero. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return mStartAtZero;
    }
}
