// Stand-in for MPAndroidChart (not served here): a chart View that draws its data sets as lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Draws each line data set as a (straight or cubic) line with circles, fill and value texts. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float[] getFullXRange() {
        int last = Math.max(1, mData.getXVals().size() - 1);
        return new float[]{0f, last};
    }

    @Override
    protected void drawData(Canvas canvas) {
        prepareValuePaint();
        boolean drawValues = visibleEntryCount() < mMaxVisibleValueCount;
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            List<Entry> entries = set.getYVals();
            int count = (int) Math.ceil(entries.size() * mPhaseX);
            if (count == 0) {
                continue;
            }
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = entries.get(i);
                xs[i] = xToPx(e.getXIndex());
                ys[i] = valToPx(e.getVal() * mPhaseY);
                if (i == 0) {
                    line.moveTo(xs[i], ys[i]);
                } else if (set.isDrawCubicEnabled()) {
                    // Both control points sit at the horizontal midpoint between the two points,
                    // so the curve's shape is fixed; MPAndroidChart instead shapes its cubic lines
                    // from neighbouring points and the data set's cubic intensity, which this stub
                    // does not have.
                    float mid = xs[i - 1] + (xs[i] - xs[i - 1]) / 2f;
                    line.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(xs[count - 1], baseToPx());
                fill.lineTo(xs[0], baseToPx());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setPathEffect(null);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mRenderPaint);
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            float[] dash = set.getDash();
            mRenderPaint.setPathEffect(dash != null && dash[0] > 0f && dash[1] > 0f
                    ? new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]) : null);
            canvas.drawPath(line, mRenderPaint);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleSize() * mDensity;
            // Every point gets a circle here, because this stub has no switch for it;
            // MPAndroidChart draws circles only while the data set's drawCircles setting is on.
            for (int i = 0; i < count; i++) {
                mRenderPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(xs[i], ys[i], radius / 2f, mRenderPaint);
                }
                if (drawValues) {
                    canvas.drawText(formatValue(entries.get(i).getVal()), xs[i],
                            ys[i] - radius - 3 * mDensity, mValuePaint);
                }
            }
        }
        if (mHighlight != null && mHighlight.getDataSetIndex() < sets.size()) {
            Entry e = sets.get(mHighlight.getDataSetIndex()).getEntryForXIndex(mHighlight.getXIndex());
            if (e != null) {
                float x = xToPx(e.getXIndex());
                float y = valToPx(e.getVal() * mPhaseY);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mHighlightPaint);
                canvas.drawLine(mContent.left, y, mContent.right, y, mHighlightPaint);
            }
        }
    }
}
