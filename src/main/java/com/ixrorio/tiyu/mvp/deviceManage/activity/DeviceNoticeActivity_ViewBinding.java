/*
 * Binds the notice screen's layout to a DeviceNoticeActivity. The constructor looks up eight views
 * inside the given root view and stores seven ImageViews and one TextView into the activity's
 * fields. It sends every click on them to the activity's single onViewClicked method. Each
 * clickable view is also kept in a private field so that unbind can later detach the listener it
 * set. The constructor expects the activity's layout to be inflated already, and unbind works
 * once: a second call throws.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrorio.tiyu.R;

public class DeviceNoticeActivity_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind clears it. A null value is how unbind detects that the
     * bindings were already released.
     */
    private DeviceNoticeActivity target;

    /**
     * Each of these holds one clickable view, in the order it was bound, so unbind can remove
     * exactly the listener set on it. The activity never sees these fields.
     */
    private View view2131362225;
    private View view2131362221;
    private View view2131362219;
    private View view2131362223;
    private View view2131362222;
    private View view2131362218;
    private View view2131362220;
    private View view2131363134;

    @UiThread
    public DeviceNoticeActivity_ViewBinding(final DeviceNoticeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from source. The description string only
        // feeds that failure message, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.iv_open_all_notice, "field 'ivOpenAllNotice' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the same kind of
        // descriptive message if the layout uses another view type.
        target.ivOpenAllNotice = Utils.castView(view, R.id.iv_open_all_notice, "field 'ivOpenAllNotice'", ImageView.class);
        view2131362225 = view;
        // The listener passes the clicked view itself as p0, so onViewClicked tells the eight
        // views apart by p0's id. The debouncing base class drops clicks that arrive in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_phone, "field 'ivNoticePhone' and method 'onViewClicked'");
        target.ivNoticePhone = Utils.castView(view, R.id.iv_notice_phone, "field 'ivNoticePhone'", ImageView.class);
        view2131362221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_msg, "field 'ivNoticeMSG' and method 'onViewClicked'");
        target.ivNoticeMSG = Utils.castView(view, R.id.iv_notice_msg, "field 'ivNoticeMSG'", ImageView.class);
        view2131362219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_wechat, "field 'ivNoticeWechat' and method 'onViewClicked'");
        target.ivNoticeWechat = Utils.castView(view, R.id.iv_notice_wechat, "field 'ivNoticeWechat'", ImageView.class);
        view2131362223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_qq, "field 'ivNoticeQQ' and method 'onViewClicked'");
        target.ivNoticeQQ = Utils.castView(view, R.id.iv_notice_qq, "field 'ivNoticeQQ'", ImageView.class);
        view2131362222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_dingding, "field 'ivNoticeDingDing' and method 'onViewClicked'");
        target.ivNoticeDingDing = Utils.castView(view, R.id.iv_notice_dingding, "field 'ivNoticeDingDing'", ImageView.class);
        view2131362218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notice_other, "field 'ivNoticeOther' and method 'onViewClicked'");
        target.ivNoticeOther = Utils.castView(view, R.id.iv_notice_other, "field 'ivNoticeOther'", ImageView.class);
        view2131362220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This last binding is cast to TextView rather than ImageView but shares the same click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_open_system_setting, "field 'tvOpenSystemSetting' and method 'onViewClicked'");
        target.tvOpenSystemSetting = Utils.castView(view, R.id.tv_open_system_setting, "field 'tvOpenSystemSetting'", TextView.class);
        view2131363134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so it can be nulled first. A second unbind then finds
        // null and fails fast instead of touching released views.
        DeviceNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the view hierarchy be collected once the
        // activity is gone.
        target.ivOpenAllNotice = null;
        target.ivNoticePhone = null;
        target.ivNoticeMSG = null;
        target.ivNoticeWechat = null;
        target.ivNoticeQQ = null;
        target.ivNoticeDingDing = null;
        target.ivNoticeOther = null;
        target.tvOpenSystemSetting = null;

        // Each listener is removed before its stored view is dropped, so no view keeps an
        // anonymous listener that still captures the activity.
        view2131362225.setOnClickListener(null);
        view2131362225 = null;
        view2131362221.setOnClickListener(null);
        view2131362221 = null;
        view2131362219.setOnClickListener(null);
        view2131362219 = null;
        view2131362223.setOnClickListener(null);
        view2131362223 = null;
        view2131362222.setOnClickListener(null);
        view2131362222 = null;
        view2131362218.setOnClickListener(null);
        view2131362218 = null;
        view2131362220.setOnClickListener(null);
        view2131362220 = null;
        view2131363134.setOnClickListener(null);
        view2131363134 = null;
    }
}
