// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.text.DecimalFormat;

/**
 * A line chart: each data set is drawn as a straight or cubic line, optionally filled below and with circles at
 * the values. The fork adds a highlight point: a ring of the given colour (out to the stroke width) around a dot
 * of the given inner radius in the line colour, drawn at the highlighted value.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");
    private boolean mDrawHighlightPoint = false;
    private float mHighLightPointInnerRadius = 0f;
    private float mHighLightPointStrokeWidth = 0f;
    private int mHighLightPointColor = Color.WHITE;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    public void setDrawHighlightPoint(boolean enabled) {
        mDrawHighlightPoint = enabled;
    }

    /** Radius in pixels of the dot drawn at the highlighted value. */
    public void setHighLightPointInnerRadius(float radius) {
        mHighLightPointInnerRadius = radius;
    }

    /** Outer radius in pixels of the ring drawn around the dot. */
    public void setHighLightPointStrokeWidth(float width) {
        mHighLightPointStrokeWidth = width;
    }

    /** Colour of the ring, as a colour string such as "#4D4CD2D9". */
    public void setHighLightPointColor(String color) {
        mHighLightPointColor = Color.parseColor(color);
    }

    @Override
    protected void drawData(Canvas c) {
        // Every set is mapped with the left-axis transformer here, while the library uses each
        // set's own axis dependency.
        Transformer t = getTransformer(AxisDependency.LEFT);
        RectF content = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible() || set.getEntryCount() < 1) {
                continue;
            }
            int n = set.getEntryCount();
            float[] pts = new float[n * 2];
            // Only the y animation phase is applied; the library also cuts the line at the x
            // phase.
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                pts[i * 2] = e.getX();
                pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
            }
            t.pointValuesToPixel(pts);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 1; i < n; i++) {
                float x = pts[i * 2], y = pts[i * 2 + 1];
                // Modes other than cubic Bezier, such as the library's stepped and horizontal
                // Bezier modes, are drawn as straight segments by this stub.
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float prevX = pts[i * 2 - 2], prevY = pts[i * 2 - 1];
                    float prevPrevX = i > 1 ? pts[i * 2 - 4] : prevX, prevPrevY = i > 1 ? pts[i * 2 - 3] : prevY;
                    float nextX = i + 1 < n ? pts[i * 2 + 2] : x, nextY = i + 1 < n ? pts[i * 2 + 3] : y;
                    float k = set.getCubicIntensity();
                    line.cubicTo(prevX + (x - prevPrevX) * k, prevY + (y - prevPrevY) * k,
                            x - (nextX - prevX) * k, y - (nextY - prevY) * k, x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled() && n > 1) {
                // The fill goes down to zero clamped into the left axis range; the set's fill
                // formatter, which the library asks for this line, is ignored.
                float[] base = {0f, Math.max(mAxisLeft.mAxisMinimum, Math.min(0f, mAxisLeft.mAxisMaximum))};
                t.pointValuesToPixel(base);
                Path fill = new Path(line);
                fill.lineTo(pts[n * 2 - 2], base[1]);
                fill.lineTo(pts[0], base[1]);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    int save = c.save();
                    c.clipPath(fill);
                    drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                    drawable.draw(c);
                    c.restoreToCount(save);
                } else {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setPathEffect(null);
                    mLinePaint.setColor(set.getFillColor());
                    mLinePaint.setAlpha(set.getFillAlpha());
                    c.drawPath(fill, mLinePaint);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(set.getLineWidth());
            mLinePaint.setPathEffect(set.getDashPathEffect());
            c.drawPath(line, mLinePaint);
            mLinePaint.setPathEffect(null);
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setStyle(Paint.Style.FILL);
                // The library also draws a hole in the circle hole colour inside each circle; this
                // stub draws solid dots.
                for (int i = 0; i < n; i++) {
                    mLinePaint.setColor(set.getColor(i));
                    c.drawCircle(pts[i * 2], pts[i * 2 + 1], set.getCircleRadius(), mLinePaint);
                }
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        Transformer t = getTransformer(AxisDependency.LEFT);
        RectF content = mViewPortHandler.getContentRect();
        for (ILineDataSet set : mData.getDataSets()) {
            if (set == null || !set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextAlign(Paint.Align.CENTER);
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = {e.getX(), e.getY()};
                t.pointValuesToPixel(p);
                if (p[0] >= content.left && p[0] <= content.right) {
                    // A fixed one-decimal format replaces the set's value formatter, and the
                    // offset is not halved when circles are off, as it is in the library.
                    c.drawText(mValueFormat.format(e.getY()), p[0], p[1] - set.getCircleRadius() * 1.75f, mValuePaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas c, Highlight[] indices) {
        Transformer t = getTransformer(AxisDependency.LEFT);
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight high : indices) {
            ILineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(high);
            if (set == null || e == null) {
                continue;
            }
            float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            t.pointValuesToPixel(p);
            high.setDraw(p[0], p[1]);
            if (set.isHighlightEnabled()) {
                mHighlightPaint.setStyle(Paint.Style.STROKE);
                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
                mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());
                if (set.isVerticalHighlightIndicatorEnabled()) {
                    c.drawLine(p[0], content.top, p[0], content.bottom, mHighlightPaint);
                }
                if (set.isHorizontalHighlightIndicatorEnabled()) {
                    c.drawLine(content.left, p[1], content.right, p[1], mHighlightPaint);
                }
                mHighlightPaint.setPathEffect(null);
            }
            if (mDrawHighlightPoint) {
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setColor(mHighLightPointColor);
                c.drawCircle(p[0], p[1], Math.max(mHighLightPointInnerRadius, mHighLightPointStrokeWidth),
                        mHighlightPaint);
                mHighlightPaint.setColor(set.getColor());
                c.drawCircle(p[0], p[1], mHighLightPointInnerRadius, mHighlightPaint);
            }
        }
    }
}
