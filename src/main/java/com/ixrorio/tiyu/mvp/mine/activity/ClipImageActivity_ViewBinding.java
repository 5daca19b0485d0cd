/*
 * Binds ClipImageActivity's back ImageView and title TextView to their fields, and unbind clears
 * them again. The file attaches no listeners, because the activity wires its own buttons. Here R
 * is butterknife.R, so title is looked up through that class, while back uses the app's R written
 * out in full. A second unbind call throws IllegalStateException.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, com.ixrorio.tiyu.R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClipImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the check above and
        // throws.
        this.target = null;

        target.back = null;
        target.title = null;
    }
}
