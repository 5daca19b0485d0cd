/*
 * Binds the RecyclerView with id rv_live_videos into the activity's mRecyclerView when
 * constructed, failing if that view is missing or of another type, and clears the field on unbind.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.vodcommon.R;

public class CourseVideoPlayListActivity_ViewBinding implements Unbinder {
    private CourseVideoPlayListActivity target;

    @UiThread
    public CourseVideoPlayListActivity_ViewBinding(CourseVideoPlayListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live_videos, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseVideoPlayListActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
