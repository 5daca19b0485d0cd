package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds only back and title. The cancel and confirm buttons are looked up in
 * ClipImageActivity.initView.
 */
public class ClipImageActivity_ViewBinding implements Unbinder {
    private ClipImageActivity target;

    @UiThread
    public ClipImageActivity_ViewBinding(ClipImageActivity target, View source) {
        this.target = target;
        target.back = Utils.c(source, com.ixrorio.tiyu.R.id.back, "field 'back'", ImageView.class);
        target.title = Utils.c(source, R.id.title, "field 'title'", TextView.class);
    }
}
