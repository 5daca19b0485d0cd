/*
 * Binds MessageNoticeSettingActivity's notification-status label as a field and as a click target,
 * and the clear-list view as a click target only. Both clicks pass through debouncing listeners to
 * onViewClicked.
 */
package com.ixrorio.tiyu.mvp.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageNoticeSettingActivity_ViewBinding implements Unbinder {
    private MessageNoticeSettingActivity target;

    private View viewOpenSystemSetting;
    private View viewClearList;

    @UiThread
    public MessageNoticeSettingActivity_ViewBinding(final MessageNoticeSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView lets the same label instance fill
        // tvOpenSystemSetting and receive the listener. A view that is not a TextView under this
        // id fails at the cast.
        view = Utils.findRequiredView(source, com.ixrorio.tiyu.R.id.tv_open_system_setting, "field 'tvOpenSystemSetting' and method 'onViewClicked'");
        target.tvOpenSystemSetting =  Utils.castView(view,
                com.ixrorio.tiyu.R.id.tv_open_system_setting, "field 'tvOpenSystemSetting'", TextView.class);
        viewOpenSystemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, com.ixrorio.tiyu.R.id.tv_clear_list, "method 'onViewClicked'");
        viewClearList = view;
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
