/*
 * Connects AvatarPreviewActivity's four view fields to its layout and sends taps on the
 * change-avatar text to target.onViewClicked through a debounced listener. That text view is
 * looked up once and serves both as the field and as the click source. unbind clears the four
 * fields and the listener once, and a second call throws IllegalStateException.
 */
package com.ixrorio.tiyu.mvp.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvatarPreviewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind nulls it, which marks the bindings as cleared.
     */
    private AvatarPreviewActivity target;

    /**
     * Kept only so that unbind can detach its click listener.
     */
    private View changeAvatarView;

    @UiThread
    public AvatarPreviewActivity_ViewBinding(final AvatarPreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in source or the view has another type,
        // so the layout must supply each of these views.
        target.back = Utils.findRequiredViewAsType(source, 2131361893, "field 'back'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivHeadPhoto = Utils.findRequiredViewAsType(source, 2131362191, "field 'ivHeadPhoto'", ImageView.class);
        // A single lookup backs both the field and the click binding. castView then checks that
        // the view is a TextView.
        view = Utils.findRequiredView(source, 2131362997, "field 'tvChangeAvatar' and method 'onViewClicked'");
        target.tvChangeAvatar = Utils.castView(view, 2131362997, "field 'tvChangeAvatar'", TextView.class);
        changeAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AvatarPreviewActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.ivHeadPhoto = null;
        target.tvChangeAvatar = null;

        // Detaching the listener releases the anonymous class's reference to the activity.
        changeAvatarView.setOnClickListener(null);
        changeAvatarView = null;
    }
}
