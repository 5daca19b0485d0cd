/*
 * The ButterKnife binder for BackgroundRunSettingsTipsDialog. It resolves the four ids in the
 * inflated view and assigns them directly to the dialog's package-visible fields, and unbind sets
 * them back to null. The binding can be cleared only once.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class BackgroundRunSettingsTipsDialog_ViewBinding implements Unbinder {
    private BackgroundRunSettingsTipsDialog target;

    @UiThread
    public BackgroundRunSettingsTipsDialog_ViewBinding(BackgroundRunSettingsTipsDialog target, View view) {
        this.target = target;
        // Each lookup throws if the id is absent, and the AsType calls also check the view's
        // class.
        target.outArea = Utils.findRequiredView(view, R.id.out_area, "field 'outArea'");
        target.rlClose = Utils.findRequiredViewAsType(view, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.ivTipsImage = Utils.findRequiredViewAsType(view, R.id.iv_tips_image, "field 'ivTipsImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundRunSettingsTipsDialog target = this.target;
        // Calling unbind again after the target has been cleared throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outArea = null;
        target.rlClose = null;
        target.btnConfirm = null;
        target.ivTipsImage = null;
    }
}
