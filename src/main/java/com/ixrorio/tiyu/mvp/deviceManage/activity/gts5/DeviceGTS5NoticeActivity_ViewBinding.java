package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

/**
 * Binds six view fields and routes all eight click targets to onViewClicked. Each click goes
 * through a DebouncingOnClickListener.
 */
public class DeviceGTS5NoticeActivity_ViewBinding implements Unbinder {
    private DeviceGTS5NoticeActivity target;

    /**
     * Each clickable view is held so that its listener stays attached to a known view for as long
     * as this binding exists.
     */
    private View openAllNoticeView;
    private View phoneNoticeView;
    private View msgNoticeView;
    private View wechatNoticeView;
    private View qqNoticeView;
    private View otherNoticeView;
    private View systemSettingView;
    private View helpView;

    @UiThread
    public DeviceGTS5NoticeActivity_ViewBinding(DeviceGTS5NoticeActivity target, View source) {
        this.target = target;

        View view;
        // For each of the first seven targets, the view is found, then typed into its field, and
        // only then gets its listener. The same three steps repeat for each view.
        view = Utils.b(source, R.id.iv_open_all_notice, "field 'ivOpenAllNotice' and method 'onViewClicked'");
        target.ivOpenAllNotice = Utils.a(view, R.id.iv_open_all_notice, "field 'ivOpenAllNotice'", ImageView.class);
        openAllNoticeView = view;
        openAllNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.b(source, R.id.iv_notice_phone, "field 'ivNoticePhone' and method 'onViewClicked'");
        target.ivNoticePhone = Utils.a(view, R.id.iv_notice_phone, "field 'ivNoticePhone'", ImageView.class);
        phoneNoticeView = view;
        phoneNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.b(source, R.id.iv_notice_MSG, "field 'ivNoticeMSG' and method 'onViewClicked'");
        target.ivNoticeMSG = Utils.a(view, R.id.iv_notice_MSG, "field 'ivNoticeMSG'", ImageView.class);
        msgNoticeView = view;
        msgNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.b(source, R.id.iv_notice_wechat, "field 'ivNoticeWechat' and method 'onViewClicked'");
        target.ivNoticeWechat = Utils.a(view, R.id.iv_notice_wechat, "field 'ivNoticeWechat'", ImageView.class);
        wechatNoticeView = view;
        wechatNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.b(source, R.id.iv_notice_qq, "field 'ivNoticeQQ' and method 'onViewClicked'");
        target.ivNoticeQQ = Utils.a(view, R.id.iv_notice_qq, "field 'ivNoticeQQ'", ImageView.class);
        qqNoticeView = view;
        qqNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.b(source, R.id.iv_notice_other, "field 'ivNoticeOther' and method 'onViewClicked'");
        target.ivNoticeOther = Utils.a(view, R.id.iv_notice_other, "field 'ivNoticeOther'", ImageView.class);
        otherNoticeView = view;
        otherNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.b(source, R.id.tv_open_system_setting, "field 'tvOpenSystemSetting' and method 'onViewClicked'");
        target.tvOpenSystemSetting = Utils.a(view, R.id.tv_open_system_setting, "field 'tvOpenSystemSetting'", TextView.class);
        systemSettingView = view;
        systemSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
        // tv_help has no field on the activity. It is bound only for its click, which opens the
        // help page.
        view = Utils.b(source, R.id.tv_help, "method 'onViewClicked'");
        helpView = view;
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View va) {
                target.onViewClicked(va);
            }
        });
    }
}
