/*
 * Connects CancellationAccountReasonsActivity to its layout. It fills rvList and routes clicks on
 * tv_reasons_confirm through a debouncing listener to onViewClicked. unbind clears the field and
 * the listener, and it refuses to run a second time.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class CancellationAccountReasonsActivity_ViewBinding implements Unbinder {
    private CancellationAccountReasonsActivity target;
    /**
     * Kept so that unbind can detach the click listener, because the activity has no field for
     * this view.
     */
    private View reasonsConfirmView;

    @UiThread
    public CancellationAccountReasonsActivity_ViewBinding(final CancellationAccountReasonsActivity target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_reasons_confirm, "method 'onViewClicked'");
        this.reasonsConfirmView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancellationAccountReasonsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // The anonymous listener captures target, so removing it stops the button from keeping the
        // activity reachable.
        reasonsConfirmView.setOnClickListener(null);
        reasonsConfirmView = null;
    }
}
