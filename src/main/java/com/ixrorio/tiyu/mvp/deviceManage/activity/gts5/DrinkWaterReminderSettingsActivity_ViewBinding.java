/*
 * Connects the activity's layout views to its fields and routes clicks on the interval row, start
 * row, end row and switch icon to onViewClicked. Each clickable view is found, cast and stored on
 * the activity, then kept in a field here so unbind can detach its listener. unbind sets every
 * bound activity field to null and may run only once.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrinkWaterReminderSettingsActivity_ViewBinding implements Unbinder {

    /**
     * These four view fields exist so unbind can remove the click listeners; each holds the same
     * object as the matching activity field.
     */
    private View inflate1;
    private DrinkWaterReminderSettingsActivity target;
    private View inflate2;
    private View rl_end_time;
    private View iv_remind_status;

    @UiThread
    public DrinkWaterReminderSettingsActivity_ViewBinding(
            DrinkWaterReminderSettingsActivity activity, View source) {
        this.target = activity;
        // The description string names the field and the method, and is used in the error raised
        // when the view is missing from the layout.
        View view = Utils.findRequiredView(source, 2131362596, "field 'rl_interval_time' and method 'onViewClicked'");
        activity.rl_interval_time = Utils.castView(view, 2131362596, "field 'rl_interval_time'", RelativeLayout.class);
        inflate1 = view;
        // doClick passes the clicked view to onViewClicked, which tells the four clickable views
        // apart by their id.
        inflate1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Text views take no click listener, so each is found and cast in a single step.
        activity.tv_interval_time = Utils.findRequiredViewAsType(source, 2131363111, "field 'tv_interval_time'", TextView.class);
        view = Utils.findRequiredView(source, 2131362649, "field 'rl_start_time' and method 'onViewClicked'");
        activity.rl_start_time = Utils.castView(view, 2131362649, "field 'rl_start_time'", RelativeLayout.class);
        inflate2 = view;
        inflate2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tv_start_time = Utils.findRequiredViewAsType(source, 2131363219, "field 'tv_start_time'", TextView.class);
        view = Utils.findRequiredView(source, 2131362588, "field 'rl_end_time' and method 'onViewClicked'");
        activity.rl_end_time = Utils.castView(view, 2131362588, "field 'rl_end_time'", RelativeLayout.class);
        rl_end_time = view;
        rl_end_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tv_end_time = Utils.findRequiredViewAsType(source, 2131363055, "field 'tv_end_time'", TextView.class);
        view = Utils.findRequiredView(source, 2131362239, "field 'ivRemindStatus' and method 'onViewClicked'");
        activity.ivRemindStatus = Utils.castView(view, 2131362239, "field 'ivRemindStatus'", ImageView.class);
        iv_remind_status = view;
        iv_remind_status.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run; a second call throws rather than touching
        // fields that were already cleared.
        DrinkWaterReminderSettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_interval_time = null;
        target.tv_interval_time = null;
        target.rl_start_time = null;
        target.tv_start_time = null;
        target.rl_end_time = null;
        target.tv_end_time = null;
        target.ivRemindStatus = null;

        // Removing the listeners stops later clicks from reaching an activity whose view fields
        // are now null.
        inflate1.setOnClickListener(null);
        inflate1 = null;

        inflate2.setOnClickListener(null);
        inflate2 = null;
        rl_end_time.setOnClickListener(null);
        rl_end_time = null;
        iv_remind_status.setOnClickListener(null);
        iv_remind_status = null;
    }
}
