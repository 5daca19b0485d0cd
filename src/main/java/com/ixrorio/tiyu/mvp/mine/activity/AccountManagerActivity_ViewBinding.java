/*
 * Wires AccountManagerActivity to its layout by looking up tvPhoneNum and putting debounced click
 * listeners on three rows. Each listener forwards the tapped view to target.onViewClicked, which
 * branches on the view's id. unbind reverses this once: it nulls the activity's field and detaches
 * every listener, and a second call throws IllegalStateException.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
    /**
     * The activity the bindings were made for. unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private AccountManagerActivity target;

    /**
     * These three views are kept only so that unbind can remove their listeners.
     */
    private View forgetPasswordView;
    private View bindPhoneView;
    private View cancelAccountView;

    @UiThread
    public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from source, so
        // the layout must contain every one of these ids.
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_fg, "method 'onViewClicked'");
        forgetPasswordView = view;
        // DebouncingOnClickListener filters rapid repeat clicks. This is separate from the
        // interval check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bind_phone, "method 'onViewClicked'");
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel_account, "method 'onViewClicked'");
        cancelAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountManagerActivity target = this.target;
        // Guards against a second unbind, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNum = null;

        // Removing each listener drops the anonymous class's reference to the activity before the
        // view field is nulled.
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        cancelAccountView.setOnClickListener(null);
        cancelAccountView = null;
    }
}
