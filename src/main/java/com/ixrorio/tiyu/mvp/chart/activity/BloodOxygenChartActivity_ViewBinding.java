/*
 * Binds the blood-oxygen chart screen's views into the activity's fields by looking up resource
 * ids under a given root view, and clears them again on unbind. The constructor fills fifteen
 * fields, among them two line charts, a list, an indicator bar and several text views. It also
 * wires the previous-day and next-day arrows to the activity's single click handler. The binder
 * keeps its own references to those two arrows so that unbind() can detach their listeners after
 * the activity's fields have been nulled.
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
import com.ixrorio.tiyu.weight.IndicatorProgressBarView2;

public class BloodOxygenChartActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; unbind() reads this to reject a second call.
   */
  private BloodOxygenChartActivity target;

  /**
   * Kept apart from target.ivChangePreviousDay because unbind() nulls that field before it removes
   * the listener, so this reference is what remains to detach it.
   */
  private View previousDayView;

  private View nextDayView;

  /**
   * Must run on the main thread. Each lookup searches source by id and throws if the id is absent
   * or the view has the wrong type, so a layout missing any of these ids fails at bind time rather
   * than on first use. The quoted string only names the field in that error message.
   */
  @UiThread
  public BloodOxygenChartActivity_ViewBinding(final BloodOxygenChartActivity target, View source) {
    this.target = target;

    target.mChartBloodOxygenDaily = Utils.findRequiredViewAsType(source, R.id.chart_blood_oxygen_daily, "field 'mChartBloodOxygenDaily'", LineChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mChartBloodOxygenHistory = Utils.findRequiredViewAsType(source, R.id.chart_blood_oxygen_history, "field 'mChartBloodOxygenHistory'", LineChart.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", IndicatorProgressBarView2.class);
    target.mTvTotalDailyValue = Utils.findRequiredViewAsType(source, R.id.tv_total_daily_value, "field 'mTvTotalDailyValue'", TextView.class);
    target.mTvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'mTvTimeData'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    View view;
    // One lookup feeds both the field and the listener, which is why the description names the
    // method as well as the field.
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
    previousDayView = view;
    // The debouncing listener swallows a rapid second tap. Both arrows call the same
    // onViewClicked, so the activity must tell them apart by the id of v.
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
   * Subclasses that override this must call super. A second call throws because target was set to
   * null on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    BloodOxygenChartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartBloodOxygenDaily = null;
    target.mRvChangeTimeData = null;
    target.mChartBloodOxygenHistory = null;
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

    // Removing the listeners drops the anonymous listeners' hold on the activity, so the views no
    // longer keep it reachable.
    previousDayView.setOnClickListener(null);
    previousDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
  }
}
