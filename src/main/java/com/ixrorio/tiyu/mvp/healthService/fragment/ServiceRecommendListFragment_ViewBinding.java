/*
 * Connects ServiceRecommendListFragment to its inflated layout by filling its refreshLayout and
 * rv_service_recommend fields, and clears both again on unbind.
 */
package com.ixrorio.tiyu.mvp.healthService.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;

public class ServiceRecommendListFragment_ViewBinding implements Unbinder {
    private ServiceRecommendListFragment target;

    @UiThread
    public ServiceRecommendListFragment_ViewBinding(ServiceRecommendListFragment target, View source) {
        this.target = target;

        // If either view is missing from the layout, this throws here instead of leaving the field
        // null.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_service_recommend = Utils.findRequiredViewAsType(source, R.id.rv_service_recommend, "field 'rv_service_recommend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceRecommendListFragment target = this.target;
        // Unbinding twice throws, because the first call clears target before it nulls the
        // fragment's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv_service_recommend = null;
    }
}
