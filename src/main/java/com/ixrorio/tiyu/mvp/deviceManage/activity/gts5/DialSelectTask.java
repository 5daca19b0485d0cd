/*
 * BaseTask that tells the DeviceDataLoader2 singleton to switch to the dial at the given index of
 * the activity's mineDialList, using that entry's custom id.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import com.lzx.optimustask.BaseTask;
import com.ixrorio.tiyu.history.DeviceDataLoader2;

class DialSelectTask extends BaseTask {
    final DeviceGTS5DialSettingsActivity activity;
    final int position;

    DialSelectTask(DeviceGTS5DialSettingsActivity mContext, int position) {
        activity = mContext;
        this.position = position;
    }

    @Override
    public void doTask() {
        // position must still be a valid index into mineDialList when the task runs, not only when
        // it was built.
        DeviceDataLoader2.getInstance().sendSwitchDial(activity.mineDialList.get(position).getCustomId());
    }

    @Override
    public void onTaskFinished() {
    }
}
