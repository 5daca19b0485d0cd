/*
 * Connects the dial settings screen to its layout. The constructor finds the two grids, the
 * content container, the refresh layout and the empty-data view in the given root, and stores them
 * in the activity's fields. unbind sets those fields back to null. No click listeners are
 * attached.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixrorio.tiyu.R;

public class DeviceGTS5DialSettingsActivity_ViewBinding implements Unbinder {
    private DeviceGTS5DialSettingsActivity target;

    @UiThread
    public DeviceGTS5DialSettingsActivity_ViewBinding(DeviceGTS5DialSettingsActivity target, View source) {
        this.target = target;

        target.rvMineDialList = Utils.findRequiredViewAsType(source, R.id.rv_mine_dial_list, "field 'rvMineDialList'", RecyclerView.class);
        target.rvAllDialList = Utils.findRequiredViewAsType(source, R.id.rv_all_dial_list, "field 'rvAllDialList'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
    }

    /**
     * Can succeed only once: target is cleared first, so a second call throws before any field is
     * touched.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeviceGTS5DialSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMineDialList = null;
        target.rvAllDialList = null;
        target.container = null;
        target.refreshLayout = null;
        target.llEmptyData = null;
    }
}
