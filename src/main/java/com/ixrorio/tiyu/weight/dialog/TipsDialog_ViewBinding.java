/*
 * Binds only the outer-area view of TipsDialog into outArea and clears it on unbind. A second
 * unbind throws because target is nulled first.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class TipsDialog_ViewBinding implements Unbinder {
    private TipsDialog target;

    @UiThread
    public TipsDialog_ViewBinding(final TipsDialog tipsDialog, View view) {
        this.target = tipsDialog;
        // No type cast is applied, so any view with this id is accepted, but a missing id throws.
        tipsDialog.outArea = Utils.findRequiredView(view, R.id.cl_outer, "field 'outArea'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outArea = null;
    }
}
