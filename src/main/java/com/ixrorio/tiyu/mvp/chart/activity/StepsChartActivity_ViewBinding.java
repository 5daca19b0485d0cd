/*
 * Connects StepsChartActivity's annotated view fields and click handler to an inflated layout. The
 * constructor looks each id up in source, casts the view to the field's type, stores it on the
 * activity, and sends both arrow clicks to onViewClicked. unbind clears the fields and listeners.
 * The lookups are required, so a missing or wrongly typed view fails while binding, with the
 * quoted field name in the message.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.tencent.liteav.demo.vodcommon.R;

public class StepsChartActivity_ViewBinding implements Unbinder {
  private StepsChartActivity target;

  /**
   * Held so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewChangePreviousDay;

  private View viewChangeNextDay;

  @UiThread
  public StepsChartActivity_ViewBinding(final StepsChartActivity target, View source) {
    this.target = target;

    View view;
    target.mLineChartHistory = Utils.findRequiredViewAsType(source, R.id.line_chart_steps, "field 'mLineChartHistory'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart_Steps, "field 'mBarChart'", BarChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data_steps, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mTvTotalSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'mTvTotalSteps'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date_steps, "field 'mTvCurrentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day_steps, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day_steps, "field 'ivChangePreviousDay'", ImageView.class);
    viewChangePreviousDay = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked, so
    // a fast double tap does not move two days.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_next_day_steps, "field 'ivChangeNextDay' and method 'onViewClicked'");
    target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_next_day_steps, "field 'ivChangeNextDay'", ImageView.class);
    viewChangeNextDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StepsChartActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check. Nulling the fields
    // and listeners afterwards drops the references between the views and the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChartHistory = null;
    target.mBarChart = null;
    target.mRvChangeTimeData = null;
    target.mTvTotalSteps = null;
    target.mTvCurrentDate = null;
    target.ivChangePreviousDay = null;
    target.ivChangeNextDay = null;

    viewChangePreviousDay.setOnClickListener(null);
    viewChangePreviousDay = null;
    viewChangeNextDay.setOnClickListener(null);
    viewChangeNextDay = null;
  }
}
