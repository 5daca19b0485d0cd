/*
 * Handles the device's reply to the settings write queued by SetDingtalkNoticeTask. A failure is
 * logged and finishes the current queue task. A reply with complete set also finishes the task,
 * stores task.enabled as the dingtalk flag in DeviceDataManagerBean's shared status and repaints
 * ivNoticeDingDing.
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
class DingtalkNoticeCallback extends BleCallback {
    final SetDingtalkNoticeTask task;
    DingtalkNoticeCallback(SetDingtalkNoticeTask task) {
        this.task = task;
    }
    @Override
    public void onFailure(WriteBleException e) {
        // On failure, ivNoticeDingDing, dingdingOn and deviceNotice keep the tapped value; only
        // the queue moves on.
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + task.activity.logTag, "BleSdkWrapper.setNotice onFailed  ");
        TaskQueueManager.getInstance().finishCurrentTask();
    }

    @Override
    public void onSuccess(HandlerResult baseResponse) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + task.activity.logTag, "BleSdkWrapper.setNotice isComplete = " + baseResponse.complete);
        // A reply without complete set is only logged, and the queue task stays current.
        if (baseResponse.complete) {
            TaskQueueManager.getInstance().finishCurrentTask();
            // The DingTalk flag is set on the shared status object, keeping the other switches.
            DeviceDataManagerBean.NoticeSwitchStatus switchStatus = DeviceDataManagerBean.getInstance().getSwitchStatus();
            // When no status has been stored yet, a new object is made so this flag is still
            // recorded.
            if (switchStatus == null) {
                switchStatus = new DeviceDataManagerBean.NoticeSwitchStatus();
            }
            switchStatus.setDingtalk(task.enabled);
            DeviceDataManagerBean.getInstance().setSwitchStatus(switchStatus);
            task.activity.ivNoticeDingDing.setImageDrawable(task.enabled ? ResUtils.getDrawable(R.drawable.btn_switch_open) : ResUtils.getDrawable(R.drawable.btn_switch_close));
        }
    }
}
