/*
 * Wires the eight views of a DeviceFirmwareUpgradeDialog layout into the dialog's fields, and
 * clears them again on unbind. The constructor looks up each id in the given root view and casts
 * it to the field's widget type. unbind nulls the same fields, so the dialog stops holding the
 * views. No click listeners are attached here.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceFirmwareUpgradeDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private DeviceFirmwareUpgradeDialog target;

    @UiThread
    public DeviceFirmwareUpgradeDialog_ViewBinding(final DeviceFirmwareUpgradeDialog dialog, View view) {
        this.target = dialog;
        // Each lookup throws an exception naming the field if the id is missing from the view tree
        // or has a different widget type. The layout and these fields must therefore stay in step.
        dialog.tvUpdateTitle = Utils.findRequiredViewAsType(view, R.id.tv_update_title, "field 'tvUpdateTitle'", TextView.class);
        dialog.tvUpdateVersion = Utils.findRequiredViewAsType(view, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
        dialog.tvUpdateRemark = Utils.findRequiredViewAsType(view, R.id.tv_update_remark, "field 'tvUpdateRemark'", TextView.class);
        dialog.btnUpdate = Utils.findRequiredViewAsType(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
        dialog.tvUpdateCancel = Utils.findRequiredViewAsType(view, R.id.tv_update_cancel, "field 'tvUpdateCancel'", TextView.class);
        dialog.llProgressView = Utils.findRequiredViewAsType(view, R.id.ll_progress_view, "field 'llProgressView'", LinearLayout.class);
        dialog.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        dialog.tvProgress = Utils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceFirmwareUpgradeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the check above rejects any later call.
        this.target = null;

        target.tvUpdateTitle = null;
        target.tvUpdateVersion = null;
        target.tvUpdateRemark = null;
        target.btnUpdate = null;
        target.tvUpdateCancel = null;
        target.llProgressView = null;
        target.progressBar = null;
        target.tvProgress = null;
    }
}
