/*
 * Handles the device's reply to a request for its local dial information and starts the next
 * loading step. On a complete reply carrying an ItemHolder, it finishes the current queue task and
 * sends what = 3 to the activity's handler. It then stores the device's selected dial value in
 * selectedPosition, collects the value of each listed item into an id list and, 300 ms later, asks
 * the activity to load all dials for those ids. A failed write also finishes the queue task, and
 * both paths end by resetting the BleManager.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.os.Handler;
import android.os.Message;

import com.ixrorio.tiyu.taskqueue.TaskQueueManager;
import com.ixrorio.tiyu.util.LogUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.CountItem;
import com.jaltania.bluetooth.zhjbluetoothsdk.bean.ItemHolder;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleManager;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.exception.WriteBleException;
import com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth.BleCallback;

import java.util.ArrayList;
import java.util.List;

class DialInfoLoadCallback extends BleCallback {

    final DeviceDialSettingsActivity activity;

    DialInfoLoadCallback(DeviceDialSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(WriteBleException exception) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + activity.logTag, "获取本地表盘信息成功 onFailed ");
        // The task is finished even though no dial data arrived, so a failed read does not leave
        // the TaskQueueManager waiting.
        TaskQueueManager.getInstance().finishTask();
        BleManager.getInstance().reset();
    }

    @Override
    public void onSuccess(HandlerResult result) {
        LogUtils.logVerbose("### LOADING_DEVICE_DATA ==> " + activity.logTag, "获取本地表盘信息成功 isComplete = " + result.complete);
        // Partial replies (complete false) do no work here but still reach the reset below; a
        // complete reply whose data is not an ItemHolder also leaves the queue task unfinished.
        if (result.complete) {
            if (result.data instanceof ItemHolder) {
                TaskQueueManager.getInstance().finishTask();
                ItemHolder itemHolder = (ItemHolder) result.data;
                Message message = new Message();
                message.what = 3;
                activity.handler.sendMessage(message);
                activity.selectedPosition = itemHolder.getItem().getValue();//获取当前选定表盘
                List<Integer> idList = new ArrayList();
                for (int i = 0; i < itemHolder.getItems().size(); i++) {
                    // Each entry of getItems is cast to CountItem, so the list is expected to hold
                    // only CountItem objects.
                    CountItem countItem = (CountItem) itemHolder.getItems().get(i);
                    idList.add(countItem.getValue());
                }
                // idList is built in full before the delayed call, so loadAllDialList receives
                // every id, in the order the device listed them.
                new Handler().postDelayed(() -> activity.loadAllDialList(idList), 300);
                activity.refreshLayout.finishRefresh();
            }
        }
        BleManager.getInstance().reset();
    }
}
