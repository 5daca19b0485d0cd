/*
 * Binds the view with id layout in source so that a click on it calls the popup's no-argument
 * onViewClicked(). Every popup binding in this package extends this class and calls this
 * constructor first.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class BasePopWindow_ViewBinding implements Unbinder {
    private View viewLayout;

    @UiThread
    public BasePopWindow_ViewBinding(final BasePopWindow target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.layout, "method 'onViewClicked'");
        viewLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
