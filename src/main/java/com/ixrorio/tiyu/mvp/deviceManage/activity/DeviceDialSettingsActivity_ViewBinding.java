/*
 * Finds the four views of DeviceDialSettingsActivity in source by id and stores them in its
 * fields. unbind nulls those fields again and may run only once.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceDialSettingsActivity_ViewBinding implements Unbinder {
    private DeviceDialSettingsActivity target;

    @UiThread
    public DeviceDialSettingsActivity_ViewBinding(DeviceDialSettingsActivity target, View source) {
        this.target = target;

        // Each lookup is required. ButterKnife's Utils throws when the id is missing or the view
        // has another type, and names the field in the message.
        target.rvMineDialList = Utils.findRequiredViewAsType(source, R.id.rv_mine_dial_list, "field 'rvMineDialList'", RecyclerView.class);
        target.rvAllDialList = Utils.findRequiredViewAsType(source, R.id.rv_all_dial_list, "field 'rvAllDialList'", RecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDialSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind find null and throw
        // IllegalStateException.
        this.target = null;

        target.rvMineDialList = null;
        target.rvAllDialList = null;
        target.container = null;
        target.refreshLayout = null;
    }
}
