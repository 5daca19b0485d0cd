/*
 * Butter Knife binding for DistanceChartActivity. The constructor finds each required view by id
 * under the given root, casts it into the activity's field, and wires the two arrow views to
 * onViewClicked. unbind clears those fields and listeners, and it may run only once.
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
import com.ixrorio.tiyu.R;

public class DistanceChartActivity_ViewBinding implements Unbinder {
  private DistanceChartActivity target;

  private View changePreviousDayView;

  private View changeNextDayView;

  @UiThread
  public DistanceChartActivity_ViewBinding(final DistanceChartActivity target, View source) {
    this.target = target;

    View view;
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.mLineChartHistory = Utils.findRequiredViewAsType(source, R.id.l_chart, "field 'mLineChartHistory'", LineChart.class);
    target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.rv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
    target.mTvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'mTvTotalDistance'", TextView.class);
    target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
    // The arrow views are fetched as plain views first, so the same instance can be cast into the
    // field and also kept here to carry the click listener that unbind removes.
    view = Utils.findRequiredView(source, R.id.iv_change_previous_day, "field 'ivChangePreviousDay' and method 'onViewClicked'");
    target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
    changePreviousDayView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view on to the
    // activity, which switches on its id.
    changePreviousDayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_next_day, "field 'ivChangeNextDay' and method 'onViewClicked'");
    target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
    changeNextDayView = view;
    changeNextDayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistanceChartActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarChart = null;
    target.mLineChartHistory = null;
    target.mRvChangeTimeData = null;
    target.mTvTotalDistance = null;
    target.mTvCurrentDate = null;
    target.ivChangePreviousDay = null;
    target.ivChangeNextDay = null;

    // Removing the listeners stops the views from holding a reference to this binding and its
    // target.
    changePreviousDayView.setOnClickListener(null);
    changePreviousDayView = null;
    changeNextDayView.setOnClickListener(null);
    changeNextDayView = null;
  }
}
