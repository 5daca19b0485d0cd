/*
 * Assigns SelectReasonPopWindow's cancel row and reason list from source, after the base layout
 * binding. The cancel row is cast to RelativeLayout and given a debounced listener that forwards
 * to onViewClicked. The list only gets a typed lookup. Either lookup fails with its quoted
 * description if the id is missing or the class does not match.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class SelectReasonPopWindow_ViewBinding extends BasePopWindow_ViewBinding {
    private View viewCancel;

    @UiThread
    public SelectReasonPopWindow_ViewBinding(final SelectReasonPopWindow target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_cancel, "field 'rlCancel' and method 'onViewClicked'");
        target.rlCancel = Utils.castView(view, R.id.rl_cancel, "field 'rlCancel'", RelativeLayout.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }
}
