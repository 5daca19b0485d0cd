/*
 * Queued task that waits 500 ms on a Handler after the queue runs it, then asks the activity to
 * load the dial info stored on the device again.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.os.Handler;

import com.ixrorio.tiyu.taskqueue.TaskCallback;

class DialRefreshTask extends TaskCallback {

    final DeviceDialSettingsActivity activity;

    DialRefreshTask(DeviceDialSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        new Handler().postDelayed(() -> activity.loadLocalDialInfo(), 500);
    }
}
