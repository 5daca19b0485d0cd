/*
 * Connects the views of the PressureChartActivity layout to its fields and releases them in
 * unbind. These include two line charts, a time list, an indicator bar and many value and unit
 * labels. The constructor finds each view by id in the root view, type-checks it and stores it in
 * the activity. The previous-day and next-day arrows are also kept here and given click handlers
 * that call the activity's onViewClicked with the tapped view. unbind must follow the constructor
 * exactly once: it nulls every field, removes both handlers and throws if run again.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.IndicatorProgressBarView3;

public class PressureChartActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the already-released flag.
     */
    private PressureChartActivity target;
    /**
     * Kept so unbind can still detach the arrows' listeners after the activity's own fields are
     * nulled.
     */
    private View nextDayView;
    private View previousDayView;

    /**
     * Runs on the UI thread. Every lookup is required: a missing id or a view of another class
     * aborts binding with an exception whose message quotes the field name given here.
     */
    @UiThread
    public PressureChartActivity_ViewBinding(final PressureChartActivity pressureChartActivity, View view) {
        this.target = pressureChartActivity;
        pressureChartActivity.mChartBloodSugarDaily = Utils.findRequiredViewAsType(view, R.id.chart_blood_sugar_daily, "field 'mChartBloodSugarDaily'", LineChart.class);
        pressureChartActivity.mRvChangeTimeData = Utils.findRequiredViewAsType(view, R.id.rv_change_day_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
        pressureChartActivity.mChartBloodSugarHistory = Utils.findRequiredViewAsType(view, R.id.chart_blood_sugar_history, "field 'mChartBloodSugarHistory'", LineChart.class);
        pressureChartActivity.viewStatusBar = Utils.findRequiredView(view, R.id.view_status_bar, "field 'viewStatusBar'");
        // The indicator is looked up under the heart_rate_indicator_view id but must be an
        // IndicatorProgressBarView3, so the layout has to declare that class under this id.
        pressureChartActivity.mIndicatorView = Utils.findRequiredViewAsType(view, R.id.heart_rate_indicator_view, "field 'mIndicatorView'", IndicatorProgressBarView3.class);
        pressureChartActivity.mTvTotalValue = Utils.findRequiredViewAsType(view, R.id.tv_total_value, "field 'mTvTotalValue'", TextView.class);
        pressureChartActivity.mTvTimeData = Utils.findRequiredViewAsType(view, R.id.tv_time_data, "field 'mTvTimeData'", TextView.class);
        pressureChartActivity.mTvCurrentDate = Utils.findRequiredViewAsType(view, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
        // findRequiredView and castView are separate calls because the view is needed untyped for
        // the listener and typed for the field.
        View previousView = Utils.findRequiredView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
        pressureChartActivity.ivChangePreviousDay = Utils.castView(previousView, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
        this.previousDayView = previousView;
        // The debouncing listener drops repeated taps that come in quick succession. Both arrows
        // call the same onViewClicked and differ only in the view they pass.
        previousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pressureChartActivity.onViewClicked(clickedView);
            }
        });
        View nextView = Utils.findRequiredView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
        pressureChartActivity.ivChangeNextDay = Utils.castView(nextView, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
        this.nextDayView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                pressureChartActivity.onViewClicked(clickedView);
            }
        });
        pressureChartActivity.tvDailyMinValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_min_value, "field 'tvDailyMinValue'", TextView.class);
        pressureChartActivity.tvDailyAveValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_ave_value, "field 'tvDailyAveValue'", TextView.class);
        pressureChartActivity.tvDailyMaxValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_max_value, "field 'tvDailyMaxValue'", TextView.class);
        pressureChartActivity.tvHistoryMaxValue = Utils.findRequiredViewAsType(view, R.id.tv_history_max_value, "field 'tvHistoryMaxValue'", TextView.class);
        pressureChartActivity.tvHistoryMinValue = Utils.findRequiredViewAsType(view, R.id.tv_history_min_value, "field 'tvHistoryMinValue'", TextView.class);
        // The unit labels are required TextViews just like the value labels, so removing any of
        // them from the layout makes binding fail.
        pressureChartActivity.tvHistoryMaxUnit = Utils.findRequiredViewAsType(view, R.id.tv_history_max_unit, "field 'tvHistoryMaxUnit'", TextView.class);
        pressureChartActivity.tvHistoryMinUnit = Utils.findRequiredViewAsType(view, R.id.tv_history_min_unit, "field 'tvHistoryMinUnit'", TextView.class);
        pressureChartActivity.tvUnit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        pressureChartActivity.tvDailyMaxUnit = Utils.findRequiredViewAsType(view, R.id.tv_daily_max_unit, "field 'tvDailyMaxUnit'", TextView.class);
        pressureChartActivity.tvDailyMinUnit = Utils.findRequiredViewAsType(view, R.id.tv_daily_min_unit, "field 'tvDailyMinUnit'", TextView.class);
        pressureChartActivity.tvDailyAveUnit = Utils.findRequiredViewAsType(view, R.id.tv_daily_ave_unit, "field 'tvDailyAveUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PressureChartActivity pressureChartActivity = this.target;
        // A cleared target means unbind already ran, so a repeat call throws.
        if (pressureChartActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        pressureChartActivity.mChartBloodSugarDaily = null;
        pressureChartActivity.mRvChangeTimeData = null;
        pressureChartActivity.mChartBloodSugarHistory = null;
        pressureChartActivity.viewStatusBar = null;
        pressureChartActivity.mIndicatorView = null;
        pressureChartActivity.mTvTotalValue = null;
        pressureChartActivity.mTvTimeData = null;
        pressureChartActivity.mTvCurrentDate = null;
        pressureChartActivity.ivChangePreviousDay = null;
        pressureChartActivity.ivChangeNextDay = null;
        pressureChartActivity.tvDailyMinValue = null;
        pressureChartActivity.tvDailyAveValue = null;
        pressureChartActivity.tvDailyMaxValue = null;
        pressureChartActivity.tvHistoryMaxValue = null;
        pressureChartActivity.tvHistoryMinValue = null;
        pressureChartActivity.tvHistoryMaxUnit = null;
        pressureChartActivity.tvHistoryMinUnit = null;
        pressureChartActivity.tvUnit = null;
        pressureChartActivity.tvDailyMaxUnit = null;
        pressureChartActivity.tvDailyMinUnit = null;
        pressureChartActivity.tvDailyAveUnit = null;
        // Detaching the listeners releases the views' hold on the anonymous classes, which capture
        // the activity; the stored views are then dropped as well.
        this.previousDayView.setOnClickListener(null);
        this.previousDayView = null;
        this.nextDayView.setOnClickListener(null);
        this.nextDayView = null;
    }
}
