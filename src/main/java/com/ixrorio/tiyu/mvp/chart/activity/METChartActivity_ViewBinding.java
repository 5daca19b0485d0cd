/*
 * Assigns the MET chart screen's views to the fields of METChartActivity by id, and clears them
 * again in unbind. No click listeners are attached here, so the two arrow views are bound only as
 * fields and unbind has nothing to detach. Each lookup throws when its id is missing or the view
 * has another type, and the message names the quoted field.
 */
package com.ixrorio.tiyu.mvp.chart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.ixrorio.tiyu.R;

public class METChartActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings were already released.
     */
    private METChartActivity target;

    @UiThread
    public METChartActivity_ViewBinding(METChartActivity metChartActivity, View view) {
        this.target = metChartActivity;
        metChartActivity.mBarChart = Utils.findRequiredViewAsType(view, R.id.met_schedule_barchart, "field 'mBarChart'", BarChart.class);
        metChartActivity.mTvCurrentDate = Utils.findRequiredViewAsType(view, R.id.tv_current_date, "field 'mTvCurrentDate'", TextView.class);
        metChartActivity.mTvTotalMet = Utils.findRequiredViewAsType(view, R.id.tv_total_met, "field 'mTvTotalMet'", TextView.class);
        metChartActivity.ivChangePreviousDay = Utils.findRequiredViewAsType(view, R.id.iv_change_previous_day, "field 'ivChangePreviousDay'", ImageView.class);
        metChartActivity.ivChangeNextDay = Utils.findRequiredViewAsType(view, R.id.iv_change_next_day, "field 'ivChangeNextDay'", ImageView.class);
        metChartActivity.viewStatusBar = Utils.findRequiredView(view, R.id.view_status_bar, "field 'viewStatusBar'");
        metChartActivity.mTvTotalMetValue = Utils.findRequiredViewAsType(view, R.id.tv_total_met_value, "field 'mTvTotalMetValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        METChartActivity metChartActivity = this.target;
        // Calling unbind a second time throws IllegalStateException instead of clearing fields
        // again.
        if (metChartActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        metChartActivity.mBarChart = null;
        metChartActivity.mTvCurrentDate = null;
        metChartActivity.mTvTotalMet = null;
        metChartActivity.ivChangePreviousDay = null;
        metChartActivity.ivChangeNextDay = null;
        metChartActivity.viewStatusBar = null;
        metChartActivity.mTvTotalMetValue = null;
    }
}
