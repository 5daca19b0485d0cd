/*
 * Queued task for the step goal chosen in the steps picker: when the queue runs it, it unboxes the
 * entry at index in steps to an int and passes it to sendTargetSteps.
 */
package com.ixrorio.tiyu.mvp.deviceManage.activity;

import com.ixrorio.tiyu.taskqueue.TaskCallback;

import java.util.List;

class SetTargetStepsTask extends TaskCallback {

    final TargetSettingsActivity activity;
    final List steps;
    final int index;

    SetTargetStepsTask(TargetSettingsActivity activity, List steps, int index) {
        this.activity = activity;
        this.steps = steps;
        this.index = index;
    }

    @Override
    public void execute() {
        // steps is a raw List, so the entry is cast to int here; it holds the Integer values built
        // by initStepsPicker.
        activity.sendTargetSteps((int) steps.get(index));
    }
}
