// Stand-in for MPAndroidChart (not served here): base chart View. It holds the data, scales it to
// the axes' range, draws axes, grid, legend and texts on its Canvas, and handles drag and tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.List;

/** A chart View: x labels along one axis, values along the other; subclasses draw the data. */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    /** getPaint key of the paint that writes the no-data text. */
    public static final int PAINT_INFO = 7;

    private static final int VALUE_LABEL_COUNT = 6;
    private static final DecimalFormat AXIS_FORMAT = new DecimalFormat("###,###,##0.##");

    protected T mData;
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScrollEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    protected int mMaxVisibleValueCount = 100;
    private float mVisibleXRangeMinimum;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mZoomX = 1f;
    /** First visible x, in x-index units. */
    private float mViewX = -Float.MAX_VALUE;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected Highlight mHighlight;

    protected final float mDensity;
    protected final RectF mContent = new RectF();
    /** Visible x range and value range of the last layout. */
    protected float mXLo, mXHi, mYMin, mYMax;
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = getResources().getDisplayMetrics().density;
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * mDensity);
        mDescPaint.setColor(Color.BLACK);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mDescPaint.setTextSize(9f * mDensity);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
        mHighlightPaint.setStrokeWidth(mDensity);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mHighlightEnabled) {
                    highlightTouch(e.getX(), e.getY(), true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mDragEnabled && mScrollEnabled && canScroll()) {
                    scrollBy(isHorizontal() ? dy : dx);
                } else if (mHighlightPerDragEnabled && mHighlightEnabled) {
                    highlightTouch(e2.getX(), e2.getY(), false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapToZoomEnabled && mScaleEnabled) {
                    zoomX(1.4f);
                }
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Only the x range ever zooms in this stub. With pinch zoom off, the factor comes
                // from the span along the label axis alone, and the value axis keeps its full
                // range. MPAndroidChart can also zoom the y axis.
                float factor = mPinchZoom ? detector.getScaleFactor()
                        : (isHorizontal() ? detector.getCurrentSpanY() / Math.max(1f, detector.getPreviousSpanY())
                        : detector.getCurrentSpanX() / Math.max(1f, detector.getPreviousSpanX()));
                zoomX(factor);
                return true;
            }
        });
    }

    /** Whether the x labels run down the side and the values across (horizontal bars). */
    protected boolean isHorizontal() {
        return false;
    }

    /** The x range that all x labels take: first and last x, in x-index units. */
    protected abstract float[] getFullXRange();

    /** Draws the data sets into the content area. */
    protected abstract void drawData(Canvas canvas);

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Returns the paint of the given key (PAINT_INFO), or null. */
    public Paint getPaint(int which) {
        // Only PAINT_INFO gives a paint in this stub, and every other key gives null.
        // MPAndroidChart also returns the paints of its other keys, such as the description paint.
        return which == PAINT_INFO ? mInfoPaint : null;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // The coefficient is only stored: no fling is handled and nothing reads it in this stub.
        // MPAndroidChart keeps a released drag gliding and slows it by this coefficient.
        mDragDecelerationFrictionCoef = coef;
    }

    /** Values are written beside the points only while fewer than this many are visible. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    /** Lets a drag move the visible x range. */
    public void enableScroll() {
        mScrollEnabled = true;
    }

    public void disableScroll() {
        mScrollEnabled = false;
    }

    public void setVisibleXRangeMinimum(float range) {
        mVisibleXRangeMinimum = range;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRangeMaximum = range;
        invalidate();
    }

    /** Zooms the x range by scaleX (values keep their full range) around the given point. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // scaleY, x and y are ignored in this stub: only the x range zooms, by scaleX, and its
        // start stays where it fits. MPAndroidChart scales both axes by their factors around the
        // given point.
        zoomX(scaleX);
    }

    /** Shows all x labels again: no zoom, no scroll. */
    public void fitScreen() {
        mZoomX = 1f;
        mViewX = -Float.MAX_VALUE;
        invalidate();
    }

    /** Content offsets are worked out on each draw from the labels; this lays them out again. */
    public void resetViewPortOffsets() {
        requestLayout();
        invalidate();
    }

    /** Forgets the touch state and the highlight. */
    public void resetTracking() {
        mHighlight = null;
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        animator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (mScaleEnabled) {
            mScaleGestures.onTouchEvent(event);
        }
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private boolean canScroll() {
        float[] full = getFullXRange();
        return mXHi - mXLo < full[1] - full[0];
    }

    private void scrollBy(float pixels) {
        float length = isHorizontal() ? mContent.height() : mContent.width();
        if (length <= 0) {
            return;
        }
        // mViewX holds the clamped start after each draw and adds up the drags in between.
        mViewX = (mViewX == -Float.MAX_VALUE ? mXLo : mViewX) + pixels * (mXHi - mXLo) / length;
        invalidate();
    }

    private void zoomX(float factor) {
        mZoomX = Math.max(1f, mZoomX * factor);
        invalidate();
    }

    /** Highlights the entry nearest to the touch and tells the listener; a second tap clears it. */
    private void highlightTouch(float x, float y, boolean toggle) {
        if (mContent.isEmpty()) {
            return;
        }
        int xIndex = Math.round(pxToX(isHorizontal() ? y : x));
        float touchValue = isHorizontal() ? x : y;
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = sets.get(i).getEntryForXIndex(xIndex);
            if (e != null && Math.abs(valToPx(e.getVal()) - touchValue) < bestDistance) {
                best = e;
                bestSet = i;
                bestDistance = Math.abs(valToPx(e.getVal()) - touchValue);
            }
        }
        boolean same = mHighlight != null && best != null && mHighlight.getXIndex() == xIndex
                && mHighlight.getDataSetIndex() == bestSet;
        if (best == null || (same && toggle)) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else if (!same) {
            mHighlight = new Highlight(xIndex, bestSet);
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, bestSet, mHighlight);
            }
        }
        invalidate();
    }

    /** Pixel of an x index along the label axis. */
    protected float xToPx(float x) {
        float t = (x - mXLo) / (mXHi - mXLo);
        return isHorizontal() ? mContent.top + t * mContent.height() : mContent.left + t * mContent.width();
    }

    private float pxToX(float px) {
        float t = isHorizontal() ? (px - mContent.top) / mContent.height() : (px - mContent.left) / mContent.width();
        return mXLo + t * (mXHi - mXLo);
    }

    /** Pixel of a value along the value axis. */
    protected float valToPx(float value) {
        float t = (value - mYMin) / (mYMax - mYMin);
        return isHorizontal() ? mContent.left + t * mContent.width() : mContent.bottom - t * mContent.height();
    }

    /** Pixel of the value axis' base line: zero, or the range end nearest to it. */
    protected float baseToPx() {
        return valToPx(Math.max(mYMin, Math.min(mYMax, 0f)));
    }

    /** Formats a value that is written beside a point or bar. */
    protected String formatValue(float value) {
        return mData.getValueFormatter().getFormattedValue(value);
    }

    /** Sets up mValuePaint from the data's value text style. */
    protected void prepareValuePaint() {
        mValuePaint.setColor(mData.getValueTextColor());
        mValuePaint.setTextSize(mData.getValueTextSize() * mDensity);
    }

    /** Number of entries in the visible x range, over all sets. */
    protected int visibleEntryCount() {
        int count = 0;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                if (e.getXIndex() >= mXLo && e.getXIndex() <= mXHi) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawText(mNoDataText, cx, cy, mInfoPaint);
            if (mNoDataTextDescription != null && !mNoDataTextDescription.isEmpty()) {
                canvas.drawText(mNoDataTextDescription, cx, cy + mInfoPaint.getTextSize() * 1.4f, mInfoPaint);
            }
            return;
        }
        computeRanges();
        computeContent();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        canvas.save();
        canvas.clipRect(mContent.left, mContent.top - 20 * mDensity, mContent.right, mContent.bottom);
        drawData(canvas);
        canvas.restore();
        drawLegend(canvas);
        if (mDescription != null && !mDescription.isEmpty()) {
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - 10 * mDensity,
                    getHeight() - getPaddingBottom() - 10 * mDensity, mDescPaint);
        }
    }

    /** Works out the visible x range (zoom, scroll, visible range limits) and the value range. */
    private void computeRanges() {
        float[] full = getFullXRange();
        float span = full[1] - full[0];
        float visible = span / mZoomX;
        visible = Math.min(visible, mVisibleXRangeMaximum);
        visible = Math.max(visible, Math.min(span, mVisibleXRangeMinimum));
        visible = Math.max(visible, 0.5f);
        mViewX = Math.max(full[0], Math.min(mViewX, full[1] - Math.min(visible, span)));
        mXLo = mViewX;
        mXHi = mViewX + visible;

        // Only the left axis's fixed min, fixed max and start-at-zero settings set the value range
        // in this stub, and both axes show that one range. In MPAndroidChart each YAxis scales the
        // data sets that depend on it by its own settings.
        Float fixedMin = mAxisLeft.getAxisMinValue();
        Float fixedMax = mAxisLeft.getAxisMaxValue();
        float min = mData.getYMin();
        float max = mData.getYMax();
        if (mAxisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        float range = Math.abs(max - min);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(max));
        }
        mYMin = fixedMin != null ? fixedMin : (min < 0f ? min - range * 0.1f : min);
        mYMax = fixedMax != null ? fixedMax : max + range * 0.1f;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private void prepareLabelPaint(AxisBase axis) {
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextSize(axis.getTextSize() * mDensity);
        mLabelPaint.setTypeface(axis.getTypeface());
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled()) {
            return false;
        }
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float widestValueLabel(YAxis axis) {
        prepareLabelPaint(axis);
        float widest = 0f;
        for (int i = 0; i < VALUE_LABEL_COUNT; i++) {
            float v = mYMin + i * (mYMax - mYMin) / (VALUE_LABEL_COUNT - 1);
            widest = Math.max(widest, mLabelPaint.measureText(AXIS_FORMAT.format(v)));
        }
        return widest;
    }

    private float widestXLabel() {
        prepareLabelPaint(mXAxis);
        float widest = 0f;
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, mLabelPaint.measureText(label == null ? "" : label));
        }
        return widest;
    }

    /** Leaves room around the content area for the axis labels and the legend. */
    private void computeContent() {
        float gap = 6 * mDensity;
        float left = getPaddingLeft() + gap;
        float top = getPaddingTop() + 2 * gap;
        float right = getWidth() - getPaddingRight() - gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (hasLegend()) {
            bottom -= 12 * mDensity + gap;
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled()) {
            float room = isHorizontal() ? widestXLabel() + gap
                    : mXAxis.getTextSize() * mDensity + gap;
            if (isHorizontal() && xBottom) {
                left += room;
            } else if (isHorizontal()) {
                right -= room;
            } else if (xBottom) {
                bottom -= room;
            } else {
                top += room;
            }
        }
        YAxis[] axes = {mAxisLeft, mAxisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled() || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
                continue;
            }
            boolean isLeft = axis == mAxisLeft;
            if (isHorizontal()) {
                float room = axis.getTextSize() * mDensity + gap;
                right = Math.min(right, getWidth() - getPaddingRight() - widestValueLabel(axis) / 2f);
                if (isLeft) {
                    top += room;
                } else {
                    bottom -= room;
                }
            } else {
                float room = widestValueLabel(axis) + gap;
                if (isLeft) {
                    left += room;
                } else {
                    right -= room;
                }
            }
        }
        mContent.set(left, top, right, bottom);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        prepareLabelPaint(mXAxis);
        List<String> labels = mData.getXVals();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float gap = 4 * mDensity;
        float unit = Math.abs(xToPx(1f) - xToPx(0f));
        float size = isHorizontal() ? mLabelPaint.getTextSize() : widestXLabel() + gap;
        int step = Math.max(1, (int) Math.ceil(size / Math.max(1f, unit)));
        mAxisPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (int i = (int) Math.ceil(mXLo); i <= mXHi && i < labels.size(); i += step) {
            if (i < 0) {
                continue;
            }
            float p = xToPx(i);
            String label = labels.get(i) == null ? "" : labels.get(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mXAxis.getGridColor());
                mAxisPaint.setStrokeWidth(mXAxis.getGridLineWidth() * mDensity);
                if (isHorizontal()) {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mAxisPaint);
                } else {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mAxisPaint);
                }
            }
            if (isHorizontal()) {
                mLabelPaint.setTextAlign(bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = bottom ? mContent.left - gap : mContent.right + gap;
                canvas.drawText(label, x, p + mLabelPaint.getTextSize() / 3f, mLabelPaint);
            } else {
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? mContent.bottom + gap + mLabelPaint.getTextSize() : mContent.top - gap;
                canvas.drawText(label, p, y, mLabelPaint);
            }
        }
        mAxisPaint.setPathEffect(null);
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mDensity);
            if (isHorizontal()) {
                float x = bottom ? mContent.left : mContent.right;
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mAxisPaint);
            } else {
                float y = bottom ? mContent.bottom : mContent.top;
                canvas.drawLine(mContent.left, y, mContent.right, y, mAxisPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        prepareLabelPaint(axis);
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        float gap = 4 * mDensity;
        mAxisPaint.setPathEffect(axis.getGridDashPathEffect());
        // The six labels split the value range into even parts, so they can fall on uneven values.
        // MPAndroidChart rounds the label interval to a rounder step.
        for (int i = 0; i < VALUE_LABEL_COUNT; i++) {
            float v = mYMin + i * (mYMax - mYMin) / (VALUE_LABEL_COUNT - 1);
            float p = valToPx(v);
            if (axis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(axis.getGridColor());
                mAxisPaint.setStrokeWidth(axis.getGridLineWidth() * mDensity);
                if (isHorizontal()) {
                    canvas.drawLine(p, mContent.top, p, mContent.bottom, mAxisPaint);
                } else {
                    canvas.drawLine(mContent.left, p, mContent.right, p, mAxisPaint);
                }
            }
            String label = AXIS_FORMAT.format(v);
            if (isHorizontal()) {
                mLabelPaint.setTextAlign(Paint.Align.CENTER);
                float y = isLeft != inside ? mContent.top - gap : mContent.bottom + gap + mLabelPaint.getTextSize();
                canvas.drawText(label, p, y, mLabelPaint);
            } else {
                mLabelPaint.setTextAlign(isLeft != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = isLeft ? (inside ? mContent.left + gap : mContent.left - gap)
                        : (inside ? mContent.right - gap : mContent.right + gap);
                canvas.drawText(label, x, p + mLabelPaint.getTextSize() / 3f, mLabelPaint);
            }
        }
        mAxisPaint.setPathEffect(null);
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(mDensity);
            if (isHorizontal()) {
                float y = isLeft ? mContent.top : mContent.bottom;
                canvas.drawLine(mContent.left, y, mContent.right, y, mAxisPaint);
            } else {
                float x = isLeft ? mContent.left : mContent.right;
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mAxisPaint);
            }
        }
    }

    /** Draws one form and label per labelled data set, in a row below the chart. */
    private void drawLegend(Canvas canvas) {
        if (!hasLegend()) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The legend text is always 10dp black in this stub, and the Legend's own text size and
        // text color settings are not read, unlike in MPAndroidChart.
        paint.setTextSize(10f * mDensity);
        float form = mLegend.getFormSize() * mDensity;
        float space = mLegend.getXEntrySpace() * mDensity;
        float gap = 4 * mDensity;
        float total = 0f;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                total += form + gap + paint.measureText(set.getLabel()) + space;
            }
        }
        float x = mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT
                ? getWidth() - getPaddingRight() - total : getPaddingLeft() + gap;
        float y = getHeight() - getPaddingBottom() - 2 * gap;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(3 * mDensity);
                canvas.drawLine(x, y - form / 2f, x + form, y - form / 2f, paint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, paint);
            }
            x += form + gap;
            paint.setColor(Color.BLACK);
            canvas.drawText(set.getLabel(), x, y, paint);
            x += paint.measureText(set.getLabel()) + space;
        }
    }
}
