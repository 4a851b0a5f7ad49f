// Stand-in for MPAndroidChart (not served here): a chart View that draws its data sets as bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Draws one bar per entry, the bars of several sets side by side in each x slot. */
public class BarChart extends Chart<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws a grey shadow over the whole value range behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Writes the values beyond the bar ends (true) or inside them (false). */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    @Override
    protected float[] getFullXRange() {
        return new float[]{-0.5f, Math.max(1, mData.getXVals().size()) - 0.5f};
    }

    @Override
    protected void drawData(Canvas canvas) {
        prepareValuePaint();
        boolean drawValues = visibleEntryCount() < mMaxVisibleValueCount;
        List<BarDataSet> sets = mData.getDataSets();
        Paint paint = mRenderPaint;
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            float barUnits = (1f - set.getBarSpacePercent() / 100f) / sets.size();
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float start = e.getXIndex() - 0.5f + (1f - barUnits * sets.size()) / 2f + s * barUnits;
                float a = xToPx(start);
                float b = xToPx(start + barUnits);
                float base = baseToPx();
                float end = valToPx(e.getVal() * mPhaseY);
                if (mDrawBarShadow) {
                    // The shadow is always a fixed translucent black in this stub. MPAndroidChart
                    // takes the shadow color from the data set's bar shadow color.
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    drawBar(canvas, a, b, valToPx(mYMin), valToPx(mYMax), paint);
                }
                boolean highlighted = mHighlight != null && mHighlight.getDataSetIndex() == s
                        && mHighlight.getXIndex() == e.getXIndex();
                paint.setColor(highlighted ? mHighlightPaint.getColor() : set.getColor(i));
                drawBar(canvas, a, b, base, end, paint);
                if (drawValues) {
                    String text = formatValue(e.getVal());
                    float off = (mDrawValueAboveBar ? 1 : -1) * 4 * mDensity;
                    boolean positive = e.getVal() >= 0;
                    if (isHorizontal()) {
                        mValuePaint.setTextAlign(positive == mDrawValueAboveBar ? Paint.Align.LEFT : Paint.Align.RIGHT);
                        float x = end + (positive ? off : -off);
                        canvas.drawText(text, x, (a + b) / 2f + mValuePaint.getTextSize() / 3f, mValuePaint);
                    } else {
                        mValuePaint.setTextAlign(Paint.Align.CENTER);
                        float y = positive == mDrawValueAboveBar ? end - Math.abs(off)
                                : end + Math.abs(off) + mValuePaint.getTextSize();
                        canvas.drawText(text, (a + b) / 2f, y, mValuePaint);
                    }
                }
            }
        }
    }

    /** Draws a bar between label-axis pixels a..b and value-axis pixels from..to. */
    private void drawBar(Canvas canvas, float a, float b, float from, float to, Paint paint) {
        if (isHorizontal()) {
            canvas.drawRect(Math.min(from, to), a, Math.max(from, to), b, paint);
        } else {
            canvas.drawRect(a, Math.min(from, to), b, Math.max(from, to), paint);
        }
    }
}
