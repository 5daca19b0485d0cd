/*
 * Wires the report screen's views and click handlers. Five fields are looked up from the root
 * view, and the bottom bar and back button both route taps to the activity's onViewClicked, which
 * branches on the view id. The two clicked views are kept so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.weight.CustomWebView;

public class ViewingDiagnosticReportsActivity_ViewBinding implements Unbinder {
    private ViewingDiagnosticReportsActivity target;

    /**
     * Held only so unbind can remove the bottom bar's click listener.
     */
    private View bottomClickView;

    /**
     * Held only so unbind can remove the back button's click listener.
     */
    private View backClickView;

    @UiThread
    public ViewingDiagnosticReportsActivity_ViewBinding(final ViewingDiagnosticReportsActivity viewingDiagnosticReportsActivity, View view) {
        this.target = viewingDiagnosticReportsActivity;
        viewingDiagnosticReportsActivity.mWebview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebview'", CustomWebView.class);
        viewingDiagnosticReportsActivity.tv_diagnosis_name = Utils.findRequiredViewAsType(view, R.id.tv_diagnosis_name, "field 'tv_diagnosis_name'", TextView.class);
        viewingDiagnosticReportsActivity.tv_diagnosis_time = Utils.findRequiredViewAsType(view, R.id.tv_diagnosis_time, "field 'tv_diagnosis_time'", TextView.class);
        viewingDiagnosticReportsActivity.tv_file_name = Utils.findRequiredViewAsType(view, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
        // ll_bottom is looked up once and used both as the llBottom field and as a click target,
        // which is why the error description names both.
        View bottomView = Utils.findRequiredView(view, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
        viewingDiagnosticReportsActivity.llBottom = Utils.castView(bottomView, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        this.bottomClickView = bottomView;
        // ButterKnife's debouncing listener drops a second click arriving before the first has
        // been handled, so a quick double tap opens the file viewer once.
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewingDiagnosticReportsActivity.onViewClicked(view);
            }
        });
        // The back button has no field in the activity; it is bound only for its click method.
        View backView = Utils.findRequiredView(view, R.id.back, "method 'onViewClicked'");
        this.backClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewingDiagnosticReportsActivity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewingDiagnosticReportsActivity viewingDiagnosticReportsActivity = this.target;
        // A second unbind call throws instead of failing on the already-cleared listeners below.
        if (viewingDiagnosticReportsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewingDiagnosticReportsActivity.mWebview = null;
        viewingDiagnosticReportsActivity.tv_diagnosis_name = null;
        viewingDiagnosticReportsActivity.tv_diagnosis_time = null;
        viewingDiagnosticReportsActivity.tv_file_name = null;
        viewingDiagnosticReportsActivity.llBottom = null;
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes after unbinding.
        this.bottomClickView.setOnClickListener(null);
        this.bottomClickView = null;
        this.backClickView.setOnClickListener(null);
        this.backClickView = null;
    }
}
