/*
 * Binds TargetSettingsActivity's three views by resource id and sends clicks on the step row and
 * on the reminder icon to onViewClicked through ButterKnife's DebouncingOnClickListener. The
 * constructor fills the activity's fields and keeps the two clickable views. unbind clears those
 * fields and click listeners, and throws if it is called a second time.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TargetSettingsActivity_ViewBinding implements Unbinder {
    private TargetSettingsActivity target;
    private View viewSettingStepNum;
    private View viewStepsRemindStatus;

    @UiThread
    public TargetSettingsActivity_ViewBinding(final TargetSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, 2131362641, "field 'rl_setting_step_num' and method 'onViewClicked'");
        target.rl_setting_step_num = Utils.castView(view, 2131362641, "field 'rl_setting_step_num'", RelativeLayout.class);
        // Kept so unbind can remove the click listener later.
        viewSettingStepNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The step count text is not clickable, so it is only looked up and cast.
        target.tv_step_num = Utils.findRequiredViewAsType(source, 2131363221, "field 'tv_step_num'", TextView.class);

        view = Utils.findRequiredView(source, 2131362250, "field 'ivStepsRemindStatus' and method 'onViewClicked'");
        target.ivStepsRemindStatus = Utils.castView(view, 2131362250, "field 'ivStepsRemindStatus'", ImageView.class);
        viewStepsRemindStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TargetSettingsActivity target = this.target;
        // target is set to null below, so a second unbind reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_setting_step_num = null;
        target.tv_step_num = null;
        target.ivStepsRemindStatus = null;

        // Removing the listeners stops the views from calling into the activity after the binding
        // is cleared.
        viewSettingStepNum.setOnClickListener(null);
        viewSettingStepNum = null;
        viewStepsRemindStatus.setOnClickListener(null);
        viewStepsRemindStatus = null;
    }
}
