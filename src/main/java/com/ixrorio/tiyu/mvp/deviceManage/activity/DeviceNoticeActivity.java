/*
 * Shows the notification switches of the connected BLE device, reads their state from it and
 * writes changes back. initData, or a BaseEvent with code 55, queues a task that calls
 * loadNoticeSettings after 300 ms. A complete HeartRateBean reply is kept in deviceNotice, copied
 * into DeviceDataManagerBean's switch status and painted by applyNoticeSwitches. A tap flips a
 * Boolean flag and its icon at once; the matching set...Enabled method then changes deviceNotice
 * and queues a Set*NoticeTask, whose callback repaints the icon on a complete reply. BLE commands
 * run through TaskQueueManager, and the callbacks call finishCurrentTask on failure or on a
 * complete reply.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.AppTools;
import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.util.ResUtils;
import com.ixrorio.tiyu.util.SpUtils;
import com.ixrorio.tiyu.permission.util.PermissionUtil;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceNoticeActivity extends BaseCommonActivity {

    /**
     * ButterKnife binds these views from activity_device_notice. The *NoticeCallback classes in
     * this package set these icons directly when a write completes, so the fields are not private.
     */
    @BindView(R.id.iv_notice_dingding)
    ImageView ivNoticeDingDing;
    @BindView(R.id.iv_notice_msg)
    ImageView ivNoticeMSG;
    @BindView(R.id.iv_notice_other)
    ImageView ivNoticeOther;
    @BindView(R.id.iv_notice_phone)
    ImageView ivNoticePhone;
    @BindView(R.id.iv_notice_qq)
    ImageView ivNoticeQQ;
    @BindView(R.id.iv_notice_wechat)
    ImageView ivNoticeWechat;
    @BindView(R.id.iv_open_all_notice)
    ImageView ivOpenAllNotice;
    @BindView(R.id.tv_open_system_setting)
    TextView tvOpenSystemSetting;


    /**
     * Each *NoticeCallback reads this to build its log tag.
     */
    protected final String logTag = DeviceNoticeActivity.class.getSimpleName();
    /**
     * Last settings bean read from the device. It stays null until loadNoticeSettings gets a
     * complete reply, and while it is null every set...Enabled method returns at once. The
     * Set*NoticeTask classes send this same object, so what is sent reflects every flag change
     * made before the task runs.
     */
    HeartRateBean deviceNotice = null;
    /**
     * Shared starting value for the six switch flags below.
     */
    private Boolean falseValue = false;
    /**
     * Local mirrors of the switch states that decide which way a tap toggles. applyNoticeSwitches
     * overwrites five of them from the device, while otherOn changes only on a tap and never
     * reaches a command.
     */
    private Boolean phoneOn = falseValue;
    private Boolean msgOn = falseValue;
    private Boolean wechatOn = falseValue;
    private Boolean qqOn = falseValue;
    private Boolean dingdingOn = falseValue;
    private Boolean otherOn = falseValue;

    /**
     * These permissions are checked as a group. The label shows the enabled state only when all
     * four are granted and the notification listener is on, and the dialog asks for all of them.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ANSWER_PHONE_CALLS
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_notice;
    }

    /**
     * If every permission is already granted, this posts code 56, which onMsgReceiver answers by
     * re-checking the label. Otherwise the permission dialog is posted to the main looper, so it
     * runs on the UI thread whichever thread calls this method.
     */
    private void requestPhonePermissions() {
        if (XXPermissions.isGranted(getSelf(), permissions)) {
            EventBus.getDefault().post(new BaseEvent(56));
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PermissionUtil.showPermissionDialog(getSelf(), permissions, Arrays.asList(permissions), "智能设备", false);
                }
            });
        }

    }

    /**
     * Resets BleManager and then asks the device for its notice settings. It runs as the current
     * task queued by initData or onMsgReceiver; the failure path and a complete reply both call
     * finishCurrentTask.
     */
    private void loadNoticeSettings() {
        BleManager.getInstance().reset();
        BleCommands.getNotice(new BleCallback() {
            @Override
            public void onFailure(WriteBleException e) {
                // On failure deviceNotice stays as it was, which is null on the first load, so the
                // setters keep ignoring taps until a later load succeeds.
                LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag, "BleSdkWrapper.getNotice onFailed ");

                TaskQueueManager.getInstance().finishCurrentTask();
            }

            @Override
            public void onSuccess(HandlerResult baseResponse) {
                // A reply that is not complete, or whose data is not a HeartRateBean, is dropped
                // and leaves the queue task unfinished.
                if (baseResponse.complete && baseResponse.data instanceof HeartRateBean) {
                    TaskQueueManager.getInstance().finishCurrentTask();
                    deviceNotice = (HeartRateBean) baseResponse.data;
                    LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + logTag, "BleSdkWrapper.getNotice isComplete = " + baseResponse.complete);
                    // A new NoticeSwitchStatus replaces the shared one, so it holds exactly the
                    // six flags of this reply, including linked, which no switch on this screen
                    // shows.
                    DeviceDataManagerBean.NoticeSwitchStatus switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
                    switchStatus.setDingtalk(deviceNotice.dingtalk);
                    switchStatus.setIncoming(deviceNotice.incoming);
                    switchStatus.setSms(deviceNotice.sms);
                    switchStatus.setQq(deviceNotice.qq);
                    switchStatus.setWechat(deviceNotice.wechat);
                    switchStatus.setLinked(deviceNotice.linked);

                    DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
                    if (deviceNotice != null) {
                        applyNoticeSwitches(deviceNotice);
                    }
                }
            }
        });
    }


    /**
     * The all-notice icon comes from the DEVICE_OPEN_NOTICE preference, which defaults to false
     * when absent, not from the device bean. The five app icons and their flags come from
     * heartRateBean; otherOn and the linked flag are left alone.
     */
    private void applyNoticeSwitches(HeartRateBean heartRateBean) {
        boolean open = (boolean) SpUtils.get(AppApplication.appContext, "DEVICE_OPEN_NOTICE", false);
        ivOpenAllNotice.setImageDrawable(open ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticePhone.setImageDrawable(heartRateBean.incoming ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeMSG.setImageDrawable(heartRateBean.sms ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeWechat.setImageDrawable(heartRateBean.wechat ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeQQ.setImageDrawable(heartRateBean.qq ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        ivNoticeDingDing.setImageDrawable(heartRateBean.dingtalk ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));

        // Keeping these flags equal to the device state makes the next tap toggle from what the
        // device reported. For example, wechat true means a tap sends false.
        wechatOn = heartRateBean.wechat;

        qqOn = heartRateBean.qq;

        msgOn = heartRateBean.sms;

        phoneOn = heartRateBean.incoming;

        dingdingOn = heartRateBean.dingtalk;
    }

    /**
     * Sets the flag on deviceNotice before queuing, so the task sends the whole bean with every
     * flag. Example: a bean read with wechat true and dingtalk false, followed by
     * setDingtalkEnabled(true), sends wechat true and dingtalk true. The caller has already
     * flipped the icon and dingdingOn, so when deviceNotice is null the screen changes but nothing
     * is sent.
     */
    private void setDingtalkEnabled(boolean enabled) {
        if (deviceNotice == null) {
            return;
        }

        deviceNotice.dingtalk = enabled;
        // BleManager is reset before each queued write, as loadNoticeSettings does before its
        // read.
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().addTask(new SetDingtalkNoticeTask(DeviceNoticeActivity.this, enabled));
    }


    /**
     * Same pattern for the incoming flag, sent through SetPhoneNoticeTask and repainted by
     * PhoneNoticeCallback.
     */
    private void setPhoneEnabled(boolean enabled) {
        if (deviceNotice == null) {
            return;
        }

        deviceNotice.incoming = enabled;
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().addTask(new SetPhoneNoticeTask(DeviceNoticeActivity.this, enabled));
    }


    /**
     * Same pattern for the qq flag, through SetQqNoticeTask and QqNoticeCallback.
     */
    private void setQqEnabled(boolean enabled) {
        if (deviceNotice == null) {
            return;
        }

        deviceNotice.qq = enabled;
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().addTask(new SetQqNoticeTask(DeviceNoticeActivity.this, enabled));
    }


    /**
     * Same pattern for the sms flag, through SetSmsNoticeTask and SmsNoticeCallback.
     */
    private void setSmsEnabled(boolean enabled) {
        if (deviceNotice == null) {
            return;
        }

        deviceNotice.sms = enabled;
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().addTask(new SetSmsNoticeTask(DeviceNoticeActivity.this, enabled));
    }


    /**
     * Same pattern for the wechat flag, through SetWechatNoticeTask and WechatNoticeCallback.
     */
    private void setWechatEnabled(boolean enabled) {
        if (deviceNotice == null) {
            return;
        }
        deviceNotice.wechat = enabled;
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().addTask(new SetWechatNoticeTask(DeviceNoticeActivity.this, enabled));
    }

    /**
     * Sets the title, paints the system-setting label and posts code 43. It then either waits for
     * a device data load already in progress or queues its own settings read.
     */
    @Override
    public void initData() {
        setTitle("消息通知");
        // The label needs both the listener enabled and all four permissions granted, the same
        // test onMsgReceiver uses for code 56. Otherwise the label gets the other text plus a
        // trailing icon_home_more icon.
        if (AppTools.isNotificationListenerEnabled(getSelf()) && XXPermissions.isGranted(getSelf(), permissions)) {
            tvOpenSystemSetting.setText("已开启");
            tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvOpenSystemSetting.setText("未开启");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_home_more);
            // The padding is in pixels: 5 px between the text and the icon.
            tvOpenSystemSetting.setCompoundDrawablePadding(5);
            tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        EventBus.getDefault().post(new BaseEvent(43));
        // While DeviceDataManagerBean reports a load in progress, only the loading view is shown.
        // onMsgReceiver stops it on code 45, and on code 55 it also queues the read.
        if (DeviceDataManagerBean.getInstance().isDeviceDataLoading()) {
            showLoading();
        } else {
            // Finishes whatever queue task is current before adding the read task.
            TaskQueueManager.getInstance().finishCurrentTask();
            TaskQueueManager.getInstance().addTask(new TaskCallback() {
                @Override
                public void execute() {
                    // new Handler() binds to the looper of the thread running execute. The read
                    // starts 300 ms later, and the queue task stays current until
                    // loadNoticeSettings finishes it.
                    new Handler().postDelayed(() -> {
                        loadNoticeSettings();
                    }, 300L);
                }

            });
        }
    }

    @Override
    public void initView() {
        // Sets a dark status bar font on a white status bar and keeps the content clear of the
        // bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(com.tencent.liteav.demo.vodcommon.R.color.white);
        immersionBar.init();
    }


    /**
     * 9527 is the request code used when opening the notification listener settings. On return,
     * code 59 is posted only if the listener is now enabled; the label is not refreshed here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9527) {
            if (AppTools.isNotificationListenerEnabled(getSelf())) {
                LogUtils.logVerbose("", "通知服务已开启");
                EventBus.getDefault().post(new BaseEvent(59));
            } else {
                LogUtils.logVerbose("", "通知服务未开启");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles codes 45, 55 and 56; any other code is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(BaseEvent event) {
        switch (event.getCode()) {
            case 45:
                stopLoading();
                break;
            // Ends the loading view and queues the same delayed settings read as initData.
            case 55:
                stopLoading();
                TaskQueueManager.getInstance().finishCurrentTask();
                TaskQueueManager.getInstance().addTask(new TaskCallback() {
                    @Override
                    public void execute() {
                        new Handler().postDelayed(() -> {
                            loadNoticeSettings();
                        }, 300L);
                    }

                });
                break;
            case 56:
                // Recomputes the label exactly as initData does.
                if (AppTools.isNotificationListenerEnabled(getSelf()) && XXPermissions.isGranted(getSelf(), permissions)) {
                    tvOpenSystemSetting.setText("已开启");
                    tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    tvOpenSystemSetting.setText("未开启");
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_home_more);
                    tvOpenSystemSetting.setCompoundDrawablePadding(5);
                    tvOpenSystemSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
        }
    }


    /**
     * Each switch case updates its icon and flag before the set...Enabled call, so the screen
     * changes even if the write later fails or is skipped. Example: with phoneOn true, a tap shows
     * the close icon, sets phoneOn false and calls setPhoneEnabled(false), which queues the write
     * only when deviceNotice is loaded.
     */
    @OnClick({R.id.iv_notice_phone, R.id.iv_notice_msg, R.id.iv_notice_wechat, R.id.iv_notice_qq, R.id.iv_notice_dingding, R.id.iv_notice_other, R.id.tv_open_system_setting})
    public void onViewClicked(View view) {
        // Taps refused by AppTools.isIntervalElapsed(800) are dropped before any state changes.
        if (!AppTools.isIntervalElapsed(800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_notice_phone:
                if (phoneOn) {
                    ivNoticePhone.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    phoneOn = false;
                    setPhoneEnabled(false);
                } else {
                    ivNoticePhone.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    phoneOn = true;
                    setPhoneEnabled(true);
                }
                break;
            case R.id.iv_notice_msg:
                if (msgOn) {
                    ivNoticeMSG.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    msgOn = false;
                    setSmsEnabled(false);
                } else {
                    ivNoticeMSG.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    msgOn = true;
                    setSmsEnabled(true);
                }
                break;
            case R.id.iv_notice_wechat:
                if (wechatOn) {
                    ivNoticeWechat.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    wechatOn = false;
                    setWechatEnabled(false);
                } else {
                    ivNoticeWechat.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    wechatOn = true;
                    setWechatEnabled(true);
                }
                break;
            case R.id.iv_notice_qq:
                if (qqOn) {
                    ivNoticeQQ.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    qqOn = false;
                    setQqEnabled(false);
                } else {
                    ivNoticeQQ.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    qqOn = true;
                    setQqEnabled(true);
                }
                break;
            case R.id.iv_notice_dingding:
                if (dingdingOn) {
                    ivNoticeDingDing.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    dingdingOn = false;
                    setDingtalkEnabled(false);
                } else {
                    ivNoticeDingDing.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    dingdingOn = true;
                    setDingtalkEnabled(true);
                }
                break;
            // otherOn changes only its icon; no command is queued for it.
            case R.id.iv_notice_other:
                if (otherOn) {
                    ivNoticeOther.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_close));
                    otherOn = false;
                } else {
                    ivNoticeOther.setImageDrawable(ResUtils.getDrawable(R.drawable.btn_switch_open));
                    otherOn = true;

                }
                break;

            case R.id.tv_open_system_setting:  // 去权限
                // The listener settings screen opens only when the listener is off, using 9527 so
                // that onActivityResult can check the result. requestPhonePermissions then runs
                // either way.
                if (!AppTools.isNotificationListenerEnabled(getSelf())) {
                    startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 9527);
                }
                requestPhonePermissions();
                break;
        }
    }
}
