/*
 * Handles the device's reply to the settings write queued by SetPhoneNoticeTask. A failure is
 * logged and finishes the current queue task. A reply with complete set also finishes the task,
 * stores task.enabled as the incoming flag in DeviceDataManagerBean's shared status and repaints
 * ivNoticePhone.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import com.ixrorio.tiyu.bean.DeviceDataManagerBean;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.ResUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;

import com.ixrorio.tiyu.util.LogUtils;
import com.ixrorio.tiyu.R;

/**
 * Keeps the task so it can read both the activity, whose views and log tag it uses, and the
 * enabled value that was sent.
 */
class PhoneNoticeCallback extends BleCallback {
    final SetPhoneNoticeTask task;

    PhoneNoticeCallback(SetPhoneNoticeTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(WriteBleException e) {
        // On failure, ivNoticePhone, phoneOn and deviceNotice keep the tapped value; only the
        // queue moves on.
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + task.activity.logTag, "BleSdkWrapper.setNotice onFailed   ");
        TaskQueueManager.getInstance().finishCurrentTask();
    }

    @Override
    public void onSuccess(HandlerResult baseResponse) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + task.activity.logTag, "BleSdkWrapper.setNotice isComplete = " + baseResponse.complete);
        // A reply without complete set is only logged, and the queue task stays current.
        if (baseResponse.complete) {
            TaskQueueManager.getInstance().finishCurrentTask();
            // Only the incoming flag is changed on the shared status object; the other flags are
            // kept.
            DeviceDataManagerBean.NoticeSwitchStatus switchStatus = DeviceDataManagerBean.getInstance().getSwitchStatus();
            // When no status has been stored yet, a new object is made so this flag is still
            // recorded.
            if (switchStatus == null) {
                switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
            }
            switchStatus.setIncoming(task.enabled);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
            task.activity.ivNoticePhone.setImageDrawable(task.enabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        }
    }
}
