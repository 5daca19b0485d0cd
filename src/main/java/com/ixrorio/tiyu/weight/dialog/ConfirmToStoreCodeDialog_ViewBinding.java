package com.ixrorio.tiyu.weight.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

/**
 * Binds the four dialog views by id on the UI thread. A missing id or wrong view type throws
 * IllegalStateException naming the field.
 */
public class ConfirmToStoreCodeDialog_ViewBinding implements Unbinder {
    @UiThread
    public ConfirmToStoreCodeDialog_ViewBinding(ConfirmToStoreCodeDialog target, View view) {
        target.rlClosePop = Utils.findRequiredViewAsType(view, R.id.rl_close_pop, "field 'rlClosePop'", RelativeLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.outArea = Utils.findRequiredView(view, R.id.out_area, "field 'outArea'");
        target.dialogLayout = Utils.findRequiredViewAsType(view, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    }
}
