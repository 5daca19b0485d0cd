/*
 * Binds SharePopWindow's four views from a source view after the base class binding has run. Each
 * view is looked up as required, cast into the target's field, kept in its own
 * view2131362991-style field, and given a DebouncingOnClickListener. All four listeners call the
 * single target.onViewClicked, which tells the views apart by id.
 */
package com.ixrorio.tiyu.weight.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.ixrorio.tiyu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SharePopWindow_ViewBinding extends BasePopWindow_ViewBinding {
    /**
     * Each holds one view that received a click listener in the constructor, one field per bound
     * id.
     */
    private View view2131362991;
    private View view2131362368;
    private View view2131362367;
    private View view2131362366;

    /**
     * Must run on the UI thread, and super binds the base fields first. findRequiredView throws if
     * an id is absent from source, using the quoted text to name the field and method in the
     * message. castView throws if the view is not of the given class.
     */
    @UiThread
    public SharePopWindow_ViewBinding(final SharePopWindow target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        view2131362991 = view;
        // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The same find, cast, store and listen sequence repeats for each remaining view.
        view = Utils.findRequiredView(source, R.id.ll_share_wechat_friend, "field 'll_share_wechat_friend' and method 'onViewClicked'");
        target.ll_share_wechat_friend = Utils.castView(view, R.id.ll_share_wechat_friend, "field 'll_share_wechat_friend'", LinearLayout.class);
        view2131362368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_friend_circle, "field 'll_share_friend_circle' and method 'onViewClicked'");
        target.ll_share_friend_circle = Utils.castView(view, R.id.ll_share_friend_circle, "field 'll_share_friend_circle'", LinearLayout.class);
        view2131362367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_copy_url, "field 'll_share_copy_url' and method 'onViewClicked'");
        target.ll_share_copy_url = Utils.castView(view, R.id.ll_share_copy_url, "field 'll_share_copy_url'", LinearLayout.class);
        view2131362366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

}
