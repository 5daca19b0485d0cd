/*
 * Binds CourseCenterFragment's refreshLayout field from the inflated view, throwing if the
 * refreshLayout id is missing or is not a SmartRefreshLayout. unbind does nothing, so the field
 * stays set.
 */
package com.ixrorio.tiyu.mvp.courseCenter.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;

public class CourseCenterFragment_ViewBinding implements Unbinder {
    @UiThread
    public CourseCenterFragment_ViewBinding(CourseCenterFragment target, View source) {
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }

}
