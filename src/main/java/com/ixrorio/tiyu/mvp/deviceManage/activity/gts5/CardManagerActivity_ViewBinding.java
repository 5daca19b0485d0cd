/*
 * Connects the views of the card-manager layout to fields of CardManagerActivity and sends clicks
 * on the back icon to its onViewClicked method. The two RecyclerViews are only looked up and
 * assigned. unbind nulls all three fields and removes the one listener, and it throws if called
 * again.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class CardManagerActivity_ViewBinding implements Unbinder {
    private CardManagerActivity target;
    /**
     * Kept only so unbind can remove the back icon's listener.
     */
    private View viewIvBack;

    @UiThread
    public CardManagerActivity_ViewBinding(final CardManagerActivity cardManagerActivity, View view) {
        this.target = cardManagerActivity;
        // Throws if iv_back is missing from the layout; the string names the field and method for
        // that message.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        cardManagerActivity.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                cardManagerActivity.onViewClicked(view2);
            }
        });
        // The lists get no listeners here, because the activity attaches its item handlers to
        // their adapters.
        cardManagerActivity.rvDeleteList = Utils.findRequiredViewAsType(view, R.id.rv_delete_list, "field 'rvDeleteList'", RecyclerView.class);
        cardManagerActivity.rvAddList = Utils.findRequiredViewAsType(view, R.id.rv_add_list, "field 'rvAddList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CardManagerActivity cardManagerActivity = this.target;
        // target is already null after a first unbind, so a second call fails here.
        if (cardManagerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        cardManagerActivity.ivBack = null;
        cardManagerActivity.rvDeleteList = null;
        cardManagerActivity.rvAddList = null;
        // Removing the listener drops the anonymous listener that holds the activity.
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
