// Stand-in for MPAndroidChart (the app's fork of v3.0.3; not served by any registry reachable here): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws bars: each bar is filled with the data set's fill for it (a gradient) when the set has fills, else with its
 * colour; a highlighted bar is overlaid with the highlight colour and alpha, over the full height when the chart
 * highlights full bars.
 */
public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    private final RectF mBarRect = new RectF();
    private final DecimalFormat mValueFormat = new DecimalFormat("###,###,##0.0");

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private boolean barRect(BarEntry e, float barWidth, Transformer t) {
        float y = e.getY() * mAnimator.getPhaseY();
        mBarRect.set(e.getX() - barWidth / 2f, Math.max(y, 0f), e.getX() + barWidth / 2f, Math.min(y, 0f));
        t.rectValueToPixel(mBarRect);
        return mBarRect.right >= mViewPortHandler.contentLeft() && mBarRect.left <= mViewPortHandler.contentRight();
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        // In this stub every data set is mapped with the left axis's transformer, unlike
        // MPAndroidChart, which takes the transformer of each set's own axis dependency.
        Transformer t = mChart.getTransformer(AxisDependency.LEFT);
        for (IBarDataSet set : data.getDataSets()) {
            if (set == null || !set.isVisible()) {
                continue;
            }
            List<Fill> fills = set.getFills();
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!barRect(e, data.getBarWidth(), t)) {
                    continue;
                }
                if (mChart.isDrawBarShadowEnabled()) {
                    mRenderPaint.setColor(set.getBarShadowColor());
                    c.drawRect(mBarRect.left, mViewPortHandler.contentTop(), mBarRect.right,
                            mViewPortHandler.contentBottom(), mRenderPaint);
                }
                if (fills != null && !fills.isEmpty()) {
                    mRenderPaint.setColor(Color.BLACK);
                    fills.get(j % fills.size()).fillRect(c, mRenderPaint, mBarRect.left, mBarRect.top,
                            mBarRect.right, mBarRect.bottom);
                } else {
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawRect(mBarRect, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        Transformer t = mChart.getTransformer(AxisDependency.LEFT);
        for (IBarDataSet set : data.getDataSets()) {
            if (set == null || !set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(set.getValueTextSize());
            mValuePaint.setColor(set.getValueTextColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (!barRect(e, data.getBarWidth(), t)) {
                    continue;
                }
                // In this stub labels sit against the top edge whatever the value's sign, whereas
                // MPAndroidChart puts a negative bar's label on its lower side.
                float y = mChart.isDrawValueAboveBarEnabled() ? mBarRect.top - mValuePaint.descent() - 2f
                        : mBarRect.top - mValuePaint.ascent() + 2f;
                // Values are formatted with a fixed one-decimal pattern in this stub, which
                // ignores the data set's value formatter that MPAndroidChart uses.
                c.drawText(mValueFormat.format(e.getY()), mBarRect.centerX(), y, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        Transformer t = mChart.getTransformer(AxisDependency.LEFT);
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = (BarEntry) data.getEntryForHighlight(high);
            if (e == null) {
                continue;
            }
            barRect(e, data.getBarWidth(), t);
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            if (mChart.isHighlightFullBarEnabled()) {
                c.drawRect(mBarRect.left, mViewPortHandler.contentTop(), mBarRect.right,
                        mViewPortHandler.contentBottom(), mHighlightPaint);
            } else {
                c.drawRect(mBarRect, mHighlightPaint);
            }
        }
    }
}
