/*
 * Connects HowToUseActivity to its layout. The constructor looks up each view by resource id in
 * the given root and stores it in the activity's matching field. Six of those views also get a
 * debouncing click listener that passes the clicked view to the activity's onViewClicked. unbind
 * reverses this: it drops the activity reference, nulls the activity's fields and removes each
 * listener. unbind may run only once per instance.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HowToUseActivity_ViewBinding implements Unbinder {
    private HowToUseActivity target;
    /**
     * Each clickable view is also kept here, apart from the activity's fields, so unbind can still
     * reach it to remove its listener after those fields are nulled.
     */
    private View deviceOperationManualView;
    private View deviceQuestionsView;
    private View deviceMessageView;
    private View deviceLinkView;
    private View deviceBindView;
    /**
     * This view is bound for its click only, and the activity has no field for it. This reference
     * is the only way unbind reaches its listener.
     */
    private View clickTargetView;

    @UiThread
    public HowToUseActivity_ViewBinding(final HowToUseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from source. A
        // layout missing any of these views therefore fails at bind time rather than on first use.
        target.viewStatusBar = Utils.findRequiredView(source, 2131363321, "field 'viewStatusBar'");
        view = Utils.findRequiredView(source, 2131362576, "field 'rlDeviceOperationManual' and method 'onViewClicked'");
        // castView checks that the found view is a RelativeLayout and reports the quoted field on
        // a mismatch. The same View object is kept below for unbind.
        target.rlDeviceOperationManual = Utils.castView(view, 2131362576, "field 'rlDeviceOperationManual'", RelativeLayout.class);
        deviceOperationManualView = view;
        // All six listeners call the same onViewClicked with the clicked view, so the activity
        // tells the buttons apart by view id. The debouncing base class drops a click that arrives
        // before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362578, "field 'rlDeviceQuestions' and method 'onViewClicked'");
        target.rlDeviceQuestions = Utils.castView(view, 2131362578, "field 'rlDeviceQuestions'", RelativeLayout.class);
        deviceQuestionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362575, "field 'rlDeviceMessage' and method 'onViewClicked'");
        target.rlDeviceMessage = Utils.castView(view, 2131362575, "field 'rlDeviceMessage'", RelativeLayout.class);
        deviceMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362598, "field 'rlDeviceLink' and method 'onViewClicked'");
        target.rlDeviceLink = Utils.castView(view, 2131362598, "field 'rlDeviceLink'", RelativeLayout.class);
        deviceLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131362547, "field 'rlDeviceBind' and method 'onViewClicked'");
        target.rlDeviceBind = Utils.castView(view, 2131362547, "field 'rlDeviceBind'", RelativeLayout.class);
        deviceBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cover image is bound as a field only, with no click listener, so no View is stored
        // for unbind to clear.
        target.ivDeviceCover = Utils.findRequiredViewAsType(source, 2131362181, "field 'ivDeviceCover'", ImageView.class);
        view = Utils.findRequiredView(source, 2131362154, "method 'onViewClicked'");
        clickTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HowToUseActivity target = this.target;
        // target doubles as the bound flag. A second unbind finds it null and throws instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewStatusBar = null;
        target.rlDeviceOperationManual = null;
        target.rlDeviceQuestions = null;
        target.rlDeviceMessage = null;
        target.rlDeviceLink = null;
        target.rlDeviceBind = null;
        target.ivDeviceCover = null;

        // Each anonymous listener captures the activity, so removing it stops the views from
        // keeping the activity reachable.
        deviceOperationManualView.setOnClickListener(null);
        deviceOperationManualView = null;
        deviceQuestionsView.setOnClickListener(null);
        deviceQuestionsView = null;
        deviceMessageView.setOnClickListener(null);
        deviceMessageView = null;
        deviceLinkView.setOnClickListener(null);
        deviceLinkView = null;
        deviceBindView.setOnClickListener(null);
        deviceBindView = null;
        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
    }
}
