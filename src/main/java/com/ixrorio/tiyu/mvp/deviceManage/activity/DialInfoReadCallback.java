/*
 * Reads which dial the device currently shows. On a complete reply carrying an ItemHolder, it
 * finishes the current queue task, stores the selected item's value in the activity's
 * selectedPosition and sends what = 2 to the activity's handler. Unlike DialInfoLoadCallback, it
 * does not load the dial list. Failure also finishes the queue task, and every path resets the
 * BleManager.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.os.Message;

import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.LogUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ItemHolder;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;

class DialInfoReadCallback extends BleCallback {

    final DeviceDialSettingsActivity activity;

    DialInfoReadCallback(DeviceDialSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(WriteBleException exception) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + activity.logTag, "获取本地表盘信息成功 onFailed  ");
        TaskQueueManager.getInstance().finishTask();
        BleManager.getInstance().reset();
    }

    @Override
    public void onSuccess(HandlerResult result) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + activity.logTag, "获取本地表盘信息成功 isComplete = " + result.complete);
        if (result.complete) {
            if (result.data instanceof ItemHolder) {
                TaskQueueManager.getInstance().finishTask();
                ItemHolder itemHolder = (ItemHolder) result.data;
                // selectedPosition is written before the message is sent, so the handler sees the
                // new value when it handles what = 2.
                activity.selectedPosition = itemHolder.getItem().getValue();//获取当前选定表盘
                Message message = new Message();
                message.what = 2;
                activity.handler.sendMessage(message);
            }
        }
        // Runs on every success call, partial or complete; only a complete ItemHolder reply also
        // finishes the queue task.
        BleManager.getInstance().reset();
    }
}
