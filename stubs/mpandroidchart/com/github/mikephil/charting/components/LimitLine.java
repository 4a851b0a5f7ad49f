// Stand-in for MPAndroidChart (not served here): a labelled line at a fixed value.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/** A line marking a fixed value on an axis, with its label and style. */
public class LimitLine {

    /** Where the label sits on the line. */
    public enum LimitLabelPosition {
        POS_LEFT, POS_RIGHT
    }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = 2f;
    private DashPathEffect mDashPathEffect;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.POS_RIGHT;
    private float mTextSize = 13f;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
