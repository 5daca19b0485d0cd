/*
 * Binds the five views of DeviceStepsNumTargetRemindDialog and routes taps on tv_setting and
 * tv_sure to its onViewClicked. Both clickable views are remembered here, so unbind can remove
 * their listeners after clearing the dialog's fields. The binder is constructed with the inflated
 * root, and a second unbind throws.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceStepsNumTargetRemindDialog_ViewBinding implements Unbinder {
    private DeviceStepsNumTargetRemindDialog target;

    /**
     * Kept apart from the dialog's fields, which unbind nulls before it detaches these listeners.
     */
    private View settingView;
    private View sureView;

    @UiThread
    public DeviceStepsNumTargetRemindDialog_ViewBinding(final DeviceStepsNumTargetRemindDialog deviceStepsNumTargetRemindDialog, View view) {
        this.target = deviceStepsNumTargetRemindDialog;
        deviceStepsNumTargetRemindDialog.titleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTv'", TextView.class);
        deviceStepsNumTargetRemindDialog.contentTv = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'contentTv'", TextView.class);
        // Looked up once as a View, so the same instance is stored in tvSetting and also given the
        // listener. A missing id throws with this description.
        View settingViewLocal = Utils.findRequiredView(view, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        deviceStepsNumTargetRemindDialog.tvSetting = Utils.castView(settingViewLocal, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        this.settingView = settingViewLocal;
        settingViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deviceStepsNumTargetRemindDialog.onViewClicked(view);
            }
        });
        deviceStepsNumTargetRemindDialog.tvCurrentStepsNum = Utils.findRequiredViewAsType(view, R.id.tv_current_steps_num, "field 'tvCurrentStepsNum'", TextView.class);
        View sureViewLocal = Utils.findRequiredView(view, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        deviceStepsNumTargetRemindDialog.tvSure = Utils.castView(sureViewLocal, R.id.tv_sure, "field 'tvSure'", TextView.class);
        sureView = sureViewLocal;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deviceStepsNumTargetRemindDialog.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceStepsNumTargetRemindDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above instead of touching
        // views that are already nulled.
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.tvSetting = null;
        target.tvCurrentStepsNum = null;
        target.tvSure = null;

        // Detaching the listeners ends the views' references back to the dialog.
        settingView.setOnClickListener(null);
        settingView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
