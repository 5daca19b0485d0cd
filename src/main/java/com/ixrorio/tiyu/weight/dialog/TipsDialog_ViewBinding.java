package com.ixrorio.tiyu.weight.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class TipsDialog_ViewBinding implements Unbinder {

    @UiThread
    public TipsDialog_ViewBinding(final TipsDialog tipsDialog, View view) {
        // Only outArea is bound here; the rest of TipsDialog's views are found in initView.
        tipsDialog.outArea = Utils.findRequiredView(view, R.id.cl_outer, "field 'outArea'");
    }
}
