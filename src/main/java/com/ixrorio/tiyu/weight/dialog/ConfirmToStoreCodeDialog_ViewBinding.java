/*
 * The ButterKnife binder for ConfirmToStoreCodeDialog. It looks up the close button, cover image,
 * outside area and content layout by id, assigns them directly to the dialog's fields, and clears
 * them on unbind. Any missing or wrongly typed view makes the constructor throw.
 */
package com.ixrorio.tiyu.weight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class ConfirmToStoreCodeDialog_ViewBinding implements Unbinder {
    private ConfirmToStoreCodeDialog target;

    @UiThread
    public ConfirmToStoreCodeDialog_ViewBinding(ConfirmToStoreCodeDialog target, View view) {
        this.target = target;
        // The dialog's fields must stay non-private, because they are written here directly.
        target.rlClosePop = Utils.findRequiredViewAsType(view, R.id.rl_close_pop, "field 'rlClosePop'", RelativeLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.outArea = Utils.findRequiredView(view, R.id.out_area, "field 'outArea'");
        target.dialogLayout = Utils.findRequiredViewAsType(view, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmToStoreCodeDialog target = this.target;
        // A second unbind fails fast rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlClosePop = null;
        target.ivCover = null;
        target.outArea = null;
        target.dialogLayout = null;
    }
}
