/*
 * Handles the device's reply to a dial switch command. On a complete reply, it finishes the
 * current queue task, sends what = 3 to the activity's handler and queues a new task that calls
 * reloadDialInfo 300 ms after that task runs. A failed write only resets the BleManager and
 * finishes the task, so nothing is reloaded.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.os.Handler;
import android.os.Message;

import com.ixrorio.tiyu.taskqueue.TaskCallback;
import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.LogUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;

class DialSwitchCallback extends BleCallback {

    final DeviceDialSettingsActivity activity;

    DialSwitchCallback(DeviceDialSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(WriteBleException exception) {
        BleManager.getInstance().reset();
        TaskQueueManager.getInstance().finishTask();
    }

    @Override
    public void onSuccess(HandlerResult result) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + activity.logTag, "切换表盘 isComplete = " + result.complete);
        // Partial replies skip the work below and only reach the reset at the end.
        if (result.complete) {
            TaskQueueManager.getInstance().finishTask();
            Message message = new Message();
            message.what = 3;
            activity.handler.sendMessage(message);
            // The reload is queued only after the current task has been finished, so it waits its
            // turn in the TaskQueueManager instead of running inside this callback.
            TaskCallback localTask = new TaskCallback() {
                @Override
                public void execute() {
                    // This inner task is expected to finish itself through whatever command
                    // reloadDialInfo sends.
                    new Handler().postDelayed(() -> activity.reloadDialInfo(), 300);
                }
            };
            TaskQueueManager.getInstance().addTask(localTask);
        }
        BleManager.getInstance().reset();
    }
}
