/*
 * BaseTask that sends the step goal at the given index of the targets list through the activity's
 * presenter, then clears the activity's loading indicator when it finishes.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity.gts5;

import com.lzx.optimustask.BaseTask;

import java.util.List;

class StepTargetTask extends BaseTask {
    final DeviceGTS5TargetSettingsActivity activity;
    final List targets;
    final int position;

    StepTargetTask(DeviceGTS5TargetSettingsActivity mContext, List targets, int position) {
        activity = mContext;
        this.targets = targets;
        this.position = position;
    }

    @Override
    public void doTask() {
        // The list is raw, so the element at position must be an Integer or this cast fails.
        activity.presenter.sendGoals((Integer) targets.get(position));
    }

    @Override
    public void onTaskFinished() {
        activity.stopLoading();
    }
}
