/*
 * Connects the blood-pressure chart screen's layout to its activity: each required view is found
 * by id under the root view and stored in an activity field, and the same fields are set back to
 * null by unbind(). The screen has two line charts, a list and two indicator bars, each bar with
 * its own label text. Its text views show an average, a range and history extremes. The
 * previous-day and next-day arrows both forward clicks to the activity's onViewClicked. unbind()
 * may run only once and detaches those two listeners through references that the binder holds
 * itself.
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

public class BloodPressureChartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value here means the bindings are gone, and any further unbind()
   * call throws.
   */
  private BloodPressureChartActivity target;

  /**
   * Needed in unbind(), which nulls the activity's own arrow fields before it gets to the
   * listeners.
   */
  private View previousDayView;

  private View nextDayView;

  /**
   * Called on the main thread with the view to search. A missing id or a view of the wrong class
   * throws immediately, and the text argument only labels the failing field in that exception.
   */
  @UiThread
  public BloodPressureChartActivity_ViewBinding(final BloodPressureChartActivity target,
      View source) {
    this.target = target;

    target.mChartBloodPressureDaily = Utils.findRequiredViewAsType(source, R.id.chart_blood_pressure_daily, "field 'mChartBloodPressureDaily'", LineChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mChartBloodPressureHistory = Utils.findRequiredViewAsType(source, R.id.chart_blood_pressure_history, "field 'mChartBloodPressureHistory'", LineChart.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    // Two separate IndicatorProgressBarView instances are bound, one per id suffix, each paired
    // with the label text bound further down.
    target.mIndicatorViewFZ = Utils.findRequiredViewAsType(source, R.id.indicator_view_fz, "field 'mIndicatorViewFZ'", IndicatorProgressBarView.class);
    target.mIndicatorViewSS = Utils.findRequiredViewAsType(source, R.id.indicator_view_ss, "field 'mIndicatorViewSS'", IndicatorProgressBarView.class);
    target.mTvTotalPressureValue = Utils.findRequiredViewAsType(source, R.id.tv_total_pressure_value, "field 'mTvTotalPressureValue'", TextView.class);
    target.mTvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'mTvTimeData'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    View view;
    // A single lookup serves both the ImageView field and the click listener, so the description
    // mentions both.
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
    previousDayView = view;
    // Debouncing drops taps that arrive too quickly after one another. The view passed on is the
    // tapped arrow, which is how the shared onViewClicked tells previous from next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same wiring as the previous-day arrow: the same handler, told apart only by which view is
    // passed in.
    view = Utils.findRequiredView(source, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
    target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the single-value screens, this one binds a range text instead of separate daily
    // minimum and maximum views.
    target.tvDailyAveValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_ave_value, "field 'tvDailyAveValue'", TextView.class);
    target.tvDailyRangeValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_range_value, "field 'tvDailyRangeValue'", TextView.class);
    target.tvHistoryMaxValue = Utils.findRequiredViewAsType(source, R.id.tv_history_max_value, "field 'tvHistoryMaxValue'", TextView.class);
    target.tvHistoryMinValue = Utils.findRequiredViewAsType(source, R.id.tv_history_min_value, "field 'tvHistoryMinValue'", TextView.class);
    target.tvIndicatorTextSS = Utils.findRequiredViewAsType(source, R.id.tv_indicator_text_ss, "field 'tvIndicatorTextSS'", TextView.class);
    target.tvIndicatorTextFZ = Utils.findRequiredViewAsType(source, R.id.tv_indicator_text_fz, "field 'tvIndicatorTextFZ'", TextView.class);
  }

  /**
   * Overrides must call super. The target is read and cleared before anything else, so even a call
   * made from inside unbind() fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    BloodPressureChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartBloodPressureDaily = null;
    target.mRvChangeTimeData = null;
    target.mChartBloodPressureHistory = null;
    target.viewStatusBar = null;
    target.mIndicatorViewFZ = null;
    target.mIndicatorViewSS = null;
    target.mTvTotalPressureValue = null;
    target.mTvTimeData = null;
    target.mTvCurrentDate = null;
    target.ivChangePreviousDay = null;
    target.ivChangeNextDay = null;
    target.tvDailyAveValue = null;
    target.tvDailyRangeValue = null;
    target.tvHistoryMaxValue = null;
    target.tvHistoryMinValue = null;
    target.tvIndicatorTextSS = null;
    target.tvIndicatorTextFZ = null;

    // Listeners are removed last through the binder's own references, since the activity's arrow
    // fields are already null at this point.
    previousDayView.setOnClickListener(null);
    previousDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
  }
}
