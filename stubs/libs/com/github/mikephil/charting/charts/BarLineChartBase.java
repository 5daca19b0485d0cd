// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * A chart with an x axis and a left and right y axis: computes the axis ranges and labels from the data, and draws
 * the grid, the axes, the data (through the renderer), the highlights, the legend and the markers.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {
    protected boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected boolean mDrawGridBackground = false;
    protected Paint mGridBackgroundPaint;
    protected Paint mGridPaint;
    protected Paint mAxisLinePaint;
    protected Paint mAxisLabelPaint;
    protected Paint mLegendPaint;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both y axes get the minimum and maximum over all data sets, whereas MPAndroidChart gives
        // each axis the range of only the data sets bound to that side.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float maxLabelWidth(YAxis axis) {
        mAxisLabelPaint.setTextSize(axis.getTextSize());
        axis.computeAxisValues(axis.mAxisMinimum, axis.mAxisMaximum);
        float w = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            w = Math.max(w, mAxisLabelPaint.measureText(axis.getFormattedLabel(i)));
        }
        return w;
    }

    @Override
    protected void calculateOffsets() {
        float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                && mAxisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            offsetLeft += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()
                && mAxisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            offsetRight += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            float labelHeight = mAxisLabelPaint.getFontSpacing() + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                offsetBottom += labelHeight;
            } else {
                offsetTop += labelHeight;
            }
        }
        if (mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE) {
            mLegendPaint.setTextSize(mLegend.getTextSize());
            offsetBottom += mLegendPaint.getFontSpacing() + mLegend.getYOffset();
        }
        float minOffset = Utils.convertDpToPixel(15f);
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, offsetLeft + getExtraLeftOffset()),
                Math.max(minOffset, offsetTop + getExtraTopOffset()),
                Math.max(minOffset, offsetRight + getExtraRightOffset()),
                Math.max(minOffset, offsetBottom + getExtraBottomOffset()));
        prepareValuePxMatrix();
    }

    protected void prepareValuePxMatrix() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange,
                mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    /**
     * The argument is ignored and the left axis transformer is always returned; MPAndroidChart
     * keeps a separate transformer for the right axis, so here values plotted against the right
     * axis are placed by the left axis range.
     */
    public Transformer getTransformer(AxisDependency which) {
        return mLeftAxisTransformer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        mXAxis.computeAxisValues(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mAxisLeft.computeAxisValues(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRight.computeAxisValues(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        if (mDrawGridBackground) {
            canvas.drawRect(content, mGridBackgroundPaint);
        }
        drawGridLines(canvas);
        drawAxisLines(canvas);

        int clip = canvas.save();
        canvas.clipRect(content.left, content.top - Utils.convertDpToPixel(4f),
                content.right + Utils.convertDpToPixel(4f), content.bottom);
        drawData(canvas);
        if (valuesToHighlight()) {
            drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clip);
        drawValues(canvas);

        drawAxisLabels(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Draws the data sets; the default is the renderer's drawing. */
    protected void drawData(Canvas c) {
        if (mRenderer != null) {
            mRenderer.drawData(c);
        }
    }

    protected void drawValues(Canvas c) {
        if (mRenderer != null) {
            mRenderer.drawValues(c);
        }
    }

    protected void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mRenderer != null) {
            mRenderer.drawHighlighted(c, indices);
        }
    }

    private void drawGridLines(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        Transformer t = getTransformer(AxisDependency.LEFT);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setupGridPaint(mXAxis.getGridColor(), mXAxis.getGridLineWidth(), mXAxis.getGridDashPathEffect());
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float[] p = {mXAxis.mEntries[i], 0f};
                t.pointValuesToPixel(p);
                c.drawLine(p[0], content.top, p[0], content.bottom, mGridPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                setupGridPaint(axis.getGridColor(), axis.getGridLineWidth(), axis.getGridDashPathEffect());
                for (int i = 0; i < axis.mEntryCount; i++) {
                    float y = yPixel(axis, axis.mEntries[i]);
                    c.drawLine(content.left, y, content.right, y, mGridPaint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0f && axis.mAxisMaximum >= 0f) {
                setupGridPaint(axis.getZeroLineColor(), Utils.convertDpToPixel(1f), null);
                float y = yPixel(axis, 0f);
                c.drawLine(content.left, y, content.right, y, mGridPaint);
            }
        }
    }

    private void setupGridPaint(int color, float width, android.graphics.PathEffect effect) {
        mGridPaint.setColor(color);
        mGridPaint.setStrokeWidth(width);
        mGridPaint.setPathEffect(effect);
    }

    private float yPixel(YAxis axis, float value) {
        RectF content = mViewPortHandler.getContentRect();
        float range = axis.mAxisRange == 0f ? 1f : axis.mAxisRange;
        return content.bottom - (value - axis.mAxisMinimum) / range * content.height();
    }

    private void drawAxisLines(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            c.drawLine(content.left, y, content.right, y, mAxisLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mAxisLeft.getAxisLineWidth());
            c.drawLine(content.left, content.top, content.left, content.bottom, mAxisLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mAxisLinePaint.setColor(mAxisRight.getAxisLineColor());
            mAxisLinePaint.setStrokeWidth(mAxisRight.getAxisLineWidth());
            c.drawLine(content.right, content.top, content.right, content.bottom, mAxisLinePaint);
        }
    }

    private void drawAxisLabels(Canvas c) {
        RectF content = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
            mAxisLabelPaint.setColor(mXAxis.getTextColor());
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom + mXAxis.getYOffset() - fm.ascent
                    : content.top - mXAxis.getYOffset() - fm.descent;
            Transformer t = getTransformer(AxisDependency.LEFT);
            for (int i = 0; i < mXAxis.mEntryCount; i++) {
                float[] p = {mXAxis.mEntries[i], 0f};
                t.pointValuesToPixel(p);
                String label = mXAxis.getFormattedLabel(i);
                if (!TextUtils.isEmpty(label)) {
                    c.drawText(label, p[0], y, mAxisLabelPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            boolean left = axis.getAxisDependency() == AxisDependency.LEFT;
            boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            mAxisLabelPaint.setTextSize(axis.getTextSize());
            mAxisLabelPaint.setColor(axis.getTextColor());
            mAxisLabelPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? (outside ? content.left - axis.getXOffset() : content.left + axis.getXOffset())
                    : (outside ? content.right + axis.getXOffset() : content.right - axis.getXOffset());
            float half = (mAxisLabelPaint.descent() + mAxisLabelPaint.ascent()) / 2f;
            for (int i = 0; i < axis.mEntryCount; i++) {
                c.drawText(axis.getFormattedLabel(i), x, yPixel(axis, axis.mEntries[i]) - half + axis.getYOffset(),
                        mAxisLabelPaint);
            }
        }
    }

    /**
     * Each data set's key here is always a filled square in one row at the bottom left;
     * MPAndroidChart draws the form set on the legend and follows its alignment and orientation
     * settings.
     */
    private void drawLegend(Canvas c) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = Utils.convertDpToPixel(8f);
        float x = mViewPortHandler.contentLeft();
        float y = getHeight() - mLegend.getYOffset();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            mLegendPaint.setColor(set.getColor());
            c.drawRect(x, y - formSize, x + formSize, y, mLegendPaint);
            x += formSize + Utils.convertDpToPixel(5f);
            String label = set.getLabel();
            if (!TextUtils.isEmpty(label)) {
                mLegendPaint.setColor(mLegend.getTextColor());
                c.drawText(label, x, y, mLegendPaint);
                x += mLegendPaint.measureText(label) + Utils.convertDpToPixel(10f);
            }
        }
    }

    /** The value under a touch: the entry nearest in x (then in y) over the highlight-enabled data sets. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Transformer t = getTransformer(AxisDependency.LEFT);
        float[] v = {x, y};
        t.pixelsToValue(v);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set == null || !set.isHighlightEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(v[0], v[1]);
            if (e == null) {
                continue;
            }
            float[] p = {e.getX(), e.getY()};
            t.pointValuesToPixel(p);
            float dx = Math.abs(p[0] - x), dy = Math.abs(p[1] - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), p[0], p[1], i);
            }
        }
        return best;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }
}
