/*
 * Binds SelectEventTagPopWindow's cancel text view and tag list, and wires both cancel and confirm
 * to onViewClicked, on top of the base layout binding. tv_confirm has no field in the popup, so it
 * is only looked up and given a debounced listener. tv_cancel is also cast into its TextView
 * field. The list is assigned by a typed lookup without a listener.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class SelectEventTagPopWindow_ViewBinding extends BasePopWindow_ViewBinding {
    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public SelectEventTagPopWindow_ViewBinding(final SelectEventTagPopWindow target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
}
