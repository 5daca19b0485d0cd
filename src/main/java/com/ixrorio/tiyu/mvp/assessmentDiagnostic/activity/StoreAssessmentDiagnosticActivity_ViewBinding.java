/*
 * Binds the store assessment diagnostic screen's tab strip and view pager from its inflated layout
 * into the activity's fields, and clears them again on unbind, following ButterKnife's generated
 * binding pattern.
 */
package com.ixrorio.tiyu.mvp.assessmentDiagnostic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrorio.tiyu.R;

public class StoreAssessmentDiagnosticActivity_ViewBinding implements Unbinder {
    private StoreAssessmentDiagnosticActivity target;

    @UiThread
    public StoreAssessmentDiagnosticActivity_ViewBinding(StoreAssessmentDiagnosticActivity storeAssessmentDiagnosticActivity, View view) {
        this.target = storeAssessmentDiagnosticActivity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout lacking either view fails at bind time instead of later.
        storeAssessmentDiagnosticActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        storeAssessmentDiagnosticActivity.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreAssessmentDiagnosticActivity storeAssessmentDiagnosticActivity = this.target;
        // Nulling target on the first unbind is what lets a second call be detected and rejected
        // here.
        if (storeAssessmentDiagnosticActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        storeAssessmentDiagnosticActivity.mTabLayout = null;
        storeAssessmentDiagnosticActivity.mViewpager = null;
    }
}
