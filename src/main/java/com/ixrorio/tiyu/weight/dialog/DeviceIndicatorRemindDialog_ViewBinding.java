/*
 * Binder for DeviceIndicatorRemindDialog. The constructor fills the dialog's five view fields and
 * hooks the close icon, remind-setting and emergency-contact views to onViewClicked through
 * debouncing listeners. It keeps its own references to those three clickable views, so unbind can
 * detach their listeners after nulling the dialog's fields. It is built once with the inflated
 * root and may be unbound at most once.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceIndicatorRemindDialog_ViewBinding implements Unbinder {
    private DeviceIndicatorRemindDialog target;

    /**
     * Kept separately from the dialog's fields because unbind nulls those first and still needs
     * these views to remove their listeners.
     */
    private View closeIconView;
    private View settingView;
    private View callView;
    @UiThread
    public DeviceIndicatorRemindDialog_ViewBinding(final DeviceIndicatorRemindDialog dialog, View view) {
        this.target = dialog;
        dialog.titleTv = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleTv'", TextView.class);
        dialog.contentTv = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'contentTv'", TextView.class);
        // Found as a plain View first, so the same instance can be cast into the field and also
        // receive the click listener. The description string is what appears in the error if the
        // id is missing.
        View closeIconViewLocal = Utils.findRequiredView(view, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onViewClicked'");
        dialog.ivCloseDialog = Utils.castView(closeIconViewLocal, R.id.iv_close_dialog, "field 'ivCloseDialog'", ImageView.class);
        closeIconView = closeIconViewLocal;
        // All three listeners pass the clicked view through unchanged, and onViewClicked tells
        // them apart by id.
        closeIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onViewClicked(view);
            }
        });
        View settingViewLocal = Utils.findRequiredView(view, R.id.tv_remind_setting, "field 'tvRemindSetting' and method 'onViewClicked'");
        dialog.tvRemindSetting = Utils.castView(settingViewLocal, R.id.tv_remind_setting, "field 'tvRemindSetting'", TextView.class);
        settingView = settingViewLocal;
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onViewClicked(view);
            }
        });
        View callViewLocal = Utils.findRequiredView(view, R.id.tv_call_emergency_contact, "field 'tvCallEmergencyContact' and method 'onViewClicked'");
        dialog.tvCallEmergencyContact = Utils.castView(callViewLocal, R.id.tv_call_emergency_contact, "field 'tvCallEmergencyContact'", TextView.class);
        callView = callViewLocal;
        callView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dialog.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceIndicatorRemindDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.ivCloseDialog = null;
        target.tvRemindSetting = null;
        target.tvCallEmergencyContact = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so these
        // views no longer call into it.
        closeIconView.setOnClickListener(null);
        closeIconView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
