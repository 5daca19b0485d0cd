// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;

/**
 * A pie chart: one slice per entry, in the data set colours, starting at the rotation angle; a hole with a
 * translucent ring and a centre text; a tapped slice is highlighted by moving it out.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private Paint mRenderPaint;
    private Paint mHolePaint;
    private Paint mTransparentCirclePaint;
    private Paint mCenterTextPaint;
    private Paint mEntryLabelsPaint;
    private Paint mValuePaint;
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcAngles();
        calculateOffsets();
    }

    private void calcAngles() {
        IPieDataSet set = mData.getDataSet();
        int count = set == null ? 0 : set.getEntryCount();
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        float sum = mData.getYValueSum();
        float total = 0f;
        for (int i = 0; i < count; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getY());
            mDrawAngles[i] = sum == 0f ? 0f : value / sum * 360f;
            total += mDrawAngles[i];
            mAbsoluteAngles[i] = total;
        }
    }

    @Override
    protected void calculateOffsets() {
        float extra = mData != null && mData.getDataSet() != null ? mData.getDataSet().getSelectionShift() : 0f;
        mViewPortHandler.restrainViewPort(getExtraLeftOffset() + extra, getExtraTopOffset() + extra,
                getExtraRightOffset() + extra, getExtraBottomOffset() + extra);
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calculateOffsets();
        IPieDataSet set = mData.getDataSet();
        float radius = getRadius();
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY();
        float angle = getRotationAngle();
        if (set != null && set.isVisible()) {
            for (int i = 0; i < mDrawAngles.length; i++) {
                float sweep = mDrawAngles[i];
                if (sweep <= 0f) {
                    continue;
                }
                float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
                double mid = Math.toRadians(angle + sweep / 2f);
                float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
                RectF box = new RectF(mCircleBox.left - shift + dx, mCircleBox.top - shift + dy,
                        mCircleBox.right + shift + dx, mCircleBox.bottom + shift + dy);
                float space = sweep < 360f && radius > 0f ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(box, angle + space / 2f, Math.max(0f, sweep - space), true, mRenderPaint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mTransparentCirclePaint);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        drawLabels(canvas, set, radius, cx, cy);
        if (mDrawHole && mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            // The centre text is broken only at "\n" and is never wrapped to fit the hole, unlike
            // MPAndroidChart, which lays it out with a StaticLayout inside the hole.
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mCenterTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mCenterTextPaint.ascent() + mCenterTextPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mCenterTextPaint);
                y += lineHeight;
            }
        }
        drawDescription(canvas);
        if (valuesToHighlight()) {
            for (Highlight h : mIndicesToHighlight) {
                int i = (int) h.getX();
                if (i >= 0 && i < mAbsoluteAngles.length) {
                    double mid = Math.toRadians(getRotationAngle() + mAbsoluteAngles[i] - mDrawAngles[i] / 2f);
                    h.setDraw(cx + (float) Math.cos(mid) * radius, cy + (float) Math.sin(mid) * radius);
                }
            }
        }
        drawMarkers(canvas);
    }

    private void drawLabels(Canvas canvas, IPieDataSet set, float radius, float cx, float cy) {
        if (set == null) {
            return;
        }
        // When a hole is drawn, labels sit mid-ring, as in MPAndroidChart: with radius 100 and
        // hole 50 they sit at (100 + 50) / 2 = 75. Without a hole this stub uses 70% of the
        // radius, whereas the library places them at the radius minus 3.6 tenths of it, which is
        // 64.
        float labelRadius = mDrawHole ? (radius + radius * mHoleRadiusPercent / 100f) / 2f : radius * 0.7f;
        float sum = mData.getYValueSum();
        float angle = getRotationAngle();
        mValuePaint.setTextSize(set.getValueTextSize());
        mValuePaint.setColor(set.getValueTextColor());
        for (int i = 0; i < mDrawAngles.length; i++) {
            double mid = Math.toRadians(angle + mDrawAngles[i] / 2f);
            float x = cx + (float) Math.cos(mid) * labelRadius;
            float y = cy + (float) Math.sin(mid) * labelRadius;
            PieEntry e = set.getEntryForIndex(i);
            if (mDrawEntryLabels && !TextUtils.isEmpty(e.getLabel())) {
                canvas.drawText(e.getLabel(), x, y, mEntryLabelsPaint);
                y += mEntryLabelsPaint.getFontSpacing();
            }
            if (set.isDrawValuesEnabled() && mDrawAngles[i] > 0f) {
                float value = mUsePercentValues && sum != 0f ? e.getY() / sum * 100f : e.getY();
                // Values are formatted here with a fixed one-decimal pattern, and " %" is appended
                // when percent mode is on (for example, 25 out of a sum of 200 gives "12.5 %").
                // Any value formatter set on the data set is ignored, whereas MPAndroidChart
                // formats slice values through the data set's value formatter.
                canvas.drawText(mValueFormat.format(value) + (mUsePercentValues ? " %" : ""), x, y, mValuePaint);
            }
            angle += mDrawAngles[i];
        }
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** The slice under a touch inside the circle (x of the highlight is the slice index), or null. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY();
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > getRadius()) {
            return null;
        }
        float angle = ((float) Math.toDegrees(Math.atan2(y - cy, x - cx)) - getRotationAngle() + 720f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > angle) {
                PieEntry e = mData.getDataSet().getEntryForIndex(i);
                return new Highlight(i, e.getY(), x, y, 0);
            }
        }
        return null;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        mCenterTextPaint.setColor(color);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }

    /** Translucent ring radius in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelsPaint.setColor(color);
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float size) {
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(size));
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }
}
