/*
 * Butter Knife binding that fills the activity's tab layout and view pager fields from the given
 * root view. Both lookups are required and throw if a view is missing or has the wrong type.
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

public class ThirdPartyAssessmentDiagnosticActivity_ViewBinding implements Unbinder
{
    @UiThread
    public ThirdPartyAssessmentDiagnosticActivity_ViewBinding(ThirdPartyAssessmentDiagnosticActivity target, View source)
    {
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    }

    /**
     * Releases nothing, so both bound fields keep their views after unbind.
     */
    @Override
    @CallSuper
    public void unbind()
    {
    }
}
