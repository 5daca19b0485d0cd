/*
 * ButterKnife view binding for ThirdPartyAssessmentDiagnosticListFragment. The constructor finds
 * the list and the bottom button in the inflated view, writes them into the fragment's fields and
 * routes button clicks to onViewClicked; unbind undoes all of it. The button is also kept in
 * bottomButtonView, so its listener can still be removed after the fragment's fields are cleared.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class ThirdPartyAssessmentDiagnosticListFragment_ViewBinding implements Unbinder {
    private ThirdPartyAssessmentDiagnosticListFragment target;

    private View bottomButtonView;

    @UiThread
    public ThirdPartyAssessmentDiagnosticListFragment_ViewBinding(final ThirdPartyAssessmentDiagnosticListFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, when the layout
        // lacks the id.
        view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
        bottomButtonView = view;
        target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", TextView.class);
        // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked,
        // which then applies its own 500 ms interval check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    /**
     * This clears target's bound fields and the click listener.
     */
    @Override
    public void unbind() {
        ThirdPartyAssessmentDiagnosticListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before anything else is cleared, so a second unbind call fails the
        // check above instead of clearing the fields twice.
        this.target = null;

        target.rvList = null;
        target.tvBottomButton = null;

        bottomButtonView.setOnClickListener(null);
        bottomButtonView = null;
    }

}
