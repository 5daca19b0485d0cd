/*
 * Wires the views of the heart-rate chart screen into the fields of HeartRateChartActivity, and
 * releases them later. The constructor finds each view by id inside the given root view, checks
 * its type and assigns it to the matching activity field. The two day-switch arrows also get click
 * handlers that forward to the activity's onViewClicked. unbind reverses all of this: it nulls
 * every field and detaches both handlers, so it must run after the constructor and only once.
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
import com.ixrorio.tiyu.weight.IndicatorProgressBarView;

public class HeartRateChartActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private HeartRateChartActivity target;
    /**
     * The arrow views are kept here only so unbind can remove their click listeners, because the
     * activity's own fields for them are nulled first.
     */
    private View nextDayView;
    private View previousDayView;

    /**
     * Must run on the main thread because it touches views. Each required lookup throws, naming
     * the quoted field, when the id is absent from the layout or the view has the wrong type. A
     * layout that drops one of these ids therefore fails at binding instead of leaving a null
     * field.
     */
    @UiThread
    public HeartRateChartActivity_ViewBinding(final HeartRateChartActivity heartRateChartActivity, View view) {
        this.target = heartRateChartActivity;
        heartRateChartActivity.mChartHeartRateDaily = Utils.findRequiredViewAsType(view, R.id.chart_heart_daily, "field 'mChartHeartRateDaily'", LineChart.class);
        heartRateChartActivity.mRvChangeTimeData = Utils.findRequiredViewAsType(view, R.id.rv_change_day_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
        heartRateChartActivity.mChartHeartRateHistory = Utils.findRequiredViewAsType(view, R.id.chart_heart_history, "field 'mChartHeartRateHistory'", LineChart.class);
        heartRateChartActivity.viewStatusBar = Utils.findRequiredView(view, R.id.view_status_bar, "field 'viewStatusBar'");
        heartRateChartActivity.mIndicatorView = Utils.findRequiredViewAsType(view, R.id.heart_rate_indicator_view, "field 'mIndicatorView'", IndicatorProgressBarView.class);
        heartRateChartActivity.mTvTotalRateValue = Utils.findRequiredViewAsType(view, R.id.tv_total_rate_value, "field 'mTvTotalRateValue'", TextView.class);
        heartRateChartActivity.mTvTimeData = Utils.findRequiredViewAsType(view, R.id.tv_time_data, "field 'mTvTimeData'", TextView.class);
        heartRateChartActivity.mTvCurrentDate = Utils.findRequiredViewAsType(view, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
        // The lookup and the cast are separate steps because this view is needed untyped as the
        // click source and typed as the field; the description string names both uses for error
        // messages.
        View previousView = Utils.findRequiredView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
        heartRateChartActivity.ivChangePreviousDay = Utils.castView(previousView, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
        this.previousDayView = previousView;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap switches the day once. Both arrows call the same
        // onViewClicked, and the view passed in is the only thing that tells them apart.
        previousView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                heartRateChartActivity.onViewClicked(clickedView);
            }
        });
        View nextView = Utils.findRequiredView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
        heartRateChartActivity.ivChangeNextDay = Utils.castView(nextView, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
        this.nextDayView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                heartRateChartActivity.onViewClicked(clickedView);
            }
        });
        heartRateChartActivity.tvDailyMinValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_min_value, "field 'tvDailyMinValue'", TextView.class);
        heartRateChartActivity.tvDailyAveValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_ave_value, "field 'tvDailyAveValue'", TextView.class);
        heartRateChartActivity.tvDailyMaxValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_max_value, "field 'tvDailyMaxValue'", TextView.class);
        heartRateChartActivity.tvHistoryMaxValue = Utils.findRequiredViewAsType(view, R.id.tv_history_max_value, "field 'tvHistoryMaxValue'", TextView.class);
        heartRateChartActivity.tvHistoryMinValue = Utils.findRequiredViewAsType(view, R.id.tv_history_min_value, "field 'tvHistoryMinValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartRateChartActivity heartRateChartActivity = this.target;
        // A repeat call, or any call after the target was cleared, throws instead of silently
        // doing nothing.
        if (heartRateChartActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else marks this binding as spent, so the guard above
        // catches later calls.
        this.target = null;
        heartRateChartActivity.mChartHeartRateDaily = null;
        heartRateChartActivity.mRvChangeTimeData = null;
        heartRateChartActivity.mChartHeartRateHistory = null;
        heartRateChartActivity.viewStatusBar = null;
        heartRateChartActivity.mIndicatorView = null;
        heartRateChartActivity.mTvTotalRateValue = null;
        heartRateChartActivity.mTvTimeData = null;
        heartRateChartActivity.mTvCurrentDate = null;
        heartRateChartActivity.ivChangePreviousDay = null;
        heartRateChartActivity.ivChangeNextDay = null;
        heartRateChartActivity.tvDailyMinValue = null;
        heartRateChartActivity.tvDailyAveValue = null;
        heartRateChartActivity.tvDailyMaxValue = null;
        heartRateChartActivity.tvHistoryMaxValue = null;
        heartRateChartActivity.tvHistoryMinValue = null;
        // Removing the listeners drops the anonymous classes' references to the activity, which
        // would otherwise keep it reachable from the views.
        this.previousDayView.setOnClickListener(null);
        this.previousDayView = null;
        this.nextDayView.setOnClickListener(null);
        this.nextDayView = null;
    }
}
