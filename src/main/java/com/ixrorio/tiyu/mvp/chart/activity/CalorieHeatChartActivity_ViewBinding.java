/*
 * Links CalorieHeatChartActivity's view fields to views found by id in source and sends clicks on
 * both day arrows to onViewClicked. The constructor fills every field and keeps the two arrow
 * views so unbind can detach their listeners. unbind then clears the fields and may run only once
 * per binding.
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

public class CalorieHeatChartActivity_ViewBinding implements Unbinder {
    private CalorieHeatChartActivity target;

    private View viewPreviousDay;
    private View viewNextDay;

    @UiThread
    public CalorieHeatChartActivity_ViewBinding(final CalorieHeatChartActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type.
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
        target.mRvChangeTimeData = Utils.findRequiredViewAsType(source, R.id.mRv_change_time_data, "field 'mRvChangeTimeData'", RecyclerView.class);
        target.mLineChartHistory = Utils.findRequiredViewAsType(source, R.id.mLineChart_history, "field 'mLineChartHistory'", LineChart.class);
        view = Utils.findRequiredView(source, R.id.iv_change_previousday, "field 'ivChangePreviousDay' and method 'onViewClicked'");
        target.ivChangePreviousDay = Utils.castView(view, R.id.iv_change_previousday, "field 'ivChangePreviousDay'", ImageView.class);
        viewPreviousDay = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_nextday, "field 'ivChangeNextDay' and method 'onViewClicked'");
        target.ivChangeNextDay = Utils.castView(view, R.id.iv_change_nextday, "field 'ivChangeNextDay'", ImageView.class);
        viewNextDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTotalKal = Utils.findRequiredViewAsType(source, R.id.m_tv_totalkal, "field 'mTvTotalKal'", TextView.class);
        target.mTvCurrentDate = Utils.findRequiredViewAsType(source, R.id.m_tv_currentdate, "field 'mTvCurrentDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalorieHeatChartActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarChart = null;
        target.mRvChangeTimeData = null;
        target.mLineChartHistory = null;
        target.ivChangePreviousDay = null;
        target.ivChangeNextDay = null;
        target.mTvTotalKal = null;
        target.mTvCurrentDate = null;

        // Removing the listeners means the arrow views no longer hold the anonymous listeners that
        // reference target.
        viewPreviousDay.setOnClickListener(null);
        viewPreviousDay = null;
        viewNextDay.setOnClickListener(null);
        viewNextDay = null;
    }
}
