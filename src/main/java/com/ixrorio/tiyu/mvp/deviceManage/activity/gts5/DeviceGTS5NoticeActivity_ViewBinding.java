/*
 * Binds the notice screen. For seven ids it finds the view, casts it into the activity's field,
 * and attaches a debouncing click listener that forwards to onViewClicked. tv_help gets only the
 * listener. Each of these eight views is also kept in a private field so unbind can detach its
 * listener. unbind nulls the activity's seven fields, removes all eight listeners and drops the
 * references.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceGTS5NoticeActivity_ViewBinding implements Unbinder {
    private DeviceGTS5NoticeActivity target;

    /**
     * Held only so unbind can remove each listener. The activity's fields alone would not reach
     * helpView, because the activity has no field for it.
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
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // an ImageView. The description string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_open_all_notice, "field 'ivOpenAllNotice' and method 'onViewClicked'");
        target.ivOpenAllNotice = Utils.castView(view, R.id.iv_open_all_notice, "field 'ivOpenAllNotice'", ImageView.class);
        openAllNoticeView = view;
        // ButterKnife's DebouncingOnClickListener lets one click through, then ignores further
        // clicks until a message it posts to the main thread re-enables them. Its flag is shared
        // by all such listeners, so two different views tapped in that window pass only the first
        // tap. The activity's 800 ms interval check applies on top of this.
        openAllNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_phone, "field 'ivNoticePhone' and method 'onViewClicked'");
        target.ivNoticePhone = Utils.castView(view, R.id.iv_notice_phone, "field 'ivNoticePhone'", ImageView.class);
        phoneNoticeView = view;
        phoneNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_MSG, "field 'ivNoticeMSG' and method 'onViewClicked'");
        target.ivNoticeMSG = Utils.castView(view, R.id.iv_notice_MSG, "field 'ivNoticeMSG'", ImageView.class);
        msgNoticeView = view;
        msgNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_wechat, "field 'ivNoticeWechat' and method 'onViewClicked'");
        target.ivNoticeWechat = Utils.castView(view, R.id.iv_notice_wechat, "field 'ivNoticeWechat'", ImageView.class);
        wechatNoticeView = view;
        wechatNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_qq, "field 'ivNoticeQQ' and method 'onViewClicked'");
        target.ivNoticeQQ = Utils.castView(view, R.id.iv_notice_qq, "field 'ivNoticeQQ'", ImageView.class);
        qqNoticeView = view;
        qqNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_other, "field 'ivNoticeOther' and method 'onViewClicked'");
        target.ivNoticeOther = Utils.castView(view, R.id.iv_notice_other, "field 'ivNoticeOther'", ImageView.class);
        otherNoticeView = view;
        otherNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        // The readiness label is bound like the icons but cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_open_system_setting, "field 'tvOpenSystemSetting' and method 'onViewClicked'");
        target.tvOpenSystemSetting = Utils.castView(view, R.id.tv_open_system_setting, "field 'tvOpenSystemSetting'", TextView.class);
        systemSettingView = view;
        systemSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
        // tv_help is bound for its click only, so there is no cast and no target field, and the
        // description mentions the method alone.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        helpView = view;
        helpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View va) {
                target.onViewClicked(va);
            }
        });
    }

    /**
     * Throws on a second call because target is cleared first. The activity's fields are nulled
     * before the listeners are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        DeviceGTS5NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOpenAllNotice = null;
        target.ivNoticePhone = null;
        target.ivNoticeMSG = null;
        target.ivNoticeWechat = null;
        target.ivNoticeQQ = null;
        target.ivNoticeOther = null;
        target.tvOpenSystemSetting = null;

        // Each listener is detached before its stored reference is dropped, so a later click on a
        // view that is still alive cannot call into the released activity.
        openAllNoticeView.setOnClickListener(null);
        openAllNoticeView = null;
        phoneNoticeView.setOnClickListener(null);
        phoneNoticeView = null;
        msgNoticeView.setOnClickListener(null);
        msgNoticeView = null;
        wechatNoticeView.setOnClickListener(null);
        wechatNoticeView = null;
        qqNoticeView.setOnClickListener(null);
        qqNoticeView = null;
        otherNoticeView.setOnClickListener(null);
        otherNoticeView = null;
        systemSettingView.setOnClickListener(null);
        systemSettingView = null;
        helpView.setOnClickListener(null);
        helpView = null;
    }
}
