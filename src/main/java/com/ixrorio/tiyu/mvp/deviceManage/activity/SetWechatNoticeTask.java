/*
 * Queue task that, when run, sends the activity's deviceNotice as it is at that moment, every flag
 * included. It passes the reply to WechatNoticeCallback, which reads activity and enabled from
 * this task.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.BleCommands;

class SetWechatNoticeTask extends TaskCallback {
    final DeviceNoticeActivity activity;
    final boolean enabled;

    SetWechatNoticeTask(DeviceNoticeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
        BleCommands.sendSettings(activity.deviceNotice, new WechatNoticeCallback(this));
    }
}
