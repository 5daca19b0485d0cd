/*
 * Connects the splash layout's status bar spacer, skip button and advert image to the fields of
 * SplashActivity. It sends skip-button clicks to the activity's onViewClicked. unbind clears these
 * fields and the skip button's listener, and it rejects a second call.
 */
package com.ixrorio.tiyu.mvp.splash.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View viewSkip;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // The spacer stays a plain View, so no cast is needed, but a layout without it still fails
        // here.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvAdvertPage = Utils.findRequiredViewAsType(source, R.id.iv_advert_page, "field 'mIvAdvertPage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewStatusBar = null;
        target.mBtnSkip = null;
        target.mIvAdvertPage = null;

        // Removing the listener drops its anonymous class, which holds a reference to the
        // activity.
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
