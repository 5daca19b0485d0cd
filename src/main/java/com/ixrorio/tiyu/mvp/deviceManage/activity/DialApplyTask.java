/*
 * Queued task that applies a dial the user picked: when the task queue runs it, it waits 300 ms on
 * a Handler, then passes the custom id of the entry at position in the activity's mineDialList to
 * setCurrentDial.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import android.os.Handler;

import com.ixrorio.tiyu.taskqueue.TaskCallback;

class DialApplyTask extends TaskCallback {

    final DeviceDialSettingsActivity activity;
    final int position;

    DialApplyTask(DeviceDialSettingsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void execute() {
        // position is read from mineDialList only when the delay ends, so the list must still hold
        // that index 300 ms after execute runs.
        new Handler().postDelayed(() -> activity.setCurrentDial(activity.mineDialList.get(position).getCustomId()), 300);
    }
}
