/*
 * Connects the fragment's refresh layout and RecyclerView fields to views found by id in its
 * inflated layout, and keeps the fragment so unbind can release them. unbind clears that reference
 * first and returns early on a repeat call, so its work runs once. Afterwards both view fields are
 * null.
 */
package com.ixrorio.tiyu.mvp.message.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;

public class ServiceRemindListFragment_ViewBinding implements Unbinder {
    private ServiceRemindListFragment target;

    @UiThread
    public ServiceRemindListFragment_ViewBinding(ServiceRemindListFragment target, View source) {
        // Kept only so unbind can reach the fragment's fields.
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ServiceRemindListFragment target = this.target;
        if (target == null) return;
        this.target = null;
        // From here on, any fragment code that touches refreshLayout or rvList sees null.
        target.refreshLayout = null;
        target.rvList = null;
    }
}
