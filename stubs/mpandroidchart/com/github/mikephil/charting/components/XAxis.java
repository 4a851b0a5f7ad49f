// Stand-in for MPAndroidChart (not served here): the axis of the x labels.
package com.github.mikephil.charting.components;

/** The x (label) axis and the side it is drawn on. */
public class XAxis extends AxisBase {

    /** Where the x labels are drawn. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
