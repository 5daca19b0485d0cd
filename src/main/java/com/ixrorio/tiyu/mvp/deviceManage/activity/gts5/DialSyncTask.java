package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import android.os.Message;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.history.DeviceDataLoader2;

/**
 * Sends what=3 to the dial activity's handler before asking DeviceDataLoader2 for the dial info.
 * onTaskFinished() then clears loading.
 */
class DialSyncTask extends BaseTask {
    final DeviceGTS5DialSettingsActivity activity;

    DialSyncTask(DeviceGTS5DialSettingsActivity mContext) {
        activity = mContext;
    }

    @Override
    public void doTask() {
        Message msg = new Message();
        msg.what = 3;
        activity.handler.sendMessage(msg);

        DeviceDataLoader2.getInstance().requestDialInfo();
    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
