/*
 * Connects ApplyRefundActivity's view fields to the views under a given root and routes taps on
 * the reason row and the submit button to onViewClicked. The constructor fills the fields; unbind
 * clears them and the two listeners, and works only once.
 */
package com.ixrorio.tiyu.mvp.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled; unbind sets it to null first, so a second unbind throws
     * IllegalStateException.
     */
    private ApplyRefundActivity target;

    /**
     * Kept as plain Views so unbind can remove their listeners after the typed activity fields are
     * nulled.
     */
    private View viewSelectReason;

    private View viewSubmit;

    @UiThread
    public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted field name in the message when the id is missing or the view is
        // not of the given class.
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llSelectReason, "field 'llSelectReason' and method 'onViewClicked'");
        target.llSelectReason = Utils.castView(view, R.id.llSelectReason, "field 'llSelectReason'", LinearLayout.class);
        viewSelectReason = view;
        // The listener holds the constructor's target, not this.target, so only removing it in
        // unbind drops that reference from the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemarkDes = Utils.findRequiredViewAsType(source, R.id.etRemarkDes, "field 'etRemarkDes'", AppCompatEditText.class);
        target.tvDesMaxNum = Utils.findRequiredViewAsType(source, R.id.tvDesMaxNum, "field 'tvDesMaxNum'", TextView.class);
        target.rlInstructionsRemark = Utils.findRequiredViewAsType(source, R.id.rlInstructionsRemark, "field 'rlInstructionsRemark'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ApplyRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReason = null;
        target.llSelectReason = null;
        target.tvAmount = null;
        target.tvSubmit = null;
        target.etRemarkDes = null;
        target.tvDesMaxNum = null;
        target.rlInstructionsRemark = null;

        viewSelectReason.setOnClickListener(null);
        viewSelectReason = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }

}
