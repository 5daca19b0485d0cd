/*
 * Wires TemperatureChartActivity to its layout. The constructor looks up each view by id in the
 * given source view and stores it in the activity's fields, then attaches click listeners to the
 * previous-day and next-day arrows that forward to the activity's onViewClicked. unbind reverses
 * this by clearing the fields and detaching the listeners, and it may run only once per instance;
 * a second call throws.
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

public class TemperatureChartActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private TemperatureChartActivity target;

  /**
   * Kept only so unbind can detach the click listener from the previous-day arrow after the
   * activity's own field has been cleared.
   */
  private View previousDayView;

  private View nextDayView;

  @UiThread
  public TemperatureChartActivity_ViewBinding(TemperatureChartActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception if the id is missing or the view has a different type, and
    // the message includes the quoted field description. A layout change therefore shows up when
    // the binding is created rather than as a later null.
    target.mChartTemperatureDaily = Utils.findRequiredViewAsType(source, R.id.chart_temperature_daily, "field 'mChartTemperatureDaily'", LineChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mChartTemperatureHistory = Utils.findRequiredViewAsType(source, R.id.chart_temperature_history, "field 'mChartTemperatureHistory'", LineChart.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorProgressBarView.class);
    target.mTvTotalDailyValue = Utils.findRequiredViewAsType(source, R.id.tv_total_daily_value, "field 'mTvTotalDailyValue'", TextView.class);
    target.mTvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'mTvTimeData'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    // The arrow is fetched once as a plain View and then cast for the field, and that same
    // instance is remembered and given the listener, so the field and the click handler refer to
    // the same arrow.
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
    previousDayView = view;
    // The debouncing listener drops rapid repeat taps. It captures the constructor's target
    // parameter, not the field, so it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
    target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
    nextDayView = view;
    // Uses the same handler as the previous-day arrow; the clicked view v is passed on so the
    // activity receives which arrow was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDailyMinValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_min_value, "field 'tvDailyMinValue'", TextView.class);
    target.tvDailyAveValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_ave_value, "field 'tvDailyAveValue'", TextView.class);
    target.tvDailyMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_max_value, "field 'tvDailyMaxValue'", TextView.class);
    target.tvHistoryMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_history_max_value, "field 'tvHistoryMaxValue'", TextView.class);
    target.tvHistoryMinValue = Utils.findRequiredViewAsType(source, R.id.tv_history_min_value, "field 'tvHistoryMinValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureChartActivity target = this.target;
    // The field is read and nulled before anything is cleared, so a second unbind throws instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartTemperatureDaily = null;
    target.mRvChangeTimeData = null;
    target.mChartTemperatureHistory = null;
    target.viewStatusBar = null;
    target.mIndicatorView = null;
    target.mTvTotalDailyValue = null;
    target.mTvTimeData = null;
    target.mTvCurrentDate = null;
    target.ivChangePreviousDay = null;
    target.ivChangeNextDay = null;
    target.tvDailyMinValue = null;
    target.tvDailyAveValue = null;
    target.tvDailyMaxValue = null;
    target.tvHistoryMaxValue = null;
    target.tvHistoryMinValue = null;

    // The listeners must be removed because nulling this.target does not release the activity
    // captured inside the anonymous listeners.
    previousDayView.setOnClickListener(null);
    previousDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
  }
}
