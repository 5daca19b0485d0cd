/*
 * Lets the user switch watch notifications on or off for incoming calls, SMS, WeChat, QQ and other
 * apps, and shows whether the phone side is ready to forward them. On start the five switches are
 * loaded from the shared DeviceDataManagerBean. Each tap flips a switch, redraws its icon, and
 * writes the new value to preferences and, when a status exists, back to the bean. The readiness
 * label reads 已开启 only when the notification listener service is enabled and all four phone
 * permissions are granted. Tapping the label opens the listener settings and asks for permissions;
 * the outcome returns through onActivityResult and event 56.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.ixrorio.tiyu.AppApplication;
import com.ixrorio.tiyu.R;
import com.ixrorio.tiyu.base.BaseCommonActivity;
import com.ixrorio.tiyu.base.BaseEvent;
import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.http.UrlConstants;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.ixrorio.tiyu.mvp.web.WebViewActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceGTS5NoticeActivity extends BaseCommonActivity {

    @BindView(R.id.iv_open_all_notice)
    ImageView ivOpenAllNotice;
    @BindView(R.id.iv_notice_phone)
    ImageView ivNoticePhone;
    @BindView(R.id.iv_notice_MSG)
    ImageView ivNoticeMSG;
    @BindView(R.id.iv_notice_wechat)
    ImageView ivNoticeWechat;
    @BindView(R.id.iv_notice_qq)
    ImageView ivNoticeQQ;
    @BindView(R.id.iv_notice_other)
    ImageView ivNoticeOther;

    @BindView(R.id.tv_open_system_setting)
    TextView tvOpenSystemSetting;

    /**
     * These boxed flags default to false and stay false, like the icons from the layout, when the
     * bean has no switch status. Otherwise refreshNoticeIcons overwrites them.
     */
    private Boolean incomingCallEnabled = false;
    private Boolean smsEnabled = false;
    private Boolean wechatEnabled = false;
    private Boolean qqEnabled = false;
    private Boolean otherEnabled = false;
    /**
     * Checked as one group by XXPermissions.isGranted, so a single missing permission makes the
     * whole group count as not granted, both for the label and in requestNotifyPermissions.
     */
    String[] permissions = { "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG", "android.permission.ANSWER_PHONE_CALLS"};
    /**
     * Stays null when DeviceDataManagerBean has no status. The set*Switch methods then save only
     * the preference key and leave the shared bean untouched.
     */
    private DeviceDataManagerBean.NoticeSwitchStatus switchStatus = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_gts5_notice;
    }

    @Override
    public void initData() {
        setTitle("消息通知");

        // The ready state clears any trailing drawable. The not-ready state shows the
        // icon_home_more arrow with 5 px padding. The same check runs again for event 56.
        if(AppTools.isNotificationListenerEnabled(getSelf()) && XXPermissions.isGranted(getSelf(), permissions)){
            tvOpenSystemSetting.setText("已开启");
            tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else {
            tvOpenSystemSetting.setText("未开启");
            Drawable drawableRight = getResources().getDrawable(R.drawable.icon_home_more);
            tvOpenSystemSetting.setCompoundDrawablePadding(5);
            tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }

        refreshNoticeIcons();
    }

    @Override
    public void initView() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9527 is the request code used when onViewClicked opens the listener settings. On return
        // only the listener service is checked. If it is now enabled, event 59 is posted, which
        // this class does not handle. The label is not refreshed here.
        if(requestCode == 9527) {
            if (AppTools.isNotificationListenerEnabled(getSelf())) {
                LogUtils.logVerbose("", "通知服务已开启");
                EventBus.getDefault().post(new BaseEvent<>(59));

            } else {
                LogUtils.logVerbose("", "通知服务未开启");
            }
        }
    }

    private void requestNotifyPermissions() {
        // With all four permissions granted, event 56 is posted, and this class's onMsgReceiver
        // handles it by refreshing the label. Otherwise the permission dialog is posted to the
        // main looper, so it opens only after the current click handling has returned.
        if (XXPermissions.isGranted(getSelf(), permissions)) {
            EventBus.getDefault().post(new BaseEvent<>(56));
        }else {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.showPermissionDialog(getSelf(),permissions,Arrays.asList(permissions),"智能设备",false);
                }
            });
        }
    }

    @OnClick({R.id.iv_open_all_notice, R.id.iv_notice_phone, R.id.iv_notice_MSG, R.id.iv_notice_wechat, R.id.iv_notice_qq, R.id.iv_notice_other, R.id.tv_open_system_setting, R.id.tv_help})
    public void onViewClicked(View view) {
        // When AppTools.isIntervalElapsed(800) reports false the click is dropped entirely, so no
        // switch flips and nothing is saved.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            // Each switch case keeps the same order: flip the flag, swap the icon, then persist
            // through the matching setter. For example, with incomingCallEnabled false the icon
            // becomes btn_switch_open, the flag becomes true, and setIncomingCallSwitch(true)
            // runs.
            case R.id.iv_notice_phone:
                if (incomingCallEnabled) {
                    ivNoticePhone.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    incomingCallEnabled = false;
                } else {
                    ivNoticePhone.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    incomingCallEnabled = true;
                }
                setIncomingCallSwitch(incomingCallEnabled);
                break;
            case R.id.iv_notice_MSG:
                if (smsEnabled) {
                    ivNoticeMSG.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    smsEnabled = false;
                } else {
                    ivNoticeMSG.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    smsEnabled = true;
                }
                setSmsSwitch(smsEnabled);
                break;
            case R.id.iv_notice_wechat:
                if (wechatEnabled) {
                    ivNoticeWechat.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    wechatEnabled = false;
                } else {
                    ivNoticeWechat.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    wechatEnabled = true;
                }
                setWechatSwitch(wechatEnabled);
                break;
            case R.id.iv_notice_qq:
                if (qqEnabled) {
                    ivNoticeQQ.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    qqEnabled = false;
                } else {
                    ivNoticeQQ.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    qqEnabled = true;
                }
                setQqSwitch(qqEnabled);
                break;
            case R.id.iv_notice_other:
                if (otherEnabled) {
                    ivNoticeOther.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    otherEnabled = false;
                } else {
                    ivNoticeOther.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    otherEnabled = true;
                }
                setOtherSwitch(otherEnabled);
                break;
            // The settings screen opens only while the listener service is off, but the permission
            // request runs on every tap, so one click can start both.
            case R.id.tv_open_system_setting:
                if (!AppTools.isNotificationListenerEnabled(getSelf())) {
                    startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"),9527);
                }

                requestNotifyPermissions();

                break;
            case R.id.tv_help:
                // The help page address is the H5 base URL with androidNotice appended.
                WebViewActivity.startWebView(getSelf(), "消息与通知", UrlConstants.getH5BaseUrl() + "androidNotice");
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the shared status in switchStatus, so later setter calls write into that same object.
     * On null it returns before touching the flags or icons.
     */
    private void refreshNoticeIcons() {
        switchStatus = DeviceDataManagerBean.getInstance().getSwitchStatus();
        if (switchStatus==null){
            return;
        }

        qqEnabled = switchStatus.isQq();
        smsEnabled = switchStatus.isSms();
        otherEnabled = switchStatus.isOther();
        wechatEnabled = switchStatus.isWechat();
        incomingCallEnabled = switchStatus.isIncoming();

        LogUtils.logInfo("getDeviceNoticeStateIcon", "isNoticeQQ = " + qqEnabled + " /isNoticeSMS = " + smsEnabled + " /isNoticeOther = " + otherEnabled + " /isNoticeWechat = " + wechatEnabled + " /isNoticePhone = " + incomingCallEnabled);
        ivNoticeQQ.setImageDrawable(qqEnabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeMSG.setImageDrawable(smsEnabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeOther.setImageDrawable(otherEnabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeWechat.setImageDrawable(wechatEnabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticePhone.setImageDrawable(incomingCallEnabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
    }

    /**
     * The preference key and, when a switch status exists, the shared bean are updated together so
     * both hold the same value. The same pattern is repeated in the four setters below.
     */
    private void setSmsSwitch(boolean flag) {
        SpUtils.put(AppApplication.instance, "NOTICE_SWITCH_SMS", flag);
        if (switchStatus != null) {
            switchStatus.setSms(flag);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
        }
    }

    private void setQqSwitch(boolean flag) {
        SpUtils.put(AppApplication.instance, "NOTICE_SWITCH_QQ", flag);
        if (switchStatus != null) {
            switchStatus.setQq(flag);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
        }
    }

    private void setWechatSwitch(boolean flag) {
        SpUtils.put(AppApplication.instance, "NOTICE_SWITCH_WECHAT", flag);
        if (switchStatus != null) {
            switchStatus.setWechat(flag);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
        }
    }

    /**
     * The incoming-call value is stored under the key NOTICE_SWITCH_CALL_PHONE.
     */
    private void setIncomingCallSwitch(boolean flag) {
        SpUtils.put(AppApplication.instance, "NOTICE_SWITCH_CALL_PHONE", flag);
        if (switchStatus != null) {
            switchStatus.setIncoming(flag);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
        }
    }

    private void setOtherSwitch(boolean flag) {
        SpUtils.put(AppApplication.instance, "NOTICE_SWITCH_OTHER", flag);
        if (switchStatus != null) {
            switchStatus.setOther(flag);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Event 45 only ends the loading indicator. Event 56, posted by
     * requestNotifyPermissions, recomputes the readiness label with the same rule as initData.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent mBaseEvent) {
        switch (mBaseEvent.getCode()) {
            case 45:
                //停止加载
                stopLoading();
                break;
            case 56:
                //刷新系统通知设置状态
                if (AppTools.isNotificationListenerEnabled(getSelf()) && XXPermissions.isGranted(getSelf(), permissions)) {
                    tvOpenSystemSetting.setText("已开启");
                    tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }else {
                    tvOpenSystemSetting.setText("未开启");
                    Drawable drawableRight = getResources().getDrawable(R.drawable.icon_home_more);
                    tvOpenSystemSetting.setCompoundDrawablePadding(5);
                    tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }
                break;

            default:
               break;

        }
    }
}
