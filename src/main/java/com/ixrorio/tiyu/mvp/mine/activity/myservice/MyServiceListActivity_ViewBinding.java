/*
 * Binds rv_list to MyServiceListActivity.rvList and throws if that view is missing or is not a
 * RecyclerView; unbind clears the field, and calling unbind a second time throws because the
 * target is already null.
 */
package com.ixrorio.tiyu.mvp.mine.activity.myservice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class MyServiceListActivity_ViewBinding implements Unbinder {
    private MyServiceListActivity target;

    @UiThread
    public MyServiceListActivity_ViewBinding(MyServiceListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyServiceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
