/*
 * Binds each annotated field of SleepChartActivity to its view by id when constructed, and throws
 * if a required view is missing or has the wrong type. The two arrow images are also wired to
 * onViewClicked through debouncing click listeners. unbind clears every field and detaches those
 * listeners; a second call throws.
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
import com.github.mikephil.charting.charts.PieChart;
import com.ixrorio.tiyu.R;

public class SleepChartActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SleepChartActivity target;

  /**
   * The two arrow views are kept so unbind can remove their click listeners.
   */
  private View view2131362162;

  private View view2131362161;

  @UiThread
  public SleepChartActivity_ViewBinding(final SleepChartActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // The description string names the field in the exception thrown when the view is missing or
    // has the wrong type.
    target.mLineChartHistory = Utils.findRequiredViewAsType(source, R.id.lc_history, "field 'mLineChartHistory'", LineChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mTvTotalHours = Utils.findRequiredViewAsType(source, R.id.tv_total_hours, "field 'mTvTotalHours'", TextView.class);
    target.mTvTotalMinute = Utils.findRequiredViewAsType(source, R.id.tv_total_minute, "field 'mTvTotalMinute'", TextView.class);
    target.mTvTotalDeepHours = Utils.findRequiredViewAsType(source, R.id.tv_total_deep_hours, "field 'mTvTotalDeepHours'", TextView.class);
    target.mTvTotalShallowHours = Utils.findRequiredViewAsType(source, R.id.tv_total_shallow_hours, "field 'mTvTotalShallowHours'", TextView.class);
    target.mTvTotalAwakeHours = Utils.findRequiredViewAsType(source, R.id.tv_total_awake_hours, "field 'mTvTotalAwakeHours'", TextView.class);
    target.mTvTotalDeepMin = Utils.findRequiredViewAsType(source, R.id.tv_total_deep_min, "field 'mTvTotalDeepMin'", TextView.class);
    target.mTvTotalShallowMin = Utils.findRequiredViewAsType(source, R.id.tv_total_shallow_min, "field 'mTvTotalShallowMin'", TextView.class);
    target.mTvTotalAwakeMin = Utils.findRequiredViewAsType(source, R.id.tv_total_awake_min, "field 'mTvTotalAwakeMin'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    // Looked up without a cast first so the same view can get a listener after it is stored as an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
    view2131362162 = view;
    // Debouncing wrapper that forwards to onViewClicked, which also applies its own interval
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
    target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
    view2131362161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAvrSleepHours = Utils.findRequiredViewAsType(source, R.id.tv_avr_sleep_hours, "field 'tvAvrSleepHours'", TextView.class);
    target.tvAvrSleepMin = Utils.findRequiredViewAsType(source, R.id.tv_avr_sleep_min, "field 'tvAvrSleepMin'", TextView.class);
    // Kept as a plain View, so no cast is needed.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepChartActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartHistory = null;
    target.mPieChart = null;
    target.mRvChangeTimeData = null;
    target.mTvTotalHours = null;
    target.mTvTotalMinute = null;
    target.mTvTotalDeepHours = null;
    target.mTvTotalShallowHours = null;
    target.mTvTotalAwakeHours = null;
    target.mTvTotalDeepMin = null;
    target.mTvTotalShallowMin = null;
    target.mTvTotalAwakeMin = null;
    target.mTvCurrentDate = null;
    target.ivChangePreviousDay = null;
    target.ivChangeNextDay = null;
    target.tvAvrSleepHours = null;
    target.tvAvrSleepMin = null;
    target.viewStatusBar = null;

    // Removes the arrow listeners so they no longer point at the activity.
    view2131362162.setOnClickListener(null);
    view2131362162 = null;
    view2131362161.setOnClickListener(null);
    view2131362161 = null;
  }
}
