/*
 * Wires the blood-sugar chart screen: the constructor looks up fifteen views by id under the
 * supplied root and assigns them to the activity's fields, and unbind() nulls the same fields. Two
 * line charts, a list, one indicator bar and several text views are bound. The previous-day and
 * next-day arrows get debounced click listeners that both forward to onViewClicked. unbind() may
 * be called only once and removes those listeners through the binder's own saved copies of the two
 * arrow views.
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

public class BloodSugarChartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is the only signal that the bindings were already released.
   */
  private BloodSugarChartActivity target;

  /**
   * Stored here because the activity's field for this arrow is cleared before the listener is
   * detached in unbind().
   */
  private View previousDayView;

  private View nextDayView;

  /**
   * Requires the main thread. Any id missing from source, or bound to a view of an unexpected
   * type, throws during binding, and the quoted text only identifies the field in the exception.
   */
  @UiThread
  public BloodSugarChartActivity_ViewBinding(final BloodSugarChartActivity target, View source) {
    this.target = target;

    target.mChartBloodSugarDaily = Utils.findRequiredViewAsType(source, R.id.chart_blood_sugar_daily, "field 'mChartBloodSugarDaily'", LineChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mChartBloodSugarHistory = Utils.findRequiredViewAsType(source, R.id.chart_blood_sugar_history, "field 'mChartBloodSugarHistory'", LineChart.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorProgressBarView.class);
    target.mTvTotalRateValue = Utils.findRequiredViewAsType(source, R.id.tv_total_rate_value, "field 'mTvTotalRateValue'", TextView.class);
    target.mTvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'mTvTimeData'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    View view;
    // The description names the field and the handler because one view lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
    previousDayView = view;
    // Rapid double taps are filtered out. Both arrows share onViewClicked, and the activity
    // distinguishes them by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
    target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
    nextDayView = view;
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

  /**
   * Overriding subclasses must call super. The guard plus the early clear makes a repeated
   * unbind() throw instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BloodSugarChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartBloodSugarDaily = null;
    target.mRvChangeTimeData = null;
    target.mChartBloodSugarHistory = null;
    target.viewStatusBar = null;
    target.mIndicatorView = null;
    target.mTvTotalRateValue = null;
    target.mTvTimeData = null;
    target.mTvCurrentDate = null;
    target.ivChangePreviousDay = null;
    target.ivChangeNextDay = null;
    target.tvDailyMinValue = null;
    target.tvDailyAveValue = null;
    target.tvDailyMaxValue = null;
    target.tvHistoryMaxValue = null;
    target.tvHistoryMinValue = null;

    // Detaching the listeners breaks the link from the arrow views back to the activity held by
    // the anonymous listeners.
    previousDayView.setOnClickListener(null);
    previousDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
  }
}
