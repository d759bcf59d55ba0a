/*
 * Replacement for MPAndroidChart (com.github.mikephil.charting, v3 API), which no registry serves:
 * only the members the app calls. Charts hold their data and draw it plainly (lines, bars, limit
 * lines, axis labels); the library's renderers, zooming and animations are not rebuilt.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart: its data, axes, legend and settings. It draws the axis range, grid, limit lines and
 * labels; subclasses draw the entries. A tap selects the nearest entry and tells the listener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    private final Description mDescription = new Description();
    /**
     * The legend and description are kept for their settings only; onDraw here draws neither,
     * unlike MPAndroidChart, which draws both by default.
     */
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders;
    private boolean mTouchEnabled = true;
    /**
     * The drag, scale, pinch-zoom and auto-scale flags are stored but never read, so this stub has
     * no panning, zooming or per-view rescaling, which MPAndroidChart provides when they are on.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground = true;
    private boolean mAutoScaleMinMax;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected float mContentLeft;
    protected float mContentTop;
    protected float mContentRight;
    protected float mContentBottom;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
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

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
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

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        mAutoScaleMinMax = enabled;
    }

    /** Shows the chart at once (no animation is drawn). */
    public void animateX(int durationMillis) {
        // The duration is ignored and the chart redraws at once, unlike MPAndroidChart, which
        // animates the entries in along x over that time.
        invalidate();
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Takes the value ranges from the data again. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Marks h (null clears the mark); the listener is not told. */
    public void highlightValue(Highlight h) {
        mHighlight = h;
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    protected boolean hasEntries() {
        return mData != null && mData.getEntryCount() > 0;
    }

    /** The x range of the entries as drawn (bars reach half a bar beyond their x). */
    protected float[] dataXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    protected float xToPixel(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContentLeft + (x - mXAxis.getAxisMinimum()) / range * (mContentRight - mContentLeft);
    }

    protected float yToPixel(float y) {
        // Every data set is placed on the left axis range, unlike MPAndroidChart, which maps each
        // set by its own axis dependency.
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return mContentBottom - (y - mAxisLeft.getAxisMinimum()) / range * (mContentBottom - mContentTop);
    }

    protected String formatValue(IDataSet<? extends Entry> set, Entry e, int dataSetIndex) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter != null) {
            return formatter.getFormattedValue(e.getY(), e, dataSetIndex, null);
        }
        return e.getY() == (long) e.getY() ? String.valueOf((long) e.getY()) : String.valueOf(e.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextSize(dp(12));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        float[] xRange = dataXRange();
        mXAxis.calculate(xRange[0], xRange[1]);
        // Zero is always kept in the y range and no spacing is added, unlike MPAndroidChart, which
        // starts the axis from the data minimum with space above and below.
        float yMin = Math.min(0f, mData.getYMin());
        mAxisLeft.calculate(yMin, mData.getYMax());
        mAxisRight.calculate(yMin, mData.getYMax());
        mContentLeft = getPaddingLeft() + dp(8);
        mContentRight = getWidth() - getPaddingRight() - dp(8);
        mContentTop = getPaddingTop() + dp(8);
        mContentBottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(20) : dp(8));
        if (mContentRight <= mContentLeft || mContentBottom <= mContentTop) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentLeft, mContentTop, mContentRight, mContentBottom, mPaint);
        }
        drawAxes(canvas);
        drawData(canvas);
        drawLimitLines(canvas);
        if (mHighlight != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.rgb(255, 187, 115));
            mPaint.setStrokeWidth(dp(1));
            float x = xToPixel(mHighlight.getX());
            canvas.drawLine(x, mContentTop, x, mContentBottom, mPaint);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(1f);
            canvas.drawRect(mContentLeft, mContentTop, mContentRight, mContentBottom, mPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        // Only the left axis draws grid lines here, and no y-axis labels are drawn at all, unlike
        // MPAndroidChart, which labels each enabled y axis.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            int count = mAxisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float y = mContentBottom - i * (mContentBottom - mContentTop) / (count - 1);
                canvas.drawLine(mContentLeft, y, mContentRight, y, mPaint);
            }
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContentLeft, mContentBottom, mContentRight, mContentBottom, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            int count = mXAxis.getLabelCount();
            float min = mXAxis.getAxisMinimum();
            // Labels are spaced evenly over the whole range, unlike MPAndroidChart, which rounds
            // the step to a readable interval and honours the granularity.
            float step = (mXAxis.getAxisMaximum() - min) / (count - 1);
            for (int i = 0; i < count; i++) {
                float value = min + i * step;
                String label = mXAxis.getFormattedLabel(value);
                if (label != null) {
                    // Labels always go below the content area, whatever XAxis.getPosition returns;
                    // MPAndroidChart places them by that position, whose default is the top.
                    canvas.drawText(label, xToPixel(value), mContentBottom + dp(14), mPaint);
                }
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        // Only the left axis limit lines are drawn; those added to the right or x axis are kept
        // but not shown, unlike MPAndroidChart.
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = yToPixel(line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            float[] dash = line.getDash();
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
            canvas.drawLine(mContentLeft, y, mContentRight, y, mPaint);
            mPaint.setPathEffect(null);
            if (line.getLabel() != null && line.getLabel().length() > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getTextColor());
                mPaint.setTextSize(dp(line.getTextSize()));
                boolean left = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
                boolean top = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP
                        || line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                mPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(line.getLabel(), left ? mContentLeft : mContentRight,
                        top ? y - dp(2) : y + dp(line.getTextSize()) + dp(2), mPaint);
            }
        }
    }

    /** Draws the entries within the content area. */
    protected abstract void drawData(Canvas canvas);

    /** The entry nearest to the tap at pixel x, as a Highlight, or null. */
    private Highlight findHighlight(float touchX) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(xToPixel(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private Entry entryFor(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = findHighlight(event.getX());
            Entry e = h == null ? null : entryFor(h);
            if (e == null || (mHighlight != null && mHighlight.getX() == h.getX()
                    && mHighlight.getDataSetIndex() == h.getDataSetIndex())) {
                highlightValue(null);
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                highlightValue(h);
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(e, h);
                }
            }
        }
        return true;
    }
}
