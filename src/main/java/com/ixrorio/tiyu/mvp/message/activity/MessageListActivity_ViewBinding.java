/*
 * Connects MessageListActivity's tab layout, pager and status bar view by id. Clicks on the
 * clear-unread and notification-setting views go through debouncing listeners to onViewClicked.
 * The two click targets are looked up with R.id constants and have no activity field, only the
 * listener references kept here.
 */
package com.ixrorio.tiyu.mvp.message.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    private View viewClearUnread;
    private View viewMessageNoticeSetting;

    @UiThread
    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, 2131362883, "field 'mTabLayout'", TabLayout.class);
        target.mViewpager =  Utils.findRequiredViewAsType(source,
                2131363330, "field 'mViewpager'", ViewPager.class);
        // viewStatusBar is bound as a plain View, so any widget class under that id is accepted
        // without a cast.
        target.viewStatusBar = Utils.findRequiredView(source, 2131363321, "field 'viewStatusBar'");
        view = Utils.findRequiredView(source, com.ixrorio.tiyu.R.id.tv_clear_unread, "method 'onViewClicked'");
        viewClearUnread = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.ixrorio.tiyu.R.id.tv_message_notice_setting, "method 'onViewClicked'");
        viewMessageNoticeSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
